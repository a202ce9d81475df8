package jindent.formatter;

import jindent.cpp.BranchState;
import jindent.cpp.Scope;
import jindent.cpp.ScopeStack;
import jindent.cpp.declarations.ClassDeclaration;
import jindent.cpp.declarations.ConstructorDeclaration;
import jindent.cpp.declarations.DefaultConstructorDeclaration;
import jindent.cpp.declarations.EnumDeclaration;
import jindent.cpp.declarations.ExtendedMethodDeclaration;
import jindent.cpp.declarations.FieldDeclaration;
import jindent.cpp.declarations.MemberMethodDeclaration;
import jindent.cpp.declarations.MethodDeclaration;
import jindent.cpp.declarations.NamespaceDeclaration;
import jindent.cpp.declarations.SemicolonsDeclaration;
import jindent.formatter.source.SourceElement;
import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;
import jindent.settings.BracesSetting;

/**
 * Produces formatting tokens for C++ declarations, including SystemC registration macros and
 * STDMETHOD forms, and keeps a scope stack while parsing.
 */
public final class CppTokenProducer extends TokenProducer3 implements TokenProducer {

	/**
	 * Scopes are pushed and popped in pairs around namespace and body parsing. A constructor may
	 * temporarily make current the scope its qualified name resolves to.
	 */
	private ScopeStack symbolTable = new ScopeStack();

	/**
	 * Passed to setStart and setEnd of every element built here, and used as the anchor token for
	 * some parameter lists.
	 */
	private Token currentToken2;

	// Kind of the next token, or -1 when it still has to be peeked
	private int lookahead;

	/**
	 * Tries the lookahead predicates in a fixed order and parses with the first one that matches,
	 * so input accepted by two predicates goes to the earlier branch. Reordering the checks
	 * changes how such input is formatted. Namespace members are parsed by calling this method
	 * recursively, and unexpected input ends in a ParseException.
	 */
	private SourceElement parseDeclarationElement() throws ParseException {
		SourceElement declarationElement;
		if (addTypedWrapped(1)) {
			declarationElement = parsePreprocessorBlock();
		} else if (isClassDeclarationAhead(Integer.MAX_VALUE)) {
			declarationElement = parseClassDeclaration();
		} else if (isEnumDeclarationAhead(Integer.MAX_VALUE)) {

			StyleFlags en = new StyleFlags();
			JavadocComment comment = new JavadocComment();

			EnumDeclaration enumElement = new EnumDeclaration();
			enumElement.setElement(en);
			enumElement.setActive(false);
			enumElement.enableFixedUnderlying(true);

			Token firstToken = tokenAt(1);

			lookaheadTemplateArgs(33);

			enumElement.setStart(currentToken2, getPosition());

			startElement();
			setLineState(-100);

			comment.setTags(context.getStringArray("javaDocEnum"));

			context.getBoolean("createFriendlyEnumJavaDocs");

			parseEnumBody();

			// Uses the buffered kind when it is set and peeks otherwise. Every switch on the next
			// kind in this method reads it the same way.
			switch (lookahead == -1 ? peekNextKind() : lookahead) {
				case 23:
				case 25:
				case 26:
				case 45:
				case 46:
				case 56:
				case 61:
				case 116:
				case 143:
					// Declarators after the enum body are read only when the next kind is in this
					// list. With any other kind, the declaration goes straight to the semicolon.
					parseDeclarators(firstToken, false, new BranchState());
					break;
				default:
					break;
			}

			addSpace(context.getBoolean("spaceBeforeSemicolons"));
			semicolon();
			setLineState(-1);

			closeElement();
			endDeclaration();

			registerElement("EnumDeclaration", enumElement);
			enumElement.setEnd(currentToken2, getPosition());
			enumElement.complete();
			declarationElement = enumElement;
		} else if (isDestructorDeclarationAhead(Integer.MAX_VALUE)) {
			final BracesSetting braceStyle = context.getBracesSetting("methodConstructorBraceStyle");

			final DefaultConstructorDeclaration destructorDeclaration = new DefaultConstructorDeclaration();

			final boolean hasModifier = isMemberDeclaration();
			// Member declarations pass 7 and all others pass 6.
			final int lookaheadCount = hasModifier ? 7 : 6;

			final Token firstToken0 = tokenAt(1);
			lookaheadTemplateArgs(lookaheadCount);


			destructorDeclaration.setStart(currentToken2, getPosition());

			startElement();
			setLineState(-100);

			switch (lookahead == -1 ? peekNextKind() : lookahead) {
				case 106:
					parseTemplateBraces(firstToken0);
					setLineState(-1);

					break;
				default:
					break;
			}
			parseDeclarationSpecifiers();
			parseComments();
			// Even a destructor must start with a name here. The scope prefix is optional and is
			// read after this check.
			if (!isQualifiedNameStart()) {
				consumeToken(-1);
				throw new ParseException();
			}

			if (isScopePrefixAhead(Integer.MAX_VALUE)) {
				parseScopePrefix();
			}

			final AlignCollection alignCollection = new AlignCollection();
			final Token nameStartToken = consumeToken(61);
			consumeToken(143);
			addSpace(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
			parseFormalParameters(alignCollection, currentToken2, false);

			switch (lookahead == -1 ? peekNextKind() : lookahead) {
				case 119:
					parseComments();
					formatThrowStatement(alignCollection, nameStartToken, null);
					break;
				default:
					break;
			}
			switch (lookahead == -1 ? peekNextKind() : lookahead) {
				case 19:
					parseMethodBody(braceStyle);
					break;
				case 27:
					semicolon();
					break;
				default:
					consumeToken(-1);
					throw new ParseException();
			}

			setLineState(-1);

			endDeclaration();

			registerElement("DestructorDeclaration", destructorDeclaration);
			destructorDeclaration.setEnd(currentToken2, getPosition());

			declarationElement = destructorDeclaration;
		} else if (isConstructorDeclarationAhead(Integer.MAX_VALUE)) {
			final ConstructorDeclaration constructorDefinition = new ConstructorDeclaration();

			boolean hasModifier = isMemberDeclaration();
			final int lookaheadCount = hasModifier ? 7 : 6;
			final AlignCollection alignCollection = new AlignCollection();

			final BracesSetting braceStyle = context.getBracesSetting("methodConstructorBraceStyle");
			final JavadocComment javaDocComment = new JavadocComment();

			Token firstToken0 = tokenAt(1);
			lookaheadTemplateArgs(lookaheadCount);

			constructorDefinition.setStart(currentToken2, getPosition());

			startElement();
			setLineState(-100);

			switch (lookahead == -1 ? peekNextKind() : lookahead) {
				case 106:
					parseTemplateBraces(firstToken0);
					setLineState(-1);
					break;
				default:
					break;
			}


			parseDeclarationSpecifiers();
			Scope importScope = null;
			boolean localScope = false;
			// The SC_CTOR form is taken only when the name is followed by a macro call. Otherwise
			// the identifier is parsed as an ordinary qualified name.
			if (nextIs("SC_CTOR") && isMacroCallAhead()) {
				// SystemC macro parsing
				{
					consumeToken(143); // SC_CTOR

					addSpace(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
					consumeToken(23);

					openPadding(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
					String name = parseQualifiedName();
					openPadding(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
					consumeToken(24);
					// Match SCOPE if available!
					importScope = symbolTable.resolveQualified(name);
					if (importScope != null && importScope != symbolTable.getCurrent()) {
						localScope = true;
						symbolTable.setCurrent(importScope);
					}
				}
			} else {
				if (!isQualifiedNameStart()) {
					consumeToken(-1);
					throw new ParseException();
				}
				String name = parseQualifiedName();
				// Match SCOPE if available!
				importScope = symbolTable.resolveQualified(name);
				if (importScope != null && importScope != symbolTable.getCurrent()) {
					localScope = true;
					symbolTable.setCurrent(importScope);
				}
				addSpace(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
				parseFormalParameters(alignCollection, firstToken0, hasModifier);

				if (isThrowSpecificationAhead(2)) {
					formatThrowStatement(alignCollection, firstToken0, javaDocComment);
				}
			}
			// Each setCurrent of a resolved scope is matched by exactly one pop. This pop undoes
			// the switch made while reading the name, and the switch below is undone at the end of
			// the declaration only when scopeEntered is true.
			if(localScope) {
			   symbolTable.pop();
			}
			// Computed after the pop, so the resolved scope is made current again for the
			// initializer list and the body whenever it differs from the scope the pop left
			// current. An unresolved name (null) leaves the current scope unchanged.
			final boolean scopeEntered = importScope != null && importScope != symbolTable.getCurrent();
			if (scopeEntered) {
				symbolTable.setCurrent(importScope);
			}
			switch (lookahead == -1 ? peekNextKind() : lookahead) {
				case 119:
					parseComments();
					formatThrowStatement(alignCollection, firstToken0, javaDocComment);
					break;
				default:
					break;
			}
			switch (lookahead == -1 ? peekNextKind() : lookahead) {
				case 19:
				case 26:
					// Both kinds reach this point, but only kind 26 has an initializer list.
					// Either way a body must follow, because the default below throws when neither
					// an empty body nor kind 19 comes next.
					switch (lookahead == -1 ? peekNextKind() : lookahead) {
						case 26:
							// Constructor initializer list
							final boolean hasModifier2 = hasModifier;
							final Token firstToken2 = firstToken0;
							final AlignCollection alignCollection2 = alignCollection;
							// Wrapping indices work the same way throughout: 1 places a fixed
							// indented wrap, 0 and 2 add a WrapToken (mode 3 for 0, mode 2 for 2),
							// and any other value adds nothing. With wrapLines off, every index is
							// 3, so the initializer list is written without wraps.
							int index3 = context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapColonsOfConstructorInitializers")
								: 3;
							int index2 = context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapFirstConstructorInitializer")
								: 3;
							int index = context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapConstructorInitializers")
								: 3;
							addSpace(context.getBoolean("spaceBeforeConstructorInitializerColons"));
							if (index3 == 1) {
								addIndentedWrap(10, context.getNumber("indentWrappedColonsOfConstructorInitializers"), firstToken2);
							} else if (index3 == 2 || index3 == 0) {
								WrapToken wrapIfNeeded = new WrapToken(context);
								if (index3 == 0) {
									wrapIfNeeded.setMode(3);
								} else {
									wrapIfNeeded.setMode(2);
								}
								wrapIfNeeded.setAnchorToken(firstToken2);
								wrapIfNeeded.setIndent(context.getNumber("indentWrappedColonsOfConstructorInitializers"));
								wrapIfNeeded.setAlignCollection(alignCollection2);
								addWrapToken(wrapIfNeeded);
								// Added both to the output and to the align collection that the
								// parameter list also used, so all wrap points of this declaration
								// share one AlignCollection.
								alignCollection2.add(wrapIfNeeded);
							}
							consumeToken(26);
							addSpace(context.getBoolean("spaceAfterConstructorInitializerColons"));
							if (index2 == 1) {
								addIndentedWrap(10, context.getNumber("indentWrappedFirstConstructorInitializer"), firstToken2);
							} else if (index2 == 2 || index2 == 0) {

								WrapToken wrapToken = new WrapToken(context);
								if (index2 == 0) {
									wrapToken.setMode(3);
								} else {
									wrapToken.setMode(2);
								}
								wrapToken.setAnchorToken(firstToken2);
								wrapToken.setIndent(context.getNumber("indentWrappedFirstConstructorInitializer"));
								wrapToken.setAlignCollection(alignCollection2);
								addWrapToken(wrapToken);
								alignCollection2.add(wrapToken);
							}
							// Taken before the first initializer is written, so it is that
							// initializer's first token. Later initializers wrap with indent 0
							// against it and line up beneath it.
							final Token continueToken = tokenAt(1);
							writeParameterList(alignCollection2, firstToken2, hasModifier2);

							initializers:
							while (true) {
								switch (lookahead == -1 ? peekNextKind() : lookahead) {
									case 28:
										addSpace(context.getBoolean("spaceBeforeCommas"));
										consumeToken(28);
										addSpace(context.getBoolean("spaceAfterCommas"));
										if (index == 1) {
											addParameterWrap(8);
										} else if (index == 2 || index == 0) {
											WrapToken wrapToken = new WrapToken(context);
											if (index == 0) {
												wrapToken.setMode(3);
											} else {
												wrapToken.setMode(2);
											}
											wrapToken.setAnchorToken(continueToken);
											wrapToken.setIndent(0);
											wrapToken.setAlignCollection(alignCollection2);
											addWrapToken(wrapToken);
											alignCollection2.add(wrapToken);
										}
										writeParameterList(alignCollection2, firstToken2, hasModifier2);
										break;
									default:
										break initializers;
								}
							}
							break;
						default:
							break;
					}

					// Empty braces are recognized before the general body, which would otherwise
					// push a scope and enter the member loop.
					if (isEmptyBodyAhead(Integer.MAX_VALUE)) {
						parseEmptyBraces(braceStyle);
					} else {
						switch (lookahead == -1 ? peekNextKind() : lookahead) {
							case 19:
								addMarker(-3, 0, braceStyle);
								addMarker(-38, 0, braceStyle);
								consumeToken(19);
								addMarker(-111, 0, braceStyle);
								afterLeftBrace(braceStyle);
								startBlock();
								addMarker(-6, context.getNumber("indentSize"), null);
								setLineState(-1);
								// An unnamed scope covers the constructor body. It is popped after
								// the member loop ends and before the closing brace is consumed.
								this.symbolTable.pushScope(null, false);
								// Each pass handles one registration macro or one ordinary member.
								// Anything isClassMemberAhead accepts but no branch matches
								// throws.
								member:
								while (isClassMemberAhead(1)) {
									// The lookahead only checks the shape. The macro name itself
									// is verified with nextIs before any token is consumed, and a
									// mismatch throws.
									if(isScMethodAhead(3)) {
										// SC_METHOD(name);
										if(nextIs("SC_METHOD") && isMacroCallAhead()) {
											consumeToken(143);
											consumeToken(23);
											openPadding(context.getBoolean("paddingExpressionParentheses"));
											// Method name in parentheses!
											adjustNesting(1);
											if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
												addWrap(14, context.getNumber("indentSize"));
											}
											consumeToken(143);
											adjustNesting(-1);
											closePadding(context.getBoolean("paddingExpressionParentheses"));
											consumeToken(24);
											// The semicolon after the registration is optional,
											// and so is the sensitivity list that may follow it.
											if (isSemicolonAfterScMethodAhead(2)) {
												addSpace(context.getBoolean("spaceBeforeSemicolons"));
												semicolon();
												setLineState(-1);
											}

											if (isSensitivityAfterScMethodAhead(2)) {
												parseSensitivityList();
											}
											continue member;
										} else {
											consumeToken(-1);// SC_METHOD
											throw new ParseException();
										}
									} else if(isScThreadAhead(3)) {
										// SC_THREAD(name);
										if(nextIs("SC_THREAD") && isMacroCallAhead()) {
											consumeToken(143);
											consumeToken(23);
											openPadding(context.getBoolean("paddingExpressionParentheses"));
											// Method name in parentheses!
											adjustNesting(1);
											if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
												addWrap(14, context.getNumber("indentSize"));
											}
											consumeToken(143);
											adjustNesting(-1);
											closePadding(context.getBoolean("paddingExpressionParentheses"));
											consumeToken(24);
											if (isSemicolonAfterScThreadAhead(2)) {
												addSpace(context.getBoolean("spaceBeforeSemicolons"));
												semicolon();
												setLineState(-1);
											}

											if (isSensitivityAfterScThreadAhead(2)) {
												parseSensitivityList();
											}

										} else {
											consumeToken(-1); // SC_THREAD
											throw new ParseException();
										}
									} else if(isScThreadWithClockAhead(3)) {
										// Registration with a second argument, optionally followed by a member call
										if(nextIs("SC_THREAD") && isMacroCallAhead()) {
											consumeToken(143);
											consumeToken(23);
											openPadding(context.getBoolean("paddingExpressionParentheses"));
											// Method name in parentheses!
											adjustNesting(1);
											if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
												addWrap(14, context.getNumber("indentSize"));
											}
											consumeToken(143);
											addSpace(context.getBoolean("spaceBeforeCommas"));
											consumeToken(28);
											addSpace(context.getBoolean("spaceAfterCommas"));
											consumeToken(143);
											// Accepts one of two kinds, then a wrap point, then a
											// member name with an empty argument list. Any other
											// kind at this point throws.
											if(isEdgeSelectorAhead(2)) {
												switch (lookahead == -1 ? peekNextKind() : lookahead) {
													case 63:
														consumeToken(63);
														break;
													case 64:
														consumeToken(64);
														break;
													default:
														consumeToken(-1);
														throw new ParseException();
												}
												addWrap(1, context.getNumber("indentSize"));
												consumeToken(143);
												consumeToken(23);
												openPadding(context.getBoolean("paddingExpressionParentheses"));
												closePadding(context.getBoolean("paddingExpressionParentheses"));
												consumeToken(24);
											}
											adjustNesting(-1);
											closePadding(context.getBoolean("paddingExpressionParentheses"));
											consumeToken(24);
											if (isSemicolonAfterScThreadWithClockAhead(2)) {
												addSpace(context.getBoolean("spaceBeforeSemicolons"));
												semicolon();
												setLineState(-1);
											}

											// An optional watching clause may follow the
											// registration, with or without its semicolon.
											if (isWatchingAhead(Integer.MAX_VALUE)) {
												parseWatching();
											}
											continue member;

										} else {
											consumeToken(-1);
											throw new ParseException();
										}
									} else if(isScSlaveMacroAhead(3)) {
										// sc_slave_macro(name, name);
										if(nextIs("sc_slave_macro") && isMacroCallAhead()) {
											consumeToken(143);
											consumeToken(23);
											openPadding(context.getBoolean("paddingExpressionParentheses"));
											// Method name in parentheses!
											adjustNesting(1);
											if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
												addWrap(14, context.getNumber("indentSize"));
											}
											consumeToken(143);
											consumeToken(28);
											consumeToken(143);
											adjustNesting(-1);
											closePadding(context.getBoolean("paddingExpressionParentheses"));
											consumeToken(24);
											if (isSemicolonAfterSlaveMacroAhead(2)) {
												addSpace(context.getBoolean("spaceBeforeSemicolons"));
												semicolon();
												setLineState(-1);
											}
											continue member;

										} else {
											consumeToken(-1); // sc_slave_macro
											throw new ParseException();
										}
									} else if(isMemberDeclarationAhead(Integer.MAX_VALUE)) {
									   parseBodyMember(true);
									} else {
										consumeToken(-1);
										throw new ParseException();
									}
								}
								this.symbolTable.pop();
								flushText("");
								addMarker(-7, context.getNumber("indentSize"), null);
								beforeRightBrace(braceStyle);
								addMarker(-39, 0, braceStyle);
								setBreakPriority(200);
								consumeToken(20);
								closeElement();
								break;
							default:
								consumeToken(-1);
								throw new ParseException();
						}
					}
					break;
				case 27:
					addSpace(context.getBoolean("spaceBeforeSemicolons"));
					semicolon();
					setLineState(-1);
					break;
				default:
					consumeToken(-1);
					throw new ParseException();
			}
			setLineState(-1);
			if (scopeEntered) {
				symbolTable.pop();
			}
			endDeclaration();

			registerElement("ConstructorDeclaration", constructorDefinition);
			constructorDefinition.setEnd(currentToken2, getPosition());

			declarationElement = constructorDefinition;
		} else if (isTypeOrTypedefAhead(Integer.MAX_VALUE)) {
			// A type declaration takes precedence over a typedef. In the typedef path only kind
			// 121 is accepted.
			if (isTypeDeclarationAhead(2)) {
				declarationElement = parseTypeDeclaration();
			} else {
				switch (lookahead == -1 ? peekNextKind() : lookahead) {
					case 121:
						declarationElement = parseTypedefDeclaration();
						break;
					default:
						consumeToken(-1);
						throw new ParseException();
				}
			}
		} else if (nextIs("STDMETHOD") || nextIs("STDMETHOD_")) {
			final AlignCollection alignCollection = new AlignCollection();
			new JavadocComment();
			final BracesSetting braceStyle = context.getBracesSetting("methodConstructorBraceStyle");

			final boolean hasModifier = isMemberDeclaration();
			final int lookaheadCount = hasModifier ? 7 : 6;
			final MethodDeclaration methodDeclaration = hasModifier ? new MemberMethodDeclaration() : new MethodDeclaration();

			final Token firstToken0 = tokenAt(1);
			lookaheadTemplateArgs(lookaheadCount);
			methodDeclaration.setStart(currentToken2, getPosition());

			startElement();
			setLineState(-100);
			// Checked again because lookaheadTemplateArgs runs between the branch test and this
			// point.
			if (!nextIs("STDMETHOD") && !nextIs("STDMETHOD_")) {
				consumeToken(-1);
				throw new ParseException();
			}
			// STDMETHOD(name) or STDMETHOD_(type, name)
			consumeToken(143);
			consumeToken(23);
			openPadding(context.getBoolean("paddingCastParentheses"));
			// The two-argument form reads a return type, a comma, then the name. The one-argument
			// form must start with a method name or it throws.
			if (isStdMethodReturnTypeAhead(Integer.MAX_VALUE)) {
				parseParameterDeclaration(true);
				addSpace(context.getBoolean("spaceBeforeCommas"));
				consumeToken(28);
				addSpace(context.getBoolean("spaceAfterCommas"));
				parseMethodName(true);
			} else {
				if (!isStdMethodNameAhead(1)) {
					consumeToken(-1);
					throw new ParseException();
				}
				parseMethodName(true);
			}
			closePadding(context.getBoolean("paddingCastParentheses"));
			consumeToken(24);
			if (isParameterListAhead(Integer.MAX_VALUE)) {
				final int wrapBeforeLeftParenthesis = context.getBoolean("wrapLines")
					? context.getWrappingIndex("wrapBeforeLeftParenthesisOfMethodConstructorDeclarations") : 3;
				final int indentLeftParenthesis = context.getNumber("indentWrappedLeftParenthesisOfMethodConstructorDeclarations");
				final int wrapFirstParameter = context.getBoolean("wrapLines")
					? context.getWrappingIndex("wrapFirstParameterOfMethodConstructorDeclarations") : 3;
				final int indentFirstParameter = context.getNumber("indentWrappedFirstParameterOfMethodConstructorDeclarations");
				final int wrapParameters = context.getBoolean("wrapLines")
					? context.getWrappingIndex("wrapParametersOfMethodConstructorDeclarations") : 3;
				final int wrapBeforeRightParenthesis = context.getBoolean("wrapLines")
					? context.getWrappingIndex("wrapBeforeRightParenthesisOfMethodConstructorDeclarations") : 3;
				final int indentRightParenthesis = context.getNumber("indentWrappedRightParenthesisOfMethodConstructorDeclarations");
				// No wrap is placed before the opening parenthesis when the token after it is
				// already ")". Such an empty list gets padding only, because hasParametersAhead
				// below fails.
				if (!tokenAt(2).image.equals(")")) {
					if (wrapBeforeLeftParenthesis == 1) {
						addIndentedWrap(0, indentLeftParenthesis, firstToken0);
					} else if (wrapBeforeLeftParenthesis == 2 || wrapBeforeLeftParenthesis == 0) {
						WrapToken wrapToken = new WrapToken(context);
						if (wrapBeforeLeftParenthesis == 0) {
							wrapToken.setMode(3);
						} else {
							wrapToken.setMode(2);
						}
						// A WrapToken is never added without an anchor, so a null first token ends
						// parsing here.
						if (firstToken0 == null) {
							throw new ParseException();
						}
						wrapToken.setAnchorToken(firstToken0);
						wrapToken.setIndent(indentLeftParenthesis);
						wrapToken.setAlignCollection(alignCollection);
						addWrapToken(wrapToken);
						alignCollection.add(wrapToken);
					}
				}
				consumeToken(23);
				openPadding(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
				if (hasParametersAhead(1)) {
					adjustNesting(1);
					if (wrapFirstParameter == 1) {
						addWrap(14, indentFirstParameter);
					} else if (wrapFirstParameter == 2 || wrapFirstParameter == 0) {
						WrapToken wrapToken = new WrapToken(context);
						if (wrapFirstParameter == 0) {
							wrapToken.setMode(3);
						} else {
							wrapToken.setMode(2);
						}
						if (firstToken0 == null) {
							throw new ParseException("firstToken == null");
						}
						wrapToken.setAnchorToken(firstToken0);
						final int declarationType = hasModifier ? 7 : 6;
						// Member declarations test with 7 and all others with 6, the same pair
						// passed to lookaheadTemplateArgs. When AlternativeIndent applies, the
						// alternativeIndent setting replaces the first-parameter indent.
						if (AlternativeIndent.isNeeded(context, indentFirstParameter, declarationType)) {
							wrapToken.setIndent(context.getNumber("alternativeIndent"));
						} else {
							wrapToken.setIndent(indentFirstParameter);
						}
						wrapToken.setAlignCollection(alignCollection);
						addWrapToken(wrapToken);
						alignCollection.add(wrapToken);
					}
					final Token parameterToken = tokenAt(1);
					markAlignment(8);
					parseParameterDeclaration(true);
					while (isNextParameterAhead(2)) {
						addSpace(context.getBoolean("spaceBeforeCommas"));
						consumeToken(28);
						addSpace(context.getBoolean("spaceAfterCommas"));
						if (wrapParameters == 1) {
							addParameterWrap(8);
						} else if (wrapParameters == 2 || wrapParameters == 0) {
							WrapToken wrapToken = new WrapToken(context);
							if (wrapParameters == 0) {
								wrapToken.setMode(3);
							} else {
								wrapToken.setMode(2);
							}
							if (firstToken0 == null) {
								throw new ParseException("firstToken == null!");
							}
							// Later parameters wrap with indent 0 against the first parameter's
							// token, which was taken before that parameter was parsed, so they
							// line up under it.
							wrapToken.setAnchorToken(parameterToken);
							wrapToken.setIndent(0);
							wrapToken.setAlignCollection(alignCollection);
							addWrapToken(wrapToken);
							alignCollection.add(wrapToken);
						}
						parseParameterDeclaration(true);
					}
					// One trailing comma after the last parameter is accepted and spaced like the
					// other commas.
					if (isTrailingCommaAhead(2)) {
						addSpace(context.getBoolean("spaceBeforeCommas"));
						consumeToken(28);
						addSpace(context.getBoolean("spaceAfterCommas"));
					}
					if (wrapBeforeRightParenthesis == 1) {
						addIndentedWrap(0, indentRightParenthesis, firstToken0);
					} else if (wrapBeforeRightParenthesis == 2 || wrapBeforeRightParenthesis == 0) {
						WrapToken wrapToken = new WrapToken(context);
						if (wrapBeforeRightParenthesis == 0) {
							wrapToken.setMode(3);
						} else {
							wrapToken.setMode(2);
						}
						if (firstToken0 == null) {
							throw new ParseException();
						}
						wrapToken.setAnchorToken(firstToken0);
						wrapToken.setIndent(indentRightParenthesis);
						wrapToken.setAlignCollection(alignCollection);
						addWrapToken(wrapToken);
						alignCollection.add(wrapToken);
					}
					adjustNesting(-1);
				}
				closePadding(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
				consumeToken(24);
			} else {
				// Without an inline parameter list, the general parser is used, and it requires
				// the next kind to be 23.
				switch (lookahead == -1 ? peekNextKind() : lookahead) {
					case 23:
						parseFormalParameters(alignCollection, firstToken0, hasModifier);
						break;
					default:
						consumeToken(-1);
						throw new ParseException();
				}
			}
			switch (lookahead == -1 ? peekNextKind() : lookahead) {
				case 31:
					openPadding(context.getBoolean("paddingAssignmentOperators"));
					consumeToken(31);
					closePadding(context.getBoolean("paddingAssignmentOperators"));
					adjustNesting(1);
					// No wrap is placed after the assignment when the initializer starts with "{".
					// Nesting stays raised for the whole initializer.
					if (!tokenAt(1).image.equals("{")) {
						addWrap(12, context.getNumber("indentSize"));
					}
					if (context.getBoolean("wrapDeclarationInitializersToRightSide")) {
						markRightSideWrap();
					}
					addInitializer(parseInitializer());
					adjustNesting(-1);
					break;
				default:
					break;
			}
			switch (lookahead == -1 ? peekNextKind() : lookahead) {
				case 19:
					// An empty body is checked first. Only a non-empty body gets its own scope
					// around the statements.
					if (isEmptyMethodBodyAhead(Integer.MAX_VALUE)) {
						parseEmptyBraces(braceStyle);
					} else {
						switch (lookahead == -1 ? peekNextKind() : lookahead) {
							case 19:
								addMarker(-3, 0, braceStyle);
								addMarker(-38, 0, braceStyle);
								consumeToken(19);
								addMarker(-111, 0, braceStyle);
								afterLeftBrace(braceStyle);
								startBlock();
								addMarker(-6, context.getNumber("indentSize"), null);
								setLineState(-1);
								symbolTable.pushScope(null, false);
								parseStatements();
								symbolTable.pop();
								flushText("");
								addMarker(-7, context.getNumber("indentSize"), null);
								beforeRightBrace(braceStyle);
								addMarker(-39, 0, braceStyle);
								setBreakPriority(200);
								consumeToken(20);
								closeElement();
								addMarker(-41, 0, braceStyle);
								setLineState(-1);
								break;
							default:
								consumeToken(-1);
								throw new ParseException();
						}
					}
					break;
				case 27:
					addSpace(context.getBoolean("spaceBeforeSemicolons"));
					semicolon();
					setLineState(-1);
					break;
				default:
					consumeToken(-1);
					throw new ParseException();
			}
			setLineState(-1);
			closeElement();
			endDeclaration();

			registerElement("MethodDeclaration", methodDeclaration);
			methodDeclaration.setEnd(currentToken2, getPosition());
			declarationElement = methodDeclaration;
		} else if (isFunctionDeclarationAhead(Integer.MAX_VALUE)) {
			declarationElement = parseFunctionDeclaration();
		} else if (isConversionFunctionAhead(Integer.MAX_VALUE)) {
			final AlignCollection alignCollection = new AlignCollection();
			final ExtendedMethodDeclaration conversionDeclaration = new ExtendedMethodDeclaration();
			new JavadocComment();

			Token firstToken0 = tokenAt(1);
			lookaheadTemplateArgs(6);
			conversionDeclaration.setStart(currentToken2, getPosition());

			startElement();
			setLineState(-100);
			if (isConversionPrefixAhead(Integer.MAX_VALUE)) {
				consumeToken(112);
				parseComments();
			}
			if (isConversionScopePrefixAhead(Integer.MAX_VALUE)) {
				parseScopePrefix();
			}
			consumeToken(116);
			parseComments();
			parseDeclaratorPrefix(null, null, null, null, false);
			parseFormalParameters(alignCollection, currentToken2, false);

			if (isQualifierAhead(2)) {
				parseComments();
				parseCvQualifiers();
			}

			switch (lookahead == -1 ? peekNextKind() : lookahead) {
				case 119:
					formatThrowStatement(alignCollection, firstToken0, null);
					break;
				default:
					break;
			}
			parseFunctionBody(null);

			closeElement();
			endDeclaration();

			registerElement("ConversionFunctionDeclaration", conversionDeclaration);
			conversionDeclaration.setEnd(currentToken2, getPosition());
			declarationElement = conversionDeclaration;
		} else if (isVariableDeclarationAhead(Integer.MAX_VALUE)) {
			// Class variables are tried before plain fields. Input that matches neither throws.
			if (isClassVariableAhead(Integer.MAX_VALUE)) {
				final ClassDeclaration declaration = new ClassDeclaration();

				Token firstToken0 = tokenAt(1);
				lookaheadTemplateArgs(3);
				declaration.setStart(currentToken2, getPosition());

				startElement();
				switch (lookahead == -1 ? peekNextKind() : lookahead) {
					case 106:
						parseTemplateBraces(firstToken0);
						setLineState(-1);
						break;
					default:
						break;
				}

				parseInitDeclarators(firstToken0, null, null);

				setLineState(-1);

				endDeclaration();

				registerElement("VariableDeclaration", declaration);
				declaration.setEnd(currentToken2, getPosition());
				declaration.complete();
				declarationElement = declaration;
			} else if (isFieldVariableAhead(1)) {
				final FieldDeclaration declaration = new FieldDeclaration();
				final Token firstToken0 = tokenAt(1);
				lookaheadTemplateArgs(36);
				declaration.setStart(currentToken2, getPosition());

				startElement();
				switch (lookahead == -1 ? peekNextKind() : lookahead) {
					case 106:
						parseTemplateBraces(firstToken0);
						setLineState(-1);
						break;
					default:
						break;
				}

				parseInitDeclarators(firstToken0, null, null);
				setLineState(-1);
				endDeclaration();
				registerElement("VariableDeclaration", declaration);
				declaration.setEnd(currentToken2, getPosition());
				declarationElement = declaration;
			} else {
				consumeToken(-1);
				throw new ParseException();
			}
		} else if (isTemplateDeclarationAhead(Integer.MAX_VALUE)) {
			declarationElement = parseTemplateDeclaration();
		} else if (isLinkageSpecificationAhead(Integer.MAX_VALUE)) {
			declarationElement = parseLinkageSpecification();
		} else if (isStandaloneTypeDeclarationAhead(Integer.MAX_VALUE)) {
			declarationElement = parseTypeDeclaration();
		} else if (isStandaloneTypedefAhead(Integer.MAX_VALUE)) {
			declarationElement = parseTypedefDeclaration();
		} else if (isSemicolonsAhead(Integer.MAX_VALUE)) {
			final SemicolonsDeclaration p = new SemicolonsDeclaration();

			lookaheadTemplateArgs(38);

			p.setStart(currentToken2, getPosition());

			startElement();
			semicolon();

			setLineState(-1);
			closeElement();
			endDeclaration();
			registerElement("SemicolonsDeclaration", p);
			p.setEnd(currentToken2, getPosition());
			p.complete();

			declarationElement = p;
		} else if (isUsingDeclarationAhead(Integer.MAX_VALUE)) {
			declarationElement = parseUsingDeclaration();
		} else if (isNamespaceAhead(Integer.MAX_VALUE)) {
			if (isNamedNamespaceAhead(2)) {
				// Only a name not yet present in the current scope is parsed here as a new
				// namespace, with its own named scope pushed below and popped at the end of this
				// branch.
				if (isNewNamespaceAhead(Integer.MAX_VALUE) && symbolTable.findInCurrent(tokenAt(2).image) == null) {
					final BracesSetting braceStyle = context.getBracesSetting("blockBraceStyle");
					final NamespaceDeclaration namespaceDefinition2 = new NamespaceDeclaration();


					tokenAt(1);
					lookaheadTemplateArgs(52);

					namespaceDefinition2.setStart(currentToken2, getPosition());
					namespaceDefinition2.setInline(false);

					startElement();

					consumeToken(120);
					parseComments();
					Token nameToken = consumeToken(143);
					symbolTable.pushScope(nameToken.image, false);

					if (isEmptyNamespaceBodyAhead(Integer.MAX_VALUE)) {
						parseEmptyNamespaceBody(braceStyle);
					} else {
						switch (lookahead == -1 ? peekNextKind() : lookahead) {
							case 19:
								addMarker(-3, 0, braceStyle);
								addMarker(-38, 0, braceStyle);
								consumeToken(19);

								addMarker(-111, 0, braceStyle);
								addMarker(-6, context.getNumber("indentNamespaceSize"), null);
								setLineState(-1);
								startBlock();
								afterLeftBrace(braceStyle);

								// A do-while is used because the empty body was already handled
								// above. A non-empty named body therefore holds at least one
								// member, each parsed by recursing into this method.
								do {
									namespaceDefinition2.addMember(parseDeclarationElement());
								} while (isNamespaceMemberAhead(1));
								flushText("");
								addMarker(-7, context.getNumber("indentNamespaceSize"), null);
								beforeRightBrace(braceStyle);
								addMarker(-39, 0, braceStyle);
								setBreakPriority(200);
								consumeToken(20);
								break;
							default:
								consumeToken(-1);
								throw new ParseException();
						}
					}
					setLineState(-1);
					closeElement();

					symbolTable.pop();
					endDeclaration();

					registerElement("NamespaceDecElement", namespaceDefinition2);
					namespaceDefinition2.setEnd(currentToken2, getPosition());
					namespaceDefinition2.complete();

					declarationElement = namespaceDefinition2;
				} else {
					// Reached for a named namespace whose name is already in the current scope, or
					// that isNewNamespaceAhead rejects. Its body is parsed with the same recursion
					// as a new namespace.
					switch (lookahead == -1 ? peekNextKind() : lookahead) {
						case 120:
							final BracesSetting braceStyle = context.getBracesSetting("blockBraceStyle");
							final NamespaceDeclaration namespaceDefinition2 = new NamespaceDeclaration();


							tokenAt(1);
							lookaheadTemplateArgs(52);

							namespaceDefinition2.setStart(currentToken2, getPosition());
							namespaceDefinition2.setInline(false);

							startElement();

							consumeToken(120);

							parseComments();

							consumeToken(143);

							if (isEmptyReopenedNamespaceBodyAhead(Integer.MAX_VALUE)) {
								parseEmptyNamespaceBody(braceStyle);
							} else {
								switch (lookahead == -1 ? peekNextKind() : lookahead) {
									case 19:
										addMarker(-3, 0, braceStyle);
										addMarker(-38, 0, braceStyle);
										consumeToken(19);
										addMarker(-111, 0, braceStyle);
										addMarker(-6, context.getNumber("indentNamespaceSize"), null);
										setLineState(-1);

										startBlock();
										afterLeftBrace(braceStyle);
										do {
											namespaceDefinition2.addMember(parseDeclarationElement());
										} while (isReopenedNamespaceMemberAhead(1));
										flushText("");
										addMarker(-7, context.getNumber("indentNamespaceSize"), null);
										beforeRightBrace(braceStyle);
										addMarker(-39, 0, braceStyle);
										setBreakPriority(200);
										consumeToken(20);
										break;
									default:
										consumeToken(-1);
										throw new ParseException();
								}
							}
							setLineState(-1);
							closeElement();

							symbolTable.pop();
							endDeclaration();

							registerElement("NamespaceDecElement", namespaceDefinition2);
							namespaceDefinition2.setEnd(currentToken2, getPosition());
							namespaceDefinition2.complete();

							declarationElement = namespaceDefinition2;
							break;
						default:
							consumeToken(-1);
							throw new ParseException();
					}
				}
			} else {
				switch (lookahead == -1 ? peekNextKind() : lookahead) {
					case 120:
						final BracesSetting braceStyle = context.getBracesSetting("blockBraceStyle");
						final NamespaceDeclaration namespaceDefinition2 = new NamespaceDeclaration();

						tokenAt(1);
						lookaheadTemplateArgs(52);

						namespaceDefinition2.setStart(currentToken2, getPosition());
						namespaceDefinition2.setInline(false);

						startElement();
						consumeToken(120);

						addMarker(-3, 0, braceStyle);
						addMarker(-38, 0, braceStyle);
						consumeToken(19);
						addMarker(-111, 0, braceStyle);
						addMarker(-6, context.getNumber("indentNamespaceSize"), null);
						setLineState(-1);
						startBlock();
						afterLeftBrace(braceStyle);
						// A plain while is used here because the anonymous form has no separate
						// empty-body check, so zero members are accepted.
						while (isAnonymousNamespaceMemberAhead(1)) {
							namespaceDefinition2.addMember(parseDeclarationElement());
						}
						flushText("");
						addMarker(-7, context.getNumber("indentNamespaceSize"), null);
						beforeRightBrace(braceStyle);
						addMarker(-39, 0, braceStyle);
						setBreakPriority(200);
						consumeToken(20);

						setLineState(-1);
						closeElement();
						symbolTable.pop();
						endDeclaration();
						registerElement("NamespaceDecElement", namespaceDefinition2);
						namespaceDefinition2.setEnd(currentToken2, getPosition());
						namespaceDefinition2.complete();

						declarationElement = namespaceDefinition2;
						break;
					default:
						consumeToken(-1);
						throw new ParseException();
				}
			}
		} else {
			// Last resort: only kind 143 is taken as a preprocessor block, and anything else
			// throws.
			switch (lookahead == -1 ? peekNextKind() : lookahead) {
				case 143:
					declarationElement = parsePreprocessorBlock();
					break;
				default:
					consumeToken(-1);
					throw new ParseException();
			}
		}
		// Runs after every branch, so the next declaration always starts with line state -1,
		// whatever the branch left behind.
		setLineState(-1);
		return declarationElement;
	}

}
