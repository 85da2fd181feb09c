/*
 * Collects an image URL and gives the builder a declaration plus a getImage call wrapped around
 * new java.net.URL, listing MalformedURLException because that constructor declares it. No
 * listener is registered and canMoveToNext is not set here, so the field's pre-filled example
 * address is accepted as it stands.
 */
package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.JarNameField;
import datarep.lawt.MessageLabel;
import datarep.simplicity.Project;

/**
* The ImageUrlStep class asks the user
* for the URL of an image.
*<br>
* This would be great, except you usually will cause
* a security exception trying to read a URL from an applet.
*<p>
* The code generated looks like this:
*<br>
*<code style="color: teal">
*Image image = getToolkit().getImage(new java.net.URL("http://www.mysite.com/mydir/myimage.gif"));
*</code>
*
* @see CodeBuilder
*/
public class ImageUrlStep extends SourceStep {
	JarNameField urlField =
		new JarNameField( "http://www.mysite.com/mydir/myimage.gif" );

	public ImageUrlStep( Project $project ) {
		super( $project );

		// add prompt for URL
		addComponent( new MessageLabel( "Enter the complete URL from which to get the image" ) );
		// add field to get URL
		addComponent( urlField );
		addBreak();
		addBreak();
		// add wrapping text warning about image URLs
		addComponent( new WrapLabel( "Note: This operation will usually cause a SecurityException\n" +
			"if run from an applet. To load an image on the server,\n" +
			"press the Back button and choose\n" +
			"'Get an Image from a filename...'", -1 ) );
	}

	public void generateCode( CodeBuilder $cb ) {
		// Declaration and expression are set as separate builder fields; the URL text is copied
		// into the literal unchanged.
		$cb.declaration = "Image image";
		// generate getToolkit().getImage() with the URL
		$cb.code = "getToolkit().getImage(new java.net.URL(\"" +
			urlField.getValue() + "\"))";

		$cb.exceptions.addElement( "java.net.MalformedURLException" );
	}

	public boolean isStatement() {
		return true;
	}
}
