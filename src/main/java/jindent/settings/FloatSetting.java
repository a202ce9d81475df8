package jindent.settings;

import jindent.util.serialization.SerializationUtils;

/**
 * Stores a float number (IEEE 754 32-bit float).
 *
 */
public class FloatSetting extends DefaultSetting {
    private static final long serialVersionUID = 3688508800776746808L;

    /**
     * Starts at 0 until setValue is called.
     */
    private float value = 0;

    /*
     * (non-Javadoc)
     * @param key
     */
    public FloatSetting(String key) {
        super(key);
    }

    /*
     * (non-Javadoc)
     * @param f
     */
    public void setValue(float f) {
        this.value = f;
    }

    /*
     * (non-Javadoc)
     * @return float
     */
    public float getValue() {
        return value;
    }

    /**
     * Clones (deep copy) the object.
     */
    @Override
    public Object clone() {
        // Serialization copies the float exactly, so the clone holds the same bit pattern.
        return SerializationUtils.clone(this);
    }
}
