/*
 * Table model listing the extension-to-formatter assignments held by an ExtensionManagerGUIObject.
 * update copies the setting's assignments into an IntHashtable keyed by 0-based row index in
 * iteration order, and all reads go through that snapshot. Later changes to the setting's list
 * show up only after update runs again. Column 0 holds the extension and every other column the
 * formatter name; setValueAt writes into the same ExtensionAssignment objects the setting holds.
 */
package jindent.customizer.swing.gui.renderer.extensionmanager;

import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import jindent.customizer.gui.settings.ExtensionManagerGUIObject;
import jindent.settings.ExtensionManagerSetting;
import jindent.settings.extensionmanager.ExtensionAssignment;
import jindent.util.IntHashtable;

public class ExtensionManagerTableModel extends AbstractTableModel
{

   private String[] columnNames;
   private ExtensionManagerGUIObject guiObject;

   /**
    * Row index to ExtensionAssignment; keys run 0..n-1 with no gaps, so the table's size equals
    * the row count.
    */
   private IntHashtable assignments;

   public ExtensionManagerTableModel(String[] columnNames, ExtensionManagerGUIObject guiObject)
   {
      this.columnNames = columnNames;
      update(guiObject);
   }

   /**
    * Replaces the stored object and rebuilds the snapshot. When the object holds no setting the
    * table stays empty; for example, three assignments become keys 0, 1 and 2, and getRowCount
    * returns 3.
    */
   public void update(ExtensionManagerGUIObject guiObject)
   {
      this.guiObject = guiObject;

      // Build the assignment hashtable for fast access
      assignments = new IntHashtable();

      // Check if there is a setting for this object
      if (guiObject.containsSetting())
      {
         ExtensionManagerSetting extensionManagerSetting = (ExtensionManagerSetting)guiObject.getSetting();
         Iterator it = extensionManagerSetting.assignmentIterator();
         int i = 0;
         while (it.hasNext())
         {
            ExtensionAssignment extensionAssignment = (ExtensionAssignment)it.next();
            assignments.put(i, extensionAssignment);
            i++;
         }
      }
   }

   /**
    * Rebuilds the snapshot from the object already stored, without replacing it.
    */
   private void reloadAssignments()
   {
      // Build the assignment hashtable for fast access
      assignments = new IntHashtable();

      // Check if there is a setting for this object
      if (guiObject.containsSetting())
      {
         ExtensionManagerSetting extensionManagerSetting = (ExtensionManagerSetting)guiObject.getSetting();
         Iterator it = extensionManagerSetting.assignmentIterator();
         int i = 0;
         while (it.hasNext())
         {
            ExtensionAssignment extensionAssignment = (ExtensionAssignment)it.next();
            assignments.put(i, extensionAssignment);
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
      return assignments.size();
   }

   public String getColumnName(int col)
   {
      return columnNames[col];
   }

   /**
    * Column 0 returns the extension; every other column index returns the formatter name.
    */
   public Object getValueAt(int row, int col)
   {
      ExtensionAssignment assignment = (ExtensionAssignment)assignments.get(row);
      if (col == 0) return assignment.getExtension();
      else       return assignment.getFormatterName();
   }

   /**
    * Changes the shared assignment object, so the setting sees the new value without an update
    * call. No table-change event is fired, so the view repaints only when something else triggers
    * it. The value must be a String.
    */
   public void setValueAt(Object aValue, int row, int col)
   {
      ExtensionAssignment assignment = (ExtensionAssignment)assignments.get(row);
      if (col == 0) assignment.setExtension((String)aValue);
      else assignment.setFormatterName((String)aValue);
   }

   /**
    * The type is taken from row 0, so this needs at least one row and a non-null value in that
    * row.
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
