/*
 * An empty component of a fixed size that keeps other components apart.
 */
package datarep.common;

import java.awt.Canvas;
import java.awt.Dimension;

public class Spacer extends Canvas {

  private Dimension size;

  public Spacer(int width, int height) {
    size = new Dimension(width, height);
  }

  public Dimension getPreferredSize() {
    return size;
  }

  public Dimension getMinimumSize() {
    return size;
  }

}
