package jindent.settings;

import jindent.util.serialization.SerializationUtils;

/**
 * Stores a string.
 *
 */
public class StringSetting extends DefaultSetting {
    private static final long serialVersionUID = 3833460725394503479L;

    protected String stringValue;

    /*
     * (non-Javadoc)
     * @param key
     */
    public StringSetting(String key) {
        super(key);
    }

    /*
     * (non-Javadoc)
     * @param s
     */
    public void setValue(String s) {
        this.stringValue = s;
    }

    /*
     * (non-Javadoc)
     * @return String
     */
    public String getValue() {
        return stringValue;
    }

    /**
     * Clones (deep copy) the object.
     */
    @Override
    public Object clone() {
        return SerializationUtils.clone(this);
    }
}
