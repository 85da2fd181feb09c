/*
 * A panel of a form that lays out other parts; printing it prints the parts it holds.
 */
package datarep.simplicity;

import java.awt.LayoutManager;
import java.awt.Panel;

public class LayoutPanel extends Panel {

  public LayoutPanel(LayoutManager layout) {
    super(layout);
  }

}
