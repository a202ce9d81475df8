package jindent.formatter;

/**
 * Speculative scanner over a token stream. In the match methods a true result means the phrase did
 * not match, and false means it did. The lookahead methods invert that, so for them true means the
 * phrase is present.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {
	private boolean keywordMatched;
	private boolean speculating = false;
	private Token savedToken;
	private Token cursor;
	private int lookaheadLimit;

	private static final boolean FLAG_ALPHA = false;

	private static final boolean FLAG_BETA = true;

	private Token currentToken2;

	/**
	 * Tries each builtin name in turn as a keyword followed by a required kind 143 token. Every
	 * attempt restarts from the same token t, so tokens consumed by one attempt have no effect on
	 * the next.
	 */
	private final boolean lookaheadScBuiltinCall(int index) {
		this.lookaheadLimit = 1;
		// Scanning always starts at currentToken2. savedToken keeps that start while cursor moves
		// ahead.
		this.savedToken = this.cursor = this.currentToken2;
		try {
			final Token t = this.cursor;
			// speculating is true only while the keyword text is checked, and it is cleared before
			// scanToken consumes anything.
			this.speculating = true;
			this.hasTextAt(1, "sc_assert");
			this.keywordMatched = false;
			this.speculating = false;
			if (this.keywordMatched && !this.scanToken(143)) {
				return true;
			}
			this.cursor = t;
			this.speculating = true;
			this.hasTextAt(1, "sc_set_time_resolution");
			this.keywordMatched = false;
			this.speculating = false;
			if (this.keywordMatched && !this.scanToken(143)) {
				return true;
			}
			this.cursor = t;
			this.speculating = true;
			this.hasTextAt(1, "sc_set_default_time_unit");
			this.keywordMatched = false;
			this.speculating = false;
			if (this.keywordMatched && !this.scanToken(143)) {
				return true;
			}
			this.cursor = t;
			this.speculating = true;
			this.hasTextAt(1, "sc_wait_routine");
			this.keywordMatched = false;
			this.speculating = false;
			if (this.keywordMatched && !this.scanToken(143)) {
				return true;
			}
			this.cursor = t;
			this.speculating = true;
			this.hasTextAt(1, "sc_next_trigger");
			this.keywordMatched = false;
			this.speculating = false;
			if (this.keywordMatched && !this.scanToken(143)) {
				return true;
			}
			this.cursor = t;
			this.speculating = true;
			this.hasTextAt(1, "sc_trace");
			this.keywordMatched = false;
			this.speculating = false;
			if (this.keywordMatched && !this.scanToken(143)) {
				return true;
			}
			this.cursor = t;
			this.speculating = true;
			this.hasTextAt(1, "sc_create_vcd_trace_file");
			this.keywordMatched = false;
			this.speculating = false;
			if (this.keywordMatched && !this.scanToken(143)) {
				return true;
			}
			this.cursor = t;
			this.speculating = true;
			this.hasTextAt(1, "sc_create_wif_trace_file");
			this.keywordMatched = false;
			this.speculating = false;
			if (this.keywordMatched && !this.scanToken(143)) {
				return true;
			}
			this.cursor = t;
			this.speculating = true;
			this.hasTextAt(1, "sc_create_isdb_trace_file");
			this.keywordMatched = false;
			this.speculating = false;
			if (this.keywordMatched && !this.scanToken(143)) {
				return true;
			}
			this.cursor = t;
			this.speculating = true;
			this.hasTextAt(1, "sc_close_wif_trace_file");
			this.keywordMatched = false;
			this.speculating = false;
			if (this.keywordMatched && !this.scanToken(143)) {
				return true;
			}
			this.cursor = t;
			this.speculating = true;
			this.hasTextAt(1, "sc_close_isdb_trace_file");
			this.keywordMatched = false;
			this.speculating = false;
			if (this.keywordMatched && !this.scanToken(143)) {
				return true;
			}
			this.cursor = t;
			this.speculating = true;
			this.hasTextAt(1, "sc_close_vcd_trace_file");
			this.keywordMatched = false;
			this.speculating = false;
			if (this.keywordMatched && !this.scanToken(143)) {
				return true;
			}
			this.cursor = t;
			this.speculating = true;
			this.hasTextAt(1, "sc_bind_routine");
			this.keywordMatched = false;
			this.speculating = false;
			if (this.keywordMatched && !this.scanToken(143)) {
				return true;
			}
			this.cursor = t;
			this.speculating = true;
			this.hasTextAt(1, "sc_ref_routine");
			this.keywordMatched = false;
			this.speculating = false;
			if (this.keywordMatched && !this.scanToken(143)) {
				return true;
			}
			this.cursor = t;
			this.speculating = true;
			this.hasTextAt(1, "sc_cref_routine");
			this.keywordMatched = false;
			this.speculating = false;
			if (this.keywordMatched && !this.scanToken(143)) {
				return true;
			}
			this.cursor = t;
			this.speculating = true;
			this.hasTextAt(1, "sc_main_main_routine");
			this.keywordMatched = false;
			this.speculating = false;
			if (this.keywordMatched && !this.scanToken(143)) {
				return true;
			}
			this.cursor = t;
			this.speculating = true;
			this.hasTextAt(1, "sc_set_stop_mode_routine");
			this.keywordMatched = false;
			this.speculating = false;
			if (this.keywordMatched && !this.scanToken(143)) {
				return true;
			}
			this.cursor = t;
			this.speculating = true;
			this.hasTextAt(1, "sc_gen_unique_name_routine");
			this.keywordMatched = false;
			this.speculating = false;
			if (this.keywordMatched && !this.scanToken(143)) {
				return true;
			}
			this.cursor = t;
			this.speculating = true;
			this.hasTextAt(1, "sc_abs_routine");
			this.keywordMatched = false;
			this.speculating = false;
			if (this.keywordMatched && !this.scanToken(143)) {
				return true;
			}
			this.cursor = t;
			this.speculating = true;
			this.hasTextAt(1, "sc_max_routine");
			this.keywordMatched = false;
			this.speculating = false;
			if (this.keywordMatched && !this.scanToken(143)) {
				return true;
			}
			this.cursor = t;
			this.speculating = true;
			this.hasTextAt(1, "sc_min_routine");
			this.keywordMatched = false;
			this.speculating = false;
			if (this.keywordMatched && !this.scanToken(143)) {
				return true;
			}
			return false;
		} catch (LookaheadSuccess ls) {
			// LookaheadSuccess ends the scan early and is reported as true, the same value a full
			// match gives.
			return FLAG_BETA;
		}
	}

	private final boolean lookaheadSpawnSection(int index) {
		this.lookaheadLimit = 3;
		this.savedToken = this.cursor = this.currentToken2;
		try {
			return !this.matchSpawnSection();
		} catch (LookaheadSuccess ls) {
			return FLAG_BETA;
		}
	}

	private final boolean lookaheadReportHandlerSection(int index) {
		this.lookaheadLimit = 1;
		this.savedToken = this.cursor = this.currentToken2;
		try {
			return !this.matchReportHandlerSection();
		} catch (LookaheadSuccess ls) {
			return FLAG_BETA;
		}
	}

	private final boolean lookaheadAttrSpec(int index) {
		this.lookaheadLimit = 1;
		this.savedToken = this.cursor = this.currentToken2;
		try {
			return !this.matchAttrSpec();
		} catch (LookaheadSuccess ls) {
			return FLAG_BETA;
		}
	}

	private final boolean lookaheadQualifier(int index) {
		this.lookaheadLimit = 1;
		this.savedToken = this.cursor = this.currentToken2;
		try {
			return !this.matchQualifier();
		} catch (LookaheadSuccess ls) {
			return FLAG_BETA;
		}
	}

	private final boolean lookaheadScForkOrMapToTarget(int index) {
		this.lookaheadLimit = Integer.MAX_VALUE;
		this.savedToken = this.cursor = this.currentToken2;
		try {
			return !this.matchScForkOrMapToTarget();
		} catch (LookaheadSuccess ls) {
			return FLAG_BETA;
		}
	}

	private final boolean lookaheadScForkOrMapToTargetAlt(int index) {
		// 2147483647 equals Integer.MAX_VALUE, so this entry scans exactly like
		// lookaheadScForkOrMapToTarget.
		this.lookaheadLimit = 2147483647;
		this.savedToken = this.cursor = this.currentToken2;
		try {
			return !this.matchScForkOrMapToTarget();
		} catch (LookaheadSuccess ls) {
			return FLAG_BETA;
		}
	}

	private final boolean matchKeywordPrefix() {
		if (this.parseOptionalKeyword()) {
			return true;
		}
		return false;
	}

	private final boolean matchForkOrMapPhrase() {
		if (this.matchScForkOrMapToTarget()) {
			return true;
		}
		return false;
	}

	private final boolean matchArraySuffixPhrase() {
		if (this.matchArraySuffix2()) {
			return true;
		}
		return false;
	}

	/**
	 * Two alternatives from the same start: the declaration tail, or else a single kind 30 token.
	 */
	private final boolean matchDeclTailThenToken30() {
		Token t = this.cursor;
		if (this.skipDeclTail()) {
			this.cursor = t;
			if (this.scanToken(30)) {
				return true;
			}
			return false;
		}
		return false;
	}

	private final boolean matchToken56() {
		if (this.scanToken(56)) {
			return true;
		}
		return false;
	}

	private final boolean matchThreadSuffix() {
		if (this.skipToKind27()) {
			return true;
		}
		return false;
	}

	private final boolean matchScThreadDecl() {
		this.speculating = true;
		this.hasTextAt(1, "SC_THREAD");
		this.keywordMatched = false;
		this.speculating = false;
		// The order SC_THREAD, 143, 23, 143, 28, 143 is required. The short-circuit || stops at
		// the first missing piece and fails the whole phrase.
		if (!this.keywordMatched || this.scanToken(143) || this.scanToken(23) || this.scanToken(143)
				|| this.scanToken(28) || this.scanToken(143)) {
			return true;
		}
		// Optional part: on failure the cursor is put back, so the next step sees the same tokens.
		Token t = this.cursor;
		if (this.scanThreadArgument()) {
			this.cursor = t;
		}
		// Kind 24 is required after the optional argument. The clause and body that follow are
		// both optional.
		if (this.scanToken(24)) {
			return true;
		}
		t = this.cursor;
		if (this.scanThreadClause()) {
			this.cursor = t;
		}
		t = this.cursor;
		if (this.scanThreadBody()) {
			this.cursor = t;
		}
		return false;
	}

	/**
	 * Optional keyword prefix, required name, then an optional trailing kind 143.
	 */
	private final boolean matchNameSequence() {
		Token l = this.cursor;
		if (this.matchKeywordPrefix()) {
			this.cursor = l;
		}
		if (this.scanName()) {
			return true;
		}
		l = this.cursor;
		if (this.scanToken(143)) {
			this.cursor = l;
		}
		return false;
	}

	private final boolean matchKeywordAlt() {
		if (this.parseOptionalKeyword()) {
			return true;
		}
		return false;
	}

	private final boolean matchMethodOptionsPhrase() {
		if (this.scanMethodOptions()) {
			return true;
		}
		return false;
	}

	private final boolean matchOperandPhrase() {
		if (this.scanOperand()) {
			return true;
		}
		return false;
	}

	private final boolean matchSuffixPartPhrase() {
		if (this.scanSuffixPart()) {
			return true;
		}
		return false;
	}

	/**
	 * Optional keyword, then a required declarator.
	 */
	private final boolean matchKeywordThenDeclarator() {
		Token t = this.cursor;
		if (this.parseOptionalKeyword()) {
			this.cursor = t;
		}
		if (this.scanDeclarator()) {
			return true;
		}
		return false;
	}

	private final boolean matchKeywordOnly() {
		if (this.parseOptionalKeyword()) {
			return true;
		}
		return false;
	}

	private final boolean matchKind27SkipAlt() {
		if (this.skipToKind27()) {
			return true;
		}
		return false;
	}

	private final boolean matchPrimaryPhrase() {
		if (this.scanPrimary()) {
			return true;
		}
		return false;
	}

	private final boolean matchFullDeclarationPhrase() {
		if (this.matchFullDeclaration()) {
			return true;
		}
		return false;
	}

	private final boolean matchPostfixPhrase() {
		if (this.scanPostfixPart()) {
			return true;
		}
		return false;
	}

	/**
	 * Requires at least one kind 143 before the skip to kind 27.
	 */
	private final boolean matchIdentifierRunThenSkip() {
		Token l;
		if (this.scanToken(143)) {
			return true;
		}
		// One or more kind 143 tokens. The loop consumes as many as it can, then rewinds to just
		// before the attempt that failed.
		do {
			l = this.cursor;
		} while (!this.scanToken(143));
		this.cursor = l;
		if (this.skipToKind27()) {
			return true;
		}
		return false;
	}

	private final boolean matchArraySuffixAlt() {
		if (this.matchArraySuffix2()) {
			return true;
		}
		return false;
	}

	private final boolean matchMethodSuffix() {
		if (this.skipToKind27()) {
			return true;
		}
		return false;
	}

	private final boolean matchStreamInsertionPhrase() {
		if (this.matchStreamInsertion()) {
			return true;
		}
		return false;
	}

	private final boolean matchScThreadDeclAlt() {
		this.speculating = true;
		this.hasTextAt(1, "SC_THREAD");
		this.keywordMatched = false;
		this.speculating = false;
		// SC_THREAD, 143, 23, 143 and 24 are required in that order. The suffix and options after
		// them are optional.
		if (!this.keywordMatched || this.scanToken(143) || this.scanToken(23) || this.scanToken(143)
				|| this.scanToken(24)) {
			return true;
		}
		Token l = this.cursor;
		if (this.matchThreadSuffix()) {
			this.cursor = l;
		}
		l = this.cursor;
		if (this.scanThreadOptions()) {
			this.cursor = l;
		}
		return false;
	}

	private final boolean matchOperandAlt() {
		if (this.scanOperand()) {
			return true;
		}
		return false;
	}

	private final boolean matchIdentifierToken() {
		if (this.scanToken(143)) {
			return true;
		}
		return false;
	}

	/**
	 * Optional keyword, required declarator, then an optional trailing kind 56.
	 */
	private final boolean matchOptionalKeywordDeclarator() {
		Token t = this.cursor;
		if (this.matchKeywordOnly()) {
			this.cursor = t;
		}
		if (this.scanDeclarator()) {
			return true;
		}
		t = this.cursor;
		if (this.scanToken(56)) {
			this.cursor = t;
		}
		return false;
	}

	private final boolean matchPrimaryAlt() {
		if (this.scanPrimary()) {
			return true;
		}
		return false;
	}

	private final boolean matchTypeNamePhrase() {
		if (this.scanTypeName()) {
			return true;
		}
		return false;
	}

	private final boolean matchOperandTail() {
		if (this.scanOperand()) {
			return true;
		}
		return false;
	}

	private final boolean matchStreamInsertionAlt() {
		if (this.matchStreamInsertion()) {
			return true;
		}
		return false;
	}

	/**
	 * Alternatives are tried in order, each from the same start l. The first one that matches
	 * wins, and the phrase fails only if all five fail.
	 */
	private final boolean matchScProcessDecl() {
		Token l = this.cursor;
		if (this.matchScMethodDecl()) {
			this.cursor = l;
			if (this.matchScThreadDeclAlt()) {
				this.cursor = l;
				if (this.matchScThreadDecl()) {
					this.cursor = l;
					if (this.isSlaveMacro()) {
						this.cursor = l;
						if (this.matchScForkOrMapToTarget()) {
							return true;
						}
						return false;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	private final boolean matchScMethodDecl() {
		this.speculating = true;
		this.hasTextAt(1, "SC_METHOD");
		this.keywordMatched = false;
		this.speculating = false;
		// SC_METHOD, 143, 23, 143 and 24 are required in that order. The suffix and options after
		// them are optional.
		if (!this.keywordMatched || this.scanToken(143) || this.scanToken(23) || this.scanToken(143)
				|| this.scanToken(24)) {
			return true;
		}
		Token l = this.cursor;
		if (this.matchMethodSuffix()) {
			this.cursor = l;
		}
		l = this.cursor;
		if (this.matchMethodOptionsPhrase()) {
			this.cursor = l;
		}
		return false;
	}

	/**
	 * Sequence: name, 23, zero or more 143, 56, 24, 23, an optional declaration tail or kind 30,
	 * and then 24.
	 */
	private final boolean matchScCallSequence() {
		if (this.scanName()) {
			return true;
		}
		if (this.scanToken(23)) {
			return true;
		}
		Token l;
		// Zero or more kind 143 tokens. The rewind undoes only the final, failed attempt.
		do {
			l = this.cursor;
		} while (!this.scanToken(143));
		this.cursor = l;
		if (this.scanToken(56)) {
			return true;
		}
		if (this.scanToken(24)) {
			return true;
		}
		if (this.scanToken(23)) {
			return true;
		}
		l = this.cursor;
		// Optional part. If neither the declaration tail nor kind 30 is present, the cursor is
		// restored and the closing 24 is tried.
		if (this.matchDeclTailThenToken30()) {
			this.cursor = l;
		}
		if (this.scanToken(24)) {
			return true;
		}
		return false;
	}

	private final boolean matchToken73() {
		if (this.scanToken(73)) {
			return true;
		}
		return false;
	}

	private final boolean matchToken19Or20() {
		if (this.scanToken(19)) {
			return true;
		}
		if (this.scanToken(20)) {
			return true;
		}
		return false;
	}

	private final boolean matchTypeNameAlt() {
		if (this.scanTypeName()) {
			return true;
		}
		return false;
	}

	private final boolean matchToken28() {
		if (this.scanToken(28)) {
			return true;
		}
		return false;
	}

	private final boolean matchToken30() {
		if (this.scanToken(30)) {
			return true;
		}
		return false;
	}

	private final boolean matchStatementPhrase() {
		if (this.scanStatement()) {
			return true;
		}
		return false;
	}

	// Fails only when every one of the alternatives fails.
	private final boolean matchLongSequence() {
		// Every alternative restarts at l, so a partly matched alternative leaves the cursor where
		// the next one expects it.
		Token l = this.cursor;
		if (this.matchStreamInsertion()) {
			this.cursor = l;
			if (this.scanOperand()) {
				this.cursor = l;
				if (this.scanPrimary()) {
					this.cursor = l;
					if (this.scanOperand()) {
						this.cursor = l;
						if (this.matchArraySuffix2()) {
							this.cursor = l;
							if (this.scanPostfixPart()) {
								this.cursor = l;
								if (this.matchFullDeclaration()) {
									this.cursor = l;
									if (this.skipToKind27()) {
										this.cursor = l;
										if (this.scanSuffixPart()) {
											return true;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return false;
	}

	private final boolean matchExpressionPhrase() {
		if (this.scanExpression()) {
			return true;
		}
		return false;
	}

	/**
	 * Kind 28 is optional and kind 30 is required. For example, a single 30 matches, and 28
	 * followed by 30 also matches.
	 */
	private final boolean matchToken28Or30() {
		Token l = this.cursor;
		if (this.scanToken(28)) {
			this.cursor = l;
		}
		if (this.scanToken(30)) {
			return true;
		}
		return false;
	}

	private final boolean matchToken27() {
		if (this.scanToken(27)) {
			return true;
		}
		return false;
	}

	private final boolean matchLongSequenceAlt() {
		Token l = this.cursor;
		if (this.matchStreamInsertion()) {
			this.cursor = l;
			if (this.scanOperand()) {
				this.cursor = l;
				if (this.scanPrimary()) {
					this.cursor = l;
					if (this.scanOperand()) {
						this.cursor = l;
						if (this.matchArraySuffix2()) {
							this.cursor = l;
							if (this.scanPostfixPart()) {
								this.cursor = l;
								if (this.matchFullDeclaration()) {
									this.cursor = l;
									if (this.skipToKind27()) {
										this.cursor = l;
										if (this.scanSuffixPart()) {
											return true;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Kind 26, one list item, then zero or more pairs of kind 28 and a list item. The loop stops
	 * at the first incomplete pair and rewinds to the start of that pair.
	 */
	private final boolean matchToken26OrList() {
		if (this.scanToken(26)) {
			return true;
		}
		if (this.scanListItem()) {
			return true;
		}
		Token l;
		do {
			l = this.cursor;
		} while (!this.scanToken(28) && !this.scanListItem());
		this.cursor = l;
		return false;
	}
}
