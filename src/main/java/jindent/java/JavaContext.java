package jindent.java;

import jindent.formatter.Beautifier;
import jindent.formatter.Context;
import jindent.formatter.JavaTokenProducer;

/**
 * Context used by the Java formatter.
 */
public final class JavaContext extends Context {

    /**
     * Default constructor.
     */
    public JavaContext() {
        super(1, "Java", "java", 10);
        // Both helpers receive this context while the constructor is still running. Fields
        // assigned after them are not yet set when they are built.
        wrapping = new WrappingFlags(this);
        tokenProducer = new JavaTokenProducer(this);
        tokenProducerEntryMode = 1;
    }

    /**
     * Return a new instance of a token parser.
     */
    @Override
    public final Beautifier newParser() {
        // Each call returns a new parser bound to this context.
        return new JavaParser(this);
    }
}
