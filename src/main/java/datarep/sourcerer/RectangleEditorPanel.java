/*
 * An editor that lays out a rectangle's four integer fields in a two-row grid, with labels above
 * their inputs, and turns the values into a new Rectangle code expression.
 */
package datarep.sourcerer;

import datarep.lawt.InputField;
import datarep.lawt.MessageLabel;
import datarep.lawt.TypedField;

import java.awt.Container;
import java.awt.GridLayout;

public class RectangleEditorPanel extends Container {

    public InputField xField = new InputField( TypedField.INTEGER, "0", 5 ); 
    public InputField yField = new InputField( TypedField.INTEGER, "0", 5 );
    public InputField widthField = new InputField( TypedField.INTEGER, "0", 5 ); 
    public InputField heightField = new InputField( TypedField.INTEGER, "0", 5 );

    public RectangleEditorPanel() {
	setLayout( new GridLayout( 2, 4, 0, 0 ));	
	add( new MessageLabel("X"));
	add( new MessageLabel("Y"));
	add( new MessageLabel("Width"));
	add( new MessageLabel("Height"));
	add( xField );
	add( yField );
	add( widthField );
	add( heightField );
    }


    /**
     * Each field is read as an int, so x 10, y 20, width 100 and height 50 give new
     * Rectangle(10,20,100,50).
     */
    public String toCodeString() { 
	return "new Rectangle(" + 
	    xField.getInt() + "," + yField.getInt() + "," +
	    widthField.getInt() + "," + heightField.getInt() + ")";
    }

    /**
     * Enabling is passed on to each of the four fields.
     */
    public void setEnabled( boolean b ) { 
	xField.setEnabled( b );
	yField.setEnabled( b );
	widthField.setEnabled( b );
	heightField.setEnabled( b );
    }

}
