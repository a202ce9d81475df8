/*
 * Draws regex-package cells: Boolean values become check boxes and all other values become labels,
 * each built fresh for each call. Colors follow the table's state in a fixed order: a disabled
 * table first, then selection, then the normal transparent look. The extension-manager renderer
 * uses the same coloring scheme.
 */
package jindent.customizer.swing.gui.renderer.packagelistofregex;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jindent.customizer.CustomizerData;
import jindent.customizer.gui.settings.SettingGUIObject;

public class PackageListOfRegExTableRenderer extends DefaultTableCellRenderer
{
   private SettingGUIObject settingObject;
   private CustomizerData customizerData;

   public PackageListOfRegExTableRenderer(SettingGUIObject settingObject, CustomizerData customizerData)
   {
   }

   /**
    * A null icon in the JCheckBox constructor leaves the look-and-feel's default check mark in
    * place, and the box has no text.
    */
   public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int col)
   {
      // Boolean values are shown as check boxes, all others as labels
      JComponent rval;
      if (obj instanceof Boolean)
      {
         Boolean enabled = (Boolean)obj;
         rval = new JCheckBox((Icon)null, enabled.booleanValue());
      }
      else
      {
         // Every non-Boolean value is expected to be a String; a null value is not a Boolean and
         // reaches the label as null.
         String valueString = (String)obj;
         rval = new JLabel(valueString);
      }
      // Checking the disabled state before selection means a disabled table never shows selected
      // rows highlighted.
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
    * Width is the text's pixel width and height one line's ascent plus descent, with no insets
    * added.
    */
   public Dimension getPreferredSize()
   {
      FontMetrics fm = getFontMetrics(getFont());
      return new Dimension(fm.stringWidth(getText()), fm.getAscent() + fm.getDescent());
   }

}
