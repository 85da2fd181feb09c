/*
 * Walks the UDP send wizard through its three steps: socket and port, destination address, then
 * text. It checks that the destination step refuses OK until an address is given, and that the
 * snippet carries the port, address, escaped text and send call.
 */
package datarep.sourcerer;

import static org.junit.Assert.*;

import java.awt.event.TextListener;

import org.junit.Test;

public class UdpWizardTest {

  @Test
  public void sendOnAChosenPortRunsThroughAllThreeSteps() {
    SourcererHost host = new SourcererHost();
    UdpSendPanel send = (UdpSendPanel) host.start("Send UDP data");
    send.socketName.setText("sock");
    send.dataOutName.setText("out");
    // Choosing a specific port is what puts 5000 into the DatagramSocket constructor in the
    // snippet.
    send.specificPortButton.setState(true);
    send.portInput.portField.setText("5000");
    send.textValueChanged(null);
    assertTrue(host.advance());

    SendDestinationStep dest = (SendDestinationStep) host.step();
    assertFalse(host.advance());
    dest.addressField.setText("localhost");
    dest.textValueChanged(null);
    assertTrue(host.advance());

    TextSourceStep text = (TextSourceStep) host.step();
    text.literalField.setText("say \"hi\"");
    if (text instanceof TextListener) ((TextListener) text).textValueChanged(null);
    assertTrue(host.advance());
    // No current step after the third OK means the wizard has ended and written its snippet to
    // out.
    assertNull(host.step());

    String code = host.out.getText();
    assertTrue(code, code.contains("sock = new DatagramSocket(5000);"));
    assertTrue(code, code.contains("InetAddress ipValue_ = InetAddress.getByName(\"localhost\");"));
    assertTrue(code, code.contains("String _myString = new String(\"say \\\"hi\\\"\");"));
    assertTrue(code, code.contains("sock.send(out);"));
    host.close();
  }
}
