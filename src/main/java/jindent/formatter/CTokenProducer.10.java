package jindent.formatter;

import jindent.cformat.ParseState;
import jindent.cformat.ScopeManager;
import jindent.formatter.align.WrapToken;
import jindent.formatter.inputstream.JindentCharStream;
import jindent.message.Message;
import jindent.message.WarningMessage;
import jindent.settings.BracesSetting;

/**
 * Turns the token stream into formatted output: spacing, line breaks, markers, wrap sections and
 * optionally inserted braces.
 */
public final class CTokenProducer extends AbstractTokenProducer implements TokenSource {

    private final static boolean DEBUG_TRACE_A = false;
    private final static boolean DEBUG_TRACE_B = true;
    private final static boolean DEBUG_TRACE_C = true;
    private final static boolean DEBUG_TRACE_D = false;
    private final static boolean DEBUG_TRACE_E = true;
    private final static boolean DEBUG_TRACE_F = false;

    private JindentCharStream charStream = null;
    private TokenManager lexer = null;
    private ScopeManager blockStack = new ScopeManager();

    private Token currentToken;
    /**
     * A value of -1 means no kind is buffered, and the switches then fetch one with getNextKind.
     */
    private int lookaheadKind;

    /**
     * Parses one loop statement. Kind 72 leads the form whose body precedes the kind-96 condition,
     * and 96 leads the condition-first form. Any other kind is tried as a for statement, then as
     * the for-each form with an extra kind-113 token after the keyword. Throws ParseException when
     * none matches. With isInlined set, no section is opened or closed and no final line break is
     * emitted.
     */
    private void parseIterationStatement(boolean isInlined) throws ParseException {
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 72: {
                BracesSetting bracesSetting = context.getBracesSetting("loopBraceStyle"); //$NON-NLS-1$
                StatementSection alwaysMultiLine = null;
                // false once braces were inserted around the loop body
                boolean positionTokenByMessage = true;
                if (!isInlined) {
                    // The section of kind 17 is looked up before beginSection opens one. It stays
                    // null when inlined, so every later setCollection call is skipped.
                    alwaysMultiLine = getSection(17);
                    beginSection(17);
                }
                consumeToken(72);
                // A body handled by parseBracedBlock already has braces, so the statement is
                // marked as a collection at once.
                if (lookaheadInitializerList(Integer.MAX_VALUE)) {
                    parseBracedBlock(bracesSetting);
                    if (alwaysMultiLine != null) {
                        alwaysMultiLine.setCollection(true);
                    }
                } else if (lookaheadCompoundLiteral(1)) {
                    // inserted is true when the span from the current token to the next kind-26
                    // token lies inside a preprocessor block. In that case braces are never added,
                    // a warning is attached to the previous token, and no right brace follows the
                    // body.
                    boolean inserted = isInPreprocessorBlock(tokenAt(0), findNextToken(26));

                    // This form has no empty-body case. With insertion on and no preprocessor
                    // block, braces go around any body that is not already braced.
                    if (context.getBoolean("insertBracesIntoDoWhileStatements")) { //$NON-NLS-1$
                        if (inserted) {
                            context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into do-while statement which is embedded in preprocessor directives!", 3, previousToken()));
                        } else {
                            if (alwaysMultiLine != null) {
                                alwaysMultiLine.setCollection(true);
                            }
                            // Markers -3 and -38 precede the left brace and -111 follows it. The
                            // right brace later gets -39 and then -41, with the same braces
                            // setting.
                            addMarker(-3, 0, bracesSetting);
                            addMarker(-38, 0, bracesSetting);
                            if (bracesSetting.getBoolean("leftBraceNewLine")) { //$NON-NLS-1$
                                insertTokenOnNewLine("{"); //$NON-NLS-1$
                            } else {
                                insertToken("{"); //$NON-NLS-1$
                            }
                            // currentToken is the brace just inserted, so the message is tied to
                            // it.
                            context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into do-while statement", 3, currentToken));
                            positionTokenByMessage = false;
                            addMarker(-111, 0, bracesSetting);
                            afterInsertedLeftBrace(bracesSetting);
                        }
                    }

                    // Markers -6 and -7 bracket the nested body, both carrying indentSize. In this
                    // branch both are always added, whether or not braces were inserted.
                    addMarker(-6, context.getNumber("indentSize"), (Object) null);
                    newLine(-1);
                    beginNestedStatement();
                    parseStatement(positionTokenByMessage);
                    addMarker(-7, context.getNumber("indentSize"), (Object) null);
                    // This repeats the insertion test above, so a right brace is added exactly
                    // when a left brace was. inserted must stay in scope until here.
                    if (context.getBoolean("insertBracesIntoDoWhileStatements") && !inserted) { //$NON-NLS-1$
                        beforeInsertedRightBrace(bracesSetting);
                        addMarker(-39, 0, bracesSetting);
                        insertTokenOnNewLine("}"); //$NON-NLS-1$
                        addMarker(-41, 0, bracesSetting);
                        if (alwaysMultiLine != null) {
                            alwaysMultiLine.setCollection(true);
                        }
                    }
                } else {
                    consumeToken(-1);
                    throw new ParseException();
                }
                // After the body come kind 96, an optional space, the parenthesized condition and
                // the terminating semicolon.
                addMarker(-4, 0, bracesSetting);
                consumeToken(96);
                spaceIf(context.getBoolean("spaceBeforeWhileParentheses")); //$NON-NLS-1$
                consumeToken(23);
                paddingAfterLeftParenthesis(context.getBoolean("paddingWhileParentheses")); //$NON-NLS-1$
                if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) { //$NON-NLS-1$
                    // This allows a wrap after the left parenthesis, indented by indentSize.
                    allowWrapping(14, context.getNumber("indentSize")); //$NON-NLS-1$
                }
                parseExpression(true);
                paddingBeforeRightParenthesis(context.getBoolean("paddingWhileParentheses")); //$NON-NLS-1$
                consumeToken(24);
                spaceIf(context.getBoolean("spaceBeforeSemicolons")); //$NON-NLS-1$
                parseSemicolonTerminated();
                // Only a non-inlined loop ends with a line break and closes its section and
                // statement.
                if (!isInlined) {
                    newLine(-1);
                    endSection();
                    endStatement();
                }
                return;
            }
            // This branch performs the same steps as parseWhileStatement.
            case 96: {
                BracesSetting bracesSetting = context.getBracesSetting("loopBraceStyle"); //$NON-NLS-1$
                StatementSection alwaysMultiLine = null;
                boolean positionTokenByMessage = true;
                boolean inserted = false;
                if (!isInlined) {
                    alwaysMultiLine = getSection(16);
                    beginSection(16);
                }
                consumeToken(96);
                spaceIf(context.getBoolean("spaceBeforeWhileParentheses")); //$NON-NLS-1$
                consumeToken(23);
                paddingAfterLeftParenthesis(context.getBoolean("paddingWhileParentheses")); //$NON-NLS-1$
                if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) { //$NON-NLS-1$
                    allowWrapping(14, context.getNumber("indentSize")); //$NON-NLS-1$
                }
                parseExpression(true);
                paddingBeforeRightParenthesis(context.getBoolean("paddingWhileParentheses")); //$NON-NLS-1$
                Token tokRPAR = consumeToken(24);
                if (lookaheadDesignator(Integer.MAX_VALUE)) {
                    parseBracedBlock(context.getBracesSetting("loopBraceStyle")); //$NON-NLS-1$
                    if (alwaysMultiLine != null) {
                        alwaysMultiLine.setCollection(true);
                    }
                } else if (lookaheadAsmStatement(1)) {
                    boolean emptyBody;
                    if ((emptyBody = tokenAt(1).image.equals(";"))) { //$NON-NLS-1$
                        if (onSameLine(tokRPAR, tokenAt(1))) {
                            spaceIf(context.getBoolean("leaveExtraSpaceAfterEmptyLoops")); //$NON-NLS-1$
                        }
                    } else {
                        inserted = isInPreprocessorBlock(tokenAt(0), findNextToken(26));

                        if (context.getBoolean("insertBracesIntoWhileStatements")) { //$NON-NLS-1$
                            if (inserted) {
                                context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into while statement which is embedded in preprocessor directives!", 3, previousToken()));
                            } else {
                                addMarker(-3, 0, bracesSetting);
                                addMarker(-38, 0, bracesSetting);
                                if (alwaysMultiLine != null) {
                                    alwaysMultiLine.setCollection(true);
                                }
                                if (bracesSetting.getBoolean("leftBraceNewLine")) { //$NON-NLS-1$
                                    insertTokenOnNewLine("{"); //$NON-NLS-1$
                                } else {
                                    insertToken("{"); //$NON-NLS-1$
                                }
                                addMarker(-111, 0, bracesSetting);
                                afterInsertedLeftBrace(bracesSetting);
                                context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into while statement", 3, currentToken));
                                positionTokenByMessage = false;
                            }
                        }

                        addMarker(-6, context.getNumber("indentSize"), (Object) null);
                        newLine(-1);
                    }
                    beginNestedStatement();
                    parseStatement(positionTokenByMessage);
                    if (!emptyBody) {
                        addMarker(-7, context.getNumber("indentSize"), (Object) null);
                        if (context.getBoolean("insertBracesIntoWhileStatements") && !inserted) { //$NON-NLS-1$
                            beforeInsertedRightBrace(bracesSetting);
                            addMarker(-39, 0, bracesSetting);
                            insertTokenOnNewLine("}"); //$NON-NLS-1$
                            if (alwaysMultiLine != null) {
                                alwaysMultiLine.setCollection(true);
                            }
                        }
                    }
                } else {
                    consumeToken(-1);
                    throw new ParseException();
                }
                if (!isInlined) {
                    newLine(-1);
                    endSection();
                    endStatement();
                }
                return;
            }
            default: {
                if (lookaheadForStatement(Integer.MAX_VALUE)) {
                    WrapToken alternativeLineWrappedSection = null;
                    BracesSetting bracesSetting = context.getBracesSetting("loopBraceStyle"); //$NON-NLS-1$
                    StatementSection alwaysMultiLine = null;
                    boolean positionTokenByMessage = true;
                    boolean inserted = false;
                    if (!isInlined) {
                        alwaysMultiLine = getSection(18);
                        beginSection(18);
                    }
                    Token tokFOR = consumeToken(78);
                    spaceIf(context.getBoolean("spaceBeforeForParentheses")); //$NON-NLS-1$
                    consumeToken(23);
                    // header without any clauses: "(;;)"
                    boolean emptyForHeader = tokenAt(1).image.equals(";") && tokenAt(2).image.equals(";") //$NON-NLS-1$ //$NON-NLS-2$
                            && tokenAt(3).image.equals(")"); //$NON-NLS-1$
                    paddingAfterLeftParenthesis(context.getBoolean("paddingForParentheses")); //$NON-NLS-1$
                    if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) { //$NON-NLS-1$
                        allowWrapping(14, context.getNumber("indentSize")); //$NON-NLS-1$
                    }
                    if (lookaheadDeclarationSpecifiers(Integer.MAX_VALUE)) {
                        // Each header clause is parsed one nesting level deeper. Every
                        // adjustNestingLevel(1) is matched by -1 on the same path.
                        adjustNestingLevel(1);
                        ParseState declarationState = parseDeclarationSpecifiers(null, null, null, null, isInlined);
                        // A declarator follows the specifiers only for the listed kinds. For any
                        // other kind none is parsed, and control goes straight to the semicolon.
                        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                            case 23:
                            case 25:
                            case 44:
                            case 45:
                            case 56:
                            case 61:
                            case 113: {
                                // The space after specifiers that end in & or * follows the
                                // pointer settings. When pointers align to the type, as in int* p,
                                // the InTypes variant decides the space before p.
                                if ("&".equals(previousToken().image)) { //$NON-NLS-1$
                                    spaceIf(context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceAfterPointerAmpersandsInTypes") : context.getBoolean("spaceAfterPointerAmpersands")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                } else if ("*".equals(previousToken().image)) { //$NON-NLS-1$
                                    spaceIf(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceAfterPointerStarsInTypes") : context.getBoolean("spaceAfterPointerStars")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                } else {
                                    space();
                                }
                                parseDeclarator(tokFOR, true, declarationState);
                                break;
                            }
                        }
                        adjustNestingLevel(-1);
                        if (!emptyForHeader || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) { //$NON-NLS-1$
                            spaceIf(context.getBoolean("spaceBeforeForSemicolons")); //$NON-NLS-1$
                        }
                        consumeToken(26);
                        if (!emptyForHeader || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) { //$NON-NLS-1$
                            spaceIf(context.getBoolean("spaceAfterForSemicolons")); //$NON-NLS-1$
                        }
                    } else if (lookaheadTypeName(Integer.MAX_VALUE)) {
                        adjustNestingLevel(1);
                        parseExpression(true);
                        adjustNestingLevel(-1);
                        if (!emptyForHeader || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) { //$NON-NLS-1$
                            spaceIf(context.getBoolean("spaceBeforeForSemicolons")); //$NON-NLS-1$
                        }
                        consumeToken(26);
                        if (!emptyForHeader || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) { //$NON-NLS-1$
                            spaceIf(context.getBoolean("spaceAfterForSemicolons")); //$NON-NLS-1$
                        }
                    } else {
                        // Without a declaration or an expression, the first clause must be empty,
                        // so only the semicolon is accepted.
                        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                            case 26: {
                                if (!emptyForHeader || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) { //$NON-NLS-1$
                                    spaceIf(context.getBoolean("spaceBeforeForSemicolons")); //$NON-NLS-1$
                                }
                                consumeToken(26);
                                if (!emptyForHeader || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) { //$NON-NLS-1$
                                    spaceIf(context.getBoolean("spaceAfterForSemicolons")); //$NON-NLS-1$
                                }
                                break;
                            }
                            default: {
                                consumeToken(-1);
                                throw new ParseException();
                            }
                        }
                    }
                    // A non-empty second clause opens a mode 1 wrap section that starts at tokFOR.
                    // Its first and last token are then set to the token after the clause, and it
                    // is indented by alternativeIndent.
                    if (lookaheadGenericSelection(1)) {
                        alternativeLineWrappedSection = new WrapToken(context);
                        alternativeLineWrappedSection.mode = 1;
                        alternativeLineWrappedSection.setStartToken(tokFOR);
                        addWrapToken(alternativeLineWrappedSection);
                        adjustNestingLevel(1);
                        parseExpression(true);
                        adjustNestingLevel(-1);
                        alternativeLineWrappedSection.setFirstToken(tokenAt(1));
                        alternativeLineWrappedSection.setLastToken(tokenAt(1));
                        alternativeLineWrappedSection.setIndent(context.getNumber("alternativeIndent")); //$NON-NLS-1$
                    }
                    if (!emptyForHeader || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) { //$NON-NLS-1$
                        spaceIf(context.getBoolean("spaceBeforeForSemicolons")); //$NON-NLS-1$
                    }
                    consumeToken(26);
                    if (!emptyForHeader || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) { //$NON-NLS-1$
                        spaceIf(context.getBoolean("spaceAfterForSemicolons")); //$NON-NLS-1$
                    }
                    if (lookaheadAlignmentSpec(1)) {
                        alternativeLineWrappedSection = new WrapToken(context);
                        alternativeLineWrappedSection.mode = 1;
                        alternativeLineWrappedSection.setStartToken(tokFOR);
                        addWrapToken(alternativeLineWrappedSection);
                        adjustNestingLevel(1);
                        parseExpression(true);
                        adjustNestingLevel(-1);
                        // For the third clause, the anchor is the { following ) when the brace
                        // stays on the same line. Otherwise it is the token right after the
                        // clause, the right parenthesis.
                        if (!bracesSetting.getBoolean("leftBraceNewLine") && tokenAt(2).image.equals("{")) { //$NON-NLS-1$ //$NON-NLS-2$
                            alternativeLineWrappedSection.setFirstToken(tokenAt(2));
                            alternativeLineWrappedSection.setLastToken(tokenAt(2));
                        } else {
                            alternativeLineWrappedSection.setFirstToken(tokenAt(1));
                            alternativeLineWrappedSection.setLastToken(tokenAt(1));
                        }
                        alternativeLineWrappedSection.setIndent(context.getNumber("alternativeIndent")); //$NON-NLS-1$
                    }
                    paddingBeforeRightParenthesis(context.getBoolean("paddingForParentheses")); //$NON-NLS-1$
                    Token tokRPAR = consumeToken(24);
                    if (lookaheadStaticAssert(Integer.MAX_VALUE)) {
                        parseBracedBlock(bracesSetting);
                        if (alwaysMultiLine != null) {
                            alwaysMultiLine.setCollection(true);
                        }
                    } else if (lookaheadAtomicSpec(1)) {
                        boolean emptyBody;
                        if ((emptyBody = tokenAt(1).image.equals(";"))) { //$NON-NLS-1$
                            if (onSameLine(tokRPAR, tokenAt(1))) {
                                spaceIf(context.getBoolean("leaveExtraSpaceAfterEmptyLoops")); //$NON-NLS-1$
                            }
                        } else {
                            inserted = isInPreprocessorBlock(tokenAt(0), findNextToken(26));

                            if (context.getBoolean("insertBracesIntoForStatements")) { //$NON-NLS-1$
                                if (inserted) {
                                    context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into for statement which is embedded in preprocessor directives!", 3, previousToken()));
                                } else {
                                    if (alwaysMultiLine != null) {
                                        alwaysMultiLine.setCollection(true);
                                    }
                                    addMarker(-3, 0, bracesSetting);
                                    addMarker(-38, 0, bracesSetting);
                                    if (bracesSetting.getBoolean("leftBraceNewLine")) { //$NON-NLS-1$
                                        insertTokenOnNewLine("{"); //$NON-NLS-1$
                                    } else {
                                        insertToken("{"); //$NON-NLS-1$
                                        // An inserted same-line brace replaces the anchor chosen
                                        // after the third clause, so the wrap section points at
                                        // the inserted brace.
                                        if (alternativeLineWrappedSection != null) {
                                            alternativeLineWrappedSection.setFirstToken(currentToken);
                                            alternativeLineWrappedSection.setLastToken(currentToken);
                                        }
                                    }
                                    context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into for statement", 3, currentToken));
                                    addMarker(-111, 0, bracesSetting);
                                    afterInsertedLeftBrace(bracesSetting);
                                    positionTokenByMessage = false;
                                }
                            }

                            addMarker(-6, context.getNumber("indentSize"), (Object) null);
                            newLine(-1);
                        }
                        beginNestedStatement();
                        parseStatement(positionTokenByMessage);
                        if (!emptyBody) {
                            addMarker(-7, context.getNumber("indentSize"), (Object) null);
                            if (context.getBoolean("insertBracesIntoForStatements") && !inserted) { //$NON-NLS-1$
                                beforeInsertedRightBrace(bracesSetting);
                                if (alwaysMultiLine != null) {
                                    alwaysMultiLine.setCollection(true);
                                }
                                addMarker(-39, 0, bracesSetting);
                                insertTokenOnNewLine("}"); //$NON-NLS-1$
                            }
                        }
                    } else {
                        consumeToken(-1);
                        throw new ParseException();
                    }
                    if (!isInlined) {
                        newLine(-1);
                        endSection();
                        endStatement();
                    }
                    return;
                }
                if (lookaheadForEachStatement(Integer.MAX_VALUE)) {
                    BracesSetting bracesSetting = context.getBracesSetting("loopBraceStyle"); //$NON-NLS-1$
                    StatementSection alwaysMultiLine = null;
                    boolean positionTokenByMessage = true;
                    boolean inserted = false;
                    if (!isInlined) {
                        alwaysMultiLine = getSection(18);
                        beginSection(18);
                    }
                    // keyword, identifier, then "(" declaration identifier identifier ")"
                    Token tokFOR = consumeToken(78);
                    space();
                    consumeToken(113);
                    spaceIf(context.getBoolean("spaceBeforeForParentheses")); //$NON-NLS-1$
                    consumeToken(23);
                    paddingAfterLeftParenthesis(context.getBoolean("paddingForParentheses")); //$NON-NLS-1$
                    if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) { //$NON-NLS-1$
                        allowWrapping(14, context.getNumber("indentSize")); //$NON-NLS-1$
                    }
                    // The specifiers' result is discarded. The optional declarator gets a fresh
                    // ParseState and false, unlike the for statement, which passes true and the
                    // specifiers' state.
                    parseDeclarationSpecifiers(null, null, null, null, true);
                    if (lookaheadDeclarator(2)) {
                        parseDeclarator(tokFOR, false, new ParseState());
                    }
                    space();
                    consumeToken(113);
                    space();
                    consumeToken(113);
                    paddingBeforeRightParenthesis(context.getBoolean("paddingForParentheses")); //$NON-NLS-1$
                    Token tokRPAR = consumeToken(24);
                    if (lookaheadForEachBracedBody(Integer.MAX_VALUE)) {
                        parseBracedBlock(bracesSetting);
                        if (alwaysMultiLine != null) {
                            alwaysMultiLine.setCollection(true);
                        }
                    } else if (lookaheadForEachStatementBody(1)) {
                        boolean emptyBody;
                        if ((emptyBody = tokenAt(1).image.equals(";"))) { //$NON-NLS-1$
                            if (onSameLine(tokRPAR, tokenAt(1))) {
                                spaceIf(context.getBoolean("leaveExtraSpaceAfterEmptyLoops")); //$NON-NLS-1$
                            }
                        } else {
                            inserted = isInPreprocessorBlock(tokenAt(0), findNextToken(26));

                            if (context.getBoolean("insertBracesIntoForStatements")) { //$NON-NLS-1$
                                if (inserted) {
                                    context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into for statement which is embedded in preprocessor directives!", 3, previousToken()));
                                } else {
                                    if (alwaysMultiLine != null) {
                                        alwaysMultiLine.setCollection(true);
                                    }
                                    addMarker(-3, 0, bracesSetting);
                                    addMarker(-38, 0, bracesSetting);
                                    if (bracesSetting.getBoolean("leftBraceNewLine")) { //$NON-NLS-1$
                                        insertTokenOnNewLine("{"); //$NON-NLS-1$
                                    } else {
                                        insertToken("{"); //$NON-NLS-1$
                                    }
                                    context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into for statement", 3, currentToken));
                                    addMarker(-111, 0, bracesSetting);
                                    afterInsertedLeftBrace(bracesSetting);
                                    positionTokenByMessage = false;
                                }
                            }

                            addMarker(-6, context.getNumber("indentSize"), (Object) null);
                            newLine(-1);
                        }
                        beginNestedStatement();
                        parseStatement(positionTokenByMessage);
                        if (!emptyBody) {
                            addMarker(-7, context.getNumber("indentSize"), (Object) null);
                            if (context.getBoolean("insertBracesIntoForStatements") && !inserted) { //$NON-NLS-1$
                                beforeInsertedRightBrace(bracesSetting);
                                if (alwaysMultiLine != null) {
                                    alwaysMultiLine.setCollection(true);
                                }
                                addMarker(-39, 0, bracesSetting);
                                insertTokenOnNewLine("}"); //$NON-NLS-1$
                            }
                        }
                    } else {
                        consumeToken(-1);
                        throw new ParseException();
                    }
                    if (!isInlined) {
                        newLine(-1);
                        endSection();
                        endStatement();
                    }
                    return;
                }
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }

    /**
     * Parses a loop whose kind-96 keyword and parenthesized condition precede the body. The body
     * is either braced, empty, or a single statement that may get inserted braces per
     * insertBracesIntoWhileStatements.
     */
    private void parseWhileStatement(boolean isInlined) throws ParseException {
        BracesSetting bracesSetting = context.getBracesSetting("loopBraceStyle"); //$NON-NLS-1$
        StatementSection alwaysMultiLine = null;
        // false once braces were inserted around the loop body
        boolean positionTokenByMessage = true;
        boolean inserted = false;
        if (!isInlined) {
            // The section is looked up before beginSection opens one. When inlined it stays null
            // and no setCollection call happens.
            alwaysMultiLine = getSection(16);
            beginSection(16);
        }
        consumeToken(96);
        spaceIf(context.getBoolean("spaceBeforeWhileParentheses")); //$NON-NLS-1$
        consumeToken(23);
        paddingAfterLeftParenthesis(context.getBoolean("paddingWhileParentheses")); //$NON-NLS-1$
        if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) { //$NON-NLS-1$
            allowWrapping(14, context.getNumber("indentSize")); //$NON-NLS-1$
        }
        parseExpression(true);
        paddingBeforeRightParenthesis(context.getBoolean("paddingWhileParentheses")); //$NON-NLS-1$
        Token tokRPAR = consumeToken(24);
        if (lookaheadDesignator(Integer.MAX_VALUE)) {
            parseBracedBlock(context.getBracesSetting("loopBraceStyle")); //$NON-NLS-1$
            if (alwaysMultiLine != null) {
                alwaysMultiLine.setCollection(true);
            }
        } else if (lookaheadAsmStatement(1)) {
            boolean emptyBody;
            // An empty body is a lone semicolon. It gets no braces, no indentation markers and no
            // line break. If it sits on the line of the right parenthesis,
            // leaveExtraSpaceAfterEmptyLoops decides whether a space precedes it.
            if ((emptyBody = tokenAt(1).image.equals(";"))) { //$NON-NLS-1$
                if (onSameLine(tokRPAR, tokenAt(1))) {
                    spaceIf(context.getBoolean("leaveExtraSpaceAfterEmptyLoops")); //$NON-NLS-1$
                }
            } else {
                // inserted is true when the body up to the next kind-26 token lies inside a
                // preprocessor block. Braces are then never added, and only a warning is issued.
                // The indentation markers and line break still apply.
                inserted = isInPreprocessorBlock(tokenAt(0), findNextToken(26));

                if (context.getBoolean("insertBracesIntoWhileStatements")) { //$NON-NLS-1$
                    if (inserted) {
                        context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into while statement which is embedded in preprocessor directives!", 3, previousToken()));
                    } else {
                        // Markers -3 and -38 precede the left brace and -111 follows it. The right
                        // brace later receives -39.
                        addMarker(-3, 0, bracesSetting);
                        addMarker(-38, 0, bracesSetting);
                        if (alwaysMultiLine != null) {
                            alwaysMultiLine.setCollection(true);
                        }
                        if (bracesSetting.getBoolean("leftBraceNewLine")) { //$NON-NLS-1$
                            insertTokenOnNewLine("{"); //$NON-NLS-1$
                        } else {
                            insertToken("{"); //$NON-NLS-1$
                        }
                        addMarker(-111, 0, bracesSetting);
                        afterInsertedLeftBrace(bracesSetting);
                        // The message is tied to the inserted brace, which is currentToken right
                        // after insertion.
                        context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into while statement", 3, currentToken));
                        positionTokenByMessage = false;
                    }
                }

                // Marker -6 here is paired with -7 after the body. Both are added only on the
                // non-empty path.
                addMarker(-6, context.getNumber("indentSize"), (Object) null);
                newLine(-1);
            }
            beginNestedStatement();
            parseStatement(positionTokenByMessage);
            // The -7 marker and the right brace are only added when -6 was, that is, for a
            // non-empty body.
            if (!emptyBody) {
                addMarker(-7, context.getNumber("indentSize"), (Object) null);
                // This repeats the test used for the left brace, so a right brace is added exactly
                // when a left brace was.
                if (context.getBoolean("insertBracesIntoWhileStatements") && !inserted) { //$NON-NLS-1$
                    beforeInsertedRightBrace(bracesSetting);
                    addMarker(-39, 0, bracesSetting);
                    insertTokenOnNewLine("}"); //$NON-NLS-1$
                    if (alwaysMultiLine != null) {
                        alwaysMultiLine.setCollection(true);
                    }
                }
            }
        } else {
            consumeToken(-1);
            throw new ParseException();
        }
        // Only a non-inlined loop ends with a line break and closes its section and statement,
        // matching the beginSection above.
        if (!isInlined) {
            newLine(-1);
            endSection();
            endStatement();
        }
    }
}
