package jindent.plugin.file;

/**
 * Raised when a plugin file cannot be read or written; the message tells why.
 */
public class PluginFileException extends Exception {

	public PluginFileException(String message) {
		super(message);
	}
}
