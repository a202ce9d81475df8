/*
 * Configures the formatter context for C++, installing the wrapping table, token producer and
 * PreprocessorV51 default filter after the base constructor; newParser returns a new CppParser2 on
 * each call.
 */
package jindent.cpp;

import jindent.cpp.preproc.PreprocessorV51;
import jindent.formatter.Beautifier;
import jindent.formatter.Context;
import jindent.formatter.CppTokenProducer;

public final class CppContext extends Context
{
    public CppContext()
    {
        super(4, "C++", "cpp", 14);
        wrapping = new WrapTable(this);
        tokenProducer = new CppTokenProducer(this);
        tokenProducerEntryMode = 1;
        defaultFilter = new PreprocessorV51();
    }

    @Override
    public final Beautifier newParser() {
        return new CppParser2(this);
    }
}
