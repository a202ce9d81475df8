package jindent.customizer.gui.settings.braces;

import jindent.settings.BracesSetting;

/**
 * A Class to hold a Preset.
 */
public abstract class BracesSettingPreset {
    /**
     * Set method to be implemented by sub classes. This method inits the <code>bracesSetting</code>
     * (the settings are overridden).
     *
     * @param setting The setting which will be initialized.
     */
    public abstract void initBracesSettingFromPreset(BracesSetting setting);

    /**
     * Returns the name of the preset. Needed for the {@link #toString} method.
     *
     * @return The Name of the preset.
     */
    public abstract String getName();

    /**
     * To String method. Can be used to output the preset in list boxes, etc.
     *
     * @return The desired string
     */
    public abstract String toString();

    /**
     * Checks if the given Setting fits the Preset.
     *
     * @param setting the settings to check against
     *
     * @return true if the settings fits the Preset
     */
    public boolean isSet ( BracesSetting setting ) {
        // The preset is written into a new setting, so the caller's setting is never modified by
        // this check.
        BracesSetting bracesSetting = new BracesSetting ();
        initBracesSettingFromPreset ( bracesSetting );
        // The match depends entirely on BracesSetting.equals, so keys that no preset writes still
        // take part with their default values.
        return bracesSetting.equals ( setting );
    }
}
