package jindent.settings;

import jindent.util.serialization.SerializationUtils;

/**
 * Stores an int value which starts with the value 0.
 *
 */
public class NumberSetting extends DefaultSetting {
    private static final long serialVersionUID = 3256719593678353976L;

    protected int value = 0;

    /*
     * (non-Javadoc)
     * @param key
     */
    public NumberSetting(String key) {
        super(key);
    }

    /*
     * (non-Javadoc)
     * @param value
     */
    public void setValue(int value) {
        this.value = value;
    }

    /*
     * (non-Javadoc)
     * @return int
     */
    public int getValue() {
        return value;
    }

    /**
     * Returns true if the string is a decimal number that is not negative.
     *
     * @param number
     * @return
     */
    public static boolean validateNumber(String number) {
        try {
            return Integer.parseInt(number) >= 0;
        }
        catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Clones (deep copy) the object.
     */
    @Override
    public Object clone() {
        return SerializationUtils.clone(this);
    }
}
