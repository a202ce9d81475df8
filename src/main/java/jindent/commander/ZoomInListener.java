package jindent.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for font size slider.
 */
final class ZoomInListener implements ActionListener {
    
    /**
     * Source text pane.
     */
    private InstrumentedSourceTextPane pane;
    
    /**
     * Ctor.
     * @param sourceTextPane source text pane
     */
    ZoomInListener(final InstrumentedSourceTextPane sourceTextPane) {
        this.pane = sourceTextPane;
    }
    
    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(final ActionEvent event) {
        // Steps the slider up by one; JSlider clamps at its maximum, and the slider's change
        // listeners apply the result.
        pane.zoomSlider.setValue(pane.zoomSlider.getValue() + 1);
    }

}
