package jindent.formatter.filter;

import jindent.JindentException;

/**
 * A filter that processes the whole output after it is formatted.
 */
public interface StringUnfilter extends FilterRegion {

    /**
     * Returns the text to be written instead of the output; null is an error.
     *
     * @param output the whole formatted output.
     */
    String unfilter(String output) throws JindentException;

}
