/*
 * Holds the proposed values and the column count for a number editor. Each instance starts with
 * six proposals, 0 to 4 and 8, which setListValues can replace.
 */
package jindent.customizer.gui.settings;

/**
 * Edits a NumberSetting: an editable list of proposed values.
 */
public class NumberGUIObject extends SettingGUIObject {
  private String[] listValues;
  private int columnsNum;

  public NumberGUIObject(String name, String key, String desc) {
    super(name, key, desc);
    this.listValues = new String[]{ "0", "1", "2", "3", "4", "8" };
    // Only the constructor sets this, so every number editor reports 3.
    this.columnsNum = 3;
  }

  public String[] getListValues() {
    return this.listValues;
  }

  public void setListValues(String[] listValues) {
    this.listValues = listValues;
  }

  public int getColumnsNum() {
    return this.columnsNum;
  }
}
