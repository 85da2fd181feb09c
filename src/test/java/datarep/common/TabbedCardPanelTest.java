/*
 * Checks that TabbedCardPanel shows one card at a time, chosen by tab name or by index, and
 * ignores an index past the last card. It reports each change to its item listeners, with the new
 * card as the event's item. When cards are removed, the selection moves to a card that remains.
 */
package datarep.common;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TabbedCardPanelTest {

  @Test
  public void switchesCardsByNameAndIndexAndKeepsTheSelectionOnRemove() {
    Frame frame = new Frame();
    TabbedCardPanel panel = new TabbedCardPanel();
    Label one = new Label("1"), two = new Label("2"), three = new Label("3");
    panel.add(one, "One");
    panel.add(two, "Two");
    panel.add(three, "Three");
    final List<Object> heard = new ArrayList<Object>();
    panel.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) { heard.add(e.getItem()); }
    });
    frame.add(panel);
    frame.setSize(300, 200);
    // The frame is shown so that the cards' visibility reflects what the panel displays.
    frame.setVisible(true);

    panel.show("Two");
    assertSame(two, panel.getSelectedCard());
    assertTrue(two.isVisible());
    assertFalse(one.isVisible());
    panel.show(2);
    assertEquals("Three", panel.getSelectedTab());
    assertTrue(three.isVisible());
    assertFalse(two.isVisible());
    // Index 7 is past the three cards, so the selection stays at 2 and no third event is heard.
    panel.show(7);
    assertEquals(2, panel.getSelectedIndex());
    assertEquals(2, heard.size());
    assertSame(two, heard.get(0));
    assertSame(three, heard.get(1));

    // Removing card 0 shifts Three from index 2 to index 1, and it stays selected. Removing the
    // selected Three then leaves Two selected and visible.
    panel.remove(0);
    assertSame(three, panel.getSelectedCard());
    panel.remove("Three");
    assertSame(two, panel.getSelectedCard());
    assertTrue(two.isVisible());
    frame.dispose();
  }
}
