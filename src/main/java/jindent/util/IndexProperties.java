/*
 * Implements a Properties-style key/value map on a raw HashMap, reading text in the .properties
 * line format and falling back to an optional chain of defaults on lookup. load reads lines, joins
 * continued lines, splits each into a key and a value, and stores them with put, so a later
 * duplicate key replaces an earlier one. propertyNames, list and toString merge the defaults first
 * and then this map, so own entries hide inherited ones. Backslash escapes are left in keys and
 * values exactly as written.
 */
package jindent.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public class IndexProperties extends HashMap {
    /**
     * Consulted only when this map holds no String value for a key; it may have its own defaults,
     * which forms a chain.
     */
    private IndexProperties defaults;
    
    /**
     * Characters that end a key; a plain space is not among them, so 'a b=c' gives the key 'a b'.
     */
    private static final String KEY_VALUE_SEPARATORS = "=:\t\r\n\f";
    
    /**
     * After whitespace following the key end, one of these is consumed as well, so 'a==b' also
     * gives the value 'b'.
     */
    private static final String KEY_SEPARATORS = "=:";
    
    private static final String COMMENT_AND_SEPARATOR_CHARS = "=: \t\r\n\f#!";
    
    private static final String WHITE_SPACE = " \t\r\n\f";
    
    public IndexProperties() {
        this(null);
    }
    
    public IndexProperties(IndexProperties defaults) {
        super();
        this.defaults = defaults;
    }
    
    public Object setProperty(String key, String value) {
        return put(key, value);
    }
    
    public void load(InputStream inStream) throws UnsupportedEncodingException,
        IOException {
        // Decodes using the platform encoding named by the file.encoding system property.
        load(inStream, System.getProperties().getProperty("file.encoding"));
    }
    
    public void load(InputStream inStream, String charset)
        throws UnsupportedEncodingException, IOException {
        load(new InputStreamReader(inStream, charset));
    }
    
    public void load(Reader reader) throws IOException {
        String line;
        BufferedReader r = new BufferedReader(reader);
        
        // Only the first character is checked for '#' or '!', so an indented comment line is
        // parsed as a key/value pair.
        while ((line = r.readLine()) != null) {
            if (line.length() > 0) {
                char ch = line.charAt(0);
                if ((ch == '#') || (ch == '!')) {
                	continue;
                }
            } else {
            	continue;
            }
            
            // A line ending in an odd number of backslashes continues. The final backslash is
            // dropped and the next line, minus its leading whitespace, is appended. At end of
            // input an empty string is appended, which leaves an even count and ends the loop.
            while (isLineContinued(line)) {
                String currentLine;
                if ((currentLine = r.readLine()) == null) {
                    currentLine = new String("");
                }
                
                String prevLine = line.substring(0, line.length() - 1);
                
                int startIndex = 0;
                for (; (startIndex < currentLine.length())
                    && (IndexProperties.WHITE_SPACE.indexOf(currentLine
                        .charAt(startIndex)) != -1); startIndex++) {
                }
                
                String nextLine = currentLine.substring(startIndex,
                    currentLine.length());
                
                line = new String(prevLine + nextLine);
            }
            
            int len = line.length();
            
            int key_start = 0;
            for (; (key_start < len)
                && (IndexProperties.WHITE_SPACE.indexOf(line.charAt(key_start)) != -1); key_start++) {
            }
            
            // A backslash makes the scan skip the next character, so 'a\=b=c' keeps the escaped
            // '=' and yields the key 'a\=b' with the value 'c'.
            int separatorIndex = key_start;
            for (; separatorIndex < len; separatorIndex++) {
                char currentChar = line.charAt(separatorIndex);
                
                if (currentChar == '\\') {
                    separatorIndex++;
                } else if (IndexProperties.KEY_VALUE_SEPARATORS
                    .indexOf(currentChar) != -1) {
                    break;
                }
            }
            
            // Worked case 'k\t= v': the key ends at the tab at index 1, then the '=' at index 2 is
            // skipped, then the space, leaving valueIndex 4 and the value 'v'.
            int valueIndex = separatorIndex + 1;
            for (; (valueIndex < len)
                && (IndexProperties.WHITE_SPACE.indexOf(line.charAt(valueIndex)) != -1); valueIndex++) {
            }
            
            if (valueIndex < len) {
                if (IndexProperties.KEY_SEPARATORS.indexOf(line
                    .charAt(valueIndex)) != -1) {
                    valueIndex++;
                }
            }
            
            for (; (valueIndex < len)
                && (IndexProperties.WHITE_SPACE.indexOf(line.charAt(valueIndex)) != -1); valueIndex++) {
            }
            
            String key = line.substring(key_start, separatorIndex);
            // A line with no separator, such as 'flag', gets the key 'flag' and an empty value.
            String value = (separatorIndex < len) ? line.substring(valueIndex,
                len) : "";
            
            put(key, value);
        }
    }
    
    /**
     * Counts trailing backslashes, with the i-- inside the condition stepping one character left
     * per test. An odd count means the last backslash escapes the line break, while an even count
     * is a run of escaped backslashes.
     */
    private static boolean isLineContinued(String line) {
        int slashCount = 0;
        for (int i = line.length() - 1; (i >= 0) && (line.charAt(i--) == '\\');) {
            slashCount++;
        }
        return (slashCount % 2 == 1);
    }
    
    /**
     * A stored value that is not a String, which inherited put allows, is treated as absent, and
     * the defaults chain is asked instead.
     */
    public String getProperty(String key) {
        Object oval = super.get(key);
        String sval = (oval instanceof String) ? (String) oval : null;
        return ((sval == null) && (defaults != null)) ? defaults
            .getProperty(key) : sval;
    }
    
    /**
     * defaultValue applies only when neither this map nor any map in the defaults chain has a
     * String value for the key.
     */
    public String getProperty(String key, String defaultValue) {
        String val = getProperty(key);
        return (val == null) ? defaultValue : val;
    }
    
    /**
     * Yields each key of this map and of all defaults exactly once, because the Hashtable merges
     * duplicates.
     */
    public Enumeration propertyNames() {
        Hashtable h = new Hashtable();
        collectInto(h);
        return h.keys();
    }
    
    public void list(PrintStream out) {
        out.println("-- listing properties --");
        Hashtable h = new Hashtable();
        collectInto(h);
        for (Enumeration e = h.keys(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            String val = (String) h.get(key);
            // Long values are cut to 37 characters plus '...', so no listed value exceeds 40
            // characters.
            if (val.length() > 40) {
                val = val.substring(0, 37) + "...";
            }
            out.println(key + "=" + val);
        }
    }
    
    public void list(PrintWriter out) {
        out.println("-- listing properties --");
        Hashtable h = new Hashtable();
        collectInto(h);
        for (Enumeration e = h.keys(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            String val = (String) h.get(key);
            if (val.length() > 40) {
                val = val.substring(0, 37) + "...";
            }
            out.println(key + "=" + val);
        }
    }
    
    /**
     * Defaults are copied first, recursively, so this map's own values overwrite inherited ones
     * for the same key.
     */
    private void collectInto(Hashtable h) {
        if (defaults != null) {
            defaults.collectInto(h);
        }
        for (Iterator i = super.keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            h.put(key, get(key));
        }
    }
    
    /**
     * Emits one key=value line per merged entry, in Hashtable enumeration order, which is not
     * sorted.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        Hashtable h = new Hashtable();
        collectInto(h);
        for (Enumeration e = h.keys(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            String val = (String) h.get(key);
            sb.append(key + "=" + val + "\n");
        }
        return sb.toString();
    }
    
}
