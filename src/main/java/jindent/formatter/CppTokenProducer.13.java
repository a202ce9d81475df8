/*
 * Formats if/else and switch statements while parsing them. Each method consumes tokens by numeric
 * kind and picks alternatives through the lookaheadProbe methods or the next token kind. As it
 * goes, it emits spaces, line breaks, indent directives and braces according to settings read from
 * context. parseIfStatement reads the condition and passes the body either to parseElseStatement,
 * when lookaheadProbe34 matches, or to formatIfBranch; both can print braces around a branch
 * parsed by parseStatement and report it with a message. parseSwitchStatement reads the selector
 * and then either hands off to parseSwitchBlock or walks the labels and their statements itself.
 * Calls with nested false open a marker and push a state first, then close the statement at the
 * end; nested calls skip both.
 */
package jindent.formatter;

import jindent.formatter.align.WrapToken;
import jindent.message.Message;
import jindent.message.WarningMessage;
import jindent.settings.BracesSetting;

public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {

    /**
     * Token whose position is attached to the informational messages reporting inserted braces.
     */
    private Token                  currentToken2;
    /**
     * Cached kind of the next token; -1 means nothing is cached, so each dispatch below falls back
     * to peekNextKind().
     */
    private int                    lookahead = -1;

    /**
     * Parses the if keyword, the parenthesized condition and the body; nested suppresses the
     * marker, state push and statement closing so the caller can own them.
     */
    private void parseIfStatement(final boolean nested) throws ParseException {
        IndentMarker savedMarker = null;
        // The marker and state opened here are matched by the flush/closeStatement/finishStatement
        // at the end, which is guarded by the same flag.
        if (!nested) {
            savedMarker = openMarker(15);
            pushState(15);
        }
        final Token tokenIf = consumeToken(88);
        optionalSpace(context.getBoolean("spaceBeforeIfParentheses"));
        consumeToken(23);
        padAfterLeftParenthesis(context.getBoolean("paddingIfParentheses"));
        // When enabled, lets the line break after the left parenthesis, with continuation indented
        // by indentSize.
        if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
            allowWrapping(14, context.getNumber("indentSize"));
        }
        parseExpressionList(true);
        padBeforeRightParenthesis(context.getBoolean("paddingIfParentheses"));
        consumeToken(24);
        // Integer.MAX_VALUE lets this probe scan as far as needed, while the fallback only checks
        // one token; the marker is activated after the body so the statement keeps its indent
        // marker.
        if (lookaheadProbe34(Integer.MAX_VALUE)) {
            parseElseStatement();
            if (savedMarker != null) {
                savedMarker.setActive(true);
            }
        } else if (lookaheadProbe35(1)) {
            formatIfBranch(tokenIf, savedMarker);
        } else {
            // No alternative matched, so the parse fails here instead of guessing a body.
            consumeToken(-1);
            throw new ParseException();
        }
        if (!nested) {
            flush(-1);
            closeStatement();
            finishStatement();
        }
    }

    /**
     * Parses a body that starts with a block under ifElseBraceStyle; when lookaheadProbe38
     * matches, token kind 79 and a second branch follow, either another block or a statement that
     * may get inserted braces.
     */
    private void parseElseStatement() throws ParseException {
        final BracesSetting style = context.getBracesSetting("ifElseBraceStyle");
        boolean formatEndBrace = true;
        if (lookaheadProbe38(Integer.MAX_VALUE)) {
            parseBlock(style);
            emitDirective(-4, 0, style);
            consumeToken(79);
            // Read before lineBreak(), from the token right after kind 79: true only when that
            // token's image is "if" and the setting is on, which turns off brace insertion and the
            // indent pair below and adds a space instead.
            final boolean specialElseIfTreatment = tokenAt(1).image.equals("if") && context.getBoolean("specialElseIfTreatment");
            lineBreak();
            if (lookaheadProbe36(Integer.MAX_VALUE)) {
                parseBlock(style);
                flush(-1);
            } else if (lookaheadProbe37(1)) {
                // Decided once, before anything is printed, because the same value guards both the
                // inserted opening brace and the closing brace, keeping them paired.
                final boolean embeddedInPreprocessorStatement = isEmbeddedInPreprocessorDirective(tokenAt(1), setCurrentType(27));
                if (!specialElseIfTreatment) {
                    if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                        if (embeddedInPreprocessorStatement) {
                            context.addMessage(new WarningMessage(context.getLanguage(),
                                                                  "Cannot insert { ... } into else statement which is embedded in preprocessor directives!",
                                                                  3, lastToken()));
                        } else {
                            // Opening-brace sequence: directives -3 and -38, "{" on a new or the
                            // same line per leftBraceNewLine, then -111 and afterLeftBrace.
                            emitDirective(-3, 0, style);
                            emitDirective(-38, 0, style);
                            if (style.getBoolean("leftBraceNewLine")) {
                                printOnNewLine("{");
                            } else {
                                printOnSameLine("{");
                            }
                            emitDirective(-111, 0, style);
                            afterLeftBrace(style);
                            context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into else statement", 3,
                                                           currentToken2));
                            // Passed to parseStatement below as false, since the closing brace for
                            // this branch is printed here and not by the statement.
                            formatEndBrace = false;
                        }
                    }
                    // Indent opened here whether or not braces were inserted; both closing
                    // branches below emit the matching -7.
                    emitDirective(-6, context.getNumber("indentSize"), (Object) null);
                    flush(-1);
                }
                lineBreak();
                if (specialElseIfTreatment) {
                    space();
                }
                parseStatement(formatEndBrace);
                if (!specialElseIfTreatment) {
                    // Same condition as the opening brace, so a "}" is printed only when a "{" was
                    // inserted.
                    if (context.getBoolean("insertBracesIntoIfElseStatements")
                        && !embeddedInPreprocessorStatement) {
                        emitDirective(-7, context.getNumber("indentSize"), (Object) null);
                        flush(-1);
                        beforeRightBrace(style);
                        emitDirective(-39, 0, style);
                        printOnNewLine("}");
                    } else {
                        emitDirective(-7, context.getNumber("indentSize"), (Object) null);
                        flush(-1);
                    }
                    flush(-1);
                }
            } else {
                consumeToken(-1);
                throw new ParseException();
            }
        } else {
            // Without the else part only a block (kind 19) is accepted; any other kind is a parse
            // error.
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 19:
                parseBlock(style);
                flush(-1);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }

    /**
     * Formats a body that is not a block-first if/else: optional inserted braces, optional
     * single-line layout through a WrapToken, then an optional else branch handled the same way.
     */
    private void formatIfBranch(final Token tokenIf, IndentMarker savedMarker) throws ParseException {
        final BracesSetting style = context.getBracesSetting("ifElseBraceStyle");
        // Single-line layout is allowed only when brace insertion is off, so an inserted brace and
        // a wrap token never apply to the same branch.
        final boolean singleIfStatementInOneLine = !context.getBoolean("insertBracesIntoIfElseStatements") && context.getBoolean("singleIfStatementInOneLine");
        final boolean singleElseStatementInOneLine = !context.getBoolean("insertBracesIntoIfElseStatements") && context.getBoolean("singleElseStatementInOneLine");
        WrapToken wrapToken = null;
        boolean formatEndBrace = true;
        // Checked before printing so a warning can replace insertion when the statement sits
        // inside preprocessor directives.
        final boolean embeddedInPreprocessorStatement = isEmbeddedInPreprocessorDirective(tokenAt(1), setCurrentType(27));
        if (context.getBoolean("insertBracesIntoIfElseStatements")) {
            if (embeddedInPreprocessorStatement) {
                context.addMessage(new WarningMessage(context.getLanguage(),
                                                      "Cannot insert { ... } into if statement which is embedded in preprocessor directives!",
                                                      3, lastToken()));
            } else {
                if (savedMarker != null) {
                    savedMarker.setActive(true);
                }
                emitDirective(-3, 0, style);
                emitDirective(-38, 0, style);
                if (style.getBoolean("leftBraceNewLine")) {
                    printOnNewLine("{");
                } else {
                    printOnSameLine("{");
                }
                emitDirective(-111, 0, style);
                afterLeftBrace(style);
                context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into if statement", 3, currentToken2));
                formatEndBrace = false;
            }
        }
        // Single-line mode keeps the statement after a space and registers a mode-2 wrap token
        // anchored at the if token plus indentSize; otherwise the body gets its own -6 indent.
        if (singleIfStatementInOneLine) {
            space();
            wrapToken = new WrapToken(context);
            wrapToken.mode = 2;
            addWrapToken(wrapToken);
            wrapToken.setReferenceToken(tokenIf);
            wrapToken.setReferenceOffset(context.getNumber("indentSize"));
        } else {
            emitDirective(-6, context.getNumber("indentSize"), (Object) null);
            flush(-1);
        }
        lineBreak();
        parseStatement(formatEndBrace);
        // When an else follows, pending output is printed first, before the closing directives and
        // brace for this branch.
        if (tokenAt(1).image.equals("else")) {
            printPending("");
        }
        // wrapToken is non-null here because it was created under this same flag; the exceeding
        // token marks the end of the single-line statement.
        if (singleIfStatementInOneLine) {
            wrapToken.setExceedingToken(lastToken());
            flush(-1);
        } else {
            emitDirective(-7, context.getNumber("indentSize"), (Object) null);
        }
        // Matches the opening-brace condition above; before an else the brace is printed with
        // printBeforeElse, otherwise on a new line.
        if (context.getBoolean("insertBracesIntoIfElseStatements")
            && !embeddedInPreprocessorStatement) {
            flush(-1);
            if (savedMarker != null) {
                savedMarker.setActive(true);
            }
            if (tokenAt(1).image.equals("else")) {
                beforeRightBrace(style);
                emitDirective(-39, 0, style);
                printBeforeElse("}");
                emitDirective(-41, 0, style);
                emitDirective(-4, 0, style);
            } else {
                beforeRightBrace(style);
                emitDirective(-39, 0, style);
                printOnNewLine("}");
                emitDirective(-41, 0, style);
                emitDirective(-4, 0, style);
            }
        }
        // Only kind 79 continues with an else branch; any other kind ends the if without consuming
        // anything more.
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
        case 79:
            consumeToken(79);
            // Reset because the if branch may have cleared it; the else branch decides insertion
            // on its own.
            formatEndBrace = true;
            final boolean specialElseIfTreatment = tokenAt(1).image.equals("if") && context.getBoolean("specialElseIfTreatment");
            lineBreak();
            if (lookaheadProbe39(Integer.MAX_VALUE)) {
                parseBlock(style);
                flush(-1);
                if (savedMarker != null) {
                    savedMarker.setActive(true);
                }
            } else if (lookaheadProbe40(1)) {
                // A separate embedding check is needed because the else statement starts at a
                // different token than the if body.
                final boolean embeddedInPreprocessorStmt = isEmbeddedInPreprocessorDirective(tokenAt(1), setCurrentType(27));
                if (!specialElseIfTreatment) {
                    if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                        if (embeddedInPreprocessorStmt) {
                            context.addMessage(new WarningMessage(context.getLanguage(),
                                                                  "Cannot insert { ... } into else statement which is embedded in preprocessor directives!",
                                                                  3, lastToken()));
                        } else {
                            if (savedMarker != null) {
                                savedMarker.setActive(true);
                            }
                            emitDirective(-3, 0, style);
                            emitDirective(-38, 0, style);
                            if (style.getBoolean("leftBraceNewLine")) {
                                printOnNewLine("{");
                            } else {
                                printOnSameLine("{");
                            }
                            emitDirective(-111, 0, style);
                            afterLeftBrace(style);
                            context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into else statement", 3,
                                                           currentToken2));
                            formatEndBrace = false;
                        }
                    }
                    // Same single-line and indent choice as the if branch, but driven by
                    // singleElseStatementInOneLine; wrapToken is reassigned to the else
                    // statement's token.
                    if (singleElseStatementInOneLine) {
                        space();
                        wrapToken = new WrapToken(context);
                        wrapToken.mode = 2;
                        addWrapToken(wrapToken);
                        wrapToken.setReferenceToken(tokenIf);
                        wrapToken.setReferenceOffset(context.getNumber("indentSize"));
                    } else {
                        emitDirective(-6, context.getNumber("indentSize"), (Object) null);
                        flush(-1);
                    }
                }
                lineBreak();
                if (specialElseIfTreatment) {
                    space();
                }
                parseStatement(formatEndBrace);
                // the wrap token for the else branch only exists without the special else-if treatment
                if (singleElseStatementInOneLine && !specialElseIfTreatment) {
                    wrapToken.setExceedingToken(lastToken());
                }
                if (!specialElseIfTreatment) {
                    if (context.getBoolean("insertBracesIntoIfElseStatements")
                        && !embeddedInPreprocessorStmt) {
                        if (savedMarker != null) {
                            savedMarker.setActive(true);
                        }
                        emitDirective(-7, context.getNumber("indentSize"), (Object) null);
                        flush(-1);
                        beforeRightBrace(style);
                        emitDirective(-39, 0, style);
                        printOnNewLine("}");
                    } else if (!singleElseStatementInOneLine) {
                        emitDirective(-7, context.getNumber("indentSize"), (Object) null);
                    }
                    flush(-1);
                }
            } else {
                consumeToken(-1);
                throw new ParseException();
            }
        }
        flush(-1);
    }

    /**
     * Parses the switch keyword and its parenthesized selector, then the body, either through
     * parseSwitchBlock or inline as labels followed by statements.
     */
    private void parseSwitchStatement(final boolean nested) throws ParseException {
        final BracesSetting style = context.getBracesSetting("switchCaseBraceStyle");
        if (!nested) {
            // Unlike the if marker, this one is activated at once.
            final IndentMarker savedMarker = openMarker(14);
            savedMarker.setActive(true);
            pushState(14);
        }
        consumeToken(105);
        optionalSpace(context.getBoolean("spaceBeforeSwitchParentheses"));
        consumeToken(23);
        padAfterLeftParenthesis(context.getBoolean("paddingSwitchParentheses"));
        if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
            allowWrapping(14, context.getNumber("indentSize"));
        }
        parseExpressionList(true);
        padBeforeRightParenthesis(context.getBoolean("paddingSwitchParentheses"));
        consumeToken(24);
        // The inline path below requires kind 19 next and fails otherwise.
        if (lookaheadProbe44(Integer.MAX_VALUE)) {
            parseSwitchBlock(style);
        } else {
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 19:
                emitDirective(-3, 0, style);
                emitDirective(-38, 0, style);
                consumeToken(19);
                emitDirective(-111, 0, style);
                afterLeftBrace(style);
                // Case labels are indented by indentCaseFromSwitch; the matching -7 is emitted in
                // both closing paths before the final brace (kind 20).
                emitDirective(-6, context.getNumber("indentCaseFromSwitch"), (Object) null);
                flush(-1);
                lineBreak();
                blankLines(context.getNumber("blankLinesBeforeFirstCaseBlock"));
                switch (lookahead == -1 ? peekNextKind() : lookahead) {
                case 70:
                case 75:
                    // This loop leaves only by return after the last label group or by
                    // ParseException, so it never falls through into the default case.
                    while (true) {
                        // At top level each label group closes the previous statement and pushes
                        // state 55.
                        if (!nested) {
                            closeStatement();
                            pushState(55);
                        }
                        switch (lookahead == -1 ? peekNextKind() : lookahead) {
                        case 70:
                            consumeToken(70);
                            space();
                            parseCaseExpression(true);
                            optionalSpace(context.getBoolean("spaceBeforeCaseColons"));
                            consumeToken(26);
                            break;
                        case 75:
                            consumeToken(75);
                            optionalSpace(context.getBoolean("spaceBeforeCaseColons"));
                            consumeToken(26);
                            break;
                        default:
                            consumeToken(-1);
                            throw new ParseException();
                        }
                        // Decided from the first token after the colon: if it is "{", the whole
                        // group is indented by indentBlockFromCase instead of per statement.
                        final boolean braceBlock = tokenAt(1).image.equals("{");
                        // No line break when another label follows directly, so consecutive labels
                        // are handled without one between them.
                        if (!tokenAt(1).image.equals("case")
                            && !tokenAt(1).image.equals("default")) {
                            lineBreak();
                        }
                        if (braceBlock) {
                            emitDirective(-6, context.getNumber("indentBlockFromCase"), (Object) null);
                        }
                        while (lookaheadProbe41(1)) {
                            if (lookaheadProbe42(Integer.MAX_VALUE)) {
                                // A block in a label group gets its own marker and is finished as
                                // a separate statement; a blank-line gap follows when another
                                // label comes next.
                                openMarker(25);
                                parseBlock(context.getBracesSetting("blockBraceStyle"));
                                finishStatement();
                                flush(-1);
                                final String value = tokenAt(1).image;
                                if (value.equals("default") || value.equals("case")) {
                                    blankLines(context.getNumber("blankLinesBetweenCaseBlocks"));
                                }
                            } else if (lookaheadProbe43(1)) {
                                // Without a leading brace, each statement is wrapped in its own
                                // -6/-7 pair of indentSize.
                                if (!braceBlock) {
                                    emitDirective(-6, context.getNumber("indentSize"), (Object) null);
                                }
                                flush(-1);
                                // Recorded before parseStatement consumes the keyword; after
                                // break, return or throw, blankLinesBetweenCaseBlocks is inserted
                                // unless the next token is "}".
                                final boolean isBreak = tokenAt(1).image.equals("break");
                                final boolean isReturn = tokenAt(1).image.equals("return");
                                final boolean throwsException = tokenAt(1).image.equals("throw");
                                parseStatement(true);
                                if (!braceBlock) {
                                    emitDirective(-7, context.getNumber("indentSize"), (Object) null);
                                }
                                if (isBreak || isReturn || throwsException) {
                                    if (!tokenAt(1).image.equals("}")) {
                                        blankLines(context.getNumber("blankLinesBetweenCaseBlocks"));
                                    }
                                }
                            } else {
                                consumeToken(-1);
                                throw new ParseException();
                            }
                        }
                        if (braceBlock) {
                            emitDirective(-7, context.getNumber("indentBlockFromCase"), (Object) null);
                        }
                        flush(-1);
                        // Kinds 70 and 75 start another label group; anything else closes the
                        // switch body.
                        switch (lookahead == -1 ? peekNextKind() : lookahead) {
                        case 70:
                        case 75:
                            continue;
                        default:
                            printPending("");
                            emitDirective(-7, context.getNumber("indentCaseFromSwitch"), (Object) null);
                            beforeRightBrace(style);
                            emitDirective(-39, 0, style);
                            consumeToken(20);
                            if (!nested) {
                                flush(-1);
                                closeStatement();
                                finishStatement();
                            }
                            return;
                        }
                    }
                // A body with no labels gets the same closing sequence as the loop's exit path.
                default:
                    printPending("");
                    emitDirective(-7, context.getNumber("indentCaseFromSwitch"), (Object) null);
                    beforeRightBrace(style);
                    emitDirective(-39, 0, style);
                    consumeToken(20);
                    if (!nested) {
                        flush(-1);
                        closeStatement();
                        finishStatement();
                    }
                    break;
                }
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }

    /**
     * Parses a single label: kind 70 with a case expression, or kind 75 alone, each followed by
     * kind 26 with an optional space before it.
     */
    private void parseCaseLabel() throws ParseException {
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
        case 70:
            consumeToken(70);
            space();
            parseCaseExpression(true);
            optionalSpace(context.getBoolean("spaceBeforeCaseColons"));
            consumeToken(26);
            break;
        case 75:
            consumeToken(75);
            optionalSpace(context.getBoolean("spaceBeforeCaseColons"));
            consumeToken(26);
            break;
        default:
            consumeToken(-1);
            throw new ParseException();
        }
    }
}
