/*
 * Asks for an internet address and, once a non-empty one is typed, emits a preamble line that
 * resolves it into an InetAddress named _ipValue.
 */
package datarep.sourcerer;

import datarep.lawt.JarNameField;
import datarep.lawt.MessageLabel;
import datarep.simplicity.AppModel;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class HostAddressStep extends SourceStep
  implements TextListener {

  MessageLabel addressLabel = new MessageLabel("Enter an internet address");
  JarNameField addressField = new JarNameField("", 20);

  
  
  /**
   * The caller's label l sits between the heading and the field; ready starts false and stays so
   * until the field holds text.
   */
  public HostAddressStep(AppModel m, MessageLabel l) {
    super(m);

    addComponent(addressLabel);
    addGap();
    addComponent(l);
    addComponent(addressField);
    addressField.addListener(this);

    ready = false;
  }
  
  
  
  
  public void textValueChanged(TextEvent e) {
    if( addressField.getValue().equals("") )
      ready = false;
    else
      ready = true;
    updateState();
    }
  
  
  public boolean needsInput() {
    return true;
    }
  
  
  public void appendCode(CodeBuilder b) {
      
    // Starting from an empty string avoids a leading "null" from string concatenation; the
    // variable name and UnknownHostException are recorded beside the preamble, since getByName can
    // throw that exception.
    if( b.preamble == null ) b.preamble = "";
    b.preamble += "InetAddress _ipValue";
    b.preamble += " = InetAddress.getByName(\"";
    b.preamble += addressField.getValue();
    b.preamble += "\");\n";
    b.variables.addElement("_ipValue");
    b.exceptions.addElement("UnknownHostException");
    }
  
  }
