/*
 * Checks that JarUtil.expand recreates a zip's nested entries under the destination folder. It
 * also checks that an entry whose name climbs out of that folder is not written. The archive holds
 * a directory entry, a file two folders deep and an entry that starts with "..".
 */
package datarep.common;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class JarUtilTest {

  @Test
  public void expandsNestedEntriesAndSkipsOnesThatLeaveTheDestination() throws Exception {
    File root = Files.createTempDirectory("jar").toFile();
    File archive = new File(root, "a.jar");
    ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive));
    zip.putNextEntry(new ZipEntry("pkg/"));
    zip.putNextEntry(new ZipEntry("pkg/inner/A.txt"));
    zip.write("alpha".getBytes("UTF-8"));
    // Resolved against root/out, this name would land at root/evil.txt, which the last assertion
    // checks is absent.
    zip.putNextEntry(new ZipEntry("../evil.txt"));
    zip.write("evil".getBytes("UTF-8"));
    zip.close();

    File dest = new File(root, "out");
    JarUtil.expand(new ZipFile(archive), dest);
    assertEquals("alpha", new String(Files.readAllBytes(new File(dest, "pkg/inner/A.txt").toPath()), "UTF-8"));
    assertFalse(new File(root, "evil.txt").exists());
  }
}
