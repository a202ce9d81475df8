package jindent.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes preview events back to the frame through doPreview. The frame is never null-checked.
 */
final class CommanderPreviewActionForwarder implements ActionListener {
    private CommanderFrame frame;

    CommanderPreviewActionForwarder(CommanderFrame frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent event) {
        frame.doPreview(event);
    }
}
