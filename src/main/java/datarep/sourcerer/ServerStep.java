/*
 * Collects server and socket variable names and a port, then tells the builder how to create a
 * ServerSocket and accept a connection. The local option sets up an accept call on the new server.
 * The other option instead builds the ServerSocket constructor call, holds the accept in a suffix,
 * reports itself as not a statement and chains to a HostAddressStep. Listeners on both names and
 * on the port decide canMoveToNext.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBox;
import datarep.lawt.InputField;
import datarep.lawt.MessageLabel;
import datarep.lawt.TypedField;
import datarep.simplicity.Project;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
* Creates a step in which the user can specify a local server and some of its parameters.
*/
public class ServerStep extends SourceStep implements TextListener {
	MessageLabel optionsHeader =
		new MessageLabel( "Choose your server options" );
	/**
	 * Selected at start, so the local branch of generateCode applies until the user picks the
	 * other box.
	 */
	CheckBox localServerOption
		= new CheckBox( "Create a local server", checkboxGroup, true );
	CheckBox remoteServerOption
		= new CheckBox( "Create a server...", checkboxGroup, false );
	// server options
	InputField serverNameField	= new InputField( TypedField.IDENTIFIER, "", 20 );
	InputField socketNameField	= new InputField( TypedField.IDENTIFIER, "socket", 20 );
	PortField portPanel	= new PortField();


	public ServerStep( Project $project ) {
		super( $project );

		// construct the choice step
		addComponent( optionsHeader );
		addBreak();

		// local server
		addComponent( new MessageLabel( "Choose a name for the server" ) );

		addComponent( serverNameField );
		addBreak();
		addComponent( new MessageLabel( "Choose a name for the socket object" ) );

		addComponent( socketNameField );
		addBreak();
		addComponent( portPanel );
		addComponent( localServerOption );
		addComponent( remoteServerOption );

		// listen for changes in the serverNameField text
		serverNameField.addListener( this );
		// listen for changes in the socketNameField text
		socketNameField.addListener( this );
		// listen for changes in the port numberField text
		portPanel.addPortListener( this );

		// mark this step as not finished, so the user can't progress until all the vital fields are full
		canMoveToNext = false;
	}

	/**
	* Listener for the name and port fields - notifies when text is changed.
	* @param $e - the event which triggered this callback
	*/
	public void textValueChanged( TextEvent $e ) {
		// if there is no server name
		if ( serverNameField.getValue().equals( "" ) )
			// mark the step as incomplete
			canMoveToNext = false;
		// if there is no socket name
		else if ( socketNameField.getValue().equals( "" ) )
			// mark the step as incomplete
			canMoveToNext = false;
		// if there is no port number
		else if ( portPanel.getPort().equals( "" ) )
			// mark the step as incomplete
			canMoveToNext = false;
		else	// mark the step as complete
			canMoveToNext = true;


		// notify that a user action has occurred
		notifyChanged();
	}

	// the second server option needs another step
	public boolean isStatement() {
		if ( remoteServerOption.isSelected() )
			return false;
		return true;
	}

	// ask for the address when the second server option is chosen
	public SourceStep nextStep() {
		if ( remoteServerOption.isSelected() )
			return new HostAddressStep( project, new MessageLabel( "Enter the local internet address." ) );
		return super.nextStep();
	}

	/**
	* Create the code for creating the appropriate connection.
	*/
	public void generateCode( CodeBuilder $cb ) {
		// Both branches below extend the code string with +=, so a null string is first set to
		// empty; Java would otherwise put the text null in front.
		CheckBox server = checkboxGroup.getSelected();	// get the selected server option

		// build some code to declare a socket and a server
		if ( $cb.code == null )	// if there is no existing code
			$cb.code = "";
		// Plain assignment replaces any declarations already on the builder; the import line and
		// the null-initialized Socket and ServerSocket variables are set together.
		$cb.declarations = "import java.net.*;\n";
		$cb.declarations += "Socket " + socketNameField.getValue() + " = null;\n";
		$cb.declarations += "ServerSocket " + serverNameField.getValue() + " = null;\n";

		// local server
		if ( server == localServerOption ) {
			$cb.target = serverNameField.getValue();
			$cb.methodName = "accept";
			// With server srv, socket sock and port 1025 this adds srv = new ServerSocket(1025);
			// and then sock = , left open for the accept call on srv named by target and
			// methodName.
			$cb.code += serverNameField.getValue() + " = new ServerSocket(" +
				portPanel.getPort() + ");\n" + socketNameField.getValue() + " = ";
			$cb.exceptions.addElement( "IOException" );
		}

		// remote server
		if ( server == remoteServerOption ) {
			$cb.code += serverNameField.getValue() + " = new ";
			$cb.methodName = "ServerSocket";
			// The accept assignment is held in suffix, after the constructor call that methodName
			// and arguments describe.
			$cb.suffix = socketNameField.getValue() + " = " +
				serverNameField.getValue() + ".accept();\n";
			$cb.arguments.addElement( portPanel.getPort() );
			// java.net.ServerSocket takes its second int as the connection backlog; the port text
			// goes in unparsed as the first argument.
			$cb.arguments.addElement( "50" );
			$cb.constructorExceptions.addElement( "IOException" );
		}
	}
}
