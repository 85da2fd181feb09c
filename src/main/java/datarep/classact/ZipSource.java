/*
 * A jar or zip file on the class path: a name such as a/b/C.class is the entry of that name.
 * The file is opened on first use and kept open.
 */
package datarep.classact;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipSource extends ClassSource {

  private ZipFile zip;

  public ZipSource(ClassPathLoader loader, File zipFile) {
    super(loader, zipFile);
  }

  private synchronized ZipEntry entryFor(String name) throws IOException {
    if (zip == null) zip = new ZipFile(file);
    return zip.getEntry(name);
  }

  public InputStream getResourceStream(String name) {
    try {
      ZipEntry entry = entryFor(name);
      return entry == null ? null : zip.getInputStream(entry);
    }
    catch (IOException x) {
      return null;
    }
  }

  public URL getResourceUrl(String name) {
    try {
      return entryFor(name) == null ? null
        : new URL("jar:" + file.toURI().toURL() + "!/" + name);
    }
    catch (IOException x) {
      return null;
    }
  }

}
