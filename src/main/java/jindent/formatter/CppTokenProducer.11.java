package jindent.formatter;

import jindent.cpp.ScopeStack;
import jindent.cpp.declarations.MetadataDeclaration;
import jindent.settings.BracesSetting;

/**
 * Recursive-descent producer for C++ source. Each parse method consumes tokens by numeric kind and
 * emits formatting marks, markers, spaces and line breaks as it goes. It also tracks nested scopes
 * in symbolTable.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {

    private ScopeStack symbolTable = new ScopeStack();

    private Token currentToken2;

    /**
     * Next token kind if already known. -1 means nothing is cached, which is why every switch
     * falls back to peekNextKind().
     */
    private int lookahead;

    /**
     * Probe order is significant: the unbounded probes run before the single-token switch, so an
     * input matching several forms goes to the first probe that accepts it. When skipMarks is
     * true, finishNestedStatement() runs after the statement's line break.
     */
    private void parseStatement(boolean skipMarks) throws ParseException {
        BracesSetting blockSetting = context.getBracesSetting("blockBraceStyle");
        beginStatement();
        // The results of these two checks are not used.
        hasTextAt(1, "SC_MAP_TO_TARGET");
        hasTextAt(1, "SC_FORK");
        // These Integer.MAX_VALUE probes may scan arbitrarily far ahead. The later probes passed 1
        // only look at the next token, so they must stay after the longer-range ones.
        if (lookaheadProbe35(Integer.MAX_VALUE)) {
            parseStreamStatement(false);
        } else if (lookaheadProbe36(Integer.MAX_VALUE)) {
            parseTypeDeclaration(false);
        } else if (lookaheadProbe37(Integer.MAX_VALUE)) {
            parseTypeDeclaration(false);
        } else if (lookaheadProbe38(Integer.MAX_VALUE)) {
            parseDeclaratorList(false);
        } else if (lookaheadProbe39(Integer.MAX_VALUE)) {
            parseTypeDeclaration(false);
        } else
            switch ((lookahead == -1) ? peekNextKind() : lookahead) {
            case 19:
                openMark(25);
                parseBraceBlock(blockSetting);
                closeMark();
                break;
            default:
                // Kind 143, an optional 23 24 pair, then a brace body. This has to be tested
                // before the label probe, which also starts with kind 143.
                if (lookaheadProbe40(Integer.MAX_VALUE)) {
                    consumeToken(143);
                    switch ((lookahead == -1) ? peekNextKind() : lookahead) {
                    case 23:
                        consumeToken(23);
                        consumeToken(24);
                        break;
                    default:
                    }
                    // Same choice as parseBraceBlock, duplicated inline: an empty brace pair takes
                    // the short path, otherwise the full indented body.
                    if (lookaheadProbe34(Integer.MAX_VALUE)) {
                        parseBracesWithoutContent(blockSetting);
                    } else
                        switch ((lookahead == -1) ? peekNextKind() : lookahead) {
                        case 19:
                            addMarker(-3, 0, blockSetting);
                            addMarker(-38, 0, blockSetting);
                            consumeToken(19);
                            addMarker(-111, 0, blockSetting);
                            // The -6 marker with indentSize opens one indent level; the -7 marker
                            // below closes it. The two must stay paired.
                            addMarker(-6, context.getNumber("indentSize"), (Object) null);
                            lineBreak(-1);
                            afterOpeningBrace(blockSetting);
                            flushLine();
                            // The scope pushed here holds only the names declared inside this body
                            // and is popped right after it.
                            symbolTable.pushScope(null, false);
                            parseDeclarationSequence();
                            symbolTable.pop();
                            appendText("");
                            addMarker(-7, context.getNumber("indentSize"), (Object) null);
                            beforeClosingBrace(blockSetting);
                            addMarker(-39, 0, blockSetting);
                            consumeToken(20);
                            addMarker(-41, 0, blockSetting);
                            break;
                        default:
                            // No alternative matched the next token, so this statement cannot be
                            // parsed.
                            consumeToken(-1);
                            throw new ParseException();
                        }
                } else
                    switch ((lookahead == -1) ? peekNextKind() : lookahead) {
                    case 27:
                        parseStatementSequence();
                        break;
                    case 68:
                    case 74:
                    case 87:
                    case 98:
                        parseJumpStatement(false);
                        break;
                    case 88:
                    case 105:
                        parseStatement2(false);
                        break;
                    case 108:
                        parseTryStatement(false);
                        break;
                    case 119:
                        parseThrowStatement(false);
                        break;
                    default:
                        if (lookaheadProbe41(Integer.MAX_VALUE)) {
                            parseLabels();
                        } else
                            switch ((lookahead == -1) ? peekNextKind() : lookahead) {
                            case 77:
                            case 84:
                            case 115:
                                parseIterationStatement(false);
                                break;
                            default:
                                if (lookaheadProbe42(Integer.MAX_VALUE)) {
                                    parseExpression();
                                    space(context.getBoolean("spaceBeforeSemicolons"));
                                    parseStatementSequence();
                                } else
                                    switch ((lookahead == -1) ? peekNextKind() : lookahead) {
                                    case 21:
                                        parseMetaDataDefinition();
                                        break;
                                    default:
                                        // Unlike the earlier probes, these two are passed 1, so
                                        // they decide from the next token alone. They only run
                                        // after every longer-range alternative has failed.
                                        if (lookaheadProbe43(1)) {
                                            parseDeclarationStatement();
                                        } else if (lookaheadProbe44(1)) {
                                            parseSimpleStatement();
                                        } else
                                            switch ((lookahead == -1) ? peekNextKind() : lookahead) {
                                            case 143:
                                                parseIdentifierStatement();
                                                break;
                                            default:
                                                consumeToken(-1);
                                                throw new ParseException();
                                            }
                                    }
                            }
                    }
            }
        // Every statement parsed here ends with a line break. parseEmbeddedStatement omits it.
        lineBreak(-1);
        if (skipMarks) {
            finishNestedStatement();
        }
        endStatement();
    }

    /**
     * Variant of parseStatement used after labels. It has no label branch and no block-declaration
     * probe, always treats 77/84/115 as iteration statements, and emits no trailing line break.
     */
    private void parseEmbeddedStatement() throws ParseException {
        BracesSetting blockSetting = context.getBracesSetting("blockBraceStyle");
        beginStatement();
        // The results of these two checks are not used.
        hasTextAt(1, "SC_MAP_TO_TARGET");
        hasTextAt(1, "SC_FORK");
        if (lookaheadProbe09(Integer.MAX_VALUE)) {
            parseStreamStatement(false);
        } else if (lookaheadProbe10(Integer.MAX_VALUE)) {
            parseTypeDeclaration(false);
        } else if (lookaheadProbe11(Integer.MAX_VALUE)) {
            parseTypeDeclaration(false);
        } else if (lookaheadProbe12(Integer.MAX_VALUE)) {
            parseDeclaratorList(false);
        } else if (lookaheadProbe13(Integer.MAX_VALUE)) {
            parseTypeDeclaration(false);
        } else
            switch ((lookahead == -1) ? peekNextKind() : lookahead) {
            case 19:
                openMark(25);
                parseBraceBlock(blockSetting);
                closeMark();
                break;
            case 27:
                parseStatementSequence();
                break;
            case 68:
            case 74:
            case 87:
            case 98:
                parseJumpStatement(false);
                break;
            case 77:
            case 84:
            case 115:
                parseIterationStatement(false);
                break;
            case 88:
            case 105:
                parseStatement2(false);
                break;
            case 108:
                parseTryStatement(false);
                break;
            case 119:
                parseThrowStatement(false);
                break;
            default:
                if (lookaheadProbe14(Integer.MAX_VALUE)) {
                    parseExpression();
                    space(context.getBoolean("spaceBeforeSemicolons"));
                    parseStatementSequence();
                } else
                    switch ((lookahead == -1) ? peekNextKind() : lookahead) {
                    case 21:
                        parseMetaDataDefinition();
                        break;
                    default:
                        if (lookaheadProbe15(1)) {
                            parseDeclarationStatement();
                        } else if (lookaheadProbe16(1)) {
                            parseSimpleStatement();
                        } else
                            switch ((lookahead == -1) ? peekNextKind() : lookahead) {
                            case 143:
                                parseIdentifierStatement();
                                break;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                            }
                    }
            }
        endStatement();
    }

    /**
     * With skipMarks false, each branch opens and types a mark with its own id, and that mark is
     * completed and closed after the line break at the end. With skipMarks true, no marks are
     * touched, so callers that already own a mark stay balanced.
     */
    private void parseTypeDeclaration(boolean skipMarks) throws ParseException {
        if (lookaheadProbe17(Integer.MAX_VALUE)) {
            if (!skipMarks) {
                openMark(3);
                markType(3);
            }

            // tokenAt(1) is taken before parsing, so the declaration receives its first token.
            parseDeclaration(tokenAt(1), null, null);
        } else if (lookaheadProbe18(2)) {
            if (!skipMarks) {
                openMark(13);
                markType(13);
            }

            parseDeclaration(tokenAt(1), null, null);
        } else {
            switch ((lookahead == -1) ? peekNextKind() : lookahead) {
            case 82:
                if (!skipMarks) {
                    openMark(41);
                    markType(41);
                }

                parseLinkageSpecDeclaration();
                break;
            case 120:
                if (!skipMarks) {
                    openMark(42);
                    markType(42);
                }

                parseAliasNamespaceDefinition();
                break;
            default:
                if (lookaheadProbe19(2)) {
                    if (!skipMarks) {
                        openMark(39);
                        markType(39);
                    }

                    parseBlockDeclaration();
                } else {
                    switch ((lookahead == -1) ? peekNextKind() : lookahead) {
                    case 121:
                        if (!skipMarks) {
                            openMark(40);
                            markType(40);
                        }

                        parseForStatement();
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                    }
                }
            }
        }
        if (!skipMarks) {
            lineBreak(-1);
            completeMark();
            closeMark();
        }
    }

    private void parseDeclaratorList(boolean skipMarks) throws ParseException {
        parseInitDeclarator(skipMarks);
        // Two tokens are needed to tell a comma that continues the declarator list from one that
        // ends it.
        while (lookaheadProbe20(2)) {
            space(context.getBoolean("spaceBeforeCommas"));
            consumeToken(28);
            space(context.getBoolean("spaceAfterCommas"));

            parseInitDeclarator(skipMarks);
        }
        space(context.getBoolean("spaceBeforeSemicolons"));
        parseStatementSequence();
    }

    /**
     * Optional leading * or & (checked by text, consumed as kind 56 or 46), a unary operand, then
     * exactly one operator of kinds 31 to 41. Any other kind fails the parse.
     */
    private void parseDeclarator2(boolean skipMarks) throws ParseException {
        if (lookaheadProbe21(1)) {
            if (hasTextAt(1, "*")) {
                consumeToken(56);
            } else if (hasTextAt(1, "&")) {
                consumeToken(46);
            } else {
                consumeToken(-1);
                throw new ParseException();
            }
        }
        parseUnary(skipMarks);
        switch ((lookahead == -1) ? peekNextKind() : lookahead) {
        case 31:
            consumeToken(31);
            break;
        case 32:
            consumeToken(32);
            break;
        case 33:
            consumeToken(33);
            break;
        case 34:
            consumeToken(34);
            break;
        case 35:
            consumeToken(35);
            break;
        case 36:
            consumeToken(36);
            break;
        case 37:
            consumeToken(37);
            break;
        case 38:
            consumeToken(38);
            break;
        case 39:
            consumeToken(39);
            break;
        case 40:
            consumeToken(40);
            break;
        case 41:
            consumeToken(41);
            break;
        default:
            consumeToken(-1);
            throw new ParseException();
        }
    }

    private void parseInitDeclarator(boolean skipMarks) throws ParseException {
        // Captured before any probe runs, so the fallback branch can rebuild the declarator from
        // its first token.
        Token declaratorStartToken = tokenAt(1);
        // Alternatives in priority order: new-expression, operator-assigned declarator, 59/60
        // prefix form, special declarator, then the general declarator. Reordering changes which
        // form wins on ambiguous input.
        if (lookaheadProbe24(Integer.MAX_VALUE)) {
            if (!skipMarks) {
                openMark(54);
                markType(54);
            }

            parseNewExpression();
            if (!skipMarks) {
                completeMark();
                closeMark();
            }
        } else if (lookaheadProbe25(Integer.MAX_VALUE)) {
            if (!skipMarks) {
                openMark(22);
                markType(22);
            }

            // Any number of declaration specifiers, including none, may precede the pointer sign.
            while (lookaheadProbe22(Integer.MAX_VALUE)) {
                parseDeclSpecifierFlag();
                afterDeclSpecifier();
            }

            if (lookaheadProbe23(1)) {
                if (hasTextAt(1, "*")) {
                    consumeToken(56);
                    space(context.getBoolean("spaceAfterPointerStars"));
                } else if (hasTextAt(1, "&")) {
                    consumeToken(46);
                    space(context.getBoolean("spaceAfterPointerAmpersands"));
                } else {
                    consumeToken(-1);
                    throw new ParseException();
                }
            }
            parseUnary(skipMarks);
            // The operator of kinds 31 to 41 is wrapped in paddingAssignmentOperators padding.
            // With marks on, alignment group 2 is set on it.
            openPadding(context.getBoolean("paddingAssignmentOperators"));
            if (!skipMarks) {
                markAlignment(2);
            }

            switch ((lookahead == -1) ? peekNextKind() : lookahead) {
            case 31:
                consumeToken(31);
                break;
            case 32:
                consumeToken(32);
                break;
            case 33:
                consumeToken(33);
                break;
            case 34:
                consumeToken(34);
                break;
            case 35:
                consumeToken(35);
                break;
            case 36:
                consumeToken(36);
                break;
            case 37:
                consumeToken(37);
                break;
            case 38:
                consumeToken(38);
                break;
            case 39:
                consumeToken(39);
                break;
            case 40:
                consumeToken(40);
                break;
            case 41:
                consumeToken(41);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
            }
            if (!skipMarks) {
                // This runs after the switch, so currentToken2 refers to the operator just
                // consumed and gets retagged as 5001.
                currentToken2.type = 5001;
            }

            closePadding(context.getBoolean("paddingAssignmentOperators"));
            parseAssignedValue(true);
            if (!skipMarks) {
                completeMark();
                closeMark();
            }
        } else if (lookaheadProbe26(Integer.MAX_VALUE)) {
            if (!skipMarks) {
                openMark(21);
                markType(21);
            }

            switch ((lookahead == -1) ? peekNextKind() : lookahead) {
            case 59:
                consumeToken(59);
                break;
            case 60:
                consumeToken(60);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
            }

            parseUnary(skipMarks);
            if (!skipMarks) {
                completeMark();
                closeMark();
            }
        } else if (lookaheadProbe27(Integer.MAX_VALUE)) {
            if (!skipMarks) {
                openMark(46);
                markType(46);
            }

            parseSpecialDeclarator(skipMarks);
            if (!skipMarks) {
                completeMark();
                closeMark();
            }
        } else {
            // The last alternative must still match its probe; the parse does not fall into it
            // blindly.
            if (!lookaheadProbe28(Integer.MAX_VALUE)) {
                consumeToken(-1);
                throw new ParseException();
            }
            if (!skipMarks) {
                openMark(21);
                markType(21);
            }
            parseDeclaratorFrom(declaratorStartToken, skipMarks);
            if (!skipMarks) {
                completeMark();
                closeMark();
            }
        }
    }

    /**
     * Builds an inactive MetadataDeclaration spanning from the current token before kind 21 up to
     * the token after the closing kind 22 and any trailing statement sequence. It is registered
     * under "MetaDataDefinition" before its end token is set.
     */
    private MetadataDeclaration parseMetaDataDefinition() throws ParseException {
        MetadataDeclaration element = new MetadataDeclaration();
        tokenAt(1);
        openMark(51);

        element.setStartToken(currentToken2, currentOffset());
        element.setActive(false);
        prepareMetaData();

        consumeToken(21);

        openPadding(context.getBoolean("paddingBrackets"));
        // Optional kind 143 then 26 inside the brackets. This is the same pair parseLabels
        // consumes as a label and its colon.
        if (lookaheadProbe29(2)) {
            consumeToken(143);
            consumeToken(26);
        }
        parseBracketContent(true);

        closePadding(context.getBoolean("paddingBrackets"));

        consumeToken(22);

        if (lookaheadProbe30(Integer.MAX_VALUE)) {
            parseStatementSequence();
        }
        lineBreak(-1);

        closeMark();

        registerElement("MetaDataDefinition", element);
        element.setEndToken(currentToken2, currentOffset());

        return element;
    }

    /**
     * indentCount works as a flag. With indentLabels off, the first label line is unindented once,
     * and reindent() undoes it only if no line break followed the last label.
     */
    private void parseLabels() throws ParseException {
        int indentCount = 0;

        openMark(26);

        do {
            if (!context.getBoolean("indentLabels") && (indentCount == 0)) {
                indentCount = 1;
                unindent();
            }

            Token savedToken;

            savedToken = consumeToken(143);
            savedToken.type = 5004;
            space(context.getBoolean("spaceBeforeLabelColons"));

            consumeToken(26);
            savedToken.type = 5004;
            if (context.getBoolean("labelNewLine")) {
                lineBreak(-1);
                // After a line break the flag is cleared. The next label is then unindented again
                // on its own line, and no reindent runs at the end.
                indentCount = 0;

            } else {
                space(context.getBoolean("spaceAfterLabelColons"));
            }
        } while (lookaheadProbe31(2));
        if (indentCount != 0) {
            reindent();
        }
        closeMark();
        // The line is flushed before the labelled statement, so the statement does not share the
        // label's line unless the label settings put it there.
        flushLine();
        parseEmbeddedStatement();
    }

    private void parseBlock() throws ParseException {
        // A brace pair with nothing inside is consumed directly as kinds 19 and 20, without
        // parsing a statement.
        if (lookaheadProbe32(2)) {
            consumeToken(19);
            consumeToken(20);
        } else {
            switch ((lookahead == -1) ? peekNextKind() : lookahead) {
            case 19:
                consumeToken(19);
                // True, so the inner statement finishes with finishNestedStatement().
                parseStatement(true);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }

    /**
     * Empty braces take the short path. Otherwise the opening brace, indent markers, scoped
     * declaration body and closing brace are emitted in a fixed order that the -6/-7 and -38/-39
     * marker pairs depend on.
     */
    private void parseBraceBlock(BracesSetting blockSetting) throws ParseException {
        if (lookaheadProbe33(Integer.MAX_VALUE)) {
            parseBracesWithoutContent(blockSetting);
        } else
            switch ((lookahead == -1) ? peekNextKind() : lookahead) {
            case 19:
                addMarker(-3, 0, blockSetting);
                addMarker(-38, 0, blockSetting);
                consumeToken(19);
                addMarker(-111, 0, blockSetting);
                addMarker(-6, context.getNumber("indentSize"), (Object) null);
                lineBreak(-1);
                afterOpeningBrace(blockSetting);
                flushLine();
                symbolTable.pushScope(null, false);
                parseDeclarationSequence();
                symbolTable.pop();
                appendText("");
                addMarker(-7, context.getNumber("indentSize"), (Object) null);
                beforeClosingBrace(blockSetting);
                addMarker(-39, 0, blockSetting);
                consumeToken(20);
                addMarker(-41, 0, blockSetting);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
            }
    }

}
