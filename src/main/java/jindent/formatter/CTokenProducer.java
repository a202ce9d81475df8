package jindent.formatter;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;
import jindent.cpp.BranchState;
import jindent.cpp.Scope;
import jindent.cpp.ScopeStack;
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
    private ScopeStack blockStack = new ScopeStack();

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
    private int clearNextToken() {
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


    private boolean createValueToken(final int i) {
        Token t = tokenAt(2);
        return TokenUtils.hasIncludeBefore(t);
    }


    /**
     * Scans at most 50 tokens from position 2. A ',' or ';' before any '=' gives false, and so
     * does running out of the 50.
     */
    private boolean isNewLineBetween2() {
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
    private boolean isNewLineBetween3() {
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


    // Tells whether a ";" comes before the next "{": a STDMETHOD declaration without a body.
    private boolean isConstructor() {
        int n = 0;
        Token t;
        String s;
        do {
            ++n;
            t = tokenAt(n);
            s = t == null ? "" : t.image;
        } while (t != null && t.kind != 0 && !s.equals("{") && !s.equals(";"));
        return s.equals(";");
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
                if (isBoundaryAt(i)) {
                    return false;
                }
            } else {
                if (!(isTypeToken(tokenAt(i)) || (isKindAt(i, 113) && !isBoundaryAt(i)))) {
                    return false;
                }
                i++;
                if (isBoundaryAt(i)) {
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
    
        while (lookaheadDeclarator(2)) {
            addHandler(parseDeclaration());
        }
    
        FooterType footer = new FooterType();
    
        // The footer marker is inserted before the footer start is recorded, so it stays outside
        // the footer.
        addTypedToken(-1);
        footer.setStartToken(currentToken, isEnabled());
        addTextWrapped("");
        consumeToken(0);
        blockStack.pop();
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
        } else if (lookaheadSpecifier(Integer.MAX_VALUE)) {
            declaration = parseClassDeclaration();
        } else if (lookaheadInitializer(Integer.MAX_VALUE)) {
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
            MethodDeclaration method = constructor ? new PlainMethodDeclaration() : new MethodDeclaration();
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
            if (lookaheadTemplateArgument(Integer.MAX_VALUE)) {
                hasCommentAround(firstToken, false, true);
                addBoolean(context.getBoolean("spaceBeforeCommas"));
                consumeToken(27);
                addBoolean(context.getBoolean("spaceAfterCommas"));
                parseIdentifier2();
            } else {
                if (!lookaheadCondition(1)) {
                    consumeToken(-1);
                    throw new ParseException();
                }
                parseIdentifier2();
            }
            addCloseBoolean(context.getBoolean("paddingCastParentheses"));
            consumeToken(24);
            if (lookaheadFunctionBodyAlt(Integer.MAX_VALUE)) {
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
                        wrapPoint.setReferenceOffset(leftParenIndent);
                        wrapPoint.setAlignCollection(alignCollection);
                        appendToken(wrapPoint);
                        alignCollection.addToken(wrapPoint);
                    }
                }
                consumeToken(23);
                addOpenBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
                if (lookaheadPointerOperatorAlt(1)) {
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
                        if (TokenUtils.isWithinIndent(context, firstParamIndent, kind)) {
                            wrapPoint.setReferenceOffset(context.getNumber("alternativeIndent"));
                        } else {
                            wrapPoint.setReferenceOffset(firstParamIndent);
                        }
                        wrapPoint.setAlignCollection(alignCollection);
                        appendToken(wrapPoint);
                        alignCollection.addToken(wrapPoint);
                    }
                    // Later parameters anchor to this first parameter with indent 0, so wrapped
                    // parameters line up under it.
                    Token parameterToken = tokenAt(1);
                    addWrapToken(8);
                    hasCommentAround(firstToken, false, true);
                    // A comma may stay after the last parameter. isTrailingCommaAhead lets it
                    // through with the same comma spacing.
                    while (lookaheadStorageClassAlt3(2)) {
                        addBoolean(context.getBoolean("spaceBeforeCommas"));
                        consumeToken(27);
                        addBoolean(context.getBoolean("spaceAfterCommas"));
                        if (paramWrap == 1) {
                            addWrapTokenAlt(8);
                        } else if (paramWrap == 2 || paramWrap == 0) {
                            WrapToken wrapPoint = new WrapToken(context);
                            wrapPoint.mode = paramWrap == 0 ? 3 : 2;
                            if (firstToken == null) {
                                throw new ParseException();
                            }
                            wrapPoint.setReferenceToken(parameterToken);
                            wrapPoint.setReferenceOffset(0);
                            wrapPoint.setAlignCollection(alignCollection);
                            appendToken(wrapPoint);
                            alignCollection.addToken(wrapPoint);
                        }
                        hasCommentAround(firstToken, false, true);
                    }
                    if (lookaheadStructDeclaration(2)) {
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
                        wrapPoint.setReferenceOffset(rightParenIndent);
                        wrapPoint.setAlignCollection(alignCollection);
                        appendToken(wrapPoint);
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
                        addWrapMarkerIfEnabled();
                    }
                    formatArrayInitializer(clearNextToken());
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
                    if (lookaheadEmptyBraces(Integer.MAX_VALUE)) {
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
                            addValueToken(-6, context.getNumber("indentSize"), null);
                            addTypedToken(-1);
                            blockStack.pushScope(null, false);
                            parseMemberValuePair();
                            // This pop must match the push above, or later blocks see the wrong
                            // enclosing frame.
                            blockStack.pop();
                            addTextWrapped("");
                            addValueToken(-7, context.getNumber("indentSize"), null);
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
        } else if (lookaheadStatement(Integer.MAX_VALUE)) {
            declaration = parseMethodDefinition();
        } else if (lookaheadExpression(Integer.MAX_VALUE)) {
            SourceElement variable;
            // A class variable registers as a ClassDeclaration and is finished. Otherwise only a
            // struct variable is accepted, and it registers as a StructDeclaration.
            if (lookaheadBracketedDeclarator(Integer.MAX_VALUE)) {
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
                if (!lookaheadSpecifierQualifier(1)) {
                    consumeToken(-1);
                    throw new ParseException();
                }
                FieldDeclaration structDeclaration = new FieldDeclaration();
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
        } else if (lookaheadCastExpr(Integer.MAX_VALUE)) {
            declaration = parseLinkageSpec();
        } else if (lookaheadLabel(Integer.MAX_VALUE)) {
            declaration = parseSemicolonsDeclaration();
        } else if (lookaheadSwitchBody(Integer.MAX_VALUE)) {
            declaration = parseMetaDataDefinition();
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
        new StyleFlags();
        boolean hasSpecifiers = false;
        Token firstToken = tokenAt(1);
        addAlignmentOpen(3);
        declaration.setStartToken(currentToken, isEnabled());
        declaration.setActive(false);
        addBreakMarker();
        addTypedToken(-100);
        javadoc.setOtherTags(context.getStringArray("javaDocClass"));
        context.getBoolean("createFriendlyClassJavaDocs");
        while (lookaheadCaseClause(Integer.MAX_VALUE)) {
            // hasSpecifiers is ORed, so it is true if any one specifier reports it.
            hasSpecifiers |= parseTypeQualifier();
            addBooleanTrue();
        }
        declaration.setTypedef(hasSpecifiers);
        parseClassDeclaration(declaration);
        // Declarators are parsed only when one is ahead after the body. The semicolon is still
        // required either way.
        if (lookaheadLoopHead(2)) {
            parseDeclaratorBody(firstToken, false, new BranchState());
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
        while (lookaheadReturnStmt(Integer.MAX_VALUE)) {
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
                if (lookaheadTryStmt(Integer.MAX_VALUE)) {
                    // A macro-prefixed name takes two 113 tokens, and a plain name takes one.
                    // Either may be followed by a base clause.
                    if (lookaheadThrowStmt(Integer.MAX_VALUE)) {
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
        StyleFlags modifiers = new StyleFlags();
        JavadocComment javadoc = new JavadocComment();
        EnumDeclaration declaration = new EnumDeclaration();
        declaration.setElement(modifiers);
        declaration.setActive(false);
        declaration.enableFixedUnderlying(true);
        Token firstToken = tokenAt(1);
        addAlignmentOpen(33);
        declaration.setStartToken(currentToken, isEnabled());
        addBreakMarker();
        addTypedToken(-100);
        javadoc.setOtherTags(context.getStringArray("javaDocEnum"));
        context.getBoolean("createFriendlyEnumJavaDocs");
        parseEnumDeclaration2();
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
                parseDeclaratorBody(firstToken, false, new BranchState());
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
        if (lookaheadCatchClause(Integer.MAX_VALUE)) {
            parseDeclaration(null, null, null, null, false);
            parseInitializerOrCall(null, null, null);
        } else {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 45:
                case 56:
                case 113:
                    parseInitializerOrCall(null, null, null);
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        // Further init declarators are parsed while any are ahead. This covers zero or more.
        while (lookaheadBlock(1)) {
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
    BranchState state = new BranchState();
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

    addBreakMarker();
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

    // If no return-type declarator was parsed, state is the fresh BranchState made at the top, and
    // its dirty flag is what gets passed on.
    Scope declarationScope = parseFunctionDeclarator(align, anchorToken, javadoc, md,
        statementAhead, state.isActive());

    // An initializer section is indented for its whole length. Its loop runs at least once and
    // continues while another argument is ahead.
    if (lookaheadRepeatedElement(1)) {
      addTypedToken(-1);
      addValueToken(-6, context.getNumber("indentSize"), null);
      do {
        parseInitializerOrCall(anchorToken, null, null);
      } while (lookaheadArgument(1));
      addValueToken(-7, context.getNumber("indentSize"), null);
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
        if (lookaheadSemicolonSpec(Integer.MAX_VALUE)) {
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
            addValueToken(-6, context.getNumber("indentSize"), null);
            addTypedToken(-1);
            // Statements get their own nested scope. It is popped before the closing-brace tokens
            // are emitted, so they belong to the enclosing scope.
            rt.blockStack.pushScope(null, false);
            formatStatements();
            rt.blockStack.pop();
            addTextWrapped("");
            addValueToken(-7, context.getNumber("indentSize"), null);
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
      rt.blockStack.pop();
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
        if (lookaheadSemicolonSpec(Integer.MAX_VALUE)) {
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
            addValueToken(-6, context.getNumber("indentSize"), null);
            addTypedToken(-1);
            blockStack.pushScope(null, false);
            formatStatements();
            blockStack.pop();
            addTextWrapped("");
            addValueToken(-7, context.getNumber("indentSize"), null);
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
      blockStack.pop();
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
    addBreakMarker();
    consumeToken(76);

    addBooleanTrue();
    parseQualifiedName();
    addTypedToken(-1);

    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
      case 19:
        if (lookaheadEllipsisSpec(Integer.MAX_VALUE)) {
          parseCompactBlock(bt);
        } else {
          switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 19:
              // Unlike a method body, this adds the indent token before openBraces.
              addValueToken(-3, 0, bt);
              addValueToken(-38, 0, bt);
              consumeToken(19);
              addValueToken(-111, 0, bt);
              addValueToken(-6, context.getNumber("indentSize"), null);
              addTypedToken(-1);
              openBraces(bt);
              addCommentMarkerAlt();
              // The braced list always parses at least one declaration before it checks for more.
              do {
                ls.addSourceElement(parseDeclaration());
              } while (lookaheadAlternativeElement(1));
              addTextWrapped("");
              addValueToken(-7, context.getNumber("indentSize"), null);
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
        if (lookaheadCommaList(Integer.MAX_VALUE)) {
          addBoolean(context.getBoolean("spaceBeforeSemicolons"));
          parseSemicolonTerminated();
          addTypedToken(-1);
        }
        break;
      default:
        if (lookaheadElement(1)) {
          addBooleanTrue();
          ls.addSourceElement(parseDeclaration());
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
  private BranchState parseDeclarator(Token anchorToken,
                                     SourceNode md,
                                     JavadocComment javadoc,
                                     AlignCollection align,
                                     boolean alignOnError) throws ParseException {
    BranchState state = new BranchState();

    if (lookaheadSemiStatement(Integer.MAX_VALUE)) {
      BranchState declaratorState = new BranchState();

      boolean seenQualifier = false;

      if (lookaheadJumpStatement(1)) {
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
              declaratorState.activate(pointer);
            } while (lookaheadBracketCall(Integer.MAX_VALUE));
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
                declaratorState.activate(pointer);
              } while (lookaheadNestedBracketCall(Integer.MAX_VALUE));
              break;
            }
            consumeToken(-1);
            throw new ParseException();
        }
      }

      // Declarator suffix sequences are tried from eight parts down to one.
      if (lookaheadNamedPointerDeclarator(Integer.MAX_VALUE)) {
        if (lookaheadIdentifier(Integer.MAX_VALUE)) {
          consumeToken(113);
          addBooleanTrue();
        }
        parseClassDeclaration(md);
      } else if (lookaheadPostfixExpression(Integer.MAX_VALUE)) {
        if (lookaheadNameToken(Integer.MAX_VALUE)) {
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
      } else if (lookaheadNamedDeclaratorSuffix(Integer.MAX_VALUE)) {
        parseIdentifier();
        if (lookaheadUnaryOperator(1)) {
          declaratorState.setTarget(currentToken);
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
      while (lookaheadCallExpression(Integer.MAX_VALUE)) {
        addBooleanTrue();
        declaratorState.activate(parseTypeQualifier());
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
          state.activate(pointer);
        } while (lookaheadSpecifierList(Integer.MAX_VALUE));

        if (lookaheadSpecifierTail(1)) {
          state.setTarget(currentToken);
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
    if (lookaheadQualifiedPrefix(Integer.MAX_VALUE)) {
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
    if (lookaheadStorageClass(1)) {
      boolean commaSeparated = lookaheadTypeQualifier(1);

      if (commaSeparated) {
        addOffset(1);
        addWrapToken(8);

        // Each parameter may start with a kind-89 token, which is skipped before its declarator.
        if (lookaheadTypeSpecifier(2)) {
          consumeToken(89);
          addBooleanTrue();
        }
        parseDeclarator(anchorToken, null, null, null, true);

        if (lookaheadCastPrefix(Integer.MAX_VALUE)) {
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

        while (lookaheadInitializerList(2)) {
          addBoolean(context.getBoolean("spaceBeforeCommas"));
          consumeToken(27);
          addBoolean(context.getBoolean("spaceAfterCommas"));
          addWrapTokenAlt(8);

          if (lookaheadEnumerator(2)) {
            consumeToken(89);
            addBooleanTrue();
          }
          parseDeclarator(anchorToken, null, null, null, true);

          if (lookaheadCastOperand(Integer.MAX_VALUE)) {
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
        if (lookaheadMemberDeclaration(2)) {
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

		parseDeclarator(tok, null, null, null, true);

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
		if (lookaheadIterationStatement(1)) {
			if (lookaheadSelectionStatement(1)) {
				addOffset(1);
				addWrapToken(8);
				parseDeclarator(tok, null, null, null, true);
				while (lookaheadLabeledStatement(2)) {
					addBoolean(context.getBoolean("spaceBeforeCommas"));
					consumeToken(27);
					addBoolean(context.getBoolean("spaceAfterCommas"));
					addWrapTokenAlt(8);
					parseDeclarator(tok, null, null, null, true);
				}
				// After the named parameters, a trailing kind 29 may follow, with or without a
				// comma before it.
				if (lookaheadExpressionStatement(2)) {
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
	 * Parses the specifier part of a declaration. The returned BranchState collects the dirty flag
	 * from every type qualifier and the token recorded before any pointer run.
	 */
	private BranchState parseDeclaration(Token elementStart, SourceNode parent, JavadocComment fsiEnd, AlignCollection align, boolean isDtorOverride) throws ParseException {
		BranchState status = new BranchState();
		boolean isPointer = false;
		if (lookaheadJumpStatement(1)) {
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
					status.activate(needsDeclaratorClarification);
				} while (lookaheadBracketCall(2147483647));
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
						status.activate(needsDeclaratorClarification);
					} while (lookaheadNestedBracketCall(2147483647));
				} else {
					consumeToken(-1);
					throw new ParseException();
				}
				break;
			}
		}
		if (lookaheadNamedPointerDeclarator(2147483647)) {
			if (lookaheadIdentifier(2147483647)) {
				consumeToken(113);
				addBooleanTrue();
			}
			parseClassDeclaration(parent);
		} else if (lookaheadPostfixExpression(2147483647)) {
			if (lookaheadNameToken(2147483647)) {
				consumeToken(113);
				addBooleanTrue();
			}
			parseEnumDeclaration2();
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
		} else if (lookaheadNamedDeclaratorSuffix(2147483647)) {
			parseIdentifier();
			if (lookaheadUnaryOperator(1)) {
				status.setTarget(this.currentToken);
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
		while (lookaheadCallExpression(2147483647)) {
			addBooleanTrue();
			status.activate(parseTypeQualifier());
			addBooleanTrue();
		}
		return status;
	}


	/**
	 * Parses one declarator suffix. All annotation checks use the token that is first when the
	 * method is entered. A null assignment suppresses every typed token this method adds.
	 */
	private void parseDeclaratorSuffix(boolean isDirty, AlignCollection assignment, BranchState status) throws ParseException {
		boolean wrapAnnotationWithArgs = context.getBoolean("alwaysWrapAnnotationQualifiersWithArguments");
		boolean isAnnotationWithArgs = isTextAt(2, "(");
		Token marker = tokenAt(1);
		if (assignment != null && isDirty && (isAnnotationQualifier(marker) || (isAnnotationWithArgs && wrapAnnotationWithArgs))) {
			addTypedToken(-1);
		}
		if (lookaheadParameterList(2147483647)) {
			parseMethodCall(true);
			addBooleanTrue();
			if (assignment != null && (isAnnotationQualifier(marker) || wrapAnnotationWithArgs)) {
				addTypedToken(-1);
			}
		} else if (lookaheadTemplateArguments(2147483647)) {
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
			if (lookaheadAssignmentOperator(1)) {
				status.setTarget(this.currentToken);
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
		} while (lookaheadConditionalExpression(1));
	}


	private void parseTypeSpecifier() throws ParseException {
		if (lookaheadConstantExpression(2)) {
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
		if (lookaheadTypeName(2)) {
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
		if (lookaheadAbstractDeclarator(2)) {
			consumeToken(44);
		}
	}


	/**
	 * Two node types share one body layout: ClassDeclaration opens alignment 3, FieldDeclaration
	 * opens 36. If neither lookahead matches, ParseException is thrown.
	 */
	private SourceElement parseVariableDeclaration() throws ParseException {
		if (lookaheadBracketedDeclarator(2147483647)) {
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
		if (lookaheadSpecifierQualifier(1)) {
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
		if (lookaheadBaseClause(2147483647)) {
			parseMethodDeclarator();
			if (lookaheadAccessSpecifier(2147483647)) {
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
		} else if (lookaheadExternalDeclaration(1)) {
			BranchState status = parseDeclarator(null, null, null, null, true);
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
	private void parseDeclaratorBody(Token beyond, boolean isEnumConstant, BranchState status) throws ParseException {
		new JavadocComment();
		StringBuffer info = new StringBuffer("");
		WrapToken wrapToken = null;
		new StyleFlags();
		boolean isDirty = status.isActive();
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
			if ((marker = status.getTarget()) != null && !beforeDeclarationDirty) {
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

		while (lookaheadFunctionBody(2)) {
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
				wrapToken.setReferenceToken(anchor);
				wrapToken.setReferenceOffset(0);
				appendToken(wrapToken);
			}
			String identifier = parseDeclaratorName(isDirty, beyond, isEnumConstant);
			next.kind = 5000;
			if (!alignedOnNewLine) {
				wrapToken.setExceedingToken(tokenAt(1));
				wrapToken.setLineStart(tokenAt(1));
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
		while (lookaheadOperatorName(2147483647)) {
			consumeToken(113);
			parsePointerOperators();
		}
		if (lookaheadDeclarationStart(2147483647)) {
			methodEndFlag = checkPrevious(elementStart, isInitDirty);

			if (isDirty) {
				blockStack.declareName(methodEndFlag);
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
			parseTernaryPart(false);
			addOffset(-1);
		} else if (lookaheadNamedSpecifier(2147483647)) {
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
			if (lookaheadTrailingIdentifier(2147483647)) {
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
				methodEndFlag = checkPrevious(elementStart, isInitDirty);
				if (isDirty) {
					blockStack.declareName(methodEndFlag);
				}
				// The initializer can take three forms: a brace-style form, "=" resolved by
				// createValueToken(2) (which emits an empty text token), or a parenthesised list.
				// Any other token throws.
				if (lookaheadScopedMember(2147483647)) {
					if (lookaheadBaseAccess(2147483647)) {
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
        if (lookaheadTemplateArgumentsAlt(Integer.MAX_VALUE)) {
            addTypedToken(-1);
            parseClassAttributes(false);
            addTypedToken(-1);
        }
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 19:
                // A brace follows the keyword directly, so the body has no name and no scope is
                // entered.
                if (lookaheadParenthesis(Integer.MAX_VALUE)) {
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
                                addValueToken(-6, context.getNumber("indentSize"), null);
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
                                } while (lookaheadStatementLabel(1));
                                addTextWrapped("");
                                addValueToken(-7, context.getNumber("indentSize"), null);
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
                if (lookaheadFunctionDeclarator(Integer.MAX_VALUE)) {
                    if (lookaheadQualifiedName(Integer.MAX_VALUE)) {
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
                    if (lookaheadCallParenthesis(Integer.MAX_VALUE)) {
                        parseEmptyBody(bracesSetting);
                    } else {
                        if (!lookaheadOpenParenthesis(Integer.MAX_VALUE)) {
                            consumeToken(-1);
                            throw new ParseException();
                        }
                        addValueToken(-3, 0, bracesSetting);
                        addValueToken(-38, 0, bracesSetting);
                        consumeToken(19);
                        addValueToken(-111, 0, bracesSetting);
                        addValueToken(-6, context.getNumber("indentSize"), null);
                        addTypedToken(-1);
                        openBraces(bracesSetting);
                        addCommentMarkerAlt();
                        do {
                            MemberDeclarations declarations = parseMemberValuePair();
                            if (sourceNode != null) {
                                sourceNode.addSourceElement(declarations);
                            }
                        } while (lookaheadExpressionStatementAlt(1));
                        addTextWrapped("");
                        addValueToken(-7, context.getNumber("indentSize"), null);
                        closeBraces(bracesSetting);
                        addValueToken(-39, 0, bracesSetting);
                        addLevelMarker(200);
                        consumeToken(20);
                        addNewlineMarker();
                    }
                    // Pops the scope entered at the name. Both the empty body and the full body
                    // reach this.
                    blockStack.pop();
                    return;
                }
                // forward declaration: "class Name;" or "class PREFIX Name;"
                if (isKindAt(1, 113) && isKindAt(2, 113) && isTextAt(3, ";") || isKindAt(1, 113) && isTextAt(2, ";")) {
                    if (lookaheadQualifiedType(Integer.MAX_VALUE)) {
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
                    blockStack.pop();
                    return;
                }
                if (lookaheadDeclaratorName(Integer.MAX_VALUE)) {
                    if (lookaheadQualifiedMember(Integer.MAX_VALUE)) {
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
                    blockStack.pop();
                    return;
                }
                // A bare name with no body or base list is declared in the current scope instead
                // of entering one.
                switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                    case 113:
                        {
                            Token name = consumeToken(113);
                            blockStack.declareName(name.image);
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
        } while (lookaheadTypeSpecifierAlt(2));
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
        addValueToken(-6, context.getNumber("indentSize"), null);
        skipIdentifier2();
        while (lookaheadOpenBrace(Integer.MAX_VALUE)) {
            addBoolean(context.getBoolean("spaceBeforeCommas"));
            consumeToken(27);
            addTypedToken(-1);
            addBoolean(context.getBoolean("spaceAfterCommas"));
            skipIdentifier2();
        }
        addValueToken(-7, context.getNumber("indentSize"), null);
        addTypedToken(-1);
    }


    private void skipIdentifier2() throws ParseException {
        consumeToken(113);
    }


    private SourceElement parseSpecifier() throws ParseException {
        return parseDeclaration();
    }


    private void parseClassAttributes(boolean checkDeclarations) throws ParseException {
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
            blockStack.declareName(identifier);
        }
    }


    private void parseEnumDeclaration2() throws ParseException {
        consumeToken(75);
        addBooleanTrue();
        // An anonymous enum parses its body and declares nothing.
        if (lookaheadEnumeratorAlt(2)) {
            parseEnumBody();
            return;
        }
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 113:
                {
                    Token name = consumeToken(113);
                    addBooleanTrue();
                    if (lookaheadInitializerAlt(2)) {
                        parseEnumBody();
                    }
                    // The name is declared after the body is parsed, and also when no body
                    // follows.
                    blockStack.declareName(name.image);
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
        addValueToken(-6, context.getNumber("indentSize"), null);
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
        addWrapToken(8);
        tokenAt(1);
        // Counts elements, not commas: "A, B, C," gives 3. With maxEnumElementsInOneLine of 3 or
        // more and no breaks or comments, the enum stays on one line.
        size++;
        parseEnumElement();
        while (lookaheadClassHead(2)) {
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
        addValueToken(-7, context.getNumber("indentSize"), null);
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
                    parseTernary(false);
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
        if (lookaheadAccessSpecifierAlt(2)) {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 69:
                    {
                        consumeToken(69);
                        addBooleanTrue();
                        if (lookaheadBaseSpecifier(2)) {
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
                        if (lookaheadMemberDeclarationAlt(2)) {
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
        if (lookaheadMemberInitializer(Integer.MAX_VALUE)) {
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
        if (lookaheadConversionFunction(2)) {
            consumeToken(44);
        }
        if (lookaheadTemplateDeclaration(2)) {
            consumeToken(61);
            Token name = consumeToken(113);
            if (lookaheadOperatorFunction(2)) {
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
                    if (lookaheadPointerOperator(Integer.MAX_VALUE)) {
                        addBoolean(context.getBoolean("spaceAfterCastParentheses"));
                        consumeToken(23);
                        addOffset(1);
                        addOpenBoolean(context.getBoolean("paddingCastParentheses"));
                        parseDeclaration(null, null, null, null, true);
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
                    if (lookaheadTemplateParameter(2)) {
                        parseSuffix(next);
                    }
                    return identifier;
                }
            case 113:
                {
                    String identifier = parseIdentifier();
                    if (lookaheadExplicitSpecialization(2)) {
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
                    pushNestedAlignment();
                    if (lookaheadTryBlock(1)) {
                        parseCommaList(true);
                    }
                    popAlignment();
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
                if (lookaheadExceptionDeclaration(2)) {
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
        if (lookaheadMemberInitializerList(Integer.MAX_VALUE)) {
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
                        if (lookaheadLinkageSpecification(2)) {
                            addBooleanTrue();
                            parseKeywordSpecifier();
                        }
                        // After kind 30, exactly one token of kind 97 or 113 is accepted.
                        if (lookaheadScopeOperator(Integer.MAX_VALUE)) {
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
                            blockStack.pop();
                        }
                        // declare runs after the scope is restored, so the name lands in the
                        // enclosing scope, not in the one its qualifier resolved to.
                        if (needsSemicolon) {
                            blockStack.declareName(identifier);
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
                addIndentToken(0, leftParenIndent, firstToken);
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
        if (lookaheadUsingDirective(1)) {
            if (lookaheadNamespaceDefinition(1)) {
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
                        if (TokenUtils.isWithinIndent(this.context, firstParamIndent, indentKind)) {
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
                addWrapToken(8);
                hasCommentAround(firstToken, wrapAllParams, true);
                // Two tokens of lookahead. An optional kind-27 separator before a kind-29 token is
                // handled after the loop, not here.
                while (lookaheadSimpleDeclaration(2)) {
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
                if (lookaheadBlockDeclaration(2)) {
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
                    addIndentToken(0, rightParenIndent, firstToken);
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
        if (lookaheadTypeId(2147483647)) {
            parseMethodDeclarator();
        } else {
            if (!lookaheadIterationStatementAlt(1)) {
                consumeToken(-1);
                throw new ParseException();
            }

            BranchState localParseState = parseDeclarator(null, null, null, null, true);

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
                if (((localObject2 = localParseState.getTarget()) != null) && (!alignToType)) {
                    insertMarker(localObject2, 4);

                    nameToken = TokenUtils.nextSignificant(localObject2);
                } else {
                    addBlankLinesMarker(4);

                    nameToken = tokenAt(1);
                }
            }

            // The name token is the last one assigned: the start of a declarator suffix, the start
            // of a bracket/call suffix, or the token after the alignment marker.
            if (lookaheadCvQualifier(2147483647)) {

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
        if (lookaheadDestructorCall(2147483647)) {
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
            if (lookaheadSelectionStatementAlt(1)) {
                switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                    case 63:
                        consumeToken(63);
                        break;
                    default:
                        break;
                }
                parseTernary(true);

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

            addIntToken(0);

            openBraces(localBracesSetting);

            localToken2 = this.currentToken;

            addValueToken(-6, this.context.getNumber("indentSize"), null);

            addTypedToken(-1);

            addOffset(1);

            localToken3 = tokenAt(1);

            addModuleStartMarker();

            // The first element is parsed unconditionally. The nested call throws ParseException
            // if neither a braced list nor an element expression follows.
            formatArrayInitializer(paramInt - 1);

            addIntToken(0);
            // j counts elements at this level only; nested lists keep their own counts.
            j++;

            while (lookaheadCompoundStatement(2)) {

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

                addModuleStartMarker();

                formatArrayInitializer(paramInt - 1);

                addIntToken(0);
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

            addValueToken(-7, this.context.getNumber("indentSize"), null);

            addTypedToken(-1);

            addModuleStartMarker();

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

                setMarkerFields(localObject1.next, -100);
                setMarkerFields(localObject1.next.next, -100);
                setMarkerFields(localObject1.next.next.next, -100);

                setMarkerFields(localObject1.next.next.next.next, -100);

                addBooleanAfter(localObject1.next, this.context.getBoolean("paddingBracesOfInitializers"));
            }
            return;
        }
        // Non-brace element: an optional kind-63 prefix, then an expression.
        if (lookaheadExpressionAlt(1)) {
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
        if (lookaheadCastExpression(2))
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
                    pushNestedAlignment();
                    if (lookaheadPostfixExpressionAlt(1)) {
                        parseCommaList(true);
                    }
                    popAlignment();
                    addCloseBoolean(this.context.getBoolean("paddingBrackets"));
                    consumeToken(22);
                } while (lookaheadUnaryExpression(2));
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
                            pushNestedAlignment();
                            if (lookaheadDeleteExpression(1)) {
                                parseCommaList(true);
                            }
                            popAlignment();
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
                } while (lookaheadPrimaryExpression(2));
                break;
            case 45:
            case 56:
                parsePointerOperator();
                if (lookaheadNewExpression(2)) {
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
                pushNestedAlignment();
                if (lookaheadDeleteExpression(1)) {
                    parseCommaList(true);
                }
                popAlignment();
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
            if (lookaheadAssignmentExpression(2147483647)) {
                createCloseBoolean(true);
            } else if (lookaheadConditionalExpressionAlt(2147483647)) {
                parseDeclaration();
            } else if (lookaheadLogicalOrExpression(1)) {
                parseMethodDefinition();
            } else {
                consumeToken(-1);
                throw new ParseException();
            }
        }
        while (lookaheadLogicalAndExpression(1));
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
        if (lookaheadThrowExpression(2147483647)) {
            parseStreamStatement(false);
        } else if (lookaheadBracedInitializer(2147483647)) {
            parseDeclaratorTail(false);
        } else {
            if (lookaheadSizeofTypeId(2147483647))
                parseDeclaratorTail(false);
            else if (lookaheadAbstractDeclaratorAlt(2147483647))
                parseDeclaratorList(false);
            else if (lookaheadDirectAbstractDeclarator(2147483647))
                parseDeclaratorTail(false);
            else switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                    case 19:
                        addAlignmentOpen(25);

                        parseBracedBlock(localBracesSetting);

                        addCommentMarker();
                        break;
                    default:
                        // Macro block: a kind-113 token, an optional argument-less kind 23/24
                        // pair, then a compact block or a braced body.
                        if (lookaheadParameterDeclaration(2147483647)) {
                            consumeToken(113);

                            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                                case 23:
                                    consumeToken(23);

                                    consumeToken(24);
                                    break;
                            }

                            if (lookaheadGroupingParenthesis(2147483647)) {
                                parseCompactBlock(localBracesSetting);
                            } else {
                                switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                                    case 19:
                                        addValueToken(-3, 0, localBracesSetting);

                                        addValueToken(-38, 0, localBracesSetting);

                                        consumeToken(19);

                                        addValueToken(-111, 0, localBracesSetting);

                                        addValueToken(-6, this.context.getNumber("indentSize"), null);
                                        addTypedToken(-1);

                                        openBraces(localBracesSetting);

                                        addCommentMarkerAlt();

                                        // The braced body gets its own scope, popped once its
                                        // statements are done.
                                        this.blockStack.pushScope(null, false);

                                        formatStatements();

                                        this.blockStack.pop();

                                        addTextWrapped("");

                                        addValueToken(-7, this.context.getNumber("indentSize"), null);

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
                                formatIfOrSwitch(false);

                                break;
                            case 26:
                                parseSemicolonTerminated();

                                break;
                            default:
                                if (lookaheadTemplateId(2147483647)) {
                                    // i is nonzero while a label outdent is open and not yet
                                    // ended.
                                    int i = 0;

                                    addAlignmentOpen(26);
                                    do {
                                        // Outdenting applies only when indentLabels is off, and
                                        // starts at most once until i is cleared.
                                        if ((this.context.getBoolean("indentLabels") == false) && (i == 0)) {
                                            i = 1;
                                            addEmptyHeaderA();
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
                                        addEmptyHeaderB();
                                    }

                                    addCommentMarker();

                                    addCommentMarkerAlt();

                                    // The statement after the labels is parsed inline with the
                                    // same alternatives as formatSimpleStatement, inside its own
                                    // alignment push/pop.
                                    BracesSetting bracesSetting = this.context.getBracesSetting("blockBraceStyle");

                                    pushAlignment();
                                    if (lookaheadThrowOperand(2147483647)) {
                                        parseStreamStatement(false);
                                    } else if (lookaheadTypeSpecifierAlt3(2147483647)) {
                                        parseDeclaratorTail(false);
                                    } else if (lookaheadExpressionEnd(2147483647)) {
                                        parseDeclaratorTail(false);
                                    } else if (lookaheadInitializer2(2147483647)) {
                                        parseDeclaratorList(false);
                                    } else if (lookaheadDeclaratorList(2147483647)) {
                                        parseDeclaratorTail(false);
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
                                                formatIfOrSwitch(false);

                                                break;
                                            case 26:
                                                parseSemicolonTerminated();

                                                break;
                                            case 19:
                                                addAlignmentOpen(25);

                                                parseBracedBlock(bracesSetting);

                                                addCommentMarker();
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
            addNewlineMarker();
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
        if (lookaheadThrowOperand(2147483647)) {
            parseStreamStatement(false);
        } else if (lookaheadTypeSpecifierAlt3(2147483647)) {
            parseDeclaratorTail(false);
        } else if (lookaheadExpressionEnd(2147483647)) {
            parseDeclaratorTail(false);
        } else if (lookaheadInitializer2(2147483647)) {
            parseDeclaratorList(false);
        } else if (lookaheadDeclaratorList(2147483647)) {
            parseDeclaratorTail(false);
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
                    formatIfOrSwitch(false);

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

                    addCommentMarker();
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
        if (lookaheadParameterListAlt(Integer.MAX_VALUE)) {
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

        while (lookaheadFunctionBody(2)) {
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
    private void parseAttributeSpecifier(boolean switchParens) throws ParseException {

        // Only a star or an ampersand is accepted here; any other text aborts the parse.
        if (lookaheadJumpStatementAlt(1)) {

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
            addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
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
            addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
            parseAssignment(switchParens);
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

        addBreakMarker();


        consumeToken(21);

        addOpenBoolean(context.getBoolean("paddingBrackets"));

        // The pair 113 then 25 is optional and consumed together only when two-token lookahead
        // sees it.
        if (lookaheadFunctionCall(2))
        {
            consumeToken(113);
            consumeToken(25);
        }
        parseCommaList(true);

        addCloseBoolean(context.getBoolean("paddingBrackets"));

        consumeToken(22);

        // The trailing semicolon is optional.
        if(lookaheadUnaryOperatorAlt(Integer.MAX_VALUE))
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
                addEmptyHeaderA();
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
        } while(lookaheadLabeledStatementAlt(2));

        if (switchParens) {
            addEmptyHeaderB();
        }
        addCommentMarker();
        addCommentMarkerAlt();

        BracesSetting blockBraceStyle = context.getBracesSetting("blockBraceStyle");

        // pushStatement and popStatement bracket the statement; a ParseException skips the pop.
        pushAlignment();
        // The first matching lookahead wins, so these checks must stay in this order before the
        // kind switch.
        if (lookaheadThrowOperand(Integer.MAX_VALUE)) {
            parseStreamStatement(false);
        } else if (lookaheadTypeSpecifierAlt3(Integer.MAX_VALUE)) {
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
        popAlignment();
    }


    private void parseBlockOrEmpty() throws ParseException {
        // Two-token lookahead takes an empty 19 20 pair at once. Otherwise only the opening token
        // is consumed, and the closing side is left to createCloseBoolean(true).
        if (lookaheadPrimaryExpressionAlt(2)) {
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
        if (lookaheadAssignmentOperatorAlt(Integer.MAX_VALUE)) {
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
                    addValueToken(-6, context.getNumber("indentSize"), null);
                    addTypedToken(-1);
                    openBraces(bracesSetting);
                    addCommentMarkerAlt();

                    // A fresh scope covers exactly the block's statements. An exception from
                    // formatStatements leaves it pushed.
                    blockStack.pushScope(null, false);
                    formatStatements();
                    blockStack.pop();

                    addTextWrapped("");
                    addValueToken(-7, context.getNumber("indentSize"), null);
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
                if (lookaheadStorageClassAlt(Integer.MAX_VALUE)) {
                    parseBracedBlock(settings);
                    addValueToken(-4, 0, settings);
                    consumeToken(74);

                    // In else-if mode the following if stays after else. No braces are inserted
                    // and no indent is pushed, and the nested if is formatted inside
                    // createCloseBoolean. This needs both the next token text "if" and the
                    // specialElseIfTreatment setting.
                    final boolean elseifMode = tokenAt(1).image.equals("if") && context.getBoolean("specialElseIfTreatment");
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
                            addValueToken(-6, context.getNumber("indentSize"), null);
                            addTypedToken(-1);
                        }
                        addCommentMarkerAlt();
                        if (elseifMode) addBooleanTrue();

                        createCloseBoolean(pendingIfBooleanFalse);

                        if (!elseifMode) {
                            if (context.getBoolean("insertBracesIntoIfElseStatements") && !embedded) {
                                addValueToken(-7, context.getNumber("indentSize"), null);
                                addTypedToken(-1);
                                closeBraces(settings);
                                addValueToken(-39, 0, settings);
                                addTextSplit("}");
                            } else {
                                addValueToken(-7, context.getNumber("indentSize"), null);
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
            } else if (lookaheadCastExpressionAlt(1)) {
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
                        if (open != null) open.markModified(true);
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
                    addValueToken(-6, context.getNumber("indentSize"), null);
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
                } else addValueToken(-7, context.getNumber("indentSize"), null);

                if (context.getBoolean("insertBracesIntoIfElseStatements") && !embedded) {
                    addTypedToken(-1);
                    if (open != null) open.markModified(true);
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

                    final boolean elseifMode = tokenAt(1).image.equals("if") && context.getBoolean("specialElseIfTreatment");
                    addCommentMarkerAlt();
                    if (lookaheadTypeQualifierAlt(Integer.MAX_VALUE)) {
                        parseBracedBlock(settings);
                        addTypedToken(-1);

                        if (open != null) open.markModified(true);
                        break;
                    } else if (lookaheadEnumSpecifier(1)) {
                        boolean embeddedElseBraces = hasMarkerBetween(tokenAt(1), findEndToken(26));
                        if (!elseifMode) {
                            if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                                if (embeddedElseBraces) context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into else statement which is embedded in preprocessor directives!", 3, currentOrLastToken()));
                                else {
                                    if (open != null) open.markModified(true);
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
                                addValueToken(-6, context.getNumber("indentSize"), null);
                                addTypedToken(-1);
                            }
                        }
                        addCommentMarkerAlt();
                        if (elseifMode) addBooleanTrue();
                        createCloseBoolean(pendingIfBooleanFalse);

                        // The wrapper is assigned only in the one-line branches. It may still be
                        // null here, for example when the if part used braces or an indent.
                        if (elseNotEnclosed && !elseifMode && wrapper != null) {
                            wrapper.setExceedingToken(currentOrLastToken());
                        }

                        if (!elseifMode) {
                            if (context.getBoolean("insertBracesIntoIfElseStatements") && !embeddedElseBraces) {
                                if (open != null) open.markModified(true);
                                addValueToken(-7, context.getNumber("indentSize"), null);
                                addTypedToken(-1);
                                closeBraces(settings);
                                addValueToken(-39, 0, settings);
                                addTextSplit("}");
                            } else if (!elseNotEnclosed) addValueToken(-7, context.getNumber("indentSize"), null);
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
            if (lookaheadPreprocessorLine(Integer.MAX_VALUE)) {
                parseCompactBlock(caseSettings);
                if (!nested) {
                    addTypedToken(-1);
                    addNewlineMarker();
                    addCommentMarker();
                }
            } else {
                switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 19: // {
                    addValueToken(-3, 0, caseSettings);
                    addValueToken(-38, 0, caseSettings);
                    consumeToken(19);
                    addValueToken(-111, 0, caseSettings);
                    openBraces(caseSettings);
                    // Case labels are indented by indentCaseFromSwitch. Line 336 undoes this with
                    // the same amount before the closing brace.
                    addValueToken(-6, context.getNumber("indentCaseFromSwitch"), null);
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
                                parseTernary(true);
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
                            final boolean blockMode = tokenAt(1).image.equals("{");
                            // No comment marker is added right after a label that is directly
                            // followed by another case or default.
                            if (!tokenAt(1).image.equals("case") && !tokenAt(1).image.equals("default")) addCommentMarkerAlt();
                            if (blockMode) addValueToken(-6, context.getNumber("indentBlockFromCase"), null);

                            // Statements are taken until lookaheadCaseBodyStatement fails. The
                            // next case, default or closing token ends the body.
                            while (true)
                                if (lookaheadStructSpecifier(1)) {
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
                                        if (!blockMode) addValueToken(-6, context.getNumber("indentSize"), null);
                                        addTypedToken(-1);
                                        // The text is captured before createCloseBoolean, so it
                                        // reflects the first token of this statement.
                                        boolean flagBreak = tokenAt(1).image.equals("break");
                                        boolean flagReturn = tokenAt(1).image.equals("return");
                                        boolean flagThrow = tokenAt(1).image.equals("throw");

                                        createCloseBoolean(true);
                                        if (!blockMode) addValueToken(-7, context.getNumber("indentSize"), null);
                                        // After a break, return or throw, blank lines are added
                                        // before the next case. They are not added when the
                                        // switch's closing brace comes next.
                                        if ((flagBreak || flagReturn || flagThrow) && !tokenAt(1).image.equals("}")) addIntToken(context.getNumber("blankLinesBetweenCaseBlocks"));
                                    } else {
                                        consumeToken(-1);
                                        throw new ParseException();
                                    }
                                } else break;
                            if (blockMode) addValueToken(-7, context.getNumber("indentBlockFromCase"), null);
                            addTypedToken(-1);
                            break;
                        default:
                            // The empty wrapped text is placed before the case indent is removed,
                            // then the closing token of kind 20 is consumed.
                            addTextWrapped("");
                            addValueToken(-7, context.getNumber("indentCaseFromSwitch"), null);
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
                if (lookaheadInitializerListAlt(Integer.MAX_VALUE)) {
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
                    addValueToken(-6, context.getNumber("indentSize"), null);
                    addTypedToken(-1);
                    addCommentMarkerAlt();
                    createCloseBoolean(positionTokenByMessage);
                    addValueToken(-7, context.getNumber("indentSize"), null);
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

                        addValueToken(-6, context.getNumber("indentSize"), null);
                        addTypedToken(-1);
                    }
                    addCommentMarkerAlt();
                    createCloseBoolean(positionTokenByMessage);
                    if (!emptyBody) {
                        addValueToken(-7, context.getNumber("indentSize"), null);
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
                if (lookaheadMacroInvocation(Integer.MAX_VALUE)) {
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
                    if (lookaheadAbstractDeclaratorAlt3(Integer.MAX_VALUE)) {
                        // Each header clause is parsed one nesting level deeper. Every
                        // adjustNestingLevel(1) is matched by -1 on the same path.
                        addOffset(1);
                        BranchState declarationState = parseDeclaration(null, null, null, null, isInlined);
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
                                parseDeclaratorBody(tokFOR, true, declarationState);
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
                    } else if (lookaheadTypeNameAlt(Integer.MAX_VALUE)) {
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
                        alternativeLineWrappedSection.setReferenceToken(tokFOR);
                        appendToken(alternativeLineWrappedSection);
                        addOffset(1);
                        parseCommaList(true);
                        addOffset(-1);
                        alternativeLineWrappedSection.setExceedingToken(tokenAt(1));
                        alternativeLineWrappedSection.setLineStart(tokenAt(1));
                        alternativeLineWrappedSection.setReferenceOffset(context.getNumber("alternativeIndent")); //$NON-NLS-1$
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
                        alternativeLineWrappedSection.setReferenceToken(tokFOR);
                        appendToken(alternativeLineWrappedSection);
                        addOffset(1);
                        parseCommaList(true);
                        addOffset(-1);
                        // For the third clause, the anchor is the { following ) when the brace
                        // stays on the same line. Otherwise it is the token right after the
                        // clause, the right parenthesis.
                        if (!bracesSetting.getBoolean("leftBraceNewLine") && tokenAt(2).image.equals("{")) { //$NON-NLS-1$ //$NON-NLS-2$
                            alternativeLineWrappedSection.setExceedingToken(tokenAt(2));
                            alternativeLineWrappedSection.setLineStart(tokenAt(2));
                        } else {
                            alternativeLineWrappedSection.setExceedingToken(tokenAt(1));
                            alternativeLineWrappedSection.setLineStart(tokenAt(1));
                        }
                        alternativeLineWrappedSection.setReferenceOffset(context.getNumber("alternativeIndent")); //$NON-NLS-1$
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
                                            alternativeLineWrappedSection.setExceedingToken(currentToken);
                                            alternativeLineWrappedSection.setLineStart(currentToken);
                                        }
                                    }
                                    context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into for statement", 3, currentToken));
                                    addValueToken(-111, 0, bracesSetting);
                                    openBraces(bracesSetting);
                                    positionTokenByMessage = false;
                                }
                            }

                            addValueToken(-6, context.getNumber("indentSize"), null);
                            addTypedToken(-1);
                        }
                        addCommentMarkerAlt();
                        createCloseBoolean(positionTokenByMessage);
                        if (!emptyBody) {
                            addValueToken(-7, context.getNumber("indentSize"), null);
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
                if (lookaheadLabelDefinition(Integer.MAX_VALUE)) {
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
                    // BranchState and false, unlike the for statement, which passes true and the
                    // specifiers' state.
                    parseDeclaration(null, null, null, null, true);
                    if (lookaheadStringConcatenation(2)) {
                        parseDeclaratorBody(tokFOR, false, new BranchState());
                    }
                    addBooleanTrue();
                    consumeToken(113);
                    addBooleanTrue();
                    consumeToken(113);
                    addCloseBoolean(context.getBoolean("paddingForParentheses")); //$NON-NLS-1$
                    Token tokRPAR = consumeToken(24);
                    if (lookaheadBitField(Integer.MAX_VALUE)) {
                        parseBracedBlock(bracesSetting);
                        if (alwaysMultiLine != null) {
                            alwaysMultiLine.markModified(true);
                        }
                    } else if (lookaheadEnumeratorAlt3(1)) {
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

                            addValueToken(-6, context.getNumber("indentSize"), null);
                            addTypedToken(-1);
                        }
                        addCommentMarkerAlt();
                        createCloseBoolean(positionTokenByMessage);
                        if (!emptyBody) {
                            addValueToken(-7, context.getNumber("indentSize"), null);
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
                addValueToken(-6, context.getNumber("indentSize"), null);
                addTypedToken(-1);
            }
            addCommentMarkerAlt();
            createCloseBoolean(positionTokenByMessage);
            // The -7 marker and the right brace are only added when -6 was, that is, for a
            // non-empty body.
            if (!emptyBody) {
                addValueToken(-7, context.getNumber("indentSize"), null);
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
                    addNewlineMarker();
                    addCommentMarker();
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
                    addNewlineMarker();
                    addCommentMarker();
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
                    addNewlineMarker();
                    addCommentMarker();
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
                    addNewlineMarker();
                    addCommentMarker();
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

                    if (!lookaheadDirectDeclarator(2)) {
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

        while (lookaheadIdentifierList2(2)) {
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
        if (lookaheadParameterDeclarationAlt(2)) {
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
		while (lookaheadIdentifierList2(2)) {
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
		while (lookaheadExternalDeclarationAlt(2)) {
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
		while (lookaheadTranslationUnit(2)) {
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
		while (lookaheadCompoundStatementAlt(2)) {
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
		while (lookaheadWhileStatement(2)) {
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
		while (lookaheadForStatement(2)) {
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
		while (lookaheadDoStatement(2)) {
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
		while (lookaheadDeclarationStatement(3)) {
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
		while (lookaheadReturnStatement(2)) {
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
		while (lookaheadIfStatement(Integer.MAX_VALUE)) {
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
		while (lookaheadGotoStatement(2)) {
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
		while (lookaheadSwitchStatement(2)) {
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
		if (lookaheadStatementStart(Integer.MAX_VALUE)) {
			consumeToken(23);
			addOpenBoolean(context.getBoolean("paddingCastParentheses"));
			createOpenBoolean(annotations);
			addCloseBoolean(context.getBoolean("paddingCastParentheses"));
			consumeToken(24);
			addBoolean(context.getBoolean("spaceAfterCastParentheses"));
			parseCastOrUnary(annotations);
		} else {
			if (lookaheadExternalDeclarationAlt3(Integer.MAX_VALUE)) {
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
							if (lookaheadUsingDirective(1)) {
								if (lookaheadNamespaceDefinition(1)) {
									// Each parameter after the first gets a comma spacing pair and
									// a priority 8 wrap point.
									addOffset(1);
									addWrapToken(8);
									parseDeclarator(startToken, null, null, null, true);
									while (lookaheadSimpleDeclaration(2)) {
										addBoolean(context.getBoolean("spaceBeforeCommas"));
										consumeToken(27);
										addBoolean(context.getBoolean("spaceAfterCommas"));
										addWrapTokenAlt(8);
										parseDeclarator(startToken, null, null, null, true);
									}
									// The ellipsis may follow a comma or stand alone after the
									// last parameter.
									if (lookaheadBlockDeclaration(2)) {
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
				if (lookaheadFunctionDefinition(3)) {
					parsePrefixOperator();
					parseCastOrUnary(annotations);
					break;
				}
				if (lookaheadCast(Integer.MAX_VALUE)) {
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
						containsAlignmentMarker(tokenAt(1), annotations);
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
						if (lookaheadOpenParen(Integer.MAX_VALUE)) {
							addBoolean(context.getBoolean("spaceBeforeSizeOfParentheses"));
							consumeToken(23);
							addOpenBoolean(context.getBoolean("paddingSizeOfParentheses"));
							// The extra indent is added only when wrapping after opening
							// parentheses of statements is allowed.
							if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
								addIndentValue(14, context.getNumber("indentSize"));
							}
							if (lookaheadDeclaration(Integer.MAX_VALUE)) {
								parseQualifiedName();
							} else if (lookaheadTypeNameClose(Integer.MAX_VALUE)) {
								createOpenBoolean(true);
							} else {
								if (!lookaheadCastExpressionAlt3(Integer.MAX_VALUE)) {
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
  if (lookaheadFunctionHeader(3)) {
    if (lookaheadNestedDeclaration(Integer.MAX_VALUE)) {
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
        default: if (lookaheadParameterDeclarationAlt3(Integer.MAX_VALUE)) {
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
    while (lookaheadStructSpecifierAlt(2)) {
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
          pushNestedAlignment();

          parseCommaList(true);
          popAlignment();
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

    } else if (lookaheadCall(Integer.MAX_VALUE)) {
    if (lookaheadConstantExpression(2)) {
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
    if (lookaheadEnumeratorAlt4(1)) {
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
        addTypedToken(-1);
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
  if (lookaheadNestedDeclaration(Integer.MAX_VALUE)) {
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
      if (lookaheadParameterDeclarationAlt3(Integer.MAX_VALUE)) {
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
  if (lookaheadLinkageSpecificationAlt(1)) {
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
  if (lookaheadDeclaratorAlt(Integer.MAX_VALUE)) {
    if (lookaheadExplicitInstantiation(2)) {
      parseKeywordSpecifier();

      addBooleanTrue();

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
        if (lookaheadTemplateDeclaration(2)) {
          parseKeywordSpecifier();

          addBooleanTrue();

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
        if (lookaheadQualifiedNameAlt(1)) {
          if (lookaheadMemberDeclarator(Integer.MAX_VALUE)) {
            if (lookaheadConstructorName(2)) {
              parseKeywordSpecifier();

              addBooleanTrue();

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
                if (lookaheadDestructorName(2)) {
                  parseKeywordSpecifier();

                  addBooleanTrue();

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
        consumeToken(56);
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
      if (lookaheadAbstractDeclaratorAlt4(1)) {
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
    if (isEndName(label)) {
      addValueToken(-7, value, null);
    }
    // Two tokens of lookahead choose between a name with an argument list and a bare identifier.
    // The name parseMethodCall returns is not used, because the label is already known.
    if (lookaheadOperatorFunction(2)) {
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
    if (isBeginName(label))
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
      if (producer.lookaheadMemberDeclarationAlt3(1)) {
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
          if (producer.lookaheadBaseClauseAlt(1))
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
    if (lookaheadMarker(2147483647)) {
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
      if (producer.lookaheadMemberDeclarationAlt3(1)) {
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
          if (producer.lookaheadBaseClauseAlt(1))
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
    if (lookaheadMemberDeclarationAlt3(1)) {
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
        if (lookaheadBaseClauseAlt(1))
          parseDeclarationOrStatements(nested, collection); 
        continue;
      } 
      break;
    } 
  }

    // ---- productions (from CTokenProducer.15) ----



    /**
     * Parses one of three shapes, tried in order: a run of statements, an expression, or a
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
        if (lookaheadStatementAlt(Integer.MAX_VALUE)) {
            do {
                // the first item is the reference for wrapping the following ones
                count++;
                if (count == 1) {
                    // Captured only on the first pass and reused, so every later wrap token is
                    // aligned at offset 0 to the first item rather than to its predecessor.
                    token = tokenAt(1);
                } else {
                    addBooleanTrue();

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
                if (lookaheadLabeledStatementAlt3(Integer.MAX_VALUE)) {
                    parseStreamStatement(true);
                } else if (lookaheadRepeatedPrefix(Integer.MAX_VALUE)) {
                    parseDeclaratorTail(true);
                } else if (lookaheadCompoundStatementAlt3(Integer.MAX_VALUE)) {
                    parseDeclaratorList(true);
                } else if (lookaheadExpressionStatementAlt3(Integer.MAX_VALUE)) {
                    parseDeclaratorTail(true);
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
                if (!lookaheadAccessSpecifierAlt3(1))
                    break;
            } while (true);
            // Once the statement form matched, the expression and declarator forms are never
            // tried.
            return;
        }
        if (lookaheadParameterDeclarator(Integer.MAX_VALUE)) {
            // The keyword specifier is optional, is detected with two tokens of lookahead, and is
            // always followed by separate().
            if (lookaheadClassHead(2)) {
                parseKeywordSpecifier();
                addBooleanTrue();
            }
            parseAssignment(true);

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
        if (lookaheadAbstractParameter(Integer.MAX_VALUE)) {
            if (lookaheadEnumSpecifierAlt(2)) {
                parseKeywordSpecifier();
                addBooleanTrue();
            }
            parseDeclarator(null, null, null, null, nested);
            switch ((lookaheadKind == -1) ? getNextKind()
                    : lookaheadKind) {
                // An optional trailing token is separated from the declarator before it is
                // consumed. Any other kind ends the declarator without consuming anything.
                case 113:
                    addBooleanTrue();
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

        if (lookaheadNestedLabeledStatement(Integer.MAX_VALUE)) {
            parseStreamStatement(true);
        } else if (lookaheadNestedRepeatedPrefix(Integer.MAX_VALUE)) {
            parseDeclaratorTail(true);
        } else if (lookaheadNestedCompoundStatement(Integer.MAX_VALUE)) {
            parseDeclaratorList(true);
        } else if (lookaheadNestedExpressionStatement(Integer.MAX_VALUE)) {
            parseDeclaratorTail(true);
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

            if (!hasTrailingComment(t) && !hasAlignmentMarkerIn(t)) {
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
        } while (lookaheadTrailingMarker(Integer.MAX_VALUE));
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
        } else if (lookaheadCastOrTerminator(Integer.MAX_VALUE)) {
            if (lookaheadNestedCastExpression(Integer.MAX_VALUE)) {
                parseQualifiedName();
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

                if (lookaheadAssignmentExpression(Integer.MAX_VALUE)) {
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
        boolean expanded = !(!hasTrailingComment(tokenAt(2))
                && !hasAlignmentMarkerIn(tokenAt(2))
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
            addValueToken(-6, context.getNumber("indentSize"), null);
            addTypedToken(-1);
            addTextWrapped("");
            addValueToken(-7, context.getNumber("indentSize"), null);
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
        boolean expanded = !(!hasTrailingComment(tokenAt(2))
                && !hasAlignmentMarkerIn(tokenAt(2))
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
            addValueToken(-6, context.getNumber("indentSize"), null);
            addTypedToken(-1);
            addTextWrapped("");
            addValueToken(-7, context.getNumber("indentSize"), null);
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
    private void parseEmptyBody(BracesSetting bracesSetting)
            throws ParseException {

        boolean expanded = !(!hasTrailingComment(tokenAt(2))
                && !hasAlignmentMarkerIn(tokenAt(2))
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
            addValueToken(-6, context.getNumber("indentSize"), null);
            addTypedToken(-1);
            addTextWrapped("");
            addValueToken(-7, context.getNumber("indentSize"), null);
            addValueToken(-39, 0, bracesSetting);
        }

        consumeToken(20);
    }

    // ---- lookahead probes (from CTokenProducer.16) ----



  /**
   * Parses one element, then formats a trailing bracket or call part only when the next token kind
   * starts one.
   */
  private void consumeStatementEnd(boolean requireOpenParen) throws ParseException {
    parseDeclarator(null, null, null, null, true);
    // lookaheadKind holds -1 when no token kind is cached, so only then is getNextKind() called to
    // find the kind.
    int kind = lookaheadKind != -1 ? lookaheadKind : getNextKind();
    // Only kinds 21, 23, 45 and 56 continue into formatBracketsAndCalls; any other kind ends the
    // statement with nothing more consumed.
    switch (kind) {
      case 21:
      case 23:
      case 45:
      case 56:
        formatBracketsAndCalls();
        return;
      default:
        return;
    }
  }


  /**
   * Scans with lookaheadDepth 2 for a function declaration without consuming tokens; true means
   * the alternative may be taken.
   */
  private boolean lookaheadDeclarator(int depth) {
    // Every scan sets lookaheadDepth on entry, because the previous scan may have left 1, 2 or
    // Integer.MAX_VALUE behind.
    lookaheadDepth = 2;
    // The scan starts at the current token; currentToken is never moved here, so a failed scan
    // needs no undo.
    lastPosition = scanPosition = currentToken;
    try {
      // A helper returning false means it matched, so the lookahead succeeds.
      if (!matchFunctionDecl()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess success) {
      return true;
    }
  }


  private boolean lookaheadSpecifier(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try {
      if (!matchCompoundStatement()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess success) {
      return true;
    }
  }


  /**
   * Rule scanned: not kind 75, an optional kind 113, then kind 19.
   */
  private boolean lookaheadInitializer(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try {
      // Here a match of kind 75 rules the alternative out.
      if (matchKind(75)) {
        return false;
      }
      // Save the position so that a missing optional kind 113 leaves the scan where it was.
      Token token = scanPosition;
      if (matchKind(113)) {
        scanPosition = token;
      }
      // Kind 19 is required after the optional part.
      if (!matchKind(19)) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess success) {
      return true;
    }
  }


  /**
   * Rule scanned: the head of parseMethodDefinition, optional specifiers, then the start of
   * parseFunctionDeclarator: any number of pointer operators, the name (kind 113, more 113s for a
   * qualified name) and kind 23. A declarator that is no function declarator fails at kind 23.
   */
  private boolean lookaheadStatement(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try {
      Token token = scanPosition;
      if (matchesStatementThenCall()) {
        scanPosition = token;
      }
      return !matchFunctionDeclaratorHead();
    } catch (LookaheadSuccess success) {
      return true;
    }
  }


  /**
   * The start of parseFunctionDeclarator: any number of pointer operators, the name (kind 113,
   * more 113s for a qualified name), then kind 23.
   */
  private boolean matchFunctionDeclaratorHead() {
    Token token;
    do {
      token = scanPosition;
    } while (!scanMemberInitializer());
    scanPosition = token;
    if (matchKind(113)) {
      return true;
    }
    do {
      token = scanPosition;
    } while (!matchKind(113));
    scanPosition = token;
    return matchKind(23);
  }


  /**
   * The start of checkPrevious (a declarator): any number of pointer operators, then the name
   * (kind 113) or the kind 23 of a parenthesized declarator.
   */
  private boolean scanCvQualifier() {
    Token token;
    do {
      token = scanPosition;
    } while (!scanMemberInitializer());
    scanPosition = token;
    if (matchKind(113)) {
      scanPosition = token;
      return matchKind(23);
    }
    return false;
  }

  /**
   * One statement as createCloseBoolean parses it: a case body's in the switch scan, an unbraced
   * if or else body in the if scan.
   */
  private boolean matchSkippedToken() {
    if (scanAssignmentExpression()) {
      return true;
    }
    return false;
  }


  /**
   * One item of formatStatements: a statement, a declaration or a function definition, tried in
   * the production's order.
   */
  private boolean scanLogicalAndExpression() {
    Token token = scanPosition;
    if (scanAssignmentExpression()) {
      scanPosition = token;
      if (matchFunctionDecl()) {
        scanPosition = token;
        if (matchesStatementThenCall()) {
          return true;
        }
      }
    }
    return false;
  }


  /**
   * The items of formatStatements, one or more.
   */
  private boolean matchesTypeOrIdentifier2() {
    if (scanLogicalAndExpression()) {
      return true;
    }
    Token token;
    do {
      token = scanPosition;
    } while (!scanLogicalAndExpression());
    scanPosition = token;
    return false;
  }


  /**
   * The rest of a braced block after kind 19 when it is not empty: the items, then kind 20.
   */
  private boolean matchNestedDeclarator2() {
    if (matchesTypeOrIdentifier2()) {
      return true;
    }
    return matchKind(20);
  }



  private boolean lookaheadExpression(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try {
      if (!parseTypeNamePair()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess success) {
      return true;
    }
  }


  private boolean lookaheadCastExpr(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try {
      if (!matchPrimaryRef()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess success) {
      return true;
    }
  }


  private boolean lookaheadLabel(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try {
      if (!parseTermOpt()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess e) {
      return true;
    }
  }


  private boolean lookaheadSwitchBody(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try {
      if (!matchesBraceExpr()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess e) {
      return true;
    }
  }


  private boolean lookaheadCaseClause(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try {
      if (!matchBracketCall()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess e) {
      return true;
    }
  }


  private boolean lookaheadLoopHead(int depth) {
    lookaheadDepth = 2;
    lastPosition = scanPosition = currentToken;
    try {
      if (!parseSuffixUntilDecl()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess e) {
      return true;
    }
  }


  private boolean lookaheadReturnStmt(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try {
      if (!matchBracketCall()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess e) {
      return true;
    }
  }


  private boolean lookaheadThrowStmt(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try {
      if (!matchKind(113) && !matchKind(113)) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess e) {
      return true;
    }
  }


  /**
   * Rule scanned: a leading kind 113, an optional keyword sequence, then kind 19.
   */
  private boolean lookaheadTryStmt(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      Token saved = scanPosition;
      if (matchKind(113) || matchKind(113)) {
        scanPosition = saved;
        if (matchKind(113)) {
          return false;
        }
      }
      // The keyword sequence is optional; a mismatch restores the position and the scan goes on.
      saved = scanPosition;
      if (keywordSequenceMatches()) {
        scanPosition = saved;
      }
      // Kind 19 must close the sequence for the alternative to be taken.
      if (!matchKind(19)) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadCatchClause(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchesStatementThenCall() && !parseTrailingList()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  /**
   * Depth 1: only the first token of a trailing list decides.
   */
  private boolean lookaheadBlock(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!parseTrailingList()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadParameter(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchesStatementThenCall() && !matchFunctionDeclaratorHead()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadArgument(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!parseTrailingList()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadRepeatedElement(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchRepeatedElement()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  /**
   * The declarations between a function's parameter list and its body in parseMethodDefinition:
   * one or more parseInitializerOrCall (each the scan lookaheadArgument uses).
   */
  private boolean matchRepeatedElement() {
    if (parseTrailingList()) {
      return true;
    }
    Token mark;
    do {
      mark = scanPosition;
    } while (!parseTrailingList());
    scanPosition = mark;
    return false;
  }


  /**
   * Either token kind 19 or kind 20 lets the alternative be taken.
   */
  private boolean lookaheadSemicolonSpec(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchKind(19) && !matchKind(20)) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadAlternativeElement(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchAlternativeElement()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean matchAlternativeElement() {
    return matchFunctionDecl();
  }


  private boolean lookaheadEllipsisSpec(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchKind(19) && !matchKind(20)) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadCommaList(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!parseSemiList()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadElement(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchElement()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean matchElement() { return matchFunctionDecl(); }


  private boolean lookaheadSpecifierList(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchBracketCall()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadSpecifierTail(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchSpecifierList()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  /**
   * The pointer run after a declarator's specifiers: parsePointerOperators' scan.
   */
  private boolean matchSpecifierList() {
    return parsePointerList();
  }


  private boolean lookaheadSemiStatement(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchStatementBody()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  /**
   * Rule scanned: optionally one or more kind 113 tokens, then kind 56.
   */
  private boolean lookaheadQualifiedPrefix(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      Token saved = scanPosition;
      boolean failed;
      // When no kind 113 starts the sequence, the scan rewinds to the start and only kind 56 is
      // needed.
      if (matchKind(113)) {
        failed = true;
      } else {
        Token repeated;
        // After the first kind 113, any further kind 113 tokens are consumed; the loop ends on the
        // first other token.
        do {
          repeated = scanPosition;
        } while (!matchKind(113));
        // Undo the partial advance of the failed repeat before checking for kind 56.
        scanPosition = repeated;
        failed = false;
      }
      if (failed) {
        scanPosition = saved;
      }
      // Kind 56 is required in both cases, e.g. "113 113 56" and a lone "56" both succeed.
      if (!matchKind(56)) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadTypeSpecifier(int depth) {
    lookaheadDepth = 2;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchTypeSpecifier()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  /**
   * The optional kind 89 before a parameter's declarator in parseMethodDeclarator, as
   * matchesSpecChain scans it.
   */
  private boolean matchTypeSpecifier() {
    return matchesToken89Alt();
  }


  private boolean lookaheadCastPrefix(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchNestedDeclarator()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadInitializerList(int depth) {
    lookaheadDepth = 2;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchInitializerList()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean matchInitializerList() { return matchesTrailingSpec(); }


  private boolean lookaheadEnumerator(int depth) {
    lookaheadDepth = 2;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchesToken89()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadCastOperand(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchNestedDeclarator()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadMemberDeclaration(int depth) {
    lookaheadDepth = 2;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchMemberDeclaration()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean matchMemberDeclaration() { return matchesOptionalToken27Then29(); }


  private boolean lookaheadStorageClass(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchesSpecThen29()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadTypeQualifier(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchesSpecChain()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadLabeledStatement(int depth) {
    lookaheadDepth = 2;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchLabeledStatement()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean matchLabeledStatement() { return parseUnaryPrefix2(); }


  private boolean lookaheadExpressionStatement(int depth) {
    lookaheadDepth = 2;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchExpressionStatement()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean matchExpressionStatement() { return matchOptionalTerm(); }


  private boolean lookaheadSelectionStatement(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchSelectionStatement()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  /**
   * The named parameters of a function-pointer declarator (parseFunctionDeclarator): the same
   * parameter chain formatParameterList's probe lookaheadNamespaceDefinition scans.
   */
  private boolean matchSelectionStatement() {
    return matchesSpecChain();
  }


  private boolean lookaheadIterationStatement(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchIterationStatement()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean matchIterationStatement() { return parseQualifiedName3(); }


  private boolean lookaheadBracketCall(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchBracketCall()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadNestedBracketCall(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchBracketCall()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadJumpStatement(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchBracketCall()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadIdentifier(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchKind(113)) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadNameToken(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchKind(113)) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadUnaryOperator(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!parsePointerList()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  /**
   * Rule scanned: an optional kind 113, then a declarator suffix.
   */
  private boolean lookaheadNamedDeclaratorSuffix(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      // If kind 113 is absent, the scan restarts from here so that the suffix is checked at the
      // same token.
      Token saved = scanPosition;
      if (matchKind(113)) {
        scanPosition = saved;
      }
      if (!matchDeclaratorSuffix()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  /**
   * Rule scanned: an optional kind 113, then a pointer declarator.
   */
  private boolean lookaheadNamedPointerDeclarator(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      Token saved = scanPosition;
      if (matchKind(113)) {
        scanPosition = saved;
      }
      if (!matchPointerDeclarator()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadPostfixExpression(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchPostfixExpression()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadCallExpression(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchBracketCall()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadAssignmentOperator(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!parsePointerList()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadParameterList(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchParameterList()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  /**
   * The scan of parseMethodCall (a name, the parenthesised arguments, optional semicolons).
   */
  private boolean matchParameterList() {
    return matchesCallSuffix();
  }



  /**
   * Rule scanned: either kind 113 or template arguments, tried in that order.
   */
  private boolean lookaheadTemplateArguments(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      Token saved = scanPosition;
      // If kind 113 matches, the alternative is taken without looking at template arguments.
      if (matchKind(113)) {
        // Rewind before trying template arguments, because the kind 113 check may have advanced.
        scanPosition = saved;
        if (matchTemplateArguments()) {
          return false;
        }
      }
      return true;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadConditionalExpression(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchConditionalExpression()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean matchConditionalExpression() {
    return parsePointerOrRef();
  }


  private boolean lookaheadConstantExpression(int depth) {
    lookaheadDepth = 2;

    lastPosition = scanPosition = currentToken;
    try {
      if (!parseCastOperator()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadTypeName(int depth) {
    lookaheadDepth = 2;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchTypeName()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadAbstractDeclarator(int depth) {
    lookaheadDepth = 2;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchAbstractDeclarator()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean matchAbstractDeclarator() {
    return parseCommaToken();
  }


  /**
   * Rule scanned: zero or more bracket calls, then a declarator suffix.
   */
  private boolean lookaheadBracketedDeclarator(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      Token saved;
      // Each bracket call is tried from a saved position; the loop ends at the first one that does
      // not match.
      do {
        saved = scanPosition;
      } while (!matchBracketCall());
      // Rewind the failed bracket call so that the suffix is checked from where it began.
      scanPosition = saved;
      if (!matchDeclaratorSuffix()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadSpecifierQualifier(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!parseTrailingList()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  /**
   * Kind 30 alone is enough; otherwise an access specifier must match.
   */
  private boolean lookaheadAccessSpecifier(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchKind(30) && !matchNestedCall()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadBaseClause(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchBaseClause()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadExternalDeclaration(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchLeadingOrPrimary()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadFunctionBody(int depth) {
    lookaheadDepth = 2;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchFunctionBody()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean matchFunctionBody() { return matchesKind27ThenDeclTail(); }


  /**
   * Either kind 113 or an operator name allows the alternative.
   */
  private boolean lookaheadOperatorName(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchKind(113) && !matchOperatorName()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean matchOperatorName() { return parsePointerList(); }


  private boolean lookaheadTrailingIdentifier(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchKind(113)) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }


  private boolean lookaheadBaseAccess(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchKind(30) && !matchNestedCall()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

    // ---- lookahead probes (from CTokenProducer.17) ----



  /**
   * Matches either kind 30 alone or, when that mismatches, kind 23, a scoped member and kind 24,
   * scanned from the same start.
   */
  private boolean lookaheadScopedMember(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    // Both cursors restart at token1, so a result never depends on where an earlier check stopped.
    lastPosition = scanPosition = currentToken;
    try
    {
      Token mark = scanPosition;
      boolean failed;
      // matchKind returns true on mismatch, so this branch runs when kind 30 is absent.
      if (matchKind(30))
      {
        scanPosition = mark;
        failed = matchKind(23) || scanScopedMember() || matchKind(24);
      }
      else
        failed = false;
      return !failed;
    }
    catch (LookaheadSuccess success)
    {
      // A LookaheadSuccess thrown from inside the scan is reported as success, the same as a full
      // match.
      return true;
    }
  }


  /**
   * The argument list of a declarator's parenthesised initializer: parseCommaList's scan.
   */
  private boolean scanScopedMember()
  {
    return matchesExpressionList();
  }


  private boolean lookaheadDeclarationStart(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      // All three parts must match in sequence; || stops at the first part that reports a
      // mismatch.
      return !(scanCvQualifier() || matchKind(25) || matchesExpressionList());
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  /**
   * Kind 25 must come first. After it comes kind 113 or, if that mismatches, a name suffix scanned
   * from the same position.
   */
  private boolean lookaheadNamedSpecifier(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      boolean failed;
      if (matchKind(25))
        failed = true;
      else
      {
        Token mark = scanPosition;
        if (matchKind(113))
        {
          scanPosition = mark;
          failed = scanNameSuffix();
        }
        else
          failed = false;
      }
      return !failed;
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean scanNameSuffix() { return lookaheadPrimary(); }


  private boolean lookaheadTemplateArgumentsAlt(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanTemplateArguments();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  /**
   * The macro call that may follow the struct or union keyword: the scan of parseMethodCall, as
   * the class-declaration scan lookaheadDeclOrExpr has it in the same place.
   */
  private boolean scanTemplateArguments()
  {
    return matchesCallSuffix();
  }


  private boolean lookaheadStatementLabel(int amount)
  {
    lookaheadDepth = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !matchesOperandItem();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadParenthesis(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      // Kind 19 immediately followed by kind 20. lookaheadCallParenthesis and
      // lookaheadGroupingParenthesis make the same test, and each copy has to be changed on its
      // own.
      return !(matchKind(19) || matchKind(20));
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadQualifiedName(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      // Passes only when the next two tokens are both kind 113; a single 113 fails.
      // lookaheadQualifiedType and lookaheadQualifiedMember make the same test, and each copy has
      // to be changed on its own.
      return !(matchKind(113) || matchKind(113));
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadExpressionStatementAlt(int amount)
  {
    lookaheadDepth = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !matchesListItem();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadCallParenthesis(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !(matchKind(19) || matchKind(20));
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadOpenParenthesis(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !matchKind(19);
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadQualifiedType(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !(matchKind(113) || matchKind(113));
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadQualifiedMember(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !(matchKind(113) || matchKind(113));
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  /**
   * Matches one or two kind-113 tokens, an optional declarator name, then kind 19. The two-token
   * form is tried first; if it fails, the scan restarts at mark and accepts a single 113.
   */
  private boolean lookaheadFunctionDeclarator(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      Token mark = scanPosition;
      boolean failed;
      alternatives:
      {
        // When both match, the rewind is skipped and scanning continues after the second 113.
        if (matchKind(113) || matchKind(113))
        {
          scanPosition = mark;
          if (matchKind(113))
          {
            failed = true;
            break alternatives;
          }
        }
        Token mark2 = scanPosition;
        // An unmatched declarator name is rewound, which makes it optional; kind 19 is then tested
        // where the name would have started.
        if (lookaheadDeclaratorTail())
          scanPosition = mark2;
        failed = matchKind(19);
      }
      return !failed;
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  /**
   * Uses the same one-or-two 113 prefix as lookaheadFunctionDeclarator, but a declarator name is
   * then required and kind 19 is not checked.
   */
  private boolean lookaheadDeclaratorName(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      Token mark = scanPosition;
      boolean failed;
      if (matchKind(113) || matchKind(113))
      {
        scanPosition = mark;
        if (matchKind(113))
          failed = true;
        else
          failed = lookaheadDeclaratorTail();
      }
      else
        failed = lookaheadDeclaratorTail();
      return !failed;
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadTypeSpecifierAlt(int amount)
  {
    lookaheadDepth = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanTypeSpecifier();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  /**
   * One more member declaration in parseMemberValuePair: the declaration scan (parseDeclaration).
   */
  private boolean scanTypeSpecifier()
  {
    return matchFunctionDecl();
  }


  private boolean lookaheadOpenBrace(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !matchKind(27);
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadEnumeratorAlt(int amount)
  {
    lookaheadDepth = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !matchesListDeclarator();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadInitializerAlt(int amount)
  {
    lookaheadDepth = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !matchesListDeclarator();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadClassHead(int amount)
  {
    lookaheadDepth = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !matchesToken27OrDeclarator();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadBaseSpecifier(int amount)
  {
    lookaheadDepth = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanBaseSpecifier();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean scanBaseSpecifier()
  {
    return matchBracketPair();
  }


  private boolean lookaheadMemberDeclarationAlt(int amount)
  {
    lookaheadDepth = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanMemberDeclaration();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadAccessSpecifierAlt(int amount)
  {
    lookaheadDepth = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !matchDeclaratorSuffix();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadMemberInitializer(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanMemberInitializer();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadConversionFunction(int amount)
  {
    lookaheadDepth = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !matchComma();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadOperatorFunction(int amount)
  {
    lookaheadDepth = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanExplicitSpecialization();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadPointerOperator(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      // Kind 23, a pointer operator, a cv-qualifier and kind 24 must all match in sequence.
      return !(matchKind(23) || scanPointerOperator() || scanCvQualifier() || matchKind(24));
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadTemplateDeclaration(int amount)
  {
    lookaheadDepth = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanTemplateDeclaration();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  /**
   * Serves the two call sites of lookaheadTemplateDeclaration: '~' and a name in checkNext
   * (parseUnaryOperator), or the keyword specifier 69 / 95 in parseArgumentList
   * (parseStorageQualifier). Their first tokens differ, so each site only ever meets its own.
   */
  private boolean scanTemplateDeclaration()
  {
    Token mark = scanPosition;
    if (parseUnaryOperator())
    {
      scanPosition = mark;
      if (parseStorageQualifier())
        return true;
    }
    return false;
  }


  private boolean lookaheadTemplateParameter(int amount)
  {
    lookaheadDepth = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanExplicitSpecialization();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadExplicitSpecialization(int amount)
  {
    lookaheadDepth = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanExplicitSpecialization();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadTryBlock(int amount)
  {
    lookaheadDepth = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !matchesExpressionList();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadExceptionDeclaration(int amount)
  {
    lookaheadDepth = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !parseStorageQualifier();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  /**
   * Runs the same scan as lookaheadMemberInitializer.
   */
  private boolean lookaheadMemberInitializerList(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanMemberInitializer();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadLinkageSpecification(int amount)
  {
    lookaheadDepth = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !parseStorageQualifier();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadScopeOperator(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !matchKind(30);
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadSimpleDeclaration(int amount)
  {
    lookaheadDepth = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !matchesTrailingSpec();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadBlockDeclaration(int amount)
  {
    lookaheadDepth = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !matchesOptionalToken27Then29();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadNamespaceDefinition(int amount)
  {
    lookaheadDepth = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !matchesSpecChain();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadUsingDirective(int amount)
  {
    lookaheadDepth = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !matchesSpecThen29();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadCvQualifier(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanCvQualifier();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadTypeId(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanTypeId();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadIterationStatementAlt(int amount)
  {
    lookaheadDepth = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !matchesStatementThenCall();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadSelectionStatementAlt(int amount)
  {
    lookaheadDepth = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanSelectionStatement();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadCompoundStatement(int amount)
  {
    lookaheadDepth = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !parseStatementEnd();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  /**
   * Matches an optional kind 63, then an optional class name followed by kind 30, then a required
   * kind 19. If the class name or the 30 fails, the rewind goes to mark, the start. A matched 63
   * is dropped too, and kind 19 is then tested at the first token.
   */
  private boolean lookaheadDestructorCall(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      Token mark = scanPosition;
      Token mark2 = scanPosition;
      // mark2 equals mark here, so a mismatch on 63 alone undoes only this step.
      if (matchKind(63))
        scanPosition = mark2;
      if (scanClassName() || matchKind(30))
        scanPosition = mark;
      return !matchKind(19);
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadExpressionAlt(int amount)
  {
    lookaheadDepth = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadCastExpression(int amount)
  {
    lookaheadDepth = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !parseParenthesized();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadUnaryExpression(int amount)
  {
    lookaheadDepth = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanUnaryExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadPostfixExpressionAlt(int amount)
  {
    lookaheadDepth = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !matchesExpressionList();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadPrimaryExpression(int amount)
  {
    lookaheadDepth = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanPrimaryExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  /**
   * One more suffix in formatBracketsAndCalls' loop: a bracket pair or a parameter list.
   */
  private boolean scanPrimaryExpression()
  {
    return parseSubscriptItem();
  }


  private boolean lookaheadNewExpression(int amount)
  {
    lookaheadDepth = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !parseParenthesized();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadDeleteExpression(int amount)
  {
    lookaheadDepth = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !matchesExpressionList();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadAssignmentExpression(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanAssignmentExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadConditionalExpressionAlt(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !matchFunctionDecl();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadLogicalOrExpression(int amount)
  {
    lookaheadDepth = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !matchesStatementThenCall();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadLogicalAndExpression(int amount)
  {
    lookaheadDepth = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanLogicalAndExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadGroupingParenthesis(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !(matchKind(19) || matchKind(20));
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadThrowExpression(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanThrowExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  // The stream statement, as the stream probes of parseDeclarationOrStatements and the statement scan take it.
  private boolean scanThrowExpression() { return scanLabeledStatement(); }


  /**
   * Matches kind 113, then any run of kind 56, then at least one kind 113, then one of: a braced
   * initializer, or kind 27, 30, 23 or 21. For example 113 56 56 113 113 27 passes, and so does
   * 113 113 21.
   */
  private boolean lookaheadBracedInitializer(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      boolean failed;
      if (matchKind(113))
        failed = true;
      else
      {
        Token mark;
        // Consumes kind 56 tokens until one mismatches. The rewind below undoes whatever the
        // failed match moved, so the run may be empty.
        do
        {
          mark = scanPosition;
        } while (!matchKind(56));
        scanPosition = mark;
        if (matchKind(113))
          failed = true;
        else
        {
          Token mark2;
          // Same loop for kind 113. The single 113 required just before it makes at least one
          // mandatory.
          do
          {
            mark2 = scanPosition;
          } while (!matchKind(113));
          scanPosition = mark2;
          Token mark3 = scanPosition;
          // The alternatives are tried in this order, each from mark3. The check fails only when
          // all five mismatch.
          if (scanBracedInitializer())
          {
            scanPosition = mark3;
            if (matchKind(27))
            {
              scanPosition = mark3;
              if (matchKind(30))
              {
                scanPosition = mark3;
                if (matchKind(23))
                {
                  scanPosition = mark3;
                  failed = matchKind(21);
                }
                else
                  failed = false;
              }
              else
                failed = false;
            }
            else
              failed = false;
          }
          else
            failed = false;
        }
      }
      return !failed;
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  /**
   * Runs the same scan as lookaheadTypeId.
   */
  private boolean lookaheadSizeofTypeId(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanTypeId();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadAbstractDeclaratorAlt(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !matchesDeclTail();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  private boolean lookaheadDirectAbstractDeclarator(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanDirectAbstractDeclarator();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean scanDirectAbstractDeclarator() { return scanExpressionStatement(); }


  /**
   * Matches kind 113, an optional 23 24 pair, kind 19, an optional parameter list, then kind 20.
   * For example 113 19 20 passes, and so does 113 23 24 19 20.
   */
  private boolean lookaheadParameterDeclaration(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      boolean failed;
      if (matchKind(113))
        failed = true;
      else
      {
        Token mark = scanPosition;
        // A 23 without a following 24 is undone as well, so half a pair is never kept.
        if (matchKind(23) || matchKind(24))
          scanPosition = mark;
        if (matchKind(19))
          failed = true;
        else
        {
          Token mark2 = scanPosition;
          if (scanParameterList())
            scanPosition = mark2;
          failed = matchKind(20);
        }
      }
      return !failed;
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  /**
   * The body of a macro block in createCloseBoolean: the items of formatStatements.
   */
  private boolean scanParameterList()
  {
    return matchesTypeOrIdentifier2();
  }


  private boolean lookaheadTemplateId(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanTemplateId();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }


  /**
   * Runs the same scan as lookaheadThrowExpression.
   */
  private boolean lookaheadThrowOperand(int amount)
  {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanThrowExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

    // ---- lookahead probes (from CTokenProducer.18) ----



    /**
     * Matches token 113, any number of 56, token 113, any number of further 113, then one of
     * parseSemiList, 27, 30, 23 or 21. Returns true on a match, or when a LookaheadSuccess cuts
     * the scan short.
     */
    private boolean lookaheadTypeSpecifierAlt3(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        // Both scan cursors restart at currentToken on every call, so no scan depends on where an
        // earlier one stopped, and currentToken itself is never moved.
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            // Every matcher here returns true on a mismatch, so true at this point fails the whole
            // sequence. The result is inverted before it is returned, so callers get true for a
            // match.
            if (matchKind(113)) {
                result = true;
            } else {
                // repeat while the token matches, then go back to the first mismatch
                Token before_xpr;
                // Zero or more: the position is saved before each try, so the failing try's
                // partial progress is dropped by the reset after the loop. If the very first try
                // fails, the cursor ends where it started.
                do {
                    before_xpr = scanPosition;
                } while (!matchKind(56));
                scanPosition = before_xpr;

                if (matchKind(113)) {
                    result = true;
                } else {
                    Token before_xpr_3;
                    do {
                        before_xpr_3 = scanPosition;
                    } while (!matchKind(113));
                    scanPosition = before_xpr_3;

                    // Alternatives: each failed try rewinds to pos so the next one starts from the
                    // same token. result becomes false as soon as one matches and is true only
                    // when all five fail.
                    Token pos = scanPosition;
                    if (parseSemiList()) {
                        scanPosition = pos;
                        if (matchKind(27)) {
                            scanPosition = pos;
                            if (matchKind(30)) {
                                scanPosition = pos;
                                if (matchKind(23)) {
                                    scanPosition = pos;
                                    result = matchKind(21);
                                } else {
                                    result = false;
                                }
                            } else {
                                result = false;
                            }
                        } else {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                }
            }

            // Turns the matchers' "true on mismatch" into "true on match" for the caller.
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadTypeSpecifier

    private boolean lookaheadExpressionEnd(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchesExpressionEnd();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadExpressionEnd

    private boolean lookaheadInitializer2(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchesDeclTail();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadInitializer2

    private boolean lookaheadDeclaratorList(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = parseOptionalLabel();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadDeclaratorList

    /**
     * Any number of matchBracketCall, then lookaheadDeclOrExpr from wherever that run stopped.
     */
    private boolean lookaheadParameterListAlt(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            Token before_xpr;
            do {
                before_xpr = scanPosition;
            } while (!matchBracketCall());
            scanPosition = before_xpr;

            result = lookaheadDeclOrExpr();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadParameterList

    private boolean lookaheadSimpleStatement(int offset) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = parseTrailingList();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadSimpleStatement

    private boolean lookaheadLabeledStatementAlt(int offset) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchesLabeledStatement();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean matchesLabeledStatement() { return matchesNameOrToken25(); }
 // lookaheadLabeledStatement

    private boolean lookaheadJumpStatementAlt(int offset) {
        lookaheadDepth = 1;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = parseJumpStatement();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadJumpStatement

    private boolean lookaheadBlockItem(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchBracketCall();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadBlockItem

    private boolean lookaheadIterationHead(int offset) {
        lookaheadDepth = 1;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = parseStorageClass();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadIterationHead

    /**
     * Any number of matchBracketCall, an optional parseJumpStatement, then either parseAlt7 or one
     * of the single tokens 30 through 40.
     */
    private boolean lookaheadCastOrCompound(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            Token before_xpr;
            do {
                before_xpr = scanPosition;
            } while (!matchBracketCall());
            scanPosition = before_xpr;

            // optional part: go back when it does not match
            Token old_current_token = scanPosition;
            if (parseJumpStatement()) {
                // The rewind runs only when parseJumpStatement reports a mismatch. A match keeps
                // the tokens it consumed, so parseAlt7 starts after them.
                scanPosition = old_current_token;
            }

            // parseAlt7 is tried first. Each single-token try after it rewinds to pos, so all
            // twelve alternatives start from the same token, and result stays true (a mismatch)
            // only if every one fails.
            if (matchesExprOperand()) {
                result = true;
            } else {
                Token pos = scanPosition;
                result = false;
                if (matchKind(30)) {
                    scanPosition = pos;
                    if (matchKind(31)) {
                        scanPosition = pos;
                        if (matchKind(32)) {
                            scanPosition = pos;
                            if (matchKind(33)) {
                                scanPosition = pos;
                                if (matchKind(34)) {
                                    scanPosition = pos;
                                    if (matchKind(35)) {
                                        scanPosition = pos;
                                        if (matchKind(36)) {
                                            scanPosition = pos;
                                            if (matchKind(37)) {
                                                scanPosition = pos;
                                                if (matchKind(38)) {
                                                    scanPosition = pos;
                                                    if (matchKind(39)) {
                                                        scanPosition = pos;
                                                        if (matchKind(40)) {
                                                            result = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadCastOrCompound

    private boolean parseJumpStatement() {
        return matchesPointerDecl();
    }


    /**
     * Token 59, token 60 or parseAlt7, tried in that order, each from the same start.
     */
    private boolean lookaheadPointerQualifiers(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            Token pos = scanPosition;
            if (matchKind(59)) {
                scanPosition = pos;
                if (matchKind(60)) {
                    result = true;
                } else {
                    result = matchesExprOperand();
                }
            } else {
                result = matchesExprOperand();
            }

            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadPointerQualifiers

    private boolean lookaheadAttributeSpec(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchesDeclaratorHead();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadAttributeSpec

    /**
     * The postfix-expression statement (a call, a++): scans what containsAlignmentMarker parses,
     * as the full statement-expression scan matchesDeclaratorTail does for this alternative.
     */
    private boolean lookaheadArrayDeclarator(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = parseParameterItem();

            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadArrayDeclarator

    private boolean lookaheadFunctionCall(int offset) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchesNameOrToken25Alt();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadFunctionCall

    private boolean lookaheadUnaryOperatorAlt(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchKind(26);
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadUnaryOperator

    private boolean lookaheadPostfixSuffix(int offset) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchesNameOrToken25();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadPostfixSuffix

    private boolean lookaheadPrimaryExpressionAlt(int offset) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchesTokenPair();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadPrimaryExpression

    private boolean lookaheadAssignmentOperatorAlt(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            // Because a matcher returns true on a mismatch, || chains a sequence, not a choice. It
            // stops at the first matcher that fails, so this needs token 19 followed by token 20.
            result = matchKind(19) || matchKind(20);
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadAssignmentOperator

    /**
     * Same scan as lookaheadBinaryOperand, lookaheadTypeQualifier, lookaheadUnionSpecifier,
     * lookaheadDesignator, lookaheadInitializerList, lookaheadBitField and lookaheadStaticAssert.
     * Editing one leaves the others unchanged.
     */
    private boolean lookaheadConditionalTail(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchesTypeSuffix();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadConditionalTail

    private boolean lookaheadCastExpressionAlt(int offset) {
        lookaheadDepth = 1;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchIsSuffix();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadCastExpression

    private boolean lookaheadBinaryOperand(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchesTypeSuffix();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadBinaryOperand

    private boolean lookaheadSizeofOperand(int offset) {
        lookaheadDepth = 1;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchSkippedToken();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadSizeofOperand

    private boolean lookaheadStorageClassAlt(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            // matchesTypeOrIdentifier followed by token 74, chained by || as a sequence.
            result = matchesTypeOrIdentifier() || matchKind(74);
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadStorageClass

    private boolean lookaheadTypeQualifierAlt(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchesTypeSuffix();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadTypeQualifier

    private boolean lookaheadEnumSpecifier(int offset) {
        lookaheadDepth = 1;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchSkippedToken();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadEnumSpecifier

    private boolean lookaheadStructSpecifier(int offset) {
        lookaheadDepth = 1;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchSkippedToken();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadStructSpecifier

    private boolean lookaheadUnionSpecifier(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchesTypeSuffix();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadUnionSpecifier

    private boolean lookaheadTypedefName(int offset) {
        lookaheadDepth = 1;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchSkippedToken();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadTypedefName

    private boolean lookaheadPreprocessorLine(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            // Same scan as lookaheadAssignmentOperator: token 19 followed by token 20.
            result = matchKind(19) || matchKind(20);
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadPreprocessorLine

    private boolean lookaheadMacroInvocation(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = scanNamespaceBlock();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadMacroInvocation

    private boolean lookaheadLabelDefinition(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = parseFunctionHeader();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadLabelDefinition

    private boolean lookaheadDesignator(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchesTypeSuffix();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadDesignator

    private boolean lookaheadAsmStatement(int offset) {
        lookaheadDepth = 1;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchSkippedToken();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadAsmStatement

    private boolean lookaheadInitializerListAlt(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchesTypeSuffix();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadInitializerList

    private boolean lookaheadCompoundLiteral(int offset) {
        lookaheadDepth = 1;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = parseEnumerator();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadCompoundLiteral

    private boolean parseEnumerator() {
        return matchSkippedToken();
    }


    private boolean lookaheadStringConcatenation(int offset) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = parseTypeNameOpt();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadStringConcatenation

    private boolean lookaheadBitField(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchesTypeSuffix();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadBitField

    private boolean lookaheadEnumeratorAlt3(int offset) {
        lookaheadDepth = 1;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = parseIdentifierTail();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadEnumerator

    /**
     * matchesAbstractDeclarator, an optional parseAlt12, then token 26. A mismatch of the first
     * part fails at once.
     */
    private boolean lookaheadAbstractDeclaratorAlt3(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            if (matchesAbstractDeclarator()) {
                result = true;
            } else {
                // optional part: go back when it does not match
                Token pos = scanPosition;
                if (parseAlt12()) {
                    scanPosition = pos;
                }
                result = matchKind(26);
            }

            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadAbstractDeclarator

    private boolean matchesAbstractDeclarator() {
        return matchesStatementThenCall();
    }


    private boolean parseAlt12() {
        return parseSuffixUntilDecl();
    }

    private boolean lookaheadTypeNameAlt(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            // matchesExpressionList followed by token 26, chained by || as a sequence.
            result = matchesExpressionList() || matchKind(26);
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadTypeName

    private boolean lookaheadGenericSelection(int offset) {
        lookaheadDepth = 1;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchesExpressionList();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadGenericSelection

    private boolean lookaheadAlignmentSpec(int offset) {
        lookaheadDepth = 1;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchesExpressionList();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadAlignmentSpec

    private boolean lookaheadStaticAssert(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchesTypeSuffix();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadStaticAssert

    private boolean lookaheadAtomicSpec(int offset) {
        lookaheadDepth = 1;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchSkippedToken();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadAtomicSpec

    private boolean lookaheadFunctionSpec(int offset) {
        lookaheadDepth = 1;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchesExpressionList();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadFunctionSpec

    private boolean lookaheadPointerDeclarator(int offset) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchesDeclaratorPrefix();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadPointerDeclarator

    private boolean lookaheadDirectDeclarator(int offset) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchesOperator();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadDirectDeclarator

    private boolean lookaheadParameterDeclarationAlt(int offset) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchesColonPair();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadParameterDeclaration

    private boolean lookaheadIdentifierList2(int offset) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchLabelStart();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadIdentifierList2

    private boolean lookaheadExternalDeclarationAlt(int offset) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchCode42OrDeclLoopTail();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadExternalDeclaration

    private boolean lookaheadTranslationUnit(int offset) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = parseStarDecl();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadTranslationUnit

    private boolean lookaheadCompoundStatementAlt(int offset) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = parseCommaList();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadCompoundStatement

    private boolean lookaheadWhileStatement(int offset) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = parseDeclTerm();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadWhileStatement

    private boolean lookaheadForStatement(int offset) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = parseRefTail();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadForStatement

    private boolean lookaheadDoStatement(int offset) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = parseSpecifierList();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadDoStatement

    private boolean lookaheadDeclarationStatement(int offset) {
        lookaheadDepth = 3;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = parseAltDecl();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadDeclarationStatement

    private boolean lookaheadReturnStatement(int offset) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = parseTypeSpecifier2();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadReturnStatement

    /**
     * Token 113 or a string literal with the macros between its parts (scanDeclaration), the operands that
     * follow another without an operator. The string is tried from the start only when 113 fails.
     */
    private boolean lookaheadIfStatement(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            Token pos = scanPosition;
            if (matchKind(113)) {
                scanPosition = pos;
                result = scanDeclaration();
            } else {
                result = false;
            }

            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadIfStatement

    private boolean lookaheadGotoStatement(int offset) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = matchSkipStatements();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadGotoStatement

    private boolean lookaheadSwitchStatement(int offset) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            result = scanStatementRepeat();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
 // lookaheadSwitchStatement

    private boolean lookaheadStatementStart(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            boolean result;
            // A four-part sequence joined by ||: token 23, parseCallSuffixOpt, token 24, then
            // matchExprChain. Each part starts where the previous one ended, and the chain stops at
            // the first mismatch.
            result = matchKind(23) || parseCallSuffixOpt() || matchKind(24) || matchExprChain();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    // ---- lookahead probes and scan routines (from CTokenProducer.19) ----



    /**
     * Every lookahead follows the same pattern. The scan methods report a mismatch with true,
     * hence the negation, and a LookaheadSuccess thrown during the scan also counts as a match.
     */
    private boolean lookaheadExternalDeclarationAlt3(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            return !scanExternalDeclaration();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadDeclaration(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            return !scanDeclaration();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadTypeNameClose(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            // Matches a type name immediately followed by token 24. The || stops at the first part
            // that fails.
            return !(parseDeclaratorList2() || matchKind(24));
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadCastExpressionAlt3(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            return !matchesExprOperand();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadOpenParen(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            return !matchKind(23);
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadFunctionDefinition(int depth) {
        lookaheadDepth = 3;
        lastPosition = scanPosition = currentToken;
        try {
            return !matchOperatorKinds();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadCast(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            // All four parts must match in this order: token 23, a type name, token 24, then a
            // unary expression.
            return !(matchKind(23) || parseDeclaratorList2() || matchKind(24) || matchExprChain());
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadStructSpecifierAlt(int depth) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            return !parseTypeNameSuffix();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadEnumeratorAlt4(int depth) {
        lookaheadDepth = 1;
        lastPosition = scanPosition = currentToken;
        try {
            return !scanEnumerator();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean scanEnumerator() { return matchesExpressionList(); }


    private boolean lookaheadFunctionHeader(int depth) {
        lookaheadDepth = 3;
        lastPosition = scanPosition = currentToken;
        try {
            return !parseDeclaratorRepeat();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadCall(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            // Shape checked is a call target, token 23, an optional argument list, then token 24.
            if (parseFunctionCall()) {
                return false;
            }
            if (matchKind(23)) {
                return false;
            }
            // the argument list is optional
            Token saved = scanPosition;
            // A failed scan may already have moved scanPosition, so it is reset and token 24 is
            // then checked right after token 23.
            if (parseArrayIndexOpt()) {
                scanPosition = saved;
            }
            return !matchKind(24);
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadNestedDeclaration(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            return !scanDeclaration();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadParameterDeclarationAlt3(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            return !scanParameterDeclaration();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadLinkageSpecificationAlt(int depth) {
        lookaheadDepth = 1;
        lastPosition = scanPosition = currentToken;
        try {
            return !scanLinkageSpecification();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadExplicitInstantiation(int depth) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            return !parseStorageQualifier();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadDeclaratorAlt(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            Token saved = scanPosition;
            // Declaration specifiers are optional. On a mismatch the cursor returns to the start
            // token so the declarator is scanned from there.
            if (scanDeclarationSpecifiers()) {
                scanPosition = saved;
            }
            return !matchesPostfixOrPrimary();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadConstructorName(int depth) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            return !parseStorageQualifier();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadDestructorName(int depth) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            return !parseStorageQualifier();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadMemberDeclarator(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            Token saved = scanPosition;
            if (scanDeclarationSpecifiers()) {
                scanPosition = saved;
            }
            return !matchesPostfixOrPrimary();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadQualifiedNameAlt(int depth) {
        lookaheadDepth = 1;
        lastPosition = scanPosition = currentToken;
        try {
            return !matchSkipped();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadAbstractDeclaratorAlt4(int depth) {
        lookaheadDepth = 1;
        lastPosition = scanPosition = currentToken;
        try {
            return !scanAbstractDeclarator();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadMarker(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            return !matchKind(26);
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadAlt25(int depth) {
        lookaheadDepth = 1;
        lastPosition = scanPosition = currentToken;
        try {
            return !scanConversionFunction();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    /**
     * The argument list of parseArgumentList2: an argument (the scan of
     * parseDeclarationOrStatements) or kind 27 first, then any number of kind 27, each followed
     * by an optional argument.
     */
    private boolean scanConversionFunction() {
        Token mark = scanPosition;
        if (matchLongSequenceChain()) {
            scanPosition = mark;
            if (matchKind(27)) return true;
        }
        while (true) {
            mark = scanPosition;
            if (matchKind(27)) {
                scanPosition = mark;
                return false;
            }
            Token item = scanPosition;
            if (matchLongSequenceChain()) {
                scanPosition = item;
            }
        }
    }


    private boolean lookaheadMemberDeclarationAlt3(int depth) {
        lookaheadDepth = 1;
        lastPosition = scanPosition = currentToken;
        try {
            return !scanBaseClause();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadBaseClauseAlt(int depth) {
        lookaheadDepth = 1;
        lastPosition = scanPosition = currentToken;
        try {
            return !scanBaseClause();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadLabeledStatementAlt3(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            return !scanLabeledStatement();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadRepeatedPrefix(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            // At least one token 113 is required. The loop below then accepts any number of
            // further ones.
            if (matchKind(113)) {
                return false;
            }
            // consume any further repetitions of token 113
            Token saved;
            // saved holds the position before each attempt, so after the first failed attempt it
            // points just past the last token 113 matched. The declaration statement is scanned
            // from there.
            do {
                saved = scanPosition;
            } while (!matchKind(113));
            scanPosition = saved;
            return !scanDeclarationStatement();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadCompoundStatementAlt3(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            return !matchesDeclTail();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadExpressionStatementAlt3(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            return !scanExpressionStatement();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadAccessSpecifierAlt3(int depth) {
        lookaheadDepth = 1;
        lastPosition = scanPosition = currentToken;
        try {
            return !scanAccessSpecifier();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean scanAccessSpecifier() {
        return matchLongSequenceB();
    }


    private boolean lookaheadEnumSpecifierAlt(int depth) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            return !parseStorageQualifier();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadStatementAlt(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            // matches if any one of the alternatives matches
            Token saved = scanPosition;
            // Each alternative is tried from the same saved start. The first one that matches
            // skips the rest, and the method returns true.
            if (scanLabeledStatement()) {
                scanPosition = saved;
                if (scanExpressionStatement()) {
                    scanPosition = saved;
                    if (matchesDeclTail()) {
                        scanPosition = saved;
                        if (scanExpressionStatement()) {
                            scanPosition = saved;
                            if (matchesTypeOrIdentifier()) {
                                scanPosition = saved;
                                if (scanDeclarationStatement()) {
                                    scanPosition = saved;
                                    if (scanJumpStatement()) {
                                        scanPosition = saved;
                                        if (matchTypedExpression()) {
                                            scanPosition = saved;
                                            // The result is false only when every alternative,
                                            // down to the if or switch statement, fails.
                                            if (isParenthesizedCast()) {
                                                return false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return true;
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadParameterDeclarator(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            Token saved = scanPosition;
            // Same optional-specifiers pattern as lookaheadDeclarator. The declarator is scanned
            // either after the specifiers or from the start token.
            if (scanDeclarationSpecifiers()) {
                scanPosition = saved;
            }
            return !matchesPostfixOrPrimary();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadAbstractParameter(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            Token saved = scanPosition;
            // Optional specifiers, then an abstract declarator, scanned from wherever the
            // specifiers ended or from the start token.
            if (scanDeclarationSpecifiers()) {
                scanPosition = saved;
            }
            return !scanAbstractDeclarator();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadNestedLabeledStatement(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            return !scanLabeledStatement();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadNestedRepeatedPrefix(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            if (matchKind(113)) {
                return false;
            }
            // consume any further repetitions of token 113
            Token saved;
            do {
                saved = scanPosition;
            } while (!matchKind(113));
            scanPosition = saved;
            return !scanDeclarationStatement();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadNestedCompoundStatement(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            return !matchesDeclTail();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadNestedExpressionStatement(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            return !scanExpressionStatement();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadTrailingMarker(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            return !matchKind(26);
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadNestedCastExpression(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            return !scanCastExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadCastOrTerminator(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            Token saved = scanPosition;
            // First part: a cast expression, or else token 113 at the same position. If neither
            // matches, there is no match.
            if (scanCastExpression()) {
                scanPosition = saved;
                if (matchKind(113)) {
                    return false;
                }
            }
            Token beforeSuffix = scanPosition;
            // Token 52 is tried next. If it is absent, the cursor is reset and token 49 must
            // appear at that place instead.
            if (matchKind(52)) {
                scanPosition = beforeSuffix;
                if (matchKind(49) || matchKind(49)) {
                    return false;
                }
            }
            return true;
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadTemplateArgument(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            // A template name, token 27 and a type name must all follow, in this order.
            return !(scanTemplateName() || matchKind(27) || parseDeclaratorList2());
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadCondition(int depth) {
        lookaheadDepth = 1;
        lastPosition = scanPosition = currentToken;
        try {
            return !scanCondition();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadFunctionBodyAlt(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            return !scanFunctionBody();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    /**
     * The parameter list of a STDMETHOD declaration as parseDeclaration parses it: kind 23, then
     * optionally parameters separated by kind 27 (the items of matchesSpecChain) and one trailing
     * kind 27, then kind 24.
     */
    private boolean scanFunctionBody() {
        if (matchKind(23)) return true;
        Token mark = scanPosition;
        boolean noParameters;
        Token mark2 = scanPosition;
        if (matchesToken89Alt()) scanPosition = mark2;
        if (matchesStatementThenCall()) {
            noParameters = true;
        } else {
            mark2 = scanPosition;
            if (matchNestedDeclarator()) scanPosition = mark2;
            do {
                mark2 = scanPosition;
            } while (!matchesTrailingSpec());
            scanPosition = mark2;
            mark2 = scanPosition;
            if (matchKind(27)) scanPosition = mark2;
            noParameters = false;
        }
        if (noParameters) scanPosition = mark;
        return matchKind(24);
    }


    private boolean lookaheadEmptyBraces(int depth) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastPosition = scanPosition = currentToken;
        try {
            // Matches only token 19 directly followed by token 20.
            return !(matchKind(19) || matchKind(20));
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadStorageClassAlt3(int depth) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            return !scanStorageClass();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    /**
     * One more parameter of a declaration's parameter list: kind 27, then the parameter.
     */
    private boolean scanStorageClass() {
        if (matchKind(27)) {
            return true;
        }
        if (scanTemplateName()) {
            return true;
        }
        return false;
    }


    private boolean lookaheadStructDeclaration(int depth) {
        lookaheadDepth = 2;
        lastPosition = scanPosition = currentToken;
        try {
            return !scanStructDeclaration();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    private boolean lookaheadPointerOperatorAlt(int depth) {
        lookaheadDepth = 1;
        lastPosition = scanPosition = currentToken;
        try {
            return !scanPointerOperator();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }


    /** Returns true when none of the statement alternatives matches at the scan position. */
    private boolean scanAssignmentExpression() {
        // Same idea as lookaheadStatement, but with more alternatives and the opposite sense. Any
        // alternative that matches returns false, and only a mismatch of all of them returns true.
        Token saved = scanPosition;
        if (scanLabeledStatement()) {
            scanPosition = saved;
            if (scanExpressionStatement()) {
                scanPosition = saved;
                if (scanExpressionStatement()) {
                    scanPosition = saved;
                    if (matchesDeclTail()) {
                        scanPosition = saved;
                        if (scanExpressionStatement()) {
                            scanPosition = saved;
                            if (matchesTypeOrIdentifier()) {
                                scanPosition = saved;
                                boolean failed;
                                // This alternative needs token 113 first. An optional pair of
                                // tokens 23 and 24 follows, then either a member initializer or
                                // token 19, an initializer list and token 20. failed records
                                // whether this alternative did not match.
                                if (matchKind(113)) {
                                    failed = true;
                                } else {
                                    // optional pair of tokens 23 and 24
                                    Token beforeParens = scanPosition;
                                    if (matchKind(23) || matchKind(24)) {
                                        scanPosition = beforeParens;
                                    }
                                    Token beforeInit = scanPosition;
                                    // If no member initializer matches, the cursor is reset so the
                                    // braced initializer list is scanned from the same place.
                                    if (scanMemberInitializer()) {
                                        scanPosition = beforeInit;
                                        failed = matchKind(19) || scanInitializerList() || matchKind(20);
                                    } else {
                                        failed = false;
                                    }
                                }
                                // Only a mismatch of this alternative goes on to the iteration
                                // statement and the remaining ones.
                                if (failed) {
                                    scanPosition = saved;
                                    if (scanJumpStatement()) {
                                        scanPosition = saved;
                                        if (isParenthesizedCast()) {
                                            scanPosition = saved;
                                            if (scanDeclarationStatement()) {
                                                scanPosition = saved;
                                                if (matchesModifierChain()) {
                                                    scanPosition = saved;
                                                    if (matchTypedExpression()) {
                                                        scanPosition = saved;
                                                        if (matchesBraceOrIdent()) {
                                                            scanPosition = saved;
                                                            if (matchesBraceExpr()) {
                                                                return true;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean scanInitializerList() { return matchesTypeOrIdentifier2(); }


    private boolean scanLeadingExternalItem() {
        return scanExternalItem();
    }

    private boolean scanExternalItem() { return matchFunctionDecl(); }

    // ---- scan routines (from CTokenProducer.20) ----



    private boolean parseStorageClassOpt() {
        if(lookaheadAlt24()) return true;
        return false;
    }

    private boolean lookaheadAlt24() { return matchKind(26); }


    private boolean parseAttributeSpec() {
        if(matchKind(113)) return true;
        return false;
    }


    /**
     * All three checks start at mark, and each must match there. Only the last one's advance is
     * kept.
     */
    private boolean parseSpeculativeDeclarator() {
        Token mark = scanPosition;
        if(matchBracketCall()) {
            scanPosition = mark;
            if(lookaheadAlt24()) {
                scanPosition = mark;
                if(lookaheadSingle()) return true;
            }
        }
        return false;
    }

    private boolean lookaheadSingle() { return matchSkippedToken(); }


    private boolean parseIdentifierOpt() {
        if(matchBracketCall()) return true;
        return false;
    }


    private boolean matchesDeclaratorPrefix() {
        if(matchKind(27)) return true;
        if(matchesPostfixOrPrimary()) return true;
        return false;
    }


    private boolean scanParameterDeclaration() {
        if(parseQualifierChain()) return true;
        return false;
    }


    private boolean parseLiteralOrName() {
        if(lookaheadPrimary()) return true;
        return false;
    }


    private boolean parseCastPrefix() {
        if(parseArrayBounds()) return true;
        return false;
    }


    private boolean parseRepeatedDeclarator() {
        if(parseSpeculativeDeclarator()) return true;
        // Repeat until the element scan reports a mismatch, then rewind to where it started
        Token mark;
        do {
            mark = scanPosition;
        } while(!parseSpeculativeDeclarator());
        scanPosition = mark;
        return false;
    }


    private boolean parseTypeSpecifierTail() {
        if(matchesStatementThenCall()) return true;
        if(matchesTypeSuffix()) return true;
        return false;
    }


    private boolean parseNameOrLiteral() {
        if(lookaheadPrimary()) return true;
        return false;
    }


    private boolean parseBracketSuffix() {
        if(matchesExpressionList()) return true;
        return false;
    }


    /**
     * Loops until kind 27 or matchesPostfixOrPrimary matches, then rewinds so that match is not
     * consumed; the method still returns false.
     */
    private boolean parseArraySuffixRepeat() {
        if(matchesPostfixOrPrimary()) return true;
        Token mark;
        do {
            mark = scanPosition;
        } while(!matchKind(27) && !matchesPostfixOrPrimary());
        scanPosition = mark;
        return false;
    }


    /**
     * Succeeds only through matchNestedDeclarator; the fallback below only decides where the
     * cursor is left.
     */
    private boolean parseAssignmentTarget() {
        if(matchNestedDeclarator()) return true;
        Token mark = scanPosition;
        Token assignMark = scanPosition;
        boolean tailMatched = false;
        if(matchKind(30) || matchNestedCall()) {
            scanPosition = assignMark;
            // speculating is true only while this one expression is evaluated. It is cleared
            // before any further match, so matchKind(30) below runs outside speculation.
            speculating = true;
            // The "=" test comes first, so createValueToken(2) runs only when the token at offset
            // 1 reads "=". The result is kept in speculationMatched for the branch below.
            speculationMatched = isTextAt(1, "=") && createValueToken(2);
            speculating = false;
            // Short-circuit: matchKind(30) is tried only when the speculation matched; a failed
            // speculation goes straight to the tail check.
            if(!speculationMatched || matchKind(30)) {
                scanPosition = assignMark;
                // Short-circuit: kind 23 alone marks the tail; parseArraySuffixRepeat and kind 24
                // are tried only when earlier alternatives fail.
                if(matchKind(23) || parseArraySuffixRepeat() || matchKind(24)) tailMatched = true;
            }
        }
        // Only a matched tail puts the cursor back to mark; otherwise it stays where the last
        // check left it.
        if(tailMatched) scanPosition = mark;
        return false;
    }


    private boolean parseUnaryOperand() {
        if(parseQualifierChain()) return true;
        return false;
    }


    private boolean scanDeclaration() {
        if(parseDotSuffixList()) return true;
        return false;
    }


    private boolean parseTerm() {
        if(lookaheadPrimary()) return true;
        return false;
    }


    /**
     * The specifier part of a declaration (parseDeclaration with five arguments).
     */
    private boolean scanAbstractDeclarator() {
        if(matchesStatementThenCall()) return true;
        return false;
    }

    private boolean scanPointerOperator() { return scanAbstractDeclarator(); }


    private boolean scanUnaryExpression() {
        // Kind 21 alone is enough. Otherwise a successful bracket-suffix probe is undone, so kind
        // 22 is tested where the suffix began.
        if(matchKind(21)) return true;
        Token mark = scanPosition;
        if(parseBracketSuffix()) scanPosition = mark;
        if(matchKind(22)) return true;
        return false;
    }


    private boolean parseExpressionStatement() {
        if(parseParenthesized()) return true;
        return false;
    }


    private boolean parseParenOrBracket() {
        if(matchKind(23)) return true;
        if(matchesExpressionList()) return true;
        if(matchKind(24)) return true;
        return false;
    }


    private boolean parseCallArgs() {
        if(parseDotSuffixList()) return true;
        return false;
    }


    /**
     * Same bracket test as parseSubscriptItem; on success parseArrayBounds re-reads from mark.
     */
    private boolean scanExplicitSpecialization() {
        Token mark = scanPosition;
        boolean castMatched = false;
        if(matchKind(21)) castMatched = true;
        else {
            Token bracketMark = scanPosition;
            if(parseBracketSuffix()) scanPosition = bracketMark;
            if(matchKind(22)) castMatched = true;
        }
        if(castMatched) {
            scanPosition = mark;
            if(parseArrayBounds()) return true;
        }
        return false;
    }


    /**
     * Kind 25 matches directly. Otherwise kind 113 is only probed, and lookaheadPrimary must match
     * from that same token.
     */
    private boolean parseMemberAccess() {
        if(matchKind(25)) return true;
        Token tailMark = scanPosition;
        if(matchKind(113)) {
            scanPosition = tailMark;
            if(lookaheadPrimary()) return true;
        }
        return false;
    }


    private boolean parseBracketOpt() {
        if(matchesExpressionList()) return true;
        return false;
    }


    private boolean parseStatementTail() {
        if(parseParenthesized()) return true;
        return false;
    }


    private boolean parseInitializerOpt() {
        if(matchesBracketPair()) return true;
        Token mark = scanPosition;
        if(parseExpressionStatement()) scanPosition = mark;
        return false;
    }


    private boolean parseDeclaratorList2() {
        if(matchesStatementThenCall()) return true;
        Token tailMark = scanPosition;
        if(parseParenthesized()) scanPosition = tailMark;
        return false;
    }


    /**
     * All four checks restart at mark; lookaheadPrimary's advance is the only one kept.
     */
    private boolean parseCastExpression() {
        Token mark = scanPosition;
        if(parseDotSuffixList()) {
            scanPosition = mark;
            if(matchKind(23) || matchesExpressionList() || matchKind(24)) {
                scanPosition = mark;
                if(parseQualifierChain()) {
                    scanPosition = mark;
                    if(lookaheadPrimary()) return true;
                }
            }
        }
        return false;
    }


    private boolean parseBracketedSuffix() {
        if(matchKind(21)) return true;
        Token rangeMark = scanPosition;
        if(parseBracketOpt()) scanPosition = rangeMark;
        if(matchKind(22)) return true;
        return false;
    }


    private boolean parseJumpTarget() {
        if(matchesJumpTarget()) return true;
        return false;
    }

    private boolean matchesJumpTarget() { return matchKind(113); }


    /**
     * Same logic as parseMemberAccess.
     */
    private boolean parseQualifiedName2() {
        if(matchKind(25)) return true;
        Token memberRestore = scanPosition;
        if(matchKind(113)) {
            scanPosition = memberRestore;
            if(lookaheadPrimary()) return true;
        }
        return false;
    }


    private boolean parseArrayAccess() {
        if(parseArraySuffixRepeat()) return true;
        return false;
    }


    private boolean parseIncDecOp() {
        if(matchKind(116)) return true;
        if(matchKind(112)) return true;
        return false;
    }


    /**
     * True only when the bracket form matches, meaning kind 21 alone or an optional suffix
     * followed by kind 22, and parseArrayBounds then matches from the same start.
     */
    private boolean parseSubscriptItem() {
        boolean parsed = false;
        Token mark = scanPosition;
        boolean bracketMatched = false;
        if(matchKind(21)) bracketMatched = true;
        else {
            Token bracketMark = scanPosition;
            if(parseBracketSuffix()) scanPosition = bracketMark;
            if(matchKind(22)) bracketMatched = true;
        }
        boolean exprMatched = false;

        if(bracketMatched) {
            scanPosition = mark;
            if(parseArrayBounds()) exprMatched = true;
            else {
                exprMatched = false;
            }
        }
        if(exprMatched) parsed = true;
        if(parsed) return true;
        return false;
    }


    /**
     * lookaheadLeading is a probe only. True comes from matchesTypeSuffix, or from the
     * parseSemiList / parseSignOrBracket / bracket chain, whose checks each restart at arrayMark.
     */
    private boolean parseDeclarationTail() {
        Token castMark = scanPosition;
        if(matchesStatementThenCall()) scanPosition = castMark;
        if(matchesTypeSuffix()) return true;
        Token typeMark = scanPosition;
        if(lookaheadEmRepeat()) scanPosition = typeMark;
        Token arrayMark = scanPosition;
        boolean arrayMatched = false;
        if(parseSemiList()) {
            scanPosition = arrayMark;
            Token bracketMark = scanPosition;
            boolean bracketMatched = false;
            if(parseSignOrBracket()) {
                scanPosition = bracketMark;
                // Short-circuit: kind 19 alone sets bracketMatched; parseRepeatedDeclarator and
                // kind 20 are tried only after the earlier alternatives fail.
                if(matchKind(19) || parseRepeatedDeclarator() || matchKind(20)) bracketMatched = true;
            }
            arrayMatched = bracketMatched;
        }
        if(arrayMatched) return true;
        return false;
    }


    /**
     * Loops until parseBracketedSuffix succeeds and rewinds before it; true is returned only when
     * the first attempt matches.
     */
    private boolean parseSubscriptList() {
        if(parseBracketedSuffix()) return true;
        Token mark;
        do {
            mark = scanPosition;
        } while(!parseBracketedSuffix());
        scanPosition = mark;
        return false;
    }


    private boolean parseIdentifierTail() {
        if(matchBracketCall()) return true;
        return false;
    }


    private boolean parseSizeofOperand() {
        if(matchesTypeOrIdentifier()) return true;
        return false;
    }


    /**
     * Kind 112 ends at once. Otherwise this loops until kind 116 or 112 matches and rewinds to the
     * start of that attempt, leaving the closing token unconsumed.
     */
    private boolean parseDotSuffixList() {
        if(matchKind(112)) return true;
        Token mark;
        do {
            mark = scanPosition;
        } while(!matchKind(116) && !matchKind(112));
        scanPosition = mark;
        return false;
    }


    private boolean parseBracketExpression() {
        if(parseParenthesized()) return true;
        return false;
    }


    private boolean parseUnaryOperator() {
        if(matchKind(61)) return true;
        if(matchKind(113)) return true;
        return false;
    }


    private boolean parseSemicolon() {
        if(matchKind(27)) return true;
        return false;
    }


    private boolean parseLabelOrCall() {
        if(matchNestedDeclarator()) return true;
        if(matchKind(25)) return true;
        if(matchesPrimaryAlt()) return true;
        return false;
    }


    /**
     * Kind 23 matches directly. Otherwise a parenthesized group is probed and undone before kind
     * 24 is tested at the same token. After that come a single subscript item, then the repeat
     * loop.
     */
    private boolean parseArgumentSuffix() {
        if(matchKind(23)) return true;
        Token mark = scanPosition;
        if(parseParenthesized()) scanPosition = mark;
        if(matchKind(24)) return true;
        if(parseSubscriptItem()) return true;
        Token callMark;
        // Runs until parseSubscriptItem succeeds and rewinds before it; this path always returns
        // false.
        do {
            callMark = scanPosition;
        } while(!parseSubscriptItem());
        scanPosition = callMark;
        return false;
    }


    private boolean parseTypeNameOpt() {
        if(lookaheadAlt12()) return true;
        return false;
    }

    private boolean lookaheadAlt12() { return parseSuffixUntilDecl(); }


    private boolean parseAssignOperator() {
        if(lookaheadAlt7()) return true;
        return false;
    }


    private boolean parseOperatorTail() {
        if(parseSemiList()) return true;
        return false;
    }


    private boolean parseStorageOrPointer() {
        if(matchKind(113)) return true;
        if(parsePointerList()) return true;
        return false;
    }


    /**
     * Kind 113 must open the chain. The cursor is then rewound, so the second check reads that
     * same token again rather than the one after it.
     */
    private boolean parseQualifierChain() {
        Token chainMark = scanPosition;
        boolean qualifierMatched = false;
        if(matchKind(113)) qualifierMatched = true;

        if(qualifierMatched) scanPosition = chainMark;
        if(qualifierMatched && (matchKind(61) || matchKind(113))) return true;
        return false;
    }


    private boolean parseAccessChain() {
        if(matchNestedDeclarator()) return true;
        if(matchKind(25)) return true;
        if(matchesPrimaryAlt()) return true;
        return false;
    }


    private boolean parseNameOrCall() {
        if(matchesStatementThenCall()) return true;
        if(matchesTypeSuffix()) return true;
        return false;
    }


    private boolean parseIndexedCall() {
        if(parseFunctionCall()) return true;
        if(matchKind(23)) return true;
        Token mark = scanPosition;
        if(parseArraySuffixRepeat()) scanPosition = mark;
        if(matchKind(24)) return true;
        return false;
    }


    private boolean parseTrailingList() {
        if(matchesTrailingItem()) return true;
        return false;
    }


    private boolean parseOptionalStatement() {
        if(parseParenthesized()) return true;
        return false;
    }


    /**
     * Three stages, each restarting at spanMark: a group check, a bracketed suffix, then
     * matchesBracketPair. True only through that last match, after both earlier stages passed.
     */
    private boolean parseParenthesized() {
        Token spanMark = scanPosition;
        boolean groupParsed;
        if(matchKind(23)) groupParsed = true;
        else {
            Token reference = scanPosition;
            if(parseParenthesized()) scanPosition = reference;
            if(matchKind(24)) groupParsed = true;
            else if(parseSubscriptItem()) groupParsed = true;
            else {
                Token value;
                // Runs until parseSubscriptItem succeeds, then rewinds to before that attempt;
                // groupParsed stays false on this path.
                do {
                    value = scanPosition;
                } while(!parseSubscriptItem());
                scanPosition = value;
                groupParsed = false;
            }
        }
        if(groupParsed) {
            scanPosition = spanMark;
            if(parseBracketedSuffix()) {
                groupParsed = true;
            } else {
                Token value;
                // Runs until parseBracketedSuffix succeeds and rewinds before it; the final stage
                // is then skipped because groupParsed is false.
                do {
                    value = scanPosition;
                } while(!parseBracketedSuffix());
                scanPosition = value;
                groupParsed = false;
            }
            if(groupParsed) {
                scanPosition = spanMark;
                if(matchesBracketPair()) return true;
                Token callMark = scanPosition;
                if(parseExpressionStatement()) scanPosition = callMark;
            }
        }
        return false;
    }


    private boolean parseArrayIndexOpt() {
        if(parseArraySuffixRepeat()) return true;
        return false;
    }


    private boolean parseCallOpt() {
        if(matchesTypeSuffix()) return true;
        return false;
    }


    private boolean parseTypedefOrPointer() {
        if(matchKind(113)) return true;
        if(parsePointerList()) return true;
        return false;
    }


    private boolean parseNameOrCallTail() {
        if(matchesStatementThenCall()) return true;
        if(matchesTypeSuffix()) return true;
        return false;
    }


    private boolean parseIndexedTail() {
        if(parseFunctionCall()) return true;
        if(matchKind(23)) return true;
        Token mark = scanPosition;
        if(parseArrayIndexOpt()) scanPosition = mark;
        if(matchKind(24)) return true;
        return false;
    }


    private boolean scanExpression() {
        Token mark = scanPosition;
        if(matchKind(63)) scanPosition = mark;
        if(matchesPostfixOrPrimary()) return true;
        return false;
    }


    private boolean parseLabelledStatement() {
        if(matchKind(64)) return true;
        if(parseQualifierChain()) return true;
        return false;
    }


    private boolean parseCallSuffixOpt() {
        if(matchesStatementThenCall()) return true;
        Token mark = scanPosition;
        if(parseOptionalStatement()) scanPosition = mark;
        return false;
    }


    private boolean parseCommaOperand() {
        if(matchKind(63)) return true;
        if(parseQualifierChain()) return true;
        return false;
    }


    /**
     * Returns true only if matchesTypeSuffix matches at mark after the leading or type-suffix
     * probe, or if kind 19 matches at typeMark below.
     */
    private boolean parseConditionalTail() {
        Token mark = scanPosition;
        if(matchesStatementThenCall() || matchesTypeSuffix()) {
            scanPosition = mark;
            if(matchesTypeSuffix()) return true;
        }
        Token element;
        // Runs until parseTrailingList succeeds, then rewinds to the position before that attempt.
        do {
            element = scanPosition;
        } while(!parseTrailingList());
        scanPosition = element;
        Token typeMark = scanPosition;
        if(parseSemiList()) {
            scanPosition = typeMark;
            // Kind 19 is tested at typeMark, the position before parseSemiList, so that list acts
            // only as lookahead.
            if(matchKind(19)) return true;
        }
        return false;
    }


    private boolean parseInitDeclarator() {
        if(lookaheadKW2()) return true;
        return false;
    }


    /**
     * Returns true only from the nested-declarator match below; every other path ends false with
     * the cursor repositioned.
     */
    private boolean parseFunctionDeclarator2() {
        Token mark;
        // Loops until kind 113 or parsePointerList matches, then rewinds to before that successful
        // attempt, so the matching token is not consumed.
        do {
            mark = scanPosition;
        } while(!matchKind(113) && !parsePointerList());
        scanPosition = mark;
        Token option = scanPosition;
        if(matchNestedDeclarator() || matchKind(25) || matchesPrimaryAlt()) {
            scanPosition = option;
            boolean func = false;
            // func is set by kind 25 alone, or by kind 113 followed by lookaheadPrimary read from
            // that same token.
            if(matchKind(25)) {
                func = true;
            } else {
                Token star = scanPosition;
                if(matchKind(113)) {
                    scanPosition = star;
                    if(lookaheadPrimary()) func = true;
                }
            }
            if(func) {
                scanPosition = option;
                if(matchNestedDeclarator()) return true;
                Token outer = scanPosition;
                Token inner = scanPosition;
                boolean trailing = false;
                if(matchKind(30) || matchNestedCall()) {
                    scanPosition = inner;
                    speculating = true;
                    // Same "=" speculation as in parseAssignmentTarget; a change to one should be
                    // mirrored in the other.
                    speculationMatched = isTextAt(1, "=") && createValueToken(2);
                    speculating = false;
                    if(!speculationMatched || matchKind(30)) {
                        scanPosition = inner;
                        if(matchKind(23) || parseArraySuffixRepeat() || matchKind(24)) trailing = true;
                    }
                }
                if(trailing) scanPosition = outer;
            }
        }
        return false;
    }


    private boolean parseFunctionHeader() {
        if(matchKind(78)) return true;
        if(matchKind(113)) return true;
        if(matchKind(23)) return true;
        if(matchesStatementThenCall()) return true;
        Token mark = scanPosition;
        if(parseTypeNameOpt()) scanPosition = mark;
        if(matchKind(113)) return true;
        if(matchKind(113)) return true;
        if(matchKind(24)) return true;
        Token typeMark = scanPosition;
        if(matchesTypeOrIdentifier()) {
            scanPosition = typeMark;
            if(parseIdentifierTail()) return true;
        }
        return false;
    }


    private boolean parseReturnStatementAlt() {
        if(matchKind(27)) return true;
        if(parseDeclaratorList2()) return true;
        return false;
    }


    private boolean parseBracketGroup() {
        if(matchKind(21)) return true;
        if(matchesExpressionList()) return true;
        if(matchKind(22)) return true;
        return false;
    }


    private boolean parseTypeNameSuffix() {
        Token mark = scanPosition;
        if(matchKind(21) || matchesExpressionList() || matchKind(22)) {
            scanPosition = mark;
            if(lookaheadKW2()) {
                scanPosition = mark;
                if(matchKind(63) || parseQualifierChain()) {
                    scanPosition = mark;
                    if(matchKind(64) || parseQualifierChain()) {
                        scanPosition = mark;
                        if(matchKind(59)) {
                            scanPosition = mark;
                            if(matchKind(60)) return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    private boolean parseTermOpt() {
        if(parseSemiList()) return true;
        return false;
    }


    private boolean parseEmptyStatement() {
        if(matchKind(27)) return true;
        return false;
    }


    private boolean parseDeclaratorRepeat() {
        if(parseCastExpression()) return true;
        Token mark;
        do {
            mark = scanPosition;
        } while(!parseTypeNameSuffix());
        scanPosition = mark;
        return false;
    }


    /**
     * parseDeclaratorRepeat and the group check are both lookahead from outer; the result comes
     * from lookaheadAlt7 read at outer.
     */
    private boolean parseParameterItem() {
        Token outer = scanPosition;
        if(parseDeclaratorRepeat()) {
            scanPosition = outer;
            boolean group = false;
            if(parseFunctionCall()) group = true;
            else if(matchKind(23)) group = true;
            else {
                Token opener = scanPosition;
                if(parseArrayIndexOpt()) scanPosition = opener;
                group = matchKind(24);
            }
            if(group) {
                scanPosition = outer;
                if(lookaheadAlt7()) return true;
            }
        }
        return false;
    }


    private boolean parseDeclaratorOpt() {
        if(lookaheadAlt12()) return true;
        return false;
    }


    private boolean parseDotOperator() {
        if(matchKind(62)) return true;
        return false;
    }


    private boolean parseAssignToken() {
        if(matchKind(61)) return true;
        return false;
    }


    private boolean parseTypeQualifier2() {
        if(lookaheadKW()) return true;
        return false;
    }

    private boolean lookaheadKW() { return parseStorageQualifier(); }


    /**
     * Loops until parseReturnStatement succeeds and rewinds before it, then probes a semicolon
     * without consuming it; this path returns false.
     */
    private boolean parseDeclaratorTail2() {
        if(parseDeclaratorList2()) return true;
        Token mark;
        do {
            mark = scanPosition;
        } while(!parseReturnStatementAlt());
        scanPosition = mark;
        Token tail = scanPosition;
        if(parseSemicolon()) scanPosition = tail;
        return false;
    }


    /**
     * After lookaheadAlt2 fails, lookaheadAlt12 only decides whether the cursor is rewound; the
     * return value then depends on parseSemiList alone.
     */
    private boolean parseArrowOrCall() {
        if(lookaheadAlt2()) return true;
        Token mark = scanPosition;
        boolean callMatched = false;
        if(lookaheadAlt12()) callMatched = true;
        if(callMatched) scanPosition = mark;
        if(parseSemiList()) return true;
        return false;
    }

    private boolean lookaheadAlt2() { return scanDeclaration(); }


    private boolean parseArrowOperator() {
        if(matchKind(56)) return true;
        return false;
    }


    private boolean parseStatementEnd() {
        if(matchKind(27)) return true;
        if(matchNestedCall()) return true;
        return false;
    }


    private boolean parseSizeofKeyword() {
        if(matchKind(45)) return true;
        return false;
    }


    private boolean parseDoubleName() {
        if(matchKind(113)) return true;
        if(matchKind(113)) return true;
        return false;
    }


    private boolean parseDeclarationOrBlock() {
        if(matchKind(27)) return true;
        if(parseFunctionDeclarator2()) return true;
        return false;
    }


    private boolean parseShiftOperator() {
        Token mark = scanPosition;
        if(matchKind(45)) {
            scanPosition = mark;
            if(matchKind(56)) {
                scanPosition = mark;
                if(matchKind(54)) {
                    scanPosition = mark;
                    if(matchKind(55)) {
                        scanPosition = mark;
                        if(matchKind(61)) {
                            scanPosition = mark;
                            if(matchKind(62)) return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    private boolean parseDeclarationStatementAlt() {
        if(matchesToken75()) return true;
        return false;
    }

    // ---- scan routines (from CTokenProducer.21) ----



	/**
	 * Every match routine here returns true when the input does not match and false when it does.
	 * A run of "if (x) return true" lines is therefore a sequence that stops at the first part
	 * that fails.
	 */
	private boolean matchStructBody() {
		if (matchKind(113)) return true;
		// The position is saved so the second alternative starts from the same token as the first.
		// The second is tried only when the first one failed.
		Token saveToken = scanPosition;
		if (matchKind(19)) {
			scanPosition = saveToken;
			if (matchKind(26)) return true;
		}
		return false;
	}


	private boolean matchSpecifierPair() {
		// Two kind-113 tokens in a row are required. A single one fails the whole pair.
		if (matchKind(113)) return true;
		if (matchKind(113)) return true;
		return false;
	}


	private boolean matchTypeSuffixOpt() {
		if (matchesTypeSuffix()) return true;
		return false;
	}


	private boolean matchPointerSuffix() {
		Token saveToken = scanPosition;
		if (matchKind(113) || matchKind(113)) {
			scanPosition = saveToken;
			if (matchKind(113)) return true;
		}
		// This is an optional part. If the specifier sequence fails, the position rewinds so that
		// kind 19 is checked where the sequence began.
		Token saveToken2 = scanPosition;
		if (lookaheadDeclaratorTail()) scanPosition = saveToken2;
		if (matchKind(19)) return true;
		return false;
	}


	/**
	 * The base clause of a class head (parseBaseClauses' scan).
	 */
	private boolean keywordSequenceMatches() {
		if (lookaheadDeclaratorTail()) return true;
		return false;
	}


	private boolean matchTokenPair() {
		if (matchKind(113)) return true;
		if (matchKind(113)) return true;
		return false;
	}


	private boolean matchCallOrIdent() {
		if (parseCallSuffixOpt()) return true;
		if (matchKind(24)) return true;
		return false;
	}


	private boolean scanCastExpression() {
		if (parseDotSuffixList()) return true;
		return false;
	}


	private boolean lookaheadExprOperand() {
		if (matchesExprOperand()) return true;
		return false;
	}


	private boolean lookaheadExprOperand2() {
		if (matchesExprOperand()) return true;
		return false;
	}


	private boolean lookaheadParameterItem() {
		if (parseParameterItem()) return true;
		return false;
	}


	private boolean lookaheadTypeOrIdentifier() {
		if (matchesTypeOrIdentifier()) return true;
		return false;
	}


	private boolean matchLongSeqOpt() {
		if (matchBracketCall()) return true;
		return false;
	}


	private boolean matchPointerOrSpecifier() {
		Token saveToken = scanPosition;
		if (matchKind(113) || matchKind(113)) {
			scanPosition = saveToken;
			if (matchKind(113)) return true;
		}
		Token saveToken2 = scanPosition;
		if (lookaheadDeclaratorTail()) scanPosition = saveToken2;
		Token saveToken3 = scanPosition;
		if (matchKind(19)) {
			scanPosition = saveToken3;
			if (matchKind(26)) return true;
		}
		return false;
	}


	private boolean scanCondition() {
		if (parseCallSuffixOpt()) return true;
		return false;
	}


	private boolean lookaheadSpecifierSeq2() {
		if (lookaheadDeclaratorTail()) return true;
		return false;
	}


	private boolean lookaheadBracketCall() {
		if (matchBracketCall()) return true;
		return false;
	}


	private boolean matchDotList2() {
		if (parseDotSuffixList()) return true;
		return false;
	}


	private boolean matchOptionalSpecifier() {
		Token saveToken = scanPosition;
		if (lookaheadDeclaratorTail()) scanPosition = saveToken;
		Token saveToken2 = scanPosition;
		if (matchKind(19)) {
			scanPosition = saveToken2;
			if (matchKind(26)) return true;
		}
		return false;
	}


	private boolean matchDeclSuffix() {
		if (matchKind(23)) return true;
		Token saveToken = scanPosition;
		if (parseDeclaratorTail2()) scanPosition = saveToken;
		if (matchKind(24)) return true;
		return false;
	}


	private boolean scanTryBlock() {
		if (matchKind(72)) return true;
		// If the type-or-identifier alternative fails, the statement scan is tried from the same
		// start. If that also fails, the whole method fails before kind 96 is checked.
		Token saveToken = scanPosition;
		if (matchesTypeOrIdentifier()) {
			scanPosition = saveToken;
			if (matchSkippedToken()) return true;
		}
		if (matchKind(96)) return true;
		if (matchKind(23)) return true;
		if (matchesExpressionList()) return true;
		if (matchKind(24)) return true;
		if (parseSemiList()) return true;
		return false;
	}


	private boolean lookaheadBracketCall2() {
		if (matchBracketCall()) return true;
		return false;
	}


	private boolean matchSemiRef() {
		if (matchKind(23)) return true;
		return false;
	}


	private boolean matchCastSpec() {
		Token saveToken = scanPosition;
		// This accepts one token, either kind 89 or kind 92, and fails only when neither is
		// present.
		if (matchKind(89)) {
			scanPosition = saveToken;
			if (matchKind(92)) return true;
		}
		Token saveToken2 = scanPosition;
		// This is a three-way choice that always restarts from saveToken2. It fails only when all
		// three alternatives fail.
		if (matchOptionalSpecifier()) {
			scanPosition = saveToken2;
			if (matchPointerOrSpecifier()) {
				scanPosition = saveToken2;
				if (matchStructBody()) return true;
			}
		}
		return false;
	}


	private boolean matchPostfixAlt() {
		if (matchKind(23)) return true;
		Token saveToken = scanPosition;
		if (parseDotSuffixList()) {
			scanPosition = saveToken;
			if (parseCallSuffixOpt()) {
				scanPosition = saveToken;
				if (matchesExprOperand()) return true;
			}
		}
		if (matchKind(24)) return true;
		return false;
	}


	private boolean matchTypeOpt() {
		Token saveToken = scanPosition;
		// A kind-63 token is optional. The primary and the kind-30 token after it are both
		// required.
		if (matchKind(63)) scanPosition = saveToken;
		if (matchesPrimary()) return true;
		if (matchKind(30)) return true;
		return false;
	}


	private boolean matchDoubleDecl() {
		// consume repeated matches, then rewind to where the last one failed
		Token saveToken;
		// This matches zero or more bracket calls. Each bracket call that succeeds must consume at
		// least one token, or the loop cannot end.
		do {
			saveToken = scanPosition;
		} while (!matchBracketCall());
		// The failed attempt may have moved the position, so it is undone before matchCastSpec
		// starts.
		scanPosition = saveToken;
		if (matchCastSpec()) return true;
		return false;
	}


	private boolean matchPostfixOrCall() {
		if (matchKind(87)) return true;
		Token saveToken = scanPosition;
		if (matchPostfixAlt()) {
			scanPosition = saveToken;
			if (matchesExprOperand()) return true;
		}
		return false;
	}


	private boolean matchTypeOptTail() {
		Token saveToken = scanPosition;
		if (matchKind(63)) scanPosition = saveToken;
		if (matchesPrimary()) return true;
		if (matchKind(30)) return true;
		return false;
	}


	private boolean matchCallOrExprChain() {
		if (matchKind(23)) return true;
		if (parseCallSuffixOpt()) return true;
		if (matchKind(24)) return true;
		if (matchExprChain()) return true;
		return false;
	}


	private boolean matchPrimaryThenParen() {
		Token saveToken = scanPosition;
		if (matchTypeOpt()) scanPosition = saveToken;
		if (matchKind(19)) return true;
		return false;
	}


	private boolean lookaheadBracketCall3() {
		if (matchBracketCall()) return true;
		return false;
	}


	private boolean matchSuffixUntilDecl() {
		if (parseSuffixUntilDecl()) return true;
		return false;
	}


	private boolean matchCallOrExprChain2() {
		if (matchKind(23)) return true;
		if (parseCallSuffixOpt()) return true;
		if (matchKind(24)) return true;
		if (matchExprChain()) return true;
		return false;
	}


	private boolean matchTokenSequence() {
		Token saveToken = scanPosition;
		if (matchTypeOpt()) scanPosition = saveToken;
		if (matchKind(19)) return true;
		if (matchNestedCall()) return true;
		// consume repeated matches, then rewind to where the last one failed
		Token saveToken2;
		// This matches zero or more statement ends after the nested call.
		do {
			saveToken2 = scanPosition;
		} while (!parseStatementEnd());
		scanPosition = saveToken2;
		Token saveToken3 = scanPosition;
		// A kind-27 token is optional, and the closing kind-20 token is required.
		if (matchKind(27)) scanPosition = saveToken3;
		if (matchKind(20)) return true;
		return false;
	}


	private boolean matchOperatorKinds() {
		Token saveToken = scanPosition;
		// Any one of kinds 45, 56, 54, 55, 61 or 62 is accepted, tried in that order from the same
		// start. Only when all six fail does the method give up without trying the expression
		// chain.
		if (matchKind(45)) {
			scanPosition = saveToken;
			if (matchKind(56)) {
				scanPosition = saveToken;
				if (matchKind(54)) {
					scanPosition = saveToken;
					if (matchKind(55)) {
						scanPosition = saveToken;
						if (matchKind(61)) {
							scanPosition = saveToken;
							if (matchKind(62)) return true;
						}
					}
				}
			}
		}
		if (matchExprChain()) return true;
		return false;
	}


	private boolean lookaheadBracketCall4() {
		if (matchBracketCall()) return true;
		return false;
	}


	private boolean matchCode60() {
		if (matchKind(60)) return true;
		if (matchesExprOperand()) return true;
		return false;
	}


	private boolean matchCode59() {
		if (matchKind(59)) return true;
		if (matchesExprOperand()) return true;
		return false;
	}


	private boolean matchNestedCall() {
		Token saveToken = scanPosition;
		if (matchTokenSequence()) {
			scanPosition = saveToken;
			if (matchesPostfixOrPrimary()) return true;
		}
		return false;
	}


	private boolean matchParenOrBracket() {
		if (matchKind(19)) return true;
		if (matchKind(20)) return true;
		return false;
	}


	private boolean scanExternalDeclaration() {
		if (matchesParenthesizedArgs()) return true;
		return false;
	}


	private boolean matchesExprOperand() {
		// The six alternatives are tried in order, and the first that matches wins. For input that
		// more than one alternative accepts, changing the order changes which reading is chosen.
		Token saveToken = scanPosition;
		if (matchCode59()) {
			scanPosition = saveToken;
			if (matchCode60()) {
				scanPosition = saveToken;
				if (matchOperatorKinds()) {
					scanPosition = saveToken;
					if (matchCallOrExprChain()) {
						scanPosition = saveToken;
						if (matchPostfixOrCall()) {
							scanPosition = saveToken;
							if (parseParameterItem()) return true;
						}
					}
				}
			}
		}
		return false;
	}


	private boolean lookaheadParenthesized() {
		if (parseParenthesized()) return true;
		return false;
	}


	private boolean matchCode30OrPostfix() {
		if (matchKind(30)) return true;
		if (matchesPostfixOrPrimary()) return true;
		return false;
	}


	private boolean lookaheadSignOrBracket() {
		if (parseSignOrBracket()) return true;
		return false;
	}


	private boolean lookaheadExprOperand3() {
		if (matchesExprOperand()) return true;
		return false;
	}


	private boolean parseSuffixUntilDecl() {
		if (parseFunctionDeclarator2()) return true;
		// consume repeated matches, then rewind to where the last one failed
		Token saveToken;
		// This loop repeats until parseDeclarationOrBlock fails, and then the position is rewound
		// to before that failed attempt.
		do {
			saveToken = scanPosition;
		} while (!parseDeclarationOrBlock());
		scanPosition = saveToken;
		// The result is false, meaning a match, so zero repetitions still count as success here.
		return false;
	}


	private boolean lookaheadNestedDeclarator() {
		if (matchNestedDeclarator()) return true;
		return false;
	}


	private boolean lookaheadParenthesizedArgs() {
		if (matchesParenthesizedArgs()) return true;
		return false;
	}


	private boolean matchRepeatedDeclaratorList() {
		if (matchKind(19)) return true;
		if (parseRepeatedDeclarator()) return true;
		if (matchKind(20)) return true;
		return false;
	}


	private boolean lookaheadTypeSuffix() {
		if (matchesTypeSuffix()) return true;
		return false;
	}


	private boolean matchRefOpt() {
		Token saveToken = scanPosition;
		// This method can never fail, because the parenthesized part is optional. A failed attempt
		// only restores the position.
		if (parseParenthesized()) scanPosition = saveToken;
		return false;
	}


	private boolean matchLongSeqOpt2() {
		if (matchBracketCall()) return true;
		return false;
	}


	private boolean matchSignOrDeclaratorList() {
		Token saveToken = scanPosition;
		if (parseSignOrBracket()) {
			scanPosition = saveToken;
			if (matchRepeatedDeclaratorList()) return true;
		}
		return false;
	}


	private boolean matchCallOrExprChain3() {
		if (matchKind(23)) return true;
		if (parseCallSuffixOpt()) return true;
		if (matchKind(24)) return true;
		if (matchExprChain()) return true;
		return false;
	}


	private boolean lookaheadNestedDeclarator2() {
		if (matchNestedDeclarator()) return true;
		return false;
	}


	private boolean lookaheadTypeOrIdentifier2() {
		if (matchesTypeOrIdentifier()) return true;
		return false;
	}


	private boolean lookaheadSemiList() {
		if (parseSemiList()) return true;
		return false;
	}


	private boolean matchDeclOrExprTail() {
		// consume repeated matches, then rewind to where the last one failed
		Token saveToken;
		do {
			// Zero or more bracket calls are matched here, with the same consumption rule as
			// matchDoubleDecl.
			saveToken = scanPosition;
		} while (!matchBracketCall());
		scanPosition = saveToken;
		if (lookaheadDeclOrExpr()) return true;
		Token saveToken2 = scanPosition;
		// The suffix is optional, so its failure rewinds to saveToken2 before the semicolon list
		// is matched.
		if (matchSuffixUntilDecl()) scanPosition = saveToken2;
		if (parseSemiList()) return true;
		return false;
	}


	private boolean matchCallOrExprChain4() {
		if (matchKind(23)) return true;
		if (parseCallSuffixOpt()) return true;
		if (matchKind(24)) return true;
		if (matchExprChain()) return true;
		return false;
	}


	private boolean matchExprChain() {
		// Each alternative restarts from saveToken. The chain fails only if the call form, the
		// parenthesized arguments and the plain operand all fail.
		Token saveToken = scanPosition;
		if (matchCallOrExprChain()) {
			scanPosition = saveToken;
			if (matchesParenthesizedArgs()) {
				scanPosition = saveToken;
				if (matchesExprOperand()) return true;
			}
		}
		return false;
	}


	private boolean lookaheadBraceExpr() {
		if (matchesBraceExpr()) return true;
		return false;
	}


	private boolean lookaheadTermOpt() {
		if (parseTermOpt()) return true;
		return false;
	}


	private boolean lookaheadPrimaryRef() {
		if (matchPrimaryRef()) return true;
		return false;
	}


	private boolean lookaheadOptionalSuffix() {
		if (parseOptionalSuffix()) return true;
		return false;
	}

	private boolean parseOptionalSuffix() { return parseArrayBounds(); }


	private boolean lookaheadBraceOrIdent() {
		if (matchesBraceOrIdent()) return true;
		return false;
	}


	private boolean scanStatementRepeat() {
		Token saveToken = scanPosition;
		// This accepts one token, either kind 114 or kind 115, and then requires an expression
		// chain after it.
		if (matchKind(114)) {
			scanPosition = saveToken;
			if (matchKind(115)) return true;
		}
		if (matchExprChain()) return true;
		return false;
	}


	private boolean lookaheadAlt12Tail() {
		if (parseSuffixUntilDecl()) return true;
		return false;
	}


	private boolean lookaheadBraceExpr2() {
		if (matchesBraceExpr()) return true;
		return false;
	}

    // ---- scan routines (from CTokenProducer.22) ----



    private boolean tryDeclaratorStart()
      {
        Token mark1 = scanPosition;
        // If either probe returns true, the position is reset and scanDeclaratorHead runs again
        // from the starting token, which decides the result.
        if (matchesStatementThenCall() || scanDeclaratorHead())
          {
            scanPosition = mark1;
            if (scanDeclaratorHead())
              {
                return true;
              }
          }
        // keeps scanning until the qualifier rule matches
        while (true)
          {
            Token mark2 = scanPosition;
            if (scanTypeQualifiers())
              {
                // Once scanTypeQualifiers returns true, the method always returns from this
                // branch. It returns true only if parseSemiList and then matchKind(19) return
                // true, both from the position saved before the qualifier scan.
                scanPosition = mark2;
                Token mark3 = scanPosition;
                if (parseSemiList())
                  {
                    scanPosition = mark3;
                    if (matchKind(19))
                      {
                        return true;
                      }
                  }
                return false;
              }
          }
      }

    private boolean scanDeclaratorHead() { return matchesTypeSuffix(); }

    private boolean scanTypeQualifiers() { return parseTrailingList(); }


    private boolean matchTermOpt()
      {
        return parseTermOpt();
      }


    private boolean matchPrimaryReference()
      {
        return matchPrimaryRef();
      }


    private boolean matchFunctionHeader()
      {
        return parseFunctionHeader();
      }


    private boolean matchFunctionSpec()
      {
        return lookaheadKW2();
      }


    private boolean scanIterationStatement()
      {
        if (matchKind(96)
            || matchKind(23)
            || matchesExpressionList()
            || matchKind(24))
          {
            return true;
          }
        Token mark1 = scanPosition;
        if (matchesTypeOrIdentifier())
          {
            scanPosition = mark1;
            if (scanAssignmentExpression())
              {
                return true;
              }
          }
        return false;
      }


    private boolean matchSkippedTokens()
      {
        if (matchExprChain())
          {
            return true;
          }
        Token mark1;
        // A fresh mark is taken before each call, so when scanStatementRepeat finally returns
        // true, only that last call's movement is undone. The method still returns false in that
        // case.
        do
          {
            mark1 = scanPosition;
          }
        while (!scanStatementRepeat());
        scanPosition = mark1;
        return false;
      }


    private boolean matchOptionalMember()
      {
        return parseTypeNamePair();
      }


    private boolean matchTypeSuffix()
      {
        return lookaheadTypeSuffix();
      }


    private boolean matchStorageClass()
      {
        return matchKind(30)
            || matchNestedCall();
      }


    private boolean matchInitializer()
      {
        if (matchKind(75))
          {
            return true;
          }
        Token mark1 = scanPosition;
        // When matchKind(113) returns true the position is put back. The result then depends only
        // on matchKind(19).
        if (matchKind(113))
          {
            scanPosition = mark1;
          }
        return matchKind(19);
      }


    private boolean matchDeclarationTail()
      {
        return parseDeclarationTail();
      }


    private boolean matchArrayBounds()
      {
        return parseArrayBounds();
      }


    private boolean matchParenthesizedPrimary()
      {
        return matchKind(23)
            || matchesPrimaryAlt()
            || matchKind(24);
      }


    private boolean matchCompoundStatement()
      {
        return matchDeclOrExprTail();
      }


    private boolean matchFunctionHeaderAlt()
      {
        return parseFunctionHeader();
      }


    /**
     * Returns true at once unless the next token's text is STDMETHOD or STDMETHOD_. Otherwise the
     * first alternative below that returns true ends the method. matchStdMethodPrefix repeats this
     * logic and must be kept in step with it.
     */
    private boolean matchStdMethodDecl()
      {
        // semantic lookahead for the STDMETHOD macros
        speculating = true;
        speculationMatched = isTextAt(1, "STDMETHOD") || isTextAt(1, "STDMETHOD_");
        speculating = false;
        if (!speculationMatched)
          {
            return true;
          }
        if (matchKind(113))
          {
            return true;
          }
        if (matchKind(23))
          {
            return true;
          }
        Token mark1 = scanPosition;
        if (scanDeclaratorList()
            || matchKind(27)
            || parseCallSuffixOpt())
          {
            scanPosition = mark1;
            if (matchCallSuffix())
              {
                return true;
              }
          }
        if (matchKind(24))
          {
            return true;
          }
        Token mark2 = scanPosition;
        if (lookaheadKW2())
          {
            scanPosition = mark2;
            if (parseArrayBounds())
              {
                return true;
              }
          }
        Token mark3 = scanPosition;
        // Whatever this pair returns, it only decides whether the position is reset before
        // parseSemiList. It never decides the result.
        if (matchKind(30)
            || matchNestedCall())
          {
            scanPosition = mark3;
          }
        Token mark4 = scanPosition;
        if (parseSemiList())
          {
            scanPosition = mark4;
            Token mark5 = scanPosition;
            if (parseSignOrBracket())
              {
                scanPosition = mark5;
                // Reached only when parseSemiList and parseSignOrBracket both returned true. The
                // last three alternatives are tried from the mark taken before parseSignOrBracket.
                if (matchKind(19)
                    || parseRepeatedDeclarator()
                    || matchKind(20))
                  {
                    return true;
                  }
              }
          }
        return false;
      }


    private boolean matchFunctionSpecAlt()
      {
        return lookaheadKW2();
      }


    private boolean matchBaseClause()
      {
        return matchSpecifierPrefix();
      }


    private boolean matchTypeSuffixAlt()
      {
        return lookaheadTypeSuffix();
      }


    /**
     * If matchesTypeOrIdentifier returns true but matchSkippedToken does not, matching goes on
     * with the remaining alternatives, starting from wherever matchSkippedToken left the
     * position.
     */
    private boolean matchStatementHead()
      {
        if (matchKind(72))
          {
            return true;
          }
        Token mark1 = scanPosition;
        if (matchesTypeOrIdentifier())
          {
            scanPosition = mark1;
            if (matchSkippedToken())
              {
                return true;
              }
          }
        return matchKind(96)
            || matchKind(23)
            || matchesExpressionList()
            || matchKind(24)
            || parseSemiList();
      }


    private boolean matchKeywordOrSemiList()
      {
        if (matchesToken75())
          {
            return true;
          }
        Token mark1 = scanPosition;
        if (matchSuffixUntilDecl())
          {
            scanPosition = mark1;
          }
        return parseSemiList();
      }


    /**
     * Same alternatives as matchOperatorChain. The only difference is that here, after
     * matchesTypeOrIdentifier returns true, the scanCastTail result is returned directly.
     */
    private boolean matchDeclaratorTail()
      {
        if (matchKind(96)
            || matchKind(23)
            || matchesExpressionList()
            || matchKind(24))
          {
            return true;
          }
        Token mark1 = scanPosition;
        if (matchesTypeOrIdentifier())
          {
            scanPosition = mark1;
            return scanAssignmentExpression();
          }
        return false;
      }


    /**
     * Returns true only when matchLeadingTokens does. The later probes only decide whether the
     * position is put back, and the method then returns false.
     */
    private boolean matchLeadingOrPrimary()
      {
        if (matchesStatementThenCall())
          {
            return true;
          }
        Token mark1 = scanPosition;
        if (matchKind(23)
            || matchesPrimaryAlt()
            || matchKind(24))
          {
            scanPosition = mark1;
          }
        Token mark2 = scanPosition;
        if (matchSuffixUntilDecl())
          {
            scanPosition = mark2;
          }
        return false;
      }


    private boolean matchCallSuffix()
      {
        return parseCallSuffixOpt();
      }


    private boolean matchDeclarationSpecifiers()
      {
        return matchDeclOrExprTail();
      }


    /**
     * As in matchLeadingOrPrimary, only matchLeadingTokens can make this return true. The nested
     * and postfix probes just move or restore the position.
     */
    private boolean matchNestedOrPostfix()
      {
        if (matchesStatementThenCall())
          {
            return true;
          }
        Token mark1 = scanPosition;
        if (matchNestedDeclarator())
          {
            scanPosition = mark1;
            Token mark2 = scanPosition;
            if (parseParenthesized())
              {
                scanPosition = mark2;
              }
          }
        Token mark3 = scanPosition;
        if (matchKind(30)
            || matchesPostfixOrPrimary())
          {
            scanPosition = mark3;
          }
        return false;
      }


    private boolean lookaheadAlt7()
      {
        return matchesBraceOrIdent();
      }


    /**
     * The scan of parseMethodDeclarator: specifiers, a parenthesised pointer name, a parameter list.
     */
    private boolean scanTypeId()
      {
        return matchSpecifierPrefix();
      }


    private boolean matchDeclaratorOrCall()
      {
        return scanDeclaratorList()
            || matchKind(27)
            || parseCallSuffixOpt();
      }

    private boolean scanDeclaratorList() { return matchesPostfixOrPrimary(); }


    /**
     * All four checks start from the same mark. True requires each of them to return true in this
     * order.
     */
    private boolean matchTypedExpression()
      {
        Token mark1 = scanPosition;
        if (matchDeclaratorTail())
          {
            scanPosition = mark1;
            if (matchStatementHead())
              {
                scanPosition = mark1;
                if (scanNamespaceBlock())
                  {
                    scanPosition = mark1;
                    if (parseFunctionHeader())
                      {
                        return true;
                      }
                  }
              }
          }
        return false;
      }


    private boolean matchSingleSymbol()
      {
        return matchKind(57);
      }


    private boolean matchEitherSymbol()
      {
        return matchKind(71)
            || matchKind(25);
      }


    private boolean matchAssignmentStart()
      {
        return matchKind(30)
            || matchNestedCall();
      }


    /**
     * If semanticLookahead(1) holds, matchesBraceOrIdent must return true first, or the method
     * returns false. The position is then reset to mark1 before the main chain.
     */
    private boolean matchFunctionDecl()
      {
        Token mark1 = scanPosition;
        speculating = true;
        speculationMatched = isBoundaryAhead(1);
        speculating = false;
        if (speculationMatched)
          {
            if (!matchesBraceOrIdent())
              {
                return false;
              }
          }
        scanPosition = mark1;
        // Each step below restarts from mark1, and true requires every step to return true. The
        // STDMETHOD check adds matchStdMethodDecl as a further required step only when the next
        // token is one of those macro names.
        if (matchDeclOrExprTail())
          {
            scanPosition = mark1;
            if (matchKeywordOrSemiList())
              {
                scanPosition = mark1;
                // semantic lookahead for the STDMETHOD macros
                speculating = true;
                speculationMatched = isTextAt(1, "STDMETHOD") || isTextAt(1, "STDMETHOD_");
                speculating = false;
                if (speculationMatched)
                  {
                    if (!matchStdMethodDecl())
                      {
                        return false;
                      }
                  }
                scanPosition = mark1;
                if (parseDeclarationTail())
                  {
                    scanPosition = mark1;
                    if (parseTypeNamePair())
                      {
                        scanPosition = mark1;
                        if (matchPrimaryRef())
                          {
                            scanPosition = mark1;
                            if (parseTermOpt())
                              {
                                scanPosition = mark1;
                                if (matchesBraceExpr())
                                  {
                                    scanPosition = mark1;
                                    if (matchesBraceOrIdent())
                                      {
                                        return true;
                                      }
                                  }
                              }
                          }
                      }
                  }
              }
          }
        return false;
      }


    /**
     * One parameter as hasCommentAround parses it: parseMethodDeclarator's scan, or specifiers
     * with an optional declarator and an optional default value.
     */
    private boolean scanTemplateName()
      {
        Token mark1 = scanPosition;
        if (matchSpecifierPrefix())
          {
            scanPosition = mark1;
            if (matchNestedOrPostfix())
              {
                return true;
              }
          }
        return false;
      }


    private boolean matchDeclaratorOrCallAlt()
      {
        return scanDeclaratorList()
            || matchKind(27)
            || parseCallSuffixOpt();
      }


    /**
     * All three token kinds are tested from the same starting token. If any of them returns false,
     * the method falls back to matchSkippedTokens.
     */
    private boolean matchSkipStatements()
      {
        Token mark1 = scanPosition;
        if (matchKind(56))
          {
            scanPosition = mark1;
            if (matchKind(57))
              {
                scanPosition = mark1;
                if (matchKind(58))
                  {
                    return true;
                  }
              }
          }
        return matchSkippedTokens();
      }


    private boolean matchPrimaryOrSymbol()
      {
        return matchKind(67)
            || matchesPrimaryAlt()
            || matchKind(25);
      }


    private boolean matchAssignmentStartAlt()
      {
        return matchKind(30)
            || matchNestedCall();
      }


    private boolean matchSpecifierOnly()
      {
        return matchSpecifierPrefix();
      }


    private static boolean matchAlwaysFalse()
      {
        return false;
      }


    /**
     * The second pair is tried from the same start as the first. The method returns true only if
     * both pairs return true.
     */
    private boolean matchPrimaryThenSymbol()
      {
        Token mark1 = scanPosition;
        if (matchKind(67)
            || matchesPrimaryAlt()
            || matchKind(25))
          {
            scanPosition = mark1;
            if (matchKind(71)
                || matchKind(25))
              {
                return true;
              }
          }
        return false;
      }


    private boolean matchLongSequence()
      {
        return matchBracketCall();
      }


    /**
     * Returns true only via matchSpecifierPrefix. The assignment probe only decides whether the
     * position is restored.
     */
    private boolean matchSpecifierOrAssignment()
      {
        if (matchSpecifierPrefix())
          {
            return true;
          }
        Token mark1 = scanPosition;
        if (matchKind(30)
            || matchNestedCall())
          {
            scanPosition = mark1;
          }
        return false;
      }


    private boolean matchSkipLoop()
      {
        if (matchSkippedTokens())
          {
            return true;
          }
        Token mark1;
        // Same pattern as matchSkippedTokens: the loop ends only when matchSkipStatements returns
        // true. The method then resets to the mark taken before that call and returns false.
        do
          {
            mark1 = scanPosition;
          }
        while (!matchSkipStatements());
        scanPosition = mark1;
        return false;
      }


    private boolean matchStructTag()
      {
        // Both checks start from the same token. True requires matchKind(113) and
        // lookaheadLongSequence to both return true.
        Token mark1 = scanPosition;
        if (matchKind(113))
          {
            scanPosition = mark1;
            if (matchBracketCall())
              {
                return true;
              }
          }
        return false;
      }


    private boolean matchTypeName()
      {
        Token mark1 = scanPosition;
        // If matchSpecifierOrAssignment returns false, the position is not reset before
        // parseSemiList runs.
        if (matchSpecifierOrAssignment())
          {
            scanPosition = mark1;
            if (matchLeadingOrPrimary())
              {
                return true;
              }
          }
        return parseSemiList();
      }


    private boolean matchMarkerToken()
      {
        return matchKind(27);
      }


    private boolean matchClosingMarker()
      {
        return matchKind(29);
      }


    private boolean matchStdMethodPrefix()
      {
        // semantic lookahead for the STDMETHOD macros
        speculating = true;
        speculationMatched = isTextAt(1, "STDMETHOD") || isTextAt(1, "STDMETHOD_");
        speculating = false;
        if (!speculationMatched)
          {
            return true;
          }
        if (matchKind(113))
          {
            return true;
          }
        if (matchKind(23))
          {
            return true;
          }
        Token mark1 = scanPosition;
        if (scanDeclaratorList()
            || matchKind(27)
            || parseCallSuffixOpt())
          {
            scanPosition = mark1;
            if (matchCallSuffix())
              {
                return true;
              }
          }
        if (matchKind(24))
          {
            return true;
          }
        Token mark2 = scanPosition;
        if (lookaheadKW2())
          {
            scanPosition = mark2;
            if (parseArrayBounds())
              {
                return true;
              }
          }
        Token mark3 = scanPosition;
        if (matchKind(30)
            || matchNestedCall())
          {
            scanPosition = mark3;
          }
        Token mark4 = scanPosition;
        if (parseSemiList())
          {
            scanPosition = mark4;
            Token mark5 = scanPosition;
            if (parseSignOrBracket())
              {
                scanPosition = mark5;
                if (matchKind(19)
                    || parseRepeatedDeclarator()
                    || matchKind(20))
                  {
                    return true;
                  }
              }
          }
        return false;
      }


    private boolean matchSkipLoopAlt()
      {
        return matchSkipLoop();
      }


    private boolean matchesOperandItem()
      {
        return matchFunctionDecl();
      }


    private boolean matchOptionalTerm()
      {
        Token mark1 = scanPosition;
        // Works like matchInitializer: when matchKind(27) returns true the position is put back.
        // The result comes from matchKind(29) alone.
        if (matchKind(27))
          {
            scanPosition = mark1;
          }
        return matchKind(29);
      }


    private boolean matchTrailingExpression()
      {
        return scanTrailingExpression();
      }

    private boolean scanTrailingExpression() { return matchesExpressionList(); }

    // ---- scan routines (from CTokenProducer.23) ----


    /**
     * Every parse and match method here returns true when its rule does not match and false when
     * it does, consuming tokens by advancing currentToken2. This one needs one matchSkipLoop and
     * then any number more: three matches and then a miss leaves currentToken2 after the third.
     */
    private boolean skipUntilMatch() {
        if (matchSkipLoop()) {
            return true;
        }
        // Marked before each attempt so the last, failed attempt can be undone.
        Token mark;
        do {
            mark = scanPosition;
        } while (matchSkipLoop() == false);
        // Drops tokens taken by the failed final attempt; without this the caller resumes inside a
        // partial match. The loop ends only on a failed repetition, so a repeated rule must
        // advance when it matches or the loop never exits.
        scanPosition = mark;
        return false;
    }


    private boolean parseTypeNameOnly() {
        if (matchTypeName()) return true;
        return false;
    }


    private boolean parseTypeSuffix() {
        if (matchesTypeSuffix()) return true;
        return false;
    }


    /**
     * Nested ifs with a reset between them are alternatives: the second starts from the same token
     * and is tried only after the first fails.
     */
    private boolean parseTypeWithTail() {
        Token mark = scanPosition;
        if (matchesTypeOrIdentifier()) {
            // Reset because the failed first alternative may have consumed tokens.
            scanPosition = mark;
            if (matchAfterType()) return true;
        }
        return false;
    }

    private boolean matchAfterType() { return matchSkippedToken(); }


    private boolean parseTypeOrIdentifier() {
        if (matchesTypeOrIdentifier()) return true;
        return false;
    }


    private boolean parseBracketCall() {
        if (matchBracketCall()) return true;
        return false;
    }


    private boolean parseBracketCallsThenLookahead() {
        Token mark;
        do {
            mark = scanPosition;
        } while (matchBracketCall() == false);
        scanPosition = mark;
        if (lookaheadDeclOrExpr()) return true;
        return false;
    }


    private boolean parseTypeSpecifier2() {
        Token mark = scanPosition;
        if (matchKind(54)) {
            scanPosition = mark;
            if (matchKind(55)) return true;
        }
        if (skipUntilMatch()) return true;
        return false;
    }


    private boolean parseSignOperator() {
        if (matchKind(19)) return true;
        if (matchKind(20)) return true;
        return false;
    }


    private boolean parseUnaryPrefix2() {
        if (matchKind(27)) return true;
        if (matchesSpecChain()) return true;
        return false;
    }


    private boolean matchesTrailingItem() {
        if (matchTypeName()) return true;
        return false;
    }


    /**
     * Either the sequence kind 67, type modifier, kind 25, or the sequence kind 71, kind 25; then
     * zero or more parseTypeWithTail.
     */
    private boolean parseExprLoop() {
        Token start = scanPosition;
        // Steps joined with || form a sequence: evaluation stops at the first failing step, and
        // the whole group counts as failed.
        if (matchKind(67) || matchTypeModifier() || matchKind(25)) {
            scanPosition = start;
            if (matchKind(71) || matchKind(25)) return true;
        }
        Token mark;
        do {
            mark = scanPosition;
        } while (parseTypeWithTail() == false);
        scanPosition = mark;
        return false;
    }

    private boolean matchTypeModifier() { return matchOptionalType(); }


    private boolean parseTypeNamePair() {
        Token mark = scanPosition;
        if (matchTypeName()) {
            scanPosition = mark;
            if (parseTypeNameOnly()) return true;
        }
        return false;
    }


    private boolean parseDeclLoop() {
        if (skipUntilMatch()) return true;
        Token mark;
        do {
            mark = scanPosition;
        } while (parseTypeSpecifier2() == false);
        scanPosition = mark;
        return false;
    }


    private boolean parseCommaToken() {
        if (matchKind(44)) return true;
        return false;
    }


    private boolean parseSignOrDelete() {
        if (matchKind(19)) return true;
        if (matchKind(20)) return true;
        return false;
    }


    /**
     * Nine single-token alternatives tried in order; the rule fails only if none matches.
     */
    private boolean parseCastOperator() {
        Token mark = scanPosition;
        if (matchKind(94)) {
            scanPosition = mark;
            if (matchKind(68)) {
                scanPosition = mark;
                if (matchKind(85)) {
                    scanPosition = mark;
                    if (matchKind(81)) {
                        scanPosition = mark;
                        if (matchKind(82)) {
                            scanPosition = mark;
                            if (matchKind(77)) {
                                scanPosition = mark;
                                if (matchKind(73)) {
                                    scanPosition = mark;
                                    if (matchKind(86)) {
                                        scanPosition = mark;
                                        if (matchKind(93)) return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Optional comma after the chosen alternative: a miss is undone and ignored, so the rule
        // matches either way.
        mark = scanPosition;
        if (parseCommaToken()) {
            scanPosition = mark;
        }
        return false;
    }


    private boolean parseToken91() {
        if (matchKind(91)) return true;
        return false;
    }


    /**
     * Kind 19, then zero or more parseExprLoop, then kind 20; a missing 19 or 20 fails the whole
     * rule.
     */
    private boolean parseRepeatedCall() {
        if (matchKind(19)) return true;
        Token mark;
        do {
            mark = scanPosition;
        } while (parseExprLoop() == false);
        scanPosition = mark;
        if (matchKind(20)) return true;
        return false;
    }


    /**
     * Four single-token alternatives; parseCastOptional then requires kind 91 after one of them.
     */
    private boolean parseCastKeyword() {
        Token mark = scanPosition;
        if (matchKind(65)) {
            scanPosition = mark;
            if (matchKind(83)) {
                scanPosition = mark;
                if (matchKind(88)) {
                    scanPosition = mark;
                    if (matchKind(76)) return true;
                }
            }
        }
        return false;
    }


    private boolean parseCastOptional() {
        Token mark = scanPosition;
        if (parseCastKeyword()) {
            scanPosition = mark;
            if (matchKind(91)) return true;
        }
        return false;
    }


    private boolean parseSignOrBracket() {
        if (matchKind(19)) return true;
        if (matchKind(20)) return true;
        return false;
    }


    private boolean parseSignWrapper() {
        if (parseSignOrBracket()) return true;
        return false;
    }


    private boolean parseAltDecl() {
        Token mark = scanPosition;
        if (matchKind(52)) {
            scanPosition = mark;
            if (matchKind(53)) return true;
        }
        if (parseDeclLoop()) return true;
        return false;
    }


    private boolean parseStorageQualifier() {
        Token mark = scanPosition;
        if (matchKind(69)) {
            scanPosition = mark;
            if (matchKind(95)) return true;
        }
        return false;
    }


    private boolean parseCommaSimple() {
        if (matchKind(44)) return true;
        return false;
    }


    private boolean parseIdentifierRef() {
        if (parseTemplateArgs()) return true;
        return false;
    }


    /**
     * One parseDeclLoop followed by zero or more parseAltDecl.
     */
    private boolean parseDeclSequence() {
        if (parseDeclLoop()) return true;
        Token mark;
        do {
            mark = scanPosition;
        } while (parseAltDecl() == false);
        scanPosition = mark;
        return false;
    }


    /**
     * A prefix operator, zero or more parseUnaryPrefix2, then an optional term. Once the first
     * operator matches, this rule always matches.
     */
    private boolean parseQualifierSeq() {
        if (matchesSpecChain()) return true;
        Token mark;
        do {
            mark = scanPosition;
        } while (parseUnaryPrefix2() == false);
        scanPosition = mark;
        mark = scanPosition;
        if (matchOptionalTerm()) {
            scanPosition = mark;
        }
        return false;
    }


    private boolean parseQualifiedName3() {
        Token mark = scanPosition;
        if (parseQualifierSeq()) {
            scanPosition = mark;
            if (matchKind(29)) return true;
        }
        return false;
    }


    private boolean parseTemplateArgs() {
        if (matchKind(113)) return true;
        Token mark = scanPosition;
        if (parseCommaSimple()) {
            scanPosition = mark;
        }
        return false;
    }


    private boolean parseIdRef() {
        if (parseIdentifierRef()) return true;
        return false;
    }


    /**
     * Kinds 90 and 23, an expression list and kind 24 in sequence, then either parseSignOrBracket
     * or parseRepeatedCall.
     */
    private boolean parseScopedName() {
        if (matchKind(90)) return true;
        if (matchKind(23)) return true;
        if (matchesExpressionList()) return true;
        if (matchKind(24)) return true;
        Token mark = scanPosition;
        if (parseSignOrBracket()) {
            scanPosition = mark;
            if (parseRepeatedCall()) return true;
        }
        return false;
    }


    private boolean parseCastExpr() {
        if (parseCastOperator()) return true;
        return false;
    }


    private boolean lookaheadKW2() {
        if (matchKind(23)) return true;
        // The argument list is optional, as in insertBoolean.
        Token mark = scanPosition;
        if (matchesExpressionList()) scanPosition = mark;
        if (matchKind(24)) return true;
        return false;
    }


    private boolean parseDeclOne() {
        if (parseDeclLoop()) return true;
        return false;
    }


    private boolean parseSpecifierList() {
        Token mark = scanPosition;
        if (matchKind(48)) {
            scanPosition = mark;
            if (matchKind(49)) {
                scanPosition = mark;
                if (matchKind(50)) {
                    scanPosition = mark;
                    if (matchKind(51)) return true;
                }
            }
        }
        if (parseDeclSequence()) return true;
        return false;
    }


    private boolean parseFunctionCall() {
        Token mark = scanPosition;
        if (parseCastExpr()) {
            scanPosition = mark;
            if (parseIdentifierRef()) return true;
        }
        return false;
    }


    /**
     * Two kind-49 tokens in sequence, not two alternatives.
     */
    private boolean parseDoubleColon() {
        if (matchKind(49)) return true;
        if (matchKind(49)) return true;
        return false;
    }


    private boolean parseDeclSimple() {
        if (parseDeclLoop()) return true;
        return false;
    }


    private boolean parseDeclTail() {
        if (parseDeclSequence()) return true;
        Token mark;
        do {
            mark = scanPosition;
        } while (parseSpecifierList() == false);
        scanPosition = mark;
        return false;
    }


    private boolean parseDoubleColonAlt() {
        if (matchKind(49)) return true;
        if (matchKind(49)) return true;
        return false;
    }


    /**
     * Each branch is gated by the text of the token at offset 1. A failed gate fails the branch
     * without calling matchKind. If that text is "&" and kind 45 matches, the "*" branch fails at
     * its gate, the position is reset, and the second branch matches.
     */
    private boolean parsePointerOrRef() {
        Token mark = scanPosition;
        // The flag stays true only while isTextAt runs and is cleared before any token is matched.
        speculating = true;
        speculationMatched = isTextAt(1, "*");
        speculating = false;
        // The gate and the match form a sequence: either a false gate or a missing kind 56 sends
        // control to the "&" branch.
        if (speculationMatched == false || matchKind(56)) {
            scanPosition = mark;
            speculating = true;
            speculationMatched = isTextAt(1, "&");
            speculating = false;
            if (speculationMatched == false || matchKind(45)) return true;
        }
        return false;
    }


    /**
     * Kind 23, an optional parseQualifiedName3, then kind 24.
     */
    private boolean parseArrayBounds() {
        if (matchKind(23)) return true;
        Token mark = scanPosition;
        if (parseQualifiedName3()) {
            scanPosition = mark;
        }
        if (matchKind(24)) return true;
        return false;
    }


    private boolean parseDeclaratorNameFirst() {
        if (matchDeclaratorName()) return true;
        return false;
    }


    private boolean matchTemplateArguments() {
        if (parseCastOperator()) return true;
        return false;
    }


    private boolean parseDeclaratorNameSecond() {
        if (matchDeclaratorName()) return true;
        return false;
    }


    /**
     * One or more parsePointerOrRef.
     */
    private boolean parsePointerList() {
        if (parsePointerOrRef()) return true;
        Token mark;
        do {
            mark = scanPosition;
        } while (parsePointerOrRef() == false);
        scanPosition = mark;
        return false;
    }


    private boolean parseRefTail() {
        Token mark = scanPosition;
        if (matchKind(46)) {
            scanPosition = mark;
            if (matchKind(47)) return true;
        }
        if (parseDeclTail()) return true;
        return false;
    }


    /**
     * Either kind 52, or two kind-49 tokens; then parseDeclLoop, or kind 23, an expression list
     * and kind 24.
     */
    private boolean parseDeclarator() {
        Token mark = scanPosition;
        if (matchKind(52)) {
            scanPosition = mark;
            if (matchKind(49) || matchKind(49)) return true;
        }
        mark = scanPosition;
        if (parseDeclLoop()) {
            scanPosition = mark;
            if (matchKind(23) || matchesExpressionList() || matchKind(24)) return true;
        }
        return false;
    }


    private boolean parseDeclaratorTail3() {
        if (parsePointerList()) return true;
        return false;
    }


    /**
     * A declarator name or kind 113, then kind 52 or two kind-49 tokens.
     */
    private boolean parseInitDeclarator2() {
        Token mark = scanPosition;
        if (matchDeclaratorName()) {
            scanPosition = mark;
            if (matchKind(113)) return true;
        }
        mark = scanPosition;
        if (matchKind(52)) {
            scanPosition = mark;
            if (matchKind(49) || matchKind(49)) return true;
        }
        return false;
    }


    private boolean parseCastBody() {
        if (parseCastOperator()) return true;
        return false;
    }


    private boolean parseDeclaratorNameThird() {
        if (matchDeclaratorName()) return true;
        return false;
    }


    private boolean parseMemberSel() {
        Token mark = scanPosition;
        if (matchKind(113)) {
            scanPosition = mark;
            if (parseCastOperator()) return true;
        }
        return false;
    }


    /**
     * A declarator name or kind 113, then one or more parseDeclarator.
     */
    private boolean parseDeclaratorSeq() {
        Token mark = scanPosition;
        if (matchDeclaratorName()) {
            scanPosition = mark;
            if (matchKind(113)) return true;
        }
        if (parseDeclarator()) return true;
        do {
            mark = scanPosition;
        } while (parseDeclarator() == false);
        scanPosition = mark;
        return false;
    }

    private boolean matchDeclaratorName() { return matchBracketCall(); }


    private boolean parseInitWithCast() {
        Token mark = scanPosition;
        if (matchKind(113)) {
            scanPosition = mark;
            if (parseCastOperator()) return true;
        }
        mark = scanPosition;
        if (parseDeclaratorTail3()) {
            scanPosition = mark;
        }
        return false;
    }


    private boolean parseLongSequence() {
        if (matchBracketCall()) return true;
        return false;
    }


    private boolean parseDeclSeqTail() {
        if (parseDeclTail()) return true;
        Token mark;
        do {
            mark = scanPosition;
        } while (parseRefTail() == false);
        scanPosition = mark;
        return false;
    }


    private boolean parseTypeName() {
        if (matchKind(113)) return true;
        if (matchKind(63)) return true;
        if (parseParameterItem()) return true;
        return false;
    }


    private boolean parseLongSequenceSimple() {
        if (matchBracketCall()) return true;
        return false;
    }


    private boolean parseDeclTerm() {
        if (matchKind(45)) return true;
        if (parseDeclSeqTail()) return true;
        return false;
    }


    /**
     * First branch: the token at offset 1 must read "cout" or "cerr" and the one at offset 2 must
     * read "."; both are required. Then kinds 113 and 63 and a parameter item follow in sequence.
     * If the gate or any of these fails, the position is reset and the parseDeclaratorSeq form is
     * tried instead. Either branch must be followed by one or more semicolons.
     */
    private boolean parseStreamStmt() {
        Token mark = scanPosition;
        speculating = true;
        speculationMatched = isTextAt(1, "cout") || isTextAt(1, "cerr");
        // Both texts must match; a "." alone at offset 2 does not pass the gate.
        speculationMatched = speculationMatched && isTextAt(2, ".");
        speculating = false;
        if (speculationMatched == false || (matchKind(113) || matchKind(63) || parseParameterItem())) {
            scanPosition = mark;
            mark = scanPosition;
            if (matchDeclaratorName()) {
                scanPosition = mark;
                if (matchKind(113)) return true;
            }
            if (parseDeclarator()) return true;
            do {
                mark = scanPosition;
            } while (parseDeclarator() == false);
            scanPosition = mark;
        }
        if (parseSemiList()) return true;
        return false;
    }


    private boolean parseOpToken30() {
        if (matchKind(30)) return true;
        return false;
    }


    private boolean parseTypeSuffixSimple() {
        if (matchesTypeSuffix()) return true;
        return false;
    }


    private boolean parseQualifiedNameAlt() {
        if (matchQualifiedName()) return true;
        return false;
    }

    private boolean matchQualifiedName() { return parseQualifiedName3(); }


    /**
     * Either a macro call (matchParameterList), or kind 113 or a cast operator followed by an
     * optional parseDeclaratorTail3.
     */
    private boolean parseTwoStep() {
        Token mark = scanPosition;
        if (matchParameterList()) {
            scanPosition = mark;
            mark = scanPosition;
            if (matchKind(113)) {
                scanPosition = mark;
                if (parseCastOperator()) return true;
            }
            mark = scanPosition;
            if (parseDeclaratorTail3()) {
                scanPosition = mark;
            }
        }
        return false;
    }


    private boolean parseLabelOrIdent() {
        if (matchKind(30)) return true;
        Token mark = scanPosition;
        if (matchKind(97)) {
            scanPosition = mark;
            if (matchKind(113)) return true;
        }
        return false;
    }


    private boolean parseTypeOrIdentifierSimple() {
        if (matchesTypeOrIdentifier()) return true;
        return false;
    }


    private boolean parseBracketCallSimple() {
        if (matchBracketCall()) return true;
        return false;
    }


    private boolean parseDeclListTail() {
        if (parseDeclSeqTail()) return true;
        Token mark;
        do {
            mark = scanPosition;
        } while (parseDeclTerm() == false);
        scanPosition = mark;
        return false;
    }


    private boolean scanDeclarationSpecifiers() {
        if (parseStorageQualifier()) return true;
        return false;
    }


    private boolean parseToken26() {
        if (matchKind(26)) return true;
        return false;
    }


    private boolean parseTemplateArgsOpt() {
        if (parseTemplateArgs()) return true;
        return false;
    }


    private boolean parseBracketCallAny() {
        if (matchBracketCall()) return true;
        return false;
    }


    private boolean parseStmtAlt() {
        if (matchKind(74)) return true;
        Token mark = scanPosition;
        if (matchesTypeOrIdentifier()) {
            scanPosition = mark;
            if (parseQualifiedNameAlt()) return true;
        }
        return false;
    }


    private boolean parseCommaList() {
        if (matchKind(44)) return true;
        if (parseDeclListTail()) return true;
        return false;
    }


    private boolean parseSemi() {
        if (matchKind(26)) return true;
        return false;
    }


    private boolean parseIdentifierRefOpt() {
        if (parseIdentifierRef()) return true;
        return false;
    }


    private boolean parsePointerListOpt() {
        if (parsePointerList()) return true;
        return false;
    }


    private boolean parseSemiList() {
        if (parseSemi()) return true;
        Token mark;
        do {
            mark = scanPosition;
        } while (parseSemi() == false);
        scanPosition = mark;
        return false;
    }


    private boolean parseTwoStepOpt() {
        if (parseTwoStep()) return true;
        return false;
    }


    private boolean parseIdentifierWithPointers() {
        if (parseIdentifierRef()) return true;
        Token mark = scanPosition;
        if (parsePointerListOpt()) {
            scanPosition = mark;
        }
        return false;
    }


    private boolean parseIdOpt() {
        if (matchKind(113)) return true;
        return false;
    }


    private boolean parseDeclListFull() {
        if (parseDeclListTail()) return true;
        Token mark;
        do {
            mark = scanPosition;
        } while (parseCommaList() == false);
        scanPosition = mark;
        return false;
    }


    /**
     * Two parseTwoStep matches in a row; the three-, four- and five-times forms extend the same
     * sequence.
     */
    private boolean parseTwoStepTwice() {
        if (parseTwoStep()) return true;
        if (parseTwoStep()) return true;
        return false;
    }


    private boolean parseEllipsis() {
        if (lookaheadEllipsis()) return true;
        return false;
    }

    private boolean lookaheadEllipsis() { return matchKind(29); }


    private boolean parseExpression() {
        if (matchExpression()) return true;
        return false;
    }

    private boolean matchExpression() { return matchesExpressionList(); }


    private boolean scanDeclarationStatement() {
        if (parseSemiList()) return true;
        return false;
    }


    private boolean parseStatementAlt() {
        if (matchStatement()) return true;
        return false;
    }


    private boolean parseBlock() {
        if (matchBlock()) return true;
        return false;
    }

    private boolean matchBlock() { return matchesTypeSuffix(); }


    private boolean parseParenthesizedCast() {
        if (isParenthesizedCast()) return true;
        return false;
    }


    /**
     * One or more kind-113 tokens, then one or more semicolons.
     */
    private boolean matchesExpressionEnd() {
        if (matchKind(113)) return true;
        Token mark;
        do {
            mark = scanPosition;
        } while (matchKind(113) == false);
        scanPosition = mark;
        if (parseSemiList()) return true;
        return false;
    }


    private boolean parseTwoStepThrice() {
        if (parseTwoStep()) return true;
        if (parseTwoStep()) return true;
        if (parseTwoStep()) return true;
        return false;
    }


    private boolean parseTypeOrIdentifierAlt() {
        if (matchesTypeOrIdentifier()) return true;
        return false;
    }


    /**
     * The scan of parseStreamStatement.
     */
    private boolean scanLabeledStatement() {
        if (parseStreamStmt()) return true;
        return false;
    }


    private boolean parseEllipsisSimple() {
        if (lookaheadEllipsis()) return true;
        return false;
    }


    private boolean parseStatementSimple() {
        if (matchStatement()) return true;
        return false;
    }


    /**
     * Kind 43 followed by parseDeclListFull.
     */
    private boolean parseStarDecl() {
        if (matchKind(43)) return true;
        if (parseDeclListFull()) return true;
        return false;
    }


    private boolean parseTwoStepFourTimes() {
        if (parseTwoStep()) return true;
        if (parseTwoStep()) return true;
        if (parseTwoStep()) return true;
        if (parseTwoStep()) return true;
        return false;
    }


    private boolean parseEllipsisTail() {
        if (lookaheadEllipsis()) return true;
        return false;
    }


    private boolean parseStreamStmtTail() {
        if (parseStreamStmt()) return true;
        return false;
    }


    private boolean parseIdSimple() {
        if (matchKind(113)) return true;
        return false;
    }


    private boolean parseTwoStepFiveTimes() {
        if (parseTwoStep()) return true;
        if (parseTwoStep()) return true;
        if (parseTwoStep()) return true;
        if (parseTwoStep()) return true;
        if (parseTwoStep()) return true;
        return false;
    }


    private boolean parseDeclLoopTail() {
        if (parseDeclListFull()) return true;
        Token mark;
        do {
            mark = scanPosition;
        } while (parseStarDecl() == false);
        scanPosition = mark;
        return false;
    }

    // ---- scan routines (from CTokenProducer.24) ----



    /**
     * Every step below restarts from the same saved token, so the steps are not matched one after
     * another. All nine must match at that one position, and only the advance made by
     * matchTrailingExpression is kept when true is returned. On any failure currentToken is not
     * restored; it stays where the failing step stopped.
     */
    private boolean matchDeclarationPrefix() {
        Token saved = scanPosition;
        if (parseStreamStmt()) {
            scanPosition = saved;
            if (matchLabelOptional()) {
                scanPosition = saved;
                if (parseSpecifierList()) {
                    scanPosition = saved;
                    if (matchLabelOptional()) {
                        scanPosition = saved;
                        if (matchesTypeOrIdentifier()) {
                            scanPosition = saved;
                            if (isParenthesizedCast()) {
                                scanPosition = saved;
                                if (parseTwoStep()) {
                                    scanPosition = saved;
                                    if (parseSemiList()) {
                                        scanPosition = saved;
                                        if (matchTrailingExpression()) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }


    private boolean matchQualifier() {
        if (parseStorageQualifier()) {
            return true;
        }
        return false;
    }


    private boolean matchQualifiedAngleArgs() {
        // A matching storage qualifier is peeked and then undone. A failed try is not undone, so
        // parseAngleArgs starts wherever that try stopped.
        Token saved = scanPosition;
        if (parseStorageQualifier()) {
            scanPosition = saved;
        }
        if (parseAngleArgs()) {
            return true;
        }
        return false;
    }


    private boolean matchQualifierAgain() {
        if (parseStorageQualifier()) {
            return true;
        }
        return false;
    }


    private boolean matchTemplateArgsOrSuffix() {
        if (parseTemplateArgs()) {
            return true;
        }
        // Tries again until the template arguments match, then goes back to where the last try began.
        Token loopSaved;
        // The loop ends only when parseTemplateArgs returns true. loopSaved then holds the
        // position from just before that successful try, so the reset undoes only that try and
        // keeps whatever the earlier failed tries moved.
        do {
            loopSaved = scanPosition;
        } while (!parseTemplateArgs());
        scanPosition = loopSaved;
        if (parseArrayBounds()) {
            return true;
        }
        {
            // Reached only when parseArrayBounds failed. This block and the next move currentToken
            // but never change the false result.
            Token saved = scanPosition;
            if (parseOptionalQualifier()) {
                scanPosition = saved;
            }
        }
        {
            Token saved = scanPosition;
            // Kind 97 is only peeked: when it matches, the position goes back and kind 113 must
            // match at that same token. Whichever branch matched, the whole block is then undone,
            // so it moves currentToken only when it fails.
            boolean matched = matchKind(30);
            if (!matched) {
                { Token s2 = scanPosition; if (matchKind(97)) { scanPosition = s2; matched = matchKind(113); } }
            }
            if (matched) {
                scanPosition = saved;
            }
        }
        return false;
    }

    private boolean parseOptionalQualifier() { return parseStorageQualifier(); }


    private boolean matchCode56() {
        if (matchKind(56)) {
            return true;
        }
        return false;
    }


    /**
     * Six tries of parseTwoStep with no reset between them. Each try starts where the previous
     * failed one left currentToken, and the first success wins.
     */
    private boolean matchTwoStepAlternatives() {
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        return false;
    }


    private boolean matchBracketPairOnly() {
        if (matchesBracketPair()) {
            return true;
        }
        return false;
    }


    /**
     * Optional qualifier peek, then parseAngleArgs. When that fails, a kind-113 token is peeked
     * and undone on a match; the result is false either way.
     */
    private boolean matchQualifierThenAngleArgs() {
        Token saved = scanPosition;
        if (matchQualifierAgain()) {
            scanPosition = saved;
        }
        if (parseAngleArgs()) {
            return true;
        }
        {
            Token saved2 = scanPosition;
            if (matchKind(113)) {
                scanPosition = saved2;
            }
        }
        return false;
    }


    /**
     * Same steps as matchTemplateArgsOrSuffix, gathered into one flag. It is true only when the
     * first template-argument try matches or when parseArrayBounds matches.
     */
    private boolean matchTemplateArgsOrSuffixAgain() {
        boolean matched;
        if (parseTemplateArgs()) {
            matched = true;
        } else {
            // Tries again until the template arguments match, then goes back to where the last try began.
            Token loopSaved;
            do {
                loopSaved = scanPosition;
            } while (!parseTemplateArgs());
            scanPosition = loopSaved;
            if (parseArrayBounds()) {
                matched = true;
            } else {
                {
                    Token saved2 = scanPosition;
                    if (parseOptionalQualifier()) {
                        scanPosition = saved2;
                    }
                }
                {
                    Token saved2 = scanPosition;
                    boolean matched3 = matchKind(30);
                    if (!matched3) {
                        { Token s3 = scanPosition; if (matchKind(97)) { scanPosition = s3; matched3 = matchKind(113); } }
                    }
                    if (matched3) {
                        scanPosition = saved2;
                    }
                }
                matched = false;
            }
        }
        if (matched) {
            return true;
        }
        return false;
    }


    private boolean matchStorageQualifierOnly() {
        if (parseStorageQualifier()) {
            return true;
        }
        return false;
    }


    private boolean scanExpressionStatement() {
        if (matchLabelOptional()) {
            return true;
        }
        return false;
    }


    private boolean matchTrailingExpressionOnly() {
        if (matchTrailingExpression()) {
            return true;
        }
        return false;
    }


    /**
     * The storage qualifier is a peek that is undone on a match; matchesPostfixOrPrimary alone
     * decides the result.
     */
    private boolean matchQualifiedPrimary() {
        Token saved = scanPosition;
        if (parseStorageQualifier()) {
            scanPosition = saved;
        }
        if (matchesPostfixOrPrimary()) {
            return true;
        }
        return false;
    }


    private boolean matchStorageQualifierAgain() {
        if (parseStorageQualifier()) {
            return true;
        }
        return false;
    }


    private boolean matchSemiListOnly() {
        if (parseSemiList()) {
            return true;
        }
        return false;
    }


    private boolean matchBracketPairOrNested() {
        if (matchesBracketPair()) {
            return true;
        }
        if (matchNestedBracketPair()) {
            return true;
        }
        return false;
    }


    private boolean matchSpecifierListOnly() {
        if (parseSpecifierList()) {
            return true;
        }
        return false;
    }


    private boolean matchDeclaratorSuffixOnly() {
        if (parseTwoStep()) {
            return true;
        }
        return false;
    }


    /**
     * Same as matchTwoStepAlternatives, with seven tries.
     */
    private boolean matchTwoStepSevenTimes() {
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        return false;
    }


    private boolean matchParenthesizedCastOnly() {
        if (isParenthesizedCast()) {
            return true;
        }
        return false;
    }


    /**
     * A kind-113 token at once means true. Otherwise the try repeats until 113 matches, the
     * position goes back to where that try began, and parseSemiList decides the result from there.
     */
    private boolean matchCode113Loop() {
        if (matchKind(113)) {
            return true;
        }
        Token loopSaved;
        do {
            loopSaved = scanPosition;
        } while (!matchKind(113));
        scanPosition = loopSaved;
        if (parseSemiList()) {
            return true;
        }
        return false;
    }


    private boolean matchTypeOrIdentifierOnly() {
        if (matchesTypeOrIdentifier()) {
            return true;
        }
        return false;
    }


    private boolean matchStreamStmtOnly() {
        if (parseStreamStmt()) {
            return true;
        }
        return false;
    }


    private boolean parseOptionalLabel() {
        if (matchLabelOptional()) {
            return true;
        }
        return false;
    }


    private boolean matchNestedBracketPair() {
        Token saved = scanPosition;
        // A bracket pair, or failing that this same rule again from where the bracket-pair try
        // stopped.
        boolean matched = matchesBracketPair() ? true : matchNestedBracketPair();
        if (matched) {
            // On a match the position returns to the start. The template-argument and array-bounds
            // steps then decide the result, in the same way as matchTemplateArgsOrSuffix.
            scanPosition = saved;
            boolean matched2;
            if (parseTemplateArgs()) {
                matched2 = true;
            } else {
                Token loopSaved;
                do {
                    loopSaved = scanPosition;
                } while (!parseTemplateArgs());
                scanPosition = loopSaved;
                if (parseArrayBounds()) {
                    matched2 = true;
                } else {
                    {
                        Token saved3 = scanPosition;
                        if (parseOptionalQualifier()) {
                            scanPosition = saved3;
                        }
                    }
                    {
                        Token saved3 = scanPosition;
                        boolean matched3 = matchKind(30);
                        if (!matched3) {
                            { Token s4 = scanPosition; if (matchKind(97)) { scanPosition = s4; matched3 = matchKind(113); } }
                        }
                        if (matched3) {
                            scanPosition = saved3;
                        }
                    }
                    matched2 = false;
                }
            }
            if (matched2) {
                return true;
            }
        }
        return false;
    }


    /**
     * Same shape as matchQualifiedPrimary, plus a kind-56 peek after a failed primary; that peek
     * never makes the result true.
     */
    private boolean matchQualifiedPrimaryOrCode56() {
        Token saved = scanPosition;
        if (matchStorageQualifierAgain()) {
            scanPosition = saved;
        }
        if (matchesPostfixOrPrimary()) {
            return true;
        }
        {
            Token saved2 = scanPosition;
            if (matchKind(56)) {
                scanPosition = saved2;
            }
        }
        return false;
    }


    private boolean matchSpecifierListOnlyAgain() {
        if (parseSpecifierList()) {
            return true;
        }
        return false;
    }


    private boolean matchLabelOnlyOnceMore() {
        if (matchLabelOptional()) {
            return true;
        }
        return false;
    }


    /**
     * True only from lookaheadLongSequence. The rest peeks at kind 74, or at a type or identifier
     * with matchesTypeTail from the same token, and undoes it when it matches. The result stays
     * false.
     */
    private boolean matchLongSequenceOrCode74() {
        if (matchBracketCall()) {
            return true;
        }
        {
            Token saved = scanPosition;
            boolean matched = matchKind(74);
            if (!matched) {
                Token saved2 = scanPosition;
                boolean matched2 = matchesTypeOrIdentifier();
                if (matched2) {
                    scanPosition = saved2;
                    matched2 = matchesTypeTail();
                }
                matched = matched2;
            }
            if (matched) {
                scanPosition = saved;
            }
        }
        return false;
    }

    private boolean matchesTypeTail() { return matchSkippedToken(); }


    private boolean matchStreamStmtOnlyAgain() {
        if (parseStreamStmt()) {
            return true;
        }
        return false;
    }


    /**
     * Same as matchTwoStepAlternatives, with eight tries.
     */
    private boolean matchTwoStepEightTimes() {
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        return false;
    }


    private boolean matchTwoStepOnce() {
        if (parseTwoStep()) {
            return true;
        }
        return false;
    }


    private boolean matchTwoStepTwice() {
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        return false;
    }


    private boolean matchStorageQualifierOnceMore() {
        if (parseStorageQualifier()) {
            return true;
        }
        return false;
    }


    private boolean matchTwoStepThrice() {
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        return false;
    }


    private boolean matchTypeOrIdentifierOnlyAgain() {
        if (matchesTypeOrIdentifier()) {
            return true;
        }
        return false;
    }


    /**
     * True only from lookaheadBracketOpt. The qualifier try after it is undone on a match and
     * cannot make the result true.
     */
    private boolean matchBracketOptOrQualifier() {
        if (lookaheadBracketOpt()) {
            return true;
        }
        {
            Token saved = scanPosition;
            if (matchStorageQualifierOnceMore()) {
                scanPosition = saved;
            }
        }
        return false;
    }


    private boolean matchTwoStepFourTimes() {
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        return false;
    }


    private boolean matchExpressionListOnly() {
        if (matchesExpressionList()) {
            return true;
        }
        return false;
    }


    private boolean matchCode42OrDeclLoopTail() {
        if (matchKind(42)) {
            return true;
        }
        if (parseDeclLoopTail()) {
            return true;
        }
        return false;
    }


    /**
     * Kind 21 alone is a match. Otherwise an expression list is peeked and undone when it matches,
     * so kind 22 is then checked at the first token. After a failed list, kind 22 is checked where
     * the list stopped.
     */
    private boolean matchCode21Group() {
        if (matchKind(21)) {
            return true;
        }
        {
            Token saved = scanPosition;
            if (matchExpressionListOnly()) {
                scanPosition = saved;
            }
        }
        if (matchKind(22)) {
            return true;
        }
        return false;
    }


    private boolean matchTwoStepFiveTimes() {
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        return false;
    }


    /**
     * Same nine lookaheads as matchDeclarationPrefix, each from one saved position, with the
     * result carried in a flag instead of an early return.
     */
    private boolean matchLongSequenceAlt() {
        boolean matched = false;
        {
            Token saved = scanPosition;
            if (parseStreamStmt()) {
                scanPosition = saved;
                if (matchLabelOptional()) {
                    scanPosition = saved;
                    if (parseSpecifierList()) {
                        scanPosition = saved;
                        if (matchLabelOptional()) {
                            scanPosition = saved;
                            if (matchesTypeOrIdentifier()) {
                                scanPosition = saved;
                                if (isParenthesizedCast()) {
                                    scanPosition = saved;
                                    if (parseTwoStep()) {
                                        scanPosition = saved;
                                        if (parseSemiList()) {
                                            scanPosition = saved;
                                            if (matchTrailingExpression()) {
                                                matched = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return matched;
    }


    private boolean matchCode21LoopOnly() {
        if (matchCode21Loop()) {
            return true;
        }
        return false;
    }


    /**
     * Same steps and position rules as matchDeclarationPrefix.
     */
    private boolean matchLongSequenceB() {
        Token saved = scanPosition;
        if (parseStreamStmt()) {
            scanPosition = saved;
            if (matchLabelOptional()) {
                scanPosition = saved;
                if (parseSpecifierList()) {
                    scanPosition = saved;
                    if (matchLabelOptional()) {
                        scanPosition = saved;
                        if (matchesTypeOrIdentifier()) {
                            scanPosition = saved;
                            if (isParenthesizedCast()) {
                                scanPosition = saved;
                                if (parseTwoStep()) {
                                    scanPosition = saved;
                                    if (parseSemiList()) {
                                        scanPosition = saved;
                                        if (matchTrailingExpression()) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * Only a direct first match of matchCode21Group counts. In that case the position returns to
     * the start and lookaheadBracketOpt decides the result. On the loop path, matched stays false
     * even though the group finally matched there.
     */
    private boolean matchCode21Loop() {
        Token saved = scanPosition;
        boolean matched;
        if (matchCode21Group()) {
            matched = true;
        } else {
            Token loopSaved;
            do {
                loopSaved = scanPosition;
            } while (!matchCode21Group());
            scanPosition = loopSaved;
            matched = false;
        }
        if (matched) {
            scanPosition = saved;
            boolean matched2;
            if (lookaheadBracketOpt()) {
                matched2 = true;
            } else {
                Token saved2 = scanPosition;
                if (matchStorageQualifierOnceMore()) {
                    scanPosition = saved2;
                }
                matched2 = false;
            }
            if (matched2) {
                return true;
            }
        }
        return false;
    }


    /**
     * Always false after the loop, which runs until matchCode21Group succeeds and then undoes that
     * last success.
     */
    private boolean matchCode21Repeated() {
        if (matchCode21Group()) {
            return true;
        }
        Token loopSaved;
        do {
            loopSaved = scanPosition;
        } while (!matchCode21Group());
        scanPosition = loopSaved;
        return false;
    }


    private boolean matchCode21LoopAgain() {
        if (matchCode21Loop()) {
            return true;
        }
        return false;
    }


    private boolean matchTemplateArgsOrCode21Loop() {
        if (parseTemplateArgs()) {
            return true;
        }
        {
            Token saved = scanPosition;
            if (matchCode21LoopOnly()) {
                scanPosition = saved;
            }
        }
        return false;
    }


    /**
     * Same shape as matchCode21Repeated, using matchLongSequenceB. It is false whenever the first
     * try fails.
     */
    private boolean matchLongSequenceLoop() {
        if (matchLongSequenceB()) {
            return true;
        }
        Token loopSaved;
        do {
            loopSaved = scanPosition;
        } while (!matchLongSequenceB());
        scanPosition = loopSaved;
        return false;
    }


    private boolean matchTwoStepSixTimes() {
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        return false;
    }


    /**
     * The first try uses parseDeclLoopTail, but the loop retries with matchCode42OrDeclLoopTail,
     * which also accepts kind 42. The result is false whenever the first try failed.
     */
    private boolean matchDeclLoopTailRepeated() {
        if (parseDeclLoopTail()) {
            return true;
        }
        Token loopSaved;
        do {
            loopSaved = scanPosition;
        } while (!matchCode42OrDeclLoopTail());
        scanPosition = loopSaved;
        return false;
    }


    /**
     * Three stages, each started from the same saved token. The first is matchLongSequenceB, and
     * only its direct first match counts. The second is a qualifier peek with
     * matchesPostfixOrPrimary. The third is a qualifier peek with parseAngleArgs.
     */
    private boolean matchLongSequenceChain() {
        Token saved = scanPosition;
        boolean matched;
        if (matchLongSequenceB()) {
            matched = true;
        } else {
            Token loopSaved;
            do {
                loopSaved = scanPosition;
            } while (!matchLongSequenceB());
            scanPosition = loopSaved;
            matched = false;
        }
        if (matched) {
            scanPosition = saved;
            Token saved2 = scanPosition;
            if (matchStorageQualifierAgain()) {
                scanPosition = saved2;
            }
            boolean matched2;
            if (matchesPostfixOrPrimary()) {
                matched2 = true;
            } else {
                Token saved3 = scanPosition;
                if (matchKind(56)) {
                    scanPosition = saved3;
                }
                matched2 = false;
            }
            if (matched2) {
                scanPosition = saved;
                Token saved4 = scanPosition;
                if (matchQualifierAgain()) {
                    scanPosition = saved4;
                }
                boolean matched3;
                if (parseAngleArgs()) {
                    matched3 = true;
                } else {
                    Token saved5 = scanPosition;
                    if (matchKind(113)) {
                        scanPosition = saved5;
                    }
                    matched3 = false;
                }
                // True only when all three stages passed. currentToken then stands where
                // parseAngleArgs stopped.
                if (matched3) {
                    return true;
                }
            }
        }
        return false;
    }


    private boolean matchTypeSuffixOnly() {
        if (matchesTypeSuffix()) {
            return true;
        }
        return false;
    }


    private boolean scanBaseClause() {
        if (matchLongSequenceChain()) {
            return true;
        }
        return false;
    }


    private boolean matchTwoStepSevenTimesAgain() {
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        return false;
    }


    private boolean matchLongSequenceOnly() {
        if (matchBracketCall()) {
            return true;
        }
        return false;
    }


    /**
     * Alternatives in order: kind 23, angle arguments, a nested declarator, kind 24. Each starts
     * where the previous failed one stopped, and the first to match wins.
     */
    private boolean matchCode23Block() {
        if (matchKind(23)) {
            return true;
        }
        if (parseAngleArgs()) {
            return true;
        }
        if (matchNestedDeclarator()) {
            return true;
        }
        if (matchKind(24)) {
            return true;
        }
        return false;
    }

    private boolean parseAngleArgs() { return parsePointerList(); }


    private boolean matchTypeOrIdentifierOnceMore() {
        if (matchesTypeOrIdentifier()) {
            return true;
        }
        return false;
    }


    private boolean matchCode113Only() {
        if (matchKind(113)) {
            return true;
        }
        return false;
    }


    /**
     * Same alternatives and order as matchCode23Block.
     */
    private boolean matchCode23BlockAlt() {
        if (matchKind(23)) {
            return true;
        }
        if (parseAngleArgs()) {
            return true;
        }
        if (matchNestedDeclarator()) {
            return true;
        }
        if (matchKind(24)) {
            return true;
        }
        return false;
    }


    /**
     * Kind 113 is only peeked and undone on a match; matchesToken75 decides the result.
     */
    private boolean matchPostfixExpression() {
        Token saved = scanPosition;
        if (matchKind(113)) {
            scanPosition = saved;
        }
        if (matchesToken75()) {
            return true;
        }
        return false;
    }


    private boolean matchTwoStepEightTimesAgain() {
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        return false;
    }


    private boolean matchCode113OnlyAlt() {
        if (matchKind(113)) {
            return true;
        }
        return false;
    }


    private boolean matchTypeOrCode74() {
        if (matchesTypeOrIdentifier()) {
            return true;
        }
        if (matchKind(74)) {
            return true;
        }
        return false;
    }


    private boolean matchCode113OnlyB() {
        if (matchKind(113)) {
            return true;
        }
        return false;
    }


    private boolean matchCode113ThenToken75Again() {
        Token saved = scanPosition;
        if (matchKind(113)) {
            scanPosition = saved;
        }
        if (matchesToken75()) {
            return true;
        }
        return false;
    }


    /**
     * Third alternative: a type or identifier is peeked, and when it matches, the long-sequence
     * lookahead runs from that same token.
     */
    private boolean matchTypeOrCode74OrLongSequence() {
        if (matchesTypeOrIdentifier()) {
            return true;
        }
        if (matchKind(74)) {
            return true;
        }
        {
            Token saved = scanPosition;
            if (matchesTypeOrIdentifier()) {
                scanPosition = saved;
                if (matchLongSequenceOnly()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Kind 113 is only peeked and undone on a match; lookaheadDeclOrExpr decides the result.
     */
    private boolean matchPointerDeclarator() {
        Token saved = scanPosition;
        if (matchKind(113)) {
            scanPosition = saved;
        }
        if (lookaheadDeclOrExpr()) {
            return true;
        }
        return false;
    }


    private boolean matchCode113OnlyC() {
        if (matchKind(113)) {
            return true;
        }
        return false;
    }


    private boolean matchCode21LoopOnceMore() {
        if (matchCode21Loop()) {
            return true;
        }
        return false;
    }


    /**
     * True only from the first three alternatives, and parseAngleArgs is not among them. The two
     * blocks after them are lookaheads that are undone on a match and leave the result false.
     */
    private boolean matchCodeBlockOpt() {
        if (matchKind(23)) {
            return true;
        }
        if (matchNestedDeclarator()) {
            return true;
        }
        if (matchKind(24)) {
            return true;
        }
        {
            Token saved = scanPosition;
            // The same alternatives tried again, now with parseAngleArgs between kind 23 and the
            // nested declarator.
            boolean matched = matchKind(23) ? true : parseAngleArgs() ? true : matchNestedDeclarator() ? true : matchKind(24);
            if (matched) {
                scanPosition = saved;
            }
        }
        {
            Token saved = scanPosition;
            if (matchCode21LoopAgain()) {
                scanPosition = saved;
            }
        }
        return false;
    }


    /**
     * Guard first: a type or identifier, kind 74, or a type or identifier followed by the
     * long-sequence lookahead. A failed try is not undone before the next one.
     */
    private boolean matchTypeOrCode74ThenType() {
        {
            Token saved = scanPosition;
            boolean matched = false;
            if (matchesTypeOrIdentifier()) { scanPosition = saved; matched = true; }
            if (!matched && matchKind(74)) { scanPosition = saved; matched = true; }
            if (!matched) {
                Token s2 = scanPosition;
                if (matchesTypeOrIdentifier()) {
                    scanPosition = s2;
                    if (matchLongSequenceOnly()) {
                        matched = true;
                    }
                }
            }
            if (matched) {
                // Once the guard holds, the position returns to the start, and
                // matchesTypeOrIdentifier alone decides the result.
                scanPosition = saved;
                if (matchesTypeOrIdentifier()) {
                    return true;
                }
            }
        }
        return false;
    }


    private boolean matchCode113ThenDeclOrExprAgain() {
        Token saved = scanPosition;
        if (matchKind(113)) {
            scanPosition = saved;
        }
        if (lookaheadDeclOrExpr()) {
            return true;
        }
        return false;
    }

    // ---- scan routines (from CTokenProducer.25) ----



    /**
     * True only when matchLeadingTerm matches. The other branch always yields false; it rewinds
     * only when kind 74, or a type or identifier followed by matchTypeTail, matched.
     */
    private boolean matchIsSuffix() {
        boolean varResult;
        if (matchSkippedToken()) {
          varResult = true;
        } else {
          Token token_Saved;
          boolean varPar_1;
          token_Saved = this.scanPosition;
          if (matchKind(74)) {
            varPar_1 = true;
          } else {
            Token token_Saved_1;
            boolean varPar_2;
            token_Saved_1 = this.scanPosition;
            // Only a guard: the cursor is reset so matchSkippedToken starts at the same token.
            if (matchesTypeOrIdentifier()) {
              this.scanPosition = token_Saved_1;
              if (matchSkippedToken()) {
                varPar_2 = true;
              } else {
                varPar_2 = false;
              }
            } else {
              varPar_2 = false;
            }
            varPar_1 = varPar_2;
          }
          if (varPar_1) {
            this.scanPosition = token_Saved;
          }
          varResult = false;
        }
        if (varResult) {
          return true;
        }
        return false;
    }


    /**
     * Accepts only kind 61 or 113. A matching qualifier tail is rewound and still gives false.
     */
    private boolean matchTypeQualifier() {
        if (matchKind(61)) {
          return true;
        }
        if (matchKind(113)) {
          return true;
        }
        Token token_Saved;
        token_Saved = this.scanPosition;
        if (matchQualifierTail()) {
          this.scanPosition = token_Saved;
        }
        return false;
    }

    private boolean matchQualifierTail() { return parseArrayBounds(); }


    /**
     * Accepts only kind 27. A matching range tail is rewound and still gives false.
     */
    private boolean matchRangeSuffix() {
        if (matchKind(27)) {
          return true;
        }
        Token token_Saved;
        token_Saved = this.scanPosition;
        if (matchRangeTail()) {
          this.scanPosition = token_Saved;
        }
        return false;
    }

    private boolean matchRangeTail() { return matchesPostfixOrPrimary(); }


    private boolean matchJumpTerm() {
        if (matchesTypeSuffix()) {
          return true;
        }
        return false;
    }


    private boolean matchComma() {
        if (matchKind(44)) {
          return true;
        }
        return false;
    }


    private boolean matchPostfixCall() {
        if (matchesBracketPair()) {
          return true;
        }
        return false;
    }


    /**
     * The comma attempt is rewound on success and never affects the result. True needs
     * matchTypeQualifier as a guard, then kind 23, a nested declarator or kind 24 from that start,
     * and then parseTemplateArgs from the same start again.
     */
    private boolean matchAssignOp() {
        Token token_Saved_14;
        token_Saved_14 = this.scanPosition;
        if (matchComma()) {
          this.scanPosition = token_Saved_14;
        }
        Token token_Saved_15;
        token_Saved_15 = this.scanPosition;
        if (matchTypeQualifier()) {
          this.scanPosition = token_Saved_15;
          boolean varPar_41;
          if (matchKind(23)) {
            varPar_41 = true;
          } else if (matchNestedDeclarator()) {
            varPar_41 = true;
          } else if (matchKind(24)) {
            varPar_41 = true;
          } else {
            // This branch always yields false; any match inside it is rewound on success.
            Token token_Saved_16;
            token_Saved_16 = this.scanPosition;
            if (matchKind(23) || matchOperatorToken() || matchNestedDeclarator() || matchKind(24)) {
              this.scanPosition = token_Saved_16;
            }
            Token token_Saved_17;
            token_Saved_17 = this.scanPosition;
            if (matchSuffixTail()) {
              this.scanPosition = token_Saved_17;
            }
            varPar_41 = false;
          }
          if (varPar_41) {
            this.scanPosition = token_Saved_15;
            boolean varPar_48;
            if (parseTemplateArgs()) {
              varPar_48 = true;
            } else {
              Token token_Saved_18;
              token_Saved_18 = this.scanPosition;
              if (matchTrailingTerm()) {
                this.scanPosition = token_Saved_18;
              }
              varPar_48 = false;
            }
            if (varPar_48) {
              return true;
            }
          }
        }
        return false;
    }


    /**
     * The guard passes on a type or identifier, on kind 74, or on a type or identifier followed by
     * matchTypeRemainder. The cursor is then rewound and matchesTypeOrIdentifier must succeed from
     * the start, so true always means that call matched there.
     */
    private boolean matchCastPrefix() {
        boolean varPar_10;
        Token token_Saved_6;
        token_Saved_6 = this.scanPosition;
        if (matchesTypeOrIdentifier()) {
          varPar_10 = true;
        } else if (matchKind(74)) {
          varPar_10 = true;
        } else {
          Token token_Saved_7;
          token_Saved_7 = this.scanPosition;
          if (matchesTypeOrIdentifier()) {
            this.scanPosition = token_Saved_7;
            if (matchSkippedToken()) {
              varPar_10 = true;
            } else {
              varPar_10 = false;
            }
          } else {
            varPar_10 = false;
          }
        }
        boolean varPar_3;
        if (varPar_10) {
          this.scanPosition = token_Saved_6;
          if (matchesTypeOrIdentifier()) {
            varPar_3 = true;
          } else {
            varPar_3 = false;
          }
        } else {
          varPar_3 = false;
        }
        if (varPar_3) {
          return true;
        }
        return false;
    }


    /**
     * Same shape as matchAssignOp, with the result carried through varPar_12.
     */
    private boolean matchSizeofOperand() {
        Token token_Saved_8;
        token_Saved_8 = this.scanPosition;
        if (matchComma()) {
          this.scanPosition = token_Saved_8;
        }
        Token token_Saved_9;
        token_Saved_9 = this.scanPosition;
        boolean varPar_12;
        if (matchTypeQualifier()) {
          this.scanPosition = token_Saved_9;
          boolean varPar_9;
          if (matchKind(23)) {
            varPar_9 = true;
          } else if (matchNestedDeclarator()) {
            varPar_9 = true;
          } else if (matchKind(24)) {
            varPar_9 = true;
          } else {
            Token token_Saved_10;
            token_Saved_10 = this.scanPosition;
            if (matchKind(23) || matchOperatorToken() || matchNestedDeclarator() || matchKind(24)) {
              this.scanPosition = token_Saved_10;
            }
            Token token_Saved_11;
            token_Saved_11 = this.scanPosition;
            if (matchSuffixTail()) {
              this.scanPosition = token_Saved_11;
            }
            varPar_9 = false;
          }
          if (varPar_9) {
            this.scanPosition = token_Saved_9;
            boolean varPar_7;
            if (parseTemplateArgs()) {
              varPar_7 = true;
            } else {
              Token token_Saved_12;
              token_Saved_12 = this.scanPosition;
              if (matchTrailingTerm()) {
                this.scanPosition = token_Saved_12;
              }
              varPar_7 = false;
            }
            if (varPar_7) {
              varPar_12 = true;
            } else {
              varPar_12 = false;
            }
          } else {
            varPar_12 = false;
          }
        } else {
          varPar_12 = false;
        }
        if (varPar_12) {
          return true;
        }
        return false;
    }


    /**
     * matchEnumerator, matchBraceGroup, matchEnumBody and matchBlockEnd all delegate to
     * lookaheadLongSequence and accept the same input; changing one leaves the others as they are.
     */
    private boolean matchEnumerator() {
        if (matchBracketCall()) {
          return true;
        }
        return false;
    }


    private boolean matchColon() {
        if (matchKind(69)) {
          return true;
        }
        return false;
    }


    private boolean matchPrimaryStart() {
        if (matchesBracketPair()) {
          return true;
        }
        if (matchNestedDeclarator()) {
          return true;
        }
        return false;
    }


    private boolean matchBraceGroup() {
        if (matchBracketCall()) {
          return true;
        }
        return false;
    }


    private boolean matchIdentifierRun() {
        if (matchIdentifierSequence()) {
          return true;
        }
        return false;
    }

    private boolean matchIdentifierSequence() { return matchesPostfixOrPrimary(); }


    /**
     * One or more declarator suffixes, subscripts or parameter lists, as parseSuffix loops over them.
     */
    private boolean matchTrailingTerm() {
        if (scanExplicitSpecialization()) {
          return true;
        }
        Token token_Saved;
        do {
          token_Saved = this.scanPosition;
        } while (!scanExplicitSpecialization());
        this.scanPosition = token_Saved;
        return false;
    }


    /**
     * Same body as matchAssignOp, entered only after matchesBracketPair or a nested declarator
     * matches at the current token; that guard is rewound.
     */
    private boolean matchNestedDeclarator() {
        Token token_Saved_20;
        token_Saved_20 = this.scanPosition;
        if (matchesBracketPair() || matchNestedDeclarator()) {
          this.scanPosition = token_Saved_20;
          Token token_Saved_21;
          token_Saved_21 = this.scanPosition;
          if (matchComma()) {
            this.scanPosition = token_Saved_21;
          }
          Token token_Saved_22;
          token_Saved_22 = this.scanPosition;
          boolean varPar_35;
          if (matchTypeQualifier()) {
            this.scanPosition = token_Saved_22;
            boolean varPar_36;
            if (matchKind(23)) {
              varPar_36 = true;
            } else if (matchNestedDeclarator()) {
              varPar_36 = true;
            } else if (matchKind(24)) {
              varPar_36 = true;
            } else {
              Token token_Saved_23;
              token_Saved_23 = this.scanPosition;
              if (matchKind(23) || matchOperatorToken() || matchNestedDeclarator() || matchKind(24)) {
                this.scanPosition = token_Saved_23;
              }
              Token token_Saved_24;
              token_Saved_24 = this.scanPosition;
              if (matchSuffixTail()) {
                this.scanPosition = token_Saved_24;
              }
              varPar_36 = false;
            }
            if (varPar_36) {
              this.scanPosition = token_Saved_22;
              boolean varPar_39;
              if (parseTemplateArgs()) {
                varPar_39 = true;
              } else {
                Token token_Saved_25;
                token_Saved_25 = this.scanPosition;
                if (matchTrailingTerm()) {
                  this.scanPosition = token_Saved_25;
                }
                varPar_39 = false;
              }
              if (varPar_39) {
                varPar_35 = true;
              } else {
                varPar_35 = false;
              }
            } else {
              varPar_35 = false;
            }
          } else {
            varPar_35 = false;
          }
          if (varPar_35) {
            return true;
          }
        }
        return false;
    }

    private boolean matchOperatorToken() { return parsePointerList(); }

    private boolean matchSuffixTail() { return parseArrayBounds(); }


    private boolean matchLabelStart() {
        if (matchKind(41)) {
          return true;
        }
        if (matchDeclLoopTailRepeated()) {
          return true;
        }
        return false;
    }


    /**
     * A separate method from matchesBracketPair, which matchPostfixCall and matchPrimaryStart
     * call.
     */
    private boolean matchBracketPair() {
        if (matchKind(95)) {
          return true;
        }
        return false;
    }


    private boolean matchEnumBody() {
        if (matchBracketCall()) {
          return true;
        }
        return false;
    }


    /**
     * Accepts only kind 95. A matching colon is rewound and still gives false.
     */
    private boolean matchIndexBrackets() {
        if (matchKind(95)) {
          return true;
        }
        Token token_Saved;
        token_Saved = this.scanPosition;
        if (matchColon()) {
          this.scanPosition = token_Saved;
        }
        return false;
    }


    private boolean matchReturnKeyword() {
        if (matchKind(27)) {
          return true;
        }
        return false;
    }


    /**
     * Kind 113 or a brace group accepts. Otherwise scans until matchBraceGroup succeeds, rewinds
     * to the start of that attempt and returns false.
     */
    private boolean matchStatementBlock() {
        if (matchKind(113)) {
          return true;
        }
        if (matchBraceGroup()) {
          return true;
        }
        Token token_Saved;
        do {
          token_Saved = this.scanPosition;
        } while (!matchBraceGroup());
        this.scanPosition = token_Saved;
        return false;
    }


    /**
     * Fast path: an identifier run as a guard, then kind 27 from the start. Otherwise scans until
     * kind 27 matches, rewinds to the start of that attempt and returns false.
     */
    private boolean matchTemplateArgs() {
        Token token_Saved_28;
        token_Saved_28 = this.scanPosition;
        if (matchIdentifierRun()) {
          this.scanPosition = token_Saved_28;
          if (matchKind(27)) {
            return true;
          }
        }
        Token token_Saved_29;
        boolean varPar_52;
        do {
          token_Saved_29 = this.scanPosition;
          if (matchKind(27)) {
            varPar_52 = true;
          } else {
            Token token_Saved_31;
            token_Saved_31 = this.scanPosition;
            if (matchRangeTail()) {
              this.scanPosition = token_Saved_31;
            }
            varPar_52 = false;
          }
        } while (!varPar_52);
        this.scanPosition = token_Saved_29;
        return false;
    }


    private boolean matchBlockEnd() {
        if (matchBracketCall()) {
          return true;
        }
        return false;
    }


    /**
     * Accepts only kind 69. A matching bracket pair is rewound and still gives false.
     */
    private boolean matchInitializer2() {
        if (matchKind(69)) {
          return true;
        }
        Token token_Saved;
        token_Saved = this.scanPosition;
        if (matchBracketPair()) {
          this.scanPosition = token_Saved;
        }
        return false;
    }


    /**
     * Kinds 80, 23 and 24 and an expression list each accept alone. Otherwise the guard of
     * matchCastPrefix runs inline and, once it passes, matchIsSuffix must succeed from the
     * original position.
     */
    private boolean scanUsingDirective() {
        if (matchKind(80)) {
          return true;
        }
        if (matchKind(23)) {
          return true;
        }
        if (matchesExpressionList()) {
          return true;
        }
        if (matchKind(24)) {
          return true;
        }
        Token token_Saved;
        token_Saved = this.scanPosition;
        Token token_Saved_1;
        token_Saved_1 = this.scanPosition;
        boolean varPar_22;
        if (matchesTypeOrIdentifier()) {
          varPar_22 = true;
        } else if (matchKind(74)) {
          varPar_22 = true;
        } else {
          Token token_Saved_2;
          token_Saved_2 = this.scanPosition;
          if (matchesTypeOrIdentifier()) {
            this.scanPosition = token_Saved_2;
            if (matchSkippedToken()) {
              varPar_22 = true;
            } else {
              varPar_22 = false;
            }
          } else {
            varPar_22 = false;
          }
        }
        boolean varPar_24;
        if (varPar_22) {
          this.scanPosition = token_Saved_1;
          if (matchesTypeOrIdentifier()) {
            varPar_24 = true;
          } else {
            varPar_24 = false;
          }
        } else {
          varPar_24 = false;
        }
        if (varPar_24) {
          this.scanPosition = token_Saved;
          if (matchIsSuffix()) {
            return true;
          }
        }
        return false;
    }


    /**
     * Scans until matchBlockEnd succeeds, then rewinds to the start of that attempt; only an
     * immediate match returns true.
     */
    private boolean matchSkipUntilBlock() {
        if (matchBlockEnd()) {
          return true;
        }
        Token token_Saved;
        do {
          token_Saved = this.scanPosition;
        } while (!matchBlockEnd());
        this.scanPosition = token_Saved;
        return false;
    }


    private boolean matchDeclaratorTail2() {
        Token token_Saved_32;
        token_Saved_32 = this.scanPosition;
        boolean varPar_59;
        if (matchBlockEnd()) {
          varPar_59 = true;
        } else {
          // Retries until matchBlockEnd succeeds, then rewinds to the start of that attempt and
          // reports false.
          Token token_Saved_33;
          do {
            token_Saved_33 = this.scanPosition;
          } while (!matchBlockEnd());
          this.scanPosition = token_Saved_33;
          varPar_59 = false;
        }
        if (varPar_59) {
          // The matchBlockEnd attempt is only a guard; the cursor is put back before the
          // speculative check.
          this.scanPosition = token_Saved_32;
          // speculating is true only while the probe runs; speculationMatched keeps its result
          // afterwards.
          speculating = true;
          // Requires kind 113 at offset 1 and a declaration at offset 2.
          speculationMatched = isKindAt(1, 113) && isDeclarationAt2(2);
          speculating = false;
          // Without a probe match the method returns true at once. With one, kind 113, a brace
          // group or a scan to one must follow, and only the scan path returns false.
          if (speculationMatched) {
            boolean varPar_62;
            if (matchKind(113)) {
              varPar_62 = true;
            } else if (matchBraceGroup()) {
              varPar_62 = true;
            } else {
              Token token_Saved_34;
              do {
                token_Saved_34 = this.scanPosition;
              } while (!matchBraceGroup());
              this.scanPosition = token_Saved_34;
              varPar_62 = false;
            }
            if (!varPar_62) {
              return false;
            }
          }
          return true;
        }
        return false;
    }


    /**
     * Scans until matchLabelStart succeeds, then rewinds to the start of that attempt; only
     * matchesPrimaryAlt returns true.
     */
    private boolean matchArrayDims() {
        if (matchesPrimaryAlt()) {
          return true;
        }
        Token token_Saved;
        do {
          token_Saved = this.scanPosition;
        } while (!matchLabelStart());
        this.scanPosition = token_Saved;
        return false;
    }


    /**
     * The guard is the body of matchInitializer2 (kind 69, else a rewound bracket pair). The check
     * after it is the body of matchIndexBrackets (kind 95, else a rewound colon). Both run from
     * the same start.
     */
    private boolean matchDeclaratorSuffix() {
        boolean varPar_44;
        Token token_Saved_25;
        token_Saved_25 = this.scanPosition;
        if (matchKind(69)) {
          varPar_44 = true;
        } else {
          Token token_Saved_26;
          token_Saved_26 = this.scanPosition;
          if (matchBracketPair()) {
            this.scanPosition = token_Saved_26;
          }
          varPar_44 = false;
        }
        if (varPar_44) {
          this.scanPosition = token_Saved_25;
          boolean varPar_61;
          if (matchKind(95)) {
            varPar_61 = true;
          } else {
            Token token_Saved_27;
            token_Saved_27 = this.scanPosition;
            if (matchColon()) {
              this.scanPosition = token_Saved_27;
            }
            varPar_61 = false;
          }
          if (varPar_61) {
            return true;
          }
        }
        return false;
    }


    /**
     * Kinds 90, 23 and 24 and an expression list each accept alone. Otherwise parseSignOrBracket
     * must pass as a guard, then either kind 19 or a run ending in kind 20 is required.
     */
    private boolean scanSelectionStatement() {
        boolean varPar_66;
        if (matchKind(90)) {
          varPar_66 = true;
        } else if (matchKind(23)) {
          varPar_66 = true;
        } else if (matchesExpressionList()) {
          varPar_66 = true;
        } else if (matchKind(24)) {
          varPar_66 = true;
        } else {
          Token token_Saved_35;
          token_Saved_35 = this.scanPosition;
          if (parseSignOrBracket()) {
            this.scanPosition = token_Saved_35;
            boolean varPar_67;
            if (matchKind(19)) {
              varPar_67 = true;
            } else {
              Token token_Saved_36;
              boolean varPar_69;
              // Each round checks kind 67, an optional type or kind 25 as a guard, rewinds, then
              // needs kind 71 or 25. A failed round scans until matchSkippedToken succeeds,
              // rewinds to before it and tries again. The loop only ends on a passing round.
              do {
                token_Saved_36 = this.scanPosition;
                Token token_Saved_37;
                token_Saved_37 = this.scanPosition;
                boolean varPar_70;
                if (matchKind(67) || matchOptionalType() || matchKind(25)) {
                  this.scanPosition = token_Saved_37;
                  varPar_70 = matchKind(71) || matchKind(25);
                } else {
                  varPar_70 = false;
                }
                if (varPar_70) {
                  varPar_69 = true;
                } else {
                  Token token_Saved_38;
                  do {
                    token_Saved_38 = this.scanPosition;
                  } while (!matchSkippedToken());
                  this.scanPosition = token_Saved_38;
                  varPar_69 = false;
                }
              } while (!varPar_69);
              // Rewinds to the start of the passing round, so matchKind(20) begins from the token
              // where that round began.
              this.scanPosition = token_Saved_36;
              varPar_67 = matchKind(20);
            }
            varPar_66 = varPar_67;
          } else {
            varPar_66 = false;
          }
        }
        if (varPar_66) {
          return true;
        }
        return false;
    }


    /**
     * Returns true only from the innermost branch. To get there, every probe from lookaheadAt(8,
     * true) down to lookaheadAt(2, false) must either fail or be followed by a successful
     * parseTwoStep, and then parseIdentifierRef must succeed. Every other path ends in the
     * skip-ahead loop at the bottom.
     */
    private boolean matchStatementBody() {
        Token token_Saved_41;
        token_Saved_41 = this.scanPosition;
        // Both results are discarded. Only a success is rewound, so a failed attempt leaves the
        // cursor wherever it stopped.
        if (matchDeclaratorTail2()) {
          this.scanPosition = token_Saved_41;
        }
        Token token_Saved_46;
        token_Saved_46 = this.scanPosition;
        Token token_Saved_42;
        token_Saved_42 = this.scanPosition;
        if (matchKind(113)) {
          this.scanPosition = token_Saved_42;
        }
        body: {
          if (lookaheadDeclOrExpr()) {
            // matchDeclarationHead is only a guard; the cursor returns to the start before the
            // probes run.
            this.scanPosition = token_Saved_46;
            Token token_Saved_43;
            token_Saved_43 = this.scanPosition;
            if (matchKind(113)) {
              this.scanPosition = token_Saved_43;
            }
            if (matchesToken75()) {
              // Each probe starts from token_Saved_46, where the body began, so no probe sees what
              // an earlier parseTwoStep consumed.
              this.scanPosition = token_Saved_46;
              speculating = true;
              speculationMatched = isDeclaratorAhead(8, true);
              speculating = false;
              // When lookaheadAt(n, …) matches, parseTwoStep is tried at most n times and stops at
              // the first success; here n is 8. If all n calls fail, the method leaves the block
              // and skips ahead. A success does not return: the cursor is reset and the next,
              // shorter probe runs.
              if (speculationMatched) {
                if (!(parseTwoStep() || parseTwoStep() || parseTwoStep() || parseTwoStep()
                        || parseTwoStep() || parseTwoStep() || parseTwoStep() || parseTwoStep())) {
                  break body;
                }
              }
              this.scanPosition = token_Saved_46;
              speculating = true;
              speculationMatched = isDeclaratorAhead(7, true);
              speculating = false;
              if (speculationMatched) {
                if (!(parseTwoStep() || parseTwoStep() || parseTwoStep() || parseTwoStep()
                        || parseTwoStep() || parseTwoStep() || parseTwoStep())) {
                  break body;
                }
              }
              this.scanPosition = token_Saved_46;
              speculating = true;
              speculationMatched = isDeclaratorAhead(6, true);
              speculating = false;
              if (speculationMatched) {
                if (!(parseTwoStep() || parseTwoStep() || parseTwoStep() || parseTwoStep()
                        || parseTwoStep() || parseTwoStep())) {
                  break body;
                }
              }
              this.scanPosition = token_Saved_46;
              speculating = true;
              speculationMatched = isDeclaratorAhead(5, true);
              speculating = false;
              if (speculationMatched) {
                if (!(parseTwoStep() || parseTwoStep() || parseTwoStep() || parseTwoStep()
                        || parseTwoStep())) {
                  break body;
                }
              }
              this.scanPosition = token_Saved_46;
              speculating = true;
              speculationMatched = isDeclaratorAhead(4, true);
              speculating = false;
              if (speculationMatched) {
                if (!(parseTwoStep() || parseTwoStep() || parseTwoStep() || parseTwoStep())) {
                  break body;
                }
              }
              this.scanPosition = token_Saved_46;
              speculating = true;
              speculationMatched = isDeclaratorAhead(3, true);
              speculating = false;
              if (speculationMatched) {
                if (!(parseTwoStep() || parseTwoStep() || parseTwoStep())) {
                  break body;
                }
              }
              this.scanPosition = token_Saved_46;
              speculating = true;
              speculationMatched = isDeclaratorAhead(2, true);
              speculating = false;
              // The same rule written the other way round: go on when the probe did not match or
              // when one of the two parseTwoStep calls succeeded, otherwise fall out to the
              // skip-ahead.
              if (!speculationMatched || parseTwoStep() || parseTwoStep()) {
                this.scanPosition = token_Saved_46;
                speculating = true;
                speculationMatched = isDeclaratorAhead(1, true);
                speculating = false;
                if (speculationMatched) {
                  if (!parseTwoStep()) {
                    break body;
                  }
                }
                // The probes run again from 8 down with false as the second argument, in the same
                // order and with the same parseTwoStep counts.
                this.scanPosition = token_Saved_46;
                speculating = true;
                speculationMatched = isDeclaratorAhead(8, false);
                speculating = false;
                if (speculationMatched) {
                  if (!(parseTwoStep() || parseTwoStep() || parseTwoStep() || parseTwoStep()
                          || parseTwoStep() || parseTwoStep() || parseTwoStep() || parseTwoStep())) {
                    break body;
                  }
                }
                this.scanPosition = token_Saved_46;
                speculating = true;
                speculationMatched = isDeclaratorAhead(7, false);
                speculating = false;
                if (speculationMatched) {
                  if (!(parseTwoStep() || parseTwoStep() || parseTwoStep() || parseTwoStep()
                          || parseTwoStep() || parseTwoStep() || parseTwoStep())) {
                    break body;
                  }
                }
                this.scanPosition = token_Saved_46;
                speculating = true;
                speculationMatched = isDeclaratorAhead(6, false);
                speculating = false;
                if (speculationMatched) {
                  if (!(parseTwoStep() || parseTwoStep() || parseTwoStep() || parseTwoStep()
                          || parseTwoStep() || parseTwoStep())) {
                    break body;
                  }
                }
                this.scanPosition = token_Saved_46;
                speculating = true;
                speculationMatched = isDeclaratorAhead(5, false);
                speculating = false;
                if (speculationMatched) {
                  if (!(parseTwoStep() || parseTwoStep() || parseTwoStep() || parseTwoStep()
                          || parseTwoStep())) {
                    break body;
                  }
                }
                this.scanPosition = token_Saved_46;
                speculating = true;
                speculationMatched = isDeclaratorAhead(4, false);
                speculating = false;
                if (speculationMatched) {
                  if (!(parseTwoStep() || parseTwoStep() || parseTwoStep() || parseTwoStep())) {
                    break body;
                  }
                }
                this.scanPosition = token_Saved_46;
                speculating = true;
                speculationMatched = isDeclaratorAhead(3, false);
                speculating = false;
                if (speculationMatched) {
                  if (!(parseTwoStep() || parseTwoStep() || parseTwoStep())) {
                    break body;
                  }
                }
                this.scanPosition = token_Saved_46;
                speculating = true;
                speculationMatched = isDeclaratorAhead(2, false);
                speculating = false;
                if (!speculationMatched || parseTwoStep() || parseTwoStep()) {
                  this.scanPosition = token_Saved_46;
                  boolean varPar_94;
                  // A failed parseIdentifierRef ends in the skip-ahead and false; a successful
                  // matchSimpleStatement here is only rewound.
                  if (parseIdentifierRef()) {
                    varPar_94 = true;
                  } else {
                    Token token_Saved_44;
                    token_Saved_44 = this.scanPosition;
                    if (parsePointerList()) {
                      this.scanPosition = token_Saved_44;
                    }
                    varPar_94 = false;
                  }
                  if (varPar_94) {
                    this.scanPosition = token_Saved_46;
                    speculating = true;
                    speculationMatched = isDeclaratorAhead(1, false);
                    speculating = false;
                    // With no match for the one-token probe the body is accepted as is; otherwise
                    // a single parseTwoStep decides.
                    if (!speculationMatched) {
                      return true;
                    }
                    if (parseTwoStep()) {
                      return true;
                    }
                  }
                }
              }
            }
          }
        }
        // no alternative matched: skip ahead until a long sequence is found
        Token token_Saved_45;
        do {
          token_Saved_45 = this.scanPosition;
        } while (!matchBracketCall());
        this.scanPosition = token_Saved_45;
        return false;
    }

    // ---- scan routines (from CTokenProducer.26) ----



    /**
     * When any of these four parts fails, the cast-prefix pattern is rejected right away.
     */
    private boolean isCastPrefix() {
        if (matchKind(80) || matchKind(23)
            || matchesExpressionList() || matchKind(24)) {
            return true;
        }
        Token entryCursor = (this).scanPosition;
        boolean typeFailed;
        if (matchesTypeOrIdentifier() || matchKind(74)) {
            typeFailed = true;
        } else {
            Token innerCursor = (this).scanPosition;
            if (matchesTypeOrIdentifier()) {
                (this).scanPosition = innerCursor;
                typeFailed = matchTypeContinuation();
            } else {
                typeFailed = false;
            }
        }
        if (!typeFailed) {
            return false;
        }
        (this).scanPosition = entryCursor;
        if (!matchesTypeOrIdentifier()) {
            return false;
        }
        (this).scanPosition = entryCursor;
        if (matchCastSuffix()) {
            return true;
        }
        return false;
    }


    /**
     * An optional declarator suffix. A failed attempt is rewound and the method always returns
     * false, so it never makes its caller fail.
     */
    private boolean skipUnaryRewind() {
        Token entryCursor = (this).scanPosition;
        if ((matchDeclaratorSuffix())) {
            (this).scanPosition = entryCursor;
        }
        return false;
    }


    /**
     * Tried only after isCastPrefix; when that fails, this returns false without scanning further.
     */
    private boolean isParenthesizedCast() {
        Token entryCursor = (this).scanPosition;
        if (isCastPrefix()) {
            (this).scanPosition = entryCursor;
            if (matchKind(90) || matchKind(23) || matchesExpressionList() || matchKind(24)) {
                return true;
            }
            Token signCursor = (this).scanPosition;
            if (!parseSignOrBracket()) {
                return false;
            }
            (this).scanPosition = signCursor;
            if (matchKind(19)) {
                return true;
            }
            Token itemCursor;
            // Repeat argument items until the separator alternative fails.
            while (true) {
                itemCursor = (this).scanPosition;
                Token altCursor = (this).scanPosition;
                if (matchKind(67) || matchesPrimaryAlt() || matchKind(25)) {
                    (this).scanPosition = altCursor;
                    if (matchKind(71) || matchKind(25)) {
                        break;
                    }
                }
                Token argCursor;
                do {
                    argCursor = (this).scanPosition;
                } while (!scanArgumentItem());
                (this).scanPosition = argCursor;
            }
            (this).scanPosition = itemCursor;
            if (matchKind(20)) {
                return true;
            }
        }
        return false;
    }

    // The statement slots of the if and switch scans, as in scanUsingDirective and scanSelectionStatement.
    private boolean matchTypeContinuation() { return matchSkippedToken(); }

    private boolean matchCastSuffix() { return matchIsSuffix(); }

    private boolean scanArgumentItem() { return matchSkippedToken(); }


    /**
     * Kind 56 is required. The declarator suffix after it is optional.
     */
    private boolean matchesBlockOrSkip() {
        if ((matchKind(56))) {
            return true;
        }
        return skipUnaryRewind();
    }


    private boolean matchesAltBlockOrSkip() {
        if ((matchKind(45))) {
            return true;
        }
        return skipUnaryRewind();
    }


    private boolean matchesToken27() {
        if ((matchKind(27))) {
            return true;
        }
        return false;
    }


    private boolean matchesToken29() {
        if ((matchKind(29))) {
            return true;
        }
        return false;
    }


    /**
     * A choice between kind 45 and kind 56, each followed by an optional declarator suffix.
     */
    private boolean matchesBracketPair() {
        Token entryCursor = (this).scanPosition;
        if ((matchKind(45) || skipUnaryRewind())) {
            (this).scanPosition = entryCursor;
            if ((matchKind(56) || skipUnaryRewind())) {
                return true;
            }
        }
        return false;
    }


    /**
     * 19 and 20 are both required, in that order.
     */
    private boolean matchesTokenPairAlt() {
        if ((matchKind(19))) {
            return true;
        }
        if ((matchKind(20))) {
            return true;
        }
        return false;
    }


    private boolean matchesTokenOrExpr() {
        if ((matchKind(30))) {
            return true;
        }
        if ((matchesPrimaryAlt())) {
            return true;
        }
        return false;
    }


    /**
     * Kind 27 is optional. Kind 29 is required after it, whether or not 27 was present.
     */
    private boolean matchesOptionalTokenThen29() {
        Token entryCursor = (this).scanPosition;
        if ((matchKind(27))) {
            (this).scanPosition = entryCursor;
        }
        if ((matchKind(29))) {
            return true;
        }
        return false;
    }


    private boolean scanAsmStatement() {
        if ((matchKind(19))) {
            return true;
        }
        if ((matchesTypeOrIdentifier2())) {
            return true;
        }
        if ((matchKind(20))) {
            return true;
        }
        return false;
    }


    private boolean matchesFpSequence() {
        if ((parseSignOrBracket())) {
            return true;
        }
        return false;
    }


    /**
     * 113 is required. It is followed by an optional kind 30 plus primary.
     */
    private boolean matchesTokenOrOptionalExpr() {
        if ((matchKind(113))) {
            return true;
        }
        Token entryCursor = (this).scanPosition;
        if ((matchKind(30) || matchesPrimaryAlt())) {
            (this).scanPosition = entryCursor;
        }
        return false;
    }


    private boolean matchesTokenOrLt() {
        if ((matchKind(27))) {
            return true;
        }
        if ((matchesStatementThenCall())) {
            return true;
        }
        return false;
    }


    /**
     * A choice between a sign-or-bracket form and the bracketed 19, type-or-identifier, 20 form.
     */
    private boolean matchesTypeOrIdentifier() {
        Token entryCursor = (this).scanPosition;
        if ((parseSignOrBracket())) {
            (this).scanPosition = entryCursor;
            if ((matchKind(19) || matchesTypeOrIdentifier2()
                || matchKind(20))) {
                return true;
            }
        }
        return false;
    }


    private boolean matchesTokenOrNestedDeclarator() {
        if ((matchKind(19))) {
            return true;
        }
        if ((matchNestedDeclarator2())) {
            return true;
        }
        return false;
    }


    private boolean matchesTokenPair() {
        if ((matchKind(19))) {
            return true;
        }
        if ((matchKind(20))) {
            return true;
        }
        return false;
    }


    /**
     * Starts with a choice between an identifier run and a single kind 27.
     */
    private boolean skipUntilToken27() {
        Token entryCursor = (this).scanPosition;
        if (matchIdentifierRun()) {
            (this).scanPosition = entryCursor;
            if (matchKind(27)) {
                return true;
            }
        }
        // Repeats kind 27, each followed by an optional element. The first position where 27 does
        // not match ends the loop; the cursor is rewound there and the scan succeeds.
        while (true) {
            Token loopCursor = (this).scanPosition;
            if (matchKind(27)) {
                (this).scanPosition = loopCursor;
                return false;
            }
            Token elementCursor = (this).scanPosition;
            if (scanOptionalElement()) {
                (this).scanPosition = elementCursor;
            }
        }
    }

    private boolean scanOptionalElement() { return matchesPostfixOrPrimary(); }


    /**
     * A choice between the 19/20 pair and a lone 19 followed by a nested declarator.
     */
    private boolean matchesTypeSuffix() {
        Token entryCursor = (this).scanPosition;
        if (matchesTokenPair()) {
            (this).scanPosition = entryCursor;
            if ((matchKind(19) || matchNestedDeclarator2())) {
                return true;
            }
        }
        return false;
    }


    /**
     * A name token, then zero or more kind-27-plus-name items, then an optional tail of an
     * optional 27 and a 29.
     */
    private boolean matchesRepeatedLt() {
        if ((matchesStatementThenCall())) {
            return true;
        }
        Token entryCursor;
        do {
            entryCursor = (this).scanPosition;
        } while (!matchesTokenOrLt());
        (this).scanPosition = entryCursor;
        Token tailCursor = (this).scanPosition;
        if ((matchesOptionalTokenThen29())) {
            (this).scanPosition = tailCursor;
        }
        return false;
    }


    /**
     * Either of two alternatives, both tried from entryCursor: the repeated-name form, or a lone
     * kind 29.
     */
    private boolean matchesRepeatedThen29() {
        Token entryCursor = (this).scanPosition;
        if ((matchesRepeatedLt())) {
            (this).scanPosition = entryCursor;
            if ((matchKind(29))) {
                return true;
            }
        }
        return false;
    }


    /**
     * The optional comma after the last parameter of a declaration's parameter list.
     */
    private boolean scanStructDeclaration() {
        if ((matchKind(27))) {
            return true;
        }
        return false;
    }


    /**
     * All four parts are required in this order: 28, primary, 25, primary.
     */
    private boolean matchesColonPair() {
        if ((matchKind(28))) {
            return true;
        }
        if ((matchesPrimary())) {
            return true;
        }
        if ((matchKind(25))) {
            return true;
        }
        if ((matchesPrimary())) {
            return true;
        }
        return false;
    }


    private boolean matchesNameOrToken25() {
        if ((matchKind(113))) {
            return true;
        }
        if ((matchKind(25))) {
            return true;
        }
        return false;
    }


    private boolean matchesToken113() {
        if ((matchKind(113))) {
            return true;
        }
        return false;
    }


    /**
     * 23, then an optional run skipped up to kind 27, then a required 24.
     */
    private boolean matchesBracketedExpr() {
        if ((matchKind(23))) {
            return true;
        }
        Token entryCursor = (this).scanPosition;
        if ((skipUntilToken27())) {
            (this).scanPosition = entryCursor;
        }
        if ((matchKind(24))) {
            return true;
        }
        return false;
    }


    /**
     * Fails only if the required 113/25 pair fails or all twelve alternatives below fail. Each
     * alternative restarts from entryCursor. The first one that matches decides where the cursor
     * is left, so reordering them changes what the caller scans next.
     */
    private boolean matchesModifierChain() {
        if (matchesNameOrToken25()) {
            return true;
        }
        // Zero or more further 113/25 pairs after the required first one.
        Token loopCursor;
        do {
            loopCursor = (this).scanPosition;
        } while (!matchesNameOrToken25());
        (this).scanPosition = loopCursor;
        Token entryCursor = (this).scanPosition;
        CTokenProducer parser = this;
        if ((parser.parseStreamStmt())) {
            (parser).scanPosition = entryCursor;
            if ((parser.matchLabelOptional())) {
                (parser).scanPosition = entryCursor;
                if ((parser.matchLabelOptional())) {
                    (parser).scanPosition = entryCursor;
                    if ((parser.scanCompoundForm())) {
                        (parser).scanPosition = entryCursor;
                        if ((parser.matchLabelOptional())) {
                            (parser).scanPosition = entryCursor;
                            if ((parser.matchesTypeOrIdentifier())) {
                                (parser).scanPosition = entryCursor;
                                if (parser.isParenthesizedCast()) {
                                    (parser).scanPosition = entryCursor;
                                    if (parser.scanKeywordForm()) {
                                        (parser).scanPosition = entryCursor;
                                        if (parser.parseSemiList()) {
                                            (parser).scanPosition = entryCursor;
                                            if (parser.matchDeclarationExpr()) {
                                                (parser).scanPosition = entryCursor;
                                                if (parser.matchesBraceExpr()) {
                                                    (parser).scanPosition = entryCursor;
                                                    if ((parser.matchesBraceOrIdent())) {
                                                        return true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    // Slots of the statement after the labels: the expression statement, the jump and the loop statements.
    private boolean scanCompoundForm() { return matchesDeclTail(); }

    private boolean scanKeywordForm() { return scanJumpStatement(); }

    private boolean matchDeclarationExpr() { return matchTypedExpression(); }


    private boolean matchesToken26() {
        if ((matchKind(26))) {
            return true;
        }
        return false;
    }


    private boolean scanBracedInitializer() {
        if ((parseSemiList())) {
            return true;
        }
        return false;
    }


    /**
     * A primary head, then zero or more suffixes, then an optional 28/25 colon pair. Only the head
     * can make this fail.
     */
    private boolean matchesPrimary() {
        if (matchDeclLoopTailRepeated()) {
            return true;
        }
        Token loopCursor;
        do {
            loopCursor = (this).scanPosition;
        } while (!matchLabelStart());
        (this).scanPosition = loopCursor;
        Token entryCursor = (this).scanPosition;
        if ((matchesColonPair())) {
            (this).scanPosition = entryCursor;
        }
        return false;
    }



    private boolean matchesToken26Alt() {
        if ((matchKind(26))) {
            return true;
        }
        return false;
    }


    private boolean matchesToken27OrDeclarator() {
        if ((matchKind(27))) {
            return true;
        }
        if ((matchesTokenOrOptionalExpr())) {
            return true;
        }
        return false;
    }


    /**
     * Every step is required in order: a name, 23, one 113, 56, 24, 23, an optional repeated
     * group, and a final 24.
     */
    private boolean matchesParenthesizedArgs() {
        if ((matchesStatementThenCall())) {
            return true;
        }
        if (matchKind(23)) {
            return true;
        }
        // Exactly one 113 is consumed here. A mismatch ends the scan, because the loop condition
        // returns from the method on the first failure.
        Token entryCursor;
        do {
            entryCursor = (this).scanPosition;
        } while (!matchKind(113));
        (this).scanPosition = entryCursor;
        if (matchKind(56)) {
            return true;
        }
        if (matchKind(24)) {
            return true;
        }
        if (matchKind(23)) {
            return true;
        }
        Token innerCursor = (this).scanPosition;
        if (matchesRepeatedThen29()) {
            (this).scanPosition = innerCursor;
        }
        if (matchKind(24)) {
            return true;
        }
        return false;
    }


    private boolean scanMemberDeclaration() {
        if ((matchKind(69))) {
            return true;
        }
        return false;
    }


    private boolean matchesNameOrToken25Alt() {
        if ((matchKind(113))) {
            return true;
        }
        if ((matchKind(25))) {
            return true;
        }
        return false;
    }


    private boolean matchesSemiListAlt() {
        if ((parseSemiList())) {
            return true;
        }
        return false;
    }


    private boolean matchesToken27Plain() {
        if ((matchKind(27))) {
            return true;
        }
        return false;
    }


    private boolean matchesToken29Plain() {
        if ((matchKind(29))) {
            return true;
        }
        return false;
    }


    private boolean matchesPrimaryAlt() {
        if ((matchesPrimary())) {
            return true;
        }
        return false;
    }


    /**
     * 113 and the bracketed expression are required. A semicolon list after them is optional.
     */
    private boolean matchesCallSuffix() {
        if ((matchKind(113))) {
            return true;
        }
        if (matchesBracketedExpr()) {
            return true;
        }
        Token entryCursor = (this).scanPosition;
        if ((parseSemiList())) {
            (this).scanPosition = entryCursor;
        }
        return false;
    }


    private boolean matchesNestedDeclarator() {
        if ((matchNestedDeclarator())) {
            return true;
        }
        return false;
    }


    /**
     * Same pattern as matchesOptionalTokenThen29; `&& true` does not change the result.
     */
    private boolean matchesOptionalToken27Then29() {
        Token entryCursor = (this).scanPosition;
        if ((matchKind(27) && true)) {
            (this).scanPosition = entryCursor;
        }
        if ((matchKind(29))) {
            return true;
        }
        return false;
    }


    /**
     * 21 is required, then an optional 113/25 pair, a required expression list and 22, and an
     * optional semicolon list.
     */
    private boolean matchesBraceExpr() {
        if ((matchKind(21))) {
            return true;
        }
        Token entryCursor = (this).scanPosition;
        if ((matchesNameOrToken25Alt())) {
            (this).scanPosition = entryCursor;
        }
        if ((matchesExpressionList())) {
            return true;
        }
        if ((matchKind(22))) {
            return true;
        }
        Token tailCursor = (this).scanPosition;
        if ((parseSemiList())) {
            (this).scanPosition = tailCursor;
        }
        return false;
    }


    private boolean matchesNestedDeclaratorAlt() {
        if ((matchNestedDeclarator())) {
            return true;
        }
        return false;
    }


    /**
     * A cast expression followed by a choice of kind 59 or kind 60.
     */
    private boolean matchesTokenPairOr59() {
        if ((parseCastExpression())) {
            return true;
        }
        Token entryCursor = (this).scanPosition;
        if (matchKind(59)) {
            (this).scanPosition = entryCursor;
            if (matchKind(60)) {
                return true;
            }
        }
        return false;
    }


    private boolean matchesToken113Only() {
        if (matchKind(113)) {
            return true;
        }
        return false;
    }


    private boolean matchesToken89() {
        if ((matchKind(89))) {
            return true;
        }
        return false;
    }


    /**
     * 19, an item, zero or more 27-separated items, an optional trailing 27, then 20. A separator
     * after the last item is therefore accepted.
     */
    private boolean matchesListDeclarator() {
        if ((matchKind(19))) {
            return true;
        }
        if ((matchesTokenOrOptionalExpr())) {
            return true;
        }
        Token loopCursor;
        do {
            loopCursor = (this).scanPosition;
        } while (!matchesToken27OrDeclarator());
        (this).scanPosition = loopCursor;
        Token entryCursor = (this).scanPosition;
        if ((matchKind(27))) {
            (this).scanPosition = entryCursor;
        }
        if ((matchKind(20))) {
            return true;
        }
        return false;
    }


    private boolean matchesLeadingSpec() {
        if ((matchesCallSuffix())) {
            return true;
        }
        return false;
    }


    private boolean matchesParameterItem() {
        if ((parseParameterItem())) {
            return true;
        }
        return false;
    }


    private boolean matchesListDeclaratorAlt() {
        if ((matchesListDeclarator())) {
            return true;
        }
        return false;
    }


    private boolean scanClassName() {
        if ((matchesPrimary())) {
            return true;
        }
        return false;
    }


    /**
     * A choice of exactly one of kinds 30 to 40, each tried from entryCursor. Whichever one
     * matches must then be followed by a postfix-or-primary operand. If all eleven fail, the
     * operand is never tried.
     */
    private boolean matchesOperator() {
        Token entryCursor = (this).scanPosition;
        if (matchKind(30)) {
            (this).scanPosition = entryCursor;
            if (matchKind(31)) {
                (this).scanPosition = entryCursor;
                if (matchKind(32)) {
                    (this).scanPosition = entryCursor;
                    if (matchKind(33)) {
                        (this).scanPosition = entryCursor;
                        if (matchKind(34)) {
                            (this).scanPosition = entryCursor;
                            if (matchKind(35)) {
                                (this).scanPosition = entryCursor;
                                if (matchKind(36)) {
                                    (this).scanPosition = entryCursor;
                                    if (matchKind(37)) {
                                        (this).scanPosition = entryCursor;
                                        if (matchKind(38)) {
                                            (this).scanPosition = entryCursor;
                                            if (matchKind(39)) {
                                                (this).scanPosition = entryCursor;
                                                if (matchKind(40)) {
                                                    return true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if ((matchesPostfixOrPrimary())) {
            return true;
        }
        return false;
    }


    /**
     * 27 and a name token are required. The kind 89 before the name and the nested declarator
     * after it are optional.
     */
    private boolean matchesTrailingSpec() {
        if ((matchKind(27))) {
            return true;
        }
        Token entryCursor = (this).scanPosition;
        if ((matchesToken89())) {
            (this).scanPosition = entryCursor;
        }
        if ((matchesStatementThenCall())) {
            return true;
        }
        Token tailCursor = (this).scanPosition;
        if ((matchNestedDeclarator())) {
            (this).scanPosition = tailCursor;
        }
        return false;
    }


    private boolean matchOptionalType() {
        if ((matchesPrimary())) {
            return true;
        }
        return false;
    }


    /**
     * A primary followed by an optional operator tail. Through matchesOperator this recurses back
     * here, giving primary (op primary)*. The recursion always goes through matchesPrimary first,
     * so no operator is tried until a primary has matched.
     */
    private boolean matchesPostfixOrPrimary() {
        if ((matchesPrimary())) {
            return true;
        }
        Token entryCursor = (this).scanPosition;
        if ((matchesOperator())) {
            (this).scanPosition = entryCursor;
        }
        return false;
    }


    private boolean matchesNestedDeclaratorTail() {
        if ((matchNestedDeclarator())) {
            return true;
        }
        return false;
    }


    private boolean matchesToken113Tail() {
        if ((matchKind(113))) {
            return true;
        }
        Token entryCursor = (this).scanPosition;
        if ((matchesListDeclaratorAlt())) {
            (this).scanPosition = entryCursor;
        }
        return false;
    }


    /**
     * A choice between the leading spec and a lone 113, both tried from entryCursor.
     */
    private boolean matchesBraceOrIdent() {
        Token entryCursor = (this).scanPosition;
        if (matchesLeadingSpec()) {
            (this).scanPosition = entryCursor;
            if (matchKind(113)) {
                return true;
            }
        }
        return false;
    }


    private boolean matchesListDeclaratorTail() {
        if ((matchesListDeclarator())) {
            return true;
        }
        return false;
    }


    /**
     * A choice of 59 or 60, followed by a required dimension alternative.
     */
    private boolean matchesTokenOrDp() {
        Token entryCursor = (this).scanPosition;
        if (matchKind(59)) {
            (this).scanPosition = entryCursor;
            if (matchKind(60)) {
                return true;
            }
        }
        if ((scanDimensionAlternative())) {
            return true;
        }
        return false;
    }

    private boolean scanDimensionAlternative() { return matchExprChain(); }


    private boolean matchesToken27OrPostfix() {
        if ((matchKind(27))) {
            return true;
        }
        if ((matchesPostfixOrPrimary())) {
            return true;
        }
        return false;
    }


    private boolean matchesNestedDeclaratorFinal() {
        if ((matchNestedDeclarator())) {
            return true;
        }
        return false;
    }


    /**
     * Same pattern as matchesTokenOrDp.
     */
    private boolean matchesTokenOrDpAlt() {
        Token entryCursor = (this).scanPosition;
        if (matchKind(59)) {
            (this).scanPosition = entryCursor;
            if (matchKind(60)) {
                return true;
            }
        }
        if ((scanDimensionAlternative())) {
            return true;
        }
        return false;
    }


    private boolean lookaheadLeadingTail() {
        if ((matchesStatementThenCall())) {
            return true;
        }
        return false;
    }


    /**
     * 75, then a choice between a list declarator and the 113 tail.
     */
    private boolean matchesToken75() {
        if ((matchKind(75))) {
            return true;
        }
        Token entryCursor = (this).scanPosition;
        if ((matchesListDeclaratorTail())) {
            (this).scanPosition = entryCursor;
            if (matchesToken113Tail()) {
                return true;
            }
        }
        return false;
    }


    /**
     * One operand, then zero or more kind-27-plus-operand items. An empty list fails, because the
     * first operand is required.
     */
    private boolean matchesExpressionList() {
        if ((matchesPostfixOrPrimary())) {
            return true;
        }
        Token entryCursor;
        do {
            entryCursor = (this).scanPosition;
        } while (!matchesToken27OrPostfix());
        (this).scanPosition = entryCursor;
        return false;
    }


    private boolean matchesToken89Alt() {
        if ((matchKind(89))) {
            return true;
        }
        return false;
    }


    /**
     * An optional 89, a required name, an optional nested declarator, zero or more trailing specs,
     * and an optional 27-then-29 tail.
     */
    private boolean matchesSpecChain() {
        Token entryCursor = (this).scanPosition;
        if ((matchesToken89Alt())) {
            (this).scanPosition = entryCursor;
        }
        if ((matchesStatementThenCall())) {
            return true;
        }
        Token declaratorCursor = (this).scanPosition;
        if ((matchNestedDeclarator())) {
            (this).scanPosition = declaratorCursor;
        }
        Token loopCursor;
        do {
            loopCursor = (this).scanPosition;
        } while (!matchesTrailingSpec());
        (this).scanPosition = loopCursor;
        Token tailCursor = (this).scanPosition;
        if ((matchesOptionalToken27Then29())) {
            (this).scanPosition = tailCursor;
        }
        return false;
    }


    /**
     * A choice between the spec chain and a lone kind 29.
     */
    private boolean matchesSpecThen29() {
        Token entryCursor = (this).scanPosition;
        if ((matchesSpecChain())) {
            (this).scanPosition = entryCursor;
            if ((matchKind(29))) {
                return true;
            }
        }
        return false;
    }


    private boolean matchesExpressionOnly() {
        if ((matchesExpressionList())) {
            return true;
        }
        return false;
    }


    /**
     * 84, then an optional expression list, then a required semicolon list.
     */
    private boolean matchesToken84Chain() {
        if ((matchKind(84))) {
            return true;
        }
        Token entryCursor = (this).scanPosition;
        if ((matchesExpressionOnly())) {
            (this).scanPosition = entryCursor;
        }
        if ((parseSemiList())) {
            return true;
        }
        return false;
    }


    private boolean matchesToken66Chain() {
        if ((matchKind(66))) {
            return true;
        }
        if ((parseSemiList())) {
            return true;
        }
        return false;
    }

    // ---- scan routines (from CTokenProducer.27) ----



    private boolean matchesKind113() {
        if (matchKind(113)) return true;
        return false;
    }


    private boolean matchesKind45() {
        if (matchKind(45)) return true;
        return false;
    }


    private boolean matchesCallArgs() {
        if (matchBracketCall()) return true;
        return false;
    }


    /**
     * Optional pointer or reference prefix. When isTextAt(1, "*") holds, kind 56 must match, or
     * the method returns false. When isTextAt(1, "&") holds, kind 45 must match. If neither text
     * check holds, nothing is consumed and the result is true, so an absent prefix counts as a
     * match.
     */
    private boolean matchesPointerPrefix() {
        Token mark = this.scanPosition;
        speculating = true;
        speculationMatched = isTextAt(1, "*");
        speculating = false;
        if (speculationMatched) {
            if (!matchKind(56)) return false;
        }
        // The "&" check restarts from the position saved before the "*" branch. This gives back a
        // consumed kind 56 before kind 45 is tried.
        this.scanPosition = mark;
        speculating = true;
        speculationMatched = isTextAt(1, "&");
        speculating = false;
        if (speculationMatched) {
            if (!matchKind(45)) return false;
        }
        return true;
    }


    private boolean matchesKind56() {
        if (matchKind(56)) return true;
        return false;
    }


    private boolean matchesKind113Again() {
        if (matchKind(113)) return true;
        return false;
    }


    private boolean skipUntilKind113() {
        if (matchesKind113()) return true;
        Token mark;
        do {
            mark = this.scanPosition;
        } while (!matchesKind113());
        this.scanPosition = mark;
        return false;
    }


    private boolean matchesKind70OrSemi() {
        if (matchKind(70)) return true;
        if (parseSemiList()) return true;
        return false;
    }


    private boolean matchesCallArgsAgain() {
        if (matchBracketCall()) return true;
        return false;
    }


    private boolean skipUntilKind113Again() {
        if (matchKind(113)) return true;
        Token mark;
        do {
            mark = this.scanPosition;
        } while (!matchKind(113));
        this.scanPosition = mark;
        return false;
    }


    private boolean matchesKind113OrSkip() {
        Token mark = this.scanPosition;
        boolean result;
        if (matchKind(113)) {
            result = true;
        } else {
            Token mark1;
            do {
                mark1 = this.scanPosition;
            } while (!matchKind(113));
            this.scanPosition = mark1;
            result = false;
        }
        if (result) {
            this.scanPosition = mark;
        }
        if (matchKind(56)) return true;
        return false;
    }


    private boolean skipUntilKind113Alt() {
        if (matchesKind113Again()) return true;
        Token mark;
        do {
            mark = this.scanPosition;
        } while (!matchesKind113Again());
        this.scanPosition = mark;
        return false;
    }


    private boolean matchesCallArgsThird() {
        if (matchBracketCall()) return true;
        return false;
    }


    private boolean matchesFunctionHead() {
        Token mark;
        do {
            mark = this.scanPosition;
        } while (!matchBracketCall());
        this.scanPosition = mark;
        Token mark1 = this.scanPosition;
        // A successful pointer probe is rewound to mark1, so a match leaves the position
        // unchanged.
        if (matchesPointerDecl()) {
            this.scanPosition = mark1;
        }
        boolean result = false;
        if (matchesExprOperand()) {
            result = true;
        } else {
            Token mark2 = this.scanPosition;
            if (matchKind(30)) {
                // Kinds 30 through 40 are each tried from mark2. result becomes true only when all
                // eleven kinds match at that same position.
                this.scanPosition = mark2;
                if (matchKind(31)) {
                    this.scanPosition = mark2;
                    if (matchKind(32)) {
                        this.scanPosition = mark2;
                        if (matchKind(33)) {
                            this.scanPosition = mark2;
                            if (matchKind(34)) {
                                this.scanPosition = mark2;
                                if (matchKind(35)) {
                                    this.scanPosition = mark2;
                                    if (matchKind(36)) {
                                        this.scanPosition = mark2;
                                        if (matchKind(37)) {
                                            this.scanPosition = mark2;
                                            if (matchKind(38)) {
                                                this.scanPosition = mark2;
                                                if (matchKind(39)) {
                                                    this.scanPosition = mark2;
                                                    if (matchKind(40)) {
                                                        result = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (result) return true;
        return false;
    }


    private boolean matchesKind79OrSemi() {
        if (matchKind(79)) return true;
        if (matchKind(113)) return true;
        if (parseSemiList()) return true;
        return false;
    }


    private boolean matchesKind113Then() {
        Token mark = this.scanPosition;
        boolean result;
        if (matchesKind113Again()) {
            result = true;
        } else {
            Token mark1;
            do {
                mark1 = this.scanPosition;
            } while (!matchesKind113Again());
            this.scanPosition = mark1;
            result = false;
        }
        if (result) {
            this.scanPosition = mark;
        }
        if (matchKind(56)) return true;
        if (matchKind(113)) return true;
        return false;
    }


    private boolean matchesListItem() {
        if (matchFunctionDecl()) return true;
        return false;
    }


    private boolean matchesDeclarator() {
        Token mark;
        do {
            mark = this.scanPosition;
        } while (!matchBracketCall());
        this.scanPosition = mark;
        Token mark1 = this.scanPosition;
        if (matchesPointerPrefix()) {
            this.scanPosition = mark1;
        }
        // A successful lookaheadAlt7 ends the method at once, and the kind chain below is not
        // tried.
        if (matchesExprOperand()) return true;
        Token mark2 = this.scanPosition;
        // All eleven kinds 30 to 40 must match from mark2 for an early true. Otherwise
        // matchesPostfixOrPrimary decides.
        if (matchKind(30)) {
            this.scanPosition = mark2;
            if (matchKind(31)) {
                this.scanPosition = mark2;
                if (matchKind(32)) {
                    this.scanPosition = mark2;
                    if (matchKind(33)) {
                        this.scanPosition = mark2;
                        if (matchKind(34)) {
                            this.scanPosition = mark2;
                            if (matchKind(35)) {
                                this.scanPosition = mark2;
                                if (matchKind(36)) {
                                    this.scanPosition = mark2;
                                    if (matchKind(37)) {
                                        this.scanPosition = mark2;
                                        if (matchKind(38)) {
                                            this.scanPosition = mark2;
                                            if (matchKind(39)) {
                                                this.scanPosition = mark2;
                                                if (matchKind(40)) {
                                                    return true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (matchesPostfixOrPrimary()) return true;
        return false;
    }


    /**
     * Kind 84 alone is enough. Otherwise a successful expression probe is rewound, and
     * parseSemiList decides from the original position.
     */
    private boolean matchesKind84OrSemi() {
        boolean result;
        if (matchKind(84)) {
            result = true;
        } else {
            Token mark = this.scanPosition;
            if (matchesExpressionOnly()) {
                this.scanPosition = mark;
            }
            result = parseSemiList();
        }
        if (result) return true;
        return false;
    }


    private boolean matchesKind27() {
        if (matchKind(27)) return true;
        return false;
    }


    /**
     * Two phases, both measured from mark. First a declarator shape is recognised. Then the
     * position goes back to mark, and the kind 59/60 or lookaheadAlt7 check, the primary check and
     * the parameter item must all succeed from the same start.
     */
    private boolean matchesDeclaratorTail() {
        Token mark = this.scanPosition;
        Token mark1;
        do {
            mark1 = this.scanPosition;
        } while (!matchBracketCall());
        this.scanPosition = mark1;
        Token mark2 = this.scanPosition;
        if (matchesPointerPrefix()) {
            this.scanPosition = mark2;
        }
        boolean result;
        if (matchesExprOperand()) {
            result = true;
        } else {
            boolean allTried = false;
            Token mark3 = this.scanPosition;
            if (matchKind(30)) {
                this.scanPosition = mark3;
                if (matchKind(31)) {
                    this.scanPosition = mark3;
                    if (matchKind(32)) {
                        this.scanPosition = mark3;
                        if (matchKind(33)) {
                            this.scanPosition = mark3;
                            if (matchKind(34)) {
                                this.scanPosition = mark3;
                                if (matchKind(35)) {
                                    this.scanPosition = mark3;
                                    if (matchKind(36)) {
                                        this.scanPosition = mark3;
                                        if (matchKind(37)) {
                                            this.scanPosition = mark3;
                                            if (matchKind(38)) {
                                                this.scanPosition = mark3;
                                                if (matchKind(39)) {
                                                    this.scanPosition = mark3;
                                                    if (matchKind(40)) {
                                                        allTried = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // allTried is true only when every kind from 30 to 40 matched at mark3. Otherwise the
            // result depends on matchesPostfixOrPrimary.
            result = allTried || matchesPostfixOrPrimary();
        }
        if (result) {
            // Rewinds to the start, so the second phase sees the same tokens as the first.
            this.scanPosition = mark;
            Token mark4 = this.scanPosition;
            boolean result2;
            // Kinds 59 and 60 are both tried from mark4. result2 is true without lookaheadAlt7
            // only when both match there.
            if (matchKind(59)) {
                this.scanPosition = mark4;
                if (matchKind(60)) {
                    result2 = true;
                } else {
                    result2 = matchesExprOperand();
                }
            } else {
                result2 = matchesExprOperand();
            }
            if (result2) {
                // matchesPrimary and parseParameterItem each start from mark. Both must succeed
                // from there for the method to return true.
                this.scanPosition = mark;
                if (matchesDeclaratorHead()) {
                    this.scanPosition = mark;
                    if (parseParameterItem()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    private boolean matchesKind66OrSemi() {
        if (matchKind(66) || parseSemiList()) return true;
        return false;
    }


    private boolean matchesKind27OrIdent() {
        if (matchKind(27)) return true;
        if (matchKind(113)) return true;
        return false;
    }


    /**
     * Fifteen keyword kinds (97 to 111, in the order listed) are each tried from the same mark.
     * The method returns true only when all of them match at that position.
     */
    private boolean lookaheadPrimary() {
        Token mark = this.scanPosition;
        if (matchKind(97)) {
            this.scanPosition = mark;
            if (matchKind(98)) {
                this.scanPosition = mark;
                if (matchKind(101)) {
                    this.scanPosition = mark;
                    if (matchKind(102)) {
                        this.scanPosition = mark;
                        if (matchKind(105)) {
                            this.scanPosition = mark;
                            if (matchKind(106)) {
                                this.scanPosition = mark;
                                if (matchKind(99)) {
                                    this.scanPosition = mark;
                                    if (matchKind(100)) {
                                        this.scanPosition = mark;
                                        if (matchKind(103)) {
                                            this.scanPosition = mark;
                                            if (matchKind(104)) {
                                                this.scanPosition = mark;
                                                if (matchKind(107)) {
                                                    this.scanPosition = mark;
                                                    if (matchKind(108)) {
                                                        this.scanPosition = mark;
                                                        if (matchKind(111)) {
                                                            this.scanPosition = mark;
                                                            if (matchKind(109)) {
                                                                this.scanPosition = mark;
                                                                if (matchKind(110)) {
                                                                    return true;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }


    private boolean matchesKind45Simple() {
        if (matchKind(45)) return true;
        return false;
    }


    /**
     * Alternatives are tried in order, and the first success returns. These are the
     * statement-then-call form, kind 23, a kind 113 or 56 lead, and then kind 24 or 23.
     */
    private boolean matchSpecifierPrefix() {
        if (matchesStatementThenCall()) return true;
        if (matchKind(23)) return true;
        Token mark = this.scanPosition;
        Token mark1 = this.scanPosition;
        boolean result;
        if (matchesKind113Again()) {
            result = true;
        } else {
            Token loopMark;
            do {
                loopMark = this.scanPosition;
            } while (!matchesKind113Again());
            this.scanPosition = loopMark;
            result = false;
        }
        if (result) {
            this.scanPosition = mark1;
        }
        // Short-circuit: kind 113 is tried only when kind 56 fails.
        if (matchKind(56) || matchKind(113)) {
            // After a 56 or 113 match, the position goes back to mark, so the following kind 113
            // check starts from the original token.
            this.scanPosition = mark;
            boolean result2;
            if (matchesKind113()) {
                result2 = true;
            } else {
                Token loopMark;
                do {
                    loopMark = this.scanPosition;
                } while (!matchesKind113());
                this.scanPosition = loopMark;
                result2 = false;
            }
            if (result2) return true;
        }
        if (matchKind(24)) return true;
        if (matchKind(23)) return true;
        Token mark2 = this.scanPosition;
        // A successful matchesSpecThen29 probe is rewound, so kind 24 is tried from mark2.
        if (matchesSpecThen29()) {
            this.scanPosition = mark2;
        }
        if (matchKind(24)) return true;
        Token mark3 = this.scanPosition;
        if (matchKind(69)) {
            this.scanPosition = mark3;
        }
        return false;
    }


    private boolean matchesKind56Simple() {
        if (matchKind(56)) return true;
        return false;
    }


    /**
     * Kinds 56 and 45 are both tried from mark. The result is true only when both match at the
     * same position.
     */
    private boolean scanMemberInitializer() {
        Token mark = this.scanPosition;
        if (matchKind(56)) {
            this.scanPosition = mark;
            if (matchKind(45)) return true;
        }
        return false;
    }


    private boolean matchesKind70OrSemiAlt() {
        if (matchKind(70) || parseSemiList()) return true;
        return false;
    }


    /**
     * Kind 25 or kind 113 each returns true on a direct match.
     */
    private boolean lookaheadDeclaratorTail() {
        if (matchKind(25)) return true;
        if (matchKind(113)) return true;
        Token mark;
        do {
            mark = this.scanPosition;
        } while (!(matchKind(27) || matchKind(113)));
        this.scanPosition = mark;
        return false;
    }


    private boolean matchesCallArgsFourth() {
        if (matchBracketCall()) return true;
        return false;
    }


    private boolean matchesStorageOpt() {
        if (parseStorageQualifier()) return true;
        return false;
    }


    private boolean matchesPointerOpt() {
        if (parsePointerList()) return true;
        return false;
    }


    /**
     * The same two checks as matchesPointerPrefix, written as one condition. The "&" test is
     * reached only when the "*" part did not apply or kind 56 matched. The position is rewound to
     * mark before the "&" test.
     */
    private boolean matchesPointerDecl() {
        Token mark = this.scanPosition;
        speculating = true;
        speculationMatched = isTextAt(1, "*");
        speculating = false;
        if (!speculationMatched || matchKind(56)) {
            this.scanPosition = mark;
            speculating = true;
            speculationMatched = isTextAt(1, "&");
            speculating = false;
            if (!speculationMatched || matchKind(45)) {
                return true;
            }
        }
        return false;
    }


    private boolean matchesSpecifierStart() {
        if (matchKind(79) || matchKind(113) || parseSemiList()) return true;
        return false;
    }


    private boolean matchesKind45Alt() {
        if (matchKind(45)) return true;
        return false;
    }


    private boolean matchesCallArgsFifth() {
        if (matchBracketCall()) return true;
        return false;
    }


    /**
     * The storage qualifier is optional: a successful match is rewound, so the cast operator is
     * tried from the original position. Only parseCastOperator can make this method return true.
     * The following kind 56/45 probe is rewound when it succeeds and always ends in false.
     */
    private boolean matchesCastPrefix() {
        Token mark = this.scanPosition;
        if (matchesStorageOpt()) {
            this.scanPosition = mark;
        }
        if (parseCastOperator()) return true;
        Token mark1 = this.scanPosition;
        Token mark2 = this.scanPosition;
        boolean result;
        if (matchKind(56)) {
            this.scanPosition = mark2;
            result = matchKind(45);
        } else {
            result = false;
        }
        if (result) {
            this.scanPosition = mark1;
        }
        return false;
    }


    private boolean matchesKind56Alt() {
        if (matchKind(56)) return true;
        return false;
    }


    private boolean parseStorageClass() {
        Token mark = this.scanPosition;
        if (matchKind(56)) {
            this.scanPosition = mark;
            if (matchKind(45)) return true;
        }
        return false;
    }


    private boolean matchesFunctionDeclAlt() {
        if (matchFunctionDecl()) return true;
        return false;
    }


    /**
     * Like matchesDeclarator, but without the leading bracket-call scan and without the postfix
     * fallback. Only lookaheadAlt7, or all of kinds 30 to 40 at mark1, give true.
     */
    private boolean matchesDeclaratorHead() {
        Token mark = this.scanPosition;
        if (matchesPointerDecl()) {
            this.scanPosition = mark;
        }
        if (matchesExprOperand()) return true;
        Token mark1 = this.scanPosition;
        if (matchKind(30)) {
            this.scanPosition = mark1;
            if (matchKind(31)) {
                this.scanPosition = mark1;
                if (matchKind(32)) {
                    this.scanPosition = mark1;
                    if (matchKind(33)) {
                        this.scanPosition = mark1;
                        if (matchKind(34)) {
                            this.scanPosition = mark1;
                            if (matchKind(35)) {
                                this.scanPosition = mark1;
                                if (matchKind(36)) {
                                    this.scanPosition = mark1;
                                    if (matchKind(37)) {
                                        this.scanPosition = mark1;
                                        if (matchKind(38)) {
                                            this.scanPosition = mark1;
                                            if (matchKind(39)) {
                                                this.scanPosition = mark1;
                                                if (matchKind(40)) {
                                                    return true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }


    private boolean matchesStatementBodyAlt() {
        if (matchStatementBody()) return true;
        return false;
    }


    /**
     * Four groups are each started from mark: (79, 113 or semi list), (70 or semi list), (66 or
     * semi list), then (84, or semi list after a rewound expression probe). All four must succeed
     * from the same start.
     */
    private boolean scanJumpStatement() {
        Token mark = this.scanPosition;
        if (matchKind(79) || matchKind(113) || parseSemiList()) {
            this.scanPosition = mark;
            if (matchKind(70) || parseSemiList()) {
                this.scanPosition = mark;
                if (matchKind(66) || parseSemiList()) {
                    this.scanPosition = mark;
                    boolean result;
                    // Same rule as matchesKind84OrSemi: kind 84 alone is enough, otherwise
                    // parseSemiList decides.
                    if (matchKind(84)) {
                        result = true;
                    } else {
                        Token mark1 = this.scanPosition;
                        if (matchesExpressionOnly()) {
                            this.scanPosition = mark1;
                        }
                        result = parseSemiList();
                    }
                    if (result) return true;
                }
            }
        }
        return false;
    }


    private boolean matchesStorageAlt() {
        if (parseStorageQualifier()) return true;
        return false;
    }


    private boolean matchesSkipPointer() {
        if (matchesCallArgsFifth()) return true;
        Token mark;
        do {
            mark = this.scanPosition;
        } while (!matchesCallArgsFifth());
        this.scanPosition = mark;
        Token mark1 = this.scanPosition;
        if (matchesPointerOpt()) {
            this.scanPosition = mark1;
        }
        return false;
    }


    /**
     * The storage qualifier probe is rewound on success, so matchesPostfixOrPrimary always starts
     * where this method started.
     */
    private boolean matchesStorageThenPostfix() {
        Token mark = this.scanPosition;
        if (parseStorageQualifier()) {
            this.scanPosition = mark;
        }
        if (matchesPostfixOrPrimary()) return true;
        return false;
    }


    private boolean matchesStorageOnly() {
        if (parseStorageQualifier()) return true;
        return false;
    }


    private boolean matchesStatementBodyOnly() {
        if (matchStatementBody()) return true;
        return false;
    }


    private boolean matchesKind27ThenDeclTail() {
        if (matchKind(27)) return true;
        if (matchesDeclaratorTail()) return true;
        return false;
    }


    /**
     * Two phases from mark. First, a storage probe (rewound on success) and then postfix or
     * primary must match. Second, after rewinding to mark, a storage probe and then the cast
     * operator must match. A kind 56/45 pair after a failed phase is rewound and never changes the
     * false result.
     */
    private boolean matchSkipped() {
        Token mark = this.scanPosition;
        Token mark1 = this.scanPosition;
        if (matchesStorageOnly()) {
            this.scanPosition = mark1;
        }
        boolean result;
        if (matchesPostfixOrPrimary()) {
            result = true;
        } else {
            Token mark2 = this.scanPosition;
            Token mark3 = this.scanPosition;
            boolean pair;
            if (matchKind(56)) {
                this.scanPosition = mark3;
                pair = matchKind(45);
            } else {
                pair = false;
            }
            if (pair) {
                this.scanPosition = mark2;
            }
            result = false;
        }
        if (result) {
            // Phase two restarts at mark, so the cast operator is checked from the same token as
            // the postfix form.
            this.scanPosition = mark;
            Token mark4 = this.scanPosition;
            if (matchesStorageOpt()) {
                this.scanPosition = mark4;
            }
            boolean result2;
            if (parseCastOperator()) {
                result2 = true;
            } else {
                Token mark5 = this.scanPosition;
                Token mark6 = this.scanPosition;
                boolean pair;
                if (matchKind(56)) {
                    this.scanPosition = mark6;
                    pair = matchKind(45);
                } else {
                    pair = false;
                }
                if (pair) {
                    this.scanPosition = mark5;
                }
                result2 = false;
            }
            if (result2) return true;
        }
        return false;
    }


    /**
     * Returns true only through matchesPostfixOrPrimary. The kind 56/45 pair probe after it is
     * rewound when it matches and leaves the result false.
     */
    private boolean matchesPostfixTail() {
        Token mark = this.scanPosition;
        if (matchesStorageOnly()) {
            this.scanPosition = mark;
        }
        if (matchesPostfixOrPrimary()) return true;
        Token mark1 = this.scanPosition;
        Token mark2 = this.scanPosition;
        boolean pair;
        if (matchKind(56)) {
            this.scanPosition = mark2;
            pair = matchKind(45);
        } else {
            pair = false;
        }
        if (pair) {
            this.scanPosition = mark1;
        }
        return false;
    }


    /**
     * matchStatementBody must match first. The position then goes back to mark, so the bracket
     * call is checked from the same start.
     */
    private boolean matchesStatementThenCall() {
        Token mark = this.scanPosition;
        if (matchStatementBody()) {
            this.scanPosition = mark;
            boolean result;
            if (matchesCallArgsFifth()) {
                result = true;
            } else {
                Token mark1;
                do {
                    mark1 = this.scanPosition;
                } while (!matchesCallArgsFifth());
                this.scanPosition = mark1;
                Token mark2 = this.scanPosition;
                if (matchesPointerOpt()) {
                    this.scanPosition = mark2;
                }
                result = false;
            }
            if (result) return true;
        }
        return false;
    }


    /**
     * matchesDeclaratorTail is tried first. parseSemiList is the last alternative and returns true
     * on its own.
     */
    private boolean matchesDeclTail() {
        if (matchesDeclaratorTail()) return true;
        Token mark;
        do {
            mark = this.scanPosition;
        } while (!matchesKind27ThenDeclTail());
        this.scanPosition = mark;
        if (parseSemiList()) return true;
        return false;
    }


    private boolean lookaheadEmRepeat() {
        if (matchesFunctionDeclAlt()) return true;
        Token mark;
        do {
            mark = this.scanPosition;
        } while (!matchesFunctionDeclAlt());
        this.scanPosition = mark;
        return false;
    }


    private boolean matchesStorageOnlyAlt() {
        if (parseStorageQualifier()) return true;
        return false;
    }

    // ---- scan routines (from CTokenProducer.28) ----



	private boolean matchKeywordSequence()
	{
		// Each test restarts at this mark, so kinds 65, 83, 88, 76 and 91 must all accept the same
		// first token. On success the position is wherever matchKind(91) left it.
		final Token mark = scanPosition;
		boolean prefix = false;
		if (matchKind(65))
		{
			scanPosition = mark;
			if (matchKind(83))
			{
				scanPosition = mark;
				if (matchKind(88))
				{
					scanPosition = mark;
					prefix = matchKind(76);
				}
			}
		}
		if (prefix)
		{
			scanPosition = mark;
			if (matchKind(91)) return true;
		}
		return false;
	}


	private boolean matchWord()
	{
		return matchKind(113);
	}


	private boolean matchWordTwice()
	{
		return matchKind(113) || matchKind(113);
	}


	private boolean matchWordOnly()
	{
		return matchKind(113);
	}


	private boolean matchQualifiedPrimaryAlt()
	{
		return matchPrimaryRef();
	}


	private boolean matchKeywordSequenceQualifier()
	{
		// Same prefix checks as matchKeywordSequence, but on success parseStorageQualifier runs
		// again from the mark and decides the result and the final position.
		final Token mark = scanPosition;
		boolean prefix = false;
		if (matchKind(65))
		{
			scanPosition = mark;
			if (matchKind(83))
			{
				scanPosition = mark;
				if (matchKind(88))
				{
					scanPosition = mark;
					prefix = matchKind(76);
				}
			}
		}
		boolean sequence = false;
		if (prefix)
		{
			scanPosition = mark;
			sequence = matchKind(91);
		}
		if (sequence)
		{
			scanPosition = mark;
			if (parseStorageQualifier()) return true;
		}
		return false;
	}


	private boolean matchWordPairAlt()
	{
		return matchKind(113) || matchKind(113);
	}


	private boolean matchBracketCall() { return matchKeywordSequenceQualifier(); }


	private boolean matchWordOrKeyword()
	{
		// A first match of kind 113 is only a probe. The position is rewound and 113 matched once
		// more, so it ends just past one word. If that probe fails, matchKeywordRule decides
		// instead.
		final Token mark = scanPosition;
		if (matchKind(113) || matchKind(113))
		{
			scanPosition = mark;
			if (matchKind(113)) return true;
		}
		return matchKeywordRule();
	}


	private boolean matchAfterKeywordSequence()
	{
		// The mark is saved before each attempt. After the loop, the position is back at the start
		// of the qualifier that matched, not after it, so lookaheadDeclOrExpr sees the qualifier
		// too.
		Token mark;
		do {
			mark = scanPosition;
		} while (!matchKeywordSequenceQualifier());
		scanPosition = mark;
		return lookaheadDeclOrExpr();
	}


	private boolean matchWordPairB()
	{
		return matchKind(113) || matchKind(113);
	}


	private boolean matchTypeNameRule() { return matchTypeName(); }


	private boolean matchWordOrKeywordAlt()
	{
		final Token mark = scanPosition;
		if (matchKind(113) || matchKind(113))
		{
			scanPosition = mark;
			if (matchKind(113)) return true;
		}
		return matchKeywordRule();
	}


	private boolean matchTypeNameRuleAlt() { return matchTypeName(); }


	private boolean matchWordPairC()
	{
		return matchKind(113) || matchKind(113);
	}


	private boolean matchWordSingleC() { return matchKind(113); }


	/**
	 * When kind 27 is absent, a skipped item is consumed only as a probe and then rewound. This
	 * path always returns false.
	 */
	private boolean matchRightSkip()
	{
		if (matchKind(27)) return true;
		final Token mark = scanPosition;
		if (matchSkipped()) scanPosition = mark;
		return false;
	}


	private boolean matchLabelOptional()
	{
		// All three rules must match from the same mark. On success the position is wherever
		// matchPrimaryRef left it.
		final Token mark = scanPosition;
		if (matchTypeName())
		{
			scanPosition = mark;
			if (matchTypeNameRule())
			{
				scanPosition = mark;
				if (matchPrimaryRef()) return true;
			}
		}
		return false;
	}


	private boolean matchWordPairD()
	{
		return matchKind(113) || matchKind(113);
	}


	private boolean matchTypeSuffixRule() { return matchesTypeSuffix(); }


	private boolean matchSemiListRule() { return parseSemiList(); }


	private boolean matchDaExprRule() { return matchDaExpr(); }


	private boolean matchWordOptPair()
	{
		final Token mark = scanPosition;
		if (matchKind(113) || matchKind(113))
		{
			scanPosition = mark;
			if (matchKind(113)) return true;
		}
		return false;
	}


	private boolean matchBraceOrIdentRule() { return matchesBraceOrIdent(); }


	private boolean matchBraceExprRule() { return matchesBraceExpr(); }


	private boolean matchSemiListRuleAlt() { return parseSemiList(); }


	private boolean matchSemiListRuleBis() { return parseSemiList(); }


	private boolean matchLongSequenceRule() { return matchBracketCall(); }


	private boolean matchTypeOrIdentifierRule() { return matchesTypeOrIdentifier(); }


	private boolean matchCompound() { return matchCompoundRule(); }


	private boolean matchToken45() { return matchKind(45); }


	private boolean matchParenthesizedCast() { return isParenthesizedCast(); }


	private boolean matchLabelOptionalAlt() { return matchLabelOptional(); }


	private boolean matchToken56() { return matchKind(56); }


	private boolean matchToken56Then45()
	{
		final Token mark = scanPosition;
		if (matchKind(56))
		{
			scanPosition = mark;
			if (matchKind(45)) return true;
		}
		return false;
	}


	private boolean matchBracedElement() { return matchBracedElementRule(); }

	private boolean matchBracedElementRule() { return matchesPostfixOrPrimary(); }


	private boolean matchStatement() { return matchStatementRule(); }


	private boolean matchFunction() { return matchFunctionDecl(); }


	private boolean matchSpecifierAlt3() { return matchSpecifierRule(); }

	private boolean matchSpecifierRule() { return matchesStatementThenCall(); }


	private boolean matchTypeOrIdentifierRuleAlt() { return matchesTypeOrIdentifier(); }


	private boolean matchSemiListRuleThird() { return parseSemiList(); }


	private boolean matchToken27() { return matchKind(27); }


	private boolean matchLabelOptionalThird() { return matchLabelOptional(); }


	private boolean matchStorageQualifier() { return parseStorageQualifier(); }


	private boolean matchStatementAlt() { return matchStatementRule(); }


	/**
	 * Each loop rewinds to the mark saved before its successful match, so the next test starts at
	 * that token. The closing chain retests kinds 27, 30, 23 and 21 from one mark, and on success
	 * ends past the match of 21.
	 */
	private boolean matchSeqEnd()
	{
		if (matchKind(113)) return true;
		Token mark;
		do {
			mark = scanPosition;
		} while (!matchKind(56));
		scanPosition = mark;
		if (matchKind(113)) return true;
		Token mark1;
		do {
			mark1 = scanPosition;
		} while (!matchKind(113));
		scanPosition = mark1;
		final Token mark2 = scanPosition;
		if (parseSemiList())
		{
			scanPosition = mark2;
			if (matchKind(27))
			{
				scanPosition = mark2;
				if (matchKind(30))
				{
					scanPosition = mark2;
					if (matchKind(23))
					{
						scanPosition = mark2;
						if (matchKind(21)) return true;
					}
				}
			}
		}
		return false;
	}


	private boolean matchToken19() { return matchKind(19); }


	private boolean matchLabelOptionalFourth() { return matchLabelOptional(); }


	private boolean matchToken19Or20() { return matchKind(19) || matchKind(20); }


	private boolean matchToken45Alt() { return matchKind(45); }


	private boolean matchKeyword() { return matchKeywordRule(); }

	private boolean matchKeywordRule() { return lookaheadDeclaratorTail(); }


	private boolean matchFunctionAlt() { return matchFunctionDecl(); }


	private boolean matchOptionalPrefix()
	{
		// The storage qualifier is optional and never consumed: on a match the position is
		// rewound, so parseCastOperator starts at the same token either way.
		final Token mark = scanPosition;
		if (matchStorageQualifier()) scanPosition = mark;
		if (parseCastOperator()) return true;
		// After the cast fails, the 56-then-45 test is lookahead only and the result is false.
		final Token mark1 = scanPosition;
		if (matchKind(56))
		{
			scanPosition = mark1;
			if (matchKind(45)) scanPosition = mark1;
		}
		return false;
	}


	private boolean matchToken56Alt() { return matchKind(56); }


	private boolean matchToken56Then45Alt()
	{
		final Token mark = scanPosition;
		if (matchKind(56))
		{
			scanPosition = mark;
			if (matchKind(45)) return true;
		}
		return false;
	}


	private boolean matchLabelOptionalFifth() { return matchLabelOptional(); }


	private boolean matchBracketList()
	{
		// Kind 19 or one braced element alone is enough. Otherwise the loop rewinds to the start
		// of the element that finally matched, and kind 20 is tested there.
		if (matchKind(19)) return true;
		if (matchBracedElement()) return true;
		Token mark;
		do {
			mark = scanPosition;
		} while (!matchBracedElement());
		scanPosition = mark;
		return matchKind(20);
	}


	private boolean matchExpressions() { return matchExpressionList(); }

	private boolean matchExpressionList() { return matchesExpressionList(); }


	private boolean matchSignOperator() { return parseSignOperator(); }


	private boolean matchStorageQualifierAlt() { return parseStorageQualifier(); }


	private boolean matchOptionalStoragePrefix()
	{
		final Token mark = scanPosition;
		if (parseStorageQualifier()) scanPosition = mark;
		return matchesPostfixOrPrimary();
	}


	private boolean matchStorageQualifierThird() { return parseStorageQualifier(); }


	private boolean matchStreamStmt() { return parseStreamStmt(); }


	private boolean matchWordPairE()
	{
		return matchKind(113) || matchKind(113);
	}


	private boolean matchToken19or20Alt() { return matchKind(19) || matchKind(20); }


	private boolean matchWordSingleD() { return matchKind(113); }


	private boolean matchKeywordAlt() { return matchKeywordRule(); }


	private boolean matchOptionalPostfixPrefix()
	{
		final Token mark = scanPosition;
		if (matchStorageQualifierThird()) scanPosition = mark;
		if (matchesPostfixOrPrimary()) return true;
		final Token mark1 = scanPosition;
		if (matchKind(56))
		{
			scanPosition = mark1;
			if (matchKind(45)) scanPosition = mark1;
		}
		return false;
	}


	private boolean matchWordPairF()
	{
		return matchKind(113) || matchKind(113);
	}


	private boolean matchBracketListAlt()
	{
		if (matchKind(19)) return true;
		if (matchFunctionAlt()) return true;
		Token mark;
		do {
			mark = scanPosition;
		} while (!matchFunctionAlt());
		scanPosition = mark;
		return matchKind(20);
	}


	private boolean matchStreamStmtAlt() { return parseStreamStmt(); }


	private boolean matchWordOptList()
	{
		final Token mark = scanPosition;
		if (matchKind(113) || matchKind(113))
		{
			scanPosition = mark;
			if (matchKind(113)) return true;
		}
		final Token mark1 = scanPosition;
		if (matchKeywordRule()) scanPosition = mark1;
		return matchKind(19);
	}


	private boolean matchWordPairG()
	{
		return matchKind(113) || matchKind(113);
	}


	private boolean matchSignOrBracket() { return parseSignOrBracket(); }


	private boolean scanLinkageSpecification()
	{
		// The two inner blocks repeat matchOptionalPostfixPrefix and matchOptionalPrefix. Both
		// must succeed from this mark before kind 27 is tried.
		final Token mark = scanPosition;
		boolean postfix;
		{
			final Token markb = scanPosition;
			if (matchStorageQualifierThird()) scanPosition = markb;
			if (matchesPostfixOrPrimary()) postfix = true;
			else
			{
				final Token markc = scanPosition;
				if (matchKind(56))
				{
					scanPosition = markc;
					if (matchKind(45)) scanPosition = markc;
				}
				postfix = false;
			}
		}
		if (postfix)
		{
			scanPosition = mark;
			boolean cast;
			{
				final Token markb = scanPosition;
				if (matchStorageQualifier()) scanPosition = markb;
				if (parseCastOperator()) cast = true;
				else
				{
					final Token markc = scanPosition;
					if (matchKind(56))
					{
						scanPosition = markc;
						if (matchKind(45)) scanPosition = markc;
					}
					cast = false;
				}
			}
			if (cast)
			{
				scanPosition = mark;
				if (matchKind(27)) return true;
			}
		}
		// Repeats until token 27 is matched, then steps back to the last saved position.
		Token markd;
		boolean dot;
		do {
			markd = scanPosition;
			if (matchKind(27)) dot = true;
			else
			{
				final Token marke = scanPosition;
				if (matchSkipped()) scanPosition = marke;
				dot = false;
			}
		} while (!dot);
		// The loop path always returns false. Its only effect is where the position is left.
		scanPosition = markd;
		return false;
	}


	private boolean matchSignOrBracketList()
	{
		// If the sign-or-bracket probe succeeds, the list is read from this mark. If neither path
		// succeeds, parseSemiList is a probe that is rewound when it matches, and the result is
		// false.
		final Token mark = scanPosition;
		if (parseSignOrBracket())
		{
			scanPosition = mark;
			boolean list;
			if (matchKind(19)) list = true;
			else if (matchFunctionAlt()) list = true;
			else
			{
				Token markb;
				do {
					markb = scanPosition;
				} while (!matchFunctionAlt());
				scanPosition = markb;
				list = matchKind(20);
			}
			if (list) return true;
		}
		final Token mark1 = scanPosition;
		if (parseSemiList()) scanPosition = mark1;
		return false;
	}


	private boolean matchWordComposite()
	{
		final Token mark = scanPosition;
		if (matchKind(113) || matchKind(113))
		{
			scanPosition = mark;
			if (matchKind(113)) return true;
		}
		final Token mark1 = scanPosition;
		if (matchKeywordRule()) scanPosition = mark1;
		final Token mark2 = scanPosition;
		if (parseSignOperator())
		{
			scanPosition = mark2;
			boolean list;
			if (matchKind(19)) list = true;
			else if (matchBracedElement()) list = true;
			else
			{
				Token markb;
				do {
					markb = scanPosition;
				} while (!matchBracedElement());
				scanPosition = markb;
				list = matchKind(20);
			}
			if (list) return true;
		}
		return false;
	}


	private boolean matchLongChain()
	{
		// Every rule is tested from the same mark, and the first failure ends the chain. The last
		// rule's match sets the final position.
		final Token mark = scanPosition;
		if (!parseStreamStmt()) return false;
		scanPosition = mark;
		if (!matchLabelOptional()) return false;
		scanPosition = mark;
		if (!matchLabelOptional()) return false;
		scanPosition = mark;
		if (!matchStatementRule()) return false;
		scanPosition = mark;
		if (!matchLabelOptional()) return false;
		scanPosition = mark;
		if (!matchesTypeOrIdentifier()) return false;
		scanPosition = mark;
		if (!isParenthesizedCast()) return false;
		scanPosition = mark;
		if (!matchCompoundRule()) return false;
		scanPosition = mark;
		if (!parseSemiList()) return false;
		scanPosition = mark;
		if (!matchDaExpr()) return false;
		scanPosition = mark;
		if (!matchesBraceExpr()) return false;
		scanPosition = mark;
		return matchesBraceOrIdent();
	}

	private boolean matchStatementRule() { return matchesDeclTail(); }

	private boolean matchCompoundRule() { return scanJumpStatement(); }

	private boolean matchDaExpr() { return matchTypedExpression(); }


	private boolean matchExpressionsAlt() { return matchExpressionList(); }


	private boolean matchBracedElementAlt() { return matchBracedElementRule(); }


	/**
	 * Labels, then the statement after them, as createCloseBoolean parses them.
	 */
	private boolean scanTemplateId() { return matchesModifierChain(); }


	private boolean matchToken26() { return matchKind(26); }


	private boolean matchPrimaryRef()
	{
		// Kind 76 or a dot-suffix list alone is enough. Otherwise a sign-or-bracket list must
		// match before matchFunction is tried from the saved mark.
		if (matchKind(76)) return true;
		if (parseDotSuffixList()) return true;
		final Token mark = scanPosition;
		boolean bracketed = false;
		{
			final Token markb = scanPosition;
			if (parseSignOrBracket())
			{
				scanPosition = markb;
				if (matchKind(19)) bracketed = true;
				else if (matchFunctionAlt()) bracketed = true;
				else
				{
					Token markc;
					do {
						markc = scanPosition;
					} while (!matchFunctionAlt());
					scanPosition = markc;
					bracketed = matchKind(20);
				}
			}
			if (!bracketed)
			{
				final Token markc = scanPosition;
				if (parseSemiList()) scanPosition = markc;
			}
		}
		if (bracketed)
		{
			scanPosition = mark;
			if (matchFunction()) return true;
		}
		return false;
	}


	private boolean matchExpressionsOrToken26()
	{
		// Kind 26 is tried only when the expression list fails.
		return matchExpressionList() || matchKind(26);
	}


	private boolean matchDaExprRuleAlt() { return matchDaExpr(); }


	private boolean matchToken19or20Pair()
	{
		return matchKind(19) || matchKind(20);
	}


	private boolean matchModifierChainAlt() { return matchesModifierChain(); }


	private boolean matchBraceOrIdentRuleAlt() { return matchesBraceOrIdent(); }


	private boolean matchSemiListRuleFourth() { return parseSemiList(); }


	private boolean matchBraceExprRuleAlt() { return matchesBraceExpr(); }


	private boolean matchCompoundAlt() { return matchCompoundRule(); }


	private boolean matchBracedElementList()
	{
		if (matchKind(19)) return true;
		if (matchBracedElementAlt()) return true;
		Token mark;
		do {
			mark = scanPosition;
		} while (!matchBracedElementAlt());
		scanPosition = mark;
		return matchKind(20);
	}


	private boolean matchParenthesizedCastAlt() { return isParenthesizedCast(); }


	private boolean matchExpressionsOrToken26Alt()
	{
		return matchExpressionList() || matchKind(26);
	}


	private boolean matchDeclarationUnit() { return matchDeclarationUnitRule(); }

	private boolean matchDeclarationUnitRule() { return matchFunctionDecl(); }

    // ---- scan routines and token machinery (from CTokenProducer.29) ----



    // Lookahead scanners: each returns true when the input at the scan position does not match.

    private boolean lookaheadSignOperator() {
        if (parseSignOperator()) return true;
        return false;
    }

    
    private boolean lookaheadRepeatedDeclarator() {
        if (parseRepeatedDeclarator()) return true;
        return false;
    }

    
    private boolean lookaheadCallSuffixAlt() {
        if (matchesCallSuffix()) return true;
        return false;
    }

    
    private boolean lookaheadSignOperatorThenList() {
        // Before each alternative, scanPosition is restored to the saved mark so every alternative
        // starts from the same token.
        var mark = scanPosition;
        if (parseSignOperator()) {
            scanPosition = mark;
            if (matchKind(19)) {
            } else if (matchesOperandItem()) {
            } else {
                // Repeats while items keep matching. mark holds the position before the latest
                // attempt, so after the first failing item the scan backs up to just after the
                // last matching one.
                do {
                    mark = scanPosition;
                } while (!matchesOperandItem());
                scanPosition = mark;
                if (matchKind(20)) {
                } else {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    
    private boolean lookaheadSignOrPlus() {
        if (matchKind(19)) return true;
        if (matchKind(20)) return true;
        return false;
    }

    
    private boolean lookaheadSignOnly() {
        if (matchKind(19)) return true;
        if (matchKind(20)) return true;
        return false;
    }

    
    private boolean lookaheadAlt12Alone() {
        if (lookaheadAlt12Tail()) return true;
        return false;
    }

    
    private boolean lookaheadSignAnyOperand() {
        if (matchKind(19)) return true;
        if (parseRepeatedDeclarator()) return true;
        if (matchKind(20)) return true;
        return false;
    }

    
    private boolean lookaheadCallSuffixOnly() {
        if (matchesCallSuffix()) return true;
        return false;
    }

    
    private boolean lookaheadLeadingOrAlt12() {
        if (lookaheadLeadingTail()) return true;
        var mark = scanPosition;
        if (lookaheadAlt12Tail()) {
            scanPosition = mark;
        }
        if (matchKind(26)) return true;
        return false;
    }

    
    private boolean lookaheadSignOrBracketOnly() {
        if (parseSignOrBracket()) return true;
        return false;
    }

    
    private boolean lookaheadAddOrSub() {
        if (matchKind(23)) return true;
        if (matchKind(24)) return true;
        return false;
    }

    
    private boolean lookaheadKeyword92() {
        if (matchKind(92)) return true;
        return false;
    }

    
    private boolean lookaheadSignedOperand() {
        if (matchKind(19)) return true;
        if (parseRepeatedDeclarator()) return true;
        if (matchKind(20)) return true;
        return false;
    }

    
    private boolean lookaheadKeyword89() {
        if (matchKind(89)) return true;
        return false;
    }

    
    private boolean lookaheadSignOrBracketThenOperand() {
        var mark = scanPosition;
        if (parseSignOrBracket()) {
            scanPosition = mark;
            if (matchKind(19)) {
            } else if (parseRepeatedDeclarator()) {
            } else {
                if (matchKind(20)) {
                } else {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    
    private boolean lookaheadUnarySign() {
        if (matchKind(113)) return true;
        var mark = scanPosition;
        if (matchKind(23) || matchKind(24)) {
            scanPosition = mark;
        }
        if (matchKind(19)) return true;
        mark = scanPosition;
        if (parseRepeatedDeclarator()) {
            scanPosition = mark;
        }
        if (matchKind(20)) return true;
        return false;
    }

    
    private boolean lookaheadLeadingOrAlt12Close() {
        if (lookaheadLeadingTail()) return true;
        var mark = scanPosition;
        if (lookaheadAlt12Tail()) {
            scanPosition = mark;
        }
        if (matchKind(26)) return true;
        return false;
    }

    
    private boolean lookaheadCastOrParen() {
        var mark = scanPosition;
        var mark1 = scanPosition;
        if (matchesLeadingSpecifier()) {
            scanPosition = mark1;
        }
        var found = false;
        if (matchesExpressionList()) {
            found = true;
        } else {
            var mark2 = scanPosition;
            if (matchKind(56)) {
                scanPosition = mark2;
                if (matchKind(45)) {
                    scanPosition = mark2;
                }
            }
        }
        if (found) {
            scanPosition = mark;
            var mark2 = scanPosition;
            if (matchesLeadingQualifier()) {
                scanPosition = mark2;
            }
            var foundInner = false;
            if (parseCastOperator()) {
                foundInner = true;
            } else {
                var mark3 = scanPosition;
                if (matchKind(56)) {
                    scanPosition = mark3;
                    if (matchKind(45)) {
                        scanPosition = mark3;
                    }
                }
            }
            if (foundInner) {
                scanPosition = mark;
                if (matchKind(27)) {
                    return true;
                }
            }
        }
        // This loop ends only by returning or by the exception thrown from matchKind.
        while (true) {
            var mark2 = scanPosition;
            if (matchKind(27)) {
                scanPosition = mark2;
                return false;
            }
            var mark3 = scanPosition;
            if (lookaheadBodyTail()) {
                scanPosition = mark3;
            }
        }
    }

    private boolean lookaheadBodyTail() { return matchSkipped(); }

    private boolean matchesLeadingQualifier() { return matchStorageQualifier(); }

    private boolean matchesLeadingSpecifier() { return matchStorageQualifierThird(); }

    
    private boolean lookaheadParenArraySuffix() {
        if (matchKind(23)) return true;
        if (parseArraySuffixRepeat()) return true;
        if (matchKind(24)) return true;
        return false;
    }

    
    private boolean lookaheadParenPair() {
        if (matchKind(23)) return true;
        if (matchKind(24)) return true;
        return false;
    }

    
    private boolean lookaheadLabelOptional() {
        if (matchLabelOptional()) return true;
        return false;
    }

    
    private boolean lookaheadDeclOrExpr() {
        var mark = scanPosition;
        if (matchKind(89)) {
            scanPosition = mark;
            if (matchKind(92)) return true;
        }
        var mark1 = scanPosition;
        if (matchesCallSuffix()) {
            scanPosition = mark1;
        }
        var mark2 = scanPosition;
        var found = false;
        if (parseSignOperator()) {
            scanPosition = mark2;
            if (matchKind(19)) {
                found = true;
            } else if (matchesOperandItem()) {
                found = true;
            } else {
                Token loopMark;
                do {
                    loopMark = scanPosition;
                } while (!matchesOperandItem());
                scanPosition = loopMark;
                found = matchKind(20);
            }
        }
        if (found) {
            scanPosition = mark2;
            var mark3 = scanPosition;
            var matched = false;
            if (matchKind(113) || matchKind(113)) {
                scanPosition = mark3;
                if (matchKind(113)) {
                    matched = true;
                }
            }
            if (!matched) {
                var mark4 = scanPosition;
                if (lookaheadDeclaratorTail()) {
                    scanPosition = mark4;
                }
                var mark5 = scanPosition;
                if (parseSignOperator()) {
                    scanPosition = mark5;
                    if (matchKind(19)) {
                        matched = true;
                    } else if (matchesListItem()) {
                        matched = true;
                    } else {
                        Token loopMark;
                        do {
                            loopMark = scanPosition;
                        } while (!matchesListItem());
                        scanPosition = loopMark;
                        matched = matchKind(20);
                    }
                }
            }
            if (matched) {
                scanPosition = mark2;
                speculating = true;
                // Semantic check on the tokens after the scan position: kinds 113, 113 then image
                // ";", or kind 113 then ";", at offsets 1 to 3. The offsets count from
                // scanPosition because speculating is set.
                boolean satisfied = isKindAt(1, 113) && isKindAt(2, 113) && isTextAt(3, ";");
                if (!satisfied) {
                    satisfied = isKindAt(1, 113) && isTextAt(2, ";");
                }
                speculationMatched = satisfied;
                // Cleared at once so that later tokenAt calls count from currentToken again.
                speculating = false;
                if (speculationMatched) {
                    var mark4 = scanPosition;
                    var failed = false;
                    if (matchKind(113) || matchKind(113)) {
                        scanPosition = mark4;
                        failed = matchKind(113);
                    }
                    if (!failed) {
                        return false;
                    }
                }
                // Unless the predicate branch already returned, the remaining alternative is tried
                // again from mark2.
                scanPosition = mark2;
                var mark6 = scanPosition;
                boolean failed;
                if (matchKind(113) || matchKind(113)) {
                    scanPosition = mark6;
                    if (matchKind(113)) {
                        failed = true;
                    } else {
                        failed = lookaheadDeclaratorTail();
                    }
                } else {
                    failed = lookaheadDeclaratorTail();
                }
                if (failed) {
                    scanPosition = mark2;
                    if (matchKind(113)) return true;
                }
            }
        }
        return false;
    }

    
    private boolean lookaheadUnaryTailAlone() {
        if (lookaheadUnaryTail()) return true;
        return false;
    }

    private boolean lookaheadUnaryTail() { return matchExprChain(); }

    
    private boolean lookaheadSemiListOnly() {
        if (parseSemiList()) return true;
        return false;
    }

    
    private boolean lookaheadSignThenSignOrBracket() {
        if (matchKind(113)) return true;
        var mark = scanPosition;
        if (matchKind(23) || matchKind(24)) {
            scanPosition = mark;
        }
        mark = scanPosition;
        if (parseSignOrBracket()) {
            scanPosition = mark;
            if (matchKind(19)) {
            } else {
                if (parseRepeatedDeclarator()) {
                } else {
                    if (matchKind(20)) {
                    } else {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    
    private boolean lookaheadSuffixTailAlone() {
        if (lookaheadSuffixTail()) return true;
        return false;
    }

    private boolean lookaheadSuffixTail() { return parseTwoStep(); }

    
    private boolean lookaheadLabelOptionalOnly() {
        if (matchLabelOptional()) return true;
        return false;
    }

    
    private boolean lookaheadUnaryTailOnly() {
        if (lookaheadUnaryTail()) return true;
        return false;
    }

    
    private boolean lookaheadKeyword30() {
        if (matchKind(30)) return true;
        return false;
    }

    
    private boolean lookaheadSemiListThenOperand() {
        var mark = scanPosition;
        if (parseSemiList()) {
            scanPosition = mark;
            mark = scanPosition;
            if (parseSignOrBracket()) {
                scanPosition = mark;
                if (matchKind(19)) {
                } else {
                    if (parseRepeatedDeclarator()) {
                    } else {
                        if (matchKind(20)) {
                        } else {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    
    private boolean lookaheadStatementPrefix() {
        if (matchKind(113)) return true;
        Token mark;
        // Skips a run of kind-56 tokens and backs up to the first token that is not one.
        do {
            mark = scanPosition;
        } while (!matchKind(56));
        scanPosition = mark;
        if (matchKind(113)) return true;
        // Skips a run of kind-113 tokens in the same way.
        do {
            mark = scanPosition;
        } while (!matchKind(113));
        scanPosition = mark;
        mark = scanPosition;
        if (parseSemiList()) {
            scanPosition = mark;
            if (matchKind(27)) {
                scanPosition = mark;
                if (matchKind(30)) {
                    scanPosition = mark;
                    if (matchKind(23)) {
                        scanPosition = mark;
                        if (matchKind(21)) return true;
                    }
                }
            }
        }
        return false;
    }

    
    private boolean lookaheadLabelOptionalCheck() {
        if (matchLabelOptional()) return true;
        return false;
    }

    
    private boolean lookaheadLabelOptionalAlt() {
        if (matchLabelOptional()) return true;
        return false;
    }

    
    private boolean lookaheadTypeName() {
        if (matchTypeName()) return true;
        return false;
    }

    
    private boolean scanNamespaceBlock() {
        if (matchKind(78)) return true;
        if (matchKind(23)) return true;
        var mark = scanPosition;
        boolean found;
        if (lookaheadLeadingTail()) {
            found = true;
        } else {
            var mark1 = scanPosition;
            if (lookaheadAlt12Tail()) {
                scanPosition = mark1;
            }
            found = matchKind(26);
        }
        if (found) {
            scanPosition = mark;
            if (matchesExpressionList() || matchKind(26)) {
                scanPosition = mark;
                if (matchKind(26)) return true;
            }
        }
        var mark1 = scanPosition;
        if (matchesExpressionList()) {
            scanPosition = mark1;
        }
        if (matchKind(26)) return true;
        var mark2 = scanPosition;
        if (matchesExpressionList()) {
            scanPosition = mark2;
        }
        if (matchKind(24)) return true;
        var mark3 = scanPosition;
        if (matchesTypeOrIdentifier()) {
            scanPosition = mark3;
            if (matchSkippedToken()) return true;
        }
        return false;
    }

    
    private boolean lookaheadAssignOrAlt4() {
        if (matchKind(30)) return true;
        if (lookaheadAlt4Tail()) return true;
        return false;
    }

    private boolean lookaheadAlt4Tail() { return matchNestedCall(); }

    
    private boolean lookaheadStreamStmt() {
        if (parseStreamStmt()) return true;
        return false;
    }

    
    private boolean lookaheadBracketOpt() {
        if (matchKind(23)) return true;
        var mark = scanPosition;
        if (lookaheadCastOrParen()) {
            scanPosition = mark;
        }
        if (matchKind(24)) return true;
        return false;
    }

    
    private boolean lookaheadParenArraySuffixClose() {
        if (matchKind(23)) return true;
        if (parseArraySuffixRepeat()) return true;
        if (matchKind(24)) return true;
        return false;
    }

    
    /**
     * After the first type name, further ones are consumed as long as they match. The scan then
     * backs up to the first non-matching one and reports a match however many followed.
     */
    private boolean lookaheadTypeNameRepeat() {
        if (lookaheadTypeName()) return true;
        Token mark;
        do {
            mark = scanPosition;
        } while (!lookaheadTypeName());
        scanPosition = mark;
        return false;
    }

    
    private boolean lookaheadTokenPair() {
        var mark = scanPosition;
        if (matchKind(30)) {
            scanPosition = mark;
            if (matchKind(23)) {
            } else {
                if (parseArraySuffixRepeat()) {
                } else {
                    if (matchKind(24)) {
                    } else {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    
    private boolean lookaheadAssignOrAlt4Again() {
        if (matchKind(30)) return true;
        if (lookaheadAlt4Tail()) return true;
        return false;
    }

    
    private boolean lookaheadStreamStmtOnly() {
        if (parseStreamStmt()) return true;
        return false;
    }

    
    private boolean lookaheadCompound() {
        if (lookaheadCompoundTail()) return true;
        return false;
    }

    private boolean lookaheadCompoundTail() { return matchesTypeSuffix(); }

    
    private boolean lookaheadLongSequenceAlone() {
        if (matchBracketCall()) return true;
        return false;
    }

    
    private boolean lookaheadAssignSemantic() {
        var mark = scanPosition;
        if (matchKind(30)) {
        } else {
            if (lookaheadAlt4Tail()) {
            } else {
                return false;
            }
        }
        scanPosition = mark;
        speculating = true;
        // Holds only when the token at offset 1 from the scan position has image "=" and
        // createValueToken(2) is true. createValueToken is not evaluated unless the first test
        // holds.
        speculationMatched = isTextAt(1, "=") && createValueToken(2);
        // Cleared before any further matching so tokenAt counts from currentToken again.
        speculating = false;
        if (speculationMatched) {
            if (matchKind(30)) {
            } else {
                return false;
            }
        }
        // Restored so the bracket alternative starts from the same token as the assignment one.
        scanPosition = mark;
        if (matchKind(23)) {
        } else {
            if (parseArraySuffixRepeat()) {
            } else {
                if (matchKind(24)) {
                } else {
                    return false;
                }
            }
        }
        return true;
    }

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
