/*
 * A form step for editing the criteria that pick which table rows to modify. It wires a
 * CriteriaEditor for the given table and column set beneath a heading and listens to both the
 * table and filter sources.
 */
package datarep.sourcerer;

import datarep.lawt.MessageLabel;
import datarep.simplicity.SourceContext;

public class RowFilterPanel extends FormPanel {

    MessageLabel heading = new MessageLabel( "Modify rows which meet the following criteria" );
								   
    public RowFilterPanel( SourceContext context, TableSource ts, 
			   ColumnSet cs ) {
	super( context );
	tableSource = ts;
	columnSet = cs;
	criteriaEditor = new CriteriaEditor( tableSource, columnSet, this );
	criteriaPanel.add( criteriaEditor );
	add( "South", criteriaPanel );
	add( "North", heading );
	tableSource.addListener( this );
	filterSource.addListener( this );
    }
    
}
