package jindent.formatter;

import jindent.message.Message;
import jindent.message.WarningMessage;

/**
 * Recursive descent over C expressions, one method per precedence level. While parsing, each level
 * emits spacing, padding and wrap points from the context settings. Each level returns 1 once it
 * has combined operands with a binary operator or cast. Otherwise it passes its operand's flags up
 * unchanged, so a bare unary operand still reports 2 at the top.
 */
public final class CTokenProducer extends TokenProducer3 implements
		TokenSource {
	private Token currentToken;

	/**
	 * -1 means no kind is cached, and every switch then asks getNextKind().
	 */
	private int lookaheadKind;

	private Token currentToken2;

	private Token lastToken2;

	private int lookaheadDepth;

	private boolean lookingAhead = false;

	private boolean semanticLookahead;

	private final LookaheadSuccess lookaheadSuccess = new LookaheadSuccess();

	private int parseLogicalOr(boolean annotations) throws ParseException {
		// Every adjustLevel(1) at method entry is matched by adjustLevel(-1) before a normal
		// return. A ParseException leaves the level raised.
		adjustLevel(1);
		pushPriority(5);
		setPosition(-100);
		Token conditionStart = currentToken;
		setPosition(-100);
		boolean parenthesized = tokenAt(1).image.equals("(");
		int conditionFlags;
		int result = conditionFlags = parseLogicalAnd(annotations);
		while (lookaheadLogicalOr(2)) {
			boolean inPreprocessor = isEmbeddedInPreprocessor(tokenAt(1));
			// wrap the first operand in parentheses once, when it is not already a parenthesized condition
			if (context.getBoolean("insertParenthesesIntoConditions") && !parenthesized && !TokenUtils.hasFlag(conditionFlags, 2)) {
				// Tokens inside preprocessor directives are never rewritten, so only a warning is
				// reported. The check looks at the token that follows the operand.
				if (inPreprocessor) {
					context.addMessage(new WarningMessage(context.getLanguage(),
							"Cannot insert ( ... ) for condition which is embedded in preprocessor directives!", 3, currentOrLastToken()));
				} else {
					addTextSplit(")");
					adjustLevel(-1);
					// The ")" is added after the operand is parsed, and the "(" replaces the text
					// of the token after conditionStart. That token is the first token of the
					// operand, because conditionStart was taken before parsing began.
					setMarkerFull(conditionStart, -20, 1, null);
					setTextToken(conditionStart.next, "(");
					parenthesized = true;
					context.addMessage(new Message(context.getLanguage(), "Inserted ( ... ) for condition", 3, conditionStart.next));
				}
			}
			addOpenBoolean(context.getBoolean("paddingConditionalOperators"));
			// Wrap index 0 puts the wrap point before the operator and 1 puts it after it. Any
			// other value adds no wrap point here.
			if (context.getBAWrappingIndex("wrapConditionalOperators") == 0) {
				addWrapPoint(5);
			}
			consumeToken(41);
			// A "!" right after the operator is spaced with spaceBeforeBangsAfterAndOr instead of
			// the closing padding. parsePrefixOperator then sees the preceding && or || and does
			// not add spaceBeforeBangs a second time.
			if (tokenAt(1).image.equals("!")) {
				addBoolean(context.getBoolean("spaceBeforeBangsAfterAndOr"));
			} else {
				addCloseBoolean(context.getBoolean("paddingConditionalOperators"));
			}
			if (context.getBAWrappingIndex("wrapConditionalOperators") == 1) {
				addWrapPoint(5);
			}
			setPosition(-100);
			Token nextConditionStart = currentToken;
			setPosition(-100);
			boolean nextParenthesized = tokenAt(1).image.equals("(");
			int nextConditionFlags = parseLogicalAnd(annotations);
			boolean nextInPreprocessor = isEmbeddedInPreprocessor(tokenAt(1));
			// Every right operand is new, so its own start token, parenthesis state and flags are
			// taken again for each loop pass. Unlike the first operand, there is no flag to reset.
			if (context.getBoolean("insertParenthesesIntoConditions") && !nextParenthesized && !TokenUtils.hasFlag(nextConditionFlags, 2)) {
				if (nextInPreprocessor) {
					context.addMessage(new WarningMessage(context.getLanguage(),
							"Cannot insert ( ... ) for condition which is embedded in preprocessor directives!", 3, currentOrLastToken()));
				} else {
					addTextSplit(")");
					adjustLevel(-1);
					setMarkerFull(nextConditionStart, -20, 1, null);
					setTextToken(nextConditionStart.next, "(");
					context.addMessage(new Message(context.getLanguage(), "Inserted ( ... ) for condition", 3, nextConditionStart.next));
				}
			}
			result = 1;
		}
		adjustLevel(-1);
		return result;
	}

	private int parseLogicalAnd(boolean annotations) throws ParseException {
		adjustLevel(1);
		pushPriority(6);
		setPosition(-100);
		Token conditionStart = currentToken;
		setPosition(-100);
		boolean parenthesized = tokenAt(1).image.equals("(");
		int conditionFlags;
		int result = conditionFlags = parseBitwiseOr(annotations);
		while (lookaheadLogicalAnd(2)) {
			boolean inPreprocessor = isEmbeddedInPreprocessor(tokenAt(1));
			// wrap the first operand in parentheses once, when it is not already a parenthesized condition
			if (context.getBoolean("insertParenthesesIntoConditions") && !parenthesized && !TokenUtils.hasFlag(conditionFlags, 2)) {
				if (inPreprocessor) {
					context.addMessage(new WarningMessage(context.getLanguage(),
							"Cannot insert ( ... ) for condition which is embedded in preprocessor directives!", 3, currentOrLastToken()));
				} else {
					addTextSplit(")");
					adjustLevel(-1);
					setMarkerFull(conditionStart, -20, 1, null);
					setTextToken(conditionStart.next, "(");
					parenthesized = true;
					context.addMessage(new Message(context.getLanguage(), "Inserted ( ... ) for condition", 3, conditionStart.next));
				}
			}
			addOpenBoolean(context.getBoolean("paddingConditionalOperators"));
			if (context.getBAWrappingIndex("wrapConditionalOperators") == 0) {
				addWrapPoint(6);
			}
			consumeToken(42);
			if (tokenAt(1).image.equals("!")) {
				addBoolean(context.getBoolean("spaceBeforeBangsAfterAndOr"));
			} else {
				addCloseBoolean(context.getBoolean("paddingConditionalOperators"));
			}
			if (context.getBAWrappingIndex("wrapConditionalOperators") == 1) {
				addWrapPoint(6);
			}
			setPosition(-100);
			Token nextConditionStart = currentToken;
			setPosition(-100);
			boolean nextParenthesized = tokenAt(1).image.equals("(");
			int nextConditionFlags = parseBitwiseOr(annotations);
			boolean nextInPreprocessor = isEmbeddedInPreprocessor(tokenAt(1));
			if (context.getBoolean("insertParenthesesIntoConditions") && !nextParenthesized && !TokenUtils.hasFlag(nextConditionFlags, 2)) {
				if (nextInPreprocessor) {
					context.addMessage(new WarningMessage(context.getLanguage(),
							"Cannot insert ( ... ) for condition which is embedded in preprocessor directives!", 3, currentOrLastToken()));
				} else {
					addTextSplit(")");
					adjustLevel(-1);
					setMarkerFull(nextConditionStart, -20, 1, null);
					setTextToken(nextConditionStart.next, "(");
					context.addMessage(new Message(context.getLanguage(), "Inserted ( ... ) for condition", 3, nextConditionStart.next));
				}
			}
			result = 1;
		}
		adjustLevel(-1);
		return result;
	}

	private int parseBitwiseOr(boolean annotations) throws ParseException {
		adjustLevel(1);
		pushPriority(11);
		int result = parseBitwiseXor(annotations);
		while (lookaheadBitwiseOr(2)) {
			addOpenBoolean(context.getBoolean("paddingBitwiseOperators"));
			addWrapPoint(11);
			consumeToken(43);
			addCloseBoolean(context.getBoolean("paddingBitwiseOperators"));
			parseBitwiseXor(annotations);
			result = 1;
		}
		adjustLevel(-1);
		return result;
	}

	private int parseBitwiseXor(boolean annotations) throws ParseException {
		adjustLevel(1);
		pushPriority(11);
		int result = parseBitwiseAnd(annotations);
		while (lookaheadBitwiseXor(2)) {
			addOpenBoolean(context.getBoolean("paddingBitwiseOperators"));
			addWrapPoint(11);
			consumeToken(44);
			addCloseBoolean(context.getBoolean("paddingBitwiseOperators"));
			parseBitwiseAnd(annotations);
			result = 1;
		}
		adjustLevel(-1);
		return result;
	}

	private int parseBitwiseAnd(boolean annotations) throws ParseException {
		adjustLevel(1);
		pushPriority(11);
		int result = parseEquality(annotations);
		while (lookaheadBitwiseAnd(2)) {
			addOpenBoolean(context.getBoolean("paddingBitwiseOperators"));
			addWrapPoint(11);
			consumeToken(45);
			addCloseBoolean(context.getBoolean("paddingBitwiseOperators"));
			parseEquality(annotations);
			result = 1;
		}
		adjustLevel(-1);
		return result;
	}

	private int parseEquality(boolean annotations) throws ParseException {
		adjustLevel(1);
		pushPriority(4);
		int result = parseRelational(annotations);
		while (lookaheadEquality(2)) {
			addOpenBoolean(context.getBoolean("paddingEqualityOperators"));
			if (context.getBAWrappingIndex("wrapComparisonOperators") == 0) {
				addWrapPoint(4);
			}
			switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
				case 46 : {
					consumeToken(46);
					break;
				}
				case 47 : {
					consumeToken(47);
					break;
				}
				default : {
					consumeToken(-1);
					throw new ParseException();
				}
			}
			addCloseBoolean(context.getBoolean("paddingEqualityOperators"));
			if (context.getBAWrappingIndex("wrapComparisonOperators") == 1) {
				addWrapPoint(4);
			}
			parseRelational(annotations);
			result = 1;
		}
		adjustLevel(-1);
		return result;
	}

	private int parseRelational(boolean annotations) throws ParseException {
		adjustLevel(1);
		pushPriority(4);
		int result = parseShift(annotations);
		while (lookaheadRelational(2)) {
			addOpenBoolean(context.getBoolean("paddingRelationalOperators"));
			if (context.getBAWrappingIndex("wrapComparisonOperators") == 0) {
				addWrapPoint(4);
			}
			switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
				case 48 : {
					consumeToken(48);
					break;
				}
				case 49 : {
					consumeToken(49);
					break;
				}
				case 50 : {
					consumeToken(50);
					break;
				}
				case 51 : {
					consumeToken(51);
					break;
				}
				default : {
					consumeToken(-1);
					throw new ParseException();
				}
			}
			addCloseBoolean(context.getBoolean("paddingRelationalOperators"));
			if (context.getBAWrappingIndex("wrapComparisonOperators") == 1) {
				addWrapPoint(4);
			}
			parseShift(annotations);
			result = 1;
		}
		adjustLevel(-1);
		return result;
	}

	private int parseShift(boolean annotations) throws ParseException {
		adjustLevel(1);
		pushPriority(11);
		int result = parseAdditive(annotations);
		// Shift operators are checked three tokens ahead, one more than the other binary levels.
		while (lookaheadShift(3)) {
			addOpenBoolean(context.getBoolean("paddingShiftOperators"));
			if (context.getBAWrappingIndex("wrapNumericalOperators") == 0) {
				addWrapPoint(11);
			}
			switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
				case 52 : {
					consumeToken(52);
					break;
				}
				case 53 : {
					consumeToken(53);
					break;
				}
				default : {
					consumeToken(-1);
					throw new ParseException();
				}
			}
			addCloseBoolean(context.getBoolean("paddingShiftOperators"));
			if (context.getBAWrappingIndex("wrapNumericalOperators") == 1) {
				addWrapPoint(11);
			}
			parseAdditive(annotations);
			result = 1;
		}
		adjustLevel(-1);
		return result;
	}

	private int parseAdditive(boolean annotations) throws ParseException {
		adjustLevel(1);
		pushPriority(3);
		int result = parseImplicitBinary(annotations);
		while (lookaheadAdditive(2)) {
			addOpenBoolean(context.getBoolean("paddingAdditiveOperators"));
			if (context.getBAWrappingIndex("wrapNumericalOperators") == 0) {
				addWrapPoint(3);
			}
			switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
				case 54 : {
					consumeToken(54);
					break;
				}
				case 55 : {
					consumeToken(55);
					break;
				}
				default : {
					consumeToken(-1);
					throw new ParseException();
				}
			}
			addCloseBoolean(context.getBoolean("paddingAdditiveOperators"));
			if (context.getBAWrappingIndex("wrapNumericalOperators") == 1) {
				addWrapPoint(3);
			}
			parseImplicitBinary(annotations);
			result = 1;
		}
		adjustLevel(-1);
		return result;
	}

	private int parseImplicitBinary(boolean annotations) throws ParseException {
		adjustLevel(1);
		pushPriority(3);
		int result = parseMultiplicative(annotations);
		// Unbounded lookahead. The joining token is passed through with skipToken and gets only a
		// wrap point, with no padding settings.
		while (lookaheadImplicitBinary(Integer.MAX_VALUE)) {
			skipToken();
			addWrapPoint(3);
			parseMultiplicative(annotations);
			result = 1;
		}
		adjustLevel(-1);
		return result;
	}

	private int parseMultiplicative(boolean annotations) throws ParseException {
		adjustLevel(1);
		pushPriority(2);
		int result = parsePointerToMember(annotations);
		while (lookaheadMultiplicative(2)) {
			addOpenBoolean(context.getBoolean("paddingMultiplicativeOperators"));
			if (context.getBAWrappingIndex("wrapNumericalOperators") == 0) {
				addWrapPoint(2);
			}
			switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
				case 56 : {
					consumeToken(56);
					break;
				}
				case 57 : {
					consumeToken(57);
					// A "*" directly after this operator is passed through with skipToken, without
					// padding.
					if (isTextAt(1, "*")) {
						skipToken();
					}
					break;
				}
				case 58 : {
					consumeToken(58);
					break;
				}
				default : {
					consumeToken(-1);
					throw new ParseException();
				}
			}
			addCloseBoolean(context.getBoolean("paddingMultiplicativeOperators"));
			if (context.getBAWrappingIndex("wrapNumericalOperators") == 1) {
				addWrapPoint(2);
			}
			parsePointerToMember(annotations);
			result = 1;
		}
		adjustLevel(-1);
		return result;
	}

	private int parsePointerToMember(boolean annotations) throws ParseException {
		// No level, priority, wrap point or padding is set here, so these operators are never
		// wrapped or padded.
		int result = parseCastOrUnary(annotations);
		while (lookaheadPointerToMember(2)) {
			switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
				case 114 : {
					consumeToken(114);
					break;
				}
				case 115 : {
					consumeToken(115);
					break;
				}
				default : {
					consumeToken(-1);
					throw new ParseException();
				}
			}
			parseCastOrUnary(annotations);
			result = 1;
		}
		return result;
	}

	private int parseCastOrUnary(boolean annotations) throws ParseException {
		// A cast, including a function-pointer cast, always returns 1. Only the plain unary path
		// passes on the result of parseUnaryOperand.
		int result = 1;
		if (lookaheadCast(Integer.MAX_VALUE)) {
			consumeToken(23);
			addOpenBoolean(context.getBoolean("paddingCastParentheses"));
			createOpenBoolean(annotations);
			addCloseBoolean(context.getBoolean("paddingCastParentheses"));
			consumeToken(24);
			addBoolean(context.getBoolean("spaceAfterCastParentheses"));
			parseCastOrUnary(annotations);
		} else {
			if (lookaheadFunctionPointerCast(Integer.MAX_VALUE)) {
				// cast to a function pointer type: ( type (*)( parameters ) )
				Token startToken = tokenAt(1);
				parseDeclarator(startToken, null, null, null, true);
				// The space after the declarator depends on its last token: & and * use the
				// pointer settings, and either the "in types" or the plain variant is chosen by
				// the alignment option. Any other last token is passed through.
				String lastText = currentOrLastToken().image;
				if ("&".equals(lastText)) {
					addBoolean(context.getBoolean("alignAmpersandsPointersToTypes")
							? context.getBoolean("spaceAfterPointerAmpersandsInTypes")
							: context.getBoolean("spaceAfterPointerAmpersands"));
				} else if ("*".equals(lastText)) {
					addBoolean(context.getBoolean("alignStarPointersToTypes")
							? context.getBoolean("spaceAfterPointerStarsInTypes")
							: context.getBoolean("spaceAfterPointerStars"));
				} else {
					skipToken();
				}
				consumeToken(23);
				addOpenBoolean(context.getBoolean("paddingCastParentheses"));
				// Any number of kind 113 tokens are passed through before the "*". The loop is
				// left only by the return in the default branch.
				while (true) {
					switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
						case 113 : {
							consumeToken(113);
							skipToken();
							continue;
						}
						default : {
							addBoolean(context.getBoolean("alignStarPointersToTypes")
									? context.getBoolean("spaceBeforePointerStarsInTypes")
									: context.getBoolean("spaceBeforePointerStars"));
							consumeToken(56);
							addCloseBoolean(context.getBoolean("paddingCastParentheses"));
							consumeToken(24);
							addBoolean(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
							consumeToken(23);
							addOpenBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
							if (lookaheadParameters(1)) {
								if (lookaheadParameterList(1)) {
									// Each parameter after the first gets a comma spacing pair and
									// a priority 8 wrap point.
									adjustLevel(1);
									pushPriority(8);
									parseDeclarator(startToken, null, null, null, true);
									while (lookaheadNextParameter(2)) {
										addBoolean(context.getBoolean("spaceBeforeCommas"));
										consumeToken(27);
										addBoolean(context.getBoolean("spaceAfterCommas"));
										addWrapPoint(8);
										parseDeclarator(startToken, null, null, null, true);
									}
									// The ellipsis may follow a comma or stand alone after the
									// last parameter.
									if (lookaheadEllipsis(2)) {
										switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
											case 27 : {
												addBoolean(context.getBoolean("spaceBeforeCommas"));
												consumeToken(27);
												addBoolean(context.getBoolean("spaceAfterCommas"));
												break;
											}
											default :
												break;
										}
										addBoolean(context.getBoolean("spaceBeforeEllipses"));
										consumeToken(29);
									}
								} else {
									// With no parameter list, only a lone ellipsis is accepted.
									// Anything else is a ParseException.
									switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
										case 29 : {
											addBoolean(context.getBoolean("spaceBeforeEllipses"));
											consumeToken(29);
											break;
										}
										default : {
											consumeToken(-1);
											throw new ParseException();
										}
									}
								}
								adjustLevel(-1);
							}
							addCloseBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
							consumeToken(24);
							return result;
						}
					}
				}
			}
			switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
				case 23 :
				case 45 :
				case 54 :
				case 55 :
				case 56 :
				case 59 :
				case 60 :
				case 61 :
				case 62 :
				case 68 :
				case 73 :
				case 77 :
				case 81 :
				case 82 :
				case 85 :
				case 86 :
				case 87 :
				case 93 :
				case 94 :
				case 97 :
				case 98 :
				case 99 :
				case 100 :
				case 101 :
				case 102 :
				case 103 :
				case 104 :
				case 105 :
				case 106 :
				case 107 :
				case 108 :
				case 109 :
				case 110 :
				case 111 :
				case 112 :
				case 113 :
					result = parseUnaryOperand(annotations);
					break;
				default : {
					consumeToken(-1);
					throw new ParseException();
				}
			}
		}
		return result;
	}

	private int parseUnaryOperand(boolean annotations) throws ParseException {
		adjustLevel(1);
		tokenAt(1);
		switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
			case 59 : {
				consumeToken(59);
				parseUnaryOperand(annotations);
				break;
			}
			case 60 : {
				consumeToken(60);
				parseUnaryOperand(annotations);
				break;
			}
			default :
				// The order matters: prefix operators are tried first, then a parenthesized cast,
				// and then primary expressions. A "(" reaches the primary case only after the cast
				// lookahead has failed.
				if (lookaheadPrefixOperator(3)) {
					parsePrefixOperator();
					parseCastOrUnary(annotations);
					break;
				}
				if (lookaheadUnaryCast(Integer.MAX_VALUE)) {
					consumeToken(23);
					addOpenBoolean(context.getBoolean("paddingCastParentheses"));
					createOpenBoolean(true);
					addCloseBoolean(context.getBoolean("paddingCastParentheses"));
					consumeToken(24);
					addBoolean(context.getBoolean("spaceAfterCastParentheses"));
					parseCastOrUnary(annotations);
					break;
				}
				switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
					case 23 :
					case 61 :
					case 68 :
					case 73 :
					case 77 :
					case 81 :
					case 82 :
					case 85 :
					case 86 :
					case 93 :
					case 94 :
					case 97 :
					case 98 :
					case 99 :
					case 100 :
					case 101 :
					case 102 :
					case 103 :
					case 104 :
					case 105 :
					case 106 :
					case 107 :
					case 108 :
					case 109 :
					case 110 :
					case 111 :
					case 112 :
					case 113 :
						parsePrimaryExpression(tokenAt(1), annotations);
						adjustLevel(-1);
						// Every successful path through this method returns 2. That marks a single
						// operand, which the logical levels never wrap in parentheses.
						return 2;
					case 87 : {
						consumeToken(87);
						// Parentheses after this keyword get the sizeof spacing, padding and
						// optional indent. Inside them a qualified name is tried first, then a
						// type name, then a unary expression. If none matches, it is a
						// ParseException.
						if (lookaheadSizeofParentheses(Integer.MAX_VALUE)) {
							addBoolean(context.getBoolean("spaceBeforeSizeOfParentheses"));
							consumeToken(23);
							addOpenBoolean(context.getBoolean("paddingSizeOfParentheses"));
							// The extra indent is added only when wrapping after opening
							// parentheses of statements is allowed.
							if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
								addIndentValue(14, context.getNumber("indentSize"));
							}
							if (lookaheadQualifiedName(Integer.MAX_VALUE)) {
								parseQualifiedName();
							} else if (lookaheadTypeName(Integer.MAX_VALUE)) {
								createOpenBoolean(true);
							} else {
								if (!lookaheadUnaryExpression(Integer.MAX_VALUE)) {
									consumeToken(-1);
									throw new ParseException();
								}
								parseUnaryOperand(true);
							}
							addCloseBoolean(context.getBoolean("paddingSizeOfParentheses"));
							consumeToken(24);
							adjustLevel(-1);
							return 2;
						}
						// Without parentheses the operand must start with one of the kinds
						// accepted at the start of parseCastOrUnary. The next token is passed
						// through unchanged before that operand is parsed.
						switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
							case 23 :
							case 45 :
							case 54 :
							case 55 :
							case 56 :
							case 59 :
							case 60 :
							case 61 :
							case 62 :
							case 68 :
							case 73 :
							case 77 :
							case 81 :
							case 82 :
							case 85 :
							case 86 :
							case 87 :
							case 93 :
							case 94 :
							case 97 :
							case 98 :
							case 99 :
							case 100 :
							case 101 :
							case 102 :
							case 103 :
							case 104 :
							case 105 :
							case 106 :
							case 107 :
							case 108 :
							case 109 :
							case 110 :
							case 111 :
							case 112 :
							case 113 : {
								skipToken();
								parseUnaryOperand(annotations);
								adjustLevel(-1);
								return 2;
							}
							default : {
								consumeToken(-1);
								throw new ParseException();
							}
						}
					}
					default : {
						consumeToken(-1);
						throw new ParseException();
					}
				}
		}
		adjustLevel(-1);
		return 2;
	}

	private void parsePrefixOperator() throws ParseException {
		switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
			case 45 : {
				consumeToken(45);
				addBoolean(context.getBoolean("spaceAfterPointerAmpersands"));
				return;
			}
			case 54 : {
				consumeToken(54);
				return;
			}
			case 55 : {
				consumeToken(55);
				return;
			}
			case 56 : {
				consumeToken(56);
				addBoolean(context.getBoolean("spaceAfterPointerStars"));
				return;
			}
			case 61 : {
				// A tilde gets a space setting on both sides, while the other prefix operators
				// here have at most an after-space.
				addBoolean(context.getBoolean("spaceBeforeTildes"));
				consumeToken(61);
				addBoolean(context.getBoolean("spaceAfterTildes"));
				return;
			}
			case 62 : {
				int afterAndOr;
				// afterAndOr is 1 only when the token just written is && or ||. The space before
				// the bang was already set by the logical operator, so only the after-space
				// differs.
				if ((afterAndOr = !currentOrLastToken().image.equals("&&") && !currentOrLastToken().image.equals("||") ? 0 : 1) == 0) {
					addBoolean(context.getBoolean("spaceBeforeBangs"));
				}
				consumeToken(62);
				if (afterAndOr != 0) {
					addBoolean(context.getBoolean("spaceAfterBangsAfterAndOr"));
					return;
				}
				addBoolean(context.getBoolean("spaceAfterBangs"));
				return;
			}
			default : {
				consumeToken(-1);
				throw new ParseException();
			}
		}
	}
}
