package jindent.util.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * One touch button of a {@link FlippableSplitPaneDivider}: moves the divider to the start (first
 * button) or the end (second button), and back from the other end to where it stood.
 */
class DividerArrowAction
    implements ActionListener {
    private final FlippableSplitPaneDivider divider;
    private final boolean toStart;

    DividerArrowAction(FlippableSplitPaneDivider divider, boolean toStart) {
        this.divider = divider;
        this.toStart = toStart;
    }

    public void actionPerformed(ActionEvent e) {
        FlippableSplitPaneUI ui = divider.getSplitPaneUI();
        int location = ui.getDividerLocation(divider.splitPane);
        int min = ui.getMinimumDividerLocation(divider.splitPane);
        int max = ui.getMaximumDividerLocation(divider.splitPane);
        if (location != min && location != max) {
            divider.setSavedLocation(location);
        }
        if (toStart) {
            divider.moveDividerTo(location == max ? divider.getSavedLocation() : min);
        }
        else {
            divider.moveDividerTo(location == min ? divider.getSavedLocation() : max);
        }
    }
}
