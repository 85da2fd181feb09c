package datarep.sourcerer;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.TextArea;

import org.junit.Test;

import datarep.simplicity.SourceContext;

public class ConversionWizardTest {

  @Test
  public void typedTextIsConvertedToAFloat() {
    Frame form = new Frame("form");
    TextArea out = new TextArea();
    CodeSourcerer host = new CodeSourcerer(form, new SourceContext(form), out);
    host.startWizard("Convert text to a number");
    ValueExpressionStep value = (ValueExpressionStep) host.getStep();
    value.textField.setText("2.5");
    assertTrue(host.advance());

    ConversionStep conversion = (ConversionStep) host.getStep();
    conversion.floatOption.setState(true);
    assertTrue(host.advance());
    assertNull(host.getStep());

    String code = out.getText();
    assertTrue(code, code.contains("new Float("));
    assertTrue(code, code.contains("2.5"));
    assertTrue(code, code.contains(").floatValue()"));
    host.dispose();
    form.dispose();
  }
}
