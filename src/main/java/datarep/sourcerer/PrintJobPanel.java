/*
 * A final step that prints a chosen part of the interface. It asks for a print job title and a
 * component, then emits one block that opens a PrintJob, prints the component into its Graphics,
 * disposes the Graphics and ends the job.
 */
package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.JarNameField;
import datarep.lawt.MessageLabel;
import datarep.simplicity.LayoutGroup;
import datarep.simplicity.LayoutPanel;
import datarep.simplicity.SourceContext;

public class PrintJobPanel extends SourceStep {

    ComponentChooser componentChooser;	
    JarNameField titleField = new JarNameField( "", 30 );

    public PrintJobPanel( SourceContext c ) {
	super( c );
	componentChooser = new ComponentChooser( c );
	addItem( new MessageLabel("Enter the title for the PrintJob"));
	addSpacer();
	addItem(titleField);
	addSpacer();
	addItem( new WrapLabel("Choose the part to print.\nIf the part is a layout, all parts in\nthat layout will be printed as well."));
	addSpacer();
	addItem( componentChooser );
    }

    public boolean isLeaf() { return true; }

    public void generateCode( CodeBuilder code ) { 
	// Everything after getPrintJob sits inside the null check, so the generated code prints
	// nothing when no job is returned.
	code.creationPrefix = "PrintJob pjob = getToolkit().getPrintJob(_getFrame(this), \"" +
	    escape(titleField.getText()) + "\", null);\n" +
	    "if ( pjob != null ) {\n" +
	    "\tGraphics pg = pjob.getGraphics();\n" +
	    "\tpg.translate(20,20);\n" +
	    "\tComponent toPrint = " +
	    componentChooser.getComponentExpression() + ";\n";
	// A layout is printed with printComponents when it is a Container, so its child parts are
	// drawn; any other part uses printAll.
	if ( componentChooser.getComponent() instanceof LayoutPanel
	     || componentChooser.getComponent() instanceof LayoutGroup ) {
	    code.creationPrefix += "\tif(toPrint instanceof Container) ((Container)toPrint).printComponents(pg);\n" +
		"\telse toPrint.printAll(pg);\n";
	} else { 
	    code.creationPrefix += "\ttoPrint.printAll(pg);\n";
	}
	code.creationPrefix += "\tpg.dispose();\n" +
	    "\tpjob.end();\n}\n";
	// The whole block is in creationPrefix, with includeTarget turned off.
	code.includeTarget = false;
    }		
    
}
