/*
 * A wizard step that builds a reply to a received UDP packet, followed by TextSourceStep. The
 * outgoing packet wraps the bytes of _myString, is addressed to the sender's address and port
 * taken from the received packet, and is sent with the named socket.
 */
package datarep.sourcerer;

import datarep.lawt.InputField;
import datarep.lawt.MessageLabel;
import datarep.lawt.TypedField;
import datarep.simplicity.SourceContext;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class UdpReplyPanel extends SourceStep 
    implements TextListener {

    MessageLabel heading = new MessageLabel( "Reply to received UDP text" ); 
    InputField socketName = new InputField( TypedField.IDENTIFIER, "socket", 20 );
    InputField dataOutName = new InputField( TypedField.IDENTIFIER, "dataOut", 20 );
    InputField receivedName = new InputField( TypedField.IDENTIFIER, "received", 20 );

    public UdpReplyPanel( SourceContext c ) {
	super( c );
	addItem( heading );
	addSpacer();
	addItem( new MessageLabel("Enter the name of the UDP socket object which was set up") );
	addItem( socketName );
	addSpacer();
	addItem( new MessageLabel("Enter the name of the UDP packet object for sending data") );
	addItem( dataOutName );
	addSpacer();
	addItem( new MessageLabel("Enter the name of the UDP packet object to reply to") );
	addItem( receivedName );
	socketName.addTextListener( this );
	dataOutName.addTextListener( this );
	receivedName.addTextListener( this );
    }

    /**
     * All three names are required; the first empty one leaves the step incomplete.
     */
    public void textValueChanged( TextEvent e ) {
	if ( socketName.getText().equals("") ) { 
	    complete = false;
	} else if ( dataOutName.getText().equals("") ) { 
	    complete = false;
	} else if ( receivedName.getText().equals("") ) { 
	    complete = false;
	} else {
	    complete = true;
	}
	checkComplete();
    }

    public boolean isLeaf() { return false; }

    public SourceStep nextPanel() { 
	return new TextSourceStep( context );
    }

    public void generateCode( CodeBuilder code ) { 
	code.preamble = "byte[] _rep = _myString.getBytes();\n";
	code.creationPrefix = "DatagramPacket " 
	    + dataOutName.getText() + " = new ";
	code.callName = "DatagramPacket";
	// Arguments are added in DatagramPacket constructor order: buffer, length, address, port. For
	// example, received packet r yields _rep, _rep.length, r.getAddress() and r.getPort().
	code.args.addElement("_rep");
	code.args.addElement("_rep.length");
	code.args.addElement( receivedName.getText() + ".getAddress()");
	code.args.addElement( receivedName.getText() + ".getPort()");
	code.statement = socketName.getText()
	    + ".send(" + dataOutName.getText() + ");\n";
	code.thrownExceptions.addElement( "IOException" );
    }

}
