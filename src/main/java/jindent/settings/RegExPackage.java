/*
 * Holds one named regular expression that can be switched on or off; PackageListOfRegExSetting
 * keeps these in a list, finds them by name, and copies and compares them through serialization,
 * so every field here is included.
 */
package jindent.settings;

import java.io.Serializable;

/**
 * A named regular expression which can be switched on and off.
 */
public class RegExPackage implements Serializable {

    private static final long serialVersionUID = 3762253064302753849L;
    /**
     * A Boolean object rather than a boolean, so it can hold null.
     */
    private Boolean enabled;
    private String name;
    private String regularExpression;

    public RegExPackage(Boolean enabled, String name, String regularExpression) {
        this.enabled = enabled;
        this.name = name;
        this.regularExpression = regularExpression;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    /**
     * Lookup by name returns the first match in list order, so a duplicate name hides the later
     * package.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getRegularExpression() {
        return regularExpression;
    }

    public void setRegularExpression(String regularExpression) {
        this.regularExpression = regularExpression;
    }
}
