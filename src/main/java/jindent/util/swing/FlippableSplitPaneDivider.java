/*
 * Container drawn between the two sides of a FlippableSplitPane. It listens to the pane for
 * property changes, and a single DividerMouseHandler receives mouse and motion events from both
 * the pane and this divider. When the pane is one-touch expandable it creates two arrow buttons
 * and a collapse button whose actions are given this divider, while flip, moveDividerTo and
 * moveDividerBy pass straight on to the FlippableSplitPaneUI. The pane reference is set only by
 * setSplitPaneUI, so that call has to run before anything reads the orientation.
 */
package jindent.util.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class FlippableSplitPaneDivider
    extends Container
    implements PropertyChangeListener {
    /**
     * Matches the 6-by-6 minimum size given to each one-touch button below.
     */
    protected static final int BUTTON_SIZE = 6;
    protected static final int ONE_TOUCH_GAP = 2;
    protected DividerController controller;
    protected FlippableSplitPaneUI splitPaneUI;
    /**
     * Used as the divider's thickness in getPreferredSize, not as a divider position.
     */
    protected int savedLocation;
    protected Component component;
    protected FlippableSplitPane splitPane;
    protected DividerMouseHandler mouseHandler;
    /**
     * Copied from the pane and refreshed on a property change; 1 is JSplitPane.HORIZONTAL_SPLIT.
     */
    protected int orientation;
    protected JButton firstButton;
    protected JButton secondButton;
    protected JButton collapseButton;
    /**
     * Predefined cursor 11 is E_RESIZE_CURSOR for side-by-side panes, 9 is S_RESIZE_CURSOR for
     * stacked panes, and 0 is DEFAULT_CURSOR for the buttons.
     */
    static final Cursor horizontalResizeCursor = Cursor.getPredefinedCursor(11);
    static final Cursor verticalResizeCursor = Cursor.getPredefinedCursor(9);
    static final Cursor defaultCursor = Cursor.getPredefinedCursor(0);
    private Border border;

    public FlippableSplitPaneDivider(FlippableSplitPaneUI splitPaneUI) {
        savedLocation = 0;
        setLayout(new DividerLayout(this));
        setSplitPaneUI(splitPaneUI);
        // splitPane is assigned only inside setSplitPaneUI, so this line must come after that
        // call.
        orientation = splitPane.getOrientation();
        setCursor(orientation == 1 ? horizontalResizeCursor : verticalResizeCursor);
        setBackground(UIManager.getColor(decode("")));
    }

    public void setSplitPaneUI(FlippableSplitPaneUI splitPaneUI) {
        // Listeners are detached from the previous pane first, so the old pane no longer drives
        // this divider.
        if (splitPane != null) {
            splitPane.removePropertyChangeListener(this);
            if (mouseHandler != null) {
                splitPane.removeMouseListener(mouseHandler);
                splitPane.removeMouseMotionListener(mouseHandler);
                removeMouseListener(mouseHandler);
                removeMouseMotionListener(mouseHandler);
                // Nulling the handler here means a fresh one is created for the new pane below.
                mouseHandler = null;
            }
        }
        this.splitPaneUI = splitPaneUI;
        if (splitPaneUI != null) {
            splitPane = splitPaneUI.getFlippableSplitPane();
            // A UI that returns no pane leaves splitPane null and attaches no listeners.
            if (splitPane != null) {
                if (mouseHandler == null) {
                    mouseHandler = new DividerMouseHandler(this);
                }
                // The same handler is registered on both the pane and the divider, so mouse events
                // from either one reach it.
                splitPane.addMouseListener(mouseHandler);
                splitPane.addMouseMotionListener(mouseHandler);
                addMouseListener(mouseHandler);
                addMouseMotionListener(mouseHandler);
                splitPane.addPropertyChangeListener(this);
                // Buttons are added now only if one-touch is already on; otherwise a later
                // property change can add them.
                if (splitPane.isOneTouchExpandable()) {
                    addOneTouchButtons();
                }
            }
        }
        else {
            // A null UI leaves the divider with no pane, and the old listeners were already
            // removed above.
            splitPane = null;
        }
    }

    public FlippableSplitPaneUI getSplitPaneUI() {
        return splitPaneUI;
    }

    public void setSavedLocation(int savedLocation) {
        this.savedLocation = savedLocation;
    }

    public int getSavedLocation() {
        return savedLocation;
    }

    /**
     * The border is only stored: no property change is fired and nothing is repainted here.
     */
    public void setBorder(Border border) {
        Border oldValue = this.border;
        this.border = border;
    }

    public Border getBorder() {
        return border;
    }

    /**
     * When a border is set, its insets replace the container's own insets.
     */
    public Insets getInsets() {
        Border border = getBorder();
        if (border != null) {
            return border.getBorderInsets(this);
        }
        return super.getInsets();
    }

    public Dimension getPreferredSize() {
        // A horizontal split (1) uses savedLocation as the width with height 1; any other
        // orientation swaps the two.
        if (orientation == 1) {
            return new Dimension(getSavedLocation(), 1);
        }
        else {
            return new Dimension(1, getSavedLocation());
        }
    }

    public Dimension getMinimumSize() {
        // Minimum equals preferred, so a layout that honours minimum sizes cannot shrink the
        // divider below that thickness.
        return getPreferredSize();
    }

    public void propertyChange(PropertyChangeEvent e) {
        // Events from any source other than the current pane are ignored.
        if (e.getSource() == splitPane) {
            if (e.getPropertyName().equals(decode(""))) {
                orientation = splitPane.getOrientation();
                setCursor(orientation == 1 ? horizontalResizeCursor : verticalResizeCursor);
                // invalidate followed by validate lays out the children again at once for the new
                // orientation.
                invalidate();
                validate();
            }
            else if (e.getPropertyName().equals(decode(""))) {
                addOneTouchButtons();
            }
        }
    }

    public void paint(Graphics g) {
        super.paint(g);
        Border border = getBorder();
        if (border != null) {
            Dimension size = getSize();
        }
    }

    protected void addOneTouchButtons() {
        // The null checks make repeated calls harmless, since each button is created only once.
        if (splitPane.isOneTouchExpandable() && firstButton == null && secondButton == null && collapseButton == null) {
            firstButton = createFirstButton();
            if (firstButton != null) {
                // true marks the first arrow and false the second when they share the same action
                // class.
                firstButton.addActionListener(new DividerArrowAction(this, true));
            }
            secondButton = createSecondButton();
            if (secondButton != null) {
                secondButton.addActionListener(new DividerArrowAction(this, false));
            }
            collapseButton = createCollapseButton();
            if (collapseButton != null) {
                collapseButton.addActionListener(new DividerCollapseAction(this, null));
            }
            // Buttons join the container only if all three were created.
            if (firstButton != null && secondButton != null && collapseButton != null) {
                add(firstButton);
                add(secondButton);
                add(collapseButton);
            }
        }
        // Runs even when nothing was added, so every call lays the divider out again.
        invalidate();
        validate();
    }

    protected JButton createFirstButton() {
        JButton firstButton = new FlippableSplitPaneFirstButton(this);
        firstButton.setMinimumSize(new Dimension(6, 6));
        // The default cursor keeps the divider's resize cursor from showing over the button.
        firstButton.setCursor(defaultCursor);
        firstButton.setFocusPainted(false);
        firstButton.setBorderPainted(false);
        // Clicking a button does not take focus away from the panes.
        firstButton.setRequestFocusEnabled(false);
        return firstButton;
    }

    protected JButton createSecondButton() {
        JButton secondButton = new FlippableSplitPaneSecondButton(this);
        secondButton.setMinimumSize(new Dimension(6, 6));
        secondButton.setCursor(defaultCursor);
        secondButton.setFocusPainted(false);
        secondButton.setBorderPainted(false);
        secondButton.setRequestFocusEnabled(false);
        return secondButton;
    }

    protected JButton createCollapseButton() {
        JButton collapseButton = new FlippableSplitPaneCollapseButton(this);
        collapseButton.setMinimumSize(new Dimension(6, 6));
        collapseButton.setCursor(Cursor.getPredefinedCursor(0));
        collapseButton.setFocusPainted(false);
        collapseButton.setBorderPainted(false);
        collapseButton.setRequestFocusEnabled(false);
        return collapseButton;
    }

    /**
     * Each of these three methods passes straight to the FlippableSplitPaneUI set in
     * setSplitPaneUI.
     */
    protected void flip() {
        splitPaneUI.flip();
    }

    protected void moveDividerTo(int location) {
        splitPaneUI.moveDividerTo(location);
    }

    protected void moveDividerBy(int offset) {
        splitPaneUI.moveDividerBy(offset);
    }

    // XOR-decodes an obfuscated string literal with a five-step key
    private static String decode(String str) {
        char[] chars = str.toCharArray();
        int length = chars.length;
        int i = 0;
        do {
            int key;
            // The same five-key cycle chosen by i % 5 as in the other helpers, applied by XOR
            // below.
            switch (i % 5) {
                case 0:
                    key = 33;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 103;
                    break;
                case 3:
                    key = 110;
                    break;
                default:
                    key = 52;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        } while (i < length);
        return new String(chars);
    }

}
