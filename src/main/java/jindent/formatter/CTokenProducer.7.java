package jindent.formatter;

import jindent.cformat.ScopeManager;
import jindent.cpp.declarations.MetadataDeclaration;
import jindent.settings.BracesSetting;

/**
 * Recursive-descent producer for C-style declarations, labels and blocks. A lookaheadKind of -1
 * means no kind is cached, so the next kind is fetched instead.
 */
public final class CTokenProducer extends AbstractTokenProducer implements TokenSource {

    private ScopeManager blockStack = new ScopeManager();

    private int lookaheadKind;

    private Token currentToken;

    /**
     * Which alternative is taken is decided by trying the lookaheads in order; the first that
     * matches wins, so reordering them changes the parse.
     */
    private void parseDeclaratorTail(boolean switchParens) throws ParseException {
        if (lookaheadParameterList(Integer.MAX_VALUE)) {
            startElement(3);
            setElementType(3);
            parseInitializerOrCall(tokenAt(1), null, null);
        } else if (lookaheadSimpleStatement(2)) {
            startElement(13);
            setElementType(13);
            parseInitializerOrCall(tokenAt(1), null, null);
        } else {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 76:
                    startElement(41);
                    setElementType(41);
                    parseLinkageSpec();
                    break;
                default:
                    // Every alternative switch fails the same way: the token is consumed with kind
                    // -1, then ParseException is thrown.
                    consumeToken(-1);
                    throw new ParseException();
            }
        }

        // A true switchParens means the caller owns the element, so no newline or element close is
        // emitted here.
        if (!switchParens) {
            newLine(-1);
            completeElement();
            endElement();
        }
    }

    /**
     * One declarator, then one more for each comma found by two-token lookahead; the list always
     * ends with a semicolon.
     */
    private void parseDeclaratorList(boolean switchParens) throws ParseException {
        parseInitializedDeclarator(switchParens);

        while (lookaheadCommaDeclarator(2)) {
            addBoolean(settings.getBoolean("spaceBeforeCommas"));
            consumeToken(27);
            addBoolean(settings.getBoolean("spaceAfterCommas"));
            parseInitializedDeclarator(switchParens);
        }

        // The space before the semicolon is queued before the terminator is parsed.
        addBoolean(settings.getBoolean("spaceBeforeSemicolons"));
        parseSemicolonTerminated();
    }

    /**
     * An optional leading star or ampersand, then the operand, then exactly one of the eleven
     * operator kinds 30 to 40.
     */
    private void parseDeclaratorOperator(boolean switchParens) throws ParseException {

        // Only a star or an ampersand is accepted here; any other text aborts the parse.
        if (lookaheadJumpStatement(1)) {

            String star = "*";
            if (isTextAt(1, star)) {
                consumeToken(56);
            } else {
                String ampersand = "&";
                if (isTextAt(1, ampersand)) {
                    consumeToken(45);
                } else {
                    consumeToken(-1);
                    throw new ParseException();
                }
            }
        }

        parseUnaryOperand(switchParens);

        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 30:
                consumeToken(30);
                break;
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
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }


    /**
     * Each form opens its own element unless switchParens is true, and closes it only when it
     * opened it.
     */
    private void parseInitializedDeclarator(boolean switchParens) throws ParseException {

        // Captured before anything is consumed, because tokenAt(1) moves as tokens are taken.
        final Token startToken = tokenAt(1);

        // Unbounded lookahead, so the whole candidate form is checked before any token is
        // consumed.
        if (lookaheadCastOrCompound(Integer.MAX_VALUE)) {
            if (!switchParens) {
                startElement(22);
                setElementType(22);
            }

            while (lookaheadBlockItem(Integer.MAX_VALUE)) {
                parseTypeQualifier();
                appendSpace();
            }

            if (lookaheadIterationHead(1)) {
                String star = "*";
                if (isTextAt(1, star)) {
                    consumeToken(56);
                    addBoolean(settings.getBoolean("spaceAfterPointerStars"));
                } else {
                    String ampersand = "&";
                    if (isTextAt(1, ampersand)) {
                        consumeToken(45);
                        addBoolean(settings.getBoolean("spaceAfterPointerAmpersands"));
                    } else {
                        consumeToken(-1);
                        throw new ParseException();
                    }
                }
            }

            parseUnaryOperand(switchParens);
            // The padding opened here and closed after the operator wraps only the operator token.
            openPadding(settings.getBoolean("paddingAssignmentOperators"));
            if (!switchParens) {
                // The alignment mark precedes the operator, so aligned assignments line up on it.
                markAlignment(2);
            }

            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 30:
                    consumeToken(30);
                    break;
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
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }

            // Retagging is skipped with switchParens, matching the skipped element.
            if (!switchParens) {
                currentToken.kind = 5001;
            }
            closePadding(settings.getBoolean("paddingAssignmentOperators"));
            parseAssignmentValue(switchParens);
            if (!switchParens) {
                completeElement();
                endElement();
            }
        } else if (lookaheadPointerQualifiers(Integer.MAX_VALUE)) {

            if (!switchParens) { startElement(21);
                setElementType(21); }

            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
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
            parseUnaryOperand(switchParens);
            if (!switchParens) {
                completeElement();
                endElement();
            }
        } else if (lookaheadAttributeSpec(Integer.MAX_VALUE)) {

                if (!switchParens) { startElement(46);
                    setElementType(46);
                }

                parseAttributeSpecifier(switchParens);

                if (!switchParens) {
                    completeElement();
                    endElement();
                }
        } else if (lookaheadArrayDeclarator(Integer.MAX_VALUE)) {

                if (!switchParens) {
                    startElement(21);
                    setElementType(21);
                }

                // Receives the token from before any consumption, not the current one.
                containsAlignmentMarker(startToken, switchParens);

                if (!switchParens) {
                    completeElement();
                    endElement();
                }
        } else {
                consumeToken(-1);
                throw new ParseException();
        }

    }

    /**
     * Start is recorded before the opening token is consumed. The declaration begins inactive.
     */
    private MetadataDeclaration parseMetaDataDefinition() throws ParseException {
        final MetadataDeclaration metaData  = new MetadataDeclaration();


        tokenAt(1);
        startElement(51);
        metaData.setStart(currentToken, currentPosition());
        metaData.setActive(false);

        markStart();


        consumeToken(21);

        openPadding(settings.getBoolean("paddingBrackets"));

        // The pair 113 then 25 is optional and consumed together only when two-token lookahead
        // sees it.
        if (lookaheadFunctionCall(2))
        {
            consumeToken(113);
            consumeToken(25);
        }
        parseBracketContents(true);

        closePadding(settings.getBoolean("paddingBrackets"));

        consumeToken(22);

        // The trailing semicolon is optional.
        if(lookaheadUnaryOperator(Integer.MAX_VALUE))
                parseSemicolonTerminated();

        newLine(-1);
        endElement();

        registerDeclaration("MetaDataDefinition", metaData);

        // The end is taken after the optional semicolon and the element close, so it covers both.
        metaData.setEnd(currentToken, currentPosition());

        return metaData;
    }

    /**
     * Handles a run of consecutive labels, then the single statement that follows them.
     */
    private void parseLabeledStatement() throws ParseException {
        boolean switchParens = false;
        startElement(26);

        do {
            // switchParens records an outdent() that restoreIndent() has not yet balanced. Without
            // indentLabels the outdent happens at most once while it is set.
            if (!settings.getBoolean("indentLabels") && !switchParens) {
                switchParens = true;
                outdent();
            }

            Token labelToken;
            (labelToken = consumeToken(113)).kind = 5004;
            addBoolean(settings.getBoolean("spaceBeforeLabelColons"));
            consumeToken(25);
            labelToken.kind = 5004;
            // A newline after the label clears the flag, so restoreIndent is skipped unless a
            // later label sets it again.
            if (settings.getBoolean("labelNewLine")) {
                newLine(-1);
                switchParens = false;
            } else {
                addBoolean(settings.getBoolean("spaceAfterLabelColons"));
            }
        } while(lookaheadLabeledStatement(2));

        if (switchParens) {
            restoreIndent();
        }
        endElement();
        resetPending();

        BracesSetting blockBraceStyle = settings.getBracesSetting("blockBraceStyle");

        // pushStatement and popStatement bracket the statement; a ParseException skips the pop.
        pushStatement();
        // The first matching lookahead wins, so these checks must stay in this order before the
        // kind switch.
        if (lookaheadGE2(Integer.MAX_VALUE)) {
            parseStreamExpression(false);
        } else if (lookaheadTypeSpecifier(Integer.MAX_VALUE)) {
            parseDeclaratorTail(false);
        } else if (lookaheadExpressionEnd(Integer.MAX_VALUE)) {
            parseDeclaratorTail(false);
        } else if (lookaheadInitializer2(Integer.MAX_VALUE)) {
            parseDeclaratorList(false);
        } else if (lookaheadDeclaratorList(Integer.MAX_VALUE)) {
            parseDeclaratorTail(false);
        } else {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 19:
                    startElement(25);
                    parseBracedBlock(blockBraceStyle);
                    endElement();
                    break;
                case 21:
                    parseMetaDataDefinition();
                    break;
                case 26:
                    parseSemicolonTerminated();
                    break;
                case 66:
                case 70:
                case 79:
                case 84:
                    parseControlStatement(false);
                    break;
                case 72:
                case 78:
                case 96:
                    parseIterationStatement(false);
                    break;
                case 80:
                case 90:
                    formatIfOrSwitch(false);
                    break;
                case 113:
                    parseBeginEndMacroBlock();
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        popStatement();
    }

    private void parseBlockOrEmpty() throws ParseException {
        // Two-token lookahead takes an empty 19 20 pair at once. Otherwise only the opening token
        // is consumed, and the closing side is left to createCloseBoolean(true).
        if (lookaheadPrimaryExpression(2)) {
            consumeToken(19);
            consumeToken(20);
        } else {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 19:
                    consumeToken(19);
                    createCloseBoolean(true);
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
    }

    /**
     * Indent tokens surround the braces in a fixed order: two before the opening token, one after
     * it, and matching ones around the closing token.
     */
    private void parseBracedBlock(BracesSetting bracesSetting) throws ParseException {
        if (lookaheadAssignmentOperator(Integer.MAX_VALUE)) {
            parseCompactBlock(bracesSetting);
        } else {
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 19:
                    addIndentToken(-3, 0, bracesSetting);
                    addIndentToken(-38, 0, bracesSetting);

                    consumeToken(19);

                    addIndentToken(-111, 0, bracesSetting);
                    // Indentation is raised by indentSize for the statements and lowered by the
                    // same amount at the close. The two must stay paired.
                    addIndentToken(-6, settings.getNumber("indentSize"), (Object) null);
                    newLine(-1);
                    openBraces(bracesSetting);
                    resetPending();

                    // A fresh scope covers exactly the block's statements. An exception from
                    // formatStatements leaves it pushed.
                    blockStack.pushScope(null, false);
                    formatStatements();
                    blockStack.popScope();

                    addTextWrapped("");
                    addIndentToken(-7, settings.getNumber("indentSize"), (Object) null);
                    closeBraces(bracesSetting);

                    addIndentToken(-39, 0, bracesSetting);

                    consumeToken(20);

                    addIndentToken(-41, 0, bracesSetting);
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
    }

}
