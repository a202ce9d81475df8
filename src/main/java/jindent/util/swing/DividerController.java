/*
 * Turns the mouse positions of a single divider drag into divider locations for the UI. The
 * constructor records where along the divider the mouse grabbed it and starts the drag on the UI;
 * continueDrag passes each new location on, and completeDrag hands over the final one.
 */
package jindent.util.swing;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 * Follows one drag of a {@link FlippableSplitPaneDivider} with the mouse.
 */
class DividerController {
    private final FlippableSplitPaneDivider divider;
    private final int offset;

    DividerController(FlippableSplitPaneDivider divider, MouseEvent e) {
        this.divider = divider;
        Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), divider);
        // The grab point along the split, such as 4 for a press 4 pixels into a left/right
        // divider; locationOf subtracts it so the divider does not jump to the mouse.
        offset = divider.orientation == JSplitPane.HORIZONTAL_SPLIT ? p.x : p.y;
        divider.getSplitPaneUI().startDragging();
    }

    void continueDrag(MouseEvent e) {
        divider.getSplitPaneUI().dragDividerTo(locationOf(e));
    }

    void completeDrag(MouseEvent e) {
        divider.getSplitPaneUI().finishDraggingTo(locationOf(e));
    }

    // divider location under the mouse, kept at the point where the drag began
    private int locationOf(MouseEvent e) {
        Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), divider.splitPane);
        if (divider.orientation == JSplitPane.HORIZONTAL_SPLIT) {
            // Mouse at x 104 in the pane, left inset 2 and grab point 4 give location 98.
            return p.x - divider.splitPane.getInsets().left - offset;
        }
        return p.y - divider.splitPane.getInsets().top - offset;
    }
}
