package jindent.customizer.gui.settings;

/**
 * Edits a BooleanSetting with a check box.
 */
public class BooleanGUIObject extends SettingGUIObject {
  public BooleanGUIObject(String name, String key, String desc) {
    super(name, key, desc);
  }
}
