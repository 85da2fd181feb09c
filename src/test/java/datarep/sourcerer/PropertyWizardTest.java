/*
 * Hands SourcererHost a Button and a TextField named okButton and amount as the form's parts. It
 * collects snippets from the property, system property and conversion wizards. The snippets are
 * compiled into Form, whose fields carry the same names, and each method is invoked on a Form
 * instance. Each snippet's effect is checked: the font, the button's size after revalidation, the
 * user.home value, and the converted numbers and strings.
 */
package datarep.sourcerer;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextField;

import org.junit.Test;

/** The property and conversion wizards, run in a form with a button okButton and a field amount. */
public class PropertyWizardTest {

  @Test
  public void propertyAndConversionSnippetsWorkOnTheFormsParts() throws Exception {
    Button okButton = new Button("OK");
    okButton.setName("okButton");
    TextField amount = new TextField();
    amount.setName("amount");
    SourcererHost h = new SourcererHost(okButton, amount);
    ComponentPropertyPanel font = (ComponentPropertyPanel) h.start("Set a property of a part");
    font.fontButton.setState(true);
    font.fontChooser.styleChoice.select(1);
    font.fontChooser.sizeField.setText("20");
    // Style index 1 with size 20 gives the Dialog bold 20 font asserted on the form below.
    String setFont = h.finish();
    ((Choice) ((Container) h.host.getComponent(0)).getComponent(1)).select("okButton");
    ((ComponentPropertyPanel) h.start("Set a property of a part")).revalidateButton.setState(true);
    // Before this, the Choice inside the host's first component was set to okButton, so the
    // revalidate snippet targets that part.
    String revalidate = h.finish();
    assertTrue(revalidate, revalidate.contains("okButton.getParent().validate();"));

    ((SystemPropertyStep) h.start("Get a system property")).userHomeProperty.setState(true);
    String property = h.finish();
    ValueExpressionStep value = (ValueExpressionStep) h.start("Convert text to a number");
    // The number is read from the amount part; Form fills amount with "42", so toInt returns 42.
    value.partOption.setState(true);
    value.partList.select("amount");
    assertTrue(h.advance());
    String toInt = h.finish();
    value = (ValueExpressionStep) h.start("Convert text to a number");
    // Text containing quotes is converted to a char array and then back to a String in text(), so
    // the quotes must survive escaping in both snippets.
    value.textField.setText("say \"hi\"");
    assertTrue(h.advance());
    ((ConversionStep) h.step()).charArrayOption.setState(true);
    String toChars = h.finish();
    StringConversionStep toText = (StringConversionStep) h.start("Convert a variable to a String");
    // No variable is named yet, so the step refuses.
    assertFalse(h.advance());
    // newCharArray is the variable the char-array conversion declares, which links toChars to
    // fromChars.
    toText.variableField.setText("newCharArray");
    toText.textValueChanged(null);
    String fromChars = h.finish();
    toText = (StringConversionStep) h.start("Convert a variable to a String");
    toText.variableField.setText("newByteArray");
    // With the byte-array choice the snippet reads newByteArray, which bytes() receives as its
    // parameter.
    toText.encodingChoice.select("byte array to String");
    toText.textValueChanged(null);
    String fromBytes = h.finish();
    h.close();

    Class form = SourcererHost.compile("Form", "import java.awt.*;\n"
        + "public class Form extends Frame {\n"
        + "public Button okButton = new Button(\"OK\");\n"
        + "public TextField amount = new TextField(\"42\");\n"
        + "public Form() { setLayout(new FlowLayout()); add(okButton); }\n"
        + "public void setFont() {\n" + setFont + "}\n"
        + "public void revalidate() {\n" + revalidate + "}\n"
        + "public String property() {\n" + property + "return user_home; }\n"
        + "public int toInt() {\n" + toInt + "return newInt; }\n"
        + "public String text() {\n" + toChars + fromChars + "return newString; }\n"
        + "public String bytes(byte[] newByteArray) {\n" + fromBytes + "return newString; }\n}\n");
    Frame f = (Frame) form.newInstance();
    form.getMethod("setFont").invoke(f);
    assertEquals(new Font("Dialog", Font.BOLD, 20), f.getFont());
    Button button = (Button) form.getField("okButton").get(f);
    f.pack();
    // The longer label makes the button's preferred width exceed its packed width. Revalidating
    // lays it out again at its preferred width.
    button.setLabel("A longer label");
    form.getMethod("revalidate").invoke(f);
    assertTrue(button.isValid());
    assertEquals(button.getPreferredSize().width, button.getWidth());
    f.dispose();
    // The remaining methods do not use the window, so they still run after dispose.
    assertEquals(System.getProperty("user.home"), form.getMethod("property").invoke(f));
    assertEquals(42, form.getMethod("toInt").invoke(f));
    assertEquals("say \"hi\"", form.getMethod("text").invoke(f));
    assertEquals("hi", form.getMethod("bytes", byte[].class).invoke(f, "hi".getBytes()));
  }
}
