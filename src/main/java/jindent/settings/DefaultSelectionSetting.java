package jindent.settings;

import jindent.util.serialization.SerializationUtils;

/**
 * Stores the index of the entry chosen from a list of choices.
 *
 */
public class DefaultSelectionSetting extends DefaultSetting {
    private static final long serialVersionUID = 3689911276468337715L;

    private int index = 0;

    /*
     * (non-Javadoc)
     * @param key
     */
    public DefaultSelectionSetting(String key) {
        super(key);
    }

    /*
     * (non-Javadoc)
     * @param index
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /*
     * (non-Javadoc)
     * @return int
     */
    public int getIndex() {
        return index;
    }

    /**
     * Clones (deep copy) the object.
     */
    @Override
    public Object clone() {
        return SerializationUtils.clone(this);
    }
}
