package jindent.java;

import java.util.Collections;
import java.util.List;

import jindent.formatter.InternalFormatter;

/**
 * Jindent Java formatter.
 */
public class JavaFormatter extends InternalFormatter {

    /** Name of the formatter. */
    public static final String NAME = "Java Formatter";

    /** Default file extensions to be used. */
    public static final List DEFAULT_EXTENSIONS = Collections.singletonList("java");

    /**
     * Create Java formatter.
     */
    public JavaFormatter() {
        // Each formatter gets a new JavaContext of its own.
        super(new JavaContext());
    }
}
