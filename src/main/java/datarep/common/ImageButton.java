/*
 * A button that shows an image above its label and tells its action listeners of each click.
 */
package datarep.common;

import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class ImageButton extends Canvas {

  private String label;
  private Image image;
  /**
   * This is a chain built by AWTEventMulticaster and is null until the first listener is added,
   * which is why clicks check it first.
   */
  private ActionListener listener;

  public ImageButton(String label, Image image) {
    this.label = label;
    this.image = image;
    // A click anywhere on the canvas sends one ACTION_PERFORMED event whose command is the label.
    addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        if (listener != null) {
          listener.actionPerformed(new ActionEvent(ImageButton.this,
            ActionEvent.ACTION_PERFORMED, ImageButton.this.label));
        }
      }
    });
  }

  public String getLabel() {
    return label;
  }

  public void addActionListener(ActionListener l) {
    listener = AWTEventMulticaster.add(listener, l);
  }

  public Dimension getPreferredSize() {
    FontMetrics fm = getFontMetrics(getFont());
    int w = fm.stringWidth(label);
    int h = fm.getHeight();
    if (image != null) {
      // An image that has not loaded reports a width and height of -1; the max with the label's
      // width and with 0 keep that from shrinking the size.
      w = Math.max(w, image.getWidth(this));
      h += Math.max(0, image.getHeight(this));
    }
    // 4 pixels of margin on each side: a label 40 wide and 14 high under a 32 by 32 image asks for
    // 48 by 54.
    return new Dimension(w + 8, h + 8);
  }

  public void paint(Graphics g) {
    Dimension d = getSize();
    g.draw3DRect(0, 0, d.width - 1, d.height - 1, true);
    FontMetrics fm = g.getFontMetrics();
    int y = 4;
    if (image != null) {
      // The image is centred across the width with its top 4 pixels down, and the label's baseline
      // goes one ascent below the image's bottom.
      g.drawImage(image, (d.width - image.getWidth(this)) / 2, y, this);
      y += Math.max(0, image.getHeight(this));
    }
    g.drawString(label, (d.width - fm.stringWidth(label)) / 2, y + fm.getAscent());
  }

}
