/*
 * Generates the setup line that declares _myString from one of three sources picked in the
 * inherited choice group: a literal typed by the user, the visible text of a project component, or
 * an arbitrary expression. Literals get their double quotes escaped. Components are mapped to the
 * accessor that yields their text. Expressions are passed through String.valueOf.
 */
package datarep.sourcerer;

import datarep.common.GroupBoxPanel;
import datarep.common.ImageButton;
import datarep.common.WrapLabel;
import datarep.intelligence.ComponentInfo;
import datarep.lawt.CheckBox;
import datarep.lawt.ChoiceBox;
import datarep.lawt.JarNameField;
import datarep.simplicity.AppModel;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.TextComponent;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

public class TextSourceStep extends ChoiceSourceStep {

  // The names this step gives the inherited options and fields.
  CheckBox stringOption = textOption;
  JarNameField literalField = textField;
  CheckBox variableOption = partOption;
  ChoiceBox variableChoice = partList;
  
  public TextSourceStep(AppModel m) {
    super(m, "Where should the sent text come from?");
    }
  
  
  public void appendCode(CodeBuilder builder) {
      
    CheckBox choice = 
      choices.getSelected();
    // Starting from an empty string keeps concatenation from producing a leading "null".
    if( builder.setup == null ) builder.setup = "";
    
    // ******************** string
    if( choice==stringOption ) {
      String last = literalField.getValue();
      
      // Inserts a backslash before each unescaped quote. For ab"c, the quote at 2 follows b, so
      // last becomes ab\"c and here becomes 3. The same quote is found there again, now after a
      // backslash, so the search moves to 4 and ends at -1. Quotes already preceded by a backslash
      // are left as they are.
      if( last.indexOf("\"") > -1 ) {
        int here = 0;                // start
        int found = 0;
        
        while( found > -1 ) {
          // search from here
          found = last.indexOf("\"", here);
          if( (found>0) &&                  // adjust
              (last.charAt(found-1)!='\\') ) {   // if not escaped
            last = last.substring(0,found) +   // need escape
              "\\" + last.substring(found);
              here = found+1;              // skip the new slash
            }
          else if( found==0 ) {
            // A quote at index 0 has no preceding character to check, so it is always escaped.
            last = "\\" + last;            // need escape anyway
            here = found+1;                // skip new slash
            }
          else                               // was escaped
            here = found+1;
          }
        }
      
      builder.setup +=
        "String _myString = new String(\"" +
        last + "\");\n";
      }
    
    // ******************** component
    if( choice==variableOption ) {
      
      String c = variableChoice.getValue();
      // The form itself is generated as this rather than by its listed name.
      if( model.project.find(c)==firstPart ) c = "this";
      Object obj = ((ComponentInfo)model.project.find(c).getData()).getComponent();
      
      // The instanceof chain picks the accessor that returns the component's visible text.
      // JPasswordField is tested before the general text types because it is itself a
      // JTextComponent. If no type matches, c stays the bare name, so field1 gives new
      // String(field1).
      if( (obj instanceof ImageButton) || (obj instanceof Button) ||
          (obj instanceof Checkbox)
          ) {
        c = c + ".getLabel()";
        }
      // java.awt.TextComponent and javax.swing.JTextComponent
      // both share: getText()
      else if( obj instanceof JPasswordField )
        c = "new String(" + c + ".getPassword())";
      else if( (obj instanceof TextComponent) ||
               (obj instanceof JTextComponent)
          ) {
        c = c + ".getText()";
        }
      // javax.swing.AbstractButton, java.awt.Label and
      // javax.swing.JLabel share: getText()
      else if( (obj instanceof AbstractButton) ||
               (obj instanceof JLabel) ||
               (obj instanceof Label) ||
               (obj instanceof WrapLabel) ||
               (obj instanceof GroupBoxPanel)
          ) {
        c = c + ".getText()";
        }
      // java.awt.Choice and java.awt.List
      // both share: getSelectedItem()
      else if( (obj instanceof Choice) ||
               (obj instanceof List)
          ) {
        c = c + ".getSelectedItem()";
        }
    
      // java.awt.Frame and java.awt.Dialog
      // both share: getTitle()
      else if( (obj instanceof Frame) ||
               (obj instanceof Dialog)
          ) {
        c = c + ".getTitle()";
        }    
      // javax.swing.JComboBox
      else if( obj instanceof JComboBox ) {
        c = c + ".getSelectedItem().toString()";
        }
      // javax.swing.JList
      else if( obj instanceof JList ) {
        c = c + ".getSelectedValue().toString()";
        }
      // javax.swing.JProgressBar
      else if( obj instanceof JProgressBar ) {
        c = c + ".getString()";
        }
      // javax.swing.JTabbedPane
      else if( obj instanceof JTabbedPane ) {
        // For a tabbed pane the name appears twice, as in
        // tabs.getTitleAt(tabs.getSelectedIndex()), giving the selected tab's title.
        c = c + ".getTitleAt(" + c + ".getSelectedIndex())";
        }
      
      builder.setup +=
        "String _myString = new String(" + c + ");\n";
      }
    
    // ******************** expression
    if( choice==expressionOption ) {
      // String.valueOf lets the expression be of any type: count + 1 becomes new
      // String(String.valueOf(count + 1)).
      builder.setup +=
        "String _myString = new String(String.valueOf(" +
        expressionField.getValue() + "));\n";
      }
    
    }
  }
