/*
 * JSplitPane using a FlippableSplitPaneUI that keeps one divider location for each orientation, so
 * switching between horizontal and vertical splitting does not lose the other position.
 * captureSettings packs the orientation and both locations into a FlippableSplitPaneSettings,
 * taking the live divider location for the current orientation and the saved value for the other;
 * applySettings writes both saved values back, then restores the orientation and the matching live
 * location.
 */
package jindent.util.swing;

import javax.swing.JSplitPane;

public class FlippableSplitPane
    extends JSplitPane {
    private int savedHorizontalLocation;
    private int savedVerticalLocation;
    private boolean flippable;
    private FlippableSplitPaneSettings savedSettings;

    public FlippableSplitPane() {
        // -1 marks a location that has never been saved.
        savedHorizontalLocation = -1;
        savedVerticalLocation = -1;
        flippable = true;
        setUI(new FlippableSplitPaneUI());
        setResizeWeight(0.5D);
        setDividerSize(10);
        setOneTouchExpandable(true);
        setContinuousLayout(true);
    }

    public int getSavedHorizontalLocation() {
        return savedHorizontalLocation;
    }

    public void setSavedHorizontalLocation(int savedHorizontalLocation) {
        this.savedHorizontalLocation = savedHorizontalLocation;
    }

    public int getSavedVerticalLocation() {
        return savedVerticalLocation;
    }

    public void setSavedVerticalLocation(int savedVerticalLocation) {
        this.savedVerticalLocation = savedVerticalLocation;
    }

    public boolean isFlippable() {
        return flippable;
    }

    public FlippableSplitPaneSettings captureSettings() {
        FlippableSplitPaneSettings settings = new FlippableSplitPaneSettings();
        settings.setOrientation(getOrientation());
        // Orientation 0 is JSplitPane.VERTICAL_SPLIT, so the live location fills the vertical slot
        // and the horizontal slot comes from the saved field; orientation 1 is the mirror case.
        if (getOrientation() == 0) {
            settings.setVerticalDividerLocation(getDividerLocation());
            settings.setHorizontalDividerLocation(getSavedHorizontalLocation());
        }
        else {
            settings.setHorizontalDividerLocation(getDividerLocation());
            settings.setVerticalDividerLocation(getSavedVerticalLocation());
        }
        return settings;
    }

    public void applySettings(FlippableSplitPaneSettings settings) {
        // Both saved fields are refreshed first, so the location of the orientation that is not
        // active stays stored in its saved field.
        setSavedHorizontalLocation(settings.getHorizontalDividerLocation());
        setSavedVerticalLocation(settings.getVerticalDividerLocation());
        setOrientation(settings.getOrientation());
        // The live location is chosen by the stored orientation, using the vertical value for 0
        // and the horizontal value otherwise.
        if (settings.getOrientation() == 0) {
            setDividerLocation(settings.getVerticalDividerLocation());
        }
        else {
            setDividerLocation(settings.getHorizontalDividerLocation());
        }
    }

    public void setDividerLocation(int location) {
        super.setDividerLocation(location);
    }

    public void setDividerLocation(double proportionalLocation) {
        // JSplitPane rejects proportions outside 0 to 1 with an IllegalArgumentException; clamping
        // instead turns 1.3 into 1.0 and -0.2 into 0.0.
        if (proportionalLocation > 1.0D) {
            proportionalLocation = 1.0D;
        }
        else if (proportionalLocation < 0.0D) {
            proportionalLocation = 0.0D;
        }
        super.setDividerLocation(proportionalLocation);
    }
}
