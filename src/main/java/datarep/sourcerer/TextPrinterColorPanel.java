/*
 * A final step that emits a setColor call on a named TextPrinter, with a color constant picked in
 * a ColorChooser.
 */
package datarep.sourcerer;

import datarep.lawt.InputField;
import datarep.lawt.MessageLabel;
import datarep.lawt.TypedField;
import datarep.simplicity.ColorChooser;
import datarep.simplicity.SourceContext;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class TextPrinterColorPanel extends SourceStep 
    implements TextListener {

    MessageLabel heading = new MessageLabel( "Enter the following information" );
    MessageLabel label = new MessageLabel( "Enter the name of the TextPrinter object" );	
    InputField tpName = new InputField( TypedField.IDENTIFIER, "tp", 25 );	
    ColorChooser colorChooser = new ColorChooser();	

    public TextPrinterColorPanel( SourceContext c ) {
	super( c );
	addItem( heading );
	addSpacer();
	addItem( label );
	addItem( tpName );
	addSpacer();
	addItem( new MessageLabel("Choose a color for the text" ));
	addItem( colorChooser );
	tpName.addTextListener( this );
    }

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
	code.callName = "setColor";
	// Indexes above 12 get the System prefix, so a name N gives SystemColor.N at index 13 or
	// higher and Color.N otherwise.
	String prefix = "";
	if ( colorChooser.getIndex() > 12 ) // one of the system colors
	    prefix += "System";
	// The name default skips the prefix and always emits Color.black.
	if ( colorChooser.getColorName().equals("default" )) {
	    code.args.addElement("Color.black");
	    return;
	}
	code.args.addElement( prefix + "Color." + 
			      colorChooser.getColorName() );
    }

}
