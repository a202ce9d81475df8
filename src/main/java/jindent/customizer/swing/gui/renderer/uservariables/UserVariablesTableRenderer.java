/*
 * Draws each user-variable cell as a new JLabel that holds the cell's string. Its colours follow
 * the table's enabled and selection state. A disabled table draws opaque labels in its normal
 * colours and greys the text. A selected row uses the selection colours, and other rows stay
 * transparent.
 */
package jindent.customizer.swing.gui.renderer.uservariables;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * TableCellRenderer used to show the user variables in the user variables table.
 */
public class UserVariablesTableRenderer extends DefaultTableCellRenderer {

  private static Color backgroundColor;

  static {
    new Color(230,230,230);
  }

  public UserVariablesTableRenderer() {
    super();
  }
 
  public Component getTableCellRendererComponent(
    JTable table,
    Object value,
    boolean isSelected,
    boolean hasFocus,
    int row,
    int column) {
    // The model returns name or value strings, so the cast holds for this table.
    String variableText =
        (String)value;

    JLabel label = new JLabel(variableText);

    if (!table.isEnabled()) {
      label.setOpaque(true);
      label.setForeground(table.getForeground());
      label.setBackground(table.getBackground());
      label.setEnabled(false);
    } else {
      if (isSelected) {
        label.setOpaque(true);
        label.setForeground(table.getSelectionForeground());
        label.setBackground(table.getSelectionBackground());
      } else {
        // A transparent label lets the table's own background show through.
        label.setOpaque(false);
        label.setForeground(table.getForeground());
        label.setBackground(table.getBackground());
      }
    }
    return label;
  }

  public Dimension getPreferredSize() {
    // The size comes from this renderer's own font and text rather than the returned label: text
    // width by ascent plus descent.
    FontMetrics fontMetrics = getFontMetrics(getFont());
    return new Dimension(fontMetrics.stringWidth(getText()),
                         fontMetrics.getAscent()+fontMetrics.getDescent());
  }
}
