/*
 * A final step that declares a datarep.common.TextPrinter variable as null and then assigns it a
 * new instance, whose constructor takes the entered print job title as a quoted string.
 */
package datarep.sourcerer;

import datarep.lawt.InputField;
import datarep.lawt.MessageLabel;
import datarep.lawt.TypedField;
import datarep.simplicity.SourceContext;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class TextPrinterCreatorPanel extends SourceStep 
    implements TextListener {

    MessageLabel heading = new MessageLabel( "Enter the following information" );
    MessageLabel label = new MessageLabel( "Enter the name of the TextPrinter object" );	
    InputField tpName = new InputField( TypedField.IDENTIFIER, "tp", 25 );	
    InputField titleField = new InputField( TypedField.TEXT, "", 25 );

    public TextPrinterCreatorPanel( SourceContext c ) {
	super( c );
	addItem( heading );
	addSpacer();
	addItem( label );
	addItem( tpName );
	addSpacer();
	addItem( new MessageLabel( "Enter the title for this print job" ));
	addItem( titleField );
	tpName.addTextListener( this );
    }

    /**
     * Overrides the inherited check: complete is reset to true on every call and cleared only when
     * the object name is empty, and then the superclass check runs with that value.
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
	code.declarations = "datarep.common.TextPrinter " +
	    tpName.getText() + " = null;\n";
	code.creationPrefix = tpName.getText() + " = new ";
	code.callName = "datarep.common.TextPrinter";
	// An empty title is allowed and yields the argument "".
	code.args.addElement("\"" + escape(titleField.getText()) + "\"");
	code.thrownExceptions.addElement( "IllegalStateException" );
    }

}
