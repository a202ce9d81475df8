package jindent.cpp.preprocessor.token;

/**
 * This class represents a token in a parsed source file.
 */
public final class Token {
    /** Not in a comment or string. */
    private static int CODE = 0;

    /** Within a line comment.*/
    private static int LINE_COMMENT = 1;

    /** Within a block comment. It starts with / *. It ends with closing * /. */
    private static int BLOCK_COMMENT = 2;

    /** Within a string (" in the source). */
    private static int STRING = 3;

    /**
     * type uses the same values as the Tokenizer's comment state: 0 code, 1 line comment, 2 block
     * comment, 3 string.
     */
    private int type;
    private String rawText;
    /**
     * For single tokens text and rawText are identical. For a logical line, rawText also holds
     * comments and continuation breaks, while text omits them and the trailing whitespace.
     */
    private String text;
    private int startColumn;
    /**
     * For single tokens this is the inclusive last column. For tokens built from several, it is
     * the column after the last token read.
     */
    private int endColumn;
    private int startLine;
    private int endLine;

    /**
     * Creates a new instance of this class.
     * @param type Type of token.
     * @param rawText Raw text. Newlines will be included.
     * @param escapedText Escaped text.
     * @param startColumn Start column.
     * @param startLine Start line.
     * @param endColumn End column.
     * @param endLine End line.
     */
    public Token(int type, String rawText, String escapedText, int startColumn, int startLine, int endColumn, int endLine) {
        this.type = type;
        this.rawText = rawText;
        this.text = escapedText;
        this.startColumn = startColumn;
        this.endColumn = endColumn;
        this.startLine = startLine;
        this.endLine = endLine;
    }

    /**
     * Gets the start column for this token.
     * @return Start column for this token.
     */
    public final int getStartColumn() {
        return startColumn;
    }

    /**
     * Sets escaped text for this token.
     * @param text Token text to set.
     */
    private void setText(String text) {
        this.text = text;
    }

    /**
     * Sets the start column for this token.
     * @param column Start column to set.
     */
    private void setStartColumn(int column) {
        startColumn = column;
    }

    /**
     * Gets the start line for this token.
     * @return Start line for this token.
     */
    public final int getStartLine() {
        return startLine;
    }

    /**
     * Sets raw text for this token.
     * @param rawText Raw token text to set.
     */
    private void setRawText(String rawText) {
        this.rawText = rawText;
    }

    /**
     * Sets the start line for this token.
     * @param line Start line to set.
     */
    private void setStartLine(int line) {
        startLine = line;
    }

    /**
     * Gets the end column for this token.
     * @return End column for this token.
     */
    public final int getEndColumn() {
        return endColumn;
    }

    /**
     * Sets the end column for this token.
     * @param column End column to set.
     */
    private void setEndColumn(int column) {
        endColumn = column;
    }

    /**
     * @return End line for this token.
     */
    public final int getEndLine() {
        return endLine;
    }

    /**
     * Sets the end line for this token.
     * @param line End line to set.
     */
    private void setEndLine(int line) {
        endLine = line;
    }

    /**
     * @return Token text for this token.
     */
    public final String getText() {
        return text;
    }

    /**
     * Sets the type of this token.
     * @param type Type to set.
     */
    private void setType(int type) {
        this.type = type;
    }

    /**
     * Gets raw token text for this token.
     * @return Raw token text for this token.
     */
    public final String getRawText()  {
        return rawText;
    }

    /**
     * @return A string value for this object.
     */
    @Override
    public final String toString() {
        // Returns the raw text, so comments and continuation breaks are included.
        return rawText;
    }

    /**
     * Gets the type of this token.
     * @return Type of this token.
     */
    public final int getType() {
        return type;
    }
}
