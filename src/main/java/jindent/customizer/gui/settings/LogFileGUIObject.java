package jindent.customizer.gui.settings;

/**
 * Edits a LogFileSetting: whether to write a log file and its name.
 */
public class LogFileGUIObject extends SettingGUIObject {
  public LogFileGUIObject(String name, String key, String desc) {
    super(name, key, desc);
  }
}
