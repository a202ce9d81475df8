package jindent.header;

import java.util.ArrayList;
import java.util.List;

import jindent.formatter.InternalFormatter;

/**
 * Formatter for C/C++ header files.
 */
public class HeaderFormatter extends InternalFormatter {

    /**
     * Description of this formatter.
     */
    private static String description = "C/C++ Header Formatter";

    /**
     * Default file extensions for header files.
     */
    private static List extensions = new ArrayList();

    static {
        // Only h and hh are registered; CFormatter's list contains these same two extensions.
        extensions.add("h");
        extensions.add("hh");
    }

    /**
     * Constructor.
     */
    public HeaderFormatter() {
        super(new HeaderContext());
    }
}
