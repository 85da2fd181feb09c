/*
 * Asks for an image filename through a FilePrompt and writes a getToolkit().getImage call that
 * loads it into a variable named img. The step may move on only while the filename is non-empty,
 * which textValueChanged rechecks on each edit.
 */
package datarep.sourcerer;

import datarep.ide.FilePrompt;
import datarep.simplicity.Project;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
* The ImageFileStep class asks the user
* for the name of a file which contains an image.
*
* @see CodeBuilder
*/
public class ImageFileStep extends SourceStep implements TextListener {
	FilePrompt filenameField =
		new FilePrompt( "Enter the filename of the image" );

	public ImageFileStep( Project $project ) {
		super( $project );

		addComponent( filenameField );
		// listen for changes in the filename
		filenameField.addListener( this );

		canMoveToNext = false;
	}

	/**
	* Listener for the filename field text - notifies when text is changed.
	* @param $e - the event which triggered this callback
	*/
	public void textValueChanged( TextEvent $e ) {
		// if there is no filename
		if ( filenameField.getValue().equals( "" ) )
			// mark the step as incomplete
			canMoveToNext = false;
		else	// mark the step as complete
			canMoveToNext = true;

		// notify that a user action has occurred
		notifyChanged();
	}


	/**
	 * The filename goes into the literal with its backslashes escaped, so logo.gif gives Image img =
	 * getToolkit().getImage("logo.gif") with no trailing semicolon.
	 */
	public void generateCode( CodeBuilder $cb ) {
		// generate declarations for the image
		$cb.code = "Image img = getToolkit().getImage(\"" +
			escape( filenameField.getValue() ) + "\")";
	}

	public boolean isStatement() {
		return true;
	}
}
