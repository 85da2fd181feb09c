package datarep.sourcerer;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.TextArea;

import org.junit.Test;

import datarep.simplicity.SourceContext;

public class EmailWizardTest {

  @Test
  public void emailWizardRefusesUntilFilledThenWritesTheSnippet() throws Exception {
    Frame form = new Frame("form");
    TextArea out = new TextArea();
    CodeSourcerer host = new CodeSourcerer(form, new SourceContext(form), out);
    host.startWizard("Send an email");
    EmailStep step = (EmailStep) host.getStep();
    assertFalse(host.advance());

    step.smtpServerField.setText("localhost:3025");
    step.fromField.setText("ann@example.com");
    step.toField.setText("bob@example.com");
    step.subjectField.setText("Hi");
    step.messageArea.setText("Body");
    step.textValueChanged(null);
    assertTrue(host.advance());

    String code = out.getText();
    assertTrue(code, code.contains("new datarep.common.Email()"));
    assertTrue(code, code.contains("setServer(\"localhost:3025\")"));
    assertTrue(code, code.contains("setTo(\"bob@example.com\")"));
    assertTrue(code, code.contains("UnknownHostException"));
    host.dispose();
    form.dispose();
  }
}
