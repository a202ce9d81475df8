package jindent.formatter;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;
import jindent.cpp.ScopeStack;
import jindent.formatter.inputstream.JindentCharStream;
import jindent.settings.PackageListOfRegExSetting;
import jindent.settings.RegExPackage;
import jindent.util.LineTokenizer;
import jindent.cpp.BranchState;
import jindent.cpp.Scope;
import jindent.cpp.declarations.ClassDeclaration;
import jindent.cpp.declarations.ConstructorDeclaration;
import jindent.cpp.declarations.DefaultConstructorDeclaration;
import jindent.cpp.declarations.EnumDeclaration;
import jindent.cpp.declarations.ExtendedMethodDeclaration;
import jindent.cpp.declarations.FieldDeclaration;
import jindent.cpp.declarations.MethodDeclaration;
import jindent.cpp.declarations.NamespaceDeclaration;
import jindent.cpp.declarations.SemicolonsDeclaration;
import jindent.formatter.source.SourceElement;
import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;
import jindent.settings.BracesSetting;
import jindent.cpp.declarations.AliasNamespaceDefinition;
import jindent.cpp.declarations.LinkageSpecification;
import jindent.cpp.declarations.PlainMethodDeclaration;
import jindent.formatter.source.SourceNode;
import jindent.cpp.NamespaceScope;
import jindent.cpp.declarations.MemberDeclarations;
import jindent.cpp.declarations.MetadataDeclaration;
import jindent.message.Message;
import jindent.message.WarningMessage;
import jindent.cpp.declarations.UsingDeclaration;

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
        init();
        if (this.charStream == null) {
            this.charStream = new JindentCharStream(reader, 1, 1, i, maxCount);
            this.currentToken = new TokenManager2(this.charStream);
        }
        else {
            this.charStream.reinit(reader, 1, 1, i, maxCount);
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
        // Line break tokens, as built by createToken, are kind 15.
        if (token.kind == 15) {
            return -10;
        }
        if (token.kind == 18) {
            if (TokenUtils.isIncludeLine(token)) {
                return -26;
            }
            if (TokenUtils.isPragmaLine(token)) {
                return -27;
            }
            if (TokenUtils.isDiagnosticLine(token)) {
                return -28;
            }
            if (TokenUtils.isMacroLine(token)) {
                return -29;
            }
            if (TokenUtils.isLineDirective(token)) {
                return -30;
            }
            return -31;
        }
        else {
            if (TokenUtils.isOptionLine(token)) {
                return -20;
            }
            if (TokenUtils.isIndentOffLine(token)) {
                return -21;
            }
            if (TokenUtils.isIndentOnLine(token)) {
                return -22;
            }
            if (TokenUtils.isBranchDirective(token)) {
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
    protected final Token createToken() {
        final Token token = new Token();
        token.kind = 15;
        token.image = AbstractTokenProducer.lineSeparator;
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
        return TokenUtils.isPreprocessorLine(this.tokenAt(2));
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
                if (this.hasCommentAt(n) || this.hasAlignmentAt(n)) {
                    return false;
                }
            }
            else {
                if (!isBuiltInType(this.tokenAt(n)) && (!this.hasKindAt(n, 143) || this.isBlockMacroAt(n))) {
                    return false;
                }
                ++n;
                if (this.hasCommentAt(n) || this.hasAlignmentAt(n)) {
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
        this.addCommentMarkerAlt();
        headerType.setStartToken(this.currentToken2, this.isEnabled());
        if (this.context.getPositionIndex("conventionNotePosition") == 0) {
            this.addTypedToken(-51);
        }
        if (this.context.getPositionIndex("jindentNotePosition") == 0) {
            this.addTypedToken(-49);
        }
        this.buildHeader(4001);
        headerType.setEndToken(this.currentToken2, this.isEnabled());
        this.addHandler(headerType);
        // The outer scope is pushed before the loop and popped only after the end token is
        // consumed.
        this.symbolTable.pushScope(null, false);
        while (this.isMoreAhead(1)) {
            if (this.isDeclarationAhead(2)) {
                this.addHandler(this.parseDeclarationElement());
            }
            else {
                // Input that starts neither a declaration nor a statement consumes one token
                // before failing.
                if (!this.isStatementStart(Integer.MAX_VALUE)) {
                    this.consumeToken(-1);
                    throw new ParseException();
                }
                this.addHandler(this.parseDeclarationElement());
            }
        }
        final jindent.formatter.comment.FooterType footerType = new jindent.formatter.comment.FooterType();
        this.addTypedToken(-1);
        footerType.setStartToken(this.currentToken2, this.isEnabled());
        this.addNewlineMarker();
        this.consumeToken(0);
        this.symbolTable.pop();
        // Position index 1 puts the notes into the footer instead of the header.
        if (this.context.getPositionIndex("conventionNotePosition") == 1) {
            this.addTypedToken(-51);
        }
        if (this.context.getPositionIndex("jindentNotePosition") == 1) {
            this.addTypedToken(-49);
        }
        footerType.setEndToken(this.currentToken2, this.isEnabled());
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

    // ---- token machinery (from CppTokenProducer.52) ----


    private Token consumeToken(int kind) throws ParseException {
        Token previous = currentToken2;
        // Tokens already fetched by lookahead are reused through the next links, so speculative
        // scans and real consumption share one chain.
        if (currentToken2.next != null) {
            currentToken2 = currentToken2.next;
        } else {
            currentToken2 = currentToken2.next = lookaheadToken.getNextToken();
        }
        lookahead = -1;
        if (currentToken2.kind == kind) {
            return currentToken2;
        }
        // On a mismatch, position is restored before throwing, so the error reports the offending
        // token and nothing is consumed.
        currentToken2 = previous;
        Token current = currentToken2.next;
        int line = current.beginLine;
        int col = current.beginColumn;
        // Kind 0 has no useful image of its own, so the table entry for kind 0 is printed instead.
        String image = current.kind == 0 ? TokenManager2.IMAGES[0] : current.image;
        throw new ParseException(
            "Parse error at line " + line + ", column " + col + ".  Encountered: " + image);
    }

    // returns true when the next scanned token does not have the expected kind
    private boolean scanToken(int kind) {
        // Returns true when the next token does not have the expected kind. The counter drops only
        // when the cursor reaches the furthest token fetched so far, so rescanning tokens an
        // earlier alternative already pulled in costs nothing.
        if (cursor == savedToken) {
            lookaheadLimit--;
            if (cursor.next == null) {
                Token fresh = cursor;
                Token next = lookaheadToken.getNextToken();
                fresh.next = next;
                cursor = next;
                savedToken = next;
            } else {
                cursor = cursor.next;
                savedToken = cursor;
            }
        } else {
            cursor = cursor.next;
        }
        if (cursor.kind != kind) return true;
        // Reaching the scan limit on a matching token ends the whole speculative scan by throwing
        // the shared success object. The caller must catch it and treat the lookahead as matched.
        if (lookaheadLimit == 0 && cursor == savedToken) throw lookaheadSuccess;
        return false;
    }

    private Token advanceToken() {
        if (currentToken2.next != null) {
            currentToken2 = currentToken2.next;
        } else {
            currentToken2 = currentToken2.next = lookaheadToken.getNextToken();
        }
        lookahead = -1;
        return currentToken2;
    }

    @Override
    public final Token tokenAt(int index) {
        // While speculating, semantic checks count from the lookahead cursor, not from the last
        // consumed token. This is why every guard call is wrapped in speculating = true and
        // speculating = false.
        Token token = speculating ? cursor : currentToken2;
        // Index 0 returns the base token itself. Larger indexes walk forward and fetch missing
        // tokens, so this never returns null.
        for (int i = 0; i < index; i++) {
            if (token.next != null) {
                token = token.next;
            } else {
                token = token.next = lookaheadToken.getNextToken();
            }
        }
        return token;
    }

    private int peekNextKind() {
        // Caches the kind of the token after currentToken2 without consuming it, fetching that
        // token if it has not been read yet.
        bracketPosition = currentToken2.next;
        if (bracketPosition != null) return lookahead = bracketPosition.kind;
        return lookahead = (currentToken2.next = lookaheadToken.getNextToken()).kind;
    }

    private ParseException newParseError() {
        // Reports the token after the last consumed one, which is the one that failed to match.
        Token current = currentToken2.next;
        int line = current.beginLine;
        int col = current.beginColumn;
        String image = current.kind == 0 ? TokenManager2.IMAGES[0] : current.image;
        return new ParseException(
            "Parse error at line " + line + ", column " + col + ".  Encountered: " + image);
    }

    private static void noOpFirst() {
    }

    private static void noOpSecond() {
    }
    // ---- productions (from CppTokenProducer.2) ----


	/**
	 * Tries the lookahead predicates in a fixed order and parses with the first one that matches,
	 * so input accepted by two predicates goes to the earlier branch. Reordering the checks
	 * changes how such input is formatted. Namespace members are parsed by calling this method
	 * recursively, and unexpected input ends in a ParseException.
	 */
	private SourceElement parseDeclarationElement() throws ParseException {
		SourceElement declarationElement;
		if (addTypedWrapped(1)) {
			declarationElement = parsePreprocessorBlock();
		} else if (isClassDeclarationAhead(Integer.MAX_VALUE)) {
			declarationElement = parseClassDeclaration();
		} else if (isEnumDeclarationAhead(Integer.MAX_VALUE)) {

			StyleFlags en = new StyleFlags();
			JavadocComment comment = new JavadocComment();

			EnumDeclaration enumElement = new EnumDeclaration();
			enumElement.setElement(en);
			enumElement.setActive(false);
			enumElement.enableFixedUnderlying(true);

			Token firstToken = tokenAt(1);

			addAlignmentOpen(33);

			enumElement.setStartToken(currentToken2, isEnabled());

			addBreakMarker();
			addTypedToken(-100);

			comment.setOtherTags(context.getStringArray("javaDocEnum"));

			context.getBoolean("createFriendlyEnumJavaDocs");

			parseEnumBody();

			// Uses the buffered kind when it is set and peeks otherwise. Every switch on the next
			// kind in this method reads it the same way.
			switch (lookahead == -1 ? peekNextKind() : lookahead) {
				case 23:
				case 25:
				case 26:
				case 45:
				case 46:
				case 56:
				case 61:
				case 116:
				case 143:
					// Declarators after the enum body are read only when the next kind is in this
					// list. With any other kind, the declaration goes straight to the semicolon.
					parseDeclaratorList(firstToken, false, new BranchState());
					break;
				default:
					break;
			}

			addBoolean(context.getBoolean("spaceBeforeSemicolons"));
			parseStatementSequence();
			addTypedToken(-1);

			addNewlineMarker();
			addCommentMarker();

			processText("EnumDeclaration", enumElement);
			enumElement.setEndToken(currentToken2, isEnabled());
			enumElement.complete();
			declarationElement = enumElement;
		} else if (isDestructorDeclarationAhead(Integer.MAX_VALUE)) {
			final BracesSetting braceStyle = context.getBracesSetting("methodConstructorBraceStyle");

			final DefaultConstructorDeclaration destructorDeclaration = new DefaultConstructorDeclaration();

			final boolean hasModifier = endsWithSemicolon();
			// Member declarations pass 7 and all others pass 6.
			final int lookaheadCount = hasModifier ? 7 : 6;

			final Token firstToken0 = tokenAt(1);
			addAlignmentOpen(lookaheadCount);


			destructorDeclaration.setStartToken(currentToken2, isEnabled());

			addBreakMarker();
			addTypedToken(-100);

			switch (lookahead == -1 ? peekNextKind() : lookahead) {
				case 106:
					formatTemplateBody(firstToken0);
					addTypedToken(-1);

					break;
				default:
					break;
			}
			parseSpecifierKeywords();
			addBooleanTrue();
			// Even a destructor must start with a name here. The scope prefix is optional and is
			// read after this check.
			if (!isQualifiedNameAhead()) {
				consumeToken(-1);
				throw new ParseException();
			}

			if (isScopePrefixAhead(Integer.MAX_VALUE)) {
				parseNestedNameSpecifier();
			}

			final AlignCollection alignCollection = new AlignCollection();
			final Token nameStartToken = consumeToken(61);
			consumeToken(143);
			addBoolean(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
			formatMethodParameters(alignCollection, currentToken2, false);

			switch (lookahead == -1 ? peekNextKind() : lookahead) {
				case 119:
					addBooleanTrue();
					formatThrowStatement(alignCollection, nameStartToken, null);
					break;
				default:
					break;
			}
			switch (lookahead == -1 ? peekNextKind() : lookahead) {
				case 19:
					parseBraceBlock(braceStyle);
					break;
				case 27:
					parseStatementSequence();
					break;
				default:
					consumeToken(-1);
					throw new ParseException();
			}

			addTypedToken(-1);

			addCommentMarker();

			processText("DestructorDeclaration", destructorDeclaration);
			destructorDeclaration.setEndToken(currentToken2, isEnabled());

			declarationElement = destructorDeclaration;
		} else if (isConstructorDeclarationAhead(Integer.MAX_VALUE)) {
			final ConstructorDeclaration constructorDefinition = new ConstructorDeclaration();

			boolean hasModifier = endsWithSemicolon();
			final int lookaheadCount = hasModifier ? 7 : 6;
			final AlignCollection alignCollection = new AlignCollection();

			final BracesSetting braceStyle = context.getBracesSetting("methodConstructorBraceStyle");
			final JavadocComment javaDocComment = new JavadocComment();

			Token firstToken0 = tokenAt(1);
			addAlignmentOpen(lookaheadCount);

			constructorDefinition.setStartToken(currentToken2, isEnabled());

			addBreakMarker();
			addTypedToken(-100);

			switch (lookahead == -1 ? peekNextKind() : lookahead) {
				case 106:
					formatTemplateBody(firstToken0);
					addTypedToken(-1);
					break;
				default:
					break;
			}


			parseSpecifierKeywords();
			Scope importScope = null;
			boolean localScope = false;
			// The SC_CTOR form is taken only when the name is followed by a macro call. Otherwise
			// the identifier is parsed as an ordinary qualified name.
			if (isTokenAhead("SC_CTOR") && hasMacroCallAt(1)) {
				// SystemC macro parsing
				{
					consumeToken(143); // SC_CTOR

					addBoolean(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
					consumeToken(23);

					addOpenBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
					String name = parseIdentifier();
					addOpenBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
					consumeToken(24);
					// Match SCOPE if available!
					importScope = symbolTable.resolveQualified(name);
					if (importScope != null && importScope != symbolTable.getCurrent()) {
						localScope = true;
						symbolTable.setCurrent(importScope);
					}
				}
			} else {
				if (!isQualifiedNameAhead()) {
					consumeToken(-1);
					throw new ParseException();
				}
				String name = parseIdentifier();
				// Match SCOPE if available!
				importScope = symbolTable.resolveQualified(name);
				if (importScope != null && importScope != symbolTable.getCurrent()) {
					localScope = true;
					symbolTable.setCurrent(importScope);
				}
				addBoolean(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
				formatMethodParameters(alignCollection, firstToken0, hasModifier);

				if (isThrowSpecificationAhead(2)) {
					formatThrowStatement(alignCollection, firstToken0, javaDocComment);
				}
			}
			// Each setCurrent of a resolved scope is matched by exactly one pop. This pop undoes
			// the switch made while reading the name, and the switch below is undone at the end of
			// the declaration only when scopeEntered is true.
			if(localScope) {
			   symbolTable.pop();
			}
			// Computed after the pop, so the resolved scope is made current again for the
			// initializer list and the body whenever it differs from the scope the pop left
			// current. An unresolved name (null) leaves the current scope unchanged.
			final boolean scopeEntered = importScope != null && importScope != symbolTable.getCurrent();
			if (scopeEntered) {
				symbolTable.setCurrent(importScope);
			}
			switch (lookahead == -1 ? peekNextKind() : lookahead) {
				case 119:
					addBooleanTrue();
					formatThrowStatement(alignCollection, firstToken0, javaDocComment);
					break;
				default:
					break;
			}
			switch (lookahead == -1 ? peekNextKind() : lookahead) {
				case 19:
				case 26:
					// Both kinds reach this point, but only kind 26 has an initializer list.
					// Either way a body must follow, because the default below throws when neither
					// an empty body nor kind 19 comes next.
					switch (lookahead == -1 ? peekNextKind() : lookahead) {
						case 26:
							// Constructor initializer list
							final boolean hasModifier2 = hasModifier;
							final Token firstToken2 = firstToken0;
							final AlignCollection alignCollection2 = alignCollection;
							// Wrapping indices work the same way throughout: 1 places a fixed
							// indented wrap, 0 and 2 add a WrapToken (mode 3 for 0, mode 2 for 2),
							// and any other value adds nothing. With wrapLines off, every index is
							// 3, so the initializer list is written without wraps.
							int index3 = context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapColonsOfConstructorInitializers")
								: 3;
							int index2 = context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapFirstConstructorInitializer")
								: 3;
							int index = context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapConstructorInitializers")
								: 3;
							addBoolean(context.getBoolean("spaceBeforeConstructorInitializerColons"));
							if (index3 == 1) {
								addIndentToken(10, context.getNumber("indentWrappedColonsOfConstructorInitializers"), firstToken2);
							} else if (index3 == 2 || index3 == 0) {
								WrapToken wrapIfNeeded = new WrapToken(context);
								if (index3 == 0) {
									wrapIfNeeded.setMode(3);
								} else {
									wrapIfNeeded.setMode(2);
								}
								wrapIfNeeded.setReferenceToken(firstToken2);
								wrapIfNeeded.setReferenceOffset(context.getNumber("indentWrappedColonsOfConstructorInitializers"));
								wrapIfNeeded.setAlignCollection(alignCollection2);
								appendToken(wrapIfNeeded);
								// Added both to the output and to the align collection that the
								// parameter list also used, so all wrap points of this declaration
								// share one AlignCollection.
								alignCollection2.addToken(wrapIfNeeded);
							}
							consumeToken(26);
							addBoolean(context.getBoolean("spaceAfterConstructorInitializerColons"));
							if (index2 == 1) {
								addIndentToken(10, context.getNumber("indentWrappedFirstConstructorInitializer"), firstToken2);
							} else if (index2 == 2 || index2 == 0) {

								WrapToken wrapToken = new WrapToken(context);
								if (index2 == 0) {
									wrapToken.setMode(3);
								} else {
									wrapToken.setMode(2);
								}
								wrapToken.setReferenceToken(firstToken2);
								wrapToken.setReferenceOffset(context.getNumber("indentWrappedFirstConstructorInitializer"));
								wrapToken.setAlignCollection(alignCollection2);
								appendToken(wrapToken);
								alignCollection2.addToken(wrapToken);
							}
							// Taken before the first initializer is written, so it is that
							// initializer's first token. Later initializers wrap with indent 0
							// against it and line up beneath it.
							final Token continueToken = tokenAt(1);
							writeParameterList(alignCollection2, firstToken2, hasModifier2);

							initializers:
							while (true) {
								switch (lookahead == -1 ? peekNextKind() : lookahead) {
									case 28:
										addBoolean(context.getBoolean("spaceBeforeCommas"));
										consumeToken(28);
										addBoolean(context.getBoolean("spaceAfterCommas"));
										if (index == 1) {
											addWrapTokenAlt(8);
										} else if (index == 2 || index == 0) {
											WrapToken wrapToken = new WrapToken(context);
											if (index == 0) {
												wrapToken.setMode(3);
											} else {
												wrapToken.setMode(2);
											}
											wrapToken.setReferenceToken(continueToken);
											wrapToken.setReferenceOffset(0);
											wrapToken.setAlignCollection(alignCollection2);
											appendToken(wrapToken);
											alignCollection2.addToken(wrapToken);
										}
										writeParameterList(alignCollection2, firstToken2, hasModifier2);
										break;
									default:
										break initializers;
								}
							}
							break;
						default:
							break;
					}

					// Empty braces are recognized before the general body, which would otherwise
					// push a scope and enter the member loop.
					if (isEmptyBodyAhead(Integer.MAX_VALUE)) {
						parseEmptyBody(braceStyle);
					} else {
						switch (lookahead == -1 ? peekNextKind() : lookahead) {
							case 19:
								addValueToken(-3, 0, braceStyle);
								addValueToken(-38, 0, braceStyle);
								consumeToken(19);
								addValueToken(-111, 0, braceStyle);
								openBraces(braceStyle);
								addCommentMarkerAlt();
								addValueToken(-6, context.getNumber("indentSize"), null);
								addTypedToken(-1);
								// An unnamed scope covers the constructor body. It is popped after
								// the member loop ends and before the closing brace is consumed.
								this.symbolTable.pushScope(null, false);
								// Each pass handles one registration macro or one ordinary member.
								// Anything isClassMemberAhead accepts but no branch matches
								// throws.
								member:
								while (isClassMemberAhead(1)) {
									// The lookahead only checks the shape. The macro name itself
									// is verified with nextIs before any token is consumed, and a
									// mismatch throws.
									if(isScMethodAhead(3)) {
										// SC_METHOD(name);
										if(isTokenAhead("SC_METHOD") && hasMacroCallAt(1)) {
											consumeToken(143);
											consumeToken(23);
											addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
											// Method name in parentheses!
											addOffset(1);
											if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
												addIndentValue(14, context.getNumber("indentSize"));
											}
											consumeToken(143);
											addOffset(-1);
											addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
											consumeToken(24);
											// The semicolon after the registration is optional,
											// and so is the sensitivity list that may follow it.
											if (isSemicolonAfterScMethodAhead(2)) {
												addBoolean(context.getBoolean("spaceBeforeSemicolons"));
												parseStatementSequence();
												addTypedToken(-1);
											}

											if (isSensitivityAfterScMethodAhead(2)) {
												parseSensitivityList();
											}
											continue member;
										} else {
											consumeToken(-1);// SC_METHOD
											throw new ParseException();
										}
									} else if(isScThreadAhead(3)) {
										// SC_THREAD(name);
										if(isTokenAhead("SC_THREAD") && hasMacroCallAt(1)) {
											consumeToken(143);
											consumeToken(23);
											addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
											// Method name in parentheses!
											addOffset(1);
											if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
												addIndentValue(14, context.getNumber("indentSize"));
											}
											consumeToken(143);
											addOffset(-1);
											addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
											consumeToken(24);
											if (isSemicolonAfterScThreadAhead(2)) {
												addBoolean(context.getBoolean("spaceBeforeSemicolons"));
												parseStatementSequence();
												addTypedToken(-1);
											}

											if (isSensitivityAfterScThreadAhead(2)) {
												parseSensitivityList();
											}

										} else {
											consumeToken(-1); // SC_THREAD
											throw new ParseException();
										}
									} else if(isScThreadWithClockAhead(3)) {
										// Registration with a second argument, optionally followed by a member call
										if(isTokenAhead("SC_THREAD") && hasMacroCallAt(1)) {
											consumeToken(143);
											consumeToken(23);
											addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
											// Method name in parentheses!
											addOffset(1);
											if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
												addIndentValue(14, context.getNumber("indentSize"));
											}
											consumeToken(143);
											addBoolean(context.getBoolean("spaceBeforeCommas"));
											consumeToken(28);
											addBoolean(context.getBoolean("spaceAfterCommas"));
											consumeToken(143);
											// Accepts one of two kinds, then a wrap point, then a
											// member name with an empty argument list. Any other
											// kind at this point throws.
											if(isEdgeSelectorAhead(2)) {
												switch (lookahead == -1 ? peekNextKind() : lookahead) {
													case 63:
														consumeToken(63);
														break;
													case 64:
														consumeToken(64);
														break;
													default:
														consumeToken(-1);
														throw new ParseException();
												}
												addIndentValue(1, context.getNumber("indentSize"));
												consumeToken(143);
												consumeToken(23);
												addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
												addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
												consumeToken(24);
											}
											addOffset(-1);
											addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
											consumeToken(24);
											if (isSemicolonAfterScThreadWithClockAhead(2)) {
												addBoolean(context.getBoolean("spaceBeforeSemicolons"));
												parseStatementSequence();
												addTypedToken(-1);
											}

											// An optional watching clause may follow the
											// registration, with or without its semicolon.
											if (isWatchingAhead(Integer.MAX_VALUE)) {
												parseWatching();
											}
											continue member;

										} else {
											consumeToken(-1);
											throw new ParseException();
										}
									} else if(isScSlaveMacroAhead(3)) {
										// sc_slave_macro(name, name);
										if(isTokenAhead("sc_slave_macro") && hasMacroCallAt(1)) {
											consumeToken(143);
											consumeToken(23);
											addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
											// Method name in parentheses!
											addOffset(1);
											if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
												addIndentValue(14, context.getNumber("indentSize"));
											}
											consumeToken(143);
											consumeToken(28);
											consumeToken(143);
											addOffset(-1);
											addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
											consumeToken(24);
											if (isSemicolonAfterSlaveMacroAhead(2)) {
												addBoolean(context.getBoolean("spaceBeforeSemicolons"));
												parseStatementSequence();
												addTypedToken(-1);
											}
											continue member;

										} else {
											consumeToken(-1); // sc_slave_macro
											throw new ParseException();
										}
									} else if(isMemberDeclarationAhead(Integer.MAX_VALUE)) {
									   parseBodyMember(true);
									} else {
										consumeToken(-1);
										throw new ParseException();
									}
								}
								this.symbolTable.pop();
								addTextWrapped("");
								addValueToken(-7, context.getNumber("indentSize"), null);
								closeBraces(braceStyle);
								addValueToken(-39, 0, braceStyle);
								addLevelMarker(200);
								consumeToken(20);
								addNewlineMarker();
								break;
							default:
								consumeToken(-1);
								throw new ParseException();
						}
					}
					break;
				case 27:
					addBoolean(context.getBoolean("spaceBeforeSemicolons"));
					parseStatementSequence();
					addTypedToken(-1);
					break;
				default:
					consumeToken(-1);
					throw new ParseException();
			}
			addTypedToken(-1);
			if (scopeEntered) {
				symbolTable.pop();
			}
			addCommentMarker();

			processText("ConstructorDeclaration", constructorDefinition);
			constructorDefinition.setEndToken(currentToken2, isEnabled());

			declarationElement = constructorDefinition;
		} else if (isTypeOrTypedefAhead(Integer.MAX_VALUE)) {
			// A type declaration takes precedence over a typedef. In the typedef path only kind
			// 121 is accepted.
			if (isTypeDeclarationAhead(2)) {
				declarationElement = parseTypeDeclaration();
			} else {
				switch (lookahead == -1 ? peekNextKind() : lookahead) {
					case 121:
						declarationElement = parseUsingDirective();
						break;
					default:
						consumeToken(-1);
						throw new ParseException();
				}
			}
		} else if (isTokenAhead("STDMETHOD") || isTokenAhead("STDMETHOD_")) {
			final AlignCollection alignCollection = new AlignCollection();
			new JavadocComment();
			final BracesSetting braceStyle = context.getBracesSetting("methodConstructorBraceStyle");

			final boolean hasModifier = endsWithSemicolon();
			final int lookaheadCount = hasModifier ? 7 : 6;
			final MethodDeclaration methodDeclaration = hasModifier ? new PlainMethodDeclaration() : new MethodDeclaration();

			final Token firstToken0 = tokenAt(1);
			addAlignmentOpen(lookaheadCount);
			methodDeclaration.setStartToken(currentToken2, isEnabled());

			addBreakMarker();
			addTypedToken(-100);
			// Checked again because lookaheadTemplateArgs runs between the branch test and this
			// point.
			if (!isTokenAhead("STDMETHOD") && !isTokenAhead("STDMETHOD_")) {
				consumeToken(-1);
				throw new ParseException();
			}
			// STDMETHOD(name) or STDMETHOD_(type, name)
			consumeToken(143);
			consumeToken(23);
			addOpenBoolean(context.getBoolean("paddingCastParentheses"));
			// The two-argument form reads a return type, a comma, then the name. The one-argument
			// form must start with a method name or it throws.
			if (isStdMethodReturnTypeAhead(Integer.MAX_VALUE)) {
				parseParameterDeclaration(true);
				addBoolean(context.getBoolean("spaceBeforeCommas"));
				consumeToken(28);
				addBoolean(context.getBoolean("spaceAfterCommas"));
				parseMethodName(true);
			} else {
				if (!isStdMethodNameAhead(1)) {
					consumeToken(-1);
					throw new ParseException();
				}
				parseMethodName(true);
			}
			addCloseBoolean(context.getBoolean("paddingCastParentheses"));
			consumeToken(24);
			if (isParameterListAhead(Integer.MAX_VALUE)) {
				final int wrapBeforeLeftParenthesis = context.getBoolean("wrapLines")
					? context.getWrappingIndex("wrapBeforeLeftParenthesisOfMethodConstructorDeclarations") : 3;
				final int indentLeftParenthesis = context.getNumber("indentWrappedLeftParenthesisOfMethodConstructorDeclarations");
				final int wrapFirstParameter = context.getBoolean("wrapLines")
					? context.getWrappingIndex("wrapFirstParameterOfMethodConstructorDeclarations") : 3;
				final int indentFirstParameter = context.getNumber("indentWrappedFirstParameterOfMethodConstructorDeclarations");
				final int wrapParameters = context.getBoolean("wrapLines")
					? context.getWrappingIndex("wrapParametersOfMethodConstructorDeclarations") : 3;
				final int wrapBeforeRightParenthesis = context.getBoolean("wrapLines")
					? context.getWrappingIndex("wrapBeforeRightParenthesisOfMethodConstructorDeclarations") : 3;
				final int indentRightParenthesis = context.getNumber("indentWrappedRightParenthesisOfMethodConstructorDeclarations");
				// No wrap is placed before the opening parenthesis when the token after it is
				// already ")". Such an empty list gets padding only, because hasParametersAhead
				// below fails.
				if (!tokenAt(2).image.equals(")")) {
					if (wrapBeforeLeftParenthesis == 1) {
						addIndentToken(0, indentLeftParenthesis, firstToken0);
					} else if (wrapBeforeLeftParenthesis == 2 || wrapBeforeLeftParenthesis == 0) {
						WrapToken wrapToken = new WrapToken(context);
						if (wrapBeforeLeftParenthesis == 0) {
							wrapToken.setMode(3);
						} else {
							wrapToken.setMode(2);
						}
						// A WrapToken is never added without an anchor, so a null first token ends
						// parsing here.
						if (firstToken0 == null) {
							throw new ParseException();
						}
						wrapToken.setReferenceToken(firstToken0);
						wrapToken.setReferenceOffset(indentLeftParenthesis);
						wrapToken.setAlignCollection(alignCollection);
						appendToken(wrapToken);
						alignCollection.addToken(wrapToken);
					}
				}
				consumeToken(23);
				addOpenBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
				if (hasParametersAhead(1)) {
					addOffset(1);
					if (wrapFirstParameter == 1) {
						addIndentValue(14, indentFirstParameter);
					} else if (wrapFirstParameter == 2 || wrapFirstParameter == 0) {
						WrapToken wrapToken = new WrapToken(context);
						if (wrapFirstParameter == 0) {
							wrapToken.setMode(3);
						} else {
							wrapToken.setMode(2);
						}
						if (firstToken0 == null) {
							throw new ParseException("firstToken == null");
						}
						wrapToken.setReferenceToken(firstToken0);
						final int declarationType = hasModifier ? 7 : 6;
						// Member declarations test with 7 and all others with 6, the same pair
						// passed to lookaheadTemplateArgs. When AlternativeIndent applies, the
						// alternativeIndent setting replaces the first-parameter indent.
						if (TokenUtils.isWithinIndent(context, indentFirstParameter, declarationType)) {
							wrapToken.setReferenceOffset(context.getNumber("alternativeIndent"));
						} else {
							wrapToken.setReferenceOffset(indentFirstParameter);
						}
						wrapToken.setAlignCollection(alignCollection);
						appendToken(wrapToken);
						alignCollection.addToken(wrapToken);
					}
					final Token parameterToken = tokenAt(1);
					addWrapToken(8);
					parseParameterDeclaration(true);
					while (isNextParameterAhead(2)) {
						addBoolean(context.getBoolean("spaceBeforeCommas"));
						consumeToken(28);
						addBoolean(context.getBoolean("spaceAfterCommas"));
						if (wrapParameters == 1) {
							addWrapTokenAlt(8);
						} else if (wrapParameters == 2 || wrapParameters == 0) {
							WrapToken wrapToken = new WrapToken(context);
							if (wrapParameters == 0) {
								wrapToken.setMode(3);
							} else {
								wrapToken.setMode(2);
							}
							if (firstToken0 == null) {
								throw new ParseException("firstToken == null!");
							}
							// Later parameters wrap with indent 0 against the first parameter's
							// token, which was taken before that parameter was parsed, so they
							// line up under it.
							wrapToken.setReferenceToken(parameterToken);
							wrapToken.setReferenceOffset(0);
							wrapToken.setAlignCollection(alignCollection);
							appendToken(wrapToken);
							alignCollection.addToken(wrapToken);
						}
						parseParameterDeclaration(true);
					}
					// One trailing comma after the last parameter is accepted and spaced like the
					// other commas.
					if (isTrailingCommaAhead(2)) {
						addBoolean(context.getBoolean("spaceBeforeCommas"));
						consumeToken(28);
						addBoolean(context.getBoolean("spaceAfterCommas"));
					}
					if (wrapBeforeRightParenthesis == 1) {
						addIndentToken(0, indentRightParenthesis, firstToken0);
					} else if (wrapBeforeRightParenthesis == 2 || wrapBeforeRightParenthesis == 0) {
						WrapToken wrapToken = new WrapToken(context);
						if (wrapBeforeRightParenthesis == 0) {
							wrapToken.setMode(3);
						} else {
							wrapToken.setMode(2);
						}
						if (firstToken0 == null) {
							throw new ParseException();
						}
						wrapToken.setReferenceToken(firstToken0);
						wrapToken.setReferenceOffset(indentRightParenthesis);
						wrapToken.setAlignCollection(alignCollection);
						appendToken(wrapToken);
						alignCollection.addToken(wrapToken);
					}
					addOffset(-1);
				}
				addCloseBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
				consumeToken(24);
			} else {
				// Without an inline parameter list, the general parser is used, and it requires
				// the next kind to be 23.
				switch (lookahead == -1 ? peekNextKind() : lookahead) {
					case 23:
						formatMethodParameters(alignCollection, firstToken0, hasModifier);
						break;
					default:
						consumeToken(-1);
						throw new ParseException();
				}
			}
			switch (lookahead == -1 ? peekNextKind() : lookahead) {
				case 31:
					addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
					consumeToken(31);
					addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
					addOffset(1);
					// No wrap is placed after the assignment when the initializer starts with "{".
					// Nesting stays raised for the whole initializer.
					if (!tokenAt(1).image.equals("{")) {
						addIndentValue(12, context.getNumber("indentSize"));
					}
					if (context.getBoolean("wrapDeclarationInitializersToRightSide")) {
						addWrapMarkerIfEnabled();
					}
					formatBraceInitializer(clearNextToken());
					addOffset(-1);
					break;
				default:
					break;
			}
			switch (lookahead == -1 ? peekNextKind() : lookahead) {
				case 19:
					// An empty body is checked first. Only a non-empty body gets its own scope
					// around the statements.
					if (isEmptyMethodBodyAhead(Integer.MAX_VALUE)) {
						parseEmptyBody(braceStyle);
					} else {
						switch (lookahead == -1 ? peekNextKind() : lookahead) {
							case 19:
								addValueToken(-3, 0, braceStyle);
								addValueToken(-38, 0, braceStyle);
								consumeToken(19);
								addValueToken(-111, 0, braceStyle);
								openBraces(braceStyle);
								addCommentMarkerAlt();
								addValueToken(-6, context.getNumber("indentSize"), null);
								addTypedToken(-1);
								symbolTable.pushScope(null, false);
								parseDeclarationSequence();
								symbolTable.pop();
								addTextWrapped("");
								addValueToken(-7, context.getNumber("indentSize"), null);
								closeBraces(braceStyle);
								addValueToken(-39, 0, braceStyle);
								addLevelMarker(200);
								consumeToken(20);
								addNewlineMarker();
								addValueToken(-41, 0, braceStyle);
								addTypedToken(-1);
								break;
							default:
								consumeToken(-1);
								throw new ParseException();
						}
					}
					break;
				case 27:
					addBoolean(context.getBoolean("spaceBeforeSemicolons"));
					parseStatementSequence();
					addTypedToken(-1);
					break;
				default:
					consumeToken(-1);
					throw new ParseException();
			}
			addTypedToken(-1);
			addNewlineMarker();
			addCommentMarker();

			processText("MethodDeclaration", methodDeclaration);
			methodDeclaration.setEndToken(currentToken2, isEnabled());
			declarationElement = methodDeclaration;
		} else if (isFunctionDeclarationAhead(Integer.MAX_VALUE)) {
			declarationElement = parseMethodDeclaration();
		} else if (isConversionFunctionAhead(Integer.MAX_VALUE)) {
			final AlignCollection alignCollection = new AlignCollection();
			final ExtendedMethodDeclaration conversionDeclaration = new ExtendedMethodDeclaration();
			new JavadocComment();

			Token firstToken0 = tokenAt(1);
			addAlignmentOpen(6);
			conversionDeclaration.setStartToken(currentToken2, isEnabled());

			addBreakMarker();
			addTypedToken(-100);
			if (isConversionPrefixAhead(Integer.MAX_VALUE)) {
				consumeToken(112);
				addBooleanTrue();
			}
			if (isConversionScopePrefixAhead(Integer.MAX_VALUE)) {
				parseNestedNameSpecifier();
			}
			consumeToken(116);
			addBooleanTrue();
			parseDeclarationSpecifiers(null, null, null, null, false);
			formatMethodParameters(alignCollection, currentToken2, false);

			if (isQualifierAhead(2)) {
				addBooleanTrue();
				parseCvQualifiers();
			}

			switch (lookahead == -1 ? peekNextKind() : lookahead) {
				case 119:
					formatThrowStatement(alignCollection, firstToken0, null);
					break;
				default:
					break;
			}
			parseFunctionBody(null);

			addNewlineMarker();
			addCommentMarker();

			processText("ConversionFunctionDeclaration", conversionDeclaration);
			conversionDeclaration.setEndToken(currentToken2, isEnabled());
			declarationElement = conversionDeclaration;
		} else if (isVariableDeclarationAhead(Integer.MAX_VALUE)) {
			// Class variables are tried before plain fields. Input that matches neither throws.
			if (isClassVariableAhead(Integer.MAX_VALUE)) {
				final ClassDeclaration declaration = new ClassDeclaration();

				Token firstToken0 = tokenAt(1);
				addAlignmentOpen(3);
				declaration.setStartToken(currentToken2, isEnabled());

				addBreakMarker();
				switch (lookahead == -1 ? peekNextKind() : lookahead) {
					case 106:
						formatTemplateBody(firstToken0);
						addTypedToken(-1);
						break;
					default:
						break;
				}

				parseDeclaration(firstToken0, null, null);

				addTypedToken(-1);

				addCommentMarker();

				processText("VariableDeclaration", declaration);
				declaration.setEndToken(currentToken2, isEnabled());
				declaration.complete();
				declarationElement = declaration;
			} else if (isFieldVariableAhead(1)) {
				final FieldDeclaration declaration = new FieldDeclaration();
				final Token firstToken0 = tokenAt(1);
				addAlignmentOpen(36);
				declaration.setStartToken(currentToken2, isEnabled());

				addBreakMarker();
				switch (lookahead == -1 ? peekNextKind() : lookahead) {
					case 106:
						formatTemplateBody(firstToken0);
						addTypedToken(-1);
						break;
					default:
						break;
				}

				parseDeclaration(firstToken0, null, null);
				addTypedToken(-1);
				addCommentMarker();
				processText("VariableDeclaration", declaration);
				declaration.setEndToken(currentToken2, isEnabled());
				declarationElement = declaration;
			} else {
				consumeToken(-1);
				throw new ParseException();
			}
		} else if (isTemplateDeclarationAhead(Integer.MAX_VALUE)) {
			declarationElement = parseTemplateDeclaration();
		} else if (isLinkageSpecificationAhead(Integer.MAX_VALUE)) {
			declarationElement = parseLinkageSpecDeclaration();
		} else if (isStandaloneTypeDeclarationAhead(Integer.MAX_VALUE)) {
			declarationElement = parseTypeDeclaration();
		} else if (isStandaloneTypedefAhead(Integer.MAX_VALUE)) {
			declarationElement = parseUsingDirective();
		} else if (isSemicolonsAhead(Integer.MAX_VALUE)) {
			final SemicolonsDeclaration p = new SemicolonsDeclaration();

			addAlignmentOpen(38);

			p.setStartToken(currentToken2, isEnabled());

			addBreakMarker();
			parseStatementSequence();

			addTypedToken(-1);
			addNewlineMarker();
			addCommentMarker();
			processText("SemicolonsDeclaration", p);
			p.setEndToken(currentToken2, isEnabled());
			p.complete();

			declarationElement = p;
		} else if (isUsingDeclarationAhead(Integer.MAX_VALUE)) {
			declarationElement = parseUsingDeclaration();
		} else if (isNamespaceAhead(Integer.MAX_VALUE)) {
			if (isNamedNamespaceAhead(2)) {
				// Only a name not yet present in the current scope is parsed here as a new
				// namespace, with its own named scope pushed below and popped at the end of this
				// branch.
				if (isNewNamespaceAhead(Integer.MAX_VALUE) && symbolTable.findInCurrent(tokenAt(2).image) == null) {
					final BracesSetting braceStyle = context.getBracesSetting("blockBraceStyle");
					final NamespaceDeclaration namespaceDefinition2 = new NamespaceDeclaration();


					tokenAt(1);
					addAlignmentOpen(52);

					namespaceDefinition2.setStartToken(currentToken2, isEnabled());
					namespaceDefinition2.setActive(false);

					addBreakMarker();

					consumeToken(120);
					addBooleanTrue();
					Token nameToken = consumeToken(143);
					symbolTable.pushScope(nameToken.image, false);

					if (isEmptyNamespaceBodyAhead(Integer.MAX_VALUE)) {
						parseEmptyBracesInline(braceStyle);
					} else {
						switch (lookahead == -1 ? peekNextKind() : lookahead) {
							case 19:
								addValueToken(-3, 0, braceStyle);
								addValueToken(-38, 0, braceStyle);
								consumeToken(19);

								addValueToken(-111, 0, braceStyle);
								addValueToken(-6, context.getNumber("indentNamespaceSize"), null);
								addTypedToken(-1);
								addCommentMarkerAlt();
								openBraces(braceStyle);

								// A do-while is used because the empty body was already handled
								// above. A non-empty named body therefore holds at least one
								// member, each parsed by recursing into this method.
								do {
									namespaceDefinition2.addSourceElement(parseDeclarationElement());
								} while (isNamespaceMemberAhead(1));
								addTextWrapped("");
								addValueToken(-7, context.getNumber("indentNamespaceSize"), null);
								closeBraces(braceStyle);
								addValueToken(-39, 0, braceStyle);
								addLevelMarker(200);
								consumeToken(20);
								break;
							default:
								consumeToken(-1);
								throw new ParseException();
						}
					}
					addTypedToken(-1);
					addNewlineMarker();

					symbolTable.pop();
					addCommentMarker();

					processText("NamespaceDecElement", namespaceDefinition2);
					namespaceDefinition2.setEndToken(currentToken2, isEnabled());
					namespaceDefinition2.complete();

					declarationElement = namespaceDefinition2;
				} else {
					// Reached for a named namespace whose name is already in the current scope, or
					// that isNewNamespaceAhead rejects. Its body is parsed with the same recursion
					// as a new namespace.
					switch (lookahead == -1 ? peekNextKind() : lookahead) {
						case 120:
							final BracesSetting braceStyle = context.getBracesSetting("blockBraceStyle");
							final NamespaceDeclaration namespaceDefinition2 = new NamespaceDeclaration();


							tokenAt(1);
							addAlignmentOpen(52);

							namespaceDefinition2.setStartToken(currentToken2, isEnabled());
							namespaceDefinition2.setActive(false);

							addBreakMarker();

							consumeToken(120);

							addBooleanTrue();

							consumeToken(143);

							if (isEmptyReopenedNamespaceBodyAhead(Integer.MAX_VALUE)) {
								parseEmptyBracesInline(braceStyle);
							} else {
								switch (lookahead == -1 ? peekNextKind() : lookahead) {
									case 19:
										addValueToken(-3, 0, braceStyle);
										addValueToken(-38, 0, braceStyle);
										consumeToken(19);
										addValueToken(-111, 0, braceStyle);
										addValueToken(-6, context.getNumber("indentNamespaceSize"), null);
										addTypedToken(-1);

										addCommentMarkerAlt();
										openBraces(braceStyle);
										do {
											namespaceDefinition2.addSourceElement(parseDeclarationElement());
										} while (isReopenedNamespaceMemberAhead(1));
										addTextWrapped("");
										addValueToken(-7, context.getNumber("indentNamespaceSize"), null);
										closeBraces(braceStyle);
										addValueToken(-39, 0, braceStyle);
										addLevelMarker(200);
										consumeToken(20);
										break;
									default:
										consumeToken(-1);
										throw new ParseException();
								}
							}
							addTypedToken(-1);
							addNewlineMarker();

							symbolTable.pop();
							addCommentMarker();

							processText("NamespaceDecElement", namespaceDefinition2);
							namespaceDefinition2.setEndToken(currentToken2, isEnabled());
							namespaceDefinition2.complete();

							declarationElement = namespaceDefinition2;
							break;
						default:
							consumeToken(-1);
							throw new ParseException();
					}
				}
			} else {
				switch (lookahead == -1 ? peekNextKind() : lookahead) {
					case 120:
						final BracesSetting braceStyle = context.getBracesSetting("blockBraceStyle");
						final NamespaceDeclaration namespaceDefinition2 = new NamespaceDeclaration();

						tokenAt(1);
						addAlignmentOpen(52);

						namespaceDefinition2.setStartToken(currentToken2, isEnabled());
						namespaceDefinition2.setActive(false);

						addBreakMarker();
						consumeToken(120);

						addValueToken(-3, 0, braceStyle);
						addValueToken(-38, 0, braceStyle);
						consumeToken(19);
						addValueToken(-111, 0, braceStyle);
						addValueToken(-6, context.getNumber("indentNamespaceSize"), null);
						addTypedToken(-1);
						addCommentMarkerAlt();
						openBraces(braceStyle);
						// A plain while is used here because the anonymous form has no separate
						// empty-body check, so zero members are accepted.
						while (isAnonymousNamespaceMemberAhead(1)) {
							namespaceDefinition2.addSourceElement(parseDeclarationElement());
						}
						addTextWrapped("");
						addValueToken(-7, context.getNumber("indentNamespaceSize"), null);
						closeBraces(braceStyle);
						addValueToken(-39, 0, braceStyle);
						addLevelMarker(200);
						consumeToken(20);

						addTypedToken(-1);
						addNewlineMarker();
						symbolTable.pop();
						addCommentMarker();
						processText("NamespaceDecElement", namespaceDefinition2);
						namespaceDefinition2.setEndToken(currentToken2, isEnabled());
						namespaceDefinition2.complete();

						declarationElement = namespaceDefinition2;
						break;
					default:
						consumeToken(-1);
						throw new ParseException();
				}
			}
		} else {
			// Last resort: only kind 143 is taken as a preprocessor block, and anything else
			// throws.
			switch (lookahead == -1 ? peekNextKind() : lookahead) {
				case 143:
					declarationElement = parsePreprocessorBlock();
					break;
				default:
					consumeToken(-1);
					throw new ParseException();
			}
		}
		// Runs after every branch, so the next declaration always starts with line state -1,
		// whatever the branch left behind.
		addTypedToken(-1);
		return declarationElement;
	}
    // ---- productions (from CppTokenProducer.3) ----


    /**
     * Parses a class declaration in this order: optional template prefix, declaration specifiers,
     * class header, optional declarator list, trailing sequence. Start markers are added before
     * any token is consumed. The end token is recorded only after processText, so the element
     * spans the whole declaration.
     */
    private SourceElement parseClassDeclaration() throws ParseException {
        ClassDeclaration decl = new ClassDeclaration();
        JavadocComment javadoc = new JavadocComment();
        new StyleFlags();
        boolean isTypedef = false;

        // Taken before this method consumes anything, then handed to the template and declarator
        // parsers.
        Token token = tokenAt(1);
        this.addAlignmentOpen(3);
        decl.setStartToken(currentToken2, isEnabled());
        decl.setActive(false);
        this.addBreakMarker();
        this.addTypedToken(-100);

        javadoc.setOtherTags(context.getStringArray("javaDocClass"));
        context.getBoolean("createFriendlyClassJavaDocs");

        // The template prefix is parsed only when the next kind is 106. Any other kind falls
        // through with nothing consumed.
        switch(lookahead == -1 ? peekNextKind() : lookahead) {
            case 106:
                formatTemplateBody(token);
                addTypedToken(-1);
                break;
        }

        // Each specifier adds one boolean token. The typedef flag is ORed, so one typedef
        // specifier anywhere in the run marks the whole declaration.
        while(lookaheadDeclaration(Integer.MAX_VALUE)) {
            isTypedef |= parseDeclSpecifierFlag();
            addBooleanTrue();
        }

        decl.setTypedef(isTypedef);
        parseClassSpecifier(token, decl);
        // The declarator list is optional. Without a match the parser goes straight to the
        // trailing sequence.
        if(lookaheadElseBranch(2)) {
            parseDeclaratorList(token, false, new BranchState());
        }

        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        parseStatementSequence();
        addTypedToken(-1);
        this.addCommentMarker();
        processText("ClassDeclaration", decl);
        decl.setEndToken(currentToken2, isEnabled());
        decl.complete();

        return decl;
    }

    /**
     * Parses a module header in this order: optional template prefix, declaration specifiers, a
     * class key or the SC_MODULE(name) form, then the head. It returns only after consuming a kind
     * 19 or 27 token. Every other path calls consumeToken(-1) and throws ParseException.
     */
    private void parseModuleHeader() throws ParseException {
        switch(lookahead == -1 ? peekNextKind() : lookahead)
        {
            case 106:
                formatTemplateBody(null);
                break;
        }
        while (lookaheadLabelStatement(Integer.MAX_VALUE)) {
            parseDeclSpecifierFlag();
        }

        switch(lookahead == -1 ? peekNextKind() : lookahead) {
        case 103:
            consumeToken(103);
            break;
        case 104:
            consumeToken(104);
            break;
        case 110:
            consumeToken(110);
            break;
        default:
            // The macro is matched by its text, because the token itself is consumed as an
            // ordinary kind 143 token. Any other text here is an error.
            if(lookaheadUsingDirective(1)) {
                if(!hasTextAt(1, "SC_MODULE")) {
                    consumeToken(-1);
                    throw new ParseException();
                }

                consumeToken(143);
                consumeToken(23);
                parseScTokenKind143();
                consumeToken(24);
            } else {
                consumeToken(-1);
                throw new ParseException();
            }
        }

        // A head without a name starts directly with kind 19, 26 or 27. Base specifiers are read
        // only when the next kind is 26.
        switch(lookahead == -1 ? peekNextKind() : lookahead) {
            case 19:
            case 26:
            case 27:
                if((lookahead == -1 ? peekNextKind() : lookahead) == 26) {
                    parseBaseSpecifiers(null, null);
                }

                switch(lookahead == -1 ? peekNextKind() : lookahead) {
                    case 19:
                        consumeToken(19);
                        return;
                    case 27:
                        consumeToken(27);
                        return;
                }

                consumeToken(-1);
                throw new ParseException();

            default:
                // Named head. When lookaheadTemplateParams matches, two kind 143 tokens are
                // consumed back to back; otherwise exactly one is required.
                if(lookaheadEnumBody(Integer.MAX_VALUE)) {
                    if(lookaheadTemplateParams(Integer.MAX_VALUE)) {
                        consumeToken(143);
                        consumeToken(143);
                    } else switch(lookahead == -1 ? peekNextKind() : lookahead) {
                        case 143:
                            consumeToken(143);
                            break;

                        default:
                            consumeToken(-1);
                            throw new ParseException();
                    }

                    if((lookahead == -1 ? peekNextKind() : lookahead) == 26) {
                        parseBaseSpecifiers(null, null);
                    }

                    switch(lookahead == -1 ? peekNextKind() : lookahead) {
                        case 19:
                            consumeToken(19);
                            return;
                        case 27:
                            consumeToken(27);
                            return;
                    }

                    consumeToken(-1);
                    throw new ParseException();
                }

                // Fallback for a single kind 143 name. It may carry a template argument list
                // between kinds 49 and 50 when lookaheadNamespaceAlias(2) matches.
                switch(lookahead == -1 ? peekNextKind() : lookahead) {
                    case 143:
                        consumeToken(143);
                        if(lookaheadNamespaceAlias(2)) {
                            consumeToken(49);
                            parseTemplateArgumentList();
                            consumeToken(50);
                        }
                        switch(lookahead == -1 ? peekNextKind() : lookahead) {
                            case 19:
                                consumeToken(19);
                                return;
                            case 27:
                                consumeToken(27);
                                return;
                        }

                        consumeToken(-1);
                        throw new ParseException();
                }

                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Same grammar as parseModuleHeader, minus the template prefix and the declaration specifier
     * loop. It starts directly at the class key or the SC_MODULE form, so a change to the head in
     * one method has to be repeated in the other.
     */
    private void parseModuleHeaderAlt() throws ParseException
    {
        switch(lookahead == -1 ? peekNextKind() : lookahead)
        {
        case 103:
            consumeToken(103);
            break;
        case 104:
            consumeToken(104);
            break;
        case 110:
            consumeToken(110);
            break;
        default:
            if(lookaheadUsingDirective(1)) {
                if(!hasTextAt(1, "SC_MODULE")) {
                    consumeToken(-1);
                    throw new ParseException();
                }

                consumeToken(143);
                consumeToken(23);
                parseScTokenKind143();
                consumeToken(24);
            } else {
                consumeToken(-1);
                throw new ParseException();
            }
        }

        switch(lookahead == -1 ? peekNextKind() : lookahead) {
        case 19:
        case 26:
        case 27:
            switch(lookahead == -1 ? peekNextKind() : lookahead) {
            case 26:
                parseBaseSpecifiers(null, null);
                break;
            }

            switch(lookahead == -1 ? peekNextKind() : lookahead) {
            case 19:
                consumeToken(19);
                return;
            case 27:
                consumeToken(27);
                return;
            }

            consumeToken(-1);
            throw new ParseException();

        default:
            if(lookaheadEnumBody(Integer.MAX_VALUE)) {
                if(lookaheadTemplateParams(Integer.MAX_VALUE)) {
                    consumeToken(143);
                    consumeToken(143);
                } else {
                    switch(lookahead == -1 ? peekNextKind() : lookahead) {
                    case 143:
                        consumeToken(143);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                    }
                }

                switch(lookahead == -1 ? peekNextKind() : lookahead) {
                case 26:
                    parseBaseSpecifiers(null, null);
                    break;
                }

                switch(lookahead == -1 ? peekNextKind() : lookahead) {
                case 19:
                    consumeToken(19);
                    return;
                case 27:
                    consumeToken(27);
                    return;
                }

                consumeToken(-1);
                throw new ParseException();
            }

            switch(lookahead == -1 ? peekNextKind() : lookahead) {
            case 143:
                consumeToken(143);
                if(lookaheadNamespaceAlias(2)) {
                    consumeToken(49);
                    parseTemplateArgumentList();
                    consumeToken(50);
                }
                switch(lookahead == -1 ? peekNextKind() : lookahead) {
                case 19:
                    consumeToken(19);
                    return;
                case 27:
                    consumeToken(27);
                    return;
                }

                consumeToken(-1);
                throw new ParseException();
            }

            consumeToken(-1);
            throw new ParseException();
        }
    }
    // ---- productions (from CppTokenProducer.4) ----


  /**
   * Parses a namespace alias: kind 42, kind 120, the alias name of kind 143, kind 31 and a
   * qualified target name, then the tail and semicolon. The definition is created inactive.
   */
  private AliasNamespaceDefinition parseAliasNamespaceDefinition() throws ParseException {
    AliasNamespaceDefinition definition = new AliasNamespaceDefinition();
    tokenAt(1);
    addAlignmentOpen(42);
    definition.setStartToken(this.currentToken2, isEnabled());
    definition.setActive(false);
    addBreakMarker();
    consumeToken(120);
    addBooleanTrue();
    Token aliasName = consumeToken(143);
    addBooleanTrue();
    consumeToken(31);
    String targetName = readQualifiedName();
    parseDeclaratorTail();
    addBoolean(context.getBoolean("spaceBeforeSemicolons"));
    parseStatementSequence();
    addTypedToken(-1);

    Scope targetScope;
    // The alias is recorded only when the target resolves to a type-name scope; otherwise parsing
    // still succeeds but no scope is added. The alias scope is pushed, given the target as a using
    // scope and popped at once, so the current scope is unchanged afterwards.
    if ((targetScope = symbolTable.findQualified(targetName)) != null && targetScope.isTypeName()) {
      symbolTable.pushScope(aliasName.image, false);
      symbolTable.getCurrent().addUsingScope(targetScope);
      symbolTable.pop();
    }

    addCommentMarker();
    processText("AliasNamespaceDefinition", definition);
    definition.setEndToken(this.currentToken2, isEnabled());
    return definition;
  }

  /**
   * Reads an optional kind-25 token, an optional scope name, then the kind-143 token.
   */
  private void parseDeclaratorTail() throws ParseException {
    // lookahead holds the kind already peeked; the next kind is peeked only while it is -1.
    switch (lookahead == -1
                    ? peekNextKind()
                    : lookahead) {
    case 25:
      consumeToken(25);
      addBooleanTrue();
      break;
    default:
      break;
    }
    if (lookaheadFriendDecl(Integer.MAX_VALUE)) {
      parseScopeName();
      addBooleanTrue();
    }
    CppTokenProducer producer = this;
    producer.parseScTokenKind143();
  }

  /**
   * Reads what follows a declarator: optional template braces, then a method definition with or
   * without a declarator list before it. Zero or more declarations follow, then kind 19 or 27; any
   * other kind throws ParseException.
   */
  private void parseDeclaratorEnd() throws ParseException {
    switch (lookahead == -1
                    ? peekNextKind()
                    : lookahead) {
    case 106:
      formatTemplateBody(null);
      break;
    default:
      break;
    }

    if (lookaheadDeclSpecifier(Integer.MAX_VALUE)) {
      parseDeclarationSpecifiers((Token) null, (SourceNode) null, (JavadocComment) null, (AlignCollection) null, false);
      parseMethodDefinition(null, null, null, null, false, false);
    } else {
      switch (lookahead == -1
                      ? peekNextKind()
                      : lookahead) {
      case 25:
      case 46:
      case 56:
      case 116:
      case 143:
        parseMethodDefinition(null, null, null, null, false, false);
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
      }
    }
    // Reads zero or more declarations, unlike the at-least-once loop in parseMethodDeclaration.
    while (lookaheadBlockScope(1)) {
      parseDeclaration((Token) null, (SourceNode) null, (JavadocComment) null);
    }

    switch (lookahead == -1
                    ? peekNextKind()
                    : lookahead) {
    case 19:
      consumeToken(19);
      return;
    case 27:
      parseStatementSequence();
      return;
    default:
      consumeToken(-1);
      throw new ParseException();
    }
  }

  private SourceElement parseMethodDeclaration() throws ParseException {
    AlignCollection aligns = new AlignCollection();
    Scope methodScope;
    BranchState specifiers = new BranchState();
    JavadocComment javadoc = new JavadocComment();
    boolean plain = false;
    plain = endsWithSemicolon();
    // Kind 6 is expected, or kind 7 when isStatementEnd holds. Kind 7 also selects
    // PlainMethodDeclaration below.
    int kind = 6;
    if (plain) {
      kind = 7;
    }

    // wrapIndex stays 3 when wrapping is off. Only 0, 1 and 2 add anything after the specifiers,
    // so 3 gives neither an indent nor a wrap.
    boolean wrapLines = context.getBoolean("wrapLines");
    int wrapIndex = 3;
    if (!wrapLines) {
      wrapIndex = 3;
    } else {
      wrapIndex = context.getWrappingIndex("wrapAfterMethodDeclarationReturnTypes");
    }
    MethodDeclaration declaration = (plain ? new PlainMethodDeclaration() : new MethodDeclaration());
    Token startToken = tokenAt(1);
    addAlignmentOpen(kind);
    declaration.setStartToken(this.currentToken2, isEnabled());
    addBreakMarker();
    addTypedToken(-100);
    switch (lookahead == -1
                    ? peekNextKind()
                    : lookahead) {
    case 106:
      formatTemplateBody(startToken);
      addTypedToken(-1);
      break;
    default:
      break;
    }

    if (lookaheadAttribute(Integer.MAX_VALUE)) {
      specifiers = parseDeclarationSpecifiers(startToken, null, null, aligns, false);
      // Moves the anchor to the last marked token read so far, so an indent or wrap below attaches
      // after the specifiers rather than at the start of the declaration.
      startToken = TokenUtils.findLastMarkedToken(startToken, this.currentToken2);
      String text = currentOrLastToken().image;
      // After a trailing "&" or "*", the space that follows depends on whether these are aligned
      // to types, which selects the InTypes setting. Any other last token gets no spacing decision
      // here.
      if ("&".equals(text)) {
        boolean space = false;
        boolean alignToTypes = context.getBoolean("alignAmpersandsPointersToTypes");
        if (alignToTypes == false) {
          space = context.getBoolean("spaceAfterPointerAmpersands");
        } else {
          space = context.getBoolean("spaceAfterPointerAmpersandsInTypes");
        }

        addBoolean(space);
      } else if ("*".equals(text)) {
        boolean space = false;
        boolean alignToTypes = context.getBoolean("alignStarPointersToTypes");
        if (alignToTypes == false) {
          space = context.getBoolean("spaceAfterPointerStars");
        } else {
          space = context.getBoolean("spaceAfterPointerStarsInTypes");
        }

        addBoolean(space);
      } else {
        addBooleanTrue();
      }

      if (wrapIndex == 1) {
        addIndentToken(0, 0, startToken);
      } else if (wrapIndex == 2 || wrapIndex == 0) {
        // Index 0 gives wrap mode 3 and index 2 gives mode 2. The wrap is registered and also
        // added to aligns, which parseMethodDefinition receives next, so it must be added before
        // that call.
        WrapToken wrap = new WrapToken(this.context);
        if (wrapIndex == 0) {
          wrap.mode = 3;
        } else {
          wrap.mode = 2;
        }
        wrap.setReferenceToken(startToken);
        wrap.setOffset(0);
        wrap.setAlignCollection(aligns);
        appendToken(wrap);
        aligns.addToken(wrap);
      }
    }

    // Without the attribute branch, specifiers is still the fresh BranchState, so its initial
    // active state is passed on.
    methodScope = parseMethodDefinition(aligns, startToken, javadoc, declaration, plain, specifiers.isActive());
    // At least one further declaration is parsed, bracketed by a -6 and a -7 value token of
    // indentSize. The two must stay paired.
    if (lookaheadArrayDecl(1)) {
      addTypedToken(-1);
      addValueToken(-6, context.getNumber("indentSize"), (Object) null);
      do {
        parseDeclaration(startToken, null, null);
      } while (lookaheadFuncCall(1));

      addValueToken(-7, context.getNumber("indentSize"), (Object) null);
    }

    parseFunctionBody(methodScope);
    addNewlineMarker();
    addCommentMarker();
    processText("MethodDeclaration", declaration);
    declaration.setEndToken(this.currentToken2, isEnabled());
    return declaration;
  }

  /**
   * Emits the body or terminating token after a method declarator, inside the given scope, using
   * methodConstructorBraceStyle.
   */
  private void parseFunctionBody(Scope scope) throws ParseException {
    String settingName = "methodConstructorBraceStyle";
    BracesSetting bracesSetting = context.getBracesSetting(settingName);
    boolean enterScope = false;
    if (scope == null || scope == symbolTable.getCurrent()) {
      enterScope = false;
    } else {
      enterScope = true;
    }

    // The scope is switched only for a non-null scope that is not already current, and the pop at
    // the end runs under the same flag. A normal return therefore leaves the stack as it was on
    // entry.
    if (enterScope) {
      symbolTable.setCurrent(scope);
    }
    switch (lookahead == -1
                    ? peekNextKind()
                    : lookahead) {
    // Kind 19 leads to a braced body, or to the empty-body form when lookaheadOperatorCall passes.
    // Kind 27 means no body, and only the semicolon spacing is applied. Anything else throws.
    case 19:
      if (lookaheadOperatorCall(Integer.MAX_VALUE)) {
        parseEmptyBody(bracesSetting);
      } else {
        switch (lookahead == -1
                        ? peekNextKind()
                        : lookahead) {
        case 19:
          // Brace markers are emitted in a fixed order: -3 and -38 before kind 19, -111 after it,
          // -39 and marker 200 before kind 20, and -41 after the newline. The -6 value token needs
          // the matching -7 before the closing brace.
          addValueToken(-3, 0, bracesSetting);
          addValueToken(-38, 0, bracesSetting);
          consumeToken(19);
          addValueToken(-111, 0, bracesSetting);
          openBraces(bracesSetting);
          addCommentMarkerAlt();
          addValueToken(-6, context.getNumber("indentSize"), (Object) null);
          addTypedToken(-1);
          // The body gets an unnamed scope that is popped before the closing brace, so names
          // declared inside stay out of the method's scope.
          symbolTable.pushScope(null, false);
          parseDeclarationSequence();
          symbolTable.pop();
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
      }
      break;
    case 27:
      boolean space = false;
      space = context.getBoolean("spaceBeforeSemicolons");
      addBoolean(space);
      parseStatementSequence();
      addTypedToken(-1);
      break;
    default:
      consumeToken(-1);
      throw new ParseException();
    }

    if (enterScope) {
      symbolTable.pop();
    }
  }

  /**
   * Parses a linkage specification: kind 41, kind 82 and a brace list, then either a braced block
   * or a single declaration. complete() is called only after the end position is set.
   */
  private LinkageSpecification parseLinkageSpecDeclaration() throws ParseException {
    String settingName = "blockBraceStyle";
    BracesSetting bracesSetting = context.getBracesSetting(settingName);
    LinkageSpecification specification = new LinkageSpecification();
    tokenAt(1);
    addAlignmentOpen(41);
    specification.setStartToken(this.currentToken2, isEnabled());
    addBreakMarker();
    consumeToken(82);
    addBooleanTrue();
    parseBraceList();
    addTypedToken(-1);
    switch (lookahead == -1
                    ? peekNextKind()
                    : lookahead) {
    case 19:
      // An empty block goes through parseBracesWithoutContent. The do-while below reads at least
      // one element, so a block that reaches it is never empty.
      if (lookaheadEmptyLinkageBlock(Integer.MAX_VALUE)) {
        parseEmptyBracesInline(bracesSetting);
      } else {
        switch (lookahead == -1
                        ? peekNextKind()
                        : lookahead) {
        case 19:
          addValueToken(-3, 0, bracesSetting);
          addValueToken(-38, 0, bracesSetting);
          consumeToken(19);
          addValueToken(-111, 0, bracesSetting);
          addValueToken(-6, context.getNumber("indentSize"), (Object) null);
          addTypedToken(-1);
          openBraces(bracesSetting);
          addCommentMarkerAlt();
          do {
            specification.addSourceElement(parseDeclarationElement());
          } while (lookaheadLinkageElement(1));
          addTextWrapped("");
          addValueToken(-7, context.getNumber("indentSize"), (Object) null);
          closeBraces(bracesSetting);
          addValueToken(-39, 0, bracesSetting);
          addLevelMarker(200);
          consumeToken(20);
          addNewlineMarker();
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
        }
      }
      // A semicolon after the closing brace is optional.
      if (lookaheadLinkageSemicolon(Integer.MAX_VALUE)) {
        boolean space = false;
        space = context.getBoolean("spaceBeforeSemicolons");
        addBoolean(space);
        parseStatementSequence();
        addTypedToken(-1);
      }
      break;
    default:
      // Without braces, exactly one declaration element is added.
      if (lookaheadSingleLinkageDeclaration(1)) {
        addBooleanTrue();
        specification.addSourceElement(parseDeclarationElement());
        break;
      }
      consumeToken(-1);
      throw new ParseException();
    }
    addTypedToken(-1);
    addCommentMarker();
    processText("LinkageSpecDeclaration", specification);
    specification.setEndToken(this.currentToken2, isEnabled());
    specification.complete();
    return specification;
  }

  /**
   * Consumes one specifier token and returns true only for kind 109. The other accepted kinds
   * return false, and kinds 73 and 114 are parsed as a built-in type. Any other kind throws.
   */
  private boolean parseDeclSpecifierFlag() throws ParseException {
    boolean flag = false;
    switch (lookahead == -1
                    ? peekNextKind()
                    : lookahead) {
    case 67:
    case 82:
    case 97:
    case 102:
    case 109:
      CppTokenProducer producer = this;
      boolean isKeyword109;
      switch (lookahead == -1
                      ? producer.peekNextKind()
                      : producer.lookahead) {
      case 67:
      case 82:
      case 97:
      case 102:
        switch (producer.lookahead == -1
                        ? producer.peekNextKind()
                        : producer.lookahead) {
        case 67:
          producer.consumeToken(67);
          break;
        case 82:
          producer.consumeToken(82);
          break;
        case 97:
          producer.consumeToken(97);
          break;
        case 102:
          producer.consumeToken(102);
          break;
        default:
          producer.consumeToken(-1);
          throw new ParseException();
        }
        isKeyword109 = false;
        break;
      case 109:
        producer.consumeToken(109);
        isKeyword109 = true;
        break;
      default:
        producer.consumeToken(-1);
        throw new ParseException();
      }
      flag = isKeyword109;
      break;
    case 73:
    case 114:
      parseBuiltinType();
      break;
    case 85:
      consumeToken(85);
      break;
    case 89:
      consumeToken(89);
      break;
    case 112:
      consumeToken(112);
      break;
    case 122:
      consumeToken(122);
      break;
    default:
      consumeToken(-1);
      throw new ParseException();
    }

    return flag;
  }

  /**
   * Reads declaration specifiers and a type. When lookaheadCastExpr passes, optional leading
   * specifiers, one type form and trailing specifiers are read, and their state is returned.
   * Otherwise only a run of specifier keywords is read, optionally followed by pointer operators.
   * Any other next kind throws ParseException.
   */
  private BranchState parseDeclarationSpecifiers(Token startToken, SourceNode node, JavadocComment javadoc, AlignCollection aligns, boolean flag) throws ParseException {
    BranchState specifiers = new BranchState();
    if (lookaheadCastExpr(Integer.MAX_VALUE)) {
      CppTokenProducer producer = this;
      BranchState typeSpecifiers = new BranchState();
      boolean hasSpecifiers = false;
      if (producer.lookaheadLeadingSpecifiers(1)) {
        if (producer.lookaheadDefaultArg(1)) {
          do {
            boolean specifierFlag = producer.parseDeclSpecifierFlag();
            hasSpecifiers = true;
            producer.addBooleanTrue();
            typeSpecifiers.activate(specifierFlag);
          } while (producer.isKeywordAt(1));
        } else {
          // This path needs a kind-143 token followed by a specifier keyword. That token is
          // consumed before the specifiers.
          if (!producer.hasKindAt(1, 143) || !producer.isKeywordAt(2)) {
            producer.consumeToken(-1);
            throw new ParseException();
          }
          producer.consumeToken(143);
          producer.addBooleanTrue();
          do {
            boolean specifierFlag = producer.parseDeclSpecifierFlag();
            hasSpecifiers = true;
            producer.addBooleanTrue();
            typeSpecifiers.activate(specifierFlag);
          } while (producer.lookaheadDestructor(Integer.MAX_VALUE));
        }
      }

      // A type whose text is "array" is read with its template argument list. addOffset(1) and
      // addOffset(-1) must stay paired around the list, and a trailing ">" token is consumed only
      // if present.
      if (producer.hasTextAt(1, "array")) {
        producer.consumeToken(143);
        producer.addBoolean(producer.context.getBoolean("spaceBeforeBracesOfTemplates"));
        producer.consumeToken(49);
        producer.addOpenBoolean(producer.context.getBoolean("paddingBracesOfTemplates"));
        producer.addOffset(1);
        producer.parseTemplateArgumentList();
        producer.addOffset(-1);
        producer.addCloseBoolean(producer.context.getBoolean("paddingBracesOfTemplates"));
        producer.consumeToken(50);
        if (producer.hasTextAt(1, ">")) {
          producer.addBooleanTrue();
        }
      } else if (producer.lookaheadQualifiedType(Integer.MAX_VALUE)) {
        if (producer.lookaheadConstExpr(Integer.MAX_VALUE)) {
          producer.consumeToken(143);
          producer.addBooleanTrue();
        }
        producer.parseClassSpecifier(startToken, node);
      } else if (producer.lookaheadElaboratedType(Integer.MAX_VALUE)) {
        if (producer.lookaheadElaboratedTypePrefix(Integer.MAX_VALUE)) {
          producer.consumeToken(143);
          producer.addBooleanTrue();
        }
        producer.parseTypeDeclaration();
      } else if (producer.isTypeListAhead(8, true)) {
        producer.parseSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.isTypeListAhead(7, true)) {
        producer.parseSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.isTypeListAhead(6, true)) {
        producer.parseSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.isTypeListAhead(5, true)) {
        producer.parseSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.isTypeListAhead(4, true)) {
        producer.parseSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.isTypeListAhead(3, true)) {
        producer.parseSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.isTypeListAhead(2, true)) {
        producer.parseSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.isTypeListAhead(1, true)) {
        producer.parseSpecifier(hasSpecifiers, aligns, typeSpecifiers);
      } else if (producer.isTypeListAhead(8, false)) {
        producer.parseSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.isTypeListAhead(7, false)) {
        producer.parseSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.isTypeListAhead(6, false)) {
        producer.parseSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.isTypeListAhead(5, false)) {
        producer.parseSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.isTypeListAhead(4, false)) {
        producer.parseSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.isTypeListAhead(3, false)) {
        producer.parseSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.isTypeListAhead(2, false)) {
        producer.parseSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.addBooleanTrue();
        producer.parseSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.lookaheadTypeName(Integer.MAX_VALUE)) {
        producer.parseTypeName();
        if (producer.lookaheadTrailingPointerOperators(1)) {
          // The target is set before the pointer operators are parsed, so it is the last token of
          // the type.
          typeSpecifiers.setTarget(producer.currentToken2);
          producer.parsePointerOperators();
        }
      } else {
        if (!producer.isTypeListAhead(1, false)) {
          producer.consumeToken(-1);
          throw new ParseException();
        }
        producer.parseSpecifier(hasSpecifiers, aligns, typeSpecifiers);
      }

      // Trailing specifiers are folded into the same state as the leading ones.
      while (producer.lookaheadTrailingSpecifiers(Integer.MAX_VALUE)) {
        producer.addBooleanTrue();
        typeSpecifiers.activate(producer.parseDeclSpecifierFlag());
        producer.addBooleanTrue();
      }

      return typeSpecifiers;
    }

    // These are exactly the kinds parseDeclSpecifierFlag accepts. A kind added there must be added
    // here too, or it reaches the error branch.
    switch (lookahead == -1
                    ? peekNextKind()
                    : lookahead) {
    case 67:
    case 73:
    case 82:
    case 85:
    case 89:
    case 97:
    case 102:
    case 109:
    case 112:
    case 114:
    case 122:
      do {
        boolean specifierFlag = parseDeclSpecifierFlag();
        addBooleanTrue();
        specifiers.activate(specifierFlag);
      } while (lookaheadMoreDeclSpecifiers(Integer.MAX_VALUE));

      if (lookaheadPointerOperators(1)) {
        specifiers.setTarget(this.currentToken2);
        parsePointerOperators();
      }
      return specifiers;
    default:
      consumeToken(-1);
      throw new ParseException();
    }
  }
    // ---- productions (from CppTokenProducer.5) ----


  private void parseMethodDeclarator() throws ParseException {
    Token token = tokenAt(1);
    parseDeclarationSpecifiers(token, null, null, null, true);
    String s = currentOrLastToken().image;
    // After a trailing "&" or "*", the ...InTypes spacing option is used when the matching
    // align...ToTypes option is on, and the plain option otherwise. Any other last token keeps its
    // source spacing.
    if ("&".equals(s)) {
      addBoolean(context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceAfterPointerAmpersandsInTypes") : context.getBoolean("spaceAfterPointerAmpersands"));
    }
    else {
      if ("*".equals(s)) {
        addBoolean(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceAfterPointerStarsInTypes") : context.getBoolean("spaceAfterPointerStars"));
      }
      else {
        addBooleanTrue();
      }
    }
    consumeToken(23);
    addOpenBoolean(context.getBoolean("paddingCastParentheses"));
    // Three shapes are tried in this order inside the first parentheses: a nested-name prefix then
    // 56 and one 143; a template-id as a run of 143 then 56 and 143; or a bare run of 143 with no
    // 56.
    if (lookaheadNestedName(Integer.MAX_VALUE)) {
      parseNestedNameSpecifier();
      consumeToken(56);
      consumeToken(143);
      addCloseBoolean(context.getBoolean("paddingCastParentheses"));
    }
    else if (lookaheadTemplateId(Integer.MAX_VALUE)) {
      // Zero or more 143 tokens may come before the 56. The star spacing option is applied only
      // when at least one was consumed; otherwise the 56 follows with no spacing call.
      l1: switch (lookahead == -1 ? peekNextKind() : lookahead) {
      case 143:
        do {
          consumeToken(143);
          addBooleanTrue();
          switch (lookahead == -1 ? peekNextKind() : lookahead) {
          case 143:
            break;
          default:
            addBoolean(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceBeforePointerStarsInTypes") : context.getBoolean("spaceBeforePointerStars"));
            break l1;
          }
        } while (true);
      default:
        break;
      }
      consumeToken(56);
      consumeToken(143);
      addCloseBoolean(context.getBoolean("paddingCastParentheses"));
    }
    else {
      // Unlike the template-id branch, this one needs at least one 143 token and throws on none.
      l3: switch (lookahead == -1 ? peekNextKind() : lookahead) {
      case 143:
        do {
          consumeToken(143);
          addBooleanTrue();
          switch (lookahead == -1 ? peekNextKind() : lookahead) {
          case 143:
            break;
          default:
            break l3;
          }
        } while (true);
      default:
        consumeToken(-1);
        throw new ParseException();
      }
      addCloseBoolean(context.getBoolean("paddingCastParentheses"));
    }
    consumeToken(24);
    addBoolean(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
    consumeToken(23);
    addOpenBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
    if (lookaheadDestructor(1)) {
      if (lookaheadAssignOp(1)) {
        // Parameters are nested one level and wrapped with mode 8: wrapFirst before the first one
        // and wrapNext after every comma. Both parameter branches fall through to the addOffset(-1)
        // below.
        addOffset(1);
        addWrapToken(8);
        if (lookaheadMemberAccess(2)) {
          consumeToken(103);
          addBooleanTrue();
        }
        // Each parameter is formatted with the declarator's first token, not its own.
        parseDeclarationSpecifiers(token, null, null, null, true);
        if (lookaheadOverloadedOp(Integer.MAX_VALUE)) {
          String s1 = currentOrLastToken().image;
          if ("&".equals(s1)) {
            addBoolean(context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceAfterPointerAmpersandsInTypes") : context.getBoolean("spaceAfterPointerAmpersands"));
          }
          else {
            if ("*".equals(s1)) {
              addBoolean(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceAfterPointerStarsInTypes") : context.getBoolean("spaceAfterPointerStars"));
            }
            else {
              addBooleanTrue();
            }
          }
          checkPrevious(token, true);
        }
        while (lookaheadParamList(2)) {
          addBoolean(context.getBoolean("spaceBeforeCommas"));
          consumeToken(28);
          addBoolean(context.getBoolean("spaceAfterCommas"));
          addWrapTokenAlt(8);
          if (lookaheadInitList(2)) {
            consumeToken(103);
            addBooleanTrue();
          }
          parseDeclarationSpecifiers(token, null, null, null, true);
          if (lookaheadReturnType(Integer.MAX_VALUE)) {
            String s2 = currentOrLastToken().image;
            if ("&".equals(s2)) {
              addBoolean(context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceAfterPointerAmpersandsInTypes") : context.getBoolean("spaceAfterPointerAmpersands"));
            }
            else {
              if ("*".equals(s2)) {
                addBoolean(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceAfterPointerStarsInTypes") : context.getBoolean("spaceAfterPointerStars"));
              }
              else {
                addBooleanTrue();
              }
            }
            checkPrevious(token, true);
          }
        }
        // A variadic tail may follow the last parameter with or without a comma before it. Its
        // token is kind 30 and is spaced by spaceBeforeEllipses.
        if (lookaheadBaseSpecifier(2)) {
          switch (lookahead == -1 ? peekNextKind() : lookahead) {
          case 28:
            addBoolean(context.getBoolean("spaceBeforeCommas"));
            consumeToken(28);
            addBoolean(context.getBoolean("spaceAfterCommas"));
            break;
          default:
            break;
          }
          addBoolean(context.getBoolean("spaceBeforeEllipses"));
          consumeToken(30);
        }
      }
      else {
        // With no regular parameters, only a lone kind-30 token is accepted inside the list.
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
        case 30:
          addBoolean(context.getBoolean("spaceBeforeEllipses"));
          consumeToken(30);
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
    // An optional kind-73 token after the closing parenthesis keeps its source spacing.
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 73:
      addBooleanTrue();
      consumeToken(73);
      break;
    default:
      break;
    }
  }

  private void parseCastDeclarator() throws ParseException {
    Token token = tokenAt(1);
    parseDeclarationSpecifiers(token, null, null, null, true);
    String s = currentOrLastToken().image;
    if ("&".equals(s)) {
      addBoolean(context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceAfterPointerAmpersandsInTypes") : context.getBoolean("spaceAfterPointerAmpersands"));
    }
    else {
      if ("*".equals(s)) {
        addBoolean(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceAfterPointerStarsInTypes") : context.getBoolean("spaceAfterPointerStars"));
      }
      else {
        addBooleanTrue();
      }
    }
    consumeToken(23);
    addOpenBoolean(context.getBoolean("paddingCastParentheses"));
    // Any number of 143 tokens, including none, may come before the required 56. The method
    // returns at the first token of another kind, so the default arm runs exactly once.
    do {
      switch (lookahead == -1 ? peekNextKind() : lookahead) {
      case 143:
        consumeToken(143);
        addBooleanTrue();
        break;
      default:
        // Unlike the template-id branch of parseMethodDeclarator, the star spacing applies here
        // even when no 143 token came first.
        addBoolean(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceBeforePointerStarsInTypes") : context.getBoolean("spaceBeforePointerStars"));
        consumeToken(56);
        addCloseBoolean(context.getBoolean("paddingCastParentheses"));
        consumeToken(24);
        addBoolean(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
        consumeToken(23);
        addOpenBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
        if (lookaheadDeclSpecifierSeq(1)) {
          if (lookaheadFuncCall(1)) {
            addOffset(1);
            addWrapToken(8);
            parseDeclarationSpecifiers(token, null, null, null, true);
            while (lookaheadArrayDecl(2)) {
              addBoolean(context.getBoolean("spaceBeforeCommas"));
              consumeToken(28);
              addBoolean(context.getBoolean("spaceAfterCommas"));
              addWrapTokenAlt(8);
              parseDeclarationSpecifiers(token, null, null, null, true);
            }
            if (lookaheadOperatorCall(2)) {
              switch (lookahead == -1 ? peekNextKind() : lookahead) {
              case 28:
                addBoolean(context.getBoolean("spaceBeforeCommas"));
                consumeToken(28);
                addBoolean(context.getBoolean("spaceAfterCommas"));
                break;
              default:
                break;
              }
              addBoolean(context.getBoolean("spaceBeforeEllipses"));
              consumeToken(30);
            }
          }
          else {
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 30:
              addBoolean(context.getBoolean("spaceBeforeEllipses"));
              consumeToken(30);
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
        return;
      }
    } while (true);
  }

  private void parseSpecifier(boolean flag, AlignCollection collection, BranchState stack) throws ParseException {
    boolean flag1 = context.getBoolean("alwaysWrapAnnotationQualifiersWithArguments");
    boolean openParenCheck = hasTextAt(2, "(");
    Token token = tokenAt(1);
    // From parseDeclarationSpecifiers, the first specifier passes flag1, which is true only after
    // prefix specifiers were parsed; every later specifier passes true. So a line break before an
    // annotation qualifier, or before a specifier whose second token is "(" when
    // alwaysWrapAnnotationQualifiersWithArguments is on, is never added ahead of the first
    // specifier of a bare list.
    if (collection != null && flag && (isAnnotationQualifierToWrap(token) || (openParenCheck && flag1))) {
      addTypedToken(-1);
    }
    // After a statement block, the break follows the specifier when the token is an annotation
    // qualifier or the wrap option is set, regardless of flag or a following "(". The method then
    // returns.
    if (lookaheadStatementBlock(Integer.MAX_VALUE)) {
      parseStatementBlock(true);
      addBooleanTrue();
      if (collection != null && (isAnnotationQualifierToWrap(token) || flag1)) {
        addTypedToken(-1);
        return;
      }
    }
    else {
      if (lookaheadSimpleType(Integer.MAX_VALUE)) {
        // This kind list must stay equal to the one in parseBuiltinType, which throws on any other
        // kind.
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
        case 69:
        case 72:
        case 78:
        case 83:
        case 90:
        case 91:
        case 99:
        case 100:
        case 111:
        case 113:
          parseBuiltinType();
          break;
        case 143:
          consumeToken(143);
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
        }
        // The current token is added to the result before the pointer operators are consumed, the
        // same as in parseDeclarationSpecifiers.
        if (lookaheadTypePointer(1)) {
          stack.setTarget(currentToken2);
          parsePointerOperators();
        }
        if (collection != null && isAnnotationQualifierToWrap(token)) {
          addTypedToken(-1);
          return;
        }
      }
      else {
        if (lookaheadQualifierKeyword(Integer.MAX_VALUE)) {
          parseQualifierKeyword();
          addBooleanTrue();
        }
        else {
          consumeToken(-1);
          throw new ParseException();
        }
      }
    }
  }

  /**
   * Consumes one or more "*" (kind 56) and "&" (kind 46) in any mix. Spacing is set only before
   * the first one, from its own option pair, so in "int **p" the second star gets no spacing call.
   * Any other first token throws.
   */
  private void parsePointerOperators() throws ParseException {
    String s1 = "*";
    if (hasTextAt(1, s1)) {
      addBoolean(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceBeforePointerStarsInTypes") : context.getBoolean("spaceBeforePointerStars"));
    }
    else {
      String s2 = "&";
      if (hasTextAt(1, s2)) {
        addBoolean(context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceBeforePointerAmpersandsInTypes") : context.getBoolean("spaceBeforePointerAmpersands"));
      }
    }
    do {
      String s = "*";
      if (hasTextAt(1, s)) {
        consumeToken(56);
      }
      else {
        String s3 = "&";
        if (hasTextAt(1, s3))
          consumeToken(46);
        else {
          consumeToken(-1);
          throw new ParseException();
        }
      }
      if (!lookaheadMorePointers(1))
        break;
    }
    while (true);
  }

  /**
   * Builtin types are checked first; otherwise only kinds 25, 116 and 143 can start a name.
   */
  private void parseDeclaratorName() throws ParseException {
    if (lookaheadBuiltinType(2)) {
      parseBuiltinType();
    }
    else {
      switch (lookahead == -1 ? peekNextKind() : lookahead) {
      case 25:
      case 116:
      case 143:
        parseUnqualifiedName();
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
      }
    }
  }

  /**
   * Scope tokens (kind 25) get no spaceBeforeScopes or spaceAfterScopes calls here, unlike in
   * parseNestedNameSpecifier.
   */
  private void parseScopeOrTemplateName() throws ParseException {
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 25:
      consumeToken(25);
      break;
    case 143:
      consumeToken(143);
      if (lookaheadTemplateArgsInScope(2)) {
        addBoolean(context.getBoolean("spaceBeforeBracesOfTemplates"));
        consumeToken(49);
        addOpenBoolean(context.getBoolean("paddingBracesOfTemplates"));
        addOffset(1);
        parseTemplateArgumentList();
        addOffset(-1);
        addCloseBoolean(context.getBoolean("paddingBracesOfTemplates"));
        consumeToken(50);
        String s1 = ">";
        if (hasTextAt(1, s1)) {
          addBooleanTrue();
        }
      }
      consumeToken(25);
      break;
    default:
      consumeToken(-1);
      throw new ParseException();
    }
  }

  /**
   * Returns the consumed qualifier text without template arguments, and it always ends in "::".
   * For example, "::a::b<int>::" gives "::a::b::". The leading-"::" form takes zero or more
   * further segments; the name form needs at least one.
   */
  private String parseNestedNameSpecifier() throws ParseException {
    String s = "";
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 25:
      addBoolean(context.getBoolean("spaceBeforeScopes"));
      consumeToken(25);
      addBoolean(context.getBoolean("spaceAfterScopes"));
      s = s + "::";
      while (lookaheadSpecAlt(Integer.MAX_VALUE)) {
        Token token2 = consumeToken(143);
        if (lookaheadTemplateArgsAfterScope(2)) {
          addBoolean(context.getBoolean("spaceBeforeBracesOfTemplates"));
          consumeToken(49);
          addOpenBoolean(context.getBoolean("paddingBracesOfTemplates"));
          addOffset(1);
          parseTemplateArgumentList();
          addOffset(-1);
          addCloseBoolean(context.getBoolean("paddingBracesOfTemplates"));

          consumeToken(50);
          // A ">" that follows directly keeps its source spacing rather than taking an option.
          if (isTokenAhead(">"))
            addBooleanTrue();
        }
        addBoolean(context.getBoolean("spaceBeforeScopes"));
        consumeToken(25);
        addBoolean(context.getBoolean("spaceAfterScopes"));
        s = s + token2.image + "::";
      }
      break;
    case 143:
      do {
        Token token1 = consumeToken(143);
        if (lookaheadTemplateArgsInNestedName(2)) {
          addBoolean(context.getBoolean("spaceBeforeBracesOfTemplates"));
          consumeToken(49);
          addOpenBoolean(context.getBoolean("paddingBracesOfTemplates"));
          addOffset(1);
          parseTemplateArgumentList();
          addOffset(-1);
          addCloseBoolean(context.getBoolean("paddingBracesOfTemplates"));

          consumeToken(50);
          if (isTokenAhead(">"))
            addBooleanTrue();
        }
        addBoolean(context.getBoolean("spaceBeforeScopes"));
        consumeToken(25);
        addBoolean(context.getBoolean("spaceAfterScopes"));
        s = s + token1.image + "::";
      }
      while (lookaheadSpecAltTwo(Integer.MAX_VALUE));
      break;
    default:
      consumeToken(-1);
      throw new ParseException();
    }
    return s;
  }

  /**
   * Returns the qualifier text plus the name, without template arguments. For kind 116 it returns
   * "operator" alone and drops any qualifier text gathered before it.
   */
  private String parseUnqualifiedName() throws ParseException {
    String s = "";
    if (lookaheadNamePrefix(Integer.MAX_VALUE)) {
      s = parseNestedNameSpecifier();
    }
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 116:
      consumeToken(116);
      addBooleanTrue();
      formatToken();
      return "operator";
    case 143:
      Token token = consumeToken(143);
      if (lookaheadTemplateArgsInName(2)) {
        addBoolean(context.getBoolean("spaceBeforeBracesOfTemplates"));
        consumeToken(49);
        addOpenBoolean(context.getBoolean("paddingBracesOfTemplates"));
        addOffset(1);
        parseTemplateArgumentList();
        addOffset(-1);
        addCloseBoolean(context.getBoolean("paddingBracesOfTemplates"));

        consumeToken(50);
        String s1 = ">";
        if (hasTextAt(1, s1)) {
          addBooleanTrue();
        }
      }
      // The optional kind-45 token is consumed but not added to the returned text.
      if (lookaheadNameSuffix(2))
        consumeToken(45);
      return s + token.image;
    default:
      consumeToken(-1);
      throw new ParseException();
    }
  }

  private void parseName() throws ParseException {
    parseUnqualifiedName();
  }

  private void parseQualifierKeyword() throws ParseException {
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 73:
      consumeToken(73);
      break;
    case 114:
      consumeToken(114);
      break;
    default:
      consumeToken(-1);
      throw new ParseException();
    }
  }

  /**
   * Returns true only when the keyword of kind 109 was consumed.
   */
  private boolean parseCvOrStorageKeyword() throws ParseException {
    boolean result = false;
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 67:
    case 82:
    case 97:
    case 102:
      // Kinds 67, 82, 97 and 102 are consumed without changing the result.
      switch (lookahead == -1 ? peekNextKind() : lookahead) {
      case 67:
        consumeToken(67);
        break;
      case 82:
        consumeToken(82);
        break;
      case 97:
        consumeToken(97);
        break;
      case 102:
        consumeToken(102);
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
      }
      break;
    case 109:
      consumeToken(109);
      result = true;
      break;
    default:
      consumeToken(-1);
      throw new ParseException();
    }
    return result;
  }

  private void parseBuiltinType() throws ParseException {
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 69:
      consumeToken(69);
      break;
    case 72:
      consumeToken(72);
      break;
    case 78:
      consumeToken(78);
      break;
    case 83:
      consumeToken(83);
      break;
    case 90:
      consumeToken(90);
      break;
    case 91:
      consumeToken(91);
      break;
    case 99:
      consumeToken(99);
      break;
    case 100:
      consumeToken(100);
      break;
    case 111:
      consumeToken(111);
      break;
    case 113:
      consumeToken(113);
      break;
    default:
      consumeToken(-1);
      throw new ParseException();
    }
    // An optional kind-45 token may follow any builtin type.
    if (lookaheadTypeSuffix(2)) {
      consumeToken(45);
    }
  }
    // ---- productions (from CppTokenProducer.6) ----


	/**
	 * Parses a declaration up to and including its terminating semicolon.
	 * @throws ParseException
	 */
	private void parseDeclaration(Token declStart, SourceNode parentNode, JavadocComment jDoc) throws ParseException {
		if(lookaheadMethodDeclarator(Integer.MAX_VALUE)) {
			parseMethodDeclarator();
			if(lookaheadInitializer(Integer.MAX_VALUE)) {
				addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
				addBlankLinesMarker(2);
				consumeToken(31);
				// Retag the consumed token as 5001, the same kind parseDeclarator gives a
				// declarator's assignment token, so later passes treat both alike.
				currentToken2.kind = 5001;
				addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
				addOffset(1);
				// Only a non-brace initializer gets the extra indent; a brace initializer keeps
				// its own layout.
				if(!tokenAt(1).image.equals("{")) {
					addIndentValue(12, context.getNumber("indentSize"));
				}

				if(context.getBoolean("wrapDeclarationInitializersToRightSide")) {
					addWrapMarkerIfEnabled();
				}

				formatBraceInitializer(clearNextToken());
				addOffset(-1);
			}
		}

		else if (lookaheadDeclarationSpecifiers(1)) {
			BranchState branch = parseDeclarationSpecifiers((Token)null,
		                                 (SourceNode)null,
						 (JavadocComment)null,
		                                 (AlignCollection)null,
						 true);
			if(hasTextAt(1, "(")) {
				consumeToken(23);
				addOffset(1);
				addOpenBoolean(context.getBoolean("paddingMethodConstructorCallParentheses"));
				parseExpressionList(true);
				addCloseBoolean(context.getBoolean("paddingMethodConstructorCallParentheses"));
				addOffset(-1);
				consumeToken(24);
			}
			// Declarators are parsed only when the next kind is one of these; any other kind
			// leaves the specifiers to stand alone before the semicolon spacing below.
			switch((lookahead == -1) ? peekNextKind() : lookahead) {
			case 23:
			case 25:
			case 26:
			case 45:
			case 46:
			case 56:
			case 61:
			case 116:
			case 143:
				parseDeclaratorList(declStart, false, branch);
				break;
			default:
				break;
			}
		}

		else {
			consumeToken(-1);
			throw new ParseException();
		}

		addBoolean(context.getBoolean("spaceBeforeSemicolons"));
		parseStatementSequence();
		addTypedToken(-1);
	}

	/**
	 * Parses a comma separated list of declarators. Declarators after the first one are either
	 * aligned with the first one or get a wrap token.
	 * @throws ParseException
	 */
	private void parseDeclaratorList(Token declStart, boolean afterBC, BranchState branch) throws ParseException {
		Token infoDeclStart;
		JavadocComment javadocCmt = new JavadocComment();
		StringBuffer stbuffCommaWrap = new StringBuffer("");
		WrapToken commaWrap = null;
		StyleFlags sf = new StyleFlags();
		// Names are entered into the symbol table only when the branch was active; this flag is
		// passed to every declarator of the list.
		boolean outermostIndented = branch.isActive();

		// Parse the first declarator
		addOffset(1);
		if(isTokenAhead("(")) {
			addBoolean(context.getBoolean("spaceBeforeMethodConstructorCallParentheses"));
			infoDeclStart = tokenAt(1);
		} else if("}".equals(currentOrLastToken().image)) {
			addBooleanTrue();
			infoDeclStart = tokenAt(1);
		} else {
			// Holds the image of the last emitted token, so the spacing after a trailing "&" or
			// "*" follows the pointer context.
			String nextLookahead = currentOrLastToken().image;
			if("&".equals(nextLookahead)) {
				if(context.getBoolean("alignAmpersandsPointersToTypes")) {
					addBoolean(context.getBoolean("spaceAfterPointerAmpersandsInTypes"));
				} else {
					addBoolean(context.getBoolean("spaceAfterPointerAmpersands"));
				}
			} else if("*".equals(nextLookahead)) {
				if(context.getBoolean("alignStarPointersToTypes")) {
					addBoolean(context.getBoolean("spaceAfterPointerStarsInTypes"));
				} else {
					addBoolean(context.getBoolean("spaceAfterPointerStars"));
				}
			} else {
				addBooleanTrue();
			}

			boolean aligned = false;
			if("&".equals(nextLookahead)) {
				aligned = context.getBoolean("alignAmpersandsPointersToTypes");
			} else if("*".equals(nextLookahead)) {
				aligned = context.getBoolean("alignStarPointersToTypes");
			}

			Token firstBC;
			// With a branch target, and the pointer or ampersand not aligned to the type,
			// alignment is marked at that target and the declaration info starts at the next
			// significant token after it.
			if((firstBC = branch.getTarget()) != null && !aligned) {
				if(afterBC == false) {
					addDeclaration(firstBC, 1);
				}
				infoDeclStart = TokenUtils.nextSignificant(firstBC);
			} else {
				if(afterBC == false) {
					addBlankLinesMarker(1);
				}
				infoDeclStart = tokenAt(1);
			}
			addWrapToken(8);
		}
		// Both checks run while the first declarator's tokens are still ahead, before
		// parseDeclarator consumes them.
		boolean isAssignment = isAssignmentAhead();
		boolean isBitField = isColonAhead();
		addTypedToken(-100);
		Token firstDecl = tokenAt(1);
		stbuffCommaWrap.append(parseDeclarator(outermostIndented, declStart, afterBC));

		infoDeclStart.kind = 5000;

		// Parse the subsequent declarators
		while(lookaheadNextDeclarator(2)) {
			addBoolean(context.getBoolean("spaceBeforeCommas"));
			consumeToken(28);

			// true when this declarator is aligned instead of getting a wrap token
			boolean collectionCreated = false;
			boolean nextIsAssignment = isAssignmentAhead();
			boolean nextIsBitField = isColonAhead();
			// The flags collect over the whole list; the markers at the end are emitted only when
			// no declarator had an assignment or a bit field.
			isAssignment |= nextIsAssignment;
			isBitField |= nextIsBitField;
			boolean isSequencedAF = (nextIsAssignment && context.getBoolean("alignAssignments"));
			boolean isSequencedBF = (nextIsBitField && context.getBoolean("alignBitFields"));

			// A declarator is aligned with the first one only if it has an assignment or bit field
			// whose alignment setting is on, and never after afterBC; otherwise it gets a comma
			// wrap.
			if((isSequencedAF || isSequencedBF ) && !afterBC) {
				addTypedToken(-1);
				addDeclaration(infoDeclStart, 0);
				addBlankLinesMarker(1);
				collectionCreated = true;
				addWrapToken(8);
			} else {
				addBoolean(context.getBoolean("spaceAfterCommas"));
				addWrapTokenAlt(8);
			}

			// Captured before parsing, because tokenAt(1) moves on once the declarator is
			// consumed.
			Token nextDeclStart = tokenAt(1);
			if(!collectionCreated) {
				// The wrap refers to the first declarator with offset 0, so a wrapped declarator
				// lines up under the first.
				commaWrap = new WrapToken(context);
				commaWrap.mode = 1;
				commaWrap.setReferenceToken(firstDecl);
				commaWrap.setReferenceOffset(0);
				appendToken(commaWrap);
			}
			
			// parse the next declarator
			String declText = parseDeclarator(outermostIndented, declStart, afterBC);
			nextDeclStart.kind = 5000;

			// commaWrap was created in this same iteration exactly when collectionCreated is
			// false, so it is never null here.
			if(!collectionCreated) {
				// The token following the declarator closes the wrap range and is where a new line
				// would start.
				commaWrap.setExceedingToken(tokenAt(1));
				commaWrap.setLineStart(tokenAt(1));
			}

			if(context.getBoolean("spaceBeforeCommas")) {
				stbuffCommaWrap.append(" ");
			}

			stbuffCommaWrap.append(",");

			if (context.getBoolean("spaceAfterCommas")) {
				stbuffCommaWrap.append(" ");
			}

			stbuffCommaWrap.append(declText);
		}

		if(!isAssignment) {
			addTypedToken(-66);
		}

		if(!isBitField) {
			addTypedToken(-67);
		}
	}

	/**
	 * Parses a single declarator with its optional bit field width or initializer.
	 * @return the declared name, or null for an unnamed bit field
	 * @throws ParseException
	 */
	private String parseDeclarator(boolean outermostIndented, Token declStart, boolean afterBC) throws ParseException {
		String bufferStr = null;

		// Each leading name is followed by a single space before the declarator proper.
		while(lookaheadOperatorNames(Integer.MAX_VALUE)) {
			consumeToken(143);
			parseOperatorNames();
			addBooleanTrue();
		}
		if(lookaheadNamedBitField(Integer.MAX_VALUE)) {
			// Identifier bit field declarator
			// Add it to the table
			bufferStr = checkPrevious(declStart, afterBC);
			if(outermostIndented) {
				symbolTable.declareName(bufferStr);
			}

			addBoolean(context.getBoolean("spaceBeforeBitFieldColons"));
			// The alignment mark and the 5002 tag of the colon are both skipped after afterBC,
			// like the 5001 tag of "=".
			if(!afterBC ) { addBlankLinesMarker(5); }
			consumeToken(26);
			if(!afterBC ) { currentToken2.kind = 5002; }
			addBoolean(context.getBoolean("spaceAfterBitFieldColons"));

			// Parse the bit field value
			addOffset(1);
			parseExpressionList(false);
			addOffset(-1);
		} else if(lookaheadUnnamedBitField(Integer.MAX_VALUE)) {
			// Bit field with no label

			addBoolean(context.getBoolean("spaceBeforeBitFieldColons"));
			if(!afterBC ) { addBlankLinesMarker(5); }
			consumeToken(26);
			if(!afterBC ) { currentToken2.kind = 5002; }
			addBoolean(context.getBoolean("spaceAfterBitFieldColons"));

			// Parse the bit field value
			addOffset(1);
			// An unnamed bit field width is either one kind 143 token or a type keyword; anything
			// else fails the parse.
			if(lookaheadBitFieldWidthIdentifier(Integer.MAX_VALUE)) {
				consumeToken(143);
			}
			else if (lookaheadBitFieldWidthType(1)) {
				parseTypeKeyword();
			}
			else {
			  consumeToken(-1);
			  throw new ParseException();
			}
			addOffset(-1);
		} else {
			switch((lookahead == -1) ? peekNextKind() : lookahead) {
			case 23:
			case 25:
			case 45:
			case 46:
			case 56:
			case 61:
			case 116:
			case 143:
				bufferStr = checkPrevious(declStart, afterBC);
				if(outermostIndented) {
					symbolTable.declareName(bufferStr);
				}

				// Create the initializer

				if(lookaheadDeclaratorInitializer(Integer.MAX_VALUE)) {
					// Three initializer forms are accepted: an assignment, an "=" handled by
					// createWrappedToken(2) that is emitted and flushed at once, or a
					// parenthesized argument list; any other form throws.
					if(lookaheadAssignmentInitializer(Integer.MAX_VALUE)) {
						addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
						if(!afterBC ) { addBlankLinesMarker(2); }
						consumeToken(31);
						if(!afterBC ) { currentToken2.kind = 5001; }
						addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
						addOffset(1);
						// Only indent if not a brace block

						if(!(tokenAt(1).image.equals("{"))) {
							addIndentValue(12, context.getNumber("indentSize"));
						}

						if(context.getBoolean("wrapDeclarationInitializersToRightSide")) {
							addWrapMarkerIfEnabled();
						}

						formatBraceInitializer(clearNextToken());
						addOffset(-1);
					} else if(hasTextAt(1, "=") && (createWrappedToken(2))) {
						addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
						if(!afterBC ) { addBlankLinesMarker(2); }
						consumeToken(31);
						if(!afterBC ) { currentToken2.kind = 5001; }
						addTypedToken(-1);
						addTextWrapped("");
					} else {
						switch((lookahead == -1) ? peekNextKind() : lookahead) {
						case 23:
							consumeToken(23);
							addOffset(1);
							addOpenBoolean(context.getBoolean("paddingMethodConstructorCallParentheses"));
							parseExpressionList(true);
							addCloseBoolean(context.getBoolean("paddingMethodConstructorCallParentheses"));
							addOffset(-1);
							consumeToken(24);
							break;
						default:
							consumeToken(-1);
							throw new ParseException();
						}
					}
				}
				break;
			default:
				consumeToken(-1);
				throw new ParseException();
			}
		}
		// Null only for an unnamed bit field; every other branch assigns a name or throws.
		return bufferStr;
	}

	/**
	 * Parses a class key or an SC_MODULE/SC_PROTOCOL head, followed by an optional name and
	 * base specifier list.
	 * @throws ParseException
	 */
	private void parseTypeDeclaration() throws ParseException {
		switch ((lookahead == -1) ? peekNextKind() : lookahead) {
		case 103:
		case 104:
		case 110:
			// The outer case limits the kind to 103, 104 or 110, so one of these three cases
			// always matches.
			switch ((lookahead == -1) ? peekNextKind() : lookahead) {
			case 103:
				consumeToken(103);
				break;
			case 104:
				consumeToken(104);
				break;
			case 110:
				consumeToken(110);
				break;
			default:
				consumeToken(-1);
				throw new ParseException();
			}

			addBooleanTrue();

			// The name is optional; base specifiers are parsed only after a name followed by kind
			// 26.
			switch ((lookahead == -1) ? peekNextKind() : lookahead) {
			case 143:
				consumeToken(143);
				addBooleanTrue();

				switch ((lookahead == -1) ? peekNextKind() : lookahead) {
				case 26:
					parseBaseSpecifiers((Token)null, (NamespaceScope)null);
					return;
				default:
					return;
				}
			default:
				return;
			}

		default:
			if(lookaheadScModuleOrProtocol(1)) {
				// Both head words are consumed as a kind 143 token.
				if(hasTextAt(1, "SC_MODULE")) {
					consumeToken(143);
				}
				else if(hasTextAt(1, "SC_PROTOCOL")) {
					consumeToken(143);
				}
				else {
					consumeToken(-1);
					throw new ParseException();
				}

				addBoolean(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
				consumeToken(23);
				addOffset(1);

				addOpenBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
				parseScTokenKind143();
				addOpenBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
				addOffset(-1);

				consumeToken(24);

				switch ((lookahead == -1) ? peekNextKind() : lookahead) {
				case 26:
					parseBaseSpecifiers((Token)null, (NamespaceScope)null);
					return;
				default:
					return;
				}
			} else {
				consumeToken(-1);
				throw new ParseException();
			}
		}
	}

	/**
	 * Formats "class", "struct", "union" and SC_MODULE definitions and declarations.
	 * @throws ParseException
	 */
	private void parseClassSpecifier(Token classDecl, SourceNode parentNode) throws ParseException {
		NamespaceScope classScope = null;
		Token idTok = null;
		BracesSetting brStyle = context.getBracesSetting("classInterfaceBraceStyle");

		// Consume the class key
		switch ((lookahead == -1) ? peekNextKind() : lookahead) {
		case 103:
			consumeToken(103);
			addBooleanTrue();
			break;
		case 104:
			consumeToken(104);
			addBooleanTrue();
			break;
		case 110:
			consumeToken(110);
			addBooleanTrue();
			break;
		default:
			if(lookaheadScModule(1)) {
				if(hasTextAt(1, "SC_MODULE")) {
					consumeToken(143);
				}
				else {
					consumeToken(-1);
					throw new ParseException();
				}
				addBoolean(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
				consumeToken(23);
				addOffset(1);

				addOpenBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));

				idTok = parseScTokenKind143();
				addOffset(-1);
				addOpenBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
				consumeToken(24);
			} else {
				consumeToken(-1);
				throw new ParseException();
			}
			break;	
		}

		if(lookaheadClassHeadSuffix(Integer.MAX_VALUE)) {
			addTypedToken(-1);
			parseClassHeadSuffix(false);
			addTypedToken(-1);
		}
		switch((lookahead == -1) ? peekNextKind() : lookahead) {
		// A body directly after the class head; the scope is pushed only for a name taken from the
		// SC_MODULE head, and the pop below has the same guard so the stack stays balanced.
		case 19:
			if(idTok != null) {
				symbolTable.pushScope(idTok.image, true);
			}

			// Parse the block
			if(lookaheadBracesBlock(Integer.MAX_VALUE)) {
				parseEmptyBracesInline(brStyle);
			} else {
				switch((lookahead == -1) ? peekNextKind() : lookahead) {
				case 19:
					// Marker order matters: -3 and -38 go before the opening token, -111 after it,
					// then -6 raises the indent that the -7 before the closing brace lowers again.
					addValueToken(-3, 0, brStyle);
					addValueToken(-38, 0, brStyle);
					consumeToken(19);
					addValueToken(-111, 0, brStyle);
					addValueToken(-6, context.getNumber("indentSize"), (Object)null);
					addTypedToken(-1);
					openBraces(brStyle);
					addCommentMarkerAlt();
	 				// At least one member section is parsed, even for an empty body.
	 				do {
						MemberDeclarations memberDecls = parseMemberSection();
						if(parentNode != null) {
							parentNode.addSourceElement(memberDecls);
						}
					} while(lookaheadMemberSection(1));
					// end the block
					addTextWrapped("");

					addValueToken(-7, context.getNumber("indentSize"), (Object)null);
					closeBraces(brStyle);
					addValueToken(-39, 0, brStyle);
					// The context is left before the closing token is consumed.
					addLevelMarker(200);
					consumeToken(20);
					addNewlineMarker();
					break;
				default:
					consumeToken(-1);
					throw new ParseException();
				}
			}

			// Finally, remove ourselves from the hierarchy

			if(idTok != null) {
				symbolTable.pop();
			}
			break;

		default:
			if(lookaheadClassDefinition(Integer.MAX_VALUE)) {
				if(lookaheadQualifiedClassName(Integer.MAX_VALUE)) {

					if(lookaheadNestedNameSpecifier(Integer.MAX_VALUE)) {
						parseNestedNameSpecifier();
					}
					consumeToken(143);
					addBooleanTrue();
					idTok = consumeToken(143);
					// The pushed scope is passed to parseBaseSpecifiers and popped only after the
					// body; a ParseException in between skips the pop.
					classScope = (NamespaceScope)symbolTable.pushScope(idTok.image, true);
				} else {
					switch((lookahead == -1) ? peekNextKind() : lookahead) {
					case 143:
						idTok = consumeToken(143);
						classScope = (NamespaceScope)symbolTable.pushScope(idTok.image, true);
						break;
					default:
						consumeToken(-1);
						throw new ParseException();
					}
				}

				switch((lookahead == -1) ? peekNextKind() : lookahead) {
				case 26:
					parseBaseSpecifiers(classDecl, classScope);
					break;
				}

				if(lookaheadClassBracesBlock(Integer.MAX_VALUE)) {
					parseEmptyBracesInline(brStyle);
				} else if(lookaheadClassBody(Integer.MAX_VALUE)) {
					addValueToken(-3, 0, brStyle);
					addValueToken(-38, 0, brStyle);
					consumeToken(19);
					addValueToken(-111, 0, brStyle);
					addValueToken(-6, context.getNumber("indentSize"), (Object)null);
					addTypedToken(-1);
					openBraces(brStyle);
					addCommentMarkerAlt();

					do {
						MemberDeclarations memberDecls = parseMemberSection();
						if(parentNode != null) {
							parentNode.addSourceElement(memberDecls);
						}
					} while(lookaheadNextMemberSection(1));

					addTextWrapped("");

					addValueToken(-7, context.getNumber("indentSize"), (Object)null);

					closeBraces(brStyle);
					addValueToken(-39, 0, brStyle);
					// end the block
					addLevelMarker(200);
					consumeToken(20);
					addNewlineMarker();
				} else { consumeToken(-1); throw new ParseException(); }

				// Cleanup the symbol table.
				symbolTable.pop();
			} else if(lookaheadClassDeclaration(Integer.MAX_VALUE)) {
				// A declaration without a body pushes and at once pops its scope, so nothing is
				// declared inside it.
				if(lookaheadQualifiedDeclarationName(Integer.MAX_VALUE)) {
					if(lookaheadDeclarationNestedNameSpecifier(Integer.MAX_VALUE)) {
						parseNestedNameSpecifier();
					}
					consumeToken(143);

					addBooleanTrue();
					idTok = consumeToken(143);
					symbolTable.pushScope(idTok.image, true);
				} else {
					switch((lookahead == -1) ? peekNextKind() : lookahead) {
					case 143:
						idTok = consumeToken(143);
						symbolTable.pushScope(idTok.image, true);
						break;
					default:
						consumeToken(-1);
						throw new ParseException();
					}
				}
				symbolTable.pop();
       			} else if(lookaheadClassWithBaseSpecifiers(Integer.MAX_VALUE)) {
				if(lookaheadQualifiedBaseClassName(Integer.MAX_VALUE)) {
					consumeToken(143);
					addBooleanTrue();
					idTok = consumeToken(143);
					classScope = (NamespaceScope)symbolTable.pushScope(idTok.image, true);
				} else {
					switch((lookahead == -1) ? peekNextKind() : lookahead) {
					case 143:
						idTok = consumeToken(143);
						classScope = (NamespaceScope)symbolTable.pushScope(idTok.image, true);
						break;
					default:
						consumeToken(-1);
						throw new ParseException();
					}
				}

				// In this branch the base specifiers are always parsed.
				parseBaseSpecifiers(classDecl, classScope);
				symbolTable.pop();
			} else {
				switch((lookahead == -1) ? peekNextKind() : lookahead) {
				case 143:
					// A plain type reference with optional template arguments; its name is
					// declared in the current scope instead of opening one.
					Token typeTok = consumeToken(143);
					if(lookaheadTemplateArguments(2)) {
						addBoolean(context.getBoolean("spaceBeforeBracesOfTemplates"));
						consumeToken(49);
						addOpenBoolean(context.getBoolean("paddingBracesOfTemplates"));
						addOffset(1);
						parseTemplateArgumentList();
						addOffset(-1);
						addCloseBoolean(context.getBoolean("paddingBracesOfTemplates"));
						consumeToken(50);
						// A single space keeps consecutive closing angle brackets apart.
						if(hasTextAt(1, ">")) {
							addBooleanTrue();
						}
					}
					symbolTable.declareName(typeTok.image);		
					break;
				default:
					consumeToken(-1);
					throw new ParseException();
				}
			}
		}
	}

	/**
	 * Parses one member section of a class body: an optional access or signals/slots label
	 * followed by member declarations up to the next label or the closing brace.
	 * @throws ParseException
	 */
        private MemberDeclarations parseMemberSection() throws ParseException {
		MemberDeclarations memberDecls = new MemberDeclarations();
		tokenAt(1);
		addAlignmentOpen(45);
		memberDecls.setStartToken(currentToken2, isEnabled());
		addLevelMarker(45);
		addCommentMarkerAlt();
		// A labelled section is an access keyword followed by "signals", "slots" or ":".
		if((hasTextAt(1, "public") || hasTextAt(1, "private") || hasTextAt(1, "protected")) && (
				hasTextAt(2, "signals")
			     || hasTextAt(2, "slots")
			     || hasTextAt(2, ":")))	{
			String sectionModifiers = parseOperatorName();
			
			// An optional second word between the access keyword and the colon, as in a "slots"
			// label.
			switch((lookahead == -1) ? peekNextKind() : lookahead) {
			case 143:
				addBooleanTrue();
				consumeToken(143);
				break;
			default:
				break;
			}
			addBoolean(context.getBoolean("spaceBeforeLabelColons"));
			consumeToken(26);
			addTypedToken(-1);
			memberDecls.setAccessSpecifier(sectionModifiers);	

			addValueToken(-6, context.getNumber("indentSize"), (Object)null);

			// Declarations are collected until a closing brace or until rememberLastToken reports
			// true.
			while(!isAccessSpecifierAhead() && !hasTextAt(1, "}")) {
				SourceElement declarations = parseDeclarationElement();
				memberDecls.addSourceElement(declarations);
			}
			addTextWrapped("");
			addValueToken(-7, context.getNumber("indentSize"), (Object)null);
		} else if((hasTextAt(1, "signals") || hasTextAt(1, "slots")) && hasTextAt(2, ":")) {
			consumeToken(143);
			addBoolean(context.getBoolean("spaceBeforeLabelColons"));
			consumeToken(26);
			addTypedToken(-1);
			addValueToken(-6, context.getNumber("indentSize"), (Object)null);
			while(!isAccessSpecifierAhead() &&  !hasTextAt(1, "}")) {
				SourceElement declElement = parseDeclarationElement();
				memberDecls.addSourceElement(declElement);
			}
			addTextWrapped("");
			addValueToken(-7, context.getNumber("indentSize"), (Object)null);
		} else if(lookaheadDeclarations(1)) {
			// Declarations without a section label
			do {
				SourceElement declElement = parseDeclarationElement();
				memberDecls.addSourceElement(declElement);
			} while(!(isAccessSpecifierAhead()
			          || hasTextAt(1, "}")));
			addTextWrapped("");
		} else {
			consumeToken(-1);
			throw new ParseException();
		}
		addTypedToken(-1);
		addNewlineMarker();
		addCommentMarker();
		processText("MemberDeclarations", memberDecls);
		// The end position is taken after the section is closed and registered.
		memberDecls.setEndToken(currentToken2, isEnabled());
		memberDecls.complete();
		return memberDecls;
	}

        /**
	 * Parses the base specifier list after the colon of a class head and wraps it according to
	 * the wrapping context.
         * @throws ParseException
	 */
	private void parseBaseSpecifiers(Token classDeclToken, NamespaceScope classDeclScope) throws ParseException {
		// With wrapLines off every index is 3, which none of the 0, 1 or 2 branches below match,
		// so no wrapping is added.
		int level1Wrap = context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapColonsOfClassBaseSpecifiers") : 3;
		int level2Wrap = context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapFirstClassBaseSpecifier") : 3;
		int level3Wrap = context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapClassBaseSpecifiers") : 3;
 		AlignCollection alignCollection = new AlignCollection();
		addBoolean(context.getBoolean("spaceBeforeClassBaseSpecifierColons"));

		if(level1Wrap == 1) {
			addIndentToken(10, context.getNumber("indentWrappedColonsOfClassBaseSpecifiers"), classDeclToken);
		} else if(level1Wrap == 2 || level1Wrap == 0) {
			WrapToken colonWrapToken = new WrapToken(context);
			if(level1Wrap == 0)
				colonWrapToken.mode = 3;
			else 
				colonWrapToken.mode = 2;
			colonWrapToken.setReferenceToken(classDeclToken);
			colonWrapToken.setReferenceOffset(context.getNumber("indentWrappedColonsOfClassBaseSpecifiers"));
			colonWrapToken.setAlignCollection(alignCollection);
			appendToken(colonWrapToken);
			alignCollection.addToken(colonWrapToken);
		}
		// Consume the colon
		consumeToken(26);

		addBoolean(context.getBoolean("spaceAfterClassBaseSpecifierColons"));

		// First base specifier
		if(level2Wrap == 1) {
			addIndentToken(10, context.getNumber("indentWrappedFirstClassBaseSpecifier"), classDeclToken);
		} else if(level2Wrap == 2 || level2Wrap == 0) {
			WrapToken colonWrapToken = new WrapToken(context);
			if(level2Wrap == 0)
				colonWrapToken.mode = 3;
			else 
				colonWrapToken.mode = 2;
			colonWrapToken.setReferenceToken(classDeclToken);
			colonWrapToken.setReferenceOffset(context.getNumber("indentWrappedFirstClassBaseSpecifier"));
			colonWrapToken.setAlignCollection(alignCollection);
			appendToken(colonWrapToken);
			alignCollection.addToken(colonWrapToken);
		}
		// Captured before parsing so later specifiers can wrap relative to the first one.
		Token startTypeSpecifier = tokenAt(1);
		parseScIdentifier();

		// Remaining base specifiers
                while (lookaheadNextBaseSpecifier(Integer.MAX_VALUE)) {
			addBoolean(context.getBoolean("spaceBeforeCommas"));
			consumeToken(28);
			addBoolean(context.getBoolean("spaceAfterCommas"));

			if(level3Wrap == 1) {
				addWrapTokenAlt(8);
			} else if (level3Wrap == 2 || level3Wrap == 0) {
				WrapToken colonWrapToken = new WrapToken(context);
				if(level3Wrap == 0)
					colonWrapToken.mode = 3;
				else 
					colonWrapToken.mode = 2;
				// Later specifiers reference the first type specifier with offset 0, so wrapped
				// ones line up under it.
				colonWrapToken.setReferenceToken(startTypeSpecifier);
				colonWrapToken.setReferenceOffset(0);
				colonWrapToken.setAlignCollection(alignCollection);
				appendToken(colonWrapToken);
				alignCollection.addToken(colonWrapToken);
			}

			parseScIdentifier();
        	}
    	}
    // ---- productions (from CppTokenProducer.8) ----


    /**
     * Accepts only kinds 93, 94 and 95 and returns the consumed token's text. Any other kind is
     * consumed with -1 and raises ParseException.
     */
    private String parseOperatorName() throws ParseException {
        Token t;
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 93:
                t = consumeToken(93);
                break;
            case 94:
                t = consumeToken(94);
                break;
            case 95:
                t = consumeToken(95);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
        return t.image;
    }

    private SourceElement parseTypeSpecifier2() throws ParseException {
        SourceElement temp = this.parseDeclarationElement();
        return temp;
    }

    /**
     * Parses a comma-separated declarator list. Each declarator may be followed by kind 31 and
     * then kind 127. The loop ends at the first token after a declarator that is not kind 28.
     */
    private void createBooleanToken(boolean declare) throws ParseException {
    	Token first = tokenAt(1);
        emitToken(declare, first, false);
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 31: {
                this.addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
                consumeToken(31);
                this.addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
                consumeToken(127);
            }
            default:
                break;
        }
        while (true) {
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
                case 28:
                    addBoolean(context.getBoolean("spaceBeforeCommas"));
                    consumeToken(28);
                    emitToken(declare, first, false);
                    switch (lookahead == -1 ? peekNextKind() : lookahead) {
                        case 31: {
                            this.addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
                            consumeToken(31);
                            this.addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
                            consumeToken(127);
                        }
                        default:
                            continue;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * The third parameter is ignored. The name from checkPrevious enters the symbol table only
     * when declare is true, while checkPrevious itself always receives false.
     */
    private void emitToken(boolean declare, Token firstToken, boolean b) throws ParseException {
        String s = checkPrevious(firstToken, false);
        if (declare) this.symbolTable.declareName(s);
    }

    /**
     * After kind 80, an unnamed body is parsed without declaring any name. A named enum has its
     * name declared after its optional body, so it is declared even when no body follows.
     */
    private void parseEnumDeclaration2() throws ParseException {
        consumeToken(80);
        addBooleanTrue();
        if (this.lookaheadEnumBody(2)) {
            this.parseEnumBody();
            return;
        }
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 143: {
                Token identifierToken = consumeToken(143);
                addBooleanTrue();
                if (this.lookaheadEnumBodyAfterName(2)) {
                    this.parseEnumBody();
                }
                symbolTable.declareName(identifierToken.image);
                break;
            }
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Parses an enum body between kinds 19 and 20. c counts elements: it is 1 after the first
     * element and grows by one per element after a comma. For example, {A, B, C} gives c = 3; with
     * maxEnumElementsInOneLine at 3 or more, no pointer or reference operator at either edge, and
     * no aligned assignments, the brace and indent markers are reset so the enum stays on one
     * line.
     */
    private void parseEnumBody() throws ParseException {
        int c = 0;
        AlignCollection align = new AlignCollection();
        BracesSetting bs = context.getBracesSetting("enumBraceStyle");
        // With wrapLines off, the target is 3, which matches none of the 0, 1 or 2 branches below,
        // so no wrap indent or wrap token is added.
        int wrapTarget = context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapEnumElements") : 3;
        
        
        this.addValueToken(-3, 0, bs);
        // The one-line path at the end walks fixed .next chains from closeToken, openToken,
        // alignNextLine1 and alignNextLine2. Adding, removing or reordering any emission between
        // these points shifts which marker gets rewritten.
        Token closeToken = currentToken2;
        addValueToken(-38, 0, bs);
        Token openToken = consumeToken(19);
        addValueToken(-111, 0, bs);
        this.openBraces(bs);
        addBreakMarker();
        boolean hasPointersOrRefs1 = isPointerOperator(tokenAt(1)) || isReferenceOperator(tokenAt(1));
        addValueToken(-6, context.getNumber("indentSize"), null);
        Token alignNextLine1 = currentToken2;
        addTypedToken(-1);
        addAlignmentOpen(34);
        Token wrapReferenceToken = null;
        wrapReferenceToken = tokenAt(1);
        addOffset(1);
        addWrapToken(8);
        Token valueStartToken = tokenAt(1);
        ++c;
        // scan ahead to the closing brace for an assignment in the enum elements
        boolean hasAssignment = false;
        int index = 1;
        Token scanned;
        // The scan stops at a null token, kind 0, kind 20, or the first kind 31. Only that first
        // hit matters.
        while ((scanned = tokenAt(index)) != null && scanned.kind != 0 && scanned.kind != 20) {
            if (scanned.kind == 31) {
                hasAssignment = true;
                break;
            }
            ++index;
        }
        // Aligned mode needs both a kind 31 before the closing kind 20 and the alignAssignments
        // setting. It also rules out the one-line layout.
        boolean alignAssignments = hasAssignment && context.getBoolean("alignAssignments");
        this.createOpenBoolean(alignAssignments);
        // Each pass handles one ", element" pair. A trailing comma that lookaheadTemplateId(2)
        // rejects is consumed after the loop.
        while (this.lookaheadTemplateId(2)) {
            this.addBoolean(context.getBoolean("spaceBeforeCommas"));
            this.consumeToken(28);
            if (alignAssignments) {
                addTypedToken(-1);
                // In aligned mode every later element lines up with valueStartToken, the first
                // element's start. Marker 1 goes here and marker 2 goes before its kind 31.
                addDeclaration(valueStartToken, 0);
                addBlankLinesMarker(1);
                addWrapToken(8);
            }
            else {
                addBoolean(context.getBoolean("spaceAfterCommas"));
                addTextWrapped("");
                addTypedToken(-100);
                if (wrapTarget == 1) {
                    this.addWrapTokenAlt(8);
                }
                else if (wrapTarget == 2 || wrapTarget == 0) {
                    WrapToken tk = new WrapToken(context);
                    // wrapTarget 0 selects mode 3 and wrapTarget 2 selects mode 2. All wrap tokens
                    // share one AlignCollection and reference the token taken right after
                    // addAlignmentOpen(34).
                    if (wrapTarget == 0) {
                        tk.mode = 3;
                    }
                    else {
                        tk.mode = 2;
                    }
                    tk.setReferenceToken(wrapReferenceToken);
                    tk.setReferenceOffset(0);
                    tk.setAlignCollection(align);
                    this.appendToken(tk);
                    align.addToken(tk);
                }
            }
            ++c;
            this.createOpenBoolean(alignAssignments);
        }
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 28:
                addBoolean(context.getBoolean("spaceBeforeCommas"));
                consumeToken(28);
        }
        addOffset(-1);
        addCommentMarker();
        boolean hasPointersOrRefs2 = isPointerOperator(tokenAt(1)) || isReferenceOperator(tokenAt(1));
        addTextWrapped("");
        Token alignNextLine2 = currentToken2;
        addValueToken(-7, context.getNumber("indentSize"), null);
        addTypedToken(-1);
        this.closeBraces(bs);
        addValueToken(-39, 0, bs);
        consumeToken(20);
        // short enums are kept on one line
        if (c <= context.getNumber("maxEnumElementsInOneLine") && !hasPointersOrRefs1 && !hasPointersOrRefs2 && !alignAssignments) {
            // The chains assume enough tokens were emitted after each anchor; alignNextLine2 is
            // followed by four emissions (addValueToken, addIndent, closeBraces, addBracesAt)
            // before consumeToken(20).
            setMarkerFields(closeToken, -100);
            setMarkerFields(closeToken.next, -100);
            setMarkerFields(openToken.next, -100);
            setMarkerFields(openToken.next.next, -100);
            setMarkerFields(alignNextLine1, -100);
            setMarkerFields(alignNextLine1.next, -100);
            addBooleanAfter(alignNextLine1, context.getBoolean("paddingBracesOfInitializers"));
            setMarkerFields(alignNextLine2.next, -100);
            setMarkerFields(alignNextLine2.next.next, -100);
            setMarkerFields(alignNextLine2.next.next.next, -100);
            setMarkerFields(alignNextLine2.next.next.next.next, -100);
            addBooleanAfter(alignNextLine2.next, context.getBoolean("paddingBracesOfInitializers"));
        }
    }

    /**
     * Consumes one identifier (kind 143), then an optional kind 31 and initializer. The consumed
     * kind 31 token is re-tagged as 5001, so later passes no longer treat it as kind 31. The
     * initializer is parsed with declare false, so it adds no names to the symbol table.
     */
    private void createOpenBoolean(boolean alignAssignments) throws ParseException {
        consumeToken(143);
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 31: {
                this.addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
                if (alignAssignments) {
                    addBlankLinesMarker(2);
                }
                consumeToken(31);
                this.currentToken2.kind = 5001;
                this.addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
                boolean declare = false;
                this.parseConditionalExpression(declare);
                return;
            }
        }
    }

    /**
     * Accepts three forms: a nested name followed by kind 56, kind 46, or kind 56. No space is
     * added after the operator when the next token is ";" (first form) or the same symbol again,
     * so repeated operators stay joined. Each form then takes optional cv qualifiers.
     */
    private void parsePointerOperators2() throws ParseException {
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 25:
            case 143:
                parseNestedNameSpecifier();
                consumeToken(56);
                if (!tokenAt(1).image.equals(";")) {
                    addBoolean(context.getBoolean("spaceAfterPointerStars"));
                }
                parseCvQualifiers();
                return;
            case 46:
                consumeToken(46);
                if (!hasTextAt(1, "&")) {
                    addBoolean(context.getBoolean("spaceAfterPointerAmpersands"));
                }
                parseCvQualifiers();
                return;
            case 56:
                consumeToken(56);
                if (!hasTextAt(1, "*")) {
                    addBoolean(context.getBoolean("spaceAfterPointerStars"));
                }
                parseCvQualifiers();
                return;
        }
        consumeToken(-1);
        throw new ParseException();
    }

    /**
     * Optional. Accepts kind 73 optionally followed by kind 114, or kind 114 optionally followed
     * by kind 73, so at most one of each in either order.
     */
    private void parseCvQualifiers() throws ParseException {
        if (lookaheadBaseSpecifier(2)) {
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
                case 73:
                    consumeToken(73);
                    addBooleanTrue();
                    if (this.lookaheadOverloadedOp(2)) {
                        consumeToken(114);
                        addBooleanTrue();
                        return;
                    }
                    return;
                case 114:
                    consumeToken(114);
                    addBooleanTrue();
                    if (this.lookaheadTypeSpecifier(2)) {
                        consumeToken(73);
                        addBooleanTrue();
                    }
                    return;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
    }

    /**
     * Parses one declarator and returns its name. Leading pointer operators recurse, so a chain of
     * them still returns the final name. A destructor form returns the name with "~" prepended. A
     * parenthesized form returns the name found inside the parentheses, and the declare flag is
     * passed down unchanged.
     */
    private String checkPrevious(Token firstToken, boolean declare) throws ParseException {
        String result;
        if (this.lookaheadPointerOperator(Integer.MAX_VALUE)) {
            this.parsePointerOperators2();
            result = this.checkPrevious(firstToken, declare);
        }
        else {
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
                case 23:
                case 45:
                case 61:
                case 116:
                case 25:
                case 143:
                    if (this.lookaheadScopePrefix(2)) {
                        this.consumeToken(45);
                    }
                    if (this.lookaheadDestructorName(2)) {
                        this.consumeToken(61);
                        Token identifierToken = this.consumeToken(143);
                        if (this.lookaheadDestructorSuffix(2)) {
                            this.parseArraySuffix(firstToken);
                        }
                        result = "~" + identifierToken.image;
                    }
                    else {
                        switch (lookahead == -1 ? peekNextKind() : lookahead) {
                            case 23:
                                this.consumeToken(23);
                                addOffset(1);
                                this.addOpenBoolean(context.getBoolean("paddingCastParentheses"));
                                String s1 = this.checkPrevious(firstToken, declare);
                                this.addCloseBoolean(context.getBoolean("paddingCastParentheses"));
                                addOffset(-1);
                                this.consumeToken(24);
                                // In a second parenthesized group, the space after the type
                                // depends on its last token: "&" and "*" each use their own
                                // settings, which differ by whether pointers align to types. Any
                                // other token gets skipToken instead. s1 is replaced by the name
                                // found in this group.
                                if (this.lookaheadSecondCast(Integer.MAX_VALUE)) {
                                    this.addBoolean(context.getBoolean("spaceAfterCastParentheses"));
                                    this.consumeToken(23);
                                        addOffset(1);
                                        this.addOpenBoolean(context.getBoolean("paddingCastParentheses"));
                                    parseDeclarationSpecifiers(null, null, null, null, declare);
                                    String op = currentOrLastToken().image;
                                    if ("&".equals(op)) {
                                        this.addBoolean(context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceAfterPointerAmpersandsInTypes") : context.getBoolean("spaceAfterPointerAmpersands"));
                                    }
                                    else if ("*".equals(op)) {
                                        this.addBoolean(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceAfterPointerStarsInTypes") : context.getBoolean("spaceAfterPointerStars"));
                                    }
                                    else {
                                        this.addBooleanTrue();
                                    }
                                    s1 = this.checkPrevious(firstToken, declare);
                                    this.addCloseBoolean(context.getBoolean("paddingCastParentheses"));
                                    addOffset(-1);
                                    this.consumeToken(24);
                                }
                                if (this.lookaheadSuffixAfterCast(2)) {
                                    this.parseArraySuffix(firstToken);
                                }
                                result = s1;
                                break;
                            case 116:
                            case 25:
                            case 143:
                                String s2 = this.parseUnqualifiedName();
                                if (this.lookaheadSuffixAfterName(2)) {
                                    this.parseArraySuffix(firstToken);
                                }
                                result = s2;
                                break;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                    }
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        return result;
    }

    /**
     * Matches the non-pointer branch of checkPrevious. It does not accept leading pointer
     * operators and does not check the token kind before the optional kind 45 prefix.
     */
    private String checkNext(Token firstToken, boolean declare) throws ParseException {
        if (this.lookaheadScopePrefix(2)) {
            this.consumeToken(45);
        }
        if (this.lookaheadDestructorName(2)) {
            this.consumeToken(61);
            Token identifierToken = this.consumeToken(143);
            if (this.lookaheadDestructorSuffix(2)) {
                this.parseArraySuffix(firstToken);
            }
            return "~" + identifierToken.image;
        }
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 23:
                this.consumeToken(23);
                addOffset(1);
                addOpenBoolean(context.getBoolean("paddingCastParentheses"));
                String s1 = this.checkPrevious(firstToken, declare);
                addCloseBoolean(context.getBoolean("paddingCastParentheses"));
                addOffset(-1);
                this.consumeToken(24);
                if (this.lookaheadSecondCast(Integer.MAX_VALUE)) {
                    this.addBoolean(context.getBoolean("spaceAfterCastParentheses"));
                    this.consumeToken(23);
                    addOffset(1);
                    addOpenBoolean(context.getBoolean("paddingCastParentheses"));
                    parseDeclarationSpecifiers(null, null, null, null, declare);
                    String op = currentOrLastToken().image;
                    if ("&".equals(op)) {
                        this.addBoolean(context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceAfterPointerAmpersandsInTypes") : context.getBoolean("spaceAfterPointerAmpersands"));
                    }
                    else if ("*".equals(op)) {
                        this.addBoolean(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceAfterPointerStarsInTypes") : context.getBoolean("spaceAfterPointerStars"));
                    }
                    else {
                        this.addBooleanTrue();
                    }
                    s1 = this.checkPrevious(firstToken, declare);
                    addCloseBoolean(context.getBoolean("paddingCastParentheses"));
                    addOffset(-1);
                    this.consumeToken(24);
                }
                if (this.lookaheadSuffixAfterCast(2)) {
                    this.parseArraySuffix(firstToken);
                }
                return s1;
            case 116:
            case 25:
            case 143:
                String s2 = this.parseUnqualifiedName();
                if (this.lookaheadSuffixAfterName(2)) {
                    this.parseArraySuffix(firstToken);
                }
                return s2;
        }
        this.consumeToken(-1);
        throw new ParseException();
    }

    /**
     * Handles either one or more bracket groups (kind 21 to 22), looping while another kind 21
     * follows, or a parameter list (kind 23) with an optional qualifier and throw clause. Any
     * other kind throws.
     */
    private void parseArraySuffix(Token firstToken) throws ParseException {
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 21: {
                addBoolean(context.getBoolean("spaceBeforeBrackets"));
                do {
                    consumeToken(21);
                    addOpenBoolean(context.getBoolean("paddingBrackets"));
                    pushNestedAlignment();
                    if (lookaheadBoundExpression(1)) {
                        parseExpressionList(true);
                    }
                    this.popAlignment();
                    addCloseBoolean(context.getBoolean("paddingBrackets"));
                    consumeToken(22);
                    switch (lookahead == -1 ? peekNextKind() : lookahead) {
                        case 21: {
                            continue;
                        }
                    }
                    break;
                } while (true);
                return;
            }
            case 23: {
                formatMethodCall(firstToken, true);
                if (this.lookaheadCallQualifier(2)) {
                    this.addBooleanTrue();
                    this.parseQualifierKeyword();
                }
                switch (lookahead == -1 ? peekNextKind() : lookahead) {
                    case 119:
                        this.formatThrowStatement(new AlignCollection(), firstToken, null);
                        break;
                }
                return;
            }
        }
        consumeToken(-1);
        throw new ParseException();
    }

    
    /**
     * Returns the scope found for the method name in the current scope, or null. When that scope
     * differs from the current one, it is made current while parameters, qualifiers, throw clause
     * and pure specifier are formatted, then popped again. With registerName, the name is declared
     * only after that pop.
     */
    private Scope parseFunctionDefinition(AlignCollection align, Token previousToken, JavadocComment comment, MethodDeclaration declaration, boolean braces, boolean registerName) throws ParseException {
        Scope s;
        // Leading pointer operators are consumed recursively, one level per call, before the name
        // is reached.
        if (this.lookaheadFunctionPointer(Integer.MAX_VALUE)) {
            this.parsePointerOperators2();
            s = this.parseFunctionDefinition(align, previousToken, comment, declaration, braces, registerName);
        }
        else {
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
                case 25:
                case 116:
                case 143:
                    String methodName = this.parseUnqualifiedName();
                    // Only the first name is used for scope lookup and registration. Any following
                    // names are each preceded by a skipToken and then discarded.
                    while (true) {
                        switch (lookahead == -1 ? peekNextKind() : lookahead) {
                            case 25:
                            case 116:
                            case 143:
                                addBooleanTrue();
                                this.parseUnqualifiedName();
                                continue;
                        }
                        break;
                    }
                    Scope result = symbolTable.findInCurrent(methodName);
                    boolean differentScope = (result != null && result != this.symbolTable.getCurrent());
                    if (differentScope) {
                    	this.symbolTable.setCurrent(result);
                    }

                    addBoolean(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
                    formatMethodParameters(align, previousToken, braces);
                    if (lookaheadMethodQualifier(2)) {
                        addBooleanTrue();
                        parseQualifierKeyword();
                    }
                    switch (lookahead == -1 ? peekNextKind() : lookahead) {
                        case 119:
                            formatThrowStatement(align, previousToken, comment);
                            if (hasTextAt(1, "{")) {
                                addBooleanTrue();
                            }
                            break;
                    }
                    // A pure specifier is kind 31 followed by either kind 127 or an identifier.
                    // Any other token after kind 31 throws.
                    if (lookaheadPureSpecifier(Integer.MAX_VALUE)) {
                        this.addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
                        this.consumeToken(31);
                        this.addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
                        switch (lookahead == -1 ? peekNextKind() : lookahead) {
                            case 127: {
                                consumeToken(127);
                                break;
                            }
                            case 143: {
                                consumeToken(143);
                                break;
                            }
                            default: {
                                consumeToken(-1);
                                throw new ParseException();
                            }
                        }
                    }
                    if (differentScope) {
                        this.symbolTable.pop();
                    }
                    if (registerName) {
                    	this.symbolTable.declareName(methodName);
                    }
                    return result;
            }
            consumeToken(-1);
            throw new ParseException();
        }
        return s;
    }

    /**
     * Same sequence as parseFunctionDefinition, but without leading pointer operators. The scope
     * push and pop and the late name registration follow the same order and rules.
     */
    private Scope parseMethodDefinition(AlignCollection align, Token previousToken, JavadocComment comment, MethodDeclaration declaration, boolean braces, boolean registerName) throws ParseException {
        String methodName = this.parseUnqualifiedName();
        while (true) {
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
                case 25:
                case 116:
                case 143:
                    addBooleanTrue();
                    this.parseUnqualifiedName();
                    continue;
            }
            break;
        }

        Scope result = symbolTable.findInCurrent(methodName);
        boolean differentScope = (result != null && result != this.symbolTable.getCurrent());
        if (differentScope) {
            this.symbolTable.setCurrent(result);
        }
        addBoolean(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
        formatMethodParameters(align, previousToken, braces);
        if (lookaheadMethodQualifier(2)) {
            addBooleanTrue();
            parseQualifierKeyword();
        }
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 119:
                formatThrowStatement(align, previousToken, comment);
                if (hasTextAt(1, "{")) {
                    addBooleanTrue();
                }
                break;
        }
        if (lookaheadPureSpecifier(Integer.MAX_VALUE)) {
            this.addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
            this.consumeToken(31);
            this.addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
                case 127: {
                    consumeToken(127);
                    break;
                }
                case 143: {
                    consumeToken(143);
                    break;
                }
                default: {
                    consumeToken(-1);
                    throw new ParseException();
                }
            }
        }
        if (differentScope) {
            this.symbolTable.pop();
        }
        if (registerName) {
            this.symbolTable.declareName(methodName);
        }
        return result;
    }

    /**
     * Consumes any run of kinds 81, 89 and 112 in any order and returns at the first other kind.
     * An empty run is accepted.
     */
    private void parseSpecifierKeywords() throws ParseException {
        while (true) {
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
                case 81:
                case 89:
                case 112: {
                    switch (lookahead == -1 ? peekNextKind() : lookahead) {
                        case 81:
                            consumeToken(81);
                            addBooleanTrue();
                            continue;
                        case 89:
                            consumeToken(89);
                            addBooleanTrue();
                            continue;
                        case 112:
                            consumeToken(112);
                            addBooleanTrue();
                            continue;
                    }
                    break;
                }
                default:
                    return;
            }
            consumeToken(-1);
            throw new ParseException();
        }
    }
    // ---- productions (from CppTokenProducer.9) ----


    /**
     * Accepts a qualified name only when the next kind is 25, 116 or 143, followed by kind 23. Any
     * other input throws ParseException.
     */
    private void parseDestructorDeclarator() throws ParseException {
        if (this.isQualifiedNameAhead()) {
            if (this.hasTextAt(1, "SC_CTOR")) {
            }
            int ll = this.lookahead == -1 ? this.peekNextKind() : this.lookahead;

            switch (ll) {
            case 25:
            case 116:
            case 143:
                this.parseUnqualifiedName();
                this.consumeToken(23);
                return;
            default:
                this.consumeToken(-1);
                throw new ParseException();
            }
        } else {
            if (this.hasTextAt(1, "SC_CTOR")) {
            }
            this.consumeToken(-1);
            throw new ParseException();
        }
    }

    /**
     * Formats the name and parameter list inside the scope of the qualified name, then leaves that
     * scope again. It returns the resolved scope, which may be null, so the caller can re-enter it
     * for the initializers and the body.
     */
    private Scope parseConstructorHeader(final AlignCollection align, final Token firstToken, final JavadocComment jdoc,
            final ConstructorDeclaration declaration, boolean force) throws ParseException {

        if (this.hasTextAt(1, "SC_CTOR")) {
        }

        if (this.isQualifiedNameAhead()) {
            String name = this.parseUnqualifiedName();

            Scope nameScope = null;
            nameScope = this.symbolTable.resolveQualified(name);

            int pushedCount = 0;
            if (nameScope != null && nameScope != this.symbolTable.getCurrent()) {
                pushedCount = 1;
                this.symbolTable.setCurrent(nameScope);
            }

            this.addBoolean(this.context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
            this.formatMethodParameters(align, firstToken, force);

            if (this.matchScCallSequenceAt(2)) {
                this.formatThrowStatement(align, firstToken, jdoc);
            }

            if (pushedCount != 0) {
                this.symbolTable.pop();
            }

            return nameScope;
        }

        this.consumeToken(-1);
        throw new ParseException();
    }

    /**
     * Writes one name followed by its parenthesized argument list. Wrap tokens for the left
     * parenthesis, the first argument, later arguments and the right parenthesis all join align.
     */
    private void writeParameterList(AlignCollection align, Token firstToken, boolean force2) throws ParseException {
        final int wrapBeforeLeftParenthesisOfMethodConstructorDeclarationIndex = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapBeforeLeftParenthesisOfMethodConstructorCalls") : 3;
        final int indentWrappedLeftParenthesisOfMethodConstructorCalls = this.context.getNumber("indentWrappedLeftParenthesisOfMethodConstructorCalls");

        final int wrapFirstArgumentOfMethodConstructorIndex = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapFirstArgumentOfMethodConstructorCalls") : 3;
        final int indentWrappedFirstArgumentOfMethodConstructorCalls = this.context.getNumber("indentWrappedFirstArgumentOfMethodConstructorCalls");

        final int wrapArgumentsOfMethodConstructorCallsIndex = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapArgumentsOfMethodConstructorCalls") : 3;

        final int wrapBeforeRightParenthesisOfMethodConstructorDeclarationIndex = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapBeforeRightParenthesisOfMethodConstructorCalls") : 3;
        final int indentWrappedRightParenthesisOfMethodConstructorCalls = this.context.getNumber("indentWrappedRightParenthesisOfMethodConstructorCalls");

        this.parseUnqualifiedName();
        // no wrap before the left parenthesis of an empty argument list
        if (!this.tokenAt(2).image.equals(")")) {
            if (wrapBeforeLeftParenthesisOfMethodConstructorDeclarationIndex == 1) {
                this.addIndentToken(0, indentWrappedLeftParenthesisOfMethodConstructorCalls, firstToken);
            }
            else if (wrapBeforeLeftParenthesisOfMethodConstructorDeclarationIndex == 2 || wrapBeforeLeftParenthesisOfMethodConstructorDeclarationIndex == 0) {
                WrapToken wrapToken = new WrapToken(this.context);
                if (wrapBeforeLeftParenthesisOfMethodConstructorDeclarationIndex == 0) {
                    wrapToken.mode = 3;
                }
                else {
                    wrapToken.mode = 2;
                }

                // A null firstToken is rejected only where a wrap token needs it as reference.
                // With index 1 or 3 it passes through unchecked.
                if (firstToken == null) {
                    throw new ParseException("firstToken == null!");
                }
                wrapToken.setReferenceToken(firstToken);
                wrapToken.setReferenceOffset(indentWrappedLeftParenthesisOfMethodConstructorCalls);
                wrapToken.setAlignCollection(align);
                this.appendToken(wrapToken);
                align.addToken(wrapToken);
            }
        }

        this.consumeToken(23);

        this.addOpenBoolean(this.context.getBoolean("paddingMethodConstructorDeclarationParentheses"));

        if (this.matchArgumentsAt(1)) {

            // The offset is raised only when arguments follow and lowered again at the end of this
            // branch. An empty list adds neither, so the pair must stay inside the same branch.
            this.addOffset(1);

            if (wrapFirstArgumentOfMethodConstructorIndex == 1) {
                this.addIndentValue(14, indentWrappedFirstArgumentOfMethodConstructorCalls);
            }
            else if (wrapFirstArgumentOfMethodConstructorIndex == 2 || wrapFirstArgumentOfMethodConstructorIndex == 0) {
                WrapToken wrapToken = new WrapToken(this.context);
                if (wrapFirstArgumentOfMethodConstructorIndex == 0) {
                    wrapToken.mode = 3;
                }
                else {
                    wrapToken.mode = 2;
                }

                if (firstToken == null) {
                    throw new ParseException("firstToken == null!");
                }
                wrapToken.setReferenceToken(firstToken);

                // The same 7-or-6 choice as in parseConstructorDeclaration. If the configured
                // first-argument indent falls within it, alternativeIndent is used instead.
                int indentValue = force2 ? 7 : 6;
                if (TokenUtils.isWithinIndent(this.context, indentWrappedFirstArgumentOfMethodConstructorCalls, indentValue)) {
                    wrapToken.setReferenceOffset(this.context.getNumber("alternativeIndent"));
                }
                else {
                    wrapToken.setReferenceOffset(indentWrappedFirstArgumentOfMethodConstructorCalls);
                }

                wrapToken.setAlignCollection(align);
                this.appendToken(wrapToken);
                align.addToken(wrapToken);
            }

            // Taken after the first-argument wrap token is added, so it is the first token of the
            // first argument. Later arguments wrap relative to it with offset 0.
            Token firstOfConstructor = this.tokenAt(1);
            this.addWrapToken(8);

            this.parseAssignmentExpression(true);

            methodCallCollectionLoop: while (true) {
                int ll = this.lookahead == -1 ? this.peekNextKind() : this.lookahead;
                switch (ll) {
                case 28:
                    this.addBoolean(this.context.getBoolean("spaceBeforeCommas"));
                    this.consumeToken(28);
                    this.addBoolean(this.context.getBoolean("spaceAfterCommas"));

                    if (wrapArgumentsOfMethodConstructorCallsIndex == 1) {
                        this.addWrapTokenAlt(8);
                    }
                    else if (wrapArgumentsOfMethodConstructorCallsIndex == 2 || wrapArgumentsOfMethodConstructorCallsIndex == 0) {
                        WrapToken wrapToken = new WrapToken(this.context);
                        if (wrapArgumentsOfMethodConstructorCallsIndex == 0) {
                            wrapToken.mode = 3;
                        }
                        else {
                            wrapToken.mode = 2;
                        }

                        if (firstToken == null) {
                            throw new ParseException("firstToken == null!");
                        }
                        wrapToken.setReferenceToken(firstOfConstructor);
                        wrapToken.setReferenceOffset(0);
                        wrapToken.setAlignCollection(align);
                        this.appendToken(wrapToken);
                        align.addToken(wrapToken);
                    }

                    this.parseAssignmentExpression(true);
                    break;
                default:
                    break methodCallCollectionLoop;
                }
            }

            if (wrapBeforeRightParenthesisOfMethodConstructorDeclarationIndex == 1) {
                this.addIndentToken(0, indentWrappedRightParenthesisOfMethodConstructorCalls, firstToken);
            }
            else if (wrapBeforeRightParenthesisOfMethodConstructorDeclarationIndex == 2 || wrapBeforeRightParenthesisOfMethodConstructorDeclarationIndex == 0) {
                WrapToken wrapToken = new WrapToken(this.context);
                if (wrapBeforeRightParenthesisOfMethodConstructorDeclarationIndex == 0) {
                    wrapToken.mode = 3;
                }
                else {
                    wrapToken.mode = 2;
                }

                if (firstToken == null) {
                    throw new ParseException("firstToken == null!");
                }
                wrapToken.setReferenceToken(firstToken);
                wrapToken.setReferenceOffset(indentWrappedRightParenthesisOfMethodConstructorCalls);
                wrapToken.setAlignCollection(align);
                this.appendToken(wrapToken);
                align.addToken(wrapToken);
            }
            this.addOffset(-1);
        }

        this.addCloseBoolean(this.context.getBoolean("paddingMethodConstructorDeclarationParentheses"));

        this.consumeToken(24);
    }

    /**
     * Parses a conversion operator header, optionally preceded by a nested name specifier.
     *
     * @throws ParseException a parsing error occurred
     */
    private void parseConversionOperator() throws ParseException {
        Token firstToken;
        if (this.isQualifiedNameAhead()) {
            // The nested name specifier is optional; without it the header starts directly at kind
            // 61.
            if (this.matchNestedNameSpecifierAt(Integer.MAX_VALUE)) {
                this.parseNestedNameSpecifier();
            }

            AlignCollection align = new AlignCollection();

            // The token of kind 61 is the wrap reference for the qualifier part. The parameters
            // use currentToken2 instead.
            firstToken = this.consumeToken(61);
            this.consumeToken(143);

            this.addBoolean(this.context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
            this.formatMethodParameters(align, this.currentToken2, false);

            {
                int ll = this.lookahead == -1 ? this.peekNextKind() : this.lookahead;
                switch (ll) {
                case 119:
                    this.parseCvQualifiers();
                    this.formatThrowStatement(align, firstToken, null);
                    break;
                default:
                    break;
                }
            }

        }
        else {
            this.consumeToken(-1);
            throw new ParseException();
        }
    }

    /**
     * Same header as parseConversionOperator but with no qualified-name check or nested name
     * specifier, so kind 61 must come next.
     */
    private void parseConversionOperatorBody() throws ParseException {
        AlignCollection align = new AlignCollection();

        Token firstToken = this.consumeToken(61);
        this.consumeToken(143);

        this.addBoolean(this.context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
        this.formatMethodParameters(align, this.currentToken2, false);

        {
            int ll = this.lookahead == -1 ? this.peekNextKind() : this.lookahead;
            switch (ll) {
            case 119:
                this.parseCvQualifiers();
                this.formatThrowStatement(align, firstToken, null);
                break;
            default:
                break;
            }
        }
    }
    // ---- productions (from CppTokenProducer.10) ----


    private void formatMethodParameters(AlignCollection collection, Token firstToken, boolean flag) throws ParseException {
        // With wrapLines off, every mode falls back to 3. The branches below only act on modes 0,
        // 1 and 2, so mode 3 adds neither a wrap token nor an indent.
        int openMode = context.getBoolean("wrapLines")
                ? context.getWrappingIndex("wrapBeforeLeftParenthesisOfMethodConstructorDeclarations") : 3;
        int indentOpen = context.getNumber("indentWrappedLeftParenthesisOfMethodConstructorDeclarations");
        int firstParamMode = context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapFirstParameterOfMethodConstructorDeclarations")
                : 3;
        int indentFirstParam = context.getNumber("indentWrappedFirstParameterOfMethodConstructorDeclarations");
        int paramMode = context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapParametersOfMethodConstructorDeclarations") : 3;
        boolean paramsInline = paramMode == 0;
        int closeMode = context.getBoolean("wrapLines")
                ? context.getWrappingIndex("wrapBeforeRightParenthesisOfMethodConstructorDeclarations") : 3;
        int indentClose = context.getNumber("indentWrappedRightParenthesisOfMethodConstructorDeclarations");
        boolean skipEmptyVoid = context.getBoolean("doNotWrapEmptyVoidParameter");
        // voidParams is 1 only when the second token is "void" or "VOID" and the third is ")",
        // which matches exactly "(void)".
        int voidParams = !hasTextAt(2, "VOID") && !hasTextAt(2, "void") || !hasTextAt(3, ")") ? 0 : 1;
        // emptyParams is 1 for "()" and, when doNotWrapEmptyVoidParameter is set, also for
        // "(void)". For example "(void)" with the setting off gives voidParams 1 but emptyParams
        // 0, so it still wraps like a real parameter list.
        int emptyParams = !hasTextAt(2, ")") && (voidParams == 0 || !skipEmptyVoid) ? 0 : 1;
        boolean flag3 = emptyParams == 0;
        if (flag3) {
            if (openMode == 1) {
                addIndentToken(0, indentOpen, firstToken);
            } else if (openMode == 2 || openMode == 0) {
                WrapToken wrap = new WrapToken(context);
                // Setting mode 0 becomes wrap mode 3 and setting mode 2 becomes wrap mode 2. The
                // same mapping is repeated for the first-parameter, parameter and
                // closing-parenthesis wraps.
                if (openMode == 0) {
                    WrapToken wrapAlias = wrap;
                    wrap.mode = 3;
                } else {
                    WrapToken wrapAlias = wrap;
                    wrap.mode = 2;
                }

                if (firstToken == null) {
                    throw new ParseException("firstToken == null!");
                }

                wrap.setReferenceToken(firstToken);
                wrap.setReferenceOffset(indentOpen);
                wrap.setAlignCollection(collection);
                appendToken(wrap);
                collection.addToken(wrap);
            }
        }

        consumeToken(23);
        addOpenBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
        if (lookaheadAsmStatement(1)) {
            if (lookaheadKeywordCastAlt(1)) {
                addOffset(1);
                // An empty list always takes the fixed-indent path, even when firstParamMode asks
                // for a wrap token.
                if (emptyParams != 0 || firstParamMode == 1) {
                    addIndentValue(14, indentFirstParam);
                } else if (firstParamMode == 2 || firstParamMode == 0) {
                    WrapToken wrap = new WrapToken(context);
                    if (firstParamMode == 0) {
                        WrapToken wrapAlias = wrap;
                        wrap.mode = 3;
                    } else {
                        WrapToken wrapAlias = wrap;
                        wrap.mode = 2;
                    }

                    if (firstToken == null) {
                        throw new ParseException("firstToken == null");
                    }

                    wrap.setReferenceToken(firstToken);
                    // When the first-parameter indent falls within the limit checked for this mode
                    // (7 if flag is set, 6 otherwise), alternativeIndent is used as the offset
                    // instead.
                    int mode = flag ? 7 : 6;
                    if (TokenUtils.isWithinIndent(context, indentFirstParam, mode)) {
                        wrap.setReferenceOffset(context.getNumber("alternativeIndent"));
                    } else {
                        wrap.setReferenceOffset(indentFirstParam);
                    }

                    wrap.setAlignCollection(collection);
                    appendToken(wrap);
                    collection.addToken(wrap);
                }

                // This captures the first parameter before any parameter is parsed. Wraps before
                // later parameters use it as their reference with offset 0, which lines them up
                // under it.
                Token firstParam = tokenAt(1);
                addWrapToken(8);
                parseParameterDeclaration(firstToken, paramsInline, true);
                while (lookaheadNextParameter(2)) {
                    addBoolean(context.getBoolean("spaceBeforeCommas"));
                    consumeToken(28);
                    addBoolean(context.getBoolean("spaceAfterCommas"));
                    if (paramMode == 1) {
                        addWrapTokenAlt(8);
                    } else if (paramMode == 2 || paramMode == 0) {
                        WrapToken wrap = new WrapToken(context);
                        if (paramMode == 0) {
                            WrapToken wrapAlias = wrap;
                            wrap.mode = 3;
                        } else {
                            WrapToken wrapAlias = wrap;
                            wrap.mode = 2;
                        }

                        if (firstToken == null) {
                            throw new ParseException("firstToken == null!");
                        }

                        wrap.setReferenceToken(firstParam);
                        wrap.setReferenceOffset(0);
                        wrap.setAlignCollection(collection);
                        appendToken(wrap);
                        collection.addToken(wrap);
                    }

                    parseParameterDeclaration(firstToken, paramsInline, true);
                }

                // This handles a trailing ellipsis after named parameters. The comma before it is
                // optional.
                if (lookaheadTrailingEllipsis(2)) {
                    switch (lookahead == -1 ? peekNextKind() : lookahead) {
                        case 28:
                            addBoolean(context.getBoolean("spaceBeforeCommas"));
                            consumeToken(28);
                            addBoolean(context.getBoolean("spaceAfterCommas"));
                            break;
                        default:
                            break;
                    }

                    addBoolean(context.getBoolean("spaceBeforeEllipses"));
                    consumeToken(30);
                }
            } else {
                // A list without named parameters must consist of the ellipsis alone. Anything
                // else raises ParseException.
                switch (lookahead == -1 ? peekNextKind() : lookahead) {
                    case 30:
                        addBoolean(context.getBoolean("spaceBeforeEllipses"));
                        consumeToken(30);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
            }

            // Empty lists get no wrap or indent before ")", which matches the handling before "(".
            if (emptyParams == 0) {
                if (closeMode == 1) {
                    addIndentToken(0, indentClose, firstToken);
                } else if (closeMode == 2 || closeMode == 0) {
                    WrapToken wrap = new WrapToken(context);
                    if (closeMode == 0) {
                        WrapToken wrapAlias = wrap;
                        wrap.mode = 3;
                    } else {
                        WrapToken wrapAlias = wrap;
                        wrap.mode = 2;
                    }

                    if (firstToken == null) {
                        throw new ParseException();
                    }

                    wrap.setReferenceToken(firstToken);
                    wrap.setReferenceOffset(indentClose);
                    wrap.setAlignCollection(collection);
                    appendToken(wrap);
                    collection.addToken(wrap);
                }
            }

            addOffset(-1);
        }

        // Padding and ")" are emitted on every path, including when the list is empty.
        addCloseBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
        consumeToken(24);
    }

    private void parseParameterDeclaration(Token firstToken, boolean flag, boolean flag1) throws ParseException {
        Token last = null;
        jindent.cpp.BranchState branch;
        // When this lookahead matches, only an empty header is emitted and no parameter tokens are
        // consumed.
        if (lookaheadLimitCheck(Integer.MAX_VALUE)) {
            addEmptyHeaderA();
            return;
        }

        if (lookaheadDeclarator(1)) {
            branch = parseDeclarationSpecifiers((Token) null, (jindent.formatter.source.SourceNode) null, (JavadocComment) null, (AlignCollection) null, true);
            String ellipsis = "...";
            // Spacing after the specifiers is only decided when a declarator follows, meaning the
            // next token is not "...", ",", ")" or ">". After "&" or "*" the space depends on
            // whether pointers align to types.
            if (!hasTextAt(1, ellipsis)) {
                String comma = ",";
                if (!hasTextAt(1, comma)) {
                    String rightParen = ")";
                    if (!hasTextAt(1, rightParen)) {
                        String angleClose = ">";
                        if (!hasTextAt(1, angleClose)) {
                            String image = currentOrLastToken().image;
                            if ("&".equals(image)) {
                                addBoolean(context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceAfterPointerAmpersandsInTypes") :
                                        context.getBoolean("spaceAfterPointerAmpersands"));
                            } else if ("*".equals(image)) {
                                addBoolean(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceAfterPointerStarsInTypes") :
                                        context.getBoolean("spaceAfterPointerStars"));
                            } else {
                                advanceToken();
                            }
                        }
                    }
                }
            }

            Token branchToken;
            // In inline mode, marker 4 goes at the branch target unless the pointer aligns to the
            // type, in which case it goes at the current position. last remembers the token that
            // follows the marker.
            if (flag) {
                String comma = ",";
                if (!hasTextAt(1, comma)) {
                    String rightParen = ")";
                    if (!hasTextAt(1, rightParen)) {
                        String image = currentOrLastToken().image;
                        boolean aligned = false;
                        if ("&".equals(image)) {
                            aligned = context.getBoolean("alignAmpersandsPointersToTypes");
                        } else if ("*".equals(image)) {
                            aligned = context.getBoolean("alignStarPointersToTypes");
                        }

                        if ((branchToken = branch.getTarget()) != null && !aligned) {
                            insertMarker(branchToken, 4);
                            last = TokenUtils.nextSignificant(branchToken);
                        } else {
                            addBlankLinesMarker(4);
                            last = tokenAt(1);
                        }
                    }
                }
            }

            if (lookaheadLongSequence(Integer.MAX_VALUE)) {
                checkPrevious(firstToken, true);
            } else {
                switch (lookahead == -1 ? peekNextKind() : lookahead) {
                    case 21:
                    case 23:
                    case 25:
                    case 46:
                    case 56:
                    case 143:
                        parsePostfixSuffixes();
                    default:
                        break;
                }
            }

            // After a default value ("=" and an expression) control falls through into default.
            // The remembered token is therefore retagged whether or not an initializer was
            // present.
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
                case 31:
                    addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
                    consumeToken(31);
                    addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
                    parseAssignmentExpression(true);
                default:
                    // last is non-null only when a marker was inserted above, so the retagging
                    // happens only in inline mode.
                    if (last != null) {
                        last.kind = 5006;
                    }

                    return;
            }
        } else {
            consumeToken(-1);
            throw new ParseException();
        }
    }

    /**
     * depth drops by one for each nested initializer. Wraps between elements are only attached at
     * depth 2 or less, and single-line collapsing only happens at depth 1 or less.
     */
    private void formatBraceInitializer(int depth) throws ParseException {
        int count = 0;
        BracesSetting bracesSetting = context.getBracesSetting("blockBraceStyle");
        WrapToken lastWrap = null;
        if (lookaheadConstExpr(Integer.MAX_VALUE)) {
            addValueToken(-3, 0, bracesSetting);
            Token openBrace = currentToken2;
            addValueToken(-38, 0, bracesSetting);
            // This is captured before the optional designator, so the collapse step below can
            // reach the tokens right after the first one.
            Token first = tokenAt(1);
            if (lookaheadDesignator(1)) {
                switch (lookahead == -1 ? peekNextKind() : lookahead) {
                    case 63:
                        consumeToken(63);
                }

                parseConditionalExpression(true);
                addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
                consumeToken(31);
                addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
            }

            consumeToken(19);
            addValueToken(-111, 0, bracesSetting);
            // nested records whether the first element starts with a name or a type. Together with
            // nested2 it blocks collapsing onto one line.
            boolean nested = isTypeOrIdentifierAt(1);
            addCommentMarkerAlt();
            addIntToken(0);
            openBraces(bracesSetting);
            Token openBrace1 = currentToken2;
            addValueToken(-6, context.getNumber("indentSize"), null);
            addTypedToken(-1);
            addOffset(1);
            Token firstItem = tokenAt(1);
            skipLayout();
            formatBraceInitializer(depth - 1);
            addIntToken(0);
            // count ends up equal to the number of elements. For example {1, 2, 3} gives 3.
            ++count;

            WrapToken wrap;
            Token commaToken;
            while (lookaheadLongSequenceAlt(2)) {
                addBoolean(context.getBoolean("spaceBeforeCommas"));
                consumeToken(28);
                addBoolean(context.getBoolean("spaceAfterCommas"));
                addTypedToken(-100);
                wrap = new WrapToken(context);
                // lastWrap always holds the most recent wrap, so the code after "}" can point its
                // exceeding token and line start at the closing brace.
                lastWrap = wrap;
                WrapToken wrapAlias = wrap;
                wrap.mode = 1;
                lastWrap.setReferenceToken(firstItem);
                commaToken = currentToken2;
                addTypedToken(-100);
                addWrapTokenAlt(8);
                skipLayout();
                formatBraceInitializer(depth - 1);
                addIntToken(0);
                ++count;

                // At shallow depth the wrap gets a fresh replacement attached to the comma. It
                // spans to the next comma if one follows, otherwise to the last token.
                if (depth <= 2) {
                    Token lineToken = currentOrLastToken();
                    if (tokenAt(1).image.equals(",")) {
                        lineToken = tokenAt(1);
                    }

                    WrapToken wrap2 = new WrapToken(context);
                    lastWrap = wrap2;
                    WrapToken wrapAlias2 = wrap2;
                    wrap2.mode = 1;
                    lastWrap.setReferenceToken(firstItem);
                    lastWrap.setExceedingToken(lineToken);
                    lastWrap.setLineStart(lineToken);
                    lastWrap.setReferenceOffset(0);
                    linkAfter(commaToken, lastWrap);
                }
            }

            addOffset(-1);
            // This accepts a single trailing comma before "}".
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
                case 28:
                    addBoolean(context.getBoolean("spaceBeforeCommas"));
                    consumeToken(28);
                    addBoolean(context.getBoolean("spaceAfterCommas"));
                    break;
                default:
                    break;
            }

            boolean nested2 = isTypeOrIdentifierAt(1);
            addTextWrapped("");
            Token closeBrace = currentToken2;
            addValueToken(-7, context.getNumber("indentSize"), null);
            addTypedToken(-1);
            skipLayout();
            closeBraces(bracesSetting);
            addValueToken(-39, 0, bracesSetting);
            consumeToken(20);
            // The last wrap's span is extended to "}", or to a comma right after it, so that the
            // final element's line length counts the closing brace.
            if (lastWrap != null && depth <= 2) {
                Token lineToken = currentToken2;
                if (tokenAt(1).image.equals(",")) {
                    lineToken = tokenAt(1);
                }

                lastWrap.setExceedingToken(lineToken);
                lastWrap.setLineStart(lineToken);
            }

            // Collapsing to one line requires few enough elements, the outermost or next level,
            // and no element led by a name or type. For example, with maxArrayElementsInOneLine 4,
            // {1, 2, 3} at depth 1 collapses but {1, 2, 3, 4, 5} does not.
            if (count <= context.getNumber("maxArrayElementsInOneLine") && depth <= 1 && !nested && !nested2) {
                // The .next chains walk the marker tokens emitted right after each captured token.
                // They depend on those markers being emitted in the order above.
                setMarkerFields(openBrace, -100);
                setMarkerFields(openBrace.next, -100);
                setMarkerFields(first.next, -100);
                setMarkerFields(openBrace1, -100);
                setMarkerFields(openBrace1.next, -100);
                setMarkerFields(openBrace1.next.next, -100);
                addBooleanAfter(openBrace1.next, context.getBoolean("paddingBracesOfInitializers"));
                setMarkerFields(closeBrace.next, -100);
                setMarkerFields(closeBrace.next.next, -100);
                setMarkerFields(closeBrace.next.next.next, -100);
                setMarkerFields(closeBrace.next.next.next.next, -100);
                addBooleanBefore(closeBrace.next, context.getBoolean("paddingBracesOfInitializers"));
                return;
            }
            return;
        }

        // Without braces, the initializer is a single assignment expression, optionally preceded
        // by a token of kind 63.
        if (lookaheadKeywordCast(1)) {
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
                case 63:
                    consumeToken(63);
            }

            parseAssignmentExpression(true);
        } else {
            consumeToken(-1);
            throw new ParseException();
        }
    }

    /**
     * This is a type-id: declaration specifiers followed by optional suffixes without a name.
     */
    private void parseTypeId(boolean flag) throws ParseException {
        parseDeclarationSpecifiers((Token) null, (jindent.formatter.source.SourceNode) null, (JavadocComment) null, (AlignCollection) null, flag);
        if (lookaheadPostfix(2)) {
            parsePostfixSuffixes();
        }
    }

    /**
     * This parses declarator suffixes: one or more bracket pairs, a parenthesized inner
     * declarator, or pointer operators with optional further suffixes. Any other kind raises
     * ParseException.
     */
    private void parsePostfixSuffixes() throws ParseException {
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 21:
                addBoolean(context.getBoolean("spaceBeforeBrackets"));

                do {
                    consumeToken(21);
                    addOpenBoolean(context.getBoolean("paddingBrackets"));
                    pushNestedAlignment();
                    if (lookaheadBracketExpression(1)) {
                        parseExpressionList(true);
                    }

                    popAlignment();
                    addCloseBoolean(context.getBoolean("paddingBrackets"));
                    consumeToken(22);
                } while (lookaheadOptionalTail(2));
                break;
            case 23:
                // A parenthesized inner declarator such as "(*f)" has its contents parsed
                // recursively. The do-while then requires at least one bracket or parameter-list
                // suffix after ")".
                consumeToken(23);
                addOffset(1);
                addOpenBoolean(context.getBoolean("paddingMethodConstructorCallParentheses"));
                switch (lookahead == -1 ? peekNextKind() : lookahead) {
                    case 21:
                    case 23:
                    case 25:
                    case 46:
                    case 56:
                    case 143:
                        parsePostfixSuffixes();
                        break;
                    default:
                        break;
                }

                addCloseBoolean(context.getBoolean("paddingMethodConstructorCallParentheses"));
                addOffset(-1);
                consumeToken(24);

                do {
                    CppTokenProducer producer = this;
                    switch (lookahead == -1 ? producer.peekNextKind() : producer.lookahead) {
                        case 21:
                            producer.addBoolean(producer.context.getBoolean("spaceBeforeBrackets"));
                            producer.consumeToken(21);
                            producer.addOpenBoolean(producer.context.getBoolean("paddingBrackets"));
                            producer.pushNestedAlignment();
                            if (producer.lookaheadSuffixBracketExpression(1)) {
                                producer.parseExpressionList(true);
                            }

                            producer.popAlignment();
                            producer.addCloseBoolean(producer.context.getBoolean("paddingBrackets"));
                            producer.consumeToken(22);
                            break;
                        case 23:
                            producer.formatMethodParameters(new AlignCollection(), producer.currentToken2, false);
                            break;
                        default:
                            producer.consumeToken(-1);
                            throw new ParseException();
                    }
                } while (lookaheadDestructor(2));
                break;
            case 25:
            case 46:
            case 56:
            case 143:
                // After pointer operators the method recurses only when the lookahead finds
                // another suffix, so a bare pointer is accepted.
                parsePointerOperators2();
                if (lookaheadAlignment(2)) {
                    parsePostfixSuffixes();
                    return;
                }
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * This parses exactly one bracket or parameter-list suffix, the same body the loop above
     * repeats.
     */
    private void parseBracketSuffix() throws ParseException {
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 21:
                addBoolean(context.getBoolean("spaceBeforeBrackets"));
                consumeToken(21);
                addOpenBoolean(context.getBoolean("paddingBrackets"));
                pushNestedAlignment();
                if (lookaheadSuffixBracketExpression(1)) {
                    parseExpressionList(true);
                }

                popAlignment();
                addCloseBoolean(context.getBoolean("paddingBrackets"));
                consumeToken(22);
                return;
            case 23:
                formatMethodParameters(new AlignCollection(), currentToken2, false);
                return;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * A template header is the keyword, then "<" up to the matching closing kind. An extra ">"
     * image right after the list is also consumed.
     */
    private void formatTemplateBody(Token firstToken) throws ParseException {
        consumeToken(106);
        addBoolean(context.getBoolean("spaceBeforeBracesOfTemplates"));
        consumeToken(49);
        // Padding and indentation are only added when the list has at least one parameter. Without
        // one, "<" is followed directly by the closing token.
        if (lookaheadOperatorName2(1)) {
            addOpenBoolean(context.getBoolean("paddingBracesOfTemplates"));
            addOffset(1);
            addWrapToken(8);
            parseTemplateBody(firstToken);

            while (true) {
                switch (lookahead == -1 ? peekNextKind() : lookahead) {
                    case 28:
                        addBoolean(context.getBoolean("spaceBeforeCommas"));
                        consumeToken(28);
                        addBoolean(context.getBoolean("spaceAfterCommas"));
                        addWrapTokenAlt(8);
                        parseTemplateBody(firstToken);
                        continue;
                    default:
                        addOffset(-1);
                        addCloseBoolean(context.getBoolean("paddingBracesOfTemplates"));
                        break;
                }
                break;
            }
        }

        consumeToken(50);
        String angleClose = ">";
        if (hasTextAt(1, angleClose)) {
            advanceToken();
        }
    }

    /**
     * This handles three parameter forms in the order tried: a nested template header followed by
     * a named parameter, a kind-122 parameter with an optional declaration, and a plain parameter
     * declaration.
     */
    private void parseTemplateBody(Token firstToken) throws ParseException {
        if (lookaheadTemplateId(Integer.MAX_VALUE)) {
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
                case 106:
                    formatTemplateBody(firstToken);
                    advanceToken();
                    break;
                default:
                    break;
            }

            consumeToken(104);
            advanceToken();
            Token name = consumeToken(143);
            // The parameter name is registered in the scope stack through declareName.
            symbolTable.declareName(name.image);
        } else if (lookaheadSavedToken(Integer.MAX_VALUE)) {
            consumeToken(122);
            if (lookaheadParameterAfterKeyword(1)) {
                advanceToken();
                parseParameterDeclaration(firstToken, false, true);
            }
        } else {
            if (lookaheadCursor(Integer.MAX_VALUE)) {
                if (lookaheadQualifiedName(Integer.MAX_VALUE)) {
                    consumeToken(122);
                    advanceToken();
                }

                parseParameterDeclaration(firstToken, false, true);
            } else {
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }

    private void parseTemplateArguments() throws ParseException {
        consumeToken(143);
        addBoolean(context.getBoolean("spaceBeforeBracesOfTemplates"));
        consumeToken(49);
        addOpenBoolean(context.getBoolean("paddingBracesOfTemplates"));
        addOffset(1);
        parseTemplateArgumentList();
        addOffset(-1);
        addCloseBoolean(context.getBoolean("paddingBracesOfTemplates"));
        consumeToken(50);
        // As with template headers, a following ">" image is consumed as part of this argument
        // list.
        String angleClose = ">";
        if (hasTextAt(1, angleClose)) {
            advanceToken();
        }
    }

    private void parseTemplateArgumentList() throws ParseException {
        addWrapToken(8);
        parseTemplateArgument(true);

        while (true) {
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
                case 28:
                    addBoolean(context.getBoolean("spaceBeforeCommas"));
                    consumeToken(28);
                    addBoolean(context.getBoolean("spaceAfterCommas"));
                    addWrapTokenAlt(8);
                    parseTemplateArgument(true);
                    continue;
                default:
                    return;
            }
        }
    }

    /**
     * The type-id alternative is tried first with three tokens of lookahead, so an argument
     * matching both is formatted as a type.
     */
    private void parseTemplateArgument(boolean flag) throws ParseException {
        if (lookaheadSavedTokenAlt(3)) {
            parseTypeId(true);
        } else if (lookaheadTemplateArgs(1)) {
            parseAdditiveExpression(true);
        } else {
            consumeToken(-1);
            throw new ParseException();
        }
    }

    /**
     * At least one declaration is required. The alternatives are tried in order: statement, then
     * class declaration, then method declaration.
     */
    private void parseDeclarationSequence() throws ParseException {
        do {
            if (lookaheadDestructorName(Integer.MAX_VALUE)) {
                parseStatement(true);
            } else if (lookaheadConversionOp(Integer.MAX_VALUE)) {
                parseClassDeclaration();
            } else {
                if (!lookaheadBaseSpecifier(1)) {
                    consumeToken(-1);
                    throw new ParseException();
                }

                parseMethodDeclaration();
            }
        } while (lookaheadUsingDecl(1));
    }
    // ---- productions (from CppTokenProducer.11) ----


    /**
     * Probe order is significant: the unbounded probes run before the single-token switch, so an
     * input matching several forms goes to the first probe that accepts it. When skipMarks is
     * true, addNewlineMarker() runs after the statement's line break.
     */
    private void parseStatement(boolean skipMarks) throws ParseException {
        BracesSetting blockSetting = context.getBracesSetting("blockBraceStyle");
        pushAlignment();
        // The results of these two checks are not used.
        hasTextAt(1, "SC_MAP_TO_TARGET");
        hasTextAt(1, "SC_FORK");
        // These Integer.MAX_VALUE probes may scan arbitrarily far ahead. The later probes passed 1
        // only look at the next token, so they must stay after the longer-range ones.
        if (lookaheadProbe35(Integer.MAX_VALUE)) {
            parseStreamStatement(false);
        } else if (lookaheadProbe36(Integer.MAX_VALUE)) {
            parseTypeDeclaration(false);
        } else if (lookaheadProbe37(Integer.MAX_VALUE)) {
            parseTypeDeclaration(false);
        } else if (lookaheadProbe38(Integer.MAX_VALUE)) {
            parseDeclaratorList(false);
        } else if (lookaheadProbe39(Integer.MAX_VALUE)) {
            parseTypeDeclaration(false);
        } else
            switch ((lookahead == -1) ? peekNextKind() : lookahead) {
            case 19:
                addAlignmentOpen(25);
                parseBraceBlock(blockSetting);
                addCommentMarker();
                break;
            default:
                // Kind 143, an optional 23 24 pair, then a brace body. This has to be tested
                // before the label probe, which also starts with kind 143.
                if (lookaheadProbe40(Integer.MAX_VALUE)) {
                    consumeToken(143);
                    switch ((lookahead == -1) ? peekNextKind() : lookahead) {
                    case 23:
                        consumeToken(23);
                        consumeToken(24);
                        break;
                    default:
                    }
                    // Same choice as parseBraceBlock, duplicated inline: an empty brace pair takes
                    // the short path, otherwise the full indented body.
                    if (lookaheadProbe34(Integer.MAX_VALUE)) {
                        parseEmptyBody(blockSetting);
                    } else
                        switch ((lookahead == -1) ? peekNextKind() : lookahead) {
                        case 19:
                            addValueToken(-3, 0, blockSetting);
                            addValueToken(-38, 0, blockSetting);
                            consumeToken(19);
                            addValueToken(-111, 0, blockSetting);
                            // The -6 marker with indentSize opens one indent level; the -7 marker
                            // below closes it. The two must stay paired.
                            addValueToken(-6, context.getNumber("indentSize"), (Object) null);
                            addTypedToken(-1);
                            openBraces(blockSetting);
                            addCommentMarkerAlt();
                            // The scope pushed here holds only the names declared inside this body
                            // and is popped right after it.
                            symbolTable.pushScope(null, false);
                            parseDeclarationSequence();
                            symbolTable.pop();
                            addTextWrapped("");
                            addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                            closeBraces(blockSetting);
                            addValueToken(-39, 0, blockSetting);
                            consumeToken(20);
                            addValueToken(-41, 0, blockSetting);
                            break;
                        default:
                            // No alternative matched the next token, so this statement cannot be
                            // parsed.
                            consumeToken(-1);
                            throw new ParseException();
                        }
                } else
                    switch ((lookahead == -1) ? peekNextKind() : lookahead) {
                    case 27:
                        parseStatementSequence();
                        break;
                    case 68:
                    case 74:
                    case 87:
                    case 98:
                        parseJumpStatement(false);
                        break;
                    case 88:
                    case 105:
                        parseStatement2(false);
                        break;
                    case 108:
                        parseTryStatement(false);
                        break;
                    case 119:
                        parseThrowStatement(false);
                        break;
                    default:
                        if (lookaheadProbe41(Integer.MAX_VALUE)) {
                            parseLabels();
                        } else
                            switch ((lookahead == -1) ? peekNextKind() : lookahead) {
                            case 77:
                            case 84:
                            case 115:
                                parseLoopStatement(false);
                                break;
                            default:
                                if (lookaheadProbe42(Integer.MAX_VALUE)) {
                                    parseExpressionList(true);
                                    addBoolean(context.getBoolean("spaceBeforeSemicolons"));
                                    parseStatementSequence();
                                } else
                                    switch ((lookahead == -1) ? peekNextKind() : lookahead) {
                                    case 21:
                                        parseMetaDataDefinition();
                                        break;
                                    default:
                                        // Unlike the earlier probes, these two are passed 1, so
                                        // they decide from the next token alone. They only run
                                        // after every longer-range alternative has failed.
                                        if (lookaheadProbe43(1)) {
                                            parseDeclarationStatement();
                                        } else if (lookaheadProbe44(1)) {
                                            parseSimpleStatement();
                                        } else
                                            switch ((lookahead == -1) ? peekNextKind() : lookahead) {
                                            case 143:
                                                parseIdentifierStatement();
                                                break;
                                            default:
                                                consumeToken(-1);
                                                throw new ParseException();
                                            }
                                    }
                            }
                    }
            }
        // Every statement parsed here ends with a line break. parseEmbeddedStatement omits it.
        addTypedToken(-1);
        if (skipMarks) {
            addNewlineMarker();
        }
        popAlignment();
    }

    /**
     * Variant of parseStatement used after labels. It has no label branch and no block-declaration
     * probe, always treats 77/84/115 as iteration statements, and emits no trailing line break.
     */
    private void parseEmbeddedStatement() throws ParseException {
        BracesSetting blockSetting = context.getBracesSetting("blockBraceStyle");
        pushAlignment();
        // The results of these two checks are not used.
        hasTextAt(1, "SC_MAP_TO_TARGET");
        hasTextAt(1, "SC_FORK");
        if (lookaheadProbe09(Integer.MAX_VALUE)) {
            parseStreamStatement(false);
        } else if (lookaheadProbe10(Integer.MAX_VALUE)) {
            parseTypeDeclaration(false);
        } else if (lookaheadProbe11(Integer.MAX_VALUE)) {
            parseTypeDeclaration(false);
        } else if (lookaheadProbe12(Integer.MAX_VALUE)) {
            parseDeclaratorList(false);
        } else if (lookaheadProbe13(Integer.MAX_VALUE)) {
            parseTypeDeclaration(false);
        } else
            switch ((lookahead == -1) ? peekNextKind() : lookahead) {
            case 19:
                addAlignmentOpen(25);
                parseBraceBlock(blockSetting);
                addCommentMarker();
                break;
            case 27:
                parseStatementSequence();
                break;
            case 68:
            case 74:
            case 87:
            case 98:
                parseJumpStatement(false);
                break;
            case 77:
            case 84:
            case 115:
                parseLoopStatement(false);
                break;
            case 88:
            case 105:
                parseStatement2(false);
                break;
            case 108:
                parseTryStatement(false);
                break;
            case 119:
                parseThrowStatement(false);
                break;
            default:
                if (lookaheadProbe14(Integer.MAX_VALUE)) {
                    parseExpressionList(true);
                    addBoolean(context.getBoolean("spaceBeforeSemicolons"));
                    parseStatementSequence();
                } else
                    switch ((lookahead == -1) ? peekNextKind() : lookahead) {
                    case 21:
                        parseMetaDataDefinition();
                        break;
                    default:
                        if (lookaheadProbe15(1)) {
                            parseDeclarationStatement();
                        } else if (lookaheadProbe16(1)) {
                            parseSimpleStatement();
                        } else
                            switch ((lookahead == -1) ? peekNextKind() : lookahead) {
                            case 143:
                                parseIdentifierStatement();
                                break;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                            }
                    }
            }
        popAlignment();
    }

    /**
     * With skipMarks false, each branch opens and types a mark with its own id, and that mark is
     * completed and closed after the line break at the end. With skipMarks true, no marks are
     * touched, so callers that already own a mark stay balanced.
     */
    private void parseTypeDeclaration(boolean skipMarks) throws ParseException {
        if (lookaheadProbe17(Integer.MAX_VALUE)) {
            if (!skipMarks) {
                addAlignmentOpen(3);
                addLevelMarker(3);
            }

            // tokenAt(1) is taken before parsing, so the declaration receives its first token.
            parseDeclaration(tokenAt(1), null, null);
        } else if (lookaheadProbe18(2)) {
            if (!skipMarks) {
                addAlignmentOpen(13);
                addLevelMarker(13);
            }

            parseDeclaration(tokenAt(1), null, null);
        } else {
            switch ((lookahead == -1) ? peekNextKind() : lookahead) {
            case 82:
                if (!skipMarks) {
                    addAlignmentOpen(41);
                    addLevelMarker(41);
                }

                parseLinkageSpecDeclaration();
                break;
            case 120:
                if (!skipMarks) {
                    addAlignmentOpen(42);
                    addLevelMarker(42);
                }

                parseAliasNamespaceDefinition();
                break;
            default:
                if (lookaheadProbe19(2)) {
                    if (!skipMarks) {
                        addAlignmentOpen(39);
                        addLevelMarker(39);
                    }

                    parseUsingDeclaration();
                } else {
                    switch ((lookahead == -1) ? peekNextKind() : lookahead) {
                    case 121:
                        if (!skipMarks) {
                            addAlignmentOpen(40);
                            addLevelMarker(40);
                        }

                        parseUsingDirective();
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                    }
                }
            }
        }
        if (!skipMarks) {
            addTypedToken(-1);
            addNewlineMarker();
            addCommentMarker();
        }
    }

    private void parseDeclaratorList(boolean skipMarks) throws ParseException {
        parseInitDeclarator(skipMarks);
        // Two tokens are needed to tell a comma that continues the declarator list from one that
        // ends it.
        while (lookaheadProbe20(2)) {
            addBoolean(context.getBoolean("spaceBeforeCommas"));
            consumeToken(28);
            addBoolean(context.getBoolean("spaceAfterCommas"));

            parseInitDeclarator(skipMarks);
        }
        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        parseStatementSequence();
    }

    /**
     * Optional leading * or & (checked by text, consumed as kind 56 or 46), a unary operand, then
     * exactly one operator of kinds 31 to 41. Any other kind fails the parse.
     */
    private void parseDeclarator2(boolean skipMarks) throws ParseException {
        if (lookaheadProbe21(1)) {
            if (hasTextAt(1, "*")) {
                consumeToken(56);
            } else if (hasTextAt(1, "&")) {
                consumeToken(46);
            } else {
                consumeToken(-1);
                throw new ParseException();
            }
        }
        parseUnary(skipMarks);
        switch ((lookahead == -1) ? peekNextKind() : lookahead) {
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
        case 41:
            consumeToken(41);
            break;
        default:
            consumeToken(-1);
            throw new ParseException();
        }
    }

    private void parseInitDeclarator(boolean skipMarks) throws ParseException {
        // Captured before any probe runs, so the fallback branch can rebuild the declarator from
        // its first token.
        Token declaratorStartToken = tokenAt(1);
        // Alternatives in priority order: new-expression, operator-assigned declarator, 59/60
        // prefix form, special declarator, then the general declarator. Reordering changes which
        // form wins on ambiguous input.
        if (lookaheadProbe24(Integer.MAX_VALUE)) {
            if (!skipMarks) {
                addAlignmentOpen(54);
                addLevelMarker(54);
            }

            parseNewExpression();
            if (!skipMarks) {
                addNewlineMarker();
                addCommentMarker();
            }
        } else if (lookaheadProbe25(Integer.MAX_VALUE)) {
            if (!skipMarks) {
                addAlignmentOpen(22);
                addLevelMarker(22);
            }

            // Any number of declaration specifiers, including none, may precede the pointer sign.
            while (lookaheadProbe22(Integer.MAX_VALUE)) {
                parseDeclSpecifierFlag();
                addBooleanTrue();
            }

            if (lookaheadProbe23(1)) {
                if (hasTextAt(1, "*")) {
                    consumeToken(56);
                    addBoolean(context.getBoolean("spaceAfterPointerStars"));
                } else if (hasTextAt(1, "&")) {
                    consumeToken(46);
                    addBoolean(context.getBoolean("spaceAfterPointerAmpersands"));
                } else {
                    consumeToken(-1);
                    throw new ParseException();
                }
            }
            parseUnary(skipMarks);
            // The operator of kinds 31 to 41 is wrapped in paddingAssignmentOperators padding.
            // With marks on, alignment group 2 is set on it.
            addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
            if (!skipMarks) {
                addBlankLinesMarker(2);
            }

            switch ((lookahead == -1) ? peekNextKind() : lookahead) {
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
            case 41:
                consumeToken(41);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
            }
            if (!skipMarks) {
                // This runs after the switch, so currentToken2 refers to the operator just
                // consumed and gets retagged as 5001.
                currentToken2.kind = 5001;
            }

            addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
            parseAssignmentExpression(true);
            if (!skipMarks) {
                addNewlineMarker();
                addCommentMarker();
            }
        } else if (lookaheadProbe26(Integer.MAX_VALUE)) {
            if (!skipMarks) {
                addAlignmentOpen(21);
                addLevelMarker(21);
            }

            switch ((lookahead == -1) ? peekNextKind() : lookahead) {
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

            parseUnary(skipMarks);
            if (!skipMarks) {
                addNewlineMarker();
                addCommentMarker();
            }
        } else if (lookaheadProbe27(Integer.MAX_VALUE)) {
            if (!skipMarks) {
                addAlignmentOpen(46);
                addLevelMarker(46);
            }

            parseSpecialDeclarator(skipMarks);
            if (!skipMarks) {
                addNewlineMarker();
                addCommentMarker();
            }
        } else {
            // The last alternative must still match its probe; the parse does not fall into it
            // blindly.
            if (!lookaheadProbe28(Integer.MAX_VALUE)) {
                consumeToken(-1);
                throw new ParseException();
            }
            if (!skipMarks) {
                addAlignmentOpen(21);
                addLevelMarker(21);
            }
            parseCallSuffix(declaratorStartToken, skipMarks);
            if (!skipMarks) {
                addNewlineMarker();
                addCommentMarker();
            }
        }
    }

    /**
     * Builds an inactive MetadataDeclaration spanning from the current token before kind 21 up to
     * the token after the closing kind 22 and any trailing statement sequence. It is registered
     * under "MetaDataDefinition" before its end token is set.
     */
    private MetadataDeclaration parseMetaDataDefinition() throws ParseException {
        MetadataDeclaration element = new MetadataDeclaration();
        tokenAt(1);
        addAlignmentOpen(51);

        element.setStartToken(currentToken2, isEnabled());
        element.setActive(false);
        addBreakMarker();

        consumeToken(21);

        addOpenBoolean(context.getBoolean("paddingBrackets"));
        // Optional kind 143 then 26 inside the brackets. This is the same pair parseLabels
        // consumes as a label and its colon.
        if (lookaheadProbe29(2)) {
            consumeToken(143);
            consumeToken(26);
        }
        parseExpressionList(true);

        addCloseBoolean(context.getBoolean("paddingBrackets"));

        consumeToken(22);

        if (lookaheadProbe30(Integer.MAX_VALUE)) {
            parseStatementSequence();
        }
        addTypedToken(-1);

        addCommentMarker();

        processText("MetaDataDefinition", element);
        element.setEndToken(currentToken2, isEnabled());

        return element;
    }

    /**
     * indentCount works as a flag. With indentLabels off, the first label line is unindented once,
     * and addEmptyHeaderB() undoes it only if no line break followed the last label.
     */
    private void parseLabels() throws ParseException {
        int indentCount = 0;

        addAlignmentOpen(26);

        do {
            if (!context.getBoolean("indentLabels") && (indentCount == 0)) {
                indentCount = 1;
                addEmptyHeaderA();
            }

            Token savedToken;

            savedToken = consumeToken(143);
            savedToken.kind = 5004;
            addBoolean(context.getBoolean("spaceBeforeLabelColons"));

            consumeToken(26);
            savedToken.kind = 5004;
            if (context.getBoolean("labelNewLine")) {
                addTypedToken(-1);
                // After a line break the flag is cleared. The next label is then unindented again
                // on its own line, and no reindent runs at the end.
                indentCount = 0;

            } else {
                addBoolean(context.getBoolean("spaceAfterLabelColons"));
            }
        } while (lookaheadProbe31(2));
        if (indentCount != 0) {
            addEmptyHeaderB();
        }
        addCommentMarker();
        // The line is flushed before the labelled statement, so the statement does not share the
        // label's line unless the label settings put it there.
        addCommentMarkerAlt();
        parseEmbeddedStatement();
    }

    private void parseBlock() throws ParseException {
        // A brace pair with nothing inside is consumed directly as kinds 19 and 20, without
        // parsing a statement.
        if (lookaheadProbe32(2)) {
            consumeToken(19);
            consumeToken(20);
        } else {
            switch ((lookahead == -1) ? peekNextKind() : lookahead) {
            case 19:
                consumeToken(19);
                // True, so the inner statement finishes with addNewlineMarker().
                parseStatement(true);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }

    /**
     * Empty braces take the short path. Otherwise the opening brace, indent markers, scoped
     * declaration body and closing brace are emitted in a fixed order that the -6/-7 and -38/-39
     * marker pairs depend on.
     */
    private void parseBraceBlock(BracesSetting blockSetting) throws ParseException {
        if (lookaheadProbe33(Integer.MAX_VALUE)) {
            parseEmptyBody(blockSetting);
        } else
            switch ((lookahead == -1) ? peekNextKind() : lookahead) {
            case 19:
                addValueToken(-3, 0, blockSetting);
                addValueToken(-38, 0, blockSetting);
                consumeToken(19);
                addValueToken(-111, 0, blockSetting);
                addValueToken(-6, context.getNumber("indentSize"), (Object) null);
                addTypedToken(-1);
                openBraces(blockSetting);
                addCommentMarkerAlt();
                symbolTable.pushScope(null, false);
                parseDeclarationSequence();
                symbolTable.pop();
                addTextWrapped("");
                addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                closeBraces(blockSetting);
                addValueToken(-39, 0, blockSetting);
                consumeToken(20);
                addValueToken(-41, 0, blockSetting);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
            }
    }
    // ---- productions (from CppTokenProducer.12) ----


	/**
	 * Parses a switch or if statement from the next token and emits its layout: markers, indents,
	 * spacing, padding and braces. Any other leading kind consumes one token and throws
	 * ParseException. When isInBlock is false, the statement gets its own marker and an empty
	 * block after it.
	 */
	private void parseStatement2(boolean isInBlock) throws ParseException {
		// A lookahead of -1 means no kind is cached, so the next kind is peeked.
		int kind1 = lookahead == -1 ? peekNextKind() : lookahead;
		switch (kind1) {
			// switch statement
			case 105 : {
				BracesSetting b = context.getBracesSetting("switchCaseBraceStyle");
				if (!isInBlock) {
					addAlignmentOpen(14).markModified(true);
					addLevelMarker(14);
				}
				consumeToken(105);
				addBoolean(context.getBoolean("spaceBeforeSwitchParentheses"));
				consumeToken(23);
				addOpenBoolean(context.getBoolean("paddingSwitchParentheses"));
				if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) addIndentValue(14, context.getNumber("indentSize"));
				parseExpressionList(true);
				addCloseBoolean(context.getBoolean("paddingSwitchParentheses"));
				consumeToken(24);
				if (lookaheadProbe43(Integer.MAX_VALUE)) {
					parseEmptyBracesInline(b);
				} else {
					switch (lookahead == -1 ? peekNextKind() : lookahead) {
						case 19 : {
							addValueToken(-3, 0, b);
							addValueToken(-38, 0, b);
							consumeToken(19);
							addValueToken(-111, 0, b);
							openBraces(b);
							addValueToken(-6, context.getNumber("indentCaseFromSwitch"), null);
							addTypedToken(-1);
							addCommentMarkerAlt();
							addIntToken(context.getNumber("blankLinesBeforeFirstCaseBlock"));
							// Each pass handles one case label and its statements. The loop exits
							// only through the default branch below, which closes the block and
							// returns, or by throwing.
							while (true) {
								switch (lookahead == -1 ? peekNextKind() : lookahead) {
									case 70 :
									case 75 : break;
									default : {
										// Any kind other than the two label kinds ends the case
										// list, and the closing brace is then consumed.
										addTextWrapped("");
										addValueToken(-7, context.getNumber("indentCaseFromSwitch"), null);
										closeBraces(b);
										addValueToken(-39, 0, b);
										consumeToken(20);
										if (!isInBlock) {
											addTypedToken(-1);
											addNewlineMarker();
											addCommentMarker();
										}
										return;
									}
								}
								if (!isInBlock) {
									addNewlineMarker();
									addLevelMarker(55);
								}
								int kind4 = lookahead == -1 ? peekNextKind() : lookahead;
								switch (kind4) {
									case 75 : {
										consumeToken(75);
										addBoolean(context.getBoolean("spaceBeforeCaseColons"));
										consumeToken(26);
										break;
									}
									case 70 : {
										consumeToken(70);
										addBooleanTrue();
										parseConditionalExpression(true);
										addBoolean(context.getBoolean("spaceBeforeCaseColons"));
										consumeToken(26);
										break;
									}
									default : {
										consumeToken(-1);
										throw new ParseException();
									}
								}
								// blockcase is true when a brace follows the label directly. Such
								// a case is indented once by indentBlockFromCase. Otherwise each
								// statement is indented by indentSize.
								boolean blockcase = tokenAt(1).image.equals("{");
								// Pending output is not flushed between stacked labels, only
								// before a label's first statement.
								if (!(tokenAt(1).image.equals("case") || tokenAt(1).image.equals("default"))) addCommentMarkerAlt();
								if (blockcase) addValueToken(-6, context.getNumber("indentBlockFromCase"), null);
								while (true) {
									if (lookaheadProbe41(1)) {
										if (lookaheadProbe42(Integer.MAX_VALUE)) {
											addAlignmentOpen(25);
											parseBraceBlock(context.getBracesSetting("blockBraceStyle"));
											addCommentMarker();
											addTypedToken(-1);
											// Blank lines are added only when another label
											// follows, so none appear before the closing brace.
											String str = tokenAt(1).image;
											if (str.equals("default") || str.equals("case")) addIntToken(context.getNumber("blankLinesBetweenCaseBlocks"));
										} else if (lookaheadProbe44(1)) {
											// The -6 and -7 indent values must stay paired around
											// parseStatement, or later statements inherit the
											// indent.
											if (!blockcase) addValueToken(-6, context.getNumber("indentSize"), null);
											addTypedToken(-1);
											// These are read before parseStatement consumes the
											// token. A break, return or throw that is not the last
											// statement before the brace gets the between-case
											// blank lines.
											boolean isBreak = tokenAt(1).image.equals("break");
											boolean isReturn = tokenAt(1).image.equals("return");
											boolean isThrow = tokenAt(1).image.equals("throw");
											parseStatement(true);
											if (!blockcase) addValueToken(-7, context.getNumber("indentSize"), null);
											if ((isBreak || isReturn || isThrow) && !tokenAt(1).image.equals("}")) {
												addIntToken(context.getNumber("blankLinesBetweenCaseBlocks"));
											}
										} else {
											consumeToken(-1);
											throw new ParseException();
										}
									} else break;
								}
								if (blockcase) addValueToken(-7, context.getNumber("indentBlockFromCase"), null);
								addTypedToken(-1);
							}
						}
						default : {
							consumeToken(-1);
							throw new ParseException();
						}
					}
				}
				break;
			}
			// if statement
			case 88 : {
				// The marker stays null when isInBlock is true. When it exists, it is activated
				// once the if has braces, written or inserted.
				IndentMarker marker = null;
				if (!isInBlock) {
					marker = addAlignmentOpen(15);
					addLevelMarker(15);
				}
				Token root = consumeToken(88);
				addBoolean(context.getBoolean("spaceBeforeIfParentheses"));
				consumeToken(23);
				addOpenBoolean(context.getBoolean("paddingIfParentheses"));
				if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) addIndentValue(14, context.getNumber("indentSize"));
				parseExpressionList(true);
				addCloseBoolean(context.getBoolean("paddingIfParentheses"));
				consumeToken(24);
				if (lookaheadProbe34(Integer.MAX_VALUE)) {
					boolean withBraces = true;
					BracesSetting b = context.getBracesSetting("ifElseBraceStyle");
					if (lookaheadProbe38(Integer.MAX_VALUE)) {
						parseBraceBlock(b);
						addValueToken(-4, 0, b);
						consumeToken(79);
						// This is read before flushPending, while tokenAt(1) is still the token
						// after else. A special else-if joins the next if with a separator instead
						// of an indented statement.
						boolean specialElseif = tokenAt(1).image.equals("if") && context.getBoolean("specialElseIfTreatment");
						addCommentMarkerAlt();
						if (lookaheadProbe36(Integer.MAX_VALUE)) {
							parseBraceBlock(b);
							addTypedToken(-1);
						} else if (lookaheadProbe37(1)) {
							// When the else is embedded in preprocessor directives, a warning is
							// issued and no braces are inserted.
							boolean ele = hasMarkerBetween(tokenAt(0), setCurrentType(27));
							if (!specialElseif) {
								if (context.getBoolean("insertBracesIntoIfElseStatements")) {
									if (ele) {
										context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into else statement which is embedded in preprocessor directives!", 3, currentOrLastToken()));
									} else {
										// withBraces is cleared when braces are emitted here, and
										// it is passed on to parseStatement for the branch.
										withBraces = false;
										addValueToken(-3, 0, b);
										addValueToken(-38, 0, b);
										// leftBraceNewLine decides whether the inserted brace
										// starts a new line.
										if (b.getBoolean("leftBraceNewLine")) addTextSplit("{"); else addTextAttached("{");
										addValueToken(-111, 0, b);
										openBraces(b);
										context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into else statement", 3, currentToken2));
									}
								}
								addValueToken(-6, context.getNumber("indentSize"), null);
								addTypedToken(-1);
							}
							addCommentMarkerAlt();
							if (specialElseif) {
								addBooleanTrue();
							}
							parseStatement(withBraces);
							if (!specialElseif) {
								if (context.getBoolean("insertBracesIntoIfElseStatements") && !ele) {
									addValueToken(-7, context.getNumber("indentSize"), null);
									addTypedToken(-1);
									closeBraces(b);
									addValueToken(-39, 0, b);
									addTextSplit("}");
								} else {
									addValueToken(-7, context.getNumber("indentSize"), null);
									addTypedToken(-1);
								}
								addTypedToken(-1);
							}
						} else {
							consumeToken(-1);
							throw new ParseException();
						}
					} else {
						int kind17 = lookahead == -1 ? peekNextKind() : lookahead;
						switch (kind17) {
							case 19 : {
								parseBraceBlock(b);
								addTypedToken(-1);
								break;
							}
							default : {
								consumeToken(-1);
								throw new ParseException();
							}
						}
					}
					if (marker != null) marker.markModified(true);
				} else if (lookaheadProbe35(1)) {
					boolean withBraces = true;
					BracesSetting b = context.getBracesSetting("ifElseBraceStyle");
					// The one-line forms apply only when insertBracesIntoIfElseStatements is off.
					boolean singleIfInOneLine = !context.getBoolean("insertBracesIntoIfElseStatements") && context.getBoolean("singleIfStatementInOneLine");
					boolean singleElseInOneLine = !context.getBoolean("insertBracesIntoIfElseStatements") && context.getBoolean("singleElseStatementInOneLine");
					WrapToken wrap = null;
					boolean ele = hasMarkerBetween(tokenAt(1), setCurrentType(27));
					if (context.getBoolean("insertBracesIntoIfElseStatements")) {
						if (ele) {
							context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into if statement which is embedded in preprocessor directives!", 3, currentOrLastToken()));
						} else {
							withBraces = false;
							marker.markModified(true);
							addValueToken(-3, 0, b);
							addValueToken(-38, 0, b);
							if (b.getBoolean("leftBraceNewLine")) addTextSplit("{"); else addTextAttached("{");
							addValueToken(-111, 0, b);
							openBraces(b);
							context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into if statement", 3, currentToken2));
						}
					}
					if (singleIfInOneLine) {
						addBooleanTrue();
						// The wrap token is anchored on the if keyword with an offset of
						// indentSize. Its exceeding token is set only after the body is parsed.
						wrap = new WrapToken(context);
						wrap.mode = 2;
						appendToken(wrap);
						wrap.setReferenceToken(root);
						wrap.setReferenceOffset(context.getNumber("indentSize"));
					} else {
						addValueToken(-6, context.getNumber("indentSize"), null);
						addTypedToken(-1);
					}
					addCommentMarkerAlt();
					parseStatement(withBraces);
					if (tokenAt(1).image.equals("else")) addTextWrapped("");
					if (singleIfInOneLine) {
						wrap.setExceedingToken(currentOrLastToken());
						addTypedToken(-1);
					} else {
						addValueToken(-7, context.getNumber("indentSize"), null);
					}
					if (context.getBoolean("insertBracesIntoIfElseStatements") && !ele) {
						addTypedToken(-1);
						marker.markModified(true);
						// When an else follows, the inserted closing brace goes through
						// emitTextPrefixed so the else can follow it. Otherwise the brace goes on
						// its own line.
						if (tokenAt(1).image.equals("else")) {
							closeBraces(b);
							addValueToken(-39, 0, b);
							addTextAttached("}");
						} else {
							closeBraces(b);
							addValueToken(-39, 0, b);
							addTextSplit("}");
						}
						addValueToken(-41, 0, b);
						addValueToken(-4, 0, b);
					}
					// Only kind 79 continues here. Any other kind means there is no else, and the
					// if ends.
					int kind29 = lookahead == -1 ? peekNextKind() : lookahead;
					switch (kind29) {
						case 79 : {
							consumeToken(79);
							boolean specialElseif = tokenAt(1).image.equals("if") && context.getBoolean("specialElseIfTreatment");
							addCommentMarkerAlt();
							if (lookaheadProbe39(Integer.MAX_VALUE)) {
								parseBraceBlock(b);
								addTypedToken(-1);
								marker.markModified(true);
							} else if (lookaheadProbe40(1)) {
								// ele is recomputed for the else branch, so brace insertion there
								// is decided independently of the if branch.
								ele = hasMarkerBetween(tokenAt(1), setCurrentType(27));
								if (!specialElseif) {
									if (context.getBoolean("insertBracesIntoIfElseStatements")) {
										if (ele) {
											context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into else statement which is embedded in preprocessor directives!", 3, currentOrLastToken()));
										} else {
											withBraces = false;
											marker.markModified(true);
											addValueToken(-3, 0, b);
											addValueToken(-38, 0, b);
											if (b.getBoolean("leftBraceNewLine")) addTextSplit("{"); else addTextAttached("{");
											addValueToken(-111, 0, b);
											openBraces(b);
											context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into else statement", 3, currentToken2));
										}
									}
									if (singleElseInOneLine) {
										addBooleanTrue();
										wrap = new WrapToken(context);
										wrap.mode = 2;
										appendToken(wrap);
										wrap.setReferenceToken(root);
										wrap.setReferenceOffset(context.getNumber("indentSize"));
									} else {
										addValueToken(-6, context.getNumber("indentSize"), null);
										addTypedToken(-1);
									}
								}
								addCommentMarkerAlt();
								if (specialElseif) {
									addBooleanTrue();
								}
								parseStatement(withBraces);
								// the else wrap token only exists when the else branch created it
								if (singleElseInOneLine && !specialElseif) {
									wrap.setExceedingToken(currentOrLastToken());
								}
								if (!specialElseif) {
									if (context.getBoolean("insertBracesIntoIfElseStatements") && !ele) {
										marker.markModified(true);
										addValueToken(-7, context.getNumber("indentSize"), null);
										addTypedToken(-1);
										closeBraces(b);
										addValueToken(-39, 0, b);
										addTextSplit("}");
									} else if (!singleElseInOneLine) {
										// A one-line else never received the -6 indent, so no -7
										// is added for it.
										addValueToken(-7, context.getNumber("indentSize"), null);
									}
									addTypedToken(-1);
								}
							} else {
								consumeToken(-1);
								throw new ParseException();
							}
							break;
						}
					}
					addTypedToken(-1);
				} else {
					consumeToken(-1);
					throw new ParseException();
				}
				// A standalone statement is finished first and then followed by an empty block.
				if (!isInBlock) {
					addTypedToken(-1);
					addNewlineMarker();
					addCommentMarker();
				}
				break;
			}
			default : {
				consumeToken(-1);
				throw new ParseException();
			}
		}
	}
    // ---- productions (from CppTokenProducer.14) ----


    // Parses while, do-while, for or for-each statements, dispatching on token kind
    private void parseLoopStatement(boolean atStart) throws ParseException {
        int kind = (lookahead == -1) ? peekNextKind() : lookahead;

        switch (kind) {
            case 77: {
                boolean isStart = atStart;
                CppTokenProducer self = this;

                boolean needStart;

                boolean insideDefine = false;

                IndentMarker indenterHolder;
                BracesSetting bracesSetting = context.getBracesSetting("loopBraceStyle");
                indenterHolder = null;

                needStart = true;

                // An alignment and statement marker are only opened when the loop is not at a
                // statement start. The matching closeStatement/closeAlignment after the loop is
                // guarded by the same test, so the two must stay paired.
                if (!isStart) {
                    indenterHolder = addAlignmentOpen(17);
                    addLevelMarker(17);
                }

                self.consumeToken(77);
                // The block body is tested first, with unbounded lookahead. The single-statement
                // test looks only one token ahead.
                if (self.isDoBlockBodyAhead(Integer.MAX_VALUE)) {
                    self.parseBraceBlock(bracesSetting);
                    if (indenterHolder != null) {
                        indenterHolder.markModified(true);
                    }
                } else if (self.isDoStatementBodyAhead(1)) {
                    // Insert braces?
                    insideDefine = self.hasMarkerBetween(self.tokenAt(0), self.setCurrentType(27));
                    if (!self.context.getBoolean("insertBracesIntoDoWhileStatements")) {
                        // no insertion required
                    } else if (insideDefine) {
                        self.context.addMessage(new WarningMessage(
                                self.context.getLanguage(),
                                "Cannot insert { ... } into do-while statement which is embedded in preprocessor directives!",
                                3, self.currentOrLastToken()));
                    } else {
                        if (indenterHolder != null) {
                            indenterHolder.markModified(true);
                        }
                        self.addValueToken(-3, 0, bracesSetting);
                        self.addValueToken(-38, 0, bracesSetting);
                        if (bracesSetting.getBoolean("leftBraceNewLine")) {
                            addTextSplit("{");
                        } else {
                            addTextAttached("{");
                        }
                        self.context.addMessage(new Message(self.context.getLanguage(),
                                "Inserted { ... } into do-while statement", 3, self.currentToken2));
                        self.addValueToken(-111, 0, bracesSetting);
                        self.openBraces(bracesSetting);
                        // With inserted braces the nested statement is parsed with needStart
                        // false; otherwise it is parsed with true.
                        needStart = false;
                    }

                    // The -6/-7 value tokens bracket the nested statement with indentSize whether
                    // or not braces were inserted. Unlike the while and for bodies, a do body is
                    // bracketed even when it is a lone ";".
                    self.addValueToken(-6, self.context.getNumber("indentSize"), (Object) null);
                    addTypedToken(-1);
                    self.addCommentMarkerAlt();
                    self.parseStatement(needStart);

                    self.addValueToken(-7, self.context.getNumber("indentSize"), (Object) null);

                    // This is the exact negation of the opening test, using the same setting and
                    // insideDefine. A closing "}" is therefore emitted if and only if an opening
                    // "{" was.
                    if (!(self.context.getBoolean("insertBracesIntoDoWhileStatements") == true && !insideDefine)) {
                        // no insertion required
                    } else {
                        self.closeBraces(bracesSetting);
                        self.addValueToken(-39, 0, bracesSetting);
                        addTextSplit("}");
                        self.addValueToken(-41, 0, bracesSetting);
                        if (indenterHolder != null) {
                            indenterHolder.markModified(true);
                        }
                    }
                } else {
                    // Every unmatched branch consumes with kind -1 before throwing; keep that
                    // order.
                    self.consumeToken(-1);
                    throw new ParseException();
                }

                // After body

                self.addValueToken(-4, 0, bracesSetting);
                self.consumeToken(115);
                addBoolean(self.context.getBoolean("spaceBeforeWhileParentheses"));
                self.consumeToken(23);
                addOpenBoolean(self.context.getBoolean("paddingWhileParentheses"));
                if (self.context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
                    addIndentValue(14, self.context.getNumber("indentSize"));
                }
                self.parseExpressionList(true);
                addCloseBoolean(self.context.getBoolean("paddingWhileParentheses"));
                self.consumeToken(24);
                // The space before the semicolon is decided here, before parseStatementSequence
                // consumes the rest of the statement.
                addBoolean(self.context.getBoolean("spaceBeforeSemicolons"));
                self.parseStatementSequence();
                if (!isStart) {
                    addTypedToken(-1);
                    self.addNewlineMarker();
                    self.addCommentMarker();
                }
                break;
            }
            // Identical in steps to parseWhileStatement. Keep both in step so that both entry
            // points format while loops the same way.
            case 115: {
                boolean isStart = atStart;
                CppTokenProducer self = this;

                boolean needStart;

                boolean singleStatement;
                boolean insideDefine;

                BracesSetting bracesSetting;
                IndentMarker indenterHolder;
                bracesSetting = context.getBracesSetting("loopBraceStyle");
                indenterHolder = null;
                insideDefine = false;

                needStart = true;

                if (!isStart) {
                    indenterHolder = addAlignmentOpen(16);
                    addLevelMarker(16);
                }
                self.consumeToken(115);
                addBoolean(self.context.getBoolean("spaceBeforeWhileParentheses"));
                self.consumeToken(23);
                addOpenBoolean(self.context.getBoolean("paddingWhileParentheses"));
                if (self.context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
                    addIndentValue(14, self.context.getNumber("indentSize"));
                }
                self.parseExpressionList(true);
                addCloseBoolean(self.context.getBoolean("paddingWhileParentheses"));
                // Kept so the empty-body case can check whether the source already separated it
                // from a following ";".
                Token noSpaceHolder = self.consumeToken(24);
                if (self.isWhileBlockBodyAhead(Integer.MAX_VALUE)) {
                    // This reads the same loopBraceStyle key as bracesSetting, so the block uses
                    // the same setting.
                    self.parseBraceBlock(self.context.getBracesSetting("loopBraceStyle"));
                    if (indenterHolder != null) {
                        indenterHolder.markModified(true);
                    }
                } else if (self.isWhileStatementBodyAhead(1)) {
                    String value = self.tokenAt(1).image;
                    // An empty body ";" gets no braces and no -6/-7 indent tokens. The extra-space
                    // setting only applies when the source already had the ";" separated from the
                    // closing token.
                    if (value.equals(";")) {
                        if (isSeparatedBy(noSpaceHolder, self.tokenAt(1))) {
                            addBoolean(self.context.getBoolean("leaveExtraSpaceAfterEmptyLoops"));
                        }
                    } else {
                        // Insert braces?
                        insideDefine = self.hasMarkerBetween(self.tokenAt(0), self.setCurrentType(27));
                        if (!self.context.getBoolean("insertBracesIntoWhileStatements")) {
                            // no insertion required
                        } else if (insideDefine) {
                            self.context.addMessage(new WarningMessage(
                                    self.context.getLanguage(),
                                    "Cannot insert { ... } into while statement which is embedded in preprocessor directives!",
                                    3, self.currentOrLastToken()));

                        } else {
                            self.addValueToken(-3, 0, bracesSetting);
                            self.addValueToken(-38, 0, bracesSetting);
                            if (indenterHolder != null) {
                                indenterHolder.markModified(true);
                            }
                            if (bracesSetting.getBoolean("leftBraceNewLine")) {
                                addTextSplit("{");
                            } else {
                                addTextAttached("{");
                            }
                            self.addValueToken(-111, 0, bracesSetting);
                            self.openBraces(bracesSetting);
                            self.context.addMessage(new Message(self.context.getLanguage(),
                                    "Inserted { ... } into while statement", 3, self.currentToken2));
                            needStart = false;
                        }

                        self.addValueToken(-6, self.context.getNumber("indentSize"), (Object) null);
                        addTypedToken(-1);
                    }
                    self.addCommentMarkerAlt();
                    self.parseStatement(needStart);
                    // Must mirror the test at the top of this branch. The -7 and the closing brace
                    // are only emitted where the -6 and the opening brace could have been.
                    singleStatement = !value.equals(";");
                    if (singleStatement) {
                        self.addValueToken(-7, self.context.getNumber("indentSize"), (Object) null);

                        if (!(self.context.getBoolean("insertBracesIntoWhileStatements") == true && !insideDefine)) {
                            // no insertion required
                        } else {
                            self.closeBraces(bracesSetting);
                            self.addValueToken(-39, 0, bracesSetting);
                            addTextSplit("}");
                            if (indenterHolder != null) {
                                indenterHolder.markModified(true);
                            }
                        }
                    }
                } else {
                    self.consumeToken(-1);
                    throw new ParseException();
                }

                if (!isStart) {
                    addTypedToken(-1);
                    self.addNewlineMarker();
                    self.addCommentMarker();
                }
                break;
            }
            default: {
                // The for test runs with unbounded lookahead before the for-each test. A header
                // that matches both is therefore formatted as a for loop.
                if (isForStatementAhead(Integer.MAX_VALUE)) {
                    boolean isStart = atStart;
                    CppTokenProducer self = this;

                    boolean needStart;

                    boolean singleStatement;
                    boolean isBegin;
                    boolean insideDefine;

                    WrapToken inserted;
                    IndentMarker indenterHolder;
                    BracesSetting bracesSetting = context.getBracesSetting("loopBraceStyle");
                    indenterHolder = null;
                    insideDefine = false;
                    inserted = null;

                    needStart = true;

                    if (!isStart) {
                        indenterHolder = addAlignmentOpen(18);
                        addLevelMarker(18);
                    }

                    Token tok = self.consumeToken(84);
                    addBoolean(self.context.getBoolean("spaceBeforeForParentheses"));
                    self.consumeToken(23);
                    // True only when the three tokens after the opening token are ";", ";" and
                    // ")", that is for (;;). With noSpacesBetweenEmptyForSemicolons set, every
                    // semicolon spacing step below is skipped, so for (;;) stays free of spaces.
                    isBegin = self.tokenAt(1).image.equals(";") && self.tokenAt(2).image.equals(";") && self.tokenAt(3).image.equals(")");
                    addOpenBoolean(self.context.getBoolean("paddingForParentheses"));
                    if (self.context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements") == true) {
                        addIndentValue(14, self.context.getNumber("indentSize"));
                    }

                    // The init part is a declaration, an expression list, or nothing. Nothing
                    // requires the next token to be ";", otherwise ParseException is thrown.
                    if (self.isForInitDeclarationAhead(Integer.MAX_VALUE)) {
                        // addOffset(1) and addOffset(-1) bracket each header part and must stay
                        // balanced.
                        self.addOffset(1);
                        BranchState initState = self.parseDeclarationSpecifiers((Token) null, (SourceNode) null, (JavadocComment) null, (AlignCollection) null, isStart);

                        // Only for these next-token kinds is a space emitted and the declarator
                        // list parsed. For any other kind the declaration alone forms the init
                        // part.
                        int tokType = ((self.lookahead == -1) ? self.peekNextKind() : self.lookahead);
                        switch (tokType) {
                            case 23:
                            case 25:
                            case 26:
                            case 45:
                            case 46:
                            case 56:
                            case 61:
                            case 116:
                            case 143:
                                // The space after a trailing "&" or "*" depends on whether
                                // pointers align to types. With alignStarPointersToTypes set, "*"
                                // uses spaceAfterPointerStarsInTypes; otherwise it uses
                                // spaceAfterPointerStars. Any other token gets a plain space.
                                String currTok = self.currentOrLastToken().image;
                                if ("&".equals(currTok)) {
                                    addBoolean(self.context.getBoolean("alignAmpersandsPointersToTypes") ? self.context.getBoolean("spaceAfterPointerAmpersandsInTypes") : self.context.getBoolean("spaceAfterPointerAmpersands"));
                                } else if ("*".equals(currTok)) {
                                    addBoolean(self.context.getBoolean("alignStarPointersToTypes") ? self.context.getBoolean("spaceAfterPointerStarsInTypes") : self.context.getBoolean("spaceAfterPointerStars"));
                                } else {
                                    addBooleanTrue();
                                }
                                self.parseDeclaratorList(tok, true, initState);
                                break;
                            default:
                                break;
                        }

                        self.addOffset(-1);
                        if (isBegin == true && self.context.getBoolean("noSpacesBetweenEmptyForSemicolons") == true) {
                            // no space
                        } else {
                            addBoolean(self.context.getBoolean("spaceBeforeForSemicolons"));
                        }
                        self.consumeToken(27);
                        if (isBegin == true && self.context.getBoolean("noSpacesBetweenEmptyForSemicolons") == true) {
                            // no space
                        } else {
                            addBoolean(self.context.getBoolean("spaceAfterForSemicolons"));
                        }
                    } else if (self.isForInitExpressionAhead(Integer.MAX_VALUE)) {
                        // Is expression list
                        self.addOffset(1);
                        self.parseExpressionList(true);
                        self.addOffset(-1);
                        if (isBegin == true && self.context.getBoolean("noSpacesBetweenEmptyForSemicolons") == true) {
                            // no space
                        } else {
                            addBoolean(self.context.getBoolean("spaceBeforeForSemicolons"));
                        }
                        self.consumeToken(27);
                        if (isBegin == true && self.context.getBoolean("noSpacesBetweenEmptyForSemicolons") == true) {
                            // no space
                        } else {
                            addBoolean(self.context.getBoolean("spaceAfterForSemicolons"));
                        }
                    } else {
                        int kin = ((self.lookahead == -1) ? self.peekNextKind() : self.lookahead);
                        switch (kin) {
                            case 27: // ;
                                if (isBegin == true && self.context.getBoolean("noSpacesBetweenEmptyForSemicolons") == true) {
                                    // no space
                                } else {
                                    addBoolean(self.context.getBoolean("spaceBeforeForSemicolons"));
                                }
                                self.consumeToken(27);
                                if (isBegin == true && self.context.getBoolean("noSpacesBetweenEmptyForSemicolons") == true) {
                                    // no space
                                } else {
                                    addBoolean(self.context.getBoolean("spaceAfterForSemicolons"));
                                }
                                break;
                            default:
                                self.consumeToken(-1);
                                throw new ParseException();
                        }
                    }

                    // The condition gets its own wrap token, owned by the for keyword and indented
                    // by alternativeIndent. It is anchored to the token right after the condition.
                    if (self.isForConditionAhead(1)) {
                        inserted = new WrapToken(self.context);
                        inserted.mode = 1;
                        inserted.setReferenceToken(tok);
                        self.appendToken(inserted);
                        self.addOffset(1);
                        self.parseExpressionList(true);
                        self.addOffset(-1);
                        inserted.setOpenToken(self.tokenAt(1));
                        inserted.setCloseToken(self.tokenAt(1));
                        inserted.setReferenceOffset(self.context.getNumber("alternativeIndent"));
                    }

                    if (isBegin == true && self.context.getBoolean("noSpacesBetweenEmptyForSemicolons") == true) {
                        // no space
                    } else {
                        addBoolean(self.context.getBoolean("spaceBeforeForSemicolons"));
                    }
                    self.consumeToken(27);
                    if (isBegin == true && self.context.getBoolean("noSpacesBetweenEmptyForSemicolons") == true) {
                        // no space
                    } else {
                        addBoolean(self.context.getBoolean("spaceAfterForSemicolons"));
                    }

                    // Replaces the condition's wrap token in inserted, so later retargeting only
                    // touches the most recent one. inserted stays null when there is neither a
                    // condition nor an update.
                    if (self.isForUpdateAhead(1)) {
                        inserted = new WrapToken(self.context);
                        inserted.mode = 1;
                        inserted.setReferenceToken(tok);
                        self.appendToken(inserted);
                        self.addOffset(1);
                        self.parseExpressionList(true);
                        self.addOffset(-1);
                        // The anchor moves to the token two ahead only when the brace stays on the
                        // same line and "{" follows. Otherwise it is the token right after the
                        // update.
                        if (!(bracesSetting.getBoolean("leftBraceNewLine") == false && self.tokenAt(2).image.equals("{"))) {
                            inserted.setOpenToken(self.tokenAt(1));
                            inserted.setCloseToken(self.tokenAt(1));
                        } else {
                            inserted.setOpenToken(self.tokenAt(2));
                            inserted.setCloseToken(self.tokenAt(2));
                        }
                        inserted.setReferenceOffset(self.context.getNumber("alternativeIndent"));
                    }
                    addCloseBoolean(self.context.getBoolean("paddingForParentheses"));
                    Token noSpaceHolder = self.consumeToken(24);

                    // As with while, the block form is tested before the single-statement form,
                    // and an empty ";" body is left unbraced.
                    if (self.isForBlockBodyAhead(Integer.MAX_VALUE)) {
                        self.parseBraceBlock(bracesSetting);
                        if (indenterHolder != null) {
                            indenterHolder.markModified(true);
                        }
                    } else if (self.isForStatementBodyAhead(1)) {
                        String value = self.tokenAt(1).image;
                        if (value.equals(";")) {
                            if (isSeparatedBy(noSpaceHolder, self.tokenAt(1))) {
                                addBoolean(self.context.getBoolean("leaveExtraSpaceAfterEmptyLoops"));
                            }
                        } else {
                            // Insert braces?
                            insideDefine = self.hasMarkerBetween(self.tokenAt(0), self.setCurrentType(27));
                            if (!self.context.getBoolean("insertBracesIntoForStatements")) {
                                // no insertion required
                            } else if (insideDefine) {
                                self.context.addMessage(new WarningMessage(
                                        self.context.getLanguage(),
                                        "Cannot insert { ... } into for statement which is embedded in preprocessor directives!",
                                        3, self.currentOrLastToken()));

                            } else {
                                if (indenterHolder != null) {
                                    indenterHolder.markModified(true);
                                }
                                self.addValueToken(-3, 0, bracesSetting);
                                self.addValueToken(-38, 0, bracesSetting);
                                if (bracesSetting.getBoolean("leftBraceNewLine")) {
                                    addTextSplit("{");
                                } else {
                                    addTextAttached("{");
                                    // An attached inserted "{" becomes the anchor of the last wrap
                                    // token, so wrapping of the header is measured up to the new
                                    // brace.
                                    if (inserted != null) {
                                        inserted.setOpenToken(self.currentToken2);
                                        inserted.setCloseToken(self.currentToken2);
                                    }
                                }
                                self.context.addMessage(new Message(self.context.getLanguage(),
                                        "Inserted { ... } into for statement", 3, self.currentToken2));
                                self.addValueToken(-111, 0, bracesSetting);
                                self.openBraces(bracesSetting);
                                needStart = false;
                            }

                            self.addValueToken(-6, self.context.getNumber("indentSize"), (Object) null);
                            addTypedToken(-1);
                        }
                        self.addCommentMarkerAlt();
                        self.parseStatement(needStart);
                        singleStatement = !value.equals(";");
                        if (singleStatement) {
                            self.addValueToken(-7, self.context.getNumber("indentSize"), (Object) null);

                            // Equivalent to the opening test: the setting is on and the body is
                            // not inside a preprocessor marker. That keeps the braces balanced.
                            if (!(self.context.getBoolean("insertBracesIntoForStatements") == false || insideDefine)) {
                                self.closeBraces(bracesSetting);
                                if (indenterHolder != null) {
                                    indenterHolder.markModified(true);
                                }
                                self.addValueToken(-39, 0, bracesSetting);
                                addTextSplit("}");
                            }
                        }
                    } else {
                        self.consumeToken(-1);
                        throw new ParseException();
                    }

                    if (!isStart) {
                        addTypedToken(-1);
                        self.addNewlineMarker();
                        self.addCommentMarker();
                    }
                } else if (isForEachStatementAhead(2)) {
                    boolean isStart = atStart;
                    CppTokenProducer self = this;

                    boolean needStart;

                    boolean singleStatement;
                    boolean insideDefine;

                    IndentMarker indenterHolder;
                    BracesSetting bracesSetting = context.getBracesSetting("loopBraceStyle");
                    indenterHolder = null;
                    insideDefine = false;

                    needStart = true;

                    if (!isStart) {
                        indenterHolder = addAlignmentOpen(18);
                        addLevelMarker(18);
                    }

                    // The keyword and the following 143 token are each followed by a plain space.
                    // The configurable space comes before the opening token.
                    Token tok = self.consumeToken(84);
                    addBooleanTrue();
                    self.consumeToken(143);
                    addBoolean(self.context.getBoolean("spaceBeforeForParentheses"));
                    self.consumeToken(23);
                    addOpenBoolean(self.context.getBoolean("paddingForParentheses"));
                    if (self.context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements") == true) {
                        addIndentValue(14, self.context.getNumber("indentSize"));
                    }

                    // The loop variable is parsed as a declaration. The declarator list is
                    // optional and is parsed with a fresh BranchState.
                    self.parseDeclarationSpecifiers((Token) null, (SourceNode) null, (JavadocComment) null, (AlignCollection) null, isStart);

                    if (self.isForEachDeclaratorAhead(2)) {
                        self.parseDeclaratorList(tok, false, new BranchState());
                    }
                    // Two 143 tokens follow the declaration, each preceded by a plain space.
                    addBooleanTrue();
                    self.consumeToken(143);
                    addBooleanTrue();
                    self.consumeToken(143);

                    addCloseBoolean(self.context.getBoolean("paddingForParentheses"));
                    Token noSpaceHolder = self.consumeToken(24);

                    if (self.isForEachBlockBodyAhead(Integer.MAX_VALUE)) {
                        self.parseBraceBlock(bracesSetting);
                        if (indenterHolder != null) {
                            indenterHolder.markModified(true);
                        }
                    } else if (self.isForEachStatementBodyAhead(1)) {
                        String value = self.tokenAt(1).image;
                        if (value.equals(";")) {
                            if (isSeparatedBy(noSpaceHolder, self.tokenAt(1))) {
                                addBoolean(self.context.getBoolean("leaveExtraSpaceAfterEmptyLoops"));
                            }
                        } else {
                            // Insert braces?
                            insideDefine = self.hasMarkerBetween(self.tokenAt(0), self.setCurrentType(27));
                            // Brace insertion here uses the for-statement setting and messages,
                            // not a separate for-each setting.
                            if (!self.context.getBoolean("insertBracesIntoForStatements")) {
                                // no insertion required
                            } else if (insideDefine) {
                                self.context.addMessage(new WarningMessage(
                                        self.context.getLanguage(),
                                        "Cannot insert { ... } into for statement which is embedded in preprocessor directives!",
                                        3, self.currentOrLastToken()));

                            } else {
                                if (indenterHolder != null) {
                                    indenterHolder.markModified(true);
                                }
                                self.addValueToken(-3, 0, bracesSetting);
                                self.addValueToken(-38, 0, bracesSetting);
                                if (bracesSetting.getBoolean("leftBraceNewLine")) {
                                    addTextSplit("{");
                                } else {
                                    addTextAttached("{");
                                }
                                self.context.addMessage(new Message(self.context.getLanguage(),
                                        "Inserted { ... } into for statement", 3, self.currentToken2));
                                self.addValueToken(-111, 0, bracesSetting);
                                self.openBraces(bracesSetting);
                                needStart = false;
                            }

                            self.addValueToken(-6, self.context.getNumber("indentSize"), (Object) null);
                            addTypedToken(-1);
                        }
                        self.addCommentMarkerAlt();
                        self.parseStatement(needStart);
                        singleStatement = !value.equals(";");
                        if (singleStatement) {
                            self.addValueToken(-7, self.context.getNumber("indentSize"), (Object) null);

                            // This mirrors the opening test, so a closing "}" is only added when
                            // the opening "{" was.
                            if (!(self.context.getBoolean("insertBracesIntoForStatements") == false || insideDefine)) {
                                self.closeBraces(bracesSetting);
                                if (indenterHolder != null) {
                                    indenterHolder.markModified(true);
                                }
                                self.addValueToken(-39, 0, bracesSetting);
                                addTextSplit("}");
                            }
                        }
                    } else {
                        self.consumeToken(-1);
                        throw new ParseException();
                    }

                    if (!isStart) {
                        addTypedToken(-1);
                        self.addNewlineMarker();
                        self.addCommentMarker();
                    }
                } else {
                    // Neither for form matched, so the loop kind is rejected.
                    consumeToken(-1);
                    throw new ParseException();
                }
                break;
            }
        }
    }

    // Parses a while statement, with a block, a single statement or an empty body
    private void parseWhileStatement(boolean atStart) throws ParseException {
        boolean isStart = atStart;
        CppTokenProducer self = this;

        boolean needStart;

        boolean singleStatement;
        boolean insideDefine;

        BracesSetting bracesSetting;
        IndentMarker indenterHolder;
        bracesSetting = context.getBracesSetting("loopBraceStyle");
        indenterHolder = null;
        insideDefine = false;

        needStart = true;

        if (!isStart) {
            indenterHolder = addAlignmentOpen(16);
            addLevelMarker(16);
        }
        self.consumeToken(115);
        addBoolean(self.context.getBoolean("spaceBeforeWhileParentheses"));
        self.consumeToken(23);
        addOpenBoolean(self.context.getBoolean("paddingWhileParentheses"));
        if (self.context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
            addIndentValue(14, self.context.getNumber("indentSize"));
        }
        self.parseExpressionList(true);
        addCloseBoolean(self.context.getBoolean("paddingWhileParentheses"));
        Token noSpaceHolder = self.consumeToken(24);
        if (self.isWhileBlockBodyAhead(Integer.MAX_VALUE)) {
            self.parseBraceBlock(self.context.getBracesSetting("loopBraceStyle"));
            if (indenterHolder != null) {
                indenterHolder.markModified(true);
            }
        } else if (self.isWhileStatementBodyAhead(1)) {
            String value = self.tokenAt(1).image;
            // An empty ";" body is never braced and gets no -6/-7 pair. The only spacing added is
            // the extra space, and only when the source already separated the ";".
            if (value.equals(";")) {
                if (isSeparatedBy(noSpaceHolder, self.tokenAt(1))) {
                    addBoolean(self.context.getBoolean("leaveExtraSpaceAfterEmptyLoops"));
                }
            } else {
                // Insert braces?
                insideDefine = self.hasMarkerBetween(self.tokenAt(0), self.setCurrentType(27));
                if (!self.context.getBoolean("insertBracesIntoWhileStatements")) {
                    // no insertion required
                } else if (insideDefine) {
                    self.context.addMessage(new WarningMessage(
                            self.context.getLanguage(),
                            "Cannot insert { ... } into while statement which is embedded in preprocessor directives!",
                            3, self.currentOrLastToken()));

                } else {
                    self.addValueToken(-3, 0, bracesSetting);
                    self.addValueToken(-38, 0, bracesSetting);
                    if (indenterHolder != null) {
                        indenterHolder.markModified(true);
                    }
                    if (bracesSetting.getBoolean("leftBraceNewLine")) {
                        addTextSplit("{");
                    } else {
                        addTextAttached("{");
                    }
                    self.addValueToken(-111, 0, bracesSetting);
                    self.openBraces(bracesSetting);
                    self.context.addMessage(new Message(self.context.getLanguage(),
                            "Inserted { ... } into while statement", 3, self.currentToken2));
                    needStart = false;
                }

                self.addValueToken(-6, self.context.getNumber("indentSize"), (Object) null);
                addTypedToken(-1);
            }
            self.addCommentMarkerAlt();
            self.parseStatement(needStart);
            singleStatement = !value.equals(";");
            if (singleStatement) {
                self.addValueToken(-7, self.context.getNumber("indentSize"), (Object) null);

                // This repeats the opening condition, so the closing "}" and the final
                // markModified only happen when the opening "{" was inserted.
                if (!(self.context.getBoolean("insertBracesIntoWhileStatements") == true && !insideDefine)) {
                    // no insertion required
                } else {
                    self.closeBraces(bracesSetting);
                    self.addValueToken(-39, 0, bracesSetting);
                    addTextSplit("}");
                    if (indenterHolder != null) {
                        indenterHolder.markModified(true);
                    }
                }
            }
        } else {
            // Kind -1 is consumed before throwing, as in every other unmatched branch.
            self.consumeToken(-1);
            throw new ParseException();
        }

        if (!isStart) {
            addTypedToken(-1);
            self.addNewlineMarker();
            self.addCommentMarker();
        }
    }
    // ---- productions (from CppTokenProducer.15) ----


	private void parseJumpStatement(boolean inForStatement) throws ParseException {
		int i;
		// Each case emits the same tokens as parseGotoStatement, parseReturnStatement,
		// parseBreakStatement and parseContinueStatement. Markers and newline/comment markers are
		// added only outside a for statement.
		i = lookahead == -1 ? peekNextKind() : lookahead;
		switch (i) {
		case 87 : 
			{
			if (!inForStatement) {
				addAlignmentOpen(53);
				addLevelMarker(53);
			}
			consumeToken(87);
			addBooleanTrue();
			consumeToken(143);
			addBoolean(context.getBoolean("spaceBeforeSemicolons"));
			parseStatementSequence();
			addTypedToken(-1);
			if (!inForStatement) {
				addNewlineMarker();
				addCommentMarker();
			}
			return;
			}
		case 98 : 
			{
			if (!inForStatement) {
				addAlignmentOpen(11);
				addLevelMarker(11);
			}
			consumeToken(98);
			if (returnExpressionAhead(1)) {
				// A "(" right after the keyword takes spaceBeforeReturnParentheses. Any other
				// expression always gets one space.
				if (tokenAt(1).image.equals("(")) {
					addBoolean(context.getBoolean("spaceBeforeReturnParentheses"));
				} else {
					addBooleanTrue();
				}
				parseExpressionList(false);
			}
			addBoolean(context.getBoolean("spaceBeforeSemicolons"));
			parseStatementSequence();
			addTypedToken(-1);
			if (!inForStatement) {
				addNewlineMarker();
				addCommentMarker();
			}
			return;
			}
		case 68 : 
			{
			if (!inForStatement) {
				addAlignmentOpen(9);
				addLevelMarker(9);
			}
			consumeToken(68);
			addBoolean(context.getBoolean("spaceBeforeSemicolons"));
			parseStatementSequence();
			addTypedToken(-1);
			if (!inForStatement) {
				addNewlineMarker();
				addCommentMarker();
			}
			return;
			}
		case 74 : 
			{
			if (!inForStatement) {
				addAlignmentOpen(10);
				addLevelMarker(10);
			}
			consumeToken(74);
			addBoolean(context.getBoolean("spaceBeforeSemicolons"));
			parseStatementSequence();
			addTypedToken(-1);
			if (!inForStatement) {
				addNewlineMarker();
				addCommentMarker();
			}
			return;
			}
		default : 
			consumeToken(-1);
			throw new ParseException();
		}
	}

	private void parseGotoStatement() throws ParseException {
		consumeToken(87);
		addBooleanTrue();
		consumeToken(143);
		addBoolean(context.getBoolean("spaceBeforeSemicolons"));
		parseStatementSequence();
		addTypedToken(-1);
	}

	private void parseContinueStatement() throws ParseException {
		consumeToken(74);
		addBoolean(context.getBoolean("spaceBeforeSemicolons"));
		parseStatementSequence();
		addTypedToken(-1);
	}

	private void parseBreakStatement() throws ParseException {
		consumeToken(68);
		addBoolean(context.getBoolean("spaceBeforeSemicolons"));
		parseStatementSequence();
		addTypedToken(-1);
	}

	private void parseReturnStatement() throws ParseException {
		consumeToken(98);
		if (returnExpressionAhead(1)) {
			if (tokenAt(1).image.equals("(")) {
				addBoolean(context.getBoolean("spaceBeforeReturnParentheses"));
			} else {
				addBooleanTrue();
			}
			parseExpressionList(false);
		}
		addBoolean(context.getBoolean("spaceBeforeSemicolons"));
		parseStatementSequence();
		addTypedToken(-1);
	}

	private void parseTryStatement(boolean inForStatement) throws ParseException {
		BracesSetting braces = context.getBracesSetting("tryCatchBraceStyle");
		IndentMarker im;
		int i;
		Token tok;
		// This is read before the try token is consumed. Every catch clause then uses it as the
		// reference for hasCommentAround.
		tok = tokenAt(1);
		im = addAlignmentOpen(19);
		// Unlike the loop markers, this one is always active because try bodies are always brace
		// blocks.
		im.markModified(true);
		addLevelMarker(19);
		consumeToken(108);
		parseBraceBlock(braces);
		// Handles any number of catch and finally clauses in any order. The first other kind
		// closes the statement with its newline and comment markers.
		for (;;) {
			i = lookahead == -1 ? peekNextKind() : lookahead;
			switch (i) {
			case 71 : case 86 : 
				{
				// Rereads the same kind the outer switch just matched, so this switch only splits
				// catch from finally.
				i = lookahead == -1 ? peekNextKind() : lookahead;
				switch (i) {
				case 71 : 
					{
					addValueToken(-4, 0, braces);
					consumeToken(71);
					Token t2 = tok;
					addBoolean(context.getBoolean("spaceBeforeCatchParentheses"));
					consumeToken(23);
					addOpenBoolean(context.getBoolean("paddingCatchParentheses"));
					if (catchParametersAhead(1)) {
						if (catchParameterAhead(1)) {
							addOffset(1);
							addIndentValue(14, context.getNumber("indentSize"));
							addWrapToken(8);
							parseParameterDeclaration(t2, false, true);
							while (catchParameterCommaAhead(2)) {
								addBoolean(context.getBoolean("spaceBeforeCommas"));
								consumeToken(28);
								addBoolean(context.getBoolean("spaceAfterCommas"));
								addWrapTokenAlt(8);
								parseParameterDeclaration(t2, false, true);
							}
							if (catchEllipsisAhead(2)) {
								// The comma before the ellipsis is optional. The switch has no
								// default, so a missing comma is accepted.
								i = lookahead == -1 ? peekNextKind() : lookahead;
								switch (i) {
								case 28 : 
									addBoolean(context.getBoolean("spaceBeforeCommas"));
									consumeToken(28);
									addBoolean(context.getBoolean("spaceAfterCommas"));
									break;
								}
								addBoolean(context.getBoolean("spaceBeforeEllipses"));
								consumeToken(30);
							}
						} else {
							// Without a regular parameter, only a lone ellipsis is accepted.
							i = lookahead == -1 ? peekNextKind() : lookahead;
							switch (i) {
							case 30 : 
								addBoolean(context.getBoolean("spaceBeforeEllipses"));
								consumeToken(30);
								break;
							default : 
								consumeToken(-1);
								throw new ParseException();
							}
						}
						addOffset(-1);
					}
					addCloseBoolean(context.getBoolean("paddingCatchParentheses"));
					consumeToken(24);
					parseBraceBlock(braces);
					break;
					}
				case 86 : 
					consumeToken(86);
					parseBraceBlock(braces);
					break;
				default : 
					consumeToken(-1);
					throw new ParseException();
				}
				break;
				}
			default : 
				{
				addTypedToken(-1);
				addNewlineMarker();
				addCommentMarker();
				return;
				}
			}
		}
	}

	/**
	 * Parses "(" followed by comma-separated entries or a lone ellipsis, then ")". Only the comma
	 * and ellipsis spacing is emitted.
	 */
	private void parseParenthesizedTypeList(Token outerTok) throws ParseException {
		int i;
		consumeToken(23);
		if (typeListEntryAhead(1)) {
			parseParameterDeclaration(outerTok, false, true);
			while (typeListCommaAhead(2)) {
				addBoolean(context.getBoolean("spaceBeforeCommas"));
				consumeToken(28);
				addBoolean(context.getBoolean("spaceAfterCommas"));
				parseParameterDeclaration(outerTok, false, true);
			}
		} else {
			i = lookahead == -1 ? peekNextKind() : lookahead;
			switch (i) {
			case 30 : 
				addBoolean(context.getBoolean("spaceBeforeEllipses"));
				consumeToken(30);
				break;
			default : 
				consumeToken(-1);
				throw new ParseException();
			}
		}
		consumeToken(24);
	}

	/**
	 * Same token sequence as the catch clause inside parseTryStatement, with the reference token
	 * passed in.
	 */
	private void parseCatchParameters(Token outerTok) throws ParseException {
		int i;
		addBoolean(context.getBoolean("spaceBeforeCatchParentheses"));
		consumeToken(23);
		addOpenBoolean(context.getBoolean("paddingCatchParentheses"));
		if (catchParametersAhead(1)) {
			if (catchParameterAhead(1)) {
				addOffset(1);
				addIndentValue(14, context.getNumber("indentSize"));
				addWrapToken(8);
				parseParameterDeclaration(outerTok, false, true);
				while (catchParameterCommaAhead(2)) {
					addBoolean(context.getBoolean("spaceBeforeCommas"));
					consumeToken(28);
					addBoolean(context.getBoolean("spaceAfterCommas"));
					addWrapTokenAlt(8);
					parseParameterDeclaration(outerTok, false, true);
				}
				if (catchEllipsisAhead(2)) {
					i = lookahead == -1 ? peekNextKind() : lookahead;
					switch (i) {
					case 28 : 
						addBoolean(context.getBoolean("spaceBeforeCommas"));
						consumeToken(28);
						addBoolean(context.getBoolean("spaceAfterCommas"));
						break;
					}
					addBoolean(context.getBoolean("spaceBeforeEllipses"));
					consumeToken(30);
				}
			} else {
				i = lookahead == -1 ? peekNextKind() : lookahead;
				switch (i) {
				case 30 : 
					addBoolean(context.getBoolean("spaceBeforeEllipses"));
					consumeToken(30);
					break;
				default : 
					consumeToken(-1);
					throw new ParseException();
				}
			}
			addOffset(-1);
		}
		addCloseBoolean(context.getBoolean("paddingCatchParentheses"));
		consumeToken(24);
	}

	/**
	 * The markers are added whatever inForStatement is.
	 */
	private void parseThrowStatement(boolean inForStatement) throws ParseException {
		addAlignmentOpen(12);
		addLevelMarker(12);
		consumeToken(119);
		if (throwExpressionAhead(1)) {
			// "(" right after throw takes spaceBeforeThrowParentheses, otherwise one space. Only a
			// single assignment expression is parsed, not a list.
			if (tokenAt(1).image.equals("(")) {
				addBoolean(context.getBoolean("spaceBeforeThrowParentheses"));
			} else {
				addBooleanTrue();
			}
			parseAssignmentExpression(false);
		}
		addBoolean(context.getBoolean("spaceBeforeSemicolons"));
		parseStatementSequence();
		addNewlineMarker();
		addCommentMarker();
		addTypedToken(-1);
	}

	/**
	 * Every expression in the comma list is parsed with the same isStmt.
	 */
	private void parseExpressionList(boolean isStmt) throws ParseException {
		parseAssignmentExpression(isStmt);
		while (expressionCommaAhead(2)) {
			addBoolean(context.getBoolean("spaceBeforeCommas"));
			consumeToken(28);
			addBoolean(context.getBoolean("spaceAfterCommas"));
			parseAssignmentExpression(isStmt);
		}
	}

	private void parseAssignmentExpression(boolean isStmt) throws ParseException {
		int i;
		// Loops to handle chained assignments. For "x = y = 0" with isStmt false, only the first
		// "=" is advanced past with addBlankLinesMarker(2) and retyped to 5001. isStmt is then true for
		// every later operator in the chain.
		for (;;) {
			parseConditionalExpression(isStmt);
			if (assignmentOperatorAhead(2)) {
				addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
				if (!isStmt) {
					addBlankLinesMarker(2);
				}
				i = lookahead == -1 ? peekNextKind() : lookahead;
				// Only kinds 31 through 41 are accepted as assignment operators.
				switch (i) {
				case 31 : 
					consumeToken(31);
					break;
				case 32 : 
					consumeToken(32);
					break;
				case 33 : 
					consumeToken(33);
					break;
				case 34 : 
					consumeToken(34);
					break;
				case 35 : 
					consumeToken(35);
					break;
				case 36 : 
					consumeToken(36);
					break;
				case 37 : 
					consumeToken(37);
					break;
				case 38 : 
					consumeToken(38);
					break;
				case 39 : 
					consumeToken(39);
					break;
				case 40 : 
					consumeToken(40);
					break;
				case 41 : 
					consumeToken(41);
					break;
				default : 
					consumeToken(-1);
					throw new ParseException();
				}
				if (!isStmt) {
					currentToken2.kind = 5001;
				}
				addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
				isStmt = true;
			} else {
				break;
			}
		}
	}

	private void parseConditionalExpression2(boolean param) throws ParseException {
		parseConditionalExpression(param);
	}
    // ---- productions (from CppTokenProducer.16) ----


  private int parseConditionalExpression(boolean parseCasts) throws ParseException {
    boolean alignFirstTernary = context.getBoolean("alignFirstTernaryExpression");
    boolean alignTernary = context.getBoolean("alignTernaryExpressions");

    addOffset(1);
    addOffset(1);
    addWrapToken(7);
    addTextWrapped("");
    addTypedToken(-100);
    // This captures the token emitted just before the operand starts. If parentheses are inserted
    // later, a token is placed directly after this anchor and given the image "(", so it lands in
    // front of the operand's first token.
    Token openParenthesesAtStart = currentToken2;
    addTypedToken(-100);

    Token startToken = tokenAt(1);
    boolean hasParentheses = tokenAt(1).image.equals("(");

    int types = parseLogicalOrExpression(parseCasts);
    addOffset(-1);
    if (lookaheadTernaryOperator(2)) {
      // Parentheses are inserted only when the token after the condition is outside a preprocessor
      // directive. Otherwise only a warning is added and the source is left as it is.
      boolean wasJustEmbedded = hasAlignmentMarkerBefore(tokenAt(1));
      if (context.getBoolean("insertParenthesesIntoConditions") && !hasParentheses && !TokenUtils.hasFlag(types, 2)) {
        if (wasJustEmbedded) {
          context.addMessage(new WarningMessage(context.getLanguage(),
                  "Cannot insert ( ... ) for ternary condition which is embedded in preprocessor directives!", 3,
                  currentOrLastToken()));
        } else {
          // wraps the condition in virtual parentheses
          addTextSplit(")");
          addOffset(-1);
          setMarkerFull(openParenthesesAtStart, -20, 1, null);
          setTextToken(openParenthesesAtStart.next, "(");
          // Once the "(" is inserted, it becomes the start token, so the hook and colon align
          // against the parenthesis rather than the condition's first token.
          startToken = openParenthesesAtStart.next;
          context.addMessage(new Message(context.getLanguage(), "Inserted ( ... ) for ternary condition", 3, startToken));
        }
      }
      addOffset(1);
      addBoolean(context.getBoolean("spaceBeforeTernaryHooks"));
      addTextWrapped("");
      addTypedToken(-100);
      // With first-ternary alignment, the hook placeholder is aligned with the condition's start.
      // Otherwise it only becomes a wrap position of group 7.
      if (alignFirstTernary) {
        addTypedToken(-1);
        addDeclaration(startToken, 0);
      } else {
        addWrapTokenAlt(7);
      }
      addWrapToken(13);
      consumeToken(29);
      Token hookToken = currentToken2;
      addBoolean(context.getBoolean("spaceAfterTernaryHooks"));
      addOffset(1);
      parseExpressionList(true);
      addOffset(-1);
      addBoolean(context.getBoolean("spaceBeforeTernaryColons"));
      addTextWrapped("");
      addTypedToken(-100);
      Token beforeColon = currentToken2;
      if (alignFirstTernary) {
        // This records an alignment for the span from the hook to the placeholder before the
        // colon, tied to startToken.
        addAlignmentEntry(1, hookToken, beforeColon, startToken, 0, 1);
      }
      if (alignTernary) {
        addTypedToken(-1);
        addDeclaration(hookToken, 0);
      } else {
        addWrapTokenAlt(13);
      }
      consumeToken(26);
      Token colonToken = currentToken2;
      addBoolean(context.getBoolean("spaceAfterTernaryColons"));
      parseExpressionList(true);
      addTextWrapped("");
      addTypedToken(-100);
      Token afterColon = currentToken2;
      if (alignTernary) {
        // The same kind of alignment is recorded for the colon branch, tied to the hook, so a
        // wrapped colon lines up under the "?".
        addAlignmentEntry(1, colonToken, afterColon, hookToken, 0, 1);
      }
      addOffset(-1);
      // A ternary always reports 1, whatever the condition returned.
      types = 1;
    }
    addOffset(-1);
    return types;
  }

  /**
   * Parses a logical or-expression.
   *
   * @param parseCasts specifies whether to parse casts
   * @return 1 if an operator was found, else the result of the first operand
   * @throws ParseException on syntax error
   */
  private int parseLogicalOrExpression(boolean parseCasts) throws ParseException {
    addOffset(1);
    addWrapToken(5);
    addTypedToken(-100);
    Token openParenthesesAtStart = currentToken2;
    addTypedToken(-100);
    boolean virtualParens = tokenAt(1).image.equals("(");
    int firstTypes;
    // firstTypes keeps the first operand's own result. types becomes 1 after the first operator,
    // so only firstTypes still tells whether the first term may be wrapped.
    int types = firstTypes = parseLogicalAndExpression(parseCasts);
    while (lookaheadLogicalOrOperator(2)) {
      boolean wasJustEmbedded = hasAlignmentMarkerBefore(tokenAt(1));
      if (context.getBoolean("insertParenthesesIntoConditions") && !virtualParens && !TokenUtils.hasFlag(firstTypes, 2)) {
        if (wasJustEmbedded) {
          context.addMessage(new WarningMessage(context.getLanguage(),
                  "Cannot insert ( ... ) for condition which is embedded in preprocessor directives!", 3, currentOrLastToken()));
        } else {
          // wraps the first term in virtual parentheses
          addTextSplit(")");
          addOffset(-1);
          setMarkerFull(openParenthesesAtStart, -20, 1, null);
          setTextToken(openParenthesesAtStart.next, "(");
          // This stops the first term from being wrapped again on later iterations. If insertion
          // was skipped because of a preprocessor directive, the flag stays false, so the check
          // and warning repeat at every further operator.
          virtualParens = true;
          context.addMessage(new Message(context.getLanguage(), "Inserted ( ... ) for condition", 3, openParenthesesAtStart.next));
        }
      }
      addOpenBoolean(context.getBoolean("paddingConditionalOperators"));
      // Wrap index 0 marks the wrap position before the operator and index 1 after it. The
      // comparison and numerical levels use the same scheme.
      if (context.getBAWrappingIndex("wrapConditionalOperators") == 0) {
        addWrapTokenAlt(5);
      }
      consumeToken(42);
      // When the next operand starts with "!", the bang spacing setting is applied instead of the
      // trailing operator padding.
      if (tokenAt(1).image.equals("!")) {
        addBoolean(context.getBoolean("spaceBeforeBangsAfterAndOr"));
      } else {
        addCloseBoolean(context.getBoolean("paddingConditionalOperators"));
      }
      if (context.getBAWrappingIndex("wrapConditionalOperators") == 1) {
        addWrapTokenAlt(5);
      }

      addTypedToken(-100);
      // termStart is the anchor for this term's inserted "(", captured just like the first term's
      // anchor.
      Token termStart = currentToken2;
      addTypedToken(-100);
      boolean termHasParentheses = tokenAt(1).image.equals("(");
      int termTypes = parseLogicalAndExpression(parseCasts);
      wasJustEmbedded = hasAlignmentMarkerBefore(tokenAt(1));
      // inserts parentheses for this term
      if (context.getBoolean("insertParenthesesIntoConditions") && !termHasParentheses && !TokenUtils.hasFlag(termTypes, 2)) {
        if (wasJustEmbedded) {
          context.addMessage(new WarningMessage(context.getLanguage(),
                  "Cannot insert ( ... ) for condition which is embedded in preprocessor directives!", 3, currentOrLastToken()));
        } else {
          addTextSplit(")");
          addOffset(-1);
          setMarkerFull(termStart, -20, 1, null);
          setTextToken(termStart.next, "(");
          context.addMessage(new Message(context.getLanguage(), "Inserted ( ... ) for condition", 3, termStart.next));
        }
      }
      types = 1;
    }
    addOffset(-1);
    return types;
  }

  /**
   * Parses a logical and-expression.
   *
   * @param parseCasts specifies whether to parse casts
   * @return 1 if an operator was found, else the result of the first operand
   * @throws ParseException on syntax error
   */
  private int parseLogicalAndExpression(boolean parseCasts) throws ParseException {
    addOffset(1);
    addWrapToken(6);
    addTypedToken(-100);
    Token openParenthesesAtStart = currentToken2;
    addTypedToken(-100);
    boolean virtualParens = tokenAt(1).image.equals("(");
    int firstTypes;
    int types = firstTypes = parseBitwiseAndExpression(parseCasts);
    while (lookaheadLogicalAndOperator(2)) {
      boolean wasJustEmbedded = hasAlignmentMarkerBefore(tokenAt(1));
      // inserts parentheses for the first term
      if (context.getBoolean("insertParenthesesIntoConditions") && !virtualParens && !TokenUtils.hasFlag(firstTypes, 2)) {
        if (wasJustEmbedded) {
          context.addMessage(new WarningMessage(context.getLanguage(),
                  "Cannot insert ( ... ) for condition which is embedded in preprocessor directives!", 3, currentOrLastToken()));
        } else {
          addTextSplit(")");
          addOffset(-1);
          setMarkerFull(openParenthesesAtStart, -20, 1, null);
          setTextToken(openParenthesesAtStart.next, "(");
          virtualParens = true;
          context.addMessage(new Message(context.getLanguage(), "Inserted ( ... ) for condition", 3, openParenthesesAtStart.next));
        }
      }
      addOpenBoolean(context.getBoolean("paddingConditionalOperators"));
      if (context.getBAWrappingIndex("wrapConditionalOperators") == 0) {
        addWrapTokenAlt(6);
      }
      consumeToken(43);

      if (tokenAt(1).image.equals("!")) {
        addBoolean(context.getBoolean("spaceBeforeBangsAfterAndOr"));
      } else {
        addCloseBoolean(context.getBoolean("paddingConditionalOperators"));
      }

      if (context.getBAWrappingIndex("wrapConditionalOperators") == 1) {
        addWrapTokenAlt(6);
      }

      addTypedToken(-100);
      Token startToken = currentToken2;
      addTypedToken(-100);

      boolean termHasParentheses = tokenAt(1).image.equals("(");
      int termTypes = parseBitwiseAndExpression(parseCasts);
      wasJustEmbedded = hasAlignmentMarkerBefore(tokenAt(1));
      // inserts parentheses for this term
      if (context.getBoolean("insertParenthesesIntoConditions") && !termHasParentheses && !TokenUtils.hasFlag(termTypes, 2)) {
        if (wasJustEmbedded) {
          context.addMessage(new WarningMessage(context.getLanguage(),
                  "Cannot insert ( ... ) for condition which is embedded in preprocessor directives!", 3, currentOrLastToken()));
        } else {
          addTextSplit(")");
          addOffset(-1);
          setMarkerFull(startToken, -20, 1, null);
          setTextToken(startToken.next, "(");
          context.addMessage(new Message(context.getLanguage(), "Inserted ( ... ) for condition", 3, startToken.next));
        }
      }
      types = 1;
    }
    addOffset(-1);
    return types;
  }

  /**
   * The bitwise and shift levels share wrap group 11, so their operators wrap as one group.
   */
  private int parseBitwiseAndExpression(boolean parseCasts) throws ParseException {
    addOffset(1);
    addWrapToken(11);
    int t;
    t = parseBitwiseXorExpression(parseCasts);
    while (lookaheadBitwiseAndOperator(2)) {
      addOpenBoolean(context.getBoolean("paddingBitwiseOperators"));
      addWrapTokenAlt(11);
      consumeToken(44);
      addCloseBoolean(context.getBoolean("paddingBitwiseOperators"));
      parseBitwiseXorExpression(parseCasts);
      t = 1;
    }
    addOffset(-1);
    return t;
  }

  private int parseBitwiseXorExpression(boolean parseCasts) throws ParseException {
    addOffset(1);
    addWrapToken(11);
    int t;
    t = parseBitwiseOrExpression(parseCasts);
    while (lookaheadBitwiseXorOperator(2)) {
      addOpenBoolean(context.getBoolean("paddingBitwiseOperators"));
      addWrapTokenAlt(11);
      consumeToken(45);
      addCloseBoolean(context.getBoolean("paddingBitwiseOperators"));
      parseBitwiseOrExpression(parseCasts);
      t = 1;
    }
    addOffset(-1);
    return t;
  }

  private int parseBitwiseOrExpression(boolean parseCasts) throws ParseException {
    addOffset(1);
    addWrapToken(11);
    int t;
    t = parseEqualityExpression(parseCasts);
    while (lookaheadBitwiseOrOperator(2)) {
      addOpenBoolean(context.getBoolean("paddingBitwiseOperators"));
      addWrapTokenAlt(11);
      consumeToken(46);
      addCloseBoolean(context.getBoolean("paddingBitwiseOperators"));
      parseEqualityExpression(parseCasts);
      t = 1;
    }
    addOffset(-1);
    return t;
  }

  private int parseEqualityExpression(boolean parseCasts) throws ParseException {
    addOffset(1);
    addWrapToken(4);
    int t;
    t = parseRelationalExpression(parseCasts);
    while (lookaheadEqualityOperator(2)) {
      addOpenBoolean(context.getBoolean("paddingEqualityOperators"));
      if (context.getBAWrappingIndex("wrapComparisonOperators") == 0) {
        addWrapTokenAlt(4);
      }
      // A lookahead of -1 means no token kind is cached, so the next kind is peeked.
      int n2 = lookahead == -1 ? peekNextKind() : lookahead;
      switch (n2) {
        case 47:
          consumeToken(47);
          break;
        case 48:
          consumeToken(48);
          break;
        default:
          // This is reached only if the lookahead predicate accepted a kind that this switch does
          // not list.
          consumeToken(-1);
          throw new ParseException();
      }
      addCloseBoolean(context.getBoolean("paddingEqualityOperators"));
      if (context.getBAWrappingIndex("wrapComparisonOperators") == 1) {
        addWrapTokenAlt(4);
      }
      parseRelationalExpression(parseCasts);
      t = 1;
    }
    addOffset(-1);
    return t;
  }

  private int parseRelationalExpression(boolean parseCasts) throws ParseException {
    addOffset(1);
    addWrapToken(4);
    int t;
    t = parseShiftExpression(parseCasts);
    while (lookaheadRelationalOperator(2)) {
      addOpenBoolean(context.getBoolean("paddingRelationalOperators"));
      if (context.getBAWrappingIndex("wrapComparisonOperators") == 0) {
        addWrapTokenAlt(4);
      }
      int n2 = lookahead == -1 ? peekNextKind() : lookahead;
      switch (n2) {
        case 49:
          consumeToken(49);
          break;
        case 50:
          consumeToken(50);
          break;
        case 51:
          consumeToken(51);
          break;
        case 52:
          consumeToken(52);
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
      }
      addCloseBoolean(context.getBoolean("paddingRelationalOperators"));
      if (context.getBAWrappingIndex("wrapComparisonOperators") == 1) {
        addWrapTokenAlt(4);
      }
      parseShiftExpression(parseCasts);
      t = 1;
    }
    addOffset(-1);
    return t;
  }

  private int parseShiftExpression(boolean parseCasts) throws ParseException {
    addOffset(1);
    addWrapToken(11);
    int t;
    t = parseAdditiveExpression(parseCasts);
    // The lookahead is three tokens because one branch below consumes two tokens of the same kind
    // for a single operator.
    while (lookaheadShiftOperator(3)) {
      addOpenBoolean(context.getBoolean("paddingShiftOperators"));
      if (context.getBAWrappingIndex("wrapNumericalOperators") == 0) {
        addWrapTokenAlt(11);
      }
      int n2 = lookahead == -1 ? peekNextKind() : lookahead;
      switch (n2) {
        case 50:
          // right shift is read as two '>' tokens
          consumeToken(50);
          consumeToken(50);
          break;
        case 53:
          consumeToken(53);
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
      }
      addCloseBoolean(context.getBoolean("paddingShiftOperators"));
      if (context.getBAWrappingIndex("wrapNumericalOperators") == 1) {
        addWrapTokenAlt(11);
      }
      parseAdditiveExpression(parseCasts);
      t = 1;
    }
    addOffset(-1);
    return t;
  }

  private int parseAdditiveExpression(boolean parseCasts) throws ParseException {
    addOffset(1);
    addWrapToken(3);
    int t;
    t = parseSimpleOperatorExpression(parseCasts);
    while (lookaheadAdditiveOperator(2)) {
      addOpenBoolean(context.getBoolean("paddingAdditiveOperators"));
      if (context.getBAWrappingIndex("wrapNumericalOperators") == 0) {
        addWrapTokenAlt(3);
      }
      int n2 = lookahead == -1 ? peekNextKind() : lookahead;
      switch (n2) {
        case 54:
          consumeToken(54);
          break;
        case 55:
          consumeToken(55);
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
      }
      addCloseBoolean(context.getBoolean("paddingAdditiveOperators"));
      if (context.getBAWrappingIndex("wrapNumericalOperators") == 1) {
        addWrapTokenAlt(3);
      }
      parseSimpleOperatorExpression(parseCasts);
      t = 1;
    }
    addOffset(-1);
    return t;
  }

  private int parseSimpleOperatorExpression(boolean parseCasts) throws ParseException {
    addOffset(1);
    addWrapToken(3);
    int t;
    t = parseMultiplicativeExpression(parseCasts);
    while (lookaheadSimpleOperator(Integer.MAX_VALUE)) {
      // This level consumes no operator token. Operands that follow each other directly are kept
      // apart by a forced space, and a wrap may happen between them. The lookahead is unbounded.
      addBooleanTrue();
      addWrapTokenAlt(3);
      parseMultiplicativeExpression(parseCasts);
      t = 1;
    }
    addOffset(-1);
    return t;
  }

  private int parseMultiplicativeExpression(boolean parseCasts) throws ParseException {
    addOffset(1);
    addWrapToken(2);

    int t;
    t = parsePointerToMemberExpression(parseCasts);
    while (lookaheadMultiplicativeOperator(2)) {
      addOpenBoolean(context.getBoolean("paddingMultiplicativeOperators"));
      if (context.getBAWrappingIndex("wrapNumericalOperators") == 0) {
        addWrapTokenAlt(2);
      }
      int n2 = lookahead == -1 ? peekNextKind() : lookahead;
      switch (n2) {
        case 56:
          consumeToken(56);
          break;
        case 57:
          consumeToken(57);
          // keeps the operator apart from a following '*'
          if (hasTextAt(1, "*")) {
            addBooleanTrue();
          }
          break;
        case 58:
          consumeToken(58);
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
      }
      addCloseBoolean(context.getBoolean("paddingMultiplicativeOperators"));
      if (context.getBAWrappingIndex("wrapNumericalOperators") == 1) {
        addWrapTokenAlt(2);
      }
      parsePointerToMemberExpression(parseCasts);
      t = 1;
    }
    addOffset(-1);
    return t;
  }

  /**
   * This level opens no level and no wrap group, and its operators get no padding.
   */
  private int parsePointerToMemberExpression(boolean parseCasts) throws ParseException {
    int types = parseCastOrUnaryExpression(parseCasts);
    while (lookaheadPointerToMemberOperator(2)) {
      int n2 = lookahead == -1 ? peekNextKind() : lookahead;
      switch (n2) {
        case 65:
          consumeToken(65);
          break;
        case 66:
          consumeToken(66);
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
      }
      parseCastOrUnaryExpression(parseCasts);
      types = 1;
    }
    return types;
  }

  private int parseCastOrUnaryExpression(boolean parseCasts) throws ParseException {
    // This stays 1 for C-style casts, C++ style casts and function-pointer types. Only the
    // unary-expression path replaces it.
    int t2 = 1;
    if (lookaheadCast(Integer.MAX_VALUE)) {
      // cast-expression
      consumeToken(23);
      addOpenBoolean(context.getBoolean("paddingCastParentheses"));
      parseTypeId(parseCasts);
      addCloseBoolean(context.getBoolean("paddingCastParentheses"));
      consumeToken(24);
      addBoolean(context.getBoolean("spaceAfterCastParentheses"));
      // The recursion lets casts follow one another, as in (a)(b)x, and then ends in a unary
      // expression.
      parseCastOrUnaryExpression(parseCasts);
    } else {
      castOrUnary:
      switch (lookahead == -1 ? peekNextKind() : lookahead) {
        case 123:
        case 124:
        case 125:
        case 126:
          // C++ style casts
          switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 123:
              consumeToken(123);
              break;
            case 124:
              consumeToken(124);
              break;
            case 125:
              consumeToken(125);
              break;
            case 126:
              consumeToken(126);
              break;
            default:
              consumeToken(-1);
              throw new ParseException();
          }
          // Both the C-style cast and this C++ style cast path return 1 through t2.
          addBoolean(context.getBoolean("spaceBeforeBracesOfTemplates"));
          consumeToken(49);
          addOpenBoolean(context.getBoolean("paddingBracesOfTemplates"));
          addOffset(1);
          parseDeclarationSpecifiers(null, null, null, null, parseCasts);
          addOffset(-1);
          addCloseBoolean(context.getBoolean("paddingBracesOfTemplates"));
          consumeToken(50);
          // keeps the closing '>' apart from a following '>'
          if (hasTextAt(1, ">")) {
            addBooleanTrue();
          }
          parsePrimary(parseCasts);
          break;
        default:
          if (lookaheadFunctionPointerType(Integer.MAX_VALUE)) {
            Token t = tokenAt(1);
            parseDeclarationSpecifiers(t, null, null, null, true);
            String s = currentOrLastToken().image;
            // The spacing after the return type depends on its last token. It uses the ampersand
            // or star settings, or their "InTypes" variants when pointers align to types. Any
            // other last token gets a forced space.
            if ("&".equals(s)) {
              addBoolean(context.getBoolean("alignAmpersandsPointersToTypes")
                      ? context.getBoolean("spaceAfterPointerAmpersandsInTypes")
                      : context.getBoolean("spaceAfterPointerAmpersands"));
            } else if ("*".equals(s)) {
              addBoolean(context.getBoolean("alignStarPointersToTypes")
                      ? context.getBoolean("spaceAfterPointerStarsInTypes")
                      : context.getBoolean("spaceAfterPointerStars"));
            } else {
              addBooleanTrue();
            }
            consumeToken(23);
            addOpenBoolean(context.getBoolean("paddingCastParentheses"));
            // Each token of kind 143 is consumed with a forced space after it, until the first
            // other kind, which must be the pointer star. Anything else makes consumeToken fail.
            while (true) {
              switch (lookahead == -1 ? peekNextKind() : lookahead) {
                case 143:
                  consumeToken(143);
                  addBooleanTrue();
                  continue;
                default:
                  addBoolean(context.getBoolean("alignStarPointersToTypes")
                          ? context.getBoolean("spaceBeforePointerStarsInTypes")
                          : context.getBoolean("spaceBeforePointerStars"));
                  consumeToken(56);
                  addCloseBoolean(context.getBoolean("paddingCastParentheses"));
                  consumeToken(24);
                  addBoolean(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
                  consumeToken(23);
                  addOpenBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
                  if (lookaheadParameterList(1)) {
                    if (lookaheadParameter(1)) {
                      addOffset(1);
                      addWrapToken(8);
                      parseDeclarationSpecifiers(t, null, null, null, true);
                      while (lookaheadMoreParameters(2)) {
                        addBoolean(context.getBoolean("spaceBeforeCommas"));
                        consumeToken(28);
                        addBoolean(context.getBoolean("spaceAfterCommas"));
                        addWrapTokenAlt(8);
                        parseDeclarationSpecifiers(t, null, null, null, true);
                      }
                      // A comma before the ellipsis is optional. Both "a, ..." and "a ..." are
                      // accepted.
                      if (lookaheadEllipsis(2)) {
                        switch (lookahead == -1 ? peekNextKind() : lookahead) {
                          case 28:
                            addBoolean(context.getBoolean("spaceBeforeCommas"));
                            consumeToken(28);
                            addBoolean(context.getBoolean("spaceAfterCommas"));
                            break;
                          default:
                            break;
                        }
                        addBoolean(context.getBoolean("spaceBeforeEllipses"));
                        consumeToken(30);
                      }
                    } else {
                      switch (lookahead == -1 ? peekNextKind() : lookahead) {
                        case 30:
                          addBoolean(context.getBoolean("spaceBeforeEllipses"));
                          consumeToken(30);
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
                  // The labeled break leaves the outer switch, so a function-pointer type skips
                  // the unary branch and returns t2 as 1.
                  break castOrUnary;
              }
            }
          }
          if (lookaheadUnaryExpression(1)) {
            t2 = parseUnary(parseCasts);
            break;
          }
          consumeToken(-1);
          throw new ParseException();
      }
    }
    return t2;
  }
    // ---- productions (from CppTokenProducer.17) ----


  /**
   * Parses one unary expression. Repeated kind-59 or kind-60 prefixes are consumed one per
   * recursive call, so nesting depth grows with the number of prefixes.
   */
  private int parseUnary(final boolean canBreakBefore) throws ParseException
  {
    // Paired with `addOffset(-1)` at the end. A thrown ParseException skips that call, so every
    // normal path must reach the end for the offset to balance.
    addOffset(1);
    tokenAt(1);
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 59:
      consumeToken(59);
      parseUnary(canBreakBefore);
      break;
    case 60:
      consumeToken(60);
      parseUnary(canBreakBefore);
      break;
    default:
      // The bounded lookahead of 3 tokens picks the prefix-operator branch. The cast and sizeof
      // tests below scan without a limit.
      if (lookaheadAlt30(3)) {
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
        case 46:
          consumeToken(46);
          // Spacing flags follow a fixed order. The "before" flag is added before `consumeToken`
          // and the "after" flag after it, so swapping them moves the space to the other side of
          // the token.
          addBoolean(context.getBoolean("spaceAfterPointerAmpersands"));
          break;
        case 54:
          consumeToken(54);
          break;
        case 55:
          consumeToken(55);
          break;
        case 56:
          consumeToken(56);
          addBoolean(context.getBoolean("spaceAfterPointerStars"));
          break;
        case 61:
          addBoolean(context.getBoolean("spaceBeforeTildes"));
          consumeToken(61);
          addBoolean(context.getBoolean("spaceAfterTildes"));
          break;
        case 62:
          {
            // The previous token's text decides the spacing. After "&&" or "||" the before-space
            // flag is skipped and a separate after-space setting applies.
            final boolean isAndOr = currentOrLastToken().image.equals("&&")
                || currentOrLastToken().image.equals("||");
            if (!isAndOr) {
              addBoolean(context.getBoolean("spaceBeforeBangs"));
            }
            consumeToken(62);
            if (isAndOr) {
              addBoolean(context.getBoolean("spaceAfterBangsAfterAndOr"));
            }
            else {
              addBoolean(context.getBoolean("spaceAfterBangs"));
            }
          }
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
        }
        // The operand after a prefix operator is parsed with the caller's break permission.
        parseCastOrUnaryExpression(canBreakBefore);
      }
      else if (lookaheadAlt31(Integer.MAX_VALUE)) {
        // Cast form: the type id sits between kind 23 and kind 24, with padding on both inner
        // sides.
        consumeToken(23);
        addOpenBoolean(context.getBoolean("paddingCastParentheses"));
        parseTypeId(true);
        addCloseBoolean(context.getBoolean("paddingCastParentheses"));
        consumeToken(24);
        addBoolean(context.getBoolean("spaceAfterCastParentheses"));
        parseCastOrUnaryExpression(canBreakBefore);
      }
      else {
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
        case 101:
          consumeToken(101);
          // Parenthesized sizeof. A brace list, a type id and an expression are tried in that
          // order, and none matching is an error.
          if (lookaheadAlt28(Integer.MAX_VALUE)) {
            addBoolean(context.getBoolean("spaceBeforeSizeOfParentheses"));
            consumeToken(23);
            addOpenBoolean(context.getBoolean("paddingSizeOfParentheses"));
            if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
              // The extra indent is added only when wrapping after the opening parenthesis is
              // allowed.
              addIndentValue(14, context.getNumber("indentSize"));
            }
            if (lookaheadAlt25(Integer.MAX_VALUE)) {
              parseBraceList();
            }
            else if (lookaheadAlt26(Integer.MAX_VALUE)) {
              parseTypeId(true);
            }
            else if (lookaheadAlt27(Integer.MAX_VALUE)) {
              // An operand inside the parentheses may always break, whatever the caller allowed.
              parseUnary(true);
            }
            else {
              consumeToken(-1);
              throw new ParseException();
            }
            addCloseBoolean(context.getBoolean("paddingSizeOfParentheses"));
            consumeToken(24);
          }
          else if (lookaheadAlt29(1)) {
            // Non-parenthesized form: an operand, then a further unary expression.
            addBooleanTrue();
            parseUnary(canBreakBefore);
          }
          else {
            consumeToken(-1);
            throw new ParseException();
          }
          break;
        default:
          if (lookaheadAlt32(1)) {
            // Anything else must be a postfix expression, whose first token is passed as the
            // anchor for alignment.
            insertBoolean(tokenAt(1), canBreakBefore);
          }
          else {
            consumeToken(-1);
            throw new ParseException();
          }
        }
      }
    }
    addOffset(-1);
    // Every path that does not throw returns 2. The recursive calls above discard it.
    return 2;
  }

  /**
   * Parses an optionally scoped name followed by either a parenthesized type id or operand
   * suffixes. This sequence is repeated inside insertBoolean and parsePrimary, so changes here
   * must be copied there.
   */
  private void parseDeclarator(final boolean canBreakBefore) throws ParseException
  {
    // Captured before the optional scope token, so later alignment markers anchor on the first
    // token of the whole construct.
    final Token operand = tokenAt(1);
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 25:
      addBoolean(context.getBoolean("spaceBeforeScopes"));
      consumeToken(25);
      addBoolean(context.getBoolean("spaceAfterScopes"));
      break;
    default:
      break;
    }
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 92:
      consumeToken(92);
      break;
    default:
      // A kind-143 token is accepted here only when `containsNew` holds for its text. Otherwise
      // parsing fails.
      if (tokenAt(1).kind == 143
          && containsNew(tokenAt(1).image)) {
        consumeToken(143);
      }
      else {
        consumeToken(-1);
        throw new ParseException();
      }
    }
    if (lookaheadAlt36(Integer.MAX_VALUE)) {
      consumeToken(23);
      addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
      addOffset(1);
      if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
        addIndentValue(14, context.getNumber("indentSize"));
      }
      parseTypeId(true);
      addOffset(-1);
      addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
      consumeToken(24);
    }
    else if (lookaheadAlt37(1)) {
      // The alignment marker is placed before the parenthesized type or operand only when
      // lookaheadAlt33 matches. lookaheadAlt38 below may add a second one after.
      if (lookaheadAlt33(Integer.MAX_VALUE)) {
        parseCallSuffix(operand, canBreakBefore);
      }
      if (lookaheadAlt34(Integer.MAX_VALUE)) {
        consumeToken(23);
        addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
        addOffset(1);
        if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
          addIndentValue(14, context.getNumber("indentSize"));
        }
        parseTypeId(true);
        addOffset(-1);
        addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
        consumeToken(24);
      }
      else if (lookaheadAlt35(Integer.MAX_VALUE)) {
        addBooleanTrue();
        parseDeclaratorSuffixes();
      }
      else {
        consumeToken(-1);
        throw new ParseException();
      }
    }
    else {
      consumeToken(-1);
      throw new ParseException();
    }
    if (lookaheadAlt38(Integer.MAX_VALUE)) {
      parseCallSuffix(operand, canBreakBefore);
    }
    if (lookaheadAlt39(Integer.MAX_VALUE)) {
      // The expression list's argument is whatever `clearNextToken()` returns, so that call
      // happens before the list is parsed.
      formatBraceInitializer(clearNextToken());
    }
  }

  private void parseDeclaratorSuffixes() throws ParseException
  {
    parseDeclarationSpecifiers(null, null, null, null, true);
    if (lookaheadAlt40(Integer.MAX_VALUE)) {
      parseArraySuffixes();
    }
  }

  /**
   * Either one or more bracket groups, or pointer operators and qualifiers, optionally followed
   * recursively by more suffixes.
   */
  private void parseArraySuffixes() throws ParseException
  {
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 21:
      addBoolean(context.getBoolean("spaceBeforeBrackets"));
      // A do-while, so at least one bracket group is consumed. Each further group needs
      // lookaheadAlt42 to match two tokens ahead.
      do {
        consumeToken(21);
        addOpenBoolean(context.getBoolean("paddingBrackets"));
        // parseArrayBody and closeArrayBody must stay paired around the expression list.
        pushNestedAlignment();
        parseExpressionList(true);
        popAlignment();
        addCloseBoolean(context.getBoolean("paddingBrackets"));
        consumeToken(22);
      }
      while (lookaheadAlt42(2));
      break;
    case 25:
    case 46:
    case 56:
    case 143:
      parsePointerOperators2();
      parseCvQualifiers();
      if (lookaheadAlt41(2)) {
        parseArraySuffixes();
      }
      break;
    default:
      consumeToken(-1);
      throw new ParseException();
    }
  }

  /**
   * Same bracket loop as the first case of parseArraySuffixes. The space-before flag is added once
   * for the whole run, not per group.
   */
  private void parseBrackets() throws ParseException
  {
    addBoolean(context.getBoolean("spaceBeforeBrackets"));
    do {
      consumeToken(21);
      addOpenBoolean(context.getBoolean("paddingBrackets"));
      pushNestedAlignment();
      parseExpressionList(true);
      popAlignment();
      addCloseBoolean(context.getBoolean("paddingBrackets"));
      consumeToken(22);
    }
    while (lookaheadAlt42(2));
  }

  private void parseCallSuffix(final Token operand, final boolean canBreakBefore) throws ParseException
  {
    parseCallSuffix(operand, canBreakBefore);
  }

  /**
   * A scope token may come first. Kind 76 is required.
   */
  private void parseNewExpression() throws ParseException
  {
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 25:
      addBoolean(context.getBoolean("spaceBeforeScopes"));
      consumeToken(25);
      addBoolean(context.getBoolean("spaceAfterScopes"));
      break;
    default:
      break;
    }
    consumeToken(76);
    // When the next text is "[" the operand is skipped, so the bracket switch below sees it.
    if (!hasTextAt(1, "[")) {
      addBooleanTrue();
    }
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 21:
      addBoolean(context.getBoolean("spaceBeforeBrackets"));
      // Only an empty pair is accepted here: kind 22 is consumed right after kind 21.
      consumeToken(21);
      addOpenBoolean(context.getBoolean("paddingBrackets"));
      addCloseBoolean(context.getBoolean("paddingBrackets"));
      consumeToken(22);
      addBoolean(context.getBoolean("spaceAfterBrackets"));
      break;
    default:
      break;
    }
    parseCastOrUnaryExpression(true);
  }

  private void parsePointerOperator() throws ParseException
  {
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 46:
      consumeToken(46);
      addBoolean(context.getBoolean("spaceAfterPointerAmpersands"));
      break;
    case 54:
      consumeToken(54);
      break;
    case 55:
      consumeToken(55);
      break;
    case 56:
      consumeToken(56);
      addBoolean(context.getBoolean("spaceAfterPointerStars"));
      break;
    case 61:
      addBoolean(context.getBoolean("spaceBeforeTildes"));
      consumeToken(61);
      addBoolean(context.getBoolean("spaceAfterTildes"));
      break;
    case 62:
      {
        final boolean isAndOr = currentOrLastToken().image.equals("&&")
            || currentOrLastToken().image.equals("||");
        if (!isAndOr) {
          addBoolean(context.getBoolean("spaceBeforeBangs"));
        }
        consumeToken(62);
        if (isAndOr) {
          addBoolean(context.getBoolean("spaceAfterBangsAfterAndOr"));
        }
        else {
          addBoolean(context.getBoolean("spaceAfterBangs"));
        }
      }
      break;
    default:
      consumeToken(-1);
      throw new ParseException();
    }
  }

  private void insertBoolean(final Token operand, final boolean canBreakBefore) throws ParseException
  {
    // Postfix expression: a primary form, then any number of suffixes. The first branch duplicates
    // parsePrimary's body.
    if (lookaheadAlt45(3)) {
      switch (lookahead == -1 ? peekNextKind() : lookahead) {
      case 107:
        consumeToken(107);
        break;
      default:
        if (lookaheadAlt49(Integer.MAX_VALUE)) {
          parseBraceList();
        }
        else {
          switch (lookahead == -1 ? peekNextKind() : lookahead) {
          case 23:
            consumeToken(23);
            addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
            parseExpressionList(true);
            addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
            consumeToken(24);
            break;
          default:
            if (lookaheadAlt50(Integer.MAX_VALUE)) {
              // A separate anchor is used because `operand` refers to the first token of the whole
              // postfix expression.
              final Token operand2 = tokenAt(1);
              switch (lookahead == -1 ? peekNextKind() : lookahead) {
              case 25:
                addBoolean(context.getBoolean("spaceBeforeScopes"));
                consumeToken(25);
                addBoolean(context.getBoolean("spaceAfterScopes"));
                break;
              default:
                break;
              }
              switch (lookahead == -1 ? peekNextKind() : lookahead) {
              case 92:
                consumeToken(92);
                break;
              default:
                if (tokenAt(1).kind == 143
                    && containsNew(tokenAt(1).image)) {
                  consumeToken(143);
                }
                else {
                  consumeToken(-1);
                  throw new ParseException();
                }
              }
              if (lookaheadAlt36(Integer.MAX_VALUE)) {
                consumeToken(23);
                addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
                addOffset(1);
                if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
                  addIndentValue(14, context.getNumber("indentSize"));
                }
                parseTypeId(true);
                addOffset(-1);
                addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
                consumeToken(24);
              }
              else if (lookaheadAlt37(1)) {
                if (lookaheadAlt33(Integer.MAX_VALUE)) {
                  parseCallSuffix(operand2, canBreakBefore);
                }
                if (lookaheadAlt34(Integer.MAX_VALUE)) {
                  consumeToken(23);
                  addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
                  addOffset(1);
                  if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
                    addIndentValue(14, context.getNumber("indentSize"));
                  }
                  parseTypeId(true);
                  addOffset(-1);
                  addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
                  consumeToken(24);
                }
                else if (lookaheadAlt35(Integer.MAX_VALUE)) {
                  addBooleanTrue();
                  parseDeclaratorSuffixes();
                }
                else {
                  consumeToken(-1);
                  throw new ParseException();
                }
              }
              else {
                consumeToken(-1);
                throw new ParseException();
              }
              if (lookaheadAlt38(Integer.MAX_VALUE)) {
                parseCallSuffix(operand2, canBreakBefore);
              }
              if (lookaheadAlt39(Integer.MAX_VALUE)) {
                formatBraceInitializer(clearNextToken());
              }
            }
            else if (lookaheadAlt51(Integer.MAX_VALUE)) {
              parseNewExpression();
            }
            else if (lookaheadAlt52(Integer.MAX_VALUE)) {
              parseTypeName();
            }
            else if (lookaheadAlt53(1)) {
              parseTypeKeyword();
            }
            else {
              consumeToken(-1);
              throw new ParseException();
            }
          }
        }
      }
      {
        // Suffixes repeat while lookaheadAlt43 matches two tokens ahead. Each pass handles exactly
        // one suffix.
        while (lookaheadAlt43(2)) {
          switch (lookahead == -1 ? peekNextKind() : lookahead) {
          case 21:
            addBoolean(context.getBoolean("spaceBeforeBrackets"));
            consumeToken(21);
            addOpenBoolean(context.getBoolean("paddingBrackets"));
            pushNestedAlignment();
            parseExpressionList(true);
            popAlignment();
            addCloseBoolean(context.getBoolean("paddingBrackets"));
            consumeToken(22);
            break;
          case 23:
            // A suffix of kind 23 aligns against the expression's first token, not the suffix
            // itself.
            parseCallSuffix(operand, canBreakBefore);
            break;
          case 59:
            consumeToken(59);
            break;
          case 60:
            consumeToken(60);
            break;
          case 63:
            consumeToken(63);
            // After kind 63 or kind 64 a type name follows, indented by one indent step. Only kind
            // 64 gets the pointer-operator padding.
            addIndentValue(1, context.getNumber("indentSize"));
            parseTypeName();
            break;
          case 64:
            addOpenBoolean(context.getBoolean("paddingPointerOperators"));
            consumeToken(64);
            addIndentValue(1, context.getNumber("indentSize"));
            addCloseBoolean(context.getBoolean("paddingPointerOperators"));
            parseTypeName();
            break;
          default:
            consumeToken(-1);
            throw new ParseException();
          }
        }
      }
    }
    else if (lookaheadAlt46(Integer.MAX_VALUE)) {
      // lookaheadNotVo(2) decides between a builtin type and an unqualified name before the
      // parenthesized list.
      if (lookaheadNotVo(2)) {
        parseBuiltinType();
      }
      else {
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
        case 25:
        case 116:
        case 143:
          parseUnqualifiedName();
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
        }
      }
      consumeToken(23);
      addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
      // The argument list may be empty. Only the padding flags and both parentheses are emitted
      // then.
      if (lookaheadAlt44(1)) {
        parseCommaList(true);
      }
      addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
      consumeToken(24);
    }
    else {
      // As a last resort only a kind-143 token is accepted, handled as a preprocessor block.
      switch (lookahead == -1 ? peekNextKind() : lookahead) {
      case 143:
        parsePreprocessorBlock();
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
      }
    }
  }

  private void parseTypeName() throws ParseException
  {
    // Either template arguments or one of the three single forms follows an optional nested-name
    // specifier, never both.
    if (lookaheadAlt47(Integer.MAX_VALUE)) {
      parseNestedNameSpecifier();
    }
    if (lookaheadAlt48(Integer.MAX_VALUE)) {
      parseTemplateArguments();
    }
    else {
      switch (lookahead == -1 ? peekNextKind() : lookahead) {
      case 61:
        consumeToken(61);
        // Kind 61 must be followed directly by kind 143.
        consumeToken(143);
        break;
      case 116:
        consumeToken(116);
        addBooleanTrue();
        formatToken();
        break;
      case 143:
        consumeToken(143);
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
      }
    }
  }

  /**
   * Consumes a leading kind-142 token. Each following kind-144 token starts a block item that must
   * end with another kind-142 token. Returns on the first other kind, so a list with no items is
   * just the leading token.
   */
  private void parseBraceList() throws ParseException
  {
    final Token openToken = consumeToken(142);
    while (true) {
      switch (lookahead == -1 ? peekNextKind() : lookahead) {
      case 144:
        consumeToken(144);
        addTypedToken(-1);
        final Token next = tokenAt(1);
        // Aligns the token after each item with the opening token of the list.
        addAlignmentEntry(1, next, next, openToken, 0, 1);
        consumeToken(142);
        break;
      default:
        return;
      }
    }
  }

  private void parsePrimary(final boolean canBreakBefore) throws ParseException
  {
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 107:
      consumeToken(107);
      break;
    default:
      // Same order as the first branch of insertBoolean. Keep both in step.
      if (lookaheadAlt49(Integer.MAX_VALUE)) {
        parseBraceList();
      }
      else {
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
        case 23:
          consumeToken(23);
          addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
          parseExpressionList(true);
          addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
          consumeToken(24);
          break;
        default:
          if (lookaheadAlt50(Integer.MAX_VALUE)) {
            final Token operand = tokenAt(1);
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 25:
              addBoolean(context.getBoolean("spaceBeforeScopes"));
              consumeToken(25);
              addBoolean(context.getBoolean("spaceAfterScopes"));
              break;
            default:
              break;
            }
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 92:
              consumeToken(92);
              break;
            default:
              if (tokenAt(1).kind == 143
                  && containsNew(tokenAt(1).image)) {
                consumeToken(143);
              }
              else {
                consumeToken(-1);
                throw new ParseException();
              }
            }
            if (lookaheadAlt36(Integer.MAX_VALUE)) {
              consumeToken(23);
              addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
              addOffset(1);
              if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
                addIndentValue(14, context.getNumber("indentSize"));
              }
              parseTypeId(true);
              addOffset(-1);
              addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
              consumeToken(24);
            }
            else if (lookaheadAlt37(1)) {
              if (lookaheadAlt33(Integer.MAX_VALUE)) {
                parseCallSuffix(operand, canBreakBefore);
              }
              if (lookaheadAlt34(Integer.MAX_VALUE)) {
                consumeToken(23);
                addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
                addOffset(1);
                if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
                  addIndentValue(14, context.getNumber("indentSize"));
                }
                parseTypeId(true);
                addOffset(-1);
                addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
                consumeToken(24);
              }
              else if (lookaheadAlt35(Integer.MAX_VALUE)) {
                addBooleanTrue();
                parseDeclaratorSuffixes();
              }
              else {
                consumeToken(-1);
                throw new ParseException();
              }
            }
            else {
              consumeToken(-1);
              throw new ParseException();
            }
            if (lookaheadAlt38(Integer.MAX_VALUE)) {
              parseCallSuffix(operand, canBreakBefore);
            }
            if (lookaheadAlt39(Integer.MAX_VALUE)) {
              formatBraceInitializer(clearNextToken());
            }
          }
          else if (lookaheadAlt51(Integer.MAX_VALUE)) {
            parseNewExpression();
          }
          else if (lookaheadAlt52(Integer.MAX_VALUE)) {
            parseTypeName();
          }
          else if (lookaheadAlt53(1)) {
            parseTypeKeyword();
          }
          else {
            consumeToken(-1);
            throw new ParseException();
          }
        }
      }
    }
  }

  /**
   * At least one assignment expression is required. Each separator must be followed by another
   * one, with its spacing set on both sides.
   */
  private void parseCommaList(final boolean canBreakBefore) throws ParseException
  {
    parseAssignmentExpression(true);
    while (true) {
      switch (lookahead == -1 ? peekNextKind() : lookahead) {
      case 28:
        addBoolean(context.getBoolean("spaceBeforeCommas"));
        consumeToken(28);
        addBoolean(context.getBoolean("spaceAfterCommas"));
        parseAssignmentExpression(true);
        break;
      default:
        return;
      }
    }
  }
    // ---- productions (from CppTokenProducer.18) ----


	/**
	 * Formats the parenthesised part of a call. The nested flag selects the "Nested" variant of
	 * every setting key. Every wrap token made here or in formatArguments is registered through
	 * addWrap and also added to the same AlignCollection.
	 */
	private void formatMethodCall(Token pos, boolean nested) throws ParseException
	{
		AlignCollection ac = new AlignCollection();
		int wrapBefore;
		// With wrapLines off, the index is forced to 3, which matches none of the 0, 1 or 2
		// branches below, so no wrap or indent marker is emitted.
		if(context.getBoolean("wrapLines"))
		{
			if(nested)
				wrapBefore = context.getWrappingIndex("wrapBeforeLeftParenthesisOfNestedMethodConstructorCalls");
			else
				wrapBefore = context.getWrappingIndex("wrapBeforeLeftParenthesisOfMethodConstructorCalls");
		} else
			wrapBefore = 3;
		int wrapBeforeFirstElement;
		int indentValueBefore;
		if(nested)
			indentValueBefore = context.getNumber("indentWrappedLeftParenthesisOfNestedMethodConstructorCalls");
		else
			indentValueBefore = context.getNumber("indentWrappedLeftParenthesisOfMethodConstructorCalls");
		if(context.getBoolean("wrapLines"))
		{
			if(nested)
				wrapBeforeFirstElement = context.getWrappingIndex("wrapFirstArgumentOfNestedMethodConstructorCalls");
			else
				wrapBeforeFirstElement = context.getWrappingIndex("wrapFirstArgumentOfMethodConstructorCalls");
		} else
			wrapBeforeFirstElement = 3;
		int indentValueBeforeFirstElement;
		if(nested)
			indentValueBeforeFirstElement = context.getNumber("indentWrappedFirstArgumentOfNestedMethodConstructorCalls");
		else
			indentValueBeforeFirstElement = context.getNumber("indentWrappedFirstArgumentOfMethodConstructorCalls");
		int wrapBeforeClose;
		if(context.getBoolean("wrapLines"))
		{
			if(nested)
				wrapBeforeClose = context.getWrappingIndex("wrapBeforeRightParenthesisOfNestedMethodConstructorCalls");
			else
				wrapBeforeClose = context.getWrappingIndex("wrapBeforeRightParenthesisOfMethodConstructorCalls");
		} else
			wrapBeforeClose = 3;
		int indentValueBeforeClose;
		if(nested)
			indentValueBeforeClose = context.getNumber("indentWrappedRightParenthesisOfNestedMethodConstructorCalls");
		else
			indentValueBeforeClose = context.getNumber("indentWrappedRightParenthesisOfMethodConstructorCalls");
		addBoolean(context.getBoolean("spaceBeforeMethodConstructorCallParentheses"));
		WrapToken wrapToken;
		// When the token two positions ahead is ")", the argument list is empty, and no marker is
		// placed before the opening token.
		if(!tokenAt(2).image.equals(")"))
		{
			// Wrapping index 1 adds a plain indent token relative to pos. Index 0 adds a WrapToken
			// in mode 3, index 2 adds one in mode 2, and any other value adds nothing.
			if(wrapBefore == 1)
				addIndentToken(0, indentValueBefore, pos);
			else
			if(wrapBefore == 2 || wrapBefore == 0)
			{
				wrapToken = new WrapToken(context);
				if(wrapBefore == 0)
					wrapToken.mode = 3;
				else
					wrapToken.mode = 2;
				wrapToken.setReferenceToken(pos);
				wrapToken.setReferenceOffset(indentValueBefore);
				wrapToken.setAlignCollection(ac);
				appendToken(wrapToken);
				ac.addToken(wrapToken);
			}
		}
		consumeToken(23);
		// This is paired with addOffset(-1) before the closing token, so any new exit between the
		// two must undo the offset.
		addOffset(1);
		// The same padding setting drives the open and close side so both stay symmetric.
		addOpenBoolean(context.getBoolean("paddingMethodConstructorCallParentheses"));
		// The first-argument and closing wraps are only added when an argument follows, so an
		// empty call never gets them.
		if(lookaheadAlt54(1))
		{
			if(wrapBeforeFirstElement == 1)
				addIndentValue(14, indentValueBeforeFirstElement);
			if(wrapBeforeFirstElement == 2 || wrapBeforeFirstElement == 0)
			{
				wrapToken = new WrapToken(context);
				if(wrapBeforeFirstElement == 0)
					wrapToken.mode = 3;
				else
					wrapToken.mode = 2;
				wrapToken.setReferenceToken(pos);
				wrapToken.setReferenceOffset(indentValueBeforeFirstElement);
				wrapToken.setAlignCollection(ac);
				appendToken(wrapToken);
				ac.addToken(wrapToken);
			}
			tokenAt(1);
			formatArguments(nested, ac);
			if(wrapBeforeClose == 1)
				addIndentToken(0, 0, pos);
			else
			if(wrapBeforeClose == 2 || wrapBeforeClose == 0)
			{
				wrapToken = new WrapToken(context);
				if(wrapBeforeClose == 0)
					wrapToken.mode = 3;
				else
					wrapToken.mode = 2;
				wrapToken.setReferenceToken(pos);
				wrapToken.setReferenceOffset(indentValueBeforeClose);
				wrapToken.setAlignCollection(ac);
				appendToken(wrapToken);
				ac.addToken(wrapToken);
			}
		}
		addCloseBoolean(context.getBoolean("paddingMethodConstructorCallParentheses"));
		addOffset(-1);
		consumeToken(24);
	}

	/**
	 * Parses a comma-separated argument list. Each element is either an assignment expression or a
	 * built-in type, optionally followed by one token of kind 46 or 56. Comma wraps use the first
	 * argument's token with offset 0 as their reference, so wrapped arguments are placed relative
	 * to it.
	 */
	private void formatArguments(boolean nested, AlignCollection ac) throws ParseException
	{
		int wrapType;
		if(context.getBoolean("wrapLines"))
		{
			if(nested)
				wrapType = context.getWrappingIndex("wrapArgumentsOfNestedMethodConstructorCalls");
			else
				wrapType = context.getWrappingIndex("wrapArgumentsOfMethodConstructorCalls");
		} else
			wrapType = 3;
		WrapToken wrapToken;
		addWrapToken(8);
		Token next = tokenAt(1);
		// Unbounded lookahead decides between the expression form and the built-in type form
		// before anything is consumed.
		if(lookaheadAlt57(Integer.MAX_VALUE))
		{
			if(lookaheadAlt55(2))
			{
				parseQualifierKeyword();
				parseQualifierKeyword();
			}
			parseAssignmentExpression(true);
			// A cached kind is reused when present. Otherwise the next kind is peeked.
			switch(lookahead == -1 ? peekNextKind() : lookahead)
			{
			case 46:
			case 56:
				switch(lookahead == -1 ? peekNextKind() : lookahead)
				{
				case 46:
					context.getBoolean("spaceBeforePointerAmpersandsInTypes");
					consumeToken(46);
					break;

				case 56:
					context.getBoolean("spaceBeforePointerStarsInTypes");
					consumeToken(56);
					break;

				default:
					consumeToken(-1);
					throw new ParseException();
				}
				break;
			}
		} else
		{
			// A leading comma is accepted here, so the list may start without a first argument.
			switch(lookahead == -1 ? peekNextKind() : lookahead)
			{
			case 28:
				addBoolean(context.getBoolean("spaceBeforeCommas"));
				consumeToken(28);
				addBoolean(context.getBoolean("spaceAfterCommas"));
				if(wrapType == 1)
					addWrapTokenAlt(8);
				if(wrapType == 2 || wrapType == 0)
				{
					wrapToken = new WrapToken(context);
					if(wrapType == 0)
						wrapToken.mode = 3;
					else
						wrapToken.mode = 2;
					wrapToken.setReferenceToken(next);
					wrapToken.setReferenceOffset(0);
					wrapToken.setAlignCollection(ac);
					appendToken(wrapToken);
					ac.addToken(wrapToken);
				}
				break;

			case 69:
			case 72:
			case 73:
			case 78:
			case 83:
			case 90:
			case 91:
			case 99:
			case 100:
			case 111:
			case 113:
			case 114:
				if(lookaheadAlt56(2))
				{
					parseQualifierKeyword();
					parseQualifierKeyword();
				}
				parseBuiltinType();
				switch(lookahead == -1 ? peekNextKind() : lookahead)
				{
				case 46:
				case 56:
					switch(lookahead == -1 ? peekNextKind() : lookahead)
					{
					case 46:
						context.getBoolean("spaceBeforePointerAmpersandsInTypes");
						consumeToken(46);
						break;

					case 56:
						context.getBoolean("spaceBeforePointerStarsInTypes");
						consumeToken(56);
						break;

					default:
						consumeToken(-1);
						throw new ParseException();
					}
					break;
				}
				break;

			default:
				consumeToken(-1);
				throw new ParseException();
			}
		}
		// Repeats while the next kind is 28. A comma that lookaheadAlt61 finds no argument after
		// is still consumed, so consecutive or trailing commas are accepted.
		do
		{
			if((lookahead == -1 ? peekNextKind() : lookahead) != 28)
				break;
			addBoolean(context.getBoolean("spaceBeforeCommas"));
			consumeToken(28);
			addBoolean(context.getBoolean("spaceAfterCommas"));
			if(wrapType == 1)
				addWrapTokenAlt(8);
			if(wrapType == 2 || wrapType == 0)
			{
				wrapToken = new WrapToken(context);
				if(wrapType == 0)
					wrapToken.mode = 3;
				else
					wrapToken.mode = 2;
				wrapToken.setReferenceToken(next);
				wrapToken.setReferenceOffset(0);
				wrapToken.setAlignCollection(ac);
				appendToken(wrapToken);
				ac.addToken(wrapToken);
			}
			if(lookaheadAlt61(1))
			{
				if(lookaheadAlt60(Integer.MAX_VALUE))
				{
					if(lookaheadAlt58(2))
					{
						parseQualifierKeyword();
						parseQualifierKeyword();
					}
					parseAssignmentExpression(true);
					switch(lookahead == -1 ? peekNextKind() : lookahead)
					{
					case 46:
					case 56:
						switch(lookahead == -1 ? peekNextKind() : lookahead)
						{
						case 46:
							context.getBoolean("spaceBeforePointerAmpersandsInTypes");
							consumeToken(46);
							break;

						case 56:
							context.getBoolean("spaceBeforePointerStarsInTypes");
							consumeToken(56);
							break;

						default:
							consumeToken(-1);
							throw new ParseException();
						}
						break;
					}
				} else
				{
					switch(lookahead == -1 ? peekNextKind() : lookahead)
					{
					case 69:
					case 72:
					case 73:
					case 78:
					case 83:
					case 90:
					case 91:
					case 99:
					case 100:
					case 111:
					case 113:
					case 114:
						if(lookaheadAlt59(2))
						{
							parseQualifierKeyword();
							parseQualifierKeyword();
						}
						parseBuiltinType();
						switch(lookahead == -1 ? peekNextKind() : lookahead)
						{
						case 46:
						case 56:
							switch(lookahead == -1 ? peekNextKind() : lookahead)
							{
							case 46:
								context.getBoolean("spaceBeforePointerAmpersandsInTypes");
								consumeToken(46);
								break;

							case 56:
								context.getBoolean("spaceBeforePointerStarsInTypes");
								consumeToken(56);
								break;

							default:
								consumeToken(-1);
								throw new ParseException();
							}
							break;
						}
						break;

					default:
						consumeToken(-1);
						throw new ParseException();
					}
				}
			}
		} while(true);
	}

	/**
	 * Accepts exactly one token of kind 117, 118 or 127 to 141. Every other kind, whichever
	 * default branch is taken, ends in consumeToken(-1) followed by ParseException.
	 */
	private void parseTypeKeyword() throws ParseException
	{
		switch(lookahead == -1 ? peekNextKind() : lookahead)
		{
		case 117: 
			consumeToken(117);
			break;

		case 127: 
			consumeToken(127);
			break;

		case 128: 
			consumeToken(128);
			break;

		case 129: 
			consumeToken(129);
			break;

		case 130: 
			consumeToken(130);
			break;

		case 131: 
			consumeToken(131);
			break;

		case 132: 
			consumeToken(132);
			break;

		case 133: 
			consumeToken(133);
			break;

		case 134: 
			consumeToken(134);
			break;

		case 135: 
			consumeToken(135);
			break;

		case 136: 
			consumeToken(136);
			break;

		case 137: 
			consumeToken(137);
			break;

		case 118: 
			consumeToken(118);
			break;

		case 138: 
			consumeToken(138);
			break;

		case 139: 
			consumeToken(139);
			break;

		case 140: 
			consumeToken(140);
			break;

		case 141: 
			consumeToken(141);
			break;

		default:
			if(lookaheadAlt62(1) && !startsWithAt("sc_"))
			{
				consumeToken(-1);
				throw new ParseException();
			}
			consumeToken(-1);
			throw new ParseException();
		}
	}

	/**
	 * Always throws after consumeToken(-1).
	 */
	private void parseKeywordFallback() throws ParseException {
		startsWithAt("sc_");
		consumeToken(-1);
		throw new ParseException();
	}
    // ---- productions (from CppTokenProducer.19) ----


    private void formatToken()
        throws ParseException
    {
		// A lookahead of -1 means no kind is cached, so the next kind is peeked. Every switch in
		// this class resolves the current kind this way.
		switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
		{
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
			case 41:
				// Kinds 31 to 41 are padded on both sides with the paddingAssignmentOperators
				// setting.
				addOpenBoolean( context.getBoolean( "paddingAssignmentOperators" ) );
 				switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
				{
					case 31:
						consumeToken( 31);
						break;
					case 32:
						consumeToken( 32);
						break;
					case 33:
						consumeToken( 33);
						break;
					case 34:
						consumeToken( 34);
						break;
					case 35:
						consumeToken( 35);
						break;
					case 36:
						consumeToken( 36);
						break;
					case 37:
						consumeToken( 37);
						break;
					case 38:
						consumeToken( 38);
						break;
					case 39:
						consumeToken( 39);
						break;
					case 40:
						consumeToken( 40);
						break;
					case 41:
						consumeToken( 41);
						break;
					default:
						consumeToken( -1 );
						throw new ParseException( );
				}
				addCloseBoolean( context.getBoolean( "paddingAssignmentOperators" ) );
                return;
			case 44:
				consumeToken( 44);
				return;
			case 45:
				consumeToken( 45);
				return;
			case 46:
				consumeToken( 46);
				return;
			case 49:
				consumeToken( 49);
				return;
			case 53:
				consumeToken( 53);
				return;
			case 54:
				consumeToken( 54);
				return;
			case 55:
				consumeToken( 55);
				return;
			case 56:
				consumeToken( 56);
				return;
			case 57:
				consumeToken( 57);
				// When the following text is "*", that token is skipped as part of this step.
				if (hasTextAt(1,"*")) {
					addBooleanTrue();
                    return;
                }
				break;
			case 58:
				consumeToken( 58);
				return;
			case 61:
				consumeToken( 61);
				return;
			case 62:
				consumeToken( 62);
				return;
			case 76:
				consumeToken( 76);
				// The next token is skipped unless it is "[". Then lookaheadAlt64 decides whether
				// a bracket pair with bracket spacing follows.
				if (!hasTextAt(1,"[")) {
					addBooleanTrue();
				}
				if (lookaheadAlt64( 2))
				{
					addBoolean( context.getBoolean( "spaceBeforeBrackets" ) );
					consumeToken( 21);
					addOpenBoolean( context.getBoolean( "paddingBrackets" ) );
					addCloseBoolean( context.getBoolean( "paddingBrackets" ) );
					consumeToken( 22);
					addBoolean( context.getBoolean( "spaceAfterBrackets" ) );
					return;
				}
                break;
			case 92:
				consumeToken( 92);
				if (!hasTextAt(1,"[")) {
					addBooleanTrue();
				}
				// Same as kind 76, except that no spacing is added after the bracket pair.
				if (lookaheadAlt63( 2))
				{
					addBoolean( context.getBoolean( "spaceBeforeBrackets" ) );
					consumeToken( 21);
					addOpenBoolean( context.getBoolean( "paddingBrackets" ) );
					addCloseBoolean( context.getBoolean( "paddingBrackets" ) );
					consumeToken( 22);
					return;
				}
                break;
			default:
				// The paired check must run before the switch below, because case 50 there
				// consumes a single token and returns. Putting it later would split a pair of kind
				// 50 tokens across two calls.
				if (lookaheadAlt65( Integer.MAX_VALUE))
				{
					consumeToken( 50);
					consumeToken( 50);
					return;
				}
				switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
				{
					case 21:
						addBoolean( context.getBoolean( "spaceBeforeBrackets" ) );
						consumeToken( 21);
						addOpenBoolean( context.getBoolean( "paddingBrackets" ) );
						addCloseBoolean( context.getBoolean( "paddingBrackets" ) );
						consumeToken( 22);
						return;
					case 23:
						consumeToken( 23);
						consumeToken( 24);
						return;
					case 28:
						consumeToken( 28);
						return;
					case 42:
						consumeToken( 42);
						return;
					case 43:
						consumeToken( 43);
						return;
					case 47:
						consumeToken( 47);
						return;
					case 48:
						consumeToken( 48);
						return;
					case 50:
						consumeToken( 50);
						return;
					case 51:
						consumeToken( 51);
						return;
					case 52:
						consumeToken( 52);
						return;
					case 59:
						consumeToken( 59);
						return;
					case 60:
						consumeToken( 60);
						return;
					case 64:
						consumeToken( 64);
						return;
					case 66:
						consumeToken( 66);
						return;
					default:
						// When no listed kind matches, a declarator list may still follow.
						// Otherwise the token is consumed as -1 and parsing fails.
						if (lookaheadAlt66( 1))
						{
							parseDeclarationSpecifiers( null, null, null, null, true );
							return;
						}
						consumeToken( -1 );
						throw new ParseException( );
				}
		}
    }

    private void formatThrowStatement( final AlignCollection collection, final Token throwToken, JavadocComment javadocComment  )
        throws ParseException
    {
        final AlignCollection alignCollection = collection;

        // With wrapLines off, index 3 matches none of the branches below, so no indent or wrap
        // token is added. The same holds for every wrapping index read this way in this class.
        int wrapType = context.getBoolean( "wrapLines" )
            ? context.getWrappingIndex( "wrapThrow" ) : 3;
        addBooleanTrue( );
        // Balanced by addOffset(-1) at the end. A ParseException thrown in between leaves the
        // offset raised.
        addOffset( 1 );
        if ( wrapType == 1 )
        {
            addIndentValue( 10, context.getNumber( "indentWrappedThrow" ) );
        }
        else if ( wrapType == 2 || wrapType == 0 )
        {
            final WrapToken wrapToken = new WrapToken( context );
            // Index 0 gives mode 3 and index 2 gives mode 2. The same mapping is used for every
            // wrap token in this class.
            wrapToken.mode = ( wrapType == 0 ) ? 3 : 2;
            wrapToken.setReferenceToken( throwToken );
            // When indentWrappedThrow passes the isWithinIndent check with 6, the wrap is placed
            // at alternativeIndent instead.
            if ( TokenUtils.isWithinIndent( context, context.getNumber( "indentWrappedThrow" ), 6 ))
            {
                wrapToken.setReferenceOffset( context.getNumber( "alternativeIndent" ) );
            }
            else
            {
                wrapToken.setReferenceOffset( context.getNumber( "indentWrappedThrow" ) );
            }
            wrapToken.setAlignCollection( alignCollection );
            // The wrap token goes into the output stream and into the collection. Both calls are
            // needed for it to take part in alignment.
            appendToken( wrapToken );
            alignCollection.addToken( wrapToken);
        }
        consumeToken( 119);
        addBoolean( context.getBoolean( "spaceBeforeThrowParentheses" ) );
        consumeToken( 23);
        addOpenBoolean( context.getBoolean( "paddingThrowParentheses" ) );
        if (lookaheadAlt67( 1))
        {
			final Token typedToken;
			final int wrappingIndex;
			final AlignCollection alignCollection1 = alignCollection;

			wrappingIndex = context.getBoolean( "wrapLines" )
				? context.getWrappingIndex( "wrapThrowExceptions" ) : 3;
			addOffset( 1 );
			addWrapToken( 9 );
			// The first list token is captured before any is consumed. Every later wrap refers to
			// it with offset 0, so wrapped entries are placed relative to the first one.
			typedToken = tokenAt( 1 );
			parseTypeId(true);
			while (true)
			{
				switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
				{
					case 28:
						addBoolean( context.getBoolean( "spaceBeforeCommas" ) );
						consumeToken( 28);
						addBoolean( context.getBoolean( "spaceAfterCommas" ) );
                        if ( wrappingIndex == 1 )
                        {
                            addWrapTokenAlt( 9 );
                        }
                        else if (( wrappingIndex == 2 ) ||
                                ( wrappingIndex == 0 ))
                         {
							final WrapToken wrapToken;

							wrapToken = new WrapToken( context );
							wrapToken.mode = ( wrappingIndex == 0 ) ? 3 : 2;
                             wrapToken.setReferenceToken( typedToken );
                             wrapToken.setReferenceOffset (0);
                             wrapToken.setAlignCollection( alignCollection1 );
                             appendToken( wrapToken );
							alignCollection1.addToken( wrapToken);
                        }
						parseTypeId(true);
						continue;
					default:
						break;
				}
				break;
			}
			addOffset( -1 );
		}
        addCloseBoolean( context.getBoolean( "paddingThrowParentheses" ) );
        consumeToken( 24);
        addOffset( -1 );
    }

    private void formatThrowExceptionList( final AlignCollection collection )
            throws ParseException
    {
        final Token typedToken;
        final int wrappingIndex;
        final AlignCollection alignCollection = collection;

        wrappingIndex = context.getBoolean( "wrapLines" )
            ? context.getWrappingIndex( "wrapThrowExceptions" )
            : 3;
        addOffset( 1 );
        addWrapToken( 9 );
        typedToken = tokenAt( 1 );
        parseTypeId(true);
        // Only separators of kind 28 are consumed here. The loop ends at the first other kind, and
        // the offset raised above is restored on that path only.
        while (true)
        {
            switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
            {
                case 28:
                    addBoolean( context.getBoolean( "spaceBeforeCommas" ) );
                    consumeToken( 28);
                    addBoolean( context.getBoolean( "spaceAfterCommas" ) );
                    if ( wrappingIndex == 1 )
                    {
                        addWrapTokenAlt( 9 );
                    }
                    else if (( wrappingIndex == 2 ) ||
                            ( wrappingIndex == 0 ))
                    {
						final WrapToken wrapToken;

						wrapToken = new WrapToken( context );
						wrapToken.mode = ( wrappingIndex == 0 ) ? 3 : 2;
						wrapToken.setReferenceToken( typedToken );
                        wrapToken.setReferenceOffset (0);
                        wrapToken.setAlignCollection( alignCollection );
                        appendToken( wrapToken );
                        alignCollection.addToken( wrapToken);
                    }
                    parseTypeId(true);
                     continue;
                default:
                    addOffset( -1 );
                    return;
            }
        }
    }

	private SourceElement parseUsingDeclaration()
		throws ParseException
	{
		final UsingDeclaration declaration;
		final Token typeToken;
		final String compoundName;

		declaration = new UsingDeclaration( );
		tokenAt( 1 );
		addAlignmentOpen( 39);
		// The range starts at the token just matched by expectKind, so this must follow it.
		declaration.setStartToken( currentToken2, isEnabled( ) );
		addBreakMarker( );
		// Both branches assign compoundName or throw, so it is always set when the symbol lookup
		// below runs.
		if (lookaheadAlt69( Integer.MAX_VALUE))
		{
			consumeToken( 121);
			addBooleanTrue();
			compoundName = readQualifiedName();
			consumeToken( 25);
			addBoolean( context.getBoolean( "spaceAfterScopes" ) );
		}
		else 
		{
			switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
			{
				case 121:
					consumeToken( 121);
					addBooleanTrue();
					if (lookaheadAlt70(Integer.MAX_VALUE))
					{
						consumeToken( 122);
						addBooleanTrue();
					}
					compoundName = readQualifiedName();

					parseScopeName( );			
					break;
				default:
					consumeToken( -1 );
					throw new ParseException( );
			}
		}
		typeToken = consumeToken( 143);
		final String identifierName = typeToken.image;
		addBoolean( context.getBoolean( "spaceBeforeSemicolons" ) );
		parseStatementSequence( );
		addTypedToken( -1 );
		addNewlineMarker( );
		addCommentMarker( );
		processText( "Declaration", declaration );
		declaration.setEndToken( currentToken2, isEnabled( ) );

		final Scope scope;

		// Registration happens only after the whole declaration is parsed. If the qualified name
		// does not resolve, or its scope lacks the identifier locally, nothing is registered and
		// no error is raised.
		scope = symbolTable.resolveQualified( compoundName );
		if (scope != null)
		{
			if (scope.hasLocalSymbol( identifierName ))
			{
				// Register using declaration for one symbol
				symbolTable.getCurrent().addUsingName( identifierName);
			}
		}
		return declaration;
	}
    
	private SourceElement parseUsingDirective()
		throws ParseException
	{
		final UsingDeclaration declaration;

		declaration = new UsingDeclaration( );
		tokenAt( 1 );
		addAlignmentOpen( 40);
		declaration.setStartToken( currentToken2, isEnabled( ) );
		addBreakMarker( );
		consumeToken( 121);
		addBooleanTrue( );
		consumeToken( 120);
		addBooleanTrue( );
		final String compoundName = readQualifiedName();
		parseDeclaratorTail( );
		addBoolean( context.getBoolean( "spaceBeforeSemicolons" ) );
		parseStatementSequence( );
		addTypedToken( -1 );

		// Register the named scope as a using scope
		final Scope scope;

		// Only a resolved scope that is a type name or an alias is added as a using scope. Any
		// other result is ignored.
		scope = symbolTable.findQualified( compoundName );
		if (scope != null && (scope.isTypeName() || scope.isAlias()))
		{
			symbolTable.getCurrent().addUsingScope( scope );
		}
		addTypedToken( -1 );
		addNewlineMarker( );
		addCommentMarker( );
		processText( "Declaration", declaration );
		declaration.setEndToken( currentToken2, isEnabled( ) );
		return declaration;
	}

	/**
	 * Parses a chain of scope qualifiers, each followed by "::",
	 * recursing while further qualifiers follow.
	 */
	private void parseScopeName()
		throws ParseException
	{
		if (lookaheadAlt73Outer( 1))
		{
            if (hasTextAt(1,"template")) {
				consumeToken( 143);
				addBooleanTrue();
                // A template keyword is consumed and then parsing restarts, so any number of them
                // may precede a qualifier.
                parseScopeName();
            }
			else
			{
				consumeToken( -1 );
				throw new ParseException( );
			}
		}
		else
		{
	        switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
			{
				case 143:
					{
						if (lookaheadAlt72( 2))
						{
							if (lookaheadAlt73( 2))
							{
								parseTemplateArguments( );
							}
							else 
							{
								switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
								{
									case 143:
										consumeToken( 143);
										break;
									default:
										consumeToken( -1 );
										throw new ParseException( );
								}
							}
						}
						else
						{
							switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
							{
								case 143:
									parseScTokenKind143( );
									break;
								default:
									consumeToken( -1 );
									throw new ParseException( );
							}
						}
						addBoolean( context.getBoolean( "spaceBeforeScopes" ) );
						consumeToken( 25);
						addBoolean( context.getBoolean( "spaceAfterScopes" ) );
						// Recursion goes one level per qualifier followed by "::" and stops when
						// lookaheadAlt74Outer rejects the next two tokens.
						if (lookaheadAlt74Outer( 2))
						{
						   	parseScopeName();
						}
					}
					break;
				default:
					consumeToken( -1 );
					throw new ParseException( );
			}
		}
	}

	/**
	 * Parses one scope qualifier followed by "::".
	 */
	private void parseScopeDeclarator()
		throws ParseException
	{
		if (lookaheadAlt72( 2))
		{
			if (lookaheadAlt73( 2))
			{
				parseTemplateArguments( );
			}
			else 
			{
				switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
				{
					case 143:
						consumeToken( 143);
						break;
					default:
						consumeToken( -1 );
						throw new ParseException( );
				}
			}
		}
		else 
		{
			switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
			{
				case 143:
					parseScTokenKind143( );
					break;
				default:
					consumeToken( -1 );
					throw new ParseException( );
			}
		}
		addBoolean( context.getBoolean( "spaceBeforeScopes" ) );
		consumeToken( 25);
		addBoolean( context.getBoolean( "spaceAfterScopes" ) );
	}


	private void parseNameSequence()
		throws ParseException
	{
		parseScTokenKind143( );
	}


	private void parseSimpleName()
		throws ParseException
	{
		if (lookaheadAlt73( 2)) parseTemplateArguments( );
		else 
		{
			switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
			{
				case 143:
					consumeToken( 143);
					break;
				default:
					consumeToken( -1 );
					throw new ParseException( );
			}
		}
	}

	private ConstructorDeclaration parsePreprocessorBlock()
		throws ParseException
	{
		final int indentCount;

		final String optionName = "indentBlockWithinBeginEndMacros";
		indentCount = context.getNumber( optionName );
		// The label is read from the next token before expectKind consumes it. Moving this below
		// expectKind would pick up the following token instead.
		final String macroName = tokenAt( 1).image;
		final ConstructorDeclaration preprocessorDeclaration =
			new ConstructorDeclaration( );

		addAlignmentOpen( 49);
		preprocessorDeclaration.setStartToken( currentToken2, isEnabled( ) );
		addBreakMarker( );
		// An end marker gets its value token ahead of the body, and a trailing marker gets one
		// after it. Both use the same configured indent.
		if (isEndMacro( macroName))
		{
			addValueToken( -7, indentCount, null );
		}

		// The alternatives are tried in order with unbounded lookahead, and the first match wins.
		// All four start by consuming kind 143, so reordering them changes which form a block is
		// read as.
		if (lookaheadAlt74( Integer.MAX_VALUE))
		{
			// false selects the non-nested option names in formatMethodCallArguments.
			final boolean onNewLine = false;
			final BracesSetting braceSetting;
			final String name;
			final Token idToken;

			braceSetting = context.getBracesSetting(
					"blockBraceStyle" );
			idToken = consumeToken( 143);
			formatMethodCallArguments( idToken, onNewLine );
			parseBraceBlock( braceSetting );
			name = idToken.image;
		}
		else if (lookaheadAlt75( Integer.MAX_VALUE))
		{
			final boolean onNewLine = false;

			parseStatementBlock( onNewLine );
		}
		else if (lookaheadAlt76( Integer.MAX_VALUE))
		{
			final BracesSetting braceSetting;
			final String name;
			final Token nameToken;

			braceSetting = context.getBracesSetting(
					"blockBraceStyle" );
			nameToken = consumeToken( 143);
			parseBraceBlock( braceSetting );
			name = nameToken.image;
		}
		else if (lookaheadAlt77( Integer.MAX_VALUE))
		{
			final String value;
			final Token valueToken;

			valueToken = consumeToken( 143);
			value = valueToken.image;
		}
		else 
		{
			consumeToken( -1 );
			throw new ParseException( );
		}
		preprocessorDeclaration.setLabel( macroName );
		if (isBeginMacro( macroName))
		{
			addValueToken( -6, indentCount, null );
		}
		addTypedToken( -1 );
		addNewlineMarker( );
		addCommentMarker( );
		processText( "Preprocessor", preprocessorDeclaration );
		preprocessorDeclaration.setEndToken( currentToken2, isEnabled( ) );
		return preprocessorDeclaration;
	}

	private String parseIdentifier()
		throws ParseException
	{
		final String idName;
		final Token idToken;

		idToken = consumeToken( 143);
		idName = idToken.image;
		return idName;
	}

	private String parseBraceName()
		throws ParseException
	{
		final BracesSetting braceSetting;
		final Token idToken;
		final String name;

		braceSetting = context.getBracesSetting(
				"blockBraceStyle" );
		idToken = consumeToken( 143);
		parseBraceBlock( braceSetting );
		name = idToken.image;
		return name;
	}

	private String parseStatementBlock( final boolean onNewLine )
		throws ParseException
	{
		final Token idToken;
		final String name;

		idToken = consumeToken( 143);
		formatMethodCallArguments( idToken, onNewLine );
		if (lookaheadAlt78( Integer.MAX_VALUE))
		{
			parseStatementSequence( );
			addTypedToken( -1 );
		}
		name = idToken.image;
		return name;
	}

	private String parseBlockWithBraces( final boolean onNewLine )
		throws ParseException
	{
		final BracesSetting braceSetting;
		final Token nameToken;
		final String name;

		braceSetting = context.getBracesSetting(
				"blockBraceStyle" );
		nameToken = consumeToken( 143);
		formatMethodCallArguments( nameToken, false );
		parseBraceBlock( braceSetting );
		name = nameToken.image;
		return name;
	}

	private void formatMethodCallArguments( final Token identifierToken,
			boolean nestedMethod )
		throws ParseException
	{
		final int methodCallIndex;
		final int argumentListIndex;
		final int firstArgumentIndex;
		final int methodCallRParenIndex;
		final String openParenthesisOption;
		final int methodCallIndent;
		final int firstArgumentIndent;
		final int methodCallRParenIndent;
		final String closeParenthesisOption;
        // A new collection is made on every call. Wrap tokens of a nested call are therefore
        // grouped apart from those of the enclosing call.
        final AlignCollection methodCallCollection = new AlignCollection( );

		methodCallIndex = context.getBoolean(
			"wrapLines" )
			? ( nestedMethod )
				? context.getWrappingIndex(
					"wrapBeforeLeftParenthesisOfNestedMethodConstructorCalls" )
				: context.getWrappingIndex(
                    "wrapBeforeLeftParenthesisOfMethodConstructorCalls" )
			: 3;
        // nestedMethod selects the "Nested" variant of each wrap and indent option below.
        methodCallIndent = ( nestedMethod )
			? context.getNumber(
				"indentWrappedLeftParenthesisOfNestedMethodConstructorCalls" )
			: context.getNumber(
                "indentWrappedLeftParenthesisOfMethodConstructorCalls" );
		firstArgumentIndex = context.getBoolean(
			"wrapLines" )
			? ( nestedMethod )
				? context.getWrappingIndex(
					"wrapFirstArgumentOfNestedMethodConstructorCalls" )
				: context.getWrappingIndex(
                    "wrapFirstArgumentOfMethodConstructorCalls" )
			: 3;

		firstArgumentIndent = ( nestedMethod )
			? context.getNumber(
					"indentWrappedFirstArgumentOfNestedMethodConstructorCalls" )
			: context.getNumber(
                    "indentWrappedFirstArgumentOfMethodConstructorCalls" );

		methodCallRParenIndex = context.getBoolean(
			"wrapLines" )
			? ( nestedMethod )
				? context.getWrappingIndex(
					"wrapBeforeRightParenthesisOfNestedMethodConstructorCalls" )
				: context.getWrappingIndex(
					"wrapBeforeRightParenthesisOfMethodConstructorCalls" )
			: 3;

		methodCallRParenIndent = ( nestedMethod )
			? context.getNumber(
			"indentWrappedRightParenthesisOfNestedMethodConstructorCalls" )
			: context.getNumber(
                "indentWrappedRightParenthesisOfMethodConstructorCalls" );

		openParenthesisOption = "paddingMethodConstructorCallParentheses";
		closeParenthesisOption = "paddingMethodConstructorCallParentheses";
		addBoolean( context.getBoolean( "spaceBeforeMethodConstructorCallParentheses" ) );
		// Wrapping before the opening parenthesis only applies to non-empty argument lists
		if ( !( tokenAt( 2 ).image.equals( ")" )))
		{
			if ( methodCallIndex == 1 )
			{
				addIndentToken( 0, methodCallIndent,identifierToken);
			}
			else if (( methodCallIndex == 2 )
					|| ( methodCallIndex == 0 ))
			{
				final WrapToken wrapToken;

                wrapToken = new WrapToken( context );
                wrapToken.mode = ( methodCallIndex == 0 ) ? 3 : 2;
                wrapToken.setReferenceToken(identifierToken);
                wrapToken.setReferenceOffset( methodCallIndent );
                wrapToken.setAlignCollection( methodCallCollection );
                appendToken( wrapToken );
				methodCallCollection.addToken( wrapToken);
			}
		}
		consumeToken( 23);
		// This offset is raised after the opening token and lowered at the end, before the closing
		// kind 24 is consumed.
		addOffset( 1 );
		addOpenBoolean( context.getBoolean( openParenthesisOption) );
		// When this fails, the whole argument section is skipped. The closing-side wrap is then
		// never added, and the open and close padding are emitted back to back.
		if (lookaheadAlt79( 1))
		{
			if (firstArgumentIndex == 1)
			{
				addIndentValue( 14, firstArgumentIndent );
			}
			if (( firstArgumentIndex == 2 ) ||
					( firstArgumentIndex == 0 ))
			{
				final WrapToken wrapToken;

	            wrapToken = new WrapToken( context );
	            wrapToken.mode = ( firstArgumentIndex == 0 ) ? 3 : 2;
	            wrapToken.setReferenceToken(identifierToken);
	            wrapToken.setReferenceOffset( firstArgumentIndent );
	            wrapToken.setAlignCollection( methodCallCollection );
	            appendToken( wrapToken );
				methodCallCollection.addToken( wrapToken);
			}
			tokenAt( 1);
		
			final Token wrappingAnchorToken;
			final boolean indentParameterList;
			final AlignCollection alignCollection;

			alignCollection = methodCallCollection;
			indentParameterList = nestedMethod;
			if ( context.getBoolean( "wrapLines" ))
			{
                argumentListIndex = indentParameterList
						? context.getWrappingIndex( "wrapArgumentsOfNestedMethodConstructorCalls" )
						: context.getWrappingIndex( "wrapArgumentsOfMethodConstructorCalls" );
			}
			else
			{
                argumentListIndex = 3;
			}

			addWrapToken( 8 );
			wrappingAnchorToken = tokenAt( 1 );
			// The list must begin with a parsed block or with kind 28. Any other kind raises
			// ParseException.
			if (lookaheadAlt80( 1))
			{
				parseBlock( indentParameterList, alignCollection );
			}
			else
			{
				switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
				{
					case 28:
						addBoolean( context.getBoolean( "spaceBeforeCommas" ) );
						consumeToken( 28);
						addBoolean( context.getBoolean( "spaceAfterCommas" ) );
						if (argumentListIndex == 1)
						{
							addWrapTokenAlt( 8 );
						}
						if (( argumentListIndex == 2 ) ||
								( argumentListIndex == 0 ))
						{
							final WrapToken firstWrapToken;

                             firstWrapToken = new WrapToken( context );
                             firstWrapToken.mode = ( argumentListIndex == 0 ) ? 3 : 2;

							firstWrapToken.setReferenceToken( wrappingAnchorToken);
							firstWrapToken.setReferenceOffset( 0);
							firstWrapToken.setAlignCollection( alignCollection );
							appendToken( firstWrapToken );
							alignCollection.addToken( firstWrapToken);
						}
						break;
					default:
						consumeToken( -1 );
						throw new ParseException( );
				}
			}

			while (true)
			{
				switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
				{
					case 28:
						addBoolean( context.getBoolean( "spaceBeforeCommas" ) );
						consumeToken( 28);
						addBoolean( context.getBoolean( "spaceAfterCommas" ) );
						// For nested calls, the alternate wrap token follows every later comma
						// whatever argumentListIndex is. The first comma handled above adds it
						// only when the index is 1.
						if ( indentParameterList || argumentListIndex == 1 )
						{
							addWrapTokenAlt( 8 );
						}
						if (( argumentListIndex == 2 ) ||
								( argumentListIndex == 0 ))
						{
							final WrapToken newWrapToken;
							
							newWrapToken = new WrapToken( context );
							newWrapToken.mode = ( argumentListIndex == 0 ) ? 3 : 2;
							
							newWrapToken.setReferenceToken( wrappingAnchorToken);
							newWrapToken.setReferenceOffset( 0);
							newWrapToken.setAlignCollection( alignCollection );
							appendToken( newWrapToken );
							alignCollection.addToken( newWrapToken );
						}
						// A block is parsed after a comma only when lookaheadAlt71 matches, so
						// consecutive commas are accepted.
						if (lookaheadAlt71( 1)) parseBlock( indentParameterList, alignCollection );
						continue;
					default:
						// Index 1 adds an indent token with offset 0 and ignores
						// methodCallRParenIndent. Only indices 2 and 0 use that offset, through a
						// wrap token.
						if (methodCallRParenIndex == 1)
						{
							addIndentToken( 0, 0,identifierToken);
						}
						else if (( methodCallRParenIndex == 2
								 ) || ( methodCallRParenIndex == 0
								))
						{
							final WrapToken wrapToken;

							wrapToken = new WrapToken( context );
							wrapToken.mode = ( methodCallRParenIndex == 0 ) ? 3 : 2;
							wrapToken.setReferenceToken(identifierToken);
							wrapToken.setReferenceOffset( methodCallRParenIndent );
							wrapToken.setAlignCollection( methodCallCollection );
							appendToken( wrapToken );
							methodCallCollection.addToken( wrapToken);
						}
						break;
				}
				break;
			}
		}
		addCloseBoolean( context.getBoolean( closeParenthesisOption ) );
		addOffset( -1 );
		consumeToken( 24);
	}
    // ---- productions (from CppTokenProducer.20) ----


    /**
     * Parses a comma-separated argument list. Empty arguments are accepted, so a list may start
     * with a comma and two commas may be adjacent. When wrapLines is off, the wrap index stays 3,
     * and none of the break or WrapToken branches below fire.
     */
    private void parseArguments(boolean nested, AlignCollection collection) throws ParseException
    {
        int i = 3;
        if (context.getBoolean("wrapLines"))
            if (nested)
                i = context.getWrappingIndex("wrapArgumentsOfNestedMethodConstructorCalls");
            else
                i = context.getWrappingIndex("wrapArgumentsOfMethodConstructorCalls");
        // Anchor mark 8 is the one addWrapTokenAlt(8) wraps to, so it must be set before any comma is
        // consumed.
        addWrapToken(8);
        // Captured before the first argument is parsed. Every WrapToken in this list references it
        // with offset 0, so wrapped arguments line up under the first one.
        Token token = tokenAt(1);
        if (isFirstArgumentAhead(1))
        {
            parseBlock(nested, collection);
        } else
        {
            // Reached only when no first argument is ahead. The next token must then be a comma,
            // otherwise the list is rejected.
            switch (lookahead == -1 ? peekNextKind() : lookahead)
            {
                case 28:
                    addBoolean(context.getBoolean("spaceBeforeCommas"));
                    consumeToken(28);
                    addBoolean(context.getBoolean("spaceAfterCommas"));
                    // Wrap index 1 forces a break after the comma. 2 and 0 instead register a
                    // deferred WrapToken in mode 2 or mode 3, and any other value leaves the line
                    // alone.
                    if (i == 1)
                        addWrapTokenAlt(8);
                    if (i != 2 && i != 0)
                        break;
                    WrapToken wrapToken = new WrapToken(context);
                    if (i == 0)
                        wrapToken.mode = 3;
                    else
                        wrapToken.mode = 2;
                    wrapToken.setReferenceToken(token);
                    wrapToken.setReferenceOffset(0);
                    wrapToken.setAlignCollection(collection);
                    appendToken(wrapToken);
                    collection.addToken(wrapToken);
                    break;

                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        // Loops once per further comma and returns on the first token that is not a comma. The
        // argument after each comma is optional.
        do
            switch (lookahead == -1 ? peekNextKind() : lookahead)
            {
                case 28:
                    addBoolean(context.getBoolean("spaceBeforeCommas"));
                    consumeToken(28);
                    addBoolean(context.getBoolean("spaceAfterCommas"));
                    // After the first argument, nested calls break at every comma whatever the
                    // wrap index.
                    if (nested || i == 1)
                        addWrapTokenAlt(8);
                    if (i == 2 || i == 0)
                    {
                        WrapToken wrapToken = new WrapToken(context);
                        if (i == 0)
                            wrapToken.mode = 3;
                        else
                            wrapToken.mode = 2;
                        wrapToken.setReferenceToken(token);
                        wrapToken.setReferenceOffset(0);
                        wrapToken.setAlignCollection(collection);
                        appendToken(wrapToken);
                        collection.addToken(wrapToken);
                    }
                    if (isNextArgumentAhead(1))
                        parseBlock(nested, collection);
                    break;

                default:
                    return;
            }
        while (true);
    }

    ///////////////////////////////////////////////////////////////////////////

    private void parseBlock(boolean nested, AlignCollection collection) throws ParseException
    {

        BracesSetting bracessetting = context.getBracesSetting("blockBraceStyle");
        int i = 3;
        if (context.getBoolean("wrapLines"))
            if (nested)
                i = context.getWrappingIndex("wrapArgumentsOfNestedMethodConstructorCalls");
            else
                i = context.getWrappingIndex("wrapArgumentsOfMethodConstructorCalls");
        int j = 0;
        Token token;
        token = null;
        if (isStatementArgumentAhead(Integer.MAX_VALUE))
        {
            // j counts the statements in the run. The first one records the reference token, and
            // every later one drops the space before it and gets the same wrap handling as an
            // argument.
            do
            {
                j++;
                if (j == 1)
                    token = tokenAt(1);
                else
                {
                    addBooleanTrue();
                    if (i == 1)
                        addWrapTokenAlt(8);
                    if (i == 2 || i == 0)
                    {
                        WrapToken wrapToken = new WrapToken(context);
                        if (i == 0)
                            wrapToken.mode = 3;
                        else
                            wrapToken.mode = 2;
                        wrapToken.setReferenceToken(token);
                        wrapToken.setReferenceOffset(0);
                        wrapToken.setAlignCollection(collection);
                        appendToken(wrapToken);
                        collection.addToken(wrapToken);
                    }
                }
                // The lookahead tests run in this order, and the first match wins. Moving a test
                // changes how ambiguous input is classified.
                if (isStreamStatementAhead(Integer.MAX_VALUE))
                {
                    parseStreamStatement(true);
                    continue;
                }
                if (isTypeDeclarationAhead(Integer.MAX_VALUE))
                {
                    parseTypeDeclaration(true);
                    continue;
                }
                if (isDeclaratorListAhead(Integer.MAX_VALUE))
                {
                    parseDeclaratorList(true);
                    continue;
                }
                if (isAlternateTypeDeclarationAhead(Integer.MAX_VALUE))
                {
                    parseTypeDeclaration(true);
                    continue;
                }
                switch (lookahead == -1 ? peekNextKind() : lookahead)
                {
                    case 27:
                        parseStatementSequence();
                        break;

                    case 68:
                    case 74:
                    case 87:
                    case 98:
                        parseJumpStatement(true);
                        break;

                    case 77:
                    case 84:
                    case 115:
                        parseLoopStatement(true);
                        break;

                    case 88:
                    case 105:
                        parseStatement2(true);
                        break;

                    case 19:
                        // Only the argument form uses the block brace style.
                        // parseDeclarationOrStatement passes null for the same case.
                        parseBraceBlock(bracessetting);
                        break;

                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
            } while (hasMoreArgumentStatements(1));
            return;
        }
        if (isExpressionArgumentAhead(Integer.MAX_VALUE))
        {
            if (isQualifierBeforeExpressionAhead(2))
            {
                parseQualifierKeyword();
                addBooleanTrue();
            }
            parseAssignmentExpression(true);
            switch (lookahead == -1 ? peekNextKind() : lookahead)
            {
                case 56:
                    context.getBoolean("spaceBeforePointerStarsInTypes");
                    consumeToken(56);
                    break;
            }
        } else if (isDeclarationArgumentAhead(Integer.MAX_VALUE))
        {
            if (isQualifierBeforeDeclarationAhead(2))
            {
                parseQualifierKeyword();
                addBooleanTrue();
            }
            // No leading token, node, Javadoc or align collection exists for a declaration used as
            // an argument.
            parseDeclarationSpecifiers((Token) null, (SourceNode) null, (JavadocComment) null, (AlignCollection) null, nested);
            switch (lookahead == -1 ? peekNextKind() : lookahead)
            {
                // The clearSpace keeps a trailing token of this kind attached to the declaration.
                case 143:
                    addBooleanTrue();
                    consumeToken(143);
                    break;
            }
        } else
        {
            consumeToken(-1);
            throw new ParseException();
        }
    }

    /**
     * Same dispatch as a statement inside parseBlock, without the wrap handling between
     * statements.
     */
    private void parseDeclarationOrStatement() throws ParseException
    {
        if (isStreamStatementNext(Integer.MAX_VALUE))
        {
            parseStreamStatement(true);
            return;
        }
        if (isTypeDeclarationNext(Integer.MAX_VALUE))
        {
            parseTypeDeclaration(true);
            return;
        }
        if (isDeclaratorListNext(Integer.MAX_VALUE))
        {
            parseDeclaratorList(true);
            return;
        }
        if (isAlternateTypeDeclarationNext(Integer.MAX_VALUE))
        {
            parseTypeDeclaration(true);
            return;
        }
        switch (lookahead == -1 ? peekNextKind() : lookahead)
        {
            case 27:
                parseStatementSequence();
                break;

            case 68:
            case 74:
            case 87:
            case 98:
                parseJumpStatement(true);
                break;

            case 77:
            case 84:
            case 115:
                parseLoopStatement(true);
                break;

            case 88:
            case 105:
                parseStatement2(true);
                break;

            case 19:
                parseBraceBlock((BracesSetting) null);
                break;

            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Consumes one or more consecutive tokens of kind 27. A token with a comment on either side
     * keeps its layout and gets no inserted line break.
     */
    private void parseStatementSequence() throws ParseException
    {
        int i = 0;
        do
        {
            Token token = tokenAt(1);
            if (!hasTrailingComment(token) && !hasSeparatingComment(token))
                if (!context.getBoolean("emptyStatementsDeclarationsOnNewLine"))
                {
                    if (hasFlaggedComment(token))
                        addTypedToken(-1);
                } else if (i > 0)
                {
                    addTypedToken(-1);
                }
            consumeToken(27);
            i++;
        } while (hasMoreSemicolons(Integer.MAX_VALUE));
    }


    /**
     * A nested stream statement is emitted inline. A top-level one opens context 47 and, at the
     * end, finishes its own line and declaration.
     */
    private void parseStreamStatement(boolean nested) throws ParseException
    {
        // Captured before any prefix is consumed, so insertBoolean receives the statement's first
        // token.
        Token token = tokenAt(1);
        if (!nested)
        {
            addAlignmentOpen(47);
            addLevelMarker(47);
        }
        if (isScopePrefixAhead(Integer.MAX_VALUE))
            parseNestedNameSpecifier();
        // cout or cerr immediately followed by "." takes a separate path. Both tokens are
        // consumed, and the operator chain is not parsed.
        if ((hasTextAt(1, "cout") || hasTextAt(1, "cerr")) && hasTextAt(2, "."))
        {
            consumeToken(143);
            consumeToken(63);
            insertBoolean(token, nested);
        } else if (isStreamOutputAhead(Integer.MAX_VALUE))
        {
            if (isUnaryStreamTargetAhead(Integer.MAX_VALUE))
            {
                parseUnary(true);
            } else
            {
                switch (lookahead == -1 ? peekNextKind() : lookahead)
                {
                    case 143:
                        consumeToken(143);
                        break;

                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
            }
            // Each iteration handles one operator and its operand. The loop ends as soon as the
            // next token is neither operator kind.
            operators:
            while (true)
            {
                addOpenBoolean(context.getBoolean("paddingIOOperators"));
                // wrapIOOperators index 0 breaks before the operator and index 1 after it. Both
                // conditions are checked on every iteration.
                if (context.getBAWrappingIndex("wrapIOOperators") == 0)
                    addWrapTokenAlt(11);
                switch (lookahead == -1 ? peekNextKind() : lookahead)
                {
                    case 50:
                        // this operator comes as two tokens
                        consumeToken(50);
                        consumeToken(50);
                        break;

                    case 53:
                        consumeToken(53);
                        break;

                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
                addCloseBoolean(context.getBoolean("paddingIOOperators"));
                if (context.getBAWrappingIndex("wrapIOOperators") == 1)
                    addWrapTokenAlt(11);
                // An operand is either an additive expression or a parenthesised expression list.
                if (isAdditiveOperandAhead(Integer.MAX_VALUE))
                {
                    parseAdditiveExpression(nested);
                } else
                {
                    switch (lookahead == -1 ? peekNextKind() : lookahead)
                    {
                        case 23:
                            consumeToken(23);
                            parseExpressionList(nested);
                            consumeToken(24);
                            break;

                        default:
                            consumeToken(-1);
                            throw new ParseException();
                    }
                }
                switch (lookahead == -1 ? peekNextKind() : lookahead)
                {
                    case 50:
                    case 53:
                        continue;

                    default:
                        break operators;
                }
            }
        } else
        {
            consumeToken(-1);
            throw new ParseException();
        }
        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        parseStatementSequence();
        if (!nested)
        {
            addTypedToken(-1);
            addNewlineMarker();
            addCommentMarker();
        }
    }

    ///////////////////////////////////////////////////////////////////////////

    private void parseEmptyBraces(BracesSetting bracessetting, boolean padded) throws ParseException
    {
        // Expanded form is used when cuddleEmptyBraces is off, or when a comment sits before or
        // after the closing brace (tokenAt(2), since the braces are adjacent). The cuddled form is
        // only used when neither holds.
        int expanded;
        if (!hasTrailingComment(tokenAt(2)) && !hasSeparatingComment(tokenAt(2)) && bracessetting.getBoolean("cuddleEmptyBraces"))
            expanded = 0;
        else
            expanded = 1;
        if (expanded != 0)
        {
            addValueToken(-3, 0, bracessetting);
            addValueToken(-38, 0, bracessetting);
        } else
        {
            addValueToken(-40, 0, bracessetting);
        }
        consumeToken(19);
        if (expanded != 0)
        {
            // Expanded form emits one empty, indented line between the braces. The -6 and -7
            // markers must stay paired around it.
            addValueToken(-111, 0, bracessetting);
            addValueToken(-6, context.getNumber("indentSize"), (Object) null);
            addTypedToken(-1);
            addTextWrapped("");
            addValueToken(-7, context.getNumber("indentSize"), (Object) null);
            addValueToken(-39, 0, bracessetting);
        } else
        {
            // In cuddled form the inside of the braces is padded only when the caller asks for it.
            addOpenBoolean(padded);
            addCloseBoolean(padded);
        }
        consumeToken(20);
        // The expanded form closes with marker -41, and the cuddled form ends the line instead.
        if (expanded != 0)
            addValueToken(-41, 0, bracessetting);
        else
            addTypedToken(-1);
    }

    /**
     * Same as parseEmptyBraces, except that the cuddled braces are never padded inside.
     */
    private void parseEmptyBody(BracesSetting bracessetting) throws ParseException
    {
        int expanded;
        if (!hasTrailingComment(tokenAt(2)) && !hasSeparatingComment(tokenAt(2)) && bracessetting.getBoolean("cuddleEmptyBraces"))
            expanded = 0;
        else
            expanded = 1;
        if (expanded != 0)
        {
            addValueToken(-3, 0, bracessetting);
            addValueToken(-38, 0, bracessetting);
        } else
        {
            addValueToken(-40, 0, bracessetting);
        }

        consumeToken(19); //'{'
        if (expanded != 0)
        {
            addValueToken(-111, 0, bracessetting);
            addValueToken(-6, context.getNumber("indentSize"), (Object) null);
            addTypedToken(-1);
            addTextWrapped("");
            addValueToken(-7, context.getNumber("indentSize"), (Object) null);
            addValueToken(-39, 0, bracessetting);
        }
        consumeToken(20); //'}'
        if (expanded != 0)
            addValueToken(-41, 0, bracessetting);
        else
            addTypedToken(-1);
    }

    /**
     * Same as parseEmptyBody, but nothing is emitted after the closing brace. The caller decides
     * what follows it on the line.
     */
    private void parseEmptyBracesInline(BracesSetting bracessetting) throws ParseException
    {
        int expanded;
        if (!hasTrailingComment(tokenAt(2)) && !hasSeparatingComment(tokenAt(2)) && bracessetting.getBoolean("cuddleEmptyBraces"))
            expanded = 0;
        else
            expanded = 1;
        if (expanded != 0)
        {
            addValueToken(-3, 0, bracessetting);
            addValueToken(-38, 0, bracessetting);
        } else
        {
            addValueToken(-40, 0, bracessetting);
        }
        consumeToken(19);

        if (expanded != 0)
        {
            addValueToken(-111, 0, bracessetting);
            addValueToken(-6, context.getNumber("indentSize"), (Object) null);
            addTypedToken(-1);
            addTextWrapped("");
            addValueToken(-7, context.getNumber("indentSize"), (Object) null);
            addValueToken(-39, 0, bracessetting);
        }
        consumeToken(20);
    }
    // ---- productions (from CppTokenProducer.21) ----


    /**
     * Parses one declarator list with no outer context and then any postfix suffixes allowed by
     * the next kind.
     */
    private void parseDeclarationEnd(boolean isErrorCritical) throws ParseException {
        parseDeclarationSpecifiers(null, null, null, null, true);
        // Postfix suffixes are parsed only for these following token kinds
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
        case 21:
        case 23:
        case 25:
        case 46:
        case 56:
        case 143:
            parsePostfixSuffixes();
        default:
            ;
        }
    }
    
    // The following SystemC productions always end in a parse error
    
    private void parseScIntKeyword() throws ParseException {
        context.getBracesSetting("methodConstructorBraceStyle");
        
        if (hasTextAt(1, "int")) {
        }
        
        consumeToken(-1);
        throw new ParseException();
    }
    
    private void parseScForkKeyword() throws ParseException {
        if (hasTextAt(1, "SC_FORK")) {
        }
        
        consumeToken(-1);
        throw new ParseException();
    }

    private void parseScSpawnKeyword() throws ParseException {
        if (hasTextAt(1, "sc_spawn")) {
            
        }
        
        consumeToken(-1);
        throw new ParseException();
    }
    
    /**
     * Of these productions, only this one returns normally, and it gives back the consumed token.
     */
    private Token parseScTokenKind143() throws ParseException {
        return consumeToken(143);
    }

    private void parseScReportHandlerKeyword() throws ParseException {
        if (hasTextAt(1, "sc_report_handler")) {
            
        }

        consumeToken(-1);
        throw new ParseException();
    }
    
    private void parseScReportHandlerMethodsKeyword() throws ParseException {
        if (hasTextAt(1, "sc_report_handler_methods")) {
            
        }

        consumeToken(-1);
        throw new ParseException();
    }
    
    /**
     * The lookaheads are tried in order, and the first match decides the branch. A match and no
     * match both end with a consume and a thrown ParseException.
     */
    private void parseScPortDeclaration() throws ParseException {
        if (lookaheadOptionalGH(1)) {

            if (hasTextAt(1, "sc_in")) {
            }
            if (hasTextAt(1, "sc_out")) {
            }
            if (hasTextAt(1, "sc_inout")) {
            }

            consumeToken(-1);
            throw new ParseException();
        } else if (lookaheadAltGD(1)) {

            if (hasTextAt(1, "sc_in_clk")) {
            }
            if (hasTextAt(1, "sc_out_clk")) {
            }
            if (hasTextAt(1, "sc_inout_clk")) {
            }

            consumeToken(-1);
            throw new ParseException();
        } else if (lookaheadTypeSpec(1)) {

            if (hasTextAt(1, "sc_in_resolved")) {
            }
            if (hasTextAt(1, "sc_out_resolved")) {
            }
            if (hasTextAt(1, "sc_inout_resolved")) {
            }
            
            consumeToken(-1);
            throw new ParseException();
        } else if (lookaheadFifoPorts(1)) {
            
            if (hasTextAt(1, "sc_fifo_in")) {
            }
            if (hasTextAt(1, "sc_fifo_out")) {
            }
            
            consumeToken(-1);
            throw new ParseException();
        } else if (lookaheadPortDeclaration(1)) {

            if (lookaheadAlternation(1)) {

                if (hasTextAt(1, "sc_inmaster")) {
                }
                if (hasTextAt(1, "sc_outmaster")) {
                }
                if (hasTextAt(1, "sc_inoutmaster")) {
                }
                if (hasTextAt(1, "sc_inslave")) {
                }
                if (hasTextAt(1, "sc_outslave")) {
                }
                if (hasTextAt(1, "sc_inoutslave")) {
                }
                
                consumeToken(-1);
                throw new ParseException();
            } else if (lookaheadSimpleExpr2(1)) {

                if (hasTextAt(1, "sc_master")) {
                }
                if (hasTextAt(1, "sc_slave")) {
                }
                
                consumeToken(-1);
                throw new ParseException();
            }

            consumeToken(-1);
            throw new ParseException();
        } else if (lookaheadRvPorts(1)) {

            if (hasTextAt(1, "sc_in_rv")) {
            }
            if (hasTextAt(1, "sc_out_rv")) {
            }
            if (hasTextAt(1, "sc_inout_rv")) {
            }
            
            consumeToken(-1);
            throw new ParseException();            
        } else if (lookaheadScPort(1)) {

            if (hasTextAt(1, "sc_port")) {
            }
            
            consumeToken(-1);
            throw new ParseException();
        }
        
        consumeToken(-1);
        throw new ParseException();
    }
    // ---- productions (from CppTokenProducer.22) ----


	private void parseScIdentifier() throws ParseException {
		// Every SystemC identifier is probed in turn; the method always ends in a parse error.
		hasTextAt(1, "sc_bit");
		hasTextAt(1, "sc_int");
		hasTextAt(1, "sc_uint");
		hasTextAt(1, "sc_bigint");
		hasTextAt(1, "sc_biguint");
		hasTextAt(1, "sc_bv");
		hasTextAt(1, "sc_lv");
		hasTextAt(1, "sc_logic");
		hasTextAt(1, "sc_fixed");
		hasTextAt(1, "sc_ufixed");
		hasTextAt(1, "sc_fix");
		hasTextAt(1, "sc_ufix");
		hasTextAt(1, "sc_fxnum");
		hasTextAt(1, "sc_fixed_fast");
		hasTextAt(1, "sc_ufixed_fast");
		hasTextAt(1, "sc_fix_fast");
		hasTextAt(1, "sc_ufix_fast");
		hasTextAt(1, "sc_fxnum_fast");
		hasTextAt(1, "sc_fmt");
		hasTextAt(1, "sc_numrep");
		hasTextAt(1, "sc_fxtype_params");
		hasTextAt(1, "sc_fxtype_context");
		hasTextAt(1, "sc_fxcast_context");
		hasTextAt(1, "sc_fxcast_switch");
		hasTextAt(1, "sc_signal");
		hasTextAt(1, "sc_buffer");
		hasTextAt(1, "sc_fifo");
		hasTextAt(1, "sc_fifo_in_if");
		hasTextAt(1, "sc_fifo_out_if");
		hasTextAt(1, "sc_context");
		hasTextAt(1, "sc_context_begin");
		hasTextAt(1, "sc_module_name");
		hasTextAt(1, "sc_module");
		hasTextAt(1, "sc_channel");
		hasTextAt(1, "sc_behavior");
		hasTextAt(1, "sc_switch");
		hasTextAt(1, "sc_interface");
		hasTextAt(1, "sc_mutex_if");
		hasTextAt(1, "sc_mutex");
		hasTextAt(1, "sc_semaphore_if");
		hasTextAt(1, "sc_semaphore");
		hasTextAt(1, "sc_signal_in_if");
		hasTextAt(1, "sc_signal_out_if");
		hasTextAt(1, "sc_signal_inout_if");
		hasTextAt(1, "sc_signal_resolved");
		hasTextAt(1, "sc_signal_rv");
		hasTextAt(1, "sc_clock");
		hasTextAt(1, "sc_time");
		hasTextAt(1, "sc_time_unit");
		hasTextAt(1, "sc_noHandshake");
		hasTextAt(1, "sc_fullHandshake");
		hasTextAt(1, "sc_enableHandshake");
		hasTextAt(1, "sc_indexed");
		hasTextAt(1, "sc_o_mode");
		hasTextAt(1, "sc_q_mode");
		hasTextAt(1, "sc_object");
		hasTextAt(1, "sc_check");
		hasTextAt(1, "sc_stop_mode");
		hasTextAt(1, "sc_event");
		hasTextAt(1, "sc_event_queue");
		hasTextAt(1, "sc_spawn_options");
		hasTextAt(1, "sc_process_handle");
		hasTextAt(1, "sc_prim_channel");
		hasTextAt(1, "sc_string");
		hasTextAt(1, "sc_trace_file");
		hasTextAt(1, "vcd_trace_file");
		hasTextAt(1, "wif_trace_file");
		hasTextAt(1, "isdb_trace_file");
		hasTextAt(1, "sc_severity");
		hasTextAt(1, "sc_action");
		hasTextAt(1, "sc_actions");
		hasTextAt(1, "sc_report");
		hasTextAt(1, "sc_simcontext");
		hasTextAt(1, "sc_method_process");
		hasTextAt(1, "sc_process_b");
		hasTextAt(1, "sc_curr_process_kind");
		hasTextAt(1, "sc_sensitive");
		hasTextAt(1, "sc_logic_value_t");
		hasTextAt(1, "sc_attr_base");
		hasTextAt(1, "sc_attr_cltn");
		hasTextAt(1, "sc_attribute");
		hasTextAt(1, "sc_bv_base");
		hasTextAt(1, "sc_event_finder_t");
		hasTextAt(1, "sc_fxnum_fast_observer");
		hasTextAt(1, "sc_fxnum_observer");
		hasTextAt(1, "sc_fxval");
		hasTextAt(1, "sc_fxval_fast");
		hasTextAt(1, "sc_fxval_fast_observer");
		hasTextAt(1, "sc_fxval_observer");
		hasTextAt(1, "sc_int_base");
		hasTextAt(1, "sc_length_context");
		hasTextAt(1, "sc_length_param");
		hasTextAt(1, "sc_pvector");
		hasTextAt(1, "sc_plist_iter");
		hasTextAt(1, "sc_plist");
		hasTextAt(1, "sc_uint_base");
		hasTextAt(1, "sc_unsigned");
		hasTextAt(1, "sc_signed");
		hasTextAt(1, "sc_export");
		hasTextAt(1, "sc_in");
		hasTextAt(1, "sc_out");
		hasTextAt(1, "sc_inout");
		hasTextAt(1, "sc_in_clk");
		hasTextAt(1, "sc_out_clk");
		hasTextAt(1, "sc_inout_clk");
		hasTextAt(1, "sc_in_resolved");
		hasTextAt(1, "sc_out_resolved");
		hasTextAt(1, "sc_inout_resolved");
		hasTextAt(1, "sc_fifo_in");
		hasTextAt(1, "sc_fifo_out");
		hasTextAt(1, "sc_master");
		hasTextAt(1, "sc_slave");
		hasTextAt(1, "sc_in_rv");
		hasTextAt(1, "sc_out_rv");
		hasTextAt(1, "sc_inout_rv");
		hasTextAt(1, "sc_port");
		// The master and slave port names are probed only when this lookahead holds. That branch
		// also ends by throwing, so sc_thread_handle is reached only when it does not hold.
		if (lookaheadMasterSlavePort(1)) {
			hasTextAt(1, "sc_inmaster");
			hasTextAt(1, "sc_outmaster");
			hasTextAt(1, "sc_inoutmaster");
			hasTextAt(1, "sc_inslave");
			hasTextAt(1, "sc_outslave");
			hasTextAt(1, "sc_inoutslave");
			consumeToken(-1);
			throw new ParseException();
		}
		hasTextAt(1, "sc_thread_handle");
		consumeToken(-1);
		throw new ParseException();
	}

	/**
	 * Expects kind 49, a type, kind 28 and a second type. Then come up to two optional "28 143"
	 * pairs, an optional "28 type" and finally kind 50.
	 */
	private void parseScParenArgs() throws ParseException {
		consumeToken(49);
		parseTypeKeyword();
		consumeToken(28);
		parseTypeKeyword();
		// Both optional forms and the third type start with kind 28, so one token cannot tell them
		// apart. The two-token lookahead is needed to see whether 143 follows.
		if (lookaheadOptionalArgument(2)) {
			consumeToken(28);
			consumeToken(143);
		}
		if (lookaheadNextOptionalArgument(2)) {
			consumeToken(28);
			consumeToken(143);
		}
		// Only kind 28 brings in a third type. Any other kind falls through, and kind 50 must come
		// next.
		switch (lookahead == -1 ? peekNextKind() : lookahead) {
		case 28:
			consumeToken(28);
			parseTypeKeyword();
			break;
		default:
			// do nothing.
			break;
		}
		consumeToken(50);
	}

	private void parseScInitializer() throws ParseException {
		parseDeclarationSpecifiers(null, null, null, null, false);
		// Pointer operators after the declarators are parsed only when the two-token lookahead
		// matches. Otherwise the method returns after the declarator list.
		if (lookaheadInitializerTail(2))
			parsePointerOperators2();
	}

	private void parseScHandshake() throws ParseException {
		// The keyword branch always throws. Without it, the next kind must be 143, followed by a
		// type between kinds 49 and 50, or a parse error is raised.
		if (lookaheadHandshakeKeyword(1)) {
			hasTextAt(1, "sc_nohandshake");
			hasTextAt(1, "sc_enablehandshake");
			hasTextAt(1, "sc_fullhandshake");
			consumeToken(-1);
			throw new ParseException();
		}
		switch (lookahead == -1 ? peekNextKind() : lookahead) {
		case 143:
			consumeToken(143);
			consumeToken(49);
			parseTypeKeyword();
			consumeToken(50);
			return;
		default:
			consumeToken(-1);
			throw new ParseException();
		}
	}

	private void parseScSlaveMacro() throws ParseException {
		hasTextAt(1, "sc_slave_macro");
		consumeToken(-1);
		throw new ParseException();
	}

	private void parseDontInitialize() throws ParseException {
		hasTextAt(1, "dont_initialize");
		consumeToken(-1);
		throw new ParseException();
	}
    // ---- productions (from CppTokenProducer.23) ----


    private void parseScMethodKeyword() throws ParseException {
        // no alternative is consumed here, so this always ends in a parse error
        if (this.hasTextAt(1, "SC_METHOD")) {
        }
        this.consumeToken(-1);
        throw new ParseException();
    }

    private void parseScThreadKeyword() throws ParseException {
        // no alternative is consumed here, so this always ends in a parse error
        if (this.hasTextAt(1, "SC_THREAD")) {
        }
        this.consumeToken(-1);
        throw new ParseException();
    }

    private void parseScReportKeyword() throws ParseException {
        // no alternative is consumed here, so this always ends in a parse error
        if (this.hasTextAt(1, "SC_REPORT_INFO")) {
        }
        if (this.hasTextAt(1, "SC_REPORT_WARNING")) {
        }
        if (this.hasTextAt(1, "SC_REPORT_ERROR")) {
        }
        if (this.hasTextAt(1, "SC_REPORT_FATAL")) {
        }
        this.consumeToken(-1);
        throw new ParseException();
    }

    private void parseScThreadAlt() throws ParseException {
        // no alternative is consumed here, so this always ends in a parse error
        if (this.hasTextAt(1, "SC_THREAD")) {
        }
        this.consumeToken(-1);
        throw new ParseException();
    }

    private void parseScThreadOther() throws ParseException {
        // no alternative is consumed here, so this always ends in a parse error
        if (this.hasTextAt(1, "SC_THREAD")) {
        }
        this.consumeToken(-1);
        throw new ParseException();
    }

    private void parseSensitivityList() throws ParseException {
        // Two orders are accepted. Either sensitive comes first with an optional dont_initialize
        // after it, or dont_initialize comes first with an optional sensitive after it. If neither
        // is ahead, the result is a parse error.
        if (this.lookaheadSensitiveFirst(2)) {
            parseSensitiveClause();
            if (this.lookaheadDontInitializeAfterSensitive(2)) {
                parseDontInitialize();
            }
        } else if (this.lookaheadDontInitializeFirst(1)) {
            parseDontInitialize();
            if (this.lookaheadSensitiveAfterDontInitialize(2)) {
                parseSensitiveClause();
            }
        } else {
            this.consumeToken(-1);
            throw new ParseException();
        }
    }

    private void parseSensitiveClause() throws ParseException {
        // no alternative is consumed here, so every branch ends in a parse error
        if (this.lookaheadSensitiveCall(2)) {
            if (this.hasTextAt(1, "sensitive")) {
            }
            if (this.hasTextAt(1, "sensitive_pos")) {
            }
            if (this.hasTextAt(1, "sensitive_neg")) {
            }
            this.consumeToken(-1);
            throw new ParseException();
        } else if (this.lookaheadSensitiveName(1)) {
            if (this.hasTextAt(1, "sensitive")) {
            }
            if (this.hasTextAt(1, "sensitive_pos")) {
            }
            if (this.hasTextAt(1, "sensitive_neg")) {
            }
            this.consumeToken(-1);
            throw new ParseException();
        } else {
            this.consumeToken(-1);
            throw new ParseException();
        }
    }

    private void parseSensitiveClauseAlt() throws ParseException {
        // no alternative is consumed here, so every branch ends in a parse error
        if (this.lookaheadSensitiveCall(2)) {
            if (this.hasTextAt(1, "sensitive")) {
            }
            if (this.hasTextAt(1, "sensitive_pos")) {
            }
            if (this.hasTextAt(1, "sensitive_neg")) {
            }
            this.consumeToken(-1);
            throw new ParseException();
        } else if (this.lookaheadSensitiveName(1)) {
            if (this.hasTextAt(1, "sensitive")) {
            }
            if (this.hasTextAt(1, "sensitive_pos")) {
            }
            if (this.hasTextAt(1, "sensitive_neg")) {
            }
            this.consumeToken(-1);
            throw new ParseException();
        } else {
            this.consumeToken(-1);
            throw new ParseException();
        }
    }

    private void parseScNotifyLoop() throws ParseException {
        // Each pass handles one receiver. It consumes token 143, then an optional parenthesised
        // argument list, then one of token 63 or token 64.
        while (this.lookaheadNotifyReceiver(2)) {
            this.consumeToken(143);
            // A cached lookahead of -1 means the next kind is not known yet, so it is peeked.
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 23:
                this.consumeToken(23);
                // The same paddingExpressionParentheses setting drives the padding after the
                // opening parenthesis and before the closing one. This keeps the two sides alike.
                this.addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
                this.addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
                this.consumeToken(24);
                break;
            default:
                break;
            }
            // After the receiver, exactly one of token 63 or token 64 is required. Any other token
            // ends in a parse error.
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 63:
                this.consumeToken(63);
                break;
            case 64:
                this.consumeToken(64);
                break;
            default:
                this.consumeToken(-1);
                throw new ParseException();
            }
            // Indentation is applied once per receiver, using the indentSize setting.
            this.addIndentValue(1, context.getNumber("indentSize"));
        }
        // the keyword itself is not consumed, so this always ends in a parse error
        if (this.hasTextAt(1, "sc_notify")) {
        }
        this.consumeToken(-1);
        throw new ParseException();
    }

    private void parseScSimulationRoutine() throws ParseException {
        // The alternatives are tried in order. Routines with arguments come first, then routines
        // without arguments, then sc_spawn, then the report handler.
        if (this.lookaheadRoutineWithArguments(1)) {
            if (this.hasTextAt(1, "sc_cycle")) {
            }
            if (this.hasTextAt(1, "sc_assert")) {
            }
            if (this.hasTextAt(1, "sc_start")) {
            }
            if (this.hasTextAt(1, "sc_set_time_resolution")) {
            }
            if (this.hasTextAt(1, "sc_set_default_time_unit")) {
            }
            if (this.hasTextAt(1, "sc_trace")) {
            }
            if (this.hasTextAt(1, "sc_create_vcd_trace_file")) {
            }
            if (this.hasTextAt(1, "sc_create_wif_trace_file")) {
            }
            if (this.hasTextAt(1, "sc_create_isdb_trace_file")) {
            }
            if (this.hasTextAt(1, "sc_close_wif_trace_file")) {
            }
            if (this.hasTextAt(1, "sc_close_isdb_trace_file")) {
            }
            if (this.hasTextAt(1, "sc_close_vcd_trace_file")) {
            }
            if (this.hasTextAt(1, "sc_bind_routine")) {
            }
            if (this.hasTextAt(1, "sc_ref_routine")) {
            }
            if (this.hasTextAt(1, "sc_cref_routine")) {
            }
            if (this.hasTextAt(1, "sc_set_stop_mode_routine")) {
            }
            if (this.hasTextAt(1, "sc_gen_unique_name_routine")) {
            }
            if (this.hasTextAt(1, "sc_abs_routine")) {
            }
            if (this.hasTextAt(1, "sc_max_routine")) {
            }
            if (this.hasTextAt(1, "sc_min_routine")) {
            }
            if (this.hasTextAt(1, "sc_stop_here_routine")) {
            }
            this.consumeToken(-1);
            throw new ParseException();
        } else if (this.lookaheadRoutineWithoutArguments(1)) {
            if (this.hasTextAt(1, "sc_initialize")) {
            }
            if (this.hasTextAt(1, "sc_stop")) {
            }
            if (this.hasTextAt(1, "sc_get_time_resolution")) {
            }
            if (this.hasTextAt(1, "sc_get_default_time_unit")) {
            }
            if (this.hasTextAt(1, "sc_time_stamp")) {
            }
            if (this.hasTextAt(1, "sc_start_of_simulation_invoked_routine")) {
            }
            if (this.hasTextAt(1, "sc_end_of_simulation_invoked_routine")) {
            }
            if (this.hasTextAt(1, "sc_simulation_time_routine")) {
            }
            if (this.hasTextAt(1, "sc_get_curr_process_handle_routine")) {
            }
            if (this.hasTextAt(1, "sc_get_curr_simcontext_routine")) {
            }
            if (this.hasTextAt(1, "sc_get_last_created_process_handle_routine")) {
            }
            if (this.hasTextAt(1, "sc_get_curr_process_kind_routine")) {
            }
            if (this.hasTextAt(1, "sc_copyright_routine")) {
            }
            if (this.hasTextAt(1, "sc_version_routine")) {
            }
            this.consumeToken(-1);
            throw new ParseException();
        } else if (this.lookaheadScSpawn(3)) {
            // The sc_spawn case is chosen with three tokens of lookahead. The report handler case
            // needs only one.
            this.parseScSpawnKeyword();
        } else if (this.lookaheadScReportHandler(1)) {
            this.parseScReportHandlerKeyword();
        } else {
            this.consumeToken(-1);
            throw new ParseException();
        }
    }

    private void parseScRoutineCall() throws ParseException {
        // Both name-list branches end in a throw. So the code after them runs only when neither
        // lookaheadSimulationRoutines nor lookaheadArgumentRoutines matched.
        if (this.lookaheadSimulationRoutines(1)) {
            if (this.hasTextAt(1, "sc_stop")) {
            }
            if (this.hasTextAt(1, "sc_get_time_resolution")) {
            }
            if (this.hasTextAt(1, "sc_get_default_time_unit")) {
            }
            if (this.hasTextAt(1, "sc_time_stamp")) {
            }
            if (this.hasTextAt(1, "sc_argc_routine")) {
            }
            if (this.hasTextAt(1, "sc_argv_routine")) {
            }
            if (this.hasTextAt(1, "sc_start_of_simulation_invoked_routine")) {
            }
            if (this.hasTextAt(1, "sc_end_of_simulation_invoked_routine")) {
            }
            if (this.hasTextAt(1, "sc_simulation_time_routine")) {
            }
            if (this.hasTextAt(1, "sc_get_curr_process_handle_routine")) {
            }
            if (this.hasTextAt(1, "sc_get_curr_simcontext_routine")) {
            }
            if (this.hasTextAt(1, "sc_get_last_created_process_handle_routine")) {
            }
            if (this.hasTextAt(1, "sc_get_curr_process_kind_routine")) {
            }
            if (this.hasTextAt(1, "sc_copyright_routine")) {
            }
            if (this.hasTextAt(1, "sc_version_routine")) {
            }
            if (this.hasTextAt(1, "sc_stop_here_routine")) {
            }
            this.consumeToken(-1);
            throw new ParseException();
        } else if (this.lookaheadArgumentRoutines(1)) {
            if (this.hasTextAt(1, "sc_assert")) {
            }
            if (this.hasTextAt(1, "sc_set_time_resolution")) {
            }
            if (this.hasTextAt(1, "sc_set_default_time_unit")) {
            }
            if (this.hasTextAt(1, "sc_wait_routine")) {
            }
            if (this.hasTextAt(1, "sc_next_trigger")) {
            }
            if (this.hasTextAt(1, "sc_trace")) {
            }
            if (this.hasTextAt(1, "sc_create_vcd_trace_file")) {
            }
            if (this.hasTextAt(1, "sc_create_wif_trace_file")) {
            }
            if (this.hasTextAt(1, "sc_create_isdb_trace_file")) {
            }
            if (this.hasTextAt(1, "sc_close_wif_trace_file")) {
            }
            if (this.hasTextAt(1, "sc_close_isdb_trace_file")) {
            }
            if (this.hasTextAt(1, "sc_close_vcd_trace_file")) {
            }
            if (this.hasTextAt(1, "sc_bind_routine")) {
            }
            if (this.hasTextAt(1, "sc_ref_routine")) {
            }
            if (this.hasTextAt(1, "sc_cref_routine")) {
            }
            if (this.hasTextAt(1, "sc_main_main_routine")) {
            }
            if (this.hasTextAt(1, "sc_set_stop_mode_routine")) {
            }
            if (this.hasTextAt(1, "sc_gen_unique_name_routine")) {
            }
            if (this.hasTextAt(1, "sc_abs_routine")) {
            }
            if (this.hasTextAt(1, "sc_max_routine")) {
            }
            if (this.hasTextAt(1, "sc_min_routine")) {
            }
            this.consumeToken(-1);
            throw new ParseException();
        }
        // checked but not consumed; parsing goes on with the alternatives below
        if (this.hasTextAt(1, "sc_wait_until_routine")) {
        }
        // The sc_spawn case needs three tokens of lookahead here as well, so it is tested before
        // the report handler.
        if (this.lookaheadScSpawnInCall(3)) {
            this.parseScSpawnKeyword();
        } else if (this.lookaheadScReportHandlerInCall(1)) {
            this.parseScReportHandlerKeyword();
        } else {
            this.consumeToken(-1);
            throw new ParseException();
        }
    }

    private void parseScMapToTarget() throws ParseException {
        // no alternative is consumed here, so this always ends in a parse error
        if (this.hasTextAt(1, "SC_MAP_TO_TARGET")) {
        }
        this.consumeToken(-1);
        throw new ParseException();
    }

    private void parseWBegin() throws ParseException {
        // no alternative is consumed here, so this always ends in a parse error
        if (this.hasTextAt(1, "W_BEGIN")) {
        }
        this.consumeToken(-1);
        throw new ParseException();
    }

    /**
     * Thrown by scanToken when a lookahead reaches its limit on a match; every probe catches it as
     * success. It carries no stack trace.
     */
    private static final class LookaheadSuccess extends Error
    {
        @Override
        public Throwable fillInStackTrace()
        {
            return this;
        }
    }
}
