/*
 * The window shown while the IDE loads: the product's name in a raised box, centred on the
 * screen, shown at once when asked to.
 */
package datarep.ide;

import datarep.lawt.MessageLabel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.Window;

public class SplashWindow extends Window {

  public SplashWindow(Frame owner, boolean show) {
    super(owner);
    setBackground(SystemColor.control);
    setForeground(SystemColor.controlText);
    Panel box = new Panel(new GridLayout(2, 1, 0, 8));
    MessageLabel title = new MessageLabel("Simplicity for Java", Label.CENTER);
    title.setFont(new Font("Dialog", Font.BOLD, 24));
    box.add(title);
    box.add(new MessageLabel("Loading the IDE...", Label.CENTER));
    add("Center", box);
    setSize(360, 140);
    Dimension d = getToolkit().getScreenSize();
    setLocation((d.width - 360) / 2, (d.height - 140) / 2);
    if (show) setVisible(true);
  }

}
