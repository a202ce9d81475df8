/*
 * Represents one braces setting in the customizer together with eleven sub-objects, one per
 * sub-setting, and the list the preset chooser offers. Each sub-object's name is this object's
 * name, a dot and its short key. connect first binds this object to the setting under its key in
 * the top-level settings. Only when that setting exists does it bind each sub-object to the
 * BracesSetting itself. The sub-objects therefore look up their short keys inside the braces
 * setting, not among the top-level settings.
 */
package jindent.customizer.gui.settings;

import java.util.Vector;

import jindent.Settings;
import jindent.customizer.gui.settings.braces.CStylePreset;
import jindent.customizer.gui.settings.braces.GnuStylePreset;
import jindent.customizer.gui.settings.braces.SunStylePreset;
import jindent.customizer.gui.settings.braces.SunStyleSpaciousPreset;
import jindent.customizer.gui.settings.braces.WhitesmithsStylePreset;
import jindent.settings.BracesSetting;

/**
 * Edits a BracesSetting: a preset, and one GUI object for each of its sub-settings, named
 * "key.subKey".
 */
public class BracesGUIObject extends SettingGUIObject {
  /**
   * Fixed at construction. getSubSettingGUIObjects hands out this array itself, so a caller that
   * replaces an entry changes this object's sub-objects.
   */
  private SettingGUIObject[] subObjects;

  public BracesGUIObject(String name, String key, String desc) {
    super(name, key, desc);
    this.subObjects = new SettingGUIObject[]{
      new BooleanGUIObject(name + ".leftBraceNewLine", "leftBraceNewLine", "Left brace on a new line"),
      new NumberGUIObject(name + ".indentLeftBrace", "indentLeftBrace", "Indent left brace"),
      new BooleanGUIObject(name + ".noBlankLinesAfterLeftBrace", "noBlankLinesAfterLeftBrace", "No blank lines after left brace"),
      new INumberGUIObject(name + ".minLinesToInsertBlankLineAfterLeftBrace", "minLinesToInsertBlankLineAfterLeftBrace",
                           "Minimum lines to insert a blank line after left brace"),
      new BooleanGUIObject(name + ".rightBraceNewLine", "rightBraceNewLine", "Right brace on a new line"),
      new NumberGUIObject(name + ".indentRightBrace", "indentRightBrace", "Indent right brace"),
      new NumberGUIObject(name + ".indentAfterRightBrace", "indentAfterRightBrace", "Indent after right brace"),
      new INumberGUIObject(name + ".minLinesToInsertBlankLineBeforeRightBrace", "minLinesToInsertBlankLineBeforeRightBrace",
                           "Minimum lines to insert a blank line before right brace"),
      new BooleanGUIObject(name + ".doNotInsertBeforeSingleRightBrace", "doNotInsertBeforeSingleRightBrace",
                           "Do not insert a blank line before a single right brace"),
      new BooleanGUIObject(name + ".cuddleEmptyBraces", "cuddleEmptyBraces", "Cuddle empty braces"),
      new NumberGUIObject(name + ".indentCuddledBraces", "indentCuddledBraces", "Indent cuddled braces")
    };
  }

  /**
   * The entries of the preset list: first "Custom" (no preset), then the presets.
   */
  public static Vector getPresets() {
    // Each call builds a new Vector. Index 0 is the plain string "Custom", not a preset object, so
    // code that reads the entries must check their type. Indexes 1 to 5 hold the five presets in
    // this fixed order.
    Vector presets = new Vector();
    presets.addElement("Custom");
    presets.addElement(new SunStylePreset());
    presets.addElement(new SunStyleSpaciousPreset());
    presets.addElement(new CStylePreset());
    presets.addElement(new GnuStylePreset());
    presets.addElement(new WhitesmithsStylePreset());
    return presets;
  }

  public SettingGUIObject[] getSubSettingGUIObjects() {
    return this.subObjects;
  }

  /**
   * Connects this object and its sub-objects, which edit the sub-settings of the braces setting.
   */
  public void connect(Settings settings) {
    // Must run first, because the loop below reads the setting this call stores.
    super.connect(settings);
    for (int i = 0; i < this.subObjects.length; i++) {
      // If the key found no setting, no sub-object is connected. Each then keeps a null setting,
      // and its isActive returns false.
      if (containsSetting())
        this.subObjects[i].connect((BracesSetting)getSetting());
    }
  }
}
