/*
 * Offers a single choice among Java system property keys and turns the selection into a
 * declaration that calls System.getProperty. Every checkbox joins the inherited checkboxGroup, so
 * choosing one clears the others. generateCode reads the selected box's text and fills the
 * builder's target, method name, argument and declaration rather than writing code itself. Because
 * that text is used verbatim as the property key, each box label must match its key exactly.
 * notifyChanged is overridden to do nothing, so selection changes here send no notification.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBox;
import datarep.lawt.MessageLabel;
import datarep.simplicity.Project;

/**
* The SystemPropertyStep class asks the user
* for the name of a System property to show. This translates to:
*<br><code style="color: #008080;">String java_version = System.getProperty( "java.version" );</code>
* or whatever property name is selected.
*/
public class SystemPropertyStep extends SourceStep {
	MessageLabel propertyHeader = new MessageLabel( "Choose the property" );

	// file.encoding
	CheckBox fileEncodingProperty = new CheckBox( "file.encoding", checkboxGroup, true );
	MessageLabel fileEncodingLabel = new MessageLabel( "The character encoding for the default locale" );

	// file.encoding.pkg
	CheckBox fileEncodingPkgProperty = new CheckBox( "file.encoding.pkg", checkboxGroup, false );
	MessageLabel fileEncodingPkgLabel = new MessageLabel( "The package that contains converters between local encodings and Unicode" );

	// file.separator
	CheckBox fileSeparatorProperty = new CheckBox( "file.separator", checkboxGroup, false );
	/**
	 * The backslash is doubled in the Java literal, so the label shows a single backslash.
	 */
	MessageLabel fileSeparatorLabel = new MessageLabel( "File separator ('/' on UNIX, '\\' on Windows)" );

	// java.class.path
	CheckBox classPathProperty = new CheckBox( "java.class.path", checkboxGroup, false );
	MessageLabel classPathLabel = new MessageLabel( "The class path" );

	// java.class.version
	CheckBox classVersionProperty = new CheckBox( "java.class.version", checkboxGroup, false );
	MessageLabel classVersionLabel = new MessageLabel( "Java class version number" );

	// java.compiler
	CheckBox compilerProperty = new CheckBox( "java.compiler", checkboxGroup, false );
	MessageLabel compilerLabel = new MessageLabel( "The just-in-time compiler to use, if any" );

	// java.home
	CheckBox javaHomeProperty = new CheckBox( "java.home", checkboxGroup, false );
	MessageLabel javaHomeLabel = new MessageLabel( "Java installation directory" );

	// java.vendor
	CheckBox vendorProperty = new CheckBox( "java.vendor", checkboxGroup, false );
	MessageLabel vendorLabel = new MessageLabel( "Java vendor-specific string" );

	// java.vendor.url
	CheckBox vendorUrlProperty = new CheckBox( "java.vendor.url", checkboxGroup, false );
	MessageLabel vendorUrlLabel = new MessageLabel( "Java vendor URL" );

	// java.version
	CheckBox versionProperty = new CheckBox( "java.version", checkboxGroup, false );
	MessageLabel versionLabel = new MessageLabel( "Java version number" );

	// line.separator
	CheckBox lineSeparatorProperty = new CheckBox( "line.separator", checkboxGroup, false );
	/**
	 * Each backslash is escaped, so the label shows the text \n, \r\n and \r rather than control
	 * characters.
	 */
	MessageLabel lineSeparatorLabel = new MessageLabel( "Line separator ('\\n' on UNIX, '\\r\\n' on Windows, '\\r' on MacOS)" );

	// os.arch
	CheckBox archProperty = new CheckBox( "os.arch", checkboxGroup, false );
	MessageLabel archLabel = new MessageLabel( "Operating system architecture" );

	// os.name
	CheckBox osNameProperty = new CheckBox( "os.name", checkboxGroup, false );
	MessageLabel osNameLabel = new MessageLabel( "Operating system name" );

	// os.version
	CheckBox osVersionProperty = new CheckBox( "os.version", checkboxGroup, false );
	MessageLabel osVersionLabel = new MessageLabel( "Operating system version" );

	// path.separator
	CheckBox pathSeparatorProperty = new CheckBox( "path.separator", checkboxGroup, false );
	MessageLabel pathSeparatorLabel = new MessageLabel( "Path separator (':' on UNIX, ';' on Windows)" );

	// user.dir
	CheckBox userDirProperty = new CheckBox( "user.dir", checkboxGroup, false );
	MessageLabel userDirLabel = new MessageLabel( "User's current working directory when the properties where initialized" );

	// user.home
	CheckBox userHomeProperty = new CheckBox( "user.home", checkboxGroup, false );
	MessageLabel userHomeLabel = new MessageLabel( "User's home directory" );

	// user.language
	CheckBox userLanguageProperty = new CheckBox( "user.language", checkboxGroup, false );
	MessageLabel userLanguageLabel = new MessageLabel( "The two-letter language code of the default locale" );

	// user.name
	CheckBox userNameProperty = new CheckBox( "user.name", checkboxGroup, false );
	MessageLabel userNameLabel = new MessageLabel( "User's account name" );

	// user.region
	CheckBox userRegionProperty = new CheckBox( "user.region", checkboxGroup, false );
	MessageLabel userRegionLabel = new MessageLabel( "The two-letter country code of the default locale" );

	// user.timezone
	CheckBox userTimezoneProperty = new CheckBox( "user.timezone", checkboxGroup, false );
	MessageLabel userTimezoneLabel = new MessageLabel( "The default time zone" );


	public SystemPropertyStep( Project $project ) {
		super( $project );

		// The header and a break come first so the property rows start on their own line.
		addComponent( propertyHeader );
		addBreak();
		// add the properties to the screen
		addRow( fileEncodingProperty, fileEncodingLabel );
		addRow( fileEncodingPkgProperty, fileEncodingPkgLabel );
		addRow( fileSeparatorProperty, fileSeparatorLabel );
		addRow( classPathProperty, classPathLabel );
		addRow( classVersionProperty, classVersionLabel );
		addRow( compilerProperty, compilerLabel );
		addRow( javaHomeProperty, javaHomeLabel );
		addRow( vendorProperty, vendorLabel );
		addRow( vendorUrlProperty, vendorUrlLabel );
		addRow( versionProperty, versionLabel );
		addRow( lineSeparatorProperty, lineSeparatorLabel );
		addRow( archProperty, archLabel );
		addRow( osNameProperty, osNameLabel );
		addRow( osVersionProperty, osVersionLabel );
		addRow( pathSeparatorProperty, pathSeparatorLabel );
		addRow( userDirProperty, userDirLabel );
		addRow( userHomeProperty, userHomeLabel );
		addRow( userLanguageProperty, userLanguageLabel );
		addRow( userNameProperty, userNameLabel );
		addRow( userRegionProperty, userRegionLabel );
		addRow( userTimezoneProperty, userTimezoneLabel );
	}

	/**
	 * Left empty, so this step sends no change notification; canMoveToNext is not changed anywhere
	 * in this class either.
	 */
	public void notifyChanged() {
	}

	public void generateCode( CodeBuilder $cb ) {
		// Depends on some box being selected, which the initial file.encoding selection provides.
		String property = checkboxGroup.getSelected().getText();
		$cb.target = "System";
		$cb.methodName = "getProperty";
		// The key is wrapped in quotes so it reaches the generated call as a string literal.
		$cb.arguments.addElement( "\"" + property + "\"" );
		// Dots are not legal in a Java identifier, so they become underscores: java.class.path
		// yields the declaration String java_class_path.
		$cb.declaration = "String " + property.replace( '.', '_' );
	}

	public boolean isStatement() {
		// The getProperty call with its declaration forms one whole statement.
		return true;
	}
}
