/*
 * Tallies carriage returns and line feeds in separate counters, either by scanning a whole string
 * or through the increment methods; callers read the two totals through the getters.
 */
package jindent.formatter;

/**
 * Counts the "\r" and the "\n" characters of a text separately.
 */
public class LineCounter {

    int crCount;
    int lfCount;

    public LineCounter() {
        reset();
    }

    private LineCounter(String text) {
        countLineBreaks(text);
    }


    public int getCrCount() {
        return crCount;
    }

    public void incrementCrCount() {
        crCount++;
    }

    public int getLfCount() {
        return lfCount;
    }

    public void incrementLfCount() {
        lfCount++;
    }

    public void reset() {
        crCount = 0;
        lfCount = 0;
    }

    /**
     * Resets first, so counts never carry over between calls; a "\r\n" pair adds one to each
     * counter, so "a\r\nb\n" gives a CR count of 1 and an LF count of 2.
     */
    public void countLineBreaks(String text) {
        reset();
        char currentChar;
        int len = text.length();
        for (int i = 0; i < len; i++) {
            if ((currentChar = text.charAt(i)) == '\r') {
                crCount++;
            } else if (currentChar == '\n') {
                lfCount++;
            }
        }
    }

}
