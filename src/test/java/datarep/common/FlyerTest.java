/*
 * Puts a Flyer holding a 20-pixel canvas into a frame, starts it, and samples the canvas's x about
 * every 10 ms for at most three seconds. The test checks that the canvas stays inside the flyer
 * and gets close to the right edge. At its first move back it must still be near that edge, which
 * shows it bounced instead of wrapping around.
 */
package datarep.common;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Frame;

import org.junit.Test;

public class FlyerTest {

  @Test
  public void movesItsChildAndBouncesAtTheEdge() throws Exception {
    Frame frame = new Frame();
    Flyer flyer = new Flyer(200, 100, 400.0, 0.0, 50.0);
    Canvas child = new Canvas() {
      public Dimension getPreferredSize() { return new Dimension(20, 20); }
    };
    child.setSize(20, 20);
    flyer.add(child);
    frame.add(flyer);
    frame.pack();
    frame.setVisible(true);
    // The largest x at which the 20-pixel child still fits inside the flyer.
    int edge = flyer.getSize().width - 20;
    flyer.start();
    int max = 0;
    boolean back = false;
    long end = System.currentTimeMillis() + 3000;
    while (!back && System.currentTimeMillis() < end) {
      Thread.sleep(10);
      int x = child.getX();
      assertTrue("inside the flyer: " + x, x <= edge);
      // The first smaller x than any seen before marks the turn and ends the loop.
      if (x < max) {
        back = true;
        // A wrap would drop x near 0, so staying within 60 pixels of the edge shows a bounce.
        assertTrue("turned back, not wrapped: " + x, x > edge - 60);
      }
      max = Math.max(max, x);
    }
    assertTrue(flyer.isRunning());
    assertTrue("reached the edge: " + max, max > edge - 10);
    assertTrue("turned back at the edge", back);
    frame.dispose();
  }
}
