/*
 * Static helpers for AWT and file chores: walking a component's parent chain to its enclosing
 * Frame, Window or Applet, drawing text around a point, copying streams into files, backing up and
 * deleting files, swapping system properties, reading console lines, clipboard text, sorting
 * strings and normalizing line breaks. The methods share no state. The three fileCopy overloads
 * all end in the InputStream version. Most methods swallow exceptions and report failure as null,
 * false or an empty string.
 */
package datarep.common;

import java.applet.Applet;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;

public class Util {

	/**
	 * Climbs getParent() until a Frame appears. At the top of the chain getParent() returns null,
	 * which fails instanceof, so the next getParent() throws. The caught NullPointerException
	 * turns "no Frame ancestor", or a null argument, into null.
	 */
	public static Frame getFrame(Component co) {
		Component panel=co;
		try {
			while (!(panel instanceof Frame)) {
				panel=panel.getParent();
			} 
		}
		catch (NullPointerException npe) { return null; }			
		return (Frame)panel;
	}

	public static Window getWindow(Component co) {
		Component panel=co;
		try {
			while (!(panel instanceof Window)) {
				panel=panel.getParent();
			} 
		}
		catch (NullPointerException npe) { return null; }			
		return (Window)panel;
	}

	public static Applet getApplet(Component co) {
		Component panel=co;
		try {
			while (!(panel instanceof Applet)) {
				panel=panel.getParent();
			} 
		}
		catch (NullPointerException npe) { return null; }			
		return (Applet)panel;
	}

	/**
	 * Same climb as above, stopping at whichever Window or Applet is nearer to the component.
	 */
	public static Component getTopPanel(Component co) {
		Component panel=co;
		try {
			while (!((panel instanceof Window) || (panel instanceof Applet))) {
				panel=panel.getParent();
			} 
		}
		catch (NullPointerException npe) { return null; }			
		return panel;
	}

	public static void drawCenteredString(Graphics g, String what, int x, int y) {
		FontMetrics fm=g.getFontMetrics();
		// The x offset is half the string width. With ascent 12 and descent 4, the baseline lands
		// at y-12+8, which is y-4.
		g.drawString(what,x-fm.stringWidth(what)/2,
							 y-fm.getAscent()+(fm.getAscent()+fm.getDescent())/2);
	}

	public static boolean fileCopy(File from, File to) {
		// Copying a file onto itself reports success without copying, because the stream version
		// deletes the target first and would destroy the source.
		if (to.equals(from)) return true;
		try {
			FileInputStream fis=new FileInputStream(from);
			boolean ok=fileCopy(fis,to);
			fis.close();
			return ok;
		}
		catch (Exception e) {}
		return false;
	}
	
	public static boolean fileCopy(URL from, File to) {
		try {
			InputStream is=from.openConnection().getInputStream();
			boolean ok=fileCopy(is,to);
			is.close();
			return ok;
		}
		catch (Exception e) {}
		return false;
	}
	
  public static boolean fileCopy(InputStream from, File to) {
		FileOutputStream fos=null;
		try {
			
			// An existing target is deleted before writing, so a failed copy can leave a partial
			// file behind.
			if (to.exists()) {
				to.delete();
			}
			int r;
			byte[] b= new byte[1024];

			fos=new FileOutputStream(to);

			// A read returning 0 or -1 ends the copy.
			while ((r=from.read(b,0,1024)) >= 1) {
				fos.write(b,0,r);
			}
			fos.close();
			return true;
		}
		catch (Exception e) {
			try { if (fos!=null) fos.close(); } catch (Exception closeError) {}
		}
		return false;
	}
	
	public static String changeDirectory(String new_dir) {
		return changeProperty("user.dir",new_dir);
	}

	public static String changeProperty(String key, String new_value) {
		Properties props=System.getProperties();
		// put returns the previous value, or null if the key was unset, and the caller gets it
		// back.
		String old_value=(String)props.put(key, new_value);
		try {						
			System.setProperties(props);		
		} catch (SecurityException e) {
			old_value=null;		
		}		
		return old_value;
	}

	public static String readln () {
		StringBuffer sb=new StringBuffer();
		try {
			int i;
			// The loop never waits for input. It stops when no bytes are available, at end of
			// input, or at LF (10) or CR (13). The terminator is consumed but not returned, so for
			// "\r\n" the LF is left over and makes the next call return "".
			while (((i=System.in.available()) > 0) && ((i=System.in.read()) != -1) && 
						 (i != 10) && (i != 13)) {
				sb.append((char)i);
			}
		}
		catch (IOException e) {} 
		return sb.toString();	
	}
	
	public static String readln (boolean block) {
		if (!block) {
			return readln();
		}
		StringBuffer sb=new StringBuffer();
		try {
			int i;
			// blocks until end of line or end of input
			while (((i=System.in.read()) != -1) && (i != 10) && (i != 13)) {
				sb.append((char)i);
			}
		}
		catch (IOException e) {} 
		return sb.toString();	
	}

	public static void copyToClipboard(Component c, String what) {
		try {
			Clipboard cb=c.getToolkit().getSystemClipboard();
			StringSelection ss=new StringSelection(what);
			// The selection also serves as its own clipboard owner.
			cb.setContents(ss,ss);
		}
		catch (Exception e) {}
	}

	public static String copyFromClipboard(Component c) {
		try {
			Clipboard cb=c.getToolkit().getSystemClipboard();
			Transferable t=cb.getContents(c);
			// Contents without a string flavor, or any other failure, yield "".
			return (String)t.getTransferData(DataFlavor.stringFlavor);
		}
		catch (Exception e) {}
		return "";
	}

	/**
	 * Each pass runs from the end toward i and carries the smallest remaining string into list[i];
	 * a pass with no swaps returns early. For ["c","a","b"], pass 0 gives [a,c,b], pass 1 gives
	 * [a,b,c], and pass 2 does nothing and returns.
	 */
	public static void bubbleSort(String[] list) {
		for (int i=0;i < list.length;i++) {
			boolean sorted_completely=true;
			for (int j=list.length-2;j >= i;j--) {
				if (list[j].compareTo(list[j+1]) > 0) {
					String c=list[j]; list[j]=list[j+1]; list[j+1]=c;
					sorted_completely=false;
				}
			}
			if (sorted_completely)
				return;
		}
	}

	static public void backup(File f) {
		if (!f.exists()) return;
		try { 
			File backup_subdir=new File(f.getParent(),"Backup");
			if (!backup_subdir.isDirectory()) {
				backup_subdir.mkdirs();
			}
			File f_backup=new File(backup_subdir,f.getName());
			if (f_backup.exists() && f_backup.isFile()) {
				f_backup.delete();
			}
			// The file is moved, not copied, so f no longer exists after a successful backup.
			if (!f.renameTo(f_backup)) {
				System.out.println("Warning: Failed to backup "+f);
			}
		}
		catch (Exception e) {
			System.out.println("Warning: Failed to backup "+f);
			System.out.println(e.getClass().getName()+": "+e.getMessage());
		}
	}

	public static String stripLF(String s) {
		// Tokens include the delimiters themselves. A CR becomes "\n" and drops a directly
		// following LF, a lone LF is kept, and NUL is removed. For example, "a\r\nb\0\nc" becomes
		// "a\nb\nc".
		StringTokenizer st=new StringTokenizer(s, "\n\r\0", true);
		StringBuffer sb=new StringBuffer("");
		boolean newline=false;
		while (st.hasMoreTokens()) {
			String next=st.nextToken();
			if (next.equals("\n")) {
				if (!newline) sb.append("\n");
				newline=false;
			}
			else  if (next.equals("\r")) {
				sb.append("\n");
				newline=true;
			}
			else  if (next.equals("\0")) {
				newline=false;
			}
			else {
				sb.append(next);
				newline=false;
			}
		}
		return sb.toString();
	}
	
	static public boolean deleteDirectory (File dir) {
		try {
			// list() returns null for a non-directory, and the resulting exception yields false.
			// Results of deleting the children are ignored; the final delete fails if any of them
			// remain.
			String[] dirlist=dir.list();
			File f;
			for (int i=0;i < dirlist.length;i++) {
				f=new File(dir,dirlist[i]);
				if (f.isDirectory()) deleteDirectory(f);
				else f.delete();
			}
			return dir.delete();
		}
		catch (Exception e) { } 
		return false;
	}

}
