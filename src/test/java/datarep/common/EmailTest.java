/*
 * Sends mail through Email to the SMTP server that the GreenMail rule starts on its test port for
 * each test. It then checks the sender, recipient, subject and body of the single message
 * received. A second test expects an UnknownHostException for a server name that cannot resolve.
 */
package datarep.common;

import static org.junit.Assert.*;

import java.net.UnknownHostException;

import javax.mail.internet.MimeMessage;

import org.junit.Rule;
import org.junit.Test;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

public class EmailTest {

  @Rule
  public GreenMailRule mail = new GreenMailRule(ServerSetupTest.SMTP);

  @Test
  public void sendDeliversToTheServer() throws Exception {
    Email e = new Email();
    // The server is given as host:port, so the mail goes to the rule's test port instead of the
    // standard one.
    e.setServer("localhost:" + ServerSetupTest.SMTP.getPort());
    e.setFrom("ann@example.com");
    e.setTo("bob@example.com");
    e.setSubject("Greetings");
    e.setMessage("Hello Bob");
    e.send();

    MimeMessage[] got = mail.getReceivedMessages();
    assertEquals(1, got.length);
    assertEquals("ann@example.com", got[0].getFrom()[0].toString());
    assertEquals("bob@example.com", got[0].getAllRecipients()[0].toString());
    assertEquals("Greetings", got[0].getSubject());
    // trim drops the line ending the transfer may add after the body.
    assertEquals("Hello Bob", GreenMailUtil.getBody(got[0]).trim());
  }

  @Test(expected = UnknownHostException.class)
  public void unknownServerFails() throws Exception {
    Email e = new Email();
    e.setServer("no-such-host.invalid");
    e.setFrom("a@example.com");
    e.setTo("b@example.com");
    e.send();
  }
}
