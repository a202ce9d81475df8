package jindent.customizer.gui.settings;

import java.util.List;
import java.util.Vector;

/**
 * Edits a DefaultSelectionSetting: the index of one of the selection values.
 */
public class SelectionGUIObject extends SettingGUIObject {
  private Vector selectionValues;

  public SelectionGUIObject(String name, String key, String desc) {
    super(name, key, desc);
    this.selectionValues = new Vector();
  }

  public void addSelectionValue(String value) {
    this.selectionValues.addElement(value);
  }

  public List getSelectionValues() {
    return this.selectionValues;
  }
}
