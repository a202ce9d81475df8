package jindent.plugin.console.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jindent.plugin.editor.PluginEditor;
import jindent.plugin.file.ByteArrayDestinationFile;
import jindent.plugin.file.ByteArraySourceFile;
import jindent.plugin.file.PluginFile;
import jindent.plugin.file.PluginFileException;
import jindent.util.Utils;

/**
 * Operations on a file used as source and destination on the console environment.
 */
public class ConsolePluginFile implements ByteArrayDestinationFile, ByteArraySourceFile, PluginFile {
	/** Handler of the actual file.*/
	private File file;

	/**
	 * Constructor for ConsolePluginFile with the File of the file.
	 * @param file Handler to the file.
	 */
	public ConsolePluginFile(File file) {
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
	 *
	 * @return The content as array of byte.
	 * @throws PluginFileException If something bad happens during reading.
	 */
	public byte[] getContent() throws PluginFileException {
		try {
			// Any IOException is reported as "not found", even when the file exists but cannot be
			// read.
			return Utils.getBytesFromFile(file);
		} catch (IOException ioe) {
			throw new PluginFileException("File " + getFullFilename() + " not found.");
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
	 * Sets the `content` of the file.
	 * @param content The new content of the file.
	 * @throws PluginFileException If something bad happens during write operation.
	 */
	public void setContent(byte[] content) throws PluginFileException {
		try {
			// No parent directories are created here, so a missing directory makes this write fail
			// with a PluginFileException.
			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(content);
			} finally {
				fos.close();
			}
		} catch (IOException ioe) {
			// Only the message of the IOException is passed on, not the exception itself.
			throw new PluginFileException(ioe.getLocalizedMessage());
		}
	}

	/**
	 * Returns whether the file can be written.
	 * @return True if the file is writable.
	 */
	public boolean isWritable() {
		// File.canWrite returns false for a missing file, so here a missing file is not writable.
		return file.canWrite();
	}

	/**
	 * A reference to the file itself.
	 * @return The file handler.
	 */
	public File getFileHandler() {
		return file;
	}
}
