/*
 * Calls the frame's onFrameClosed once the window has been closed, which AWT reports after
 * disposal rather than on a close request.
 */
package jindent.commander;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class FrameCloseListener extends WindowAdapter {
    private CommanderFrame frame;

    private FrameCloseListener(CommanderFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void windowClosed(WindowEvent event) {
        this.frame.onFrameClosed();
    }

    FrameCloseListener(CommanderFrame frame, byte ignored) {
        this(frame);
    }
}
