package jindent.cpp.preprocessor.token;

import jindent.cpp.WrapTable;
import jindent.util.MyStringBuffer;

/**
 * A single argument of a parenthesized argument list, with its text and position.
 */
public final class Argument {
    /**
     * Text is built up through appendText. The positions stay 0 until the caller sets them.
     */
    private MyStringBuffer text;
    private int startColumn;
    private int startLine;
    private int endColumn;
    private int endLine;

    /**
     * Creates a new argument.
     */
    public Argument() {
        text = new MyStringBuffer();
    }

    /**
     * Gets the starting line of this argument.
     * @return The line this argument starts at.
     */
    private int getStartLine() {
        return startLine;
    }

    /**
     * Sets the starting line of this argument.
     * @param startLine Starting line to set.
     */
    public final void setStartLine(int startLine) {
        this.startLine = startLine;
    }

    /**
     * Gets the starting column of this argument.
     * @return The column this argument starts at.
     */
    private int getStartColumn() {
        return startColumn;
    }

    /**
     * Sets the starting column of this argument.
     * @param column Starting column to set.
     */
    public final void setStartColumn(int column) {
        startColumn = column;
    }

    /**
     * Gets the ending column of this argument.
     * @return The column this argument ends at.
     */
    private int getEndColumn() {
        return endColumn;
    }

    /**
     * Sets the ending column of this argument.
     * @param column Ending column to set.
     */
    public final void setEndColumn(int column) {
        endColumn = column;
    }

    /**
     * Gets the ending line of this argument.
     * @return The end line this argument ends at.
     */
    private int getEndLine() {
        return endLine;
    }

    /**
     * Sets the ending line of this argument.
     * @param line Ending line to set.
     */
    public final void setEndLine(int line) {
        endLine = line;
    }

    /**
     * Sets this arguments text.
     * @param text Text string for this argument.
     */
    private void setText(String text) {
        // Replaces the accumulated text rather than appending to it.
        this.text = new MyStringBuffer(text);
    }

    /**
     * Appends the given text to this arguments text.
     * @param text Text to append to the arguments text.
     */
    public final void appendText(String text) {
        this.text.append(text);
    }

    /**
     * Gets this arguments text string.
     * @return Text string for this argument.
     */
    private String getText() {
        return text.toString();
    }

    /**
     * Gets the unescaped texts for this argument.
     * @return Unescaped text for this argument.
     */
    private String getUnescapedText() {
        // The displayed text is the accumulated text after WrapTable.trimWhitespace, not the text
        // exactly as appended.
        return WrapTable.trimWhitespace(text.toString());
    }

    /**
     * @return A string representation of this argument instance.
     */
    @Override
    public final String toString() {
        // Format is text in quotes, then [startLine, startColumn - endColumn, endLine], e.g. "x"
        // [1, 5 - 7, 1].
        StringBuffer strBuffer = new StringBuffer();

        strBuffer.append("\"");
        strBuffer.append(getUnescapedText());
        strBuffer.append("\"");
        strBuffer.append(" [");
        strBuffer.append(startLine);
        strBuffer.append(", ");
        strBuffer.append(startColumn);
        strBuffer.append(" - ");
        strBuffer.append(endColumn);
        strBuffer.append(", ");
        strBuffer.append(endLine);
        strBuffer.append("]");

        return strBuffer.toString();
    }
}
