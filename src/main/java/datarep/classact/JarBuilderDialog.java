/*
 * Non-modal dialog for packaging classes into a jar. The user lists starting classes and excluded
 * package prefixes; View Dependencies runs ClassDependencyFinder and shows the found classes in
 * the tree. Build Jar File runs the finder again and writes each found class into a zip file named
 * by the jar name field inside the IDE directory, then closes the dialog, or tells of the error and
 * stays open. Both actions split the
 * two text areas with the same delimiters.
 */
package datarep.classact;

import datarep.IdeGatewayHolder;
import datarep.classact.classfile.ClassDependencyFinder;
import datarep.common.GBConstraints;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.MessageBox;
import datarep.common.tree.DependencyTree;
import datarep.lawt.ActionButton;
import datarep.lawt.BaseDialog;
import datarep.lawt.CheckBox;
import datarep.lawt.JarNameField;
import datarep.lawt.MessageLabel;
import datarep.lawt.Panel;
import datarep.lawt.TextArea;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * This is the dialog for building jar files.
 */
public class JarBuilderDialog extends BaseDialog 
implements ActionListener, WindowListener {
  
  /**
   * Starting class names, separated by spaces, tabs, line breaks, commas or semicolons.
   */
  TextArea startingPoints = new TextArea("", 5, 30, TextArea.SCROLLBARS_BOTH);
  GroupBoxPanel startingPointsBox = 
    new GroupBoxPanel("Starting Points", new BorderLayout());

  /**
   * Package prefixes passed to ClassDependencyFinder as exclusions.
   */
  TextArea excludeText = new TextArea("", 5, 30, TextArea.SCROLLBARS_BOTH);
  GroupBoxPanel excludeBox = 
    new GroupBoxPanel("Exclude packages", new BorderLayout());
  
  ActionButton viewDependenciesButton = 
    new ActionButton("View Dependencies");

  DependencyTree dependencyTree = new DependencyTree();

  MessageLabel jarNameLabel = new MessageLabel("Jar file name:", Label.LEFT);
  JarNameField jarNameField = new JarNameField("", 20);
  /**
   * Checked by default, so entries are deflated unless the user clears it.
   */
  CheckBox compressCheckBox = new CheckBox("Compress files", true);
  ActionButton buildJarButton = new ActionButton("Build Jar File");
  
  Panel optionsPanel = new Panel(new LeftSideLayout(0, 5, true));
  Panel layoutPanel = new Panel(new GridBagLayout());

  /**
   * This is the constructor. It creates the GUI and displays it.
   */
  public JarBuilderDialog(Frame jd, String className) {

    // Non-modal, so the constructor returns as soon as the dialog is shown.
    super(jd, "Jar Builder", false);
    this.setResizable(true);
    this.setBackground(SystemColor.control);
    this.setForeground(SystemColor.controlText);

    startingPointsBox.add("Center", startingPoints);

    excludeText.setText("java.\njavax.\ncom.sun.");
    excludeBox.add("Center", excludeText);

    optionsPanel.add(jarNameLabel);
    optionsPanel.add(jarNameField);
    optionsPanel.add(compressCheckBox);
    optionsPanel.add(buildJarButton);
    // Row 0 holds the two text areas, row 1 the view button, and row 2 the tree beside the
    // options.
    layoutPanel.add(startingPointsBox,
      new GBConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
      GridBagConstraints.BOTH, 0, 0, new Insets(0, 0, 0, 0)));
    layoutPanel.add(excludeBox,
      new GBConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
      GridBagConstraints.BOTH, 0, 0, new Insets(0, 0, 0, 0)));
    layoutPanel.add(viewDependenciesButton,
      new GBConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
      GridBagConstraints.BOTH, 0, 0, new Insets(5, 5, 5, 5)));
    // Only the tree has nonzero weights, so it takes all the extra space when the dialog is
    // resized.
    layoutPanel.add(dependencyTree,
      new GBConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
      GridBagConstraints.BOTH, 0, 0, new Insets(0, 0, 0, 0)));
    layoutPanel.add(optionsPanel,
      new GBConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
      GridBagConstraints.BOTH, 0, 0, new Insets(12, 12, 12, 12)));

    this.add("Center", layoutPanel);
    startingPoints.setText(className + "\n");
    // Derives a default jar name from the class, so "com.foo.App" becomes "com_foo_App.jar".
    jarNameField.setValue(className.replace('.', '_') + ".jar");
    viewDependenciesButton.addListener(this);
    buildJarButton.addListener(this);
    this.addWindowListener(this);
    this.pack();
    Dimension dim = getToolkit().getScreenSize();
    setLocation(
      (dim.width - getSize().width) / 2, 
      (dim.height - getSize().height) / 2);
    show();

  }

  /**
   * Handles button actions.
   */
  public void actionPerformed(ActionEvent ae) {

    if (ae.getSource() == viewDependenciesButton) {

      // Empty or delimiter-only text gives a zero-length array.
      StringTokenizer stk = new StringTokenizer(
        startingPoints.getText(), " \r\n\t,;", false);
      String [] startClasses = new String[stk.countTokens()];
      for (int c = 0; c < startClasses.length; c++) {
        startClasses[c] = stk.nextToken();
      }
      stk = new StringTokenizer(
        excludeText.getText(), " \r\n\t,;", false);
      String[] exclude = new String[stk.countTokens()];
      for (int c = 0; c < exclude.length; c++) {
        exclude[c] = stk.nextToken();
      }
      ClassDependencyFinder cdf = 
        new ClassDependencyFinder(startClasses, exclude);
      // The tree is refreshed from the finder's class list each time the button is pressed.
      dependencyTree.setClassNames(cdf.getClassNames());

    }

    if (ae.getSource() == buildJarButton) {
      // The dialog stays open when the build failed, so the user can correct the input.
      if (buildJarFile()) this.dispose();
    }

  }

  /**
   * Recomputes dependencies from the current text instead of reusing the tree, so edits made after
   * viewing are included. Any exception during writing is printed and shown in a message box, and
   * the method returns false; it returns true once the jar is written.
   */
  public boolean buildJarFile() {

    StringTokenizer stk = new StringTokenizer(
      startingPoints.getText(), " \r\n\t,;", false);
    String [] startClasses = new String[stk.countTokens()];
    for (int c = 0; c < startClasses.length; c++) {
      startClasses[c] = stk.nextToken();
    }
    stk = new StringTokenizer(
      excludeText.getText(), " \r\n\t,;", false);
    String[] exclude = new String[stk.countTokens()];
    for (int c = 0; c < exclude.length; c++) {
      exclude[c] = stk.nextToken();
    }
    ClassDependencyFinder cdf = 
      new ClassDependencyFinder(startClasses, exclude);
    String[] classes = cdf.getClassNames();
    FileOutputStream fileOut = null;
    InputStream classIn = null;

    try {

      System.out.println("");
      System.out.println("Building " + jarNameField.getValue() + "...");
      // The jar is written into the IDE directory, and FileOutputStream replaces any existing file
      // of that name.
      File outFile = new File(IdeGatewayHolder.getDir(), jarNameField.getValue());
      fileOut = new FileOutputStream(outFile);
      ZipOutputStream classFilesOut = new ZipOutputStream(fileOut);
      // One compression method, chosen by the checkbox, applies to every entry.
      classFilesOut.setMethod(compressCheckBox.isChecked() ?
        ZipOutputStream.DEFLATED : ZipEntry.STORED);
      
      CRC32 crc = new CRC32();
      int i;
      byte[] data = new byte[1024];

      for (int c = 0; c < classes.length; c++) {

        classIn = cdf.getClassStream(classes[c]);
        crc.reset();
        // Turns the class name into a path inside the jar; for example, "com.foo.App" becomes
        // "com/foo/App.class".
        ZipEntry ze = new ZipEntry(
          classes[c].replace('.', '/') + ".class");

        // Read the class bytes first, computing the CRC as we go: a stored entry needs its size
        // and CRC in its header, which putNextEntry writes.
        ByteArrayOutputStream classBytes = new ByteArrayOutputStream();
        while (true) {
          i = classIn.read(data, 0, 1024);
          // read returns -1 at end of stream, which ends the copy.
          if (i < 1) { break; }
          classBytes.write(data, 0, i);
          crc.update(data, 0, i);
        }
        ze.setSize(classBytes.size());
        ze.setCrc(crc.getValue());
        classFilesOut.putNextEntry(ze);
        classBytes.writeTo(classFilesOut);
        classFilesOut.closeEntry();

        classIn.close();

      } 
      // finish writes the zip directory; the file stream is then closed on its own.
      classFilesOut.finish();
      fileOut.close();
      System.out.println("Finished building " + jarNameField.getValue());
      return true;

    } 
    catch (Exception x) {
      x.printStackTrace();
      try {
        if (classIn != null) classIn.close();
        if (fileOut != null) fileOut.close();
      }
      catch (IOException closeError) { }
      new MessageBox((Frame) getOwner(), "Jar Builder",
        "Could not build " + jarNameField.getValue() + ": " + x, new String[] { "result", " OK " });
      return false;
    }

  }

  public Insets getInsets() {
    Insets i = super.getInsets();
    // Adds a 20-pixel margin on every side on top of the frame's own insets.
    i.set(i.top + 20, i.left + 20, i.bottom + 20, i.right + 20);
    return i;
  }

  public void windowActivated(WindowEvent e) {}
  public void windowClosed(WindowEvent e) {}
  /**
   * Closing the window disposes the dialog without building anything.
   */
  public void windowClosing(WindowEvent e) { this.dispose(); }
  public void windowDeactivated(WindowEvent e) {}
  public void windowDeiconified(WindowEvent e) {}
  public void windowIconified(WindowEvent e) {}
  public void windowOpened(WindowEvent e) {}

}
