package jindent.settings;

import jindent.util.serialization.SerializationUtils;

/**
 * Stores the internal type of the document.
 * The default value is auto.
 *
 */
public class DocTypeSetting extends StringSetting {
    private static final long serialVersionUID = 3256722887883700533L;

    /*
     * (non-Javadoc)
     * @param key
     */
    public DocTypeSetting(String key) {
        super(key);
        // The default goes through setValue, so any override applies to it.
        setValue("auto");
    }

    /**
     * Accepts every document type and therefore always returns true.
     *
     * @param docType
     * @return
     */
    public static boolean validateDocType(String docType) {
        // Null and empty strings are accepted too.
        return true;
    }

    /**
     * Clones (deep copy) the object.
     */
    @Override
    public Object clone() {
        return SerializationUtils.clone(this);
    }
}
