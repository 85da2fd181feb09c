/*
 * A push button whose listeners hear of each press.
 */
package datarep.lawt;

import java.awt.Button;
import java.awt.event.ActionListener;

public class ActionButton extends Button {

  public ActionButton(String label) {
    super(label);
  }

  public void addListener(ActionListener l) {
    addActionListener(l);
  }

}
