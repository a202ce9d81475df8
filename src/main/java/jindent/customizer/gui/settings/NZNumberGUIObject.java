package jindent.customizer.gui.settings;

/**
 * Edits an NZNumberSetting, a number that is never 0.
 */
public class NZNumberGUIObject extends NumberGUIObject {
  public NZNumberGUIObject(String name, String key, String desc) {
    super(name, key, desc);
  }
}
