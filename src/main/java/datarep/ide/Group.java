/*
 * A group of a workspace's source files: the Java files of one of its folders.
 */
package datarep.ide;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

public class Group {

  String name;
  File dir;

  public Group(String name, File dir) {
    this.name = name;
    this.dir = dir;
  }

  /**
   * The group's Java source files, sorted by name.
   */
  public Vector getFiles() {
    Vector files = new Vector();
    String[] names = dir.list();
    if (names == null) return files;
    Arrays.sort(names);
    for (int i = 0; i < names.length; i++) {
      if (names[i].endsWith(".java")) files.addElement(new File(dir, names[i]));
    }
    return files;
  }

}
