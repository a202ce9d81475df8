/*
 * Paints the divider's middle button as a black double arrow pointing across the current split,
 * over the button's background. Nothing is painted while the divider has no split pane.
 */
package jindent.util.swing;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.border.Border;

class FlippableSplitPaneCollapseButton extends JButton {
    private final FlippableSplitPaneDivider divider;

    FlippableSplitPaneCollapseButton(FlippableSplitPaneDivider splitPaneDivider) {
        divider = splitPaneDivider;
    }

    /**
     * Ignores every border, including one the look and feel sets while the button is built, so the
     * button keeps none.
     */
    public void setBorder(Border border) {}

    public void paint(Graphics g) {
        if (divider.splitPane != null) {
            int xPoints[] = new int[3];
            int yPoints[] = new int[3];
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(Color.black);
            // Orientation 0 is JSplitPane.VERTICAL_SPLIT, a top/bottom split, where the arrow
            // points left and right. With a button 6 or more high, dim is 3: triangles
            // (3,0),(0,3),(3,6) and (6,0),(9,3),(6,6), joined by a line at y 3.
            if (divider.orientation == 0) {
                int value = Math.min(getHeight(), 6);
                int dim = value >> 1;
                xPoints[0] = dim;
                yPoints[0] = 0;
                xPoints[1] = 0;
                yPoints[1] = dim;
                xPoints[2] = dim;
                yPoints[2] = dim * 2;
                g.fillPolygon(xPoints, yPoints, 3);
                xPoints[0] = dim * 2;
                yPoints[0] = 0;
                xPoints[1] = dim * 3;
                yPoints[1] = dim;
                xPoints[2] = dim * 2;
                yPoints[2] = dim * 2;
                g.fillPolygon(xPoints, yPoints, 3);
                xPoints[0] = dim;
                yPoints[0] = dim;
                xPoints[1] = dim * 2;
                yPoints[1] = dim;
                g.drawLine(xPoints[0], yPoints[0], xPoints[1], yPoints[1]);
            }
            else {
                // In a left/right split the arrow points up and down; with dim 3 the triangles are
                // (-1,4),(2,0),(6,4) and (0,6),(5,6),(2,9), joined by a line at x 2.
                int value = Math.min(getWidth(), 6);
                int dim = value >> 1;
                xPoints[0] = -1;
                yPoints[0] = dim + 1;
                xPoints[1] = dim - 1;
                yPoints[1] = 0;
                xPoints[2] = dim * 2;
                yPoints[2] = dim + 1;
                g.fillPolygon(xPoints, yPoints, 3);
                xPoints[0] = 0;
                yPoints[0] = dim * 2;
                xPoints[2] = dim - 1;
                yPoints[2] = dim * 3;
                xPoints[1] = dim * 2 - 1;
                yPoints[1] = dim * 2;
                g.fillPolygon(xPoints, yPoints, 3);
                xPoints[0] = dim - 1;
                yPoints[0] = dim;
                xPoints[1] = dim - 1;
                yPoints[1] = dim * 2;
                g.drawLine(xPoints[0], yPoints[0], xPoints[1], yPoints[1]);
            }
        }
    }

    public boolean isArrowEnabled() {
        return false;
    }
}
