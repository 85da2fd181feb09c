/*
 * Checks Util.fileCopy and Util.deleteDirectory on a temporary tree. It also checks that
 * Util.getFrame walks up the parents of a component to the Frame that holds it.
 */
package datarep.common;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Frame;
import java.awt.Panel;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class UtilTest {

  @Test
  public void copiesFilesAndDeletesAFolderTree() throws Exception {
    File root = Files.createTempDirectory("util").toFile();
    File from = new File(root, "a/b/from.txt");
    from.getParentFile().mkdirs();
    Files.write(from.toPath(), "text".getBytes("UTF-8"));
    File to = new File(root, "a/to.txt");
    // The target already holds longer text. The text assertion below therefore shows that the copy
    // replaces it wholly rather than writing over its start.
    Files.write(to.toPath(), "older and longer".getBytes("UTF-8"));

    assertTrue(Util.fileCopy(from, to));
    assertEquals("text", new String(Files.readAllBytes(to.toPath()), "UTF-8"));
    // Copying a file onto itself returns true and leaves its content intact.
    assertTrue(Util.fileCopy(from, from));
    assertEquals("text", new String(Files.readAllBytes(from.toPath()), "UTF-8"));
    // A missing source makes fileCopy return false.
    assertFalse(Util.fileCopy(new File(root, "missing"), to));

    assertTrue(Util.deleteDirectory(new File(root, "a")));
    assertFalse(new File(root, "a").exists());
    // A second delete of the folder, now gone, returns false.
    assertFalse(Util.deleteDirectory(new File(root, "a")));
  }

  @Test
  public void findsTheFrameAboveAPart() {
    Frame frame = new Frame();
    Panel panel = new Panel();
    Button button = new Button();
    panel.add(button);
    frame.add(panel);
    assertSame(frame, Util.getFrame(button));
    // A button with no parent has no frame, so the result is null.
    assertNull(Util.getFrame(new Button()));
  }
}
