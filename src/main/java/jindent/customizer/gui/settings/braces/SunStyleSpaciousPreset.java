package jindent.customizer.gui.settings.braces;

import jindent.settings.BracesSetting;

/**
 * A Class to hold a Preset. The Settings are Spacious K&R/Kernal Style (Sun Style)
 *
 */
public class SunStyleSpaciousPreset extends BracesSettingPreset {
    /**
     * Returns own Name
     *
     * @return Name of the preset
     */
    public String getName () {
        return "K&R/Kernal Spacious Style (Sun Style)";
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
        setting.setBoolean ( "leftBraceNewLine", false );
        setting.setNumber ( "indentLeftBrace", 1 );
        setting.setBoolean ( "noBlankLinesAfterLeftBrace", false );
        setting.setBoolean ( "rightBraceNewLine", false );
        setting.setNumber ( "indentRightBrace", 0 );
        setting.setNumber ( "indentAfterRightBrace", 1 );
        setting.setBoolean ( "cuddleEmptyBraces", true );
        setting.setNumber ( "indentCuddledBraces", 1 );
        // Each threshold gets the count 2, and its infinite flag is cleared on the next line. Only
        // these two keys distinguish this preset from the plain Sun preset in isSet.
        setting.setNumber ( "minLinesToInsertBlankLineAfterLeftBrace", 2 );
        setting.setInfiniteINumber ( "minLinesToInsertBlankLineAfterLeftBrace", false );
        setting.setNumber ( "minLinesToInsertBlankLineBeforeRightBrace", 2 );
        setting.setInfiniteINumber ( "minLinesToInsertBlankLineBeforeRightBrace", false );
        setting.setBoolean ( "doNotInsertBeforeSingleRightBrace", true );
    }
}
