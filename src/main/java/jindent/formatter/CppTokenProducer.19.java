package jindent.formatter;

import jindent.cpp.Scope;
import jindent.cpp.ScopeStack;
import jindent.cpp.declarations.ConstructorDeclaration;
import jindent.cpp.declarations.UsingDeclaration;
import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;
import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.source.SourceElement;
import jindent.settings.BracesSetting;

/**
 * Walks the token stream by kind and appends spacing, padding, indent and wrap tokens chosen by
 * the context's settings.
 */
public final class CppTokenProducer extends AbstractTokenProducer
    implements TokenProducer
{
    /**
     * One table lives for the whole producer. Using declarations are added to whichever scope is
     * current when they finish.
     */
    private ScopeStack symbolTable = new ScopeStack();
	private Token currentToken2;
    private int lookahead;

    private void formatToken()
        throws ParseException
    {
		// A lookahead of -1 means no kind is cached, so the next kind is peeked. Every switch in
		// this class resolves the current kind this way.
		switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
		{
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
				// Kinds 31 to 41 are padded on both sides with the paddingAssignmentOperators
				// setting.
				addOpenBoolean( context.getBoolean( "paddingAssignmentOperators" ) );
 				switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
				{
					case 31:
						consumeToken( 31);
						break;
					case 32:
						consumeToken( 32);
						break;
					case 33:
						consumeToken( 33);
						break;
					case 34:
						consumeToken( 34);
						break;
					case 35:
						consumeToken( 35);
						break;
					case 36:
						consumeToken( 36);
						break;
					case 37:
						consumeToken( 37);
						break;
					case 38:
						consumeToken( 38);
						break;
					case 39:
						consumeToken( 39);
						break;
					case 40:
						consumeToken( 40);
						break;
					case 41:
						consumeToken( 41);
						break;
					default:
						consumeToken( -1 );
						throw new ParseException( );
				}
				addCloseBoolean( context.getBoolean( "paddingAssignmentOperators" ) );
                return;
			case 44:
				consumeToken( 44);
				return;
			case 45:
				consumeToken( 45);
				return;
			case 46:
				consumeToken( 46);
				return;
			case 49:
				consumeToken( 49);
				return;
			case 53:
				consumeToken( 53);
				return;
			case 54:
				consumeToken( 54);
				return;
			case 55:
				consumeToken( 55);
				return;
			case 56:
				consumeToken( 56);
				return;
			case 57:
				consumeToken( 57);
				// When the following text is "*", that token is skipped as part of this step.
				if (hasTextAt(1,"*")) {
					skipToken();
                    return;
                }
				break;
			case 58:
				consumeToken( 58);
				return;
			case 61:
				consumeToken( 61);
				return;
			case 62:
				consumeToken( 62);
				return;
			case 76:
				consumeToken( 76);
				// The next token is skipped unless it is "[". Then lookaheadAlt64 decides whether
				// a bracket pair with bracket spacing follows.
				if (!hasTextAt(1,"[")) {
					skipToken();
				}
				if (lookaheadAlt64( 2))
				{
					addBoolean( context.getBoolean( "spaceBeforeBrackets" ) );
					consumeToken( 21);
					addOpenBoolean( context.getBoolean( "paddingBrackets" ) );
					addCloseBoolean( context.getBoolean( "paddingBrackets" ) );
					consumeToken( 22);
					addBoolean( context.getBoolean( "spaceAfterBrackets" ) );
					return;
				}
                break;
			case 92:
				consumeToken( 92);
				if (!hasTextAt(1,"[")) {
					skipToken();
				}
				// Same as kind 76, except that no spacing is added after the bracket pair.
				if (lookaheadAlt63( 2))
				{
					addBoolean( context.getBoolean( "spaceBeforeBrackets" ) );
					consumeToken( 21);
					addOpenBoolean( context.getBoolean( "paddingBrackets" ) );
					addCloseBoolean( context.getBoolean( "paddingBrackets" ) );
					consumeToken( 22);
					return;
				}
                break;
			default:
				// The paired check must run before the switch below, because case 50 there
				// consumes a single token and returns. Putting it later would split a pair of kind
				// 50 tokens across two calls.
				if (lookaheadAlt65( Integer.MAX_VALUE))
				{
					consumeToken( 50);
					consumeToken( 50);
					return;
				}
				switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
				{
					case 21:
						addBoolean( context.getBoolean( "spaceBeforeBrackets" ) );
						consumeToken( 21);
						addOpenBoolean( context.getBoolean( "paddingBrackets" ) );
						addCloseBoolean( context.getBoolean( "paddingBrackets" ) );
						consumeToken( 22);
						return;
					case 23:
						consumeToken( 23);
						consumeToken( 24);
						return;
					case 28:
						consumeToken( 28);
						return;
					case 42:
						consumeToken( 42);
						return;
					case 43:
						consumeToken( 43);
						return;
					case 47:
						consumeToken( 47);
						return;
					case 48:
						consumeToken( 48);
						return;
					case 50:
						consumeToken( 50);
						return;
					case 51:
						consumeToken( 51);
						return;
					case 52:
						consumeToken( 52);
						return;
					case 59:
						consumeToken( 59);
						return;
					case 60:
						consumeToken( 60);
						return;
					case 64:
						consumeToken( 64);
						return;
					case 66:
						consumeToken( 66);
						return;
					default:
						// When no listed kind matches, a declarator list may still follow.
						// Otherwise the token is consumed as -1 and parsing fails.
						if (lookaheadAlt66( 1))
						{
							parseDeclaratorList( null, null, null, null, true );
							return;
						}
						consumeToken( -1 );
						throw new ParseException( );
				}
		}
    }

    private void formatThrowStatement( final AlignCollection collection, final Token throwToken, JavadocComment javadocComment  )
        throws ParseException
    {
        final AlignCollection alignCollection = collection;

        // With wrapLines off, index 3 matches none of the branches below, so no indent or wrap
        // token is added. The same holds for every wrapping index read this way in this class.
        int wrapType = context.getBoolean( "wrapLines" )
            ? context.getWrappingIndex( "wrapThrow" ) : 3;
        skipToken( );
        // Balanced by addOffset(-1) at the end. A ParseException thrown in between leaves the
        // offset raised.
        addOffset( 1 );
        if ( wrapType == 1 )
        {
            addIndentValue( 10, context.getNumber( "indentWrappedThrow" ) );
        }
        else if ( wrapType == 2 || wrapType == 0 )
        {
            final WrapToken wrapToken = new WrapToken( context );
            // Index 0 gives mode 3 and index 2 gives mode 2. The same mapping is used for every
            // wrap token in this class.
            wrapToken.mode = ( wrapType == 0 ) ? 3 : 2;
            wrapToken.setReferenceToken( throwToken );
            // When indentWrappedThrow passes the isWithinIndent check with 6, the wrap is placed
            // at alternativeIndent instead.
            if ( TokenUtils.isWithinIndent( context, context.getNumber( "indentWrappedThrow" ), 6 ))
            {
                wrapToken.setReferenceOffset( context.getNumber( "alternativeIndent" ) );
            }
            else
            {
                wrapToken.setReferenceOffset( context.getNumber( "indentWrappedThrow" ) );
            }
            wrapToken.setCollection( alignCollection );
            // The wrap token goes into the output stream and into the collection. Both calls are
            // needed for it to take part in alignment.
            appendToken( wrapToken );
            alignCollection.addToken( wrapToken);
        }
        consumeToken( 119);
        addBoolean( context.getBoolean( "spaceBeforeThrowParentheses" ) );
        consumeToken( 23);
        addOpenBoolean( context.getBoolean( "paddingThrowParentheses" ) );
        if (lookaheadAlt67( 1))
        {
			final Token typedToken;
			final int wrappingIndex;
			final AlignCollection alignCollection1 = alignCollection;

			wrappingIndex = context.getBoolean( "wrapLines" )
				? context.getWrappingIndex( "wrapThrowExceptions" ) : 3;
			addOffset( 1 );
			addWrapToken( 9 );
			// The first list token is captured before any is consumed. Every later wrap refers to
			// it with offset 0, so wrapped entries are placed relative to the first one.
			typedToken = tokenAt( 1 );
			createCloseBoolean( true );
			while (true)
			{
				switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
				{
					case 28:
						addBoolean( context.getBoolean( "spaceBeforeCommas" ) );
						consumeToken( 28);
						addBoolean( context.getBoolean( "spaceAfterCommas" ) );
                        if ( wrappingIndex == 1 )
                        {
                            addWrapTokenAlt( 9 );
                        }
                        else if (( wrappingIndex == 2 ) ||
                                ( wrappingIndex == 0 ))
                         {
							final WrapToken wrapToken;

							wrapToken = new WrapToken( context );
							wrapToken.mode = ( wrappingIndex == 0 ) ? 3 : 2;
                             wrapToken.setReferenceToken( typedToken );
                             wrapToken.setReferenceOffset (0);
                             wrapToken.setCollection( alignCollection1 );
                             appendToken( wrapToken );
							alignCollection1.addToken( wrapToken);
                        }
						createCloseBoolean( true );
						continue;
					default:
						break;
				}
				break;
			}
			addOffset( -1 );
		}
        addCloseBoolean( context.getBoolean( "paddingThrowParentheses" ) );
        consumeToken( 24);
        addOffset( -1 );
    }

    private void formatThrowExceptionList( final AlignCollection collection )
            throws ParseException
    {
        final Token typedToken;
        final int wrappingIndex;
        final AlignCollection alignCollection = collection;

        wrappingIndex = context.getBoolean( "wrapLines" )
            ? context.getWrappingIndex( "wrapThrowExceptions" )
            : 3;
        addOffset( 1 );
        addWrapToken( 9 );
        typedToken = tokenAt( 1 );
        createCloseBoolean( true );
        // Only separators of kind 28 are consumed here. The loop ends at the first other kind, and
        // the offset raised above is restored on that path only.
        while (true)
        {
            switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
            {
                case 28:
                    addBoolean( context.getBoolean( "spaceBeforeCommas" ) );
                    consumeToken( 28);
                    addBoolean( context.getBoolean( "spaceAfterCommas" ) );
                    if ( wrappingIndex == 1 )
                    {
                        addWrapTokenAlt( 9 );
                    }
                    else if (( wrappingIndex == 2 ) ||
                            ( wrappingIndex == 0 ))
                    {
						final WrapToken wrapToken;

						wrapToken = new WrapToken( context );
						wrapToken.mode = ( wrappingIndex == 0 ) ? 3 : 2;
						wrapToken.setReferenceToken( typedToken );
                        wrapToken.setReferenceOffset (0);
                        wrapToken.setCollection( alignCollection );
                        appendToken( wrapToken );
                        alignCollection.addToken( wrapToken);
                    }
                    createCloseBoolean( true );
                     continue;
                default:
                    addOffset( -1 );
                    return;
            }
        }
    }

	private SourceElement parseDeclaration()
		throws ParseException
	{
		final UsingDeclaration declaration;
		final Token typeToken;
		final String compoundName;

		declaration = new UsingDeclaration( );
		tokenAt( 1 );
		expectKind( 39);
		// The range starts at the token just matched by expectKind, so this must follow it.
		declaration.setRange( currentToken2, currentPosition( ) );
		startDeclaration( );
		// Both branches assign compoundName or throw, so it is always set when the symbol lookup
		// below runs.
		if (lookaheadAlt69( Integer.MAX_VALUE))
		{
			consumeToken( 121);
			skipToken();
			compoundName = readQualifiedName();
			consumeToken( 25);
			addBoolean( context.getBoolean( "spaceAfterScopes" ) );
		}
		else 
		{
			switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
			{
				case 121:
					consumeToken( 121);
					skipToken();
					if (lookaheadAlt70(Integer.MAX_VALUE))
					{
						consumeToken( 122);
						skipToken();
					}
					compoundName = readQualifiedName();

					parseScopeName( );			
					break;
				default:
					consumeToken( -1 );
					throw new ParseException( );
			}
		}
		typeToken = consumeToken( 143);
		final String identifierName = typeToken.image;
		addBoolean( context.getBoolean( "spaceBeforeSemicolons" ) );
		parseStatementSequence( );
		addTypedToken( -1 );
		endStatement( );
		endDeclaration( );
		registerElement( "Declaration", declaration );
		declaration.setRangeEnd( currentToken2, currentPosition( ) );

		final Scope scope;

		// Registration happens only after the whole declaration is parsed. If the qualified name
		// does not resolve, or its scope lacks the identifier locally, nothing is registered and
		// no error is raised.
		scope = symbolTable.resolveQualified( compoundName );
		if (scope != null)
		{
			if (scope.hasLocalSymbol( identifierName ))
			{
				// Register using declaration for one symbol
				symbolTable.getCurrent().addUsingName( identifierName);
			}
		}
		return declaration;
	}
    
	private SourceElement parseForStatement()
		throws ParseException
	{
		final UsingDeclaration declaration;

		declaration = new UsingDeclaration( );
		tokenAt( 1 );
		expectKind( 40);
		declaration.setRange( currentToken2, currentPosition( ) );
		startDeclaration( );
		consumeToken( 121);
		skipToken( );
		consumeToken( 120);
		skipToken( );
		final String compoundName = readQualifiedName();
		parseDeclaratorTail( );
		addBoolean( context.getBoolean( "spaceBeforeSemicolons" ) );
		parseStatementSequence( );
		addTypedToken( -1 );

		// Register the named scope as a using scope
		final Scope scope;

		// Only a resolved scope that is a type name or an alias is added as a using scope. Any
		// other result is ignored.
		scope = symbolTable.findQualified( compoundName );
		if (scope != null && (scope.isTypeName() || scope.isAlias()))
		{
			symbolTable.getCurrent().addUsingScope( scope );
		}
		addTypedToken( -1 );
		endStatement( );
		endDeclaration( );
		registerElement( "Declaration", declaration );
		declaration.setRangeEnd( currentToken2, currentPosition( ) );
		return declaration;
	}

	/**
	 * Parses a chain of scope qualifiers, each followed by "::",
	 * recursing while further qualifiers follow.
	 */
	private void parseScopeName()
		throws ParseException
	{
		if (lookaheadAlt73Outer( 1))
		{
            if (hasTextAt(1,"template")) {
				consumeToken( 143);
				skipToken();
                // A template keyword is consumed and then parsing restarts, so any number of them
                // may precede a qualifier.
                parseScopeName();
            }
			else
			{
				consumeToken( -1 );
				throw new ParseException( );
			}
		}
		else
		{
	        switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
			{
				case 143:
					{
						if (lookaheadAlt72( 2))
						{
							if (lookaheadAlt73( 2))
							{
								parseTemplateArguments( );
							}
							else 
							{
								switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
								{
									case 143:
										consumeToken( 143);
										break;
									default:
										consumeToken( -1 );
										throw new ParseException( );
								}
							}
						}
						else
						{
							switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
							{
								case 143:
									parseScTokenKind143( );
									break;
								default:
									consumeToken( -1 );
									throw new ParseException( );
							}
						}
						addBoolean( context.getBoolean( "spaceBeforeScopes" ) );
						consumeToken( 25);
						addBoolean( context.getBoolean( "spaceAfterScopes" ) );
						// Recursion goes one level per qualifier followed by "::" and stops when
						// lookaheadAlt74Outer rejects the next two tokens.
						if (lookaheadAlt74Outer( 2))
						{
						   	parseScopeName();
						}
					}
					break;
				default:
					consumeToken( -1 );
					throw new ParseException( );
			}
		}
	}

	/**
	 * Parses one scope qualifier followed by "::".
	 */
	private void parseScopeDeclarator()
		throws ParseException
	{
		if (lookaheadAlt72( 2))
		{
			if (lookaheadAlt73( 2))
			{
				parseTemplateArguments( );
			}
			else 
			{
				switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
				{
					case 143:
						consumeToken( 143);
						break;
					default:
						consumeToken( -1 );
						throw new ParseException( );
				}
			}
		}
		else 
		{
			switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
			{
				case 143:
					parseScTokenKind143( );
					break;
				default:
					consumeToken( -1 );
					throw new ParseException( );
			}
		}
		addBoolean( context.getBoolean( "spaceBeforeScopes" ) );
		consumeToken( 25);
		addBoolean( context.getBoolean( "spaceAfterScopes" ) );
	}


	private void parseNameSequence()
		throws ParseException
	{
		parseScTokenKind143( );
	}


	private void parseSimpleName()
		throws ParseException
	{
		if (lookaheadAlt73( 2)) parseTemplateArguments( );
		else 
		{
			switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
			{
				case 143:
					consumeToken( 143);
					break;
				default:
					consumeToken( -1 );
					throw new ParseException( );
			}
		}
	}

	private ConstructorDeclaration parsePreprocessorBlock()
		throws ParseException
	{
		final int indentCount;

		final String optionName = "indentBlockWithinBeginEndMacros";
		indentCount = context.getNumber( optionName );
		// The label is read from the next token before expectKind consumes it. Moving this below
		// expectKind would pick up the following token instead.
		final String macroName = tokenAt( 1).image;
		final ConstructorDeclaration preprocessorDeclaration =
			new ConstructorDeclaration( );

		expectKind( 49);
		preprocessorDeclaration.setRange( currentToken2, currentPosition( ) );
		startDeclaration( );
		// An end marker gets its value token ahead of the body, and a trailing marker gets one
		// after it. Both use the same configured indent.
		if (isEndMarker( macroName))
		{
			addValueToken( -7, indentCount, null );
		}

		// The alternatives are tried in order with unbounded lookahead, and the first match wins.
		// All four start by consuming kind 143, so reordering them changes which form a block is
		// read as.
		if (lookaheadAlt74( Integer.MAX_VALUE))
		{
			// false selects the non-nested option names in formatMethodCallArguments.
			final boolean onNewLine = false;
			final BracesSetting braceSetting;
			final String name;
			final Token idToken;

			braceSetting = context.getBracesSetting(
					"blockBraceStyle" );
			idToken = consumeToken( 143);
			formatMethodCallArguments( idToken, onNewLine );
			parseBraceBlock( braceSetting );
			name = idToken.image;
		}
		else if (lookaheadAlt75( Integer.MAX_VALUE))
		{
			final boolean onNewLine = false;

			parseStatementBlock( onNewLine );
		}
		else if (lookaheadAlt76( Integer.MAX_VALUE))
		{
			final BracesSetting braceSetting;
			final String name;
			final Token nameToken;

			braceSetting = context.getBracesSetting(
					"blockBraceStyle" );
			nameToken = consumeToken( 143);
			parseBraceBlock( braceSetting );
			name = nameToken.image;
		}
		else if (lookaheadAlt77( Integer.MAX_VALUE))
		{
			final String value;
			final Token valueToken;

			valueToken = consumeToken( 143);
			value = valueToken.image;
		}
		else 
		{
			consumeToken( -1 );
			throw new ParseException( );
		}
		preprocessorDeclaration.setLabel( macroName );
		if (isTrailingMarker( macroName))
		{
			addValueToken( -6, indentCount, null );
		}
		addTypedToken( -1 );
		endStatement( );
		endDeclaration( );
		registerElement( "Preprocessor", preprocessorDeclaration );
		preprocessorDeclaration.setRangeEnd( currentToken2, currentPosition( ) );
		return preprocessorDeclaration;
	}

	private String parseIdentifier()
		throws ParseException
	{
		final String idName;
		final Token idToken;

		idToken = consumeToken( 143);
		idName = idToken.image;
		return idName;
	}

	private String parseBraceName()
		throws ParseException
	{
		final BracesSetting braceSetting;
		final Token idToken;
		final String name;

		braceSetting = context.getBracesSetting(
				"blockBraceStyle" );
		idToken = consumeToken( 143);
		parseBraceBlock( braceSetting );
		name = idToken.image;
		return name;
	}

	private String parseStatementBlock( final boolean onNewLine )
		throws ParseException
	{
		final Token idToken;
		final String name;

		idToken = consumeToken( 143);
		formatMethodCallArguments( idToken, onNewLine );
		if (lookaheadAlt78( Integer.MAX_VALUE))
		{
			parseStatementSequence( );
			addTypedToken( -1 );
		}
		name = idToken.image;
		return name;
	}

	private String parseBlockWithBraces( final boolean onNewLine )
		throws ParseException
	{
		final BracesSetting braceSetting;
		final Token nameToken;
		final String name;

		braceSetting = context.getBracesSetting(
				"blockBraceStyle" );
		nameToken = consumeToken( 143);
		formatMethodCallArguments( nameToken, false );
		parseBraceBlock( braceSetting );
		name = nameToken.image;
		return name;
	}

	private void formatMethodCallArguments( final Token identifierToken,
			boolean nestedMethod )
		throws ParseException
	{
		final int methodCallIndex;
		final int argumentListIndex;
		final int firstArgumentIndex;
		final int methodCallRParenIndex;
		final String openParenthesisOption;
		final int methodCallIndent;
		final int firstArgumentIndent;
		final int methodCallRParenIndent;
		final String closeParenthesisOption;
        // A new collection is made on every call. Wrap tokens of a nested call are therefore
        // grouped apart from those of the enclosing call.
        final AlignCollection methodCallCollection = new AlignCollection( );

		methodCallIndex = context.getBoolean(
			"wrapLines" )
			? ( nestedMethod )
				? context.getWrappingIndex(
					"wrapBeforeLeftParenthesisOfNestedMethodConstructorCalls" )
				: context.getWrappingIndex(
                    "wrapBeforeLeftParenthesisOfMethodConstructorCalls" )
			: 3;
        // nestedMethod selects the "Nested" variant of each wrap and indent option below.
        methodCallIndent = ( nestedMethod )
			? context.getNumber(
				"indentWrappedLeftParenthesisOfNestedMethodConstructorCalls" )
			: context.getNumber(
                "indentWrappedLeftParenthesisOfMethodConstructorCalls" );
		firstArgumentIndex = context.getBoolean(
			"wrapLines" )
			? ( nestedMethod )
				? context.getWrappingIndex(
					"wrapFirstArgumentOfNestedMethodConstructorCalls" )
				: context.getWrappingIndex(
                    "wrapFirstArgumentOfMethodConstructorCalls" )
			: 3;

		firstArgumentIndent = ( nestedMethod )
			? context.getNumber(
					"indentWrappedFirstArgumentOfNestedMethodConstructorCalls" )
			: context.getNumber(
                    "indentWrappedFirstArgumentOfMethodConstructorCalls" );

		methodCallRParenIndex = context.getBoolean(
			"wrapLines" )
			? ( nestedMethod )
				? context.getWrappingIndex(
					"wrapBeforeRightParenthesisOfNestedMethodConstructorCalls" )
				: context.getWrappingIndex(
					"wrapBeforeRightParenthesisOfMethodConstructorCalls" )
			: 3;

		methodCallRParenIndent = ( nestedMethod )
			? context.getNumber(
			"indentWrappedRightParenthesisOfNestedMethodConstructorCalls" )
			: context.getNumber(
                "indentWrappedRightParenthesisOfMethodConstructorCalls" );

		openParenthesisOption = "paddingMethodConstructorCallParentheses";
		closeParenthesisOption = "paddingMethodConstructorCallParentheses";
		addBoolean( context.getBoolean( "spaceBeforeMethodConstructorCallParentheses" ) );
		// Wrapping before the opening parenthesis only applies to non-empty argument lists
		if ( !( tokenAt( 2 ).image.equals( ")" )))
		{
			if ( methodCallIndex == 1 )
			{
				addIndentToken( 0, methodCallIndent,identifierToken);
			}
			else if (( methodCallIndex == 2 )
					|| ( methodCallIndex == 0 ))
			{
				final WrapToken wrapToken;

                wrapToken = new WrapToken( context );
                wrapToken.mode = ( methodCallIndex == 0 ) ? 3 : 2;
                wrapToken.setReferenceToken(identifierToken);
                wrapToken.setReferenceOffset( methodCallIndent );
                wrapToken.setCollection( methodCallCollection );
                appendToken( wrapToken );
				methodCallCollection.addToken( wrapToken);
			}
		}
		consumeToken( 23);
		// This offset is raised after the opening token and lowered at the end, before the closing
		// kind 24 is consumed.
		addOffset( 1 );
		addOpenBoolean( context.getBoolean( openParenthesisOption) );
		// When this fails, the whole argument section is skipped. The closing-side wrap is then
		// never added, and the open and close padding are emitted back to back.
		if (lookaheadAlt79( 1))
		{
			if (firstArgumentIndex == 1)
			{
				addIndentValue( 14, firstArgumentIndent );
			}
			if (( firstArgumentIndex == 2 ) ||
					( firstArgumentIndex == 0 ))
			{
				final WrapToken wrapToken;

	            wrapToken = new WrapToken( context );
	            wrapToken.mode = ( firstArgumentIndex == 0 ) ? 3 : 2;
	            wrapToken.setReferenceToken(identifierToken);
	            wrapToken.setReferenceOffset( firstArgumentIndent );
	            wrapToken.setCollection( methodCallCollection );
	            appendToken( wrapToken );
				methodCallCollection.addToken( wrapToken);
			}
			tokenAt( 1);
		
			final Token wrappingAnchorToken;
			final boolean indentParameterList;
			final AlignCollection alignCollection;

			alignCollection = methodCallCollection;
			indentParameterList = nestedMethod;
			if ( context.getBoolean( "wrapLines" ))
			{
                argumentListIndex = indentParameterList
						? context.getWrappingIndex( "wrapArgumentsOfNestedMethodConstructorCalls" )
						: context.getWrappingIndex( "wrapArgumentsOfMethodConstructorCalls" );
			}
			else
			{
                argumentListIndex = 3;
			}

			addWrapToken( 8 );
			wrappingAnchorToken = tokenAt( 1 );
			// The list must begin with a parsed block or with kind 28. Any other kind raises
			// ParseException.
			if (lookaheadAlt80( 1))
			{
				parseBlock( indentParameterList, alignCollection );
			}
			else
			{
				switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
				{
					case 28:
						addBoolean( context.getBoolean( "spaceBeforeCommas" ) );
						consumeToken( 28);
						addBoolean( context.getBoolean( "spaceAfterCommas" ) );
						if (argumentListIndex == 1)
						{
							addWrapTokenAlt( 8 );
						}
						if (( argumentListIndex == 2 ) ||
								( argumentListIndex == 0 ))
						{
							final WrapToken firstWrapToken;

                             firstWrapToken = new WrapToken( context );
                             firstWrapToken.mode = ( argumentListIndex == 0 ) ? 3 : 2;

							firstWrapToken.setReferenceToken( wrappingAnchorToken);
							firstWrapToken.setReferenceOffset( 0);
							firstWrapToken.setCollection( alignCollection );
							appendToken( firstWrapToken );
							alignCollection.addToken( firstWrapToken);
						}
						break;
					default:
						consumeToken( -1 );
						throw new ParseException( );
				}
			}

			while (true)
			{
				switch ( ( lookahead == -1 ) ? peekNextKind( ) : lookahead)
				{
					case 28:
						addBoolean( context.getBoolean( "spaceBeforeCommas" ) );
						consumeToken( 28);
						addBoolean( context.getBoolean( "spaceAfterCommas" ) );
						// For nested calls, the alternate wrap token follows every later comma
						// whatever argumentListIndex is. The first comma handled above adds it
						// only when the index is 1.
						if ( indentParameterList || argumentListIndex == 1 )
						{
							addWrapTokenAlt( 8 );
						}
						if (( argumentListIndex == 2 ) ||
								( argumentListIndex == 0 ))
						{
							final WrapToken newWrapToken;
							
							newWrapToken = new WrapToken( context );
							newWrapToken.mode = ( argumentListIndex == 0 ) ? 3 : 2;
							
							newWrapToken.setReferenceToken( wrappingAnchorToken);
							newWrapToken.setReferenceOffset( 0);
							newWrapToken.setCollection( alignCollection );
							appendToken( newWrapToken );
							alignCollection.addToken( newWrapToken );
						}
						// A block is parsed after a comma only when lookaheadAlt71 matches, so
						// consecutive commas are accepted.
						if (lookaheadAlt71( 1)) parseBlock( indentParameterList, alignCollection );
						continue;
					default:
						// Index 1 adds an indent token with offset 0 and ignores
						// methodCallRParenIndent. Only indices 2 and 0 use that offset, through a
						// wrap token.
						if (methodCallRParenIndex == 1)
						{
							addIndentToken( 0, 0,identifierToken);
						}
						else if (( methodCallRParenIndex == 2
								 ) || ( methodCallRParenIndex == 0
								))
						{
							final WrapToken wrapToken;

							wrapToken = new WrapToken( context );
							wrapToken.mode = ( methodCallRParenIndex == 0 ) ? 3 : 2;
							wrapToken.setReferenceToken(identifierToken);
							wrapToken.setReferenceOffset( methodCallRParenIndent );
							wrapToken.setCollection( methodCallCollection );
							appendToken( wrapToken );
							methodCallCollection.addToken( wrapToken);
						}
						break;
				}
				break;
			}
		}
		addCloseBoolean( context.getBoolean( closeParenthesisOption ) );
		addOffset( -1 );
		consumeToken( 24);
	}
}
