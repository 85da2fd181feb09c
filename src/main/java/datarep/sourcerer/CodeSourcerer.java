/*
 * The Code Sourcerer: lists the wizards, shows the steps of the chosen one in turn with one
 * CodeBuilder, and at the end writes the snippet into the output text component. OK is enabled
 * only while the shown step reports its input complete; it is rechecked whenever the step tells
 * of a change. A wizard that acts on a part of the form takes it from the Part list.
 */
package datarep.sourcerer;

import datarep.lawt.ActionButton;
import datarep.lawt.BaseDialog;
import datarep.lawt.MessageLabel;
import datarep.simplicity.SourceContext;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * A dialog that is its own listener for the wizard list and for both buttons; step, builder and
 * result hold the state of the run in progress, and startWizard and advance are the only places
 * that change it.
 */
public class CodeSourcerer extends BaseDialog implements ActionListener, ItemListener {

  /**
   * title is both the list entry and the key startWizard looks up; first builds a fresh first step
   * from the context on each start; seed, if set, presets fields of the new builder before that
   * step is shown.
   */
  private static class Wizard {
    String title;
    Function<SourceContext, SourceStep> first;
    Consumer<CodeBuilder> seed;
  }

  private SourceContext context;
  private TextComponent output;
  /**
   * Holds Wizard objects in the order addWizards registers them, and the list shows their titles
   * in that same order.
   */
  private Vector wizards = new Vector();
  /**
   * Twenty visible rows; false allows only one title to be selected at a time.
   */
  private List wizardList = new List(20, false);
  private ComponentChooser partChooser;
  private Panel stepHolder = new Panel(new BorderLayout());
  ActionButton okButton = new ActionButton("OK");
  private ActionButton closeButton = new ActionButton("Close");
  /**
   * The step on show, or null before any wizard is chosen and after the last step of a run.
   */
  private SourceStep step;
  /**
   * A new builder for each start, so code from an earlier or abandoned run never reaches the next
   * snippet.
   */
  private CodeBuilder builder;
  /**
   * The last finished snippet; stays null until a run ends and keeps its value when a new run
   * starts.
   */
  private String result;

  public CodeSourcerer(Frame owner, SourceContext context, TextComponent output) {
    // false makes the dialog non-modal, so the owner frame stays usable while it is open.
    super(owner, "Code Sourcerer", false);
    this.context = context;
    this.output = output;
    // The part list is read from the context once, here, so it shows the parts as they stand when
    // the dialog is built.
    partChooser = new ComponentChooser(context);
    addWizards();
    // Must come after addWizards, which fills the vector these titles are taken from.
    for (int i = 0; i < wizards.size(); i++) wizardList.add(((Wizard) wizards.elementAt(i)).title);
    wizardList.addItemListener(this);

    Panel partRow = new Panel(new FlowLayout(FlowLayout.LEFT));
    partRow.add(new MessageLabel("Part:"));
    partRow.add(partChooser);
    // A step taller than the dialog can be scrolled rather than cut off.
    ScrollPane scroller = new ScrollPane();
    scroller.add(stepHolder);
    Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(okButton);
    buttons.add(closeButton);
    okButton.addListener(this);
    closeButton.addListener(this);
    // No step is shown until a title is chosen, so OK stays off until showStep finds a complete
    // step.
    okButton.setEnabled(false);
    add("North", partRow);
    add("West", wizardList);
    add("Center", scroller);
    add("South", buttons);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        dispose();
      }
    });
    setSize(760, 520);
  }

  /**
   * Registering a title twice keeps both entries, but startWizard only ever finds the first of
   * them.
   */
  private void wizard(String title, Function<SourceContext, SourceStep> first, Consumer<CodeBuilder> seed) {
    Wizard w = new Wizard();
    w.title = title;
    w.first = first;
    w.seed = seed;
    wizards.addElement(w);
  }

  private void wizard(String title, Function<SourceContext, SourceStep> first) {
    wizard(title, first, null);
  }

  /**
   * The list shows the wizards in this order. A seed lambda runs on every start of its wizard, not
   * just once.
   */
  private void addWizards() {
    wizard("Create a File object", c -> new FileConstructorPage(c));
    wizard("Choose a file with a FileDialog", c -> new FileDialogPage(c));
    wizard("Does a file exist?", c -> new FileExistsPage(c));
    wizard("Is a File a file?", c -> new FileIsFilePage(c));
    wizard("Is a File a directory?", c -> new FileIsDirectoryPage(c));
    wizard("Can a file be read?", c -> new FileCanReadPage(c));
    wizard("Can a file be written?", c -> new FileCanWritePage(c));
    wizard("Copy a file", c -> new FileCopyPage(c));
    wizard("Rename a file", c -> new FileRenamePage(c));
    wizard("Delete a file", c -> new FileDeletePage(c));
    wizard("Get an applet parameter", c -> new AppletParameterPage(c));
    wizard("Show a document in the browser", c -> new ShowDocumentPage(c));
    wizard("Load an audio clip", c -> new AudioPage(c));
    wizard("Play an audio clip", c -> new AudioPlayPage(c));
    wizard("Loop an audio clip", c -> new AudioLoopPage(c));
    wizard("Stop an audio clip", c -> new AudioStopPage(c));
    wizard("Load an image", c -> new ImagePage(c));
    wizard("Get an Image from a filename...", c -> new ImageFileStep(c));
    wizard("Get an Image from a URL...", c -> new ImageUrlStep(c));
    wizard("Get an Image of the workspace", c -> new ImagePanel(c), b -> {
      b.creationPrefix = "Image image = ";
      b.target = "getToolkit()";
      b.callName = "getImage";
    });
    // The seed runs in startWizard, so the target is the part chosen when the wizard starts; with
    // the form or no part chosen it is this.
    wizard("Set a property of a part", c -> new ComponentPropertyPanel(c),
      b -> b.target = partChooser.getComponentExpression());
    wizard("Print a part", c -> new PrintJobPanel(c));
    wizard("Modify rows of a table", c -> new RowFilterPanel(c, new TableSource(), new ColumnSet()));
    wizard("Create a TextPrinter", c -> new TextPrinterCreatorPanel(c));
    wizard("Set the TextPrinter's margins", c -> new SetMarginsPage(c));
    wizard("Set the TextPrinter's color", c -> new TextPrinterColorPanel(c));
    wizard("Set the TextPrinter's font", c -> new TextPrinterFontPanel(c));
    wizard("Set the TextPrinter's tab stops", c -> new TextPrinterTabPanel(c));
    wizard("Set the TextPrinter's word wrap", c -> new TextPrinterWordWrapPanel(c));
    wizard("Show a message box", c -> new MessageBoxStep(c, new String[] { "OK" }));
    wizard("Ask a Yes/No question", c -> new MessageBoxStep(c, new String[] { "Yes", "No" }));
    wizard("Show a message box with your own buttons", c -> new MessageBoxStep(c, null));
    wizard("Send an email", c -> new EmailStep(c));
    wizard("Get a system property", c -> new SystemPropertyStep(c));
    wizard("Convert text to a number", c -> new ValueExpressionStep(c));
    wizard("Convert a variable to a String", c -> new StringConversionStep(c));
    wizard("Create a server", c -> new ServerStep(c));
    wizard("Close a server", c -> new ServerCloseStep(c));
    wizard("Connect a socket", c -> new SocketConnectPanel(c));
    wizard("Write to a socket", c -> new SocketWriteStep(c));
    // The seed fills code, target, methodName and exceptions before the first step writes
    // anything, so IOException is on the list from the start.
    wizard("Read from a socket", c -> new SocketReadStep(c), b -> {
      b.code = "BufferedReader in = new BufferedReader(new InputStreamReader(";
      b.target = "in";
      b.methodName = "readLine";
      b.exceptions.addElement("IOException");
    });
    wizard("Close a socket", c -> new SocketCloseStep(c));
    wizard("Set up a UDP socket", c -> new UdpSocketCreatorPanel(c), b -> {
      b.callName = "DatagramPacket";
      b.args.addElement("new byte[1024]");
      b.args.addElement("1024");
    });
    wizard("Receive UDP data", c -> new UdpReceivePanel(c));
    wizard("Send UDP data", c -> new UdpSendPanel(c));
    wizard("Reply to UDP data", c -> new UdpReplyPanel(c));
  }

  /**
   * Starts the wizard of that title afresh with its first step.
   */
  public void startWizard(String title) {
    // Looks at the titles in order and starts the first one that matches.
    for (int i = 0; i < wizards.size(); i++) {
      Wizard w = (Wizard) wizards.elementAt(i);
      if (!w.title.equals(title)) continue;
      builder = new CodeBuilder();
      if (w.seed != null) w.seed.accept(builder);
      showStep(w.first.apply(context));
      return;
    }
    // A title that matches none, null included, ends up here.
    throw new IllegalArgumentException("No wizard named " + title);
  }

  public SourceStep getStep() {
    return step;
  }

  public String getResult() {
    return result;
  }

  private void showStep(SourceStep next) {
    step = next;
    stepHolder.removeAll();
    if (step != null) {
      // The lambda reads the field step, not this step, so a change fired by an earlier step still
      // sets OK from whichever step is on show.
      step.setChangeListener(() -> okButton.setEnabled(step != null && step.isComplete()));
      stepHolder.add("North", step);
    }
    // Checked at once as well, because the change listener only runs when the step reports a
    // change; a null step leaves OK disabled.
    okButton.setEnabled(step != null && step.isComplete());
    // validate lays out the newly added step; the repaint clears what the removed step left on
    // screen.
    validate();
    stepHolder.repaint();
  }

  /**
   * What OK does: refused while the step is incomplete; else the step writes its code and the
   * next step is shown, or, after the last step, the snippet is put into the output.
   */
  public boolean advance() {
    // An incomplete or missing step leaves everything as it was and reports false.
    if (step == null || !step.isComplete()) return false;
    // Every step writes into the one builder in turn, so the snippet collects the code of all
    // steps of the run.
    step.generateCode(builder);
    // isStatement ends the run without asking nextStep. In SourceStep it falls through to isReady,
    // which is true, so a step that overrides none of that chain ends the wizard.
    SourceStep next = step.isStatement() ? null : step.nextStep();
    if (next == null) {
      // With no output component the snippet is kept only in result, where getResult returns it.
      result = builder.build();
      if (output != null) output.setText(result);
    }
    // A null step clears the panel and turns OK off until a wizard is started again.
    showStep(next);
    return true;
  }

  public void itemStateChanged(ItemEvent e) {
    // Any change of selection restarts the wizard under the selected title, dropping the run in
    // progress.
    startWizard(wizardList.getSelectedItem());
  }

  public void actionPerformed(ActionEvent e) {
    // The two checks are separate; the source is compared by identity with each button.
    if (e.getSource() == okButton) advance();
    if (e.getSource() == closeButton) dispose();
  }

}
