/*
 * Each test builds a fresh CustomizerData from CustomizerDataFactory, renders a page or a single
 * renderer into a JPanel, acts on it the way a user would and then checks both the Swing component
 * and the settings connected to the data. The legacy import reaches settings only through a
 * SettingsVersionException raised by reading the old file. Registration keys are checked with no
 * GUI at all. The pages themselves are built and searched through the CustomizerDataTest helpers
 * buildPage and find.
 */
package jindent.customizer.swing.gui.renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jindent.JindentException;
import jindent.JindentSettings;
import jindent.JindentSystem;
import jindent.SettingsVersionException;
import jindent.customizer.CustomizerData;
import jindent.customizer.CustomizerDataTest;
import jindent.customizer.gui.elements.ElementGUIObject;
import jindent.customizer.swing.gui.renderer.registration.RegistrationTableData;
import jindent.customizer.swing.gui.renderer.textpopupmenu.EnvironmentPopupMenu;
import jindent.customizer.swing.javahelp.HelpUtils;
import jindent.customizer.swing.layout.PropertiesLayout;
import jindent.customizer.xml.CustomizerDataFactory;
import jindent.imports.SettingsImportFactory;

/**
 * The pages without settings of their own (import, registration, about), the help of a page and the
 * variables popup of a text setting.
 */
public class CustomizerPagesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void importedLegacySettingsReplaceTheEditedOnesOnTheShownPages() throws Exception {
        CustomizerData data = CustomizerDataFactory.newSwingCustomizerDataInstance();
        // The indentation page is built before the import, so the test checks that a combo box
        // already on screen picks up the imported value.
        JPanel indentation = CustomizerDataTest.buildPage(data, "java.indentation");
        ImportExportRenderer renderer = new ImportExportRenderer();
        // Adding the renderer to a throwaway panel ties it to data, and setSettings below acts on
        // that data.
        renderer.addToJPanel(new ElementGUIObject("ImportExport", "importExport", ""),
                new JPanel(new PropertiesLayout(0, 0, 0, 5, 5)), data, "importExport");
        // The file is read and written back as ISO-8859-1 so each byte survives, and indentSize 2
        // becomes 3, the value the combo box must show after the import.
        String jin = new String(Files.readAllBytes(new File(getClass().getResource("/jindent/imports/legacy.jin").toURI()).toPath()),
                StandardCharsets.ISO_8859_1).replace("indentSize=2", "indentSize=3");
        File file = folder.newFile("mine.jin");
        Files.write(file.toPath(), jin.getBytes(StandardCharsets.ISO_8859_1));

        JindentSettings imported = null;
        // Reading a .jin file as current settings must throw SettingsVersionException, and that
        // exception is what SettingsImportFactory.importFrom turns into settings.
        try {
            JindentSettings.createFromFileAndCheckVersion(file.getPath());
            fail("a .jin file read as current settings");
        } catch (SettingsVersionException e) {
            imported = SettingsImportFactory.importFrom(e);
        }
        renderer.setSettings(imported);

        // The imported object itself becomes the connected settings, and the data counts as
        // changed although nothing was typed.
        assertSame(imported, data.getConnectedJindentSettings());
        assertTrue(data.isChanged());
        // The combo box is editable, so its shown value is read from the editor's text field.
        JComboBox combo = (JComboBox) CustomizerDataTest.find(indentation, JComboBox.class, "java.indentSize");
        assertEquals("3", ((JTextField) combo.getEditor().getEditorComponent()).getText());
    }

    @Test
    public void aKeyFileThatIsNotAValidKeyIsRefused() {
        // Two inputs that must both be refused: plain text that is not Base64, and Base64 of a
        // pipe-separated record that ends in a NUL character.
        String[] keys = { "not a key",
            Base64.getEncoder().encodeToString("123|name|login|1|Java|infos\0".getBytes(StandardCharsets.ISO_8859_1)) };
        for (int i = 0; i < keys.length; i++) {
            try {
                RegistrationTableData.createFromBase64(keys[i]);
                // Reaching this line means the key was accepted, and the message names the key
                // that got through.
                fail("accepted " + keys[i]);
            } catch (JindentException e) {
                // refused
            }
        }
    }

    @Test
    public void aboutListsTheSystemsEntriesAndHelpShowsTheDescriptionOfItsKey() {
        CustomizerData data = CustomizerDataFactory.newSwingCustomizerDataInstance();
        JPanel about = CustomizerDataTest.buildPage(data, "about");
        JTable table = (JTable) CustomizerDataTest.find(about, JTable.class, "about");
        // The about table has one row per entry of getAboutInfoList, with the entry's name in
        // column 0.
        assertEquals(JindentSystem.getAboutInfoList().length, table.getRowCount());
        assertEquals(JindentSystem.getAboutInfoList()[0].getName(), table.getValueAt(0, 0));

        JPanel spaces = CustomizerDataTest.buildPage(data, "java.whiteSpaces");
        // findDescription looks up the help text of a setting key inside an already built page.
        assertEquals("Space after commas", HelpUtils.findDescription(spaces, "java.spaceAfterCommas"));
    }

    @Test
    public void theVariablesPopupInsertsIntoTheTextSetting() {
        CustomizerData data = CustomizerDataFactory.newSwingCustomizerDataInstance();
        // The user variable is set before the renderer and popup are built, so the popup's
        // user-variables submenu has an entry for it.
        data.getConnectedJindentSettings().getUserVariablesSetting("environment.userVariables").setVariable("author", "Alice");
        TextRenderer renderer = new TextRenderer();
        renderer.addToJPanel(data.getGUIObject("java.conventionNote"), new JPanel(new PropertiesLayout(0, 0, 0, 5, 5)), data,
                "java.conventionNote");
        // The field holds the three characters "by ", so inserting at its end gives "by $author$".
        renderer.getJTextComponent().setText("by ");

        EnvironmentPopupMenu menu = new EnvironmentPopupMenu(data, renderer, 3, 3, 3);
        // Component 3 of the popup is the user-variables submenu. Clicking its first item inserts
        // the variable wrapped in dollar signs into the text component and into the connected
        // settings, and marks the data changed.
        JMenu userVariables = (JMenu) menu.getComponent(3);
        userVariables.getItem(0).doClick();

        assertEquals("by $author$", renderer.getJTextComponent().getText());
        assertEquals("by $author$", data.getConnectedSettings().getString("java.conventionNote"));
        assertTrue(data.isChanged());
    }
}
