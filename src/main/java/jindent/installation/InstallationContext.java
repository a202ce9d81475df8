package jindent.installation;

import java.net.URL;

/**
 * Finding stuff like the path the directory of the application.
 */
public interface InstallationContext {

    /**
     * Find the directory of the license keys Jindent is using.
     * 
     * @param jindentMainClass
     *            knowledge of one Jindent instance is required
     * @return <code>null</code> when the directory could not be found
     */
    public URL getLicenseKeyDirectory(final Class jindentMainClass);
}
