/*
 * Draws every row of the sorter tree with one reused panel: a fixed-width label on the left holds
 * the icon and name, and a check box after it appears only for optional elements.
 * getTreeCellRendererComponent reconfigures the shared label and check box on each call and
 * returns the same panel. A caller therefore cannot keep the returned component between calls.
 * isCheckBoxHit reads the same two width constants, so a mouse handler can tell from an x offset
 * whether a click fell on the drawn check box.
 */
package jindent.customizer.swing.gui.renderer.sorter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

import jindent.settings.sorter.OptionalSorterElement;
import jindent.settings.sorter.SorterElement;
import jindent.settings.sorter.SorterElementToolTipFactory;
import jindent.util.swing.SwingUtils;

/**
 * Draws a sorter element: its icon and name in a column of fixed width and, for an optional element,
 * a check box for its sort flag in the column after it (enabled while its parent sorts).
 */
public class SorterTreeRenderer implements TreeCellRenderer {
  public static final int CELL_HEIGHT = 20;
  public static final ImageIcon FILTER_ELEMENT_ICON = SwingUtils.readImageIcon("16x16/filter.png");
  public static final ImageIcon FILTER_ATTRIBUTE_ICON = SwingUtils.readImageIcon("16x16/filter_attribute.png");

  /**
   * With a 300-pixel name column and a 24-pixel box, isCheckBoxHit is true for x from 300 to 323.
   * x of 324 or more, or any x on a non-optional element, is a miss.
   */
  private static final int NAME_WIDTH = 300;
  private static final int CHECKBOX_WIDTH = 24;

  private JPanel panel;
  private JLabel label;
  private JCheckBox checkBox;

  public SorterTreeRenderer() {
    this.panel = new JPanel(new BorderLayout());
    this.panel.setOpaque(false);
    this.label = new JLabel();
    // These preferred sizes take the constants that isCheckBoxHit reads, so the drawn box and the
    // hit test cover the same pixels.
    this.label.setPreferredSize(new Dimension(NAME_WIDTH, CELL_HEIGHT));
    this.checkBox = new JCheckBox();
    this.checkBox.setOpaque(false);
    this.checkBox.setPreferredSize(new Dimension(CHECKBOX_WIDTH, CELL_HEIGHT));
    this.panel.add(this.label, BorderLayout.WEST);
    this.panel.add(this.checkBox, BorderLayout.CENTER);
  }

  /**
   * Whether x, relative to the element's cell, lies on the check box of an optional element.
   */
  public static boolean isCheckBoxHit(SorterElement element, int x) {
    return element instanceof OptionalSorterElement && x >= NAME_WIDTH && x < NAME_WIDTH + CHECKBOX_WIDTH;
  }

  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                boolean leaf, int row, boolean hasFocus) {
    // Values that are not sorter elements show only their text, with no icon and no check box. A
    // null value shows an empty label.
    if (!(value instanceof SorterElement)) {
      this.label.setText(value == null ? "" : value.toString());
      this.label.setIcon(null);
      this.checkBox.setVisible(false);
      return this.panel;
    }
    SorterElement element = (SorterElement)value;
    boolean optional = element instanceof OptionalSorterElement;
    this.label.setText(element.getName());
    this.label.setIcon(optional ? FILTER_ATTRIBUTE_ICON : FILTER_ELEMENT_ICON);
    // The label is made opaque only while the row is selected, so the selection colour is painted
    // on that row alone. The panel itself stays transparent.
    this.label.setOpaque(selected);
    this.label.setBackground(selected ? javax.swing.UIManager.getColor("Tree.selectionBackground") : null);
    this.label.setEnabled(tree.isEnabled());
    this.checkBox.setVisible(optional);
    if (optional) {
      this.checkBox.setSelected(((OptionalSorterElement)element).isSort());
      // The box still shows the stored sort flag, but it is greyed when the tree is disabled or
      // the parent element does not sort.
      this.checkBox.setEnabled(tree.isEnabled() && element.isParentSortChecked());
    }
    this.panel.setToolTipText(SorterElementToolTipFactory.createToolTipText(element));
    return this.panel;
  }
}
