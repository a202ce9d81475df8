/*
 * Fits the source text to the visible width by dividing the viewport width among the columns of
 * the widest line and setting the zoom slider to the font size the pane derives from that.
 */
package jindent.commander;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JViewport;

/**
 * Action listener for fit-to-width.
 */
final class FitToWidthListener implements ActionListener {
    
    /**
     * Source text pane.
     */
    private InstrumentedSourceTextPane pane;
    
    /**
     * Ctor.
     * @param sourceTextPane source text pane.
     */
    FitToWidthListener(final InstrumentedSourceTextPane sourceTextPane) {
        this.pane = sourceTextPane;
    }
    
    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(final ActionEvent e) {
        final JViewport viewport = pane.scrollPane.getViewport();
        final Dimension viewPortDim = viewport.getExtentSize();
        // The extra column keeps the divisor at least one when the max column is 0; e.g. 800 px
        // wide with max column 79 gives 80 columns, 10 px each.
        final int maxColumn = pane.sourceTextPane.getMaxColumn() + 1;
        final float pixelsPerColumn = (float) viewPortDim.getWidth()
                / maxColumn;
        final int fontSize = pane.fontSizeForWidth(pixelsPerColumn);
        pane.zoomSlider.setValue(fontSize);
    }

}
