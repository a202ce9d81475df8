package jindent;

/**
 * Represents an exception that occurred during the formatting of Java source code.<br>
 * JindentExceptions are thrown if formatting a Java file is not possible. This may
 * happen if the syntax of the Java source code is wrong (e.g. unclosed quotes) or if
 * the source code is so incomplete that no type declaration could be found (e.g. if it does
 * not contain at least one class or interface or enum type declaration).<br>
 * If the syntax of the source code is wrong, a JindentException that contains
 * line and number information will be thrown. This line and column information
 * represents the point at which the syntax analysis was canceled. To use the line and
 * column information of a thrown exception you will first have to check if the exception
 * has a column and line number via the method <code>hasColumnAndLineNumber()</code>.<br>
 * Either a detail message can be attached to a JindentException or, if the syntax of the
 * source code is wrong, line and column information.
 */

public class JindentException extends Exception {
	/**
	 * Column and line stay -1 unless a constructor that takes a line number runs.
	 */
	private int column = -1;
	private int line = -1;
	private boolean columnAndLineNumber;

	/**
	 * Constructs a new JindentException with no detailed message attached.
	 */
	public JindentException() {
		super();
		columnAndLineNumber = false;
	}

	/**
	 * Constructs a new JindentException with the specified detail message.
	 * 
	 * @param message
	 *            the detail message. The detail message is saved for later retrieval by the Throwable.getMessage() method.
	 */
	public JindentException(String message) {
		super(message);
		columnAndLineNumber = false;
	}

	/**
	 * Creates a new instance of JindentException with a cause.
	 * 
	 * @param cause
	 *            the cause (which is saved for later retrieval by the
	 *            <code>getCause()</code> method). (A <code>null</code> value is
	 *            permitted, and indicates that the cause is nonexistent or
	 *            unknown.)
	 */
	public JindentException(Throwable cause) {
		super(cause);
		columnAndLineNumber = false;
	}

	/**
	 * Creates a new instance of JindentException with a detail message and a
	 * cause.
	 * 
	 * @param message
	 *            the detail message.
	 * @param cause
	 *            the cause (which is saved for later retrieval by the
	 *            <code>getCause()</code> method). (A <code>null</code> value is
	 *            permitted, and indicates that the cause is nonexistent or
	 *            unknown.)
	 */
	public JindentException(String message, Exception cause) {
		// The cause is typed Exception, so an Error cause needs the Throwable constructor, which
		// sets no separate message.
		super(message, cause);
		columnAndLineNumber = false;
	}

	/**
	 * Constructs a new JindentException with the specified detail message and
	 * the line number that was reached when an exception occurred.
	 * 
	 * @param message
	 *            the detail message. The detail message is saved for later retrieval by the Throwable.getMessage() method.
	 * @param line
	 *            the line number that was reached when an exception occurred.
	 */
	public JindentException(String message, int line) {
		// The line-only form records column 0, not -1, and still counts as having a position. For
		// example, ("x", 12) gives column 0, line 12, and hasColumnAndLineNumber() is true.
		this(message, 0, line);
	}

	/**
	 * Constructs a new JindentException with the specified detail message and
	 * the column number that was reached when an exception occurred.
	 * 
	 * @param message
	 *            the detail message. The detail message is saved for later retrieval by the Throwable.getMessage() method.
	 * @param column
	 *            the column number that was reached when an exception occurred.
	 * @param line
	 *            the line number that was reached when an exception occurred.
	 */
	public JindentException(String message, int column, int line) {
		super(message);
		this.column = column;
		this.line = line;
		columnAndLineNumber = true;
	}

	/**
	 * Returns the column number that was reached when the exception occurred.
	 * 
	 * @return int The column number that was reached when the exception
	 *         occurred.
	 */
	public int getColumn() {
		// Returns -1 when no position was recorded, or 0 when only a line was given.
		return column;
	}

	/**
	 * Returns the line number that was reached when the exception occurred.
	 * 
	 * @return int The line number that was reached when the exception occurred.
	 */
	public int getLine() {
		// Returns -1 when no position was recorded; check hasColumnAndLineNumber() first.
		return line;
	}

	/**
	 * True only after the (message, line) or (message, column, line) constructor; read the
	 * position only when this is true.
	 */
	public boolean hasColumnAndLineNumber() {
		return columnAndLineNumber;
	}
}
