/*
 * Describes an exists() call on a named File object and declares the boolean result as exists. OK
 * is enabled from the start because the name field is prefilled with theFile, and textValueChanged
 * disables it whenever the field is emptied.
 */
package datarep.sourcerer;

import datarep.lawt.TypedField;
import datarep.lawt.MessageLabel;
import datarep.simplicity.EditContext;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/*		FileExistsPage.java    	*/

public class FileExistsPage extends SourceStep implements TextListener
{
	//
	// Constructors
	//
	
	public FileExistsPage( EditContext context )
	{
		super( context );
		
		// build our UI components
		MessageLabel topLabel = new MessageLabel( "Specify the name of the File object" );
		
		addRow( topLabel );
		addSpacer();
		addRow( fileNameField );
			
		// add ourself as a text listener to determine when any text has
		// been entered, so we can enable the OK button
		fileNameField.addValueListener( this );
		
		// enable the OK button
		okEnabled = true;
	}
	
	//
	// Implementation of TextListener Interface
	//
	
	public void textValueChanged( TextEvent e )
	{
			// Runs on every edit and only tests for empty text, so any non-empty name enables OK,
			// whether or not it is a valid identifier.
			if( fileNameField.getValue().equals("") ) okEnabled = false;
			else okEnabled = true;
			
			updateValidity();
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
		code.declaration = "boolean exists";
		code.target = fileNameField.getValue();
		code.methodName = "exists";
	}
	
	//
	// Data
	//
	
	TypedField fileNameField = new TypedField( TypedField.IDENTIFIER, "theFile", 40 );
}
