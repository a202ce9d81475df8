/*
 * Places the first, second and collapse buttons in that order along the divider, skipping any that
 * is null. Each is BUTTON_SIZE across the divider and twice that along it, centred across and
 * separated by ONE_TOUCH_GAP. It reports zero sizes, so the bounds the split pane's layout gives
 * the divider decide its size.
 */
package jindent.util.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JSplitPane;

/**
 * Places the buttons of a {@link FlippableSplitPaneDivider} one after the other at its start.
 */
class DividerLayout
    implements LayoutManager {
    private final FlippableSplitPaneDivider divider;

    DividerLayout(FlippableSplitPaneDivider divider) {
        this.divider = divider;
    }

    public void layoutContainer(Container c) {
        Component[] buttons = {divider.firstButton, divider.secondButton, divider.collapseButton};
        Insets insets = divider.getInsets();
        int size = FlippableSplitPaneDivider.BUTTON_SIZE;
        int length = size * 2;
        int position = FlippableSplitPaneDivider.ONE_TOUCH_GAP;
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] == null) {
                continue;
            }
            if (divider.orientation == JSplitPane.HORIZONTAL_SPLIT) {
                // Button thickness is cut to the room inside the insets and centred; a divider 10
                // wide with no insets and a size of 6 puts the button at x 2.
                int width = Math.min(size, divider.getWidth() - insets.left - insets.right);
                buttons[i].setBounds(insets.left + (divider.getWidth() - insets.left - insets.right - width) / 2,
                        insets.top + position, width, length);
            }
            else {
                int height = Math.min(size, divider.getHeight() - insets.top - insets.bottom);
                buttons[i].setBounds(insets.left + position,
                        insets.top + (divider.getHeight() - insets.top - insets.bottom - height) / 2, length, height);
            }
            // A null button never reaches this line, so gaps do not pile up; with all three shown
            // they start at 1, then 2, then 3 gaps plus 0, 2 and 4 button sizes.
            position += length + FlippableSplitPaneDivider.ONE_TOUCH_GAP;
        }
    }

    public Dimension minimumLayoutSize(Container c) {
        return new Dimension(0, 0);
    }

    public Dimension preferredLayoutSize(Container c) {
        return new Dimension(0, 0);
    }

    public void addLayoutComponent(String name, Component c) {
    }

    public void removeLayoutComponent(Component c) {
    }
}
