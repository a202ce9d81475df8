/*
 * Formats C++ source by walking its tokens recursively and emitting formatting instructions around
 * each consumed token, such as spaces, line breaks, padding, wrap tokens and brace markers,
 * according to the settings read from context. Each parse method picks its next step with
 * look-ahead predicates and a switch on the next token kind, using the cached lookahead field or
 * peeking when it is -1; a token that fits no alternative is consumed and a ParseException is
 * thrown. Argument lists hand each argument to parseBlock, which dispatches to statement,
 * expression or declaration parsers. STDMETHOD-style method declarations go through parameter
 * wrapping, an optional initializer and a body whose statements run inside a scope pushed on the
 * symbol table. Wrap decisions share one pattern: a wrapping index of 1 forces a break, 0 or 2
 * registers a WrapToken of mode 3 or 2 in an AlignCollection, and 3 (the value used when wrapLines
 * is off) does neither.
 */
package jindent.formatter;

import jindent.cpp.ScopeStack;
import jindent.cpp.declarations.MethodDeclaration;
import jindent.cpp.declarations.PlainMethodDeclaration;
import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;
import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.source.SourceElement;
import jindent.formatter.source.SourceNode;
import jindent.settings.BracesSetting;

/**
 * All methods here are private and call one another recursively; state that outlives a single call
 * is kept in the three fields below and in context.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {

    //holds the info of the current parsing symbol table
    private ScopeStack symbolTable = new ScopeStack();

    /**
     * Passed with currentPosition() to markBegin and markEnd of the method declaration node.
     */
    private Token currentToken2;

    // kind of the next token, or -1 while it has not been peeked yet
    private int lookahead = -1;

    /**
     * Parses a comma-separated argument list: an optional first argument through parseBlock, then
     * any number of further comma-argument pairs, where the argument after a comma may be missing.
     * It returns as soon as the next token is not a comma, leaving that token for the caller.
     */
    private void parseArguments(boolean nested, AlignCollection collection) throws ParseException
    {
        // Wrapping index for the commas; it stays 3 when wrapLines is off, and 3 matches none of
        // the break or wrap branches below, so commas then only get their spacing.
        int i = 3;
        if (context.getBoolean("wrapLines"))
            if (nested)
                i = context.getWrappingIndex("wrapArgumentsOfNestedMethodConstructorCalls");
            else
                i = context.getWrappingIndex("wrapArgumentsOfMethodConstructorCalls");
        markWrapAnchor(8);
        // The first argument token is the reference for every WrapToken created in this list,
        // always with offset 0, so wrapped arguments are placed relative to it.
        Token token = tokenAt(1);
        if (isFirstArgumentAhead(1))
        {
            parseBlock(nested, collection);
        } else
        {
            // Without a first argument only a comma (kind 28) is accepted, i.e. the list starts
            // with an empty argument; any other kind is a parse error.
            switch (lookahead == -1 ? peekNextKind() : lookahead)
            {
                case 28:
                    addSpace(context.getBoolean("spaceBeforeCommas"));
                    consumeToken(28);
                    addSpace(context.getBoolean("spaceAfterCommas"));
                    // For this leading comma a hard break happens only for index 1, while in the
                    // loop below nested calls also break after every comma.
                    if (i == 1)
                        breakLine(8);
                    // Indices 1 and 3 stop here; only 0 and 2 go on to create a conditional
                    // WrapToken.
                    if (i != 2 && i != 0)
                        break;
                    WrapToken wrapToken = new WrapToken(context);
                    // Index 0 gives mode 3 and index 2 gives mode 2; the token is both registered
                    // with the producer and added to collection so it is handled with the other
                    // wrap points of this list.
                    if (i == 0)
                        wrapToken.mode = 3;
                    else
                        wrapToken.mode = 2;
                    wrapToken.setReferenceToken(token);
                    wrapToken.setReferenceOffset(0);
                    wrapToken.setCollection(collection);
                    registerWrapToken(wrapToken);
                    collection.addToken(wrapToken);
                    break;

                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        // Each pass handles one comma and the argument after it; for "f(a, , b)" the first pass
        // takes a comma with no argument after it, the second takes a comma and b, and the loop
        // returns at ')' because that is not kind 28.
        do
            switch (lookahead == -1 ? peekNextKind() : lookahead)
            {
                case 28:
                    addSpace(context.getBoolean("spaceBeforeCommas"));
                    consumeToken(28);
                    addSpace(context.getBoolean("spaceAfterCommas"));
                    // Nested calls break after each of these commas whatever the wrapping index
                    // is.
                    if (nested || i == 1)
                        breakLine(8);
                    if (i == 2 || i == 0)
                    {
                        WrapToken wrapToken = new WrapToken(context);
                        if (i == 0)
                            wrapToken.mode = 3;
                        else
                            wrapToken.mode = 2;
                        wrapToken.setReferenceToken(token);
                        wrapToken.setReferenceOffset(0);
                        wrapToken.setCollection(collection);
                        registerWrapToken(wrapToken);
                        collection.addToken(wrapToken);
                    }
                    // When no argument follows the comma, the loop goes straight back to checking
                    // for another comma.
                    if (isNextArgumentAhead(1))
                        parseBlock(nested, collection);
                    break;

                default:
                    return;
            }
        while (true);
    }

    ///////////////////////////////////////////////////////////////////////////

    private void parseBlock(boolean nested, AlignCollection collection) throws ParseException
    {

        // Read up front because a braced block among the statement arguments is formatted with
        // this style.
        BracesSetting bracessetting = context.getBracesSetting("blockBraceStyle");
        // Same wrapping index as in parseArguments; here it separates successive statements inside
        // one argument.
        int i = 3;
        if (context.getBoolean("wrapLines"))
            if (nested)
                i = context.getWrappingIndex("wrapArgumentsOfNestedMethodConstructorCalls");
            else
                i = context.getWrappingIndex("wrapArgumentsOfMethodConstructorCalls");
        // j counts statements in this argument: the first supplies the wrap reference token, and
        // only later ones get the separator handling.
        int j = 0;
        Token token;
        token = null;
        // An argument is tried as a statement sequence, then as an expression, then as a
        // declaration; the first predicate that matches decides, so statement syntax wins when
        // several could apply.
        if (isStatementArgumentAhead(Integer.MAX_VALUE))
        {
            do
            {
                j++;
                if (j == 1)
                    token = tokenAt(1);
                else
                {
                    // A pending space before a following statement is dropped; the break or
                    // WrapToken below then decides how the statements are separated.
                    clearSpace();
                    if (i == 1)
                        breakLine(8);
                    if (i == 2 || i == 0)
                    {
                        WrapToken wrapToken = new WrapToken(context);
                        if (i == 0)
                            wrapToken.mode = 3;
                        else
                            wrapToken.mode = 2;
                        wrapToken.setReferenceToken(token);
                        wrapToken.setReferenceOffset(0);
                        wrapToken.setCollection(collection);
                        registerWrapToken(wrapToken);
                        collection.addToken(wrapToken);
                    }
                }
                // The order of these probes matters: a stream statement is recognised before a
                // type declaration, which comes before a declarator list and the alternate
                // type-declaration form. Each continue in this do-while jumps to the
                // hasMoreArgumentStatements check rather than skipping it.
                if (isStreamStatementAhead(Integer.MAX_VALUE))
                {
                    parseStreamStatement(true);
                    continue;
                }
                if (isTypeDeclarationAhead(Integer.MAX_VALUE))
                {
                    parseTypeDeclaration(true);
                    continue;
                }
                if (isDeclaratorListAhead(Integer.MAX_VALUE))
                {
                    parseDeclaratorList(true);
                    continue;
                }
                if (isAlternateTypeDeclarationAhead(Integer.MAX_VALUE))
                {
                    parseTypeDeclaration(true);
                    continue;
                }
                // Remaining statement forms are chosen by token kind; kind 19 ('{') parses a
                // braced block with the blockBraceStyle read above.
                switch (lookahead == -1 ? peekNextKind() : lookahead)
                {
                    case 27:
                        parseStatementSequence();
                        break;

                    case 68:
                    case 74:
                    case 87:
                    case 98:
                        parseJumpStatement(true);
                        break;

                    case 77:
                    case 84:
                    case 115:
                        parseKeywordStatement(true);
                        break;

                    case 88:
                    case 105:
                        parseStatement2(true);
                        break;

                    case 19:
                        parseBraceBlock(bracessetting);
                        break;

                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
            } while (hasMoreArgumentStatements(1));
            return;
        }
        if (isExpressionArgumentAhead(Integer.MAX_VALUE))
        {
            // An optional qualifier keyword may lead the expression; the space after it is
            // cleared.
            if (isQualifierBeforeExpressionAhead(2))
            {
                parseQualifierKeyword();
                clearSpace();
            }
            parseAssignmentExpression(true);
            // A single trailing kind-56 token after the expression is spaced by
            // spaceBeforePointerStarsInTypes.
            switch (lookahead == -1 ? peekNextKind() : lookahead)
            {
                case 56:
                    addSpace(context.getBoolean("spaceBeforePointerStarsInTypes"));
                    consumeToken(56);
                    break;
            }
        } else if (isDeclarationArgumentAhead(Integer.MAX_VALUE))
        {
            if (isQualifierBeforeDeclarationAhead(2))
            {
                parseQualifierKeyword();
                clearSpace();
            }
            // The declaration gets no leading token, source node, Javadoc or alignment collection;
            // only the nested flag is passed on.
            parseDeclaration((Token) null, (SourceNode) null, (JavadocComment) null, (AlignCollection) null, nested);
            // An optional kind-143 token after the declaration is attached with no space before
            // it.
            switch (lookahead == -1 ? peekNextKind() : lookahead)
            {
                case 143:
                    clearSpace();
                    consumeToken(143);
                    break;
            }
        } else
        {
            consumeToken(-1);
            throw new ParseException();
        }
    }

    /**
     * Parses one declaration or statement with the same probe order and kind dispatch as a
     * statement inside parseBlock, but with the *Next predicates, no wrap handling between items,
     * and no brace setting passed to parseBraceBlock.
     */
    private void parseDeclarationOrStatement() throws ParseException
    {
        if (isStreamStatementNext(Integer.MAX_VALUE))
        {
            parseStreamStatement(true);
            return;
        }
        if (isTypeDeclarationNext(Integer.MAX_VALUE))
        {
            parseTypeDeclaration(true);
            return;
        }
        if (isDeclaratorListNext(Integer.MAX_VALUE))
        {
            parseDeclaratorList(true);
            return;
        }
        if (isAlternateTypeDeclarationNext(Integer.MAX_VALUE))
        {
            parseTypeDeclaration(true);
            return;
        }
        switch (lookahead == -1 ? peekNextKind() : lookahead)
        {
            case 27:
                parseStatementSequence();
                break;

            case 68:
            case 74:
            case 87:
            case 98:
                parseJumpStatement(true);
                break;

            case 77:
            case 84:
            case 115:
                parseKeywordStatement(true);
                break;

            case 88:
            case 105:
                parseStatement2(true);
                break;

            case 19:
                parseBraceBlock((BracesSetting) null);
                break;

            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    private void parseStatementSequence() throws ParseException
    {
        // i counts consumed tokens so that, with emptyStatementsDeclarationsOnNewLine on, only the
        // second and later ones start a new line.
        int i = 0;
        do
        {
            Token token = tokenAt(1);
            // A token with a comment before or after it never gets a newline from here. With the
            // setting off, a newline is added only when the token was first on its input line;
            // with it on, three such tokens in a row get a newline before the second and the
            // third.
            if (!hasCommentBefore(token) && !hasCommentAfter(token))
                if (!context.getBoolean("emptyStatementsDeclarationsOnNewLine"))
                {
                    if (isFirstOnLine(token))
                        newLine(-1);
                } else if (i > 0)
                {
                    newLine(-1);
                }
            consumeToken(27);
            i++;
        } while (hasMoreSemicolons(Integer.MAX_VALUE));
    }


    /**
     * With nested false the statement stands alone: it opens and marks context 47 here and, after
     * its terminating sequence, ends the line and the declaration itself.
     */
    private void parseStreamStatement(boolean nested) throws ParseException
    {
        Token token = tokenAt(1);
        if (!nested)
        {
            startContext(47);
            markContext(47);
        }
        // An optional scope prefix is consumed before the stream name is tested.
        if (isScopePrefixAhead(Integer.MAX_VALUE))
            parseScopePrefix();
        // Text "cout" or "cerr" followed by "." selects the member-access form: two tokens are
        // consumed, insertBoolean receives the first token, and no operator loop runs.
        if ((hasTextAt(1, "cout") || hasTextAt(1, "cerr")) && hasTextAt(2, "."))
        {
            consumeToken(143);
            consumeToken(63);
            insertBoolean(token, nested);
        } else if (isStreamOutputAhead(Integer.MAX_VALUE))
        {
            // The target of the operators is either a unary expression or a single kind-143 token.
            if (isUnaryStreamTargetAhead(Integer.MAX_VALUE))
            {
                parseUnary(true);
            } else
            {
                switch (lookahead == -1 ? peekNextKind() : lookahead)
                {
                    case 143:
                        consumeToken(143);
                        break;

                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
            }
            // Each pass formats one operator and its right operand; the labelled break leaves once
            // the next token is neither kind 50 nor kind 53.
            operators:
            while (true)
            {
                // Padding on both sides of the operator comes from paddingIOOperators;
                // wrapIOOperators index 0 breaks before the operator, 1 after it, and other values
                // not at all.
                padLeft(context.getBoolean("paddingIOOperators"));
                if (context.getBAWrappingIndex("wrapIOOperators") == 0)
                    breakLine(11);
                switch (lookahead == -1 ? peekNextKind() : lookahead)
                {
                    case 50:
                        // this operator comes as two tokens
                        consumeToken(50);
                        consumeToken(50);
                        break;

                    case 53:
                        consumeToken(53);
                        break;

                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
                padRight(context.getBoolean("paddingIOOperators"));
                if (context.getBAWrappingIndex("wrapIOOperators") == 1)
                    breakLine(11);
                // The right operand is an additive expression, or an expression list in
                // parentheses consumed as '(' list ')'.
                if (isAdditiveOperandAhead(Integer.MAX_VALUE))
                {
                    parseAdditiveExpression(nested);
                } else
                {
                    switch (lookahead == -1 ? peekNextKind() : lookahead)
                    {
                        case 23:
                            consumeToken(23);
                            parseExpressionList(nested);
                            consumeToken(24);
                            break;

                        default:
                            consumeToken(-1);
                            throw new ParseException();
                    }
                }
                // Three operators in a row give three passes; the loop exits on the token after
                // the last operand.
                switch (lookahead == -1 ? peekNextKind() : lookahead)
                {
                    case 50:
                    case 53:
                        continue;

                    default:
                        break operators;
                }
            }
        } else
        {
            consumeToken(-1);
            throw new ParseException();
        }
        // The statement must end with the sequence parsed by parseStatementSequence, preceded by a
        // space if spaceBeforeSemicolons is set.
        addSpace(context.getBoolean("spaceBeforeSemicolons"));
        parseStatementSequence();
        // Pairs with the startContext at the top: only a non-nested call finishes the line and the
        // declaration.
        if (!nested)
        {
            newLine(-1);
            finishLine();
            finishDeclaration();
        }
    }

    ///////////////////////////////////////////////////////////////////////////

    private void parseEmptyBraces(BracesSetting bracessetting, boolean padded) throws ParseException
    {
        // expanded is 0 (cuddled) only when the token after '{' has no comment on either side and
        // cuddleEmptyBraces is set; a comment there always forces the expanded layout.
        int expanded;
        if (!hasCommentBefore(tokenAt(2)) && !hasCommentAfter(tokenAt(2)) && bracessetting.getBoolean("cuddleEmptyBraces"))
            expanded = 0;
        else
            expanded = 1;
        // The expanded and cuddled layouts emit different brace markers before '{'.
        if (expanded != 0)
        {
            emitMarker(-3, 0, bracessetting);
            emitMarker(-38, 0, bracessetting);
        } else
        {
            emitMarker(-40, 0, bracessetting);
        }
        consumeToken(19);
        if (expanded != 0)
        {
            // The expanded form writes an empty line between the braces, wrapped in the -6 and -7
            // markers that both carry indentSize.
            emitMarker(-111, 0, bracessetting);
            emitMarker(-6, context.getNumber("indentSize"), (Object) null);
            newLine(-1);
            appendText("");
            emitMarker(-7, context.getNumber("indentSize"), (Object) null);
            emitMarker(-39, 0, bracessetting);
        } else
        {
            // The cuddled form pads inside the braces only when padded is true.
            padLeft(padded);
            padRight(padded);
        }
        consumeToken(20);
        // After '}' the expanded form emits a closing marker while the cuddled form ends the line.
        if (expanded != 0)
            emitMarker(-41, 0, bracessetting);
        else
            newLine(-1);
    }

    /**
     * Same layout decision and markers as parseEmptyBraces, except that the cuddled form adds no
     * padding between the braces.
     */
    private void parseEmptyBody(BracesSetting bracessetting) throws ParseException
    {
        int expanded;
        if (!hasCommentBefore(tokenAt(2)) && !hasCommentAfter(tokenAt(2)) && bracessetting.getBoolean("cuddleEmptyBraces"))
            expanded = 0;
        else
            expanded = 1;
        if (expanded != 0)
        {
            emitMarker(-3, 0, bracessetting);
            emitMarker(-38, 0, bracessetting);
        } else
        {
            emitMarker(-40, 0, bracessetting);
        }

        consumeToken(19); //'{'
        if (expanded != 0)
        {
            emitMarker(-111, 0, bracessetting);
            emitMarker(-6, context.getNumber("indentSize"), (Object) null);
            newLine(-1);
            appendText("");
            emitMarker(-7, context.getNumber("indentSize"), (Object) null);
            emitMarker(-39, 0, bracessetting);
        }
        consumeToken(20); //'}'
        if (expanded != 0)
            emitMarker(-41, 0, bracessetting);
        else
            newLine(-1);
    }

    /**
     * Same as parseEmptyBody up to '}', but nothing is emitted after the closing brace in either
     * layout, so no closing marker or newline follows it.
     */
    private void parseEmptyBracesInline(BracesSetting bracessetting) throws ParseException
    {
        int expanded;
        if (!hasCommentBefore(tokenAt(2)) && !hasCommentAfter(tokenAt(2)) && bracessetting.getBoolean("cuddleEmptyBraces"))
            expanded = 0;
        else
            expanded = 1;
        if (expanded != 0)
        {
            emitMarker(-3, 0, bracessetting);
            emitMarker(-38, 0, bracessetting);
        } else
        {
            emitMarker(-40, 0, bracessetting);
        }
        consumeToken(19);

        if (expanded != 0)
        {
            emitMarker(-111, 0, bracessetting);
            emitMarker(-6, context.getNumber("indentSize"), (Object) null);
            newLine(-1);
            appendText("");
            emitMarker(-7, context.getNumber("indentSize"), (Object) null);
            emitMarker(-39, 0, bracessetting);
        }
        consumeToken(20);
    }

    /**
     * Parses method declaration.
     */
    private SourceElement parseMethodDeclaration2() throws ParseException
    {
        // One collection holds every WrapToken of this declaration's parameter list, including
        // those parseParameterList creates in the other branch.
        AlignCollection collection = new AlignCollection();
        new JavadocComment();
        BracesSetting bracessetting = context.getBracesSetting("methodConstructorBraceStyle");
        // plain selects PlainMethodDeclaration and context kind 7 instead of MethodDeclaration and
        // 6; the same 6 or 7 is the reference offset for the first-parameter indent check.
        boolean plain = isStatementEnd();
        int i = 6;
        if (plain)
            i = 7;
        MethodDeclaration methoddeclaration;
        methoddeclaration = plain ? new PlainMethodDeclaration() : new MethodDeclaration();
        // First token of the declaration; it is the wrap reference for the parentheses and the
        // first parameter.
        Token token = tokenAt(1);
        startContext(i);
        // startDeclaration here pairs with finishDeclaration at the end.
        methoddeclaration.markBegin(currentToken2, currentPosition());
        startDeclaration();
        newLine(-100);

        ////////////////////////////////////////////////////////////////////////////
        if (!hasTextAt(1, "STDMETHOD") && !hasTextAt(1, "STDMETHOD_"))
        {
            // Only a first token with text STDMETHOD or STDMETHOD_ is accepted; anything else
            // consumes one token and fails.
            consumeToken(-1);
            throw new ParseException();
        }
        // The macro name token, then the macro's '(' padded inside by paddingCastParentheses.
        consumeToken(143);
        consumeToken(23); //'('
        padLeft(context.getBoolean("paddingCastParentheses"));
        // Two macro forms are accepted: return type, ',' and name, or the name alone.
        if (isStdMethodReturnTypeAhead(Integer.MAX_VALUE))
        {
            parseParameter(true);
            addSpace(context.getBoolean("spaceBeforeCommas"));
            consumeToken(28); //','
            addSpace(context.getBoolean("spaceAfterCommas"));
            parseMethodName(true);
        } else if (isStdMethodNameAhead(1))
        {
            parseMethodName(true);
        } else
        {
            consumeToken(-1);
            throw new ParseException();
        }
        padRight(context.getBoolean("paddingCastParentheses"));
        consumeToken(24); //')'

        ////////////////////////////////////////////////////////////////////////////
        if (isParameterListAhead(Integer.MAX_VALUE))
        {
            // Each wrap setting falls back to 3 when wrapLines is off, which disables its break
            // and WrapToken branches; the indent numbers are read either way.
            int wrapBeforeLeft = context.getBoolean("wrapLines")
                    ? context.getWrappingIndex("wrapBeforeLeftParenthesisOfMethodConstructorDeclarations") : 3;
            int indentWrappedLeft = context.getNumber("indentWrappedLeftParenthesisOfMethodConstructorDeclarations");

            int wrapFirstParam = context.getBoolean("wrapLines")
                    ? context.getWrappingIndex("wrapFirstParameterOfMethodConstructorDeclarations") : 3;
            int indentWrappedFirstParam = context.getNumber("indentWrappedFirstParameterOfMethodConstructorDeclarations");

            int wrapParams = context.getBoolean("wrapLines")
                    ? context.getWrappingIndex("wrapParametersOfMethodConstructorDeclarations") : 3;
            int wrapBeforeRight = context.getBoolean("wrapLines")
                    ? context.getWrappingIndex("wrapBeforeRightParenthesisOfMethodConstructorDeclarations") : 3;
            int indentWrappedRight = context.getNumber("indentWrappedRightParenthesisOfMethodConstructorDeclarations");
            // tokenAt(1) is the '(' here, so this skips wrapping before an empty "()".
            if (!tokenAt(2).image.equals(")"))
            {
                // Index 1 breaks before '(' with indentWrappedLeft relative to the first token; 0
                // or 2 register a conditional WrapToken with that offset instead.
                if (wrapBeforeLeft == 1)
                    breakLineAt(0, indentWrappedLeft, token);
                else if (wrapBeforeLeft == 2 || wrapBeforeLeft == 0)
                {
                    WrapToken wrapToken = new WrapToken(context);
                    if (wrapBeforeLeft == 0)
                        wrapToken.mode = 3;
                    else
                        wrapToken.mode = 2;
                    if (token == null)
                    {
                        throw new ParseException();
                    }
                    wrapToken.setReferenceToken(token);
                    wrapToken.setReferenceOffset(indentWrappedLeft);
                    wrapToken.setCollection(collection);
                    registerWrapToken(wrapToken);
                    collection.addToken(wrapToken);
                }
            }
            consumeToken(23);
            padLeft(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
            if (hasParametersAhead(1))
            {
                // changeWrapLevel(1) and the later changeWrapLevel(-1) bracket the parameters, and
                // the wrap before ')' is decided before the level drops.
                changeWrapLevel(1);
                if (wrapFirstParam == 1)
                    breakLineIndented(14, indentWrappedFirstParam);
                else if (wrapFirstParam == 2 || wrapFirstParam == 0)
                {
                    WrapToken wrapToken = new WrapToken(context);
                    if (wrapFirstParam == 0)
                        wrapToken.mode = 3;
                    else
                        wrapToken.mode = 2;
                    if (token == null)
                    {
                        throw new ParseException("firstToken == null");
                    }
                    wrapToken.setReferenceToken(token);
                    int referenceOffset = 6;
                    if (plain)
                        referenceOffset = 7;
                    // When TokenUtils.isWithinIndent accepts indentWrappedFirstParam for this
                    // context kind (6 or 7), the offset becomes alternativeIndent; otherwise it is
                    // indentWrappedFirstParam.
                    if (TokenUtils.isWithinIndent(context, indentWrappedFirstParam, referenceOffset))
                        wrapToken.setReferenceOffset(context.getNumber("alternativeIndent"));
                    else
                        wrapToken.setReferenceOffset(indentWrappedFirstParam);
                    wrapToken.setCollection(collection);
                    registerWrapToken(wrapToken);
                    collection.addToken(wrapToken);
                }
                // Later parameters wrap relative to the first parameter token with offset 0, so
                // they line up under it.
                Token firstParamToken = tokenAt(1);
                markWrapAnchor(8);
                parseParameter(true);
                // Each pass consumes a comma and one parameter; the check looks two tokens ahead.
                while (hasMoreParametersAhead(2))
                {
                    addSpace(context.getBoolean("spaceBeforeCommas"));
                    consumeToken(28);
                    addSpace(context.getBoolean("spaceAfterCommas"));
                    if (wrapParams == 1)
                        breakLine(8);
                    else if (wrapParams == 2 || wrapParams == 0)
                    {
                        WrapToken wrapToken = new WrapToken(context);
                        if (wrapParams == 0)
                            wrapToken.mode = 3;
                        else
                            wrapToken.mode = 2;
                        if (token == null)
                        {
                            throw new ParseException("firstToken == null!");
                        }
                        wrapToken.setReferenceToken(firstParamToken);
                        wrapToken.setReferenceOffset(0);
                        wrapToken.setCollection(collection);
                        registerWrapToken(wrapToken);
                        collection.addToken(wrapToken);
                    }
                    parseParameter(true);
                }
                // A comma after the last parameter is accepted and spaced like the others.
                if (hasTrailingCommaAhead(2))
                {
                    addSpace(context.getBoolean("spaceBeforeCommas"));
                    consumeToken(28);
                    addSpace(context.getBoolean("spaceAfterCommas"));
                }
                // Same break-or-WrapToken choice before ')', using indentWrappedRight relative to
                // the first token.
                if (wrapBeforeRight == 1)
                    breakLineAt(0, indentWrappedRight, token);
                else if (wrapBeforeRight == 2 || wrapBeforeRight == 0)
                {
                    WrapToken wrapToken = new WrapToken(context);
                    if (wrapBeforeRight == 0)
                        wrapToken.mode = 3;
                    else
                        wrapToken.mode = 2;
                    if (token == null)
                    {
                        throw new ParseException();
                    }
                    wrapToken.setReferenceToken(token);
                    wrapToken.setReferenceOffset(indentWrappedRight);
                    wrapToken.setCollection(collection);
                    registerWrapToken(wrapToken);
                    collection.addToken(wrapToken);
                }
                changeWrapLevel(-1);
            }
            padRight(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
            consumeToken(24);
        } else
        {
            // Otherwise a '(' hands the list to parseParameterList with the same collection, first
            // token and plain flag.
            switch (lookahead == -1 ? peekNextKind() : lookahead)
            {
                case 23:
                    parseParameterList(collection, token, plain);
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        ////////////////////////////////////////////////////////////////////////////

        switch (lookahead == -1 ? peekNextKind() : lookahead)
        {
            // Optional kind-31 initializer: padded by paddingAssignmentOperators and parsed one
            // wrap level deeper, with breakLineIndented requested unless the next text is "{".
            case 31:
                padLeft(context.getBoolean("paddingAssignmentOperators"));
                consumeToken(31);
                padRight(context.getBoolean("paddingAssignmentOperators"));
                changeWrapLevel(1);
                if (!tokenAt(1).image.equals("{"))
                    breakLineIndented(12, context.getNumber("indentSize"));
                if (context.getBoolean("wrapDeclarationInitializersToRightSide"))
                    wrapToRightSide();
                parseInitializer(clearNextToken());
                changeWrapLevel(-1);
        }
        // '{' leads to an empty or a full body, kind 27 to a declaration without a body, and
        // anything else fails.
        switch (lookahead == -1 ? peekNextKind() : lookahead)
        {
            case 19:
                if (isEmptyBodyAhead(Integer.MAX_VALUE))
                    parseEmptyBody(bracessetting);
                else switch (lookahead == -1 ? peekNextKind() : lookahead)
                {
                    case 19:
                        emitMarker(-3, 0, bracessetting);
                        emitMarker(-38, 0, bracessetting);
                        consumeToken(19);
                        emitMarker(-111, 0, bracessetting);
                        openBraceBody(bracessetting);
                        startBody();
                        emitMarker(-6, context.getNumber("indentSize"), (Object) null);
                        newLine(-1);
                        // Body statements are parsed inside a fresh scope pushed on symbolTable
                        // and popped right after, returning the stack to its depth before the
                        // body.
                        symbolTable.pushScope(null, false);
                        parseBodyStatements();
                        symbolTable.pop();
                        appendText("");
                        emitMarker(-7, context.getNumber("indentSize"), (Object) null);
                        closeBraceBody(bracessetting);
                        emitMarker(-39, 0, bracessetting);
                        // markContext(200) is set just before '}' is consumed.
                        markContext(200);
                        consumeToken(20);
                        finishLine();
                        emitMarker(-41, 0, bracessetting);
                        newLine(-1);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
                break;
            case 27:
                addSpace(context.getBoolean("spaceBeforeSemicolons"));
                parseStatementSequence();
                newLine(-1);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
        // Every successful path ends here: the line and declaration are finished, the node is
        // registered under "MethodDeclaration", and its end position is recorded before it is
        // returned.
        newLine(-1);
        finishLine();
        finishDeclaration();
        registerNode("MethodDeclaration", methoddeclaration);
        methoddeclaration.markEnd(currentToken2, currentPosition());
        return methoddeclaration;
    }

}
