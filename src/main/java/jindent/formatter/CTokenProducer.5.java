package jindent.formatter;

import jindent.cpp.declarations.MemberDeclarations;
import jindent.cpp.declarations.MethodDeclaration;
import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.source.SourceElement;
import jindent.formatter.source.SourceNode;
import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;
import jindent.cformat.Scope;
import jindent.cformat.ScopeManager;
import jindent.settings.BracesSetting;

/**
 * Recursive-descent producer for class, enum and declarator syntax. Each switch reads the cached
 * lookaheadKind and fetches a kind only when it is -1. Every unmatched branch calls
 * consumeToken(-1) and then throws ParseException.
 */
public final class CTokenProducer extends AbstractTokenProducer implements TokenSource {
    private ScopeManager blockStack = new ScopeManager();
    private Token token;
    // kind of the next token, -1 while it has not been fetched yet
    private int lookaheadKind;

    private void parseClassDeclaration(SourceNode sourceNode) throws ParseException {
        BracesSetting bracesSetting = context.getBracesSetting("classInterfaceBraceStyle");
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 89:
                {
                    consumeToken(89);
                    space();
                    break;
                }
            case 92:
                {
                    consumeToken(92);
                    space();
                    break;
                }
            default:
                {
                    consumeToken(-1);
                    throw new ParseException();
                }
        }
        if (lookaheadClassAttributes(Integer.MAX_VALUE)) {
            setBreak(-1);
            parseClassAttributes(false);
            setBreak(-1);
        }
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 19:
                // A brace follows the keyword directly, so the body has no name and no scope is
                // entered.
                if (lookaheadEmptyClassBody(Integer.MAX_VALUE)) {
                    parseEmptyBody(bracesSetting);
                } else {
                    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                        case 19:
                            {
                                emit(-3, 0, bracesSetting);
                                emit(-38, 0, bracesSetting);
                                consumeToken(19);
                                emit(-111, 0, bracesSetting);
                                // The body indent rises after the opening brace and falls at the
                                // matching -7 emit before the closing brace. The two emits must
                                // stay paired.
                                emit(-6, context.getNumber("indentSize"), (Object) null);
                                setBreak(-1);
                                applyOpeningBrace(bracesSetting);
                                beginSection();
                                // Runs at least once, since an empty body was already routed to
                                // parseEmptyBody by the lookahead.
                                do {
                                    MemberDeclarations declarations = parseMemberValuePair();
                                    // With a null sourceNode the members are still formatted but
                                    // not collected.
                                    if (sourceNode != null) {
                                        sourceNode.add(declarations);
                                    }
                                } while (lookaheadAnonymousClassMember(1));
                                write("");
                                emit(-7, context.getNumber("indentSize"), (Object) null);
                                applyClosingBrace(bracesSetting);
                                emit(-39, 0, bracesSetting);
                                closeRegion(200);
                                consumeToken(20);
                                endSection();
                                break;
                            }
                        default:
                            {
                                consumeToken(-1);
                                throw new ParseException();
                            }
                    }
                }
                return;
            default:
                if (lookaheadNamedClassBody(Integer.MAX_VALUE)) {
                    if (lookaheadPrefixedClassName(Integer.MAX_VALUE)) {
                        // In the prefixed form the first identifier only gets a space after it.
                        // The second identifier names the scope.
                        consumeToken(113);
                        space();
                        Token name = consumeToken(113);
                        blockStack.enterScope(name.image, true);
                    } else {
                        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                            case 113:
                                {
                                    Token name = consumeToken(113);
                                    blockStack.enterScope(name.image, true);
                                    break;
                                }
                            default:
                                {
                                    consumeToken(-1);
                                    throw new ParseException();
                                }
                        }
                    }
                    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                        case 25:
                            parseBaseClauses();
                            break;
                        default:
                            break;
                    }
                    if (lookaheadEmptyNamedClassBody(Integer.MAX_VALUE)) {
                        parseEmptyBody(bracesSetting);
                    } else {
                        if (!lookaheadNamedClassBodyStart(Integer.MAX_VALUE)) {
                            consumeToken(-1);
                            throw new ParseException();
                        }
                        emit(-3, 0, bracesSetting);
                        emit(-38, 0, bracesSetting);
                        consumeToken(19);
                        emit(-111, 0, bracesSetting);
                        emit(-6, context.getNumber("indentSize"), (Object) null);
                        setBreak(-1);
                        applyOpeningBrace(bracesSetting);
                        beginSection();
                        do {
                            MemberDeclarations declarations = parseMemberValuePair();
                            if (sourceNode != null) {
                                sourceNode.add(declarations);
                            }
                        } while (lookaheadNamedClassMember(1));
                        write("");
                        emit(-7, context.getNumber("indentSize"), (Object) null);
                        applyClosingBrace(bracesSetting);
                        emit(-39, 0, bracesSetting);
                        closeRegion(200);
                        consumeToken(20);
                        endSection();
                    }
                    // Pops the scope entered at the name. Both the empty body and the full body
                    // reach this.
                    blockStack.popScope();
                    return;
                }
                // forward declaration: "class Name;" or "class PREFIX Name;"
                if (isKindAt(1, 113) && isKindAt(2, 113) && isTextAt(3, ";") || isKindAt(1, 113) && isTextAt(2, ";")) {
                    if (lookaheadPrefixedForwardDeclaration(Integer.MAX_VALUE)) {
                        consumeToken(113);
                        space();
                        Token name = consumeToken(113);
                        blockStack.enterScope(name.image, true);
                    } else {
                        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                            case 113:
                                {
                                    Token name = consumeToken(113);
                                    blockStack.enterScope(name.image, true);
                                    break;
                                }
                            default:
                                {
                                    consumeToken(-1);
                                    throw new ParseException();
                                }
                        }
                    }
                    // Nothing is parsed between enter and pop, so the stack depth is unchanged
                    // when this returns.
                    blockStack.popScope();
                    return;
                }
                if (lookaheadClassBaseList(Integer.MAX_VALUE)) {
                    if (lookaheadPrefixedBaseClassName(Integer.MAX_VALUE)) {
                        consumeToken(113);
                        space();
                        Token name = consumeToken(113);
                        blockStack.enterScope(name.image, true);
                    } else {
                        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                            case 113:
                                {
                                    Token name = consumeToken(113);
                                    blockStack.enterScope(name.image, true);
                                    break;
                                }
                            default:
                                {
                                    consumeToken(-1);
                                    throw new ParseException();
                                }
                        }
                    }
                    parseBaseClauses();
                    blockStack.popScope();
                    return;
                }
                // A bare name with no body or base list is declared in the current scope instead
                // of entering one.
                switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                    case 113:
                        {
                            Token name = consumeToken(113);
                            blockStack.declare(name.image);
                            return;
                        }
                    default:
                        {
                            consumeToken(-1);
                            throw new ParseException();
                        }
                }
        }
    }

    private MemberDeclarations parseMemberValuePair() throws ParseException {
        MemberDeclarations value = new MemberDeclarations();
        tokenAt(1);
        openRegion(45);
        // setStart uses the field token, not the value tokenAt(1) returns. The empty region pins
        // the current output position.
        value.setStart(token, outputPosition());
        closeRegion(45);
        beginSection();
        do {
            value.add(parseSpecifier());
        } while (lookaheadMemberDeclaration(2));
        write("");
        setBreak(-1);
        endSection();
        flushPending();
        // reduce and setEnd come after flushPending, so the recorded end position includes the
        // flushed output.
        reduce("MemberDeclarations", value);
        value.setEnd(token, outputPosition());
        value.complete();
        return value;
    }

    private void parseBaseClauses() throws ParseException {
        // Each base-list entry is one kind 113 identifier, and entries are comma separated.
        // Continuation lines get one indentSize, which is removed at the end.
        consumeToken(25);
        setBreak(-1);
        emit(-6, context.getNumber("indentSize"), (Object) null);
        skipIdentifier2();
        while (lookaheadAssignOp(Integer.MAX_VALUE)) {
            optionalSpace(context.getBoolean("spaceBeforeCommas"));
            consumeToken(27);
            setBreak(-1);
            optionalSpace(context.getBoolean("spaceAfterCommas"));
            skipIdentifier2();
        }
        emit(-7, context.getNumber("indentSize"), (Object) null);
        setBreak(-1);
    }

    private void skipIdentifier2() throws ParseException {
        consumeToken(113);
    }

    private SourceElement parseSpecifier() throws ParseException {
        return parseDeclaration();
    }

    private void createBooleanToken(boolean checkDeclarations) throws ParseException {
        // This local token shadows the field. It is passed unchanged for every declarator in the
        // list.
        Token token = tokenAt(1);
        emitDeclaratorName(checkDeclarations, token, false);
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 30:
                {
                    padOpening(context.getBoolean("paddingAssignmentOperators"));
                    // An initializer here is exactly one kind 97 token after kind 30.
                    consumeToken(30);
                    padClosing(context.getBoolean("paddingAssignmentOperators"));
                    consumeToken(97);
                    break;
                }
            default:
                break;
        }
        // Loops once per comma. Each further declarator may carry its own kind 30 initializer, and
        // the loop ends at the first other kind.
        while (true) {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 27:
                    {
                        optionalSpace(context.getBoolean("spaceBeforeCommas"));
                        consumeToken(27);
                        emitDeclaratorName(checkDeclarations, token, false);
                        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                            case 30:
                                {
                                    padOpening(context.getBoolean("paddingAssignmentOperators"));
                                    consumeToken(30);
                                    padClosing(context.getBoolean("paddingAssignmentOperators"));
                                    consumeToken(97);
                                    continue;
                                }
                            default:
                                continue;
                        }
                    }
                default:
                    return;
            }
        }
    }

    private void emitDeclaratorName(boolean checkDeclarations, Token startToken, boolean methodDeclaration) throws ParseException {
        String identifier = checkPrevious(startToken, false);
        if (checkDeclarations) {
            // Declares only when checkDeclarations is set. The declarator is parsed and formatted
            // either way.
            blockStack.declare(identifier);
        }
    }

    private void parseEnumDeclaration2() throws ParseException {
        consumeToken(75);
        space();
        // An anonymous enum parses its body and declares nothing.
        if (lookaheadAnonymousEnumBody(2)) {
            parseEnumBody();
            return;
        }
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 113:
                {
                    Token name = consumeToken(113);
                    space();
                    if (lookaheadEnumBodyAfterName(2)) {
                        parseEnumBody();
                    }
                    // The name is declared after the body is parsed, and also when no body
                    // follows.
                    blockStack.declare(name.image);
                    return;
                }
            default:
                {
                    consumeToken(-1);
                    throw new ParseException();
                }
        }
    }

    private void parseEnumBody() throws ParseException {
        int size = 0;
        AlignCollection alignCollection = new AlignCollection();
        BracesSetting setting = context.getBracesSetting("enumBraceStyle");
        // With wrapLines off the value is 3, which matches neither wrap branch below, so elements
        // get no wrap tokens.
        int wrappingIndex = context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapEnumElements") : 3;
        emit(-3, 0, setting);
        // Captured before the brace emits, so bracket1.next is the first token those emits
        // produce.
        Token bracket1 = this.token;
        emit(-38, 0, setting);
        Token bracket2 = consumeToken(19);
        emit(-111, 0, setting);
        applyOpeningBrace(setting);
        beginSection();
        // Sampled before the first element. A line break or comment right after the opening brace
        // rules out the one-line form.
        boolean oldMultiline = startsNewLine(tokenAt(1)) || hasCommentBefore(tokenAt(1));
        emit(-6, context.getNumber("indentSize"), (Object) null);
        // Taken right after the indent emit, so bodyStart and its successor mark where the body
        // opens.
        Token bodyStart = this.token;
        setBreak(-1);
        openRegion(34);
        // Read once before the loop. Every wrap token therefore refers to the first element's
        // token, and all of them share alignCollection.
        Token lastElement = tokenAt(1);
        // Paired with adjustNesting(-1) after the last element.
        adjustNesting(1);
        beginWrapRegion(8);
        tokenAt(1);
        // Counts elements, not commas: "A, B, C," gives 3. With maxEnumElementsInOneLine of 3 or
        // more and no breaks or comments, the enum stays on one line.
        size++;
        parseEnumElement();
        while (lookaheadMoreEnumElements(2)) {
            optionalSpace(context.getBoolean("spaceBeforeCommas"));
            consumeToken(27);
            optionalSpace(context.getBoolean("spaceAfterCommas"));
            write("");
            setBreak(-100);
            // 1 forces a wrap after every comma. 0 and 2 both add a wrap token and differ only in
            // wrapMode (3 versus 2).
            if (wrappingIndex == 1) {
                forceWrap(8);
            } else if (wrappingIndex == 2 || wrappingIndex == 0) {
                WrapToken wrapToken = new WrapToken(context);
                if (wrappingIndex == 0) {
                    wrapToken.wrapMode = 3;
                } else {
                    wrapToken.wrapMode = 2;
                }
                wrapToken.setReferenceToken(lastElement);
                wrapToken.setReferenceOffset(0);
                wrapToken.setAlignCollection(alignCollection);
                addWrapToken(wrapToken);
                alignCollection.addToken(wrapToken);
            }
            size++;
            parseEnumElement();
        }
        // A trailing comma is consumed but not counted in size.
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 27:
                {
                    optionalSpace(context.getBoolean("spaceBeforeCommas"));
                    consumeToken(27);
                    break;
                }
            default:
                break;
        }
        adjustNesting(-1);
        flushPending();
        // Sampled after the optional trailing comma and before the closing brace, using the same
        // test as oldMultiline.
        boolean previousMultiline = startsNewLine(tokenAt(1)) || hasCommentBefore(tokenAt(1));
        write("");
        // Taken before the unindent emit, so the four tokens after it cover the closing-brace
        // layout.
        Token bodyEnd = this.token;
        emit(-7, context.getNumber("indentSize"), (Object) null);
        setBreak(-1);
        applyClosingBrace(setting);
        emit(-39, 0, setting);
        consumeToken(20);
        // short enums without line breaks or comments are kept on one line
        if (size <= context.getNumber("maxEnumElementsInOneLine") && !oldMultiline && !previousMultiline) {
            // These next-chains count the exact layout tokens emitted around the braces. Adding or
            // removing an emit near bracket1, bracket2, bodyStart or bodyEnd shifts which tokens
            // lose their break.
            setTokenBreak(bracket1, -100);
            setTokenBreak(bracket1.next, -100);
            setTokenBreak(bracket2.next, -100);
            setTokenBreak(bracket2.next.next, -100);
            setTokenBreak(bodyStart, -100);
            setTokenBreak(bodyStart.next, -100);
            padAfter(bodyStart, context.getBoolean("paddingBracesOfInitializers"));
            setTokenBreak(bodyEnd.next, -100);
            setTokenBreak(bodyEnd.next.next, -100);
            setTokenBreak(bodyEnd.next.next.next, -100);
            setTokenBreak(bodyEnd.next.next.next.next, -100);
            padBefore(bodyEnd.next, context.getBoolean("paddingBracesOfInitializers"));
        }
    }

    private void parseEnumElement() throws ParseException {
        consumeToken(113);
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 30:
                {
                    padOpening(context.getBoolean("paddingAssignmentOperators"));
                    consumeToken(30);
                    padClosing(context.getBoolean("paddingAssignmentOperators"));
                    parseInitializerExpression(false);
                    break;
                }
            default:
                break;
        }
    }

    private void parsePointerOperator() throws ParseException {
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 45:
                {
                    consumeToken(45);
                    // No space is added between two adjacent ampersands, so "&&" stays together.
                    // The star case below does the same for "**".
                    if (!isTextAt(1, "&")) {
                        optionalSpace(context.getBoolean("spaceAfterPointerAmpersands"));
                    }
                    parseAdditionalPointers();
                    return;
                }
            case 56:
                {
                    consumeToken(56);
                    if (!isTextAt(1, "*")) {
                        optionalSpace(context.getBoolean("spaceAfterPointerStars"));
                    }
                    parseAdditionalPointers();
                    return;
                }
            default:
                {
                    consumeToken(-1);
                    throw new ParseException();
                }
        }
    }

    private void parseAdditionalPointers() throws ParseException {
        // At most two qualifiers are accepted: kind 69 may be followed by kind 95, or the reverse.
        // Each qualifier gets a space after it.
        if (lookaheadCvQualifier(2)) {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 69:
                    {
                        consumeToken(69);
                        space();
                        if (lookaheadVolatileAfterConst(2)) {
                            consumeToken(95);
                            space();
                            return;
                        }
                        break;
                    }
                case 95:
                    {
                        consumeToken(95);
                        space();
                        if (lookaheadConstAfterVolatile(2)) {
                            consumeToken(69);
                            space();
                            return;
                        }
                        break;
                    }
                default:
                    {
                        consumeToken(-1);
                        throw new ParseException();
                    }
            }
        }
    }

    private String checkPrevious(Token startToken, boolean methodDeclaration) throws ParseException {
        String result;
        if (lookaheadPointerOperator(Integer.MAX_VALUE)) {
            parsePointerOperator();
            // Each level of recursion consumes one pointer operator before the declarator name is
            // reached.
            result = checkPrevious(startToken, methodDeclaration);
        } else {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 23:
                case 44:
                case 61:
                case 113:
                    {
                        result = checkNext(startToken, methodDeclaration);
                        break;
                    }
                default:
                    {
                        consumeToken(-1);
                        throw new ParseException();
                    }
            }
        }
        return result;
    }

    private String checkNext(Token next, boolean isFunctionDeclarator) throws ParseException {
        if (lookaheadDeclaratorPrefix(2)) {
            consumeToken(44);
        }
        if (lookaheadDestructorName(2)) {
            consumeToken(61);
            Token name = consumeToken(113);
            if (lookaheadDestructorSuffix(2)) {
                parseSuffix(next);
            }
            // The result is built from "~" and the name token's image, not from the text of the
            // kind 61 token.
            return new StringBuilder("~").append(name.image).toString();
        }
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 23:
                {
                    consumeToken(23);
                    adjustNesting(1);
                    padOpening(context.getBoolean("paddingCastParentheses"));
                    String identifier = checkPrevious(next, isFunctionDeclarator);
                    padClosing(context.getBoolean("paddingCastParentheses"));
                    adjustNesting(-1);
                    consumeToken(24);
                    // When a second parenthesized group follows, its specifiers and declarator are
                    // parsed, and its identifier replaces the one from the first group.
                    if (lookaheadExpressionStart(Integer.MAX_VALUE)) {
                        optionalSpace(context.getBoolean("spaceAfterCastParentheses"));
                        consumeToken(23);
                        adjustNesting(1);
                        padOpening(context.getBoolean("paddingCastParentheses"));
                        parseDeclarationSpecifiers(null, null, null, null, true);
                        String image = lastToken().image;
                        // After a type ending in & or *, the InTypes spacing setting applies when
                        // pointers align to types. Otherwise the plain pointer setting applies.
                        if ("&".equals(image)) {
                            optionalSpace(context.getBoolean("alignAmpersandsPointersToTypes")
                                    ? context.getBoolean("spaceAfterPointerAmpersandsInTypes")
                                    : context.getBoolean("spaceAfterPointerAmpersands"));
                        } else if ("*".equals(image)) {
                            optionalSpace(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceAfterPointerStarsInTypes")
                                    : context.getBoolean("spaceAfterPointerStars"));
                        } else {
                            space();
                        }
                        identifier = checkPrevious(next, isFunctionDeclarator);
                        padClosing(context.getBoolean("paddingCastParentheses"));
                        adjustNesting(-1);
                        consumeToken(24);
                    }
                    if (lookaheadParenthesizedSuffix(2)) {
                        parseSuffix(next);
                    }
                    return identifier;
                }
            case 113:
                {
                    String identifier = parseIdentifier();
                    if (lookaheadIdentifierSuffix(2)) {
                        parseSuffix(next);
                    }
                    return identifier;
                }
            default:
                {
                    consumeToken(-1);
                    throw new ParseException();
                }
        }
    }

    private void parseSuffix(Token startToken) throws ParseException {
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 21:
                // A space may come only before the first bracket; each further [] pair follows
                // directly. An empty pair is accepted when no size expression follows.
                optionalSpace(context.getBoolean("spaceBeforeBrackets"));
                while (true) {
                    consumeToken(21);
                    padOpening(context.getBoolean("paddingBrackets"));
                    beginExpression();
                    if (lookaheadArraySize(1)) {
                        parseExpression(true);
                    }
                    endExpression();
                    padClosing(context.getBoolean("paddingBrackets"));
                    consumeToken(22);
                    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                        case 21:
                            continue;
                        default:
                            return;
                    }
                }
            case 23:
                // This branch consumes nothing itself; the kind 23 token is left for
                // insertBoolean.
                insertBoolean(startToken, true);
                if (lookaheadTrailingSpecifier(2)) {
                    space();
                    parseKeywordSpecifier();
                    return;
                }
                return;
            default:
                {
                    consumeToken(-1);
                    throw new ParseException();
                }
        }
    }

    private Scope parseFunctionDeclarator(AlignCollection alignCollection, Token startToken, JavadocComment javaDoc,
            MethodDeclaration methodDeclaration, boolean allowWrapping, boolean needsSemicolon) throws ParseException {
        Scope resolved;
        // Each leading pointer operator is consumed before recursing, so "* * f" recurses twice
        // before reaching the name.
        if (lookaheadDeclaratorPointer(Integer.MAX_VALUE)) {
            parsePointerOperator();
            resolved = parseFunctionDeclarator(alignCollection, startToken, javaDoc, methodDeclaration, allowWrapping, needsSemicolon);
        } else {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 113:
                    {
                        resolved = parseFunctionDeclaratorBody(alignCollection, startToken, javaDoc, methodDeclaration,
                                allowWrapping, needsSemicolon);
                        break;
                    }
                default:
                    {
                        consumeToken(-1);
                        throw new ParseException();
                    }
            }
        }
        return resolved;
    }

    private Scope parseFunctionDeclaratorBody(AlignCollection alignCollection, Token startToken, JavadocComment javaDoc,
            MethodDeclaration methodDeclaration, boolean allowWrapping, boolean needsSemicolon) throws ParseException {
        // Only this first identifier is used for scope resolution and declaration. Identifiers
        // read by the loop below are formatted but not recorded.
        String identifier = parseIdentifier();
        while (true) {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 113:
                    {
                        space();
                        parseIdentifier();
                        continue;
                    }
                default:
                    {
                        // a qualified name enters the scope it belongs to while its parameters are parsed
                        Scope resolved = blockStack.resolveQualified(identifier);
                        // resolveQualified may return null or the current scope. The scope is
                        // switched only when it differs, so popScope below runs exactly when
                        // setCurrent did.
                        boolean scopePushed = resolved != null && resolved != blockStack.getCurrent();
                        if (scopePushed) {
                            blockStack.setCurrent(resolved);
                        }
                        optionalSpace(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
                        formatParameterList(alignCollection, startToken, allowWrapping);
                        if (lookaheadFunctionTrailingSpecifier(2)) {
                            space();
                            parseKeywordSpecifier();
                        }
                        // After kind 30, exactly one token of kind 97 or 113 is accepted.
                        if (lookaheadEqualsSign(Integer.MAX_VALUE)) {
                            padOpening(context.getBoolean("paddingAssignmentOperators"));
                            consumeToken(30);
                            padClosing(context.getBoolean("paddingAssignmentOperators"));
                            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                                case 97:
                                    {
                                        consumeToken(97);
                                        break;
                                    }
                                case 113:
                                    {
                                        consumeToken(113);
                                        break;
                                    }
                                default:
                                    {
                                        consumeToken(-1);
                                        throw new ParseException();
                                    }
                            }
                        }
                        if (scopePushed) {
                            blockStack.popScope();
                        }
                        // declare runs after the scope is restored, so the name lands in the
                        // enclosing scope, not in the one its qualifier resolved to.
                        if (needsSemicolon) {
                            blockStack.declare(identifier);
                        }
                        // resolved is returned even when it was not pushed, and it may be null.
                        return resolved;
                    }
            }
        }
    }
}
