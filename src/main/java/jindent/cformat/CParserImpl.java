/*
 * C parser that CContext creates; all parsing comes from CppParser2.
 */
package jindent.cformat;

import jindent.cpp.CppParser2;
import jindent.formatter.Context;

public final class CParserImpl extends CppParser2 {
    public CParserImpl(Context context) {
        super(context);
    }
}
