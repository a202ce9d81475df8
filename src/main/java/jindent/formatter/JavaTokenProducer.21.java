package jindent.formatter;

/**
 * Token producer for Java with lookahead support.
 * Each scan method returns {@code true} when the input does not match;
 * callers restore {@link #cursor} before trying the next alternative.
 */
public final class JavaTokenProducer extends TokenProducer3
		implements TokenProducer2
{
	private TokenSource tokenSource;
	/**
	 * Current lookahead position. Every optional part, loop and alternative saves it first and
	 * writes it back when that part fails, so a failed attempt leaves no tokens consumed.
	 */
	private Token cursor;

	/**
	 * Matches scanLambdaOrCast once, then any number of repetitions of token kind 83 followed by
	 * scanLambdaOrCast. It fails only when the first match fails.
	 */
	private boolean scanToBoundary()
	{
		if (scanLambdaOrCast())
			return true;
		Token p;
		// Each pass saves the start of the repetition in p. A repetition that matches 83 but then
		// fails is undone as a whole.
		while (true)
		{
			p = cursor;
			if (scanToken(83) || scanLambdaOrCast())
				break;
		}
		// This leaves the cursor after the last complete repetition. Tokens taken by a
		// half-matched one are dropped. Each repeated scan must consume a token when it succeeds,
		// or these loops would never end.
		cursor = p;
		return false;
	}

	private boolean parseSeparator()
	{
		if (scanToken(82))
			return true;
		return false;
	}

	/**
	 * One or more separators. It fails only when none is present.
	 */
	private boolean parseSeparatorList()
	{
		if (parseSeparator())
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (parseSeparator())
				break;
		}
		cursor = p;
		return false;
	}

	private boolean parseDeclarator()
	{
		if (scanPrimaryTail())
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (scanModifierSequence())
				break;
		}
		cursor = p;
		return false;
	}

	private boolean parseKeywordTerminal()
	{
		if (scanToken(73))
			return true;
		return false;
	}

	/**
	 * Kind 76, an optional boundary run, then kind 77. When the run is absent, the cursor is
	 * restored so that 77 is checked right after 76.
	 */
	private boolean parseBracketedList()
	{
		if (scanToken(76))
			return true;
		Token p = cursor;
		if (scanToBoundary())
			cursor = p;
		if (scanToken(77))
			return true;
		return false;
	}

	private boolean parseModifier()
	{
		if (scanIdentExprOrKeyword())
			return true;
		return false;
	}

	/**
	 * Kind 22, an optional 73, then at least one separator.
	 */
	private boolean parseLabelStatement()
	{
		if (scanToken(22))
			return true;
		Token p = cursor;
		if (scanToken(73))
			cursor = p;
		if (parseSeparatorList())
			return true;
		return false;
	}

	private boolean parseExpressionList2()
	{
		if (parseParenthesized())
			return true;
		return false;
	}

	private boolean parseAssignOp()
	{
		if (scanToken(37))
			return true;
		if (matchQualifiedName())
			return true;
		return false;
	}

	/**
	 * Sequence: an optional call tail, an optional expression start, a required kind 73, another
	 * optional expression start, a required varargs lookahead, an optional 56 with a comma tail,
	 * then a three-way choice.
	 */
	private boolean parseMemberDecl()
	{
		Token p = cursor;
		if (scanCallArgsOrTail())
			cursor = p;
		p = cursor;
		if (matchExpressionStart2())
			cursor = p;
		if (scanToken(73))
			return true;
		p = cursor;
		if (matchExpressionStart2())
			cursor = p;
		if (lookaheadVarargs())
			return true;
		p = cursor;
		// Both 56 and the comma tail must match for this optional part to be kept. Otherwise both
		// are undone together.
		if (scanToken(56) || matchOptionalCommaTail())
			cursor = p;
		p = cursor;
		// Ordered choice between matchSignPair, a 78 ... 79 group and a separator list. The first
		// that matches wins, and each later alternative starts again from p.
		if (matchSignPair())
		{
			cursor = p;
			boolean ok1;
			// ok1 set to true means the brace group failed. It stays false only when 78, the
			// declarators and the closing 79 all matched.
			if (scanToken(78))
				ok1 = true;
			else
			{
				Token p3 = cursor;
				if (scanElementPrefix())
					cursor = p3;
				while (true)
				{
					p3 = cursor;
					if (matchDeclarator())
						break;
				}
				cursor = p3;
				ok1 = scanToken(79);
			}
			if (ok1)
			{
				cursor = p;
				if (parseSeparatorList())
					return true;
			}
		}
		return false;
	}

	private boolean parseTypeName2()
	{
		if (scanTypeOrCall())
			return true;
		return false;
	}

	private boolean parseQualifiedType()
	{
		Token p = cursor;
		if (parseTypeName2())
		{
			cursor = p;
			if (parseParenthesized())
				return true;
		}
		return false;
	}

	private boolean parseKeyword()
	{
		if (scanToken(73))
			return true;
		return false;
	}

	/**
	 * Kind 78 immediately followed by 79. Either one missing makes this fail.
	 */
	private boolean parseBraceDelimiter()
	{
		if (scanToken(78))
			return true;
		if (scanToken(79))
			return true;
		return false;
	}

	/**
	 * Kind 78, any number of modifiers, then kind 79. An empty body with no modifiers matches.
	 */
	private boolean parseBracedBody()
	{
		if (scanToken(78))
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (parseModifier())
				break;
		}
		cursor = p;
		if (scanToken(79))
			return true;
		return false;
	}

	private boolean parseStatementHead()
	{
		if (lookaheadStatementStart())
			return true;
		return false;
	}

	private boolean parseDimension()
	{
		if (matchSignPair())
			return true;
		return false;
	}

	/**
	 * Same shape as parseLabelStatement but led by kind 16.
	 */
	private boolean parseAnnotationTail()
	{
		if (scanToken(16))
			return true;
		Token p = cursor;
		if (scanToken(73))
			cursor = p;
		if (parseSeparatorList())
			return true;
		return false;
	}

	/**
	 * scanPrimaryTail is required. It is followed by any number of modifier sequences and an
	 * optional assignment operator. Only the first part can make this fail.
	 */
	private boolean parseFieldDecl()
	{
		if (scanPrimaryTail())
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (scanModifierSequence())
				break;
		}
		cursor = p;
		p = cursor;
		if (parseAssignOp())
			cursor = p;
		return false;
	}

	/**
	 * Either matchSignPair or a 78 ... 79 group of modifiers. It fails only when both fail.
	 */
	private boolean parseArrayInit()
	{
		Token p = cursor;
		if (matchSignPair())
		{
			cursor = p;
			boolean ok1;
			if (scanToken(78))
				ok1 = true;
			else
			{
				Token p3;
				while (true)
				{
					p3 = cursor;
					if (parseModifier())
						break;
				}
				cursor = p3;
				ok1 = scanToken(79);
			}
			if (ok1)
				return true;
		}
		return false;
	}

	private boolean parseNamedType()
	{
		if (scanTypeOrCall())
			return true;
		return false;
	}

	private boolean parseOptionalList()
	{
		if (parseQualifiedCallList())
			return true;
		return false;
	}

	private boolean parseClassBody()
	{
		Token p = cursor;
		if (lookaheadSkipBlock())
		{
			cursor = p;
			if (parseNamedType())
				return true;
		}
		return false;
	}

	private boolean parseSimpleExpr()
	{
		if (lookaheadSkipBlock())
			return true;
		return false;
	}

	/**
	 * Four-way ordered choice between parseIdentifierLike and token kinds 47, 46 and 45. It fails
	 * only when none match, and the cursor is back at p before each try.
	 */
	private boolean parseOperator()
	{
		Token p = cursor;
		if (parseIdentifierLike())
		{
			cursor = p;
			if (scanToken(47))
			{
				cursor = p;
				if (scanToken(46))
				{
					cursor = p;
					if (scanToken(45))
						return true;
				}
			}
		}
		return false;
	}

	private boolean parseIdentifierLike()
	{
		if (isCompoundAhead())
			return true;
		return false;
	}

	/**
	 * Any number of operators, an optional expression start, kind 73, an optional lambda or cast,
	 * then kind 76.
	 */
	private boolean parseOperatorChain()
	{
		Token p;
		while (true)
		{
			p = cursor;
			if (parseOperator())
				break;
		}
		cursor = p;
		p = cursor;
		if (matchExpressionStart2())
			cursor = p;
		if (scanToken(73))
			return true;
		p = cursor;
		if (scanLambdaOrCast2())
			cursor = p;
		if (scanToken(76))
			return true;
		return false;
	}

	private boolean parseGenericArgs()
	{
		Token p = cursor;
		// ok1 starts false so that a match by matchSignPair counts as success without the brace
		// group being tried.
		boolean ok1 = false;
		if (matchSignPair())
		{
			cursor = p;
			if (scanToken(78))
				ok1 = true;
			else
			{
				Token p4;
				while (true)
				{
					p4 = cursor;
					if (parseModifier())
						break;
				}
				cursor = p4;
				ok1 = scanToken(79);
			}
		}
		if (ok1)
			return true;
		return false;
	}

	/**
	 * Either kind 95 or kind 98 must come first. parseFieldDecl is then required after whichever
	 * one matched.
	 */
	private boolean parseVarDecl()
	{
		Token p = cursor;
		if (scanToken(95))
		{
			cursor = p;
			if (scanToken(98))
				return true;
		}
		if (parseFieldDecl())
			return true;
		return false;
	}

	private boolean parseParenList()
	{
		if (scanToken(78))
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (parseQualifiedType())
				break;
		}
		cursor = p;
		if (scanToken(79))
			return true;
		return false;
	}

	private boolean parseParens()
	{
		if (scanToken(78))
			return true;
		if (scanToken(79))
			return true;
		return false;
	}

	/**
	 * Same sequence as parseBracketedList, with ok1 set to true on failure of either bracket.
	 */
	private boolean parseBracketOpt()
	{
		Token p;
		boolean ok1;
		if (scanToken(76))
			ok1 = true;
		else
		{
			p = cursor;
			if (scanToBoundary())
				cursor = p;
			ok1 = scanToken(77);
		}
		if (ok1)
			return true;
		return false;
	}

	private boolean parseColonOrTerm()
	{
		if (scanToken(83))
			return true;
		if (matchQualifiedCall())
			return true;
		return false;
	}

	private boolean parseDeclaration()
	{
		if (scanNullableTail())
			return true;
		return false;
	}

	private boolean parseDelimiter()
	{
		if (scanToken(78) || scanToken(79))
			return true;
		return false;
	}

	private boolean parseTypeArgs()
	{
		if (tryOptionalBound())
			return true;
		return false;
	}

	private boolean parseKeywordOnly()
	{
		if (scanToken(29))
			return true;
		return false;
	}

	private boolean parseQualifiedCallList()
	{
		if (matchQualifiedCall())
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (scanToken(83) || matchQualifiedCall())
				break;
		}
		cursor = p;
		return false;
	}

	/**
	 * A 78 directly followed by 79 is tried first. Only when that pair is absent does the 78 ...
	 * 79 form with qualified types get a try.
	 */
	private boolean parseParenthesized()
	{
		Token p = cursor;
		if (scanToken(78) || scanToken(79))
		{
			cursor = p;
			boolean ok1;
			if (scanToken(78))
				ok1 = true;
			else
			{
				Token p3;
				while (true)
				{
					p3 = cursor;
					if (parseQualifiedType())
						break;
				}
				cursor = p3;
				ok1 = scanToken(79);
			}
			if (ok1)
				return true;
		}
		return false;
	}

	private boolean parseLiteral()
	{
		if (isCallArgsAhead())
			return true;
		return false;
	}

	private boolean parseWithKeyword()
	{
		Token p = cursor;
		if (parseIdent())
		{
			cursor = p;
			if (scanToken(29))
				return true;
		}
		return false;
	}

	private boolean parseIdent()
	{
		if (isCompoundAhead())
			return true;
		return false;
	}

	private boolean parseThrowsClause()
	{
		if (scanToken(108))
			return true;
		if (matchOptionalModifierSequence())
			return true;
		return false;
	}

	private boolean parseStatement()
	{
		if (lookaheadStatementStart())
			return true;
		return false;
	}

	private boolean parseName()
	{
		if (isCompoundAhead())
			return true;
		return false;
	}

	private boolean parseModifiers()
	{
		if (scanCastOrExpression())
			return true;
		return false;
	}

	private boolean parseOptionalTerm()
	{
		if (parseQualifiedCallList())
			return true;
		return false;
	}

	private boolean parseMemberList()
	{
		if (parseFieldDecl())
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (parseVarDecl())
				break;
		}
		cursor = p;
		return false;
	}

	private boolean parseIdentifierList()
	{
		if (lookaheadLocalVarDecl())
			return true;
		return false;
	}

	private boolean parseSuffix()
	{
		if (lookaheadIdentExpr())
			return true;
		return false;
	}

	private boolean parseLiteralValue()
	{
		if (isCallArgsAhead())
			return true;
		return false;
	}

	/**
	 * Optional name, required kind 73, then optional brackets and generic arguments. Only the 73
	 * can make this fail.
	 */
	private boolean parseImportStmt()
	{
		Token p = cursor;
		if (parseName())
			cursor = p;
		if (scanToken(73))
			return true;
		p = cursor;
		if (parseBracketOpt())
			cursor = p;
		p = cursor;
		if (parseGenericArgs())
			cursor = p;
		return false;
	}

	private boolean parseChoice()
	{
		if (scanStatementExpression())
			return true;
		return false;
	}

	private boolean parseSafeOpt()
	{
		Token p = cursor;
		if (isCallArgsAhead())
		{
			cursor = p;
			if (parseOptionalTerm())
				return true;
		}
		return false;
	}

	private boolean parseTypeHead()
	{
		if (lookaheadOperatorRun())
			return true;
		return false;
	}

	private boolean parseSimpleStmt()
	{
		if (lookaheadSkipBlock())
			return true;
		return false;
	}

	/**
	 * Any number of parseWithKeyword, then one required modifier sequence, then any number of
	 * 108-plus-modifier-sequence repetitions, and finally kind 73.
	 */
	private boolean parseEnumBody()
	{
		Token p;
		while (true)
		{
			p = cursor;
			if (parseWithKeyword())
				break;
		}
		cursor = p;
		if (matchOptionalModifierSequence())
			return true;
		while (true)
		{
			p = cursor;
			if (scanToken(108) || matchOptionalModifierSequence())
				break;
		}
		cursor = p;
		if (scanToken(73))
			return true;
		return false;
	}

	private boolean parseInitializer2()
	{
		if (matchInstanceofTail())
			return true;
		return false;
	}

	private boolean parseParenExpr()
	{
		if (parseParenthesized())
			return true;
		return false;
	}

	private boolean parseEnumConstants()
	{
		if (scanToken(107))
			return true;
		if (parseMemberList())
			return true;
		return false;
	}

	private boolean parseQualifiedName4()
	{
		if (scanTypeOrCall())
			return true;
		return false;
	}

	private boolean parseQualifiedNameList()
	{
		Token p = cursor;
		if (parseQualifiedName4())
		{
			cursor = p;
			if (parseParenthesized())
				return true;
		}
		return false;
	}

	private boolean parseTypeDeclarations()
	{
		if (parseArrayDims())
			return true;
		return false;
	}

	private boolean parseTypeParams()
	{
		if (lookaheadEnumDecl())
			return true;
		return false;
	}

	private boolean parseAnnotation()
	{
		if (matchAnnotationSequence())
			return true;
		return false;
	}

	private boolean parseModifierSet()
	{
		if (scanIdentExprOrKeyword())
			return true;
		return false;
	}

	/**
	 * Seven alternatives are tried in this order from the same start. When more than one could
	 * match, the earlier one takes precedence, so reordering them changes which parse is chosen.
	 */
	private boolean parseDeclHeader()
	{
		Token p = cursor;
		if (matchAnnotationSequence())
		{
			cursor = p;
			if (lookaheadEnumDecl())
			{
				cursor = p;
				if (lookaheadSkipBlock())
				{
					cursor = p;
					if (lookaheadLocalVarDecl())
					{
						cursor = p;
						if (scanCastOrExpression())
						{
							cursor = p;
							if (parseChoice())
							{
								cursor = p;
								if (lookaheadIdentExpr())
									return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	private boolean parseIdentPart()
	{
		if (isCompoundAhead())
			return true;
		return false;
	}

	private boolean parseEnumBodyDecls()
	{
		if (parseMemberList())
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (parseEnumConstants())
				break;
		}
		cursor = p;
		return false;
	}

	private boolean parseModifierRun()
	{
		if (parseModifierSet())
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (parseModifierSet())
				break;
		}
		cursor = p;
		return false;
	}

	/**
	 * Optional identifier part, then kinds 80 and 81, both required in that order.
	 */
	private boolean parseWildcard2()
	{
		Token p = cursor;
		if (parseIdentPart())
			cursor = p;
		if (scanToken(80))
			return true;
		if (scanToken(81))
			return true;
		return false;
	}

	private boolean parseQualifiedParen()
	{
		if (scanToken(78))
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (parseQualifiedNameList())
				break;
		}
		cursor = p;
		if (scanToken(79))
			return true;
		return false;
	}

	private boolean parseEmptyParens()
	{
		if (scanToken(78))
			return true;
		if (scanToken(79))
			return true;
		return false;
	}

	private boolean parseClassMembers()
	{
		if (scanToken(109))
			return true;
		if (parseEnumBodyDecls())
			return true;
		return false;
	}

	private boolean parseTypeOrDecl()
	{
		if (parseDeclHeader())
			return true;
		return false;
	}

	private boolean parseFormalParam()
	{
		Token p = cursor;
		if (scanCallArgsAhead())
		{
			cursor = p;
			if (lookaheadLocalVarDecl())
			{
				cursor = p;
				if (lookaheadGenericStatement())
				{
					cursor = p;
					if (scanCastOrExpression())
					{
						cursor = p;
						if (parseSeparatorList())
							return true;
					}
				}
			}
		}
		return false;
	}

	private boolean parseBracketPair()
	{
		if (matchSignPair())
			return true;
		return false;
	}

	private boolean parseSemicolon()
	{
		if (scanToken(83))
			return true;
		return false;
	}

	private boolean parseArrayDims()
	{
		Token p = cursor;
		if (matchSignPair())
		{
			cursor = p;
			boolean ok1;
			if (scanToken(78))
				ok1 = true;
			else
			{
				Token p3;
				while (true)
				{
					p3 = cursor;
					if (parseQualifiedNameList())
						break;
				}
				cursor = p3;
				ok1 = scanToken(79);
			}
			if (ok1)
				return true;
		}
		return false;
	}

	/**
	 * One or more separators followed by an optional modifier run. The run never makes this fail.
	 */
	private boolean parseSuffixList()
	{
		if (parseSeparatorList())
			return true;
		Token p = cursor;
		if (parseModifierRun())
			cursor = p;
		return false;
	}

	private boolean parseSimpleId()
	{
		if (isCompoundAhead())
			return true;
		return false;
	}

	private boolean parseBraces()
	{
		if (scanToken(78))
			return true;
		if (scanToken(79))
			return true;
		return false;
	}

	/**
	 * Optional compound lookahead, then kind 44, which is required.
	 */
	private boolean parseTrailingPart()
	{
		Token p = cursor;
		if (isCompoundAhead())
			cursor = p;
		if (scanToken(44))
			return true;
		return false;
	}

	private boolean parseIdentity()
	{
		if (isCompoundAhead())
			return true;
		return false;
	}

	private boolean parseDeclList()
	{
		if (parseEnumBodyDecls())
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (parseClassMembers())
				break;
		}
		cursor = p;
		return false;
	}

	private boolean parseDims()
	{
		if (matchSignPair())
			return true;
		return false;
	}

	private boolean parseTail()
	{
		Token p = cursor;
		if (parseIdentity())
			cursor = p;
		if (scanToken(85))
			return true;
		return false;
	}

	private boolean parseHeader()
	{
		if (isStatementExpression())
			return true;
		return false;
	}

	/**
	 * Kind 78, any number of declaration headers, then kind 79.
	 */
	private boolean parseBlockBody()
	{
		if (scanToken(78))
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (parseTypeOrDecl())
				break;
		}
		cursor = p;
		if (scanToken(79))
			return true;
		return false;
	}

	private boolean parseThrows()
	{
		if (scanToken(108))
			return true;
		if (parseDeclList())
			return true;
		return false;
	}

	private boolean parseQualified()
	{
		if (isCompoundAhead())
			return true;
		return false;
	}

	private boolean parseOptionalEnd()
	{
		if (parseQualifiedCallList())
			return true;
		return false;
	}

	private boolean parseDotSuffix()
	{
		Token p = cursor;
		if (parseQualified())
			cursor = p;
		if (scanToken(80))
			return true;
		if (scanToken(81))
			return true;
		return false;
	}

	private boolean parseLeadKeyword()
	{
		if (scanToken(27))
			return true;
		if (matchKeywordTail())
			return true;
		return false;
	}

	private boolean parseKeywordOrSymbol()
	{
		if (scanToken(73))
			return true;
		if (scanToken(93))
			return true;
		return false;
	}

	private boolean parseThrowsList()
	{
		if (parseDeclList())
			return true;
		Token p;
		while (true)
		{
			p = cursor;
			if (parseThrows())
				break;
		}
		cursor = p;
		return false;
	}

	private boolean parseOptionalStructure()
	{
		if (matchExpressionStart2())
			return true;
		return false;
	}

	private boolean parseRemainder()
	{
		if (scanArrayDims())
			return true;
		return false;
	}
}
