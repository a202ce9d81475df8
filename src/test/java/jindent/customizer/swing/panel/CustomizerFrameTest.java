/*
 * A settings file with two values set is written to a temporary folder, and a CustomizerFrame is
 * opened on it. The test reads the shown values, edits a checkbox, saves to a second path and
 * reads that file back. Every frame access runs on the event dispatch thread through
 * invokeAndWait. The test is skipped on a headless JVM, and the frame is disposed after each run.
 */
package jindent.customizer.swing.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jindent.JindentSettings;
import jindent.JindentSystem;
import jindent.customizer.CustomizerDataTest;
import jindent.customizer.xml.CustomizerDataFactory;

/**
 * The customizer's window as JindentCustomizer opens it with a settings file: it shows the file's
 * values, takes edits and saves them.
 */
public class CustomizerFrameTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CustomizerFrame frame;

    @Before
    public void needsDisplay() {
        // Assume skips the test rather than failing it, because the frame is a real window and
        // needs a display.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    }

    @After
    public void close() throws Exception {
        // frame is still null when the test was skipped or failed before the frame was built,
        // hence the check.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                if (frame != null)
                    frame.dispose();
            }
        });
    }

    @Test
    public void opensAFileShowsItsValuesAndSavesEdits() throws Exception {
        JindentSettings settings = JindentSystem.getDefaultJindentSettings();
        settings.setNumber("java.blankLinesAfterClasses", 3);
        settings.setBoolean("java.alignAssignments", true);
        final File file = folder.newFile("mine.xjs");
        settings.writeToFile(file.getPath());
        final File saved = new File(folder.getRoot(), "saved.xjs");

        // Swing components are touched only on the event thread. An assertion that fails inside
        // the task comes back from invokeAndWait wrapped in InvocationTargetException, so it still
        // fails the test.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame = new CustomizerFrame(CustomizerDataFactory.newSwingCustomizerDataInstance(), file.getPath(), 0);
                assertEquals(file.getPath(), frame.getFileName());

                frame.showPage("java.blankLines");
                // The combo box is editable, so the number from the file is read as the text of
                // its editor.
                JComboBox combo = (JComboBox) CustomizerDataTest.find(frame.getPage("java.blankLines"), JComboBox.class,
                        "java.blankLinesAfterClasses");
                assertEquals("3", ((JTextField) combo.getEditor().getEditorComponent()).getText());

                frame.showPage("java.alignment");
                JCheckBox box = (JCheckBox) CustomizerDataTest.find(frame.getPage("java.alignment"), JCheckBox.class,
                        "java.alignAssignments");
                assertTrue(box.isSelected());
                // Unticking the box must mark the customizer data changed at once, before any
                // save.
                box.setSelected(false);
                assertTrue(frame.getCustomizerData().isChanged());
            }
        });
        // A second task runs after whatever the first one posted to the event queue, so the title
        // already reflects the edit.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                assertTrue(frame.getTitle().endsWith("(changed)"));
                // Saving to a new path clears the changed flag.
                frame.writeSettingsFile(saved.getPath());
                assertFalse(frame.getCustomizerData().isChanged());
            }
        });

        // Reading back with the version check shows the saved file is in the current format. The
        // edited boolean is now false and the untouched number 3 survives.
        JindentSettings read = JindentSettings.createFromFileAndCheckVersion(saved.getPath());
        assertFalse(read.getBoolean("java.alignAssignments"));
        assertEquals(3, read.getNumber("java.blankLinesAfterClasses"));
    }
}
