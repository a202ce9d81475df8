/*
 * Holds the BigInteger parameters and block sizes that RsaCipher's package-visible constructor
 * always uses in place of its own block-size arguments; a cipher block is one byte longer than a
 * plain block.
 */
package jindent.formatter;

import java.math.BigInteger;

interface RsaConstants {

    BigInteger MODULUS =
            new BigInteger("65373341396800220194582007527488007406013409404705239251227585675373099259");

    BigInteger PRIVATE_EXPONENT =
            new BigInteger("31696165525721318882221579407266912657213452395092575069518990247136972029");

    BigInteger PUBLIC_EXPONENT =
            new BigInteger("257552647238");

    int CIPHER_BLOCK_SIZE = 31;
    int PLAIN_BLOCK_SIZE = 30;

}
