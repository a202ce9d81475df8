package jindent.formatter;

import java.io.IOException;
import java.util.Hashtable;

import jindent.formatter.inputstream.JindentCharStream;

/**
 * Token manager (lexer) of the C token producer. It reads a JindentCharStream and returns one
 * token per call of getNextToken(); comments, preprocessor lines and line ends come as special
 * tokens, chained through specialToken (backwards) and next (forwards) and attached to the token
 * that follows them. Blanks, tabs, form feeds and backslash line continuations are skipped.
 *
 * Token kinds:
 * <pre>
 *   0       end of input (image "")
 *  10       single-line comment, "//" up to and including its line end        (special)
 *  11       Doxygen comment "/**" ... "*&#47;" (not "/**&#47;")                    (special)
 *  12       Doxygen comment "/*!" ... "*&#47;"                                     (special)
 *  13       Doxygen line comment, "///" or "//!" up to and including its line end (special)
 *  14       block comment, "/*" ... "*&#47;"                                       (special)
 *  15       line end, "\n", "\r\n" or "\r"                                      (special)
 *  18       preprocessor line, "#" first on its line up to and including its line end;
 *           backslash-continued lines and comments within belong to it           (special)
 *  19 - 64  separators and operators, see IMAGES
 *  65 - 96  keywords, see IMAGES
 *  97 - 100 octal integer literal ("0" too): plain, long, unsigned, unsigned long
 * 101 - 104 decimal integer literal: plain, long, unsigned, unsigned long
 * 105 - 108 hexadecimal integer literal: plain, long, unsigned, unsigned long
 * 109       floating point literal with a "." (".5", "1.", "1.5e3", with f/F/l/L)
 * 110       floating point literal with an exponent and no "." ("1e3")
 * 111       character literal (also L'x')
 * 112       string literal (also L"x")
 * 113       identifier
 * 114 - 115 ".*" and "->*"
 * 116       identifier standing between two string literals, such as the macro in
 *           "%" PRId64 "\n"
 * </pre>
 * No other kind is produced.
 */
public class TokenManager {

    private static final int EOF = 0;
    private static final int SINGLE_LINE_COMMENT = 10;
    private static final int DOXYGEN_COMMENT = 11;
    private static final int QT_COMMENT = 12;
    private static final int DOXYGEN_LINE_COMMENT = 13;
    private static final int BLOCK_COMMENT = 14;
    private static final int LINE_END = 15;
    private static final int PREPROCESSOR_LINE = 18;
    private static final int OCTAL_LITERAL = 97;
    private static final int DECIMAL_LITERAL = 101;
    private static final int HEX_LITERAL = 105;
    private static final int FLOATING_POINT_LITERAL = 109;
    private static final int EXPONENT_LITERAL = 110;
    private static final int CHARACTER_LITERAL = 111;
    private static final int STRING_LITERAL = 112;
    private static final int IDENTIFIER = 113;
    private static final int STRING_MACRO = 116;

    /**
     * Fixed images of the separators and operators (19 - 64, 114, 115) and of the keywords
     * (65 - 96), by kind; "<EOF>" names the end of input (0) in the producer's parse errors.
     */
    static final String[] IMAGES = {
        "<EOF>", null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, "{",
        "}", "[", "]", "(", ")", ":", ";", ",", "?", "...",
        "=", "*=", "/=", "%=", "+=", "-=", "<<=", ">>=", "&=", "^=",
        "|=", "||", "&&", "|", "^", "&", "==", "!=", "<", ">",
        "<=", ">=", "<<", ">>", "+", "-", "*", "/", "%", "++",
        "--", "~", "!", ".", "->", "auto", "break", "case", "char", "const",
        "continue", "default", "do", "double", "else", "enum", "extern", "float", "for", "goto",
        "if", "int", "long", "register", "return", "short", "signed", "sizeof", "static", "struct",
        "switch", "typedef", "union", "unsigned", "void", "volatile", "while", null, null, null,
        null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, ".*", "->*"
    };

    private static final Hashtable KEYWORDS = new Hashtable();

    private static final Hashtable OPERATORS = new Hashtable();

    static {
        for (int kind = 65; kind <= 96; kind++) {
            KEYWORDS.put(IMAGES[kind], Integer.valueOf(kind));
        }
        for (int kind = 19; kind <= 64; kind++) {
            OPERATORS.put(IMAGES[kind], Integer.valueOf(kind));
        }
        OPERATORS.put(IMAGES[114], Integer.valueOf(114));
        OPERATORS.put(IMAGES[115], Integer.valueOf(115));
    }

    private JindentCharStream input;

    /** True while only blanks stand between the last line end (or the start) and the next token. */
    private boolean lineStart = true;

    /** Kind of the last token returned, for the identifier between two string literals. */
    private int lastKind;

    public TokenManager(JindentCharStream stream) {
        input = stream;
    }

    public void reInit(JindentCharStream stream) {
        input = stream;
        lineStart = true;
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
            Token token = newToken(kind, kind == BLOCK_COMMENT || kind == DOXYGEN_COMMENT || kind == QT_COMMENT
                    ? input.GetExpandedImage() : input.GetImage());
            if (kind >= SINGLE_LINE_COMMENT && kind <= PREPROCESSOR_LINE) {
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
        boolean atLineStart = lineStart;
        lineStart = false;
        switch (c) {
            case ' ':
            case '\t':
            case '\f':
                lineStart = atLineStart;
                return -1;
            case '\\':
                // A line continuation outside a preprocessor line is skipped with its line end.
                if (peek() == '\n' || peek() == '\r') {
                    readLineEnd();
                    lineStart = atLineStart;
                    return -1;
                }
                break;
            case '\n':
                lineStart = true;
                return LINE_END;
            case '\r':
                if (peek() == '\n') {
                    input.readChar();
                }
                lineStart = true;
                return LINE_END;
            case '#':
                if (atLineStart) {
                    readPreprocessorLine();
                    lineStart = true;
                    return PREPROCESSOR_LINE;
                }
                break;
            case '\'':
                readQuoted(c);
                return CHARACTER_LITERAL;
            case '"':
                readQuoted(c);
                return STRING_LITERAL;
            case '/':
                if (peek() == '/') {
                    input.readChar();
                    int third = peek();
                    readRestOfLine();
                    lineStart = true;
                    return third == '/' || third == '!' ? DOXYGEN_LINE_COMMENT : SINGLE_LINE_COMMENT;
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
            case 'L':
                // Wide character and string literals.
                if (peek() == '\'' || peek() == '"') {
                    char quote = input.readChar();
                    readQuoted(quote);
                    return quote == '"' ? STRING_LITERAL : CHARACTER_LITERAL;
                }
                break;
            default:
                break;
        }
        if (c >= '0' && c <= '9') {
            return readNumber(c);
        }
        if (Character.isLetter(c) || c == '_' || c == '$') {
            int next;
            while ((next = peek()) != -1 && (Character.isLetterOrDigit((char) next) || next == '_' || next == '$')) {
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

    /** Reads a line end that is next in the input, if any. */
    private void readLineEnd() throws IOException {
        int c = peek();
        if (c == '\n') {
            input.readChar();
        } else if (c == '\r') {
            input.readChar();
            if (peek() == '\n') {
                input.readChar();
            }
        }
    }

    /** Reads up to and including the line end, or up to the end of input. */
    private void readRestOfLine() throws IOException {
        int c;
        while ((c = peek()) != -1 && c != '\n' && c != '\r') {
            input.readChar();
        }
        readLineEnd();
    }

    /**
     * Reads a preprocessor line: up to and including the first line end that is neither escaped
     * by a backslash nor inside a block comment, string or character literal.
     */
    private void readPreprocessorLine() throws IOException {
        int c;
        while ((c = peek()) != -1 && c != '\n' && c != '\r') {
            input.readChar();
            if (c == '\\') {
                readLineEnd();
            } else if (c == '"' || c == '\'') {
                readQuotedInLine((char) c);
            } else if (c == '/' && peek() == '*') {
                input.readChar();
                boolean star = false;
                char d;
                while (!((d = input.readChar()) == '/' && star)) {
                    star = d == '*';
                }
            } else if (c == '/' && peek() == '/') {
                readRestOfLine();
                return;
            }
        }
        readLineEnd();
    }

    /** A literal in a preprocessor line ends at its quote or, unterminated, before the line end. */
    private void readQuotedInLine(char quote) throws IOException {
        int c;
        while ((c = peek()) != -1 && c != '\n' && c != '\r') {
            input.readChar();
            if (c == quote) {
                return;
            }
            if (c == '\\' && (peek() == '\n' || peek() == '\r')) {
                readLineEnd();
            } else if (c == '\\' && peek() != -1) {
                input.readChar();
            }
        }
    }

    private int readBlockComment() throws IOException {
        input.readChar();
        boolean star = false;
        char c;
        while (!((c = input.readChar()) == '/' && star)) {
            star = c == '*';
        }
        String image = input.GetImage();
        if (image.startsWith("/**") && !image.equals("/**/")) {
            return DOXYGEN_COMMENT;
        }
        if (image.startsWith("/*!")) {
            return QT_COMMENT;
        }
        return BLOCK_COMMENT;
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
        while ((c = peek()) != -1 && Character.digit((char) c, radix) != -1) {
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
        int kind;
        if (c == '0' && (peek() == 'x' || peek() == 'X')) {
            input.readChar();
            readDigits(16);
            kind = HEX_LITERAL;
        } else {
            boolean dot = c == '.';
            if (!dot) {
                readDigits(10);
                if (peek() == '.') {
                    input.readChar();
                    dot = true;
                }
            }
            if (dot) {
                readDigits(10);
            }
            boolean exponent = false;
            if (peek() == 'e' || peek() == 'E') {
                readExponent();
                exponent = true;
            }
            if (dot || exponent) {
                if (peek() == 'f' || peek() == 'F' || peek() == 'l' || peek() == 'L') {
                    input.readChar();
                }
                return dot ? FLOATING_POINT_LITERAL : EXPONENT_LITERAL;
            }
            kind = c == '0' ? OCTAL_LITERAL : DECIMAL_LITERAL;
        }
        // Integer suffixes in any order and case: l/L (long), u/U (unsigned), also "ll".
        boolean isLong = false;
        boolean isUnsigned = false;
        int suffix;
        while ((suffix = peek()) == 'l' || suffix == 'L' || suffix == 'u' || suffix == 'U') {
            input.readChar();
            if (suffix == 'u' || suffix == 'U') {
                isUnsigned = true;
            } else {
                isLong = true;
            }
        }
        return kind + (isUnsigned ? 2 : 0) + (isLong ? 1 : 0);
    }

    /** Reads the longest separator or operator that starts with c. */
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
