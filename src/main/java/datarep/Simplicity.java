/*
 * Shows a centered "Please Wait" frame and a splash window owned by it, builds MainIde from the
 * command-line arguments, then removes the splash after about a second. If any error escapes
 * MainIde construction, the splash is dropped, the cause is shown in a message box and the process
 * exits. With no arguments, and when the IDE settings ask for it, a StartupDialog lets the user
 * run a program, open a workspace or create one, and only then is the wait frame disposed. Last, a
 * console notice is printed if an old license.dat sits in the data directory or its parent and no
 * .lic_txt marker exists.
 */
package datarep;

import datarep.common.MessageBox;
import datarep.ide.DataDirectory;
import datarep.ide.MainIde;
import datarep.ide.SplashWindow;
import datarep.ide.StartupDialog;
import datarep.lawt.BaseFrame;
import datarep.lawt.MessageLabel;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;

/**
 *  This class does nothing except show the main splash window,
 *  load MainIde, and free up the splash window memory.
 */
public class Simplicity extends BaseFrame implements WindowListener {

  /**
   * Builds the wait frame and shows it at once, so it is on screen before the slow MainIde
   * construction starts.
   */
  public Simplicity() {
    super("Simplicity");
    setBackground(SystemColor.control);
    setForeground(SystemColor.controlText);
    addWindowListener(this);
    add("Center", new MessageLabel("      Please Wait...      ", Label.CENTER));
    pack();
    Dimension d = getToolkit().getScreenSize();
    // Centers the frame; for example, a 1024x768 screen and a 300x120 frame give a location of
    // (362, 324).
    setLocation((d.width - getSize().width) / 2,
                (d.height - getSize().height) / 2);
    show();
  }

  /**
   * Fixed margins of 50 at the top and 30 elsewhere pad the label; the insets from the superclass
   * are not added in.
   */
  public Insets getInsets() {
    return new Insets(50, 30, 30, 30);
  }

  /**
   *  Creates a Simplicity object, a SplashWindow object,
   *  and a MainIde object.
   */
  public static void main(String[] args) {
    Simplicity simplicity = new Simplicity();
    // The wait frame is passed as the splash window's owner, so it must exist before this line.
    SplashWindow splashWindow = new SplashWindow(simplicity, true);
    splashWindow.toFront();
    doNothing();
    MainIde mainIde = null;

    // Create MainIde object
    try {
      // MainIde construction can fail with any Throwable, including errors from static
      // initializers, so both catch blocks below end the process.
      mainIde = new MainIde(args);
    }
    catch (ExceptionInInitializerError x)
    {
      // An ExceptionInInitializerError only wraps the real failure, so the message box reports the
      // wrapped exception's class and message instead of the wrapper's.
      splashWindow.dispose();
      x.printStackTrace(System.out);
      x.getException().printStackTrace(System.out);
      new MessageBox(simplicity, "Simplicity for Java",
        x.getException().getClass().getName() + ": "
        + x.getException().getMessage(),
        new String[] { "result", " OK " });
      // The process exits with status 0 even though startup failed.
      System.exit(0);
    }
    catch (Throwable x) {
      splashWindow.dispose();
      x.printStackTrace(System.out);
      new MessageBox(simplicity, "Simplicity for Java",
        x.getClass().getName() + ": " + x.getMessage(),
        new String[] { "result", " OK " });
      System.exit(0);
    }

    // Bring the splash window to the front, wait a second,
    // and then dispose it.
    splashWindow.toFront();
    try {
      // Keeps the splash visible for one more second after loading; an interruption only shortens
      // the wait.
      Thread.sleep(1000);
    }
    catch (Exception e) { }
    splashWindow.dispose();

    // If needed, show the StartupDialog
    if (args.length == 0 && MainIde.settings.openingDialog) {
      StartupDialog sd = new StartupDialog(simplicity);
      // A selection other than 1, 2 or 3 leaves the IDE as it is.
      switch (sd.selection) {
      case 1:
        mainIde.runProgram();
        break;
      case 2:
        mainIde.openWorkspace();
        break;
      case 3:
        mainIde.newWorkspace();
        break;
      }
    }

    // Dispose of the simplicity object.
    simplicity.setVisible(false);
    // The wait frame is disposed only after the startup dialog, because it serves as that dialog's
    // owner.
    simplicity.dispose();
    // Repaints the IDE once the wait frame and splash are gone.
    mainIde.repaint();

    // Alert user to new license system
    File datadir = DataDirectory.getDirectory();
    // The presence of .lic_txt suppresses the notice below.
    File licTxtFile = new File(datadir, ".lic_txt");
    if (!licTxtFile.exists()) {
      File file1 = new File(datadir, "license.dat");
      // The old file is looked for in both the data directory and its parent directory.
      File file2 = new File(datadir.getParent(), "license.dat");
      if (file1.exists() || file2.exists()) {
        System.out.println("Simplicity for Java detected a license.dat file.\n");
        System.out.println("A new license management system has been implemented with the");
        System.out.println("release of version 1.2 of Simplicity for Java. Please contact");
        System.out.println("sales@vendor.example for a replacement license. Please");
        System.out.println("include in the email the contents of your current license.dat file");
      }
    }
  }

  // Empty hook called during startup.
  private static void doNothing() { }

  public void windowActivated(WindowEvent e) { }
  public void windowClosed(WindowEvent e) { }
  /**
   * Closing the wait frame by hand only disposes it; startup carries on.
   */
  public void windowClosing(WindowEvent e) { this.dispose(); }
  public void windowDeactivated(WindowEvent e) { }
  public void windowDeiconified(WindowEvent e) { }
  public void windowIconified(WindowEvent e) { }
  public void windowOpened(WindowEvent e) { }

}
