package jindent.util.base64;

/**
 * Base64 decoding.
 */
public final class Base64 {

    private Base64() {
    }

    /**
     * Decodes Base64 text. Line breaks and other characters outside the Base64 alphabet are
     * skipped.
     */
    public static byte[] decode(String data) {
        return java.util.Base64.getMimeDecoder().decode(data);
    }
}
