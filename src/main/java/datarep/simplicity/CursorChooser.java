/*
 * A drop-down list of the java.awt.Cursor type constants, each at the position of its value.
 */
package datarep.simplicity;

import datarep.lawt.ChoiceBox;

public class CursorChooser extends ChoiceBox {

  private static final String[] NAMES = {
    "DEFAULT_CURSOR", "CROSSHAIR_CURSOR", "TEXT_CURSOR", "WAIT_CURSOR", "SW_RESIZE_CURSOR",
    "SE_RESIZE_CURSOR", "NW_RESIZE_CURSOR", "NE_RESIZE_CURSOR", "N_RESIZE_CURSOR",
    "S_RESIZE_CURSOR", "W_RESIZE_CURSOR", "E_RESIZE_CURSOR", "HAND_CURSOR", "MOVE_CURSOR" };

  public CursorChooser() {
    for (int i = 0; i < NAMES.length; i++) appendItem(NAMES[i]);
  }

  public String getCursorName() {
    return getSelectedText();
  }

}
