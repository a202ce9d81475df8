/*
 * Configures a formatter context for C sources with C wrapping, a C token producer and a
 * PreprocessorV51 default filter.
 */
package jindent.cformat;

import jindent.cpp.preproc.PreprocessorV51;
import jindent.formatter.Beautifier;
import jindent.formatter.CTokenProducer;
import jindent.formatter.Context;

/**
 * Formatter context for C files.
 */

public final class CContext extends Context {

    /**
     * Default constructor. Sets default filter to PreprocessorV51.
     */
    public CContext() {
        super(4, "C", "cpp", 14);

        wrapping = new CWrapping(this);
        tokenProducer = new CTokenProducer(this);
        tokenProducerEntryMode = 1;
        
        defaultFilter = new PreprocessorV51();
    }
    
    @Override
    public final Beautifier newParser() {
        // Each call returns a new CParserImpl bound to this same context object.
        return new CParserImpl(this);
    }

}
