/*
 * Two whole numbers, x and y, whose value in code is new Point(x, y).
 */
package datarep.sourcerer;

public class LocationChooser extends SizeChooser {

  public LocationChooser() {
    super("X", "Y", "Point");
  }

}
