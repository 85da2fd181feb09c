/*
 * A drop-down list of text items. The position and the text of the selected item are each
 * reached under the several names that its callers use.
 */
package datarep.lawt;

import java.awt.Choice;

public class ChoiceBox extends Choice {

  public void appendItem(String item) {
    add(item);
  }

  /**
   * Selects the item at the position, when there is one.
   */
  public void setDefault(int position) {
    if (position >= 0 && position < getItemCount()) select(position);
  }

  public int getSelectedPosition() {
    return getSelectedIndex();
  }

  public int getIndex() {
    return getSelectedIndex();
  }

  /**
   * The selected item's text, or "" when nothing is selected.
   */
  public String getSelectedText() {
    String item = getSelectedItem();
    return item == null ? "" : item;
  }

  public String getSelection() {
    return getSelectedText();
  }

  public String getValue() {
    return getSelectedText();
  }

  public String getText() {
    return getSelectedText();
  }

}
