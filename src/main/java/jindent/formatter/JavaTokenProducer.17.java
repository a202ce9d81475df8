package jindent.formatter;

import jindent.formatter.inputstream.JindentCharStream;
import jindent.formatter.lexer.JavadocComment;

/**
 * Lookahead predicates over the token stream. Each starts a fresh scan at currentToken, sets its
 * own lookaheadLimit, and returns true when its token pattern matches. None of them assigns
 * currentToken, so a caller can test several predicates in turn at the same position.
 */
public final class JavaTokenProducer extends TokenProducer3 implements
		TokenProducer2 {
	private static final boolean YES = true;
	private static final boolean NO = false;
	private static final boolean ON = true;
	private static final boolean OFF = false;
	private static final boolean ENABLED = true;
	private static final boolean DISABLED = false;
	private JindentCharStream inputReader = null;
	private TokenBuffer tokenSource = null;
	private TokenBuffer input;
	private Token currentToken;
	private Token peekedToken;
	private int currentKind;
	private static final JavadocComment NO_LOOKAHEAD = null;
	private Token cursor;
	private Token lastScanToken;
	private int lookaheadLimit;

	private boolean scanCastPrefixA(int gating) {
		// Integer.MAX_VALUE leaves the scan unbounded, so the whole alternative chain below is
		// checked. The predicates that use 1 or 2 bound the scan instead.
		lookaheadLimit = Integer.MAX_VALUE;
		// Resetting both cursor and lastScanToken keeps state left by an earlier predicate from
		// leaking into this scan.
		cursor = lastScanToken = currentToken;
		try {
			Token before = cursor;
			boolean failed = false;
			// Scans return true on mismatch; each alternative is tried only
			// after the previous one has failed.
			if (scanToken(84) || scanToken(54)) {
				// Each failed alternative may have advanced the cursor part way. Rewinding to
				// before makes the next alternative start at the same token.
				cursor = before;
				if (scanToken(84) || scanToken(51)) {
					cursor = before;
					if (scanToken(84) || scanToken(42)) {
						cursor = before;
						if (scanToken(76)) {
							cursor = before;
							if (scanToken(80)) {
								cursor = before;
								boolean innerFailed;
								if (scanToken(84)) {
									innerFailed = true;
								} else {
									// An optional part: if matchExpressionOrVariable does not
									// match, the cursor is put back so it consumes nothing and 73
									// is tested where the option began.
									Token optionBefore = cursor;
									if (matchExpressionOrVariable())
										cursor = optionBefore;
									innerFailed = scanToken(73);
								}
								// Five alternatives are tried in order: 84 54, 84 51, 84 42, 76,
								// and 80. The last two are 84 with an optional expression before
								// 73, and finally matchExpressionOrVariable alone. Only the last
								// alternative sets failed, so any earlier match leaves it false.
								if (innerFailed) {
									cursor = before;
									failed = matchExpressionOrVariable();
								}
							}
						}
					}
				}
			}
			return !failed;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	/**
	 * Same alternative chain as scanCastPrefixA; keep the three copies in step when the pattern
	 * changes.
	 */
	private boolean scanCastPrefixB(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			Token before = cursor;
			boolean failed = false;
			if (scanToken(84) || scanToken(54)) {
				cursor = before;
				if (scanToken(84) || scanToken(51)) {
					cursor = before;
					if (scanToken(84) || scanToken(42)) {
						cursor = before;
						if (scanToken(76)) {
							cursor = before;
							if (scanToken(80)) {
								cursor = before;
								boolean innerFailed;
								if (scanToken(84)) {
									innerFailed = true;
								} else {
									Token optionBefore = cursor;
									if (matchExpressionOrVariable())
										cursor = optionBefore;
									innerFailed = scanToken(73);
								}
								if (innerFailed) {
									cursor = before;
									failed = matchExpressionOrVariable();
								}
							}
						}
					}
				}
			}
			return !failed;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean scanPrimaryPrefix(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			// Matches the sequence matchGenericPrefix, 84, 21. The first mismatch short-circuits
			// the rest.
			if (matchGenericPrefix() || scanToken(84) || scanToken(21))
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoStatementStart(int gating) {
		// Returns true only when scanStatementStart matches; mismatch gives false. The same shape
		// and the same true-on-match result hold for every method named checkNo below, whatever
		// the name suggests.
		lookaheadLimit = 2;
		cursor = lastScanToken = currentToken;
		try {
			if (scanStatementStart())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoDeclarationStart(int gating) {
		lookaheadLimit = 2;
		cursor = lastScanToken = currentToken;
		try {
			if (scanDeclarationStart())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoAssignmentStart(int gating) {
		lookaheadLimit = 2;
		cursor = lastScanToken = currentToken;
		try {
			if (scanAssignmentStart())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoInvocationStart(int gating) {
		lookaheadLimit = 2;
		cursor = lastScanToken = currentToken;
		try {
			if (scanInvocationStart())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoTokenSeventySix(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			if (scanToken(76))
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean scanTypeArgsPrefix(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			boolean failed;
			// Sequence: 84, an optional expression, then 73 and 76.
			if (scanToken(84)) {
				failed = true;
			} else {
				Token optionBefore = cursor;
				if (matchExpressionOrVariable())
					cursor = optionBefore;
				failed = scanToken(73) || scanToken(76);
			}
			return !failed;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoTokenEightyFour(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			// Both tokens must match in order: 84 then 73. A mismatch on either gives false.
			if (scanToken(84))
				return false;
			else if (scanToken(73))
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	/**
	 * Third copy of the cast-prefix alternative chain.
	 */
	private boolean scanCastPrefixC(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			Token before = cursor;
			boolean failed = false;
			if (scanToken(84) || scanToken(54)) {
				cursor = before;
				if (scanToken(84) || scanToken(51)) {
					cursor = before;
					if (scanToken(84) || scanToken(42)) {
						cursor = before;
						if (scanToken(76)) {
							cursor = before;
							if (scanToken(80)) {
								cursor = before;
								boolean innerFailed;
								if (scanToken(84)) {
									innerFailed = true;
								} else {
									Token optionBefore = cursor;
									if (matchExpressionOrVariable())
										cursor = optionBefore;
									innerFailed = scanToken(73);
								}
								if (innerFailed) {
									cursor = before;
									failed = matchExpressionOrVariable();
								}
							}
						}
					}
				}
			}
			return !failed;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoTypeStart(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (scanTypeStart())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoArgumentStart(int gating) {
		lookaheadLimit = 2;
		cursor = lastScanToken = currentToken;
		try {
			if (scanArgumentStart())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean scanLoopPrefixA(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			boolean failed;
			if (scanToken(73)) {
				failed = true;
			} else {
				// Skip repeated 84/73 pairs.
				Token before;
				// Zero or more repetitions are allowed. When an iteration fails, the cursor
				// returns to where that iteration began, so a half-matched 84 is not consumed.
				do {
					before = cursor;
				} while (!(scanToken(84) || scanToken(73)));
				cursor = before;
				// After the leading 73 and the repeats, the sequence continues: 94, an optional
				// qualifier, then 73.
				if (scanToken(94)) {
					failed = true;
				} else {
					Token optionBefore = cursor;
					if (scanOptionalQualifier())
						cursor = optionBefore;
					failed = scanToken(73);
				}
			}
			return !failed;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean scanLoopPrefixB(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			boolean failed;
			// Sequence: tryPackageHead, 94, an optional qualifier, 73.
			if (tryPackageHead()) {
				failed = true;
			} else if (scanToken(94)) {
				failed = true;
			} else {
				Token optionBefore = cursor;
				if (scanOptionalQualifier())
					cursor = optionBefore;
				failed = scanToken(73);
			}
			return !failed;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean scanLoopPrefixC(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			boolean failed;
			// Like scanLoopPrefixB, but the first element is isCastOrLambdaAhead.
			if (isCastOrLambdaAhead()) {
				failed = true;
			} else if (scanToken(94)) {
				failed = true;
			} else {
				Token optionBefore = cursor;
				if (scanOptionalQualifier())
					cursor = optionBefore;
				failed = scanToken(73);
			}
			return !failed;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoTokenFiftyOne(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			// True only when 51 is followed by 94.
			if (scanToken(51))
				return false;
			else if (scanToken(94))
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean scanLoopPrefixD(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			boolean failed;
			if (scanToken(73)) {
				failed = true;
			} else {
				// Skip repeated 84/73 pairs.
				Token before;
				do {
					before = cursor;
				} while (!(scanToken(84) || scanToken(73)));
				cursor = before;
				// After 73 and any 84/73 repeats, the tail must be exactly 84, 51, 94.
				failed = scanToken(84) || scanToken(51) || scanToken(94);
			}
			return !failed;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoTypeArgsWithBounds(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			// True only when scanTypeArgsWithBounds matches and is followed by 94.
			if (scanTypeArgsWithBounds())
				return false;
			else if (scanToken(94))
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoLiteralOrCall(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (lookaheadLiteralOrCall())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoAnnotationOpt(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (lookaheadAnnotationOpt())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoModifierSequence(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			if (matchOptionalModifierSequence())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoStatementTail(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (lookaheadStatementTail())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoArrayDims(int gating) {
		lookaheadLimit = 2;
		cursor = lastScanToken = currentToken;
		try {
			if (lookaheadArrayDims())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoBracketPair(int gating) {
		lookaheadLimit = 2;
		cursor = lastScanToken = currentToken;
		try {
			if (lookaheadBracketPair())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoDefaultStart(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (isDefaultStart())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoModifierChain(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (isModifierChain())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoModifiers(int gating) {
		lookaheadLimit = 2;
		cursor = lastScanToken = currentToken;
		try {
			if (lookaheadModifiers())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoAnnotationList(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (lookaheadAnnotationList())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoLocalVarStart(int gating) {
		lookaheadLimit = 2;
		cursor = lastScanToken = currentToken;
		try {
			if (isLocalVarStart())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoEqualityStart(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (isEqualityStart())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoLambdaStart(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (isLambdaStart())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoKeywordOrSymbol(int gating) {
		lookaheadLimit = 2;
		cursor = lastScanToken = currentToken;
		try {
			if (parseKeywordOrSymbol())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoQualifiedNameList(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (parseQualifiedNameList())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoQualifiedName4(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (parseQualifiedName4())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoTokenSeventyEightNine(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			// True only when 78 is followed by 79. checkNoTokenSeventyEightNine2 tests the same
			// sequence.
			if (scanToken(78))
				return false;
			else if (scanToken(79))
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoQualifiedType(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (parseQualifiedType())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoTypeName2(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (parseTypeName2())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoTokenSeventyEightNine2(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			if (scanToken(78))
				return false;
			else if (scanToken(79))
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoNameSegment(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (scanNameSegment())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoNameStartAlt(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (matchNameStartAlt())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoQualifiedName(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (scanQualifiedName())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoNameSuffix(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (matchNameSuffix())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean scanLabelPrefix(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			Token before;
			// Skips any number of matchOptionalKeyword matches, rewinding to the start of the
			// first one that fails.
			do {
				before = cursor;
			} while (!matchOptionalKeyword());
			cursor = before;
			// Choice: scanLeadingType, or else scanTrailingName from the same start. Failing both
			// ends the scan. Matching either falls through to the loop below with the cursor after
			// it.
			Token altBefore = cursor;
			boolean failed;
			alternatives: {
				if (scanLeadingType()) {
					cursor = altBefore;
					if (scanTrailingName()) {
						failed = true;
						break alternatives;
					}
				}
				// Repeats while both 80 and 81 match.
				while (true) {
					// This loop runs again only while 80 then 81 both match. Any other input
					// restores the cursor and takes the tail path, which always assigns failed
					// before breaking.
					Token loopBefore = cursor;
					if (scanToken(80) || scanToken(81)) {
						cursor = loopBefore;
						if (matchLabelOrCatchTail()) {
							failed = true;
							break;
						}
						// After matchLabelOrCatchTail, zero or more (83 followed by
						// matchLabelOrCatchTail) may repeat before scanBlockTail must match.
						Token tailBefore;
						do {
							tailBefore = cursor;
						} while (!(scanToken(83) || matchLabelOrCatchTail()));
						cursor = tailBefore;
						failed = scanBlockTail();
						break;
					}
				}
			}
			return !failed;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoNameHead(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (matchNameHead())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean scanTokenTwentyOne(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			// 29 is optional. Without it, 21 is still tested at the starting token.
			Token before = cursor;
			// Optional token 29.
			if (scanToken(29))
				cursor = before;
			if (scanToken(21))
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean scanTokenThirtyNine(int gating) {
		lookaheadLimit = Integer.MAX_VALUE;
		cursor = lastScanToken = currentToken;
		try {
			// Optional choice between scanLeadingModifier and 29. If neither matches, the cursor
			// goes back to before, so 39 is tested at the start.
			Token before = cursor;
			Token optionBefore = cursor;
			boolean failed;
			if (scanLeadingModifier()) {
				cursor = optionBefore;
				failed = scanToken(29);
			} else {
				failed = false;
			}
			if (failed)
				cursor = before;
			if (scanToken(39))
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoOptionalKeyword(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (matchOptionalKeyword())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoPrimaryC(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (matchPrimaryC())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoOptionalPrimary(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (matchOptionalPrimary())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoPrimaryA(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (matchPrimaryA())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

	private boolean checkNoQualifierB(int gating) {
		lookaheadLimit = 1;
		cursor = lastScanToken = currentToken;
		try {
			if (matchQualifierB())
				return false;
			return true;
		} catch (LookaheadSuccess ls) {
			return true;
		}
	}

}
