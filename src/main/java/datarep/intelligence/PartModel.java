/*
 * The description of one part of a form: the component object that the part is.
 */
package datarep.intelligence;

public class PartModel implements ComponentInfo {

  private Object part;

  public PartModel(Object part) {
    this.part = part;
  }

  public Object getPartObject() {
    return part;
  }

  public Object getComponent() {
    return getPartObject();
  }

}
