/*
 * JindentException holding a ParserState; fillInStackTrace returns null, so creating and throwing
 * it records no stack trace.
 */
package jindent.formatter;

import jindent.JindentException;

class Parser$4 extends JindentException {
    private final ParserState parser;

    Parser$4(ParserState parserState, String s) {
        super(s);
        parser = parserState;
    }

    public Throwable fillInStackTrace() {
        return null;
    }
}
