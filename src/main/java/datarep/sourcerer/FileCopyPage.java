/*
 * Describes a call to a _fileCopy helper with two File object names, the source first and the
 * destination second. Both fields start empty and OK starts disabled; textValueChanged enables it
 * only once both fields have text.
 */
package datarep.sourcerer;

import datarep.lawt.TypedField;
import datarep.lawt.MessageLabel;
import datarep.simplicity.EditContext;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/*		FileCopyPage.java		*/

public class FileCopyPage extends SourceStep implements TextListener
{
	//
	// Constructors
	//
	
	public FileCopyPage( EditContext context )
	{
		super( context );
		
		// build our UI components
		MessageLabel sourceLabel =
			new MessageLabel( "Copy from File object" );
		
		MessageLabel destLabel =
			new MessageLabel( "Copy to File object" );
			
		addRow( sourceLabel );
		addSpacer();
		addRow( sourceField );
		addSpacer();
		addSpacer();
		addRow( destLabel );
		addSpacer();
		addRow( destinationField );
			
		// add ourselves as a text listener to both fields
		sourceField.addValueListener( this );
		destinationField.addValueListener( this );
		
		// disable the ok button until things become valid
		okEnabled = false;
	}
	
	//
	// Implementation of TextListener Interface
	//
	
	public void textValueChanged( TextEvent e )
	{
		if(	!sourceField.getValue().equals("") &&
			!destinationField.getValue().equals("") )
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
		code.methodName = "_fileCopy";
		// The names are passed unquoted because they are variable names in the generated code, so
		// theIn and theOut become the two arguments in that order.
		code.arguments.addElement( sourceField.getValue() );
		code.arguments.addElement( destinationField.getValue() );
	}
	
	//
	// Data
	//
	
	TypedField sourceField = new TypedField( TypedField.IDENTIFIER, "", 40 );
	TypedField destinationField = new TypedField( TypedField.IDENTIFIER, "", 40 );
}
