/*
 * A TypedField for free text: names, titles, addresses and URLs.
 */
package datarep.lawt;

public class JarNameField extends TypedField {

  public JarNameField(String value) {
    this(value, 30);
  }

  public JarNameField(String value, int columns) {
    super(TEXT, value, columns);
  }

  public JarNameField(int columns) {
    this("", columns);
  }

}
