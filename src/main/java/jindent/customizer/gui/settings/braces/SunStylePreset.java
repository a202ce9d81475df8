package jindent.customizer.gui.settings.braces;

import jindent.settings.BracesSetting;

/**
 * A Class to hold a Preset. The Settings are K&R/Kernal Style (Sun Style)
 *
 */
public class SunStylePreset extends BracesSettingPreset {
    /**
     * Returns own Name
     *
     * @return Name of the preset
     */
    public String getName () {
        return "K&R/Kernal Style (Sun Style)";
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
        // The left brace stays on its statement line and empty braces are cuddled with
        // indentCuddledBraces 1. Every key up to here matches the spacious Sun preset.
        setting.setBoolean ( "leftBraceNewLine", false );
        setting.setNumber ( "indentLeftBrace", 1 );
        setting.setBoolean ( "noBlankLinesAfterLeftBrace", false );
        setting.setBoolean ( "rightBraceNewLine", false );
        setting.setNumber ( "indentRightBrace", 0 );
        setting.setNumber ( "indentAfterRightBrace", 1 );
        setting.setBoolean ( "cuddleEmptyBraces", true );
        setting.setNumber ( "indentCuddledBraces", 1 );
        // This preset differs from the spacious Sun preset only in these two infinite thresholds.
        setting.setInfiniteINumber ( "minLinesToInsertBlankLineAfterLeftBrace", true );
        setting.setInfiniteINumber ( "minLinesToInsertBlankLineBeforeRightBrace", true );
        setting.setBoolean ( "doNotInsertBeforeSingleRightBrace", true );
    }
}
