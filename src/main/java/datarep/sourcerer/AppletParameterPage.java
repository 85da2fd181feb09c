/*
 * Builds a wizard step that asks for an applet parameter name and turns it into a getParameter
 * call on a CodeBuilder. The constructor shows a prompt and a mock PARAM tag with the name field
 * placed inside it, and applyTo reads that same field when code is generated.
 */
package datarep.sourcerer;

import datarep.common.GroupBoxPanel;
import datarep.lawt.JarNameField;
import datarep.lawt.MessageLabel;
import datarep.simplicity.EditContext;

import java.awt.Container;
import java.awt.FlowLayout;

/*		AppletParameterPage.java    	*/

public class AppletParameterPage extends SourceStep
{
	//
	// Constructors
	//
	
	public AppletParameterPage( EditContext context )
	{
		super( context );
		
		// build our UI components
		MessageLabel topLabel = new MessageLabel( "Enter the name of the parameter you wish to get" );
		Container paramPanel = new GroupBoxPanel( "<HTML>", new FlowLayout() );
		paramPanel.add( new MessageLabel( " < PARAM NAME=" ) );
		paramPanel.add( nameField );
		paramPanel.add( new MessageLabel( "  VALUE=\"Some input text\" > " ) );
		
		addRow( topLabel );
		addRow( paramPanel );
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
		// The variable name is the entry in lower case, but the argument keeps the typed case, so
		// Speed gives the declaration String speed and the argument "Speed".
		code.declaration = "String " + nameField.getValue().toLowerCase();
		code.methodName = "getParameter";
		code.arguments.addElement( "\"" + nameField.getValue() + "\"" );
	}
	
	//
	// Data
	//
	
	JarNameField nameField = new JarNameField( "", 25 );
}
