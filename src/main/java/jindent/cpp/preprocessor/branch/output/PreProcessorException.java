package jindent.cpp.preprocessor.branch.output;

/**
 * Indicates an error occurred during preprocessor output parsing.
 * This could include a syntax error or an unexpected case.
 */
public class PreProcessorException extends RuntimeException {
	
	private int lineNumber;
	
	/**
	 * Creates a new PreProcessorException without a line number.
	 * @param message The message which should be displayed when the exception is handled.
	 */
	public PreProcessorException(String message) {
		// -1 is the sentinel for no line, so a real line -1 cannot be told apart from none.
		this(message, -1);
	}

	/**
	 * Creates a new PreProcessorException.
	 * @param message The message which should be displayed when the exception is handled. 
	 * @param lineNumber The line number of the error, or -1 if unknown.
	 */
	public PreProcessorException(String message, int lineNumber) {
		super(message);
		this.lineNumber = lineNumber;
	}
	
	/**
	 * Returns the line number attached to this exception.
	 * @return The line number, or -1 if none is attached
	 */
	public int getLineNumber() {
		return lineNumber;
	}
	
	/**
	 * Returns true if and only if this exception has an attached line number.
	 * @return True if and only if this exception has an associated line number
	 */
	public boolean containsLineNumber() {
		// This tests exactly the -1 sentinel, so any other value, including 0, counts as a line
		// number.
		return lineNumber != -1;
	}
	
	/**
	 * Serialization information
	 */
	private static final long serialVersionUID = 1; 
}
