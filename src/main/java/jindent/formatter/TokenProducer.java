package jindent.formatter;

/**
 * Implemented by the token producers that parse a language (see {@link AbstractTokenProducer}).
 */
public interface TokenProducer extends TokenSource {

}
