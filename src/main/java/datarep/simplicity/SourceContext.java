/*
 * The form context that the IDE builds for the Code Sourcerer; see EditContext.
 */
package datarep.simplicity;

import java.awt.Container;

public class SourceContext extends Project {

  public SourceContext(Container form) {
    super(form);
  }

}
