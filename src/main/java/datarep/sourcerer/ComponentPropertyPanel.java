/*
 * A final step that sets one property of a component. Each choice pairs a CheckBox in the shared
 * choiceGroup with an editor for its value. generateCode looks at the selected box and fills in
 * the setter name and its one argument. The revalidate choice also adds a statement that reads the
 * target already in the CodeBuilder.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBox;
import datarep.lawt.MessageLabel;
import datarep.simplicity.ColorChooser;
import datarep.simplicity.CursorChooser;
import datarep.simplicity.FontChooser;
import datarep.simplicity.SourceContext;

public class ComponentPropertyPanel extends SourceStep {

    MessageLabel heading = new MessageLabel( "Choose a property to set" );
    /**
     * An empty label used only to add space under the heading.
     */
    MessageLabel spacer = new MessageLabel( "" );
    CheckBox backgroundButton = new CheckBox( "Background Color",
					      super.choiceGroup, true );
    ColorChooser backgroundColor = new ColorChooser();
    CheckBox foregroundButton = new CheckBox( "Foreground Color",
					      super.choiceGroup, false );
    ColorChooser foregroundColor = new ColorChooser();
    CheckBox cursorButton = new CheckBox( "Cursor",
					      super.choiceGroup, false );
    CursorChooser cursorChooser = new CursorChooser();
    CheckBox fontButton = new CheckBox( "Font",
					      super.choiceGroup, false );
    FontChooser fontChooser = new FontChooser( "Font" );
    CheckBox sizeButton = new CheckBox( "Size",
					      super.choiceGroup, false );
    SizeChooser sizeChooser = new SizeChooser();
    CheckBox boundsButton = new CheckBox( "Bounds",
					      super.choiceGroup, false );
    RectangleEditorPanel boundsChooser = new RectangleEditorPanel();
    CheckBox locationButton = new CheckBox( "Location",
					      super.choiceGroup, false );
    LocationChooser locationChooser = new LocationChooser();
    CheckBox enabledButton = new CheckBox( "Enabled?",
					      super.choiceGroup, false );
    BooleanChoice enabledToggle = new BooleanChoice( "Enabled", "Disabled" );
    CheckBox visibleButton = new CheckBox( "Visible?",
					      super.choiceGroup, false );
    BooleanChoice visibleToggle = new BooleanChoice( "Visible", "Invisible" );
    CheckBox revalidateButton = new CheckBox( "Revalidate this Component",
					      super.choiceGroup, false );

    public ComponentPropertyPanel( SourceContext c ) {
	super( c );
	backgroundColor.setDefault( 0 );
	foregroundColor.setDefault( 0 );
	cursorChooser.setDefault( 0 );
	fontChooser.nameField.setDefault( 0 );
	fontChooser.setEnabled( true );
 	// Each row pairs a choice box with its value editor; the revalidate option needs no value, so
 	// it is added on its own.
 	addRow( heading, 5 );
 	addRow( spacer, 5 );
 	addRow( backgroundButton, 10, backgroundColor, 20 );
 	addRow( foregroundButton, 10, foregroundColor, 20 );
 	addRow( cursorButton, 10, cursorChooser, 20 );
 	addRow( fontButton, 10, fontChooser, 20 );
 	addRow( sizeButton, 10, sizeChooser, 20 );
 	addRow( boundsButton, 10, boundsChooser, 20 );
 	addRow( locationButton, 10, locationChooser, 20 );
 	addRow( enabledButton, 10, enabledToggle, 20 );
 	addRow( visibleButton, 10, visibleToggle, 20 );
	addItem( revalidateButton );
    }

    public boolean isLeaf() { return true; }

    public void generateCode( CodeBuilder code ) { 
	// Each branch compares by identity with one of the ten boxes. At most one can match, and if
	// getSelected returns none of them nothing is written.
	CheckBox choice = super.choiceGroup.getSelected();
	if ( choice == backgroundButton ) {
	    code.callName = "setBackground";
	    String prefix = "";
	    // Indexes above 12 take the System prefix, giving SystemColor.N rather than Color.N for a
	    // color name N.
	    if ( backgroundColor.getIndex() > 12 ) // one of the system colors
		prefix += "System";
	    code.args.addElement( prefix + "Color." + 
				  backgroundColor.getColorName() );
	}
	if ( choice == foregroundButton ) {
	    code.callName = "setForeground";
	    String prefix = "";
	    if ( foregroundColor.getIndex() > 12 )
		prefix += "System";
	    code.args.addElement( prefix + "Color." + 
				  foregroundColor.getColorName() );
	}
	if ( choice == cursorButton ) { 
	    code.callName = "setCursor";
	    // The cursor name is used as a Cursor constant inside a new Cursor construction.
	    code.args.addElement( "new Cursor(Cursor." + 
				  cursorChooser.getCursorName() + ")" );
	}
	if ( choice == fontButton ) {
	    code.callName = "setFont";
	    String face = fontChooser.nameField.getText();
	    String style;
	    // The mapping matches the TextPrinter font step: 0 plain, 1 bold, 2 italic, 3 both, and
	    // anything else plain. The size is read from the size field as an int.
	    switch ( fontChooser.styleChoice.getIndex() ) {
	    case 0: style = "Font.PLAIN";
		break;
	    case 1: style = "Font.BOLD";
		break;
	    case 2: style = "Font.ITALIC";
		break;
	    case 3: style = "Font.BOLD|Font.ITALIC";
		break;
	    default: style = "Font.PLAIN";
		break;
	    }
	    String size = Integer.toString( fontChooser.sizeField.getInt() );		
	    code.args.addElement( "new Font(\"" + face + "\"," + 
				  style + "," + size + ")" );
	}
	if ( choice == sizeButton ) { 
	    code.callName = "setSize";
	    // The size, bounds and location editors each supply their whole argument as code text.
	    code.args.addElement( sizeChooser.getValue() );
	}
	if ( choice == boundsButton ) {
	    code.callName = "setBounds";
	    code.args.addElement( boundsChooser.toCodeString() );
	}
	if ( choice == locationButton ) { 
	    code.callName = "setLocation";
	    code.args.addElement( locationChooser.getValue() );
	}
	if ( choice == enabledButton ) { 
	    code.callName = "setEnabled";
	    code.args.addElement( enabledToggle.getCode() );
	}
	if ( choice == visibleButton ) { 
	    code.callName = "setVisible";
	    code.args.addElement( visibleToggle.getCode() );
	}
	if ( choice == revalidateButton ) { 
	    // Revalidation calls invalidate with no arguments, then adds a statement that validates
	    // the target's parent; for example, target b gives b.getParent().validate();.
	    code.callName = "invalidate";
	    code.statement = 
		code.target + ".getParent().validate();\n";
	}	
    }

}
