/*
 * Describes a delete() call on a named File object and stores the boolean result in a variable
 * called success. The name field notifies textValueChanged, which keeps OK disabled while the
 * field is empty; okEnabled is not set here, so it stays at its inherited value until the first
 * edit.
 */
package datarep.sourcerer;

import datarep.lawt.TypedField;
import datarep.lawt.MessageLabel;
import datarep.simplicity.EditContext;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/*		FileDeletePage.java     	*/

public class FileDeletePage extends SourceStep implements TextListener
{
	//
	// Constructors
	//
	
	public FileDeletePage(EditContext context)
	{
		super( context );
		
		// build our UI components
		MessageLabel topLabel = new MessageLabel( "Specify the name of the File object to delete" );
		
		addRow( topLabel );
		addSpacer();
		addRow( fileNameField );
		
		// add ourself as a text listener to determine when any text has
		// been entered, so we can enable the OK button
		fileNameField.addValueListener( this );
	}
	
	//
	// Implementation of TextListener Interface
	//
	
	public void textValueChanged( TextEvent e )
	{
			// Every edit recomputes the flag from the current text and then calls updateValidity,
			// so the result follows what the field holds now, not earlier edits.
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
		code.declaration = "boolean success";
		code.target = fileNameField.getValue();
		code.methodName = "delete";
	}
	
	//
	// Data
	//
	
	TypedField fileNameField = new TypedField( TypedField.IDENTIFIER, "theFile", 40 );
}
