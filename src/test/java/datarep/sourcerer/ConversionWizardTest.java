/*
 * Checks the two-step "Convert text to a number" wizard. A typed value followed by the float
 * option produces code that wraps 2.5 in new Float(...).floatValue().
 */
package datarep.sourcerer;

import static org.junit.Assert.*;

import org.junit.Test;

public class ConversionWizardTest {

  @Test
  public void typedTextIsConvertedToAFloat() {
    SourcererHost host = new SourcererHost();
    ValueExpressionStep value = (ValueExpressionStep) host.start("Convert text to a number");
    value.textField.setText("2.5");
    assertTrue(host.advance());

    ConversionStep conversion = (ConversionStep) host.step();
    conversion.floatOption.setState(true);
    assertTrue(host.advance());
    // A null step after the last advance means the wizard is finished and its code is in host.out.
    assertNull(host.step());

    String code = host.out.getText();
    assertTrue(code, code.contains("new Float("));
    assertTrue(code, code.contains("2.5"));
    assertTrue(code, code.contains(").floatValue()"));
    host.close();
  }
}
