/*
 * Collects the destination address and port for sent data. It emits a preamble that resolves the
 * address into ipValue_, then hands off to a TextSourceStep that chooses the text to send.
 */
package datarep.sourcerer;

import datarep.lawt.JarNameField;
import datarep.lawt.MessageLabel;
import datarep.simplicity.AppModel;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class SendDestinationStep extends SourceStep
  implements TextListener {
  
  MessageLabel destinationLabel = 
    new MessageLabel("Where should the data be sent?");
  MessageLabel addressLabel = 
    new MessageLabel("Internet address");
  JarNameField addressField = 
    new JarNameField("", 20);
  PortField portField = new PortField();
  
  
  
  public SendDestinationStep(AppModel m) {
    super(m);
    
    addComponent(destinationLabel);
    addGap();
    addComponent(addressLabel);
    addComponent(addressField);
    addGap();
    addComponent(portField);
    
    addressField.addListener(this);
    
    ready = false;
  }
  
  
  
  
  /**
   * Only the address field is listened to, so readiness depends on the address alone; clearing it
   * sets ready back to false.
   */
  public void textValueChanged(TextEvent e) {
    if( addressField.getValue().equals("") )
      ready = false;
    else
      ready = true;
    updateState();
  }
  
  
  
  
  public boolean needsInput() {
    return false;
  }
  
  
  
  
  public SourceStep createNext() {
    return new TextSourceStep(model);
  }
  

  
  
  /**
   * The address variable is added before the port value, so variables holds them in that order;
   * UnknownHostException is recorded because getByName can throw it.
   */
  public void appendCode(CodeBuilder builder) {
    
    if( builder.preamble == null ) builder.preamble = "";
    builder.preamble += "InetAddress ipValue_ = InetAddress.getByName(\"";
    builder.preamble += addressField.getValue();
    builder.preamble += "\");\n";
    builder.variables.addElement("ipValue_");
    builder.variables.addElement(portField.getPort());
    builder.exceptions.addElement("UnknownHostException");
  }

}
