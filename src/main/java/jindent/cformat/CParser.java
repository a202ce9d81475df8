/*
 * Names a C variant of the C++ parser behind a private constructor.
 */
package jindent.cformat;

import jindent.cpp.CppParser;
import jindent.formatter.Context;

public final class CParser extends CppParser {

    private CParser(Context context) {
        super(context);
    }

}
