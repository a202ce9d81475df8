package jindent.customizer.gui.settings;

/**
 * Edits a SorterSetting: the tree of sorting elements.
 */
public class SorterGUIObject extends SettingGUIObject {
  public SorterGUIObject(String name, String key, String desc) {
    super(name, key, desc);
  }
}
