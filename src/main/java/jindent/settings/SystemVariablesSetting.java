package jindent.settings;

import java.util.Iterator;
import java.util.Properties;

import jindent.util.serialization.SerializationUtils;

/**
 * Stores the system name-value pairs which are used for variables.
 *
 */
public class SystemVariablesSetting extends UserVariablesSetting {
    private static final long serialVersionUID = 3257291322627864368L;

    /**
     * @param key
     */
    public SystemVariablesSetting(String key) {
        super(key);
        // Cleared first so the set holds only the system properties read below.
        removeAllVariables();
        // This copies the system properties as they are now; later changes to them are not seen.
        Properties properties = System.getProperties();
        Iterator<?> iterator = properties.keySet().iterator();
        while (iterator.hasNext()) {
            String key2 = (String) iterator.next();
            // Non-string values are stored through String.valueOf, and a non-String key makes the
            // cast above throw.
            setVariable(key2, String.valueOf(properties.get(key2)));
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
