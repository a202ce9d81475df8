package jindent.message;

import jindent.formatter.Token;

/**
 * A message that the formatter adds while it works, listed in the report of a file.
 * It holds the language, the text, the kind (messageId) and, when a token is given, the
 * position of that token. A line offset moves the line away from the token's line (1 is
 * the line after it).
 */
public class Message implements Cloneable {

	/** Kind of the messages errors are reported with. */
	static final int ERROR = 0;

	/** Kind of the messages about formatting code and comments. */
	static final int FORMATTING = 3;

	/** Kind of the messages about JavaDoc and Doxygen comments. */
	static final int DOCUMENTATION = 4;

	private String language;
	private String message;
	private int messageId;

	/** Token the position is taken from; null without position and in copies. */
	private Token token;

	/** Added to the token's line; without a token it is the line itself. */
	private int lineOffset;

	/** Column used when there is no token. */
	private int column;

	private boolean columnAndLineNumber;

	/**
	 * Creates a message without position.
	 */
	public Message(String language, String message, int messageId) {
		this(language, message, messageId, null, 0);
	}

	/**
	 * Creates a message at the position of the token.
	 */
	public Message(String language, String message, int messageId, Token token) {
		this(language, message, messageId, token, 0);
	}

	/**
	 * Creates a message lineOffset lines below the position of the token.
	 */
	public Message(String language, String message, int messageId, Token token, int lineOffset) {
		this.language = language;
		this.message = message;
		this.messageId = messageId;
		this.token = token;
		this.lineOffset = lineOffset;
		this.columnAndLineNumber = token != null;
	}

	/**
	 * Creates a message at the given line and column (0 if unknown), for positions that come
	 * without a token.
	 */
	Message(String language, String message, int messageId, int line, int column) {
		this(language, message, messageId, null, line);
		this.column = column;
		this.columnAndLineNumber = true;
	}

	public String getLanguage() {
		return language;
	}

	public String getMessage() {
		return message;
	}

	public int getMessageId() {
		return messageId;
	}

	/**
	 * Read the line and column only when this is true.
	 */
	public boolean hasColumnAndLineNumber() {
		return columnAndLineNumber;
	}

	public int getLine() {
		if (token == null) {
			return lineOffset;
		}
		return token.beginLine + lineOffset;
	}

	/**
	 * Returns the column, or 0 if only the line is known.
	 */
	public int getColumn() {
		if (token == null) {
			return column;
		}
		return token.beginColumn;
	}

	public int getLineOffset() {
		return lineOffset;
	}

	public void setLineOffset(int lineOffset) {
		this.lineOffset = lineOffset;
	}

	/**
	 * Returns a copy of the same class that holds no token. Its line offset is the line of this
	 * message, so moving the offset moves the line; the column is kept.
	 */
	public Message copyWithoutReferences() {
		Message copy;

		try {
			copy = (Message) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.getMessage());
		}
		copy.lineOffset = getLine();
		copy.column = getColumn();
		copy.token = null;
		return copy;
	}

	/**
	 * Returns the name of a message kind, as shown before the text in reports.
	 */
	public static String idToString(int messageId) {
		switch (messageId) {
			case ERROR:
				return "Error";
			case FORMATTING:
				return "Formatting";
			case DOCUMENTATION:
				return "Documentation";
			default:
				return String.valueOf(messageId);
		}
	}
}
