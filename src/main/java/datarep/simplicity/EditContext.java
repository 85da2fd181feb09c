/*
 * Describes the form that a Code Sourcerer snippet goes into. Part 0 is the form itself, then
 * come its named components, nested ones included, in the order they were added. The table of
 * parts is reached as parts, partTable or project. AppModel, Project and SourceContext are this
 * same context under the names that the steps use; a SourceContext is the one that is built.
 */
package datarep.simplicity;

import java.awt.Component;
import java.awt.Container;

public abstract class EditContext {

  public PartTable parts = new PartTable();
  public PartTable partTable = parts;
  public PartTable project = parts;

  protected EditContext(Container form) {
    String name = form.getName();
    parts.addElement(new PartEntry(name == null || name.equals("") ? "this" : name, form));
    addParts(form);
  }

  private void addParts(Container container) {
    Component[] children = container.getComponents();
    for (int i = 0; i < children.length; i++) {
      String name = children[i].getName();
      if (name != null && !name.equals("")) parts.addElement(new PartEntry(name, children[i]));
      if (children[i] instanceof Container) addParts((Container) children[i]);
    }
  }

}
