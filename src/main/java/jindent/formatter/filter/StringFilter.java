package jindent.formatter.filter;

import jindent.JindentException;

/**
 * A filter that processes the whole input before it is tokenized.
 */
public interface StringFilter extends FilterRegion {

    /**
     * Returns the text to be formatted instead of the input; null is an error.
     *
     * @param input the whole input.
     */
    String filter(String input) throws JindentException;

}
