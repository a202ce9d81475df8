package jindent.formatter;

import jindent.formatter.align.WrapToken;
import jindent.message.Message;
import jindent.message.WarningMessage;
import jindent.settings.BracesSetting;

public final class CTokenProducer extends AbstractTokenProducer implements TokenSource {
    /**
     * Source position attached to the informational messages logged when braces are inserted.
     */
    private Token token;
    /**
     * Kind of the next token as used by every dispatch here; -1 means it is not yet known, and
     * lookaheadToken() is asked instead.
     */
    private int jj_ntk;

    /**
     * Emits the condition's spacing and padding, then picks the braced or single-statement body
     * path; isClass suppresses the indent marker and its closing calls.
     */
    private void parseIfStatement(boolean isClass) throws ParseException {
        IndentMarker marker = null;
        if (!isClass) {
            // The marker is created inactive here and switched on later, after a braced body or
            // whenever braces are inserted, so only those cases use it.
            marker = createIndentMarker(15);
            beginMarker(15);
        }
        Token ifToken = consumeToken(80);
        addBoolean(context.getBoolean("spaceBeforeIfParentheses"));
        consumeToken(23);
        addOpenBoolean(context.getBoolean("paddingIfParentheses"));
        if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
            addIndentValue(14, context.getNumber("indentSize"));
        }
        // Between the open and close padding booleans, this marker receives the condition and any
        // comments inside the parentheses.
        addCommentMarker(true);
        addCloseBoolean(context.getBoolean("paddingIfParentheses"));
        consumeToken(24);
        // The braced-body check runs first; a single-statement body is accepted only if
        // ifStatementFollows succeeds, and any other token fails the parse.
        if (ifBlockFollows(Integer.MAX_VALUE)) {
            parseIfElseStatement();
            if (marker != null) {
                marker.setActive(true);
            }
        } else {
            if (!ifStatementFollows(1)) {
                consumeToken(-1);
                throw new ParseException();
            }
            formatIfStatement(ifToken, marker);
        }
        // Closing order mirrors the opening: endMarker pairs with beginMarker(15), then
        // closeMarker pairs with createIndentMarker.
        if (!isClass) {
            addTypedToken(-1);
            endMarker();
            closeMarker();
        }
    }

    // Body of an if statement that starts with a block, with an optional else part.
    private void parseIfElseStatement() throws ParseException {
        BracesSetting bracesSetting = context.getBracesSetting("ifElseBraceStyle");
        boolean insertBraces = true;
        // With an else, the first block is followed by an indent token before the else keyword, so
        // the else lines up with the block's end.
        if (blockAndElseFollow(Integer.MAX_VALUE)) {
            parseBlock(bracesSetting);
            addIndentToken(-4, 0, bracesSetting);
            consumeToken(74);
            // Only "else if" with specialElseIfTreatment counts as a chain; then no indentation or
            // braces are added, so the nested if stays on the same level as the first.
            boolean elseIf = tokenAt(1).image.equals("if") && context.getBoolean("specialElseIfTreatment");
            addLineBreak();
            if (elseBlockFollows(Integer.MAX_VALUE)) {
                parseBlock(bracesSetting);
                addTypedToken(-1);
                return;
            }
            if (elseStatementFollows(1)) {
                // The preprocessor check decides whether brace insertion is possible; embedded
                // statements get a warning and keep their original form.
                boolean embedded = isEmbeddedInPreprocessor(tokenAt(1), setCurrentType(26));
                if (!elseIf) {
                    if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                        if (embedded) {
                            context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into else statement which is embedded in preprocessor directives!", 3, lastToken()));
                        } else {
                            // Inserted opening brace: indent tokens around a { that starts its own
                            // line when leftBraceNewLine is set, otherwise stays on the else line,
                            // then openBraces applies the brace style.
                            addIndentToken(-3, 0, bracesSetting);
                            addIndentToken(-38, 0, bracesSetting);
                            if (bracesSetting.getBoolean("leftBraceNewLine")) {
                                addTextSplit("{");
                            } else {
                                addTextAttached("{");
                            }
                            addIndentToken(-111, 0, bracesSetting);
                            openBraces(bracesSetting);
                            context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into else statement", 3, token));
                            insertBraces = false;
                        }
                    }
                    // Without a chain the else statement is indented by indentSize; the matching
                    // -7 token below undoes it.
                    addIndentToken(-6, context.getNumber("indentSize"), (Object) null);
                    addTypedToken(-1);
                }
                addLineBreak();
                if (elseIf) {
                    addBooleanTrue();
                }
                // insertBraces is false once braces were synthesized, and that state is passed on
                // to createCloseBoolean.
                createCloseBoolean(insertBraces);
                if (!elseIf) {
                    // The closing } is emitted only when the opening one was, so both conditions
                    // mirror the insertion test above.
                    if (context.getBoolean("insertBracesIntoIfElseStatements") && !embedded) {
                        addIndentToken(-7, context.getNumber("indentSize"), (Object) null);
                        addTypedToken(-1);
                        closeBraces(bracesSetting);
                        addIndentToken(-39, 0, bracesSetting);
                        addTextSplit("}");
                    } else {
                        addIndentToken(-7, context.getNumber("indentSize"), (Object) null);
                        addTypedToken(-1);
                    }
                    addTypedToken(-1);
                }
                return;
            }
            consumeToken(-1);
            throw new ParseException();
        }
        // No else: the only accepted alternative is a plain block, parsed with the same if/else
        // brace style.
        switch (jj_ntk == -1 ? lookaheadToken() : jj_ntk) {
            case 19: {
                parseBlock(bracesSetting);
                addTypedToken(-1);
                return;
            }
            default: {
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }

    // Body of an if statement that is a single statement, with an optional else part.
    private void formatIfStatement(Token ifToken, IndentMarker marker) throws ParseException {
        BracesSetting bracesSetting = context.getBracesSetting("ifElseBraceStyle");
        // Single-line layout is only possible when brace insertion is off; with braces, the
        // statement always goes on its own indented line.
        boolean singleLiner = !context.getBoolean("insertBracesIntoIfElseStatements") && context.getBoolean("singleIfStatementInOneLine");
        boolean singleLinerElse = !context.getBoolean("insertBracesIntoIfElseStatements") && context.getBoolean("singleElseStatementInOneLine");
        WrapToken wrapToken = null;
        boolean insertBraces = true;
        // Computed once for the if statement; the else part below makes its own check.
        boolean embedded = isEmbeddedInPreprocessor(tokenAt(1), setCurrentType(26));
        if (context.getBoolean("insertBracesIntoIfElseStatements")) {
            if (embedded) {
                context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into if statement which is embedded in preprocessor directives!", 3, lastToken()));
            } else {
                marker.setActive(true);
                addIndentToken(-3, 0, bracesSetting);
                addIndentToken(-38, 0, bracesSetting);
                if (bracesSetting.getBoolean("leftBraceNewLine")) {
                    addTextSplit("{");
                } else {
                    addTextAttached("{");
                }
                addIndentToken(-111, 0, bracesSetting);
                openBraces(bracesSetting);
                context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into if statement", 3, token));
                insertBraces = false;
            }
        }
        // A single line gets a wrap token of kind 2 anchored at the if keyword with an indentSize
        // offset, so a statement too long for the line wraps indented one step past the if.
        if (singleLiner) {
            addBooleanTrue();
            wrapToken = new WrapToken(context);
            wrapToken.wrapKind = 2;
            addWrapToken(wrapToken);
            wrapToken.setReferenceToken(ifToken);
            wrapToken.setReferenceOffset(context.getNumber("indentSize"));
        } else {
            addIndentToken(-6, context.getNumber("indentSize"), (Object) null);
            addTypedToken(-1);
        }
        addLineBreak();
        // The statement body is emitted here; for a single line its last token becomes the
        // exceeding token of the wrap check right after.
        createCloseBoolean(insertBraces);
        // An empty wrapped text before a following else gives the layout a break point between the
        // statement and the else.
        if (tokenAt(1).image.equals("else")) {
            addTextWrapped("");
        }
        if (singleLiner) {
            wrapToken.setExceedingToken(lastToken());
            addTypedToken(-1);
        } else {
            addIndentToken(-7, context.getNumber("indentSize"), (Object) null);
        }
        if (context.getBoolean("insertBracesIntoIfElseStatements") && !embedded) {
            addTypedToken(-1);
            marker.setActive(true);
            // With an else following, the inserted } is attached as a child so the else can
            // continue after it; otherwise it is split onto its own position.
            if (tokenAt(1).image.equals("else")) {
                closeBraces(bracesSetting);
                addIndentToken(-39, 0, bracesSetting);
                addTextAsChild("}");
            } else {
                closeBraces(bracesSetting);
                addIndentToken(-39, 0, bracesSetting);
                addTextSplit("}");
            }
            // These two indent tokens come after the inserted }, ahead of any else that follows.
            addIndentToken(-41, 0, bracesSetting);
            addIndentToken(-4, 0, bracesSetting);
        }
        switch (jj_ntk == -1 ? lookaheadToken() : jj_ntk) {
            case 74: {
                consumeToken(74);
                // Same else-if rule as in parseIfElseStatement: the chained if gets neither braces
                // nor indentation.
                boolean elseIf = tokenAt(1).image.equals("if") && context.getBoolean("specialElseIfTreatment");
                addLineBreak();
                // A braced else activates the marker just like a braced if body.
                if (elseBlockFollowsStatement(Integer.MAX_VALUE)) {
                    parseBlock(bracesSetting);
                    addTypedToken(-1);
                    if (marker != null) {
                        marker.setActive(true);
                    }
                    break;
                }
                if (elseStatementFollowsStatement(1)) {
                    boolean elseEmbedded = isEmbeddedInPreprocessor(tokenAt(1), setCurrentType(26));
                    if (!elseIf) {
                        if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                            if (elseEmbedded) {
                                context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into else statement which is embedded in preprocessor directives!", 3, lastToken()));
                            } else {
                                marker.setActive(true);
                                addIndentToken(-3, 0, bracesSetting);
                                addIndentToken(-38, 0, bracesSetting);
                                if (bracesSetting.getBoolean("leftBraceNewLine")) {
                                    addTextSplit("{");
                                } else {
                                    addTextAttached("{");
                                }
                                addIndentToken(-111, 0, bracesSetting);
                                openBraces(bracesSetting);
                                context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into else statement", 3, token));
                                insertBraces = false;
                            }
                        }
                        // The else gets its own wrap token, but it is still anchored at the
                        // original if keyword, so both branches wrap relative to the same column.
                        if (singleLinerElse) {
                            addBooleanTrue();
                            wrapToken = new WrapToken(context);
                            wrapToken.wrapKind = 2;
                            addWrapToken(wrapToken);
                            wrapToken.setReferenceToken(ifToken);
                            wrapToken.setReferenceOffset(context.getNumber("indentSize"));
                        } else {
                            addIndentToken(-6, context.getNumber("indentSize"), (Object) null);
                            addTypedToken(-1);
                        }
                    }
                    addLineBreak();
                    if (elseIf) {
                        addBooleanTrue();
                    }
                    createCloseBoolean(insertBraces);
                    // For a single-line else, the wrap token's exceeding token is the last token
                    // of the else statement.
                    if (singleLinerElse && !elseIf && wrapToken != null) {
                        wrapToken.setExceedingToken(lastToken());
                    }
                    if (!elseIf) {
                        if (context.getBoolean("insertBracesIntoIfElseStatements") && !elseEmbedded) {
                            marker.setActive(true);
                            addIndentToken(-7, context.getNumber("indentSize"), (Object) null);
                            addTypedToken(-1);
                            closeBraces(bracesSetting);
                            addIndentToken(-39, 0, bracesSetting);
                            addTextSplit("}");
                        } else if (!singleLinerElse) {
                            addIndentToken(-7, context.getNumber("indentSize"), (Object) null);
                        }
                        addTypedToken(-1);
                    }
                    break;
                }
                consumeToken(-1);
                throw new ParseException();
            }
            // No else keyword ahead: the if statement ends after its single statement.
            default: {
                break;
            }
        }
        addTypedToken(-1);
    }

    /**
     * Same condition layout as the if statement, using the switch spacing and padding settings;
     * the body is either handed to parseSwitchBlock or parsed case by case below.
     */
    private void parseSwitchStatement(boolean isClass) throws ParseException {
        BracesSetting bracesSetting = context.getBracesSetting("switchCaseBraceStyle");
        if (!isClass) {
            // Unlike the if marker, this one is active from the start.
            createIndentMarker(14).setActive(true);
            beginMarker(14);
        }
        consumeToken(90);
        addBoolean(context.getBoolean("spaceBeforeSwitchParentheses"));
        consumeToken(23);
        addOpenBoolean(context.getBoolean("paddingSwitchParentheses"));
        if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
            addIndentValue(14, context.getNumber("indentSize"));
        }
        addCommentMarker(true);
        addCloseBoolean(context.getBoolean("paddingSwitchParentheses"));
        consumeToken(24);
        if (switchBodyFollows(Integer.MAX_VALUE)) {
            parseSwitchBlock(bracesSetting);
            if (!isClass) {
                addTypedToken(-1);
                endMarker();
                closeMarker();
            }
            return;
        }
        switch (jj_ntk == -1 ? lookaheadToken() : jj_ntk) {
            case 19: {
                addIndentToken(-3, 0, bracesSetting);
                addIndentToken(-38, 0, bracesSetting);
                consumeToken(19);
                addIndentToken(-111, 0, bracesSetting);
                openBraces(bracesSetting);
                // Case labels are indented from the switch by indentCaseFromSwitch, and
                // blankLinesBeforeFirstCaseBlock blank lines come before the first label.
                addIndentToken(-6, context.getNumber("indentCaseFromSwitch"), (Object) null);
                addTypedToken(-1);
                addLineBreak();
                addBlankLines(context.getNumber("blankLinesBeforeFirstCaseBlock"));
                while (true) {
                    // Each pass handles one case or default label and its body; any other token
                    // closes the switch.
                    switch (jj_ntk == -1 ? lookaheadToken() : jj_ntk) {
                        case 67:
                        case 71: {
                            if (!isClass) {
                                endMarker();
                                // Each label ends the previous marker section and opens a new one,
                                // so every label starts a fresh section of the same marker.
                                beginMarker(55);
                            }
                            parseCaseLabel();
                            // blockFollows is read before anything else is emitted and stays fixed
                            // for the whole label body.
                            boolean blockFollows = tokenAt(1).image.equals("{");
                            // Stacked labels such as case 1: case 2: get no line break between
                            // them, so an empty label shares its line with the next.
                            if (!tokenAt(1).image.equals("case") && !tokenAt(1).image.equals("default")) {
                                addLineBreak();
                            }
                            // A body that opens with { is indented once as a whole by
                            // indentBlockFromCase; otherwise each statement gets its own
                            // indentSize step.
                            if (blockFollows) {
                                addIndentToken(-6, context.getNumber("indentBlockFromCase"), (Object) null);
                            }
                            while (caseBodyFollows(1)) {
                                // A nested block inside the case gets its own indent marker, and
                                // blankLinesBetweenCaseBlocks blank lines when another label
                                // follows it.
                                if (caseBlockFollows(Integer.MAX_VALUE)) {
                                    createIndentMarker(25);
                                    parseBlock(context.getBracesSetting("blockBraceStyle"));
                                    closeMarker();
                                    addTypedToken(-1);
                                    String next = tokenAt(1).image;
                                    if (next.equals("default") || next.equals("case")) {
                                        addBlankLines(context.getNumber("blankLinesBetweenCaseBlocks"));
                                    }
                                    continue;
                                }
                                if (!caseStatementFollows(1)) {
                                    consumeToken(-1);
                                    throw new ParseException();
                                }
                                if (!blockFollows) {
                                    addIndentToken(-6, context.getNumber("indentSize"), (Object) null);
                                }
                                addTypedToken(-1);
                                // These flags are taken from the next token before
                                // createCloseBoolean runs.
                                boolean isBreak = tokenAt(1).image.equals("break");
                                boolean isReturn = tokenAt(1).image.equals("return");
                                boolean isThrow = tokenAt(1).image.equals("throw");
                                createCloseBoolean(true);
                                if (!blockFollows) {
                                    addIndentToken(-7, context.getNumber("indentSize"), (Object) null);
                                }
                                // After a break, return or throw, blank lines separate the next
                                // label; nothing is added when the token checked now is }, so the
                                // closing brace of the switch stays tight.
                                if ((isBreak || isReturn || isThrow) && !tokenAt(1).image.equals("}")) {
                                    addBlankLines(context.getNumber("blankLinesBetweenCaseBlocks"));
                                }
                            }
                            // Undoes the indentBlockFromCase step added above.
                            if (blockFollows) {
                                addIndentToken(-7, context.getNumber("indentBlockFromCase"), (Object) null);
                            }
                            addTypedToken(-1);
                            continue;
                        }
                        default: {
                            // Closing the switch: unindent from the case level, apply the brace
                            // style, then consume the closing token and end the marker.
                            addTextWrapped("");
                            addIndentToken(-7, context.getNumber("indentCaseFromSwitch"), (Object) null);
                            closeBraces(bracesSetting);
                            addIndentToken(-39, 0, bracesSetting);
                            consumeToken(20);
                            if (!isClass) {
                                addTypedToken(-1);
                                endMarker();
                                closeMarker();
                            }
                            return;
                        }
                    }
                }
            }
            default: {
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }

    // Parses "case <expression>:" or "default:".
    private void parseCaseLabel() throws ParseException {
        switch (jj_ntk == -1 ? lookaheadToken() : jj_ntk) {
            case 67: {
                consumeToken(67);
                // A case label, unlike default, also sets spacing flags before its expression;
                // both then apply spaceBeforeCaseColons and consume the colon.
                addBooleanTrue();
                addBooleanBefore(true);
                addBoolean(context.getBoolean("spaceBeforeCaseColons"));
                consumeToken(25);
                break;
            }
            case 71: {
                consumeToken(71);
                addBoolean(context.getBoolean("spaceBeforeCaseColons"));
                consumeToken(25);
                break;
            }
            default: {
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
}
