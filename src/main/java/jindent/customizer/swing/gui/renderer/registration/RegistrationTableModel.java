/*
 * Exposes the license records from RegistrationTableData.loadLicenseTable as a read-only Swing
 * table with one row per record. Every column of a row returns the whole record object, so the
 * renderer chooses which field to show. update reloads the records from the license files.
 */
package jindent.customizer.swing.gui.renderer.registration;

import javax.swing.table.AbstractTableModel;

import jindent.JindentException;
import jindent.util.IntHashtable;

public class RegistrationTableModel extends AbstractTableModel
{
	private String[] columnNames;
	private IntHashtable licenseTable;

	public static final String JINDENT_LICENSE_EXTENSION = "jlk";

	public RegistrationTableModel(String[] columnNames) throws JindentException
	{
		super();

		this.columnNames = columnNames;
		update();
	}

	public void update()
	{
		this.licenseTable = RegistrationTableData.loadLicenseTable();
	}

	public int getColumnCount()
	{
		return columnNames.length;
	}

	public int getRowCount()
	{
		return licenseTable.size();
	}

	public String getColumnName(int index)
	{
		return columnNames[index];
	}

	public Object getValueAt(int row, int column)
	{
		return licenseTable.get(row);
	}

	public void setValueAt(Object value, int row, int column)
	{}

	/**
	 * Takes the class from the record in row 0, so every column reports RegistrationTableData;
	 * this needs the table to hold at least one row.
	 */
	public Class getColumnClass(int c)
	{
		return getValueAt(0, c).getClass();
	}

	public boolean isCellEditable(int row, int column)
	{
		return false;
	}

	public static boolean isValidLicenseFilename(String filename)
	{
		// The match ignores case: "Key.JLK" matches, while "key.jlk.bak" does not.
		return filename.toLowerCase().endsWith("." + JINDENT_LICENSE_EXTENSION);
	}
}
