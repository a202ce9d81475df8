package jindent.formatter;

import java.io.IOException;
import java.util.Hashtable;

import jindent.formatter.inputstream.JindentCharStream;

/**
 * Token manager (lexer) of the Java token producer. It reads a JindentCharStream and returns one
 * token per call of getNextToken(); comments and line ends come as special tokens, chained
 * through specialToken (backwards) and next (forwards) and attached to the token that follows
 * them. Blanks, tabs and form feeds are skipped.
 *
 * Token kinds:
 * <pre>
 *   0       end of input (image "")
 *   6       single-line comment, "//" up to and including its line end    (special)
 *   7       JavaDoc comment, "/**" ... "*&#47;"                              (special)
 *   8       multi-line comment, "/*" ... "*&#47;" (also "/**&#47;")          (special)
 *  10       line end, "\n", "\r\n" or "\r"                                  (special)
 *  14 - 63  keywords, see IMAGES ("enum" and "assert" are identifiers)
 *  64       integer literal (decimal, octal, hex, binary, with "_" and l/L)
 *  68       floating point literal (decimal or hex, with exponent and f/F/d/D)
 *  71       character literal
 *  72       string literal
 *  73       identifier
 *  76 - 123 separators and operators, see IMAGES; ">>" and ">>>" are never one token, they
 *           come as two or three ">" (88), so that type arguments can close with them
 * </pre>
 * No other kind is produced.
 */
public class TokenSource4 {

    private static final int EOF = 0;
    private static final int SINGLE_LINE_COMMENT = 6;
    private static final int FORMAL_COMMENT = 7;
    private static final int MULTI_LINE_COMMENT = 8;
    private static final int LINE_END = 10;
    private static final int INTEGER_LITERAL = 64;
    private static final int FLOATING_POINT_LITERAL = 68;
    private static final int CHARACTER_LITERAL = 71;
    private static final int STRING_LITERAL = 72;
    private static final int IDENTIFIER = 73;

    /**
     * Fixed images of the keywords (14 - 63) and of the separators and operators (76 - 123), by kind;
     * "<EOF>" names the end of input (0) in the producer's parse errors.
     */
    static final String[] IMAGES = {
        "<EOF>", null, null, null, null, null, null, null, null, null,
        null, null, null, null, "abstract", "boolean", "break", "byte", "case", "catch",
        "char", "class", "continue", "default", "do", "double", "else", "extends", "false", "final",
        "finally", "float", "for", "goto", "if", "implements", "import", "instanceof", "int", "interface",
        "long", "native", "new", "null", "package", "private", "protected", "public", "return", "short",
        "static", "super", "switch", "synchronized", "this", "throw", "throws", "transient", "true", "try",
        "void", "volatile", "while", "strictfp", null, null, null, null, null, null,
        null, null, null, null, null, null, "(", ")", "{", "}",
        "[", "]", ";", ",", ".", "...", "=", "->", ">", "<",
        "!", "~", "?", ":", "::", "==", "<=", ">=", "!=", "||",
        "&&", "++", "--", "+", "-", "*", "/", "&", "|", "^",
        "%", "<<", "+=", "-=", "*=", "/=", "&=", "|=", "^=", "%=",
        "<<=", ">>=", ">>>=", "@"
    };

    private static final Hashtable KEYWORDS = new Hashtable();

    private static final Hashtable OPERATORS = new Hashtable();

    static {
        for (int kind = 14; kind <= 63; kind++) {
            KEYWORDS.put(IMAGES[kind], Integer.valueOf(kind));
        }
        for (int kind = 76; kind < IMAGES.length; kind++) {
            OPERATORS.put(IMAGES[kind], Integer.valueOf(kind));
        }
    }

    private JindentCharStream input;

    public TokenSource4(JindentCharStream stream) {
        input = stream;
    }

    public void reinit(JindentCharStream stream) {
        input = stream;
    }

    /** Returns the next token with the special tokens before it attached; kind 0 at the end of input. */
    public Token getNextToken() {
        Token special = null;
        while (true) {
            char c;
            try {
                c = input.BeginToken();
            } catch (IOException e) {
                Token eof = newToken(EOF, "");
                eof.specialToken = special;
                return eof;
            }
            int kind;
            try {
                kind = scan(c);
            } catch (IOException e) {
                throw lexicalError("<EOF>");
            }
            if (kind == -1) {
                continue;
            }
            // Block comments come with their tabs expanded: their lines are re-indented by column.
            Token token = newToken(kind, kind == FORMAL_COMMENT || kind == MULTI_LINE_COMMENT
                    ? input.GetExpandedImage() : input.GetImage());
            if (kind == SINGLE_LINE_COMMENT || kind == FORMAL_COMMENT || kind == MULTI_LINE_COMMENT
                    || kind == LINE_END) {
                if (special != null) {
                    token.specialToken = special;
                    special.next = token;
                }
                special = token;
            } else {
                token.specialToken = special;
                return token;
            }
        }
    }

    private Token newToken(int kind, String image) {
        Token token = new Token();
        token.kind = kind;
        token.image = image;
        token.beginLine = input.getBeginLine();
        token.beginColumn = input.getBeginColumn();
        token.endLine = input.getEndLine();
        token.endColumn = input.getEndColumn();
        return token;
    }

    private Error lexicalError(String encountered) {
        return new Error("Lexical error at line " + input.getEndLine() + ", column " + input.getEndColumn()
                + ".  Encountered: " + encountered);
    }

    /** Returns the next character without reading it, or -1 at the end of input. */
    private int peek() {
        try {
            char c = input.readChar();
            input.backup(1);
            return c;
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * Reads the rest of the token that starts with c and returns its kind, or -1 for a skipped
     * blank. An IOException means the input ended inside a comment or literal.
     */
    private int scan(char c) throws IOException {
        switch (c) {
            case ' ':
            case '\t':
            case '\f':
                return -1;
            case '\n':
                return LINE_END;
            case '\r':
                if (peek() == '\n') {
                    input.readChar();
                }
                return LINE_END;
            case '\'':
                readQuoted(c);
                return CHARACTER_LITERAL;
            case '"':
                readQuoted(c);
                return STRING_LITERAL;
            case '/':
                if (peek() == '/') {
                    return readLineComment();
                }
                if (peek() == '*') {
                    return readBlockComment();
                }
                break;
            case '.':
                if (peek() >= '0' && peek() <= '9') {
                    return readNumber(c);
                }
                break;
            default:
                break;
        }
        if (c >= '0' && c <= '9') {
            return readNumber(c);
        }
        if (Character.isJavaIdentifierStart(c)) {
            while (Character.isJavaIdentifierPart(peek())) {
                input.readChar();
            }
            Integer keyword = (Integer) KEYWORDS.get(input.GetImage());
            return keyword != null ? keyword.intValue() : IDENTIFIER;
        }
        return readOperator(c);
    }

    private int readLineComment() throws IOException {
        int c;
        while ((c = peek()) != -1 && c != '\n' && c != '\r') {
            input.readChar();
        }
        if (c != -1) {
            input.readChar();
            if (c == '\r' && peek() == '\n') {
                input.readChar();
            }
        }
        return SINGLE_LINE_COMMENT;
    }

    private int readBlockComment() throws IOException {
        input.readChar();
        boolean star = false;
        char c;
        while (!((c = input.readChar()) == '/' && star)) {
            star = c == '*';
        }
        String image = input.GetImage();
        return image.startsWith("/**") && !image.equals("/**/") ? FORMAL_COMMENT : MULTI_LINE_COMMENT;
    }

    private void readQuoted(char quote) throws IOException {
        char c;
        while ((c = input.readChar()) != quote) {
            if (c == '\\') {
                input.readChar();
            } else if (c == '\n' || c == '\r') {
                throw lexicalError(c == '\n' ? "\"\\n\"" : "\"\\r\"");
            }
        }
    }

    private void readDigits(int radix) throws IOException {
        int c;
        while ((c = peek()) == '_' || (c != -1 && Character.digit((char) c, radix) != -1)) {
            input.readChar();
        }
    }

    private void readExponent() throws IOException {
        input.readChar();
        if (peek() == '+' || peek() == '-') {
            input.readChar();
        }
        readDigits(10);
    }

    private int readNumber(char c) throws IOException {
        boolean isFloat = false;
        boolean decimal = false;
        if (c == '0' && (peek() == 'x' || peek() == 'X')) {
            input.readChar();
            readDigits(16);
            if (peek() == '.') {
                input.readChar();
                readDigits(16);
                isFloat = true;
            }
            if (peek() == 'p' || peek() == 'P') {
                readExponent();
                isFloat = true;
            }
        } else if (c == '0' && (peek() == 'b' || peek() == 'B')) {
            input.readChar();
            readDigits(2);
        } else {
            decimal = true;
            if (c == '.') {
                isFloat = true;
            } else {
                readDigits(10);
                if (peek() == '.') {
                    input.readChar();
                    isFloat = true;
                }
            }
            if (isFloat) {
                readDigits(10);
            }
            if (peek() == 'e' || peek() == 'E') {
                readExponent();
                isFloat = true;
            }
        }
        int suffix = peek();
        if (!isFloat && (suffix == 'l' || suffix == 'L')) {
            input.readChar();
        } else if ((isFloat || decimal) && (suffix == 'f' || suffix == 'F' || suffix == 'd' || suffix == 'D')) {
            input.readChar();
            isFloat = true;
        }
        return isFloat ? FLOATING_POINT_LITERAL : INTEGER_LITERAL;
    }

    /** Reads the longest separator or operator that starts with c. */
    private int readOperator(char c) throws IOException {
        StringBuffer text = new StringBuffer();
        text.append(c);
        while (text.length() < 4 && peek() != -1) {
            text.append(input.readChar());
        }
        for (int length = text.length(); length > 0; length--) {
            Integer kind = (Integer) OPERATORS.get(text.substring(0, length));
            if (kind != null) {
                input.backup(text.length() - length);
                return kind.intValue();
            }
        }
        input.backup(text.length() - 1);
        throw lexicalError("\"" + c + "\"");
    }
}
