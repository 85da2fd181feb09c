/*
 * Sends a plain text mail over SMTP. The server is a host name, optionally followed by ':' and a
 * port (25 when none is given). send() speaks to the server directly: it greets it, names the
 * sender and the recipient, sends the message with From, To, Subject and Date headers, and
 * quits. A reply other than the one each command expects ends the session with an IOException
 * that carries the server's words; a server name that cannot be resolved gives an
 * UnknownHostException.
 */
package datarep.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Email {

  private String server = "";
  private String from = "";
  private String to = "";
  private String subject = "";
  private String message = "";

  private BufferedReader in;
  private OutputStream out;

  public void setServer(String server) {
    this.server = server;
  }

  public void setFrom(String from) {
    this.from = from;
  }

  public void setTo(String to) {
    this.to = to;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void send() throws UnknownHostException, IOException {
    String host = server;
    int port = 25;
    int colon = server.lastIndexOf(':');
    if (colon > 0) {
      host = server.substring(0, colon);
      port = Integer.parseInt(server.substring(colon + 1).trim());
    }
    Socket socket = new Socket(InetAddress.getByName(host), port);
    try {
      in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
      out = socket.getOutputStream();
      expect(220);
      command("HELO " + InetAddress.getLocalHost().getHostName(), 250);
      command("MAIL FROM:<" + from + ">", 250);
      command("RCPT TO:<" + to + ">", 250);
      command("DATA", 354);
      SimpleDateFormat date = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US);
      write("From: " + from);
      write("To: " + to);
      write("Subject: " + subject);
      write("Date: " + date.format(new Date()));
      write("MIME-Version: 1.0");
      write("Content-Type: text/plain; charset=UTF-8");
      write("");
      String[] lines = Util.stripLF(message).split("\n", -1);
      // A line that starts with '.' gets a second one, so that no line of the text ends the data.
      for (int i = 0; i < lines.length; i++) write(lines[i].startsWith(".") ? "." + lines[i] : lines[i]);
      command(".", 250);
      command("QUIT", 221);
    }
    finally {
      socket.close();
    }
  }

  private void write(String line) throws IOException {
    out.write((line + "\r\n").getBytes("UTF-8"));
  }

  private void command(String line, int expected) throws IOException {
    write(line);
    out.flush();
    expect(expected);
  }

  /**
   * Reads one reply, all its lines, and checks its code.
   */
  private void expect(int expected) throws IOException {
    String line = in.readLine();
    while (line != null && line.length() > 3 && line.charAt(3) == '-') line = in.readLine();
    if (line == null) throw new IOException("The SMTP server closed the connection");
    if (!line.startsWith(String.valueOf(expected))) throw new IOException("SMTP server: " + line);
  }

}
