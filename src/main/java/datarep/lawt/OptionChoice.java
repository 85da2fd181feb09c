/*
 * A ChoiceBox filled with a fixed set of options, the first one selected.
 */
package datarep.lawt;

public class OptionChoice extends ChoiceBox {

  public OptionChoice(String[] options) {
    for (int i = 0; i < options.length; i++) appendItem(options[i]);
  }

}
