/*
 * Shows class names as a tree by package: each package level on a line of its own, indented
 * by its depth, with the classes of a package listed under it.
 */
package datarep.common.tree;

import java.util.Arrays;

public class DependencyTree extends java.awt.List {

  private static final String INDENT = "    ";

  public DependencyTree() {
    super(15, false);
  }

  public void setClassNames(String[] classNames) {
    String[] names = classNames.clone();
    Arrays.sort(names);
    removeAll();
    String[] open = new String[0];
    for (int i = 0; i < names.length; i++) {
      String[] parts = names[i].split("\\.");
      int same = 0;
      while (same < open.length && same < parts.length - 1 && open[same].equals(parts[same])) same++;
      for (int depth = same; depth < parts.length - 1; depth++) {
        add(indent(depth) + parts[depth]);
      }
      add(indent(parts.length - 1) + parts[parts.length - 1]);
      open = Arrays.copyOf(parts, parts.length - 1);
    }
  }

  private static String indent(int depth) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < depth; i++) sb.append(INDENT);
    return sb.toString();
  }

}
