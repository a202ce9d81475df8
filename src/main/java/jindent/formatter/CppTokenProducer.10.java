package jindent.formatter;

import jindent.cpp.ScopeStack;
import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;
import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.inputstream.JindentCharStream;
import jindent.settings.BracesSetting;

public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {
    private static final boolean FLAG_ALPHA = false;
    private static final boolean FLAG_BETA = true;
    private static final boolean FLAG_GAMMA = true;
    private static final boolean FLAG_DELTA = false;
    private static final boolean FLAG_EPSILON = true;
    private static final boolean FLAG_ZETA = false;

    private JindentCharStream charStream = null;
    private TokenManager2 currentToken = null;
    private ScopeStack symbolTable = new ScopeStack();
    private boolean pendingFlag = false;
    private TokenManager2 lookaheadToken;
    private Token currentToken2;
    private Token bracketPosition;
    /**
     * A value of -1 means no token kind is cached, and the switches then call peekNextKind().
     */
    private int lookahead;
    private Token cursor;
    private Token savedToken;
    private int lookaheadLimit;
    private boolean speculating = false;
    private boolean keywordMatched;
    private final LookaheadSuccess lookaheadSuccess = new LookaheadSuccess();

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
        int voidParams = !hasImageAt(2, "VOID") && !hasImageAt(2, "void") || !hasImageAt(3, ")") ? 0 : 1;
        // emptyParams is 1 for "()" and, when doNotWrapEmptyVoidParameter is set, also for
        // "(void)". For example "(void)" with the setting off gives voidParams 1 but emptyParams
        // 0, so it still wraps like a real parameter list.
        int emptyParams = !hasImageAt(2, ")") && (voidParams == 0 || !skipEmptyVoid) ? 0 : 1;
        boolean flag3 = emptyParams == 0;
        if (flag3) {
            if (openMode == 1) {
                addTokenIndent(0, indentOpen, firstToken);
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
                wrap.setCollection(collection);
                addWrap(wrap);
                collection.addToken(wrap);
            }
        }

        consumeToken(23);
        addOpenPadding(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
        if (lookaheadAsmStatement(1)) {
            if (lookaheadKeywordCastAlt(1)) {
                adjustIndent(1);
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

                    wrap.setCollection(collection);
                    addWrap(wrap);
                    collection.addToken(wrap);
                }

                // This captures the first parameter before any parameter is parsed. Wraps before
                // later parameters use it as their reference with offset 0, which lines them up
                // under it.
                Token firstParam = tokenAt(1);
                openIndent(8);
                hasCommentAround(firstToken, paramsInline, true);
                while (lookaheadNextParameter(2)) {
                    addBoolean(context.getBoolean("spaceBeforeCommas"));
                    consumeToken(28);
                    addBoolean(context.getBoolean("spaceAfterCommas"));
                    if (paramMode == 1) {
                        closeIndent(8);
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
                        wrap.setCollection(collection);
                        addWrap(wrap);
                        collection.addToken(wrap);
                    }

                    hasCommentAround(firstToken, paramsInline, true);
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
                    addTokenIndent(0, indentClose, firstToken);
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
                    wrap.setCollection(collection);
                    addWrap(wrap);
                    collection.addToken(wrap);
                }
            }

            adjustIndent(-1);
        }

        // Padding and ")" are emitted on every path, including when the list is empty.
        addClosePadding(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
        consumeToken(24);
    }

    private void hasCommentAround(Token firstToken, boolean flag, boolean flag1) throws ParseException {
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
            if (!hasImageAt(1, ellipsis)) {
                String comma = ",";
                if (!hasImageAt(1, comma)) {
                    String rightParen = ")";
                    if (!hasImageAt(1, rightParen)) {
                        String angleClose = ">";
                        if (!hasImageAt(1, angleClose)) {
                            String image = currentOrLastToken().image;
                            if ("&".equals(image)) {
                                addBoolean(context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceAfterPointerAmpersandsInTypes") :
                                        context.getBoolean("spaceAfterPointerAmpersands"));
                            } else if ("*".equals(image)) {
                                addBoolean(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceAfterPointerStarsInTypes") :
                                        context.getBoolean("spaceAfterPointerStars"));
                            } else {
                                consumeNextToken();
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
                if (!hasImageAt(1, comma)) {
                    String rightParen = ")";
                    if (!hasImageAt(1, rightParen)) {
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
                            addMarkerF(4);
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
                    addOpenPadding(context.getBoolean("paddingAssignmentOperators"));
                    consumeToken(31);
                    addClosePadding(context.getBoolean("paddingAssignmentOperators"));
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
            addBraceMarker(-3, 0, bracesSetting);
            Token openBrace = currentToken2;
            addBraceMarker(-38, 0, bracesSetting);
            // This is captured before the optional designator, so the collapse step below can
            // reach the tokens right after the first one.
            Token first = tokenAt(1);
            if (lookaheadDesignator(1)) {
                switch (lookahead == -1 ? peekNextKind() : lookahead) {
                    case 63:
                        consumeToken(63);
                }

                parseConditionalExpression(true);
                addOpenPadding(context.getBoolean("paddingAssignmentOperators"));
                consumeToken(31);
                addClosePadding(context.getBoolean("paddingAssignmentOperators"));
            }

            consumeToken(19);
            addBraceMarker(-111, 0, bracesSetting);
            // nested records whether the first element starts with a name or a type. Together with
            // nested2 it blocks collapsing onto one line.
            boolean nested = isNameLike(tokenAt(1)) || isTypeStart(tokenAt(1));
            markTokenEnd();
            addMarkerG(0);
            openBraces(bracesSetting);
            Token openBrace1 = currentToken2;
            addValueToken(-6, context.getNumber("indentSize"), null);
            addTypedToken(-1);
            adjustIndent(1);
            Token firstItem = tokenAt(1);
            skipLayout();
            formatBraceInitializer(depth - 1);
            addMarkerG(0);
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
                closeIndent(8);
                skipLayout();
                formatBraceInitializer(depth - 1);
                addMarkerG(0);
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
                    attachWrap(commaToken, lastWrap);
                }
            }

            adjustIndent(-1);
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

            boolean nested2 = isNameLike(tokenAt(1)) || isTypeStart(tokenAt(1));
            addTextWrapped("");
            Token closeBrace = currentToken2;
            addValueToken(-7, context.getNumber("indentSize"), null);
            addTypedToken(-1);
            skipLayout();
            closeBraces(bracesSetting);
            addBraceMarker(-39, 0, bracesSetting);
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
    private void createCloseBoolean(boolean flag) throws ParseException {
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
                    addOpenPadding(context.getBoolean("paddingBrackets"));
                    parseArrayBody();
                    if (lookaheadBracketExpression(1)) {
                        parseExpressionList(true);
                    }

                    closeBracket();
                    addClosePadding(context.getBoolean("paddingBrackets"));
                    consumeToken(22);
                } while (lookaheadOptionalTail(2));
                break;
            case 23:
                // A parenthesized inner declarator such as "(*f)" has its contents parsed
                // recursively. The do-while then requires at least one bracket or parameter-list
                // suffix after ")".
                consumeToken(23);
                adjustIndent(1);
                addOpenPadding(context.getBoolean("paddingMethodConstructorCallParentheses"));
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

                addClosePadding(context.getBoolean("paddingMethodConstructorCallParentheses"));
                adjustIndent(-1);
                consumeToken(24);

                do {
                    CppTokenProducer producer = this;
                    switch (lookahead == -1 ? producer.peekNextKind() : producer.lookahead) {
                        case 21:
                            producer.addBoolean(producer.context.getBoolean("spaceBeforeBrackets"));
                            producer.consumeToken(21);
                            producer.addOpenPadding(producer.context.getBoolean("paddingBrackets"));
                            producer.parseArrayBody();
                            if (producer.lookaheadSuffixBracketExpression(1)) {
                                producer.parseExpressionList(true);
                            }

                            producer.closeBracket();
                            producer.addClosePadding(producer.context.getBoolean("paddingBrackets"));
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
                addOpenPadding(context.getBoolean("paddingBrackets"));
                parseArrayBody();
                if (lookaheadSuffixBracketExpression(1)) {
                    parseExpressionList(true);
                }

                closeBracket();
                addClosePadding(context.getBoolean("paddingBrackets"));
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
            addOpenPadding(context.getBoolean("paddingBracesOfTemplates"));
            adjustIndent(1);
            openIndent(8);
            parseTemplateBody(firstToken);

            while (true) {
                switch (lookahead == -1 ? peekNextKind() : lookahead) {
                    case 28:
                        addBoolean(context.getBoolean("spaceBeforeCommas"));
                        consumeToken(28);
                        addBoolean(context.getBoolean("spaceAfterCommas"));
                        closeIndent(8);
                        parseTemplateBody(firstToken);
                        continue;
                    default:
                        adjustIndent(-1);
                        addClosePadding(context.getBoolean("paddingBracesOfTemplates"));
                        break;
                }
                break;
            }
        }

        consumeToken(50);
        String angleClose = ">";
        if (hasImageAt(1, angleClose)) {
            consumeNextToken();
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
                    consumeNextToken();
                    break;
                default:
                    break;
            }

            consumeToken(104);
            consumeNextToken();
            Token name = consumeToken(143);
            // The parameter name is registered in the scope stack through declareName.
            symbolTable.declareName(name.image);
        } else if (lookaheadSavedToken(Integer.MAX_VALUE)) {
            consumeToken(122);
            if (lookaheadParameterAfterKeyword(1)) {
                consumeNextToken();
                hasCommentAround(firstToken, false, true);
            }
        } else {
            if (lookaheadCursor(Integer.MAX_VALUE)) {
                if (lookaheadQualifiedName(Integer.MAX_VALUE)) {
                    consumeToken(122);
                    consumeNextToken();
                }

                hasCommentAround(firstToken, false, true);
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
        addOpenPadding(context.getBoolean("paddingBracesOfTemplates"));
        adjustIndent(1);
        parseTemplateArgumentList();
        adjustIndent(-1);
        addClosePadding(context.getBoolean("paddingBracesOfTemplates"));
        consumeToken(50);
        // As with template headers, a following ">" image is consumed as part of this argument
        // list.
        String angleClose = ">";
        if (hasImageAt(1, angleClose)) {
            consumeNextToken();
        }
    }

    private void parseTemplateArgumentList() throws ParseException {
        openIndent(8);
        parseTemplateArgument(true);

        while (true) {
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
                case 28:
                    addBoolean(context.getBoolean("spaceBeforeCommas"));
                    consumeToken(28);
                    addBoolean(context.getBoolean("spaceAfterCommas"));
                    closeIndent(8);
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
            createCloseBoolean(true);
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
}
