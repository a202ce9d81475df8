package jindent.formatter;

/**
 * Used in connection with rsa cipher.
 */
class RSAException extends Exception {

    RSAException() {
        super();
    }

    RSAException(String s) {
        super(s);
    }
}
