package datarep.sourcerer;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.TextArea;

import org.junit.Test;

import datarep.simplicity.SourceContext;

public class MessageBoxWizardTest {

  @Test
  public void yesNoQuestionTestsTheChosenButton() {
    Frame form = new Frame("form");
    TextArea out = new TextArea();
    CodeSourcerer host = new CodeSourcerer(form, new SourceContext(form), out);
    host.startWizard("Ask a Yes/No question");
    MessageBoxStep step = (MessageBoxStep) host.getStep();
    step.titleField.setText("Quit");
    step.messageArea.setText("Really quit?");
    step.textValueChanged(null);
    assertTrue(host.advance());

    String code = out.getText();
    assertTrue(code, code.contains("mboxButtons[1] = \"Yes\";"));
    assertTrue(code, code.contains("mboxButtons[2] = \"No\";"));
    assertTrue(code, code.contains("new datarep.common.MessageBox("));
    assertTrue(code, code.contains("if ( mboxButtons[0].equals(\"No\") ) {"));
    host.dispose();
    form.dispose();
  }
}
