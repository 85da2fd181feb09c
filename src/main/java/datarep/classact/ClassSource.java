/*
 * One entry of a ClassPathLoader's class path. It finds class files and resources by their
 * '/'-separated names and defines each class it finds, once, under the owning loader.
 */
package datarep.classact;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;

public abstract class ClassSource {

  protected ClassPathLoader loader;
  protected File file;
  private Hashtable classes = new Hashtable();

  protected ClassSource(ClassPathLoader loader, File file) {
    this.loader = loader;
    this.file = file;
  }

  public String getPath() {
    return file.getPath();
  }

  /**
   * The class of that name from this entry, defined under the loader on first use, or null when
   * the entry does not hold it or it cannot be read.
   */
  public synchronized Class loadSourceClass(String name) {
    Class c = (Class) classes.get(name);
    if (c != null) return c;
    InputStream in = getResourceStream(name.replace('.', '/') + ".class");
    if (in == null) return null;
    byte[] bytes;
    try {
      bytes = readAll(in);
    }
    catch (IOException x) {
      return null;
    }
    c = loader.defineClassBytes(name, bytes, 0, bytes.length);
    classes.put(name, c);
    return c;
  }

  static byte[] readAll(InputStream in) throws IOException {
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int n;
      while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
      return out.toByteArray();
    }
    finally {
      in.close();
    }
  }

  public abstract InputStream getResourceStream(String name);

  public abstract URL getResourceUrl(String name);

}
