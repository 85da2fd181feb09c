/*
 * A horizontal bar that fills in proportion to its value between its limits.
 */
package datarep.common;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class ProgressBar extends Canvas {

  private int min = 0;
  private int max = 100;
  private int value = 0;

  public void setLimits(int min, int max) {
    this.min = min;
    this.max = max;
    repaint();
  }

  public int getMax() {
    return max;
  }

  public int getValue() {
    return value;
  }

  /**
   * The value is held within the limits.
   */
  public void setValue(int value) {
    this.value = Math.max(min, Math.min(max, value));
    repaint();
  }

  public Dimension getPreferredSize() {
    return new Dimension(200, 16);
  }

  public void paint(Graphics g) {
    Dimension d = getSize();
    int filled = max > min ? (d.width - 2) * (value - min) / (max - min) : 0;
    g.setColor(Color.blue);
    g.fillRect(1, 1, filled, d.height - 2);
    g.setColor(Color.gray);
    g.drawRect(0, 0, d.width - 1, d.height - 1);
  }

}
