/*
 * Unchecked exception holding a CharStreamSource; fillInStackTrace returns null, so creating and
 * throwing it skips stack trace capture.
 */
package jindent.formatter.d;

class JindentCharStream$1 extends RuntimeException {
    private final CharStreamSource source;

    JindentCharStream$1(CharStreamSource charStreamSource, String s) {
        super(s);
        source = charStreamSource;
    }

    public Throwable fillInStackTrace() {
        return null;
    }
}
