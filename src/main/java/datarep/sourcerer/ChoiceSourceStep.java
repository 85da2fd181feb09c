/*
 * Builds a step that supplies one String-valued argument to a CodeBuilder from one of three
 * sources: literal text, the text of another part on the form, or an arbitrary expression. The
 * constructor scans the context's parts and lists only those whose type has a known text accessor.
 * applyTo then maps the selected part's type to that accessor, so the two instanceof lists must be
 * kept in step. All three options share the inherited optionGroup, and applyTo adds one argument
 * for whichever option is checked.
 */
package datarep.sourcerer;

import datarep.common.GroupBoxPanel;
import datarep.common.ImageButton;
import datarep.common.WrapLabel;
import datarep.intelligence.PartModel;
import datarep.lawt.CheckBox;
import datarep.lawt.ChoiceBox;
import datarep.lawt.JarNameField;
import datarep.lawt.MessageLabel;
import datarep.simplicity.EditContext;
import datarep.simplicity.PartEntry;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.TextComponent;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

/*		ChoiceSourceStep.java		*/

public class ChoiceSourceStep extends SourceStep
{
	//
	// Constructors
	//
	
	public ChoiceSourceStep( EditContext context )
	{
		// Delegates with an empty label and value, which selects the generic prompt and leaves the
		// text field empty.
		this( context, "", "" );
	}
	
	public ChoiceSourceStep( EditContext context, String labelString )
	{
		this( context, labelString, "" );
	}
	
	public ChoiceSourceStep( EditContext context, String labelString, String initialValue )
	{
		super( context );
		
		firstPart = context.parts.elementAt( 0 );
		// Created here rather than in a field initializer, so it joins optionGroup after
		// textOption and expressionOption, whose initializers run before this constructor body.
		partOption = new CheckBox( "Another part", super.optionGroup, false );
		
		// populate our part list with the names of all text-generating parts
		Enumeration i = context.parts.elements();
		while( i.hasMoreElements() )
		{
			PartEntry p = ( PartEntry ) i.nextElement();
			Object o = p.getPart();
			// Only parts whose class has a branch in applyTo's accessor chain are offered; a type
			// added here without a branch there would generate the bare part name with no text
			// call.
			if( o instanceof Button ||
				o instanceof Checkbox ||
				o instanceof Choice ||
				o instanceof List ||
				o instanceof TextComponent ||
				o instanceof ImageButton ||
				o instanceof Frame ||
				o instanceof Dialog ||
				o instanceof GroupBoxPanel ||
				o instanceof WrapLabel ||
				o instanceof Label ||
				o instanceof AbstractButton ||
				o instanceof JLabel ||
				o instanceof JComboBox ||
				o instanceof JList ||
				o instanceof JTextComponent ||
				o instanceof JProgressBar ||
				o instanceof JTabbedPane )
					partList.appendItem( p.getName() );
		}
		
		// if no label is provided, use a generic prompt
		if( labelString == null || labelString.equals("") )
			addRow( new MessageLabel("Where should the text come from?") );
		else
			addLabelRow( new WrapLabel(labelString) );
		
		// set the default value of the textfield
		if( initialValue != null ) textField.setValue( initialValue );
		
		addSpacer();
		addSpacer();
		addPair( textOption, textField );
		addSpacer();
		addPair( partOption, partList );
		addSpacer();
		addPair( expressionOption, expressionField );
	}
	
	//
	// Public Methods
	//
	
	public boolean isReady()
	{
		return true;
	}
	
	public void applyTo( CodeBuilder code )
	{
		// see which choice is selected, and add a single argument to the code
		// builder
		CheckBox selected = super.optionGroup.getChecked();
		// The three separate if tests compare one reference against distinct boxes, so at most one
		// branch runs.
		if( selected == textOption )
		{
			String text = textField.getValue();
			
			// we need to escape any quotes contained in the text
			if( text.indexOf("\"") > -1 )
			{
				// Walks the string and inserts a backslash before each double quote that is not
				// already preceded by one. After an insertion, startIndex lands on the quote that
				// was shifted right, and the next pass sees it as escaped and steps over it. A
				// leading quote goes to the qIndex == 0 branch because it has no earlier character
				// to test. For example, say "hi" becomes say \"hi\".
				int qIndex = 0;
				int startIndex = 0;
				
				while( qIndex > -1 )
				{
					qIndex = text.indexOf("\"",startIndex);
					if( qIndex > 0 )
					{
						if( text.charAt( qIndex - 1 ) != '\\' )
						{
							text = text.substring(0,qIndex) + "\\" + text.substring(qIndex);
							startIndex = qIndex + 1;
						}
						else startIndex = qIndex + 1;
					}
					else if( qIndex == 0 )
					{
						text = "\\" + text;
						startIndex = qIndex + 1;
					}
					else  startIndex = qIndex + 1;
				}
			}
			
			code.arguments.addElement( "\"" + text + "\"" );
		}
		if( selected == partOption )
		{
			// get the information we need to call the text method on this part
			String elName = partList.getSelectedText();
			// The form itself is generated as this rather than its displayed name.
			if( super.context.partTable.lookup( elName ) == firstPart ) elName = "this";
			
			// get the proper text method name for the part's text
			PartModel el = ( PartModel ) super.context.partTable.lookup( elName ).getValue();
			
			Object part = el.getPartObject();
			String textAccessor = elName;
			String textFragment = "";
			// The order matters where types overlap: JPasswordField is tested before
			// JTextComponent, so it gets new String(name.getPassword()) instead of getText(). A
			// part matching no branch yields just its name. A JTabbedPane named tabs gives
			// tabs.getTitleAt(tabs.getSelectedIndex()).
			if( part instanceof ImageButton ||
				part instanceof Button ||
				part instanceof Checkbox )			textFragment = ".getLabel()";
			else if( part instanceof JPasswordField )	textAccessor = "new String(" + textAccessor + ".getPassword())";
			else if( part instanceof TextComponent ||
					part instanceof JTextComponent ||
					part instanceof AbstractButton ||
					part instanceof JLabel ||
					part instanceof Label ||
					part instanceof WrapLabel ||
					part instanceof GroupBoxPanel )		textFragment = ".getText()";
			else if( part instanceof Choice ||
					part instanceof List )				textFragment = ".getSelectedItem()";
			else if( part instanceof Frame ||
					part instanceof Dialog )				textFragment = ".getTitle()";
			else if( part instanceof JComboBox )		textFragment = ".getSelectedItem().toString()";
			else if( part instanceof JList )			textFragment = ".getSelectedValue().toString()";
			else if( part instanceof JProgressBar )		textFragment = ".getString()";
			else if( part instanceof JTabbedPane )		textFragment = ".getTitleAt(" + textAccessor + ".getSelectedIndex())";
						
			code.arguments.addElement( textAccessor + textFragment );
		}
		if( selected == expressionOption )
		{
			// we wrap the expression in a call to String.valueOf()
			code.arguments.addElement( "String.valueOf(" + expressionField.getValue() + ")" );
		}
	}
	
	//
	// Data
	//
	
	CheckBox textOption = new CheckBox( "The following text", super.optionGroup, true );
	CheckBox partOption;
	CheckBox expressionOption = new CheckBox( "The following variable expression", super.optionGroup, false );
	JarNameField textField = new JarNameField( 20 );
	ChoiceBox partList = new ChoiceBox();
	JarNameField expressionField = new JarNameField( "string", 20 );
	Object firstPart;
}
