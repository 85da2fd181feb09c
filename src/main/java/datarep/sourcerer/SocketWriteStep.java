/*
 * Asks for a socket variable name and writes code that wraps its output stream in an auto-flushing
 * PrintWriter named out, then sets out.println as the call to build. isStatement is false and
 * nextStep returns a ChoiceSourceStep, so another step follows before the statement is finished.
 */
package datarep.sourcerer;

import datarep.lawt.InputField;
import datarep.lawt.MessageLabel;
import datarep.lawt.TypedField;
import datarep.simplicity.Project;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
* Do socket writing stuff.
*/
public class SocketWriteStep extends SourceStep implements TextListener {
	/**
	 * Pre-filled, yet canMoveToNext is not set in the constructor, so its inherited value applies
	 * until the first edit.
	 */
	InputField socketNameField	= new InputField( TypedField.IDENTIFIER, "socket", 20 );
	MessageLabel promptLabel =
		new MessageLabel( "Enter the name of the socket Object which is sending data" );

	/**
	* Construct to set up.
*<p>
* Ask for the name of the Socket that is sending the data.
Create:
*<pre>
PrintWriter out = new PrintWriter(
	new BufferedWriter(
		new OutputStreamWriter(
			socket.getOutputStream())),true);
out.println( your data );
</pre>

	*/
	public SocketWriteStep( Project $project ) {
		super( $project );

		addComponent( promptLabel );
		addComponent( socketNameField );
		socketNameField.addListener( this );
	}

	// implement toolkit TextListener
	/**
	* Notification of text changes.
	*/
	public void textValueChanged( TextEvent $e ) {
		// if there is no variable name
		if ( socketNameField.getValue().equals( "" ) )
			// mark the step as incomplete
			canMoveToNext = false;
		else	// mark the step as complete
			canMoveToNext = true;
	// notify that a user action has occurred
	notifyChanged();
}

public boolean isStatement() {
	return false;
}

// return another ChoiceSourceStep object
public SourceStep nextStep() {
	return new ChoiceSourceStep( project );
}

public void generateCode( CodeBuilder $cb ) {
	// For a socket named sock the chain ends in sock.getOutputStream())),true); the final true is
	// PrintWriter's autoFlush flag, so each println flushes.
	$cb.code = "PrintWriter out = new PrintWriter(\n\t" +
		"new BufferedWriter(\n\t\t" +
		"new OutputStreamWriter(\n\t\t\t" +
		socketNameField.getValue() +
		".getOutputStream())),true);\n";
	$cb.target = "out";
	$cb.methodName = "println";
	$cb.exceptions.addElement( "IOException" );
}
}
