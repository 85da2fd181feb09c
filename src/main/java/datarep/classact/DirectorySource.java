/*
 * A class folder on the class path: a name such as a/b/C.class is the file a/b/C.class under it.
 */
package datarep.classact;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DirectorySource extends ClassSource {

  public DirectorySource(ClassPathLoader loader, File dir) {
    super(loader, dir);
  }

  private File fileFor(String name) {
    File f = new File(file, name.replace('/', File.separatorChar));
    return f.isFile() ? f : null;
  }

  public InputStream getResourceStream(String name) {
    File f = fileFor(name);
    try {
      return f == null ? null : new FileInputStream(f);
    }
    catch (IOException x) {
      return null;
    }
  }

  public URL getResourceUrl(String name) {
    File f = fileFor(name);
    try {
      return f == null ? null : f.toURI().toURL();
    }
    catch (IOException x) {
      return null;
    }
  }

}
