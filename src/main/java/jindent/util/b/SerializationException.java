/*
 * Unchecked exception; the wrapping constructor keeps only the given exception's message, not the
 * exception itself as cause.
 */
package jindent.util.b;

public class SerializationException
    extends RuntimeException {
    public SerializationException(Exception exception) {
        super(exception.getMessage());
    }

    public SerializationException(String message) {
        super(message);
    }

    public SerializationException() {}
}
