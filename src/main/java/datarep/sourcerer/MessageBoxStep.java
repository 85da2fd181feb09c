/*
 * Builds a step that collects a title, a multi-line message and a set of button labels, then
 * writes Java source that fills a String array with those labels, constructs
 * datarep.common.MessageBox with it, and branches on the result. Labels either come fixed through
 * the constructor or are typed by the user as a comma-separated list. Text listeners recompute
 * canMoveToNext and call notifyChanged on every edit. generateCode reads the fields when it is
 * called and writes the whole fragment into the builder's code string.
 */
package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.JarNameField;
import datarep.lawt.TextArea;
import datarep.lawt.MessageLabel;
import datarep.simplicity.Project;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.StringTokenizer;

/**
* Create a step for a MessageBox.
*<p>
* If the buttons are constants, just display them; else, allow the user to enter them.
*<p>
* Generate this:
*<p>
*<code><font color=teal>
*String[] mboxButtons = new String[3];<br>
*mboxButtons[0] = "result";<br>
*mboxButtons[1] = "Yes";<br>
*mboxButtons[2] = "No";<br>
*datarep.common.MessageBox mbox = new datarep.common.MessageBox(_getFrame(this), "title", "message", mboxButtons );<br>
*if ( mboxButtons[0].equals("Yes") ) {<br>
*}<br>
*else if ( mboxButtons[0].equals("No") ) {<br>
*}<br>
*</font></code>
*/

public class MessageBoxStep extends SourceStep implements TextListener {
	JarNameField titleField		= new JarNameField( "", 40 );
	TextArea messageArea	= new TextArea( 5, 40 );
	/**
	 * Labels passed in, or null when the user must type them; generateCode then fills this from
	 * buttonsField on every call, so an edited list is read again.
	 */
	String[] buttonNames;
	/**
	 * Created only when no labels were passed in and null otherwise, which textValueChanged treats
	 * as a button requirement already met.
	 */
	JarNameField buttonsField;

	public MessageBoxStep( Project $project, String[] $buttonNames ) {
		super( $project );

		// save the button names
		buttonNames = $buttonNames;

		// title
		addComponent( new MessageLabel( "Enter the message box title bar text" ) );
		addBreak();
		addComponent( titleField );
		addBreak();

		// message
		addComponent( new MessageLabel( "Enter the message you wish to display in the box" ) );
		addBreak();
		addComponent( messageArea );
		addBreak();

		// buttons
		if ( buttonNames != null ) {
			addComponent( new MessageLabel( "The message box will include the following buttons:" ) );
			for ( int i = 0; i < buttonNames.length; i++ )
				addComponent( new MessageLabel( "- " + buttonNames[ i ] ) );
		} else {	// get the button names from the user
			buttonsField = new JarNameField( "", 40 );
			addComponent( new WrapLabel( "Enter a comma separated list of Buttons\neg. Yes,No,Cancel" ) );
			addComponent( buttonsField );
			// listen for changes in the buttonsField text
			buttonsField.addListener( this );
		}

		// listen for changes in the titleField text
		titleField.addListener( this );
		// listen for changes in the messageArea text
		messageArea.addTextListener( this );

		// mark the step's canMoveToNext status as false
		canMoveToNext = false;
	}

	// TextListener interface
	/**
	* Notification of text changes.
	* @param $e - the text change event
	*/
	public void textValueChanged( TextEvent $e ) {
		// if all the text fields have text..
		if (
			!titleField.getValue().equals( "" )
			&& !messageArea.getText().equals( "" )
			&& ( buttonsField == null || !buttonsField.getValue().equals( "" ) )
		)
			// mark the step's canMoveToNext status as true
			canMoveToNext = true;
		else	// mark the step's canMoveToNext status as false
			canMoveToNext = false;
		// notify that a user action has occurred
		notifyChanged();
	}

	public void generateCode( CodeBuilder $cb ) {
		if ( buttonsField != null ) {
			// break the button names into an array
			StringTokenizer tokenizer = new StringTokenizer( buttonsField.getValue(), ",", false );
			// countTokens skips empty pieces, so "Yes,,No" yields two labels; pieces are not
			// trimmed, so "Yes, No" yields "Yes" and " No".
			buttonNames = new String[ tokenizer.countTokens() ];
			int button = 0;
			while ( tokenizer.hasMoreTokens() )
				buttonNames[ button++ ] = tokenizer.nextToken();
		}
		// generate the button array
		$cb.code = "String[] mboxButtons = new String[" + ( buttonNames.length + 1 ) + "];\n";	// the first element is the result
		// Slot 0 is reserved, which is why the array is one longer than the label list:
		// "Yes,No,Cancel" gives a generated array of length 4 with the labels in slots 1 to 3, and
		// the if-chain below compares slot 0 against each label.
		$cb.code += "mboxButtons[0] = \"result\";\n";

		for ( int i = 0; i < buttonNames.length; i++ )
			$cb.code += "mboxButtons[" + ( i + 1 ) + "] = \"" + escape( buttonNames[ i ] ) + "\";\n";
		// display the message box
		$cb.code += "datarep.common.MessageBox mbox = new datarep.common.MessageBox(_getFrame(this), ";
		$cb.code += "\"" + escape( titleField.getValue() ) + "\", \"";

		// display the message text
		// break the message into an array
		StringTokenizer tokenizer = new StringTokenizer( messageArea.getText(), "\n", true );
		// Delimiters come back as tokens, so each newline arrives on its own and "a\nb" becomes
		// the tokens a, newline, b, written into the literal as a\nb with an escape.
		while ( tokenizer.hasMoreTokens() ) {
			String line = tokenizer.nextToken();
			// escape double quotes
			// if a double quote exists... do this
			if ( line.indexOf( "\"" ) > -1 ) {
				// begin searching for quotes at index 0 of the line string
				int startPosition = 0, index = 0;
				// while there are still double quotes left to process..
				while ( index > -1 ) {
					// find the leftmost double quote in the line string, starting at startPosition
					index = line.indexOf( "\"", startPosition );
					// if the found quote has no slash before it...
					if ( index > 0 && line.charAt( index - 1 ) != '\\' )
						// insert a slash to the left of it
						line = line.substring( 0, index ) + "\\" + line.substring( index );
					else if ( index == 0 )	// if the found quote is the first character
						line = "\\" + line;
					// Resuming one past the found quote lands on that same quote after a backslash
					// was inserted, and the preceding backslash makes it skip. For say "hi" a
					// backslash goes in at 4, the moved quote at 5 is skipped, the quote at 8 is
					// escaped, and the loop ends when indexOf returns -1.
					startPosition = index + 1;
				}	// end of while
			}
			// if the token is an eol char
			if ( line.equals( "\n" ) )
				// replace with an escaped newline
				$cb.code += "\\n";
			else
				// add the line of text to the code string
				$cb.code += line;
		}

		$cb.code += "\", mboxButtons );\n";

		// generate an if-block for each button
		for ( int i = 0; i < buttonNames.length; i++ ) {
			if ( i > 0 )
				$cb.code += "else ";
			// One branch per label, joined with else so at most one runs; the label is copied into
			// the literal with its backslashes and quotes escaped.
			$cb.code += "if ( mboxButtons[0].equals(\"" + escape( buttonNames[ i ] ) + "\") ) {\n}\n";
		}
		// this step is not a true statement; it generates several statements
		$cb.statement = "";
	}

	public boolean isStatement() {
		// The wizard ends with this step.
		return true;
	}
}
