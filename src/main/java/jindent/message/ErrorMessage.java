package jindent.message;

/**
 * A message about a file that could not be read, formatted, written or copied.
 */
public class ErrorMessage extends Message {

	public ErrorMessage(String language, String message) {
		super(language, message, ERROR);
	}

	/**
	 * Creates an error message at the given line and column (0 if unknown).
	 */
	public ErrorMessage(String language, String message, int line, int column) {
		super(language, message, ERROR, line, column);
	}
}
