/*
 * Shows one child component at a time inside a raised frame, with a row of clickable tabs above
 * it, one per child. The tab titles are kept in the Vector names at the same indices as the
 * children, and every add and remove changes both together. currentPage is the single shared
 * selection: show() sets it, doLayout makes only that child visible, and drawThePages picks which
 * tab joins the frame from it. Painting fills pos, height and tab with the tab boundaries.
 * mousePressed later reads those values to map a click to a tab, so clicks only hit tabs after a
 * paint. Item listeners hear of each selection made through show(int).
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

/**************************************************

TabbedCardPanel -- A general use panel which displays
a set of tabs -- one per page/card -- from which
the user may select the current card. Stores pages using
the Container method add(Component, int) and
displays the pages in order by their index.

***************************************************/

public class TabbedCardPanel extends Container
   implements MouseListener, AdjustmentListener,
   ItemSelectable {

   //
   //  CONSTRUCTORS
   //

   public TabbedCardPanel() {
      // With no gaps, the insets come only from the font, as computed in getInsets.
      this(0,0);
   }

   public TabbedCardPanel(int w, int h) {
      setBackground(SystemColor.control);
      setForeground(SystemColor.controlText);
      // The override of setLayout below ignores all calls, so null layout has to be set through
      // super; doLayout then places the cards by hand.
      super.setLayout(null);
      addMouseListener(this);
      // hgap and vgap are added to the font-derived margins in getInsets.
      hgap = w;
      vgap = h;
   }

   //
   // LAYOUT METHODS
   //

   // to prevent change of layout from
   // something other than this class
   public void setLayout(LayoutManager l) {}

   /** adds the specified, named Component to the TabbedCardPanel;
    *  The tab title is inserted at the given position.
    */
   public synchronized Component add(Component c, String name, int index) {
      // The title goes in at the same index as the component, which keeps names.elementAt(i) the
      // title of getComponent(i). An index past names.size() throws here, before the component is
      // added.
      names.insertElementAt(name, index);
      super.add(c, index);
      // The new card must be laid out again so that doLayout sizes it and hides it unless it is
      // the current page.
      c.invalidate();
      validate();
      repaint();
      return c;
   }

   /** adds the specified, named Component to the TabbedCardPanel;
    *  The tab title is inserted at the given position.
    */
   public synchronized Component add(String name, Component c, int index) {
      return add(c, name, index);
   }

   /** Add TabbedCardPanel to the end/last tab position */
   public synchronized Component add(Component c, String name) {
      // Appending at names.size() puts the new tab last, after the existing titles.
      return add(c, name, names.size());
   }

   /** Add TabbedCardPanel to the end/last tab position */
   public synchronized Component add(String name, Component c) {
      return add(c, name, names.size());
   }

   // removes a specific Component from panel
   public void remove(Component comp) {
      // get components
      Component[] components = getComponents();
      // Matching is by identity (==), not equals, so only this exact instance is removed.
      int length = components.length;
      // loop through array to find "comp"
      for (int i=0; i<length; i++)
         // if you found it . . .
         if (components[i] == comp) {
            // remove it
            remove(i);
            // remove(int) keeps names and currentPage in step with the component list.
            return;
         }
   }

   /** 
    *  Removes a named Component from the TabbedCardPanel
    */
   public void remove(String name) {
      int i;
      // Only the first tab with an equal title is removed; a title shared by later tabs leaves
      // those tabs in place.
      for (i=0; i<names.size(); i++)
         if ( ((String) names.elementAt(i)).equals(name) ) {
            remove(i);
            return;
         }
   }

   /** 
    *  Removes the specified index Component from the TabbedCardPanel
    * Example: with pages 0 to 3 and currentPage 2, removing page 1 sets currentPage to 1, so the
    * same card stays selected. Removing the selected page selects page 0.
    */
   public synchronized void remove(int index) {
      // An out-of-range index is ignored instead of throwing.
      if (index < 0 || index >= names.size()) return;
      super.remove(index);
      names.removeElementAt(index);
      // Removing a card before the selected one shifts the selection down so the same card stays
      // shown. For example, with current 3, removing index 1 gives current 2.
      if (index < currentPage) currentPage--;
      else if (index == currentPage) {
         // When the selected card itself is removed, the first card becomes current. No item event
         // is posted for this change.
         currentPage = 0;
      }
      // super.remove invalidated the panel; validate runs doLayout, which shows the current card.
      validate();
      repaint();
   }

   /** 
    *  Removes all names and components from the TabbedCardPanel
    */
   public synchronized void removeAll() {
      names.removeAllElements();
      super.removeAll();
      // An empty panel keeps currentPage 0, and the selection getters then return null.
      currentPage = 0;
      repaint();
   }

   // ACCESSOR METHODS 

   // For ItemSelectable
   /** Returns an array with the current Component of the TabbedCardPanel. */
   public Object[] getSelectedObjects() {
      // The array always has one element, and that element is null when the panel is empty.
      Component c[] = {getSelectedCard()};
      return c;
   }

   /** Returns the currently selected Component in TabbedCardPanel or null
    *  if the TabbedCardPanel is empty
    */
   public Component getSelectedCard() {
      try {
         // On an empty panel getComponent(0) throws ArrayIndexOutOfBoundsException, which becomes
         // the null result.
         return getComponent(currentPage);
      } catch (ArrayIndexOutOfBoundsException e) {
         return null;
      }
   }

   /** Return the name of the currently showing tab in TabbedCardPanel */
   public String getSelectedTab() {
      // return the name of (currentPage)-th tab, or null if nothing
      // is selected.
      try {
         return (String) names.elementAt(currentPage);
      } catch (ArrayIndexOutOfBoundsException e) { 
         // thrown by elementAt
         return null;
      }
   }

   /** Return the index of the currently selected card in TabbedCardPanel */
   public int getSelectedIndex() {
      return currentPage;
   }

   /** 
    *  Make the card associated with this tab title visible 
    */
   public void show(String name) {
      // loop through all names looking for this one
      for (int i=0; i< names.size(); i++)
         if ( ((String) names.elementAt(i)).equals(name) ) {
            // The first tab whose title matches wins.
            show(i);
            return;
         }
   }

   /** Make the TabbedCardPanel component a visible card in the layout */
   public void show(Component comp) {
      // request index of Component
      int length = getComponentCount();
      for (int j=0; j<length; j++)
         if ( comp == getComponent(j) ) {
            show(j);
            return;
         }
   }

   /** Make the TabbedCardPanel numeric index the active card */
   public void show(int index) {
      // An out-of-range index leaves the selection and display unchanged and posts no event.
      if (index < 0 || index >= names.size()) return;
         currentPage = index;
      // invalidate plus validate runs doLayout, which switches visibility to the new current card.
      invalidate();
      validate();
      repaint();
      requestFocus();
      // The event is only built when someone is listening.
      if (itemListeners.size() > 0)
         postItemStateChanged();
   }

   /** lay out or re-lay out the components in this TabbedCardPanel */
   public void doLayout() {
      Component comp;
      int length = getComponentCount();
      Insets insets = getInsets();
      for (int i=0; i<length; i++) {
         comp = getComponent(i);
         // Every card gets the full area inside the insets, so cards overlap and visibility alone
         // decides which one shows.
         comp.setBounds(insets.left,insets.top,
            getSize().width-insets.left-insets.right,
            getSize().height-insets.top-insets.bottom);
         comp.setVisible(i==currentPage);
      }
   }

   // EVENT LISTENERS

   // MOUSE LISTENERS
   public void mouseEntered(MouseEvent e) {}

   public void mouseExited(MouseEvent e) {}

   public void mouseClicked(MouseEvent e) {}

   public void mouseReleased(MouseEvent e) {}

   /**
    * Clicks are mapped using the height, tab and pos values left by the last paint. A y below
    * height+tab is in the tab band. Then x must lie strictly between two neighbouring boundaries.
    * With pos {12,56,100}, x=30 selects tab 0, while x=56 on a boundary selects nothing.
    */
   public void mousePressed(MouseEvent e) {
      // if the click was in a tab the events's y-component will
      // be between zero and height+tab
      if (e.getY() < (height+tab)) {
         // loop through position (tab location) array
         // if we're between two consecutive positions,
         // display that card
         for (int i=0; i<pos.length-1; i++) {
            // contained within tab area
            if (e.getX()>pos[i] &&
               e.getX()<pos[i+1]) {
               show(i);
               return;
            }
         }
      }
   }

   // end of mouse listeners


   // FIELDS 
   
   /**
    * Holds the tab names; entry i labels child component i. Every add and remove keeps the two
    * lists in step.
    */
   Vector names = new Vector(6,3);
   // names is the vector holding tab names for the pages

   /**
    * Holds the x edges of the tabs from the last paint: tab i spans pos[i] to pos[i+1], so the
    * array has num+1 entries.
    */
   int[] pos;
   // pos is the array with the boundary positions of the tabs

   /**
    * Set to 1.5 font heights during painting; together with tab it marks the bottom of the tab
    * strip.
    */
   int height; // height of upper band containing tabs
   /**
    * tab is the width of the letter "n" in the paint font. It serves as the unit for slants,
    * padding and frame offsets.
    * Set to the width of "n" during painting and used as the unit for tab spacing and borders.
    */
   int tab; // width of tab
   /**
    * Refreshed from names.size() on every paint and used by drawThePages.
    */
   int num; // number of pages in panel 
   /**
    * Index into both names and the children. It is 0 for an empty panel.
    */
   int currentPage; // the displayed page
   int hgap, vgap; // insets from edge of frame


   /** paint the component */
   public void paint(Graphics g) {
      // num is refreshed here because drawThePages uses it for the size of pos.
      num = names.size();

      // if no tabs, no one cares
      if (num==0) return;
      drawThePages(g);
      // Painting the tabs first and the children after lets lightweight cards draw over the frame
      // area.
      super.paint(g);
   }

   public Dimension getMinimumSize() {
      // The minimum size is the same as the preferred size, so a layout cannot shrink the panel
      // below its largest card.
      return getPreferredSize();
   }

   public Dimension getPreferredSize() {
      int maxwidth = 0;
      int maxheight = 0;
      Component c[] = getComponents();
      // The result is the largest preferred width and height over all cards, plus the insets. For
      // example, cards of 80x30 and 60x50 with insets (30,12,12,12) give 104x92.
      for (int i = 0; i < c.length; i++) {
         Dimension d = c[i].getPreferredSize();
         maxwidth = ((maxwidth > d.width) ? maxwidth : d.width);
         maxheight = ((maxheight > d.height) ? maxheight : d.height);
      }
      Insets insets = getInsets();
      return new Dimension(maxwidth + insets.left + insets.right, 
         maxheight + insets.top + insets.bottom);
   }

   // ACCESSOR AND MODIFIER METHODS FOR OFFSETS

   public void setVgap(int vgap) { this.vgap = vgap; }
   public int getVgap() { return vgap; }
   public void setHgap(int hgap) { this.hgap = hgap; }
   public int getHgap() { return hgap; }

   /** define draw area inset from edges of frame */
   public Insets getInsets() {
      // margin is twice the width of the letter 'n'
      try {
         FontMetrics fm = getFontMetrics(getFont());
         // Example: with a font 12 high and an "n" 6 wide, margin is 12 and, with zero gaps, the
         // insets are top 30, left 12, bottom 12, right 12. The extra top room holds the tab band.
         int margin = 2 * fm.stringWidth("n"); 
         // the height of the band containing the tabs is x1.5 the font
         return new Insets( (fm.getHeight()*3)/2 + margin + vgap, margin + hgap, 
                 margin + vgap, margin + hgap);
      // if there is no font yet
      } catch (NullPointerException e) { 
         // just use some constants
         return new Insets(20+vgap, 8 + hgap, 8 + vgap, 8 + hgap);
      }
   } 

   /** get name of the i-th tab name, truncated to length n */
   private String getCutName(int i, int n, boolean flag) {
      // If n is at least the title length, the whole title is returned. Otherwise it is cut to n
      // characters, and the flag adds "..." for display.
      String temp = (String) names.elementAt(i);
      if (n >= temp.length()) return temp;
      if (flag) return temp.substring(0,n)+"...";
      else return temp.substring(0,n);
   }

   /** utility method to draw the page tabs */  
   private void drawThePages(Graphics g) {
      // This method sets the tab, height and pos fields, which mousePressed relies on.
      Dimension d = getSize();
      // font metrics for string positions
      FontMetrics f = g.getFontMetrics();
      // use width of letter 'n' for relative tab size
      tab = f.stringWidth("n");
      // slightly larger for the tab height
      height = (f.getHeight()*3)/2;
      // initialize
      int maxl = 0;
      // get length of longest string in names
      for (int i=0; i<num; ++i) {
         // maxl starts at the longest title's length in characters and then shrinks until the row
         // of tabs fits.
         maxl = Math.max(((String) names.elementAt(i)).length(), maxl);
      }
      // check that tabs fit within frame, if not
      // reduce max. length by 1 and try again
      while(true) {
         // pos gets num+1 boundaries, so tab j spans pos[j] to pos[j+1]. Each tab is the cut
         // title's width plus 4*tab wide. Example: tab 6 and two titles 20 pixels wide give pos
         // {12,56,100}.
         pos = new int[num+1];

         // first position
         pos[0] = tab + 6;
         // subsequent positions
         for (int j=1; j<num+1; j++)
            pos[j] = f.stringWidth
               (getCutName(j-1,maxl,false)) 
               + 4*tab+ pos[j-1];
         // The row fits when the last boundary stays left of the frame's right edge (width minus
         // tab). At maxl 0 the loop stops anyway, even if the empty tabs still overflow.
         if (pos[num] < d.width - tab || maxl == 0) break;
         // maxl = 0 when the page is really small 
         maxl = maxl - 1; 
      } 

      //use pos[] to draw
      // Tabs are drawn from last to first, so where adjacent tabs meet, the left tab's lines are
      // drawn last.
      for (int j=num-1; j>-1; --j) {
         // draw labels
         g.setColor(getForeground());
         // The label is cut with "..." to the same maxl used for the widths, and is placed 2*tab
         // into its tab.
         g.drawString(getCutName(j,maxl,true),(pos[j]+2*tab),
                    (height*2)/3+tab+1);
         // draw angles

         // draw topmost horizontal lines
         g.setColor(getBackground().brighter());
         // left diagonal
         g.drawLine(pos[j],height+tab,pos[j]+tab,2+tab);
         // horizontal line
         g.drawLine(pos[j]+tab,2+tab,pos[j+1]-tab,2+tab);
         // right diagonal
         g.setColor(getBackground().darker());
         // The left slant and top edge are drawn brighter and the right slant darker. This gives a
         // raised look.
         g.drawLine(pos[j+1]-tab,2+tab,pos[j+1],height-1+tab);

         // render black border
         g.setColor(Color.black);
         g.drawLine(pos[j+1]-tab+1,3+tab,pos[j+1]+1,height-1+tab);
      }
      // draw tab
      // clear tab
      g.setColor(getBackground());
      // Erasing a small strip under the selected tab's left slant opens it into the frame below.
      // Together with the bottom border, which skips the span from pos[currentPage] to
      // pos[currentPage+1], this leaves the selected tab open to the card area. This needs
      // currentPage < num.
      g.fillRect(pos[currentPage],height-4+tab,tab,5);
      
      // draw main frame
      g.setColor(getBackground().brighter());
      // left edge
      g.drawLine(tab,height+tab,tab,d.height-tab);
      // top-most edge of panel
      g.drawLine(pos[currentPage],height+tab,pos[currentPage]+tab,2+tab);
      // topmost edge banishing tab
      g.drawLine(tab,height+tab,pos[currentPage],height+tab);
      // remaining top edge
      g.drawLine(pos[currentPage+1],height+tab,d.width-tab,height+tab);
      // As on the tabs, the right and bottom edges are darker, with a black line just outside
      // them.
      g.setColor(getBackground().darker());
      // far right edge
      g.drawLine(d.width-tab,height+tab,d.width-tab,d.height-tab);
      // bottom edge
      g.drawLine(tab,d.height-tab,d.width-tab,d.height-tab);
      // draw black border
      g.setColor(Color.black);
      g.drawLine(d.width-tab+1,height+1+tab,d.width-tab+1,d.height-tab+1);
      g.drawLine(tab+1,d.height-tab+1,d.width-tab+1,d.height-tab+1);
   }

   // SCROLL PANE STUFF where need to get notified of change in
   // position to be sure that the card positions will match the
   // position of the card when in the scrollpane, called when 
   // inserted into the scrollpane by user so that we can set up
   // our adjustment listeners
   public void addNotify() {
      super.addNotify();
      // The loop walks every ancestor up to the top, so each enclosing ScrollPane gets this panel
      // as a scrollbar listener.
      Component parent = this;
      // loop through successive parents 
      // until reach the top level
      while (parent != null) {
         parent = parent.getParent();
         // if find a scrollPane as a parent
         if (parent instanceof ScrollPane) {
            // set up listeners for the scrollpanes associated
            // scrollbars
            ((ScrollPane)parent).getHAdjustable().addAdjustmentListener(this);
            ((ScrollPane)parent).getVAdjustable().addAdjustmentListener(this);
         }
      }
   }

   // SCROLL PANE STUFF part 2
   /**
    * Unregisters before super.removeNotify, while the parent chain is still the one addNotify
    * walked.
    */
   public void removeNotify() {
      // The same walk as in addNotify unregisters from each enclosing ScrollPane. It runs before
      // super.removeNotify so the parent chain is still the one used at registration.
      Component parent = this;
      while (parent != null) {
         parent = parent.getParent();
         if (parent instanceof ScrollPane) {
            ((ScrollPane)parent).getHAdjustable().removeAdjustmentListener(this);
            ((ScrollPane)parent).getVAdjustable().removeAdjustmentListener(this);
         }
      }
      super.removeNotify();
   }

   // SCROLL PANE STUFF part 3
   // listen for adjust events from the scrollbars

   public void adjustmentValueChanged(AdjustmentEvent ae) {
      // do nothing but redraw the text on the tabs
      // in the right position
      repaint();
   }

   // handy for debugging
   public String toString() {
      String temp = super.toString();

      // Each tab title is added on its own line after the container's own description.
      for (int i=0; i<names.size(); i++)
         temp += "\n"+ names.elementAt(i);
      return temp;
   }

   // for ItemListener

   Vector itemListeners = new Vector(2,1);
   /** notifies the registered item listeners that the selected card has changed */
   private void postItemStateChanged() {
      // The event's item is the newly selected card, and its state change is always SELECTED.
      ItemEvent e = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
         getSelectedCard() ,ItemEvent.SELECTED);
      // Listeners are called in the order they were added, on the thread that called show(int).
      Enumeration listeners = itemListeners.elements();
      while (listeners.hasMoreElements())
         ((ItemListener) listeners.nextElement()).itemStateChanged(e);
   }

   public void addItemListener(ItemListener listener) {
      // Registering the same listener twice makes it notified twice.
      itemListeners.addElement(listener);
   }

   public void removeItemListener(ItemListener listener) {
      itemListeners.removeElement(listener);
   }

   /////////////////  TEST FOR TabbedCardPanel  /////////////////
   public static void main(String args[]) {
      Frame f = new Frame("Test of TabbedCardPanel");
      f.setLayout(new BorderLayout());
      TabbedCardPanel t = new TabbedCardPanel();
      // Three button cards titled One, Two and Three. The first stays selected because currentPage
      // starts at 0.
      t.add(new Button("One"),"One");
      t.add(new Button("Two"),"Two");
      t.add(new Button("Three"),"Three");
      f.add("Center",t);
      f.pack();
      f.show();
   }
}
