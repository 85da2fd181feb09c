/*
 * Gathers the SMTP server, sender, recipient, subject and message, then writes source that
 * configures a datarep.common.Email object with those values and calls send inside a try with two
 * catch blocks. Only the server, from and to fields are listened to, so they alone decide
 * canMoveToNext, and subject and message may stay empty. generateCode writes the whole
 * multi-statement fragment into the builder's code and leaves its statement empty.
 */
package datarep.sourcerer;

import datarep.lawt.JarNameField;
import datarep.lawt.TextArea;
import datarep.lawt.MessageLabel;
import datarep.simplicity.Project;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.StringTokenizer;

/**
* Create a step to send an Email.
*<p>
* Display TextFields and a TextArea and get input from user.
*<p>
* Create Code:
*<p>
*<code style="color: teal">
*datarep.common.Email email = new datarep.common.Email();<br>
*email.setServer("SMTP server name");<br>
*email.setFrom("email address");<br>
*email.setTo("email address of recipient");<br>
*email.setSubject("subject text");<br>
*email.setMessage("message text");<br>
*try {<br>
*&nbsp;&nbsp;email.send();<br>
*}<br>
*catch ( java.net.UnknownHostException e ) {<br>
*}<br>
*catch ( IOException e ) {<br>
*}<br>
*</code>
*/

public class EmailStep extends SourceStep implements TextListener {
	JarNameField smtpServerField	= new JarNameField( "", 40 );
	JarNameField fromField	= new JarNameField( "", 40 );
	JarNameField toField	= new JarNameField( "", 40 );
	/**
	 * Optional: no listener is attached, so edits here never trigger textValueChanged.
	 */
	JarNameField subjectField	= new JarNameField( "", 40 );
	/**
	 * Also optional and not listened to; its newlines are converted into escapes in generateCode.
	 */
	TextArea messageArea	= new TextArea( 5, 40 );

	public EmailStep( Project $project ) {
		super( $project );

		// ask for server hostname
		addComponent( new MessageLabel( "Enter the SMTP server name" ) );
		addComponent( smtpServerField );
		addBreak();
		// ask for from
		addComponent( new MessageLabel( "'From:'" ) );
		addComponent( fromField );
		addBreak();
		// ask for to
		addComponent( new MessageLabel( "'To:'" ) );
		addComponent( toField );
		addBreak();
		// ask for subject
		addComponent( new MessageLabel( "'Subject:'" ) );
		addComponent( subjectField );
		addBreak();
		// ask for message
		addComponent( new MessageLabel( "Enter the message" ) );
		addComponent( messageArea );
		addBreak();

		// listen for changes in the smtpServerField text
		smtpServerField.addListener( this );
		// listen for changes in the fromField text
		fromField.addListener( this );
		// listen for changes in the toField text
		toField.addListener( this );

		// mark the step's canMoveToNext status as false
		canMoveToNext = false;
	}

	// TextListener interface - notification of text changes.
	public void textValueChanged( TextEvent $e ) {
		// if there is no smtp server name, from, or to
		if (
			smtpServerField.getValue().equals( "" )
			|| fromField.getValue().equals( "" )
			|| toField.getValue().equals( "" )
		)
			// mark the step's canMoveToNext status as false
			canMoveToNext = false;
		else	// mark the step's canMoveToNext status as true
			canMoveToNext = true;

		// notify that a user action has occurred
		notifyChanged();
	}

	public void generateCode( CodeBuilder $cb ) {
		// generate send email code
		$cb.code = "datarep.common.Email email = new datarep.common.Email();\n";
		// Each value is copied into its literal with its backslashes and quotes escaped.
		$cb.code += "email.setServer(\"" + escape( smtpServerField.getValue() ) + "\");\n";
		$cb.code += "email.setFrom(\"" + escape( fromField.getValue() ) + "\");\n";
		$cb.code += "email.setTo(\"" + escape( toField.getValue() ) + "\");\n";

		$cb.code += "email.setSubject(\"" + escape( subjectField.getValue() ) + "\");\n";
		$cb.code += "email.setMessage(\"";

		// break the message into an array
		StringTokenizer tokenizer = new StringTokenizer( messageArea.getText(), "\n", true );
		// Newlines come back as tokens and are swapped for a \n escape, so "Hi" newline "Bye"
		// produces setMessage("Hi\nBye") on one source line instead of a literal broken across
		// lines.
		while ( tokenizer.hasMoreTokens() ) {
			String line = tokenizer.nextToken();
			// if the token is an eol char
			if ( line.equals( "\n" ) )
				// replace with an escaped newline
				$cb.code += "\\n";
			else
				// add the line of text to the code string
				$cb.code += escape( line );
		}

		$cb.code += "\");\n";

		// do the actual sending of the email
		$cb.code += "try {\n\temail.send();\n}\n";

		// create the exception handling
		$cb.code += "catch ( java.net.UnknownHostException e ) {\n}\n";
		// UnknownHostException extends IOException, so it must be caught first; in the other order
		// the generated code would not compile. The unqualified IOException also needs java.io
		// imported where the code is placed.
		$cb.code += "catch ( IOException e ) {\n}\n";
		// this step is not a true statement; it generates several statements
		$cb.statement = "";
	}

	public boolean isStatement() {
		// The wizard ends with this step.
		return true;
	}
}
