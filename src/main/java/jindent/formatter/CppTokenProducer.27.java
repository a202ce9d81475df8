package jindent.formatter;

/**
 * Token producer for C/C++ sources.
 *
 * <p>The {@code lookaheadProbe} methods run a syntactic lookahead: each one
 * sets the lookahead limit, starts scanning at the current token and reports
 * whether the tested rule can be matched there. The rule scans they call
 * return {@code true} when the tokens do <em>not</em> match, so a probe
 * succeeds when its scan returns {@code false}, or when the scan throws
 * {@link LookaheadSuccess} after reaching the lookahead limit.
 */
public final class CppTokenProducer extends TokenProducer3 implements TokenProducer {

	/**
	 * The token the parser stands on. The probes in this class read it but never assign it.
	 */
	private Token currentToken;
	/**
	 * The scan position during a probe. Probes copy it to retry an alternative or to drop an
	 * optional part that did not match.
	 */
	private Token cursor;
	private Token savedToken;
	/**
	 * Set anew by every probe, because the field keeps the previous probe's value.
	 * Integer.MAX_VALUE lets a rule scan run to its end. 1 or 2 lets LookaheadSuccess end the
	 * probe once that many tokens are reached.
	 */
	private int lookaheadLimit;

	private boolean lookaheadProbe01(final int kindOffset) {
		// Reset here so a smaller limit left by an earlier probe does not cut this scan short.
		this.lookaheadLimit = Integer.MAX_VALUE;
		// The cursor and savedToken both start at the current token. Only the cursor moves while
		// scanning.
		savedToken = cursor = currentToken;
		try {
			// Negated because the rule scan reports a mismatch with true.
			return !parseScopedName();
		} catch (final LookaheadSuccess las) {
			// Reaching the lookahead limit counts as a match, not an error.
			return true;
		}
	}

	private boolean lookaheadProbe02(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			return !matchTypeSpecifierSeq();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	/**
	 * Sequence: token 143, then optional 23 or 24, then token 19, then an optional matchUntilRz
	 * part, then token 20.
	 */
	private boolean lookaheadProbe03(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			boolean mismatch;
			if (scanToken(143)) {
				mismatch = true;
			} else {
				Token position = cursor;
				// optional token 23 or 24
				if (scanToken(23) || scanToken(24)) {
					// Neither optional token was there, so rewind and let the option consume
					// nothing.
					cursor = position;
				}
				if (scanToken(19)) {
					mismatch = true;
				} else {
					position = cursor;
					// optional rule
					if (matchUntilRz()) {
						// The optional rule did not match, so rewind so it consumes no tokens.
						cursor = position;
					}
					// Once the earlier required parts match, the result rests on token 20 alone.
					mismatch = scanToken(20);
				}
			}
			return !mismatch;
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe04(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			return !parseScSpecialStatement();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe05(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			return !matchNotifyBlock();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe06(final int kindOffset) {
		// With a limit of 1, reaching the first token's limit ends the probe as a match through
		// LookaheadSuccess.
		this.lookaheadLimit = 1;
		savedToken = cursor = currentToken;
		try {
			return !parseInitList();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe07(final int kindOffset) {
		this.lookaheadLimit = 1;
		savedToken = cursor = currentToken;
		try {
			return !parseEnumBody2();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe08(final int kindOffset) {
		// With a limit of 2, only the first two tokens decide the probe.
		this.lookaheadLimit = 2;
		savedToken = cursor = currentToken;
		try {
			return !parseAttributeList2();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe09(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			return !matchStreamInsertion();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	/**
	 * Sequence: token 143, then zero or more 56, then one or more optional groups, then one of
	 * skipToKind27, 28, 31, 23 or 21.
	 */
	private boolean lookaheadProbe10(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = this.cursor = currentToken;
		try {
			boolean mismatch;
			if (scanToken(143)) {
				mismatch = true;
			} else {
				Token position;
				// zero or more tokens 56
				do {
					// The loop ends at the first 56 that fails. Rewinding to the position saved
					// before that try drops the failed token. For example, 56 56 X leaves the
					// cursor on X.
					position = cursor;
				} while (!scanToken(56));
				cursor = position;
				// The first group is required. The loop below takes any further groups.
				if (matchOptionalGroup()) {
					mismatch = true;
				} else {
					// one or more groups
					do {
						position = cursor;
					} while (!matchOptionalGroup());
					cursor = position;
					final Token alternative = cursor;
					// Stays false if skipToKind27 matches. Each later alternative restarts from
					// the same saved position.
					mismatch = false;
					if (skipToKind27()) {
						cursor = alternative;
						if (scanToken(28)) {
							cursor = alternative;
							if (scanToken(31)) {
								cursor = alternative;
								if (scanToken(23)) {
									cursor = alternative;
									// This is the last alternative, so its result decides the
									// probe.
									mismatch = scanToken(21);
								}
							}
						}
					}
				}
			}
			return !mismatch;
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe11(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			return !parseDeclaratorTail2();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe12(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			return !parseScopedName();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe13(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			return !matchTypeSpecifierSeq();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe14(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			return !matchNotifyBlock();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe15(final int kindOffset) {
		this.lookaheadLimit = 1;
		savedToken = cursor = currentToken;
		try {
			return !matchInlineMember();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe16(final int kindOffset) {
		this.lookaheadLimit = 1;
		savedToken = cursor = currentToken;
		try {
			return !matchDesignator();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe17(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = this.cursor = currentToken;
		try {
			Token position;
			// match specifiers until non-match
			do {
				// Zero or more specifiers. The loop ends on the first one that fails, and the
				// cursor is rewound to just before it.
				position = cursor;
			} while (!matchCafSpecifier());
			this.cursor = position;
			// After the specifiers, matchRuleL alone decides the result.
			return !matchRuleL();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe18(final int kindOffset) {
		this.lookaheadLimit = 2;
		savedToken = cursor = currentToken;
		try {
			return !matchTemplateDeclarator();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe19(final int kindOffset) {
		this.lookaheadLimit = 2;
		savedToken = cursor = currentToken;
		try {
			return !matchRawGroup();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe20(final int kindOffset) {
		this.lookaheadLimit = 2;
		savedToken = cursor = currentToken;
		try {
			return !parseNameOrScope();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe21(final int kindOffset) {
		this.lookaheadLimit = 1;
		savedToken = cursor = currentToken;
		try {
			return !parsePointerOrReference();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe22(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			return !matchCafSpecifier();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe23(final int kindOffset) {
		this.lookaheadLimit = 1;
		savedToken = cursor = currentToken;
		try {
			return !matchPointerOrRef();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe24(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			return !matchUnaryOperator();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe25(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = this.cursor = currentToken;
		try {
			// specifiers*, optional pointer or reference, simple declaration, one of tokens 31..41
			Token position;
			do {
				position = cursor;
			} while (!matchCafSpecifier());
			this.cursor = position;
			// The pointer or reference is optional. On a mismatch, the cursor goes back so it
			// consumes nothing.
			position = cursor;
			if (parsePointerOrReference()) {
				cursor = position;
			}
			boolean mismatch;
			if (parseSimpleDeclaration()) {
				mismatch = true;
			} else {
				final Token alternative = cursor;
				mismatch = true;
				// Tries kinds 31 through 41 in order from the same position and stops at the first
				// that matches. If none matches, mismatch stays true from kind 41.
				for (int kind = 31; kind <= 41 && mismatch; kind++) {
					cursor = alternative;
					mismatch = scanToken(kind);
				}
			}
			return !mismatch;
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe26(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = this.cursor = currentToken;
		try {
			// token 59 or 60, then simple declaration
			final Token alternative = this.cursor;
			// Token 59 or 60 must come first. Without either, the probe fails before the
			// declaration is scanned.
			boolean mismatch;
			if (scanToken(59)) {
				cursor = alternative;
				if (scanToken(60)) {
					mismatch = true;
				} else {
					mismatch = parseSimpleDeclaration();
				}
			} else {
				mismatch = parseSimpleDeclaration();
			}
			return !mismatch;
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe27(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			return !matchQualifiedDeclaration();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe28(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = this.cursor = currentToken;
		try {
			// type, then token 59 or 60
			boolean mismatch;
			// The type must be followed by token 59 or 60. A match on 59 ends the test without
			// scanning 60.
			if (matchScType()) {
				mismatch = true;
			} else {
				final Token alternative = cursor;
				if (scanToken(59)) {
					cursor = alternative;
					mismatch = scanToken(60);
				} else {
					mismatch = false;
				}
			}
			return !mismatch;
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe29(final int kindOffset) {
		this.lookaheadLimit = 2;
		savedToken = cursor = currentToken;
		try {
			return !matchAccessModifier();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe30(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			// Succeeds only when the current token is of kind 27.
			return !scanToken(27);
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe31(final int kindOffset) {
		this.lookaheadLimit = 2;
		savedToken = cursor = currentToken;
		try {
			return !matchTagSemicolon();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe32(final int kindOffset) {
		this.lookaheadLimit = 2;
		savedToken = cursor = currentToken;
		try {
			return !matchParenPair2();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe33(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			// Sequence: token 19 directly followed by token 20. The second scan runs only when the
			// first matched.
			return !(scanToken(19)
					|| scanToken(20));
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe34(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			return !matchBracketExpr();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe35(final int kindOffset) {
		this.lookaheadLimit = 1;
		savedToken = cursor = currentToken;
		try {
			return !isTypeNameStart();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe36(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			return !matchBracketExpr();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe37(final int kindOffset) {
		this.lookaheadLimit = 1;
		savedToken = cursor = currentToken;
		try {
			return !matchRuOperand();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe38(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			// Sequence: the array suffix, then token 79. Token 79 is scanned only after the suffix
			// matched.
			return !(matchArraySuffix2()
					|| scanToken(79));
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe39(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			return !matchBracketExpr();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe40(final int kindOffset) {
		this.lookaheadLimit = 1;
		savedToken = cursor = currentToken;
		try {
			return !matchBlockItem();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe41(final int kindOffset) {
		this.lookaheadLimit = 1;
		savedToken = cursor = currentToken;
		try {
			return !matchSkipOne();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe42(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			return !matchBracketExpr();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe43(final int kindOffset) {
		this.lookaheadLimit = 1;
		savedToken = cursor = currentToken;
		try {
			return !matchBaseTemplateName();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe44(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			// Same sequence test as lookaheadProbe33: token 19 followed by token 20.
			return !(scanToken(19)
					|| scanToken(20));
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe45(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			return !matchDeclaratorSuffix();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe46(final int kindOffset) {
		this.lookaheadLimit = 2;
		savedToken = cursor = currentToken;
		try {
			return !matchFinalPart();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe47(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			return !matchBracketExpr();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe48(final int kindOffset) {
		this.lookaheadLimit = 1;
		savedToken = cursor = currentToken;
		try {
			return !matchInitDeclarator();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe49(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			return !matchBracketExpr();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe50(final int kindOffset) {
		this.lookaheadLimit = 1;
		savedToken = cursor = currentToken;
		try {
			return !matchRunSpec();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe51(final int kindOffset) {
		this.lookaheadLimit = 2;
		savedToken = cursor = currentToken;
		try {
			return !parseTypeNameToken();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe52(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			return !matchBracketExpr();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe53(final int kindOffset) {
		this.lookaheadLimit = 1;
		savedToken = cursor = currentToken;
		try {
			return !matchOperatorName();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe54(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = this.cursor = currentToken;
		try {
			// either the declaration specifiers, or an optional list of terms followed by token 27
			boolean mismatch;
			// True here means the specifiers did not match, so the other alternative is tried.
			if (parseDeclSpecSeq()) {
				final Token position = cursor;
				if (parseListOfTerms()) {
					cursor = position;
				}
				mismatch = scanToken(27);
			} else {
				// The specifiers matched, which is enough for the probe to succeed.
				mismatch = false;
			}
			return !mismatch;
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe55(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			// Sequence: the member list, then token 27.
			return !(matchMemberListSequence()
					|| scanToken(27));
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe56(final int kindOffset) {
		this.lookaheadLimit = 1;
		savedToken = cursor = currentToken;
		try {
			return !matchSingleItem();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe57(final int kindOffset) {
		this.lookaheadLimit = 1;
		savedToken = cursor = currentToken;
		try {
			return !matchVjPhrase();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe58(final int kindOffset) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		savedToken = cursor = currentToken;
		try {
			return !matchBracketExpr();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe59(final int kindOffset) {
		this.lookaheadLimit = 1;
		savedToken = cursor = currentToken;
		try {
			return !matchRuPhrase();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe60(final int kindOffset) {
		this.lookaheadLimit = 1;
		savedToken = cursor = currentToken;
		try {
			return !matchOptionalPrefix();
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

	private boolean lookaheadProbe61(final int kindOffset) {
		this.lookaheadLimit = 2;
		savedToken = cursor = currentToken;
		try {
			// Sequence: token 28, then the run-spec tail. With a limit of 2, the tail is checked
			// only as far as the second token.
			return !(scanToken(28)
					|| matchRunSpecTail());
		} catch (final LookaheadSuccess las) {
			return true;
		}
	}

}
