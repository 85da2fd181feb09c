/*
 * Collects a local address and port. It becomes ready only while the address is non-empty, and
 * emits a preamble that resolves that address into _ipValue.
 */
package datarep.sourcerer;

import datarep.lawt.JarNameField;
import datarep.lawt.MessageLabel;
import datarep.simplicity.AppModel;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class LocalAddressStep extends SourceStep
  implements TextListener {

  MessageLabel localAddressLabel =
    new MessageLabel("Enter the local internet address");
  JarNameField localAddressField =
    new JarNameField("", 20);
  PortField localPortField = new PortField();
  
  
  
  public LocalAddressStep(AppModel m) {
    super(m);

    addComponent(localAddressLabel);
    addComponent(localAddressField);
    addComponent(localPortField);
    localAddressField.addListener(this);

    ready = false;
  }

  
  
  /**
   * Runs on every edit, so ready always matches the current field content and updateState is
   * called each time.
   */
  public void textValueChanged(TextEvent e) {
    if( localAddressField.getValue().equals("") )
      ready = false;
    else
      ready = true;
    updateState();
  }
  
  
  public boolean needsInput() {
    return true;
  }
  
  
  /**
   * Here the port value goes into variables before _ipValue, so the two appear as port, then
   * address, the reverse of the send destination step.
   */
  public void appendCode(CodeBuilder b) {
      
    if( b.preamble == null ) b.preamble = "";
    b.preamble += "InetAddress _ipValue";
    b.preamble += " = InetAddress.getByName(\"";
    b.preamble += localAddressField.getValue();
    b.preamble += "\");\n";
    b.variables.addElement(localPortField.getPort());
    b.variables.addElement("_ipValue");
    b.exceptions.addElement("UnknownHostException");
  }
  
}
