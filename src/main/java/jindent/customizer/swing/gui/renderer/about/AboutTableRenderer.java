/*
 * Draws the about table so that the name column reads like a tree: row 0 is a bold header and each
 * later row gets a branch icon in column 0. The last row gets the closing-branch icon instead.
 * Every cell is a fresh JLabel, left-aligned in column 0 and centered elsewhere, colored from the
 * table.
 */
package jindent.customizer.swing.gui.renderer.about;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jindent.util.swing.SwingUtils;

public class AboutTableRenderer extends DefaultTableCellRenderer
{
   private static Color grayColor = new Color(230, 230, 230);

   public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int col)
   {
      JLabel rval;
      // Cell values are expected to be Strings; any other type fails this cast with a
      // ClassCastException.
      String valueString = (String)obj;
      if (col > 0) rval = new JLabel(valueString, JLabel.CENTER);
      else rval = new JLabel(valueString, JLabel.LEFT);

      // Top node is bold
      if (row == 0)
      {
         rval.setFont(rval.getFont().deriveFont(Font.BOLD));
      }
      // Row nodes have an icon
      else if (col == 0)
      {
         // Example: with 4 rows, rows 1 and 2 get TreeNode.gif and row 3, the last, gets
         // TreeLastNode.gif.
         if (row < (table.getRowCount() - 1))
         {
            rval.setIcon(SwingUtils.readImageIcon("16x16/TreeNode.gif"));
         } else
         {
            rval.setIcon(SwingUtils.readImageIcon("16x16/TreeLastNode.gif"));
         }
      }
      copyTableColors(rval, table);
      return rval;
   }

   /**
    * The label is made transparent and given only the table's normal colors, so selection and
    * focus never change how a cell looks.
    */
   private static void copyTableColors(JComponent rval, JTable table)
   {
      // Copy the colors from the table
      rval.setOpaque(false);
      rval.setForeground(table.getForeground());
      rval.setBackground(table.getBackground());
   }

   /**
    * Preferred size is the pixel width of the text and a single line's height (ascent plus
    * descent), with no room added for insets or an icon.
    */
   public Dimension getPreferredSize()
   {
      FontMetrics fm = getFontMetrics(getFont());
      return new Dimension(fm.stringWidth(getText()), fm.getAscent() + fm.getDescent());
   }
}
