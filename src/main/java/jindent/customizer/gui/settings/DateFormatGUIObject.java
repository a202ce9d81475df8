/*
 * Supplies the pattern choices for a date format editor. getSelectionValues returns the shared
 * static array, so writing into it changes the choices everywhere.
 */
package jindent.customizer.gui.settings;

/**
 * Edits a DateFormatSetting: a date pattern, picked or typed.
 */
public class DateFormatGUIObject extends SettingGUIObject {
  private static final String[] SELECTION_VALUES = { "yyyy-MM-dd", "dd.MM.yyyy", "MM/dd/yyyy", "dd/MM/yyyy",
                                                     "yyyy-MM-dd HH:mm", "EEE, d MMM yyyy" };

  public DateFormatGUIObject(String name, String key, String desc) {
    super(name, key, desc);
  }

  public static String[] getSelectionValues() {
    return SELECTION_VALUES;
  }
}
