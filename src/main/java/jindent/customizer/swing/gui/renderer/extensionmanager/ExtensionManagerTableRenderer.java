/*
 * Draws each extension-manager cell as a new JLabel colored by the table's state. A disabled table
 * gives opaque, greyed labels in normal colors. A selected row gets the selection colors, and any
 * other cell stays transparent so the table background shows. The disabled check runs first, so a
 * disabled table never shows a selection highlight.
 */
package jindent.customizer.swing.gui.renderer.extensionmanager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ExtensionManagerTableRenderer extends DefaultTableCellRenderer
{
   private static Color grayColor = new Color(230, 230, 230);

   public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int col)
   {
      // Both columns are expected to hold Strings; another type fails this cast.
      String valueString = (String)obj;
      JLabel rval = new JLabel(valueString);
      if (!table.isEnabled())
      {
         rval.setOpaque(true);
         rval.setForeground(table.getForeground());
         rval.setBackground(table.getBackground());
         rval.setEnabled(false);
      }
      else if (isSelected)
      {
         rval.setOpaque(true);
         rval.setForeground(table.getSelectionForeground());
         rval.setBackground(table.getSelectionBackground());
      }
      else
      {
         rval.setOpaque(false);
         rval.setForeground(table.getForeground());
         rval.setBackground(table.getBackground());
      }
      return rval;
   }

   /**
    * Preferred size is the text's pixel width by one line's height, with no insets added.
    */
   public Dimension getPreferredSize()
   {
      FontMetrics fm = getFontMetrics(getFont());
      return new Dimension(fm.stringWidth(getText()), fm.getAscent() + fm.getDescent());
   }
}
