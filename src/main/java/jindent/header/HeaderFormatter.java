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
    public static final String NAME = "C/C++ Header Formatter";

    /**
     * Default file extensions for header files.
     */
    public static final List DEFAULT_EXTENSIONS = new ArrayList();

    static {
        // Only h and hh are registered; CFormatter's list contains these same two extensions.
        DEFAULT_EXTENSIONS.add("h");
        DEFAULT_EXTENSIONS.add("hh");
    }

    /**
     * Constructor.
     */
    public HeaderFormatter() {
        super(new HeaderContext());
    }
}
