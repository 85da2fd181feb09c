/*
 * A final step that emits a setWordWrap call on a named TextPrinter, with its argument taken from
 * an on/off BooleanChoice.
 */
package datarep.sourcerer;

import datarep.lawt.InputField;
import datarep.lawt.MessageLabel;
import datarep.lawt.TypedField;
import datarep.simplicity.SourceContext;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class TextPrinterWordWrapPanel extends SourceStep 
    implements TextListener {

    MessageLabel heading = new MessageLabel( "Enter the following information" );
    MessageLabel label = new MessageLabel( "Enter the name of the TextPrinter object" );	
    InputField tpName = new InputField( TypedField.IDENTIFIER, "tp", 25 );	
    BooleanChoice wordWrapToggle = new BooleanChoice( "Word wrap on",
						   "Word wrap off" );

    public TextPrinterWordWrapPanel( SourceContext c ) {
	super( c );
	addItem( heading );
	addSpacer();
	addItem( label );
	addItem( tpName );
	addSpacer();
	addItem( wordWrapToggle );
	tpName.addTextListener( this );
    }

    /**
     * complete starts true on each call and is cleared only for an empty object name, so the
     * toggle never blocks completion.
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
	code.callName = "setWordWrap";
	// The BooleanChoice supplies the argument text through getCode.
	code.args.addElement( wordWrapToggle.getCode() );
    }

}
