/*
 * Plain value object holding a split pane's orientation and one divider location per orientation,
 * filled by FlippableSplitPane.captureSettings and read back by applySettings. All three values
 * start at 0, and orientation 0 equals JSplitPane.VERTICAL_SPLIT.
 */
package jindent.util.swing;

public class FlippableSplitPaneSettings {
    private static final long serialVersionUID = 3256719602351486302L;
    /**
     * Live location when the orientation is 1, and the saved one otherwise.
     */
    private int horizontalDividerLocation;
    private int verticalDividerLocation;
    private int orientation;

    public FlippableSplitPaneSettings() {
        horizontalDividerLocation = 0;
        verticalDividerLocation = 0;
        orientation = 0;
    }

    public int getHorizontalDividerLocation() {
        return horizontalDividerLocation;
    }

    public void setHorizontalDividerLocation(int horizontalDividerLocation) {
        this.horizontalDividerLocation = horizontalDividerLocation;
    }

    public int getVerticalDividerLocation() {
        return verticalDividerLocation;
    }

    public void setVerticalDividerLocation(int verticalDividerLocation) {
        this.verticalDividerLocation = verticalDividerLocation;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
