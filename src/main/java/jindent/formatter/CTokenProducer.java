package jindent.formatter;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;
import jindent.cformat.ParseState;
import jindent.cformat.Scope;
import jindent.cformat.ScopeManager;
import jindent.cpp.declarations.ClassDeclaration;
import jindent.cpp.declarations.ConstructorDeclaration;
import jindent.cpp.declarations.EnumDeclaration;
import jindent.cpp.declarations.FieldDeclaration;
import jindent.cpp.declarations.LinkageSpecification;
import jindent.cpp.declarations.MemberDeclarations;
import jindent.cpp.declarations.MetadataDeclaration;
import jindent.cpp.declarations.MethodDeclaration;
import jindent.cpp.declarations.PlainMethodDeclaration;
import jindent.cpp.declarations.PreprocessorFunction;
import jindent.cpp.declarations.SemicolonsDeclaration;
import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;
import jindent.formatter.comment.FooterType;
import jindent.formatter.comment.HeaderType;
import jindent.formatter.inputstream.JindentCharStream;
import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.source.SourceElement;
import jindent.formatter.source.SourceNode;
import jindent.message.Message;
import jindent.message.WarningMessage;
import jindent.settings.BracesSetting;
import jindent.settings.PackageListOfRegExSetting;
import jindent.settings.RegExPackage;
import jindent.util.LineTokenizer;

public final class CTokenProducer extends AbstractTokenProducer implements TokenProducer {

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

    /*
     * Scanning/buffer state fields.
     */
    private TokenManager nextTokenManager;
    private Token currentToken;
    private Token firstToken;
    private int lookaheadKind;

    /*
     * Lookahead state fields: the scan position and the furthest token scanned, the depth still
     * allowed, whether a lookahead runs (tokenAt then counts from the scan position) and the
     * result of a semantic lookahead.
     */
    private Token scanPosition;
    private Token lastPosition;
    private int lookaheadDepth;
    private boolean speculating = false;
    private boolean speculationMatched;
    private final LookaheadSuccess lookaheadSignal = new LookaheadSuccess();


    // ---- token predicates and the top-level loop (from CTokenProducer) ----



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
            charStream.reinit(reader, 1, 1, line, column);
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
        
        Token before = token.specialToken;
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
        for (; t.specialToken != null; t = t.specialToken) {
            if (isAlignmentMarker(t.specialToken)) {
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
        result.image = AbstractTokenProducer.lineSeparator;
        result.specialToken = null;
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
        addCommentMarkerAlt();
    
        header.setStartToken(currentToken, isEnabled());
        if (context.getPositionIndex("conventionNotePosition") == 0) addTypedToken(-51);
        if (context.getPositionIndex("jindentNotePosition") == 0) addTypedToken(-49);
    
        buildHeader(4001);
        header.setEndToken(currentToken, isEnabled());
        addHandler(header);
    
        // The outermost scope is pushed before any top-level element is parsed and popped only
        // after the end token is consumed.
        blockStack.pushScope(null, false);
    
        while (scanTopLevelElement(2)) {
            addHandler(parseDeclaration());
        }
    
        FooterType footer = new FooterType();
    
        // The footer marker is inserted before the footer start is recorded, so it stays outside
        // the footer.
        addTypedToken(-1);
        footer.setStartToken(currentToken, isEnabled());
        addTextWrapped("");
        consumeToken(0);
        blockStack.popScope();
        // Position 1 places the notes after the end token; position 0 placed them in the header.
        if (context.getPositionIndex("conventionNotePosition") == 1) addTypedToken(-51);
        if (context.getPositionIndex("jindentNotePosition") == 1) addTypedToken(-49);
        footer.setEndToken(currentToken, isEnabled());
        addHandler(footer);
    
        return false;
    }

    // ---- productions (from CTokenProducer.2) ----



    private SourceElement parseDeclaration() throws ParseException {
        SourceElement declaration;
        // The order of these tests decides which form wins when several lookaheads match.
        // Macro-led input is tried first, and kind 113 is caught again at the end as a macro
        // declaration.
        if (isBoundaryAhead(1)) {
            declaration = parseBeginEndMacroBlock();
        } else if (isClassDeclarationAhead(Integer.MAX_VALUE)) {
            declaration = parseClassDeclaration();
        } else if (isEnumDeclarationAhead(Integer.MAX_VALUE)) {
            declaration = parseEnumDeclaration();
        } else if (isTextAt(1, "STDMETHOD") || isTextAt(1, "STDMETHOD_")) {
            // STDMETHOD(name) or STDMETHOD_(type, name) method declaration
            AlignCollection alignCollection = new AlignCollection();
            new JavadocComment();
            BracesSetting bracesSetting = context.getBracesSetting("methodConstructorBraceStyle");
            boolean constructor = isConstructor();
            // The declaration kind passed to openDeclaration and to IndentHelper differs between
            // constructors and methods, so it must follow isConstructor().
            int kind = constructor ? 7 : 6;
            MethodDeclaration method = constructor ? new ConstructorDeclaration() : new MethodDeclaration();
            Token firstToken = tokenAt(1);
            // openDeclaration, setStart and startNode run in this order so the node starts at the
            // current token and output position.
            addAlignmentOpen(kind);
            method.setStartToken(currentToken, isEnabled());
            addBreakMarker();
            addTypedToken(-100);
            // This re-checks the branch condition and fails the same way as any unmatched token.
            if (!isTextAt(1, "STDMETHOD") && !isTextAt(1, "STDMETHOD_")) {
                consumeToken(-1);
                throw new ParseException();
            }
            // Consumes the macro name and the opening parenthesis of its argument list.
            consumeToken(113);
            consumeToken(23);
            addOpenBoolean(context.getBoolean("paddingCastParentheses"));
            // STDMETHOD_ takes a return type, then a comma, then the name. STDMETHOD takes only
            // the name.
            if (isReturnTypeAhead(Integer.MAX_VALUE)) {
                parseFormalParameter(true);
                addBoolean(context.getBoolean("spaceBeforeCommas"));
                consumeToken(27);
                addBoolean(context.getBoolean("spaceAfterCommas"));
                parseIdentifier(true);
            } else {
                if (!isNameAhead(1)) {
                    consumeToken(-1);
                    throw new ParseException();
                }
                parseIdentifier(true);
            }
            addCloseBoolean(context.getBoolean("paddingCastParentheses"));
            consumeToken(24);
            if (isParameterListAhead(Integer.MAX_VALUE)) {
                // With wrapLines off, every wrap index becomes 3. That value matches none of the
                // 0, 1 or 2 branches below, so no wrap marks or wrap points are added.
                int leftParenWrap = context.getBoolean("wrapLines")
                        ? context.getWrappingIndex("wrapBeforeLeftParenthesisOfMethodConstructorDeclarations")
                        : 3;
                int leftParenIndent = context.getNumber("indentWrappedLeftParenthesisOfMethodConstructorDeclarations");
                int firstParamWrap = context.getBoolean("wrapLines")
                        ? context.getWrappingIndex("wrapFirstParameterOfMethodConstructorDeclarations") : 3;
                int firstParamIndent = context.getNumber("indentWrappedFirstParameterOfMethodConstructorDeclarations");
                int paramWrap = context.getBoolean("wrapLines")
                        ? context.getWrappingIndex("wrapParametersOfMethodConstructorDeclarations") : 3;
                int rightParenWrap = context.getBoolean("wrapLines")
                        ? context.getWrappingIndex("wrapBeforeRightParenthesisOfMethodConstructorDeclarations")
                        : 3;
                int rightParenIndent = context.getNumber("indentWrappedRightParenthesisOfMethodConstructorDeclarations");
                // An empty list, where the token after "(" is ")", gets no wrap before its left
                // parenthesis.
                if (!tokenAt(2).image.equals(")")) {
                    if (leftParenWrap == 1) {
                        addIndentToken(0, leftParenIndent, firstToken);
                    } else if (leftParenWrap == 2 || leftParenWrap == 0) {
                        WrapToken wrapPoint = new WrapToken(context);
                        // A setting of 0 gives wrap point mode 3, and a setting of 2 gives mode 2.
                        // All wrap points share alignCollection so they align together.
                        wrapPoint.mode = leftParenWrap == 0 ? 3 : 2;
                        if (firstToken == null) {
                            throw new ParseException();
                        }
                        wrapPoint.setReferenceToken(firstToken);
                        wrapPoint.setIndent(leftParenIndent);
                        wrapPoint.setAlignCollection(alignCollection);
                        addWrapPoint(wrapPoint);
                        alignCollection.addToken(wrapPoint);
                    }
                }
                consumeToken(23);
                addOpenBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
                if (hasParametersAhead(1)) {
                    // The wrap level is raised only around a non-empty parameter list and is
                    // lowered again after the right parenthesis wrap.
                    addOffset(1);
                    if (firstParamWrap == 1) {
                        addIndentValue(14, firstParamIndent);
                    } else if (firstParamWrap == 2 || firstParamWrap == 0) {
                        WrapToken wrapPoint = new WrapToken(context);
                        wrapPoint.mode = firstParamWrap == 0 ? 3 : 2;
                        if (firstToken == null) {
                            throw new ParseException("firstToken == null");
                        }
                        wrapPoint.setReferenceToken(firstToken);
                        if (IndentHelper.useAlternativeIndent(context, firstParamIndent, kind)) {
                            wrapPoint.setIndent(context.getNumber("alternativeIndent"));
                        } else {
                            wrapPoint.setIndent(firstParamIndent);
                        }
                        wrapPoint.setAlignCollection(alignCollection);
                        addWrapPoint(wrapPoint);
                        alignCollection.addToken(wrapPoint);
                    }
                    // Later parameters anchor to this first parameter with indent 0, so wrapped
                    // parameters line up under it.
                    Token parameterToken = tokenAt(1);
                    startWrapGroup(8);
                    parseFormalParameter(true);
                    // A comma may stay after the last parameter. isTrailingCommaAhead lets it
                    // through with the same comma spacing.
                    while (isNextParameterAhead(2)) {
                        addBoolean(context.getBoolean("spaceBeforeCommas"));
                        consumeToken(27);
                        addBoolean(context.getBoolean("spaceAfterCommas"));
                        if (paramWrap == 1) {
                            wrapBefore(8);
                        } else if (paramWrap == 2 || paramWrap == 0) {
                            WrapToken wrapPoint = new WrapToken(context);
                            wrapPoint.mode = paramWrap == 0 ? 3 : 2;
                            if (firstToken == null) {
                                throw new ParseException();
                            }
                            wrapPoint.setReferenceToken(parameterToken);
                            wrapPoint.setIndent(0);
                            wrapPoint.setAlignCollection(alignCollection);
                            addWrapPoint(wrapPoint);
                            alignCollection.addToken(wrapPoint);
                        }
                        parseFormalParameter(true);
                    }
                    if (isTrailingCommaAhead(2)) {
                        addBoolean(context.getBoolean("spaceBeforeCommas"));
                        consumeToken(27);
                        addBoolean(context.getBoolean("spaceAfterCommas"));
                    }
                    if (rightParenWrap == 1) {
                        addIndentToken(0, rightParenIndent, firstToken);
                    } else if (rightParenWrap == 2 || rightParenWrap == 0) {
                        WrapToken wrapPoint = new WrapToken(context);
                        wrapPoint.mode = rightParenWrap == 0 ? 3 : 2;
                        if (firstToken == null) {
                            throw new ParseException();
                        }
                        wrapPoint.setReferenceToken(firstToken);
                        wrapPoint.setIndent(rightParenIndent);
                        wrapPoint.setAlignCollection(alignCollection);
                        addWrapPoint(wrapPoint);
                        alignCollection.addToken(wrapPoint);
                    }
                    addOffset(-1);
                }
                addCloseBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
                consumeToken(24);
            } else {
                // Without a plain parameter list ahead, the next token must be of kind 23.
                // parseParameterDeclarations then takes over the wrapping with the same anchor.
                switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                    case 23:
                        formatParameterList(alignCollection, firstToken, constructor);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
            }
            // optional initializer such as "= 0"
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 30:
                    addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
                    consumeToken(30);
                    addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
                    addOffset(1);
                    // A brace initializer is not wrapped here. Any other initializer may wrap with
                    // one indentSize step.
                    if (!tokenAt(1).image.equals("{")) {
                        addIndentValue(12, context.getNumber("indentSize"));
                    }
                    if (context.getBoolean("wrapDeclarationInitializersToRightSide")) {
                        alignToRightSide();
                    }
                    parseInitializer(currentAlignment());
                    addOffset(-1);
                    break;
                default:
                    break;
            }
            // method body or terminating semicolon
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 19:
                    // An empty block is formatted by parseEmptyBlock, so only a block with members
                    // reaches the full brace sequence.
                    if (isEmptyBlockAhead(Integer.MAX_VALUE)) {
                        parseCompactBlock(bracesSetting);
                        break;
                    }
                    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                        case 19:
                            // These brace markers come in pairs around the body, and the
                            // indentSize on the -6 and -7 markers sets the body indent. The body
                            // is parsed as member declarations inside its own blockStack frame.
                            addValueToken(-3, 0, bracesSetting);
                            addValueToken(-38, 0, bracesSetting);
                            consumeToken(19);
                            addValueToken(-111, 0, bracesSetting);
                            openBraces(bracesSetting);
                            addCommentMarkerAlt();
                            addValueToken(-6, context.getNumber("indentSize"), (Object) null);
                            addTypedToken(-1);
                            blockStack.pushScope(null, false);
                            parseMemberValuePair();
                            // This pop must match the push above, or later blocks see the wrong
                            // enclosing frame.
                            blockStack.popScope();
                            addTextWrapped("");
                            addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                            closeBraces(bracesSetting);
                            addValueToken(-39, 0, bracesSetting);
                            addLevelMarker(200);
                            consumeToken(20);
                            addNewlineMarker();
                            addValueToken(-41, 0, bracesSetting);
                            addTypedToken(-1);
                            break;
                        default:
                            consumeToken(-1);
                            throw new ParseException();
                    }
                    break;
                // A declaration without a body must end in a semicolon.
                case 26:
                    addBoolean(context.getBoolean("spaceBeforeSemicolons"));
                    parseSemicolonTerminated();
                    addTypedToken(-1);
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
            // closeNode, registerNode and setEnd run in this order so the registered node covers
            // every token consumed above.
            addTypedToken(-1);
            addNewlineMarker();
            addCommentMarker();
            processText("MethodDeclaration", method);
            method.setEndToken(currentToken, isEnabled());
            declaration = method;
        } else if (isNamespaceAhead(Integer.MAX_VALUE)) {
            declaration = parseNamespace();
        } else if (isTypedVariableAhead(Integer.MAX_VALUE)) {
            SourceElement variable;
            // A class variable registers as a ClassDeclaration and is finished. Otherwise only a
            // struct variable is accepted, and it registers as a StructDeclaration.
            if (isClassVariableAhead(Integer.MAX_VALUE)) {
                ClassDeclaration classDeclaration = new ClassDeclaration();
                Token firstToken = tokenAt(1);
                addAlignmentOpen(3);
                classDeclaration.setStartToken(currentToken, isEnabled());
                addBreakMarker();
                // firstToken is passed so wrapped declarators can anchor to the start of the
                // declaration.
                parseInitializerOrCall(firstToken, null, null);
                addTypedToken(-1);
                addCommentMarker();
                processText("VariableDeclaration", classDeclaration);
                classDeclaration.setEndToken(currentToken, isEnabled());
                classDeclaration.complete();
                variable = classDeclaration;
            } else {
                if (!isStructVariableAhead(1)) {
                    consumeToken(-1);
                    throw new ParseException();
                }
                StructDeclaration structDeclaration = new StructDeclaration();
                Token firstToken = tokenAt(1);
                addAlignmentOpen(36);
                structDeclaration.setStartToken(currentToken, isEnabled());
                addBreakMarker();
                parseInitializerOrCall(firstToken, null, null);
                addTypedToken(-1);
                addCommentMarker();
                processText("VariableDeclaration", structDeclaration);
                structDeclaration.setEndToken(currentToken, isEnabled());
                variable = structDeclaration;
            }
            declaration = variable;
        } else if (isLinkageSpecificationAhead(Integer.MAX_VALUE)) {
            declaration = parseLinkageSpec();
        } else if (isSemicolonsAhead(Integer.MAX_VALUE)) {
            declaration = parseSemicolonsDeclaration();
        } else if (isTemplateAhead(Integer.MAX_VALUE)) {
            declaration = parseTemplateDeclaration();
        } else {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 113:
                    declaration = parseBeginEndMacroBlock();
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        // Every branch that returns leaves the blank-line setting at -1 for the next declaration.
        addTypedToken(-1);
        return declaration;
    }


    /**
     * Parses a class declaration as leading specifiers, then the body, then optional declarators,
     * then a required semicolon.
     */
    private SourceElement parseClassDeclaration() throws ParseException {
        ClassDeclaration declaration = new ClassDeclaration();
        JavadocComment javadoc = new JavadocComment();
        new Modifiers();
        boolean hasSpecifiers = false;
        Token firstToken = tokenAt(1);
        addAlignmentOpen(3);
        declaration.setStartToken(currentToken, isEnabled());
        declaration.setJava(false);
        addBreakMarker();
        addTypedToken(-100);
        javadoc.setTemplate(context.getStringArray("javaDocClass"));
        context.getBoolean("createFriendlyClassJavaDocs");
        while (isClassSpecifierAhead(Integer.MAX_VALUE)) {
            // hasSpecifiers is ORed, so it is true if any one specifier reports it.
            hasSpecifiers |= parseTypeQualifier();
            flushSpecifier();
        }
        declaration.setHasSpecifiers(hasSpecifiers);
        parseClassBody(declaration);
        // Declarators are parsed only when one is ahead after the body. The semicolon is still
        // required either way.
        if (isDeclaratorAhead(2)) {
            parseDeclaratorBody(firstToken, false, new ParseState());
        }
        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        parseSemicolonTerminated();
        addTypedToken(-1);
        addCommentMarker();
        processText("ClassDeclaration", declaration);
        declaration.setEndToken(currentToken, isEnabled());
        declaration.complete();
        return declaration;
    }


    /**
     * Attributes are parsed before the head. Their parseDeclSpec results are not recorded.
     */
    private void parseAttributedClassHead() throws ParseException {
        while (isAttributeAhead(Integer.MAX_VALUE)) {
            parseTypeQualifier();
        }
        parseClassHead();
    }


    /**
     * The head must open with kind 89 or 92. It always consumes its own terminator, kind 19 or 26,
     * so callers resume after it.
     */
    private void parseClassHead() throws ParseException {
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 89:
                consumeToken(89);
                break;
            case 92:
                consumeToken(92);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            // An unnamed head has no name token. An optional base clause comes first, then the
            // terminator.
            case 19:
            case 25:
            case 26:
                // unnamed head
                switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                    case 25:
                        parseBaseClauses();
                        break;
                    default:
                        break;
                }
                switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                    case 19:
                        consumeToken(19);
                        return;
                    case 26:
                        consumeToken(26);
                        return;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
            default:
                if (isNamedClassAhead(Integer.MAX_VALUE)) {
                    // A macro-prefixed name takes two 113 tokens, and a plain name takes one.
                    // Either may be followed by a base clause.
                    if (isMacroPrefixedNameAhead(Integer.MAX_VALUE)) {
                        consumeToken(113);
                        consumeToken(113);
                    } else {
                        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                            case 113:
                                consumeToken(113);
                                break;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                    }
                    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                        case 25:
                            parseBaseClauses();
                            break;
                        default:
                            break;
                    }
                    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                        case 19:
                            consumeToken(19);
                            return;
                        case 26:
                            consumeToken(26);
                            return;
                        default:
                            consumeToken(-1);
                            throw new ParseException();
                    }
                }
                // This is the remaining form: a single 113 token followed directly by the
                // terminator, with no base clause.
                switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                    case 113:
                        consumeToken(113);
                        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                            case 19:
                                consumeToken(19);
                                return;
                            case 26:
                                consumeToken(26);
                                return;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
        }
    }


    /**
     * Enum declarations are always marked as having specifiers and as non-Java.
     */
    private SourceElement parseEnumDeclaration() throws ParseException {
        Modifiers modifiers = new Modifiers();
        JavadocComment javadoc = new JavadocComment();
        EnumDeclaration declaration = new EnumDeclaration();
        declaration.setModifiers(modifiers);
        declaration.setJava(false);
        declaration.setHasSpecifiers(true);
        Token firstToken = tokenAt(1);
        addAlignmentOpen(33);
        declaration.setStartToken(currentToken, isEnabled());
        addBreakMarker();
        addTypedToken(-100);
        javadoc.setTemplate(context.getStringArray("javaDocEnum"));
        context.getBoolean("createFriendlyEnumJavaDocs");
        parseEnumBody();
        // Declarators after the enum body are parsed only when the next kind can start one.
        // Otherwise the semicolon must follow at once.
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 23:
            case 25:
            case 44:
            case 45:
            case 56:
            case 61:
            case 113:
                parseDeclaratorBody(firstToken, false, new ParseState());
                break;
            default:
                break;
        }
        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        parseSemicolonTerminated();
        addTypedToken(-1);
        addNewlineMarker();
        addCommentMarker();
        processText("EnumDeclaration", declaration);
        declaration.setEndToken(currentToken, isEnabled());
        declaration.complete();
        return declaration;
    }


    /**
     * Wraps the semicolon run in its own declaration node, so it gets blank-line handling like
     * other declarations.
     */
    private SourceElement parseSemicolonsDeclaration() throws ParseException {
        SemicolonsDeclaration declaration = new SemicolonsDeclaration();
        addAlignmentOpen(38);
        declaration.setStartToken(currentToken, isEnabled());
        addBreakMarker();
        parseSemicolonTerminated();
        addTypedToken(-1);
        addNewlineMarker();
        addCommentMarker();
        processText("SemicolonsDeclaration", declaration);
        declaration.setEndToken(currentToken, isEnabled());
        declaration.complete();
        return declaration;
    }


    /**
     * Specifiers are optional. Without them, the declarator must start with kind 45, 56 or 113.
     */
    private void parseDeclarationStatement() throws ParseException {
        if (isSpecifierAhead(Integer.MAX_VALUE)) {
            parseDeclaration(null, null, null, null, false);
            parseDeclarator(null, null, null, null, false, false);
        } else {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 45:
                case 56:
                case 113:
                    parseDeclarator(null, null, null, null, false, false);
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        // Further init declarators are parsed while any are ahead. This covers zero or more.
        while (isInitDeclaratorAhead(1)) {
            parseInitializerOrCall(null, null, null);
        }
        // The statement ends at kind 19, which is only consumed here, or at a semicolon.
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 19:
                consumeToken(19);
                return;
            case 26:
                parseSemicolonTerminated();
                return;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    // ---- productions (from CTokenProducer.3) ----



  private SourceElement parseMethodDefinition() throws ParseException {
    final AlignCollection align = new AlignCollection();
    ParseState state = new ParseState();
    final JavadocComment javadoc = new JavadocComment();

    boolean statementAhead = isStatementAhead();
    // A declaration with a statement ahead starts with 7 instead of 6. It is also built as a
    // PlainMethodDeclaration.
    int min = statementAhead ? 7 : 6;

    // When line wrapping is off the index is 3, which matches neither wrap branch below, so no
    // token is added after the return type.
    int wrap = context.getBoolean("wrapLines")
        ? context.getWrappingIndex("wrapAfterMethodDeclarationReturnTypes")
        : 3;

    final MethodDeclaration md = statementAhead ? new PlainMethodDeclaration() : new MethodDeclaration();
    Token anchorToken = tokenAt(1);

    addAlignmentOpen(min);
    md.setStartToken(currentToken, isEnabled());

    skipSpaces();
    addTypedToken(-100);

    if (lookaheadParameter(Integer.MAX_VALUE)) {
      state = parseDeclarator(anchorToken, null, null, align, false);

      // Moves the anchor forward to the last marked token the declarator produced. Later wraps and
      // tokens then hang off the end of the return type rather than its start.
      anchorToken = TokenUtils.findLastMarkedToken(anchorToken, currentToken);

      // Spacing after the return type depends on its last token. After "&" or "*", the "InTypes"
      // setting is used when pointers align to types, and the plain setting otherwise. Any other
      // last token just gets skipOperator.
      String lastOp = currentOrLastToken().image;

      if ("&".equals(lastOp)) {
        addBoolean(context.getBoolean("alignAmpersandsPointersToTypes")
            ? context.getBoolean("spaceAfterPointerAmpersandsInTypes")
            : context.getBoolean("spaceAfterPointerAmpersands"));
      } else if ("*".equals(lastOp)) {
        addBoolean(context.getBoolean("alignStarPointersToTypes")
            ? context.getBoolean("spaceAfterPointerStarsInTypes")
            : context.getBoolean("spaceAfterPointerStars"));
      } else {
        addBooleanTrue();
      }

      // Wrap index 1 adds a plain token anchored at the return type. Index 2 adds a wrap token in
      // mode 2 and index 0 one in mode 3. Any other index adds nothing here.
      if (wrap == 1) {
        addIndentToken(0, 0, anchorToken);
      } else if (wrap == 2 || wrap == 0) {
        final WrapToken wrapToken = new WrapToken(context);
        if (wrap == 0) {
          wrapToken.mode = 3;
        } else {
          wrapToken.mode = 2;
        }
        wrapToken.setReferenceToken(anchorToken);
        wrapToken.setReferenceOffset(0);
        wrapToken.setAlignCollection(align);
        appendToken(wrapToken);
        // The wrap token is also put into the declarator's alignment collection, so it is handled
        // with the other aligned tokens of this declaration.
        align.addToken(wrapToken);
      }
    }

    // If no return-type declarator was parsed, state is the fresh ParseState made at the top, and
    // its dirty flag is what gets passed on.
    Scope declarationScope = parseFunctionDeclarator(align, anchorToken, javadoc, md,
        statementAhead, state.isDirty());

    // An initializer section is indented for its whole length. Its loop runs at least once and
    // continues while another argument is ahead.
    if (lookaheadBodyStart(1)) {
      addTypedToken(-1);
      addValueToken(-6, context.getNumber("indentSize"), (Object) null);
      do {
        parseInitializerOrCall(anchorToken, null, null);
      } while (lookaheadArgument(1));
      addValueToken(-7, context.getNumber("indentSize"), (Object) null);
    }

    // Same steps as parseMethodBody(declarationScope)
    Scope functionScope = declarationScope;
    CTokenProducer rt = this;
    final BracesSetting bt = context.getBracesSetting("methodConstructorBraceStyle");

    // A scope is installed, and later popped, only when it differs from the current one. Both
    // checks use the same flag, so the stack stays balanced on normal exit.
    boolean pushed = functionScope != null && functionScope != rt.blockStack.getCurrent();
    if (pushed) {
      rt.blockStack.setCurrent(functionScope);
    }

    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
      case 19:
        // The compact single-block form is tried first with unbounded lookahead. The expanded
        // layout is used only when that fails.
        if (lookaheadPointer(Integer.MAX_VALUE)) {
          parseCompactBlock(bt);
          break;
        }
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
          case 19:
            addValueToken(-3, 0, bt);
            addValueToken(-38, 0, bt);
            consumeToken(19);
            addValueToken(-111, 0, bt);
            openBraces(bt);
            addCommentMarkerAlt();
            addValueToken(-6, context.getNumber("indentSize"), (Object) null);
            addTypedToken(-1);
            // Statements get their own nested scope. It is popped before the closing-brace tokens
            // are emitted, so they belong to the enclosing scope.
            rt.blockStack.pushScope(null, false);
            formatStatements();
            rt.blockStack.popScope();
            addTextWrapped("");
            addValueToken(-7, context.getNumber("indentSize"), (Object) null);
            closeBraces(bt);
            addValueToken(-39, 0, bt);
            addLevelMarker(200);
            consumeToken(20);
            addNewlineMarker();
            addValueToken(-41, 0, bt);
            addTypedToken(-1);
            break;
          default:
            // Every error path here calls consumeToken(-1) before throwing ParseException.
            consumeToken(-1);
            throw new ParseException();
        }
        break;
      // Kind 26 is the bodiless form: an optional space, then a semicolon-terminated tail.
      case 26:
        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        parseSemicolonTerminated();
        addTypedToken(-1);
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
    }

    if (pushed) {
      rt.blockStack.popScope();
    }

    addNewlineMarker();
    addCommentMarker();
    processText("MethodDeclaration", md);

    md.setEndToken(currentToken, isEnabled());
    return md;
  }


  /**
   * Formats a function body or a bare semicolon inside functionScope. Any other token throws
   * ParseException.
   */
  private void parseMethodBody(Scope functionScope) throws ParseException {
    final BracesSetting bt = context.getBracesSetting("methodConstructorBraceStyle");

    boolean pushed = functionScope != null && functionScope != blockStack.getCurrent();
    if (pushed) {
      blockStack.setCurrent(functionScope);
    }

    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
      case 19:
        if (lookaheadPointer(Integer.MAX_VALUE)) {
          parseCompactBlock(bt);
          break;
        }
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
          case 19:
            addValueToken(-3, 0, bt);
            addValueToken(-38, 0, bt);
            consumeToken(19);
            addValueToken(-111, 0, bt);
            openBraces(bt);
            addCommentMarkerAlt();
            addValueToken(-6, context.getNumber("indentSize"), (Object) null);
            addTypedToken(-1);
            blockStack.pushScope(null, false);
            formatStatements();
            blockStack.popScope();
            addTextWrapped("");
            addValueToken(-7, context.getNumber("indentSize"), (Object) null);
            closeBraces(bt);
            addValueToken(-39, 0, bt);
            addLevelMarker(200);
            consumeToken(20);
            addNewlineMarker();
            addValueToken(-41, 0, bt);
            addTypedToken(-1);
            break;
          default:
            consumeToken(-1);
            throw new ParseException();
        }
        break;
      case 26:
        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        parseSemicolonTerminated();
        addTypedToken(-1);
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
    }

    if (pushed) {
      blockStack.popScope();
    }
  }


  /**
   * Parses a linkage specification in one of two forms. One is a braced list of one or more
   * external declarations, optionally followed by a semicolon. The other is a single external
   * declaration.
   */
  private LinkageSpecification parseLinkageSpec() throws ParseException {
    final BracesSetting bt = context.getBracesSetting("blockBraceStyle");

    LinkageSpecification ls = new LinkageSpecification();

    tokenAt(1);
    addAlignmentOpen(41);
    ls.setStartToken(currentToken, isEnabled());
    skipSpaces();
    consumeToken(76);

    addBooleanTrue();
    parseQualifiedName();
    addTypedToken(-1);

    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
      case 19:
        if (lookaheadStructBodyAlt(Integer.MAX_VALUE)) {
          parseCompactBlock(bt);
        } else {
          switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 19:
              // Unlike a method body, this adds the indent token before openBraces.
              addValueToken(-3, 0, bt);
              addValueToken(-38, 0, bt);
              consumeToken(19);
              addValueToken(-111, 0, bt);
              addValueToken(-6, context.getNumber("indentSize"), (Object) null);
              addTypedToken(-1);
              openBraces(bt);
              addCommentMarkerAlt();
              // The braced list always parses at least one declaration before it checks for more.
              do {
                ls.addDeclaration(parseExternalDeclaration());
              } while (lookaheadArrayDecl(1));
              addTextWrapped("");
              addValueToken(-7, context.getNumber("indentSize"), (Object) null);
              closeBraces(bt);
              addValueToken(-39, 0, bt);
              addLevelMarker(200);
              consumeToken(20);
              addNewlineMarker();
              break;
            default:
              consumeToken(-1);
              throw new ParseException();
          }
        }
        if (lookaheadAssignmentAlt(Integer.MAX_VALUE)) {
          addBoolean(context.getBoolean("spaceBeforeSemicolons"));
          parseSemicolonTerminated();
          addTypedToken(-1);
        }
        break;
      default:
        if (lookaheadLiteral(1)) {
          addBooleanTrue();
          ls.addDeclaration(parseExternalDeclaration());
          break;
        }
        consumeToken(-1);
        throw new ParseException();
    }
    // This outdent applies to both the braced form and the single-declaration form.
    addTypedToken(-1);
    addCommentMarker();
    processText("LinkageSpecDeclaration", ls);
    ls.setEndToken(currentToken, isEnabled());
    // complete() is called only after the end position has been recorded.
    ls.complete();
    return ls;
  }


  // Returns true only when the consumed qualifier is token 91.
  private boolean parseTypeQualifier() throws ParseException {
    boolean pointer = false;
    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
      case 65:
      case 76:
      case 83:
      case 88:
      case 91: {
        boolean qualifier;
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
          case 65:
          case 76:
          case 83:
          case 88:
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
              case 65:
                consumeToken(65);
                break;
              case 76:
                consumeToken(76);
                break;
              case 83:
                consumeToken(83);
                break;
              case 88:
                consumeToken(88);
                break;
              default:
                consumeToken(-1);
                throw new ParseException();
            }
            qualifier = false;
            break;
          case 91:
            consumeToken(91);
            qualifier = true;
            break;
          default:
            consumeToken(-1);
            throw new ParseException();
        }
        pointer = qualifier;
        break;
      }
      // Kinds 69 and 95 go through parseKeywordSpecifier, and the method then returns false.
      case 69:
      case 95:
        parseKeywordSpecifier();
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
    }
    return pointer;
  }


  /**
   * Returns the state whose dirty flag records whether any consumed qualifier was kind 91. It uses
   * a fresh state for the struct-body form and another for the qualifier-only form.
   */
  private ParseState parseDeclarator(Token anchorToken,
                                     SourceNode md,
                                     JavadocComment javadoc,
                                     AlignCollection align,
                                     boolean alignOnError) throws ParseException {
    ParseState state = new ParseState();

    if (lookaheadStructBody(Integer.MAX_VALUE)) {
      ParseState declaratorState = new ParseState();

      boolean seenQualifier = false;

      if (lookaheadDoLoop(1)) {
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
          case 65:
          case 69:
          case 76:
          case 83:
          case 88:
          case 91:
          case 95:
            do {
              boolean pointer = parseTypeQualifier();
              seenQualifier = true;
              addBooleanTrue();
              declaratorState.markDirty(pointer);
            } while (lookaheadContinueStmt(Integer.MAX_VALUE));
            break;
          default:
            // With no qualifier-kind token first, a leading 113 is accepted only when a
            // declaration follows it. After that at least one qualifier must come.
            if (isKindAt(1, 113) && isDeclarationAt2(2)) {
              consumeToken(113);
              addBooleanTrue();
              do {
                boolean pointer = parseTypeQualifier();
                seenQualifier = true;
                addBooleanTrue();
                declaratorState.markDirty(pointer);
              } while (lookaheadDefaultLabel(Integer.MAX_VALUE));
              break;
            }
            consumeToken(-1);
            throw new ParseException();
        }
      }

      // Declarator suffix sequences are tried from eight parts down to one.
      if (lookaheadElseClause(Integer.MAX_VALUE)) {
        if (lookaheadWhileLoop(Integer.MAX_VALUE)) {
          consumeToken(113);
          addBooleanTrue();
        }
        addAlignmentItem(md);
      } else if (lookaheadIncludeDirective(Integer.MAX_VALUE)) {
        if (lookaheadForLoop(Integer.MAX_VALUE)) {
          consumeToken(113);
          addBooleanTrue();
        }
        parseEnumDeclaration2();
      } else if (isDeclaratorAhead(8, true)) {
        // Only the first suffix receives seenQualifier. Every later suffix in the same chain is
        // passed true.
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (isDeclaratorAhead(7, true)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (isDeclaratorAhead(6, true)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (isDeclaratorAhead(5, true)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (isDeclaratorAhead(4, true)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (isDeclaratorAhead(3, true)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (isDeclaratorAhead(2, true)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (isDeclaratorAhead(1, true)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
      } else if (isDeclaratorAhead(8, false)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (isDeclaratorAhead(7, false)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (isDeclaratorAhead(6, false)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (isDeclaratorAhead(5, false)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (isDeclaratorAhead(4, false)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (isDeclaratorAhead(3, false)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (isDeclaratorAhead(2, false)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        addBooleanTrue();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (lookaheadEnumBody(Integer.MAX_VALUE)) {
        parseIdentifier();
        if (lookaheadIfStmt(1)) {
          declaratorState.setCurrent(currentToken);
          parsePointerOperators();
        }
      } else {
        if (!isDeclaratorAhead(1, false)) {
          consumeToken(-1);
          throw new ParseException();
        }
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
      }

      // Qualifiers may also trail the declarator. Each one can set the dirty flag, just as a
      // leading qualifier does.
      while (lookaheadPragmaDirective(Integer.MAX_VALUE)) {
        addBooleanTrue();
        declaratorState.markDirty(parseTypeQualifier());
        addBooleanTrue();
      }

      return declaratorState;
    }

    // This fallback needs at least one qualifier. Any other token throws. A trailing
    // pointer-operator group is optional.
    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
      case 65:
      case 69:
      case 76:
      case 83:
      case 88:
      case 91:
      case 95:
        do {
          boolean pointer = parseTypeQualifier();
          addBooleanTrue();
          state.markDirty(pointer);
        } while (lookaheadTypedef(Integer.MAX_VALUE));

        if (lookaheadPreprocessor(1)) {
          state.setCurrent(currentToken);
          parsePointerOperators();
        }
        return state;
      default:
        consumeToken(-1);
        throw new ParseException();
    }
  }


  /**
   * Parses a declarator, then a parenthesized star group, then the parameter list. An optional
   * kind-69 token may end it.
   */
  private void parseMethodDeclarator() throws ParseException {
    final Token anchorToken = tokenAt(1);
    parseDeclarator(anchorToken, null, null, null, true);

    String lastOp = currentOrLastToken().image;

    if ("&".equals(lastOp)) {
      addBoolean(context.getBoolean("alignAmpersandsPointersToTypes")
          ? context.getBoolean("spaceAfterPointerAmpersandsInTypes")
          : context.getBoolean("spaceAfterPointerAmpersands"));
    } else if ("*".equals(lastOp)) {
      addBoolean(context.getBoolean("alignStarPointersToTypes")
          ? context.getBoolean("spaceAfterPointerStarsInTypes")
          : context.getBoolean("spaceAfterPointerStars"));
    } else {
      addBooleanTrue();
    }

    consumeToken(23);
    addOpenBoolean(context.getBoolean("paddingCastParentheses"));

    // In this form, any run of 113 tokens is followed by the required pair 56, 113. In the other
    // form at least one 113 is required, and anything else throws.
    if (lookaheadEnumBodyAlt(Integer.MAX_VALUE)) {
      stars:
      switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
        case 113:
          while (true) {
            consumeToken(113);
            addBooleanTrue();
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
              case 113:
                continue;
              default:
                addBoolean(context.getBoolean("alignStarPointersToTypes")
                    ? context.getBoolean("spaceBeforePointerStarsInTypes")
                    : context.getBoolean("spaceBeforePointerStars"));
                break stars;
            }
          }
        default:
          break;
      }
      consumeToken(56);
      consumeToken(113);
      addCloseBoolean(context.getBoolean("paddingCastParentheses"));
    } else {
      stars:
      switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
        case 113:
          while (true) {
            consumeToken(113);
            addBooleanTrue();
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
              case 113:
                continue;
              default:
                addCloseBoolean(context.getBoolean("paddingCastParentheses"));
                break stars;
            }
          }
        default:
          consumeToken(-1);
          throw new ParseException();
      }
    }

    addCloseBoolean(context.getBoolean("paddingCastParentheses"));

    consumeToken(24);
    addBoolean(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
    consumeToken(23);
    addOpenBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));

    // The parameter list may be empty. If it is not, it is either a comma-separated list,
    // optionally ending in an ellipsis, or an ellipsis alone.
    if (lookaheadPostfix(1)) {
      boolean commaSeparated = lookaheadBinaryOp(1);

      if (commaSeparated) {
        addOffset(1);
        expectSeparator(8);

        // Each parameter may start with a kind-89 token, which is skipped before its declarator.
        if (lookaheadUnionBody(2)) {
          consumeToken(89);
          addBooleanTrue();
        }
        parseDeclarator(anchorToken, null, null, null, true);

        if (lookaheadDeclaratorName(Integer.MAX_VALUE)) {
          String paramOp = currentOrLastToken().image;

          if ("&".equals(paramOp)) {
            addBoolean(context.getBoolean("alignAmpersandsPointersToTypes")
                ? context.getBoolean("spaceAfterPointerAmpersandsInTypes")
                : context.getBoolean("spaceAfterPointerAmpersands"));
          } else if ("*".equals(paramOp)) {
            addBoolean(context.getBoolean("alignStarPointersToTypes")
                ? context.getBoolean("spaceAfterPointerStarsInTypes")
                : context.getBoolean("spaceAfterPointerStars"));
          } else {
            addBooleanTrue();
          }

          // Runs only when a declarator name follows, after the same pointer spacing rule used for
          // the return type.
          checkPrevious(anchorToken, true);
        }

        while (lookaheadMacroDef(2)) {
          addBoolean(context.getBoolean("spaceBeforeCommas"));
          consumeToken(27);
          addBoolean(context.getBoolean("spaceAfterCommas"));
          expectNext(8);

          if (lookaheadTernary(2)) {
            consumeToken(89);
            addBooleanTrue();
          }
          parseDeclarator(anchorToken, null, null, null, true);

          if (lookaheadAssignment(Integer.MAX_VALUE)) {
            String paramOp = currentOrLastToken().image;

            if ("&".equals(paramOp)) {
              addBoolean(context.getBoolean("alignAmpersandsPointersToTypes")
                  ? context.getBoolean("spaceAfterPointerAmpersandsInTypes")
                  : context.getBoolean("spaceAfterPointerAmpersands"));
            } else if ("*".equals(paramOp)) {
              addBoolean(context.getBoolean("alignStarPointersToTypes")
                  ? context.getBoolean("spaceAfterPointerStarsInTypes")
                  : context.getBoolean("spaceAfterPointerStars"));
            } else {
              addBooleanTrue();
            }

            checkPrevious(anchorToken, true);
          }
        }

        // A trailing ellipsis may be preceded by a comma. The comma gets comma spacing, and the
        // ellipsis always gets ellipsis spacing.
        if (lookaheadUnaryOp(2)) {
          switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 27:
              addBoolean(context.getBoolean("spaceBeforeCommas"));
              consumeToken(27);
              addBoolean(context.getBoolean("spaceAfterCommas"));
              break;
            default:
              break;
          }

          addBoolean(context.getBoolean("spaceBeforeEllipses"));
          consumeToken(29);
        }
      } else {
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
          case 29:
            addBoolean(context.getBoolean("spaceBeforeEllipses"));
            consumeToken(29);
            break;
          default:
            consumeToken(-1);
            throw new ParseException();
        }
      }

      addOffset(-1);
    }

    addCloseBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));

    consumeToken(24);

    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
      case 69:
        addBooleanTrue();
        consumeToken(69);
        break;
      default:
        break;
    }
  }

    // ---- productions (from CTokenProducer.4) ----



	/**
	 * Parses a parenthesised declarator group ending in a kind-56 token, followed by a parameter
	 * list. Spacing inside and after both parentheses comes from the context options.
	 */
	private void parseFunctionDeclarator() throws ParseException {
		Token tok = tokenAt(1);

		parseDeclaratorBasicForm(tok, null, null, null, true);

		// The space after the leading declarator depends on the last emitted token. The "InTypes"
		// options apply when that pointer kind is aligned to types.
		String kind = currentOrLastToken().image;

		if ("&".equals(kind)) {
			boolean wantSpace1 = context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceAfterPointerAmpersandsInTypes") : context.getBoolean("spaceAfterPointerAmpersands");
			addBoolean(wantSpace1);
		} else if ("*".equals(kind)) {
			boolean wantSpace2 = context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceAfterPointerStarsInTypes") : context.getBoolean("spaceAfterPointerStars");
			addBoolean(wantSpace2);
		} else {
			addBooleanTrue();
		}

		consumeToken(23);

		addOpenBoolean(context.getBoolean("paddingCastParentheses"));

	// Each kind-113 token is followed by a space. The loop stops at the first other kind and
	// leaves it unconsumed.
	loop: while (true) {
			switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
			case 113:
				consumeToken(113);
				addBooleanTrue();
				continue;

			default:
				break loop;
			}
		}
		boolean bool = context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceBeforePointerStarsInTypes") : context.getBoolean("spaceBeforePointerStars");
		addBoolean(bool);
		consumeToken(56);
		addCloseBoolean(context.getBoolean("paddingCastParentheses"));
		consumeToken(24);
		addBoolean(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
		consumeToken(23);
		addOpenBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));

		// With no parameters the parser goes straight to the closing padding. Only the
		// named-parameter branch raises the offset before wrapping.
		if (lookaheadParen(1)) {
			if (lookaheadBracket(1)) {
				addOffset(1);
				addWrapToken(8);
				parseDeclaratorBasicForm(tok, null, null, null, true);
				while (lookaheadPrefix(2)) {
					addBoolean(context.getBoolean("spaceBeforeCommas"));
					consumeToken(27);
					addBoolean(context.getBoolean("spaceAfterCommas"));
					addWrapTokenAlt(8);
					parseDeclaratorBasicForm(tok, null, null, null, true);
				}
				// After the named parameters, a trailing kind 29 may follow, with or without a
				// comma before it.
				if (lookaheadSizeof(2)) {
					switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
					case 27:
						addBoolean(context.getBoolean("spaceBeforeCommas"));
						consumeToken(27);
						addBoolean(context.getBoolean("spaceAfterCommas"));
						break;

					default:
						break;
					}
					addBoolean(context.getBoolean("spaceBeforeEllipses"));
					consumeToken(29);
				}
			} else {
				// With no named parameter first, only kind 29 is accepted. Anything else throws.
				switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
				case 29:
					addBoolean(context.getBoolean("spaceBeforeEllipses"));
					consumeToken(29);
					break;

				default:
					consumeToken(-1);
					throw new ParseException();
				}
			}
			addOffset(-1);
		}
		addCloseBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
		consumeToken(24);
	}

	
	/**
	 * Parses the specifier part of a declaration. The returned ParseState collects the dirty flag
	 * from every type qualifier and the token recorded before any pointer run.
	 */
	private ParseState parseDeclaration(Token elementStart, SourceNode parent, JavadocComment fsiEnd, AlignCollection align, boolean isDtorOverride) throws ParseException {
		ParseState status = new ParseState();
		boolean isPointer = false;
		if (lookaheadDoLoop(1)) {
			switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
			case 65:
			case 69:
			case 76:
			case 83:
			case 88:
			case 91:
			case 95:
				// Each leading qualifier is followed by a space. Once one has been parsed, the
				// first suffix is treated as a pointer.
				do {
					boolean needsDeclaratorClarification = parseTypeQualifier();
					isPointer = true;
					addBooleanTrue();
					status.markDirty(needsDeclaratorClarification);
				} while (lookaheadContinueStmt(2147483647));
				break;

			default:
				// The fallback path requires kind 113 first and a declaration starting at position
				// 2.
				if (isKindAt(1, 113) && isDeclarationAt2(2)) {
					consumeToken(113);
					addBooleanTrue();
					do {
						boolean needsDeclaratorClarification = parseTypeQualifier();
						isPointer = true;
						addBooleanTrue();
						status.markDirty(needsDeclaratorClarification);
					} while (lookaheadDefaultLabel(2147483647));
				} else {
					consumeToken(-1);
					throw new ParseException();
				}
				break;
			}
		}
		if (lookaheadElseClause(2147483647)) {
			if (lookaheadWhileLoop(2147483647)) {
				consumeToken(113);
				addBooleanTrue();
			}
			parseAlignmentItem(parent);
		} else if (lookaheadIncludeDirective(2147483647)) {
			if (lookaheadForLoop(2147483647)) {
				consumeToken(113);
				addBooleanTrue();
			}
			parseElaboratedSpecifier();
		// the longest run of qualifiers is tried first
		} else if (isDeclaratorAhead(8, true)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (isDeclaratorAhead(7, true)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (isDeclaratorAhead(6, true)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (isDeclaratorAhead(5, true)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (isDeclaratorAhead(4, true)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (isDeclaratorAhead(3, true)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (isDeclaratorAhead(2, true)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (isDeclaratorAhead(1, true)) {
			parseDeclaratorSuffix(isPointer, align, status);
		} else if (isDeclaratorAhead(8, false)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (isDeclaratorAhead(7, false)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (isDeclaratorAhead(6, false)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (isDeclaratorAhead(5, false)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (isDeclaratorAhead(4, false)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (isDeclaratorAhead(3, false)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (isDeclaratorAhead(2, false)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (lookaheadLabelOrCast(2147483647)) {
			parseIdentifier();
			if (lookaheadTrailingPointer(1)) {
				status.setCurrent(this.currentToken);
				parsePointerOperators();
			}
		} else if (isDeclaratorAhead(1, false)) {
			parseDeclaratorSuffix(isPointer, align, status);
		} else {
			consumeToken(-1);
			throw new ParseException();
		}
		// Trailing qualifiers are spaced on both sides, and their dirty flags are merged into
		// status.
		while (lookaheadEllipsis(2147483647)) {
			addBooleanTrue();
			status.markDirty(parseTypeQualifier());
			addBooleanTrue();
		}
		return status;
	}


	/**
	 * Parses one declarator suffix. All annotation checks use the token that is first when the
	 * method is entered. A null assignment suppresses every typed token this method adds.
	 */
	private void parseDeclaratorSuffix(boolean isDirty, AlignCollection assignment, ParseState status) throws ParseException {
		boolean wrapAnnotationWithArgs = context.getBoolean("alwaysWrapAnnotationQualifiersWithArguments");
		boolean isAnnotationWithArgs = isTextAt(2, "(");
		Token marker = tokenAt(1);
		if (assignment != null && isDirty && (isAnnotationQualifier(marker) || (isAnnotationWithArgs && wrapAnnotationWithArgs))) {
			addTypedToken(-1);
		}
		if (lookaheadStaticSpec(2147483647)) {
			parseMethodCall(true);
			addBooleanTrue();
			if (assignment != null && (isAnnotationQualifier(marker) || wrapAnnotationWithArgs)) {
				addTypedToken(-1);
			}
		} else if (lookaheadConstQualifier(2147483647)) {
			switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
			default:
				consumeToken(-1);
				throw new ParseException();

			case 113:
				consumeToken(113);
				break;

			// These kinds must stay the same as the cases in parseSimpleTypeSpecifier, or that
			// call will throw.
			case 68:
			case 73:
			case 77:
			case 81:
			case 82:
			case 85:
			case 86:
			case 93:
			case 94:
				parseSimpleTypeSpecifier();
				break;
			}
			// Records the token before the pointer run. parseDeclaratorBody later reads it with
			// getCurrent to place its marker.
			if (lookaheadExternSpec(1)) {
				status.setCurrent(this.currentToken);
				parsePointerOperators();
			}
			if (assignment != null && isAnnotationQualifier(marker)) {
				addTypedToken(-1);
			}
		} else {
			consumeToken(-1);
			throw new ParseException();
		}
	}


	/**
	 * Only the first pointer token decides the space before the run. Later "*" and "&" tokens are
	 * consumed with no spacing between them. If the first token is neither, ParseException is
	 * thrown.
	 */
	private void parsePointerOperators() throws ParseException {
		if (isTextAt(1, "*")) {
			boolean wantSpace1 = context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceBeforePointerStarsInTypes") : context.getBoolean("spaceBeforePointerStars");
			addBoolean(wantSpace1);
		} else if (isTextAt(1, "&")) {
			boolean wantSpace2 = context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceBeforePointerAmpersandsInTypes") : context.getBoolean("spaceBeforePointerAmpersands");
			addBoolean(wantSpace2);
		}
		do {
			if (isTextAt(1, "*")) {
				consumeToken(56);
			} else if (isTextAt(1, "&")) {
				consumeToken(45);
			} else {
				consumeToken(-1);
				throw new ParseException();
			}
		} while (lookaheadVolatileQualifier(1));
	}


	private void parseTypeSpecifier() throws ParseException {
		if (lookaheadAttribute(2)) {
			parseSimpleTypeSpecifier();
		} else {
			switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
			default:
				consumeToken(-1);
				throw new ParseException();

			case 113:
				parseIdentifier();
				break;
			}
		}
	}


	/**
	 * The result is only the first token's image. The optional kind-44 token is consumed but not
	 * included.
	 */
	private String parseIdentifier() throws ParseException {
		String info = "";
		Token tok = consumeToken(113);
		if (lookaheadAnnotation(2)) {
			consumeToken(44);
		}
		return info + tok.image;
	}


	private void skipIdentifier() throws ParseException {
		parseIdentifier();
	}


	private void parseKeywordSpecifier() throws ParseException {
		switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
		default:
			consumeToken(-1);
			throw new ParseException();

		case 69:
			consumeToken(69);
			break;

		case 95:
			consumeToken(95);
			break;
		}
	}


	/**
	 * Returns true only for kind 91. Kinds 65, 76, 83 and 88 are consumed and give false.
	 */
	private boolean parseArraySuffix() throws ParseException {
		boolean flag = false;

		switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
		case 65:
		case 76:
		case 83:
		case 88:
			switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
			default:
				consumeToken(-1);
				throw new ParseException();

			case 65:
				consumeToken(65);
				break;

			case 76:
				consumeToken(76);
				break;

			case 83:
				consumeToken(83);
				break;

			case 88:
				consumeToken(88);
				break;
			}
			break;

		case 91:
			flag = true;
			consumeToken(91);
			break;

		default:
			consumeToken(-1);
			throw new ParseException();
		}

		return flag;
	}


	/**
	 * Consumes exactly one of nine kinds, then an optional kind-44 token.
	 */
	private void parseSimpleTypeSpecifier() throws ParseException {
		switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
		default:
			consumeToken(-1);
			throw new ParseException();

		case 68:
			consumeToken(68);
			break;

		case 73:
			consumeToken(73);
			break;

		case 77:
			consumeToken(77);
			break;

		case 81:
			consumeToken(81);
			break;

		case 82:
			consumeToken(82);
			break;

		case 85:
			consumeToken(85);
			break;

		case 86:
			consumeToken(86);
			break;

		case 93:
			consumeToken(93);
			break;

		case 94:
			consumeToken(94);
			break;
		}
		if (lookaheadComment(2)) {
			consumeToken(44);
		}
	}


	/**
	 * Two node types share one body layout: ClassDeclaration opens alignment 3, FieldDeclaration
	 * opens 36. If neither lookahead matches, ParseException is thrown.
	 */
	private SourceElement parseVariableDeclaration() throws ParseException {
		if (lookaheadSemicolon(2147483647)) {
			ClassDeclaration node = new ClassDeclaration();
			Token start = tokenAt(1);
			addAlignmentOpen(3);
			node.setStartToken(this.currentToken, isEnabled());
			addBreakMarker();
			parseInitializerOrCall(start, null, null);
			addTypedToken(-1);
			addCommentMarker();
			processText("VariableDeclaration", node);
			node.setEndToken(this.currentToken, isEnabled());
			node.complete();
			return node;
		}
		if (lookaheadColon(1)) {
			FieldDeclaration node = new FieldDeclaration();
			Token start = tokenAt(1);
			addAlignmentOpen(36);
			node.setStartToken(this.currentToken, isEnabled());
			addBreakMarker();
			parseInitializerOrCall(start, null, null);
			addTypedToken(-1);
			addCommentMarker();
			processText("VariableDeclaration", node);
			node.setEndToken(this.currentToken, isEnabled());
			return node;
		}
		consumeToken(-1);
		throw new ParseException();
	}


	/**
	 * Both branches end with the semicolon, spaced by spaceBeforeSemicolons.
	 */
	private void parseInitializerOrCall(Token start, SourceNode parent, JavadocComment comment) throws ParseException {
		if (lookaheadBrace(2147483647)) {
			parseMethodBody();
			if (lookaheadPostfix(2147483647)) {
				addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
				addBlankLinesMarker(2);
				consumeToken(30);
				// The consumed kind-30 token is retagged 5001, paired with marker 2.
				// parseDeclaratorName uses the same pairing.
				this.currentToken.kind = 5001;
				addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
				addOffset(1);
				// The extra indentSize indent applies only when the initializer does not start
				// with "{".
				if (!tokenAt(1).image.equals("{")) {
					addIndentValue(12, context.getNumber("indentSize"));
				}
				if (context.getBoolean("wrapDeclarationInitializersToRightSide")) {
					addWrapMarkerIfEnabled();
				}
				formatArrayInitializer(clearNextToken());
				addOffset(-1);
			}
		} else if (lookaheadDeclaratorList(1)) {
			ParseState status = parseDeclaratorBasicForm(null, null, null, null, true);
			if (isTextAt(1, "(")) {
				consumeToken(23);
				addOffset(1);
				addOpenBoolean(context.getBoolean("paddingMethodConstructorCallParentheses"));
				parseCommaList(true);
				addCloseBoolean(context.getBoolean("paddingMethodConstructorCallParentheses"));
				addOffset(-1);
				consumeToken(24);
			}
			// The declarator body is parsed only when the next kind is one of these. Otherwise the
			// declaration goes straight to its semicolon.
			switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
			default:
				break;

			case 23:
			case 25:
			case 44:
			case 45:
			case 56:
			case 61:
			case 113:
				parseDeclaratorBody(start, false, status);
				break;
			}
		} else {
			consumeToken(-1);
			throw new ParseException();
		}
		addBoolean(context.getBoolean("spaceBeforeSemicolons"));
		parseSemicolonTerminated();
		addTypedToken(-1);
	}


	/**
	 * Lays out the declarator names of one declaration, separated by commas. Aligned, indented and
	 * wrapped names are tracked so that the closing typed tokens reflect the whole list.
	 */
	private void parseDeclaratorBody(Token beyond, boolean isEnumConstant, ParseState status) throws ParseException {
		new JavadocComment();
		StringBuffer info = new StringBuffer("");
		WrapToken wrapToken = null;
		new StyleFlags();
		boolean isDirty = status.isDirty();
		addOffset(1);

		// The space before the first name follows the preceding token. "(" next uses
		// call-parenthesis spacing, a preceding "}" gets one space, and anything else uses pointer
		// spacing.
		if (isNextToken("(")) {
			addBoolean(context.getBoolean("spaceBeforeMethodConstructorCallParentheses"));
			tokenAt(1);
		} else if ("}".equals(currentOrLastToken().image)) {
			addBooleanTrue();
			tokenAt(1);
		} else {
			String kind = currentOrLastToken().image;
			if ("&".equals(kind)) {
				boolean wantSpace1 = context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceAfterPointerAmpersandsInTypes") : context.getBoolean("spaceAfterPointerAmpersands");
				addBoolean(wantSpace1);
			} else if ("*".equals(kind)) {
				boolean wantSpace2 = context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceAfterPointerStarsInTypes") : context.getBoolean("spaceAfterPointerStars");
				addBoolean(wantSpace2);
			} else {
				addBooleanTrue();
			}

			// When the last pointer kind is aligned to types, the marker goes just before the
			// name.
			boolean beforeDeclarationDirty = false;
			if ("&".equals(kind)) {
				beforeDeclarationDirty = context.getBoolean("alignAmpersandsPointersToTypes");
			} else if ("*".equals(kind)) {
				beforeDeclarationDirty = context.getBoolean("alignStarPointersToTypes");
			}

			Token marker;
			// When pointers are not aligned to types, the alignment marker goes before the pointer
			// run recorded by setCurrent, not before the name. Enum constants never get this
			// marker.
			if ((marker = status.getCurrent()) != null && !beforeDeclarationDirty) {
				if (!isEnumConstant) {
					insertMarker(marker, 1);
				}
				TokenUtils.nextSignificant(marker);
			} else {
				if (!isEnumConstant) {
					addBlankLinesMarker(1);
				}
				tokenAt(1);
			}
			addWrapToken(8);
		}

		// These flags start from the newlines before the first name. Each later name ORs its own
		// newlines in.
		boolean hasNewLine1 = isNewLineBetween2();
		boolean hasNewLine2 = isNewLineBetween3();
		boolean anyAligned = false | hasNewLine1;
		boolean anyIndented = false | hasNewLine2;
		Token first = tokenAt(1);
		addTypedToken(-100);
		Token anchor = tokenAt(1);
		info.append(parseDeclaratorName(isDirty, beyond, isEnumConstant));
		// The first token of each name is retagged 5000 only after the name has been parsed.
		first.kind = 5000;

		while (lookaheadCommaDeclarator(2)) {
			addBoolean(context.getBoolean("spaceBeforeCommas"));
			consumeToken(27);
			boolean alignedOnNewLine = false;
			boolean memberDeclarationAligned = isNewLineBetween2();
			boolean memberDeclarationIndented = isNewLineBetween3();
			anyAligned |= memberDeclarationAligned;
			anyIndented |= memberDeclarationIndented;

			boolean alignAssignment = memberDeclarationAligned && context.getBoolean("alignAssignments");
			boolean alignBitField = memberDeclarationIndented && context.getBoolean("alignBitFields");

			// Enum constants always take the plain comma path. Otherwise, a name on its own line
			// is aligned under the first name only if the matching align option is set.
			if (!alignAssignment && !alignBitField || isEnumConstant) {
				addBoolean(context.getBoolean("spaceAfterCommas"));
				addWrapTokenAlt(8);
			} else {
				addTypedToken(-1);
				addDeclaration(first, 0);
				addBlankLinesMarker(1);
				alignedOnNewLine = true;
				addWrapToken(8);
			}
			Token next = tokenAt(1);
			// On the plain path, each later name gets a WrapToken anchored at the first name
			// (alignMode 1, indent 0). It is closed once the name has been parsed.
			if (!alignedOnNewLine) {
				wrapToken = new WrapToken(context);
				wrapToken.mode = 1;
				wrapToken.setFirstToken(anchor);
				wrapToken.setIndent(0);
				appendToken(wrapToken);
			}
			String identifier = parseDeclaratorName(isDirty, beyond, isEnumConstant);
			next.kind = 5000;
			if (!alignedOnNewLine) {
				wrapToken.setLastToken(tokenAt(1));
				wrapToken.setFollowingToken(tokenAt(1));
			}
			if (context.getBoolean("spaceBeforeCommas")) {
				info.append(" ");
			}
			info.append(",");
			if (context.getBoolean("spaceAfterCommas")) {
				info.append(" ");
			}
			info.append(identifier);
		}
		// These typed tokens are emitted only when no name in the list started on a new line.
		if (!anyAligned) {
			addTypedToken(-66);
		}
		if (!anyIndented) {
			addTypedToken(-67);
		}
	}


	/**
	 * Returns the emitted name, or null on the unnamed colon path. A name is declared in
	 * blockStack only when isDirty is set.
	 */
	private String parseDeclaratorName(boolean isDirty, Token elementStart, boolean isInitDirty) throws ParseException {
		String methodEndFlag = null;
		// Each pass consumes one kind-113 token and then at least one pointer operator.
		while (lookaheadDot(2147483647)) {
			consumeToken(113);
			parsePointerOperators();
		}
		if (lookaheadNamedBitField(2147483647)) {
			methodEndFlag = emitDeclaratorName(elementStart, isInitDirty);

			if (isDirty) {
				blockStack.declare(methodEndFlag);
			}
			addBoolean(context.getBoolean("spaceBeforeBitFieldColons"));
			// When isInitDirty is set, no marker 5 is added and the colon keeps its kind. The same
			// rule holds for marker 2 and "=" below.
			if (!isInitDirty) {
				addBlankLinesMarker(5);
			}
			consumeToken(25);
			if (!isInitDirty) {
				this.currentToken.kind = 5002;
			}
			addBoolean(context.getBoolean("spaceAfterBitFieldColons"));
			// The width expression is parsed one offset level deeper.
			addOffset(1);
			parseCommaList(false);
			addOffset(-1);
		} else if (lookaheadArrow(2147483647)) {
			addBoolean(context.getBoolean("spaceBeforeBitFieldColons"));
			if (!isInitDirty) {
				addBlankLinesMarker(5);
			}
			consumeToken(25);
			if (!isInitDirty) {
				this.currentToken.kind = 5002;
			}
			addBoolean(context.getBoolean("spaceAfterBitFieldColons"));
			addOffset(1);
			if (lookaheadBitFieldIdentifier(2147483647)) {
				consumeToken(113);
			} else {
				switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
				case 97:
				case 98:
				case 99:
				case 100:
				case 101:
				case 102:
				case 103:
				case 104:
				case 105:
				case 106:
				case 107:
				case 108:
				case 109:
				case 110:
				case 111:
					parseKeywordToken();
					break;

				default:
					consumeToken(-1);
					throw new ParseException();
				}
			}
			addOffset(-1);
		} else {
			switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
			default:
				consumeToken(-1);
				throw new ParseException();

			case 113:
			case 23:
			case 44:
			case 45:
			case 56:
			case 61:
				methodEndFlag = emitDeclaratorName(elementStart, isInitDirty);
				if (isDirty) {
					blockStack.declare(methodEndFlag);
				}
				// The initializer can take three forms: a brace-style form, "=" resolved by
				// createValueToken(2) (which emits an empty text token), or a parenthesised list.
				// Any other token throws.
				if (lookaheadPrimaryChain(2147483647)) {
					if (lookaheadEllipsisAlt(2147483647)) {
						addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
						if (!isInitDirty) {
							addBlankLinesMarker(2);
						}
						consumeToken(30);
						if (!isInitDirty) {
							this.currentToken.kind = 5001;
						}
						addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
						addOffset(1);
						if (!tokenAt(1).image.equals("{")) {
							addIndentValue(12, context.getNumber("indentSize"));
						}
						if (context.getBoolean("wrapDeclarationInitializersToRightSide")) {
							addWrapMarkerIfEnabled();
						}
						formatArrayInitializer(clearNextToken());
						addOffset(-1);
						break;
					}
					if (isTextAt(1, "=") && createValueToken(2)) {
						addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
						if (!isInitDirty) {
							addBlankLinesMarker(2);
						}
						consumeToken(30);
						if (!isInitDirty) {
							this.currentToken.kind = 5001;
						}
						addTypedToken(-1);
						addTextWrapped("");
						break;
					}
					switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
					default:
						consumeToken(-1);
						throw new ParseException();

					case 23:
						consumeToken(23);
						addOffset(1);
						addOpenBoolean(context.getBoolean("paddingMethodConstructorCallParentheses"));
						parseCommaList(true);
						addCloseBoolean(context.getBoolean("paddingMethodConstructorCallParentheses"));
						addOffset(-1);
						consumeToken(24);
						break;
					}
				}
				break;
			}
		}
		return methodEndFlag;
	}

    // ---- productions (from CTokenProducer.5) ----



    private void parseClassDeclaration(SourceNode sourceNode) throws ParseException {
        BracesSetting bracesSetting = context.getBracesSetting("classInterfaceBraceStyle");
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 89:
                {
                    consumeToken(89);
                    addBooleanTrue();
                    break;
                }
            case 92:
                {
                    consumeToken(92);
                    addBooleanTrue();
                    break;
                }
            default:
                {
                    consumeToken(-1);
                    throw new ParseException();
                }
        }
        if (lookaheadClassAttributes(Integer.MAX_VALUE)) {
            addTypedToken(-1);
            parseClassAttributes(false);
            addTypedToken(-1);
        }
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 19:
                // A brace follows the keyword directly, so the body has no name and no scope is
                // entered.
                if (lookaheadEmptyClassBody(Integer.MAX_VALUE)) {
                    parseEmptyBody(bracesSetting);
                } else {
                    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                        case 19:
                            {
                                addValueToken(-3, 0, bracesSetting);
                                addValueToken(-38, 0, bracesSetting);
                                consumeToken(19);
                                addValueToken(-111, 0, bracesSetting);
                                // The body indent rises after the opening brace and falls at the
                                // matching -7 emit before the closing brace. The two emits must
                                // stay paired.
                                addValueToken(-6, context.getNumber("indentSize"), (Object) null);
                                addTypedToken(-1);
                                openBraces(bracesSetting);
                                addCommentMarkerAlt();
                                // Runs at least once, since an empty body was already routed to
                                // parseEmptyBody by the lookahead.
                                do {
                                    MemberDeclarations declarations = parseMemberValuePair();
                                    // With a null sourceNode the members are still formatted but
                                    // not collected.
                                    if (sourceNode != null) {
                                        sourceNode.addSourceElement(declarations);
                                    }
                                } while (lookaheadAnonymousClassMember(1));
                                addTextWrapped("");
                                addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                                closeBraces(bracesSetting);
                                addValueToken(-39, 0, bracesSetting);
                                addLevelMarker(200);
                                consumeToken(20);
                                addNewlineMarker();
                                break;
                            }
                        default:
                            {
                                consumeToken(-1);
                                throw new ParseException();
                            }
                    }
                }
                return;
            default:
                if (lookaheadNamedClassBody(Integer.MAX_VALUE)) {
                    if (lookaheadPrefixedClassName(Integer.MAX_VALUE)) {
                        // In the prefixed form the first identifier only gets a space after it.
                        // The second identifier names the scope.
                        consumeToken(113);
                        addBooleanTrue();
                        Token name = consumeToken(113);
                        blockStack.pushScope(name.image, true);
                    } else {
                        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                            case 113:
                                {
                                    Token name = consumeToken(113);
                                    blockStack.pushScope(name.image, true);
                                    break;
                                }
                            default:
                                {
                                    consumeToken(-1);
                                    throw new ParseException();
                                }
                        }
                    }
                    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                        case 25:
                            parseBaseClauses();
                            break;
                        default:
                            break;
                    }
                    if (lookaheadEmptyNamedClassBody(Integer.MAX_VALUE)) {
                        parseEmptyBody(bracesSetting);
                    } else {
                        if (!lookaheadNamedClassBodyStart(Integer.MAX_VALUE)) {
                            consumeToken(-1);
                            throw new ParseException();
                        }
                        addValueToken(-3, 0, bracesSetting);
                        addValueToken(-38, 0, bracesSetting);
                        consumeToken(19);
                        addValueToken(-111, 0, bracesSetting);
                        addValueToken(-6, context.getNumber("indentSize"), (Object) null);
                        addTypedToken(-1);
                        openBraces(bracesSetting);
                        addCommentMarkerAlt();
                        do {
                            MemberDeclarations declarations = parseMemberValuePair();
                            if (sourceNode != null) {
                                sourceNode.addSourceElement(declarations);
                            }
                        } while (lookaheadNamedClassMember(1));
                        addTextWrapped("");
                        addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                        closeBraces(bracesSetting);
                        addValueToken(-39, 0, bracesSetting);
                        addLevelMarker(200);
                        consumeToken(20);
                        addNewlineMarker();
                    }
                    // Pops the scope entered at the name. Both the empty body and the full body
                    // reach this.
                    blockStack.popScope();
                    return;
                }
                // forward declaration: "class Name;" or "class PREFIX Name;"
                if (isKindAt(1, 113) && isKindAt(2, 113) && isTextAt(3, ";") || isKindAt(1, 113) && isTextAt(2, ";")) {
                    if (lookaheadPrefixedForwardDeclaration(Integer.MAX_VALUE)) {
                        consumeToken(113);
                        addBooleanTrue();
                        Token name = consumeToken(113);
                        blockStack.pushScope(name.image, true);
                    } else {
                        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                            case 113:
                                {
                                    Token name = consumeToken(113);
                                    blockStack.pushScope(name.image, true);
                                    break;
                                }
                            default:
                                {
                                    consumeToken(-1);
                                    throw new ParseException();
                                }
                        }
                    }
                    // Nothing is parsed between enter and pop, so the stack depth is unchanged
                    // when this returns.
                    blockStack.popScope();
                    return;
                }
                if (lookaheadClassBaseList(Integer.MAX_VALUE)) {
                    if (lookaheadPrefixedBaseClassName(Integer.MAX_VALUE)) {
                        consumeToken(113);
                        addBooleanTrue();
                        Token name = consumeToken(113);
                        blockStack.pushScope(name.image, true);
                    } else {
                        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                            case 113:
                                {
                                    Token name = consumeToken(113);
                                    blockStack.pushScope(name.image, true);
                                    break;
                                }
                            default:
                                {
                                    consumeToken(-1);
                                    throw new ParseException();
                                }
                        }
                    }
                    parseBaseClauses();
                    blockStack.popScope();
                    return;
                }
                // A bare name with no body or base list is declared in the current scope instead
                // of entering one.
                switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                    case 113:
                        {
                            Token name = consumeToken(113);
                            blockStack.declare(name.image);
                            return;
                        }
                    default:
                        {
                            consumeToken(-1);
                            throw new ParseException();
                        }
                }
        }
    }


    private MemberDeclarations parseMemberValuePair() throws ParseException {
        MemberDeclarations value = new MemberDeclarations();
        tokenAt(1);
        addAlignmentOpen(45);
        // setStart uses the field token, not the value tokenAt(1) returns. The empty region pins
        // the current output position.
        value.setStartToken(currentToken, isEnabled());
        addLevelMarker(45);
        addCommentMarkerAlt();
        do {
            value.addSourceElement(parseSpecifier());
        } while (lookaheadMemberDeclaration(2));
        addTextWrapped("");
        addTypedToken(-1);
        addNewlineMarker();
        addCommentMarker();
        // reduce and setEnd come after flushPending, so the recorded end position includes the
        // flushed output.
        processText("MemberDeclarations", value);
        value.setEndToken(currentToken, isEnabled());
        value.complete();
        return value;
    }


    private void parseBaseClauses() throws ParseException {
        // Each base-list entry is one kind 113 identifier, and entries are comma separated.
        // Continuation lines get one indentSize, which is removed at the end.
        consumeToken(25);
        addTypedToken(-1);
        addValueToken(-6, context.getNumber("indentSize"), (Object) null);
        skipIdentifier2();
        while (lookaheadAssignOp(Integer.MAX_VALUE)) {
            addBoolean(context.getBoolean("spaceBeforeCommas"));
            consumeToken(27);
            addTypedToken(-1);
            addBoolean(context.getBoolean("spaceAfterCommas"));
            skipIdentifier2();
        }
        addValueToken(-7, context.getNumber("indentSize"), (Object) null);
        addTypedToken(-1);
    }


    private void skipIdentifier2() throws ParseException {
        consumeToken(113);
    }


    private SourceElement parseSpecifier() throws ParseException {
        return parseDeclaration();
    }


    private void createBooleanToken(boolean checkDeclarations) throws ParseException {
        // This local token shadows the field. It is passed unchanged for every declarator in the
        // list.
        Token currentToken = tokenAt(1);
        emitDeclaratorName(checkDeclarations, currentToken, false);
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 30:
                {
                    addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
                    // An initializer here is exactly one kind 97 token after kind 30.
                    consumeToken(30);
                    addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
                    consumeToken(97);
                    break;
                }
            default:
                break;
        }
        // Loops once per comma. Each further declarator may carry its own kind 30 initializer, and
        // the loop ends at the first other kind.
        while (true) {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 27:
                    {
                        addBoolean(context.getBoolean("spaceBeforeCommas"));
                        consumeToken(27);
                        emitDeclaratorName(checkDeclarations, currentToken, false);
                        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                            case 30:
                                {
                                    addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
                                    consumeToken(30);
                                    addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
                                    consumeToken(97);
                                    continue;
                                }
                            default:
                                continue;
                        }
                    }
                default:
                    return;
            }
        }
    }


    private void emitDeclaratorName(boolean checkDeclarations, Token startToken, boolean methodDeclaration) throws ParseException {
        String identifier = checkPrevious(startToken, false);
        if (checkDeclarations) {
            // Declares only when checkDeclarations is set. The declarator is parsed and formatted
            // either way.
            blockStack.declare(identifier);
        }
    }


    private void parseEnumDeclaration2() throws ParseException {
        consumeToken(75);
        addBooleanTrue();
        // An anonymous enum parses its body and declares nothing.
        if (lookaheadAnonymousEnumBody(2)) {
            parseEnumBody();
            return;
        }
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 113:
                {
                    Token name = consumeToken(113);
                    addBooleanTrue();
                    if (lookaheadEnumBodyAfterName(2)) {
                        parseEnumBody();
                    }
                    // The name is declared after the body is parsed, and also when no body
                    // follows.
                    blockStack.declare(name.image);
                    return;
                }
            default:
                {
                    consumeToken(-1);
                    throw new ParseException();
                }
        }
    }


    private void parseEnumBody() throws ParseException {
        int size = 0;
        AlignCollection alignCollection = new AlignCollection();
        BracesSetting setting = context.getBracesSetting("enumBraceStyle");
        // With wrapLines off the value is 3, which matches neither wrap branch below, so elements
        // get no wrap tokens.
        int wrappingIndex = context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapEnumElements") : 3;
        addValueToken(-3, 0, setting);
        // Captured before the brace emits, so bracket1.next is the first token those emits
        // produce.
        Token bracket1 = this.currentToken;
        addValueToken(-38, 0, setting);
        Token bracket2 = consumeToken(19);
        addValueToken(-111, 0, setting);
        openBraces(setting);
        addCommentMarkerAlt();
        // Sampled before the first element. A line break or comment right after the opening brace
        // rules out the one-line form.
        boolean oldMultiline = hasFlaggedComment(tokenAt(1)) || hasTrailingComment(tokenAt(1));
        addValueToken(-6, context.getNumber("indentSize"), (Object) null);
        // Taken right after the indent emit, so bodyStart and its successor mark where the body
        // opens.
        Token bodyStart = this.currentToken;
        addTypedToken(-1);
        addAlignmentOpen(34);
        // Read once before the loop. Every wrap token therefore refers to the first element's
        // token, and all of them share alignCollection.
        Token lastElement = tokenAt(1);
        // Paired with adjustNesting(-1) after the last element.
        addOffset(1);
        beginWrapRegion(8);
        tokenAt(1);
        // Counts elements, not commas: "A, B, C," gives 3. With maxEnumElementsInOneLine of 3 or
        // more and no breaks or comments, the enum stays on one line.
        size++;
        parseEnumElement();
        while (lookaheadMoreEnumElements(2)) {
            addBoolean(context.getBoolean("spaceBeforeCommas"));
            consumeToken(27);
            addBoolean(context.getBoolean("spaceAfterCommas"));
            addTextWrapped("");
            addTypedToken(-100);
            // 1 forces a wrap after every comma. 0 and 2 both add a wrap token and differ only in
            // wrapMode (3 versus 2).
            if (wrappingIndex == 1) {
                addWrapToken(8);
            } else if (wrappingIndex == 2 || wrappingIndex == 0) {
                WrapToken wrapToken = new WrapToken(context);
                if (wrappingIndex == 0) {
                    wrapToken.mode = 3;
                } else {
                    wrapToken.mode = 2;
                }
                wrapToken.setReferenceToken(lastElement);
                wrapToken.setReferenceOffset(0);
                wrapToken.setAlignCollection(alignCollection);
                appendToken(wrapToken);
                alignCollection.addToken(wrapToken);
            }
            size++;
            parseEnumElement();
        }
        // A trailing comma is consumed but not counted in size.
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 27:
                {
                    addBoolean(context.getBoolean("spaceBeforeCommas"));
                    consumeToken(27);
                    break;
                }
            default:
                break;
        }
        addOffset(-1);
        addCommentMarker();
        // Sampled after the optional trailing comma and before the closing brace, using the same
        // test as oldMultiline.
        boolean previousMultiline = hasFlaggedComment(tokenAt(1)) || hasTrailingComment(tokenAt(1));
        addTextWrapped("");
        // Taken before the unindent emit, so the four tokens after it cover the closing-brace
        // layout.
        Token bodyEnd = this.currentToken;
        addValueToken(-7, context.getNumber("indentSize"), (Object) null);
        addTypedToken(-1);
        closeBraces(setting);
        addValueToken(-39, 0, setting);
        consumeToken(20);
        // short enums without line breaks or comments are kept on one line
        if (size <= context.getNumber("maxEnumElementsInOneLine") && !oldMultiline && !previousMultiline) {
            // These next-chains count the exact layout tokens emitted around the braces. Adding or
            // removing an emit near bracket1, bracket2, bodyStart or bodyEnd shifts which tokens
            // lose their break.
            setMarkerFields(bracket1, -100);
            setMarkerFields(bracket1.next, -100);
            setMarkerFields(bracket2.next, -100);
            setMarkerFields(bracket2.next.next, -100);
            setMarkerFields(bodyStart, -100);
            setMarkerFields(bodyStart.next, -100);
            addBooleanAfter(bodyStart, context.getBoolean("paddingBracesOfInitializers"));
            setMarkerFields(bodyEnd.next, -100);
            setMarkerFields(bodyEnd.next.next, -100);
            setMarkerFields(bodyEnd.next.next.next, -100);
            setMarkerFields(bodyEnd.next.next.next.next, -100);
            addBooleanBefore(bodyEnd.next, context.getBoolean("paddingBracesOfInitializers"));
        }
    }


    private void parseEnumElement() throws ParseException {
        consumeToken(113);
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 30:
                {
                    addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
                    consumeToken(30);
                    addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
                    parseInitializerExpression(false);
                    break;
                }
            default:
                break;
        }
    }


    private void parsePointerOperator() throws ParseException {
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 45:
                {
                    consumeToken(45);
                    // No space is added between two adjacent ampersands, so "&&" stays together.
                    // The star case below does the same for "**".
                    if (!isTextAt(1, "&")) {
                        addBoolean(context.getBoolean("spaceAfterPointerAmpersands"));
                    }
                    parseAdditionalPointers();
                    return;
                }
            case 56:
                {
                    consumeToken(56);
                    if (!isTextAt(1, "*")) {
                        addBoolean(context.getBoolean("spaceAfterPointerStars"));
                    }
                    parseAdditionalPointers();
                    return;
                }
            default:
                {
                    consumeToken(-1);
                    throw new ParseException();
                }
        }
    }


    private void parseAdditionalPointers() throws ParseException {
        // At most two qualifiers are accepted: kind 69 may be followed by kind 95, or the reverse.
        // Each qualifier gets a space after it.
        if (lookaheadCvQualifier(2)) {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 69:
                    {
                        consumeToken(69);
                        addBooleanTrue();
                        if (lookaheadVolatileAfterConst(2)) {
                            consumeToken(95);
                            addBooleanTrue();
                            return;
                        }
                        break;
                    }
                case 95:
                    {
                        consumeToken(95);
                        addBooleanTrue();
                        if (lookaheadConstAfterVolatile(2)) {
                            consumeToken(69);
                            addBooleanTrue();
                            return;
                        }
                        break;
                    }
                default:
                    {
                        consumeToken(-1);
                        throw new ParseException();
                    }
            }
        }
    }


    private String checkPrevious(Token startToken, boolean methodDeclaration) throws ParseException {
        String result;
        if (lookaheadPointerOperator(Integer.MAX_VALUE)) {
            parsePointerOperator();
            // Each level of recursion consumes one pointer operator before the declarator name is
            // reached.
            result = checkPrevious(startToken, methodDeclaration);
        } else {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 23:
                case 44:
                case 61:
                case 113:
                    {
                        result = checkNext(startToken, methodDeclaration);
                        break;
                    }
                default:
                    {
                        consumeToken(-1);
                        throw new ParseException();
                    }
            }
        }
        return result;
    }


    private String checkNext(Token next, boolean isFunctionDeclarator) throws ParseException {
        if (lookaheadDeclaratorPrefix(2)) {
            consumeToken(44);
        }
        if (lookaheadDestructorName(2)) {
            consumeToken(61);
            Token name = consumeToken(113);
            if (lookaheadDestructorSuffix(2)) {
                parseSuffix(next);
            }
            // The result is built from "~" and the name token's image, not from the text of the
            // kind 61 token.
            return new StringBuilder("~").append(name.image).toString();
        }
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 23:
                {
                    consumeToken(23);
                    addOffset(1);
                    addOpenBoolean(context.getBoolean("paddingCastParentheses"));
                    String identifier = checkPrevious(next, isFunctionDeclarator);
                    addCloseBoolean(context.getBoolean("paddingCastParentheses"));
                    addOffset(-1);
                    consumeToken(24);
                    // When a second parenthesized group follows, its specifiers and declarator are
                    // parsed, and its identifier replaces the one from the first group.
                    if (lookaheadExpressionStart(Integer.MAX_VALUE)) {
                        addBoolean(context.getBoolean("spaceAfterCastParentheses"));
                        consumeToken(23);
                        addOffset(1);
                        addOpenBoolean(context.getBoolean("paddingCastParentheses"));
                        parseDeclarationSpecifiers(null, null, null, null, true);
                        String image = currentOrLastToken().image;
                        // After a type ending in & or *, the InTypes spacing setting applies when
                        // pointers align to types. Otherwise the plain pointer setting applies.
                        if ("&".equals(image)) {
                            addBoolean(context.getBoolean("alignAmpersandsPointersToTypes")
                                    ? context.getBoolean("spaceAfterPointerAmpersandsInTypes")
                                    : context.getBoolean("spaceAfterPointerAmpersands"));
                        } else if ("*".equals(image)) {
                            addBoolean(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceAfterPointerStarsInTypes")
                                    : context.getBoolean("spaceAfterPointerStars"));
                        } else {
                            addBooleanTrue();
                        }
                        identifier = checkPrevious(next, isFunctionDeclarator);
                        addCloseBoolean(context.getBoolean("paddingCastParentheses"));
                        addOffset(-1);
                        consumeToken(24);
                    }
                    if (lookaheadParenthesizedSuffix(2)) {
                        parseSuffix(next);
                    }
                    return identifier;
                }
            case 113:
                {
                    String identifier = parseIdentifier();
                    if (lookaheadIdentifierSuffix(2)) {
                        parseSuffix(next);
                    }
                    return identifier;
                }
            default:
                {
                    consumeToken(-1);
                    throw new ParseException();
                }
        }
    }


    private void parseSuffix(Token startToken) throws ParseException {
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 21:
                // A space may come only before the first bracket; each further [] pair follows
                // directly. An empty pair is accepted when no size expression follows.
                addBoolean(context.getBoolean("spaceBeforeBrackets"));
                while (true) {
                    consumeToken(21);
                    addOpenBoolean(context.getBoolean("paddingBrackets"));
                    beginExpression();
                    if (lookaheadArraySize(1)) {
                        parseCommaList(true);
                    }
                    endExpression();
                    addCloseBoolean(context.getBoolean("paddingBrackets"));
                    consumeToken(22);
                    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                        case 21:
                            continue;
                        default:
                            return;
                    }
                }
            case 23:
                // This branch consumes nothing itself; the kind 23 token is left for
                // insertBoolean.
                insertBoolean(startToken, true);
                if (lookaheadTrailingSpecifier(2)) {
                    addBooleanTrue();
                    parseKeywordSpecifier();
                    return;
                }
                return;
            default:
                {
                    consumeToken(-1);
                    throw new ParseException();
                }
        }
    }


    private Scope parseFunctionDeclarator(AlignCollection alignCollection, Token startToken, JavadocComment javaDoc,
            MethodDeclaration methodDeclaration, boolean allowWrapping, boolean needsSemicolon) throws ParseException {
        Scope resolved;
        // Each leading pointer operator is consumed before recursing, so "* * f" recurses twice
        // before reaching the name.
        if (lookaheadDeclaratorPointer(Integer.MAX_VALUE)) {
            parsePointerOperator();
            resolved = parseFunctionDeclarator(alignCollection, startToken, javaDoc, methodDeclaration, allowWrapping, needsSemicolon);
        } else {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 113:
                    {
                        resolved = parseFunctionDeclaratorBody(alignCollection, startToken, javaDoc, methodDeclaration,
                                allowWrapping, needsSemicolon);
                        break;
                    }
                default:
                    {
                        consumeToken(-1);
                        throw new ParseException();
                    }
            }
        }
        return resolved;
    }


    private Scope parseFunctionDeclaratorBody(AlignCollection alignCollection, Token startToken, JavadocComment javaDoc,
            MethodDeclaration methodDeclaration, boolean allowWrapping, boolean needsSemicolon) throws ParseException {
        // Only this first identifier is used for scope resolution and declaration. Identifiers
        // read by the loop below are formatted but not recorded.
        String identifier = parseIdentifier();
        while (true) {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 113:
                    {
                        addBooleanTrue();
                        parseIdentifier();
                        continue;
                    }
                default:
                    {
                        // a qualified name enters the scope it belongs to while its parameters are parsed
                        Scope resolved = blockStack.resolveQualified(identifier);
                        // resolveQualified may return null or the current scope. The scope is
                        // switched only when it differs, so popScope below runs exactly when
                        // setCurrent did.
                        boolean scopePushed = resolved != null && resolved != blockStack.getCurrent();
                        if (scopePushed) {
                            blockStack.setCurrent(resolved);
                        }
                        addBoolean(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
                        formatParameterList(alignCollection, startToken, allowWrapping);
                        if (lookaheadFunctionTrailingSpecifier(2)) {
                            addBooleanTrue();
                            parseKeywordSpecifier();
                        }
                        // After kind 30, exactly one token of kind 97 or 113 is accepted.
                        if (lookaheadEqualsSign(Integer.MAX_VALUE)) {
                            addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
                            consumeToken(30);
                            addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
                            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                                case 97:
                                    {
                                        consumeToken(97);
                                        break;
                                    }
                                case 113:
                                    {
                                        consumeToken(113);
                                        break;
                                    }
                                default:
                                    {
                                        consumeToken(-1);
                                        throw new ParseException();
                                    }
                            }
                        }
                        if (scopePushed) {
                            blockStack.popScope();
                        }
                        // declare runs after the scope is restored, so the name lands in the
                        // enclosing scope, not in the one its qualifier resolved to.
                        if (needsSemicolon) {
                            blockStack.declare(identifier);
                        }
                        // resolved is returned even when it was not pushed, and it may be null.
                        return resolved;
                    }
            }
        }
    }

    // ---- productions (from CTokenProducer.6) ----



    /**
     * Formats a parenthesised parameter list that opens with kind 23 and closes with kind 24. Wrap
     * indexes map as follows: 0 gives a WrapToken with mode 3, 2 gives one with mode 2, and 1
     * gives a fixed value or indent token. Any other index adds no wrap marker.
     */
    private void formatParameterList(AlignCollection wrapGroup, Token firstToken, boolean alternateIndentKind)
            throws ParseException {
        // With wrapLines off, every wrapping index here is 3, which matches none of the 0/1/2
        // branches, so no wrap markers are added.
        int leftParenWrapping = this.context.getBoolean("wrapLines")
                ? this.context.getWrappingIndex("wrapBeforeLeftParenthesisOfMethodConstructorDeclarations") : 3;
        int leftParenIndent = this.context.getNumber("indentWrappedLeftParenthesisOfMethodConstructorDeclarations");
        int firstParamWrapping = this.context.getBoolean("wrapLines")
                ? this.context.getWrappingIndex("wrapFirstParameterOfMethodConstructorDeclarations") : 3;
        int firstParamIndent = this.context.getNumber("indentWrappedFirstParameterOfMethodConstructorDeclarations");
        int paramWrapping = this.context.getBoolean("wrapLines")
                ? this.context.getWrappingIndex("wrapParametersOfMethodConstructorDeclarations") : 3;
        // Passed to each parameter parse, where it turns on the alignment marker between type and
        // name.
        boolean wrapAllParams = paramWrapping == 0;
        int rightParenWrapping = this.context.getBoolean("wrapLines")
                ? this.context.getWrappingIndex("wrapBeforeRightParenthesisOfMethodConstructorDeclarations") : 3;
        int rightParenIndent = this.context.getNumber("indentWrappedRightParenthesisOfMethodConstructorDeclarations");
        boolean doNotWrapEmptyVoid = this.context.getBoolean("doNotWrapEmptyVoidParameter");
        // Position 1 is still the kind-23 token consumed below, so positions 2 and 3 are the first
        // two tokens inside the list.
        boolean voidParameter = (isTextAt(2, "VOID") || isTextAt(2, "void")) && isTextAt(3, ")");
        // "()" or, when configured, "(void)" is treated as an empty parameter list
        boolean emptyParameters = isTextAt(2, ")") || (voidParameter && doNotWrapEmptyVoid);

        // A list treated as empty gets no opening or closing wrap, so "()" stays attached to the
        // token before it.
        if (!emptyParameters) {
            if (leftParenWrapping == 1) {
                addValueToken(0, leftParenIndent, firstToken);
            } else if (leftParenWrapping == 2 || leftParenWrapping == 0) {
                WrapToken wrap = new WrapToken(this.context);
                wrap.mode = leftParenWrapping == 0 ? 3 : 2;
                if (firstToken == null) {
                    throw new ParseException();
                }
                wrap.setReferenceToken(firstToken);
                wrap.setReferenceOffset(leftParenIndent);
                wrap.setAlignCollection(wrapGroup);
                appendToken(wrap);
                wrapGroup.addToken(wrap);
            }
        }
        consumeToken(23);
        addOpenBoolean(this.context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
        // The padding markers around the list are added even when the list is empty. The offset
        // pair and the closing wrap are added only when parameters follow.
        if (lookaheadParameters(1)) {
            if (lookaheadFirstParameter(1)) {
                // Balanced by addOffset(-1) at the end of this branch.
                addOffset(1);
                if (!emptyParameters && firstParamWrapping != 1) {
                    if (firstParamWrapping == 2 || firstParamWrapping == 0) {
                        WrapToken wrap = new WrapToken(this.context);
                        wrap.mode = firstParamWrapping == 0 ? 3 : 2;
                        if (firstToken == null) {
                            throw new ParseException("firstToken == null");
                        }
                        wrap.setReferenceToken(firstToken);
                        // The caller's flag chooses indent kind 7 or 6. When the configured indent
                        // counts as alternative for that kind, the "alternativeIndent" number is
                        // used in its place.
                        int indentKind = alternateIndentKind ? 7 : 6;
                        if (TokenUtils.isAlternativeIndent(this.context, firstParamIndent, indentKind)) {
                            wrap.setReferenceOffset(this.context.getNumber("alternativeIndent"));
                        } else {
                            wrap.setReferenceOffset(firstParamIndent);
                        }
                        wrap.setAlignCollection(wrapGroup);
                        appendToken(wrap);
                        wrapGroup.addToken(wrap);
                    }
                } else {
                    // Reached for wrapping index 1, or for a list treated as empty such as
                    // "(void)" with doNotWrapEmptyVoid set. Index 3 reaches neither branch.
                    addIndentValue(14, firstParamIndent);
                }
                // Wraps for later parameters use this token with offset 0, so wrapped parameters
                // line up under the first one.
                Token parameterStart = tokenAt(1);
                addFirstWrapToken(8);
                hasCommentAround(firstToken, wrapAllParams, true);
                // Two tokens of lookahead. An optional kind-27 separator before a kind-29 token is
                // handled after the loop, not here.
                while (lookaheadNextParameter(2)) {
                    addBoolean(this.context.getBoolean("spaceBeforeCommas"));
                    consumeToken(27);
                    addBoolean(this.context.getBoolean("spaceAfterCommas"));
                    if (paramWrapping == 1) {
                        addWrapTokenAlt(8);
                    } else if (paramWrapping == 2 || paramWrapping == 0) {
                        WrapToken wrap = new WrapToken(this.context);
                        wrap.mode = paramWrapping == 0 ? 3 : 2;
                        if (firstToken == null) {
                            throw new ParseException();
                        }
                        wrap.setReferenceToken(parameterStart);
                        wrap.setReferenceOffset(0);
                        wrap.setAlignCollection(wrapGroup);
                        appendToken(wrap);
                        wrapGroup.addToken(wrap);
                    }
                    hasCommentAround(firstToken, wrapAllParams, true);
                }
                if (lookaheadTrailingEllipsis(2)) {
                    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                        case 27:
                            addBoolean(this.context.getBoolean("spaceBeforeCommas"));
                            consumeToken(27);
                            addBoolean(this.context.getBoolean("spaceAfterCommas"));
                            break;
                        default:
                            break;
                    }
                    addBoolean(this.context.getBoolean("spaceBeforeEllipses"));
                    consumeToken(29);
                }
            } else {
                // With no regular first parameter, the list must consist only of a kind-29 token;
                // anything else fails the parse.
                switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                    case 29:
                        addBoolean(this.context.getBoolean("spaceBeforeEllipses"));
                        consumeToken(29);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
            }
            // The wrap before the closing token mirrors the wrap before the opening one, with its
            // own index and indent.
            if (!emptyParameters) {
                if (rightParenWrapping == 1) {
                    addValueToken(0, rightParenIndent, firstToken);
                } else if (rightParenWrapping == 2 || rightParenWrapping == 0) {
                    WrapToken wrap = new WrapToken(this.context);
                    wrap.mode = rightParenWrapping == 0 ? 3 : 2;
                    if (firstToken == null) {
                        throw new ParseException();
                    }
                    wrap.setReferenceToken(firstToken);
                    wrap.setReferenceOffset(rightParenIndent);
                    wrap.setAlignCollection(wrapGroup);
                    appendToken(wrap);
                    wrapGroup.addToken(wrap);
                }
            }
            addOffset(-1);
        }
        addCloseBoolean(this.context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
        consumeToken(24);
    }


    /**
     * Parses one parameter declaration and tags its name token with kind 5006. The first flag adds
     * alignment marker 4 between type and name. The second flag is not read here.
     */
    private void hasCommentAround(Token paramToken, boolean paramBoolean1, boolean paramBoolean2)
            throws ParseException {
        Token nameToken = null;
        if (lookaheadMethodDeclarator(2147483647)) {
            parseMethodDeclarator();
        } else {
            if (!lookaheadDeclarator(1)) {
                consumeToken(-1);
                throw new ParseException();
            }

            ParseState localParseState = parseDeclarator(null, null, null, null, true);

            // A separator goes after the declarator only when more of it follows, that is, when
            // the next token is not "...", ",", ")" or ">".
            if ((!(isTextAt(1, "..."))) && (!(isTextAt(1, ","))) && (!(isTextAt(1, ")")))
                    && (!(isTextAt(1, ">")))) {

                // A trailing "&" or "*" takes the in-type spacing when pointers align to types,
                // and the plain pointer spacing otherwise.
                String image = currentOrLastToken().image;
                if ("&".equals(image)) {
                    addBoolean(this.context.getBoolean("alignAmpersandsPointersToTypes") ?
                            this.context.getBoolean("spaceAfterPointerAmpersandsInTypes") :
                            this.context.getBoolean("spaceAfterPointerAmpersands"));
                } else {
                    if ("*".equals(image)) {
                        addBoolean(this.context.getBoolean("alignStarPointersToTypes") ?
                                this.context.getBoolean("spaceAfterPointerStarsInTypes") :
                                this.context.getBoolean("spaceAfterPointerStars"));
                    } else {
                        addBooleanTrue();
                    }
                }
            }
            // With pointer-to-type alignment off, the marker goes right after the token the
            // declarator parse recorded. Otherwise it is appended at the current end, so a
            // trailing "&" or "*" stays left of it with the type.
            if ((paramBoolean1) && (!isTextAt(1, ","))
                    && (!isTextAt(1, ")"))) {

                String image = currentOrLastToken().image;
                boolean alignToType = false;
                if ("&".equals(image)) {
                    alignToType = this.context.getBoolean("alignAmpersandsPointersToTypes");
                } else if ("*".equals(image)) {
                    alignToType = this.context.getBoolean("alignStarPointersToTypes");
                }
                Token localObject2;
                if (((localObject2 = localParseState.getCurrent()) != null) && (!alignToType)) {
                    insertMarker(localObject2, 4);

                    nameToken = TokenUtils.nextSignificant(localObject2);
                } else {
                    appendAlignmentMarker(4);

                    nameToken = tokenAt(1);
                }
            }

            // The name token is the last one assigned: the start of a declarator suffix, the start
            // of a bracket/call suffix, or the token after the alignment marker.
            if (lookaheadDeclaratorSuffix(2147483647)) {

                nameToken = tokenAt(1);

                checkPrevious(paramToken, true);
            } else
                switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                    case 21:
                    case 23:
                    case 45:
                    case 56:
                        nameToken = tokenAt(1);

                        formatBracketsAndCalls();
                        break;
                    default:
                        break;
                }

            // Optional default value: a kind-30 token followed by an expression.
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 30:
                    addOpenBoolean(this.context.getBoolean("paddingAssignmentOperators"));

                    consumeToken(30);

                    addCloseBoolean(this.context.getBoolean("paddingAssignmentOperators"));

                    parseCommaList(true);
                    break;
                default:
                    break;
            }
        }
        // marks the parameter name
        if (nameToken != null) nameToken.kind = 5006;
    }


    /**
     * Formats one initializer element, recursing into nested braces. paramInt is a depth budget
     * that drops by one per nesting level. At 2 or below, wrap tokens are added after commas. At 1
     * or below, the braces may collapse onto one line. Example: called with 2, the outer list gets
     * wraps but never collapses, while each inner list receives 1 and may collapse.
     */
    private void formatArrayInitializer(int paramInt)
            throws ParseException {
        Token localToken1 = null;
        int j = 0;
        BracesSetting localBracesSetting = this.context.getBracesSetting("blockBraceStyle");

        WrapToken localWrapToken = null;
        if (lookaheadBracedInitializer(2147483647)) {
            Token localObject1 = null;
            Token localToken3 = null;
            Token localToken4 = null;
            Token localToken2 = null;
            // Set when a trailing comment or alignment marker follows either brace. It blocks the
            // one-line form.
            int i = 0;

            addValueToken(-3, 0, localBracesSetting);

            // The collapse step at the end walks fixed .next distances from localToken1,
            // localToken2 and localObject1. The order and number of markers emitted after each
            // capture must stay as they are.
            localToken1 = this.currentToken;

            addValueToken(-38, 0, localBracesSetting);

            localToken4 = tokenAt(1);

            // A designator has an optional kind-63 prefix, then the designator, then kind 30.
            if (lookaheadDesignatedInitializer(1)) {
                switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                    case 63:
                        consumeToken(63);
                        break;
                    default:
                        break;
                }
                parseDesignator(true);

                addOpenBoolean(this.context.getBoolean("paddingAssignmentOperators"));

                consumeToken(30);

                addCloseBoolean(this.context.getBoolean("paddingAssignmentOperators"));
            }

            consumeToken(19);

            addValueToken(-111, 0, localBracesSetting);

            if (hasTrailingComment(tokenAt(1)) || hasAlignmentMarkerIn(tokenAt(1))) {
                i = 1;
            }

            addCommentMarkerAlt();

            addLineMarker(0);

            openBraces(localBracesSetting);

            localToken2 = this.currentToken;

            addValueToken(-6, this.context.getNumber("indentSize"), (Object) null);

            addTypedToken(-1);

            addOffset(1);

            localToken3 = tokenAt(1);

            beginElement();

            // The first element is parsed unconditionally. The nested call throws ParseException
            // if neither a braced list nor an element expression follows.
            formatArrayInitializer(paramInt - 1);

            addLineMarker(0);
            // j counts elements at this level only; nested lists keep their own counts.
            j++;

            while (lookaheadNextElement(2)) {

                addBoolean(this.context.getBoolean("spaceBeforeCommas"));

                consumeToken(27);

                addBoolean(this.context.getBoolean("spaceAfterCommas"));

                addTypedToken(-100);
                WrapToken localWrapToken1;
                (localWrapToken1 = new WrapToken(this.context)).mode = 1;
                localWrapToken1.setReferenceToken(localToken3);

                // The wrap built below is linked right after this first of two -100 tokens.
                Token localToken5 = this.currentToken;

                addTypedToken(-100);

                addWrapTokenAlt(8);

                beginElement();

                formatArrayInitializer(paramInt - 1);

                addLineMarker(0);
                j++;
                Token localToken6;
                // A new wrap is built for each element after the first. Its exceeding token is the
                // element's last token, or the comma that follows it. Only the wrap from the last
                // element is updated again after the closing brace.
                if (paramInt <= 2) {
                    localToken6 = currentOrLastToken();
                    if (tokenAt(1).image.equals(",")) {
                        localToken6 = tokenAt(1);
                    }
                    localWrapToken = new WrapToken(this.context);
                    localWrapToken.mode = 1;
                    localWrapToken.setReferenceToken(localToken3);
                    localWrapToken.setExceedingToken(localToken6);
                    localWrapToken.setLineStart(localToken6);
                    localWrapToken.setReferenceOffset(0);

                    linkAfter(localToken5, localWrapToken);
                }
            }

            // Accepts one optional trailing kind-27 separator.
            addOffset(-1);
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 27:
                    addBoolean(this.context.getBoolean("spaceBeforeCommas"));

                    consumeToken(27);

                    addBoolean(this.context.getBoolean("spaceAfterCommas"));
                    break;
                default:
                    break;
            }

            if (hasTrailingComment(tokenAt(1)) || hasAlignmentMarkerIn(tokenAt(1))) {
                i = 1;
            }

            addTextWrapped("");

            localObject1 = this.currentToken;

            addValueToken(-7, this.context.getNumber("indentSize"), (Object) null);

            addTypedToken(-1);

            beginElement();

            closeBraces(localBracesSetting);

            addValueToken(-39, 0, localBracesSetting);

            consumeToken(20);
            if ((localWrapToken != null) && (paramInt <= 2)) {
                Token localToken7 = this.currentToken;
                if (tokenAt(1).image.equals(",")) {
                    localToken7 = tokenAt(1);
                }
                localWrapToken.setExceedingToken(localToken7);
                localWrapToken.setLineStart(localToken7);
            }

            // One-line form. Example: with maxArrayElementsInOneLine 4 and paramInt 1, "{1, 2, 3}"
            // gives j = 3 and collapses, while five elements do not. Any comment or alignment
            // marker found near the braces also prevents it.
            if ((j <= this.context.getNumber("maxArrayElementsInOneLine")) && (paramInt <= 1) && (i == 0)) {
                setMarkerFields(localToken1, -100);
                setMarkerFields(localToken1.next, -100);

                setMarkerFields(localToken4.next, -100);
                setMarkerFields(localToken2, -100);
                setMarkerFields(localToken2.next, -100);

                setMarkerFields(localToken2.next.next, -100);

                // Brace padding is added only in the one-line form.
                addBooleanAfter(localToken2.next, this.context.getBoolean("paddingBracesOfInitializers"));

                setMarkerFields(((Token) localObject1).next, -100);
                setMarkerFields(((Token) localObject1).next.next, -100);
                setMarkerFields(((Token) localObject1).next.next.next, -100);

                setMarkerFields(((Token) localObject1).next.next.next.next, -100);

                addBooleanAfter(((Token) localObject1).next, this.context.getBoolean("paddingBracesOfInitializers"));
            }
            return;
        }
        // Non-brace element: an optional kind-63 prefix, then an expression.
        if (lookaheadElementExpression(1)) {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 63:
                    consumeToken(63);
                    break;
                default:
                    break;
            }
            parseCommaList(false);
        } else {
            consumeToken(-1);
            throw new ParseException();
        }
    }


    /**
     * Parses a declarator, then any bracket or call suffixes found within two tokens of lookahead.
     */
    private void createOpenBoolean(boolean paramBoolean)
            throws ParseException {
        parseDeclarator(null, null, null, null, paramBoolean);
        if (lookaheadBracketsOrCall(2))
            formatBracketsAndCalls();
    }


    /**
     * Formats suffixes of kinds 21, 23, 45 and 56 and recurses for chains of them. Any other kind
     * fails the parse.
     */
    private void formatBracketsAndCalls()
            throws ParseException {
        int i;
        switch (i = (lookaheadKind == -1) ? getNextKind() : lookaheadKind) {
            case 21:
                addBoolean(this.context.getBoolean("spaceBeforeBrackets"));
                do {
                    consumeToken(21);
                    addOpenBoolean(this.context.getBoolean("paddingBrackets"));
                    enterBrackets();
                    if (lookaheadBracketExpression(1)) {
                        parseBracketExpression(true);
                    }
                    exitBrackets();
                    addCloseBoolean(this.context.getBoolean("paddingBrackets"));
                    consumeToken(22);
                } while (lookaheadMoreBrackets(2));
                break;
            case 23:
                consumeToken(23);
                // The offset pair brackets a nested parenthesised declarator.
                addOffset(1);
                addOpenBoolean(this.context.getBoolean("paddingMethodConstructorCallParentheses"));
                // If the inner kind is none of these, nothing is parsed between the parentheses,
                // and the next token must be kind 24.
                switch (i = (lookaheadKind == -1) ? getNextKind() : lookaheadKind) {
                    case 21:
                    case 23:
                    case 45:
                    case 56:
                        formatBracketsAndCalls();
                        break;
                }
                addCloseBoolean(this.context.getBoolean("paddingMethodConstructorCallParentheses"));
                addOffset(-1);
                consumeToken(24);
                // At least one bracket or call suffix must follow the closing token; the loop
                // continues while more are found.
                do {
                    switch (i = (lookaheadKind == -1) ? getNextKind() : lookaheadKind) {
                        case 21:
                            addBoolean(this.context.getBoolean("spaceBeforeBrackets"));
                            consumeToken(21);
                            addOpenBoolean(this.context.getBoolean("paddingBrackets"));
                            enterBrackets();
                            if (lookaheadSubscriptExpression(1)) {
                                parseBracketExpression(true);
                            }
                            exitBrackets();
                            addCloseBoolean(this.context.getBoolean("paddingBrackets"));
                            consumeToken(22);
                            break;
                        case 23:
                            // A call suffix reuses parameter-list formatting, with a fresh wrap
                            // group and the current token as the reference.
                            formatParameterList(new AlignCollection(), this.currentToken, false);
                            break;
                        default:
                            consumeToken(-1);
                            throw new ParseException();
                    }
                } while (lookaheadMoreCallSuffixes(2));
                break;
            case 45:
            case 56:
                parsePointerOperator();
                if (lookaheadFurtherSuffix(2)) {
                    formatBracketsAndCalls();
                }
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }


    /**
     * Formats exactly one bracket or call suffix; any other kind fails the parse.
     */
    private void formatBracketOrCall()
            throws ParseException {
        int i;
        switch (i = (lookaheadKind == -1) ? getNextKind() : lookaheadKind) {
            case 21:
                addBoolean(this.context.getBoolean("spaceBeforeBrackets"));
                consumeToken(21);
                addOpenBoolean(this.context.getBoolean("paddingBrackets"));
                enterBrackets();
                if (lookaheadSubscriptExpression(1)) {
                    parseBracketExpression(true);
                }
                exitBrackets();
                addCloseBoolean(this.context.getBoolean("paddingBrackets"));
                consumeToken(22);
                break;
            case 23:
                formatParameterList(new AlignCollection(), this.currentToken, false);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }


    /**
     * Parses one or more block items and throws on the first one no alternative accepts.
     */
    private void formatStatements()
            throws ParseException {
        do {
            if (lookaheadStatement(2147483647)) {
                createCloseBoolean(true);
            } else if (lookaheadDeclaration(2147483647)) {
                parseDeclaration();
            } else if (lookaheadBlockItem(1)) {
                parseBlockItem();
            } else {
                consumeToken(-1);
                throw new ParseException();
            }
        }
        while (lookaheadMoreStatements(1));
    }


    /**
     * Formats one statement inside an alignment push/pop pair. The flag adds finishLine() after
     * the closing -1 token.
     */
    private void createCloseBoolean(boolean paramBoolean)
            throws ParseException {
        BracesSetting localBracesSetting = this.context.getBracesSetting("blockBraceStyle");
        pushAlignment();
        // The alternatives are tried in order with unbounded lookahead, so the earlier one wins
        // when several could match. Reordering them changes how ambiguous input is read.
        if (lookaheadDeclarationStatement(2147483647)) {
            parseDeclarationStatement(false);
        } else if (lookaheadGenericCall(2147483647)) {
            parseExpressionStatement(false);
        } else {
            if (lookaheadQualifiedCall(2147483647))
                parseExpressionStatement(false);
            else if (lookaheadDefinitionStatement(2147483647))
                parseDefinitionStatement(false);
            else if (lookaheadExpressionStatement(2147483647))
                parseExpressionStatement(false);
            else switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                    case 19:
                        addAlignmentOpen(25);

                        parseBracedBlock(localBracesSetting);

                        finishStatement();
                        break;
                    default:
                        // Macro block: a kind-113 token, an optional argument-less kind 23/24
                        // pair, then a compact block or a braced body.
                        if (lookaheadMacroBlock(2147483647)) {
                            consumeToken(113);

                            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                                case 23:
                                    consumeToken(23);

                                    consumeToken(24);
                                    break;
                            }

                            if (lookaheadCompactBlock(2147483647)) {
                                parseCompactBlock(localBracesSetting);
                            } else {
                                switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                                    case 19:
                                        addValueToken(-3, 0, localBracesSetting);

                                        addValueToken(-38, 0, localBracesSetting);

                                        consumeToken(19);

                                        addValueToken(-111, 0, localBracesSetting);

                                        addValueToken(-6, this.context.getNumber("indentSize"), (Object) null);
                                        addTypedToken(-1);

                                        openBraces(localBracesSetting);

                                        addCommentMarkerAlt();

                                        // The braced body gets its own scope, popped once its
                                        // statements are done.
                                        this.blockStack.pushScope(null, false);

                                        formatStatements();

                                        this.blockStack.popScope();

                                        addTextWrapped("");

                                        addValueToken(-7, this.context.getNumber("indentSize"), (Object) null);

                                        closeBraces(localBracesSetting);

                                        addValueToken(-39, 0, localBracesSetting);

                                        consumeToken(20);

                                        // Kind -41 follows the closing token only in this macro
                                        // form.
                                        addValueToken(-41, 0, localBracesSetting);
                                        break;
                                    default:
                                        consumeToken(-1);
                                        throw new ParseException();
                                }
                            }
                            break;
                        }
                        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                            case 66:
                            case 70:
                            case 79:
                            case 84:
                                parseJump(false);

                                break;
                            case 90:
                            case 80:
                                parseIterationStatement(false);

                                break;
                            case 26:
                                parseSemicolonTerminated();

                                break;
                            default:
                                if (lookaheadLabel(2147483647)) {
                                    // i is nonzero while a label outdent is open and not yet
                                    // ended.
                                    int i = 0;

                                    addAlignmentOpen(26);
                                    do {
                                        // Outdenting applies only when indentLabels is off, and
                                        // starts at most once until i is cleared.
                                        if ((this.context.getBoolean("indentLabels") == false) && (i == 0)) {
                                            i = 1;
                                            beginLabelOutdent();
                                        }
                                        Token localToken;
                                        (localToken = consumeToken(113)).kind = 5004;

                                        addBoolean(this.context.getBoolean("spaceBeforeLabelColons"));

                                        consumeToken(25);
                                        localToken.kind = 5004;
                                        // With labelNewLine, i is cleared after the newline. Each
                                        // following label then starts its own outdent, and
                                        // endLabelOutdent is skipped.
                                        if (this.context.getBoolean("labelNewLine")) {
                                            addTypedToken(-1);
                                            i = 0;
                                        } else {
                                            addBoolean(this.context.getBoolean("spaceAfterLabelColons"));
                                        }
                                    } while (lookaheadPostfixSuffix(2));
                                    if (i != 0) {
                                        endLabelOutdent();
                                    }

                                    finishStatement();

                                    addCommentMarkerAlt();

                                    // The statement after the labels is parsed inline with the
                                    // same alternatives as formatSimpleStatement, inside its own
                                    // alignment push/pop.
                                    BracesSetting bracesSetting = this.context.getBracesSetting("blockBraceStyle");

                                    pushAlignment();
                                    if (lookaheadInnerDeclaration(2147483647)) {
                                        parseDeclarationStatement(false);
                                    } else if (lookaheadTypeSpecifier(2147483647)) {
                                        parseExpressionStatement(false);
                                    } else if (lookaheadExpressionEnd(2147483647)) {
                                        parseExpressionStatement(false);
                                    } else if (lookaheadInitializer2(2147483647)) {
                                        parseDefinitionStatement(false);
                                    } else if (lookaheadDeclaratorList(2147483647)) {
                                        parseExpressionStatement(false);
                                    } else {
                                        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                                            case 21:
                                                parseMetaDataDefinition();

                                                break;
                                            case 113:
                                                parseBeginEndMacroBlock();

                                                break;
                                            case 66:
                                            case 70:
                                            case 79:
                                            case 84:
                                                parseJump(false);

                                                break;
                                            case 72:
                                            case 78:
                                            case 96:
                                                parseIterationStatement(false);

                                                break;
                                            case 90:
                                            case 80:
                                                parseIterationStatement(false);

                                                break;
                                            case 26:
                                                parseSemicolonTerminated();

                                                break;
                                            case 19:
                                                addAlignmentOpen(25);

                                                parseBracedBlock(bracesSetting);

                                                finishStatement();
                                                break;
                                            default:
                                                consumeToken(-1);
                                                throw new ParseException();
                                        }
                                    }
                                    popAlignment();
                                    break;
                                }
                                switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                                    case 72:
                                    case 78:
                                    case 96:
                                        parseIterationStatement(false);

                                        break;
                                    case 113:
                                        parseBeginEndMacroBlock();

                                        break;
                                    case 21:
                                        parseMetaDataDefinition();

                                        break;
                                    default:
                                        consumeToken(-1);
                                        throw new ParseException();
                                }
                                break;
                        }
                }
        }
        // Every statement parsed here ends with a -1 typed token.
        addTypedToken(-1);
        if (paramBoolean) {
            finishLine();
        }

        popAlignment();
    }


    /**
     * Formats one statement from a fixed set of alternatives. Unlike createCloseBoolean, it
     * accepts no labels or compact macro blocks, and adds no closing -1 token or finishLine().
     */
    private void formatSimpleStatement()
            throws ParseException {
        BracesSetting localBracesSetting = this.context.getBracesSetting("blockBraceStyle");

        pushAlignment();
        if (lookaheadInnerDeclaration(2147483647)) {
            parseDeclarationStatement(false);
        } else if (lookaheadTypeSpecifier(2147483647)) {
            parseExpressionStatement(false);
        } else if (lookaheadExpressionEnd(2147483647)) {
            parseExpressionStatement(false);
        } else if (lookaheadInitializer2(2147483647)) {
            parseDefinitionStatement(false);
        } else if (lookaheadDeclaratorList(2147483647)) {
            parseExpressionStatement(false);
        } else {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 72:
                case 78:
                case 96:
                    parseIterationStatement(false);

                    break;
                case 66:
                case 70:
                case 79:
                case 84:
                    parseJump(false);

                    break;
                case 90:
                case 80:
                    parseIterationStatement(false);

                    break;
                case 113:
                    parseBeginEndMacroBlock();

                    break;
                case 21:
                    parseMetaDataDefinition();

                    break;
                case 26:
                    parseSemicolonTerminated();

                    break;
                case 19:
                    addAlignmentOpen(25);

                    parseBracedBlock(localBracesSetting);

                    finishStatement();
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }

        popAlignment();
    }

    // ---- productions (from CTokenProducer.7) ----



    /**
     * Which alternative is taken is decided by trying the lookaheads in order; the first that
     * matches wins, so reordering them changes the parse.
     */
    private void parseDeclaratorTail(boolean switchParens) throws ParseException {
        if (lookaheadParameterList(Integer.MAX_VALUE)) {
            addAlignmentOpen(3);
            addLevelMarker(3);
            parseInitializerOrCall(tokenAt(1), null, null);
        } else if (lookaheadSimpleStatement(2)) {
            addAlignmentOpen(13);
            addLevelMarker(13);
            parseInitializerOrCall(tokenAt(1), null, null);
        } else {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 76:
                    addAlignmentOpen(41);
                    addLevelMarker(41);
                    parseLinkageSpec();
                    break;
                default:
                    // Every alternative switch fails the same way: the token is consumed with kind
                    // -1, then ParseException is thrown.
                    consumeToken(-1);
                    throw new ParseException();
            }
        }

        // A true switchParens means the caller owns the element, so no newline or element close is
        // emitted here.
        if (!switchParens) {
            addTypedToken(-1);
            addNewlineMarker();
            addCommentMarker();
        }
    }


    /**
     * One declarator, then one more for each comma found by two-token lookahead; the list always
     * ends with a semicolon.
     */
    private void parseDeclaratorList(boolean switchParens) throws ParseException {
        parseInitializedDeclarator(switchParens);

        while (lookaheadCommaDeclarator(2)) {
            addBoolean(context.getBoolean("spaceBeforeCommas"));
            consumeToken(27);
            addBoolean(context.getBoolean("spaceAfterCommas"));
            parseInitializedDeclarator(switchParens);
        }

        // The space before the semicolon is queued before the terminator is parsed.
        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        parseSemicolonTerminated();
    }


    /**
     * An optional leading star or ampersand, then the operand, then exactly one of the eleven
     * operator kinds 30 to 40.
     */
    private void parseDeclaratorOperator(boolean switchParens) throws ParseException {

        // Only a star or an ampersand is accepted here; any other text aborts the parse.
        if (lookaheadJumpStatement(1)) {

            String star = "*";
            if (isTextAt(1, star)) {
                consumeToken(56);
            } else {
                String ampersand = "&";
                if (isTextAt(1, ampersand)) {
                    consumeToken(45);
                } else {
                    consumeToken(-1);
                    throw new ParseException();
                }
            }
        }

        parseUnaryOperand(switchParens);

        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 30:
                consumeToken(30);
                break;
            case 31:
                consumeToken(31);
                break;
            case 32:
                consumeToken(32);
                break;
            case 33:
                consumeToken(33);
                break;
            case 34:
                consumeToken(34);
                break;
            case 35:
                consumeToken(35);
                break;
            case 36:
                consumeToken(36);
                break;
            case 37:
                consumeToken(37);
                break;
            case 38:
                consumeToken(38);
                break;
            case 39:
                consumeToken(39);
                break;
            case 40:
                consumeToken(40);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }



    /**
     * Each form opens its own element unless switchParens is true, and closes it only when it
     * opened it.
     */
    private void parseInitializedDeclarator(boolean switchParens) throws ParseException {

        // Captured before anything is consumed, because tokenAt(1) moves as tokens are taken.
        final Token startToken = tokenAt(1);

        // Unbounded lookahead, so the whole candidate form is checked before any token is
        // consumed.
        if (lookaheadCastOrCompound(Integer.MAX_VALUE)) {
            if (!switchParens) {
                addAlignmentOpen(22);
                addLevelMarker(22);
            }

            while (lookaheadBlockItem(Integer.MAX_VALUE)) {
                parseTypeQualifier();
                addBooleanTrue();
            }

            if (lookaheadIterationHead(1)) {
                String star = "*";
                if (isTextAt(1, star)) {
                    consumeToken(56);
                    addBoolean(context.getBoolean("spaceAfterPointerStars"));
                } else {
                    String ampersand = "&";
                    if (isTextAt(1, ampersand)) {
                        consumeToken(45);
                        addBoolean(context.getBoolean("spaceAfterPointerAmpersands"));
                    } else {
                        consumeToken(-1);
                        throw new ParseException();
                    }
                }
            }

            parseUnaryOperand(switchParens);
            // The padding opened here and closed after the operator wraps only the operator token.
            openPadding(context.getBoolean("paddingAssignmentOperators"));
            if (!switchParens) {
                // The alignment mark precedes the operator, so aligned assignments line up on it.
                addBlankLinesMarker(2);
            }

            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 30:
                    consumeToken(30);
                    break;
                case 31:
                    consumeToken(31);
                    break;
                case 32:
                    consumeToken(32);
                    break;
                case 33:
                    consumeToken(33);
                    break;
                case 34:
                    consumeToken(34);
                    break;
                case 35:
                    consumeToken(35);
                    break;
                case 36:
                    consumeToken(36);
                    break;
                case 37:
                    consumeToken(37);
                    break;
                case 38:
                    consumeToken(38);
                    break;
                case 39:
                    consumeToken(39);
                    break;
                case 40:
                    consumeToken(40);
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }

            // Retagging is skipped with switchParens, matching the skipped element.
            if (!switchParens) {
                currentToken.kind = 5001;
            }
            closePadding(context.getBoolean("paddingAssignmentOperators"));
            parseAssignmentValue(switchParens);
            if (!switchParens) {
                addNewlineMarker();
                addCommentMarker();
            }
        } else if (lookaheadPointerQualifiers(Integer.MAX_VALUE)) {

            if (!switchParens) { addAlignmentOpen(21);
                addLevelMarker(21); }

            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 59:
                    consumeToken(59);
                    break;
                case 60:
                    consumeToken(60);
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
            parseUnaryOperand(switchParens);
            if (!switchParens) {
                addNewlineMarker();
                addCommentMarker();
            }
        } else if (lookaheadAttributeSpec(Integer.MAX_VALUE)) {

                if (!switchParens) { addAlignmentOpen(46);
                    addLevelMarker(46);
                }

                parseAttributeSpecifier(switchParens);

                if (!switchParens) {
                    addNewlineMarker();
                    addCommentMarker();
                }
        } else if (lookaheadArrayDeclarator(Integer.MAX_VALUE)) {

                if (!switchParens) {
                    addAlignmentOpen(21);
                    addLevelMarker(21);
                }

                // Receives the token from before any consumption, not the current one.
                containsAlignmentMarker(startToken, switchParens);

                if (!switchParens) {
                    addNewlineMarker();
                    addCommentMarker();
                }
        } else {
                consumeToken(-1);
                throw new ParseException();
        }

    }


    /**
     * Start is recorded before the opening token is consumed. The declaration begins inactive.
     */
    private MetadataDeclaration parseMetaDataDefinition() throws ParseException {
        final MetadataDeclaration metaData  = new MetadataDeclaration();


        tokenAt(1);
        addAlignmentOpen(51);
        metaData.setStartToken(currentToken, isEnabled());
        metaData.setActive(false);

        setStartToken();


        consumeToken(21);

        openPadding(context.getBoolean("paddingBrackets"));

        // The pair 113 then 25 is optional and consumed together only when two-token lookahead
        // sees it.
        if (lookaheadFunctionCall(2))
        {
            consumeToken(113);
            consumeToken(25);
        }
        parseBracketContents(true);

        closePadding(context.getBoolean("paddingBrackets"));

        consumeToken(22);

        // The trailing semicolon is optional.
        if(lookaheadUnaryOperator(Integer.MAX_VALUE))
                parseSemicolonTerminated();

        addTypedToken(-1);
        addCommentMarker();

        processText("MetaDataDefinition", metaData);

        // The end is taken after the optional semicolon and the element close, so it covers both.
        metaData.setEndToken(currentToken, isEnabled());

        return metaData;
    }


    /**
     * Handles a run of consecutive labels, then the single statement that follows them.
     */
    private void parseLabeledStatement() throws ParseException {
        boolean switchParens = false;
        addAlignmentOpen(26);

        do {
            // switchParens records an outdent() that restoreIndent() has not yet balanced. Without
            // indentLabels the outdent happens at most once while it is set.
            if (!context.getBoolean("indentLabels") && !switchParens) {
                switchParens = true;
                outdent();
            }

            Token labelToken;
            (labelToken = consumeToken(113)).kind = 5004;
            addBoolean(context.getBoolean("spaceBeforeLabelColons"));
            consumeToken(25);
            labelToken.kind = 5004;
            // A newline after the label clears the flag, so restoreIndent is skipped unless a
            // later label sets it again.
            if (context.getBoolean("labelNewLine")) {
                addTypedToken(-1);
                switchParens = false;
            } else {
                addBoolean(context.getBoolean("spaceAfterLabelColons"));
            }
        } while(lookaheadLabeledStatement(2));

        if (switchParens) {
            restoreIndent();
        }
        addCommentMarker();
        resetPending();

        BracesSetting blockBraceStyle = context.getBracesSetting("blockBraceStyle");

        // pushStatement and popStatement bracket the statement; a ParseException skips the pop.
        pushStatement();
        // The first matching lookahead wins, so these checks must stay in this order before the
        // kind switch.
        if (lookaheadGE2(Integer.MAX_VALUE)) {
            parseStreamExpression(false);
        } else if (lookaheadTypeSpecifier(Integer.MAX_VALUE)) {
            parseDeclaratorTail(false);
        } else if (lookaheadExpressionEnd(Integer.MAX_VALUE)) {
            parseDeclaratorTail(false);
        } else if (lookaheadInitializer2(Integer.MAX_VALUE)) {
            parseDeclaratorList(false);
        } else if (lookaheadDeclaratorList(Integer.MAX_VALUE)) {
            parseDeclaratorTail(false);
        } else {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 19:
                    addAlignmentOpen(25);
                    parseBracedBlock(blockBraceStyle);
                    addCommentMarker();
                    break;
                case 21:
                    parseMetaDataDefinition();
                    break;
                case 26:
                    parseSemicolonTerminated();
                    break;
                case 66:
                case 70:
                case 79:
                case 84:
                    parseJump(false);
                    break;
                case 72:
                case 78:
                case 96:
                    parseIterationStatement(false);
                    break;
                case 80:
                case 90:
                    formatIfOrSwitch(false);
                    break;
                case 113:
                    parseBeginEndMacroBlock();
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        popStatement();
    }


    private void parseBlockOrEmpty() throws ParseException {
        // Two-token lookahead takes an empty 19 20 pair at once. Otherwise only the opening token
        // is consumed, and the closing side is left to createCloseBoolean(true).
        if (lookaheadPrimaryExpression(2)) {
            consumeToken(19);
            consumeToken(20);
        } else {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 19:
                    consumeToken(19);
                    createCloseBoolean(true);
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
    }


    /**
     * Indent tokens surround the braces in a fixed order: two before the opening token, one after
     * it, and matching ones around the closing token.
     */
    private void parseBracedBlock(BracesSetting bracesSetting) throws ParseException {
        if (lookaheadAssignmentOperator(Integer.MAX_VALUE)) {
            parseCompactBlock(bracesSetting);
        } else {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 19:
                    addValueToken(-3, 0, bracesSetting);
                    addValueToken(-38, 0, bracesSetting);

                    consumeToken(19);

                    addValueToken(-111, 0, bracesSetting);
                    // Indentation is raised by indentSize for the statements and lowered by the
                    // same amount at the close. The two must stay paired.
                    addValueToken(-6, context.getNumber("indentSize"), (Object) null);
                    addTypedToken(-1);
                    openBraces(bracesSetting);
                    resetPending();

                    // A fresh scope covers exactly the block's statements. An exception from
                    // formatStatements leaves it pushed.
                    blockStack.pushScope(null, false);
                    formatStatements();
                    blockStack.popScope();

                    addTextWrapped("");
                    addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                    closeBraces(bracesSetting);

                    addValueToken(-39, 0, bracesSetting);

                    consumeToken(20);

                    addValueToken(-41, 0, bracesSetting);
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
    }

    // ---- productions (from CTokenProducer.8) ----



    // Formats an if/else or a switch statement starting at the next token.
    private void formatIfOrSwitch(boolean nested) throws ParseException {
        // A lookaheadKind of -1 means no kind is cached yet, so the next kind is fetched. Every
        // dispatch in this method follows the same rule.
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
        case 80: { // if
            IndentMarker open = null;
            if (!nested) {
                open = addAlignmentOpen(15);
                addLevelMarker(15);
            }
            Token keywordIf = consumeToken(80);
            addBoolean(context.getBoolean("spaceBeforeIfParentheses"));
            consumeToken(23);
            addOpenBoolean(context.getBoolean("paddingIfParentheses"));
            if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) addIndentValue(14, context.getNumber("indentSize"));
            parseCommaList(true);
            addCloseBoolean(context.getBoolean("paddingIfParentheses"));
            consumeToken(24);

            // The unbounded lookahead picks between the two forms. This branch takes an if whose
            // braced body is followed by else. The branch at line 97 takes an if that may lack
            // braces and may lack an else.
            if (lookaheadConditionalTail(Integer.MAX_VALUE)) {
                BracesSetting settings = context.getBracesSetting("ifElseBraceStyle");
                boolean pendingIfBooleanFalse = true;
                if (lookaheadStorageClass(Integer.MAX_VALUE)) {
                    parseBracedBlock(settings);
                    addValueToken(-4, 0, settings);
                    consumeToken(74);

                    // In else-if mode the following if stays after else. No braces are inserted
                    // and no indent is pushed, and the nested if is formatted inside
                    // createCloseBoolean. This needs both the next token text "if" and the
                    // specialElseIfTreatment setting.
                    final boolean elseifMode = (tokenAt(1).image.equals("if") && context.getBoolean("specialElseIfTreatment")) ? true : false;
                    addCommentMarkerAlt();
                    if (lookaheadBinaryOperand(Integer.MAX_VALUE)) {
                        parseBracedBlock(settings);
                        addTypedToken(-1);
                    } else if (lookaheadSizeofOperand(1)) {
                        // Braces are never inserted when a marker lies between here and the token
                        // of kind 26. The brace pair could end up split across preprocessor
                        // directives, so only a warning is recorded.
                        boolean embedded = hasMarkerBetween(tokenAt(0), findEndToken(26));
                        if (!elseifMode) {
                            if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                                if (embedded) context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into else statement which is embedded in preprocessor directives!", 3, currentOrLastToken()));
                                else {
                                    addValueToken(-3, 0, settings);
                                    addValueToken(-38, 0, settings);
                                    if (settings.getBoolean("leftBraceNewLine")) addTextSplit("{");
                                    else addTextAttached("{");
                                    addValueToken(-111, 0, settings);
                                    openBraces(settings);
                                    context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into else statement", 3, currentToken));
                                    // Once braces are inserted, createCloseBoolean receives false
                                    // instead of true.
                                    pendingIfBooleanFalse = false;
                                }
                            }
                            // Each -6 indent token is matched by a -7 with the same amount on the
                            // same path. Removing one of them leaves every following line shifted.
                            addValueToken(-6, context.getNumber("indentSize"), (Object) null);
                            addTypedToken(-1);
                        }
                        addCommentMarkerAlt();
                        if (elseifMode) addBooleanTrue();

                        createCloseBoolean(pendingIfBooleanFalse);

                        if (!elseifMode) {
                            if (context.getBoolean("insertBracesIntoIfElseStatements") && !embedded) {
                                addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                                addTypedToken(-1);
                                closeBraces(settings);
                                addValueToken(-39, 0, settings);
                                addTextSplit("}");
                            } else {
                                addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                                addTypedToken(-1);
                            }
                            addTypedToken(-1);
                        }
                    } else {
                        // Every branch that does not match consumes a token with kind -1 and then
                        // throws ParseException, so nothing more is produced for this statement.
                        consumeToken(-1);
                        throw new ParseException();
                    }
                } else {
                    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                    case 19: // {
                        parseBracedBlock(settings);
                        addTypedToken(-1);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                    }
                }
                if (open != null) open.markModified(true);
            } else if (lookaheadCastExpression(1)) {
                BracesSetting settings = context.getBracesSetting("ifElseBraceStyle");
                // A single statement stays on the if line only when braces are not being inserted.
                // Inserting braces always overrides the one-line setting.
                boolean notEnclosed = !context.getBoolean("insertBracesIntoIfElseStatements") && context.getBoolean("singleIfStatementInOneLine");
                boolean elseNotEnclosed = !context.getBoolean("insertBracesIntoIfElseStatements") && context.getBoolean("singleElseStatementInOneLine");

                WrapToken wrapper = null;
                boolean pendingIfBooleanFalse = true;

                boolean embedded = hasMarkerBetween(tokenAt(1), findEndToken(26));
                if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                    if (embedded) context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into if statement which is embedded in preprocessor directives!", 3, currentOrLastToken()));
                    else {
                        open.markModified(true);
                        addValueToken(-3, 0, settings);
                        addValueToken(-38, 0, settings);
                        if (settings.getBoolean("leftBraceNewLine")) addTextSplit("{");
                        else addTextAttached("{");
                        addValueToken(-111, 0, settings);
                        openBraces(settings);
                        context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into if statement", 3, currentToken));
                        pendingIfBooleanFalse = false;
                    }
                }

                if (notEnclosed) {
                    addBooleanTrue();
                    // The wrap token is anchored to the if keyword with an offset of indentSize. A
                    // statement that is too long wraps to one indent past "if", not past the
                    // condition.
                    wrapper = new WrapToken(context);
                    wrapper.mode = 2;
                    appendToken(wrapper);
                    wrapper.setReferenceToken(keywordIf);
                    wrapper.setReferenceOffset(context.getNumber("indentSize"));
                } else {
                    addValueToken(-6, context.getNumber("indentSize"), (Object) null);
                    addTypedToken(-1);
                }

                addCommentMarkerAlt();
                createCloseBoolean(pendingIfBooleanFalse);

                // An empty wrapped text is placed before the body's end when an else follows, so
                // the else is positioned relative to it.
                if (tokenAt(1).image.equals("else")) {
                    addTextWrapped("");
                }

                // When the statement sits on one line, the wrapper's exceeding token is the last
                // token produced. This is how the wrapper knows where the statement ends.
                if (notEnclosed) {
                    wrapper.setExceedingToken(currentOrLastToken());
                    addTypedToken(-1);
                } else addValueToken(-7, context.getNumber("indentSize"), (Object) null);

                if (context.getBoolean("insertBracesIntoIfElseStatements") && !embedded) {
                    addTypedToken(-1);
                    open.markModified(true);
                    // When else follows, the inserted closing brace is attached as a child, which
                    // keeps it next to else. Otherwise it is split off on its own line.
                    if (tokenAt(1).image.equals("else")) {
                        closeBraces(settings);
                        addValueToken(-39, 0, settings);
                        addTextSplit("}");
                    } else {
                        closeBraces(settings);
                        addValueToken(-39, 0, settings);
                        addTextSplit("}");
                    }
                    addValueToken(-41, 0, settings);
                    addValueToken(-4, 0, settings);
                }

                // Without an else the default case just breaks. Only the trailing typed token is
                // added.
                switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 74: // else
                    consumeToken(74);

                    final boolean elseifMode = (tokenAt(1).image.equals("if") && context.getBoolean("specialElseIfTreatment")) ? true : false;
                    addCommentMarkerAlt();
                    if (lookaheadTypeQualifier(Integer.MAX_VALUE)) {
                        parseBracedBlock(settings);
                        addTypedToken(-1);

                        open.markModified(true);
                        break;
                    } else if (lookaheadEnumSpecifier(1)) {
                        boolean embeddedElseBraces = hasMarkerBetween(tokenAt(1), findEndToken(26));
                        if (!elseifMode) {
                            if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                                if (embeddedElseBraces) context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into else statement which is embedded in preprocessor directives!", 3, currentOrLastToken()));
                                else {
                                    open.markModified(true);
                                    addValueToken(-3, 0, settings);
                                    addValueToken(-38, 0, settings);
                                    if (settings.getBoolean("leftBraceNewLine")) addTextSplit("{");
                                    else addTextAttached("{");
                                    addValueToken(-111, 0, settings);
                                    openBraces(settings);
                                    context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into else statement", 3, currentToken));
                                    pendingIfBooleanFalse = false;
                                }
                            }

                            // This mirrors lines 121 to 131, but for the else body under
                            // singleElseStatementInOneLine.
                            if (elseNotEnclosed) {
                                addBooleanTrue();
                                wrapper = new WrapToken(context);
                                wrapper.mode = 2;
                                appendToken(wrapper);
                                wrapper.setReferenceToken(keywordIf);
                                wrapper.setReferenceOffset(context.getNumber("indentSize"));
                            } else {
                                addValueToken(-6, context.getNumber("indentSize"), (Object) null);
                                addTypedToken(-1);
                            }
                        }
                        addCommentMarkerAlt();
                        if (elseifMode) addBooleanTrue();
                        createCloseBoolean(pendingIfBooleanFalse);

                        // The wrapper is assigned only in the one-line branches. It may still be
                        // null here, for example when the if part used braces or an indent.
                        if (elseNotEnclosed && wrapper != null) {
                            wrapper.setExceedingToken(currentOrLastToken());
                        }

                        if (!elseifMode) {
                            if (context.getBoolean("insertBracesIntoIfElseStatements") && !embeddedElseBraces) {
                                open.markModified(true);
                                addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                                addTypedToken(-1);
                                closeBraces(settings);
                                addValueToken(-39, 0, settings);
                                addTextSplit("}");
                            } else if (!elseNotEnclosed) addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                            addTypedToken(-1);
                        }
                        break;
                    } else {
                        consumeToken(-1);
                        throw new ParseException();
                    }
                default:
                    break;
                }

                addTypedToken(-1);
            } else {
                consumeToken(-1);
                throw new ParseException();
            }

            // Nested calls skip the alignment open, the newline and the comment marker. The
            // outermost if or switch emits these once for the whole chain.
            if (!nested) {
                addTypedToken(-1);
                addNewlineMarker();
                addCommentMarker();
            }
            break;
        }
        case 90: { // switch
            final BracesSetting caseSettings = context.getBracesSetting("switchCaseBraceStyle");
            if (!nested) {
                final IndentMarker open;
                // The switch alignment is always marked as modified. In the if case this happens
                // only on some paths.
                open = addAlignmentOpen(14);
                open.markModified(true);
                addLevelMarker(14);
            }
            consumeToken(90);
            addBoolean(context.getBoolean("spaceBeforeSwitchParentheses"));
            consumeToken(23);
            addOpenBoolean(context.getBoolean("paddingSwitchParentheses"));
            if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) addIndentValue(14, context.getNumber("indentSize"));
            parseCommaList(true);
            addCloseBoolean(context.getBoolean("paddingSwitchParentheses"));
            consumeToken(24);

            // A switch whose body matches lookaheadPreprocessorLine is handled by
            // parseCompactBlock instead of the case loop below.
            if (lookaheadPreprocessorLine(Integer.MAX_VALUE)) parseCompactBlock(caseSettings);
            else {
                switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 19: // {
                    addValueToken(-3, 0, caseSettings);
                    addValueToken(-38, 0, caseSettings);
                    consumeToken(19);
                    addValueToken(-111, 0, caseSettings);
                    openBraces(caseSettings);
                    // Case labels are indented by indentCaseFromSwitch. Line 336 undoes this with
                    // the same amount before the closing brace.
                    addValueToken(-6, context.getNumber("indentCaseFromSwitch"), (Object) null);
                    addTypedToken(-1);
                    addCommentMarkerAlt();
                    addIntToken(context.getNumber("blankLinesBeforeFirstCaseBlock"));

                    // This loop is left only by the return at line 345 or by an exception. The
                    // brace case therefore never falls into the default at line 348.
                    while (true) {
                        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                        case 67: // case
                        case 71: // default
                            if (!nested) {
                                addNewlineMarker();
                                addLevelMarker(55);
                            }

                            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                            case 67:
                                consumeToken(67);
                                addBooleanTrue();
                                parseCaseExpression(true);
                                addBoolean(context.getBoolean("spaceBeforeCaseColons"));
                                consumeToken(25);
                                break;
                            case 71:
                                consumeToken(71);
                                addBoolean(context.getBoolean("spaceBeforeCaseColons"));
                                consumeToken(25);
                                break;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                            }

                            // In block mode, meaning the case body starts with "{", the whole body
                            // is indented once by indentBlockFromCase. Otherwise each plain
                            // statement gets its own indentSize push and pop.
                            final boolean blockMode = tokenAt(1).image.equals("{") ? true : false;
                            // No comment marker is added right after a label that is directly
                            // followed by another case or default.
                            if (!tokenAt(1).image.equals("case") && !tokenAt(1).image.equals("default")) addCommentMarkerAlt();
                            if (blockMode) addValueToken(-6, context.getNumber("indentBlockFromCase"), (Object) null);

                            // Statements are taken until lookaheadCaseBodyStatement fails. The
                            // next case, default or closing token ends the body.
                            while (true)
                                if (lookaheadCaseBodyStatement(1)) {
                                    if (lookaheadUnionSpecifier(Integer.MAX_VALUE)) {
                                        addAlignmentOpen(25);
                                        parseBracedBlock(context.getBracesSetting("blockBraceStyle"));
                                        addCommentMarker();
                                        addTypedToken(-1);
                                        // Blank lines follow a braced block only when the next
                                        // token starts another case or default.
                                        if (!tokenAt(1).image.equals("default") && !tokenAt(1).image.equals("case")) continue;
                                        addIntToken(context.getNumber("blankLinesBetweenCaseBlocks"));
                                        continue;
                                    } else if (lookaheadTypedefName(1)) {
                                        if (!blockMode) addValueToken(-6, context.getNumber("indentSize"), (Object) null);
                                        addTypedToken(-1);
                                        // The text is captured before createCloseBoolean, so it
                                        // reflects the first token of this statement.
                                        boolean flagBreak = tokenAt(1).image.equals("break") ? true : false;
                                        boolean flagReturn = tokenAt(1).image.equals("return") ? true : false;
                                        boolean flagThrow = tokenAt(1).image.equals("throw") ? true : false;

                                        createCloseBoolean(true);
                                        if (!blockMode) addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                                        // After a break, return or throw, blank lines are added
                                        // before the next case. They are not added when the
                                        // switch's closing brace comes next.
                                        if ((flagBreak || flagReturn || flagThrow) && !tokenAt(1).image.equals("}")) addIntToken(context.getNumber("blankLinesBetweenCaseBlocks"));
                                    } else {
                                        consumeToken(-1);
                                        throw new ParseException();
                                    }
                                } else break;
                            if (blockMode) addValueToken(-7, context.getNumber("indentBlockFromCase"), (Object) null);
                            addTypedToken(-1);
                            break;
                        default:
                            // The empty wrapped text is placed before the case indent is removed,
                            // then the closing token of kind 20 is consumed.
                            addTextWrapped("");
                            addValueToken(-7, context.getNumber("indentCaseFromSwitch"), (Object) null);
                            closeBraces(caseSettings);
                            addValueToken(-39, 0, caseSettings);
                            consumeToken(20);
                            if (!nested) {
                                addTypedToken(-1);
                                addNewlineMarker();
                                addCommentMarker();
                            }
                            return;
                        }
                    }
                default:
                    consumeToken(-1);
                    throw new ParseException();
                }
            }

            break;
        }
        default:
            consumeToken(-1);
            throw new ParseException();
        }
    }

    // ---- productions (from CTokenProducer.10) ----



    /**
     * Parses one loop statement. Kind 72 leads the form whose body precedes the kind-96 condition,
     * and 96 leads the condition-first form. Any other kind is tried as a for statement, then as
     * the for-each form with an extra kind-113 token after the keyword. Throws ParseException when
     * none matches. With isInlined set, no section is opened or closed and no final line break is
     * emitted.
     */
    private void parseIterationStatement(boolean isInlined) throws ParseException {
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 72: {
                BracesSetting bracesSetting = context.getBracesSetting("loopBraceStyle"); //$NON-NLS-1$
                IndentMarker alwaysMultiLine = null;
                // false once braces were inserted around the loop body
                boolean positionTokenByMessage = true;
                if (!isInlined) {
                    // The section of kind 17 is looked up before beginSection opens one. It stays
                    // null when inlined, so every later setCollection call is skipped.
                    alwaysMultiLine = addAlignmentOpen(17);
                    addLevelMarker(17);
                }
                consumeToken(72);
                // A body handled by parseBracedBlock already has braces, so the statement is
                // marked as a collection at once.
                if (lookaheadInitializerList(Integer.MAX_VALUE)) {
                    parseBracedBlock(bracesSetting);
                    if (alwaysMultiLine != null) {
                        alwaysMultiLine.markModified(true);
                    }
                } else if (lookaheadCompoundLiteral(1)) {
                    // inserted is true when the span from the current token to the next kind-26
                    // token lies inside a preprocessor block. In that case braces are never added,
                    // a warning is attached to the previous token, and no right brace follows the
                    // body.
                    boolean inserted = hasMarkerBetween(tokenAt(0), findEndToken(26));

                    // This form has no empty-body case. With insertion on and no preprocessor
                    // block, braces go around any body that is not already braced.
                    if (context.getBoolean("insertBracesIntoDoWhileStatements")) { //$NON-NLS-1$
                        if (inserted) {
                            context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into do-while statement which is embedded in preprocessor directives!", 3, currentOrLastToken()));
                        } else {
                            if (alwaysMultiLine != null) {
                                alwaysMultiLine.markModified(true);
                            }
                            // Markers -3 and -38 precede the left brace and -111 follows it. The
                            // right brace later gets -39 and then -41, with the same braces
                            // setting.
                            addValueToken(-3, 0, bracesSetting);
                            addValueToken(-38, 0, bracesSetting);
                            if (bracesSetting.getBoolean("leftBraceNewLine")) { //$NON-NLS-1$
                                addTextSplit("{"); //$NON-NLS-1$
                            } else {
                                addTextAttached("{"); //$NON-NLS-1$
                            }
                            // currentToken is the brace just inserted, so the message is tied to
                            // it.
                            context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into do-while statement", 3, currentToken));
                            positionTokenByMessage = false;
                            addValueToken(-111, 0, bracesSetting);
                            openBraces(bracesSetting);
                        }
                    }

                    // Markers -6 and -7 bracket the nested body, both carrying indentSize. In this
                    // branch both are always added, whether or not braces were inserted.
                    addValueToken(-6, context.getNumber("indentSize"), (Object) null);
                    addTypedToken(-1);
                    addCommentMarkerAlt();
                    parseStatement(positionTokenByMessage);
                    addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                    // This repeats the insertion test above, so a right brace is added exactly
                    // when a left brace was. inserted must stay in scope until here.
                    if (context.getBoolean("insertBracesIntoDoWhileStatements") && !inserted) { //$NON-NLS-1$
                        closeBraces(bracesSetting);
                        addValueToken(-39, 0, bracesSetting);
                        addTextSplit("}"); //$NON-NLS-1$
                        addValueToken(-41, 0, bracesSetting);
                        if (alwaysMultiLine != null) {
                            alwaysMultiLine.markModified(true);
                        }
                    }
                } else {
                    consumeToken(-1);
                    throw new ParseException();
                }
                // After the body come kind 96, an optional space, the parenthesized condition and
                // the terminating semicolon.
                addValueToken(-4, 0, bracesSetting);
                consumeToken(96);
                addBoolean(context.getBoolean("spaceBeforeWhileParentheses")); //$NON-NLS-1$
                consumeToken(23);
                addOpenBoolean(context.getBoolean("paddingWhileParentheses")); //$NON-NLS-1$
                if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) { //$NON-NLS-1$
                    // This allows a wrap after the left parenthesis, indented by indentSize.
                    addIndentValue(14, context.getNumber("indentSize")); //$NON-NLS-1$
                }
                parseCommaList(true);
                addCloseBoolean(context.getBoolean("paddingWhileParentheses")); //$NON-NLS-1$
                consumeToken(24);
                addBoolean(context.getBoolean("spaceBeforeSemicolons")); //$NON-NLS-1$
                parseSemicolonTerminated();
                // Only a non-inlined loop ends with a line break and closes its section and
                // statement.
                if (!isInlined) {
                    addTypedToken(-1);
                    addNewlineMarker();
                    addCommentMarker();
                }
                return;
            }
            // This branch performs the same steps as parseWhileStatement.
            case 96: {
                BracesSetting bracesSetting = context.getBracesSetting("loopBraceStyle"); //$NON-NLS-1$
                IndentMarker alwaysMultiLine = null;
                boolean positionTokenByMessage = true;
                boolean inserted = false;
                if (!isInlined) {
                    alwaysMultiLine = addAlignmentOpen(16);
                    addLevelMarker(16);
                }
                consumeToken(96);
                addBoolean(context.getBoolean("spaceBeforeWhileParentheses")); //$NON-NLS-1$
                consumeToken(23);
                addOpenBoolean(context.getBoolean("paddingWhileParentheses")); //$NON-NLS-1$
                if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) { //$NON-NLS-1$
                    addIndentValue(14, context.getNumber("indentSize")); //$NON-NLS-1$
                }
                parseCommaList(true);
                addCloseBoolean(context.getBoolean("paddingWhileParentheses")); //$NON-NLS-1$
                Token tokRPAR = consumeToken(24);
                if (lookaheadDesignator(Integer.MAX_VALUE)) {
                    parseBracedBlock(context.getBracesSetting("loopBraceStyle")); //$NON-NLS-1$
                    if (alwaysMultiLine != null) {
                        alwaysMultiLine.markModified(true);
                    }
                } else if (lookaheadAsmStatement(1)) {
                    boolean emptyBody;
                    if ((emptyBody = tokenAt(1).image.equals(";"))) { //$NON-NLS-1$
                        if (isNewLineBetween(tokRPAR, tokenAt(1))) {
                            addBoolean(context.getBoolean("leaveExtraSpaceAfterEmptyLoops")); //$NON-NLS-1$
                        }
                    } else {
                        inserted = hasMarkerBetween(tokenAt(0), findEndToken(26));

                        if (context.getBoolean("insertBracesIntoWhileStatements")) { //$NON-NLS-1$
                            if (inserted) {
                                context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into while statement which is embedded in preprocessor directives!", 3, currentOrLastToken()));
                            } else {
                                addValueToken(-3, 0, bracesSetting);
                                addValueToken(-38, 0, bracesSetting);
                                if (alwaysMultiLine != null) {
                                    alwaysMultiLine.markModified(true);
                                }
                                if (bracesSetting.getBoolean("leftBraceNewLine")) { //$NON-NLS-1$
                                    addTextSplit("{"); //$NON-NLS-1$
                                } else {
                                    addTextAttached("{"); //$NON-NLS-1$
                                }
                                addValueToken(-111, 0, bracesSetting);
                                openBraces(bracesSetting);
                                context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into while statement", 3, currentToken));
                                positionTokenByMessage = false;
                            }
                        }

                        addValueToken(-6, context.getNumber("indentSize"), (Object) null);
                        addTypedToken(-1);
                    }
                    addCommentMarkerAlt();
                    parseStatement(positionTokenByMessage);
                    if (!emptyBody) {
                        addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                        if (context.getBoolean("insertBracesIntoWhileStatements") && !inserted) { //$NON-NLS-1$
                            closeBraces(bracesSetting);
                            addValueToken(-39, 0, bracesSetting);
                            addTextSplit("}"); //$NON-NLS-1$
                            if (alwaysMultiLine != null) {
                                alwaysMultiLine.markModified(true);
                            }
                        }
                    }
                } else {
                    consumeToken(-1);
                    throw new ParseException();
                }
                if (!isInlined) {
                    addTypedToken(-1);
                    addNewlineMarker();
                    addCommentMarker();
                }
                return;
            }
            default: {
                if (lookaheadForStatement(Integer.MAX_VALUE)) {
                    WrapToken alternativeLineWrappedSection = null;
                    BracesSetting bracesSetting = context.getBracesSetting("loopBraceStyle"); //$NON-NLS-1$
                    IndentMarker alwaysMultiLine = null;
                    boolean positionTokenByMessage = true;
                    boolean inserted = false;
                    if (!isInlined) {
                        alwaysMultiLine = addAlignmentOpen(18);
                        addLevelMarker(18);
                    }
                    Token tokFOR = consumeToken(78);
                    addBoolean(context.getBoolean("spaceBeforeForParentheses")); //$NON-NLS-1$
                    consumeToken(23);
                    // header without any clauses: "(;;)"
                    boolean emptyForHeader = tokenAt(1).image.equals(";") && tokenAt(2).image.equals(";") //$NON-NLS-1$ //$NON-NLS-2$
                            && tokenAt(3).image.equals(")"); //$NON-NLS-1$
                    addOpenBoolean(context.getBoolean("paddingForParentheses")); //$NON-NLS-1$
                    if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) { //$NON-NLS-1$
                        addIndentValue(14, context.getNumber("indentSize")); //$NON-NLS-1$
                    }
                    if (lookaheadDeclarationSpecifiers(Integer.MAX_VALUE)) {
                        // Each header clause is parsed one nesting level deeper. Every
                        // adjustNestingLevel(1) is matched by -1 on the same path.
                        addOffset(1);
                        ParseState declarationState = parseDeclarationSpecifiers(null, null, null, null, isInlined);
                        // A declarator follows the specifiers only for the listed kinds. For any
                        // other kind none is parsed, and control goes straight to the semicolon.
                        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                            case 23:
                            case 25:
                            case 44:
                            case 45:
                            case 56:
                            case 61:
                            case 113: {
                                // The space after specifiers that end in & or * follows the
                                // pointer settings. When pointers align to the type, as in int* p,
                                // the InTypes variant decides the space before p.
                                if ("&".equals(currentOrLastToken().image)) { //$NON-NLS-1$
                                    addBoolean(context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceAfterPointerAmpersandsInTypes") : context.getBoolean("spaceAfterPointerAmpersands")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                } else if ("*".equals(currentOrLastToken().image)) { //$NON-NLS-1$
                                    addBoolean(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceAfterPointerStarsInTypes") : context.getBoolean("spaceAfterPointerStars")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                } else {
                                    addBooleanTrue();
                                }
                                parseDeclarator(tokFOR, true, declarationState);
                                break;
                            }
                        }
                        addOffset(-1);
                        if (!emptyForHeader || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) { //$NON-NLS-1$
                            addBoolean(context.getBoolean("spaceBeforeForSemicolons")); //$NON-NLS-1$
                        }
                        consumeToken(26);
                        if (!emptyForHeader || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) { //$NON-NLS-1$
                            addBoolean(context.getBoolean("spaceAfterForSemicolons")); //$NON-NLS-1$
                        }
                    } else if (lookaheadTypeName(Integer.MAX_VALUE)) {
                        addOffset(1);
                        parseCommaList(true);
                        addOffset(-1);
                        if (!emptyForHeader || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) { //$NON-NLS-1$
                            addBoolean(context.getBoolean("spaceBeforeForSemicolons")); //$NON-NLS-1$
                        }
                        consumeToken(26);
                        if (!emptyForHeader || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) { //$NON-NLS-1$
                            addBoolean(context.getBoolean("spaceAfterForSemicolons")); //$NON-NLS-1$
                        }
                    } else {
                        // Without a declaration or an expression, the first clause must be empty,
                        // so only the semicolon is accepted.
                        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                            case 26: {
                                if (!emptyForHeader || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) { //$NON-NLS-1$
                                    addBoolean(context.getBoolean("spaceBeforeForSemicolons")); //$NON-NLS-1$
                                }
                                consumeToken(26);
                                if (!emptyForHeader || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) { //$NON-NLS-1$
                                    addBoolean(context.getBoolean("spaceAfterForSemicolons")); //$NON-NLS-1$
                                }
                                break;
                            }
                            default: {
                                consumeToken(-1);
                                throw new ParseException();
                            }
                        }
                    }
                    // A non-empty second clause opens a mode 1 wrap section that starts at tokFOR.
                    // Its first and last token are then set to the token after the clause, and it
                    // is indented by alternativeIndent.
                    if (lookaheadGenericSelection(1)) {
                        alternativeLineWrappedSection = new WrapToken(context);
                        alternativeLineWrappedSection.mode = 1;
                        alternativeLineWrappedSection.setStartToken(tokFOR);
                        appendToken(alternativeLineWrappedSection);
                        addOffset(1);
                        parseCommaList(true);
                        addOffset(-1);
                        alternativeLineWrappedSection.setFirstToken(tokenAt(1));
                        alternativeLineWrappedSection.setLastToken(tokenAt(1));
                        alternativeLineWrappedSection.setIndent(context.getNumber("alternativeIndent")); //$NON-NLS-1$
                    }
                    if (!emptyForHeader || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) { //$NON-NLS-1$
                        addBoolean(context.getBoolean("spaceBeforeForSemicolons")); //$NON-NLS-1$
                    }
                    consumeToken(26);
                    if (!emptyForHeader || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) { //$NON-NLS-1$
                        addBoolean(context.getBoolean("spaceAfterForSemicolons")); //$NON-NLS-1$
                    }
                    if (lookaheadAlignmentSpec(1)) {
                        alternativeLineWrappedSection = new WrapToken(context);
                        alternativeLineWrappedSection.mode = 1;
                        alternativeLineWrappedSection.setStartToken(tokFOR);
                        appendToken(alternativeLineWrappedSection);
                        addOffset(1);
                        parseCommaList(true);
                        addOffset(-1);
                        // For the third clause, the anchor is the { following ) when the brace
                        // stays on the same line. Otherwise it is the token right after the
                        // clause, the right parenthesis.
                        if (!bracesSetting.getBoolean("leftBraceNewLine") && tokenAt(2).image.equals("{")) { //$NON-NLS-1$ //$NON-NLS-2$
                            alternativeLineWrappedSection.setFirstToken(tokenAt(2));
                            alternativeLineWrappedSection.setLastToken(tokenAt(2));
                        } else {
                            alternativeLineWrappedSection.setFirstToken(tokenAt(1));
                            alternativeLineWrappedSection.setLastToken(tokenAt(1));
                        }
                        alternativeLineWrappedSection.setIndent(context.getNumber("alternativeIndent")); //$NON-NLS-1$
                    }
                    addCloseBoolean(context.getBoolean("paddingForParentheses")); //$NON-NLS-1$
                    Token tokRPAR = consumeToken(24);
                    if (lookaheadStaticAssert(Integer.MAX_VALUE)) {
                        parseBracedBlock(bracesSetting);
                        if (alwaysMultiLine != null) {
                            alwaysMultiLine.markModified(true);
                        }
                    } else if (lookaheadAtomicSpec(1)) {
                        boolean emptyBody;
                        if ((emptyBody = tokenAt(1).image.equals(";"))) { //$NON-NLS-1$
                            if (isNewLineBetween(tokRPAR, tokenAt(1))) {
                                addBoolean(context.getBoolean("leaveExtraSpaceAfterEmptyLoops")); //$NON-NLS-1$
                            }
                        } else {
                            inserted = hasMarkerBetween(tokenAt(0), findEndToken(26));

                            if (context.getBoolean("insertBracesIntoForStatements")) { //$NON-NLS-1$
                                if (inserted) {
                                    context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into for statement which is embedded in preprocessor directives!", 3, currentOrLastToken()));
                                } else {
                                    if (alwaysMultiLine != null) {
                                        alwaysMultiLine.markModified(true);
                                    }
                                    addValueToken(-3, 0, bracesSetting);
                                    addValueToken(-38, 0, bracesSetting);
                                    if (bracesSetting.getBoolean("leftBraceNewLine")) { //$NON-NLS-1$
                                        addTextSplit("{"); //$NON-NLS-1$
                                    } else {
                                        addTextAttached("{"); //$NON-NLS-1$
                                        // An inserted same-line brace replaces the anchor chosen
                                        // after the third clause, so the wrap section points at
                                        // the inserted brace.
                                        if (alternativeLineWrappedSection != null) {
                                            alternativeLineWrappedSection.setFirstToken(currentToken);
                                            alternativeLineWrappedSection.setLastToken(currentToken);
                                        }
                                    }
                                    context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into for statement", 3, currentToken));
                                    addValueToken(-111, 0, bracesSetting);
                                    openBraces(bracesSetting);
                                    positionTokenByMessage = false;
                                }
                            }

                            addValueToken(-6, context.getNumber("indentSize"), (Object) null);
                            addTypedToken(-1);
                        }
                        addCommentMarkerAlt();
                        parseStatement(positionTokenByMessage);
                        if (!emptyBody) {
                            addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                            if (context.getBoolean("insertBracesIntoForStatements") && !inserted) { //$NON-NLS-1$
                                closeBraces(bracesSetting);
                                if (alwaysMultiLine != null) {
                                    alwaysMultiLine.markModified(true);
                                }
                                addValueToken(-39, 0, bracesSetting);
                                addTextSplit("}"); //$NON-NLS-1$
                            }
                        }
                    } else {
                        consumeToken(-1);
                        throw new ParseException();
                    }
                    if (!isInlined) {
                        addTypedToken(-1);
                        addNewlineMarker();
                        addCommentMarker();
                    }
                    return;
                }
                if (lookaheadForEachStatement(Integer.MAX_VALUE)) {
                    BracesSetting bracesSetting = context.getBracesSetting("loopBraceStyle"); //$NON-NLS-1$
                    IndentMarker alwaysMultiLine = null;
                    boolean positionTokenByMessage = true;
                    boolean inserted = false;
                    if (!isInlined) {
                        alwaysMultiLine = addAlignmentOpen(18);
                        addLevelMarker(18);
                    }
                    // keyword, identifier, then "(" declaration identifier identifier ")"
                    Token tokFOR = consumeToken(78);
                    addBooleanTrue();
                    consumeToken(113);
                    addBoolean(context.getBoolean("spaceBeforeForParentheses")); //$NON-NLS-1$
                    consumeToken(23);
                    addOpenBoolean(context.getBoolean("paddingForParentheses")); //$NON-NLS-1$
                    if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) { //$NON-NLS-1$
                        addIndentValue(14, context.getNumber("indentSize")); //$NON-NLS-1$
                    }
                    // The specifiers' result is discarded. The optional declarator gets a fresh
                    // ParseState and false, unlike the for statement, which passes true and the
                    // specifiers' state.
                    parseDeclarationSpecifiers(null, null, null, null, true);
                    if (lookaheadDeclarator(2)) {
                        parseDeclarator(tokFOR, false, new ParseState());
                    }
                    addBooleanTrue();
                    consumeToken(113);
                    addBooleanTrue();
                    consumeToken(113);
                    addCloseBoolean(context.getBoolean("paddingForParentheses")); //$NON-NLS-1$
                    Token tokRPAR = consumeToken(24);
                    if (lookaheadForEachBracedBody(Integer.MAX_VALUE)) {
                        parseBracedBlock(bracesSetting);
                        if (alwaysMultiLine != null) {
                            alwaysMultiLine.markModified(true);
                        }
                    } else if (lookaheadForEachStatementBody(1)) {
                        boolean emptyBody;
                        if ((emptyBody = tokenAt(1).image.equals(";"))) { //$NON-NLS-1$
                            if (isNewLineBetween(tokRPAR, tokenAt(1))) {
                                addBoolean(context.getBoolean("leaveExtraSpaceAfterEmptyLoops")); //$NON-NLS-1$
                            }
                        } else {
                            inserted = hasMarkerBetween(tokenAt(0), findEndToken(26));

                            if (context.getBoolean("insertBracesIntoForStatements")) { //$NON-NLS-1$
                                if (inserted) {
                                    context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into for statement which is embedded in preprocessor directives!", 3, currentOrLastToken()));
                                } else {
                                    if (alwaysMultiLine != null) {
                                        alwaysMultiLine.markModified(true);
                                    }
                                    addValueToken(-3, 0, bracesSetting);
                                    addValueToken(-38, 0, bracesSetting);
                                    if (bracesSetting.getBoolean("leftBraceNewLine")) { //$NON-NLS-1$
                                        addTextSplit("{"); //$NON-NLS-1$
                                    } else {
                                        addTextAttached("{"); //$NON-NLS-1$
                                    }
                                    context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into for statement", 3, currentToken));
                                    addValueToken(-111, 0, bracesSetting);
                                    openBraces(bracesSetting);
                                    positionTokenByMessage = false;
                                }
                            }

                            addValueToken(-6, context.getNumber("indentSize"), (Object) null);
                            addTypedToken(-1);
                        }
                        addCommentMarkerAlt();
                        parseStatement(positionTokenByMessage);
                        if (!emptyBody) {
                            addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                            if (context.getBoolean("insertBracesIntoForStatements") && !inserted) { //$NON-NLS-1$
                                closeBraces(bracesSetting);
                                if (alwaysMultiLine != null) {
                                    alwaysMultiLine.markModified(true);
                                }
                                addValueToken(-39, 0, bracesSetting);
                                addTextSplit("}"); //$NON-NLS-1$
                            }
                        }
                    } else {
                        consumeToken(-1);
                        throw new ParseException();
                    }
                    if (!isInlined) {
                        addTypedToken(-1);
                        addNewlineMarker();
                        addCommentMarker();
                    }
                    return;
                }
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }


    /**
     * Parses a loop whose kind-96 keyword and parenthesized condition precede the body. The body
     * is either braced, empty, or a single statement that may get inserted braces per
     * insertBracesIntoWhileStatements.
     */
    private void parseWhileStatement(boolean isInlined) throws ParseException {
        BracesSetting bracesSetting = context.getBracesSetting("loopBraceStyle"); //$NON-NLS-1$
        IndentMarker alwaysMultiLine = null;
        // false once braces were inserted around the loop body
        boolean positionTokenByMessage = true;
        boolean inserted = false;
        if (!isInlined) {
            // The section is looked up before beginSection opens one. When inlined it stays null
            // and no setCollection call happens.
            alwaysMultiLine = addAlignmentOpen(16);
            addLevelMarker(16);
        }
        consumeToken(96);
        addBoolean(context.getBoolean("spaceBeforeWhileParentheses")); //$NON-NLS-1$
        consumeToken(23);
        addOpenBoolean(context.getBoolean("paddingWhileParentheses")); //$NON-NLS-1$
        if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) { //$NON-NLS-1$
            addIndentValue(14, context.getNumber("indentSize")); //$NON-NLS-1$
        }
        parseCommaList(true);
        addCloseBoolean(context.getBoolean("paddingWhileParentheses")); //$NON-NLS-1$
        Token tokRPAR = consumeToken(24);
        if (lookaheadDesignator(Integer.MAX_VALUE)) {
            parseBracedBlock(context.getBracesSetting("loopBraceStyle")); //$NON-NLS-1$
            if (alwaysMultiLine != null) {
                alwaysMultiLine.markModified(true);
            }
        } else if (lookaheadAsmStatement(1)) {
            boolean emptyBody;
            // An empty body is a lone semicolon. It gets no braces, no indentation markers and no
            // line break. If it sits on the line of the right parenthesis,
            // leaveExtraSpaceAfterEmptyLoops decides whether a space precedes it.
            if ((emptyBody = tokenAt(1).image.equals(";"))) { //$NON-NLS-1$
                if (isNewLineBetween(tokRPAR, tokenAt(1))) {
                    addBoolean(context.getBoolean("leaveExtraSpaceAfterEmptyLoops")); //$NON-NLS-1$
                }
            } else {
                // inserted is true when the body up to the next kind-26 token lies inside a
                // preprocessor block. Braces are then never added, and only a warning is issued.
                // The indentation markers and line break still apply.
                inserted = hasMarkerBetween(tokenAt(0), findEndToken(26));

                if (context.getBoolean("insertBracesIntoWhileStatements")) { //$NON-NLS-1$
                    if (inserted) {
                        context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into while statement which is embedded in preprocessor directives!", 3, currentOrLastToken()));
                    } else {
                        // Markers -3 and -38 precede the left brace and -111 follows it. The right
                        // brace later receives -39.
                        addValueToken(-3, 0, bracesSetting);
                        addValueToken(-38, 0, bracesSetting);
                        if (alwaysMultiLine != null) {
                            alwaysMultiLine.markModified(true);
                        }
                        if (bracesSetting.getBoolean("leftBraceNewLine")) { //$NON-NLS-1$
                            addTextSplit("{"); //$NON-NLS-1$
                        } else {
                            addTextAttached("{"); //$NON-NLS-1$
                        }
                        addValueToken(-111, 0, bracesSetting);
                        openBraces(bracesSetting);
                        // The message is tied to the inserted brace, which is currentToken right
                        // after insertion.
                        context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into while statement", 3, currentToken));
                        positionTokenByMessage = false;
                    }
                }

                // Marker -6 here is paired with -7 after the body. Both are added only on the
                // non-empty path.
                addValueToken(-6, context.getNumber("indentSize"), (Object) null);
                addTypedToken(-1);
            }
            addCommentMarkerAlt();
            parseStatement(positionTokenByMessage);
            // The -7 marker and the right brace are only added when -6 was, that is, for a
            // non-empty body.
            if (!emptyBody) {
                addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                // This repeats the test used for the left brace, so a right brace is added exactly
                // when a left brace was.
                if (context.getBoolean("insertBracesIntoWhileStatements") && !inserted) { //$NON-NLS-1$
                    closeBraces(bracesSetting);
                    addValueToken(-39, 0, bracesSetting);
                    addTextSplit("}"); //$NON-NLS-1$
                    if (alwaysMultiLine != null) {
                        alwaysMultiLine.markModified(true);
                    }
                }
            }
        } else {
            consumeToken(-1);
            throw new ParseException();
        }
        // Only a non-inlined loop ends with a line break and closes its section and statement,
        // matching the beginSection above.
        if (!isInlined) {
            addTypedToken(-1);
            addNewlineMarker();
            addCommentMarker();
        }
    }

    // ---- productions (from CTokenProducer.11) ----



    //------------------------------------------------------------------------

    private void parseJump(boolean allowEmbedded)
        throws ParseException
    {
        // Each case matches the standalone parse*Statement method, plus an indent marker and a
        // scope reset when the statement is not embedded.
        switch (lookaheadKind != -1 ? lookaheadKind : getNextKind()) {
            case 66:
                if (!allowEmbedded) {
                    addAlignmentOpen(9);
                    addLevelMarker(9);
                }

                consumeToken(66);

                addBoolean(context.getBoolean("spaceBeforeSemicolons"));
                parseSemicolonTerminated();

                addTypedToken(-1);

                if (!allowEmbedded) {
                    closeScope();
                    openScope();
                }
                break;

            case 70:
                if (!allowEmbedded) {
                    addAlignmentOpen(10);
                    addLevelMarker(10);
                }

                consumeToken(70);

                addBoolean(context.getBoolean("spaceBeforeSemicolons"));
                parseSemicolonTerminated();

                addTypedToken(-1);

                if (!allowEmbedded) {
                    closeScope();
                    openScope();
                }
                break;

            case 79:
                if (!allowEmbedded) {
                    addAlignmentOpen(53);
                    addLevelMarker(53);
                }

                consumeToken(79);
                addBooleanTrue();
                consumeToken(113);

                addBoolean(context.getBoolean("spaceBeforeSemicolons"));
                parseSemicolonTerminated();

                addTypedToken(-1);

                if (!allowEmbedded) {
                    closeScope();
                    openScope();
                }
                break;

            case 84:
                if (!allowEmbedded) {
                    addAlignmentOpen(11);
                    addLevelMarker(11);
                }

                consumeToken(84);

                // The returned expression is optional. A "(" right after the keyword gets
                // spaceBeforeReturnParentheses, otherwise consumeAny runs first.
                if (lookaheadFunctionSpec(1)) {
                    if (tokenAt(1).image.equals("("))
                        addBoolean(context.getBoolean("spaceBeforeReturnParentheses"));
                    else
                        addBooleanTrue();

                    parseCommaList(false);
                }

                addBoolean(context.getBoolean("spaceBeforeSemicolons"));
                parseSemicolonTerminated();

                addTypedToken(-1);

                if (!allowEmbedded) {
                    closeScope();
                    openScope();
                }
                break;

            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }


    //------------------------------------------------------------------------

    private void parseGotoStatement()
        throws ParseException
    {
        consumeToken(79);
        addBooleanTrue();
        consumeToken(113);

        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        parseSemicolonTerminated();

        addTypedToken(-1);
    }


    //------------------------------------------------------------------------

    private void parseContinueStatement()
        throws ParseException
    {
        consumeToken(70);

        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        parseSemicolonTerminated();

        addTypedToken(-1);
    }


    //------------------------------------------------------------------------

    private void parseBreakStatement()
        throws ParseException
    {
        consumeToken(66);

        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        parseSemicolonTerminated();

        addTypedToken(-1);
    }


    //------------------------------------------------------------------------

    private void parseReturnStatement()
        throws ParseException
    {
        consumeToken(84);

        if (lookaheadFunctionSpec(1)) {
            if (tokenAt(1).image.equals("("))
                addBoolean(context.getBoolean("spaceBeforeReturnParentheses"));
            else
                addBooleanTrue();

            parseCommaList(false);
        }

        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        parseSemicolonTerminated();

        addTypedToken(-1);
    }


    //------------------------------------------------------------------------

    private void parseCommaList(boolean flag)
        throws ParseException
    {
        parseAssignment(flag);

        // Every element is parsed with the same flag, and each comma gets spacing on both sides.
        while (lookaheadPointerDeclarator(2)) {
            addBoolean(context.getBoolean("spaceBeforeCommas"));
            consumeToken(27);
            addBoolean(context.getBoolean("spaceAfterCommas"));
            parseAssignment(flag);
        }
    }


    //------------------------------------------------------------------------

    private void parseAssignment(boolean flag) throws ParseException {
            // Assignments chain iteratively. Each pass parses one ternary operand and returns when
            // no assignment operator follows.
            while (true) {
                    parseTernary(flag);

                    if (!lookaheadAssignmentOperator(2)) {
                            return;
                    }

                    addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
                    if (!flag) {
                            addWrapToken(2);
                    }

                    switch (lookaheadKind != -1 ? lookaheadKind : getNextKind()) {
                    case 30:
                            consumeToken(30);
                            break;
                    case 31:
                            consumeToken(31);
                            break;
                    case 32:
                            consumeToken(32);
                            break;
                    case 33:
                            consumeToken(33);
                            break;
                    case 34:
                            consumeToken(34);
                            break;
                    case 35:
                            consumeToken(35);
                            break;
                    case 36:
                            consumeToken(36);
                            break;
                    case 37:
                            consumeToken(37);
                            break;
                    case 38:
                            consumeToken(38);
                            break;
                    case 39:
                            consumeToken(39);
                            break;
                    case 40:
                            consumeToken(40);
                            break;
                    default:
                            consumeToken(-1);
                            throw new ParseException();
                    }

                    if (!flag) {
                            // currentToken is the operator just consumed, so the retyping has to
                            // come after the switch.
                            currentToken.kind = 5001;
                    }

                    addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
                    // Only the first assignment operator of a chain gets the wrap token and type
                    // 5001. For "a = b = c" with flag false, the second "=" is handled as if flag
                    // were true.
                    flag = true;
            }
    }


    //------------------------------------------------------------------------

    private void parseTernaryPart(boolean flag)
        throws ParseException
    {
        parseTernary(flag);
    }


    //------------------------------------------------------------------------

    private int parseTernary(boolean flag)
        throws ParseException
    {
        boolean alignTernaryOperators = context.getBoolean("alignFirstTernaryExpression");
        boolean alignBrackets = context.getBoolean("alignTernaryExpressions");

        // Three offsets are pushed here and for the operand chain. Two are popped after the loop
        // and the last one before returning, so the pushes and pops stay balanced.
        addOffset(1);
        addOffset(1);
        addWrapTokenAlt(7);

        // Empty wrapped text plus two typed placeholders. conditionStart keeps the first one, and
        // the slot after it is rewritten to "(" if parentheses are inserted around the whole
        // condition before the hook.
        addTextWrapped("");
        addTypedToken(-100);
        Token conditionStart = currentToken;

        addTypedToken(-100);
        Token conditionFirst = tokenAt(1);

        boolean conditionBrackets = tokenAt(1).image.equals("(");

        // chain of operands, each may get ( ... ) inserted around it
        addOffset(1);
        addWrapTokenAlt(5);

        addTypedToken(-100);
        Token t = currentToken;

        addTypedToken(-100);
        boolean brackets = tokenAt(1).image.equals("(");

        int firstFlags = parseLogicalAnd(flag);
        // qc holds the first operand's flags only while there is a single operand. Any operator or
        // hook sets it to 1, so flag 2 no longer blocks parentheses around the condition. For "a
        // || b ? x : y" the condition may get "( ... )".
        int qc = firstFlags;

        while (lookaheadLogicalOr(2)) {
            boolean embedded = hasAlignmentMarkerIn(tokenAt(1));

            // The first operand is only known to need parentheses once an operator follows it.
            // That is why its ")" and the "(" written into the slot after t are added here and not
            // when the operand was parsed.
            if (context.getBoolean("insertParenthesesIntoConditions") && ! brackets && ! TokenUtils.hasFlag(firstFlags, 2)) {
                if (embedded) {
                    context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert ( ... ) for condition which is embedded in preprocessor directives!", 3, currentOrLastToken()));
                } else {
                    addTextSplit(")");
                    addOffset(-1);
                    setMarkerFull(t, -20, 1, null);
                    setTextToken(t.next, "(");
                    // Set once the first operand is wrapped, so later operators in the chain never
                    // wrap it again.
                    brackets = true;
                    context.addMessage(new Message(context.getLanguage(), "Inserted ( ... ) for condition",
                            3, t.next));
                }
            }

            addOpenBoolean(context.getBoolean("paddingConditionalOperators"));
            // Index 0 puts the wrap point before the operator and index 1 after it. Any other
            // index adds no wrap point.
            if (context.getBAWrappingIndex("wrapConditionalOperators") == 0)
                addWrapTokenAlt(5);

            consumeToken(41);

            // A following "!" uses its own spacing setting in place of the closing padding.
            if (tokenAt(1).image.equals("!"))
                addBoolean(context.getBoolean("spaceBeforeBangsAfterAndOr"));
            else
                addCloseBoolean(context.getBoolean("paddingConditionalOperators"));

            if (context.getBAWrappingIndex("wrapConditionalOperators") == 1)
                addWrapTokenAlt(5);

            addTypedToken(-100);
            Token operand = currentToken;

            addTypedToken(-100);
            boolean operandBrackets = tokenAt(1).image.equals("(");

            // Every later operand is checked on its own, using only its own flags and its own
            // leading "(".
            int operandFlags = parseLogicalAnd(flag);

            boolean embedded1 = hasAlignmentMarkerIn(tokenAt(1));

            if (context.getBoolean("insertParenthesesIntoConditions") && ! operandBrackets && ! TokenUtils.hasFlag(operandFlags, 2)) {
                if (embedded1) {
                    context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert ( ... ) for condition which is embedded in preprocessor directives!", 3, currentOrLastToken()));
                } else {
                    addTextSplit(")");
                    addOffset(-1);
                    setMarkerFull(operand, -20, 1, null);
                    setTextToken(operand.next, "(");
                    context.addMessage(new Message(context.getLanguage(), "Inserted ( ... ) for condition",
                            3, operand.next));
                }
            }

            qc = 1;
        }

        addOffset(-1);
        addOffset(-1);

        // conditionBrackets only records whether the condition started with "(".
        if (lookaheadTernaryHook(2)) {
            boolean embedded = hasAlignmentMarkerIn(tokenAt(1));

            if (context.getBoolean("insertParenthesesIntoConditions") && ! conditionBrackets && ! TokenUtils.hasFlag(qc, 2)) {
                if (embedded) {
                    context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert ( ... ) for ternary condition which is embedded in preprocessor directives!", 3, currentOrLastToken()));
                } else {
                    addTextSplit(")");
                    addOffset(-1);
                    setMarkerFull(conditionStart, -20, 1, null);
                    setTextToken(conditionStart.next, "(");
                    // conditionFirst must point at the inserted "(" before alignTo and
                    // addAlignmentEntry use it below, so aligned hooks line up with the
                    // parenthesis and not with the old first token.
                    conditionFirst = conditionStart.next;
                    context.addMessage(new Message(context.getLanguage(), "Inserted ( ... ) for ternary condition",
                            3, conditionFirst));
                }
            }

            // The hook part pushes two offsets, here and around the true branch, and pops both
            // before the outer pop.
            addOffset(1);
            addBoolean(context.getBoolean("spaceBeforeTernaryHooks"));
            addTextWrapped("");
            addTypedToken(-100);
            if (alignTernaryOperators) {
                addTypedToken(-1);
                addDeclaration(conditionFirst, 0);
            } else
                addWrapTokenAlt(7);
            addWrapTokenAlt(13);

            consumeToken(28);

            Token qmark = currentToken;
            addBoolean(context.getBoolean("spaceAfterTernaryHooks"));
            addOffset(1);
            // Both branches recurse, so "a ? b : c ? d : e" nests the second ternary inside the
            // false branch.
            parseTernary(flag);
            addOffset(-1);

            addBoolean(context.getBoolean("spaceBeforeTernaryColons"));
            addTextWrapped("");
            addTypedToken(-100);

            Token beforeColon = currentToken;

            // Records the span from the hook to just before the colon, aligned to the condition's
            // first token.
            if (alignTernaryOperators)
                addAlignmentEntry(1, qmark, beforeColon, conditionFirst, 0, 1);

            if (alignBrackets) {
                addTypedToken(-1);
                addDeclaration(qmark, 0);
            } else
                addWrapTokenAlt(13);

            consumeToken(25);
            Token colon = currentToken;
            addBoolean(context.getBoolean("spaceAfterTernaryColons"));
            parseTernary(flag);
            addTextWrapped("");
            addTypedToken(-100);

            Token end = currentToken;
            // Records the span from the colon to the end of the false branch, aligned to the hook.
            if (alignBrackets)
                addAlignmentEntry(1, colon, end, qmark, 0, 1);

            addOffset(-1);
            qc = 1;
        }
        addOffset(-1);

        // Returns the first operand's flags for a lone operand, otherwise 1.
        return qc;
    }

    // ---- productions (from CTokenProducer.12) ----



	private int parseLogicalOr(boolean annotations) throws ParseException {
		// Every adjustLevel(1) at method entry is matched by adjustLevel(-1) before a normal
		// return. A ParseException leaves the level raised.
		addOffset(1);
		addWrapToken(5);
		addTypedToken(-100);
		Token conditionStart = currentToken;
		addTypedToken(-100);
		boolean parenthesized = tokenAt(1).image.equals("(");
		int conditionFlags;
		int result = conditionFlags = parseLogicalAnd(annotations);
		while (lookaheadLogicalOr(2)) {
			boolean inPreprocessor = hasAlignmentMarkerIn(tokenAt(1));
			// wrap the first operand in parentheses once, when it is not already a parenthesized condition
			if (context.getBoolean("insertParenthesesIntoConditions") && !parenthesized && !TokenUtils.hasFlag(conditionFlags, 2)) {
				// Tokens inside preprocessor directives are never rewritten, so only a warning is
				// reported. The check looks at the token that follows the operand.
				if (inPreprocessor) {
					context.addMessage(new WarningMessage(context.getLanguage(),
							"Cannot insert ( ... ) for condition which is embedded in preprocessor directives!", 3, currentOrLastToken()));
				} else {
					addTextSplit(")");
					addOffset(-1);
					// The ")" is added after the operand is parsed, and the "(" replaces the text
					// of the token after conditionStart. That token is the first token of the
					// operand, because conditionStart was taken before parsing began.
					setMarkerFull(conditionStart, -20, 1, null);
					setTextToken(conditionStart.next, "(");
					parenthesized = true;
					context.addMessage(new Message(context.getLanguage(), "Inserted ( ... ) for condition", 3, conditionStart.next));
				}
			}
			addOpenBoolean(context.getBoolean("paddingConditionalOperators"));
			// Wrap index 0 puts the wrap point before the operator and 1 puts it after it. Any
			// other value adds no wrap point here.
			if (context.getBAWrappingIndex("wrapConditionalOperators") == 0) {
				addWrapTokenAlt(5);
			}
			consumeToken(41);
			// A "!" right after the operator is spaced with spaceBeforeBangsAfterAndOr instead of
			// the closing padding. parsePrefixOperator then sees the preceding && or || and does
			// not add spaceBeforeBangs a second time.
			if (tokenAt(1).image.equals("!")) {
				addBoolean(context.getBoolean("spaceBeforeBangsAfterAndOr"));
			} else {
				addCloseBoolean(context.getBoolean("paddingConditionalOperators"));
			}
			if (context.getBAWrappingIndex("wrapConditionalOperators") == 1) {
				addWrapTokenAlt(5);
			}
			addTypedToken(-100);
			Token nextConditionStart = currentToken;
			addTypedToken(-100);
			boolean nextParenthesized = tokenAt(1).image.equals("(");
			int nextConditionFlags = parseLogicalAnd(annotations);
			boolean nextInPreprocessor = hasAlignmentMarkerIn(tokenAt(1));
			// Every right operand is new, so its own start token, parenthesis state and flags are
			// taken again for each loop pass. Unlike the first operand, there is no flag to reset.
			if (context.getBoolean("insertParenthesesIntoConditions") && !nextParenthesized && !TokenUtils.hasFlag(nextConditionFlags, 2)) {
				if (nextInPreprocessor) {
					context.addMessage(new WarningMessage(context.getLanguage(),
							"Cannot insert ( ... ) for condition which is embedded in preprocessor directives!", 3, currentOrLastToken()));
				} else {
					addTextSplit(")");
					addOffset(-1);
					setMarkerFull(nextConditionStart, -20, 1, null);
					setTextToken(nextConditionStart.next, "(");
					context.addMessage(new Message(context.getLanguage(), "Inserted ( ... ) for condition", 3, nextConditionStart.next));
				}
			}
			result = 1;
		}
		addOffset(-1);
		return result;
	}


	private int parseLogicalAnd(boolean annotations) throws ParseException {
		addOffset(1);
		addWrapToken(6);
		addTypedToken(-100);
		Token conditionStart = currentToken;
		addTypedToken(-100);
		boolean parenthesized = tokenAt(1).image.equals("(");
		int conditionFlags;
		int result = conditionFlags = parseBitwiseOr(annotations);
		while (lookaheadLogicalAnd(2)) {
			boolean inPreprocessor = hasAlignmentMarkerIn(tokenAt(1));
			// wrap the first operand in parentheses once, when it is not already a parenthesized condition
			if (context.getBoolean("insertParenthesesIntoConditions") && !parenthesized && !TokenUtils.hasFlag(conditionFlags, 2)) {
				if (inPreprocessor) {
					context.addMessage(new WarningMessage(context.getLanguage(),
							"Cannot insert ( ... ) for condition which is embedded in preprocessor directives!", 3, currentOrLastToken()));
				} else {
					addTextSplit(")");
					addOffset(-1);
					setMarkerFull(conditionStart, -20, 1, null);
					setTextToken(conditionStart.next, "(");
					parenthesized = true;
					context.addMessage(new Message(context.getLanguage(), "Inserted ( ... ) for condition", 3, conditionStart.next));
				}
			}
			addOpenBoolean(context.getBoolean("paddingConditionalOperators"));
			if (context.getBAWrappingIndex("wrapConditionalOperators") == 0) {
				addWrapTokenAlt(6);
			}
			consumeToken(42);
			if (tokenAt(1).image.equals("!")) {
				addBoolean(context.getBoolean("spaceBeforeBangsAfterAndOr"));
			} else {
				addCloseBoolean(context.getBoolean("paddingConditionalOperators"));
			}
			if (context.getBAWrappingIndex("wrapConditionalOperators") == 1) {
				addWrapTokenAlt(6);
			}
			addTypedToken(-100);
			Token nextConditionStart = currentToken;
			addTypedToken(-100);
			boolean nextParenthesized = tokenAt(1).image.equals("(");
			int nextConditionFlags = parseBitwiseOr(annotations);
			boolean nextInPreprocessor = hasAlignmentMarkerIn(tokenAt(1));
			if (context.getBoolean("insertParenthesesIntoConditions") && !nextParenthesized && !TokenUtils.hasFlag(nextConditionFlags, 2)) {
				if (nextInPreprocessor) {
					context.addMessage(new WarningMessage(context.getLanguage(),
							"Cannot insert ( ... ) for condition which is embedded in preprocessor directives!", 3, currentOrLastToken()));
				} else {
					addTextSplit(")");
					addOffset(-1);
					setMarkerFull(nextConditionStart, -20, 1, null);
					setTextToken(nextConditionStart.next, "(");
					context.addMessage(new Message(context.getLanguage(), "Inserted ( ... ) for condition", 3, nextConditionStart.next));
				}
			}
			result = 1;
		}
		addOffset(-1);
		return result;
	}


	private int parseBitwiseOr(boolean annotations) throws ParseException {
		addOffset(1);
		addWrapToken(11);
		int result = parseBitwiseXor(annotations);
		while (lookaheadBitwiseOr(2)) {
			addOpenBoolean(context.getBoolean("paddingBitwiseOperators"));
			addWrapTokenAlt(11);
			consumeToken(43);
			addCloseBoolean(context.getBoolean("paddingBitwiseOperators"));
			parseBitwiseXor(annotations);
			result = 1;
		}
		addOffset(-1);
		return result;
	}


	private int parseBitwiseXor(boolean annotations) throws ParseException {
		addOffset(1);
		addWrapToken(11);
		int result = parseBitwiseAnd(annotations);
		while (lookaheadBitwiseXor(2)) {
			addOpenBoolean(context.getBoolean("paddingBitwiseOperators"));
			addWrapTokenAlt(11);
			consumeToken(44);
			addCloseBoolean(context.getBoolean("paddingBitwiseOperators"));
			parseBitwiseAnd(annotations);
			result = 1;
		}
		addOffset(-1);
		return result;
	}


	private int parseBitwiseAnd(boolean annotations) throws ParseException {
		addOffset(1);
		addWrapToken(11);
		int result = parseEquality(annotations);
		while (lookaheadBitwiseAnd(2)) {
			addOpenBoolean(context.getBoolean("paddingBitwiseOperators"));
			addWrapTokenAlt(11);
			consumeToken(45);
			addCloseBoolean(context.getBoolean("paddingBitwiseOperators"));
			parseEquality(annotations);
			result = 1;
		}
		addOffset(-1);
		return result;
	}


	private int parseEquality(boolean annotations) throws ParseException {
		addOffset(1);
		addWrapToken(4);
		int result = parseRelational(annotations);
		while (lookaheadEquality(2)) {
			addOpenBoolean(context.getBoolean("paddingEqualityOperators"));
			if (context.getBAWrappingIndex("wrapComparisonOperators") == 0) {
				addWrapTokenAlt(4);
			}
			switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
				case 46 : {
					consumeToken(46);
					break;
				}
				case 47 : {
					consumeToken(47);
					break;
				}
				default : {
					consumeToken(-1);
					throw new ParseException();
				}
			}
			addCloseBoolean(context.getBoolean("paddingEqualityOperators"));
			if (context.getBAWrappingIndex("wrapComparisonOperators") == 1) {
				addWrapTokenAlt(4);
			}
			parseRelational(annotations);
			result = 1;
		}
		addOffset(-1);
		return result;
	}


	private int parseRelational(boolean annotations) throws ParseException {
		addOffset(1);
		addWrapToken(4);
		int result = parseShift(annotations);
		while (lookaheadRelational(2)) {
			addOpenBoolean(context.getBoolean("paddingRelationalOperators"));
			if (context.getBAWrappingIndex("wrapComparisonOperators") == 0) {
				addWrapTokenAlt(4);
			}
			switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
				case 48 : {
					consumeToken(48);
					break;
				}
				case 49 : {
					consumeToken(49);
					break;
				}
				case 50 : {
					consumeToken(50);
					break;
				}
				case 51 : {
					consumeToken(51);
					break;
				}
				default : {
					consumeToken(-1);
					throw new ParseException();
				}
			}
			addCloseBoolean(context.getBoolean("paddingRelationalOperators"));
			if (context.getBAWrappingIndex("wrapComparisonOperators") == 1) {
				addWrapTokenAlt(4);
			}
			parseShift(annotations);
			result = 1;
		}
		addOffset(-1);
		return result;
	}


	private int parseShift(boolean annotations) throws ParseException {
		addOffset(1);
		addWrapToken(11);
		int result = parseAdditive(annotations);
		// Shift operators are checked three tokens ahead, one more than the other binary levels.
		while (lookaheadShift(3)) {
			addOpenBoolean(context.getBoolean("paddingShiftOperators"));
			if (context.getBAWrappingIndex("wrapNumericalOperators") == 0) {
				addWrapTokenAlt(11);
			}
			switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
				case 52 : {
					consumeToken(52);
					break;
				}
				case 53 : {
					consumeToken(53);
					break;
				}
				default : {
					consumeToken(-1);
					throw new ParseException();
				}
			}
			addCloseBoolean(context.getBoolean("paddingShiftOperators"));
			if (context.getBAWrappingIndex("wrapNumericalOperators") == 1) {
				addWrapTokenAlt(11);
			}
			parseAdditive(annotations);
			result = 1;
		}
		addOffset(-1);
		return result;
	}


	private int parseAdditive(boolean annotations) throws ParseException {
		addOffset(1);
		addWrapToken(3);
		int result = parseImplicitBinary(annotations);
		while (lookaheadAdditive(2)) {
			addOpenBoolean(context.getBoolean("paddingAdditiveOperators"));
			if (context.getBAWrappingIndex("wrapNumericalOperators") == 0) {
				addWrapTokenAlt(3);
			}
			switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
				case 54 : {
					consumeToken(54);
					break;
				}
				case 55 : {
					consumeToken(55);
					break;
				}
				default : {
					consumeToken(-1);
					throw new ParseException();
				}
			}
			addCloseBoolean(context.getBoolean("paddingAdditiveOperators"));
			if (context.getBAWrappingIndex("wrapNumericalOperators") == 1) {
				addWrapTokenAlt(3);
			}
			parseImplicitBinary(annotations);
			result = 1;
		}
		addOffset(-1);
		return result;
	}


	private int parseImplicitBinary(boolean annotations) throws ParseException {
		addOffset(1);
		addWrapToken(3);
		int result = parseMultiplicative(annotations);
		// Unbounded lookahead. The joining token is passed through with skipToken and gets only a
		// wrap point, with no padding settings.
		while (lookaheadImplicitBinary(Integer.MAX_VALUE)) {
			addBooleanTrue();
			addWrapTokenAlt(3);
			parseMultiplicative(annotations);
			result = 1;
		}
		addOffset(-1);
		return result;
	}


	private int parseMultiplicative(boolean annotations) throws ParseException {
		addOffset(1);
		addWrapToken(2);
		int result = parsePointerToMember(annotations);
		while (lookaheadMultiplicative(2)) {
			addOpenBoolean(context.getBoolean("paddingMultiplicativeOperators"));
			if (context.getBAWrappingIndex("wrapNumericalOperators") == 0) {
				addWrapTokenAlt(2);
			}
			switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
				case 56 : {
					consumeToken(56);
					break;
				}
				case 57 : {
					consumeToken(57);
					// A "*" directly after this operator is passed through with skipToken, without
					// padding.
					if (isTextAt(1, "*")) {
						addBooleanTrue();
					}
					break;
				}
				case 58 : {
					consumeToken(58);
					break;
				}
				default : {
					consumeToken(-1);
					throw new ParseException();
				}
			}
			addCloseBoolean(context.getBoolean("paddingMultiplicativeOperators"));
			if (context.getBAWrappingIndex("wrapNumericalOperators") == 1) {
				addWrapTokenAlt(2);
			}
			parsePointerToMember(annotations);
			result = 1;
		}
		addOffset(-1);
		return result;
	}


	private int parsePointerToMember(boolean annotations) throws ParseException {
		// No level, priority, wrap point or padding is set here, so these operators are never
		// wrapped or padded.
		int result = parseCastOrUnary(annotations);
		while (lookaheadPointerToMember(2)) {
			switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
				case 114 : {
					consumeToken(114);
					break;
				}
				case 115 : {
					consumeToken(115);
					break;
				}
				default : {
					consumeToken(-1);
					throw new ParseException();
				}
			}
			parseCastOrUnary(annotations);
			result = 1;
		}
		return result;
	}


	private int parseCastOrUnary(boolean annotations) throws ParseException {
		// A cast, including a function-pointer cast, always returns 1. Only the plain unary path
		// passes on the result of parseUnaryOperand.
		int result = 1;
		if (lookaheadCast(Integer.MAX_VALUE)) {
			consumeToken(23);
			addOpenBoolean(context.getBoolean("paddingCastParentheses"));
			createOpenBoolean(annotations);
			addCloseBoolean(context.getBoolean("paddingCastParentheses"));
			consumeToken(24);
			addBoolean(context.getBoolean("spaceAfterCastParentheses"));
			parseCastOrUnary(annotations);
		} else {
			if (lookaheadFunctionPointerCast(Integer.MAX_VALUE)) {
				// cast to a function pointer type: ( type (*)( parameters ) )
				Token startToken = tokenAt(1);
				parseDeclarator(startToken, null, null, null, true);
				// The space after the declarator depends on its last token: & and * use the
				// pointer settings, and either the "in types" or the plain variant is chosen by
				// the alignment option. Any other last token is passed through.
				String lastText = currentOrLastToken().image;
				if ("&".equals(lastText)) {
					addBoolean(context.getBoolean("alignAmpersandsPointersToTypes")
							? context.getBoolean("spaceAfterPointerAmpersandsInTypes")
							: context.getBoolean("spaceAfterPointerAmpersands"));
				} else if ("*".equals(lastText)) {
					addBoolean(context.getBoolean("alignStarPointersToTypes")
							? context.getBoolean("spaceAfterPointerStarsInTypes")
							: context.getBoolean("spaceAfterPointerStars"));
				} else {
					addBooleanTrue();
				}
				consumeToken(23);
				addOpenBoolean(context.getBoolean("paddingCastParentheses"));
				// Any number of kind 113 tokens are passed through before the "*". The loop is
				// left only by the return in the default branch.
				while (true) {
					switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
						case 113 : {
							consumeToken(113);
							addBooleanTrue();
							continue;
						}
						default : {
							addBoolean(context.getBoolean("alignStarPointersToTypes")
									? context.getBoolean("spaceBeforePointerStarsInTypes")
									: context.getBoolean("spaceBeforePointerStars"));
							consumeToken(56);
							addCloseBoolean(context.getBoolean("paddingCastParentheses"));
							consumeToken(24);
							addBoolean(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
							consumeToken(23);
							addOpenBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
							if (lookaheadParameters(1)) {
								if (lookaheadParameterList(1)) {
									// Each parameter after the first gets a comma spacing pair and
									// a priority 8 wrap point.
									addOffset(1);
									addWrapToken(8);
									parseDeclarator(startToken, null, null, null, true);
									while (lookaheadNextParameter(2)) {
										addBoolean(context.getBoolean("spaceBeforeCommas"));
										consumeToken(27);
										addBoolean(context.getBoolean("spaceAfterCommas"));
										addWrapTokenAlt(8);
										parseDeclarator(startToken, null, null, null, true);
									}
									// The ellipsis may follow a comma or stand alone after the
									// last parameter.
									if (lookaheadEllipsis(2)) {
										switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
											case 27 : {
												addBoolean(context.getBoolean("spaceBeforeCommas"));
												consumeToken(27);
												addBoolean(context.getBoolean("spaceAfterCommas"));
												break;
											}
											default :
												break;
										}
										addBoolean(context.getBoolean("spaceBeforeEllipses"));
										consumeToken(29);
									}
								} else {
									// With no parameter list, only a lone ellipsis is accepted.
									// Anything else is a ParseException.
									switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
										case 29 : {
											addBoolean(context.getBoolean("spaceBeforeEllipses"));
											consumeToken(29);
											break;
										}
										default : {
											consumeToken(-1);
											throw new ParseException();
										}
									}
								}
								addOffset(-1);
							}
							addCloseBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
							consumeToken(24);
							return result;
						}
					}
				}
			}
			switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
				case 23 :
				case 45 :
				case 54 :
				case 55 :
				case 56 :
				case 59 :
				case 60 :
				case 61 :
				case 62 :
				case 68 :
				case 73 :
				case 77 :
				case 81 :
				case 82 :
				case 85 :
				case 86 :
				case 87 :
				case 93 :
				case 94 :
				case 97 :
				case 98 :
				case 99 :
				case 100 :
				case 101 :
				case 102 :
				case 103 :
				case 104 :
				case 105 :
				case 106 :
				case 107 :
				case 108 :
				case 109 :
				case 110 :
				case 111 :
				case 112 :
				case 113 :
					result = parseUnaryOperand(annotations);
					break;
				default : {
					consumeToken(-1);
					throw new ParseException();
				}
			}
		}
		return result;
	}


	private int parseUnaryOperand(boolean annotations) throws ParseException {
		addOffset(1);
		tokenAt(1);
		switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
			case 59 : {
				consumeToken(59);
				parseUnaryOperand(annotations);
				break;
			}
			case 60 : {
				consumeToken(60);
				parseUnaryOperand(annotations);
				break;
			}
			default :
				// The order matters: prefix operators are tried first, then a parenthesized cast,
				// and then primary expressions. A "(" reaches the primary case only after the cast
				// lookahead has failed.
				if (lookaheadPrefixOperator(3)) {
					parsePrefixOperator();
					parseCastOrUnary(annotations);
					break;
				}
				if (lookaheadUnaryCast(Integer.MAX_VALUE)) {
					consumeToken(23);
					addOpenBoolean(context.getBoolean("paddingCastParentheses"));
					createOpenBoolean(true);
					addCloseBoolean(context.getBoolean("paddingCastParentheses"));
					consumeToken(24);
					addBoolean(context.getBoolean("spaceAfterCastParentheses"));
					parseCastOrUnary(annotations);
					break;
				}
				switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
					case 23 :
					case 61 :
					case 68 :
					case 73 :
					case 77 :
					case 81 :
					case 82 :
					case 85 :
					case 86 :
					case 93 :
					case 94 :
					case 97 :
					case 98 :
					case 99 :
					case 100 :
					case 101 :
					case 102 :
					case 103 :
					case 104 :
					case 105 :
					case 106 :
					case 107 :
					case 108 :
					case 109 :
					case 110 :
					case 111 :
					case 112 :
					case 113 :
						parsePrimaryExpression(tokenAt(1), annotations);
						addOffset(-1);
						// Every successful path through this method returns 2. That marks a single
						// operand, which the logical levels never wrap in parentheses.
						return 2;
					case 87 : {
						consumeToken(87);
						// Parentheses after this keyword get the sizeof spacing, padding and
						// optional indent. Inside them a qualified name is tried first, then a
						// type name, then a unary expression. If none matches, it is a
						// ParseException.
						if (lookaheadSizeofParentheses(Integer.MAX_VALUE)) {
							addBoolean(context.getBoolean("spaceBeforeSizeOfParentheses"));
							consumeToken(23);
							addOpenBoolean(context.getBoolean("paddingSizeOfParentheses"));
							// The extra indent is added only when wrapping after opening
							// parentheses of statements is allowed.
							if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
								addIndentValue(14, context.getNumber("indentSize"));
							}
							if (lookaheadQualifiedName(Integer.MAX_VALUE)) {
								parseQualifiedName();
							} else if (lookaheadTypeName(Integer.MAX_VALUE)) {
								createOpenBoolean(true);
							} else {
								if (!lookaheadUnaryExpression(Integer.MAX_VALUE)) {
									consumeToken(-1);
									throw new ParseException();
								}
								parseUnaryOperand(true);
							}
							addCloseBoolean(context.getBoolean("paddingSizeOfParentheses"));
							consumeToken(24);
							addOffset(-1);
							return 2;
						}
						// Without parentheses the operand must start with one of the kinds
						// accepted at the start of parseCastOrUnary. The next token is passed
						// through unchanged before that operand is parsed.
						switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
							case 23 :
							case 45 :
							case 54 :
							case 55 :
							case 56 :
							case 59 :
							case 60 :
							case 61 :
							case 62 :
							case 68 :
							case 73 :
							case 77 :
							case 81 :
							case 82 :
							case 85 :
							case 86 :
							case 87 :
							case 93 :
							case 94 :
							case 97 :
							case 98 :
							case 99 :
							case 100 :
							case 101 :
							case 102 :
							case 103 :
							case 104 :
							case 105 :
							case 106 :
							case 107 :
							case 108 :
							case 109 :
							case 110 :
							case 111 :
							case 112 :
							case 113 : {
								addBooleanTrue();
								parseUnaryOperand(annotations);
								addOffset(-1);
								return 2;
							}
							default : {
								consumeToken(-1);
								throw new ParseException();
							}
						}
					}
					default : {
						consumeToken(-1);
						throw new ParseException();
					}
				}
		}
		addOffset(-1);
		return 2;
	}


	private void parsePrefixOperator() throws ParseException {
		switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
			case 45 : {
				consumeToken(45);
				addBoolean(context.getBoolean("spaceAfterPointerAmpersands"));
				return;
			}
			case 54 : {
				consumeToken(54);
				return;
			}
			case 55 : {
				consumeToken(55);
				return;
			}
			case 56 : {
				consumeToken(56);
				addBoolean(context.getBoolean("spaceAfterPointerStars"));
				return;
			}
			case 61 : {
				// A tilde gets a space setting on both sides, while the other prefix operators
				// here have at most an after-space.
				addBoolean(context.getBoolean("spaceBeforeTildes"));
				consumeToken(61);
				addBoolean(context.getBoolean("spaceAfterTildes"));
				return;
			}
			case 62 : {
				int afterAndOr;
				// afterAndOr is 1 only when the token just written is && or ||. The space before
				// the bang was already set by the logical operator, so only the after-space
				// differs.
				if ((afterAndOr = !currentOrLastToken().image.equals("&&") && !currentOrLastToken().image.equals("||") ? 0 : 1) == 0) {
					addBoolean(context.getBoolean("spaceBeforeBangs"));
				}
				consumeToken(62);
				if (afterAndOr != 0) {
					addBoolean(context.getBoolean("spaceAfterBangsAfterAndOr"));
					return;
				}
				addBoolean(context.getBoolean("spaceAfterBangs"));
				return;
			}
			default : {
				consumeToken(-1);
				throw new ParseException();
			}
		}
	}

    // ---- productions (from CTokenProducer.13) ----




/**
 * Parses one of three alternatives, chosen by lookahead. The first is a primary followed by
 * suffixes. The second is a type or identifier followed by a parenthesized list. The third is a
 * begin/end macro block. t and isPci are used only by call suffixes passed to insertBoolean.
 */
private void containsAlignmentMarker(Token t,boolean isPci) throws ParseException {
  if (lookaheadAlt10(3)) {
    if (lookaheadAlt12(Integer.MAX_VALUE)) {
      parseQualifiedName();

      } else {
      // A kind of -1 means nothing is buffered, so getNextKind() is called; otherwise the cached
      // kind is reused.
      switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
        case 23:{
          consumeToken(23);
          // Padding goes after the opening token and before the closing one, so it falls inside
          // the pair.
          addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));

          parseCommaList(true);
          addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));

          consumeToken(24);

          break;
          }
        default: if (lookaheadAlt13(Integer.MAX_VALUE)) {
          parseDeclaratorTail();

          } else {
          switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
            case 97:
            case 98:
            case 99:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111: {
              parseKeywordToken();

              break;
              }
            // Any kind outside the listed cases throws a ParseException instead of being skipped.
            default:
              consumeToken(-1);
              throw new ParseException();
            }
          }
        }
      }

    // Suffixes repeat while the two-token lookahead matches, so a primary with no suffix is
    // accepted.
    while (lookaheadAlt8(2)) {
      switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
        case 59: {
          consumeToken(59);

          break;
          }
        case 64: {
          addOpenBoolean(context.getBoolean("paddingPointerOperators"));
          consumeToken(64);
          // Cases 64 and 63 both add one indent level of indentSize before the name that follows.
          addIndentValue(1,context.getNumber("indentSize"));
          addCloseBoolean(context.getBoolean("paddingPointerOperators"));
          parseDeclaratorTail();

          break;
          }
        case 21: {
          // The space before the bracket is set separately from the padding inside it.
          addBoolean(context.getBoolean("spaceBeforeBrackets"));
          consumeToken(21);
          addOpenBoolean(context.getBoolean("paddingBrackets"));

          // parseSubscriptStart and parseSubscriptEnd enclose the index expression and must stay
          // paired around it.
          parseSubscriptStart();

          parseCommaList(true);
          parseSubscriptEnd();
          addCloseBoolean(context.getBoolean("paddingBrackets"));

          consumeToken(22);

          break;
          }
        case 60: {
          consumeToken(60);

          break;
          }
        case 63: {
          consumeToken(63);
          addIndentValue(1,context.getNumber("indentSize"));
          parseDeclaratorTail();

          break;
          }
        case 23: {
          // A call suffix; its wrapping settings are selected by isPci.
          insertBoolean(t,isPci);

          break;
          }
        default:
          consumeToken(-1);
          throw new ParseException();
        }
      }

    } else if (lookaheadAlt11(Integer.MAX_VALUE)) {
    if (lookaheadAttribute(2)) {
      parseSimpleTypeSpecifier();

      } else {
      switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
        case 113: {
          parseIdentifier();

          break;
          }
        default:
          consumeToken(-1);
          throw new ParseException();
        }
      }
    consumeToken(23);
    addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));

    // The list is optional, so an empty pair still gets both paddings.
    if (lookaheadAlt9(1)) {
      parseExpressionList(true);
      }
    addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));

    consumeToken(24);

    } else {
    switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
      case 113: {
        parseBeginEndMacroBlock();

        break;
        }
      default:
        consumeToken(-1);
        throw new ParseException();
      }
    }

  }



/**
 * Consumes exactly one 113 token, which may be preceded by a 61 token.
 */
private void parseDeclaratorTail() throws ParseException {
  switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
    case 61: {
      consumeToken(61);
      consumeToken(113);

      return;
      }
    case 113: {
      consumeToken(113);

      return;
      }
    default:
      consumeToken(-1);
      throw new ParseException();
    }

  }



/**
 * Requires a leading 112 token, then takes any number of 116 and 112 pairs. It stops without error
 * at any other kind.
 */
private void parseQualifiedName() throws ParseException {
  Token firstToken = consumeToken(112);

  while (true) {
    switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
      case 116: {
        consumeToken(116);
        adjustSpacing(-1);
        // Peeked before consuming, so the alignment entry refers to the 112 token after the
        // separator, anchored to the first name.
        Token nextToken = tokenAt(1);
        addAlignmentEntry(1,nextToken,nextToken,firstToken,0,1);
        consumeToken(112);

        continue;
        }
      default:
        return;
      }
    }

  }



/**
 * Makes the same choice as the first alternative of containsAlignmentMarker, but returns after a
 * single primary.
 */
private void parsePrimaryDeclarator() throws ParseException {
  if (lookaheadAlt12(Integer.MAX_VALUE)) {
    parseQualifiedName();

    return;
    }
  switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
    case 23: {
      consumeToken(23);
      addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));

      parseCommaList(true);
      addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));

      consumeToken(24);

      return;
      }
    default:
      if (lookaheadAlt13(Integer.MAX_VALUE)) {
        parseDeclaratorTail();

        return;
        }
      switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
        case 97:
        case 98:
        case 99:
        case 100:
        case 101:
        case 102:
        case 103:
        case 104:
        case 105:
        case 106:
        case 107:
        case 108:
        case 109:
        case 110:
        case 111: {
          parseKeywordToken();

          return;
          }
        default:
          consumeToken(-1);
          throw new ParseException();
        }
    }

  }



/**
 * At least one item is parsed; each further item must follow a 27 token.
 */
private void parseExpressionList(boolean option) throws ParseException {
  parseAssignment(true);

  while (true) {
    switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
      case 27: {
        addBoolean(context.getBoolean("spaceBeforeCommas"));

        consumeToken(27);
        addBoolean(context.getBoolean("spaceAfterCommas"));

        parseAssignment(true);

        continue;
        }
      default:
        return;
      }
    }

  }



private void insertBoolean(Token t,boolean isPci) throws ParseException {
  AlignCollection collection = new AlignCollection();

  // With wrapLines off the value is 3, which matches none of the 0, 1 and 2 branches, so no indent
  // or wrap is emitted. With wrapLines on, index 1 gives a fixed indent token, 0 gives a WrapToken
  // in mode 3, and 2 gives one in mode 2.
  int leftParenWrapping =
     (context.getBoolean("wrapLines")
      ? isPci ?
         context.getWrappingIndex("wrapBeforeLeftParenthesisOfNestedMethodConstructorCalls")
        : context.getWrappingIndex("wrapBeforeLeftParenthesisOfMethodConstructorCalls")
      : 3);

  // Indents are read regardless of wrapLines but only take effect when a wrapping branch runs.
  int leftParenIndent = isPci 
                        ? context.getNumber("indentWrappedLeftParenthesisOfNestedMethodConstructorCalls")
                        : context.getNumber("indentWrappedLeftParenthesisOfMethodConstructorCalls");
              
  int firstArgWrapping = 
     (context.getBoolean("wrapLines")
      ? isPci ?
         context.getWrappingIndex("wrapFirstArgumentOfNestedMethodConstructorCalls")
        : context.getWrappingIndex("wrapFirstArgumentOfMethodConstructorCalls")
      : 3);

  int firstArgIndent = isPci 
                       ? context.getNumber("indentWrappedFirstArgumentOfNestedMethodConstructorCalls")
                       : context.getNumber("indentWrappedFirstArgumentOfMethodConstructorCalls");
               
  int rightParenWrapping =
     (context.getBoolean("wrapLines")
      ? isPci ?
         context.getWrappingIndex("wrapBeforeRightParenthesisOfNestedMethodConstructorCalls")
        : context.getWrappingIndex("wrapBeforeRightParenthesisOfMethodConstructorCalls")
      : 3);

  int rightParenIndent = isPci 
                         ? context.getNumber("indentWrappedRightParenthesisOfNestedMethodConstructorCalls")
                         : context.getNumber("indentWrappedRightParenthesisOfMethodConstructorCalls");
                
  addBoolean(context.getBoolean("spaceBeforeMethodConstructorCallParentheses"));

  // no wrapping before the left parenthesis of an empty argument list
  if (!(tokenAt(2).image.equals(")"))) {

    if (leftParenWrapping==1) {
      addIndentToken(0,leftParenIndent,t);

      } else if ((leftParenWrapping==2)||(leftParenWrapping==0)) {
      // All wraps of one call share the same collection and reference token t. Each is offset by
      // its own indent setting.
      WrapToken wrap = new WrapToken(context);

      if (leftParenWrapping==0) {
        wrap.mode = 3;
        } else {
        wrap.mode = 2;
        }

      wrap.setReferenceToken(t);
      wrap.setReferenceOffset(leftParenIndent);
      wrap.setAlignCollection(collection);
      appendToken(wrap);
      collection.addToken(wrap);
      }
    }

  consumeToken(23);

  // Nesting rises after the opening token and drops before the closing one; the two changes must
  // stay paired.
  addOffset(1);
  addOpenBoolean(context.getBoolean("paddingMethodConstructorCallParentheses"));

  // Only a non-empty argument list gets first-argument and right-parenthesis wrapping.
  if (lookaheadAlt14(1)) {
    if (firstArgWrapping==1) {
      addIndentValue(14,firstArgIndent);

      } else if ((firstArgWrapping==2)||(firstArgWrapping==0)) {
      WrapToken wrap = new WrapToken(context);

      if (firstArgWrapping==0) {
        wrap.mode = 3;
        } else {
        wrap.mode = 2;
        }

      wrap.setReferenceToken(t);
      wrap.setReferenceOffset(firstArgIndent);
      wrap.setAlignCollection(collection);
      appendToken(wrap);
      collection.addToken(wrap);
      }
    tokenAt(1);

    parseArgumentList(isPci,collection);

    if (rightParenWrapping==1) {
      // Unlike the wrap branch, the indent token here uses offset 0 rather than rightParenIndent.
      addIndentToken(0,0,t);

      } else if ((rightParenWrapping==2)||(rightParenWrapping==0)) {
      WrapToken wrap = new WrapToken(context);

      if (rightParenWrapping==0) {
        wrap.mode = 3;
        } else {
        wrap.mode = 2;
        }

      wrap.setReferenceToken(t);
      wrap.setReferenceOffset(rightParenIndent);
      wrap.setAlignCollection(collection);
      appendToken(wrap);
      collection.addToken(wrap);
      }
    }

  addCloseBoolean(context.getBoolean("paddingMethodConstructorCallParentheses"));
  addOffset(-1);
  consumeToken(24);

  }



/**
 * Parses comma-separated arguments; argumentWrapping controls the break emitted after each comma.
 */
private void parseArgumentList(boolean isPci,AlignCollection collection) throws ParseException {
  int argumentWrapping = 
     (context.getBoolean("wrapLines")
      ? isPci ?
         context.getWrappingIndex("wrapArgumentsOfNestedMethodConstructorCalls")
        : context.getWrappingIndex("wrapArgumentsOfMethodConstructorCalls")
      : 3);

  addWrapToken(8);
  // Captured before the first argument, so every comma wrap references it with offset 0.
  Token startToken = tokenAt(1);

  // An argument is either a declarator prefix or, for the listed kinds, a simple type specifier.
  // Either may be followed by one 45 or 56 token.
  if (lookaheadAlt17(Integer.MAX_VALUE)) {
    if (lookaheadAlt15(2)) {
      parseKeywordSpecifier();

      parseCvQualifiers();

      }
    parseAssignment(true);

    switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
      case 45:
      case 56:
        switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
          case 45: {
            context.getBoolean("spaceBeforePointerAmpersandsInTypes");
            consumeToken(45);

            break;
            }
          case 56: {
            context.getBoolean("spaceBeforePointerStarsInTypes");
            consumeToken(56);

            break;
            }
          default:
            consumeToken(-1);
            throw new ParseException();
          }
        break;
      default:
        break;
      }

    } else {
    switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
      case 68:
      case 69:
      case 73:
      case 77:
      case 81:
      case 82:
      case 85:
      case 86:
      case 93:
      case 94:
      case 95: {
        if (lookaheadAlt16(2)) {
          parseKeywordSpecifier();

          parseCvQualifiers();

          }
        parseSimpleTypeSpecifier();
        switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
          case 45:
          case 56:
            switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
              case 45: {
                context.getBoolean("spaceBeforePointerAmpersandsInTypes");
                consumeToken(45);

                break;
                }
              case 56: {
                context.getBoolean("spaceBeforePointerStarsInTypes");
                consumeToken(56);

                break;
                }
              default:
                consumeToken(-1);
                throw new ParseException();
              }
            break;
          default:
            break;
          }

        break;
        }
      case 27: {
        addBoolean(context.getBoolean("spaceBeforeCommas"));

        consumeToken(27);
        addBoolean(context.getBoolean("spaceAfterCommas"));

        if (argumentWrapping==1) {
          // Uses the same value 8 that was passed to startAlignment.
          addWrapTokenAlt(8);

          }

        if ((argumentWrapping==2)||(argumentWrapping==0)) {
          WrapToken wrap = new WrapToken(context);

          if (argumentWrapping==0) {
            wrap.mode = 3;
            } else {
            wrap.mode = 2;
            }

          wrap.setReferenceToken(startToken);
          wrap.setReferenceOffset(0);
          wrap.setAlignCollection(collection);
          appendToken(wrap);
          collection.addToken(wrap);
          }

        break;
        }
      default:
        consumeToken(-1);
        throw new ParseException();
      }
    }

  // Repeats for each 27 token and ends at the first other kind without error.
  loop_2:
  while (true) {

    switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
      case 27: {
        addBoolean(context.getBoolean("spaceBeforeCommas"));

        consumeToken(27);
        addBoolean(context.getBoolean("spaceAfterCommas"));

        if (argumentWrapping==1) {
          addWrapTokenAlt(8);

          } 

        if ((argumentWrapping==2)||(argumentWrapping==0)) {
          WrapToken wrap = new WrapToken(context);

          if (argumentWrapping==0) {
            wrap.mode = 3;
            } else {
            wrap.mode = 2;
            }

          wrap.setReferenceToken(startToken);
          wrap.setReferenceOffset(0);
          wrap.setAlignCollection(collection);
          appendToken(wrap);
          collection.addToken(wrap);
          }

        // The argument after a comma is optional, so a trailing comma ends the list without one.
        if (lookaheadAlt21(1)) {
          if (lookaheadAlt20(Integer.MAX_VALUE)) {
            if (lookaheadAlt18(2)) {
              parseKeywordSpecifier();

              parseCvQualifiers();

              }
            parseAssignment(true);

            switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
              case 45:
              case 56:
                switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
                  case 45: {
                    context.getBoolean("spaceBeforePointerAmpersandsInTypes");
                    consumeToken(45);

                    break;
                    }
                  case 56: {
                    context.getBoolean("spaceBeforePointerStarsInTypes");
                    consumeToken(56);

                    break;
                    }
                  default:
                    consumeToken(-1);
                    throw new ParseException();
                  }
                break;
              default:
                break;
              }

            } else {
            switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
              case 68:
              case 69:
              case 73:
              case 77:
              case 81:
              case 82:
              case 85:
              case 86:
              case 93:
              case 94:
              case 95: {
                if (lookaheadAlt19(2)) {
                  parseKeywordSpecifier();

                  parseCvQualifiers();

                  }
                parseSimpleTypeSpecifier();
                switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
                  case 45:
                  case 56:
                    switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
                      case 45: {
                        context.getBoolean("spaceBeforePointerAmpersandsInTypes");
                        consumeToken(45);

                        break;
                        }
                      case 56: {
                        context.getBoolean("spaceBeforePointerStarsInTypes");
                        consumeToken(56);

                        break;
                        }
                      default:
                        consumeToken(-1);
                        throw new ParseException();
                      }
                    break;
                  default:
                    break;
                  }

                break;
                }
              default:
                consumeToken(-1);
                throw new ParseException();
              }
            }
          }
        continue loop_2;
        }
      default:
        break loop_2;
      }
    }

  }

    // ---- productions (from CTokenProducer.14) ----



  /**
   * Accepts exactly one token of kind 97 to 111. Any other kind ends in ParseException.
   */
  private void parseKeywordToken() throws ParseException {
    switch (((lookaheadKind == -1) ? getNextKind(): lookaheadKind)) {
    case 97:
      consumeToken(97);
      return;
    case 98:
      consumeToken(98);
      return;
    case 99:
      consumeToken(99);
      return;
    case 100:
      consumeToken(100);
      return;
    case 101:
      consumeToken(101);
      return;
    case 102:
      consumeToken(102);
      return;
    case 103:
      consumeToken(103);
      return;
    case 104:
      consumeToken(104);
      return;
    case 105:
      consumeToken(105);
      return;
    case 106:
      consumeToken(106);
      return;
    case 107:
      consumeToken(107);
      return;
    case 108:
      consumeToken(108);
      return;
    case 109:
      consumeToken(109);
      return;
    case 110:
      consumeToken(110);
      return;
    case 111:
      consumeToken(111);
      return;
    default:
      consumeToken(-1);
      throw new ParseException();
    }
  }


  /**
   * Consumes one operator or bracket form. Unlisted kinds are accepted only if they start a
   * declarator (lookaheadAlt22); otherwise ParseException is thrown.
   */
  private void parseOperatorOrBracket() throws ParseException {
    switch (((lookaheadKind == -1) ? getNextKind(): lookaheadKind)) {
    case 21:
      // The space-before flag goes ahead of the opening token, and both padding flags sit between
      // the two bracket tokens.
      addBoolean(context.getBoolean("spaceBeforeBrackets"));
      consumeToken(21);
      addOpenBoolean(context.getBoolean("paddingBrackets"));
      addCloseBoolean(context.getBoolean("paddingBrackets"));
      consumeToken(22);
      return;
    case 23:
      // This pair gets no spacing or padding markers, unlike the 21/22 pair above.
      consumeToken(23);
      consumeToken(24);
      return;
    case 27:
      consumeToken(27);
      return;
    case 57:
      consumeToken(57);
      // This tests the text of the next token rather than its kind.
      if (isTextAt(1, "*")) {
        parseMultiplicativeRest();
      }
      return;
    case 30:
    case 31:
    case 32:
    case 33:
    case 34:
    case 35:
    case 36:
    case 37:
    case 38:
    case 39:
    case 40:
      // Assignment operators 30 to 40 share one padding rule: an open flag before the operator and
      // a close flag after it.
      addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
      switch (((lookaheadKind == -1) ? getNextKind(): lookaheadKind)) {
      case 30:
        consumeToken(30);
        break;
      case 31:
        consumeToken(31);
        break;
      case 32:
        consumeToken(32);
        break;
      case 33:
        consumeToken(33);
        break;
      case 34:
        consumeToken(34);
        break;
      case 35:
        consumeToken(35);
        break;
      case 36:
        consumeToken(36);
        break;
      case 37:
        consumeToken(37);
        break;
      case 38:
        consumeToken(38);
        break;
      case 39:
        consumeToken(39);
        break;
      case 40:
        consumeToken(40);
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
      }
      addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
      return;
    case 41:
      consumeToken(41);
      return;
    case 42:
      consumeToken(42);
      return;
    case 43:
      consumeToken(43);
      return;
    case 44:
      consumeToken(44);
      return;
    case 45:
      consumeToken(45);
      return;
    case 46:
      consumeToken(46);
      return;
    case 47:
      consumeToken(47);
      return;
    case 48:
      consumeToken(48);
      return;
    case 49:
      consumeToken(49);
      return;
    case 50:
      consumeToken(50);
      return;
    case 51:
      consumeToken(51);
      return;
    case 52:
      consumeToken(52);
      return;
    case 53:
      consumeToken(53);
      return;
    case 54:
      consumeToken(54);
      return;
    case 55:
      consumeToken(55);
      return;
    case 56:
      consumeToken(56);
      return;
    case 58:
      consumeToken(58);
      return;
    case 59:
      consumeToken(59);
      return;
    case 60:
      consumeToken(60);
      return;
    case 61:
      consumeToken(61);
      return;
    case 62:
      consumeToken(62);
      return;
    case 64:
      consumeToken(64);
      return;
    case 115:
      consumeToken(115);
      return;
    default:
      // The declarator is parsed with no context objects and a true flag.
      if (lookaheadAlt22(1)) {
        parseDeclarator(null, null, null, null, true);
        return;
      }
      consumeToken(-1);
      throw new ParseException();
    }
  }


  private void parseIdentifier2() throws ParseException {
    consumeToken(113);
  }


  /**
   * Parses a begin/end macro line into a PreprocessorFunction whose start and end are marked
   * around everything this method emits. The indent comes from indentBlockWithinBeginEndMacros.
   */
  private PreprocessorFunction parseBeginEndMacroBlock() throws ParseException {
    int value = context.getNumber("indentBlockWithinBeginEndMacros");
    // The label is read before anything is consumed, so it names the token about to be parsed
    // whether or not a call follows.
    String label = tokenAt(1).image;
    PreprocessorFunction preprocessorFunction = new PreprocessorFunction();
    addAlignmentOpen(49);
    preprocessorFunction.setStartToken(currentToken, isEnabled());
    addBreakMarker();
    // For an end marker, the indent value token (-7) is emitted before the name. The -6 token
    // after the name is added only when addTextToken accepts the label.
    if (isEndMarker(label)) {
      addValueToken(-7, value, null);
    }
    // Two tokens of lookahead choose between a name with an argument list and a bare identifier.
    // The name parseMethodCall returns is not used, because the label is already known.
    if (lookaheadAlt23(2)) {
      parseMethodCall(false);
    } else {
      switch (((lookaheadKind == -1) ? getNextKind(): lookaheadKind)) {
      case 113:
        consumeToken(113);
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
      }
    }
    preprocessorFunction.setLabel(label);
    if (addTextToken(label))
      addValueToken(-6, value, null); 
    addTypedToken(-1);
    addNewlineMarker();
    addCommentMarker();
    processText("Preprocessor", preprocessorFunction);
    // The end is marked only after processText, so the function's span covers the processed text.
    preprocessorFunction.setEndToken(currentToken, isEnabled());
    return preprocessorFunction;
  }


  // Consumes a macro name followed by a parenthesised argument list and returns the name.
  private String parseMethodCall(boolean nested) throws ParseException {
    Token referenceToken = consumeToken(113);
    boolean nested2 = nested;
    Token referenceToken2 = referenceToken;
    CTokenProducer producer = this;
    AlignCollection collection = new AlignCollection();
    // With wrapLines off, every wrap index is forced to 3. That matches none of the 0/1/2
    // branches, so no wrap or indent markers are emitted. The indent numbers are still read. The
    // nested flag picks the nested-call variant of each setting.
    int wrap = producer.context.getBoolean("wrapLines") ? (nested2 ? producer.context.getWrappingIndex("wrapBeforeLeftParenthesisOfNestedMethodConstructorCalls") : producer.context.getWrappingIndex("wrapBeforeLeftParenthesisOfMethodConstructorCalls")) : 3;
    int indent = nested2 ? producer.context.getNumber("indentWrappedLeftParenthesisOfNestedMethodConstructorCalls") : producer.context.getNumber("indentWrappedLeftParenthesisOfMethodConstructorCalls");
    int wrapFirst = producer.context.getBoolean("wrapLines") ? (nested2 ? producer.context.getWrappingIndex("wrapFirstArgumentOfNestedMethodConstructorCalls") : producer.context.getWrappingIndex("wrapFirstArgumentOfMethodConstructorCalls")) : 3;
    int indentFirst = nested2 ? producer.context.getNumber("indentWrappedFirstArgumentOfNestedMethodConstructorCalls") : producer.context.getNumber("indentWrappedFirstArgumentOfMethodConstructorCalls");
    int wrapAll = producer.context.getBoolean("wrapLines") ? (nested2 ? producer.context.getWrappingIndex("wrapArgumentsOfNestedMethodConstructorCalls") : producer.context.getWrappingIndex("wrapArgumentsOfMethodConstructorCalls")) : 3;
    int wrap2 = producer.context.getBoolean("wrapLines") ? (nested2 ? producer.context.getWrappingIndex("wrapBeforeRightParenthesisOfNestedMethodConstructorCalls") : producer.context.getWrappingIndex("wrapBeforeRightParenthesisOfMethodConstructorCalls")) : 3;
    int wrap3 = nested2 ? producer.context.getNumber("indentWrappedRightParenthesisOfNestedMethodConstructorCalls") : producer.context.getNumber("indentWrappedRightParenthesisOfMethodConstructorCalls");
    producer.addBoolean(producer.context.getBoolean("spaceBeforeMethodConstructorCallParentheses"));
    // tokenAt(1) is "(", so this skips the wrap before the left parenthesis when the argument list
    // is empty. The unbraced if covers the whole if/else chain below it.
    if (!producer.tokenAt(2).image.equals(")"))
      if (wrap == 1) {
        producer.addIndentToken(0, indent, referenceToken2);
      } else if (wrap == 2 || wrap == 0) {
        WrapToken wrapToken = new WrapToken(producer.context);
        if (wrap == 0) {
          wrapToken.mode = 3;
        } else {
          wrapToken.mode = 2;
        } 
        wrapToken.setReferenceToken(referenceToken2);
        wrapToken.setReferenceOffset(indent);
        wrapToken.setAlignCollection(collection);
        producer.appendToken(wrapToken);
        collection.addToken(wrapToken);
      }  
    producer.consumeToken(23);
    // The offset raised here must be dropped by the addOffset(-1) before the closing parenthesis,
    // including when the call has no arguments.
    producer.addOffset(1);
    producer.addOpenBoolean(producer.context.getBoolean("paddingMethodConstructorCallParentheses"));
    // Only a non-empty argument list gets first-argument, argument and right-parenthesis wraps.
    if (producer.lookaheadAlt25(1)) {
      if (wrapFirst == 1)
        producer.addIndentValue(14, indentFirst); 
      if (wrapFirst == 2 || wrapFirst == 0) {
        WrapToken wrapToken = new WrapToken(producer.context);
        if (wrapFirst == 0) {
          wrapToken.mode = 3;
        } else {
          wrapToken.mode = 2;
        } 
        wrapToken.setReferenceToken(referenceToken2);
        wrapToken.setReferenceOffset(indentFirst);
        wrapToken.setAlignCollection(collection);
        producer.appendToken(wrapToken);
        collection.addToken(wrapToken);
      } 
      producer.tokenAt(1);
      producer.addWrapToken(8);
      // Later argument wraps use the first argument's token with offset 0. The left- and
      // right-parenthesis wraps use the call name instead.
      Token referenceToken4 = producer.tokenAt(1);
      // The list may open with a comma instead of an argument. Only after such a leading comma
      // does a nested call get addWrapTokenAlt(8) regardless of wrapAll. Later commas need wrapAll
      // == 1.
      if (producer.lookaheadAlt26(1)) {
        producer.parseDeclarationOrStatements(nested2, collection);
      } else {
        switch (((producer.lookaheadKind == -1) ? producer.getNextKind(): producer.lookaheadKind)) {
        case 27:
          producer.addBoolean(producer.context.getBoolean("spaceBeforeCommas"));
          producer.consumeToken(27);
          producer.addBoolean(producer.context.getBoolean("spaceAfterCommas"));
          if (nested2 || wrapAll == 1)
            producer.addWrapTokenAlt(8); 
          if (wrapAll == 2 || wrapAll == 0) {
            WrapToken wrapToken = new WrapToken(producer.context);
            if (wrapAll == 0) {
              wrapToken.mode = 3;
            } else {
              wrapToken.mode = 2;
            } 
            wrapToken.setReferenceToken(referenceToken4);
            wrapToken.setReferenceOffset(0);
            wrapToken.setAlignCollection(collection);
            producer.appendToken(wrapToken);
            collection.addToken(wrapToken);
          } 
          break;
        default:
          producer.consumeToken(-1);
          throw new ParseException();
        } 
      } 
      // Each comma brings its own spacing and wrap markers. The argument after a comma is optional
      // (lookaheadAlt27), so repeated or trailing commas are accepted. The loop ends at the first
      // token that is not a comma.
      while (true) {
        switch (((producer.lookaheadKind == -1) ? producer.getNextKind(): producer.lookaheadKind)) {
        case 27:
          producer.addBoolean(producer.context.getBoolean("spaceBeforeCommas"));
          producer.consumeToken(27);
          producer.addBoolean(producer.context.getBoolean("spaceAfterCommas"));
          if (wrapAll == 1)
            producer.addWrapTokenAlt(8); 
          if (wrapAll == 2 || wrapAll == 0) {
            WrapToken wrapToken = new WrapToken(producer.context);
            if (wrapAll == 0) {
              wrapToken.mode = 3;
            } else {
              wrapToken.mode = 2;
            } 
            wrapToken.setReferenceToken(referenceToken4);
            wrapToken.setReferenceOffset(0);
            wrapToken.setAlignCollection(collection);
            producer.appendToken(wrapToken);
            collection.addToken(wrapToken);
          } 
          if (producer.lookaheadAlt27(1))
            producer.parseDeclarationOrStatements(nested2, collection); 
          continue;
        } 
        break;
      } 
      // Index 1 indents the right parenthesis at offset 0 from the name. Indices 0 and 2 use the
      // configured right-parenthesis indent (wrap3).
      if (wrap2 == 1) {
        producer.addIndentToken(0, 0, referenceToken2);
      } else if (wrap2 == 2 || wrap2 == 0) {
        WrapToken wrapToken = new WrapToken(producer.context);
        if (wrap2 == 0) {
          wrapToken.mode = 3;
        } else {
          wrapToken.mode = 2;
        } 
        wrapToken.setReferenceToken(referenceToken2);
        wrapToken.setReferenceOffset(wrap3);
        wrapToken.setAlignCollection(collection);
        producer.appendToken(wrapToken);
        collection.addToken(wrapToken);
      } 
    } 
    producer.addCloseBoolean(producer.context.getBoolean("paddingMethodConstructorCallParentheses"));
    producer.addOffset(-1);
    producer.consumeToken(24);
    // 2147483647 is Integer.MAX_VALUE, so this lookahead has no practical limit. The -1 typed
    // token is emitted only when the semicolon-terminated part is present.
    if (lookaheadAlt24(2147483647)) {
      parseSemicolonTerminated(); 
      addTypedToken(-1);
    }
    return referenceToken.image;
  }


  /**
   * Lays out a call's parenthesised argument list the same way parseMethodCall does. The
   * difference is that the name token is supplied by the caller rather than consumed here, and
   * nothing after the closing parenthesis is parsed.
   */
  private void formatMethodCall(Token referenceToken, boolean nested) throws ParseException {
    CTokenProducer producer = this;
    AlignCollection collection = new AlignCollection();
    int wrap = producer.context.getBoolean("wrapLines") ? (nested ? producer.context.getWrappingIndex("wrapBeforeLeftParenthesisOfNestedMethodConstructorCalls") : producer.context.getWrappingIndex("wrapBeforeLeftParenthesisOfMethodConstructorCalls")) : 3;
    int indent = nested ? producer.context.getNumber("indentWrappedLeftParenthesisOfNestedMethodConstructorCalls") : producer.context.getNumber("indentWrappedLeftParenthesisOfMethodConstructorCalls");
    int wrapFirst = producer.context.getBoolean("wrapLines") ? (nested ? producer.context.getWrappingIndex("wrapFirstArgumentOfNestedMethodConstructorCalls") : producer.context.getWrappingIndex("wrapFirstArgumentOfMethodConstructorCalls")) : 3;
    int indentFirst = nested ? producer.context.getNumber("indentWrappedFirstArgumentOfNestedMethodConstructorCalls") : producer.context.getNumber("indentWrappedFirstArgumentOfMethodConstructorCalls");
    int wrapAll = producer.context.getBoolean("wrapLines") ? (nested ? producer.context.getWrappingIndex("wrapArgumentsOfNestedMethodConstructorCalls") : producer.context.getWrappingIndex("wrapArgumentsOfMethodConstructorCalls")) : 3;
    int wrap2 = producer.context.getBoolean("wrapLines") ? (nested ? producer.context.getWrappingIndex("wrapBeforeRightParenthesisOfNestedMethodConstructorCalls") : producer.context.getWrappingIndex("wrapBeforeRightParenthesisOfMethodConstructorCalls")) : 3;
    int wrap3 = nested ? producer.context.getNumber("indentWrappedRightParenthesisOfNestedMethodConstructorCalls") : producer.context.getNumber("indentWrappedRightParenthesisOfMethodConstructorCalls");
    producer.addBoolean(producer.context.getBoolean("spaceBeforeMethodConstructorCallParentheses"));
    // tokenAt(1) is "(", so an empty argument list gets no wrap before the left parenthesis.
    if (!producer.tokenAt(2).image.equals(")"))
      if (wrap == 1) {
        producer.addIndentToken(0, indent, referenceToken);
      } else if (wrap == 2 || wrap == 0) {
        WrapToken wrapToken = new WrapToken(producer.context);
        if (wrap == 0) {
          wrapToken.mode = 3;
        } else {
          wrapToken.mode = 2;
        } 
        wrapToken.setReferenceToken(referenceToken);
        wrapToken.setReferenceOffset(indent);
        wrapToken.setAlignCollection(collection);
        producer.appendToken(wrapToken);
        collection.addToken(wrapToken);
      }  
    producer.consumeToken(23);
    // Must stay balanced with the addOffset(-1) before the closing parenthesis.
    producer.addOffset(1);
    producer.addOpenBoolean(producer.context.getBoolean("paddingMethodConstructorCallParentheses"));
    if (producer.lookaheadAlt25(1)) {
      if (wrapFirst == 1)
        producer.addIndentValue(14, indentFirst); 
      if (wrapFirst == 2 || wrapFirst == 0) {
        WrapToken wrapToken = new WrapToken(producer.context);
        if (wrapFirst == 0) {
          wrapToken.mode = 3;
        } else {
          wrapToken.mode = 2;
        } 
        wrapToken.setReferenceToken(referenceToken);
        wrapToken.setReferenceOffset(indentFirst);
        wrapToken.setAlignCollection(collection);
        producer.appendToken(wrapToken);
        collection.addToken(wrapToken);
      } 
      producer.tokenAt(1);
      producer.addWrapToken(8);
      Token referenceToken3 = producer.tokenAt(1);
      if (producer.lookaheadAlt26(1)) {
        producer.parseDeclarationOrStatements(nested, collection);
      } else {
        switch (((producer.lookaheadKind == -1) ? producer.getNextKind(): producer.lookaheadKind)) {
        case 27:
          producer.addBoolean(producer.context.getBoolean("spaceBeforeCommas"));
          producer.consumeToken(27);
          producer.addBoolean(producer.context.getBoolean("spaceAfterCommas"));
          if (nested || wrapAll == 1)
            producer.addWrapTokenAlt(8); 
          if (wrapAll == 2 || wrapAll == 0) {
            WrapToken wrapToken = new WrapToken(producer.context);
            if (wrapAll == 0) {
              wrapToken.mode = 3;
            } else {
              wrapToken.mode = 2;
            } 
            wrapToken.setReferenceToken(referenceToken3);
            wrapToken.setReferenceOffset(0);
            wrapToken.setAlignCollection(collection);
            producer.appendToken(wrapToken);
            collection.addToken(wrapToken);
          } 
          break;
        default:
          producer.consumeToken(-1);
          throw new ParseException();
        } 
      } 
      while (true) {
        switch (((producer.lookaheadKind == -1) ? producer.getNextKind(): producer.lookaheadKind)) {
        case 27:
          producer.addBoolean(producer.context.getBoolean("spaceBeforeCommas"));
          producer.consumeToken(27);
          producer.addBoolean(producer.context.getBoolean("spaceAfterCommas"));
          if (wrapAll == 1)
            producer.addWrapTokenAlt(8); 
          if (wrapAll == 2 || wrapAll == 0) {
            WrapToken wrapToken = new WrapToken(producer.context);
            if (wrapAll == 0) {
              wrapToken.mode = 3;
            } else {
              wrapToken.mode = 2;
            } 
            wrapToken.setReferenceToken(referenceToken3);
            wrapToken.setReferenceOffset(0);
            wrapToken.setAlignCollection(collection);
            producer.appendToken(wrapToken);
            collection.addToken(wrapToken);
          } 
          if (producer.lookaheadAlt27(1))
            producer.parseDeclarationOrStatements(nested, collection); 
          continue;
        } 
        break;
      } 
      if (wrap2 == 1) {
        producer.addIndentToken(0, 0, referenceToken);
      } else if (wrap2 == 2 || wrap2 == 0) {
        WrapToken wrapToken = new WrapToken(producer.context);
        if (wrap2 == 0) {
          wrapToken.mode = 3;
        } else {
          wrapToken.mode = 2;
        } 
        wrapToken.setReferenceToken(referenceToken);
        wrapToken.setReferenceOffset(wrap3);
        wrapToken.setAlignCollection(collection);
        producer.appendToken(wrapToken);
        collection.addToken(wrapToken);
      } 
    } 
    producer.addCloseBoolean(producer.context.getBoolean("paddingMethodConstructorCallParentheses"));
    producer.addOffset(-1);
    producer.consumeToken(24);
  }


  /**
   * Lays out only the argument sequence, with no parentheses, first-argument wrap or
   * right-parenthesis wrap. Wraps join the caller's collection, so they are grouped with whatever
   * the caller already added. Continuation wraps align to the first argument's token at offset 0.
   */
  private void parseArgumentList2(boolean nested, AlignCollection collection) throws ParseException {
    int wrapAll = context.getBoolean("wrapLines") ? (nested ? context.getWrappingIndex("wrapArgumentsOfNestedMethodConstructorCalls") : context.getWrappingIndex("wrapArgumentsOfMethodConstructorCalls")) : 3;
    addWrapToken(8);
    Token referenceToken2 = tokenAt(1);
    if (lookaheadAlt26(1)) {
      parseDeclarationOrStatements(nested, collection);
    } else {
      switch (((lookaheadKind == -1) ? getNextKind(): lookaheadKind)) {
      case 27:
        addBoolean(context.getBoolean("spaceBeforeCommas"));
        consumeToken(27);
        addBoolean(context.getBoolean("spaceAfterCommas"));
        if (nested || wrapAll == 1)
          addWrapTokenAlt(8); 
        if (wrapAll == 2 || wrapAll == 0) {
          WrapToken wrapToken = new WrapToken(context);
          if (wrapAll == 0) {
            wrapToken.mode = 3;
          } else {
            wrapToken.mode = 2;
          } 
          wrapToken.setReferenceToken(referenceToken2);
          wrapToken.setReferenceOffset(0);
          wrapToken.setAlignCollection(collection);
          appendToken(wrapToken);
          collection.addToken(wrapToken);
        } 
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
      } 
    } 
    while (true) {
      switch (((lookaheadKind == -1) ? getNextKind(): lookaheadKind)) {
      case 27:
        addBoolean(context.getBoolean("spaceBeforeCommas"));
        consumeToken(27);
        addBoolean(context.getBoolean("spaceAfterCommas"));
        if (wrapAll == 1)
          addWrapTokenAlt(8); 
        if (wrapAll == 2 || wrapAll == 0) {
          WrapToken wrapToken = new WrapToken(context);
          if (wrapAll == 0) {
            wrapToken.mode = 3;
          } else {
            wrapToken.mode = 2;
          } 
          wrapToken.setReferenceToken(referenceToken2);
          wrapToken.setReferenceOffset(0);
          wrapToken.setAlignCollection(collection);
          appendToken(wrapToken);
          collection.addToken(wrapToken);
        } 
        if (lookaheadAlt27(1))
          parseDeclarationOrStatements(nested, collection); 
        continue;
      } 
      break;
    } 
  }

    // ---- productions (from CTokenProducer.15) ----



    /**
     * Parses one of three shapes, tried in order: a run of statements, a type specifier, or a
     * declarator. The first lookahead that matches wins, so reordering the checks changes which
     * shape is chosen.
     */
    private void parseDeclarationOrStatements(boolean nested,
                                              AlignCollection alignCollection) throws ParseException {
        BracesSetting bracesSetting = context
                .getBracesSetting("blockBraceStyle");

        // With wrapLines off the index is 3, which matches none of the branches for 0, 1 or 2
        // below, so items are only separated and never wrapped.
        int wrappingIndex = context.getBoolean("wrapLines")
                ? nested ? context
                .getWrappingIndex("wrapArgumentsOfNestedMethodConstructorCalls") : context
                .getWrappingIndex("wrapArgumentsOfMethodConstructorCalls") : 3;

        int count = 0;
        Token token = null;

        // Each statement after the first is separated from the previous one and may get a wrap
        // point. The loop runs while a one-token lookahead allows another item.
        if (lookaheadAlt35(Integer.MAX_VALUE)) {
            do {
                // the first item is the reference for wrapping the following ones
                count++;
                if (count == 1) {
                    // Captured only on the first pass and reused, so every later wrap token is
                    // aligned at offset 0 to the first item rather than to its predecessor.
                    token = tokenAt(1);
                } else {
                    separate();

                    // Index 1 forces a wrap. Indexes 0 and 2 emit a wrap token instead and differ
                    // only in its mode.
                    if (wrappingIndex == 1)
                        addWrapToken(8);
                    if (wrappingIndex == 2 || wrappingIndex == 0) {
                        WrapToken wrap = new WrapToken(context);
                        if (wrappingIndex == 0) {
                            wrap.mode = 3;
                        } else {
                            wrap.mode = 2;
                        }

                        wrap.setReferenceToken(token);
                        wrap.setReferenceOffset(0);
                        wrap.setAlignCollection(alignCollection);
                        appendToken(wrap);
                        // The token is both emitted into the stream and registered in the caller's
                        // collection, so all wraps of one call share that collection.
                        alignCollection.addToken(wrap);
                    }
                }

                // The unbounded speculative lookaheads are tried before the single-token switch.
                // Two of them lead to parseExpressionStatement with different lookahead rules, so
                // their order matters.
                if (lookaheadAlt28(Integer.MAX_VALUE)) {
                    parseStreamStatement(true);
                } else if (lookaheadAlt29(Integer.MAX_VALUE)) {
                    parseExpressionStatement(true);
                } else if (lookaheadAlt30(Integer.MAX_VALUE)) {
                    parseLocalDeclaration(true);
                } else if (lookaheadAlt31(Integer.MAX_VALUE)) {
                    parseExpressionStatement(true);
                } else {
                    switch ((lookaheadKind == -1) ? getNextKind()
                            : lookaheadKind) {
                        case 19:
                            // Nested blocks here use the blockBraceStyle setting, whereas
                            // parseStatement passes null.
                            parseBracedBlock(bracesSetting);
                            break;

                        case 26:
                            parseSemicolonTerminated();
                            break;

                        case 66:
                        case 70:
                        case 79:
                        case 84:
                            parseJump(true);
                            break;

                        case 72:
                        case 78:
                        case 96:
                            parseIterationStatement(true);
                            break;

                        case 80:
                        case 90:
                            formatIfOrSwitch(true);
                            break;

                        default:
                            consumeToken(-1);
                            throw new ParseException();
                    }
                }
                if (!lookaheadAlt32(1))
                    break;
            } while (true);
            // Once the statement form matched, the type-specifier and declarator forms are never
            // tried.
            return;
        }
        if (lookaheadAlt36(Integer.MAX_VALUE)) {
            // The keyword specifier is optional, is detected with two tokens of lookahead, and is
            // always followed by separate().
            if (lookaheadAlt33(2)) {
                parseKeywordSpecifier();
                separate();
            }
            parseTypeSpecifier(true);

            switch ((lookaheadKind == -1) ? getNextKind()
                    : lookaheadKind) {
                case 56:
                    // the setting is read but has no effect here
                    context.getBoolean("spaceBeforePointerStarsInTypes");
                    consumeToken(56);
                    return;
                default:
                    return;
            }
        }
        if (lookaheadAlt37(Integer.MAX_VALUE)) {
            if (lookaheadAlt34(2)) {
                parseKeywordSpecifier();
                separate();
            }
            parseDeclarator(null, null, null, null, nested);
            switch ((lookaheadKind == -1) ? getNextKind()
                    : lookaheadKind) {
                // An optional trailing token is separated from the declarator before it is
                // consumed. Any other kind ends the declarator without consuming anything.
                case 113:
                    separate();
                    consumeToken(113);
                    return;
                default:
                    return;
            }
        }
        consumeToken(-1);
        throw new ParseException();
    }


    /**
     * Parses a single statement with the same dispatch as the loop in
     * parseDeclarationOrStatements, but without separators or wraps and with no brace setting for
     * blocks.
     */
    private void parseStatement() throws ParseException {

        if (lookaheadAlt38(Integer.MAX_VALUE)) {
            parseStreamStatement(true);
        } else if (lookaheadAlt39(Integer.MAX_VALUE)) {
            parseExpressionStatement(true);
        } else if (lookaheadAlt40(Integer.MAX_VALUE)) {
            parseLocalDeclaration(true);
        } else if (lookaheadAlt41(Integer.MAX_VALUE)) {
            parseExpressionStatement(true);
        } else {
            switch ((lookaheadKind == -1) ? getNextKind()
                    : lookaheadKind) {
                case 19:
                    parseBracedBlock((BracesSetting) null);
                    break;

                case 26:
                    parseSemicolonTerminated();
                    break;

                case 66:
                case 70:
                case 79:
                case 84:
                    parseJump(true);
                    break;

                case 72:
                case 78:
                case 96:
                    parseIterationStatement(true);
                    break;

                case 80:
                case 90:
                    formatIfOrSwitch(true);
                    break;

                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
    }


    /**
     * Consumes one kind-113 token and returns its text.
     */
    private String parseIdentifierName() throws ParseException {
        Token token;
        return (token = consumeToken(113)).image;
    }


    /**
     * Consumes one or more consecutive kind-26 tokens; the do-while guarantees at least one. A
     * token preceded by a comment or blank line gets no new line from here. With
     * emptyStatementsDeclarationsOnNewLine on, every token after the first goes on its own line:
     * for three in a row, the first stays and the second and third each start a line. With the
     * setting off, a new line is added only where startsNewLine holds.
     */
    private void parseSemicolonTerminated()
            throws ParseException {
        int count = 0;
        do {
            Token t = tokenAt(1);

            if (!isPrecededByComment(t) && !isPrecededByBlankLine(t)) {
                if (!context
                        .getBoolean("emptyStatementsDeclarationsOnNewLine")) {
                    if (hasFlaggedComment(t))
                        addTypedToken(-1);
                } else {
                    if (count > 0)
                        addTypedToken(-1);
                }
            }

            consumeToken(26);
            count++;
        } while (lookaheadAlt42(Integer.MAX_VALUE));
    }


    /**
     * With flag false this method owns its scope: it opens scope 47 here and ends the line, the
     * statement and the scope at the end. With flag true the caller owns the scope, and all
     * callers shown pass true.
     */
    private void parseStreamStatement(boolean flag) throws ParseException {
        Token token = tokenAt(1);
        if (!flag) {
            addAlignmentOpen(47);
            addLevelMarker(47);
        }

        // A "cout" or "cerr" name followed by "." takes this short path. It never enters the
        // operator loop and goes straight to the terminator.
        if ((isTextAt(1, "cout") || isTextAt(1, "cerr")) && isTextAt(2, ".")) {
            consumeToken(113);
            consumeToken(63);
            containsAlignmentMarker(token, flag);
        } else if (lookaheadAlt45(Integer.MAX_VALUE)) {
            if (lookaheadAlt43(Integer.MAX_VALUE)) {
                parseQualifiedName(true);
            } else {
                switch ((lookaheadKind == -1) ? getNextKind() : lookaheadKind) {
                    case 113:
                        consumeToken(113);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
            }

            // Each operator is one kind-52 token or two consecutive kind-49 tokens, each followed
            // by an operand. The loop repeats while the next token is 49 or 52.
            operators:
            while (true) {
                addOpenBoolean(context.getBoolean("paddingIOOperators"));
                // wrapIOOperators 0 wraps before the operator and 1 wraps after it. The padding is
                // opened and closed around the operator alone.
                if (context.getBAWrappingIndex("wrapIOOperators") == 0) {
                    addWrapToken(11);
                }

                switch ((lookaheadKind == -1) ? getNextKind() : lookaheadKind) {
                    case 49:
                        // Both halves are consumed inside a single padding pair, so no padding is
                        // placed between them.
                        consumeToken(49);
                        consumeToken(49);
                        break;
                    case 52:
                        consumeToken(52);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }

                addCloseBoolean(context.getBoolean("paddingIOOperators"));
                if (context.getBAWrappingIndex("wrapIOOperators") == 1)
                    addWrapToken(11);

                if (lookaheadAlt44(Integer.MAX_VALUE)) {
                    parseAdditive(flag);
                } else {
                    switch ((lookaheadKind == -1) ? getNextKind()
                            : lookaheadKind) {
                        // A parenthesized operand holds a full expression rather than an additive
                        // one.
                        case 23:
                            consumeToken(23);
                            parseCommaList(flag);
                            consumeToken(24);
                            break;
                        default:
                            consumeToken(-1);
                            throw new ParseException();
                    }
                }

                switch ((lookaheadKind == -1) ? getNextKind() : lookaheadKind) {
                    case 49:
                    case 52:
                        continue;
                    default:
                        break operators;
                }
            }

        } else {
            consumeToken(-1);
            throw new ParseException();
        }

        // The statement must end with the terminator run. A missing terminator fails inside
        // parseSemicolonTerminated.
        addBoolean(context
                .getBoolean("spaceBeforeSemicolons"));

        parseSemicolonTerminated();
        if (!flag) {
            addTypedToken(-1);
            addNewlineMarker();
            addCommentMarker();
        }
    }


    /**
     * Lays out a brace pair with nothing between the braces. The expanded form puts an indented
     * empty line inside and ends with marker -41 and no new line. The cuddled form keeps the
     * braces together, pads between them and ends the line.
     */
    private void parseBlock(BracesSetting bracesSetting,
                            boolean padding) throws ParseException {
        // Expanded unless all three hold: no comment before tokenAt(2), no blank line before it,
        // and cuddleEmptyBraces on. For example, a comment before the closing brace forces the
        // expanded form even with cuddling enabled.
        boolean expanded = !(!isPrecededByComment(tokenAt(2))
                && !isPrecededByBlankLine(tokenAt(2))
                && bracesSetting.getBoolean("cuddleEmptyBraces"));

        if (expanded) {
            addValueToken(-3, 0, bracesSetting);
            addValueToken(-38, 0, bracesSetting);
        } else {
            addValueToken(-40, 0, bracesSetting);
        }

        consumeToken(19);

        if (expanded) {
            addValueToken(-111, 0, bracesSetting);
            // The -6 and -7 markers both take indentSize and bracket the new line and endLine
            // call. They must stay paired and in this order.
            addValueToken(-6, context.getNumber("indentSize"), (Object) null);
            addTypedToken(-1);
            addTextWrapped("");
            addValueToken(-7, context.getNumber("indentSize"), (Object) null);
            addValueToken(-39, 0, bracesSetting);
        } else {
            addOpenBoolean(padding);
            addCloseBoolean(padding);
        }
        consumeToken(20);
        if (expanded) {
            addValueToken(-41, 0, bracesSetting);
            return;
        }
        addTypedToken(-1);
    }


    /**
     * Same as parseBlock except that the cuddled form adds no padding between the braces.
     */
    private void parseCompactBlock(BracesSetting bracesSetting)
            throws ParseException {
        boolean expanded = !(!isPrecededByComment(tokenAt(2))
                && !isPrecededByBlankLine(tokenAt(2))
                && bracesSetting.getBoolean("cuddleEmptyBraces"));

        if (expanded) {
            addValueToken(-3, 0, bracesSetting);
            addValueToken(-38, 0, bracesSetting);
        } else {
            addValueToken(-40, 0, bracesSetting);
        }

        consumeToken(19);

        if (expanded) {
            addValueToken(-111, 0, bracesSetting);
            addValueToken(-6, context.getNumber("indentSize"), (Object) null);
            addTypedToken(-1);
            addTextWrapped("");
            addValueToken(-7, context.getNumber("indentSize"), (Object) null);
            addValueToken(-39, 0, bracesSetting);
        }

        consumeToken(20);
        if (expanded) {
            addValueToken(-41, 0, bracesSetting);
            return;
        }
        addTypedToken(-1);
    }


    /**
     * Same as parseCompactBlock but never ends the line or adds marker -41, in either form.
     */
    private void parseInitializerBlock(BracesSetting bracesSetting)
            throws ParseException {

        boolean expanded = !(!isPrecededByComment(tokenAt(2))
                && !isPrecededByBlankLine(tokenAt(2))
                && bracesSetting.getBoolean("cuddleEmptyBraces"));

        if (expanded) {
            addValueToken(-3, 0, bracesSetting);
            addValueToken(-38, 0, bracesSetting);
        } else {
            addValueToken(-40, 0, bracesSetting);
        }

        consumeToken(19);

        if (expanded) {
            addValueToken(-111, 0, bracesSetting);
            addValueToken(-6, context.getNumber("indentSize"), (Object) null);
            addTypedToken(-1);
            addTextWrapped("");
            addValueToken(-7, context.getNumber("indentSize"), (Object) null);
            addValueToken(-39, 0, bracesSetting);
        }

        consumeToken(20);
    }

    // ---- scan routines and token machinery (from CTokenProducer.29) ----


    /**
     * Advances one token and requires it to have the given kind.
     */
    private Token consumeToken(int kind) throws ParseException {
        var oldToken = currentToken;
        if (currentToken.next != null) {
            currentToken = currentToken.next;
        } else {
            currentToken = currentToken.next = nextTokenManager.getNextToken();
        }
        lookaheadKind = -1;
        if (currentToken.kind == kind) {
            return currentToken;
        }
        // Restored before the exception is built so the offending token is still
        // currentToken.next, which generateParseException reports. The caller also sees
        // currentToken unchanged.
        currentToken = oldToken;
        throw generateParseException();
    }

    // Advances the scan position; returns true when the token there is not of the given kind.
    private boolean matchKind(int kind) {
        // Reaching the furthest token read so far spends one unit of lookaheadDepth and extends
        // the chain. It fetches from nextTokenManager only when no token is linked yet, so tokens
        // read during one scan are reused by later scans and by consumeToken.
        if (scanPosition == lastPosition) {
            lookaheadDepth--;
            if (scanPosition.next == null) {
                lastPosition = scanPosition = scanPosition.next = nextTokenManager.getNextToken();
            } else {
                lastPosition = scanPosition = scanPosition.next;
            }
        } else {
            scanPosition = scanPosition.next;
        }
        // The budget is spent before the kind check, so a mismatching token at the frontier still
        // counts against it.
        if (scanPosition.kind != kind) {
            return true;
        }
        // A match on the frontier token once the budget is used up means the requested lookahead
        // succeeded. The throw unwinds every nested scanner at once instead of returning through
        // each level.
        if (lookaheadDepth == 0 && scanPosition == lastPosition) {
            throw lookaheadSignal;
        }
        return false;
    }

    /**
     * Same advance as consumeToken, but with no kind check.
     */
    private Token extendTokenChain() {
        if (currentToken.next != null) {
            currentToken = currentToken.next;
        } else {
            currentToken = currentToken.next = nextTokenManager.getNextToken();
        }
        lookaheadKind = -1;
        return currentToken;
    }

    @Override
    public final Token tokenAt(int index) {
        // Index 0 returns the start token itself and index 1 the token after it. Missing tokens
        // are fetched and linked, so this call can read from the stream.
        var t = speculating ? scanPosition : currentToken;
        for (int i = 0; i < index; i++) {
            if (t.next != null) {
                t = t.next;
            } else {
                t = t.next = nextTokenManager.getNextToken();
            }
        }
        return t;
    }

    /**
     * firstToken is left null when the token had to be fetched here rather than found already
     * linked.
     */
    private int getNextKind() {
        if ((firstToken = currentToken.next) == null) {
            return lookaheadKind = (currentToken.next = nextTokenManager.getNextToken()).kind;
        }
        return lookaheadKind = firstToken.kind;
    }

    private ParseException generateParseException() {
        // This is the token after currentToken, the one that failed to match. It must already be
        // linked, which consumeToken ensures before throwing.
        Token errortok = currentToken.next;
        int line = errortok.beginLine, column = errortok.beginColumn;
        // A token of kind 0 is reported by tokenImage[0] instead of its own image.
        String mess = (errortok.kind == 0) ? TokenManager.IMAGES[0] : errortok.image;
        return new ParseException("Parse error at line " + line + ", column " + column + ".  Encountered: " + mess);
    }

    /**
     * Both tracing hooks have no effect.
     */
    private static void disableTracing() {}

    private static void enableTracing() {}

    /**
     * Thrown by matchKind when a lookahead reaches its depth on a match; every probe catches it as
     * success. It carries no stack trace.
     */
    private static final class LookaheadSuccess extends Error {
        @Override
        public Throwable fillInStackTrace() {
            return this;
        }
    }
}
