/*
 * The form context under the name the network steps use; see EditContext.
 */
package datarep.simplicity;

import java.awt.Container;

public abstract class AppModel extends EditContext {

  protected AppModel(Container form) {
    super(form);
  }

}
