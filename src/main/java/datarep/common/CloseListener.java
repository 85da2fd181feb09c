/*
 * Ends a small stand-alone program when its window is closed.
 */
package datarep.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class CloseListener extends WindowAdapter {

  public void windowClosing(WindowEvent e) {
    e.getWindow().dispose();
    System.exit(0);
  }

}
