/*
 * Wraps an Image together with a Component that acts as the image observer for size queries and as
 * the factory for offscreen images. The string-path constructor searches several sources in turn,
 * returning at the first that yields an image: a URL, class resources, applet bases and local
 * files, then a blank 40x40 image. The scale, crop and gray methods each build a new ImageHandler
 * around a derived image and leave this one unchanged. On failure crop and gray return this.
 * scalingType is the only state that changes after construction, and it affects only later calls
 * to scale.
 */
package datarep.common;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * <code>ImageHandler</code> is a helper for working with <code>Image</code>s.
 * The current <code>Image</code>
 * can be obtained from the <code>ImageHandler</code> with the <a href="#getImage()"><code>getImage()</code></a> method; this is the <i>Image</i> that can be used by
 * the <code>draw</code> methods in <code>Graphics</code>.
 * <p>
 * <code>ImageHandler</code> has the <a href="#getWidth()"><code>getWidth()</code></a>, <a href="#getHeight()"><code>getHeight()</code></a> and <a href="#getSize()"><code>getSize()</code></a>
 * to agree with the identically named methods of <code>Image</code>.
 * There are also a couple of processing methods.  Neither are permanent--they return a new <code>ImageHandler</code>, and the original <code>Image</code> can still be obtained from
 * a call to <a href="#getImage()"><code>getImage()</code></a> on this one.
 *
 */
public class ImageHandler {
  /**
   * The image every query and transform reads from; it is set once by a constructor.
   */
  Image original;
  /**
   * Used as image observer for width and height, and as creator and background-colour source for
   * crop and fallback images.
   */
  Component comp;
  int scalingType = Image.SCALE_SMOOTH;

  /**
   * Constructs a new <code>ImageHandler</code> for any <code>Image</code>.
   *
   * @param img the original <code>Image</code>
   * @param comp the associated <code>Component</code>.  <code>ImageHandler</code> uses some <code>Component</code> methods for processing
   */
  public ImageHandler(Image img, Component comp) {
    this.original = img;
    this.comp = comp;
  }

  /**
   * Constructs a new <code>ImageHandler</code> for any <code>Image</code>, referring to the <i>Image</i> with <code>path</code> and <code>filename</code>.
   *
   * @param path the <code>path</code> to the <code>Image</code>
   * @param filename the <code>filename</code> of the original <code>Image</code>
   * @param comp the associated <code>Component</code>.  <code>ImageHandler</code> uses some <code>Component</code> methods for processing.
   */
  public ImageHandler(String path, String filename, Component comp) {
    // Joins path and filename with the platform separator, then uses the search constructor; a
    // null path becomes the text "null".
    this(path + File.separator + filename, comp);
  }
  /**
   * Constructs a new <code>ImageHandler</code> for any <code>Image</code>, loading the <i>Image</i> from <code>filename</code>.
   *
   * @param filename the <code>filename</code> of the original <code>Image</code>
   * @param comp the associated <code>Component</code>.  <code>ImageHandler</code> uses some <code>Component</code> methods for processing.
   * <p>
   * The constructor tries several different approaches to loading the <code>image</code>:
   *
   * <ul>
   * <li>using a fully qualified <code>URL</code> representing <code>filename</code>, assuming <code>filename</code> is a valid <code>URL</code> representing an <i>Image</i></li>
   * <li>using just <code>filename</code> as a resource of <code>comp</code>'s class (<code>comp.getClass().getResourceAsStream(filename)</code>)</li>
   * <li>using <code>filename</code> without its leading separator as a resource of <code>comp</code>'s class</li>
   * <li>using <code>getDocumentBase()</code> and <code>getCodeBase()</code>.  This is only tried if
   * the application is running as an <code>Applet</code>, i.e. if <code>comp</code> has a parent <code>Applet</code></li>
   *  <li>using <code>filename</code> as a <i>File</i> followed by <code>filename</code> relative to the current working directory</li>
   * </ul>
   *
   * If all these methods fail, <code>original</code> is set to a new 40x40 image created by <code>comp</code>.
   */
  public ImageHandler(String filename, Component comp) {
    this.comp = comp;
    Applet a = null;

    // first try filename as a full URL
    try {
      // Backslashes become slashes so Windows-style names can form a URL. A malformed name throws
      // and moves on, while a well-formed URL ends the search, because the toolkit hands back an
      // image whose pixels load later.
      URL url = new URL(filename.replace('\\', '/'));
      original = Toolkit.getDefaultToolkit().getImage(url);
      if (original != null) return;
    }
    catch (Exception ignore) {
    }
    // then as a resource relative to comp's class
    try {
      // A missing resource yields a null stream, so read throws and the next approach is tried.
      InputStream in = comp.getClass().getResourceAsStream(filename.replace('\\', '/'));
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      int c;
      // Copies the resource byte by byte into memory so the toolkit can decode it from an array.
      while ((c = in.read()) >= 0) {
        buffer.write(c);
      }
      in.close();
      original = Toolkit.getDefaultToolkit().createImage(buffer.toByteArray());
      if (original != null) return;
    }
    catch (Exception ignore) {
    }

    try {
      // Only names starting with a separator get this retry; an empty name throws at charAt and is
      // skipped the same way.
      if (filename.charAt(0) != '/' && filename.charAt(0) != '\\') {
        throw new Exception();
      }
      // Without its leading slash the name is looked up relative to the package of comp's class,
      // not from the classpath root.
      InputStream in = comp.getClass().getResourceAsStream(filename.substring(1).replace('\\', '/'));

      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      int c;
      while ((c = in.read()) >= 0) {
        buffer.write(c);
      }
      in.close();
      original = Toolkit.getDefaultToolkit().createImage(buffer.toByteArray());
      if (original != null) return;
    }
    catch (Exception ignore) {
    }

    // Null unless comp sits under an Applet or has one as a direct child.
    a = getApplet(comp);

    if (a != null) {
      // now try as a relative URL
      try {
        original = a.getImage(a.getDocumentBase(), filename.replace('\\', '/'));
        if (original != null) return;
      }
      catch (Exception ignore) {
      }
    }
    if (a!=null) {
     // try calling in as a relative path
     try {
       // Same lookup as above, but resolved against the code base instead of the document base.
       original = a.getImage(a.getCodeBase(), filename.replace('\\','/'));
       if (original!= null) return;
     }
     catch (Exception ignore) {}
    }
    try {
      File file = new File(filename);
      if (file.exists()) {
        original = Toolkit.getDefaultToolkit().getImage(file.getAbsolutePath());
        if (original!= null) return;
      }
      // Second file attempt resolves the name against the working directory from the user.dir
      // property.
      file = new File(System.getProperty("user.dir") + File.separator + filename);
      if (file.exists()) {
        original = Toolkit.getDefaultToolkit().getImage(file.getAbsolutePath());
        if (original != null) return;
      }
    }
    catch (Exception ignore) {
    }

    if (original == null) {
      // Blank fallback; Component.createImage returns null when comp is not displayable, so
      // original can still end up null.
      original = comp.createImage(40, 40);
    }
  }

  /**
   * Constructs a new <code>ImageHandler</code> for any <code>Image</code>, using <code>file</code> as the source of the <i>Image</i>.
   *
   * @param file the image file; if it does not exist, a new 40x40 image created by <code>comp</code> is used
   * @param comp the associated <code>Component</code>.  <code>ImageHandler</code> uses some <code>Component</code> methods for processing
   *
   */
  public ImageHandler(File file, Component comp) {
    if (! file.exists()) {
      original = comp.createImage(40, 40);
    }
    else {
      original = Toolkit.getDefaultToolkit().getImage(file.getAbsolutePath());
    }
    this.comp = comp;
  }

  /**
   * The toolkit returns the image without loading it, so an unreachable URL is not detected here.
   */
  public ImageHandler(URL url, Component comp) {
    original = Toolkit.getDefaultToolkit().getImage(url);
    this.comp = comp;
  }

  private static Applet getApplet(Component c) {
    Component comp = c;
    try {
      while (! (comp instanceof Applet)) comp = comp.getParent();
    }
    catch (NullPointerException e) {
      // On reaching the top without an Applet, checks only c's direct children and prints each one
      // to standard output.
      if (c instanceof Container) {
        Component[] comps = ((Container) c).getComponents();
        for (int i = 0; i < comps.length; i++) {
          System.out.println(comps[i]);
          if (comps[i] instanceof Applet) return (Applet) comps[i];
        }
        return null;
      }
      return null;
    }
    return (Applet) comp;
  }

  /**
   * <code>ImageHandler</code> can scale <i>Images</i>, and this sets how the scaling is done.
   * Note that the scaling must be done for a method to work!  For example,
   *
   * <code>
   * setScalingType(Image.SCALE_FAST).scale(100,100).getImage()
   * </code>
   *
   * <p>
   * Sets either:
   *
   * <ul>
   * <li><code>Image.SCALE_AREA_AVERAGING</code></li>
   * <li><code>Image.SCALE_DEFAULT</code></li>
   * <li><code>Image.SCALE_FAST</code></li>
   * <li><code>Image.SCALE_REPLICATE</code></li>
   * <li><code>Image.SCALE_SMOOTH</code></li>
   * </ul>
   *
   * Any other value is ignored.
   *
   * @see <a href="#getScalingType()"><code>getScalingType()</code></a>
   */
  public ImageHandler setScalingType(int newScalingType) {
    // Unknown values fall through the switch and leave scalingType unchanged.
    switch (newScalingType) {
      case Image.SCALE_AREA_AVERAGING:
      case Image.SCALE_DEFAULT:
      case Image.SCALE_FAST:
      case Image.SCALE_REPLICATE:
      case Image.SCALE_SMOOTH:
        scalingType = newScalingType;
        break;
    }
    // Returns this so the call can be chained with scale, as in the example above.
    return this;
  }
  /**
   * Returns the type of scaling <code>ImageHandler</code> will use to scale.
   *
   * @see <a href="#setScalingType(int)"><code>setScalingType()</code></a>
   */
  public int getScalingType() {
    return scalingType;
  }

  /**
   * Returns the associated <code>Image</code>.
   */
  public Image getImage() {
    return original;
  }

  public int getWidth() {
    // Image.getWidth returns -1 until the width is known; comp is notified as observer when it
    // arrives.
    return original.getWidth(comp);
  }

  public int getHeight() {
    return original.getHeight(comp);
  }

  public Dimension getSize() {
    return new Dimension(original.getWidth(comp), original.getHeight(comp));
  }

  public ImageHandler scale(Dimension d) {
    return scale(d.width, d.height);
  }
  public ImageHandler scale(int width, int height) {
    // The scaled image comes from getScaledInstance using the current scaling type; a width or
    // height of -1 keeps the aspect ratio.
    return new ImageHandler(original.getScaledInstance(width, height, scalingType), comp);
  }

  public ImageHandler crop(Rectangle r) {
    return crop(r.x, r.y, r.width, r.height);
  }
  /**
   * Constructs a new <code>ImageHandler</code> containing the cropped image.
   * <p>
   * Crops the image using this formula:
   *
   * <code>g.drawImage(image, -x, -y, comp)</code>
   *
   * where <code>g</code> is the <i>Graphics</i> of a newly created image,
   * first filled with the background color of <code>comp</code>.
   *
   * <p>If the image cannot be created or an exception occurs, <code>this</code>
   * is returned.
   */
  public ImageHandler crop(int x, int y, int w, int h) {
    Graphics g;
    try {
      // Example: crop(10, 20, 30, 40) makes a 30x40 image and draws the original at (-10, -20), so
      // source pixels x 10 to 39 and y 20 to 59 fill it.
      Image cropped = comp.createImage(w, h);
      if (cropped == null) return this;
      g = cropped.getGraphics();
      g.setColor(comp.getBackground());
      // Filling with comp's background first means any area the source does not cover shows that
      // colour.
      g.fillRect(0, 0, w, h);
      g.drawImage(original, -x, -y, comp);
      // Releases the offscreen Graphics once drawing is done.
      g.dispose();
      return new ImageHandler(cropped, comp);
    }
    catch (Exception ignore) {}
    return this;
  }

  public ImageHandler gray() {
    // Default grey: the true argument and 50 percent passed to GrayFilter.
    return gray(true, 50);
  }
  public ImageHandler gray(boolean blackWhite, int percent) {
    try {
      // GrayFilter is looked up by reflection
      Class [] cp = new Class[]{boolean.class, Integer.TYPE};
      // GrayFilter is found by name, so if the class is absent or construction fails, the catch
      // returns this unchanged.
      ImageFilter f = (ImageFilter) Class.forName("javax.swing.GrayFilter").getConstructor(cp).newInstance(new Object[]{
                                                            new Boolean(blackWhite), new Integer(percent)});
      // The filter is applied lazily to the original's pixel source, and the toolkit builds the
      // grey image from it.
      FilteredImageSource source = new FilteredImageSource(original.getSource(), f);
      Image i = Toolkit.getDefaultToolkit().createImage(source);
      return new ImageHandler(i, comp);
    }
    catch (Exception ignore) {}
    return this;
  }
}
