package jindent.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes exit events back to the frame through doExit. The frame is never null-checked.
 */
final class CommanderExitActionForwarder implements ActionListener {
    private CommanderFrame frame;

    CommanderExitActionForwarder(CommanderFrame frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent event) {
        frame.doExit(event);
    }
}
