package jindent.customizer.gui.settings;

/**
 * Edits a PackageListOfRegExSetting: a table of named regular expressions.
 */
public class PackageListOfRegExGUIObject extends SettingGUIObject {
  public PackageListOfRegExGUIObject(String name, String key, String desc) {
    super(name, key, desc);
  }
}
