package jindent.formatter;

import java.math.BigInteger;

/**
 * Block-wise RSA decryption where each block is chained with the previous one.
 */
final class RsaCipher {

    /**
     * The value the current block is chained with.
     */
    private BigInteger chainValue = null;


    /**
     * Value of the plain block size.
     */
    private int plainBlockSize = 1;


    /**
     * Value of the cipher block size.
     */
    private int cipherBlockSize = 1;


    /**
     * Exponent of the rsa algorithm.
     */
    private BigInteger exponent = null;

    /**
     * Modulus.
     */
    private BigInteger modulus = null;


    /**
     * Current data block.
     */
    private byte[] input = null;


    /**
     * Current position in data block.
     */
    private int position = 0;

    private boolean verbose = false;


    /**
     * Creates a cipher with the fixed block sizes; the given block sizes are ignored.
     */
    RsaCipher(byte[] inputData, int inPlainBlockSize, int inCipherBlockSize, BigInteger rsaExponent,
              BigInteger rsaModulus, BigInteger rsaIVVChainValue) {
        this(inputData,
             RsaConstants.PLAIN_BLOCK_SIZE,
             RsaConstants.CIPHER_BLOCK_SIZE,
             rsaExponent,
             rsaModulus,
             rsaIVVChainValue,
             false);
    }


    private RsaCipher(byte[] inputData, int inPlainBlockSize, int inCipherBlockSize,
                      BigInteger rsaExponent, BigInteger rsaModulus, BigInteger rsaIVVChainValue, boolean inVerbose) {

        input = inputData;
        position = 0;
        exponent = rsaExponent;
        modulus = rsaModulus;
        plainBlockSize = inPlainBlockSize;
        cipherBlockSize = inCipherBlockSize;
        chainValue = rsaIVVChainValue;
        verbose = false;
    }


    /**
     * Setter for verbose
     */
    private void setVerbose(boolean inVerbose) {
        verbose = inVerbose;
    }


    /**
     * Tells whether the whole input has been read.
     */
    private boolean isAtEnd() {
        if (position >= input.length) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Fill size, right-justify bytes
     */
    private static byte[] padLeft(byte[] bytes, int size)
            throws RSAException {

        byte[] b2 = new byte[size];
        if (bytes.length > size) {
            throw new RSAException("Cannot fill " + size + " bytes with "
                    + bytes.length + " bytes !");
        }
        for (int i = 0; i < size - bytes.length; i++) {
            b2[i] = 0;
        }
        System.arraycopy(bytes, 0, b2, size - bytes.length, bytes.length);
        return b2;
    }


    /**
     * Processes a block of at most plainBlockSize bytes.
     */
    private byte[] decryptPartialBlock()
            throws RSAException {

        byte[] buffer;
        int rest = 0;

        // the last block may be shorter than plainBlockSize
        if (position + plainBlockSize < input.length) {
            rest = plainBlockSize;
        } else {
            rest = input.length - position;
        }

        // prepare buffer
        buffer = new byte[rest];
        for (int l = 0; l < buffer.length; l++) {
            buffer[l] = input[position++];
        }

        // create big integer
        BigInteger msg = new BigInteger(buffer);

        // decrypt
        BigInteger tmpResult = msg.modPow(exponent, modulus);

        byte[] result = null;
        tmpResult = tmpResult.xor(chainValue);
        chainValue = new BigInteger(msg.toByteArray());

        result = tmpResult.toByteArray();

        // fill as many bytes as the cipherBlockSize
        return padLeft(result, cipherBlockSize);
    }


    /**
     * Decrypts one block of the cipher and returns the plain content as a byte array.
     *
     * @return the plain byte array decrypted from one cipher block.
     */
    private byte[] decryptBlock()
            throws RSAException {

        byte[] buffer;


        // throw an exception if inputData size is not a multiple of the block size
        if (input.length % cipherBlockSize != 0) {
            throw new RSAException("Wrong input size of cipher text !");
        }


        // fill a buffer with the next block of bytes to be decrypted
        buffer = new byte[cipherBlockSize];
        System.arraycopy(input, position, buffer, 0, cipherBlockSize);

        if (verbose) {
            System.out.println("cipher:       " + new BigInteger(buffer));
        }

        position += cipherBlockSize;

        // create big integer to be decrypted
        BigInteger msg = new BigInteger(buffer);

        // Decrypt the cipher integer.
        BigInteger tmpResult = null;
        tmpResult = msg;
        tmpResult = tmpResult.xor(chainValue);
        tmpResult = tmpResult.modPow(exponent, modulus);
        chainValue = tmpResult;


        // the decrypted result as a byte array
        byte[] result2 = tmpResult.toByteArray();

        // Debugging output.
        if (verbose) {
            System.out.println("plain:        " + tmpResult);
            System.out.print("plain-string: ");
            printBytes(result2);
        }


        // amputate the leading byte of zeros, if present
        if (result2.length == plainBlockSize + 1 && result2[0] == 0) {
            byte[] result3 = new byte[plainBlockSize];
            System.arraycopy(result2, 1, result3, 0, plainBlockSize);
            return result3;
        }

        // test the size of the block
        if (result2.length > plainBlockSize && !verbose) {
            throw new RSAException("Wrong cluster size of decrypted cipher text !");
        }

        return result2;
    }


    /**
     * Decrypts the whole input and returns the plain content as a byte array.
     *
     * @return the plain byte array decrypted from the input.
     */
    final byte[] decryptAll()
            throws RSAException {
        byte[] buffer = new byte[2048];
        int bufferIndex = 0;
        
        while (!isAtEnd()) {
            byte[] tmpBuffer = decryptBlock();

            if (bufferIndex + tmpBuffer.length >= 2048) {
                throw new RSAException("Plain-Buffer overrun !");
            }

            System.arraycopy(tmpBuffer, 0, buffer, bufferIndex, tmpBuffer.length);
            bufferIndex += tmpBuffer.length;
        }

        byte[] buffer2 = new byte[bufferIndex];
        System.arraycopy(buffer, 0, buffer2, 0, bufferIndex);
        return buffer2;
    }


    private static void printBytes(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            System.out.print((char) bytes[i] + " (" + bytes[i] + "), ");
        }
        System.out.println();
    }


}
