package jindent.plugin.console.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jindent.plugin.editor.PluginEditor;
import jindent.plugin.file.ByteArrayDestinationFile;
import jindent.plugin.file.PluginDestinationFile;
import jindent.plugin.file.PluginFileException;

/**
 * Operations on the destination file on the console environment.
 */
public class ConsoleDestinationFile implements ByteArrayDestinationFile, PluginDestinationFile {
	/** Handler of the actual file.*/
	private File file;

	/**
	 * Constructor for ConsoleDestinationFile.
	 * @param file Handler to the file with the content.
	 */
	public ConsoleDestinationFile(File file) {
		this.file = file;
	}

	/**
	 * Returns the file name including the directory.
	 * @return File name.
	 */
	public String getFullFilename() {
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
	 * Console files have no editor.
	 * @return null.
	 */
	public PluginEditor getEditor() {
		return null;
	}

	/**
	 * Sets the `content` of the file, creating missing parent directories.
	 * @param content The new content of the file.
	 * @throws PluginFileException If something bad happens during write operation.
	 */
	public void setContent(byte[] content) throws PluginFileException {
		try {
			File dir = file.getParentFile();
			// The parent is null when the path has no directory part. The result of mkdirs is not
			// checked, so a failure shows up when the stream is opened.
			if (dir != null && !dir.exists()) {
				dir.mkdirs();
			}
			// Opening the stream truncates an existing file.
			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(content);
			} finally {
				fos.close();
			}
		} catch (IOException e) {
			throw new PluginFileException(e.getLocalizedMessage());
		}
	}

	/**
	 * Returns whether the file can be written. A file that does not
	 * exist yet counts as writable.
	 * @return True if the file is missing or writable.
	 */
	public boolean isWritable() {
		// A missing file counts as writable because setContent creates it, along with its parent
		// directories.
		if (file.exists()) {
			return file.canWrite();
		} else {
			return true;
		}
	}

	/**
	 * A reference to the file itself.
	 * @return The file handler.
	 */
	public File getFileHandler() {
		return file;
	}

}
