package jindent.installation;

import java.net.JarURLConnection;
import java.net.URL;

/**
 * Find directory of the JAR-file it is running from.
 */
public class JarFileInstallationContext implements InstallationContext {

    /**
     * Test whether the absolute resource path refers to a JAR-based resource.
     * 
     * @param jindentMainClass
     *            Jindent main class
     * @return <b>true</b> when the resource is in a JAR-file
     */
    private boolean isInJar(final Class jindentMainClass) {
        try {
            // Any failure counts as not being in a JAR. This includes a class that cannot be found
            // as a resource, because the null URL then throws.
            return "jar".equals(getClassResource(jindentMainClass).getProtocol());
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Implementation of
     * {@link jindent.installation.InstallationContext#getLicenseKeyDirectory(java.lang.Class)}.
     */
    public URL getLicenseKeyDirectory(final Class jindentMainClass) {
        URL dir = null;
        if (isInJar(jindentMainClass)) {
            try {
                JarURLConnection con = (JarURLConnection) getClassResource(jindentMainClass).openConnection();
                URL jarURL = con.getJarFileURL();
                String drivedFromKeyDirectory = jarURL.toExternalForm();
                // Cuts off the JAR file name. For example, file:/opt/app/jindent.jar becomes
                // file:/opt/app, with no trailing slash.
                int lastSlash = drivedFromKeyDirectory.lastIndexOf("/");
                if (lastSlash != -1) {
                    drivedFromKeyDirectory = drivedFromKeyDirectory.substring(0, lastSlash);
                }
                dir = new URL(drivedFromKeyDirectory);
            } catch (final Exception ex) {
                // Any failure gives null, as the interface allows.
                dir = null;
            }
        }
        return dir;
    }

    /**
     * Return reference to Jindent main class.
     * 
     * @param jindentMainClass
     *            any class from the Jindent instance to search
     * @return URL to Jindent main class
     */
    private static URL getClassResource(final Class jindentMainClass) {
        final StringBuffer buf = new StringBuffer();
        // The leading slash makes the name absolute. For example, jindent.Main becomes
        // /jindent/Main.class.
        buf.append('/').append(jindentMainClass.getName().replace('.', '/')).append(".class");
        return jindentMainClass.getResource(buf.toString());
    }
}
