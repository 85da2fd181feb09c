/*
 * The sound files of the IDE's Sounds folder.
 */
package datarep.ide;

import datarep.IdeGatewayHolder;

import java.io.File;

public class SoundFileList extends FileChoice {

  public SoundFileList() {
    super(new File(IdeGatewayHolder.getSoundsDir()),
      new String[] { ".au", ".wav", ".aif", ".aiff", ".mid", ".rmf" });
  }

}
