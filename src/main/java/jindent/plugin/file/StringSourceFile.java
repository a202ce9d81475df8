/*
 * Lets a plugin read a source file's content as text.
 */
package jindent.plugin.file;

public interface StringSourceFile {
	public String getContent() throws PluginFileException;
}
