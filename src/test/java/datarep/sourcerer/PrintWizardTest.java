/*
 * Runs the TextPrinter wizards and compiles their snippets into a class named Printing. The setup
 * snippets are applied to a printer from TextPrinterTest.onPage, so their effect can be read back
 * without a real printer. The create and print snippets are only compiled, apart from checking the
 * title in the create code.
 */
package datarep.sourcerer;

import static org.junit.Assert.*;

import java.awt.Checkbox;
import java.awt.Font;

import org.junit.Test;

import datarep.common.TextPrinter;
import datarep.common.TextPrinterTest;

public class PrintWizardTest {

  @Test
  public void textPrinterSnippetsSetUpThePrinter() throws Exception {
    SourcererHost h = new SourcererHost();
    ((TextPrinterCreatorPanel) h.start("Create a TextPrinter")).titleField.setText("Report");
    String create = h.finish();
    SetMarginsPage margins = (SetMarginsPage) h.start("Set the TextPrinter's margins");
    margins.topField.setText("2");
    margins.rightField.setText("1.5");
    String setUp = h.finish();
    TextPrinterFontPanel font = (TextPrinterFontPanel) h.start("Set the TextPrinter's font");
    // Style index 3 gives bold italic, as the Font assertion below shows.
    font.fontChooser.styleChoice.select(3);
    font.fontChooser.sizeField.setText("14");
    setUp += h.finish();
    ((TextPrinterTabPanel) h.start("Set the TextPrinter's tab stops")).tabInput.setText("0.25");
    setUp += h.finish();
    ((Checkbox) ((TextPrinterWordWrapPanel) h.start("Set the TextPrinter's word wrap")).wordWrapToggle.getComponent(1))
        .setState(true);
    setUp += h.finish();
    h.start("Print a part");
    String printPart = h.finish();
    h.close();
    assertTrue(create, create.contains("tp = new datarep.common.TextPrinter(\"Report\")"));

    Class printing = SourcererHost.compile("Printing", "import java.awt.*;\n"
        + "public class Printing extends Frame {\n"
        + "static Frame _getFrame(Component c) { return datarep.common.Util.getFrame(c); }\n"
        + "void printPart() {\n" + printPart + "}\n"
        + "static datarep.common.TextPrinter make() {\n" + create + "return tp; }\n"
        + "public static void setUp(datarep.common.TextPrinter tp) {\n" + setUp + "}\n}\n");
    TextPrinter tp = TextPrinterTest.onPage();
    printing.getMethod("setUp", TextPrinter.class).invoke(null, tp);
    // Top is 2 as typed. The second value is the 11-inch page minus a 0.5 bottom margin, 10.5, and
    // left is 0.5. The last is the 8.5-inch width minus the typed 1.5 right margin, 7.
    assertArrayEquals(new float[] { 2, 11 - 0.5f, 0.5f, 8.5f - 1.5f }, tp.getMarginsInInches(), 0.001f);
    assertEquals(new Font("Dialog", Font.BOLD | Font.ITALIC, 14), tp.getFont());
    // A 0.25-inch tab at 72 units an inch is 18 units.
    assertEquals(18, tp.getTab());
    assertFalse(tp.getWordWrap());
  }
}
