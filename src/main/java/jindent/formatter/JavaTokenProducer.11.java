package jindent.formatter;

import jindent.formatter.align.WrapToken;
import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.lexer.TypeParamTag;
import jindent.message.Message;
import jindent.settings.BracesSetting;

public final class JavaTokenProducer extends AbstractTokenProducer implements TokenProducer {
    private Token currentToken;
    private int currentKind;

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
        addStatementMarker(17);
        consumeToken(24);
        // A non-block body is the only case where braces are inserted; a block body is parsed as
        // it stands in the else branch.
        if (lookaheadDoStatement(1)) {
            if (context.getBoolean("insertBracesIntoDoWhileStatements")) {
                indentMarker.setBraced(true);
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
            markStatementStart();
            parseStatement();

            addValueToken(-7, context.getNumber("indentSize"), (Object) null);
            if (context.getBoolean("insertBracesIntoDoWhileStatements")) {
                closeBraces(bracesSetting);
                addValueToken(-39, 0, bracesSetting);
                addTextSplit("}");
                addValueToken(-41, 0, bracesSetting);
                indentMarker.setBraced(true);
            }
        } else {
            // A currentKind of -1 means no kind is held yet, so the next kind is peeked; this
            // pattern recurs throughout.
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 78:
                    parseBlock(bracesSetting);
                    indentMarker.setBraced(true);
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
        addStatementMarker(18);
        Token forToken = consumeToken(32);
        addBoolean(context.getBoolean("spaceBeforeForParentheses"));
        consumeToken(76);
        // for (;;)
        boolean emptyForStatement = tokenAt(1).text.equals(";")
                && tokenAt(2).text.equals(";")
                && tokenAt(3).text.equals(")");
        // The empty-header check looks at tokens 1 to 3 after `(`, so it must run while `(` is the
        // last consumed token.
        addOpenBoolean(context.getBoolean("paddingForParentheses"));
        if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
            addIndentValue(14, context.getNumber("indentSize"));
        }

        if (lookaheadForEachHeader(Integer.MAX_VALUE)) {
            parseForEachHeader();
            addBoolean(context.getBoolean("spaceBeforeForColons"));
            consumeToken(93);
            addBoolean(context.getBoolean("spaceAfterForColons"));
            // Style 1 adds a fixed indent relative to the `for` token; styles 2 and 0 add a wrap
            // token that differs only in mode (2 or 3).
            if (colonStyle == 1) {
                addValueToken(8, context.getNumber("indentSize"), forToken);
            } else if (colonStyle == 2 || colonStyle == 0) {
                wrapToken = new WrapToken(context);
                if (colonStyle == 0) {
                    wrapToken.mode = 3;
                } else {
                    wrapToken.mode = 2;
                }
                wrapToken.setReferenceToken(forToken);
                addWrapToken(wrapToken);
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
                    parseForEachHeader();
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
                addWrapToken(wrapToken);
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
                addWrapToken(wrapToken);
                addOffset(1);
                parseExpressionList();
                addOffset(-1);
                if (!bracesSetting.getBoolean("leftBraceNewLine") && tokenAt(2).text.equals("{")) {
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
            boolean singleSemicolon = tokenAt(1).text.equals(";");
            if (!singleSemicolon) {
                if (context.getBoolean("insertBracesIntoForStatements")) {
                    indentMarker.setBraced(true);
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
            markStatementStart();
            parseStatement();
            if (!singleSemicolon) {
                addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                if (context.getBoolean("insertBracesIntoForStatements")) {
                    closeBraces(bracesSetting);
                    indentMarker.setBraced(true);
                    addValueToken(-39, 0, bracesSetting);
                    addTextSplit("}");
                }
            }
        } else {
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 78:
                    parseBlock(bracesSetting);
                    indentMarker.setBraced(true);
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
            parseForEachHeader();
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
        openWrapGroup(8);
        parseStatementExpression();
        loop:
            while (true) {
                switch (currentKind == -1 ? peekKind() : currentKind) {
                    case 83:
                        addBoolean(context.getBoolean("spaceBeforeCommas"));
                        consumeToken(83);
                        addBoolean(context.getBoolean("spaceAfterCommas"));
                        // The break is added after the comma, so a wrapped line starts with the
                        // next expression and the comma stays at the end of the line.
                        addWrapGroupBreak(8);
                        parseStatementExpression();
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
        addStatementMarker(9);
        consumeToken(16);
        // optional label
        switch (currentKind == -1 ? peekKind() : currentKind) {
            case 73:
                addSpace();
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
        addStatementMarker(10);
        consumeToken(22);
        // optional label
        switch (currentKind == -1 ? peekKind() : currentKind) {
            case 73:
                addSpace();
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
        addStatementMarker(11);
        consumeToken(48);
        // The return value is optional, and the space setting applies only when the value starts
        // with `(`; any other value always gets a single space.
        if (lookaheadReturnValue(1)) {
            if (tokenAt(1).text.equals("(")) {
                addBoolean(context.getBoolean("spaceBeforeReturnParentheses"));
            } else {
                addSpace();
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
        addStatementMarker(12);
        consumeToken(55);
        // Unlike return, an expression is always required after `throw`.
        if (tokenAt(1).text.equals("(")) {
            addBoolean(context.getBoolean("spaceBeforeThrowParentheses"));
        } else {
            addSpace();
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
        indentMarker.setBraced(true);
        addStatementMarker(20);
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
        parseBlock(bracesSetting);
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
        indentMarker.setBraced(true);
        addStatementMarker(19);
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
                    parseForEachHeader();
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
                        parseForEachHeader();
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
            parseBlock(bracesSetting);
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
                    openWrapGroup(11);
                    // annotations and final modifiers of the catch parameter
                    while (lookaheadCatchModifier(1)) {
                        if (lookaheadCatchAnnotation(1)) {
                            parseAnnotations(true);
                            addSpace();
                        } else {
                            switch (currentKind == -1 ? peekKind() : currentKind) {
                                case 29:
                                    consumeToken(29);
                                    addSpace();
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
                                    addWrapGroupBreak(11);
                                    consumeToken(108);
                                    addCloseBoolean(context.getBoolean("paddingExceptionMultiCatchOperators"));
                                    parseClassType();
                                    break;
                                default:
                                    break loop;
                            }
                        }
                    addOffset(-1);
                    addSpace();
                    // The parameter name is an identifier that follows the last caught type.
                    consumeToken(73);

                    addCloseBoolean(context.getBoolean("paddingCatchParentheses"));
                    consumeToken(77);
                    continue;
                case 30:
                    addValueToken(-4, 0, bracesSetting);
                    consumeToken(30);
                    parseBlock(bracesSetting);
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
        addStatementMarker(29);
        // `assert` arrives as an identifier token, so its text has to be checked by hand.
        Token token = consumeToken(73);
        if (!token.text.equals("assert")) {
            throw new ParseException("ERROR: expecting token \"assert\"");
        }
        if (tokenAt(1).text.equals("(")) {
            addBoolean(context.getBoolean("spaceBeforeAssertParentheses"));
        } else {
            addSpace();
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
                addWrapToken(wrapToken);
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
        openWrapGroup(8);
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

                        addWrapGroupBreak(8);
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
        buf.append(token.text);
        if (javadocComment != null) {
            javadocComment.addTag(new TypeParamTag("<" + token.text + ">"));
        }
        switch (currentKind == -1 ? peekKind() : currentKind) {
            case 27:
                addSpace();
                consumeToken(27);
                buf.append(" extends");
                // The bound after `extends` is parsed only when the lookahead accepts it; in that
                // case `extends` is followed by nothing in the returned text.
                if (lookaheadTypeBound(1)) {
                    addSpace();
                    buf.append(" ");
                    buf.append(parseClassType());
                }

                // additional bounds: & Type
                loop:
                    while (true) {
                        switch (currentKind == -1 ? peekKind() : currentKind) {
                            case 107:
                                addSpace();
                                consumeToken(107);
                                buf.append(" &");
                                if (lookaheadAdditionalBound(1)) {
                                    addSpace();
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

        openWrapGroup(8);
        parseWildcard();
        loop:
            while (true) {
                switch (currentKind == -1 ? peekKind() : currentKind) {
                    case 83:
                        addBoolean(context.getBoolean("spaceBeforeCommas"));
                        consumeToken(83);
                        addBoolean(context.getBoolean("spaceAfterCommas"));

                        addWrapGroupBreak(8);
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
                addSpace();
            }

            consumeToken(92);
            buf.append("?");
            // optional bound: ? extends / ? super
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 27:
                case 51:
                    switch (currentKind == -1 ? peekKind() : currentKind) {
                        case 27:
                            addSpace();
                            consumeToken(27);
                            buf.append(" extends");
                            break;
                        case 51:
                            addSpace();
                            consumeToken(51);
                            buf.append(" super");
                            break;
                        default:
                            consumeToken(-1);
                            throw new ParseException();
                    }

                    addSpace();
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
            addSpace();
        }
        Token token = consumeToken(73);
        buf.append(token.text);

        if (lookaheadTypeArguments(2)) {
            buf.append(parseGenericArguments());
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
                addSpace();
            }
            token = consumeToken(73);
            buf.append(token.text);

            if (lookaheadPartTypeArguments(2)) {
                buf.append(parseGenericArguments());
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
        buf.append(token.text);

        if (lookaheadSimpleTypeArguments(2)) {
            buf.append(parseGenericArguments());
        }

        // further qualified parts: .Name<...>
        while (lookaheadSimpleQualifiedPart(Integer.MAX_VALUE)) {
            addIndentValue(1, context.getNumber("indentSize"));
            consumeToken(84);
            buf.append(".");

            if (lookaheadSimplePartAnnotations(1)) {
                parseAnnotations(true);
                addSpace();
            }
            token = consumeToken(73);
            buf.append(token.text);

            if (lookaheadSimplePartTypeArguments(2)) {
                buf.append(parseGenericArguments());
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
            addSpace();
        }
        Token token;
        return (token = consumeToken(73)).text;
    }

    private String parseIdentifier() throws ParseException {
        Token token;
        return (token = consumeToken(73)).text;
    }
}
