package jindent.customizer.gui.settings;

/**
 * Edits an AbsoluteRelativeINumberSetting: a column counted from the line start (absolute) or from
 * the indentation (relative), or infinite.
 */
public class AbsoluteRelativeINumberGUIObject extends SettingGUIObject {
  // index 0 counts from the indentation, 1 from the line start
  private static final String[] POLICY_VALUES = { "relative to indentation", "absolute" };
  private static final String[] COLUMNS_VALUES = { "40", "50", "60", "70", "80" };

  public AbsoluteRelativeINumberGUIObject(String name, String key, String desc) {
    super(name, key, desc);
  }

  public static String[] getPolicySelectionValues() {
    return POLICY_VALUES;
  }

  public static String[] getColumnsSelectionValues() {
    return COLUMNS_VALUES;
  }
}
