/*
 * Read-only table model over a fixed array of AboutInfo entries, with one row per entry and column
 * headers supplied by the caller. Column 0 shows the name, column 1 the version and every higher
 * column the release date. getColumnClass asks row 0 for its value so the table can pick a
 * renderer by the real value type.
 */
package jindent.customizer.swing.gui.renderer.about;

import javax.swing.table.AbstractTableModel;

import jindent.AboutInfo;
import jindent.debugger.DebugUtils;

public class AboutTableModel extends AbstractTableModel
{
   private String[] columnNames;
   private AboutInfo[] aboutInfos;

   public AboutTableModel(String[] columnNames, AboutInfo[] aboutInfos)
   {
      this.columnNames = columnNames;
      this.aboutInfos = aboutInfos;
   }

   public int getColumnCount()
   {
      return columnNames.length;
   }


   public int getRowCount()
   {
      return aboutInfos.length;
   }

   public String getColumnName(int col)
   {
      return columnNames[col];
   }

   /**
    * An exception from any AboutInfo getter is printed through DebugUtils and the cell becomes
    * null, so one bad entry does not stop the table from painting.
    */
   public Object getValueAt(int row, int col)
   {
      AboutInfo aboutInfo = aboutInfos[row];
      try
      {
         if (col == 0) return aboutInfo.getName();
         else if (col == 1) return aboutInfo.getVersion();
         else return aboutInfo.getReleaseDate();
      } catch (Exception ex)
      {
         DebugUtils.printStackTrace(ex);
         return null;
      }
   }

   public Class getColumnClass(int col)
   {
      // With no rows there is no value to sample, so the generic Object type is reported; a null
      // value in row 0 falls back to Object the same way.
      if (aboutInfos.length == 0) return Object.class;
      Object value = getValueAt(0, col);
      return value == null ? Object.class : value.getClass();
   }

   public boolean isCellEditable(int row, int col)
   {
      return false;
   }

}
