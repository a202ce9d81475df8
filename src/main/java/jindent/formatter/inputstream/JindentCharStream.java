package jindent.formatter.inputstream;

import java.io.IOException;
import java.io.Reader;

import jindent.formatter.LineCounter;
import jindent.formatter.TokenUtils;

/**
 * The char stream every token producer reads. refill() reads the whole input into memory, counts
 * its line ends and stores the sections excluded from formatting in the marker table; the lexers
 * then read it through the JavaCC-style methods (readChar, BeginToken, backup, GetImage and the
 * position getters). Lines and columns start at the values given to the constructor; a tab moves
 * the column to the next tab stop.
 */
public class JindentCharStream {

    /** Highest input line a lexer may read; 0 until the licence check sets it before parsing. */
    private static int maxLines = 0;

    private Reader inputStream;
    private int startLine;
    private int bufferSize;
    private int tabSize;

    private char[] buffer;
    private int length;

    /** Line and column of each character read so far. */
    private int[] bufline;
    private int[] bufcolumn;

    /** Number of characters whose line and column are known. */
    private int positioned;

    private int bufpos;
    private int tokenBegin;

    private int line;
    private int column;
    private boolean prevCharIsCR;
    private boolean prevCharIsLF;

    private LineCounter endOfLineStatistics = new LineCounter();
    private MarkerTable markerTable = new MarkerTable();

    public JindentCharStream(Reader reader, int startLine, int startColumn, int bufferSize, int tabSize) {
        reinit(reader, startLine, startColumn, bufferSize, tabSize);
    }

    public void reinit(Reader reader, int startLine, int startColumn, int bufferSize, int tabSize) {
        this.inputStream = reader;
        this.startLine = startLine;
        this.bufferSize = bufferSize;
        this.tabSize = tabSize;
        buffer = new char[bufferSize];
        length = 0;
        bufline = null;
        bufcolumn = null;
        positioned = 0;
        bufpos = -1;
        tokenBegin = 0;
        line = startLine;
        column = startColumn - 1;
        prevCharIsCR = false;
        prevCharIsLF = false;
        endOfLineStatistics.reset();
        markerTable.clear();
    }

    public static void setMaxLines(int lines) {
        maxLines = lines;
    }

    /**
     * Reads the whole input, counting its "\r" and "\n" characters and collecting the sections
     * excluded from formatting.
     */
    public void refill() throws IOException {
        int read;
        while ((read = inputStream.read(buffer, length, buffer.length - length)) != -1) {
            for (int i = length; i < length + read; i++) {
                if (buffer[i] == '\r') {
                    endOfLineStatistics.incrementCrCount();
                } else if (buffer[i] == '\n') {
                    endOfLineStatistics.incrementLfCount();
                }
            }
            length += read;
            if (length == buffer.length) {
                char[] larger = new char[buffer.length + Math.max(bufferSize, 1)];
                System.arraycopy(buffer, 0, larger, 0, length);
                buffer = larger;
            }
        }
        collectMarkerSections();
        bufline = new int[length];
        bufcolumn = new int[length];
    }

    /** Frees the input held in memory once the producer is done with it. */
    public void release() {
        inputStream = null;
        buffer = null;
        bufline = null;
        bufcolumn = null;
    }

    public LineCounter getEndOfLineStatistics() {
        return endOfLineStatistics;
    }

    public MarkerTable getMarkerTable() {
        return markerTable;
    }

    /**
     * Stores each section from a "//J-" line comment to the end of the line of the next "//J+"
     * line comment (or to the end of the input) under the line of its "//J-", and writes that line
     * number into the "//J-" comment. Comment markers inside block comments and literals are not
     * line comments and are passed over.
     */
    private void collectMarkerSections() {
        StringBuffer text = new StringBuffer(length + 16);
        int currentLine = startLine;
        int sectionStart = -1;
        int sectionLine = 0;
        boolean inBlockComment = false;
        char quote = 0;
        for (int i = 0; i < length; i++) {
            char c = buffer[i];
            char next = i + 1 < length ? buffer[i + 1] : 0;
            if (inBlockComment) {
                if (c == '*' && next == '/') {
                    inBlockComment = false;
                    text.append(c);
                    c = buffer[++i];
                }
            } else if (quote != 0) {
                if (c == '\\' && next != '\r' && next != '\n' && next != 0) {
                    text.append(c);
                    c = buffer[++i];
                } else if (c == quote || c == '\r' || c == '\n') {
                    quote = 0;
                }
            } else if (c == '/' && next == '*') {
                inBlockComment = true;
                text.append(c);
                c = buffer[++i];
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == '/' && next == '/') {
                int end = i;
                while (end < length && buffer[end] != '\r' && buffer[end] != '\n') {
                    end++;
                }
                String comment = new String(buffer, i, end - i);
                if (sectionStart == -1 && TokenUtils.isJIndentOff(comment)) {
                    sectionStart = i;
                    sectionLine = currentLine;
                    text.append(MarkerTable.markComment(comment, currentLine));
                } else {
                    if (sectionStart != -1 && TokenUtils.isJIndentOn(comment)) {
                        markerTable.put(sectionLine, new String(buffer, sectionStart, end - sectionStart));
                        sectionStart = -1;
                    }
                    text.append(comment);
                }
                i = end - 1;
                continue;
            }
            if (c == '\n' || (c == '\r' && (i + 1 == length || buffer[i + 1] != '\n'))) {
                currentLine++;
            }
            text.append(c);
        }
        // With no "//J+" the section runs to the end of the input, without its last line end.
        if (sectionStart != -1) {
            int end = length;
            if (end > sectionStart && buffer[end - 1] == '\n') {
                end--;
            }
            if (end > sectionStart && buffer[end - 1] == '\r') {
                end--;
            }
            markerTable.put(sectionLine, new String(buffer, sectionStart, end - sectionStart));
        }
        if (text.length() != length) {
            length = text.length();
            buffer = new char[length];
            text.getChars(0, length, buffer, 0);
        }
    }

    private void updateLineColumn(char c) {
        column++;
        if (prevCharIsLF) {
            prevCharIsLF = false;
            line += (column = 1);
        } else if (prevCharIsCR) {
            prevCharIsCR = false;
            if (c == '\n') {
                prevCharIsLF = true;
            } else {
                line += (column = 1);
            }
        }
        switch (c) {
            case '\r':
                prevCharIsCR = true;
                break;
            case '\n':
                prevCharIsLF = true;
                break;
            case '\t':
                column--;
                column += (tabSize - (column % tabSize));
                break;
            default:
                break;
        }
    }

    /** Returns the next character; throws an IOException at the end of the input. */
    public char readChar() throws IOException {
        if (bufpos + 1 >= length) {
            throw new IOException();
        }
        char c = buffer[++bufpos];
        if (bufpos == positioned) {
            updateLineColumn(c);
            if (line > maxLines) {
                throw new RuntimeException("The input has more than " + maxLines + " lines.") {
                    public Throwable fillInStackTrace() {
                        return null;
                    }
                };
            }
            bufline[bufpos] = line;
            bufcolumn[bufpos] = column;
            positioned++;
        }
        return c;
    }

    /** Starts a new token with the next character; at the end of the input the token starts at the last one. */
    public char BeginToken() throws IOException {
        tokenBegin = -1;
        try {
            char c = readChar();
            tokenBegin = bufpos;
            return c;
        } catch (IOException e) {
            tokenBegin = bufpos;
            throw e;
        }
    }

    public void backup(int amount) {
        bufpos -= amount;
    }

    public String GetImage() {
        return new String(buffer, tokenBegin, bufpos - tokenBegin + 1);
    }

    /**
     * Returns the image with each tab replaced by the blanks it stands for up to the next tab
     * stop, so that the characters of each line line up with the columns counted here.
     */
    public String GetExpandedImage() {
        StringBuffer image = new StringBuffer();
        for (int i = tokenBegin; i <= bufpos; i++) {
            if (buffer[i] != '\t') {
                image.append(buffer[i]);
                continue;
            }
            int from = (i > 0 && bufline[i - 1] == bufline[i]) ? bufcolumn[i - 1] : 0;
            for (int blank = from; blank < bufcolumn[i]; blank++) {
                image.append(' ');
            }
        }
        return image.toString();
    }

    public int getBeginLine() {
        return tokenBegin < 0 ? 0 : bufline[tokenBegin];
    }

    public int getBeginColumn() {
        return tokenBegin < 0 ? 0 : bufcolumn[tokenBegin];
    }

    public int getEndLine() {
        return bufpos < 0 ? 0 : bufline[bufpos];
    }

    public int getEndColumn() {
        return bufpos < 0 ? 0 : bufcolumn[bufpos];
    }
}
