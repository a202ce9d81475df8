package jindent.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener relay to the commander frame.
 */
final class CloseProjectListener implements ActionListener {
    
    /**
     * frame.
     */
    private CommanderFrame frame;
    
    /**
     * Ctor.
     * @param aFrame commander frame
     */
    CloseProjectListener(final CommanderFrame aFrame) {
        this.frame = aFrame;
    }
    
    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(final ActionEvent event) {
        // Forwards the event unchanged; all Close Project behaviour lives in
        // CommanderFrame.doCloseProject, not here.
        frame.doCloseProject(event);
    }
}
