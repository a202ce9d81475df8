package jindent.formatter.filter;

import jindent.JindentException;
import jindent.formatter.Token;

/**
 * A filter that processes the token list of the input before it is formatted.
 */
public interface TokenFilter extends FilterRegion {

    /**
     * @param tokens the first token of the list.
     */
    void filterTokens(Token tokens) throws JindentException;

}
