package jindent.header;

import jindent.formatter.Beautifier;
import jindent.formatter.Context;

public final class HeaderContext extends Context {
    
    /**
     * Default constructor. Sets default filter to PreprocessorV51.
     * 
     * Wrapping and token producer stay unset, the parser hands the
     * work to the C++ and C formatters.
     */
    public HeaderContext() {
        super(4, "C/C++ Header", "cpp", 14);

        // No wrapping table or token producer here; unlike CContext, this context leaves both
        // null.
        wrapping = null;
        tokenProducer = null;
        tokenProducerEntryMode = 1;
        defaultFilter = new jindent.cpp.preproc.PreprocessorV51();
    }
    
    @Override
    public final Beautifier newParser() {
        // The returned parser copies this context's settings and runtime environment into the
        // contexts it delegates to.
        return new HeaderParser(this);
    }
}
