/*
 * Lets a plugin write a destination file's content as bytes.
 */
package jindent.plugin.file;

public interface ByteArrayDestinationFile {
	public void setContent(byte[] content) throws PluginFileException;
}
