/*
 * Two options, the first checked at start; its code is true while the first is checked.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBox;
import datarep.lawt.OptionGroup;

import java.awt.FlowLayout;
import java.awt.Panel;

public class BooleanChoice extends Panel {

  private OptionGroup group = new OptionGroup();
  private CheckBox trueOption;

  public BooleanChoice(String trueLabel, String falseLabel) {
    super(new FlowLayout(FlowLayout.LEFT, 4, 0));
    trueOption = new CheckBox(trueLabel, group, true);
    add(trueOption);
    add(new CheckBox(falseLabel, group, false));
  }

  public String getCode() {
    return trueOption.isChecked() ? "true" : "false";
  }

}
