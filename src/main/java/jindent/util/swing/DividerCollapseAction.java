package jindent.util.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Middle button of a {@link FlippableSplitPaneDivider} (its double arrow shows the other split):
 * flips the split pane, then moves the divider to the given location, if one is given.
 */
class DividerCollapseAction
    implements ActionListener {
    private final FlippableSplitPaneDivider divider;
    private final Integer location;

    DividerCollapseAction(FlippableSplitPaneDivider divider, Integer location) {
        this.divider = divider;
        this.location = location;
    }

    public void actionPerformed(ActionEvent e) {
        divider.flip();
        if (location != null) {
            divider.moveDividerTo(location.intValue());
        }
    }
}
