package jindent.formatter;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import jindent.JindentException;
import jindent.formatter.filter.FilterRegion;

public interface Beautifier extends FormatterConstants, Aligner {

    /**
     * Formats the program code string.
     *
     * @param code the program code.
     *
     * @return the formatted program code string.
     */
    String beautify(String code) throws JindentException;


    /**
     * Formats the program code for the given byte array and returns the result as a byte array.
     *
     * @return the formatted program code as a byte array.
     */
    byte[] beautify(byte[] sourcecode) throws JindentException;


    /**
     * Formats the program code for the given input and returns the result for the given output.
     *
     * @param input  the input Reader providing the program code.
     * @param output the output Writer providing the buffer for the formatted program code.
     */
    void beautify(Reader input, Writer output) throws JindentException;


    /**
     * Formats the program code for the given input and returns the result for the given output.
     *
     * @param input  the input stream providing the program code.
     * @param output the output stream providing the buffer for the formatted program code.
     */
    void beautify(InputStream input, OutputStream output) throws JindentException;


    /**
     * Gets the activation window.
     *
     * @return a window object.
     */
    Object getActivationWindow();


    /**
     * Sets the activation window.
     *
     * @param activationWindow a window object.
     */
    void setActivationWindow(Object activationWindow);


    /**
     * Sets to create a caret history which is used to maintain caret positions after transform.
     *
     * @param createCaretHistory true, if a caret history is to be created.
     */
    void setCreateCaretHistory(boolean createCaretHistory);

    /**
     * Tells whether to create a caret history to maintain caret positions after transform.
     *
     * @return true, if a caret history is to be created.
     */
    boolean getCreateCaretHistory();


    /**
     * Defines a scanning filter.
     *
     * @param filter the scanning filter.
     */
    void setFilter(FilterRegion filter);

    /**
     * Gets the scanning filter.
     *
     * @return the scanning filter.
     */
    FilterRegion getFilter();


    Context getContext();

}
