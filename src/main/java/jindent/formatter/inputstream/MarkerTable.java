package jindent.formatter.inputstream;

import java.util.Hashtable;

/**
 * Holds the sections of an input that are excluded from formatting ("//J-" ... "//J+"), each
 * stored under the input line its "//J-" marker stands on. The char stream writes that line
 * number right behind the "//J-" of the marker comment, so the parser finds the section again
 * from the comment text alone.
 */
public class MarkerTable {

    private static final String OFF_MARKER = "//J-";

    private Hashtable sections = new Hashtable();

    /**
     * Returns the line number the char stream wrote behind the "//J-" of a marker comment, or -1
     * if the text carries none.
     */
    public static int parseLine(String text) {
        if (text == null || !text.startsWith(OFF_MARKER)) {
            return -1;
        }
        int end = OFF_MARKER.length();
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        if (end == OFF_MARKER.length()) {
            return -1;
        }
        return Integer.parseInt(text.substring(OFF_MARKER.length(), end));
    }

    /** Writes the line number of a section behind the "//J-" of its marker comment. */
    static String markComment(String comment, int line) {
        // The blank ends the number, so text that follows the marker is never read as part of it.
        return OFF_MARKER + line + " " + comment.substring(OFF_MARKER.length());
    }

    void put(int line, String section) {
        sections.put(Integer.valueOf(line), section);
    }

    public boolean contains(int line) {
        return sections.containsKey(Integer.valueOf(line));
    }

    /** Returns the unformatted text of the section, from its "//J-" to the end of its "//J+" line. */
    public String get(int line) {
        return (String) sections.get(Integer.valueOf(line));
    }

    void clear() {
        sections.clear();
    }
}
