/*
 * The top-level window of the IDE's own frames: a Frame in the system control colours.
 */
package datarep.lawt;

import java.awt.Frame;
import java.awt.SystemColor;

public class BaseFrame extends Frame {

  public BaseFrame(String title) {
    super(title);
    setBackground(SystemColor.control);
    setForeground(SystemColor.controlText);
  }

}
