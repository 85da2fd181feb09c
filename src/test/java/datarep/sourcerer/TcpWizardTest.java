/*
 * Runs six TCP wizards (server, connect, write, read, close socket, close server) and compiles
 * their snippets into one class. Its serve method runs on its own thread while send runs on this
 * one, over a free local port, so the written text must arrive at the reader. A second test checks
 * that choosing another form part as the text source gives a getText call on that part's name.
 */
package datarep.sourcerer;

import static org.junit.Assert.*;

import java.awt.Panel;
import java.awt.TextField;
import java.net.ServerSocket;

import org.junit.Test;

import datarep.simplicity.SourceContext;

public class TcpWizardTest {

  @Test
  public void serverConnectWriteReadAndCloseSnippetsTalkOverARealSocket() throws Exception {
    // Binding to port 0 borrows a free port number; closing the probe at once leaves that port for
    // the server snippet to bind.
    ServerSocket probe = new ServerSocket(0);
    String port = Integer.toString(probe.getLocalPort());
    probe.close();
    SourcererHost h = new SourcererHost();

    ServerStep server = (ServerStep) h.start("Create a server");
    assertFalse(h.advance());
    server.serverNameField.setText("server");
    server.portPanel.portField.setText(port);
    // The listener is called directly so the step rechecks its filled fields and OK is accepted
    // after being refused above.
    server.textValueChanged(null);
    String serve = h.finish();

    SocketConnectPanel connect = (SocketConnectPanel) h.start("Connect a socket");
    connect.portInput.portField.setText(port);
    connect.textValueChanged(null);
    assertTrue(h.advance());
    HostAddressStep address = (HostAddressStep) h.step();
    assertFalse(h.advance());
    address.addressField.setText("localhost");
    address.textValueChanged(null);
    String open = h.finish();

    h.start("Write to a socket");
    assertTrue(h.advance());
    ChoiceSourceStep text = (ChoiceSourceStep) h.step();
    text.textField.setText("hello over tcp");
    String write = h.finish();
    h.start("Read from a socket");
    String read = h.finish();
    h.start("Close a socket");
    String closeSocket = h.finish();
    ((ServerCloseStep) h.start("Close a server")).serverNameField.setText("server");
    ((ServerCloseStep) h.step()).textValueChanged(null);
    String closeServer = h.finish();
    h.close();
    // The close snippet catches what Socket.close throws, so it compiles where nothing is declared.
    SourcererHost.compile("SocketClose", "import java.io.*;\npublic class SocketClose {\n"
        + "static void close(java.net.Socket socket) {\n" + closeSocket + "}\n}\n");

    // serve binds, reads, closes the socket and the server and returns what it read; send
    // connects, writes and closes, reusing the same close snippet.
    final Class tcp = SourcererHost.compile("Tcp", "import java.io.*;\npublic class Tcp {\n"
        + "public static String serve() throws Exception {\n" + serve + read + closeSocket + closeServer + "return textIn; }\n"
        + "public static void send() throws Exception {\n" + open + write + closeSocket + "}\n}\n");
    final String[] received = new String[1];
    Thread serving = SourcererHost.startCall(tcp, "serve", received);
    // The pause gives the serving thread time to bind before send tries to connect.
    Thread.sleep(500);
    tcp.getMethod("send").invoke(null);
    // The time limit keeps a hung server from stalling the test, and any failure inside serve
    // reaches the assertion as exception text in received[0].
    serving.join(5000);
    assertEquals("hello over tcp", received[0]);
  }

  @Test
  public void theTextOfAnotherPartOnAFormWithoutTextNamesThatPart() {
    Panel form = new Panel();
    TextField name = new TextField("Ann");
    name.setName("nameField");
    form.add(name);
    ChoiceSourceStep text = new ChoiceSourceStep(new SourceContext(form));
    text.partOption.setState(true);
    // Index 0 picks the form's only part, the named text field.
    text.partList.select(0);
    CodeBuilder b = new CodeBuilder();
    text.applyTo(b);
    assertEquals("nameField.getText()", b.arguments.elementAt(0));
  }
}
