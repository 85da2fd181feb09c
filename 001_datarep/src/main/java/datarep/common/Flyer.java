/*
 * Moves one child component around inside this container on a background thread, either bouncing
 * off the edges or wrapping to the opposite side. run() sleeps about 1000/fps milliseconds per
 * frame, adds xps/fps and yps/fps to the stored position, checks it against the bounds from
 * validateBounds, and then moves the child. The bounds are recomputed whenever the flyer or its
 * child is resized, or when the position or off-screen mode changes. Position, speeds and bounds
 * are shared between the animation thread and the setters, which use the same lock. start() and
 * stop() resume and suspend that single thread, and removeNotify() stops it.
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

public class Flyer extends Container implements Runnable, ComponentListener {

    // Instance variables
    private double xps, yps, fps;
    /**
     * The position is kept in doubles so that fractional steps add up across frames; the child
     * receives it truncated to int.
     */
    private double currentX, currentY;
    private Component child = new Canvas();
    private boolean bounceX = true, bounceY = true, offX = false, offY = false;
    /**
     * These are the limits for the child's top-left corner. They stay at 1 until validateBounds
     * first runs, which happens on a resize, setPosition or setRunOffScreen.
     */
    int maxX = 1, maxY = 1, minX = 1, minY = 1;
    private Dimension size;
    private boolean running = false;

    /**
     * Created on the first start() and reused afterwards, so each Flyer has at most one animation
     * thread.
     */
    transient Thread flyThread;

    // Constructors
    public Flyer(int width, int height) {
	this(width, height, 10, 0, 10);  // defaults: normal speed to right
    }

    public Flyer(int width, int height, double xSpeed, double ySpeed, double frameRate) {
    	// The int literals select the int constructor, which sets the size and the resize
    	// listener; the double speeds then replace its zeros.
    	this(width, height, 0, 0, 0);
    	this.xps = xSpeed;
    	this.yps = ySpeed;
    	this.fps = frameRate;
    }
    
    public Flyer(int width, int height, int xSpeed, int ySpeed, int frameRate) {
	size = new Dimension(width, height);
	xps = xSpeed;
	yps = ySpeed;
	fps = frameRate;
	addComponentListener(this);  // to handle resizing
	super.setLayout(null);  // no layout mgr for flyer itself
    }

    // Public methods
    public void setLayout(LayoutManager mgr) {
	// Do nothing to dis-allow layout managers
    }

    public void setPreferredSize(Dimension size) {
	this.size = size;
	invalidate();
    }

    public void setPreferredSize(int width, int height) {
	this.size = new Dimension(width, height);
	invalidate();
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
     * A position outside the current bounds is reset to 0 by validateBounds, so the requested
     * value may not be kept.
     */
    public synchronized void setPosition(int x, int y) {
    	currentX = x;
        currentY = y;
        validateBounds();
    }

    public synchronized void setSpeed(double xps, double yps, double fps) {
	this.xps = xps;
	this.yps = yps;
	this.fps = fps;
    }

    public void setBounceX(boolean bXpref) {
	setBounce(bXpref, bounceY);
    }

    public void setBounceY(boolean bYpref) {
	setBounce(bounceX, bYpref);
    }

    public void setRunOffScreenX(boolean run) {
	setRunOffScreen(run, offY);
    }
    
    public void setRunOffScreenY(boolean run) {
	setRunOffScreen(offX, run);
    }
    
    /**
     * The position is checked against the bounds from the last validateBounds; they are not
     * recomputed here.
     */
    public synchronized void setBounce(boolean bXpref, boolean bYpref) {
	bounceX = bXpref;
	bounceY = bYpref;
	if (currentX < minX || currentX > maxX)
	    currentX = 0;
	if (currentY < minY || currentY > maxY)
	    currentY = 0;
    }
    
    public synchronized void setRunOffScreen(boolean X, boolean Y) {
    	this.offX = X;
    	this.offY = Y;
    	validateBounds();
    }
    
    public Point getPosition() {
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

    public boolean isBouncingX() {
	return bounceX;
    }

    public boolean isBouncingY() {
	return bounceY;
    }
    
    public boolean isRunningOffScreenX() {
    	return offX;
    }
    
    public boolean isRunningOffScreenY() {
    	return offY;
    }

    public boolean isRunning() {
	return running;
    }
    
    // Interface ComponentListener -- only the resize method is needed
    public void componentHidden(ComponentEvent e) { }
    public void componentMoved(ComponentEvent e) { }
    public void componentShown(ComponentEvent e) { }
    
    public void componentResized(ComponentEvent e) {
	validateBounds();
    }

    private void validateBounds() {
    	// Compute the allowed range for the child's position; a position
    	// outside the range is reset to 0.
    	if (offX) {
    		// The child may move completely past the left and right edges
    		minX = -child.getSize().width;
    		// Example: a flyer 200 wide with a child 50 wide allows x from -50 to 201, or from 0
    		// to 150 when off-screen running is disabled.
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
	if (currentX < minX || currentX > maxX)
	    currentX = 0;
	if (currentY < minY || currentY > maxY)
	    currentY = 0;
    }
    
    /**
     * Replaces the single child rather than adding a second one, and returns the flyer instead of
     * comp. The listener on the new child makes its resizes recompute the bounds.
     */
    public Component add(Component comp) {
	remove(child);
	child = comp;
	super.add(comp);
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
		// Example from main: fps 30 sleeps 33 ms and adds about 3.33 px to x and 1 px to y each
		// frame. A negative fps makes sleep throw, which ends the loop through the catch below.
		Thread.sleep((long)(1000.0 / fps));
		synchronized(this) {
		    // The step and the bound checks hold the same lock as the setters, so a concurrent
		    // speed or position change is never half-applied.
		    currentX += xps / fps;
		    currentY += yps / fps;
		    // At a bound, either reverse direction (bouncing) or
		    // wrap around to the opposite bound.
		    if (currentX < minX) {
			// Bouncing negates the speed and clamps the position to the bound; otherwise the child
			// reappears at the opposite bound.
			if (bounceX) {
			    xps *= -1;
			    currentX = minX;
			}
			else
			    currentX = maxX;
		    }
		    else if (currentX > maxX) {
			if (bounceX) {
			    xps *= -1;
			    currentX = maxX;
			}
			else
			    currentX = minX;
		    }
		    if (currentY < minY) {
			if (bounceY) {
			    yps *= -1;
			    currentY = minY;
			}
			else
			    currentY = maxY;
		    }
		    else if (currentY > maxY){
			if (bounceY) {
			    yps *= -1;
			    currentY = maxY;
			}
			else
			    currentY = minY;
		    }
		}
		// Move kid
		child.setLocation((int)currentX, (int)currentY);
		// This is somewhat arbitrary, but it seems more logical
		// to use preferred rather than current!  Otherwise, a
		// resize -- i.e., a layout operation -- will make kid change
		// size.
		child.setSize(child.getPreferredSize());
		validate();
	    }
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
    }

    public void update(Graphics g) {
	// avoid clearing graphics
	paint(g);
    }

    public synchronized void start() {
	// A live thread is resumed. A thread that has already ended is not alive, so start() throws,
	// the exception is printed, and running keeps its old value.
	if (flyThread == null)
	    flyThread = new Thread(this, "Flyer Thread");
	try {
		if (flyThread.isAlive())
		    flyThread.resume();
		else 
		    flyThread.start();
		running = true;
	    }
	    catch(Exception e) {
		e.printStackTrace();
	    }
    }
 
    public synchronized void stop() {
    	// Before the first start() there is no thread to suspend.
    	if (flyThread == null) {
    		return;
    	}
	try {
	    flyThread.suspend();
	    running = false;
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
    }

    public void removeNotify() {
	// Suspends the animation before the peer is destroyed.
	stop();
	super.removeNotify();
    }

    public static void main(String args[]) {
	Frame f = new Frame("Test program for Flyer");
	Flyer flyer = new Flyer(200, 200);
	flyer.add(new Button("Flyee"));
	f.setLayout(new BorderLayout());
	f.add("Center", flyer);
	f.add("South", new Button("South"));
	f.pack();
	f.show();
	f.addWindowListener(new di());
	// 100 px/s to the right, 30 px/s downward, at 30 frames per second.
	flyer.setSpeed(100, 30, 30);
	flyer.start();
    }

}
