/*
 * Recursive-descent routines that read loop, jump, try and throw statements and comma or
 * assignment expressions. They consume input tokens by numeric kind and append formatting tokens
 * chosen from the context's settings: spacing flags, indent values, wrap tokens, and brace and
 * comment markers. Where a branch must be chosen, the next kind comes from the shared lookahead
 * field or peekNextKind, together with the *Ahead predicates. When no branch fits,
 * consumeToken(-1) is called and a ParseException is thrown. Loop and jump statements first open
 * and close an indent marker, consume their leading token, then handle the header and body. They
 * finish with a typed token plus newline and comment markers, all skipped when inForStatement is
 * true.
 */
package jindent.formatter;

import jindent.cpp.BranchState;
import jindent.formatter.align.WrapToken;
import jindent.message.Message;
import jindent.message.WarningMessage;
import jindent.settings.BracesSetting;

public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {
	/**
	 * These methods only read this token: messages cite it as their position, wrap tokens are
	 * extended to it, and parseAssignmentExpression retypes it to 5001.
	 */
	private Token currentToken2;
	// kind of the next token, -1 while it has not been fetched yet
	private int lookahead;

	/**
	 * Parses the body first, as either a brace block or a single statement that may get inserted
	 * braces, then the trailing kind-115 part with its parenthesized expression list. When
	 * inForStatement is true, im stays null, so every im.setActive call is skipped and no trailing
	 * markers are added.
	 */
	private void parseDoWhileStatement(boolean inForStatement) throws ParseException {
		BracesSetting braces = context.getBracesSetting("loopBraceStyle");
		IndentMarker im = null;
		int indentBody = 1;
		if (!inForStatement) {
			im = startMarker(17);
			closeMarker(17);
		}
		consumeToken(77);
		if (doBodyBlockAhead(Integer.MAX_VALUE)) {
			parseBraceBlock(braces);
			if (im != null) {
				im.setActive(true);
			}
		} else if (doBodyStatementAhead(1)) {
			boolean existsPP;
			// A true result takes the warning path below, so braces are inserted only when
			// insertMarker returns false and the setting is on.
			existsPP = insertMarker(tokenAt(0), setCurrentType(27));
			if (context.getBoolean("insertBracesIntoDoWhileStatements")) {
				if (existsPP) {
					context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into do-while statement which is embedded in preprocessor directives!", 3, currentOrLastToken()));
				} else {
					if (im != null) {
						im.setActive(true);
					}
					// The inserted opening brace is value tokens -3 and -38, then the brace text
					// split onto its own line or attached according to leftBraceNewLine, then -111
					// and openBraces. The closing side below mirrors this with closeBraces, -39
					// and the closing text.
					addValueToken(-3, 0, braces);
					addValueToken(-38, 0, braces);
					if (braces.getBoolean("leftBraceNewLine")) {
						addTextSplit("{");
					} else {
						addTextAttached("{");
					}
					context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into do-while statement", 3, currentToken2));
					// With inserted braces, parseStatement receives false instead of true.
					indentBody = 0;
					addValueToken(-111, 0, braces);
					openBraces(braces);
				}
			}
			// The -6 and -7 tokens bracket the body statement with indentSize in both cases,
			// braces inserted or not.
			addValueToken(-6, context.getNumber("indentSize"), (Object) null);
			addTypedToken(-1);
			addCommentMarkerAlt();
			parseStatement(indentBody == 1);
			addValueToken(-7, context.getNumber("indentSize"), (Object) null);
			// These are the same two conditions as on the opening side, so a closing brace is
			// emitted exactly when an opening one was.
			if (context.getBoolean("insertBracesIntoDoWhileStatements") && !existsPP) {
				closeBraces(braces);
				addValueToken(-39, 0, braces);
				addTextSplit("}");
				// Only the do-while path adds -41 after the inserted closing brace. It then adds
				// -4 before the trailing kind-115 token for both body forms.
				addValueToken(-41, 0, braces);
				if (im != null) {
					im.setActive(true);
				}
			}
		} else {
			consumeToken(-1);
			throw new ParseException();
		}
		addValueToken(-4, 0, braces);
		consumeToken(115);
		addBoolean(context.getBoolean("spaceBeforeWhileParentheses"));
		consumeToken(23);
		addOpenBoolean(context.getBoolean("paddingWhileParentheses"));
		if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
			addIndentValue(14, context.getNumber("indentSize"));
		}
		parseExpressionList(true);
		addCloseBoolean(context.getBoolean("paddingWhileParentheses"));
		consumeToken(24);
		addBoolean(context.getBoolean("spaceBeforeSemicolons"));
		parseStatementSequence();
		// Mirrors the marker pair at the start: only a loop that is not inside a for header gets
		// the trailing typed token and the newline and comment markers.
		if (!inForStatement) {
			addTypedToken(-1);
			addNewlineMarker();
			addCommentMarker();
		}
	}

	/**
	 * Reads a header of kind 84, a kind-143 token, a declarator list with optional init
	 * declarators, then two more kind-143 tokens, each preceded by a forced space. The body is
	 * handled like parseForStatementExtended's, but no wrap tokens are created.
	 */
	private void parseForStatement(boolean inForStatement) throws ParseException {
		BracesSetting braces = context.getBracesSetting("loopBraceStyle");
		IndentMarker im = null;
		boolean existsPP = false;
		int indentBody = 1;
		Token t;
		Token t2;
		if (!inForStatement) {
			im = startMarker(18);
			closeMarker(18);
		}
		// t2 is handed to parseInitDeclarators. t, taken after the header, is compared with an
		// empty body to decide its spacing.
		t2 = consumeToken(84);
		addBooleanTrue();
		consumeToken(143);
		addBoolean(context.getBoolean("spaceBeforeForParentheses"));
		consumeToken(23);
		addOpenBoolean(context.getBoolean("paddingForParentheses"));
		if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
			addIndentValue(14, context.getNumber("indentSize"));
		}
		parseDeclaratorList(null, null, null, null, inForStatement);
		if (forDeclaratorsAhead(2)) {
			parseInitDeclarators(t2, false, new BranchState());
		}
		addBooleanTrue();
		consumeToken(143);
		addBooleanTrue();
		consumeToken(143);
		addCloseBoolean(context.getBoolean("paddingForParentheses"));
		t = consumeToken(24);
		if (forBodyBlockAhead(Integer.MAX_VALUE)) {
			parseBraceBlock(braces);
			if (im != null) {
				im.setActive(true);
			}
		} else if (forBodyStatementAhead(1)) {
			// An empty body is a lone ";" at tokenAt(1). It gets no indent tokens or brace
			// insertion; only when isSeparatedBy(t, ';') holds does leaveExtraSpaceAfterEmptyLoops
			// decide a space. parseStatement still runs for it.
			boolean empty = tokenAt(1).image.equals(";");
			if (empty) {
				if (isSeparatedBy(t, tokenAt(1))) {
					addBoolean(context.getBoolean("leaveExtraSpaceAfterEmptyLoops"));
				}
			} else {
				existsPP = insertMarker(tokenAt(0), setCurrentType(27));
				if (context.getBoolean("insertBracesIntoForStatements")) {
					if (existsPP) {
						context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into for statement which is embedded in preprocessor directives!", 3, currentOrLastToken()));
					} else {
						if (im != null) {
							im.setActive(true);
						}
						addValueToken(-3, 0, braces);
						addValueToken(-38, 0, braces);
						if (braces.getBoolean("leftBraceNewLine")) {
							addTextSplit("{");
						} else {
							addTextAttached("{");
						}
						context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into for statement", 3, currentToken2));
						addValueToken(-111, 0, braces);
						openBraces(braces);
						indentBody = 0;
					}
				}
				addValueToken(-6, context.getNumber("indentSize"), (Object) null);
				addTypedToken(-1);
			}
			addCommentMarkerAlt();
			parseStatement(indentBody == 1);
			if (!empty) {
				addValueToken(-7, context.getNumber("indentSize"), (Object) null);
				if (context.getBoolean("insertBracesIntoForStatements") && !existsPP) {
					closeBraces(braces);
					if (im != null) {
						im.setActive(true);
					}
					addValueToken(-39, 0, braces);
					addTextSplit("}");
				}
			}
		} else {
			consumeToken(-1);
			throw new ParseException();
		}
		if (!inForStatement) {
			addTypedToken(-1);
			addNewlineMarker();
			addCommentMarker();
		}
	}

	/**
	 * Reads a three-part header: init (declaration, expression or nothing), condition and
	 * increment. Each part is parsed one adjustLevel step deeper, with configurable spacing around
	 * both semicolons. The condition and the increment are each preceded by a mode-1 wrap token
	 * whose reference is the kind-84 token t. The body then follows the same block, statement and
	 * empty rules as parseForStatement.
	 */
	private void parseForStatementExtended(boolean inForStatement) throws ParseException {
		BracesSetting braces = context.getBracesSetting("loopBraceStyle");
		WrapToken w1 = null;
		IndentMarker im = null;
		int i;
		boolean existsPP = false;
		int indentBody = 1;
		BranchState s1 = null;
		Token t;
		Token t2 = null;
		boolean isStmt = false;
		if (!inForStatement) {
			im = startMarker(18);
			closeMarker(18);
		}
		t = consumeToken(84);
		addBoolean(context.getBoolean("spaceBeforeForParentheses"));
		consumeToken(23);
		// empty loop header "for (;;)"
		if (tokenAt(1).image.equals(";") 
			&& tokenAt(2).image.equals(";")
			&& tokenAt(3).image.equals(")")) {
			// Only the exact sequence ';' ';' ')' sets isStmt. With
			// noSpacesBetweenEmptyForSemicolons on, every semicolon spacing flag below is then
			// skipped, so "for (;;)" gets no inner spaces, while "for (;x;)" does not match and
			// keeps normal spacing.
			isStmt = true;
		}
		addOpenBoolean(context.getBoolean("paddingForParentheses"));
		if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
			addIndentValue(14, context.getNumber("indentSize"));
		}
		if (forInitDeclarationAhead(Integer.MAX_VALUE)) {
			adjustLevel(1);
			s1 = parseDeclaratorList(null, null, null, null, inForStatement);
			// Uses the cached next kind when it is already fetched (-1 means it is not), and
			// otherwise peeks.
			i = lookahead == -1 ? peekNextKind() : lookahead;
			switch (i) {
			// For these kinds, init declarators follow the declarator list. The space before them
			// depends on the last token's text: for '*' with alignStarPointersToTypes on,
			// spaceAfterPointerStarsInTypes applies, else spaceAfterPointerStars; '&' works the
			// same way with its own settings. Any other token gets a forced space. Kinds not
			// listed skip parseInitDeclarators entirely.
			case 23 : case 25 : case 26 : case 45 : 
			case 46 : case 56 : case 61 : case 116 : case 143 : 
				{
				String or = currentOrLastToken().image;
				if ("&".equals(or)) {
					addBoolean(context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceAfterPointerAmpersandsInTypes") : context.getBoolean("spaceAfterPointerAmpersands"));
				} else if ("*".equals(or)) {
					addBoolean(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceAfterPointerStarsInTypes") : context.getBoolean("spaceAfterPointerStars"));
				} else {
					addBooleanTrue();
				}
				parseInitDeclarators(t, true, s1);
				}
			}
			adjustLevel(-1);
			if (!isStmt  || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) {
				addBoolean(context.getBoolean("spaceBeforeForSemicolons"));
			}
			consumeToken(27);
			if (!isStmt || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) {
				addBoolean(context.getBoolean("spaceAfterForSemicolons"));
			}
		} else if (forInitExpressionAhead(Integer.MAX_VALUE)) {
			adjustLevel(1);
			parseExpressionList(true);
			adjustLevel(-1);
			if (!isStmt || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) {
				addBoolean(context.getBoolean("spaceBeforeForSemicolons"));
			}
			consumeToken(27);
			if (!isStmt || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) {
				addBoolean(context.getBoolean("spaceAfterForSemicolons"));
			}
		} else {
			// With no init part, only a kind-27 token may follow; anything else is a syntax error.
			i = lookahead == -1 ? peekNextKind() : lookahead;
			switch (i) {
			case 27 : 
				if (!isStmt || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) {
					addBoolean(context.getBoolean("spaceBeforeForSemicolons"));
				}
				consumeToken(27);
				if (!isStmt || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) {
					addBoolean(context.getBoolean("spaceAfterForSemicolons"));
				}
				break;
			default : 
				consumeToken(-1);
				throw new ParseException();
			}
		}
		// The wrap token is appended before the condition. Once the condition is parsed, its
		// exceeding token and line start become tokenAt(1) as it then stands, and its offset
		// becomes alternativeIndent.
		if (forConditionAhead(1)) {
			w1 = new WrapToken(context);
			w1.mode = 1;
			w1.setReferenceToken(t);
			appendToken(w1);
			adjustLevel(1);
			parseExpressionList(true);
			adjustLevel(-1);
			w1.setExceedingToken(tokenAt(1));
			w1.setLineStart(tokenAt(1));
			w1.setReferenceOffset(context.getNumber("alternativeIndent"));
		}
		if (!isStmt || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) {
			addBoolean(context.getBoolean("spaceBeforeForSemicolons"));
		}
		consumeToken(27);
		if (!isStmt || !context.getBoolean("noSpacesBetweenEmptyForSemicolons")) {
			addBoolean(context.getBoolean("spaceAfterForSemicolons"));
		}
		if (forIncrementAhead(1)) {
			w1 = new WrapToken(context);
			w1.mode = 1;
			w1.setReferenceToken(t);
			appendToken(w1);
			adjustLevel(1);
			parseExpressionList(true);
			adjustLevel(-1);
			// When leftBraceNewLine is off and tokenAt(2) is '{', the brace will share the header
			// line, so the increment's wrap reaches tokenAt(2). Otherwise it stops at tokenAt(1).
			if (braces.getBoolean("leftBraceNewLine") || !tokenAt(2).image.equals("{")) {
				w1.setExceedingToken(tokenAt(1));
				w1.setLineStart(tokenAt(1));
			} else {
				w1.setExceedingToken(tokenAt(2));
				w1.setLineStart(tokenAt(2));
			}
			w1.setReferenceOffset(context.getNumber("alternativeIndent"));
		}
		addCloseBoolean(context.getBoolean("paddingForParentheses"));
		t2 = consumeToken(24);
		if (extendedForBodyBlockAhead(Integer.MAX_VALUE)) {
			parseBraceBlock(braces);
			if (im != null) {
				im.setActive(true);
			}
		} else if (extendedForBodyStatementAhead(1)) {
			boolean empty = tokenAt(1).image.equals(";");
			if (empty) {
				if (isSeparatedBy(t2, tokenAt(1))) {
					addBoolean(context.getBoolean("leaveExtraSpaceAfterEmptyLoops"));
				}
			} else {
				existsPP = insertMarker(tokenAt(0), setCurrentType(27));
				if (context.getBoolean("insertBracesIntoForStatements")) {
					if (existsPP) {
						context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into for statement which is embedded in preprocessor directives!", 3, currentOrLastToken()));
					} else {
						if (im != null) {
							im.setActive(true);
						}
						addValueToken(-3, 0, braces);
						addValueToken(-38, 0, braces);
						if (braces.getBoolean("leftBraceNewLine")) {
							addTextSplit("{");
						} else {
							addTextAttached("{");
							// With an attached inserted brace, w1 is extended to currentToken2. w1
							// is the increment's wrap token, or the condition's when there is no
							// increment. This matches the case of an explicit '{' handled above.
							if (w1 != null) {
								w1.setExceedingToken(currentToken2);
								w1.setLineStart(currentToken2);
							}
						}
						context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into for statement", 3, currentToken2));
						addValueToken(-111, 0, braces);
						openBraces(braces);
						indentBody = 0;
					}
				}
				addValueToken(-6, context.getNumber("indentSize"), (Object) null);
				addTypedToken(-1);
			}
			addCommentMarkerAlt();
			parseStatement(indentBody == 1);
			if (!empty) {
				addValueToken(-7, context.getNumber("indentSize"), (Object) null);
				if (context.getBoolean("insertBracesIntoForStatements") && !existsPP) {
					closeBraces(braces);
					if (im != null)
						im.setActive(true);
					addValueToken(-39, 0, braces);
					addTextSplit("}");
				}
			}
		} else {
			consumeToken(-1);
			throw new ParseException();
		}
		if (!inForStatement) {
			addTypedToken(-1);
			addNewlineMarker();
			addCommentMarker();
		}
	}

	/**
	 * Dispatches on the next kind to one of four short statements. Each is bracketed by its own
	 * marker type (53, 11, 9 or 10) unless inForStatement is true. Every path adds the typed
	 * token, but only the standalone form adds newline and comment markers.
	 */
	private void parseJumpStatement(boolean inForStatement) throws ParseException {
		int i;
		i = lookahead == -1 ? peekNextKind() : lookahead;
		switch (i) {
		case 87 : 
			{
			if (!inForStatement) {
				startMarker(53);
				closeMarker(53);
			}
			consumeToken(87);
			addBooleanTrue();
			consumeToken(143);
			addBoolean(context.getBoolean("spaceBeforeSemicolons"));
			parseStatementSequence();
			addTypedToken(-1);
			if (!inForStatement) {
				addNewlineMarker();
				addCommentMarker();
			}
			return;
			}
		case 98 : 
			{
			if (!inForStatement) {
				startMarker(11);
				closeMarker(11);
			}
			consumeToken(98);
			// The optional expression's leading space depends on its first token. A '(' uses
			// spaceBeforeReturnParentheses, and anything else always gets a space.
			if (returnExpressionAhead(1)) {
				if (tokenAt(1).image.equals("(")) {
					addBoolean(context.getBoolean("spaceBeforeReturnParentheses"));
				} else {
					addBooleanTrue();
				}
				parseExpressionList(false);
			}
			addBoolean(context.getBoolean("spaceBeforeSemicolons"));
			parseStatementSequence();
			addTypedToken(-1);
			if (!inForStatement) {
				addNewlineMarker();
				addCommentMarker();
			}
			return;
			}
		case 68 : 
			{
			if (!inForStatement) {
				startMarker(9);
				closeMarker(9);
			}
			consumeToken(68);
			addBoolean(context.getBoolean("spaceBeforeSemicolons"));
			parseStatementSequence();
			addTypedToken(-1);
			if (!inForStatement) {
				addNewlineMarker();
				addCommentMarker();
			}
			return;
			}
		case 74 : 
			{
			if (!inForStatement) {
				startMarker(10);
				closeMarker(10);
			}
			consumeToken(74);
			addBoolean(context.getBoolean("spaceBeforeSemicolons"));
			parseStatementSequence();
			addTypedToken(-1);
			if (!inForStatement) {
				addNewlineMarker();
				addCommentMarker();
			}
			return;
			}
		// Any kind other than the four handled above is a syntax error.
		default : 
			consumeToken(-1);
			throw new ParseException();
		}
	}

	/**
	 * Handles the kind-87 form with the same tokens as that case in parseJumpStatement, but
	 * without the marker pair or the newline and comment markers.
	 */
	private void parseGotoStatement() throws ParseException {
		consumeToken(87);
		addBooleanTrue();
		consumeToken(143);
		addBoolean(context.getBoolean("spaceBeforeSemicolons"));
		parseStatementSequence();
		addTypedToken(-1);
	}

	/**
	 * This is the kind-74 counterpart of parseJumpStatement's case, with no markers.
	 */
	private void parseContinueStatement() throws ParseException {
		consumeToken(74);
		addBoolean(context.getBoolean("spaceBeforeSemicolons"));
		parseStatementSequence();
		addTypedToken(-1);
	}

	/**
	 * This is the kind-68 counterpart of parseJumpStatement's case, with no markers.
	 */
	private void parseBreakStatement() throws ParseException {
		consumeToken(68);
		addBoolean(context.getBoolean("spaceBeforeSemicolons"));
		parseStatementSequence();
		addTypedToken(-1);
	}

	/**
	 * This is the kind-98 counterpart of parseJumpStatement's case; the optional expression is
	 * spaced by the same rule.
	 */
	private void parseReturnStatement() throws ParseException {
		consumeToken(98);
		if (returnExpressionAhead(1)) {
			if (tokenAt(1).image.equals("(")) {
				addBoolean(context.getBoolean("spaceBeforeReturnParentheses"));
			} else {
				addBooleanTrue();
			}
			parseExpressionList(false);
		}
		addBoolean(context.getBoolean("spaceBeforeSemicolons"));
		parseStatementSequence();
		addTypedToken(-1);
	}

	/**
	 * Parses a brace block, then any run of kind-71 and kind-86 clauses, each with its own brace
	 * block. Unlike the loops, the marker is activated unconditionally, and inForStatement is
	 * never consulted.
	 */
	private void parseTryStatement(boolean inForStatement) throws ParseException {
		BracesSetting braces = context.getBracesSetting("tryCatchBraceStyle");
		IndentMarker im;
		int i;
		Token tok;
		// tok is captured before anything is consumed, so each hasCommentAround call in the
		// parameter list receives the token that began the statement.
		tok = tokenAt(1);
		im = startMarker(19);
		im.setActive(true);
		closeMarker(19);
		consumeToken(108);
		parseBraceBlock(braces);
		// The loop repeats while the next kind is 71 or 86, so any number of clauses in any order
		// is accepted. Any other kind emits the trailing markers and returns.
		for (;;) {
			i = lookahead == -1 ? peekNextKind() : lookahead;
			switch (i) {
			case 71 : case 86 : 
				{
				// Re-reads the same next kind to pick which clause to parse.
				i = lookahead == -1 ? peekNextKind() : lookahead;
				switch (i) {
				case 71 : 
					{
					addValueToken(-4, 0, braces);
					consumeToken(71);
					Token t2 = tok;
					addBoolean(context.getBoolean("spaceBeforeCatchParentheses"));
					consumeToken(23);
					addOpenBoolean(context.getBoolean("paddingCatchParentheses"));
					// Parameters, when present, are either entries separated by commas, or an
					// ellipsis alone. Entries may end with an ellipsis, optionally after a comma.
					// Each entry gets a kind-8 wrap token, the first via addWrapToken and later
					// ones via addWrapTokenAlt, at one adjustLevel deeper.
					if (catchParametersAhead(1)) {
						if (catchParameterAhead(1)) {
							adjustLevel(1);
							addIndentValue(14, context.getNumber("indentSize"));
							addWrapToken(8);
							hasCommentAround(t2, false, true);
							while (catchParameterCommaAhead(2)) {
								addBoolean(context.getBoolean("spaceBeforeCommas"));
								consumeToken(28);
								addBoolean(context.getBoolean("spaceAfterCommas"));
								addWrapTokenAlt(8);
								hasCommentAround(t2, false, true);
							}
							if (catchEllipsisAhead(2)) {
								i = lookahead == -1 ? peekNextKind() : lookahead;
								switch (i) {
								case 28 : 
									addBoolean(context.getBoolean("spaceBeforeCommas"));
									consumeToken(28);
									addBoolean(context.getBoolean("spaceAfterCommas"));
									break;
								}
								addBoolean(context.getBoolean("spaceBeforeEllipses"));
								consumeToken(30);
							}
						} else {
							adjustLevel(1);
							i = lookahead == -1 ? peekNextKind() : lookahead;
							switch (i) {
							case 30 : 
								addBoolean(context.getBoolean("spaceBeforeEllipses"));
								consumeToken(30);
								break;
							default : 
								consumeToken(-1);
								throw new ParseException();
							}
						}
						adjustLevel(-1);
					}
					addCloseBoolean(context.getBoolean("paddingCatchParentheses"));
					consumeToken(24);
					parseBraceBlock(braces);
					break;
					}
				case 86 : 
					addValueToken(-4, 0, braces);
					consumeToken(86);
					parseBraceBlock(braces);
					break;
				default : 
					consumeToken(-1);
					throw new ParseException();
				}
				break;
				}
			default : 
				{
				addTypedToken(-1);
				addNewlineMarker();
				addCommentMarker();
				return;
				}
			}
		}
	}

	/**
	 * Reads a parenthesized list of comma-separated entries, or a lone kind-30 token, adding comma
	 * and ellipsis spacing but no padding flags. When no entry starts the list and the next kind
	 * is not 30, it throws.
	 */
	private void parseParenthesizedTypeList(Token outerTok) throws ParseException {
		int i;
		consumeToken(23);
		if (typeListEntryAhead(1)) {
			hasCommentAround(outerTok, false, true);
			while (typeListCommaAhead(2)) {
				addBoolean(context.getBoolean("spaceBeforeCommas"));
				consumeToken(28);
				addBoolean(context.getBoolean("spaceAfterCommas"));
				hasCommentAround(outerTok, false, true);
			}
		} else {
			i = lookahead == -1 ? peekNextKind() : lookahead;
			switch (i) {
			case 30 : 
				addBoolean(context.getBoolean("spaceBeforeEllipses"));
				consumeToken(30);
				break;
			default : 
				consumeToken(-1);
				throw new ParseException();
			}
		}
		consumeToken(24);
	}

	/**
	 * Parses the same parameter grammar as the catch clause inside parseTryStatement, from the
	 * catch-parentheses spacing to the kind-24 token. outerTok is passed to every hasCommentAround
	 * call.
	 */
	private void parseCatchParameters(Token outerTok) throws ParseException {
		int i;
		addBoolean(context.getBoolean("spaceBeforeCatchParentheses"));
		consumeToken(23);
		addOpenBoolean(context.getBoolean("paddingCatchParentheses"));
		if (catchParametersAhead(1)) {
			if (catchParameterAhead(1)) {
				adjustLevel(1);
				addIndentValue(14, context.getNumber("indentSize"));
				addWrapToken(8);
				hasCommentAround(outerTok, false, true);
				while (catchParameterCommaAhead(2)) {
					addBoolean(context.getBoolean("spaceBeforeCommas"));
					consumeToken(28);
					addBoolean(context.getBoolean("spaceAfterCommas"));
					addWrapTokenAlt(8);
					hasCommentAround(outerTok, false, true);
				}
				if (catchEllipsisAhead(2)) {
					i = lookahead == -1 ? peekNextKind() : lookahead;
					switch (i) {
					case 28 : 
						addBoolean(context.getBoolean("spaceBeforeCommas"));
						consumeToken(28);
						addBoolean(context.getBoolean("spaceAfterCommas"));
						break;
					}
					addBoolean(context.getBoolean("spaceBeforeEllipses"));
					consumeToken(30);
				}
			} else {
				i = lookahead == -1 ? peekNextKind() : lookahead;
				switch (i) {
				case 30 : 
					addBoolean(context.getBoolean("spaceBeforeEllipses"));
					consumeToken(30);
					break;
				default : 
					consumeToken(-1);
					throw new ParseException();
				}
			}
			adjustLevel(-1);
		}
		addCloseBoolean(context.getBoolean("paddingCatchParentheses"));
		consumeToken(24);
	}

	/**
	 * Unlike the jump statements, the marker pair is emitted whatever inForStatement is. The
	 * newline and comment markers come before the typed token rather than after it, and the
	 * operand is a single assignment expression, not a list.
	 */
	private void parseThrowStatement(boolean inForStatement) throws ParseException {
		startMarker(12);
		closeMarker(12);
		consumeToken(119);
		if (throwExpressionAhead(1)) {
			if (tokenAt(1).image.equals("(")) {
				addBoolean(context.getBoolean("spaceBeforeThrowParentheses"));
			} else {
				addBooleanTrue();
			}
			parseAssignmentExpression(false);
		}
		addBoolean(context.getBoolean("spaceBeforeSemicolons"));
		parseStatementSequence();
		addNewlineMarker();
		addCommentMarker();
		addTypedToken(-1);
	}

	/**
	 * Parses comma-separated assignment expressions; the same isStmt flag goes to each one, with
	 * spaceBeforeCommas and spaceAfterCommas around every comma.
	 */
	private void parseExpressionList(boolean isStmt) throws ParseException {
		parseAssignmentExpression(isStmt);
		while (expressionCommaAhead(2)) {
			addBoolean(context.getBoolean("spaceBeforeCommas"));
			consumeToken(28);
			addBoolean(context.getBoolean("spaceAfterCommas"));
			parseAssignmentExpression(isStmt);
		}
	}

	/**
	 * Parses right-nested assignment chains iteratively. For "x = y = z" with isStmt false, the
	 * first pass parses x, then advanceBy(2) runs, the operator is consumed and retyped to 5001,
	 * and isStmt becomes true. The second pass parses y and consumes the next operator with
	 * neither step. The third parses z, finds no operator and stops.
	 */
	private void parseAssignmentExpression(boolean isStmt) throws ParseException {
		int i;
		for (;;) {
			parseConditionalExpression(isStmt);
			if (assignmentOperatorAhead(2)) {
				addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
				// advanceBy and the 5001 retype apply only while isStmt is false, which means only
				// to the first operator of a non-statement chain.
				if (!isStmt) {
					advanceBy(2);
				}
				i = lookahead == -1 ? peekNextKind() : lookahead;
				switch (i) {
				case 31 : 
					consumeToken(31);
					break;
				case 32 : 
					consumeToken(32);
					break;
				case 33 : 
					consumeToken(33);
					break;
				case 34 : 
					consumeToken(34);
					break;
				case 35 : 
					consumeToken(35);
					break;
				case 36 : 
					consumeToken(36);
					break;
				case 37 : 
					consumeToken(37);
					break;
				case 38 : 
					consumeToken(38);
					break;
				case 39 : 
					consumeToken(39);
					break;
				case 40 : 
					consumeToken(40);
					break;
				case 41 : 
					consumeToken(41);
					break;
				// Only the eleven kinds 31 to 41 are accepted as the operator; any other kind is a
				// syntax error.
				default : 
					consumeToken(-1);
					throw new ParseException();
				}
				if (!isStmt) {
					currentToken2.type = 5001;
				}
				addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
				isStmt = true;
			} else {
				break;
			}
		}
	}

	/**
	 * Forwards to parseConditionalExpression with the same flag.
	 */
	private void parseConditionalExpression2(boolean param) throws ParseException {
		parseConditionalExpression(param);
	}
}
