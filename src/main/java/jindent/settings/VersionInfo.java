package jindent.settings;

/**
 * An object (settings, legacy properties) that carries the version of the
 * format it was written in.
 *
 */
public interface VersionInfo {

    /**
     * Returns the version of the object's format.
     */
    public float getVersion();
}
