/*
 * The form context under the name the socket, email and message box steps use; see EditContext.
 */
package datarep.simplicity;

import java.awt.Container;

public abstract class Project extends AppModel {

  protected Project(Container form) {
    super(form);
  }

}
