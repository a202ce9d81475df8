package jindent.formatter;

import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;

public final class JavaTokenProducer extends AbstractTokenProducer implements TokenConstants {
    private Token currentToken;
    private int currentKind;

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
                smartWrap.setCollection(ac);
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
            smartWrap.setCollection(ac);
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
                        smartWrap.setCollection(ac);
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
                            smartWrap.setCollection(ac);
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
        smartWrap.setCollection(ac);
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
                    smartWrap.setCollection(ac);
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
                formatArguments(callToken, ac, inMultiple, chained, k);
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
                                            addBraceToken(-3, 0, st);
                                            addBraceToken(-38, 0, st);
                                            // endToken starts as the opening brace. When the brace
                                            // stays on the creation's line, it is moved to the
                                            // first token of the body, and that is where the
                                            // alignment entry then begins.
                                            var endToken = tokenAt(1);
                                            consumeToken(78);
                                            addBraceToken(-111, 0, st);
                                            openBraces(st);
                                            // Paired with the value token after the body. Both
                                            // carry indentSize, and the body declarations are
                                            // emitted between them.
                                            addValueToken(-6, context.getNumber("indentSize"), null);
                                            addTypedToken(-1);
                                            startLine();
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
                                                    parseClassDeclaration(false);
                                                    addTypedToken(-1);
                                                } else if (lookaheadInterfaceDeclaration(Integer.MAX_VALUE)) {
                                                    parseInterfaceDeclaration(false);
                                                    addTypedToken(-1);
                                                } else if (lookaheadEnumDeclaration(Integer.MAX_VALUE)) {
                                                    parseEnumDeclaration(false);
                                                    addTypedToken(-1);
                                                } else if (lookaheadAnnotationTypeDeclaration(Integer.MAX_VALUE)) {
                                                    parseAnnotationTypeDeclaration(false);
                                                    addTypedToken(-1);
                                                } else if (lookaheadConstructorDeclaration(Integer.MAX_VALUE)) {
                                                    parseConstructorDeclaration(false, true);
                                                    addTypedToken(-1);
                                                } else if (lookaheadMemberDeclaration(1)) {
                                                    parseMemberDeclaration(false);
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
                                            addBraceToken(-39, 0, st);
                                            addMarker(200);
                                            consumeToken(79);
                                            endBlock();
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
            formatPrimitiveArray(inMultiple);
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
                openBracketExpression();
                parseExpression(true, true, chained);
                closeBracketExpression();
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
                    unindentLabel();
                }
                // the label's name and colon are marked as label tokens
                var tok = consumeToken(73);
                tok.type = 5004;
                addBoolean(context.getBoolean("spaceBeforeLabelColons"));
                tok = consumeToken(93);
                tok.type = 5004;
                if (context.getBoolean("labelNewLine")) {
                    addTypedToken(-1);
                    noIndent = false;
                } else {
                    addBoolean(context.getBoolean("spaceAfterLabelColons"));
                }
            } while (lookaheadAnotherLabel(2));
            if (noIndent) {
                reindentLabel();
            }
            endLine();
            startLine();
            pushAlignment();
            if (isAssertStatement()) {
                parseAssert();
            } else {
                switch (currentKind == -1 ? peekKind() : currentKind) {
                    case 78: {
                        pushAlignmentToken(tokenAt(1));
                        var n = addAlignmentOpen(25);
                        n.markModified(true);
                        addMarker(25);
                        parseBlockStatements();
                        addTypedToken(-1);
                        endBlock();
                        endLine();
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
                                    formatIfStatement();
                                    break;
                                }
                                case 48: {
                                    parseReturn();
                                    break;
                                }
                                case 52: {
                                    formatSwitchStatement();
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
                                    formatWhileStatement();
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
                                formatIfStatement();
                                break;
                            }
                            case 48: {
                                parseReturn();
                                break;
                            }
                            case 52: {
                                formatSwitchStatement();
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
                                formatWhileStatement();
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
                    addMarker(25);
                    parseBlockStatements();
                    addTypedToken(-1);
                    endBlock();
                    endLine();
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
                                formatIfStatement();
                                break;
                            }
                            case 48: {
                                parseReturn();
                                break;
                            }
                            case 52: {
                                formatSwitchStatement();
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
                                formatWhileStatement();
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
}
