/*
 * A text field that accepts only what its type allows: an integer, a decimal number, a Java
 * identifier, or any text. A key that would make the text invalid is dropped. Listeners hear of
 * every change of the text.
 */
package datarep.lawt;

import java.awt.TextField;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextListener;

public class TypedField extends TextField {

  public static final int INTEGER = 3;
  public static final int DECIMAL = 6;
  public static final int TEXT = 8;
  public static final int IDENTIFIER = 18;

  private final int type;

  public TypedField(int type, String value, int columns) {
    super(value, columns);
    this.type = type;
    addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent e) {
        char c = e.getKeyChar();
        if (Character.isISOControl(c)) return;
        String text = getText();
        int start = Math.min(getSelectionStart(), text.length());
        int end = Math.min(Math.max(getSelectionEnd(), start), text.length());
        if (!accepts(text.substring(0, start) + c + text.substring(end))) e.consume();
      }
    });
  }

  /**
   * Whether text is a valid value, or the start of one, for this field's type.
   */
  public boolean accepts(String text) {
    switch (type) {
    case INTEGER:
      return text.matches("-?[0-9]*");
    case DECIMAL:
      return text.matches("-?[0-9]*\\.?[0-9]*");
    case IDENTIFIER:
      if (text.length() > 0 && !Character.isJavaIdentifierStart(text.charAt(0))) return false;
      for (int i = 1; i < text.length(); i++) {
        if (!Character.isJavaIdentifierPart(text.charAt(i))) return false;
      }
      return true;
    default:
      return true;
    }
  }

  public String getValue() {
    return getText();
  }

  public void setValue(String value) {
    setText(value);
  }

  /**
   * The value as an int; 0 when the field holds no number.
   */
  public int getInt() {
    return (int) getFloat();
  }

  /**
   * The value as a float; 0 when the field holds no number.
   */
  public float getFloat() {
    try {
      return Float.parseFloat(getText().trim());
    }
    catch (NumberFormatException x) {
      return 0f;
    }
  }

  public float getNumber() {
    return getFloat();
  }

  public void addListener(TextListener l) {
    addTextListener(l);
  }

  public void addValueListener(TextListener l) {
    addTextListener(l);
  }

}
