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
    private Token token;
    private Token nextToken;
    private int kind;
    private Token scanPosition;
    private Token lastPosition;
    private int lookaheadLimit;
    private boolean lookaheadNeeded = false;
    private boolean semanticLookahead;
    private final JavaTokenProducer$LookaheadSuccess lookaheadSignal = new JavaTokenProducer$LookaheadSuccess((byte) 0);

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
        producer.token = new Token();
        // Resetting kind to -1 makes the next switch peek a fresh kind instead of reusing a stale
        // one.
        producer.kind = -1;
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
        return this.token;
    }

    @Override
    protected final void addToken(final Token token)
    {
        this.token = token;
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
            image = ((this.token == null) ? "" : tokenAt.image);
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
        header.setStartToken(this.token, this.isEnabled());
        if (this.settings.getPositionIndex("conventionNotePosition") == 0)
        {
            this.addTypedToken(-51);
        }
        if (this.settings.getPositionIndex("jindentNotePosition") == 0)
        {
            this.addTypedToken(-49);
        }
        this.addIndentToken(4001);
        // packageName is cleared before any package is read, so a file without a package
        // declaration leaves it empty.
        this.settings.runtimeEnvironment.setVariable("packageName", "");
        header.setEndToken(this.token, this.isEnabled());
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
            switch ((this.kind == -1) ? this.peekKind() : this.kind)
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
                switch ((this.kind == -1) ? this.peekKind() : this.kind)
                {
                    // Stray semicolons between type declarations are kept as their own element.
                    case 82:
                    {
                        (sourceElement = new Ellipsis()).setStartToken(this.tokenAt(1), this.isEnabled());
                        this.consumeSemicolons();
                        this.addTypedToken(-1);
                        sourceElement.setEndToken(this.token, this.isEnabled());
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
        footer.setStartToken(this.token, this.isEnabled());
        this.consumeToken(0);
        if (this.settings.getPositionIndex("conventionNotePosition") == 1)
        {
            this.addTypedToken(-51);
        }
        if (this.settings.getPositionIndex("jindentNotePosition") == 1)
        {
            this.addTypedToken(-49);
        }
        footer.setEndToken(this.token, this.isEnabled());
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
        header.setStartToken(this.token, this.isEnabled());
        if (this.settings.getPositionIndex("conventionNotePosition") == 0)
        {
            this.addTypedToken(-51);
        }
        if (this.settings.getPositionIndex("jindentNotePosition") == 0)
        {
            this.addTypedToken(-49);
        }
        this.addIndentToken(4001);
        this.settings.runtimeEnvironment.setVariable("packageName", "");
        header.setEndToken(this.token, this.isEnabled());
        this.addHandler(header);
        while (this.canParseMember(1))
        {
            // A member declaration is tried before a statement. Anything that is neither raises
            // ParseException.
            if (this.isMemberDeclarationAhead(Integer.MAX_VALUE))
            {
                this.addHandler(this.parseMemberDeclaration(true));
                continue;
            }
            if (!this.isStatementAhead(1))
            {
                this.consumeToken(-1);
                throw new ParseException();
            }
            this.addHandler(this.parseStatement());
        }
        final FooterType footer = new FooterType();
        this.addTypedToken(-1);
        footer.setStartToken(this.token, this.isEnabled());
        this.consumeToken(0);
        if (this.settings.getPositionIndex("conventionNotePosition") == 1)
        {
            this.addTypedToken(-51);
        }
        if (this.settings.getPositionIndex("jindentNotePosition") == 1)
        {
            this.addTypedToken(-49);
        }
        footer.setEndToken(this.token, this.isEnabled());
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
            if (!this.hasComments(tokenAt))
            {
                if (!this.settings.getBoolean("emptyStatementsDeclarationsOnNewLine"))
                {
                    if (this.startsOnNewLine(tokenAt))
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
        if ((n = (this.hasComments(this.tokenAt(2)) || !bracesSetting.getBoolean("cuddleEmptyBraces")) ? 1 : 0) != 0)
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
            this.addValueToken(-6, this.settings.getNumber("indentSize"), (Object) null);
            this.addTypedToken(-1);
            this.addTextWrapped("");
            this.addValueToken(-7, this.settings.getNumber("indentSize"), (Object) null);
            this.addValueToken(-39, 0, bracesSetting);
        }
        else
        {
            this.addBlockStart(b);
            this.addBlockEnd(b);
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
        if ((n = (this.hasComments(this.tokenAt(2)) || !bracesSetting.getBoolean("cuddleEmptyBraces")) ? 1 : 0) != 0)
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
            this.addValueToken(-6, this.settings.getNumber("indentSize"), (Object) null);
            this.addTypedToken(-1);
            this.addTextWrapped("");
            this.addValueToken(-7, this.settings.getNumber("indentSize"), (Object) null);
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
        if ((n = (this.hasComments(this.tokenAt(2)) || !bracesSetting.getBoolean("cuddleEmptyBraces")) ? 1 : 0) != 0)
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
            this.addValueToken(-6, this.settings.getNumber("indentSize"), (Object) null);
            this.addTypedToken(-1);
            this.addTextWrapped("");
            this.addValueToken(-7, this.settings.getNumber("indentSize"), (Object) null);
            this.addValueToken(-39, 0, bracesSetting);
        }
        else
        {
            this.addBlockStart(b);
            this.addBlockEnd(b);
        }
        this.consumeToken(79);
    }

    /**
     * In the expanded form the block starts at the token emitted just before the brace. In the
     * cuddled form it starts at the brace itself. As in formatBraces, the body must be empty.
     */
    private InnerBlock parseBlock() throws ParseException
    {
        final InnerBlock block = new EmptyInnerBlock(this);
        final BracesSetting bracesSetting = this.settings.getBracesSetting("blockBraceStyle");
        int n;
        if ((n = (this.hasComments(this.tokenAt(2)) || !bracesSetting.getBoolean("cuddleEmptyBraces")) ? 1 : 0) != 0)
        {
            this.addValueToken(-3, 0, bracesSetting);
            block.setStartToken(this.token, this.isEnabled());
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
            this.addValueToken(-6, this.settings.getNumber("indentSize"), (Object) null);
            this.addTypedToken(-1);
            this.addTextWrapped("");
            this.addValueToken(-7, this.settings.getNumber("indentSize"), (Object) null);
            this.addValueToken(-39, 0, bracesSetting);
        }
        this.consumeToken(79);
        if (n == 0)
        {
            this.addTypedToken(-1);
        }
        this.processText("EmptyInnerBlock_NL", block);
        block.setEndToken(this.token, this.isEnabled());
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
        this.markStart(this.tokenAt(1));
        this.beginSection(1);
        declaration.setStartToken(this.token, this.isEnabled());
        this.endSection(1);
        if (this.isAnnotationAhead(1))
        {
            this.parseAnnotations(false);
        }
        this.consumeToken(44);
        this.addBooleanTrue();
        final String name = this.parseName();
        this.addBoolean(this.settings.getBoolean("spaceBeforeSemicolons"));
        this.consumeSemicolons();
        this.addTypedToken(-1);
        this.settings.runtimeEnvironment.setVariable("packageName", name);
        this.addNewlineMarker();
        this.closeLine();
        this.commitLine();
        this.processText("PackageDeclaration", declaration);
        declaration.setEndToken(this.token, this.isEnabled());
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
        this.markStart(this.tokenAt(1));
        declaration.setModifiers(styleFlags);
        this.beginSection(2);
        declaration.setStartToken(this.token, this.isEnabled());
        this.endSection(2);
        this.consumeToken(36);
        this.addBooleanTrue();
        switch ((this.kind == -1) ? this.peekKind() : this.kind)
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
            if (this.settings.getBoolean("allowWrappingOfImportStatements"))
            {
                this.addIndentValue(8, this.settings.getNumber("indentSize"));
            }
            this.consumeToken(84);
            consumeToken = this.consumeToken(73);
            name = name + "." + consumeToken.image;
        }
        switch ((this.kind == -1) ? this.peekKind() : this.kind)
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
        this.addBoolean(this.settings.getBoolean("spaceBeforeSemicolons"));
        this.consumeSemicolons();
        this.addTypedToken(-1);
        this.addNewlineMarker();
        this.closeLine();
        this.commitLine();
        this.processText("ImportDeclaration", declaration);
        declaration.setEndToken(this.token, this.isEnabled());
        declaration.setName(s);
        return declaration;
    }

    /**
     * This repeats the name loop from parseImportDeclaration. Keep both in step.
     */
    private String parseQualifiedName() throws ParseException
    {
        Token consumeToken = this.consumeToken(73);
        String name = new String(consumeToken.image);
        while (this.hasMoreNameParts(2))
        {
            if (this.settings.getBoolean("allowWrappingOfImportStatements"))
            {
                this.addIndentValue(8, this.settings.getNumber("indentSize"));
            }
            this.consumeToken(84);
            consumeToken = this.consumeToken(73);
            name = name + "." + consumeToken.image;
        }
        switch ((this.kind == -1) ? this.peekKind() : this.kind)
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
    private SourceElement parseClassBodyElement() throws ParseException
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
            switch ((this.kind == -1) ? this.peekKind() : this.kind)
            {
                case 82:
                {
                    (sourceElement = new Ellipsis()).setStartToken(this.tokenAt(1), this.isEnabled());
                    this.consumeSemicolons();
                    this.addTypedToken(-1);
                    sourceElement.setEndToken(this.token, this.isEnabled());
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
}
