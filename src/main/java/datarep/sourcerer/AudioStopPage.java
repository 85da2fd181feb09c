/*
 * Asks for the name of an existing AudioClip variable and describes a no-argument stop() call on
 * it for the CodeBuilder.
 */
package datarep.sourcerer;

import datarep.lawt.TypedField;
import datarep.lawt.MessageLabel;
import datarep.simplicity.EditContext;

/*		AudioStopPage.java    	*/

public class AudioStopPage extends SourceStep
{
	//
	// Constructors
	//
	
	public AudioStopPage( EditContext context )
	{
		super( context );
		
		// build our UI components
		MessageLabel topLabel = new MessageLabel( "Enter the name of the AudioClip you wish to stop" );
		
		addRow( topLabel );
		addRow( clipNameField );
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
		// The field text becomes the call target exactly as typed; no declaration or arguments are
		// set, which matches stop's void result.
		code.target = clipNameField.getValue();
		code.methodName = "stop";
	}
	
	//
	// Data
	//
	
	TypedField clipNameField = new TypedField( TypedField.IDENTIFIER, "audio", 25 );
}
