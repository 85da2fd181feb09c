/*
 * Checks that CheckBoxes sharing an OptionGroup behave as radio buttons. Checking b clears a, and
 * getChecked and getSelected both return the checked box.
 */
package datarep.lawt;

import static org.junit.Assert.*;

import org.junit.Test;

public class OptionGroupTest {

  @Test
  public void checkingOneBoxUnchecksTheOther() {
    OptionGroup group = new OptionGroup();
    CheckBox a = new CheckBox("a", group, true);
    CheckBox b = new CheckBox("b", group, false);
    assertSame(a, group.getChecked());
    b.setState(true);
    assertFalse(a.isChecked());
    assertSame(b, group.getSelected());
  }
}
