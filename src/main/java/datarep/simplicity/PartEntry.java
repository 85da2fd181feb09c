/*
 * One named part of a form: its name in generated code and its description.
 */
package datarep.simplicity;

import datarep.intelligence.PartModel;

public class PartEntry {

  private String name;
  private PartModel model;

  public PartEntry(String name, Object part) {
    this.name = name;
    this.model = new PartModel(part);
  }

  public String getName() {
    return name;
  }

  public Object getPart() {
    return model.getPartObject();
  }

  public PartModel getValue() {
    return model;
  }

  public PartModel getData() {
    return getValue();
  }

}
