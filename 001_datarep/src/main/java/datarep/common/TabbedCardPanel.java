/*
 * Shows one of several child cards at a time and draws a row of named tabs above them. The names
 * vector matches the child list index for index, and currentPage selects an entry in both.
 * doLayout gives every card the full area inside the insets but makes only the current card
 * visible. paint draws the tabs through drawThePages, which records the tab edges in pos and the
 * sizes in height and tab. mousePressed then uses those values to turn a click into show(i), and
 * show tells registered ItemListeners about the new card. Scrollbars of any enclosing ScrollPane
 * trigger repaints.
 */
package datarep.common;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.LayoutManager;
import java.awt.ScrollPane;
import java.awt.SystemColor;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Vector;

public class TabbedCardPanel extends Container implements MouseListener,
AdjustmentListener, ItemSelectable {

	/**
	 * Holds the tab names; entry i labels child component i. Every add and remove keeps the two
	 * lists in step.
	 */
	Vector names = new Vector(6, 3);
	/**
	 * Holds the x edges of the tabs from the last paint: tab i spans pos[i] to pos[i+1], so the
	 * array has num+1 entries.
	 */
	int pos[];
	/**
	 * Set to 1.5 font heights during painting; together with tab it marks the bottom of the tab
	 * strip.
	 */
	int height;
	/**
	 * Set to the width of "n" during painting and used as the unit for tab spacing and borders.
	 */
	int tab;
	/**
	 * Holds the tab count captured at the last paint, which matches the length of pos.
	 */
	int num;
	/**
	 * Indexes both names and the children. remove and removeAll keep it within range.
	 */
	int currentPage;
	int hgap, vgap;
	Vector itemListeners = new Vector(2, 1);

	public TabbedCardPanel() {
		this(0, 0);
	}

	public TabbedCardPanel(int hgap, int vgap) {
		setBackground(SystemColor.control);
		setForeground(SystemColor.controlText);
		super.setLayout(null); // cards are laid out in doLayout()
		addMouseListener(this);
		this.hgap = hgap;
		this.vgap = vgap;
	}

	// Allows no other layout managers
	public void setLayout(LayoutManager mgr) {
	}

	public synchronized Component add(Component comp, String name, int pos) {
		// Vector.insertElementAt throws when pos is greater than the size, before super.add runs,
		// so a bad index leaves both lists unchanged.
		names.insertElementAt(name, pos);
		super.add(comp, pos);
		comp.invalidate();
		validate();
		repaint();
		return comp;
	}

	public synchronized Component add(String name, Component comp, int pos) {
		return add(comp, name, pos);
	}

	public synchronized Component add(Component comp, String name) {
		return add(comp, name, names.size());
	}

	public synchronized Component add(String name, Component comp) {
		return add(comp, name, names.size());
	}

	public void remove(Component comp) {
		Component list[] = getComponents();
		for (int i = 0; i < list.length; i++) {
			if (list[i] == comp) {
				remove(i);
				return;
			}
		}
	}

	public void remove(String name) {
		for (int i = 0; i < names.size(); i++) {
			if (((String) names.elementAt(i)).equals(name)) {
				remove(i);
				return;
			}
		}
	}

	/**
	 * Example: with pages 0 to 3 and currentPage 2, removing page 1 sets currentPage to 1, so the
	 * same card stays selected. Removing the selected page selects page 0.
	 */
	public synchronized void remove(int pos) {
		if (pos < 0 || pos >= names.size())
			return;
		super.remove(pos);
		names.removeElementAt(pos);
		if (pos < currentPage)
			currentPage--;
		else if (pos == currentPage)
			currentPage = 0;
		repaint();
	}

	public synchronized void removeAll() {
		names.removeAllElements();
		super.removeAll();
		currentPage = 0;
		repaint();
	}

	public Object[] getSelectedObjects() {
		return new Component[] { getSelectedCard() };
	}

	/**
	 * With no cards, getComponent throws and null is returned; getSelectedObjects then returns an
	 * array holding that null.
	 */
	public Component getSelectedCard() {
		try {
			return getComponent(currentPage);
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			// No card at the current page
			return null;
		}
	}

	public String getSelectedTab() {
		try {
			return (String) names.elementAt(currentPage);
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			// No tab at the current page
			return null;
		}
	}

	public int getSelectedIndex() {
		return currentPage;
	}

	// Do nothing if index is not valid!

	public void show(String s) {
		for (int i = 0; i < names.size(); i++) {
			if (((String) names.elementAt(i)).equals(s)) {
				show(i);
				return;
			}
		}
	}

	public void show(Component comp) {
		int num = getComponentCount();
		for (int i = 0; i < num; i++) {
			if (comp == getComponent(i)) {
				show(i);
				return;
			}
		}
	}

	/**
	 * invalidate followed by validate forces doLayout, which switches card visibility. Listeners
	 * are notified even when pos is already the current page.
	 */
	public void show(int pos) {
		if (pos >= 0 && pos < names.size()) {
			currentPage = pos;
			invalidate();
			validate();
			repaint();
			requestFocus();
			if (itemListeners.size() > 0) {
				postItemStateChanged();
			}
		}
	}

	public void doLayout() {
		int num = getComponentCount();
		Component comp;
		Insets ins = getInsets();
		for (int i = 0; i < num; i++) {
			comp = getComponent(i);
			comp.setBounds(ins.left, ins.top, getSize().width - ins.left
					- ins.right, getSize().height - ins.top - ins.bottom);

			// Every card gets the same bounds, so only this visibility flag decides which card
			// shows.
			comp.setVisible(i == currentPage);
		}
	}

	public void mouseEntered(MouseEvent evt) {
	}

	public void mouseExited(MouseEvent evt) {
	}

	public void mouseClicked(MouseEvent evt) {
	}

	public void mouseReleased(MouseEvent evt) {
	}

	public void mousePressed(MouseEvent evt) {
		// Only presses above the bottom of the tab strip count. A press exactly on a tab edge
		// matches no tab and is ignored.
		if (evt.getY() < (height + tab)) {
			for (int i = 0; i < pos.length - 1; i++) {
				if (evt.getX() > pos[i] && evt.getX() < pos[i + 1]) {
					show(i);
					break;
				}
			}
		} else
			return;
	}

	public void paint(Graphics g) {
		// Records num for drawThePages and mousePressed; an empty panel draws nothing at all.
		if ((num = names.size()) == 0)
			return;

		drawThePages(g);
		super.paint(g);  // paint the child components
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	public Dimension getPreferredSize() {
		int width = 0;
		int height = 0;
		Component[] comps = getComponents();
		for (int i = 0; i < comps.length; i++) {
			Dimension d = comps[i].getPreferredSize();
			// Example: children preferring 100x40 and 80x60 give 100x60 before the insets are
			// added.
			width = width > d.width ? width : d.width;
			height = height > d.height ? height : d.height;
		}
		Insets ins = getInsets();
		return new Dimension(width + ins.left + ins.right, height + ins.top
				+ ins.bottom);
	}

	public void setVgap(int vgap) {
		this.vgap = vgap;
	}

	public int getVgap() {
		return vgap;
	}

	public void setHgap(int hgap) {
		this.hgap = hgap;
	}

	public int getHgap() {
		return hgap;
	}

	public Insets getInsets() {
		try {
			FontMetrics fm = getFontMetrics(getFont());
			// Example: font height 12 and "n" width 6 give w = 12, a top inset of 18 + 12 + vgap,
			// and side and bottom insets of 12 plus the gap.
			int w = 2 * fm.stringWidth("n");
			return new Insets(3 * fm.getHeight() / 2 + w + vgap, w + hgap, w
					+ vgap, w + hgap);
		} catch (NullPointerException e) {
			// No font available yet; use fixed insets
			return new Insets(20 + vgap, 8 + hgap, 8 + vgap, 8 + hgap);
		}
	}

	/**
	 * Example: "Settings" with len 4 gives "Sett..." when addDots is set, otherwise "Sett"; names
	 * no longer than len are returned whole.
	 */
	private String getCutName(int pos, int len, boolean addDots) {
		String comp = (String) names.elementAt(pos);

		if (len >= comp.length())
			return comp;
		else if (addDots)
			return comp.substring(0, len) + "...";
		else
			return comp.substring(0, len);
	}

	private void drawThePages(Graphics myGraphics) {
		Dimension d = getSize();

		FontMetrics fm = myGraphics.getFontMetrics();

		// Store these attributes because they are used often in paint()
		tab = fm.stringWidth("n");
		height = 3 * fm.getHeight() / 2;
		int maxStrLen = 0;
		int i, j, len;

		// Loop to find longest string
		for (i = 0; i < num; i++) {
			maxStrLen = Math
					.max(((String) names.elementAt(i)).length(), maxStrLen);
		}

		// Shorten the tab names until all tabs fit in the width
		for (len = maxStrLen; true; len--) {
			// Each pass rebuilds the edges with names cut to len characters; every tab is its text
			// width plus 4 tab units wide, starting at tab + 6.
			pos = new int[num + 1];
			pos[0] = tab + 6;

			for (j = 1; j < num + 1; j++) {
				pos[j] = pos[j - 1] + fm.stringWidth(getCutName(j - 1, len, false))
						+ 4 * tab;
			}
			// If things will fit, or we're out of letters, we're done
			if (pos[num] < (d.width - tab) || len == 0) {
				break;
			}
		}

		// Tabs are drawn from last to first, so where adjacent tabs meet, the left tab's lines are
		// drawn last.
		for (i = num - 1; i > -1; i--) {
			myGraphics.setColor(getForeground());
			// Draw the text
			myGraphics.drawString(getCutName(i, len, true),
					pos[i] + 2 * tab, height * 2 / 3 + tab + 1);
			myGraphics.setColor(getBackground().brighter());
			// Left slant
			myGraphics.drawLine(pos[i], height + tab, pos[i] + tab, 2 + tab);
			// Top border
			myGraphics
					.drawLine(pos[i] + tab, 2 + tab, pos[i + 1] - tab, 2 + tab);
			// Right slant
			myGraphics.setColor(getBackground().darker());
			myGraphics.drawLine(pos[i + 1] - tab, 2 + tab, pos[i + 1], height
					- 1 + tab);
			// Right shadow
			myGraphics.setColor(Color.black);
			myGraphics.drawLine(pos[i + 1] - tab + 1, 3 + tab, pos[i + 1] + 1,
					height - 1 + tab);
		}
		// Clear an area at the left slant of the selected tab
		myGraphics.setColor(getBackground());
		// Together with the bottom border, which skips the span from pos[currentPage] to
		// pos[currentPage+1], this leaves the selected tab open to the card area. This needs
		// currentPage < num.
		myGraphics.fillRect(pos[currentPage], height - 4 + tab, tab, 5);
		// Left border
		myGraphics.setColor(getBackground().brighter());
		myGraphics.drawLine(tab, height + tab, tab, d.height - tab);
		// Left slant
		myGraphics.drawLine(pos[currentPage], height + tab, pos[currentPage]
				+ tab, 2 + tab);
		// Bottom left border
		myGraphics.drawLine(tab, height + tab, pos[currentPage], height + tab);
		// Bottom right border
		myGraphics.drawLine(pos[currentPage + 1], height + tab, d.width - tab,
				height + tab);
		// Right shadow
		myGraphics.setColor(getBackground().darker());
		myGraphics.drawLine(d.width - tab, height + tab, d.width - tab,
				d.height - tab);
		// Bottom shadow
		myGraphics.drawLine(tab, d.height - tab, d.width - tab, d.height - tab);
		// Bottom right shadow
		myGraphics.setColor(Color.black);
		myGraphics.drawLine(d.width - tab + 1, height + 1 + tab, d.width - tab
				+ 1, d.height - tab + 1);
		// Bottom shadow
		myGraphics.drawLine(tab + 1, d.height - tab + 1, d.width - tab + 1,
				d.height - tab + 1);
	}

	// Listen to the scrollbars of any enclosing ScrollPane so the tabs
	// are repainted when scrolling occurs
	public void addNotify() {
		super.addNotify();
		Component parent = this;
		// Walks every ancestor until getParent returns null and registers with each ScrollPane it
		// finds.
		while ((parent != null) ) {
			parent = parent.getParent();
			if (parent instanceof ScrollPane) {
				((ScrollPane) parent).getHAdjustable()
						.addAdjustmentListener(this);
				((ScrollPane) parent).getVAdjustable()
						.addAdjustmentListener(this);
			}
		}
	}

	/**
	 * Unregisters before super.removeNotify, while the parent chain is still the one addNotify
	 * walked.
	 */
	public void removeNotify() {
		Component parent = this;
		while ((parent != null) ) {
			parent = parent.getParent();
			if (parent instanceof ScrollPane) {
				((ScrollPane) parent).getHAdjustable()
						.removeAdjustmentListener(this);
				((ScrollPane) parent).getVAdjustable()
						.removeAdjustmentListener(this);
			}
		}
		super.removeNotify();
	}

	// Not great, but not harmful to repaint on every scroll
	public void adjustmentValueChanged(AdjustmentEvent e) {
		repaint();
	}

	public String toString() {
		String str = super.toString();
		for (int i = 0; i < names.size(); i++) {
			str = str + "\n" + ((String) names.elementAt(i));
		}
		return str;
	}

	private void postItemStateChanged() {
		// The event's item is the newly selected card, not its name.
		ItemEvent event = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
				getSelectedCard(), ItemEvent.SELECTED);
		Enumeration el = itemListeners.elements();
		while (el.hasMoreElements()) {
			(((ItemListener) el.nextElement())).itemStateChanged(event);
		}
	}

	public void addItemListener(ItemListener l) {
		itemListeners.addElement(l);
	}

	public void removeItemListener(ItemListener l) {
		itemListeners.removeElement(l);
	}

	// Demo
	public static void main(String args[]) {
		Frame f = new Frame("Test of TabbedCardPanel");
		f.setLayout(new BorderLayout());
		TabbedCardPanel tcp = new TabbedCardPanel();
		tcp.add(new Button("One"), "One");
		tcp.add(new Button("Two"), "Two");
		tcp.add(new Button("Three"), "Three");
		f.add("Center", tcp);
		f.pack();
		f.show();
	}
    
}
