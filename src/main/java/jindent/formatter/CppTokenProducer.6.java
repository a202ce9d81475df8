package jindent.formatter;

import jindent.cpp.BranchState;
import jindent.cpp.NamespaceScope;
import jindent.cpp.declarations.MemberDeclarations;
import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.source.SourceElement;
import jindent.formatter.source.SourceNode;
import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;
import jindent.settings.BracesSetting;

/**
 * Parses C++ source code and decorates its tokens with formatting information taken from the
 * user's style settings.
 */

public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {
	private jindent.cpp.ScopeStack symbolTable = new jindent.cpp.ScopeStack();
	private Token currentToken2;
	private int lookahead;

	/**
	 * Parses a declaration up to and including its terminating semicolon.
	 * @throws ParseException
	 */
	private void parseDeclaration(Token declStart, SourceNode parentNode, JavadocComment jDoc) throws ParseException {
		if(lookaheadMethodDeclarator(Integer.MAX_VALUE)) {
			parseMethodDeclarator();
			if(lookaheadInitializer(Integer.MAX_VALUE)) {
				openPadding(context.getBoolean("paddingAssignmentOperators"));
				markAlignment(2);
				consumeToken(31);
				// Retag the consumed token as 5001, the same kind parseDeclarator gives a
				// declarator's assignment token, so later passes treat both alike.
				currentToken2.kind = 5001;
				closePadding(context.getBoolean("paddingAssignmentOperators"));
				adjustDepth(1);
				// Only a non-brace initializer gets the extra indent; a brace initializer keeps
				// its own layout.
				if(!tokenAt(1).image.equals("{")) {
					addIndent(12, context.getNumber("indentSize"));
				}

				if(context.getBoolean("wrapDeclarationInitializersToRightSide")) {
					markRightSideWrap();
				}

				parseInitializer(clearNextToken());
				adjustDepth(-1);
			}
		}

		else if (lookaheadDeclarationSpecifiers(1)) {
			BranchState branch = parseDeclarationSpecifiers((Token)null,
		                                 (SourceNode)null,
						 (JavadocComment)null,
		                                 (AlignCollection)null,
						 true);
			if(hasTextAt(1, "(")) {
				consumeToken(23);
				adjustDepth(1);
				openPadding(context.getBoolean("paddingMethodConstructorCallParentheses"));
				parseExpression(true);
				closePadding(context.getBoolean("paddingMethodConstructorCallParentheses"));
				adjustDepth(-1);
				consumeToken(24);
			}
			// Declarators are parsed only when the next kind is one of these; any other kind
			// leaves the specifiers to stand alone before the semicolon spacing below.
			switch((lookahead == -1) ? peekNextKind() : lookahead) {
			case 23:
			case 25:
			case 26:
			case 45:
			case 46:
			case 56:
			case 61:
			case 116:
			case 143:
				parseDeclaratorList(declStart, false, branch);
				break;
			default:
				break;
			}
		}

		else {
			consumeToken(-1);
			throw new ParseException();
		}

		space(context.getBoolean("spaceBeforeSemicolons"));
		parseStatementSequence();
		mark(-1);
	}

	/**
	 * Parses a comma separated list of declarators. Declarators after the first one are either
	 * aligned with the first one or get a wrap token.
	 * @throws ParseException
	 */
	private void parseDeclaratorList(Token declStart, boolean afterBC, BranchState branch) throws ParseException {
		Token infoDeclStart;
		JavadocComment javadocCmt = new JavadocComment();
		StringBuffer stbuffCommaWrap = new StringBuffer("");
		WrapToken commaWrap = null;
		StyleFlags sf = new StyleFlags();
		// Names are entered into the symbol table only when the branch was active; this flag is
		// passed to every declarator of the list.
		boolean outermostIndented = branch.isActive();

		// Parse the first declarator
		adjustDepth(1);
		if(isTokenAhead("(")) {
			space(context.getBoolean("spaceBeforeMethodConstructorCallParentheses"));
			infoDeclStart = tokenAt(1);
		} else if("}".equals(lastToken().image)) {
			singleSpace();
			infoDeclStart = tokenAt(1);
		} else {
			// Holds the image of the last emitted token, so the spacing after a trailing "&" or
			// "*" follows the pointer settings.
			String nextLookahead = lastToken().image;
			if("&".equals(nextLookahead)) {
				if(context.getBoolean("alignAmpersandsPointersToTypes")) {
					space(context.getBoolean("spaceAfterPointerAmpersandsInTypes"));
				} else {
					space(context.getBoolean("spaceAfterPointerAmpersands"));
				}
			} else if("*".equals(nextLookahead)) {
				if(context.getBoolean("alignStarPointersToTypes")) {
					space(context.getBoolean("spaceAfterPointerStarsInTypes"));
				} else {
					space(context.getBoolean("spaceAfterPointerStars"));
				}
			} else {
				singleSpace();
			}

			boolean aligned = false;
			if("&".equals(nextLookahead)) {
				aligned = context.getBoolean("alignAmpersandsPointersToTypes");
			} else if("*".equals(nextLookahead)) {
				aligned = context.getBoolean("alignStarPointersToTypes");
			}

			Token firstBC;
			// With a branch target, and the pointer or ampersand not aligned to the type,
			// alignment is marked at that target and the declaration info starts at the next
			// significant token after it.
			if((firstBC = branch.getTarget()) != null && !aligned) {
				if(afterBC == false) {
					markAlignmentAt(firstBC, 1);
				}
				infoDeclStart = TokenUtils.nextSignificant(firstBC);
			} else {
				if(afterBC == false) {
					markAlignment(1);
				}
				infoDeclStart = tokenAt(1);
			}
			markAlignedWrap(8);
		}
		// Both checks run while the first declarator's tokens are still ahead, before
		// parseDeclarator consumes them.
		boolean isAssignment = buildFooter();
		boolean isBitField = isLabelAhead();
		mark(-100);
		Token firstDecl = tokenAt(1);
		stbuffCommaWrap.append(parseDeclarator(outermostIndented, declStart, afterBC));

		infoDeclStart.kind = 5000;

		// Parse the subsequent declarators
		while(lookaheadNextDeclarator(2)) {
			space(context.getBoolean("spaceBeforeCommas"));
			consumeToken(28);

			// true when this declarator is aligned instead of getting a wrap token
			boolean collectionCreated = false;
			boolean nextIsAssignment = buildFooter();
			boolean nextIsBitField = isLabelAhead();
			// The flags collect over the whole list; the markers at the end are emitted only when
			// no declarator had an assignment or a bit field.
			isAssignment |= nextIsAssignment;
			isBitField |= nextIsBitField;
			boolean isSequencedAF = (nextIsAssignment && context.getBoolean("alignAssignments"));
			boolean isSequencedBF = (nextIsBitField && context.getBoolean("alignBitFields"));

			// A declarator is aligned with the first one only if it has an assignment or bit field
			// whose alignment setting is on, and never after afterBC; otherwise it gets a comma
			// wrap.
			if((isSequencedAF || isSequencedBF ) && !afterBC) {
				mark(-1);
				alignWith(infoDeclStart, 0);
				markAlignment(1);
				collectionCreated = true;
				markAlignedWrap(8);
			} else {
				space(context.getBoolean("spaceAfterCommas"));
				markWrap(8);
			}

			// Captured before parsing, because tokenAt(1) moves on once the declarator is
			// consumed.
			Token nextDeclStart = tokenAt(1);
			if(!collectionCreated) {
				// The wrap refers to the first declarator with offset 0, so a wrapped declarator
				// lines up under the first.
				commaWrap = new WrapToken(context);
				commaWrap.mode = 1;
				commaWrap.setReferenceToken(firstDecl);
				commaWrap.setReferenceOffset(0);
				addWrapToken(commaWrap);
			}
			
			// parse the next declarator
			String declText = parseDeclarator(outermostIndented, declStart, afterBC);
			nextDeclStart.kind = 5000;

			// commaWrap was created in this same iteration exactly when collectionCreated is
			// false, so it is never null here.
			if(!collectionCreated) {
				// The token following the declarator closes the wrap range and is where a new line
				// would start.
				commaWrap.setExceedingToken(tokenAt(1));
				commaWrap.setLineStart(tokenAt(1));
			}

			if(context.getBoolean("spaceBeforeCommas")) {
				stbuffCommaWrap.append(" ");
			}

			stbuffCommaWrap.append(",");

			if (context.getBoolean("spaceAfterCommas")) {
				stbuffCommaWrap.append(" ");
			}

			stbuffCommaWrap.append(declText);
		}

		if(!isAssignment) {
			mark(-66);
		}

		if(!isBitField) {
			mark(-67);
		}
	}

	/**
	 * Parses a single declarator with its optional bit field width or initializer.
	 * @return the declared name, or null for an unnamed bit field
	 * @throws ParseException
	 */
	private String parseDeclarator(boolean outermostIndented, Token declStart, boolean afterBC) throws ParseException {
		String bufferStr = null;

		// Each leading name is followed by a single space before the declarator proper.
		while(lookaheadOperatorNames(Integer.MAX_VALUE)) {
			consumeToken(143);
			parseOperatorNames();
			singleSpace();
		}
		if(lookaheadNamedBitField(Integer.MAX_VALUE)) {
			// Identifier bit field declarator
			// Add it to the table
			bufferStr = parseDeclaratorName(declStart, afterBC);
			if(outermostIndented) {
				symbolTable.declareName(bufferStr);
			}

			space(context.getBoolean("spaceBeforeBitFieldColons"));
			// The alignment mark and the 5002 tag of the colon are both skipped after afterBC,
			// like the 5001 tag of "=".
			if(!afterBC ) { markAlignment(5); }
			consumeToken(26);
			if(!afterBC ) { currentToken2.kind = 5002; }
			space(context.getBoolean("spaceAfterBitFieldColons"));

			// Parse the bit field value
			adjustDepth(1);
			parseExpression(false);
			adjustDepth(-1);
		} else if(lookaheadUnnamedBitField(Integer.MAX_VALUE)) {
			// Bit field with no label

			space(context.getBoolean("spaceBeforeBitFieldColons"));
			if(!afterBC ) { markAlignment(5); }
			consumeToken(26);
			if(!afterBC ) { currentToken2.kind = 5002; }
			space(context.getBoolean("spaceAfterBitFieldColons"));

			// Parse the bit field value
			adjustDepth(1);
			// An unnamed bit field width is either one kind 143 token or a type keyword; anything
			// else fails the parse.
			if(lookaheadBitFieldWidthIdentifier(Integer.MAX_VALUE)) {
				consumeToken(143);
			}
			else if (lookaheadBitFieldWidthType(1)) {
				parseTypeKeyword();
			}
			else {
			  consumeToken(-1);
			  throw new ParseException();
			}
			adjustDepth(-1);
		} else {
			switch((lookahead == -1) ? peekNextKind() : lookahead) {
			case 23:
			case 25:
			case 45:
			case 46:
			case 56:
			case 61:
			case 116:
			case 143:
				bufferStr = parseDeclaratorName(declStart, afterBC);
				if(outermostIndented) {
					symbolTable.declareName(bufferStr);
				}

				// Create the initializer

				if(lookaheadDeclaratorInitializer(Integer.MAX_VALUE)) {
					// Three initializer forms are accepted: an assignment, an "=" handled by
					// createWrappedToken(2) that is emitted and flushed at once, or a
					// parenthesized argument list; any other form throws.
					if(lookaheadAssignmentInitializer(Integer.MAX_VALUE)) {
						openPadding(context.getBoolean("paddingAssignmentOperators"));
						if(!afterBC ) { markAlignment(2); }
						consumeToken(31);
						if(!afterBC ) { currentToken2.kind = 5001; }
						closePadding(context.getBoolean("paddingAssignmentOperators"));
						adjustDepth(1);
						// Only indent if not a brace block

						if(!(tokenAt(1).image.equals("{"))) {
							addIndent(12, context.getNumber("indentSize"));
						}

						if(context.getBoolean("wrapDeclarationInitializersToRightSide")) {
							markRightSideWrap();
						}

						parseInitializer(clearNextToken());
						adjustDepth(-1);
					} else if(hasTextAt(1, "=") && (createWrappedToken(2))) {
						openPadding(context.getBoolean("paddingAssignmentOperators"));
						if(!afterBC ) { markAlignment(2); }
						consumeToken(31);
						if(!afterBC ) { currentToken2.kind = 5001; }
						mark(-1);
						flush("");
					} else {
						switch((lookahead == -1) ? peekNextKind() : lookahead) {
						case 23:
							consumeToken(23);
							adjustDepth(1);
							openPadding(context.getBoolean("paddingMethodConstructorCallParentheses"));
							parseArgumentList(true);
							closePadding(context.getBoolean("paddingMethodConstructorCallParentheses"));
							adjustDepth(-1);
							consumeToken(24);
							break;
						default:
							consumeToken(-1);
							throw new ParseException();
						}
					}
				}
				break;
			default:
				consumeToken(-1);
				throw new ParseException();
			}
		}
		// Null only for an unnamed bit field; every other branch assigns a name or throws.
		return bufferStr;
	}

	/**
	 * Parses a class key or an SC_MODULE/SC_PROTOCOL head, followed by an optional name and
	 * base specifier list.
	 * @throws ParseException
	 */
	private void parseTypeDeclaration() throws ParseException {
		switch ((lookahead == -1) ? peekNextKind() : lookahead) {
		case 103:
		case 104:
		case 110:
			// The outer case limits the kind to 103, 104 or 110, so one of these three cases
			// always matches.
			switch ((lookahead == -1) ? peekNextKind() : lookahead) {
			case 103:
				consumeToken(103);
				break;
			case 104:
				consumeToken(104);
				break;
			case 110:
				consumeToken(110);
				break;
			default:
				consumeToken(-1);
				throw new ParseException();
			}

			singleSpace();

			// The name is optional; base specifiers are parsed only after a name followed by kind
			// 26.
			switch ((lookahead == -1) ? peekNextKind() : lookahead) {
			case 143:
				consumeToken(143);
				singleSpace();

				switch ((lookahead == -1) ? peekNextKind() : lookahead) {
				case 26:
					parseBaseSpecifiers((Token)null, (NamespaceScope)null);
					return;
				default:
					return;
				}
			default:
				return;
			}

		default:
			if(lookaheadScModuleOrProtocol(1)) {
				// Both head words are consumed as a kind 143 token.
				if(hasTextAt(1, "SC_MODULE")) {
					consumeToken(143);
				}
				else if(hasTextAt(1, "SC_PROTOCOL")) {
					consumeToken(143);
				}
				else {
					consumeToken(-1);
					throw new ParseException();
				}

				space(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
				consumeToken(23);
				adjustDepth(1);

				openPadding(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
				parseScTokenKind143();
				openPadding(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
				adjustDepth(-1);

				consumeToken(24);

				switch ((lookahead == -1) ? peekNextKind() : lookahead) {
				case 26:
					parseBaseSpecifiers((Token)null, (NamespaceScope)null);
					return;
				default:
					return;
				}
			} else {
				consumeToken(-1);
				throw new ParseException();
			}
		}
	}

	/**
	 * Formats "class", "struct", "union" and SC_MODULE definitions and declarations.
	 * @throws ParseException
	 */
	private void formatIfBranch(Token classDecl, SourceNode parentNode) throws ParseException {
		NamespaceScope classScope = null;
		Token idTok = null;
		BracesSetting brStyle = context.getBracesSetting("classInterfaceBraceStyle");

		// Consume the class key
		switch ((lookahead == -1) ? peekNextKind() : lookahead) {
		case 103:
			consumeToken(103);
			singleSpace();
			break;
		case 104:
			consumeToken(104);
			singleSpace();
			break;
		case 110:
			consumeToken(110);
			singleSpace();
			break;
		default:
			if(lookaheadScModule(1)) {
				if(hasTextAt(1, "SC_MODULE")) {
					consumeToken(143);
				}
				else {
					consumeToken(-1);
					throw new ParseException();
				}
				space(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
				consumeToken(23);
				adjustDepth(1);

				openPadding(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));

				idTok = parseScTokenKind143();
				adjustDepth(-1);
				openPadding(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
				consumeToken(24);
			} else {
				consumeToken(-1);
				throw new ParseException();
			}
			break;	
		}

		if(lookaheadClassHeadSuffix(Integer.MAX_VALUE)) {
			mark(-1);
			parseClassHeadSuffix(false);
			mark(-1);
		}
		switch((lookahead == -1) ? peekNextKind() : lookahead) {
		// A body directly after the class head; the scope is pushed only for a name taken from the
		// SC_MODULE head, and the pop below has the same guard so the stack stays balanced.
		case 19:
			if(idTok != null) {
				symbolTable.pushScope(idTok.image, true);
			}

			// Parse the block
			if(lookaheadBracesBlock(Integer.MAX_VALUE)) {
				parseBracesBlock(brStyle);
			} else {
				switch((lookahead == -1) ? peekNextKind() : lookahead) {
				case 19:
					// Marker order matters: -3 and -38 go before the opening token, -111 after it,
					// then -6 raises the indent that the -7 before the closing brace lowers again.
					addMarker(-3, 0, brStyle);
					addMarker(-38, 0, brStyle);
					consumeToken(19);
					addMarker(-111, 0, brStyle);
					addMarker(-6, context.getNumber("indentSize"), (Object)null);
					mark(-1);
					openBraces(brStyle);
					beginSection();
	 				// At least one member section is parsed, even for an empty body.
	 				do {
						MemberDeclarations memberDecls = parseMemberSection();
						if(parentNode != null) {
							parentNode.addSourceElement(memberDecls);
						}
					} while(lookaheadMemberSection(1));
					// end the block
					flush("");

					addMarker(-7, context.getNumber("indentSize"), (Object)null);
					closeBraces(brStyle);
					addMarker(-39, 0, brStyle);
					// The context is left before the closing token is consumed.
					leaveContext(200);
					consumeToken(20);
					endSection();
					break;
				default:
					consumeToken(-1);
					throw new ParseException();
				}
			}

			// Finally, remove ourselves from the hierarchy

			if(idTok != null) {
				symbolTable.pop();
			}
			break;

		default:
			if(lookaheadClassDefinition(Integer.MAX_VALUE)) {
				if(lookaheadQualifiedClassName(Integer.MAX_VALUE)) {

					if(lookaheadNestedNameSpecifier(Integer.MAX_VALUE)) {
						parseNestedNameSpecifier();
					}
					consumeToken(143);
					singleSpace();
					idTok = consumeToken(143);
					// The pushed scope is passed to parseBaseSpecifiers and popped only after the
					// body; a ParseException in between skips the pop.
					classScope = (NamespaceScope)symbolTable.pushScope(idTok.image, true);
				} else {
					switch((lookahead == -1) ? peekNextKind() : lookahead) {
					case 143:
						idTok = consumeToken(143);
						classScope = (NamespaceScope)symbolTable.pushScope(idTok.image, true);
						break;
					default:
						consumeToken(-1);
						throw new ParseException();
					}
				}

				switch((lookahead == -1) ? peekNextKind() : lookahead) {
				case 26:
					parseBaseSpecifiers(classDecl, classScope);
					break;
				}

				if(lookaheadClassBracesBlock(Integer.MAX_VALUE)) {
					parseBracesBlock(brStyle);
				} else if(lookaheadClassBody(Integer.MAX_VALUE)) {
					addMarker(-3, 0, brStyle);
					addMarker(-38, 0, brStyle);
					consumeToken(19);
					addMarker(-111, 0, brStyle);
					addMarker(-6, context.getNumber("indentSize"), (Object)null);
					mark(-1);
					openBraces(brStyle);
					beginSection();

					do {
						MemberDeclarations memberDecls = parseMemberSection();
						if(parentNode != null) {
							parentNode.addSourceElement(memberDecls);
						}
					} while(lookaheadNextMemberSection(1));

					flush("");

					addMarker(-7, context.getNumber("indentSize"), (Object)null);

					closeBraces(brStyle);
					addMarker(-39, 0, brStyle);
					// end the block
					leaveContext(200);
					consumeToken(20);
					endSection();
				} else { consumeToken(-1); throw new ParseException(); }

				// Cleanup the symbol table.
				symbolTable.pop();
			} else if(lookaheadClassDeclaration(Integer.MAX_VALUE)) {
				// A declaration without a body pushes and at once pops its scope, so nothing is
				// declared inside it.
				if(lookaheadQualifiedDeclarationName(Integer.MAX_VALUE)) {
					if(lookaheadDeclarationNestedNameSpecifier(Integer.MAX_VALUE)) {
						parseNestedNameSpecifier();
					}
					consumeToken(143);

					singleSpace();
					idTok = consumeToken(143);
					symbolTable.pushScope(idTok.image, true);
				} else {
					switch((lookahead == -1) ? peekNextKind() : lookahead) {
					case 143:
						idTok = consumeToken(143);
						symbolTable.pushScope(idTok.image, true);
						break;
					default:
						consumeToken(-1);
						throw new ParseException();
					}
				}
				symbolTable.pop();
       			} else if(lookaheadClassWithBaseSpecifiers(Integer.MAX_VALUE)) {
				if(lookaheadQualifiedBaseClassName(Integer.MAX_VALUE)) {
					consumeToken(143);
					singleSpace();
					idTok = consumeToken(143);
					classScope = (NamespaceScope)symbolTable.pushScope(idTok.image, true);
				} else {
					switch((lookahead == -1) ? peekNextKind() : lookahead) {
					case 143:
						idTok = consumeToken(143);
						classScope = (NamespaceScope)symbolTable.pushScope(idTok.image, true);
						break;
					default:
						consumeToken(-1);
						throw new ParseException();
					}
				}

				// In this branch the base specifiers are always parsed.
				parseBaseSpecifiers(classDecl, classScope);
				symbolTable.pop();
			} else {
				switch((lookahead == -1) ? peekNextKind() : lookahead) {
				case 143:
					// A plain type reference with optional template arguments; its name is
					// declared in the current scope instead of opening one.
					Token typeTok = consumeToken(143);
					if(lookaheadTemplateArguments(2)) {
						space(context.getBoolean("spaceBeforeBracesOfTemplates"));
						consumeToken(49);
						openPadding(context.getBoolean("paddingBracesOfTemplates"));
						adjustDepth(1);
						parseTemplateArgumentList();
						adjustDepth(-1);
						closePadding(context.getBoolean("paddingBracesOfTemplates"));
						consumeToken(50);
						// A single space keeps consecutive closing angle brackets apart.
						if(hasTextAt(1, ">")) {
							singleSpace();
						}
					}
					symbolTable.declareName(typeTok.image);		
					break;
				default:
					consumeToken(-1);
					throw new ParseException();
				}
			}
		}
	}

	/**
	 * Parses one member section of a class body: an optional access or signals/slots label
	 * followed by member declarations up to the next label or the closing brace.
	 * @throws ParseException
	 */
        private MemberDeclarations parseMemberSection() throws ParseException {
		MemberDeclarations memberDecls = new MemberDeclarations();
		tokenAt(1);
		enterContext(45);
		memberDecls.setStart(currentToken2, currentPosition());
		leaveContext(45);
		beginSection();
		// A labelled section is an access keyword followed by "signals", "slots" or ":".
		if((hasTextAt(1, "public") || hasTextAt(1, "private") || hasTextAt(1, "protected")) && (
				hasTextAt(2, "signals")
			     || hasTextAt(2, "slots")
			     || hasTextAt(2, ":")))	{
			String sectionModifiers = parseOperatorName();
			
			// An optional second word between the access keyword and the colon, as in a "slots"
			// label.
			switch((lookahead == -1) ? peekNextKind() : lookahead) {
			case 143:
				singleSpace();
				consumeToken(143);
				break;
			default:
				break;
			}
			space(context.getBoolean("spaceBeforeLabelColons"));
			consumeToken(26);
			mark(-1);
			memberDecls.setAccessSpecifier(sectionModifiers);	

			addMarker(-6, context.getNumber("indentSize"), (Object)null);

			// Declarations are collected until a closing brace or until rememberLastToken reports
			// true.
			while(!rememberLastToken() && !hasTextAt(1, "}")) {
				SourceElement declarations = parseDeclarationElement();
				memberDecls.addElement(declarations);
			}
			flush("");
			addMarker(-7, context.getNumber("indentSize"), (Object)null);
		} else if((hasTextAt(1, "signals") || hasTextAt(1, "slots")) && hasTextAt(2, ":")) {
			consumeToken(143);
			space(context.getBoolean("spaceBeforeLabelColons"));
			consumeToken(26);
			mark(-1);
			addMarker(-6, context.getNumber("indentSize"), (Object)null);
			while(!rememberLastToken() &&  !hasTextAt(1, "}")) {
				SourceElement declElement = parseDeclarationElement();
				memberDecls.addElement(declElement);
			}
			flush("");
			addMarker(-7, context.getNumber("indentSize"), (Object)null);
		} else if(lookaheadDeclarations(1)) {
			// Declarations without a section label
			do {
				SourceElement declElement = parseDeclarationElement();
				memberDecls.addElement(declElement);
			} while(!(rememberLastToken()
			          || hasTextAt(1, "}")));
			flush("");
		} else {
			consumeToken(-1);
			throw new ParseException();
		}
		mark(-1);
		endSection();
		closeSection();
		registerNode("MemberDeclarations", memberDecls);
		// The end position is taken after the section is closed and registered.
		memberDecls.setEnd(currentToken2, currentPosition());
		memberDecls.complete();
		return memberDecls;
	}

        /**
	 * Parses the base specifier list after the colon of a class head and wraps it according to
	 * the wrapping settings.
         * @throws ParseException
	 */
	private void parseBaseSpecifiers(Token classDeclToken, NamespaceScope classDeclScope) throws ParseException {
		// With wrapLines off every index is 3, which none of the 0, 1 or 2 branches below match,
		// so no wrapping is added.
		int level1Wrap = context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapColonsOfClassBaseSpecifiers") : 3;
		int level2Wrap = context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapFirstClassBaseSpecifier") : 3;
		int level3Wrap = context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapClassBaseSpecifiers") : 3;
 		AlignCollection alignCollection = new AlignCollection();
		space(context.getBoolean("spaceBeforeClassBaseSpecifierColons"));

		if(level1Wrap == 1) {
			addMarker(10, context.getNumber("indentWrappedColonsOfClassBaseSpecifiers"), classDeclToken);
		} else if(level1Wrap == 2 || level1Wrap == 0) {
			WrapToken colonWrapToken = new WrapToken(context);
			if(level1Wrap == 0)
				colonWrapToken.mode = 3;
			else 
				colonWrapToken.mode = 2;
			colonWrapToken.setReferenceToken(classDeclToken);
			colonWrapToken.setReferenceOffset(context.getNumber("indentWrappedColonsOfClassBaseSpecifiers"));
			colonWrapToken.setCollection(alignCollection);
			addWrapToken(colonWrapToken);
			alignCollection.addToken(colonWrapToken);
		}
		// Consume the colon
		consumeToken(26);

		space(context.getBoolean("spaceAfterClassBaseSpecifierColons"));

		// First base specifier
		if(level2Wrap == 1) {
			addMarker(10, context.getNumber("indentWrappedFirstClassBaseSpecifier"), classDeclToken);
		} else if(level2Wrap == 2 || level2Wrap == 0) {
			WrapToken colonWrapToken = new WrapToken(context);
			if(level2Wrap == 0)
				colonWrapToken.mode = 3;
			else 
				colonWrapToken.mode = 2;
			colonWrapToken.setReferenceToken(classDeclToken);
			colonWrapToken.setReferenceOffset(context.getNumber("indentWrappedFirstClassBaseSpecifier"));
			colonWrapToken.setCollection(alignCollection);
			addWrapToken(colonWrapToken);
			alignCollection.addToken(colonWrapToken);
		}
		// Captured before parsing so later specifiers can wrap relative to the first one.
		Token startTypeSpecifier = tokenAt(1);
		parseTypeSpecifier();

		// Remaining base specifiers
                while (lookaheadNextBaseSpecifier(Integer.MAX_VALUE)) {
			space(context.getBoolean("spaceBeforeCommas"));
			consumeToken(28);
			space(context.getBoolean("spaceAfterCommas"));

			if(level3Wrap == 1) {
				markWrap(8);
			} else if (level3Wrap == 2 || level3Wrap == 0) {
				WrapToken colonWrapToken = new WrapToken(context);
				if(level3Wrap == 0)
					colonWrapToken.mode = 3;
				else 
					colonWrapToken.mode = 2;
				// Later specifiers reference the first type specifier with offset 0, so wrapped
				// ones line up under it.
				colonWrapToken.setReferenceToken(startTypeSpecifier);
				colonWrapToken.setReferenceOffset(0);
				colonWrapToken.setCollection(alignCollection);
				addWrapToken(colonWrapToken);
				alignCollection.addToken(colonWrapToken);
			}

			parseTypeSpecifier();
        	}
    	}
}
