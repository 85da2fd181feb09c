/*
 * The IDE's settings, kept as settings.properties in the data directory. openingDialog tells
 * whether the startup dialog is shown.
 */
package datarep.ide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class ProgramSettings {

  public boolean openingDialog = true;

  private static File file() {
    return new File(DataDirectory.getDirectory(), "settings.properties");
  }

  /**
   * The saved settings, or the defaults when none are saved or they cannot be read.
   */
  public static ProgramSettings load() {
    ProgramSettings settings = new ProgramSettings();
    Properties p = new Properties();
    try {
      InputStream in = new FileInputStream(file());
      try {
        p.load(in);
      }
      finally {
        in.close();
      }
    }
    catch (IOException x) {
      return settings;
    }
    settings.openingDialog = !"false".equals(p.getProperty("openingDialog"));
    return settings;
  }

  public void save() throws IOException {
    Properties p = new Properties();
    p.setProperty("openingDialog", String.valueOf(openingDialog));
    OutputStream out = new FileOutputStream(file());
    try {
      p.store(out, "Simplicity settings");
    }
    finally {
      out.close();
    }
  }

}
