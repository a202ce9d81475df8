/*
 * Table model listing the regular-expression package entries held by a
 * PackageListOfRegExGUIObject. update copies the entries into an IntHashtable keyed by 0-based row
 * index in iteration order, and all reads use that snapshot until the next update. Column 0 is the
 * enabled flag, column 1 the package name and every other column the regular expression.
 * setValueAt writes into the same RegExPackage objects the setting holds.
 */
package jindent.customizer.swing.gui.renderer.packagelistofregex;

import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import jindent.customizer.gui.settings.PackageListOfRegExGUIObject;
import jindent.settings.PackageListOfRegExSetting;
import jindent.settings.RegExPackage;
import jindent.util.IntHashtable;

public class PackageListOfRegExTableModel extends AbstractTableModel
{
   private String[] columnNames;
   private PackageListOfRegExGUIObject guiObject;
   /**
    * Row index to RegExPackage, with contiguous keys from 0, so size is the row count.
    */
   private IntHashtable packages;

   public PackageListOfRegExTableModel(String[] columnNames, PackageListOfRegExGUIObject guiObject)
   {
      this.columnNames = columnNames;
      update(guiObject);
   }

   /**
    * Replaces the stored object and rebuilds the snapshot. When the object holds no setting the
    * table stays empty; four packages would become rows 0 to 3.
    */
   public void update(PackageListOfRegExGUIObject guiObject)
   {
      this.guiObject = guiObject;

      // Build the package hashtable for fast access
      packages = new IntHashtable();

      // Check if there is a setting for this object
      if (guiObject.containsSetting())
      {
         PackageListOfRegExSetting packageListOfRegExSetting = (PackageListOfRegExSetting)guiObject.getSetting();
         Iterator it = packageListOfRegExSetting.packageIterator();
         int i = 0;
         while (it.hasNext())
         {
            RegExPackage rep = (RegExPackage)it.next();
            packages.put(i, rep);
            i++;
         }
      }
   }

   /**
    * Rebuilds the snapshot from the object already stored, without replacing it.
    */
   private void reloadPackages()
   {
      // Build the package hashtable for fast access
      packages = new IntHashtable();

      // Check if there is a setting for this object
      if (guiObject.containsSetting())
      {
         PackageListOfRegExSetting packageListOfRegExSetting = (PackageListOfRegExSetting)guiObject.getSetting();
         Iterator it = packageListOfRegExSetting.packageIterator();
         int i = 0;
         while (it.hasNext())
         {
            RegExPackage rep = (RegExPackage)it.next();
            packages.put(i, rep);
            i++;
         }
      }
   }

   public int getColumnCount()
   {
      return columnNames.length;
   }


   public int getRowCount()
   {
      return packages.size();
   }

   public String getColumnName(int col)
   {
      return columnNames[col];
   }

   /**
    * Gives the whole RegExPackage of a row instead of one cell's field.
    */
   public Object getRowAt(int row)
   {
      return packages.get(row);
   }

   public Object getValueAt(int row, int col)
   {
      RegExPackage repPackage = (RegExPackage)packages.get(row);
      // Column 0 holds a Boolean, which getColumnClass reports and the renderer shows as a check
      // box.
      if (col == 0) return repPackage.getEnabled();
      else if (col == 1) return repPackage.getName();
      else return repPackage.getRegularExpression();
   }

   public void setValueAt(Object aValue, int row, int col)
   {
      RegExPackage repPackage = (RegExPackage)packages.get(row);
      // Values must match the column: a Boolean for column 0 and Strings elsewhere, or the cast
      // fails. The shared object is changed directly, and no table event is fired.
      if (col == 0) repPackage.setEnabled((Boolean)aValue);
      else if (col == 1) repPackage.setName((String)aValue);
      else repPackage.setRegularExpression((String)aValue);
   }

   /**
    * The type is sampled from row 0, so at least one row with a non-null value is required.
    */
   public Class getColumnClass(int col)
   {
      return getValueAt(0, col).getClass();
   }

   public boolean isCellEditable(int row, int col)
   {
      return false;
   }

}
