/*
 * A multi-line text area.
 */
package datarep.lawt;

public class TextArea extends java.awt.TextArea {

  public TextArea(int rows, int columns) {
    super(rows, columns);
  }

  /**
   * scrollbars takes a java.awt.TextArea SCROLLBARS_ constant, such as SCROLLBARS_VERTICAL_ONLY.
   */
  public TextArea(String text, int rows, int columns, int scrollbars) {
    super(text, rows, columns, scrollbars);
  }

}
