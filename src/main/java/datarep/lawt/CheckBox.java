/*
 * A check box; given an OptionGroup it becomes one of a set of which only one is checked.
 */
package datarep.lawt;

import java.awt.Checkbox;

public class CheckBox extends Checkbox {

  public CheckBox(String label, boolean checked) {
    super(label, checked);
  }

  public CheckBox(String label, OptionGroup group, boolean checked) {
    super(label, group, checked);
  }

  public boolean isChecked() {
    return getState();
  }

  public boolean isSelected() {
    return isChecked();
  }

  public String getText() {
    return getLabel();
  }

}
