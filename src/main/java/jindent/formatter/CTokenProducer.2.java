package jindent.formatter;

import jindent.common.BlockStack;
import jindent.common.DeclarationList;
import jindent.cpp.declarations.ClassDeclaration;
import jindent.cpp.tree.ConstructorDeclaration;
import jindent.cpp.declarations.EnumDeclaration;
import jindent.cpp.declarations.MethodDeclaration;
import jindent.cpp.declarations.SemicolonsDeclaration;
import jindent.cpp.tree.StructDeclaration;
import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapPoint;
import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.tree.Declaration;
import jindent.settings.BracesSetting;

/**
 * Produces formatter tokens for C and C++ declarations. Every helper below consumes exactly the
 * tokens of its construct, or throws ParseException after consumeToken(-1) when the next kind fits
 * no branch.
 */
public final class CTokenProducer extends AbstractTokenProducer implements TokenSource {
    private BlockStack blockStack = new BlockStack();

    private Token token;
    /**
     * A value of -1 means no kind is cached. Every switch below then falls back to getNextKind(),
     * so a cached kind is never read twice as a fresh one.
     */
    private int lookaheadKind;

    private Declaration parseDeclaration() throws ParseException {
        Declaration declaration;
        // The order of these tests decides which form wins when several lookaheads match.
        // Macro-led input is tried first, and kind 113 is caught again at the end as a macro
        // declaration.
        if (startsWithMacro(1)) {
            declaration = parseMacroDeclaration();
        } else if (isClassDeclarationAhead(Integer.MAX_VALUE)) {
            declaration = parseClassDeclaration();
        } else if (isEnumDeclarationAhead(Integer.MAX_VALUE)) {
            declaration = parseEnumDeclaration();
        } else if (isTextAt(1, "STDMETHOD") || isTextAt(1, "STDMETHOD_")) {
            // STDMETHOD(name) or STDMETHOD_(type, name) method declaration
            AlignCollection alignCollection = new AlignCollection();
            new JavadocComment();
            BracesSetting bracesSetting = context.getBracesSetting("methodConstructorBraceStyle");
            boolean constructor = isConstructor();
            // The declaration kind passed to openDeclaration and to IndentHelper differs between
            // constructors and methods, so it must follow isConstructor().
            int kind = constructor ? 7 : 6;
            MethodDeclaration method = constructor ? new ConstructorDeclaration() : new MethodDeclaration();
            Token firstToken = tokenAt(1);
            // openDeclaration, setStart and startNode run in this order so the node starts at the
            // current token and output position.
            openDeclaration(kind);
            method.setStart(token, outputPosition());
            startNode();
            setBlankLines(-100);
            // This re-checks the branch condition and fails the same way as any unmatched token.
            if (!isTextAt(1, "STDMETHOD") && !isTextAt(1, "STDMETHOD_")) {
                consumeToken(-1);
                throw new ParseException();
            }
            // Consumes the macro name and the opening parenthesis of its argument list.
            consumeToken(113);
            consumeToken(23);
            openPadding(context.getBoolean("paddingCastParentheses"));
            // STDMETHOD_ takes a return type, then a comma, then the name. STDMETHOD takes only
            // the name.
            if (isReturnTypeAhead(Integer.MAX_VALUE)) {
                parseFormalParameter(true);
                addSpace(context.getBoolean("spaceBeforeCommas"));
                consumeToken(27);
                addSpace(context.getBoolean("spaceAfterCommas"));
                parseIdentifier(true);
            } else {
                if (!isNameAhead(1)) {
                    consumeToken(-1);
                    throw new ParseException();
                }
                parseIdentifier(true);
            }
            closePadding(context.getBoolean("paddingCastParentheses"));
            consumeToken(24);
            if (isParameterListAhead(Integer.MAX_VALUE)) {
                // With wrapLines off, every wrap index becomes 3. That value matches none of the
                // 0, 1 or 2 branches below, so no wrap marks or wrap points are added.
                int leftParenWrap = context.getBoolean("wrapLines")
                        ? context.getWrappingIndex("wrapBeforeLeftParenthesisOfMethodConstructorDeclarations")
                        : 3;
                int leftParenIndent = context.getNumber("indentWrappedLeftParenthesisOfMethodConstructorDeclarations");
                int firstParamWrap = context.getBoolean("wrapLines")
                        ? context.getWrappingIndex("wrapFirstParameterOfMethodConstructorDeclarations") : 3;
                int firstParamIndent = context.getNumber("indentWrappedFirstParameterOfMethodConstructorDeclarations");
                int paramWrap = context.getBoolean("wrapLines")
                        ? context.getWrappingIndex("wrapParametersOfMethodConstructorDeclarations") : 3;
                int rightParenWrap = context.getBoolean("wrapLines")
                        ? context.getWrappingIndex("wrapBeforeRightParenthesisOfMethodConstructorDeclarations")
                        : 3;
                int rightParenIndent = context.getNumber("indentWrappedRightParenthesisOfMethodConstructorDeclarations");
                // An empty list, where the token after "(" is ")", gets no wrap before its left
                // parenthesis.
                if (!tokenAt(2).image.equals(")")) {
                    if (leftParenWrap == 1) {
                        markWrapAt(0, leftParenIndent, firstToken);
                    } else if (leftParenWrap == 2 || leftParenWrap == 0) {
                        WrapPoint wrapPoint = new WrapPoint(context);
                        // A setting of 0 gives wrap point mode 3, and a setting of 2 gives mode 2.
                        // All wrap points share alignCollection so they align together.
                        wrapPoint.mode = leftParenWrap == 0 ? 3 : 2;
                        if (firstToken == null) {
                            throw new ParseException();
                        }
                        wrapPoint.setAnchor(firstToken);
                        wrapPoint.setIndent(leftParenIndent);
                        wrapPoint.setCollection(alignCollection);
                        addWrapPoint(wrapPoint);
                        alignCollection.add(wrapPoint);
                    }
                }
                consumeToken(23);
                openPadding(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
                if (hasParametersAhead(1)) {
                    // The wrap level is raised only around a non-empty parameter list and is
                    // lowered again after the right parenthesis wrap.
                    adjustWrapLevel(1);
                    if (firstParamWrap == 1) {
                        markWrap(14, firstParamIndent);
                    } else if (firstParamWrap == 2 || firstParamWrap == 0) {
                        WrapPoint wrapPoint = new WrapPoint(context);
                        wrapPoint.mode = firstParamWrap == 0 ? 3 : 2;
                        if (firstToken == null) {
                            throw new ParseException("firstToken == null");
                        }
                        wrapPoint.setAnchor(firstToken);
                        if (IndentHelper.useAlternativeIndent(context, firstParamIndent, kind)) {
                            wrapPoint.setIndent(context.getNumber("alternativeIndent"));
                        } else {
                            wrapPoint.setIndent(firstParamIndent);
                        }
                        wrapPoint.setCollection(alignCollection);
                        addWrapPoint(wrapPoint);
                        alignCollection.add(wrapPoint);
                    }
                    // Later parameters anchor to this first parameter with indent 0, so wrapped
                    // parameters line up under it.
                    Token parameterToken = tokenAt(1);
                    startWrapGroup(8);
                    parseFormalParameter(true);
                    // A comma may stay after the last parameter. isTrailingCommaAhead lets it
                    // through with the same comma spacing.
                    while (isNextParameterAhead(2)) {
                        addSpace(context.getBoolean("spaceBeforeCommas"));
                        consumeToken(27);
                        addSpace(context.getBoolean("spaceAfterCommas"));
                        if (paramWrap == 1) {
                            wrapBefore(8);
                        } else if (paramWrap == 2 || paramWrap == 0) {
                            WrapPoint wrapPoint = new WrapPoint(context);
                            wrapPoint.mode = paramWrap == 0 ? 3 : 2;
                            if (firstToken == null) {
                                throw new ParseException();
                            }
                            wrapPoint.setAnchor(parameterToken);
                            wrapPoint.setIndent(0);
                            wrapPoint.setCollection(alignCollection);
                            addWrapPoint(wrapPoint);
                            alignCollection.add(wrapPoint);
                        }
                        parseFormalParameter(true);
                    }
                    if (isTrailingCommaAhead(2)) {
                        addSpace(context.getBoolean("spaceBeforeCommas"));
                        consumeToken(27);
                        addSpace(context.getBoolean("spaceAfterCommas"));
                    }
                    if (rightParenWrap == 1) {
                        markWrapAt(0, rightParenIndent, firstToken);
                    } else if (rightParenWrap == 2 || rightParenWrap == 0) {
                        WrapPoint wrapPoint = new WrapPoint(context);
                        wrapPoint.mode = rightParenWrap == 0 ? 3 : 2;
                        if (firstToken == null) {
                            throw new ParseException();
                        }
                        wrapPoint.setAnchor(firstToken);
                        wrapPoint.setIndent(rightParenIndent);
                        wrapPoint.setCollection(alignCollection);
                        addWrapPoint(wrapPoint);
                        alignCollection.add(wrapPoint);
                    }
                    adjustWrapLevel(-1);
                }
                closePadding(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
                consumeToken(24);
            } else {
                // Without a plain parameter list ahead, the next token must be of kind 23.
                // parseParameterDeclarations then takes over the wrapping with the same anchor.
                switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                    case 23:
                        parseParameterDeclarations(alignCollection, firstToken, constructor);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
            }
            // optional initializer such as "= 0"
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 30:
                    openPadding(context.getBoolean("paddingAssignmentOperators"));
                    consumeToken(30);
                    closePadding(context.getBoolean("paddingAssignmentOperators"));
                    adjustWrapLevel(1);
                    // A brace initializer is not wrapped here. Any other initializer may wrap with
                    // one indentSize step.
                    if (!tokenAt(1).image.equals("{")) {
                        markWrap(12, context.getNumber("indentSize"));
                    }
                    if (context.getBoolean("wrapDeclarationInitializersToRightSide")) {
                        alignToRightSide();
                    }
                    parseInitializer(currentAlignment());
                    adjustWrapLevel(-1);
                    break;
                default:
                    break;
            }
            // method body or terminating semicolon
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 19:
                    // An empty block is formatted by parseEmptyBlock, so only a block with members
                    // reaches the full brace sequence.
                    if (isEmptyBlockAhead(Integer.MAX_VALUE)) {
                        parseEmptyBlock(bracesSetting);
                        break;
                    }
                    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                        case 19:
                            // These brace markers come in pairs around the body, and the
                            // indentSize on the -6 and -7 markers sets the body indent. The body
                            // is parsed as member declarations inside its own blockStack frame.
                            addBraceMarker(-3, 0, bracesSetting);
                            addBraceMarker(-38, 0, bracesSetting);
                            consumeToken(19);
                            addBraceMarker(-111, 0, bracesSetting);
                            formatLeftBrace(bracesSetting);
                            beginBlock();
                            addBraceMarker(-6, context.getNumber("indentSize"), (Object) null);
                            setBlankLines(-1);
                            blockStack.push(null, false);
                            parseMemberDeclarations();
                            // This pop must match the push above, or later blocks see the wrong
                            // enclosing frame.
                            blockStack.pop();
                            emitText("");
                            addBraceMarker(-7, context.getNumber("indentSize"), (Object) null);
                            formatRightBrace(bracesSetting);
                            addBraceMarker(-39, 0, bracesSetting);
                            addBreak(200);
                            consumeToken(20);
                            flushLine();
                            addBraceMarker(-41, 0, bracesSetting);
                            setBlankLines(-1);
                            break;
                        default:
                            consumeToken(-1);
                            throw new ParseException();
                    }
                    break;
                // A declaration without a body must end in a semicolon.
                case 26:
                    addSpace(context.getBoolean("spaceBeforeSemicolons"));
                    parseSemicolon();
                    setBlankLines(-1);
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
            // closeNode, registerNode and setEnd run in this order so the registered node covers
            // every token consumed above.
            setBlankLines(-1);
            flushLine();
            closeNode();
            registerNode("MethodDeclaration", method);
            method.setEnd(token, outputPosition());
            declaration = method;
        } else if (isNamespaceAhead(Integer.MAX_VALUE)) {
            declaration = parseNamespace();
        } else if (isTypedVariableAhead(Integer.MAX_VALUE)) {
            Declaration variable;
            // A class variable registers as a ClassDeclaration and is finished. Otherwise only a
            // struct variable is accepted, and it registers as a StructDeclaration.
            if (isClassVariableAhead(Integer.MAX_VALUE)) {
                ClassDeclaration classDeclaration = new ClassDeclaration();
                Token firstToken = tokenAt(1);
                openDeclaration(3);
                classDeclaration.setStart(token, outputPosition());
                startNode();
                // firstToken is passed so wrapped declarators can anchor to the start of the
                // declaration.
                parseInitDeclarators(firstToken, null, null);
                setBlankLines(-1);
                closeNode();
                registerNode("VariableDeclaration", classDeclaration);
                classDeclaration.setEnd(token, outputPosition());
                classDeclaration.finish();
                variable = classDeclaration;
            } else {
                if (!isStructVariableAhead(1)) {
                    consumeToken(-1);
                    throw new ParseException();
                }
                StructDeclaration structDeclaration = new StructDeclaration();
                Token firstToken = tokenAt(1);
                openDeclaration(36);
                structDeclaration.setStart(token, outputPosition());
                startNode();
                parseInitDeclarators(firstToken, null, null);
                setBlankLines(-1);
                closeNode();
                registerNode("VariableDeclaration", structDeclaration);
                structDeclaration.setEnd(token, outputPosition());
                variable = structDeclaration;
            }
            declaration = variable;
        } else if (isLinkageSpecificationAhead(Integer.MAX_VALUE)) {
            declaration = parseLinkageSpecification();
        } else if (isSemicolonsAhead(Integer.MAX_VALUE)) {
            declaration = parseSemicolonsDeclaration();
        } else if (isTemplateAhead(Integer.MAX_VALUE)) {
            declaration = parseTemplateDeclaration();
        } else {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 113:
                    declaration = parseMacroDeclaration();
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        // Every branch that returns leaves the blank-line setting at -1 for the next declaration.
        setBlankLines(-1);
        return declaration;
    }

    /**
     * Parses a class declaration as leading specifiers, then the body, then optional declarators,
     * then a required semicolon.
     */
    private Declaration parseClassDeclaration() throws ParseException {
        ClassDeclaration declaration = new ClassDeclaration();
        JavadocComment javadoc = new JavadocComment();
        new Modifiers();
        boolean hasSpecifiers = false;
        Token firstToken = tokenAt(1);
        openDeclaration(3);
        declaration.setStart(token, outputPosition());
        declaration.setJava(false);
        startNode();
        setBlankLines(-100);
        javadoc.setTemplate(context.getStringArray("javaDocClass"));
        context.getBoolean("createFriendlyClassJavaDocs");
        while (isClassSpecifierAhead(Integer.MAX_VALUE)) {
            // hasSpecifiers is ORed, so it is true if any one specifier reports it.
            hasSpecifiers |= parseDeclSpec();
            flushSpecifier();
        }
        declaration.setHasSpecifiers(hasSpecifiers);
        parseClassBody(declaration);
        // Declarators are parsed only when one is ahead after the body. The semicolon is still
        // required either way.
        if (isDeclaratorAhead(2)) {
            parseDeclarators(firstToken, false, new DeclarationList());
        }
        addSpace(context.getBoolean("spaceBeforeSemicolons"));
        parseSemicolon();
        setBlankLines(-1);
        closeNode();
        registerNode("ClassDeclaration", declaration);
        declaration.setEnd(token, outputPosition());
        declaration.finish();
        return declaration;
    }

    /**
     * Attributes are parsed before the head. Their parseDeclSpec results are not recorded.
     */
    private void parseAttributedClassHead() throws ParseException {
        while (isAttributeAhead(Integer.MAX_VALUE)) {
            parseDeclSpec();
        }
        parseClassHead();
    }

    /**
     * The head must open with kind 89 or 92. It always consumes its own terminator, kind 19 or 26,
     * so callers resume after it.
     */
    private void parseClassHead() throws ParseException {
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 89:
                consumeToken(89);
                break;
            case 92:
                consumeToken(92);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            // An unnamed head has no name token. An optional base clause comes first, then the
            // terminator.
            case 19:
            case 25:
            case 26:
                // unnamed head
                switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                    case 25:
                        parseBaseClause();
                        break;
                    default:
                        break;
                }
                switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                    case 19:
                        consumeToken(19);
                        return;
                    case 26:
                        consumeToken(26);
                        return;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
            default:
                if (isNamedClassAhead(Integer.MAX_VALUE)) {
                    // A macro-prefixed name takes two 113 tokens, and a plain name takes one.
                    // Either may be followed by a base clause.
                    if (isMacroPrefixedNameAhead(Integer.MAX_VALUE)) {
                        consumeToken(113);
                        consumeToken(113);
                    } else {
                        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                            case 113:
                                consumeToken(113);
                                break;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                    }
                    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                        case 25:
                            parseBaseClause();
                            break;
                        default:
                            break;
                    }
                    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                        case 19:
                            consumeToken(19);
                            return;
                        case 26:
                            consumeToken(26);
                            return;
                        default:
                            consumeToken(-1);
                            throw new ParseException();
                    }
                }
                // This is the remaining form: a single 113 token followed directly by the
                // terminator, with no base clause.
                switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                    case 113:
                        consumeToken(113);
                        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                            case 19:
                                consumeToken(19);
                                return;
                            case 26:
                                consumeToken(26);
                                return;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
        }
    }

    /**
     * Enum declarations are always marked as having specifiers and as non-Java.
     */
    private Declaration parseEnumDeclaration() throws ParseException {
        Modifiers modifiers = new Modifiers();
        JavadocComment javadoc = new JavadocComment();
        EnumDeclaration declaration = new EnumDeclaration();
        declaration.setModifiers(modifiers);
        declaration.setJava(false);
        declaration.setHasSpecifiers(true);
        Token firstToken = tokenAt(1);
        openDeclaration(33);
        declaration.setStart(token, outputPosition());
        startNode();
        setBlankLines(-100);
        javadoc.setTemplate(context.getStringArray("javaDocEnum"));
        context.getBoolean("createFriendlyEnumJavaDocs");
        parseEnumBody();
        // Declarators after the enum body are parsed only when the next kind can start one.
        // Otherwise the semicolon must follow at once.
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 23:
            case 25:
            case 44:
            case 45:
            case 56:
            case 61:
            case 113:
                parseDeclarators(firstToken, false, new DeclarationList());
                break;
            default:
                break;
        }
        addSpace(context.getBoolean("spaceBeforeSemicolons"));
        parseSemicolon();
        setBlankLines(-1);
        flushLine();
        closeNode();
        registerNode("EnumDeclaration", declaration);
        declaration.setEnd(token, outputPosition());
        declaration.finish();
        return declaration;
    }

    /**
     * Wraps the semicolon run in its own declaration node, so it gets blank-line handling like
     * other declarations.
     */
    private Declaration parseSemicolonsDeclaration() throws ParseException {
        SemicolonsDeclaration declaration = new SemicolonsDeclaration();
        openDeclaration(38);
        declaration.setStart(token, outputPosition());
        startNode();
        parseSemicolon();
        setBlankLines(-1);
        flushLine();
        closeNode();
        registerNode("SemicolonsDeclaration", declaration);
        declaration.setEnd(token, outputPosition());
        declaration.finish();
        return declaration;
    }

    /**
     * Specifiers are optional. Without them, the declarator must start with kind 45, 56 or 113.
     */
    private void parseDeclarationStatement() throws ParseException {
        if (isSpecifierAhead(Integer.MAX_VALUE)) {
            parseSpecifiers(null, null, null, null, false);
            parseDeclarator(null, null, null, null, false, false);
        } else {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 45:
                case 56:
                case 113:
                    parseDeclarator(null, null, null, null, false, false);
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        // Further init declarators are parsed while any are ahead. This covers zero or more.
        while (isInitDeclaratorAhead(1)) {
            parseInitDeclarators(null, null, null);
        }
        // The statement ends at kind 19, which is only consumed here, or at a semicolon.
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 19:
                consumeToken(19);
                return;
            case 26:
                parseSemicolon();
                return;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }
}
