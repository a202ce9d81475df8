package jindent.settings;

import java.util.Iterator;
import java.util.TreeMap;

import jindent.settings.uservariables.UserVariable;
import jindent.util.serialization.SerializationUtils;

/**
 * Stores name-value pairs which are used for variables, in the order of
 * their names.
 *
 */
public class UserVariablesSetting extends DefaultSetting {
    private static final long serialVersionUID = 3256441391433676337L;

    /** Variable name to UserVariable. */
    private TreeMap variables = new TreeMap();

    /*
     * (non-Javadoc)
     * @param key
     */
    public UserVariablesSetting(String key) {
        super(key);
    }

    /**
     * Sets a variable; a variable of the same name is replaced.
     *
     * @param name
     * @param value
     */
    public void setVariable(String name, String value) {
        variables.put(name, new UserVariable(name, value));
    }

    /**
     * Returns the variable of that name, or null.
     */
    public UserVariable getVariable(String name) {
        return (UserVariable) variables.get(name);
    }

    public void removeVariable(String name) {
        variables.remove(name);
    }

    public void removeAllVariables() {
        variables.clear();
    }

    /**
     * Iterates the UserVariable objects.
     */
    public Iterator variableIterator() {
        return variables.values().iterator();
    }

    /**
     * Iterates the variable names.
     */
    public Iterator keyIterator() {
        return variables.keySet().iterator();
    }

    /**
     * Clones (deep copy) the object.
     */
    @Override
    public Object clone() {
        return SerializationUtils.clone(this);
    }
}
