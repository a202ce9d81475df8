package jindent.formatter;

/**
 * Lookahead scanner that moves cursor through scanToken. Every match method hands its boolean
 * straight up, so a true from any step ends the whole rule with true. Alternatives and optional
 * parts save cursor in a local cp variable and assign it back before the next attempt.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer
{
	/**
	 * Current scan position. All backtracking assigns a saved copy back to this field, so every
	 * rule must read and move only this one position.
	 */
	private Token cursor;
	/**
	 * Raised only around the hasTextAt probes and lowered right after, so every other scan runs
	 * with it false.
	 */
	private boolean speculating = false;
	private boolean keywordMatched;

	/**
	 * Four alternatives are each tried from cp0. True comes back only if every one reports true. A
	 * false from any of them ends the rule with false and leaves the cursor where that attempt
	 * stopped.
	 */
	private boolean matchTypeSpec2()
	{
		Token cp0 = cursor;
		if (isSystemCStatement())
		{
			cursor = cp0;
			if (matchScInitRoutine())
			{
				cursor = cp0;
				if (matchTerminal())
				{
					cursor = cp0;
					if (matchPostfixOperand())
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	private boolean matchPointerOp()
	{
		if (matchIdentifierLoop())
		{
			return true;
		}
		return false;
	}

	/**
	 * Any of 105, 23, the member list or 24 reporting true ends the rule with true. If the
	 * additive sign reports false, the rule ends with false. Otherwise the cursor rewinds and a 19
	 * ... 20 pair is scanned, with repeated items between.
	 */
	private boolean matchTemplateArgs5()
	{
		boolean argsFailed;
		if (scanToken(105) || scanToken(23) || matchMemberListSequence() || scanToken(24))
		{
			argsFailed = true;
		}
		else
		{
			Token cp0 = cursor;
			if (matchAdditiveSign())
			{
				cursor = cp0;
				if (scanToken(19))
				{
					argsFailed = true;
				}
				else
				{
					Token cp1;
					boolean stop;
					// repeat until an item reports true, then rewind to where that attempt began
					do
					{
						cp1 = cursor;
						Token cp2 = cursor;
						boolean itemFailed;
						// An item is 70, a declaration item and 26, or after rewinding 75 and 26.
						// The item reports true only when both forms do.
						if (scanToken(70) || matchDeclarationItem() || scanToken(26))
						{
							cursor = cp2;
							itemFailed = scanToken(75) || scanToken(26);
						}
						else
						{
							itemFailed = false;
						}
						if (itemFailed)
						{
							stop = true;
						}
						else
						{
							Token cp3;
							do
							{
								cp3 = cursor;
							}
							while (!matchSkipOne());
							// Undo the skip attempt that reported true, so only finished skips
							// stay consumed.
							cursor = cp3;
							stop = false;
						}
					}
					while (!stop);
					cursor = cp1;
					argsFailed = scanToken(20);
				}
			}
			else
			{
				argsFailed = false;
			}
		}
		if (argsFailed)
		{
			return true;
		}
		return false;
	}

	private boolean matchScopeOp()
	{
		if ((scanToken(56)))
		{
			return true;
		}
		return false;
	}

	private boolean matchScopedIdent()
	{
		Token cp0 = cursor;
		if ((scanToken(56)))
		{
			cursor = cp0;
			if ((scanToken(46)))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * The first half repeats matchNestedName and the second half repeats matchTemplateArgs5. The
	 * second half runs from cp0 only when the first reports true, so any change to either copy
	 * must be mirrored here.
	 */
	private boolean matchDeclarator2()
	{
		Token cp0 = cursor;
		boolean declaratorFailed;
		if (scanToken(88) || scanToken(23) || matchMemberListSequence() || scanToken(24))
		{
			declaratorFailed = true;
		}
		else
		{
			Token cp1 = cursor;
			Token cp2 = cursor;
			boolean suffixFailed;
			// Three suffix forms all start at cp2: the suffix then 79, the suffix then its tail,
			// and the bare suffix. isTypeNameStart is tried from cp1 only when all three report
			// true.
			if (matchArraySuffix2() || scanToken(79))
			{
				suffixFailed = true;
			}
			else
			{
				Token cp3 = cursor;
				if (matchArraySuffix2())
				{
					cursor = cp3;
					suffixFailed = matchArraySuffixTail();
				}
				else
				{
					suffixFailed = false;
				}
			}
			boolean secondSuffixFailed;
			if (suffixFailed)
			{
				cursor = cp2;
				secondSuffixFailed = matchArraySuffix2();
			}
			else
			{
				secondSuffixFailed = false;
			}
			if (secondSuffixFailed)
			{
				cursor = cp1;
				declaratorFailed = isTypeNameStart();
			}
			else
			{
				declaratorFailed = false;
			}
		}
		if (declaratorFailed)
		{
			cursor = cp0;
			boolean argsFailed;
			if (scanToken(105) || scanToken(23) || matchMemberListSequence() || scanToken(24))
			{
				argsFailed = true;
			}
			else
			{
				Token cp1 = cursor;
				if (matchAdditiveSign())
				{
					cursor = cp1;
					if (scanToken(19))
					{
						argsFailed = true;
					}
					else
					{
						Token cp2;
						boolean stop;
						// repeat until an item reports true, then rewind to where that attempt began
						do
						{
							cp2 = cursor;
							Token cp3 = cursor;
							boolean itemFailed;
							if (scanToken(70) || matchDeclarationItem() || scanToken(26))
							{
								cursor = cp3;
								itemFailed = scanToken(75) || scanToken(26);
							}
							else
							{
								itemFailed = false;
							}
							if (itemFailed)
							{
								stop = true;
							}
							else
							{
								Token cp4;
								do
								{
									cp4 = cursor;
								}
								while (!matchSkipOne());
								cursor = cp4;
								stop = false;
							}
						}
						while (!stop);
						cursor = cp2;
						argsFailed = scanToken(20);
					}
				}
				else
				{
					argsFailed = false;
				}
			}
			if (argsFailed)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Same scan as the first half of matchDeclarator2, with no fallback to the argument form.
	 */
	private boolean matchNestedName()
	{
		boolean declaratorFailed;
		if (scanToken(88) || scanToken(23) || matchMemberListSequence() || scanToken(24))
		{
			declaratorFailed = true;
		}
		else
		{
			Token cp0 = cursor;
			Token cp1 = cursor;
			boolean suffixFailed;
			if (matchArraySuffix2() || scanToken(79))
			{
				suffixFailed = true;
			}
			else
			{
				Token cp2 = cursor;
				if (matchArraySuffix2())
				{
					cursor = cp2;
					suffixFailed = matchArraySuffixTail();
				}
				else
				{
					suffixFailed = false;
				}
			}
			boolean secondSuffixFailed;
			if (suffixFailed)
			{
				cursor = cp1;
				secondSuffixFailed = matchArraySuffix2();
			}
			else
			{
				secondSuffixFailed = false;
			}
			if (secondSuffixFailed)
			{
				cursor = cp0;
				declaratorFailed = isTypeNameStart();
			}
			else
			{
				declaratorFailed = false;
			}
		}
		if (declaratorFailed)
		{
			return true;
		}
		return false;
	}

	private boolean matchSemicolon()
	{
		if ((scanToken(28)))
		{
			return true;
		}
		return false;
	}

	/**
	 * Always false, so a caller sees this rule report false without consuming anything.
	 */
	private static boolean matchNothing()
	{
		return false;
	}

	private boolean matchLiteralOrSign()
	{
		if ((scanToken(23)))
		{
			return true;
		}
		if ((scanToken(24)))
		{
			return true;
		}
		return false;
	}

	private boolean matchAttributes()
	{
		if ((parseOptionalKeyword()))
		{
			return true;
		}
		return false;
	}

	private boolean matchIdentifier()
	{
		if ((scanToken(46)))
		{
			return true;
		}
		return false;
	}

	private boolean matchSensitiveTag()
	{
		if ((scanToken(143)))
		{
			return true;
		}
		// Optional 23 or 24. If either reports true, the cursor goes back so the option consumes
		// nothing.
		Token cp0 = cursor;
		if (((scanToken(23)) || (scanToken(24))))
		{
			cursor = cp0;
		}
		// Alternatives 64 and 63 are both tried from the same position.
		cp0 = cursor;
		if ((scanToken(64)))
		{
			cursor = cp0;
			if ((scanToken(63)))
			{
				return true;
			}
		}
		return false;
	}

	private boolean matchQualifiedCall2()
	{
		Token cp0 = cursor;
		if (matchAttributes())
		{
			cursor = cp0;
		}
		if (parseQualifierList())
		{
			return true;
		}
		// Optional 56 then 46 after the qualifier list. It is rewound when it reports true, and
		// the rule ends with false either way.
		Token cp1 = cursor;
		Token cp2 = cursor;
		boolean scopeFailed;
		if (scanToken(56))
		{
			cursor = cp2;
			scopeFailed = scanToken(46);
		}
		else
		{
			scopeFailed = false;
		}
		if (scopeFailed)
		{
			cursor = cp1;
		}
		return false;
	}

	private boolean matchColonColon()
	{
		if ((scanToken(56)))
		{
			return true;
		}
		return false;
	}

	private boolean matchScopedName()
	{
		Token cp0 = cursor;
		if ((scanToken(56)))
		{
			cursor = cp0;
			if ((scanToken(46)))
			{
				return true;
			}
		}
		return false;
	}

	private boolean matchBrackets()
	{
		if ((scanToken(19)))
		{
			return true;
		}
		if ((scanToken(20)))
		{
			return true;
		}
		return false;
	}

	private boolean matchCompoundStmt()
	{
		if (skipToKind27())
		{
			return true;
		}
		return false;
	}

	private boolean matchPostfixOps()
	{
		if ((parseOptionalKeyword()))
		{
			return true;
		}
		return false;
	}

	private boolean matchNotifyBlock()
	{
		Token cp0;
		// repeat until the sub-rule reports true, then rewind to where that attempt began
		do
		{
			cp0 = cursor;
		}
		while (!matchSensitiveTag());
		cursor = cp0;
		speculating = true;
		hasTextAt(1, "sc_notify");
		keywordMatched = false;
		speculating = false;
		if (!keywordMatched)
		{
			return true;
		}
		if ((scanToken(143)))
		{
			return true;
		}
		if ((scanToken(23)))
		{
			return true;
		}
		// Optional pointer operator, rewound when it reports true.
		cp0 = cursor;
		if ((matchPointerOp()))
		{
			cursor = cp0;
		}
		if ((scanToken(24)))
		{
			return true;
		}
		return false;
	}

	private boolean matchTypeQualifier()
	{
		Token cp0 = cursor;
		if ((parseOptionalKeyword()))
		{
			cursor = cp0;
		}
		if (matchMemberItem())
		{
			return true;
		}
		return false;
	}

	private boolean matchAnnotation()
	{
		if ((parseOptionalKeyword()))
		{
			return true;
		}
		return false;
	}

	private boolean matchParenGroup()
	{
		if ((scanToken(19)))
		{
			return true;
		}
		if (matchBracketContent())
		{
			return true;
		}
		if ((scanToken(20)))
		{
			return true;
		}
		return false;
	}

	private boolean matchTemplateHead2()
	{
		if (matchAdditiveSign())
		{
			return true;
		}
		return false;
	}

	private boolean matchMemberAccess()
	{
		Token cp0 = cursor;
		if (matchAnnotation())
		{
			cursor = cp0;
		}
		if (matchMemberItem())
		{
			return true;
		}
		// Same optional 56 then 46 tail as matchQualifiedCall2. The rule reports false whether or
		// not the tail matched.
		Token cp1 = cursor;
		Token cp2 = cursor;
		boolean scopeFailed;
		if (scanToken(56))
		{
			cursor = cp2;
			scopeFailed = scanToken(46);
		}
		else
		{
			scopeFailed = false;
		}
		if (scopeFailed)
		{
			cursor = cp1;
		}
		return false;
	}

	private boolean matchSensitiveKeyword()
	{
		Token cp0;
		cp0 = cursor;
		speculating = true;
		hasTextAt(1, "sensitive");
		keywordMatched = false;
		speculating = false;
		if (!keywordMatched || scanToken(143))
		{
			cursor = cp0;
			speculating = true;
			hasTextAt(1, "sensitive_pos");
			keywordMatched = false;
			speculating = false;
			if (!keywordMatched || scanToken(143))
			{
				cursor = cp0;
				speculating = true;
				hasTextAt(1, "sensitive_neg");
				keywordMatched = false;
				speculating = false;
				if (!keywordMatched || scanToken(143))
				{
					return true;
				}
			}
		}
		// Reached only when one keyword probe and its 143 both report false. The rest is scanned
		// in order: 23, attributes, 24, then skipToKind27.
		if ((scanToken(23)))
		{
			return true;
		}
		if (skipLeadingAttributes())
		{
			return true;
		}
		if ((scanToken(24)))
		{
			return true;
		}
		if (skipToKind27())
		{
			return true;
		}
		return false;
	}

	private boolean matchOperatorName3()
	{
		if ((scanToken(53)))
		{
			return true;
		}
		if (skipLeadingAttributes())
		{
			return true;
		}
		return false;
	}

	private boolean matchInitializer3()
	{
		if (parseListOfTerms())
		{
			return true;
		}
		return false;
	}

	private boolean matchArraySuffix2()
	{
		Token cp0 = cursor;
		if (matchAdditiveSign())
		{
			cursor = cp0;
			if (((scanToken(19)) || matchBracketContent() || (scanToken(20))))
			{
				return true;
			}
		}
		return false;
	}

	private boolean matchBlockOpen()
	{
		if ((scanToken(19)))
		{
			return true;
		}
		if (matchBracketTail())
		{
			return true;
		}
		return false;
	}

	private boolean matchParenPair2()
	{
		if ((scanToken(19)))
		{
			return true;
		}
		if ((scanToken(20)))
		{
			return true;
		}
		return false;
	}

	/**
	 * The member form, the qualifier form and a bare 28 are tried in turn from cp0. The scan-ahead
	 * loop to 28 runs as soon as any of them reports false.
	 */
	private boolean matchExpressionTail()
	{
		Token cp0 = cursor;
		Token cp1 = cursor;
		if (matchAnnotation())
		{
			cursor = cp1;
		}
		boolean memberFailed;
		if (matchMemberItem())
		{
			memberFailed = true;
		}
		else
		{
			Token cp2 = cursor;
			Token cp3 = cursor;
			boolean scopeFailed;
			if (scanToken(56))
			{
				cursor = cp3;
				scopeFailed = scanToken(46);
			}
			else
			{
				scopeFailed = false;
			}
			if (scopeFailed)
			{
				cursor = cp2;
			}
			memberFailed = false;
		}
		if (memberFailed)
		{
			cursor = cp0;
			Token cp2 = cursor;
			if (matchAttributes())
			{
				cursor = cp2;
			}
			boolean qualifierFailed;
			if (parseQualifierList())
			{
				qualifierFailed = true;
			}
			else
			{
				Token cp3 = cursor;
				Token cp4 = cursor;
				boolean scopeFailed;
				if (scanToken(56))
				{
					cursor = cp4;
					scopeFailed = scanToken(46);
				}
				else
				{
					scopeFailed = false;
				}
				if (scopeFailed)
				{
					cursor = cp3;
				}
				qualifierFailed = false;
			}
			if (qualifierFailed)
			{
				cursor = cp0;
				if ((scanToken(28)))
				{
					return true;
				}
			}
		}
		Token cp2;
		boolean stop;
		// repeat until a terminator reports true, then rewind to where that attempt began
		do
		{
			cp2 = cursor;
			if (scanToken(28))
			{
				stop = true;
			}
			else
			{
				Token cp3 = cursor;
				// Optional cast prefix inside the scan-ahead loop, rewound when it reports true.
				if (isCastPrefix())
				{
					cursor = cp3;
				}
				stop = false;
			}
		}
		while (!stop);
		cursor = cp2;
		return false;
	}

	private boolean matchBracketExpr()
	{
		Token cp0 = cursor;
		if (matchParenPair2())
		{
			cursor = cp0;
			if (((scanToken(19)) || matchBracketTail()))
			{
				return true;
			}
		}
		return false;
	}

	private boolean matchSensitiveOperator()
	{
		Token cp0 = cursor;
		speculating = true;
		hasTextAt(1, "sensitive");
		keywordMatched = false;
		speculating = false;
		if (!keywordMatched || scanToken(143))
		{
			cursor = cp0;
			speculating = true;
			hasTextAt(1, "sensitive_pos");
			keywordMatched = false;
			speculating = false;
			if (!keywordMatched || scanToken(143))
			{
				cursor = cp0;
				speculating = true;
				hasTextAt(1, "sensitive_neg");
				keywordMatched = false;
				speculating = false;
				if (!keywordMatched || scanToken(143))
				{
					return true;
				}
			}
		}
		// One required operator name. The loop below then takes zero or more further ones.
		if (matchOperatorName3())
		{
			return true;
		}
		// repeat until the sub-rule reports true, then rewind to where that attempt began
		do
		{
			cp0 = cursor;
		}
		while (!matchOperatorName3());
		cursor = cp0;
		if (skipToKind27())
		{
			return true;
		}
		return false;
	}

	private boolean matchCastExpr()
	{
		if (matchDeclSeq())
		{
			return true;
		}
		return false;
	}

	private boolean matchSensitiveChain()
	{
		Token cp0 = cursor;
		if (matchSensitiveOperator())
		{
			cursor = cp0;
			if (matchSensitiveKeyword())
			{
				return true;
			}
		}
		return false;
	}

	private boolean matchStatementHead3()
	{
		if (matchTypeSpec())
		{
			return true;
		}
		Token cp0 = cursor;
		if ((parseListOfTerms()))
		{
			cursor = cp0;
		}
		if (skipToKind27())
		{
			return true;
		}
		return false;
	}

	/**
	 * Same scan as matchSensitiveChain, so the two must stay alike.
	 */
	private boolean matchSensitiveSeq()
	{
		Token cp0 = cursor;
		if (matchSensitiveOperator())
		{
			cursor = cp0;
			if (matchSensitiveKeyword())
			{
				return true;
			}
		}
		return false;
	}

	private boolean matchRepeatedSensitive()
	{
		if (matchSensitiveRun())
		{
			return true;
		}
		return false;
	}

	private boolean matchLabelList()
	{
		if (matchDontInitialize())
		{
			return true;
		}
		return false;
	}

	/**
	 * One required sequence followed by zero or more, which gives a one-or-more repetition.
	 */
	private boolean matchSensitiveRun()
	{
		if (matchSensitiveSeq())
		{
			return true;
		}
		Token cp0;
		// repeat until the sub-rule reports true, then rewind to where that attempt began
		do
		{
			cp0 = cursor;
		}
		while (!matchSensitiveSeq());
		cursor = cp0;
		return false;
	}

	private boolean matchBracedGroup()
	{
		if ((scanToken(49)))
		{
			return true;
		}
		if (matchBracedContent())
		{
			return true;
		}
		if ((scanToken(50)))
		{
			return true;
		}
		return false;
	}

	private boolean matchTrailingSensitive()
	{
		if (matchDontInitialize())
		{
			return true;
		}
		Token cp0 = cursor;
		if (matchRepeatedSensitive())
		{
			cursor = cp0;
		}
		return false;
	}

	private boolean matchDoubleTag()
	{
		if ((scanToken(143)))
		{
			return true;
		}
		if ((scanToken(143)))
		{
			return true;
		}
		return false;
	}

	private boolean matchTagSemicolon()
	{
		if ((scanToken(143)))
		{
			return true;
		}
		if ((scanToken(26)))
		{
			return true;
		}
		return false;
	}

	private boolean matchSensitiveTail()
	{
		if (matchSensitiveRun())
		{
			return true;
		}
		Token cp0 = cursor;
		if (matchLabelList())
		{
			cursor = cp0;
		}
		return false;
	}

	private boolean matchTaggedBlock()
	{
		if ((scanToken(143)))
		{
			return true;
		}
		// Optional braced group, rewound when it reports true.
		Token cp0 = cursor;
		if (matchBracedGroup())
		{
			cursor = cp0;
		}
		cp0 = cursor;
		if ((scanToken(19)))
		{
			cursor = cp0;
			if ((scanToken(27)))
			{
				return true;
			}
		}
		return false;
	}

	private boolean matchTagPair()
	{
		if ((scanToken(143)))
		{
			return true;
		}
		if ((scanToken(143)))
		{
			return true;
		}
		return false;
	}

	private boolean matchTagOrInit()
	{
		Token cp0 = cursor;
		if (((scanToken(143)) || (scanToken(143))))
		{
			cursor = cp0;
			if ((scanToken(143)))
			{
				return true;
			}
		}
		// Optional declaration sequence before 19, rewound when it reports true.
		cp0 = cursor;
		if (matchDeclSeq())
		{
			cursor = cp0;
		}
		if ((scanToken(19)))
		{
			return true;
		}
		return false;
	}

	private boolean matchTagRun()
	{
		if ((scanToken(143)))
		{
			return true;
		}
		if ((scanToken(143)))
		{
			return true;
		}
		return false;
	}

	private boolean matchCastType()
	{
		if (matchDeclSeq())
		{
			return true;
		}
		return false;
	}

	private boolean matchTrailingTag()
	{
		Token cp0 = cursor;
		if (matchTrailingSensitive())
		{
			cursor = cp0;
			if (matchSensitiveTail())
			{
				return true;
			}
		}
		return false;
	}

	private static boolean matchNever2()
	{
		return false;
	}

}
