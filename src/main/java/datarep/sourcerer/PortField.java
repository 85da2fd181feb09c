/*
 * A left-aligned row of a label and a port input, exposing the raw port text and letting steps
 * attach text listeners to it.
 */
package datarep.sourcerer;

import datarep.common.Spacer;
import datarep.lawt.InputField;
import datarep.lawt.MessageLabel;
import datarep.lawt.TypedField;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.TextListener;

/**
* A PortField supports a port number label and a port number TextField.
*
* @see TextListener
*/
public class PortField extends Container {
	public InputField portField	= new InputField( TypedField.INTEGER, "1025", 6 );

	public PortField() {
		// left aligned FlowLayout
		setLayout( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
		add( new MessageLabel( "Port number (1025-65535)" ) );
		add( new Spacer( 5, 5 ) );
		add( portField );
	}	// end of constructor

	/**
	 * Raw field text, which may be empty or non-numeric; the range in the label is not checked
	 * here.
	 */
	public String getPort() {
		return portField.getValue();
	}

	// listen for changes in the port number
	public void addPortListener( TextListener $port ) {
		portField.addListener( $port );
	}

	/**
	 * Toggles only the input; super is not called, so the container and label keep their state.
	 */
	public void setEnabled( boolean $enable ) {
		portField.setEnabled( $enable );
	}
}
