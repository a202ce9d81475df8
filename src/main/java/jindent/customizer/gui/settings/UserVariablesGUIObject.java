package jindent.customizer.gui.settings;

/**
 * Edits a UserVariablesSetting: a table of variable names and values.
 */
public class UserVariablesGUIObject extends SettingGUIObject {
  public UserVariablesGUIObject(String name, String key, String desc) {
    super(name, key, desc);
  }
}
