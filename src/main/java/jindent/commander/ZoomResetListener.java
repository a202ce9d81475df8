package jindent.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for font size slider.
 */
final class ZoomResetListener implements ActionListener {
    
    /**
     * Source text pane.
     */
    private InstrumentedSourceTextPane pane;
    
    /**
     * Ctor.
     * @param sourceTextPane source text pane
     */
    ZoomResetListener(final InstrumentedSourceTextPane sourceTextPane) {
        this.pane = sourceTextPane;
    }
    
    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(final ActionEvent event) {
        // Only moves the slider; the font follows from its change listeners, and no event fires if
        // it already reads 12.
        pane.zoomSlider.setValue(12);
    }

}
