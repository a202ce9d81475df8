package jindent.cpp.preprocessor.token;

import java.io.FileInputStream;
import java.io.IOException;

import jindent.util.MyStringBuffer;

/**
 * This class overcomes the limitations of StringTokenizer and allows to
 * detect comments and string contants and extract preprocessor directives.
 */
public final class Tokenizer {
    private PeekTokenizer tokens;

    private int column;
    private int line;

    /**
     * State in which we are in a comment (block or line) or string.
     * 0: code, 1: line comment, 2: block comment, 3: string.
     */
    private int commentState;

    /** Text of previous token. Needed for recognizing the end of a comment. */
    private String previousToken;

    /** Number of subsequent backslashes-characters. '\\' counts 1, '\\\\' counts 2, etc. */
    private int backslashCount;

    /** Column width used for tab characters. Is 8 by default. */
    private int tabWidth = 8;

    /**
     * Creates a tokenizer for the given input string.
     * @param input Input string start parsing at.
     */
    public Tokenizer(String input) {
        this(input, 0, 0);
    }

    /**
     * Creates a tokenizer to parse inside the given token.
     * @param token Initial text and the start coordinate are taken from that.
     */
    private Tokenizer(Token token) {
        // Continues counting from the token's start coordinate, so positions of sub-tokens stay
        // relative to the enclosing source.
        this(token.getText(), token.getStartColumn(), token.getStartLine());
    }

    /**
     * Creates a tokenizer for the given input string and the specified start position in the input.
     * @param input Input string start parsing at.
     * @param column Start column.
     * @param line Start line.
     */
    public Tokenizer(String input, int column, int line) {
        // Delimiters are returned as tokens of their own, so every listed punctuation character,
        // quote, space, tab, \r and \n arrives as a single-character token, and other text arrives
        // as the runs between them.
        this.tokens = new PeekTokenizer(input, "!.?,\"$%&|/\\=+*-<>~':;[]{}()\r\n \t");
        this.column = column;
        this.line = line;
        this.commentState = 0;
        this.previousToken = "";
        this.backslashCount = 0;
    }

    /**
     * @return True if there are tokens left.
     */
    public final boolean hasMoreTokens() {
        return tokens.hasMore();
    }

    /**
     * Reads the next token.
     * @return A new token.
     */
    public final Token nextToken() {
        // The start position is captured before the token advances the counters. The end column
        // passed below is column - 1, so it is inclusive: a three-character word starting at
        // column 5 spans columns 5 to 7.
        int startColumn = column;
        int startLine = line;

        String tokenText = tokens.next();

        // check if we start anything outside a string or comment
        if (commentState == 0) {
            // Openings are only recognised in code state, so a // or quote inside a block comment
            // or string changes nothing. peek returns null at the end of input, which the
            // literal-first equals calls tolerate.
            String nextToken = tokens.peek(0);

            if (tokenText.equals("/") && "/".equals(nextToken)) {
                commentState = 1;
            } else if (tokenText.equals("/") && "*".equals(nextToken)) {
                commentState = 2;
            } else if (tokenText.equals("\"") && backslashCount % 2 == 0) {
                // backslashCount still holds the run before this token here, because it is updated
                // only after this block. An odd run means the quote is escaped and opens nothing.
                commentState = 3;
            }
        }

        int precedingBackslashes = backslashCount;

        // determine backslash count
        if (tokenText.equals("\\")) {
            // Consecutive backslash tokens accumulate and any other token resets the run, so its
            // parity says whether the next character is escaped.
            backslashCount++;
        } else {
            backslashCount = 0;
        }

        // handle line end.
        if (tokenText.equals("\r")) {
            // A \r directly followed by \n is merged into one \r\n token, so it advances the line
            // only once.
            String nextToken = tokens.peek(0);

            if (nextToken != null && nextToken.equals("\n")) {
                tokens.next();
                tokenText = "\r\n";

                newLine();
            } else {
                newLine();
            }
        } else if (tokenText.equals("\n")) {
            newLine();
        } else if (tokenText.equals("\t")) {
            // account for tabulator handling
            column = column + tabWidth - ((column - 1) % tabWidth);
        } else {
            // A tab advances to the next tab stop from a 1-based column, e.g. column 1 or 3 goes
            // to 9 and column 9 to 17 with width 8. Every other token advances by its length.
            column += tokenText.length();
        }

        int tokenType = commentState;

        // check if we are at the end of a comment or string
        if (commentState == 2 && previousToken.equals("*") && tokenText.equals("/")) {
            commentState = 0;
        } else if (commentState == 1 && precedingBackslashes % 2 == 0 && (tokenText.equals("\n") || tokenText.equals("\r") || tokenText.equals("\r\n"))) {
            commentState = 0;
            // The line break that ends a line comment is reported as code (type 0).
            // readLogicalLine relies on this so that the break still ends the logical line.
            tokenType = 0;
        } else if (commentState == 3 && precedingBackslashes % 2 == 0 && tokenText.equals("\"")) {
            commentState = 0;
        }

        // remember this token as we need to detect the end of comments
        previousToken = tokenText;

        // For a line break the column was just reset to 1, so its end column is 0 and its end line
        // is the new line.
        return new Token(tokenType, tokenText, tokenText, startColumn, startLine, column - 1, line);
    }

    /**
     * Adjust column and line to point to the beginning of the next line.
     */
    private void newLine() {
        // After a break, columns are 1-based. Before the first break, the start column given to
        // the constructor is used as is (0 for the one-argument constructor).
        column = 1;
        line++;
    }

    /**
     * Skips multiple lines that are not parsed.
     * @param count Number of lines to add to the current line.
     */
    public final void skipLines(int count) {
        // Only the counters move. No tokens are consumed, so the caller must have removed the
        // skipped text itself.
        column = 1;
        line += count;
    }

    /**
     * Gets current column.
     * @return Current column.
     */
    private int getColumn() {
        return column;
    }

    /**
     * Gets current line.
     * @return Current line.
     */
    private int getLine() {
        return line;
    }

    /**
     * Reads an entire parenthesized expression starting at the top level.
     * @return Parenthized text or null if none was found.
     */
    private Token readParenthesized() {
        int startColumn = column;
        int startLine = line;

        // The loop ends when the ')' matching the first '(' brings level back to 0, so nested
        // parentheses are kept inside the text. text and raw text receive the same tokens.
        int level = 0;

        // the unescaped text
        MyStringBuffer buffer = new MyStringBuffer();

        // the raw text
        MyStringBuffer rawBuffer = new MyStringBuffer();

        // no parenthesized part?
        String token = tokens.peek(0);
        if (token != null && !token.equals("(")) {
            return null;
        }

        do {
            String tokenText = nextToken().getText();

            buffer.append(tokenText);
            rawBuffer.append(tokenText);

            if (tokenText.equals("(")) {
                level++;
            } else if (tokenText.equals(")")) {
                level--;
            }
        } while (level > 0);

        int type = commentState;

        String rawText = rawBuffer.toString();
        String text = buffer.toString();

        return new Token(type, rawText, text, startColumn, startLine, column, line);
    }

    /**
     * Reads a list of arguments.
     * E.g. (1 + a, 2 + b) will be broken down into separate arguments.
     * @return Argument list.
     */
    private ArgumentList readArguments() {
        // Commas and ')' at depth 1 separate arguments. The outer parentheses and the separators
        // are not part of any argument text, while nested ones are. E.g. "(f(a, b), c)" gives
        // "f(a, b)" and " c", and "()" gives one empty argument.
        ArgumentList arguments = new ArgumentList();

        // the unescaped text
        MyStringBuffer buffer = new MyStringBuffer();

        // no parenthesized part?
        String token = tokens.peek(0);
        // With no '(' ahead, or at the end of input, an empty list is returned and nothing is
        // consumed.
        if (token == null || !token.equals("(")) {
            return arguments;
        }

        int level = 0;
        Argument argument = null;

        do {
            Token token2;

            if (argument == null) {
                // create new argument
                token2 = nextToken();
                argument = new Argument();
                argument.setStartLine(token2.getStartLine());
                argument.setStartColumn(token2.getStartColumn());
            } else {
                token2 = nextToken();
            }

            String tokenText = token2.getText();

            buffer.append(tokenText);

            if ((tokenText.equals(",") && level == 1) || (tokenText.equals(")") && level == 1)) {
                arguments.addArgument(argument);
                argument = null;
            } else if (level > 0) {
                argument.appendText(tokenText);
                argument.setEndColumn(token2.getEndColumn());
                argument.setEndLine(token2.getEndLine());
            }

            if (tokenText.equals("(")) {
                level++;
            } else if (tokenText.equals(")")) {
                level--;
            }
        } while (level > 0);

        return arguments;
    }

    /**
     * Reads all tokens into a single string.
     * @return Token with all remaining token texts.
     */
    public final Token readRemaining() {
        // Consumes everything left. The type is the state after the last token, e.g. 2 when the
        // input ends inside an unclosed block comment.
        int startColumn = column;
        int startLine = line;

        MyStringBuffer buffer = new MyStringBuffer();
        MyStringBuffer rawBuffer = new MyStringBuffer();

        while (tokens.hasMore()) {
            Token next = nextToken();

            rawBuffer.append(next.getRawText());
            buffer.append(next.getText());
        }

        int type = commentState;

        String rawText = rawBuffer.toString();
        String text = buffer.toString();

        return new Token(type, rawText, text, startColumn, startLine, column, line);
    }

    /**
     * Peeks at the third upcoming token.
     * @return Third upcoming token or null if it isn't there.
     */
    public final String peekAhead() {
        // peek(2) returns null when fewer than three tokens remain.
        if (tokens.hasMore()) {
            return tokens.peek(2);
        }

        return null;
    }

    /**
     * Extracts the next preprocessor-directive including line breaks, which may occur within the directive.
     * Comments within the given directive will be ignored as well.
     * @return Line found.
     */
    public final Token readLogicalLine() {
        int startColumn = column;
        int startLine = line;

        // level starts at 1, so the first line break that is not continued ends the logical line.
        int level = 1;
        int escaped = 0;

        // the unescaped text
        MyStringBuffer textBuffer = new MyStringBuffer();

        // the raw text
        MyStringBuffer rawTextBuffer = new MyStringBuffer();

        // add text between lines
        while (tokens.hasMore() && level > 0) {
            Token token = nextToken();
            int tokenType = token.getType();
            String tokenText = token.getText();

            // block (2) and line (1) comments only go to the raw text
            if (tokenType == 2 || tokenType == 1) {
                // Comment tokens go only to the raw text. A line break inside a block comment has
                // type 2 and therefore does not end the logical line.
                rawTextBuffer.append(tokenText);
                continue;
            }

            // add text
            textBuffer.append(tokenText);
            rawTextBuffer.append(tokenText);

            // a line end ends the logical line. \r\n counts only as one line
            if (tokenText.equals("\r") || tokenText.equals("\n") || tokenText.equals("\r\n")) {
                level--;
            }

            // handle line continuation
            if (tokenText.equals("\\")) {
                escaped++;

                if (escaped % 2 == 1) {
                    // look ahead for \ followed by a newline character
                    String token2 = tokens.peek(0);

                    // An odd backslash right before a line break is dropped from the text, and the
                    // break (\r\n whole) is taken straight from the token source into the raw text. level stays
                    // 1, so the next physical line joins this one.
                    if (token2 != null && (token2.equals("\r") || token2.equals("\n") || token2.equals("\r\n"))) {
                        // continue hash line and remove backslash
                        textBuffer.setLength(textBuffer.length() - 1);

                        escaped = 0;

                        rawTextBuffer.append(tokens.next());
                        if (token2.equals("\r") && "\n".equals(tokens.peek(0))) {
                            rawTextBuffer.append(tokens.next());
                        }
                    }
                }
            } else {
                escaped = 0;
            }
        }

        // strip trailing whitespace
        String text = textBuffer.toString();
        int length = text.length();

        // Trailing blanks and line breaks are cut from the text only, e.g. "#define X 1  \n"
        // becomes "#define X 1". The raw text keeps them.
        for (; length > 0; length--) {
            char ch = text.charAt(length - 1);
            if (!(ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n')) {
                break;
            }
        }

        // remove white spaces at the end if there are any
        if (length < text.length()) {
            text = text.substring(0, length);
        }

        // This is the comment or string state after the last token read, not the state at the
        // start of the line.
        int type = commentState;

        String rawText = rawTextBuffer.toString();

        return new Token(type, rawText, text, startColumn, startLine, column, line);
    }

    private static void printTokens() throws IOException {
        FileInputStream stream = new FileInputStream("C:\\Users\\devuser\\Desktop\\Documents\\test.cpp");

        byte[] buffer = new byte[stream.available()];
        stream.read(buffer);
        stream.close();

        String text = new String(buffer);

        Tokenizer t = new Tokenizer(text);

        while (t.hasMoreTokens()) {
            Token logicalLine = t.readLogicalLine();
            System.out.println("\"" + logicalLine.getText() + "\"");
        }
    }

}
