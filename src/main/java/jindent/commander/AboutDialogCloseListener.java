package jindent.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * AboutDialog listener for closing the dialog.
 */
final class AboutDialogCloseListener implements ActionListener {
    
    /**
     * About dialog which has this close function.
     */
    private AboutDialog dialog;
    
    /**
     * Ctor.
     * @param aDlg about dialog.
     */
    AboutDialogCloseListener(final AboutDialog aDlg) {
        this.dialog = aDlg;
    }

    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(final ActionEvent event) {
        // Disposes rather than hides, releasing the dialog's native window resources.
        dialog.dispose();
    }
}
