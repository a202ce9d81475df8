package jindent.formatter;

import jindent.cformat.ParseState;
import jindent.cformat.ScopeManager;
import jindent.formatter.align.WrapGroup;
import jindent.formatter.align.WrapToken;
import jindent.settings.BracesSetting;

/**
 * Formats C-family declarations and statements by recursive descent. Each method consumes tokens
 * and inserts spacing, padding, wrap and alignment markers taken from the context settings.
 */
public final class CTokenProducer extends AbstractTokenProducer
        implements TokenSource {

    private ScopeManager scopeManager = new ScopeManager();
    private Token currentToken;
    /**
     * When this is -1, the next kind is read with getNextKind(); otherwise this cached value is
     * used.
     */
    private int lookaheadKind;

    /**
     * Formats a parenthesised parameter list that opens with kind 23 and closes with kind 24. Wrap
     * indexes map as follows: 0 gives a WrapToken with mode 3, 2 gives one with mode 2, and 1
     * gives a fixed value or indent token. Any other index adds no wrap marker.
     */
    private void formatParameterList(WrapGroup wrapGroup, Token firstToken, boolean alternateIndentKind)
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
                wrap.setGroup(wrapGroup);
                insertWrapToken(wrap);
                wrapGroup.add(wrap);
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
                        wrap.setGroup(wrapGroup);
                        insertWrapToken(wrap);
                        wrapGroup.add(wrap);
                    }
                } else {
                    // Reached for wrapping index 1, or for a list treated as empty such as
                    // "(void)" with doNotWrapEmptyVoid set. Index 3 reaches neither branch.
                    addIndentMarker(14, firstParamIndent);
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
                        wrap.setGroup(wrapGroup);
                        insertWrapToken(wrap);
                        wrapGroup.add(wrap);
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
                    wrap.setGroup(wrapGroup);
                    insertWrapToken(wrap);
                    wrapGroup.add(wrap);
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
                String text = currentOrLastToken().text;
                if ("&".equals(text)) {
                    addBoolean(this.context.getBoolean("alignAmpersandsPointersToTypes") ?
                            this.context.getBoolean("spaceAfterPointerAmpersandsInTypes") :
                            this.context.getBoolean("spaceAfterPointerAmpersands"));
                } else {
                    if ("*".equals(text)) {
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

                String text = currentOrLastToken().text;
                boolean alignToType = false;
                if ("&".equals(text)) {
                    alignToType = this.context.getBoolean("alignAmpersandsPointersToTypes");
                } else if ("*".equals(text)) {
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

                    parseExpression(true);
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
                    if (tokenAt(1).text.equals(",")) {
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
                if (tokenAt(1).text.equals(",")) {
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

                addOpenBooleanAfter(((Token) localObject1).next, this.context.getBoolean("paddingBracesOfInitializers"));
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
            parseExpression(false);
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
                            formatParameterList(new WrapGroup(), this.currentToken, false);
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
                formatParameterList(new WrapGroup(), this.currentToken, false);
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
                                        this.scopeManager.pushScope(null, false);

                                        formatStatements();

                                        this.scopeManager.popScope();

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
                                parseBranchStatement(false);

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
                                                parseBranchStatement(false);

                                                break;
                                            case 72:
                                            case 78:
                                            case 96:
                                                parseJumpStatement(false);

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
                                        parseJumpStatement(false);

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
                    parseJumpStatement(false);

                    break;
                case 66:
                case 70:
                case 79:
                case 84:
                    parseBranchStatement(false);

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
}
