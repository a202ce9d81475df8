package jindent.settings;

import jindent.util.serialization.SerializationUtils;

/**
 * Stores an int value like NumberSetting but can also be marked as
 * infinite; INFINITE is represented by MAX_INT.
 *
 */
public class INumberSetting extends NumberSetting {
    private static final long serialVersionUID = 3256999969159526710L;

    public static final int INFINITE = Integer.MAX_VALUE;

    /** True if the setting is marked as infinite. */
    private boolean infinite = false;

    @Override
    public void setValue(int value) {
        // Passes the value straight to the superclass and does not touch the infinite flag.
        super.setValue(value);
    }

    /*
     * (non-Javadoc)
     * @param key
     */
    public INumberSetting(String key) {
        super(key);
    }

    /**
     * Marks whether the setting is infinite.
     *
     * @param infinite
     */
    public void setInfinite(boolean infinite) {
        // Only the flag changes; the stored number is left as it was, even though INFINITE equals
        // Integer.MAX_VALUE.
        this.infinite = infinite;
    }

    public boolean isInfinite() {
        return infinite;
    }

    @Override
    public Object clone() {
        return SerializationUtils.clone(this);
    }
}
