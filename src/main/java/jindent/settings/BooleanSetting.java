package jindent.settings;

import jindent.util.serialization.SerializationUtils;

/**
 * Stores a boolean value.
 *
 */
public class BooleanSetting extends DefaultSetting {
    private static final long serialVersionUID = 3258130262767645744L;

    private boolean value = false;

    /*
     * (non-Javadoc)
     * @param key
     */
    public BooleanSetting(String key) {
        super(key);
    }

    /*
     * (non-Javadoc)
     * @param b
     */
    public void setValue(boolean b) {
        this.value = b;
    }

    /*
     * (non-Javadoc)
     * @return boolean
     */
    public boolean getValue() {
        return value;
    }

    /**
     * Clones (deep copy) the object.
     */
    @Override
    public Object clone() {
        return SerializationUtils.clone(this);
    }
}
