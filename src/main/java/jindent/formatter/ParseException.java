package jindent.formatter;

/**
 * This exception is thrown when parse errors are encountered.
 */
public class ParseException extends Exception {

    /**
     * Creates an exception with the fields "currentToken", "expectedSequences" and "tokenImages"
     * set. The boolean flag "specialConstructor" is also set to true to indicate that this
     * constructor was used to create this object. This constructor calls its super class with the
     * empty string, the message is built by getMessage.
     *
     * @param currentToken     the currently active token.
     * @param expectedSequences a 2-dimensional array containing the expected sequences.
     * @param tokenImages      a list of token images.
     */
    public ParseException(Token currentToken, int[][] expectedSequences, String[] tokenImages) {
        super("");
        specialConstructor = true;
        this.currentToken = currentToken;
        this.expectedSequences = expectedSequences;
        this.tokenImages = tokenImages;
    }


    /**
     * Constructing the exception in this manner makes the exception behave in the normal way - i.e.,
     * as documented in the class "Throwable". The fields "currentToken", "expectedSequences", and
     * "tokenImages" do not contain relevant information.
     */
    public ParseException() {
        specialConstructor = false;
    }

    /**
     * Constructing the exception in this manner makes the exception behave in the normal way - i.e.,
     * as documented in the class "Throwable". The fields "currentToken", "expectedSequences", and
     * "tokenImages" do not contain relevant information.
     */
    public ParseException(String s) {
        super(s);
        specialConstructor = false;
    }


    /**
     * This is the last token that has been consumed successfully. The token following this token
     * is the first error token.
     */
    public Token currentToken;

    /**
     * Each entry in this array is an array of integers. Each array of integers represents a sequence
     * of tokens (by their ordinal values) that is expected at this point of the parse.
     */
    private int[][] expectedSequences;

    /**
     * The token images, indexed by the ordinal value of the token kind.
     */
    private String[] tokenImages;


    /**
     * This boolean variable is used to indicate that this object was created with the detailed
     * constructor. If this variable is false, the "currentToken", "expectedSequences", and
     * "tokenImages" variables are garbage and getMessage uses the superclass's error reporting
     * mechanism. If this variable is true, getMessage creates an error message in the form:
     * Encountered "&lt;currentToken.next.image&gt;" at line &lt;beginLine&gt;, column
     * &lt;beginColumn&gt;, followed by the list of expected token sequences.
     */
    private boolean specialConstructor;

    private String lineSeparator = System.getProperty("line.separator", "\n");


    /**
     * This method has the standard behavior when this object has been created using the standard
     * constructors. Otherwise, it uses "currentToken", "expectedSequences", and "tokenImages" to
     * generate a parse error message and returns it.
     */
    @Override
    public String getMessage() {
        if (!specialConstructor) {
            return super.getMessage();
        }
        String details = "";
        int maxLength = 0;
        for (int i = 0; i < expectedSequences.length; i++) {
            if (maxLength < expectedSequences[i].length) {
                maxLength = expectedSequences[i].length;
            }
            for (int j = 0; j < expectedSequences[i].length; j++) {
                details += tokenImages[expectedSequences[i][j]] + " ";
            }
            if (expectedSequences[i][expectedSequences[i].length - 1] != 0) {
                details += "...";
            }
            details += lineSeparator + "    ";
        }
        String expectedTokens = "";
        String encountered = "Encountered \"";
        Token token = currentToken.next;
        for (int i = 0; i < maxLength; i++) {
            if (i != 0) {
                encountered += " ";
            }
            if (token.kind == 0) {
                encountered += tokenImages[0];
                break;
            }
            encountered += escapeString(token.image);
            if (i < maxLength - 1) {
                expectedTokens += token.kind + ", ";
            } else {
                expectedTokens += token.kind;
            }
            token = token.next;
        }
        if (currentToken.next != null) {
            encountered += "\" (" + expectedTokens + ") at line " + currentToken.next.beginLine
                    + ", column " + currentToken.next.beginColumn + "." + lineSeparator;
        }
        String expecting = null;
        if (expectedSequences.length == 1) {
            expecting = encountered + "Was expecting:" + lineSeparator + "    ";
        } else {
            expecting = encountered + "Was expecting one of:" + lineSeparator + "    ";
        }
        expecting += details;
        return expecting;
    }


    /**
     * Used to convert raw characters to their escaped version when these raw version cannot be used as
     * part of a String literal.
     */
    private static String escapeString(String s) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c;
            String hex;
            switch (s.charAt(i)) {
                case 0:
                    continue;
                case '\b':
                    buffer.append("\\b");
                    continue;
                case '\t':
                    buffer.append("\\t");
                    continue;
                case '\n':
                    buffer.append("\\n");
                    continue;
                case '\f':
                    buffer.append("\\f");
                    continue;
                case '\r':
                    buffer.append("\\r");
                    continue;
                case '\"':
                    buffer.append("\\\"");
                    continue;
                case '\'':
                    buffer.append("\\\'");
                    continue;
                case '\\':
                    buffer.append("\\\\");
                    continue;
                default:
                    if ((c = s.charAt(i)) < 0x20 || c > 0x7e) {
                        hex = "0000" + Integer.toString(c, 16);
                        buffer.append("\\u" + hex.substring(hex.length() - 4, hex.length()));
                    } else {
                        buffer.append(c);
                    }
                    continue;
            }
        }
        return buffer.toString();
    }

}
