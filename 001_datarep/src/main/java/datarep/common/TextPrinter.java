/*
 * Prints plain text to an AWT PrintJob by laying out words one at a time with a pixel cursor (x,
 * y) on a page graphics context. The constructor gets the job, its page size and its resolution,
 * then turns inch settings for margins and tab stops into pixels. write normalises line endings,
 * splits the text into words and whitespace, and moves the cursor for each token, calling newLine
 * and formFeed as lines and pages fill. formFeed swaps in a new page graphics and reapplies the
 * font and color. dispose must be called last to finish the job, and the static print methods run
 * this whole sequence.
 */
package datarep.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

/**
* A utility class to print text, with word wrap and tabs.
*/

public class TextPrinter {

	/**
	* A Frame to be used by the TextPrinter objects when requesting a
	* PrintJob from the AWT. It is never used to draw, and may not be
	* visible.
	*/
	static Frame frame = new Frame();

	/*
	* Declare instance variables
	*/
	PrintJob pjob;	// A PrintJob object
	/**
	 * Replaced on every page by formFeed, so font and color must be kept in fields and reapplied
	 * to each new context.
	 */
	Graphics pg;	// a printing graphics context
	Font font;	// printing font
	FontMetrics fm;	// printing font metrics
	Color color;	// printing color
	int tabstop;	// Tab stop in pixels
	Dimension size;	// Page size
	int res;	// Printer resolution
	int lineSpacing; // line spacing in pixels
	int leftMargin;	// margins in pixels
	int rightMargin;
	int topMargin;
	int bottomMargin;
	boolean wrap = true;	// Word wrap is on by default.
	int x;		// x position of the next character on the page
	int y;		// y position of the next character on the page
	int page;	// The page number

	/*
	* The first group of static methods are designed for quick printing.
	* Simply supply a string to print.
	*/
	public static void print( String s ) {
		print ( s, "", null );
	}

	/*
	* Same as above, but set the job name
	*/
	public static void print( String s, String jobname ) {
		print ( s, jobname, null );
	}

	/*
	* Same as above, but set the font.
	*/
	public static void print( String s, String jobname, Font f ) {
		try {
			// Create a TextPrinter object with the given job name and font.
			TextPrinter tp = new TextPrinter( jobname, f );
			// Send the document to the printer using the default printer.
			tp.write( s );
			// Eject the final page and end the job.
			tp.dispose();
		} catch ( IllegalStateException iae ) {
			// It is possible for the TextPrinter constructor to throw an
			// exception of type IllegalStateException. If that happens, we
			// need do nothing other than catch it here. The statement that
			// would have thrown it has been skipped, so we are ready to move
			// to the next statement.
		}				
	}
		
	/*
	* Constructors
	*
	* Normally, a few simple defaults are used:
	*	Job name = empty
	*	Font = null (this will result in Dialog 10 pt)
	*	All margins = 1 inch
	*/

	/*
	* Default constructor; all defaults
	*/
	public TextPrinter() {
		this( "", null, 1f, 1f, 1f, 1f );
	}

	public TextPrinter( String jobname ) {
		this( jobname, null, 1f, 1f, 1f, 1f );
	}

	public TextPrinter( String jobname, Font font ) {
		this( jobname, font, 1f, 1f, 1f, 1f );
	}

	public TextPrinter( String jobname, Font font, float top, float bottom,
		float left, float right ) {
		// Get a PrintJob object.
		pjob = Toolkit.getDefaultToolkit().getPrintJob( frame, jobname, null );
		if ( pjob == null ) {		// The user cancelled the job
			throw new IllegalStateException( "Could not get PrintJob" );
		}
		// Start the job.
		pg = pjob.getGraphics();
		if ( pjob == null ) {
			throw new IllegalStateException( "Could not get PrintGraphics" );
		}

		// Get job characteristics.
		size = pjob.getPageDimension();
		res = pjob.getPageResolution();

		// Set defaults.
		setFont( font );
		setColor( Color.black );
		setTab( 0.5f );
		setMargins( top, bottom, left, right );

		// Initialize the x, y, and page variables.
		x = leftMargin;
		// y is a text baseline, so adding the font height keeps the first line below the top
		// margin: with res 72, a 1 inch top and height 12, y starts at 84.
		y = topMargin + fm.getHeight();
		page = 1;
	}

	/*
	* End a job
	*/
	public void dispose() {
		pg.dispose();
		pjob.end();
	}

	/*
	* gobble up LFs, CRs, and nulls; a CR LF pair becomes a single newline
	*/
	private String stripLF (String s)
	{
		// Delimiters are returned as tokens, so each CR, LF and NUL can be seen. For example,
		// "a\r\nb" gives "a", "\r" (newline, flag set), "\n" (skipped), "b", which yields "a\nb".
		StringTokenizer stok = new StringTokenizer (s, "\n\r\0", true);
		StringBuffer s1 = new StringBuffer ("");
		boolean prevnewline = false;
		while (stok.hasMoreTokens())
		{
			String w = stok.nextToken();
			if (w.equals ("\n"))
			{
				// A LF right after a CR is the second half of a CRLF pair and is dropped; any
				// other LF becomes a newline.
				if (prevnewline == false) s1.append ("\n");
				prevnewline = false;
			}
			else if (w.equals ("\r"))
			{
				s1.append ("\n");
				prevnewline = true;
			}
			else if (w.equals ("\0"))
			{
				// NUL characters are removed and also break a CR LF pairing.
				prevnewline = false;
			}
			else
			{
				s1.append (w);
				prevnewline = false;
			}
		}

		return s1.toString();
	}
		
	/*
	* Print a string of characters.
	* Handle tabs and wrap text at word breaks.
	*/
	public  void write( String s ) {
		// Use another StringTokenizer to break the string into words.
		StringTokenizer stok = new StringTokenizer( stripLF (s), "\n\f\t ", true );

		// Loop through the tokens.
		while ( stok.hasMoreTokens() ) {
			String word = stok.nextToken();
			// A tab moves x to the next multiple of tabstop measured from the left margin, always
			// forward. With leftMargin 72 and tabstop 36, x 100 goes to 108 and x 108 goes to 144.
			// A space only advances x by its width and draws nothing.
			if ( word.equals( "\n" ) )
				newLine();
			else if ( word.equals( "\f" ) )
				formFeed();
			else if ( word.equals( "\t" ) )
				x = leftMargin + ( ( x-leftMargin ) / tabstop + 1 ) * tabstop;
			else if ( word.equals( " " ) )
				x += fm.stringWidth( " " );
			else flowText( word );
		}
	}

	/*
	* Flow the text, wrapping at the right margin
	*/
	private void flowText( String word ) {
		int len = fm.stringWidth( word );
		// If we are close to or beyond the right margin, start a new line.
		if ( wrap ) {
			// Wrapping happens only when x is past the left margin, so a word wider than the whole
			// line is drawn once at the margin and runs over, rather than forcing endless new
			// lines.
			if ( x + len > rightMargin && x > leftMargin )
				newLine();
			pg.drawString( word, x, y );
		} else {
			// Without wrap, a word is drawn only if it ends before the right margin. x still
			// advances, so the rest of the line is skipped until the next newline.
			if ( x + len < rightMargin )
				pg.drawString( word, x, y );
		}
		x += len;
	}

	/*
	* newLine drops us down to the next line. If we reach the bottom
	* margin, the page breaks.
	*/
	public void newLine() {
		x = leftMargin;
		y += lineSpacing;
		// The page breaks when the lowest descender of the new line would pass the bottom margin.
		if ( y + fm.getMaxDescent() > bottomMargin )
			formFeed();
	}

	/*
	* formFeed starts a new page. To place it here, the user must know
	* something about physical layout.
	*/
	public void formFeed() {
		if ( pg != null ) pg.dispose();
		// Each page gets its own graphics from the job; the font and color calls below restore the
		// drawing state that the new context lacks.
		pg = pjob.getGraphics();
		setFont( font );			// send the
		setColor( color );			// gstates
		x = leftMargin;
		y = topMargin + fm.getHeight();
		page++;
	}

	/**
	* Methods to set parameters
	*
	* Note that most of these are passed in as dimensions in inches,
	* but stored in pixels.
	*/
	
	/*
	* Font characteristics
	*/
	public void setFont( Font font ) {
		// A null font falls back to plain Dialog at 10 points.
		if (font == null) font = new Font ("Dialog", Font.PLAIN, 10);
		this.font = font;
		pg.setFont( font );
		fm = pg.getFontMetrics( font );
		// Line spacing always equals the font height, so changing the font resets it.
		lineSpacing = fm.getHeight();
	}

	public Font getFont() {
		return font;
	}

	/*
	* Color characteristics
	*/
	public void setColor( Color c ) {
		pg.setColor( c );
		color = c;
	}

	public Color getColor() {
		return color;
	}


	/*
	* Tab spacing
	*/
	public void setTab( float t ) {
		// t is in inches; any value under 0.01 becomes a one inch stop. With res 72, t 0.5 gives
		// 36 pixels.
		tabstop = ( t<.01f ) ? res : ( int )( res*t );
	}

	public int getTab() {
		return tabstop;
	}

	/*
	* Wrap on word boundaries
	*/
	public void setWordWrap( boolean flag ) { wrap = flag; }

	/*
	* Are we doing word wrap?
	*/
	public boolean getWordWrap() { return wrap; }	

	/**
	* Margins are accessed as four int values (in pixels) or four float
	* values (in inches) for top, bottom, left, and right margins.
	*/
	public void setMargins( float top, float bottom, float left, float right ) {
		topMargin = ( int )( res*top );
		// Bottom and right are stored as coordinates measured from the top-left corner, not as
		// widths: a 612 pixel wide page at res 72 with a 1 inch right margin gives rightMargin
		// 540.
		bottomMargin = size.height - ( int )( res*bottom );
		leftMargin = ( int )( res*left );
		rightMargin = size.width - ( int )( res*right );
		// If we changed the margins while the current page was being printed,
		// we had better adjust x and y or text being drawn now will fall
		// outside those margins.
		if ( x <= ( int )( res*left ) ) x = leftMargin;
		if ( y <= ( int )( res*top ) + fm.getHeight() )
			y = topMargin + fm.getHeight();
	}

	/*
	* Access to the margins
	*/
	public int[] getMargins() {
		// The order is top, bottom, left, right; bottom and right are page coordinates.
		int m[] = { topMargin, bottomMargin, leftMargin, rightMargin };
		return m;
	}

	public float[] getMarginsInInches() {
		// Because bottom and right are coordinates, an 8.5 inch wide page with a 1 inch right
		// margin reports 7.5 here, not 1.
		float m[] = { ( float )topMargin/res, ( float )bottomMargin/res,
			( float )leftMargin/res, ( float )rightMargin/res };
		return m;
	}
	

	/**
	* A main() method shows how the class can be used, and can be used
	* to test the class.
	*/
	public static void main( String args[] ) {

		// Check that we have arguments.
		if ( args.length < 1 ) {
			System.out.println( "Usage: java datarep.common.TextPrinter file1 file2 ..." );
			System.exit( 1 );
		}

		for ( int i=0; i < args.length; i++ ) {
			// Print each named file.
			File f = new File( args[i] );
			if ( f == null ) {
				System.err.println( "Null File reference" );
				continue;
			}
			String text;
			try {
				int n = 0;
				if ( f.isFile() && f.canRead() ) {
					// The buffer is sized from the file length, and a short read skips that file
					// with a message.
					int len = ( int )f.length();
					FileReader fr = new FileReader( f );
					char [] buf = new char[len];
					if ( ( n = fr.read( buf ) ) != len ) {
						System.err.println( "Could only read " + n + " from "
							+ len + " bytes from " + f.getName() );
						fr.close();
						continue;
					}
					fr.close();
					text = new String( buf );
				} else {
					System.err.println( "Cannot open " + f.getName() +
						"for reading." );
					continue;
				}
			} catch ( SecurityException se ) {
				System.err.println ( "SecurityException for " + f.getName() );
				continue;
			} catch ( FileNotFoundException fnfe ) {
				System.err.println( "FileNotFoundException for " + f.getName() );
				continue;
			} catch ( IOException ioe ) {
				System.err.println( "IOException reading from " + f.getName() );
				continue;
			}
			// Each file is printed as a separate job through print, so each one asks for its own
			// PrintJob.
			print( text );
		}
		// Dismiss the print window.
		System.exit(0);
	}
}
