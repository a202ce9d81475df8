package jindent.commander;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window adapter that exits the commander frame when its window is closing.
 */
final class FrameClosingListener extends WindowAdapter {
    
    /**
     * Commander frame.
     */
    private CommanderFrame frame;
    
    /**
     * Ctor.
     * @param aFrame frame to exit.
     */
    FrameClosingListener(final CommanderFrame aFrame) {
        this.frame = aFrame;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void windowClosing(final WindowEvent e) {
        // Passes null since a window close carries no ActionEvent; doExit has to accept a null
        // event here.
        frame.doExit(null);
    }
}
