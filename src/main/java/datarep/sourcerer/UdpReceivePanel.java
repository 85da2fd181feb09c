/*
 * A wizard step for receiving UDP text, offering three operations: open a socket on a local port,
 * open one on a local internet address, or receive again on a socket already in use. The first two
 * continue to PortStep or LocalAddressStep; the third ends the wizard here. In each case the
 * generated code receives into the named packet and turns its bytes into the named String.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBox;
import datarep.lawt.InputField;
import datarep.lawt.MessageLabel;
import datarep.lawt.TypedField;
import datarep.simplicity.SourceContext;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class UdpReceivePanel extends SourceStep 
    implements TextListener {

    MessageLabel heading = new MessageLabel( "Choose an operation" );
    /**
     * All three operations share choiceGroup; receiving on a local port starts selected.
     */
    CheckBox localPortButton = new CheckBox(
					    "Receive data, specifying local port only...",
					    super.choiceGroup, true );
    CheckBox internetAddressButton = new CheckBox(
						  "Receive data, specifying local internet address...",
						  super.choiceGroup, false 
						  );
    CheckBox moreDataButton = new CheckBox(
					   "Receive more data at the port in current use",
					   super.choiceGroup, false );
    InputField socketName = new InputField( TypedField.IDENTIFIER, "socket", 20 );
    InputField receivedName = new InputField( TypedField.IDENTIFIER, "received", 20 );
    InputField receivedTextName = new InputField( TypedField.IDENTIFIER, "receivedText", 20 );

    public UdpReceivePanel( SourceContext c ) {
	super( c );
	addItem( heading );
	addSpacer();
	addItem( localPortButton );
	addItem( internetAddressButton );
	addItem( moreDataButton );
	addSpacer();
	addItem( new MessageLabel("Enter the name of the UDP socket object which was set up"));
	addItem( socketName );
	addItem( new MessageLabel("Enter the name for the UDP packet object for receiving data" ) );
	addItem( receivedName );
	addItem( new MessageLabel("Enter the name of the string where the data will be stored"));
	addItem( receivedTextName );
	socketName.addTextListener( this );
	receivedTextName.addTextListener( this );
	receivedName.addTextListener( this );
    }

    public void textValueChanged( TextEvent e ) {
	// All three names are required, and the first empty one found sets complete to false.
	if ( socketName.getText().equals("") ) { 
	    super.complete = false;
	} else if ( receivedTextName.getText().equals("") ) { 
	    super.complete = false;
	} else if ( receivedName.getText().equals("") ) { 
	    super.complete = false;
	} else {
	    super.complete = true;
	}
	checkComplete();
    }

    /**
     * Only the receive-more-data choice, or no choice at all, makes this the last step.
     */
    public boolean isLeaf() { 
	if ( localPortButton.isSelected() ) return false;
	if ( internetAddressButton.isSelected() ) return false;
	return true;
    }

    /**
     * The address choice is tested before the port choice; with neither selected, the inherited
     * nextPanel decides.
     */
    public SourceStep nextPanel() { 
	if ( internetAddressButton.isSelected() )
	    return new LocalAddressStep( super.context );
	if ( localPortButton.isSelected() ) {
	    return new PortStep( super.context );
	}
	return super.nextPanel();
    }
	
    public void generateCode( CodeBuilder code ) { 
	// data is the packet variable name; it is used both as the receive argument and as the source
	// of getData and getLength.
	String data = receivedName.getText();
	// For a local port or address, the socket is assigned a new DatagramSocket. The statement
	// receives into the packet and builds the String from its first getLength bytes. For example,
	// sock, received and receivedText give sock.receive(received); then receivedText = new
	// String(received.getData(), 0, received.getLength());.
	if ( localPortButton.isSelected() ) { 
	    code.declarations = "String " + receivedTextName.getText()
		+ " = new String();\n";
	    code.creationPrefix = socketName.getText() + " = new ";
	    code.callName = "DatagramSocket";
	    code.statement = "\n" + socketName.getText() + 
		".receive(" + data + ");\n" +
		receivedTextName.getText() + " = new String(" + data + ".getData(), 0, "
		+ data + ".getLength());\n";
	    code.thrownExceptions.addElement( "IOException" );
	}
	if ( internetAddressButton.isSelected() ) { 
	    code.declarations = "String " + receivedTextName.getText()
		+ " = new String();\n";
	    code.creationPrefix = socketName.getText() + " = new ";
	    code.callName = "DatagramSocket";
	    code.statement = "\n" + socketName.getText() + 
		".receive(" + data + ");\n" +
		receivedTextName.getText() + " = new String(" + data + ".getData(), 0, "
		+ data + ".getLength());\n";
	    code.declaredExceptions.addElement( "IOException" );
	} 
	// No socket is created here. The receive call is built from target, callName and args, and the
	// statement only turns the packet into text.
	if ( moreDataButton.isSelected() ) { 
	    code.declarations = "String " + receivedTextName.getText()
		+ " = new String();\n";
	    code.target = socketName.getText();
	    code.callName = "receive";
	    code.args.addElement( data );
	    code.statement = "\n" + receivedTextName.getText() + " = new String(" + data + ".getData(), 0, " 
		+ data + ".getLength());\n";
	    code.thrownExceptions.addElement( "IOException" );
	}
    }

}
