/*
 * Wraps a non-editable JTextPane set up with the no-wrap editor kit and a monospaced font. Caret
 * and selection calls map between document offsets and zero-based line and column pairs through
 * the children of the document's default root element.
 */
package jindent.customizer.swing.preview.editor;

import javax.swing.JTextPane;
import javax.swing.text.Element;

import jindent.customizer.swing.preview.editorkit.NoWrapEditorKit;
import jindent.plugin.editor.PluginEditor;
import jindent.plugin.report.Report;
import jindent.util.swing.SwingUtils;

/**
 * The editor of the preview: a read-only source pane whose lines do not wrap.
 */
public class PreviewEditor implements PluginEditor {
  private JTextPane sourcePane;

  public PreviewEditor() {
    this.sourcePane = new JTextPane();
    this.sourcePane.setEditorKit(new NoWrapEditorKit());
    this.sourcePane.setFont(SwingUtils.MONO_FONT);
    this.sourcePane.setEditable(false);
  }

  public JTextPane getSourcePane() {
    return this.sourcePane;
  }

  public void show(Report report) {
  }

  /**
   * This is the index of the root child that holds the caret offset, so the first line is 0.
   */
  public int getCaretLine() {
    return this.sourcePane.getDocument().getDefaultRootElement().getElementIndex(getCaretOffset());
  }

  /**
   * The column is the caret's distance from the start offset of the line found by getCaretLine.
   */
  public int getCaretColumn() {
    Element line = this.sourcePane.getDocument().getDefaultRootElement().getElement(getCaretLine());
    return getCaretOffset() - line.getStartOffset();
  }

  public int getCaretOffset() {
    return this.sourcePane.getCaretPosition();
  }

  public void setCaret(int line, int column) {
    Element root = this.sourcePane.getDocument().getDefaultRootElement();
    // A line outside the document is ignored. A column past the line end is clamped to the offset
    // just before the line's end offset, e.g. start 10, end 15 and column 9 give offset 14.
    if (line >= 0 && line < root.getElementCount())
      setCaret(Math.min(root.getElement(line).getStartOffset() + column, root.getElement(line).getEndOffset() - 1));
  }

  public void setCaret(int offset) {
    // The offset is clamped to 0 through the document length, so any offset is accepted without an
    // exception.
    this.sourcePane.setCaretPosition(Math.max(0, Math.min(offset, this.sourcePane.getDocument().getLength())));
  }

  public boolean hasSelection() {
    return getSelectionStart() != getSelectionEnd();
  }

  public void setSelection(int start, int stop) {
    this.sourcePane.select(start, stop);
  }

  public int getSelectionStart() {
    return this.sourcePane.getSelectionStart();
  }

  public int getSelectionEnd() {
    return this.sourcePane.getSelectionEnd();
  }
}
