/*
 * Renders a registration table cell by casting the cell value to RegistrationTableData and showing
 * one of its fields in a new JLabel. Column 0 shows the license name, column 1 the raw login
 * string and column 2 the formatter label; any other column shows a placeholder. Colors follow the
 * table's disabled, selected or normal state.
 */
package jindent.customizer.swing.gui.renderer.registration;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class RegistrationTableRenderer extends DefaultTableCellRenderer
{
	private static final Color lightGray = new Color(230, 230, 230);

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		final RegistrationTableData data = (RegistrationTableData)value;

		String display;
		switch (column)
		{
			case 0 :
				display = data.getLicenseName();
				break;
			case 1 :
				display = data.getLoginInfos();
				break;
			case 2 :
				display = data.getFormatterString();
				break;
			default :
				display = "*not set*";
				break;
		}

		JLabel label = new JLabel(display);
		// A disabled table takes precedence over selection, so a selected row in a disabled table
		// is drawn greyed with normal colors.
		if (!table.isEnabled())
		{
			label.setOpaque(true);
			label.setForeground(table.getForeground());
			label.setBackground(table.getBackground());
			label.setEnabled(false);

		}
		else if (isSelected)
		{
			label.setOpaque(true);
			label.setForeground(table.getSelectionForeground());
			label.setBackground(table.getSelectionBackground());
		}
		else
		{
			// Left transparent so the table's own background shows through unselected rows.
			label.setOpaque(false);
			label.setForeground(table.getForeground());
			label.setBackground(table.getBackground());
		}

		return label;
	}

	/**
	 * Measures this renderer's own text and font, not those of the returned label: width is the
	 * text width and height is ascent plus descent.
	 */
	public Dimension getPreferredSize()
	{
		final FontMetrics metrics = getFontMetrics(getFont());

		return new Dimension(metrics.stringWidth(getText()), metrics.getAscent() + metrics.getDescent());
	}
}
