package jindent.formatter;

import jindent.cpp.BranchState;
import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;
import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.declaration.DeclarationInfo;
import jindent.message.Message;
import jindent.message.WarningMessage;
import jindent.settings.BracesSetting;

/**
 * Formats loop statements for C/C++ sources. It appends layout tokens, braces and messages to the
 * shared token stream while consuming the source tokens in order.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {
    /**
     * Only read here, never assigned. The "Inserted { ... }" messages are anchored to whatever
     * this holds once the brace has been emitted, and the for loop retargets a wrap token to it.
     */
    private Token currentToken2;
    /**
     * Cached kind of the next token; -1 means nothing is cached and the kind must be peeked. Every
     * branch below reads the kind the same way.
     */
    private int lookahead;

    // Parses while, do-while, for or for-each statements, dispatching on token kind
    private void parseLoopStatement(boolean atStart) throws ParseException {
        int kind = (lookahead == -1) ? peekNextKind() : lookahead;

        switch (kind) {
            case 77: {
                boolean isStart = atStart;
                CppTokenProducer self = this;

                boolean needStart;

                boolean insideDefine = false;

                IntHolder indenterHolder;
                BracesSetting bracesSetting = context.getBracesSetting("loopBraceStyle");
                indenterHolder = null;

                needStart = true;

                // An alignment and statement marker are only opened when the loop is not at a
                // statement start. The matching closeStatement/closeAlignment after the loop is
                // guarded by the same test, so the two must stay paired.
                if (!isStart) {
                    indenterHolder = addAlignmentOpen(17);
                    addStatementMarker(17);
                }

                self.consumeToken(77);
                // The block body is tested first, with unbounded lookahead. The single-statement
                // test looks only one token ahead.
                if (self.isDoBlockBodyAhead(Integer.MAX_VALUE)) {
                    self.parseBraceBlock(bracesSetting);
                    if (indenterHolder != null) {
                        indenterHolder.markModified(true);
                    }
                } else if (self.isDoStatementBodyAhead(1)) {
                    // Insert braces?
                    insideDefine = self.hasMarkerBetween(self.tokenAt(0), self.setCurrentType(27));
                    if (!self.context.getBoolean("insertBracesIntoDoWhileStatements")) {
                        // no insertion required
                    } else if (insideDefine) {
                        self.context.addMessage(new WarningMessage(
                                self.context.getLanguage(),
                                "Cannot insert { ... } into do-while statement which is embedded in preprocessor directives!",
                                3, self.currentOrLastToken()));
                    } else {
                        if (indenterHolder != null) {
                            indenterHolder.markModified(true);
                        }
                        self.addBracesToken(-3, 0, bracesSetting);
                        self.addBracesToken(-38, 0, bracesSetting);
                        if (bracesSetting.getBoolean("leftBraceNewLine")) {
                            addTextSplit("{");
                        } else {
                            addTextAttached("{");
                        }
                        self.context.addMessage(new Message(self.context.getLanguage(),
                                "Inserted { ... } into do-while statement", 3, self.currentToken2));
                        self.addBracesToken(-111, 0, bracesSetting);
                        self.openBraces(bracesSetting);
                        // With inserted braces the nested statement is parsed with needStart
                        // false; otherwise it is parsed with true.
                        needStart = false;
                    }

                    // The -6/-7 value tokens bracket the nested statement with indentSize whether
                    // or not braces were inserted. Unlike the while and for bodies, a do body is
                    // bracketed even when it is a lone ";".
                    self.addValueToken(-6, self.context.getNumber("indentSize"), (Object) null);
                    addTypedToken(-1);
                    self.prepareNestedStatement();
                    self.parseStatement(needStart);

                    self.addValueToken(-7, self.context.getNumber("indentSize"), (Object) null);

                    // This is the exact negation of the opening test, using the same setting and
                    // insideDefine. A closing "}" is therefore emitted if and only if an opening
                    // "{" was.
                    if (!(self.context.getBoolean("insertBracesIntoDoWhileStatements") == true && !insideDefine)) {
                        // no insertion required
                    } else {
                        self.closeBraces(bracesSetting);
                        self.addBracesToken(-39, 0, bracesSetting);
                        addTextSplit("}");
                        self.addBracesToken(-41, 0, bracesSetting);
                        if (indenterHolder != null) {
                            indenterHolder.markModified(true);
                        }
                    }
                } else {
                    // Every unmatched branch consumes with kind -1 before throwing; keep that
                    // order.
                    self.consumeToken(-1);
                    throw new ParseException();
                }

                // After body

                self.addBracesToken(-4, 0, bracesSetting);
                self.consumeToken(115);
                addBoolean(self.context.getBoolean("spaceBeforeWhileParentheses"));
                self.consumeToken(23);
                addOpenBoolean(self.context.getBoolean("paddingWhileParentheses"));
                if (self.context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
                    addIndentValue(14, self.context.getNumber("indentSize"));
                }
                self.parseExpressionList(true);
                addCloseBoolean(self.context.getBoolean("paddingWhileParentheses"));
                self.consumeToken(24);
                // The space before the semicolon is decided here, before parseStatementSequence
                // consumes the rest of the statement.
                addBoolean(self.context.getBoolean("spaceBeforeSemicolons"));
                self.parseStatementSequence();
                if (!isStart) {
                    addTypedToken(-1);
                    self.closeStatement();
                    self.closeAlignment();
                }
                break;
            }
            // Identical in steps to parseWhileStatement. Keep both in step so that both entry
            // points format while loops the same way.
            case 115: {
                boolean isStart = atStart;
                CppTokenProducer self = this;

                boolean needStart;

                boolean singleStatement;
                boolean insideDefine;

                BracesSetting bracesSetting;
                IntHolder indenterHolder;
                bracesSetting = context.getBracesSetting("loopBraceStyle");
                indenterHolder = null;
                insideDefine = false;

                needStart = true;

                if (!isStart) {
                    indenterHolder = addAlignmentOpen(16);
                    addStatementMarker(16);
                }
                self.consumeToken(115);
                addBoolean(self.context.getBoolean("spaceBeforeWhileParentheses"));
                self.consumeToken(23);
                addOpenBoolean(self.context.getBoolean("paddingWhileParentheses"));
                if (self.context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
                    addIndentValue(14, self.context.getNumber("indentSize"));
                }
                self.parseExpressionList(true);
                addCloseBoolean(self.context.getBoolean("paddingWhileParentheses"));
                // Kept so the empty-body case can check whether the source already separated it
                // from a following ";".
                Token noSpaceHolder = self.consumeToken(24);
                if (self.isWhileBlockBodyAhead(Integer.MAX_VALUE)) {
                    // This reads the same loopBraceStyle key as bracesSetting, so the block uses
                    // the same setting.
                    self.parseBraceBlock(self.context.getBracesSetting("loopBraceStyle"));
                    if (indenterHolder != null) {
                        indenterHolder.markModified(true);
                    }
                } else if (self.isWhileStatementBodyAhead(1)) {
                    String value = self.tokenAt(1).text;
                    // An empty body ";" gets no braces and no -6/-7 indent tokens. The extra-space
                    // setting only applies when the source already had the ";" separated from the
                    // closing token.
                    if (value.equals(";")) {
                        if (isSeparatedBy(noSpaceHolder, self.tokenAt(1))) {
                            addBoolean(self.context.getBoolean("leaveExtraSpaceAfterEmptyLoops"));
                        }
                    } else {
                        // Insert braces?
                        insideDefine = self.hasMarkerBetween(self.tokenAt(0), self.setCurrentType(27));
                        if (!self.context.getBoolean("insertBracesIntoWhileStatements")) {
                            // no insertion required
                        } else if (insideDefine) {
                            self.context.addMessage(new WarningMessage(
                                    self.context.getLanguage(),
                                    "Cannot insert { ... } into while statement which is embedded in preprocessor directives!",
                                    3, self.currentOrLastToken()));

                        } else {
                            self.addBracesToken(-3, 0, bracesSetting);
                            self.addBracesToken(-38, 0, bracesSetting);
                            if (indenterHolder != null) {
                                indenterHolder.markModified(true);
                            }
                            if (bracesSetting.getBoolean("leftBraceNewLine")) {
                                addTextSplit("{");
                            } else {
                                addTextAttached("{");
                            }
                            self.addBracesToken(-111, 0, bracesSetting);
                            self.openBraces(bracesSetting);
                            self.context.addMessage(new Message(self.context.getLanguage(),
                                    "Inserted { ... } into while statement", 3, self.currentToken2));
                            needStart = false;
                        }

                        self.addValueToken(-6, self.context.getNumber("indentSize"), (Object) null);
                        addTypedToken(-1);
                    }
                    self.prepareNestedStatement();
                    self.parseStatement(needStart);
                    // Must mirror the test at the top of this branch. The -7 and the closing brace
                    // are only emitted where the -6 and the opening brace could have been.
                    singleStatement = !value.equals(";");
                    if (singleStatement) {
                        self.addValueToken(-7, self.context.getNumber("indentSize"), (Object) null);

                        if (!(self.context.getBoolean("insertBracesIntoWhileStatements") == true && !insideDefine)) {
                            // no insertion required
                        } else {
                            self.closeBraces(bracesSetting);
                            self.addBracesToken(-39, 0, bracesSetting);
                            addTextSplit("}");
                            if (indenterHolder != null) {
                                indenterHolder.markModified(true);
                            }
                        }
                    }
                } else {
                    self.consumeToken(-1);
                    throw new ParseException();
                }

                if (!isStart) {
                    addTypedToken(-1);
                    self.closeStatement();
                    self.closeAlignment();
                }
                break;
            }
            default: {
                // The for test runs with unbounded lookahead before the for-each test. A header
                // that matches both is therefore formatted as a for loop.
                if (isForStatementAhead(Integer.MAX_VALUE)) {
                    boolean isStart = atStart;
                    CppTokenProducer self = this;

                    boolean needStart;

                    boolean singleStatement;
                    boolean isBegin;
                    boolean insideDefine;

                    WrapToken inserted;
                    IntHolder indenterHolder;
                    BracesSetting bracesSetting = context.getBracesSetting("loopBraceStyle");
                    indenterHolder = null;
                    insideDefine = false;
                    inserted = null;

                    needStart = true;

                    if (!isStart) {
                        indenterHolder = addAlignmentOpen(18);
                        addStatementMarker(18);
                    }

                    Token tok = self.consumeToken(84);
                    addBoolean(self.context.getBoolean("spaceBeforeForParentheses"));
                    self.consumeToken(23);
                    // True only when the three tokens after the opening token are ";", ";" and
                    // ")", that is for (;;). With noSpacesBetweenEmptyForSemicolons set, every
                    // semicolon spacing step below is skipped, so for (;;) stays free of spaces.
                    isBegin = self.tokenAt(1).text.equals(";") && self.tokenAt(2).text.equals(";") && self.tokenAt(3).text.equals(")");
                    addOpenBoolean(self.context.getBoolean("paddingForParentheses"));
                    if (self.context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements") == true) {
                        addIndentValue(14, self.context.getNumber("indentSize"));
                    }

                    // The init part is a declaration, an expression list, or nothing. Nothing
                    // requires the next token to be ";", otherwise ParseException is thrown.
                    if (self.isForInitDeclarationAhead(Integer.MAX_VALUE)) {
                        // addOffset(1) and addOffset(-1) bracket each header part and must stay
                        // balanced.
                        self.addOffset(1);
                        BranchState initState = self.parseDeclaration((Token) null, (DeclarationInfo) null, (JavadocComment) null, (AlignCollection) null, isStart);

                        // Only for these next-token kinds is a space emitted and the declarator
                        // list parsed. For any other kind the declaration alone forms the init
                        // part.
                        int tokType = ((self.lookahead == -1) ? self.peekNextKind() : self.lookahead);
                        switch (tokType) {
                            case 23:
                            case 25:
                            case 26:
                            case 45:
                            case 46:
                            case 56:
                            case 61:
                            case 116:
                            case 143:
                                // The space after a trailing "&" or "*" depends on whether
                                // pointers align to types. With alignStarPointersToTypes set, "*"
                                // uses spaceAfterPointerStarsInTypes; otherwise it uses
                                // spaceAfterPointerStars. Any other token gets a plain space.
                                String currTok = self.currentOrLastToken().text;
                                if ("&".equals(currTok)) {
                                    addBoolean(self.context.getBoolean("alignAmpersandsPointersToTypes") ? self.context.getBoolean("spaceAfterPointerAmpersandsInTypes") : self.context.getBoolean("spaceAfterPointerAmpersands"));
                                } else if ("*".equals(currTok)) {
                                    addBoolean(self.context.getBoolean("alignStarPointersToTypes") ? self.context.getBoolean("spaceAfterPointerStarsInTypes") : self.context.getBoolean("spaceAfterPointerStars"));
                                } else {
                                    addBooleanTrue();
                                }
                                self.parseDeclaratorList(tok, true, initState);
                                break;
                            default:
                                break;
                        }

                        self.addOffset(-1);
                        if (isBegin == true && self.context.getBoolean("noSpacesBetweenEmptyForSemicolons") == true) {
                            // no space
                        } else {
                            addBoolean(self.context.getBoolean("spaceBeforeForSemicolons"));
                        }
                        self.consumeToken(27);
                        if (isBegin == true && self.context.getBoolean("noSpacesBetweenEmptyForSemicolons") == true) {
                            // no space
                        } else {
                            addBoolean(self.context.getBoolean("spaceAfterForSemicolons"));
                        }
                    } else if (self.isForInitExpressionAhead(Integer.MAX_VALUE)) {
                        // Is expression list
                        self.addOffset(1);
                        self.parseExpressionList(true);
                        self.addOffset(-1);
                        if (isBegin == true && self.context.getBoolean("noSpacesBetweenEmptyForSemicolons") == true) {
                            // no space
                        } else {
                            addBoolean(self.context.getBoolean("spaceBeforeForSemicolons"));
                        }
                        self.consumeToken(27);
                        if (isBegin == true && self.context.getBoolean("noSpacesBetweenEmptyForSemicolons") == true) {
                            // no space
                        } else {
                            addBoolean(self.context.getBoolean("spaceAfterForSemicolons"));
                        }
                    } else {
                        int kin = ((self.lookahead == -1) ? self.peekNextKind() : self.lookahead);
                        switch (kin) {
                            case 27: // ;
                                if (isBegin == true && self.context.getBoolean("noSpacesBetweenEmptyForSemicolons") == true) {
                                    // no space
                                } else {
                                    addBoolean(self.context.getBoolean("spaceBeforeForSemicolons"));
                                }
                                self.consumeToken(27);
                                if (isBegin == true && self.context.getBoolean("noSpacesBetweenEmptyForSemicolons") == true) {
                                    // no space
                                } else {
                                    addBoolean(self.context.getBoolean("spaceAfterForSemicolons"));
                                }
                                break;
                            default:
                                self.consumeToken(-1);
                                throw new ParseException();
                        }
                    }

                    // The condition gets its own wrap token, owned by the for keyword and indented
                    // by alternativeIndent. It is anchored to the token right after the condition.
                    if (self.isForConditionAhead(1)) {
                        inserted = new WrapToken(self.context);
                        inserted.mode = 1;
                        inserted.setOwnerToken(tok);
                        self.addWrapToken(inserted);
                        self.addOffset(1);
                        self.parseExpressionList(true);
                        self.addOffset(-1);
                        inserted.setFirstToken(self.tokenAt(1));
                        inserted.setLastToken(self.tokenAt(1));
                        inserted.setIndent(self.context.getNumber("alternativeIndent"));
                    }

                    if (isBegin == true && self.context.getBoolean("noSpacesBetweenEmptyForSemicolons") == true) {
                        // no space
                    } else {
                        addBoolean(self.context.getBoolean("spaceBeforeForSemicolons"));
                    }
                    self.consumeToken(27);
                    if (isBegin == true && self.context.getBoolean("noSpacesBetweenEmptyForSemicolons") == true) {
                        // no space
                    } else {
                        addBoolean(self.context.getBoolean("spaceAfterForSemicolons"));
                    }

                    // Replaces the condition's wrap token in inserted, so later retargeting only
                    // touches the most recent one. inserted stays null when there is neither a
                    // condition nor an update.
                    if (self.isForUpdateAhead(1)) {
                        inserted = new WrapToken(self.context);
                        inserted.mode = 1;
                        inserted.setOwnerToken(tok);
                        self.addWrapToken(inserted);
                        self.addOffset(1);
                        self.parseExpressionList(true);
                        self.addOffset(-1);
                        // The anchor moves to the token two ahead only when the brace stays on the
                        // same line and "{" follows. Otherwise it is the token right after the
                        // update.
                        if (!(bracesSetting.getBoolean("leftBraceNewLine") == false && self.tokenAt(2).text.equals("{"))) {
                            inserted.setFirstToken(self.tokenAt(1));
                            inserted.setLastToken(self.tokenAt(1));
                        } else {
                            inserted.setFirstToken(self.tokenAt(2));
                            inserted.setLastToken(self.tokenAt(2));
                        }
                        inserted.setIndent(self.context.getNumber("alternativeIndent"));
                    }
                    addCloseBoolean(self.context.getBoolean("paddingForParentheses"));
                    Token noSpaceHolder = self.consumeToken(24);

                    // As with while, the block form is tested before the single-statement form,
                    // and an empty ";" body is left unbraced.
                    if (self.isForBlockBodyAhead(Integer.MAX_VALUE)) {
                        self.parseBraceBlock(bracesSetting);
                        if (indenterHolder != null) {
                            indenterHolder.markModified(true);
                        }
                    } else if (self.isForStatementBodyAhead(1)) {
                        String value = self.tokenAt(1).text;
                        if (value.equals(";")) {
                            if (isSeparatedBy(noSpaceHolder, self.tokenAt(1))) {
                                addBoolean(self.context.getBoolean("leaveExtraSpaceAfterEmptyLoops"));
                            }
                        } else {
                            // Insert braces?
                            insideDefine = self.hasMarkerBetween(self.tokenAt(0), self.setCurrentType(27));
                            if (!self.context.getBoolean("insertBracesIntoForStatements")) {
                                // no insertion required
                            } else if (insideDefine) {
                                self.context.addMessage(new WarningMessage(
                                        self.context.getLanguage(),
                                        "Cannot insert { ... } into for statement which is embedded in preprocessor directives!",
                                        3, self.currentOrLastToken()));

                            } else {
                                if (indenterHolder != null) {
                                    indenterHolder.markModified(true);
                                }
                                self.addBracesToken(-3, 0, bracesSetting);
                                self.addBracesToken(-38, 0, bracesSetting);
                                if (bracesSetting.getBoolean("leftBraceNewLine")) {
                                    addTextSplit("{");
                                } else {
                                    addTextAttached("{");
                                    // An attached inserted "{" becomes the anchor of the last wrap
                                    // token, so wrapping of the header is measured up to the new
                                    // brace.
                                    if (inserted != null) {
                                        inserted.setFirstToken(self.currentToken2);
                                        inserted.setLastToken(self.currentToken2);
                                    }
                                }
                                self.context.addMessage(new Message(self.context.getLanguage(),
                                        "Inserted { ... } into for statement", 3, self.currentToken2));
                                self.addBracesToken(-111, 0, bracesSetting);
                                self.openBraces(bracesSetting);
                                needStart = false;
                            }

                            self.addValueToken(-6, self.context.getNumber("indentSize"), (Object) null);
                            addTypedToken(-1);
                        }
                        self.prepareNestedStatement();
                        self.parseStatement(needStart);
                        singleStatement = !value.equals(";");
                        if (singleStatement) {
                            self.addValueToken(-7, self.context.getNumber("indentSize"), (Object) null);

                            // Equivalent to the opening test: the setting is on and the body is
                            // not inside a preprocessor marker. That keeps the braces balanced.
                            if (!(self.context.getBoolean("insertBracesIntoForStatements") == false || insideDefine)) {
                                self.closeBraces(bracesSetting);
                                if (indenterHolder != null) {
                                    indenterHolder.markModified(true);
                                }
                                self.addBracesToken(-39, 0, bracesSetting);
                                addTextSplit("}");
                            }
                        }
                    } else {
                        self.consumeToken(-1);
                        throw new ParseException();
                    }

                    if (!isStart) {
                        addTypedToken(-1);
                        self.closeStatement();
                        self.closeAlignment();
                    }
                } else if (isForEachStatementAhead(2)) {
                    boolean isStart = atStart;
                    CppTokenProducer self = this;

                    boolean needStart;

                    boolean singleStatement;
                    boolean insideDefine;

                    IntHolder indenterHolder;
                    BracesSetting bracesSetting = context.getBracesSetting("loopBraceStyle");
                    indenterHolder = null;
                    insideDefine = false;

                    needStart = true;

                    if (!isStart) {
                        indenterHolder = addAlignmentOpen(18);
                        addStatementMarker(18);
                    }

                    // The keyword and the following 143 token are each followed by a plain space.
                    // The configurable space comes before the opening token.
                    Token tok = self.consumeToken(84);
                    addBooleanTrue();
                    self.consumeToken(143);
                    addBoolean(self.context.getBoolean("spaceBeforeForParentheses"));
                    self.consumeToken(23);
                    addOpenBoolean(self.context.getBoolean("paddingForParentheses"));
                    if (self.context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements") == true) {
                        addIndentValue(14, self.context.getNumber("indentSize"));
                    }

                    // The loop variable is parsed as a declaration. The declarator list is
                    // optional and is parsed with a fresh BranchState.
                    self.parseDeclaration((Token) null, (DeclarationInfo) null, (JavadocComment) null, (AlignCollection) null, isStart);

                    if (self.isForEachDeclaratorAhead(2)) {
                        self.parseDeclaratorList(tok, false, new BranchState());
                    }
                    // Two 143 tokens follow the declaration, each preceded by a plain space.
                    addBooleanTrue();
                    self.consumeToken(143);
                    addBooleanTrue();
                    self.consumeToken(143);

                    addCloseBoolean(self.context.getBoolean("paddingForParentheses"));
                    Token noSpaceHolder = self.consumeToken(24);

                    if (self.isForEachBlockBodyAhead(Integer.MAX_VALUE)) {
                        self.parseBraceBlock(bracesSetting);
                        if (indenterHolder != null) {
                            indenterHolder.markModified(true);
                        }
                    } else if (self.isForEachStatementBodyAhead(1)) {
                        String value = self.tokenAt(1).text;
                        if (value.equals(";")) {
                            if (isSeparatedBy(noSpaceHolder, self.tokenAt(1))) {
                                addBoolean(self.context.getBoolean("leaveExtraSpaceAfterEmptyLoops"));
                            }
                        } else {
                            // Insert braces?
                            insideDefine = self.hasMarkerBetween(self.tokenAt(0), self.setCurrentType(27));
                            // Brace insertion here uses the for-statement setting and messages,
                            // not a separate for-each setting.
                            if (!self.context.getBoolean("insertBracesIntoForStatements")) {
                                // no insertion required
                            } else if (insideDefine) {
                                self.context.addMessage(new WarningMessage(
                                        self.context.getLanguage(),
                                        "Cannot insert { ... } into for statement which is embedded in preprocessor directives!",
                                        3, self.currentOrLastToken()));

                            } else {
                                if (indenterHolder != null) {
                                    indenterHolder.markModified(true);
                                }
                                self.addBracesToken(-3, 0, bracesSetting);
                                self.addBracesToken(-38, 0, bracesSetting);
                                if (bracesSetting.getBoolean("leftBraceNewLine")) {
                                    addTextSplit("{");
                                } else {
                                    addTextAttached("{");
                                }
                                self.context.addMessage(new Message(self.context.getLanguage(),
                                        "Inserted { ... } into for statement", 3, self.currentToken2));
                                self.addBracesToken(-111, 0, bracesSetting);
                                self.openBraces(bracesSetting);
                                needStart = false;
                            }

                            self.addValueToken(-6, self.context.getNumber("indentSize"), (Object) null);
                            addTypedToken(-1);
                        }
                        self.prepareNestedStatement();
                        self.parseStatement(needStart);
                        singleStatement = !value.equals(";");
                        if (singleStatement) {
                            self.addValueToken(-7, self.context.getNumber("indentSize"), (Object) null);

                            // This mirrors the opening test, so a closing "}" is only added when
                            // the opening "{" was.
                            if (!(self.context.getBoolean("insertBracesIntoForStatements") == false || insideDefine)) {
                                self.closeBraces(bracesSetting);
                                if (indenterHolder != null) {
                                    indenterHolder.markModified(true);
                                }
                                self.addBracesToken(-39, 0, bracesSetting);
                                addTextSplit("}");
                            }
                        }
                    } else {
                        self.consumeToken(-1);
                        throw new ParseException();
                    }

                    if (!isStart) {
                        addTypedToken(-1);
                        self.closeStatement();
                        self.closeAlignment();
                    }
                } else {
                    // Neither for form matched, so the loop kind is rejected.
                    consumeToken(-1);
                    throw new ParseException();
                }
                break;
            }
        }
    }

    // Parses a while statement, with a block, a single statement or an empty body
    private void parseWhileStatement(boolean atStart) throws ParseException {
        boolean isStart = atStart;
        CppTokenProducer self = this;

        boolean needStart;

        boolean singleStatement;
        boolean insideDefine;

        BracesSetting bracesSetting;
        IntHolder indenterHolder;
        bracesSetting = context.getBracesSetting("loopBraceStyle");
        indenterHolder = null;
        insideDefine = false;

        needStart = true;

        if (!isStart) {
            indenterHolder = addAlignmentOpen(16);
            addStatementMarker(16);
        }
        self.consumeToken(115);
        addBoolean(self.context.getBoolean("spaceBeforeWhileParentheses"));
        self.consumeToken(23);
        addOpenBoolean(self.context.getBoolean("paddingWhileParentheses"));
        if (self.context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
            addIndentValue(14, self.context.getNumber("indentSize"));
        }
        self.parseExpressionList(true);
        addCloseBoolean(self.context.getBoolean("paddingWhileParentheses"));
        Token noSpaceHolder = self.consumeToken(24);
        if (self.isWhileBlockBodyAhead(Integer.MAX_VALUE)) {
            self.parseBraceBlock(self.context.getBracesSetting("loopBraceStyle"));
            if (indenterHolder != null) {
                indenterHolder.markModified(true);
            }
        } else if (self.isWhileStatementBodyAhead(1)) {
            String value = self.tokenAt(1).text;
            // An empty ";" body is never braced and gets no -6/-7 pair. The only spacing added is
            // the extra space, and only when the source already separated the ";".
            if (value.equals(";")) {
                if (isSeparatedBy(noSpaceHolder, self.tokenAt(1))) {
                    addBoolean(self.context.getBoolean("leaveExtraSpaceAfterEmptyLoops"));
                }
            } else {
                // Insert braces?
                insideDefine = self.hasMarkerBetween(self.tokenAt(0), self.setCurrentType(27));
                if (!self.context.getBoolean("insertBracesIntoWhileStatements")) {
                    // no insertion required
                } else if (insideDefine) {
                    self.context.addMessage(new WarningMessage(
                            self.context.getLanguage(),
                            "Cannot insert { ... } into while statement which is embedded in preprocessor directives!",
                            3, self.currentOrLastToken()));

                } else {
                    self.addBracesToken(-3, 0, bracesSetting);
                    self.addBracesToken(-38, 0, bracesSetting);
                    if (indenterHolder != null) {
                        indenterHolder.markModified(true);
                    }
                    if (bracesSetting.getBoolean("leftBraceNewLine")) {
                        addTextSplit("{");
                    } else {
                        addTextAttached("{");
                    }
                    self.addBracesToken(-111, 0, bracesSetting);
                    self.openBraces(bracesSetting);
                    self.context.addMessage(new Message(self.context.getLanguage(),
                            "Inserted { ... } into while statement", 3, self.currentToken2));
                    needStart = false;
                }

                self.addValueToken(-6, self.context.getNumber("indentSize"), (Object) null);
                addTypedToken(-1);
            }
            self.prepareNestedStatement();
            self.parseStatement(needStart);
            singleStatement = !value.equals(";");
            if (singleStatement) {
                self.addValueToken(-7, self.context.getNumber("indentSize"), (Object) null);

                // This repeats the opening condition, so the closing "}" and the final
                // markModified only happen when the opening "{" was inserted.
                if (!(self.context.getBoolean("insertBracesIntoWhileStatements") == true && !insideDefine)) {
                    // no insertion required
                } else {
                    self.closeBraces(bracesSetting);
                    self.addBracesToken(-39, 0, bracesSetting);
                    addTextSplit("}");
                    if (indenterHolder != null) {
                        indenterHolder.markModified(true);
                    }
                }
            }
        } else {
            // Kind -1 is consumed before throwing, as in every other unmatched branch.
            self.consumeToken(-1);
            throw new ParseException();
        }

        if (!isStart) {
            addTypedToken(-1);
            self.closeStatement();
            self.closeAlignment();
        }
    }
}
