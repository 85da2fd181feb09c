/*
 * A drop-down list of the parts of the form; the first is the form itself, named this in code.
 */
package datarep.sourcerer;

import datarep.lawt.ChoiceBox;
import datarep.simplicity.EditContext;
import datarep.simplicity.PartEntry;

public class ComponentChooser extends ChoiceBox {

  private EditContext context;

  public ComponentChooser(EditContext context) {
    this.context = context;
    for (int i = 0; i < context.parts.size(); i++) {
      appendItem(((PartEntry) context.parts.elementAt(i)).getName());
    }
  }

  /**
   * The chosen part's component, or null when the form has no parts.
   */
  public Object getComponent() {
    int i = getSelectedIndex();
    return i < 0 ? null : ((PartEntry) context.parts.elementAt(i)).getPart();
  }

  /**
   * The chosen part as the generated code names it: this for the form, else the part's name.
   */
  public String getComponentExpression() {
    return getSelectedIndex() <= 0 ? "this" : getSelectedText();
  }

}
