/*
 * Picks a font: a face among the logical font names, a style (0 plain, 1 bold, 2 italic,
 * 3 bold italic) and a size in points.
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.lawt.ChoiceBox;
import datarep.lawt.InputField;
import datarep.lawt.OptionChoice;
import datarep.lawt.TypedField;

import java.awt.FlowLayout;

public class FontChooser extends GroupBoxPanel {

  public ChoiceBox nameField = new OptionChoice(
    new String[] { "Dialog", "DialogInput", "Monospaced", "Serif", "SansSerif" });
  public ChoiceBox styleChoice = new OptionChoice(
    new String[] { "Plain", "Bold", "Italic", "Bold Italic" });
  public InputField sizeField = new InputField(TypedField.INTEGER, "12", 3);

  public FontChooser(String title) {
    super(title, new FlowLayout(FlowLayout.LEFT));
    add(nameField);
    add(styleChoice);
    add(sizeField);
  }

}
