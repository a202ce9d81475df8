/*
 * JindentException carrying a ParserState; fillInStackTrace returns null, so throwing it records
 * no stack trace.
 */
package jindent.formatter;

import jindent.JindentException;

class Parser$1 extends JindentException {
    private final ParserState parser;

    Parser$1(ParserState parserState, String s) {
        super(s);
        parser = parserState;
    }

    public Throwable fillInStackTrace() {
        return null;
    }
}
