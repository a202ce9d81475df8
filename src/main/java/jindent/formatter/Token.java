package jindent.formatter;

/**
 * A token of the source code, as the lexers create it, and an entry of the output token list of
 * the parsers. Comments and line breaks before a token hang on <code>specialToken</code>: it points
 * at the last of them, each of them points through <code>specialToken</code> at the one before it,
 * and <code>next</code> links them forward. Kind 0 is the end of the file.
 */
public class Token implements Cloneable {

    /** Text of the wrap tokens; they take no room in the output. */
    public static final String WRAP_TEXT = "";

    /** The kind of the token; negative kinds are the markers of the token producers. */
    public int kind;

    /** Line of the first character. */
    public int beginLine;

    /** Column of the first character. */
    public int beginColumn;

    /** Line of the last character. */
    public int endLine;

    /** Column after the last character. */
    public int endColumn;

    /** The text of the token. */
    public String image;

    /** The next token. */
    public Token next;

    /** The last comment or line break before this token, or null. */
    public Token specialToken;

    /** The token before this one in the output token list. */
    public Token previous;

    /** Number carried by a marker (indentation, wrap flags, a count, a switch). */
    public int value;

    /** Object carried by a marker (a token, a setting, an indent marker, a declaration). */
    public Object payload;

    /** false inside a region where formatting is switched off. */
    public boolean enabled = true;

    /** Alignment group the token was written in. */
    public int group;

    /** Nesting level the token was written in. */
    public int nesting;

    /** Kind of the grammar group the token was written in. */
    public int indentType;

    /** Indentation of the line the token was written on. */
    public int indent;

    /** Number of the code tokens up to this one. */
    public int tokenIndex;

    public int originalStartColumn;

    public int originalEndColumn;

    /**
     * Creates a new token.
     */
    public static Token create() {
        return new Token();
    }

    /**
     * Copies every field of the given token, links included, onto this one.
     *
     * @param token the token to copy.
     */
    public void copyFrom(Token token) {
        kind = token.kind;
        beginLine = token.beginLine;
        beginColumn = token.beginColumn;
        endLine = token.endLine;
        endColumn = token.endColumn;
        image = token.image;
        next = token.next;
        specialToken = token.specialToken;
        previous = token.previous;
        value = token.value;
        payload = token.payload;
        enabled = token.enabled;
        group = token.group;
        nesting = token.nesting;
        indentType = token.indentType;
        indent = token.indent;
        tokenIndex = token.tokenIndex;
        originalStartColumn = token.originalStartColumn;
        originalEndColumn = token.originalEndColumn;
    }

    /**
     * Returns a shallow copy: the links point at the same tokens.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e.toString());
        }
    }

}
