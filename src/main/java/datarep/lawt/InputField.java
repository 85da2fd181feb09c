/*
 * A TypedField under the name the network and printing steps use.
 */
package datarep.lawt;

public class InputField extends TypedField {

  public InputField(int type, String value, int columns) {
    super(type, value, columns);
  }

}
