/*
 * Serves as both UI delegate and layout manager of a FlippableSplitPane. installUI makes itself
 * the pane's layout, adds a new divider, creates the drag line, listens for property and focus
 * changes and installs key bindings; uninstallUI removes the listeners, divider, bindings, layout
 * and border. layoutContainer places the first side, divider and second side from the pane's
 * divider location, and getDividerLocation reads it back from the divider's bounds. Orientation
 * and divider size are cached in fields that propertyChange refreshes, and flip keeps one saved
 * location per orientation in the pane.
 */
package jindent.util.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.SplitPaneUI;

/**
 * The look of a {@link FlippableSplitPane}: lays out its two sides and its
 * {@link FlippableSplitPaneDivider}, moves the divider by mouse and keyboard, and flips the pane
 * between a left/right and a top/bottom split.
 */
public class FlippableSplitPaneUI
    extends SplitPaneUI
    implements LayoutManager, PropertyChangeListener, FocusListener {
    /** Class of the enclosing split panes the keyboard actions hand the focus to. */
    static Class ancestorClass;
    protected FlippableSplitPane splitPane;
    protected FlippableSplitPaneDivider divider;
    protected int dividerSize;
    /**
     * Cached copy of the pane's orientation, updated in propertyChange; the layout and drag code
     * here reads it.
     */
    private int orientation;
    /**
     * Set by focusGained, cleared by focusLost and read through isActive.
     */
    private boolean active;
    /**
     * -1 outside a drag; only dragDividerTo sets another value, and only without continuous
     * layout.
     */
    private int dragLocation = -1;
    /**
     * Added to the pane by startDragging, only without continuous layout, and removed by
     * finishDraggingTo.
     */
    private Component dragLine;

    public FlippableSplitPaneUI() {
    }

    public void installUI(JComponent c) {
        splitPane = (FlippableSplitPane) c;
        orientation = splitPane.getOrientation();
        dividerSize = splitPane.getDividerSize();
        LookAndFeel.installBorder(splitPane, "SplitPane.border");
        splitPane.setLayout(this);
        divider = new FlippableSplitPaneDivider(this);
        splitPane.add(divider, JSplitPane.DIVIDER);
        dragLine = new FlippableSplitPaneDragLine(this);
        splitPane.addPropertyChangeListener(this);
        splitPane.addFocusListener(this);

        // Uses the look and feel's split pane key bindings when there are any; the action map
        // below holds the actions for the bound names.
        InputMap inputMap = (InputMap) UIManager.get("SplitPane.ancestorInputMap");
        if (inputMap != null) {
            SwingUtilities.replaceUIInputMap(splitPane, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, inputMap);
        }
        ActionMap actionMap = new ActionMap();
        actionMap.put("negativeIncrement", new KeyboardUpLeftAction());
        actionMap.put("positiveIncrement", new KeyboardDownRightAction());
        actionMap.put("selectMin", new KeyboardHomeAction());
        actionMap.put("selectMax", new KeyboardEndAction());
        actionMap.put("startResize", new KeyboardResizeToggleAction());
        actionMap.put("toggleFocus", new ToggleSideFocusAction());
        actionMap.put("focusOutForward", new MoveFocusOutAction(1));
        actionMap.put("focusOutBackward", new MoveFocusOutAction(-1));
        SwingUtilities.replaceUIActionMap(splitPane, actionMap);
    }

    public void uninstallUI(JComponent c) {
        splitPane.removePropertyChangeListener(this);
        splitPane.removeFocusListener(this);
        splitPane.remove(divider);
        divider.setSplitPaneUI(null);
        SwingUtilities.replaceUIInputMap(splitPane, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, null);
        SwingUtilities.replaceUIActionMap(splitPane, null);
        splitPane.setLayout(null);
        LookAndFeel.uninstallBorder(splitPane);
        divider = null;
        splitPane = null;
    }

    public FlippableSplitPane getFlippableSplitPane() {
        return splitPane;
    }

    static int getOrientation(FlippableSplitPaneUI ui) {
        return ui.orientation;
    }

    /** @return true while the split pane has the focus, so the keyboard moves the divider */
    static boolean isActive(FlippableSplitPaneUI ui) {
        return ui.active;
    }

    /**
     * Wraps a missing class in NoClassDefFoundError, which needs no catch, so callers need not
     * handle a checked exception.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /** @return true if dragging moves the divider itself, false if a drag line is shown */
    public boolean isDragging() {
        return splitPane.isContinuousLayout();
    }

    /** @return where the drag line stands, or -1 outside a drag */
    public int getDragLocation() {
        return dragLocation;
    }

    /** @return pixels the divider moves by one arrow key */
    public int getKeyboardStep() {
        return 3;
    }

    /** Turn a left/right split into a top/bottom one and back, each with its own divider location. */
    public void flip() {
        if (!splitPane.isFlippable()) {
            return;
        }
        // A left/right pane with the divider at 200 and a saved vertical location of 150 stores
        // 200 as its horizontal location, turns top/bottom and moves the divider to 150.
        // setOrientation updates the cached field through propertyChange before the location is
        // set.
        int location = getDividerLocation(splitPane);
        int saved;
        if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
            splitPane.setSavedHorizontalLocation(location);
            saved = splitPane.getSavedVerticalLocation();
            splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        }
        else {
            splitPane.setSavedVerticalLocation(location);
            saved = splitPane.getSavedHorizontalLocation();
            splitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        }
        // A negative saved value is passed on as -1, which layoutContainer turns into the resize
        // weight's share of the space.
        if (saved >= 0) {
            splitPane.setDividerLocation(saved);
        }
        else {
            splitPane.setDividerLocation(-1);
        }
    }

    public void moveDividerTo(int location) {
        // Keeps the location between 0 and the maximum: with 292 as the maximum, -5 becomes 0 and
        // 400 becomes 292.
        splitPane.setDividerLocation(Math.max(getMinimumDividerLocation(splitPane),
                Math.min(location, getMaximumDividerLocation(splitPane))));
    }

    public void moveDividerBy(int offset) {
        // Starts from the laid-out location, not the pane's stored one, so a stored -1 does not
        // shift the result.
        moveDividerTo(getDividerLocation(splitPane) + offset);
    }

    void startDragging() {
        // With continuous layout the divider itself follows the mouse, so the drag line is added
        // only otherwise.
        if (!isDragging()) {
            splitPane.add(dragLine, JSplitPane.DIVIDER);
        }
    }

    void dragDividerTo(int location) {
        // Continuous layout moves the real divider now; otherwise only the drag line moves,
        // clamped like moveDividerTo, and the divider waits for finishDraggingTo.
        if (isDragging()) {
            moveDividerTo(location);
            return;
        }
        dragLocation = Math.max(getMinimumDividerLocation(splitPane),
                Math.min(location, getMaximumDividerLocation(splitPane)));
        Insets insets = splitPane.getInsets();
        if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
            // The line has the divider's thickness and stands where the divider would, across the
            // whole inside of the pane.
            dragLine.setBounds(insets.left + dragLocation, insets.top, dividerSize,
                    splitPane.getHeight() - insets.top - insets.bottom);
        }
        else {
            dragLine.setBounds(insets.left, insets.top + dragLocation,
                    splitPane.getWidth() - insets.left - insets.right, dividerSize);
        }
        dragLine.repaint();
    }

    void finishDraggingTo(int location) {
        if (dragLine.getParent() != null) {
            splitPane.remove(dragLine);
        }
        // Clearing the drag location stops the drag line from painting before the divider moves.
        dragLocation = -1;
        moveDividerTo(location);
    }

    // SplitPaneUI

    public void resetToPreferredSizes(JSplitPane jc) {
        jc.setDividerLocation(-1);
    }

    public void setDividerLocation(JSplitPane jc, int location) {
        // The pane itself keeps the new location; this only lays the pane out again, so that
        // layoutContainer reads it.
        jc.revalidate();
        jc.repaint();
    }

    public int getDividerLocation(JSplitPane jc) {
        // Without a divider, before installUI or after uninstallUI, the pane's stored value is
        // returned.
        if (divider == null) {
            return jc.getDividerLocation();
        }
        Insets insets = jc.getInsets();
        // Otherwise the location is where the divider was last laid out, less the inset: a divider
        // at x 110 with left inset 2 gives 108.
        return orientation == JSplitPane.HORIZONTAL_SPLIT ? divider.getX() - insets.left : divider.getY() - insets.top;
    }

    public int getMinimumDividerLocation(JSplitPane jc) {
        return 0;
    }

    public int getMaximumDividerLocation(JSplitPane jc) {
        // Never negative: a pane 300 wide inside its insets with an 8 pixel divider gives 292, and
        // one narrower than the divider gives 0.
        return Math.max(0, length() - dividerSize);
    }

    public void finishedPaintingChildren(JSplitPane jc, Graphics g) {
    }

    // length of the split pane along the orientation, without insets
    private int length() {
        Insets insets = splitPane.getInsets();
        if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
            return splitPane.getWidth() - insets.left - insets.right;
        }
        return splitPane.getHeight() - insets.top - insets.bottom;
    }

    // LayoutManager

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        return layoutSize(splitPane.getLeftComponent() == null ? null : splitPane.getLeftComponent().getPreferredSize(),
                splitPane.getRightComponent() == null ? null : splitPane.getRightComponent().getPreferredSize());
    }

    public Dimension minimumLayoutSize(Container parent) {
        return layoutSize(splitPane.getLeftComponent() == null ? null : splitPane.getLeftComponent().getMinimumSize(),
                splitPane.getRightComponent() == null ? null : splitPane.getRightComponent().getMinimumSize());
    }

    /**
     * A missing side adds nothing. The sides are summed along the orientation with the divider,
     * the larger of them counts across, and the insets come on top; left/right sides of 100x50 and
     * 80x70 with divider 8 and no insets give 188x70.
     */
    private Dimension layoutSize(Dimension first, Dimension second) {
        Insets insets = splitPane.getInsets();
        Dimension result = new Dimension(insets.left + insets.right, insets.top + insets.bottom);
        Dimension[] sides = {first, second};
        int along = dividerSize;
        int across = 0;
        for (int i = 0; i < sides.length; i++) {
            if (sides[i] != null) {
                along += orientation == JSplitPane.HORIZONTAL_SPLIT ? sides[i].width : sides[i].height;
                across = Math.max(across, orientation == JSplitPane.HORIZONTAL_SPLIT ? sides[i].height : sides[i].width);
            }
        }
        if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
            result.width += along;
            result.height += across;
        }
        else {
            result.width += across;
            result.height += along;
        }
        return result;
    }

    public void layoutContainer(Container parent) {
        Insets insets = splitPane.getInsets();
        int width = splitPane.getWidth() - insets.left - insets.right;
        int height = splitPane.getHeight() - insets.top - insets.bottom;
        int max = getMaximumDividerLocation(splitPane);
        int location = splitPane.getDividerLocation();
        // A negative location means none is set: the resize weight takes its share of the maximum,
        // so 0.5 with a maximum of 292 gives 146.
        if (location < 0) {
            location = (int) (max * splitPane.getResizeWeight());
        }
        // A stored location beyond the current maximum, as after the pane shrank, is cut down for
        // this layout only; the pane keeps its value.
        location = Math.max(0, Math.min(location, max));
        Component first = splitPane.getLeftComponent();
        Component second = splitPane.getRightComponent();
        if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
            if (first != null) {
                first.setBounds(insets.left, insets.top, location, height);
            }
            divider.setBounds(insets.left + location, insets.top, dividerSize, height);
            if (second != null) {
                // The second side takes what remains after the first side and the divider; width
                // 300, location 146 and divider 8 leave it 146 wide.
                second.setBounds(insets.left + location + dividerSize, insets.top, width - location - dividerSize, height);
            }
        }
        else {
            if (first != null) {
                first.setBounds(insets.left, insets.top, width, location);
            }
            divider.setBounds(insets.left, insets.top + location, width, dividerSize);
            if (second != null) {
                second.setBounds(insets.left, insets.top + location + dividerSize, width, height - location - dividerSize);
            }
        }
        divider.validate();
    }

    // PropertyChangeListener

    public void propertyChange(PropertyChangeEvent e) {
        // Keeps the cached orientation and divider size in step with the pane, and lays the pane
        // out again when either changes.
        if (JSplitPane.ORIENTATION_PROPERTY.equals(e.getPropertyName())) {
            orientation = splitPane.getOrientation();
            splitPane.revalidate();
        }
        else if (JSplitPane.DIVIDER_SIZE_PROPERTY.equals(e.getPropertyName())) {
            dividerSize = splitPane.getDividerSize();
            splitPane.revalidate();
        }
    }

    // FocusListener

    public void focusGained(FocusEvent e) {
        active = true;
    }

    public void focusLost(FocusEvent e) {
        active = false;
    }
}
