/*
 * Asks for a socket variable name and describes a close call on it through the builder's target
 * and method name; the step may advance only while the name is non-empty.
 */
package datarep.sourcerer;

import datarep.lawt.InputField;
import datarep.lawt.MessageLabel;
import datarep.lawt.TypedField;
import datarep.simplicity.Project;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
* Shut down a Socket.
*<p>
* Ask the user for the name of the Socket and generate code like:<br>
*<code style="color: teal">socket.close();</code><br>
*/
public class SocketCloseStep extends SourceStep implements TextListener {
	InputField socketNameField = new InputField( TypedField.IDENTIFIER, "socket", 20 );

	// constructor
	public SocketCloseStep( Project $project ) {
		super( $project );

		// Ask the user for the name of the socket
		addComponent( new MessageLabel(
			"Enter the name of the socket object which is being shut down" ) );
		addComponent( socketNameField );
		// canMoveToNext is not set in the constructor, so it keeps its inherited value until the
		// first edit.
		socketNameField.addListener( this );
	}

	public void textValueChanged( TextEvent $e ) {
		if ( socketNameField.getValue().equals( "" ) )
			// mark the step as incomplete
			canMoveToNext = false;
		else	// mark the step as complete
			canMoveToNext = true;
		notifyChanged();
	}

	public boolean isStatement() {
		return true;
	}

	public void generateCode( CodeBuilder $cb ) {
		$cb.target = socketNameField.getValue();
		// Like the server close step, this catches the IOException that close throws.
		$cb.methodName = "close";
		$cb.exceptions.addElement( "IOException" );
	}
}
