/*
 * Asks for the name of an existing AudioClip variable and describes a no-argument loop() call on
 * it for the CodeBuilder.
 */
package datarep.sourcerer;

import datarep.lawt.TypedField;
import datarep.lawt.MessageLabel;
import datarep.simplicity.EditContext;

/*		AudioLoopPage.java    	*/

public class AudioLoopPage extends SourceStep
{
	//
	// Constructors
	//
	
	public AudioLoopPage( EditContext context )
	{
		super( context );
		
		// build our UI components
		MessageLabel topLabel = new MessageLabel( "Enter the name of the AudioClip you wish to loop" );
		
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
		// set, which matches loop's void result.
		code.target = clipNameField.getValue();
		code.methodName = "loop";
	}
	
	//
	// Data
	//
	
	TypedField clipNameField = new TypedField( TypedField.IDENTIFIER, "audio", 25 );
}
