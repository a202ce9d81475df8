package jindent;

import jindent.settings.VersionInfo;

/**
 * Exception class thrown if a settings object is fed into a program and a
 * settings object with an unmatching version number is found.
 * 
 * It holds the expected version of the settings object and the version
 * which was found in the object that was checked.
 * 
 */

public class SettingsVersionException extends Exception {

    /**
     * The found version of the <code>VersionInfo</code> object, ie. a
     * settings object.
     */
    private float foundVersion;

    /**
     * Expected version of the <code>VersionInfo</code> object, ie. a
     * settings object.
     */
    private float expectedVersion;

    /**
     * The object which version was checked.
     */
    private VersionInfo settingsObject;

    /**
     * Constructor.
     * 
     * @param err
     *            The message to be shown.
     */
    public SettingsVersionException(String err, float foundVersion,
            float expectedVersion, VersionInfo settingsObject) {
        // The message goes to Exception so getMessage() returns it; both version numbers and the
        // checked object are kept separately for callers that report or compare them.
        super(err);
        this.foundVersion = foundVersion;
        this.expectedVersion = expectedVersion;
        this.settingsObject = settingsObject;
    }

    /**
     * Get the expected version number for the settings object.
     * 
     * @return Expected version of the <code>VersionInfo</code> object, ie.
     *         a settings object.
     */
    public float getExpectedVersion() {
        return expectedVersion;
    }

    /**
     * Get the found version number in the settings object
     * 
     * @return The found version of the <code>VersionInfo</code> object,
     *         ie. a settings object.
     */
    public float getFoundVersion() {
        return foundVersion;
    }

    /**
     * Get the object that launched the version exception.
     * 
     * @return An object which is a <code>VersionInfo</code>.
     */
    public VersionInfo getSettingsObject() {
        // Returns the object exactly as passed to the constructor, which may be null because the
        // constructor accepts it unchecked.
        return settingsObject;
    }

}
