package jindent.formatter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;

import jindent.JindentError;
import jindent.JindentException;
import jindent.JindentSystem;
import jindent.util.IndexProperties;

/**
 * Where the licence keys and the trial end date are kept. All files are in the settings home:
 * the key files in the directory "licenses", the licence map "licenses.map" (one line
 * "languageId,login=key file name" per language and login a key is bound to, written by the
 * Customizer's registration page) and the trial end date "trial" (yyyyMMdd). The keys themselves
 * are checked by the parser that formats.
 */
public final class LicenseKeyChecker {

    private static final String LICENSE_DIRECTORY = "licenses";

    private static final String LICENSE_MAP = "licenses.map";

    private static final String TRIAL_FILE = "trial";

    /** Length of the evaluation period. */
    private static final int TRIAL_DAYS = 30;

    /** Key texts read so far, by URL. */
    private static Hashtable licenseKeyCache = new Hashtable();

    private LicenseKeyChecker() {
    }

    /**
     * Tells whether a licence key is installed, that is whether the licence map holds an entry.
     */
    public static boolean isLicenseKeyInstalled() {
        try {
            return !readLicenseMap().isEmpty();
        } catch (JindentException e) {
            // an unreadable map is reported when the parser reads it
            return true;
        }
    }

    /**
     * Reads the licence map; without a map file it is empty.
     *
     * @throws JindentException if the map cannot be read.
     */
    public static IndexProperties readLicenseMap() throws JindentException {
        IndexProperties map = new IndexProperties();
        File file = urlToFile(getLicenseMapURL());
        if (file.exists()) {
            try {
                InputStream stream = new FileInputStream(file);
                try {
                    map.load(stream, "ISO-8859-1");
                } finally {
                    stream.close();
                }
            } catch (IOException e) {
                throw new JindentException("Cannot read license map \"" + file.getAbsolutePath() + "\".");
            }
        }
        return map;
    }

    /**
     * Returns the URL of the directory of the key files.
     */
    public static URL getLicenseDirectory() {
        return toURL(new File(JindentSystem.getJindentSettingsHome(), LICENSE_DIRECTORY));
    }

    /**
     * Returns the URL of the licence map.
     */
    public static URL getLicenseMapURL() {
        return toURL(new File(JindentSystem.getJindentSettingsHome(), LICENSE_MAP));
    }

    /**
     * Returns the URL of a key file.
     *
     * @param fileName name of the key file.
     */
    public static URL getLicenseURL(String fileName) {
        return toURL(new File(urlToFile(getLicenseDirectory()), fileName));
    }

    /**
     * Returns the text of a key file (Base64), or null if there is none.
     *
     * @throws IOException if the key file cannot be read.
     */
    public static String readLicenseKey(URL url) throws IOException {
        String key = (String) licenseKeyCache.get(url.toExternalForm());
        if (key != null) {
            return key;
        }
        StringBuffer text = new StringBuffer();
        BufferedReader reader;
        try {
            reader = new BufferedReader(new InputStreamReader(url.openStream(), "ISO-8859-1"));
        } catch (FileNotFoundException e) {
            return null;
        }
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line.trim());
            }
        } finally {
            reader.close();
        }
        if (text.length() == 0) {
            return null;
        }
        key = text.toString();
        licenseKeyCache.put(url.toExternalForm(), key);
        return key;
    }

    /**
     * Forgets the key texts read so far, so the next reads see the files as they are now.
     */
    public static void clearLicenseKeyCache() {
        licenseKeyCache.clear();
    }

    public static boolean isLocalFile(URL url) {
        return "file".equals(url.getProtocol());
    }

    public static File urlToFile(URL url) {
        try {
            return new File(url.toURI());
        } catch (URISyntaxException e) {
            return new File(url.getPath());
        }
    }

    /**
     * Returns the stored trial end date (yyyyMMdd), or -1 while none is stored. A stored date that
     * cannot be read gives 0, which counts as expired.
     */
    public static int getTrialEndDate() {
        File file = new File(JindentSystem.getJindentSettingsHome(), TRIAL_FILE);
        if (!file.exists()) {
            return -1;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "ISO-8859-1"));
            try {
                return Integer.parseInt(reader.readLine().trim());
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Stores the end of an evaluation period that starts today.
     *
     * @throws JindentException if the date cannot be stored.
     */
    public static void setTrialEndDate() throws JindentException {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_YEAR, TRIAL_DAYS);
        File file = new File(JindentSystem.getJindentSettingsHome(), TRIAL_FILE);
        try {
            FileWriter writer = new FileWriter(file);
            try {
                writer.write(new SimpleDateFormat("yyyyMMdd").format(end.getTime()));
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            throw new JindentException("Cannot store the trial end date in \"" + file.getAbsolutePath() + "\".");
        }
    }

    private static URL toURL(File file) {
        try {
            return file.toURI().toURL();
        } catch (MalformedURLException e) {
            throw new JindentError(e.getMessage());
        }
    }

}
