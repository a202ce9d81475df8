/*
 * Presents the preview editor's source pane as a plugin file. Reads and writes of the content go
 * straight to the pane's text. The filename is only stored for reporting. No text is kept here, so
 * the content is whatever the pane currently shows.
 */
package jindent.customizer.swing.preview.file;

import jindent.SettingsUtils;
import jindent.customizer.swing.preview.editor.PreviewEditor;
import jindent.plugin.editor.PluginEditor;
import jindent.plugin.file.PluginFile;
import jindent.plugin.file.PluginFileException;

/**
 * A plugin file whose content is the text of the preview editor's source pane.
 *
 */
public class PreviewFile implements PluginFile {

// +--------+
// | Fields |
// +--------+

  private String fullFilename;
  private PreviewEditor editor;

// +--------------+
// | Constructors |
// +--------------+

  public PreviewFile(PreviewEditor anEditor,
                        String aFullFilename) {
    this.editor       = anEditor;
    this.fullFilename = aFullFilename;
  }

// +==========================+
// | Overridden methods |
// +==========================+

  public String getFullFilename() {
    return this.fullFilename;
  }

  public String getShortFilename() {
    // Derived from the full name on every call, so it changes only with the constructor argument.
    return SettingsUtils.extractFilename(this.fullFilename);
  }

  public void setContent(String someContent) throws PluginFileException {
    // Replaces the pane's whole text, so the new content appears in the preview at once.
    this.editor.getSourcePane().setText(someContent);
  }

  public String getContent() throws PluginFileException {
    return this.editor.getSourcePane().getText();
  }

  public boolean isWritable() {
    // Reported writable unconditionally, since content is only written into the editor pane.
    return true;
  }

  public PluginEditor getEditor() {
    return this.editor;
  }

}
