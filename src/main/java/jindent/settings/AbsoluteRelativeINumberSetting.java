package jindent.settings;

import jindent.util.serialization.SerializationUtils;

/**
 * Stores an int value like INumberSetting together with the index of the
 * policy (absolute or relative) the value is meant for.
 *
 */
public class AbsoluteRelativeINumberSetting extends INumberSetting {
    private static final long serialVersionUID = 3762813700137627704L;

    private int index = 0;

    /*
     * (non-Javadoc)
     * @param key
     */
    public AbsoluteRelativeINumberSetting(String key) {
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
