package jindent.formatter;

import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;

/**
 * Emits formatting tokens for C++ call argument lists. Each method consumes tokens in grammar
 * order and interleaves the spacing, indent and wrap markers chosen by the settings.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements
		TokenProducer {

	// Kind of the next token, or -1 while it has not been fetched yet.
	private int lookahead;

	/**
	 * Formats the parenthesised part of a call. The nested flag selects the "Nested" variant of
	 * every setting key. Every wrap token made here or in formatArguments is registered through
	 * addWrap and also added to the same AlignCollection.
	 */
	private void formatMethodCall(Token pos, boolean nested) throws ParseException
	{
		AlignCollection ac = new AlignCollection();
		int wrapBefore;
		// With wrapLines off, the index is forced to 3, which matches none of the 0, 1 or 2
		// branches below, so no wrap or indent marker is emitted.
		if(settings.getBoolean("wrapLines"))
		{
			if(nested)
				wrapBefore = settings.getWrappingIndex("wrapBeforeLeftParenthesisOfNestedMethodConstructorCalls");
			else
				wrapBefore = settings.getWrappingIndex("wrapBeforeLeftParenthesisOfMethodConstructorCalls");
		} else
			wrapBefore = 3;
		int wrapBeforeFirstElement;
		int indentValueBefore;
		if(nested)
			indentValueBefore = settings.getNumber("indentWrappedLeftParenthesisOfNestedMethodConstructorCalls");
		else
			indentValueBefore = settings.getNumber("indentWrappedLeftParenthesisOfMethodConstructorCalls");
		if(settings.getBoolean("wrapLines"))
		{
			if(nested)
				wrapBeforeFirstElement = settings.getWrappingIndex("wrapFirstArgumentOfNestedMethodConstructorCalls");
			else
				wrapBeforeFirstElement = settings.getWrappingIndex("wrapFirstArgumentOfMethodConstructorCalls");
		} else
			wrapBeforeFirstElement = 3;
		int indentValueBeforeFirstElement;
		if(nested)
			indentValueBeforeFirstElement = settings.getNumber("indentWrappedFirstArgumentOfNestedMethodConstructorCalls");
		else
			indentValueBeforeFirstElement = settings.getNumber("indentWrappedFirstArgumentOfMethodConstructorCalls");
		int wrapBeforeClose;
		if(settings.getBoolean("wrapLines"))
		{
			if(nested)
				wrapBeforeClose = settings.getWrappingIndex("wrapBeforeRightParenthesisOfNestedMethodConstructorCalls");
			else
				wrapBeforeClose = settings.getWrappingIndex("wrapBeforeRightParenthesisOfMethodConstructorCalls");
		} else
			wrapBeforeClose = 3;
		int indentValueBeforeClose;
		if(nested)
			indentValueBeforeClose = settings.getNumber("indentWrappedRightParenthesisOfNestedMethodConstructorCalls");
		else
			indentValueBeforeClose = settings.getNumber("indentWrappedRightParenthesisOfMethodConstructorCalls");
		addBoolean(settings.getBoolean("spaceBeforeMethodConstructorCallParentheses"));
		WrapToken wrapToken;
		// When the token two positions ahead is ")", the argument list is empty, and no marker is
		// placed before the opening token.
		if(!tokenAt(2).image.equals(")"))
		{
			// Wrapping index 1 adds a plain indent token relative to pos. Index 0 adds a WrapToken
			// in mode 3, index 2 adds one in mode 2, and any other value adds nothing.
			if(wrapBefore == 1)
				addIndentToken(0, indentValueBefore, pos);
			else
			if(wrapBefore == 2 || wrapBefore == 0)
			{
				wrapToken = new WrapToken(settings);
				if(wrapBefore == 0)
					wrapToken.mode = 3;
				else
					wrapToken.mode = 2;
				wrapToken.setReferenceToken(pos);
				wrapToken.setReferenceOffset(indentValueBefore);
				wrapToken.setCollection(ac);
				addWrap(wrapToken);
				ac.addToken(wrapToken);
			}
		}
		consumeToken(23);
		// This is paired with addOffset(-1) before the closing token, so any new exit between the
		// two must undo the offset.
		addOffset(1);
		// The same padding setting drives the open and close side so both stay symmetric.
		addOpenBoolean(settings.getBoolean("paddingMethodConstructorCallParentheses"));
		// The first-argument and closing wraps are only added when an argument follows, so an
		// empty call never gets them.
		if(lookaheadAlt54(1))
		{
			if(wrapBeforeFirstElement == 1)
				addIndentValue(14, indentValueBeforeFirstElement);
			if(wrapBeforeFirstElement == 2 || wrapBeforeFirstElement == 0)
			{
				wrapToken = new WrapToken(settings);
				if(wrapBeforeFirstElement == 0)
					wrapToken.mode = 3;
				else
					wrapToken.mode = 2;
				wrapToken.setReferenceToken(pos);
				wrapToken.setReferenceOffset(indentValueBeforeFirstElement);
				wrapToken.setCollection(ac);
				addWrap(wrapToken);
				ac.addToken(wrapToken);
			}
			tokenAt(1);
			formatArguments(nested, ac);
			if(wrapBeforeClose == 1)
				addIndentToken(0, 0, pos);
			else
			if(wrapBeforeClose == 2 || wrapBeforeClose == 0)
			{
				wrapToken = new WrapToken(settings);
				if(wrapBeforeClose == 0)
					wrapToken.mode = 3;
				else
					wrapToken.mode = 2;
				wrapToken.setReferenceToken(pos);
				wrapToken.setReferenceOffset(indentValueBeforeClose);
				wrapToken.setCollection(ac);
				addWrap(wrapToken);
				ac.addToken(wrapToken);
			}
		}
		addCloseBoolean(settings.getBoolean("paddingMethodConstructorCallParentheses"));
		addOffset(-1);
		consumeToken(24);
	}

	/**
	 * Parses a comma-separated argument list. Each element is either an assignment expression or a
	 * built-in type, optionally followed by one token of kind 46 or 56. Comma wraps use the first
	 * argument's token with offset 0 as their reference, so wrapped arguments are placed relative
	 * to it.
	 */
	private void formatArguments(boolean nested, AlignCollection ac) throws ParseException
	{
		int wrapType;
		if(settings.getBoolean("wrapLines"))
		{
			if(nested)
				wrapType = settings.getWrappingIndex("wrapArgumentsOfNestedMethodConstructorCalls");
			else
				wrapType = settings.getWrappingIndex("wrapArgumentsOfMethodConstructorCalls");
		} else
			wrapType = 3;
		WrapToken wrapToken;
		addWrapToken(8);
		Token next = tokenAt(1);
		// Unbounded lookahead decides between the expression form and the built-in type form
		// before anything is consumed.
		if(lookaheadAlt57(Integer.MAX_VALUE))
		{
			if(lookaheadAlt55(2))
			{
				parseQualifierKeyword();
				parseSuffix();
			}
			parseAssignmentExpression(true);
			// A cached kind is reused when present. Otherwise the next kind is peeked.
			switch(lookahead == -1 ? peekNextKind() : lookahead)
			{
			case 46:
			case 56:
				switch(lookahead == -1 ? peekNextKind() : lookahead)
				{
				case 46:
					settings.getBoolean("spaceBeforePointerAmpersandsInTypes");
					consumeToken(46);
					break;

				case 56:
					settings.getBoolean("spaceBeforePointerStarsInTypes");
					consumeToken(56);
					break;

				default:
					consumeToken(-1);
					throw new ParseException();
				}
				break;
			}
		} else
		{
			// A leading comma is accepted here, so the list may start without a first argument.
			switch(lookahead == -1 ? peekNextKind() : lookahead)
			{
			case 28:
				addBoolean(settings.getBoolean("spaceBeforeCommas"));
				consumeToken(28);
				addBoolean(settings.getBoolean("spaceAfterCommas"));
				if(wrapType == 1)
					addWrapTokenAlt(8);
				if(wrapType == 2 || wrapType == 0)
				{
					wrapToken = new WrapToken(settings);
					if(wrapType == 0)
						wrapToken.mode = 3;
					else
						wrapToken.mode = 2;
					wrapToken.setReferenceToken(next);
					wrapToken.setReferenceOffset(0);
					wrapToken.setCollection(ac);
					addWrap(wrapToken);
					ac.addToken(wrapToken);
				}
				break;

			case 69:
			case 72:
			case 73:
			case 78:
			case 83:
			case 90:
			case 91:
			case 99:
			case 100:
			case 111:
			case 113:
			case 114:
				if(lookaheadAlt56(2))
				{
					parseQualifierKeyword();
					parseSuffix();
				}
				parseBuiltinType();
				switch(lookahead == -1 ? peekNextKind() : lookahead)
				{
				case 46:
				case 56:
					switch(lookahead == -1 ? peekNextKind() : lookahead)
					{
					case 46:
						settings.getBoolean("spaceBeforePointerAmpersandsInTypes");
						consumeToken(46);
						break;

					case 56:
						settings.getBoolean("spaceBeforePointerStarsInTypes");
						consumeToken(56);
						break;

					default:
						consumeToken(-1);
						throw new ParseException();
					}
					break;
				}
				break;

			default:
				consumeToken(-1);
				throw new ParseException();
			}
		}
		// Repeats while the next kind is 28. A comma that lookaheadAlt61 finds no argument after
		// is still consumed, so consecutive or trailing commas are accepted.
		do
		{
			if((lookahead == -1 ? peekNextKind() : lookahead) != 28)
				break;
			addBoolean(settings.getBoolean("spaceBeforeCommas"));
			consumeToken(28);
			addBoolean(settings.getBoolean("spaceAfterCommas"));
			if(wrapType == 1)
				addWrapTokenAlt(8);
			if(wrapType == 2 || wrapType == 0)
			{
				wrapToken = new WrapToken(settings);
				if(wrapType == 0)
					wrapToken.mode = 3;
				else
					wrapToken.mode = 2;
				wrapToken.setReferenceToken(next);
				wrapToken.setReferenceOffset(0);
				wrapToken.setCollection(ac);
				addWrap(wrapToken);
				ac.addToken(wrapToken);
			}
			if(lookaheadAlt61(1))
			{
				if(lookaheadAlt60(Integer.MAX_VALUE))
				{
					if(lookaheadAlt58(2))
					{
						parseQualifierKeyword();
						parseSuffix();
					}
					parseAssignmentExpression(true);
					switch(lookahead == -1 ? peekNextKind() : lookahead)
					{
					case 46:
					case 56:
						switch(lookahead == -1 ? peekNextKind() : lookahead)
						{
						case 46:
							settings.getBoolean("spaceBeforePointerAmpersandsInTypes");
							consumeToken(46);
							break;

						case 56:
							settings.getBoolean("spaceBeforePointerStarsInTypes");
							consumeToken(56);
							break;

						default:
							consumeToken(-1);
							throw new ParseException();
						}
						break;
					}
				} else
				{
					switch(lookahead == -1 ? peekNextKind() : lookahead)
					{
					case 69:
					case 72:
					case 73:
					case 78:
					case 83:
					case 90:
					case 91:
					case 99:
					case 100:
					case 111:
					case 113:
					case 114:
						if(lookaheadAlt59(2))
						{
							parseQualifierKeyword();
							parseSuffix();
						}
						parseBuiltinType();
						switch(lookahead == -1 ? peekNextKind() : lookahead)
						{
						case 46:
						case 56:
							switch(lookahead == -1 ? peekNextKind() : lookahead)
							{
							case 46:
								settings.getBoolean("spaceBeforePointerAmpersandsInTypes");
								consumeToken(46);
								break;

							case 56:
								settings.getBoolean("spaceBeforePointerStarsInTypes");
								consumeToken(56);
								break;

							default:
								consumeToken(-1);
								throw new ParseException();
							}
							break;
						}
						break;

					default:
						consumeToken(-1);
						throw new ParseException();
					}
				}
			}
		} while(true);
	}

	/**
	 * Accepts exactly one token of kind 117, 118 or 127 to 141. Every other kind, whichever
	 * default branch is taken, ends in consumeToken(-1) followed by ParseException.
	 */
	private void parseTypeKeyword() throws ParseException
	{
		switch(lookahead == -1 ? peekNextKind() : lookahead)
		{
		case 117: 
			consumeToken(117);
			break;

		case 127: 
			consumeToken(127);
			break;

		case 128: 
			consumeToken(128);
			break;

		case 129: 
			consumeToken(129);
			break;

		case 130: 
			consumeToken(130);
			break;

		case 131: 
			consumeToken(131);
			break;

		case 132: 
			consumeToken(132);
			break;

		case 133: 
			consumeToken(133);
			break;

		case 134: 
			consumeToken(134);
			break;

		case 135: 
			consumeToken(135);
			break;

		case 136: 
			consumeToken(136);
			break;

		case 137: 
			consumeToken(137);
			break;

		case 118: 
			consumeToken(118);
			break;

		case 138: 
			consumeToken(138);
			break;

		case 139: 
			consumeToken(139);
			break;

		case 140: 
			consumeToken(140);
			break;

		case 141: 
			consumeToken(141);
			break;

		default:
			if(lookaheadAlt62(1) && !startsWithAt("sc_"))
			{
				consumeToken(-1);
				throw new ParseException();
			}
			consumeToken(-1);
			throw new ParseException();
		}
	}

	/**
	 * Always throws after consumeToken(-1).
	 */
	private void parseKeywordFallback() throws ParseException {
		startsWithAt("sc_");
		consumeToken(-1);
		throw new ParseException();
	}
}
