/*
 * A group of CheckBoxes of which at most one is checked at a time.
 */
package datarep.lawt;

import java.awt.CheckboxGroup;

public class OptionGroup extends CheckboxGroup {

  /**
   * The checked box of the group, or null when none is checked.
   */
  public CheckBox getChecked() {
    return (CheckBox) getSelectedCheckbox();
  }

  public CheckBox getSelected() {
    return getChecked();
  }

}
