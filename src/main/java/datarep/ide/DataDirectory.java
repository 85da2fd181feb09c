/*
 * The folder where the IDE keeps its own data, such as its settings: the folder named by the
 * system property simplicity.data, or else .simplicity in the user's home folder. It is made
 * when it is missing.
 */
package datarep.ide;

import java.io.File;

public class DataDirectory {

  public static File getDirectory() {
    String path = System.getProperty("simplicity.data");
    File dir = path != null ? new File(path) : new File(System.getProperty("user.home"), ".simplicity");
    dir.mkdirs();
    return dir;
  }

}
