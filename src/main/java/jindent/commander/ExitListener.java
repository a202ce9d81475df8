package jindent.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener relay to the commander frame.
 */
final class ExitListener implements ActionListener {
    
    /**
     * frame.
     */
    private CommanderFrame frame;
    
    /**
     * Ctor.
     * @param aFrame commander frame
     */
    ExitListener(final CommanderFrame aFrame) {
        this.frame = aFrame;
    }
    
    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(final ActionEvent event) {
        // Forwards the event unchanged; exit handling lives in CommanderFrame.doExit, which the
        // window-close path also calls.
        frame.doExit(event);
    }
}
