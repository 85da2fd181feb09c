/*
 * Prints plain text through an AWT PrintJob, laying out words itself on the print Graphics. The
 * constructor obtains the job and its first page Graphics, and reads the page size and resolution.
 * It then sets font, colour, tab width and margins in that order, because setMargins needs the
 * font metrics. write() normalizes line endings and splits the text into words, spaces, tabs,
 * newlines and form feeds, moving x and y in printer units. newLine and formFeed start new lines
 * and new pages. Each new page gets a fresh Graphics with the font and colour re-applied.
 * dispose() must be called last to end the job.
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
 * TextPrinter provides simple text printing capabilities in Java.
 * Text is printed in a plain 10pt Dialog font by default, with line
 * wrapping if necessary.  Tabs, line feeds and form feeds are recognized
 * in the input.
 *
 * TextPrinter makes basic use of the AWT PrintJob structures.
 * It queries the local system for the page resolution and
 * page size.  It is possible to specify a Font for the
 * print output, as well as a set of Margins for the print
 * area.   The user can also set tab length and
 * specify whether lines should be wrapped when they reach the
 * right margin.  Changes in Font will cause subsequent text to
 * be formatted according to the new Font.
 *
 * Text is rendered with the
 * "Graphics.drawString(String, int, int)" method.
 *
 * @see PrintJob
 * @see Graphics
 * @see Font
 * @see FontMetrics
 */
public class TextPrinter {

    /*
    * The first group of static methods are designed for quick printing.
    * Simply supply a string to print.
    */

    /**
     * convenience method to print text with default 
     * parameter settings
     */
    public static void print(String s) {
        print(s,"",null);
    }

    /**
     * convenience method to print text with the default 
     * print font
     */
    public static void print(String s, String title) {
        print(s,title,null);
    }

    /**
     * convenience method to print text with default parameters
     */
    public static void print(String s, String title, Font print_font) {
        // If no print job can be obtained, the constructor throws IllegalStateException. It is
        // swallowed here, so nothing is printed and no error reaches the caller.
        try {
            // Create a TextPrinter object with the given job name and font.
            TextPrinter tp=new TextPrinter(title,print_font);
            // Send the document to the printer using the default printer.
            tp.write(s);
            // Eject the final page and end the job.
            tp.dispose();
        } catch (IllegalStateException e) {
        }
    }

    /**
     * A shared parent frame for the print dialog, created once when the class loads.
     */
    static Frame frame = new Frame();

    /*
    * Declare instance variables
    */
    // A PrintJob object
    PrintJob pjob;
    /**
     * Replaced on every page by formFeed, so font and color must be kept in fields and reapplied
     * to each new context.
     */
    Graphics pg;

    // printing font
    Font font;
    // printing font metrics
    FontMetrics fm;
    // printing color
    Color color;
    /**
     * The distance between baselines, equal to the font height and reset by setFont.
     */
    int lineSpacing;
    /**
     * The tab width in printer units, computed from res by setTab.
     */
    int tabstop;
    // Page size
    Dimension size;

    /**
     * The page resolution in units per inch. It converts the inch values of margins and tabs to
     * printer units.
     */
    int res;
    // margins in pixels
    int leftMargin, rightMargin, topMargin, bottomMargin;

    /**
     * With wrap on, a word that overruns the right margin starts a new line. With wrap off, it is
     * skipped.
     */
    boolean wrap = true;

    /**
     * x and y are the next drawing position, with y as the baseline. page counts pages, starting
     * at 1.
     */
    int x, y, page;

    /*
    * Constructors
    *
    * Normally, a few simple defaults are used:
    *	Job name = empty
    *	Font = null (this will result in Dialog 10 pt)
    *	All margins = 1 inch
    */

    /**
     * default constructor, instantiates a PrintJob for the given TextPrinter,
     * which may show the system print dialog
     */
    public TextPrinter() {
        // All four margins default to one inch.
        this("",null,1.0f,1.0f,1.0f,1.0f);
    }

    /**
     * constructor allowing explicit naming of the print run
     */
    public TextPrinter(String title) {
        this(title,null,1.0f,1.0f,1.0f,1.0f);
    }

    /** 
     * constructor receives parameters to specify the printing characteristics
     * of the output
     */
    public TextPrinter(String title, Font print_font) {
        this(title,print_font,1.0f,1.0f,1.0f,1.0f);
    }

    /** 
     * constructor receives parameters to specify the printing characteristics
     * of the output
     */
    public TextPrinter
        (String title,Font f,float tm,float bm,float lm,float rm) {

        // get the print job
        pjob = Toolkit.getDefaultToolkit().getPrintJob(frame,title,null);
        if ( pjob == null ) 
            throw new IllegalStateException("Could not get PrintJob");

        // get the Graphics
        pg = pjob.getGraphics();
        if ( pjob == null ) 
            throw new IllegalStateException("Could not get PrintGraphics");

        // get the size and resolution of the page
        size = pjob.getPageDimension();
        // size and res must be read before setTab and setMargins, which scale by res and measure
        // from the page edges.
        res = pjob.getPageResolution();

        // set the Font, Color, tabstop, and margins for subsequent rendering
        setFont(f);
        setColor(Color.black);
        setTab(0.5f);
        // setMargins uses fm, so setFont has to run before it.
        setMargins(tm,bm,lm,rm);

        // initialize the output position
        x = leftMargin;
        // The first baseline sits one font height below the top margin, so the first line's ascent
        // stays inside the margin.
        y = topMargin + fm.getHeight();
        page = 1;
    }

    /**
     * cleans up graphical resources when the print job is done
     */
    public void dispose() {
        pg.dispose();
        pjob.end();
    }

    /** 
     * normalize line endings in a given String to '\n', tokenizing on '\n',
     * '\r', and '\0'; '\0' characters are dropped
     */
    private String stripLF(String s) {
        // The delimiters are returned as tokens so that each line break can be seen.
        StringTokenizer stk = new StringTokenizer(s,"\n\r\0",true);
        StringBuffer ss = new StringBuffer("");
        // blank_line is true only straight after a "\r". A "\n" then is treated as part of the
        // same CRLF pair. So "a\r\nb" becomes "a\nb", while "a\n\rb" keeps two line breaks.
        boolean blank_line = false; 
        while (stk.hasMoreTokens()) {
            String tmp = stk.nextToken();
            if ( tmp.equals("\n") ) {
                // a \n directly after a \r has already been output
                if (!blank_line) ss.append("\n");
                blank_line = false;  
            } else if ( tmp.equals("\r") ) {
                // the equivalent of a line-feed, append as \n
                ss.append("\n");
                // may be followed by a \n, which is then skipped
                blank_line = true;  
            } else if ( tmp.equals("\0") ) {
                // A "\0" is dropped and also ends any CRLF pairing.
                blank_line = false;
            } else {
                ss.append(tmp);
                blank_line = false;
            }
        }
        return ss.toString();
    }

    /**
     * write a String to the printer, appended to current printer
     * position
     */
    public void write(String s) {
        String tmp;
        // normalize line endings
        s = stripLF(s);
        // Words, single spaces, tabs, newlines and form feeds each come out as separate tokens.
        StringTokenizer st = new StringTokenizer(s,"\n\f\t ",true);

        while (st.hasMoreTokens()) {
            tmp = st.nextToken();
            // A tab moves x to the next multiple of tabstop past the left margin, and always moves
            // forward. Example: left 72, tabstop 36, x=100 gives 108, and x=108 gives 144.
            if ( tmp.equals("\n") ) 
                newLine();
            else if ( tmp.equals("\f") )
                formFeed();
            else if ( tmp.equals("\t") )
                x = ((x-leftMargin)/tabstop + 1)*tabstop + leftMargin;
            else if ( tmp.equals(" ") )
                x += fm.stringWidth(" ");
            else flowText(tmp);
        }
    }

    /**
     * print out the extracted String, taking care of the word wrap flag
     */
    private void flowText(String s) {
        // Width comes from the current font metrics.
        int w = fm.stringWidth(s);
        if ( wrap ) {
            // A new line is started only when x is already past the left margin. A word wider than
            // the whole line is therefore drawn at the left margin anyway and runs past the right
            // margin.
            if ( (x + w) > rightMargin && x > leftMargin ) 
                newLine(); 
            // In wrap mode the word is drawn even if it still overruns after the line break.
            pg.drawString(s,x,y);
        } else {
            // only write string if it completely fits in the margins
            if ( (x + w) < rightMargin )
                pg.drawString(s,x,y);
        }
        // update the x location regardless of whether there is 
        // word wrap
        x += w;
    }

    /**
     * feed the start position to the next line
     */
    public void newLine() {
        // y is checked against the bottom margin using the font's maximum descent, so descenders
        // never cross it.
        x = leftMargin;
        y += lineSpacing;
        // check if text will fit on page
        if ((y + fm.getMaxDescent()) > bottomMargin )
            formFeed();
    }

    /**
     * feed the paper to the next page
     */
    public void formFeed() {
       // Each Graphics from the PrintJob is one page, so disposing the old one finishes that page.
       if (pg != null) pg.dispose();
       pg = pjob.getGraphics();
       // The new page Graphics does not carry the old settings, so the font and colour are applied
       // again.
       setFont(font);
       setColor(color);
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
    /**
     * set the font, and keep track of conditions for line-wrap
     */ 
    public void setFont(Font f) { 
        // A null font means plain 10pt Dialog.
        if (f == null) f = new Font("Dialog",Font.PLAIN, 10);
        font = f;
        pg.setFont(f); 
        // The metrics come from the print Graphics so that widths are in printer units, and line
        // spacing follows the new font.
        fm = pg.getFontMetrics(f);
        lineSpacing = fm.getHeight();
    }
        
    /**
     * return the current writing font
     */
    public Font getFont() { return font; }

    /*
    * Color characteristics
    */
    /**
     * set the color of writing
     */
    public void setColor(Color c) { pg.setColor(c); color = c; }

    /**
     * return the current writing color
     */
    public Color getColor() { return color; }

    /*
    * Tab spacing
    */
    /**
     * set the width of tab space
     */
    public void setTab(float s) { 
        // Values below 0.01 inch give a one-inch tab. Example: 0.5 at res 72 gives 36 units.
        tabstop = (s < 0.01f) ? res : ((int) (res * s)); 
    }

    /**
     * return the tab spacing
     */
    public int getTab() { return tabstop; }

    /**
     * set the word wrap
     */
    public void setWordWrap(boolean f) { wrap = f;}

    /**
     * return the word wrap
     */
    public boolean getWordWrap() { return wrap; }

    /*
    * Margins are accessed as four int values (in pixels) or four float
    * values (in inches) for top, bottom, left, and right margins.
    */

    /**
     * set margins, units are in inches
     */
    public void setMargins(float tm, float bm, float lm, float rm) {
        // Top and left are measured from the page origin, bottom and right from the far edges.
        // Example: res 72, page 612x792 and 1-inch margins give top 72, bottom 720, left 72, right
        // 540.
        topMargin = (int) (res * tm);
        bottomMargin = size.height - (int) ( res * bm);
        leftMargin = (int) (res * lm);
        rightMargin = size.width - (int) (res * rm);
        // check for x,y position within new boundaries
        if ( x <= (int) (res * lm) ) x = leftMargin;
        if ( y <= (int) (res * tm) + fm.getHeight() )
          y = topMargin + fm.getHeight();
    }

    /**
     * return the current margin settings in printer units
     */
    public int[] getMargins() {
        return new int[] { topMargin, bottomMargin, leftMargin, rightMargin };
    }

    /**
     * return the current margin settings in inches
     */
    public float[] getMarginsInInches() {
        // The inverse of setMargins, except that bottom and right come back as distances from the
        // page origin, not from the far edges.
        return new float[] {
                 ((float) topMargin)/res,
                 ((float) bottomMargin)/res, 
                 ((float) leftMargin)/res,
                 ((float) rightMargin)/res };
    }

    /**
    * A main() method shows how the class can be used, and can be used
    * to test the class.
    */

    /**
     * print out a set of simple text files
     */
    public static void main(String args []) {
        // Check that we have arguments.
        if ( args.length < 1 ) {
            System.out.println
                ("Usage: java datarep.common.TextPrinter file1 file2 ...");
            System.exit(1);
        }
        String s = null;
        FileReader fr;
        for (int i = 0; i < args.length; i++) {
            // Print each named file.
            File f = new File(args[i]);
            if ( f == null ) {
                System.err.println("Null File reference");
                continue;
            }
            try {  
                if ( !f.isFile() || !f.canRead() ) {
                    System.err.println(
                        "Cannot open "+f.getName()+"for reading.");
                    continue;
                }
                // The buffer is sized from the file's length in bytes.
                int len = (int) f.length();
                fr = new FileReader(f);
                char fbuf [] = new char[len];
                int len_read = 0, n;
                // Characters of more than one byte make fewer chars than bytes, so reading goes on
                // to the end of the file. If chars are still left after len, the file is skipped
                // with a message.
                while ( len_read < len && (n=fr.read(fbuf, len_read, len-len_read)) > 0 )
                    len_read += n;
                if ( fr.read() != -1 ) {
                    System.err.println
                        ("Could only read "+len_read+
                        " from "+len+" bytes from "+f.getName());
                    fr.close();
                    continue;
                }
                fr.close();
                // Each file is printed as its own print job with default settings.
                s = new String(fbuf, 0, len_read);
            } catch (SecurityException e) {
                System.err.println
                    ("SecurityException for "+f.getName());
                continue;
            } catch (FileNotFoundException e) {
                System.err.println
                    ("FileNotFoundException for "+f.getName());
                continue;
            } catch (IOException e) {
                System.err.println
                    ("IOException reading from "+f.getName());
                continue;
            }
            // send it to the printer
            print(s);
        }
        // Dismiss the print window.
        System.exit(0);
    }

}
