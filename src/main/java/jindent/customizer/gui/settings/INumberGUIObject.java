package jindent.customizer.gui.settings;

/**
 * Edits an INumberSetting: a number or infinite.
 */
public class INumberGUIObject extends NumberGUIObject {
  public INumberGUIObject(String name, String key, String desc) {
    super(name, key, desc);
  }
}
