/*
 * Asks for the name of an existing AudioClip variable and describes a no-argument play() call on
 * it for the CodeBuilder.
 */
package datarep.sourcerer;

import datarep.lawt.TypedField;
import datarep.lawt.MessageLabel;
import datarep.simplicity.EditContext;

/*		AudioPlayPage.java    	*/

public class AudioPlayPage extends SourceStep
{
	//
	// Constructors
	//
	
	public AudioPlayPage( EditContext context )
	{
		super( context );
		
		// build our UI components
		MessageLabel topLabel = new MessageLabel( "Enter the name of the AudioClip you wish to play" );
		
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
		// The field text becomes the call target exactly as typed; no declaration is set, which
		// matches play's void result.
		code.target = clipNameField.getValue();
		code.methodName = "play";
	}
	
	//
	// Data
	//
	
	TypedField clipNameField = new TypedField( TypedField.IDENTIFIER, "audio", 25 );
}
