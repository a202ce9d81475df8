package jindent.formatter;

/**
 * Predicates over the token stream, one per grammar rule; each returns true when its rule matches
 * at the current position. Alternatives are tried by saving currentToken2 as a mark and putting it
 * back, so a failed or lookahead-only test does not move the caller's position.
 */
public final class CTokenProducer extends TokenProducer3 implements TokenSource
{
	// Read position; saved before an attempt and put back to backtrack.
	private Token	currentToken2;

	private boolean matchKeywordSequence()
	{
		// Each test restarts at this mark, so kinds 65, 83, 88, 76 and 91 must all accept the same
		// first token. On success the position is wherever matchKind(91) left it.
		final Token mark = currentToken2;
		boolean prefix = false;
		if (matchKind(65))
		{
			currentToken2 = mark;
			if (matchKind(83))
			{
				currentToken2 = mark;
				if (matchKind(88))
				{
					currentToken2 = mark;
					prefix = matchKind(76);
				}
			}
		}
		if (prefix)
		{
			currentToken2 = mark;
			if (matchKind(91)) return true;
		}
		return false;
	}

	private boolean matchWord()
	{
		return matchKind(113);
	}

	private boolean matchWordTwice()
	{
		return matchKind(113) || matchKind(113);
	}

	private boolean matchWordOnly()
	{
		return matchKind(113);
	}

	private boolean matchQualifiedPrimary()
	{
		return matchPrimaryRef();
	}

	private boolean matchKeywordSequenceQualifier()
	{
		// Same prefix checks as matchKeywordSequence, but on success parseStorageQualifier runs
		// again from the mark and decides the result and the final position.
		final Token mark = currentToken2;
		boolean prefix = false;
		if (matchKind(65))
		{
			currentToken2 = mark;
			if (matchKind(83))
			{
				currentToken2 = mark;
				if (matchKind(88))
				{
					currentToken2 = mark;
					prefix = matchKind(76);
				}
			}
		}
		boolean sequence = false;
		if (prefix)
		{
			currentToken2 = mark;
			sequence = matchKind(91);
		}
		if (sequence)
		{
			currentToken2 = mark;
			if (parseStorageQualifier()) return true;
		}
		return false;
	}

	private boolean matchWordPairAlt()
	{
		return matchKind(113) || matchKind(113);
	}

	private boolean matchKeywordSequenceQualifierAlt() { return matchKeywordSequenceQualifier(); }

	private boolean matchWordOrKeyword()
	{
		// A first match of kind 113 is only a probe. The position is rewound and 113 matched once
		// more, so it ends just past one word. If that probe fails, matchKeywordRule decides
		// instead.
		final Token mark = currentToken2;
		if (matchKind(113) || matchKind(113))
		{
			currentToken2 = mark;
			if (matchKind(113)) return true;
		}
		return matchKeywordRule();
	}

	private boolean matchAfterKeywordSequence()
	{
		// The mark is saved before each attempt. After the loop, the position is back at the start
		// of the qualifier that matched, not after it, so lookaheadDeclOrExpr sees the qualifier
		// too.
		Token mark;
		do {
			mark = currentToken2;
		} while (!matchKeywordSequenceQualifier());
		currentToken2 = mark;
		return lookaheadDeclOrExpr();
	}

	private boolean matchWordPairB()
	{
		return matchKind(113) || matchKind(113);
	}

	private boolean matchTypeNameRule() { return matchTypeName(); }

	private boolean matchWordOrKeywordAlt()
	{
		final Token mark = currentToken2;
		if (matchKind(113) || matchKind(113))
		{
			currentToken2 = mark;
			if (matchKind(113)) return true;
		}
		return matchKeywordRule();
	}

	private boolean matchTypeNameRuleAlt() { return matchTypeName(); }

	private boolean matchWordPairC()
	{
		return matchKind(113) || matchKind(113);
	}

	private boolean matchWordSingleC() { return matchKind(113); }

	/**
	 * When kind 27 is absent, a skipped item is consumed only as a probe and then rewound. This
	 * path always returns false.
	 */
	private boolean matchRightSkip()
	{
		if (matchKind(27)) return true;
		final Token mark = currentToken2;
		if (matchSkipped()) currentToken2 = mark;
		return false;
	}

	private boolean matchLabelOptional()
	{
		// All three rules must match from the same mark. On success the position is wherever
		// matchPrimaryRef left it.
		final Token mark = currentToken2;
		if (matchTypeName())
		{
			currentToken2 = mark;
			if (matchTypeNameRule())
			{
				currentToken2 = mark;
				if (matchPrimaryRef()) return true;
			}
		}
		return false;
	}

	private boolean matchWordPairD()
	{
		return matchKind(113) || matchKind(113);
	}

	private boolean matchTypeSuffixRule() { return matchesTypeSuffix(); }

	private boolean matchSemiListRule() { return parseSemiList(); }

	private boolean matchDaExprRule() { return matchDaExpr(); }

	private boolean matchWordOptPair()
	{
		final Token mark = currentToken2;
		if (matchKind(113) || matchKind(113))
		{
			currentToken2 = mark;
			if (matchKind(113)) return true;
		}
		return false;
	}

	private boolean matchBraceOrIdentRule() { return matchesBraceOrIdent(); }

	private boolean matchBraceExprRule() { return matchesBraceExpr(); }

	private boolean matchSemiListRuleAlt() { return parseSemiList(); }

	private boolean matchSemiListRuleBis() { return parseSemiList(); }

	private boolean matchLongSequenceRule() { return lookaheadLongSequence(); }

	private boolean matchTypeOrIdentifierRule() { return matchesTypeOrIdentifier(); }

	private boolean matchCompound() { return matchCompoundRule(); }

	private boolean matchToken45() { return matchKind(45); }

	private boolean matchParenthesizedCast() { return isParenthesizedCast(); }

	private boolean matchLabelOptionalAlt() { return matchLabelOptional(); }

	private boolean matchToken56() { return matchKind(56); }

	private boolean matchToken56Then45()
	{
		final Token mark = currentToken2;
		if (matchKind(56))
		{
			currentToken2 = mark;
			if (matchKind(45)) return true;
		}
		return false;
	}

	private boolean matchBracedElement() { return matchBracedElementRule(); }

	private boolean matchStatement() { return matchStatementRule(); }

	private boolean matchFunction() { return matchFunctionDecl(); }

	private boolean matchSpecifier() { return matchSpecifierRule(); }

	private boolean matchTypeOrIdentifierRuleAlt() { return matchesTypeOrIdentifier(); }

	private boolean matchSemiListRuleThird() { return parseSemiList(); }

	private boolean matchToken27() { return matchKind(27); }

	private boolean matchLabelOptionalThird() { return matchLabelOptional(); }

	private boolean matchStorageQualifier() { return parseStorageQualifier(); }

	private boolean matchStatementAlt() { return matchStatementRule(); }

	/**
	 * Each loop rewinds to the mark saved before its successful match, so the next test starts at
	 * that token. The closing chain retests kinds 27, 30, 23 and 21 from one mark, and on success
	 * ends past the match of 21.
	 */
	private boolean matchSeqEnd()
	{
		if (matchKind(113)) return true;
		Token mark;
		do {
			mark = currentToken2;
		} while (!matchKind(56));
		currentToken2 = mark;
		if (matchKind(113)) return true;
		Token mark1;
		do {
			mark1 = currentToken2;
		} while (!matchKind(113));
		currentToken2 = mark1;
		final Token mark2 = currentToken2;
		if (parseSemiList())
		{
			currentToken2 = mark2;
			if (matchKind(27))
			{
				currentToken2 = mark2;
				if (matchKind(30))
				{
					currentToken2 = mark2;
					if (matchKind(23))
					{
						currentToken2 = mark2;
						if (matchKind(21)) return true;
					}
				}
			}
		}
		return false;
	}

	private boolean matchToken19() { return matchKind(19); }

	private boolean matchLabelOptionalFourth() { return matchLabelOptional(); }

	private boolean matchToken19Or20() { return matchKind(19) || matchKind(20); }

	private boolean matchToken45Alt() { return matchKind(45); }

	private boolean matchKeyword() { return matchKeywordRule(); }

	private boolean matchFunctionAlt() { return matchFunctionDecl(); }

	private boolean matchOptionalPrefix()
	{
		// The storage qualifier is optional and never consumed: on a match the position is
		// rewound, so parseCastOperator starts at the same token either way.
		final Token mark = currentToken2;
		if (matchStorageQualifier()) currentToken2 = mark;
		if (parseCastOperator()) return true;
		// After the cast fails, the 56-then-45 test is lookahead only and the result is false.
		final Token mark1 = currentToken2;
		if (matchKind(56))
		{
			currentToken2 = mark1;
			if (matchKind(45)) currentToken2 = mark1;
		}
		return false;
	}

	private boolean matchToken56Alt() { return matchKind(56); }

	private boolean matchToken56Then45Alt()
	{
		final Token mark = currentToken2;
		if (matchKind(56))
		{
			currentToken2 = mark;
			if (matchKind(45)) return true;
		}
		return false;
	}

	private boolean matchLabelOptionalFifth() { return matchLabelOptional(); }

	private boolean matchBracketList()
	{
		// Kind 19 or one braced element alone is enough. Otherwise the loop rewinds to the start
		// of the element that finally matched, and kind 20 is tested there.
		if (matchKind(19)) return true;
		if (matchBracedElement()) return true;
		Token mark;
		do {
			mark = currentToken2;
		} while (!matchBracedElement());
		currentToken2 = mark;
		return matchKind(20);
	}

	private boolean matchExpressions() { return matchExpressionList(); }

	private boolean matchSignOperator() { return parseSignOperator(); }

	private boolean matchStorageQualifierAlt() { return parseStorageQualifier(); }

	private boolean matchOptionalStoragePrefix()
	{
		final Token mark = currentToken2;
		if (parseStorageQualifier()) currentToken2 = mark;
		return matchesPostfixOrPrimary();
	}

	private boolean matchStorageQualifierThird() { return parseStorageQualifier(); }

	private boolean matchStreamStmt() { return parseStreamStmt(); }

	private boolean matchWordPairE()
	{
		return matchKind(113) || matchKind(113);
	}

	private boolean matchToken19or20Alt() { return matchKind(19) || matchKind(20); }

	private boolean matchWordSingleD() { return matchKind(113); }

	private boolean matchKeywordAlt() { return matchKeywordRule(); }

	private boolean matchOptionalPostfixPrefix()
	{
		final Token mark = currentToken2;
		if (matchStorageQualifierThird()) currentToken2 = mark;
		if (matchesPostfixOrPrimary()) return true;
		final Token mark1 = currentToken2;
		if (matchKind(56))
		{
			currentToken2 = mark1;
			if (matchKind(45)) currentToken2 = mark1;
		}
		return false;
	}

	private boolean matchWordPairF()
	{
		return matchKind(113) || matchKind(113);
	}

	private boolean matchBracketListAlt()
	{
		if (matchKind(19)) return true;
		if (matchFunctionAlt()) return true;
		Token mark;
		do {
			mark = currentToken2;
		} while (!matchFunctionAlt());
		currentToken2 = mark;
		return matchKind(20);
	}

	private boolean matchStreamStmtAlt() { return parseStreamStmt(); }

	private boolean matchWordOptList()
	{
		final Token mark = currentToken2;
		if (matchKind(113) || matchKind(113))
		{
			currentToken2 = mark;
			if (matchKind(113)) return true;
		}
		final Token mark1 = currentToken2;
		if (matchKeywordRule()) currentToken2 = mark1;
		return matchKind(19);
	}

	private boolean matchWordPairG()
	{
		return matchKind(113) || matchKind(113);
	}

	private boolean matchSignOrBracket() { return parseSignOrBracket(); }

	private boolean matchComplexPrefix()
	{
		// The two inner blocks repeat matchOptionalPostfixPrefix and matchOptionalPrefix. Both
		// must succeed from this mark before kind 27 is tried.
		final Token mark = currentToken2;
		boolean postfix;
		{
			final Token markb = currentToken2;
			if (matchStorageQualifierThird()) currentToken2 = markb;
			if (matchesPostfixOrPrimary()) postfix = true;
			else
			{
				final Token markc = currentToken2;
				if (matchKind(56))
				{
					currentToken2 = markc;
					if (matchKind(45)) currentToken2 = markc;
				}
				postfix = false;
			}
		}
		if (postfix)
		{
			currentToken2 = mark;
			boolean cast;
			{
				final Token markb = currentToken2;
				if (matchStorageQualifier()) currentToken2 = markb;
				if (parseCastOperator()) cast = true;
				else
				{
					final Token markc = currentToken2;
					if (matchKind(56))
					{
						currentToken2 = markc;
						if (matchKind(45)) currentToken2 = markc;
					}
					cast = false;
				}
			}
			if (cast)
			{
				currentToken2 = mark;
				if (matchKind(27)) return true;
			}
		}
		// Repeats until token 27 is matched, then steps back to the last saved position.
		Token markd;
		boolean dot;
		do {
			markd = currentToken2;
			if (matchKind(27)) dot = true;
			else
			{
				final Token marke = currentToken2;
				if (matchSkipped()) currentToken2 = marke;
				dot = false;
			}
		} while (!dot);
		// The loop path always returns false. Its only effect is where the position is left.
		currentToken2 = markd;
		return false;
	}

	private boolean matchSignOrBracketList()
	{
		// If the sign-or-bracket probe succeeds, the list is read from this mark. If neither path
		// succeeds, parseSemiList is a probe that is rewound when it matches, and the result is
		// false.
		final Token mark = currentToken2;
		if (parseSignOrBracket())
		{
			currentToken2 = mark;
			boolean list;
			if (matchKind(19)) list = true;
			else if (matchFunctionAlt()) list = true;
			else
			{
				Token markb;
				do {
					markb = currentToken2;
				} while (!matchFunctionAlt());
				currentToken2 = markb;
				list = matchKind(20);
			}
			if (list) return true;
		}
		final Token mark1 = currentToken2;
		if (parseSemiList()) currentToken2 = mark1;
		return false;
	}

	private boolean matchWordComposite()
	{
		final Token mark = currentToken2;
		if (matchKind(113) || matchKind(113))
		{
			currentToken2 = mark;
			if (matchKind(113)) return true;
		}
		final Token mark1 = currentToken2;
		if (matchKeywordRule()) currentToken2 = mark1;
		final Token mark2 = currentToken2;
		if (parseSignOperator())
		{
			currentToken2 = mark2;
			boolean list;
			if (matchKind(19)) list = true;
			else if (matchBracedElement()) list = true;
			else
			{
				Token markb;
				do {
					markb = currentToken2;
				} while (!matchBracedElement());
				currentToken2 = markb;
				list = matchKind(20);
			}
			if (list) return true;
		}
		return false;
	}

	private boolean matchLongChain()
	{
		// Every rule is tested from the same mark, and the first failure ends the chain. The last
		// rule's match sets the final position.
		final Token mark = currentToken2;
		if (!parseStreamStmt()) return false;
		currentToken2 = mark;
		if (!matchLabelOptional()) return false;
		currentToken2 = mark;
		if (!matchLabelOptional()) return false;
		currentToken2 = mark;
		if (!matchStatementRule()) return false;
		currentToken2 = mark;
		if (!matchLabelOptional()) return false;
		currentToken2 = mark;
		if (!matchesTypeOrIdentifier()) return false;
		currentToken2 = mark;
		if (!isParenthesizedCast()) return false;
		currentToken2 = mark;
		if (!matchCompoundRule()) return false;
		currentToken2 = mark;
		if (!parseSemiList()) return false;
		currentToken2 = mark;
		if (!matchDaExpr()) return false;
		currentToken2 = mark;
		if (!matchesBraceExpr()) return false;
		currentToken2 = mark;
		return matchesBraceOrIdent();
	}

	private boolean matchExpressionsAlt() { return matchExpressionList(); }

	private boolean matchBracedElementAlt() { return matchBracedElementRule(); }

	private boolean matchModifierChain() { return matchesModifierChain(); }

	private boolean matchToken26() { return matchKind(26); }

	private boolean matchPrimaryRef()
	{
		// Kind 76 or a dot-suffix list alone is enough. Otherwise a sign-or-bracket list must
		// match before matchFunction is tried from the saved mark.
		if (matchKind(76)) return true;
		if (parseDotSuffixList()) return true;
		final Token mark = currentToken2;
		boolean bracketed = false;
		{
			final Token markb = currentToken2;
			if (parseSignOrBracket())
			{
				currentToken2 = markb;
				if (matchKind(19)) bracketed = true;
				else if (matchFunctionAlt()) bracketed = true;
				else
				{
					Token markc;
					do {
						markc = currentToken2;
					} while (!matchFunctionAlt());
					currentToken2 = markc;
					bracketed = matchKind(20);
				}
			}
			if (!bracketed)
			{
				final Token markc = currentToken2;
				if (parseSemiList()) currentToken2 = markc;
			}
		}
		if (bracketed)
		{
			currentToken2 = mark;
			if (matchFunction()) return true;
		}
		return false;
	}

	private boolean matchExpressionsOrToken26()
	{
		// Kind 26 is tried only when the expression list fails.
		return matchExpressionList() || matchKind(26);
	}

	private boolean matchDaExprRuleAlt() { return matchDaExpr(); }

	private boolean matchToken19or20Pair()
	{
		return matchKind(19) || matchKind(20);
	}

	private boolean matchModifierChainAlt() { return matchesModifierChain(); }

	private boolean matchBraceOrIdentRuleAlt() { return matchesBraceOrIdent(); }

	private boolean matchSemiListRuleFourth() { return parseSemiList(); }

	private boolean matchBraceExprRuleAlt() { return matchesBraceExpr(); }

	private boolean matchCompoundAlt() { return matchCompoundRule(); }

	private boolean matchBracedElementList()
	{
		if (matchKind(19)) return true;
		if (matchBracedElementAlt()) return true;
		Token mark;
		do {
			mark = currentToken2;
		} while (!matchBracedElementAlt());
		currentToken2 = mark;
		return matchKind(20);
	}

	private boolean matchParenthesizedCastAlt() { return isParenthesizedCast(); }

	private boolean matchExpressionsOrToken26Alt()
	{
		return matchExpressionList() || matchKind(26);
	}

	private boolean matchDeclarationUnit() { return matchDeclarationUnitRule(); }

}
