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
        // A run that ended inside a lookahead (on an error) must not leave the next run in it.
        producer.lookaheadActive = false;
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
        if (this.speculateCompound(Integer.MAX_VALUE))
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
        while (this.speculateStatementKind(1))
        {
            SourceElement sourceElement;
            if (this.speculateMemberDecl(Integer.MAX_VALUE))
            {
                sourceElement = this.parseTopLevelClass();
            }
            else if (this.speculateEnumDecl(Integer.MAX_VALUE))
            {
                sourceElement = this.parseEnumDeclaration(true, false);
            }
            else if (this.speculateTypeDecl(Integer.MAX_VALUE))
            {
                sourceElement = this.parseTopLevelInterface();
            }
            else if (this.speculateLambdaPrefix(Integer.MAX_VALUE))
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
        while (this.speculateBlockTail(1))
        {
            // A member declaration is tried before a statement. Anything that is neither raises
            // ParseException.
            if (this.speculateMethodRef(Integer.MAX_VALUE))
            {
                this.addHandler(this.parseMethodDeclaration(true));
                continue;
            }
            if (!this.speculateNamedType(1))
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
        while (this.speculateTokenKind(Integer.MAX_VALUE));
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
            this.addValueToken(-6, this.context.getNumber("indentSize"), null);
            this.addTypedToken(-1);
            this.addTextWrapped("");
            this.addValueToken(-7, this.context.getNumber("indentSize"), null);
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
            this.addValueToken(-6, this.context.getNumber("indentSize"), null);
            this.addTypedToken(-1);
            this.addTextWrapped("");
            this.addValueToken(-7, this.context.getNumber("indentSize"), null);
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
            this.addValueToken(-6, this.context.getNumber("indentSize"), null);
            this.addTypedToken(-1);
            this.addTextWrapped("");
            this.addValueToken(-7, this.context.getNumber("indentSize"), null);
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
            this.addValueToken(-6, this.context.getNumber("indentSize"), null);
            this.addTypedToken(-1);
            this.addTextWrapped("");
            this.addValueToken(-7, this.context.getNumber("indentSize"), null);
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
        if (this.speculateCompoundStart(1))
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
        while (this.speculateTypeOrCast(2))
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
        while (this.speculateTypeOrCast(2))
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
        if (this.speculateMemberDecl(Integer.MAX_VALUE))
        {
            sourceElement = this.parseTopLevelClass();
        }
        else if (this.speculateEnumDecl(Integer.MAX_VALUE))
        {
            sourceElement = this.parseEnumDeclaration(true, false);
        }
        else if (this.speculateTypeDecl(Integer.MAX_VALUE))
        {
            sourceElement = this.parseTopLevelInterface();
        }
        else if (this.speculateLambdaPrefix(Integer.MAX_VALUE))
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
			if (!speculateClassBody(1)) {
				break;
			}
			if (speculateTypeDeclAhead(1)) {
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
			if (!speculateLiteral(1)) {
				break;
			}
			if (speculateLiteralValue(1)) {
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
		if (speculateKeywordPair(Integer.MAX_VALUE)) {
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
			while (speculatePackageDecl(1)) {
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
		if (speculateKeywordPairAlt(Integer.MAX_VALUE)) {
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
				if (speculatePrimaryExpr(2)) {
					parseInitializer();
					addTypedToken(-1);
				} else if (speculateInstanceofTailAlt(Integer.MAX_VALUE)) {
					createBooleanToken(false);
					addTypedToken(-1);
				} else if (speculateOperatorRunAlt(Integer.MAX_VALUE)) {
					createOpenBoolean(false);
					addTypedToken(-1);
				} else if (speculateOperatorChainAlt(Integer.MAX_VALUE)) {
					parseConstructorDeclaration(false);
					addTypedToken(-1);
				} else if (speculateMethodRefAlt2(Integer.MAX_VALUE)) {
					parseMethodDeclaration(false);
					addTypedToken(-1);
				} else if (speculateEnumDeclAlt2(Integer.MAX_VALUE)) {
					parseEnumDeclaration(false, true);
					addTypedToken(-1);
				} else if (speculateDeclCheck(1)) {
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
				if (!speculateTypeMarker(1)) {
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
			if (!speculateQualifiedModifiers(1)) {
				break;
			}
			if (speculateDottedIdentifier(1)) {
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
			if (!speculateModifierRun(1)) {
				break;
			}
			if (speculateSimpleName(1)) {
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
		if (speculateStringSeq(2)) {
			token = parseInitializer();
		} else if (speculateInstanceofTail(Integer.MAX_VALUE)) {
			token = createBooleanToken(true);
		} else if (speculateOperatorRun(Integer.MAX_VALUE)) {
			token = createOpenBoolean(true);
		} else if (speculateOperatorChain(Integer.MAX_VALUE)) {
			token = parseConstructorDeclaration(true);
		} else if (speculateMethodRefAlt(Integer.MAX_VALUE)) {
			token = parseMethodDeclaration(true);
		} else if (speculateEnumDeclAlt(Integer.MAX_VALUE)) {
			token = parseEnumDeclaration(true, true);
		} else if (speculateLambdaPrefixAlt(Integer.MAX_VALUE)) {
			token = annotationTypeDeclaration();
		} else if (speculateAnnotationDecl(1)) {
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
			if (speculatePrimaryExpr(2)) {
				parseInitializer();
				addTypedToken(-1);
			} else if (speculateInstanceofTailAlt(Integer.MAX_VALUE)) {
				createBooleanToken(false);
				addTypedToken(-1);
			} else if (speculateOperatorRunAlt(Integer.MAX_VALUE)) {
				createOpenBoolean(false);
				addTypedToken(-1);
			} else if (speculateOperatorChainAlt(Integer.MAX_VALUE)) {
				parseConstructorDeclaration(false);
				addTypedToken(-1);
			} else if (speculateMethodRefAlt2(Integer.MAX_VALUE)) {
				parseMethodDeclaration(false);
				addTypedToken(-1);
			} else if (speculateEnumDeclAlt2(Integer.MAX_VALUE)) {
				parseEnumDeclaration(false, true);
				addTypedToken(-1);
			} else if (speculateDeclCheck(1)) {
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
			if (!speculateTypeMarker(1)) {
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
			if (!speculateGenericCall(1)) {
				break;
			}
			if (speculateIdentOnly(1)) {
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
			if (!speculateGenericArgs(1)) {
				break;
			}
			if (speculateGenericStart(1)) {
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
			if (!speculateOperatorChain3(1)) {
				break;
			}
			if (speculateQualifier(1)) {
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
			if (!speculatePrimarySuffix(1)) {
				break;
			}
			if (speculatePrimaryPrefix(1)) {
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
    if (speculateKeywordPairB(2147483647)) {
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
          .getNumber("indentSize"), null);
          addTypedToken(-1);
         
         
         // This uses the same dispatch as parseClassBodyDeclaration; if either changes, the other
         // has to change with it.
         while (speculateTypeOrDecl(1)) {
             SourceElement classBodyDecl0;
             
             // The order of checks matters: every earlier test scans without limit, and fields are
             // tried last with one token of lookahead, so a declaration that could match more than
             // one kind goes to the first match.
             if (speculateInstanceofTailB(2147483647)) {
                 classBodyDecl0 = createBooleanToken(true);
             } else if (speculateOperatorRunB(2147483647)) {
                 classBodyDecl0 = createOpenBoolean(true);
             } else if (speculateMethodRefB(2147483647)) {
                 classBodyDecl0 = parseMethodDeclaration(true);
             } else if (speculateEnumDeclB(2147483647)) {
                 classBodyDecl0 = parseEnumDeclaration(true, true);
             } else if (speculateLambdaPrefixB(2147483647)) {
                 classBodyDecl0 = annotationTypeDeclaration();
             } else if (speculateChoice(1)) {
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
          .getNumber("indentSize"), null);
          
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
    if (speculateInstanceofTailB(2147483647)) {
        ret0 = createBooleanToken(true);
    } else if (speculateOperatorRunB(2147483647)) {
        ret0 = createOpenBoolean(true);
    } else if (speculateMethodRefB(2147483647)) {
        ret0 = parseMethodDeclaration(true);
    } else if (speculateEnumDeclB(2147483647)) {
        ret0 = parseEnumDeclaration(true, true);
    } else if (speculateLambdaPrefixB(2147483647)) {
        ret0 = annotationTypeDeclaration();
    } else if (speculateChoice(1)) {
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
    while (speculateLambdaParams(1)) {
      
      if (speculateMatchNameStart(1)) {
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
        
        while (speculateLongSequence(1)) {
             if (speculatePrimaryD(1)) {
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
        if (lookaheadMatchQualifier(1)) {
             thisParseType = parsePrimitiveTypeWithAnnotations(false);
        } else if (lookaheadDottedName(1)) {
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
        while (lookaheadOptModifiers(1)) {
            if (lookaheadNameChain(1)) {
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
    while (lookaheadOptLabel(1)) {
         if (lookaheadOptionalModifiers(1)) {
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
         
         if (lookaheadWildcardBound(1)) {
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
    if (lookaheadTokens78or79(2147483647)) {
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
          addValueToken(-6, context.getNumber("indentSize"), null);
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
          while (lookaheadArrayBracketsOrDims(2)) {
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
          addValueToken(-7, context.getNumber("indentSize"), null);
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

    if (lookaheadTokens78or79B(2147483647)) {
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
	        addValueToken(-6, context.getNumber("indentSize"), null);
	        addTypedToken(-1);

	        while (lookaheadOptTypeParams(1)) {
	            if (lookaheadDeclaratorTail(1)) {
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
	        addValueToken(-7, context.getNumber("indentSize"), null);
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
    while (lookaheadCastChain(1)) {
      if (lookaheadOperandName(1)) {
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

    if (lookaheadScopeName(1)) {
        parseAnnotations(true);
   }
    parseResultType();
    consumeToken(73);

    parseFormalParameters(null, null, null, null, false);
    while (lookaheadBracketsAfter(1)) {
      if (lookaheadLiteralName(1)) {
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
        if (lookaheadKeywordList(1))
        {
            // Runs at least once because startsMethodModifiers was true. It ends when
            // hasMoreModifiers reports no further modifier or annotation.
            for (;;)
            {
                if (lookaheadPrefixOpThird(1))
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
                if (!lookaheadKeywordSequence(1))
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
        if (lookaheadTypeList(1))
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
        while (lookaheadFieldDecl(1))
        {
            if (lookaheadIdentOpt(1))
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
                if (align != null) align.addToken(wrap);
            }
        }
        consumeToken(76);
        addOpenBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
        if (lookaheadFormalParamsStart(1))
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
                if (align != null) align.addToken(wrap);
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
                        if (align != null) align.addToken(wrap);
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
                if (align != null) align.addToken(wrap);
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
        while (lookaheadTypeArgumentsOpt(1))
        {
            if (lookaheadQualifiedNameStart(1))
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
        while (lookaheadDotSuffix(1))
        {
            if (lookaheadQualified(1))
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
        if (lookaheadTail(1))
        {
            if (lookaheadIdentity(1))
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
        while (lookaheadWildcard2(1))
        {
            if (lookaheadIdentPart(1))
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
        while (lookaheadAssertStart(1))
        {
            if (lookaheadIdent(1))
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
            if (lookaheadSuffixedIdent(1))
            {
                if (lookaheadIdentifierLike(1))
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
        if (lookaheadRepeatedOperand(1))
        {
            for (;;)
            {
                if (lookaheadNameStartFourth(1))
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
                if (!lookaheadSignedOperand(1))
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
        if (lookaheadTokens78or79C(Integer.MAX_VALUE))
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
                addValueToken(-6, context.getNumber("indentSize"), null);
                addTypedToken(-1);
                if (lookaheadDeclarator(Integer.MAX_VALUE))
                {
                    // explicit constructor invocation at the start of the body
                    JavaTokenProducer producer = this;
                    pushAlignmentToken(producer.tokenAt(1));
                    producer.addAlignmentOpen(24);
                    producer.addLevelMarker(24);
                    // A qualifying primary expression before the invocation is parsed first and
                    // followed by the kind 84 token.
                    if (producer.lookaheadMethodRefOrToken84(Integer.MAX_VALUE))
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
                    if (lookaheadArrayDims(1))
                    {
                        if (lookaheadDimension(1))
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
                addValueToken(-7, context.getNumber("indentSize"), null);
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
        if (lookaheadMethodRefOrToken84(Integer.MAX_VALUE)) {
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
                parseBlock();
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
        if (lookaheadArrayAccessPrefix(2)) {
            s = parseTypeWithDims(true);
        } else if (lookaheadArrayAccess(1)) {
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
        if (lookaheadGenericCallHead(2)) {
            boolean z1 = true;
            JavaTokenProducer producer = this;
            new StringBuffer();
            String s1;
            if (producer.lookaheadStatement(Integer.MAX_VALUE)) {
                s1 = producer.parseArrayType(z1);
            } else if (producer.lookaheadSecondArgumentList(Integer.MAX_VALUE)) {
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
        if (lookaheadArgumentAhead(1)) {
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
        while (lookaheadDeclarationKeyword(2)) {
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
        while (lookaheadOptionalKeywordPair(2)) {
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
        if (lookaheadImportOrSemicolon(Integer.MAX_VALUE)) {
            parseLambdaExpression(true, z1, z2);
        } else if (lookaheadEnumEllipsisOrRef(Integer.MAX_VALUE)) {
            parseAssignment(true, z1, z2);
        } else if (lookaheadPrimaryOnly(1)) {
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
        if (lookaheadImportExpChain(Integer.MAX_VALUE)) {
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
            if (lookaheadTokens78or79D(Integer.MAX_VALUE)) {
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
                        addValueToken(-6, this.context.getNumber("indentSize"), null);
                        addTypedToken(-1);
                        // With the left brace on the same line, the alignment start moves to the
                        // first token inside the block. The entry below then indents the body by
                        // indentSize. With the brace on its own line, the entry starts at the
                        // brace and uses 0.
                        if (!z3) {
                            t5 = tokenAt(1);
                        }
                        // Inside a lambda block, each element is a block statement or, at kind 78, a
                        // nested block.
                        while (lookaheadExpressionChain(1)) {
                            if (lookaheadDeclaratorId(1)) {
                                parseBlockStatement();
                            } else {
                                switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
                                    case 78:
                                        pushAlignmentToken(tokenAt(1));
                                        IndentMarker k1 = addAlignmentOpen(25);
                                        k1.markModified(true);
                                        addLevelMarker(25);
                                        parseBlock();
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
                        addValueToken(-7, this.context.getNumber("indentSize"), null);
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
        if (lookaheadTokens78or79D(Integer.MAX_VALUE)) {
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
                addValueToken(-6, this.context.getNumber("indentSize"), null);
                addTypedToken(-1);
                if (!z) {
                    t3 = tokenAt(1);
                }
                while (lookaheadExpressionChain(1)) {
                    if (lookaheadDeclaratorId(1)) {
                        parseBlockStatement();
                    } else {
                        switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
                            case 78:
                                pushAlignmentToken(tokenAt(1));
                                IndentMarker k1 = addAlignmentOpen(25);
                                k1.markModified(true);
                                addLevelMarker(25);
                                parseBlock();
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
                addValueToken(-7, this.context.getNumber("indentSize"), null);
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
                if (lookaheadCommaTypeList(Integer.MAX_VALUE)) {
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
        if (lookaheadTokens78or79D(Integer.MAX_VALUE)) {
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
                addValueToken(-6, this.context.getNumber("indentSize"), null);
                addTypedToken(-1);
                if (!z) {
                    t2 = tokenAt(1);
                }
                while (lookaheadExpressionChain(1)) {
                    if (lookaheadDeclaratorId(1)) {
                        parseBlockStatement();
                    } else {
                        switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
                            case 78:
                                pushAlignmentToken(tokenAt(1));
                                IndentMarker k1 = addAlignmentOpen(25);
                                k1.markModified(true);
                                addLevelMarker(25);
                                parseBlock();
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
                addValueToken(-7, this.context.getNumber("indentSize"), null);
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
        if (this.lookaheadCaseExpOrDefault(Integer.MAX_VALUE)) {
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
            } while (this.lookaheadStatementOrBlock(2));
        } else if (this.lookaheadCastPrefixOpt(1)) {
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
        if (this.lookaheadStringConcat(2)) {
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
            }
            result = 1;
            this.addOffset(-1);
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
        if (this.lookaheadCaseExpOrDefault(Integer.MAX_VALUE)) {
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
            } while (this.lookaheadStatementOrBlock(2));
        } else if (this.lookaheadCastPrefixOpt(1)) {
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
        if (this.lookaheadEnumEllipsisOrToken100(Integer.MAX_VALUE)) {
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
            } while (this.lookaheadDeclTail(2));
        } else if (this.lookaheadEnumConstant(1)) {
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
        while (this.lookaheadThrows(2)) {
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
        while (this.lookaheadClassMembers(2)) {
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
        while (this.lookaheadEnumConstants(2)) {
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
        while (this.lookaheadVarDecl(2)) {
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
        if (this.lookaheadAssignOp(2)) {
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
        while (this.lookaheadModifierSeq(2)) {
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
        while (this.lookaheadPrimaryPrefix61(2)) {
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
                    if (this.lookaheadToken88B(Integer.MAX_VALUE)) {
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
        while (this.lookaheadSelectorChain(2)) {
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
        while (this.lookaheadModifierSeqB(2)) {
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
                if (this.lookaheadSelectorBracket(1)) {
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
        if (lookaheadLabelledStmt(Integer.MAX_VALUE)) {
          if (lookaheadTypeChain2(Integer.MAX_VALUE)) {
            consumeToken(76);
            // Cast padding is added symmetrically inside both parentheses, opened after the left
            // one and closed before the right one.
            addOpenBoolean(context.getBoolean("paddingCastParentheses"));
            parsePrimitiveTypeWithAnnotations(true);
            addCloseBoolean(context.getBoolean("paddingCastParentheses"));
            consumeToken(77);
            addBoolean(context.getBoolean("spaceAfterCastParentheses"));
            parseUnaryExpression(first, first2, nativeIf);
          } else if (lookaheadParenthesizedExpression(Integer.MAX_VALUE)) {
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
          } else if (lookaheadParenthesizedCast(Integer.MAX_VALUE)) {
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
        } else if (lookaheadOptPrefixValue(1)) {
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
      if (lookaheadTypeChain2(Integer.MAX_VALUE)) {
      consumeToken(76);
      addOpenBoolean(context.getBoolean("paddingCastParentheses"));
      parsePrimitiveTypeWithAnnotations(true);
      addCloseBoolean(context.getBoolean("paddingCastParentheses"));
      consumeToken(77);
      addBoolean(context.getBoolean("spaceAfterCastParentheses"));
      parseUnaryExpression(first, nativeIf, first2);
    } else if (lookaheadParenthesizedExpression(Integer.MAX_VALUE)) {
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
    } else if (lookaheadParenthesizedCast(Integer.MAX_VALUE)) {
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
        
        if (isMethodCallStart()) {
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
        if (scanCastPrefixA(Integer.MAX_VALUE)) {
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
        if (scanCastPrefixB(Integer.MAX_VALUE)) {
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
            if (checkNoStatementStart(2)) {
              // super, this, class and allocation selectors indent by indentSize and never create
              // wrap tokens.
              addIndentValue(1, context.getNumber("indentSize"));
            consumeToken(84);
              consumeToken(51);
            } else if (checkNoDeclarationStart(2)) {
                addIndentValue(1, context.getNumber("indentSize"));
                consumeToken(84);
              consumeToken(54);
            } else if (checkNoAssignmentStart(2)) {
                addIndentValue(1, context.getNumber("indentSize"));
                consumeToken(84);
              consumeToken(21);
            } else if (checkNoInvocationStart(2)) {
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
                  if (checkNoTokenSeventySix(Integer.MAX_VALUE)) {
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
                  if (checkNoTokenEightyFour(Integer.MAX_VALUE)) {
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
        } while (scanCastPrefixC(Integer.MAX_VALUE));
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
        if (checkNoTypeStart(1)) {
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
                        continue;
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
        if (scanLoopPrefixA(Integer.MAX_VALUE)) {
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
        } else if (scanLoopPrefixB(Integer.MAX_VALUE)) {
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
        } else if (scanLoopPrefixC(Integer.MAX_VALUE)) {
            // The qualifying expression and its arguments get their own nested alignment and
            // offset. Both are undone before the colons, so the colons and method name lie outside
            // them.
            var ac = pushNestedAlignment();
            var callToken = tokenAt(1);
            addOffset(1);
            atomExpression(inMultiple, chained, k);
            if (scanCastPrefixB(Integer.MAX_VALUE)) {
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
        } else if (checkNoTokenFiftyOne(Integer.MAX_VALUE)) {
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
        } else if (scanLoopPrefixD(Integer.MAX_VALUE)) {
            consumeToken(73);
            // Each pass takes a separator and a name. The lookahead of 2 stops the loop so that
            // the last separator and the token after it are left to the fixed consumes below.
            while (checkNoArgumentStart(2)) {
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
        } else if (checkNoTypeArgsWithBounds(Integer.MAX_VALUE)) {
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
        } else if (checkNoLiteralOrCall(1)) {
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
        if (checkNoModifierSequence(Integer.MAX_VALUE)) {
            parseClassType();
            // Dimensions are checked before parentheses. Both array paths surround the brackets
            // with an offset of 1 that is taken back afterwards.
            if (checkNoAnnotationOpt(1)) {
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
                                if (speculateKeywordPair(Integer.MAX_VALUE)) {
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
                                                if (speculateStringSeq(2)) {
                                                    parseInitializer();
                                                    addTypedToken(-1);
                                                } else if (speculateInstanceofTail(Integer.MAX_VALUE)) {
                                                    createBooleanToken(false);
                                                    addTypedToken(-1);
                                                } else if (speculateOperatorRun(Integer.MAX_VALUE)) {
                                                    createOpenBoolean(false);
                                                    addTypedToken(-1);
                                                } else if (speculateEnumDeclAlt(Integer.MAX_VALUE)) {
                                                    parseEnumDeclaration(false, true);
                                                    addTypedToken(-1);
                                                } else if (speculateLambdaPrefixAlt(Integer.MAX_VALUE)) {
                                                    annotationTypeDeclaration();
                                                    addTypedToken(-1);
                                                } else if (speculateOperatorChain(Integer.MAX_VALUE)) {
                                                    parseConstructorDeclaration(false);
                                                    addTypedToken(-1);
                                                } else if (speculateMethodRefAlt(Integer.MAX_VALUE)) {
                                                    parseMethodDeclaration(false);
                                                    addTypedToken(-1);
                                                } else if (speculateAnnotationDecl(1)) {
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
                                            } while (speculatePackageDecl(1));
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
        } else if (checkNoStatementTail(1)) {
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
        if (checkNoModifiers(2)) {
            addBoolean(context.getBoolean("spaceBeforeBrackets"));
            do {
                consumeToken(80);
                addOpenBoolean(context.getBoolean("paddingBrackets"));
                pushNestedAlignment();
                parseExpression(true, true, chained);
                popAlignment();
                addCloseBoolean(context.getBoolean("paddingBrackets"));
                consumeToken(81);
            } while (checkNoArrayDims(2));
            // Trailing empty pairs get no padding or spacing tokens.
            while (checkNoBracketPair(2)) {
                consumeToken(80);
                consumeToken(81);
            }
        } else if (checkNoAnnotationList(1)) {
            addBoolean(context.getBoolean("spaceBeforeBrackets"));
            // Counts the empty pairs before the initializer. For two pairs the count is 2, passed
            // as both arguments of parseArrayInitializer.
            _0_index_dim_of_array = 0;
            do {
                if (checkNoDefaultStart(1)) {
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
            } while (checkNoModifierChain(1));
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
        } else if (checkNoKeywordOrSymbol(2)) {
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
            } while (checkNoLocalVarStart(2));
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
                        if (checkNoEqualityStart(1)) {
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
                    if (checkNoLambdaStart(1)) {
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
                    if (checkNoLambdaStart(1)) {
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
    if(this.checkNoTokenSeventyEightNine(2147483647)) {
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
        this.addValueToken(-6, this.context.getNumber("indentSize"), null);
        this.addTypedToken(-1);

        while(this.checkNoQualifiedNameList(1)) {
          if(this.checkNoQualifiedName4(1)) {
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
        this.addValueToken(-7, this.context.getNumber("indentSize"), null);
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
    if(this.checkNoTokenSeventyEightNine2(2147483647)) {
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
        producer.addValueToken(-6, producer.context.getNumber("indentSize"), null);
        producer.addTypedToken(-1);
        producer.addTextWrapped("");
        producer.addValueToken(-7, producer.context.getNumber("indentSize"), null);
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
        this.addValueToken(-6, this.context.getNumber("indentSize"), null);
        this.addTypedToken(-1);

        while(this.checkNoQualifiedType(1)) {
          if(this.checkNoTypeName2(1)) {
            element = this.parseBlockStatement();
            block.addSourceElement((SourceNode)element);
          } else {
            switch(this.currentKind == -1?this.peekKind():this.currentKind) {
            case 78:
              this.pushAlignmentToken(this.tokenAt(1));
              this.addAlignmentOpen(25).markModified(true);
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
        this.addValueToken(-7, this.context.getNumber("indentSize"), null);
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
    if(this.scanLabelPrefix(2147483647)) {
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

      while(producer.checkNoNameSegment(1)) {
        if(producer.checkNoNameStartAlt(1)) {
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
      if(producer.checkNoQualifierB(1)) {
        producer.parsePrimitiveTypeWithAnnotations(false);
      } else {
        if(!producer.lookaheadPackageDeclaration(1)) {
          producer.consumeToken(-1);
          throw new ParseException();
        }

        producer.parseClassType();
      }

      if(producer.tokenAt(1).image.equals("[")) {
        producer.addBoolean(producer.context.getBoolean("spaceBeforeBracketsInTypes"));
      }

      while(producer.lookaheadImportDeclaration(1)) {
        if(producer.lookaheadModifiers(1)) {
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
    } else if(this.checkNoNameHead(1)) {
      this.formatLabeledStatement();
    } else if(this.scanTokenTwentyOne(2147483647)) {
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

      while(this.checkNoQualifiedName(1)) {
        if(this.checkNoNameSuffix(1)) {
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
      if(!this.scanTokenThirtyNine(2147483647)) {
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

      while(this.checkNoQualifiedName(1)) {
        if(this.checkNoNameSuffix(1)) {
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
    while(this.checkNoOptionalKeyword(1)) {
      if(this.checkNoPrimaryC(1)) {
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

    while(this.checkNoOptionalPrimary(1)) {
      if(this.checkNoPrimaryA(1)) {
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
    if(this.checkNoQualifierB(1)) {
      this.parsePrimitiveTypeWithAnnotations(false);
    } else {
      if(!this.lookaheadPackageDeclaration(1)) {
        this.consumeToken(-1);
        throw new ParseException();
      }

      this.parseClassType();
    }

    if(this.tokenAt(1).image.equals("[")) {
      this.addBoolean(this.context.getBoolean("spaceBeforeBracketsInTypes"));
    }

    while(this.lookaheadImportDeclaration(1)) {
      if(this.lookaheadModifiers(1)) {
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
    while(this.lookaheadClassOrInterfaceDeclaration(1)) {
      if(this.lookaheadExtendsList(1)) {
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
      if(this.lookaheadTypeOrAnnotatedType(2147483647)) {
        this.addAlignmentOpen(22);
        this.addLevelMarker(22);
        this.parseAssignment(false, false, false);
      } else if(this.lookaheadEnumDeclaration(1)) {
        // A postfix form must end in kind 101 or 102 after the primary; any other kind throws.
        if(this.lookaheadTypeOrTokenPair(2147483647)) {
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
        } else if(this.lookaheadImplementsList(1)) {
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
      if(this.lookaheadSecondTypeOrAnnotatedType(2147483647)) {
        this.parseAssignment(true, false, false);
      } else if(this.lookaheadTypeParameters(1)) {
        if(this.lookaheadSecondTypeOrTokenPair(2147483647)) {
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
          this.primaryExpression(true, false, false);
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
    addValueToken(-6, context.getNumber("indentCaseFromSwitch"), null);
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
              // Labels such as case 1, 2: name several constants.
              while ((currentKind == -1 ? peekKind() : currentKind) == 83) {
                addBoolean(context.getBoolean("spaceBeforeCommas"));
                consumeToken(83);
                addBoolean(context.getBoolean("spaceAfterCommas"));
                parseExpression(true, false, true);
              }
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
            addValueToken(-6, context.getNumber("indentBlockFromCase"), null);
          }
          // Statements are taken while the lookahead still fits a case body. When speculate15
          // rejects the token, only a block is accepted.
          while(lookaheadClassBody(1)) {
            if (!lookaheadClassBodyDeclaration(1)) {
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
                addValueToken(-6, context.getNumber("indentSize"), null);
              }
              addTypedToken(-1);
              boolean flag1 = tokenAt(1).image.equals("break");
              boolean flag2 = tokenAt(1).image.equals("return");
              boolean flag3 = tokenAt(1).image.equals("throw");
              parseBlockStatement();
              if (!flag) {
                addValueToken(-7, context.getNumber("indentSize"), null);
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
            addValueToken(-7, context.getNumber("indentBlockFromCase"), null);
          }
          addTypedToken(-1);
          break;
        // Any token that is not a label of kind 18 or 23 ends the switch.
        default:
          addTextWrapped("");
          // Undoes the indentCaseFromSwitch indent opened before the first label, so the closing
          // brace lines up with the switch.
          addValueToken(-7, context.getNumber("indentCaseFromSwitch"), null);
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
        // Labels such as case 1, 2: name several constants.
        while ((currentKind == -1 ? peekKind() : currentKind) == 83) {
          addBoolean(context.getBoolean("spaceBeforeCommas"));
          consumeToken(83);
          addBoolean(context.getBoolean("spaceAfterCommas"));
          parseExpression(true, false, true);
        }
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
        if (lookaheadVariableInitializerOrToken(Integer.MAX_VALUE)) {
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
              if (lookaheadVariableDeclarator(1)) {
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
                  addValueToken(-6, context.getNumber("indentSize"), null);
                  addTypedToken(-1);
                }
                addCommentMarkerAlt();
                if (flag7) {
                  addBooleanTrue();
                }
                formatLabeledStatement();
                if (!flag7) {
                  if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                    addValueToken(-7, context.getNumber("indentSize"), null);
                    addTypedToken(-1);
                    closeBraces(bracesSetting1);
                    addValueToken(-39, 0, bracesSetting1);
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
        if (lookaheadMemberDeclaration(1)) {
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
            addValueToken(-6, context.getNumber("indentSize"), null);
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
            addValueToken(-7, context.getNumber("indentSize"), null);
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
                  if (lookaheadFieldDeclaration(1)) {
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
                        addValueToken(-6, context.getNumber("indentSize"), null);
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
                        addValueToken(-7, context.getNumber("indentSize"), null);
                        addTypedToken(-1);
                        closeBraces(bracesSetting);
                        addValueToken(-39, 0, bracesSetting);
                        addTextSplit("}");
                      } else if (!flag13) {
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
      addValueToken(-6, context.getNumber("indentSize"), null);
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
      addValueToken(-7, context.getNumber("indentSize"), null);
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
            if (lookaheadFieldDeclaration(1)) {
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
                  addValueToken(-6, context.getNumber("indentSize"), null);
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
                  addValueToken(-7, context.getNumber("indentSize"), null);
                  addTypedToken(-1);
                  closeBraces(bracesSetting1);
                  addValueToken(-39, 0, bracesSetting1);
                  addTextSplit("}");
                } else if (!flag6) {
                  addValueToken(-7, context.getNumber("indentSize"), null);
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
    if (lookaheadVariableInitializerOrToken(Integer.MAX_VALUE)) {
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
          if (lookaheadVariableDeclarator(1)) {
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
              addValueToken(-6, context.getNumber("indentSize"), null);
              addTypedToken(-1);
            }
            addCommentMarkerAlt();
            if (flag7) {
              addBooleanTrue();
            }
            formatLabeledStatement();
            if (!flag7) {
              if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                addValueToken(-7, context.getNumber("indentSize"), null);
                addTypedToken(-1);
                closeBraces(bracesSetting1);
                addValueToken(-39, 0, bracesSetting1);
                addTextSplit("}");
              } else {
                addValueToken(-7, context.getNumber("indentSize"), null);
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
    if (lookaheadArrayInitializer(1)) {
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
        addValueToken(-6, context.getNumber("indentSize"), null);
        addTypedToken(-1);
      }
      addCommentMarkerAlt();
      formatLabeledStatement();
      if (!flag) {
        addValueToken(-7, context.getNumber("indentSize"), null);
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
        if (lookaheadMethodDeclaration(1)) {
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
            addValueToken(-6, context.getNumber("indentSize"), null);
            addTypedToken(-1);
            addCommentMarkerAlt();
            formatLabeledStatement();

            addValueToken(-7, context.getNumber("indentSize"), null);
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

        if (lookaheadResultTypeOrToken(Integer.MAX_VALUE)) {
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
            if (!lookaheadExplicitConstructorInvocation(1)) {
                consumeToken(-1);
                throw new ParseException();
            }
            if (lookaheadFormalParameters(1)) {
                addOffset(1);
                if (lookaheadResultType(Integer.MAX_VALUE)) {
                    parseInlineVariableDeclaration();
                } else {
                    if (!lookaheadReferenceType(1)) {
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
            if (lookaheadFormalParameter(1)) {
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
            if (lookaheadConstructorDeclaration(1)) {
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
        if (lookaheadInitializer(1)) {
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
                addValueToken(-6, context.getNumber("indentSize"), null);
                addTypedToken(-1);
            }
            addCommentMarkerAlt();
            formatLabeledStatement();
            if (!singleSemicolon) {
                addValueToken(-7, context.getNumber("indentSize"), null);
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
        if (lookaheadResultType(Integer.MAX_VALUE)) {
            parseInlineVariableDeclaration();
        } else {
            if (lookaheadReferenceType(1)) {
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
        if (lookaheadClassOrInterfaceType(1)) {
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
                addValueToken(-6, context.getNumber("indentSize"), null);

                if (lookaheadSecondResultType(Integer.MAX_VALUE)) {
                    parseInlineVariableDeclaration();
                } else {
                    if (lookaheadTypeArguments(1)) {
                        parseExpression(true, false, true);
                    } else {
                        consumeToken(-1);
                        throw new ParseException();
                    }
                }
                // A two-token lookahead tells a separating `;` followed by another resource apart
                // from a trailing `;` before `)`, which the switch below accepts.
                while (lookaheadTypeArgument(2)) {
                    addBoolean(context.getBoolean("spaceBeforeSemicolons"));
                    consumeSemicolons();
                    addTypedToken(-1);

                    if (lookaheadThirdResultType(Integer.MAX_VALUE)) {
                        parseInlineVariableDeclaration();
                    } else {
                        if (lookaheadWildcardBounds(1)) {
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
                addValueToken(-7, context.getNumber("indentSize"), null);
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
                    while (lookaheadPrimitiveType(1)) {
                        if (lookaheadName(1)) {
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
                if (lookaheadConditionalOrExpression(1)) {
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
                                if (lookaheadConditionalOrExpression(1)) {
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
        if (lookaheadExpression(1)) {
            if (lookaheadNameList(1)) {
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
            if (lookaheadAssignmentOperator(1)) {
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
        if (lookaheadConditionalExpression(Integer.MAX_VALUE)) {
            s = parseClassOrInterfaceType();
        } else {
            if (lookaheadConditionalOrExpression(1)) {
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
        if (lookaheadConditionalAndExpression(Integer.MAX_VALUE)) {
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
        if (lookaheadInclusiveOrExpression(1)) {
            parseAnnotations(false);
            addBooleanTrue();
        }
        Token token = consumeToken(73);
        buf.append(token.image);

        if (lookaheadExclusiveOrExpression(2)) {
            buf.append(parseTypeArguments());
        }

        // further qualified parts: .Name<...>
        while (lookaheadTokenOrAndExpression(Integer.MAX_VALUE)) {
            // An indent value is added before each `.`, so a name that wraps at a dot is indented
            // by indentSize.
            addIndentValue(1, context.getNumber("indentSize"));
            consumeToken(84);
            buf.append(".");
            if (lookaheadEqualityExpression(1)) {
                parseAnnotations(true);
                addBooleanTrue();
            }
            token = consumeToken(73);
            buf.append(token.image);

            if (lookaheadInstanceOfExpression(2)) {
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

        if (lookaheadRelationalExpression(2)) {
            buf.append(parseTypeArguments());
        }

        // further qualified parts: .Name<...>
        while (lookaheadSecondTokenOrAndExpression(Integer.MAX_VALUE)) {
            addIndentValue(1, context.getNumber("indentSize"));
            consumeToken(84);
            buf.append(".");

            if (lookaheadShiftExpression(1)) {
                parseAnnotations(true);
                addBooleanTrue();
            }
            token = consumeToken(73);
            buf.append(token.image);

            if (lookaheadAdditiveExpression(2)) {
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
        if (lookaheadMultiplicativeExpression(1)) {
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
           if(!lookaheadCastExpression(Integer.MAX_VALUE)) {
                {
                    if(lookaheadPrimaryExpression(1)) {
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
                            if(lookaheadPreDecrementExpression(1)) {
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
                           
                        } while (lookaheadUnaryExpressionNotPlusMinus(1));
                       
                    } }
                    else if(lookaheadMemberSelector(1)) {
                    {
                        text.append(parseAnnotatedIdentifier(when));
                        addBoolean(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes"));
                        if(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes")) {
                        {
                            text.append(" ");
                        }
                       }
                        do {
                            if(lookaheadCastStart(1)) {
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
                           
                        } while (lookaheadPostfixExpression(1));
                       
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
                    if(lookaheadUnaryExpression(1)) {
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
                   
                } while (lookaheadPreIncrementExpression(1));
               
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
           if(lookaheadArgumentList(Integer.MAX_VALUE)) {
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
                            if(lookaheadPrimaryPrefix(1)) {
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
                           
                        } while (lookaheadPrimarySuffix(1));
                       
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
                            if(lookaheadLiteral(1)) {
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
                           
                        } while (lookaheadBooleanLiteral(1));
                       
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
                            if(lookaheadNullLiteral(1)) {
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
                           
                        } while (lookaheadArguments(1));
                       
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
           if(lookaheadAllocationExpression(Integer.MAX_VALUE)) {
                {
                    {
                        result = parsePrimitiveArrayType(when);
                    }
                   
                }
               
            }
           
            else if(lookaheadSecondCastExpression(Integer.MAX_VALUE)) {
                {
                    {
                        result = parseClassType();
                    }
                   
                }
               
            }
           
            else if(lookaheadArrayDimsAndInits(1)) {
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
           if(lookaheadStatement(Integer.MAX_VALUE)) {
                {
                    {
                        result = parseArrayType(when);
                    }
                   
                }
               
            }
           
            else if(lookaheadSecondArgumentList(Integer.MAX_VALUE)) {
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
           if(lookaheadEitherToken(Integer.MAX_VALUE)) {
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
                            while (lookaheadLabeledStatement(2)) {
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
      
        while (lookaheadBlock(1)) {
            if(lookaheadBlockStatement(1)) {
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
        while (lookaheadLocalVariableDeclaration(1)) {
            if(lookaheadStatementExpression(1)) {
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
        if(lookaheadEmptyBraces(Integer.MAX_VALUE)) {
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
                        if(lookaheadEnumConstantStart(1)) {
                        {
                            // This first result only takes effect if a comma follows; it does not
                            // set mustBreak by itself.
                            boolean withBreak = tryEnumDeclaration();
                            while (lookaheadLocalDeclarationStart(2)) {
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
                                    if(lookaheadEnumBodyDeclarations(1)) {
                                    {
                                        addTypedToken(-1);
                                        addCommentMarkerAlt();
                                        pushAlignmentToken(tokenAt(1));
                                        addAlignmentOpen(35);
                                        do {
                                        {
                                            // Any member after the constants clears the formatted
                                            // state and forces a multi-line body.
                                            SourceElement declSource = parseClassBodyElement();
                                            enumDecl.setFormatted(false);
                                            enumDecl.addSourceElement(declSource);
                                            mustBreak = true;
                                        }
                                       } while (lookaheadTypeBound(1));
                                       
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
        if (lookaheadEnumConstantAnnotations(1)) {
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
                if (lookaheadEnumConstantArguments(1)) {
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
                if (lookaheadEmptyBracesInDeclaration(Integer.MAX_VALUE)) {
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
                            while (lookaheadExpressionList(1)) {
                                parseClassBodyElement();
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
        if (lookaheadEmptyBracesInDeclaration(Integer.MAX_VALUE)) {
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
                while (lookaheadExpressionList(1)) {
                    parseClassBodyElement();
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
        if (lookaheadEnumConstantArguments(1)) {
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
        while (lookaheadStatementSequence(1)) {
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
        while (lookaheadAnnotationTypeModifier(1)) {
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
        if (lookaheadEmptyBracesInInitializer(Integer.MAX_VALUE)) {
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
                        if (lookaheadModifiedDeclaration(Integer.MAX_VALUE)) {
                            while (lookaheadModifier(1)) {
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
                        } else if (lookaheadTypeName(Integer.MAX_VALUE)) {
                            parseTopLevelClass();
                        } else if (lookaheadResourceSpecification(Integer.MAX_VALUE)) {
                            parseTopLevelInterface();
                        } else if (lookaheadSwitchLabel(Integer.MAX_VALUE)) {
                            parseEnumDeclaration(true, true);
                        } else if (lookaheadAnnotationFieldMember(2)) {
                            createCloseBoolean(true);
                        } else if (lookaheadInnerDeclaration(1)) {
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
                        if (!lookaheadBodyDeclaration(1)) {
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
        if (lookaheadEmptyBracesInInitializer(Integer.MAX_VALUE)) {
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
                    if (lookaheadModifiedDeclaration(Integer.MAX_VALUE)) {
                        while (lookaheadModifier(1)) {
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
                    } else if (lookaheadTypeName(Integer.MAX_VALUE)) {
                        parseTopLevelClass();
                    } else if (lookaheadResourceSpecification(Integer.MAX_VALUE)) {
                        parseTopLevelInterface();
                    } else if (lookaheadSwitchLabel(Integer.MAX_VALUE)) {
                        parseEnumDeclaration(true, true);
                    } else if (lookaheadAnnotationFieldMember(2)) {
                        createCloseBoolean(true);
                    } else if (lookaheadInnerDeclaration(1)) {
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
                    if (!lookaheadBodyDeclaration(1)) {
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
        if (lookaheadModifiedDeclaration(Integer.MAX_VALUE)) {
            while (lookaheadModifier(1)) {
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
        } else if (lookaheadTypeName(Integer.MAX_VALUE)) {
            parseTopLevelClass();
        } else if (lookaheadResourceSpecification(Integer.MAX_VALUE)) {
            parseTopLevelInterface();
        } else if (lookaheadSwitchLabel(Integer.MAX_VALUE)) {
            parseEnumDeclaration(true, true);
        } else if (lookaheadAnnotationFieldMember(2)) {
            createCloseBoolean(true);
        } else if (lookaheadInnerDeclaration(1)) {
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

      if (lookaheadBodyOrParenthesized(Integer.MAX_VALUE)) {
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
      else if (lookaheadBodyOrOpenParen(Integer.MAX_VALUE)) {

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
            if (lookaheadEmptyParentheses(Integer.MAX_VALUE)) {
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
                    while (lookaheadNextMemberValuePair(2)) // ','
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
      else if (lookaheadBlockBody(Integer.MAX_VALUE)) {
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
      if (lookaheadEmptyParentheses(Integer.MAX_VALUE)) {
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
              while (lookaheadNextMemberValuePair(2)) // ','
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

    if (lookaheadElementValueExpression(Integer.MAX_VALUE)) {
      parseConditionalExpression(false, true, false, false);
    }
    else if (lookaheadCompound(Integer.MAX_VALUE)) {
      parseAnnotations(true);
    }
    else {
      switch (currentKind == -1 ? peekKind() : currentKind) {
        case 78: {// '{'
          {
            int localNumberOfAnnotations = 0;
            Token lastCommaInList = null;
            BracesSetting bcBracestyle = context.getBracesSetting("classInterfaceBraceStyle");
            if (lookaheadEmptyBracesInArray(Integer.MAX_VALUE)) {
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
                    while (lookaheadCast(2)) { // ','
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
    if (lookaheadEmptyBracesInArray(Integer.MAX_VALUE)) {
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
              while (lookaheadCast(2)) { // ','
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

    // ---- lookahead probes and scan routines (begin) ----

    // Each speculate method runs a lookahead from the current token; a LookaheadSuccess ends it as a match.
    private boolean speculateCompound(int i) {
        // An unbounded limit here, unlike the limit of 1 in most siblings.
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            Token savedCursor = cursor;
            if (isCompoundAhead()) {
                cursor = savedCursor;
            }
            // Scan routines return true on a mismatch, so the result is inverted to read as
            // "matched".
            return scanToken(44) ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Up to five alternatives are tried in order from the same start. Each later one runs only if
     * all earlier ones failed. The result is false only when all five fail.
     */
    private boolean speculateStatementKind(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            Token savedCursor = cursor;
            boolean allFailed = false;
            if (isStatementAhead()) {
                // The cursor is restored before each alternative, so a failed partial scan does
                // not shift where the next alternative begins.
                cursor = savedCursor;
                if (lookaheadLocalVarDecl()) {
                    cursor = savedCursor;
                    if (lookaheadGenericStatement()) {
                        cursor = savedCursor;
                        if (scanCastOrExpression()) {
                            cursor = savedCursor;
                            allFailed = parseSeparatorList();
                        }
                    }
                }
            }
            if (allFailed) {
                return false;
            }
            return true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Two alternatives from the same start. parseNamedType() is tried only after
     * parseBlockStatementTail() fails.
     */
    private boolean speculateBlockTail(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            Token savedCursor = cursor;
            boolean allFailed = false;
            if (parseBlockStatementTail()) {
                cursor = savedCursor;
                allFailed = parseNamedType();
            }
            return allFailed ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * speculateMethodRefAlt, speculateMethodRefAlt2 and speculateMethodRefB run the same scan with
     * the same unbounded limit. Changing one leaves the others unchanged.
     */
    private boolean speculateMethodRef(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchMethodRef() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateNamedType(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return parseNamedType() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Tests for the single kind 82 with an unbounded limit.
     */
    private boolean speculateTokenKind(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return scanToken(82) ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateCompoundStart(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return isCompoundAhead() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * A two-token limit, trying kind 84 and then kind 73. Either one matching counts as a match.
     */
    private boolean speculateTypeOrCast(int i) {
        this.lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return (scanToken(84) || scanToken(73)) ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateMemberDecl(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return isMemberDeclAhead() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * speculateEnumDeclAlt, speculateEnumDeclAlt2 and speculateEnumDeclB are identical to this
     * method.
     */
    private boolean speculateEnumDecl(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadEnumDecl() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateTypeDecl(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadTypeDeclHead() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * speculateLambdaPrefixAlt and speculateLambdaPrefixB run this same unbounded scan.
     */
    private boolean speculateLambdaPrefix(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return scanLambdaPrefix() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateClassBody(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return isClassBodyAhead() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateTypeDeclAhead(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return isTypeDeclAhead() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateLiteral(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchLiteralOrKeywordToken() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateLiteralValue(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchLiteralValue() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculatePackageDecl(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchPackageDecl() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * speculateKeywordPairAlt and speculateKeywordPairB are identical: either kind 78 or kind 79
     * counts as a match.
     */
    private boolean speculateKeywordPair(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return (scanToken(78) || scanToken(79)) ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateKeywordPairAlt(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return (scanToken(78) || scanToken(79)) ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateQualifiedModifiers(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchQualifiedModifiers() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateDottedIdentifier(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchDottedIdentifier() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateModifierRun(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchModifierRun() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateSimpleName(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchSimpleName2() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * A two-token limit, like speculateTypeOrCast and speculatePrimaryExpr.
     */
    private boolean speculateStringSeq(int i) {
        this.lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return tryStringLiteralSeq() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * speculateInstanceofTailAlt and speculateInstanceofTailB are identical to this method.
     */
    private boolean speculateInstanceofTail(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchInstanceofTail() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * speculateOperatorRunAlt and speculateOperatorRunB repeat this scan, and
     * speculateOperatorChainAlt repeats speculateOperatorChain.
     */
    private boolean speculateOperatorRun(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadOperatorRun() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateOperatorChain(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return parseOperatorChain() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateMethodRefAlt(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchMethodRef() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateEnumDeclAlt(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadEnumDecl() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateLambdaPrefixAlt(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return scanLambdaPrefix() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateAnnotationDecl(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return tryAnnotationDecl() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculatePrimaryExpr(int i) {
        this.lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return tryPrimaryExpr() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateInstanceofTailAlt(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchInstanceofTail() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateOperatorRunAlt(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadOperatorRun() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateOperatorChainAlt(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return parseOperatorChain() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateMethodRefAlt2(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchMethodRef() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateEnumDeclAlt2(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadEnumDecl() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateDeclCheck(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadDeclCheck() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateTypeMarker(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return tryTypeMarker() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateGenericCall(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadGenericCall() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateIdentOnly(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadIdentOnly() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateGenericArgs(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadGenericArgs() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateGenericStart(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadGenericStart() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Unlike speculateOperatorChain, this uses lookaheadOperatorChain() with a limit of 1.
     */
    private boolean speculateOperatorChain3(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadOperatorChain() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateQualifier(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadQualifier() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculatePrimarySuffix(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadOperatorChain() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculatePrimaryPrefix(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return isCompoundAhead() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateTypeOrDecl(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return parseTypeOrDecl() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateKeywordPairB(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return (scanToken(78) || scanToken(79)) ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateInstanceofTailB(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchInstanceofTail() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateOperatorRunB(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadOperatorRun() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateMethodRefB(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchMethodRef() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateEnumDeclB(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadEnumDecl() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateLambdaPrefixB(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return scanLambdaPrefix() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateChoice(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return parseChoice() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Eight alternatives are tried in order from the same start: the name check, then single kinds
     * 47, 46, 45, 50, 29, 57 and 61. The result is false only when every one fails.
     */
    private boolean speculateLambdaParams(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            Token savedCursor = cursor;
            boolean allFailed = false;
            if (matchNameStartThird()) {
                // The cursor is restored before each single-kind scan, so each one tests the same
                // first token.
                cursor = savedCursor;
                if (scanToken(47)) {
                    cursor = savedCursor;
                    if (scanToken(46)) {
                        cursor = savedCursor;
                        if (scanToken(45)) {
                            cursor = savedCursor;
                            if (scanToken(50)) {
                                cursor = savedCursor;
                                if (scanToken(29)) {
                                    cursor = savedCursor;
                                    if (scanToken(57)) {
                                        cursor = savedCursor;
                                        if (scanToken(61)) {
                                            allFailed = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return allFailed ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateMatchNameStart(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchNameStartThird() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateLongSequence(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return scanFieldModifier() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculatePrimaryD(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return isCompoundAhead() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Pattern shared by every probe in this class. The limit and both scan fields are set before
     * any helper runs, and the answer is the negation of the helper's result. A LookaheadSuccess
     * thrown during the scan gives true, the same answer as a helper that returns false. The
     * lookaheadAmount parameter is never read; the limit is fixed in the body instead. Because the
     * state lives in instance fields, two probes on one instance must not run at the same time.
     */
    private boolean lookaheadMatchQualifier(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchTypeArgumentsChain();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadDottedName(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchOptionalModifierSequence();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadOptModifiers(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchOptionalModifiers2();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadNameChain(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchNameChain();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadOptLabel(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchOptionalLabel();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadOptionalModifiers(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchOptionalModifiers();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadWildcardBound(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchWildcardBound();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadArrayBracketsOrDims(int lookaheadAmount) {
        // This probe gets a limit of 2 instead of the usual 1.
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanArrayBracketsOrDims();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadTokens78or79(int lookaheadAmount) {
        // Largest limit an int can hold, used by the probes that test several alternatives.
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            // The || evaluates scanToken(79) only when scanToken(78) returned false. Both calls
            // use the same cursor field, and nothing here resets it between the two calls.
            return !(scanToken(78) || scanToken(79));
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadOptTypeParams(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchTypeParams();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadDeclaratorTail(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchDeclaratorTail();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadTokens78or79B(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !(scanToken(78) || scanToken(79));
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadCastChain(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchCastChain();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadOperandName(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchOperandName();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadScopeName(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchScopeName();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadBracketsAfter(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchBracketsAfter();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadLiteralName(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchLiteralName();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadPrefixOpThird(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !tryPrefixOpThird();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadKeywordSequence(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !tryKeywordSequence();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadKeywordList(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !tryKeywordList();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadTypeList(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !tryTypeList();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadFieldDecl(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !lookaheadFieldDecl();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadIdentOpt(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !isCompoundAhead();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadFormalParamsStart(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanFormalParameterList();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadTypeArgumentsOpt(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanFinalOrCompound();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadQualifiedNameStart(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !isCompoundAhead();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadDotSuffix(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseDotSuffix();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadQualified(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseQualified();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadIdentity(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseIdentity();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadTail(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseTail();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadWildcard2(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseWildcard2();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadIdentPart(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseIdentPart();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadAssertStart(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseWithKeyword();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadIdent(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseIdent();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadSuffixedIdent(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseOperator();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadIdentifierLike(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseIdentifierLike();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadNameStartFourth(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchNameStartFourth();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadSignedOperand(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanSignedOperand();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadRepeatedOperand(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanRepeatedOperand();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadDeclarator(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanExplicitConstructorInvocation();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadArrayDims(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanArrayDims();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadDimension(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchDimension();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadTokens78or79C(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !(scanToken(78) || scanToken(79));
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    /**
     * The token scan runs only when matchMethodReference() returns false, continuing from wherever
     * the cursor was left.
     */
    private boolean lookaheadMethodRefOrToken84(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !(matchMethodReference() || scanToken(84));
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadArrayAccessPrefix(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !tryPackageHead();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadArrayAccess(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchTypeArgumentsChain();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadGenericCallHead(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchGenericCallHead();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadArgumentAhead(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !isArgumentAhead();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadDeclarationKeyword(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchDeclarationKeyword();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadOptionalKeywordPair(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanOptionalKeywordPair();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    /**
     * Same shape as the other alternative probes. scanToken(87) is tried only after
     * matchImportOrSemi() returns false.
     */
    private boolean lookaheadImportOrSemicolon(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !(matchImportOrSemi() || scanToken(87));
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadEnumEllipsisOrRef(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !(matchMethodReference() || tryModifierKeywords());
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadPrimaryOnly(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanPrimaryOnly();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    /**
     * Three alternatives evaluated left to right with ||. Evaluation stops at the first one that
     * returns true, and that makes the probe return false.
     */
    private boolean lookaheadImportExpChain(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !(matchImportOrSemi()
                    || scanToken(87)
                    || scanToken(78));
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    /**
     * Alternatives tried in order: scanToken(76), then matchCommaList(), then scanToken(77). A
     * later one runs only when every earlier one returned false.
     */
    private boolean lookaheadCommaTypeList(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !(scanToken(76)
                    || matchCommaList()
                    || scanToken(77));
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadExpressionChain(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchExpressionChain();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadDeclaratorId(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchDeclaratorId();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadTokens78or79D(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !(scanToken(78) || scanToken(79));
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadStringConcat(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !tryStringConcat();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadStatementOrBlock(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !lookaheadStatementBlock();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    /**
     * Widest limit. scanToken(99) is tried only after lookaheadCastOrExpr() returns false.
     */
    private boolean lookaheadCaseExpOrDefault(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !(lookaheadCastOrExpr() || scanToken(99));
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadCastPrefixOpt(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !lookaheadCastPrefix();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadDeclTail(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanAdditionalBound();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    /**
     * scanToken(100) is consulted only when scanInclusiveOrExpression() returns false.
     */
    private boolean lookaheadEnumEllipsisOrToken100(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !(scanInclusiveOrExpression() || scanToken(100));
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadEnumConstant(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanInclusiveOrExpression();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadThrows(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseThrows();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadClassMembers(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseClassMembers();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadEnumConstants(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseEnumConstants();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadVarDecl(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseVarDecl();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadAssignOp(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseAssignOp();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadModifierSeq(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanModifierSequence();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadPrimaryPrefix61(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanPrimaryPrefix();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadToken88B(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !(scanToken(88) || scanToken(88) || scanToken(88));
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadSelectorChain(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanNameWithDotEnd();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadModifierSeqB(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanModifierList();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadSelectorBracket(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanUnaryExpression();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadLabelledStmt(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchLabelledStatement();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadOptPrefixValue(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchParenthesizedConditionalExpression();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    /**
     * Four alternatives sharing one cursor. Each runs only when all the ones before it returned
     * false, and the cursor is not reset between them.
     */
    private boolean lookaheadTypeChain2(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !(scanToken(76)
                    || matchTypeArgumentsChain()
                    || scanToken(77)
                    || scanPrefixUnary());
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    /**
     * Unlike the single-helper probes, this one builds its answer in the local matched and
     * restores the cursor around one optional scan.
     */
    private boolean lookaheadParenthesizedExpression(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            boolean matched;
            // A true result from the first scan ends the probe with false, without trying the
            // other branches.
            if (scanToken(76)) {
                matched = true;
            } else if (tryPackageHead()) {
                matched = true;
            } else {
                // optional part: rewind the cursor when it does not match
                Token saved = cursor;
                // The cursor is restored whenever matchIdentifierChain() returns true. The scans
                // that follow then start from the same token as if that segment had not been
                // scanned.
                if (matchIdentifierChain()) {
                    cursor = saved;
                }
                // Runs after the optional scan, from either the restored cursor or the position
                // the optional scan left. The alternatives are evaluated left to right and stop at
                // the first true.
                matched = scanToken(77)
                        || matchImportOrSemi()
                        || scanToken(87);
            }
            // Negated like every other probe: matched == true gives false.
            return !matched;
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    /**
     * Same structure as lookaheadParenthesizedExpression. Only the final alternatives differ:
     * scanUnaryExpression() stands where that method tries matchImportOrSemi() and scanToken(87).
     */
    private boolean lookaheadParenthesizedCast(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            boolean matched;
            if (scanToken(76)) {
                matched = true;
            } else if (tryPackageHead()) {
                matched = true;
            } else {
                // optional part: rewind the cursor when it does not match
                Token saved = cursor;
                // Restores the cursor on a true result, just as in
                // lookaheadParenthesizedExpression.
                if (matchIdentifierChain()) {
                    cursor = saved;
                }
                // scanUnaryExpression() is reached only when scanToken(77) returns false.
                matched = scanToken(77)
                        || scanUnaryExpression();
            }
            return !matched;
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

	private boolean scanCastPrefixA(int gating) {
		// Integer.MAX_VALUE leaves the scan unbounded, so the whole alternative chain below is
		// checked. The predicates that use 1 or 2 bound the scan instead.
		lookaheadLimit = Integer.MAX_VALUE;
		// Resetting both cursor and lastScanToken keeps state left by an earlier predicate from
		// leaking into this scan.
		cursor = lastScanToken = currentToken;
		try {
			Token before = cursor;
			boolean failed = false;
			// Scans return true on mismatch; each alternative is tried only
			// after the previous one has failed.
			if (scanToken(84) || scanToken(54)) {
				// Each failed alternative may have advanced the cursor part way. Rewinding to
				// before makes the next alternative start at the same token.
				cursor = before;
				if (scanToken(84) || scanToken(51)) {
					cursor = before;
					if (scanToken(84) || scanToken(42)) {
						cursor = before;
						if (scanToken(76)) {
							cursor = before;
							if (scanToken(80)) {
								cursor = before;
								boolean innerFailed;
								if (scanToken(84)) {
									innerFailed = true;
								} else {
									// An optional part: if matchExpressionOrVariable does not
									// match, the cursor is put back so it consumes nothing and 73
									// is tested where the option began.
									Token optionBefore = cursor;
									if (matchExpressionOrVariable())
										cursor = optionBefore;
									innerFailed = scanToken(73);
								}
								// Five alternatives are tried in order: 84 54, 84 51, 84 42, 76,
								// and 80. The last two are 84 with an optional expression before
								// 73, and finally matchExpressionOrVariable alone. Only the last
								// alternative sets failed, so any earlier match leaves it false.
								if (innerFailed) {
									cursor = before;
									failed = matchExpressionOrVariable();
								}
							}
						}
					}
				}
			}
			return !failed;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	/**
	 * Same alternative chain as scanCastPrefixA; keep the three copies in step when the pattern
	 * changes.
	 */
	private boolean scanCastPrefixB(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			Token before = cursor;
			boolean failed = false;
			if (scanToken(84) || scanToken(54)) {
				cursor = before;
				if (scanToken(84) || scanToken(51)) {
					cursor = before;
					if (scanToken(84) || scanToken(42)) {
						cursor = before;
						if (scanToken(76)) {
							cursor = before;
							if (scanToken(80)) {
								cursor = before;
								boolean innerFailed;
								if (scanToken(84)) {
									innerFailed = true;
								} else {
									Token optionBefore = cursor;
									if (matchExpressionOrVariable())
										cursor = optionBefore;
									innerFailed = scanToken(73);
								}
								if (innerFailed) {
									cursor = before;
									failed = matchExpressionOrVariable();
								}
							}
						}
					}
				}
			}
			return !failed;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean scanPrimaryPrefix(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			// Matches the sequence isGenericTypeAhead, 84, 21. The first mismatch short-circuits
			// the rest.
			if (isGenericTypeAhead() || scanToken(84) || scanToken(21))
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoStatementStart(int gating) {
		// Returns true only when matchSuperOrThis matches; mismatch gives false. The same shape
		// and the same true-on-match result hold for every method named checkNo below, whatever
		// the name suggests.
		lookaheadLimit = 2;
		cursor = lastScanToken = currentToken;
		try {
			if (matchSuperOrThis())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoDeclarationStart(int gating) {
		lookaheadLimit = 2;
		cursor = lastScanToken = currentToken;
		try {
			if (matchAssignmentOperatorKeyword())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoAssignmentStart(int gating) {
		lookaheadLimit = 2;
		cursor = lastScanToken = currentToken;
		try {
			if (matchTypeCastPrefix())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoInvocationStart(int gating) {
		lookaheadLimit = 2;
		cursor = lastScanToken = currentToken;
		try {
			if (matchPrimitiveOrSimpleType())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoTokenSeventySix(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			if (scanToken(76))
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean scanTypeArgsPrefix(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			boolean failed;
			// Sequence: 84, an optional expression, then 73 and 76.
			if (scanToken(84)) {
				failed = true;
			} else {
				Token optionBefore = cursor;
				if (matchExpressionOrVariable())
					cursor = optionBefore;
				failed = scanToken(73) || scanToken(76);
			}
			return !failed;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoTokenEightyFour(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			// Both tokens must match in order: 84 then 73. A mismatch on either gives false.
			if (scanToken(84))
				return false;
			else if (scanToken(73))
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	/**
	 * Third copy of the cast-prefix alternative chain.
	 */
	private boolean scanCastPrefixC(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			Token before = cursor;
			boolean failed = false;
			if (scanToken(84) || scanToken(54)) {
				cursor = before;
				if (scanToken(84) || scanToken(51)) {
					cursor = before;
					if (scanToken(84) || scanToken(42)) {
						cursor = before;
						if (scanToken(76)) {
							cursor = before;
							if (scanToken(80)) {
								cursor = before;
								boolean innerFailed;
								if (scanToken(84)) {
									innerFailed = true;
								} else {
									Token optionBefore = cursor;
									if (matchExpressionOrVariable())
										cursor = optionBefore;
									innerFailed = scanToken(73);
								}
								if (innerFailed) {
									cursor = before;
									failed = matchExpressionOrVariable();
								}
							}
						}
					}
				}
			}
			return !failed;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoTypeStart(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (scanToBoundary())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoArgumentStart(int gating) {
		lookaheadLimit = 2;
		cursor = lastScanToken = currentToken;
		try {
			if (lookaheadIncOp())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean scanLoopPrefixA(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			boolean failed;
			if (scanToken(73)) {
				failed = true;
			} else {
				// Skip repeated 84/73 pairs.
				Token before;
				// Zero or more repetitions are allowed. When an iteration fails, the cursor
				// returns to where that iteration began, so a half-matched 84 is not consumed.
				do {
					before = cursor;
				} while (!(scanToken(84) || scanToken(73)));
				cursor = before;
				// After the leading 73 and the repeats, the sequence continues: 94, an optional
				// qualifier, then 73.
				if (scanToken(94)) {
					failed = true;
				} else {
					Token optionBefore = cursor;
					if (tryOptionalBound())
						cursor = optionBefore;
					failed = scanToken(73);
				}
			}
			return !failed;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean scanLoopPrefixB(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			boolean failed;
			// Sequence: tryPackageHead, 94, an optional qualifier, 73.
			if (tryPackageHead()) {
				failed = true;
			} else if (scanToken(94)) {
				failed = true;
			} else {
				Token optionBefore = cursor;
				if (tryOptionalBound())
					cursor = optionBefore;
				failed = scanToken(73);
			}
			return !failed;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean scanLoopPrefixC(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			boolean failed;
			// Like scanLoopPrefixB, but the first element is isCastOrLambdaAhead.
			if (isCastOrLambdaAhead()) {
				failed = true;
			} else if (scanToken(94)) {
				failed = true;
			} else {
				Token optionBefore = cursor;
				if (tryOptionalBound())
					cursor = optionBefore;
				failed = scanToken(73);
			}
			return !failed;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoTokenFiftyOne(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			// True only when 51 is followed by 94.
			if (scanToken(51))
				return false;
			else if (scanToken(94))
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean scanLoopPrefixD(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			boolean failed;
			if (scanToken(73)) {
				failed = true;
			} else {
				// Skip repeated 84/73 pairs.
				Token before;
				do {
					before = cursor;
				} while (!(scanToken(84) || scanToken(73)));
				cursor = before;
				// After 73 and any 84/73 repeats, the tail must be exactly 84, 51, 94.
				failed = scanToken(84) || scanToken(51) || scanToken(94);
			}
			return !failed;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoTypeArgsWithBounds(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			// True only when scanTypeArgsWithBounds matches and is followed by 94.
			if (scanTypeArgsWithBounds())
				return false;
			else if (scanToken(94))
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoLiteralOrCall(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (lookaheadLiteralOrCall())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoAnnotationOpt(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (lookaheadAnnotationOpt())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoModifierSequence(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			if (matchOptionalModifierSequence())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoStatementTail(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (lookaheadStatementTail())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoArrayDims(int gating) {
		lookaheadLimit = 2;
		cursor = lastScanToken = currentToken;
		try {
			if (lookaheadArrayDims())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoBracketPair(int gating) {
		lookaheadLimit = 2;
		cursor = lastScanToken = currentToken;
		try {
			if (lookaheadBracketPair())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoDefaultStart(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (isCompoundAhead())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoModifierChain(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (scanTokenPair())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoModifiers(int gating) {
		lookaheadLimit = 2;
		cursor = lastScanToken = currentToken;
		try {
			if (lookaheadModifiers())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoAnnotationList(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (lookaheadAnnotationList())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoLocalVarStart(int gating) {
		lookaheadLimit = 2;
		cursor = lastScanToken = currentToken;
		try {
			if (parseKeywordOrSymbol())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoEqualityStart(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (matchCastTypeOrExpression())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoLambdaStart(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (matchCastTypeOrExpression())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoKeywordOrSymbol(int gating) {
		lookaheadLimit = 2;
		cursor = lastScanToken = currentToken;
		try {
			if (parseKeywordOrSymbol())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoQualifiedNameList(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (parseQualifiedNameList())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoQualifiedName4(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (parseQualifiedName4())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoTokenSeventyEightNine(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			// True only when 78 is followed by 79. checkNoTokenSeventyEightNine2 tests the same
			// sequence.
			if (scanToken(78))
				return false;
			else if (scanToken(79))
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoQualifiedType(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (parseQualifiedType())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoTypeName2(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (parseTypeName2())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoTokenSeventyEightNine2(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			if (scanToken(78))
				return false;
			else if (scanToken(79))
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoNameSegment(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (scanNameSegment())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoNameStartAlt(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (matchNameStartAlt())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoQualifiedName(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (scanQualifiedName())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoNameSuffix(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (matchNameSuffix())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean scanLabelPrefix(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			Token before;
			// Skips any number of scanParameterModifier matches, rewinding to the start of the
			// first one that fails.
			do {
				before = cursor;
			} while (!scanParameterModifier());
			cursor = before;
			// Choice: matchTypeArgumentsChain, or else matchOptionalModifierSequence from the same start. Failing both
			// ends the scan. Matching either falls through to the loop below with the cursor after
			// it.
			Token altBefore = cursor;
			boolean failed;
			alternatives: {
				if (matchTypeArgumentsChain()) {
					cursor = altBefore;
					if (matchOptionalModifierSequence()) {
						failed = true;
						break alternatives;
					}
				}
				// Repeats while both 80 and 81 match.
				while (true) {
					// This loop runs again only while 80 then 81 both match. Any other input
					// restores the cursor and takes the tail path, which always assigns failed
					// before breaking.
					Token loopBefore = cursor;
					if (scanToken(80) || scanToken(81)) {
						cursor = loopBefore;
						if (matchLabelOrCatchTail()) {
							failed = true;
							break;
						}
						// After matchLabelOrCatchTail, zero or more (83 followed by
						// matchLabelOrCatchTail) may repeat before parseSeparatorList must match.
						Token tailBefore;
						do {
							tailBefore = cursor;
						} while (!(scanToken(83) || matchLabelOrCatchTail()));
						cursor = tailBefore;
						failed = parseSeparatorList();
						break;
					}
				}
			}
			return !failed;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoNameHead(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (scanStatementOrClausedStatement())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean scanTokenTwentyOne(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			// 29 is optional. Without it, 21 is still tested at the starting token.
			Token before = cursor;
			// Optional token 29.
			if (scanToken(29))
				cursor = before;
			if (scanToken(21))
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean scanTokenThirtyNine(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			// Optional choice between isCompoundAhead and 29. If neither matches, the cursor
			// goes back to before, so 39 is tested at the start.
			Token before = cursor;
			Token optionBefore = cursor;
			boolean failed;
			if (isCompoundAhead()) {
				cursor = optionBefore;
				failed = scanToken(29);
			} else {
				failed = false;
			}
			if (failed)
				cursor = before;
			if (scanToken(39))
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoOptionalKeyword(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (scanParameterModifier())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoPrimaryC(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (isCompoundAhead())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoOptionalPrimary(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (scanParameterModifier())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoPrimaryA(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (isCompoundAhead())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoQualifierB(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (matchTypeArgumentsChain())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

    // The scan routines return true on a mismatch; LookaheadSuccess is thrown once the
    // lookahead limit has been reached without a mismatch.
    private boolean lookaheadPackageDeclaration(int limit) {
        // A budget of 1 decides on the first token alone. If that token fits, LookaheadSuccess
        // ends the scan, and the rest of the construct is never checked.
        lookaheadLimit = 1;
        // The chained assignment resets both the scan position and the last scanned token to the
        // current token. If either were left stale, the scan would start mid-stream or compare
        // against an earlier lookahead's progress.
        lastScanToken = cursor = currentToken;
        try {
            // The scan routines return true on a mismatch, so the result is negated. The method
            // returns true when the construct matches.
            return !matchOptionalModifierSequence();
        } catch (LookaheadSuccess success) {
            // Using up the budget without a mismatch counts as a match, even though only a prefix
            // was examined.
            return true;
        }
    }

    private boolean lookaheadImportDeclaration(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanTokenPair();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadModifiers(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !isCompoundAhead();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadClassOrInterfaceDeclaration(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanParameterModifier();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadExtendsList(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !isCompoundAhead();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadTypeOrTokenPair(int limit) {
        // With Integer.MAX_VALUE the count effectively never triggers LookaheadSuccess. The answer
        // then comes only from scanning the whole construct, which is needed where a short prefix
        // cannot tell the alternatives apart.
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            boolean mismatch;
            // A type must come first. If it does not match, the whole lookahead fails and no
            // alternative is tried.
            if (matchMethodReference()) {
                mismatch = true;
            } else {
                // Remember the position right after the type, so the second alternative can start
                // from the same token if the first one fails.
                Token saved = cursor;
                if (scanToken(101)) {
                    // Token 101 did not fit, so rewind before trying 102. Without the rewind, 102
                    // would be tested against whatever followed the partial attempt at 101.
                    cursor = saved;
                    mismatch = scanToken(102);
                } else {
                    // Token 101 matched, so 102 is not consulted.
                    mismatch = false;
                }
            }
            // For example, type then 101 gives true, type then 102 gives true, and type then any
            // other token gives false.
            return !mismatch;
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadImplementsList(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !matchMethodReference();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadTypeOrAnnotatedType(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            // Because true means mismatch, `||` here is a sequence, not a choice: a type must
            // match and then an annotated type must follow. The second scan runs only after the
            // first has matched.
            return !(matchMethodReference() || tryModifierKeywords());
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadEnumDeclaration(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !matchParenthesizedTypeSuffix();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadSecondTypeOrTokenPair(int limit) {
        // Same logic as lookaheadTypeOrTokenPair. A change to the grammar it checks likely applies
        // to both.
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            boolean mismatch;
            if (matchMethodReference()) {
                mismatch = true;
            } else {
                Token saved = cursor;
                if (scanToken(101)) {
                    cursor = saved;
                    mismatch = scanToken(102);
                } else {
                    mismatch = false;
                }
            }
            return !mismatch;
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadInlineMethodCall(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !matchMethodReference();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadSecondTypeOrAnnotatedType(int limit) {
        // Same sequence check as lookaheadTypeOrAnnotatedType: a type followed by an annotated
        // type.
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            return !(matchMethodReference() || tryModifierKeywords());
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadTypeParameters(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !matchParenthesizedConditionalExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadClassBody(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !parseQualifiedType();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadClassBodyDeclaration(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanTypeOrCall();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadMemberDeclaration(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanStatementOrClausedStatement();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadFieldDeclaration(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanStatementOrClausedStatement();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadVariableDeclarator(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanStatementOrClausedStatement();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadVariableInitializerOrToken(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            // A variable initializer followed by token 26. Both must match, in that order.
            return !(parseArrayDims() || scanToken(26));
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadArrayInitializer(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanStatementOrClausedStatement();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadMethodDeclaration(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanStatementOrClausedStatement();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadFormalParameters(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanForInit();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadFormalParameter(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanLambdaOrCast();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadConstructorDeclaration(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !parseQualifiedCallList();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadResultTypeOrToken(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            // A result type followed by token 93. The token is checked only after the result type
            // has matched.
            return !(scanLocalVariableDeclaration() || scanToken(93));
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadExplicitConstructorInvocation(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanForControl();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadInitializer(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanStatementOrClausedStatement();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadResultType(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            return !scanLocalVariableDeclaration();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadReferenceType(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !parseQualifiedCallList();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadClassOrInterfaceType(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanLambdaOrCast();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadSecondResultType(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            return !scanLocalVariableDeclaration();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadTypeArguments(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanLambdaOrCast();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadTypeArgument(int limit) {
        // A budget of 2 confirms the first two tokens before reporting success. One token alone is
        // not enough to decide here.
        lookaheadLimit = 2;
        lastScanToken = cursor = currentToken;
        try {
            return !scanMoreResources();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadThirdResultType(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            return !scanLocalVariableDeclaration();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadWildcardBounds(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanLambdaOrCast();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadPrimitiveType(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanParameterModifier();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadName(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !isCompoundAhead();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadNameList(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !isCompoundAhead();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadExpression(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !matchOptionalAnnotationArgs();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadAssignmentOperator(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !tryPackageHead();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadConditionalExpression(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            return !scanTypeArgsWithBounds();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadConditionalOrExpression(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanTypeArgsWithBounds();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadConditionalAndExpression(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            return !scanTypeArgumentsList();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadInclusiveOrExpression(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !isCompoundAhead();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadExclusiveOrExpression(int limit) {
        lookaheadLimit = 2;
        lastScanToken = cursor = currentToken;
        try {
            return !tryOptionalBound();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    /**
     * Token 84 must appear first, with an optional and-expression before it.
     */
    private boolean lookaheadTokenOrAndExpression(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            boolean mismatch;
            // The scan is all-or-nothing here. A mismatch on 84 fails the lookahead at once,
            // because nothing is tried in its place.
            if (scanToken(84)) {
                mismatch = true;
            } else {
                // The and-expression is optional. If it does not match, the cursor is restored so
                // token 73 is tested from where the and-expression would have started.
                Token saved = cursor;
                if (isCompoundAhead()) {
                    cursor = saved;
                }
                // Token 73 is required. Its absence fails the lookahead even if everything before
                // it matched.
                if (scanToken(73)) {
                    mismatch = true;
                } else {
                    // Token 89 after 73 is optional. On a mismatch the cursor is rewound, and the
                    // result is still a match.
                    Token savedAfterToken = cursor;
                    if (scanToken(89)) {
                        cursor = savedAfterToken;
                    }
                    // For example, 84 73 and 84 <and-expression> 73 89 both give true. 84 alone
                    // gives false.
                    mismatch = false;
                }
            }
            return !mismatch;
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadEqualityExpression(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !isCompoundAhead();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadInstanceOfExpression(int limit) {
        lookaheadLimit = 2;
        lastScanToken = cursor = currentToken;
        try {
            return !tryOptionalBound();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadRelationalExpression(int limit) {
        lookaheadLimit = 2;
        lastScanToken = cursor = currentToken;
        try {
            return !tryOptionalBound();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadSecondTokenOrAndExpression(int limit) {
        // Identical to lookaheadTokenOrAndExpression. Keep the two consistent if the grammar
        // changes.
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            boolean mismatch;
            if (scanToken(84)) {
                mismatch = true;
            } else {
                Token saved = cursor;
                if (isCompoundAhead()) {
                    cursor = saved;
                }
                if (scanToken(73)) {
                    mismatch = true;
                } else {
                    Token savedAfterToken = cursor;
                    if (scanToken(89)) {
                        cursor = savedAfterToken;
                    }
                    mismatch = false;
                }
            }
            return !mismatch;
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadShiftExpression(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !isCompoundAhead();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadAdditiveExpression(int limit) {
        lookaheadLimit = 2;
        lastScanToken = cursor = currentToken;
        try {
            return !tryOptionalBound();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadMultiplicativeExpression(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !isCompoundAhead();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadUnaryExpression(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !matchPrefixName();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadPreIncrementExpression(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !matchBracketedSuffix();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadPreDecrementExpression(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !matchWordToken();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadUnaryExpressionNotPlusMinus(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !matchBracketPairs();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadCastStart(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !matchName();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadPostfixExpression(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !matchEmptyBrackets();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadCastExpression(int limit) {
        // A cast cannot be told from a parenthesized expression by its first token, so the full
        // cast is scanned before answering.
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            return !matchArrayInitializer();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadPrimaryExpression(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !matchLambdaParams();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadMemberSelector(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !matchSwitchLabels();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadPrimaryPrefix(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !tryPrefixOpFourth();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadPrimarySuffix(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !tryModifierPairThird();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadLiteral(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !tryPrefixOpSecond();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadBooleanLiteral(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !tryModifierPairSecond();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadNullLiteral(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !tryPrefixOp();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadArguments(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !tryModifierPair();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadArgumentList(int limit) {
        // Scans the complete argument list with no early success, so the answer covers every
        // argument.
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            return !tryStatementGroup();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadAllocationExpression(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            return !matchPrimaryChain();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadSecondCastExpression(int limit) {
        // Same full-length scan as lookaheadCastExpression.
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            return !matchOptionalModifierSequence();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadArrayDimsAndInits(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !matchLeadingToken();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadStatement(int limit) {
        // Full-length scan: a statement is accepted only if it matches to its end.
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            return !matchClassBodyStart();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadSecondArgumentList(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            return !scanTypeArgumentsList();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadLabeledStatement(int limit) {
        // Two tokens are checked, enough to see a label followed by what comes after it. Only then
        // does the lookahead report success.
        lookaheadLimit = 2;
        lastScanToken = cursor = currentToken;
        try {
            return !tryVarargs();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadEitherToken(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            // A sequence again: token 89 must be immediately followed by token 88. If 89 is
            // absent, 88 is never tested.
            return !(scanToken(89) || scanToken(88));
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadBlock(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanModifier();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadBlockStatement(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !isCompoundAhead();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadLocalVariableDeclaration(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanModifier();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    /**
     * Every lookahead entry point has the same shape. It stores a depth in lookaheadLimit, starts
     * cursor and lastScanToken at currentToken, then runs one scan routine. Its mismatch flag is
     * inverted, so true here means the input ahead matches.
     */
    private boolean lookaheadStatementExpression(int limit) {
        // The value stored here is what the scan sees, not the limit argument. These entry points
        // use 1, 2 or Integer.MAX_VALUE.
        lookaheadLimit = 1;
        // Only cursor and lastScanToken are assigned here. No method in this class assigns
        // currentToken, so a lookahead leaves the parse position where it was.
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !isCompoundAhead();
        } catch (LookaheadSuccess x) {

            // A LookaheadSuccess that escapes the scan counts as a match, the same outcome as the
            // scan returning false.
            return true;
        }
    }

    private boolean lookaheadLocalDeclarationStart(int limit) {
        lookaheadLimit = 2;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanCommaEnumConstant();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadEnumConstantStart(int limit) {
        lookaheadLimit = 1;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !parseImportStmt();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadTypeBound(int limit) {
        lookaheadLimit = 1;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !tryStatementSpec();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadEnumBodyDeclarations(int limit) {
        lookaheadLimit = 1;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !tryStatementSpec();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadEmptyBraces(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            // This is a sequence: token 78 immediately followed by token 79. The || stops at the
            // first mismatch, so only both tokens, in that order, give a match.
            return !(scanToken(78) || scanToken(79));
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadEnumConstantAnnotations(int limit) {
        lookaheadLimit = 1;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !isCompoundAhead();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadExpressionList(int limit) {
        lookaheadLimit = 1;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !tryStatementSpec();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    /**
     * This is the same two-token test as lookaheadEmptyBraces.
     */
    private boolean lookaheadEmptyBracesInDeclaration(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !(scanToken(78) || scanToken(79));
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadEnumConstantArguments(int limit) {
        lookaheadLimit = 1;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanToBoundary();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadStatementSequence(int limit) {
        lookaheadLimit = 1;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanCastPrefix();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadAnnotationTypeModifier(int limit) {
        lookaheadLimit = 1;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanCastTarget();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadBodyDeclaration(int limit) {
        lookaheadLimit = 1;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanBodyDeclaration();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadEmptyBracesInInitializer(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !(scanToken(78) || scanToken(79));
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadModifier(int limit) {
        lookaheadLimit = 1;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !matchKeywordChain();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    /**
     * Matches zero or more modifiers, each either a compound or one of nine keyword tokens,
     * followed by a type and then tokens 73 and 76.
     */
    private boolean lookaheadModifiedDeclaration(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            Token modifierMark;
            boolean matched;
            // Each pass tries the alternatives in order and rewinds to modifierMark before each
            // one, because a failed attempt may already have advanced cursor.
            do {
                modifierMark = cursor;
                matched = true;
                if (isCompoundAhead()) {
                    cursor = modifierMark;
                    if (scanToken(47)) {
                        cursor = modifierMark;
                        if (scanToken(46)) {
                            cursor = modifierMark;
                            if (scanToken(45)) {
                                cursor = modifierMark;
                                if (scanToken(50)) {
                                    cursor = modifierMark;
                                    if (scanToken(14)) {
                                        cursor = modifierMark;
                                        if (scanToken(29)) {
                                            cursor = modifierMark;
                                            if (scanToken(41)) {
                                                cursor = modifierMark;
                                                if (scanToken(53)) {
                                                    cursor = modifierMark;
                                                    if (scanToken(63)) {
                                                        // Every alternative failed on this pass, which ends
                                                        // the modifier run.
                                                        matched = false;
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
            } while (matched);
            // Undoes whatever the last, failed pass consumed, so the type scan starts right after
            // the final modifier. With no modifiers this is the starting token.
            cursor = modifierMark;
            return !(matchQualifiedName() || scanToken(73) || scanToken(76));
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadTypeName(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !isMemberDeclAhead();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadResourceSpecification(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !lookaheadOperatorRun();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadSwitchLabel(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !lookaheadEnumDecl();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadAnnotationFieldMember(int limit) {
        lookaheadLimit = 2;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanStatementExpression();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadInnerDeclaration(int limit) {
        lookaheadLimit = 1;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanCastOrExpression();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadBodyOrParenthesized(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            // Sequence of token 123, a block body, token 76, a generic type and token 77. The
            // first part that mismatches ends the test.
            return !(scanToken(123) || matchBlockBody() || scanToken(76) || scanArrayType() || scanToken(77));
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadBodyOrOpenParen(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            // Same as lookaheadBodyOrParenthesized, cut off after token 76.
            return !(scanToken(123) || matchBlockBody() || scanToken(76));
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadBlockBody(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !(scanToken(123) || matchBlockBody());
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadElementValueExpression(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !tryWhateverStart();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadCompound(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !isCompoundAhead();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadCast(int limit) {
        lookaheadLimit = 2;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanSemicolonTail();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadEmptyBracesInArray(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !(scanToken(78) || scanToken(79));
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadNextMemberValuePair(int limit) {
        lookaheadLimit = 2;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !matchAnnotationOrParen();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadEmptyParentheses(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !(scanToken(76) || scanToken(77));
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    /**
     * The first alternative is: modifiers, a type, tokens 73, 76 and 77, an optional token 23 plus
     * generic type, then token 82. If that fails anywhere, the fallbacks are tried in this order:
     * initializer, constructor, field, method, inner declaration, a lone token 82.
     */
    private boolean scanBodyDeclaration() {
        Token mark = cursor;
        Token modifierMark;
        // Zero-or-more idiom used throughout: record cursor, repeat while the scan matches, then
        // restore the mark taken before the attempt that failed.
        do {
            modifierMark = cursor;
        } while (!matchKeywordChain());
        cursor = modifierMark;
        boolean failed;
        if (matchQualifiedName()) {
            failed = true;
        } else if (scanToken(73)) {
            failed = true;
        } else if (scanToken(76)) {
            failed = true;
        } else if (scanToken(77)) {
            failed = true;
        } else {
            Token optionalMark = cursor;
            // Optional part: if token 23 or the generic type after it mismatches, cursor is
            // rewound and the part is skipped instead of failing the sequence.
            if (scanToken(23) || scanArrayType()) {
                cursor = optionalMark;
            }
            failed = scanToken(82);
        }
        if (failed) {
            // Each fallback restarts at mark, before the modifiers, because the first alternative
            // may have consumed modifiers and more.
            cursor = mark;
            if (isStatementAhead()) {
                cursor = mark;
                if (lookaheadGenericStatement()) {
                    cursor = mark;
                    if (lookaheadLocalVarDecl()) {
                        cursor = mark;
                        if (scanStatementExpression()) {
                            cursor = mark;
                            if (scanCastOrExpression()) {
                                cursor = mark;
                                if (scanToken(82)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when the first alternative matched or when one fallback did.
        return false;
    }

    /**
     * Consecutive "if (scan…) return true" checks form a sequence. One mismatch fails the rule,
     * and reaching false at the end means every part matched.
     */
    private boolean scanEmptyBraces() {
        if (scanToken(78)) {
            return true;
        }

        if (scanToken(79)) {
            return true;
        }

        return false;
    }

    private boolean scanCatchTypeEntry() {
        if (matchOptionalModifierSequence()) {
            return true;
        }

        return false;
    }

    private boolean scanFinalKeyword() {
        if (scanToken(29)) {
            return true;
        }

        return false;
    }

    /**
     * Token 30 followed by a block.
     */
    private boolean scanFinallyClause() {
        if (scanToken(30)) {
            return true;
        }

        if (parseArrayDims()) {
            return true;
        }

        return false;
    }

    private boolean scanClassTypeEntry() {
        if (matchOptionalModifierSequence()) {
            return true;
        }

        return false;
    }

    private boolean scanClassTypeRule() {
        if (matchOptionalModifierSequence()) {
            return true;
        }

        return false;
    }

    private boolean scanCompoundPrefix() {
        if (isCompoundAhead()) {
            return true;
        }

        return false;
    }

    /**
     * Choice between a compound and token 29, rewinding between the two tries.
     */
    private boolean scanParameterModifier() {
        Token mark = cursor;
        if (scanCompoundPrefix()) {
            cursor = mark;
            if (scanToken(29)) {
                return true;
            }
        }

        return false;
    }

    private boolean scanDeclarationHeader() {
        if (scanEmptyBraces()) {
            return true;
        }

        return false;
    }

    /**
     * A primary expression followed by token 84.
     */
    private boolean scanPrimaryDot() {
        if (matchMethodReference()) {
            return true;
        }

        if (scanToken(84)) {
            return true;
        }

        return false;
    }

    /**
     * Token 78, one or more body declarations, then token 79. The first body declaration is
     * required; the loop takes any further ones.
     */
    private boolean scanBracedDeclarations() {
        if (scanToken(78)) {
            return true;
        }

        if (scanBodyDeclaration()) {
            return true;
        }

        Token mark;
        do {
            mark = cursor;
        } while (!scanBodyDeclaration());
        cursor = mark;
        if (scanToken(79)) {
            return true;
        }

        return false;
    }

    private boolean scanPlusSign() {
        if (scanToken(90)) {
            return true;
        }

        return false;
    }

    /**
     * Choice between a type header and the braced declaration list that scanBracedDeclarations
     * also accepts.
     */
    private boolean scanHeaderOrBracedDeclarations() {
        Token mark = cursor;
        if (scanEmptyBraces()) {
            cursor = mark;
            boolean failed;
            if (scanToken(78)) {
                failed = true;
            } else if (scanBodyDeclaration()) {
                failed = true;
            } else {
                Token repeatMark;
                do {
                    repeatMark = cursor;
                } while (!scanBodyDeclaration());
                cursor = repeatMark;
                failed = scanToken(79);
            }
            if (failed) {
                return true;
            }
        }

        return false;
    }

    private boolean scanPrimaryDotPrefix() {
        if (matchMethodReference()) {
            return true;
        }

        if (scanToken(84)) {
            return true;
        }

        return false;
    }

    private boolean scanCompoundElement() {
        if (isCompoundAhead()) {
            return true;
        }

        return false;
    }

    private boolean scanMinusSign() {
        if (scanToken(91)) {
            return true;
        }

        return false;
    }

    private boolean scanVolatileModifier() {
        if (scanToken(61)) {
            return true;
        }

        return false;
    }

    /**
     * First alternative: token 91 or token 90, then a prefix unary. If any of that fails, an
     * increment expression and then a decrement expression are tried, each starting from mark.
     */
    private boolean scanUnaryExpression() {
        Token mark = cursor;
        boolean failed;
        if (scanToken(91)) {
            cursor = mark;
            if (scanToken(90)) {
                failed = true;
            } else {
                failed = scanPrefixUnary();
            }
        } else {
            failed = scanPrefixUnary();
        }
        if (failed) {
            cursor = mark;
            if (matchLabelledStatement()) {
                cursor = mark;
                if (matchParenthesizedConditionalExpression()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Token 91 or token 90, then a prefix unary. Unlike scanUnaryExpression, this has no increment
     * or decrement fallback.
     */
    private boolean scanSignedUnary() {
        Token mark = cursor;
        if (scanToken(91)) {
            cursor = mark;
            if (scanToken(90)) {
                return true;
            }
        }

        if (scanPrefixUnary()) {
            return true;
        }

        return false;
    }

    /**
     * Sequence: parameter modifiers, a class or primitive type, any number of type suffixes, one
     * declarator, then further declarators each introduced by token 83.
     */
    private boolean scanLocalVariableDeclaration() {
        Token mark;
        do {
            mark = cursor;
        } while (!scanParameterModifier());
        cursor = mark;
        Token typeMark = cursor;
        if (scanClassTypeRule()) {
            cursor = typeMark;
            if (matchTypeArgumentsChain()) {
                return true;
            }
        }

        Token suffixMark;
        do {
            suffixMark = cursor;
        } while (!scanTokenPair());
        cursor = suffixMark;
        if (matchLabelOrCatchTail()) {
            return true;
        }

        Token declaratorMark;
        do {
            declaratorMark = cursor;
        } while (!(scanToken(83) || matchLabelOrCatchTail()));
        cursor = declaratorMark;
        return false;
    }

    private boolean scanLiteralTerm() {
        if (matchLabeledStatement()) {
            return true;
        }

        return false;
    }

    private boolean scanTransientModifier() {
        if (scanToken(57)) {
            return true;
        }

        return false;
    }

    private boolean scanFinalModifier() {
        if (scanToken(29)) {
            return true;
        }

        return false;
    }

    /**
     * Sequence: an optional primary plus token 84, then token 51 or token 54, then a
     * type-arguments prefix and arguments.
     */
    private boolean scanExplicitConstructorInvocation() {
        Token mark = cursor;
        // If either the primary or token 84 mismatches, the optional part is dropped and scanning
        // resumes at mark.
        if (matchMethodReference() || scanToken(84)) {
            cursor = mark;
        }

        Token keywordMark = cursor;
        if (scanToken(51)) {
            cursor = keywordMark;
            if (scanToken(54)) {
                return true;
            }
        }

        if (parseBracketedList()) {
            return true;
        }

        if (parseSeparatorList()) {
            return true;
        }

        return false;
    }

    /**
     * Sequence: tokens 19 and 76, variable modifiers, one catch type, more catch types each after
     * token 108, token 73, token 77, then a block.
     */
    private boolean scanCatchClause() {
        if (scanToken(19)) {
            return true;
        }

        if (scanToken(76)) {
            return true;
        }

        Token mark;
        do {
            mark = cursor;
        } while (!scanParameterModifier());
        cursor = mark;
        boolean failed;
        if (matchOptionalModifierSequence()) {
            failed = true;
        } else {
            Token alternativeMark;
            do {
                alternativeMark = cursor;
            } while (!(scanToken(108) || matchOptionalModifierSequence()));
            cursor = alternativeMark;
            failed = scanToken(73);
        }
        if (failed) {
            return true;
        }

        if (scanToken(77)) {
            return true;
        }

        if (parseArrayDims()) {
            return true;
        }

        return false;
    }

    /**
     * Token 102 followed by a primary expression.
     */
    private boolean scanPreDecrement() {
        if (scanToken(102)) {
            return true;
        }

        if (matchMethodReference()) {
            return true;
        }

        return false;
    }

    private boolean scanLiteralValue() {
        if (matchLabeledStatement()) {
            return true;
        }

        return false;
    }

    private boolean scanArgumentsRule() {
        if (parseSeparatorList()) {
            return true;
        }

        return false;
    }

    private boolean scanCastOperand() {
        if (scanCastExpression()) {
            return true;
        }

        return false;
    }

    private boolean scanStaticModifier() {
        if (scanToken(50)) {
            return true;
        }

        return false;
    }

    /**
     * Token 101 followed by a primary expression.
     */
    private boolean scanPreIncrement() {
        if (scanToken(101)) {
            return true;
        }

        if (matchMethodReference()) {
            return true;
        }

        return false;
    }

    private boolean scanPrivateModifier() {
        if (scanToken(45)) {
            return true;
        }

        return false;
    }

    private boolean scanAdditionalDeclarator() {
        if (scanToken(83)) {
            return true;
        }

        if (matchLabelOrCatchTail()) {
            return true;
        }

        return false;
    }

    private boolean scanNestedUnary() {
        if (scanUnaryExpression()) {
            return true;
        }

        return false;
    }

    private boolean scanStrictfpModifier() {
        if (scanToken(63)) {
            return true;
        }

        return false;
    }

    private boolean scanPreDecrementRule() {
        if (scanPreDecrement()) {
            return true;
        }

        return false;
    }

    private boolean scanLiteralOperand() {
        if (matchLabeledStatement()) {
            return true;
        }

        return false;
    }

    private boolean scanPreIncrementRule() {
        if (scanPreIncrement()) {
            return true;
        }

        return false;
    }

    private boolean scanConditionalRule() {
        if (tryWhateverStart()) {
            return true;
        }

        return false;
    }

    private boolean scanProtectedModifier() {
        if (scanToken(46)) {
            return true;
        }

        return false;
    }

    /**
     * Token 103 or token 104, then a prefix unary.
     */
    private boolean scanNegatedUnary() {
        Token mark = cursor;
        if (scanToken(103)) {
            cursor = mark;
            if (scanToken(104)) {
                return true;
            }
        }

        if (scanPrefixUnary()) {
            return true;
        }

        return false;
    }

    private boolean scanVariableInitializerRule() {
        if (matchOptionalLambdaSuffix()) {
            return true;
        }

        return false;
    }

    private boolean scanPrivateKeyword() {
        if (scanToken(45)) {
            return true;
        }

        return false;
    }

    private boolean scanEmptyBrackets() {
        if (scanToken(80)) {
            return true;
        }

        if (scanToken(81)) {
            return true;
        }

        return false;
    }

    /**
     * First alternative: token 103 or token 104, then a prefix unary. Each recursion consumes one
     * of those tokens first. The last fallback passes through scanNestedUnary into
     * scanUnaryExpression, so the two rules call each other for nested prefixes.
     */
    private boolean scanPrefixUnary() {
        Token mark = cursor;
        boolean failed;
        if (scanToken(103)) {
            cursor = mark;
            if (scanToken(104)) {
                failed = true;
            } else {
                failed = scanPrefixUnary();
            }
        } else {
            failed = scanPrefixUnary();
        }
        if (failed) {
            // Each fallback restarts at mark, because the first alternative may have consumed an
            // operator before it failed.
            cursor = mark;
            if (scanPreIncrement()) {
                cursor = mark;
                if (scanPreDecrement()) {
                    cursor = mark;
                    if (scanNestedUnary()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Arguments, followed by a literal or, failing that, a cast operand.
     */
    private boolean scanArgumentsWithSuffix() {
        if (parseSeparatorList()) {
            return true;
        }

        Token mark = cursor;
        if (matchLabeledStatement()) {
            cursor = mark;
            if (scanCastOperand()) {
                return true;
            }
        }

        return false;
    }

    private boolean scanPublicModifier() {
        if (scanToken(47)) {
            return true;
        }

        return false;
    }

    private boolean scanCompoundModifier() {
        if (isCompoundAhead()) {
            return true;
        }

        return false;
    }

    /**
     * Choice between a compound and token 29.
     */
    private boolean scanFinalOrCompound() {
        Token mark = cursor;
        if (scanCompoundModifier()) {
            cursor = mark;
            if (scanToken(29)) {
                return true;
            }
        }

        return false;
    }

    private boolean scanLiteralEntry() {
        if (matchLabeledStatement()) {
            return true;
        }

        return false;
    }

    private boolean scanCastOperandRule() {
        if (scanCastExpression()) {
            return true;
        }

        return false;
    }

    private boolean scanProtectedKeyword() {
        if (scanToken(46)) {
            return true;
        }

        return false;
    }

    private boolean scanFieldAnnotation() {
        if (isCompoundAhead()) {
            return true;
        }

        return false;
    }

    /**
     * Ordered choice between a compound and seven keyword tokens. The first one that matches ends
     * the rule, and cursor returns to mark before each later try.
     */
    private boolean scanFieldModifier() {
        Token mark = cursor;
        if (scanFieldAnnotation()) {
            cursor = mark;
            if (scanToken(47)) {
                cursor = mark;
                if (scanToken(46)) {
                    cursor = mark;
                    if (scanToken(45)) {
                        cursor = mark;
                        if (scanToken(50)) {
                            cursor = mark;
                            if (scanToken(29)) {
                                cursor = mark;
                                if (scanToken(57)) {
                                    cursor = mark;
                                    if (scanToken(61)) {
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

    private boolean scanBlockRule() {
        if (parseArrayDims()) {
            return true;
        }

        return false;
    }

    /**
     * This runs four phases in a fixed order: an optional-keyword loop, a two-step chain, then two
     * loops each followed by a final match. The method returns true at the first phase that ends
     * with a true call.
     */
    private boolean scanLocalDeclaration() {
        Token saved;
        // repeat until the nested scan returns true, then rewind to where that attempt started
        do {
            saved = this.cursor;
        } while (!scanFieldModifier());
        this.cursor = saved;

        // The cursor is saved again here so the chain below starts from the token the loop rewound
        // to, not from the method's entry point.
        saved = this.cursor;
        // The chain calls scanDoubleTypeArgs only when isControlKeywordAhead returns true, and
        // both calls start from the same saved token.
        if (isControlKeywordAhead()) {
            this.cursor = saved;
            if (scanDoubleTypeArgs()) {
                return true;
            }
        }

        // The condition short-circuits. In a pass where scanToken(80) returns true, scanToken(81)
        // is never called.
        do {
            saved = this.cursor;
        } while (!(scanToken(80) || scanToken(81)));
        this.cursor = saved;
        if (matchLabelOrCatchTail()) {
            return true;
        }

        // This is the same rewind loop, but it ends when either scanToken(83) or
        // matchLabelOrCatchTail returns true.
        do {
            saved = this.cursor;
        } while (!(scanToken(83) || matchLabelOrCatchTail()));
        this.cursor = saved;
        if (parseSeparatorList()) {
            return true;
        }
        return false;
    }

    private boolean matchOperator47() {
        if (scanToken(47)) {
            return true;
        }
        return false;
    }

    private boolean matchIdentifierOrKeyword() {
        if (scanExplicitConstructorInvocation()) {
            return true;
        }
        return false;
    }

    private boolean matchKeyword29() {
        if (scanToken(29)) {
            return true;
        }
        return false;
    }

    private boolean matchTypeEnd() {
        if (parseSeparatorList()) {
            return true;
        }
        return false;
    }

    private boolean matchNameSuffix() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    /**
     * A true result needs both calls to return true. scanToken(29) restarts from the token
     * isCompoundAhead began at, so the two calls test the same position.
     */
    private boolean scanQualifiedName() {
        Token saved = this.cursor;
        if (matchNameSuffix()) {
            this.cursor = saved;
            if (scanToken(29)) {
                return true;
            }
        }
        return false;
    }

    /**
     * All three kinds (105, 106, 110) are scanned from one saved token. The method returns true
     * from the chain only when all three calls return true.
     */
    private boolean scanModifierList() {
        Token saved = this.cursor;
        if (scanToken(105))
        {
            this.cursor = saved;
            if (scanToken(106))
            {
                this.cursor = saved;
                if (scanToken(110))
                {
                    return true;
                }
            }
        }
        // This fallback is reached whenever any scan in the chain returned false.
        if (scanPrefixUnary())
        {
            return true;
        }
        return false;
    }

    private boolean matchDot() {
        if (scanToken(29)) {
            return true;
        }
        return false;
    }

    /**
     * A true scanToken(76) ends the method before any later step runs or any state is saved.
     */
    private boolean scanTypeArguments() {
        if (scanToken(76)) {
            return true;
        }
        Token saved = this.cursor;
        if (scanLocalVariableDeclaration())
        {
            this.cursor = saved;
            if (scanLambdaOrCast())
            {
                return true;
            }
        }

        do {
            saved = this.cursor;
        } while (!scanMoreResources());
        this.cursor = saved;

        // A true result from parseSeparatorList is undone by rewinding. A false result keeps
        // whatever it consumed before scanToken(77) is tried.
        saved = this.cursor;
        if (parseSeparatorList())
        {
            this.cursor = saved;
        }
        if (scanToken(77)) {
            return true;
        }
        return false;
    }

    private boolean matchIdentifierSimple() {
        if (scanExplicitConstructorInvocation()) {
            return true;
        }
        return false;
    }

    private boolean matchKeyword14() {
        if (scanToken(14)) {
            return true;
        }
        return false;
    }

    private boolean scanArrayDims() {
        Token saved = this.cursor;
        if (matchDimension()) {
            this.cursor = saved;
            if (parseArrayDims()) {
                return true;
            }
        }
        return false;
    }

    private boolean matchDimension() {
        if (scanTypeOrCall()) {
            return true;
        }
        return false;
    }

    private boolean matchIncDecPrefix() {
        if (scanToken(78))
        {
            return true;
        } else if (scanToken(79))
        {
            return true;
        }
        return false;
    }

    private boolean matchKeyword50() {
        if (scanToken(50)) {
            return true;
        }
        return false;
    }

    private boolean matchIncDecSuffix() {
        if (scanToken(78))
        {
            return true;
        } else if (scanToken(79)) {
            return true;
        }
        return false;
    }

    /**
     * lookaheadActive is true only for the duration of isAnnotationUsage, and it is reset before any
     * branch below runs.
     */
    private boolean scanCastPrefix() {
        Token saved = this.cursor;
        lookaheadActive = true;
        enumDeclared = isAnnotationUsage();
        lookaheadActive = false;
        if (enumDeclared) {
            // This returns false without restoring cursor to the value saved at entry.
            if (!isCompoundAhead())
            {
                return false;
            }
        }
        // The cursor is rewound so the chain begins at the entry token, whatever isAnnotationUsage
        // consumed.
        this.cursor = saved;
        // This needs seven true results in a row (kinds 50, 14, 29, 47, 46, 45, 63), each scanned
        // from the same saved token. The first false result drops straight to the final return.
        if (scanToken(50))
        {
            this.cursor = saved;
            if (scanToken(14))
            {
                this.cursor = saved;
                if (scanToken(29))
                {
                    this.cursor = saved;
                    if (scanToken(47))
                    {
                        this.cursor = saved;
                        if (scanToken(46))
                        {
                            this.cursor = saved;
                            if (scanToken(45))
                            {
                                this.cursor = saved;
                                if (scanToken(63))
                                {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean matchSimpleName() {
            if (isCompoundAhead()) {
                return true;
            }
            return false;
    }

    /**
     * The only true returns are scanToken(59) or parseArrayDims right after the optional type
     * arguments. Every later step only moves or rewinds cursor, and the method then returns false.
     */
    private boolean scanAnnotationOrParams() {
        if (scanToken(59)) {
            return true;
        }

        // If scanTypeArguments returns true, the cursor is rewound to before it. If it returns
        // false, whatever it consumed is kept.
        Token saved = this.cursor;
        if (scanTypeArguments()) {
            this.cursor = saved;
        }

        if (parseArrayDims()) {
            return true;
        }

        boolean matched;
        do {
            saved = this.cursor;
            // When either scan returns true, the inner loops are skipped for this pass.
            if (scanToken(19) || scanToken(76)) {
                matched = true;
            } else {
                Token inner;
                do {
                    inner = this.cursor;
                } while (!scanParameterModifier());
                this.cursor = inner;

                boolean sequence;
                // A true matchOptionalModifierSequence makes the inner rewind loop and
                // scanToken(73) unnecessary in this pass.
                if (matchOptionalModifierSequence()) {
                    sequence = true;
                } else {
                    do {
                        inner = this.cursor;
                    } while (!(scanToken(108) || matchOptionalModifierSequence()));
                    this.cursor = inner;
                    sequence = scanToken(73);
                }

                // The outer loop repeats until one of these three results, or the inner sequence,
                // is true.
                matched = sequence || scanToken(77) || parseArrayDims();
            }
        } while (!matched);
        // The cursor is rewound to the start of the pass that ended the outer loop.
        this.cursor = saved;

        saved = this.cursor;
        // The same rule applies here: a true result is undone, and a false one keeps what was
        // consumed.
        if (scanToken(30) || parseArrayDims()) {
            this.cursor = saved;
        }

        return false;
    }

    private boolean matchPrimaryPrefix() {
        if (matchSignPair()){
            return true;
        }
        return false;
    }

    /**
     * The loop runs only when scanPrefixUnary returns false, and after the loop the method always
     * returns false.
     */
    private boolean scanPrimaryExpression() {
        if (scanPrefixUnary())
        {
            return true;
        }

        Token saved;
        do {
            saved = this.cursor;
        } while (!scanModifierList());
        this.cursor = saved;

        return false;
    }

    /**
     * This follows the same four-phase shape as scanLocalDeclaration, with different calls in the
     * first two phases. Keep the phase order when editing either method.
     */
    private boolean scanStatementExpression() {
        Token saved;
        do {
            saved = this.cursor;
        } while (!scanOperatorChain());
        this.cursor = saved;

        saved = this.cursor;
        if (matchTypeArgumentsChain())
        {
            this.cursor = saved;
            if (matchOptionalModifierSequence())
            {
                return true;
            }
        }

        do {
            saved = this.cursor;
        } while (!scanTokenPair());
        this.cursor = saved;

        if (matchLabelOrCatchTail())
        {
            return true;
        }

        do {
            saved = this.cursor;
        } while (!(scanToken(83) || matchLabelOrCatchTail()));
        this.cursor = saved;

        if (parseSeparatorList())
        {
            return true;
        }
        return false;
    }

    private boolean scanUnaryTail() {
        if (scanToken(78))
        {
            return true;
        }

        // A true scanExplicitConstructorInvocation is rewound, so the dimension loop then starts from the same token
        // scanExplicitConstructorInvocation began at.
        Token saved = this.cursor;
        if (scanExplicitConstructorInvocation())
        {
            this.cursor = saved;
        }

        do {
            saved = this.cursor;
        } while (!scanArrayDims());
        this.cursor = saved;

        if (scanToken(79))
        {
            return true;
        }
        return false;
    }

    private boolean matchNameStart() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    private boolean scanPrefixedToken29() {
        Token saved = this.cursor;
        if (isCompoundAhead()) {
            this.cursor = saved;
            if (scanToken(29)) {
                return true;
            }
        }
        return false;
    }

    private boolean scanNameWithDot() {
        Token saved = this.cursor;
        if (scanPrefixedToken29()){
            this.cursor = saved;
        }

        if (scanToken(39))
        {
            return true;
        }
        return false;
    }

    private boolean scanNameWithDotEnd() {
        Token saved = this.cursor;
        if (scanToken(103)){
            this.cursor = saved;
            if (scanToken(104))
            {
                return true;
            }
        }

        if (scanPrimaryExpression()) {
            return true;
        }

        return false;
    }

    private boolean matchKeyword29Alt() {
        if (scanToken(29))
        {
            return true;
        }
        return false;
    }

    /**
     * The cast-prefix loop rewinds first. Then three single-kind scans (123, 39, 73) are tried in
     * that order, and the first one that returns true ends the method.
     */
    private boolean scanCastOrExpression() {
        Token saved;
        do {
            saved = this.cursor;
        } while (!scanCastPrefix());
        this.cursor = saved;

        if (scanToken(123)) {
            return true;
        }

        if (scanToken(39))
        {
            return true;
        }

        if (scanToken(73))
        {
            return true;
        }

        saved = this.cursor;
        // The sign-pair branch returns true only if, after rewinding, kind 78 or matchAssignmentOperator
        // returns true, or if the generic-type loop is followed by a true scanToken(79).
        if (matchSignPair()) {
            this.cursor = saved;
            if (scanToken(78) || matchAssignmentOperator()) {
                return true;
            }

            Token inner;
            do {
                inner = this.cursor;
            } while (!matchAssignmentOperator());
            this.cursor = inner;

            if (scanToken(79))
            {
                return true;
            }
        }
        return false;
    }

    private boolean matchNameStartAlt() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    private boolean scanNameSegment() {
        Token saved = this.cursor;
        if (matchNameStartAlt())
        {
            this.cursor = saved;
            if (scanToken(29))
            {
                return true;
            }
        }
        return false;
    }

    private boolean scanTypeName() {
        Token saved;
        do {
            saved = this.cursor;
        } while (!scanQualifiedName());
        this.cursor = saved;

        if (scanClassDeclaration())
        {
            return true;
        }
        return false;
    }

    private boolean matchSignOperator() {
        if (scanToken(78))
        {
            return true;
        }
        if (scanToken(79))
        {
            return true;
        }
        return false;
    }

    /**
     * This matches scanCastPrefix step for step, including the seven-kind chain and the early
     * false return. Editing one of them does not change the other.
     */
    private boolean scanCastTarget() {
        Token saved = this.cursor;
        lookaheadActive = true;
        enumDeclared = isAnnotationUsage();
        lookaheadActive = false;
        if (enumDeclared) {
            if (!isCompoundAhead()) {
                return false;
            }
        }
        this.cursor = saved;
        if (scanToken(50)) {
            this.cursor = saved;
            if (scanToken(14)) {
                this.cursor = saved;
                if (scanToken(29)) {
                    this.cursor = saved;
                    if (scanToken(47)) {
                        this.cursor = saved;
                        if (scanToken(46)) {
                            this.cursor = saved;
                            if (scanToken(45)) {
                                this.cursor = saved;
                                if (scanToken(63))  {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean matchNameStartLast() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    /**
     * After the cast-target loop rewinds, only kinds 123 and 39 are tried.
     */
    private boolean scanLambdaPrefix() {
        Token saved;
        do {
            saved = this.cursor;
        } while (!scanCastTarget());
        this.cursor = saved;

        if (scanToken(123)) {
            return true;
        }
        if (scanToken(39))
        {
            return true;
        }
        return false;
    }

    /**
     * The loop runs only when scanPrimaryExpression returns false, and the method then always
     * returns false.
     */
    private boolean scanPostfixChain() {
            if (scanPrimaryExpression()) {
                return true;
            }

            Token saved;
            do {
                saved = this.cursor;
            } while (!scanNameWithDotEnd());
            this.cursor = saved;

            return false;
    }

    private boolean scanLiteralOrName() {
        if (scanToken(53)) {
            return true;
        }

        if (scanToken(76)) {
            return true;
        }

        if (scanLambdaOrCast()) {
            return true;
        }

        if (scanToken(77)) {
            return true;
        }

        if (parseArrayDims()) {
            return true;
        }

        return false;
    }

    private boolean matchTripleToken88() {
        if (scanToken(88)) {
            return true;
        }

        if (scanToken(88)) {
            return true;
        }

        if (scanToken(88)) {
            return true;
        }

        return false;
    }

    private boolean scanSuffixOrNew() {
        if (scanToken(56)) {
            return true;
        }
        if (matchCommaSeparatedTail()) {
            return true;
        }
        return false;
    }

    private boolean matchDoubleToken88() {
        if (scanToken(88)) {
            return true;
        }

        if (scanToken(88)) {
            return true;
        }
        return false;
    }

    private boolean matchNameStartThird() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    private boolean scanOperatorChain() {
        Token saved = this.cursor;
        if (matchNameStartThird())
        {
            this.cursor = saved;
            if (scanToken(47))
            {
                this.cursor = saved;
                if (scanToken(46)) {
                    this.cursor = saved;
                    if (scanToken(45))
                    {
                        this.cursor = saved;
                        if (scanToken(50))
                        {
                            this.cursor = saved;
                            if (scanToken(29))
                            {
                                this.cursor = saved;
                                if (scanToken(57))
                                {
                                    this.cursor = saved;
                                    if (scanToken(61))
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

    private boolean matchTripleToken88Alt() {
        if (scanToken(88)) {
            return true;
        }

        if (scanToken(88)) {
            return true;
        }

        if (scanToken(88)) {
            return true;
        }

        return false;
    }

    private boolean matchSignPair() {
        if (scanToken(78)) {
            return true;
        }else {
            if (scanToken(79)) {
                return true;
            }
            return false;
        }
    }

    private boolean matchOptionalBound() {
        if (tryOptionalBound()) {
            return true;
        }
        return false;
    }

    private boolean matchExpressionHead() {
        if (matchExpressionStart2()) {
            return true;
        }
        return false;
    }

    private boolean scanOptionalKeyword21() {
        Token saved = this.cursor;
        if (scanToken(29)) {
            this.cursor = saved;
        }
        if (scanToken(21)) {
            return true;
        }
        return false;
    }

    private boolean matchExpressionHeadAlt() {
        if (matchExpressionStart2()) {
            return true;
        }
        return false;
    }

    /**
     * The nested scans run only after scanToken(111) returns true, and each group restarts from
     * the token saved at entry.
     */
    private boolean scanPrimaryPrefix() {
        Token saved = this.cursor;
        if (scanToken(111)) {
            this.cursor = saved;
            if (scanToken(88) || scanToken(88) || scanToken(88)) {
                this.cursor = saved;
                if (scanToken(88) || scanToken(88)) {
                    return true;
                }
            }
        }

        if (scanPostfixChain()) {
            return true;
        }
        return false;
    }

    private boolean scanMethodRef() {
        if (scanLocalDeclaration()) {
            return true;
        }
        return false;
    }

    private boolean scanNameChain() {
        Token saved;
        do {
            saved = this.cursor;
        } while (!scanNameSegment());
        this.cursor = saved;

        if (scanMethodDeclarator()) {
            return true;
        }
        return false;
    }

    private boolean matchStatementExpression() {
        if (scanStatementOrClausedStatement()) {
            return true;
        }
        return false;
    }

    private boolean matchSemiOrNull() {
        if (scanToken(83))
        {
            return true;
        }
        if (matchOptionalModifierSequence())
        {
            return true;
        }
        return false;
    }

    private boolean matchLiteralOrName() {
        if (scanToken(55))
        {
            return true;
        }

        if (scanLambdaOrCast())
        {
            return true;
        }

        if (parseSeparatorList())
        {
            return true;
        }
        return false;
    }

    /**
     * This has the same phase order as scanLocalDeclaration: a rewind loop, a two-step chain, a
     * loop ending on label/catch, then a loop ending on 83 or label/catch before
     * parseSeparatorList.
     */
    private boolean scanDeclaratorTail() {
        Token saved;
        do {
            saved = this.cursor;
        } while (!scanParameterModifier());
        this.cursor = saved;

        saved = this.cursor;
        if (matchTypeArgumentsChain())
        {
            this.cursor = saved;
            if (matchNameHead())
            {
                return true;
            }
        }

        do {
            saved = this.cursor;
        } while (!scanTokenPair());
        this.cursor = saved;

        if (matchLabelOrCatchTail())
        {
            return true;
        }

        do {
            saved = this.cursor;
        } while (!(scanToken(83) || matchLabelOrCatchTail()));
        this.cursor = saved;

        if (parseSeparatorList())
        {
            return true;
        }
        return false;
    }

    private boolean scanNullableTail() {
        if (matchOptionalModifierSequence())
        {
            return true;
        }

        Token saved;
        do {
            saved = this.cursor;
        } while (!(scanToken(83) || matchOptionalModifierSequence()));
        this.cursor = saved;
        return false;
    }

    private boolean scanPrimaryTail() {
        if (scanPostfixChain())
        {
            return true;
        }

        Token saved;
        do {
            saved = this.cursor;
        } while (!scanPrimaryPrefix());
        this.cursor = saved;
        return false;
    }

    private boolean matchSignPairAlt() {
        if (scanToken(78))
        {
            return true;
        }
        else
        {
            if (scanToken(79)) {
                return true;
            } else {
                return false;
            }
        }
    }

    private boolean matchKeyword45() {
        if (scanToken(45)) {
            return true;
        }
        return false;
    }

    private boolean matchLambdaOrCast() {
        if (scanLambdaOrCast()) {
            return true;
        }
        return false;
    }

    private boolean matchKeyword46() {
        if (scanToken(46)) {
            return true;
        }
        return false;
    }

    /**
     * All four calls start from the same saved token. The method returns true only if
     * scanDeclaratorTail, matchStatementExpression, scanNameChain and scanTypeName all return true
     * in that order.
     */
    private boolean scanTypeOrCall() {
        Token saved = this.cursor;
        if (scanDeclaratorTail())
        {
            this.cursor = saved;
            if (matchStatementExpression())
            {
                this.cursor = saved;
                if (scanNameChain())
                {
                    this.cursor = saved;
                    if (scanTypeName())
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The four kinds (89, 88, 96, 97) are scanned from one saved token. The scanPrimaryTail
     * fallback runs whenever the chain stops early.
     */
    private boolean scanModifierSequence() {
        Token saved = this.cursor;
        if (scanToken(89))
        {
            this.cursor = saved;
            if (scanToken(88))
            {
                this.cursor = saved;
                if (scanToken(96))
                {
                    this.cursor = saved;
                    if (scanToken(97))
                    {
                        return true;
                    }
                }
            }
        }

        if (scanPrimaryTail())
        {
            return true;
        }

        return false;
    }

    private boolean matchSemiOrName() {
        if (scanToken(83)) {
            return true;
        }

        if (scanLambdaOrCast()) {
            return true;
        }

        return false;
    }

    private boolean matchKeyword47() {
        if (scanToken(47)) {
            return true;
        }
        return false;
    }

    /**
     * A true first call ends the method. Otherwise the loop runs and rewinds, and the method
     * returns false.
     */
    private boolean scanNameOptional() {
        if (scanLambdaOrCast()) {
            return true;
        }

        Token saved;
        do {
            saved = this.cursor;
        } while (!(scanToken(83) || scanLambdaOrCast()));
        this.cursor = saved;

        return false;
    }

    private boolean matchExpressionHeadThird() {
        if (matchExpressionStart2()) {
            return true;
        }
        return false;
    }

    private boolean scanNewOrCast() {
        if (scanToken(48)) {
            return true;
        }
        // A true matchLambdaOrCast is undone before parseSeparatorList runs. A false result keeps
        // what it consumed.
        Token saved = this.cursor;
        if (matchLambdaOrCast())
        {
            this.cursor = saved;
        }
        if (parseSeparatorList())
        {
            return true;
        }
        return false;
    }

    private boolean matchNameStartFourth() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    /**
     * The method returns true only if matchNameStartFourth and then scans for kinds 47, 46 and 45
     * all return true, each from the entry token.
     */
    private boolean scanSignedOperand() {
        Token saved = this.cursor;
        if (matchNameStartFourth())
        {
            this.cursor = saved;
            if (scanToken(47))
            {
                this.cursor = saved;
                if (scanToken(46)) {
                    this.cursor = saved;
                    if (scanToken(45))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * When the first call returns false, the loop calls scanSignedOperand again from wherever that
     * call left the cursor.
     */
    private boolean scanRepeatedOperand() {
        if (scanSignedOperand()) {
            return true;
        }

        Token saved;
        do {
            saved = this.cursor;
        } while (!scanSignedOperand());
        this.cursor = saved;

        return false;
    }

    private boolean matchKeyword82() {
        if (scanToken(82)) {
            return true;
        }
        return false;
    }

	/**
	 * Matches scanLambdaOrCast once, then any number of repetitions of token kind 83 followed by
	 * scanLambdaOrCast. It fails only when the first match fails.
	 */
	private boolean scanToBoundary()
	{
		if (scanLambdaOrCast())
			return true;
		Token p;
		// Each pass saves the start of the repetition in p. A repetition that matches 83 but then
		// fails is undone as a whole.
		while (true)
		{
			p = cursor;
			if (scanToken(83) || scanLambdaOrCast())
				break;
		}
		// This leaves the cursor after the last complete repetition. Tokens taken by a
		// half-matched one are dropped. Each repeated scan must consume a token when it succeeds,
		// or these loops would never end.
		cursor = p;
		return false;
	}

	private boolean parseSeparator()
	{
		if (scanToken(82))
			return true;
		return false;
	}

	/**
	 * One or more separators. It fails only when none is present.
	 */
	private boolean parseSeparatorList()
	{
		if (parseSeparator())
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (parseSeparator())
				break;
		}
		cursor = p;
		return false;
	}

	private boolean parseDeclarator()
	{
		if (scanPrimaryTail())
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (scanModifierSequence())
				break;
		}
		cursor = p;
		return false;
	}

	private boolean parseKeywordTerminal()
	{
		if (scanToken(73))
			return true;
		return false;
	}

	/**
	 * Kind 76, an optional boundary run, then kind 77. When the run is absent, the cursor is
	 * restored so that 77 is checked right after 76.
	 */
	private boolean parseBracketedList()
	{
		if (scanToken(76))
			return true;
		Token p = cursor;
		if (scanToBoundary())
			cursor = p;
		if (scanToken(77))
			return true;
		return false;
	}

	private boolean parseModifier()
	{
		if (tryStatementSpec())
			return true;
		return false;
	}

	/**
	 * Kind 22, an optional 73, then at least one separator.
	 */
	private boolean parseLabelStatement()
	{
		if (scanToken(22))
			return true;
		Token p = cursor;
		if (scanToken(73))
			cursor = p;
		if (parseSeparatorList())
			return true;
		return false;
	}

	private boolean parseExpressionList2()
	{
		if (parseParenthesized())
			return true;
		return false;
	}

	private boolean parseAssignOp()
	{
		if (scanToken(37))
			return true;
		if (matchQualifiedName())
			return true;
		return false;
	}

	/**
	 * Sequence: an optional call tail, an optional expression start, a required kind 73, another
	 * optional expression start, a required varargs lookahead, an optional 56 with a comma tail,
	 * then a three-way choice.
	 */
	private boolean parseMemberDecl()
	{
		Token p = cursor;
		if (scanRepeatedOperand())
			cursor = p;
		p = cursor;
		if (matchExpressionStart2())
			cursor = p;
		if (scanToken(73))
			return true;
		p = cursor;
		if (matchExpressionStart2())
			cursor = p;
		if (lookaheadVarargs())
			return true;
		p = cursor;
		// Both 56 and the comma tail must match for this optional part to be kept. Otherwise both
		// are undone together.
		if (scanToken(56) || matchCommaSeparatedTail())
			cursor = p;
		p = cursor;
		// Ordered choice between matchSignPair, a 78 ... 79 group and a separator list. The first
		// that matches wins, and each later alternative starts again from p.
		if (matchSignPair())
		{
			cursor = p;
			boolean ok1;
			// ok1 set to true means the brace group failed. It stays false only when 78, the
			// declarators and the closing 79 all matched.
			if (scanToken(78))
				ok1 = true;
			else
			{
				Token p3 = cursor;
				if (scanExplicitConstructorInvocation())
					cursor = p3;
				while (true)
				{
					p3 = cursor;
					if (scanArrayDims())
						break;
				}
				cursor = p3;
				ok1 = scanToken(79);
			}
			if (ok1)
			{
				cursor = p;
				if (parseSeparatorList())
					return true;
			}
		}
		return false;
	}

	private boolean parseTypeName2()
	{
		if (scanTypeOrCall())
			return true;
		return false;
	}

	private boolean parseQualifiedType()
	{
		Token p = cursor;
		if (parseTypeName2())
		{
			cursor = p;
			if (parseParenthesized())
				return true;
		}
		return false;
	}

	private boolean parseKeyword()
	{
		if (scanToken(73))
			return true;
		return false;
	}

	/**
	 * Kind 78 immediately followed by 79. Either one missing makes this fail.
	 */
	private boolean parseBraceDelimiter()
	{
		if (scanToken(78))
			return true;
		if (scanToken(79))
			return true;
		return false;
	}

	/**
	 * Kind 78, any number of modifiers, then kind 79. An empty body with no modifiers matches.
	 */
	private boolean parseBracedBody()
	{
		if (scanToken(78))
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (parseModifier())
				break;
		}
		cursor = p;
		if (scanToken(79))
			return true;
		return false;
	}

	private boolean parseStatementHead()
	{
		if (scanStatementOrClausedStatement())
			return true;
		return false;
	}

	private boolean parseDimension()
	{
		if (matchSignPair())
			return true;
		return false;
	}

	/**
	 * Same shape as parseLabelStatement but led by kind 16.
	 */
	private boolean parseAnnotationTail()
	{
		if (scanToken(16))
			return true;
		Token p = cursor;
		if (scanToken(73))
			cursor = p;
		if (parseSeparatorList())
			return true;
		return false;
	}

	/**
	 * scanPrimaryTail is required. It is followed by any number of modifier sequences and an
	 * optional assignment operator. Only the first part can make this fail.
	 */
	private boolean parseFieldDecl()
	{
		if (scanPrimaryTail())
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (scanModifierSequence())
				break;
		}
		cursor = p;
		p = cursor;
		if (parseAssignOp())
			cursor = p;
		return false;
	}

	/**
	 * Either matchSignPair or a 78 ... 79 group of modifiers. It fails only when both fail.
	 */
	private boolean parseArrayInit()
	{
		Token p = cursor;
		if (matchSignPair())
		{
			cursor = p;
			boolean ok1;
			if (scanToken(78))
				ok1 = true;
			else
			{
				Token p3;
				while (true)
				{
					p3 = cursor;
					if (parseModifier())
						break;
				}
				cursor = p3;
				ok1 = scanToken(79);
			}
			if (ok1)
				return true;
		}
		return false;
	}

	private boolean parseNamedType()
	{
		if (scanTypeOrCall())
			return true;
		return false;
	}

	private boolean parseOptionalList()
	{
		if (parseQualifiedCallList())
			return true;
		return false;
	}

	private boolean parseClassBody()
	{
		Token p = cursor;
		if (parseBlockStatementTail())
		{
			cursor = p;
			if (parseNamedType())
				return true;
		}
		return false;
	}

	private boolean parseSimpleExpr()
	{
		if (parseBlockStatementTail())
			return true;
		return false;
	}

	/**
	 * Four-way ordered choice between parseIdentifierLike and token kinds 47, 46 and 45. It fails
	 * only when none match, and the cursor is back at p before each try.
	 */
	private boolean parseOperator()
	{
		Token p = cursor;
		if (parseIdentifierLike())
		{
			cursor = p;
			if (scanToken(47))
			{
				cursor = p;
				if (scanToken(46))
				{
					cursor = p;
					if (scanToken(45))
						return true;
				}
			}
		}
		return false;
	}

	private boolean parseIdentifierLike()
	{
		if (isCompoundAhead())
			return true;
		return false;
	}

	/**
	 * Any number of operators, an optional expression start, kind 73, an optional lambda or cast,
	 * then kind 76.
	 */
	private boolean parseOperatorChain()
	{
		Token p;
		while (true)
		{
			p = cursor;
			if (parseOperator())
				break;
		}
		cursor = p;
		p = cursor;
		if (matchExpressionStart2())
			cursor = p;
		if (scanToken(73))
			return true;
		p = cursor;
		if (matchExpressionStart2())
			cursor = p;
		if (scanToken(76))
			return true;
		return false;
	}

	private boolean parseGenericArgs()
	{
		Token p = cursor;
		// ok1 starts false so that a match by matchSignPair counts as success without the brace
		// group being tried.
		boolean ok1 = false;
		if (matchSignPair())
		{
			cursor = p;
			if (scanToken(78))
				ok1 = true;
			else
			{
				Token p4;
				while (true)
				{
					p4 = cursor;
					if (parseModifier())
						break;
				}
				cursor = p4;
				ok1 = scanToken(79);
			}
		}
		if (ok1)
			return true;
		return false;
	}

	/**
	 * Either kind 95 or kind 98 must come first. parseFieldDecl is then required after whichever
	 * one matched.
	 */
	private boolean parseVarDecl()
	{
		Token p = cursor;
		if (scanToken(95))
		{
			cursor = p;
			if (scanToken(98))
				return true;
		}
		if (parseFieldDecl())
			return true;
		return false;
	}

	private boolean parseParenList()
	{
		if (scanToken(78))
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (parseQualifiedType())
				break;
		}
		cursor = p;
		if (scanToken(79))
			return true;
		return false;
	}

	private boolean parseParens()
	{
		if (scanToken(78))
			return true;
		if (scanToken(79))
			return true;
		return false;
	}

	/**
	 * Same sequence as parseBracketedList, with ok1 set to true on failure of either bracket.
	 */
	private boolean parseBracketOpt()
	{
		Token p;
		boolean ok1;
		if (scanToken(76))
			ok1 = true;
		else
		{
			p = cursor;
			if (scanToBoundary())
				cursor = p;
			ok1 = scanToken(77);
		}
		if (ok1)
			return true;
		return false;
	}

	private boolean parseColonOrTerm()
	{
		if (scanToken(83))
			return true;
		if (matchQualifiedCall())
			return true;
		return false;
	}

	private boolean parseDeclaration()
	{
		if (scanNullableTail())
			return true;
		return false;
	}

	private boolean parseDelimiter()
	{
		if (scanToken(78) || scanToken(79))
			return true;
		return false;
	}

	private boolean parseTypeArgs()
	{
		if (tryOptionalBound())
			return true;
		return false;
	}

	private boolean parseKeywordOnly()
	{
		if (scanToken(29))
			return true;
		return false;
	}

	private boolean parseQualifiedCallList()
	{
		if (matchQualifiedCall())
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (scanToken(83) || matchQualifiedCall())
				break;
		}
		cursor = p;
		return false;
	}

	/**
	 * A 78 directly followed by 79 is tried first. Only when that pair is absent does the 78 ...
	 * 79 form with qualified types get a try.
	 */
	private boolean parseParenthesized()
	{
		Token p = cursor;
		if (scanToken(78) || scanToken(79))
		{
			cursor = p;
			boolean ok1;
			if (scanToken(78))
				ok1 = true;
			else
			{
				Token p3;
				while (true)
				{
					p3 = cursor;
					if (parseQualifiedType())
						break;
				}
				cursor = p3;
				ok1 = scanToken(79);
			}
			if (ok1)
				return true;
		}
		return false;
	}

	private boolean parseLiteral()
	{
		if (isCallArgsAhead())
			return true;
		return false;
	}

	private boolean parseWithKeyword()
	{
		Token p = cursor;
		if (parseIdent())
		{
			cursor = p;
			if (scanToken(29))
				return true;
		}
		return false;
	}

	private boolean parseIdent()
	{
		if (isCompoundAhead())
			return true;
		return false;
	}

	private boolean parseThrowsClause()
	{
		if (scanToken(108))
			return true;
		if (matchOptionalModifierSequence())
			return true;
		return false;
	}

	private boolean parseStatement()
	{
		if (scanStatementOrClausedStatement())
			return true;
		return false;
	}

	private boolean parseName()
	{
		if (isCompoundAhead())
			return true;
		return false;
	}

	private boolean parseModifiers()
	{
		if (scanCastOrExpression())
			return true;
		return false;
	}

	private boolean parseOptionalTerm()
	{
		if (parseQualifiedCallList())
			return true;
		return false;
	}

	private boolean parseMemberList()
	{
		if (parseFieldDecl())
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (parseVarDecl())
				break;
		}
		cursor = p;
		return false;
	}

	private boolean parseIdentifierList()
	{
		if (lookaheadLocalVarDecl())
			return true;
		return false;
	}

	private boolean parseSuffix()
	{
		if (lookaheadIdentExpr())
			return true;
		return false;
	}

	private boolean parseLiteralValue()
	{
		if (isCallArgsAhead())
			return true;
		return false;
	}

	/**
	 * Optional name, required kind 73, then optional brackets and generic arguments. Only the 73
	 * can make this fail.
	 */
	private boolean parseImportStmt()
	{
		Token p = cursor;
		if (parseName())
			cursor = p;
		if (scanToken(73))
			return true;
		p = cursor;
		if (parseBracketOpt())
			cursor = p;
		p = cursor;
		if (parseGenericArgs())
			cursor = p;
		return false;
	}

	private boolean parseChoice()
	{
		if (scanStatementExpression())
			return true;
		return false;
	}

	private boolean parseSafeOpt()
	{
		Token p = cursor;
		if (isCallArgsAhead())
		{
			cursor = p;
			if (parseOptionalTerm())
				return true;
		}
		return false;
	}

	private boolean parseTypeHead()
	{
		if (lookaheadOperatorRun())
			return true;
		return false;
	}

	private boolean parseSimpleStmt()
	{
		if (parseBlockStatementTail())
			return true;
		return false;
	}

	/**
	 * Any number of parseWithKeyword, then one required modifier sequence, then any number of
	 * 108-plus-modifier-sequence repetitions, and finally kind 73.
	 */
	private boolean parseEnumBody()
	{
		Token p;
		while (true)
		{
			p = cursor;
			if (parseWithKeyword())
				break;
		}
		cursor = p;
		if (matchOptionalModifierSequence())
			return true;
		while (true)
		{
			p = cursor;
			if (scanToken(108) || matchOptionalModifierSequence())
				break;
		}
		cursor = p;
		if (scanToken(73))
			return true;
		return false;
	}

	private boolean parseInitializer2()
	{
		if (matchInstanceofTail())
			return true;
		return false;
	}

	private boolean parseParenExpr()
	{
		if (parseParenthesized())
			return true;
		return false;
	}

	private boolean parseEnumConstants()
	{
		if (scanToken(107))
			return true;
		if (parseMemberList())
			return true;
		return false;
	}

	private boolean parseQualifiedName4()
	{
		if (scanTypeOrCall())
			return true;
		return false;
	}

	private boolean parseQualifiedNameList()
	{
		Token p = cursor;
		if (parseQualifiedName4())
		{
			cursor = p;
			if (parseParenthesized())
				return true;
		}
		return false;
	}

	private boolean parseTypeDeclarations()
	{
		if (parseArrayDims())
			return true;
		return false;
	}

	private boolean parseTypeParams()
	{
		if (lookaheadSkipBlock())
			return true;
		return false;
	}

	private boolean parseAnnotation()
	{
		if (matchAnnotationSequence())
			return true;
		return false;
	}

	private boolean parseModifierSet()
	{
		if (tryStatementSpec())
			return true;
		return false;
	}

	/**
	 * Seven alternatives are tried in this order from the same start. When more than one could
	 * match, the earlier one takes precedence, so reordering them changes which parse is chosen.
	 */
	private boolean parseDeclHeader()
	{
		Token p = cursor;
		if (matchAnnotationSequence())
		{
			cursor = p;
			if (lookaheadSkipBlock())
			{
				cursor = p;
				if (parseBlockStatementTail())
				{
					cursor = p;
					if (lookaheadLocalVarDecl())
					{
						cursor = p;
						if (scanCastOrExpression())
						{
							cursor = p;
							if (parseChoice())
							{
								cursor = p;
								if (lookaheadIdentExpr())
									return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	private boolean parseIdentPart()
	{
		if (isCompoundAhead())
			return true;
		return false;
	}

	private boolean parseEnumBodyDecls()
	{
		if (parseMemberList())
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (parseEnumConstants())
				break;
		}
		cursor = p;
		return false;
	}

	private boolean parseModifierRun()
	{
		if (parseModifierSet())
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (parseModifierSet())
				break;
		}
		cursor = p;
		return false;
	}

	/**
	 * Optional identifier part, then kinds 80 and 81, both required in that order.
	 */
	private boolean parseWildcard2()
	{
		Token p = cursor;
		if (parseIdentPart())
			cursor = p;
		if (scanToken(80))
			return true;
		if (scanToken(81))
			return true;
		return false;
	}

	private boolean parseQualifiedParen()
	{
		if (scanToken(78))
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (parseQualifiedNameList())
				break;
		}
		cursor = p;
		if (scanToken(79))
			return true;
		return false;
	}

	private boolean parseEmptyParens()
	{
		if (scanToken(78))
			return true;
		if (scanToken(79))
			return true;
		return false;
	}

	private boolean parseClassMembers()
	{
		if (scanToken(109))
			return true;
		if (parseEnumBodyDecls())
			return true;
		return false;
	}

	private boolean parseTypeOrDecl()
	{
		if (parseDeclHeader())
			return true;
		return false;
	}

	private boolean parseFormalParam()
	{
		Token p = cursor;
		if (isStatementAhead())
		{
			cursor = p;
			if (lookaheadLocalVarDecl())
			{
				cursor = p;
				if (lookaheadGenericStatement())
				{
					cursor = p;
					if (scanCastOrExpression())
					{
						cursor = p;
						if (parseSeparatorList())
							return true;
					}
				}
			}
		}
		return false;
	}

	private boolean parseBracketPair()
	{
		if (matchSignPair())
			return true;
		return false;
	}

	private boolean parseSemicolon()
	{
		if (scanToken(83))
			return true;
		return false;
	}

	private boolean parseArrayDims()
	{
		Token p = cursor;
		if (matchSignPair())
		{
			cursor = p;
			boolean ok1;
			if (scanToken(78))
				ok1 = true;
			else
			{
				Token p3;
				while (true)
				{
					p3 = cursor;
					if (parseQualifiedNameList())
						break;
				}
				cursor = p3;
				ok1 = scanToken(79);
			}
			if (ok1)
				return true;
		}
		return false;
	}

	/**
	 * One or more separators followed by an optional modifier run. The run never makes this fail.
	 */
	private boolean parseSuffixList()
	{
		if (parseSeparatorList())
			return true;
		Token p = cursor;
		if (parseModifierRun())
			cursor = p;
		return false;
	}

	private boolean parseSimpleId()
	{
		if (isCompoundAhead())
			return true;
		return false;
	}

	private boolean parseBraces()
	{
		if (scanToken(78))
			return true;
		if (scanToken(79))
			return true;
		return false;
	}

	/**
	 * Optional compound lookahead, then kind 44, which is required.
	 */
	private boolean parseTrailingPart()
	{
		Token p = cursor;
		if (isCompoundAhead())
			cursor = p;
		if (scanToken(44))
			return true;
		return false;
	}

	private boolean parseIdentity()
	{
		if (isCompoundAhead())
			return true;
		return false;
	}

	private boolean parseDeclList()
	{
		if (parseEnumBodyDecls())
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (parseClassMembers())
				break;
		}
		cursor = p;
		return false;
	}

	private boolean parseDims()
	{
		if (matchSignPair())
			return true;
		return false;
	}

	private boolean parseTail()
	{
		Token p = cursor;
		if (parseIdentity())
			cursor = p;
		if (scanToken(85))
			return true;
		return false;
	}

	private boolean parseHeader()
	{
		if (scanStatementOrClausedStatement())
			return true;
		return false;
	}

	/**
	 * Kind 78, any number of declaration headers, then kind 79.
	 */
	private boolean parseBlockBody()
	{
		if (scanToken(78))
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (parseTypeOrDecl())
				break;
		}
		cursor = p;
		if (scanToken(79))
			return true;
		return false;
	}

	private boolean parseThrows()
	{
		if (scanToken(108))
			return true;
		if (parseDeclList())
			return true;
		return false;
	}

	private boolean parseQualified()
	{
		if (isCompoundAhead())
			return true;
		return false;
	}

	private boolean parseOptionalEnd()
	{
		if (parseQualifiedCallList())
			return true;
		return false;
	}

	private boolean parseDotSuffix()
	{
		Token p = cursor;
		if (parseQualified())
			cursor = p;
		if (scanToken(80))
			return true;
		if (scanToken(81))
			return true;
		return false;
	}

	private boolean parseLeadKeyword()
	{
		if (scanToken(27))
			return true;
		if (matchOptionalModifierSequence())
			return true;
		return false;
	}

	private boolean parseKeywordOrSymbol()
	{
		if (scanToken(73))
			return true;
		if (scanToken(93))
			return true;
		return false;
	}

	private boolean scanInclusiveOrExpression()
	{
		if (parseDeclList())
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (parseThrows())
				break;
		}
		cursor = p;
		return false;
	}

	private boolean parseOptionalStructure()
	{
		if (matchExpressionStart2())
			return true;
		return false;
	}

	private boolean parseRemainder()
	{
		if (scanArrayDims())
			return true;
		return false;
	}

    /**
     * One or more leading clauses followed by exactly one statement. The first clause is required,
     * so input with none is rejected at once.
     */
    private boolean scanClausedStatement() {
        if (parseKeywordOrSymbol()) {
            return true;
        }
        Token saved;
        // Zero-or-more loop: the position is saved before each attempt, and the attempt that
        // finally fails is undone by restoring it. An item that matches without consuming a token
        // would repeat forever.
        do {
            saved = this.cursor;
        } while (!parseKeywordOrSymbol());
        this.cursor = saved;
        Token start = this.cursor;
        // The predicate's answer is stored in a field. When it is false, the labeled alternative
        // is skipped and the chain goes on to the next choice.
        lookaheadActive = true;
        enumDeclared = isAssertStatement();
        lookaheadActive = false;
        if (enumDeclared && !scanOperandSequence()) {
            return false;
        }
        // Each alternative restarts from start and the first to return false wins, so order sets
        // priority. This chain repeats scanStatement and probeClausedStatement; a change to one
        // does not carry over to the others.
        this.cursor = start;
        if (!parseArrayDims()) {
            return false;
        }
        this.cursor = start;
        if (!parseSeparatorList()) {
            return false;
        }
        this.cursor = start;
        if (!lookaheadStatementExpression()) {
            return false;
        }
        this.cursor = start;
        if (!matchTypeParameterList()) {
            return false;
        }
        this.cursor = start;
        if (!scanCastPrefix2()) {
            return false;
        }
        this.cursor = start;
        if (!tryTypeArgumentEnd()) {
            return false;
        }
        this.cursor = start;
        if (!lookaheadPrimaryPrefix()) {
            return false;
        }
        this.cursor = start;
        if (!scanForStatement()) {
            return false;
        }
        this.cursor = start;
        if (!parseAnnotationTail()) {
            return false;
        }
        this.cursor = start;
        if (!parseLabelStatement()) {
            return false;
        }
        this.cursor = start;
        if (!scanNewOrCast()) {
            return false;
        }
        this.cursor = start;
        if (!matchLiteralOrName()) {
            return false;
        }
        this.cursor = start;
        if (!scanLiteralOrName()) {
            return false;
        }
        this.cursor = start;
        return scanAnnotationOrParams();
    }

    private boolean lookaheadType() {
        return matchOptionalModifierSequence();
    }

    private boolean scanCommaEnumConstant() {
        return scanToken(83) || parseImportStmt();
    }

    private boolean lookaheadTryStatement() {
        return scanAnnotationOrParams();
    }

    private boolean lookaheadToken29() {
        return scanToken(29);
    }

    private boolean lookaheadReferenceType() {
        return scanInclusiveOrExpression();
    }

    private boolean lookaheadSynchronizedStatement() {
        return scanLiteralOrName();
    }

    /**
     * Choice: an annotation, or failing that token 29.
     */
    private boolean scanFormalParameterModifier() {
        Token saved = this.cursor;
        if (scanParameterAnnotation()) {
            this.cursor = saved;
            return scanToken(29);
        }
        return false;
    }

    private boolean scanParameterAnnotation() {
        return isCompoundAhead();
    }

    private boolean lookaheadThrowStatement() {
        return matchLiteralOrName();
    }

    /**
     * One constant, then any number of token-83-plus-constant pairs, then an optional lone token
     * 83. For "A 83 B 83" the loop takes "83 B", then stops at the last 83 with no constant after
     * it, and the optional step takes it.
     */
    private boolean scanEnumConstantList() {
        if (parseImportStmt()) {
            return true;
        }
        Token saved;
        do {
            saved = this.cursor;
        } while (!scanCommaEnumConstant());
        this.cursor = saved;
        Token trailingStart = this.cursor;
        if (scanToken(83)) {
            this.cursor = trailingStart;
        }
        return false;
    }

    private boolean lookaheadReturnStatement() {
        return scanNewOrCast();
    }

    /**
     * Tokens 39 and 73 are required. Type parameters and the token-27-plus-extended-type pair are
     * optional; each is rewound when absent.
     */
    private boolean scanClassDeclaration() {
        if (scanToken(39)) {
            return true;
        }
        if (scanToken(73)) {
            return true;
        }
        Token saved = this.cursor;
        if (matchExpressionStart2()) {
            this.cursor = saved;
        }
        saved = this.cursor;
        if (scanToken(27) || scanNullableTail()) {
            this.cursor = saved;
        }
        saved = this.cursor;
        // Choice: the alternate body, or else token 78, any members, then token 79.
        if (scanEmptyInterfaceBody()) {
            this.cursor = saved;
            if (scanToken(78)) {
                return true;
            }
            Token memberStart;
            do {
                memberStart = this.cursor;
            } while (!parseDeclHeader());
            this.cursor = memberStart;
            return scanToken(79);
        }
        return false;
    }

    private boolean lookaheadExpression() {
        return scanLambdaOrCast();
    }

    private boolean lookaheadContinueStatement() {
        return parseLabelStatement();
    }

    private boolean lookaheadBreakStatement() {
        return parseAnnotationTail();
    }

    /**
     * Modifiers, then a class or primitive type, array suffixes, optional varargs, the required
     * token 73, and trailing dimensions. Only a missing type or a missing token 73 rejects the
     * input.
     */
    private boolean scanFormalParameter() {
        Token saved;
        do {
            saved = this.cursor;
        } while (!scanFormalParameterModifier());
        this.cursor = saved;
        saved = this.cursor;
        // Choice: a class type, or else a primitive type, tried from the same saved position.
        if (matchOptionalModifierSequence()) {
            this.cursor = saved;
            if (matchTypeArgumentsChain()) {
                return true;
            }
        }
        do {
            saved = this.cursor;
        } while (!scanTokenPair());
        this.cursor = saved;
        saved = this.cursor;
        if (parseTail()) {
            this.cursor = saved;
        }
        if (scanToken(73)) {
            return true;
        }
        do {
            saved = this.cursor;
        } while (!scanTokenPair());
        this.cursor = saved;
        return false;
    }

    private boolean lookaheadForStatement() {
        return scanForStatement();
    }

    private boolean lookaheadDoStatement() {
        return lookaheadPrimaryPrefix();
    }

    private boolean lookaheadWhileStatement() {
        return tryTypeArgumentEnd();
    }

    private boolean lookaheadIfStatement() {
        return scanCastPrefix2();
    }

    private boolean lookaheadSwitchStatement() {
        return matchTypeParameterList();
    }

    private boolean lookaheadStatementExpression() {
        return matchCastTypeOrExpression();
    }

    private boolean lookaheadEmptyStatement() {
        return parseSeparatorList();
    }

    private boolean scanForInit() {
        Token saved = this.cursor;
        if (scanLocalVariableDeclaration()) {
            this.cursor = saved;
            return parseQualifiedCallList();
        }
        return false;
    }

    private boolean lookaheadBlock() {
        return parseArrayDims();
    }

    /**
     * Optional init, token 82, optional expression, token 82, optional update. Both 82 tokens are
     * required even when every optional part is empty.
     */
    private boolean scanForControl() {
        Token saved = this.cursor;
        if (scanForInit()) {
            this.cursor = saved;
        }
        if (scanToken(82)) {
            return true;
        }
        saved = this.cursor;
        if (lookaheadExpression()) {
            this.cursor = saved;
        }
        if (scanToken(82)) {
            return true;
        }
        saved = this.cursor;
        if (parseQualifiedCallList()) {
            this.cursor = saved;
        }
        return false;
    }

    private boolean lookaheadLabeledStatement() {
        return scanOperandSequence();
    }

    private boolean scanEmptyInterfaceBody() {
        return scanToken(78) || scanToken(79);
    }

    private boolean scanModifierToken63() {
        return scanToken(63);
    }

    /**
     * Statement alternatives in priority order. The labeled form is tried only when the predicate
     * allows it, and every later alternative rewinds to start.
     */
    private boolean scanStatement() {
        Token start = this.cursor;
        lookaheadActive = true;
        enumDeclared = isAssertStatement();
        lookaheadActive = false;
        if (enumDeclared && !scanOperandSequence()) {
            return false;
        }
        this.cursor = start;
        if (!parseArrayDims()) {
            return false;
        }
        this.cursor = start;
        if (!parseSeparatorList()) {
            return false;
        }
        this.cursor = start;
        if (!lookaheadStatementExpression()) {
            return false;
        }
        this.cursor = start;
        if (!matchTypeParameterList()) {
            return false;
        }
        this.cursor = start;
        if (!scanCastPrefix2()) {
            return false;
        }
        this.cursor = start;
        if (!tryTypeArgumentEnd()) {
            return false;
        }
        this.cursor = start;
        if (!lookaheadPrimaryPrefix()) {
            return false;
        }
        this.cursor = start;
        if (!scanForStatement()) {
            return false;
        }
        this.cursor = start;
        if (!parseAnnotationTail()) {
            return false;
        }
        this.cursor = start;
        if (!parseLabelStatement()) {
            return false;
        }
        this.cursor = start;
        if (!scanNewOrCast()) {
            return false;
        }
        this.cursor = start;
        if (!matchLiteralOrName()) {
            return false;
        }
        this.cursor = start;
        if (!scanLiteralOrName()) {
            return false;
        }
        this.cursor = start;
        return scanAnnotationOrParams();
    }

    /**
     * Token 78, an optional constant list, an optional separator part, then token 79.
     */
    private boolean scanEnumBody() {
        if (scanToken(78)) {
            return true;
        }
        Token saved = this.cursor;
        if (scanEnumConstantList()) {
            this.cursor = saved;
        }
        saved = this.cursor;
        // Declarations are scanned only after a separator has matched. Without a separator both
        // are skipped and token 79 must come next.
        if (parseSeparatorList()) {
            this.cursor = saved;
        } else {
            Token bodyStart = this.cursor;
            if (parseModifierRun()) {
                this.cursor = bodyStart;
            }
        }
        return scanToken(79);
    }

    private boolean scanModifierToken45() {
        return scanToken(45);
    }

    private boolean probeEmptyBraces() {
        return scanToken(78) || scanToken(79);
    }

    private boolean scanForEachHeader() {
        return scanLocalVariableDeclaration() || scanToken(93);
    }

    private boolean scanModifierToken47() {
        return scanToken(47);
    }

    private boolean scanModifierToken46() {
        return scanToken(46);
    }

    /**
     * Checks for token 78 followed directly by token 79 and accepts that at once. Any other input
     * is rescanned from the saved position as a full enum body.
     */
    private boolean scanEnumBodyChoice() {
        Token saved = this.cursor;
        if (scanToken(78) || scanToken(79)) {
            this.cursor = saved;
            if (scanToken(78)) {
                return true;
            }
            Token listStart = this.cursor;
            if (scanEnumConstantList()) {
                this.cursor = listStart;
            }
            Token separatorStart = this.cursor;
            if (parseSeparatorList()) {
                this.cursor = separatorStart;
            } else {
                Token bodyStart = this.cursor;
                if (parseModifierRun()) {
                    this.cursor = bodyStart;
                }
            }
            return scanToken(79);
        }
        return false;
    }

    private boolean scanForEachControl() {
        return scanLocalVariableDeclaration() || scanToken(93) || scanLambdaOrCast();
    }

    private boolean probeTryStatement() {
        return scanAnnotationOrParams();
    }

    private boolean scanCommaFormalParameter() {
        return scanToken(83) || scanFormalParameter();
    }

    private boolean probeSynchronizedStatement() {
        return scanLiteralOrName();
    }

    private boolean probeThrowStatement() {
        return matchLiteralOrName();
    }

    private boolean scanModifierToken29() {
        return scanToken(29);
    }

    private boolean probeReturnStatement() {
        return scanNewOrCast();
    }

    private boolean probeContinueStatement() {
        return parseLabelStatement();
    }

    private boolean probeBreakStatement() {
        return parseAnnotationTail();
    }

    private boolean scanModifierToken14() {
        return scanToken(14);
    }

    private boolean probeForStatement() {
        return scanForStatement();
    }

    private boolean probeDoStatement() {
        return lookaheadPrimaryPrefix();
    }

    private boolean scanModifierAnnotation() {
        return isCompoundAhead();
    }

    /**
     * Choice among an annotation and tokens 50, 14, 29, 47, 46, 45, 63. Each is tried from start,
     * and the first match wins.
     */
    private boolean scanModifier() {
        Token start = this.cursor;
        if (!scanModifierAnnotation()) {
            return false;
        }
        this.cursor = start;
        if (!scanToken(50)) {
            return false;
        }
        this.cursor = start;
        if (!scanToken(14)) {
            return false;
        }
        this.cursor = start;
        if (!scanToken(29)) {
            return false;
        }
        this.cursor = start;
        if (!scanToken(47)) {
            return false;
        }
        this.cursor = start;
        if (!scanToken(46)) {
            return false;
        }
        this.cursor = start;
        if (!scanToken(45)) {
            return false;
        }
        this.cursor = start;
        return scanToken(63);
    }

    private boolean probeWhileStatement() {
        return tryTypeArgumentEnd();
    }

    private boolean scanModifierToken50() {
        return scanToken(50);
    }

    private boolean probeIfStatement() {
        return scanCastPrefix2();
    }

    private boolean scanAdditionalBound() {
        return scanToken(100) || scanInclusiveOrExpression();
    }

    private boolean probeSwitchStatement() {
        return matchTypeParameterList();
    }

    private boolean probeStatementExpression() {
        return matchCastTypeOrExpression();
    }

    private boolean probeEmptyStatement() {
        return parseSeparatorList();
    }

    private boolean probeClausedStatement() {
        if (parseKeywordOrSymbol()) {
            return true;
        }
        Token saved;
        do {
            saved = this.cursor;
        } while (!parseKeywordOrSymbol());
        this.cursor = saved;
        Token start = this.cursor;
        lookaheadActive = true;
        enumDeclared = isAssertStatement();
        lookaheadActive = false;
        if (enumDeclared && !scanOperandSequence()) {
            return false;
        }
        this.cursor = start;
        if (!parseArrayDims()) {
            return false;
        }
        this.cursor = start;
        if (!parseSeparatorList()) {
            return false;
        }
        this.cursor = start;
        if (!lookaheadStatementExpression()) {
            return false;
        }
        this.cursor = start;
        if (!matchTypeParameterList()) {
            return false;
        }
        this.cursor = start;
        if (!scanCastPrefix2()) {
            return false;
        }
        this.cursor = start;
        if (!tryTypeArgumentEnd()) {
            return false;
        }
        this.cursor = start;
        if (!lookaheadPrimaryPrefix()) {
            return false;
        }
        this.cursor = start;
        if (!scanForStatement()) {
            return false;
        }
        this.cursor = start;
        if (!parseAnnotationTail()) {
            return false;
        }
        this.cursor = start;
        if (!parseLabelStatement()) {
            return false;
        }
        this.cursor = start;
        if (!scanNewOrCast()) {
            return false;
        }
        this.cursor = start;
        if (!matchLiteralOrName()) {
            return false;
        }
        this.cursor = start;
        if (!scanLiteralOrName()) {
            return false;
        }
        this.cursor = start;
        return scanAnnotationOrParams();
    }

    private boolean probeLabeledStatement() {
        return scanOperandSequence();
    }

    private boolean scanBoundWithSeparator() {
        return scanInclusiveOrExpression() || scanToken(100);
    }

    /**
     * Tokens 32 and 76, then the loop header, token 77 and the body. The header is tried first in
     * the three-part form and otherwise as a full for control.
     */
    private boolean scanForStatement() {
        if (scanToken(32)) {
            return true;
        }
        if (scanToken(76)) {
            return true;
        }
        Token saved = this.cursor;
        // All three parts must match in sequence. A partial match is rewound before scanForControl
        // tries the same input.
        if (scanLocalVariableDeclaration() || scanToken(93) || scanLambdaOrCast()) {
            this.cursor = saved;
            if (scanForControl()) {
                return true;
            }
        }
        if (scanToken(77)) {
            return true;
        }
        saved = this.cursor;
        if (scanStatementOrClausedStatement()) {
            this.cursor = saved;
            // Reached only when scanStatementOrClausedStatement fails; the alternative then runs from the same saved
            // position.
            return parseArrayDims();
        }
        return false;
    }

    private boolean scanDimensionAnnotation() {
        return isCompoundAhead();
    }

    /**
     * Same chain as scanStatement, except that the block alternative is replaced by a claused
     * statement, which itself requires at least one leading clause.
     */
    private boolean scanStatementOrClausedStatement() {
        Token start = this.cursor;
        lookaheadActive = true;
        enumDeclared = isAssertStatement();
        lookaheadActive = false;
        if (enumDeclared && !scanOperandSequence()) {
            return false;
        }
        this.cursor = start;
        if (!probeClausedStatement()) {
            return false;
        }
        this.cursor = start;
        if (!parseSeparatorList()) {
            return false;
        }
        this.cursor = start;
        if (!probeStatementExpression()) {
            return false;
        }
        this.cursor = start;
        if (!matchTypeParameterList()) {
            return false;
        }
        this.cursor = start;
        if (!scanCastPrefix2()) {
            return false;
        }
        this.cursor = start;
        if (!tryTypeArgumentEnd()) {
            return false;
        }
        this.cursor = start;
        if (!lookaheadPrimaryPrefix()) {
            return false;
        }
        this.cursor = start;
        if (!scanForStatement()) {
            return false;
        }
        this.cursor = start;
        if (!parseAnnotationTail()) {
            return false;
        }
        this.cursor = start;
        if (!parseLabelStatement()) {
            return false;
        }
        this.cursor = start;
        if (!scanNewOrCast()) {
            return false;
        }
        this.cursor = start;
        if (!matchLiteralOrName()) {
            return false;
        }
        this.cursor = start;
        if (!scanLiteralOrName()) {
            return false;
        }
        this.cursor = start;
        return scanAnnotationOrParams();
    }

    /**
     * One parameter, then any number of token-83-plus-parameter pairs. This spells out the pair
     * inline rather than calling scanCommaFormalParameter, so the two must be kept alike.
     */
    private boolean scanFormalParameterList() {
        if (scanFormalParameter()) {
            return true;
        }
        Token saved;
        do {
            saved = this.cursor;
        } while (!(scanToken(83) || scanFormalParameter()));
        this.cursor = saved;
        return false;
    }

    /**
     * A reference type followed by at least one additional bound (token 100 then a reference
     * type). A lone reference type does not match.
     */
    private boolean scanIntersectionType() {
        if (scanInclusiveOrExpression()) {
            return true;
        }
        if (scanAdditionalBound()) {
            return true;
        }
        Token saved;
        do {
            saved = this.cursor;
        } while (!scanAdditionalBound());
        this.cursor = saved;
        return false;
    }

    /**
     * Optional annotation, then token 80 followed by token 81.
     */
    private boolean scanAnnotatedDimension() {
        Token saved = this.cursor;
        if (scanDimensionAnnotation()) {
            this.cursor = saved;
        }
        return scanToken(80) || scanToken(81);
    }

  private boolean lookaheadSkipBlock()
  {
    Token mark;
    // Repeats the suffix scan while it returns false, taking a fresh mark before each try. Once a
    // try returns true, cursor goes back to that try's start. Any number of repeats, including
    // none, is accepted, and the last try consumes nothing.
    do
    {
      mark = cursor;
    } while (!scanModifier());
    cursor = mark;
    if (scanClassDeclaration())
      return true;
    return false;
  }

  private boolean lookaheadSymbolOrIdent()
  {
    if (scanToken(35))
      return true;
    if (scanNullableTail())
      return true;
    return false;
  }

  private boolean lookaheadQualifier()
  {
    if (isCompoundAhead())
      return true;
    return false;
  }

  private boolean lookaheadOperatorChain()
  {
    // All seven trials below restart from this mark. A false from any one of them ends the method
    // with false, so the result is true only when every trial returns true.
    Token mark = cursor;
    if (lookaheadQualifier())
    {
      cursor = mark;
      if (scanToken(50))
      {
        cursor = mark;
        if (scanToken(14))
        {
          cursor = mark;
          if (scanToken(29))
          {
            cursor = mark;
            if (scanToken(47))
            {
              cursor = mark;
              if (scanToken(46))
              {
                cursor = mark;
                if (scanToken(45))
                {
                  cursor = mark;
                  if (scanToken(63))
                    return true;
                }
              }
            }
          }
        }
      }
    }
    return false;
  }

  private boolean lookaheadOperatorRun()
  {
    Token mark;
    do
    {
      mark = cursor;
    } while (!lookaheadOperatorChain());
    cursor = mark;
    if (scanToken(39))
      return true;
    return false;
  }

  private boolean lookaheadCastOrExpr()
  {
    Token mark = cursor;
    // scanAdditionalBound runs only when scanInclusiveOrExpression returns false.
    boolean done = scanInclusiveOrExpression()
      ? true : scanAdditionalBound();
    // When neither matched, the declarator tail is repeated and then rewound as in the other
    // loops. The method still returns false on this path.
    if (!done)
    {
      Token retry;
      do
      {
        retry = cursor;
      } while (!scanAdditionalBound());
      cursor = retry;
    }
    if (done)
    {
      // Cursor is rewound only on this path, so scanInclusiveOrExpression sees the tokens from where the
      // method began.
      cursor = mark;
      if (scanInclusiveOrExpression())
        return true;
    }
    return false;
  }

  private boolean lookaheadAnnotationList()
  {
    if (scanTokenPair())
      return true;
    Token mark;
    do
    {
      mark = cursor;
    } while (!scanTokenPair());
    cursor = mark;
    if (matchLambdaHeader())
      return true;
    return false;
  }

  private boolean lookaheadBracketPair()
  {
    if (scanToken(80))
      return true;
    if (scanToken(81))
      return true;
    return false;
  }

  private boolean lookaheadArrayDims()
  {
    if (scanToken(80))
      return true;
    if (scanLambdaOrCast())
      return true;
    if (scanToken(81))
      return true;
    return false;
  }

  private boolean lookaheadVarargs()
  {
    if (scanToken(76))
      return true;
    Token mark = cursor;
    // scanFormalParameterList is optional here. When it returns true, cursor is put back, and
    // scanToken(77) runs either way.
    if (scanFormalParameterList())
      cursor = mark;
    if (scanToken(77))
      return true;
    return false;
  }

  private boolean lookaheadTypeRef()
  {
    if (parseArrayDims())
      return true;
    return false;
  }

  private boolean lookaheadCastPrefix()
  {
    if (lookaheadCastOrExpr())
      return true;
    return false;
  }

  private boolean lookaheadModifiers()
  {
    if (lookaheadArrayDims())
      return true;
    // Both loops rewind to the start of their last try. Their outcome cannot change the result,
    // which is always false once lookaheadArrayDims first returns false.
    Token mark;
    do
    {
      mark = cursor;
    } while (!lookaheadArrayDims());
    cursor = mark;
    do
    {
      mark = cursor;
    } while (!lookaheadBracketPair());
    cursor = mark;
    return false;
  }

  private boolean lookaheadTypeArgs()
  {
    Token mark = cursor;
    if (lookaheadModifiers())
    {
      cursor = mark;
      if (lookaheadAnnotationList())
        return true;
    }
    return false;
  }

  private boolean lookaheadSemicolon()
  {
    if (scanToken(63))
      return true;
    return false;
  }

  private boolean lookaheadStarOp()
  {
    if (scanToken(45))
      return true;
    return false;
  }

  private boolean lookaheadRightParen()
  {
    if (scanToken(63))
      return true;
    return false;
  }

  private boolean lookaheadCastParen()
  {
    Token mark = cursor;
    boolean isCast = false;
    // The cast check returns true only if matchSignPair returns true and the rewound scan then
    // gets true from scanToken(78), from a first tryTypeMarker, or from scanToken(79) after the
    // tryTypeMarker loop.
    if (matchSignPair())
    {
      cursor = mark;
      boolean hasArgs;
      if (scanToken(78))
        hasArgs = true;
      else
      {
        boolean marker;
        if (tryTypeMarker())
          marker = true;
        else
        {
          Token inner;
          // tryTypeMarker is retried until it returns true, then cursor goes back to the start of
          // that last try. scanToken(79) therefore starts after the repeated markers.
          do
          {
            inner = cursor;
          } while (!tryTypeMarker());
          cursor = inner;
          marker = false;
        }
        hasArgs = marker ? true : scanToken(79);
      }
      isCast = hasArgs;
    }
    if (isCast)
      return true;
    return false;
  }

  private boolean lookaheadDot()
  {
    if (scanToken(46))
      return true;
    return false;
  }

  private boolean lookaheadSlash()
  {
    if (scanToken(47))
      return true;
    return false;
  }

  private boolean lookaheadLambdaParams()
  {
    // Only matchOptionalSlice can make this method return true. The cast-shaped check below
    // decides only whether cursor ends back at mark, and the method always returns false after it.
    if (matchOptionalSlice())
      return true;
    Token mark = cursor;
    boolean isCast = false;
    if (matchSignPair())
    {
      cursor = mark;
      boolean hasArgs;
      if (scanToken(78))
        hasArgs = true;
      else
      {
        boolean marker;
        if (tryTypeMarker())
          marker = true;
        else
        {
          Token inner;
          do
          {
            inner = cursor;
          } while (!tryTypeMarker());
          cursor = inner;
          marker = false;
        }
        hasArgs = marker ? true : scanToken(79);
      }
      isCast = hasArgs;
    }
    if (isCast)
      cursor = mark;
    return false;
  }

  private boolean lookaheadGenericStart()
  {
    if (isCompoundAhead())
      return true;
    return false;
  }

  private boolean lookaheadGenericArgs()
  {
    // The three token trials restart from mark after lookaheadGenericStart returns true. Every one
    // must return true for a true result.
    Token mark = cursor;
    if (lookaheadGenericStart())
    {
      cursor = mark;
      if (scanToken(14))
      {
        cursor = mark;
        if (scanToken(47))
        {
          cursor = mark;
          if (scanToken(63))
            return true;
        }
      }
    }
    return false;
  }

  private boolean lookaheadAnnotationOpt()
  {
    if (lookaheadTypeArgs())
      return true;
    return false;
  }

  private boolean lookaheadStatementTail()
  {
    if (matchTypeArgumentsChain())
      return true;
    if (lookaheadTypeArgs())
      return true;
    return false;
  }

  private boolean lookaheadMinusOp()
  {
    if (scanToken(47))
      return true;
    return false;
  }

  private boolean lookaheadLessThan()
  {
    if (scanToken(14))
      return true;
    return false;
  }

  private boolean lookaheadAssignOp()
  {
    if (scanToken(29))
      return true;
    return false;
  }

  private boolean lookaheadEnumSet()
  {
    if (matchOptionalModifierSequence())
      return true;
    return false;
  }

  private boolean lookaheadLtToken()
  {
    if (scanToken(14))
      return true;
    return false;
  }

  private boolean lookaheadCompoundName()
  {
    if (scanStatementOrClausedStatement())
      return true;
    return false;
  }

  private boolean lookaheadIdentStart()
  {
    if (isCompoundAhead())
      return true;
    return false;
  }

  private boolean lookaheadWildcardBounds()
  {
    Token mark = cursor;
    if (lookaheadIdentStart())
    {
      cursor = mark;
      if (scanToken(50))
      {
        cursor = mark;
        if (scanToken(14))
        {
          cursor = mark;
          if (scanToken(29))
          {
            cursor = mark;
            if (scanToken(47))
            {
              cursor = mark;
              if (scanToken(46))
              {
                cursor = mark;
                if (scanToken(45))
                {
                  cursor = mark;
                  if (scanToken(63))
                    return true;
                }
              }
            }
          }
        }
      }
    }
    return false;
  }

  private boolean lookaheadMemberDecl()
  {
    // A true from matchOptionalModifierSequence ends the check at once. Otherwise true requires
    // lookaheadAnnotationOpt and then matchOptionalSlice to both return true, from the same mark.
    if (matchOptionalModifierSequence())
      return true;
    Token mark = cursor;
    if (lookaheadAnnotationOpt())
    {
      cursor = mark;
      boolean hit;
      if (matchOptionalSlice())
        hit = true;
      else
      {
        Token retry = cursor;
        boolean isCast = false;
        if (matchSignPair())
        {
          cursor = retry;
          boolean hasArgs;
          if (scanToken(78))
            hasArgs = true;
          else
          {
            boolean marker;
            if (tryTypeMarker())
              marker = true;
            else
            {
              Token inner;
              do
              {
                inner = cursor;
              } while (!tryTypeMarker());
              cursor = inner;
              marker = false;
            }
            hasArgs = marker ? true : scanToken(79);
          }
          isCast = hasArgs;
        }
        // This only restores cursor. hit is false on this branch whatever the cast check found.
        if (isCast)
          cursor = retry;
        hit = false;
      }
      if (hit)
        return true;
    }
    return false;
  }

  private boolean lookaheadEqOp()
  {
    if (scanToken(50))
      return true;
    return false;
  }

  private boolean lookaheadNameSegment()
  {
    if (tryOptionalBound())
      return true;
    return false;
  }

  private boolean lookaheadExprAssign()
  {
    if (parseSeparatorList())
      return true;
    return false;
  }

  private boolean lookaheadNewCreator()
  {
    if (scanToken(42))
      return true;
    Token mark = cursor;
    boolean hit;
    // The creator test runs only when scanToken(42) returns false. hit follows the same rules as
    // lookaheadMemberDecl, and only a true hit leads on to lookaheadStatementTail from the saved
    // mark.
    if (matchOptionalModifierSequence())
      hit = true;
    else
    {
      Token start = cursor;
      if (lookaheadAnnotationOpt())
      {
        cursor = start;
        boolean inner;
        if (matchOptionalSlice())
          inner = true;
        else
        {
          Token retry = cursor;
          boolean isCast = false;
          if (matchSignPair())
          {
            cursor = retry;
            boolean hasArgs;
            if (scanToken(78))
              hasArgs = true;
            else
            {
              boolean marker;
              if (tryTypeMarker())
                marker = true;
              else
              {
                Token loopMark;
                do
                {
                  loopMark = cursor;
                } while (!tryTypeMarker());
                cursor = loopMark;
                marker = false;
              }
              hasArgs = marker ? true : scanToken(79);
            }
            isCast = hasArgs;
          }
          if (isCast)
            cursor = retry;
          inner = false;
        }
        hit = inner;
      }
      else
        hit = false;
    }
    if (hit)
    {
      cursor = mark;
      if (lookaheadStatementTail())
        return true;
    }
    return false;
  }

  private boolean lookaheadLiteralOrCall()
  {
    if (matchPrimaryChain())
      return true;
    if (scanToken(94))
      return true;
    if (scanToken(42))
      return true;
    return false;
  }

  private boolean lookaheadPrimaryPrefix()
  {
    if (scanToken(24))
      return true;
    Token mark = cursor;
    if (lookaheadCompoundName())
    {
      cursor = mark;
      if (parseArrayDims())
        return true;
    }
    if (scanToken(62))
      return true;
    if (scanToken(76))
      return true;
    if (scanLambdaOrCast())
      return true;
    if (scanToken(77))
      return true;
    if (parseSeparatorList())
      return true;
    return false;
  }

  private boolean lookaheadTypeCast()
  {
    boolean hasArgs = false;
    Token mark = cursor;
    boolean isCast = matchSignPair();
    if (isCast)
    {
      cursor = mark;
      if (scanToken(78))
        hasArgs = true;
      else
      {
        // mark is overwritten by the loop, so the rewind returns to the start of the last
        // tryStatementSpec try, not to the method's start.
        do
        {
          mark = cursor;
        } while (!tryStatementSpec());
        cursor = mark;
        hasArgs = scanToken(79);
      }
    }
    if (hasArgs)
      return true;
    return false;
  }

  private boolean lookaheadGenericStatement()
  {
    Token mark;
    do
    {
      mark = cursor;
    } while (!lookaheadGenericArgs());
    cursor = mark;
    if (scanClassDeclaration())
      return true;
    return false;
  }

  private boolean lookaheadArrayAccess()
  {
    if (scanTypeArgsWithBounds())
      return true;
    if (scanToken(94))
      return true;
    return false;
  }

  private boolean lookaheadNameCheck1()
  {
    if (tryOptionalBound())
      return true;
    return false;
  }

  private boolean lookaheadNameCheck2()
  {
    if (tryOptionalBound())
      return true;
    return false;
  }

  private boolean lookaheadArrayInit()
  {
    if (scanTypeArgsWithBounds())
      return true;
    if (scanToken(94))
      return true;
    Token mark = cursor;
    if (tryOptionalBound())
      cursor = mark;
    if (scanToken(42))
      return true;
    return false;
  }

  private boolean lookaheadIncDec()
  {
    if (scanToken(84))
      return true;
    if (scanToken(73))
      return true;
    return false;
  }

  private boolean lookaheadIdentOnly()
  {
    if (isCompoundAhead())
      return true;
    return false;
  }

  private boolean lookaheadGenericCall()
  {
    Token mark = cursor;
    if (lookaheadIdentOnly())
    {
      cursor = mark;
      if (scanToken(14))
      {
        cursor = mark;
        if (scanToken(47))
        {
          cursor = mark;
          if (scanToken(63))
            return true;
        }
      }
    }
    return false;
  }

  private boolean lookaheadStaticTypeRef()
  {
    if (parseArrayDims())
      return true;
    return false;
  }

  private boolean lookaheadLocalVarDecl()
  {
    Token mark;
    // The wildcard-bound scan repeats until it returns true, and cursor is left where that last
    // try began.
    do
    {
      mark = cursor;
    } while (!lookaheadWildcardBounds());
    cursor = mark;
    if (scanToken(73))
      return true;
    if (scanToken(73))
      return true;
    mark = cursor;
    // Optional step: if either scan returns true, cursor goes back to mark, so a true here
    // consumes nothing and never ends the method.
    if ((scanToken(35) ? true : scanNullableTail()))
      cursor = mark;
    mark = cursor;
    boolean hit = false;
    // This is only a probe. Cursor is reset before the real attempt, which returns true on
    // scanToken(78) or, after the optional prefix, separator and initializer steps, on
    // scanToken(79).
    if (scanToken(78) ? true : scanToken(79))
    {
      cursor = mark;
      if (scanToken(78))
        hit = true;
      else
      {
        mark = cursor;
        if (scanEnumConstantList())
          cursor = mark;
        mark = cursor;
        boolean separated;
        if (parseSeparatorList())
          separated = true;
        else
        {
          Token retry = cursor;
          // When parseSeparatorList returns false, parseModifierRun is tried. A true from it
          // is undone by restoring retry.
          if (parseModifierRun())
            cursor = retry;
          separated = false;
        }
        // A true from parseSeparatorList is undone by going back to mark before scanToken(79).
        if (separated)
          cursor = mark;
        hit = scanToken(79);
      }
    }
    if (hit)
      return true;
    return false;
  }

  private boolean lookaheadTypeDeclHead()
  {
    Token mark;
    do
    {
      mark = cursor;
    } while (!lookaheadGenericCall());
    cursor = mark;
    if (scanToken(39))
      return true;
    return false;
  }

  private boolean lookaheadIncOp()
  {
    if (scanToken(84))
      return true;
    if (scanToken(73))
      return true;
    return false;
  }

  private boolean lookaheadConditionalTail()
  {
    if (scanToken(73))
      return true;
    Token mark;
    // The loop stops only when scanToken(84) or scanToken(73) returns true. scanToken(73) is tried
    // only after scanToken(84) returns false.
    do
    {
      mark = cursor;
    } while (!(scanToken(84) ? true : scanToken(73)));
    cursor = mark;
    if (scanToken(84))
      return true;
    if (scanToken(51))
      return true;
    if (scanToken(94))
      return true;
    return false;
  }

  private boolean lookaheadNameCheck3()
  {
    if (tryOptionalBound())
      return true;
    return false;
  }

  private boolean lookaheadCaseLabel()
  {
    if (scanToken(73))
      return true;
    Token mark;
    do
    {
      mark = cursor;
    } while (!lookaheadIncOp());
    cursor = mark;
    if (scanToken(84))
      return true;
    if (scanToken(51))
      return true;
    if (scanToken(94))
      return true;
    mark = cursor;
    // Optional bound: a true from tryOptionalBound rewinds cursor, so only scanToken(73) can
    // decide the result from here.
    if (tryOptionalBound())
      cursor = mark;
    if (scanToken(73))
      return true;
    return false;
  }

  private boolean lookaheadDotOp()
  {
    if (scanToken(51))
      return true;
    if (scanToken(94))
      return true;
    return false;
  }

  private boolean lookaheadIdentExpr()
  {
    if (parseSeparatorList())
      return true;
    return false;
  }

  private boolean lookaheadStatementBlock()
  {
    if (scanToken(99))
      return true;
    if (lookaheadCastOrExpr())
      return true;
    return false;
  }

  private boolean lookaheadNameCheck4()
  {
    if (tryOptionalBound())
      return true;
    return false;
  }

  private boolean lookaheadIdentOpt()
  {
    if (isCompoundAhead())
      return true;
    return false;
  }

  private boolean lookaheadSwitchLabel()
  {
    if (scanToken(56))
      return true;
    if (matchCommaSeparatedTail())
      return true;
    return false;
  }

  private boolean lookaheadInstanceofTail()
  {
    if (scanToken(51))
      return true;
    if (scanToken(94))
      return true;
    Token mark = cursor;
    if (tryOptionalBound())
      cursor = mark;
    if (scanToken(73))
      return true;
    return false;
  }

  private boolean lookaheadNameCheck5()
  {
    if (tryOptionalBound())
      return true;
    return false;
  }

  private boolean lookaheadNameCheck6()
  {
    if (tryOptionalBound())
      return true;
    return false;
  }

  private static boolean emptyLookahead()
  {
    boolean matched = false;
    return matched ? true : false;
  }

  private boolean lookaheadFieldDecl()
  {
    Token mark = cursor;
    // The identifier step is optional: a true rewinds cursor, and the result comes from the
    // bracket scans alone.
    if (lookaheadIdentOpt())
      cursor = mark;
    if (scanToken(80))
      return true;
    if (scanToken(81))
      return true;
    return false;
  }

  private boolean lookaheadBlockOrCall()
  {
    if (lookaheadCastOrExpr())
      return true;
    if (scanToken(99))
      return true;
    return false;
  }

  private boolean lookaheadDeclOpt()
  {
    if (scanStatementOrClausedStatement())
      return true;
    return false;
  }

  private boolean lookaheadTypeTail()
  {
    if (isCastOrLambdaAhead())
      return true;
    if (scanToken(94))
      return true;
    Token mark = cursor;
    if (tryOptionalBound())
      cursor = mark;
    if (scanToken(73))
      return true;
    return false;
  }

  private boolean lookaheadExprStart()
  {
    if (lookaheadIdentExpr())
      return true;
    return false;
  }

  private boolean lookaheadIdentTypeArgs()
  {
    if (isCompoundAhead())
      return true;
    return false;
  }

  private boolean lookaheadTypeParams()
  {
    // Same all-must-be-true chain as lookaheadOperatorChain, but with scanToken(29) tried before
    // scanToken(14).
    Token mark = cursor;
    if (lookaheadIdentTypeArgs())
    {
      cursor = mark;
      if (scanToken(50))
      {
        cursor = mark;
        if (scanToken(29))
        {
          cursor = mark;
          if (scanToken(14))
          {
            cursor = mark;
            if (scanToken(47))
            {
              cursor = mark;
              if (scanToken(46))
              {
                cursor = mark;
                if (scanToken(45))
                {
                  cursor = mark;
                  if (scanToken(63))
                    return true;
                }
              }
            }
          }
        }
      }
    }
    return false;
  }

  private boolean lookaheadNameCheck7()
  {
    if (tryOptionalBound())
      return true;
    return false;
  }

  private boolean lookaheadDeclCheck()
  {
    if (scanLocalDeclaration())
      return true;
    return false;
  }

  private boolean lookaheadArgsTail()
  {
    if (isCastOrLambdaAhead())
      return true;
    if (scanToken(94))
      return true;
    Token mark = cursor;
    if (tryOptionalBound())
      cursor = mark;
    if (scanToken(73))
      return true;
    return false;
  }

  private boolean lookaheadStmtLoop()
  {
    if (lookaheadCastOrExpr())
      return true;
    if (lookaheadStatementBlock())
      return true;
    Token mark;
    // The block scan repeats until it returns true, and cursor goes back to the start of that last
    // try. Once the first two checks return false, the method returns false.
    do
    {
      mark = cursor;
    } while (!lookaheadStatementBlock());
    cursor = mark;
    return false;
  }

  private boolean lookaheadEnumDecl()
  {
    Token mark;
    // The type-parameter scan repeats until it returns true. Cursor ends at the start of that try,
    // and the next token is peeked from there.
    do
    {
      mark = cursor;
    } while (!lookaheadTypeParams());
    cursor = mark;
    // lookaheadActive is set only while the following token is read, so anything that checks the
    // flag sees it set during this peek and at no other time. enumDeclared keeps the outcome after
    // the flag is cleared.
    lookaheadActive = true;
    enumDeclared = tokenAt(1).image.equals("enum");
    lookaheadActive = false;
    // Any next token whose image is not "enum" ends the check here with true. Only an "enum" goes
    // on to the scanToken(73) test.
    if (!enumDeclared)
      return true;
    if (scanToken(73))
      return true;
    return false;
  }

  private boolean lookaheadEnumOpt()
  {
    if (lookaheadEnumDecl())
      return true;
    return false;
  }

  private boolean lookaheadMethodTail()
  {
    if (tryPackageHead())
      return true;
    if (scanToken(94))
      return true;
    Token mark = cursor;
    if (tryOptionalBound())
      cursor = mark;
    if (scanToken(73))
      return true;
    return false;
  }

  private boolean lookaheadLabel()
  {
    if (matchMethodRef())
      return true;
    return false;
  }

  private boolean lookaheadIdentDef()
  {
    if (scanToken(84))
      return true;
    if (scanToken(73))
      return true;
    return false;
  }

  private boolean lookaheadNameCheck8()
  {
    if (tryOptionalBound())
      return true;
    return false;
  }

  private boolean lookaheadLocalDecl()
  {
    if (lookaheadLocalVarDecl())
      return true;
    return false;
  }

  private boolean lookaheadThrowsTail()
  {
    if (tryPackageHead())
      return true;
    if (scanToken(94))
      return true;
    Token mark = cursor;
    if (tryOptionalBound())
      cursor = mark;
    if (scanToken(73))
      return true;
    return false;
  }

  private boolean lookaheadKeywordSeq()
  {
    if (parseBlockStatementTail())
      return true;
    return false;
  }

    /**
     * If neither leading check returns true, the loop repeats lookaheadStatementBlock until it
     * does and matched stays false. So lookaheadCastPrefix runs only after one leading check
     * returned true, and it starts again from saved.
     */
    private boolean tryAnnotatedHeader() {
        Token saved = cursor;
        boolean matched;
        if (lookaheadCastOrExpr()) {
            matched = true;
        } else if (lookaheadStatementBlock()) {
            matched = true;
        } else {
            Token loopSaved;
            do {
                loopSaved = cursor;
            } while (!lookaheadStatementBlock());
            cursor = loopSaved;
            matched = false;
        }
        if (matched) {
            cursor = saved;
            if (lookaheadCastPrefix()) {
                return true;
            }
        }
        return false;
    }

    private boolean tryTypeArgumentEnd() {
        if (scanToken(62)) return true;
        if (scanToken(76) ? true : false) return true;
        if (scanLambdaOrCast()) return true;
        if (scanToken(77) ? true : false) return true;
        // Four single alternatives come first, each returning true at once. After them,
        // lookaheadDeclOpt gates parseArrayDims, and both start from the same position.
        Token saved = cursor;
        if (lookaheadDeclOpt() ? true : false) {
            cursor = saved;
            if (parseArrayDims()) {
                return true;
            }
        }
        return false;
    }

    private boolean tryEmptyDeclaration() {
        if (parseOperatorChain() ? true : false) return true;
        return false;
    }

    /**
     * Same steps as tryArrayDimsAlt. A change to one is not carried over to the other.
     */
    private boolean tryArrayDims() {
        if (scanToken(73) ? true : false) return true;
        Token saved;
        // Stops only when kind 84 or 73 scans true, and the cursor returns to the start of that
        // attempt.
        do {
            saved = cursor;
        } while (!(scanToken(84) ? true : (scanToken(73) ? true : false)));
        cursor = saved;
        if (scanToken(94) ? true : false) return true;
        Token saved2 = cursor;
        if (tryOptionalBound() ? true : false) {
            cursor = saved2;
        }
        if (scanToken(73) ? true : false) return true;
        return false;
    }

    private boolean tryVarargs() {
        if (scanToken(83)) return true;
        if (matchTypeArgumentList()) return true;
        return false;
    }

    private boolean tryDimensionPair() {
        if (scanToken(84)) return true;
        if (scanToken(73)) return true;
        return false;
    }

    private boolean tryHeaderPart() {
        if (lookaheadOperatorRun() ? true : false) return true;
        return false;
    }

    /**
     * Same steps as tryArrayDims.
     */
    private boolean tryArrayDimsAlt() {
        if (scanToken(73)) return true;
        Token saved;
        do {
            saved = cursor;
        } while (!(scanToken(84) ? true : (scanToken(73) ? true : false)));
        cursor = saved;
        if (scanToken(94) ? true : false) return true;
        Token saved2 = cursor;
        if (tryOptionalBound() ? true : false) {
            cursor = saved2;
        }
        if (scanToken(73) ? true : false) return true;
        return false;
    }

    private boolean tryAssignmentOperator() {
        if (parseMemberDecl() ? true : false) return true;
        return false;
    }

    private boolean tryLiteralPart() {
        if (matchInstanceofTail() ? true : false) return true;
        return false;
    }

    private boolean tryIdentifierPart() {
        if (parseArrayDims() ? true : false) return true;
        return false;
    }

    /**
     * Six stages, each restarting from the saved position. A stage that yields false ends the
     * method with false. Only after all six pass does lookaheadLiteralOrCall, also run from the
     * saved start, decide the result. Stages one to five end on token kind 73, while stage six
     * ends on 42.
     */
    private boolean tryQualifiedDims() {
        Token saved = cursor;
        boolean matched;
        if (scanToken(73)) {
            matched = true;
        } else {
            Token loopSaved;
            // The cursor is recorded before each attempt. The loop stops only when kind 84 or 73
            // scans true, and the cursor then returns to where that successful attempt began.
            do {
                loopSaved = cursor;
            } while (!(scanToken(84) || scanToken(73)));
            cursor = loopSaved;
            if (scanToken(94)) {
                matched = true;
            } else {
                // Optional part: when tryOptionalBound returns true the cursor goes back to where
                // it began, so the next scan reads from that spot. When it returns false, the
                // cursor stays where tryOptionalBound left it.
                Token optionalSaved = cursor;
                if (tryOptionalBound()) {
                    cursor = optionalSaved;
                }
                matched = scanToken(73);
            }
        }
        if (!matched) {
            return false;
        }

        cursor = saved;
        if (tryPackageHead() || scanToken(94)) {
            matched = true;
        } else {
            Token optionalSaved = cursor;
            if (tryOptionalBound()) {
                cursor = optionalSaved;
            }
            matched = scanToken(73);
        }
        if (!matched) {
            return false;
        }

        cursor = saved;
        if (isCastOrLambdaAhead() || scanToken(94)) {
            matched = true;
        } else {
            Token optionalSaved = cursor;
            if (tryOptionalBound()) {
                cursor = optionalSaved;
            }
            matched = scanToken(73);
        }
        if (!matched) {
            return false;
        }

        cursor = saved;
        if (scanToken(51) || scanToken(94)) {
            matched = true;
        } else {
            Token optionalSaved = cursor;
            if (tryOptionalBound()) {
                cursor = optionalSaved;
            }
            matched = scanToken(73);
        }
        if (!matched) {
            return false;
        }

        cursor = saved;
        if (scanToken(73)) {
            matched = true;
        } else {
            Token loopSaved;
            do {
                loopSaved = cursor;
            } while (!lookaheadIncOp());
            cursor = loopSaved;
            if (scanToken(84) || scanToken(51) || scanToken(94)) {
                matched = true;
            } else {
                Token optionalSaved = cursor;
                if (tryOptionalBound()) {
                    cursor = optionalSaved;
                }
                matched = scanToken(73);
            }
        }
        if (!matched) {
            return false;
        }

        cursor = saved;
        if (scanTypeArgsWithBounds() || scanToken(94)) {
            matched = true;
        } else {
            Token optionalSaved = cursor;
            if (tryOptionalBound()) {
                cursor = optionalSaved;
            }
            matched = scanToken(42);
        }
        if (!matched) {
            return false;
        }

        cursor = saved;
        if (lookaheadLiteralOrCall()) {
            return true;
        }
        return false;
    }

    private boolean tryAnnotationName() {
        if (lookaheadSkipBlock() ? true : false) return true;
        return false;
    }

    private boolean tryCastPrefix() {
        if (matchExpressionStart2()) return true;
        return false;
    }

    private boolean tryWildcardBound() {
        // The loop repeats tryVarargs until it returns true, then rewinds before scanning kind 88.
        if (scanToken(89)) return true;
        if (matchTypeArgumentList()) return true;
        Token saved;
        do {
            saved = cursor;
        } while (!tryVarargs());
        cursor = saved;
        if (scanToken(88)) return true;
        return false;
    }

    private boolean tryTypeList() {
        if (isCompoundAhead()) return true;
        return false;
    }

    private boolean tryBlockHeader() {
        if (matchAnnotationSequence()) return true;
        return false;
    }

    private boolean tryWildcardToken() {
        if (scanToken(89)) return true;
        if (scanToken(88)) return true;
        return false;
    }

    private boolean tryPrimaryExpr() {
        if (scanOptionalPrefixedBody()) return true;
        return false;
    }

    /**
     * Seven checks, each run from the same saved start. The result is true only if all of them
     * return true, and the first false one ends the method.
     */
    private boolean tryTypeMarker() {
        Token saved = cursor;
        if (tryPrimaryExpr()) {
            cursor = saved;
            if (matchAnnotationSequence() ? true : false) {
                cursor = saved;
                if (lookaheadSkipBlock() ? true : false) {
                    cursor = saved;
                    if (parseMemberDecl() ? true : false) {
                        cursor = saved;
                        if (parseBlockStatementTail() ? true : false) {
                            cursor = saved;
                            if (lookaheadLocalVarDecl() ? true : false) {
                                cursor = saved;
                                if (lookaheadDeclCheck()) {
                                    cursor = saved;
                                    if (lookaheadIdentExpr() ? true : false) {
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

    private boolean tryWildcardKind() {
        if (scanToken(89)) return true;
        if (scanToken(88)) return true;
        return false;
    }

    /**
     * The first scan only probes for kind 89 or 88. The cursor is then rewound so the alternatives
     * below start from the same token. The result is true only when the probe and one of the
     * alternatives both return true.
     */
    private boolean tryOptionalBound() {
        Token saved = cursor;
        if (scanToken(89) || scanToken(88)) {
            cursor = saved;
            boolean matched;
            if (scanToken(89)) {
                matched = true;
            } else if (matchTypeArgumentList()) {
                matched = true;
            } else {
                Token saved2;
                // Repeats tryVarargs until it returns true, then rewinds to the start of that last
                // call before scanning kind 88.
                do {
                    saved2 = cursor;
                } while (!tryVarargs());
                cursor = saved2;
                matched = scanToken(88);
            }
            if (matched) {
                return true;
            }
        }
        return false;
    }

    private boolean tryStatementEnd() {
        if (scanDoubleTypeArgs()) return true;
        return false;
    }

    private boolean tryConditionalSuffix() {
        if (matchClassBodyStart()) return true;
        return false;
    }

    /**
     * Returns true only when the first tryTypeMarker call does. Otherwise it repeats tryTypeMarker
     * until it returns true, rewinds to the start of that call, and always returns false.
     */
    private boolean tryRepeatedOperands() {
        if (tryTypeMarker() ? true : false) return true;
        Token saved;
        do {
            saved = cursor;
        } while (!tryTypeMarker());
        cursor = saved;
        return false;
    }

    private boolean tryLambdaPrefix() {
        if (matchSemicolon()) return true;
        return false;
    }

    private boolean tryStatementTerminator() {
        if (scanDoubleTypeArgs()) return true;
        return false;
    }

    private boolean tryConditionalTail() {
        if (matchClassBodyStart()) return true;
        return false;
    }

    private boolean tryStaticModifier() {
        if (scanToken(23)) return true;
        return false;
    }

    private boolean tryFieldDecl() {
        if (scanLambdaPrefix()) return true;
        return false;
    }

    private boolean tryMethodHeader() {
        if (matchOptionalModifierSequence()) return true;
        return false;
    }

    private boolean tryTypeDecl() {
        if (lookaheadEnumDecl()) return true;
        return false;
    }

    private boolean tryBlockBody() {
        if (lookaheadIdentExpr()) return true;
        return false;
    }

    private boolean tryAnnotationDecl() {
        if (scanStatementExpression()) return true;
        return false;
    }

    private boolean tryCharLiteral() {
        if (scanToken(63)) return true;
        return false;
    }

    private boolean tryReturnType() {
        if (matchPrimaryChain()) return true;
        return false;
    }

    /**
     * Three checks from one saved start. The result is true only if all three return true.
     */
    private boolean tryNameChain() {
        Token saved = cursor;
        if (matchClassBodyStart()) {
            cursor = saved;
            if (scanDoubleTypeArgs()) {
                cursor = saved;
                if (matchSemicolon()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean tryEnumBody() {
        if (matchMethodRef()) return true;
        return false;
    }

    private boolean tryAnnotationValue() {
        if (scanStatementOrClausedStatement()) return true;
        return false;
    }

    private boolean tryIdentifierTail() {
        if (parseOperatorChain()) return true;
        return false;
    }

    private boolean tryIdentifierItem() {
        if (parseArrayDims()) return true;
        return false;
    }

    private boolean tryInitializer() {
        if (matchLeadingToken()) return true;
        return false;
    }

    private boolean tryAccessSuffix() {
        if (scanCastOrExpression()) return true;
        return false;
    }

    private boolean tryOperatorToken() {
        if (scanToken(53)) return true;
        return false;
    }

    private boolean tryHeaderList() {
        if (lookaheadOperatorRun()) return true;
        return false;
    }

    private boolean tryArgumentList() {
        if (matchOptionalModifierSequence()) return true;
        return false;
    }

    private boolean tryCommentLike() {
        if (lookaheadLocalVarDecl()) return true;
        return false;
    }

    private boolean tryConstant() {
        if (matchInstanceofTail()) return true;
        return false;
    }

    private boolean tryEqualityOp() {
        if (matchPrimaryChain()) return true;
        return false;
    }

    private boolean tryRelationalOp() {
        if (parseBlockStatementTail()) return true;
        return false;
    }

    private boolean tryKeywordFortyOne() {
        if (scanToken(41)) return true;
        return false;
    }

    private boolean tryIdOrDot() {
        if (parseArrayDims() ? true : false) return true;
        if (scanToken(26)) return true;
        return false;
    }

    private boolean tryPrefixOp() {
        if (isCompoundAhead()) return true;
        return false;
    }

    private boolean tryAssignTail() {
        if (parseMemberDecl()) return true;
        return false;
    }

    private boolean tryTypeNameHead() {
        if (lookaheadSkipBlock()) return true;
        return false;
    }

    private boolean tryKeywordTwentyNine() {
        if (scanToken(29)) return true;
        return false;
    }

    /**
     * Three checks from one saved start. The result is true only if all three return true.
     */
    private boolean tryPackageHead() {
        Token saved = cursor;
        if (matchPrimaryChain()) {
            cursor = saved;
            if (matchOptionalModifierSequence()) {
                cursor = saved;
                if (tryInitializer()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean tryParenExpr() {
        if (matchAnnotationSequence()) return true;
        return false;
    }

    /**
     * The tryPrefixOp result is not returned. When it is true the cursor is rewound, so kinds 80
     * and 81 are scanned from where it started.
     */
    private boolean tryModifierPair() {
        Token saved = cursor;
        if (tryPrefixOp() ? true : false) {
            cursor = saved;
        }
        if (scanToken(80) ? true : false) return true;
        if (scanToken(81)) return true;
        return false;
    }

    /**
     * The first two alternatives run one after another without rewinding. The third reruns
     * parseArrayDims from saved, then rewinds and lets tryAnnotationValue decide.
     */
    private boolean tryQualifiedTail() {
        if (parseArrayDims()) return true;
        if (scanToken(26)) return true;
        Token saved = cursor;
        if (parseArrayDims()) {
            cursor = saved;
            if (tryAnnotationValue()) {
                return true;
            }
        }
        return false;
    }

    private boolean tryStringLiteralSeq() {
        if (scanOptionalPrefixedBody()) return true;
        return false;
    }

    private boolean tryKeywordFourteen() {
        if (scanToken(14)) return true;
        return false;
    }

    /**
     * The first block only decides whether to go on. When it does, parseArrayDims runs again from
     * saved, and that second result is returned.
     */
    private boolean tryIdentifierChain() {
        Token saved = cursor;
        boolean matched;
        if (parseArrayDims()) {
            matched = true;
        } else if (scanToken(26)) {
            matched = true;
        } else {
            // Third alternative: parseArrayDims must return true before tryAnnotationValue runs
            // from the same start.
            Token saved2 = cursor;
            if (parseArrayDims()) {
                cursor = saved2;
                matched = tryAnnotationValue();
            } else {
                matched = false;
            }
        }
        if (matched) {
            cursor = saved;
            if (parseArrayDims() ? true : false) {
                return true;
            }
        }
        return false;
    }

    private boolean tryKeywordFifty() {
        if (scanToken(50)) return true;
        return false;
    }

    /**
     * scanLambdaOrCast is called twice, each time reading from wherever the previous scan left the
     * cursor.
     */
    private boolean tryStringConcat() {
        if (scanToken(92)) return true;
        if (scanLambdaOrCast()) return true;
        if (scanToken(93)) return true;
        if (scanLambdaOrCast()) return true;
        return false;
    }

    /**
     * Nine checks, each run from the same saved start. The result is true only if every one
     * returns true.
     */
    private boolean tryStatementSpec() {
        Token saved = cursor;
        if (tryStringLiteralSeq()) {
            cursor = saved;
            if (matchAnnotationSequence()) {
                cursor = saved;
                if (lookaheadSkipBlock()) {
                    cursor = saved;
                    if (parseMemberDecl()) {
                        cursor = saved;
                        if (parseBlockStatementTail()) {
                            cursor = saved;
                            if (lookaheadLocalVarDecl()) {
                                cursor = saved;
                                if (scanCastOrExpression()) {
                                    cursor = saved;
                                    if (tryAnnotationDecl()) {
                                        cursor = saved;
                                        if (lookaheadIdentExpr()) {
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

    private boolean tryVarargsTail() {
        if (scanToken(83)) return true;
        if (scanLambdaOrCast()) return true;
        return false;
    }

    private boolean tryKeywordFortyFive() {
        if (scanToken(45)) return true;
        return false;
    }

    private boolean tryPrefixOpSecond() {
        if (isCompoundAhead()) return true;
        return false;
    }

    private boolean tryKeywordFortySix() {
        if (scanToken(46)) return true;
        return false;
    }

    /**
     * Same as tryModifierPair, with tryPrefixOpSecond as the optional lead.
     */
    private boolean tryModifierPairSecond() {
        Token saved = cursor;
        if (tryPrefixOpSecond() ? true : false) {
            cursor = saved;
        }
        if (scanToken(80) ? true : false) return true;
        if (scanToken(81)) return true;
        return false;
    }

    /**
     * Returns true if matchSemicolon or the first tryModifierPair call does. Otherwise it loops
     * until tryModifierPair returns true, rewinds, and returns false.
     */
    private boolean tryStatementList() {
        if (matchSemicolon()) return true;
        if (tryModifierPair() ? true : false) return true;
        Token saved;
        do {
            saved = cursor;
        } while (!tryModifierPair());
        cursor = saved;
        return false;
    }

    private boolean tryKeywordFortySeven() {
        if (scanToken(47)) return true;
        return false;
    }

    private boolean tryPrefixOpThird() {
        if (isCompoundAhead()) return true;
        return false;
    }

    /**
     * Every check starts from the same saved position. The result is true only when the compound
     * check and all ten token-kind scans return true. The first one that returns false ends the
     * method with false, and the cursor stays where that scan left it.
     */
    private boolean tryKeywordSequence() {
        Token saved = cursor;
        if (tryPrefixOpThird()) {
            cursor = saved;
            if (scanToken(47)) {
                cursor = saved;
                if (scanToken(46)) {
                    cursor = saved;
                    if (scanToken(45)) {
                        cursor = saved;
                        if (scanToken(50)) {
                            cursor = saved;
                            if (scanToken(14)) {
                                cursor = saved;
                                if (scanToken(29)) {
                                    cursor = saved;
                                    if (scanToken(41)) {
                                        cursor = saved;
                                        if (scanToken(53)) {
                                            cursor = saved;
                                            if (scanToken(63)) {
                                                cursor = saved;
                                                if (scanToken(23)) {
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

    /**
     * Same opening as tryAnnotatedHeader. Afterwards tryStringConcat runs only for its effect on
     * the cursor, which is rewound if it returns true. The result is false whenever
     * lookaheadCastPrefix did not return true.
     */
    private boolean tryWhateverStart() {
        Token saved = cursor;
        boolean matched;
        if (lookaheadCastOrExpr()) {
            matched = true;
        } else if (lookaheadStatementBlock()) {
            matched = true;
        } else {
            Token loopSaved;
            do {
                loopSaved = cursor;
            } while (!lookaheadStatementBlock());
            cursor = loopSaved;
            matched = false;
        }
        if (matched) {
            cursor = saved;
            if (lookaheadCastPrefix()) {
                return true;
            }
        }
        Token saved2 = cursor;
        if (tryStringConcat()) {
            cursor = saved2;
        }
        return false;
    }

    private boolean tryKeywordEightyThree() {
        if (scanToken(83)) return true;
        return false;
    }

    private boolean tryPrefixOpFourth() {
        if (isCompoundAhead()) return true;
        return false;
    }

    private boolean tryKeywordList() {
        if (tryKeywordSequence()) return true;
        Token saved;
        do {
            saved = cursor;
        } while (!tryKeywordSequence());
        cursor = saved;
        return false;
    }

    private boolean tryKeywordSixtyThree() {
        if (scanToken(63)) return true;
        return false;
    }

    /**
     * Same as tryModifierPair, with tryPrefixOpFourth as the optional lead.
     */
    private boolean tryModifierPairThird() {
        Token saved = cursor;
        if (tryPrefixOpFourth() ? true : false) {
            cursor = saved;
        }
        if (scanToken(80) ? true : false) return true;
        if (scanToken(81)) return true;
        return false;
    }

    /**
     * Same pattern as tryStatementList, with isControlKeywordAhead first and tryModifierPairSecond
     * repeated.
     */
    private boolean tryDeclarationList() {
        if (isControlKeywordAhead()) return true;
        if (tryModifierPairSecond()) return true;
        Token saved;
        do {
            saved = cursor;
        } while (!tryModifierPairSecond());
        cursor = saved;
        return false;
    }

    private boolean tryKeywordFortyFiveAlt() {
        if (scanToken(45)) return true;
        return false;
    }

    private boolean tryKeywordFortySixAlt() {
        if (scanToken(46)) return true;
        return false;
    }

    /**
     * Returns true only if the first scanLambdaOrCast does. Otherwise it loops until kind 83 or
     * scanLambdaOrCast returns true, rewinds to the start of that attempt, and returns false.
     */
    private boolean tryNeOrKeyword() {
        if (scanLambdaOrCast()) return true;
        Token saved;
        do {
            saved = cursor;
        } while (!(scanToken(83) ? true : (scanLambdaOrCast() ? true : false)));
        cursor = saved;
        return false;
    }

    private boolean tryKeywordFortySevenAlt() {
        if (scanToken(47)) return true;
        return false;
    }

    private boolean tryStatementEndAlt() {
        if (scanDoubleTypeArgs()) return true;
        return false;
    }

    /**
     * Same shape as tryKeywordSequence over twelve token kinds, starting with 86. The result is
     * true only when every scan, each run from the saved start, returns true.
     */
    private boolean tryModifierKeywords() {
        Token saved = cursor;
        if (scanToken(86)) {
            cursor = saved;
            if (scanToken(114)) {
                cursor = saved;
                if (scanToken(115)) {
                    cursor = saved;
                    if (scanToken(119)) {
                        cursor = saved;
                        if (scanToken(112)) {
                            cursor = saved;
                            if (scanToken(113)) {
                                cursor = saved;
                                if (scanToken(120)) {
                                    cursor = saved;
                                    if (scanToken(121)) {
                                        cursor = saved;
                                        if (scanToken(122)) {
                                            cursor = saved;
                                            if (scanToken(116)) {
                                                cursor = saved;
                                                if (scanToken(118)) {
                                                    cursor = saved;
                                                    if (scanToken(117)) {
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

    private boolean tryAnnotationHead() {
        if (scanStatementOrClausedStatement()) return true;
        return false;
    }

    private boolean tryKeywordTwentyNineAlt() {
        if (scanToken(29)) return true;
        return false;
    }

    private boolean tryIdentifierAlt() {
        if (parseArrayDims()) return true;
        return false;
    }

    /**
     * Same pattern as tryStatementList, with scanDoubleTypeArgs first and tryModifierPairThird
     * repeated.
     */
    private boolean tryStatementGroup() {
        if (scanDoubleTypeArgs()) return true;
        if (tryModifierPairThird()) return true;
        Token saved;
        do {
            saved = cursor;
        } while (!tryModifierPairThird());
        cursor = saved;
        return false;
    }

    private boolean tryKeywordFourteenAlt() {
        if (scanToken(14)) return true;
        return false;
    }

    private boolean tryKeywordEightyThreeAlt() {
        if (scanToken(83)) return true;
        if (matchOptionalLambdaSuffix()) return true;
        return false;
    }

    /**
     * Three optional prefixes come first. Each is rewound only when it matches, so on a failed
     * prefix the next test starts wherever that prefix left the cursor.
     */
    private boolean parseBlockStatementTail() {
        Token saved = cursor;
        if (tryKeywordList()) {
            cursor = saved;
        }
        saved = cursor;
        if (matchExpressionStart2()) {
            cursor = saved;
        }
        saved = cursor;
        if (tryTypeList()) {
            cursor = saved;
        }
        // Any one of these three alternatives ends the match with success.
        if (isGenericTypeAhead()) {
            return true;
        }
        if (scanToken(73)) {
            return true;
        }
        if (lookaheadVarargs()) {
            return true;
        }
        // Repeats until lookaheadFieldDecl succeeds. saved holds the cursor from before the
        // successful attempt, and the next line puts it back there. If the call never succeeds,
        // this loop does not end.
        do {
            saved = cursor;
        } while (!lookaheadFieldDecl());
        cursor = saved;
        saved = cursor;
        if (scanToken(56) || matchCommaSeparatedTail()) {
            cursor = saved;
        }
        saved = cursor;
        // The sign pair is only a probe. Its tokens are checked again below after rewinding.
        if (matchSignPair()) {
            cursor = saved;
            boolean matched;
            if (scanToken(78)) {
                matched = true;
            } else {
                // Bracketed form: either kind 78 alone, or a run of type parameters closed by kind
                // 79.
                Token loopStart;
                do {
                    loopStart = cursor;
                } while (!matchTypeParams());
                cursor = loopStart;
                matched = scanToken(79);
            }
            if (matched) {
                // Rewind to before the sign pair so parseSeparatorList sees the same starting
                // tokens the probe did.
                cursor = saved;
                if (parseSeparatorList()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same test as the other isCompoundAhead wrappers; no cursor handling of its own.
     */
    private boolean matchName() {
        if (!(isCompoundAhead())) {
            return false;
        }
        return true;
    }

    private boolean matchModifierRun() {
        // Every alternative must match from the same start position.
        Token saved = cursor;
        if (!matchSimpleName2()) {
            return false;
        }
        cursor = saved;
        if (!scanToken(50)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(14)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(29)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(47)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(46)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(45)) {
            return false;
        }
        cursor = saved;
        // The last alternative decides the result. The cursor stays wherever that final scan left
        // it.
        return scanToken(63);
    }

    private boolean matchSimpleName2() {
        if (!(isCompoundAhead())) {
            return false;
        }
        return true;
    }

    private boolean matchPrimaryStart() {
        if (!(matchMethodReference())) {
            if (!(tryModifierKeywords())) {
                if (!(scanLambdaOrCast())) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean matchCastPrefix() {
        return scanToken(50);
    }

    /**
     * Three groups must all succeed, and each starts again from saved. The first group that fails
     * returns false without restoring the cursor.
     */
    private boolean matchClassBodyStart() {
        Token saved = cursor;
        boolean matched;
        // If neither head matches, keep retrying tryModifierPairThird until it succeeds, then
        // rewind to the start of that attempt. The group still counts as unmatched.
        if (scanDoubleTypeArgs() || tryModifierPairThird()) {
            matched = true;
        } else {
            Token loopStart;
            do {
                loopStart = cursor;
            } while (!tryModifierPairThird());
            cursor = loopStart;
            matched = false;
        }
        if (!matched) {
            return false;
        }
        cursor = saved;
        if (isControlKeywordAhead() || tryModifierPairSecond()) {
            matched = true;
        } else {
            Token loopStart;
            do {
                loopStart = cursor;
            } while (!tryModifierPairSecond());
            cursor = loopStart;
            matched = false;
        }
        if (!matched) {
            return false;
        }
        cursor = saved;
        if (matchSemicolon() || tryModifierPair()) {
            matched = true;
        } else {
            Token loopStart;
            do {
                loopStart = cursor;
            } while (!tryModifierPair());
            cursor = loopStart;
            matched = false;
        }
        return matched;
    }

    private boolean matchNewExpression() {
        return scanLambdaOrCast();
    }

    private boolean matchEmptyBrackets() {
        // Optional name before the bracket token. Because a match is rewound, the kind 80/81 test
        // starts where the name began, not after it.
        Token saved = cursor;
        if (matchName()) {
            cursor = saved;
        }
        return scanToken(80) || scanToken(81);
    }

    private boolean matchTypeCast() {
        if (scanToken(26)) {
            return true;
        }
        Token saved = cursor;
        // Array dimensions are only a probe. tryAnnotationHead runs from the same position.
        if (parseArrayDims()) {
            cursor = saved;
            if (tryAnnotationHead()) {
                return true;
            }
        }
        return false;
    }

    private boolean matchWordToken() {
        if (!(isCompoundAhead())) {
            return false;
        }
        return true;
    }

    private boolean matchAnnotationSequence() {
        Token saved;
        // Skips ahead until a full modifier run matches, leaving the cursor where that run starts.
        do {
            saved = cursor;
        } while (!matchModifierRun());
        cursor = saved;
        return scanMethodDeclarator();
    }

    private boolean matchEqualityOp() {
        return parseParenthesized();
    }

    private boolean matchExpressionChain() {
        Token saved = cursor;
        if (matchDeclaratorId()) {
            cursor = saved;
            if (parseParenthesized()) {
                return true;
            }
        }
        return false;
    }

    private boolean matchDeclaratorId() {
        return scanTypeOrCall();
    }

    private boolean matchBracketPairs() {
        Token saved = cursor;
        if (matchWordToken()) {
            cursor = saved;
        }
        return scanToken(80) || scanToken(81);
    }

    private boolean matchSwitchLabels() {
        if (matchLeadingToken()) {
            return true;
        }
        if (matchEmptyBrackets()) {
            return true;
        }
        // Fallback loop: retries matchEmptyBrackets until it succeeds and rewinds to that attempt.
        // The method still reports false here.
        Token saved;
        do {
            saved = cursor;
        } while (!matchEmptyBrackets());
        cursor = saved;
        return false;
    }

    private boolean matchCaseExpression() {
        if (scanLambdaOrCast()) {
            return true;
        }
        Token saved;
        // Stops at the first kind 83 or lambda/cast match, then rewinds to the attempt that
        // stopped it. The result stays false.
        do {
            saved = cursor;
        } while (!(scanToken(83) || scanLambdaOrCast()));
        cursor = saved;
        return false;
    }

    private boolean matchLiteralName() {
        if (!(isCompoundAhead())) {
            return false;
        }
        return true;
    }

    private boolean matchBracketsAfter() {
        Token saved = cursor;
        if (matchLiteralName()) {
            cursor = saved;
        }
        return scanToken(80) || scanToken(81);
    }

    private boolean matchPostfixOp() {
        return scanToken(56) || matchCommaSeparatedTail();
    }

    private boolean matchQualifiedModifiers() {
        // Every alternative must match from the same start position.
        Token saved = cursor;
        if (!matchDottedIdentifier()) {
            return false;
        }
        cursor = saved;
        if (!scanToken(50)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(14)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(29)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(47)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(46)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(45)) {
            return false;
        }
        cursor = saved;
        return scanToken(63);
    }

    private boolean matchDottedIdentifier() {
        if (!(isCompoundAhead())) {
            return false;
        }
        return true;
    }

    private boolean matchInstanceofTail() {
        Token saved;
        do {
            // Advance to where all qualified modifiers match, then require kind 21 from that
            // position.
            saved = cursor;
        } while (!matchQualifiedModifiers());
        cursor = saved;
        return scanToken(21);
    }

    private boolean matchShiftOp() {
        return scanToken(76) || scanToken(77);
    }

    private boolean matchPrefixName() {
        if (!(isCompoundAhead())) {
            return false;
        }
        return true;
    }

    private boolean matchRelationalOp() {
        return scanToken(78) || scanToken(79);
    }

    private boolean matchScopeName() {
        if (!(isCompoundAhead())) {
            return false;
        }
        return true;
    }

    private boolean matchCompareTail() {
        return matchExpressionStart2();
    }

    private boolean matchBracketedIndex() {
        if (scanToken(78)) {
            return true;
        }
        Token saved;
        // Element loop for the bracketed index. It ends only on a successful matchExpressionChain,
        // and the closing kind 79 is tested from that attempt's start.
        do {
            saved = cursor;
        } while (!matchExpressionChain());
        cursor = saved;
        return scanToken(79);
    }

    private boolean matchTypeSuffix() {
        if (scanToken(76)) {
            return true;
        }
        if (scanTypeDeclarationTail()) {
            return true;
        }
        Token saved;
        do {
            saved = cursor;
        } while (!matchParenthesizedTail());
        cursor = saved;
        // An optional kind 83 before the closing kind 77. It is rewound if present, so kind 77 is
        // tested from the same position.
        saved = cursor;
        if (scanToken(83)) {
            cursor = saved;
        }
        return scanToken(77);
    }

    private boolean matchAdditiveOp() {
        return scanToken(76) || scanToken(77);
    }

    private boolean matchBracketedSuffix() {
        Token saved = cursor;
        if (matchPrefixName()) {
            cursor = saved;
        }
        return scanToken(80) || scanToken(81);
    }

    private boolean matchLambdaParams() {
        if (matchTypeArgumentsChain() || matchBracketPairs()) {
            return true;
        }
        Token saved;
        do {
            saved = cursor;
        } while (!matchBracketPairs());
        cursor = saved;
        return false;
    }

    private boolean matchParenthesizedExpr() {
        return matchSignPair();
    }

    private boolean matchArrayAccess2() {
        Token saved = cursor;
        // Peek for kind 76 or 77 and rewind, so the full parse below starts from the same token. A
        // leading kind 76 succeeds at once.
        if (scanToken(76) || scanToken(77)) {
            cursor = saved;
            boolean matched;
            if (scanToken(76)) {
                matched = true;
            } else if (scanTypeDeclarationTail()) {
                matched = true;
            } else {
                Token loopStart;
                do {
                    loopStart = cursor;
                } while (!matchParenthesizedTail());
                cursor = loopStart;
                // Optional kind 83 probe; the closing kind 77 decides the result.
                Token beforeComma = cursor;
                if (scanToken(83)) {
                    cursor = beforeComma;
                }
                matched = scanToken(77);
            }
            if (matched) {
                return true;
            }
        }
        return false;
    }

    private boolean matchCastChain() {
        // Every alternative must match from the same start position.
        Token saved = cursor;
        if (!matchOperandName()) {
            return false;
        }
        cursor = saved;
        if (!scanToken(47)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(46)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(45)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(50)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(14)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(29)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(41)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(53)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(63)) {
            return false;
        }
        cursor = saved;
        return scanToken(23);
    }

    private boolean matchOperandName() {
        if (!(isCompoundAhead())) {
            return false;
        }
        return true;
    }

    private boolean matchOptionalSlice() {
        if (scanToken(76)) {
            return true;
        }
        Token saved = cursor;
        if (matchCaseExpression()) {
            cursor = saved;
        }
        return scanToken(77);
    }

    private boolean matchParenExpr() {
        Token saved = cursor;
        // Sign pair is a probe only. The bracketed part is re-read from saved.
        if (matchSignPair()) {
            cursor = saved;
            boolean matched;
            if (scanToken(78)) {
                matched = true;
            } else {
                Token loopStart;
                do {
                    loopStart = cursor;
                } while (!matchExpressionChain());
                cursor = loopStart;
                matched = scanToken(79);
            }
            if (matched) {
                return true;
            }
        }
        return false;
    }

    private boolean matchMethodRef() {
        Token saved;
        // Advance to the first position where the whole cast chain matches.
        do {
            saved = cursor;
        } while (!matchCastChain());
        cursor = saved;
        saved = cursor;
        if (matchExpressionStart2()) {
            cursor = saved;
        }
        saved = cursor;
        if (matchScopeName()) {
            cursor = saved;
        }
        if (isGenericTypeAhead()) {
            return true;
        }
        if (scanToken(73)) {
            return true;
        }
        if (lookaheadVarargs()) {
            return true;
        }
        do {
            saved = cursor;
        } while (!matchBracketsAfter());
        cursor = saved;
        saved = cursor;
        if (scanToken(56) || matchCommaSeparatedTail()) {
            cursor = saved;
        }
        saved = cursor;
        // Kind 78 is only checked for presence. Kind 82 is then tested from the same start, not
        // after it.
        if (scanToken(78)) {
            cursor = saved;
            if (scanToken(82)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchTypeOrCast() {
        // Only the leading cast check can make this return true. The branch below just decides
        // whether the cursor goes back to saved.
        if (scanStatementOrClausedStatement()) {
            return true;
        }
        Token saved = cursor;
        boolean matched;
        if (scanToken(26)) {
            matched = true;
        } else {
            Token inner = cursor;
            if (parseArrayDims()) {
                cursor = inner;
                matched = tryAnnotationHead();
            } else {
                matched = false;
            }
        }
        if (matched) {
            cursor = saved;
        }
        return false;
    }

    private boolean matchPrimaryPrefix2() {
        return matchOptionalModifierSequence();
    }

    private boolean matchSquareBrackets() {
        return scanToken(78) || scanToken(79);
    }

    private boolean matchArrayInitializer() {
        if (matchOptionalModifierSequence()) {
            return true;
        }
        if (matchBracketedSuffix()) {
            return true;
        }
        Token saved;
        do {
            saved = cursor;
        } while (!matchBracketedSuffix());
        cursor = saved;
        return false;
    }

    private boolean matchDeclarationTail() {
        return matchSignPair();
    }

    private boolean matchSeparatorOrSemi() {
        return scanToken(83) || scanToken(73);
    }

    private boolean matchTerminal() {
        return parseParenthesized();
    }

    private boolean matchBracedBlock() {
        if (scanToken(78)) {
            return true;
        }
        // Either a type marker matches at once, or the loop retries until one does and rewinds to
        // it. In that case only a following kind 79 yields true.
        boolean matched;
        if (tryTypeMarker()) {
            matched = true;
        } else {
            Token saved;
            do {
                saved = cursor;
            } while (!tryTypeMarker());
            cursor = saved;
            matched = false;
        }
        if (matched) {
            return true;
        }
        return scanToken(79);
    }

    private boolean matchDeclaratorTail() {
        return scanTypeOrCall();
    }

    private boolean matchTypeParams() {
        Token saved = cursor;
        if (matchDeclaratorTail()) {
            cursor = saved;
            if (parseParenthesized()) {
                return true;
            }
        }
        return false;
    }

    private boolean matchPrimaryChain() {
        Token saved = cursor;
        boolean matched;
        // Head or suffix must match before the lambda parameters and switch labels are probed,
        // each from the same saved start.
        if (matchOptionalModifierSequence() || matchBracketedSuffix()) {
            matched = true;
        } else {
            Token loopStart;
            do {
                loopStart = cursor;
            } while (!matchBracketedSuffix());
            cursor = loopStart;
            matched = false;
        }
        if (matched) {
            cursor = saved;
            if (matchLambdaParams()) {
                cursor = saved;
                if (matchSwitchLabels()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean matchCastOrPrimary() {
        if (scanStatementOrClausedStatement()) {
            return true;
        }
        Token saved = cursor;
        boolean matched;
        if (scanToken(26)) {
            matched = true;
        } else {
            Token inner = cursor;
            if (parseArrayDims()) {
                cursor = inner;
                matched = tryAnnotationHead();
            } else {
                matched = false;
            }
        }
        if (matched) {
            cursor = saved;
        }
        return false;
    }

    private boolean matchParenOrArray() {
        Token saved = cursor;
        if (matchSignPair()) {
            cursor = saved;
            boolean matched;
            if (scanToken(78)) {
                matched = true;
            } else {
                boolean markerMatched;
                if (tryTypeMarker()) {
                    markerMatched = true;
                } else {
                    Token loopStart;
                    do {
                        loopStart = cursor;
                    } while (!tryTypeMarker());
                    cursor = loopStart;
                    markerMatched = false;
                }
                // The marker result short-circuits, so kind 79 is only scanned when no marker
                // matched directly.
                matched = markerMatched || scanToken(79);
            }
            if (matched) {
                return true;
            }
        }
        return false;
    }

    private boolean matchReferenceType() {
        Token saved = cursor;
        boolean matched;
        // parseArrayDims, kind 26, or dims followed by an optional bound. Any of these only gates
        // a final parseArrayDims from saved.
        if (parseArrayDims()) {
            matched = true;
        } else if (scanToken(26)) {
            matched = true;
        } else {
            Token inner = cursor;
            if (parseArrayDims()) {
                cursor = inner;
                matched = tryAnnotationHead();
            } else {
                matched = false;
            }
        }
        if (matched) {
            cursor = saved;
            if (parseArrayDims()) {
                return true;
            }
        }
        return false;
    }

    private boolean matchParenList() {
        if (scanToken(76)) {
            return true;
        }
        if (matchCommaList()) {
            return true;
        }
        return scanToken(77);
    }

    private boolean matchCommaList() {
        if (scanToken(73)) {
            return true;
        }
        Token saved;
        do {
            // Runs until a kind 83 or kind 73 is seen, then rewinds to just before it.
            saved = cursor;
        } while (!(scanToken(83) || scanToken(73)));
        cursor = saved;
        return false;
    }

    private boolean matchBlockTerminator() {
        return lookaheadVarargs();
    }

    private boolean matchSemicolon() {
        return scanToken(73);
    }

    private boolean matchColonStatement() {
        // Kind 58 is a guard. Kind 28 must match at the same starting token.
        Token saved = cursor;
        if (scanToken(58)) {
            cursor = saved;
            if (scanToken(28)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchColonStatementAlt() {
        Token saved = cursor;
        if (scanToken(58)) {
            cursor = saved;
            if (scanToken(28)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchAnnotationArgs() {
        if (scanToken(76)) {
            return true;
        }
        if (matchCommaList()) {
            return true;
        }
        return scanToken(77);
    }

    private boolean matchDefaultKeyword() {
        return scanToken(72);
    }

    private boolean matchQualifiedNameTail() {
        if (!(isCompoundAhead())) {
            return false;
        }
        return true;
    }

    private boolean matchAngleBrackets() {
        return scanToken(78) || scanToken(79);
    }

    private boolean matchCommaToken() {
        return scanToken(83);
    }

    private boolean matchOperatorChain() {
        return matchExpressionOrVariable();
    }

    private boolean matchBracketedList() {
        if (scanToken(78)) {
            return true;
        }
        Token saved;
        do {
            saved = cursor;
        } while (!matchTypeParams());
        cursor = saved;
        return scanToken(79);
    }

    private boolean matchPackageDecl() {
        return tryStatementSpec();
    }

    private boolean matchImportOrSemi() {
        // Each stage is a guard rewound to saved, so lookaheadVarargs finally runs at the original
        // position.
        Token saved = cursor;
        if (scanToken(73)) {
            cursor = saved;
            // Any of kind 76, a comma list, or kind 77 satisfies this middle guard.
            if (scanToken(76) || matchCommaList() || scanToken(77)) {
                cursor = saved;
                if (lookaheadVarargs()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean matchDotSuffix() {
        return scanToken(84) || scanToken(73);
    }

    private boolean matchLeadingToken() {
        Token saved = cursor;
        if (matchQualifiedNameTail()) {
            cursor = saved;
        }
        return scanToken(73);
    }

    private boolean matchDeclStart() {
        return matchSignPair();
    }

    private boolean matchTypeName() {
        return tryOptionalBound();
    }

    private boolean matchLabeledStatement() {
        // Every alternative must match from the same start position.
        Token saved = cursor;
        if (!scanToken(64)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(68)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(71)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(72)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(58)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(28)) {
            return false;
        }
        cursor = saved;
        return scanToken(43);
    }

    /**
     * Five alternatives are tried in order. The last one matches only if a prefix check passes and
     * a second parse from the same start position also matches.
     */
    private boolean scanCastPrefix2() {
        if (scanToken(34)) { return true; }
        if (scanToken(76)) { return true; }
        if (scanLambdaOrCast()) { return true; }
        if (scanToken(77)) { return true; }
        // Start of the prefix check. Every later attempt rewinds to this position, so the prefix
        // tokens are never consumed by the check itself.
        Token start = cursor;
        boolean prefixMatched;
        if (parseArrayDims() || scanToken(26)) {
            prefixMatched = true;
        } else {
            Token t = cursor;
            if (parseArrayDims()) {
                cursor = t;
                prefixMatched = tryAnnotationValue();
            } else {
                prefixMatched = false;
            }
        }
        // The prefix served only as a guard. The cursor goes back to start before the full match,
        // so parseArrayDims and matchCastOrPrimary both read from the first token.
        if (prefixMatched) {
            cursor = start;
            if (parseArrayDims()) {
                cursor = start;
                if (matchCastOrPrimary()) { return true; }
            }
        }
        return false;
    }

    private boolean scanEmptyBlockBraces() {
        if (scanToken(78)) { return true; }
        if (scanToken(79)) { return true; }
        return false;
    }

    private boolean scanDouble() {
        // A sign pair must be present, but it is not consumed. The bracketed form that follows is
        // matched again from start.
        Token start = cursor;
        if (matchSignPair()) {
            cursor = start;
            if (scanToken(78)) { return true; }
            Token t;
            // t records the position before each attempt, and the loop repeats until
            // matchTypeParams succeeds. Resetting to t then undoes that successful attempt, so the
            // closing-token test sees the same tokens it matched.
            do { t = cursor; } while (!matchTypeParams());
            cursor = t;
            if (scanToken(79)) { return true; }
        }
        return false;
    }

    private boolean scanWildcardBound() {
        if (scanToken(84)) { return true; }
        if (scanToken(73)) { return true; }
        return false;
    }

    private boolean scanOptionalModifiers() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    private boolean scanOptionalDeclarator() {
        if (matchSignPair()) {
            return true;
        }
        return false;
    }

    private boolean scanOptionalModifierList() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    private boolean scanPrimaryPrefix2() {
        if (matchImportOrSemi()) { return true; }
        if (scanToken(87)) { return true; }
        if (scanLambdaOrCast()) { return true; }
        return false;
    }

    /**
     * Tries token 78 first. Otherwise it runs the repeat-then-rewind loop over matchPackageDecl
     * and then tests token 79 at the rewound position.
     */
    private boolean scanBracketedSuffix() {
        if (scanToken(78)) { return true; }
        Token t;
        do { t = cursor; } while (!matchPackageDecl());
        cursor = t;
        if (scanToken(79)) { return true; }
        return false;
    }

    private boolean scanTypeParamsTail() {
        if (scanToken(84)) { return true; }
        Token t = cursor;
        // A successful optional match is undone. On failure the cursor stays wherever
        // isCompoundAhead left it.
        if (isCompoundAhead()) { cursor = t; }
        if (scanToken(73)) { return true; }
        Token t2 = cursor;
        // Token 89 is only peeked. On a match the cursor is rewound and the method still returns
        // false.
        if (scanToken(89)) { cursor = t2; }
        return false;
    }

    private boolean scanOptionalAnnotation() {
        if (matchExpressionOrVariable()) {
            return true;
        }
        return false;
    }

    private boolean scanVarargOrDots() {
        if (scanToken(23)) { return true; }
        if (scanToken(93)) { return true; }
        return false;
    }

    private boolean scanDimensionSuffixAlt() {
        Token start = cursor;
        if (matchSignPair()) {
            cursor = start;
            if (scanToken(78)) { return true; }
            Token t;
            do { t = cursor; } while (!matchPackageDecl());
            cursor = t;
            if (scanToken(79)) { return true; }
        }
        return false;
    }

    /**
     * Same shape as scanTypeParamsTail, but the optional checks are scanOptionalModifiers and
     * matchTypeName instead of isCompoundAhead and token 89.
     */
    private boolean scanGenericTail() {
        if (scanToken(84)) { return true; }
        Token t = cursor;
        if (scanOptionalModifiers()) { cursor = t; }
        if (scanToken(73)) { return true; }
        t = cursor;
        if (matchTypeName()) { cursor = t; }
        return false;
    }

    private boolean scanOptionalAnnotationList() {
        if (tryOptionalBound()) {
            return true;
        }
        return false;
    }

    private boolean scanNameChain2() {
        if (scanToken(18)) { return true; }
        if (scanLambdaOrCast()) { return true; }
        if (scanMoreCaseLabels()) { return true; }
        if (scanToken(93)) { return true; }
        return false;
    }

    /** Scans the further constants of a label such as case 1, 2: ("," Expression)*. */
    private boolean scanMoreCaseLabels() {
        while (true) {
            Token t = cursor;
            if (scanToken(83) || scanLambdaOrCast()) {
                cursor = t;
                return false;
            }
        }
    }

    private boolean scanQualifiedName2() {
        Token t = cursor;
        if (scanToken(18) || scanLambdaOrCast() || scanMoreCaseLabels() || scanToken(93)) {
            cursor = t;
            if (scanToken(23) || scanToken(93)) { return true; }
        }
        return false;
    }

    private boolean scanSemicolonTail() {
        if (scanToken(83)) { return true; }
        if (scanArrayType()) { return true; }
        return false;
    }

    /**
     * Token 73 short-circuits. Otherwise the result is always false; the steps below only move or
     * restore the cursor.
     */
    private boolean scanTypeArgumentsList() {
        if (scanToken(73)) { return true; }
        Token t = cursor;
        if (scanOptionalAnnotationList()) { cursor = t; }
        Token loopStart;
        // Loops until scanGenericTail matches, then rewinds to just before that match. The caller
        // sees false in either case.
        do { loopStart = cursor; } while (!scanGenericTail());
        cursor = loopStart;
        return false;
    }

    private boolean scanOptionalAnnotationArgs() {
        if (tryOptionalBound()) {
            return true;
        }
        return false;
    }

    private boolean scanOptionalTypeBound() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    private boolean scanOptionalFinal() {
        if (parseArrayDims()) {
            return true;
        }
        return false;
    }

    private boolean scanOptionalSemicolon() {
        if (scanToken(83)) { return true; }
        return false;
    }

    private boolean scanOptionalLiteral() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    /**
     * The import-or-semicolon form and token 87 take priority over the sign-pair bracketed form.
     * This order must hold because the first match returns.
     */
    private boolean scanStatementPrefix() {
        if (matchImportOrSemi()) { return true; }
        if (scanToken(87)) { return true; }
        Token start = cursor;
        if (matchSignPair()) {
            cursor = start;
            if (scanToken(78)) { return true; }
            Token t;
            // The repeat-then-rewind loop here uses matchExpressionChain. scanArrayCreationPrefix
            // has the same body with the same loop.
            do { t = cursor; } while (!matchExpressionChain());
            cursor = t;
            if (scanToken(79)) { return true; }
        }
        return false;
    }

    private boolean scanAssignOrDot() {
        if (scanToken(35)) { return true; }
        if (scanNullableTail()) { return true; }
        return false;
    }

    private boolean scanInstanceofTail() {
        if (scanToken(84)) { return true; }
        Token t = cursor;
        if (isCompoundAhead()) { cursor = t; }
        if (scanToken(73)) { return true; }
        t = cursor;
        if (scanToken(89)) { cursor = t; }
        return false;
    }

    private boolean scanNewPrefix() {
        if (matchImportOrSemi()) { return true; }
        if (scanToken(87)) { return true; }
        if (scanToken(78)) { return true; }
        return false;
    }

    private boolean scanSuperSuffix() {
        if (scanToken(84)) { return true; }
        Token t = cursor;
        if (scanOptionalTypeBound()) { cursor = t; }
        if (scanToken(73)) { return true; }
        Token ta = cursor;
        if (scanOptionalAnnotationArgs()) { cursor = ta; }
        return false;
    }

    private boolean scanOptionalDotName() {
        if (tryOptionalBound()) {
            return true;
        }
        return false;
    }

    private boolean scanCallPrefix() {
        if (matchImportOrSemi() || scanToken(87) || scanLambdaOrCast()) {
            return true;
        }
        return false;
    }

    private boolean scanSimpleCallPrefix() {
        if (matchImportOrSemi() || scanToken(87)) {
            return true;
        }
        return false;
    }

    private boolean scanArrayCreationPrefix() {
        if (matchImportOrSemi() || scanToken(87)) { return true; }
        Token start = cursor;
        if (matchSignPair()) {
            cursor = start;
            if (scanToken(78)) { return true; }
            Token t;
            do { t = cursor; } while (!matchExpressionChain());
            cursor = t;
            if (scanToken(79)) { return true; }
        }
        return false;
    }

    /**
     * Succeeds only if scanArrayCreationPrefix matches from start and scanCallPrefix then also
     * matches from start. The first parse is a check only.
     */
    private boolean scanTypeCastOrExpr() {
        Token start = cursor;
        if (scanArrayCreationPrefix()) {
            cursor = start;
            if (scanCallPrefix()) { return true; }
        }
        return false;
    }

    private boolean scanOptionalAnnotationValue() {
        if (scanTypeOrCall()) {
            return true;
        }
        return false;
    }

    private boolean scanSwitchBodyItem() {
        Token t = cursor;
        if (scanOptionalAnnotationValue()) {
            cursor = t;
            if (parseArrayDims()) { return true; }
        }
        return false;
    }

    private boolean scanOptionalThis() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    private boolean scanLiteralOrName2() {
        if (matchMethodReference()) { return true; }
        if (matchPrimaryStart()) { return true; }
        return false;
    }

    private boolean scanOptionalQualifier() {
        if (matchExpressionStart2()) {
            return true;
        }
        return false;
    }

    private boolean scanBracketPairAlt() {
        if (scanToken(78)) { return true; }
        if (scanToken(79)) { return true; }
        return false;
    }

    private boolean scanCastExpression() {
        if (scanTypeCastOrExpr()) {
            return true;
        }
        return false;
    }

    private boolean scanClassOrInterfaceRef() {
        if (scanToken(27)) { return true; }
        if (matchOptionalModifierSequence()) { return true; }
        return false;
    }

    private boolean scanPrimaryOnly() {
        if (tryWhateverStart()) { return true; }
        return false;
    }

    /**
     * Two optional checks are peeked and rewound, then token 73 decides success. If it is absent,
     * the cursor ends rewound to just before the first matching scanSuperSuffix.
     */
    private boolean scanTypeArgsWithBounds() {
        Token t = cursor;
        if (scanOptionalThis()) { cursor = t; }
        if (scanToken(73)) { return true; }
        t = cursor;
        if (scanOptionalDotName()) { cursor = t; }
        Token loopStart;
        do { loopStart = cursor; } while (!scanSuperSuffix());
        cursor = loopStart;
        return false;
    }

    private boolean scanKeywordExpr() {
        if (tryModifierKeywords()) {
            return true;
        }
        return false;
    }

    private boolean scanOptionalEquality() {
        if (matchSignOperator()) {
            return true;
        }
        return false;
    }

    /**
     * Tries token 78, then scanArrayType. Otherwise it skips to the position before the first
     * scanSemicolonTail match and requires token 79 there.
     */
    private boolean scanArrayDeclarator() {
        if (scanToken(78)) { return true; }
        if (scanArrayType()) { return true; }
        Token t;
        do { t = cursor; } while (!scanSemicolonTail());
        cursor = t;
        // Token 83 is only peeked here. A match is undone, so the test for token 79 below runs at
        // the same position.
        Token t2 = cursor;
        if (scanToken(83)) { cursor = t2; }
        if (scanToken(79)) { return true; }
        return false;
    }

    private boolean scanOptionalSuper() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    /**
     * Three parses run from the same start: scanTypeCastOrExpr, then matchPrimaryStart, then
     * scanPrimaryOnly. The first two act only as guards, and the result is that of the third.
     */
    private boolean scanLambdaOrCast() {
        Token start = cursor;
        if (scanTypeCastOrExpr()) {
            // Rewinds after each guard so that every check sees the same first token.
            cursor = start;
            if (matchPrimaryStart()) {
                cursor = start;
                if (scanPrimaryOnly()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean scanArrayBracketsOrDims() {
        if (scanToken(83)) { return true; }
        if (matchOptionalLambdaSuffix()) { return true; }
        return false;
    }

    private boolean scanOptionalPrimary() {
        if (tryWhateverStart()) {
            return true;
        }
        return false;
    }

    private boolean scanArrayTypeSuffix() {
        Token t = cursor;
        if (matchSignOperator()) {
            cursor = t;
            if (scanArrayDeclarator()) {
                return true;
            }
        }
        return false;
    }

    private boolean scanArrayTypeCheck() {
        Token t = cursor;
        if (matchSignOperator()) {
            cursor = t;
            if (scanArrayDeclarator()) {
                return true;
            }
        }
        return false;
    }

    private boolean scanOptionalTypeArgs() {
        if (scanTypeArgumentsList()) {
            return true;
        }
        return false;
    }

    private boolean scanOptionalIdentifier() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    private boolean scanOptionalPrimaryAlt() {
        if (tryWhateverStart()) {
            return true;
        }
        return false;
    }

    /**
     * If the qualified-name form fails, the cursor is left rewound to just before the first
     * matching scanSwitchBodyItem, and false is returned.
     */
    private boolean scanQualifiedPrefix() {
        if (scanQualifiedName2()) { return true; }
        Token t;
        do { t = cursor; } while (!scanSwitchBodyItem());
        cursor = t;
        return false;
    }

    private boolean scanMethodDeclarator() {
        if (scanToken(21)) { return true; }
        if (scanToken(73)) { return true; }
        // Each of the three optional checks below is undone on success. Only
        // scanDimensionSuffixAlt can make this alternative succeed, and it reads from wherever the
        // failed checks left the cursor.
        Token t = cursor;
        if (matchExpressionStart2()) { cursor = t; }
        Token t1 = cursor;
        if (scanToken(27) || matchOptionalModifierSequence()) { cursor = t1; }
        Token t2 = cursor;
        if (scanToken(35) || scanNullableTail()) { cursor = t2; }
        if (scanDimensionSuffixAlt()) { return true; }
        return false;
    }

    private boolean scanOptionalTypeArgList() {
        if (scanTypeArgumentsList()) {
            return true;
        }
        return false;
    }

    private boolean scanTypeArgsOrNull() {
        if (scanTypeArgsWithBounds()) {
            return true;
        }
        return false;
    }

    /**
     * Both guards, tryWhateverStart and isCompoundAhead, must pass from start before
     * scanArrayTypeSuffix is parsed from that same position.
     */
    private boolean scanArrayType() {
        Token start = cursor;
        if (tryWhateverStart()) {
            cursor = start;
            if (isCompoundAhead()) {
                cursor = start;
                if (scanArrayTypeSuffix()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean scanExprStart() {
        if (scanTypeArgumentsList()) {
            return true;
        }
        return false;
    }

    private boolean scanOptionalTypeArgsAlt() {
        if (scanTypeArgumentsList()) {
            return true;
        }
        return false;
    }

    private boolean scanOptionalAnnotationType() {
        if (matchExpressionOrVariable()) {
            return true;
        }
        return false;
    }

    private boolean scanTypeArgsOnly() {
        if (scanTypeArgsWithBounds()) {
            return true;
        }
        return false;
    }

    /**
     * Token 84 wins outright. An expression-or-variable match is rewound, then token 73 or token
     * 76 is required.
     */
    private boolean scanAnnotationTail() {
        if (scanToken(84)) { return true; }
        Token t = cursor;
        if (matchExpressionOrVariable()) { cursor = t; }
        if (scanToken(73)) { return true; }
        if (scanToken(76)) { return true; }
        return false;
    }

    private boolean scanEmptyDims() {
        if (scanToken(78)) { return true; }
        if (scanToken(79)) { return true; }
        return false;
    }

    /**
     * scanTypeArgumentsList is run twice from the same position. The first run is a guard, and the
     * second decides the result.
     */
    private boolean scanDoubleTypeArgs() {
        Token t = cursor;
        if (scanTypeArgumentsList()) {
            cursor = t;
            if (scanTypeArgumentsList()) {
                return true;
            }
        }
        return false;
    }

    private boolean scanOptionalPackage() {
        if (scanToken(76)) { return true; }
        return false;
    }

    private boolean scanTypeArgsCheck() {
        if (scanTypeArgsWithBounds()) {
            return true;
        }
        return false;
    }

    private boolean scanTypeArgsRequired() {
        if (scanTypeArgsWithBounds()) {
            return true;
        }
        return false;
    }

    private boolean scanAnnotationValue() {
        if (scanToken(84)) { return true; }
        Token t = cursor;
        if (matchExpressionOrVariable()) { cursor = t; }
        if (scanToken(73)) { return true; }
        if (matchOptionalSlice()) { return true; }
        return false;
    }

    private boolean scanOptionalDeclaration() {
        if (matchSignOperator()) {
            return true;
        }
        return false;
    }

    private boolean scanTypeDeclarationTail() {
        if (matchBlockBody()) { return true; }
        if (scanToken(86)) { return true; }
        if (scanArrayType()) { return true; }
        return false;
    }

    /**
     * Tries token 78, then the optional lambda suffix, then the bracketed form. The inner loop
     * stops at the first scanArrayBracketsOrDims match and rewinds to just before it.
     */
    private boolean scanArrayDimsTail() {
        if (scanToken(78)) { return true; }
        if (matchOptionalLambdaSuffix()) { return true; }
        Token t;
        do { t = cursor; } while (!scanArrayBracketsOrDims());
        cursor = t;
        Token t2 = cursor;
        // Peeks token 83 and undoes a match, so token 79 is tested at the same position.
        if (scanToken(83)) { cursor = t2; }
        if (scanToken(79)) { return true; }
        return false;
    }

    private boolean scanOptionalAnnotationRef() {
        if (matchOptionalSlice()) {
            return true;
        }
        return false;
    }

    private boolean scanOptionalKeywordPair() {
        if (scanToken(84)) { return true; }
        if (scanToken(73)) { return true; }
        return false;
    }

  /**
   * Both checks start at the same token: a successful scanTypeArgsRequired is rewound before
   * scanTypeArgsCheck runs, so true needs both to match from here.
   */
  private boolean matchOptionalModifierSequence() { final Token cursor = this.cursor; if (scanTypeArgsRequired()) { this.cursor = cursor; if (scanTypeArgsCheck()) { return true; }} return false; }

  /**
   * After matchSignOperator succeeds, the cursor goes back to where this method started, so the
   * alternatives below begin at that same token.
   */
  private boolean matchLambdaHeader() {
    final Token cursor = this.cursor;
    if (matchSignOperator()) {
      this.cursor = cursor;
      boolean result;
      if (scanToken(78)) {
        result = true;
      } else if (matchOptionalLambdaSuffix()) {
        result = true;
      } else {
        Token cursor1;
        // Each pass records the cursor and then attempts scanArrayBracketsOrDims. The loop ends on
        // the first success, and the next line rewinds to just before that match.
        do {
          cursor1 = this.cursor;
        } while (!scanArrayBracketsOrDims());
        this.cursor = cursor1;
        final Token cursor2 = this.cursor;
        // Token kind 83 is only peeked at: when it matches, the cursor is put back, so token 79
        // must match at the position before it.
        if (scanToken(83)) {
          this.cursor = cursor2;
        }
        result = scanToken(79);
      }
      if (result) {
        return true;
      }
    }
    return false;
  }

  /**
   * This returns true only through token kind 73. The loop path always ends in false, after
   * rewinding to where its successful attempt began.
   */
  private boolean matchBlockBody() {
    if (scanToken(73)) { return true; }
    Token cursor;
    do {
      cursor = this.cursor;
    } while (!scanOptionalKeywordPair());
    this.cursor = cursor;
    return false;
  }

  private boolean matchTypeParameterList() {
    if (scanToken(52)) { return true; }
    if (scanToken(76)) { return true; }
    if (scanLambdaOrCast()) { return true; }
    if (scanToken(77)) { return true; }
    if (scanToken(78)) { return true; }
    Token cursor;
    boolean done;
    // Each outer pass first tests whether kind 18, scanLambdaOrCast or kind 93 matches. It then
    // rewinds and requires kind 23 or 93 from the same start. If that fails, it runs the inner
    // loop until scanSwitchBodyItem succeeds and starts another pass.
    do {
      cursor = this.cursor;
      final Token cursor1 = this.cursor;
      boolean result;
      if (scanToken(18) || scanLambdaOrCast() || scanMoreCaseLabels() || scanToken(93)) {
        this.cursor = cursor1;
        result = scanToken(23) || scanToken(93);
      } else {
        result = false;
      }
      if (result) {
        done = true;
      } else {
        Token cursor2;
        do {
          cursor2 = this.cursor;
        } while (!scanSwitchBodyItem());
        this.cursor = cursor2;
        done = false;
      }
    } while (!done);
    // This rewinds to the start of the last outer pass, so token kind 79 is tested where the
    // finishing check began.
    this.cursor = cursor;
    if (scanToken(79)) { return true; }
    return false;
  }

  private boolean matchClassLiteralSuffix() { if (matchMethodReference()) { return true; } final Token cursor = this.cursor; if (scanToken(101)) { this.cursor = cursor; if (scanToken(102)) { return true; }} return false; }

  private boolean matchAnnotationBody() { if (tryPackageHead()) { return true; } return false; }

  private boolean matchArrayDimensionAccess() { if (scanToken(80) || scanLambdaOrCast() || scanToken(81)) { return true; } return false; }

  private boolean matchLiteralOrQualified() { if (matchMethodReference()) { return true; } return false; }

  private boolean matchPrimitiveOrSimpleType() { if (scanToken(84)) { return true; } return lookaheadNewCreator(); }

  private boolean matchVoidKeyword() { return scanToken(51); }

  private boolean matchQualifiedSuffixNew() { if (matchMethodReference()) { return true; } final Token cursor = this.cursor; if (scanToken(101)) { this.cursor = cursor; return scanToken(102); } return false; }

  private boolean matchVariableDeclaratorId() { return scanToken(35) || scanNullableTail(); }

  private boolean matchExpressionStart() { return matchMethodReference() || tryModifierKeywords(); }

  private boolean matchTypeCastPrefix() { return scanToken(84) || scanToken(21); }

  private boolean matchWildcardBound() { return scanLambdaOrCast(); }

  private boolean matchDotSeparator() { return scanToken(27); }

  /**
   * A kind 27 token followed by kind 51 at the same start gives true. In every other case the
   * result comes from tryPackageHead.
   */
  private boolean matchAnnotationOrTypeName() { final Token cursor = this.cursor; if (scanToken(27)) { this.cursor = cursor; if (scanToken(51)) { return true; }} return tryPackageHead(); }

  private boolean matchParenthesizedTypeSuffix() {
    final Token cursor = this.cursor;
    boolean result;
    if (matchMethodReference()) {
      result = true;
    } else {
      final Token cursor1 = this.cursor;
      if (scanToken(101)) {
        this.cursor = cursor1;
        result = scanToken(102);
      } else {
        result = false;
      }
    }
    // The first match only gates the check. The cursor returns to the method's start before
    // matchLiteralOrQualified runs.
    if (result) {
      this.cursor = cursor;
      if (matchLiteralOrQualified()) { return true; }
    }
    return false;
  }

  private boolean matchAssignmentOperatorKeyword() { return scanToken(84) || scanToken(54); }

  private boolean matchLambdaParameters() { return matchLambdaHeader(); }

  private boolean matchOptionalLambdaSuffix() { final Token cursor = this.cursor; if (matchLambdaHeader()) { this.cursor = cursor; return matchWildcardBound(); } return false; }

  private boolean matchCaseLabel() { return matchPrimaryStart(); }

  private boolean matchOptionalTypeArguments() { return isCompoundAhead(); }

  private boolean matchMethodSelectorStart() { return scanToken(123) || matchBlockBody(); }

  private boolean matchIdentifierStart() { return scanPreDecrement(); }

  private boolean matchSuperOrThis() { return scanToken(84) || scanToken(51); }

  private boolean matchIdentifierFollow() { return scanPreIncrement(); }

  /**
   * All four checks start at the entry token, and each success is rewound before the next one.
   * True means all four matched from the same place.
   */
  private boolean matchQualifiedCall() { final Token cursor = this.cursor; if (scanPreIncrement()) { this.cursor = cursor; if (scanPreDecrement()) { this.cursor = cursor; if (matchPrimaryStart()) { this.cursor = cursor; return matchParenthesizedTypeSuffix(); }}} return false; }

  /**
   * This returns true only when token kind 92 matches. The optional type arguments and the kind
   * 27/51 or package-head check just before it change only the cursor.
   */
  private boolean matchOptionalAnnotationArgs() {
    final Token cursor = this.cursor;
    if (matchOptionalTypeArguments()) { this.cursor = cursor; }
    if (scanToken(92)) { return true; }
    final Token cursor1 = this.cursor;
    final Token cursor2 = this.cursor;
    boolean result;
    if (scanToken(27)) {
      this.cursor = cursor2;
      result = scanToken(51) || tryPackageHead();
    } else {
      result = tryPackageHead();
    }
    if (result) { this.cursor = cursor1; }
    return false;
  }

  private boolean matchStatementTerminator() { return matchExpressionOrVariable(); }

  private boolean matchNewArrayCreation() { return scanToken(27) || matchOptionalModifierSequence(); }

  private boolean matchClassInstanceCreation() { return matchExpressionOrVariable(); }

  private boolean matchTypeArgumentList() { final Token cursor = this.cursor; if (matchOptionalAnnotationArgs()) { this.cursor = cursor; return matchAnnotationBody(); } return false; }

  /**
   * A match of matchExpressionOrVariable is rewound, so it acts as lookahead only, and token kind
   * 73 is tested at the original position.
   */
  private boolean matchEnumConstantBody() { if (scanToken(84)) { return true; } final Token cursor = this.cursor; if (matchExpressionOrVariable()) { this.cursor = cursor; } return scanToken(73); }

  private boolean matchConditionalPrefix() { return tryStringConcat(); }

  /**
   * This mirrors matchLambdaHeader with kinds 76 and 77. Kind 83 is only peeked at, and kind 77
   * must close at the position before it.
   */
  private boolean matchInstanceCreationSuffix() {
    if (scanToken(123)) { return true; }
    if (matchBlockBody()) { return true; }
    final Token cursor = this.cursor;
    boolean result;
    if (scanToken(76) || scanToken(77)) {
      this.cursor = cursor;
      if (scanToken(76)) {
        result = true;
      } else if (scanTypeDeclarationTail()) {
        result = true;
      } else {
        Token cursor1;
        do {
          cursor1 = this.cursor;
        } while (!matchAnnotationOrParen());
        this.cursor = cursor1;
        final Token cursor2 = this.cursor;
        if (scanToken(83)) {
          this.cursor = cursor2;
        }
        result = scanToken(77);
      }
    } else {
      result = false;
    }
    if (result) { return true; }
    return false;
  }

  private boolean matchLabeledStatementEnd() { return scanToken(83) || matchSemicolonRun(); }

  private boolean matchArrayAccessStart() { return scanToken(84) || scanToken(42); }

  private boolean matchCastOrParenthesis() { if (matchMethodReference()) { return true; } final Token cursor = this.cursor; if (scanToken(101)) { this.cursor = cursor; return scanToken(102); } return false; }

  private boolean matchPlusOrMinusOperator() { return scanToken(84) || scanToken(51); }

  private boolean matchAdditiveOperatorRun() { return matchMethodReference(); }

  private boolean matchCommaSeparatedTail() {
    if (matchSemicolonRun()) { return true; }
    Token cursor;
    do {
      cursor = this.cursor;
    } while (!(scanToken(83) || matchSemicolonRun()));
    this.cursor = cursor;
    return false;
  }

  /**
   * This is a chain of checks that all start at the entry token. Only when every earlier check
   * matches does matchExpressionOrVariable decide the result, again from that same token.
   */
  private boolean matchLocalVariableHeader() {
    final Token cursor = this.cursor;
    if (scanToken(84) || scanToken(54)) {
      this.cursor = cursor;
      if (scanToken(84) || scanToken(51)) {
        this.cursor = cursor;
        if (scanToken(84) || scanToken(42)) {
          this.cursor = cursor;
          if (scanToken(76)) {
            this.cursor = cursor;
            if (scanToken(80)) {
              this.cursor = cursor;
              boolean result;
              if (scanToken(84)) {
                result = true;
              } else {
                final Token cursor1 = this.cursor;
                if (matchExpressionOrVariable()) { this.cursor = cursor1; }
                result = scanToken(73);
              }
              if (result) {
                this.cursor = cursor;
                if (matchExpressionOrVariable()) { return true; }
              }
            }
          }
        }
      }
    }
    return false;
  }

  private boolean matchReturnOrThrowStart() { return scanToken(84) || scanToken(54); }

  private boolean matchStringLiteralSuffix() { return scanToken(123) || matchBlockBody() || scanToken(76); }

  private boolean matchTypeArgumentSuffix() { if (matchMethodReference()) { return true; } final Token cursor = this.cursor; if (scanToken(101)) { this.cursor = cursor; return scanToken(102); } return false; }

  private boolean matchAnnotationMemberValue() { return scanToken(83) || matchTypeArgumentList(); }

  private boolean matchOptionalModifiers() { return isCompoundAhead(); }

  private boolean matchDeclarationKeyword() { return scanToken(84) || scanToken(73); }

  /**
   * Eight nested checks all start from the entry cursor. The result is true only if each one
   * matches there and matchExpressionOrVariable finally succeeds.
   */
  private boolean matchMethodReferenceHeader() {
    final Token cursor = this.cursor;
    if (matchSuperOrThis()) {
      this.cursor = cursor;
      if (matchAssignmentOperatorKeyword()) {
        this.cursor = cursor;
        if (matchTypeCastPrefix()) {
          this.cursor = cursor;
          if (matchPrimitiveOrSimpleType()) {
            this.cursor = cursor;
            if (scanToken(80) || scanLambdaOrCast() || scanToken(81)) {
              this.cursor = cursor;
              if (matchOptionalSlice()) {
                this.cursor = cursor;
                boolean result;
                if (scanToken(84)) {
                  result = true;
                } else {
                  final Token cursor1 = this.cursor;
                  if (matchExpressionOrVariable()) { this.cursor = cursor1; }
                  result = scanToken(73) || matchOptionalSlice();
                }
                if (result) {
                  this.cursor = cursor;
                  if (scanToken(84) || scanToken(73)) {
                    this.cursor = cursor;
                    if (matchExpressionOrVariable()) { return true; }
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

  private boolean matchParenthesizedConditionalExpression() {
    final Token cursor = this.cursor;
    boolean result;
    if (matchMethodReference()) {
      result = true;
    } else {
      final Token cursor1 = this.cursor;
      if (scanToken(101)) {
        this.cursor = cursor1;
        result = scanToken(102);
      } else {
        result = false;
      }
    }
    if (result) {
      this.cursor = cursor;
      if (matchAdditiveOperatorRun()) { return true; }
    }
    return false;
  }

  /**
   * One direct attempt comes first. Otherwise the loop repeats matchMethodReferenceHeader until it
   * succeeds, rewinds to just before that match, and still returns false.
   */
  private boolean matchRepeatedExpressionStart() {
    if (matchMethodReferenceHeader()) { return true; }
    Token cursor;
    do {
      cursor = this.cursor;
    } while (!matchMethodReferenceHeader());
    this.cursor = cursor;
    return false;
  }

  private boolean matchImportKeyword() { return scanToken(63); }

  private boolean matchTypeOrLiteralStart() { return matchMethodReference() || tryModifierKeywords(); }

  private boolean matchVarargsOrGeneric() { return scanToken(86) || matchOptionalLambdaSuffix(); }

  /**
   * Kind 89 or an immediate type-argument list gives true. Otherwise the loop runs until kind 83
   * or a type-argument list matches, rewinds before it, and then requires kind 88 there.
   */
  private boolean matchExpressionOrVariable() {
    if (scanToken(89)) { return true; }
    if (matchTypeArgumentList()) { return true; }
    Token cursor;
    do {
      cursor = this.cursor;
    } while (!(scanToken(83) || matchTypeArgumentList()));
    this.cursor = cursor;
    if (scanToken(88)) { return true; }
    return false;
  }

  /**
   * The optional modifiers are only peeked at, so token kind 80 or 81 is tested at the entry
   * position.
   */
  private boolean matchOptionalLabel() { final Token cursor = this.cursor; if (matchOptionalModifiers()) { this.cursor = cursor; } return scanToken(80) || scanToken(81); }

  private boolean matchElseKeyword() { return scanToken(47); }

  private boolean matchPrimaryPrefixSuffix() { return isGenericTypeAhead() || scanToken(84) || scanToken(21); }

  private boolean matchSemicolonRun() {
    if (scanToken(73)) { return true; }
    Token cursor;
    do {
      cursor = this.cursor;
    } while (!matchDeclarationKeyword());
    this.cursor = cursor;
    return false;
  }

  private boolean matchPostfixStart() { return matchPrimaryStart(); }

  private boolean matchIdentifierPrefix() { return scanPreDecrement(); }

  private boolean matchOptionalLocalExpr() { return matchOptionalModifierSequence(); }

  private boolean matchAllocationTail() { return scanToken(123) || matchBlockBody() || scanToken(76) || scanArrayType() || scanToken(77); }

  private boolean matchDoKeyword() { return scanToken(50); }

  private boolean matchNewExpressionSuffix() { return scanPreIncrement(); }

  private boolean matchSwitchKeyword() { return scanToken(29); }

  private boolean matchPrimaryBeforeBracket() { return isGenericTypeAhead() || scanToken(84) || scanToken(21); }

  private boolean matchTypeIdentifierUse() { return lookaheadNewCreator(); }

  private boolean matchArgumentTail() { return scanToken(123) || matchBlockBody() || scanToken(76) || scanArrayType() || scanToken(77); }

  private boolean matchBinaryOperand() { return scanToken(76) || scanLambdaOrCast() || scanToken(77); }

  private boolean matchPackageKeyword() { return scanToken(14); }

  /**
   * This is true only for token kind 107. The local-expression check after it only moves and
   * restores the cursor.
   */
  private boolean matchOptionalFinalizer() { if (scanToken(107)) { return true; } final Token cursor = this.cursor; if (matchOptionalLocalExpr()) { this.cursor = cursor; } return false; }

  private boolean matchLiteralValue() { return isCompoundAhead(); }

  /**
   * The literal value and token kinds 14, 29, 50, 47 and 63 must all match at the same start.
   */
  private boolean matchLiteralOrKeywordToken() { final Token cursor = this.cursor; if (matchLiteralValue()) { this.cursor = cursor; if (scanToken(14)) { this.cursor = cursor; if (scanToken(29)) { this.cursor = cursor; if (scanToken(50)) { this.cursor = cursor; if (scanToken(47)) { this.cursor = cursor; if (scanToken(63)) { return true; }}}}}} return false; }

  private boolean matchCastTypeOrExpression() { final Token cursor = this.cursor; if (scanPreIncrement()) { this.cursor = cursor; if (scanPreDecrement()) { this.cursor = cursor; if (matchPrimaryStart()) { this.cursor = cursor; if (matchParenthesizedConditionalExpression()) { return true; }}}} return parseSeparatorList(); }

  private boolean matchExpressionNoCast() { return matchExpressionOrVariable(); }

  /**
   * Token kind 73 gives true. Otherwise the loop rewinds to before the first successful optional
   * label, and a kind 86 or lambda-suffix match there is undone before false is returned.
   */
  private boolean matchLabelOrCatchTail() {
    if (scanToken(73)) { return true; }
    Token cursor;
    do {
      cursor = this.cursor;
    } while (!matchOptionalLabel());
    this.cursor = cursor;
    final Token cursor1 = this.cursor;
    if (scanToken(86) || matchOptionalLambdaSuffix()) { this.cursor = cursor1; }
    return false;
  }

  private boolean matchEmptyCheck() { return parseSeparatorList(); }

  private boolean matchFieldAccessStart() { return matchOptionalModifierSequence(); }

  private boolean matchAssignmentTarget() { return matchExpressionOrVariable(); }

  /**
   * Token kinds 64, 68, 71 and 72, then 58 with 28, then 43 are all tested from the entry token.
   * True needs every one of them.
   */
  private boolean matchModifierOrArrayKeyword() {
    final Token cursor = this.cursor;
    boolean result;
    if (scanToken(64)) {
      this.cursor = cursor;
      if (scanToken(68)) {
        this.cursor = cursor;
        if (scanToken(71)) {
          this.cursor = cursor;
          if (scanToken(72)) {
            this.cursor = cursor;
            final Token cursor1 = this.cursor;
            boolean inner;
            if (scanToken(58)) {
              this.cursor = cursor1;
              inner = scanToken(28);
            } else {
              inner = false;
            }
            if (inner) {
              this.cursor = cursor;
              result = scanToken(43);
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
    } else {
      result = false;
    }
    if (result) { return true; }
    return false;
  }

    /**
     * Ordered choice: each alternative is tried from the same saved position, and the first one
     * that matches makes the method return false. If none match, the result of the last
     * alternative is returned.
     */
    private boolean isCastAhead() {
        Token savedPos = cursor;
        if (!scanToken(64)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(68)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(71)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(72)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(58)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(28)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(43)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(54)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(51)) {
            return false;
        }
        cursor = savedPos;
        // Under the inverted convention, `a || b` is a sequence. It stops and reports no match at
        // the first part that fails, so this alternative needs 76, then a parenthesized type, then
        // 77, in that order.
        if (!(scanToken(76) || scanLambdaOrCast() || scanToken(77))) {
            return false;
        }
        cursor = savedPos;
        if (!lookaheadNewCreator()) {
            return false;
        }
        cursor = savedPos;
        // Sequence of a generic type, then 84, then 21.
        if (!(isGenericTypeAhead() || scanToken(84) || scanToken(21))) {
            return false;
        }
        cursor = savedPos;
        // Last alternative, so its result is the method's result with no rewind after it.
        return scanToken(73);
    }

    /**
     * Sequence: 84, an optional expression or variable, then 73. A failed optional part rewinds so
     * that it consumes nothing.
     */
    private boolean isEndOfStatementAhead() {
        if (scanToken(84)) {
            return true;
        }
        Token savedPos = cursor;
        if (matchExpressionOrVariable()) {
            cursor = savedPos;
        }
        return scanToken(73);
    }

    private boolean isTypeArgsAhead() {
        return matchQualifiedCast();
    }

    /**
     * Matches only 84 directly followed by 42, not either token alone.
     */
    private boolean isEmptyOrStarAhead() {
        return scanToken(84)
                || scanToken(42);
    }

    private boolean isLessThanAhead() {
        return scanToken(60);
    }

    private boolean isAnnotationEndAhead() {
        return scanToken(84)
                || scanToken(51);
    }

    private boolean isDotOrMemberAhead() {
        return scanToken(83)
                || matchLabelOrCatchTail();
    }

    /**
     * Choice among three two-token pairs, 76 alone, 80 alone, the 84…73 sequence, and finally an
     * expression or variable.
     */
    private boolean isLambdaHeaderAhead() {
        Token savedPos = cursor;
        if (!(scanToken(84) || scanToken(54))) {
            return false;
        }
        cursor = savedPos;
        if (!(scanToken(84) || scanToken(51))) {
            return false;
        }
        cursor = savedPos;
        if (!(scanToken(84) || scanToken(42))) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(76)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(80)) {
            return false;
        }
        cursor = savedPos;
        // noMatch is true when 84 is absent or 73 does not follow the optional part.
        boolean noMatch;
        if (scanToken(84)) {
            noMatch = true;
        } else {
            Token beforeOptional = cursor;
            if (matchExpressionOrVariable()) {
                cursor = beforeOptional;
            }
            noMatch = scanToken(73);
        }
        if (!noMatch) {
            return false;
        }
        cursor = savedPos;
        return matchExpressionOrVariable();
    }

    private boolean isArrayEndAhead() {
        return scanToken(84)
                || scanToken(54);
    }

    private boolean isPrimaryAhead() {
        return scanToken(123)
                || matchBlockBody();
    }

    /**
     * Returns true only when 27 is absent. Everything after 27 is optional or repeated, so once 27
     * matches the result is always a match.
     */
    private boolean skipToCommaAhead() {
        if (scanToken(27)) {
            return true;
        }
        Token savedPos = cursor;
        if (matchFieldAccessStart()) {
            cursor = savedPos;
        }

        // Zero or more groups of 107 followed by an optional local expression. The loop stops at
        // the first group that fails.
        Token iterPos;
        boolean noMatch;
        do {
            // remember position before possibly accepting it
            iterPos = cursor;
            if (scanToken(107)) {
                noMatch = true;
            } else {
                Token beforeOptional = cursor;
                if (matchOptionalLocalExpr()) {
                    cursor = beforeOptional;
                }
                noMatch = false;
            }
        } while (!noMatch);

        // Rewinds to the start of the failed group so that no part of it is consumed.
        cursor = iterPos;
        return false;
    }

    private boolean isGenericTypeAhead() {
        Token savedPos = cursor;
        if (!scanToken(60)) {
            return false;
        }
        cursor = savedPos;
        return matchQualifiedCast();
    }

    private boolean isLiteralAhead() {
        return scanToken(123)
                || matchBlockBody();
    }

    /**
     * Same shape as skipToCommaAhead, but it starts with 73. The whole 27 group after 73 is
     * optional.
     */
    private boolean isBlockEndAhead() {
        if (scanToken(73)) {
            return true;
        }
        Token savedPos = cursor;
        boolean noMatch;
        if (scanToken(27)) {
            noMatch = true;
        } else {
            Token beforeOptional = cursor;
            if (matchFieldAccessStart()) {
                cursor = beforeOptional;
            }

            Token iterPos;
            boolean iterNoMatch;
            do {
                // remember position before possibly accepting it
                iterPos = cursor;
                if (scanToken(107)) {
                    iterNoMatch = true;
                } else {
                    Token beforeInnerOptional = cursor;
                    if (matchOptionalLocalExpr()) {
                        cursor = beforeInnerOptional;
                    }
                    iterNoMatch = false;
                }
            } while (!iterNoMatch);

            cursor = iterPos;
            noMatch = false;
        }
        // Rewinds only when 27 was absent. In every other path the group consumed its tokens.
        if (noMatch) {
            cursor = savedPos;
        }
        return false;
    }

    private boolean isKeywordAhead() {
        return scanToken(29);
    }

    /**
     * Zero or more literal/keyword tokens come first. The loop rewinds to just before the attempt
     * that failed.
     */
    private boolean isStatementAhead() {
        Token savedPos;
        do {
            savedPos = cursor;
        } while (!matchLiteralOrKeywordToken());
        cursor = savedPos;
        // 21 and 73 are both required, in this order, and an early return reports no match.
        if (scanToken(21)) {
            return true;
        }
        if (scanToken(73)) {
            return true;
        }
        Token optionalPos = cursor;
        if (matchExpressionStart2()) {
            cursor = optionalPos;
        }
        optionalPos = cursor;
        // Optional 27 followed by a nullable tail. If the pair is only partly present, the whole
        // pair is undone.
        if (scanToken(27) || scanNullableTail()) {
            cursor = optionalPos;
        }
        optionalPos = cursor;
        // Optional 35 followed by an array type, handled the same way.
        if (scanToken(35) || scanNullableTail()) {
            cursor = optionalPos;
        }
        return scanDimensionSuffixAlt();
    }

    private boolean isExpressionAhead() {
        return isCompoundAhead();
    }

    private boolean isCastExprAhead() {
        Token savedPos = cursor;
        if (!isExpressionAhead()) {
            return false;
        }
        cursor = savedPos;
        return scanToken(29);
    }

    private boolean isPrimaryStartAhead() {
        return scanToken(123)
                || matchBlockBody()
                || scanToken(76);
    }

    private boolean isSwitchAhead() {
        return scanToken(25);
    }

    private boolean isParenAhead() {
        return matchRepeatedExpressionStart();
    }

    private boolean isIfAhead() {
        return scanToken(31);
    }

    private boolean isWhileAhead() {
        return scanToken(40);
    }

    private boolean isForAhead() {
        return scanToken(38);
    }

    private boolean isOptionalAhead() {
        return matchExpressionOrVariable();
    }

    private boolean isReturnAhead() {
        return scanToken(49);
    }

    /**
     * Zero or more cast expressions, then a qualified cast, a label/catch tail, and zero or more
     * groups of 83 plus a label/catch tail.
     */
    private boolean isCallArgsAhead() {
        Token savedPos;
        do {
            savedPos = cursor;
        } while (!isCastExprAhead());
        cursor = savedPos;
        if (matchQualifiedCast()) {
            return true;
        }
        if (matchLabelOrCatchTail()) {
            return true;
        }
        Token iterPos;
        do {
            iterPos = cursor;
        } while (!(scanToken(83) || matchLabelOrCatchTail()));
        cursor = iterPos;
        // After the required parts match, the trailing repetition can never fail, so the result is
        // a match.
        return false;
    }

    private boolean isNewExprAhead() {
        return scanToken(123)
                || matchBlockBody()
                || scanToken(76)
                || scanArrayType()
                || scanToken(77);
    }

    private boolean isThrowAhead() {
        return scanToken(17);
    }

    private boolean isTryAhead() {
        return scanToken(15);
    }

    /**
     * Sequence 123, block body, then a choice. The choice is either 76 immediately followed by 77,
     * or 76, a first argument, more arguments, an optional 83, and a closing 77.
     */
    private boolean isArrayAccessAhead() {
        if (scanToken(123)) {
            return true;
        }
        if (matchBlockBody()) {
            return true;
        }
        Token savedPos = cursor;
        // The adjacent 76-77 pair is tried first. Only when it fails is the longer argument form
        // tried from the same position.
        if (!(scanToken(76) || scanToken(77))) {
            return false;
        }
        cursor = savedPos;
        if (scanToken(76)) {
            return true;
        }
        if (scanTypeDeclarationTail()) {
            return true;
        }
        Token iterPos;
        do {
            iterPos = cursor;
        } while (!matchParenthesizedTail());
        cursor = iterPos;
        Token beforeOptional = cursor;
        if (scanToken(83)) {
            cursor = beforeOptional;
        }
        return scanToken(77);
    }

    /**
     * After a cast matches, the repeated-expression start is optional, so the method can report no
     * match only when the cast itself is absent.
     */
    private boolean isCastOrLambdaAhead() {
        if (isCastAhead()) {
            return true;
        }
        Token savedPos = cursor;
        if (matchRepeatedExpressionStart()) {
            cursor = savedPos;
        }
        return false;
    }

    private boolean isCatchAhead() {
        return scanToken(20);
    }

    private boolean isModifierAhead() {
        return matchExpressionOrVariable();
    }

    private boolean isLabelAhead() {
        if (scanToken(84)) {
            return true;
        }
        Token savedPos = cursor;
        if (matchExpressionOrVariable()) {
            cursor = savedPos;
        }
        return scanToken(73);
    }

    private boolean isControlKeywordAhead() {
        Token savedPos = cursor;
        if (!scanToken(15)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(20)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(17)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(49)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(38)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(40)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(31)) {
            return false;
        }
        cursor = savedPos;
        return scanToken(25);
    }

    private boolean isUnaryAhead() {
        return scanToken(123)
                || matchBlockBody()
                || scanToken(76)
                || scanArrayType()
                || scanToken(77);
    }

    private boolean isWildcardAhead() {
        return scanToken(84)
                || scanToken(42);
    }

    private boolean isTypeDeclAhead() {
        return isCompoundAhead();
    }

    private boolean isClassBodyAhead() {
        Token savedPos = cursor;
        if (!isTypeDeclAhead()) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(14)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(29)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(50)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(47)) {
            return false;
        }
        cursor = savedPos;
        return scanToken(63);
    }

    private boolean isSemicolonAhead() {
        return scanToken(25);
    }

    private boolean isDotSuffixAhead() {
        return scanToken(84)
                || scanToken(51);
    }

    private boolean isMemberDeclAhead() {
        Token savedPos;
        do {
            savedPos = cursor;
        } while (!isClassBodyAhead());
        cursor = savedPos;
        return scanToken(21);
    }

    private boolean isDoAhead() {
        return scanToken(31);
    }

    private boolean isLambdaParamsAhead() {
        Token savedPos = cursor;
        if (!(scanToken(84) || scanToken(54))) {
            return false;
        }
        cursor = savedPos;
        if (!(scanToken(84) || scanToken(51))) {
            return false;
        }
        cursor = savedPos;
        if (!(scanToken(84) || scanToken(42))) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(76)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(80)) {
            return false;
        }
        cursor = savedPos;
        boolean noMatch;
        if (scanToken(84)) {
            noMatch = true;
        } else {
            Token beforeOptional = cursor;
            if (matchExpressionOrVariable()) {
                cursor = beforeOptional;
            }
            noMatch = scanToken(73);
        }
        if (!noMatch) {
            return false;
        }
        cursor = savedPos;
        return matchExpressionOrVariable();
    }

    private boolean isDimsAhead() {
        return scanToken(84)
                || scanToken(54);
    }

    private boolean isElseAhead() {
        return scanToken(40);
    }

    private boolean isBreakAhead() {
        return scanToken(38);
    }

    private boolean isContinueAhead() {
        return scanToken(49);
    }

    /**
     * Three alternatives that all begin with 123 and a block body. The first requires the
     * argument-list form, the second the 76…77 form used by isArrayAccessAhead, and the third
     * nothing more.
     */
    private boolean isAssignmentAhead() {
        Token savedPos = cursor;
        if (!(scanToken(123)
                || matchBlockBody()
                || scanToken(76)
                || scanArrayType()
                || scanToken(77))) {
            return false;
        }
        cursor = savedPos;
        boolean noMatch;
        if (scanToken(123)) {
            noMatch = true;
        } else if (matchBlockBody()) {
            noMatch = true;
        } else {
            Token innerPos = cursor;
            // Same pair test as in isArrayAccessAhead. If 76 and 77 are adjacent, this alternative
            // matches at once.
            if (scanToken(76) || scanToken(77)) {
                cursor = innerPos;
                if (scanToken(76)) {
                    noMatch = true;
                } else if (scanTypeDeclarationTail()) {
                    noMatch = true;
                } else {
                    Token iterPos;
                    do {
                        iterPos = cursor;
                    } while (!matchParenthesizedTail());
                    cursor = iterPos;
                    Token beforeOptional = cursor;
                    if (scanToken(83)) {
                        cursor = beforeOptional;
                    }
                    noMatch = scanToken(77);
                }
            } else {
                // Reached only when the adjacent pair matched, so noMatch is false.
                noMatch = false;
            }
        }
        if (!noMatch) {
            return false;
        }
        cursor = savedPos;
        return scanToken(123)
                || matchBlockBody();
    }

    private boolean isDeclaratorAhead() {
        return scanLambdaPrefix();
    }

    private boolean isArgumentAhead() {
        return isCompoundAhead();
    }

    private boolean isFinallyAhead() {
        return scanToken(15);
    }

    private boolean isAssertAhead() {
        return scanToken(17);
    }

    private boolean isLabeledStmtAhead() {
        return scanToken(83)
                || isBlockEndAhead();
    }

    private boolean isCaseAhead() {
        return scanToken(20);
    }

    private boolean isAnnotationAhead() {
        return lookaheadEnumDecl();
    }

    private boolean isCastPrefixAhead() {
        return isCastAhead();
    }

    private boolean isEnumAhead() {
        return parseSeparatorList();
    }

    private boolean isInterfaceAhead() {
        return isMemberDeclAhead();
    }

    /**
     * Six alternatives share a tail: required 94, optional bound, then a final token (73, or 42 in
     * the sixth). If all six fail, lookaheadLiteralOrCall decides the result.
     */
    private boolean isMethodRefAhead() {
        Token savedPos = cursor;
        boolean noMatch;

        // First prefix: 73 followed by zero or more 84-73 pairs.
        if (scanToken(73)) {
            noMatch = true;
        } else {
            Token iterPos;
            do {
                iterPos = cursor;
            } while (!(scanToken(84) || scanToken(73)));
            // Leaves the cursor just after the last complete 84-73 pair.
            cursor = iterPos;
            if (scanToken(94)) {
                noMatch = true;
            } else {
                Token beforeOptional = cursor;
                if (tryOptionalBound()) {
                    cursor = beforeOptional;
                }
                noMatch = scanToken(73);
            }
        }
        if (!noMatch) {
            return false;
        }

        cursor = savedPos;
        if (tryPackageHead()) {
            noMatch = true;
        } else if (scanToken(94)) {
            noMatch = true;
        } else {
            Token beforeOptional = cursor;
            if (tryOptionalBound()) {
                cursor = beforeOptional;
            }
            noMatch = scanToken(73);
        }
        if (!noMatch) {
            return false;
        }

        cursor = savedPos;
        if (isCastOrLambdaAhead()) {
            noMatch = true;
        } else if (scanToken(94)) {
            noMatch = true;
        } else {
            Token beforeOptional = cursor;
            if (tryOptionalBound()) {
                cursor = beforeOptional;
            }
            noMatch = scanToken(73);
        }
        if (!noMatch) {
            return false;
        }

        cursor = savedPos;
        if (scanToken(51)) {
            noMatch = true;
        } else if (scanToken(94)) {
            noMatch = true;
        } else {
            Token beforeOptional = cursor;
            if (tryOptionalBound()) {
                cursor = beforeOptional;
            }
            noMatch = scanToken(73);
        }
        if (!noMatch) {
            return false;
        }

        // Fifth prefix: 73, zero or more repeated suffixes, then 84 and 51.
        cursor = savedPos;
        if (scanToken(73)) {
            noMatch = true;
        } else {
            Token iterPos;
            do {
                iterPos = cursor;
            } while (!lookaheadIncOp());
            cursor = iterPos;
            if (scanToken(84)) {
                noMatch = true;
            } else if (scanToken(51)) {
                noMatch = true;
            } else if (scanToken(94)) {
                noMatch = true;
            } else {
                Token beforeOptional = cursor;
                if (tryOptionalBound()) {
                    cursor = beforeOptional;
                }
                noMatch = scanToken(73);
            }
        }
        if (!noMatch) {
            return false;
        }

        // The sixth alternative ends with 42 instead of 73.
        cursor = savedPos;
        if (scanTypeArgsWithBounds()) {
            noMatch = true;
        } else if (scanToken(94)) {
            noMatch = true;
        } else {
            Token beforeOptional = cursor;
            if (tryOptionalBound()) {
                cursor = beforeOptional;
            }
            noMatch = scanToken(42);
        }
        if (!noMatch) {
            return false;
        }

        cursor = savedPos;
        return lookaheadLiteralOrCall();
    }

    /**
     * One or more assignments. The first must match. Further ones repeat until one fails, and the
     * cursor returns to just before that failure.
     */
    private boolean isCompoundAhead() {
        if (isAssignmentAhead()) {
            return true;
        }
        Token savedPos;
        // The loop exits on the first failed attempt, so it always ends.
        do {
            savedPos = cursor;
        } while (!isAssignmentAhead());
        cursor = savedPos;
        return false;
    }

    /**
     * Returns true only when all eight single-token alternatives fail. Each scan that returns true
     * sends control to the next alternative, and false leaves cursor after the token that matched.
     */
    private boolean matchTypeArgumentsChain() {
        Token saved;
        saved = cursor;
        // Optional element. A true result is rolled back so the alternatives start from the same
        // position either way.
        if (isArgumentAhead())
            cursor = saved;
        saved = cursor;
        if (scanToken(15)) {
            cursor = saved;
            if (scanToken(20)) {
                cursor = saved;
                if (scanToken(17)) {
                    cursor = saved;
                    if (scanToken(49)) {
                        cursor = saved;
                        if (scanToken(38)) {
                            cursor = saved;
                            if (scanToken(40)) {
                                cursor = saved;
                                if (scanToken(31)) {
                                    cursor = saved;
                                    if (scanToken(25))
                                        return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean matchBareIdentifier() {
        if (matchRepeatedExpressionStart())
            return true;
        return false;
    }

    private boolean matchAnnotationHead() {
        if (lookaheadTypeDeclHead())
            return true;
        return false;
    }

    private boolean matchTypeSuffix2() {
        if (scanCastOrExpression())
            return true;
        return false;
    }

    /**
     * Block end followed by zero or more pairs of token 83 and block end. Returns true only when
     * the leading block end fails.
     */
    private boolean scanToBoundary2() {
        if (isBlockEndAhead())
            return true;
        Token saved;
        // The body only records the position, and the scanning happens in the condition. A pair
        // repeats while both of its parts return false. The restore below drops a pair that failed
        // partway.
        do {
            saved = cursor;
        } while (!(scanToken(83) || isBlockEndAhead()));
        cursor = saved;
        return false;
    }

    private boolean matchTypeParameters() {
        if (lookaheadLocalVarDecl())
            return true;
        return false;
    }

    private boolean matchCastPrefix2() {
        if (isControlKeywordAhead())
            return true;
        return false;
    }

    private boolean matchLambdaHead() {
        if (isStatementAhead())
            return true;
        return false;
    }

    private boolean matchWildcard() {
        if (lookaheadGenericStatement())
            return true;
        return false;
    }

    /**
     * Three alternatives tried from the same start. Returns true only if every one fails.
     */
    private boolean matchGenericCallHead() {
        Token saved;
        saved = cursor;
        if (matchClassBodyStart()) {
            cursor = saved;
            if (scanTypeArgumentsList()) {
                cursor = saved;
                if (matchSemicolon())
                    return true;
            }
        }
        return false;
    }

    /**
     * Two single-token alternatives. Returns true only if both fail.
     */
    private boolean matchStatementKeywordPair() {
        Token saved;
        saved = cursor;
        if (scanToken(101)) {
            cursor = saved;
            if (scanToken(102))
                return true;
        }
        return false;
    }

    private boolean matchQualifiedCast() {
        Token saved;
        saved = cursor;
        if (matchGenericCallHead()) {
            cursor = saved;
            if (isControlKeywordAhead())
                return true;
        }
        return false;
    }

    /**
     * The predicate decides whether the six guarded groups are tried at all. If it is false, or
     * every guarded group fails, isCastAhead is tried from the entry position. When that also
     * fails the method returns true. Otherwise an optional trailing element follows and the result
     * is false.
     */
    private boolean matchMethodReference() {
        Token saved;
        saved = cursor;
        // The flag is raised only for the duration of the predicate call and lowered before its
        // result is used.
        lookaheadActive = true;
        enumDeclared = isMethodCallStart();
        lookaheadActive = false;
        // true when none of the alternatives below applies
        boolean missed = !enumDeclared;
        if (enumDeclared) {
            boolean hit;
            // Every later group restarts from here, not from where the previous group stopped.
            Token saved2 = cursor;
            if (scanToken(73))
                hit = true;
            else {
                Token saved3;
                do {
                    saved3 = cursor;
                } while (!(scanToken(84) || scanToken(73)));
                cursor = saved3;
                if (scanToken(94))
                    hit = true;
                else {
                    Token saved4 = cursor;
                    // Optional bound. It is rolled back on failure, so the group then depends on
                    // token 73 alone.
                    if (tryOptionalBound())
                        cursor = saved4;
                    hit = scanToken(73);
                }
            }
            // hit is true when the group failed, which is what lets the next group be tried.
            if (hit) {
                boolean hit2;
                cursor = saved2;
                if (tryPackageHead())
                    hit2 = true;
                else if (scanToken(94))
                    hit2 = true;
                else {
                    Token saved3 = cursor;
                    if (tryOptionalBound())
                        cursor = saved3;
                    hit2 = scanToken(73);
                }
                if (hit2) {
                    boolean hit3;
                    cursor = saved2;
                    if (isCastOrLambdaAhead())
                        hit3 = true;
                    else if (scanToken(94))
                        hit3 = true;
                    else {
                        Token saved3 = cursor;
                        if (tryOptionalBound())
                            cursor = saved3;
                        hit3 = scanToken(73);
                    }
                    if (hit3) {
                        boolean hit4;
                        cursor = saved2;
                        if (scanToken(51))
                            hit4 = true;
                        else if (scanToken(94))
                            hit4 = true;
                        else {
                            Token saved3 = cursor;
                            if (tryOptionalBound())
                                cursor = saved3;
                            hit4 = scanToken(73);
                        }
                        if (hit4) {
                            boolean hit5;
                            cursor = saved2;
                            if (scanToken(73))
                                hit5 = true;
                            else {
                                Token saved3;
                                do {
                                    saved3 = cursor;
                                } while (!lookaheadIncOp());
                                cursor = saved3;
                                if (scanToken(84))
                                    hit5 = true;
                                else if (scanToken(51))
                                    hit5 = true;
                                else if (scanToken(94))
                                    hit5 = true;
                                else {
                                    Token saved4 = cursor;
                                    if (tryOptionalBound())
                                        cursor = saved4;
                                    hit5 = scanToken(73);
                                }
                            }
                            if (hit5) {
                                boolean hit6;
                                cursor = saved2;
                                if (scanTypeArgsWithBounds())
                                    hit6 = true;
                                else if (scanToken(94))
                                    hit6 = true;
                                else {
                                    Token saved3 = cursor;
                                    if (tryOptionalBound())
                                        cursor = saved3;
                                    hit6 = scanToken(42);
                                }
                                if (hit6) {
                                    cursor = saved2;
                                    // The last alternative. missed becomes true only when all six
                                    // groups and this literal fail.
                                    if (lookaheadLiteralOrCall())
                                        missed = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Restarting from saved discards anything the guarded groups consumed before falling back
        // to isCastAhead.
        if (missed) {
            cursor = saved;
            if (isCastAhead())
                return true;
        }
        // Optional trailing element. Its failure is rolled back and never changes the result.
        saved = cursor;
        if (matchRepeatedExpressionStart())
            cursor = saved;
        return false;
    }

    private boolean matchSimpleName3() {
        if (matchIdentifierChain())
            return true;
        return false;
    }

    private boolean matchArrayCreation() {
        Token saved;
        saved = cursor;
        if (isStatementAhead()) {
            cursor = saved;
            if (lookaheadLocalVarDecl()) {
                cursor = saved;
                if (lookaheadGenericStatement()) {
                    cursor = saved;
                    if (scanCastOrExpression()) {
                        cursor = saved;
                        if (parseSeparatorList())
                            return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean matchIdentifierOrQualified() {
        if (scanToken(23))
            return true;
        if (scanArrayType())
            return true;
        return false;
    }

    private boolean matchVariableDeclaratorHead() {
        if (matchTypeArgumentsChain())
            return true;
        return false;
    }

    private boolean matchExtendedName() {
        if (tryPackageHead())
            return true;
        return false;
    }

    private boolean matchQualifiedName() {
        Token saved;
        saved = cursor;
        if (matchExtendedName()) {
            cursor = saved;
            if (matchVariableDeclaratorHead())
                return true;
        }
        return false;
    }

    /**
     * Sequence of token 89, then a block end, then any number of (83, block end) pairs, then token
     * 88. Returns true at the first part that fails.
     */
    private boolean matchExpressionStart2() {
        if (scanToken(89))
            return true;
        boolean hit;
        if (isBlockEndAhead())
            hit = true;
        else {
            // Only reached after the block end matched. The repetition cannot fail, so hit is
            // false afterwards.
            Token saved;
            do {
                saved = cursor;
            } while (!(scanToken(83) || isBlockEndAhead()));
            cursor = saved;
            hit = false;
        }
        if (hit)
            return true;
        if (scanToken(88))
            return true;
        return false;
    }

    private boolean matchDimensions() {
        if (scanCastOrExpression())
            return true;
        return false;
    }

    private boolean matchNameTail() {
        if (matchIdentifierChain())
            return true;
        return false;
    }

    private boolean matchIdentifierChain() {
        if (scanToken(107))
            return true;
        if (matchOptionalModifierSequence())
            return true;
        return false;
    }

    private boolean matchIterationHead() {
        if (scanForStatement())
            return true;
        return false;
    }

    private boolean matchDiamond() {
        if (scanStatementExpression())
            return true;
        return false;
    }

    private boolean matchNameReference() {
        if (matchIdentifierChain())
            return true;
        return false;
    }

    /**
     * Sequence: token 76, package head, optional identifier chain, token 77, cast-or-paren.
     * Returns true as soon as one part fails and false when all match in order.
     * matchMethodDeclaratorHead, matchCatchHead and matchForHead follow the same shape with a
     * different tail.
     */
    private boolean matchEnumConstantHead() {
        if (scanToken(76))
            return true;
        if (tryPackageHead())
            return true;
        // Optional part. Rolling back a failed attempt lets token 77 be scanned from the original
        // position.
        Token saved = cursor;
        if (matchIdentifierChain())
            cursor = saved;
        if (scanToken(77))
            return true;
        if (scanUnaryExpression())
            return true;
        return false;
    }

    private boolean matchClassBodyStart2() {
        if (lookaheadLocalVarDecl())
            return true;
        return false;
    }

    private boolean matchConditionalHead() {
        if (lookaheadTypeDeclHead())
            return true;
        return false;
    }

    private boolean matchTypeArgumentBound() {
        if (skipToCommaAhead())
            return true;
        return false;
    }

    private boolean matchAnnotationOrParen() {
        if (scanToken(83))
            return true;
        if (scanTypeDeclarationTail())
            return true;
        return false;
    }

    private boolean matchMethodDeclaratorHead() {
        if (scanToken(76))
            return true;
        if (tryPackageHead())
            return true;
        Token saved = cursor;
        if (matchIdentifierChain())
            cursor = saved;
        if (scanToken(77))
            return true;
        if (scanUnaryExpression())
            return true;
        return false;
    }

    private boolean matchOptionalNameOrBracket() {
        if (scanToken(23))
            return true;
        if (scanArrayType())
            return true;
        return false;
    }

    private boolean matchTerminator() {
        if (scanToken(84))
            return true;
        if (scanToken(73))
            return true;
        return false;
    }

    private boolean matchNameOrQualifier() {
        if (matchIdentifierChain())
            return true;
        return false;
    }

    private boolean matchStatementPrefix() {
        if (lookaheadGenericStatement())
            return true;
        return false;
    }

    private boolean matchPostfixStart2() {
        if (isStatementAhead())
            return true;
        return false;
    }

    private boolean matchCatchHead() {
        if (scanToken(76))
            return true;
        if (tryPackageHead())
            return true;
        Token saved = cursor;
        if (matchIdentifierChain())
            cursor = saved;
        if (scanToken(77))
            return true;
        if (matchImportOrSemi())
            return true;
        if (scanToken(87))
            return true;
        return false;
    }

    private boolean matchSwitchKeyword2() {
        if (scanToken(63))
            return true;
        return false;
    }

    private boolean matchParenthesizedTail() {
        if (scanToken(83))
            return true;
        if (scanTypeDeclarationTail())
            return true;
        return false;
    }

    private boolean matchEqualsHead() {
        if (parseParenthesized())
            return true;
        return false;
    }

    private boolean matchBreakKeyword() {
        if (scanToken(53))
            return true;
        return false;
    }

    private boolean matchContinueKeyword() {
        if (scanToken(41))
            return true;
        return false;
    }

    private boolean matchReturnKeyword() {
        if (scanToken(29))
            return true;
        return false;
    }

    private boolean matchIfKeyword() {
        if (scanToken(14))
            return true;
        return false;
    }

    private boolean matchWhileKeyword() {
        if (scanToken(50))
            return true;
        return false;
    }

    private boolean matchForHead() {
        if (scanToken(76))
            return true;
        if (tryPackageHead())
            return true;
        Token saved = cursor;
        if (matchIdentifierChain())
            cursor = saved;
        if (scanToken(77))
            return true;
        if (scanTypeCastOrExpr())
            return true;
        return false;
    }

    private boolean matchSuperKeyword() {
        if (scanToken(45))
            return true;
        return false;
    }

    private boolean matchThisKeyword() {
        if (scanToken(46))
            return true;
        return false;
    }

    private boolean matchCastOrArray() {
        if (scanToken(76))
            return true;
        if (matchTypeArgumentsChain())
            return true;
        if (scanToken(77))
            return true;
        if (scanPrefixUnary())
            return true;
        return false;
    }

    private boolean matchNewKeyword() {
        if (scanToken(47))
            return true;
        return false;
    }

    private boolean matchDoOrNe() {
        if (scanToken(93))
            return true;
        if (scanLambdaOrCast())
            return true;
        return false;
    }

    /**
     * When the predicate holds, the result depends only on isCompoundAhead: false from it means a
     * match, and the method returns false without trying the keywords. Otherwise nine single-token
     * alternatives are tried, and the method returns true only if all of them fail.
     */
    private boolean matchDeclarationStart() {
        Token saved = cursor;
        lookaheadActive = true;
        enumDeclared = isAnnotationUsage();
        lookaheadActive = false;
        if (enumDeclared)
            if (!isCompoundAhead())
                return false;
        // Also undoes anything the predicate or isCompoundAhead consumed, so the keyword
        // alternatives start from the entry position.
        cursor = saved;
        if (scanToken(47)) {
            cursor = saved;
            if (scanToken(46)) {
                cursor = saved;
                if (scanToken(45)) {
                    cursor = saved;
                    if (scanToken(50)) {
                        cursor = saved;
                        if (scanToken(14)) {
                            cursor = saved;
                            if (scanToken(29)) {
                                cursor = saved;
                                if (scanToken(41)) {
                                    cursor = saved;
                                    if (scanToken(53)) {
                                        cursor = saved;
                                        if (scanToken(63))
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

    private boolean matchTypeCall() {
        if (isCompoundAhead())
            return true;
        return false;
    }

    private boolean matchParenthesizedType() {
        if (isCompoundAhead())
            return true;
        return false;
    }

    /**
     * isCompoundAhead is the first alternative. The nine keywords are only tried after it fails.
     */
    private boolean matchKeywordChain() {
        Token saved = cursor;
        if (isCompoundAhead()) {
            cursor = saved;
            if (scanToken(47)) {
                cursor = saved;
                if (scanToken(46)) {
                    cursor = saved;
                    if (scanToken(45)) {
                        cursor = saved;
                        if (scanToken(50)) {
                            cursor = saved;
                            if (scanToken(14)) {
                                cursor = saved;
                                if (scanToken(29)) {
                                    cursor = saved;
                                    if (scanToken(41)) {
                                        cursor = saved;
                                        if (scanToken(53)) {
                                            cursor = saved;
                                            if (scanToken(63))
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
     * Zero or more repetitions of the compound-or-keyword choice, followed by a qualified name,
     * token 73 and token 76 in sequence. Returns true when any of those three parts fails.
     */
    private boolean skipKeywordChains() {
        Token saved;
        boolean hit;
        do {
            saved = cursor;
            hit = false;
            Token saved2 = cursor;
            // A false result here means a match. hit stays false and the loop repeats without
            // trying the keywords.
            if (isCompoundAhead()) {
                cursor = saved2;
                if (scanToken(47)) {
                    cursor = saved2;
                    if (scanToken(46)) {
                        cursor = saved2;
                        if (scanToken(45)) {
                            cursor = saved2;
                            if (scanToken(50)) {
                                cursor = saved2;
                                if (scanToken(14)) {
                                    cursor = saved2;
                                    if (scanToken(29)) {
                                        cursor = saved2;
                                        if (scanToken(41)) {
                                            cursor = saved2;
                                            if (scanToken(53)) {
                                                cursor = saved2;
                                                if (scanToken(63))
                                                    hit = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } while (!hit);
        // Drops the iteration in which every alternative failed.
        cursor = saved;
        if (matchQualifiedName())
            return true;
        if (scanToken(73))
            return true;
        if (scanToken(76))
            return true;
        return false;
    }

    private boolean matchGenericCastHead() {
        if (scanToken(76))
            return true;
        if (matchTypeArgumentsChain())
            return true;
        if (scanToken(77))
            return true;
        if (scanPrefixUnary())
            return true;
        return false;
    }

    private boolean matchNameHead() {
        if (matchOptionalModifierSequence())
            return true;
        return false;
    }

    private boolean matchStatementBody() {
        Token saved;
        // Consumes declaration starts until one fails, then rolls back that failed attempt.
        do {
            saved = cursor;
        } while (!matchDeclarationStart());
        cursor = saved;
        if (matchQualifiedName())
            return true;
        if (scanToken(73))
            return true;
        if (scanToken(76))
            return true;
        if (scanToken(77))
            return true;
        saved = cursor;
        // Optional pair of token 23 followed by an array type. If either part fails, both are
        // undone.
        if (scanToken(23) || scanArrayType())
            cursor = saved;
        if (scanToken(82))
            return true;
        return false;
    }

    private boolean matchNameChain() {
        if (isCompoundAhead())
            return true;
        return false;
    }

    private boolean matchSwitchLabel() {
        if (scanToken(50))
            return true;
        if (lookaheadEnumDecl())
            return true;
        return false;
    }

    /**
     * Three sequences tried in turn from the same start, sharing token 76 as their first part and
     * token 77 as a later one. Returns true only when all three fail.
     */
    private boolean matchLabelledStatement() {
        Token saved = cursor;
        // The || chain stops at the first part that returns true, so the sequence fails there
        // without scanning the rest.
        if (scanToken(76) || matchTypeArgumentsChain() || scanToken(77) || scanPrefixUnary()) {
            cursor = saved;
            boolean hit;
            if (scanToken(76))
                hit = true;
            else if (tryPackageHead())
                hit = true;
            else {
                Token saved2 = cursor;
                if (matchIdentifierChain())
                    cursor = saved2;
                // Same short-circuit rule: token 77 must match before scanTypeCastOrExpr is tried.
                hit = scanToken(77) || scanTypeCastOrExpr();
            }
            if (hit) {
                cursor = saved;
                boolean hit2;
                if (scanToken(76))
                    hit2 = true;
                else if (tryPackageHead())
                    hit2 = true;
                else {
                    Token saved2 = cursor;
                    if (matchIdentifierChain())
                        cursor = saved2;
                    hit2 = scanToken(77) || scanUnaryExpression();
                }
                if (hit2)
                    return true;
            }
        }
        return false;
    }

    private boolean matchLeadingAnnotations() {
        if (isCompoundAhead())
            return true;
        return false;
    }

    /**
     * Optional name chain, then token 80, then token 81. Returns true when either token fails.
     */
    private boolean matchOptionalModifiers2() {
        Token saved;
        saved = cursor;
        if (matchNameChain())
            cursor = saved;
        if (scanToken(80))
            return true;
        if (scanToken(81))
            return true;
        return false;
    }

    private boolean matchLambdaParams2() {
        if (matchLabelledStatement())
            return true;
        return false;
    }

    /**
     * The first route is a repetition of declaration starts followed by a choice. The second route
     * is five alternatives ending in token 82. The second route is only tried when the whole first
     * route fails. Returns true only when both fail.
     */
    private boolean matchAssignmentOperator() {
        Token saved = cursor, saved2;
        do {
            saved2 = cursor;
        } while (!matchDeclarationStart());
        // Goes back to the start of the declaration-start attempt that failed, not to the method's
        // entry.
        cursor = saved2;
        boolean hit;
        if (matchQualifiedName())
            hit = true;
        else if (scanToken(73))
            hit = true;
        else if (scanToken(76))
            hit = true;
        else if (scanToken(77))
            hit = true;
        else {
            // The optional pair before token 82 is undone if either part fails.
            saved2 = cursor;
            if (scanToken(23) || scanArrayType())
                cursor = saved2;
            hit = scanToken(82);
        }
        if (hit) {
            // The second route restarts from the method's entry position, discarding the
            // repetition consumed above.
            cursor = saved;
            if (isStatementAhead()) {
                cursor = saved;
                if (lookaheadGenericStatement()) {
                    cursor = saved;
                    if (lookaheadLocalVarDecl()) {
                        cursor = saved;
                        if (matchDiamond()) {
                            cursor = saved;
                            if (matchDimensions()) {
                                cursor = saved;
                                if (scanToken(82))
                                    return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

  private boolean scanHeadWithOptionalSuffix() {
    if (matchMethodReference()) {
      return true;
    }
    // The head matched; the suffix is optional: on a 101 mismatch rewind and try 102, and if that
    // fails too, restore the cursor and still succeed.
    Token saved = cursor;
    Token beforeSuffix = cursor;
    boolean suffixMissing;
    // optional suffix: token 101 or token 102
    if (scanToken(101)) {
      cursor = beforeSuffix;
      suffixMissing = scanToken(102);
    } else {
      suffixMissing = false;
    }
    if (suffixMissing) {
      cursor = saved;
    }
    return false;
  }

  private boolean scanOperandSequence() {
    if (scanToken(73)) {
      return true;
    }
    if (scanLambdaOrCast()) {
      return true;
    }
    Token saved = cursor;
    // Token 93 and an operand form one optional pair; if either is missing, rewind to before 93.
    if (scanToken(93) || scanLambdaOrCast()) {
      cursor = saved;
    }
    if (parseSeparatorList()) {
      return true;
    }
    return false;
  }

  private boolean scanTokenPair() {
    Token saved = cursor;
    if (isCompoundAhead()) {
      cursor = saved;
    }
    if (scanToken(80)) {
      return true;
    }
    if (scanToken(81)) {
      return true;
    }
    return false;
  }

  private boolean scanOptionalPrefixedBody() {
    Token saved = cursor;
    // Either 50 followed by the rest matches, or the cursor is rewound and the body is required.
    if (scanToken(50) || parseArrayDims()) {
      cursor = saved;
      if (parseArrayDims()) {
        return true;
      }
    }
    return false;
  }

  private boolean scanGuardedHead() {
    boolean failed;
    if (matchMethodReference()) {
      failed = true;
    } else {
      Token saved = cursor;
      Token beforeSuffix = cursor;
      boolean suffixMissing;
      // optional suffix: token 101 or token 102
      if (scanToken(101)) {
        cursor = beforeSuffix;
        suffixMissing = scanToken(102);
      } else {
        suffixMissing = false;
      }
      if (suffixMissing) {
        cursor = saved;
      }
      failed = false;
    }
    if (failed) {
      return true;
    }
    return false;
  }

  private boolean scanElementOnly() {
    if (scanArrayType()) {
      return true;
    }
    return false;
  }


    /**
     * Scans the next resource of a try-with-resources header: the separating ";"s, then a resource
     * declaration or, failing that, an expression.
     */
    private boolean scanMoreResources() {
        if (parseSeparatorList()) {
            return true;
        }
        Token xsp = cursor;
        if (scanLocalVariableDeclaration()) {
            cursor = xsp;
            if (scanLambdaOrCast()) {
                return true;
            }
        }
        return false;
    }

    // ---- lookahead probes and scan routines (end) ----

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
