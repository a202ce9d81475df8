package jindent.formatter;

import jindent.cpp.declarations.ClassDeclaration;
import jindent.cformat.ParseState;
import jindent.cformat.ScopeManager;
import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;
import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.source.SourceElement;
import jindent.formatter.source.SourceNode;
import jindent.cpp.declarations.FieldDeclaration;

/**
 * Token producer for C/C++ declarations. Each parse method consumes tokens and interleaves
 * spacing, padding, offset, wrap and marker tokens, so the order of add* calls is the emitted
 * layout order.
 */
public final class CTokenProducer extends AbstractTokenProducer implements TokenSource {

	private ScopeManager blockStack = new ScopeManager();
	private Token currentToken;
	/**
	 * The -1 value means no kind is cached, so every switch calls getNextKind() to peek at the
	 * next token.
	 */
	private int lookaheadKind;

	/**
	 * Parses a parenthesised declarator group ending in a kind-56 token, followed by a parameter
	 * list. Spacing inside and after both parentheses comes from the context options.
	 */
	private void parseFunctionDeclarator() throws ParseException {
		Token tok = tokenAt(1);

		parseDeclaratorBasicForm(tok, null, null, null, true);

		// The space after the leading declarator depends on the last emitted token. The "InTypes"
		// options apply when that pointer kind is aligned to types.
		String type = lastToken().image;

		if ("&".equals(type)) {
			boolean wantSpace1 = context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceAfterPointerAmpersandsInTypes") : context.getBoolean("spaceAfterPointerAmpersands");
			addBoolean(wantSpace1);
		} else if ("*".equals(type)) {
			boolean wantSpace2 = context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceAfterPointerStarsInTypes") : context.getBoolean("spaceAfterPointerStars");
			addBoolean(wantSpace2);
		} else {
			addBooleanTrue();
		}

		consumeToken(23);

		addOpenBoolean(context.getBoolean("paddingCastParentheses"));

	// Each kind-113 token is followed by a space. The loop stops at the first other kind and
	// leaves it unconsumed.
	loop: while (true) {
			switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
			case 113:
				consumeToken(113);
				addBooleanTrue();
				continue;

			default:
				break loop;
			}
		}
		boolean bool = context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceBeforePointerStarsInTypes") : context.getBoolean("spaceBeforePointerStars");
		addBoolean(bool);
		consumeToken(56);
		addCloseBoolean(context.getBoolean("paddingCastParentheses"));
		consumeToken(24);
		addBoolean(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
		consumeToken(23);
		addOpenBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));

		// With no parameters the parser goes straight to the closing padding. Only the
		// named-parameter branch raises the offset before wrapping.
		if (lookaheadParen(1)) {
			if (lookaheadBracket(1)) {
				addOffset(1);
				addWrapToken(8);
				parseDeclaratorBasicForm(tok, null, null, null, true);
				while (lookaheadPrefix(2)) {
					addBoolean(context.getBoolean("spaceBeforeCommas"));
					consumeToken(27);
					addBoolean(context.getBoolean("spaceAfterCommas"));
					addWrapTokenAlt(8);
					parseDeclaratorBasicForm(tok, null, null, null, true);
				}
				// After the named parameters, a trailing kind 29 may follow, with or without a
				// comma before it.
				if (lookaheadSizeof(2)) {
					switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
					case 27:
						addBoolean(context.getBoolean("spaceBeforeCommas"));
						consumeToken(27);
						addBoolean(context.getBoolean("spaceAfterCommas"));
						break;

					default:
						break;
					}
					addBoolean(context.getBoolean("spaceBeforeEllipses"));
					consumeToken(29);
				}
			} else {
				// With no named parameter first, only kind 29 is accepted. Anything else throws.
				switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
				case 29:
					addBoolean(context.getBoolean("spaceBeforeEllipses"));
					consumeToken(29);
					break;

				default:
					consumeToken(-1);
					throw new ParseException();
				}
			}
			addOffset(-1);
		}
		addCloseBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
		consumeToken(24);
	}
	
	/**
	 * Parses the specifier part of a declaration. The returned ParseState collects the dirty flag
	 * from every type qualifier and the token recorded before any pointer run.
	 */
	private ParseState parseDeclaration(Token elementStart, SourceNode parent, JavadocComment fsiEnd, AlignCollection align, boolean isDtorOverride) throws ParseException {
		ParseState status = new ParseState();
		boolean isPointer = false;
		if (lookaheadDoLoop(1)) {
			switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
			case 65:
			case 69:
			case 76:
			case 83:
			case 88:
			case 91:
			case 95:
				// Each leading qualifier is followed by a space. Once one has been parsed, the
				// first suffix is treated as a pointer.
				do {
					boolean needsDeclaratorClarification = parseTypeQualifier();
					isPointer = true;
					addBooleanTrue();
					status.markDirty(needsDeclaratorClarification);
				} while (lookaheadContinueStmt(2147483647));
				break;

			default:
				// The fallback path requires kind 113 first and a declaration starting at position
				// 2.
				if (isKindAt(1, 113) && isDeclarationAt2(2)) {
					consumeToken(113);
					addBooleanTrue();
					do {
						boolean needsDeclaratorClarification = parseTypeQualifier();
						isPointer = true;
						addBooleanTrue();
						status.markDirty(needsDeclaratorClarification);
					} while (lookaheadDefaultLabel(2147483647));
				} else {
					consumeToken(-1);
					throw new ParseException();
				}
				break;
			}
		}
		if (lookaheadElseClause(2147483647)) {
			if (lookaheadWhileLoop(2147483647)) {
				consumeToken(113);
				addBooleanTrue();
			}
			parseAlignmentItem(parent);
		} else if (lookaheadIncludeDirective(2147483647)) {
			if (lookaheadForLoop(2147483647)) {
				consumeToken(113);
				addBooleanTrue();
			}
			parseElaboratedSpecifier();
		// the longest run of qualifiers is tried first
		} else if (matchesQualifierRun(8, true)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (matchesQualifierRun(7, true)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (matchesQualifierRun(6, true)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (matchesQualifierRun(5, true)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (matchesQualifierRun(4, true)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (matchesQualifierRun(3, true)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (matchesQualifierRun(2, true)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (matchesQualifierRun(1, true)) {
			parseDeclaratorSuffix(isPointer, align, status);
		} else if (matchesQualifierRun(8, false)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (matchesQualifierRun(7, false)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (matchesQualifierRun(6, false)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (matchesQualifierRun(5, false)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (matchesQualifierRun(4, false)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (matchesQualifierRun(3, false)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (matchesQualifierRun(2, false)) {
			parseDeclaratorSuffix(isPointer, align, status);
			addBooleanTrue();
			parseDeclaratorSuffix(true, align, status);
		} else if (lookaheadLabelOrCast(2147483647)) {
			parseIdentifier();
			if (lookaheadTrailingPointer(1)) {
				status.setCurrent(this.currentToken);
				parsePointerOperators();
			}
		} else if (matchesQualifierRun(1, false)) {
			parseDeclaratorSuffix(isPointer, align, status);
		} else {
			consumeToken(-1);
			throw new ParseException();
		}
		// Trailing qualifiers are spaced on both sides, and their dirty flags are merged into
		// status.
		while (lookaheadEllipsis(2147483647)) {
			addBooleanTrue();
			status.markDirty(parseTypeQualifier());
			addBooleanTrue();
		}
		return status;
	}

	/**
	 * Parses one declarator suffix. All annotation checks use the token that is first when the
	 * method is entered. A null assignment suppresses every typed token this method adds.
	 */
	private void parseDeclaratorSuffix(boolean isDirty, AlignCollection assignment, ParseState status) throws ParseException {
		boolean wrapAnnotationWithArgs = context.getBoolean("alwaysWrapAnnotationQualifiersWithArguments");
		boolean isAnnotationWithArgs = isTextAt(2, "(");
		Token marker = tokenAt(1);
		if (assignment != null && isDirty && (isAnnotationQualifier(marker) || (isAnnotationWithArgs && wrapAnnotationWithArgs))) {
			addTypedToken(-1);
		}
		if (lookaheadStaticSpec(2147483647)) {
			parseMethodCall(true);
			addBooleanTrue();
			if (assignment != null && (isAnnotationQualifier(marker) || wrapAnnotationWithArgs)) {
				addTypedToken(-1);
			}
		} else if (lookaheadConstQualifier(2147483647)) {
			switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
			default:
				consumeToken(-1);
				throw new ParseException();

			case 113:
				consumeToken(113);
				break;

			// These kinds must stay the same as the cases in parseSimpleTypeSpecifier, or that
			// call will throw.
			case 68:
			case 73:
			case 77:
			case 81:
			case 82:
			case 85:
			case 86:
			case 93:
			case 94:
				parseSimpleTypeSpecifier();
				break;
			}
			// Records the token before the pointer run. parseDeclaratorBody later reads it with
			// getCurrent to place its marker.
			if (lookaheadExternSpec(1)) {
				status.setCurrent(this.currentToken);
				parsePointerOperators();
			}
			if (assignment != null && isAnnotationQualifier(marker)) {
				addTypedToken(-1);
			}
		} else {
			consumeToken(-1);
			throw new ParseException();
		}
	}

	/**
	 * Only the first pointer token decides the space before the run. Later "*" and "&" tokens are
	 * consumed with no spacing between them. If the first token is neither, ParseException is
	 * thrown.
	 */
	private void parsePointerOperators() throws ParseException {
		if (isTextAt(1, "*")) {
			boolean wantSpace1 = context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceBeforePointerStarsInTypes") : context.getBoolean("spaceBeforePointerStars");
			addBoolean(wantSpace1);
		} else if (isTextAt(1, "&")) {
			boolean wantSpace2 = context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceBeforePointerAmpersandsInTypes") : context.getBoolean("spaceBeforePointerAmpersands");
			addBoolean(wantSpace2);
		}
		do {
			if (isTextAt(1, "*")) {
				consumeToken(56);
			} else if (isTextAt(1, "&")) {
				consumeToken(45);
			} else {
				consumeToken(-1);
				throw new ParseException();
			}
		} while (lookaheadVolatileQualifier(1));
	}

	private void parseTypeSpecifier() throws ParseException {
		if (lookaheadAttribute(2)) {
			parseSimpleTypeSpecifier();
		} else {
			switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
			default:
				consumeToken(-1);
				throw new ParseException();

			case 113:
				parseIdentifier();
				break;
			}
		}
	}

	/**
	 * The result is only the first token's image. The optional kind-44 token is consumed but not
	 * included.
	 */
	private String parseIdentifier() throws ParseException {
		String info = "";
		Token tok = consumeToken(113);
		if (lookaheadAnnotation(2)) {
			consumeToken(44);
		}
		return info + tok.image;
	}

	private void skipIdentifier() throws ParseException {
		parseIdentifier();
	}

	private void parseKeywordSpecifier() throws ParseException {
		switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
		default:
			consumeToken(-1);
			throw new ParseException();

		case 69:
			consumeToken(69);
			break;

		case 95:
			consumeToken(95);
			break;
		}
	}

	/**
	 * Returns true only for kind 91. Kinds 65, 76, 83 and 88 are consumed and give false.
	 */
	private boolean parseArraySuffix() throws ParseException {
		boolean flag = false;

		switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
		case 65:
		case 76:
		case 83:
		case 88:
			switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
			default:
				consumeToken(-1);
				throw new ParseException();

			case 65:
				consumeToken(65);
				break;

			case 76:
				consumeToken(76);
				break;

			case 83:
				consumeToken(83);
				break;

			case 88:
				consumeToken(88);
				break;
			}
			break;

		case 91:
			flag = true;
			consumeToken(91);
			break;

		default:
			consumeToken(-1);
			throw new ParseException();
		}

		return flag;
	}

	/**
	 * Consumes exactly one of nine kinds, then an optional kind-44 token.
	 */
	private void parseSimpleTypeSpecifier() throws ParseException {
		switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
		default:
			consumeToken(-1);
			throw new ParseException();

		case 68:
			consumeToken(68);
			break;

		case 73:
			consumeToken(73);
			break;

		case 77:
			consumeToken(77);
			break;

		case 81:
			consumeToken(81);
			break;

		case 82:
			consumeToken(82);
			break;

		case 85:
			consumeToken(85);
			break;

		case 86:
			consumeToken(86);
			break;

		case 93:
			consumeToken(93);
			break;

		case 94:
			consumeToken(94);
			break;
		}
		if (lookaheadComment(2)) {
			consumeToken(44);
		}
	}

	/**
	 * Two node types share one body layout: ClassDeclaration opens alignment 3, FieldDeclaration
	 * opens 36. If neither lookahead matches, ParseException is thrown.
	 */
	private SourceElement parseVariableDeclaration() throws ParseException {
		if (lookaheadSemicolon(2147483647)) {
			ClassDeclaration node = new ClassDeclaration();
			Token start = tokenAt(1);
			addAlignmentOpen(3);
			node.setStart(this.currentToken, createOpenBoolean());
			addBreakMarker();
			parseInitializerOrCall(start, null, null);
			addTypedToken(-1);
			addCommentMarker();
			createTextToken("VariableDeclaration", node);
			node.setEnd(this.currentToken, createOpenBoolean());
			node.finish();
			return node;
		}
		if (lookaheadColon(1)) {
			FieldDeclaration node = new FieldDeclaration();
			Token start = tokenAt(1);
			addAlignmentOpen(36);
			node.setStart(this.currentToken, createOpenBoolean());
			addBreakMarker();
			parseInitializerOrCall(start, null, null);
			addTypedToken(-1);
			addCommentMarker();
			createTextToken("VariableDeclaration", node);
			node.setEnd(this.currentToken, createOpenBoolean());
			return node;
		}
		consumeToken(-1);
		throw new ParseException();
	}

	/**
	 * Both branches end with the semicolon, spaced by spaceBeforeSemicolons.
	 */
	private void parseInitializerOrCall(Token start, SourceNode parent, JavadocComment comment) throws ParseException {
		if (lookaheadBrace(2147483647)) {
			parseMethodBody();
			if (lookaheadPostfix(2147483647)) {
				addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
				addMarkerF(2);
				consumeToken(30);
				// The consumed kind-30 token is retagged 5001, paired with marker 2.
				// parseDeclaratorName uses the same pairing.
				this.currentToken.type = 5001;
				addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
				addOffset(1);
				// The extra indentSize indent applies only when the initializer does not start
				// with "{".
				if (!tokenAt(1).image.equals("{")) {
					addIndentValue(12, context.getNumber("indentSize"));
				}
				if (context.getBoolean("wrapDeclarationInitializersToRightSide")) {
					addWrapMarker();
				}
				formatArrayInitializer(clearNextToken());
				addOffset(-1);
			}
		} else if (lookaheadDeclaratorList(1)) {
			ParseState status = parseDeclaratorBasicForm(null, null, null, null, true);
			if (isTextAt(1, "(")) {
				consumeToken(23);
				addOffset(1);
				addOpenBoolean(context.getBoolean("paddingMethodConstructorCallParentheses"));
				parseExpression(true);
				addCloseBoolean(context.getBoolean("paddingMethodConstructorCallParentheses"));
				addOffset(-1);
				consumeToken(24);
			}
			// The declarator body is parsed only when the next kind is one of these. Otherwise the
			// declaration goes straight to its semicolon.
			switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
			default:
				break;

			case 23:
			case 25:
			case 44:
			case 45:
			case 56:
			case 61:
			case 113:
				parseDeclaratorBody(start, false, status);
				break;
			}
		} else {
			consumeToken(-1);
			throw new ParseException();
		}
		addBoolean(context.getBoolean("spaceBeforeSemicolons"));
		parseSemicolonTerminated();
		addTypedToken(-1);
	}

	/**
	 * Lays out the declarator names of one declaration, separated by commas. Aligned, indented and
	 * wrapped names are tracked so that the closing typed tokens reflect the whole list.
	 */
	private void parseDeclaratorBody(Token beyond, boolean isEnumConstant, ParseState status) throws ParseException {
		new JavadocComment();
		StringBuffer info = new StringBuffer("");
		WrapToken wrapToken = null;
		new StyleFlags();
		boolean isDirty = status.isDirty();
		addOffset(1);

		// The space before the first name follows the preceding token. "(" next uses
		// call-parenthesis spacing, a preceding "}" gets one space, and anything else uses pointer
		// spacing.
		if (isNextToken("(")) {
			addBoolean(context.getBoolean("spaceBeforeMethodConstructorCallParentheses"));
			tokenAt(1);
		} else if ("}".equals(lastToken().image)) {
			addBooleanTrue();
			tokenAt(1);
		} else {
			String type = lastToken().image;
			if ("&".equals(type)) {
				boolean wantSpace1 = context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceAfterPointerAmpersandsInTypes") : context.getBoolean("spaceAfterPointerAmpersands");
				addBoolean(wantSpace1);
			} else if ("*".equals(type)) {
				boolean wantSpace2 = context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceAfterPointerStarsInTypes") : context.getBoolean("spaceAfterPointerStars");
				addBoolean(wantSpace2);
			} else {
				addBooleanTrue();
			}

			// When the last pointer kind is aligned to types, the marker goes just before the
			// name.
			boolean beforeDeclarationDirty = false;
			if ("&".equals(type)) {
				beforeDeclarationDirty = context.getBoolean("alignAmpersandsPointersToTypes");
			} else if ("*".equals(type)) {
				beforeDeclarationDirty = context.getBoolean("alignStarPointersToTypes");
			}

			Token marker;
			// When pointers are not aligned to types, the alignment marker goes before the pointer
			// run recorded by setCurrent, not before the name. Enum constants never get this
			// marker.
			if ((marker = status.getCurrent()) != null && !beforeDeclarationDirty) {
				if (!isEnumConstant) {
					insertMarker(marker, 1);
				}
				TokenUtils.nextSignificant(marker);
			} else {
				if (!isEnumConstant) {
					addMarkerF(1);
				}
				tokenAt(1);
			}
			addWrapToken(8);
		}

		// These flags start from the newlines before the first name. Each later name ORs its own
		// newlines in.
		boolean hasNewLine1 = isNewLineBetween2();
		boolean hasNewLine2 = isNewLineBetween3();
		boolean anyAligned = false | hasNewLine1;
		boolean anyIndented = false | hasNewLine2;
		Token first = tokenAt(1);
		addTypedToken(-100);
		Token anchor = tokenAt(1);
		info.append(parseDeclaratorName(isDirty, beyond, isEnumConstant));
		// The first token of each name is retagged 5000 only after the name has been parsed.
		first.type = 5000;

		while (lookaheadCommaDeclarator(2)) {
			addBoolean(context.getBoolean("spaceBeforeCommas"));
			consumeToken(27);
			boolean alignedOnNewLine = false;
			boolean memberDeclarationAligned = isNewLineBetween2();
			boolean memberDeclarationIndented = isNewLineBetween3();
			anyAligned |= memberDeclarationAligned;
			anyIndented |= memberDeclarationIndented;

			boolean alignAssignment = memberDeclarationAligned && context.getBoolean("alignAssignments");
			boolean alignBitField = memberDeclarationIndented && context.getBoolean("alignBitFields");

			// Enum constants always take the plain comma path. Otherwise, a name on its own line
			// is aligned under the first name only if the matching align option is set.
			if (!alignAssignment && !alignBitField || isEnumConstant) {
				addBoolean(context.getBoolean("spaceAfterCommas"));
				addWrapTokenAlt(8);
			} else {
				addTypedToken(-1);
				addDeclaration(first, 0);
				addMarkerF(1);
				alignedOnNewLine = true;
				addWrapToken(8);
			}
			Token next = tokenAt(1);
			// On the plain path, each later name gets a WrapToken anchored at the first name
			// (alignMode 1, indent 0). It is closed once the name has been parsed.
			if (!alignedOnNewLine) {
				wrapToken = new WrapToken(context);
				wrapToken.alignMode = 1;
				wrapToken.setFirstToken(anchor);
				wrapToken.setIndent(0);
				appendToken(wrapToken);
			}
			String identifier = parseDeclaratorName(isDirty, beyond, isEnumConstant);
			next.type = 5000;
			if (!alignedOnNewLine) {
				wrapToken.setLastToken(tokenAt(1));
				wrapToken.setFollowingToken(tokenAt(1));
			}
			if (context.getBoolean("spaceBeforeCommas")) {
				info.append(" ");
			}
			info.append(",");
			if (context.getBoolean("spaceAfterCommas")) {
				info.append(" ");
			}
			info.append(identifier);
		}
		// These typed tokens are emitted only when no name in the list started on a new line.
		if (!anyAligned) {
			addTypedToken(-66);
		}
		if (!anyIndented) {
			addTypedToken(-67);
		}
	}

	/**
	 * Returns the emitted name, or null on the unnamed colon path. A name is declared in
	 * blockStack only when isDirty is set.
	 */
	private String parseDeclaratorName(boolean isDirty, Token elementStart, boolean isInitDirty) throws ParseException {
		String methodEndFlag = null;
		// Each pass consumes one kind-113 token and then at least one pointer operator.
		while (lookaheadDot(2147483647)) {
			consumeToken(113);
			parsePointerOperators();
		}
		if (lookaheadNamedBitField(2147483647)) {
			methodEndFlag = emitDeclaratorName(elementStart, isInitDirty);

			if (isDirty) {
				blockStack.declare(methodEndFlag);
			}
			addBoolean(context.getBoolean("spaceBeforeBitFieldColons"));
			// When isInitDirty is set, no marker 5 is added and the colon keeps its kind. The same
			// rule holds for marker 2 and "=" below.
			if (!isInitDirty) {
				addMarkerF(5);
			}
			consumeToken(25);
			if (!isInitDirty) {
				this.currentToken.type = 5002;
			}
			addBoolean(context.getBoolean("spaceAfterBitFieldColons"));
			// The width expression is parsed one offset level deeper.
			addOffset(1);
			parseExpression(false);
			addOffset(-1);
		} else if (lookaheadArrow(2147483647)) {
			addBoolean(context.getBoolean("spaceBeforeBitFieldColons"));
			if (!isInitDirty) {
				addMarkerF(5);
			}
			consumeToken(25);
			if (!isInitDirty) {
				this.currentToken.type = 5002;
			}
			addBoolean(context.getBoolean("spaceAfterBitFieldColons"));
			addOffset(1);
			if (lookaheadBitFieldIdentifier(2147483647)) {
				consumeToken(113);
			} else {
				switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
				case 97:
				case 98:
				case 99:
				case 100:
				case 101:
				case 102:
				case 103:
				case 104:
				case 105:
				case 106:
				case 107:
				case 108:
				case 109:
				case 110:
				case 111:
					parseKeywordToken();
					break;

				default:
					consumeToken(-1);
					throw new ParseException();
				}
			}
			addOffset(-1);
		} else {
			switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
			default:
				consumeToken(-1);
				throw new ParseException();

			case 113:
			case 23:
			case 44:
			case 45:
			case 56:
			case 61:
				methodEndFlag = emitDeclaratorName(elementStart, isInitDirty);
				if (isDirty) {
					blockStack.declare(methodEndFlag);
				}
				// The initializer can take three forms: a brace-style form, "=" resolved by
				// createValueToken(2) (which emits an empty text token), or a parenthesised list.
				// Any other token throws.
				if (lookaheadPrimaryChain(2147483647)) {
					if (lookaheadEllipsisAlt(2147483647)) {
						addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
						if (!isInitDirty) {
							addMarkerF(2);
						}
						consumeToken(30);
						if (!isInitDirty) {
							this.currentToken.type = 5001;
						}
						addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
						addOffset(1);
						if (!tokenAt(1).image.equals("{")) {
							addIndentValue(12, context.getNumber("indentSize"));
						}
						if (context.getBoolean("wrapDeclarationInitializersToRightSide")) {
							addWrapMarker();
						}
						formatArrayInitializer(clearNextToken());
						addOffset(-1);
						break;
					}
					if (isTextAt(1, "=") && createValueToken(2)) {
						addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
						if (!isInitDirty) {
							addMarkerF(2);
						}
						consumeToken(30);
						if (!isInitDirty) {
							this.currentToken.type = 5001;
						}
						addTypedToken(-1);
						addTextToken("");
						break;
					}
					switch (this.lookaheadKind == -1 ? getNextKind() : this.lookaheadKind) {
					default:
						consumeToken(-1);
						throw new ParseException();

					case 23:
						consumeToken(23);
						addOffset(1);
						addOpenBoolean(context.getBoolean("paddingMethodConstructorCallParentheses"));
						parseCommaList(true);
						addCloseBoolean(context.getBoolean("paddingMethodConstructorCallParentheses"));
						addOffset(-1);
						consumeToken(24);
						break;
					}
				}
				break;
			}
		}
		return methodEndFlag;
	}
}
