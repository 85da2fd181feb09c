/*
 * Describes a setMargins call on a named TextPrinter object with four float margins in inches, in
 * the order top, bottom, left, right. Validity is handled in an override of updateValidity, which
 * textValueChanged calls on each edit of the printer name. The margin fields are not watched, so
 * they never affect the OK state.
 */
package datarep.sourcerer;

import datarep.lawt.TypedField;
import datarep.lawt.MessageLabel;
import datarep.simplicity.EditContext;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class SetMarginsPage extends SourceStep implements TextListener
{
	//
	// Constructors
	//
	
	public SetMarginsPage( EditContext context )
	{
		super( context );
				
		// build our UI components
		addRow( introLabel );
		
		addSpacer();
		addRow( printerLabel );
		addRow( printerNameField );
		
		addSpacer();
		addRow( marginsLabel );
		
		addPair( new MessageLabel("top"), topField );
		addPair( new MessageLabel("bottom"), bottomField );
		addPair( new MessageLabel("left"), leftField );
		addPair( new MessageLabel("right"), rightField );
		
		// handle being a text listener for the printerNameField
		printerNameField.addValueListener( this );
	}
	
	//
	// Public Methods
	//
	
	public void updateValidity()
	{
		// Starts from enabled and clears the flag only for an empty printer name, then defers to
		// the inherited updateValidity so that it still runs with the recomputed flag.
		okEnabled = true;
		
		if( printerNameField.getValue().equals("") )
			okEnabled = false;
		
		super.updateValidity();
	}
	
	// implementing the TextListener interface
	public void textValueChanged( TextEvent e )
	{
		updateValidity();
	}
	
	public boolean isReady()
	{
		return true;
	}
	
	public void applyTo( CodeBuilder code )
	{
		code.target = printerNameField.getValue();
		code.methodName = "setMargins";
		// Each margin's number is followed by f so the generated argument is a float literal; the
		// default 0.5 becomes 0.5f.
		code.arguments.addElement( topField.getNumber() + "f" );
		code.arguments.addElement( bottomField.getNumber() + "f" );
		code.arguments.addElement( leftField.getNumber() + "f" );
		code.arguments.addElement( rightField.getNumber() + "f" );
	}
	
	//
	// Data
	//
	
	MessageLabel introLabel = new MessageLabel( "Enter the following information" );
	MessageLabel printerLabel = new MessageLabel( "Enter the TextPrinter object's name" );
	MessageLabel marginsLabel = new MessageLabel( "Enter the margins (in inches)" );
	TypedField printerNameField = new TypedField( TypedField.IDENTIFIER, "tp", 25 );
	TypedField topField = new TypedField( TypedField.DECIMAL, "0.5", 5 );
	TypedField bottomField = new TypedField( TypedField.DECIMAL, "0.5", 5 );
	TypedField leftField = new TypedField( TypedField.DECIMAL, "0.5", 5 );
	TypedField rightField = new TypedField( TypedField.DECIMAL, "0.5", 5 );
}
