package jindent.util;

import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Splits a text into its lines. A line ends with "\r\n", "\n" or "\r"; empty lines are
 * tokens too, and the last line is a token only if it is not empty, so "a\n\nb\n" gives
 * "a", "" and "b", and "" gives no token. Rows count from 1.
 * The tokens hold no line ending unless the tokenizer was told to return them; then the
 * tokens joined give the text back.
 */
public class LineTokenizer {

    /**
     * One line: its text, its line ending ("" for a last line without one) and its row.
     */
    public static final class LineToken {
        private String token;
        private String endLine;
        private int rowNum;
        private int start;

        private LineToken(String token, String endLine, int rowNum, int start) {
            this.token = token;
            this.endLine = endLine;
            this.rowNum = rowNum;
            this.start = start;
        }

        /**
         * Returns the line, with its ending if the tokenizer returns line endings.
         */
        public String getToken() {
            return token;
        }

        /**
         * Returns the line ending: "\r\n", "\n", "\r", or "" for the last line.
         */
        public String getEndLine() {
            return endLine;
        }

        public int getRowNum() {
            return rowNum;
        }
    }

    private String text;
    private Vector tokens = new Vector();
    private int current = 0;

    public LineTokenizer(String text) {
        this(text, false);
    }

    /**
     * @param returnLineEndings whether each token keeps its line ending
     */
    public LineTokenizer(String text, boolean returnLineEndings) {
        this.text = text;
        int length = text.length();
        int start = 0;
        int row = 1;
        while (start < length) {
            int end = start;
            char c = 0;
            while (end < length && (c = text.charAt(end)) != '\n' && c != '\r') {
                end++;
            }
            int next = end;
            if (end < length) {
                next = (c == '\r' && end + 1 < length && text.charAt(end + 1) == '\n') ? end + 2 : end + 1;
            }
            String endLine = text.substring(end, next);
            String token = returnLineEndings ? text.substring(start, next) : text.substring(start, end);
            tokens.addElement(new LineToken(token, endLine, row, start));
            start = next;
            row++;
        }
    }

    /**
     * Returns the number of tokens not read yet.
     */
    public int countTokens() {
        return tokens.size() - current;
    }

    public boolean hasMoreTokens() {
        return current < tokens.size();
    }

    public String nextToken() {
        return nextLineToken().getToken();
    }

    public LineToken nextLineToken() {
        if (current >= tokens.size()) {
            throw new NoSuchElementException();
        }
        return (LineToken) tokens.elementAt(current++);
    }

    /**
     * Returns the rest of the text as it stands, from the next token on, line endings
     * included; afterwards no tokens are left.
     */
    public String nextTokens() {
        if (current >= tokens.size()) {
            return "";
        }
        String rest = text.substring(((LineToken) tokens.elementAt(current)).start);
        current = tokens.size();
        return rest;
    }

    /**
     * Steps back count tokens, so that they are read again.
     */
    public void pushTokenBack(int count) {
        current -= count;
    }
}
