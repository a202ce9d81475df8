/*
 * Holds a token range from start to end together with an index, and works out on first use, then
 * caches, the column of its end and its first non-negative token. Subclasses mark what kind of
 * range it is, and SegmentList picks the shifting rule by that kind.
 */
package jindent.formatter.align.block;

import jindent.formatter.Token;
import jindent.formatter.TokenUtils;

/**
 * This class is intended to handle simple alignment
 * problems within code blocks.
 */
public class Segment {

    /**
     * An identity sentinel for firstToken, distinct from null, so that a null result from
     * firstNonNegative is cached as well.
     */
    private static final Token UNSET_TOKEN = new Token();

    private static final int DEFAULT_COLUMN = 0;

    private int index;

    private int column;

    private Token start;

    private Token end;

    private Token firstToken;

    public Segment(int index, Token first, Token last) {
        super();
        this.index = index;
        this.column = -1;
        this.start = first;
        this.end = last;
        this.firstToken = UNSET_TOKEN;
    }

    private boolean hasBothTokens() {
        if (start != null && end != null) {
            return true;
        }
        return false;
    }

    public final Token getStart() {
        return start;
    }

    public final Token getEnd() {
        return end;
    }

    /**
     * Computed lazily; -1 marks a column not computed yet.
     */
    public final int getColumn() {
        if (column == -1) {
            // Takes the indent of the token that skipNegativeTokens returns for end, or 0 when it
            // returns null.
            Token lastToken = TokenUtils.skipNegativeTokens(end);
            column = lastToken != null ? lastToken.indent : 0;
        }
        return column;
    }

    public final int getIndex() {
        return index;
    }

    public final Token getFirstToken() {
        if (firstToken == UNSET_TOKEN) {
            firstToken = TokenUtils.firstNonNegative(this.start);
        }
        return firstToken;
    }

    @Override
    public String toString() {
        // Uses the cached first token, so that token must not be null here.
        return getFirstToken().image;
    }

}
