package jindent.formatter;

/**
 * Texts the token producers give to the tokens they create.
 */
public interface TokenSource {

    /** The empty text. */
    String EMPTY = "";

    /** Text of the markers; they take no room in the output. */
    String MARKER_IMAGE = EMPTY;

    /** Text of the first token of the output token list; it takes no room either. */
    String ROOT_TEXT = EMPTY;

    /** Text of the line break tokens a producer creates. */
    String lineSeparator = "\n";

}
