/*
 * Declares the editor operations a plugin uses: showing a report, reading and setting the caret by
 * line and column or by offset, and reading and setting a selection.
 */
package jindent.plugin.editor;

import jindent.plugin.report.Report;

public interface PluginEditor {
	final static int NO_VALUE = -1;

	public void show(Report report);

	public int getCaretLine();
	public int getCaretColumn();
	public int getCaretOffset();

	public void setCaret(int line, int column);
	public void setCaret(int offset);

	public boolean hasSelection();

	public void setSelection(int start, int stop);
	public int getSelectionStart();
	public int getSelectionEnd();
}
