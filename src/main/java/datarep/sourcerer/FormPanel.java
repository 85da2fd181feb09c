/*
 * A step that works on rows of a database table. tableSource is the table, columnSet its
 * columns, criteriaEditor edits both and the criteria, shown in criteriaPanel, and filterSource
 * is the table's rows that meet the criteria. The step is complete once the connection and the
 * table are named. Its code selects the filtered rows, one parameter for each typed value, in
 * an updatable result set and walks through them.
 */
package datarep.sourcerer;

import datarep.simplicity.EditContext;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class FormPanel extends SourceStep implements ActionListener {

  protected TableSource tableSource;
  protected ColumnSet columnSet;
  protected TableSource filterSource = new TableSource();
  protected CriteriaEditor criteriaEditor;
  protected Panel criteriaPanel = new Panel(new BorderLayout());

  public FormPanel(EditContext context) {
    super(context);
    setLayout(new BorderLayout(0, 8));
    complete = false;
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() != filterSource) {
      filterSource.setFilter(tableSource, criteriaEditor.getCondition(), criteriaEditor.getValues());
      return;
    }
    complete = !filterSource.getConnection().equals("") && !filterSource.getTable().equals("");
    checkComplete();
  }

  public boolean isLeaf() {
    return true;
  }

  public void generateCode(CodeBuilder code) {
    String sql = "SELECT * FROM " + filterSource.getTable();
    if (!filterSource.getCondition().equals("")) sql += " WHERE " + filterSource.getCondition();
    code.code = "java.sql.PreparedStatement rowFilter = " + filterSource.getConnection()
      + ".prepareStatement(\n\t\"" + sql + "\",\n\t"
      + "java.sql.ResultSet.TYPE_FORWARD_ONLY, java.sql.ResultSet.CONCUR_UPDATABLE);\n";
    Vector values = filterSource.getValues();
    for (int i = 0; i < values.size(); i++) {
      code.code += "rowFilter.setString(" + (i + 1) + ", \"" + escape((String) values.elementAt(i)) + "\");\n";
    }
    code.code += "java.sql.ResultSet rows = rowFilter.executeQuery();\n"
      + "while ( rows.next() ) {\n"
      + "\t// change the current row with rows.updateString(...), then rows.updateRow();\n"
      + "}\n";
    code.exceptions.addElement("java.sql.SQLException");
  }

}
