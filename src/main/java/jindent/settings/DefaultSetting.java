package jindent.settings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Arrays;

/**
 * Base of the settings that hold a value under a key.
 * Two settings are equal when they are of the same class and their serialized
 * forms are equal, so every field of a subclass takes part in the comparison.
 *
 */
public abstract class DefaultSetting implements Setting {
    private static final long serialVersionUID = 3257850995503739187L;

    private String key;

    /*
     * (non-Javadoc)
     * @param key
     */
    public DefaultSetting(String key) {
        this.key = key;
    }

    /**
     * Clones (deep copy) the object; each setting class implements it.
     */
    public abstract Object clone();

    @Override
    public boolean equals(Object object) {
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        return Arrays.equals(toBytes(this), toBytes(object));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(toBytes(this));
    }

    private static byte[] toBytes(Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            return bytes.toByteArray();
        }
        catch (IOException e) {
            throw new IllegalStateException(e.toString());
        }
    }
}
