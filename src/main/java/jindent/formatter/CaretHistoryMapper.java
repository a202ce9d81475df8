package jindent.formatter;

import jindent.util.MyVector;

/**
 * Records the input position of each code token, so a caret in the input can be followed to the
 * same token in the output: the tokens themselves carry their output positions once they are
 * written.
 */
public final class CaretHistoryMapper {

    private MyVector ranges = new MyVector();

    /**
     * Records the token with its current (input) position.
     *
     * @param token the token.
     */
    public final void addToken(Token token) {
        ranges.addElement(new CaretRange(token, token.beginLine, token.beginColumn, token.endLine, token.endColumn));
    }

}
