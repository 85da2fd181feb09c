/*
 * A panel framed by an etched line with its title set into the top edge.
 */
package datarep.common;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;

public class GroupBoxPanel extends Panel {

  private String text;

  public GroupBoxPanel(String text, LayoutManager layout) {
    super(layout);
    this.text = text;
  }

  public String getText() {
    return text;
  }

  /**
   * The top inset leaves room for one line of the title plus 4 pixels; 12 stands in for the line
   * height until a font is set, so a font 15 pixels high gives insets of 19, 10, 10, 10.
   */
  public Insets getInsets() {
    int height = getFont() == null ? 12 : getFontMetrics(getFont()).getHeight();
    return new Insets(height + 4, 10, 10, 10);
  }

  public void paint(Graphics g) {
    FontMetrics fm = g.getFontMetrics();
    // The frame's top edge runs through the middle of the title line, so the title sits across it.
    int top = fm.getHeight() / 2;
    int w = getSize().width - 1;
    int h = getSize().height - 1;
    g.setColor(Color.gray);
    g.drawRect(2, top, w - 4, h - top - 2);
    g.setColor(Color.white);
    // A white rectangle one pixel right of and below the gray one gives the etched look.
    g.drawRect(3, top + 1, w - 4, h - top - 2);
    int textWidth = fm.stringWidth(text);
    g.setColor(getBackground());
    // Filling with the background erases the frame behind the title, leaving 3 pixels clear on
    // each side of the text.
    g.fillRect(8, 0, textWidth + 6, fm.getHeight());
    g.setColor(getForeground());
    g.drawString(text, 11, fm.getAscent());
    super.paint(g);
  }

}
