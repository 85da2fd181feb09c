/*
 * Generates a multi-line snippet that shows an AWT FileDialog in load or save mode and, unless the
 * user cancels, wraps the chosen file in a named File variable. The title field, the variable
 * field and a private Load/Save option group all feed applyTo. Only the variable field is watched,
 * and it alone gates the OK button.
 */
package datarep.sourcerer;

import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.lawt.OptionGroup;
import datarep.lawt.CheckBox;
import datarep.lawt.JarNameField;
import datarep.lawt.TypedField;
import datarep.lawt.MessageLabel;
import datarep.simplicity.EditContext;

import java.awt.Container;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/*		FileDialogPage.java     	*/

public class FileDialogPage extends SourceStep
	implements TextListener
{
	//
	// Constructors
	//
	
	public FileDialogPage( EditContext context )
	{
		super( context );
		
		// build our UI components
		Container modeBox = new GroupBoxPanel( "Mode", new LeftSideLayout() );
		modeBox.add( loadOption );
		modeBox.add( saveOption );
		
		addRow( new MessageLabel( "Enter the title for the FileDialog" ) );
		addRow( titleField );
		addSpacer();
		addRow( new MessageLabel( "Enter the name of the destination File object" ) );
		addRow( fileNameField );
		addSpacer();
		addRow( modeBox );
		
		// add ourselves as a text listener to the fileNameField to determine
		// when to enable the OK button
		fileNameField.addValueListener( this );
		
		// enable the OK button
		okEnabled = true;
	}
	
	//
	// Implementation of TextListener Interface
	//
	
	public void textValueChanged( TextEvent e )
	{
		// An empty variable name disables OK; the title is never checked, so an empty title gives
		// a dialog with an empty title string.
		if( fileNameField.getValue().equals( "" ) )
			okEnabled = false;
		else okEnabled = true;
		updateValidity();
	}
	
	//
	// Public Methods
	//
	
	public boolean isReady()
	{
		return true;
	}

	public void applyTo( CodeBuilder code )
	{
	   // The statement is built as several lines; every line but the last carries its own
	   // terminator and newline, and _getFrame(this) supplies the owner frame for the dialog.
	   code.statement = "FileDialog fd = new FileDialog(_getFrame(this),\n\t";
	   code.statement += "\"" + escape( titleField.getValue() ) + "\", ";

	   if( loadOption.isChecked() )
			code.statement += "FileDialog.LOAD);\n";
		else
			code.statement += "FileDialog.SAVE);\n";
		
		code.statement += "fd.show();\n";
	   // getFile() returns null when the dialog is cancelled, so the generated code returns before
	   // it builds a File from a null name.
	   code.statement += "if( fd.getFile() == null ) return; // user pressed Cancel\n";
	   code.statement += "File " + fileNameField.getValue() + " = new File(fd.getDirectory(),fd.getFile())";
	}
	
	//
	// Data
	//
	
	JarNameField titleField = new JarNameField( "", 40 );
	TypedField fileNameField =
		new TypedField( TypedField.IDENTIFIER, "theFile", 40 );
	
	/**
	 * A group of its own, so the Load/Save choice is independent of the inherited optionGroup.
	 */
	OptionGroup modeGroup =
		new OptionGroup();
	
	CheckBox loadOption = new CheckBox( "Load", modeGroup, true );
	CheckBox saveOption = new CheckBox( "Save", modeGroup, false );
}
