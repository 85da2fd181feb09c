/*
 * Drives the row-modifying wizard on an empty form through a table, its columns and one criterion.
 * It then checks that the snippet keeps the typed value out of the query text and binds it as a
 * prepared-statement parameter instead.
 */
package datarep.sourcerer;

import static org.junit.Assert.*;

import java.awt.event.TextEvent;

import org.junit.Test;

public class RowFilterTest {

  @Test
  public void typedCriteriaBecomeParametersOfTheQuery() {
    SourcererHost host = new SourcererHost();
    RowFilterPanel step = (RowFilterPanel) host.start("Modify rows of a table");
    CriteriaEditor editor = step.criteriaEditor;
    assertFalse(host.advance());

    editor.tableField.setText("people");
    editor.columnsField.setText("name, age");
    // The event is fired by hand so the editor takes in the new column list before the choices
    // below select from it.
    editor.textValueChanged(new TextEvent(editor.columnsField, TextEvent.TEXT_VALUE_CHANGED));
    editor.columnChoices[0].select("name");
    editor.operatorChoices[0].select("LIKE");
    editor.valueFields[0].setText("O'Brien \"Jr\"");
    editor.textValueChanged(new TextEvent(editor.valueFields[0], TextEvent.TEXT_VALUE_CHANGED));
    assertTrue(host.advance());

    String code = host.out.getText();
    assertTrue(code, code.contains("\"SELECT * FROM people WHERE name LIKE ?\""));
    // A value holding an apostrophe and double quotes must come out as a Java literal with only
    // the double quotes escaped, bound as parameter 1 of the statement variable.
    assertTrue(code, code.contains("rowFilter.setString(1, \"O'Brien \\\"Jr\\\"\");"));
    assertTrue(code, code.contains("SQLException"));
    host.close();
  }
}
