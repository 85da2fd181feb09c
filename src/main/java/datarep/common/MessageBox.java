/*
 * A modal box that shows a message of one or more lines and a row of buttons. buttons[0] is the
 * result slot: the labels to show are buttons[1] onward, and the label of the button pressed is
 * put into buttons[0] before the box closes. Closing the window leaves buttons[0] as it was. The
 * constructor returns once the box is closed.
 */
package datarep.common;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class MessageBox extends Dialog implements ActionListener {

  private String[] buttons;

  public MessageBox(Frame owner, String title, String message, String[] buttons) {
    super(owner, title, true);
    this.buttons = buttons;
    setBackground(SystemColor.control);
    setForeground(SystemColor.controlText);
    add("Center", new WrapLabel(message, Label.CENTER));
    Panel row = new Panel(new FlowLayout(FlowLayout.CENTER, 8, 4));
    for (int i = 1; i < buttons.length; i++) {
      Button b = new Button(buttons[i]);
      b.addActionListener(this);
      row.add(b);
    }
    add("South", row);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        dispose();
      }
    });
    pack();
    if (owner != null && owner.isShowing()) setLocationRelativeTo(owner);
    else setLocationRelativeTo(null);
    setVisible(true);
  }

  public void actionPerformed(ActionEvent e) {
    buttons[0] = ((Button) e.getSource()).getLabel();
    dispose();
  }

}
