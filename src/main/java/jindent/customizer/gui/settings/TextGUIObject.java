package jindent.customizer.gui.settings;

/**
 * Edits a TextSetting: a text of several lines, in which variables may be inserted.
 */
public class TextGUIObject extends SettingGUIObject {
  public TextGUIObject(String name, String key, String desc) {
    super(name, key, desc);
  }
}
