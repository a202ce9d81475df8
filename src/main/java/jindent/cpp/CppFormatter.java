/*
 * Binds the internal formatter to a new CppContext per instance and lists cpp and hpp as default
 * file extensions in a static, modifiable list.
 */
package jindent.cpp;

import java.util.ArrayList;
import java.util.List;

import jindent.formatter.InternalFormatter;

public class CppFormatter extends InternalFormatter {

    public static final String NAME = "C++ Formatter";

    public static final List DEFAULT_EXTENSIONS;
    static {
        DEFAULT_EXTENSIONS = new ArrayList();
        DEFAULT_EXTENSIONS.add("cpp");
        DEFAULT_EXTENSIONS.add("hpp");
    }

    public CppFormatter() {
        super(new CppContext());
    }

}
