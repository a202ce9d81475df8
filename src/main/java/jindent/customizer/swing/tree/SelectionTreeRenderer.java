/*
 * Renders each tree node as a new opaque JLabel showing the node's name, colored with the default
 * renderer's selection or non-selection text and background colors.
 */
package jindent.customizer.swing.tree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import jindent.customizer.CustomizerTreeNode;

/**
 * Cell renderer for the selection tree.
 */
public class SelectionTreeRenderer extends DefaultTreeCellRenderer {
    private static Color highlightColor;

    static {
        new Color(0xff, 0xff, 0xc8);
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                  boolean leaf, int row, boolean hasFocus) {
        Color bgNonSelectionColor;
        Color bgSelectionColor;
        Color textNonSelectionColor;
        Color textSelectionColor;

        // Every value in the tree must be a CustomizerTreeNode; any other node type throws
        // ClassCastException here.
        CustomizerTreeNode treeNode = (CustomizerTreeNode) value;
        boolean enabled = tree.isEnabled();
        String  title = treeNode.getName();
        // A fresh label is built on each call instead of configuring and returning this renderer,
        // so no icons and no focus border are drawn and the expanded, leaf, row and hasFocus
        // arguments have no effect.
        JLabel  label = new JLabel(title);

        bgNonSelectionColor = getBackgroundNonSelectionColor();
        bgSelectionColor    = getBackgroundSelectionColor();
        textNonSelectionColor = getTextNonSelectionColor();
        textSelectionColor    = getTextSelectionColor();

        label.setEnabled(enabled);
        label.setOpaque(true);

        // Selection colors need both conditions: a selected row in a disabled tree is drawn like
        // an unselected one.
        if (selected && enabled) {
            label.setForeground(textSelectionColor);
            label.setBackground(bgSelectionColor);
        } else {
            label.setForeground(textNonSelectionColor);
            label.setBackground(bgNonSelectionColor);
        }

        return label;
    }

    /**
     * Sizes the renderer to exactly its text width and font height with no icon or gap; this
     * applies to the renderer itself, not to the labels returned above.
     */
    public Dimension getPreferredSize() {
        FontMetrics metrics = getFontMetrics(getFont());
        return new Dimension(metrics.stringWidth(getText()), metrics.getAscent() + metrics.getDescent());
    }

}
