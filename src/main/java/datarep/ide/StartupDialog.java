/*
 * The modal dialog shown at startup. selection tells what the user chose: 1 to run a program,
 * 2 to open a workspace, 3 to create one, 0 to go on without any. Its check box keeps the
 * openingDialog setting, saved when it changes.
 */
package datarep.ide;

import datarep.lawt.ActionButton;
import datarep.lawt.BaseDialog;
import datarep.lawt.CheckBox;
import datarep.lawt.MessageLabel;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

public class StartupDialog extends BaseDialog implements ActionListener {

  /**
   * The index in buttons of the pressed button. It stays 0, the index of Close, when the window is
   * closed without a press.
   */
  public int selection = 0;

  ActionButton[] buttons = {
    new ActionButton("Close"),
    new ActionButton("Run a program"),
    new ActionButton("Open a workspace"),
    new ActionButton("Create a new workspace") };
  /**
   * This starts from the current setting so that close() can detect a change; MainIde.settings
   * must be loaded before the dialog is built.
   */
  CheckBox showAtStartup = new CheckBox("Show this dialog at startup", MainIde.settings.openingDialog);

  public StartupDialog(Frame owner) {
    super(owner, "Welcome to Simplicity", true);
    Panel box = new Panel(new GridLayout(6, 1, 0, 6));
    box.add(new MessageLabel("What would you like to do?"));
    // Close is shown last but keeps index 0, so its index matches selection 0.
    for (int i = 1; i < buttons.length; i++) box.add(buttons[i]);
    box.add(buttons[0]);
    box.add(showAtStartup);
    add("Center", box);
    for (int i = 0; i < buttons.length; i++) buttons[i].addListener(this);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        close();
      }
    });
    pack();
    setLocationRelativeTo(null);
    // The dialog is modal, so this call blocks until dispose(); callers read selection once the
    // constructor returns.
    setVisible(true);
  }

  public void actionPerformed(ActionEvent e) {
    for (int i = 0; i < buttons.length; i++) {
      if (e.getSource() == buttons[i]) selection = i;
    }
    close();
  }

  private void close() {
    // The settings are saved only on a change. A failed save is printed, and the in-memory setting
    // stays changed.
    if (MainIde.settings.openingDialog != showAtStartup.isChecked()) {
      MainIde.settings.openingDialog = showAtStartup.isChecked();
      try {
        MainIde.settings.save();
      }
      catch (IOException x) {
        System.out.println("Could not save the settings: " + x);
      }
    }
    dispose();
  }

}
