/*
 * The parts of a form in order, PartEntry objects, with part 0 the form itself. A part is
 * looked up by its name; "this" names part 0.
 */
package datarep.simplicity;

import java.util.Vector;

public class PartTable extends Vector {

  /**
   * The entry of that name, or null when the form has no such part.
   */
  public PartEntry find(String name) {
    if (name.equals("this") && size() > 0) return (PartEntry) elementAt(0);
    for (int i = 0; i < size(); i++) {
      PartEntry entry = (PartEntry) elementAt(i);
      if (entry.getName().equals(name)) return entry;
    }
    return null;
  }

  public PartEntry lookup(String name) {
    return find(name);
  }

}
