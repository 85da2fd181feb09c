/*
 * Describes a renameTo call on a named File object, aimed at a new File built from a typed path,
 * and stores the boolean outcome in success. Both the name field and the path field feed
 * textValueChanged, and OK starts disabled until both hold text.
 */
package datarep.sourcerer;

import datarep.lawt.TypedField;
import datarep.lawt.MessageLabel;
import datarep.simplicity.EditContext;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/*		FileRenamePage.java		*/

public class FileRenamePage extends SourceStep implements TextListener
{
	//
	// Constructors
	//
	
	public FileRenamePage( EditContext context )
	{
		super( context );
		
		// build our UI components
		MessageLabel fileNameLabel =
			new MessageLabel( "Specify the name of the File object to rename" );
			
		addRow( fileNameLabel );
		addRow( fileNameField );
		addSpacer();
		addSpacer();
		addRow( newPathField );
			
		// add ourselves as a text listener to both fields
		fileNameField.addValueListener( this );
		newPathField.addValueListener( this );
		
		// disable the ok button until things become valid
		okEnabled = false;
	}
	
	//
	// Implementation of TextListener Interface
	//
	
	public void textValueChanged( TextEvent e )
	{
		// Either field being empty disables OK; only when both are filled is it enabled.
		if(	!fileNameField.getValue().equals("") &&
			!newPathField.getPath().equals("") )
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
		code.declaration = "boolean success";
		code.target = fileNameField.getValue();
		code.methodName = "renameTo";
		// The new path is quoted into a File constructor, so /tmp/b.txt becomes the single
		// argument new File("/tmp/b.txt").
		code.arguments.addElement( "new File(\"" + escape( newPathField.getPath() ) + "\")" );
	}
	
	//
	// Data
	//
	
	TypedField fileNameField =
		new TypedField( TypedField.IDENTIFIER, "theFile", 40 );
	
	datarep.ide.PathField newPathField =
		new datarep.ide.PathField( "Enter the new pathname for the file" );
}
