package jindent.formatter;

import java.io.IOException;
import java.util.Hashtable;

import jindent.formatter.inputstream.JindentCharStream;

/**
 * Token manager (lexer) of the C++ token producer. It reads a JindentCharStream and returns one
 * token per call of getNextToken(); comments, preprocessor lines and line ends come as special
 * tokens, chained through specialToken (backwards) and next (forwards) and attached to the token
 * that follows them. Blanks, tabs, form feeds and escaped line ends ("\" at a line end) are skipped.
 *
 * Token kinds:
 * <pre>
 *   0       end of input (image "")
 *  10       single-line comment, "//" up to and including its line end          (special)
 *  11       documentation comment, "/**" ... "*&#47;"                             (special)
 *  12       documentation comment, "/*!" ... "*&#47;"                             (special)
 *  13       single-line documentation comment, "///" or "//!", with its line end  (special)
 *  14       multi-line comment, "/*" ... "*&#47;" (also "/**&#47;")               (special)
 *  15       line end, "\n", "\r\n" or "\r"                                      (special)
 *  18       preprocessor line, "#" up to and including its line end; a "\" at a
 *           line end continues it on the next line                              (special)
 *  19 - 66  separators and operators, see IMAGES; ">>" is never one token, it comes as
 *           two ">" (50), so that template arguments can close with it
 *  67 - 126 keywords, see IMAGES
 * 127 - 140 numbers: 127 octal (also "0"), 128 octal long, 129 unsigned octal, 130 unsigned
 *           octal long, 131 decimal, 132 decimal long, 133 unsigned decimal, 134 unsigned
 *           decimal long, 135 hexadecimal, 136 hexadecimal long, 137 unsigned hexadecimal,
 *           138 unsigned hexadecimal long, 139 floating point with a "." ("1.5", ".5e3f"),
 *           140 floating point with an exponent only ("1e5")
 * 141       character literal (also L'x')
 * 142       string literal (also L"x")
 * 143       identifier
 * 144       identifier standing between two string literals, such as the macro in
 *           "%" PRId64 "\n"
 * </pre>
 * No other kind is produced.
 */
public class TokenManager2 {

    private static final int EOF = 0;
    private static final int SINGLE_LINE_COMMENT = 10;
    private static final int DOC_COMMENT = 11;
    private static final int BANG_COMMENT = 12;
    private static final int SINGLE_LINE_DOC_COMMENT = 13;
    private static final int MULTI_LINE_COMMENT = 14;
    private static final int LINE_END = 15;
    private static final int PREPROCESSOR_LINE = 18;
    private static final int CHARACTER_LITERAL = 141;
    private static final int STRING_LITERAL = 142;
    private static final int IDENTIFIER = 143;
    private static final int STRING_MACRO = 144;

    /**
     * Fixed images of the separators and operators (19 - 66) and of the keywords (67 - 126), by
     * kind; "<EOF>" names the end of input (0) in the producer's parse errors.
     */
    static final String[] IMAGES = {
        "<EOF>", null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, "{",
        "}", "[", "]", "(", ")", "::", ":", ";", ",", "?",
        "...", "=", "*=", "/=", "%=", "+=", "-=", "<<=", ">>=", "&=",
        "^=", "|=", "||", "&&", "|", "^", "&", "==", "!=", "<",
        ">", "<=", ">=", "<<", "+", "-", "*", "/", "%", "++",
        "--", "~", "!", ".", "->", ".*", "->*", "auto", "break", "bool",
        "case", "catch", "char", "const", "continue", "default", "delete", "do", "double", "else",
        "enum", "explicit", "extern", "float", "for", "friend", "__finally", "goto", "if", "inline",
        "int", "long", "new", "private", "protected", "public", "redeclared", "register", "return", "short",
        "signed", "sizeof", "static", "struct", "class", "switch", "template", "this", "try", "typedef",
        "union", "unsigned", "virtual", "void", "volatile", "while", "operator", "true", "false", "throw",
        "namespace", "using", "typename", "const_cast", "dynamic_cast", "reinterpret_cast", "static_cast"
    };

    private static final Hashtable KEYWORDS = new Hashtable();

    private static final Hashtable OPERATORS = new Hashtable();

    static {
        for (int kind = 19; kind <= 66; kind++) {
            OPERATORS.put(IMAGES[kind], Integer.valueOf(kind));
        }
        for (int kind = 67; kind < IMAGES.length; kind++) {
            KEYWORDS.put(IMAGES[kind], Integer.valueOf(kind));
        }
    }

    private JindentCharStream input;

    /** Kind of the last token returned, for the identifier between two string literals. */
    private int lastKind;

    public TokenManager2(JindentCharStream stream) {
        reInit(stream);
    }

    public void reInit(JindentCharStream stream) {
        input = stream;
        lastKind = EOF;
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
                lastKind = EOF;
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
            Token token = newToken(kind, kind == DOC_COMMENT || kind == BANG_COMMENT || kind == MULTI_LINE_COMMENT
                    ? input.GetExpandedImage() : input.GetImage());
            if (kind <= PREPROCESSOR_LINE) {
                if (special != null) {
                    token.specialToken = special;
                    special.next = token;
                }
                special = token;
            } else {
                token.specialToken = special;
                lastKind = kind;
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
            case '\\':
                // An escaped line end joins two lines; it is skipped like a blank.
                if (peek() == '\n' || peek() == '\r') {
                    readLineEnd();
                    return -1;
                }
                break;
            case '\n':
                return LINE_END;
            case '\r':
                if (peek() == '\n') {
                    input.readChar();
                }
                return LINE_END;
            case '#':
                return readPreprocessorLine();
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
        if (Character.isJavaIdentifierStart(c) && c != '$') {
            if (c == 'L' && (peek() == '"' || peek() == '\'')) {
                char quote = input.readChar();
                readQuoted(quote);
                return quote == '"' ? STRING_LITERAL : CHARACTER_LITERAL;
            }
            while (Character.isJavaIdentifierPart(peek())) {
                input.readChar();
            }
            Integer keyword = (Integer) KEYWORDS.get(input.GetImage());
            if (keyword != null) {
                return keyword.intValue();
            }
            return lastKind == STRING_LITERAL && isStringAhead() ? STRING_MACRO : IDENTIFIER;
        }
        return readOperator(c);
    }

    /** Tells whether a string literal follows on the same line, after blanks only. */
    private boolean isStringAhead() throws IOException {
        int read = 0;
        int c;
        while ((c = peek()) == ' ' || c == '\t') {
            input.readChar();
            read++;
        }
        input.backup(read);
        return c == '"';
    }

    private void readLineEnd() throws IOException {
        if (input.readChar() == '\r' && peek() == '\n') {
            input.readChar();
        }
    }

    /** Reads up to and including the line end, or to the end of input. */
    private void readRestOfLine(boolean escapedLineEnds) throws IOException {
        int c;
        while ((c = peek()) != -1 && c != '\n' && c != '\r') {
            input.readChar();
            if (c == '\\' && escapedLineEnds && (peek() == '\n' || peek() == '\r')) {
                readLineEnd();
            }
        }
        if (c != -1) {
            readLineEnd();
        }
    }

    private int readPreprocessorLine() throws IOException {
        readRestOfLine(true);
        return PREPROCESSOR_LINE;
    }

    private int readLineComment() throws IOException {
        input.readChar();
        int c = peek();
        readRestOfLine(false);
        String image = input.GetImage();
        return (c == '/' && !image.startsWith("////")) || c == '!' ? SINGLE_LINE_DOC_COMMENT : SINGLE_LINE_COMMENT;
    }

    private int readBlockComment() throws IOException {
        input.readChar();
        boolean star = false;
        char c;
        while (!((c = input.readChar()) == '/' && star)) {
            star = c == '*';
        }
        String image = input.GetImage();
        if (image.startsWith("/*!")) {
            return BANG_COMMENT;
        }
        return image.startsWith("/**") && !image.equals("/**/") ? DOC_COMMENT : MULTI_LINE_COMMENT;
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
        while ((c = peek()) == '\'' || (c != -1 && Character.digit((char) c, radix) != -1)) {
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
        int base;
        boolean dot = false;
        boolean exponent = false;
        if (c == '0' && (peek() == 'x' || peek() == 'X')) {
            input.readChar();
            readDigits(16);
            base = 135;
        } else {
            if (c != '.') {
                readDigits(10);
            }
            if (c == '.' || peek() == '.') {
                if (c != '.') {
                    input.readChar();
                }
                readDigits(10);
                dot = true;
            }
            if (peek() == 'e' || peek() == 'E') {
                readExponent();
                exponent = true;
            }
            base = c == '0' && !dot && !exponent ? 127 : 131;
        }
        if (dot || exponent) {
            int suffix = peek();
            if (suffix == 'f' || suffix == 'F' || suffix == 'l' || suffix == 'L') {
                input.readChar();
            }
            return dot ? 139 : 140;
        }
        // Suffixes u/U and l/L/ll/LL, in either order, pick the kind within the base's group of four.
        boolean unsigned = false;
        boolean isLong = false;
        int s;
        while ((s = peek()) == 'u' || s == 'U' || s == 'l' || s == 'L') {
            input.readChar();
            if (s == 'u' || s == 'U') {
                unsigned = true;
            } else {
                isLong = true;
            }
        }
        return base + (unsigned ? 2 : 0) + (isLong ? 1 : 0);
    }

    /** Reads the longest separator or operator that starts with c; ">>" is read as ">". */
    private int readOperator(char c) throws IOException {
        StringBuffer text = new StringBuffer();
        text.append(c);
        while (text.length() < 3 && peek() != -1) {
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
