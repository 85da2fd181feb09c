/*
 * A final wizard step that collects names for a UDP socket variable and a reply packet variable.
 * It is complete only when both are non-empty, and it writes the socket declaration and the start
 * of a packet creation into the CodeBuilder.
 */
package datarep.sourcerer;

import datarep.lawt.InputField;
import datarep.lawt.MessageLabel;
import datarep.lawt.TypedField;
import datarep.simplicity.SourceContext;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class UdpSocketCreatorPanel extends SourceStep 
    implements TextListener {

    InputField socketName = new InputField( TypedField.IDENTIFIER, "socket", 20 );
    InputField receivedName = new InputField( TypedField.IDENTIFIER, "received", 20 );

    public UdpSocketCreatorPanel( SourceContext c ) {
	super( c );
	addItem( new MessageLabel(
			"Enter the name of the new UDP socket object"));
	addItem( socketName );
	addSpacer();
	addItem( new MessageLabel(
		    "Enter the name for a UDP packet object for replies"));	
	addItem( receivedName );
	socketName.addTextListener( this );
	receivedName.addTextListener( this );
    }

    public void textValueChanged( TextEvent e ) {
	// If either field is empty the step stays incomplete; checkComplete runs after every edit of
	// either field, whatever the outcome.
	if ( socketName.getText().equals("") ) { 
	    complete = false;
	} else if ( receivedName.getText().equals("") ) { 
	    complete = false;
	} else {
	    complete = true;
	}
	checkComplete();
    }

    public boolean isLeaf() { return true; }
	
    public void generateCode( CodeBuilder code ) { 
	// preamble is replaced, so it begins with the import, while creationPrefix is appended to,
	// keeping whatever was already in it.
	code.preamble = "import java.net.*;\n";
	code.preamble += "DatagramSocket " + socketName.getText() 
	    + "= null;\n";
	code.creationPrefix += "DatagramPacket " + receivedName.getText() +
	    " = new ";
	
    }

}
