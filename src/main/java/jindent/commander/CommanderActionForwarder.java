package jindent.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes menu or button events back to the frame through doFormat, so the handler code lives in
 * CommanderFrame.
 */
final class CommanderActionForwarder implements ActionListener {
    private CommanderFrame frame;

    CommanderActionForwarder(CommanderFrame frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent event) {
        // The frame is fixed at construction and is never null-checked here.
        frame.doFormat(event);
    }
}
