/*
 * Checks that ImageHandler loads a PNG from disk and that its scale, crop and gray results have
 * the expected sizes and colours. The test writes a 4x2 picture to a temporary file and loads it
 * through the handler. The pixels helper draws each result into a fresh RGB buffer, so single
 * pixels can be read back. A Frame with a native peer serves as the component the handler and the
 * MediaTracker are given.
 */
package datarep.common;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

public class ImageHandlerTest {

  @Test
  public void loadsAFileAndScalesCropsAndGraysIt() throws Exception {
    BufferedImage png = new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB);
    for (int y = 0; y < 2; y++) {
      // Columns 0 and 1 are red and columns 2 and 3 are blue. So pixel (0,0) of the whole image is
      // red, while a crop that starts at x = 2 begins with blue.
      for (int x = 0; x < 4; x++) png.setRGB(x, y, x < 2 ? 0xff0000 : 0x0000ff);
    }
    File file = new File(Files.createTempDirectory("img").toFile(), "two.png");
    ImageIO.write(png, "png", file);
    Frame frame = new Frame();
    // addNotify makes the frame displayable without showing it on screen.
    frame.addNotify();

    ImageHandler handler = new ImageHandler(file, frame);
    BufferedImage loaded = pixels(handler.getImage(), frame);
    assertEquals(4, handler.getWidth());
    assertEquals(Color.RED.getRGB(), loaded.getRGB(0, 0));

    BufferedImage scaled = pixels(handler.scale(8, 4).getImage(), frame);
    assertEquals(8, scaled.getWidth());
    assertEquals(4, scaled.getHeight());

    BufferedImage cropped = pixels(handler.crop(2, 0, 2, 2).getImage(), frame);
    assertEquals(2, cropped.getWidth());
    assertEquals(Color.BLUE.getRGB(), cropped.getRGB(0, 0));

    int gray = pixels(handler.gray().getImage(), frame).getRGB(0, 0);
    // A gray pixel has equal red (bits 16-23), green (bits 8-15) and blue (bits 0-7) bytes.
    assertEquals((gray >> 16) & 0xff, gray & 0xff);
    assertEquals((gray >> 8) & 0xff, gray & 0xff);
    frame.dispose();
  }

  private static BufferedImage pixels(Image image, Frame frame) throws InterruptedException {
    MediaTracker tracker = new MediaTracker(frame);
    tracker.addImage(image, 0);
    // Blocks for at most 5000 ms until the image is loaded, so the drawImage below sees complete
    // pixels.
    tracker.waitForAll(5000);
    assertFalse(tracker.isErrorAny());
    // A TYPE_INT_RGB copy makes getRGB return an opaque value, which can be compared with
    // Color.RED.getRGB().
    BufferedImage copy = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
    copy.getGraphics().drawImage(image, 0, 0, null);
    return copy;
  }
}
