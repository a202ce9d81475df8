package jindent.formatter;

import java.util.StringTokenizer;

import jindent.util.MyStringBuffer;

/**
 * This utility class helps building indentation methods.
 *
 */
public final class IndentUtils {

    private static char SPACE = ' ';
    private static char TAB = '\t';

    /**
     * A string of lots of spaces.
     */
    private static String SPACES;


    /**
     * A string of lots of tabs.
     */
    private static String TABS;

    static {
        MyStringBuffer buffer = new MyStringBuffer("");
        for (int i = 0; i < 1000; i++) {
            buffer.append(SPACE);
        }
        SPACES = buffer.toString();

        buffer = new MyStringBuffer("");
        for (int i = 0; i < 400; i++) {
            buffer.append(TAB);
        }
        TABS = buffer.toString();
    }


    private IndentUtils() {
    }


    /**
     * @return Flag to tell that toTest contains at least one of the elements between comas in concatedStringToCheck
     */
    public static boolean containsAny(String toTest, String concatedStringToCheck) {
        StringTokenizer tokenizer = new StringTokenizer(concatedStringToCheck, ",\n\r");
        int pos = -1;
        while (tokenizer.hasMoreTokens()) {
            String nextToken = tokenizer.nextToken().trim();
            pos = toTest.indexOf(nextToken);
            if (pos != -1) {
                return true;
            }
        }
        return false;
    }


    /**
     * @return Flag to tell that toTest contains none of the elements between comas in concatedStringToCheck
     */
    public static boolean containsNone(String toTest, String concatedStringToCheck) {
        StringTokenizer tokenizer = new StringTokenizer(concatedStringToCheck, ",\n\r");
        int pos = -1;
        while (tokenizer.hasMoreTokens()) {
            String nextToken = tokenizer.nextToken().trim();
            pos = toTest.indexOf(nextToken);
            if (pos != -1) {
                return false;
            }
        }
        return true;
    }


    /**
     * Strip all leading spaces and tabs.
     *
     * @param string the string to strip.
     *
     * @return the stripped string.
     */
    public static String stripLeadingWhitespace(String string) {
        if (string == null) {
            return null;
        }
        char ch;
        for (int i = 0; i < string.length(); i++) {
            ch = string.charAt(i);
            if ((ch != ' ') && (ch != '\t')) {
                return string.substring(i);
            }
        }
        return "";
    }


    /**
     * Tells whether a string is only white space.
     *
     * @param string the string to test.
     *
     * @return true, if the string is only white space.
     */
    public static boolean isBlank(String string) {
        if (string == null) {
            return true;
        }
        if ("".equals(string)) {
            return true;
        }
        char ch;
        for (int i = 0; i < string.length(); i++) {
            ch = string.charAt(i);
            if ((ch != ' ') && (ch != '\t') && (ch != '\n') && (ch != '\r')) {
                return false;
            }
        }
        return true;
    }


    /**
     * Gets a string of spaces between two given absolute columns.
     *
     * @param startColumn the start column.
     * @param endColumn   the end column.
     *
     * @return the spaces between.
     */
    public static String spacesBetween(int startColumn, int endColumn) {
        if (startColumn >= endColumn) {
            return AbstractTokenProducer.EMPTY;
        }
        int spaces = endColumn - startColumn;
        return spaces(spaces);
    }


    /**
     * Gets the indentation string from the column to the given one.
     *
     * @param context the current context.
     * @param column  the current absolute column.
     * @param to      the column to go to.
     *
     * @return the indentation string.
     */
    public static String indentation(Context context, int column, int to) {
        if (column >= to) {
            return AbstractTokenProducer.EMPTY;
        }
        StringBuffer target = new StringBuffer("");
        int toLine = to / context.getNumber("tabulatorSize");
        int fromLine = column / context.getNumber("tabulatorSize");
        int rest = -1;
        if (toLine <= fromLine) {
            rest = to - column;
        } else {
            int startTab = toLine * context.getNumber("tabulatorSize");
            int columnMax = ((column + context.getNumber("tabulatorSize") - 1)
                    / context.getNumber("tabulatorSize")) * context.getNumber("tabulatorSize");
            if ((columnMax != column) && (columnMax <= startTab)) {
                target.append('\t');
            }
            int tabCount = (startTab - columnMax) / context.getNumber("tabulatorSize");
            target.append((tabCount < TABS.length())
                    ? TABS.substring(0, tabCount) : TABS);
            rest = to - startTab;
        }
        target.append(spaces(rest));
        return target.toString();
    }


    private static String spaces(int rest) {
        if (rest <= 0) {
            return "";
        }
        if (rest < SPACES.length()) {
            return SPACES.substring(0, rest);
        }
        return SPACES;
    }


    private static String tabs(int count) {
        if (count < TABS.length()) {
            return TABS.substring(0, count);
        }
        return TABS;
    }

}
