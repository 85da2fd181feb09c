/*
 * One step of a Code Sourcerer wizard: a panel of rows that asks a few questions, tells whether
 * its input is complete, writes its part of the snippet into a CodeBuilder and, unless it is the
 * last step, names the step that follows.
 *
 * The steps were written against several names of this one API, and each name leads to the one
 * body here: the context arrives as EditContext, AppModel, Project or SourceContext and is kept in
 * context, project and model; optionGroup, checkboxGroup, choices and choiceGroup are one group.
 * A step turns its input off by clearing okEnabled, canMoveToNext, ready or complete, and tells
 * of a change through updateValidity, notifyChanged, updateState or checkComplete. The host calls
 * generateCode, isStatement and nextStep; each passes on to the next name of the same method
 * (generateCode, appendCode, applyTo; isStatement, needsInput, isLeaf, isReady; nextStep,
 * createNext, nextPanel), so the name a step overrides is the one that answers.
 */
package datarep.sourcerer;

import datarep.common.Spacer;
import datarep.lawt.OptionGroup;
import datarep.simplicity.EditContext;
import datarep.simplicity.SourceContext;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

public class SourceStep extends Panel {

  protected SourceContext context;
  protected SourceContext project;
  protected SourceContext model;

  protected OptionGroup optionGroup = new OptionGroup();
  protected OptionGroup checkboxGroup = optionGroup;
  protected OptionGroup choices = optionGroup;
  protected OptionGroup choiceGroup = optionGroup;

  protected boolean okEnabled = true;
  protected boolean canMoveToNext = true;
  protected boolean ready = true;
  protected boolean complete = true;

  private Runnable changeListener;
  private int row = 0;

  /**
   * Every context the IDE builds is a SourceContext, the one class of the context's names that is
   * not abstract.
   */
  public SourceStep(EditContext context) {
    this.context = this.project = this.model = (SourceContext) context;
    setLayout(new GridBagLayout());
  }

  // ---- layout: one component or a pair a row

  public void addRow(Component c) {
    addRow(c, 0);
  }

  public void addRow(Component c, int indent) {
    GridBagConstraints gbc = constraints(0, indent);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    add(c, gbc);
    row++;
  }

  public void addRow(Component first, int firstIndent, Component second, int secondIndent) {
    add(first, constraints(0, firstIndent));
    add(second, constraints(1, secondIndent));
    row++;
  }

  public void addRow(Component first, Component second) {
    addPair(first, second);
  }

  public void addPair(Component first, Component second) {
    addRow(first, 0, second, 8);
  }

  public void addSpacer() {
    addRow(new Spacer(1, 6));
  }

  public void addBreak() {
    addSpacer();
  }

  public void addGap() {
    addSpacer();
  }

  public void addComponent(Component c) {
    addRow(c);
  }

  public void addItem(Component c) {
    addRow(c);
  }

  public void addAligned(Component c) {
    addRow(c);
  }

  public void addLabelRow(Component c) {
    addRow(c);
  }

  private GridBagConstraints constraints(int column, int indent) {
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = column;
    gbc.gridy = row;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(1, indent, 1, 0);
    return gbc;
  }

  // ---- completeness

  /**
   * True while none of the step's flags holds its input back.
   */
  public boolean isComplete() {
    return okEnabled && canMoveToNext && ready && complete;
  }

  public void setChangeListener(Runnable listener) {
    changeListener = listener;
  }

  private void fireChanged() {
    if (changeListener != null) changeListener.run();
  }

  public void updateValidity() {
    fireChanged();
  }

  public void notifyChanged() {
    fireChanged();
  }

  public void updateState() {
    fireChanged();
  }

  public void checkComplete() {
    fireChanged();
  }

  // ---- code

  public void generateCode(CodeBuilder code) {
    appendCode(code);
  }

  public void appendCode(CodeBuilder code) {
    applyTo(code);
  }

  public void applyTo(CodeBuilder code) {
  }

  /**
   * The text as it stands inside a Java string literal: backslashes, double quotes and carriage
   * returns escaped.
   */
  protected static String escape(String s) {
    return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r");
  }

  // ---- the step that follows

  /**
   * True when the wizard ends with this step.
   */
  public boolean isStatement() {
    return needsInput();
  }

  public boolean needsInput() {
    return isLeaf();
  }

  public boolean isLeaf() {
    return isReady();
  }

  public boolean isReady() {
    return true;
  }

  /**
   * The step that follows this one, or null.
   */
  public SourceStep nextStep() {
    return createNext();
  }

  public SourceStep createNext() {
    return nextPanel();
  }

  public SourceStep nextPanel() {
    return null;
  }

}
