/*
 * Stacks the visible components from top to bottom against the left side of the container,
 * hgap from that side and vgap apart. With fill set, each is stretched to the container's width.
 */
package datarep.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class LeftSideLayout implements LayoutManager {

  private int hgap;
  private int vgap;
  private boolean fill;

  public LeftSideLayout() {
    this(0, 2, false);
  }

  public LeftSideLayout(int hgap, int vgap, boolean fill) {
    this.hgap = hgap;
    this.vgap = vgap;
    this.fill = fill;
  }

  /**
   * No per-component state is kept; every size and layout reads the container's children afresh.
   */
  public void addLayoutComponent(String name, Component comp) { }

  public void removeLayoutComponent(Component comp) { }

  public Dimension preferredLayoutSize(Container parent) {
    Insets in = parent.getInsets();
    int width = 0;
    int height = 0;
    int count = 0;
    for (int i = 0; i < parent.getComponentCount(); i++) {
      Component c = parent.getComponent(i);
      if (!c.isVisible()) continue;
      Dimension d = c.getPreferredSize();
      width = Math.max(width, d.width);
      height += d.height;
      count++;
    }
    // Gaps come only between visible components: three of height 20 with vgap 2 need 64.
    if (count > 1) height += (count - 1) * vgap;
    // hgap is added on the left only; the right side gets just the container's inset.
    return new Dimension(in.left + in.right + hgap + width, in.top + in.bottom + height);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public void layoutContainer(Container parent) {
    Insets in = parent.getInsets();
    int x = in.left + hgap;
    int y = in.top;
    // The width left between the indent and the right inset: a container 200 wide with insets of 5
    // and hgap 10 gives x of 15 and room of 180.
    int room = parent.getSize().width - x - in.right;
    for (int i = 0; i < parent.getComponentCount(); i++) {
      Component c = parent.getComponent(i);
      if (!c.isVisible()) continue;
      Dimension d = c.getPreferredSize();
      // Without fill a wider component is cut to the room; heights are always the preferred ones,
      // so the stack can run past the bottom.
      c.setBounds(x, y, fill ? room : Math.min(d.width, room), d.height);
      // Invisible components were skipped above, so they take neither space nor a gap.
      y += d.height + vgap;
    }
  }

}
