/*
 * Before each test, settings with indent size 2 are loaded into a new CommanderFrame and a small
 * Java file is previewed, while a background thread disposes of any dialog that appears. The tests
 * then read the preview's SourceTextPane. onEdt runs each body through invokeAndWait and rethrows
 * what the body threw on the test thread. The tests cover formatting and view toggles, saving,
 * exporting and printing, the encoding round trip, and window options.
 */
package jindent.commander;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import jindent.JindentSettings;
import jindent.JindentSystem;
import jindent.customizer.swing.preview.SourceTextPane;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Commander's preview and what it leaves behind, through the frame as JindentCommander
 * creates it. Needs a display (xvfb-run); skipped without one.
 */
public class CommanderPreviewTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CommanderFrame frame;
    private SourceTextPane pane;

    @Before
    public void previewFile() throws Exception {
        // A headless run is skipped rather than failed.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        final File good = tmp.newFile("Good.java");
        Files.write(good.toPath(), "public class Good {\nvoid f(){int x=1;if(x>0){x++;}}\n}\n".getBytes(StandardCharsets.UTF_8));
        final JindentSettings settings = JindentSystem.getDefaultJindentSettings();
        settings.setNumber("java.indentSize", 2);
        final File settingsFile = tmp.newFile("my.xjs");
        settings.writeToFile(settingsFile.getPath());

        onEdt(() -> {
            frame = new CommanderFrame();
            frame.doNewProject(null);
            frame.readSettings(settingsFile.getPath());
        });
        // the trial notice the formatter shows now and then is closed as a user would
        final Thread closer = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()) {
                        window.dispose();
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        closer.start();
        try {
            onEdt(() -> frame.previewFile(good));
        } finally {
            // The finally stops the closer even when the preview throws.
            closer.interrupt();
        }
        pane = frame.fileViewer.getSourceTextPane();
    }

    /**
     * Unlike Runnable, a Body may throw checked exceptions, so test bodies can do file I/O
     * directly.
     */
    private interface Body {
        void run() throws Exception;
    }

    /**
     * Runs the body on the event thread, as the window's own events run.
     */
    private static void onEdt(final Body body) throws Exception {
        // A one-element array carries the throwable out of the lambda.
        final Throwable[] thrown = new Throwable[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                body.run();
            } catch (Throwable t) {
                // Catching here keeps the original type; otherwise invokeAndWait would wrap it in
                // an InvocationTargetException.
                thrown[0] = t;
            }
        });
        if (thrown[0] instanceof Exception) {
            throw (Exception) thrown[0];
        }
        if (thrown[0] != null) {
            // Anything thrown that is not an Exception is rethrown as an Error, so a failed assert
            // arrives as an AssertionError.
            throw (Error) thrown[0];
        }
    }

    private String read(final File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void previewShowsTheFileFormattedWithTheProjectSettings() throws Exception {
        onEdt(() -> {
            // Indent size 2 from the loaded settings shows as two spaces before the method and
            // four before its body; the pane text is the failure message.
            assertTrue(pane.getText(), pane.getText().contains("\n  void f() {\n    int x = 1;"));
            assertTrue(pane.getShowRightMargin());

            // A slider value of 20 gives a 20-point font.
            frame.fileViewer.zoomSlider.setValue(20);
            assertEquals(20, pane.getFont().getSize());
            // Packing and then sizing the frame gives fit-to-width a real width to measure.
            frame.pack();
            frame.setSize(1024, 600);
            frame.validate();
            // The listener is called directly with a null event.
            new FitToWidthListener(frame.fileViewer).actionPerformed(null);
            // the longest line (the evaluation note, 57 columns) fills the preview's width of about 650 pixels
            final int size = frame.fileViewer.zoomSlider.getValue();
            // Fitting must shrink the font below 20 but keep it above 12.
            assertTrue(String.valueOf(size), size > 12 && size < 20);

            // Each listener flips one option, so after one call spaces and line breaks are on and
            // tab stops are off; spaces and line breaks therefore started off and tab stops on.
            new SpaceToggleListener(frame.fileViewer).actionPerformed(null);
            new ToggleLineBreaksListener(frame.fileViewer).actionPerformed(null);
            new TabStopToggleListener(frame.fileViewer).actionPerformed(null);
            assertTrue(pane.getShowSpaces() && pane.getShowLineBreaks() && !pane.getShowTabStops());
        });    }

    @Test
    public void previewIsSavedExportedAndPrinted() throws Exception {
        onEdt(() -> {
            final File source = new File(tmp.getRoot(), "Saved.java");
            // The saved file must match the pane text exactly.
            frame.saveSource(source);
            assertEquals(pane.getText(), read(source));

            final File html = new File(tmp.getRoot(), "Good.html");
            frame.exportAsHtml(html);
            // The HTML puts the code in a pre block and styles keywords with inline spans.
            assertTrue(read(html).contains("<pre>\n<span style=\"color:#000080;font-weight:bold\">public</span>"));

            final File fo = new File(tmp.getRoot(), "Good.fo");
            frame.exportAsFo(fo);
            // The FO export must hold a root element and styled inline keywords.
            assertTrue(read(fo).contains("<fo:root"));
            assertTrue(read(fo).contains("<fo:inline color=\"#000080\" font-weight=\"bold\">public</fo:inline>"));

            final File ps = new File(tmp.getRoot(), "Good.ps");
            frame.printToFile(ps);
            // The %!PS header marks the printed file as PostScript.
            assertTrue(read(ps).startsWith("%!PS"));

            final File style = new File(tmp.getRoot(), "style.xjs");
            // The project's settings written out still carry the indent size of 2 read earlier.
            frame.writeSettings(style.getPath(), frame.getProject().getJindentSettings());
            assertEquals(2, JindentSettings.createFromFileAndCheckVersion(style.getPath()).getNumber("java.indentSize"));
        });    }

    @Test
    public void previewReadsAndSavesAFileInItsEncoding() throws Exception {
        final File file = tmp.newFile("Umlaut.java");
        // The comment holds non-ASCII letters, stored as UTF-8 bytes.
        final byte[] bytes = "// Grüße, café\nclass Umlaut {}\n".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), bytes);
        onEdt(() -> {
            frame.fileViewer.showFile(file);
            assertTrue(pane.getText(), pane.getText().startsWith("// Grüße, café\n"));
            frame.saveSource(file);
            // Saving gives back the original bytes, so the letters survive decoding and encoding
            // again.
            assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
        });    }

    @Test
    public void viewOptionsChangeTheWindow() throws Exception {
        onEdt(() -> {
            frame.setPreviewFont("Serif");
            assertEquals("Serif", pane.getFont().getFamily());

            // The first toggle moves the preview panel into another window; the second brings it
            // back to the frame.
            frame.doToggleJackedFrame(null);
            assertNotSame(frame, SwingUtilities.getWindowAncestor(frame.getFilePreviewPanel()));
            frame.doToggleJackedFrame(null);
            assertSame(frame, SwingUtilities.getWindowAncestor(frame.getFilePreviewPanel()));

            // A synthetic DESELECTED event is enough to hide the container two levels above the
            // report list panel.
            frame.doToggleSubsidiaryForms(new ItemEvent(new JCheckBoxMenuItem(), ItemEvent.ITEM_STATE_CHANGED, null,
                    ItemEvent.DESELECTED));
            assertFalse(frame.getReportListPanel().getParent().getParent().isVisible());

            // The current look and feel is restored in finally, so later tests run with the one
            // they started with.
            final String lookAndFeel = UIManager.getLookAndFeel().getClass().getName();
            try {
                frame.doNewLookAndFeel(new ActionEvent(this, 0, "javax.swing.plaf.nimbus.NimbusLookAndFeel"));
                assertEquals("javax.swing.plaf.nimbus.NimbusLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
            } finally {
                UIManager.setLookAndFeel(lookAndFeel);
            }
        });    }
}
