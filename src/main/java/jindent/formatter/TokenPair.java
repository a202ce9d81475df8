package jindent.formatter;

/**
 * A token and a snapshot of it, used to restore the token after a failed line wrap attempt.
 */
public final class TokenPair {

    /** The token in the list. */
    public Token original;

    /** The snapshot. */
    public Token copy;

}
