/*
 * Lets a plugin read a source file's content as bytes.
 */
package jindent.plugin.file;

public interface ByteArraySourceFile {
	public byte[] getContent() throws PluginFileException;
}
