/*
 * Holds the root SorterElement of the sorter configuration under a setting key, and clones itself
 * through SerializationUtils.
 */
package jindent.settings;

import jindent.settings.sorter.SorterElement;
import jindent.util.serialization.SerializationUtils;

/**
 * Stores configuration values for the sorter feature.
 *
 */
public class SorterSetting extends DefaultSetting {
    private static final long serialVersionUID = 3257001077361816880L;

    /**
     * Stays null after construction until setSorterRoot is called, so getSorterRoot can return
     * null.
     */
    private SorterElement sorterRoot;

       /**
        * @param key
        */
    public SorterSetting(String key) {
        super(key);
    }

       public SorterElement getSorterRoot() {
        return sorterRoot;
    }

       public void setSorterRoot(SorterElement sorterRoot) {
        this.sorterRoot = sorterRoot;
    }

    /**
     * Clones (deep copy) the object.
     */
    @Override
    public Object clone() {
        return SerializationUtils.clone(this);
    }
}
