/*
 * Offers an ImageChooser and adds only the chosen image name as one argument to the code being
 * built; it sets no call name, target or statement.
 */
package datarep.sourcerer;

import datarep.lawt.MessageLabel;
import datarep.simplicity.ImageChooser;
import datarep.simplicity.SourceContext;

// another terminal step 

public class ImagePanel extends SourceStep {

    public ImageChooser imageChooser = new ImageChooser( "Image" );

    public ImagePanel( SourceContext c ) {
	super( c );
	addItem( new MessageLabel("Choose the image:"));
	addSpacer();
	addSpacer();
	addItem( imageChooser );
	addSpacer();
    }

    public void generateCode( CodeBuilder code ) { 
	code.args.addElement( imageChooser.getImageName() );	
    }

    public boolean isLeaf() { return true; }

}
