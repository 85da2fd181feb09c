/*
 * The IDE's main window. It installs the gateway through which the rest of the program reaches
 * the IDE, holds the open workspace (its folder, class path and groups of source files), runs
 * programs from that class path, and opens the Jar Builder and the Code Sourcerer, whose
 * snippets land in the code area. A workspace is a folder: its class path is the folder and the
 * jar and zip files in it and in its lib folder, and each of its folders that holds Java files
 * is a group. With an argument, that folder is opened as the workspace.
 */
package datarep.ide;

import datarep.DefaultIdeGateway;
import datarep.IdeGatewayHolder;
import datarep.classact.ClassPathLoader;
import datarep.classact.JarBuilderDialog;
import datarep.common.MessageBox;
import datarep.lawt.ActionButton;
import datarep.lawt.BaseDialog;
import datarep.lawt.BaseFrame;
import datarep.lawt.JarNameField;
import datarep.lawt.MessageLabel;
import datarep.simplicity.SourceContext;
import datarep.sourcerer.CodeSourcerer;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Vector;

public class MainIde extends BaseFrame implements ActionListener {

  public static MainIde instance;
  public static ProgramSettings settings;

  public String dir;
  public Vector classPath = new Vector();
  public Vector groups = new Vector();

  private Vector sourceFiles = new Vector();
  List fileList = new List(20, false);
  TextArea codeArea = new TextArea("", 20, 60);
  private MessageLabel workspaceLabel = new MessageLabel("");
  Window programWindow;
  private String lastClassName = "";

  public MainIde(String[] args) throws IOException {
    super("Simplicity for Java");
    instance = this;
    settings = ProgramSettings.load();
    IdeGatewayHolder.setGateway(new DefaultIdeGateway());
    dir = new File(System.getProperty("user.dir")).getCanonicalPath();

    MenuBar bar = new MenuBar();
    bar.add(menu("Workspace", new String[] { "New Workspace...", "Open Workspace...", "Run Program...", "Exit" }));
    bar.add(menu("Tools", new String[] { "Jar Builder...", "Code Sourcerer..." }));
    setMenuBar(bar);
    add("North", workspaceLabel);
    add("West", fileList);
    add("Center", codeArea);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    if (args.length > 0) openWorkspace(new File(args[0]));
    else showWorkspace();
    setSize(820, 560);
    setVisible(true);
  }

  private Menu menu(String title, String[] items) {
    Menu menu = new Menu(title);
    for (int i = 0; i < items.length; i++) {
      MenuItem item = new MenuItem(items[i]);
      item.addActionListener(this);
      menu.add(item);
    }
    return menu;
  }

  public MainIde getIDE() {
    return this;
  }

  public static String getGroupName(Group group) {
    return group.name;
  }

  /**
   * The file's path under the workspace folder, with '/' between names; a file outside the
   * workspace keeps its full path.
   */
  public String getRelativeName(File sourceFile) {
    String path = sourceFile.getAbsolutePath();
    String prefix = dir + File.separator;
    if (path.startsWith(prefix)) path = path.substring(prefix.length());
    return path.replace(File.separatorChar, '/');
  }

  /**
   * The class that a source file of the workspace holds: its relative name, without .java,
   * with '.' between names.
   */
  public String getDisplayName(File sourceFile) {
    String name = getRelativeName(sourceFile);
    if (name.endsWith(".java")) name = name.substring(0, name.length() - 5);
    return name.replace('/', '.');
  }

  /**
   * A new loader over the class path, so that each run sees the classes as they are now.
   */
  public ClassPathLoader getProgramClassLoader() {
    ClassPathLoader loader = new ClassPathLoader();
    for (int i = 0; i < classPath.size(); i++) loader.addSource((String) classPath.elementAt(i));
    return loader;
  }

  // ---- workspaces

  public void openWorkspace() {
    String[] answer = ask("Open Workspace", new String[] { "Workspace folder" }, new String[] { dir });
    if (answer == null) return;
    try {
      openWorkspace(new File(answer[0]));
    }
    catch (IOException x) {
      tell(x.getMessage());
    }
  }

  public void openWorkspace(File folder) throws IOException {
    if (!folder.isDirectory()) throw new IOException("No such folder: " + folder);
    dir = folder.getCanonicalPath();
    classPath.removeAllElements();
    classPath.addElement(dir);
    addArchives(new File(dir));
    addArchives(new File(dir, "lib"));
    groups.removeAllElements();
    addGroups(new File(dir));
    showWorkspace();
  }

  private void addArchives(File folder) {
    String[] names = folder.list();
    if (names == null) return;
    Arrays.sort(names);
    for (int i = 0; i < names.length; i++) {
      String lower = names[i].toLowerCase();
      if (lower.endsWith(".jar") || lower.endsWith(".zip")) classPath.addElement(new File(folder, names[i]).getPath());
    }
  }

  private void addGroups(File folder) {
    Group group = new Group(folder.getPath().equals(dir) ? folder.getName() : getRelativeName(folder), folder);
    if (!group.getFiles().isEmpty()) groups.addElement(group);
    File[] children = folder.listFiles();
    if (children == null) return;
    Arrays.sort(children);
    for (int i = 0; i < children.length; i++) {
      if (children[i].isDirectory()) addGroups(children[i]);
    }
  }

  private void showWorkspace() {
    workspaceLabel.setText("Workspace: " + dir);
    fileList.removeAll();
    sourceFiles.removeAllElements();
    for (int i = 0; i < groups.size(); i++) {
      Vector files = ((Group) groups.elementAt(i)).getFiles();
      for (int j = 0; j < files.size(); j++) {
        sourceFiles.addElement(files.elementAt(j));
        fileList.add(getDisplayName((File) files.elementAt(j)));
      }
    }
  }

  public void newWorkspace() {
    String[] answer = ask("New Workspace", new String[] { "New workspace folder" },
      new String[] { new File(dir, "NewWorkspace").getPath() });
    if (answer == null) return;
    try {
      newWorkspace(new File(answer[0]));
    }
    catch (IOException x) {
      tell(x.getMessage());
    }
  }

  /**
   * Makes the folder with its Images and Sounds folders, and opens it.
   */
  public void newWorkspace(File folder) throws IOException {
    new File(folder, "Images").mkdirs();
    new File(folder, "Sounds").mkdirs();
    openWorkspace(folder);
  }

  // ---- running programs

  public void runProgram() {
    String path = "";
    for (int i = 0; i < classPath.size(); i++) path += (i > 0 ? File.pathSeparator : "") + classPath.elementAt(i);
    String[] answer = ask("Run Program", new String[] { "Class path", "Class to run" },
      new String[] { path, lastClassName });
    if (answer == null) return;
    classPath.removeAllElements();
    String[] entries = answer[0].split(File.pathSeparator);
    for (int i = 0; i < entries.length; i++) {
      if (entries[i].trim().length() > 0) classPath.addElement(entries[i].trim());
    }
    try {
      runClass(answer[1].trim());
    }
    catch (InvocationTargetException x) {
      tell(x.getCause().toString());
    }
    catch (Exception x) {
      tell(x.toString());
    }
  }

  /**
   * Loads the class through the program class loader and runs its main method. A window that
   * the program opens becomes the form the Code Sourcerer writes for.
   */
  public void runClass(String className) throws Exception {
    Vector before = new Vector(Arrays.asList(Window.getWindows()));
    Class c = getProgramClassLoader().loadClass(className);
    lastClassName = className;
    c.getMethod("main", new Class[] { String[].class }).invoke(null, new Object[] { new String[0] });
    Window[] now = Window.getWindows();
    for (int i = 0; i < now.length; i++) {
      if (!before.contains(now[i]) && now[i].isShowing()) programWindow = now[i];
    }
  }

  /**
   * The form of the program run last, while its window is open, or else an empty new form.
   */
  public SourceContext getSourceContext() {
    if (programWindow != null && programWindow.isDisplayable()) return new SourceContext(programWindow);
    return new SourceContext(new Frame("New form"));
  }

  // ---- commands

  public void actionPerformed(ActionEvent e) {
    String command = e.getActionCommand();
    if (command.equals("New Workspace...")) newWorkspace();
    else if (command.equals("Open Workspace...")) openWorkspace();
    else if (command.equals("Run Program...")) runProgram();
    else if (command.equals("Exit")) System.exit(0);
    else if (command.equals("Jar Builder...")) {
      int i = fileList.getSelectedIndex();
      new JarBuilderDialog(this, i >= 0 ? fileList.getItem(i) : lastClassName);
    }
    else if (command.equals("Code Sourcerer...")) {
      new CodeSourcerer(this, getSourceContext(), codeArea).setVisible(true);
    }
  }

  private void tell(String message) {
    new MessageBox(this, "Simplicity for Java", message, new String[] { "result", " OK " });
  }

  /**
   * Asks for a value for each prompt in a modal dialog; null when it is cancelled.
   */
  private String[] ask(String title, String[] prompts, String[] values) {
    final BaseDialog dialog = new BaseDialog(this, title, true);
    Panel fields = new Panel(new GridLayout(prompts.length * 2, 1, 0, 2));
    final JarNameField[] inputs = new JarNameField[prompts.length];
    for (int i = 0; i < prompts.length; i++) {
      inputs[i] = new JarNameField(values[i], 50);
      fields.add(new MessageLabel(prompts[i]));
      fields.add(inputs[i]);
    }
    final boolean[] ok = { false };
    ActionButton okButton = new ActionButton("OK");
    ActionButton cancelButton = new ActionButton("Cancel");
    okButton.addListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ok[0] = true;
        dialog.dispose();
      }
    });
    cancelButton.addListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dialog.dispose();
      }
    });
    dialog.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        dialog.dispose();
      }
    });
    Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(okButton);
    buttons.add(cancelButton);
    dialog.add("Center", fields);
    dialog.add("South", buttons);
    dialog.pack();
    dialog.setLocationRelativeTo(this);
    dialog.setVisible(true);
    if (!ok[0]) return null;
    String[] answer = new String[prompts.length];
    for (int i = 0; i < prompts.length; i++) answer[i] = inputs[i].getValue();
    return answer;
  }

}
