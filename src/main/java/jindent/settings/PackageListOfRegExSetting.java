package jindent.settings;

import java.util.Iterator;
import java.util.Vector;

import jindent.util.serialization.SerializationUtils;

/**
 * Stores a list of named regular expressions (RegExPackage) in the order
 * they were added.
 *
 */
public class PackageListOfRegExSetting extends DefaultSetting {
    private static final long serialVersionUID = 3617013057311649587L;

    private Vector packages = new Vector();

    /*
     * (non-Javadoc)
     * @param key
     */
    public PackageListOfRegExSetting(String key) {
        super(key);
    }

    /**
     * Appends a package to the list.
     *
     * @param enabled
     * @param name
     * @param regularExpression
     */
    public void addQualifiersPackage(Boolean enabled, String name, String regularExpression) {
        packages.addElement(new RegExPackage(enabled, name, regularExpression));
    }

    /**
     * Returns the first package of that name, or null.
     */
    public RegExPackage getQualifiersPackageByName(String name) {
        for (int i = 0; i < packages.size(); i++) {
            RegExPackage regExPackage = (RegExPackage) packages.elementAt(i);
            if (regExPackage.getName().equals(name)) {
                return regExPackage;
            }
        }
        return null;
    }

    /**
     * Removes the first package of that name.
     */
    public void removeQualifiersPackage(String name) {
        packages.removeElement(getQualifiersPackageByName(name));
    }

    /**
     * Iterates the RegExPackage objects.
     */
    public Iterator packageIterator() {
        return packages.iterator();
    }

    /**
     * Clones (deep copy) the object.
     */
    @Override
    public Object clone() {
        return SerializationUtils.clone(this);
    }
}
