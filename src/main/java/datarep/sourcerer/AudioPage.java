/*
 * Lets the user take an audio clip from the project's sound files or from an external URL, and
 * fills a CodeBuilder with an AudioClip declaration and the getAudioClip call that loads it. Both
 * check boxes join the inherited optionGroup, and the project choice starts checked.
 */
package datarep.sourcerer;

import datarep.ide.SoundFileList;
import datarep.lawt.CheckBox;
import datarep.lawt.JarNameField;
import datarep.lawt.MessageLabel;
import datarep.simplicity.EditContext;

/*		AudioPage.java    	*/

public class AudioPage extends SourceStep
{
	//
	// Constructors
	//
	
	public AudioPage( EditContext context )
	{
		super( context );
		
		// build our UI components
		MessageLabel topLabel = new MessageLabel( "Choose the source of the audio file" );
				
		addRow( topLabel );
		addSpacer();
		addSpacer();
		addPair( projectOption, soundFileChooser );
		addSpacer();
		addPair( urlOption, urlField );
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
		// Only the URL choice is tested, so every other state falls to the code-base branch, which
		// looks up the chosen file name under Sounds/ relative to getCodeBase() and records no
		// exception.
		if( urlOption.isChecked() )
		{
			code.declaration = "java.applet.AudioClip audio";
			code.statement = "getAudioClip(new java.net.URL(\"" + urlField.getValue() + "\"))";
			code.exceptions.addElement( "java.net.MalformedURLException" );
		}
		else
		{
			code.declaration = "java.applet.AudioClip audio";
			code.statement = "getAudioClip(getCodeBase(),\"Sounds/" + soundFileChooser.getFileName() + "\")";
		}
	}
	
	//
	// Data
	//
	
	CheckBox projectOption = new CheckBox( "Project", super.optionGroup, true );
	CheckBox urlOption = new CheckBox( "External URL", super.optionGroup, false );
	SoundFileList soundFileChooser = new SoundFileList();
	JarNameField urlField = new JarNameField( "http://www.mysite.com/mydir/mysound.au" );
}
