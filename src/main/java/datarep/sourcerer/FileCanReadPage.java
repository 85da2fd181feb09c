/*
 * Describes a canRead() call on a named File object and declares the boolean result as readable.
 * The name field notifies textValueChanged, which disables OK while it is empty; okEnabled is not
 * set here, so it stays at its inherited value until the first edit.
 */
package datarep.sourcerer;

import datarep.lawt.TypedField;
import datarep.lawt.MessageLabel;
import datarep.simplicity.EditContext;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/*		FileCanReadPage.java    	*/

public class FileCanReadPage extends SourceStep implements TextListener
{
	//
	// Constructors
	//
	
	public FileCanReadPage( EditContext context )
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
	}
	
	//
	// Implementation of TextListener Interface
	//
	
	public void textValueChanged( TextEvent e )
	{
			// Recomputes the flag from the current text on every edit, then calls updateValidity.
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
		code.declaration = "boolean readable";
		code.target = fileNameField.getValue();
		code.methodName = "canRead";
	}
	
	//
	// Data
	//
	
	TypedField fileNameField = new TypedField( TypedField.IDENTIFIER, "theFile", 40 );
}
