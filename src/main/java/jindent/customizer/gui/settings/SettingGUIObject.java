package jindent.customizer.gui.settings;

import jindent.Settings;
import jindent.customizer.gui.GUIObject;
import jindent.settings.BooleanSetting;
import jindent.settings.DefaultSelectionSetting;
import jindent.settings.INumberSetting;
import jindent.settings.NumberSetting;
import jindent.settings.Setting;

/**
 * A GUI object that edits the setting stored under its key in the connected settings.
 */
public abstract class SettingGUIObject extends GUIObject {
  private String key;
  private Setting setting;

  protected SettingGUIObject(String name, String key, String desc) {
    super(name, desc);
    this.key = key;
  }

  public String getKey() {
    return this.key;
  }

  public boolean containsSetting() {
    return this.setting != null;
  }

  public Setting getSetting() {
    return this.setting;
  }

  /**
   * Takes the setting of this object's key from the settings.
   */
  public void connect(Settings settings) {
    this.setting = settings.getSetting(this.key);
  }

  /**
   * Whether this object, as the actor of a constraint rule, is switched on: a boolean that is true,
   * a number that is not 0 (or infinite), a selection other than the first entry.
   */
  public boolean isActive() {
    if (this.setting instanceof BooleanSetting)
      return ((BooleanSetting)this.setting).getValue();
    if (this.setting instanceof INumberSetting && ((INumberSetting)this.setting).isInfinite())
      return true;
    if (this.setting instanceof NumberSetting)
      return ((NumberSetting)this.setting).getValue() != 0;
    if (this.setting instanceof DefaultSelectionSetting)
      return ((DefaultSelectionSetting)this.setting).getIndex() != 0;
    return this.setting != null;
  }
}
