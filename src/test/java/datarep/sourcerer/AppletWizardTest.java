/*
 * Runs the applet, audio and image wizards through SourcererHost and compiles the snippets they
 * emit into an Applet subclass. The compiled methods are then invoked. openWorkspace creates the
 * workspace once, with a 3x2 Images/logo.gif and an empty Sounds/beep.au. start gives each applet
 * proxy stub, context and clip objects that append every browser and clip call to calls. Each test
 * then compares that list with the calls it expects.
 */
package datarep.sourcerer;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

import datarep.ide.MainIde;

/** The applet, audio and image wizards, run inside an applet whose browser records each call. */
public class AppletWizardTest {

  /**
   * Set once by openWorkspace and read by both tests and by the stub's code base.
   */
  static File ws;
  static File logo;
  /**
   * JUnit makes a new test instance for each test method, so each test starts with an empty list.
   */
  final List<String> calls = new ArrayList<String>();

  @BeforeClass
  public static void openWorkspace() throws Exception {
    ws = Files.createTempDirectory("ws").toFile();
    System.setProperty("simplicity.data", new File(ws, "data").getPath());
    // The writes below assume newWorkspace has created the Images and Sounds folders.
    new MainIde(new String[0]).newWorkspace(ws);
    logo = new File(ws, "Images/logo.gif");
    ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "gif", logo);
    // An empty file is enough, because the recording clip never plays any sound.
    Files.write(new File(ws, "Sounds/beep.au").toPath(), new byte[0]);
  }

  /** An applet of the snippets' class, in a browser that answers from the workspace. */
  Applet start(Class appletClass) throws Exception {
    Applet applet = (Applet) appletClass.newInstance();
    // Every AudioClip method only records its own name.
    final Object clip = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { AudioClip.class },
        (p, m, a) -> calls.add(m.getName()));
    final Object browser = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { AppletContext.class },
        (p, m, a) -> {
          calls.add(m.getName() + " " + a[0] + (a.length > 1 ? " " + a[1] : ""));
          return m.getName().equals("getAudioClip") ? clip : null;
        });
    // Every parameter reads "fast", and the code base is the workspace URL, so names relative to
    // the code base resolve inside the workspace.
    applet.setStub((AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { AppletStub.class },
        (p, m, a) -> m.getName().equals("getParameter") ? "fast"
            : m.getName().equals("getCodeBase") ? ws.toURI().toURL()
            : m.getName().equals("getAppletContext") ? browser : null));
    return applet;
  }

  @Test
  public void parameterDocumentAndAudioSnippetsCallTheBrowser() throws Exception {
    SourcererHost h = new SourcererHost();
    ((AppletParameterPage) h.start("Get an applet parameter")).nameField.setText("Speed");
    // The compiled parameter method returns speed, so the snippet must declare that variable from
    // the "Speed" name.
    String parameter = h.finish();
    ShowDocumentPage show = (ShowDocumentPage) h.start("Show a document in the browser");
    show.urlField.setText("http://localhost/next.html");
    show.targetField.setText("_blank");
    String document = h.finish();
    h.start("Load an audio clip");
    String audio = h.finish();
    for (String wizard : new String[] { "Play an audio clip", "Loop an audio clip", "Stop an audio clip" }) {
      h.start(wizard);
      // The play, loop and stop snippets are appended after the load snippet, so they act on the
      // clip it declares.
      audio += h.finish();
    }
    h.close();

    Applet applet = start(SourcererHost.compile("Jobs", "public class Jobs extends java.applet.Applet {\n"
        + "public String parameter() {\n" + parameter + "return speed; }\n"
        + "public void document() throws Exception {\n" + document + "}\n"
        + "public void audio() throws Exception {\n" + audio + "}\n}\n"));
    assertEquals("fast", applet.getClass().getMethod("parameter").invoke(applet));
    applet.getClass().getMethod("document").invoke(applet);
    applet.getClass().getMethod("audio").invoke(applet);
    // Expected order: showDocument from document(), then getAudioClip at the code base plus
    // Sounds/beep.au, then play, loop and stop.
    assertEquals("[showDocument http://localhost/next.html _blank, getAudioClip "
        + new URL(ws.toURI().toURL(), "Sounds/beep.au") + ", play, loop, stop]", calls.toString());
  }

  @Test
  public void imageSnippetsLoadTheWorkspaceImage() throws Exception {
    SourcererHost h = new SourcererHost();
    h.start("Load an image");
    String codeBase = h.finish();
    ImageFileStep file = (ImageFileStep) h.start("Get an Image from a filename...");
    // The filename step refuses to advance until a name is typed and textValueChanged has
    // re-checked it.
    assertFalse(h.advance());
    SourcererHost.type(file.filenameField, logo.getPath());
    file.textValueChanged(null);
    String byName = h.finish();
    ((ImageUrlStep) h.start("Get an Image from a URL...")).urlField.setText(logo.toURI().toString());
    String byUrl = h.finish();
    h.start("Get an Image of the workspace");
    String workspace = h.finish();
    h.close();
    // The workspace snippet names the image by its path inside the workspace, not by an absolute
    // path.
    assertEquals("Image image = getToolkit().getImage(\"Images/logo.gif\");", workspace.trim());

    Applet applet = start(SourcererHost.compile("Images", "import java.awt.*;\n"
        + "public class Images extends java.applet.Applet {\n"
        + "public Image codeBase() {\n" + codeBase + "return image; }\n"
        + "public Image byName() {\n" + byName + "return img; }\n"
        + "public Image byUrl() throws Exception {\n" + byUrl + "return image; }\n"
        + "public Image workspace() {\n" + workspace + "return image; }\n}\n"));
    applet.getClass().getMethod("codeBase").invoke(applet);
    // The code-base snippet asks the browser for the image at the code base plus Images/logo.gif.
    // The proxy returns null, so only the call is checked.
    assertEquals("[getImage " + new URL(ws.toURI().toURL(), "Images/logo.gif") + "]", calls.toString());
    // byName and byUrl load through the toolkit from disk. A width of 3 after waiting up to 5 s
    // shows that the real file was read.
    for (String source : new String[] { "byName", "byUrl" }) {
      Image image = (Image) applet.getClass().getMethod(source).invoke(applet);
      MediaTracker tracker = new MediaTracker(applet);
      tracker.addImage(image, 0);
      tracker.waitForAll(5000);
      assertEquals(source, 3, image.getWidth(null));
    }
  }
}
