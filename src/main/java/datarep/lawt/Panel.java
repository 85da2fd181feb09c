/*
 * A panel laid out by the given layout manager.
 */
package datarep.lawt;

import java.awt.LayoutManager;

public class Panel extends java.awt.Panel {

  public Panel(LayoutManager layout) {
    super(layout);
  }

}
