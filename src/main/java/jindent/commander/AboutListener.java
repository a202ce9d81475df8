package jindent.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener relay to the commander frame.
 */
final class AboutListener implements ActionListener {
    
    /**
     * frame.
     */
    private CommanderFrame frame;
    
    /**
     * Ctor.
     * @param aFrame commander frame
     */
    AboutListener(final CommanderFrame aFrame) {
        this.frame = aFrame;
    }
    
    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(final ActionEvent event) {
        // Forwards the event unchanged; all About behaviour lives in CommanderFrame.doAbout, not
        // in this listener.
        frame.doAbout(event);
    }
}
