/*
 * A lightweight group of form parts laid out together; printing it prints the parts it holds.
 */
package datarep.simplicity;

import java.awt.Container;
import java.awt.LayoutManager;

public class LayoutGroup extends Container {

  public LayoutGroup(LayoutManager layout) {
    setLayout(layout);
  }

}
