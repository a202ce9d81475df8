/*
 * Parses C-style statements, declarations and STDMETHOD-style method declarations from a token
 * stream, emitting spacing, line breaks, scope markers and wrap tokens driven by settings read
 * from context as it consumes each token. Each parse method tries its lookaheadAltN predicates in
 * a fixed order, then switches on the next token kind, using the cached lookaheadKind when it is
 * not -1 and getNextKind() otherwise. An unmatched kind is consumed with consumeToken(-1) before a
 * ParseException is thrown. Wrapping follows one pattern: index 1 forces a wrap or adds a wrap
 * point, 0 or 2 emits a WrapToken with mode 3 or 2 that is registered in an AlignCollection, and
 * 3, which is also used when wrapLines is off, adds nothing. parseMethodDeclaration opens a scope,
 * parses the header, parameters, optional initializer and body or terminator, then closes the
 * scope and records a MethodDeclaration node.
 */
package jindent.formatter;

import jindent.cpp.declarations.MethodDeclaration;
import jindent.cpp.declarations.PlainMethodDeclaration;
import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;
import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.nodes.DeclarationNode;
import jindent.cformat.ScopeManager;
import jindent.settings.BracesSetting;

/**
 * Parse state lives in the three fields below, shared by every parse method, so the methods must
 * be called in the order the token stream dictates.
 */
public final class CTokenProducer extends AbstractTokenProducer implements TokenSource {

    /**
     * Gets one scope pushed just before a method body's statements are parsed and popped right
     * after them.
     */
    private ScopeManager blockStack = new ScopeManager();
    /**
     * Recorded together with position() as both the start and the end point of each parsed method
     * declaration.
     */
    private Token currentToken;
    /**
     * A value of -1 means no kind is cached, so each dispatch switch asks getNextKind(); any other
     * value is used directly as the next token's kind.
     */
    private int lookaheadKind = -1;

    /**
     * Takes the first matching form of three: a list of statements (alt35), a type specifier
     * (alt36) or a declarator (alt37). nested selects which argument-wrapping setting applies to
     * the statement list, and alignCollection collects the wrap tokens placed between its items.
     */
    private void parseDeclarationOrStatements(boolean nested,
                                              AlignCollection alignCollection) throws ParseException {
        BracesSetting bracesSetting = context
                .getBracesSetting("blockBraceStyle");

        // When wrapLines is false the index is 3, which matches none of the branches below, so
        // items get no wrap. Example: wrapLines true, nested false and
        // wrapArgumentsOfMethodConstructorCalls giving 2 means each item after the first is
        // preceded by a WrapToken in mode 2.
        int wrappingIndex = context.getBoolean("wrapLines")
                ? nested ? context
                .getWrappingIndex("wrapArgumentsOfNestedMethodConstructorCalls") : context
                .getWrappingIndex("wrapArgumentsOfMethodConstructorCalls") : 3;

        // count only tells the first item from the rest; token keeps the first item's leading
        // token as the wrap reference for all later items.
        int count = 0;
        Token token = null;

        if (lookaheadAlt35(Integer.MAX_VALUE)) {
            do {
                // the first item is the reference for wrapping the following ones
                count++;
                if (count == 1) {
                    token = tokenAt(1);
                } else {
                    // Items after the first are separated before any wrap is added, so the wrap
                    // point sits between the separator and the item.
                    separate();

                    // Index 1 forces a wrap of type 8 instead of emitting a WrapToken.
                    if (wrappingIndex == 1)
                        forceWrap(8);
                    // Index 0 yields mode 3 and index 2 yields mode 2; both are aligned to the
                    // first item with offset 0 and join the caller's collection so the list wraps
                    // as one group.
                    if (wrappingIndex == 2 || wrappingIndex == 0) {
                        WrapToken wrap = new WrapToken(context);
                        if (wrappingIndex == 0) {
                            wrap.mode = 3;
                        } else {
                            wrap.mode = 2;
                        }

                        wrap.setReferenceToken(token);
                        wrap.setReferenceOffset(0);
                        wrap.setCollection(alignCollection);
                        emit(wrap);
                        alignCollection.addToken(wrap);
                    }
                }

                // The predicates are tried in this order and the first match wins; alt29 and alt31
                // both lead to an expression statement, so their relative order only matters
                // against alt30.
                if (lookaheadAlt28(Integer.MAX_VALUE)) {
                    parseStreamStatement(true);
                } else if (lookaheadAlt29(Integer.MAX_VALUE)) {
                    parseExpressionStatement(true);
                } else if (lookaheadAlt30(Integer.MAX_VALUE)) {
                    parseLocalDeclaration(true);
                } else if (lookaheadAlt31(Integer.MAX_VALUE)) {
                    parseExpressionStatement(true);
                } else {
                    // Kinds that no predicate claimed are dispatched here; a kind-19 token starts
                    // a braced block that uses the blockBraceStyle setting read above.
                    switch ((lookaheadKind == -1) ? getNextKind()
                            : lookaheadKind) {
                        case 19:
                            parseBracedBlock(bracesSetting);
                            break;

                        case 26:
                            parseSemicolonTerminated();
                            break;

                        case 66:
                        case 70:
                        case 79:
                        case 84:
                            parseControlStatement(true);
                            break;

                        case 72:
                        case 78:
                        case 96:
                            parseJumpStatement(true);
                            break;

                        case 80:
                        case 90:
                            parseSelectionStatement(true);
                            break;

                        // An unknown kind is consumed with -1 before the exception, so the error
                        // refers to the offending token.
                        default:
                            consumeToken(-1);
                            throw new ParseException();
                    }
                }
                // The list goes on only while alt32 matches with a one-token lookahead; otherwise
                // the return below skips the other two forms.
                if (!lookaheadAlt32(1))
                    break;
            } while (true);
            return;
        }
        // Type-specifier form: a keyword specifier is parsed first only when alt33 matches within
        // two tokens, and separate() keeps it apart from the type.
        if (lookaheadAlt36(Integer.MAX_VALUE)) {
            if (lookaheadAlt33(2)) {
                parseKeywordSpecifier();
                separate();
            }
            parseTypeSpecifier(true);

            // After the type, a single kind-56 token is optional; both branches return without any
            // further checks.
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
        // Declarator form: an optional leading keyword specifier (alt34 within two tokens), then a
        // declarator built with four null arguments and the caller's nested flag.
        if (lookaheadAlt37(Integer.MAX_VALUE)) {
            if (lookaheadAlt34(2)) {
                parseKeywordSpecifier();
                separate();
            }
            parseDeclarator(null, null, null, null, nested);
            // A trailing kind-113 token is optional and is separated from the declarator before
            // being consumed.
            switch ((lookaheadKind == -1) ? getNextKind()
                    : lookaheadKind) {
                case 113:
                    separate();
                    consumeToken(113);
                    return;
                default:
                    return;
            }
        }
        // None of the three forms matched, so parsing fails at the current token.
        consumeToken(-1);
        throw new ParseException();
    }

    /**
     * Dispatches one statement the same way as the list branch of parseDeclarationOrStatements,
     * but uses alt38 to alt41 and adds no separators or wrap tokens.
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
                    // Passes a null BracesSetting, whereas the statement list above passes the
                    // blockBraceStyle setting.
                    parseBracedBlock((BracesSetting) null);
                    break;

                case 26:
                    parseSemicolonTerminated();
                    break;

                case 66:
                case 70:
                case 79:
                case 84:
                    parseControlStatement(true);
                    break;

                case 72:
                case 78:
                case 96:
                    parseJumpStatement(true);
                    break;

                case 80:
                case 90:
                    parseSelectionStatement(true);
                    break;

                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
    }

    /**
     * Consumes one kind-113 token and returns its text; consumeToken hands back the token it
     * consumed.
     */
    private String parseIdentifierName() throws ParseException {
        Token token;
        return (token = consumeToken(113)).text;
    }

    /**
     * Consumes a run of kind-26 tokens, repeating while alt42 matches. Example: three in a row
     * with emptyStatementsDeclarationsOnNewLine true keep the first on the current line and put
     * the second and third each on a new line.
     */
    private void parseSemicolonTerminated()
            throws ParseException {
        int count = 0;
        do {
            Token t = tokenAt(1);

            // A token preceded by a comment or blank line gets no line break here.
            if (!isPrecededByComment(t) && !isPrecededByBlankLine(t)) {
                if (!context
                        .getBoolean("emptyStatementsDeclarationsOnNewLine")) {
                    // With the setting off, a break is added only where the token already began a
                    // line in the source.
                    if (startsNewLine(t))
                        newLine(-1);
                } else {
                    // With the setting on, every token after the first in the run starts a new
                    // line.
                    if (count > 0)
                        newLine(-1);
                }
            }

            consumeToken(26);
            count++;
        } while (lookaheadAlt42(Integer.MAX_VALUE));
    }

    /**
     * flag true means the caller owns the scope and line ending; false opens scope 47 here and
     * closes it at the end with a line break and endStatement().
     */
    private void parseStreamStatement(boolean flag) throws ParseException {
        Token token = tokenAt(1);
        if (!flag) {
            openScope(47);
            mark(47);
        }

        // A cout or cerr name followed by "." is consumed as two tokens and handed to
        // containsAlignmentMarker, with no operator loop after it.
        if ((isTextAt(1, "cout") || isTextAt(1, "cerr")) && isTextAt(2, ".")) {
            consumeToken(113);
            consumeToken(63);
            containsAlignmentMarker(token, flag);
        } else if (lookaheadAlt45(Integer.MAX_VALUE)) {
            // Otherwise the stream target is a qualified name when alt43 matches, or else a single
            // kind-113 token.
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

            // Each pass consumes one operator and its operand; the labeled break exits once no
            // further operator follows.
            operators:
            while (true) {
                // Padding is opened before the operator and closed after it with the same
                // paddingIOOperators flag, so the operator gets balanced spacing.
                openPadding(context.getBoolean("paddingIOOperators"));
                // wrapIOOperators index 0 forces a wrap of type 11 before the operator, and index
                // 1 forces one after it below.
                if (context.getBAWrappingIndex("wrapIOOperators") == 0) {
                    forceWrap(11);
                }

                switch ((lookaheadKind == -1) ? getNextKind() : lookaheadKind) {
                    // A kind-49 operator is made of two consecutive kind-49 tokens, while a
                    // kind-52 operator is a single token.
                    case 49:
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

                closePadding(context.getBoolean("paddingIOOperators"));
                if (context.getBAWrappingIndex("wrapIOOperators") == 1)
                    forceWrap(11);

                // The operand is an additive expression when alt44 matches; otherwise it must be
                // an expression between a kind-23 token and a kind-24 token.
                if (lookaheadAlt44(Integer.MAX_VALUE)) {
                    parseAdditive(flag);
                } else {
                    switch ((lookaheadKind == -1) ? getNextKind()
                            : lookaheadKind) {
                        case 23:
                            consumeToken(23);
                            parseExpression(flag);
                            consumeToken(24);
                            break;
                        default:
                            consumeToken(-1);
                            throw new ParseException();
                    }
                }

                // Another operator of kind 49 or 52 continues the chain; any other kind ends it.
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

        // Spacing before the terminator is set first, then parseSemicolonTerminated consumes it
        // and any extra ones that follow.
        space(context
                .getBoolean("spaceBeforeSemicolons"));

        parseSemicolonTerminated();
        // The closing steps run in reverse order of the opening ones, matching the scope opened
        // when flag was false.
        if (!flag) {
            newLine(-1);
            endStatement();
            closeScope();
        }
    }

    /**
     * Handles a brace pair with no tokens consumed between the kind-19 and kind-20 tokens. The
     * pair is expanded unless the token after the next one has no preceding comment or blank line
     * and cuddleEmptyBraces is true. Example: cuddleEmptyBraces true and nothing between the
     * braces gives the cuddled form; a comment between them forces the expanded form.
     */
    private void parseBlock(BracesSetting bracesSetting,
                            boolean padding) throws ParseException {
        boolean expanded = !(!isPrecededByComment(tokenAt(2))
                && !isPrecededByBlankLine(tokenAt(2))
                && bracesSetting.getBoolean("cuddleEmptyBraces"));

        // The expanded form is bracketed by markers -3 and -38 before the opening token, and the
        // cuddled form by marker -40 alone.
        if (expanded) {
            addMarker(-3, 0, bracesSetting);
            addMarker(-38, 0, bracesSetting);
        } else {
            addMarker(-40, 0, bracesSetting);
        }

        consumeToken(19);

        // Markers -6 and -7, both given indentSize, enclose the single line break that is emitted
        // between the braces.
        if (expanded) {
            addMarker(-111, 0, bracesSetting);
            addMarker(-6, context.getNumber("indentSize"), (Object) null);
            newLine(-1);
            endLine("");
            addMarker(-7, context.getNumber("indentSize"), (Object) null);
            addMarker(-39, 0, bracesSetting);
        } else {
            // In the cuddled form only padding sits between the braces, and only when padding is
            // true.
            openPadding(padding);
            closePadding(padding);
        }
        consumeToken(20);
        // The expanded form ends with marker -41 and adds no line break of its own; the cuddled
        // form ends with newLine(-1).
        if (expanded) {
            addMarker(-41, 0, bracesSetting);
            return;
        }
        newLine(-1);
    }

    /**
     * Same marker sequence as parseBlock, except the cuddled form adds no padding between the
     * braces.
     */
    private void parseCompactBlock(BracesSetting bracesSetting)
            throws ParseException {
        boolean expanded = !(!isPrecededByComment(tokenAt(2))
                && !isPrecededByBlankLine(tokenAt(2))
                && bracesSetting.getBoolean("cuddleEmptyBraces"));

        if (expanded) {
            addMarker(-3, 0, bracesSetting);
            addMarker(-38, 0, bracesSetting);
        } else {
            addMarker(-40, 0, bracesSetting);
        }

        consumeToken(19);

        if (expanded) {
            addMarker(-111, 0, bracesSetting);
            addMarker(-6, context.getNumber("indentSize"), (Object) null);
            newLine(-1);
            endLine("");
            addMarker(-7, context.getNumber("indentSize"), (Object) null);
            addMarker(-39, 0, bracesSetting);
        }

        consumeToken(20);
        if (expanded) {
            addMarker(-41, 0, bracesSetting);
            return;
        }
        newLine(-1);
    }

    /**
     * Same expanded/cuddled choice and markers as parseBlock, but neither form emits marker -41 or
     * a closing line break, so whatever follows the closing token is the caller's concern.
     */
    private void parseInitializerBlock(BracesSetting bracesSetting)
            throws ParseException {

        boolean expanded = !(!isPrecededByComment(tokenAt(2))
                && !isPrecededByBlankLine(tokenAt(2))
                && bracesSetting.getBoolean("cuddleEmptyBraces"));

        if (expanded) {
            addMarker(-3, 0, bracesSetting);
            addMarker(-38, 0, bracesSetting);
        } else {
            addMarker(-40, 0, bracesSetting);
        }

        consumeToken(19);

        if (expanded) {
            addMarker(-111, 0, bracesSetting);
            addMarker(-6, context.getNumber("indentSize"), (Object) null);
            newLine(-1);
            endLine("");
            addMarker(-7, context.getNumber("indentSize"), (Object) null);
            addMarker(-39, 0, bracesSetting);
        }

        consumeToken(20);
    }

    /**
     * Parses a declaration whose header names STDMETHOD or STDMETHOD_, then its parameter list, an
     * optional kind-30 initializer and a braced body or terminator, and returns the filled
     * MethodDeclaration.
     */
    private DeclarationNode parseMethodDeclaration()
            throws ParseException {
        // One collection gathers every WrapToken placed for this declaration's parameters so they
        // are handled as a group.
        AlignCollection alignCollection = new AlignCollection();
        new JavadocComment();
        BracesSetting bracesSetting = context
                .getBracesSetting("methodConstructorBraceStyle");
        // The alternative form uses PlainMethodDeclaration and scope kind 7 instead of 6; the same
        // 7/6 choice is passed to isWithinIndent later.
        boolean alternative = isAlternativeDeclaration();
        int indentAlign = alternative ? 7 : 6;
        MethodDeclaration methodDecl = alternative ? new PlainMethodDeclaration()
                : new MethodDeclaration();
        // The declaration's first token is the reference for the left-parenthesis, first-parameter
        // and right-parenthesis wraps.
        Token token = tokenAt(1);
        // The scope opened here is closed near the end, after endStatement(), once the whole
        // declaration is consumed.
        openScope(indentAlign);
        methodDecl.setStart(currentToken, position());
        startDeclaration();
        newLine(-100);
        // A header that does not start with STDMETHOD or STDMETHOD_ text fails before the name
        // token is consumed.
        if (!(isTextAt(1, "STDMETHOD") || isTextAt(1, "STDMETHOD_"))) {
            consumeToken(-1);
            throw new ParseException();
        }
        consumeToken(113);
        consumeToken(23);

        // Inside the header, padding follows paddingCastParentheses: either a parameter, a comma
        // and the method name (alt46), or the name alone when alt47 matches.
        openPadding(context.getBoolean("paddingCastParentheses"));
        if (lookaheadAlt46(Integer.MAX_VALUE)) {
            parseParameter(true);
            space(context.getBoolean("spaceBeforeCommas"));

            // ,
            consumeToken(27);

            space(context.getBoolean("spaceAfterCommas"));
            parseMethodName(true);
        } else {
            if (!lookaheadAlt47(1)) {
                consumeToken(-1);
                throw new ParseException();
            }
            parseMethodName(true);
        }
        closePadding(context.getBoolean("paddingCastParentheses"));
        consumeToken(24); // )

        // When alt48 matches, the parameter list is parsed inline with the same steps as
        // parseMethodParameters; otherwise a kind-23 token is required and parsing goes to
        // parseParameters.
        if (lookaheadAlt48(Integer.MAX_VALUE)) {
            // Each wrapping index becomes 3, meaning no wrap, when wrapLines is false, while the
            // indent numbers are read either way.
            int wrapParen = context.getBoolean("wrapLines") ? context
                    .getWrappingIndex("wrapBeforeLeftParenthesisOfMethodConstructorDeclarations") : 3;
            int indentWrappedLeftParen = context
                    .getNumber("indentWrappedLeftParenthesisOfMethodConstructorDeclarations");
            int wrapParamBehavior = context.getBoolean("wrapLines") ? context
                    .getWrappingIndex("wrapFirstParameterOfMethodConstructorDeclarations") : 3;
            int indentWrappedFirstParam = context
                    .getNumber("indentWrappedFirstParameterOfMethodConstructorDeclarations");
            int wrapCommaBehavior = context.getBoolean("wrapLines") ? context
                    .getWrappingIndex("wrapParametersOfMethodConstructorDeclarations") : 3;
            int wrapBeforeRightParen = context.getBoolean("wrapLines") ? context
                    .getWrappingIndex("wrapBeforeRightParenthesisOfMethodConstructorDeclarations") : 3;
            int indentWrappedRightParen = context
                    .getNumber("indentWrappedRightParenthesisOfMethodConstructorDeclarations");

            // No wrap is placed before the opening token of an empty list, where the token after
            // it is ")".
            if (!tokenAt(2).text.equals(")")) {
                if (wrapParen == 1) {
                    addWrapPoint(0, indentWrappedLeftParen, token);
                } else if (wrapParen == 2 || wrapParen == 0) {
                    WrapToken wrap = new WrapToken(context);
                    if (wrapParen == 0) {
                        wrap.mode = 3;
                    } else {
                        wrap.mode = 2;
                    }
                    if (token == null) {
                        throw new ParseException();
                    }
                    wrap.setReferenceToken(token);
                    wrap.setReferenceOffset(indentWrappedLeftParen);
                    wrap.setCollection(alignCollection);
                    emit(wrap);

                    alignCollection.addToken(wrap);
                }
            }
            consumeToken(23);
            openPadding(context
                    .getBoolean("paddingMethodConstructorDeclarationParentheses"));
            // When alt52 sees a parameter, nesting is raised by one for the whole list and lowered
            // again just before the list closes.
            if (lookaheadAlt52(1)) {
                adjustNesting(1);
                if (wrapParamBehavior == 1) {
                    wrapWithIndent(14,
                            indentWrappedFirstParam);
                } else if (wrapParamBehavior == 2 || wrapParamBehavior == 0) {
                    WrapToken wrap = new WrapToken(context);
                    if (wrapParamBehavior == 0) {
                        wrap.mode = 3;
                    } else {
                        wrap.mode = 2;
                    }
                    if (token == null) {
                        throw new ParseException("firstToken == null");
                    }
                    wrap.setReferenceToken(token);
                    // The first-parameter offset is alternativeIndent when isWithinIndent holds
                    // for indentWrappedFirstParam and the 7/6 scope kind, and
                    // indentWrappedFirstParam otherwise.
                    boolean isInIndentBlock = TokenUtils.isWithinIndent(
                            context,
                            indentWrappedFirstParam, alternative ? 7
                                    : 6);
                    if (isInIndentBlock) {
                        wrap.setReferenceOffset(context
                                .getNumber("alternativeIndent"));
                    } else {
                        wrap.setReferenceOffset(indentWrappedFirstParam);
                    }
                    wrap.setCollection(alignCollection);
                    emit(wrap);

                    alignCollection.addToken(wrap);
                }
                // Later parameters wrap relative to the first parameter with offset 0, so they
                // line up under it, while the parenthesis wraps refer to the declaration's first
                // token.
                Token firstParameter = tokenAt(1);
                markWrapStart(8);
                parseParameter(true);
                // Loops while a comma followed by another parameter is seen within two tokens;
                // each such comma may add a wrap before the next parameter.
                while (lookaheadAlt50(2)) {
                    space(context.getBoolean("spaceBeforeCommas"));
                    consumeToken(27);
                    space(context.getBoolean("spaceAfterCommas"));

                    if (wrapCommaBehavior == 1) {
                        forceWrap(8);
                    } else if (wrapCommaBehavior == 2 || wrapCommaBehavior == 0) {
                        WrapToken wrap = new WrapToken(context);
                        if (wrapCommaBehavior == 0) {
                            wrap.mode = 3;
                        } else {
                            wrap.mode = 2;
                        }
                        if (token == null) {
                            throw new ParseException();
                        }
                        wrap.setReferenceToken(firstParameter);
                        wrap.setReferenceOffset(0);

                        wrap.setCollection(alignCollection);
                        emit(wrap);
                        alignCollection.addToken(wrap);
                    }
                    parseParameter(true);
                }

                // A trailing comma with no parameter after it gets comma spacing but no wrap.
                if (lookaheadAlt51(2)) {
                    space(context.getBoolean("spaceBeforeCommas"));
                    consumeToken(27);
                    space(context.getBoolean("spaceAfterCommas"));
                }

                // The right-parenthesis wrap is added while the raised nesting is still in effect.
                if (wrapBeforeRightParen == 1) {
                    addWrapPoint(0, indentWrappedRightParen, token);
                } else if (wrapBeforeRightParen == 2 || wrapBeforeRightParen == 0) {
                    WrapToken wrap = new WrapToken(context);
                    if (wrapBeforeRightParen == 0) {
                        wrap.mode = 3;
                    } else {
                        wrap.mode = 2;
                    }
                    if (token == null) {
                        throw new ParseException();
                    }
                    wrap.setReferenceToken(token);
                    wrap.setReferenceOffset(indentWrappedRightParen);

                    wrap.setCollection(alignCollection);
                    emit(wrap);
                    alignCollection.addToken(wrap);
                }
                adjustNesting(-1);
            }
            closePadding(context
                    .getBoolean("paddingMethodConstructorDeclarationParentheses"));
            consumeToken(24);
        } else {
            switch ((lookaheadKind == -1) ? getNextKind() : lookaheadKind) {
                case 23:
                    parseParameters(alignCollection, token, alternative);
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }

        // An optional kind-30 initializer is padded per paddingAssignmentOperators and parsed one
        // nesting level deeper; it is wrapped with indentSize unless it begins with "{", and it is
        // aligned to the right side when wrapDeclarationInitializersToRightSide is set.
        switch ((lookaheadKind == -1) ? getNextKind() : lookaheadKind) {
            case 30:
                openPadding(context.getBoolean("paddingAssignmentOperators"));
                consumeToken(30);
                closePadding(context.getBoolean("paddingAssignmentOperators"));
                adjustNesting(1);
                if (!tokenAt(1).text.equals("{")) {
                    wrapWithIndent(12,
                            context.getNumber("indentSize"));
                }
                if (context.getBoolean("wrapDeclarationInitializersToRightSide"))
                    alignToRightSide();
                parseInitializer(initializerMode());
                adjustNesting(-1);
                break;

            default:
                break;
        }

        // A kind-19 token starts the body: alt49 selects the compact block, otherwise the full
        // body is parsed; a kind-26 token ends a bodiless declaration, and anything else fails.
        switch ((lookaheadKind == -1) ? getNextKind() : lookaheadKind) {
            case 19:
                if (lookaheadAlt49(Integer.MAX_VALUE)) {
                    parseCompactBlock(bracesSetting);
                    break;
                }
                switch ((lookaheadKind == -1) ? getNextKind() : lookaheadKind) {
                    case 19:
                        addMarker(-3, 0, bracesSetting);
                        addMarker(-38, 0, bracesSetting);
                        consumeToken(19);
                        addMarker(-111, 0, bracesSetting);
                        // The full body emits brace and indent markers around its statements in a
                        // fixed nested order: -3, -38, -111, beginBraces, -6 before them, and -7,
                        // endBraces, -39 after them.
                        beginBraces(bracesSetting);
                        enterBlock();
                        addMarker(-6, context.getNumber("indentSize"), (Object) null);
                        newLine(-1);
                        // A fresh blockStack scope surrounds just the body's statements and is
                        // popped before the closing markers are emitted.
                        blockStack.pushScope(null, false);
                        parseBlockStatements();
                        blockStack.popScope();
                        endLine("");
                        addMarker(-7, context.getNumber("indentSize"), (Object) null);
                        endBraces(bracesSetting);
                        addMarker(-39, 0, bracesSetting);
                        // Mark 200 is placed right before the closing token is consumed, and
                        // endStatement() follows it.
                        mark(200);
                        consumeToken(20);
                        endStatement();
                        addMarker(-41, 0, bracesSetting);
                        newLine(-1);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
                break;

            case 26:
                space(context.getBoolean("spaceBeforeSemicolons"));
                parseSemicolonTerminated();
                newLine(-1);
                break;

            default:
                consumeToken(-1);
                throw new ParseException();
        }

        // Both body forms end with a line break and endStatement() before the scope opened at the
        // start is closed.
        newLine(-1);
        endStatement();
        closeScope();
        // The node is recorded after the scope closes, and the end position is taken last so it
        // covers everything consumed.
        addNode("MethodDeclaration", methodDecl);
        methodDecl.setEnd(currentToken, position());
        return methodDecl;
    }

    /**
     * Parses a parenthesized parameter list with the same wrapping rules as the inline branch of
     * parseMethodDeclaration. token is the declaration's first token used as the wrap reference,
     * and alternative selects scope kind 7 or 6 for the indent check.
     */
    private void parseMethodParameters(AlignCollection alignCollection, Token token, boolean alternative) throws ParseException {
        // Every wrapping index falls back to 3, which places no wrap, when wrapLines is false; the
        // indent values are used only by the branches that place wraps.
        int wrapParen = context.getBoolean("wrapLines") ? context
                .getWrappingIndex("wrapBeforeLeftParenthesisOfMethodConstructorDeclarations") : 3;
        int indentWrappedLeftParen = context
                .getNumber("indentWrappedLeftParenthesisOfMethodConstructorDeclarations");
        int wrapParamBehavior = context.getBoolean("wrapLines") ? context
                .getWrappingIndex("wrapFirstParameterOfMethodConstructorDeclarations") : 3;
        int indentWrappedFirstParam = context
                .getNumber("indentWrappedFirstParameterOfMethodConstructorDeclarations");
        int wrapCommaBehavior = context.getBoolean("wrapLines") ? context
                .getWrappingIndex("wrapParametersOfMethodConstructorDeclarations") : 3;
        int wrapBeforeRightParen = context.getBoolean("wrapLines") ? context
                .getWrappingIndex("wrapBeforeRightParenthesisOfMethodConstructorDeclarations") : 3;
        int indentWrappedRightParen = context
                .getNumber("indentWrappedRightParenthesisOfMethodConstructorDeclarations");

        // The left-parenthesis wrap is skipped for an empty list, where the token after the
        // opening one is ")".
        if (!tokenAt(2).text.equals(")")) {
            if (wrapParen == 1) {
                addWrapPoint(0, indentWrappedLeftParen, token);
            } else if (wrapParen == 2 || wrapParen == 0) {
                WrapToken wrap = new WrapToken(context);
                if (wrapParen == 0) {
                    wrap.mode = 3;
                } else {
                    wrap.mode = 2;
                }
                if (token == null) {
                    throw new ParseException();
                }
                wrap.setReferenceToken(token);
                wrap.setReferenceOffset(indentWrappedLeftParen);
                wrap.setCollection(alignCollection);
                emit(wrap);

                alignCollection.addToken(wrap);
            }
        }
        consumeToken(23);
        openPadding(context
                .getBoolean("paddingMethodConstructorDeclarationParentheses"));
        // Nesting rises by one only when alt52 sees a parameter, and it is lowered again after the
        // right-parenthesis wrap; an empty list changes nothing but padding.
        if (lookaheadAlt52(1)) {
            adjustNesting(1);
            if (wrapParamBehavior == 1) {
                wrapWithIndent(14,
                        indentWrappedFirstParam);
            } else if (wrapParamBehavior == 2 || wrapParamBehavior == 0) {
                WrapToken wrap = new WrapToken(context);
                if (wrapParamBehavior == 0) {
                    wrap.mode = 3;
                } else {
                    wrap.mode = 2;
                }
                if (token == null) {
                    throw new ParseException("firstToken == null");
                }
                wrap.setReferenceToken(token);
                // Chooses alternativeIndent over indentWrappedFirstParam when isWithinIndent holds
                // for the 7/6 scope kind.
                boolean isInIndentBlock = TokenUtils.isWithinIndent(
                        context,
                        indentWrappedFirstParam, alternative ? 7
                                : 6);
                if (isInIndentBlock) {
                    wrap.setReferenceOffset(context
                            .getNumber("alternativeIndent"));
                } else {
                    wrap.setReferenceOffset(indentWrappedFirstParam);
                }
                wrap.setCollection(alignCollection);
                emit(wrap);

                alignCollection.addToken(wrap);
            }
            // The first parameter's token anchors each later comma wrap at offset 0, which lines
            // the parameters up under it.
            Token firstParameter = tokenAt(1);
            markWrapStart(8);
            parseParameter(true);
            // one more parameter after each comma
            while (lookaheadAlt50(2)) {
                space(context.getBoolean("spaceBeforeCommas"));
                consumeToken(27);
                space(context.getBoolean("spaceAfterCommas"));

                if (wrapCommaBehavior == 1) {
                    forceWrap(8);
                } else if (wrapCommaBehavior == 2 || wrapCommaBehavior == 0) {
                    WrapToken wrap = new WrapToken(context);
                    if (wrapCommaBehavior == 0) {
                        wrap.mode = 3;
                    } else {
                        wrap.mode = 2;
                    }
                    if (token == null) {
                        throw new ParseException();
                    }
                    wrap.setReferenceToken(firstParameter);
                    wrap.setReferenceOffset(0);

                    wrap.setCollection(alignCollection);
                    emit(wrap);
                    alignCollection.addToken(wrap);
                }
                parseParameter(true);
            }

            // A final comma not followed by another parameter is consumed with spacing only.
            if (lookaheadAlt51(2)) {
                space(context.getBoolean("spaceBeforeCommas"));
                consumeToken(27);
                space(context.getBoolean("spaceAfterCommas"));
            }

            // Index 1 adds a wrap point before the closing token at indentWrappedRightParen; index
            // 0 or 2 emits a WrapToken that references the declaration's first token.
            if (wrapBeforeRightParen == 1) {
                addWrapPoint(0, indentWrappedRightParen, token);
            } else if (wrapBeforeRightParen == 2 || wrapBeforeRightParen == 0) {
                WrapToken wrap = new WrapToken(context);
                if (wrapBeforeRightParen == 0) {
                    wrap.mode = 3;
                } else {
                    wrap.mode = 2;
                }
                if (token == null) {
                    throw new ParseException();
                }
                wrap.setReferenceToken(token);
                wrap.setReferenceOffset(indentWrappedRightParen);

                wrap.setCollection(alignCollection);
                emit(wrap);
                alignCollection.addToken(wrap);
            }
            adjustNesting(-1);
        }
        // Padding closes with the same setting that opened it after the opening token, keeping the
        // spacing inside the parentheses symmetric.
        closePadding(context
                .getBoolean("paddingMethodConstructorDeclarationParentheses"));
        consumeToken(24);
    }

}
