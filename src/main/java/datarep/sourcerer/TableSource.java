/*
 * A table of a database as the generated code reaches it: the name of the program's
 * java.sql.Connection variable, the table's name and, for a filtered source, the condition rows
 * must meet with one '?' for each of its values. Listeners hear of each change.
 */
package datarep.sourcerer;

import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class TableSource {

  private String connection = "";
  private String table = "";
  private String condition = "";
  private Vector values = new Vector();
  private ActionListener listener;

  public void addListener(ActionListener l) {
    listener = AWTEventMulticaster.add(listener, l);
  }

  public void setTable(String connection, String table) {
    this.connection = connection;
    this.table = table;
    changed();
  }

  /**
   * Makes this source the rows of the other source's table that meet the condition.
   */
  public void setFilter(TableSource source, String condition, Vector values) {
    this.connection = source.getConnection();
    this.table = source.getTable();
    this.condition = condition;
    this.values = values;
    changed();
  }

  private void changed() {
    if (listener != null) listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "changed"));
  }

  public String getConnection() {
    return connection;
  }

  public String getTable() {
    return table;
  }

  public String getCondition() {
    return condition;
  }

  public Vector getValues() {
    return values;
  }

}
