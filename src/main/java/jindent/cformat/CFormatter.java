package jindent.cformat;

import java.util.ArrayList;
import java.util.List;

import jindent.formatter.InternalFormatter;

public class CFormatter extends InternalFormatter {
    /**
     * Description of this formatter.
     */
    private static String description = "C Formatter";

    /**
     * Default file extensions for C files.
     */
    private static List extensions = new ArrayList();

    static {
        // The list includes h and hh, which HeaderFormatter also registers for header files.
        extensions.add("c");
        extensions.add("cc");
        extensions.add("h");
        extensions.add("hh");
    }

    /**
     * creates an instance of a C Formatter.
     * 
     */
    public CFormatter() {
        super(new CContext());
    }
}
