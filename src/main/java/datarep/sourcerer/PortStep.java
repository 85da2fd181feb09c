/*
 * Shows a port field and contributes only the port value to the builder's variables, with no
 * preamble, declaration or exception.
 */
package datarep.sourcerer;

import datarep.lawt.MessageLabel;
import datarep.simplicity.AppModel;

public class PortStep extends SourceStep {
  
  MessageLabel portLabel = new MessageLabel("Enter the desired port number");
  PortField portField = new PortField();

  
  public PortStep(AppModel m) {
    super(m);
    addComponent(portLabel);
    addComponent(portField);
    }
  
  
  public boolean needsInput() {
    return true;
  }
  
  
  public void appendCode(CodeBuilder b) {
    
    b.variables.addElement(portField.getPort());
    }

}
