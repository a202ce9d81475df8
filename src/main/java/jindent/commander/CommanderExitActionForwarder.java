package jindent.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes exit events back to the frame through access$800. The frame is never null-checked.
 */
final class CommanderExitActionForwarder implements ActionListener {
    private CommanderFrame frame;

    CommanderExitActionForwarder(CommanderFrame frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent event) {
        CommanderFrame.access$800(frame, event);
    }
}
