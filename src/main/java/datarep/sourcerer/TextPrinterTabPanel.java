/*
 * A final step that emits a setTab call on a named TextPrinter, passing the entered tab stop, in
 * inches, as a float literal.
 */
package datarep.sourcerer;

import datarep.lawt.InputField;
import datarep.lawt.MessageLabel;
import datarep.lawt.TypedField;
import datarep.simplicity.SourceContext;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class TextPrinterTabPanel extends SourceStep 
    implements TextListener {

    MessageLabel heading = new MessageLabel( "Enter the following information" );
    MessageLabel label = new MessageLabel( "Enter the name of the TextPrinter object" );	
    MessageLabel tabLabel = new MessageLabel( "Enter the tab stops (in inches)" );
    InputField tpName = new InputField( TypedField.IDENTIFIER, "tp", 25 );
    InputField tabInput = new InputField( TypedField.DECIMAL, "0.5", 5 ); 

    public TextPrinterTabPanel( SourceContext c ) {
	super( c );
	addItem( heading );
	addSpacer();
	addItem( label );
	addItem( tpName );
	addSpacer();
	addItem( tabLabel);
	addItem( tabInput );
	tpName.addTextListener( this );
    }

    /**
     * Only the object name affects completeness; the tab field has no listener and is read only
     * when code is generated.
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
	code.callName = "setTab";
	// The parsed float is printed with an f suffix, so 0.5 becomes 0.5f.
	code.args.addElement( tabInput.getFloat() + "f" );
    }

}
