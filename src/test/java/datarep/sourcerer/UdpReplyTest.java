/*
 * Compiles the setup, receive and reply snippets into one answer method listening on a free port,
 * then plays the client. It sends ping until a reply comes back and checks that the server read
 * ping and the client got pong.
 */
package datarep.sourcerer;

import static org.junit.Assert.*;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

import org.junit.Test;

public class UdpReplyTest {

  @Test
  public void receiveAndReplySnippetsAnswerARealDatagram() throws Exception {
    // A throwaway socket lends a free port number for the receive step to listen on.
    DatagramSocket probe = new DatagramSocket();
    int port = probe.getLocalPort();
    probe.close();
    SourcererHost h = new SourcererHost();
    h.start("Set up a UDP socket");
    String setup = h.finish();
    h.start("Receive UDP data");
    assertTrue(h.advance());
    ((PortStep) h.step()).portField.portField.setText(Integer.toString(port));
    String receive = h.finish();
    h.start("Reply to UDP data");
    assertTrue(h.advance());
    ((TextSourceStep) h.step()).literalField.setText("pong");
    String reply = h.finish();
    h.close();

    final Class udp = SourcererHost.compile("Udp", "import java.io.*;\npublic class Udp {\npublic static String answer() throws Exception {\n"
        + setup + receive + reply + "socket.close();\nreturn receivedText; }\n}\n");
    final String[] received = new String[1];
    Thread answering = SourcererHost.startCall(udp, "answer", received);
    DatagramSocket client = new DatagramSocket();
    // The short timeout lets the loop resend ping while the answering thread may not be bound yet:
    // up to 25 tries at 200 ms each, stopping early once a reply arrives or the thread ends.
    client.setSoTimeout(200);
    DatagramPacket answer = new DatagramPacket(new byte[100], 100);
    for (int tries = 0; answering.isAlive() && tries < 25; tries++) {
      client.send(new DatagramPacket("ping".getBytes(), 4, InetAddress.getByName("localhost"), port));
      try {
        client.receive(answer);
        break;
      }
      catch (SocketTimeoutException notYet) {
      }
    }
    client.close();
    answering.join(2000);
    assertEquals("ping", received[0]);
    assertEquals("pong", new String(answer.getData(), 0, answer.getLength()));
  }
}
