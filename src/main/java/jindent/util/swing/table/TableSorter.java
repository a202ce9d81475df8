/*
 * Wraps another table model and shows its rows through an index array, so views see them sorted
 * while the wrapped model keeps its own order. sort rebuilds that array, and sortByColumn and the
 * header mouse listener choose the column and direction. tableChanged keeps the array in step with
 * the wrapped model and passes each change on to the views. Every row-based accessor maps the view
 * row to a model row first, while column calls pass straight through.
 */
package jindent.util.swing.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A table model showing the rows of another model sorted by a column; a click on a column header
 * sorts by that column, a second click reverses the order. Cells are read and written through the
 * sorted row order.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener {
  private TableModel model;
  /**
   * rows[i] is the model row shown at view row i, and each sort makes its length match the model's
   * row count.
   */
  private Integer[] rows;
  private int sortColumn;
  private boolean ascending;

  public TableSorter(TableModel model) {
    this.model = model;
    // A column of -1 means unsorted, so the first sort keeps the model order.
    this.sortColumn = -1;
    this.ascending = true;
    model.addTableModelListener(this);
    sort();
  }

  private void sort() {
    int count = this.model.getRowCount();
    this.rows = new Integer[count];
    for (int i = 0; i < count; i++)
      this.rows[i] = new Integer(i);
    // An out-of-range column, such as -1 or one that vanished after a structure change, keeps the
    // identity order.
    if (this.sortColumn < 0 || this.sortColumn >= this.model.getColumnCount())
      return;
    // Arrays.sort on objects is stable, so rows with equal text keep their model order.
    Arrays.sort(this.rows, new Comparator() {
      public int compare(Object first, Object second) {
        Object a = model.getValueAt(((Integer)first).intValue(), sortColumn);
        Object b = model.getValueAt(((Integer)second).intValue(), sortColumn);
        String sa = a == null ? "" : a.toString();
        String sb = b == null ? "" : b.toString();
        // Compares the text case-insensitively and treats null as the empty string: b, null, A
        // sort ascending as null, A, b, and descending as b, A, null.
        int result = sa.compareToIgnoreCase(sb);
        return ascending ? result : -result;
      }
    });
  }

  public void sortByColumn(int column, boolean ascending) {
    this.sortColumn = column;
    this.ascending = ascending;
    sort();
    fireTableDataChanged();
  }

  public void addMouseListenerToHeaderInTable(final JTable table) {
    table.getTableHeader().addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent event) {
        int viewColumn = table.getColumnModel().getColumnIndexAtX(event.getX());
        if (viewColumn < 0)
          return;
        int column = table.convertColumnIndexToModel(viewColumn);
        // A click on the current sort column flips the direction, and any other column starts
        // ascending. The view index is converted because the user may have dragged the columns
        // into a new order.
        sortByColumn(column, column == sortColumn ? !ascending : true);
      }
    });
  }

  private int modelRow(int row) {
    // Re-sorts when the wrapped model's row count changed without an event reaching this listener,
    // so the index array never points past the model's rows.
    if (this.rows.length != this.model.getRowCount())
      sort();
    return this.rows[row].intValue();
  }

  public void tableChanged(TableModelEvent event) {
    sort();
    // HEADER_ROW marks a structure change, for which views rebuild their columns rather than just
    // repainting cells.
    if (event.getFirstRow() == TableModelEvent.HEADER_ROW)
      fireTableStructureChanged();
    else
      fireTableDataChanged();
  }

  public int getRowCount() {
    return this.model.getRowCount();
  }

  public int getColumnCount() {
    return this.model.getColumnCount();
  }

  public String getColumnName(int column) {
    return this.model.getColumnName(column);
  }

  public Class getColumnClass(int column) {
    return this.model.getColumnClass(column);
  }

  public boolean isCellEditable(int row, int column) {
    return this.model.isCellEditable(modelRow(row), column);
  }

  public Object getValueAt(int row, int column) {
    return this.model.getValueAt(modelRow(row), column);
  }

  public void setValueAt(Object value, int row, int column) {
    this.model.setValueAt(value, modelRow(row), column);
  }
}
