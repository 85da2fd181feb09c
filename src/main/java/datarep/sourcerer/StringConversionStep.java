/*
 * Asks for a variable name and a conversion kind, then sets a String newString declaration and a
 * conversion expression on the builder. Only the variable field is listened to, so it alone
 * governs canMoveToNext; the encoding choice is read only when code is generated.
 */
package datarep.sourcerer;

import datarep.lawt.InputField;
import datarep.lawt.MessageLabel;
import datarep.lawt.OptionChoice;
import datarep.lawt.TypedField;
import datarep.simplicity.Project;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
* Provide a step in which the user can create code to convert the
* source object or variable to a string.
*/

public class StringConversionStep extends SourceStep implements TextListener {
	MessageLabel variableLabel	= new MessageLabel( "Convert the variable/object named" );
	InputField variableField	= new InputField( TypedField.IDENTIFIER, "", 15 );
	MessageLabel encodingLabel	= new MessageLabel( "to a String using the following encoding:" );
	OptionChoice encodingChoice	= new OptionChoice( new String[] { "none", "byte array to String" } );

	// constructor
	public StringConversionStep( Project $project ) {
		super( $project );

		// add a label and field for the incoming direct variable name
		addRow( variableLabel, variableField );
		// add a label and choice for the encoding choice
		addRow( encodingLabel, encodingChoice );
		// listen for changes in the variableField text
		variableField.addListener( this );

		canMoveToNext = false;
	}

	// implement toolkit TextListener
	/**
	* Notification of text changes.
	*/
	public void textValueChanged( TextEvent $e ) {
		// if the variable name is missing
		if ( variableField.getValue().equals( "" ) )
			// do not mark as complete
			canMoveToNext = false;
		else
			// mark as complete
			canMoveToNext = true;
	// notify that a user action has occurred
	notifyChanged();
}

// generate code in CodeBuilder
public void generateCode( CodeBuilder $cb ) {
	// The declaration is kept apart from the expression held in code.
	$cb.declaration = "String newString";

	// Exact text match with the second option: a variable named data gives new String(data), which
	// decodes a byte array with the platform charset; any other selection gives
	// String.valueOf(data).
	if ( encodingChoice.getSelection().equals( "byte array to String" ) )
		$cb.code = "new String(" + variableField.getValue() + ")";
	else	// the user wants to convert the object using String.valueOf()
		$cb.code = "String.valueOf(" + variableField.getValue() + ")";
}

public boolean isStatement() {
	return true;
}
}
