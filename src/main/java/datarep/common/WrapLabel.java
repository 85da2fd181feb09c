/*
 * A label of several lines: the text is broken at each '\n' and every line is drawn with the
 * given alignment (Label.LEFT, CENTER or RIGHT; any other value means LEFT).
 */
package datarep.common;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;

public class WrapLabel extends Canvas {

  private String text;
  private int alignment;

  public WrapLabel(String text) {
    this(text, Label.LEFT);
  }

  public WrapLabel(String text, int alignment) {
    this.text = text;
    this.alignment = alignment;
  }

  public String getText() {
    return text;
  }

  private String[] getLines() {
    return text.split("\n", -1);
  }

  public Dimension getPreferredSize() {
    FontMetrics fm = getFontMetrics(getFont());
    String[] lines = getLines();
    int width = 0;
    for (int i = 0; i < lines.length; i++) width = Math.max(width, fm.stringWidth(lines[i]));
    return new Dimension(width + 4, lines.length * fm.getHeight() + 4);
  }

  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  public void paint(Graphics g) {
    FontMetrics fm = g.getFontMetrics();
    String[] lines = getLines();
    int y = 2 + fm.getAscent();
    for (int i = 0; i < lines.length; i++) {
      int x = 2;
      int free = getSize().width - 4 - fm.stringWidth(lines[i]);
      if (alignment == Label.CENTER) x += free / 2;
      else if (alignment == Label.RIGHT) x += free;
      g.drawString(lines[i], x, y);
      y += fm.getHeight();
    }
  }

}
