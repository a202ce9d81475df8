/*
 * Parses C++-style declarations (classes, enums, runs of semicolons, module headers and
 * namespaces) by recursive descent and emits formatting tokens and markers for each one. Every
 * declaration parser follows the same frame: it opens an alignment with its own number, records
 * currentToken as the start, parses the construct, passes the text to processText under a fixed
 * name, records the end token and calls splitTokens on the returned element. Each decision asks
 * for the next token's kind from the cached lookahead field, or from peekNextKind() when that
 * field is -1. An unexpected kind always leads to consumeToken(-1) followed by a ParseException.
 * The namespace parsers share symbolTable: they push a scope before the body and pop it after the
 * closing kind 20.
 */
package jindent.formatter;

import jindent.cpp.BranchState;
import jindent.cpp.ScopeStack;
import jindent.cpp.declarations.ClassDeclaration;
import jindent.cpp.declarations.EnumDeclaration;
import jindent.cpp.declarations.NamespaceDeclaration;
import jindent.cpp.declarations.SemicolonsDeclaration;
import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.source.SourceElement;
import jindent.settings.BracesSetting;

public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer
{
    /**
     * Scope stack shared by every namespace parser in this class. A scope is pushed just before a
     * namespace body is parsed and popped right after its closing kind 20 is consumed. This lets
     * findInCurrent see names declared by the enclosing namespaces while a body is being parsed.
     */
    private ScopeStack symbolTable = new ScopeStack();
    /**
     * Read at the start and again at the end of each declaration, so a declaration element's span
     * covers the tokens consumed in between.
     */
    private Token currentToken;
    /**
     * A value of -1 means no kind is cached, and each dispatch point then calls peekNextKind().
     * Any other value is used as the next token's kind as it stands.
     */
    private int lookahead;

    /**
     * Parses a class declaration into a ClassDeclaration. The order is: an optional template part,
     * any number of declaration specifiers, the class header, an optional declarator list, and a
     * trailing statement sequence. The typedef flag on the result is true if any specifier
     * reported it.
     */
    private SourceElement parseClassDeclaration() throws ParseException {
        ClassDeclaration decl = new ClassDeclaration();
        JavadocComment javadoc = new JavadocComment();
        new StyleFlags();
        boolean isTypedef = false;

        // The first token ahead is captured before anything is consumed. It is handed to the
        // template, header and declarator parsers as their reference token.
        Token token = tokenAt(1);
        // Alignment number 3 marks class declarations. Enums use 33, semicolon runs use 38 and
        // namespaces use 52.
        this.addAlignmentOpen(3);
        decl.setStartToken(currentToken, enabled());
        decl.setActive(false);
        this.addBreakMarker();
        // The typed token -100 follows the break marker here, just as it does in
        // parseEnumDeclaration.
        this.addTypedToken(-100);

        // Extra Javadoc tags for classes come from the string-array setting "javaDocClass".
        javadoc.setOtherTags(context.getStringArray("javaDocClass"));
        context.getBoolean("createFriendlyClassJavaDocs");

        // Only kind 106 starts a template part. The switch has no default, so any other kind just
        // skips this step without raising an error.
        switch(lookahead == -1 ? peekNextKind() : lookahead) {
            case 106:
                parseTemplateBraces(token);
                addTypedToken(-1);
                break;
        }

        // The limit Integer.MAX_VALUE leaves the lookahead unbounded. Each pass ORs in the
        // specifier's flag. For example, if three specifiers return false, true and false,
        // isTypedef ends up true.
        while(lookaheadDeclaration(Integer.MAX_VALUE)) {
            isTypedef |= parseDeclSpecifierFlag();
            // One true boolean token is emitted for every specifier consumed.
            addBooleanTrue();
        }

        // The flag is set only after the loop, so it reflects every specifier that was consumed.
        decl.setTypedef(isTypedef);
        parseClassHeader(token, decl);
        // A declarator list after the header is parsed only when lookaheadElseBranch(2) holds. The
        // parser gets false and a fresh BranchState.
        if(lookaheadElseBranch(2)) {
            parseDeclaratorList(token, false, new BranchState());
        }

        // The "spaceBeforeSemicolons" setting is emitted as a boolean right before the trailing
        // statement sequence, so the formatter can apply it there.
        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        parseStatementSequence();
        // The closing order is: typed token -1, comment marker, processText, end token, then
        // splitTokens. The end token is recorded only after processText runs.
        addTypedToken(-1);
        this.addCommentMarker();
        processText("ClassDeclaration", decl);
        decl.setEndToken(currentToken, enabled());
        decl.splitTokens();

        return decl;
    }

    /**
     * Parses a module-style class head. It starts with an optional template part (kind 106) and
     * specifiers accepted while lookaheadLabelStatement holds. Next comes a head token that is
     * kind 103, 104 or 110, or the "SC_MODULE" form. The rest is an optional name and base list,
     * and the method must end by consuming kind 19 or 27. It emits no markers of its own.
     */
    private void parseModuleHeader() throws ParseException {
        switch(lookahead == -1 ? peekNextKind() : lookahead)
        {
            case 106:
                parseTemplateBraces(null);
                break;
        }
        // Unlike the class parser, this loop discards the flag returned by parseDeclSpecifierFlag.
        while (lookaheadLabelStatement(Integer.MAX_VALUE)) {
            parseDeclSpecifierFlag();
        }

        switch(lookahead == -1 ? peekNextKind() : lookahead) {
        case 103:
            consumeToken(103);
            break;
        case 104:
            consumeToken(104);
            break;
        case 110:
            consumeToken(110);
            break;
        default:
            // The default path needs both lookaheadUsingDirective(1) and the exact text
            // "SC_MODULE" on the next token. If the lookahead matches but the text differs,
            // parsing still fails.
            if(lookaheadUsingDirective(1)) {
                if(!hasTextAt(1, "SC_MODULE")) {
                    consumeToken(-1);
                    throw new ParseException();
                }

                // The sequence is kind 143, then kind 23, then the inner part, then kind 24.
                consumeToken(143);
                consumeToken(23);
                parseScTokenKind143();
                consumeToken(24);
            } else {
                consumeToken(-1);
                throw new ParseException();
            }
        }

        // If the head is followed directly by kind 19, 26 or 27, no name is read. Kind 26 adds
        // base specifiers, and then kind 19 or 27 must follow. For example, 26 then 19 parses the
        // bases and returns, while 19 alone returns at once.
        switch(lookahead == -1 ? peekNextKind() : lookahead) {
            case 19:
            case 26:
            case 27:
                if((lookahead == -1 ? peekNextKind() : lookahead) == 26) {
                    parseBaseSpecifiers(null, null);
                }

                switch(lookahead == -1 ? peekNextKind() : lookahead) {
                    case 19:
                        consumeToken(19);
                        return;
                    case 27:
                        consumeToken(27);
                        return;
                }

                // This is reached when kind 19 or 27 does not follow the optional base specifiers.
                consumeToken(-1);
                throw new ParseException();

            default:
                // Name branch. When lookaheadTemplateParams also holds, two kind-143 tokens are
                // consumed. Otherwise exactly one kind 143 is required.
                if(lookaheadEnumBody(Integer.MAX_VALUE)) {
                    if(lookaheadTemplateParams(Integer.MAX_VALUE)) {
                        consumeToken(143);
                        consumeToken(143);
                    } else switch(lookahead == -1 ? peekNextKind() : lookahead) {
                        case 143:
                            consumeToken(143);
                            break;

                        default:
                            consumeToken(-1);
                            throw new ParseException();
                    }

                    // Base specifiers are optional here as well, and kind 19 or 27 must still end
                    // the header.
                    if((lookahead == -1 ? peekNextKind() : lookahead) == 26) {
                        parseBaseSpecifiers(null, null);
                    }

                    switch(lookahead == -1 ? peekNextKind() : lookahead) {
                        case 19:
                            consumeToken(19);
                            return;
                        case 27:
                            consumeToken(27);
                            return;
                    }

                    consumeToken(-1);
                    throw new ParseException();
                }

                // Fallback when lookaheadEnumBody fails: a single kind 143 is required, optionally
                // followed by a template argument list between kinds 49 and 50.
                switch(lookahead == -1 ? peekNextKind() : lookahead) {
                    case 143:
                        consumeToken(143);
                        // The argument list is parsed only when lookaheadNamespaceAlias(2) holds.
                        // Otherwise kind 143 must be followed straight away by 19 or 27.
                        if(lookaheadNamespaceAlias(2)) {
                            consumeToken(49);
                            parseTemplateArgumentList();
                            consumeToken(50);
                        }
                        switch(lookahead == -1 ? peekNextKind() : lookahead) {
                            case 19:
                                consumeToken(19);
                                return;
                            case 27:
                                consumeToken(27);
                                return;
                        }

                        consumeToken(-1);
                        throw new ParseException();
                }

                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Same grammar as parseModuleHeader, except it has no template prefix and no specifier loop,
     * so parsing starts right at the head token.
     */
    private void parseModuleHeaderAlt() throws ParseException
    {
        switch(lookahead == -1 ? peekNextKind() : lookahead)
        {
        case 103:
            consumeToken(103);
            break;
        case 104:
            consumeToken(104);
            break;
        case 110:
            consumeToken(110);
            break;
        default:
            // The same "SC_MODULE" text check applies: lookaheadUsingDirective(1) by itself is not
            // enough.
            if(lookaheadUsingDirective(1)) {
                if(!hasTextAt(1, "SC_MODULE")) {
                    consumeToken(-1);
                    throw new ParseException();
                }

                consumeToken(143);
                consumeToken(23);
                parseScTokenKind143();
                consumeToken(24);
            } else {
                consumeToken(-1);
                throw new ParseException();
            }
        }

        switch(lookahead == -1 ? peekNextKind() : lookahead) {
        case 19:
        case 26:
        case 27:
            // Base specifiers are parsed only when the kind is 26. For kinds 19 and 27, this
            // switch falls through to the closing check.
            switch(lookahead == -1 ? peekNextKind() : lookahead) {
            case 26:
                parseBaseSpecifiers(null, null);
                break;
            }

            switch(lookahead == -1 ? peekNextKind() : lookahead) {
            case 19:
                consumeToken(19);
                return;
            case 27:
                consumeToken(27);
                return;
            }

            consumeToken(-1);
            throw new ParseException();

        default:
            // The name and base handling matches parseModuleHeader: two kind-143 tokens under
            // lookaheadTemplateParams, otherwise one.
            if(lookaheadEnumBody(Integer.MAX_VALUE)) {
                if(lookaheadTemplateParams(Integer.MAX_VALUE)) {
                    consumeToken(143);
                    consumeToken(143);
                } else {
                    switch(lookahead == -1 ? peekNextKind() : lookahead) {
                    case 143:
                        consumeToken(143);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                    }
                }

                switch(lookahead == -1 ? peekNextKind() : lookahead) {
                case 26:
                    parseBaseSpecifiers(null, null);
                    break;
                }

                switch(lookahead == -1 ? peekNextKind() : lookahead) {
                case 19:
                    consumeToken(19);
                    return;
                case 27:
                    consumeToken(27);
                    return;
                }

                consumeToken(-1);
                throw new ParseException();
            }

            // The single-name fallback may carry a template argument list between kinds 49 and 50,
            // gated by lookaheadNamespaceAlias(2).
            switch(lookahead == -1 ? peekNextKind() : lookahead) {
            case 143:
                consumeToken(143);
                if(lookaheadNamespaceAlias(2)) {
                    consumeToken(49);
                    parseTemplateArgumentList();
                    consumeToken(50);
                }
                switch(lookahead == -1 ? peekNextKind() : lookahead) {
                case 19:
                    consumeToken(19);
                    return;
                case 27:
                    consumeToken(27);
                    return;
                }

                consumeToken(-1);
                throw new ParseException();
            }

            consumeToken(-1);
            throw new ParseException();
        }
    }

    /**
     * Parses an enum declaration into an EnumDeclaration: the enum body, an optional declarator
     * list, then the trailing statement sequence. It wraps these in the same start and end frame
     * as the class parser.
     */
    private SourceElement parseEnumDeclaration() throws ParseException {
        StyleFlags flags = new StyleFlags();
        JavadocComment javadoc = new JavadocComment();
        EnumDeclaration decl = new EnumDeclaration();
        // The style flags are attached to the declaration before any parsing begins.
        decl.setElement(flags);
        decl.setActive(false);
        // A fixed underlying type is enabled on every enum declaration built here.
        decl.enableFixedUnderlying(true);
        Token token = tokenAt(1);
        // Alignment number 33 is used for enums.
        addAlignmentOpen(33);
        decl.setStartToken(currentToken, enabled());
        this.addBreakMarker();
        this.addTypedToken(-100);

        // Extra Javadoc tags for enums come from the string-array setting "javaDocEnum".
        javadoc.setOtherTags(context.getStringArray("javaDocEnum"));
        context.getBoolean("createFriendlyEnumJavaDocs");

        parseEnumBody();
        // The declarator list is parsed only when the next kind is one of the nine cases listed.
        // Any other kind goes straight to the semicolon handling without raising an error.
        switch(lookahead == -1 ? peekNextKind() : lookahead)
        {
        case 23:
        case 25:
        case 26:
        case 45:
        case 46:
        case 56:
        case 61:
        case 116:
        case 143:
            parseDeclaratorList(token, false, new BranchState());
            break;
        }
        // As in the class parser, the semicolon-spacing setting is emitted just before the
        // trailing sequence.
        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        parseStatementSequence();
        addTypedToken(-1);
        // Unlike the class parser, an enum also emits a newline marker before its comment marker.
        this.addNewlineMarker();
        this.addCommentMarker();
        processText("EnumDeclaration", decl);
        decl.setEndToken(currentToken, enabled());
        decl.splitTokens();
        return decl;
    }

    /**
     * Wraps a bare statement sequence in a SemicolonsDeclaration. It uses alignment 38, and no
     * body or Javadoc handling is involved.
     */
    private SourceElement parseSemicolonsDeclaration() throws ParseException {
        SemicolonsDeclaration decl = new SemicolonsDeclaration();

        addAlignmentOpen(38);
        decl.setStartToken(currentToken, enabled());
        this.addBreakMarker();
        parseStatementSequence();
        addTypedToken(-1);
        this.addNewlineMarker();
        this.addCommentMarker();
        processText("SemicolonsDeclaration", decl);
        decl.setEndToken(currentToken, enabled());
        decl.splitTokens();
        return decl;
    }

    /**
     * Chooses among three namespace forms. Under lookaheadIncludeDirective(2), a name that
     * findInCurrent does not find gets its own scope pushed. Otherwise under that check, the
     * keyword-and-name form is parsed and pushes a scope as well. Outside the check, the keyword is followed
     * directly by the body. Anything else calls consumeToken(-1) and throws ParseException.
     */
    private SourceElement parseNamespaceDeclaration() throws ParseException {
        // The first two forms apply only under this two-token lookahead. Without it, only the
        // unnamed form is tried.
        if(lookaheadIncludeDirective(2)) {
            // named namespace whose name is not yet known in the current scope
            if(lookaheadBraceInit(Integer.MAX_VALUE) && symbolTable.findInCurrent(tokenAt(2).image) == null) {
                // The brace style comes from the "blockBraceStyle" setting and is reused for every
                // value token and brace call in the body.
                BracesSetting style = context.getBracesSetting("blockBraceStyle");
                NamespaceDeclaration decl = new NamespaceDeclaration();
                tokenAt(1);
                addAlignmentOpen(52);
                decl.setStartToken(currentToken, enabled());
                decl.setActive(false);
                this.addBreakMarker();
                // Kind 120 is consumed, then a true boolean, then the kind-143 name token. The
                // name is the same token whose image findInCurrent checked.
                consumeToken(120);
                this.addBooleanTrue();
                Token token = consumeToken(143);
                // The scope is pushed before the body is parsed, so nested declarations are
                // resolved inside it.
                symbolTable.pushScope(token.image, false);
                // When lookaheadExpressionStatement holds, parseBracesBlock handles the whole
                // body. Otherwise the body must open with kind 19 and is laid out inline.
                if(lookaheadExpressionStatement(Integer.MAX_VALUE)) {
                    parseBracesBlock(style);
                } else {
                    switch(lookahead == -1 ? peekNextKind() : lookahead) {
                    case 19:
                        // Value tokens -3 and -38 come before the opening kind 19, and -111 comes
                        // after it. The -6 token opens an indent of "indentNamespaceSize", which
                        // the matching -7 closes using the same size.
                        addValueToken(-3, 0, style);
                        addValueToken(-38, 0, style);
                        consumeToken(19);
                        addValueToken(-111, 0, style);
                        addValueToken(-6, context.getNumber("indentNamespaceSize"), (Object) null);
                        addTypedToken(-1);
                        this.addCommentMarkerAlt();
                        openBraces(style);
                        // The do-while always parses at least one declaration element, even if
                        // lookaheadPreprocessor(1) is already false. Further elements are read
                        // while it holds.
                        do {
                            decl.addSourceElement(parseDeclarationElement());
                        } while(lookaheadPreprocessor(1));
                        this.addTextWrapped("");
                        addValueToken(-7, context.getNumber("indentNamespaceSize"), (Object) null);
                        this.closeBraces(style);
                        addValueToken(-39, 0, style);
                        // Marker 200 is emitted just before the closing kind 20 is consumed, after
                        // -39 closes the brace layout.
                        this.addMarker(200);
                        consumeToken(20);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                    }
                }

                addTypedToken(-1);
                this.addNewlineMarker();
                // The scope is popped only after kind 20 is consumed and before processText runs.
                symbolTable.pop();
                this.addCommentMarker();
                // All namespace forms report their text under the same name,
                // "NamespaceDecElement".
                processText("NamespaceDecElement", decl);
                decl.setEndToken(currentToken, enabled());
                decl.splitTokens();
                return decl;
            }

            // Reached when lookaheadBraceInit did not match or the name is already found. The name
            // is consumed and its scope pushed, and lookaheadAsmStatement and lookaheadThrowClause
            // drive the body instead.
            switch(lookahead == -1 ? peekNextKind() : lookahead) {
            case 120:
                BracesSetting style = context.getBracesSetting("blockBraceStyle");
                NamespaceDeclaration decl = new NamespaceDeclaration();
                tokenAt(1);
                addAlignmentOpen(52);
                decl.setStartToken(currentToken, enabled());
                decl.setActive(false);
                this.addBreakMarker();
                consumeToken(120);
                this.addBooleanTrue();
                Token token = consumeToken(143);
                symbolTable.pushScope(token.image, false);
                // Only this gate and the loop condition below differ from the first form. The
                // token emission and the scope handling are the same.
                if(lookaheadAsmStatement(Integer.MAX_VALUE)) {
                    parseBracesBlock(style);
                } else {
                    switch(lookahead == -1 ? peekNextKind() : lookahead) {
                    case 19:
                        addValueToken(-3, 0, style);
                        addValueToken(-38, 0, style);
                        consumeToken(19);
                        addValueToken(-111, 0, style);
                        addValueToken(-6, context.getNumber("indentNamespaceSize"), (Object) null);
                        addTypedToken(-1);
                        this.addCommentMarkerAlt();
                        openBraces(style);
                        do {
                            decl.addSourceElement(parseDeclarationElement());
                        } while(lookaheadThrowClause(1));
                        this.addTextWrapped("");
                        addValueToken(-7, context.getNumber("indentNamespaceSize"), (Object) null);
                        this.closeBraces(style);
                        addValueToken(-39, 0, style);
                        this.addMarker(200);
                        consumeToken(20);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                    }
                }

                addTypedToken(-1);
                this.addNewlineMarker();
                symbolTable.pop();
                this.addCommentMarker();
                processText("NamespaceDecElement", decl);
                decl.setEndToken(currentToken, enabled());
                decl.splitTokens();
                return decl;
            }

            // Under the lookahead gate, any kind other than 120 is an error.
            consumeToken(-1);
            throw new ParseException();
        }

        // Unnamed form: after kind 120 comes no name and no boolean token. Kind 19 is consumed
        // without a check, so a mismatch surfaces from consumeToken itself.
        if((lookahead == -1 ? peekNextKind() : lookahead) == 120) {
            BracesSetting style1 = context.getBracesSetting("blockBraceStyle");
            NamespaceDeclaration decl1 = new NamespaceDeclaration();
            tokenAt(1);
            addAlignmentOpen(52);
            decl1.setStartToken(currentToken, enabled());
            decl1.setActive(false);
            this.addBreakMarker();
            consumeToken(120);
            // A null scope name is pushed so the body still gets its own scope. It is popped in
            // the same place as in the named forms.
            symbolTable.pushScope(null, false);
            addValueToken(-3, 0, style1);
            addValueToken(-38, 0, style1);
            consumeToken(19);
            addValueToken(-111, 0, style1);
            addValueToken(-6, context.getNumber("indentNamespaceSize"), (Object) null);
            addTypedToken(-1);
            this.addCommentMarkerAlt();
            openBraces(style1);
            // A plain while loop is used here, so a body with no elements is accepted. The named
            // forms always parse at least one.
            while(lookaheadCatchClause(1)) {
                decl1.addSourceElement(parseDeclarationElement());
            }

            this.addTextWrapped("");
            addValueToken(-7, context.getNumber("indentNamespaceSize"), (Object) null);
            this.closeBraces(style1);
            addValueToken(-39, 0, style1);
            this.addMarker(200);
            consumeToken(20);
            addTypedToken(-1);
            this.addNewlineMarker();
            symbolTable.pop();
            this.addCommentMarker();
            processText("NamespaceDecElement", decl1);
            decl1.setEndToken(currentToken, enabled());
            decl1.splitTokens();
            return decl1;
        } else {
            consumeToken(-1);
            throw new ParseException();
        }
    }

    /**
     * Tries the two named forms of parseNamespaceDeclaration without the
     * lookaheadIncludeDirective(2) gate and has no unnamed form. Any kind other than 120 after the
     * first test fails.
     */
    private SourceElement parseNamespaceDeclarationNoLookahead() throws ParseException {
        // named namespace whose name is not yet known in the current scope
        if(lookaheadBraceInit(Integer.MAX_VALUE) && symbolTable.findInCurrent(tokenAt(2).image) == null) {
            BracesSetting style = context.getBracesSetting("blockBraceStyle");
            NamespaceDeclaration decl = new NamespaceDeclaration();
            tokenAt(1);
            addAlignmentOpen(52);
            decl.setStartToken(currentToken, enabled());
            decl.setActive(false);
            this.addBreakMarker();
            consumeToken(120);
            this.addBooleanTrue();
            Token token = consumeToken(143);
            symbolTable.pushScope(token.image, false);
            if(lookaheadExpressionStatement(Integer.MAX_VALUE)) {
                parseBracesBlock(style);
            } else {
                switch(lookahead == -1 ? peekNextKind() : lookahead) {
                case 19:
                    addValueToken(-3, 0, style);
                    addValueToken(-38, 0, style);
                    consumeToken(19);
                    addValueToken(-111, 0, style);
                    addValueToken(-6, context.getNumber("indentNamespaceSize"), (Object) null);
                    addTypedToken(-1);
                    this.addCommentMarkerAlt();
                    openBraces(style);
                    do {
                        decl.addSourceElement(parseDeclarationElement());
                    } while(lookaheadPreprocessor(1));
                    this.addTextWrapped("");
                    addValueToken(-7, context.getNumber("indentNamespaceSize"), (Object) null);
                    this.closeBraces(style);
                    addValueToken(-39, 0, style);
                    this.addMarker(200);
                    consumeToken(20);
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
                }
            }

            addTypedToken(-1);
            this.addNewlineMarker();
            symbolTable.pop();
            this.addCommentMarker();
            processText("NamespaceDecElement", decl);
            decl.setEndToken(currentToken, enabled());
            decl.splitTokens();
            return decl;
        }

        // Reached when lookaheadBraceInit fails or the name is already in the current scope. Kind
        // 120 must start it.
        switch(lookahead == -1 ? peekNextKind() : lookahead) {
        case 120:
            BracesSetting style = context.getBracesSetting("blockBraceStyle");
            NamespaceDeclaration decl = new NamespaceDeclaration();
            tokenAt(1);
            addAlignmentOpen(52);
            decl.setStartToken(currentToken, enabled());
            decl.setActive(false);
            this.addBreakMarker();
            consumeToken(120);
            this.addBooleanTrue();
            Token token = consumeToken(143);
            symbolTable.pushScope(token.image, false);
            if(lookaheadAsmStatement(Integer.MAX_VALUE)) {
                parseBracesBlock(style);
            } else {
                switch(lookahead == -1 ? peekNextKind() : lookahead) {
                case 19:
                    addValueToken(-3, 0, style);
                    addValueToken(-38, 0, style);
                    consumeToken(19);
                    addValueToken(-111, 0, style);
                    addValueToken(-6, context.getNumber("indentNamespaceSize"), (Object) null);
                    addTypedToken(-1);
                    this.addCommentMarkerAlt();
                    openBraces(style);
                    do {
                        decl.addSourceElement(parseDeclarationElement());
                    } while(lookaheadThrowClause(1));
                    this.addTextWrapped("");
                    addValueToken(-7, context.getNumber("indentNamespaceSize"), (Object) null);
                    this.closeBraces(style);
                    addValueToken(-39, 0, style);
                    this.addMarker(200);
                    consumeToken(20);
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
                }
            }

            addTypedToken(-1);
            this.addNewlineMarker();
            symbolTable.pop();
            this.addCommentMarker();
            processText("NamespaceDecElement", decl);
            decl.setEndToken(currentToken, enabled());
            decl.splitTokens();
            return decl;

        default:
            consumeToken(-1);
            throw new ParseException();
        }
    }

    /**
     * Named namespace with no lookahead of its own: kinds 120 and 143 are consumed directly. The
     * body rules match the first form of parseNamespaceDeclaration, including
     * lookaheadExpressionStatement and at least one element while lookaheadPreprocessor(1) holds.
     */
    private SourceElement parseNamespaceBlock() throws ParseException {
        BracesSetting style = context.getBracesSetting("blockBraceStyle");
        NamespaceDeclaration decl = new NamespaceDeclaration();
        tokenAt(1);
        addAlignmentOpen(52);
        decl.setStartToken(currentToken, enabled());
        decl.setActive(false);
        addBreakMarker();
        consumeToken(120);
        addBooleanTrue();
        Token token = consumeToken(143);
        // The name's scope stays on the stack for the whole body and is popped after the closing
        // kind 20.
        symbolTable.pushScope(token.image, false);
        if(lookaheadExpressionStatement(Integer.MAX_VALUE)) {
            parseBracesBlock(style);
        } else {
            switch(lookahead == -1 ? peekNextKind() : lookahead) {
            case 19:
                addValueToken(-3, 0, style);
                addValueToken(-38, 0, style);
                consumeToken(19);
                addValueToken(-111, 0, style);
                addValueToken(-6, context.getNumber("indentNamespaceSize"), (Object) null);
                addTypedToken(-1);
                this.addCommentMarkerAlt();
                openBraces(style);
                do {
                    decl.addSourceElement(parseDeclarationElement());
                } while(lookaheadPreprocessor(1));
                this.addTextWrapped("");
                addValueToken(-7, context.getNumber("indentNamespaceSize"), (Object) null);
                this.closeBraces(style);
                addValueToken(-39, 0, style);
                this.addMarker(200);
                consumeToken(20);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
            }
        }

        addTypedToken(-1);
        this.addNewlineMarker();
        symbolTable.pop();
        this.addCommentMarker();
        processText("NamespaceDecElement", decl);
        decl.setEndToken(currentToken, enabled());
        decl.splitTokens();
        return decl;
    }

    /**
     * Named form that pushes a scope for the name. Like the matching branch of
     * parseNamespaceDeclaration, it uses lookaheadAsmStatement and lookaheadThrowClause.
     */
    private NamespaceDeclaration parseNamespaceBlockChecked() throws ParseException {
        BracesSetting style = context.getBracesSetting("blockBraceStyle");
        NamespaceDeclaration decl = new NamespaceDeclaration();
        tokenAt(1);
        addAlignmentOpen(52);
        decl.setStartToken(currentToken, enabled());
        decl.setActive(false);
        addBreakMarker();
        consumeToken(120);
        addBooleanTrue();
        Token token = consumeToken(143);
        symbolTable.pushScope(token.image, false);
        // When lookaheadAsmStatement fails, the body must begin with kind 19, or consumeToken(-1)
        // is called and the parse fails.
        if(lookaheadAsmStatement(Integer.MAX_VALUE)) {
            parseBracesBlock(style);
        } else {
            switch(lookahead == -1 ? peekNextKind() : lookahead) {
            case 19:
                addValueToken(-3, 0, style);
                addValueToken(-38, 0, style);
                consumeToken(19);
                addValueToken(-111, 0, style);
                addValueToken(-6, context.getNumber("indentNamespaceSize"), (Object) null);
                addTypedToken(-1);
                this.addCommentMarkerAlt();
                openBraces(style);
                do {
                    decl.addSourceElement(parseDeclarationElement());
                } while(lookaheadThrowClause(1));
                this.addTextWrapped("");
                addValueToken(-7, context.getNumber("indentNamespaceSize"), (Object) null);
                this.closeBraces(style);
                addValueToken(-39, 0, style);
                this.addMarker(200);
                consumeToken(20);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
            }
        }

        addTypedToken(-1);
        this.addNewlineMarker();
        symbolTable.pop();
        this.addCommentMarker();
        processText("NamespaceDecElement", decl);
        decl.setEndToken(currentToken, enabled());
        decl.splitTokens();
        return decl;
    }

    /**
     * Unnamed namespace with no lookahead: after kind 120, kind 19 is consumed directly. The body
     * is parsed under a null-named scope and may contain zero elements, as in the last form of
     * parseNamespaceDeclaration.
     */
    private NamespaceDeclaration parseNamespaceBlockPlain() throws ParseException {
        BracesSetting style = context.getBracesSetting("blockBraceStyle");
        NamespaceDeclaration decl = new NamespaceDeclaration();
        tokenAt(1);
        addAlignmentOpen(52);
        decl.setStartToken(currentToken, enabled());
        decl.setActive(false);
        addBreakMarker();
        consumeToken(120);
        symbolTable.pushScope(null, false);
        addValueToken(-3, 0, style);
        addValueToken(-38, 0, style);
        consumeToken(19);
        addValueToken(-111, 0, style);
        addValueToken(-6, context.getNumber("indentNamespaceSize"), (Object) null);
        addTypedToken(-1);
        this.addCommentMarkerAlt();
        openBraces(style);
        // Elements are parsed while lookaheadCatchClause(1) holds. If it is false from the start,
        // the body is left empty and kind 20 is expected at once.
        while(lookaheadCatchClause(1)) {
            decl.addSourceElement(parseDeclarationElement());
        }

        this.addTextWrapped("");
        addValueToken(-7, context.getNumber("indentNamespaceSize"), (Object) null);
        this.closeBraces(style);
        addValueToken(-39, 0, style);
        this.addMarker(200);
        consumeToken(20);
        addTypedToken(-1);
        this.addNewlineMarker();
        symbolTable.pop();
        this.addCommentMarker();
        processText("NamespaceDecElement", decl);
        decl.setEndToken(currentToken, enabled());
        decl.splitTokens();
        return decl;
    }

}
