/*
 * The names of a table's columns.
 */
package datarep.sourcerer;

import java.util.StringTokenizer;
import java.util.Vector;

public class ColumnSet extends Vector {

  /**
   * Replaces the names with those of a list separated by commas or spaces; a word that is not a
   * plain name (letters, digits and '_', not starting with a digit) is left out, so every name
   * can stand in SQL as it is.
   */
  public void setNames(String list) {
    removeAllElements();
    StringTokenizer stk = new StringTokenizer(list, ", ");
    while (stk.hasMoreTokens()) {
      String name = stk.nextToken();
      if (name.matches("[A-Za-z_][A-Za-z0-9_]*")) addElement(name);
    }
  }

}
