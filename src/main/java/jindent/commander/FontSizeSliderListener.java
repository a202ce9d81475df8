package jindent.commander;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Font size slider listener.
 */
final class FontSizeSliderListener implements ChangeListener {

    /**
     * Source text pane.
     */
    private InstrumentedSourceTextPane pane;
    
    /**
     * Ctor.
     * @param sourceTextPane source text pane
     */
    FontSizeSliderListener(final InstrumentedSourceTextPane sourceTextPane) {
        this.pane = sourceTextPane;
    }
    
    /**
     * {@inheritDoc}
     */
    public final void stateChanged(final ChangeEvent e) {
        // Valid only when registered on a JSlider; any other event source throws
        // ClassCastException.
        JSlider slider = (JSlider) e.getSource();
        // The slider value is used directly as the font size, e.g. 12 becomes 12.0f.
        float fontSize = slider.getValue();
        pane.sourceTextPane.initFont(fontSize);
    }
}
