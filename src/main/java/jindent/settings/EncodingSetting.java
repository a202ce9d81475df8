package jindent.settings;

import java.nio.charset.Charset;

import jindent.util.serialization.SerializationUtils;

/**
 * Stores the name of a character encoding, or whether the default encoding
 * of the system is used instead.
 *
 */
public class EncodingSetting extends StringSetting {
    private static final long serialVersionUID = 3256727268717148473L;

    /** Name of the default encoding of the running system. */
    public static final String DEFAULT_SYSTEM_ENCODING = Charset.defaultCharset().name();

    private boolean useDefaultEncoding = false;

    /*
     * (non-Javadoc)
     * @param key
     */
    public EncodingSetting(String key) {
        super(key);
    }

    /*
     * (non-Javadoc)
     * @param useDefaultEncoding
     */
    public void setUseDefaultEncoding(boolean useDefaultEncoding) {
        this.useDefaultEncoding = useDefaultEncoding;
    }

    /*
     * (non-Javadoc)
     * @return boolean
     */
    public boolean isUseDefaultEncoding() {
        return useDefaultEncoding;
    }

    /**
     * Returns true if the running system supports the encoding.
     *
     * @param encoding
     * @return
     */
    public static boolean validateEncoding(String encoding) {
        try {
            return Charset.isSupported(encoding);
        }
        catch (Exception e) {
            return false;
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
