/*
 * A drop-down list of the files in one folder whose names end in one of the given extensions,
 * sorted by name.
 */
package datarep.ide;

import datarep.lawt.ChoiceBox;

import java.io.File;
import java.util.Arrays;

public class FileChoice extends ChoiceBox {

  public FileChoice(File dir, String[] extensions) {
    String[] names = dir.list();
    if (names == null) return;
    Arrays.sort(names);
    for (int i = 0; i < names.length; i++) {
      for (int j = 0; j < extensions.length; j++) {
        if (names[i].toLowerCase().endsWith(extensions[j])) {
          appendItem(names[i]);
          break;
        }
      }
    }
  }

  /**
   * The chosen file's name, or "" when the folder holds none.
   */
  public String getFileName() {
    return getSelectedText();
  }

}
