/*
 * Edits a table source and the criteria its rows must meet. The top row names the connection
 * variable, the table and its columns; below, each criterion row compares a column with a typed
 * value. The criteria make a condition with a '?' for each value, so values never enter the SQL
 * text. The listener hears of every edit.
 */
package datarep.sourcerer;

import datarep.lawt.ChoiceBox;
import datarep.lawt.InputField;
import datarep.lawt.JarNameField;
import datarep.lawt.MessageLabel;
import datarep.lawt.OptionChoice;
import datarep.lawt.TypedField;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

public class CriteriaEditor extends Panel implements TextListener, ItemListener {

  static final String NO_COLUMN = "(no column)";
  static final String[] OPERATORS = { "=", "<>", "<", ">", "<=", ">=", "LIKE" };
  static final int ROWS = 3;

  private TableSource tableSource;
  private ColumnSet columnSet;
  private ActionListener listener;

  InputField connectionField = new InputField(TypedField.IDENTIFIER, "connection", 12);
  InputField tableField = new InputField(TypedField.IDENTIFIER, "", 12);
  JarNameField columnsField = new JarNameField("", 24);
  ChoiceBox[] columnChoices = new ChoiceBox[ROWS];
  ChoiceBox[] operatorChoices = new ChoiceBox[ROWS];
  JarNameField[] valueFields = new JarNameField[ROWS];

  public CriteriaEditor(TableSource tableSource, ColumnSet columnSet, ActionListener listener) {
    super(new GridLayout(ROWS + 1, 1, 0, 2));
    this.tableSource = tableSource;
    this.columnSet = columnSet;
    this.listener = listener;
    Panel top = new Panel(new FlowLayout(FlowLayout.LEFT, 4, 0));
    top.add(new MessageLabel("Connection"));
    top.add(connectionField);
    top.add(new MessageLabel("Table"));
    top.add(tableField);
    top.add(new MessageLabel("Columns"));
    top.add(columnsField);
    add(top);
    connectionField.addTextListener(this);
    tableField.addTextListener(this);
    columnsField.addTextListener(this);
    for (int i = 0; i < ROWS; i++) {
      Panel row = new Panel(new FlowLayout(FlowLayout.LEFT, 4, 0));
      columnChoices[i] = new ChoiceBox();
      operatorChoices[i] = new OptionChoice(OPERATORS);
      valueFields[i] = new JarNameField("", 16);
      row.add(columnChoices[i]);
      row.add(operatorChoices[i]);
      row.add(valueFields[i]);
      add(row);
      columnChoices[i].addItemListener(this);
      operatorChoices[i].addItemListener(this);
      valueFields[i].addTextListener(this);
    }
    fillColumns();
  }

  /**
   * Refills each column list from the column set, keeping a chosen column that is still there.
   */
  private void fillColumns() {
    for (int i = 0; i < ROWS; i++) {
      String chosen = columnChoices[i].getSelectedText();
      columnChoices[i].removeAll();
      columnChoices[i].appendItem(NO_COLUMN);
      for (int j = 0; j < columnSet.size(); j++) columnChoices[i].appendItem((String) columnSet.elementAt(j));
      if (columnSet.contains(chosen)) columnChoices[i].select(chosen);
    }
  }

  /**
   * The criteria rows with a column chosen, joined by AND, each with '?' for its value.
   */
  public String getCondition() {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < ROWS; i++) {
      if (columnChoices[i].getSelectedIndex() <= 0) continue;
      if (sb.length() > 0) sb.append(" AND ");
      sb.append(columnChoices[i].getSelectedText()).append(' ')
        .append(operatorChoices[i].getSelectedText()).append(" ?");
    }
    return sb.toString();
  }

  /**
   * The typed values of the rows with a column chosen, in the order of their '?'.
   */
  public Vector getValues() {
    Vector values = new Vector();
    for (int i = 0; i < ROWS; i++) {
      if (columnChoices[i].getSelectedIndex() > 0) values.addElement(valueFields[i].getValue());
    }
    return values;
  }

  public void textValueChanged(TextEvent e) {
    if (e.getSource() == columnsField) {
      columnSet.setNames(columnsField.getValue());
      fillColumns();
    }
    changed();
  }

  public void itemStateChanged(ItemEvent e) {
    changed();
  }

  private void changed() {
    if (!connectionField.getValue().equals(tableSource.getConnection())
      || !tableField.getValue().equals(tableSource.getTable())) {
      tableSource.setTable(connectionField.getValue(), tableField.getValue());
    }
    listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "criteria"));
  }

}
