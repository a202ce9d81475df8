/*
 * Lets a plugin write a destination file's content as text.
 */
package jindent.plugin.file;

public interface StringDestinationFile {
	public void setContent(String content) throws PluginFileException;
}
