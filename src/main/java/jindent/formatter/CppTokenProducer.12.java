package jindent.formatter;

import jindent.formatter.align.WrapToken;
import jindent.message.Message;
import jindent.message.WarningMessage;
import jindent.settings.BracesSetting;

public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {

	private int lookahead;
	private Token currentToken2;

	/**
	 * Parses a switch or if statement from the next token and emits its layout: markers, indents,
	 * spacing, padding and braces. Any other leading kind consumes one token and throws
	 * ParseException. When isInBlock is false, the statement gets its own marker and an empty
	 * block after it.
	 */
	private void parseStatement2(boolean isInBlock) throws ParseException {
		// A lookahead of -1 means no kind is cached, so the next kind is peeked.
		int kind1 = lookahead == -1 ? peekNextKind() : lookahead;
		switch (kind1) {
			// switch statement
			case 105 : {
				BracesSetting b = context.getBracesSetting("switchCaseBraceStyle");
				if (!isInBlock) {
					openMarker(14).setActive(true);
					closeMarker(14);
				}
				consumeToken(105);
				addSpace(context.getBoolean("spaceBeforeSwitchParentheses"));
				consumeToken(23);
				addPadding(context.getBoolean("paddingSwitchParentheses"));
				if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) addIndentEntry(14, context.getNumber("indentSize"));
				parseExpressionList(true);
				addClosePadding(context.getBoolean("paddingSwitchParentheses"));
				consumeToken(24);
				if (lookaheadProbe43(Integer.MAX_VALUE)) {
					parseBracesBlock(b);
				} else {
					switch (lookahead == -1 ? peekNextKind() : lookahead) {
						case 19 : {
							addBraceIndent(-3, 0, b);
							addBraceIndent(-38, 0, b);
							consumeToken(19);
							addBraceIndent(-111, 0, b);
							openBlock(b);
							addIndentValue(-6, context.getNumber("indentCaseFromSwitch"), null);
							finishStatement(-1);
							flushPending();
							addBlankLines(context.getNumber("blankLinesBeforeFirstCaseBlock"));
							// Each pass handles one case label and its statements. The loop exits
							// only through the default branch below, which closes the block and
							// returns, or by throwing.
							while (true) {
								switch (lookahead == -1 ? peekNextKind() : lookahead) {
									case 70 :
									case 75 : break;
									default : {
										// Any kind other than the two label kinds ends the case
										// list, and the closing brace is then consumed.
										addTextAtEnd("");
										addIndentValue(-7, context.getNumber("indentCaseFromSwitch"), null);
										closeBlock(b);
										addBraceIndent(-39, 0, b);
										consumeToken(20);
										if (!isInBlock) {
											finishStatement(-1);
											beginBlock();
											endBlock();
										}
										return;
									}
								}
								if (!isInBlock) {
									beginBlock();
									closeMarker(55);
								}
								int kind4 = lookahead == -1 ? peekNextKind() : lookahead;
								switch (kind4) {
									case 75 : {
										consumeToken(75);
										addSpace(context.getBoolean("spaceBeforeCaseColons"));
										consumeToken(26);
										break;
									}
									case 70 : {
										consumeToken(70);
										addSeparator();
										parseConditionalExpression(true);
										addSpace(context.getBoolean("spaceBeforeCaseColons"));
										consumeToken(26);
										break;
									}
									default : {
										consumeToken(-1);
										throw new ParseException();
									}
								}
								// blockcase is true when a brace follows the label directly. Such
								// a case is indented once by indentBlockFromCase. Otherwise each
								// statement is indented by indentSize.
								boolean blockcase = tokenAt(1).text.equals("{");
								// Pending output is not flushed between stacked labels, only
								// before a label's first statement.
								if (!(tokenAt(1).text.equals("case") || tokenAt(1).text.equals("default"))) flushPending();
								if (blockcase) addIndentValue(-6, context.getNumber("indentBlockFromCase"), null);
								while (true) {
									if (lookaheadProbe41(1)) {
										if (lookaheadProbe42(Integer.MAX_VALUE)) {
											openMarker(25);
											parseBraceBlock(context.getBracesSetting("blockBraceStyle"));
											endBlock();
											finishStatement(-1);
											// Blank lines are added only when another label
											// follows, so none appear before the closing brace.
											String str = tokenAt(1).text;
											if (str.equals("default") || str.equals("case")) addBlankLines(context.getNumber("blankLinesBetweenCaseBlocks"));
										} else if (lookaheadProbe44(1)) {
											// The -6 and -7 indent values must stay paired around
											// parseStatement, or later statements inherit the
											// indent.
											if (!blockcase) addIndentValue(-6, context.getNumber("indentSize"), null);
											finishStatement(-1);
											// These are read before parseStatement consumes the
											// token. A break, return or throw that is not the last
											// statement before the brace gets the between-case
											// blank lines.
											boolean isBreak = tokenAt(1).text.equals("break");
											boolean isReturn = tokenAt(1).text.equals("return");
											boolean isThrow = tokenAt(1).text.equals("throw");
											parseStatement(true);
											if (!blockcase) addIndentValue(-7, context.getNumber("indentSize"), null);
											if ((isBreak || isReturn || isThrow) && !tokenAt(1).text.equals("}")) {
												addBlankLines(context.getNumber("blankLinesBetweenCaseBlocks"));
											}
										} else {
											consumeToken(-1);
											throw new ParseException();
										}
									} else break;
								}
								if (blockcase) addIndentValue(-7, context.getNumber("indentBlockFromCase"), null);
								finishStatement(-1);
							}
						}
						default : {
							consumeToken(-1);
							throw new ParseException();
						}
					}
				}
				break;
			}
			// if statement
			case 88 : {
				// The marker stays null when isInBlock is true. When it exists, it is activated
				// once the if has braces, written or inserted.
				IndentMarker marker = null;
				if (!isInBlock) {
					marker = openMarker(15);
					closeMarker(15);
				}
				Token root = consumeToken(88);
				addSpace(context.getBoolean("spaceBeforeIfParentheses"));
				consumeToken(23);
				addPadding(context.getBoolean("paddingIfParentheses"));
				if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) addIndentEntry(14, context.getNumber("indentSize"));
				parseExpressionList(true);
				addClosePadding(context.getBoolean("paddingIfParentheses"));
				consumeToken(24);
				if (lookaheadProbe34(Integer.MAX_VALUE)) {
					boolean withBraces = true;
					BracesSetting b = context.getBracesSetting("ifElseBraceStyle");
					if (lookaheadProbe38(Integer.MAX_VALUE)) {
						parseBraceBlock(b);
						addBraceIndent(-4, 0, b);
						consumeToken(79);
						// This is read before flushPending, while tokenAt(1) is still the token
						// after else. A special else-if joins the next if with a separator instead
						// of an indented statement.
						boolean specialElseif = tokenAt(1).text.equals("if") && context.getBoolean("specialElseIfTreatment");
						flushPending();
						if (lookaheadProbe36(Integer.MAX_VALUE)) {
							parseBraceBlock(b);
							finishStatement(-1);
						} else if (lookaheadProbe37(1)) {
							// When the else is embedded in preprocessor directives, a warning is
							// issued and no braces are inserted.
							boolean ele = isEmbeddedInDirectives(tokenAt(0), setCurrentType(27));
							if (!specialElseif) {
								if (context.getBoolean("insertBracesIntoIfElseStatements")) {
									if (ele) {
										context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into else statement which is embedded in preprocessor directives!", 3, currentLocation()));
									} else {
										// withBraces is cleared when braces are emitted here, and
										// it is passed on to parseStatement for the branch.
										withBraces = false;
										addBraceIndent(-3, 0, b);
										addBraceIndent(-38, 0, b);
										// leftBraceNewLine decides whether the inserted brace
										// starts a new line.
										if (b.getBoolean("leftBraceNewLine")) emitNewlineText("{"); else emitText("{");
										addBraceIndent(-111, 0, b);
										openBlock(b);
										context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into else statement", 3, currentToken2));
									}
								}
								addIndentValue(-6, context.getNumber("indentSize"), null);
								finishStatement(-1);
							}
							flushPending();
							if (specialElseif) {
								addSeparator();
							}
							parseStatement(withBraces);
							if (!specialElseif) {
								if (context.getBoolean("insertBracesIntoIfElseStatements") && !ele) {
									addIndentValue(-7, context.getNumber("indentSize"), null);
									finishStatement(-1);
									closeBlock(b);
									addBraceIndent(-39, 0, b);
									emitNewlineText("}");
								} else {
									addIndentValue(-7, context.getNumber("indentSize"), null);
									finishStatement(-1);
								}
								finishStatement(-1);
							}
						} else {
							consumeToken(-1);
							throw new ParseException();
						}
					} else {
						int kind17 = lookahead == -1 ? peekNextKind() : lookahead;
						switch (kind17) {
							case 19 : {
								parseBraceBlock(b);
								finishStatement(-1);
								break;
							}
							default : {
								consumeToken(-1);
								throw new ParseException();
							}
						}
					}
					if (marker != null) marker.setActive(true);
				} else if (lookaheadProbe35(1)) {
					boolean withBraces = true;
					BracesSetting b = context.getBracesSetting("ifElseBraceStyle");
					// The one-line forms apply only when insertBracesIntoIfElseStatements is off.
					boolean singleIfInOneLine = !context.getBoolean("insertBracesIntoIfElseStatements") && context.getBoolean("singleIfStatementInOneLine");
					boolean singleElseInOneLine = !context.getBoolean("insertBracesIntoIfElseStatements") && context.getBoolean("singleElseStatementInOneLine");
					WrapToken wrap = null;
					boolean ele = isEmbeddedInDirectives(tokenAt(1), setCurrentType(27));
					if (context.getBoolean("insertBracesIntoIfElseStatements")) {
						if (ele) {
							context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into if statement which is embedded in preprocessor directives!", 3, currentLocation()));
						} else {
							withBraces = false;
							marker.setActive(true);
							addBraceIndent(-3, 0, b);
							addBraceIndent(-38, 0, b);
							if (b.getBoolean("leftBraceNewLine")) emitNewlineText("{"); else emitText("{");
							addBraceIndent(-111, 0, b);
							openBlock(b);
							context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into if statement", 3, currentToken2));
						}
					}
					if (singleIfInOneLine) {
						addSeparator();
						// The wrap token is anchored on the if keyword with an offset of
						// indentSize. Its exceeding token is set only after the body is parsed.
						wrap = new WrapToken(context);
						wrap.mode = 2;
						attachLayout(wrap);
						wrap.setReferenceToken(root);
						wrap.setReferenceOffset(context.getNumber("indentSize"));
					} else {
						addIndentValue(-6, context.getNumber("indentSize"), null);
						finishStatement(-1);
					}
					flushPending();
					parseStatement(withBraces);
					if (tokenAt(1).text.equals("else")) addTextAtEnd("");
					if (singleIfInOneLine) {
						wrap.setExceedingToken(currentLocation());
						finishStatement(-1);
					} else {
						addIndentValue(-7, context.getNumber("indentSize"), null);
					}
					if (context.getBoolean("insertBracesIntoIfElseStatements") && !ele) {
						finishStatement(-1);
						marker.setActive(true);
						// When an else follows, the inserted closing brace goes through
						// emitTextPrefixed so the else can follow it. Otherwise the brace goes on
						// its own line.
						if (tokenAt(1).text.equals("else")) {
							closeBlock(b);
							addBraceIndent(-39, 0, b);
							emitTextPrefixed("}");
						} else {
							closeBlock(b);
							addBraceIndent(-39, 0, b);
							emitNewlineText("}");
						}
						addBraceIndent(-41, 0, b);
						addBraceIndent(-4, 0, b);
					}
					// Only kind 79 continues here. Any other kind means there is no else, and the
					// if ends.
					int kind29 = lookahead == -1 ? peekNextKind() : lookahead;
					switch (kind29) {
						case 79 : {
							consumeToken(79);
							boolean specialElseif = tokenAt(1).text.equals("if") && context.getBoolean("specialElseIfTreatment");
							flushPending();
							if (lookaheadProbe39(Integer.MAX_VALUE)) {
								parseBraceBlock(b);
								finishStatement(-1);
								marker.setActive(true);
							} else if (lookaheadProbe40(1)) {
								// ele is recomputed for the else branch, so brace insertion there
								// is decided independently of the if branch.
								ele = isEmbeddedInDirectives(tokenAt(1), setCurrentType(27));
								if (!specialElseif) {
									if (context.getBoolean("insertBracesIntoIfElseStatements")) {
										if (ele) {
											context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into else statement which is embedded in preprocessor directives!", 3, currentLocation()));
										} else {
											withBraces = false;
											marker.setActive(true);
											addBraceIndent(-3, 0, b);
											addBraceIndent(-38, 0, b);
											if (b.getBoolean("leftBraceNewLine")) emitNewlineText("{"); else emitText("{");
											addBraceIndent(-111, 0, b);
											openBlock(b);
											context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into else statement", 3, currentToken2));
										}
									}
									if (singleElseInOneLine) {
										addSeparator();
										wrap = new WrapToken(context);
										wrap.mode = 2;
										attachLayout(wrap);
										wrap.setReferenceToken(root);
										wrap.setReferenceOffset(context.getNumber("indentSize"));
									} else {
										addIndentValue(-6, context.getNumber("indentSize"), null);
										finishStatement(-1);
									}
								}
								flushPending();
								if (specialElseif) {
									addSeparator();
								}
								parseStatement(withBraces);
								// the else wrap token only exists when the else branch created it
								if (singleElseInOneLine && !specialElseif) {
									wrap.setExceedingToken(currentLocation());
								}
								if (!specialElseif) {
									if (context.getBoolean("insertBracesIntoIfElseStatements") && !ele) {
										marker.setActive(true);
										addIndentValue(-7, context.getNumber("indentSize"), null);
										finishStatement(-1);
										closeBlock(b);
										addBraceIndent(-39, 0, b);
										emitNewlineText("}");
									} else if (!singleElseInOneLine) {
										// A one-line else never received the -6 indent, so no -7
										// is added for it.
										addIndentValue(-7, context.getNumber("indentSize"), null);
									}
									finishStatement(-1);
								}
							} else {
								consumeToken(-1);
								throw new ParseException();
							}
							break;
						}
					}
					finishStatement(-1);
				} else {
					consumeToken(-1);
					throw new ParseException();
				}
				// A standalone statement is finished first and then followed by an empty block.
				if (!isInBlock) {
					finishStatement(-1);
					beginBlock();
					endBlock();
				}
				break;
			}
			default : {
				consumeToken(-1);
				throw new ParseException();
			}
		}
	}

}
