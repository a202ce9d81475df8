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
import jindent.formatter.align.TokenInserter;
import jindent.formatter.align.WrapToken;
import jindent.formatter.lexer.ParamTag;
import jindent.formatter.lexer.TypeParamTag;
import jindent.formatter.source.SourceNode;
import jindent.java.OverrideTracker;
import jindent.java.tree.Annotation;
import jindent.java.tree.BlockStatement;
import jindent.java.tree.ClassDeclaration;
import jindent.java.tree.ConstructorDeclaration;
import jindent.java.tree.EmptyElement;
import jindent.java.tree.EnumDeclaration;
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
        this.addCommentMarkerAlt();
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
        this.addCommentMarkerAlt();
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
        declaration.setLabel(name);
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
        declaration.setElement(styleFlags);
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
        declaration.setLabel(s);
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
    String image = errToken.kind == 0 ? TokenSource4.IMAGES[0] : errToken.image;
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
		classElement.setStartToken(currentToken, isEnabled());
		classElement.setActive(false);
		addBreakMarker();
		addTypedToken(-100);
		Token startToken = currentToken;
		jdoc.setTopLines(context.getStringArray("javaDocClassTop"));
		jdoc.setParamLines(context.getStringArray("javaDocClassParam"));
		jdoc.setParamSeparatorLines(context.getStringArray("javaDocClassParamSeparator"));
		jdoc.setOtherTags(context.getStringArray("javaDocClassBottom"));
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
		classElement.setElement(flags);
		if (addJavaDoc) {
			// startToken was taken before any modifier was consumed, so the generated Javadoc goes
			// in front of the annotations and modifiers, not in front of the keyword.
			setMarkerFull(startToken, -8, 0, jdoc);
		}
		consumeToken(21);
		jdoc.setKind("class");
		addBooleanTrue();
		Token name = consumeToken(73);
		classElement.setLabel(name.image);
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
		classElement.setEndToken(currentToken, isEnabled());
		classElement.complete();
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
		classElement.setStartToken(tokenAt(1), isEnabled());
		classElement.setActive(false);
		consumeToken(21);
		addBooleanTrue();
		Token name = consumeToken(73);
		classElement.setLabel(name.image);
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
		classElement.setEndToken(currentToken, isEnabled());
		classElement.complete();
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
				classElement.addSourceElement(element);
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
		jdoc.setTopLines(context.getStringArray("javaDocClassTop"));
		jdoc.setParamLines(context.getStringArray("javaDocClassParam"));
		jdoc.setParamSeparatorLines(context.getStringArray("javaDocClassParamSeparator"));
		jdoc.setOtherTags(context.getStringArray("javaDocClassBottom"));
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
		memberClass.setElement(flags);
		addCommentMarker();
		popAlignmentToken();
		memberClass.setActive(true);
		memberClass.setStartToken(startTwo, enabledOne);
		processText("NestedClassDeclaration", memberClass);
		memberClass.setEndToken(currentToken, isEnabled());
		memberClass.complete();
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
		token.setEndToken(currentToken, isEnabled());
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
		emptyEntry.setStartToken(tokenAt(1), isEnabled());
		consumeSemicolons();
		addTypedToken(-1);
		processText("EmptyDeclaration", emptyEntry);
		emptyEntry.setEndToken(currentToken, isEnabled());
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
		jdoc.setTopLines(context.getStringArray("javaDocInterfaceTop"));
		jdoc.setParamLines(context.getStringArray("javaDocInterfaceParam"));
		jdoc.setParamSeparatorLines(context.getStringArray("javaDocInterfaceParamSeparator"));
		jdoc.setOtherTags(context.getStringArray("javaDocInterfaceBottom"));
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
		intElement.setElement(flags);
		intElement.setActive(false);
		intElement.setStartToken(startToken, isEnabled());
		processText("InterfaceDeclaration", intElement);
		intElement.setEndToken(currentToken, isEnabled());
		intElement.complete();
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
		jdoc.setTopLines(context.getStringArray("javaDocInterfaceTop"));
		jdoc.setParamLines(context.getStringArray("javaDocInterfaceParam"));
		jdoc.setParamSeparatorLines(context.getStringArray("javaDocInterfaceParamSeparator"));
		jdoc.setOtherTags(context.getStringArray("javaDocInterfaceBottom"));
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
		nestedIntElement.setElement(flags);
		nestedIntElement.setActive(true);
		nestedIntElement.setStartToken(startTwo, isEnabled());
		processText("NestedInterfaceDeclaration", nestedIntElement);
		nestedIntElement.setEndToken(currentToken, isEnabled());
		nestedIntElement.complete();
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
    ret0.complete();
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
        methodDecl.setStartToken(currentToken, isEnabled());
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
        javadoc.setOtherTags(context.getStringArray("javaDocMethodBottom"));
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
        methodDecl.setElement(flags);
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
        methodDecl.setLabel(startParen.image);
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
        methodDecl.setEndToken(currentToken, isEnabled());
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
        ctorDecl.setStartToken(currentToken, isEnabled());
        addBreakMarker();
        addTypedToken(-100);
        Token  ctorStart     = currentToken;
        javadoc.setTopLines(context.getStringArray("javaDocConstructorTop"));
        javadoc.setParamLines(context.getStringArray("javaDocConstructorParam"));
        javadoc.setParamSeparatorLines(context.getStringArray("javaDocConstructorParamSeparator"));
        javadoc.setExceptionLines(context.getStringArray("javaDocConstructorException"));
        javadoc.setExceptionSeparatorLines(context.getStringArray("javaDocConstructorExceptionSeparator"));
        javadoc.setOtherTags(context.getStringArray("javaDocConstructorBottom"));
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
        ctorDecl.setElement(flags);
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
        ctorDecl.setEndToken(currentToken, isEnabled());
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
                k1.markModified(true);
                j1.setStartToken(this.currentToken, isEnabled());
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
                j1.setEndToken(this.currentToken, isEnabled());
                return j1;
            case 78:
                pushAlignmentToken(tokenAt(1));
                addAlignmentOpen(28);
                j1.setStartToken(this.currentToken, isEnabled());
                addLevelMarker(28);
                parseBlockStatement();
                addTypedToken(-1);
                addNewlineMarker();
                addCommentMarker();
                popAlignmentToken();
                processText("Initializer2", j1);
                j1.setEndToken(this.currentToken, isEnabled());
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
                                        k1.markModified(true);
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
                                k1.markModified(true);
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
                                k1.markModified(true);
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

    // ---- productions (from JavaTokenProducer.7) ----

    private void printIncrement(boolean first, boolean nativeIf) throws ParseException {
      // The second argument to primaryExpression is always true here.
      consumeToken(101);
      primaryExpression(first, true, nativeIf);
    }

  private void printDecrement(boolean first, boolean nativeIf) throws ParseException {
      // The second argument to primaryExpression is always true here.
      consumeToken(102);
        primaryExpression(first, true, nativeIf);
    }

  private void unaryExpression(boolean first, boolean first2, boolean nativeIf) throws ParseException {
      switch (currentKind == -1 ? peekKind() : currentKind) {
      case 90:
      case 91:
        switch (currentKind == -1 ? peekKind() : currentKind) {
        case 90:
          // a bang directly after && or || uses its own spacing setting
          boolean multipleBinaryOperator = currentOrLastToken().image.equals("&&") || currentOrLastToken().image.equals("||")
          ? true
          : false;
          // After && or || no space-before setting is added, leaving that gap to whatever the
          // preceding operator emitted.
          if (!multipleBinaryOperator) {
            addBoolean(context.getBoolean("spaceBeforeBangs"));
          }
          consumeToken(90);
          if (multipleBinaryOperator) {
            addBoolean(context.getBoolean("spaceAfterBangsAfterAndOr"));          
          } else {
            addBoolean(context.getBoolean("spaceAfterBangs"));
          }
          break;
        case 91:
          addBoolean(context.getBoolean("spaceBeforeTildes"));
          consumeToken(91);
          addBoolean(context.getBoolean("spaceAfterTildes"));
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
        }
        parseUnaryExpression(first, first2, nativeIf);
        break;
      default:
        // The cast forms are tried in this order and the first match wins. A primitive-type cast
        // comes first, then a type cast followed by an operand, then a type cast followed by a
        // unary expression. Reordering changes how an ambiguous cast is parsed. Integer.MAX_VALUE
        // leaves the lookahead unbounded.
        if (isCastAhead(Integer.MAX_VALUE)) {
          if (matchCastOrParen(Integer.MAX_VALUE)) {
            consumeToken(76);
            // Cast padding is added symmetrically inside both parentheses, opened after the left
            // one and closed before the right one.
            addOpenBoolean(context.getBoolean("paddingCastParentheses"));
            parsePrimitiveTypeWithAnnotations(true);
            addCloseBoolean(context.getBoolean("paddingCastParentheses"));
            consumeToken(77);
            addBoolean(context.getBoolean("spaceAfterCastParentheses"));
            parseUnaryExpression(first, first2, nativeIf);
          } else if (isCastBeforeOperandAhead(Integer.MAX_VALUE)) {
            consumeToken(76);
            addOpenBoolean(context.getBoolean("paddingCastParentheses"));
            parseTypeWithDims(true);
            // An optional construct parsed by newExpression may follow the type inside the cast
            // parentheses.
            switch (currentKind == -1 ? peekKind() : currentKind) {
            case 107:
                newExpression();
                break;
            default:
                ;
            }
            addCloseBoolean(context.getBoolean("paddingCastParentheses"));
            consumeToken(77);
            addBoolean(context.getBoolean("spaceAfterCastParentheses"));
            parseLambdaExpression(first, first2, nativeIf);
          } else if (isCastBeforeUnaryAhead(Integer.MAX_VALUE)) {
            consumeToken(76);
            addOpenBoolean(context.getBoolean("paddingCastParentheses"));
            parseTypeWithDims(true);
            switch (currentKind == -1 ? peekKind() : currentKind) {
            case 107:
                newExpression();
                break;
            default:
                ;
            }
            addCloseBoolean(context.getBoolean("paddingCastParentheses"));
            consumeToken(77);
            addBoolean(context.getBoolean("spaceAfterCastParentheses"));
            // Recursing into unaryExpression lets casts stack, as in (A) (B) x, each applying its
            // own padding and trailing space.
            unaryExpression(first, first2, nativeIf);
          } else {
            consumeToken(-1);
            throw new ParseException();
          }
        } else if (isPostfixAhead(1)) {
          primaryExpression(first, first2, nativeIf);
          // At most one postfix operator is consumed after the primary expression.
          switch (currentKind == -1 ? peekKind() : currentKind) {
          case 101:
          case 102:
            switch (currentKind == -1 ? peekKind() : currentKind) {
            case 101:
              consumeToken(101);
              break;
            case 102:
              consumeToken(102);
              break;
            default:
              consumeToken(-1);
              throw new ParseException();
            }
            break;
          default:
            ;
          }
        } else {
          consumeToken(-1);
          throw new ParseException();
        }
      }
    }

  private void postfixExpression(boolean first, boolean nativeIf, boolean first2) throws ParseException {
      primaryExpression(first, nativeIf, first2);
        switch (currentKind == -1 ? peekKind() : currentKind) {
        case 101:
        case 102:
            switch (currentKind == -1 ? peekKind() : currentKind) {
            case 101:
                consumeToken(101);
                break;
            case 102:
                consumeToken(102);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
            }
            break;
        default:
            ;
        }
    }

  /**
   * This has the same three cast forms as unaryExpression but no isCastAhead guard. Callers must
   * already know a cast follows, or a ParseException is thrown.
   */
  private void castExpression(boolean first, boolean nativeIf, boolean first2) throws ParseException {
      if (matchCastOrParen(Integer.MAX_VALUE)) {
      consumeToken(76);
      addOpenBoolean(context.getBoolean("paddingCastParentheses"));
      parsePrimitiveTypeWithAnnotations(true);
      addCloseBoolean(context.getBoolean("paddingCastParentheses"));
      consumeToken(77);
      addBoolean(context.getBoolean("spaceAfterCastParentheses"));
      parseUnaryExpression(first, nativeIf, first2);
    } else if (isCastBeforeOperandAhead(Integer.MAX_VALUE)) {
      consumeToken(76);
      addOpenBoolean(context.getBoolean("paddingCastParentheses"));
      parseTypeWithDims(true);
      switch (currentKind == -1 ? peekKind() : currentKind) {
      case 107:
          newExpression();
          break;
      default:
          ;
      }
      addCloseBoolean(context.getBoolean("paddingCastParentheses"));
      consumeToken(77);
      addBoolean(context.getBoolean("spaceAfterCastParentheses"));
      parseLambdaExpression(first, nativeIf, first2);
    } else if (isCastBeforeUnaryAhead(Integer.MAX_VALUE)) {
      consumeToken(76);
      addOpenBoolean(context.getBoolean("paddingCastParentheses"));
      parseTypeWithDims(true);
      switch (currentKind == -1 ? peekKind() : currentKind) {
      case 107:
          newExpression();
          break;
      default:
          ;
      }
      addCloseBoolean(context.getBoolean("paddingCastParentheses"));
      consumeToken(77);
      addBoolean(context.getBoolean("spaceAfterCastParentheses"));
      unaryExpression(first, nativeIf, first2);
    } else {
      consumeToken(-1);
      throw new ParseException();
    }
    }

  private void newExpression() throws ParseException {
        consumeToken(107);
        // A space is always emitted between the consumed token and the class type, regardless of
        // settings.
        addBooleanTrue();
        parseClassType();
    }

      private void primaryExpression(boolean first, boolean nativeIf, boolean first3) throws ParseException {
        
        AlignCollection strategy;
        Token startToken;
        
        // Every normal exit must undo this push and offset. Both branches at the end pop once and
        // call addOffset(-1), so the nesting depth is balanced across calls.
        strategy = pushNestedAlignment();
        // The start token is captured before anything is consumed, so it is the first token of
        // this expression. Unaligned chained-call wraps use it as their reference.
        startToken = tokenAt(1);
        addOffset(1);
        
        if (isMethodReferenceAhead()) {
          formatMethodReference(first, nativeIf, first3);
        } else {
          // Any kind not listed here is rejected before atomExpression runs. A kind newly handled
          // by atomExpression, or by its scanPrimaryPrefix path, must also be added here.
          switch (currentKind == -1 ? peekKind() : currentKind) {
          case 15:
          case 17:
          case 20:
          case 25:
          case 28:
          case 31:
          case 38:
          case 40:
          case 42:
          case 43:
          case 49:
          case 51:
          case 54:
          case 58:
          case 60:
          case 64:
          case 68:
          case 71:
          case 72:
          case 73:
          case 76:
            atomExpression(first, nativeIf, first3);
            break;
          default:
            consumeToken(-1);
            throw new ParseException();
          }
        }
        // wrapChainedCalls must run before the pop so its wrap tokens are added to this
        // expression's strategy.
        if (isSelectorAhead(Integer.MAX_VALUE)) {
          wrapChainedCalls(startToken, strategy, first, nativeIf, first3);
          popAlignment();
          addOffset(-1);
        } else {
          popAlignment();
          addOffset(-1);
        }
      }

      private void simpleExpression(boolean first, boolean nativeIf, boolean first2) throws ParseException {
        
        AlignCollection strategy;
        Token startToken;
        
        strategy = pushNestedAlignment();
        startToken = tokenAt(1);
        addOffset(1);
        
        atomExpression(first, nativeIf, first2);
        // Unlike primaryExpression, no method reference forms are accepted here. Chained calls are
        // wrapped only if a selector follows the atom.
        if (isSelectorAfterAtomAhead(Integer.MAX_VALUE)) {
          wrapChainedCalls(startToken, strategy, first, nativeIf, first2);
        }
        popAlignment();
        addOffset(-1);
      }

  private void atomExpression(boolean first, boolean nativeIf, boolean first2) throws ParseException {
      switch (currentKind == -1 ? peekKind() : currentKind) {
      case 28:
      case 43:
      case 58:
      case 64:
      case 68:
      case 71:
      case 72:
        operatorToken();
        break;
      case 42:
        formatClassInstanceCreation(first, nativeIf, first2);
        break;
      case 51:
        consumeToken(51);
        break;
      case 54:
        consumeToken(54);
        break;
      case 76:
        consumeToken(76);
        addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
        parseExpression(first, nativeIf, first2);
        addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
        consumeToken(77);
        break;
      default:
        // A result type followed by a fixed two-token suffix is tried first. Otherwise only the
        // single kind below is accepted as an atom.
        if (scanPrimaryPrefix(Integer.MAX_VALUE)) {
          parseResultType();
          consumeToken(84);
          consumeToken(21);
        } else {
          switch (currentKind == -1 ? peekKind() : currentKind) {
          case 73:
              consumeToken(73);
              break;
          default:
              consumeToken(-1);
              throw new ParseException();
          }
        }
      }
    }

  private void wrapChainedCalls(Token startToken, AlignCollection strategy, boolean first, boolean nativeIf,
      boolean first2) throws ParseException {
      boolean afterBracket = false;
      boolean alignWrappedChainedMethodConstructorCalls = context.getBoolean("alignWrappedChainedMethodConstructorCalls");
      WrapToken wrapToken = null;
      // the dot of the first chained call, used as alignment reference
      Token currentToken = null;
        do {
            // The space before brackets is emitted only for the first of consecutive bracket
            // selectors. For example, a[1][2] gets at most one space, before the first bracket.
            if (tokenAt(1).image.equals("[")) {
              if (!afterBracket) {
                addBoolean(context.getBoolean("spaceBeforeBrackets"));
              }
              afterBracket = true;
            } else {
              afterBracket = false;
            }
            if (isSuperSelectorAhead(2)) {
              // super, this, class and allocation selectors indent by indentSize and never create
              // wrap tokens.
              addIndentValue(1, context.getNumber("indentSize"));
            consumeToken(84);
              consumeToken(51);
            } else if (isThisSelectorAhead(2)) {
                addIndentValue(1, context.getNumber("indentSize"));
                consumeToken(84);
              consumeToken(54);
            } else if (isClassSelectorAhead(2)) {
                addIndentValue(1, context.getNumber("indentSize"));
                consumeToken(84);
              consumeToken(21);
            } else if (isAllocationSelectorAhead(2)) {
              addIndentValue(1, context.getNumber("indentSize"));
              consumeToken(84);
              formatClassInstanceCreation(first, nativeIf, first2);
            } else{
                switch (currentKind == -1 ? peekKind() : currentKind) {
                        case 80:
                        consumeToken(80);
                        addOpenBoolean(context.getBoolean("paddingBrackets"));
                        // The index expression is parsed with first set to true, between bracket
                        // markers, so its wrapping is tracked inside the brackets.
                        pushNestedAlignment();
                      parseExpression(true, nativeIf, first2);
                        popAlignment();
                        addCloseBoolean(context.getBoolean("paddingBrackets"));
                        consumeToken(81);
                        break;
                    default:
                  // An argument list that follows the previous selector directly has no separator
                  // to wrap at, so only the parentheses spacing is applied. The break leaves the
                  // switch, not the loop.
                  if (isArgumentsAhead(Integer.MAX_VALUE)) {
                      addBoolean(context.getBoolean("spaceBeforeMethodConstructorCallParentheses"));
                      formatMethodCallArguments(currentOrLastToken(), first, nativeIf, first2);
                      break;
                  }
                  if (scanTypeArgsPrefix(Integer.MAX_VALUE)) {
                    // While alignment on chained calls is enabled, the first chained call never
                    // gets a wrap token, because no reference token exists until currentToken is
                    // set below. From the second call on, each wrap aligns on that first reference
                    // token plus the configured indent.
                    if ((!alignWrappedChainedMethodConstructorCalls || currentToken != null)
                            && context.getBAWrappingIndex("wrapChainedMethodConstructorCallOperator") == 0) {
                        final int indent = context.getNumber("indentWrappedChainedMethodConstructorCalls");

                        // With wrapLines off the index is forced to 3. Index 1, or nativeIf, gives
                        // a plain indent and no wrap token. Index 0 gives a mode 3 wrap token.
                        // Index 2 gives mode 1 when first is set and mode 2 otherwise. Index 3
                        // matches none of these, so it produces neither a wrap token nor an extra
                        // indent.
                        final int wrappingWrappedIndex = context.getBoolean("wrapLines") ? first ? context
                                .getWrappingIndex("wrapChainedMethodConstructorCalls")
                                : context.getWrappingIndex("wrapChainedMethodConstructorCalls") : 3;

                        if (!nativeIf && wrappingWrappedIndex != 1) {
                         if (wrappingWrappedIndex == 2 || wrappingWrappedIndex == 0) {
                          wrapToken = new WrapToken(context);
                          if (wrappingWrappedIndex == 0) {
                              wrapToken.mode = 3;
                          } else if (first) {
                              wrapToken.mode = 1;
                          } else {
                              wrapToken.mode = 2;
                          }
                          // Aligned wraps measure from the first chained reference token.
                          // Unaligned wraps measure from the start of the whole expression and use
                          // the line start instead.
                          if (alignWrappedChainedMethodConstructorCalls) {
                              wrapToken.setReferenceToken(currentToken);
                              wrapToken.setReferenceOffset(indent);
                              wrapToken.setAlignCollection(strategy);
                               appendToken(wrapToken);
                              strategy.addToken(wrapToken);
                          } else {
                              wrapToken.setReferenceToken(startToken);
                              wrapToken.setReferenceOffset(indent);
                              wrapToken.setUseLineStart(true);
                              wrapToken.setAlignCollection(strategy);
                             appendToken(wrapToken);
                             strategy.addToken(wrapToken);
                          }
                         }
                     } else {
                         addIndentValue(1, indent);
                     }
                    }

                    Token currentDotToken = consumeToken(84);

                    // This block repeats the one before the consume. The operator setting picks
                    // the side: 0 places the wrap or indent before the consumed separator and 1
                    // places it after. Keep the two blocks in step when changing either.
                    if ((!alignWrappedChainedMethodConstructorCalls || currentToken != null)
                            && context.getBAWrappingIndex("wrapChainedMethodConstructorCallOperator") == 1) {
                        final int indent = context.getNumber("indentWrappedChainedMethodConstructorCalls");
                        final int wrappingWrappedIndex = context.getBoolean("wrapLines") ? first ? context
                                .getWrappingIndex("wrapChainedMethodConstructorCalls")
                                : context.getWrappingIndex("wrapChainedMethodConstructorCalls") : 3;

                        if (!nativeIf && wrappingWrappedIndex != 1) {
                            if (wrappingWrappedIndex == 2 || wrappingWrappedIndex == 0) {
                                wrapToken = new WrapToken(context);

                                if (wrappingWrappedIndex == 0) {
                                    wrapToken.mode = 3;
                                } else if (first) {
                                    wrapToken.mode = 1;
                                } else {
                                    wrapToken.mode = 2;
                                }
                                if (alignWrappedChainedMethodConstructorCalls) {
                                    wrapToken.setReferenceToken(currentToken);
                                    wrapToken.setReferenceOffset(indent);
                                    wrapToken.setAlignCollection(strategy);
                                    appendToken(wrapToken);
                                    strategy.addToken(wrapToken);
                                } else {
                                    wrapToken.setReferenceToken(startToken);
                                    wrapToken.setReferenceOffset(indent);
                                    wrapToken.setUseLineStart(true);
                                    wrapToken.setAlignCollection(strategy);
                                    appendToken(wrapToken);
                                    strategy.addToken(wrapToken);
                                }
                            }
                        } else {
                            addIndentValue(1, indent);
                        }
                    }
                    
                    // Only the first chained call sets the reference token. Later calls keep
                    // aligning to it, so a chain of any length wraps to one column.
                    if (currentToken == null) {
                        currentToken = currentDotToken;
                    }
                        
                    switch (currentKind == -1 ? peekKind() : currentKind) {
                    case 89:
                        parseTypeArgumentBlock();
                        break;
                    default:
                        
                    }
                    consumeToken(73);
                    addBoolean(context.getBoolean("spaceBeforeMethodConstructorCallParentheses"));
                    formatMethodCallArguments(currentOrLastToken(), first, nativeIf, first2);
                    // A mode 1 wrap token is closed at the last token of this call's arguments.
                    // The field is then cleared so a later selector cannot overwrite that end
                    // point.
                    if (wrapToken != null && wrapToken.mode == 1) {
                     wrapToken.setExceedingToken(currentOrLastToken());
                     wrapToken = null;
                 }
                    break;
                  }
                  // Field selectors get the same before-or-after indent choice as chained calls,
                  // but never a wrap token.
                  if (isFieldSelectorAhead(Integer.MAX_VALUE)) {
                          if (context.getBAWrappingIndex("wrapChainedMethodConstructorCallOperator") == 0) {
                            addIndentValue(1, context.getNumber("indentSize"));
                        }
                        consumeToken(84);
                        if (context.getBAWrappingIndex("wrapChainedMethodConstructorCallOperator") == 1) {
                            addIndentValue(1, context.getNumber("indentSize"));
                        }
                        consumeToken(73);
                        break;
                  }
                        switch (currentKind == -1 ? peekKind() : currentKind) {
                        case 89:
                            parseTypeArgumentBlock();
                            // In a do-while, continue jumps to the loop condition. A lone
                            // type-argument block therefore ends the selector loop when
                            // hasMoreSelectors finds nothing further.
                            continue;
                        default:
                            consumeToken(-1);
                            throw new ParseException();
                        }
                }
            }
        } while (hasMoreSelectors(Integer.MAX_VALUE));
    }

  private void operatorToken() throws ParseException {
      switch (currentKind == -1 ? peekKind() : currentKind) {
      case 28:
      case 58:
        switch (currentKind == -1 ? peekKind() : currentKind) {
        case 28:
          consumeToken(28);
          break;
        case 58:
          consumeToken(58);
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
        }
        break;
      case 43:
        consumeToken(43);
        break;
      case 64:
        consumeToken(64);
        break;
      case 68:
        consumeToken(68);
        break;
      case 71:
        consumeToken(71);
        break;
      case 72:
        consumeToken(72);
        // The kind stored in the token field is overwritten after this consume, so later stages
        // see 5003 instead of the lexer's kind.
        currentToken.kind = 5003;
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
      }
    }

  private void relationalOperator() throws ParseException {
      switch (currentKind == -1 ? peekKind() : currentKind) {
      case 28:
        consumeToken(28);
        break;
      case 58:
        consumeToken(58);
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
      }
    }

  private void emitSimpleToken() throws ParseException {
      consumeToken(43);
    }

    // ---- productions (from JavaTokenProducer.8) ----

    private void formatMethodCallArguments(
        Token callToken, boolean inMultiple, boolean chained, boolean k
    ) throws ParseException {
        var ac = pushNestedAlignment();
        ac.setLabel("MethodCallArguments");
        // With wrapLines off the index is 3. Neither branch at the left parenthesis handles 3, so
        // no wrap point is placed there. The same 3 also reaches the right-parenthesis and
        // argument settings below.
        var _1_wrapping_left =
            context.getBoolean("wrapLines") ? (
                inMultiple ? context.getWrappingIndex("wrapBeforeLeftParenthesisOfNestedMethodConstructorCalls") :
                             context.getWrappingIndex("wrapBeforeLeftParenthesisOfMethodConstructorCalls"))
                                            : 3;
        var _1_wrapping_left_indent_set = inMultiple
                                              ? context.getNumber("indentWrappedLeftParenthesisOfNestedMethodConstructorCalls")
                                              : context.getNumber("indentWrappedLeftParenthesisOfMethodConstructorCalls");
        var _1_wrapping_right =
            context.getBoolean("wrapLines") ? (
                inMultiple ? context.getWrappingIndex("wrapBeforeRightParenthesisOfNestedMethodConstructorCalls") :
                             context.getWrappingIndex("wrapBeforeRightParenthesisOfMethodConstructorCalls"))
                                            : 3;
        var _1_wrapping_right_indent_set =
            inMultiple ? context.getNumber("indentWrappedRightParenthesisOfNestedMethodConstructorCalls")
                       : context.getNumber("indentWrappedRightParenthesisOfMethodConstructorCalls");
        var prevTok = currentOrLastToken();
        // A wrap point before the left parenthesis is added only when the parentheses are not
        // empty. When the token two ahead is already the closing parenthesis, nothing is added.
        if (!tokenAt(2).image.equals(")")) {
            // Index 1 becomes a plain indent against the call token. Indexes 0 and 2 become a
            // WrapToken in mode 3 or 2, anchored at the token before the call and offset by the
            // indent setting.
            if (_1_wrapping_left == 1) {
                addIndentToken(0, _1_wrapping_left_indent_set, callToken);
            } else if (_1_wrapping_left == 2 || _1_wrapping_left == 0) {
                var smartWrap = new WrapToken(context);
                if (_1_wrapping_left == 0) {
                    smartWrap.mode = 3;
                } else {
                    smartWrap.mode = 2;
                }
                smartWrap.setReferenceToken(prevTok);
                smartWrap.setReferenceOffset(_1_wrapping_left_indent_set);
                smartWrap.setAlignCollection(ac);
                smartWrap.setUseLineStart(true);
                smartWrap.setAvoidConfusion(k);
                appendToken(smartWrap);
                ac.addToken(smartWrap);
            }
        }
        consumeToken(76);
        addOffset(1);
        addOpenBoolean(context.getBoolean("paddingMethodConstructorCallParentheses"));
        // When no argument list follows, only the parentheses and their padding are emitted.
        // Neither argument wraps nor a right-parenthesis wrap is added, since both sit inside this
        // branch.
        if (lookaheadArgumentList(1)) {
            tokenAt(1);
            var firstArg = tokenAt(1);
            // Worked example: wrapLines off gives z = 3, so the first argument's WrapToken gets
            // mode 4 and no addIndentValue. z = 1 gives the same mode 4 but also adds the
            // first-argument indent.
            var z = context.getBoolean("wrapLines")
                        ? (inMultiple ? context.getWrappingIndex("wrapFirstArgumentOfNestedMethodConstructorCalls")
                                      : context.getWrappingIndex("wrapFirstArgumentOfMethodConstructorCalls"))
                        : 3;
            var zInd = inMultiple ? context.getNumber("indentWrappedFirstArgumentOfNestedMethodConstructorCalls")
                                  : context.getNumber("indentWrappedFirstArgumentOfMethodConstructorCalls");
            var _1_wrapping_methods =
                context.getBoolean("wrapLines") ? (
                    inMultiple ? context.getWrappingIndex("wrapArgumentsOfNestedMethodConstructorCalls") :
                                 context.getWrappingIndex("wrapArgumentsOfMethodConstructorCalls"))
                                                : 3;
            // The first argument's WrapToken is appended before the argument is parsed, so it sits
            // ahead of the argument's tokens. It is anchored at the token before the call, offset
            // by zInd.
            var smartWrap = new WrapToken(context);
            smartWrap.setReferenceToken(prevTok);
            smartWrap.setReferenceOffset(zInd);
            smartWrap.setAlignCollection(ac);
            smartWrap.setUseLineStart(true);
            smartWrap.setAvoidConfusion(k);
            appendToken(smartWrap);
            ac.addToken(smartWrap);
            if (z == 1) {
                addIndentValue(14, zInd);
                smartWrap.mode = 4;
            } else if (z == 2) {
                smartWrap.mode = 2;
            } else if (z == 0) {
                smartWrap.mode = 3;
            } else if (z == 3) {
                smartWrap.mode = 4;
            }
            // The argument's first token is both the wrap's open token and the pushed alignment
            // token. The push is popped right after parseExpression, keeping the alignment stack
            // balanced per argument.
            smartWrap.setOpenToken(tokenAt(1));
            pushAlignmentToken(tokenAt(1));
            addWrapToken(8);
            parseExpression(true, chained, k);
            popAlignmentToken();
            smartWrap.setCloseToken(tokenAt(1));
            // one pass per further argument, each preceded by a comma
            for (;;) {
                // A currentKind of -1 sends every switch of this form to peekKind(). Any other
                // value is used as the next token's kind without peeking.
                switch (currentKind == -1 ? peekKind() : currentKind) {
                    case 83: {
                        addBoolean(context.getBoolean("spaceBeforeCommas"));
                        consumeToken(83);
                        addBoolean(context.getBoolean("spaceAfterCommas"));
                        smartWrap = new WrapToken(context);
                        // Further arguments are anchored at the first argument's token with no
                        // extra offset. The first argument is anchored at the token before the
                        // call.
                        smartWrap.setReferenceToken(firstArg);
                        smartWrap.setReferenceOffset(0);
                        smartWrap.setAvoidConfusion(k);
                        smartWrap.setAlignCollection(ac);
                        appendToken(smartWrap);
                        ac.addToken(smartWrap);
                        // Index 1 here adds an alternative wrap token and uses mode 0. The first
                        // argument stays in mode 4 for index 1.
                        if (_1_wrapping_methods == 1) {
                            addWrapTokenAlt(8);
                            smartWrap.mode = 0;
                        } else if (_1_wrapping_methods == 2) {
                            smartWrap.mode = 2;
                        } else if (_1_wrapping_methods == 0) {
                            smartWrap.mode = 3;
                        } else if (z == 3) {
                            smartWrap.mode = 4;
                        }
                        // For further arguments the WrapToken itself is the open token, because it
                        // was appended right after the comma and ahead of the argument.
                        smartWrap.setOpenToken(smartWrap);
                        pushAlignmentToken(tokenAt(1));
                        parseExpression(true, chained, k);
                        popAlignmentToken();
                        smartWrap.setCloseToken(currentOrLastToken());
                        break;
                    }
                    default: {
                        // chained forces the indent-token path whatever the right-parenthesis
                        // setting says. formatClassInstanceCreation always passes true, so a
                        // constructor call's closing parenthesis never gets a WrapToken here.
                        if (_1_wrapping_right == 1 || chained) {
                            addIndentToken(0, 0, callToken);
                        } else if (_1_wrapping_right == 2 || _1_wrapping_right == 0) {
                            smartWrap = new WrapToken(context);
                            if (_1_wrapping_right == 0) {
                                smartWrap.mode = 3;
                            } else {
                                smartWrap.mode = 2;
                            }
                            smartWrap.setReferenceToken(prevTok);
                            smartWrap.setReferenceOffset(_1_wrapping_right_indent_set);
                            smartWrap.setAlignCollection(ac);
                            smartWrap.setUseLineStart(true);
                            appendToken(smartWrap);
                            ac.addToken(smartWrap);
                        }
                        break;
                    }
                }
                break;
            }
        }
        // These steps undo the padding and offset added after the opening parenthesis, in reverse
        // order. popAlignment pairs with pushNestedAlignment at the top.
        addCloseBoolean(context.getBoolean("paddingMethodConstructorCallParentheses"));
        addOffset(-1);
        consumeToken(77);
        popAlignment();
    }

    /**
     * Formats an argument list whose parentheses the caller handles, adding wraps to the caller's
     * collection ac. The first expression is parsed unconditionally, so at least one argument must
     * follow. The method returns at the first token after an argument that is not a comma.
     * Settings and mode mapping mirror formatMethodCallArguments, so the two behave alike only
     * while changed together.
     */
    private void formatArgumentList(
        boolean inMultiple, boolean chained, boolean k, AlignCollection ac, Token callToken
    ) throws ParseException {
        var firstArg = tokenAt(1);
        var z = context.getBoolean("wrapLines")
                    ? (inMultiple ? context.getWrappingIndex("wrapFirstArgumentOfNestedMethodConstructorCalls")
                                  : context.getWrappingIndex("wrapFirstArgumentOfMethodConstructorCalls"))
                    : 3;
        var zInd = inMultiple ? context.getNumber("indentWrappedFirstArgumentOfNestedMethodConstructorCalls")
                              : context.getNumber("indentWrappedFirstArgumentOfMethodConstructorCalls");
        var _1_wrapping_methods =
            context.getBoolean("wrapLines") ? (
                inMultiple ? context.getWrappingIndex("wrapArgumentsOfNestedMethodConstructorCalls") :
                             context.getWrappingIndex("wrapArgumentsOfMethodConstructorCalls"))
                                            : 3;
        var smartWrap = new WrapToken(context);
        // Unlike formatMethodCallArguments, the first-argument wrap is anchored at callToken
        // rather than at the token before the call.
        smartWrap.setReferenceToken(callToken);
        smartWrap.setReferenceOffset(zInd);
        smartWrap.setAlignCollection(ac);
        smartWrap.setUseLineStart(true);
        smartWrap.setAvoidConfusion(k);
        appendToken(smartWrap);
        ac.addToken(smartWrap);
        if (z == 1) {
            addIndentValue(14, zInd);
            smartWrap.mode = 4;
        } else if (z == 2) {
            smartWrap.mode = 2;
        } else if (z == 0) {
            smartWrap.mode = 3;
        } else if (z == 3) {
            smartWrap.mode = 4;
        }
        smartWrap.setOpenToken(tokenAt(1));
        pushAlignmentToken(tokenAt(1));
        addWrapToken(8);
        parseExpression(true, chained, k);
        popAlignmentToken();
        smartWrap.setCloseToken(tokenAt(1));
        // one pass per further argument, each preceded by a comma
        for (;;) {
            // This loop repeats until the default branch returns. The comma branch's break leaves
            // only the switch.
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 83: {
                    addBoolean(context.getBoolean("spaceBeforeCommas"));
                    consumeToken(83);
                    addBoolean(context.getBoolean("spaceAfterCommas"));
                    smartWrap = new WrapToken(context);
                    smartWrap.setReferenceToken(firstArg);
                    smartWrap.setReferenceOffset(0);
                    smartWrap.setAvoidConfusion(k);
                    smartWrap.setAlignCollection(ac);
                    appendToken(smartWrap);
                    ac.addToken(smartWrap);
                    if (_1_wrapping_methods == 1) {
                        addWrapTokenAlt(8);
                        smartWrap.mode = 0;
                    } else if (_1_wrapping_methods == 2) {
                        smartWrap.mode = 2;
                    } else if (_1_wrapping_methods == 0) {
                        smartWrap.mode = 3;
                    } else if (z == 3) {
                        smartWrap.mode = 4;
                    }
                    smartWrap.setOpenToken(smartWrap);
                    pushAlignmentToken(tokenAt(1));
                    parseExpression(true, chained, k);
                    popAlignmentToken();
                    smartWrap.setCloseToken(currentOrLastToken());
                    break;
                }
                default: {
                    return;
                }
            }
        }
    }

    /**
     * Formats a method or constructor reference. The lookaheads are tried in order and the first
     * match wins. A dotted name followed by the colons is therefore taken by the name branch
     * before the reference-type or expression branches are tried. With no match, ParseException is
     * thrown.
     */
    private void formatMethodReference(boolean inMultiple, boolean chained, boolean k)
    throws ParseException {
        // Integer.MAX_VALUE is passed as the lookahead limit, so the order of the branches, not a
        // token count, decides between alternatives.
        if (lookaheadNameMethodReference(Integer.MAX_VALUE)) {
            consumeToken(73);
            for (;;) {
                switch (currentKind == -1 ? peekKind() : currentKind) {
                    case 84: {
                        consumeToken(84);
                        consumeToken(73);
                        break;
                    }
                    default: {
                        addBoolean(context.getBoolean("spaceBeforeMethodReferenceColons"));
                        consumeToken(94);
                        addBoolean(context.getBoolean("spaceAfterMethodReferenceColons"));
                        switch (currentKind == -1 ? peekKind() : currentKind) {
                            case 89: {
                                parseTypeArguments();
                                break;
                            }
                        }
                        consumeToken(73);
                        return;
                    }
                }
            }
        } else if (lookaheadReferenceTypeMethodReference(Integer.MAX_VALUE)) {
            parseReferenceType(true);
            addBoolean(context.getBoolean("spaceBeforeMethodReferenceColons"));
            consumeToken(94);
            addBoolean(context.getBoolean("spaceAfterMethodReferenceColons"));
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 89: {
                    parseTypeArguments();
                    break;
                }
            }
            consumeToken(73);
            return;
        } else if (lookaheadExpressionMethodReference(Integer.MAX_VALUE)) {
            // The qualifying expression and its arguments get their own nested alignment and
            // offset. Both are undone before the colons, so the colons and method name lie outside
            // them.
            var ac = pushNestedAlignment();
            var callToken = tokenAt(1);
            addOffset(1);
            atomExpression(inMultiple, chained, k);
            if (lookaheadCallArguments(Integer.MAX_VALUE)) {
                wrapChainedCalls(callToken, ac, inMultiple, chained, k);
            }
            popAlignment();
            addOffset(-1);
            addBoolean(context.getBoolean("spaceBeforeMethodReferenceColons"));
            consumeToken(94);
            addBoolean(context.getBoolean("spaceAfterMethodReferenceColons"));
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 89: {
                    parseTypeArguments();
                    break;
                }
            }
            consumeToken(73);
            return;
        } else if (lookaheadSuperMethodReference(Integer.MAX_VALUE)) {
            consumeToken(51);
            addBoolean(context.getBoolean("spaceBeforeMethodReferenceColons"));
            consumeToken(94);
            addBoolean(context.getBoolean("spaceAfterMethodReferenceColons"));
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 89: {
                    parseTypeArguments();
                    break;
                }
            }
            consumeToken(73);
            return;
        } else if (lookaheadQualifiedSuperMethodReference(Integer.MAX_VALUE)) {
            consumeToken(73);
            // Each pass takes a separator and a name. The lookahead of 2 stops the loop so that
            // the last separator and the token after it are left to the fixed consumes below.
            while (lookaheadQualifierPart(2)) {
                consumeToken(84);
                consumeToken(73);
            }
            consumeToken(84);
            consumeToken(51);
            addBoolean(context.getBoolean("spaceBeforeMethodReferenceColons"));
            consumeToken(94);
            addBoolean(context.getBoolean("spaceAfterMethodReferenceColons"));
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 89: {
                    parseTypeArguments();
                    break;
                }
            }
            consumeToken(73);
            return;
        } else if (lookaheadConstructorReference(Integer.MAX_VALUE)) {
            parseClassOrInterfaceType();
            addBoolean(context.getBoolean("spaceBeforeMethodReferenceColons"));
            consumeToken(94);
            addBoolean(context.getBoolean("spaceAfterMethodReferenceColons"));
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 89: {
                    parseTypeArguments();
                    break;
                }
            }
            consumeToken(42);
            return;
        } else if (lookaheadArrayConstructorReference(1)) {
            parseArrayType(inMultiple);
            consumeToken(94);
            consumeToken(42);
            return;
        }
        consumeToken(-1);
        throw new ParseException();
    }

    /**
     * Formats a class instance creation. The caller must have pushed an alignment token:
     * peekAlignmentToken() is used as the call token for argument wraps and the anonymous body's
     * alignment entry. A class type followed by dimensions goes to formatArrayBrackets. Otherwise
     * parentheses are required.
     */
    private void formatClassInstanceCreation(boolean inMultiple, boolean chained, boolean k)
    throws ParseException {
        var callToken = peekAlignmentToken();
        consumeToken(42);
        addBooleanTrue();
        if (lookaheadClassTypeCreation(Integer.MAX_VALUE)) {
            parseClassType();
            // Dimensions are checked before parentheses. Both array paths surround the brackets
            // with an offset of 1 that is taken back afterwards.
            if (lookaheadArrayDimensions(1)) {
                addOffset(1);
                formatArrayBrackets(k);
                addOffset(-1);
            } else {
                switch (currentKind == -1 ? peekKind() : currentKind) {
                    case 76: {
                        addBoolean(context.getBoolean("spaceBeforeMethodConstructorCallParentheses"));
                        formatMethodCallArguments(callToken, inMultiple, true, k);
                        // Without a following brace the creation ends after its arguments. Only a
                        // brace leads into an anonymous class body.
                        switch (currentKind == -1 ? peekKind() : currentKind) {
                            case 78: {
                                var st = context.getBracesSetting("classInterfaceBraceStyle");
                                var leftBraceNewLine = st.getBoolean("leftBraceNewLine");
                                // The compact form is tried first. The full body below is emitted
                                // only when it does not match.
                                if (lookaheadCompactBraces(Integer.MAX_VALUE)) {
                                    formatBracesCompact(st);
                                } else {
                                    switch (currentKind == -1 ? peekKind() : currentKind) {
                                        case 78: {
                                            addValueToken(-3, 0, st);
                                            addValueToken(-38, 0, st);
                                            // endToken starts as the opening brace. When the brace
                                            // stays on the creation's line, it is moved to the
                                            // first token of the body, and that is where the
                                            // alignment entry then begins.
                                            var endToken = tokenAt(1);
                                            consumeToken(78);
                                            addValueToken(-111, 0, st);
                                            openBraces(st);
                                            // Paired with the value token after the body. Both
                                            // carry indentSize, and the body declarations are
                                            // emitted between them.
                                            addValueToken(-6, context.getNumber("indentSize"), null);
                                            addTypedToken(-1);
                                            addCommentMarkerAlt();
                                            if (!leftBraceNewLine) {
                                                endToken = tokenAt(1);
                                            }
                                            // The body runs once before lookaheadBodyDeclaration
                                            // is checked. So the token after the opening brace is
                                            // always parsed as a declaration or rejected with
                                            // ParseException.
                                            do {
                                                addIntToken(0);
                                                // Order matters: initializers, nested type
                                                // declarations and constructors are tested before
                                                // the general member declaration.
                                                if (lookaheadInitializer(2)) {
                                                    parseInitializer();
                                                    addTypedToken(-1);
                                                } else if (lookaheadClassDeclaration(Integer.MAX_VALUE)) {
                                                    createBooleanToken(false);
                                                    addTypedToken(-1);
                                                } else if (lookaheadInterfaceDeclaration(Integer.MAX_VALUE)) {
                                                    createOpenBoolean(false);
                                                    addTypedToken(-1);
                                                } else if (lookaheadEnumDeclaration(Integer.MAX_VALUE)) {
                                                    parseEnumDeclaration(false, true);
                                                    addTypedToken(-1);
                                                } else if (lookaheadAnnotationTypeDeclaration(Integer.MAX_VALUE)) {
                                                    annotationTypeDeclaration();
                                                    addTypedToken(-1);
                                                } else if (lookaheadConstructorDeclaration(Integer.MAX_VALUE)) {
                                                    parseConstructorDeclaration(false);
                                                    addTypedToken(-1);
                                                } else if (lookaheadMemberDeclaration(1)) {
                                                    createCloseBoolean(false);
                                                    addTypedToken(-1);
                                                } else {
                                                    switch (currentKind == -1 ? peekKind() : currentKind) {
                                                        case 82: {
                                                            parseEmptyDeclaration();
                                                            addTypedToken(-1);
                                                            break;
                                                        }
                                                        default: {
                                                            consumeToken(-1);
                                                            throw new ParseException();
                                                        }
                                                    }
                                                }
                                            } while (lookaheadBodyDeclaration(1));
                                            addTextWrapped("");
                                            addValueToken(-7, context.getNumber("indentSize"), null);
                                            closeBraces(st);
                                            addValueToken(-39, 0, st);
                                            addLevelMarker(200);
                                            consumeToken(79);
                                            addNewlineMarker();
                                            // Read only after the closing brace is consumed and
                                            // the block ended, so the alignment entry reaches past
                                            // the body.
                                            var endToken_1_ = this.currentToken;
                                            // Worked example: with indentSize 4 and the left brace
                                            // kept on the same line, the entry gets 4 with the
                                            // call token as reference. With the brace on a new
                                            // line it gets 0.
                                            if (!leftBraceNewLine) {
                                                addAlignmentEntry(
                                                    1, endToken, endToken_1_, callToken, context.getNumber("indentSize"), 1
                                                );
                                            } else {
                                                addAlignmentEntry(1, endToken, endToken_1_, callToken, 0, 1);
                                            }
                                            break;
                                        }
                                        default: {
                                            consumeToken(-1);
                                            throw new ParseException();
                                        }
                                    }
                                }
                                break;
                            }
                            default: {
                                return;
                            }
                        }
                        break;
                    }
                    default: {
                        consumeToken(-1);
                        throw new ParseException();
                    }
                }
            }
        } else if (lookaheadPrimitiveArrayCreation(1)) {
            addOffset(1);
            parsePrimitiveTypeWithAnnotations(inMultiple);
            formatArrayBrackets(k);
            addOffset(-1);
        } else {
            consumeToken(-1);
            throw new ParseException();
        }
    }

    /**
     * Formats the brackets of an array creation, with dimension expressions or followed by an
     * array initializer.
     */
    private void formatArrayBrackets(boolean chained) throws ParseException {
        int _0_index_dim_of_array;
        // Two shapes are accepted. One is one or more bracketed expressions followed by any number
        // of empty pairs. The other is only empty pairs followed by an initializer. Anything else
        // throws.
        if (lookaheadDimensionExpressions(2)) {
            addBoolean(context.getBoolean("spaceBeforeBrackets"));
            do {
                consumeToken(80);
                addOpenBoolean(context.getBoolean("paddingBrackets"));
                pushNestedAlignment();
                parseExpression(true, true, chained);
                popAlignment();
                addCloseBoolean(context.getBoolean("paddingBrackets"));
                consumeToken(81);
            } while (lookaheadNextDimensionExpression(2));
            // Trailing empty pairs get no padding or spacing tokens.
            while (lookaheadEmptyDimension(2)) {
                consumeToken(80);
                consumeToken(81);
            }
        } else if (lookaheadInitializedDimensions(1)) {
            addBoolean(context.getBoolean("spaceBeforeBrackets"));
            // Counts the empty pairs before the initializer. For two pairs the count is 2, passed
            // as both arguments of parseArrayInitializer.
            _0_index_dim_of_array = 0;
            do {
                if (lookaheadDimensionAnnotations(1)) {
                    parseAnnotations(false);
                    addBooleanTrue();
                }
                consumeToken(80);
                // Padding open and close are emitted with nothing between them, since an
                // initialized dimension carries no expression.
                addOpenBoolean(context.getBoolean("paddingBrackets"));
                addCloseBoolean(context.getBoolean("paddingBrackets"));
                consumeToken(81);
                _0_index_dim_of_array++;
            } while (lookaheadNextInitializedDimension(1));
            addBoolean(context.getBoolean("spaceBeforeBracesOfArrayInitializers"));
            parseArrayInitializer(_0_index_dim_of_array, _0_index_dim_of_array, chained);
        } else {
            consumeToken(-1);
            throw new ParseException();
        }
    }

    /**
     * Formats a statement that may carry labels. Assert is checked before labels. After one or
     * more labels, the statement is formatted in its own alignment level, pushed and popped inside
     * that branch. The outer pushAlignment pairs with popAlignment at the end.
     */
    private void formatLabeledStatement() throws ParseException {
        pushAlignment();
        if (isAssertStatement()) {
            parseAssert();
        } else if (lookaheadLabel(2)) {
            var noIndent = false;
            addAlignmentOpen(26);
            do {
                // When indentLabels is off, noIndent limits unindentLabel to one call per line of
                // labels. A line break after a label clears it, so the next label's line is
                // unindented again. reindentLabel runs only when the last label stays on the
                // statement's line.
                if (!context.getBoolean("indentLabels") && !noIndent) {
                    noIndent = true;
                    addEmptyHeaderA();
                }
                // the label's name and colon are marked as label tokens
                var tok = consumeToken(73);
                tok.kind = 5004;
                addBoolean(context.getBoolean("spaceBeforeLabelColons"));
                tok = consumeToken(93);
                tok.kind = 5004;
                if (context.getBoolean("labelNewLine")) {
                    addTypedToken(-1);
                    noIndent = false;
                } else {
                    addBoolean(context.getBoolean("spaceAfterLabelColons"));
                }
            } while (lookaheadAnotherLabel(2));
            if (noIndent) {
                addEmptyHeaderB();
            }
            addCommentMarker();
            addCommentMarkerAlt();
            pushAlignment();
            if (isAssertStatement()) {
                parseAssert();
            } else {
                switch (currentKind == -1 ? peekKind() : currentKind) {
                    case 78: {
                        pushAlignmentToken(tokenAt(1));
                        var n = addAlignmentOpen(25);
                        n.markModified(true);
                        addLevelMarker(25);
                        parseBlock();
                        addTypedToken(-1);
                        addNewlineMarker();
                        addCommentMarker();
                        popAlignmentToken();
                        break;
                    }
                    case 82: {
                        parseEmptyStatement();
                        break;
                    }
                    default: {
                        if (lookaheadPlainStatementExpression(1)) {
                            parseStatementExpression();
                        } else {
                            switch (currentKind == -1 ? peekKind() : currentKind) {
                                case 16: {
                                    parseBreak();
                                    break;
                                }
                                case 22: {
                                    parseContinue();
                                    break;
                                }
                                case 24: {
                                    parseDoWhile();
                                    break;
                                }
                                case 32: {
                                    parseFor();
                                    break;
                                }
                                case 34: {
                                    parseIfStatement();
                                    break;
                                }
                                case 48: {
                                    parseReturn();
                                    break;
                                }
                                case 52: {
                                    parseSwitchStatement();
                                    break;
                                }
                                case 53: {
                                    parseSynchronized();
                                    break;
                                }
                                case 55: {
                                    parseThrow();
                                    break;
                                }
                                case 59: {
                                    parseTry();
                                    break;
                                }
                                case 62: {
                                    parseWhileStatement();
                                    break;
                                }
                                default: {
                                    consumeToken(-1);
                                    throw new ParseException();
                                }
                            }
                        }
                        break;
                    }
                }
            }
            popAlignment();
        } else {
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 82: {
                    parseEmptyStatement();
                    break;
                }
                default: {
                    if (lookaheadStatementExpression(1)) {
                        parseStatementExpression();
                    } else {
                        switch (currentKind == -1 ? peekKind() : currentKind) {
                            case 16: {
                                parseBreak();
                                break;
                            }
                            case 22: {
                                parseContinue();
                                break;
                            }
                            case 24: {
                                parseDoWhile();
                                break;
                            }
                            case 32: {
                                parseFor();
                                break;
                            }
                            case 34: {
                                parseIfStatement();
                                break;
                            }
                            case 48: {
                                parseReturn();
                                break;
                            }
                            case 52: {
                                parseSwitchStatement();
                                break;
                            }
                            case 53: {
                                parseSynchronized();
                                break;
                            }
                            case 55: {
                                parseThrow();
                                break;
                            }
                            case 59: {
                                parseTry();
                                break;
                            }
                            case 62: {
                                parseWhileStatement();
                                break;
                            }
                            default: {
                                consumeToken(-1);
                                throw new ParseException();
                            }
                        }
                    }
                    break;
                }
            }
        }
        popAlignment();
    }

    /**
     * Formats one statement in its own alignment level. Assert is tested before the kind switch,
     * and unmatched kinds throw ParseException.
     */
    private void formatStatement() throws ParseException {
        pushAlignment();
        if (isAssertStatement()) {
            parseAssert();
        } else {
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 82: {
                    parseEmptyStatement();
                    break;
                }
                case 78: {
                    // The opening token is pushed before the block alignment is opened. It is
                    // popped only after endBlock and endLine.
                    pushAlignmentToken(tokenAt(1));
                    var n = addAlignmentOpen(25);
                    n.markModified(true);
                    addLevelMarker(25);
                    parseBlock();
                    addTypedToken(-1);
                    addNewlineMarker();
                    addCommentMarker();
                    popAlignmentToken();
                    break;
                }
                default: {
                    if (lookaheadPlainStatementExpression(1)) {
                        parseStatementExpression();
                    } else {
                        switch (currentKind == -1 ? peekKind() : currentKind) {
                            case 16: {
                                parseBreak();
                                break;
                            }
                            case 22: {
                                parseContinue();
                                break;
                            }
                            case 24: {
                                parseDoWhile();
                                break;
                            }
                            case 32: {
                                parseFor();
                                break;
                            }
                            case 34: {
                                parseIfStatement();
                                break;
                            }
                            case 48: {
                                parseReturn();
                                break;
                            }
                            case 52: {
                                parseSwitchStatement();
                                break;
                            }
                            case 53: {
                                parseSynchronized();
                                break;
                            }
                            case 55: {
                                parseThrow();
                                break;
                            }
                            case 59: {
                                parseTry();
                                break;
                            }
                            case 62: {
                                parseWhileStatement();
                                break;
                            }
                            default: {
                                consumeToken(-1);
                                throw new ParseException();
                            }
                        }
                    }
                    break;
                }
            }
        }
        popAlignment();
    }

    // ---- productions (from JavaTokenProducer.9) ----

  private void parseBracedStatements(BracesSetting setting) throws ParseException {
    // An empty pair is handed whole to parseEmptyBraces, which takes the same setting.
    if(this.lookaheadEmptyBraces(2147483647)) {
      this.formatBracesCompact(setting);
    } else {
      switch(this.currentKind == -1?this.peekKind():this.currentKind) {
      case 78:
        this.addValueToken(-3, 0, setting);
        this.addValueToken(-38, 0, setting);
        this.consumeToken(78);
        this.addValueToken(-111, 0, setting);
        this.openBraces(setting);
        this.addCommentMarkerAlt();
        // The -6 command here and the -7 command after the loop use the same indentSize and must
        // stay paired around the body.
        this.addValueToken(-6, this.context.getNumber("indentSize"), (Object)null);
        this.addTypedToken(-1);

        while(this.lookaheadBodyStatement(1)) {
          if(this.lookaheadBodyBlockStatement(1)) {
            this.parseBlockStatement();
          } else {
            switch(this.currentKind == -1?this.peekKind():this.currentKind) {
            case 78:
              this.pushAlignmentToken(this.tokenAt(1));
              IndentMarker context;
              (context = this.addAlignmentOpen(25)).markModified(true);
              this.addLevelMarker(25);
              this.parseBlock();
              this.addTypedToken(-1);
              this.addNewlineMarker();
              this.addCommentMarker();
              this.popAlignmentToken();
              break;
            default:
              this.consumeToken(-1);
              throw new ParseException();
            }
          }
        }

        this.addTextWrapped("");
        this.addValueToken(-7, this.context.getNumber("indentSize"), (Object)null);
        this.closeBraces(setting);
        this.addValueToken(-39, 0, setting);
        this.consumeToken(79);
        this.addValueToken(-41, 0, setting);
        break;
      default:
        this.consumeToken(-1);
        throw new ParseException();
      }
    }

  }

  private InnerBlock parseBlock() throws ParseException {
    SourceElement element = null;
    // Element holds the last child parsed and is passed to the "InnerBlock2" trace; it stays null
    // when the loop never runs.
    BracesSetting bracesSetting = this.context.getBracesSetting("blockBraceStyle");
    InnerBlock block;
    // Unlimited lookahead (Integer.MAX_VALUE) is tried first, so an empty pair of braces is laid
    // out by this branch and never by the statement loop below.
    if(this.lookaheadEmptyBlock(2147483647)) {
      JavaTokenProducer producer = this;
      EmptyInnerBlock emptyBlock = new EmptyInnerBlock(producer);
      BracesSetting emptyBraces = producer.context.getBracesSetting("blockBraceStyle");
      // an empty block without comments inside may be written as "{}"
      boolean cuddled = !producer.hasTrailingComment(producer.tokenAt(2)) && emptyBraces.getBoolean("cuddleEmptyBraces");
      if(!cuddled) {
        producer.addValueToken(-3, 0, emptyBraces);
        emptyBlock.setStartToken(producer.currentToken, producer.isEnabled());
        if(emptyBraces.getBoolean("leftBraceNewLine")) {
          producer.addValueToken(-38, 0, emptyBraces);
        }
      } else {
        // The start is recorded before the opening token is consumed: the current token when not
        // cuddled, the next token when cuddled.
        emptyBlock.setStartToken(producer.tokenAt(1), producer.isEnabled());
      }

      producer.consumeToken(78);
      if(!cuddled) {
        if(emptyBraces.getBoolean("leftBraceNewLine")) {
          producer.addValueToken(-111, 0, emptyBraces);
        }

        // The non-cuddled form still issues the -6/-7 pair and a line break, so the empty body
        // gets its own line between the braces.
        producer.addValueToken(-6, producer.context.getNumber("indentSize"), (Object)null);
        producer.addTypedToken(-1);
        producer.addTextWrapped("");
        producer.addValueToken(-7, producer.context.getNumber("indentSize"), (Object)null);
        producer.addValueToken(-39, 0, emptyBraces);
      }

      producer.consumeToken(79);
      // Only the cuddled form breaks the line after the closing token; the other form leaves that
      // to its brace commands.
      if(cuddled) {
        producer.addTypedToken(-1);
      }

      producer.processText("EmptyInnerBlock_NL", emptyBlock);
      emptyBlock.setEndToken(producer.currentToken, producer.isEnabled());
      emptyBlock.complete();
      block = emptyBlock;
    } else {
      switch(this.currentKind == -1?this.peekKind():this.currentKind) {
      case 78:
        block = new InnerBlock();
        this.addValueToken(-3, 0, bracesSetting);
        block.setStartToken(this.currentToken, this.isEnabled());
        if(bracesSetting.getBoolean("leftBraceNewLine")) {
          this.addValueToken(-38, 0, bracesSetting);
        }

        this.consumeToken(78);
        if(bracesSetting.getBoolean("leftBraceNewLine")) {
          this.addValueToken(-111, 0, bracesSetting);
        }

        this.addCommentMarkerAlt();
        this.addValueToken(-6, this.context.getNumber("indentSize"), (Object)null);
        this.addTypedToken(-1);

        while(this.lookaheadInnerStatement(1)) {
          if(this.lookaheadInnerBlockStatement(1)) {
            element = this.parseBlockStatement();
            block.addSourceElement((SourceNode)element);
          } else {
            switch(this.currentKind == -1?this.peekKind():this.currentKind) {
            case 78:
              this.pushAlignmentToken(this.tokenAt(1));
              this.addAlignmentOpen(25);
              // The start token and line position are captured before prepareStatement so the
              // nested block's range begins where the statement was opened.
              Token startToken = this.currentToken;
              boolean startAtLineStart = this.isEnabled();
              this.addLevelMarker(25);
              element = this.parseBlock();
              this.addTypedToken(-1);
              this.addNewlineMarker();
              this.addCommentMarker();
              this.popAlignmentToken();
              element.setStartToken(startToken, startAtLineStart);
              this.processText("InnerBlock1", element);
              element.setEndToken(this.currentToken, this.isEnabled());
              block.addSourceElement((SourceNode)element);
              break;
            default:
              this.consumeToken(-1);
              throw new ParseException();
            }
          }
        }

        this.addTextWrapped("");
        this.addValueToken(-7, this.context.getNumber("indentSize"), (Object)null);
        this.addValueToken(-39, 0, bracesSetting);
        this.consumeToken(79);
        this.addValueToken(-41, 0, bracesSetting);
        this.processText("InnerBlock2", element);
        block.setEndToken(this.currentToken, this.isEnabled());
        break;
      default:
        this.consumeToken(-1);
        throw new ParseException();
      }
    }

    block.complete();
    return block;
  }

  /**
   * Alternatives are tried in this order and the first matching lookahead wins: local variable
   * declaration, statement, class declaration, interface declaration. Anything else throws
   * ParseException.
   */
  private BlockStatement parseBlockStatement() throws ParseException {
    BlockStatement statement = new BlockStatement();
    JavadocComment javadoc = new JavadocComment();
    this.addTypedToken(-100);
    statement.setStartToken(this.currentToken, this.isEnabled());
    this.pushAlignment();
    if(this.lookaheadLocalVariable(2147483647)) {
      JavaTokenProducer producer = this;
      // Dimensions counts the bracket pairs after the type and is passed to every declarator; for
      // "int[][] a, b;" both a and b get 2.
      int dimensions = 0;
      int declarators = 0;
      WrapToken wrapToken = null;
      producer.pushAlignmentToken(producer.tokenAt(1));
      producer.addAlignmentOpen(13);
      producer.addLevelMarker(13);
      producer.addTextWrapped("");
      producer.addTypedToken(-100);
      Token declarationStart = producer.currentToken;

      while(producer.lookaheadVariableModifier(1)) {
        if(producer.lookaheadVariableAnnotation(1)) {
          producer.parseAnnotations(false);
          producer.addBooleanTrue();
        } else {
          switch(producer.currentKind == -1?producer.peekKind():producer.currentKind) {
          case 29:
            producer.consumeToken(29);
            producer.addBooleanTrue();
            break;
          default:
            producer.consumeToken(-1);
            throw new ParseException();
          }
        }
      }

      producer.addSpaceMarker();
      if(producer.lookaheadType(1)) {
        producer.parsePrimitiveTypeWithAnnotations(false);
      } else {
        if(!producer.lookaheadSimpleType(1)) {
          producer.consumeToken(-1);
          throw new ParseException();
        }

        producer.parseClassType();
      }

      if(producer.tokenAt(1).image.equals("[")) {
        producer.addBoolean(producer.context.getBoolean("spaceBeforeBracketsInTypes"));
      }

      while(producer.lookaheadDimension(1)) {
        if(producer.lookaheadDimensionAnnotation(1)) {
          producer.parseAnnotations(false);
          producer.addBooleanTrue();
        }

        producer.consumeToken(80);
        producer.addOpenBoolean(producer.context.getBoolean("paddingBrackets"));
        producer.addCloseBoolean(producer.context.getBoolean("paddingBrackets"));
        producer.consumeToken(81);
        ++dimensions;
      }

      producer.addModuleEndMarker();
      producer.addBooleanTrue();
      producer.addOffset(1);
      producer.addBlankLinesMarker(1);
      producer.addWrapToken(8);
      // AnyInitializer becomes true once any declarator has an initializer; it controls the line
      // break after the loop and the range alignment.
      boolean anyInitializer = producer.buildFooter();
      Token firstName = producer.tokenAt(1);
      producer.addTypedToken(-100);
      Token namesStart = producer.currentToken;
      Token wrapAnchor = producer.tokenAt(1);
      String declaration = producer.parseVariableDeclarator(false, dimensions, false, false);
      ++declarators;
      // The role is set after the declarator is parsed; the same value marks every declarator
      // name.
      firstName.kind = 5000;

      while(true) {
        switch(producer.currentKind == -1?producer.peekKind():producer.currentKind) {
        case 83:
          producer.addBoolean(producer.context.getBoolean("spaceBeforeCommas"));
          producer.consumeToken(83);
          boolean aligned = false;
          boolean initialized = producer.buildFooter();
          anyInitializer = anyInitializer || initialized;
          // With alignAssignments, an initialized declarator after a comma goes on a new line
          // aligned with the first name. Otherwise it stays on the line with a wrap point.
          if(initialized && producer.context.getBoolean("alignAssignments")) {
            producer.addTypedToken(-1);
            producer.addDeclaration(firstName, 0);
            producer.addBlankLinesMarker(1);
            aligned = true;
            producer.addWrapToken(8);
          } else {
            producer.addBoolean(producer.context.getBoolean("spaceAfterCommas"));
            producer.addWrapTokenAlt(8);
          }

          Token name = producer.tokenAt(1);
          // Unaligned declarators get a WrapToken anchored at the first declarator, with indent 0,
          // spanning the token that follows them.
          if(!aligned) {
            wrapToken = new WrapToken(producer.context);
            wrapToken.mode = 1;
            wrapToken.setReferenceToken(wrapAnchor);
            wrapToken.setReferenceOffset(0);
            producer.appendToken(wrapToken);
          }

          String declarator = producer.parseVariableDeclarator(false, dimensions, false, false);
          ++declarators;
          name.kind = 5000;
          if(!aligned) {
            wrapToken.setExceedingToken(producer.tokenAt(1));
            wrapToken.setLineStart(producer.tokenAt(1));
          }

          String separator = declaration + ",";
          if(producer.context.getBoolean("spaceAfterCommas")) {
            separator = separator + " ";
          }

          declaration = separator + declarator;
          continue;
        default:
          producer.addOffset(-1);
          // The -66 line break is issued only when no declarator has an initializer.
          if(!anyInitializer) {
            producer.addTypedToken(-66);
          }

          // Range wrapping and alignment apply only to two or more declarators where at least one
          // is initialized, and only when wrapLines is on.
          if(declarators > 1 && anyInitializer && producer.context.getBoolean("wrapLines")) {
            insertAfterStatic(declarationStart, firstName);
            producer.addTypedToken(-100);
            insertBeforeStatic(namesStart, producer.currentToken);
          }

          producer.addNewlineMarker();
          producer.addCommentMarker();
          producer.popAlignmentToken();
          // Unlike parseLocalVariableDeclaration, this branch consumes the semicolon itself and
          // breaks the line after it.
          this.addBoolean(this.context.getBoolean("spaceBeforeSemicolons"));
          this.consumeSemicolons();
          this.addTypedToken(-1);
          break;
        }
        break;
      }
    } else if(this.lookaheadStatement(1)) {
      this.formatLabeledStatement();
    } else if(this.lookaheadClassDeclaration(2147483647)) {
      Token declarationStart = this.tokenAt(1);
      this.pushAlignmentToken(declarationStart);
      this.addAlignmentOpen(3);
      this.addBreakMarker();
      // The javadoc template is filled before the declaration is parsed. Kind and name are set
      // after the command that uses it has been added.
      javadoc.setTopLines(this.context.getStringArray("javaDocClassTop"));
      javadoc.setParamLines(this.context.getStringArray("javaDocClassParam"));
      javadoc.setParamSeparatorLines(this.context.getStringArray("javaDocClassParamSeparator"));
      javadoc.setOtherTags(this.context.getStringArray("javaDocClassBottom"));
      this.addTypedToken(-100);
      Token javadocAnchor = this.currentToken;
      if(this.context.getBoolean("createFriendlyInterfaceJavaDocs")) {
        this.setMarkerFull(javadocAnchor, -8, 0, javadoc);
      }

      javadoc.setKind("class");
      javadoc.setName(this.tokenAt(2).image);

      while(this.lookaheadClassModifier(1)) {
        if(this.lookaheadClassAnnotation(1)) {
          this.parseAnnotations(false);
          this.addBooleanTrue();
        } else {
          switch(this.currentKind == -1?this.peekKind():this.currentKind) {
          case 29:
            this.consumeToken(29);
            this.addBooleanTrue();
            break;
          default:
            this.consumeToken(-1);
            throw new ParseException();
          }
        }
      }

      this.parseUnmodifiedClass(declarationStart, javadoc);
      this.addCommentMarker();
      this.popAlignmentToken();
    } else {
      if(!this.lookaheadInterfaceDeclaration(2147483647)) {
        this.consumeToken(-1);
        throw new ParseException();
      }

      Token declarationStart = this.tokenAt(1);
      this.pushAlignmentToken(declarationStart);
      this.addAlignmentOpen(4);
      this.addBreakMarker();
      this.addTypedToken(-100);
      Token javadocAnchor = this.currentToken;
      javadoc.setTopLines(this.context.getStringArray("javaDocInterfaceTop"));
      javadoc.setParamLines(this.context.getStringArray("javaDocInterfaceParam"));
      javadoc.setParamSeparatorLines(this.context.getStringArray("javaDocInterfaceParamSeparator"));
      javadoc.setOtherTags(this.context.getStringArray("javaDocInterfaceBottom"));
      if(this.context.getBoolean("createFriendlyInterfaceJavaDocs")) {
        this.setMarkerFull(javadocAnchor, -8, 0, javadoc);
      }

      javadoc.setKind("interface");
      javadoc.setName(this.tokenAt(2).image);

      while(this.lookaheadInterfaceModifier(1)) {
        if(this.lookaheadInterfaceAnnotation(1)) {
          this.parseAnnotations(false);
          this.addBooleanTrue();
        } else {
          switch(this.currentKind == -1?this.peekKind():this.currentKind) {
          case 29:
            this.consumeToken(29);
            this.addBooleanTrue();
            break;
          default:
            this.consumeToken(-1);
            throw new ParseException();
          }
        }
      }

      this.parseInterfaceDeclaration(declarationStart, javadoc);
      this.addCommentMarker();
      this.popAlignmentToken();
    }

    this.popAlignment();
    this.processText("BlockStatement", statement);
    statement.setEndToken(this.currentToken, this.isEnabled());
    statement.complete();
    return statement;
  }

  /**
   * Consumes modifiers, type and declarators with no spacing or line commands, unlike
   * parseLocalVariableDeclaration. The type is either a primitive kind from the list or a name.
   */
  private void parseBareLocalVariableDeclaration() throws ParseException {
    while(this.lookaheadBareModifier(1)) {
      if(this.lookaheadBareAnnotation(1)) {
        this.parseAnnotations(true);
      } else {
        switch(this.currentKind == -1?this.peekKind():this.currentKind) {
        case 29:
          this.consumeToken(29);
          break;
        default:
          this.consumeToken(-1);
          throw new ParseException();
        }
      }
    }

    switch(this.currentKind == -1?this.peekKind():this.currentKind) {
    case 15:
    case 17:
    case 20:
    case 25:
    case 31:
    case 38:
    case 40:
    case 49:
      this.parsePrimitiveType();
      break;
    case 73:
      this.parseQualifiedName();
      break;
    default:
      this.consumeToken(-1);
      throw new ParseException();
    }

    // Bracket pairs after the type are consumed in a loop until the first declarator starts.
    // Further declarators follow each kind-83 token until the semicolon.
    while(true) {
      switch(this.currentKind == -1?this.peekKind():this.currentKind) {
      case 80:
        this.consumeToken(80);
        this.consumeToken(81);
        continue;
      default:
        this.parseVariableDeclarator(false, 1, false, false);

        while(true) {
          switch(this.currentKind == -1?this.peekKind():this.currentKind) {
          case 83:
            this.consumeToken(83);
            this.parseVariableDeclarator(false, 1, false, false);
            continue;
          default:
            this.consumeSemicolons();
            return;
          }
        }
      }
    }
  }

  /**
   * Lays out a local variable declaration without its terminating semicolon, which the caller must
   * consume.
   */
  private void parseLocalVariableDeclaration() throws ParseException {
    int dimensions = 0;
    int declarators = 0;
    WrapToken wrapToken = null;
    this.pushAlignmentToken(this.tokenAt(1));
    this.addAlignmentOpen(13);
    this.addLevelMarker(13);
    this.addTextWrapped("");
    this.addTypedToken(-100);
    // DeclarationStart and namesStart mark the ranges given to wrapRange and alignRange when
    // several declarators share a line.
    Token declarationStart = this.currentToken;

    while(this.lookaheadVariableModifier(1)) {
      if(this.lookaheadVariableAnnotation(1)) {
        this.parseAnnotations(false);
        this.addBooleanTrue();
      } else {
        switch(this.currentKind == -1?this.peekKind():this.currentKind) {
        case 29:
          this.consumeToken(29);
          this.addBooleanTrue();
          break;
        default:
          this.consumeToken(-1);
          throw new ParseException();
        }
      }
    }

    this.addSpaceMarker();
    if(this.lookaheadType(1)) {
      this.parsePrimitiveTypeWithAnnotations(false);
    } else {
      if(!this.lookaheadSimpleType(1)) {
        this.consumeToken(-1);
        throw new ParseException();
      }

      this.parseClassType();
    }

    if(this.tokenAt(1).image.equals("[")) {
      this.addBoolean(this.context.getBoolean("spaceBeforeBracketsInTypes"));
    }

    while(this.lookaheadDimension(1)) {
      if(this.lookaheadDimensionAnnotation(1)) {
        this.parseAnnotations(false);
        this.addBooleanTrue();
      }

      this.consumeToken(80);
      this.addOpenBoolean(this.context.getBoolean("paddingBrackets"));
      this.addCloseBoolean(this.context.getBoolean("paddingBrackets"));
      this.consumeToken(81);
      ++dimensions;
    }

    this.addModuleEndMarker();
    this.addBooleanTrue();
    this.addOffset(1);
    this.addBlankLinesMarker(1);
    // Wrap depth goes up by one here and is lowered again only when the declarator list ends.
    this.addWrapToken(8);
    boolean anyInitializer = this.buildFooter();
    Token firstName = this.tokenAt(1);
    this.addTypedToken(-100);
    Token namesStart = this.currentToken;
    Token wrapAnchor = this.tokenAt(1);
    String declaration = this.parseVariableDeclarator(false, dimensions, false, false);
    ++declarators;
    firstName.kind = 5000;

    // Each kind-83 token starts another declarator. Any other kind ends the list and closes the
    // statement.
    while(true) {
      switch(this.currentKind == -1?this.peekKind():this.currentKind) {
      case 83:
        this.addBoolean(this.context.getBoolean("spaceBeforeCommas"));
        this.consumeToken(83);
        boolean aligned = false;
        boolean initialized = this.buildFooter();
        anyInitializer = anyInitializer || initialized;
        if(initialized && this.context.getBoolean("alignAssignments")) {
          this.addTypedToken(-1);
          this.addDeclaration(firstName, 0);
          this.addBlankLinesMarker(1);
          aligned = true;
          this.addWrapToken(8);
        } else {
          this.addBoolean(this.context.getBoolean("spaceAfterCommas"));
          this.addWrapTokenAlt(8);
        }

        Token name = this.tokenAt(1);
        if(!aligned) {
          wrapToken = new WrapToken(this.context);
          wrapToken.mode = 1;
          wrapToken.setReferenceToken(wrapAnchor);
          wrapToken.setReferenceOffset(0);
          this.appendToken(wrapToken);
        }

        String declarator = this.parseVariableDeclarator(false, dimensions, false, false);
        ++declarators;
        name.kind = 5000;
        if(!aligned) {
          wrapToken.setExceedingToken(this.tokenAt(1));
          wrapToken.setLineStart(this.tokenAt(1));
        }

        String separator = declaration + ",";
        if(this.context.getBoolean("spaceAfterCommas")) {
          separator = separator + " ";
        }

        declaration = separator + declarator;
        continue;
      default:
        this.addOffset(-1);
        if(!anyInitializer) {
          this.addTypedToken(-66);
        }

        if(declarators > 1 && anyInitializer && this.context.getBoolean("wrapLines")) {
          insertAfterStatic(declarationStart, firstName);
          this.addTypedToken(-100);
          insertBeforeStatic(namesStart, this.currentToken);
        }

        // The statement is closed before returning, so the caller's semicolon falls outside it.
        this.addNewlineMarker();
        this.addCommentMarker();
        this.popAlignmentToken();
        return;
      }
    }
  }

  /**
   * Declares variables inside an enclosing construct: no statement is opened and no semicolon is
   * consumed. The wrap depth raised here is restored before returning.
   */
  private void parseInlineVariableDeclaration() throws ParseException {
    while(this.lookaheadInlineModifier(1)) {
      if(this.lookaheadInlineAnnotation(1)) {
        this.parseAnnotations(true);
        this.addBooleanTrue();
      } else {
        switch(this.currentKind == -1?this.peekKind():this.currentKind) {
        case 29:
          this.consumeToken(29);
          this.addBooleanTrue();
          break;
        default:
          this.consumeToken(-1);
          throw new ParseException();
        }
      }
    }

    this.parseNonVoidType(true);
    this.addBooleanTrue();
    this.addOffset(1);
    this.addWrapToken(8);
    this.parseVariableDeclarator(true, 0, true, true);

    while(true) {
      switch(this.currentKind == -1?this.peekKind():this.currentKind) {
      case 83:
        this.addBoolean(this.context.getBoolean("spaceBeforeCommas"));
        this.consumeToken(83);
        this.addBoolean(this.context.getBoolean("spaceAfterCommas"));
        this.addWrapTokenAlt(8);
        this.parseVariableDeclarator(true, 0, true, true);
        continue;
      default:
        this.addOffset(-1);
        return;
      }
    }
  }

  /**
   * The empty statement still ends its line.
   */
  private void parseEmptyStatement() throws ParseException {
    this.consumeSemicolons();
    this.addTypedToken(-1);
  }

  /**
   * Opens statement kind 21 for pre- and postfix increments or decrements, 22 for assignments and
   * 23 for method calls. The semicolon is consumed before the statement is closed.
   */
  private void parseStatementExpression() throws ParseException {
    this.pushAlignmentToken(this.tokenAt(1));
    // Leading increment and decrement kinds are handled before the assignment lookahead is tried.
    switch(this.currentKind == -1?this.peekKind():this.currentKind) {
    case 101:
      this.addAlignmentOpen(21);
      this.addLevelMarker(21);
      this.printIncrement(false, false);
      break;
    case 102:
      this.addAlignmentOpen(21);
      this.addLevelMarker(21);
      this.printDecrement(false, false);
      break;
    default:
      if(this.lookaheadAssignment(2147483647)) {
        this.addAlignmentOpen(22);
        this.addLevelMarker(22);
        this.parseAssignment(false, false, false);
      } else if(this.lookaheadPrimary(1)) {
        // A postfix form must end in kind 101 or 102 after the primary; any other kind throws.
        if(this.lookaheadPostfix(2147483647)) {
          this.addAlignmentOpen(21);
          this.addLevelMarker(21);
          this.primaryExpression(false, true, false);
          switch(this.currentKind == -1?this.peekKind():this.currentKind) {
          case 101:
            this.consumeToken(101);
            break;
          case 102:
            this.consumeToken(102);
            break;
          default:
            this.consumeToken(-1);
            throw new ParseException();
          }
        } else if(this.lookaheadMethodCall(1)) {
          this.addAlignmentOpen(23);
          this.addLevelMarker(23);
          this.primaryExpression(false, false, false);
        } else {
          this.consumeToken(-1);
          throw new ParseException();
        }
      } else {
        this.consumeToken(-1);
        throw new ParseException();
      }
    }

    this.addBoolean(this.context.getBoolean("spaceBeforeSemicolons"));
    this.consumeSemicolons();
    this.addTypedToken(-1);
    this.addNewlineMarker();
    this.addCommentMarker();
    this.popAlignmentToken();
  }

  /**
   * Same choice of forms as parseStatementExpression, without statement bookkeeping or semicolon,
   * for use inside an enclosing construct.
   */
  private void parseInlineStatementExpression() throws ParseException {
    switch(this.currentKind == -1?this.peekKind():this.currentKind) {
    case 101:
      this.printIncrement(true, false);
      break;
    case 102:
      this.printDecrement(true, false);
      break;
    default:
      if(this.lookaheadInlineAssignment(2147483647)) {
        this.parseAssignment(true, false, false);
      } else if(this.lookaheadInlinePrimary(1)) {
        if(this.lookaheadInlinePostfix(2147483647)) {
          this.primaryExpression(true, true, false);
          switch(this.currentKind == -1?this.peekKind():this.currentKind) {
          case 101:
            this.consumeToken(101);
            break;
          case 102:
            this.consumeToken(102);
            break;
          default:
            this.consumeToken(-1);
            throw new ParseException();
          }
        } else if(this.lookaheadInlineMethodCall(1)) {
          this.primaryExpression(true, true, false);
        } else {
          this.consumeToken(-1);
          throw new ParseException();
        }
      } else {
        this.consumeToken(-1);
        throw new ParseException();
      }
    }

  }

    // ---- productions (from JavaTokenProducer.10) ----

  private void parseSwitchStatement() throws ParseException {
    BracesSetting bracesSetting1 = context.getBracesSetting("switchCaseBraceStyle");
    pushAlignmentToken(tokenAt(1));
    IndentMarker indentMarker1;
    (indentMarker1 = addAlignmentOpen(14)).markModified(true);
    addLevelMarker(14);
    consumeToken(52);
    addBoolean(context.getBoolean("spaceBeforeSwitchParentheses"));
    consumeToken(76);
    addOpenBoolean(context.getBoolean("paddingSwitchParentheses"));
    if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
      addIndentValue(14, context.getNumber("indentSize"));
    }
    parseExpression(true, false, true);
    addCloseBoolean(context.getBoolean("paddingSwitchParentheses"));
    consumeToken(77);
    addValueToken(-3, 0, bracesSetting1);
    addValueToken(-38, 0, bracesSetting1);
    consumeToken(78);
    addValueToken(-111, 0, bracesSetting1);
    openBraces(bracesSetting1);
    // The case indent opened here stays open until the closing brace of the switch.
    addValueToken(-6, context.getNumber("indentCaseFromSwitch"), (Object)null);
    addTypedToken(-1);
    addCommentMarkerAlt();
    addIntToken(context.getNumber("blankLinesBeforeFirstCaseBlock"));
    while(true) {
      // nextKind caches the lookahead kind; -1 means fetchNextKind has to read it first.
      switch(currentKind == -1 ? peekKind() : currentKind) {
        case 18:
        case 23:
          switch(currentKind == -1 ? peekKind() : currentKind) {
            case 18:
              consumeToken(18);
              addBooleanTrue();
              parseExpression(true, false, true);
              addBoolean(context.getBoolean("spaceBeforeCaseColons"));
              consumeToken(93);
              break;
            case 23:
              consumeToken(23);
              addBoolean(context.getBoolean("spaceBeforeCaseColons"));
              consumeToken(93);
              break;
            default:
              consumeToken(-1);
              throw new ParseException();
          }
          // A body that starts with "{" is indented once, by indentBlockFromCase, around all its
          // statements. Otherwise every statement gets its own indentSize indent below.
          boolean flag = tokenAt(1).image.equals("{");
          // Consecutive labels such as case 1: case 2: stay pending together; only a label
          // followed by body text is flushed.
          if (!tokenAt(1).image.equals("case") && !tokenAt(1).image.equals("default")) {
            addCommentMarkerAlt();
          }
          if (flag) {
            addValueToken(-6, context.getNumber("indentBlockFromCase"), (Object)null);
          }
          // Statements are taken while the lookahead still fits a case body. When speculate15
          // rejects the token, only a block is accepted.
          while(speculate14(1)) {
            if (!speculate15(1)) {
              switch(currentKind == -1 ? peekKind() : currentKind) {
                case 78:
                  parseBracedStatements(context.getBracesSetting("blockBraceStyle"));
                  addTypedToken(-1);
                  String s2;
                  // After a braced case block, blank lines are added only when another label
                  // follows.
                  if ((s2 = tokenAt(1).image).equals("default") || s2.equals("case"))
                  {
                    addIntToken(context.getNumber("blankLinesBetweenCaseBlocks"));
                  }
                  break;
                default:
                  consumeToken(-1);
                  throw new ParseException();
              }
            } else {
              // The -6 here and the -7 after the statement must carry the same amount, or the
              // indent drifts over the following cases.
              if (!flag) {
                addValueToken(-6, context.getNumber("indentSize"), (Object)null);
              }
              addTypedToken(-1);
              boolean flag1 = tokenAt(1).image.equals("break");
              boolean flag2 = tokenAt(1).image.equals("return");
              boolean flag3 = tokenAt(1).image.equals("throw");
              parseBlockStatement();
              if (!flag) {
                addValueToken(-7, context.getNumber("indentSize"), (Object)null);
              }
              // The three flags were read before parseBlockStatement moved past the statement.
              // Blank lines follow a break, return or throw, except when the switch closes right
              // after it.
              if ((flag1 || flag2 || flag3) && !tokenAt(1).image.equals("}")) {
                addIntToken(context.getNumber("blankLinesBetweenCaseBlocks"));
              }
            }
          }
          if (flag) {
            addValueToken(-7, context.getNumber("indentBlockFromCase"), (Object)null);
          }
          addTypedToken(-1);
          break;
        // Any token that is not a label of kind 18 or 23 ends the switch.
        default:
          addTextWrapped("");
          // Undoes the indentCaseFromSwitch indent opened before the first label, so the closing
          // brace lines up with the switch.
          addValueToken(-7, context.getNumber("indentCaseFromSwitch"), (Object)null);
          closeBraces(bracesSetting1);
          addValueToken(-39, 0, bracesSetting1);
          consumeToken(79);
          addTypedToken(-1);
          addNewlineMarker();
          addCommentMarker();
          popAlignmentToken();
          return;
      }
    }
  }

  /**
   * Repeats the label steps written inline in parseSwitchStatement, so the two must change
   * together. Kind 18 parses an expression before the colon token, and kind 23 does not.
   */
  private void parseSwitchLabel() throws ParseException {
    switch(currentKind == -1 ? peekKind() : currentKind) {
      case 18:
        consumeToken(18);
        addBooleanTrue();
        parseExpression(true, false, true);
        addBoolean(context.getBoolean("spaceBeforeCaseColons"));
        consumeToken(93);
        break;
      case 23:
        consumeToken(23);
        addBoolean(context.getBoolean("spaceBeforeCaseColons"));
        consumeToken(93);
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
    }
  }

  private void parseIfStatement() throws ParseException {
    pushAlignmentToken(tokenAt(1));
    // The marker starts unbraced and is set braced only where a block is parsed or braces are
    // inserted.
    IndentMarker indentMarker1 = addAlignmentOpen(15);
    addLevelMarker(15);
    // The if keyword token is kept as the reference point for single-line wrapping.
    Token token = consumeToken(34);
    addBoolean(context.getBoolean("spaceBeforeIfParentheses"));
    consumeToken(76);
    addOpenBoolean(context.getBoolean("paddingIfParentheses"));
    if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
      addIndentValue(14, context.getNumber("indentSize"));
    }
    parseExpression(true, false, true);
    addCloseBoolean(context.getBoolean("paddingIfParentheses"));
    consumeToken(77);
    switch(currentKind == -1 ? peekKind() : currentKind) {
      case 78: {
        BracesSetting bracesSetting1 = context.getBracesSetting("ifElseBraceStyle");
        // Lookahead is unbounded because the whole block must be scanned to tell whether token 26
        // follows it.
        if (speculate19(Integer.MAX_VALUE)) {
          parseBracedStatements(bracesSetting1);
          addValueToken(-4, 0, bracesSetting1);
          consumeToken(26);
          // With specialElseIfTreatment an else if is never indented or wrapped in inserted
          // braces, so the nested if keeps the indent of the outer one.
          boolean flag7 = tokenAt(1).image.equals("if") && context.getBoolean("specialElseIfTreatment");
          addCommentMarkerAlt();
          switch(currentKind == -1 ? peekKind() : currentKind) {
            case 78:
              parseBracedStatements(bracesSetting1);
              addTypedToken(-1);
              break;
            default:
              if (speculate18(1)) {
                if (!flag7) {
                  if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                    addValueToken(-3, 0, bracesSetting1);
                    addValueToken(-38, 0, bracesSetting1);
                    if (bracesSetting1.getBoolean("leftBraceNewLine")) {
                      addTextSplit("{");
                    } else {
                      addTextAttached("{");
                    }
                    addValueToken(-111, 0, bracesSetting1);
                    openBraces(bracesSetting1);
                    // The message is recorded only while isEnabled() is true; the braces are
                    // inserted either way.
                    if (isEnabled())
                      context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into else statement", 3, currentToken));
                  }
                  addValueToken(-6, context.getNumber("indentSize"), (Object)null);
                  addTypedToken(-1);
                }
                addCommentMarkerAlt();
                if (flag7) {
                  addBooleanTrue();
                }
                formatLabeledStatement();
                if (!flag7) {
                  if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                    addValueToken(-7, context.getNumber("indentSize"), (Object)null);
                    addTypedToken(-1);
                    closeBraces(bracesSetting1);
                    addValueToken(-39, 0, bracesSetting1);
                    addTextSplit("}");
                  } else {
                    addValueToken(-7, context.getNumber("indentSize"), (Object)null);
                    addTypedToken(-1);
                  }
                  addTypedToken(-1);
                }
              } else {
                consumeToken(-1);
                throw new ParseException();
              }
              break;
          }
        } else {
          switch(currentKind == -1 ? peekKind() : currentKind) {
            case 78:
              parseBracedStatements(bracesSetting1);
              addTypedToken(-1);
              break;
            default:
              consumeToken(-1);
              throw new ParseException();
          }
        }
        indentMarker1.markModified(true);
        break;
      }
      default: {
        if (speculate16(1)) {
          BracesSetting bracesSetting = context.getBracesSetting("ifElseBraceStyle");
          // Single-line bodies are used only when braces are not being inserted; both flags are
          // false otherwise.
          boolean flag11 = !context.getBoolean("insertBracesIntoIfElseStatements") && context.getBoolean("singleIfStatementInOneLine");
          boolean flag13 = !context.getBoolean("insertBracesIntoIfElseStatements") && context.getBoolean("singleElseStatementInOneLine");
          WrapToken token2 = null;
          if (context.getBoolean("insertBracesIntoIfElseStatements")) {
            indentMarker1.markModified(true);
            addValueToken(-3, 0, bracesSetting);
            addValueToken(-38, 0, bracesSetting);
            if (bracesSetting.getBoolean("leftBraceNewLine")) {
              addTextSplit("{");
            } else {
              addTextAttached("{");
            }
            addValueToken(-111, 0, bracesSetting);
            openBraces(bracesSetting);
            if (isEnabled()) {
              context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into if statement", 3, currentToken));
            }
          }
          if (flag11) {
            addBooleanTrue();
            // The wrap is measured from the if keyword, so a continued body line sits indentSize
            // past the keyword column. The end of the body is set as the exceeding token once the
            // statement is parsed.
            token2 = new WrapToken(context);
            token2.mode = 2;
            appendToken(token2);
            token2.setReferenceToken(token);
            token2.setReferenceOffset(context.getNumber("indentSize"));
          } else {
            addValueToken(-6, context.getNumber("indentSize"), (Object)null);
            addTypedToken(-1);
          }
          addCommentMarkerAlt();
          formatLabeledStatement();
          // Only an else directly after the if body gets this empty wrapped text.
          if (tokenAt(1).image.equals("else"))
            addTextWrapped("");
          if (flag11) {
            // token2 is non-null here because it was created under the same flag11 condition
            // before the statement was parsed.
            token2.setExceedingToken(currentOrLastToken());
            addTypedToken(-1);
          } else {
            addValueToken(-7, context.getNumber("indentSize"), (Object)null);
          }
          if (context.getBoolean("insertBracesIntoIfElseStatements")) {
            addTypedToken(-1);
            indentMarker1.markModified(true);
            // When an else follows, the inserted "}" stays on the else line; otherwise it takes a
            // line of its own.
            if (tokenAt(1).image.equals("else")) {
              closeBraces(bracesSetting);
              addValueToken(-39, 0, bracesSetting);
              addTextAttached("}");
            } else {
              closeBraces(bracesSetting);
              addValueToken(-39, 0, bracesSetting);
              addTextSplit("}");
            }
            addValueToken(-41, 0, bracesSetting);
            addValueToken(-4, 0, bracesSetting);
          }
          switch(currentKind == -1 ? peekKind() : currentKind) {
            case 26: {
              consumeToken(26);
              boolean flag10 = tokenAt(1).image.equals("if") && context.getBoolean("specialElseIfTreatment");
              addCommentMarkerAlt();
              switch(currentKind == -1 ? peekKind() : currentKind) {
                case 78:
                  parseBracedStatements(bracesSetting);
                  addTypedToken(-1);
                  indentMarker1.markModified(true);
                  break;
                default:
                  if (speculate17(1)) {
                    if (!flag10) {
                      if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                        indentMarker1.markModified(true);
                        addValueToken(-3, 0, bracesSetting);
                        addValueToken(-38, 0, bracesSetting);
                        if (bracesSetting.getBoolean("leftBraceNewLine")) {
                          addTextSplit("{");
                        } else {
                          addTextAttached("{");
                        }
                        addValueToken(-111, 0, bracesSetting);
                        openBraces(bracesSetting);
                        if (isEnabled()) {
                          context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into else statement", 3, currentToken));
                        }
                      }
                      if (flag13) {
                        addBooleanTrue();
                        token2 = new WrapToken(context);
                        token2.mode = 2;
                        appendToken(token2);
                        token2.setReferenceToken(token);
                        token2.setReferenceOffset(context.getNumber("indentSize"));
                      } else {
                        addValueToken(-6, context.getNumber("indentSize"), (Object)null);
                        addTypedToken(-1);
                      }
                    }
                    addCommentMarkerAlt();
                    if (flag10) {
                      addBooleanTrue();
                    }
                    formatLabeledStatement();
                    if (flag13 && !flag10) {
                      // token2 is replaced for the else part only when flag10 is false. The guard
                      // keeps the else statement from being tied to the if part's wrap token, or
                      // to null when the if part was not single-line.
                      token2.setExceedingToken(currentOrLastToken());
                    }
                    if (!flag10) {
                      if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                        indentMarker1.markModified(true);
                        addValueToken(-7, context.getNumber("indentSize"), (Object)null);
                        addTypedToken(-1);
                        closeBraces(bracesSetting);
                        addValueToken(-39, 0, bracesSetting);
                        addTextSplit("}");
                      } else if (!flag13) {
                        addValueToken(-7, context.getNumber("indentSize"), (Object)null);
                      }
                      addTypedToken(-1);
                    }
                  } else {
                    consumeToken(-1);
                    throw new ParseException();
                  }
                  break;
              }
              break;
            }
            default:
              break;
          }
          addTypedToken(-1);
        } else {
          consumeToken(-1);
          throw new ParseException();
        }
        break;
      }
    }

    addNewlineMarker();
    addCommentMarker();
    popAlignmentToken();
  }

  /**
   * Same steps as the non-block branch of parseIfStatement. token is the reference for the
   * single-line wrap offset. indentMarker1 is marked braced wherever braces end up in the output.
   */
  private void parseIfBody(Token token,
                           IndentMarker indentMarker1) throws ParseException {
    BracesSetting bracesSetting1 = context.getBracesSetting("ifElseBraceStyle");
    boolean flag5 = !context.getBoolean("insertBracesIntoIfElseStatements") && context.getBoolean("singleIfStatementInOneLine");
    boolean flag6 = !context.getBoolean("insertBracesIntoIfElseStatements") && context.getBoolean("singleElseStatementInOneLine");
    WrapToken token2 = null;
    if (context.getBoolean("insertBracesIntoIfElseStatements")) {
      indentMarker1.markModified(true);
      addValueToken(-3, 0, bracesSetting1);
      addValueToken(-38, 0, bracesSetting1);
      if (bracesSetting1.getBoolean("leftBraceNewLine")) {
        addTextSplit("{");
      } else {
        addTextAttached("{");
      }
      addValueToken(-111, 0, bracesSetting1);
      openBraces(bracesSetting1);
      if (isEnabled()) {
        context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into if statement", 3, currentToken));
      }
    }
    if (flag5) {
      addBooleanTrue();
      token2 = new WrapToken(context);
      token2.mode = 2;
      appendToken(token2);
      token2.setReferenceToken(token);
      token2.setReferenceOffset(context.getNumber("indentSize"));
    } else {
      addValueToken(-6, context.getNumber("indentSize"), (Object)null);
      addTypedToken(-1);
    }
    addCommentMarkerAlt();
    formatLabeledStatement();
    if (tokenAt(1).image.equals("else"))
      addTextWrapped("");
    if (flag5) {
      token2.setExceedingToken(currentOrLastToken());
      addTypedToken(-1);
    } else {
      addValueToken(-7, context.getNumber("indentSize"), (Object)null);
    }
    if (context.getBoolean("insertBracesIntoIfElseStatements")) {
      addTypedToken(-1);
      indentMarker1.markModified(true);
      if (tokenAt(1).image.equals("else")) {
        closeBraces(bracesSetting1);
        addValueToken(-39, 0, bracesSetting1);
        addTextAttached("}");
      } else {
        closeBraces(bracesSetting1);
        addValueToken(-39, 0, bracesSetting1);
        addTextSplit("}");
      }
      addValueToken(-41, 0, bracesSetting1);
      addValueToken(-4, 0, bracesSetting1);
    }
    switch(currentKind == -1 ? peekKind() : currentKind) {
      case 26: {
        consumeToken(26);
        boolean flag = tokenAt(1).image.equals("if") && context.getBoolean("specialElseIfTreatment");
        addCommentMarkerAlt();
        switch(currentKind == -1 ? peekKind() : currentKind) {
          case 78:
            parseBracedStatements(bracesSetting1);
            addTypedToken(-1);
            indentMarker1.markModified(true);
            break;
          default:
            if (speculate17(1)) {
              if (!flag) {
                if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                  indentMarker1.markModified(true);
                  addValueToken(-3, 0, bracesSetting1);
                  addValueToken(-38, 0, bracesSetting1);
                  if (bracesSetting1.getBoolean("leftBraceNewLine")) {
                    addTextSplit("{");
                  } else {
                    addTextAttached("{");
                  }
                  addValueToken(-111, 0, bracesSetting1);
                  openBraces(bracesSetting1);
                  if (isEnabled()) {
                    context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into else statement", 3, currentToken));
                  }
                }
                if (flag6) {
                  addBooleanTrue();
                  token2 = new WrapToken(context);
                  token2.mode = 2;
                  appendToken(token2);
                  token2.setReferenceToken(token);
                  token2.setReferenceOffset(context.getNumber("indentSize"));
                } else {
                  addValueToken(-6, context.getNumber("indentSize"), (Object)null);
                  addTypedToken(-1);
                }
              }
              addCommentMarkerAlt();
              if (flag) {
                addBooleanTrue();
              }
              formatLabeledStatement();
              if (flag6 && !flag) {
                // token2 is replaced for the else part only when flag is false. The guard keeps
                // the else statement from being tied to the if part's wrap token, or to null when
                // the if part was not single-line.
                token2.setExceedingToken(currentOrLastToken());
              }
              if (!flag) {
                if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                  indentMarker1.markModified(true);
                  addValueToken(-7, context.getNumber("indentSize"), (Object)null);
                  addTypedToken(-1);
                  closeBraces(bracesSetting1);
                  addValueToken(-39, 0, bracesSetting1);
                  addTextSplit("}");
                } else if (!flag6) {
                  addValueToken(-7, context.getNumber("indentSize"), (Object)null);
                }
                addTypedToken(-1);
              }
              break;
            }
            consumeToken(-1);
            throw new ParseException();
        }
        break;
      }
      default:
        break;
    }
    addTypedToken(-1);
  }

  /**
   * Same steps as the block branch of parseIfStatement.
   */
  private void parseIfBlockBody() throws ParseException {
    BracesSetting bracesSetting1 = context.getBracesSetting("ifElseBraceStyle");
    if (speculate19(Integer.MAX_VALUE)) {
      parseBracedStatements(bracesSetting1);
      addValueToken(-4, 0, bracesSetting1);
      consumeToken(26);
      boolean flag7 = tokenAt(1).image.equals("if") && context.getBoolean("specialElseIfTreatment");
      addCommentMarkerAlt();
      switch(currentKind == -1 ? peekKind() : currentKind) {
        case 78:
          parseBracedStatements(bracesSetting1);
          addTypedToken(-1);
          break;
        default:
          if (speculate18(1)) {
            if (!flag7) {
              if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                addValueToken(-3, 0, bracesSetting1);
                addValueToken(-38, 0, bracesSetting1);
                if (bracesSetting1.getBoolean("leftBraceNewLine")) {
                  addTextSplit("{");
                } else {
                  addTextAttached("{");
                }
                addValueToken(-111, 0, bracesSetting1);
                openBraces(bracesSetting1);
                if (isEnabled()) {
                  context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into else statement", 3, currentToken));
                }
              }
              addValueToken(-6, context.getNumber("indentSize"), (Object)null);
              addTypedToken(-1);
            }
            addCommentMarkerAlt();
            if (flag7) {
              addBooleanTrue();
            }
            formatLabeledStatement();
            if (!flag7) {
              if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                addValueToken(-7, context.getNumber("indentSize"), (Object)null);
                addTypedToken(-1);
                closeBraces(bracesSetting1);
                addValueToken(-39, 0, bracesSetting1);
                addTextSplit("}");
              } else {
                addValueToken(-7, context.getNumber("indentSize"), (Object)null);
                addTypedToken(-1);
              }
              addTypedToken(-1);
            }
            break;
          }
          consumeToken(-1);
          throw new ParseException();
      }
    } else {
      switch(currentKind == -1 ? peekKind() : currentKind) {
        case 78:
          parseBracedStatements(bracesSetting1);
          addTypedToken(-1);
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
      }
    }
  }

  private void parseWhileStatement() throws ParseException {
    BracesSetting bracesSetting1 = context.getBracesSetting("loopBraceStyle");
    pushAlignmentToken(tokenAt(1));
    IndentMarker indentMarker1 = addAlignmentOpen(16);
    addLevelMarker(16);
    consumeToken(62);
    addBoolean(context.getBoolean("spaceBeforeWhileParentheses"));
    consumeToken(76);
    addOpenBoolean(context.getBoolean("paddingWhileParentheses"));
    if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
      addIndentValue(14, context.getNumber("indentSize"));
    }
    parseExpression(true, false, true);
    addCloseBoolean(context.getBoolean("paddingWhileParentheses"));
    consumeToken(77);
    // A one-token lookahead picks a non-block body; otherwise only a block is accepted.
    if (speculate20(1)) {
      boolean flag;
      // A body of just ";" gets neither inserted braces nor an indent. The matching outdent below
      // is skipped by the same flag.
      if (!(flag = tokenAt(1).image.equals(";"))) {
        if (context.getBoolean("insertBracesIntoWhileStatements")) {
          addValueToken(-3, 0, bracesSetting1);
          addValueToken(-38, 0, bracesSetting1);
          indentMarker1.markModified(true);
          if (bracesSetting1.getBoolean("leftBraceNewLine")) {
            addTextSplit("{");
          } else {
            addTextAttached("{");
          }
          addValueToken(-111, 0, bracesSetting1);
          openBraces(bracesSetting1);
          if (isEnabled()) {
            context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into while statement", 3, currentToken));
          }
        }
        addValueToken(-6, context.getNumber("indentSize"), (Object)null);
        addTypedToken(-1);
      }
      addCommentMarkerAlt();
      formatLabeledStatement();
      if (!flag) {
        addValueToken(-7, context.getNumber("indentSize"), (Object)null);
        if (context.getBoolean("insertBracesIntoWhileStatements")) {
          closeBraces(bracesSetting1);
          addValueToken(-39, 0, bracesSetting1);
          addTextSplit("}");
          indentMarker1.markModified(true);
        }
      }
    } else {
      switch(currentKind == -1 ? peekKind() : currentKind) {
        case 78:
          parseBracedStatements(bracesSetting1);
          indentMarker1.markModified(true);
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
      }
    }
    addTypedToken(-1);
    addNewlineMarker();
    addCommentMarker();
    popAlignmentToken();
  }

    // ---- productions (from JavaTokenProducer.11) ----

    /**
     * Parses `do Statement while (Expression);`. Inserted braces are only added when the body is
     * not already a block; a body that is neither a statement nor a block ends in a
     * ParseException.
     */
    private void parseDoWhile() throws ParseException {
        BracesSetting bracesSetting = context.getBracesSetting("loopBraceStyle");

        // Every push here is matched by popAlignmentToken as the last step, so an exception thrown
        // in between leaves the alignment stack unbalanced.
        pushAlignmentToken(tokenAt(1));
        IndentMarker indentMarker = addAlignmentOpen(17);
        addLevelMarker(17);
        consumeToken(24);
        // A non-block body is the only case where braces are inserted; a block body is parsed as
        // it stands in the else branch.
        if (lookaheadDoStatement(1)) {
            if (context.getBoolean("insertBracesIntoDoWhileStatements")) {
                indentMarker.markModified(true);
                addValueToken(-3, 0, bracesSetting);
                addValueToken(-38, 0, bracesSetting);
                if (bracesSetting.getBoolean("leftBraceNewLine")) {
                    addTextSplit("{");
                } else {
                    addTextAttached("{");
                }
                if (isEnabled()) {
                    context.addMessage(new Message(context.getLanguage(),
                            "Inserted { ... } into do-while statement", 3, this.currentToken));
                }
                addValueToken(-111, 0, bracesSetting);

                // Braces are opened before the -6 indent value is added, and the -7 value below
                // comes before closeBraces, so the two pairs nest the same way on both sides of
                // the body.
                openBraces(bracesSetting);
            }
            addValueToken(-6, context.getNumber("indentSize"), (Object) null);
            addTypedToken(-1);
            addCommentMarkerAlt();
            formatLabeledStatement();

            addValueToken(-7, context.getNumber("indentSize"), (Object) null);
            if (context.getBoolean("insertBracesIntoDoWhileStatements")) {
                closeBraces(bracesSetting);
                addValueToken(-39, 0, bracesSetting);
                addTextSplit("}");
                addValueToken(-41, 0, bracesSetting);
                indentMarker.markModified(true);
            }
        } else {
            // A currentKind of -1 means no kind is held yet, so the next kind is peeked; this
            // pattern recurs throughout.
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 78:
                    parseBracedStatements(bracesSetting);
                    indentMarker.markModified(true);
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        // This is reached for both the braced and the block body, so `while` always follows the -4
        // value.
        addValueToken(-4, 0, bracesSetting);

        consumeToken(62);
        addBoolean(context.getBoolean("spaceBeforeWhileParentheses"));
        consumeToken(76);
        addOpenBoolean(context.getBoolean("paddingWhileParentheses"));
        if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
            addIndentValue(14, context.getNumber("indentSize"));
        }
        parseExpression(true, false, true);
        addCloseBoolean(context.getBoolean("paddingWhileParentheses"));
        consumeToken(77);
        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        consumeSemicolons();
        addTypedToken(-1);

        addNewlineMarker();
        addCommentMarker();
        popAlignmentToken();
    }

    /**
     * Parses both the for-each form `for (T x : expr)` and the classic `for (init; cond; update)`
     * form, then the body.
     */
    private void parseFor() throws ParseException {
        BracesSetting bracesSetting = context.getBracesSetting("loopBraceStyle");
        // With wrapping off, colonStyle is 3, which matches none of the branches below, so no wrap
        // or indent is added at the for-each colon.
        int colonStyle = context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapForEachColon") : 3;
        WrapToken wrapToken = null;
        pushAlignmentToken(tokenAt(1));

        IndentMarker indentMarker = addAlignmentOpen(18);
        addLevelMarker(18);
        Token forToken = consumeToken(32);
        addBoolean(context.getBoolean("spaceBeforeForParentheses"));
        consumeToken(76);
        // for (;;)
        boolean emptyForStatement = tokenAt(1).image.equals(";")
                && tokenAt(2).image.equals(";")
                && tokenAt(3).image.equals(")");
        // The empty-header check looks at tokens 1 to 3 after `(`, so it must run while `(` is the
        // last consumed token.
        addOpenBoolean(context.getBoolean("paddingForParentheses"));
        if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
            addIndentValue(14, context.getNumber("indentSize"));
        }

        if (lookaheadForEachHeader(Integer.MAX_VALUE)) {
            parseInlineVariableDeclaration();
            addBoolean(context.getBoolean("spaceBeforeForColons"));
            consumeToken(93);
            addBoolean(context.getBoolean("spaceAfterForColons"));
            // Style 1 adds a fixed indent relative to the `for` token; styles 2 and 0 add a wrap
            // token that differs only in mode (2 or 3).
            if (colonStyle == 1) {
                addIndentToken(8, context.getNumber("indentSize"), forToken);
            } else if (colonStyle == 2 || colonStyle == 0) {
                wrapToken = new WrapToken(context);
                if (colonStyle == 0) {
                    wrapToken.mode = 3;
                } else {
                    wrapToken.mode = 2;
                }
                wrapToken.setReferenceToken(forToken);
                appendToken(wrapToken);
            }

            addOffset(1);
            parseExpression(true, false, true);
            addOffset(-1);
            // The wrap only becomes complete once the expression is parsed: it ends at the token
            // after the expression and indents by alternativeIndent.
            if (wrapToken != null) {
                wrapToken.setExceedingToken(tokenAt(1));
                wrapToken.setLineStart(tokenAt(1));
                wrapToken.setReferenceOffset(context.getNumber("alternativeIndent"));
            }
        } else {
            if (!lookaheadForHeader(1)) {
                consumeToken(-1);
                throw new ParseException();
            }
            if (lookaheadForInit(1)) {
                addOffset(1);
                if (lookaheadForInitDeclaration(Integer.MAX_VALUE)) {
                    parseInlineVariableDeclaration();
                } else {
                    if (!lookaheadForInitExpressions(1)) {
                        consumeToken(-1);
                        throw new ParseException();
                    }
                    parseExpressionList();
                }
                addOffset(-1);
            }
            // Spacing around both semicolons is skipped only when the header is exactly `;;)` and
            // noSpacesBetweenEmptyForSemicolons is on, so `for (;;)` keeps no spaces while `for (;
            // i < n;)` still gets them.
            if (!emptyForStatement || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) {
                addBoolean(context.getBoolean("spaceBeforeForSemicolons"));
            }
            consumeToken(82);
            if (!emptyForStatement || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) {
                addBoolean(context.getBoolean("spaceAfterForSemicolons"));
            }
            // The condition and the update each get their own mode-1 wrap token, and wrapToken
            // ends up holding the last one created.
            if (lookaheadForCondition(1)) {
                wrapToken = new WrapToken(context);
                wrapToken.mode = 1;
                wrapToken.setReferenceToken(forToken);
                appendToken(wrapToken);
                addOffset(1);
                parseExpression(true, false, true);
                addOffset(-1);
                wrapToken.setExceedingToken(tokenAt(1));
                wrapToken.setLineStart(tokenAt(1));
                wrapToken.setReferenceOffset(context.getNumber("alternativeIndent"));
            }
            if (!emptyForStatement || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) {
                addBoolean(context.getBoolean("spaceBeforeForSemicolons"));
            }
            consumeToken(82);
            if (!emptyForStatement || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) {
                addBoolean(context.getBoolean("spaceAfterForSemicolons"));
            }
            if (lookaheadForUpdate(1)) {
                wrapToken = new WrapToken(context);
                wrapToken.mode = 1;
                wrapToken.setReferenceToken(forToken);
                appendToken(wrapToken);
                addOffset(1);
                parseExpressionList();
                addOffset(-1);
                if (!bracesSetting.getBoolean("leftBraceNewLine") && tokenAt(2).image.equals("{")) {
                    // the left brace stays on this line, so the wrap ends with it
                    wrapToken.setExceedingToken(tokenAt(2));
                    wrapToken.setLineStart(tokenAt(2));
                } else {
                    wrapToken.setExceedingToken(tokenAt(1));
                    wrapToken.setLineStart(tokenAt(1));
                }
                wrapToken.setReferenceOffset(context.getNumber("alternativeIndent"));
            }
        }
        addCloseBoolean(context.getBoolean("paddingForParentheses"));
        consumeToken(77);

        // Only a non-block body can receive inserted braces; a `{` body goes to parseBlock in the
        // else branch.
        if (lookaheadForStatement(1)) {
            // A lone `;` body gets neither braces nor indent, so `for (...);` keeps its empty
            // statement unchanged.
            boolean singleSemicolon = tokenAt(1).image.equals(";");
            if (!singleSemicolon) {
                if (context.getBoolean("insertBracesIntoForStatements")) {
                    indentMarker.markModified(true);
                    addValueToken(-3, 0, bracesSetting);
                    addValueToken(-38, 0, bracesSetting);
                    if (bracesSetting.getBoolean("leftBraceNewLine")) {
                        addTextSplit("{");
                    } else {
                        addTextAttached("{");
                        // An attached brace lands on the header line, so the wrap end moves to
                        // currentToken, the same token the insertion message refers to.
                        if (wrapToken != null) {
                            wrapToken.setExceedingToken(this.currentToken);
                            wrapToken.setLineStart(this.currentToken);
                        }
                    }
                    if (isEnabled()) {
                        context.addMessage(new Message(context.getLanguage(),
                                "Inserted { ... } into for statement", 3, this.currentToken));
                    }
                    addValueToken(-111, 0, bracesSetting);

                    openBraces(bracesSetting);
                }
                addValueToken(-6, context.getNumber("indentSize"), (Object) null);
                addTypedToken(-1);
            }
            addCommentMarkerAlt();
            formatLabeledStatement();
            if (!singleSemicolon) {
                addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                if (context.getBoolean("insertBracesIntoForStatements")) {
                    closeBraces(bracesSetting);
                    indentMarker.markModified(true);
                    addValueToken(-39, 0, bracesSetting);
                    addTextSplit("}");
                }
            }
        } else {
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 78:
                    parseBracedStatements(bracesSetting);
                    indentMarker.markModified(true);
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        addTypedToken(-1);

        addNewlineMarker();
        addCommentMarker();
        popAlignmentToken();
    }

    /**
     * Accepts either a local declaration, which is parsed like a for-each header, or an expression
     * list; anything else raises ParseException.
     */
    private void parseForInit() throws ParseException {
        if (lookaheadForInitDeclaration(Integer.MAX_VALUE)) {
            parseInlineVariableDeclaration();
        } else {
            if (lookaheadForInitExpressions(1)) {
                parseExpressionList();
            } else {
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }

    /**
     * Every expression after the first adds a break to wrap group 8 before the comma's expression,
     * so the list can wrap at any comma. Example: `i++, j--` yields one break.
     */
    private void parseExpressionList() throws ParseException {
        addOffset(1);
        addWrapToken(8);
        parseInlineStatementExpression();
        loop:
            while (true) {
                switch (currentKind == -1 ? peekKind() : currentKind) {
                    case 83:
                        addBoolean(context.getBoolean("spaceBeforeCommas"));
                        consumeToken(83);
                        addBoolean(context.getBoolean("spaceAfterCommas"));
                        // The break is added after the comma, so a wrapped line starts with the
                        // next expression and the comma stays at the end of the line.
                        addWrapTokenAlt(8);
                        parseInlineStatementExpression();
                        break;
                    default:
                        break loop;
                }
            }
        addOffset(-1);
    }

    private void parseArguments() throws ParseException {
        parseExpressionList();
    }

    /**
     * Parses `break;` or `break label;`. The label is an identifier token (kind 73) preceded by
     * one space.
     */
    private void parseBreak() throws ParseException {
        pushAlignmentToken(tokenAt(1));
        addAlignmentOpen(9);
        addLevelMarker(9);
        consumeToken(16);
        // optional label
        switch (currentKind == -1 ? peekKind() : currentKind) {
            case 73:
                addBooleanTrue();
                consumeToken(73);
                break;
            default:
                break;
        }
        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        consumeSemicolons();
        addTypedToken(-1);

        addNewlineMarker();
        addCommentMarker();
        popAlignmentToken();
    }

    /**
     * Same shape as parseBreak: `continue` with an optional identifier label.
     */
    private void parseContinue() throws ParseException {
        pushAlignmentToken(tokenAt(1));
        addAlignmentOpen(10);
        addLevelMarker(10);
        consumeToken(22);
        // optional label
        switch (currentKind == -1 ? peekKind() : currentKind) {
            case 73:
                addBooleanTrue();
                consumeToken(73);
                break;
            default:
                break;
        }
        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        consumeSemicolons();
        addTypedToken(-1);

        addNewlineMarker();
        addCommentMarker();
        popAlignmentToken();
    }

    private void parseReturn() throws ParseException {
        pushAlignmentToken(tokenAt(1));
        addAlignmentOpen(11);
        addLevelMarker(11);
        consumeToken(48);
        // The return value is optional, and the space setting applies only when the value starts
        // with `(`; any other value always gets a single space.
        if (lookaheadReturnValue(1)) {
            if (tokenAt(1).image.equals("(")) {
                addBoolean(context.getBoolean("spaceBeforeReturnParentheses"));
            } else {
                addBooleanTrue();
            }
            parseExpression(false, false, false);
        }
        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        consumeSemicolons();
        addTypedToken(-1);

        addNewlineMarker();
        addCommentMarker();
        popAlignmentToken();
    }

    private void parseThrow() throws ParseException {
        pushAlignmentToken(tokenAt(1));
        addAlignmentOpen(12);
        addLevelMarker(12);
        consumeToken(55);
        // Unlike return, an expression is always required after `throw`.
        if (tokenAt(1).image.equals("(")) {
            addBoolean(context.getBoolean("spaceBeforeThrowParentheses"));
        } else {
            addBooleanTrue();
        }
        parseExpression(false, false, false);
        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        consumeSemicolons();
        addTypedToken(-1);

        addNewlineMarker();
        addCommentMarker();
        popAlignmentToken();
    }

    /**
     * The body is always a block, so the statement is marked braced before anything is parsed.
     */
    private void parseSynchronized() throws ParseException {
        BracesSetting bracesSetting = context.getBracesSetting("blockBraceStyle");

        pushAlignmentToken(tokenAt(1));
        IndentMarker indentMarker = addAlignmentOpen(20);
        indentMarker.markModified(true);
        addLevelMarker(20);
        consumeToken(53);
        addBoolean(context.getBoolean("spaceBeforeSynchronizedParentheses"));
        consumeToken(76);
        addOpenBoolean(context.getBoolean("paddingSynchronizedParentheses"));
        if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
            addIndentValue(14, context.getNumber("indentSize"));
        }
        parseExpression(true, false, true);
        addCloseBoolean(context.getBoolean("paddingSynchronizedParentheses"));
        consumeToken(77);
        parseBracedStatements(bracesSetting);
        addTypedToken(-1);

        addNewlineMarker();
        addCommentMarker();
        popAlignmentToken();
    }

    /**
     * The loop body runs once for each block: the try block, then each catch body. A catch header
     * ends with `continue`, so its block is parsed on the next pass; `finally` parses its own
     * block and ends the loop. Example: try/catch/catch/finally makes three passes.
     */
    private void parseTry() throws ParseException {
        BracesSetting bracesSetting = context.getBracesSetting("tryCatchBraceStyle");

        pushAlignmentToken(tokenAt(1));
        IndentMarker indentMarker = addAlignmentOpen(19);
        indentMarker.markModified(true);
        addLevelMarker(19);
        addTypedToken(-1);

        consumeToken(59);
        // optional resource specification
        switch (currentKind == -1 ? peekKind() : currentKind) {
            case 76:
                addBoolean(context.getBoolean("spaceBeforeTryParentheses"));
                consumeToken(76);
                addOffset(1);
                addOpenBoolean(context.getBoolean("paddingTryParentheses"));
                // The -6 value here and the -7 value after the resources indent a resource list
                // that wraps onto more lines.
                addValueToken(-6, context.getNumber("indentSize"), (Object) null);

                if (lookaheadResourceDeclaration(Integer.MAX_VALUE)) {
                    parseInlineVariableDeclaration();
                } else {
                    if (lookaheadResourceExpression(1)) {
                        parseExpression(true, false, true);
                    } else {
                        consumeToken(-1);
                        throw new ParseException();
                    }
                }
                // A two-token lookahead tells a separating `;` followed by another resource apart
                // from a trailing `;` before `)`, which the switch below accepts.
                while (lookaheadMoreResources(2)) {
                    addBoolean(context.getBoolean("spaceBeforeSemicolons"));
                    consumeSemicolons();
                    addTypedToken(-1);

                    if (lookaheadNextResourceDeclaration(Integer.MAX_VALUE)) {
                        parseInlineVariableDeclaration();
                    } else {
                        if (lookaheadNextResourceExpression(1)) {
                            parseExpression(true, false, true);
                        } else {
                            consumeToken(-1);
                            throw new ParseException();
                        }
                    }
                }
                switch (currentKind == -1 ? peekKind() : currentKind) {
                    case 82:
                        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
                        consumeSemicolons();
                        break;
                    default:
                        break;
                }
                addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                addCloseBoolean(context.getBoolean("paddingTryParentheses"));
                addOffset(-1);
                consumeToken(77);
                break;

            default:
                break;
        }
        while (true) {
            parseBracedStatements(bracesSetting);
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 19:
                    addValueToken(-4, 0, bracesSetting);
                    consumeToken(19);
                    addBoolean(context.getBoolean("spaceBeforeCatchParentheses"));
                    consumeToken(76);
                    addOpenBoolean(context.getBoolean("paddingCatchParentheses"));
                    if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
                        addIndentValue(14, context.getNumber("indentSize"));
                    }
                    addOffset(1);
                    addWrapToken(11);
                    // annotations and final modifiers of the catch parameter
                    while (lookaheadCatchModifier(1)) {
                        if (lookaheadCatchAnnotation(1)) {
                            parseAnnotations(true);
                            addBooleanTrue();
                        } else {
                            switch (currentKind == -1 ? peekKind() : currentKind) {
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
                    // multi-catch alternatives
                    loop:
                        while (true) {
                            switch (currentKind == -1 ? peekKind() : currentKind) {
                                case 108:
                                    addOpenBoolean(context.getBoolean("paddingExceptionMultiCatchOperators"));
                                    addWrapTokenAlt(11);
                                    consumeToken(108);
                                    addCloseBoolean(context.getBoolean("paddingExceptionMultiCatchOperators"));
                                    parseClassType();
                                    break;
                                default:
                                    break loop;
                            }
                        }
                    addOffset(-1);
                    addBooleanTrue();
                    // The parameter name is an identifier that follows the last caught type.
                    consumeToken(73);

                    addCloseBoolean(context.getBoolean("paddingCatchParentheses"));
                    consumeToken(77);
                    continue;
                case 30:
                    addValueToken(-4, 0, bracesSetting);
                    consumeToken(30);
                    parseBracedStatements(bracesSetting);
                    break;
                default:
                    break;
            }
            addTypedToken(-1);

            addNewlineMarker();
            addCommentMarker();
            popAlignmentToken();
            return;
        }
    }

    private void parseAssert() throws ParseException {
        WrapToken wrapToken = null;
        pushAlignmentToken(tokenAt(1));
        addAlignmentOpen(29);
        addLevelMarker(29);
        // `assert` arrives as an identifier token, so its text has to be checked by hand.
        Token token = consumeToken(73);
        if (!token.image.equals("assert")) {
            throw new ParseException("ERROR: expecting token \"assert\"");
        }
        if (tokenAt(1).image.equals("(")) {
            addBoolean(context.getBoolean("spaceBeforeAssertParentheses"));
        } else {
            addBooleanTrue();
        }

        // This is the first token of the condition, whether or not it is `(`. A wrapped message is
        // aligned to it with offset 0.
        Token tokenAfterParen = tokenAt(1);
        parseExpression(false, false, false);

        switch (currentKind == -1 ? peekKind() : currentKind) {
            case 93:
                addBoolean(context.getBoolean("spaceBeforeAssertColons"));
                consumeToken(93);
                addBoolean(context.getBoolean("spaceAfterAssertColons"));

                wrapToken = new WrapToken(context);
                wrapToken.mode = 1;
                wrapToken.setReferenceToken(tokenAfterParen);
                wrapToken.setReferenceOffset(0);
                appendToken(wrapToken);
                parseExpression(false, false, false);
                break;
            default:
                break;
        }
        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        consumeSemicolons();
        // The end of the message wrap is set only after the semicolons are consumed, so it is the
        // last token of the statement.
        if (wrapToken != null) {
            wrapToken.setExceedingToken(tokenAt(0));
            wrapToken.setLineStart(tokenAt(0));
        }
        addTypedToken(-1);

        addNewlineMarker();
        addCommentMarker();
        popAlignmentToken();
    }

    /**
     * Emits the `<...>` tokens and also returns the same text as a string, with spaces in that
     * string only where the comma spacing settings put them.
     */
    private String parseTypeArguments(JavadocComment javadocComment) throws ParseException {
        StringBuffer buf = new StringBuffer();

        consumeToken(89);
        addOpenBoolean(context.getBoolean("paddingBracesOfGenerics"));
        addOffset(1);

        buf.append("<");
        String s = parseTypeArgumentList(javadocComment);
        addOffset(-1);

        addCloseBoolean(context.getBoolean("paddingBracesOfGenerics"));
        consumeToken(88);
        // The closing `>` is added only after the inner list text, so the returned string reads in
        // source order, e.g. `<K, V>`.
        buf.append(s);
        buf.append(">");
        return buf.toString();
    }

    /**
     * The string mirrors the emitted spacing. With only spaceAfterCommas on, `K,V` becomes "K, V".
     */
    private String parseTypeArgumentList(JavadocComment javadocComment) throws ParseException {
        StringBuffer buf = new StringBuffer();
        addOffset(1);
        addWrapToken(8);
        buf.append(parseTypeParameter(javadocComment));
        loop:
            while (true) {
                switch (currentKind == -1 ? peekKind() : currentKind) {
                    case 83:
                        addBoolean(context.getBoolean("spaceBeforeCommas"));
                        if (context.getBoolean("spaceBeforeCommas")) {
                            buf.append(" ");
                        }
                        consumeToken(83);
                        buf.append(",");
                        if (context.getBoolean("spaceAfterCommas")) {
                            buf.append(" ");
                        }
                        addBoolean(context.getBoolean("spaceAfterCommas"));

                        addWrapTokenAlt(8);
                        buf.append(parseTypeParameter(javadocComment));
                        break;
                    default:
                        break loop;
                }
            }
        addOffset(-1);
        return buf.toString();
    }

    /**
     * When a Javadoc comment is given, each type parameter name adds a TypeParamTag written as
     * `<T>`.
     */
    private String parseTypeParameter(JavadocComment javadocComment) throws ParseException {
        StringBuffer buf = new StringBuffer();
        Token token = consumeToken(73);
        buf.append(token.image);
        if (javadocComment != null) {
            javadocComment.addTag(new TypeParamTag("<" + token.image + ">"));
        }
        switch (currentKind == -1 ? peekKind() : currentKind) {
            case 27:
                addBooleanTrue();
                consumeToken(27);
                buf.append(" extends");
                // The bound after `extends` is parsed only when the lookahead accepts it; in that
                // case `extends` is followed by nothing in the returned text.
                if (lookaheadTypeBound(1)) {
                    addBooleanTrue();
                    buf.append(" ");
                    buf.append(parseClassType());
                }

                // additional bounds: & Type
                loop:
                    while (true) {
                        switch (currentKind == -1 ? peekKind() : currentKind) {
                            case 107:
                                addBooleanTrue();
                                consumeToken(107);
                                buf.append(" &");
                                if (lookaheadAdditionalBound(1)) {
                                    addBooleanTrue();
                                    String s1 = parseClassType();
                                    buf.append(" ");
                                    buf.append(s1);
                                }
                                break;
                            default:
                                break loop;
                        }
                    }
                break;
            default:
                break;
        }
        return buf.toString();
    }

    /**
     * Unlike parseTypeArguments, the text that parseWildcard returns is not used here; only tokens
     * are emitted.
     */
    private void parseTypeArgumentBlock() throws ParseException {
        consumeToken(89);
        addOpenBoolean(context.getBoolean("paddingBracesOfGenerics"));
        addOffset(1);

        addWrapToken(8);
        parseWildcard();
        loop:
            while (true) {
                switch (currentKind == -1 ? peekKind() : currentKind) {
                    case 83:
                        addBoolean(context.getBoolean("spaceBeforeCommas"));
                        consumeToken(83);
                        addBoolean(context.getBoolean("spaceAfterCommas"));

                        addWrapTokenAlt(8);
                        parseWildcard();
                        break;
                    default:
                        break loop;
                }
            }
        addOffset(-1);
        addCloseBoolean(context.getBoolean("paddingBracesOfGenerics"));
        consumeToken(88);
    }

    /**
     * Handles `?`, `? extends T`, `? super T`, annotated `?`, and a plain type argument. A token
     * that fits none of these ends in a ParseException.
     */
    private String parseWildcard() throws ParseException {
        StringBuffer buf = new StringBuffer();
        if (lookaheadWildcard(1)) {
            if (lookaheadWildcardAnnotations(1)) {
                parseAnnotations(true);
                addBooleanTrue();
            }

            consumeToken(92);
            buf.append("?");
            // optional bound: ? extends / ? super
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 27:
                case 51:
                    switch (currentKind == -1 ? peekKind() : currentKind) {
                        case 27:
                            addBooleanTrue();
                            consumeToken(27);
                            buf.append(" extends");
                            break;
                        case 51:
                            addBooleanTrue();
                            consumeToken(51);
                            buf.append(" super");
                            break;
                        default:
                            consumeToken(-1);
                            throw new ParseException();
                    }

                    addBooleanTrue();
                    String s = parseTypeWithDims(true);
                    buf.append(" ");
                    buf.append(s);
                    break;
                default:
                    break;
            }
        } else {
            if (lookaheadTypeArgumentType(1)) {
                buf.append(parseTypeWithDims(true));
            } else {
                consumeToken(-1);
                throw new ParseException();
            }
        }
        return buf.toString();
    }

    /**
     * The unlimited lookahead is tried first and the one-token check second; both lead to the same
     * parse.
     */
    private String parseClassType() throws ParseException {
        String s;
        if (lookaheadClassType(Integer.MAX_VALUE)) {
            s = parseClassOrInterfaceType();
        } else {
            if (lookaheadClassTypeFallback(1)) {
                s = parseClassOrInterfaceType();
            } else {
                consumeToken(-1);
                throw new ParseException();
            }
        }
        return s;
    }

    private String parseTypeName() throws ParseException {
        String s;
        if (lookaheadQualifiedType(Integer.MAX_VALUE)) {
            s = parseQualifiedName3();
        } else {
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 73:
                    s = parseQualifiedName3();
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        return s;
    }

    private String parseQualifiedClassType() throws ParseException {
        String s;
        return s = parseClassOrInterfaceType();
    }

    private String parseSimpleQualifiedName() throws ParseException {
        String s;
        return s = parseQualifiedName3();
    }

    /**
     * Returns the dotted name with its generic arguments in source order, e.g. `a.b.C` for three
     * identifiers. Annotations are emitted but not included in the text.
     */
    private String parseClassOrInterfaceType() throws ParseException {
        StringBuffer buf = new StringBuffer();
        if (lookaheadLeadingAnnotations(1)) {
            parseAnnotations(false);
            addBooleanTrue();
        }
        Token token = consumeToken(73);
        buf.append(token.image);

        if (lookaheadTypeArguments(2)) {
            buf.append(parseTypeArguments());
        }

        // further qualified parts: .Name<...>
        while (lookaheadQualifiedPart(Integer.MAX_VALUE)) {
            // An indent value is added before each `.`, so a name that wraps at a dot is indented
            // by indentSize.
            addIndentValue(1, context.getNumber("indentSize"));
            consumeToken(84);
            buf.append(".");
            if (lookaheadPartAnnotations(1)) {
                parseAnnotations(true);
                addBooleanTrue();
            }
            token = consumeToken(73);
            buf.append(token.image);

            if (lookaheadPartTypeArguments(2)) {
                buf.append(parseTypeArguments());
            }
        }
        return buf.toString();
    }

    /**
     * The same as parseClassOrInterfaceType except that leading annotations are not accepted
     * before the first identifier.
     */
    private String parseQualifiedName3() throws ParseException {
        StringBuffer buf = new StringBuffer();
        Token token = consumeToken(73);
        buf.append(token.image);

        if (lookaheadSimpleTypeArguments(2)) {
            buf.append(parseTypeArguments());
        }

        // further qualified parts: .Name<...>
        while (lookaheadSimpleQualifiedPart(Integer.MAX_VALUE)) {
            addIndentValue(1, context.getNumber("indentSize"));
            consumeToken(84);
            buf.append(".");

            if (lookaheadSimplePartAnnotations(1)) {
                parseAnnotations(true);
                addBooleanTrue();
            }
            token = consumeToken(73);
            buf.append(token.image);

            if (lookaheadSimplePartTypeArguments(2)) {
                buf.append(parseTypeArguments());
            }
        }
        return buf.toString();
    }

    /**
     * The `required` flag is passed on to parseAnnotations unchanged, and the identifier is always
     * required.
     */
    private String parseAnnotatedIdentifier(boolean required) throws ParseException {
        if (lookaheadIdentifierAnnotations(1)) {
            parseAnnotations(required);
            addBooleanTrue();
        }
        Token token;
        return (token = consumeToken(73)).image;
    }

    private String parseIdentifier() throws ParseException {
        Token token;
        return (token = consumeToken(73)).image;
    }

    // ---- productions (from JavaTokenProducer.12) ----

    /**
     * Parses a type followed by one or more bracket pairs and returns its text as it will be
     * printed. For example, it returns "int []" when spaceBeforeBracketsInTypes is on and "int[]"
     * when it is off. Annotations between dimensions are parsed but left out of the returned text.
     */
    private String parsePrimitiveArrayType(boolean when) throws ParseException {
      
        StringBuffer text = new StringBuffer(); {
           // When the unbounded lookahead fails, one token chooses between a primitive type and an
           // annotated identifier, and anything else is a ParseException.
           if(!speculate60(Integer.MAX_VALUE)) {
                {
                    if(speculate61(1)) {
                    {
                        text.append(parsePrimitiveTypeWithAnnotations(when));
                        // The same setting drives both the space token in the output and the space
                        // in the returned text, so the two always agree.
                        addBoolean(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes"));
                        if(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes")) {
                        {
                            text.append(" ");
                        }
                       }
                        // At least one bracket pair is required. The loop repeats while one token
                        // of lookahead matches another.
                        do {
                            if(speculate56(1)) {
                            {
                                parseAnnotations(when);
                                addBooleanTrue();
                            }
                           }
                            consumeToken(80);
                            {
                                // Padding inside the brackets is added on both sides or on
                                // neither, according to paddingBrackets.
                                addOpenBoolean(JavaTokenProducer.this.context.getBoolean("paddingBrackets"));
                                addCloseBoolean(JavaTokenProducer.this.context.getBoolean("paddingBrackets"));
                            }
                            consumeToken(81);
                            {
                                text.append("[]");
                            }
                           
                        } while (speculate57(1));
                       
                    } }
                    else if(speculate62(1)) {
                    {
                        text.append(parseAnnotatedIdentifier(when));
                        addBoolean(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes"));
                        if(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes")) {
                        {
                            text.append(" ");
                        }
                       }
                        do {
                            if(speculate58(1)) {
                            {
                                parseAnnotations(when);
                                addBooleanTrue();
                            }
                           }
                            consumeToken(80);
                            {
                                addOpenBoolean(JavaTokenProducer.this.context.getBoolean("paddingBrackets"));
                                addCloseBoolean(JavaTokenProducer.this.context.getBoolean("paddingBrackets"));
                            }
                            consumeToken(81);
                            {
                                text.append("[]");
                            }
                           
                        } while (speculate59(1));
                       
                    } }
                   
                    else {
                        consumeToken(-1);
                        throw new ParseException();
                    }
                   }
               
           }
           else {
                text.append(parseClassType());
                // On this path the space is added only when "[" follows directly, so an annotation
                // before the first dimension gets no space ahead of it.
                if(tokenAt(1).image.equals("[")) {
                {
                    addBoolean(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes"));
                    if(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes")) {
                    {
                        text.append(" ");
                    }
                   }
                }
               }
                do {
                    if(speculate54(1)) {
                    {
                        parseAnnotations(when);
                        addBooleanTrue();
                    }
                   }
                    consumeToken(80);
                    {
                        addOpenBoolean(JavaTokenProducer.this.context.getBoolean("paddingBrackets"));
                        addCloseBoolean(JavaTokenProducer.this.context.getBoolean("paddingBrackets"));
                    }
                    consumeToken(81);
                    {
                        text.append("[]");
                    }
                   
                } while (speculate55(1));
               
            }
           
        }
       
        return text.toString();
    }

    /**
     * Builds the same text as parsePrimitiveArrayType. Here the type name path is tried first with
     * unbounded lookahead, and the primitive and identifier forms are then chosen by the next
     * token alone.
     */
    private String parseArrayType(boolean when) throws ParseException {
      
        StringBuffer text = new StringBuffer(); {
           if(speculate69(Integer.MAX_VALUE)) {
                {
                    {
                        text.append(parseTypeName());
                        if(tokenAt(1).image.equals("[")) {
                        {
                            addBoolean(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes"));
                            if(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes")) {
                            {
                                text.append(" ");
                            }
                           }
                        }
                       }
                        do {
                            if(speculate63(1)) {
                            {
                                parseAnnotations(when);
                                addBooleanTrue();
                            }
                           }
                            consumeToken(80);
                            {
                                addOpenBoolean(JavaTokenProducer.this.context.getBoolean("paddingBrackets"));
                                addCloseBoolean(JavaTokenProducer.this.context.getBoolean("paddingBrackets"));
                            }
                            consumeToken(81);
                            {
                                text.append("[]");
                            }
                           
                        } while (speculate64(1));
                       
                    }
                   
                }
               
           }
           else {
            // A currentKind of -1 means no kind is cached, so the next token's kind is peeked
            // instead.
            switch (this.currentKind != -1 ? this.currentKind : this.peekKind()) {
                case 25: case 49: case 20: case 17: case 38: case 31: case 40: case 15: {
                    {
                        text.append(parsePrimitiveType());
                        addBoolean(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes"));
                        if(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes")) {
                        {
                            text.append(" ");
                        }
                       }
                        do {
                            if(speculate65(1)) {
                            {
                                parseAnnotations(when);
                                addBooleanTrue();
                            }
                           }
                            consumeToken(80);
                            {
                                addOpenBoolean(JavaTokenProducer.this.context.getBoolean("paddingBrackets"));
                                addCloseBoolean(JavaTokenProducer.this.context.getBoolean("paddingBrackets"));
                            }
                            consumeToken(81);
                            {
                                text.append("[]");
                            }
                           
                        } while (speculate66(1));
                       
                    }
                   
                    break;
                }
               
                case 73: {
                    {
                        text.append(parseIdentifier());
                        addBoolean(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes"));
                        if(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes")) {
                        {
                            text.append(" ");
                        }
                       }
                        do {
                            if(speculate67(1)) {
                            {
                                parseAnnotations(when);
                                addBooleanTrue();
                            }
                           }
                            consumeToken(80);
                            {
                                addOpenBoolean(JavaTokenProducer.this.context.getBoolean("paddingBrackets"));
                                addCloseBoolean(JavaTokenProducer.this.context.getBoolean("paddingBrackets"));
                            }
                            consumeToken(81);
                            {
                                text.append("[]");
                            }
                           
                        } while (speculate68(1));
                       
                    }
                   
                    break;
                }
               
                default : {
                    consumeToken(-1);
                    throw new ParseException();
                }
               
            }
           }
           
        }
       
        return text.toString();
    }

    /**
     * Alternatives are tried in a fixed order, and the first match wins. The two unbounded
     * lookaheads come before the one-token check, so reordering them changes which reading is
     * taken for input that more than one accepts.
     */
    private String parseTypeWithDims(boolean when) throws ParseException {
      
        String result; 
        {
           if(speculate70(Integer.MAX_VALUE)) {
                {
                    {
                        result = parsePrimitiveArrayType(when);
                    }
                   
                }
               
            }
           
            else if(speculate71(Integer.MAX_VALUE)) {
                {
                    {
                        result = parseClassType();
                    }
                   
                }
               
            }
           
            else if(speculate72(1)) {
                {
                    {
                        result = parseAnnotatedIdentifier(when);
                    }
                   
                }
               
            }
           
            else {
                // The throw also keeps result definitely assigned for the return below.
                consumeToken(-1);
                throw new ParseException();
            }
           
        }
       
        return result;
    }

    /**
     * The first match wins: array type, then type name, then a bare identifier on one token.
     */
    private String parseReferenceType2(boolean when) throws ParseException {
      
        StringBuffer text = new StringBuffer(); 
        String result; 
        {
           if(speculate73(Integer.MAX_VALUE)) {
                {
                    {
                        result = parseArrayType(when);
                    }
                   
                }
               
            }
           
            else if(speculate74(Integer.MAX_VALUE)) {
                {
                    {
                        result = parseTypeName();
                    }
                   
                }
               
            }
           
            else {
                switch (this.currentKind != -1 ? this.currentKind : this.peekKind()) {
                    case 73: {
                        {
                            result = parseIdentifier();
                        }
                       
                        break;
                    }
                   
                    default : {
                        consumeToken(-1);
                        throw new ParseException();
                    }
                   
                }
               
            }
           
        }
       
        return result;
    }

    /**
     * Returns the argument text with no spaces at all: "<>" for a diamond, otherwise "<", the
     * wildcards joined by ",", and ">". Spacing goes only into the emitted tokens.
     */
    private String parseTypeArguments() throws ParseException {
      
        StringBuffer text = new StringBuffer(); 
        {
           // diamond "<>"
           if(speculate76(Integer.MAX_VALUE)) {
                {
                    {
                        consumeToken(89);
                        {
                            // An empty diamond is padded only when paddingBracesOfGenerics is on
                            // and noPaddingOfEmptyBracesOfGenerics is off. With both settings on,
                            // it prints as "<>".
                            addOpenBoolean(JavaTokenProducer.this.context.getBoolean("paddingBracesOfGenerics") &&
                            !JavaTokenProducer.this.context.getBoolean("noPaddingOfEmptyBracesOfGenerics"));
                            addCloseBoolean(JavaTokenProducer.this.context.getBoolean("paddingBracesOfGenerics") &&
                            !JavaTokenProducer.this.context.getBoolean("noPaddingOfEmptyBracesOfGenerics"));
                            text.append("<>");
                        }
                       
                        consumeToken(88);
                    }
                   
                }
               
           }
           else {
                switch (this.currentKind != -1 ? this.currentKind : this.peekKind()) {
                    case 89: {
                        {
                            consumeToken(89);
                            {
                                addOpenBoolean(JavaTokenProducer.this.context.getBoolean("paddingBracesOfGenerics"));
                                text.append("<");
                                // The offset raised after "<" is lowered at 390 after the last
                                // argument, so the two must stay paired.
                                addOffset(1);
                                // A wrap point follows "<", and an alternative wrap point follows
                                // each comma.
                                addWrapToken(8);
                            }
                           
                            text.append(parseWildcard());
                            // Two tokens of lookahead, so a comma is taken only when an argument
                            // follows it.
                            while (speculate77(2)) {
                            {
                                addBoolean(JavaTokenProducer.this.context.getBoolean("spaceBeforeCommas"));
                                consumeToken(83);
                                {
                                    text.append(",");
                                    addBoolean(JavaTokenProducer.this.context.getBoolean("spaceAfterCommas"));
                                    addWrapTokenAlt(8);
                                }
                               
                                text.append(parseWildcard());
                            }
                           }
                          
                            {
                                addOffset(-1);
                                text.append(">");
                                addCloseBoolean(JavaTokenProducer.this.context.getBoolean("paddingBracesOfGenerics"));
                            }
                           
                            consumeToken(88);
                        }
                       
                        break;
                    }
                   
                    default : {
                        consumeToken(-1);
                        throw new ParseException();
                    }
                   
                }
               
            }
           
        }
       
        return text.toString();
    }

    /**
     * Consumes annotations and modifiers in any order without emitting formatting tokens. It then
     * requires the next token's text to be "enum" and consumes it. Anything else in that position
     * throws ParseException.
     */
    private void skipEnumModifiers() throws ParseException {
      
        while (speculate79(1)) {
            if(speculate78(1)) {
            {
                parseAnnotations(false);
                continue;
            }
           }
          
            switch (this.currentKind != -1 ? this.currentKind : this.peekKind()) {
                case 47: {
                    {
                        consumeToken(47);
                    }
                   
                    break;
                }
               
                case 46: {
                    {
                        consumeToken(46);
                    }
                   
                    break;
                }
               
                case 45: {
                    {
                        consumeToken(45);
                    }
                   
                    break;
                }
               
                case 50: {
                    {
                        consumeToken(50);
                    }
                   
                    break;
                }
               
                case 29: {
                    {
                        consumeToken(29);
                    }
                   
                    break;
                }
               
                case 63: {
                    {
                        consumeToken(63);
                    }
                   
                    break;
                }
               
                case 14: {
                    {
                        consumeToken(14);
                    }
                   
                    break;
                }
               
                default : {
                    consumeToken(-1);
                    throw new ParseException();
                }
               
            }
           
        }
       
        {
           if(!tokenAt(1).image.equals("enum")) {
                consumeToken(-1);
                throw new ParseException();
           }
           
        }
       
        // The keyword is consumed with the identifier kind, so its text is checked again here.
        Token id = consumeToken(73);
        {
           if(!id.image.equals("enum"))
                throw new ParseException("ERROR: expecting enum");
           
        }
       
    }

    private EnumDeclaration parseEnumDeclaration(boolean when, boolean stopOnSemicolon) throws ParseException {
      
        // The wrapping index is forced to 3 when wrapLines is off. The implements branch below
        // reacts only to 0, 1 and 2.
        int wrapping = context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapImplements") : 3;
        final AlignCollection implCollection = new jindent.formatter.align.AlignCollection();
        StyleFlags flags = new jindent.formatter.StyleFlags();
        final JavadocComment docComment = new JavadocComment();
        final EnumDeclaration enumDecl = new EnumDeclaration();
        enumDecl.setElement(flags);
        enumDecl.setActive(stopOnSemicolon);
        enumDecl.setFormatted(true);
        // startToken is the first token of the declaration, before any modifier. It serves both as
        // the alignment anchor and as the reference for indentWrappedImplements, so wrapped
        // interfaces are indented from the start of the modifiers.
        Token startToken = tokenAt(1);
        pushAlignmentToken(startToken);
        {
            addAlignmentOpen(33);
            enumDecl.setStartToken(currentToken, isEnabled());
            addBreakMarker();
            addTypedToken(-100);
        }
       
        // modifierToken is captured before any annotation or modifier is consumed, so a generated
        // Javadoc goes ahead of all of them.
        Token modifierToken = currentToken;
        docComment.setOtherTags(context.getStringArray("javaDocEnum"));
        // Without a visibility modifier, the friendly setting decides. Each visibility modifier
        // replaces the choice, so the last one seen wins.
        boolean createJavadoc = context.getBoolean("createFriendlyEnumJavaDocs");
        // Annotations and modifiers may come in any order and may repeat. Each one adds its own
        // flag to flags.
        while (speculateMemberRef(1)) {
            if(speculateBlockStart(1)) {
            {
                {
                    parseAnnotations(false);
                    addBooleanTrue();
                    flags.addFlags(4096);
                }
               
                continue;
            }
           }
          
            switch (this.currentKind != -1 ? this.currentKind : this.peekKind()) {
                case 45: {
                    {
                        consumeToken(45);
                        addBooleanTrue();
                        flags.addFlags(2);
                        createJavadoc = context.getBoolean("createPrivateEnumJavaDocs");
                    }
                   
                    break;
                }
               
                case 46: {
                    {
                        consumeToken(46);
                        addBooleanTrue();
                        flags.addFlags(4);
                        createJavadoc = context.getBoolean("createProtectedEnumJavaDocs");
                    }
                   
                    break;
                }
               
                case 47: {
                    {
                        consumeToken(47);
                        addBooleanTrue();
                        flags.addFlags(1);
                        createJavadoc = context.getBoolean("createPublicEnumJavaDocs");
                    }
                   
                    break;
                }
               
                case 29: {
                    {
                        consumeToken(29);
                        addBooleanTrue();
                        flags.addFlags(16);
                    }
                   
                    break;
                }
               
                case 50: {
                    {
                        consumeToken(50);
                        addBooleanTrue();
                        flags.addFlags(8);
                    }
                   
                    break;
                }
               
                case 63: {
                    {
                        consumeToken(63);
                        addBooleanTrue();
                        flags.addFlags(2048);
                    }
                   
                    break;
                }
               
                case 14: {
                    {
                        consumeToken(14);
                        addBooleanTrue();
                        flags.addFlags(1024);
                    }
                   
                    break;
                }
               
                default : {
                    consumeToken(-1);
                    throw new ParseException();
                }
               
            }
           
        }
       
        // A Javadoc marker is added only when the chosen setting is on and the caller passes when.
        if(createJavadoc && when) {
            setMarkerFull(modifierToken, -8, 0, docComment);
        }
          
        // The keyword is consumed with the same kind as the enum name at 639, so only this text
        // check tells them apart.
        Token enumToken = consumeToken(73);
        {
           if(!enumToken.image.equals("enum"))
                throw new ParseException("ERROR: expecting enum");
           
        }
       
        docComment.setKind("enum");
        addBooleanTrue();
        Token nameToken = consumeToken(73);
        addBooleanTrue();
        docComment.setName(nameToken.image);
        enumDecl.setLabel(nameToken.image);
        switch (this.currentKind != -1 ? this.currentKind : this.peekKind()) {
            case 35: {
                {
                    // Index 1 adds one value token, indented by indentWrappedImplements from
                    // startToken. Index 2 and index 0 build a WrapToken in mode 2 or mode 3 with
                    // the same reference and offset.
                    if(wrapping == 1) {
                    {
                        addIndentToken(10, context.getNumber("indentWrappedImplements"), startToken);
                       }
                      
                    }
                    else if(wrapping == 2 || wrapping == 0) {
                    {
                        WrapToken wrap = new jindent.formatter.align.WrapToken(context);
                        if(wrapping == 0) {
                            wrap.mode = 3;
                        }
                        else {
                            wrap.mode = 2;
                        }
                        wrap.setReferenceToken(startToken);
                        wrap.setReferenceOffset(context.getNumber("indentWrappedImplements"));
                        wrap.setAlignCollection(implCollection);
                        {
                            appendToken(wrap);
                            implCollection.addToken(wrap);
                        }
                       
                    }
                   }
                  
                    consumeToken(35);
                    addBooleanTrue();
                    wrapCommaSeparatedList(implCollection, context.getWrappingIndex("wrapImplementsInterfaces"));
                }
               
                break;
            }
           
            default :
        }
       
        // The closing steps mirror the opening ones: the typed token pairs with 524,
        // closeBreakMarker with 523, and popAlignmentToken with 519. processText sees the
        // declaration before its end token is set.
        parseEnumBody(enumDecl, implCollection);
        addTypedToken(-1);
        addNewlineMarker();
        {
            addCommentMarker();
            popAlignmentToken();
            processText("EnumDeclaration", enumDecl);
            enumDecl.setEndToken(currentToken, isEnabled());
            enumDecl.complete();
        }
       
        return enumDecl;
    }

    private void parseEnumBody(EnumDeclaration enumDecl, AlignCollection implCollection) throws ParseException {
      
        int countNumber = 0;
        BracesSetting bracesSetting = context.getBracesSetting("enumBraceStyle");
        boolean mustBreak = false;
        int wrapping = context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapEnumElements") : 3;
        // empty body "{}"
        if(speculateAnnotation(Integer.MAX_VALUE)) {
            {
                boolean insertSpace = !context.getBoolean("noPaddingOfEmptyBracesInInitializers");
                // An empty body is spread over several lines when a trailing comment follows the
                // second token or cuddleEmptyBraces is off. Otherwise the braces stay together,
                // padded inside unless noPaddingOfEmptyBracesInInitializers is set.
                boolean needsFormatting = hasTrailingComment(tokenAt(2)) || !bracesSetting.getBoolean("cuddleEmptyBraces");
                {
                   if(needsFormatting) {
                        addValueToken(-3, 0, bracesSetting);
                        addValueToken(-38, 0, bracesSetting);
                       }
                      
                    else {
                        addValueToken(-40, 0, bracesSetting);
                       }
                      
                    consumeToken(78);
                   }
                  
                {
                   if(needsFormatting) {
                        addValueToken(-111, 0, bracesSetting);
                        // Indent is raised and lowered by indentSize around empty wrapped text, in
                        // the same order the non-empty body uses at 765 and 902.
                        addValueToken(-6, context.getNumber("indentSize"), null);
                        addTypedToken(-1);
                        addTextWrapped("");
                        addValueToken(-7, context.getNumber("indentSize"), null);
                        addValueToken(-39, 0, bracesSetting);
                       }
                      
                    else {
                        addOpenBoolean(insertSpace);
                        addCloseBoolean(insertSpace);
                       }
                      
                    consumeToken(79);
                   }
                  
                {
                   if(needsFormatting) {
                        addValueToken(-41, 0, bracesSetting);
                       }
                      
                    else {
                        addTypedToken(-1);
                       }
                      
                }
               
            }
           
           }
           else {
            switch (this.currentKind != -1 ? this.currentKind : this.peekKind()) {
                case 78: {
                    {
                        addValueToken(-3, 0, bracesSetting);
                        // openingBrace is read right after the -3 marker is added and before the
                        // -38 marker, because the collapse below walks from this point.
                        Token openingBrace = currentToken;
                        addValueToken(-38, 0, bracesSetting);
                        Token firstOpen = consumeToken(78);
                        addValueToken(-111, 0, bracesSetting);
                        // openBraces here pairs with closeBraces at 904.
                        openBraces(bracesSetting);
                        addCommentMarkerAlt();
                        // A trailing comment right after the opening brace keeps the body on
                        // several lines.
                        boolean singleEmptyLine = hasTrailingComment(tokenAt(1));
                        addValueToken(-6, context.getNumber("indentSize"), null);
                        // secondOpen is taken after the indent value token and before the typed
                        // token, matching the two positions the collapse rewrites from it.
                        Token secondOpen = currentToken;
                        addTypedToken(-1);
                        Token declRef = tokenAt(1);
                        // The alignment anchor is the first constant. It is popped at 861 before
                        // the member section pushes its own anchor.
                        pushAlignmentToken(declRef);
                        {
                            addAlignmentOpen(34);
                            // The offset raised here is lowered at 859 after the last constant.
                            addOffset(1);
                            addWrapToken(8);
                            tokenAt(1);
                        }
                       
                        // countNumber is raised once before the first constant is looked for and
                        // once for each constant after a comma. So "{ A, B, C }" counts 3, and a
                        // body with no constant still counts 1. A trailing comma adds nothing. The
                        // body is collapsed to one line only while the count is at most
                        // maxEnumElementsInOneLine.
                        countNumber = countNumber + 1;
                        if(speculateEnumConstant(1)) {
                        {
                            // This first result only takes effect if a comma follows; it does not
                            // set mustBreak by itself.
                            boolean withBreak = tryEnumDeclaration();
                            while (speculateLiteral(2)) {
                            {
                                addBoolean(context.getBoolean("spaceBeforeCommas"));
                                consumeToken(83);
                                {
                                    // If tryEnumDeclaration returned true for the constant before
                                    // this comma, a line break is forced after the comma and the
                                    // one-line form is ruled out. Otherwise the comma only gets
                                    // the configured space.
                                    if(withBreak) {
                                    {
                                        enumDecl.setFormatted(false);
                                        mustBreak = true;
                                        addTypedToken(-1);
                                    }
                                   }
                                  
                                    else {
                                        addBoolean(context.getBoolean("spaceAfterCommas"));
                                    }
                                   
                                    addTextWrapped("");
                                    addTypedToken(-100);
                                }
                               
                                {
                                    // The wrapping index is 3 when wrapLines is off, so no branch
                                    // here adds anything. Index 1 adds an alternative wrap point.
                                    // Index 2 and index 0 attach a WrapToken aligned to the first
                                    // constant with offset 0, in mode 2 or mode 3 respectively.
                                    if(wrapping == 1) {
                                    {
                                        addWrapTokenAlt(8);
                                       }
                                      
                                    }
                                    else if(wrapping == 2 || wrapping == 0) {
                                    {
                                        WrapToken wrap = new jindent.formatter.align.WrapToken(context);
                                        if(wrapping == 0) {
                                            wrap.mode = 3;
                                        }
                                        else {
                                            wrap.mode = 2;
                                        }
                                        wrap.setReferenceToken(declRef);
                                        wrap.setReferenceOffset(0);
                                        // These WrapTokens join implCollection, the same
                                        // collection the implements list of this declaration uses.
                                        wrap.setAlignCollection(implCollection);
                                        {
                                            appendToken(wrap);
                                            implCollection.addToken(wrap);
                                        }
                                       
                                    }
                                   }
                                  
                                }
                               
                                countNumber = countNumber + 1;
                                withBreak = tryEnumDeclaration();
                                // withBreak is read again for every later constant, and a true
                                // result rules out the one-line form even when no comma follows.
                                if(withBreak) {
                                {
                                    enumDecl.setFormatted(false);
                                    mustBreak = true;
                                }
                               }
                              
                            }
                           }
                          
                            // A comma after the last constant is kept, with the configured space
                            // before it.
                            switch (this.currentKind != -1 ? this.currentKind : this.peekKind()) {
                                case 83: {
                                    {
                                        addBoolean(context.getBoolean("spaceBeforeCommas"));
                                        consumeToken(83);
                                    }
                                   
                                    break;
                                }
                               
                                default :
                            }
                           
                        }
                       }
                      
                        addOffset(-1);
                        addCommentMarker();
                        popAlignmentToken();
                        // Members are looked for only after the constants have been ended by kind
                        // 82. consumeSemicolons takes the whole run.
                        switch (this.currentKind != -1 ? this.currentKind : this.peekKind()) {
                            case 82: {
                                {
                                    boolean addSpace = context.getBoolean("spaceBeforeSemicolons");
                                    addBoolean(addSpace);
                                    consumeSemicolons();
                                    if(speculateArrayInit(1)) {
                                    {
                                        addTypedToken(-1);
                                        addCommentMarkerAlt();
                                        pushAlignmentToken(tokenAt(1));
                                        addAlignmentOpen(35);
                                        do {
                                        {
                                            // Any member after the constants clears the formatted
                                            // state and forces a multi-line body.
                                            SourceElement declSource = parseClassBodyDeclaration();
                                            enumDecl.setFormatted(false);
                                            enumDecl.addSourceElement(declSource);
                                            mustBreak = true;
                                        }
                                       } while (speculateCastPrefix(1));
                                       
                                        {
                                            addCommentMarker();
                                            popAlignmentToken();
                                        }
                                       
                                    }
                                   }
                                  
                                }
                               
                                break;
                            }
                           
                            default :
                        }
                       
                        // Likewise, a trailing comment before the closing brace rules out the
                        // one-line form.
                        boolean separateEndingBrace = hasTrailingComment(tokenAt(1));
                        addTextWrapped("");
                        // secondClosing is taken after the empty wrapped text, so its next tokens
                        // are the outdent value, the typed token and the closing brace markers
                        // that the collapse rewrites.
                        Token secondClosing = currentToken;
                        addValueToken(-7, context.getNumber("indentSize"), null);
                        addTypedToken(-1);
                        closeBraces(bracesSetting);
                        addValueToken(-39, 0, bracesSetting);
                        consumeToken(79);
                        {
                            // short bodies without members or comments are kept on one line
                            if(countNumber <= context.getNumber("maxEnumElementsInOneLine") && !(singleEmptyLine) && !(separateEndingBrace) && !(mustBreak)) {
                            {
                                // The one-line collapse finds its markers by walking fixed .next
                                // chains from openingBrace, firstOpen, secondOpen and
                                // secondClosing. The number and order of tokens emitted after each
                                // of those captures (757 to 767 and 900 to 905) must stay exactly
                                // as written; one token more or less moves every chain onto the
                                // wrong token.
                                setMarkerFields(openingBrace, -100);
                                setMarkerFields(openingBrace.next, -100);
                                setMarkerFields(firstOpen.next, -100);
                                setMarkerFields(firstOpen.next.next, -100);
                                setMarkerFields(secondOpen, -100);
                                setMarkerFields(secondOpen.next, -100);
                                addBooleanAfter(secondOpen, context.getBoolean("paddingBracesOfInitializers"));
                                setMarkerFields(secondClosing.next, -100);
                                setMarkerFields(secondClosing.next.next, -100);
                                setMarkerFields(secondClosing.next.next.next, -100);
                                setMarkerFields(secondClosing.next.next.next.next, -100);
                                addBooleanBefore(secondClosing.next, context.getBoolean("paddingBracesOfInitializers"));
                            }
                           }
                          
                        }
                       
                    }
                   
                    break;
                }
               
                default : {
                    consumeToken(-1);
                    throw new ParseException();
                }
               
            }
           
        }
       
    }

    // ---- productions (from JavaTokenProducer.13) ----

    /**
     * Parses an optional annotation prefix, a kind-73 name, an optional parenthesised argument
     * list and an optional body. Returns true only when a body follows, in either compact or block
     * form. A name with only an argument list, or with nothing after it, returns false.
     */
    private boolean tryEnumDeclaration() throws ParseException {
        boolean result = false;
        OverrideTracker olt = null;
        // Captured before the annotations are parsed, so the marker below is placed ahead of them
        // rather than after.
        Token tok = currentToken;
        addTypedToken(-100);
        // The indent is raised only around the annotations and is lowered again right after, so
        // the name and what follows keep the outer indent.
        if (speculateLambdaBody(1)) {
            addOffset(1);
            olt = parseAnnotations(false);
            addOffset(-1);
        }
        // olt stays null when the speculation fails, so the marker is added only when annotations
        // were actually parsed and report themselves checked.
        if (olt != null && olt.isChecked()) {
            insertTypedAfter(tok, -1);
        }
        consumeToken(73);
        switch (currentKind == -1 ? peekKind() : currentKind) {
            case 76:
                addBoolean(context.getBoolean("spaceBeforeEnumConstantsParentheses"));
                // Read once so that the open and close booleans below use the same value and stay
                // paired.
                boolean openDec = context.getBoolean("paddingEnumConstantsParentheses");
                consumeToken(76);
                addOffset(1);
                addOpenBoolean(openDec);
                // When this speculation fails, no expression is parsed. The close boolean and the
                // indent reset below still run, so they stay balanced with the open boolean and
                // the changeIndent(1) above.
                if (speculateEnumBody(1)) {
                    // This extra indent value must come before enterWrap(8) so that it applies to
                    // the wrap that follows.
                    if (context.getBoolean("allowWrappingAfterLeftParenthesesOfEnums")) {
                        addIndentValue(14, context.getNumber("indentSize"));
                    }
                    addWrapToken(8);
                    parseExpression(true, false, false);
                    // Each kind-83 token is followed by exactly one more expression. The loop ends
                    // at the first token of any other kind, without consuming it.
                    while (true) {
                        switch (currentKind == -1 ? peekKind() : currentKind) {
                            case 83:
                                addBoolean(context.getBoolean("spaceBeforeCommas"));
                                consumeToken(83);
                                addBoolean(context.getBoolean("spaceAfterCommas"));
                                addWrapTokenAlt(8);
                                parseExpression(true, false, false);
                                continue;
                            default:
                                break;
                        }
                        // The break in the default case only leaves the switch; this one leaves
                        // the loop.
                        break;
                    }
                }
                addCloseBoolean(openDec);
                addOffset(-1);
                consumeToken(77);
                break;
            default:
                break;
        }
        // With no kind-78 token here, result stays false even if an argument list was parsed
        // above.
        switch (currentKind == -1 ? peekKind() : currentKind) {
            case 78:
                final BracesSetting bs = context.getBracesSetting("enumBraceStyle");
                // When this speculation succeeds, the compact brace form replaces all of the
                // explicit brace tokens below.
                if (speculateMethodRef(Integer.MAX_VALUE)) {
                    formatBracesCompact(bs);
                } else {
                    switch (currentKind == -1 ? peekKind() : currentKind) {
                        case 78:
                            // These tokens wrap the opening brace in a fixed order: -3 and -38 go
                            // before it and -111 after it. Near the end, -39 comes just before the
                            // closing kind-79 token.
                            addValueToken(-3, 0, bs);
                            addValueToken(-38, 0, bs);
                            consumeToken(78);
                            addValueToken(-111, 0, bs);
                            openBraces(bs);
                            addValueToken(-6, context.getNumber("indentSize"), null);
                            addTypedToken(-1);
                            addCommentMarkerAlt();
                            // Members are parsed until the speculation fails. The lookahead is
                            // reset before each test so that one member's lookahead does not
                            // affect the next.
                            while (speculateTypeArgs(1)) {
                                parseClassBodyDeclaration();
                                addTypedToken(-1);
                            }
                            addTextWrapped("");
                            addValueToken(-7, context.getNumber("indentSize"), null);
                            closeBraces(bs);
                            addValueToken(-39, 0, bs);
                            consumeToken(79);
                            addNewlineMarker();
                            break;
                        default:
                            // Any other kind is reported through consumeToken(-1) and the
                            // declaration is rejected.
                            consumeToken(-1);
                            throw new ParseException();
                    }
                }
                result = true;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Performs the same steps as the body branch of tryEnumDeclaration. A change to one should be
     * made in the other so both produce the same tokens.
     */
    private void formatEnumBody() throws ParseException {
        BracesSetting bs = context.getBracesSetting("enumBraceStyle");
        if (speculateMethodRef(Integer.MAX_VALUE)) {
            formatBracesCompact(bs);
            return;
        }
        switch (currentKind == -1 ? peekKind() : currentKind) {
            case 78:
                addValueToken(-3, 0, bs);
                addValueToken(-38, 0, bs);
                consumeToken(78);
                addValueToken(-111, 0, bs);
                openBraces(bs);
                addValueToken(-6, context.getNumber("indentSize"), null);
                addTypedToken(-1);
                addCommentMarkerAlt();
                while (speculateTypeArgs(1)) {
                    parseClassBodyDeclaration();
                    addTypedToken(-1);
                }
                addTextWrapped("");
                addValueToken(-7, context.getNumber("indentSize"), null);
                closeBraces(bs);
                addValueToken(-39, 0, bs);
                consumeToken(79);
                addNewlineMarker();
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Performs the same steps as the parenthesised branch of tryEnumDeclaration. The caller passes
     * openDec so that the open and close booleans use one value.
     */
    private void formatEnumConstants(final boolean openDec) throws ParseException {
        consumeToken(76);
        addOffset(1);
        addOpenBoolean(openDec);
        if (speculateEnumBody(1)) {
            if (context.getBoolean("allowWrappingAfterLeftParenthesesOfEnums")) {
                addIndentValue(14, context.getNumber("indentSize"));
            }
            addWrapToken(8);
            parseExpression(true, false, false);
            while (true) {
                switch (currentKind == -1 ? peekKind() : currentKind) {
                    case 83:
                        addBoolean(context.getBoolean("spaceBeforeCommas"));
                        consumeToken(83);
                        addBoolean(context.getBoolean("spaceAfterCommas"));
                        addWrapTokenAlt(8);
                        parseExpression(true, false, false);
                        continue;
                    default:
                        break;
                }
                break;
            }
        }
        addCloseBoolean(openDec);
        addOffset(-1);
        consumeToken(77);
    }

    /**
     * At least one expression is required. Parsing stops at the first token that is not kind 83,
     * and that token is left unconsumed.
     */
    private void formatCommaSeparatedList() throws ParseException {
        addWrapToken(8);
        parseExpression(true, false, false);
        while (true) {
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 83:
                    addBoolean(context.getBoolean("spaceBeforeCommas"));
                    consumeToken(83);
                    addBoolean(context.getBoolean("spaceAfterCommas"));
                    addWrapTokenAlt(8);
                    parseExpression(true, false, false);
                    continue;
                default:
                    return;
            }
        }
    }

    /**
     * Parses one or more class types separated by kind-83 tokens. The indent is raised for the
     * whole list. How each element after the first is wrapped depends on indent, and only when
     * wrapLines is on.
     */
    private void wrapCommaSeparatedList(final AlignCollection collection, final int indent)
            throws ParseException {
        // When wrapLines is off, the mode is forced to 3. No branch below handles 3, so no wrap
        // marker is added. Any indent value other than 0, 1 or 2 behaves the same way.
        final int wrapm = context.getBoolean("wrapLines") ? indent : 3;
        // Taken before the first element is parsed, so every WrapToken built below aligns to that
        // first element at offset 0.
        final Token ref = tokenAt(1);
        addOffset(1);
        addWrapToken(8);
        parseClassType();
        while (true) {
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 83:
                    addBoolean(context.getBoolean("spaceBeforeCommas"));
                    consumeToken(83);
                    addBoolean(context.getBoolean("spaceAfterCommas"));
                    if (wrapm == 1) {
                        addWrapTokenAlt(8);
                    } else if (wrapm == 2 || wrapm == 0) {
                        // a wrap token aligned to the first list element
                        WrapToken wt = new WrapToken(context);
                        // Mode 0 becomes wrap mode 3 and mode 2 becomes wrap mode 2.
                        wt.mode = wrapm == 0 ? 3 : 2;
                        wt.setReferenceToken(ref);
                        wt.setReferenceOffset(0);
                        wt.setAlignCollection(collection);
                        appendToken(wt);
                        // Each wrap token is both registered and added to the caller's collection,
                        // so all wraps in the list are aligned as one group.
                        collection.addToken(wt);
                    }
                    parseClassType();
                    break;
                default:
                    // Undoes the changeIndent(1) above once no further kind-83 token follows.
                    addOffset(-1);
                    return;
            }
        }
    }

    /**
     * Accepts any mix of annotations and the listed modifier kinds, in any order and repeated.
     * After them, the kinds 123 and 39 must follow in that order.
     */
    private void formatAnnotationModifiers() throws ParseException {
        while (speculateRecordHeader(1)) {
            if (isAnnotationUsage()) {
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
        consumeToken(123);
        consumeToken(39);
    }

    /**
     * Parses a whole annotation type declaration and returns its node. The start token is set once
     * kind 32 is confirmed, and the end token is set after the closing kind-79 token and the
     * trailing markers.
     */
    private Annotation annotationTypeDeclaration() throws ParseException {
        final StyleFlags tfa = new StyleFlags();
        JavadocComment jdc = new JavadocComment();
        final Annotation anno = new Annotation();
        anno.setElement(tfa);
        pushAlignmentToken(tokenAt(1));
        addAlignmentOpen(32);
        anno.setStartToken(currentToken, isEnabled());
        addBreakMarker();
        addTypedToken(-100);
        // Captured before the modifiers are parsed, so a generated Javadoc is anchored ahead of
        // the annotations and modifiers.
        Token jdocTok = currentToken;
        jdc.setOtherTags(context.getStringArray("javaDocAnnotationType"));
        // The friendly setting is the default. Each kind 45, 46 or 47 that is seen replaces it, so
        // if several appear, the last one decides. For example, 45 followed by 47 uses the kind-47
        // setting.
        boolean jdocFlag = context.getBoolean("createFriendlyAnnotationTypeJavaDocs");
        while (speculateSwitchLabel(1)) {
            if (isAnnotationUsage()) {
                parseAnnotations(false);
                addBooleanTrue();
                continue;
            }
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 14:
                    consumeToken(14);
                    tfa.addFlags(1024);
                    addBooleanTrue();
                    break;
                case 29:
                    consumeToken(29);
                    tfa.addFlags(16);
                    addBooleanTrue();
                    break;
                case 45:
                    consumeToken(45);
                    tfa.addFlags(2);
                    addBooleanTrue();
                    jdocFlag = context.getBoolean("createPrivateAnnotationTypeJavaDocs");
                    break;
                case 46:
                    consumeToken(46);
                    tfa.addFlags(4);
                    addBooleanTrue();
                    jdocFlag = context.getBoolean("createProtectedAnnotationTypeJavaDocs");
                    break;
                case 47:
                    consumeToken(47);
                    tfa.addFlags(1);
                    addBooleanTrue();
                    jdocFlag = context.getBoolean("createPublicAnnotationTypeJavaDocs");
                    break;
                case 50:
                    consumeToken(50);
                    tfa.addFlags(8);
                    addBooleanTrue();
                    break;
                case 63:
                    consumeToken(63);
                    tfa.addFlags(2048);
                    addBooleanTrue();
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        // Decided after all modifiers are seen, but before the name is consumed.
        if (jdocFlag) {
            setMarkerFull(jdocTok, -8, 0, jdc);
        }
        consumeToken(123);
        consumeToken(39);
        addBooleanTrue();
        Token name = consumeToken(73);
        anno.setLabel(name.image);
        // The kind and name are set only once the kind-73 token has supplied the name.
        jdc.setKind("@interface");
        jdc.setName(name.image);
        final BracesSetting bs = context.getBracesSetting("classInterfaceBraceStyle");
        if (speculateConstructorRef(Integer.MAX_VALUE)) {
            formatBracesCompact(bs);
        } else {
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 78:
                    addValueToken(-3, 0, bs);
                    addValueToken(-38, 0, bs);
                    consumeToken(78);
                    addValueToken(-111, 0, bs);
                    openBraces(bs);
                    addCommentMarkerAlt();
                    addValueToken(-6, context.getNumber("indentSize"), null);
                    addTypedToken(-1);
                    // The body runs once before the continuation test at the bottom, so at least
                    // one member or kind-82 token is parsed per block.
                    while (true) {
                        // The alternatives are tested in this order, and the first speculation
                        // that succeeds decides how the member is parsed. Reordering them changes
                        // which parser handles a member that matches more than one test.
                        if (speculateModifiers(Integer.MAX_VALUE)) {
                            while (speculateQualifiedName(1)) {
                                if (isAnnotationUsage()) {
                                    parseAnnotations(true);
                                    addBooleanTrue();
                                    continue;
                                }
                                switch (currentKind == -1 ? peekKind() : currentKind) {
                                    case 14:
                                        consumeToken(14);
                                        addBooleanTrue();
                                        break;
                                    case 29:
                                        consumeToken(29);
                                        addBooleanTrue();
                                        break;
                                    case 41:
                                        consumeToken(41);
                                        addBooleanTrue();
                                        break;
                                    case 45:
                                        consumeToken(45);
                                        addBooleanTrue();
                                        break;
                                    case 46:
                                        consumeToken(46);
                                        addBooleanTrue();
                                        break;
                                    case 47:
                                        consumeToken(47);
                                        addBooleanTrue();
                                        break;
                                    case 50:
                                        consumeToken(50);
                                        addBooleanTrue();
                                        break;
                                    case 53:
                                        consumeToken(53);
                                        addBooleanTrue();
                                        break;
                                    case 63:
                                        consumeToken(63);
                                        addBooleanTrue();
                                        break;
                                    default:
                                        consumeToken(-1);
                                        throw new ParseException();
                                }
                            }
                            parseReferenceType(true);
                            addBooleanTrue();
                            consumeToken(73);
                            addBoolean(context.getBoolean("spaceBeforeAnnotationTypeMemberParentheses"));
                            consumeToken(76);
                            consumeToken(77);
                            // The default clause is optional. Without a kind-23 token, the member
                            // ends directly at its kind-82 token.
                            switch (currentKind == -1 ? peekKind() : currentKind) {
                                case 23:
                                    addBooleanTrue();
                                    addBlankLinesMarker(3);
                                    consumeToken(23);
                                    // retag the consumed default keyword of the member
                                    currentToken.kind = 5005;
                                    addBooleanTrue();
                                    parseElementValue();
                                    break;
                                default:
                                    break;
                            }
                            addBoolean(context.getBoolean("spaceBeforeSemicolons"));
                            consumeToken(82);
                        } else if (speculateTypePattern(Integer.MAX_VALUE)) {
                            parseTopLevelClass();
                        } else if (speculateVarDecl(Integer.MAX_VALUE)) {
                            parseTopLevelInterface();
                        } else if (speculateImportDecl(Integer.MAX_VALUE)) {
                            parseEnumDeclaration(true, true);
                        } else if (speculateAssignOp(2)) {
                            createCloseBoolean(true);
                        } else if (speculateExprStmt(1)) {
                            annotationTypeDeclaration();
                        } else {
                            // A lone kind-82 token is accepted as an empty member. Any other kind
                            // fails the declaration.
                            switch (currentKind == -1 ? peekKind() : currentKind) {
                                case 82:
                                    consumeToken(82);
                                    break;
                                default:
                                    consumeToken(-1);
                                    throw new ParseException();
                            }
                        }
                        addTypedToken(-1);
                        if (!speculateGenericCall(1)) {
                            break;
                        }
                    }
                    addTextWrapped("");
                    addValueToken(-7, context.getNumber("indentSize"), null);
                    closeBraces(bs);
                    addValueToken(-39, 0, bs);
                    consumeToken(79);
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        addTypedToken(-1);
        addNewlineMarker();
        addCommentMarker();
        popAlignmentToken();
        // The node is recorded before its end token is set. finish() runs last, after both ends
        // are known.
        processText("AnnotationTypeDeclaration", anno);
        anno.setEndToken(currentToken, isEnabled());
        anno.complete();
        return anno;
    }

    /**
     * Performs the same steps as the body part of annotationTypeDeclaration. Keep the two in step
     * so nested and top-level bodies format the same way.
     */
    private void annotationTypeBody() throws ParseException {
        BracesSetting bs = context.getBracesSetting("classInterfaceBraceStyle");
        if (speculateConstructorRef(Integer.MAX_VALUE)) {
            formatBracesCompact(bs);
            return;
        }
        switch (currentKind == -1 ? peekKind() : currentKind) {
            case 78:
                addValueToken(-3, 0, bs);
                addValueToken(-38, 0, bs);
                consumeToken(78);
                addValueToken(-111, 0, bs);
                openBraces(bs);
                addCommentMarkerAlt();
                addValueToken(-6, context.getNumber("indentSize"), null);
                addTypedToken(-1);
                while (true) {
                    if (speculateModifiers(Integer.MAX_VALUE)) {
                        while (speculateQualifiedName(1)) {
                            if (isAnnotationUsage()) {
                                parseAnnotations(true);
                                addBooleanTrue();
                                continue;
                            }
                            switch (currentKind == -1 ? peekKind() : currentKind) {
                                case 14:
                                    consumeToken(14);
                                    addBooleanTrue();
                                    break;
                                case 29:
                                    consumeToken(29);
                                    addBooleanTrue();
                                    break;
                                case 41:
                                    consumeToken(41);
                                    addBooleanTrue();
                                    break;
                                case 45:
                                    consumeToken(45);
                                    addBooleanTrue();
                                    break;
                                case 46:
                                    consumeToken(46);
                                    addBooleanTrue();
                                    break;
                                case 47:
                                    consumeToken(47);
                                    addBooleanTrue();
                                    break;
                                case 50:
                                    consumeToken(50);
                                    addBooleanTrue();
                                    break;
                                case 53:
                                    consumeToken(53);
                                    addBooleanTrue();
                                    break;
                                case 63:
                                    consumeToken(63);
                                    addBooleanTrue();
                                    break;
                                default:
                                    consumeToken(-1);
                                    throw new ParseException();
                            }
                        }
                        parseReferenceType(true);
                        addBooleanTrue();
                        consumeToken(73);
                        addBoolean(context.getBoolean("spaceBeforeAnnotationTypeMemberParentheses"));
                        consumeToken(76);
                        consumeToken(77);

                        switch (currentKind == -1 ? peekKind() : currentKind) {
                            case 23:
                                addBooleanTrue();
                                addBlankLinesMarker(3);
                                consumeToken(23);
                                currentToken.kind = 5005;
                                addBooleanTrue();
                                parseElementValue();
                                break;
                            default:
                                break;
                        }
                        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
                        consumeToken(82);
                    } else if (speculateTypePattern(Integer.MAX_VALUE)) {
                        parseTopLevelClass();
                    } else if (speculateVarDecl(Integer.MAX_VALUE)) {
                        parseTopLevelInterface();
                    } else if (speculateImportDecl(Integer.MAX_VALUE)) {
                        parseEnumDeclaration(true, true);
                    } else if (speculateAssignOp(2)) {
                        createCloseBoolean(true);
                    } else if (speculateExprStmt(1)) {
                        annotationTypeDeclaration();
                    } else {
                        switch (currentKind == -1 ? peekKind() : currentKind) {
                            case 82:
                                consumeToken(82);
                                break;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                    }
                    addTypedToken(-1);
                    if (!speculateGenericCall(1)) {
                        break;
                    }
                }
                addTextWrapped("");
                addValueToken(-7, context.getNumber("indentSize"), null);
                closeBraces(bs);
                addValueToken(-39, 0, bs);
                consumeToken(79);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Parses a single body member the same way one iteration of the member loop does, including
     * the lookahead reset at the end.
     */
    private void annotationTypeMember() throws ParseException {
        if (speculateModifiers(Integer.MAX_VALUE)) {
            while (speculateQualifiedName(1)) {
                if (isAnnotationUsage()) {
                    parseAnnotations(true);
                    addBooleanTrue();
                    continue;
                }
                switch (currentKind == -1 ? peekKind() : currentKind) {
                    case 14:
                        consumeToken(14);
                        addBooleanTrue();
                        break;
                    case 29:
                        consumeToken(29);
                        addBooleanTrue();
                        break;
                    case 41:
                        consumeToken(41);
                        addBooleanTrue();
                        break;
                    case 45:
                        consumeToken(45);
                        addBooleanTrue();
                        break;
                    case 46:
                        consumeToken(46);
                        addBooleanTrue();
                        break;
                    case 47:
                        consumeToken(47);
                        addBooleanTrue();
                        break;
                    case 50:
                        consumeToken(50);
                        addBooleanTrue();
                        break;
                    case 53:
                        consumeToken(53);
                        addBooleanTrue();
                        break;
                    case 63:
                        consumeToken(63);
                        addBooleanTrue();
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
            }
            parseReferenceType(true);
            addBooleanTrue();
            consumeToken(73);
            addBoolean(context.getBoolean("spaceBeforeAnnotationTypeMemberParentheses"));
            consumeToken(76);
            consumeToken(77);
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 23:
                    addBooleanTrue();
                    addBlankLinesMarker(3);
                    consumeToken(23);
                    currentToken.kind = 5005;
                    addBooleanTrue();
                    parseElementValue();
                    break;
                default:
                    break;
            }
            addBoolean(context.getBoolean("spaceBeforeSemicolons"));
            consumeToken(82);
        } else if (speculateTypePattern(Integer.MAX_VALUE)) {
            parseTopLevelClass();
        } else if (speculateVarDecl(Integer.MAX_VALUE)) {
            parseTopLevelInterface();
        } else if (speculateImportDecl(Integer.MAX_VALUE)) {
            parseEnumDeclaration(true, true);
        } else if (speculateAssignOp(2)) {
            createCloseBoolean(true);
        } else if (speculateExprStmt(1)) {
            annotationTypeDeclaration();
        } else {
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 82:
                    consumeToken(82);
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        addTypedToken(-1);
    }

    /**
     * Expects a kind-23 token next. markKind(3) must come before it is consumed. The retag must
     * come after, because currentToken refers to that token only once consumeToken returns.
     */
    private void annotationDefaultValue() throws ParseException {
        addBlankLinesMarker(3);
        consumeToken(23);
        currentToken.kind = 5005;
        addBooleanTrue();
        parseElementValue();
    }

    // ---- productions (from JavaTokenProducer.14) ----


  /**
   * Parses a run of consecutive annotations and decides after each one whether a space, a wrap or
   * a break follows. With parseLocalParameter true, a normal annotation does not force a break on
   * its own. Returns a tracker holding every annotation name of the run.
   */
  private
  OverrideTracker parseAnnotations(boolean parseLocalParameter)
      throws ParseException
  {

    int numOfMarkerAnnotations = 0;
    boolean onlyMarkerAnnotations = true;
    boolean allAnnotationsOnNewLine = context.getBoolean("annotationOnNewLine");
    OverrideTracker checkForOverride = new OverrideTracker();
    do {

      if (speculateCompoundTarget(Integer.MAX_VALUE)) {
        // Clears onlyMarkerAnnotations, so if this is the last annotation of the run, the
        // following code goes on a new line unless parseLocalParameter is set.
        onlyMarkerAnnotations = false;
        numOfMarkerAnnotations++;
        consumeToken(123);// '@'
        String annotationName = parseQualifiedName();
        addBoolean(context.getBoolean("spaceBeforeSingleMemberAnnotationParentheses"));
        {
          addOffset(1);
          consumeToken(76);// '('
          addOpenBoolean(context.getBoolean("paddingSingleMemberAnnotationParentheses"));
          if (context.getBoolean("allowWrappingAfterLeftParenthesesOfAnnotations")) {
            addIndentValue(14, context.getNumber("indentSize"));
          }
          parseElementValue();
          addCloseBoolean(context.getBoolean("paddingSingleMemberAnnotationParentheses"));
          consumeToken(77);// ')'
          addOffset(-1);
        }
        checkForOverride.addAnnotation(annotationName);
      } // end of speculateCompoundTarget
      else if (speculateCallArgs(Integer.MAX_VALUE)) {

        String markerAnnotationName;
        {
          consumeToken(123);// '@'
          markerAnnotationName = parseQualifiedName();
          addBoolean(context.getBoolean("spaceBeforeNormalAnnotationParentheses"));

          {
            int localNumberOfAnnotations = 0;
            WrapToken wt = null;
            BracesSetting bcBracestyle = context.getBracesSetting("blockBraceStyle");
            TokenInserter ti = new TokenInserter();
            // An empty "()" gets no padding, wrap or inserter tokens.
            if (speculateStatementLabel(Integer.MAX_VALUE)) {
              addBoolean(context.getBoolean("spaceBeforeNormalAnnotationParentheses"));
              consumeToken(76);// '('
              consumeToken(77);// ')'
            }
            else {
              // Only '(' may follow here. Anything else ends in ParseException.
              switch (currentKind == -1 ? peekKind() : currentKind) {
                case 76:
                  // '('
                  {
                    addBoolean(context.getBoolean("spaceBeforeNormalAnnotationParentheses"));
                    addOffset(1);
                    consumeToken(76);// '('
                    // This is read before any formatting token is added, so it tests the token
                    // right after '('.
                    boolean afterLeftParenTokenContainsCommentOrWhiteSpace = hasTrailingComment(tokenAt(
                        1));

                    addCommentMarkerAlt();
                    addValueToken(-6, context.getNumber("indentSize"), null);
                    Token leftParenToken = currentToken;
                    addTypedToken(-1);
                    addOffset(1);
                    addIndentValue(8, context.getNumber("indentSize"));
                    Token firstRef = tokenAt(1);
                    localNumberOfAnnotations++;
                    parseElementValuePair(ti);
                    // ti records where a break may go after this pair: after the following comma,
                    // or after the pair's last token when no comma follows.
                    if (tokenAt(1).image.equals(",")) {
                      ti.addAfter(tokenAt(1));
                    }
                    else {
                      ti.addAfter(currentToken);
                    }
                    // A comma this loop does not take, such as a trailing one before ')', is
                    // consumed by the switch after the loop.
                    while (speculateWildcard(2)) // ','
                    {
                      addBoolean(context.getBoolean("spaceBeforeCommas"));
                      consumeToken(83);// ','
                      addBoolean(context.getBoolean("spaceAfterCommas"));
                      addTextWrapped("");
                      addTypedToken(-100);
                      wt = new WrapToken(context);
                      wt.mode = 1;
                      // Every wrap in the list uses the first pair's first token as its reference.
                      wt.setReferenceToken(firstRef);
                      appendToken(wt);
                      addWrapTokenAlt(8);
                      parseElementValuePair(ti);
                      localNumberOfAnnotations++;
                      {
                        // The wrap's span ends at the comma after this pair if there is one,
                        // otherwise at the pair's last token.
                        Token tx = currentOrLastToken();
                        if (tokenAt(1).image.equals(",")) {
                          tx = tokenAt(1);
                        }
                        wt.setExceedingToken(tx);
                        wt.setLineStart(tx);
                        wt.setReferenceOffset(0);
                      }

                      if (tokenAt(1).image.equals(",")) {
                        ti.addAfter(tokenAt(1));
                      }
                      else {
                        ti.addAfter(currentToken);
                      }
                    } // end of while
                    // Each addOffset(1) in this block has a matching addOffset(-1): this one
                    // undoes the one after the first '(' token group, and the one after ')' undoes
                    // the one before '('. Keep them paired.
                    addOffset(-1);
                    switch (currentKind == -1 ? peekKind() : currentKind) {
                      case 83: {// ','
                        addBoolean(context.getBoolean("spaceBeforeCommas"));
                        consumeToken(83);// ','
                        addBoolean(context.getBoolean("spaceAfterCommas"));
                        break;
                      }
                      default: {
                        // do nothing
                      }
                    }
                    boolean beforeRightParenTokenContainsCommentOrWhiteSpace = hasTrailingComment(
                        tokenAt(1));
                    addTextWrapped("");
                    Token rightParenToken = currentToken;

                    addValueToken(-7, context.getNumber("indentSize"), null);
                    addTypedToken(-1);
                    addValueToken(-39, 0, bcBracestyle);
                    consumeToken(77);// ')'

                    // wt is non-null only when a comma joined at least two pairs. The last wrap's
                    // span is then moved to end at ')'.
                    if (wt != null) {
                      Token cct = currentToken;
                      wt.setExceedingToken(cct);
                      wt.setLineStart(cct);
                    }

                    addOffset(-1);

                    // The pairs are broken apart when there are more of them than the limit, or
                    // when a comment sits after '(' or before ')'. With a limit of 2, three pairs
                    // flush ti and two stay on one line. The positions collected in ti are only
                    // used on this path.
                    if (localNumberOfAnnotations > context.getNumber(
                        "maxNumOfAnnotationAssignmentsInOneLine")
                        || afterLeftParenTokenContainsCommentOrWhiteSpace
                        || beforeRightParenTokenContainsCommentOrWhiteSpace)
                    {
                      ti.flush();
                    }
                    else {
                      // Pairs stay on one line here: the tokens around '(' and ')' are marked -100
                      // and padding goes inside the parentheses. leftParenToken.next and the three
                      // steps past rightParenToken reach exactly the tokens appended between those
                      // points, so adding or removing an add call there shifts which tokens get
                      // overwritten.
                      setMarkerFields(leftParenToken, -100);
                      setMarkerFields(leftParenToken.next, -100);
                      addBooleanAfter(
                          leftParenToken,
                          context.getBoolean("paddingNormalAnnotationParentheses"));
                      setMarkerFields(rightParenToken, -100);
                      setMarkerFields(rightParenToken.next, -100);
                      setMarkerFields(rightParenToken.next.next, -100);
                      setMarkerFields(rightParenToken.next.next.next, -100);
                      addBooleanBefore(
                          rightParenToken,
                          context.getBoolean("paddingNormalAnnotationParentheses"));
                    }
                    break;
                  }
                default: {
                  consumeToken(-1);
                  throw new ParseException();
                }
              }
            }
            checkForOverride.addAnnotation(markerAnnotationName);
            // Outside a local parameter, a normal annotation always ends its line. The counters
            // restart so the rest of the run is judged on its own.
            if (!parseLocalParameter) {
              addTypedToken(-1);
              checkForOverride.setChecked(true);
              numOfMarkerAnnotations = 0;
              onlyMarkerAnnotations = true;
            }
          }
        }
      } // end of speculateCallArgs
      else if (speculateInstanceOf(Integer.MAX_VALUE)) {
        // Marker annotations only raise the count and leave onlyMarkerAnnotations unchanged.
        numOfMarkerAnnotations++;
        consumeToken(123);// '@'
        String markerAnnotationName = parseQualifiedName();
        checkForOverride.addAnnotation(markerAnnotationName);
      } // end of speculateInstanceOf
      else {
        consumeToken(-1);
        throw new ParseException();
      }

      {
        // Between two annotations only allAnnotationsOnNewLine forces a break. The counts matter
        // only after the last annotation.
        if (tokenAt(1).image.equals("@")) {
          if (allAnnotationsOnNewLine) {
            addTypedToken(-1);
            checkForOverride.setChecked(true);
          }
          else {
            addBooleanTrue();
            addWrapTokenAlt(8);
          }
        }
        else if (!tokenAt(1).image.equals(")")) {
          if (parseLocalParameter) {
            addBooleanTrue();
          }
          else if (numOfMarkerAnnotations <= context.getNumber("maxNumOfMarkerAnnotationInOneLine")
              && onlyMarkerAnnotations
              && !allAnnotationsOnNewLine)
          {
            addBooleanTrue();
            addWrapTokenAlt(8);
          }
          else {
            // Restarting the counts makes any later run start from zero.
            addTypedToken(-1);
            checkForOverride.setChecked(true);
            numOfMarkerAnnotations = 0;
            onlyMarkerAnnotations = true;
          }
        }
      }
    } while (isAnnotationUsage());// '@'
    return checkForOverride;
  } // end of method parseAnnotations

  /**
   * Consumes '@' AnnotationName '(' ElementValue ')' without adding any
   * formatting information.
   */
  private
  void parseMarkerAnnotation()
      throws ParseException
  {

    consumeToken(123);// '@'
    parseQualifiedName();
    consumeToken(76);// '('
    parseElementValue();
    consumeToken(77);// ')'
  }

  /**
   * Parses '@' Name '(' ElementValue ')' with the same formatting tokens as the first branch of
   * parseAnnotations, and returns the name.
   */
  private
  String parseSingleMemberAnnotation()
      throws ParseException
  {

    consumeToken(123);// '@'
    String ann = parseQualifiedName();
    addBoolean(context.getBoolean("spaceBeforeSingleMemberAnnotationParentheses"));
    {
      addOffset(1);
      consumeToken(76);// '('
      addOpenBoolean(context.getBoolean("paddingSingleMemberAnnotationParentheses"));
      if (context.getBoolean("allowWrappingAfterLeftParenthesesOfAnnotations")) {
        addIndentValue(14, context.getNumber("indentSize"));
      }
      parseElementValue();
      addCloseBoolean(context.getBoolean("paddingSingleMemberAnnotationParentheses"));
      consumeToken(77);// ')'
      addOffset(-1);
    }
    return ann;
  }

  /**
   * Consumes '@', the annotation name and the left parenthesis.
   */
  private
  void parseAnnotationStart()
      throws ParseException
  {

    consumeToken(123);// '@'
    parseQualifiedName();
    consumeToken(76);// '('
  }

  /**
   * NormalAnnotation: AnnotationName '(' { MemberValuePair } ')'
   * MemberValuePair: MemberKeyword '=' ElementValue
   */
  private
  String parseNormalAnnotation()
      throws ParseException
  {

    // Writes the same token sequence as the normal-annotation branch of parseAnnotations, without
    // the line handling that follows it there.
    consumeToken(123);// '@'
    String ann = parseQualifiedName();
    addBoolean(context.getBoolean("spaceBeforeNormalAnnotationParentheses"));
    {
      int localNumberOfAnnotations = 0;
      WrapToken wt = null;
      BracesSetting bcBracestyle = context.getBracesSetting("blockBraceStyle");
      TokenInserter ti = new TokenInserter();
      // An empty "()" gets no padding, wrap or inserter tokens.
      if (speculateStatementLabel(Integer.MAX_VALUE)) {
        addBoolean(context.getBoolean("spaceBeforeNormalAnnotationParentheses"));
        consumeToken(76);// '('
        consumeToken(77);// ')'
      }
      else {
        switch (currentKind == -1 ? peekKind() : currentKind) {
          case 76:
            // '('
            {
              addBoolean(context.getBoolean("spaceBeforeNormalAnnotationParentheses"));
              addOffset(1);
              consumeToken(76);// '('
              boolean afterLeftParenTokenContainsCommentOrWhiteSpace = hasTrailingComment(tokenAt(1));
              addCommentMarkerAlt();
              addValueToken(-6, context.getNumber("indentSize"), null);
              Token leftParenToken = currentToken;
              addTypedToken(-1);
              addOffset(1);
              addIndentValue(8, context.getNumber("indentSize"));
              Token firstRef = tokenAt(1);
              localNumberOfAnnotations++;
              parseElementValuePair(ti);
              if (tokenAt(1).image.equals(",")) {
                ti.addAfter(tokenAt(1));
              }
              else {
                ti.addAfter(currentToken);
              }
              while (speculateWildcard(2)) // ','
              {
                addBoolean(context.getBoolean("spaceBeforeCommas"));
                consumeToken(83);// ','
                addBoolean(context.getBoolean("spaceAfterCommas"));
                addTextWrapped("");
                addTypedToken(-100);
                wt = new WrapToken(context);
                wt.mode = 1;
                wt.setReferenceToken(firstRef);
                appendToken(wt);
                addWrapTokenAlt(8);
                parseElementValuePair(ti);
                localNumberOfAnnotations++;
                {
                  Token tx = currentOrLastToken();
                  if (tokenAt(1).image.equals(",")) {
                    tx = tokenAt(1);
                  }
                  wt.setExceedingToken(tx);
                  wt.setLineStart(tx);
                  wt.setReferenceOffset(0);
                }
                if (tokenAt(1).image.equals(",")) {
                  ti.addAfter(tokenAt(1));
                }
                else {
                  ti.addAfter(currentToken);
                }
              } // end of while
              // Undoes the inner addOffset(1). The outer one is undone after ')'.
              addOffset(-1);
              switch (currentKind == -1 ? peekKind() : currentKind) {
                case 83: {// ','
                  addBoolean(context.getBoolean("spaceBeforeCommas"));
                  consumeToken(83);// ','
                  addBoolean(context.getBoolean("spaceAfterCommas"));
                  break;
                }
                default: {
                  // do nothing
                }
              }

              boolean beforeRightParenTokenContainsCommentOrWhiteSpace = hasTrailingComment(tokenAt(
                  1));

              addTextWrapped("");
              Token rightParenToken = currentToken;
              addValueToken(-7, context.getNumber("indentSize"), null);
              addTypedToken(-1);
              addValueToken(-39, 0, bcBracestyle);
              consumeToken(77);// ')'

              // Only lists with a comma have wt. The last wrap's span is extended to ')'.
              if (wt != null) {
                Token cct = currentToken;
                wt.setExceedingToken(cct);
                wt.setLineStart(cct);
              }

              addOffset(-1);

              if (localNumberOfAnnotations > context.getNumber(
                  "maxNumOfAnnotationAssignmentsInOneLine")
                  || afterLeftParenTokenContainsCommentOrWhiteSpace ||
                  beforeRightParenTokenContainsCommentOrWhiteSpace)
              {
                ti.flush();
              }
              else {
                // Same marking as in parseAnnotations. The .next chains depend on the exact add
                // calls made after leftParenToken and rightParenToken were taken, so keep both
                // places in step.
                setMarkerFields(leftParenToken, -100);
                setMarkerFields(leftParenToken.next, -100);
                addBooleanAfter(
                    leftParenToken,
                    context.getBoolean("paddingNormalAnnotationParentheses"));
                setMarkerFields(rightParenToken, -100);
                setMarkerFields(rightParenToken.next, -100);
                setMarkerFields(rightParenToken.next.next, -100);
                setMarkerFields(rightParenToken.next.next.next, -100);
                addBooleanBefore(
                    rightParenToken,
                    context.getBoolean("paddingNormalAnnotationParentheses"));
              }
              break;
            }
          default:
            consumeToken(-1);
            throw new ParseException();
        }
      }
    }
    return ann;
  } // end of method parseNormalAnnotation

  /**
   * Consumes '@' and the annotation name and returns the name.
   */
  private
  String parseAnnotationName()
      throws ParseException
  {

    consumeToken(123);// '@'
    String annName = parseQualifiedName();
    return annName;
  }

  /**
   * Parses pairs separated by commas, appending addTypedToken(-1) after each comma and after each
   * following pair. No TokenInserter is used. It returns at the first token other than ',' without
   * consuming it.
   */
  private
  void parseAnnotationValues()
      throws ParseException
  {

    addOpenBoolean(context.getBoolean("paddingNormalAnnotationParentheses"));

    if (context.getBoolean("allowWrappingAfterLeftParenthesesOfAnnotations")) {
      addIndentValue(14, context.getNumber("indentSize"));
    }
    parseElementValuePair(null);

    for (int i; ; ) {
      i = currentKind == -1 ? peekKind() : currentKind;
      switch (i) {
        case 83:
          addBoolean(context.getBoolean("spaceBeforeCommas"));
          consumeToken(83);// ','
          addTypedToken(-1);

          parseElementValuePair(null);
          addTypedToken(-1);
          break;
        default:
          addCloseBoolean(context.getBoolean("paddingNormalAnnotationParentheses"));
          return;
      }
    }

  } // end of method parseAnnotationValues

  /**
   * MemberValuePair: MemberKeyword '=' ElementValue
   */
  private
  void parseElementValuePair(TokenInserter ti)
      throws ParseException
  {

    parseQualifiedName();

    addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
    addTypedToken(-100);
    Token tx = currentToken;

    // The consumed '=' is retagged with kind 5001, so later code matching kind 86 no longer finds
    // it.
    consumeToken(86).kind = 5001;// '='
    addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
    // ti, when given, records the spot before the token appended ahead of '='. With null, as from
    // parseAnnotationValues, nothing is recorded.
    if (ti != null) {
      ti.addBefore(tx);
    }
    parseElementValue();
  }

  /**
   * ElementValue is one of three forms: an expression, nested annotations, or a brace initializer.
   * Any other token ends in ParseException. Nested annotations are parsed with parseLocalParameter
   * true.
   */
  private
  void parseElementValue()
      throws ParseException
  {

    if (speculateTernary(Integer.MAX_VALUE)) {
      parseConditionalExpression(false, true, false, false);
    }
    else if (speculateLocalClass(Integer.MAX_VALUE)) {
      parseAnnotations(true);
    }
    else {
      switch (currentKind == -1 ? peekKind() : currentKind) {
        case 78: {// '{'
          {
            int localNumberOfAnnotations = 0;
            Token lastCommaInList = null;
            BracesSetting bcBracestyle = context.getBracesSetting("classInterfaceBraceStyle");
            if (speculateArrayType(Integer.MAX_VALUE)) {
              formatBracesStyled(
                  bcBracestyle,
                  !context.getBoolean("noPaddingOfEmptyBracesInInitializers"));
            }
            else {
              switch (currentKind == -1 ? peekKind() : currentKind) {
                case 78: {// '{'
                  {
                    addValueToken(-3, 0, bcBracestyle);
                    Token lastToken = currentToken;
                    addValueToken(-38, 0, bcBracestyle);
                    Token leftBrace = consumeToken(78);// '{'
                    addValueToken(-111, 0, bcBracestyle);
                    openBraces(bcBracestyle);
                    boolean afterLeftParenTokenContainsCommentOrWhiteSpace = hasTrailingComment(tokenAt(
                        1));

                    addCommentMarkerAlt();

                    addValueToken(-6, context.getNumber("indentSize"), null);
                    Token afterLeftBrace = currentToken;
                    addTypedToken(-1);
                    addOffset(1);
                    addIndentValue(8, context.getNumber("indentSize"));
                    Token firstRef = tokenAt(1);
                    localNumberOfAnnotations++;
                    parseElementValue();
                    while (speculateNextArrayElement(2)) { // ','
                      addBoolean(context.getBoolean("spaceBeforeCommas"));
                      consumeToken(83);// ','
                      addBoolean(context.getBoolean("spaceAfterCommas"));
                      addTextWrapped("");
                      addTypedToken(-100);
                      WrapToken wt = new WrapToken(context);
                      wt.mode = 1;
                      wt.setReferenceToken(firstRef);
                      // This holds the token appended just after the comma's spacing, not the
                      // comma token itself.
                      lastCommaInList = currentToken;
                      addTypedToken(-100);

                      addWrapTokenAlt(8);
                      parseElementValue();
                      localNumberOfAnnotations++;
                      {
                        Token tx = currentOrLastToken();
                        if (tokenAt(1).image.equals(",")) {
                          tx = tokenAt(1);
                        }
                        wt.setExceedingToken(tx);
                        wt.setLineStart(tx);
                        wt.setReferenceOffset(0);
                      }
                      // Insertion waits until the element is parsed, because the span end (the
                      // element's last token or the comma after it) is only known then.
                      linkAfter(lastCommaInList, wt);

                    } // end of while
                    // Undoes the addOffset(1) made before the first element.
                    addOffset(-1);
                    switch (currentKind == -1 ? peekKind() : currentKind) {
                      case 83: {// ','
                        addBoolean(context.getBoolean("spaceBeforeCommas"));
                        consumeToken(83);// ','
                        addBoolean(context.getBoolean("spaceAfterCommas"));
                        break;
                      }
                      default: {
                        // do nothing
                      }
                    }

                    boolean beforeRightParenTokenContainsCommentOrWhiteSpace = hasTrailingComment(tokenAt(
                        1));

                    addTextWrapped("");
                    Token beforeRightBrace = currentToken;
                    addValueToken(-7, context.getNumber("indentSize"), null);
                    addTypedToken(-1);
                    closeBraces(bcBracestyle);
                    addValueToken(-39, 0, bcBracestyle);
                    consumeToken(79);// '}'

                    // A list with at least one comma gets a second WrapToken at the last comma
                    // position. Its span ends at '}', or at a comma right after it.
                    if (lastCommaInList != null) {
                      Token cct = currentToken;
                      if (tokenAt(1).image.equals(",")) {
                        cct = tokenAt(1);
                      }
                      WrapToken wt = new WrapToken(context);
                      wt.mode = 1;
                      wt.setReferenceToken(firstRef);
                      wt.setExceedingToken(cct);
                      wt.setLineStart(cct);
                      wt.setReferenceOffset(0);
                      linkAfter(lastCommaInList, wt);
                    }

                    // This is the inverse of the annotation test. With a limit of 3 and no comment
                    // next to a brace, {a, b, c} is marked for one line. {a, b, c, d} is left to
                    // its wrap tokens.
                    if (localNumberOfAnnotations <= context.getNumber(
                        "maxNumOfAnnotationValuesInOneLine")
                        && !afterLeftParenTokenContainsCommentOrWhiteSpace
                        && !beforeRightParenTokenContainsCommentOrWhiteSpace)
                    {
                      // One-line initializer. lastToken.next, the two tokens after '{',
                      // afterLeftBrace.next and the four tokens after beforeRightBrace are reached
                      // through .next chains, so the order and number of add calls around both
                      // braces must not change without changing these lines.
                      setMarkerFields(lastToken, -100);
                      setMarkerFields(lastToken.next, -100);
                      setMarkerFields(leftBrace.next, -100);
                      setMarkerFields(leftBrace.next.next, -100);

                      setMarkerFields(afterLeftBrace, -100);
                      setMarkerFields(afterLeftBrace.next, -100);
                      addBooleanAfter(
                          afterLeftBrace,
                          context.getBoolean("paddingBracesOfInitializers"));

                      setMarkerFields(beforeRightBrace.next, -100);
                      setMarkerFields(beforeRightBrace.next.next, -100);
                      setMarkerFields(beforeRightBrace.next.next.next, -100);
                      setMarkerFields(beforeRightBrace.next.next.next.next, -100);
                      addBooleanBefore(
                          beforeRightBrace.next,
                          context.getBoolean("paddingBracesOfInitializers"));
                    }
                  }
                  break;
                }
                default:
                  consumeToken(-1);
                  throw new ParseException();
              }
            }
          }
          break;
        }
        default:
          consumeToken(-1);
          throw new ParseException();
      }
    }
  }

  /**
   * ArrayInitializer of annotation element values: '{'
   * [ElementValue ( ',' ElementValue)* [','] ] '}'
   */
  private
  void parseElementValueArrayInitializer()
      throws ParseException
  {

    int localNumberOfAnnotations = 0;
    BracesSetting bcBracestyle = context.getBracesSetting("classInterfaceBraceStyle");
    Token lastCommaInList = null;
    if (speculateArrayType(Integer.MAX_VALUE)) {
      formatBracesStyled(
          bcBracestyle,
          !context.getBoolean("noPaddingOfEmptyBracesInInitializers"));
    }
    else {
      switch (currentKind == -1 ? peekKind() : currentKind) {
        case 78: {// '{'
          {
            addValueToken(-3, 0, bcBracestyle);
            Token lastToken = currentToken;
            addValueToken(-38, 0, bcBracestyle);
            Token leftBrace = consumeToken(78);// '{'
            addValueToken(-111, 0, bcBracestyle);
            openBraces(bcBracestyle);
            boolean afterLeftParenTokenContainsCommentOrWhiteSpace = hasTrailingComment(tokenAt(
                1));
            {
              addCommentMarkerAlt();

              addValueToken(-6, context.getNumber("indentSize"), null);
              Token afterLeftBrace = currentToken;
              addTypedToken(-1);
              addOffset(1);
              addIndentValue(8, context.getNumber("indentSize"));
              Token firstRef = tokenAt(1);
              localNumberOfAnnotations++;
              parseElementValue();
              while (speculateNextArrayElement(2)) { // ','
                addBoolean(context.getBoolean("spaceBeforeCommas"));
                consumeToken(83);// ','
                addBoolean(context.getBoolean("spaceAfterCommas"));
                addTextWrapped("");
                addTypedToken(-100);
                WrapToken wt = new WrapToken(context);
                wt.mode = 1;
                wt.setReferenceToken(firstRef);
                // This holds the token appended after the comma's spacing, not the comma itself.
                lastCommaInList = currentToken;
                addTypedToken(-100);
                addWrapTokenAlt(8);
                parseElementValue();
                localNumberOfAnnotations++;

                {
                  Token tx = currentOrLastToken();
                  if (tokenAt(1).image.equals(",")) {
                    tx = tokenAt(1);
                  }
                  wt.setExceedingToken(tx);
                  wt.setLineStart(tx);
                  wt.setReferenceOffset(0);
                }
                // Insertion waits until the element is parsed, because the span end is only known
                // then.
                linkAfter(lastCommaInList, wt);

              } // end of while
              // Undoes the addOffset(1) made before the first element.
              addOffset(-1);
              switch (currentKind == -1 ? peekKind() : currentKind) {
                case 83: {// ','
                  addBoolean(context.getBoolean("spaceBeforeCommas"));
                  consumeToken(83);// ','
                  addBoolean(context.getBoolean("spaceAfterCommas"));
                  break;
                }
                default: {
                  // do nothing
                }
              }

              boolean beforeRightParenTokenContainsCommentOrWhiteSpace = hasTrailingComment(tokenAt(
                  1));

              addTextWrapped("");
              Token beforeRightBrace = currentToken;
              addValueToken(-7, context.getNumber("indentSize"), null);
              addTypedToken(-1);
              closeBraces(bcBracestyle);
              addValueToken(-39, 0, bcBracestyle);
              consumeToken(79);// '}'

              if (lastCommaInList != null) {
                Token cct = currentToken;
                if (tokenAt(1).image.equals(",")) {
                  cct = tokenAt(1);
                }
                WrapToken wt = new WrapToken(context);
                wt.mode = 1;
                wt.setReferenceToken(firstRef);
                wt.setExceedingToken(cct);
                wt.setLineStart(cct);
                wt.setReferenceOffset(0);
                linkAfter(lastCommaInList, wt);
              }

              if (localNumberOfAnnotations <= context.getNumber(
                  "maxNumOfAnnotationValuesInOneLine")
                  && !afterLeftParenTokenContainsCommentOrWhiteSpace
                  && !beforeRightParenTokenContainsCommentOrWhiteSpace)
              {
                // Same .next chains as in parseElementValue. They rely on the exact add calls made
                // around '{' and '}'.
                setMarkerFields(lastToken, -100);
                setMarkerFields(lastToken.next, -100);
                setMarkerFields(leftBrace.next, -100);
                setMarkerFields(leftBrace.next.next, -100);
                setMarkerFields(afterLeftBrace, -100);
                setMarkerFields(afterLeftBrace.next, -100);
                addBooleanAfter(
                    afterLeftBrace,
                    context.getBoolean("paddingBracesOfInitializers"));

                setMarkerFields(beforeRightBrace.next, -100);
                setMarkerFields(beforeRightBrace.next.next, -100);
                setMarkerFields(beforeRightBrace.next.next.next, -100);
                setMarkerFields(beforeRightBrace.next.next.next.next, -100);
                addBooleanBefore(
                    beforeRightBrace.next,
                    context.getBoolean("paddingBracesOfInitializers"));
              }
            }
          }
          break;
        }
        default:
          consumeToken(-1);
          throw new ParseException();
      }
    }

  } // end of method parseElementValueArrayInitializer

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
