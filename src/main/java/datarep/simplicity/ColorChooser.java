/*
 * A drop-down list of colour constants: the 13 of java.awt.Color at positions 0 to 12, then those
 * of java.awt.SystemColor. The chosen name, prefixed with Color. or (past position 12)
 * SystemColor., is a valid constant.
 */
package datarep.simplicity;

import datarep.lawt.ChoiceBox;

public class ColorChooser extends ChoiceBox {

  private static final String[] NAMES = {
    "black", "blue", "cyan", "darkGray", "gray", "green", "lightGray", "magenta", "orange",
    "pink", "red", "white", "yellow",
    "desktop", "activeCaption", "activeCaptionText", "activeCaptionBorder", "inactiveCaption",
    "inactiveCaptionText", "inactiveCaptionBorder", "window", "windowBorder", "windowText",
    "menu", "menuText", "text", "textText", "textHighlight", "textHighlightText",
    "textInactiveText", "control", "controlText", "controlHighlight", "controlLtHighlight",
    "controlShadow", "controlDkShadow", "scrollbar", "info", "infoText" };

  public ColorChooser() {
    for (int i = 0; i < NAMES.length; i++) appendItem(NAMES[i]);
  }

  public String getColorName() {
    return getSelectedText();
  }

}
