package jindent.settings;

import java.util.Iterator;
import java.util.TreeMap;

import jindent.ExtensionManager;
import jindent.settings.extensionmanager.ExtensionAssignment;
import jindent.util.serialization.SerializationUtils;

/**
 * Stores which formatter (by name) formats the files of each extension.
 *
 */
public class ExtensionManagerSetting extends DefaultSetting {
    private static final long serialVersionUID = 3544671776390164528L;

    /** Extension to ExtensionAssignment, in the order of the extensions. */
    private TreeMap assignments = new TreeMap();

    /*
     * (non-Javadoc)
     * @param key
     */
    public ExtensionManagerSetting(String key) {
        super(key);
    }

    /**
     * Assigns the formatter to the extension; an earlier assignment of the
     * extension is replaced.
     *
     * @param extension
     * @param formatterName
     */
    public void setAssignment(String extension, String formatterName) {
        assignments.put(extension, new ExtensionAssignment(extension, formatterName));
    }

    /**
     * Returns the assignment of the extension, or null.
     */
    public ExtensionAssignment getAssignment(String extension) {
        return (ExtensionAssignment) assignments.get(extension);
    }

    public void removeAssignment(String extension) {
        assignments.remove(extension);
    }

    /**
     * Iterates the ExtensionAssignment objects.
     */
    public Iterator assignmentIterator() {
        return assignments.values().iterator();
    }

    /**
     * Returns the names of all formatters an extension can be assigned to.
     */
    public static String[] getFormatterNames() {
        return ExtensionManager.getFormatterNames();
    }

    /**
     * Clones (deep copy) the object.
     */
    @Override
    public Object clone() {
        return SerializationUtils.clone(this);
    }
}
