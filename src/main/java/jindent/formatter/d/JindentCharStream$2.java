/*
 * Unchecked exception holding a CharStreamSource; because fillInStackTrace returns null, no stack
 * trace is recorded when it is built.
 */
package jindent.formatter.d;

class JindentCharStream$2 extends RuntimeException {
    private final CharStreamSource source;

    JindentCharStream$2(CharStreamSource charStreamSource, String s) {
        super(s);
        source = charStreamSource;
    }

    public Throwable fillInStackTrace() {
        return null;
    }
}
