package jindent.formatter;

/**
 * Parser for C++ source. It recognises names such as SC_METHOD, sensitive and sc_notify by their
 * text, and it emits formatting as it consumes tokens.
 */
public final class CppTokenProducer extends TokenProducerBase implements TokenProducer {

    private Token currentToken2;
    private Token savedToken;
    private int lookahead;

    /**
     * Position of the current lookahead scan. Scanning moves it, and a saved copy is put back to
     * undo an alternative that did not match.
     */
    private Token cursor;

    /**
     * Each lookahead routine sets this bound before it scans. In this file it is 1, 2 or
     * Integer.MAX_VALUE.
     */
    private int lookaheadLimit;

    private boolean lookaheadDeclaration(int amount) {
        // Every lookahead routine starts its scan at the current token. Only the cursor moves
        // while scanning, so no input is consumed.
        this.lookaheadLimit = 1;
        this.savedToken = this.cursor = this.currentToken2;

        try {
            Token cursorSaved = this.cursor;
            boolean result;
            // parseDeclarationAlt returns true when it does not match. Only in that case is the
            // cursor rewound and parseDeclarationTail tried from the same start.
            if (this.parseDeclarationAlt()) {
                this.cursor = cursorSaved;
                result = this.parseDeclarationTail();
            } else {
                result = false;
            }
            // The result is true on a mismatch, so negating it reports a match as true.
            return !result;
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadNotDeclaration(int amount) {
        this.lookaheadLimit = 2;
        this.savedToken = this.cursor = this.currentToken2;

        try {
            // This returns true exactly when parseDeclarationAlt matches within a limit of two,
            // which is the opposite of what the name suggests.
            return !this.parseDeclarationAlt();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadNotBracketed(int amount) {
        // The scan is not capped, since Integer.MAX_VALUE is the bound. It returns true when the
        // next token is of kind 121.
        this.lookaheadLimit = Integer.MAX_VALUE;
        this.savedToken = this.cursor = this.currentToken2;

        try {
            return !this.scanToken(121);
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadNotGreaterToken(int amount) {
        this.lookaheadLimit = 2;
        this.savedToken = this.cursor = this.currentToken2;

        try {
            // This returns true when matchGreaterToken matches within a limit of two.
            return !this.matchGreaterToken();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadNotScMethodCall(int amount) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        this.savedToken = this.cursor = this.currentToken2;

        try {
            // The scan for parseScMethodCall is not capped. It returns true when that rule
            // matches.
            return !this.parseScMethodCall();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    /** Lookahead routine. */
    private boolean lookaheadScAlt(int amount) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        this.savedToken = this.cursor = this.currentToken2;

        try {
            boolean result;
            // Token 80 is required. When it does not match, the result stays true and the routine
            // returns false.
            result = this.scanToken(80);
            if (!result) {
                // token 143 is optional: the cursor is restored when it does not match
                Token cursorSaved = this.cursor;
                if (this.scanToken(143)) {
                    this.cursor = cursorSaved;
                }

                // Token 19 must follow, with or without the optional token 143 before it.
                result = this.scanToken(19);
            }
            return !result;
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

}
