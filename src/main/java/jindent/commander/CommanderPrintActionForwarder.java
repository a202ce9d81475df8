package jindent.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes print events back to the frame through doPrint. The frame is never null-checked.
 */
final class CommanderPrintActionForwarder implements ActionListener {
    private CommanderFrame frame;

    CommanderPrintActionForwarder(CommanderFrame frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent event) {
        frame.doPrint(event);
    }
}
