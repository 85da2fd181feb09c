/*
 * A non-final wizard step for sending a UDP packet, followed by SendDestinationStep. It takes the
 * socket and outgoing packet names and a local port choice. Its generated code turns _myString
 * into bytes, builds a DatagramPacket over them and sends it with the named socket; the port
 * choice decides whether, and how, a new DatagramSocket is created first.
 */
package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.CheckBox;
import datarep.lawt.InputField;
import datarep.lawt.MessageLabel;
import datarep.lawt.TypedField;
import datarep.simplicity.SourceContext;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class UdpSendPanel extends SourceStep implements TextListener {

    MessageLabel heading = new MessageLabel( "Complete the following information" );
    InputField socketName = new InputField( TypedField.IDENTIFIER, "socket", 20 );
    InputField dataOutName = new InputField( TypedField.IDENTIFIER, "dataOut", 20 );
    InputField receivedName = new InputField( TypedField.IDENTIFIER, "received", 20 );
    WrapLabel portHelpLabel = new WrapLabel( "Decide how to specify the local port\n(use the second option only if the\nlocal port was already set up using\n\"receive UDP data\".)" );
    /**
     * The three port options share the inherited choiceGroup, and the next-available one starts
     * selected.
     */
    CheckBox nextPortButton = new CheckBox( "Use the next available port", super.choiceGroup, true ); 
    CheckBox samePortButton = new CheckBox( "Use the same port as last time", super.choiceGroup, false ); 
    CheckBox specificPortButton = new CheckBox( "Use this port: ", super.choiceGroup, false ); 
    PortField portInput = new PortField(); 

    public UdpSendPanel( SourceContext c ) {
	super( c );
	addItem( heading );
	addSpacer();
	addItem( new WrapLabel( "The name of the UDP socket object\n which was set up" ) );
	addItem( socketName );
	addSpacer();
	addItem( new WrapLabel( "The name for the UDP packet object\n for sending data" ) );
	addItem( dataOutName );
	addSpacer();
	addItem( portHelpLabel );
	addItem( nextPortButton );
	addItem( samePortButton );
	addPair( specificPortButton, portInput );
	socketName.addTextListener( this );
	dataOutName.addTextListener( this );
    }

    /**
     * Only the socket and outgoing packet names decide completeness; receivedName is neither shown
     * nor listened to here, and the port field is not checked.
     */
    public void textValueChanged( TextEvent e ) {
	if ( socketName.getText().equals("") ) { 
	    super.complete = false;
	} else if ( dataOutName.getText().equals("") ) { 
	    super.complete = false;
	} else {
	    super.complete = true;
	}
	checkComplete();
    }

    public boolean isLeaf() { return false; }

    public SourceStep nextPanel() { 
	return new SendDestinationStep( super.context ); 
    }
	
    public void generateCode( CodeBuilder code ) { 
	// preamble, creationPrefix and statement are assigned outright, replacing earlier contents;
	// the socket lines below are appended after the byte conversion.
	code.preamble = "byte[] _rep = _myString.getBytes();\n";
	code.creationPrefix = "DatagramPacket " 
	    + dataOutName.getText()
	    + " = new ";
	code.callName = "DatagramPacket";
	code.args.addElement("_rep");
	code.args.addElement("_rep.length");
	code.statement = socketName.getText()
	    + ".send(" + dataOutName.getText() + ");\n";
	code.declaredExceptions.addElement( "IOException" );
	// With the same-port option selected neither branch runs, so no new DatagramSocket is emitted.
	// For example, socket sock with port field 5000 gives sock = new DatagramSocket(5000);.
	if ( nextPortButton.isSelected() ) { 
	    code.preamble += socketName.getText() + 
		" = new DatagramSocket();\n";
	}
	if ( specificPortButton.isSelected() ) { 
	    code.preamble += socketName.getText() + " = new DatagramSocket("
		+ portInput.getPort() + ");\n";
	}
    }

}
