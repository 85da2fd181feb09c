package datarep.sourcerer;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.TextListener;

import org.junit.Test;

import datarep.simplicity.SourceContext;

public class UdpWizardTest {

  @Test
  public void sendOnAChosenPortRunsThroughAllThreeSteps() {
    Frame form = new Frame("form");
    TextArea out = new TextArea();
    CodeSourcerer host = new CodeSourcerer(form, new SourceContext(form), out);
    host.startWizard("Send UDP data");
    UdpSendPanel send = (UdpSendPanel) host.getStep();
    send.socketName.setText("sock");
    send.dataOutName.setText("out");
    send.specificPortButton.setState(true);
    send.portInput.portField.setText("5000");
    send.textValueChanged(null);
    assertTrue(host.advance());

    SendDestinationStep dest = (SendDestinationStep) host.getStep();
    assertFalse(host.advance());
    dest.addressField.setText("localhost");
    dest.textValueChanged(null);
    assertTrue(host.advance());

    TextSourceStep text = (TextSourceStep) host.getStep();
    text.literalField.setText("say \"hi\"");
    if (text instanceof TextListener) ((TextListener) text).textValueChanged(null);
    assertTrue(host.advance());
    assertNull(host.getStep());

    String code = out.getText();
    assertTrue(code, code.contains("sock = new DatagramSocket(5000);"));
    assertTrue(code, code.contains("InetAddress ipValue_ = InetAddress.getByName(\"localhost\");"));
    assertTrue(code, code.contains("String _myString = new String(\"say \\\"hi\\\"\");"));
    assertTrue(code, code.contains("sock.send(out);"));
    host.dispose();
    form.dispose();
  }
}
