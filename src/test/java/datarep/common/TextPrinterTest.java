/*
 * Tests TextPrinter's layout arithmetic on image-backed pages: tab stops, word wrap, line breaks
 * and page feeds, plus main reading a UTF-8 file. onPage fills by hand the fields these tests
 * read. Pages are 612 by 792 units at 72 per inch with one-inch margins, so text runs from x = 72
 * to x = 540. onPage is public and static so that other tests can apply snippets to a working
 * printer.
 */
package datarep.common;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TextPrinterTest {

  /**
   * A TextPrinter on letter-size pages at 72 units an inch, set up as its constructor does. No
   * printer is needed: the constructor's print dialog is skipped and the pages are images.
   */
  public static TextPrinter onPage() throws Exception {
    // theUnsafe is a private static field, so it is read by reflection. Its allocateInstance makes
    // the object without running any constructor, which leaves every field for the lines below to
    // set.
    Class unsafeClass = Class.forName("sun.misc.Unsafe");
    Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
    theUnsafe.setAccessible(true);
    TextPrinter tp = (TextPrinter) unsafeClass.getMethod("allocateInstance", Class.class)
        .invoke(theUnsafe.get(null), TextPrinter.class);
    tp.pjob = new PrintJob() {
      public Graphics getGraphics() {
        return new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB).createGraphics();
      }
      public Dimension getPageDimension() {
        return new Dimension(612, 792);
      }
      public int getPageResolution() {
        return 72;
      }
      public boolean lastPageFirst() {
        return false;
      }
      public void end() {
      }
    };
    tp.pg = tp.pjob.getGraphics();
    tp.size = tp.pjob.getPageDimension();
    tp.res = tp.pjob.getPageResolution();
    tp.wrap = true;
    tp.setFont(null);
    tp.setColor(Color.black);
    tp.setTab(0.5f);
    tp.setMargins(1, 1, 1, 1);
    // Set after the font and margin calls because it reads leftMargin, topMargin and fm.
    tp.x = tp.leftMargin;
    tp.y = tp.topMargin + tp.fm.getHeight();
    tp.page = 1;
    return tp;
  }

  @Test
  public void tabsMoveToTheNextStopAndWrapStartsANewLine() throws Exception {
    TextPrinter tp = onPage();
    int a = tp.fm.stringWidth("a");
    tp.write("a\tb");
    // "a" then a tab moves to the first stop, 72 + 36: half an inch past the left margin at 72
    // units an inch. "b" then adds its own width.
    assertEquals(72 + 36 + tp.fm.stringWidth("b"), tp.x);
    tp.write("\t");
    // From just after "b", a lone tab jumps to the next stop, 72 + 72.
    assertEquals(72 + 72, tp.x);

    int firstLine = tp.y;
    String word = "wwwwwwwwwwwwwwwwwwww";
    while (tp.x + tp.fm.stringWidth(word) <= 540) tp.write(word);
    // The loop fills the line until one more word would cross 540. This write wraps instead, so y
    // drops one lineSpacing and x ends one word past the left margin.
    tp.write(word);
    assertEquals(firstLine + tp.lineSpacing, tp.y);
    assertEquals(72 + tp.fm.stringWidth(word), tp.x);

    tp.setWordWrap(false);
    while (tp.x + tp.fm.stringWidth(word) <= 540) tp.write(word);
    // With wrap off, the same overflow stays on the line: y is unchanged and x runs past 540 by
    // more than the width of "a".
    tp.write(word + " a");
    assertEquals(firstLine + tp.lineSpacing, tp.y);
    assertTrue(tp.x > 540 + a);
  }

  /**
   * main reads the file and hands it to the print dialog, which waits here with no printer; a
   * file that it could not read ends it at once with a message.
   */
  @Test
  public void mainReadsAFileWithCharactersOfMoreThanOneByte() throws Exception {
    File f = File.createTempFile("utf8", ".txt");
    Files.write(f.toPath(), "caf\u00e9\n".getBytes("UTF-8"));
    File log = File.createTempFile("main", ".log");
    // A separate JVM with file.encoding set to UTF-8 runs TextPrinter.main on a file holding an
    // accented letter. Its output and errors both go to the log.
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=UTF-8",
        "-cp", TextPrinter.class.getProtectionDomain().getCodeSource().getLocation().getPath(),
        TextPrinter.class.getName(), f.getPath()).redirectErrorStream(true).redirectOutput(log).start();
    // The wait is capped at three seconds. The process is then killed and waited for, so the log
    // is complete before it is read.
    p.waitFor(3, TimeUnit.SECONDS);
    p.destroy();
    p.waitFor();
    String out = new String(Files.readAllBytes(log.toPath()), "UTF-8");
    assertFalse(out, out.contains("Could only read"));
  }

  @Test
  public void lineBreaksCountCrLfOnceAndFeedPagesAtTheBottom() throws Exception {
    TextPrinter tp = onPage();
    int top = tp.y;
    // "\r\n" counts as one break, while "\n" followed by "\r" counts as two, so there are three
    // breaks before "c".
    tp.write("a\r\nb\n\rc");
    assertEquals(top + 3 * tp.lineSpacing, tp.y);
    assertEquals(72 + tp.fm.stringWidth("c"), tp.x);
    // A form feed starts page 2 and puts y back at the first line's position.
    tp.write("\f");
    assertEquals(2, tp.page);
    assertEquals(top, tp.y);
    while (tp.page == 2) tp.newLine();
    // Running newLine past the bottom margin starts page 3, and the colour stays black across the
    // new page.
    assertEquals(3, tp.page);
    assertEquals(Color.black, tp.getColor());
  }
}
