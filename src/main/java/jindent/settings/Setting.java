package jindent.settings;

import java.io.Serializable;

/**
 * A value stored under a key in a <code>jindent.Settings</code> container.
 * Settings are copied through serialization, so every setting must be serializable.
 *
 */
public interface Setting extends Serializable, Cloneable {

    /**
     * Clones (deep copy) the setting.
     */
    public Object clone();
}
