/*
 * For each test, user.home points at an empty temporary folder and is restored afterwards, so the
 * settings home LicenseKeyChecker works in starts out empty. One test covers the stored trial end
 * date, including a missing file and unreadable content. The other writes a license map and key
 * file by hand through the checker's own URLs, then checks lookup and the key cache.
 */
package jindent.formatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jindent.JindentSystem;

public class LicenseKeyCheckerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String userHome;

    @Before
    public void useEmptySettingsHome() {
        // The real value is kept so that restoreUserHome can put it back for later tests in the
        // same JVM.
        userHome = System.getProperty("user.home");
        System.setProperty("user.home", folder.getRoot().getPath());
    }

    @After
    public void restoreUserHome() {
        System.setProperty("user.home", userHome);
    }

    private static void write(File file, String text) throws IOException {
        // Parent directories are created because the settings home may not exist yet inside the
        // fresh folder.
        file.getParentFile().mkdirs();
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
    }

    @Test
    public void trialEndDateIsStoredThirtyDaysAheadAndAnUnreadableOneCountsAsExpired() throws Exception {
        // With no trial file present, the end date reads -1.
        assertEquals(-1, LicenseKeyChecker.getTrialEndDate());

        LicenseKeyChecker.setTrialEndDate();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_YEAR, 30);
        // The expected value is today plus 30 days, written as an eight-digit integer in year,
        // month, day order.
        int expected = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(end.getTime()));
        assertEquals(expected, LicenseKeyChecker.getTrialEndDate());

        // "20x" is not a number, and it reads as 0, which is distinct from the -1 of a missing
        // file.
        write(new File(JindentSystem.getJindentSettingsHome(), "trial"), "20x");
        assertEquals(0, LicenseKeyChecker.getTrialEndDate());
    }

    @Test
    public void keysAreFoundThroughTheMapAndReadAgainAfterTheCacheIsCleared() throws Exception {
        // getLicenseURL only names a location, and nothing exists there yet. So no key counts as
        // installed, the map is empty and reading the key gives null.
        URL keyURL = LicenseKeyChecker.getLicenseURL("java.key");
        assertFalse(LicenseKeyChecker.isLicenseKeyInstalled());
        assertTrue(LicenseKeyChecker.readLicenseMap().isEmpty());
        assertNull(LicenseKeyChecker.readLicenseKey(keyURL));

        // The map is a properties file that binds the key "1,*unbound*" to the key file's name. It
        // is written through urlToFile so the path is the one the checker reads.
        write(LicenseKeyChecker.urlToFile(LicenseKeyChecker.getLicenseMapURL()), "1,*unbound*=java.key\n");
        // readLicenseKey joins the file's lines without their line ends, so these two lines read
        // as "QUJDREVG".
        write(LicenseKeyChecker.urlToFile(keyURL), "QUJD\nREVG\n");
        assertTrue(LicenseKeyChecker.isLicenseKeyInstalled());
        assertEquals("java.key", LicenseKeyChecker.readLicenseMap().getProperty("1,*unbound*"));
        assertEquals("QUJDREVG", LicenseKeyChecker.readLicenseKey(keyURL));

        write(LicenseKeyChecker.urlToFile(keyURL), "WFla\n");
        // The rewritten file is not seen yet, because the earlier read is cached. Only
        // clearLicenseKeyCache makes the next read go to the file.
        assertEquals("QUJDREVG", LicenseKeyChecker.readLicenseKey(keyURL));
        LicenseKeyChecker.clearLicenseKeyCache();
        assertEquals("WFla", LicenseKeyChecker.readLicenseKey(keyURL));
    }
}
