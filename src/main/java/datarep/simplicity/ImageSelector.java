/*
 * Picks an image file anywhere, typed or chosen through a file dialog; its source code loads the
 * image from that path.
 */
package datarep.simplicity;

import datarep.ide.PathField;

public class ImageSelector extends PathField {

  public ImageSelector(String prompt) {
    super(prompt);
  }

  public String getSourceCode() {
    String path = getPath().replace("\\", "\\\\").replace("\"", "\\\"");
    return "getToolkit().getImage(\"" + path + "\")";
  }

}
