package jindent.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener relay to the commander frame.
 */
final class ExportAsFoListener implements ActionListener {
    
    /**
     * frame.
     */
    private CommanderFrame frame;
    
    /**
     * Ctor.
     * @param aFrame commander frame
     */
    ExportAsFoListener(final CommanderFrame aFrame) {
        this.frame = aFrame;
    }
    
    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(final ActionEvent event) {
        // Forwards the event unchanged; all FO export behaviour lives in
        // CommanderFrame.exportAsFo, not here.
        frame.exportAsFo(event);
    }
}
