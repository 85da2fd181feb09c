/*
 * The base of the IDE's dialogs: a Dialog in the system control colours.
 */
package datarep.lawt;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.SystemColor;

public class BaseDialog extends Dialog {

  public BaseDialog(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    setBackground(SystemColor.control);
    setForeground(SystemColor.controlText);
  }

}
