/*
 * Paints the divider's second one touch button as a black triangle pointing to the end of the
 * split, over its background. Nothing is painted while the divider has no split pane.
 */
package jindent.util.swing;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.border.Border;

class FlippableSplitPaneSecondButton extends JButton {
    private final FlippableSplitPaneDivider divider;

    FlippableSplitPaneSecondButton(FlippableSplitPaneDivider splitPaneDivider) {
        divider = splitPaneDivider;
    }

    /**
     * Ignores every border, so the button keeps none.
     */
    public void setBorder(Border border) {}

    public void paint(Graphics g) {
        if (divider.splitPane != null) {
            int xPoints[] = new int[3];
            int yPoints[] = new int[3];
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
            if (divider.orientation == 0) {
                // Orientation 0, a top/bottom split, points the triangle down: with a button 6 or
                // more high it is (6,6),(12,0),(0,0).
                int value = Math.min(getHeight(), 6);
                xPoints[0] = value;
                xPoints[1] = value << 1;
                xPoints[2] = 0;
                yPoints[0] = value;
                yPoints[2] = 0;
                yPoints[1] = 0;
            }
            else {
                // A left/right split points it right: (0,0),(6,6),(0,12).
                int value = Math.min(getWidth(), 6);
                xPoints[2] = 0;
                xPoints[0] = 0;
                xPoints[1] = value;
                yPoints[0] = 0;
                yPoints[1] = value;
                yPoints[2] = value << 1;
            }
            g.setColor(Color.black);
            g.fillPolygon(xPoints, yPoints, 3);
        }
    }

    public boolean isArrowEnabled() {
        return false;
    }
}
