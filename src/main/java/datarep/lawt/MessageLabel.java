/*
 * A one-line text label, left aligned unless an alignment (Label.LEFT, CENTER or RIGHT) is given.
 */
package datarep.lawt;

import java.awt.Label;

public class MessageLabel extends Label {

  public MessageLabel(String text) {
    super(text, LEFT);
  }

  public MessageLabel(String text, int alignment) {
    super(text, alignment);
  }

}
