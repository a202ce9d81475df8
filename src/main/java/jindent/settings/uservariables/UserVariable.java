package jindent.settings.uservariables;

import java.io.Serializable;

/**
 * A variable with a name and a value, used in templates and notes.
 */
public class UserVariable implements Serializable {

    private static final long serialVersionUID = 3258413932522402097L;
    private String name;
    private String value;

    public UserVariable(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
