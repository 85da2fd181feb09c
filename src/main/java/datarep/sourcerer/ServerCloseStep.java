/*
 * Asks for the name of a server variable and gives the builder a close call on it, listing
 * IOException. textValueChanged lets the step advance only while that name is non-empty.
 */
package datarep.sourcerer;

import datarep.lawt.InputField;
import datarep.lawt.MessageLabel;
import datarep.lawt.TypedField;
import datarep.simplicity.Project;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
* A class in which the user can specify a server to close.
*<p>
* First we need to ask the user one question:
*<ul>
*<li>Get the name of the server which is being shut down
*</ul>
*/
public class ServerCloseStep extends SourceStep implements TextListener {
	InputField serverNameField	= new InputField( TypedField.IDENTIFIER, "", 20 );

	/**
	* Constructor for closing a server.
	*/
	public ServerCloseStep( Project $project ) {
		super( $project );

		// Ask the user for the name of the server which is being shut down
		addComponent( new MessageLabel( "Enter the name for the server which is being shut down" ) );
		addComponent( serverNameField );

		// listen for changes in the server name
		serverNameField.addListener( this );

		// mark the step as incomplete
		canMoveToNext = false;
	}

	// TextListener interface - notification of text changes.
	public void textValueChanged( TextEvent $e ) {
		// if there is no server name
		if ( serverNameField.getValue().equals( "" ) )
			// mark the step as incomplete
			canMoveToNext = false;
		else	// mark the step as complete
			canMoveToNext = true;
	// notify that a user action has occurred
	notifyChanged();
}

/**
 * A single call is produced, so the step is a complete statement.
 */
public boolean isStatement() {
	return true;
}

public void generateCode( CodeBuilder $cb ) {
	// A name of srv makes the target srv and describes srv.close(), which java.net.ServerSocket
	// declares as throwing IOException.
	$cb.target = serverNameField.getValue();
	$cb.methodName = "close";
	$cb.exceptions.addElement( "IOException" );
}
}
