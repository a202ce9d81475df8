package jindent.formatter;

import java.util.Hashtable;
import java.util.Iterator;

import jindent.settings.UserVariablesSetting;
import jindent.settings.uservariables.UserVariable;

/**
 * The variables templates and notes refer to as $name$ or %name%: the user and system variables
 * of the settings and the variables the formatter sets while it runs.
 */
public final class EnvironmentVariables {

    /**
     * Names of the variables the formatter sets itself.
     */
    public static final Object[] LIST_OF_ENVIRONMENT_VARIABLES = {
            "conventionName",
            "date",
            "declarationName",
            "declarationType",
            "exceptionName",
            "fileFormat",
            "fileName",
            "fullFileName",
            "objectName",
            "objectType",
            "packageName",
            "paramName",
            "paramType",
            "returnType",
            "tabSize",
            "textFormat" };

    private Hashtable variables = new Hashtable();

    /**
     * Sets a variable; a variable of the same name is replaced.
     */
    public void setVariable(String name, String value) {
        variables.put(name, value);
    }

    public void setVariable(String name, int value) {
        setVariable(name, String.valueOf(value));
    }

    /**
     * Sets every variable of the setting.
     */
    public void setVariables(UserVariablesSetting setting) {
        for (Iterator i = setting.variableIterator(); i.hasNext();) {
            UserVariable variable = (UserVariable) i.next();
            setVariable(variable.getName(), variable.getValue());
        }
    }

    /**
     * Returns the value of a variable, or null if it is not set.
     */
    public String getVariable(String name) {
        return (String) variables.get(name);
    }

    public void removeVariable(String name) {
        variables.remove(name);
    }

}
