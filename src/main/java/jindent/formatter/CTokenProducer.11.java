/*
 * Parses C statements (do-while and for loops, break, continue, goto and return) and the
 * expressions inside them: comma lists, assignment chains, ternaries and logical-or chains. While
 * it parses, it builds a formatted token stream. Source tokens are consumed and formatting tokens
 * are placed between them: optional spaces, padding, wrap markers, indent values, offsets and
 * alignment entries, each chosen by a named setting in context. State shared by all methods is
 * currentToken, the most recently produced token, and lookaheadKind, which each switch uses in
 * place of getNextKind(). When no alternative matches, a method calls consumeToken(-1) and throws
 * ParseException. Loop parsers can insert braces around single-statement bodies, and the ternary
 * parser can insert parentheses around conditions; each insertion or refusal is reported as a
 * message.
 */
package jindent.formatter;

import jindent.cformat.ParseState;
import jindent.cformat.ScopeManager;
import jindent.formatter.align.WrapToken;
import jindent.formatter.inputstream.JindentCharStream;
import jindent.message.Message;
import jindent.message.WarningMessage;
import jindent.settings.BracesSetting;

/**
 * Token producer.
 */
public final class CTokenProducer extends AbstractTokenProducer implements TokenSource
{
    private static final boolean DEBUG_TRACE_A = false;
    private static final boolean DEBUG_TRACE_B = true;
    private static final boolean DEBUG_TRACE_C = true;
    private static final boolean DEBUG_TRACE_D = false;
    private static final boolean DEBUG_TRACE_E = true;
    private static final boolean DEBUG_TRACE_F = false;

    private JindentCharStream charStream;
    // Current lexer
    private TokenManager lexer;

    private TokenManager nextTokenManager;
    private Token firstToken;

    /**
     * Each method reads this right after an add or consume call to capture the token just
     * produced, for example to anchor a message, to retype an operator, or to mark where a wrap or
     * alignment starts or ends.
     */
    private Token currentToken;

    // Handling of scopes
    private ScopeManager blockStack;

    // Look-ahead
    private boolean lookingAhead;

    // Look-ahead kind
    private int lookaheadKind;

    {
        charStream = null;
        lexer = null;

        // Shared scope tracking; the statement parsers call closeScope() and then openScope()
        // after a statement parsed with allowEmbedded false.
        blockStack = new ScopeManager();
        lookingAhead = false;
        // The value -1 means no kind is cached, so every switch on the next token falls back to
        // getNextKind().
        lookaheadKind = -1;
    }

    //------------------------------------------------------------------------

    private void parseDoWhile(boolean allowEmbedded)
        throws ParseException
    {
        // The single "loopBraceStyle" setting applies to both an existing braced body and inserted
        // braces; its "leftBraceNewLine" flag decides whether an inserted "{" is split onto a new
        // line or attached.
        BracesSetting loopBody = context.getBracesSetting("loopBraceStyle");

        IndentMarker loopBodyMarker = null;
        boolean addBraces = true;

        // Only a statement parsed with allowEmbedded false gets an indent marker of kind 17, which
        // is opened and closed at once. The returned marker is kept so later steps can flag it as
        // having braces; when allowEmbedded is true the marker stays null and every setHasBraces
        // call is skipped.
        if (!allowEmbedded) {
            loopBodyMarker = openIndentMarker(17);
            closeIndentMarker(17);
        }

        //--- do-while statement ------------------------------------------------------------------

        consumeToken(72);

        // Three outcomes follow: a body for which lookaheadInitializerList matches goes through
        // parseBlock; a body for which lookaheadCompoundLiteral(1) matches goes through
        // parseStatementBody, with optional brace insertion; anything else raises ParseException.
        if (lookaheadInitializerList(Integer.MAX_VALUE)) {
            parseBlock(loopBody);
            if (loopBodyMarker != null)
                loopBodyMarker.setHasBraces(true);
        } else if (lookaheadCompoundLiteral(1)) {
            // The body counts as embedded when isEmbeddedBetween finds preprocessor directives
            // between the next token and the token found by findToken(26). In that case brace
            // insertion is refused with a warning, but the body is still parsed normally.
            boolean embededBody = isEmbeddedBetween(tokenAt(0), findToken(26));

            if (context.getBoolean("insertBracesIntoDoWhileStatements")) {
                if (embededBody) {
                    context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into do-while statement which is embedded in preprocessor directives!", 3, currentOrLastToken()));
                } else {
                    if (loopBodyMarker != null)
                        loopBodyMarker.setHasBraces(true);

                    // The inserted opening brace is laid out as value tokens -3 and -38, then the
                    // "{" text, then value token -111 and beginInsertedBlock.
                    addValueToken(-3, 0, loopBody);
                    addValueToken(-38, 0, loopBody);

                    if (loopBody.getBoolean("leftBraceNewLine"))
                        addTextSplit("{");
                    else
                        addTextAttached("{");

                    context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into do-while statement", 3, currentToken));
                    // A false value here is passed to parseStatementBody, whereas an untouched
                    // body gets true.
                    addBraces = false;

                    addValueToken(-111, 0, loopBody);
                    beginInsertedBlock(loopBody);
                }
            }

            // Value tokens -6 and -7, both carrying indentSize, bracket the statement body so that
            // it is indented one level.
            addValueToken(-6, context.getNumber("indentSize"), (Object) null);
            addTypedToken(-1);
            emitPending();

            parseStatementBody(addBraces);

            addValueToken(-7, context.getNumber("indentSize"), (Object) null);

            // This test matches the opening test exactly: the setting is on and the body is not
            // embedded. As a result, a closing "}" is added only when an opening "{" was added,
            // and the braces always come in pairs.
            if (context.getBoolean("insertBracesIntoDoWhileStatements") && ! embededBody) {
                endInsertedBlock(loopBody);

                addValueToken(-39, 0, loopBody);
                addTextSplit("}");
                addValueToken(-41, 0, loopBody);
                if (loopBodyMarker != null)
                    loopBodyMarker.setHasBraces(true);
            }
        } else {
            consumeToken(-1);
            throw new ParseException();
        }

        // Value token -4 is added before kind 96 is consumed, whether the body was a block or a
        // single statement.
        addValueToken(-4, 0, loopBody);
        consumeToken(96);

        // added optional space
        addBoolean(context.getBoolean("spaceBeforeWhileParentheses"));
        consumeToken(23);
        addOpenBoolean(context.getBoolean("paddingWhileParentheses"));
        // This optional indent value of kind 14 lets a long condition wrap right after the opening
        // parenthesis, indented by indentSize.
        if(context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements"))
            addIndentValue(14, context.getNumber("indentSize"));
        // The condition is parsed with flag true, so parseAssignment adds no wrap token before an
        // assignment operator and does not retype it.
        parseCommaList(true);
        addCloseBoolean(context.getBoolean("paddingWhileParentheses"));
        consumeToken(24);
        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        consumeSemicolon();

        // A top-level statement ends with typed token -1, and its scope is closed and reopened so
        // the next statement starts fresh.
        if (!allowEmbedded) {
            addTypedToken(-1);
            closeScope();
            openScope();
        }
    }

    //------------------------------------------------------------------------

    private void parseFor(boolean allowEmbedded)
        throws ParseException
    {
        BracesSetting loopBody = context.getBracesSetting("loopBraceStyle");

        IndentMarker loopBodyMarker = null;
        boolean embededBody = false;
        boolean addBraces = true;
        Token t1;

        if (!allowEmbedded) {
            loopBodyMarker = openIndentMarker(18);
            closeIndentMarker(18);
        }

        // for statement
        t1 = consumeToken(78);
        consumeAny();
        consumeToken(113);

        // added optional space
        addBoolean(context.getBoolean("spaceBeforeForParentheses"));
        consumeToken(23);

        addOpenBoolean(context.getBoolean("paddingForParentheses"));
        if(context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements"))
            addIndentValue(14, context.getNumber("indentSize"));
        // The initializer is parsed by parseDeclaratorBody. Further declarators are parsed only
        // when lookaheadStringConcatenation(2) matches, and they use the token of kind 78 as their
        // start.
        parseDeclaratorBody(null, null, null, null, true);

        if (lookaheadStringConcatenation(2)) {
            parseDeclarators(t1, false, new ParseState());
        }

        consumeAny();
        consumeToken(113);

        consumeAny();
        consumeToken(113);

        addCloseBoolean(context.getBoolean("paddingForParentheses"));
        // t1 now holds the closing token of kind 24. isNewLineBetween later uses it to check
        // whether a lone ";" body sits on its own line.
        t1 = consumeToken(24);

        if (lookaheadBitField(Integer.MAX_VALUE)) {
            parseBlock(loopBody);
            if (loopBodyMarker != null)
                loopBodyMarker.setHasBraces(true);
        } else if (lookaheadEnumerator(1)) {
            // An expresion body is a lone ";", as in "for (...) ;". No indent values or braces are
            // added for it; the only possible addition is one space, from
            // leaveExtraSpaceAfterEmptyLoops, and only when a newline separated the ")" from the
            // ";".
            boolean expresion = tokenAt(1).text.equals(";");
            if (expresion) {
                boolean keepExtraEmptyLine = isNewLineBetween(t1, tokenAt(1));

                if (keepExtraEmptyLine)
                    addBoolean(context.getBoolean("leaveExtraSpaceAfterEmptyLoops"));
            } else {
                embededBody = isEmbeddedBetween(tokenAt(0), findToken(26));

                if (context.getBoolean("insertBracesIntoForStatements")) {
                    if (embededBody) {
                        context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into for statement which is embedded in preprocessor directives!", 3, currentOrLastToken()));
                    } else {
                        if (loopBodyMarker != null)
                            loopBodyMarker.setHasBraces(true);

                        addValueToken(-3, 0, loopBody);
                        addValueToken(-38, 0, loopBody);

                        if (loopBody.getBoolean("leftBraceNewLine"))
                            addTextSplit("{");
                        else
                            addTextAttached("{");

                        context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into for statement", 3, currentToken));

                        addValueToken(-111, 0, loopBody);
                        beginInsertedBlock(loopBody);
                        addBraces = false;
                    }
                }

                addValueToken(-6, context.getNumber("indentSize"), (Object) null);
                addTypedToken(-1);
            }

            // emitPending runs for both empty and non-empty bodies, after any inserted brace and
            // the -6 indent, and before the body is parsed.
            emitPending();

            parseStatementBody(addBraces);

            // The closing indent value and the inserted "}" are added only for a non-empty body,
            // matching the opening steps above.
            if (! expresion) {
                addValueToken(-7, context.getNumber("indentSize"), (Object) null);

                if (context.getBoolean("insertBracesIntoForStatements") && !embededBody) {
                    endInsertedBlock(loopBody);

                    if (loopBodyMarker != null)
                        loopBodyMarker.setHasBraces(true);

                    addValueToken(-39, 0, loopBody);
                    addTextSplit("}");
                }
            }
        } else {
            consumeToken(-1);
            throw new ParseException();
        }

        if (!allowEmbedded) {
            addTypedToken(-1);
            closeScope();
            openScope();
        }
    }

    //------------------------------------------------------------------------

    private void parseForHeader(boolean allowEmbedded)
        throws ParseException
    {
        BracesSetting loopBody = context.getBracesSetting("loopBraceStyle");

        WrapToken wr_for = null;
        IndentMarker loopBodyMarker = null;
        boolean embededBody = false;
        boolean addBraces = true;
        boolean emptyFor;
        Token lp;

        if (!allowEmbedded) {
            loopBodyMarker = openIndentMarker(18);
            closeIndentMarker(18);
        }

        // for statement
        lp = consumeToken(78);

        // added optional space
        addBoolean(context.getBoolean("spaceBeforeForParentheses"));
        consumeToken(23);

        // emptyFor is true only when the three tokens after the opening kind 23 are ";", ";" and
        // ")", as in "for (;;)". With noSpacesBetweenEmptyForSemicolons on, emptyFor suppresses
        // every spaceBefore and spaceAfter addition around the two semicolons.
        emptyFor = (tokenAt(1).text.equals(";") && tokenAt(2).text.equals(";") && tokenAt(3).text.equals(")"));
        addOpenBoolean(context.getBoolean("paddingForParentheses"));
        if(context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements"))
            addIndentValue(14, context.getNumber("indentSize"));

        // The first clause takes one of three forms: a declaration (lookaheadKindCheck), an
        // expression list (lookaheadDirectDeclaratorCheck), or nothing, where kind 26 follows at
        // once. Any other kind raises ParseException. The declaration and expression-list forms
        // are each parsed inside an addOffset(1) and addOffset(-1) pair.
        if (lookaheadKindCheck(Integer.MAX_VALUE)) {
            addOffset(1);
            ParseState ac = parseDeclaratorBody(null, null, null, null, allowEmbedded);
            // After the declarator body, only the listed kinds lead on to parseDeclarators. If the
            // current or last token is "&" or "*", one space setting is applied: the "InTypes"
            // variant when the matching align-pointers-to-types option is on, and the plain
            // variant otherwise. Any other token is passed to consumeAny instead.
            switch (lookaheadKind != -1 ? lookaheadKind : getNextKind()) {
                case 23:
                case 25:
                case 44:
                case 45:
                case 56:
                case 61:
                case 113:
                    String nextText = currentOrLastToken().text;
                    if ("&".equals(nextText)) {
                        addBoolean(context.getBoolean("alignAmpersandsPointersToTypes") ?
                                context.getBoolean("spaceAfterPointerAmpersandsInTypes") :
                                    context.getBoolean("spaceAfterPointerAmpersands"));
                    } else if ("*".equals(nextText)) {
                            addBoolean(context.getBoolean("alignStarPointersToTypes") ?
                                context.getBoolean("spaceAfterPointerStarsInTypes") :
                                    context.getBoolean("spaceAfterPointerStars"));
                    } else
                        consumeAny();
                    parseDeclarators(lp, true, ac);
            }
            addOffset(-1);
            if (!emptyFor || !context.getBoolean("noSpacesBetweenEmptyForSemicolons"))
                addBoolean(context.getBoolean("spaceBeforeForSemicolons"));
            consumeToken(26);
            if (!emptyFor || !context.getBoolean("noSpacesBetweenEmptyForSemicolons"))
                addBoolean(context.getBoolean("spaceAfterForSemicolons"));
        } else if (lookaheadDirectDeclaratorCheck(Integer.MAX_VALUE)) {
            addOffset(1);
            parseCommaList(true);
            addOffset(-1);
            if (!emptyFor || !context.getBoolean("noSpacesBetweenEmptyForSemicolons"))
                addBoolean(context.getBoolean("spaceBeforeForSemicolons"));
            consumeToken(26);
            if (!emptyFor || !context.getBoolean("noSpacesBetweenEmptyForSemicolons"))
                addBoolean(context.getBoolean("spaceAfterForSemicolons"));
        } else
            switch (lookaheadKind != -1 ? lookaheadKind : getNextKind()) {
                case 26:
                    if (!emptyFor || !context.getBoolean("noSpacesBetweenEmptyForSemicolons"))
                        addBoolean(context.getBoolean("spaceBeforeForSemicolons"));
                    consumeToken(26);
                    if (!emptyFor || !context.getBoolean("noSpacesBetweenEmptyForSemicolons"))
                        addBoolean(context.getBoolean("spaceAfterForSemicolons"));
                    break;

                default:
                    consumeToken(-1);
                    throw new ParseException();
            }

        // When the condition clause is present, it gets a WrapToken of type 1. The wrap starts at
        // the for token, ends and breaks at the token just after the clause, and uses
        // alternativeIndent.
        if (lookaheadParameterDeclarationCheck(1)) {
            wr_for = new WrapToken(context);
            wr_for.type = 1;
            wr_for.setStartToken(lp);
            setReferenceOffset(wr_for);
            addOffset(1);
            parseCommaList(true);
            addOffset(-1);
            wr_for.setEndToken(tokenAt(1));
            wr_for.setBreakToken(tokenAt(1));
            wr_for.setIndent(context.getNumber("alternativeIndent"));
        }

        if (!emptyFor || !context.getBoolean("noSpacesBetweenEmptyForSemicolons"))
            addBoolean(context.getBoolean("spaceBeforeForSemicolons"));
        consumeToken(26);
        if (!emptyFor || !context.getBoolean("noSpacesBetweenEmptyForSemicolons"))
            addBoolean(context.getBoolean("spaceAfterForSemicolons"));

        // The update clause gets its own WrapToken, which replaces the condition's in wr_for.
        // Example: when the left brace stays on the same line and tokenAt(2) is "{", the wrap ends
        // at that brace instead of at the ")" in tokenAt(1). This keeps the brace on the line that
        // the wrap decides.
        if (lookaheadIdentifierList2Check(1)) {
            wr_for = new WrapToken(context);
            wr_for.type = 1;
            wr_for.setStartToken(lp);
            setReferenceOffset(wr_for);
            addOffset(1);
            parseCommaList(true);
            addOffset(-1);
            if (!loopBody.getBoolean("leftBraceNewLine") && tokenAt(2).text.equals("{")) {
                wr_for.setEndToken(tokenAt(2));
                wr_for.setBreakToken(tokenAt(2));
            } else {
                wr_for.setEndToken(tokenAt(1));
                wr_for.setBreakToken(tokenAt(1));
            }
            wr_for.setIndent(context.getNumber("alternativeIndent"));
        }

        // The first clause can consume a semicolon on its own; the second semicolon is consumed
        // here for every header.
        addCloseBoolean(context.getBoolean("paddingForParentheses"));
        lp = consumeToken(24);

        // Body handling works as in parseFor, with one difference: an attached inserted brace also
        // moves the end and break of the last WrapToken onto that brace.
        if (lookaheadStaticAssertCheck(Integer.MAX_VALUE)) {
            parseBlock(loopBody);
            if (loopBodyMarker != null)
                loopBodyMarker.setHasBraces(true);
        } else if (lookaheadAtomicSpecCheck(1)) {
            boolean expresion = tokenAt(1).text.equals(";");
            if (expresion) {
                boolean keepExtraEmptyLine = isNewLineBetween(lp, tokenAt(1));

                if (keepExtraEmptyLine)
                    addBoolean(context.getBoolean("leaveExtraSpaceAfterEmptyLoops"));
            } else {
                embededBody = isEmbeddedBetween(tokenAt(0), findToken(26));

                if (context.getBoolean("insertBracesIntoForStatements")) {
                    if (embededBody) {
                        context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert { ... } into for statement which is embedded in preprocessor directives!", 3, currentOrLastToken()));
                    } else {
                        if (loopBodyMarker != null)
                            loopBodyMarker.setHasBraces(true);

                        addValueToken(-3, 0, loopBody);
                        addValueToken(-38, 0, loopBody);

                        if (loopBody.getBoolean("leftBraceNewLine"))
                            addTextSplit("{");
                        else {
                            addTextAttached("{");
                            // wr_for is null when both the condition and the update clause are
                            // empty. In that case there is no wrap to extend to the inserted "{".
                            if (wr_for != null) {
                                wr_for.setEndToken(currentToken);
                                wr_for.setBreakToken(currentToken);
                            }
                        }

                        context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into for statement",
                                3, currentToken));

                        addValueToken(-111, 0, loopBody);
                        beginInsertedBlock(loopBody);
                        addBraces = false;
                    }
                }

                addValueToken(-6, context.getNumber("indentSize"), (Object) null);
                addTypedToken(-1);
            }

            emitPending();

            parseStatementBody(addBraces);

            if (!expresion) {
                addValueToken(-7, context.getNumber("indentSize"), (Object) null);

                if (context.getBoolean("insertBracesIntoForStatements") && !embededBody) {
                    endInsertedBlock(loopBody);

                    if (loopBodyMarker != null)
                        loopBodyMarker.setHasBraces(true);

                    addValueToken(-39, 0, loopBody);
                    addTextSplit("}");
                }
            }
        } else {
            consumeToken(-1);
            throw new ParseException();
        }

        if (!allowEmbedded) {
            addTypedToken(-1);
            closeScope();
            openScope();
        }
    }

    //------------------------------------------------------------------------

    private void parseJump(boolean allowEmbedded)
        throws ParseException
    {
        // The four cases repeat the steps of parseBreakStatement (66), parseContinueStatement
        // (70), parseGotoStatement (79) and parseReturnStatement (84). Each case adds its own
        // indent-marker kind (9, 10, 53 or 11) and a scope reset, but only when allowEmbedded is
        // false.
        switch (lookaheadKind != -1 ? lookaheadKind : getNextKind()) {
            case 66:
                if (!allowEmbedded) {
                    openIndentMarker(9);
                    closeIndentMarker(9);
                }

                consumeToken(66);

                addBoolean(context.getBoolean("spaceBeforeSemicolons"));
                consumeSemicolon();

                addTypedToken(-1);

                if (!allowEmbedded) {
                    closeScope();
                    openScope();
                }
                break;

            case 70:
                if (!allowEmbedded) {
                    openIndentMarker(10);
                    closeIndentMarker(10);
                }

                consumeToken(70);

                addBoolean(context.getBoolean("spaceBeforeSemicolons"));
                consumeSemicolon();

                addTypedToken(-1);

                if (!allowEmbedded) {
                    closeScope();
                    openScope();
                }
                break;

            case 79:
                if (!allowEmbedded) {
                    openIndentMarker(53);
                    closeIndentMarker(53);
                }

                consumeToken(79);
                consumeAny();
                consumeToken(113);

                addBoolean(context.getBoolean("spaceBeforeSemicolons"));
                consumeSemicolon();

                addTypedToken(-1);

                if (!allowEmbedded) {
                    closeScope();
                    openScope();
                }
                break;

            case 84:
                if (!allowEmbedded) {
                    openIndentMarker(11);
                    closeIndentMarker(11);
                }

                consumeToken(84);

                // A return value is parsed only when lookaheadFunctionSpec(1) matches. If the
                // value starts with "(", spaceBeforeReturnParentheses decides the gap; otherwise
                // consumeAny handles it. The value is parsed with flag false, so its first
                // assignment operator gets a wrap token and type 5001.
                if (lookaheadFunctionSpec(1)) {
                    if (tokenAt(1).text.equals("("))
                        addBoolean(context.getBoolean("spaceBeforeReturnParentheses"));
                    else
                        consumeAny();

                    parseCommaList(false);
                }

                addBoolean(context.getBoolean("spaceBeforeSemicolons"));
                consumeSemicolon();

                addTypedToken(-1);

                if (!allowEmbedded) {
                    closeScope();
                    openScope();
                }
                break;

            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    //------------------------------------------------------------------------

    private void parseGotoStatement()
        throws ParseException
    {
        consumeToken(79);
        consumeAny();
        consumeToken(113);

        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        consumeSemicolon();

        addTypedToken(-1);
    }

    //------------------------------------------------------------------------

    private void parseContinueStatement()
        throws ParseException
    {
        consumeToken(70);

        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        consumeSemicolon();

        addTypedToken(-1);
    }

    //------------------------------------------------------------------------

    private void parseBreakStatement()
        throws ParseException
    {
        consumeToken(66);

        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        consumeSemicolon();

        addTypedToken(-1);
    }

    //------------------------------------------------------------------------

    private void parseReturnStatement()
        throws ParseException
    {
        consumeToken(84);

        if (lookaheadFunctionSpec(1)) {
            if (tokenAt(1).text.equals("("))
                addBoolean(context.getBoolean("spaceBeforeReturnParentheses"));
            else
                consumeAny();

            parseCommaList(false);
        }

        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        consumeSemicolon();

        addTypedToken(-1);
    }

    //------------------------------------------------------------------------

    private void parseCommaList(boolean flag)
        throws ParseException
    {
        // The same flag is passed to every item. Each comma is surrounded by the spaceBeforeCommas
        // and spaceAfterCommas options, and the loop stops when lookaheadPointerDeclarator(2) no
        // longer matches.
        parseAssignment(flag);

        while (lookaheadPointerDeclarator(2)) {
            addBoolean(context.getBoolean("spaceBeforeCommas"));
            consumeToken(27);
            addBoolean(context.getBoolean("spaceAfterCommas"));
            parseAssignment(flag);
        }
    }

    //------------------------------------------------------------------------

    private void parseAssignment(boolean flag) throws ParseException {
            // Each pass parses one operand and, if an assignment operator follows, consumes it;
            // the loop therefore handles a chain of assignments. Example with flag false: for "a =
            // b = c", only the first "=" gets wrap token 2 and type 5001. The flag is set to true
            // at the end of the first pass, so the second "=" gets neither.
            while (true) {
                    parseTernary(flag);

                    if (!lookaheadAssignmentOperator(2)) {
                            return;
                    }

                    addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
                    if (!flag) {
                            addWrapToken(2);
                    }

                    // Eleven operator kinds, 30 through 40, are accepted; any other kind after a
                    // positive lookahead raises ParseException.
                    switch (lookaheadKind != -1 ? lookaheadKind : getNextKind()) {
                    case 30:
                            consumeToken(30);
                            break;
                    case 31:
                            consumeToken(31);
                            break;
                    case 32:
                            consumeToken(32);
                            break;
                    case 33:
                            consumeToken(33);
                            break;
                    case 34:
                            consumeToken(34);
                            break;
                    case 35:
                            consumeToken(35);
                            break;
                    case 36:
                            consumeToken(36);
                            break;
                    case 37:
                            consumeToken(37);
                            break;
                    case 38:
                            consumeToken(38);
                            break;
                    case 39:
                            consumeToken(39);
                            break;
                    case 40:
                            consumeToken(40);
                            break;
                    default:
                            consumeToken(-1);
                            throw new ParseException();
                    }

                    if (!flag) {
                            currentToken.type = 5001;
                    }

                    addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
                    flag = true;
            }
    }

    //------------------------------------------------------------------------

    private void parseTernaryPart(boolean flag)
        throws ParseException
    {
        // Delegates to parseTernary with the same flag and discards its int result.
        parseTernary(flag);
    }

    //------------------------------------------------------------------------

    private int parseTernary(boolean flag)
        throws ParseException
    {
        // The two alignment settings work separately. alignFirstTernaryExpression aligns the "?"
        // to the first token of the condition; alignTernaryExpressions aligns the ":" to the "?".
        boolean alignTernaryOperators = context.getBoolean("alignFirstTernaryExpression");
        boolean alignBrackets = context.getBoolean("alignTernaryExpressions");

        // Two offsets opened here are closed together after the logical-or chain. A third offset,
        // opened before wrap marker 5, is closed by the final addOffset(-1) before the method
        // returns.
        addOffset(1);
        addOffset(1);
        addWrapMarker(7);

        // Each placeholder pair of typed tokens -100 records a start token in currentToken. If
        // parentheses are inserted later, the token after that start, the second placeholder, has
        // its text set to "(".
        addTextWrapped("");
        addTypedToken(-100);
        Token conditionStart = currentToken;

        addTypedToken(-100);
        Token conditionFirst = tokenAt(1);

        boolean conditionBrackets = tokenAt(1).text.equals("(");

        // chain of operands, each may get ( ... ) inserted around it
        addOffset(1);
        addWrapMarker(5);

        addTypedToken(-100);
        Token t = currentToken;

        addTypedToken(-100);
        boolean brackets = tokenAt(1).text.equals("(");

        // qc holds the flags of the first operand when the expression has no "||" operator (kind
        // 41) and no "?". Once either is seen, qc becomes 1.
        int firstFlags = parseLogicalAnd(flag);
        int qc = firstFlags;

        while (lookaheadLogicalOr(2)) {
            boolean embedded = isEmbedded(tokenAt(1));

            // Example: with insertParenthesesIntoConditions on, "a || b" becomes "(a) || (b)". The
            // first operand is wrapped only when an operator follows it, and setting brackets to
            // true stops a third operand from re-wrapping the first. An operand already starting
            // with "(", or whose flags contain 2, is left alone.
            if (context.getBoolean("insertParenthesesIntoConditions") && ! brackets && ! TokenUtils.hasFlag(firstFlags, 2)) {
                if (embedded) {
                    context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert ( ... ) for condition which is embedded in preprocessor directives!", 3, currentOrLastToken()));
                } else {
                    addTextSplit(")");
                    addOffset(-1);
                    // The insertion has three steps: a ")" is split in after the operand, a -20
                    // marker is added at the placeholder, and the placeholder's next token becomes
                    // "(".
                    addMarkerFull(t, -20, 1, null);
                    setTextToken(t.next, "(");
                    brackets = true;
                    context.addMessage(new Message(context.getLanguage(), "Inserted ( ... ) for condition",
                            3, t.next));
                }
            }

            addOpenBoolean(context.getBoolean("paddingConditionalOperators"));
            // With wrapConditionalOperators at index 0, the line may break before the operator;
            // index 1 places the break after it.
            if (context.getBAWrappingIndex("wrapConditionalOperators") == 0)
                addWrapTokenAlt(5);

            consumeToken(41);

            // When the next operand starts with "!", spaceBeforeBangsAfterAndOr sets the gap after
            // the operator in place of the closing padding.
            if (tokenAt(1).text.equals("!"))
                addBoolean(context.getBoolean("spaceBeforeBangsAfterAndOr"));
            else
                addCloseBoolean(context.getBoolean("paddingConditionalOperators"));

            if (context.getBAWrappingIndex("wrapConditionalOperators") == 1)
                addWrapTokenAlt(5);

            addTypedToken(-100);
            Token operand = currentToken;

            addTypedToken(-100);
            boolean operandBrackets = tokenAt(1).text.equals("(");

            int operandFlags = parseLogicalAnd(flag);

            boolean embedded1 = isEmbedded(tokenAt(1));

            if (context.getBoolean("insertParenthesesIntoConditions") && ! operandBrackets && ! TokenUtils.hasFlag(operandFlags, 2)) {
                if (embedded1) {
                    context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert ( ... ) for condition which is embedded in preprocessor directives!", 3, currentOrLastToken()));
                } else {
                    addTextSplit(")");
                    addOffset(-1);
                    addMarkerFull(operand, -20, 1, null);
                    setTextToken(operand.next, "(");
                    context.addMessage(new Message(context.getLanguage(), "Inserted ( ... ) for condition",
                            3, operand.next));
                }
            }

            qc = 1;
        }

        addOffset(-1);
        addOffset(-1);

        // The ternary section runs only when lookaheadTernaryHook(2) matches; its extra offset
        // opens here and is closed just before qc is set to 1.
        if (lookaheadTernaryHook(2)) {
            boolean embedded = isEmbedded(tokenAt(1));

            if (context.getBoolean("insertParenthesesIntoConditions") && ! conditionBrackets && ! TokenUtils.hasFlag(qc, 2)) {
                if (embedded) {
                    context.addMessage(new WarningMessage(context.getLanguage(), "Cannot insert ( ... ) for ternary condition which is embedded in preprocessor directives!", 3, currentOrLastToken()));
                } else {
                    addTextSplit(")");
                    addOffset(-1);
                    addMarkerFull(conditionStart, -20, 1, null);
                    setTextToken(conditionStart.next, "(");
                    // conditionFirst now points at the inserted "(". Both the "?" alignment and
                    // the alignment entry measure from it instead of from the original first
                    // token.
                    conditionFirst = conditionStart.next;
                    context.addMessage(new Message(context.getLanguage(), "Inserted ( ... ) for ternary condition",
                            3, conditionFirst));
                }
            }

            addOffset(1);
            addBoolean(context.getBoolean("spaceBeforeTernaryHooks"));
            addTextWrapped("");
            addTypedToken(-100);
            // When aligned, the "?" line is lined up with the condition's first token. Otherwise
            // wrap token 7 lets it break freely; wrap marker 13 is added in both cases.
            if (alignTernaryOperators) {
                addTypedToken(-1);
                alignTo(conditionFirst, 0);
            } else
                addWrapTokenAlt(7);
            addWrapMarker(13);

            consumeToken(28);

            Token qmark = currentToken;
            addBoolean(context.getBoolean("spaceAfterTernaryHooks"));
            addOffset(1);
            // The true branch is parsed recursively inside one more offset, which is removed
            // before the ":".
            parseTernary(flag);
            addOffset(-1);

            addBoolean(context.getBoolean("spaceBeforeTernaryColons"));
            addTextWrapped("");
            addTypedToken(-100);

            Token beforeColon = currentToken;

            // The alignment entry covers the span from the "?" to the token just before the ":",
            // and is anchored on the condition's first token.
            if (alignTernaryOperators)
                addAlignmentEntry(1, qmark, beforeColon, conditionFirst, 0, 1);

            if (alignBrackets) {
                addTypedToken(-1);
                alignTo(qmark, 0);
            } else
                addWrapTokenAlt(13);

            consumeToken(25);
            Token colon = currentToken;
            addBoolean(context.getBoolean("spaceAfterTernaryColons"));
            // The false branch is parsed recursively with no extra offset. A chain such as "a ? b
            // : c ? d : e" therefore nests along its else branches.
            parseTernary(flag);
            addTextWrapped("");
            addTypedToken(-100);

            Token end = currentToken;
            // The entry covers the span from the ":" to the end of the false branch and is
            // anchored on the "?", so the colons line up under the hooks.
            if (alignBrackets)
                addAlignmentEntry(1, colon, end, qmark, 0, 1);

            addOffset(-1);
            qc = 1;
        }
        addOffset(-1);

        return qc;
    }

    //------------------------------------------------------------------------

} // CTokenProducer
