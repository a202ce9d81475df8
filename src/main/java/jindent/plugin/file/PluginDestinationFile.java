package jindent.plugin.file;

import jindent.plugin.editor.PluginEditor;

/**
 * Output file of a run; callers must null-check getEditor.
 */
public interface PluginDestinationFile {
	public String getFullFilename();
	public String getShortFilename();
	public boolean isWritable();

  /**
   * @return
   * a PluginEditor if available, otherwise null.
   */
	public PluginEditor getEditor();
}
