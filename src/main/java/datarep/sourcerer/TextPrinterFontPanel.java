/*
 * A final step that emits a setFont call on a named TextPrinter, building a new Font from the
 * chooser's face, style and size.
 */
package datarep.sourcerer;

import datarep.lawt.InputField;
import datarep.lawt.MessageLabel;
import datarep.lawt.TypedField;
import datarep.simplicity.FontChooser;
import datarep.simplicity.SourceContext;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class TextPrinterFontPanel extends SourceStep 
    implements TextListener {

    MessageLabel heading = new MessageLabel( "Enter the following information" );
    MessageLabel label = new MessageLabel( "Enter the name of the TextPrinter object" );	
    InputField tpName = new InputField( TypedField.IDENTIFIER, "tp", 25 );	
    FontChooser fontChooser = new FontChooser( "Font" );	

    public TextPrinterFontPanel( SourceContext c ) {
	super( c );
	addItem( heading );
	addSpacer();
	addItem( label );
	addItem( tpName );
	addSpacer();
	addItem( fontChooser );
	tpName.addTextListener( this );
    }

    /**
     * complete is worked out afresh on each call: true unless the object name is empty, and then
     * the inherited check runs.
     */
    public void checkComplete() {
	complete = true;
	if ( tpName.getText().equals("") )
	    complete = false;
	super.checkComplete();
    }

    public void textValueChanged( TextEvent ev ) {
	checkComplete();
    }

    public boolean isLeaf() { return true; }

    public void generateCode( CodeBuilder code ) { 
	code.target = tpName.getText();
	code.callName = "setFont";
	String face = fontChooser.nameField.getText();
	String style;
	// Style indexes 0 to 3 map to plain, bold, italic and bold-italic, and any other index falls
	// back to plain. For example, face Serif, index 3 and size 12 give new
	// Font("Serif",Font.BOLD|Font.ITALIC,12).
	switch ( fontChooser.styleChoice.getIndex() ) {
	case 0: style = "Font.PLAIN";
	    break;
	case 1: style = "Font.BOLD";
	    break;
	case 2: style = "Font.ITALIC";
	    break;
	case 3: style = "Font.BOLD|Font.ITALIC";
	    break;
	default: style = "Font.PLAIN";
	    break;
	}
	String size = Integer.toString( fontChooser.sizeField.getInt() );	
	code.args.addElement( "new Font(\"" + face + "\"," + 
			      style + "," + size + ")" );
    }

}
