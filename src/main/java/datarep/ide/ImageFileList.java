/*
 * The image files of the workspace's Images folder.
 */
package datarep.ide;

import datarep.IdeGatewayHolder;

import java.io.File;

public class ImageFileList extends FileChoice {

  public ImageFileList() {
    super(new File(IdeGatewayHolder.getDir(), "Images"),
      new String[] { ".gif", ".jpg", ".jpeg", ".png" });
  }

}
