package jindent.customizer.gui.settings.braces;

import jindent.settings.BracesSetting;

/**
 * A Class to hold a Preset. The Settings are Whitesmiths Style
 *
 */
public class WhitesmithsStylePreset extends BracesSettingPreset {
    /**
     * Returns own Name
     *
     * @return Name of the preset
     */
    public String getName () {
        return "Whitesmiths Style";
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
        setting.setBoolean ( "leftBraceNewLine", true );
        // Identical to the C and GNU presets except that both braces are indented by 4, where
        // those presets use 0 and 2.
        setting.setNumber ( "indentLeftBrace", 4 );
        setting.setBoolean ( "noBlankLinesAfterLeftBrace", true );
        setting.setBoolean ( "rightBraceNewLine", true );
        setting.setNumber ( "indentRightBrace", 4 );
        setting.setNumber ( "indentAfterRightBrace", 1 );
        setting.setBoolean ( "cuddleEmptyBraces", false );
        setting.setNumber ( "indentCuddledBraces", 0 );
        // Infinite thresholds, so no blank-line counts are written.
        setting.setInfiniteINumber ( "minLinesToInsertBlankLineAfterLeftBrace", true );
        setting.setInfiniteINumber ( "minLinesToInsertBlankLineBeforeRightBrace", true );
        setting.setBoolean ( "doNotInsertBeforeSingleRightBrace", true );
    }
}
