/*
 * Checks that the "Send an email" wizard refuses to advance until its fields are filled. It then
 * emits code that builds a datarep.common.Email and names UnknownHostException. The second test
 * checks that quotes, backslashes and CR LF typed in the fields become Java escapes inside the
 * literals, so the snippet compiles.
 */
package datarep.sourcerer;

import static org.junit.Assert.*;

import org.junit.Test;

public class EmailWizardTest {

  @Test
  public void emailWizardRefusesUntilFilledThenWritesTheSnippet() throws Exception {
    SourcererHost host = new SourcererHost();
    EmailStep step = (EmailStep) host.start("Send an email");
    // All fields are still empty, so the step refuses.
    assertFalse(host.advance());

    step.smtpServerField.setText("localhost:3025");
    step.fromField.setText("ann@example.com");
    step.toField.setText("bob@example.com");
    step.subjectField.setText("Hi");
    step.messageArea.setText("Body");
    // Called by hand so the step re-checks its fields before advance.
    step.textValueChanged(null);
    assertTrue(host.advance());

    String code = host.out.getText();
    assertTrue(code, code.contains("new datarep.common.Email()"));
    assertTrue(code, code.contains("setServer(\"localhost:3025\")"));
    assertTrue(code, code.contains("setTo(\"bob@example.com\")"));
    assertTrue(code, code.contains("UnknownHostException"));
    host.close();
  }

  @Test
  public void quotesBackslashesAndCarriageReturnsStayInsideTheLiterals() throws Exception {
    SourcererHost host = new SourcererHost();
    EmailStep step = (EmailStep) host.start("Send an email");
    step.smtpServerField.setText("localhost");
    step.fromField.setText("\"Ann\" <ann@example.com>");
    step.toField.setText("bob@example.com");
    step.subjectField.setText("C:\\new");
    step.messageArea.setText("Say \"hi\"\r\nBye");
    step.textValueChanged(null);
    assertTrue(host.advance());
    String code = host.out.getText();
    host.close();
    // Compiling the snippet inside a method shows that every escaped literal is valid Java.
    SourcererHost.compile("Mail", "import java.io.IOException;\npublic class Mail {\nvoid send() {\n" + code + "}\n}\n");
    assertTrue(code, code.contains("setFrom(\"\\\"Ann\\\" <ann@example.com>\")"));
    // The subject C:\new must appear as "C:\\new" in the source; otherwise \n would turn into a
    // newline.
    assertTrue(code, code.contains("setSubject(\"C:\\\\new\")"));
    assertTrue(code, code.contains("setMessage(\"Say \\\"hi\\\"\\r\\nBye\")"));
  }
}
