/*
 * Parses C++ declarators, enum bodies, conversion functions, function heads and destructor
 * definitions from a token stream, consuming tokens by numeric kind and emitting layout markers
 * for spacing, padding, indentation, wrapping and alignment as it goes, with each choice read from
 * settings in context. Most methods branch on the next token kind and use lookahead predicates
 * where one kind allows several forms; when no form matches, they consume with -1 and throw
 * ParseException. The shared ScopeStack collects declared names and, while a qualified function
 * head is formatted, is switched to the scope found for its name and popped afterwards.
 * Declaration objects are bounded by currentToken2 at start and end around a
 * beginSegment/finishSegment pair and are then registered under a fixed name.
 */
package jindent.formatter;

import jindent.cpp.Scope;
import jindent.cpp.ScopeStack;
import jindent.cpp.declarations.ExtendedMethodDeclaration;
import jindent.cpp.declarations.DefaultConstructorDeclaration;
import jindent.cpp.declarations.MethodDeclaration;
import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;
import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.source.SourceElement;
import jindent.settings.BracesSetting;

public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {

    /**
     * When this holds -1, every switch in this file reads the next kind from peekNextKind(); any
     * other value is used as the next kind directly.
     */
    private int lookahead = -1;

    /**
     * Receives names from enums, declarators and function heads; parseFunctionDefinition and
     * parseMethodDefinition temporarily make a found scope current.
     */
    private ScopeStack symbolTable = new ScopeStack();
    /**
     * Read as an anchor after markers are emitted: declarations take their start and end from it,
     * and parseEnumBody keeps it to attach markers after it and its successors later.
     */
    private Token currentToken2;

    /**
     * Accepts exactly one token of kind 93, 94 or 95 and returns its text; any other kind raises
     * ParseException.
     */
    private String parseOperatorName() throws ParseException {
        Token t;
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 93:
                t = consumeToken(93);
                break;
            case 94:
                t = consumeToken(94);
                break;
            case 95:
                t = consumeToken(95);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
        return t.text;
    }

    /**
     * Delegates entirely to parseDeclarationElement and returns its element unchanged.
     */
    private SourceElement parseTypeSpecifier2() throws ParseException {
        SourceElement temp = this.parseDeclarationElement();
        return temp;
    }

    /**
     * Parses a comma-separated list of declarators, each optionally followed by kind 31 and then
     * kind 127. The first token of the list is captured once and passed to every declarator, so
     * suffix formatting for all of them is anchored at the list start.
     */
    private void createBooleanToken(boolean declare) throws ParseException {
    	Token first = tokenAt(1);
        emitToken(declare, first, false);
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
            // After kind 31, padding on both sides follows paddingAssignmentOperators, and kind
            // 127 must come next.
            case 31: {
                this.addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
                consumeToken(31);
                this.addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
                consumeToken(127);
            }
            default:
                break;
        }
        // Each kind 28 adds the optional space before the comma and starts another declarator; any
        // other kind ends the list. Example: kinds 143, 28, 143 31 127, 28, 143 give three
        // emitToken calls, the second with an initializer.
        while (true) {
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
                case 28:
                    addBoolean(context.getBoolean("spaceBeforeCommas"));
                    consumeToken(28);
                    emitToken(declare, first, false);
                    switch (lookahead == -1 ? peekNextKind() : lookahead) {
                        case 31: {
                            this.addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
                            consumeToken(31);
                            this.addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
                            consumeToken(127);
                        }
                        default:
                            continue;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Parses one declarator through checkPrevious, which returns the declared name, and records
     * that name in the current scope only when declare is true.
     */
    private void emitToken(boolean declare, Token firstToken, boolean b) throws ParseException {
        String s = checkPrevious(firstToken, false);
        if (declare) this.symbolTable.declareName(s);
    }

    /**
     * Builds an ExtendedMethodDeclaration from an optional kind 112 keyword, an optional nested
     * name specifier, the required kind 116, a type specifier, a parameter list, an optional
     * qualifier and an optional throw clause.
     */
    private SourceElement parseConversionFunctionDeclaration() throws ParseException {
    	AlignCollection align = new AlignCollection();
    	ExtendedMethodDeclaration declaration2 = new ExtendedMethodDeclaration();
    	new JavadocComment();
        int throwToken = 1;
        // Captured before skipTo so that a throw clause is laid out relative to the first token of
        // the declaration.
        Token startToken = tokenAt(throwToken);
        skipTo(6);
        declaration2.setStart(currentToken2, isEnabled());
        beginSegment();
        addIndent(-100);
        // The optional leading keyword is consumed only when the lookahead predicts it, so a
        // declaration without it falls straight through to the scope check.
        if (lookaheadConversionKeyword(Integer.MAX_VALUE)) {
            consumeToken(112);
            skipToken();
        }
        if (lookaheadConversionScope(Integer.MAX_VALUE)) {
            parseNestedNameSpecifier();
        }
        consumeToken(116);
        skipToken();
        // All anchors are null and declare is false, so the target type of the conversion declares
        // no names in symbolTable.
        formatTypeSpecifier(null, null, null, null, false);
        formatMethodParameters(align, currentToken2, false);
        if (lookaheadAfterDeclarator(2)) {
            skipToken();
            parseQualifierKeyword();
        }
        // Kind 119 opens a throw clause, which is aligned against startToken.
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 119:
                this.formatThrowStatement(align, startToken, null);
                break;
        }
        // The segment opened by beginSegment is closed only after the handler and newline marker
        // are added, so both fall inside the declaration's segment.
        addHandler(null);
        addNewlineMarker();
        finishSegment();
        // The declaration is registered before its end is set, and the end comes from
        // currentToken2 after finishSegment.
        registerDeclaration("ConversionFunctionDeclaration", declaration2);
        declaration2.setEnd(currentToken2, isEnabled());
        return declaration2;
    }

    /**
     * After kind 80, either an anonymous body follows directly, or a kind 143 name follows with an
     * optional body; any other kind throws. An anonymous enum declares no name.
     */
    private void parseEnumDeclaration2() throws ParseException {
        consumeToken(80);
        skipToken();
        if (this.lookaheadEnumBody(2)) {
            this.parseEnumBody();
            return;
        }
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 143: {
                Token identifierToken = consumeToken(143);
                skipToken();
                if (this.lookaheadEnumBodyAfterName(2)) {
                    this.parseEnumBody();
                }
                // The name is declared after its body is parsed, so enumerators are handled before
                // the enum name enters the current scope.
                symbolTable.declareName(identifierToken.text);
                break;
            }
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Emits brace markers under enumBraceStyle, parses the enumerators while counting them in c,
     * and afterwards decides whether the whole enum may be collapsed onto one line.
     */
    private void parseEnumBody() throws ParseException {
        int c = 0;
        AlignCollection align = new AlignCollection();
        BracesSetting bs = context.getBracesSetting("enumBraceStyle");
        // With wrapLines off the target becomes 3, which matches none of the 0, 1 and 2 branches
        // below, so no wrap markers are placed between enumerators.
        int wrapTarget = context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapEnumElements") : 3;
        
        
        this.addBracesAt(-3, 0, bs);
        // Kept as an anchor: in the one-line case, indent markers are attached after it and its
        // next token.
        Token closeToken = currentToken2;
        addBracesAt(-38, 0, bs);
        Token openToken = consumeToken(19);
        addBracesAt(-111, 0, bs);
        this.openBraces(bs);
        skipWhitespace();
        // If the token right after the opening brace is a pointer or reference operator, the enum
        // is never collapsed onto one line.
        boolean hasPointersOrRefs1 = isPointerOperator(tokenAt(1)) || isReferenceOperator(tokenAt(1));
        addValueToken(-6, context.getNumber("indentSize"), null);
        Token alignNextLine1 = currentToken2;
        addIndent(-1);
        skipTo(34);
        Token wrapReferenceToken = null;
        wrapReferenceToken = tokenAt(1);
        addOffset(1);
        addPadding(8);
        // The first enumerator token; in aligned mode every later enumerator is aligned with it.
        Token valueStartToken = tokenAt(1);
        // The first enumerator is counted here, and each further one inside the loop, so c equals
        // the number of enumerators.
        ++c;
        // scan ahead to the closing brace for an assignment in the enum elements
        boolean hasAssignment = false;
        // Looks ahead token by token without consuming anything, stopping at a null token, kind 0,
        // the first kind 20 (the kind consumed below to close this body) or the first kind 31.
        int index = 1;
        Token scanned;
        while ((scanned = tokenAt(index)) != null && scanned.kind != 0 && scanned.kind != 20) {
            if (scanned.kind == 31) {
                hasAssignment = true;
                break;
            }
            ++index;
        }
        // A single enumerator with kind 31 is enough to switch the whole list into aligned mode
        // when alignAssignments is enabled.
        boolean alignAssignments = hasAssignment && context.getBoolean("alignAssignments");
        this.createOpenBoolean(alignAssignments);
        // Repeats while lookaheadTemplateId(2) predicts a comma followed by another enumerator; a
        // trailing comma with no enumerator after it is left for the switch after the loop.
        while (this.lookaheadTemplateId(2)) {
            this.addBoolean(context.getBoolean("spaceBeforeCommas"));
            this.consumeToken(28);
            // Aligned mode breaks the line before each enumerator and aligns it to valueStartToken
            // with align marker 1, which pairs with align marker 2 placed before kind 31 in
            // createOpenBoolean.
            if (alignAssignments) {
                addIndent(-1);
                alignWithToken(valueStartToken, 0);
                addAlignMarker(1);
                addPadding(8);
            }
            else {
                addBoolean(context.getBoolean("spaceAfterCommas"));
                addTextWrapped("");
                addIndent(-100);
                // Wrap index 1 adds a plain wrap indent; 0 and 2 each create a WrapToken with mode
                // 3 or 2 respectively, referenced to the first enumerator and collected in align
                // so that all separators of this enum are grouped.
                if (wrapTarget == 1) {
                    this.addWrapIndent(8);
                }
                else if (wrapTarget == 2 || wrapTarget == 0) {
                    WrapToken tk = new WrapToken(context);
                    if (wrapTarget == 0) {
                        tk.mode = 3;
                    }
                    else {
                        tk.mode = 2;
                    }
                    tk.setReferenceToken(wrapReferenceToken);
                    tk.setReferenceOffset(0);
                    tk.setCollection(align);
                    this.registerWrap(tk);
                    align.addToken(tk);
                }
            }
            ++c;
            this.createOpenBoolean(alignAssignments);
        }
        // Consumes an optional trailing kind 28 after the last enumerator.
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 28:
                addBoolean(context.getBoolean("spaceBeforeCommas"));
                consumeToken(28);
        }
        addOffset(-1);
        finishSegment();
        // The token after the list is checked the same way as the one after the opening brace;
        // either match blocks the one-line layout.
        boolean hasPointersOrRefs2 = isPointerOperator(tokenAt(1)) || isReferenceOperator(tokenAt(1));
        addTextWrapped("");
        Token alignNextLine2 = currentToken2;
        addValueToken(-7, context.getNumber("indentSize"), null);
        addIndent(-1);
        this.closeBraces(bs);
        addBracesAt(-39, 0, bs);
        consumeToken(20);
        // short enums are kept on one line
        if (c <= context.getNumber("maxEnumElementsInOneLine") && !hasPointersOrRefs1 && !hasPointersOrRefs2 && !alignAssignments) {
            // The next-chains assume a fixed number of tokens was emitted after each anchor above,
            // so changing the marker sequence emitted earlier in this method shifts where these
            // markers land.
            addIndentAfter(closeToken, -100);
            addIndentAfter(closeToken.next, -100);
            addIndentAfter(openToken.next, -100);
            addIndentAfter(openToken.next.next, -100);
            addIndentAfter(alignNextLine1, -100);
            addIndentAfter(alignNextLine1.next, -100);
            addBooleanAfter(alignNextLine1, context.getBoolean("paddingBracesOfInitializers"));
            addIndentAfter(alignNextLine2.next, -100);
            addIndentAfter(alignNextLine2.next.next, -100);
            addIndentAfter(alignNextLine2.next.next.next, -100);
            addIndentAfter(alignNextLine2.next.next.next.next, -100);
            addOpenBooleanAfter(alignNextLine2.next, context.getBoolean("paddingBracesOfInitializers"));
        }
    }

    /**
     * Parses one enumerator: a required kind 143 and an optional kind 31 followed by an
     * initializer value.
     */
    private void createOpenBoolean(boolean alignAssignments) throws ParseException {
        consumeToken(143);
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 31: {
                this.addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
                if (alignAssignments) {
                    // Align marker 2 is added before the assignment token so the assignments of
                    // all enumerators line up in aligned mode.
                    addAlignMarker(2);
                }
                Token assignToken = consumeToken(31);
                // The consumed token is retagged as kind 5001, so any later test for kind 31 no
                // longer matches this enumerator's assignment.
                assignToken.kind = 5001;
                this.addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
                // Names in the initializer are not declared in symbolTable.
                boolean declare = false;
                this.parseInitializerValue(declare);
                return;
            }
        }
    }

    /**
     * Accepts three pointer forms: a nested name specifier followed by kind 56, a kind 46, or a
     * kind 56, each followed by optional cv qualifiers. The space after the operator is omitted
     * when the next token repeats the same operator (or, for the qualified form, is ";"), so runs
     * such as ** stay together.
     */
    private void parsePointerOperators2() throws ParseException {
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 25:
            case 143:
                parseNestedNameSpecifier();
                consumeToken(56);
                if (!tokenAt(1).text.equals(";")) {
                    addBoolean(context.getBoolean("spaceAfterPointerStars"));
                }
                parseCvQualifiers();
                return;
            case 46:
                consumeToken(46);
                if (!tokenAt(1, "&")) {
                    addBoolean(context.getBoolean("spaceAfterPointerAmpersands"));
                }
                parseCvQualifiers();
                return;
            case 56:
                consumeToken(56);
                if (!tokenAt(1, "*")) {
                    addBoolean(context.getBoolean("spaceAfterPointerStars"));
                }
                parseCvQualifiers();
                return;
        }
        consumeToken(-1);
        throw new ParseException();
    }

    /**
     * Only when lookaheadBaseSpecifier(2) succeeds, consumes kind 73 optionally followed by kind
     * 114, or kind 114 optionally followed by kind 73, so each appears at most once in either
     * order; otherwise nothing is consumed.
     */
    private void parseCvQualifiers() throws ParseException {
        if (lookaheadBaseSpecifier(2)) {
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
                case 73:
                    consumeToken(73);
                    skipToken();
                    if (this.lookaheadOverloadedOp(2)) {
                        consumeToken(114);
                        skipToken();
                        return;
                    }
                    return;
                case 114:
                    consumeToken(114);
                    skipToken();
                    if (this.lookaheadTypeSpecifier(2)) {
                        consumeToken(73);
                        skipToken();
                    }
                    return;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
    }

    /**
     * Parses a declarator and returns its name. Leading pointer operators recurse so any number
     * can precede the name; then come an optional kind 45 prefix, a destructor-style kind 61 plus
     * name returning "~" and the name, a parenthesised inner declarator, or a plain unqualified
     * name. Example: kinds 56, 56, 143 recurse twice and return the text of the kind 143 token.
     */
    private String checkPrevious(Token firstToken, boolean declare) throws ParseException {
        String result;
        if (this.lookaheadPointerOperator(Integer.MAX_VALUE)) {
            this.parsePointerOperators2();
            result = this.checkPrevious(firstToken, declare);
        }
        else {
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
                case 23:
                case 45:
                case 61:
                case 116:
                case 25:
                case 143:
                    if (this.lookaheadScopePrefix(2)) {
                        this.consumeToken(45);
                    }
                    if (this.lookaheadDestructorName(2)) {
                        this.consumeToken(61);
                        Token identifierToken = this.consumeToken(143);
                        if (this.lookaheadDestructorSuffix(2)) {
                            this.parseArraySuffix(firstToken);
                        }
                        result = "~" + identifierToken.text;
                    }
                    else {
                        // A kind 23 group is laid out with paddingCastParentheses and an offset of
                        // 1 that is undone before the closing kind 24.
                        switch (lookahead == -1 ? peekNextKind() : lookahead) {
                            case 23:
                                this.consumeToken(23);
                                addOffset(1);
                                this.addOpenBoolean(context.getBoolean("paddingCastParentheses"));
                                String s1 = this.checkPrevious(firstToken, declare);
                                this.addCloseBoolean(context.getBoolean("paddingCastParentheses"));
                                addOffset(-1);
                                this.consumeToken(24);
                                // A second parenthesised group may follow, holding a type
                                // specifier and another declarator.
                                if (this.lookaheadSecondCast(Integer.MAX_VALUE)) {
                                    this.addBoolean(context.getBoolean("spaceAfterCastParentheses"));
                                    this.consumeToken(23);
                                        addOffset(1);
                                        this.addOpenBoolean(context.getBoolean("paddingCastParentheses"));
                                    formatTypeSpecifier(null, null, null, null, declare);
                                    // The last emitted token decides the space after the type: "&"
                                    // and "*" each use the InTypes setting when the matching
                                    // align-to-types option is on, and the plain pointer setting
                                    // otherwise; any other token is skipped.
                                    String op = currentOrLastToken().text;
                                    if ("&".equals(op)) {
                                        this.addBoolean(context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceAfterPointerAmpersandsInTypes") : context.getBoolean("spaceAfterPointerAmpersands"));
                                    }
                                    else if ("*".equals(op)) {
                                        this.addBoolean(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceAfterPointerStarsInTypes") : context.getBoolean("spaceAfterPointerStars"));
                                    }
                                    else {
                                        this.skipToken();
                                    }
                                    // The name from the second group replaces the one from the
                                    // first and is the name returned.
                                    s1 = this.checkPrevious(firstToken, declare);
                                    this.addCloseBoolean(context.getBoolean("paddingCastParentheses"));
                                    addOffset(-1);
                                    this.consumeToken(24);
                                }
                                if (this.lookaheadSuffixAfterCast(2)) {
                                    this.parseArraySuffix(firstToken);
                                }
                                result = s1;
                                break;
                            case 116:
                            case 25:
                            case 143:
                                String s2 = this.parseUnqualifiedName();
                                if (this.lookaheadSuffixAfterName(2)) {
                                    this.parseArraySuffix(firstToken);
                                }
                                result = s2;
                                break;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                    }
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        return result;
    }

    /**
     * Matches the non-pointer branch of checkPrevious, but without the leading pointer-operator
     * recursion or the outer kind check; nested declarators inside parentheses still go through
     * checkPrevious.
     */
    private String checkNext(Token firstToken, boolean declare) throws ParseException {
        if (this.lookaheadScopePrefix(2)) {
            this.consumeToken(45);
        }
        if (this.lookaheadDestructorName(2)) {
            this.consumeToken(61);
            Token identifierToken = this.consumeToken(143);
            if (this.lookaheadDestructorSuffix(2)) {
                this.parseArraySuffix(firstToken);
            }
            return "~" + identifierToken.text;
        }
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 23:
                this.consumeToken(23);
                addOffset(1);
                addOpenBoolean(context.getBoolean("paddingCastParentheses"));
                String s1 = this.checkPrevious(firstToken, declare);
                addCloseBoolean(context.getBoolean("paddingCastParentheses"));
                addOffset(-1);
                this.consumeToken(24);
                if (this.lookaheadSecondCast(Integer.MAX_VALUE)) {
                    this.addBoolean(context.getBoolean("spaceAfterCastParentheses"));
                    this.consumeToken(23);
                    addOffset(1);
                    addOpenBoolean(context.getBoolean("paddingCastParentheses"));
                    formatTypeSpecifier(null, null, null, null, declare);
                    String op = currentOrLastToken().text;
                    if ("&".equals(op)) {
                        this.addBoolean(context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceAfterPointerAmpersandsInTypes") : context.getBoolean("spaceAfterPointerAmpersands"));
                    }
                    else if ("*".equals(op)) {
                        this.addBoolean(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceAfterPointerStarsInTypes") : context.getBoolean("spaceAfterPointerStars"));
                    }
                    else {
                        this.skipToken();
                    }
                    s1 = this.checkPrevious(firstToken, declare);
                    addCloseBoolean(context.getBoolean("paddingCastParentheses"));
                    addOffset(-1);
                    this.consumeToken(24);
                }
                if (this.lookaheadSuffixAfterCast(2)) {
                    this.parseArraySuffix(firstToken);
                }
                return s1;
            case 116:
            case 25:
            case 143:
                String s2 = this.parseUnqualifiedName();
                if (this.lookaheadSuffixAfterName(2)) {
                    this.parseArraySuffix(firstToken);
                }
                return s2;
        }
        this.consumeToken(-1);
        throw new ParseException();
    }

    /**
     * Kind 21 starts one or more bracket groups, each with a bound and an optional expression list
     * padded by paddingBrackets; kind 23 starts a parameter list formatted against firstToken,
     * followed by an optional qualifier and throw clause. Any other kind throws.
     */
    private void parseArraySuffix(Token firstToken) throws ParseException {
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 21: {
                addBoolean(context.getBoolean("spaceBeforeBrackets"));
                do {
                    consumeToken(21);
                    addOpenBoolean(context.getBoolean("paddingBrackets"));
                    parseArrayBound();
                    if (lookaheadBoundExpression(1)) {
                        parseExpressionList(true);
                    }
                    this.parseBracketClose();
                    addCloseBoolean(context.getBoolean("paddingBrackets"));
                    consumeToken(22);
                    // Another kind 21 right after the closing kind 22 loops for the next
                    // dimension, so two bracket groups give two iterations.
                    switch (lookahead == -1 ? peekNextKind() : lookahead) {
                        case 21: {
                            continue;
                        }
                    }
                    break;
                } while (true);
                return;
            }
            case 23: {
                formatMethodCall(firstToken, true);
                if (this.lookaheadCallQualifier(2)) {
                    this.skipToken();
                    this.parseQualifierKeyword();
                }
                switch (lookahead == -1 ? peekNextKind() : lookahead) {
                    case 119:
                        // A new AlignCollection is used here, so this throw clause is not aligned
                        // with any other group.
                        this.formatThrowStatement(new AlignCollection(), firstToken, null);
                        break;
                }
                return;
            }
        }
        consumeToken(-1);
        throw new ParseException();
    }

    
    /**
     * Formats a function head: leading pointer operators recurse, then a name with optional
     * further name parts, parameters, an optional qualifier, an optional throw clause and an
     * optional pure specifier. It returns the scope found for the first name part, or null.
     */
    private Scope parseFunctionDefinition(AlignCollection align, Token previousToken, JavadocComment comment, MethodDeclaration declaration, boolean braces, boolean registerName) throws ParseException {
        Scope s;
        if (this.lookaheadFunctionPointer(Integer.MAX_VALUE)) {
            this.parsePointerOperators2();
            s = this.parseFunctionDefinition(align, previousToken, comment, declaration, braces, registerName);
        }
        else {
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
                case 25:
                case 116:
                case 143:
                    String methodName = this.parseUnqualifiedName();
                    // Each further name part is preceded by skipToken and parsed, but only the
                    // first name is used for lookup and registration.
                    while (true) {
                        switch (lookahead == -1 ? peekNextKind() : lookahead) {
                            case 25:
                            case 116:
                            case 143:
                                skipToken();
                                this.parseUnqualifiedName();
                                continue;
                        }
                        break;
                    }
                    Scope result = symbolTable.findInCurrent(methodName);
                    // The found scope becomes current only while the rest of the head is
                    // formatted, so nested lookups resolve inside it.
                    boolean differentScope = (result != null && result != this.symbolTable.getCurrent());
                    if (differentScope) {
                    	this.symbolTable.setCurrent(result);
                    }

                    addBoolean(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
                    formatMethodParameters(align, previousToken, braces);
                    if (lookaheadMethodQualifier(2)) {
                        skipToken();
                        parseQualifierKeyword();
                    }
                    switch (lookahead == -1 ? peekNextKind() : lookahead) {
                        case 119:
                            formatThrowStatement(align, previousToken, comment);
                            // After a throw clause, a following "{" gets skipToken before the body
                            // is parsed elsewhere.
                            if (tokenAt(1, "{")) {
                                skipToken();
                            }
                            break;
                    }
                    // Kind 31 must be followed by either kind 127 or kind 143; anything else
                    // throws.
                    if (lookaheadPureSpecifier(Integer.MAX_VALUE)) {
                        this.addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
                        this.consumeToken(31);
                        this.addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
                        switch (lookahead == -1 ? peekNextKind() : lookahead) {
                            case 127: {
                                consumeToken(127);
                                break;
                            }
                            case 143: {
                                consumeToken(143);
                                break;
                            }
                            default: {
                                consumeToken(-1);
                                throw new ParseException();
                            }
                        }
                    }
                    // Pairs with setCurrent above; without the pop, later declarations would land
                    // in the found scope instead of the enclosing one.
                    if (differentScope) {
                        this.symbolTable.pop();
                    }
                    if (registerName) {
                    	// Registration happens after the pop, so the name goes into the scope that
                    	// was current before the head was parsed.
                    	this.symbolTable.declareName(methodName);
                    }
                    return result;
            }
            consumeToken(-1);
            throw new ParseException();
        }
        return s;
    }

    /**
     * Performs the same steps as the name branch of parseFunctionDefinition, but with no leading
     * pointer operators and no check of the first token kind.
     */
    private Scope parseMethodDefinition(AlignCollection align, Token previousToken, JavadocComment comment, MethodDeclaration declaration, boolean braces, boolean registerName) throws ParseException {
        String methodName = this.parseUnqualifiedName();
        while (true) {
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
                case 25:
                case 116:
                case 143:
                    skipToken();
                    this.parseUnqualifiedName();
                    continue;
            }
            break;
        }

        Scope result = symbolTable.findInCurrent(methodName);
        boolean differentScope = (result != null && result != this.symbolTable.getCurrent());
        if (differentScope) {
            this.symbolTable.setCurrent(result);
        }
        addBoolean(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
        formatMethodParameters(align, previousToken, braces);
        if (lookaheadMethodQualifier(2)) {
            skipToken();
            parseQualifierKeyword();
        }
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 119:
                formatThrowStatement(align, previousToken, comment);
                if (tokenAt(1, "{")) {
                    skipToken();
                }
                break;
        }
        if (lookaheadPureSpecifier(Integer.MAX_VALUE)) {
            this.addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
            this.consumeToken(31);
            this.addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
                case 127: {
                    consumeToken(127);
                    break;
                }
                case 143: {
                    consumeToken(143);
                    break;
                }
                default: {
                    consumeToken(-1);
                    throw new ParseException();
                }
            }
        }
        if (differentScope) {
            this.symbolTable.pop();
        }
        if (registerName) {
            this.symbolTable.declareName(methodName);
        }
        return result;
    }

    /**
     * Consumes any run of kinds 81, 89 and 112 in any order and number, each followed by
     * skipToken, and returns at the first other kind; an empty run is accepted.
     */
    private void parseSpecifierKeywords() throws ParseException {
        while (true) {
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
                case 81:
                case 89:
                case 112: {
                    switch (lookahead == -1 ? peekNextKind() : lookahead) {
                        case 81:
                            consumeToken(81);
                            skipToken();
                            continue;
                        case 89:
                            consumeToken(89);
                            skipToken();
                            continue;
                        case 112:
                            consumeToken(112);
                            skipToken();
                            continue;
                    }
                    break;
                }
                default:
                    return;
            }
            consumeToken(-1);
            throw new ParseException();
        }
    }

    /**
     * Formats a destructor definition: an optional template prefix, specifier keywords, an
     * optional nested name specifier, kind 61 and a name, parameters, an optional throw clause and
     * a body, which must be either a brace block or a statement sequence.
     */
    private DefaultConstructorDeclaration parseDestructorDeclaration() throws ParseException {
        BracesSetting bs = context.getBracesSetting("methodConstructorBraceStyle");
        DefaultConstructorDeclaration declaration = new DefaultConstructorDeclaration();
        boolean statementEnd = this.isStatementEnd();
        // The value passed to skipTo depends on isStatementEnd: 7 when true, 6 otherwise.
        int eofCount = statementEnd ? 7 : 6;
        int throwToken = 1;
        Token startToken = tokenAt(throwToken);
        skipTo(eofCount);
        declaration.setStart(currentToken2, isEnabled());
        beginSegment();
        addIndent(-100);
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 106:
                // Template braces are anchored at the declaration's first token, and the indent is
                // reduced afterwards.
                this.parseTemplateBraces(startToken);
                addIndent(-1);
        }
        this.parseSpecifierKeywords();
        skipToken();
        // A qualified name must follow the keywords, or the declaration is rejected before
        // anything else is consumed.
        if (!this.isQualifiedNameAhead()) {
            consumeToken(-1);
            throw new ParseException();
        }
        if (this.lookaheadDestructorScope(Integer.MAX_VALUE)) {
            this.parseNestedNameSpecifier();
        }
        AlignCollection align = new AlignCollection();
        // The kind 61 token serves as the anchor for a throw clause.
        Token previous = consumeToken(61);
        consumeToken(143);
        addBoolean(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
        formatMethodParameters(align, currentToken2, false);
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 119:
                this.skipToken();
                this.formatThrowStatement(align, previous, null);
                break;
        }
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
            // Kind 19 is formatted as a brace block under methodConstructorBraceStyle, and kind 27
            // as a statement sequence; any other kind throws.
            case 19:
                parseBraceBlock(bs);
                break;
            case 27:
                parseStatementSequence();
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
        // The indent is reduced before finishSegment, then the declaration is registered and its
        // end is set from currentToken2.
        addIndent(-1);
        finishSegment();
        registerDeclaration("DestructorDeclaration", declaration);
        declaration.setEnd(currentToken2, isEnabled());
        return declaration;
    }
}
