package jindent.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for toggle line breaks.
 */
final class ToggleLineBreaksListener implements ActionListener {
    
    /**
     * Source text pane.
     */
    private InstrumentedSourceTextPane pane;
    
    /**
     * Ctor.
     * @param sourceTextPane source text pane
     */
    ToggleLineBreaksListener(final InstrumentedSourceTextPane sourceTextPane) {
        this.pane = sourceTextPane;
    }
    
    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(final ActionEvent event) {
        // Reads the current flag and stores its negation, so each action flips line-break display
        // whatever its previous state.
        final boolean value = !pane.sourceTextPane.getShowLineBreaks();
        pane.sourceTextPane.setShowLineBreaks(value);
    }
}
