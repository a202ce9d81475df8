package jindent.customizer.gui.settings;

/**
 * Edits the ExtensionManagerSetting: the formatter assigned to each file extension.
 */
public class ExtensionManagerGUIObject extends SettingGUIObject {
  public ExtensionManagerGUIObject(String name, String key, String desc) {
    super(name, key, desc);
  }
}
