package jindent.util;

import java.util.Hashtable;

/**
 * A Hashtable with int keys.
 */
public class IntHashtable {
    private Hashtable table = new Hashtable();

    public IntHashtable() {
    }

    /**
     * Returns the value the key had before, or null.
     */
    public Object put(int key, Object value) {
        return table.put(Integer.valueOf(key), value);
    }

    /**
     * Returns null for a key that was never put.
     */
    public Object get(int key) {
        return table.get(Integer.valueOf(key));
    }

    public int size() {
        return table.size();
    }
}
