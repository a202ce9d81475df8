/*
 * A label in a visible frame is the source of a sequence of CustomizerEvents sent to
 * SourcePreviewDialogListener. After a wait, the test reads whether the listener's dialog ended
 * disposed. Ids 0 and 4 alternate twice, so the first close request is cancelled by the next id-0
 * event and a second close request follows. The test checks that this second request still takes
 * effect once its pause has passed.
 */
package jindent.customizer.swing.preview.listener;

import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

import jindent.customizer.CustomizerData;
import jindent.customizer.event.CustomizerEvent;
import jindent.customizer.xml.CustomizerDataFactory;

/**
 * The preview dialog opens on a highlight in the customizer and closes a pause after the pointer
 * leaves, unless it comes back within the pause.
 */
public class SourcePreviewDialogListenerTest {

    @Test
    public void aCloseAfterACancelledCloseStillClosesTheDialog() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        final CustomizerData data = CustomizerDataFactory.newSwingCustomizerDataInstance();
        final JFrame frame = new JFrame();
        final JLabel label = new JLabel("setting");
        // A one-element array lets the lambda store the listener for the later task, because
        // captured locals must be effectively final.
        final SourcePreviewDialogListener[] listener = new SourcePreviewDialogListener[1];
        SwingUtilities.invokeAndWait(() -> {
            frame.add(label);
            frame.setBounds(100, 100, 300, 200);
            frame.setVisible(true);
            listener[0] = new SourcePreviewDialogListener(data);
            listener[0].eventOccurred(new CustomizerEvent(label, 0, null));
            listener[0].eventOccurred(new CustomizerEvent(label, 4, null));
            listener[0].eventOccurred(new CustomizerEvent(label, 0, null));
            listener[0].eventOccurred(new CustomizerEvent(label, 4, null));
        });
        // The 1500 ms sleep has to outlast the listener's close pause, so the close can only have
        // happened while the test thread waited.
        Thread.sleep(1500);
        final boolean[] disposed = new boolean[1];
        SwingUtilities.invokeAndWait(() -> {
            // The disposed state is read on the event thread before the test's own cleanup
            // disposes the dialog and frame. The assertion then runs on the test thread.
            disposed[0] = listener[0].dialog.isDisposed();
            listener[0].disposeDialog();
            frame.dispose();
        });
        assertTrue(disposed[0]);
    }
}
