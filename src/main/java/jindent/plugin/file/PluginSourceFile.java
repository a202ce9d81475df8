package jindent.plugin.file;

import jindent.plugin.editor.PluginEditor;

/**
 * Input file of a run; callers must null-check getEditor.
 */
public interface PluginSourceFile {
	public String getFullFilename();
	public String getShortFilename();

  /**
   * @return
   * a PluginEditor if available, otherwise null.
   */
	public PluginEditor getEditor();
}
