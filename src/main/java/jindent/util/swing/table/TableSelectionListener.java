/*
 * Keeps a group of components enabled exactly while the table has a selected row, and updates them
 * on every selection change this listener is registered for.
 */
package jindent.util.swing.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Enables the given components only while a row of the table is selected.
 */
public class TableSelectionListener implements ListSelectionListener {
  private JTable table;
  private Component[] components;

  public TableSelectionListener(JTable table, Component[] components) {
    this.table = table;
    this.components = components;
  }

  public void valueChanged(ListSelectionEvent event) {
    // getSelectedRow returns -1 when no row is selected, for example after the selection is
    // cleared, and then every component is disabled.
    boolean selected = this.table.getSelectedRow() != -1;
    for (int i = 0; i < this.components.length; i++)
      this.components[i].setEnabled(selected);
  }
}
