/*
 * JindentException holding a ParserState; overriding fillInStackTrace to return null skips stack
 * trace capture entirely.
 */
package jindent.formatter;

import jindent.JindentException;

class Parser$3 extends JindentException {
    private final ParserState parser;

    Parser$3(ParserState parserState, String s) {
        super(s);
        parser = parserState;
    }

    public Throwable fillInStackTrace() {
        return null;
    }
}
