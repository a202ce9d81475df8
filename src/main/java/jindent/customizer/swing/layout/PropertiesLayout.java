package jindent.customizer.swing.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Lays out the rows of a properties page. Each component is added with one of the constraints:
 * <ul>
 * <li>TITLE, BLANKLINE: a row of its own;</li>
 * <li>COLUMN_ALIGNED: starts a new row in the first column, which is as wide as its widest component,
 * so the components that follow it line up; COLUMN_ALIGNED_AND_NEW_ROW also ends the row;</li>
 * <li>FLOW: follows the previous component of the row; FLOW_AND_NEW_ROW also ends the row.</li>
 * </ul>
 */
public class PropertiesLayout implements LayoutManager2 {
  public static final String TITLE = "TITLE";
  public static final String BLANKLINE = "BLANKLINE";
  public static final String COLUMN_ALIGNED = "COLUMN_ALIGNED";
  public static final String COLUMN_ALIGNED_AND_NEW_ROW = "COLUMN_ALIGNED_AND_NEW_ROW";
  public static final String FLOW = "FLOW";
  public static final String FLOW_AND_NEW_ROW = "FLOW_AND_NEW_ROW";

  private int top;
  private int left;
  private int bottom;
  private int hgap;
  private int vgap;
  private Hashtable constraints;

  /**
   * @param top    space above the first row
   * @param left   space left of each row
   * @param bottom space below the last row
   * @param hgap   space between the components of a row
   * @param vgap   space between rows
   */
  public PropertiesLayout(int top, int left, int bottom, int hgap, int vgap) {
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.hgap = hgap;
    this.vgap = vgap;
    this.constraints = new Hashtable();
  }

  public void addLayoutComponent(Component component, Object constraint) {
    this.constraints.put(component, constraint instanceof String ? constraint : FLOW);
  }

  public void addLayoutComponent(String name, Component component) {
    addLayoutComponent(component, name);
  }

  public void removeLayoutComponent(Component component) {
    this.constraints.remove(component);
  }

  public float getLayoutAlignmentX(Container target) {
    return 0f;
  }

  public float getLayoutAlignmentY(Container target) {
    return 0f;
  }

  public void invalidateLayout(Container target) {
  }

  public Dimension maximumLayoutSize(Container target) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public Dimension preferredLayoutSize(Container parent) {
    return layout(parent, false);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return layout(parent, false);
  }

  public void layoutContainer(Container parent) {
    layout(parent, true);
  }

  /**
   * Splits the components into rows: each row is a Vector whose first element is the column aligned
   * component (or null) and whose others flow after it.
   */
  private Vector createRows(Container parent) {
    Vector rows = new Vector();
    Vector row = null;
    int count = parent.getComponentCount();
    for (int i = 0; i < count; i++) {
      Component component = parent.getComponent(i);
      if (!component.isVisible())
        continue;
      String constraint = (String)this.constraints.get(component);
      if (constraint == null)
        constraint = FLOW;
      if (constraint.equals(TITLE) || constraint.equals(BLANKLINE)) {
        row = new Vector();
        row.addElement(null);
        row.addElement(component);
        rows.addElement(row);
        row = null;
      }
      else if (constraint.startsWith(COLUMN_ALIGNED)) {
        row = new Vector();
        row.addElement(component);
        rows.addElement(row);
        if (constraint.equals(COLUMN_ALIGNED_AND_NEW_ROW))
          row = null;
      }
      else {
        if (row == null) {
          row = new Vector();
          row.addElement(null);
          rows.addElement(row);
        }
        row.addElement(component);
        if (constraint.equals(FLOW_AND_NEW_ROW))
          row = null;
      }
    }
    return rows;
  }

  private Dimension layout(Container parent, boolean place) {
    Insets insets = parent.getInsets();
    Vector rows = createRows(parent);
    int columnWidth = 0;
    for (int r = 0; r < rows.size(); r++) {
      Component aligned = (Component)((Vector)rows.elementAt(r)).elementAt(0);
      if (aligned != null)
        columnWidth = Math.max(columnWidth, aligned.getPreferredSize().width);
    }

    int width = 0;
    int y = insets.top + this.top;
    for (int r = 0; r < rows.size(); r++) {
      Vector row = (Vector)rows.elementAt(r);
      int height = 0;
      for (int c = 0; c < row.size(); c++) {
        Component component = (Component)row.elementAt(c);
        if (component != null)
          height = Math.max(height, component.getPreferredSize().height);
      }
      int x = insets.left + this.left;
      Component aligned = (Component)row.elementAt(0);
      if (aligned != null) {
        Dimension size = aligned.getPreferredSize();
        if (place)
          aligned.setBounds(x, y + (height - size.height) / 2, size.width, size.height);
        x += columnWidth + this.hgap;
      }
      for (int c = 1; c < row.size(); c++) {
        Component component = (Component)row.elementAt(c);
        Dimension size = component.getPreferredSize();
        if (place)
          component.setBounds(x, y + (height - size.height) / 2, size.width, size.height);
        x += size.width + this.hgap;
      }
      width = Math.max(width, x - this.hgap);
      y += height;
      if (r < rows.size() - 1)
        y += this.vgap;
    }
    return new Dimension(width + insets.right, y + this.bottom + insets.bottom);
  }
}
