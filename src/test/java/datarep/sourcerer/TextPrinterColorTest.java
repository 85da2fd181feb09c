/*
 * Checks that the TextPrinter color wizard writes a real constant, a plain color on Color and a
 * system color on SystemColor, each confirmed to exist by reflection.
 */
package datarep.sourcerer;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.SystemColor;

import org.junit.Test;

public class TextPrinterColorTest {

  /**
   * Uses a fresh host per call, so the returned text holds only the snippet for this one color.
   */
  private String colorCode(String name) {
    SourcererHost host = new SourcererHost();
    TextPrinterColorPanel step = (TextPrinterColorPanel) host.start("Set the TextPrinter's color");
    step.tpName.setText("tp");
    step.colorChooser.select(name);
    step.textValueChanged(null);
    assertTrue(host.advance());
    host.close();
    return host.out.getText();
  }

  @Test
  public void chosenColorsNameRealConstants() throws Exception {
    String plain = colorCode("orange");
    assertTrue(plain, plain.contains("tp.setColor(Color.orange);"));
    assertNotNull(Color.class.getField("orange"));
    String system = colorCode("textHighlight");
    assertTrue(system, system.contains("tp.setColor(SystemColor.textHighlight);"));
    assertNotNull(SystemColor.class.getField("textHighlight"));
  }
}
