package jindent.settings;

import jindent.util.serialization.SerializationUtils;

/**
 * Stores an int value which starts with the value 1.
 *
 */
public class NZNumberSetting extends NumberSetting {
    private static final long serialVersionUID = 3257002151103378743L;

    /**
     * (non-Javadoc)
     * @param key
     */
    public NZNumberSetting(String key) {
        super(key);
        // Set after super, so this replaces whatever starting value NumberSetting gives.
        value = 1;
    }

    /**
     * Clones (deep copy) the object.
     */

    @Override
    public Object clone() {
        return SerializationUtils.clone(this);
    }
}
