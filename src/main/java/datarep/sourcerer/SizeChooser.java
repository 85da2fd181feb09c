/*
 * Two whole numbers, a width and a height, whose value in code is new Dimension(width, height).
 */
package datarep.sourcerer;

import datarep.lawt.InputField;
import datarep.lawt.MessageLabel;
import datarep.lawt.TypedField;

import java.awt.FlowLayout;
import java.awt.Panel;

/**
 * Two integer fields, each starting at 100, whose labels and class name are fixed when the panel
 * is built.
 */
public class SizeChooser extends Panel {

  private InputField first = new InputField(TypedField.INTEGER, "100", 5);
  private InputField second = new InputField(TypedField.INTEGER, "100", 5);
  private String className;

  public SizeChooser() {
    this("Width", "Height", "Dimension");
  }

  /**
   * Lets a subclass pick its own labels and class; LocationChooser passes X, Y and Point.
   */
  protected SizeChooser(String firstLabel, String secondLabel, String className) {
    super(new FlowLayout(FlowLayout.LEFT, 4, 0));
    this.className = className;
    add(new MessageLabel(firstLabel));
    add(first);
    add(new MessageLabel(secondLabel));
    add(second);
  }

  /**
   * With both fields at their starting value this gives "new Dimension(100, 100)"; the numbers
   * come from each field's getInt.
   */
  public String getValue() {
    return "new " + className + "(" + first.getInt() + ", " + second.getInt() + ")";
  }

}
