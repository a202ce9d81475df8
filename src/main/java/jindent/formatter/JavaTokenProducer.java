package jindent.formatter;

import java.io.IOException;
import java.io.Reader;

import jindent.formatter.source.SourceElement;
import jindent.formatter.inputstream.JindentCharStream;
import jindent.formatter.comment.FooterType;
import jindent.formatter.comment.HeaderType;
import jindent.formatter.lexer.JavadocComment;
import jindent.java.tree.Ellipsis;
import jindent.java.tree.ImportDeclaration;
import jindent.java.tree.InnerBlock;
import jindent.java.tree.PackageDeclaration;
import jindent.settings.BracesSetting;
import jindent.util.LineTokenizer;
import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;
import jindent.formatter.lexer.ParamTag;
import jindent.java.OverrideTracker;
import jindent.java.tree.ClassDeclaration;
import jindent.java.tree.ConstructorDeclaration;
import jindent.java.tree.EmptyElement;
import jindent.java.tree.FieldDeclaration;
import jindent.java.tree.InitializedFieldDeclaration;
import jindent.java.tree.InitializerBlock;
import jindent.java.tree.InterfaceDeclaration;
import jindent.java.tree.MethodDeclaration;
import jindent.java.tree.ParameterizedDeclaration;
import jindent.message.Message;

public final class JavaTokenProducer extends AbstractTokenProducer implements TokenProducer
{
    private static final boolean FLAG_A = true;
    private static final boolean FLAG_B = false;
    private static final boolean FLAG_C = true;
    private static final boolean FLAG_D = false;
    private static final boolean FLAG_E = true;
    private static final boolean FLAG_F = false;

    private static final JavadocComment NO_LOOKAHEAD = null;

    private JindentCharStream inputReader = null;
    private TokenSource4 tokenSource = null;

    private TokenSource4 input;
    private Token currentToken;
    private Token peekedToken;
    private int currentKind;
    private Token cursor;
    private Token lastScanToken;
    private int lookaheadLimit;
    private boolean lookaheadActive = false;
    private boolean enumDeclared;
    private final LookaheadSuccess lookaheadSignal = new LookaheadSuccess();

    public JavaTokenProducer(Context context)
    {
        super(context);
    }

    @Override
    protected final void tokenize(Reader reader, int beginColumn, int tabSize) throws Exception
    {
        // The char stream and token source are built on the first call and reinitialised on later
        // calls, both starting at line 1, column 1.
        init();

        if (this.inputReader == null)
        {
            this.inputReader = new JindentCharStream(reader, 1, 1, beginColumn, tabSize);
            this.tokenSource = new TokenSource4(this.inputReader);
        }
        else
        {
            this.inputReader.reinit(reader, 1, 1, beginColumn, tabSize);
            this.tokenSource.reinit(this.inputReader);
        }
    }

    @Override
    protected final void produceTokens() throws IOException
    {
        this.inputReader.refill();
    }

    @Override
    protected final void flush()
    {
        final TokenSource4 source = this.tokenSource;

        final JavaTokenProducer producer = this;
        producer.input = source;
        producer.currentToken = new Token();
        // Resetting kind to -1 makes the next switch peek a fresh kind instead of reusing a stale
        // one.
        producer.currentKind = -1;
    }

    @Override
    protected final JindentCharStream getInputBuffer()
    {
        return this.inputReader;
    }

    @Override
    protected final void start()
    {
        this.inputReader.release();
    }

    @Override
    protected final Token currentToken()
    {
        return this.currentToken;
    }

    @Override
    protected final void addToken(final Token token)
    {
        this.currentToken = token;
    }

    @Override
    public final boolean isSkippable(final Token token)
    {
        if (token.kind == 6)
        {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isIndentStart(final Token token)
    {
        if (token.kind == 8)
        {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isClosingMark(final Token token)
    {
        if (token.kind == 7)
        {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isAlignmentMarker(final Token token)
    {
        // No token is ever treated as an alignment marker.
        return false;
    }

    @Override
    public final boolean hasPendingBreak(final Token token)
    {
        if (token == null)
        {
            return false;
        }
        else if (token.kind == 10)
        {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isBlank(final Token token)
    {
        if (token == null)
        {
            return false;
        }
        else if (token.kind != 10 && token.kind != 6)
        {
            return false;
        }
        return true;
    }

    @Override
    public final boolean isComment(final Token token)
    {
        boolean found = false;
        // The whole next chain is walked, starting with this token. The result is true if any
        // token in it is blank, and false for null.
        for (Token current = token; current != null; current = current.next)
        {
            if (this.isBlank(current))
            {
                found = true;
            }
        }
        return found;
    }

    @Override
    protected final boolean isHeaderToken(final Token token)
    {
        // Kind 0 is treated as a header token here. The look-ahead scans stop at kind 0.
        if (token.kind == 0)
        {
            return true;
        }
        return false;
    }

    /**
     * Kind 10 maps to -10 before the line count is taken, so it wins over every other rule. Kind 8
     * splits on how many lines its image has. Kinds 6 and 7 map to fixed codes, and anything else
     * gives 0.
     */
    @Override
    protected final int getTokenType(final Token token)
    {
        if (token == null)
        {
            return 0;
        }
        final Token special = token.specialToken;
        boolean blankBefore = false;
        if (special != null)
        {
            blankBefore = this.isBlank(special);
        }
        if (token.kind == 10)
        {
            return -10;
        }
        final LineTokenizer lineTokenizer;
        final int countLines;
        // A kind 8 token whose image spans three lines gives -1 if it has a special token and -5
        // if not. An image with zero lines matches neither kind 8 branch and ends in the final
        // else.
        if ((countLines = (lineTokenizer = new LineTokenizer(token.image)).countTokens()) == 1 && token.kind == 8)
        {
            if (blankBefore)
            {
                return -2;
            }
            else if (this.isComment(token))
            {
                return -4;
            }
            else
            {
                return -3;
            }
        }
        else if (token.kind == 8 && countLines > 1)
        {
            if (special != null)
            {
                return -1;
            }
            else
            {
                return -5;
            }
        }
        else
        {
            if (token.kind == 6)
            {
                if (blankBefore)
                {
                    return -6;
                }
                else
                {
                    return -7;
                }
            }
            else if (token.kind == 7)
            {
                return -8;
            }
            else
            {
                return 0;
            }
        }
    }

    /**
     * Only the special-token chain is walked, never the token passed in. The result is true if any
     * token in that chain has kind 7. A null token gives false.
     */
    @Override
    protected final boolean isCodeToken(Token current)
    {
        boolean found = false;
        if (current == null)
        {
            return false;
        }
        else
        {
            while (current.specialToken != null)
            {
                if (current.specialToken.kind == 7)
                {
                    found = true;
                }
                current = current.specialToken;
            }
            return found;
        }
    }

    private static boolean clearNextToken()
    {
        return false;
    }

    @Override
    protected final Token createToken()
    {
        Token created;
        (created = new Token()).kind = 10;
        created.image = AbstractTokenProducer.lineSeparator;
        created.specialToken = null;
        return created;
    }

    /**
     * Only the tokens at positions 2, 4, 6, 8, 10 and 12 are checked. The first of ",", ";" or "="
     * decides, and only "=" gives true. If none of them appears in those six positions, the result
     * is false.
     */
    private boolean buildFooter()
    {
        for (int n = 0; n < 12; n += 2)
        {
            if (this.tokenAt(n + 2).image.equals(","))
            {
                return false;
            }
            else if (this.tokenAt(n + 2).image.equals(";"))
            {
                return false;
            }
            else if (this.tokenAt(n + 2).image.equals("="))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The first loop finds the first kind 86, giving up after 100 tokens. It then requires that
     * every following token up to kind 82 is a listed kind, one of the eight formatting kinds, or
     * a kind 73 with image "String". Any other token, or running out of tokens, gives false.
     */
    private boolean isEnumAfterModifiers()
    {
        int n = 0;
        Token tokenAt;
        do
        {
            tokenAt = this.tokenAt(n);
            ++n;
        }
        while (tokenAt != null && tokenAt.kind != 86 && n < 100);
        if (tokenAt == null)
        {
            return false;
        }
        while (tokenAt.kind != 82)
        {
            if ((tokenAt = this.tokenAt(n)) == null)
            {
                return false;
            }
            switch (tokenAt.kind)
            {
                case 42, 43, 64, 68, 71, 72, 76, 77, 78, 79, 80, 81, 82, 83, 86, 88, 89, 90, 91, 92, 93, 95, 96, 97, 98, 99, 100, 103, 104, 105, 106, 107, 108, 109, 110, 111:
                {
                    break;
                }
                default:
                {
                    final Token token;
                    // These eight kinds must stay equal to the set in isFormattingToken.
                    if ((token = tokenAt).kind == 15 || token.kind == 20 || token.kind == 17 || token.kind == 49 || token.kind == 38 || token.kind == 40 || token.kind == 31 || token.kind == 25)
                    {
                        break;
                    }
                    if (token.kind != 73 || !token.image.equals("String"))
                    {
                        return false;
                    }
                    break;
                }
            }
            ++n;
        }
        return true;
    }

    /**
     * Modifier keywords from position 1 are skipped in any order and number. For example, "public
     * static enum" gives true.
     */
    private boolean isEnumWithModifiers()
    {
        Token tokenAt;
        for (int n = 1; (tokenAt = this.tokenAt(n)).image.equals("static") || tokenAt.image.equals("final") || tokenAt.image.equals("abstract")
                || tokenAt.image.equals("strictfp") || tokenAt.image.equals("public") || tokenAt.image.equals("protected")
                || tokenAt.image.equals("private"); ++n)
        {
        }
        return tokenAt.image.equals("enum");
    }

    private boolean isEnumStart()
    {
        Token tokenAt;
        return (tokenAt = this.tokenAt(1)).image.equals("enum");
    }

    private boolean isAssertStatement()
    {
        return this.tokenAt(1).image.equals("assert");
    }

    private boolean isAnnotationUsage()
    {
        final Token tokenAt = this.tokenAt(1);
        final Token tokenAt2 = this.tokenAt(2);
        if (tokenAt.image.equals("@") && !tokenAt2.image.equals("interface"))
        {
            return true;
        }
        return false;
    }

    /**
     * The scan stops at kind 0, "{" or ";" and is true only when ";" comes first. If the current
     * token is null, no image is read and the result is false.
     */
    private boolean isSimpleStatement()
    {
        int n = 0;
        Token tokenAt;
        String image;
        do
        {
            tokenAt = this.tokenAt(++n);
            image = ((this.currentToken == null) ? "" : tokenAt.image);
        }
        while (tokenAt != null && tokenAt.kind != 0 && !image.equals("{") && !image.equals(";"));
        return image.equals(";");
    }

    /**
     * This is the same eight-kind set tested inline in isEnumAfterModifiers, so change both
     * together.
     */
    private static boolean isFormattingToken(final Token token)
    {
        if (token.kind != 15 && token.kind != 20 && token.kind != 17 && token.kind != 49 && token.kind != 38 && token.kind != 40 && token.kind != 31 && token.kind != 25)
        {
            return false;
        }
        return true;
    }

    /**
     * A missing token never matches, so any kind can be tested without a null check.
     */
    private boolean hasKindAt(final int n, final int n2)
    {
        final Token tokenAt;
        if ((tokenAt = this.tokenAt(n)) != null)
        {
            if (tokenAt.kind == n2)
            {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Both tokens must exist and match in order, so "a" followed by "b" differs from "b" followed
     * by "a".
     */
    private boolean isTokenPair(final String s, final String s2)
    {
        final Token tokenAt = this.tokenAt(1);
        final Token tokenAt2 = this.tokenAt(2);
        if (tokenAt != null && tokenAt.image.equals(s))
        {
            if (tokenAt2 != null && tokenAt2.image.equals(s2))
            {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * The scan tracks depth as the count of kind 76 minus kind 77. It returns true at the first
     * listed kind seen at depth zero, and false at kind 0, kind 82 or the end of tokens. An
     * unmatched 77 makes depth negative, so listed kinds are ignored until it returns to zero.
     */
    private boolean scanForDeclarator()
    {
        int n = 0;
        int n2 = 0;
        while (true)
        {
            Token tokenAt = this.tokenAt(++n);
            if (tokenAt == null)
            {
                return false;
            }
            switch (tokenAt.kind)
            {
                case 0:
                case 82:
                {
                    return false;
                }
                case 76:
                {
                    ++n2;
                    continue;
                }
                case 77:
                {
                    --n2;
                    continue;
                }
                case 86, 88, 89, 90, 91, 92, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122:
                {
                    if (n2 == 0)
                    {
                        return true;
                    }
                    continue;
                }
            }
        }
    }

    /**
     * Two depth counters run side by side: one for kinds 76/77 and one for kinds 78/79. The result
     * is true only when a 77 arrives with both depths at zero. For example, the kinds 76, 77, 77
     * give true on the second 77. A kind 83 at depth zero, a kind 0, or the end of tokens gives
     * false.
     */
    private boolean scanToStatementEnd()
    {
        int n = 0;
        int n2 = 0;
        int n3 = 0;
        while (true)
        {
            Token tokenAt = this.tokenAt(++n);
            if (tokenAt == null)
            {
                return false;
            }
            switch (tokenAt.kind)
            {
                case 0:
                {
                    return false;
                }
                case 76:
                {
                    ++n2;
                    continue;
                }
                case 83:
                {
                    if (n2 == 0 && n3 == 0)
                    {
                        return false;
                    }
                    continue;
                }
                case 78:
                {
                    ++n3;
                    continue;
                }
                case 77:
                {
                    if (n2 == 0 && n3 == 0)
                    {
                        return true;
                    }
                    --n2;
                    continue;
                }
                case 79:
                {
                    --n3;
                    continue;
                }
            }
        }
    }

    /**
     * This is true only when kind 94 appears at depth zero before any stop kind. Kinds 0, 78, 79,
     * 82 and 86 stop at any depth. Kinds 83, 92 and 93 stop only at depth zero. A 77 that would
     * make depth negative also gives false.
     */
    private boolean isMethodCallStart()
    {
        int n = 0;
        int n2 = 0;
        while (true)
        {
            Token tokenAt = this.tokenAt(++n);
            if (tokenAt == null)
            {
                return false;
            }
            switch (tokenAt.kind)
            {
                case 0, 79:
                case 82, 86:
                case 78:
                {
                    return false;
                }
                case 94:
                {
                    if (n2 == 0)
                    {
                        return true;
                    }
                    continue;
                }
                default:
                {
                    continue;
                }
                case 76:
                {
                    ++n2;
                    continue;
                }
                case 77:
                {
                    if (--n2 < 0)
                    {
                        return false;
                    }
                    continue;
                }
                case 93, 92:
                case 83:
                {
                    if (n2 == 0)
                    {
                        return false;
                    }
                    continue;
                }
            }
        }
    }

    /**
     * The steps run in a fixed order: header, optional package, imports, type declarations,
     * footer. Position index 0 puts the notes in the header and 1 puts them in the footer. The
     * result is true only if something between header and footer was parsed.
     */
    @Override
    public final boolean parseNext() throws ParseException
    {
        boolean parsed = false;
        final HeaderType header = new HeaderType();
        this.prepareParse();
        header.setStartToken(this.currentToken, this.isEnabled());
        if (this.context.getPositionIndex("conventionNotePosition") == 0)
        {
            this.addTypedToken(-51);
        }
        if (this.context.getPositionIndex("jindentNotePosition") == 0)
        {
            this.addTypedToken(-49);
        }
        this.buildHeader(4001);
        // packageName is cleared before any package is read, so a file without a package
        // declaration leaves it empty.
        this.context.runtimeEnvironment.setVariable("packageName", "");
        header.setEndToken(this.currentToken, this.isEnabled());
        this.addHandler(header);
        if (this.isPackageDeclarationAhead(Integer.MAX_VALUE))
        {
            this.addHandler(this.parsePackageDeclaration());
            parsed = true;
        }
        while (true)
        {
            // A kind of -1 means no kind is cached, so the next kind is peeked. flush() sets this
            // state.
            switch ((this.currentKind == -1) ? this.peekKind() : this.currentKind)
            {
                case 36:
                {
                    final ImportDeclaration importDeclaration = this.parseImportDeclaration();
                    this.addHandler(importDeclaration);
                    parsed = true;
                    continue;
                }
            }
            break;
        }
        while (this.isTypeDeclarationAhead(1))
        {
            SourceElement sourceElement;
            if (this.isClassDeclarationAhead(Integer.MAX_VALUE))
            {
                sourceElement = this.parseTopLevelClass();
            }
            else if (this.isEnumDeclarationAhead(Integer.MAX_VALUE))
            {
                sourceElement = this.parseEnumDeclaration(true, false);
            }
            else if (this.isInterfaceDeclarationAhead(Integer.MAX_VALUE))
            {
                sourceElement = this.parseTopLevelInterface();
            }
            else if (this.isAnnotationTypeDeclarationAhead(Integer.MAX_VALUE))
            {
                sourceElement = this.annotationTypeDeclaration();
            }
            else
            {
                switch ((this.currentKind == -1) ? this.peekKind() : this.currentKind)
                {
                    // Stray semicolons between type declarations are kept as their own element.
                    case 82:
                    {
                        (sourceElement = new Ellipsis()).setStartToken(this.tokenAt(1), this.isEnabled());
                        this.consumeSemicolons();
                        this.addTypedToken(-1);
                        sourceElement.setEndToken(this.currentToken, this.isEnabled());
                        break;
                    }
                    default:
                    {
                        // Any token that starts no known declaration and is not kind 82 ends
                        // parsing with ParseException.
                        this.consumeToken(-1);
                        throw new ParseException();
                    }
                }
            }
            this.addHandler(sourceElement);
            parsed = true;
        }
        final FooterType footer = new FooterType();
        this.addTypedToken(-1);
        footer.setStartToken(this.currentToken, this.isEnabled());
        this.consumeToken(0);
        if (this.context.getPositionIndex("conventionNotePosition") == 1)
        {
            this.addTypedToken(-51);
        }
        if (this.context.getPositionIndex("jindentNotePosition") == 1)
        {
            this.addTypedToken(-49);
        }
        footer.setEndToken(this.currentToken, this.isEnabled());
        this.addHandler(footer);
        return parsed;
    }

    /**
     * This uses the same header and footer framing as parseNext, but parses members and statements
     * instead of a compilation unit. It always returns false.
     */
    @Override
    public final boolean advance() throws ParseException
    {
        final HeaderType header = new HeaderType();
        this.prepareParse();
        header.setStartToken(this.currentToken, this.isEnabled());
        if (this.context.getPositionIndex("conventionNotePosition") == 0)
        {
            this.addTypedToken(-51);
        }
        if (this.context.getPositionIndex("jindentNotePosition") == 0)
        {
            this.addTypedToken(-49);
        }
        this.buildHeader(4001);
        this.context.runtimeEnvironment.setVariable("packageName", "");
        header.setEndToken(this.currentToken, this.isEnabled());
        this.addHandler(header);
        while (this.canParseMember(1))
        {
            // A member declaration is tried before a statement. Anything that is neither raises
            // ParseException.
            if (this.isMemberDeclarationAhead(Integer.MAX_VALUE))
            {
                this.addHandler(this.parseMethodDeclaration(true));
                continue;
            }
            if (!this.isStatementAhead(1))
            {
                this.consumeToken(-1);
                throw new ParseException();
            }
            this.addHandler(this.parseBlockStatement());
        }
        final FooterType footer = new FooterType();
        this.addTypedToken(-1);
        footer.setStartToken(this.currentToken, this.isEnabled());
        this.consumeToken(0);
        if (this.context.getPositionIndex("conventionNotePosition") == 1)
        {
            this.addTypedToken(-51);
        }
        if (this.context.getPositionIndex("jindentNotePosition") == 1)
        {
            this.addTypedToken(-49);
        }
        footer.setEndToken(this.currentToken, this.isEnabled());
        this.addHandler(footer);
        return false;
    }

    /**
     * The do-while always consumes at least one kind 82, so the next token must be 82. A token
     * carrying comments gets no added break. If emptyStatementsDeclarationsOnNewLine is off, a
     * break is added only where the source already had one. If it is on, every semicolon after the
     * first gets a break.
     */
    private void consumeSemicolons() throws ParseException
    {
        int n = 0;
        do
        {
            final Token tokenAt = this.tokenAt(1);
            if (!this.hasTrailingComment(tokenAt))
            {
                if (!this.context.getBoolean("emptyStatementsDeclarationsOnNewLine"))
                {
                    if (this.hasFlaggedComment(tokenAt))
                    {
                        this.addTypedToken(-1);
                    }
                }
                else if (n > 0)
                {
                    this.addTypedToken(-1);
                }
            }
            this.consumeToken(82);
            ++n;
        }
        while (this.hasMoreSemicolons(Integer.MAX_VALUE));
    }

    /**
     * tokenAt(2) is the token after the opening brace, so comments there, or cuddleEmptyBraces
     * being off, select the expanded form. The 79 consumed right after 78 means only empty braces
     * are handled. In the expanded form, the indent is raised and lowered by indentSize around an
     * empty wrapped text.
     */
    private void formatBraces(final BracesSetting bracesSetting, final boolean b) throws ParseException
    {
        int n;
        if ((n = (this.hasTrailingComment(this.tokenAt(2)) || !bracesSetting.getBoolean("cuddleEmptyBraces")) ? 1 : 0) != 0)
        {
            this.addValueToken(-3, 0, bracesSetting);
            this.addValueToken(-38, 0, bracesSetting);
        }
        else
        {
            this.addValueToken(-40, 0, bracesSetting);
        }
        this.consumeToken(78);
        if (n != 0)
        {
            this.addValueToken(-111, 0, bracesSetting);
            this.addValueToken(-6, this.context.getNumber("indentSize"), (Object) null);
            this.addTypedToken(-1);
            this.addTextWrapped("");
            this.addValueToken(-7, this.context.getNumber("indentSize"), (Object) null);
            this.addValueToken(-39, 0, bracesSetting);
        }
        else
        {
            this.addOpenBoolean(b);
            this.addCloseBoolean(b);
        }
        this.consumeToken(79);
        if (n != 0)
        {
            this.addValueToken(-41, 0, bracesSetting);
        }
        else
        {
            this.addTypedToken(-1);
        }
    }

    /**
     * This matches formatBraces except that the cuddled form emits no block start or end tokens.
     */
    private void formatBracesCompact(final BracesSetting bracesSetting) throws ParseException
    {
        int n;
        if ((n = (this.hasTrailingComment(this.tokenAt(2)) || !bracesSetting.getBoolean("cuddleEmptyBraces")) ? 1 : 0) != 0)
        {
            this.addValueToken(-3, 0, bracesSetting);
            this.addValueToken(-38, 0, bracesSetting);
        }
        else
        {
            this.addValueToken(-40, 0, bracesSetting);
        }
        this.consumeToken(78);
        if (n != 0)
        {
            this.addValueToken(-111, 0, bracesSetting);
            this.addValueToken(-6, this.context.getNumber("indentSize"), (Object) null);
            this.addTypedToken(-1);
            this.addTextWrapped("");
            this.addValueToken(-7, this.context.getNumber("indentSize"), (Object) null);
            this.addValueToken(-39, 0, bracesSetting);
        }
        this.consumeToken(79);
        if (n != 0)
        {
            this.addValueToken(-41, 0, bracesSetting);
        }
        else
        {
            this.addTypedToken(-1);
        }
    }

    /**
     * Here leftBraceNewLine controls whether -38 and -111 are emitted. Nothing is added after the
     * closing brace.
     */
    private void formatBracesStyled(final BracesSetting bracesSetting, final boolean b) throws ParseException
    {
        int n;
        if ((n = (this.hasTrailingComment(this.tokenAt(2)) || !bracesSetting.getBoolean("cuddleEmptyBraces")) ? 1 : 0) != 0)
        {
            this.addValueToken(-3, 0, bracesSetting);
            if (bracesSetting.getBoolean("leftBraceNewLine"))
            {
                this.addValueToken(-38, 0, bracesSetting);
            }
        }
        this.consumeToken(78);
        if (n != 0)
        {
            if (bracesSetting.getBoolean("leftBraceNewLine"))
            {
                this.addValueToken(-111, 0, bracesSetting);
            }
            this.addValueToken(-6, this.context.getNumber("indentSize"), (Object) null);
            this.addTypedToken(-1);
            this.addTextWrapped("");
            this.addValueToken(-7, this.context.getNumber("indentSize"), (Object) null);
            this.addValueToken(-39, 0, bracesSetting);
        }
        else
        {
            this.addOpenBoolean(b);
            this.addCloseBoolean(b);
        }
        this.consumeToken(79);
    }

    /**
     * In the expanded form the block starts at the token emitted just before the brace. In the
     * cuddled form it starts at the brace itself. As in formatBraces, the body must be empty.
     */
    private InnerBlock parseEmptyBlock() throws ParseException
    {
        final InnerBlock block = new EmptyInnerBlock(this);
        final BracesSetting bracesSetting = this.context.getBracesSetting("blockBraceStyle");
        int n;
        if ((n = (this.hasTrailingComment(this.tokenAt(2)) || !bracesSetting.getBoolean("cuddleEmptyBraces")) ? 1 : 0) != 0)
        {
            this.addValueToken(-3, 0, bracesSetting);
            block.setStartToken(this.currentToken, this.isEnabled());
            if (bracesSetting.getBoolean("leftBraceNewLine"))
            {
                this.addValueToken(-38, 0, bracesSetting);
            }
        }
        else
        {
            block.setStartToken(this.tokenAt(1), this.isEnabled());
        }
        this.consumeToken(78);
        if (n != 0)
        {
            if (bracesSetting.getBoolean("leftBraceNewLine"))
            {
                this.addValueToken(-111, 0, bracesSetting);
            }
            this.addValueToken(-6, this.context.getNumber("indentSize"), (Object) null);
            this.addTypedToken(-1);
            this.addTextWrapped("");
            this.addValueToken(-7, this.context.getNumber("indentSize"), (Object) null);
            this.addValueToken(-39, 0, bracesSetting);
        }
        this.consumeToken(79);
        if (n == 0)
        {
            this.addTypedToken(-1);
        }
        this.processText("EmptyInnerBlock_NL", block);
        block.setEndToken(this.currentToken, this.isEnabled());
        block.complete();
        return block;
    }

    /**
     * Annotations may come before the package keyword. packageName is set only after the
     * semicolons have been consumed.
     */
    private PackageDeclaration parsePackageDeclaration() throws ParseException
    {
        final PackageDeclaration declaration = new PackageDeclaration();
        this.pushAlignmentToken(this.tokenAt(1));
        this.addAlignmentOpen(1);
        declaration.setStartToken(this.currentToken, this.isEnabled());
        this.addLevelMarker(1);
        if (this.isAnnotationAhead(1))
        {
            this.parseAnnotations(false);
        }
        this.consumeToken(44);
        this.addBooleanTrue();
        final String name = this.parseQualifiedName();
        this.addBoolean(this.context.getBoolean("spaceBeforeSemicolons"));
        this.consumeSemicolons();
        this.addTypedToken(-1);
        this.context.runtimeEnvironment.setVariable("packageName", name);
        this.addNewlineMarker();
        this.addCommentMarker();
        this.popAlignmentToken();
        this.processText("PackageDeclaration", declaration);
        declaration.setEndToken(this.currentToken, this.isEnabled());
        declaration.setName(name);
        return declaration;
    }

    /**
     * For example, "import static a.b.*;" yields the name "a.b.*" with flag 8 set for static.
     * hasMoreNameParts(2) looks two tokens ahead, so a trailing ".*" is left to the wildcard
     * branch.
     */
    private ImportDeclaration parseImportDeclaration() throws ParseException
    {
        final ImportDeclaration declaration = new ImportDeclaration();
        final StyleFlags styleFlags = new StyleFlags();
        this.pushAlignmentToken(this.tokenAt(1));
        declaration.setModifiers(styleFlags);
        this.addAlignmentOpen(2);
        declaration.setStartToken(this.currentToken, this.isEnabled());
        this.addLevelMarker(2);
        this.consumeToken(36);
        this.addBooleanTrue();
        switch ((this.currentKind == -1) ? this.peekKind() : this.currentKind)
        {
            case 50:
            {
                this.consumeToken(50);
                styleFlags.addFlags(8);
                this.addBooleanTrue();
                break;
            }
        }
        Token consumeToken = this.consumeToken(73);
        String name = new String(consumeToken.image);
        while (this.hasMoreNameParts(2))
        {
            // Continuation indent is added for each further name part only when
            // allowWrappingOfImportStatements is on.
            if (this.context.getBoolean("allowWrappingOfImportStatements"))
            {
                this.addIndentValue(8, this.context.getNumber("indentSize"));
            }
            this.consumeToken(84);
            consumeToken = this.consumeToken(73);
            name = name + "." + consumeToken.image;
        }
        switch ((this.currentKind == -1) ? this.peekKind() : this.currentKind)
        {
            case 84:
            {
                this.consumeToken(84);
                this.consumeToken(105);
                name += ".*";
                break;
            }
        }
        final String s = name;
        this.addBoolean(this.context.getBoolean("spaceBeforeSemicolons"));
        this.consumeSemicolons();
        this.addTypedToken(-1);
        this.addNewlineMarker();
        this.addCommentMarker();
        this.popAlignmentToken();
        this.processText("ImportDeclaration", declaration);
        declaration.setEndToken(this.currentToken, this.isEnabled());
        declaration.setName(s);
        return declaration;
    }

    /**
     * This repeats the name loop from parseImportDeclaration. Keep both in step.
     */
    private String parseImportName() throws ParseException
    {
        Token consumeToken = this.consumeToken(73);
        String name = new String(consumeToken.image);
        while (this.hasMoreNameParts(2))
        {
            if (this.context.getBoolean("allowWrappingOfImportStatements"))
            {
                this.addIndentValue(8, this.context.getNumber("indentSize"));
            }
            this.consumeToken(84);
            consumeToken = this.consumeToken(73);
            name = name + "." + consumeToken.image;
        }
        switch ((this.currentKind == -1) ? this.peekKind() : this.currentKind)
        {
            case 84:
            {
                this.consumeToken(84);
                this.consumeToken(105);
                name += ".*";
                break;
            }
        }
        return name;
    }

    /**
     * This uses the same choice order as the type-declaration loop in parseNext, including the
     * Ellipsis case for stray semicolons.
     */
    private SourceElement parseTypeDeclaration() throws ParseException
    {
        SourceElement sourceElement;
        if (this.isClassDeclarationAhead(Integer.MAX_VALUE))
        {
            sourceElement = this.parseTopLevelClass();
        }
        else if (this.isEnumDeclarationAhead(Integer.MAX_VALUE))
        {
            sourceElement = this.parseEnumDeclaration(true, false);
        }
        else if (this.isInterfaceDeclarationAhead(Integer.MAX_VALUE))
        {
            sourceElement = this.parseTopLevelInterface();
        }
        else if (this.isAnnotationTypeDeclarationAhead(Integer.MAX_VALUE))
        {
            sourceElement = this.annotationTypeDeclaration();
        }
        else
        {
            switch ((this.currentKind == -1) ? this.peekKind() : this.currentKind)
            {
                case 82:
                {
                    (sourceElement = new Ellipsis()).setStartToken(this.tokenAt(1), this.isEnabled());
                    this.consumeSemicolons();
                    this.addTypedToken(-1);
                    sourceElement.setEndToken(this.currentToken, this.isEnabled());
                    break;
                }
                default:
                {
                    this.consumeToken(-1);
                    throw new ParseException();
                }
            }
        }
        return sourceElement;
    }

    // ---- token machinery (from JavaTokenProducer.30) ----

  private Token consumeToken(int kind) throws ParseException {
    Token before = currentToken;
    if (currentToken.next != null) {
      currentToken = currentToken.next;
    } else {
      currentToken = currentToken.next = input.getNextToken();
    }
    currentKind = -1;
    if (currentToken.kind == kind) {
      return currentToken;
    }
    // Stepping back keeps the offending token at currentToken.next, which generateParseException
    // reports.
    currentToken = before;
    throw generateParseException();
  }

  /** Returns true when the scanned token does not have the expected kind. */
  private boolean scanToken(int kind) {
    // The limit is charged only when the cursor moves past the furthest token scanned so far, so
    // re-scanning tokens already read after a rewind costs nothing.
    if (cursor == lastScanToken) {
      lookaheadLimit -= 1;
      if (cursor.next == null) {
        lastScanToken = cursor = cursor.next = input.getNextToken();
      } else {
        lastScanToken = cursor = cursor.next;
      }
    } else {
      cursor = cursor.next;
    }
    if (cursor.kind != kind) {
      return true;
    }
    // A match on the final allowed token ends lookahead as a success, by throwing the shared
    // signal instead of walking the rest of the grammar.
    if (lookaheadLimit == 0 && cursor == lastScanToken) {
      throw lookaheadSignal;
    }
    return false;
  }

  /** Get the next Token. */
  private Token getNextToken() {
    if (currentToken.next != null) {   // reuse a token that was already read ahead
      currentToken = currentToken.next;
    } else {
      currentToken = currentToken.next = input.getNextToken();
    }
    currentKind = -1;
    return currentToken;
  }

  /** Get the specific Token. */
  @Override
  public final Token tokenAt(final int index) {
    // During lookahead, index counts from the scan cursor; index 0 is that token itself. Fetched
    // tokens are linked in so later consumption reuses them.
    Token t = lookaheadActive ? cursor : currentToken;
    for (int i = 0; i < index; i++) {
      if (t.next != null) {
        t = t.next;
      } else {
        t = t.next = input.getNextToken();
      }
    }
    return t;
  }

  /** Get the kind of the next Token. */
  private int peekKind() {
    // Caches the kind in currentKind; -1 means not yet peeked, and every consume resets it.
    if ((peekedToken = currentToken.next) == null) {
      return currentKind = (currentToken.next = input.getNextToken()).kind;
    } else {
      return currentKind = peekedToken.kind;
    }
  }

  private ParseException generateParseException() {
    Token errToken = currentToken.next;
    int line = errToken.beginLine;
    int column = errToken.beginColumn;
    String image = errToken.kind == 0 ? TOKEN_IMAGE[0] : errToken.image;
    return new ParseException("Parse error at line " + line + ", column " + column + ".  Encountered: " + image);
  }

  /** No-op; tracing is not supported. */
  private static void enable_tracing() {
  }

  /** No-op; tracing is not supported. */
  private static void disable_tracing() {
  }

    // ---- productions (from JavaTokenProducer.2) ----

	/**
	 * Any number of modifiers or annotations may come before the required kind 21. Repeats are not
	 * rejected. An unexpected kind consumes one token and throws.
	 */
	private void parseClassModifiers() throws ParseException {
		for (;;) {
			if (!hasKindAt(1)) {
				break;
			}
			if (isAnnotationUsage(1)) {
				parseAnnotations(false);
				continue;
			}
			// A currentKind of -1 means no kind is cached yet, so the next kind is peeked; the
			// same test opens every switch in this class.
			switch (currentKind == -1 ? peekKind() : currentKind) {
			case 14:
				consumeToken(14);
				break;
			case 29:
				consumeToken(29);
				break;
			case 47:
				consumeToken(47);
				break;
			case 50:
				consumeToken(50);
				break;
			case 63:
				consumeToken(63);
				break;
			default:
				consumeToken(-1);
				throw new ParseException();
			}
		}
		consumeToken(21);
	}

	private ClassDeclaration parseTopLevelClass() throws ParseException {
		ClassDeclaration classElement = new ClassDeclaration();
		JavadocComment jdoc = new JavadocComment();
		StyleFlags flags = new StyleFlags();
		// With line wrapping off the style is 3, which matches none of the 0, 1 or 2 branches
		// below, so no break marker goes before the extends or implements clause.
		int extendsStyle = context.getBoolean("wrapLines") 
		? context.getWrappingIndex("wrapExtends") 
		: 3;
		int implementsStyle = context.getBoolean("wrapLines") 
		? context.getWrappingIndex("wrapImplements") 
		: 3;
		AlignCollection align = new AlignCollection();
		Token start = tokenAt(1);
		pushAlignmentToken(start);
		addAlignmentOpen(3);
		classElement.setStart(currentToken, isEnabled());
		classElement.setNested(false);
		addBreakMarker();
		addTypedToken(-100);
		Token startToken = currentToken;
		jdoc.setTop(context.getStringArray("javaDocClassTop"));
		jdoc.setParams(context.getStringArray("javaDocClassParam"));
		jdoc.setParamSeparator(context.getStringArray("javaDocClassParamSeparator"));
		jdoc.setBottom(context.getStringArray("javaDocClassBottom"));
		boolean addJavaDoc = context.getBoolean("createFriendlyClassJavaDocs");
		// Modifiers and annotations may come in any order and may repeat. Each modifier kind that
		// has its own Javadoc option overwrites addJavaDoc, so the last such modifier decides.
		// With none present, the "Friendly" option applies.
		for (;;) {
			if (!isSkippable(1)) {
				break;
			}
			if (isHeaderToken(1)) {
				parseAnnotations(false);
				addBooleanTrue();
				// The same flag is added once per annotation group.
				flags.addFlags(4096);
				continue;
			}
			switch (currentKind == -1 ? peekKind() : currentKind) {
			case 14:
				consumeToken(14);
				addBooleanTrue();
				flags.addFlags(1024);
				break;
			case 29:
				consumeToken(29);
				addBooleanTrue();
				flags.addFlags(16);
				break;
			case 47:
				consumeToken(47);
				addBooleanTrue();
				addJavaDoc = context.getBoolean("createPublicClassJavaDocs");
				flags.addFlags(1);
				break;
			case 50:
				consumeToken(50);
				addBooleanTrue();
				flags.addFlags(8);
				break;
			case 63:
				consumeToken(63);
				addBooleanTrue();
				flags.addFlags(2048);
				break;
			default:
				consumeToken(-1);
				throw new ParseException();
			}
		}
		classElement.setModifiers(flags);
		if (addJavaDoc) {
			// startToken was taken before any modifier was consumed, so the generated Javadoc goes
			// in front of the annotations and modifiers, not in front of the keyword.
			setMarkerFull(startToken, -8, 0, jdoc);
		}
		consumeToken(21);
		jdoc.setKind("class");
		addBooleanTrue();
		Token name = consumeToken(73);
		classElement.setName(name.image);
		jdoc.setName(name.image);
		switch (currentKind == -1 ? peekKind() : currentKind) {
		case 89:
			parseTypeArguments(jdoc);
			break;
		default:
			break;
		}
		switch (currentKind == -1 ? peekKind() : currentKind) {
		case 27:
			addBooleanTrue();
			if (extendsStyle == 1) {
				int indentOffset = context.getNumber("indentWrappedExtends");
				addIndentToken(10, indentOffset, start);
			} else if ((extendsStyle == 2
					|| extendsStyle == 0)) {
				// Style 0 gives mode 3 and style 2 gives mode 2. The marker joins the same
				// AlignCollection that the implements clause and the interface list use, so their
				// wraps line up together.
				WrapToken token = new WrapToken(context);
				if (extendsStyle == 0) {
					token.mode = 3;
				} else {
					token.mode = 2;
				}
				token.setReferenceToken(start);
				token.setReferenceOffset(context.getNumber("indentWrappedExtends"));
				token.setAlignCollection(align);
				appendToken(token);
				align.addToken(token);
			}
			consumeToken(27);
			addBooleanTrue();
			parseClassType();
			break;
		default:
			break;
		}
		switch (currentKind == -1 ? peekKind() : currentKind) {
		case 35:
			addBooleanTrue();
			if (implementsStyle == 1) {
				int indentOffset = context.getNumber("indentWrappedImplements");
				addIndentToken(10, indentOffset, start);
			} else if ((implementsStyle == 2)
					|| (implementsStyle == 0)) {
				WrapToken token = new WrapToken(context);
				if (implementsStyle == 0) {
					token.mode = 3;
				} else {
					token.mode = 2;
				}
				token.setReferenceToken(start);
				token.setReferenceOffset(context.getNumber("indentWrappedImplements"));
				token.setAlignCollection(align);
				appendToken(token);
				align.addToken(token);
			}
			consumeToken(35);
			addBooleanTrue();

			wrapCommaSeparatedList(align, context.getWrappingIndex("wrapImplementsInterfaces"));
			break;
		default:
			break;
		}
		parseClassBody(classElement);
		addTypedToken(-1);
		addCommentMarker();
		popAlignmentToken();
		processText("ClassDeclaration", classElement);
		// The end is taken after produceTokens, so it covers everything emitted for the
		// declaration, footer included.
		classElement.setEnd(currentToken, isEnabled());
		classElement.finish();
		return classElement;
	}

	/**
	 * The caller passes start as the reference token for wrapped extends and implements lines, so
	 * their indent is measured from the first token of the whole declaration.
	 */
	private ClassDeclaration parseUnmodifiedClass(Token start, JavadocComment jdoc)
	throws ParseException {
		ClassDeclaration classElement = new ClassDeclaration();
		int extendsStyle = context.getBoolean("wrapLines") 
		? context.getWrappingIndex("wrapExtends") 
		: 3;
		int implementsStyle = context.getBoolean("wrapLines") 
		? context.getWrappingIndex("wrapImplements") 
		: 3;
		AlignCollection align = new AlignCollection();
		classElement.setStart(tokenAt(1), isEnabled());
		classElement.setNested(false);
		consumeToken(21);
		addBooleanTrue();
		Token name = consumeToken(73);
		classElement.setName(name.image);
		switch (currentKind == -1 ? peekKind() : currentKind) {
		case 89:
			parseTypeArguments(jdoc);
			break;
		default:
			break;
		}
		switch (currentKind == -1 ? peekKind() : currentKind) {
		case 27:
			addBooleanTrue();
			if (extendsStyle == 1) {
				int indentOffset = context.getNumber("indentWrappedExtends");
				addIndentToken(10, indentOffset, start);
			} else if ((extendsStyle == 2
					|| extendsStyle == 0)) {
				WrapToken token = new WrapToken(context);
				if (extendsStyle == 0) {
					token.mode = 3;
				} else {
					token.mode = 2;
				}
				token.setReferenceToken(start);
				token.setReferenceOffset(context.getNumber("indentWrappedExtends"));
				token.setAlignCollection(align);
				appendToken(token);
				align.addToken(token);
			}
			consumeToken(27);
			addBooleanTrue();
			parseClassType();
			break;
		default:
			break;
		}
		switch (currentKind == -1 ? peekKind() : currentKind) {
		case 35:
			addBooleanTrue();
			if (implementsStyle == 1) {
				int indentOffset = context.getNumber("indentWrappedImplements");
				addIndentToken(10, indentOffset, start);
			} else if ((implementsStyle == 2)
					|| (implementsStyle == 0)) {
				WrapToken token = new WrapToken(context);
				if (implementsStyle == 0) {
					token.mode = 3;
				} else {
					token.mode = 2;
				}
				token.setReferenceToken(start);
				token.setReferenceOffset(context.getNumber("indentWrappedImplements"));
				token.setAlignCollection(align);
				appendToken(token);
				align.addToken(token);
			}
			consumeToken(35);
			addBooleanTrue();
			wrapCommaSeparatedList(align, context.getWrappingIndex("wrapImplementsInterfaces"));
			break;
		default:
			break;
		}
		parseClassBody(classElement);
		addTypedToken(-1);
		// The caller produces tokens for this same element a second time as
		// "NestedClassDeclaration" and then resets its start, end and nested flag.
		processText("UnmodifiedClassDeclaration", classElement);
		classElement.setEnd(currentToken, isEnabled());
		classElement.finish();
		return classElement;
	}

	private void parseClassBody(ClassDeclaration classElement)
	throws ParseException {
		BracesSetting braceStyle = context.getBracesSetting("classInterfaceBraceStyle");
		// Here the compact brace form replaces the whole body. No member is parsed and no
		// ClassDeclaration member is added.
		if (isEnumStart(Integer.MAX_VALUE)) {
			formatBracesCompact(braceStyle);
			return;
		}
		switch (currentKind == -1 ? peekKind() : currentKind) {
		case 78:
			// The opening markers and the closing ones after the member loop form matching pairs
			// (indent -6 with -7, braces -38 with -39). Keep them in step when changing either
			// side.
			addValueToken(-3, 0, braceStyle);
			addValueToken(-38, 0, braceStyle);
			consumeToken(78);
			addValueToken(-111, 0, braceStyle);
			openBraces(braceStyle);
			addValueToken(-6, context.getNumber("indentSize"), null);
			addTypedToken(-1);
			addCommentMarkerAlt();
			// Unlike the loop in parseAnnotationBody, this one may run zero times, so an empty
			// class body is accepted.
			while (isClosingMark(1)) {
				SourceElement element = parseClassBodyElement();
				classElement.addMember(element);
			}
			addTextWrapped("");
			addValueToken(-7, context.getNumber("indentSize"), null);
			closeBraces(braceStyle);
			addValueToken(-39, 0, braceStyle);
			addLevelMarker(200);
			consumeToken(79);
			addNewlineMarker();
			break;
		default:
			consumeToken(-1);
			throw new ParseException();
		}
	}

	private void parseAnnotationBody(Token start) throws ParseException {
		BracesSetting braceStyle = context.getBracesSetting("classInterfaceBraceStyle");
		boolean leftBraceNewLine = braceStyle.getBoolean("leftBraceNewLine");
		if (isAssertStatement(Integer.MAX_VALUE)) {
			formatBracesCompact(braceStyle);
			return;
		}
		switch (currentKind == -1 ? peekKind() : currentKind) {
		case 78:
			addValueToken(-3, 0, braceStyle);
			addValueToken(-38, 0, braceStyle);
			// If the left brace stays on the same line, start2 moves to the first token after the
			// brace. In that case the block is registered with an indentSize offset instead of 0.
			Token start2 = tokenAt(1);
			consumeToken(78);
			addValueToken(-111, 0, braceStyle);
			openBraces(braceStyle);
			addValueToken(-6, context.getNumber("indentSize"), null);
			addTypedToken(-1);
			addCommentMarkerAlt();
			if (!leftBraceNewLine) {
				start2 = tokenAt(1);
			}
			// The body of this loop always runs at least once. A closing brace right after the
			// opening one therefore reaches the default case and throws. Branch order matters
			// because the first matching check wins.
			for (;;) {
				addIntToken(0);
				if (isEnumAfterModifiers(2)) {
					parseInitializer();
					addTypedToken(-1);
				} else if (isIndentStart(Integer.MAX_VALUE)) {
					createBooleanToken(false);
					addTypedToken(-1);
				} else if (isNestedInterfaceStart(Integer.MAX_VALUE)) {
					createOpenBoolean(false);
					addTypedToken(-1);
				} else if (isAlignmentMarker(Integer.MAX_VALUE)) {
					parseConstructorDeclaration(false);
					addTypedToken(-1);
				} else if (isBlank(Integer.MAX_VALUE)) {
					parseMethodDeclaration(false);
					addTypedToken(-1);
				} else if (isComment(Integer.MAX_VALUE)) {
					parseEnumDeclaration(false, true);
					addTypedToken(-1);
				} else if (isFieldDeclarationStart(1)) {
					createCloseBoolean(false);
					addTypedToken(-1);
				} else {
					switch (currentKind == -1 ? peekKind() : currentKind) {
					case 82:
						parseEmptyDeclaration();
						addTypedToken(-1);
						break;
					default:
						consumeToken(-1);
						throw new ParseException();
					}
				}
				if (!isSimpleStatement(1)) {
					break;
				}
			}
			addTextWrapped("");
			addValueToken(-7, context.getNumber("indentSize"), null);
			closeBraces(braceStyle);
			addValueToken(-39, 0, braceStyle);
			addLevelMarker(200);
			consumeToken(79);
			addNewlineMarker();
			Token end = currentToken;
			if (leftBraceNewLine) {
				addAlignmentEntry(1, start2, end, start, 
						0, 1);
			} else {
				addAlignmentEntry(1, start2, end, start, 
						context.getNumber("indentSize"), 1);
			}
			break;
		default:
			consumeToken(-1);
			throw new ParseException();
		}
	}

	private void parseMemberClassModifiers() throws ParseException {
		for (;;) {
			if (!isModifierStart(1)) {
				break;
			}
			if (isPrivateMember(1)) {
				parseAnnotations(false);
				continue;
			}
			switch (currentKind == -1 ? peekKind() : currentKind) {
			case 14:
				consumeToken(14);
				break;
			case 29:
				consumeToken(29);
				break;
			case 45:
				consumeToken(45);
				break;
			case 46:
				consumeToken(46);
				break;
			case 47:
				consumeToken(47);
				break;
			case 50:
				consumeToken(50);
				break;
			case 63:
				consumeToken(63);
				break;
			default:
				consumeToken(-1);
				throw new ParseException();
			}
		}
		consumeToken(21);
	}

	/**
	 * Nested class: this method handles the leading comments, modifiers and Javadoc, and
	 * parseUnmodifiedClass parses the rest. parseUnmodifiedClass does not flush or build the
	 * footer, so that happens here after the modifiers are set.
	 */
	private ClassDeclaration createBooleanToken(boolean javaDocAllowed)
	throws ParseException {
		ClassDeclaration memberClass = new ClassDeclaration();
		JavadocComment jdoc = new JavadocComment();
		StyleFlags flags = new StyleFlags();
		Token startOne = tokenAt(1);
		pushAlignmentToken(startOne);
		addAlignmentOpen(3);
		// startTwo and enabledOne are captured before the leading markers are added. They replace
		// the start that parseUnmodifiedClass set at the keyword, so the nested element also spans
		// its comments and modifiers.
		Token startTwo = currentToken;
		boolean enabledOne = isEnabled();
		addBreakMarker();
		addTypedToken(-100);
		Token startToken = currentToken;
		jdoc.setTop(context.getStringArray("javaDocClassTop"));
		jdoc.setParams(context.getStringArray("javaDocClassParam"));
		jdoc.setParamSeparator(context.getStringArray("javaDocClassParamSeparator"));
		jdoc.setBottom(context.getStringArray("javaDocClassBottom"));
		boolean addJavaDoc = context.getBoolean("createFriendlyClassJavaDocs");
		for (;;) {
			if (!isFormattingKind(1)) {
				break;
			}
			if (isClosingKind(1)) {
				parseAnnotations(false);
				addBooleanTrue();
				flags.addFlags(4096);
				continue;
			}
			switch (currentKind == -1 ? peekKind() : currentKind) {
			case 14:
				consumeToken(14);
				addBooleanTrue();
				flags.addFlags(1024);
				break;
			case 29:
				consumeToken(29);
				addBooleanTrue();
				flags.addFlags(16);
				break;
			case 45:
				consumeToken(45);
				addBooleanTrue();
				addJavaDoc = context.getBoolean("createPrivateClassJavaDocs");
				flags.addFlags(2);
				break;
			case 46:
				consumeToken(46);
				addBooleanTrue();
				addJavaDoc = context.getBoolean("createProtectedClassJavaDocs");
				flags.addFlags(4);
				break;
			case 47:
				consumeToken(47);
				addBooleanTrue();
				addJavaDoc = context.getBoolean("createPublicClassJavaDocs");
				flags.addFlags(1);
				break;
			case 50:
				consumeToken(50);
				addBooleanTrue();
				flags.addFlags(8);
				break;
			case 63:
				consumeToken(63);
				addBooleanTrue();
				flags.addFlags(2048);
				break;
			default:
				consumeToken(-1);
				throw new ParseException();
			}
		}
		// Nested declarations reached from parseMemberDeclarations pass false, so they never get a
		// generated Javadoc, whatever the options say.
		if (addJavaDoc && javaDocAllowed) {
			setMarkerFull(startToken, -8, 0, jdoc);
		}
		jdoc.setKind("class");
		// After the modifiers, token 1 is the kind that parseUnmodifiedClass consumes first (21)
		// and token 2 is the name token (73).
		jdoc.setName(tokenAt(2).image);
		memberClass = parseUnmodifiedClass(startOne, jdoc);
		memberClass.setModifiers(flags);
		addCommentMarker();
		popAlignmentToken();
		memberClass.setNested(true);
		memberClass.setStart(startTwo, enabledOne);
		processText("NestedClassDeclaration", memberClass);
		memberClass.setEnd(currentToken, isEnabled());
		memberClass.finish();
		return memberClass;
	}

	/**
	 * The checks run in a fixed order and the first one that matches wins. Reordering them changes
	 * which parser gets an ambiguous start.
	 */
	private SourceElement parseClassBodyElement() throws ParseException {
		SourceElement token;
		if (isInitializerStart(2)) {
			token = parseInitializer();
		} else if (isStaticBlock(Integer.MAX_VALUE)) {
			token = createBooleanToken(true);
		} else if (isEnumKeyword(Integer.MAX_VALUE)) {
			token = createOpenBoolean(true);
		} else if (isConstructorStart(Integer.MAX_VALUE)) {
			token = parseConstructorDeclaration(true);
		} else if (isMethodStart(Integer.MAX_VALUE)) {
			token = parseMethodDeclaration(true);
		} else if (isMemberStart(Integer.MAX_VALUE)) {
			token = parseEnumDeclaration(true, true);
		} else if (isInterfaceStart(Integer.MAX_VALUE)) {
			token = annotationTypeDeclaration();
		} else if (isFieldStart(1)) {
			token = createCloseBoolean(true);
		} else {
			switch (currentKind == -1 ? peekKind() : currentKind) {
			case 82:
				token = parseEmptyDeclaration();
				break;
			default:
				consumeToken(-1);
				throw new ParseException();
			}
		}
		// The end is set only after the trailing header, so the element's range includes it.
		addTypedToken(-1);
		token.setEnd(currentToken, isEnabled());
		return token;
	}

	/**
	 * A do-while over member declarations: at least one member is required, and the loop stops
	 * once isSimpleStatement(1) fails.
	 */
	private void parseMemberDeclarations() throws ParseException {
		for (;;) {
			addIntToken(0);
			if (isEnumAfterModifiers(2)) {
				parseInitializer();
				addTypedToken(-1);
			} else if (isIndentStart(Integer.MAX_VALUE)) {
				createBooleanToken(false);
				addTypedToken(-1);
			} else if (isNestedInterfaceStart(Integer.MAX_VALUE)) {
				createOpenBoolean(false);
				addTypedToken(-1);
			} else if (isAlignmentMarker(Integer.MAX_VALUE)) {
				parseConstructorDeclaration(false);
				addTypedToken(-1);
			} else if (isBlank(Integer.MAX_VALUE)) {
				parseMethodDeclaration(false);
				addTypedToken(-1);
			} else if (isComment(Integer.MAX_VALUE)) {
				parseEnumDeclaration(false, true);
				addTypedToken(-1);
			} else if (isFieldDeclarationStart(1)) {
				createCloseBoolean(false);
				addTypedToken(-1);
			} else {
				switch (currentKind == -1 ? peekKind() : currentKind) {
				case 82:
					parseEmptyDeclaration();
					addTypedToken(-1);
					break;
				default:
					consumeToken(-1);
					throw new ParseException();
				}
			}
			if (!isSimpleStatement(1)) {
				break;
			}
		}
	}

	/**
	 * Start is the first token of the run, and consumeSemicolons takes the whole run as one
	 * element.
	 */
	private EmptyElement parseEmptyDeclaration() throws ParseException {
		EmptyElement emptyEntry = new EmptyElement();
		emptyEntry.setStart(tokenAt(1), isEnabled());
		consumeSemicolons();
		addTypedToken(-1);
		processText("EmptyDeclaration", emptyEntry);
		emptyEntry.setEnd(currentToken, isEnabled());
		return emptyEntry;
	}

	/**
	 * Same as the class variant, except that fewer kinds are allowed and the closing kind is 39.
	 */
	private void parseInterfaceModifiers() throws ParseException {
		for (;;) {
			if (!isInterfaceModifier(1)) {
				break;
			}
			if (isInterfaceAnnotation(1)) {
				parseAnnotations(false);
				continue;
			}
			switch (currentKind == -1 ? peekKind() : currentKind) {
			case 14:
				consumeToken(14);
				break;
			case 47:
				consumeToken(47);
				break;
			case 63:
				consumeToken(63);
				break;
			default:
				consumeToken(-1);
				throw new ParseException();
			}
		}
		consumeToken(39);
	}

	private InterfaceDeclaration parseTopLevelInterface() throws ParseException {
		JavadocComment jdoc = new JavadocComment();
		StyleFlags flags = new StyleFlags();
		Token start = tokenAt(1);
		pushAlignmentToken(start);
		addAlignmentOpen(4);
		Token startToken = currentToken;
		isEnabled();
		addBreakMarker();
		addTypedToken(-100);
		Token startToken2 = currentToken;
		jdoc.setTop(context.getStringArray("javaDocInterfaceTop"));
		jdoc.setParams(context.getStringArray("javaDocInterfaceParam"));
		jdoc.setParamSeparator(context.getStringArray("javaDocInterfaceParamSeparator"));
		jdoc.setBottom(context.getStringArray("javaDocInterfaceBottom"));
		boolean addJavaDoc = context.getBoolean("createFriendlyInterfaceJavaDocs");
		for (;;) {
			if (!isTopInterfaceModifier(1)) {
				break;
			}
			if (isTopInterfaceAnnotation(1)) {
				parseAnnotations(false);
				addBooleanTrue();
				flags.addFlags(4096);
				continue;
			}
			switch (currentKind == -1 ? peekKind() : currentKind) {
			case 14:
				consumeToken(14);
				addBooleanTrue();
				flags.addFlags(1024);
				break;
			case 47:
				consumeToken(47);
				addBooleanTrue();
				addJavaDoc = context.getBoolean("createPublicInterfaceJavaDocs");
				flags.addFlags(1);
				break;
			case 63:
				consumeToken(63);
				addBooleanTrue();
				flags.addFlags(2048);
				break;
			default:
				consumeToken(-1);
				throw new ParseException();
			}
		}
		if (addJavaDoc) {
			setMarkerFull(startToken2, -8, 0, jdoc);
		}
		// The name is read one token ahead of the current one, before parseInterfaceDeclaration
		// consumes anything.
		jdoc.setName(tokenAt(2).image);
		jdoc.setKind("interface");
		InterfaceDeclaration intElement = parseInterfaceDeclaration(start, jdoc);
		addTypedToken(-1);
		addCommentMarker();
		popAlignmentToken();
		// Modifiers are applied only after the body has been parsed and the footer built, just
		// before produceTokens.
		intElement.setModifiers(flags);
		intElement.setNested(false);
		intElement.setStart(startToken, isEnabled());
		processText("InterfaceDeclaration", intElement);
		intElement.setEnd(currentToken, isEnabled());
		intElement.finish();
		return intElement;
	}

	private void parseMemberInterfaceModifiers() throws ParseException {
		for (;;) {
			if (!isMemberInterfaceModifier(1)) {
				break;
			}
			if (isMemberInterfaceAnnotation(1)) {
				parseAnnotations(false);
				continue;
			}
			switch (currentKind == -1 ? peekKind() : currentKind) {
			case 14:
				consumeToken(14);
				break;
			case 29:
				consumeToken(29);
				break;
			case 45:
				consumeToken(45);
				break;
			case 46:
				consumeToken(46);
				break;
			case 47:
				consumeToken(47);
				break;
			case 50:
				consumeToken(50);
				break;
			case 63:
				consumeToken(63);
				break;
			default:
				consumeToken(-1);
				throw new ParseException();
			}
		}
		consumeToken(39);
	}

	private InterfaceDeclaration createOpenBoolean(boolean javaDocAllowed)
	throws ParseException {
		JavadocComment jdoc = new JavadocComment();
		StyleFlags flags = new StyleFlags();
		Token startOne = tokenAt(1);
		pushAlignmentToken(startOne);
		addAlignmentOpen(4);
		Token startTwo = currentToken;
		isEnabled();
		addBreakMarker();
		addTypedToken(-100);
		Token startToken = currentToken;
		jdoc.setTop(context.getStringArray("javaDocInterfaceTop"));
		jdoc.setParams(context.getStringArray("javaDocInterfaceParam"));
		jdoc.setParamSeparator(context.getStringArray("javaDocInterfaceParamSeparator"));
		jdoc.setBottom(context.getStringArray("javaDocInterfaceBottom"));
		boolean addJavaDoc = context.getBoolean("createFriendlyInterfaceJavaDocs");
		for (;;) {
			if (!isNestedInterfaceModifier(1)) {
				break;
			}
			if (isNestedInterfaceAnnotation(1)) {
				parseAnnotations(false);
				addBooleanTrue();
				flags.addFlags(4096);
				continue;
			}
			switch (currentKind == -1 ? peekKind() : currentKind) {
			case 14:
				consumeToken(14);
				addBooleanTrue();
				flags.addFlags(1024);
				break;
			case 29:
				consumeToken(29);
				addBooleanTrue();
				flags.addFlags(16);
				break;
			case 45:
				consumeToken(45);
				addBooleanTrue();
				addBooleanTrue();
				addJavaDoc = context.getBoolean("createPrivateInterfaceJavaDocs");
				flags.addFlags(2);
				break;
			case 46:
				consumeToken(46);
				addBooleanTrue();
				addJavaDoc = context.getBoolean("createProtectedInterfaceJavaDocs");
				flags.addFlags(4);
				break;
			case 47:
				consumeToken(47);
				addBooleanTrue();
				addJavaDoc = context.getBoolean("createPublicInterfaceJavaDocs");
				flags.addFlags(1);
				break;
			case 50:
				consumeToken(50);
				addBooleanTrue();
				flags.addFlags(8);
				break;
			case 63:
				consumeToken(63);
				addBooleanTrue();
				flags.addFlags(2048);
				break;
			default:
				consumeToken(-1);
				throw new ParseException();
			}
		}
		if (addJavaDoc && javaDocAllowed) {
			setMarkerFull(startToken, -8, 0, jdoc);
		}
		jdoc.setKind("interface");
		jdoc.setName(tokenAt(2).image);
		InterfaceDeclaration nestedIntElement = parseInterfaceDeclaration(startOne, jdoc);
		addTypedToken(-1);
		addCommentMarker();
		popAlignmentToken();
		nestedIntElement.setModifiers(flags);
		nestedIntElement.setNested(true);
		nestedIntElement.setStart(startTwo, isEnabled());
		processText("NestedInterfaceDeclaration", nestedIntElement);
		nestedIntElement.setEnd(currentToken, isEnabled());
		nestedIntElement.finish();
		return nestedIntElement;
	}

    // ---- productions (from JavaTokenProducer.3) ----

private jindent.java.tree.InterfaceDeclaration parseInterfaceDeclaration(Token javadoc, JavadocComment javadocTag) throws ParseException {
jindent.java.tree.InterfaceDeclaration  ret0;
Token t;
BracesSetting bracesSetting;
int wrapType;
AlignCollection extendsCollection;

    ret0 = new jindent.java.tree.InterfaceDeclaration();
    bracesSetting = context.getBracesSetting("classInterfaceBraceStyle");
    // Value 3 is used when wrapLines is off; only 0, 1 and 2 add anything before the extends list,
    // so 3 produces no wrap.
    wrapType = 3;
    if (context.getBoolean("wrapLines"))
       wrapType = context.getWrappingIndex("wrapExtends");
    extendsCollection = new AlignCollection();
    

    ret0.setStartToken(tokenAt(1), isEnabled());
    consumeToken(39);
    addBooleanTrue();
    t = consumeToken(73);
    
    
    ret0.setLabel(t.image);
    
    
    switch (currentKind == -1 ? peekKind() : currentKind) {
    case 89:
         parseTypeArguments(javadocTag);
         break;
    default:
         break;
    }
    
    
    switch (currentKind == -1 ? peekKind() : currentKind) {
    case 27:
        addBooleanTrue();
        
        
        if (wrapType == 1) {
            addIndentToken(10, context
                           .getNumber("indentWrappedExtends"), 
                           
                           javadoc);
          }
        else if (wrapType == 2 || wrapType == 0) {
      WrapToken w = new WrapToken(context);
      // Wrap index 0 gives mode 3, and index 2 gives mode 2.
      if (wrapType == 0)
        w.mode = 3; 
      else {
        w.mode = 2;
      } 
      w.setReferenceToken(javadoc);
      w
        .setReferenceOffset(context
          .getNumber("indentWrappedExtends"));
      w.setAlignCollection(extendsCollection);
      appendToken(w);
      extendsCollection.addToken(w);
    } 
        
         consumeToken(27);
         addBooleanTrue();
         wrapCommaSeparatedList(extendsCollection, context
          .getWrappingIndex("wrapExtendsClasses"));
         break;
    default:
         break;
    }
    // Lookahead Integer.MAX_VALUE means the whole construct is checked before a branch is taken.
    if (matchIdentifierStartOrMember(2147483647)) {
      formatBracesCompact(bracesSetting);
    } else {
    switch (currentKind == -1 ? peekKind() : currentKind) {
    case 78:
          addValueToken(-3, 0, bracesSetting);
          addValueToken(-38, 0, bracesSetting);
         consumeToken(78);
          addValueToken(-111, 0, bracesSetting);
          openBraces(bracesSetting);
          addCommentMarkerAlt();
          addValueToken(-6, context
          .getNumber("indentSize"), (Object) null);
          addTypedToken(-1);
         
         
         // This uses the same dispatch as parseClassBodyDeclaration; if either changes, the other
         // has to change with it.
         while (isClassBodyDeclarationAhead(1)) {
             SourceElement classBodyDecl0;
             
             // The order of checks matters: every earlier test scans without limit, and fields are
             // tried last with one token of lookahead, so a declaration that could match more than
             // one kind goes to the first match.
             if (isClassDeclarationAhead(2147483647)) {
                 classBodyDecl0 = createBooleanToken(true);
             } else if (isInterfaceDeclarationAhead(2147483647)) {
                 classBodyDecl0 = createOpenBoolean(true);
             } else if (isMethodDeclarationAhead(2147483647)) {
                 classBodyDecl0 = parseMethodDeclaration(true);
             } else if (isEnumDeclarationAhead(2147483647)) {
                 classBodyDecl0 = parseEnumDeclaration(true, true);
             } else if (isAnnotationTypeDeclarationAhead(2147483647)) {
                 classBodyDecl0 = annotationTypeDeclaration();
             } else if (isFieldDeclarationAhead(1)) {
                 classBodyDecl0 = createCloseBoolean(true);
             } else {
                // Any other kind throws ParseException, so classBodyDecl0 is always set before it
                // is used.
                switch (currentKind == -1 ? peekKind() : currentKind) {
                case 82:
                    classBodyDecl0 = parseEmptyDeclaration();
                    break;
                default:
                     consumeToken(-1);
                     throw new ParseException();
                }
             }
             addTypedToken(-1);
             
             classBodyDecl0.setEndToken(currentToken, isEnabled());
             ret0.addSourceElement(classBodyDecl0);
         }
         
         addTextWrapped("");
          addValueToken(-7, context
          .getNumber("indentSize"), (Object) null);
          
          closeBraces(bracesSetting);
          addValueToken(-39, 0, bracesSetting);
          
          addLevelMarker(200);
          consumeToken(79);
          addNewlineMarker();
          addTypedToken(-1);
         break;
    default:
         consumeToken(-1);
         throw new ParseException();
    }
    } 
    
    ret0.setActive(true);
    processText("UnmodifiedInterfaceDeclaration", ret0);
    ret0.setEndToken(currentToken, isEnabled());
    // splitTokens is called only after the end token is set.
    ret0.splitTokens();
    return ret0;
  }

  private SourceElement parseClassBodyDeclaration() throws ParseException {
SourceElement  ret0;
    
    // This has the same order and lookahead as the loop in parseInterfaceDeclaration.
    if (isClassDeclarationAhead(2147483647)) {
        ret0 = createBooleanToken(true);
    } else if (isInterfaceDeclarationAhead(2147483647)) {
        ret0 = createOpenBoolean(true);
    } else if (isMethodDeclarationAhead(2147483647)) {
        ret0 = parseMethodDeclaration(true);
    } else if (isEnumDeclarationAhead(2147483647)) {
        ret0 = parseEnumDeclaration(true, true);
    } else if (isAnnotationTypeDeclarationAhead(2147483647)) {
        ret0 = annotationTypeDeclaration();
    } else if (isFieldDeclarationAhead(1)) {
        ret0 = createCloseBoolean(true);
    } else {
       switch (currentKind == -1 ? peekKind() : currentKind) {
       case 82:
           ret0 = parseEmptyDeclaration();
           break;
       default:
            consumeToken(-1);
            throw new ParseException();
       }
    } 
    addTypedToken(-1);
    
    ret0.setEndToken(currentToken, isEnabled());
    return ret0;
  }





  /**
   * Consumes modifiers and annotations without adding any formatting tokens.
   */
  private void skipModifiers() throws ParseException {
    while (isModifierAhead(1)) {
      
      if (isAnnotationAhead(1)) {
          parseAnnotations(false);
      } else {
       switch (currentKind == -1 ? peekKind() : currentKind) {
        case 61:
            consumeToken(61);
            break;
        case 29:
            consumeToken(29);
            break;
        case 50:
            consumeToken(50);
            break;
        case 47:
            consumeToken(47);
            break;
        case 46:
            consumeToken(46);
            break;
        case 45:
            consumeToken(45);
            break;
        case 57:
            consumeToken(57);
            break;

        default:
         consumeToken(-1);
         throw new ParseException();

       }
      } 
    } 
  }

  

  /**
   * Parses one field declaration with one or more declarators and returns a FieldDeclaration, or
   * an InitializedFieldDeclaration when doWrap is true.
   */
  private SourceElement createCloseBoolean(boolean isClassBodyDeclaration) throws ParseException
{
          JavadocComment javadocComment = new JavadocComment();
          StringBuffer bufTypes = new StringBuffer("");
          int numArrayDims = 0;
          int numFields = 0;
          WrapToken typeCommaWrapToken = null;
          StyleFlags styleFlags = new StyleFlags();
          // This is paired with popAlignmentToken at the end of the method.
          pushAlignmentToken(tokenAt(1));
          addAlignmentOpen(36);
        Token token = currentToken;
        isEnabled();
        addLevelMarker(36);
        addTypedToken(-100);
        Token token2 = currentToken;
        javadocComment.setOtherTags(context.getStringArray("javaDocField"));
    
        javadocComment.setKind("field");
        boolean addField1 = context.getBoolean("createFriendlyFieldJavaDocs");
        addTypedToken(-100);
        Token token3 = currentToken;
        
        while (isFieldModifierAhead(1)) {
             if (isFieldAnnotationAhead(1)) {
                  parseAnnotations(false);
                  addBooleanTrue();
                  // Annotations add flag 4096 and do not change which Javadoc setting applies.
                  styleFlags.addFlags(4096); continue;
             }
             switch (currentKind == -1 ? peekKind() : currentKind) {
             case 29:
                  consumeToken(29);
                  addBooleanTrue();
                  styleFlags.addFlags(16); break;
             case 45:
                  consumeToken(45);
                  addBooleanTrue();
                  // The access modifier that comes last decides whether a Javadoc is created;
                  // without one, the friendly-field setting stays in force.
                  addField1 = context.getBoolean("createPrivateFieldJavaDocs");
                  styleFlags.addFlags(2); break;
             case 46:
                  consumeToken(46);
                  addBooleanTrue();
                  addField1 = context.getBoolean("createProtectedFieldJavaDocs");
                  styleFlags.addFlags(4); break;
             case 47:
                  consumeToken(47);
                  addBooleanTrue();
                  addField1 = context.getBoolean("createPublicFieldJavaDocs");
                  styleFlags.addFlags(1); break;
             case 50:
                  consumeToken(50);
                  addBooleanTrue();
                  styleFlags.addFlags(8); break;
             case 57:
                  consumeToken(57);
                  addBooleanTrue();
                  styleFlags.addFlags(128); break;
             case 61:
                  consumeToken(61);
                  addBooleanTrue();
                  styleFlags.addFlags(64); break;
             default:
                  consumeToken(-1);
                  throw new ParseException();
             } 
        } 

        // The field Javadoc is attached at token2, which was recorded before any modifier or
        // annotation, so it lands ahead of them.
        if (addField1 && isClassBodyDeclaration) {
             setMarkerFull(token2, -8, 0, javadocComment);
        }
        addSpaceMarker();
        String thisParseType;
        if (matchDimension(1)) {
             thisParseType = parsePrimitiveTypeWithAnnotations(false);
        } else if (matchKeyword50(1)) {
             thisParseType = parseClassType();
        } else {
            consumeToken(-1);
            throw new ParseException();
        } 
        // The space before brackets in a type is added once, before the first pair only.
        if ((tokenAt(1)).image.equals("["))
        {
             addBoolean(context.getBoolean("spaceBeforeBracketsInTypes"));
       }
        while (isTypeBracketAhead(1)) {
            if (isTypeBracketAnnotationAhead(1)) {
                parseAnnotations(false);
               addBooleanTrue();
          }
          consumeToken(80);
          addOpenBoolean(context.getBoolean("paddingBrackets"));
       addCloseBoolean(context.getBoolean("paddingBrackets"));
       consumeToken(81);
       thisParseType += "[]";
       numArrayDims++;
        }
        addModuleEndMarker();
        addBooleanTrue();
        addOffset(1);
        addBlankLinesMarker(1);
        addWrapToken(8);
        boolean doWrap = buildFooter();
        boolean doWrapD = isEnumAfterModifiers();

        Token token4 = tokenAt(1);
        addTypedToken(-100);
        Token token5 = currentToken;
        Token token6 = tokenAt(1);
        // The declarator gets a copy of numArrayDims and adds its own brackets to that copy; for
        // int[] a[], the type text gets one "[]" and numArrayDims is 1 here, while the declarator
        // returns "a[]" and works with 2.
        String fieldDeclaratorText = parseVariableDeclarator(false, numArrayDims, false, false);
        numFields++;
        bufTypes.append(fieldDeclaratorText);
        token4.kind = 5000;
        
        while (true) {
          if ((currentKind == -1 ? peekKind() : currentKind) == 83)
          {
               addBoolean(context.getBoolean("spaceBeforeCommas"));
               consumeToken(83); 
               boolean aligned = false;
               boolean doWrap2 = buildFooter();
               boolean doWrapD2 = isEnumAfterModifiers();
               // doWrap becomes true if any declarator reports true, while doWrapD stays true only
               // if every declarator does; the declaration type chosen below depends on both.
               doWrap = (doWrap || doWrap2);
               doWrapD = (doWrapD && doWrapD2);
               
               // When the declarator asked for wrapping and alignAssignments is on, the next
               // declarator is aligned with the first one instead of getting its own wrap token.
               if (doWrap2 && context.getBoolean("alignAssignments")) {
                    addTypedToken(-1);
                    addDeclaration(token4, 0);
                    addBlankLinesMarker(1);
                    aligned = true;
                    addWrapToken(8);
               } else {
               addBoolean(context.getBoolean("spaceAfterCommas"));
                    addWrapTokenAlt(8);
               } 
               Token token7 = tokenAt(1);
               if (!aligned) {
                typeCommaWrapToken = new WrapToken(context);
                    typeCommaWrapToken.mode = 1;
                    typeCommaWrapToken.setReferenceToken(token6);
                    typeCommaWrapToken.setReferenceOffset(0);
                    appendToken(typeCommaWrapToken);
            } 
            String nextDeclaratorText = parseVariableDeclarator(false, numArrayDims, false, false);
            numFields++;
            
            token7.kind = 5000;
            // typeCommaWrapToken is set only in the same pass when no alignment was done, so these
            // calls never touch a wrap token from an earlier declarator.
            if (!aligned)
            {
                typeCommaWrapToken.setExceedingToken(tokenAt(1));
                typeCommaWrapToken.setLineStart(tokenAt(1));
            }
            if (context.getBoolean("spaceBeforeCommas"))
            {
               bufTypes.append(" ");
            }
            // Only names and their brackets are collected, never initializers; with
            // spaceBeforeCommas off and spaceAfterCommas on, "int a = 1, b;" yields "a, b".
            bufTypes.append(",");
            if (context.getBoolean("spaceAfterCommas"))
            {
               bufTypes.append(" ");
            }
            bufTypes.append(nextDeclaratorText);
          }
          else
          {
             break;
          }
        } 
        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        consumeSemicolons();

    
         javadocComment.setName(bufTypes.toString());
         // This balances addOffset(1) placed before the first declarator.
         addOffset(-1);
         if (!doWrap)
             addTypedToken(-66);
         // Declarators are split apart only when there are at least two of them, some declarator
         // asked for wrapping, and line wrapping is on.
         if (numFields > 1 && doWrap && context
             .getBoolean("wrapLines")) {
             insertAfterStatic(token3, token4);
             addTypedToken(-100);
             insertBeforeStatic(token5, currentToken);
       }
        addNewlineMarker();
        addCommentMarker();
        popAlignmentToken();
        FieldDeclaration ret0;
        if (doWrap) {
          ret0 = (FieldDeclaration)new InitializedFieldDeclaration(
            !doWrapD);
        } else {
          ret0 = new FieldDeclaration();
   } 
        // The label holds only the first declarator's text, and the comment holds the type text
        // with its brackets.
        ret0.setLabel(fieldDeclaratorText);
        ret0.setComment(thisParseType);
        ret0.setElement(styleFlags);
        ret0.setStartToken(token, isEnabled());
        processText("FieldDeclaration", ret0);
        ret0.setEndToken(currentToken, isEnabled());
        return (SourceElement)ret0;
  }

  private String parseVariableDeclarator(boolean isLocalVariable, int numArrayDims, boolean canWrapReference, boolean firstCall) throws ParseException
{
     String ret0;
     Token t;
    t = consumeToken(73);
    ret0 = t.image;
    
    if (tokenAt(1).image.equals("[")) {
         addBoolean(context.getBoolean("spaceBeforeBrackets"));
   }
    while (isDeclaratorBracketAhead(1)) {
         if (isDeclaratorBracketAnnotationAhead(1)) {
              parseAnnotations(false);
              addBooleanTrue();
         }
         consumeToken(80);
         addOpenBoolean(context.getBoolean("paddingBrackets"));
    addCloseBoolean(context.getBoolean("paddingBrackets"));
    consumeToken(81);
    ret0 += "[]";
    numArrayDims++;
    }
    
    if ((currentKind == -1 ? peekKind() : currentKind) == 86) {
   addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
   // The extra marker and type 5001 are used only for fields, never for local variables.
   if (!isLocalVariable) addBlankLinesMarker(2);
   consumeToken(86);
   if (!isLocalVariable) currentToken.kind = 5001;
   
   addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
   
   // This offset is undone right after the initializer; the two calls have to stay paired.
   addOffset(1);
   // Continuation indent is added only when the initializer does not start with "{"; array
   // initializers set their own indent.
   if (!(tokenAt(1)).image.equals("{"))
   {
        addIndentValue(12, context.getNumber("indentSize"));
   }
   if (context.getBoolean("wrapDeclarationInitializersToRightSide"))
   {
        addWrapMarkerIfEnabled();
   }
   
   // The two flags are passed in the reverse order of the callee's parameter names, and
   // numArrayDims serves as both the current and the total depth.
   parseVariableInitializer(numArrayDims, numArrayDims, canWrapReference, firstCall);
   addOffset(-1);
    } 

    return ret0;
  }

  /**
   * Returns true when an array initializer was parsed and false for an expression; the brace kind
   * is checked first, so a brace is never parsed as an expression.
   */
  private boolean parseVariableInitializer(int numArrayDims, int numArrayDimsTotal, boolean firstCall, boolean canWrapReference) throws ParseException {
  boolean ret0;
    switch (currentKind == -1 ? peekKind() : currentKind) {
    case 78:
          parseArrayInitializer(numArrayDims, numArrayDimsTotal, canWrapReference);
          ret0 = true;
         break;
    default:
         
         if (isExpressionAhead(1)) {
           parseExpression(false, firstCall, canWrapReference);
           ret0 = false;
         } else {
            consumeToken(-1);
            throw new ParseException();
         } 
    } 
    return ret0;
  }
  
  /**
   * Emits brace, indent and wrap tokens around an array initializer and may collapse it to one
   * line.
   */
  private void parseArrayInitializer(int numArrayDims, int numArrayDimsTotal, boolean canWrapReference) throws ParseException {
     int initializerCount = 0;
     WrapToken wrapToken = null;
     Token wrapElementStart = null;
     BracesSetting bracesSetting = context.getBracesSetting("blockBraceStyle");
    // An empty initializer is printed through the compact brace path, padded unless
    // noPaddingOfEmptyBracesInInitializers is on.
    if (isEmptyInitializerAhead(2147483647)) {
          formatBracesStyled(bracesSetting, 
        !context.getBoolean("noPaddingOfEmptyBracesInInitializers"));
          return;
    } 
    switch (currentKind == -1 ? peekKind() : currentKind) {
    case 78:
          addValueToken(-3, 0, bracesSetting);
          Token token4 = currentToken;
          
          addValueToken(-38, 0, bracesSetting);
         Token token2 = consumeToken(78);
          addValueToken(-111, 0, bracesSetting);
          // This is read before any comment marker is added; a comment right after the opening
          // brace keeps the initializer from being collapsed to one line.
          boolean preEmpty = hasTrailingComment(tokenAt(1));
          
          addCommentMarkerAlt();
          openBraces(bracesSetting);
          Token token5 = currentToken;
          addValueToken(-6, context.getNumber("indentSize"), (Object) null);
          addTypedToken(-1);

// arrayStart
          addOffset(1);
          addIndentValue(8, context.getNumber("indentSize"));

          Token token6 = tokenAt(1);
          // Each element is parsed one level shallower; for int[][] x = {{1, 2}, {3}} the outer
          // call gets 2 and each inner brace gets 1.
          parseVariableInitializer(numArrayDims - 1, numArrayDimsTotal, true, canWrapReference);
         initializerCount++;
          
          // Looking two tokens ahead means a comma not followed by another element ends the loop,
          // and the optional trailing comma is then consumed by the switch below.
          while (isFurtherInitializerAhead(2)) {
             addBoolean(context.getBoolean("spaceBeforeCommas"));
               consumeToken(83);
            addBoolean(context.getBoolean("spaceAfterCommas"));
               addTextWrapped("");
          addTypedToken(-100);
          wrapToken = new WrapToken(context);
            wrapToken.mode = 1;
            wrapToken.setReferenceToken(token6);
               wrapElementStart = currentToken;
               addTypedToken(-100);
            addWrapTokenAlt(8);
            parseVariableInitializer(numArrayDims - 1, numArrayDimsTotal, true, canWrapReference);
            initializerCount++;
            // Wrap points are registered only for the innermost two array levels; deeper elements
            // wrap only through the outer levels.
            if (numArrayDims <= 2) {
              Token token7 = currentOrLastToken();
            if ((tokenAt(1)).image.equals(","))
              token7 = tokenAt(1); 
              wrapToken.setExceedingToken(token7);
              wrapToken.setLineStart(token7);
              wrapToken.setReferenceOffset(0);
              linkAfter(wrapElementStart, wrapToken);
            } 
          }
          addOffset(-1);
          switch (currentKind == -1 ? peekKind() : currentKind) {

          case 83:
            addBoolean(context.getBoolean("spaceBeforeCommas"));
               consumeToken(83);
            addBoolean(context.getBoolean("spaceAfterCommas"));
            break;
          }
          
          boolean trailingComment = hasTrailingComment(tokenAt(1));
          
          addTextWrapped("");
          Token token = currentToken;
          addValueToken(-7, context.getNumber("indentSize"), (Object) null);
          addTypedToken(-1);
          closeBraces(bracesSetting);
          addValueToken(-39, 0, bracesSetting);
          consumeToken(79);
          
          // This registers a wrap for the last element, ending at the closing token or at a comma
          // right after it; it needs at least two elements, because wrapElementStart is set only
          // inside the loop.
          if (wrapElementStart != null && numArrayDims <= 2) {
          Token token7 = currentToken;
            if ((tokenAt(1)).image.equals(","))
              token7 = tokenAt(1); 
            WrapToken wrapToken2 = new WrapToken(context);
            wrapToken2.mode = 1;
          wrapToken2.setReferenceToken(token6);
          wrapToken2.setExceedingToken(token7);
          wrapToken2.setLineStart(token7);
          wrapToken2.setReferenceOffset(0);
          linkAfter(wrapElementStart, wrapToken2);
          } 
          
          // The initializer stays on one line only when it is flat and short and no comment
          // follows either brace; for example, with maxArrayElementsInOneLine 5, {1, 2, 3} (count
          // 3) is kept on one line, while a nested level or a sixth element returns here.
          if (initializerCount > context
            .getNumber("maxArrayElementsInOneLine") || numArrayDims > 1 || preEmpty || trailingComment) {
          return;
          }
          // These .next chains count the tokens added by the calls above, from token4, token2,
          // token5 and token, so adding, removing or reordering any of those calls moves every
          // marker and padding placed here.
          setMarkerFields(token4, -100);
          setMarkerFields(token4.next, -100);
          setMarkerFields(token2.next, -100);
          setMarkerFields(token5, -100);
          setMarkerFields(token5.next, -100);
          setMarkerFields(token5.next.next, -100);
          addBooleanAfter(token5.next, context
            .getBoolean("paddingBracesOfInitializers"));
          setMarkerFields(token.next, -100);
          setMarkerFields(token.next.next, -100);
          setMarkerFields(token.next.next.next, -100);
          setMarkerFields(token.next.next.next.next, -100);
          addBooleanBefore(token.next, context
            .getBoolean("paddingBracesOfInitializers"));
         break;
    default:
         consumeToken(-1);
         throw new ParseException();
    }
  }
  






  /**
   * Parses a method or constructor body; an empty body is printed in compact brace style.
   */
  private void parseMethodOrConstructorDeclaration() throws ParseException
{
	BracesSetting bracesSetting = context.getBracesSetting("methodConstructorBraceStyle");

    if (isEmptyMethodBodyAhead(2147483647)) {
	    formatBracesCompact(bracesSetting);
	    return;
	}
    switch (currentKind == -1 ? peekKind() : currentKind) {
		case 78:
	        addValueToken(-3, 0, bracesSetting);
	        addValueToken(-38, 0, bracesSetting);
		    consumeToken(78);
	        addValueToken(-111, 0, bracesSetting);
	        openBraces(bracesSetting);
	        addCommentMarkerAlt();
	        addValueToken(-6, context.getNumber("indentSize"), (Object) null);
	        addTypedToken(-1);

	        while (isMethodBodyElementAhead(1)) {
	            if (isBlockStatementAhead(1)) {
	                parseBlockStatement();
	            	continue;
	            }
	            switch (currentKind == -1 ? peekKind() : currentKind) {
	                case 78:
	                    // A nested block is wrapped in push and pop of an alignment token, and the
	                    // two calls have to stay paired.
	                    pushAlignmentToken(tokenAt(1));
	                    addAlignmentOpen(25);
	                    addLevelMarker(25);
	                    parseBlock();
	                    addTypedToken(-1);

	                    addNewlineMarker();
	                    addCommentMarker();
	                    popAlignmentToken();
	                    break;
	                default:
	                    consumeToken(-1);
	                    throw new ParseException();
	            }
	        }

	        addTextWrapped("");
	        addValueToken(-7, context.getNumber("indentSize"), (Object) null);
	        closeBraces(bracesSetting);
	        addValueToken(-39, 0, bracesSetting);
	        addLevelMarker(200);
	        consumeToken(79);
	        addNewlineMarker();
	        addValueToken(-41, 0, bracesSetting);
	        break;
	    default:
	        consumeToken(-1);
	        throw new ParseException();
	}
}
  /**
   * Steps over a method header without adding formatting tokens; it consumes only the single
   * kind-78 or kind-82 token that ends it, and any body stays unparsed.
   */
  private void parseDeclaratorTail() throws ParseException
  {
    while (isMethodModifierAhead(1)) {
      if (isMethodAnnotationAhead(1)) {
          parseAnnotations(false);
      } else {
         switch (currentKind == -1 ? peekKind() : currentKind) {
          case 53:
              consumeToken(53);
              break;
          case 63:
              consumeToken(63);
              break;
          case 47:
              consumeToken(47);
              break;
          case 45:
              consumeToken(45);
              break;
          case 46:
              consumeToken(46);
              break;
          case 14:
              consumeToken(14);
              break;
          case 50:
              consumeToken(50);
              break;

          case 23:
              consumeToken(23);
              break;
          case 41:
              consumeToken(41);
              break;
          case 29:
              consumeToken(29);
              break;
          default:
            consumeToken(-1);
            throw new ParseException();
          }
        } 
    } 
    switch (currentKind == -1 ? peekKind() : currentKind) {
    case 89:
         parseTypeArguments(null);
         break;
    default:
         break;
    }

    if (isResultTypeAnnotationAhead(1)) {
        parseAnnotations(true);
   }
    parseResultType();
    consumeToken(73);

    parseFormalParameters(null, null, null, null, false);
    while (isMethodBracketAhead(1)) {
      if (isMethodBracketAnnotationAhead(1)) {
        parseAnnotations(false);
   }
    consumeToken(80);
    consumeToken(81);
    }
    switch (currentKind == -1 ? peekKind() : currentKind) {
    case 56:
         consumeToken(56);

         parseThrowsClause(null, null);
         break;
    default:
         break;
    }

    switch (currentKind == -1 ? peekKind() : currentKind) {
    case 78:
         consumeToken(78);
         break;
    case 82:
         consumeToken(82);
         break;
    default:
         consumeToken(-1);
         throw new ParseException();
    }
  }

    // ---- productions (from JavaTokenProducer.4) ----

    private MethodDeclaration parseMethodDeclaration(boolean inClassOrInterface) throws ParseException
    {
        MethodDeclaration methodDecl       = new MethodDeclaration();
        JavadocComment    javadoc          = new JavadocComment();
        StyleFlags        flags            = new StyleFlags();
        context.getBracesSetting("methodConstructorBraceStyle");
        context.getBracesSetting("tryCatchBraceStyle");
        AlignCollection align           = new AlignCollection();
        // With wrapLines off each wrap index is 3. That value matches none of the 1, 2 or 0
        // branches below, so no wrap point is added.
        final int throwsWrap      = (context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapThrows") : 3);
        final int returnTypeWrap  = (context.getBoolean("wrapLines")
                ? context.getWrappingIndex("wrapAfterMethodDeclarationReturnTypes") : 3);
        final int modifiersWrap   = (context.getBoolean("wrapLines")
                ? context.getWrappingIndex("wrapAfterMethodConstructorDeclarationModifiers") : 3);
        final boolean baseSimpleStatus = isSimpleStatement();
        // The base indent is 7 for a simple statement and 6 otherwise. It is passed to
        // setDeclarationType and to the throws indent check.
        final int     baseIndent       = (baseSimpleStatus ? 7 : 6);
        OverrideTracker       startAnnotations = null;
        Token                 startToken       = tokenAt(1);
        pushAlignmentToken(startToken);
        addAlignmentOpen(baseIndent);
        methodDecl.setStart(currentToken, isEnabled());
        addBreakMarker();
        addTypedToken(-100);
        // methodStart is taken after the state reset and indent adjustment. The generated javadoc
        // is later attached at this token.
        Token                 methodStart      = currentToken;
        javadoc.setTopLines(context.getStringArray("javaDocMethodTop"));
        javadoc.setParamLines(context.getStringArray("javaDocMethodParam"));
        javadoc.setParamSeparatorLines(context.getStringArray("javaDocMethodParamSeparator"));
        javadoc.setReturnLines(context.getStringArray("javaDocMethodReturn"));
        javadoc.setExceptionLines(context.getStringArray("javaDocMethodException"));
        javadoc.setExceptionSeparatorLines(context.getStringArray("javaDocMethodExceptionSeparator"));
        javadoc.setBottomLines(context.getStringArray("javaDocMethodBottom"));
        boolean createJavadoc = context.getBoolean("createFriendlyMethodJavaDocs");
        if (startsMethodModifiers(1))
        {
            // Runs at least once because startsMethodModifiers was true. It ends when
            // hasMoreModifiers reports no further modifier or annotation.
            for (;;)
            {
                if (isAnnotationStart(1))
                {
                    startAnnotations = parseAnnotations(false);
                    addBooleanTrue();
                    flags.addFlags(4096);
                }
                else
                {
                    // each modifier keyword is recorded as a flag bit
                    switch (currentKind == -1 ? peekKind() : currentKind)
                    {
                    case 14:
                        consumeToken(14);
                        addBooleanTrue();
                        flags.addFlags(1024);
                        break;

                    case 23:
                        consumeToken(23);
                        addBooleanTrue();
                        flags.addFlags(8192);
                        break;

                    case 29:
                        consumeToken(29);
                        addBooleanTrue();
                        flags.addFlags(16);
                        break;

                    case 41:
                        consumeToken(41);
                        addBooleanTrue();
                        flags.addFlags(256);
                        break;

                    case 45:
                        consumeToken(45);
                        addBooleanTrue();
                        // Each access modifier overwrites createJavadoc, so the last one read
                        // decides. With none, the friendly-method setting stays.
                        createJavadoc = context.getBoolean("createPrivateMethodJavaDocs");
                        flags.addFlags(2);
                        break;

                    case 46:
                        consumeToken(46);
                        addBooleanTrue();
                        createJavadoc = context.getBoolean("createProtectedMethodJavaDocs");
                        flags.addFlags(4);
                        break;

                    case 47:
                        consumeToken(47);
                        addBooleanTrue();
                        createJavadoc = context.getBoolean("createPublicMethodJavaDocs");
                        flags.addFlags(1);
                        break;

                    case 50:
                        consumeToken(50);
                        addBooleanTrue();
                        flags.addFlags(8);
                        break;

                    case 53:
                        consumeToken(53);
                        addBooleanTrue();
                        flags.addFlags(32);
                        break;

                    case 63:
                        consumeToken(63);
                        addBooleanTrue();
                        flags.addFlags(2048);
                        break;

                    // Any other token kind inside the modifier run is consumed as -1 and aborts
                    // the declaration with a ParseException.
                    default:
                        consumeToken(-1);
                        throw new ParseException();

                    }
                }
                if (!hasMoreModifiers(1))
                {
                    break;
                }
            }

            // The modifier wrap is added once, after the whole modifier run. 1 adds a plain indent
            // token at startToken; 2 and 0 add a WrapToken with mode 2 or mode 3, offset 0 from
            // startToken.
            if (modifiersWrap == 1)
            {
                addIndentToken(0, 0, startToken);
            }
            else if (modifiersWrap == 2 || modifiersWrap == 0)
            {
                WrapToken wrap = new WrapToken(context);
                if (modifiersWrap == 0)
                {
                    wrap.mode = 3;
                }
                else
                {
                    wrap.mode = 2;
                }
                wrap.setReferenceToken(startToken);
                wrap.setReferenceOffset(0);
                wrap.setAlignCollection(align);
                appendToken(wrap);
                align.addToken(wrap);
            }
        }
        methodDecl.setModifiers(flags);
        // Paired with setIndentLevel(-1) after the return type, so the raised level covers only
        // the javadoc, annotations and result type.
        addOffset(1);
        switch (currentKind == -1 ? peekKind() : currentKind)
        {
        case 89:
            parseTypeArguments(javadoc);
            addBooleanTrue();
            break;

        default:
            break;
        }
        if (hasReturnTypeAnnotation(1))
        {
            parseAnnotations(true);
        }
        addBooleanTrue();
        String result = parseResultType();
        addBooleanTrue();
        if (returnTypeWrap == 1)
        {
            addIndentToken(0, 0, startToken);
        }
        else if (returnTypeWrap == 2 || returnTypeWrap == 0)
        {
            WrapToken wrap1 = new WrapToken(context);
            if (returnTypeWrap == 0)
            {
                wrap1.mode = 3;
            }
            else
            {
                wrap1.mode = 2;
            }
            wrap1.setReferenceToken(startToken);
            wrap1.setReferenceOffset(0);
            wrap1.setAlignCollection(align);
            appendToken(wrap1);
            align.addToken(wrap1);
        }
        addOffset(-1);
        // The text of this consumed token becomes the name in both the javadoc and the
        // declaration.
        Token startParen = consumeToken(73);
        addBoolean(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
        javadoc.setKind("method");
        javadoc.setName(startParen.image);
        methodDecl.setName(startParen.image);
        parseFormalParameters(align, startToken, javadoc, methodDecl, baseSimpleStatus);
        if ((tokenAt(1)).image.equals("["))
        {
            addBoolean(context.getBoolean("spaceBeforeBrackets"));
        }
        while (hasNextDimension(1))
        {
            if (isDimensionAnnotation(1))
            {
                parseAnnotations(false);
                addBooleanTrue();
            }
            consumeToken(80);
            addOpenBoolean(context.getBoolean("paddingBrackets"));
            addCloseBoolean(context.getBoolean("paddingBrackets"));
            consumeToken(81);
            // Each bracket pair after the parameter list adds "[]" to the return type, so "int"
            // with two pairs becomes "int[][]". The javadoc gets the type only after this loop.
            result = result + "[]";
        }
        javadoc.setReturnType(result);
        methodDecl.setReturnType(result);
        switch (currentKind == -1 ? peekKind() : currentKind)
        {
        case 56:
            addBooleanTrue();
            addOffset(1);
            if (throwsWrap == 1)
            {
                addIndentValue(10, context.getNumber("indentWrappedThrows"));
            }
            else if (throwsWrap == 2 || throwsWrap == 0)
            {
                WrapToken wrap1 = new WrapToken(context);
                if (throwsWrap == 0)
                {
                    wrap1.mode = 3;
                }
                else
                {
                    wrap1.mode = 2;
                }
                wrap1.setReferenceToken(startToken);
                // An indentWrappedThrows value that isWithinIndent rejects against baseIndent is
                // replaced by alternativeIndent.
                if (TokenUtils.isWithinIndent(context, context.getNumber("indentWrappedThrows"), baseIndent))
                {
                    wrap1.setReferenceOffset(context.getNumber("alternativeIndent"));
                }
                else
                {
                    wrap1.setReferenceOffset(context.getNumber("indentWrappedThrows"));
                }
                wrap1.setAlignCollection(align);
                appendToken(wrap1);
                align.addToken(wrap1);
            }
            consumeToken(56);
            addBooleanTrue();
            parseThrowsClause(align, javadoc);
            addOffset(-1);
            break;

        default:
            break;
        }
        switch (currentKind == -1 ? peekKind() : currentKind)
        {
        // Both a block body and a bodiless declaration end with adjustIndent(-1). Any other kind
        // is a ParseException.
        case 78:
            parseMethodOrConstructorDeclaration();
            addTypedToken(-1);
            break;
        case 82:
            addBoolean(context.getBoolean("spaceBeforeSemicolons"));
            consumeSemicolons();
            addTypedToken(-1);
            break;
        default:
            consumeToken(-1);
            throw new ParseException();

        }
        // Javadoc for an override is skipped only when the setting is on. It also needs
        // annotations from the modifier loop. startAnnotations is overwritten by each group there,
        // so only the group parsed last is checked.
        boolean hasOverride = context.getBoolean("doNotCreateJavaDocsForOverrideAnnotation") && startAnnotations != null
                && startAnnotations.hasOverrideAnnotation();
        if (createJavadoc && inClassOrInterface && !hasOverride)
        {
            setMarkerFull(methodStart, -8, 0, javadoc);
        }
        // The node is closed, flushed and finished before it is added, and the end position is
        // recorded only after addNode.
        addNewlineMarker();
        addCommentMarker();
        popAlignmentToken();
        processText("MethodDeclaration", methodDecl);
        methodDecl.setEnd(currentToken, isEnabled());
        return methodDecl;
    }

    /**
     * Formats the parameter list from the opening to the closing parenthesis. Each parameter is
     * recorded in javadoc and paramDecl when they are not null.
     */
    private void parseFormalParameters(AlignCollection align, Token declStart, JavadocComment javadoc,
            ParameterizedDeclaration paramDecl, boolean simpleStatus) throws ParseException
    {
        final int lpWrap   = (context.getBoolean("wrapLines")
                ? context.getWrappingIndex("wrapBeforeLeftParenthesisOfMethodConstructorDeclarations") : 3);
        final int lpIndent = context
                .getNumber("indentWrappedLeftParenthesisOfMethodConstructorDeclarations");
        final int fpWrap   = (context.getBoolean("wrapLines")
                ? context.getWrappingIndex("wrapFirstParameterOfMethodConstructorDeclarations") : 3);
        final int fpIndent = context
                .getNumber("indentWrappedFirstParameterOfMethodConstructorDeclarations");
        final int paramsWrap      = (context.getBoolean("wrapLines")
                ? context.getWrappingIndex("wrapParametersOfMethodConstructorDeclarations") : 3);
        // Wrap index 0 for the parameters makes parseParameter set flag 4 before every parameter
        // name.
        final boolean  wrapAll          = paramsWrap == 0;
        final int rpWrap   = (context.getBoolean("wrapLines")
                ? context.getWrappingIndex("wrapBeforeRightParenthesisOfMethodConstructorDeclarations") : 3);
        final int rpIndent = context
                .getNumber("indentWrappedRightParenthesisOfMethodConstructorDeclarations");
        // When the token after next is ")", the parentheses are empty and no wrap before the
        // opening parenthesis is added.
        if (!((tokenAt(2)).image.equals(")")))
        {
            if (lpWrap == 1)
            {
                addIndentToken(0, lpIndent, declStart);
            }
            else if (lpWrap == 2 || lpWrap == 0)
            {
                WrapToken wrap = new WrapToken(context);
                if (lpWrap == 0)
                {
                    wrap.mode = 3;
                }
                else
                {
                    wrap.mode = 2;
                }
                wrap.setReferenceToken(declStart);
                wrap.setReferenceOffset(lpIndent);
                wrap.setAlignCollection(align);
                appendToken(wrap);
                align.addToken(wrap);
            }
        }
        consumeToken(76);
        addOpenBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
        if (hasParameterList(1))
        {
            addOffset(1);
            if (fpWrap == 1)
            {
                addIndentValue(14, fpIndent);
            }
            else if (fpWrap == 2 || fpWrap == 0)
            {
                WrapToken wrap = new WrapToken(context);
                if (fpWrap == 0)
                {
                    wrap.mode = 3;
                }
                else
                {
                    wrap.mode = 2;
                }
                wrap.setReferenceToken(declStart);
                // This base of 7 or 6 is chosen as in parseMethodDeclaration. A constructor's own
                // base of 37 or 8 reaches only its throws check, not this one.
                int baseIndent;
                if (simpleStatus)
                {
                    baseIndent = 7;
                }
                else
                {
                    baseIndent = 6;
                }
                // An indentWrappedFirstParameter value that isWithinIndent rejects against the
                // base is replaced by alternativeIndent.
                if (TokenUtils.isWithinIndent(context, fpIndent, baseIndent))
                {
                    wrap.setReferenceOffset(context.getNumber("alternativeIndent"));
                }
                else
                {
                    wrap.setReferenceOffset(fpIndent);
                }
                wrap.setAlignCollection(align);
                appendToken(wrap);
                align.addToken(wrap);
            }
            Token firstParamStart = tokenAt(1);
            // Depth 8 marked here is the level that addIndentLevelOnly(8) uses before each later
            // parameter.
            addWrapToken(8);
            parseParameter(javadoc, wrapAll, paramDecl);
            paramsloop: for (;;)
            {
                switch (currentKind == -1 ? peekKind() : currentKind)
                {
                case 83:
                    addBoolean(context.getBoolean("spaceBeforeCommas"));
                    consumeToken(83);
                    addBoolean(context.getBoolean("spaceAfterCommas"));
                    if (paramsWrap == 1)
                    {
                        addWrapTokenAlt(8);
                    }
                    else if (paramsWrap == 2 || paramsWrap == 0)
                    {
                        WrapToken wrap = new WrapToken(context);
                        if (paramsWrap == 0)
                        {
                            wrap.mode = 3;
                        }
                        else
                        {
                            wrap.mode = 2;
                        }
                        // Every later parameter wraps relative to the first parameter's token at
                        // offset 0, so wrapped parameters line up under the first.
                        wrap.setReferenceToken(firstParamStart);
                        wrap.setReferenceOffset(0);
                        wrap.setAlignCollection(align);
                        appendToken(wrap);
                        align.addToken(wrap);
                    }
                    parseParameter(javadoc, wrapAll, paramDecl);
                    break;
                default:
                    break paramsloop;

                }

            }

            // The wrap before the closing parenthesis is only considered when a parameter list is
            // present.
            if (rpWrap == 1)
            {
                addIndentToken(0, rpIndent, declStart);
            }
            else if (rpWrap == 2 || rpWrap == 0)
            {
                WrapToken wrap = new WrapToken(context);
                if (rpWrap == 0)
                {
                    wrap.mode = 3;
                }
                else
                {
                    wrap.mode = 2;
                }
                wrap.setReferenceToken(declStart);
                wrap.setReferenceOffset(rpIndent);
                wrap.setAlignCollection(align);
                appendToken(wrap);
                align.addToken(wrap);
            }
            addOffset(-1);
        }
        // Closing padding always mirrors the addPadding after the opening parenthesis, even for an
        // empty list.
        addCloseBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
        consumeToken(77);
    }

    private void parseParameter(JavadocComment javadoc, boolean wrapAll, ParameterizedDeclaration paramDecl) throws ParseException
    {
        // Only annotations and kind 29 are accepted before a parameter type; anything else throws.
        while (hasParamModifier(1))
        {
            if (isParamAnnotation(1))
            {
                parseAnnotations(true);
                addBooleanTrue();
            }
            else
            {
                switch (currentKind == -1 ? peekKind() : currentKind)
                {
                case 29:
                    consumeToken(29);
                    addBooleanTrue();
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();

                }
            }
        }
        String type;
        switch (currentKind == -1 ? peekKind() : currentKind)
        {
        case 15:
        case 17:
        case 20:
        case 25:
        case 31:
        case 38:
        case 40:
        case 49:
            type = parsePrimitiveType();
            break;
        case 73:
            type = parseTypeName();
            break;

        default:
            consumeToken(-1);
            throw new ParseException();

        }
        // The space goes into the type text as well, so the javadoc and declaration type match the
        // formatted spacing, e.g. "int []".
        if (tokenAt(1).image.equals("["))
        {
            addBoolean(context.getBoolean("spaceBeforeBracketsInTypes"));
            if (context.getBoolean("spaceBeforeBracketsInTypes"))
            {
                type = type + " ";
            }
        }
        while (hasArrayDimension(1))
        {
            if (isArrayDimAnnotation(1))
            {
                parseAnnotations(false);
                addBooleanTrue();
            }
            consumeToken(80);
            addOpenBoolean(context.getBoolean("paddingBrackets"));
            addCloseBoolean(context.getBoolean("paddingBrackets"));
            consumeToken(81);
            type = type + "[]";
        }
        // The ellipsis is formatted but not added to the type text given to the javadoc or
        // declaration.
        if (hasEllipsis(1))
        {
            if (isEllipsisAnnotation(1))
            {
                parseAnnotations(true);
                addBooleanTrue();
            }
            addBoolean(context.getBoolean("spaceBeforeEllipses"));
            consumeToken(85);
        }
        addBooleanTrue();
        // Flag 4 is set just before the name token, so with wrap-all each parameter name carries
        // it.
        if (wrapAll)
        {
            addBlankLinesMarker(4);
        }
        Token nameToken = consumeToken(73);
        nameToken.kind = 5006;
        String paramName = nameToken.image;
        if (tokenAt(1).image.equals("["))
        {
            addBoolean(context.getBoolean("spaceBeforeBrackets"));
        }
        while (hasTrailingDimension(1))
        {
            if (isTrailingAnnotation(1))
            {
                parseAnnotations(true);
                addBooleanTrue();
            }
            consumeToken(80);
            addOpenBoolean(context.getBoolean("paddingBrackets"));
            addCloseBoolean(context.getBoolean("paddingBrackets"));
            consumeToken(81);
            paramName = paramName + "[]";
        }
        // brackets written after the parameter name belong to its type
        int idx = paramName.indexOf("[");
        if (idx != -1)
        {
            if (context.getBoolean("spaceBeforeBracketsInTypes"))
            {
                type = type + " ";
            }
            type = type + paramName.substring(idx, paramName.length());
            paramName = paramName.substring(0, idx);
        }
        // Either target may be null, and each is filled only when present.
        if (javadoc != null)
        {
            javadoc.addTag(new ParamTag(paramName, type));
        }
        if (paramDecl != null)
        {
            paramDecl.putEntry(type, paramName);
        }
    }

    /**
     * Parses optional modifiers and annotations, then one or more class types separated by kind
     * 108, then a final kind 73 token.
     */
    private void parseThrowsList() throws ParseException
    {
        addOffset(1);
        addWrapToken(11);
        while (hasCatchModifier(1))
        {
            if (isCatchAnnotation(1))
            {
                parseAnnotations(true);
                addBooleanTrue();
            }
            else
            {
                switch (currentKind == -1 ? peekKind() : currentKind)
                {
                case 29:
                    consumeToken(29);
                    addBooleanTrue();
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();

                }
            }
        }
        parseClassType();
        exceptionloop: for (;;)
        {
            switch (currentKind == -1 ? peekKind() : currentKind)
            {
            case 108:
                addOpenBoolean(context.getBoolean("paddingExceptionMultiCatchOperators"));
                // Depth 11 matches the markDepth(11) at the start, so each type after a separator
                // indents to that level.
                addWrapTokenAlt(11);
                consumeToken(108);
                addCloseBoolean(context.getBoolean("paddingExceptionMultiCatchOperators"));
                parseClassType();
                break;
            default:
                break exceptionloop;

            }

        }

        // The level is lowered before the final token, so the trailing kind 73 token sits outside
        // the raised level.
        addOffset(-1);
        addBooleanTrue();
        consumeToken(73);
    }

    /**
     * Skips access modifiers and annotations with no whitespace handling. A javadoc found here is
     * formatted with no collected data.
     */
    private void parseMemberHeader() throws ParseException
    {
        for (;;)
        {
            if (hasMemberModifier(1))
            {
                if (isMemberAnnotation(1))
                {
                    parseAnnotations(false);
                }
                else
                {
                    switch (currentKind == -1 ? peekKind() : currentKind)
                    {
                    case 45:
                        consumeToken(45);
                        break;
                    case 46:
                        consumeToken(46);
                        break;
                    case 47:
                        consumeToken(47);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();

                    }
                }
            }
            else
            {
                break;
            }
        }

        switch (currentKind == -1 ? peekKind() : currentKind)
        {
        case 89:
            parseTypeArguments((JavadocComment) null);
            break;

        default:
            break;
        }
        consumeToken(73);
        switch (currentKind == -1 ? peekKind() : currentKind)
        {
        case 89:
            // A kind 89 token after the name is closed here rather than formatted.
            parseTypeArguments();
            break;

        default:
            break;
        }
        consumeToken(76);
    }

    private ConstructorDeclaration parseConstructorDeclaration(boolean inClassOrInterface) throws ParseException
    {
        ConstructorDeclaration ctorDecl       = new ConstructorDeclaration();
        StyleFlags             flags          = new StyleFlags();
        JavadocComment         javadoc        = new JavadocComment();
        BracesSetting          bracesForBlock = context.getBracesSetting("blockBraceStyle");
        BracesSetting          bracesForCtor  = context
                .getBracesSetting("methodConstructorBraceStyle");
        AlignCollection        align          = new AlignCollection();
        final int              throwsWrap     = (context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapThrows")
                : 3);
        final int              modifiersWrap  = (context.getBoolean("wrapLines")
                ? context.getWrappingIndex("wrapAfterMethodConstructorDeclarationModifiers") : 3);
        final boolean          baseSimpleStatus = isSimpleStatement();
        // The base indent is 37 for a simple statement and 8 otherwise, unlike the method's 7 and
        // 6.
        final int              baseIndent     = (baseSimpleStatus ? 37 : 8);
        Token                  startToken     = tokenAt(1);
        pushAlignmentToken(startToken);
        addAlignmentOpen(baseIndent);
        ctorDecl.setStart(currentToken, isEnabled());
        addBreakMarker();
        addTypedToken(-100);
        Token  ctorStart     = currentToken;
        javadoc.setTopLines(context.getStringArray("javaDocConstructorTop"));
        javadoc.setParamLines(context.getStringArray("javaDocConstructorParam"));
        javadoc.setParamSeparatorLines(context.getStringArray("javaDocConstructorParamSeparator"));
        javadoc.setExceptionLines(context.getStringArray("javaDocConstructorException"));
        javadoc.setExceptionSeparatorLines(context.getStringArray("javaDocConstructorExceptionSeparator"));
        javadoc.setBottomLines(context.getStringArray("javaDocConstructorBottom"));
        boolean createJavadoc = context.getBoolean("createFriendlyConstructorJavaDocs");
        if (hasConstructorModifiers(1))
        {
            for (;;)
            {
                if (isConstructorAnnotation(1))
                {
                    parseAnnotations(false);
                    addBooleanTrue();
                    flags.addFlags(4096);
                }
                else
                {
                    switch (currentKind == -1 ? peekKind() : currentKind)
                    {
                    case 45:
                        consumeToken(45);
                        addBooleanTrue();
                        createJavadoc = context.getBoolean("createPrivateConstructorJavaDocs");
                        flags.addFlags(2);
                        break;

                    case 46:
                        consumeToken(46);
                        addBooleanTrue();
                        createJavadoc = context.getBoolean("createProtectedConstructorJavaDocs");
                        flags.addFlags(4);
                        break;

                    case 47:
                        consumeToken(47);
                        addBooleanTrue();
                        createJavadoc = context.getBoolean("createPublicConstructorJavaDocs");
                        flags.addFlags(1);
                        break;

                    default:
                        consumeToken(-1);
                        throw new ParseException();

                    }
                }
                if (!hasMoreConstructorModifiers(1))
                {
                    break;
                }
            }

            if (modifiersWrap == 1)
            {
                addIndentToken(0, 0, startToken);
            }
            else if (modifiersWrap == 2 || modifiersWrap == 0)
            {
                WrapToken wrap = new WrapToken(context);
                if (modifiersWrap == 0)
                {
                    wrap.mode = 3;
                }
                else
                {
                    wrap.mode = 2;
                }
                wrap.setReferenceToken(startToken);
                wrap.setReferenceOffset(0);
                wrap.setAlignCollection(align);
                appendToken(wrap);
                align.addToken(wrap);
            }
        }
        ctorDecl.setModifiers(flags);
        // A kind 89 token before or after the constructor name goes into the same javadoc object.
        switch (currentKind == -1 ? peekKind() : currentKind)
        {
        case 89:
            parseTypeArguments(javadoc);
            break;

        default:
            break;
        }
        Token startParen = consumeToken(73);
        switch (currentKind == -1 ? peekKind() : currentKind)
        {
        case 89:
            parseTypeArguments(javadoc);
            break;

        default:
            break;
        }
        javadoc.setKind("constructor");
        javadoc.setName(startParen.image);
        addBoolean(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
        parseFormalParameters(align, startToken, javadoc, ctorDecl, baseSimpleStatus);
        switch (currentKind == -1 ? peekKind() : currentKind)
        {
        case 56:
            addBooleanTrue();
            addOffset(1);
            if (throwsWrap == 1)
            {
                // Unlike the method case, which uses indentWrappedThrows, the plain indent before
                // a constructor's throws uses indentSize.
                addIndentValue(10, context.getNumber("indentSize"));
            }
            else if (throwsWrap == 2 || throwsWrap == 0)
            {
                WrapToken wrap1 = new WrapToken(context);
                if (throwsWrap == 0)
                {
                    wrap1.mode = 3;
                }
                else
                {
                    wrap1.mode = 2;
                }
                wrap1.setReferenceToken(startToken);
                if (TokenUtils.isWithinIndent(context, context.getNumber("indentWrappedThrows"), baseIndent))
                {
                    wrap1.setReferenceOffset(context.getNumber("alternativeIndent"));
                }
                else
                {
                    wrap1.setReferenceOffset(context.getNumber("indentWrappedThrows"));
                }
                wrap1.setAlignCollection(align);
                appendToken(wrap1);
                align.addToken(wrap1);
            }
            consumeToken(56);
            addBooleanTrue();
            parseThrowsClause(align, javadoc);
            addOffset(-1);
            break;

        default:
            break;
        }
        // With an aligned chain the body goes to formatBody; otherwise braces, any leading
        // invocation and nested blocks are emitted here.
        if (hasAlignedChain(Integer.MAX_VALUE))
        {
            formatBracesCompact(bracesForCtor);
        }
        else
        {
            switch (currentKind == -1 ? peekKind() : currentKind)
            {
            case 78:
            {
                // The brace tokens -3 and -38 come before the opening brace is consumed, and -111
                // after it. openBraces then starts the body.
                addValueToken(-3, 0, bracesForCtor);
                addValueToken(-38, 0, bracesForCtor);
                consumeToken(78);
                addValueToken(-111, 0, bracesForCtor);
                openBraces(bracesForCtor);
                addCommentMarkerAlt();
                addValueToken(-6, context.getNumber("indentSize"), (Object) null);
                addTypedToken(-1);
                if (hasChainStart(Integer.MAX_VALUE))
                {
                    // explicit constructor invocation at the start of the body
                    JavaTokenProducer producer = this;
                    pushAlignmentToken(producer.tokenAt(1));
                    producer.addAlignmentOpen(24);
                    producer.addLevelMarker(24);
                    // A qualifying primary expression before the invocation is parsed first and
                    // followed by the kind 84 token.
                    if (producer.hasTrailingSpace(Integer.MAX_VALUE))
                    {
                        producer.primaryExpression(false, false, false);
                        producer.addIndentValue(1, producer.context.getNumber("indentSize"));
                        producer.consumeToken(84);
                    }
                    Token dotToken;
                    switch (producer.currentKind == -1 ? producer.peekKind() : producer.currentKind)
                    {
                    // Only kinds 51 and 54 may start the invocation. The consumed token is passed
                    // to formatMethodCallArguments.
                    case 51:
                        dotToken = producer.consumeToken(51);
                        break;
                    case 54:
                        dotToken = producer.consumeToken(54);
                        break;
                    default:
                        producer.consumeToken(-1);
                        throw new ParseException();

                    }
                    producer.addBoolean(producer.context
                            .getBoolean("spaceBeforeMethodConstructorCallParentheses"));
                    producer.formatMethodCallArguments(dotToken, false, false, false);
                    producer.addBoolean(producer.context.getBoolean("spaceBeforeSemicolons"));
                    producer.consumeSemicolons();
                    // The invocation gets its own node, closed and finished before the remaining
                    // body is read.
                    producer.addTypedToken(-1);
                    producer.addNewlineMarker();
                    producer.addCommentMarker();
                    producer.popAlignmentToken();
                }
                // Stops at the first token that hasChainedCall rejects. A kind 78 token inside
                // switches to the block brace style.
                for (;;)
                {
                    if (hasChainedCall(1))
                    {
                        if (isChainedAnnotation(1))
                        {
                            parseBlockStatement();
                        }
                        else
                        {
                            switch (currentKind == -1 ? peekKind() : currentKind)
                            {
                            case 78:
                                parseBracedStatements(bracesForBlock);
                                addTypedToken(-1);
                                break;
                            default:
                                consumeToken(-1);
                                throw new ParseException();

                            }
                        }
                    }
                    else
                    {
                        break;
                    }
                }

                addTextWrapped("");
                addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                closeBraces(bracesForCtor);
                addValueToken(-39, 0, bracesForCtor);
                // The marker depth is set to 200 before the closing brace is consumed.
                addLevelMarker(200);
                consumeToken(79);
                addNewlineMarker();
                addTypedToken(-1);
                break;
            }
            case 82:
                addBoolean(context.getBoolean("spaceBeforeSemicolons"));
                consumeSemicolons();
                addTypedToken(-1);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();

            }
        }
        // Unlike methods, constructor javadoc has no override check and depends only on the
        // visibility setting and inClassOrInterface.
        if (createJavadoc && inClassOrInterface)
        {
            setMarkerFull(ctorStart, -8, 0, javadoc);
        }
        addCommentMarker();
        popAlignmentToken();
        processText("ConstructorDeclaration", ctorDecl);
        ctorDecl.setEnd(currentToken, isEnabled());
        return ctorDecl;
    }

    // ---- productions (from JavaTokenProducer.5) ----

    /**
     * The id 24 is used for the alignment open and the region together. The push at the top is
     * matched by the pop after the newline and comment markers.
     */
    private void parseExplicitConstructorCall() throws ParseException {
        pushAlignmentToken(tokenAt(1));
        addAlignmentOpen(24);
        addLevelMarker(24);
        // An optional qualifying primary and the kind-84 separator come first, tried with
        // unbounded lookahead. Then only kinds 51 and 54 are accepted before the argument list.
        if (matchesEnumDeclaration(Integer.MAX_VALUE)) {
            primaryExpression(false, false, false);
            addIndentValue(1, this.context.getNumber("indentSize"));
            consumeToken(84);
        }
        Token t1;
        switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
            case 51:
                t1 = consumeToken(51);
                break;
            case 54:
                t1 = consumeToken(54);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
        addBoolean(this.context.getBoolean("spaceBeforeMethodConstructorCallParentheses"));
        formatMethodCallArguments(t1, false, false, false);
        addBoolean(this.context.getBoolean("spaceBeforeSemicolons"));
        consumeSemicolons();
        addTypedToken(-1);
        addNewlineMarker();
        addCommentMarker();
        popAlignmentToken();
    }

    /**
     * Both forms record start and end on the same InitializerBlock. Only kind 50 adds flag 8 to
     * its StyleFlags, and only the kind-78 form parses a plain block statement. Ids 27 and 28 and
     * the names "Initializer1" and "Initializer2" keep the two forms apart.
     */
    private SourceElement parseInitializer() throws ParseException {
        StyleFlags o1 = new StyleFlags();
        InitializerBlock j1 = new InitializerBlock();
        j1.setElement(o1);
        switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
            case 50:
                pushAlignmentToken(tokenAt(1));
                IndentMarker k1 = addAlignmentOpen(27);
                k1.setActive(true);
                j1.setStart(this.currentToken, isEnabled());
                addLevelMarker(27);
                consumeToken(50);
                o1.addFlags(8);
                parseBracedStatements(this.context.getBracesSetting("blockBraceStyle"));
                addTypedToken(-1);
                addNewlineMarker();
                addCommentMarker();
                popAlignmentToken();
                processText("Initializer1", j1);
                // The end is taken after the closing markers are added and the element is
                // registered. lastToken is then the last token of the initializer.
                j1.setEnd(this.currentToken, isEnabled());
                return j1;
            case 78:
                pushAlignmentToken(tokenAt(1));
                addAlignmentOpen(28);
                j1.setStart(this.currentToken, isEnabled());
                addLevelMarker(28);
                parseBlockStatement();
                addTypedToken(-1);
                addNewlineMarker();
                addCommentMarker();
                popAlignmentToken();
                processText("Initializer2", j1);
                j1.setEnd(this.currentToken, isEnabled());
                return j1;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Reference types are tried first with two tokens of lookahead. The primitive form only needs
     * one token.
     */
    private String parseReferenceType(boolean z) throws ParseException {
        String s;
        if (lookaheadTypeWithDims(2)) {
            s = parseTypeWithDims(true);
        } else if (lookaheadPrimitiveType(1)) {
            s = parsePrimitiveTypeWithAnnotations(true);
        } else {
            consumeToken(-1);
            throw new ParseException();
        }
        return s;
    }

    /**
     * Without a qualified-name lookahead, only the eight kinds that parsePrimitiveType maps to
     * names are accepted. Keep this case list the same as that switch.
     */
    private String parseNonVoidType(boolean z) throws ParseException {
        String s;
        if (lookaheadQualifiedName(2)) {
            boolean z1 = true;
            JavaTokenProducer producer = this;
            new StringBuffer();
            String s1;
            if (producer.lookaheadArrayType(Integer.MAX_VALUE)) {
                s1 = producer.parseArrayType(z1);
            } else if (producer.lookaheadTypeName(Integer.MAX_VALUE)) {
                s1 = producer.parseTypeName();
            } else {
                switch (producer.currentKind == -1 ? producer.peekKind() : producer.currentKind) {
                    case 73:
                        s1 = producer.parseIdentifier();
                        break;
                    default:
                        producer.consumeToken(-1);
                        throw new ParseException();
                }
            }
            s = s1;
        } else {
            switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
                case 15:
                case 17:
                case 20:
                case 25:
                case 31:
                case 38:
                case 40:
                case 49:
                    s = parsePrimitiveType();
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        return s;
    }

    /**
     * Leading annotations are consumed first and never appear in the returned string. For example,
     * an annotated int still yields "int".
     */
    private String parsePrimitiveTypeWithAnnotations(boolean z) throws ParseException {
        if (lookaheadAnnotationPrefix(1)) {
            parseAnnotations(z);
            addBooleanTrue();
        }
        switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
            case 15:
                consumeToken(15);
                return "boolean";
            case 17:
                consumeToken(17);
                return "byte";
            case 20:
                consumeToken(20);
                return "char";
            case 25:
                consumeToken(25);
                return "double";
            case 31:
                consumeToken(31);
                return "float";
            case 38:
                consumeToken(38);
                return "int";
            case 40:
                consumeToken(40);
                return "long";
            case 49:
                consumeToken(49);
                return "short";
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    private String parsePrimitiveType() throws ParseException {
        switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
            case 15:
                consumeToken(15);
                return "boolean";
            case 17:
                consumeToken(17);
                return "byte";
            case 20:
                consumeToken(20);
                return "char";
            case 25:
                consumeToken(25);
                return "double";
            case 31:
                consumeToken(31);
                return "float";
            case 38:
                consumeToken(38);
                return "int";
            case 40:
                consumeToken(40);
                return "long";
            case 49:
                consumeToken(49);
                return "short";
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Kind 73 and the eight primitive kinds go to parseNonVoidType, which must accept each of
     * them. Kind 60 returns "void" directly.
     */
    private String parseResultType() throws ParseException {
        String s;
        switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
            case 15:
            case 17:
            case 20:
            case 25:
            case 31:
            case 38:
            case 40:
            case 49:
            case 73:
                s = parseNonVoidType(true);
                break;
            case 60:
                consumeToken(60);
                return "void";
            default:
                consumeToken(-1);
                throw new ParseException();
        }
        return s;
    }

    /**
     * Joins the parts of a dotted name around each kind-84 token, for example a, b, c becomes
     * "a.b.c". The name goes to the Javadoc comment, and each separator adds an indent value at
     * level 1.
     */
    private void addEntry(JavadocComment b1) throws ParseException {
        Token t1 = consumeToken(73);
        String s = new String(t1.image);
        // This uses lookaheadJavadocParamStep where parseQualifiedName uses lookaheadNameListStep.
        // The two loops are otherwise the same and decide differently when to stop.
        while (lookaheadJavadocParamStep(2)) {
            addIndentValue(1, this.context.getNumber("indentSize"));
            consumeToken(84);
            Token t2 = consumeToken(73);
            s = s + "." + t2.image;
        }
        b1.addException(s);
    }

    private void parseThrowsClause(AlignCollection i1, JavadocComment b1) throws ParseException {
        // When wrapLines is off the index is 3, so commas add no wrap token at all. Index 1 uses
        // addWrapTokenAlt. Indexes 0 and 2 anchor a WrapToken to the first exception name t1 at
        // offset 0, so later names line up under the first one.
        int i2 = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapThrowsExceptions") : 3;
        // addOffset(1) here is balanced by addOffset(-1) on the only normal exit. Any new return
        // path needs the same call.
        addOffset(1);
        addWrapToken(9);
        // t1 must be taken before addEntry consumes the first name, because it is the anchor for
        // every wrapped name after it.
        Token t1 = tokenAt(1);
        addEntry(b1);
        while (true) {
            switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
                case 83:
                    addBoolean(this.context.getBoolean("spaceBeforeCommas"));
                    consumeToken(83);
                    addBoolean(this.context.getBoolean("spaceAfterCommas"));
                    if (i2 == 1) {
                        addWrapTokenAlt(9);
                    } else if (i2 == 2 || i2 == 0) {
                        WrapToken e1 = new WrapToken(this.context);
                        if (i2 == 0) {
                            e1.mode = 3;
                        } else {
                            e1.mode = 2;
                        }
                        e1.setReferenceToken(t1);
                        e1.setReferenceOffset(0);
                        e1.setAlignCollection(i1);
                        appendToken(e1);
                        i1.addToken(e1);
                    }
                    addEntry(b1);
                    continue;
                default:
                    addOffset(-1);
                    return;
            }
        }
    }

    private String parseQualifiedName() throws ParseException {
        Token t1 = consumeToken(73);
        String s = new String(t1.image);
        while (lookaheadNameListStep(2)) {
            addIndentValue(1, this.context.getNumber("indentSize"));
            consumeToken(84);
            Token t2 = consumeToken(73);
            s = s + "." + t2.image;
        }
        return s;
    }

    /**
     * Parsed names are discarded, and only the layout tokens are kept. The offset is raised for
     * the whole list and restored when no comma kind 83 follows.
     */
    private void parseNameList() throws ParseException {
        addOffset(1);
        addWrapToken(8);
        parseQualifiedName();
        while (true) {
            switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
                case 83:
                    addBoolean(this.context.getBoolean("spaceBeforeCommas"));
                    consumeToken(83);
                    addBoolean(this.context.getBoolean("spaceAfterCommas"));
                    addWrapTokenAlt(8);
                    parseQualifiedName();
                    continue;
                default:
                    addOffset(-1);
                    return;
            }
        }
    }

    /**
     * Lambda is tried first and assignment second, both with unbounded lookahead, before the
     * conditional form. Reordering them would let a shorter form claim the input. The lambda and
     * assignment branches always pass true as the first flag; only the conditional one forwards z.
     */
    private void parseExpression(boolean z, boolean z1, boolean z2) throws ParseException {
        if (lookaheadLambdaExpression(Integer.MAX_VALUE)) {
            parseLambdaExpression(true, z1, z2);
        } else if (lookaheadAssignment(Integer.MAX_VALUE)) {
            parseAssignment(true, z1, z2);
        } else if (lookaheadConditional(1)) {
            parseConditionalExpression(z, true, z1, z2);
        } else {
            consumeToken(-1);
            throw new ParseException();
        }
    }

    private void parseLambdaExpression(boolean z, boolean z1, boolean z2) throws ParseException {
        boolean z3;
        int i3;
        tokenAt(1);
        if (lookaheadLambdaParameterList(Integer.MAX_VALUE)) {
            Token t3 = tokenAt(1);
            int i4 = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapLambdaParametersWithBlocks") : 3;
            int number = this.context.getNumber("indentWrappedLambdaParameters");
            Token t4 = currentOrLastToken();
            AlignCollection i5 = peekAlignment();
            // i3 records whether this call pushed the alignment collection. Every exit below pops
            // only when i3 is set, so a collection owned by an enclosing construct is left in
            // place.
            if ((i3 = i5 == null ? 1 : 0) != 0) {
                i5 = pushNestedAlignment();
            }
            // i4 is 3 whenever wrapLines is off, so neither branch runs and no wrap or indent
            // token is added for the parameters. Index 1 adds a plain indent token. Indexes 2 and
            // 0 add a WrapToken in mode 2 or 3, registered in the collection.
            if (i4 == 1) {
                addIndentToken(0, number, t4);
            } else if (i4 == 2 || i4 == 0) {
                WrapToken e4 = new WrapToken(this.context);
                e4.setReferenceToken(t4);
                e4.setReferenceOffset(number);
                e4.setAlignCollection(i5);
                e4.setUseLineStart(true);
                if (i4 == 0) {
                    e4.mode = 3;
                } else {
                    e4.mode = 2;
                }
                e4.setAvoidConfusion(false);
                appendToken(e4);
                i5.addToken(e4);
            }
            parseLambdaParameters(t3);
            addBoolean(this.context.getBoolean("spaceBeforeLambdaArrows"));
            consumeToken(87);
            addBoolean(this.context.getBoolean("spaceAfterLambdaArrows"));
            BracesSetting bracesSetting = this.context.getBracesSetting("lambdaBraceStyle");
            z3 = bracesSetting.getBoolean("leftBraceNewLine");
            if (lookaheadLambdaBody(Integer.MAX_VALUE)) {
                formatBracesCompact(bracesSetting);
            } else {
                switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
                    case 78:
                        addValueToken(-3, 0, bracesSetting);
                        addValueToken(-38, 0, bracesSetting);
                        Token t5 = tokenAt(1);
                        consumeToken(78);
                        addValueToken(-111, 0, bracesSetting);
                        openBraces(bracesSetting);
                        addCommentMarkerAlt();
                        addValueToken(-6, this.context.getNumber("indentSize"), (Object) null);
                        addTypedToken(-1);
                        // With the left brace on the same line, the alignment start moves to the
                        // first token inside the block. The entry below then indents the body by
                        // indentSize. With the brace on its own line, the entry starts at the
                        // brace and uses 0.
                        if (!z3) {
                            t5 = tokenAt(1);
                        }
                        // Inside a lambda block, only empty statements and statements starting
                        // with kind 78 are accepted. Any other statement ends in a ParseException.
                        while (lookaheadStatement(1)) {
                            if (lookaheadEmptyStatement(1)) {
                                parseEmptyStatement();
                            } else {
                                switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
                                    case 78:
                                        pushAlignmentToken(tokenAt(1));
                                        IndentMarker k1 = addAlignmentOpen(25);
                                        k1.setActive(true);
                                        addLevelMarker(25);
                                        parseBlockStatement();
                                        addTypedToken(-1);
                                        addNewlineMarker();
                                        addCommentMarker();
                                        popAlignmentToken();
                                        continue;
                                    default:
                                        consumeToken(-1);
                                        throw new ParseException();
                                }
                            }
                        }
                        addTextWrapped("");
                        addValueToken(-7, this.context.getNumber("indentSize"), (Object) null);
                        closeBraces(bracesSetting);
                        addValueToken(-39, 0, bracesSetting);
                        consumeToken(79);
                        addValueToken(-41, 0, bracesSetting);
                        addValueToken(-4, 0, bracesSetting);
                        Token t1 = this.currentToken;
                        if (!z3) {
                            addAlignmentEntry(1, t5, t1, t3, this.context.getNumber("indentSize"), 1);
                        } else {
                            addAlignmentEntry(1, t5, t1, t3, 0, 1);
                        }
                        if (i3 != 0) {
                            popAlignment();
                            return;
                        }
                        return;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
            }
            if (i3 != 0) {
                popAlignment();
                return;
            }
            return;
        }
        // This is reached when lookaheadLambdaParameterList fails. Only kinds 73 and 76 may start
        // the parameters here, the body is always parsed as an expression, and no alignment
        // collection is touched.
        switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
            case 73:
            case 76:
                parseLambdaParameters(tokenAt(1));
                addBoolean(this.context.getBoolean("spaceBeforeLambdaArrows"));
                consumeToken(87);
                addBoolean(this.context.getBoolean("spaceAfterLambdaArrows"));
                parseExpression(true, false, false);
                return;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * This mirrors the parameter-list branch of parseLambdaExpression. Changes to wrapping, brace
     * handling or alignment popping should be made in both places.
     */
    private void parseLambdaWithParameters() throws ParseException {
        Token t1 = tokenAt(1);
        int i1 = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapLambdaParametersWithBlocks") : 3;
        int number = this.context.getNumber("indentWrappedLambdaParameters");
        Token t2 = currentOrLastToken();
        AlignCollection i2 = peekAlignment();
        int i3 = i2 == null ? 1 : 0;
        if (i3 != 0) {
            i2 = pushNestedAlignment();
        }
        if (i1 == 1) {
            addIndentToken(0, number, t2);
        } else if (i1 == 2 || i1 == 0) {
            WrapToken e1 = new WrapToken(this.context);
            e1.setReferenceToken(t2);
            e1.setReferenceOffset(number);
            e1.setAlignCollection(i2);
            e1.setUseLineStart(true);
            if (i1 == 0) {
                e1.mode = 3;
            } else {
                e1.mode = 2;
            }
            e1.setAvoidConfusion(false);
            appendToken(e1);
            i2.addToken(e1);
        }
        parseLambdaParameters(t1);
        addBoolean(this.context.getBoolean("spaceBeforeLambdaArrows"));
        consumeToken(87);
        addBoolean(this.context.getBoolean("spaceAfterLambdaArrows"));
        BracesSetting bracesSetting = this.context.getBracesSetting("lambdaBraceStyle");
        boolean z = bracesSetting.getBoolean("leftBraceNewLine");
        if (lookaheadLambdaBody(Integer.MAX_VALUE)) {
            formatBracesCompact(bracesSetting);
            // The compact body path must pop too, or a collection pushed here would outlive the
            // lambda.
            if (i3 != 0) {
                popAlignment();
                return;
            }
            return;
        }
        switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
            case 78:
                addValueToken(-3, 0, bracesSetting);
                addValueToken(-38, 0, bracesSetting);
                Token t3 = tokenAt(1);
                consumeToken(78);
                addValueToken(-111, 0, bracesSetting);
                openBraces(bracesSetting);
                addCommentMarkerAlt();
                addValueToken(-6, this.context.getNumber("indentSize"), (Object) null);
                addTypedToken(-1);
                if (!z) {
                    t3 = tokenAt(1);
                }
                while (lookaheadStatement(1)) {
                    if (lookaheadEmptyStatement(1)) {
                        parseEmptyStatement();
                    } else {
                        switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
                            case 78:
                                pushAlignmentToken(tokenAt(1));
                                IndentMarker k1 = addAlignmentOpen(25);
                                k1.setActive(true);
                                addLevelMarker(25);
                                parseBlockStatement();
                                addTypedToken(-1);
                                addNewlineMarker();
                                addCommentMarker();
                                popAlignmentToken();
                                continue;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                    }
                }
                addTextWrapped("");
                addValueToken(-7, this.context.getNumber("indentSize"), (Object) null);
                closeBraces(bracesSetting);
                addValueToken(-39, 0, bracesSetting);
                consumeToken(79);
                addValueToken(-41, 0, bracesSetting);
                addValueToken(-4, 0, bracesSetting);
                Token t4 = this.currentToken;
                if (!z) {
                    addAlignmentEntry(1, t3, t4, t1, this.context.getNumber("indentSize"), 1);
                } else {
                    addAlignmentEntry(1, t3, t4, t1, 0, 1);
                }
                if (i3 != 0) {
                    popAlignment();
                    return;
                }
                return;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    private void parseSimpleLambda() throws ParseException {
        parseLambdaParameters(tokenAt(1));
        addBoolean(this.context.getBoolean("spaceBeforeLambdaArrows"));
        consumeToken(87);
        addBoolean(this.context.getBoolean("spaceAfterLambdaArrows"));
        parseExpression(true, false, false);
    }

    /**
     * The collection is read before any token is consumed. It may be null, and it is handed
     * unchanged to formatParameterList.
     */
    private void parseLambdaParameters(Token t1) throws ParseException {
        AlignCollection i1 = peekAlignment();
        // A lone kind-73 token is a single parameter with no parentheses and no layout tokens.
        switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
            case 73:
                consumeToken(73);
                return;
            default:
                // A parenthesized list of bare names is handled here. Its padding follows the
                // method and constructor declaration setting, and the list needs at least one
                // name.
                if (lookaheadFormalParameters(Integer.MAX_VALUE)) {
                    consumeToken(76);
                    addOpenBoolean(this.context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
                    addWrapToken(8);
                    consumeToken(73);
                    while (true) {
                        switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
                            case 83:
                                addBoolean(this.context.getBoolean("spaceBeforeCommas"));
                                consumeToken(83);
                                addBoolean(this.context.getBoolean("spaceAfterCommas"));
                                addWrapTokenAlt(8);
                                consumeToken(73);
                                continue;
                            default:
                                addCloseBoolean(this.context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
                                consumeToken(77);
                                return;
                        }
                    }
                }
                switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
                    case 76:
                        parseFormalParameters(i1, t1, null, null, false);
                        return;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
        }
    }

    /**
     * Same comma loop as the parenthesized lambda list, but with no parentheses or padding. The
     * caller owns anything around it.
     */
    private void parseParameterNames() throws ParseException {
        addWrapToken(8);
        consumeToken(73);
        while (true) {
            switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
                case 83:
                    addBoolean(this.context.getBoolean("spaceBeforeCommas"));
                    consumeToken(83);
                    addBoolean(this.context.getBoolean("spaceAfterCommas"));
                    addWrapTokenAlt(8);
                    consumeToken(73);
                    continue;
                default:
                    return;
            }
        }
    }

    /**
     * t1 is the reference token for the alignment entry that spans the block body. Which token
     * starts the entry depends on leftBraceNewLine, as in the lambda parsers above.
     */
    private void parseLambdaBody(Token t1) throws ParseException {
        BracesSetting bracesSetting = this.context.getBracesSetting("lambdaBraceStyle");
        boolean z = bracesSetting.getBoolean("leftBraceNewLine");
        if (lookaheadLambdaBody(Integer.MAX_VALUE)) {
            formatBracesCompact(bracesSetting);
            return;
        }
        switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
            case 78:
                addValueToken(-3, 0, bracesSetting);
                addValueToken(-38, 0, bracesSetting);
                Token t2 = tokenAt(1);
                consumeToken(78);
                addValueToken(-111, 0, bracesSetting);
                openBraces(bracesSetting);
                addCommentMarkerAlt();
                addValueToken(-6, this.context.getNumber("indentSize"), (Object) null);
                addTypedToken(-1);
                if (!z) {
                    t2 = tokenAt(1);
                }
                while (lookaheadStatement(1)) {
                    if (lookaheadEmptyStatement(1)) {
                        parseEmptyStatement();
                    } else {
                        switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
                            case 78:
                                pushAlignmentToken(tokenAt(1));
                                IndentMarker k1 = addAlignmentOpen(25);
                                k1.setActive(true);
                                addLevelMarker(25);
                                parseBlockStatement();
                                addTypedToken(-1);
                                addNewlineMarker();
                                addCommentMarker();
                                popAlignmentToken();
                                continue;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                    }
                }
                addTextWrapped("");
                addValueToken(-7, this.context.getNumber("indentSize"), (Object) null);
                closeBraces(bracesSetting);
                addValueToken(-39, 0, bracesSetting);
                consumeToken(79);
                addValueToken(-41, 0, bracesSetting);
                addValueToken(-4, 0, bracesSetting);
                Token t3 = this.currentToken;
                if (!z) {
                    addAlignmentEntry(1, t2, t3, t1, this.context.getNumber("indentSize"), 1);
                    return;
                } else {
                    addAlignmentEntry(1, t2, t3, t1, 0, 1);
                    return;
                }
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    private void parseExpressionValue() throws ParseException {
        parseExpression(true, false, false);
    }

    private void parseAssignment(boolean z, boolean z1, boolean z2) throws ParseException {
        primaryExpression(z, true, z2);
        boolean z3 = z;
        JavaTokenProducer producer = this;
        addOpenBoolean(producer.context.getBoolean("paddingAssignmentOperators"));
        // z3 is only a copy of z, and z true skips the operator mark and category below.
        if (!z3) {
            producer.addBlankLinesMarker(2);
        }
        switch (producer.currentKind == -1 ? producer.peekKind() : producer.currentKind) {
            case 86:
                producer.consumeToken(86);
                break;
            case 112:
                producer.consumeToken(112);
                break;
            case 113:
                producer.consumeToken(113);
                break;
            case 114:
                producer.consumeToken(114);
                break;
            case 115:
                producer.consumeToken(115);
                break;
            case 116:
                producer.consumeToken(116);
                break;
            case 117:
                producer.consumeToken(117);
                break;
            case 118:
                producer.consumeToken(118);
                break;
            case 119:
                producer.consumeToken(119);
                break;
            case 120:
                producer.consumeToken(120);
                break;
            case 121:
                producer.consumeToken(121);
                break;
            case 122:
                producer.consumeToken(122);
                break;
            default:
                producer.consumeToken(-1);
                throw new ParseException();
        }
        if (!z3) {
            // Marked only when z is false: the operator is marked before it is consumed, and its
            // category is set afterwards, once lastToken is the operator itself. Moving the
            // category line above the switch would tag the left-hand operand instead.
            producer.currentToken.kind = 5001;
        }
        producer.addCloseBoolean(producer.context.getBoolean("paddingAssignmentOperators"));
        addIndentValue(12, this.context.getNumber("indentSize"));
        // The right-hand side goes back through parseExpression, so a chain such as a = b = c
        // nests to the right, one assignment inside the next. Each level adds its own indent value
        // at level 12.
        parseExpression(z, z1, z2);
    }

    /**
     * This duplicates the operator handling in parseAssignment: the same thirteen kinds, the same
     * padding, and the same marking when z is false. Keep both in step.
     */
    private void parseAssignmentOperator(boolean z) throws ParseException {
        addOpenBoolean(this.context.getBoolean("paddingAssignmentOperators"));
        if (!z) {
            addBlankLinesMarker(2);
        }
        switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
            case 86:
                consumeToken(86);
                break;
            case 112:
                consumeToken(112);
                break;
            case 113:
                consumeToken(113);
                break;
            case 114:
                consumeToken(114);
                break;
            case 115:
                consumeToken(115);
                break;
            case 116:
                consumeToken(116);
                break;
            case 117:
                consumeToken(117);
                break;
            case 118:
                consumeToken(118);
                break;
            case 119:
                consumeToken(119);
                break;
            case 120:
                consumeToken(120);
                break;
            case 121:
                consumeToken(121);
                break;
            case 122:
                consumeToken(122);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
        if (!z) {
            this.currentToken.kind = 5001;
        }
        addCloseBoolean(this.context.getBoolean("paddingAssignmentOperators"));
    }

    // ---- productions (from JavaTokenProducer.6) ----

    /**
     * Parses an || chain followed by an optional ? : part. The || handling repeats
     * parseConditionalOrExpression, except that operands here always count as following an
     * operator, so a change to one should be made in the other too.
     */
    private int parseConditionalExpression(boolean flag, boolean afterOperator, boolean nested, boolean avoidConfusion) throws ParseException {
        boolean alignFirstTernary = this.context.getBoolean("alignFirstTernaryExpression");
        boolean alignTernaries = this.context.getBoolean("alignTernaryExpressions");
        this.addOffset(1);
        this.addOffset(1);
        this.addWrapToken(7);
        this.addTypedToken(-100);
        // Two placeholder tokens are laid down before the condition. The first is kept as
        // conditionToken, and the second, reached as conditionToken.next, is the one rewritten to
        // "(" if parentheses are inserted once the ? is seen. The same pair is laid down before
        // every operand below.
        Token conditionToken = this.currentToken;
        this.addTypedToken(-100);
        Token conditionStart = this.tokenAt(1);
        boolean parenOpened = this.tokenAt(1).image.equals("(");
        // The condition is parsed like a conditional-or expression whose operands count as following an operator.
        boolean withinOperator = true;
        // When line wrapping is off, wrapIndex is 3, which matches none of the wrapping branches
        // below.
        int wrapIndex = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapConditionalExpressions") : 3;
        AlignCollection alignCollection = this.pushNestedAlignment();
        alignCollection.setLabel("ConditionalOrExpression");
        this.addOffset(1);
        this.addWrapToken(5);
        this.addTypedToken(-100);
        Token firstOperand = this.currentToken;
        this.addTypedToken(-100);
        boolean operandParenOpened = this.tokenAt(1).image.equals("(");
        int conditionResult;
        if (this.matchAhead(Integer.MAX_VALUE)) {
            // Operands of a chain are parsed with nested true, so their own && operators get
            // addWrapTokenAlt breaks instead of WrapTokens in this collection.
            int firstResult = this.parseConditionalAndExpression(flag, false, true, avoidConfusion);
            do {
                // The first operand can be parenthesized only after the first || shows it is part
                // of a chain, so this check runs inside the loop. Setting operandParenOpened keeps
                // it from running again on later iterations.
                if (this.context.getBoolean("insertParenthesesIntoConditions") && !operandParenOpened && !Flags.isSet(firstResult, 2)) {
                    this.addTextSplit(")");
                    this.addOffset(-1);
                    this.setMarkerFull(firstOperand, -20, 1, null);
                    this.setTextToken(firstOperand.next, "(");
                    operandParenOpened = true;
                    if (this.isEnabled()) {
                        this.context.addMessage(new Message(this.context.getLanguage(), "Inserted ( ... ) for condition", 3, firstOperand.next));
                    }
                }
                this.addOpenBoolean(this.context.getBoolean("paddingConditionalOperators"));
                // A getBAWrappingIndex of 0 places the break before the operator; the matching
                // block after consumeToken handles 1, which places it after. With wrapIndex 0 or
                // 2, a chain that is not nested gets a WrapToken in this collection. Mode 3 is
                // used for wrapIndex 0; for 2, mode 2 is used when the chain follows an operator
                // and mode 1 otherwise. wrapIndex 1, or any nested chain, falls back to
                // addWrapTokenAlt. wrapIndex 3, which means wrapLines is off, adds no break for a
                // chain that is not nested.
                if (this.context.getBAWrappingIndex("wrapConditionalOperators") == 0) {
                    if (!nested && wrapIndex != 1) {
                        if (wrapIndex == 2 || wrapIndex == 0) {
                            WrapToken wrapToken = new WrapToken(this.context);
                            // Every break in the chain refers to firstOperand.next, which is the
                            // second placeholder or the inserted "(", at offset 0. This lines
                            // continuation lines up with the first operand.
                            wrapToken.setReferenceToken(firstOperand.next);
                            wrapToken.setReferenceOffset(0);
                            wrapToken.setAlignCollection(alignCollection);
                            if (wrapIndex == 0) {
                                wrapToken.mode = 3;
                            } else {
                                wrapToken.mode = withinOperator ? 2 : 1;
                            }
                            wrapToken.setAvoidConfusion(avoidConfusion);
                            this.appendToken(wrapToken);
                            alignCollection.addToken(wrapToken);
                        }
                    } else {
                        this.addWrapTokenAlt(5);
                    }
                }
                this.consumeToken(99);
                // When a ! follows the operator, its spacing comes from spaceBeforeBangsAfterAndOr
                // instead of the closing padding, so "&& !x" is governed by its own setting.
                if (this.tokenAt(1).image.equals("!")) {
                    this.addBoolean(this.context.getBoolean("spaceBeforeBangsAfterAndOr"));
                } else {
                    this.addCloseBoolean(this.context.getBoolean("paddingConditionalOperators"));
                }
                if (this.context.getBAWrappingIndex("wrapConditionalOperators") == 1) {
                    if (!nested && wrapIndex != 1) {
                        if (wrapIndex == 2 || wrapIndex == 0) {
                            WrapToken wrapToken = new WrapToken(this.context);
                            wrapToken.setReferenceToken(firstOperand.next);
                            wrapToken.setReferenceOffset(0);
                            wrapToken.setAlignCollection(alignCollection);
                            if (wrapIndex == 0) {
                                wrapToken.mode = 3;
                            } else {
                                wrapToken.mode = withinOperator ? 2 : 1;
                            }
                            wrapToken.setAvoidConfusion(avoidConfusion);
                            this.appendToken(wrapToken);
                            alignCollection.addToken(wrapToken);
                        }
                    } else {
                        this.addWrapTokenAlt(5);
                    }
                }
                this.addTypedToken(-100);
                Token operand = this.currentToken;
                this.addTypedToken(-100);
                boolean nextParenOpened = this.tokenAt(1).image.equals("(");
                int operandResult = this.parseConditionalAndExpression(flag, false, true, avoidConfusion);
                if (this.context.getBoolean("insertParenthesesIntoConditions") && !nextParenOpened && !Flags.isSet(operandResult, 2)) {
                    this.addTextSplit(")");
                    this.addOffset(-1);
                    this.setMarkerFull(operand, -20, 1, null);
                    this.setTextToken(operand.next, "(");
                    if (this.isEnabled()) {
                        this.context.addMessage(new Message(this.context.getLanguage(), "Inserted ( ... ) for condition", 3, operand.next));
                    }
                }
                conditionResult = 1;
            } while (this.matchMoreConditions(2));
        } else if (this.matchOneOf(1)) {
            // With no || present, the operand is parsed with the caller's afterOperator and nested
            // values. A lone && chain therefore wraps as a top-level chain would.
            conditionResult = this.parseConditionalAndExpression(flag, withinOperator, nested, avoidConfusion);
        } else {
            this.consumeToken(-1);
            throw new ParseException();
        }
        this.addOffset(-1);
        alignCollection.assignExceedingToken(this.currentOrLastToken());
        this.popAlignment();
        int result = conditionResult;
        this.addOffset(-1);
        // The condition is parenthesized only here, because it is the ? that makes it a ternary
        // condition. A plain || or && chain without a ? gets parentheses only around its operands.
        if (this.matchQuestion(2)) {
            if (this.context.getBoolean("insertParenthesesIntoConditions") && !parenOpened && !Flags.isSet(result, 2)) {
                this.addTextSplit(")");
                this.addOffset(-1);
                this.setMarkerFull(conditionToken, -20, 1, null);
                this.setTextToken(conditionToken.next, "(");
                // The alignment for the ? and : refers to conditionStart, so it is moved to the
                // inserted "(" to keep them lined up with the condition's visible start.
                conditionStart = conditionToken.next;
                if (this.isEnabled()) {
                    this.context.addMessage(new Message(this.context.getLanguage(), "Inserted ( ... ) for ternary condition", 3, conditionStart));
                }
            }
            this.addOffset(1);
            this.addBoolean(this.context.getBoolean("spaceBeforeTernaryHooks"));
            this.addTextWrapped("");
            this.addTypedToken(-100);
            // With alignFirstTernary, the ? is aligned under the start of the condition, including
            // an inserted "(". Otherwise it gets an ordinary alternative break.
            if (alignFirstTernary) {
                this.addTypedToken(-1);
                this.addDeclaration(conditionStart, 0);
            } else {
                this.addWrapTokenAlt(7);
            }
            this.addWrapToken(13);
            this.consumeToken(92);
            Token hookToken = this.currentToken;
            this.addBoolean(this.context.getBoolean("spaceAfterTernaryHooks"));
            this.addOffset(1);
            this.parseExpression(flag, false, avoidConfusion);
            this.addOffset(-1);
            this.addBoolean(this.context.getBoolean("spaceBeforeTernaryColons"));
            this.addTextWrapped("");
            this.addTypedToken(-100);
            Token beforeColon = this.currentToken;
            if (alignFirstTernary) {
                // Added only together with the declaration for the ?, so that the hook-to-colon
                // span refers to the same condition start.
                this.addAlignmentEntry(1, hookToken, beforeColon, conditionStart, 0, 1);
            }
            // With alignTernaries, the : is aligned under the ? instead of getting an ordinary
            // break.
            if (alignTernaries) {
                this.addTypedToken(-1);
                this.addDeclaration(hookToken, 0);
            } else {
                this.addWrapTokenAlt(13);
            }
            this.consumeToken(93);
            Token colonToken = this.currentToken;
            this.addBoolean(this.context.getBoolean("spaceAfterTernaryColons"));
            this.parseExpression(flag, false, avoidConfusion);
            this.addTextWrapped("");
            this.addTypedToken(-100);
            Token elseEnd = this.currentToken;
            if (alignTernaries) {
                this.addAlignmentEntry(1, colonToken, elseEnd, hookToken, 0, 1);
                result = 1;
                this.addOffset(-1);
            }
        }
        this.addOffset(-1);
        return result;
    }

    /**
     * Parses an || chain of && operands. matchAhead looks ahead without limit to decide whether an
     * || follows the first operand. If none does, a single operand is parsed, and anything else
     * raises ParseException.
     */
    private int parseConditionalOrExpression(boolean flag, boolean afterOperator, boolean nested, boolean avoidConfusion) throws ParseException {
        int wrapIndex = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapConditionalExpressions") : 3;
        AlignCollection alignCollection = this.pushNestedAlignment();
        alignCollection.setLabel("ConditionalOrExpression");
        this.addOffset(1);
        this.addWrapToken(5);
        this.addTypedToken(-100);
        Token firstOperand = this.currentToken;
        this.addTypedToken(-100);
        // A condition that already starts with "(" is never given another pair.
        boolean parenOpened = this.tokenAt(1).image.equals("(");
        int result;
        if (this.matchAhead(Integer.MAX_VALUE)) {
            int firstResult = this.parseConditionalAndExpression(flag, false, true, avoidConfusion);
            do {
                if (this.context.getBoolean("insertParenthesesIntoConditions") && !parenOpened && !Flags.isSet(firstResult, 2)) {
                    this.addTextSplit(")");
                    this.addOffset(-1);
                    this.setMarkerFull(firstOperand, -20, 1, null);
                    this.setTextToken(firstOperand.next, "(");
                    parenOpened = true;
                    if (this.isEnabled()) {
                        this.context.addMessage(new Message(this.context.getLanguage(), "Inserted ( ... ) for condition", 3, firstOperand.next));
                    }
                }
                this.addOpenBoolean(this.context.getBoolean("paddingConditionalOperators"));
                if (this.context.getBAWrappingIndex("wrapConditionalOperators") == 0) {
                    if (!nested && wrapIndex != 1) {
                        if (wrapIndex == 2 || wrapIndex == 0) {
                            WrapToken wrapToken = new WrapToken(this.context);
                            wrapToken.setReferenceToken(firstOperand.next);
                            wrapToken.setReferenceOffset(0);
                            wrapToken.setAlignCollection(alignCollection);
                            if (wrapIndex == 0) {
                                wrapToken.mode = 3;
                            } else {
                                wrapToken.mode = afterOperator ? 2 : 1;
                            }
                            wrapToken.setAvoidConfusion(avoidConfusion);
                            this.appendToken(wrapToken);
                            alignCollection.addToken(wrapToken);
                        }
                    } else {
                        this.addWrapTokenAlt(5);
                    }
                }
                this.consumeToken(99);
                if (this.tokenAt(1).image.equals("!")) {
                    this.addBoolean(this.context.getBoolean("spaceBeforeBangsAfterAndOr"));
                } else {
                    this.addCloseBoolean(this.context.getBoolean("paddingConditionalOperators"));
                }
                if (this.context.getBAWrappingIndex("wrapConditionalOperators") == 1) {
                    if (!nested && wrapIndex != 1) {
                        if (wrapIndex == 2 || wrapIndex == 0) {
                            WrapToken wrapToken = new WrapToken(this.context);
                            wrapToken.setReferenceToken(firstOperand.next);
                            wrapToken.setReferenceOffset(0);
                            wrapToken.setAlignCollection(alignCollection);
                            if (wrapIndex == 0) {
                                wrapToken.mode = 3;
                            } else {
                                wrapToken.mode = afterOperator ? 2 : 1;
                            }
                            wrapToken.setAvoidConfusion(avoidConfusion);
                            this.appendToken(wrapToken);
                            alignCollection.addToken(wrapToken);
                        }
                    } else {
                        this.addWrapTokenAlt(5);
                    }
                }
                this.addTypedToken(-100);
                Token operand = this.currentToken;
                this.addTypedToken(-100);
                boolean operandParenOpened = this.tokenAt(1).image.equals("(");
                int operandResult = this.parseConditionalAndExpression(flag, false, true, avoidConfusion);
                if (this.context.getBoolean("insertParenthesesIntoConditions") && !operandParenOpened && !Flags.isSet(operandResult, 2)) {
                    this.addTextSplit(")");
                    this.addOffset(-1);
                    this.setMarkerFull(operand, -20, 1, null);
                    this.setTextToken(operand.next, "(");
                    if (this.isEnabled()) {
                        this.context.addMessage(new Message(this.context.getLanguage(), "Inserted ( ... ) for condition", 3, operand.next));
                    }
                }
                result = 1;
            } while (this.matchMoreConditions(2));
        } else if (this.matchOneOf(1)) {
            result = this.parseConditionalAndExpression(flag, afterOperator, nested, avoidConfusion);
        } else {
            this.consumeToken(-1);
            throw new ParseException();
        }
        this.addOffset(-1);
        alignCollection.assignExceedingToken(this.currentOrLastToken());
        this.popAlignment();
        return result;
    }

    /**
     * Parses an && chain the same way as the || chain, with operator kind 100 and wrap token kind
     * 6. Its operands come from parseAndExpression, with afterOperator true.
     */
    private int parseConditionalAndExpression(boolean flag, boolean afterOperator, boolean nested, boolean avoidConfusion) throws ParseException {
        int wrapIndex = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapConditionalExpressions") : 3;
        AlignCollection alignCollection = this.pushNestedAlignment();
        alignCollection.setLabel("ConditionalAndExpression");
        this.addOffset(1);
        this.addWrapToken(6);
        this.addTypedToken(-100);
        Token firstOperand = this.currentToken;
        this.addTypedToken(-100);
        boolean parenOpened = this.tokenAt(1).image.equals("(");
        int result;
        if (this.matchAndStart(Integer.MAX_VALUE)) {
            // The first operand is parsed with afterOperator true even before any && has been
            // seen. Only the fallback below passes on the caller's value.
            int firstResult = this.parseAndExpression(flag, true, avoidConfusion);
            do {
                if (this.context.getBoolean("insertParenthesesIntoConditions") && !parenOpened && !Flags.isSet(firstResult, 2)) {
                    this.addTextSplit(")");
                    this.addOffset(-1);
                    this.setMarkerFull(firstOperand, -20, 1, null);
                    this.setTextToken(firstOperand.next, "(");
                    parenOpened = true;
                    if (this.isEnabled()) {
                        this.context.addMessage(new Message(this.context.getLanguage(), "Inserted ( ... ) for condition", 3, firstOperand.next));
                    }
                }
                this.addOpenBoolean(this.context.getBoolean("paddingConditionalOperators"));
                if (this.context.getBAWrappingIndex("wrapConditionalOperators") == 0) {
                    if (!nested && wrapIndex != 1) {
                        if (wrapIndex == 2 || wrapIndex == 0) {
                            WrapToken wrapToken = new WrapToken(this.context);
                            wrapToken.setReferenceToken(firstOperand.next);
                            wrapToken.setReferenceOffset(0);
                            wrapToken.setAlignCollection(alignCollection);
                            if (wrapIndex == 0) {
                                wrapToken.mode = 3;
                            } else {
                                wrapToken.mode = afterOperator ? 2 : 1;
                            }
                            wrapToken.setAvoidConfusion(avoidConfusion);
                            this.appendToken(wrapToken);
                            alignCollection.addToken(wrapToken);
                        }
                    } else {
                        this.addWrapTokenAlt(6);
                    }
                }
                this.consumeToken(100);
                if (this.tokenAt(1).image.equals("!")) {
                    this.addBoolean(this.context.getBoolean("spaceBeforeBangsAfterAndOr"));
                } else {
                    this.addCloseBoolean(this.context.getBoolean("paddingConditionalOperators"));
                }
                if (this.context.getBAWrappingIndex("wrapConditionalOperators") == 1) {
                    if (!nested && wrapIndex != 1) {
                        if (wrapIndex == 2 || wrapIndex == 0) {
                            WrapToken wrapToken = new WrapToken(this.context);
                            wrapToken.setReferenceToken(firstOperand.next);
                            wrapToken.setReferenceOffset(0);
                            wrapToken.setAlignCollection(alignCollection);
                            if (wrapIndex == 0) {
                                wrapToken.mode = 3;
                            } else {
                                wrapToken.mode = afterOperator ? 2 : 1;
                            }
                            wrapToken.setAvoidConfusion(avoidConfusion);
                            this.appendToken(wrapToken);
                            alignCollection.addToken(wrapToken);
                        }
                    } else {
                        this.addWrapTokenAlt(6);
                    }
                }
                this.addTypedToken(-100);
                Token operand = this.currentToken;
                this.addTypedToken(-100);
                boolean operandParenOpened = this.tokenAt(1).image.equals("(");
                int operandResult = this.parseAndExpression(flag, true, avoidConfusion);
                if (this.context.getBoolean("insertParenthesesIntoConditions") && !operandParenOpened && !Flags.isSet(operandResult, 2)) {
                    this.addTextSplit(")");
                    this.addOffset(-1);
                    this.setMarkerFull(operand, -20, 1, null);
                    this.setTextToken(operand.next, "(");
                    if (this.isEnabled()) {
                        this.context.addMessage(new Message(this.context.getLanguage(), "Inserted ( ... ) for condition", 3, operand.next));
                    }
                }
                result = 1;
            } while (this.matchMoreAnd(2));
        } else if (this.matchAndOne(1)) {
            result = this.parseAndExpression(flag, afterOperator, avoidConfusion);
        } else {
            this.consumeToken(-1);
            throw new ParseException();
        }
        this.addOffset(-1);
        alignCollection.assignExceedingToken(this.currentOrLastToken());
        this.popAlignment();
        return result;
    }

    /**
     * Each bitwise level chains the next one down with a single operator kind. After the first
     * operand, every operand is parsed with afterOperator true.
     */
    private int parseAndExpression(boolean flag, boolean afterOperator, boolean avoidConfusion) throws ParseException {
        this.addOffset(1);
        this.addWrapToken(11);
        int result = this.parseExclusiveOrExpression(flag, afterOperator, avoidConfusion);
        while (this.matchBitAnd(2)) {
            this.addOpenBoolean(this.context.getBoolean("paddingBitwiseOperators"));
            // Bitwise operators have no before/after wrap setting, so their alternative break
            // always sits before the operator.
            this.addWrapTokenAlt(11);
            this.consumeToken(108);
            this.addCloseBoolean(this.context.getBoolean("paddingBitwiseOperators"));
            this.parseExclusiveOrExpression(flag, true, avoidConfusion);
            result = 1;
        }
        this.addOffset(-1);
        return result;
    }

    private int parseExclusiveOrExpression(boolean flag, boolean afterOperator, boolean avoidConfusion) throws ParseException {
        this.addOffset(1);
        this.addWrapToken(11);
        int result = this.parseInclusiveOrExpression(flag, afterOperator, avoidConfusion);
        while (this.matchBitXor(2)) {
            this.addOpenBoolean(this.context.getBoolean("paddingBitwiseOperators"));
            this.addWrapTokenAlt(11);
            this.consumeToken(109);
            this.addCloseBoolean(this.context.getBoolean("paddingBitwiseOperators"));
            this.parseInclusiveOrExpression(flag, true, avoidConfusion);
            result = 1;
        }
        this.addOffset(-1);
        return result;
    }

    private int parseInclusiveOrExpression(boolean flag, boolean afterOperator, boolean avoidConfusion) throws ParseException {
        this.addOffset(1);
        this.addWrapToken(11);
        int result = this.parseEqualityExpression(flag, afterOperator, avoidConfusion);
        while (this.matchBitOr(2)) {
            this.addOpenBoolean(this.context.getBoolean("paddingBitwiseOperators"));
            this.addWrapTokenAlt(11);
            this.consumeToken(107);
            this.addCloseBoolean(this.context.getBoolean("paddingBitwiseOperators"));
            this.parseEqualityExpression(flag, true, avoidConfusion);
            result = 1;
        }
        this.addOffset(-1);
        return result;
    }

    /**
     * Only operator kinds 98 and 95 are accepted here. The match check should rule out anything
     * else, and the default case raises ParseException if it does not.
     */
    private int parseEqualityExpression(boolean flag, boolean afterOperator, boolean avoidConfusion) throws ParseException {
        this.addOffset(1);
        this.addWrapToken(4);
        int result = this.parseRelationalExpression(flag, afterOperator, avoidConfusion);
        while (this.matchEqualityOp(2)) {
            this.addOpenBoolean(this.context.getBoolean("paddingEqualityOperators"));
            if (this.context.getBAWrappingIndex("wrapComparisonOperators") == 0) {
                this.addWrapTokenAlt(4);
            }
            // A currentKind of -1 means the next token's kind has not been looked up yet, so
            // peekKind is asked. The same test comes before every switch below.
            int kind = this.currentKind == -1 ? this.peekKind() : this.currentKind;
            switch (kind) {
                case 98: {
                    this.consumeToken(98);
                    break;
                }
                case 95: {
                    this.consumeToken(95);
                    break;
                }
                default: {
                    this.consumeToken(-1);
                    throw new ParseException();
                }
            }
            this.addCloseBoolean(this.context.getBoolean("paddingEqualityOperators"));
            if (this.context.getBAWrappingIndex("wrapComparisonOperators") == 1) {
                this.addWrapTokenAlt(4);
            }
            this.parseRelationalExpression(flag, true, avoidConfusion);
            result = 1;
        }
        this.addOffset(-1);
        return result;
    }

    private int parseRelationalExpression(boolean flag, boolean afterOperator, boolean avoidConfusion) throws ParseException {
        this.addOffset(1);
        this.addWrapToken(4);
        int result = this.parseRelationalChain(flag, afterOperator, avoidConfusion);
        // instanceof is accepted at most once, after the whole relational chain. Its right side is
        // parsed as a reference type, not an expression. It is always surrounded by single spaces,
        // whatever the padding settings are.
        if (this.matchInstanceOf(2)) {
            this.addBooleanTrue();
            if (this.context.getBAWrappingIndex("wrapComparisonOperators") == 0) {
                this.addWrapTokenAlt(4);
            }
            this.consumeToken(37);
            this.addBooleanTrue();
            if (this.context.getBAWrappingIndex("wrapComparisonOperators") == 1) {
                this.addWrapTokenAlt(4);
            }
            this.parseReferenceType(true);
            result = 1;
        }
        this.addOffset(-1);
        return result;
    }

    /**
     * Relational operators of kinds 88, 89, 96 and 97 can repeat here, each one followed by a
     * shift expression.
     */
    private int parseRelationalChain(boolean flag, boolean afterOperator, boolean avoidConfusion) throws ParseException {
        this.addOffset(1);
        this.addWrapToken(4);
        int result = this.parseShiftExpression(flag, afterOperator, avoidConfusion);
        while (this.matchRelationalOp(2)) {
            this.addOpenBoolean(this.context.getBoolean("paddingRelationalOperators"));
            if (this.context.getBAWrappingIndex("wrapComparisonOperators") == 0) {
                this.addWrapTokenAlt(4);
            }
            int kind = this.currentKind == -1 ? this.peekKind() : this.currentKind;
            switch (kind) {
                case 88: {
                    this.consumeToken(88);
                    break;
                }
                case 89: {
                    this.consumeToken(89);
                    break;
                }
                case 96: {
                    this.consumeToken(96);
                    break;
                }
                case 97: {
                    this.consumeToken(97);
                    break;
                }
                default: {
                    this.consumeToken(-1);
                    throw new ParseException();
                }
            }
            this.addCloseBoolean(this.context.getBoolean("paddingRelationalOperators"));
            if (this.context.getBAWrappingIndex("wrapComparisonOperators") == 1) {
                this.addWrapTokenAlt(4);
            }
            this.parseShiftExpression(flag, true, avoidConfusion);
            result = 1;
        }
        this.addOffset(-1);
        return result;
    }

    private int parseShiftExpression(boolean flag, boolean afterOperator, boolean avoidConfusion) throws ParseException {
        this.addOffset(1);
        this.addWrapToken(11);
        int result = this.parseAdditiveExpression(flag, afterOperator, avoidConfusion);
        while (this.matchShiftOp(2)) {
            int innerKind;
            this.addOpenBoolean(this.context.getBoolean("paddingShiftOperators"));
            if (this.context.getBAWrappingIndex("wrapNumericalOperators") == 0) {
                this.addWrapTokenAlt(11);
            }
            int kind = this.currentKind == -1 ? this.peekKind() : this.currentKind;
            switch (kind) {
                // Kind 111 is a shift operator that arrives as a single token.
                case 111: {
                    this.consumeToken(111);
                    break;
                }
                default: {
                    // Right shifts arrive as runs of kind-88 tokens: three for the unsigned form
                    // and two for the signed one. The three-token run is tried first with
                    // unbounded lookahead. Trying the two-token run first would leave the third
                    // token in front of the additive operand.
                    if (this.matchUnsignedShift(Integer.MAX_VALUE)) {
                        this.consumeToken(88);
                        this.consumeToken(88);
                        this.consumeToken(88);
                        break;
                    }
                    innerKind = this.currentKind == -1 ? this.peekKind() : this.currentKind;
                    switch (innerKind) {
                        case 88: {
                            this.consumeToken(88);
                            this.consumeToken(88);
                            break;
                        }
                        default: {
                            this.consumeToken(-1);
                            throw new ParseException();
                        }
                    }
                }
            }
            this.addCloseBoolean(this.context.getBoolean("paddingShiftOperators"));
            // Shift, additive and multiplicative operators share the wrapNumericalOperators
            // placement setting but use their own padding options.
            if (this.context.getBAWrappingIndex("wrapNumericalOperators") == 1) {
                this.addWrapTokenAlt(11);
            }
            this.parseAdditiveExpression(flag, true, avoidConfusion);
            result = 1;
        }
        this.addOffset(-1);
        return result;
    }

    private int parseAdditiveExpression(boolean flag, boolean afterOperator, boolean avoidConfusion) throws ParseException {
        this.addOffset(1);
        this.addWrapToken(3);
        int result = this.parseMultiplicativeExpression(flag, afterOperator, avoidConfusion);
        while (this.matchAdditiveOp(2)) {
            this.addOpenBoolean(this.context.getBoolean("paddingAdditiveOperators"));
            if (this.context.getBAWrappingIndex("wrapNumericalOperators") == 0) {
                this.addWrapTokenAlt(3);
            }
            int kind = this.currentKind == -1 ? this.peekKind() : this.currentKind;
            switch (kind) {
                case 104: {
                    this.consumeToken(104);
                    break;
                }
                case 103: {
                    this.consumeToken(103);
                    break;
                }
                default: {
                    this.consumeToken(-1);
                    throw new ParseException();
                }
            }
            this.addCloseBoolean(this.context.getBoolean("paddingAdditiveOperators"));
            if (this.context.getBAWrappingIndex("wrapNumericalOperators") == 1) {
                this.addWrapTokenAlt(3);
            }
            this.parseMultiplicativeExpression(flag, true, avoidConfusion);
            result = 1;
        }
        this.addOffset(-1);
        return result;
    }

    private int parseMultiplicativeExpression(boolean flag, boolean afterOperator, boolean avoidConfusion) throws ParseException {
        this.addOffset(1);
        // Wrap token kinds differ per level: 2 for multiplicative, 3 for additive, 11 for shift
        // and bitwise, and 4 for comparison.
        this.addWrapToken(2);
        int result = this.parseUnaryExpression(flag, afterOperator, avoidConfusion);
        while (this.matchMultiplicativeOp(2)) {
            this.addOpenBoolean(this.context.getBoolean("paddingMultiplicativeOperators"));
            if (this.context.getBAWrappingIndex("wrapNumericalOperators") == 0) {
                this.addWrapTokenAlt(2);
            }
            int kind = this.currentKind == -1 ? this.peekKind() : this.currentKind;
            switch (kind) {
                case 105: {
                    this.consumeToken(105);
                    break;
                }
                case 110: {
                    this.consumeToken(110);
                    break;
                }
                case 106: {
                    this.consumeToken(106);
                    break;
                }
                default: {
                    this.consumeToken(-1);
                    throw new ParseException();
                }
            }
            this.addCloseBoolean(this.context.getBoolean("paddingMultiplicativeOperators"));
            if (this.context.getBAWrappingIndex("wrapNumericalOperators") == 1) {
                this.addWrapTokenAlt(2);
            }
            this.parseUnaryExpression(flag, true, avoidConfusion);
            result = 1;
        }
        this.addOffset(-1);
        return result;
    }

    private int parseUnaryExpression(boolean flag, boolean afterOperator, boolean avoidConfusion) throws ParseException {
        this.addOffset(1);
        int kind = this.currentKind == -1 ? this.peekKind() : this.currentKind;
        switch (kind) {
            // Increment and decrement are handled by their own printers, which receive the flag
            // and avoidConfusion values.
            case 101: {
                this.printIncrement(flag, avoidConfusion);
                break;
            }
            case 102: {
                this.printDecrement(flag, avoidConfusion);
                break;
            }
            case 103: 
            case 104: {
                kind = this.currentKind == -1 ? this.peekKind() : this.currentKind;
                switch (kind) {
                    case 104: {
                        this.consumeToken(104);
                        break;
                    }
                    case 103: {
                        this.consumeToken(103);
                        break;
                    }
                    default: {
                        this.consumeToken(-1);
                        throw new ParseException();
                    }
                }
                // A unary + or - is followed by another unary expression parsed with afterOperator
                // true, so "- -x" nests one level per sign.
                this.parseUnaryExpression(flag, true, avoidConfusion);
                break;
            }
            default: {
                // Every other unary form is passed to unaryExpression with the caller's
                // afterOperator value. A token that matches no unary form raises ParseException.
                if (this.matchUnaryOp(1)) {
                    this.unaryExpression(flag, afterOperator, avoidConfusion);
                    break;
                }
                this.consumeToken(-1);
                throw new ParseException();
            }
        }
        this.addOffset(-1);
        // Only this level returns 2, and that value passes up unchanged through every level that
        // consumed no operator. An operand whose result lacks flag 2 therefore contained an
        // operator, and only such operands get parentheses inserted around them.
        return 2;
    }

    // ---- part 2: lookahead probes and scan routines (begin) ----
    // ---- part 2: lookahead probes and scan routines (end) ----

    /**
     * Bit tests on the int results of the expression levels (JavaTokenProducer.6): 2 is returned
     * only by parseUnaryExpression and passes up through every level that consumed no operator.
     */
    private static final class Flags
    {
        static boolean isSet(final int value, final int flag)
        {
            return (value & flag) != 0;
        }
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
