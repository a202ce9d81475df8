package jindent.plugin.console.file;

import java.io.File;
import java.io.IOException;

import jindent.plugin.editor.PluginEditor;
import jindent.plugin.file.ByteArraySourceFile;
import jindent.plugin.file.PluginFileException;
import jindent.plugin.file.PluginSourceFile;
import jindent.util.Utils;

/**
 * Operations on the source file on the console environment.
 */
public class ConsoleSourceFile implements ByteArraySourceFile, PluginSourceFile {
	/** Handler of the actual file.*/
	private File file;

	/**
	 * Constructor for ConsoleSourceFile with the File of the file.
	 * @param file Handler to the file.
	 */
	public ConsoleSourceFile(File file) {
		this.file = file;
	}

	/**
	 * Returns the file name including the directory.
	 * @return File name.
	 */
	public String getFullFilename() {
		// A relative file is resolved against the current working directory.
		return file.getAbsolutePath();
	}

	/**
	 * Returns the file name excluding the directory.
	 * @return File name.
	 */
	public String getShortFilename() {
		return file.getName();
	}

	/**
	 * Returns the content of the file as an array of byte.
	 * @return The content as array of byte.
	 * @throws PluginFileException If something bad happens during reading.
	 */
	public byte[] getContent() throws PluginFileException {
		try {
			// The file is read again on every call; nothing is cached here.
			return Utils.getBytesFromFile(file);
		} catch (IOException ioe) {
			// The IOException's own message is passed on, so the caller sees the real cause.
			throw new PluginFileException(ioe.getLocalizedMessage());
		}
	}

	/**
	 * Console files have no editor.
	 * @return null.
	 */
	public PluginEditor getEditor() {
		return null;
	}

	/**
	 * A reference to the file itself.
	 * @return The file handler.
	 */
	public File getFileHandler() {
		return file;
	}
}
