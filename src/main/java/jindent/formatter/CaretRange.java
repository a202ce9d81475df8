package jindent.formatter;

/**
 * Determines a range in a text document determined by a start caret and an end caret.
 */
public final class CaretRange {

    private Token token;
    private int startColumn;
    private int startLine;
    private int endColumn;
    private int endLine;


    public CaretRange(Token token, int startLine, int startColumn,
                      int endLine, int endColumn) {
        this.token = token;
        this.startLine = startLine;
        this.startColumn = startColumn;
        this.endLine = endLine;
        this.endColumn = endColumn;
    }


    /**
     * Gets the column of the start caret.
     *
     * @return the column of the start caret.
     */
    public final int getStartColumn() {
        return startColumn;
    }


    /**
     * Gets the line of the start caret.
     *
     * @return the line of the start caret.
     */
    public final int getStartLine() {
        return startLine;
    }


    /**
     * Gets the column of the end caret.
     *
     * @return the column of the end caret.
     */
    public final int getEndColumn() {
        return endColumn;
    }


    /**
     * Gets the line of the end caret.
     *
     * @return the line of the end caret.
     */
    public final int getEndLine() {
        return endLine;
    }


    /**
     * Gets the token with which this caret range is associated.
     *
     * @return the token.
     */
    public final Token getToken() {
        return token;
    }


    /**
     * Tells whether the given caret is within this range.
     *
     * @param caret the caret to check.
     *
     * @return true, if the given caret is within this range.
     */
    public final boolean contains(Caret caret) {
        if (((startLine < caret.getLine())
                || ((startLine == caret.getLine()) && (startColumn <= caret.getColumn())))
                && ((caret.getLine() < endLine)
                || ((caret.getLine() == endLine) && (caret.getColumn() <= endColumn)))) {
            return true;
        }
        return false;
    }


    /**
     * @see Object#toString
     */
    @Override
    public final String toString() {
        return "[" + startColumn + ", " + startLine + "]" +
                "[" + endColumn + ", " + endLine + "]";
    }

}
