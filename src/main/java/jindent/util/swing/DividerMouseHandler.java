/*
 * Turns mouse events into one drag at a time through the divider's controller field: a press
 * creates the controller, drags feed it, and the release finishes the drag and clears the field so
 * the next press can start anew.
 */
package jindent.util.swing;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

/**
 * Drags a {@link FlippableSplitPaneDivider} with the mouse.
 */
class DividerMouseHandler
    extends MouseInputAdapter {
    private final FlippableSplitPaneDivider divider;

    DividerMouseHandler(FlippableSplitPaneDivider divider) {
        this.divider = divider;
    }

    public void mousePressed(MouseEvent e) {
        // Only a press on the divider itself in an enabled pane starts a drag; a press while one
        // runs is ignored.
        if (e.getSource() == divider && divider.splitPane.isEnabled() && divider.controller == null) {
            divider.controller = new DividerController(divider, e);
        }
    }

    public void mouseDragged(MouseEvent e) {
        if (divider.controller != null) {
            divider.controller.continueDrag(e);
        }
    }

    public void mouseReleased(MouseEvent e) {
        if (divider.controller != null) {
            divider.controller.completeDrag(e);
            divider.controller = null;
        }
    }
}
