package jindent.cformat;

import java.util.ArrayList;
import java.util.List;

import jindent.formatter.InternalFormatter;

public class CFormatter extends InternalFormatter {
    /**
     * Description of this formatter.
     */
    public static final String NAME = "C Formatter";

    /**
     * Default file extensions for C files.
     */
    public static final List DEFAULT_EXTENSIONS = new ArrayList();

    static {
        // The list includes h and hh, which HeaderFormatter also registers for header files.
        DEFAULT_EXTENSIONS.add("c");
        DEFAULT_EXTENSIONS.add("cc");
        DEFAULT_EXTENSIONS.add("h");
        DEFAULT_EXTENSIONS.add("hh");
    }

    /**
     * creates an instance of a C Formatter.
     * 
     */
    public CFormatter() {
        super(new CContext());
    }
}
