package jindent.formatter;

import jindent.formatter.align.WrapToken;
import jindent.message.Message;
import jindent.message.WarningMessage;
import jindent.settings.BracesSetting;

public final class CTokenProducer extends TokenProducer3 implements TokenSource {
    private Token currentToken;
    private int lookaheadKind;

    // Formats an if/else or a switch statement starting at the next token.
    private void formatIfOrSwitch(boolean nested) throws ParseException {
        // A lookaheadKind of -1 means no kind is cached yet, so the next kind is fetched. Every
        // dispatch in this method follows the same rule.
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
        case 80: { // if
            IntHolder open = null;
            if (!nested) {
                open = addAlignmentOpen(15);
                addMarkerD(15);
            }
            Token keywordIf = consumeToken(80);
            addBoolean(context.getBoolean("spaceBeforeIfParentheses"));
            consumeToken(23);
            addOpenBoolean(context.getBoolean("paddingIfParentheses"));
            if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) addIndentValue(14, context.getNumber("indentSize"));
            parseCondition(true);
            addCloseBoolean(context.getBoolean("paddingIfParentheses"));
            consumeToken(24);

            // The unbounded lookahead picks between the two forms. This branch takes an if whose
            // braced body is followed by else. The branch at line 97 takes an if that may lack
            // braces and may lack an else.
            if (lookaheadConditionalTail(Integer.MAX_VALUE)) {
                BracesSetting settings = context.getBracesSetting("ifElseBraceStyle");
                boolean pendingIfBooleanFalse = true;
                if (lookaheadStorageClass(Integer.MAX_VALUE)) {
                    parseBracedBlock(settings);
                    addValueToken(-4, 0, settings);
                    consumeToken(74);

                    // In else-if mode the following if stays after else. No braces are inserted
                    // and no indent is pushed, and the nested if is formatted inside
                    // createCloseBoolean. This needs both the next token text "if" and the
                    // specialElseIfTreatment setting.
                    final boolean elseifMode = (tokenAt(1).text.equals("if") && context.getBoolean("specialElseIfTreatment")) ? true : false;
                    addCommentMarkerAlt();
                    if (lookaheadBinaryOperand(Integer.MAX_VALUE)) {
                        parseBracedBlock(settings);
                        addTypedToken(-1);
                    } else if (lookaheadSizeofOperand(1)) {
                        // Braces are never inserted when a marker lies between here and the token
                        // of kind 26. The brace pair could end up split across preprocessor
                        // directives, so only a warning is recorded.
                        boolean embedded = hasMarkerBetween(tokenAt(0), expectToken(26));
                        if (!elseifMode) {
                            if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                                if (embedded) context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into else statement which is embedded in preprocessor directives!", 3, currentOrLastToken()));
                                else {
                                    addValueToken(-3, 0, settings);
                                    addValueToken(-38, 0, settings);
                                    if (settings.getBoolean("leftBraceNewLine")) addTextSplit("{");
                                    else addTextAttached("{");
                                    addValueToken(-111, 0, settings);
                                    openBraces(settings);
                                    context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into else statement", 3, currentToken));
                                    // Once braces are inserted, createCloseBoolean receives false
                                    // instead of true.
                                    pendingIfBooleanFalse = false;
                                }
                            }
                            // Each -6 indent token is matched by a -7 with the same amount on the
                            // same path. Removing one of them leaves every following line shifted.
                            addValueToken(-6, context.getNumber("indentSize"), (Object) null);
                            addTypedToken(-1);
                        }
                        addCommentMarkerAlt();
                        if (elseifMode) addBooleanTrue();

                        createCloseBoolean(pendingIfBooleanFalse);

                        if (!elseifMode) {
                            if (context.getBoolean("insertBracesIntoIfElseStatements") && !embedded) {
                                addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                                addTypedToken(-1);
                                closeBraces(settings);
                                addValueToken(-39, 0, settings);
                                addTextSplit("}");
                            } else {
                                addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                                addTypedToken(-1);
                            }
                            addTypedToken(-1);
                        }
                    } else {
                        // Every branch that does not match consumes a token with kind -1 and then
                        // throws ParseException, so nothing more is produced for this statement.
                        consumeToken(-1);
                        throw new ParseException();
                    }
                } else {
                    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                    case 19: // {
                        parseBracedBlock(settings);
                        addTypedToken(-1);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                    }
                }
                if (open != null) open.markModified(true);
            } else if (lookaheadCastExpression(1)) {
                BracesSetting settings = context.getBracesSetting("ifElseBraceStyle");
                // A single statement stays on the if line only when braces are not being inserted.
                // Inserting braces always overrides the one-line setting.
                boolean notEnclosed = !context.getBoolean("insertBracesIntoIfElseStatements") && context.getBoolean("singleIfStatementInOneLine");
                boolean elseNotEnclosed = !context.getBoolean("insertBracesIntoIfElseStatements") && context.getBoolean("singleElseStatementInOneLine");

                WrapToken wrapper = null;
                boolean pendingIfBooleanFalse = true;

                boolean embedded = hasMarkerBetween(tokenAt(1), expectToken(26));
                if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                    if (embedded) context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into if statement which is embedded in preprocessor directives!", 3, currentOrLastToken()));
                    else {
                        open.markModified(true);
                        addValueToken(-3, 0, settings);
                        addValueToken(-38, 0, settings);
                        if (settings.getBoolean("leftBraceNewLine")) addTextSplit("{");
                        else addTextAttached("{");
                        addValueToken(-111, 0, settings);
                        openBraces(settings);
                        context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into if statement", 3, currentToken));
                        pendingIfBooleanFalse = false;
                    }
                }

                if (notEnclosed) {
                    addBooleanTrue();
                    // The wrap token is anchored to the if keyword with an offset of indentSize. A
                    // statement that is too long wraps to one indent past "if", not past the
                    // condition.
                    wrapper = new WrapToken(context);
                    wrapper.mode = 2;
                    append(wrapper);
                    wrapper.setReferenceToken(keywordIf);
                    wrapper.setReferenceOffset(context.getNumber("indentSize"));
                } else {
                    addValueToken(-6, context.getNumber("indentSize"), (Object) null);
                    addTypedToken(-1);
                }

                addCommentMarkerAlt();
                createCloseBoolean(pendingIfBooleanFalse);

                // An empty wrapped text is placed before the body's end when an else follows, so
                // the else is positioned relative to it.
                if (tokenAt(1).text.equals("else")) {
                    addTextWrapped("");
                }

                // When the statement sits on one line, the wrapper's exceeding token is the last
                // token produced. This is how the wrapper knows where the statement ends.
                if (notEnclosed) {
                    wrapper.setExceedingToken(currentOrLastToken());
                    addTypedToken(-1);
                } else addValueToken(-7, context.getNumber("indentSize"), (Object) null);

                if (context.getBoolean("insertBracesIntoIfElseStatements") && !embedded) {
                    addTypedToken(-1);
                    open.markModified(true);
                    // When else follows, the inserted closing brace is attached as a child, which
                    // keeps it next to else. Otherwise it is split off on its own line.
                    if (tokenAt(1).text.equals("else")) {
                        closeBraces(settings);
                        addValueToken(-39, 0, settings);
                        addTextAsChild("}");
                    } else {
                        closeBraces(settings);
                        addValueToken(-39, 0, settings);
                        addTextSplit("}");
                    }
                    addValueToken(-41, 0, settings);
                    addValueToken(-4, 0, settings);
                }

                // Without an else the default case just breaks. Only the trailing typed token is
                // added.
                switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 74: // else
                    consumeToken(74);

                    final boolean elseifMode = (tokenAt(1).text.equals("if") && context.getBoolean("specialElseIfTreatment")) ? true : false;
                    addCommentMarkerAlt();
                    if (lookaheadTypeQualifier(Integer.MAX_VALUE)) {
                        parseBracedBlock(settings);
                        addTypedToken(-1);

                        open.markModified(true);
                        break;
                    } else if (lookaheadEnumSpecifier(1)) {
                        boolean embeddedElseBraces = hasMarkerBetween(tokenAt(1), expectToken(26));
                        if (!elseifMode) {
                            if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                                if (embeddedElseBraces) context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into else statement which is embedded in preprocessor directives!", 3, currentOrLastToken()));
                                else {
                                    open.markModified(true);
                                    addValueToken(-3, 0, settings);
                                    addValueToken(-38, 0, settings);
                                    if (settings.getBoolean("leftBraceNewLine")) addTextSplit("{");
                                    else addTextAttached("{");
                                    addValueToken(-111, 0, settings);
                                    openBraces(settings);
                                    context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into else statement", 3, currentToken));
                                    pendingIfBooleanFalse = false;
                                }
                            }

                            // This mirrors lines 121 to 131, but for the else body under
                            // singleElseStatementInOneLine.
                            if (elseNotEnclosed) {
                                addBooleanTrue();
                                wrapper = new WrapToken(context);
                                wrapper.mode = 2;
                                append(wrapper);
                                wrapper.setReferenceToken(keywordIf);
                                wrapper.setReferenceOffset(context.getNumber("indentSize"));
                            } else {
                                addValueToken(-6, context.getNumber("indentSize"), (Object) null);
                                addTypedToken(-1);
                            }
                        }
                        addCommentMarkerAlt();
                        if (elseifMode) addBooleanTrue();
                        createCloseBoolean(pendingIfBooleanFalse);

                        // The wrapper is assigned only in the one-line branches. It may still be
                        // null here, for example when the if part used braces or an indent.
                        if (elseNotEnclosed && wrapper != null) {
                            wrapper.setExceedingToken(currentOrLastToken());
                        }

                        if (!elseifMode) {
                            if (context.getBoolean("insertBracesIntoIfElseStatements") && !embeddedElseBraces) {
                                open.markModified(true);
                                addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                                addTypedToken(-1);
                                closeBraces(settings);
                                addValueToken(-39, 0, settings);
                                addTextSplit("}");
                            } else if (!elseNotEnclosed) addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                            addTypedToken(-1);
                        }
                        break;
                    } else {
                        consumeToken(-1);
                        throw new ParseException();
                    }
                default:
                    break;
                }

                addTypedToken(-1);
            } else {
                consumeToken(-1);
                throw new ParseException();
            }

            // Nested calls skip the alignment open, the newline and the comment marker. The
            // outermost if or switch emits these once for the whole chain.
            if (!nested) {
                addTypedToken(-1);
                addNewlineMarker();
                addCommentMarker();
            }
            break;
        }
        case 90: { // switch
            final BracesSetting caseSettings = context.getBracesSetting("switchCaseBraceStyle");
            if (!nested) {
                final IntHolder open;
                // The switch alignment is always marked as modified. In the if case this happens
                // only on some paths.
                open = addAlignmentOpen(14);
                open.markModified(true);
                addMarkerD(14);
            }
            consumeToken(90);
            addBoolean(context.getBoolean("spaceBeforeSwitchParentheses"));
            consumeToken(23);
            addOpenBoolean(context.getBoolean("paddingSwitchParentheses"));
            if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) addIndentValue(14, context.getNumber("indentSize"));
            parseCondition(true);
            addCloseBoolean(context.getBoolean("paddingSwitchParentheses"));
            consumeToken(24);

            // A switch whose body matches lookaheadPreprocessorLine is handled by
            // parseCompactBlock instead of the case loop below.
            if (lookaheadPreprocessorLine(Integer.MAX_VALUE)) parseCompactBlock(caseSettings);
            else {
                switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                case 19: // {
                    addValueToken(-3, 0, caseSettings);
                    addValueToken(-38, 0, caseSettings);
                    consumeToken(19);
                    addValueToken(-111, 0, caseSettings);
                    openBraces(caseSettings);
                    // Case labels are indented by indentCaseFromSwitch. Line 336 undoes this with
                    // the same amount before the closing brace.
                    addValueToken(-6, context.getNumber("indentCaseFromSwitch"), (Object) null);
                    addTypedToken(-1);
                    addCommentMarkerAlt();
                    addIntToken(context.getNumber("blankLinesBeforeFirstCaseBlock"));

                    // This loop is left only by the return at line 345 or by an exception. The
                    // brace case therefore never falls into the default at line 348.
                    while (true) {
                        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                        case 67: // case
                        case 71: // default
                            if (!nested) {
                                addNewlineMarker();
                                addMarkerD(55);
                            }

                            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
                            case 67:
                                consumeToken(67);
                                addBooleanTrue();
                                parseCaseExpression(true);
                                addBoolean(context.getBoolean("spaceBeforeCaseColons"));
                                consumeToken(25);
                                break;
                            case 71:
                                consumeToken(71);
                                addBoolean(context.getBoolean("spaceBeforeCaseColons"));
                                consumeToken(25);
                                break;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                            }

                            // In block mode, meaning the case body starts with "{", the whole body
                            // is indented once by indentBlockFromCase. Otherwise each plain
                            // statement gets its own indentSize push and pop.
                            final boolean blockMode = tokenAt(1).text.equals("{") ? true : false;
                            // No comment marker is added right after a label that is directly
                            // followed by another case or default.
                            if (!tokenAt(1).text.equals("case") && !tokenAt(1).text.equals("default")) addCommentMarkerAlt();
                            if (blockMode) addValueToken(-6, context.getNumber("indentBlockFromCase"), (Object) null);

                            // Statements are taken until lookaheadCaseBodyStatement fails. The
                            // next case, default or closing token ends the body.
                            while (true)
                                if (lookaheadCaseBodyStatement(1)) {
                                    if (lookaheadUnionSpecifier(Integer.MAX_VALUE)) {
                                        addAlignmentOpen(25);
                                        parseBracedBlock(context.getBracesSetting("blockBraceStyle"));
                                        addCommentMarker();
                                        addTypedToken(-1);
                                        // Blank lines follow a braced block only when the next
                                        // token starts another case or default.
                                        if (!tokenAt(1).text.equals("default") && !tokenAt(1).text.equals("case")) continue;
                                        addIntToken(context.getNumber("blankLinesBetweenCaseBlocks"));
                                        continue;
                                    } else if (lookaheadTypedefName(1)) {
                                        if (!blockMode) addValueToken(-6, context.getNumber("indentSize"), (Object) null);
                                        addTypedToken(-1);
                                        // The text is captured before createCloseBoolean, so it
                                        // reflects the first token of this statement.
                                        boolean flagBreak = tokenAt(1).text.equals("break") ? true : false;
                                        boolean flagReturn = tokenAt(1).text.equals("return") ? true : false;
                                        boolean flagThrow = tokenAt(1).text.equals("throw") ? true : false;

                                        createCloseBoolean(true);
                                        if (!blockMode) addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                                        // After a break, return or throw, blank lines are added
                                        // before the next case. They are not added when the
                                        // switch's closing brace comes next.
                                        if ((flagBreak || flagReturn || flagThrow) && !tokenAt(1).text.equals("}")) addIntToken(context.getNumber("blankLinesBetweenCaseBlocks"));
                                    } else {
                                        consumeToken(-1);
                                        throw new ParseException();
                                    }
                                } else break;
                            if (blockMode) addValueToken(-7, context.getNumber("indentBlockFromCase"), (Object) null);
                            addTypedToken(-1);
                            break;
                        default:
                            // The empty wrapped text is placed before the case indent is removed,
                            // then the closing token of kind 20 is consumed.
                            addTextWrapped("");
                            addValueToken(-7, context.getNumber("indentCaseFromSwitch"), (Object) null);
                            closeBraces(caseSettings);
                            addValueToken(-39, 0, caseSettings);
                            consumeToken(20);
                            if (!nested) {
                                addTypedToken(-1);
                                addNewlineMarker();
                                addCommentMarker();
                            }
                            return;
                        }
                    }
                default:
                    consumeToken(-1);
                    throw new ParseException();
                }
            }

            break;
        }
        default:
            consumeToken(-1);
            throw new ParseException();
        }
    }
}
