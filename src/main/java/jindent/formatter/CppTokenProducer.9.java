/*
 * Parses C++ constructor declarations, destructor declarators and conversion-operator headers,
 * consuming tokens and emitting formatting tokens for spaces, indents and wrap points as it goes.
 * Every layout choice is read from the context: a wrapping index of 1 emits an indent token, 2 or
 * 0 emits a WrapToken in mode 2 or 3, and 3 (used whenever wrapLines is off) emits nothing. One
 * AlignCollection per declaration gathers the wrap tokens, which are placed relative to a
 * reference token captured before parsing. The symbolTable scope stack is set to the class scope
 * named by a qualified name while that name's parameters, initializers and body are parsed, and
 * restored afterwards.
 */
package jindent.formatter;

import jindent.cpp.Scope;
import jindent.cpp.ScopeStack;
import jindent.cpp.declarations.ConstructorDeclaration;
import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;
import jindent.formatter.lexer.JavadocComment;
import jindent.settings.BracesSetting;

/**
 * All methods here are private and emit output in the same order they consume input, so moving a
 * call also moves where its spaces or wrap points appear.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {
    /**
     * Shared scope stack: parseConstructorDeclaration and parseConstructorHeader set it to a
     * resolved name scope and pop it again, and a constructor body pushes one anonymous scope on
     * top.
     */
    private ScopeStack symbolTable = new ScopeStack();
    /**
     * Used as the start and end position of a declaration's range and as the reference token for
     * conversion-operator parameter wrapping.
     */
    private Token currentToken2;
    /**
     * When this is -1, each switch reads the next token kind from peekNextKind(); any other value
     * is used directly as that kind.
     */
    private int lookahead = -1;

    /**
     * Parses one constructor declaration: optional template part, specifiers, name and parameters,
     * optional trailing qualifiers, then either kind 27 for a declaration or an initializer list
     * and body. Returns the declaration after it has been added as a node with its range closed.
     * Any other token kind throws ParseException after consuming a token with kind -1.
     */
    private ConstructorDeclaration parseConstructorDeclaration() throws ParseException {
        ConstructorDeclaration declaration = new ConstructorDeclaration();
        // Passed on to the parameter and initializer formatting, where it selects indent level 7
        // instead of 6 for the isWithinIndent check on first-argument wraps.
        boolean force = this.isStatementEnd();

        // For example, when isStatementEnd() is true the level is 7, and otherwise it is 6.
        int indentLevel = force ? 7 : 6;

        AlignCollection align = new AlignCollection();
        BracesSetting bracesStyle = this.context.getBracesSetting("methodConstructorBraceStyle");
        JavadocComment commentBuffer = new JavadocComment();
        // Captured before any token is consumed, so every wrap and indent token in this
        // declaration is placed relative to the declaration's first token.
        Token firstToken = this.tokenAt(1);

        // The indent level is set before the range starts and popped straight after it is
        // recorded, so it applies only to marking the declaration's start.
        this.setIndentLevel(indentLevel);
        declaration.setRange(this.currentToken2, this.currentPosition());
        this.popIndent();
        this.addTypedToken(-100);

        // This lookahead idiom repeats before every switch. Since lookahead is not reset here,
        // each read sees the kind at that moment.
        int ll = this.lookahead == -1 ? this.peekNextKind() : this.lookahead;

        switch (ll) {
        // Only kind 106 starts the template part, and firstToken is passed so its braces use the
        // same reference as the rest of the declaration.
        case 106:
            this.parseTemplateBraces(firstToken);
            this.addTypedToken(-1);
            break;
        default:
            break;
        }

        // Specifiers are skipped before the name is tested, so a declaration that starts with
        // specifiers still reaches the qualified-name check.
        this.skipSpecifiers();

        // the result of this check is not used
        if (this.isTokenTextAt(1, "SC_CTOR")) {
        }

        // Without a qualified name ahead, the else branch consumes a token and throws. Nothing is
        // popped there, because no scope has been entered yet.
        if (this.isQualifiedNameAhead()) {
            boolean nameScopePushed = false;

            String name = this.parseUnqualifiedName();

            Scope nameScope = null;
            // Returns null when the name cannot be resolved. In that case both scope-entry steps
            // below are skipped and parsing continues in the current scope.
            nameScope = this.symbolTable.resolveQualified(name);

            // The scope is entered only when it differs from the current one. The flag makes sure
            // the later pop undoes only a change this method made.
            if (nameScope != null && nameScope != this.symbolTable.getCurrent()) {
                nameScopePushed = true;
                this.symbolTable.setCurrent(nameScope);
            }

            this.addBoolean(this.context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
            // Parameters are formatted while the name scope is current, so names in the parameter
            // list are looked up inside the class being constructed.
            this.formatMethodParameters(align, firstToken, force);

            // The throw specification is handled here only when matchScCallSequenceAt(2) holds.
            // Kind 119 gets its own path below, after the scope is entered again.
            if (this.matchScCallSequenceAt(2)) {
                this.formatThrowStatement(align, firstToken, commentBuffer);
            }

            if (nameScopePushed) {
                this.symbolTable.pop();
            }

            // the scope is entered again for the initializers and the body
            boolean outerPushed = false;
            if (nameScope != null && nameScope != this.symbolTable.getCurrent()) {
                outerPushed = true;
                this.symbolTable.setCurrent(nameScope);
            }
            // Kind 119 means cv-qualifiers come before the throw specification. Both are handled
            // with the same alignment collection and firstToken as the parameters.
            ll = this.lookahead == -1 ? this.peekNextKind() : this.lookahead;
            switch (ll) {
            case 119:
                this.skipCvQualifiers();
                this.formatThrowStatement(align, firstToken, commentBuffer);
                break;
            default:
                break;
            }
            // Kinds 19 and 26 both lead to a body. Kind 26 first passes through the initializer
            // list and then falls into the same body handling as kind 19.
            ll = this.lookahead == -1 ? this.peekNextKind() : this.lookahead;
            switch (ll) {
            case 19:
            case 26:
                ll = this.lookahead == -1 ? this.peekNextKind() : this.lookahead;
                switch (ll) {
                case 26:
                    // The three indexes are read once per declaration. When wrapLines is false all
                    // three are 3, and every wrap branch below is skipped.
                    int didx  = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapColonsOfConstructorInitializers" ) : 3;
                    int index = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapFirstConstructorInitializer"     ) : 3;
                    int iidex = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapConstructorInitializers"        ) : 3;
                    this.addBoolean(this.context.getBoolean("spaceBeforeConstructorInitializerColons"));
                    // For example, wrapColonsOfConstructorInitializers resolving to 1 adds a fixed
                    // indent token at the configured offset from firstToken; 0 builds a WrapToken
                    // in mode 3; 2 builds one in mode 2.
                    if (didx == 1) {
                        this.addIndentToken(10, this.context.getNumber("indentWrappedColonsOfConstructorInitializers"), firstToken);
                    }
                    else if (didx == 2 || didx == 0) {
                        // The WrapToken is both registered and added to align, so the collection
                        // sees it along with the parameter wrap points.
                        WrapToken wrapToken = new WrapToken(this.context);
                        if (didx == 0) {
                            wrapToken.mode = 3;
                        }
                        else {
                            wrapToken.mode = 2;
                        }
                        wrapToken.setReferenceToken(firstToken);
                        wrapToken.setReferenceOffset(this.context.getNumber("indentWrappedColonsOfConstructorInitializers"));
                        wrapToken.setCollection(align);
                        this.registerWrap(wrapToken);
                        align.addToken(wrapToken);
                    }
                    // Kind 26 is consumed only after its optional wrap point and the space before
                    // it, so those tokens come out ahead of it.
                    this.consumeToken(26);
                    this.addBoolean(this.context.getBoolean("spaceAfterConstructorInitializerColons"));
                    // The first-initializer wrap sits between kind 26 and the first initializer
                    // name. It uses its own offset setting, independent of the one used before
                    // kind 26.
                    if (index == 1) {
                        this.addIndentToken(10, this.context.getNumber("indentWrappedFirstConstructorInitializer"), firstToken);
                    }
                    else if (index == 2 || index == 0) {
                        WrapToken wrapToken = new WrapToken(this.context);
                        if (index == 0) {
                            wrapToken.mode = 3;
                        }
                        else {
                            wrapToken.mode = 2;
                        }
                        wrapToken.setReferenceToken(firstToken);
                        wrapToken.setReferenceOffset(this.context.getNumber("indentWrappedFirstConstructorInitializer"));
                        wrapToken.setCollection(align);
                        this.registerWrap(wrapToken);
                        align.addToken(wrapToken);
                    }
                    {
                        // The first initializer's token is taken before it is parsed. Wraps before
                        // later initializers use it as their reference with offset 0, rather than
                        // firstToken.
                        Token firstOfConstructor = this.tokenAt(1);
                        this.writeParameterList(align, firstToken, force);

                        // Each kind 28 adds its spacing and optional wrap point, then one more
                        // initializer; any other kind ends the list.
                        loopConstructorInitializers: while (true) {
                            ll = this.lookahead == -1 ? this.peekNextKind() : this.lookahead;
                            switch (ll) {
                            case 28:
                                this.addBoolean(this.context.getBoolean("spaceBeforeCommas"));
                                this.consumeToken(28);
                                this.addBoolean(this.context.getBoolean("spaceAfterCommas"));
                                // An index of 1 here uses addWrapTokenAlt(8) instead of an indent
                                // token tied to firstToken, unlike the two earlier wrap points.
                                if (iidex == 1) {
                                    this.addWrapTokenAlt(8);
                                }
                                else if (iidex == 2 || iidex == 0) {
                                    WrapToken wrapToken = new WrapToken(this.context);
                                    if (iidex == 0) {
                                        wrapToken.mode = 3;
                                    }
                                    else {
                                        wrapToken.mode = 2;
                                    }
                                    wrapToken.setReferenceToken(firstOfConstructor);
                                    wrapToken.setReferenceOffset(0);
                                    wrapToken.setCollection(align);
                                    this.registerWrap(wrapToken);
                                    align.addToken(wrapToken);
                                }

                                this.writeParameterList(align, firstToken, force);
                                continue loopConstructorInitializers;
                            }
                            break loopConstructorInitializers;
                        }
                    }
                    break;
                default:
                    break;
                }

                // When matchScMethodDeclAt succeeds, only braces are emitted and no statements are
                // parsed; otherwise kind 19 is required and the full body is parsed.
                if (this.matchScMethodDeclAt(Integer.MAX_VALUE)) {
                    this.parseBracesWithoutContent(bracesStyle);
                }
                else {
                    ll = this.lookahead == -1 ? this.peekNextKind() : this.lookahead;
                    switch (ll) {
                    case 19:
                        // Tokens before the consumed kind 19 carry the brace style, so the brace
                        // is placed according to methodConstructorBraceStyle.
                        this.addValueToken(-3, 0, bracesStyle);
                        this.addValueToken(-38, 0, bracesStyle);
                        this.consumeToken(19);
                        this.addValueToken(-111, 0, bracesStyle);
                        this.openBraces(bracesStyle);
                        this.addCommentMarkerAlt();
                        // This token and the one emitted after the loop both carry indentSize, so
                        // together they bracket the body statements.
                        this.addValueToken(-6, this.context.getNumber("indentSize"), (Object) null);
                        this.addTypedToken(-1);
                        // The body gets a fresh anonymous scope above the name scope. It is popped
                        // right after the loop, before the name scope is popped.
                        this.symbolTable.pushScope(null, false);
                        // Statements are parsed while matchBodyStatementAt(1) holds. The four
                        // lookahead checks at depth 3 each end the parse with ParseException
                        // before the generic statement check.
                        while (this.matchBodyStatementAt(1)) {
                            if (this.matchScMethodAt(3)) {
                                if (this.isTokenTextAt(1, "SC_METHOD")) {
                                }
                                this.consumeToken(-1);
                                throw new ParseException();
                            }

                            if (this.matchScThreadAt(3)) {
                                if (this.isTokenTextAt(1, "SC_THREAD")) {
                                }
                                this.consumeToken(-1);
                                throw new ParseException();
                            }

                            if (this.matchScThreadAltAt(3)) {
                                if (this.isTokenTextAt(1, "SC_THREAD")) {
                                }
                                this.consumeToken(-1);
                                throw new ParseException();
                            }

                            if (this.matchSlaveMacroAt(3)) {
                                if (this.isTokenTextAt(1, "sc_slave_macro")) {
                                }
                                this.consumeToken(-1);
                                throw new ParseException();
                            }

                            // A body statement that does not also match as a statement stops the
                            // parse with a ParseException instead of being skipped.
                            if (this.matchStatementAt(Integer.MAX_VALUE)) {
                                this.parseStatement(true);
                            }
                            else {
                                this.consumeToken(-1);
                                throw new ParseException();
                            }
                        }
                        // The empty wrapped text and the closing tokens come before kind 20 is
                        // consumed, so the closing brace line is built around that token.
                        this.symbolTable.pop();
                        this.addTextWrapped("");
                        this.addValueToken(-7, this.context.getNumber("indentSize"), (Object) null);
                        this.closeBraces(bracesStyle);
                        this.addValueToken(-39, 0, bracesStyle);
                        this.addMarker(200);
                        this.consumeToken(20);
                        this.addNewlineMarker();
                        break;
                    default:
                        this.consumeToken(-1);
                        throw new ParseException();
                    }
                }
                break;
            // A declaration without a body: the space setting and the semicolon are emitted,
            // followed by an extra -1 typed token beyond the shared one below.
            case 27:
                this.addBoolean(this.context.getBoolean("spaceBeforeSemicolons"));
                this.parseSemicolon();
                this.addTypedToken(-1);
                break;
            // Kinds other than 19, 26 and 27 after the parameters and qualifiers are a parse
            // error.
            default:
                this.consumeToken(-1);
                throw new ParseException();
            }

            // Runs on both the body and semicolon paths. The name scope is popped only if it was
            // entered again at the outerPushed step.
            this.addTypedToken(-1);
            if (outerPushed) {
                this.symbolTable.pop();
            }

            this.addCommentMarker();
            // The node is added before endRange, so endRange records the position after all of
            // this declaration's tokens have been consumed.
            this.addNode("ConstructorDeclaration", declaration);
            declaration.endRange(this.currentToken2, this.currentPosition());
            return declaration;
        }
        else {
            this.consumeToken(-1);
            throw new ParseException();
        }
    }

    /**
     * Parses a qualified name and then requires kind 23. It proceeds only when the kind ahead is
     * 25, 116 or 143 and otherwise throws ParseException. Nothing is emitted besides what the two
     * consuming calls produce.
     */
    private void parseDestructorDeclarator() throws ParseException {
        if (this.isQualifiedNameAhead()) {
            if (this.isTokenTextAt(1, "SC_CTOR")) {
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
            if (this.isTokenTextAt(1, "SC_CTOR")) {
            }
            this.consumeToken(-1);
            throw new ParseException();
        }
    }

    /**
     * Parses the constructor name and its parameter list in the name's scope, restores the scope,
     * and returns the resolved scope, or null when the name does not resolve. The caller can then
     * enter that scope again for the initializers and body. Throws ParseException when no
     * qualified name is ahead.
     */
    private Scope parseConstructorHeader(final AlignCollection align, final Token firstToken, final JavadocComment jdoc,
            final ConstructorDeclaration declaration, boolean force) throws ParseException {

        if (this.isTokenTextAt(1, "SC_CTOR")) {
        }

        if (this.isQualifiedNameAhead()) {
            String name = this.parseUnqualifiedName();

            Scope nameScope = null;
            nameScope = this.symbolTable.resolveQualified(name);

            // The count is 1 only when this method changed the current scope, so the pop below
            // undoes exactly that change.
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

            // The scope is returned even when it equals the current scope and nothing was entered,
            // so callers must compare it again before entering it.
            return nameScope;
        }

        this.consumeToken(-1);
        throw new ParseException();
    }

    /**
     * Formats a constructor initializer list that begins with kind 26: a wrap point before kind
     * 26, one before the first initializer, and one before each initializer after a kind 28. Each
     * initializer is parsed by writeParameterList. It follows the same steps as the inline list in
     * parseConstructorDeclaration, so any change must be made in both places to keep them alike.
     */
    private void writeConstructorInitializers(AlignCollection align, Token firstToken, JavadocComment jdoc,
            ConstructorDeclaration declaration, boolean force) throws ParseException {
        // All three indexes fall back to 3 when wrapLines is off, and 3 matches none of the
        // branches, so no wrap token is created.
        int wrappingIndex = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapColonsOfConstructorInitializers") : 3;
        int continuationwrappingIndex = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapFirstConstructorInitializer") : 3;
        int continuationwrappingIndex2 = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapConstructorInitializers") : 3;

        // Only a second name for align. Wrap tokens added through it and those added inside
        // writeParameterList go into the same collection.
        AlignCollection collection = align;
        this.addBoolean(this.context.getBoolean("spaceBeforeConstructorInitializerColons"));
        if (wrappingIndex == 1) {
            this.addIndentToken(10, this.context.getNumber("indentWrappedColonsOfConstructorInitializers"), firstToken);
        }
        else if (wrappingIndex == 2 || wrappingIndex == 0) {
            WrapToken wrapToken = new WrapToken(this.context);

            if (wrappingIndex == 0) {
                wrapToken.mode = 3;
            }
            else {
                wrapToken.mode = 2;
            }
            wrapToken.setReferenceToken(firstToken);
            wrapToken.setReferenceOffset(this.context.getNumber("indentWrappedColonsOfConstructorInitializers"));
            wrapToken.setCollection(collection);
            this.registerWrap(wrapToken);
            collection.addToken(wrapToken);
        }

        this.consumeToken(26);
        this.addBoolean(this.context.getBoolean("spaceAfterConstructorInitializerColons"));

        if (continuationwrappingIndex == 1) {
            this.addIndentToken(10, this.context.getNumber("indentWrappedFirstConstructorInitializer"), firstToken);
        }
        else if (continuationwrappingIndex == 2 || continuationwrappingIndex == 0) {
            WrapToken wrapToken = new WrapToken(this.context);
            if (continuationwrappingIndex == 0) {
                wrapToken.mode = 3;
            }
            else {
                wrapToken.mode = 2;
            }

            wrapToken.setReferenceToken(firstToken);
            wrapToken.setReferenceOffset(this.context.getNumber("indentWrappedFirstConstructorInitializer"));
            wrapToken.setCollection(collection);
            this.registerWrap(wrapToken);
            collection.addToken(wrapToken);
        }

        // Captured before the first initializer is parsed, so later initializer wraps share its
        // reference with offset 0.
        Token firstOfConstructor = this.tokenAt(1);
        this.writeParameterList(align, firstToken, force);

        int ll;

        // The loop runs once per kind 28 and exits on the first other kind. The break in the kind
        // 28 case leaves the switch only, not the loop.
        loopConstructorInitializers: while (true) {
            ll = this.lookahead == -1 ? this.peekNextKind() : this.lookahead;
            switch (ll) {
            case 28:
                this.addBoolean(this.context.getBoolean("spaceBeforeCommas"));
                this.consumeToken(28);
                this.addBoolean(this.context.getBoolean("spaceAfterCommas"));

                if (continuationwrappingIndex2 == 1) {
                    this.addWrapTokenAlt(8);
                }
                else if (continuationwrappingIndex2 == 2 || continuationwrappingIndex2 == 0) {
                    WrapToken wrapToken = new WrapToken(this.context);
                    if (continuationwrappingIndex2 == 0) {
                        wrapToken.mode = 3;
                    }
                    else {
                        wrapToken.mode = 2;
                    }

                    wrapToken.setReferenceToken(firstOfConstructor);
                    wrapToken.setReferenceOffset(0);
                    wrapToken.setCollection(collection);
                    this.registerWrap(wrapToken);
                    collection.addToken(wrapToken);
                }

                this.writeParameterList(align, firstToken, force);
                break;
            default:
                break loopConstructorInitializers;
            }
        }
    }

    /**
     * Parses one name followed by a parenthesised argument list: kind 23, optional assignment
     * expressions separated by kind 28, then kind 24. It adds wrap points before each parenthesis
     * and each argument according to the call-wrapping settings. It is used here for every
     * constructor initializer, and force2 only decides the indent level for the first-argument
     * check.
     */
    private void writeParameterList(AlignCollection align, Token firstToken, boolean force2) throws ParseException {
        // Each index is 3 when wrapLines is off, so only spacing and padding tokens are emitted
        // then.
        final int wrapBeforeLeftParenthesisOfMethodConstructorDeclarationIndex = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapBeforeLeftParenthesisOfMethodConstructorCalls") : 3;
        final int indentWrappedLeftParenthesisOfMethodConstructorCalls = this.context.getNumber("indentWrappedLeftParenthesisOfMethodConstructorCalls");

        final int wrapFirstArgumentOfMethodConstructorIndex = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapFirstArgumentOfMethodConstructorCalls") : 3;
        final int indentWrappedFirstArgumentOfMethodConstructorCalls = this.context.getNumber("indentWrappedFirstArgumentOfMethodConstructorCalls");

        final int wrapArgumentsOfMethodConstructorCallsIndex = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapArgumentsOfMethodConstructorCalls") : 3;

        final int wrapBeforeRightParenthesisOfMethodConstructorDeclarationIndex = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapBeforeRightParenthesisOfMethodConstructorCalls") : 3;
        final int indentWrappedRightParenthesisOfMethodConstructorCalls = this.context.getNumber("indentWrappedRightParenthesisOfMethodConstructorCalls");

        this.parseUnqualifiedName();
        // no wrap before the left parenthesis of an empty argument list
        if (!this.tokenAt(2).text.equals(")")) {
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

                // firstToken is checked only on the WrapToken path, so a null firstToken with
                // index 1 or 3 does not raise this message.
                if (firstToken == null) {
                    throw new ParseException("firstToken == null!");
                }
                wrapToken.setReferenceToken(firstToken);
                wrapToken.setReferenceOffset(indentWrappedLeftParenthesisOfMethodConstructorCalls);
                wrapToken.setCollection(align);
                this.registerWrap(wrapToken);
                align.addToken(wrapToken);
            }
        }

        // Padding is added only after kind 23 is consumed, and its closing counterpart only before
        // kind 24, so both pad the inside of the parentheses.
        this.consumeToken(23);

        this.addOpenBoolean(this.context.getBoolean("paddingMethodConstructorDeclarationParentheses"));

        // With no arguments, the offset changes, argument wraps and right-parenthesis wrap are all
        // skipped, and only padding surrounds the empty parentheses.
        if (this.matchArgumentsAt(1)) {

            // Raises the offset for the arguments; the addOffset(-1) after the right-parenthesis
            // wrap lowers it again, so the two calls must stay paired.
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

                // For example, with force2 true the level 7 is tested. If the configured
                // first-argument indent falls within it, alternativeIndent is used as the offset
                // instead.
                int indentValue = force2 ? 7 : 6;
                if (TokenUtils.isWithinIndent(this.context, indentWrappedFirstArgumentOfMethodConstructorCalls, indentValue)) {
                    wrapToken.setReferenceOffset(this.context.getNumber("alternativeIndent"));
                }
                else {
                    wrapToken.setReferenceOffset(indentWrappedFirstArgumentOfMethodConstructorCalls);
                }

                wrapToken.setCollection(align);
                this.registerWrap(wrapToken);
                align.addToken(wrapToken);
            }

            // The first argument's token becomes the reference for wraps before later arguments,
            // with offset 0.
            Token firstOfConstructor = this.tokenAt(1);
            // This wrap token of kind 8 is added for the first argument whatever the wrapping
            // index is.
            this.addWrapToken(8);

            this.parseAssignmentExpression(true);

            // Each kind 28 adds spacing, an optional wrap point and one more assignment
            // expression. Any other kind ends the arguments.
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
                        wrapToken.setCollection(align);
                        this.registerWrap(wrapToken);
                        align.addToken(wrapToken);
                    }

                    this.parseAssignmentExpression(true);
                    break;
                default:
                    break methodCallCollectionLoop;
                }
            }

            // The right-parenthesis wrap, like the left one, uses firstToken and its own indent
            // setting, not the first argument's token.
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
                wrapToken.setCollection(align);
                this.registerWrap(wrapToken);
                align.addToken(wrapToken);
            }
            this.addOffset(-1);
        }

        // Runs whether or not arguments were found, matching the open padding added after kind 23.
        this.addCloseBoolean(this.context.getBoolean("paddingMethodConstructorDeclarationParentheses"));

        this.consumeToken(24);
    }

    /**
     * Parses a conversion operator header, optionally preceded by a nested name specifier.
     *
     * @throws ParseException a parsing error occurred
     */
    private void parseConversionOperator() throws ParseException {
        // Reads an optional nested name specifier and then the operator header: kind 61, kind 143
        // and the parameter list. It handles optional trailing cv-qualifiers together with a throw
        // specification. Throws ParseException when no qualified name is ahead.
        Token firstToken;
        if (this.isQualifiedNameAhead()) {
            // The nested name specifier is parsed only when it matches at unlimited depth;
            // otherwise parsing goes straight to kind 61.
            if (this.matchNestedNameSpecifierAt(Integer.MAX_VALUE)) {
                this.parseNestedNameSpecifier();
            }

            AlignCollection align = new AlignCollection();

            // The consumed kind 61 token becomes the throw specification's reference. The
            // parameter list instead uses currentToken2 as its reference.
            firstToken = this.consumeToken(61);
            this.consumeToken(143);

            this.addBoolean(this.context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
            this.formatMethodParameters(align, this.currentToken2, false);

            {
                int ll = this.lookahead == -1 ? this.peekNextKind() : this.lookahead;
                switch (ll) {
                // Only kind 119 starts the trailing part. A null comment buffer is passed, so no
                // Javadoc buffer is supplied to formatThrowStatement here.
                case 119:
                    this.skipCvQualifiers();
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
     * Does the same as parseConversionOperator after its name handling: no qualified-name check
     * and no nested name specifier, so the next token must be kind 61. A fresh AlignCollection is
     * used for each call.
     */
    private void parseConversionOperatorBody() throws ParseException {
        AlignCollection align = new AlignCollection();

        Token firstToken = this.consumeToken(61);
        this.consumeToken(143);

        this.addBoolean(this.context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
        // Parameter wraps take currentToken2 as their reference, while the throw specification
        // below uses the consumed kind 61 token.
        this.formatMethodParameters(align, this.currentToken2, false);

        {
            int ll = this.lookahead == -1 ? this.peekNextKind() : this.lookahead;
            switch (ll) {
            case 119:
                this.skipCvQualifiers();
                this.formatThrowStatement(align, firstToken, null);
                break;
            default:
                break;
            }
        }
    }
}
