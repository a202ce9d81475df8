package jindent.formatter;

import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;
import jindent.java.OverrideTracker;
import jindent.java.tree.Annotation;
import jindent.settings.BracesSetting;

/**
 * Builds the formatter's token stream while parsing Java enum and annotation type declarations.
 * Each method consumes source tokens in order and, between them, inserts spacing, indent, brace
 * and wrap tokens chosen by settings read from context.
 */
public final class JavaTokenProducer extends AbstractTokenProducer implements TokenProducer {

    private Token currentToken;
    /**
     * When this is -1, the next kind has not been fetched yet, so every switch below falls back to
     * peekKind().
     */
    private int currentKind;

    /**
     * Parses an optional annotation prefix, a kind-73 name, an optional parenthesised argument
     * list and an optional body. Returns true only when a body follows, in either compact or block
     * form. A name with only an argument list, or with nothing after it, returns false.
     */
    private boolean tryEnumDeclaration() throws ParseException {
        boolean result = false;
        OverrideTracker olt = null;
        // Captured before the annotations are parsed, so the marker below is placed ahead of them
        // rather than after.
        Token tok = currentToken;
        setLookahead(-100);
        // The indent is raised only around the annotations and is lowered again right after, so
        // the name and what follows keep the outer indent.
        if (speculateLambdaBody(1)) {
            changeIndent(1);
            olt = parseAnnotations(false);
            changeIndent(-1);
        }
        // olt stays null when the speculation fails, so the marker is added only when annotations
        // were actually parsed and report themselves checked.
        if (olt != null && olt.isChecked()) {
            addMarkerAt(tok, -1);
        }
        consumeToken(73);
        switch (currentKind == -1 ? peekKind() : currentKind) {
            case 76:
                addSpaceOption(context.getBoolean("spaceBeforeEnumConstantsParentheses"));
                // Read once so that the open and close booleans below use the same value and stay
                // paired.
                boolean openDec = context.getBoolean("paddingEnumConstantsParentheses");
                consumeToken(76);
                changeIndent(1);
                addOpenBoolean(openDec);
                // When this speculation fails, no expression is parsed. The close boolean and the
                // indent reset below still run, so they stay balanced with the open boolean and
                // the changeIndent(1) above.
                if (speculateEnumBody(1)) {
                    // This extra indent value must come before enterWrap(8) so that it applies to
                    // the wrap that follows.
                    if (context.getBoolean("allowWrappingAfterLeftParenthesesOfEnums")) {
                        addIndentValue(14, context.getNumber("indentSize"));
                    }
                    enterWrap(8);
                    parseExpression(true, false, false);
                    // Each kind-83 token is followed by exactly one more expression. The loop ends
                    // at the first token of any other kind, without consuming it.
                    while (true) {
                        switch (currentKind == -1 ? peekKind() : currentKind) {
                            case 83:
                                addSpaceOption(context.getBoolean("spaceBeforeCommas"));
                                consumeToken(83);
                                addSpaceOption(context.getBoolean("spaceAfterCommas"));
                                markIndent(8);
                                parseExpression(true, false, false);
                                continue;
                            default:
                                break;
                        }
                        // The break in the default case only leaves the switch; this one leaves
                        // the loop.
                        break;
                    }
                }
                addCloseBoolean(openDec);
                changeIndent(-1);
                consumeToken(77);
                break;
            default:
                break;
        }
        // With no kind-78 token here, result stays false even if an argument list was parsed
        // above.
        switch (currentKind == -1 ? peekKind() : currentKind) {
            case 78:
                final BracesSetting bs = context.getBracesSetting("enumBraceStyle");
                // When this speculation succeeds, the compact brace form replaces all of the
                // explicit brace tokens below.
                if (speculateMethodRef(Integer.MAX_VALUE)) {
                    formatBracesCompact(bs);
                } else {
                    switch (currentKind == -1 ? peekKind() : currentKind) {
                        case 78:
                            // These tokens wrap the opening brace in a fixed order: -3 and -38 go
                            // before it and -111 after it. Near the end, -39 comes just before the
                            // closing kind-79 token.
                            addBracesToken(-3, 0, bs);
                            addBracesToken(-38, 0, bs);
                            consumeToken(78);
                            addBracesToken(-111, 0, bs);
                            openBraces(bs);
                            addValueToken(-6, context.getNumber("indentSize"), null);
                            setLookahead(-1);
                            openBlock();
                            // Members are parsed until the speculation fails. The lookahead is
                            // reset before each test so that one member's lookahead does not
                            // affect the next.
                            while (speculateTypeArgs(1)) {
                                parseClassMember();
                                setLookahead(-1);
                            }
                            addTextWrapped("");
                            addValueToken(-7, context.getNumber("indentSize"), null);
                            closeBraces(bs);
                            addBracesToken(-39, 0, bs);
                            consumeToken(79);
                            addNewlineMarker();
                            break;
                        default:
                            // Any other kind is reported through consumeToken(-1) and the
                            // declaration is rejected.
                            consumeToken(-1);
                            throw new ParseException();
                    }
                }
                result = true;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Performs the same steps as the body branch of tryEnumDeclaration. A change to one should be
     * made in the other so both produce the same tokens.
     */
    private void formatEnumBody() throws ParseException {
        BracesSetting bs = context.getBracesSetting("enumBraceStyle");
        if (speculateMethodRef(Integer.MAX_VALUE)) {
            formatBracesCompact(bs);
            return;
        }
        switch (currentKind == -1 ? peekKind() : currentKind) {
            case 78:
                addBracesToken(-3, 0, bs);
                addBracesToken(-38, 0, bs);
                consumeToken(78);
                addBracesToken(-111, 0, bs);
                openBraces(bs);
                addValueToken(-6, context.getNumber("indentSize"), null);
                setLookahead(-1);
                openBlock();
                while (speculateTypeArgs(1)) {
                    parseClassMember();
                    setLookahead(-1);
                }
                addTextWrapped("");
                addValueToken(-7, context.getNumber("indentSize"), null);
                closeBraces(bs);
                addBracesToken(-39, 0, bs);
                consumeToken(79);
                addNewlineMarker();
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Performs the same steps as the parenthesised branch of tryEnumDeclaration. The caller passes
     * openDec so that the open and close booleans use one value.
     */
    private void formatEnumConstants(final boolean openDec) throws ParseException {
        consumeToken(76);
        changeIndent(1);
        addOpenBoolean(openDec);
        if (speculateEnumBody(1)) {
            if (context.getBoolean("allowWrappingAfterLeftParenthesesOfEnums")) {
                addIndentValue(14, context.getNumber("indentSize"));
            }
            enterWrap(8);
            parseExpression(true, false, false);
            while (true) {
                switch (currentKind == -1 ? peekKind() : currentKind) {
                    case 83:
                        addSpaceOption(context.getBoolean("spaceBeforeCommas"));
                        consumeToken(83);
                        addSpaceOption(context.getBoolean("spaceAfterCommas"));
                        markIndent(8);
                        parseExpression(true, false, false);
                        continue;
                    default:
                        break;
                }
                break;
            }
        }
        addCloseBoolean(openDec);
        changeIndent(-1);
        consumeToken(77);
    }

    /**
     * At least one expression is required. Parsing stops at the first token that is not kind 83,
     * and that token is left unconsumed.
     */
    private void formatCommaSeparatedList() throws ParseException {
        enterWrap(8);
        parseExpression(true, false, false);
        while (true) {
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 83:
                    addSpaceOption(context.getBoolean("spaceBeforeCommas"));
                    consumeToken(83);
                    addSpaceOption(context.getBoolean("spaceAfterCommas"));
                    markIndent(8);
                    parseExpression(true, false, false);
                    continue;
                default:
                    return;
            }
        }
    }

    /**
     * Parses one or more class types separated by kind-83 tokens. The indent is raised for the
     * whole list. How each element after the first is wrapped depends on indent, and only when
     * wrapLines is on.
     */
    private void wrapCommaSeparatedList(final AlignCollection collection, final int indent)
            throws ParseException {
        // When wrapLines is off, the mode is forced to 3. No branch below handles 3, so no wrap
        // marker is added. Any indent value other than 0, 1 or 2 behaves the same way.
        final int wrapm = context.getBoolean("wrapLines") ? indent : 3;
        // Taken before the first element is parsed, so every WrapToken built below aligns to that
        // first element at offset 0.
        final Token ref = tokenAt(1);
        changeIndent(1);
        enterWrap(8);
        parseClassType();
        while (true) {
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 83:
                    addSpaceOption(context.getBoolean("spaceBeforeCommas"));
                    consumeToken(83);
                    addSpaceOption(context.getBoolean("spaceAfterCommas"));
                    if (wrapm == 1) {
                        markIndent(8);
                    } else if (wrapm == 2 || wrapm == 0) {
                        // a wrap token aligned to the first list element
                        WrapToken wt = new WrapToken(context);
                        // Mode 0 becomes wrap mode 3 and mode 2 becomes wrap mode 2.
                        wt.mode = wrapm == 0 ? 3 : 2;
                        wt.setReferenceToken(ref);
                        wt.setReferenceOffset(0);
                        wt.setCollection(collection);
                        registerWrap(wt);
                        // Each wrap token is both registered and added to the caller's collection,
                        // so all wraps in the list are aligned as one group.
                        collection.addToken(wt);
                    }
                    parseClassType();
                    break;
                default:
                    // Undoes the changeIndent(1) above once no further kind-83 token follows.
                    changeIndent(-1);
                    return;
            }
        }
    }

    /**
     * Accepts any mix of annotations and the listed modifier kinds, in any order and repeated.
     * After them, the kinds 123 and 39 must follow in that order.
     */
    private void formatAnnotationModifiers() throws ParseException {
        while (speculateRecordHeader(1)) {
            if (isAnnotationUsage()) {
                parseAnnotations(false);
                continue;
            }
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 14:
                    consumeToken(14);
                    break;
                case 29:
                    consumeToken(29);
                    break;
                case 45:
                    consumeToken(45);
                    break;
                case 46:
                    consumeToken(46);
                    break;
                case 47:
                    consumeToken(47);
                    break;
                case 50:
                    consumeToken(50);
                    break;
                case 63:
                    consumeToken(63);
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        consumeToken(123);
        consumeToken(39);
    }

    /**
     * Parses a whole annotation type declaration and returns its node. The start token is set once
     * kind 32 is confirmed, and the end token is set after the closing kind-79 token and the
     * trailing markers.
     */
    private Annotation annotationTypeDeclaration() throws ParseException {
        final StyleFlags tfa = new StyleFlags();
        JavadocComment jdc = new JavadocComment();
        final Annotation anno = new Annotation();
        anno.setElement(tfa);
        changeIndent(tokenAt(1));
        expectKind(32);
        anno.setStartToken(currentToken, isEnabled());
        beginMarker();
        setLookahead(-100);
        // Captured before the modifiers are parsed, so a generated Javadoc is anchored ahead of
        // the annotations and modifiers.
        Token jdocTok = currentToken;
        jdc.setOtherTags(context.getStringArray("javaDocAnnotationType"));
        // The friendly setting is the default. Each kind 45, 46 or 47 that is seen replaces it, so
        // if several appear, the last one decides. For example, 45 followed by 47 uses the kind-47
        // setting.
        boolean jdocFlag = context.getBoolean("createFriendlyAnnotationTypeJavaDocs");
        while (speculateSwitchLabel(1)) {
            if (isAnnotationUsage()) {
                parseAnnotations(false);
                flushComments();
                continue;
            }
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 14:
                    consumeToken(14);
                    tfa.addFlags(1024);
                    flushComments();
                    break;
                case 29:
                    consumeToken(29);
                    tfa.addFlags(16);
                    flushComments();
                    break;
                case 45:
                    consumeToken(45);
                    tfa.addFlags(2);
                    flushComments();
                    jdocFlag = context.getBoolean("createPrivateAnnotationTypeJavaDocs");
                    break;
                case 46:
                    consumeToken(46);
                    tfa.addFlags(4);
                    flushComments();
                    jdocFlag = context.getBoolean("createProtectedAnnotationTypeJavaDocs");
                    break;
                case 47:
                    consumeToken(47);
                    tfa.addFlags(1);
                    flushComments();
                    jdocFlag = context.getBoolean("createPublicAnnotationTypeJavaDocs");
                    break;
                case 50:
                    consumeToken(50);
                    tfa.addFlags(8);
                    flushComments();
                    break;
                case 63:
                    consumeToken(63);
                    tfa.addFlags(2048);
                    flushComments();
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        // Decided after all modifiers are seen, but before the name is consumed.
        if (jdocFlag) {
            addJavadoc(jdocTok, -8, 0, jdc);
        }
        consumeToken(123);
        consumeToken(39);
        flushComments();
        Token name = consumeToken(73);
        anno.setLabel(name.image);
        // The kind and name are set only once the kind-73 token has supplied the name.
        jdc.setKind("@interface");
        jdc.setName(name.image);
        final BracesSetting bs = context.getBracesSetting("classInterfaceBraceStyle");
        if (speculateConstructorRef(Integer.MAX_VALUE)) {
            formatBracesCompact(bs);
        } else {
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 78:
                    addBracesToken(-3, 0, bs);
                    addBracesToken(-38, 0, bs);
                    consumeToken(78);
                    addBracesToken(-111, 0, bs);
                    openBraces(bs);
                    openBlock();
                    addValueToken(-6, context.getNumber("indentSize"), null);
                    setLookahead(-1);
                    // The body runs once before the continuation test at the bottom, so at least
                    // one member or kind-82 token is parsed per block.
                    while (true) {
                        // The alternatives are tested in this order, and the first speculation
                        // that succeeds decides how the member is parsed. Reordering them changes
                        // which parser handles a member that matches more than one test.
                        if (speculateModifiers(Integer.MAX_VALUE)) {
                            while (speculateQualifiedName(1)) {
                                if (isAnnotationUsage()) {
                                    parseAnnotations(true);
                                    flushComments();
                                    continue;
                                }
                                switch (currentKind == -1 ? peekKind() : currentKind) {
                                    case 14:
                                        consumeToken(14);
                                        flushComments();
                                        break;
                                    case 29:
                                        consumeToken(29);
                                        flushComments();
                                        break;
                                    case 41:
                                        consumeToken(41);
                                        flushComments();
                                        break;
                                    case 45:
                                        consumeToken(45);
                                        flushComments();
                                        break;
                                    case 46:
                                        consumeToken(46);
                                        flushComments();
                                        break;
                                    case 47:
                                        consumeToken(47);
                                        flushComments();
                                        break;
                                    case 50:
                                        consumeToken(50);
                                        flushComments();
                                        break;
                                    case 53:
                                        consumeToken(53);
                                        flushComments();
                                        break;
                                    case 63:
                                        consumeToken(63);
                                        flushComments();
                                        break;
                                    default:
                                        consumeToken(-1);
                                        throw new ParseException();
                                }
                            }
                            parseReferenceType(true);
                            flushComments();
                            consumeToken(73);
                            addSpaceOption(context.getBoolean("spaceBeforeAnnotationTypeMemberParentheses"));
                            consumeToken(76);
                            consumeToken(77);
                            // The default clause is optional. Without a kind-23 token, the member
                            // ends directly at its kind-82 token.
                            switch (currentKind == -1 ? peekKind() : currentKind) {
                                case 23:
                                    flushComments();
                                    markKind(3);
                                    consumeToken(23);
                                    // retag the consumed default keyword of the member
                                    currentToken.kind = 5005;
                                    flushComments();
                                    parseElementValue();
                                    break;
                                default:
                                    break;
                            }
                            addSpaceOption(context.getBoolean("spaceBeforeSemicolons"));
                            consumeToken(82);
                        } else if (speculateTypePattern(Integer.MAX_VALUE)) {
                            parseTopLevelClass();
                        } else if (speculateVarDecl(Integer.MAX_VALUE)) {
                            parseTopLevelInterface();
                        } else if (speculateImportDecl(Integer.MAX_VALUE)) {
                            parseEnumDeclaration(true, true);
                        } else if (speculateAssignOp(2)) {
                            createCloseBoolean(true);
                        } else if (speculateExprStmt(1)) {
                            annotationTypeDeclaration();
                        } else {
                            // A lone kind-82 token is accepted as an empty member. Any other kind
                            // fails the declaration.
                            switch (currentKind == -1 ? peekKind() : currentKind) {
                                case 82:
                                    consumeToken(82);
                                    break;
                                default:
                                    consumeToken(-1);
                                    throw new ParseException();
                            }
                        }
                        setLookahead(-1);
                        if (!speculateGenericCall(1)) {
                            break;
                        }
                    }
                    addTextWrapped("");
                    addValueToken(-7, context.getNumber("indentSize"), null);
                    closeBraces(bs);
                    addBracesToken(-39, 0, bs);
                    consumeToken(79);
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        setLookahead(-1);
        addNewlineMarker();
        addCommentMarker();
        popAlignmentToken();
        // The node is recorded before its end token is set. finish() runs last, after both ends
        // are known.
        recordNode("AnnotationTypeDeclaration", anno);
        anno.setEndToken(currentToken, isEnabled());
        anno.finish();
        return anno;
    }

    /**
     * Performs the same steps as the body part of annotationTypeDeclaration. Keep the two in step
     * so nested and top-level bodies format the same way.
     */
    private void annotationTypeBody() throws ParseException {
        BracesSetting bs = context.getBracesSetting("classInterfaceBraceStyle");
        if (speculateConstructorRef(Integer.MAX_VALUE)) {
            formatBracesCompact(bs);
            return;
        }
        switch (currentKind == -1 ? peekKind() : currentKind) {
            case 78:
                addBracesToken(-3, 0, bs);
                addBracesToken(-38, 0, bs);
                consumeToken(78);
                addBracesToken(-111, 0, bs);
                openBraces(bs);
                openBlock();
                addValueToken(-6, context.getNumber("indentSize"), null);
                setLookahead(-1);
                while (true) {
                    if (speculateModifiers(Integer.MAX_VALUE)) {
                        while (speculateQualifiedName(1)) {
                            if (isAnnotationUsage()) {
                                parseAnnotations(true);
                                flushComments();
                                continue;
                            }
                            switch (currentKind == -1 ? peekKind() : currentKind) {
                                case 14:
                                    consumeToken(14);
                                    flushComments();
                                    break;
                                case 29:
                                    consumeToken(29);
                                    flushComments();
                                    break;
                                case 41:
                                    consumeToken(41);
                                    flushComments();
                                    break;
                                case 45:
                                    consumeToken(45);
                                    flushComments();
                                    break;
                                case 46:
                                    consumeToken(46);
                                    flushComments();
                                    break;
                                case 47:
                                    consumeToken(47);
                                    flushComments();
                                    break;
                                case 50:
                                    consumeToken(50);
                                    flushComments();
                                    break;
                                case 53:
                                    consumeToken(53);
                                    flushComments();
                                    break;
                                case 63:
                                    consumeToken(63);
                                    flushComments();
                                    break;
                                default:
                                    consumeToken(-1);
                                    throw new ParseException();
                            }
                        }
                        parseReferenceType(true);
                        flushComments();
                        consumeToken(73);
                        addSpaceOption(context.getBoolean("spaceBeforeAnnotationTypeMemberParentheses"));
                        consumeToken(76);
                        consumeToken(77);

                        switch (currentKind == -1 ? peekKind() : currentKind) {
                            case 23:
                                flushComments();
                                markKind(3);
                                consumeToken(23);
                                currentToken.kind = 5005;
                                flushComments();
                                parseElementValue();
                                break;
                            default:
                                break;
                        }
                        addSpaceOption(context.getBoolean("spaceBeforeSemicolons"));
                        consumeToken(82);
                    } else if (speculateTypePattern(Integer.MAX_VALUE)) {
                        parseTopLevelClass();
                    } else if (speculateVarDecl(Integer.MAX_VALUE)) {
                        parseTopLevelInterface();
                    } else if (speculateImportDecl(Integer.MAX_VALUE)) {
                        parseEnumDeclaration(true, true);
                    } else if (speculateAssignOp(2)) {
                        createCloseBoolean(true);
                    } else if (speculateExprStmt(1)) {
                        annotationTypeDeclaration();
                    } else {
                        switch (currentKind == -1 ? peekKind() : currentKind) {
                            case 82:
                                consumeToken(82);
                                break;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                    }
                    setLookahead(-1);
                    if (!speculateGenericCall(1)) {
                        break;
                    }
                }
                addTextWrapped("");
                addValueToken(-7, context.getNumber("indentSize"), null);
                closeBraces(bs);
                addBracesToken(-39, 0, bs);
                consumeToken(79);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Parses a single body member the same way one iteration of the member loop does, including
     * the lookahead reset at the end.
     */
    private void annotationTypeMember() throws ParseException {
        if (speculateModifiers(Integer.MAX_VALUE)) {
            while (speculateQualifiedName(1)) {
                if (isAnnotationUsage()) {
                    parseAnnotations(true);
                    flushComments();
                    continue;
                }
                switch (currentKind == -1 ? peekKind() : currentKind) {
                    case 14:
                        consumeToken(14);
                        flushComments();
                        break;
                    case 29:
                        consumeToken(29);
                        flushComments();
                        break;
                    case 41:
                        consumeToken(41);
                        flushComments();
                        break;
                    case 45:
                        consumeToken(45);
                        flushComments();
                        break;
                    case 46:
                        consumeToken(46);
                        flushComments();
                        break;
                    case 47:
                        consumeToken(47);
                        flushComments();
                        break;
                    case 50:
                        consumeToken(50);
                        flushComments();
                        break;
                    case 53:
                        consumeToken(53);
                        flushComments();
                        break;
                    case 63:
                        consumeToken(63);
                        flushComments();
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
            }
            parseReferenceType(true);
            flushComments();
            consumeToken(73);
            addSpaceOption(context.getBoolean("spaceBeforeAnnotationTypeMemberParentheses"));
            consumeToken(76);
            consumeToken(77);
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 23:
                    flushComments();
                    markKind(3);
                    consumeToken(23);
                    currentToken.kind = 5005;
                    flushComments();
                    parseElementValue();
                    break;
                default:
                    break;
            }
            addSpaceOption(context.getBoolean("spaceBeforeSemicolons"));
            consumeToken(82);
        } else if (speculateTypePattern(Integer.MAX_VALUE)) {
            parseTopLevelClass();
        } else if (speculateVarDecl(Integer.MAX_VALUE)) {
            parseTopLevelInterface();
        } else if (speculateImportDecl(Integer.MAX_VALUE)) {
            parseEnumDeclaration(true, true);
        } else if (speculateAssignOp(2)) {
            createCloseBoolean(true);
        } else if (speculateExprStmt(1)) {
            annotationTypeDeclaration();
        } else {
            switch (currentKind == -1 ? peekKind() : currentKind) {
                case 82:
                    consumeToken(82);
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        setLookahead(-1);
    }

    /**
     * Expects a kind-23 token next. markKind(3) must come before it is consumed. The retag must
     * come after, because currentToken refers to that token only once consumeToken returns.
     */
    private void annotationDefaultValue() throws ParseException {
        markKind(3);
        consumeToken(23);
        currentToken.kind = 5005;
        flushComments();
        parseElementValue();
    }
}
