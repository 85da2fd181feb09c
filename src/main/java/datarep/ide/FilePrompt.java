/*
 * A PathField under the name and members the image-file step uses.
 */
package datarep.ide;

import java.awt.event.TextListener;

public class FilePrompt extends PathField {

  public FilePrompt(String prompt) {
    super(prompt);
  }

  public String getValue() {
    return getPath();
  }

  public void addListener(TextListener l) {
    addValueListener(l);
  }

}
