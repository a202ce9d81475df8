package jindent.formatter;

public final
class CppTokenProducer extends AbstractTokenProducer implements TokenProducer
{
	private Token tok;
	private boolean speculating = false;
	private boolean keywordMatched;

	private boolean matchCastPrefix2()
	{
		// Every branch below restarts from this token, so a failed alternative never leaves the
		// position moved.
		Token saved = tok;
		boolean prefixMatched;
		if (scanToken(71))
		{
			prefixMatched = true;
		}
		else
		{
			boolean innerMatched;
			if (scanToken(23))
			{
				innerMatched = true;
			}
			else
			{
				Token saved1 = tok;
				if (scanOptionalPart()) tok = saved1;
				innerMatched = scanToken(24);
			}
			prefixMatched = innerMatched || scanNameSuffix();
		}
		if (prefixMatched)
		{
			// Both prefix branches share this position, so the 86/name-suffix check is tried from
			// the same start whichever branch succeeded.
			tok = saved;
			// True only when a prefix alternative and this follow-up both return true; any other
			// outcome falls through to false.
			if (scanToken(86) || scanNameSuffix())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Tries each alternative in order and stops at the first one that returns true.
	 */
	private boolean matchAnyOfEightAlternatives()
	{
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		return false;
	}

	private boolean matchSingleAlternative()
	{
		if (scanAlternative()) return true;
		return false;
	}

	private boolean matchUnarySign()
	{
		if (scanToken(19) || scanToken(20))
		{
			return true;
		}
		return false;
	}

	private boolean matchTwoAlternatives()
	{
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		return false;
	}

	private boolean matchThreeAlternatives()
	{
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		return false;
	}

	private boolean matchUntilCastEnd()
	{
		if (scanToken(108)) return true;
		if (scanNameSuffix()) return true;
		// repeat the cast prefix until it no longer matches, then rewind to the last position
		Token saved;
		// The position is recorded before each attempt, so after the loop tok points just before
		// the attempt that returned false.
		do
		{
			saved = tok;
		}
		while (!matchCastPrefix2());
		// Rewinds over the attempt that ended the loop, so only completed repetitions stay
		// consumed.
		tok = saved;
		return false;
	}

	private boolean matchFourAlternatives()
	{
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		return false;
	}

	private boolean matchFiveAlternatives()
	{
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		return false;
	}

	private boolean matchTypeSpecifier2()
	{
		if (scanToken(28)) return true;
		if (scanBracedPart()) return true;
		return false;
	}

	private boolean matchAdditiveSign()
	{
		if (scanToken(19) || scanToken(20))
		{
			return true;
		}
		return false;
	}

	private boolean matchOptionalPrefix()
	{
		if (matchMemberListSequence()) return true;
		return false;
	}

	private boolean matchQualifiedName2()
	{
		if (scanToken(98)) return true;
		Token saved = tok;
		// A true result from the optional prefix is undone by rewinding, so it never blocks the
		// skip that follows.
		if (matchOptionalPrefix()) tok = saved;
		if (skipToKind27()) return true;
		return false;
	}

	private boolean matchSixAlternatives()
	{
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		return false;
	}

	private boolean matchAssignmentTail2()
	{
		if (scanToken(68) || skipToKind27()) return true;
		return false;
	}

	private boolean matchSevenAlternatives()
	{
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		return false;
	}

	private boolean matchIdentifierToken()
	{
		if (scanToken(143)) return true;
		return false;
	}

	private boolean matchKeywordOrName()
	{
		if (scanToken(74) || skipToKind27()) return true;
		return false;
	}

	private boolean matchIdentifierWithSuffix()
	{
		Token saved = tok;
		// If the scan returns true, tok is rewound, so the type-spec check always starts from the
		// saved position in that case.
		if (scanToken(143)) tok = saved;
		if (matchTypeSpec()) return true;
		return false;
	}

	private boolean matchIdentifierOnly2()
	{
		if (scanToken(143)) return true;
		return false;
	}

	private boolean matchEightAlternatives()
	{
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		if (scanAlternative()) return true;
		return false;
	}

	private boolean matchIdentifierAlt()
	{
		if (scanToken(143)) return true;
		return false;
	}

	private boolean matchBracketedOperand2()
	{
		if (scanToken(23) || matchMemberListSequence() || scanToken(24)) return true;
		return false;
	}

	private boolean matchSpecialForm()
	{
		if (scanSequence()) return true;
		return false;
	}

	private boolean matchLeadingDeclSpec()
	{
		if (scanToken(87)) return true;
		if (scanToken(143)) return true;
		if (skipToKind27()) return true;
		return false;
	}

	private boolean matchPairedToken()
	{
		if (scanToken(50) || scanToken(50)) return true;
		return false;
	}

	private boolean matchIdentifierThenQualified()
	{
		Token saved = tok;
		if (scanToken(143)) tok = saved;
		if (scanQualifiedTail()) return true;
		return false;
	}

	private boolean matchOptionalIdentifierTypeSpec()
	{
		Token saved = tok;
		if (scanToken(143)) tok = saved;
		if (matchTypeSpec()) return true;
		return false;
	}

	private boolean matchIdentifierSimple()
	{
		if (scanToken(143)) return true;
		return false;
	}

	private boolean matchSpecialFormAlt()
	{
		if (scanSequence()) return true;
		return false;
	}

	private boolean matchQualifiedNameAlt()
	{
		boolean matched;
		if (scanToken(98))
		{
			matched = true;
		}
		else
		{
			Token saved = tok;
			if (matchOptionalPrefix()) tok = saved;
			matched = skipToKind27();
		}
		if (matched) return true;
		return false;
	}

	private boolean matchIdentifierThenQualifiedAlt()
	{
		Token saved = tok;
		if (scanToken(143)) tok = saved;
		if (scanQualifiedTail()) return true;
		return false;
	}

	private boolean matchPairedTokenAlt()
	{
		if (scanToken(50) || scanToken(50)) return true;
		return false;
	}

	/**
	 * Repeats the 28/braced-part pair while both scans return false, and stops at the first
	 * attempt where either returns true.
	 */
	private boolean matchRepeatedTypeTail()
	{
		if (scanToken(26)) return true;
		if (scanBracedPart()) return true;
		Token saved;
		do
		{
			saved = tok;
		}
		while (!(scanToken(28) || scanBracedPart()));
		// Rewinds to just before the attempt that stopped the loop, so its tokens are not left
		// consumed.
		tok = saved;
		return false;
	}

	private boolean matchEqualsTail()
	{
		if (scanToken(68) || skipToKind27()) return true;
		return false;
	}

	private boolean matchQuantifiedSpecifier()
	{
		if (parseSimpleDeclaration()) return true;
		return false;
	}

	private boolean matchBracedInitForm()
	{
		if (matchBracedInit()) return true;
		return false;
	}

	private boolean matchCafSpecifierForm()
	{
		if (matchCafSpecifier()) return true;
		return false;
	}

	private boolean matchDeclaratorSuffix2()
	{
		if (scanToken(143) || scanToken(49) || scanRepeatedPart() || scanToken(50)) return true;
		return false;
	}

	private boolean matchDeclarationInitializer()
	{
		if (parseSimpleDeclaration()) return true;
		return false;
	}

	private boolean matchKeywordTail()
	{
		if (scanToken(74) || skipToKind27()) return true;
		return false;
	}

	/**
	 * Each half rewinds to its own saved token before its second check, so the first half cannot
	 * shift where the second starts.
	 */
	private boolean matchCastOrParenthesized()
	{
		Token saved = tok;
		if (parseSimpleDeclaration())
		{
			tok = saved;
			if (scanToken(143)) return true;
		}
		Token saved1 = tok;
		if (scanToken(53))
		{
			tok = saved1;
			if (scanToken(50) || scanToken(50)) return true;
		}
		return false;
	}

	private boolean matchBracketSequence()
	{
		Token saved = tok;
		if (scanToken(53))
		{
			tok = saved;
			if (scanToken(50) || scanToken(50)) return true;
		}
		Token saved1 = tok;
		if (scanSequence())
		{
			tok = saved1;
			if (scanToken(23) || matchMemberListSequence() || scanToken(24)) return true;
		}
		return false;
	}

	private boolean matchDeclarationAlternate()
	{
		if (parseSimpleDeclaration()) return true;
		return false;
	}

	private boolean matchCafSpecifierAlternate()
	{
		if (matchCafSpecifier()) return true;
		return false;
	}

	private boolean matchRepeatedBracketSequence()
	{
		Token saved = tok;
		if (parseSimpleDeclaration())
		{
			tok = saved;
			if (scanToken(143)) return true;
		}
		if (matchBracketSequence()) return true;
		Token saved1;
		do
		{
			saved1 = tok;
		}
		while (!matchBracketSequence());
		tok = saved1;
		return false;
	}

	private boolean matchKeywordGroupForm()
	{
		if (matchKeywordThenOptionalGroup()) return true;
		return false;
	}

	private boolean matchDeclarationStart()
	{
		if (scanToken(87) || scanToken(143) || skipToKind27()) return true;
		return false;
	}

	private boolean matchAttributesThenBlock()
	{
		// Returns true on the first check that returns true; otherwise the braced-init try is
		// rewound and the result is false.
		if (skipLeadingAttributes()) return true;
		if (matchBracedBlock3()) return true;
		Token saved = tok;
		if (matchBracedInitForm()) tok = saved;
		return false;
	}

	private boolean matchMemberAccess3()
	{
		if (scanToken(143) || scanToken(63) || parseDeclaratorSuffix()) return true;
		return false;
	}

	private boolean matchRepeatedCafSpecifier()
	{
		if (scanToken(143)) return true;
		if (matchCafSpecifierAlternate()) return true;
		Token saved;
		do
		{
			saved = tok;
		}
		while (!matchCafSpecifierAlternate());
		tok = saved;
		return false;
	}

	private boolean matchCafSpecifierOnly()
	{
		if (matchCafSpecifier()) return true;
		return false;
	}

	/**
	 * Each stage runs only after the previous one returned true, and every stage restarts from the
	 * same saved token.
	 */
	private boolean matchFullDeclaration()
	{
		Token saved = tok;
		if (matchDeclarationStart())
		{
			tok = saved;
			if (matchKeywordTail())
			{
				tok = saved;
				if (matchEqualsTail())
				{
					tok = saved;
					if (matchQualifiedNameAlt())
						return true;
				}
			}
		}
		return false;
	}

	private boolean matchTerminatorForm()
	{
		if (matchUntilTerminator()) return true;
		return false;
	}

	private boolean matchRepeatedCafSpecifierOnly()
	{
		if (matchCafSpecifierOnly()) return true;
		Token saved;
		do
		{
			saved = tok;
		}
		while (!matchCafSpecifierOnly());
		tok = saved;
		return false;
	}

	private boolean matchStreamStatement()
	{
		Token saved = tok;
		if (matchRepeatedCafSpecifierOnly())
		{
			// The lookahead below runs at the rewound position, so offsets 1 and 2 count from the
			// statement start.
			tok = saved;
			// semantic lookahead on the following tokens
			speculating = true;
			// keywordMatched is a shared field and is overwritten on every call, so read it right
			// after it is set.
			keywordMatched = hasKindAt(1, 143) && isKeywordAt(2);
			speculating = false;
			if (keywordMatched)
			{
				// When the lookahead fails, the repeated specifier is skipped and the method still
				// returns true.
				if (!matchRepeatedCafSpecifier()) return false;
			}
			return true;
		}
		return false;
	}

	private boolean matchParenthesizedAttributes()
	{
		if (scanToken(143)) return true;
		if (scanToken(23)) return true;
		if (skipLeadingAttributes()) return true;
		if (scanToken(24)) return true;
		return false;
	}

	private boolean matchStreamInsertion()
	{
		Token saved = tok;
		// A true result here is undone, so the lookahead below always starts from the original
		// position.
		if (matchUntilTerminator()) tok = saved;
		Token saved1 = tok;
		// semantic lookahead: "cout." or "cerr."
		speculating = true;
		keywordMatched = (hasTextAt(1, "cout") || hasTextAt(1, "cerr")) && hasTextAt(2, ".");
		speculating = false;
		// The bracket sequence is tried from saved1 either when the lookahead fails or when member
		// access returns true.
		if (!keywordMatched || matchMemberAccess3())
		{
			tok = saved1;
			if (matchRepeatedBracketSequence()) return true;
		}
		// Reached when the bracket sequence does not return true, or when the lookahead matched
		// and member access returned false.
		if (skipToKind27()) return true;
		return false;
	}

}
