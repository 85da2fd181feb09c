/*
 * Describes one part of a form: the component it stands for.
 */
package datarep.intelligence;

public interface PartDescriptor {

  public Object getComponent();

}
