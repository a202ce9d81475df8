/*
 * Drives CommanderFrame on a display. Before each test it writes a source folder with one
 * well-formed and one broken Java file, plus a settings file with maximum line length 60 and
 * per-file reporting. It then opens a new project in a frame on the event thread, loads those
 * settings and selects the folder. One test saves the project and reads it into a second frame;
 * the other formats into a target directory and polls the report tree until the run has finished.
 */
package jindent.commander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import jindent.JindentSettings;
import jindent.JindentSystem;
import jindent.plugin.report.ReportList;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Commander's jobs through its frame as JindentCommander creates it. Needs a display
 * (xvfb-run); skipped without one.
 */
public class CommanderFrameTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CommanderFrame frame;
    private File src;
    private File settingsFile;

    @Before
    public void createProject() throws Exception {
        // A headless run is skipped rather than failed.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        src = tmp.newFolder("src");
        write(new File(src, "Good.java"), "public class Good {\nvoid f(){int x=1;if(x>0){x++;}}\n}\n");
        // The unclosed parameter list and the missing initializer keep this file from parsing,
        // which gives the run exactly one error report.
        write(new File(src, "Bad.java"), "public class Bad {\n  void f( { int y = ; }\n}\n");

        final JindentSettings settings = JindentSystem.getDefaultJindentSettings();
        settings.setNumber("java.maxLineLength", 60);
        // With per-file reporting on, the format test expects one report for each of the two
        // files.
        settings.setBoolean("general.reportEveryFileAccess", true);
        settingsFile = new File(tmp.getRoot(), "my.xjs");
        settings.writeToFile(settingsFile.getPath());

        // on the event thread, as the window's own events run
        SwingUtilities.invokeAndWait(() -> {
            frame = new CommanderFrame();
            frame.doNewProject(null);
            frame.readSettings(settingsFile.getPath());
            frame.getFileTreeSelector().getFileTreeModel().setSelected(src, 1);
        });
    }

    private static void write(final File file, final String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void projectKeepsFilesAndSettings() throws Exception {
        final File xjp = new File(tmp.getRoot(), "p.xjp");
        // A one-element array lets the lambda hand the new frame out, since a lambda cannot assign
        // a local variable.
        final CommanderFrame[] other = new CommanderFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            // The project is saved and read into a fresh frame, so nothing held in memory can
            // stand in for what the file kept.
            frame.writeProject(xjp.getPath(), frame.getProject());
            other[0] = new CommanderFrame();
            other[0].readProject(xjp.getPath());
        });
        final JindentProject project = other[0].getProject();
        assertEquals(60, project.getJindentSettings().getNumber("java.maxLineLength"));
        // Only the folder is stored as an entry, yet the file inside it also reads as selected.
        assertEquals(1, project.getFileEntries().length);
        assertEquals(src.getAbsolutePath(), project.getFileEntries()[0].getFile().getAbsolutePath());
        assertTrue(other[0].getFileTreeSelector().getFileTreeModel().isSelected(src));
        assertTrue(other[0].getFileTreeSelector().getFileTreeModel().isSelected(new File(src, "Good.java")));
    }

    @Test
    public void formatRunReportsEachFile() throws Exception {
        final File out = tmp.newFolder("out");
        final File xjp = new File(tmp.getRoot(), "p.xjp");
        SwingUtilities.invokeAndWait(() -> {
            final JindentProject project = frame.getProject();
            project.setTargetDirEnabled(true);
            project.setTargetDirPath(out.getPath());
            // Writing and reading the project back means the run uses the target directory as it
            // was loaded from the file.
            frame.writeProject(xjp.getPath(), project);
            frame.readProject(xjp.getPath());
            // The test then polls for the result instead of treating the run as done when this
            // call returns.
            frame.doFormat(null);
        });

        final ReportList reports = waitForReports();
        // One report per source file, and only the Bad.java report holds an error.
        assertEquals(2, reports.countReports());
        int errors = 0;
        for (int i = 0; i < reports.countReports(); i++) {
            if (reports.getReportAt(i).getMessageList().containsErrorMessage()) {
                errors++;
                assertTrue(reports.getReportAt(i).getTitle().contains("Bad.java"));
            }
        }
        assertEquals(1, errors);
        // Output lands under out/src, so the target directory keeps the selected folder's name.
        final String formatted = new String(Files.readAllBytes(new File(out, "src/Good.java").toPath()),
                StandardCharsets.UTF_8);
        // The formatted copy must differ from the unformatted source.
        assertNotEquals(new String(Files.readAllBytes(new File(src, "Good.java").toPath()), StandardCharsets.UTF_8),
                formatted);
    }

    /**
     * Waits for the run to end, closing the trial notices it shows on the way.
     */
    private ReportList waitForReports() throws Exception {
        // The tree's root object becomes the ReportList only once the run has finished.
        final JTree tree = (JTree) find(frame.getReportListPanel(), JTree.class);
        // 600 passes of 100 ms give the 60 s limit named in the failure.
        for (int i = 0; i < 600; i++) {
            final Window[] windows = Window.getWindows();
            for (int w = 0; w < windows.length; w++) {
                if (windows[w] instanceof JDialog && windows[w].isShowing()) {
                    windows[w].dispose();
                }
            }
            // Until the run ends, the root holds some other object, so polling goes on.
            final Object root = ((DefaultMutableTreeNode) tree.getModel().getRoot()).getUserObject();
            if (root instanceof ReportList) {
                return (ReportList) root;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no report list after 60 s");
    }

    /**
     * Searches depth-first for the first component of the given type and returns null when there
     * is none.
     */
    private static Component find(final Container container, final Class type) {
        for (int i = 0; i < container.getComponentCount(); i++) {
            final Component c = container.getComponent(i);
            if (type.isInstance(c)) {
                return c;
            }
            if (c instanceof Container && find((Container) c, type) != null) {
                return find((Container) c, type);
            }
        }
        return null;
    }
}
