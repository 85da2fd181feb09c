/*
 * Offers one choice among numeric, array and wrapper conversions. When code is generated, it
 * rewrites the builder's expression so that the previous step's text value becomes the chosen
 * type. All options join the inherited choices group, so at most one is selected, and int starts
 * selected; appendCode reads that selection and sets the expression and its matching declaration
 * together.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBox;
import datarep.lawt.MessageLabel;
import datarep.simplicity.AppModel;

public class ConversionStep extends SourceStep {
  
  MessageLabel convertLabel = new MessageLabel("Convert the text to...");
  /**
   * Passing true makes int the default selection; every other option starts unselected in the same
   * group.
   */
  CheckBox intOption = new CheckBox("an int", choices, true);
  CheckBox longOption = new CheckBox("a long", choices, false);
  CheckBox floatOption = new CheckBox("a float", choices, false);
  CheckBox doubleOption = new CheckBox("a double", choices, false);
  CheckBox byteArrayOption = new CheckBox("a byte array", choices, false);
  CheckBox charArrayOption = new CheckBox("a char array", choices, false);
  MessageLabel wrapperLabel = new MessageLabel("or the following wrapper objects:");
    CheckBox integerOption = new CheckBox("an Integer", choices, false);
    CheckBox longWrapperOption = new CheckBox("a Long", choices, false);
    CheckBox floatWrapperOption = new CheckBox("a Float", choices, false);
    CheckBox doubleWrapperOption = new CheckBox("a Double", choices, false);
  
  
  
  public ConversionStep(AppModel m) {
    super(m);

    addComponent(convertLabel);
    addGap();

    addComponent(intOption);
    addComponent(longOption);
    addComponent(floatOption);
    addComponent(doubleOption);
    // The two array options and the wrapper heading go in with addAligned, unlike the addComponent
    // options around them.
    addAligned(byteArrayOption);
    addAligned(charArrayOption);
    addAligned(wrapperLabel);
    addComponent(integerOption);
    addComponent(longWrapperOption);
    addComponent(floatWrapperOption);
    addComponent(doubleWrapperOption);
  }
  
  
  
  
  /**
   * Wraps the text held in builder.value: a value of _myString with the int option yields the
   * expression new Integer(_myString).intValue() and the declaration int newInt. The options are
   * distinct objects, so at most one branch runs; if none matches, expression and declaration keep
   * what they already held.
   */
  public void appendCode(CodeBuilder builder) {
  
    String last = builder.value;
    CheckBox choice = choices.getSelected();
    
    if( choice==intOption )
      {
      builder.expression =
        "new Integer(" + last + ").intValue()";
      builder.declaration = "int newInt";
    }
    
    if( choice==longOption )
      {
      builder.expression = 
        "new Long(" + last + ").longValue()";
      builder.declaration = "long newLong";
    }
    
    if( choice==floatOption )
      {
      builder.expression = 
        "new Float(" + last + ").floatValue()";
      builder.declaration = "float newFloat";
    }
    
    if( choice==doubleOption )
      {
        builder.expression =
          "new Double(" + last + ").doubleValue()";
        builder.declaration = "double newDouble";
    }
 
    // The array choices call a method on the value itself instead of passing it to a constructor,
    // so _myString becomes _myString.toCharArray().
    if( choice==charArrayOption )
      {
      builder.expression =
        last + ".toCharArray()";
      builder.declaration = "char[] newCharArray";
    }
    
    if( choice==integerOption )
      {
      builder.expression = 
        "new Integer(" + last + ")";
      builder.declaration = "Integer newInteger";
      }
    
    if( choice==longWrapperOption )
      {
      builder.expression = 
        "new Long(" + last + ")";
      builder.declaration = "Long newLong";
      }    
    
    if( choice==floatWrapperOption )
      {
      builder.expression =
          "new Float(" + last + ")";
      builder.declaration = "Float newFloat";
      }  
    
    if( choice==doubleWrapperOption )
      {
      builder.expression = 
        "new Double(" + last + ")";
      builder.declaration = "Double newDouble";
      }
    
    if( choice==byteArrayOption )
      {
      builder.expression =
        last + ".getBytes()";
      builder.declaration = "byte[] newByteArray";
      }
    }
  
  
  
  public boolean needsInput() {
    return true;
    }
  
  }
