package jindent.settings;

import jindent.util.LineTokenizer;
import jindent.util.serialization.SerializationUtils;

/**
 * Stores a bunch of strings separated by line breaks.
 * For a null value a single array with one element will be returned.
 *
 */
public class StringArraySetting extends StringSetting {
    private static final long serialVersionUID = 3258407344042816304L;

    /*
     * (non-Javadoc)
     * @param key
     */
    public StringArraySetting(String key) {
        super(key);
    }

    /**
     * Returns array with strings parsed line by line from the internal value.
     * A null value leads to an array with one element - the empty string.
     *
     * @return the parsed strings
     */
    public String[] toStringArray() {
        // A null value still yields one entry, so callers always get at least one element.
        if (stringValue == null) {
            return new String[] {
                ""
            };
        }
        LineTokenizer tok = new LineTokenizer(stringValue);
        // The array is sized from countTokens before reading, so the loop reads exactly that many
        // tokens.
        String[] vars = new String[tok.countTokens()];
        for (int i = 0; i < vars.length; i++) {
            vars[i] = tok.nextToken();
        }
        return vars;
    }

    /**
     * Clones (deep copy) the object.
     */
    @Override
    public Object clone() {
        return SerializationUtils.clone(this);
    }
}
