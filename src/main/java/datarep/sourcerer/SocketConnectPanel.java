/*
 * A wizard step that names a TCP Socket variable and the port to connect to, then continues to
 * HostAddressStep with a prompt for the remote address. Its code declares the socket as null and
 * then assigns it a new Socket, with the port recorded as a trailing argument.
 */
package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.InputField;
import datarep.lawt.MessageLabel;
import datarep.lawt.TypedField;
import datarep.simplicity.SourceContext;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class SocketConnectPanel extends SourceStep 
    implements TextListener {

    InputField socketName = new InputField( TypedField.IDENTIFIER, "socket", 20 );
    WrapLabel helpLabel = new WrapLabel( "Enter the name of the socket Object \nwhich will be making the connection" );
    PortField portInput = new PortField();
	
    public SocketConnectPanel( SourceContext c ) {
	super( c );
	addItem( helpLabel );
	addItem( socketName );
	addSpacer();
	addItem( new MessageLabel("Enter the port to connect to" ) );
	addItem( portInput );
	socketName.addTextListener( this );
	portInput.addPortListener( this );
    }

    /**
     * This listener serves the name field and, through addPortListener, the port field, so editing
     * either rechecks completeness. A port equal to the empty string leaves the step incomplete.
     */
    public void textValueChanged( TextEvent e ) {
	if ( socketName.getText().equals("") ) { 
	    complete = false;
	} else if ( portInput.getPort().equals("") ) { 
	    complete = false;
	} else {
	    complete = true;
	}
	checkComplete();
    }

    public boolean isLeaf() { return false; }

    public SourceStep nextPanel() { 
	MessageLabel addressPrompt = new MessageLabel(
						      "Enter an internet address which you wish to connect to.");
	return new HostAddressStep( context, addressPrompt );
    }
	
    public void generateCode( CodeBuilder code ) { 
	code.declarations = "import java.net.*;\n";
	code.declarations += 
	    "Socket " + socketName.getText() + 
	    " = null;\n";
		
	code.creationPrefix = 
	    socketName.getText() + " = new ";
	code.callName = "Socket";
	// This panel adds nothing to args; the port goes into trailingArgs instead.
	code.trailingArgs.addElement(portInput.getPort());
	code.declaredExceptions.addElement( "IOException" );	    
    }

}
