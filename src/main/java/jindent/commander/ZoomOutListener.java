package jindent.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for font size slider.
 */
final class ZoomOutListener implements ActionListener {
    
    /**
     * Source text pane.
     */
    private InstrumentedSourceTextPane pane;
    
    /**
     * Ctor.
     * @param sourceTextPane source text pane
     */
    ZoomOutListener(final InstrumentedSourceTextPane sourceTextPane) {
        this.pane = sourceTextPane;
    }
    
    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(final ActionEvent event) {
        final int val = pane.zoomSlider.getValue();
        // Steps the slider down by one; JSlider clamps at its minimum, and any font change comes
        // from the slider's change listeners.
        pane.zoomSlider.setValue(pane.zoomSlider.getValue() - 1);
    }

}
