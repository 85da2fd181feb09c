/*
 * Offers three image sources as check boxes in the inherited optionGroup and writes an Image
 * declaration plus the matching loading expression into a CodeBuilder. Each option is paired in
 * the layout with the widget that supplies its detail: a project image list, a URL field or an
 * ImageSelector dialog, and applyTo reads whichever one belongs to the checked option.
 */
package datarep.sourcerer;

import datarep.ide.ImageFileList;
import datarep.lawt.CheckBox;
import datarep.lawt.JarNameField;
import datarep.lawt.MessageLabel;
import datarep.simplicity.EditContext;
import datarep.simplicity.ImageSelector;

/*		ImagePage.java     	*/

public class ImagePage extends SourceStep
{
	//
	// Constructors
	//
	
	public ImagePage( EditContext context )
	{
		super( context );
		
		// build our UI components
		MessageLabel topLabel = new MessageLabel( "Choose the source of the image file" );
		
		addRow( topLabel );
		addSpacer();
		addSpacer();
		addPair( codeBaseOption, imageFileChooser );
		addSpacer();
		addPair( urlOption, urlField );
		addSpacer();
		addPair( dialogOption, imageChooser );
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
		code.declaration = "Image image";
		
		// The URL branch is tested first and is the only one that records MalformedURLException,
		// because only it builds a java.net.URL from typed text; if no option is checked, the
		// statement is left as it was and only the declaration is set.
		if( urlOption.isChecked() )
		{
			code.statement = "getImage(new java.net.URL(\"" + urlField.getValue() + "\"))";
			code.exceptions.addElement( "java.net.MalformedURLException" );
		}
		else if( codeBaseOption.isChecked() )
			code.statement = "getImage(getCodeBase(),\"Images/" + imageFileChooser.getFileName() + "\")";
		else if( dialogOption.isChecked() )
			code.statement = imageChooser.getSourceCode();
	}
	
	//
	// Data
	//
	
	CheckBox codeBaseOption = new CheckBox( "The Applet's CodeBase", super.optionGroup, true );
	CheckBox urlOption = new CheckBox( "An External URL", super.optionGroup, false );
	CheckBox dialogOption = new CheckBox( "Image Selection Dialog", super.optionGroup, false );
	ImageFileList imageFileChooser = new ImageFileList();
	JarNameField urlField = new JarNameField( "http://www.mysite.com/mydir/myimage.gif" );
	public ImageSelector imageChooser = new ImageSelector( "Choose an image" );
}
