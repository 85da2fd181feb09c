/*
 * A prompt above a path that is typed, or chosen with Browse... in a file dialog.
 */
package datarep.ide;

import datarep.common.Util;
import datarep.lawt.JarNameField;
import datarep.lawt.MessageLabel;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextListener;
import java.io.File;

public class PathField extends Panel implements ActionListener {

  private JarNameField field = new JarNameField("", 30);
  private Button browseButton = new Button("Browse...");

  public PathField(String prompt) {
    // The gaps are 4 pixels across and 2 down; the prompt spans the top, the field stretches, and
    // the button keeps its preferred width.
    super(new BorderLayout(4, 2));
    add("North", new MessageLabel(prompt));
    add("Center", field);
    add("East", browseButton);
    browseButton.addActionListener(this);
  }

  public String getPath() {
    return field.getValue();
  }

  /**
   * Listeners are registered on the inner field, so they get its text events, not events from this
   * panel.
   */
  public void addValueListener(TextListener l) {
    field.addValueListener(l);
  }

  /**
   * When Util.getFrame returns null, the dialog is owned by a new Frame. A null file name means
   * the user cancelled, and the field's text is left as it was.
   */
  public void actionPerformed(ActionEvent e) {
    Frame owner = Util.getFrame(this);
    FileDialog fd = new FileDialog(owner == null ? new Frame() : owner, "Choose a file",
      FileDialog.LOAD);
    fd.setVisible(true);
    // For example, directory "/tmp/" and file "a.png" give "/tmp/a.png".
    if (fd.getFile() != null) field.setValue(new File(fd.getDirectory(), fd.getFile()).getPath());
  }

}
