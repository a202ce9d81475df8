package jindent.formatter;

import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;
import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.source.SourceElement;
import jindent.java.tree.ClassDeclaration;
import jindent.java.tree.EmptyElement;
import jindent.java.tree.InterfaceDeclaration;
import jindent.settings.BracesSetting;

/**
 * Parses Java declarations and emits the formatting markers and source
 * elements for them.
 */
public final class JavaTokenProducer extends AbstractTokenProducer implements
		TokenProducer {

	private Token currentToken;
	private int currentKind;

	/**
	 * Any number of modifiers or annotations may come before the required kind 21. Repeats are not
	 * rejected. An unexpected kind consumes one token and throws.
	 */
	private void parseClassModifiers() throws ParseException {
		for (;;) {
			if (!hasKindAt(1)) {
				break;
			}
			if (isAnnotationUsage(1)) {
				parseAnnotations(false);
				continue;
			}
			// A currentKind of -1 means no kind is cached yet, so the next kind is peeked; the
			// same test opens every switch in this class.
			switch (currentKind == -1 ? peekKind() : currentKind) {
			case 14:
				consumeToken(14);
				break;
			case 29:
				consumeToken(29);
				break;
			case 47:
				consumeToken(47);
				break;
			case 50:
				consumeToken(50);
				break;
			case 63:
				consumeToken(63);
				break;
			default:
				consumeToken(-1);
				throw new ParseException();
			}
		}
		consumeToken(21);
	}

	private ClassDeclaration parseTopLevelClass() throws ParseException {
		ClassDeclaration classElement = new ClassDeclaration();
		JavadocComment jdoc = new JavadocComment();
		StyleFlags flags = new StyleFlags();
		// With line wrapping off the style is 3, which matches none of the 0, 1 or 2 branches
		// below, so no break marker goes before the extends or implements clause.
		int extendsStyle = context.getBoolean("wrapLines") 
		? context.getWrappingIndex("wrapExtends") 
		: 3;
		int implementsStyle = context.getBoolean("wrapLines") 
		? context.getWrappingIndex("wrapImplements") 
		: 3;
		AlignCollection align = new AlignCollection();
		Token start = tokenAt(1);
		addCommentToken(start);
		addEmptyHeaderA(3);
		classElement.setStart(currentToken, isEnabled());
		classElement.setNested(false);
		addBooleanAfter();
		addEmptyHeaderB(-100);
		Token startToken = currentToken;
		jdoc.setTop(context.getStringArray("javaDocClassTop"));
		jdoc.setParams(context.getStringArray("javaDocClassParam"));
		jdoc.setParamSeparator(context.getStringArray("javaDocClassParamSeparator"));
		jdoc.setBottom(context.getStringArray("javaDocClassBottom"));
		boolean addJavaDoc = context.getBoolean("createFriendlyClassJavaDocs");
		// Modifiers and annotations may come in any order and may repeat. Each modifier kind that
		// has its own Javadoc option overwrites addJavaDoc, so the last such modifier decides.
		// With none present, the "Friendly" option applies.
		for (;;) {
			if (!isSkippable(1)) {
				break;
			}
			if (isHeaderToken(1)) {
				parseAnnotations(false);
				rememberLastToken();
				// The same flag is added once per annotation group.
				flags.add(4096);
				continue;
			}
			switch (currentKind == -1 ? peekKind() : currentKind) {
			case 14:
				consumeToken(14);
				rememberLastToken();
				flags.add(1024);
				break;
			case 29:
				consumeToken(29);
				rememberLastToken();
				flags.add(16);
				break;
			case 47:
				consumeToken(47);
				rememberLastToken();
				addJavaDoc = context.getBoolean("createPublicClassJavaDocs");
				flags.add(1);
				break;
			case 50:
				consumeToken(50);
				rememberLastToken();
				flags.add(8);
				break;
			case 63:
				consumeToken(63);
				rememberLastToken();
				flags.add(2048);
				break;
			default:
				consumeToken(-1);
				throw new ParseException();
			}
		}
		classElement.setModifiers(flags);
		if (addJavaDoc) {
			// startToken was taken before any modifier was consumed, so the generated Javadoc goes
			// in front of the annotations and modifiers, not in front of the keyword.
			addJavadoc(startToken, -8, 0, jdoc);
		}
		consumeToken(21);
		jdoc.setKind("class");
		rememberLastToken();
		Token name = consumeToken(73);
		classElement.setName(name.image);
		jdoc.setName(name.image);
		switch (currentKind == -1 ? peekKind() : currentKind) {
		case 89:
			parseTypeArguments(jdoc);
			break;
		default:
			break;
		}
		switch (currentKind == -1 ? peekKind() : currentKind) {
		case 27:
			rememberLastToken();
			if (extendsStyle == 1) {
				int indentOffset = context.getNumber("indentWrappedExtends");
				wrapCommaSeparatedList(10, indentOffset, start);
			} else if ((extendsStyle == 2
					|| extendsStyle == 0)) {
				// Style 0 gives mode 3 and style 2 gives mode 2. The marker joins the same
				// AlignCollection that the implements clause and the interface list use, so their
				// wraps line up together.
				WrapToken token = new WrapToken(context);
				if (extendsStyle == 0) {
					token.mode = 3;
				} else {
					token.mode = 2;
				}
				token.setReferenceToken(start);
				token.setReferenceOffset(context.getNumber("indentWrappedExtends"));
				token.setCollection(align);
				addBreakMarker(token);
				align.addToken(token);
			}
			consumeToken(27);
			rememberLastToken();
			parseClassType();
			break;
		default:
			break;
		}
		switch (currentKind == -1 ? peekKind() : currentKind) {
		case 35:
			rememberLastToken();
			if (implementsStyle == 1) {
				int indentOffset = context.getNumber("indentWrappedImplements");
				wrapCommaSeparatedList(10, indentOffset, start);
			} else if ((implementsStyle == 2)
					|| (implementsStyle == 0)) {
				WrapToken token = new WrapToken(context);
				if (implementsStyle == 0) {
					token.mode = 3;
				} else {
					token.mode = 2;
				}
				token.setReferenceToken(start);
				token.setReferenceOffset(context.getNumber("indentWrappedImplements"));
				token.setCollection(align);
				addBreakMarker(token);
				align.addToken(token);
			}
			consumeToken(35);
			rememberLastToken();

			formatArgumentList(align, context.getWrappingIndex("wrapImplementsInterfaces"));
			break;
		default:
			break;
		}
		parseClassBody(classElement);
		addEmptyHeaderB(-1);
		flush();
		buildFooter();
		produceTokens("ClassDeclaration", classElement);
		// The end is taken after produceTokens, so it covers everything emitted for the
		// declaration, footer included.
		classElement.setEnd(currentToken, isEnabled());
		classElement.finish();
		return classElement;
	}

	/**
	 * The caller passes start as the reference token for wrapped extends and implements lines, so
	 * their indent is measured from the first token of the whole declaration.
	 */
	private ClassDeclaration parseUnmodifiedClass(Token start, JavadocComment jdoc)
	throws ParseException {
		ClassDeclaration classElement = new ClassDeclaration();
		int extendsStyle = context.getBoolean("wrapLines") 
		? context.getWrappingIndex("wrapExtends") 
		: 3;
		int implementsStyle = context.getBoolean("wrapLines") 
		? context.getWrappingIndex("wrapImplements") 
		: 3;
		AlignCollection align = new AlignCollection();
		classElement.setStart(tokenAt(1), isEnabled());
		classElement.setNested(false);
		consumeToken(21);
		rememberLastToken();
		Token name = consumeToken(73);
		classElement.setName(name.image);
		switch (currentKind == -1 ? peekKind() : currentKind) {
		case 89:
			parseTypeArguments(jdoc);
			break;
		default:
			break;
		}
		switch (currentKind == -1 ? peekKind() : currentKind) {
		case 27:
			rememberLastToken();
			if (extendsStyle == 1) {
				int indentOffset = context.getNumber("indentWrappedExtends");
				wrapCommaSeparatedList(10, indentOffset, start);
			} else if ((extendsStyle == 2
					|| extendsStyle == 0)) {
				WrapToken token = new WrapToken(context);
				if (extendsStyle == 0) {
					token.mode = 3;
				} else {
					token.mode = 2;
				}
				token.setReferenceToken(start);
				token.setReferenceOffset(context.getNumber("indentWrappedExtends"));
				token.setCollection(align);
				addBreakMarker(token);
				align.addToken(token);
			}
			consumeToken(27);
			rememberLastToken();
			parseClassType();
			break;
		default:
			break;
		}
		switch (currentKind == -1 ? peekKind() : currentKind) {
		case 35:
			rememberLastToken();
			if (implementsStyle == 1) {
				int indentOffset = context.getNumber("indentWrappedImplements");
				wrapCommaSeparatedList(10, indentOffset, start);
			} else if ((implementsStyle == 2)
					|| (implementsStyle == 0)) {
				WrapToken token = new WrapToken(context);
				if (implementsStyle == 0) {
					token.mode = 3;
				} else {
					token.mode = 2;
				}
				token.setReferenceToken(start);
				token.setReferenceOffset(context.getNumber("indentWrappedImplements"));
				token.setCollection(align);
				addBreakMarker(token);
				align.addToken(token);
			}
			consumeToken(35);
			rememberLastToken();
			formatArgumentList(align, context.getWrappingIndex("wrapImplementsInterfaces"));
			break;
		default:
			break;
		}
		parseClassBody(classElement);
		addEmptyHeaderB(-1);
		// The caller produces tokens for this same element a second time as
		// "NestedClassDeclaration" and then resets its start, end and nested flag.
		produceTokens("UnmodifiedClassDeclaration", classElement);
		classElement.setEnd(currentToken, isEnabled());
		classElement.finish();
		return classElement;
	}

	private void parseClassBody(ClassDeclaration classElement)
	throws ParseException {
		BracesSetting braceStyle = context.getBracesSetting("classInterfaceBraceStyle");
		// Here the compact brace form replaces the whole body. No member is parsed and no
		// ClassDeclaration member is added.
		if (isEnumStart(Integer.MAX_VALUE)) {
			formatBracesCompact(braceStyle);
			return;
		}
		switch (currentKind == -1 ? peekKind() : currentKind) {
		case 78:
			// The opening markers and the closing ones after the member loop form matching pairs
			// (indent -6 with -7, braces -38 with -39). Keep them in step when changing either
			// side.
			formatBraces(-3, 0, braceStyle);
			formatBraces(-38, 0, braceStyle);
			consumeToken(78);
			formatBraces(-111, 0, braceStyle);
			formatLeftBrace(braceStyle);
			formatIndent(-6, context.getNumber("indentSize"), null);
			addEmptyHeaderB(-1);
			addCommentMarker();
			// Unlike the loop in parseAnnotationBody, this one may run zero times, so an empty
			// class body is accepted.
			while (isClosingMark(1)) {
				SourceElement element = parseClassBodyElement();
				classElement.addMember(element);
			}
			formatText("");
			formatIndent(-7, context.getNumber("indentSize"), null);
			formatRightBrace(braceStyle);
			formatBraces(-39, 0, braceStyle);
			formatMarker(200);
			consumeToken(79);
			addTextAttached();
			break;
		default:
			consumeToken(-1);
			throw new ParseException();
		}
	}

	private void parseAnnotationBody(Token start) throws ParseException {
		BracesSetting braceStyle = context.getBracesSetting("classInterfaceBraceStyle");
		boolean leftBraceNewLine = braceStyle.getBoolean("leftBraceNewLine");
		if (isAssertStatement(Integer.MAX_VALUE)) {
			formatBracesCompact(braceStyle);
			return;
		}
		switch (currentKind == -1 ? peekKind() : currentKind) {
		case 78:
			formatBraces(-3, 0, braceStyle);
			formatBraces(-38, 0, braceStyle);
			// If the left brace stays on the same line, start2 moves to the first token after the
			// brace. In that case the block is registered with an indentSize offset instead of 0.
			Token start2 = tokenAt(1);
			consumeToken(78);
			formatBraces(-111, 0, braceStyle);
			formatLeftBrace(braceStyle);
			formatIndent(-6, context.getNumber("indentSize"), null);
			addEmptyHeaderB(-1);
			addCommentMarker();
			if (!leftBraceNewLine) {
				start2 = tokenAt(1);
			}
			// The body of this loop always runs at least once. A closing brace right after the
			// opening one therefore reaches the default case and throws. Branch order matters
			// because the first matching check wins.
			for (;;) {
				addBooleanAt(0);
				if (isEnumAfterModifiers(2)) {
					parseInitializer();
					addEmptyHeaderB(-1);
				} else if (isIndentStart(Integer.MAX_VALUE)) {
					createBooleanToken(false);
					addEmptyHeaderB(-1);
				} else if (isNestedInterfaceStart(Integer.MAX_VALUE)) {
					createOpenBoolean(false);
					addEmptyHeaderB(-1);
				} else if (isAlignmentMarker(Integer.MAX_VALUE)) {
					parseConstructorDeclaration(false);
					addEmptyHeaderB(-1);
				} else if (isBlank(Integer.MAX_VALUE)) {
					parseMethodDeclaration(false);
					addEmptyHeaderB(-1);
				} else if (isComment(Integer.MAX_VALUE)) {
					parseEnumDeclaration(false, true);
					addEmptyHeaderB(-1);
				} else if (isFieldDeclarationStart(1)) {
					createCloseBoolean(false);
					addEmptyHeaderB(-1);
				} else {
					switch (currentKind == -1 ? peekKind() : currentKind) {
					case 82:
						parseEmptyDeclaration();
						addEmptyHeaderB(-1);
						break;
					default:
						consumeToken(-1);
						throw new ParseException();
					}
				}
				if (!isSimpleStatement(1)) {
					break;
				}
			}
			formatText("");
			formatIndent(-7, context.getNumber("indentSize"), null);
			formatRightBrace(braceStyle);
			formatBraces(-39, 0, braceStyle);
			formatMarker(200);
			consumeToken(79);
			addTextAttached();
			Token end = currentToken;
			if (leftBraceNewLine) {
				registerBlock(1, start2, end, start, 
						0, 1);
			} else {
				registerBlock(1, start2, end, start, 
						context.getNumber("indentSize"), 1);
			}
			break;
		default:
			consumeToken(-1);
			throw new ParseException();
		}
	}

	private void parseMemberClassModifiers() throws ParseException {
		for (;;) {
			if (!isModifierStart(1)) {
				break;
			}
			if (isPrivateMember(1)) {
				parseAnnotations(false);
				continue;
			}
			switch (currentKind == -1 ? peekKind() : currentKind) {
			case 14:
				consumeToken(14);
				break;
			case 29:
				consumeToken(29);
				break;
			case 45:
				consumeToken(45);
				break;
			case 46:
				consumeToken(46);
				break;
			case 47:
				consumeToken(47);
				break;
			case 50:
				consumeToken(50);
				break;
			case 63:
				consumeToken(63);
				break;
			default:
				consumeToken(-1);
				throw new ParseException();
			}
		}
		consumeToken(21);
	}

	/**
	 * Nested class: this method handles the leading comments, modifiers and Javadoc, and
	 * parseUnmodifiedClass parses the rest. parseUnmodifiedClass does not flush or build the
	 * footer, so that happens here after the modifiers are set.
	 */
	private ClassDeclaration createBooleanToken(boolean javaDocAllowed)
	throws ParseException {
		ClassDeclaration memberClass = new ClassDeclaration();
		JavadocComment jdoc = new JavadocComment();
		StyleFlags flags = new StyleFlags();
		Token startOne = tokenAt(1);
		addCommentToken(startOne);
		addEmptyHeaderA(3);
		// startTwo and enabledOne are captured before the leading markers are added. They replace
		// the start that parseUnmodifiedClass set at the keyword, so the nested element also spans
		// its comments and modifiers.
		Token startTwo = currentToken;
		boolean enabledOne = isEnabled();
		addBooleanAfter();
		addEmptyHeaderB(-100);
		Token startToken = currentToken;
		jdoc.setTop(context.getStringArray("javaDocClassTop"));
		jdoc.setParams(context.getStringArray("javaDocClassParam"));
		jdoc.setParamSeparator(context.getStringArray("javaDocClassParamSeparator"));
		jdoc.setBottom(context.getStringArray("javaDocClassBottom"));
		boolean addJavaDoc = context.getBoolean("createFriendlyClassJavaDocs");
		for (;;) {
			if (!isFormattingKind(1)) {
				break;
			}
			if (isClosingKind(1)) {
				parseAnnotations(false);
				rememberLastToken();
				flags.add(4096);
				continue;
			}
			switch (currentKind == -1 ? peekKind() : currentKind) {
			case 14:
				consumeToken(14);
				rememberLastToken();
				flags.add(1024);
				break;
			case 29:
				consumeToken(29);
				rememberLastToken();
				flags.add(16);
				break;
			case 45:
				consumeToken(45);
				rememberLastToken();
				addJavaDoc = context.getBoolean("createPrivateClassJavaDocs");
				flags.add(2);
				break;
			case 46:
				consumeToken(46);
				rememberLastToken();
				addJavaDoc = context.getBoolean("createProtectedClassJavaDocs");
				flags.add(4);
				break;
			case 47:
				consumeToken(47);
				rememberLastToken();
				addJavaDoc = context.getBoolean("createPublicClassJavaDocs");
				flags.add(1);
				break;
			case 50:
				consumeToken(50);
				rememberLastToken();
				flags.add(8);
				break;
			case 63:
				consumeToken(63);
				rememberLastToken();
				flags.add(2048);
				break;
			default:
				consumeToken(-1);
				throw new ParseException();
			}
		}
		// Nested declarations reached from parseMemberDeclarations pass false, so they never get a
		// generated Javadoc, whatever the options say.
		if (addJavaDoc && javaDocAllowed) {
			addJavadoc(startToken, -8, 0, jdoc);
		}
		jdoc.setKind("class");
		// After the modifiers, token 1 is the kind that parseUnmodifiedClass consumes first (21)
		// and token 2 is the name token (73).
		jdoc.setName(tokenAt(2).image);
		memberClass = parseUnmodifiedClass(startOne, jdoc);
		memberClass.setModifiers(flags);
		flush();
		buildFooter();
		memberClass.setNested(true);
		memberClass.setStart(startTwo, enabledOne);
		produceTokens("NestedClassDeclaration", memberClass);
		memberClass.setEnd(currentToken, isEnabled());
		memberClass.finish();
		return memberClass;
	}

	/**
	 * The checks run in a fixed order and the first one that matches wins. Reordering them changes
	 * which parser gets an ambiguous start.
	 */
	private SourceElement parseClassBodyElement() throws ParseException {
		SourceElement token;
		if (isInitializerStart(2)) {
			token = parseInitializer();
		} else if (isStaticBlock(Integer.MAX_VALUE)) {
			token = createBooleanToken(true);
		} else if (isEnumKeyword(Integer.MAX_VALUE)) {
			token = createOpenBoolean(true);
		} else if (isConstructorStart(Integer.MAX_VALUE)) {
			token = parseConstructorDeclaration(true);
		} else if (isMethodStart(Integer.MAX_VALUE)) {
			token = parseMethodDeclaration(true);
		} else if (isMemberStart(Integer.MAX_VALUE)) {
			token = parseEnumDeclaration(true, true);
		} else if (isInterfaceStart(Integer.MAX_VALUE)) {
			token = parseInterfaceBody();
		} else if (isFieldStart(1)) {
			token = createCloseBoolean(true);
		} else {
			switch (currentKind == -1 ? peekKind() : currentKind) {
			case 82:
				token = parseEmptyDeclaration();
				break;
			default:
				consumeToken(-1);
				throw new ParseException();
			}
		}
		// The end is set only after the trailing header, so the element's range includes it.
		addEmptyHeaderB(-1);
		token.setEnd(currentToken, isEnabled());
		return token;
	}

	/**
	 * A do-while over member declarations: at least one member is required, and the loop stops
	 * once isSimpleStatement(1) fails.
	 */
	private void parseMemberDeclarations() throws ParseException {
		for (;;) {
			addBooleanAt(0);
			if (isEnumAfterModifiers(2)) {
				parseInitializer();
				addEmptyHeaderB(-1);
			} else if (isIndentStart(Integer.MAX_VALUE)) {
				createBooleanToken(false);
				addEmptyHeaderB(-1);
			} else if (isNestedInterfaceStart(Integer.MAX_VALUE)) {
				createOpenBoolean(false);
				addEmptyHeaderB(-1);
			} else if (isAlignmentMarker(Integer.MAX_VALUE)) {
				parseConstructorDeclaration(false);
				addEmptyHeaderB(-1);
			} else if (isBlank(Integer.MAX_VALUE)) {
				parseMethodDeclaration(false);
				addEmptyHeaderB(-1);
			} else if (isComment(Integer.MAX_VALUE)) {
				parseEnumDeclaration(false, true);
				addEmptyHeaderB(-1);
			} else if (isFieldDeclarationStart(1)) {
				createCloseBoolean(false);
				addEmptyHeaderB(-1);
			} else {
				switch (currentKind == -1 ? peekKind() : currentKind) {
				case 82:
					parseEmptyDeclaration();
					addEmptyHeaderB(-1);
					break;
				default:
					consumeToken(-1);
					throw new ParseException();
				}
			}
			if (!isSimpleStatement(1)) {
				break;
			}
		}
	}

	/**
	 * Start is the first token of the run, and consumeSemicolons takes the whole run as one
	 * element.
	 */
	private EmptyElement parseEmptyDeclaration() throws ParseException {
		EmptyElement emptyEntry = new EmptyElement();
		emptyEntry.setStart(tokenAt(1), isEnabled());
		consumeSemicolons();
		addEmptyHeaderB(-1);
		produceTokens("EmptyDeclaration", emptyEntry);
		emptyEntry.setEnd(currentToken, isEnabled());
		return emptyEntry;
	}

	/**
	 * Same as the class variant, except that fewer kinds are allowed and the closing kind is 39.
	 */
	private void parseInterfaceModifiers() throws ParseException {
		for (;;) {
			if (!isInterfaceModifier(1)) {
				break;
			}
			if (isInterfaceAnnotation(1)) {
				parseAnnotations(false);
				continue;
			}
			switch (currentKind == -1 ? peekKind() : currentKind) {
			case 14:
				consumeToken(14);
				break;
			case 47:
				consumeToken(47);
				break;
			case 63:
				consumeToken(63);
				break;
			default:
				consumeToken(-1);
				throw new ParseException();
			}
		}
		consumeToken(39);
	}

	private InterfaceDeclaration parseTopLevelInterface() throws ParseException {
		JavadocComment jdoc = new JavadocComment();
		StyleFlags flags = new StyleFlags();
		Token start = tokenAt(1);
		addCommentToken(start);
		addEmptyHeaderA(4);
		Token startToken = currentToken;
		isEnabled();
		addBooleanAfter();
		addEmptyHeaderB(-100);
		Token startToken2 = currentToken;
		jdoc.setTop(context.getStringArray("javaDocInterfaceTop"));
		jdoc.setParams(context.getStringArray("javaDocInterfaceParam"));
		jdoc.setParamSeparator(context.getStringArray("javaDocInterfaceParamSeparator"));
		jdoc.setBottom(context.getStringArray("javaDocInterfaceBottom"));
		boolean addJavaDoc = context.getBoolean("createFriendlyInterfaceJavaDocs");
		for (;;) {
			if (!isTopInterfaceModifier(1)) {
				break;
			}
			if (isTopInterfaceAnnotation(1)) {
				parseAnnotations(false);
				rememberLastToken();
				flags.add(4096);
				continue;
			}
			switch (currentKind == -1 ? peekKind() : currentKind) {
			case 14:
				consumeToken(14);
				rememberLastToken();
				flags.add(1024);
				break;
			case 47:
				consumeToken(47);
				rememberLastToken();
				addJavaDoc = context.getBoolean("createPublicInterfaceJavaDocs");
				flags.add(1);
				break;
			case 63:
				consumeToken(63);
				rememberLastToken();
				flags.add(2048);
				break;
			default:
				consumeToken(-1);
				throw new ParseException();
			}
		}
		if (addJavaDoc) {
			addJavadoc(startToken2, -8, 0, jdoc);
		}
		// The name is read one token ahead of the current one, before parseInterfaceDeclaration
		// consumes anything.
		jdoc.setName(tokenAt(2).image);
		jdoc.setKind("interface");
		InterfaceDeclaration intElement = parseInterfaceDeclaration(start, jdoc);
		addEmptyHeaderB(-1);
		flush();
		buildFooter();
		// Modifiers are applied only after the body has been parsed and the footer built, just
		// before produceTokens.
		intElement.setModifiers(flags);
		intElement.setNested(false);
		intElement.setStart(startToken, isEnabled());
		produceTokens("InterfaceDeclaration", intElement);
		intElement.setEnd(currentToken, isEnabled());
		intElement.finish();
		return intElement;
	}

	private void parseMemberInterfaceModifiers() throws ParseException {
		for (;;) {
			if (!isMemberInterfaceModifier(1)) {
				break;
			}
			if (isMemberInterfaceAnnotation(1)) {
				parseAnnotations(false);
				continue;
			}
			switch (currentKind == -1 ? peekKind() : currentKind) {
			case 14:
				consumeToken(14);
				break;
			case 29:
				consumeToken(29);
				break;
			case 45:
				consumeToken(45);
				break;
			case 46:
				consumeToken(46);
				break;
			case 47:
				consumeToken(47);
				break;
			case 50:
				consumeToken(50);
				break;
			case 63:
				consumeToken(63);
				break;
			default:
				consumeToken(-1);
				throw new ParseException();
			}
		}
		consumeToken(39);
	}

	private InterfaceDeclaration createOpenBoolean(boolean javaDocAllowed)
	throws ParseException {
		JavadocComment jdoc = new JavadocComment();
		StyleFlags flags = new StyleFlags();
		Token startOne = tokenAt(1);
		addCommentToken(startOne);
		addEmptyHeaderA(4);
		Token startTwo = currentToken;
		isEnabled();
		addBooleanAfter();
		addEmptyHeaderB(-100);
		Token startToken = currentToken;
		jdoc.setTop(context.getStringArray("javaDocInterfaceTop"));
		jdoc.setParams(context.getStringArray("javaDocInterfaceParam"));
		jdoc.setParamSeparator(context.getStringArray("javaDocInterfaceParamSeparator"));
		jdoc.setBottom(context.getStringArray("javaDocInterfaceBottom"));
		boolean addJavaDoc = context.getBoolean("createFriendlyInterfaceJavaDocs");
		for (;;) {
			if (!isNestedInterfaceModifier(1)) {
				break;
			}
			if (isNestedInterfaceAnnotation(1)) {
				parseAnnotations(false);
				rememberLastToken();
				flags.add(4096);
				continue;
			}
			switch (currentKind == -1 ? peekKind() : currentKind) {
			case 14:
				consumeToken(14);
				rememberLastToken();
				flags.add(1024);
				break;
			case 29:
				consumeToken(29);
				rememberLastToken();
				flags.add(16);
				break;
			case 45:
				consumeToken(45);
				rememberLastToken();
				rememberLastToken();
				addJavaDoc = context.getBoolean("createPrivateInterfaceJavaDocs");
				flags.add(2);
				break;
			case 46:
				consumeToken(46);
				rememberLastToken();
				addJavaDoc = context.getBoolean("createProtectedInterfaceJavaDocs");
				flags.add(4);
				break;
			case 47:
				consumeToken(47);
				rememberLastToken();
				addJavaDoc = context.getBoolean("createPublicInterfaceJavaDocs");
				flags.add(1);
				break;
			case 50:
				consumeToken(50);
				rememberLastToken();
				flags.add(8);
				break;
			case 63:
				consumeToken(63);
				rememberLastToken();
				flags.add(2048);
				break;
			default:
				consumeToken(-1);
				throw new ParseException();
			}
		}
		if (addJavaDoc && javaDocAllowed) {
			addJavadoc(startToken, -8, 0, jdoc);
		}
		jdoc.setKind("interface");
		jdoc.setName(tokenAt(2).image);
		InterfaceDeclaration nestedIntElement = parseInterfaceDeclaration(startOne, jdoc);
		addEmptyHeaderB(-1);
		flush();
		buildFooter();
		nestedIntElement.setModifiers(flags);
		nestedIntElement.setNested(true);
		nestedIntElement.setStart(startTwo, isEnabled());
		produceTokens("NestedInterfaceDeclaration", nestedIntElement);
		nestedIntElement.setEnd(currentToken, isEnabled());
		nestedIntElement.finish();
		return nestedIntElement;
	}

}
