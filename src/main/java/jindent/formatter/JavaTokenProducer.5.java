package jindent.formatter;

import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;
import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.source.SourceElement;
import jindent.java.tree.InitializerBlock;
import jindent.settings.BracesSetting;

public final class JavaTokenProducer extends AbstractTokenProducer implements TokenProducer {
    private Token lastToken;
    // kind of the next token, -1 while it has not been looked up yet
    private int nextKind;

    /**
     * The id 24 is used for the alignment open and the region together. The push at the top is
     * matched by the pop after the newline and comment markers.
     */
    private void parseExplicitConstructorCall() throws ParseException {
        pushAlignmentToken(tokenAt(1));
        addAlignmentOpen(24);
        beginRegion(24);
        // An optional qualifying primary and the kind-84 separator come first, tried with
        // unbounded lookahead. Then only kinds 51 and 54 are accepted before the argument list.
        if (matchesEnumDeclaration(Integer.MAX_VALUE)) {
            primaryExpression(false, false, false);
            addIndentValue(1, this.context.getNumber("indentSize"));
            consumeToken(84);
        }
        Token t1;
        switch (this.nextKind == -1 ? peekKind() : this.nextKind) {
            case 51:
                t1 = consumeToken(51);
                break;
            case 54:
                t1 = consumeToken(54);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
        addBoolean(this.context.getBoolean("spaceBeforeMethodConstructorCallParentheses"));
        formatMethodCallArguments(t1, false, false, false);
        addBoolean(this.context.getBoolean("spaceBeforeSemicolons"));
        consumeSemicolons();
        addTypedToken(-1);
        addNewlineMarker();
        addCommentMarker();
        popAlignmentToken();
    }

    /**
     * Both forms record start and end on the same InitializerBlock. Only kind 50 adds flag 8 to
     * its StyleFlags, and only the kind-78 form parses a plain block statement. Ids 27 and 28 and
     * the names "Initializer1" and "Initializer2" keep the two forms apart.
     */
    private SourceElement parseInitializer() throws ParseException {
        StyleFlags o1 = new StyleFlags();
        InitializerBlock j1 = new InitializerBlock();
        j1.setElement(o1);
        switch (this.nextKind == -1 ? peekKind() : this.nextKind) {
            case 50:
                pushAlignmentToken(tokenAt(1));
                IndentMarker k1 = addAlignmentOpen(27);
                k1.setActive(true);
                j1.setStart(this.lastToken, currentOffset());
                beginRegion(27);
                consumeToken(50);
                o1.addFlags(8);
                formatBraces(this.context.getBracesSetting("blockBraceStyle"));
                addTypedToken(-1);
                addNewlineMarker();
                addCommentMarker();
                popAlignmentToken();
                registerElement("Initializer1", j1);
                // The end is taken after the closing markers are added and the element is
                // registered. lastToken is then the last token of the initializer.
                j1.setEnd(this.lastToken, currentOffset());
                return j1;
            case 78:
                pushAlignmentToken(tokenAt(1));
                addAlignmentOpen(28);
                j1.setStart(this.lastToken, currentOffset());
                beginRegion(28);
                parseBlockStatement();
                addTypedToken(-1);
                addNewlineMarker();
                addCommentMarker();
                popAlignmentToken();
                registerElement("Initializer2", j1);
                j1.setEnd(this.lastToken, currentOffset());
                return j1;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Reference types are tried first with two tokens of lookahead. The primitive form only needs
     * one token.
     */
    private String parseReferenceType(boolean z) throws ParseException {
        String s;
        if (lookaheadTypeWithDims(2)) {
            s = parseTypeWithDims(true);
        } else if (lookaheadPrimitiveType(1)) {
            s = parsePrimitiveTypeWithAnnotations(true);
        } else {
            consumeToken(-1);
            throw new ParseException();
        }
        return s;
    }

    /**
     * Without a qualified-name lookahead, only the eight kinds that parsePrimitiveType maps to
     * names are accepted. Keep this case list the same as that switch.
     */
    private String parseNonVoidType(boolean z) throws ParseException {
        String s;
        if (lookaheadQualifiedName(2)) {
            boolean z1 = true;
            JavaTokenProducer producer = this;
            new StringBuffer();
            String s1;
            if (producer.lookaheadArrayType(Integer.MAX_VALUE)) {
                s1 = producer.parseArrayType(z1);
            } else if (producer.lookaheadTypeName(Integer.MAX_VALUE)) {
                s1 = producer.parseTypeName();
            } else {
                switch (producer.nextKind == -1 ? producer.peekKind() : producer.nextKind) {
                    case 73:
                        s1 = producer.parseIdentifier();
                        break;
                    default:
                        producer.consumeToken(-1);
                        throw new ParseException();
                }
            }
            s = s1;
        } else {
            switch (this.nextKind == -1 ? peekKind() : this.nextKind) {
                case 15:
                case 17:
                case 20:
                case 25:
                case 31:
                case 38:
                case 40:
                case 49:
                    s = parsePrimitiveType();
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        return s;
    }

    /**
     * Leading annotations are consumed first and never appear in the returned string. For example,
     * an annotated int still yields "int".
     */
    private String parsePrimitiveTypeWithAnnotations(boolean z) throws ParseException {
        if (lookaheadAnnotationPrefix(1)) {
            parseAnnotations(z);
            skipAnnotationEnd();
        }
        switch (this.nextKind == -1 ? peekKind() : this.nextKind) {
            case 15:
                consumeToken(15);
                return "boolean";
            case 17:
                consumeToken(17);
                return "byte";
            case 20:
                consumeToken(20);
                return "char";
            case 25:
                consumeToken(25);
                return "double";
            case 31:
                consumeToken(31);
                return "float";
            case 38:
                consumeToken(38);
                return "int";
            case 40:
                consumeToken(40);
                return "long";
            case 49:
                consumeToken(49);
                return "short";
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    private String parsePrimitiveType() throws ParseException {
        switch (this.nextKind == -1 ? peekKind() : this.nextKind) {
            case 15:
                consumeToken(15);
                return "boolean";
            case 17:
                consumeToken(17);
                return "byte";
            case 20:
                consumeToken(20);
                return "char";
            case 25:
                consumeToken(25);
                return "double";
            case 31:
                consumeToken(31);
                return "float";
            case 38:
                consumeToken(38);
                return "int";
            case 40:
                consumeToken(40);
                return "long";
            case 49:
                consumeToken(49);
                return "short";
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Kind 73 and the eight primitive kinds go to parseNonVoidType, which must accept each of
     * them. Kind 60 returns "void" directly.
     */
    private String parseResultType() throws ParseException {
        String s;
        switch (this.nextKind == -1 ? peekKind() : this.nextKind) {
            case 15:
            case 17:
            case 20:
            case 25:
            case 31:
            case 38:
            case 40:
            case 49:
            case 73:
                s = parseNonVoidType(true);
                break;
            case 60:
                consumeToken(60);
                return "void";
            default:
                consumeToken(-1);
                throw new ParseException();
        }
        return s;
    }

    /**
     * Joins the parts of a dotted name around each kind-84 token, for example a, b, c becomes
     * "a.b.c". The name goes to the Javadoc comment, and each separator adds an indent value at
     * level 1.
     */
    private void addEntry(JavadocComment b1) throws ParseException {
        Token t1 = consumeToken(73);
        String s = new String(t1.image);
        // This uses lookaheadJavadocParamStep where parseQualifiedName uses lookaheadNameListStep.
        // The two loops are otherwise the same and decide differently when to stop.
        while (lookaheadJavadocParamStep(2)) {
            addIndentValue(1, this.context.getNumber("indentSize"));
            consumeToken(84);
            Token t2 = consumeToken(73);
            s = s + "." + t2.image;
        }
        b1.addName(s);
    }

    private void parseThrowsClause(AlignCollection i1, JavadocComment b1) throws ParseException {
        // When wrapLines is off the index is 3, so commas add no wrap token at all. Index 1 uses
        // addWrapTokenAlt. Indexes 0 and 2 anchor a WrapToken to the first exception name t1 at
        // offset 0, so later names line up under the first one.
        int i2 = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapThrowsExceptions") : 3;
        // addOffset(1) here is balanced by addOffset(-1) on the only normal exit. Any new return
        // path needs the same call.
        addOffset(1);
        addWrapToken(9);
        // t1 must be taken before addEntry consumes the first name, because it is the anchor for
        // every wrapped name after it.
        Token t1 = tokenAt(1);
        addEntry(b1);
        while (true) {
            switch (this.nextKind == -1 ? peekKind() : this.nextKind) {
                case 83:
                    addBoolean(this.context.getBoolean("spaceBeforeCommas"));
                    consumeToken(83);
                    addBoolean(this.context.getBoolean("spaceAfterCommas"));
                    if (i2 == 1) {
                        addWrapTokenAlt(9);
                    } else if (i2 == 2 || i2 == 0) {
                        WrapToken e1 = new WrapToken(this.context);
                        if (i2 == 0) {
                            e1.wrapMode = 3;
                        } else {
                            e1.wrapMode = 2;
                        }
                        e1.setReferenceToken(t1);
                        e1.setReferenceOffset(0);
                        e1.setCollection(i1);
                        appendLayout(e1);
                        i1.addToken(e1);
                    }
                    addEntry(b1);
                    continue;
                default:
                    addOffset(-1);
                    return;
            }
        }
    }

    private String parseQualifiedName() throws ParseException {
        Token t1 = consumeToken(73);
        String s = new String(t1.image);
        while (lookaheadNameListStep(2)) {
            addIndentValue(1, this.context.getNumber("indentSize"));
            consumeToken(84);
            Token t2 = consumeToken(73);
            s = s + "." + t2.image;
        }
        return s;
    }

    /**
     * Parsed names are discarded, and only the layout tokens are kept. The offset is raised for
     * the whole list and restored when no comma kind 83 follows.
     */
    private void parseNameList() throws ParseException {
        addOffset(1);
        addWrapToken(8);
        parseQualifiedName();
        while (true) {
            switch (this.nextKind == -1 ? peekKind() : this.nextKind) {
                case 83:
                    addBoolean(this.context.getBoolean("spaceBeforeCommas"));
                    consumeToken(83);
                    addBoolean(this.context.getBoolean("spaceAfterCommas"));
                    addWrapTokenAlt(8);
                    parseQualifiedName();
                    continue;
                default:
                    addOffset(-1);
                    return;
            }
        }
    }

    /**
     * Lambda is tried first and assignment second, both with unbounded lookahead, before the
     * conditional form. Reordering them would let a shorter form claim the input. The lambda and
     * assignment branches always pass true as the first flag; only the conditional one forwards z.
     */
    private void parseExpression(boolean z, boolean z1, boolean z2) throws ParseException {
        if (lookaheadLambdaExpression(Integer.MAX_VALUE)) {
            parseLambdaExpression(true, z1, z2);
        } else if (lookaheadAssignment(Integer.MAX_VALUE)) {
            parseAssignment(true, z1, z2);
        } else if (lookaheadConditional(1)) {
            parseConditionalExpression(z, true, z1, z2);
        } else {
            consumeToken(-1);
            throw new ParseException();
        }
    }

    private void parseLambdaExpression(boolean z, boolean z1, boolean z2) throws ParseException {
        boolean z3;
        int i3;
        tokenAt(1);
        if (lookaheadLambdaParameterList(Integer.MAX_VALUE)) {
            Token t3 = tokenAt(1);
            int i4 = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapLambdaParametersWithBlocks") : 3;
            int number = this.context.getNumber("indentWrappedLambdaParameters");
            Token t4 = currentOrLastToken();
            AlignCollection i5 = peekAlignment();
            // i3 records whether this call pushed the alignment collection. Every exit below pops
            // only when i3 is set, so a collection owned by an enclosing construct is left in
            // place.
            if ((i3 = i5 == null ? 1 : 0) != 0) {
                i5 = pushNestedAlignment();
            }
            // i4 is 3 whenever wrapLines is off, so neither branch runs and no wrap or indent
            // token is added for the parameters. Index 1 adds a plain indent token. Indexes 2 and
            // 0 add a WrapToken in mode 2 or 3, registered in the collection.
            if (i4 == 1) {
                addIndentToken(0, number, t4);
            } else if (i4 == 2 || i4 == 0) {
                WrapToken e4 = new WrapToken(this.context);
                e4.setReferenceToken(t4);
                e4.setReferenceOffset(number);
                e4.setCollection(i5);
                e4.setUseLineStart(true);
                if (i4 == 0) {
                    e4.wrapMode = 3;
                } else {
                    e4.wrapMode = 2;
                }
                e4.setAvoidConfusion(false);
                appendLayout(e4);
                i5.addToken(e4);
            }
            parseLambdaParameters(t3);
            addBoolean(this.context.getBoolean("spaceBeforeLambdaArrows"));
            consumeToken(87);
            addBoolean(this.context.getBoolean("spaceAfterLambdaArrows"));
            BracesSetting bracesSetting = this.context.getBracesSetting("lambdaBraceStyle");
            z3 = bracesSetting.getBoolean("leftBraceNewLine");
            if (lookaheadLambdaBody(Integer.MAX_VALUE)) {
                formatBracesCompact(bracesSetting);
            } else {
                switch (this.nextKind == -1 ? peekKind() : this.nextKind) {
                    case 78:
                        addValueToken(-3, 0, bracesSetting);
                        addValueToken(-38, 0, bracesSetting);
                        Token t5 = tokenAt(1);
                        consumeToken(78);
                        addValueToken(-111, 0, bracesSetting);
                        openBraces(bracesSetting);
                        addCommentMarkerAlt();
                        addValueToken(-6, this.context.getNumber("indentSize"), (Object) null);
                        addTypedToken(-1);
                        // With the left brace on the same line, the alignment start moves to the
                        // first token inside the block. The entry below then indents the body by
                        // indentSize. With the brace on its own line, the entry starts at the
                        // brace and uses 0.
                        if (!z3) {
                            t5 = tokenAt(1);
                        }
                        // Inside a lambda block, only empty statements and statements starting
                        // with kind 78 are accepted. Any other statement ends in a ParseException.
                        while (lookaheadStatement(1)) {
                            if (lookaheadEmptyStatement(1)) {
                                parseEmptyStatement();
                            } else {
                                switch (this.nextKind == -1 ? peekKind() : this.nextKind) {
                                    case 78:
                                        pushAlignmentToken(tokenAt(1));
                                        IndentMarker k1 = addAlignmentOpen(25);
                                        k1.setActive(true);
                                        beginRegion(25);
                                        parseBlockStatement();
                                        addTypedToken(-1);
                                        addNewlineMarker();
                                        addCommentMarker();
                                        popAlignmentToken();
                                        continue;
                                    default:
                                        consumeToken(-1);
                                        throw new ParseException();
                                }
                            }
                        }
                        addTextWrapped("");
                        addValueToken(-7, this.context.getNumber("indentSize"), (Object) null);
                        closeBraces(bracesSetting);
                        addValueToken(-39, 0, bracesSetting);
                        consumeToken(79);
                        addValueToken(-41, 0, bracesSetting);
                        addValueToken(-4, 0, bracesSetting);
                        Token t1 = this.lastToken;
                        if (!z3) {
                            addAlignmentEntry(1, t5, t1, t3, this.context.getNumber("indentSize"), 1);
                        } else {
                            addAlignmentEntry(1, t5, t1, t3, 0, 1);
                        }
                        if (i3 != 0) {
                            popAlignment();
                            return;
                        }
                        return;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
            }
            if (i3 != 0) {
                popAlignment();
                return;
            }
            return;
        }
        // This is reached when lookaheadLambdaParameterList fails. Only kinds 73 and 76 may start
        // the parameters here, the body is always parsed as an expression, and no alignment
        // collection is touched.
        switch (this.nextKind == -1 ? peekKind() : this.nextKind) {
            case 73:
            case 76:
                parseLambdaParameters(tokenAt(1));
                addBoolean(this.context.getBoolean("spaceBeforeLambdaArrows"));
                consumeToken(87);
                addBoolean(this.context.getBoolean("spaceAfterLambdaArrows"));
                parseExpression(true, false, false);
                return;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * This mirrors the parameter-list branch of parseLambdaExpression. Changes to wrapping, brace
     * handling or alignment popping should be made in both places.
     */
    private void parseLambdaWithParameters() throws ParseException {
        Token t1 = tokenAt(1);
        int i1 = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapLambdaParametersWithBlocks") : 3;
        int number = this.context.getNumber("indentWrappedLambdaParameters");
        Token t2 = currentOrLastToken();
        AlignCollection i2 = peekAlignment();
        int i3 = i2 == null ? 1 : 0;
        if (i3 != 0) {
            i2 = pushNestedAlignment();
        }
        if (i1 == 1) {
            addIndentToken(0, number, t2);
        } else if (i1 == 2 || i1 == 0) {
            WrapToken e1 = new WrapToken(this.context);
            e1.setReferenceToken(t2);
            e1.setReferenceOffset(number);
            e1.setCollection(i2);
            e1.setUseLineStart(true);
            if (i1 == 0) {
                e1.wrapMode = 3;
            } else {
                e1.wrapMode = 2;
            }
            e1.setAvoidConfusion(false);
            appendLayout(e1);
            i2.addToken(e1);
        }
        parseLambdaParameters(t1);
        addBoolean(this.context.getBoolean("spaceBeforeLambdaArrows"));
        consumeToken(87);
        addBoolean(this.context.getBoolean("spaceAfterLambdaArrows"));
        BracesSetting bracesSetting = this.context.getBracesSetting("lambdaBraceStyle");
        boolean z = bracesSetting.getBoolean("leftBraceNewLine");
        if (lookaheadLambdaBody(Integer.MAX_VALUE)) {
            formatBracesCompact(bracesSetting);
            // The compact body path must pop too, or a collection pushed here would outlive the
            // lambda.
            if (i3 != 0) {
                popAlignment();
                return;
            }
            return;
        }
        switch (this.nextKind == -1 ? peekKind() : this.nextKind) {
            case 78:
                addValueToken(-3, 0, bracesSetting);
                addValueToken(-38, 0, bracesSetting);
                Token t3 = tokenAt(1);
                consumeToken(78);
                addValueToken(-111, 0, bracesSetting);
                openBraces(bracesSetting);
                addCommentMarkerAlt();
                addValueToken(-6, this.context.getNumber("indentSize"), (Object) null);
                addTypedToken(-1);
                if (!z) {
                    t3 = tokenAt(1);
                }
                while (lookaheadStatement(1)) {
                    if (lookaheadEmptyStatement(1)) {
                        parseEmptyStatement();
                    } else {
                        switch (this.nextKind == -1 ? peekKind() : this.nextKind) {
                            case 78:
                                pushAlignmentToken(tokenAt(1));
                                IndentMarker k1 = addAlignmentOpen(25);
                                k1.setActive(true);
                                beginRegion(25);
                                parseBlockStatement();
                                addTypedToken(-1);
                                addNewlineMarker();
                                addCommentMarker();
                                popAlignmentToken();
                                continue;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                    }
                }
                addTextWrapped("");
                addValueToken(-7, this.context.getNumber("indentSize"), (Object) null);
                closeBraces(bracesSetting);
                addValueToken(-39, 0, bracesSetting);
                consumeToken(79);
                addValueToken(-41, 0, bracesSetting);
                addValueToken(-4, 0, bracesSetting);
                Token t4 = this.lastToken;
                if (!z) {
                    addAlignmentEntry(1, t3, t4, t1, this.context.getNumber("indentSize"), 1);
                } else {
                    addAlignmentEntry(1, t3, t4, t1, 0, 1);
                }
                if (i3 != 0) {
                    popAlignment();
                    return;
                }
                return;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    private void parseSimpleLambda() throws ParseException {
        parseLambdaParameters(tokenAt(1));
        addBoolean(this.context.getBoolean("spaceBeforeLambdaArrows"));
        consumeToken(87);
        addBoolean(this.context.getBoolean("spaceAfterLambdaArrows"));
        parseExpression(true, false, false);
    }

    /**
     * The collection is read before any token is consumed. It may be null, and it is handed
     * unchanged to formatParameterList.
     */
    private void parseLambdaParameters(Token t1) throws ParseException {
        AlignCollection i1 = peekAlignment();
        // A lone kind-73 token is a single parameter with no parentheses and no layout tokens.
        switch (this.nextKind == -1 ? peekKind() : this.nextKind) {
            case 73:
                consumeToken(73);
                return;
            default:
                // A parenthesized list of bare names is handled here. Its padding follows the
                // method and constructor declaration setting, and the list needs at least one
                // name.
                if (lookaheadFormalParameters(Integer.MAX_VALUE)) {
                    consumeToken(76);
                    addOpenBoolean(this.context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
                    addWrapToken(8);
                    consumeToken(73);
                    while (true) {
                        switch (this.nextKind == -1 ? peekKind() : this.nextKind) {
                            case 83:
                                addBoolean(this.context.getBoolean("spaceBeforeCommas"));
                                consumeToken(83);
                                addBoolean(this.context.getBoolean("spaceAfterCommas"));
                                addWrapTokenAlt(8);
                                consumeToken(73);
                                continue;
                            default:
                                addCloseBoolean(this.context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
                                consumeToken(77);
                                return;
                        }
                    }
                }
                switch (this.nextKind == -1 ? peekKind() : this.nextKind) {
                    case 76:
                        formatParameterList(i1, t1, null, null, false);
                        return;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
        }
    }

    /**
     * Same comma loop as the parenthesized lambda list, but with no parentheses or padding. The
     * caller owns anything around it.
     */
    private void parseParameterNames() throws ParseException {
        addWrapToken(8);
        consumeToken(73);
        while (true) {
            switch (this.nextKind == -1 ? peekKind() : this.nextKind) {
                case 83:
                    addBoolean(this.context.getBoolean("spaceBeforeCommas"));
                    consumeToken(83);
                    addBoolean(this.context.getBoolean("spaceAfterCommas"));
                    addWrapTokenAlt(8);
                    consumeToken(73);
                    continue;
                default:
                    return;
            }
        }
    }

    /**
     * t1 is the reference token for the alignment entry that spans the block body. Which token
     * starts the entry depends on leftBraceNewLine, as in the lambda parsers above.
     */
    private void parseLambdaBody(Token t1) throws ParseException {
        BracesSetting bracesSetting = this.context.getBracesSetting("lambdaBraceStyle");
        boolean z = bracesSetting.getBoolean("leftBraceNewLine");
        if (lookaheadLambdaBody(Integer.MAX_VALUE)) {
            formatBracesCompact(bracesSetting);
            return;
        }
        switch (this.nextKind == -1 ? peekKind() : this.nextKind) {
            case 78:
                addValueToken(-3, 0, bracesSetting);
                addValueToken(-38, 0, bracesSetting);
                Token t2 = tokenAt(1);
                consumeToken(78);
                addValueToken(-111, 0, bracesSetting);
                openBraces(bracesSetting);
                addCommentMarkerAlt();
                addValueToken(-6, this.context.getNumber("indentSize"), (Object) null);
                addTypedToken(-1);
                if (!z) {
                    t2 = tokenAt(1);
                }
                while (lookaheadStatement(1)) {
                    if (lookaheadEmptyStatement(1)) {
                        parseEmptyStatement();
                    } else {
                        switch (this.nextKind == -1 ? peekKind() : this.nextKind) {
                            case 78:
                                pushAlignmentToken(tokenAt(1));
                                IndentMarker k1 = addAlignmentOpen(25);
                                k1.setActive(true);
                                beginRegion(25);
                                parseBlockStatement();
                                addTypedToken(-1);
                                addNewlineMarker();
                                addCommentMarker();
                                popAlignmentToken();
                                continue;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                    }
                }
                addTextWrapped("");
                addValueToken(-7, this.context.getNumber("indentSize"), (Object) null);
                closeBraces(bracesSetting);
                addValueToken(-39, 0, bracesSetting);
                consumeToken(79);
                addValueToken(-41, 0, bracesSetting);
                addValueToken(-4, 0, bracesSetting);
                Token t3 = this.lastToken;
                if (!z) {
                    addAlignmentEntry(1, t2, t3, t1, this.context.getNumber("indentSize"), 1);
                    return;
                } else {
                    addAlignmentEntry(1, t2, t3, t1, 0, 1);
                    return;
                }
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    private void parseExpressionValue() throws ParseException {
        parseExpression(true, false, false);
    }

    private void parseAssignment(boolean z, boolean z1, boolean z2) throws ParseException {
        primaryExpression(z, true, z2);
        boolean z3 = z;
        JavaTokenProducer producer = this;
        addOpenBoolean(producer.context.getBoolean("paddingAssignmentOperators"));
        // z3 is only a copy of z, and z true skips the operator mark and category below.
        if (!z3) {
            producer.markOperator(2);
        }
        switch (producer.nextKind == -1 ? producer.peekKind() : producer.nextKind) {
            case 86:
                producer.consumeToken(86);
                break;
            case 112:
                producer.consumeToken(112);
                break;
            case 113:
                producer.consumeToken(113);
                break;
            case 114:
                producer.consumeToken(114);
                break;
            case 115:
                producer.consumeToken(115);
                break;
            case 116:
                producer.consumeToken(116);
                break;
            case 117:
                producer.consumeToken(117);
                break;
            case 118:
                producer.consumeToken(118);
                break;
            case 119:
                producer.consumeToken(119);
                break;
            case 120:
                producer.consumeToken(120);
                break;
            case 121:
                producer.consumeToken(121);
                break;
            case 122:
                producer.consumeToken(122);
                break;
            default:
                producer.consumeToken(-1);
                throw new ParseException();
        }
        if (!z3) {
            // Marked only when z is false: the operator is marked before it is consumed, and its
            // category is set afterwards, once lastToken is the operator itself. Moving the
            // category line above the switch would tag the left-hand operand instead.
            producer.lastToken.category = 5001;
        }
        producer.addCloseBoolean(producer.context.getBoolean("paddingAssignmentOperators"));
        addIndentValue(12, this.context.getNumber("indentSize"));
        // The right-hand side goes back through parseExpression, so a chain such as a = b = c
        // nests to the right, one assignment inside the next. Each level adds its own indent value
        // at level 12.
        parseExpression(z, z1, z2);
    }

    /**
     * This duplicates the operator handling in parseAssignment: the same thirteen kinds, the same
     * padding, and the same marking when z is false. Keep both in step.
     */
    private void parseAssignmentOperator(boolean z) throws ParseException {
        addOpenBoolean(this.context.getBoolean("paddingAssignmentOperators"));
        if (!z) {
            markOperator(2);
        }
        switch (this.nextKind == -1 ? peekKind() : this.nextKind) {
            case 86:
                consumeToken(86);
                break;
            case 112:
                consumeToken(112);
                break;
            case 113:
                consumeToken(113);
                break;
            case 114:
                consumeToken(114);
                break;
            case 115:
                consumeToken(115);
                break;
            case 116:
                consumeToken(116);
                break;
            case 117:
                consumeToken(117);
                break;
            case 118:
                consumeToken(118);
                break;
            case 119:
                consumeToken(119);
                break;
            case 120:
                consumeToken(120);
                break;
            case 121:
                consumeToken(121);
                break;
            case 122:
                consumeToken(122);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
        if (!z) {
            this.lastToken.category = 5001;
        }
        addCloseBoolean(this.context.getBoolean("paddingAssignmentOperators"));
    }
}
