/*
 * Picks one of the workspace's images; its name in code is the quoted path "Images/<file>".
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.ide.ImageFileList;

import java.awt.BorderLayout;

public class ImageChooser extends GroupBoxPanel {

  private ImageFileList list = new ImageFileList();

  public ImageChooser(String title) {
    super(title, new BorderLayout());
    add("Center", list);
  }

  public String getImageName() {
    return "\"Images/" + list.getFileName() + "\"";
  }

}
