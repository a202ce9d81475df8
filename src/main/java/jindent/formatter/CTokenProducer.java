package jindent.formatter;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;

import jindent.formatter.comment.FooterType;
import jindent.formatter.comment.HeaderType;
import jindent.formatter.inputstream.JindentCharStream;
import jindent.cformat.ScopeManager;
import jindent.settings.PackageListOfRegExSetting;
import jindent.settings.RegExPackage;
import jindent.util.LineTokenizer;

public final class CTokenProducer extends AbstractTokenProducer implements TokenSource {
    
    private static final boolean DEBUG_TRACE_A = false;
    private static final boolean DEBUG_TRACE_B = true;
    private static final boolean DEBUG_TRACE_C = true;
    private static final boolean DEBUG_TRACE_D = false;
    private static final boolean DEBUG_TRACE_E = true;
    private static final boolean DEBUG_TRACE_F = false;

    /*
     * Input state fields.
     */
    private JindentCharStream charStream = null;
    private TokenManager lexer = null;
    private ScopeManager blockStack = new ScopeManager();
    
    private boolean lookingAhead = false;

    /*
     * Scanning/buffer state fields.
     */
    private TokenManager nextTokenManager;
    private Token currentToken;
    private Token firstToken;
    private int lookaheadKind;

    /*
     * Processing state fields.
     */
    private Token currentToken2;
    private Token lastToken2;
    private int lookaheadDepth;
    private boolean speculating = false;
    private boolean speculationMatched;
    private final LookaheadSuccess lookaheadSignal = new LookaheadSuccess();

    public CTokenProducer(final Context context) {
        super(context);
    }

    @Override
    protected final void tokenize(final Reader reader, final int line, final int column) throws Exception {
        init();
        // The first call builds the stream and a lexer bound to it; later calls reinitialise both,
        // the stream first because the lexer is reinitialised from it.
        if (charStream == null) {
            charStream = new JindentCharStream(reader, 1, 1, line, column);
            lexer = new TokenManager(charStream);
        } else {
            charStream.reInit(reader, 1, 1, line, column);
            lexer.reInit(charStream);
        }
    }

    // -----------------------------------------------------------------------------

    @Override
    protected final void produceTokens() throws IOException {
        charStream.refill();
    }

    // -----------------------------------------------------------------------------

    @Override
    protected final void flush() {
        // A fresh empty head token makes the next fetch go through nextTokenManager; -1 marks that
        // no lookahead kind is cached.
        nextTokenManager = lexer;
        currentToken = new Token();
        lookaheadKind = -1;
    }

    // -----------------------------------------------------------------------------

    @Override
    protected final JindentCharStream getInputBuffer() {
        return charStream;
    }

    // -----------------------------------------------------------------------------

    @Override
    protected final void start() {
        charStream.release();
    }

    // -----------------------------------------------------------------------------

    @Override
    protected final Token currentToken() {
        return currentToken;
    }

    // -----------------------------------------------------------------------------

    @Override
    protected final void addToken(final Token token) {
        currentToken = token;
    }

    // -----------------------------------------------------------------------------

    @Override
    public final boolean isSkippable(final Token token) {
        return (token.kind == 10 || token.kind == 13);
    }

    // -----------------------------------------------------------------------------

    @Override
    public final boolean isIndentStart(final Token token) {
        return (token.kind == 14 || token.kind == 11);
    }

    // -----------------------------------------------------------------------------

    @Override
    public final boolean isClosingMark(final Token token) {
        return false;
    }

    // -----------------------------------------------------------------------------

    @Override
    public final boolean isAlignmentMarker(final Token token) {
        return (token.kind == 11 || token.kind == 12 || token.kind == 13);
    }

    // -----------------------------------------------------------------------------

    @Override
    public final boolean hasPendingBreak(final Token token) {
        if (token == null) {
            return false;
        }

        if (token.kind == 15) {
            return true;
        }

        return false;
    }

    // -----------------------------------------------------------------------------

    @Override
    public final boolean isBlank(final Token token) {
        if (token == null) {
            return false;
        }

        // A superset of the skippable kinds that adds break tokens (15) and kind 18.
        return (token.kind == 15 || token.kind == 18 || token.kind == 10 || token.kind == 13);
    }

    // -----------------------------------------------------------------------------

    @Override
    public final boolean isComment(final Token firstBlankToken) {
        boolean result = false;
        // Walks the whole next chain without stopping early; the result is true when any token
        // from the given one onward is blank.
        for (Token t = firstBlankToken; t != null; t = t.next) {
            if (isBlank(t)) {
                result = true;
            }
        }

        return result;
    }

    // -----------------------------------------------------------------------------

    private Token findEndToken(final int from) {
        for (int i = 1; true; i++) {
            Token t = tokenAt(i);
            if (t == null) {
                return null;
            }
            if (t.kind == 26) {
                return t;
            }
        }
    }

    // -----------------------------------------------------------------------------

    @Override
    protected final boolean isHeaderToken(final Token t) {
        return t.kind == 0;
    }

    // -----------------------------------------------------------------------------

    // Deepest brace nesting of the block that starts at the next token; 0 if no brace starts there.
    private int computeBraceDepth() {
        Token from = null;
        boolean changed = false;
        int maxLevel = 0;

        int level = 0; 
        // Stops once braces balance again after at least one brace, at the end of the lookahead,
        // or at a kind 0 token; it follows next links and calls tokenAt only when a link is
        // missing. For "{ { } } {" the result is 2, and the trailing brace is never read.
        for (int i = 1; (!changed || level != 0)
                && (from = from != null && from.next != null ? from.next : tokenAt(i)) != null
                && from.kind != 0; i++) {
            String s = from.image;
            if ("{".equals(s)) {
                level++;
                if (maxLevel < level) maxLevel = level;
                changed = true;
            } else if ("}".equals(s)) {
                level--;
                changed = true;
            } else if (i == 1) {
                return maxLevel;
            }
        }

        return maxLevel;
    }

    // -----------------------------------------------------------------------------

    @Override
    protected final int getTokenType(final Token token) {
        if (token == null) {
            return 0;
        }
        
        Token before = token.prev;
        boolean blankBefore = before != null ? isBlank(before) : false;

        // Kinds 15 and 18 are classified before the text-based line tests, so a break or directive
        // token never reaches them.
        if (token.kind == 15) {
            return -10;
        } else if (token.kind == 18) {
            if (TokenUtils.isIncludeLine(token)) {
                return -26;
            } else if (TokenUtils.isPragmaLine(token)) {
                return -27;
            } else if (TokenUtils.isDiagnosticLine(token)) {
                return -28;
            } else if (TokenUtils.isMacroLine(token)) {
                return -29;
            } else if (TokenUtils.isLineDirective(token)) {
                return -30;
            } else {
                return -31;
            }
        } else if (TokenUtils.isOptionLine(token)) {
            return -20;
        } else if (TokenUtils.isIndentOffLine(token)) {
            return -21;
        } else if (TokenUtils.isIndentOnLine(token)) {
            return -22;
        } else if (TokenUtils.isBranchDirective(token)) {
            // A branch directive takes its type from the preceding token.
            int kind;
            if ((kind = getTokenType(before)) == -20) {
                return -23;
            } else if (kind == -21) {
                return -24;
            } else if (kind == -22) {
                return -25;
            } else {
                return kind;
            }
        }

        // The count decides between the single and multi-part variants of each kind; count is the
        // number of LineTokenizer tokens in the image.
        LineTokenizer tokenizer = new LineTokenizer(token.image);
        int count = tokenizer.countTokens();

        if ((token.kind == 14) && (count == 1)) {
            // A blank predecessor takes priority over the isComment check.
            if (blankBefore) {
                return -2;
            } else if(isComment(token)) {
                return -4;
            } else {
                return -3;
            }
        } else if ((token.kind == 14) && (count > 1)) {
            if (blankBefore) {
                return -1;
            } else {
                return -5;
            }
        } else if (((token.kind == 11) || (token.kind == 12)) && (count == 1)) {
            if (blankBefore) {
                return -13;
            } else if(isComment(token)) {
                return -15;
            } else {
                return -14;
            }
        } else if (((token.kind == 11) || (token.kind == 12)) && (count > 1)) {
            if (blankBefore) {
                return -12;
            } else {
                return -16;
            }
        } else if (token.kind == 10) {
            if (blankBefore) {
                return -6;
            } else {
                return -7;
            }
        } else if (token.kind == 13) {
            if (blankBefore) {
                return -17;
            } else {
                return -18;
            }
        }

        // Any kind not handled above, including one with count 0, falls through to type 0.
        return 0;
    }

    // -----------------------------------------------------------------------------

    @Override
    protected final boolean isCodeToken(final Token token) {
        return false;
    }

    // -----------------------------------------------------------------------------

    private boolean isFormattingToken(final Token token) {
        boolean result = false;
        Token t = token;

        if (token == null) {
            return false;
        }

        // Only predecessors are tested, so the token itself never counts as a marker.
        for (; t.prev != null; t = t.prev) {
            if (isAlignmentMarker(t.prev)) {
                result = true;
            }
        }

        return result;
    }

    // -----------------------------------------------------------------------------

    @Override
    protected final Token createToken() {
        // A break token has no predecessor, so getTokenType and hasPendingBreak classify it from
        // its own kind 15 alone.
        final Token result = new Token();
        result.kind = 15;
        result.image = AbstractTokenProducer.BREAK_IMAGE;
        result.prev = null;
        return result;
    }

    private static boolean isBeginName(final String name) {
        if (name != null) {
            // Only the affix matters; "LOCK_BEGIN" and "START_X" both match.
            if (name.endsWith("_BEGIN") || name.endsWith("_START") || name.startsWith("BEGIN_")
                || name.startsWith("START_")) {
                return true;
            }
        }

        return false;
    }

    private static boolean isEndName(final String name) {
        if (name != null) {
            // Any name starting with "END" matches as well, "ENDX" as much as "END_X".
            if (name.endsWith("_END") || name.startsWith("END")) {
                return true;
            }
        }

        return false;
    }

    private boolean isBoundaryAhead(final int i) {
        Token t = tokenAt(1);
        if (t == null) {
            return false;
        }
        if (!isBeginName(t.image) && !isEndName(t.image)) {
            return false;
        }
        return true;
    }

    private boolean isBoundaryAt(final int i) {
        Token t = tokenAt(i);
        if (t == null) {
            return false;
        }
        if (!isBeginName(t.image) && !isEndName(t.image)) {
            return false;
        }
        return true;
    }

    private boolean isSpecialAt2(final int i) {
        Token t = tokenAt(2);
        return TokenUtils.hasIncludeBefore(t);
    }

    /**
     * Scans at most 50 tokens from position 2. A ',' or ';' before any '=' gives false, and so
     * does running out of the 50.
     */
    private boolean hasEqualsAhead() {
        for (int i = 0; i < 50; i++) {
            if (tokenAt(i+2).image.equals(",") ||
                tokenAt(i+2).image.equals(";")) {
                return false;
            }
                
            if (tokenAt(i+2).image.equals("=")) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Same scan from position 1, but an '=' also ends it with false, so only a ':' before any of
     * ',', ';' or '=' gives true.
     */
    private boolean hasColonAhead() {
        for (int i = 0; i < 50; i++) {
            if (tokenAt(i+1).image.equals(",") ||
                tokenAt(i+1).image.equals(";")) {
                return false;
            }
                
            if (tokenAt(i+1).image.equals("=")) {
                return false;
            }
            
            if (tokenAt(i+1).image.equals(":")) {
                return true;
            }
        }
        
        return false;
    }

    private static boolean isTypeToken(final Token t) {
        return t.kind == 94
            || t.kind == 68
            || t.kind == 85
            || t.kind == 81
            || t.kind == 82
            || t.kind == 77
            || t.kind == 73
            || t.kind == 86
            || t.kind == 93;
    }

    private boolean isTypeTokenAt(final int i) {
        Token t = tokenAt(i);
        return isTypeToken(t);
    }

    private boolean isTypeOrIdentAt(final int i) {
        Token t = tokenAt(i);
        return isTypeToken(t) || t.kind == 113;
    }

    private boolean isDeclarationAt2(final int i) {
        if (!isKindAt(2, 69) && !isKindAt(2, 95)
            && !isKindAt(2, 65) && !isKindAt(2, 83)
            && !isKindAt(2, 88) && !isKindAt(2, 76)
            && !isKindAt(2, 91)) {
            return false;
        }
        return true;
    }

    private boolean isAnnotationQualifier(final Token t) {
        if (t == null) {
            return false;
        }
        final String image = t.image;
        if (image == null) {
            return false;
        }
        PackageListOfRegExSetting list;
        // The setting is read again on every call; only packages whose enabled flag is
        // Boolean.TRUE take part, so a null flag counts as disabled.
        list = context.getPackageListOfRegEx("annotationQualifiersToWrap");
        for (final Iterator it = list.packageIterator(); it.hasNext();) {
            final RegExPackage rep = (RegExPackage)it.next();
            if (Boolean.TRUE.equals(rep.getEnabled())) {
                // String.matches requires the whole image to match the expression, not just a part
                // of it.
                if (image.matches(rep.getRegularExpression())) {
                    return true;
                }
            }
        }
        return false;
    }

    // Whether the image of the token at the given position contains a common
    // built-in type word such as "void", "char", "int" or "byte".
    private boolean isBuiltinTypeAt(final int i) {
        Token t = tokenAt(i);
        if (t != null) {
            String it = t.image;
            if (it != null) {
                // The test is a case-insensitive substring match, so "uint32_t" matches through
                // "int" and "DWORD" through "word".
                String lit = it.toLowerCase();
                if (lit.contains("void") || lit.contains("char") || lit.contains("short") ||
                    lit.contains("int") || lit.contains("long") || lit.contains("float") ||
                    lit.contains("double") || lit.contains("signed") || lit.contains("bool") ||
                    lit.contains("word") || lit.contains("byte")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isBuiltinType(final Token t) {
        if (t == null) {
            return false;
        }
        String it = t.image;
        if (it == null) {
            return false;
        }
        // Same substring rule as isBuiltinTypeAt, applied to a token already in hand.
        String lit = it.toLowerCase();
        return lit.contains("void") || lit.contains("char") || lit.contains("short") ||
            lit.contains("int") || lit.contains("long") || lit.contains("float") ||
            lit.contains("double") || lit.contains("signed") || lit.contains("bool") ||
            lit.contains("word") || lit.contains("byte");
    }

    // Looks ahead from the current token and determines whether a semicolon
    // comes before an opening brace.
    private boolean isStatementAhead() {
        for (int t = 1; true; t++) {
            Token ti = tokenAt(t);
            String image = currentToken != null ? ti.image : "";
            if (ti == null || ti.kind == 0 || image.equals("{") || image.equals(";")) {
                return image.equals(";");
            }
        }
    }


    /**
     * Each of the declaratorIndex steps takes either an identifier followed by a parenthesised
     * list, or one type token or identifier that is not a begin/end name; pointer and reference
     * marks after it are skipped. With c set, "Foo Bar * p ;" and declaratorIndex 2 passes: Foo
     * and Bar move i to 3, '*' moves it to 4, p is an identifier and ';' at 5 ends the declarator.
     */
    private boolean isDeclaratorAhead(final int declaratorIndex, final boolean c) {
        int i = 1;
        for (int j = 0; j < declaratorIndex; j++) {
            // An "in" after the first position rejects the match when c is set.
            if (c && isTextAt(i, "in") && i > 1) {
                return false;
            }
            if (skipAttribute(i) > i) {
                i = skipAttribute(i);
                if (isStopTokenAt(i) || isEndTokenAt(i)) {
                    return false;
                }
            } else {
                if (!(isTypeToken(tokenAt(i)) || (isKindAt(i, 113) && !isBoundaryAt(i)))) {
                    return false;
                }
                i++;
                if (isStopTokenAt(i) || isEndTokenAt(i)) {
                    return false;
                }
            }
            while (isTextAt(i, "*") || isTextAt(i, "&")) {
                i++;
            }
        }
        if (c) {
            if (isTextAt(i, "in") && !isDeclaratorEnd(i + 1)){
                return false;
            }
            if (!isKindAt(i, 113)) {
                return false;
            }
            i++;
            if (!(isDeclaratorEnd(i))) {
                return false;
            }
        }
        return true;
    }

    // -----------------------------------------------------------------------------

    private boolean isDeclaratorEnd(final int i) {
        if (!(isTextAt(i, ";") || isTextAt(i, ",") || isTextAt(i, "(") || isTextAt(i, ")") || isTextAt(i, "=")
            || isTextAt(i, "[") || isTextAt(i, ":") || isTextAt(i, "<") || isTextAt(i, ">") || isTextAt(i, "::")
            || isTextAt(i, "in"))) {
            return false;
        }
        return true;
    }

    // -----------------------------------------------------------------------------

    private boolean hasParenSpecifier(final int from) {
        // True only when skipAttribute moved past a parenthesised list.
        if (skipAttribute(from) > from) {
            return true;
        }
        return false;
    }

    // -----------------------------------------------------------------------------

    private int skipAttribute(final int from) {
        int i = from;
        // Begin and end names are never treated as the identifier that opens the list.
        if (!isKindAt(i, 113) || isBoundaryAt(i)) {
            return from;
        }
        // Skip a parenthesised argument list following the identifier.
        i++;
        if (!isTextAt(i, "(")) {
            return from;
        }
        // Find the matching close paren.
        i++;
        int nest = 1;
        // Reaching a kind 0 token before the parentheses balance leaves the position unchanged.
        while (!isKindAt(i, 0)) {
            if (isTextAt(i, "(")) {
                nest++;
            } else if (isTextAt(i, ")")) {
                nest--;
                if (nest == 0) {
                    return i + 1;
                }
            }
            i++;
        }
        return from;
    }

    // -----------------------------------------------------------------------------

    private static boolean isNewLineBetween(final Token t1, final Token t2) {
        if (t1 == null || t2 == null) {
            return false;
        }

        // Also true on the same line when at least one column separates the tokens: with t1 ending
        // at column 5, t2 at column 7 gives true and at column 6 gives false.
        if ((t2.beginLine - t1.endLine > 0) || (t2.beginColumn - t1.endColumn > 1)) {
            return true;
        }

        return false;
    }

    // -----------------------------------------------------------------------------

    private boolean isAlwaysFalse() {
        final boolean reallyCodeNotComment = false;
        return reallyCodeNotComment;
    }

    // -----------------------------------------------------------------------------

    private static boolean isAlwaysTrue() {
        return true;
    }

    // -----------------------------------------------------------------------------

    private boolean isNextToken(final String tokenText) {
        return isTextAt(1, tokenText);
    }

    // -----------------------------------------------------------------------------

    private boolean isTextAt(final int i, final String tokenText) {
        Token token = tokenAt(i);
        if (token != null) {
            return token.image.equals(tokenText);
        }

        return false;
    }

    // -----------------------------------------------------------------------------

    private boolean isKindAt(final int i, final int kind) {
        Token token = tokenAt(i);
        if (token != null) {
            if (token.kind == kind) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    // -----------------------------------------------------------------------------

    private boolean isPairAhead(final String before, final String after) {
        Token t1 = tokenAt(1);
        Token t2 = tokenAt(2);
        // Both of the next two tokens must exist and match exactly.
        if ((t1 == null) || (!t1.image.equals(before)) || (t2 == null) || (!t2.image.equals(after))) {
            return false;
        }

        return true;
    }

    // -----------------------------------------------------------------------------

    private boolean isPrefixAtOne(final String prefix) {
        final Token t1 = tokenAt(1);
        if (t1 != null) {
            return t1.image.startsWith(prefix);
        }
        return false;
    }

    // -----------------------------------------------------------------------------

    // Advances the current token, fetching new tokens as needed, until one of the given kind is reached.
    private void advanceToKind(final int kind) {
        do {
            // Tokens already fetched by lookahead are reused through next; only the end of the
            // chain pulls from the lexer.
            if (currentToken.next != null) {
                currentToken = currentToken.next;
            } else {
                currentToken = (currentToken.next = nextTokenManager.getNextToken());
            }
    
            // Each step clears the cached lookahead kind, since it belonged to the previous
            // current token.
            lookaheadKind = -1;
        } while (currentToken.kind != kind);
    }

    @Override
    public final boolean advance() throws ParseException {
        // The result of parseNext is not passed on; advance always reports true.
        parseNext();
        return true;
    }

    // -----------------------------------------------------------------------------

    @Override
    public final boolean parseNext() throws ParseException {
        HeaderType header = new HeaderType();
        // The header start is recorded after prepareUnit, so markers inserted at position 0 fall
        // inside the header.
        prepareUnit();
    
        header.setStart(currentToken, outputPosition());
        if (context.getPositionIndex("conventionNotePosition") == 0) insertMarker(-51);
        if (context.getPositionIndex("jindentNotePosition") == 0) insertMarker(-49);
    
        insertElement(4001);
        header.setEnd(currentToken, outputPosition());
        addElement(header);
    
        // The outermost scope is pushed before any top-level element is parsed and popped only
        // after the end token is consumed.
        blockStack.pushScope(null, false);
    
        while (scanTopLevelElement(2)) {
            addElement(parseTopLevelElement());
        }
    
        FooterType footer = new FooterType();
    
        // The footer marker is inserted before the footer start is recorded, so it stays outside
        // the footer.
        insertMarker(-1);
        footer.setStart(currentToken, outputPosition());
        finishUnit();
        consumeToken(0);
        blockStack.popScope();
        // Position 1 places the notes after the end token; position 0 placed them in the header.
        if (context.getPositionIndex("conventionNotePosition") == 1) insertMarker(-51);
        if (context.getPositionIndex("jindentNotePosition") == 1) insertMarker(-49);
        footer.setEnd(currentToken, outputPosition());
        addElement(footer);
    
        return false;
    }
}
