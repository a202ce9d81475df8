package jindent.customizer.gui.settings.braces;

import jindent.settings.BracesSetting;

/**
 * A Class to hold a Preset. The Settings are BSD/Allman Style (C Style)
 *
 */
public class CStylePreset extends BracesSettingPreset {
    /**
     * Returns own Name
     *
     * @return Name of the preset
     */
    public String getName () {
        return "BSD/Allman Style (C Style)";
    }

    /**
     * To String
     *
     * @return Name of the preset
     */
    public String toString () {
        return getName ();
    }

    /**
     * Sets the Settings of the Preset.
     *
     * @param setting The setting to initialize
     */
    public void initBracesSettingFromPreset ( BracesSetting setting ) {
        // All presets write the same keys. When a preset is applied to an existing setting, any
        // key left out keeps its previous value.
        setting.setBoolean ( "leftBraceNewLine", true );
        setting.setNumber ( "indentLeftBrace", 0 );
        setting.setBoolean ( "noBlankLinesAfterLeftBrace", true );
        setting.setBoolean ( "rightBraceNewLine", true );
        setting.setNumber ( "indentRightBrace", 0 );
        setting.setNumber ( "indentAfterRightBrace", 1 );
        setting.setBoolean ( "cuddleEmptyBraces", false );
        setting.setNumber ( "indentCuddledBraces", 0 );
        // Both blank-line thresholds are marked infinite and their numbers are not written here,
        // so the numbers keep whatever the setting already held.
        setting.setInfiniteINumber ( "minLinesToInsertBlankLineAfterLeftBrace", true );
        setting.setInfiniteINumber ( "minLinesToInsertBlankLineBeforeRightBrace", true );
        setting.setBoolean ( "doNotInsertBeforeSingleRightBrace", true );
    }
}
