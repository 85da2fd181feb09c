/*
 * Animates one child component inside a container with no layout manager. A background thread
 * wakes fps times a second and advances a floating-point position by speed divided by frame rate.
 * At an edge it either reverses that axis's speed or wraps the position to the opposite edge. The
 * edges are recomputed by validateBounds whenever the container or child is resized, the position
 * is set or the off-screen mode changes. The position, speed and edge setters and each frame's
 * update lock the object, and start must be called before anything moves.
 */
package datarep.common;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * A container that moves a single child component across its area on its own thread.
 */
public class Flyer extends Container implements Runnable, ComponentListener {

  // Instance variables
  /**
   * Speeds in pixels per second; the sign gives the direction, and a bounce negates it.
   */
  private double xps;
  private double yps;
  /**
   * Frames per second; it sets both the sleep between frames and the step per frame.
   */
  private double fps;
  //the apparent upper left coordinates of the component
  /**
   * The position is kept in doubles so that fractional steps add up across frames; the child
   * receives it truncated to int.
   */
  private double currentX;
  private double currentY;
  /**
   * Placeholder child until add supplies a real one, so validateBounds and run always have a
   * component to size and move.
   */
  private Component child = new Canvas();
  /**
   * When true the component reflects off that axis's edges; when false it wraps to the opposite
   * edge.
   */
  private boolean bounceX = true;
  private boolean bounceY = true;
  /**
   * When true the limits extend one child-size beyond the container, so the child leaves fully
   * before wrapping.
   */
  private boolean offX = false;
  private boolean offY = false;
  //these are the edges of the movable region
  /**
   * These are the limits for the child's top-left corner. They stay at 1 until validateBounds
   * first runs, which happens on a resize, setPosition or setRunOffScreen.
   */
  int maxX = 1;
  int maxY = 1;
  int minX = 1;
  int minY = 1;
  /**
   * Reported as both preferred and minimum size; the same object is returned to callers.
   */
  private Dimension size;
  /**
   * Only start and stop change this flag.
   */
  private boolean running = false;

  //The thread that controls the component's running
  /**
   * Created on the first start() and reused afterwards, so each Flyer has at most one animation
   * thread.
   */
  transient Thread flyThread;

  // Constructors
  /**
   * The int literals pick the int constructor: 10 pixels per second to the right, no vertical
   * motion, 10 frames per second.
   */
  public Flyer(int preferredWidth, int preferredHeight) {
    this(preferredWidth, preferredHeight, 10, 0, 10);
  }

  /**
   * Delegates with zeros so the shared setup runs, then stores the real double speeds, which the
   * int constructor cannot take.
   */
  public Flyer(int preferredWidth, int preferredHeight, double xps, double yps, double fps) {
    this(preferredWidth, preferredHeight, 0, 0, 0);
    this.xps = xps;
    this.yps = yps;
    this.fps = fps;
  }

  /**
   * Instantiates a new <code>Flyer</code> object.
   *
   * @param   preferredWidth    the preferred width of the <i>Flyer</i>.
   * @param   preferredHeight   the preferred height of the <i>Flyer</i>.
   * @param   xps     horizontal speed, in pixels per second; <i>>0</i>, moving the component to the right; <i><0</i> moving the component to the left.
   * @param   yps     vertical speed, in pixels per second; <i>>0</i> moving the component down; <i><0</i> moving the component up.
   * @param   fps     the number of frames per second to update the <i>Flyer</i>.
   */
  public Flyer(int preferredWidth, int preferredHeight, int xps, int yps, int fps) {
    size = new Dimension(preferredWidth, preferredHeight);
    this.xps = xps;
    this.yps = yps;
    this.fps = fps;
    this.addComponentListener(this);
    // Calls the inherited setLayout because this class's own setLayout does nothing.
    super.setLayout(null);
  }

  // Public methods
  /** may not set the layout -- components are placed directly */
  public void setLayout(LayoutManager lm) {
  }

  public void setPreferredSize(Dimension size) {
    this.size = size;
    // Invalidating lets the parent lay the Flyer out again with the new preferred size.
    this.invalidate();
  }

  public void setPreferredSize(int width, int height) {
    this.size = new Dimension(width, height);
    this.invalidate();
  }

  public Dimension getPreferredSize() {
    return size;
  }

  public Dimension getMinimumSize() {
    return size;
  }

  public void setPosition(Point p) {
    setPosition(p.x, p.y);
  }

  /**
   * validateBounds resets either coordinate to 0 if it falls outside the current limits.
   */
  public synchronized void setPosition(int currentX, int currentY) {
    this.currentX = currentX;
    this.currentY = currentY;
    validateBounds();
  }

  public synchronized void setSpeed(double xps, double yps, double fps) {
    this.xps = xps;
    this.yps = yps;
    this.fps = fps;
  }

  public void setBounceX(boolean bounce) {
    setBounce(bounce, bounceY);
  }

  public void setBounceY(boolean bounce) {
    setBounce(bounceX, bounce);
  }

  public void setRunOffScreenX(boolean offX) {
    setRunOffScreen(offX, offY);
  }

  public void setRunOffScreenY(boolean offY) {
    setRunOffScreen(offX, offY);
  }


  /**
   * Sets whether to "bounce" the component.
   *
   * @param bouncex  true for horizontal bounce
   * @param bouncey  true for vertical bounce
   */
  public synchronized void setBounce(boolean bouncex, boolean bouncey) {
    bounceX = bouncex;
    bounceY = bouncey;
    // Resets any coordinate outside the current limits to 0, without recomputing the limits.
    if (currentX < minX || currentX > maxX) currentX = 0;
    if (currentY < minY || currentY > maxY) currentY = 0;
  }

  /**
   * Sets whether the edges of the <code>Flyer</code> are "on screen" or off.
   * This determines whether the component enters the <code>Flyer</code> from an
   * edge and exits an opposite edge.
   *
   * @param offx  <code>true</code> makes the x edges off screen instead of "on-screen".
   * @param offy  <code>true</code> makes the y edges off screen instead of "on-screen".
   */
  public synchronized void setRunOffScreen(boolean offx, boolean offy) {
    offX = offx;
    offY = offy;
    validateBounds();
  }

  /**
   * Returns the coordinates of the upper left hand corner of the flying component, relative to the containing <code>Flyer</code>.
   */
  public Point getPosition() {
    // Truncates the fractional position toward zero.
    return new Point((int)currentX, (int)currentY);
  }
  public double getSpeedX() {
    return xps;
  }
  public double getSpeedY() {
    return yps;
  }
  public double getFrameRate() {
    return fps;
  }

  /**
   * True if the component bounces off the left and right edges.
   *
   * @return  <i>true</i> the component bounces off of edges instead of flying through them.
   */
  public boolean isBouncingX() {
    return bounceX;
  }

  /**
   * True if the component bounces off the top and bottom edges.
   *
   * @return  <i>true</i> the component bounces off of edges instead of flying through them.
   */
  public boolean isBouncingY() {
    return bounceY;
  }

  /**
   * True if the component may run off screen in the x direction.
   *
   * @return      <i>true</i> the screen is off screen in the x direction
   */
  public boolean isRunningOffScreenX() {
    return offX;
  }

  /**
   * True if the component may run off screen in the y direction.
   *
   * @return      <i>true</i> the screen is off screen in the y direction
   */
  public boolean isRunningOffScreenY() {
    return offY;
  }

  /**
   * Returns <i>true</i> if the thread is running.
   */
  public boolean isRunning() {
    return running;
  }

  // Interface ComponentListener -- only the resize method is needed
  public void componentHidden(ComponentEvent e) {
  }

  public void componentMoved(ComponentEvent e) {
  }

  public void componentShown(ComponentEvent e) {
  }

  /**
   * A new container size moves the limits, so they are recomputed here, under the lock that the
   * frame update holds.
   */
  public synchronized void componentResized(ComponentEvent e) {
    validateBounds();
  }

  /**
   * Example with a 200-pixel-wide Flyer and a 50-pixel-wide child: on-screen gives minX 0 and maxX
   * 150; off-screen gives minX -50 and maxX 201, so the child is fully hidden before wrapping.
   */
  private void validateBounds() {
    // Compute the allowed range for the child's position; a position
    // outside the range is reset to 0.
    if (offX) {
      // The child may move completely past the left and right edges
      minX = -child.getSize().width;
      maxX = getSize().width + 1;
    }
    else {
      minX = 0;
      maxX = getSize().width - child.getSize().width;
    }
    if (offY) {
      // The child may move completely past the top and bottom edges
      minY = -child.getSize().height;
      maxY = getSize().height + 1;
    }
    else {
      minY = 0;
      maxY = getSize().height - child.getSize().height;
    }

    // Keeps the stored position inside the new limits by snapping stray coordinates to 0.
    if (currentX < minX || currentX > maxX) currentX = 0;
    if (currentY < minY || currentY > maxY) currentY = 0;

  }

  /**
   * Swaps out the previous child so only one is ever moved; returns the Flyer, not the added
   * component.
   */
  public Component add(Component c) {
    remove(child);
    child = c;
    super.add(c);
    // Listening on the child means a change in the child's size also recomputes the limits.
    child.addComponentListener(this);
    return this;
  }

  public void zeroComponent() {
    child.setLocation(0, 0);
  }

  // Thread part
  public void run() {

    try {
      while (true) {
        // With fps 30 this sleeps 33 ms (1000/30 truncated), and each frame below adds xps/30
        // pixels.
        Thread.sleep((long) (1000.0 / fps));
        synchronized(this) {
          // Example: xps 100 at 30 fps moves about 3.33 pixels a frame; the fractional part is
          // kept in the double.
          currentX += xps / fps;
          currentY += yps / fps;
          // Past the low edge, bouncing clamps to minX and flips direction, while wrapping jumps
          // to maxX; the high edge mirrors this.
          if (currentX < minX) {
            if (bounceX) {
              xps *= -1;
              currentX = minX;
            }
            else {
              currentX = maxX;
            }
          }
          else if (currentX > maxX) {
            if (bounceX) {
              xps *= -1;
              currentX = maxX;
            }
            else {
              currentX = minX;
            }
          }
          if (currentY < minY) {
            if (bounceY) {
              yps *= -1;
              currentY = minY;
            }
            else {
              currentY = maxY;
            }
          }
          else if (currentY > maxY) {
            if (bounceY) {
              yps *= -1;
              currentY = maxY;
            }
            else {
              currentY = minY;
            }
          }
        }

        // Placed outside the lock, using the coordinates just computed.
        child.setLocation((int)currentX, (int)currentY);
        // Resizes the child to its own preferred size every frame, since the null layout never
        // sizes it.
        child.setSize(child.getPreferredSize());
        validate();
      }
    }
    catch (Exception ignore) {
      ignore.printStackTrace();
    }
  }

  public void update(Graphics g) {
    // Goes straight to paint, skipping whatever the inherited update would do first.
    paint(g);
  }

  public synchronized void start() {
    // The thread is made once and reused; later calls resume it rather than starting a new one.
    if (flyThread==null){
      flyThread = new Thread(this, "Flyer Thread");
      // A daemon thread, so a Flyer suspended by removeNotify does not keep the program alive.
      flyThread.setDaemon(true);
    }
    try {
      // A live thread here has been suspended by stop, so it is resumed.
      if (flyThread.isAlive()) {
        flyThread.resume();
      }
      else {
        flyThread.start();
      }
      running = true;
    }
    catch (Exception ignore) {
      ignore.printStackTrace();
    }
  }

  /**
   * Stops the flying component by suspending the <i>Flyer</i>'s thread.
   * @see java.lang.Thread
   */
  public synchronized void stop() {
    // Before the first start there is no thread, and nothing happens.
    if (flyThread == null) return;
    try {
      flyThread.suspend();
      running = false;
    }
    catch (Exception ignore) {
      ignore.printStackTrace();
    }
  }

  /**
   * Makes sure the thread is stopped
   */
  public void removeNotify() {
    // Suspends the animation before the peer is released, so frames stop once the Flyer leaves the
    // display.
    stop();
    super.removeNotify();
  }

  /**
   * Test/demo for <code>Flyer</code>.
   *
   * @param  args  unnecessary.
   */
  public static void main(String[] args) {

    Frame f = new Frame("Test program for Flyer");
    Flyer fly = new Flyer(200, 200);

    fly.add(new Button("Flyee"));
    f.setLayout(new BorderLayout());
    f.add("Center", fly);
    f.add("South", new Button("South"));
    f.pack();
    f.show();
    f.addWindowListener(new CloseListener());
    // Demo speed: 100 pixels per second right, 30 down, at 30 frames per second.
    fly.setSpeed(100, 30, 30);
    fly.start();
  }
}
