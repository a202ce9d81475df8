package jindent.formatter.source;

import jindent.formatter.Token;

/**
 * A declaration or statement the token producer found: the range of tokens from its start token
 * to its end token, and its kind.
 */
public interface SourceElement {

    /**
     * Returns the kind given to the constructor.
     */
    int getKind();

    /**
     * Returns the kind the element is sorted by; the kind, unless a subclass tells variants apart.
     */
    int getDepth();

    /**
     * Tells whether the element takes part in sorting.
     */
    boolean canNest();

    /**
     * Tells whether formatting was switched on at the start and at the end of the element.
     */
    boolean isComplete();

    /**
     * @param enabled false if formatting is switched off at the token.
     */
    void setStartToken(Token token, boolean enabled);

    /**
     * @param enabled false if formatting is switched off at the token.
     */
    void setEndToken(Token token, boolean enabled);

    Token getStartToken();

    Token getEndToken();

    void setIgnored(boolean ignored);

    /**
     * Tells whether a kept comment precedes the element.
     */
    boolean isMarked();

    void setMarked(boolean marked);

    /**
     * Tells whether the element is written together with the comments before it, as when it is
     * sorted.
     */
    boolean isKeepTogether();

    void setKeepTogether(boolean keepTogether);

}
