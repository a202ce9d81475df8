package jindent.formatter;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;

import jindent.cpp.ScopeStack;
import jindent.formatter.inputstream.JindentCharStream;
import jindent.settings.PackageListOfRegExSetting;
import jindent.settings.RegExPackage;
import jindent.util.LineTokenizer;

public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer
{
    private static final boolean FLAG_BETA = true;
    private static final boolean FLAG_GAMMA = true;
    private static final boolean FLAG_DELTA = false;
    private static final boolean FLAG_EPSILON = true;
    private static final boolean FLAG_ZETA = false;
    private static final boolean FLAG_ALPHA = false;
    private JindentCharStream charStream;
    private TokenManager2 currentToken;
    private ScopeStack symbolTable;
    private boolean pendingFlag;
    private boolean keywordMatched;
    private final LookaheadSuccess lookaheadSuccess;
    private boolean speculating;
    private Token cursor;
    private TokenManager2 lookaheadToken;
    private Token currentToken2;
    private Token bracketPosition;
    private int lookahead;
    private Token savedToken;
    private int lookaheadLimit;

    public CppTokenProducer(Context context) {
        super(context);
        this.charStream = null;
        this.currentToken = null;
        this.symbolTable = new ScopeStack();
        this.pendingFlag = false;
        this.speculating = false;
        this.lookaheadSuccess = new LookaheadSuccess();
    }

    @Override
    protected final void tokenize(Reader reader, int i, int maxCount) throws Exception {
        // State is reset before the input is attached. The first call builds the stream and token
        // manager, and later calls reInit them for the new reader.
        resetState();
        if (this.charStream == null) {
            this.charStream = new JindentCharStream(reader, 1, 1, i, maxCount);
            this.currentToken = new TokenManager2(this.charStream);
        }
        else {
            this.charStream.reInit(reader, 1, 1, i, maxCount);
            this.currentToken.reInit(this.charStream);
        }
    }

    @Override
    protected final void produceTokens() throws IOException {
        this.charStream.refill();
    }

    @Override
    protected final void flush() {
        // Restarts the token chain from an empty head. Setting lookahead to -1 drops any cached
        // lookahead.
        this.lookaheadToken = this.currentToken;
        this.currentToken2 = new Token();
        this.lookahead = -1;
    }

    @Override
    protected final JindentCharStream getInputBuffer() {
        return this.charStream;
    }

    @Override
    protected final void start() {
        this.charStream.release();
    }

    @Override
    protected final Token currentToken() {
        return this.currentToken2;
    }

    @Override
    protected final void addToken(Token currentToken) {
        this.currentToken2 = currentToken;
    }

    @Override
    public final boolean isSkippable(Token token) {
        return token.kind == 10 || token.kind == 13;
    }

    @Override
    protected final boolean isHeaderToken(Token token) {
        return token.kind == 0;
    }

    @Override
    public final boolean isIndentStart(Token token) {
        return token.kind == 14 || token.kind == 11;
    }

    @Override
    public final boolean isClosingMark(Token token) {
        return false;
    }

    @Override
    public final boolean isAlignmentMarker(Token token) {
        return token.kind == 11 || token.kind == 12 || token.kind == 13;
    }

    @Override
    public final boolean hasPendingBreak(Token token) {
        return token != null && token.kind == 15;
    }

    @Override
    public final boolean isBlank(Token token) {
        return token != null && (token.kind == 15 || token.kind == 18 || token.kind == 10 || token.kind == 13);
    }

    @Override
    public final boolean isComment(Token token) {
        // True if any token from here along the next chain is blank, not only the given one.
        boolean b = false;
        Token token2 = token;
        while (token2 != null) {
            if (this.isBlank(token2)) {
                b = true;
            }
            token2 = token2.next;
        }
        return b;
    }

    /**
     * Returns the first token of kind 27 ahead. Gives null when a kind 0 token or the end of the
     * lookahead comes first.
     */
    private Token setCurrentType(int n) {
        int n2 = 1;
        Token tokenAt;
        while ((tokenAt = this.tokenAt(n2)) != null) {
            if (tokenAt == null) {
                return null;
            }
            if (tokenAt.kind == 27) {
                return tokenAt;
            }
            if (this.isHeaderToken(tokenAt)) {
                return null;
            }
            ++n2;
        }
        return null;
    }

    // Returns the deepest brace nesting found in the braces that follow directly.
    private int clearNextToken() {
        int n = 0;
        int i = 0;
        int n2 = 0;
        Token tokenAt = null;
        int n3 = 1;
        // The first token is always examined; after that the scan goes on only while inside
        // braces, so it stops once the outer brace is closed again or a kind 0 token is reached.
        // For "{ { } } x" the result is 2.
        while ((n == 0 || (n != 0 && n2 != 0)) && (tokenAt = ((tokenAt != null && tokenAt.next != null) ? tokenAt.next : this.tokenAt(n3))) != null && tokenAt.kind != 0) {
            final String g = tokenAt.image;
            if ("{".equals(g)) {
                ++n2;
                if (i < n2) {
                    i = n2;
                }
                n = 1;
            }
            else if ("}".equals(g)) {
                --n2;
                n = 1;
            }
            else if (n3 == 1) {
                return i;
            }
            ++n3;
        }
        return i;
    }

    /**
     * Maps a token to a negative type code, and a null token gives 0. When the special token in
     * front is blank, the paired code is chosen instead, e.g. -2 rather than -3.
     */
    @Override
    protected final int getTokenType(Token token) {
        if (token == null) {
            return 0;
        }
        final Token i = token.specialToken;
        boolean b = false;
        if (i != null) {
            b = this.isBlank(i);
        }
        // Line break tokens, as built by createLineBreakToken, are kind 15.
        if (token.kind == 15) {
            return -10;
        }
        if (token.kind == 18) {
            if (TokenClassifier.isIncludeLine(token)) {
                return -26;
            }
            if (TokenClassifier.isPragmaLine(token)) {
                return -27;
            }
            if (TokenClassifier.isDiagnosticLine(token)) {
                return -28;
            }
            if (TokenClassifier.isMacroLine(token)) {
                return -29;
            }
            if (TokenClassifier.isLineDirective(token)) {
                return -30;
            }
            return -31;
        }
        else {
            if (TokenClassifier.isOptionLine(token)) {
                return -20;
            }
            if (TokenClassifier.isIndentOffLine(token)) {
                return -21;
            }
            if (TokenClassifier.isIndentOnLine(token)) {
                return -22;
            }
            if (TokenClassifier.isBranchDirective(token)) {
                // A branch directive takes the type of its special token, with -20, -21 and -22
                // moved to -23, -24 and -25. Any other type passes through unchanged, including 0
                // when there is no special token.
                final int tokenType;
                if ((tokenType = this.getTokenType(i)) == -20) {
                    return -23;
                }
                if (tokenType == -21) {
                    return -24;
                }
                if (tokenType == -22) {
                    return -25;
                }
                return tokenType;
            }
            else {
                // Whether the image holds one LineTokenizer token or several selects between the
                // paired codes, e.g. -3 or -5 for kind 14.
                final int countTokens = new LineTokenizer(token.image).countTokens();
                if (token.kind == 14 && countTokens == 1) {
                    if (b) {
                        return -2;
                    }
                    if (this.isComment(token)) {
                        return -4;
                    }
                    return -3;
                }
                else if (token.kind == 14 && countTokens > 1) {
                    if (b) {
                        return -1;
                    }
                    return -5;
                }
                else {
                    if ((token.kind != 11 && token.kind != 12) || countTokens != 1) {
                        if ((token.kind == 11 || token.kind == 12) && countTokens > 1) {
                            if (b) {
                                return -12;
                            }
                            return -16;
                        }
                        else if (token.kind == 10) {
                            if (b) {
                                return -6;
                            }
                            return -7;
                        }
                        else if (token.kind == 13) {
                            if (b) {
                                return -17;
                            }
                            return -18;
                        }
                        else {
                            return 0;
                        }
                    }
                    if (b) {
                        return -13;
                    }
                    if (this.isComment(token)) {
                        return -15;
                    }
                    return -14;
                }
            }
        }
    }

    @Override
    protected final boolean isCodeToken(Token token) {
        return false;
    }

    private boolean hasAlignmentMarkerBefore(final Token token) {
        boolean b = false;
        Token token2 = token;
        if (token == null) {
            return false;
        }
        // Walks the whole special token chain backward from the token; a marker anywhere in it is
        // enough.
        while (token2.specialToken != null) {
            if (this.isAlignmentMarker(token2.specialToken)) {
                b = true;
            }
            token2 = token2.specialToken;
        }
        return b;
    }

    @Override
    protected final Token createLineBreakToken() {
        final Token token = new Token();
        token.kind = 15;
        token.image = AbstractTokenProducer.NEW_LINE;
        token.specialToken = null;
        return token;
    }

    private static boolean isBeginMacro(final String s) {
        return s != null
                && (s.endsWith("_BEGIN") || s.endsWith("_START") || s.startsWith("BEGIN_") || s.startsWith("START_"));
    }

    private static boolean isEndMacro(final String s) {
        // The prefix "END" needs no underscore, unlike the begin forms, so "ENDX" also matches.
        return s != null && (s.endsWith("_END") || s.startsWith("END"));
    }

    /**
     * Needs at least one access keyword, "signals" or "slots" before ":". "public:", "public
     * slots:" and "signals:" pass, while a bare ":" does not.
     */
    private boolean isAccessSpecifierAhead() {
        int n = 1;
        if (this.hasTextAt(1, "public") || this.hasTextAt(1, "private") || this.hasTextAt(1, "protected")) {
            ++n;
        }
        if (this.hasTextAt(n, "signals") || this.hasTextAt(n, "slots")) {
            ++n;
        }
        return n > 1 && this.hasTextAt(n, ":");
    }

    private static boolean containsNew(final String s) {
        // The match ignores case and may sit inside a longer word, so "Renew" counts.
        return s != null && s.toLowerCase().indexOf("new") != -1;
    }

    private boolean isBlockMacroAt(final int n) {
        final Token tokenAt = this.tokenAt(n);
        if (tokenAt == null) {
            return false;
        }
        return isBeginMacro(tokenAt.image) || isEndMacro(tokenAt.image);
    }

    private boolean isSpecialTokenAt(final int n) {
        return TokenClassifier.isSpecialToken(this.tokenAt(2));
    }

    /**
     * Looks at up to 50 tokens from position 2. An "=" before any "," or ";" counts as an
     * assignment.
     */
    private boolean isAssignmentAhead() {
        for (int i = 0; i < 50; ++i) {
            if (this.tokenAt(i + 2).image.equals(",") || this.tokenAt(i + 2).image.equals(";")) {
                return false;
            }
            if (this.tokenAt(i + 2).image.equals("=")) {
                return true;
            }
        }
        return false;
    }

    private boolean hasMarkerKindAhead() {
        Token tokenAt;
        for (int n = 1; (tokenAt = this.tokenAt(n)) != null && tokenAt.kind != 0 && tokenAt.kind != 20; ++n) {
            if (tokenAt.kind == 31) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same window as isAssignmentAhead but starts at position 1. A ":" must come before
     * any ",", ";" or "=".
     */
    private boolean isColonAhead() {
        for (int i = 0; i < 50; ++i) {
            if (this.tokenAt(i + 1).image.equals(",") || this.tokenAt(i + 1).image.equals(";")) {
                return false;
            }
            if (this.tokenAt(i + 1).image.equals("=")) {
                return false;
            }
            if (this.tokenAt(i + 1).image.equals(":")) {
                return true;
            }
        }
        return false;
    }

    private static boolean isBuiltInType(final Token token) {
        return token.kind == 113 || token.kind == 72 || token.kind == 99 || token.kind == 90 || token.kind == 91
                || token.kind == 83 || token.kind == 78 || token.kind == 100 || token.kind == 111 || token.kind == 69;
    }

    private boolean isBuiltInTypeAt(final int n) {
        return isBuiltInType(this.tokenAt(n));
    }

    private boolean isTypeOrIdentifierAt(final int n) {
        final Token tokenAt = this.tokenAt(n);
        return isBuiltInType(tokenAt) || tokenAt.kind == 143;
    }

    private boolean isSpecifierAt(final int n) {
        return this.hasKindAt(n, 89) || this.hasKindAt(n, 112) || this.hasKindAt(n, 85) || this.hasKindAt(n, 73)
                || this.hasKindAt(n, 114) || this.hasKindAt(n, 67) || this.hasKindAt(n, 97) || this.hasKindAt(n, 102)
                || this.hasKindAt(n, 82) || this.hasKindAt(n, 109);
    }

    private boolean isAnnotationQualifierToWrap(final Token token) {
        if (token == null) {
            return false;
        }
        final String image = token.image;
        if (image == null) {
            return false;
        }
        final PackageListOfRegExSetting packageListOfRegEx = this.context.getPackageListOfRegEx("annotationQualifiersToWrap");
        final Iterator iterator = packageListOfRegEx.packageIterator();
        while (iterator.hasNext()) {
            final RegExPackage rep = (RegExPackage) iterator.next();
            // Only enabled patterns apply, and String.matches needs the whole image to match.
            if (Boolean.TRUE.equals(rep.getEnabled()) && image.matches(rep.getRegularExpression())) {
                return true;
            }
        }
        return false;
    }

    // Tells whether a ";" comes before the next "{".
    private boolean endsWithSemicolon() {
        // Reaching kind 0 or the end of the lookahead leaves the last image or "", so the result
        // is false.
        int n = 0;
        Token tokenAt;
        String s;
        do {
            ++n;
            tokenAt = this.tokenAt(n);
            s = tokenAt == null ? "" : tokenAt.image;
        } while (tokenAt != null && tokenAt.kind != 0 && !s.equals("{") && !s.equals(";"));
        return s.equals(";");
    }

    // Checks for the given number of types ahead, each optionally followed by "*" or "&",
    // and, if a name is expected, for a name that ends the declarator.
    private boolean isTypeListAhead(final int count, final boolean expectName) {
        int n = 1;
        for (int i = 0; i < count; ++i) {
            // "in" after the first position ends the type list, so it is never read as a type.
            if (expectName && this.hasTextAt(n, "in") && n > 1) {
                return false;
            }
            if (this.hasMacroCallAt(n)) {
                n = this.skipMacroCall(n);
                if (this.isSkippableAt(n) || this.isIndentStartAt(n)) {
                    return false;
                }
            }
            else {
                if (!isBuiltInType(this.tokenAt(n)) && (!this.hasKindAt(n, 143) || this.isBlockMacroAt(n))) {
                    return false;
                }
                ++n;
                if (this.isSkippableAt(n) || this.isIndentStartAt(n)) {
                    return false;
                }
            }
            // Any run of "*" and "&" after each type is skipped, so "int * & x" counts as one
            // type.
            while (this.hasTextAt(n, "*") || this.hasTextAt(n, "&")) {
                ++n;
            }
        }
        // With count 1 and a name expected, "int * x ;" passes: the type is at 1, "*" at 2, the
        // name at 3, and ";" at 4 ends the declarator.
        if (expectName) {
            if (this.hasTextAt(n, "in") && !this.isDeclaratorEndAt(n + 1)) {
                return false;
            }
            if (!this.hasKindAt(n, 143)) {
                return false;
            }
            if (!this.isDeclaratorEndAt(++n)) {
                return false;
            }
        }
        return true;
    }

    private boolean isDeclaratorEndAt(final int n) {
        return this.hasTextAt(n, ";") || this.hasTextAt(n, ",") || this.hasTextAt(n, "(") || this.hasTextAt(n, ")")
                || this.hasTextAt(n, "=") || this.hasTextAt(n, "[") || this.hasTextAt(n, ":") || this.hasTextAt(n, "<")
                || this.hasTextAt(n, ">") || this.hasTextAt(n, "::") || this.hasTextAt(n, "in");
    }

    private boolean hasMacroCallAt(final int n) {
        return this.skipMacroCall(n) > n;
    }

    // Returns the position after a macro call with balanced parentheses at the given position,
    // or the given position if there is none.
    private int skipMacroCall(final int n) {
        // Example: "FOO ( a ( b ) )" at position 1 gives 8, the position after the closing
        // parenthesis. A name without "(", a block macro name, or parentheses still open at kind 0
        // all give n back, so hasMacroCallAt is false for them.
        int n2 = n;
        if (this.hasKindAt(n2, 143) && !this.isBlockMacroAt(n2)) {
            ++n2;
            if (this.hasTextAt(n2, "(")) {
                ++n2;
                int depth = 1;
                while (!this.hasKindAt(n2, 0)) {
                    if (this.hasTextAt(n2, "(")) {
                        ++depth;
                    }
                    else if (this.hasTextAt(n2, ")") && --depth == 0) {
                        return n2 + 1;
                    }
                    ++n2;
                }
                return n;
            }
            return n;
        }
        return n;
    }

    @Override
    public final boolean advance() throws ParseException {
        this.parseNext();
        return true;
    }

    @Override
    public final boolean parseNext() throws ParseException {
        // The header handler spans the note tokens for position index 0 and marker 4001.
        final jindent.formatter.comment.HeaderType headerType = new jindent.formatter.comment.HeaderType();
        this.prepareTokens();
        headerType.setStart(this.currentToken2, this.currentPosition());
        if (this.context.getPositionIndex("conventionNotePosition") == 0) {
            this.addNoteToken(-51);
        }
        if (this.context.getPositionIndex("jindentNotePosition") == 0) {
            this.addNoteToken(-49);
        }
        this.addMarkerToken(4001);
        headerType.setEnd(this.currentToken2, this.currentPosition());
        this.addHandler(headerType);
        // The outer scope is pushed before the loop and popped only after the end token is
        // consumed.
        this.symbolTable.pushScope(null, false);
        while (this.isMoreAhead(1)) {
            if (this.isDeclarationAhead(2)) {
                this.addElement(this.parseDeclarationElement());
            }
            else {
                // Input that starts neither a declaration nor a statement consumes one token
                // before failing.
                if (!this.isStatementStart(Integer.MAX_VALUE)) {
                    this.consumeToken(-1);
                    throw new ParseException();
                }
                this.addElement(this.parseDeclarationElement());
            }
        }
        final jindent.formatter.comment.FooterType footerType = new jindent.formatter.comment.FooterType();
        this.addNoteToken(-1);
        footerType.setStart(this.currentToken2, this.currentPosition());
        this.skipBlankTokens();
        this.consumeToken(0);
        this.symbolTable.pop();
        // Position index 1 puts the notes into the footer instead of the header.
        if (this.context.getPositionIndex("conventionNotePosition") == 1) {
            this.addNoteToken(-51);
        }
        if (this.context.getPositionIndex("jindentNotePosition") == 1) {
            this.addNoteToken(-49);
        }
        footerType.setEnd(this.currentToken2, this.currentPosition());
        this.addHandler(footerType);
        return false;
    }

    /**
     * Tokens count as separated when the second starts on a later line or leaves a gap of at least
     * one column. Ending at column 5 and beginning at column 7 gives 2, which is separated; column
     * 6 is adjacent. Null on either side gives false.
     */
    private static boolean isSeparatedBy(final Token token, final Token token2) {
        if (token == null || token2 == null) {
            return false;
        }
        return token2.beginLine - token.endLine > 0 || token2.beginColumn - token.endColumn > 1;
    }

    private boolean alwaysFalse() {
        return false;
    }

    private static boolean alwaysTrue() {
        return true;
    }

    /**
     * Joins a qualified name from the lookahead, which must start with kind 143, 25 or 61; any
     * other start gives null. Each kind 25 token pulls in the token after it, and a kind 61 token
     * there pulls in one more.
     */
    private String readQualifiedName() {
        final Token tokenAt = this.tokenAt(1);
        if (tokenAt.kind != 143 && tokenAt.kind != 25 && tokenAt.kind != 61) {
            return null;
        }
        final StringBuffer sb = new StringBuffer();
        Token token;
        int n;
        // A leading kind 25 adds nothing yet, because the loop below appends it. A leading kind 61
        // takes itself and the next token.
        if (tokenAt.kind == 25 || tokenAt.kind != 143) {
            if (tokenAt.kind == 25 || tokenAt.kind != 61) {
                token = tokenAt;
                n = 2;
            }
            else {
                sb.append(tokenAt.image);
                sb.append(this.tokenAt(2).image);
                token = this.tokenAt(3);
                n = 4;
            }
        }
        else {
            sb.append(tokenAt.image);
            token = this.tokenAt(2);
            n = 3;
        }
        while (token.kind == 25) {
            sb.append(token.image);
            final Token tokenAt2 = this.tokenAt(n++);
            sb.append(tokenAt2.image);
            if (tokenAt2.kind == 61) {
                sb.append(this.tokenAt(n++).image);
            }
            token = this.tokenAt(n++);
        }
        return sb.toString();
    }

    /**
     * A name the symbol table knows as a constructor passes first. Otherwise at least one "::"
     * step after a name is needed: "a" fails, while "a::b" and "::a::b" pass.
     */
    private boolean isQualifiedNameAhead() {
        if (this.symbolTable.isConstructor(this.readQualifiedName())) {
            return true;
        }
        int n = 1;
        if (this.hasTextAt(1, "::")) {
            ++n;
        }
        if (this.hasKindAt(n, 143)) {
            ++n;
            int n2 = 0;
            while (this.hasTextAt(n, "::")) {
                ++n;
                if (!this.hasKindAt(n, 143)) {
                    return false;
                }
                ++n;
                ++n2;
            }
            return n2 > 0;
        }
        return false;
    }

    private boolean isTokenAhead(final String s) {
        return this.hasTextAt(1, s);
    }

    private boolean hasTextAt(final int n, final String s) {
        final Token tokenAt = this.tokenAt(n);
        return tokenAt != null && tokenAt.image.equals(s);
    }

    private boolean hasKindAt(final int n, final int n2) {
        final Token tokenAt = this.tokenAt(n);
        return tokenAt != null && tokenAt.kind == n2;
    }

    private boolean hasTextPair(final String s, final String s2) {
        final Token tokenAt = this.tokenAt(1);
        final Token tokenAt2 = this.tokenAt(2);
        return tokenAt != null && tokenAt.image.equals(s) && tokenAt2 != null && tokenAt2.image.equals(s2);
    }

    private boolean startsWithAt(final String s) {
        final Token tokenAt = this.tokenAt(1);
        return tokenAt != null && tokenAt.image.startsWith(s);
    }

    /**
     * Moves along the chain until a token of the given kind has become current, fetching from the
     * token manager once the chain runs out. The cached lookahead is reset at every step because
     * the position moved.
     */
    private void advanceTo(final int n) {
        Token token;
        do {
            if (this.currentToken2.next != null) {
                this.currentToken2 = this.currentToken2.next;
            }
            else {
                this.currentToken2 = (this.currentToken2.next = this.lookaheadToken.getNextToken());
            }
            this.lookahead = -1;
            token = this.currentToken2;
        } while (token.kind != n);
    }
}
