/*
 * JindentException carrying a ParserState; fillInStackTrace returns null, so no stack trace is
 * recorded on construction.
 */
package jindent.formatter;

import jindent.JindentException;

class Parser$2 extends JindentException {
    private final ParserState parser;

    Parser$2(ParserState parserState, String s) {
        super(s);
        parser = parserState;
    }

    public Throwable fillInStackTrace() {
        return null;
    }
}
