package datarep.sourcerer;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.TextArea;

import org.junit.Test;

import datarep.simplicity.SourceContext;

public class TextPrinterColorTest {

  private String colorCode(String name) {
    Frame form = new Frame("form");
    TextArea out = new TextArea();
    CodeSourcerer host = new CodeSourcerer(form, new SourceContext(form), out);
    host.startWizard("Set the TextPrinter's color");
    TextPrinterColorPanel step = (TextPrinterColorPanel) host.getStep();
    step.tpName.setText("tp");
    step.colorChooser.select(name);
    step.textValueChanged(null);
    assertTrue(host.advance());
    host.dispose();
    form.dispose();
    return out.getText();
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
