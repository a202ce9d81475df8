package jindent.customizer.gui.settings;

/**
 * Edits the EndOfLineFormatSetting: one of the end of line formats.
 */
public class EndOfLineFormatGUIObject extends SelectionGUIObject {
  public EndOfLineFormatGUIObject(String name, String key, String desc) {
    super(name, key, desc);
  }
}
