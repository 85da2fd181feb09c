/*
 * Turns the inherited three-way choice into a String-valued Java expression stored in $cb.value.
 * The choices are a quoted literal from the text field, a getter call on a selected GUI part, or
 * the user's expression wrapped in String.valueOf. The checkbox group holds one selection, so at
 * most one branch runs; with none of the three selected the value is the empty string. The step is
 * not a statement on its own and hands off to a ConversionStep.
 */
package datarep.sourcerer;

import datarep.common.GroupBoxPanel;
import datarep.common.ImageButton;
import datarep.common.WrapLabel;
import datarep.intelligence.PartDescriptor;
import datarep.lawt.CheckBox;
import datarep.simplicity.Project;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.TextComponent;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

/**
* A ValueExpressionStep builds a value expression from some text,
* a part from the gui or an expression.
*/

public class ValueExpressionStep extends ChoiceSourceStep {
	// constructor
	public ValueExpressionStep( Project $project ) {
		super( $project );
	}

	public void generateCode( CodeBuilder $cb ) {
		CheckBox method = checkboxGroup.getSelected();
		String valueExpression = "";

		// user wants to send a String
		if ( method == textOption ) {
			String theText = textField.getValue();
			// escape double quotes
			if ( theText.indexOf( "\"" ) > -1 ) {
				// begin searching for quotes at index 0 of the line string
				int startPosition = 0;
				int index = 0;

				// while there are still double quotes left to process..
				while ( index > -1 ) {
					// find the leftmost double quote in the theText string, starting at startPosition
					index = theText.indexOf( "\"", startPosition );
					// if the found quote has no slash before it...
					if ( index > 0 && theText.charAt( index - 1 ) != '\\' )
						// insert a slash to the left of it
						theText = theText.substring( 0, index ) + "\\" + theText.substring( index );
					else if ( index == 0 )	// if the found quote is the first character
						theText = "\\" + theText;
					// After an insertion the search resumes on the moved quote, which its new
					// backslash makes it skip. He said "hi" becomes He said \"hi\" and is then
					// wrapped as "He said \"hi\"".
					startPosition = index + 1;
				}	// end of while
			}

			valueExpression = "\"" + theText  + "\"";
		}

		// user wants to send a the contents of another part
		if ( method == partOption ) {
			String theText = partList.getSelection();

			// The form's own entry stands for the current object, so its name is replaced with
			// this before the lookup.
			if ( project.parts.find( theText ) == firstPart )
				theText = "this";

			// look up the component of the part
			PartDescriptor box =
				(PartDescriptor) project.parts
					.find( theText ).getValue();
			// The runtime class of the component picks the accessor appended to the part name.
			// JPasswordField is a JTextComponent, so it is tested before the generic text test;
			// otherwise it would get getText instead of the new String copy of getPassword.
			Object boxComponent = box.getComponent();
			// if there is an icon button with a label
			if ( boxComponent instanceof ImageButton )
				theText += ".getLabel()";
			else if ( boxComponent instanceof Button || boxComponent instanceof java.awt.Checkbox )
				theText += ".getLabel()";
			else if ( boxComponent instanceof JPasswordField )
				theText = "new String(" + theText + ".getPassword())";
			// if the thePart is some kind of text area/field, get the text
			else if (
				boxComponent instanceof TextComponent
					|| boxComponent instanceof JTextComponent
			)
				theText += ".getText()";
			else if (
				boxComponent instanceof AbstractButton
					 || boxComponent instanceof JLabel
			)
				theText += ".getText()";
			else if (
				boxComponent instanceof Label
			)
				theText += ".getText()";
			else if (
				boxComponent instanceof WrapLabel
			)
				theText += ".getText()";
			else if (
				boxComponent instanceof GroupBoxPanel
			)
				theText += ".getText()";
			// if the thePart is a drop down list or a list - get the selected text
			else if (
				boxComponent instanceof Choice
					|| boxComponent instanceof List
			)
				// get the selected item
				theText += ".getSelectedItem()";
			else if ( boxComponent instanceof Frame || boxComponent instanceof Dialog )
				theText += ".getTitle()";
			else if (
				boxComponent instanceof JComboBox
			)
				// get the selected item
				theText += ".getSelectedItem().toString()";
			else if (
				boxComponent instanceof JList
			)
				// get the selected item
				theText += ".getSelectedValue().toString()";
			else if ( boxComponent instanceof JProgressBar )
				theText += ".getString()";
			// if the thePart is a tabbed pane - get the title text of the selected tab
			else if ( boxComponent instanceof JTabbedPane )
				theText += ".getTitleAt(" +
					theText +
					".getSelectedIndex())";

			// For a tabbed pane named tabs this gives tabs.getTitleAt(tabs.getSelectedIndex()); a
			// component matching none of the tests yields the bare part name.
			valueExpression = theText;
		}

		// user wants to send an abstract expression
		if ( method == expressionOption )
			valueExpression = "String.valueOf(" + expressionField.getValue() + ")";

		// Only the value is set here; no code, target or declaration is written.
		$cb.value = valueExpression;
	}

	public boolean isStatement() {
		return false;
	}

	// return a ConversionStep for the next step.
	public SourceStep nextStep() {
		// Goes with isStatement returning false: the expression needs a follow-up step, supplied
		// here as a ConversionStep on the same project.
		return new ConversionStep( project );
	}
}
