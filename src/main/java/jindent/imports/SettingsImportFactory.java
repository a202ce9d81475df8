/*
 * Upgrades the settings carried by a SettingsVersionException until their version reaches the
 * expected one, then returns them as JindentSettings. importFrom repeats upgradeSettings, which
 * chooses a conversion by version range.
 */
package jindent.imports;

import jindent.JindentException;
import jindent.JindentSettings;
import jindent.SettingsVersionException;
import jindent.imports.legacy.JindentProperties;
import jindent.settings.VersionInfo;

/**
 * Import factory for settings of older Jindent versions.
 */
public class SettingsImportFactory {

    public static JindentSettings importFrom(SettingsVersionException e) throws JindentException {
        e.getFoundVersion();
        float expectedVersion = e.getExpectedVersion();
        VersionInfo settings = e.getSettingsObject();

        // Each pass applies one upgrade step, so a version below 3.5 ends the loop with a
        // JindentException.
        while (settings.getVersion() < expectedVersion) {
            VersionInfo othersettings = settings;
            settings = upgradeSettings(othersettings);
        }
        return (JindentSettings) settings;
    }

    private static VersionInfo upgradeSettings(VersionInfo meta) throws JindentException {
        float currentVersion = meta.getVersion();

        // For example, version 3.8 is cast as legacy properties, turned into JindentSettings, and
        // then converted.
        if (3.5F <= currentVersion && currentVersion < 4.0F) {
            // convert legacy properties to settings first
            return ((JindentProperties) meta).toJindentSettings().convertToCurrentSettings();
        } else if (4.0F <= currentVersion) {
            return ((JindentSettings) meta).convertToCurrentSettings();
        } else {
            throw new JindentException("Cannot import Jindent settings from version " + currentVersion + "!");
        }
    }
}
