/*
 * Serves a table the variables of the UserVariablesSetting held by a GUI object. update stores
 * that object and copies its variables, in iterator order, into an IntHashtable keyed by row
 * index. Column 0 shows a variable's name and every other column its value. Cells report as not
 * editable, but setValueAt writes directly into the stored UserVariable objects.
 */
package jindent.customizer.swing.gui.renderer.uservariables;

import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import jindent.customizer.gui.settings.UserVariablesGUIObject;
import jindent.settings.UserVariablesSetting;
import jindent.settings.uservariables.UserVariable;
import jindent.util.IntHashtable;

/**
 * TableModel implementation for the user variables table.
 */
public class UserVariablesTableModel extends AbstractTableModel {
  private String[] columnNames;
  private UserVariablesGUIObject guiObject;
  /**
   * Keys run 0 to n-1 with no gaps, so size() is the row count and get(row) finds the row's
   * variable.
   */
  private IntHashtable rows;

  public UserVariablesTableModel(
      String[] columnNames,
      UserVariablesGUIObject guiObject) {
    this.columnNames = columnNames;
    // Calling update here means rows is never null once construction ends.
    update(guiObject);
  }

  /**
   * Updates the internal variable data with the contents of the instance of the
   * UserVariablesSetting.
   */
  public void update(UserVariablesGUIObject guiObject) {
    this.guiObject = guiObject;
    rows = new IntHashtable();
    // With no setting attached, rows stays empty and the table shows no rows.
    if (guiObject.containsSetting()) {
      UserVariablesSetting
          userVariablesSetting = (UserVariablesSetting) guiObject.getSetting();
      Iterator variables = userVariablesSetting.variableIterator();
      int i = 0;
      while (variables.hasNext()) {
        UserVariable variable = (UserVariable)variables.next();
        rows.put(i,variable);
        i++;
      }
    }
  }

  /**
   * Loads the contents of the UserVariablesSetting into the internal data.
   */
  private void reload() {
    // Rebuilds rows from the GUI object already held, without replacing it.
    rows = new IntHashtable();
    if (guiObject.containsSetting()) {
      UserVariablesSetting
          userVariablesSetting = (UserVariablesSetting) guiObject.getSetting();
      Iterator variables = userVariablesSetting.variableIterator();
      int i = 0;
      while (variables.hasNext()) {
        UserVariable variable = (UserVariable)variables.next();
        rows.put(i,variable);
        i++;
      }
    }
  }

  public int getColumnCount() {
    return columnNames.length;
  }

  public int getRowCount() {
    return rows.size();
  }

  public String getColumnName(int col) {
    return columnNames[col];
  }

  public Object getValueAt(int row, int col) {
    UserVariable uservariable =
        (UserVariable)rows.get(row);
    // Any column other than 0 shows the value.
    if (col == 0) {
      return uservariable.getName();
    } else {
      return uservariable.getValue();
    }
  }

  public void setValueAt(Object value, int row, int col) {
    // set data in uservariable
    UserVariable uservariable =
        (UserVariable)rows.get(row);
    if (col == 0) {
      // Changes the UserVariable object held in rows, which is the object the setting's iterator
      // returned.
      uservariable.setName((String)value);
    } else {
      uservariable.setValue((String)value);
    }
  }

  public Class getColumnClass(int c) {
    // The column's type is taken from the value in row 0.
    return getValueAt(0, c).getClass();
  }

  public boolean isCellEditable(int row, int col) {
    return false;
  }
}
