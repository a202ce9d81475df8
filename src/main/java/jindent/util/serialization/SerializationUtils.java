package jindent.util.serialization;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import jindent.util.b.SerializationException;

/**
 * Copies objects through serialization.
 */
public final class SerializationUtils {

    private SerializationUtils() {
    }

    /**
     * Returns a deep copy of the object, made by serializing it and reading it back. The
     * object and everything it refers to must be serializable; otherwise a
     * SerializationException is thrown.
     */
    public static Object clone(Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            Object copy = in.readObject();
            in.close();
            return copy;
        } catch (IOException e) {
            throw new SerializationException(e);
        } catch (ClassNotFoundException e) {
            throw new SerializationException(e);
        }
    }
}
