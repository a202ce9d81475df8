package jindent.customizer.gui.settings.braces;

import jindent.settings.BracesSetting;

/**
 * A Class to hold a Preset. The Settings are GNU Style
 *
 */
public class GnuStylePreset extends BracesSettingPreset {
    /**
     * Returns own Name
     *
     * @return Name of the preset
     */
    public String getName () {
        return "GNU Style";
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
        // This preset matches the C style except for indentLeftBrace and indentRightBrace, which
        // are 2 here and 0 there.
        setting.setNumber ( "indentLeftBrace", 2 );
        setting.setBoolean ( "noBlankLinesAfterLeftBrace", true );
        setting.setBoolean ( "rightBraceNewLine", true );
        setting.setNumber ( "indentRightBrace", 2 );
        setting.setNumber ( "indentAfterRightBrace", 1 );
        setting.setBoolean ( "cuddleEmptyBraces", false );
        setting.setNumber ( "indentCuddledBraces", 0 );
        // The thresholds are infinite, as in the C style, so no blank-line count is written.
        setting.setInfiniteINumber ( "minLinesToInsertBlankLineAfterLeftBrace", true );
        setting.setInfiniteINumber ( "minLinesToInsertBlankLineBeforeRightBrace", true );
        setting.setBoolean ( "doNotInsertBeforeSingleRightBrace", true );
    }
}
