/*
 * Checks that settings are saved to and read back from files. Defaults changed in many setting
 * kinds are written and read back equal. A file whose version number differs is refused with a
 * SettingsVersionException that carries the found and expected versions, and a legacy file is
 * converted by passing that exception to SettingsImportFactory. The typed getters and setters
 * reject unknown keys and values of the wrong type.
 */
package jindent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jindent.imports.SettingsImportFactory;
import jindent.settings.EncodingSetting;
import jindent.settings.FloatSetting;
import jindent.settings.INumberSetting;
import jindent.settings.sorter.SorterElement;

public class SettingsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void settingsWrittenToAFileReadBackEqual() throws Exception {
        JindentSettings settings = JindentSystem.getDefaultJindentSettings();
        // CR LF, a tab, angle brackets, quotes and an ampersand must survive writing and reading
        // unchanged, as the last assert checks.
        settings.setString("java.conventionNote", "Formatted on $date$\r\n\t<by> \"Jindent\" & co\n");
        // Each change below touches a different setting kind, so equality after reading covers the
        // writer and the reader of each kind.
        settings.setInfiniteINumber("java.keepBlankLines", true);
        settings.setAbsoluteRelativeIndex("java.deepIndent", 1);
        settings.setStringArray("java.headerTemplate", new String[] {"/*", " * Header", " */"});
        settings.getBracesSetting("java.blockBraceStyle").setBoolean("leftBraceNewLine", true);
        ((EncodingSetting) settings.getSetting("java.inputEncoding")).setUseDefaultEncoding(false);
        settings.getUserVariablesSetting("environment.userVariables").setVariable("author", "A. \"N\" <a@b>\nsecond line");
        settings.getPackageListOfRegEx("cpp.annotationQualifiersToWrap").addQualifiersPackage(Boolean.TRUE, "attributes", "__attribute__.*");
        // A child added deep in the sorter tree must also come back from the file.
        settings.getSorterElement("java.importDeclarationsSorter").getFirstChildById(19).getFirstChildById(69)
                .add(new SorterElement("java", 70));
        File file = folder.newFile("settings.xjs");

        settings.writeToFile(file.getPath());
        // The file carries the current version, so the version check passes here.
        JindentSettings read = JindentSettings.createFromFileAndCheckVersion(file.getPath());

        assertEquals(settings, read);
        // The read settings must differ from fresh defaults, so an equals that ignored content
        // would fail.
        assertFalse(read.equals(JindentSystem.getDefaultJindentSettings()));
        assertEquals("Formatted on $date$\r\n\t<by> \"Jindent\" & co\n", read.getString("java.conventionNote"));
    }

    @Test
    public void settingsOfAnotherVersionAreRefusedWithTheirMessage() throws Exception {
        // 5.9 is below the expected 5.98 and counts as previous; 6.0 is above it and counts as
        // future.
        assertVersionRefused(5.9f, "Found settings from a previous Jindent version.");
        assertVersionRefused(6.0f, "Found settings from a future Jindent version.");
    }

    private void assertVersionRefused(float version, String message) throws Exception {
        JindentSettings settings = JindentSystem.getDefaultJindentSettings();
        ((FloatSetting) settings.getSetting("version")).setValue(version);
        // An unnamed temporary file gets a unique name, so the two calls in one test do not clash.
        File file = folder.newFile();
        settings.writeToFile(file.getPath());
        try {
            JindentSettings.createFromFileAndCheckVersion(file.getPath());
            fail("version " + version + " accepted");
        } catch (SettingsVersionException e) {
            assertEquals(message, e.getMessage());
            // A delta of 0 requires the float versions to match exactly.
            assertEquals(version, e.getFoundVersion(), 0f);
            assertEquals(5.98f, e.getExpectedVersion(), 0f);
        }
    }

    @Test
    public void legacyFileImportsIntoCurrentSettings() throws Exception {
        // The resource URL is turned into a file path because the reader takes a path.
        String jin = new File(getClass().getResource("imports/legacy.jin").toURI()).getPath();
        try {
            JindentSettings.createFromFileAndCheckVersion(jin);
            fail("legacy file read as current settings");
        } catch (SettingsVersionException e) {
            assertEquals("Found settings from a previous Jindent version.", e.getMessage());
            // The import starts from the caught exception, not from the path, and returns settings
            // at version 5.98.
            JindentSettings settings = SettingsImportFactory.importFrom(e);

            assertEquals(5.98f, settings.getVersion(), 0f);
            assertEquals(2, settings.getNumber("java.indentSize"));
            // The legacy value turns into the INFINITE constant rather than a finite count.
            assertEquals(INumberSetting.INFINITE, settings.getNumber("java.keepBlankLines"));
            assertEquals(1, settings.getWrappingIndex("java.wrapChainedMethodConstructorCalls"));
            assertTrue(settings.getBracesSetting("java.methodConstructorBraceStyle").getBoolean("leftBraceNewLine"));
            assertFalse(settings.getBracesSetting("java.tryCatchBraceStyle").getBoolean("leftBraceNewLine"));
            assertEquals("Legacy Style", settings.getString("environment.conventionName"));
        }
    }

    @Test
    public void typedGettersRefuseMissingKeysAndOtherTypes() {
        JindentSettings settings = JindentSystem.getDefaultJindentSettings();
        try {
            settings.getBoolean("java.noSuchSetting");
            fail("missing key read");
        } catch (InvalidSettingException e) {
            assertEquals("Cannot find setting \"java.noSuchSetting\".", e.getMessage());
        }
        try {
            // The key holds a number, so setting a boolean on it is refused.
            settings.setBoolean("java.indentSize", true);
            fail("number set as boolean");
        } catch (InvalidSettingException e) {
            // The refused set leaves the default indent size of 4 in place.
            assertEquals(4, settings.getNumber("java.indentSize"));
        }
    }
}
