package jindent.settings;

import jindent.util.serialization.SerializationUtils;

/**
 * Stores a text of several lines, edited in a text area.
 *
 */
public class TextSetting extends StringSetting {
    private static final long serialVersionUID = 3617579197657403957L;

    /*
     * (non-Javadoc)
     * @param key
     */
    public TextSetting(String key) {
        super(key);
    }

    /**
     * Clones (deep copy) the object.
     */
    @Override
    public Object clone() {
        return SerializationUtils.clone(this);
    }
}
