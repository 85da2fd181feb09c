/*
 * Extracts every file entry of a zip archive under a destination directory, optionally showing
 * progress. A first pass counts all entries, including directories, to set the bar's range. A
 * second pass advances the bar once per entry, creates parent directories and copies each file
 * through Util.fileCopy. Entries whose canonical target lies outside the destination are skipped.
 * Any exception ends the whole extraction with a printed message.
 */
package datarep.common;

import java.io.File;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * <code>JarUtil</code> contains some useful methods for working with <code>JAR</code> files.
 */
public class JarUtil {
  /**
   * Unzip a <code>ZipFile </code> to a <code>File</code> destination.
   * <p>
   * Returns quietly if an error occurs during the expansion.
   */
  public static void expand(ZipFile zip, File dest) {
    expand(zip, dest, null);
  }

  public static void expand(ZipFile zip, File dest, ProgressBar bar) {
    try {
      if (bar != null) {
        // The count includes directory entries, because the second pass advances the bar for those
        // too.
        int total = 0;
        Enumeration entries = zip.entries();
        while (entries.hasMoreElements()) {
          entries.nextElement();
          total++;
        }
        bar.setLimits(0, total);
        bar.setValue(0);
      }

      int counter = 0;
      dest.mkdirs();
      String destpath = dest.getCanonicalPath();
      // The trailing separator makes the prefix test match only paths inside the directory, not a
      // sibling whose name merely starts the same way.
      String destprefix = destpath.endsWith(File.separator) ? destpath : destpath + File.separatorChar;
      ZipEntry entry;
      Enumeration entries = zip.entries();
      String filename;
      File file;
      File fileparent;
      while (entries.hasMoreElements()) {
        if (bar != null) {
          // Ends early if the bar already reads its maximum before the entries run out.
          if (bar.getValue() == bar.getMax()) break;
          bar.setValue(++counter);
        }
        entry = (ZipEntry) entries.nextElement();
        if (entry.isDirectory()) continue;
        filename = entry.getName();
        // Zip names always use '/', so they are converted to the local separator before building
        // the target path.
        filename = filename.replace('/', File.separatorChar);
        file = new File(destpath + File.separatorChar + filename);
        // skip entries whose names lead outside the destination directory
        if (!file.getCanonicalPath().startsWith(destprefix)) continue;
        // Creates the directories for the file here, since directory entries themselves are
        // skipped.
        fileparent = new File(file.getParent());
        fileparent.mkdirs();
        Util.fileCopy(zip.getInputStream(entry), file);
      }
      zip.close();
    }
    catch (Exception ignore) {
      System.out.println("Could not expand " + zip.getName());
      try { zip.close(); } catch (Exception closeError) { }
    }
  }
}
