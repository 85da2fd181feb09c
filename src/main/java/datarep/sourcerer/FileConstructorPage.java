/*
 * Asks for a file path and a variable name and writes one statement that declares a java.io.File
 * with that name, built from the path. Both fields report edits to textValueChanged, which keeps
 * okEnabled false until each of them holds text.
 */
package datarep.sourcerer;

import datarep.lawt.TypedField;
import datarep.lawt.MessageLabel;
import datarep.simplicity.EditContext;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/*		FileConstructorPage.java		*/

public class FileConstructorPage extends SourceStep implements TextListener
{
	//
	// Constructors
	//
	
	public FileConstructorPage( EditContext context )
	{
		super( context );
		
		// build our UI components
		addRow( pathField );
		addSpacer();
		addRow( new MessageLabel("Choose a name for the File object") );
		addRow( fileNameField );
		
		// add ourselves as a text listener to both fields
		pathField.addValueListener( this );
		fileNameField.addValueListener( this );
		
		// disable the ok button until things become valid
		okEnabled = false;
	}
	
	//
	// Implementation of TextListener Interface
	//
	
	public void textValueChanged( TextEvent e )
	{
		// Both fields must be non-empty, and clearing either one disables OK again; updateValidity
		// runs after every edit, whatever the outcome.
		if( !fileNameField.getValue().equals("") &&
			!pathField.getPath().equals("") )
				okEnabled = true;
		else okEnabled = false;
			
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
		code.statement = "File " + fileNameField.getValue() + " = new File(\"" + escape( pathField.getPath() ) + "\")";
	}
	
	//
	// Data
	//
	
	datarep.ide.PathField pathField =
		new datarep.ide.PathField( "Enter the full pathname of the file" );
	TypedField fileNameField =
		new TypedField( TypedField.IDENTIFIER, "theFile", 40 );
}
