/*
 * Asks for a socket variable and a destination String, then appends to the builder's existing code
 * a fragment that ends a reader chain on the socket's input stream and starts an assignment to the
 * destination. A matching String declaration initialized to null becomes the builder's
 * declarations. Both fields are listened to and must be non-empty for canMoveToNext to be true.
 */
package datarep.sourcerer;

import datarep.lawt.InputField;
import datarep.lawt.MessageLabel;
import datarep.lawt.TypedField;
import datarep.simplicity.Project;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
* The SocketReadStep lets you read from a socket.
*<p>
* Just provide source and destination.  If the source name is 'socket' and the
* destination string is 'textIn', the following is appended to the code:
*
*<br><code style="color: teal">
*socket.getInputStream()));<br>
*textIn = <br>
*</code>
*
*<p>
*
* We will declare the String where the text will end up.
*<br><code style="color: teal">
*String textIn&nbsp;&nbsp;=&nbsp;&nbsp;&nbsp;&nbsp;null;<br>
*</code>
*/
public class SocketReadStep extends SourceStep implements TextListener {
	InputField sendSocketField = new InputField( TypedField.IDENTIFIER, "socket", 20 );
	InputField receivedTextField = new InputField( TypedField.IDENTIFIER, "textIn", 20 );

	MessageLabel receiveLabel =
		new MessageLabel( "Enter the name of the socket Object which is receiving data" );
	MessageLabel storeLabel =
		new MessageLabel( "Store the return value in a string named" );

	public SocketReadStep( Project $project ) {
		super( $project );

		addComponent( receiveLabel );
		addComponent( sendSocketField );
		addBreak();
		addComponent( storeLabel );
		addComponent( receivedTextField );

		// listen for changes in the sendSocketField
		sendSocketField.addListener( this );
		// listen for changes in the receivedTextField
		receivedTextField.addListener( this );
	}

	// implement toolkit TextListener
	/**
	* Notification of text changes.
	*/
	public void textValueChanged( TextEvent $e ) {
		// if there is no variable name
		if ( sendSocketField.getValue().equals( "" ) )
			// mark the step as incomplete
			canMoveToNext = false;
		// if there is no string to store the incoming string in
		else if ( receivedTextField.getValue().equals( "" ) )
			// mark the step as incomplete
			canMoveToNext = false;
		else	// mark the step as complete
			canMoveToNext = true;
	// notify that a user action has occurred
	notifyChanged();
}

public boolean isStatement() {
	return true;
}

public void generateCode( CodeBuilder $cb ) {
	// The fragment closes two parentheses it never opens, so the code already on the builder must
	// hold the start of that chain; for socket and textIn it adds socket.getInputStream())); and
	// then textIn = on the next line.
	String s = sendSocketField.getValue() +
		".getInputStream()));\n" +
		receivedTextField.getValue() + " = ";
	$cb.code += s;
	// Replaces, rather than adds to, the builder's declarations.
	$cb.declarations = "String " + receivedTextField.getValue() + " = null;\n";
}
}
