/*
 * Checks the message box wizards. The Yes/No question fills mboxButtons slots 1 and 2 with Yes and
 * No and builds a datarep.common.MessageBox. Its if tests slot 0 against "No". The own-buttons
 * step reads its buttons field again on each generateCode call and escapes quotes in the title.
 */
package datarep.sourcerer;

import static org.junit.Assert.*;

import org.junit.Test;

public class MessageBoxWizardTest {

  @Test
  public void yesNoQuestionTestsTheChosenButton() {
    SourcererHost host = new SourcererHost();
    MessageBoxStep step = (MessageBoxStep) host.start("Ask a Yes/No question");
    step.titleField.setText("Quit");
    step.messageArea.setText("Really quit?");
    step.textValueChanged(null);
    assertTrue(host.advance());

    String code = host.out.getText();
    assertTrue(code, code.contains("mboxButtons[1] = \"Yes\";"));
    assertTrue(code, code.contains("mboxButtons[2] = \"No\";"));
    assertTrue(code, code.contains("new datarep.common.MessageBox("));
    // The generated if compares slot 0 with "No" to branch on the chosen button.
    assertTrue(code, code.contains("if ( mboxButtons[0].equals(\"No\") ) {"));
    host.close();
  }

  @Test
  public void ownButtonsAreReadAgainAndTheTitleIsEscaped() throws Exception {
    SourcererHost host = new SourcererHost();
    MessageBoxStep step = (MessageBoxStep) host.start("Show a message box with your own buttons");
    step.titleField.setText("Say \"hi\"");
    step.messageArea.setText("Pick one");
    step.buttonsField.setText("Yes,No");
    // generateCode runs twice on the same step with different buttons. The second output must show
    // Retry and Cancel, not the earlier Yes and No.
    step.generateCode(new CodeBuilder());
    step.buttonsField.setText("Retry,Cancel");
    CodeBuilder again = new CodeBuilder();
    step.generateCode(again);
    host.close();
    assertTrue(again.code, again.code.contains("mboxButtons[1] = \"Retry\";"));
    assertTrue(again.code, again.code.contains("mboxButtons[2] = \"Cancel\";"));
    assertTrue(again.code, again.code.contains("(_getFrame(this), \"Say \\\"hi\\\"\", \"Pick one\""));
  }
}
