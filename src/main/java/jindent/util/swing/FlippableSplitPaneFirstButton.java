/*
 * Paints the divider's first one touch button as a black triangle pointing to the start of the
 * split, over its background. Nothing is painted with no split pane, or with one that cannot flip.
 */
package jindent.util.swing;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.border.Border;

class FlippableSplitPaneFirstButton extends JButton {
    private final FlippableSplitPaneDivider divider;

    FlippableSplitPaneFirstButton(FlippableSplitPaneDivider splitPaneDivider) {
        divider = splitPaneDivider;
    }

    public void setBorder(Border border) {}

    public void paint(Graphics g) {
        if (divider.splitPane != null) {
            if (!divider.splitPane.isFlippable()) {
                return;
            }
            int xPoints[] = new int[3];
            int yPoints[] = new int[3];
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(Color.black);
            // In a top/bottom split (orientation 0) the triangle points up: with a button 6 or
            // more high it is (6,0),(0,6),(12,6), outlined here and filled below.
            if (divider.orientation == 0) {
                int value = Math.min(getHeight(), 6);
                xPoints[0] = value;
                xPoints[1] = 0;
                xPoints[2] = value << 1;
                yPoints[0] = 0;
                yPoints[2] = value;
                yPoints[1] = value;
                g.drawPolygon(xPoints, yPoints, 3);
            }
            else {
                // In a left/right split it points left: (6,0),(0,6),(6,12).
                int value = Math.min(getWidth(), 6);
                xPoints[0] = xPoints[2] = value;
                xPoints[1] = 0;
                yPoints[0] = 0;
                yPoints[1] = value;
                yPoints[2] = value << 1;
            }
            g.fillPolygon(xPoints, yPoints, 3);
        }
    }

    public boolean isArrowEnabled() {
        return false;
    }
}
