package jindent.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener relay to the commander frame.
 */
final class ExportAsHtmlListener implements ActionListener {
    
    /**
     * frame.
     */
    private CommanderFrame frame;
    
    /**
     * Ctor.
     * @param aFrame commander frame
     */
    ExportAsHtmlListener(final CommanderFrame aFrame) {
        this.frame = aFrame;
    }
    
    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(final ActionEvent event) {
        // Forwards the event unchanged; all HTML export behaviour lives in
        // CommanderFrame.exportAsHtml, not here.
        frame.exportAsHtml(event);
    }
}
