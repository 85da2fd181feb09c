/*
 * Collects a URL and an optional target frame name and turns them into a
 * getAppletContext().showDocument call for the CodeBuilder. The constructor lays out both fields
 * with an explanation and a two-column table of the special target names. applyTo reads the fields
 * only when code is generated, so their contents at that moment decide whether the one-argument or
 * the two-argument form is produced.
 */
package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.JarNameField;
import datarep.lawt.MessageLabel;
import datarep.lawt.Panel;
import datarep.simplicity.EditContext;

import java.awt.GridLayout;

/*		ShowDocumentPage.java    	*/

public class ShowDocumentPage extends SourceStep
{
	//
	// Constructors
	//
	
	public ShowDocumentPage(EditContext context)
	{
		super( context );
		
		// Four rows of name-and-description pairs, filled left to right, so each special name sits
		// beside its meaning.
		Panel descPanel = new Panel( new GridLayout(4,2,2,2));
		descPanel.add( new MessageLabel( "_self" ) );
		descPanel.add( new MessageLabel( "show in the current frame" ) );
		descPanel.add( new MessageLabel( "_parent" ) );
		descPanel.add( new MessageLabel( "show in the parent frame" ) );
		descPanel.add( new MessageLabel( "_top" ) );
		descPanel.add( new MessageLabel( "show in the topmost frame" ) );
		descPanel.add( new MessageLabel( "_blank" ) );
		descPanel.add( new MessageLabel( "show in a new unnamed top-level window" ) );
		
		// build our UI components
		MessageLabel urlLabel = new MessageLabel( "Enter the complete URL to load into the browser" );
		MessageLabel targetNameLabel = new MessageLabel( "Enter the target frame (optional)" );
		WrapLabel instLabel = new WrapLabel(	"If no target is specified, then the new page will replace\n" +
												"the current page in the current web browser. You may specify\n" +
												"a frame in which the new page should be loaded by entering\n" +
												"the name of the frame in the target field.\n" + 
												"If no frame exists with the specified name, a new top-level\n" +
												"window will be created with that name\n\n" +
												"You may also use the following special names" );

		
		addRow( urlLabel );
		addRow( urlField );
		addSpacer();
		addRow( targetNameLabel );
		addRow( targetField );
		addSpacer();
		addRow( instLabel );
		addRow( descPanel );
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
		code.methodName = "getAppletContext().showDocument";
		// The URL text is wrapped in new java.net.URL(...) in the generated code, which is why
		// MalformedURLException is recorded right after it.
		code.arguments.addElement( "new java.net.URL(\"" + urlField.getValue() + "\")" );
		code.exceptions.addElement( "java.net.MalformedURLException" );
		
		// An empty target leaves a single argument, giving showDocument(url); any other text is
		// quoted and added second, so _top yields showDocument(new java.net.URL("..."), "_top").
		if( !targetField.getValue().equals( "" ) )
			code.arguments.addElement( "\"" + targetField.getValue() + "\"" );
	}
	
	//
	// Data
	//
	
	JarNameField urlField = new JarNameField( "http://www.mysite.com/mydir/mypage.html" );
	JarNameField targetField = new JarNameField( "", 20 );
}
