package jindent.formatter;

/**
 * Lookahead routines for the C++ formatter share one cursor. A routine copies the cursor into a
 * local before a trial call and puts it back afterwards, so each following check starts at the
 * same token. Every routine returns true as soon as one of its checks returns true, and false once
 * none does.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {

    // current scan position while looking ahead
    private Token cursor;

    /**
     * Raised only for the span of a semantic check and lowered right after it, so it is true only
     * while that check reads ahead.
     */
    private boolean speculating = false;

    // result of the last semantic lookahead check
    private boolean semanticLookahead;

    /**
     * The braced-block trial restores the cursor whenever it returns true, so it never shifts
     * where the grouped check below starts. parseDeclSpecSeq runs only after kind 23, the optional
     * tail or kind 24 returns true, and it starts from the restored position.
     */
    private boolean parseDeclaratorTail() { Token sem20 = cursor; if (matchBracedBlock()) { cursor = sem20; } Token sem21 = cursor; if (scanToken(23) || parseOptionalDeclTail() || scanToken(24)) { cursor = sem21; if (parseDeclSpecSeq()) { return true; } else { Token sem22 = cursor; if (matchLoopPattern()) { cursor = sem22; } } } return false; }
    private boolean parseParenthesized() { if (scanToken(19)) { return true; } if (matchAccessSection()) { return true; } Token sem30; do { sem30 = cursor; } while (!matchAccessSection()); cursor = sem30; if (scanToken(20)) { return true; } return false; }
    private boolean parseUnaryPrefix() { if (matchUnarySign()) { return true; } return false; }
    private boolean parseNameSeparator() { if (matchTypeSpecifierSeq()) { return true; } return false; }
    private boolean parseScopeHead() { if (scanToken(23)) { return true; } if (parseOptionalDeclTail()) { return true; } if (scanToken(24)) { return true; } return false; }
    private boolean parseSimpleName() { if (matchKeywordThenOptionalGroup()) { return true; } return false; }
    private boolean parseIdentifier() { if (scanToken(143)) { return true; } return false; }
    private boolean parseKeywordPrefix() { if (matchUntilTerminator()) { return true; } return false; }
    private boolean parseInitializer() { if (matchDeclSeq()) { return true; } return false; }
    private boolean parseTemplateArgs() { if (matchStreamInsertion()) { return true; } return false; }
    private boolean parseNameWithIdentifier() { Token sem40 = cursor; if (matchUntilTerminator()) { cursor = sem40; } if (scanToken(143)) { return true; } if (scanToken(143)) { return true; } return false; }
    private boolean parseScopeOpen() { if (scanToken(23)) { return true; } if (parseOptionalDeclTail()) { return true; } if (scanToken(24)) { return true; } return false; }
    private boolean parseModifierPrefix() { if (matchUntilTerminator()) { return true; } return false; }
    private boolean parseSpecifierPrefix() { if (matchUntilTerminator()) { return true; } return false; }
    private boolean parseTemplateSuffix() { if (matchStreamInsertion()) { return true; } return false; }
    private boolean parseQualifiedIdent() { Token sem45 = cursor; if (matchUntilTerminator()) { cursor = sem45; } if (scanToken(143)) { return true; } if (scanToken(143)) { return true; } return false; }
    private boolean parseDefaultValue() { if (matchDeclSeq()) { return true; } return false; }
    private boolean parseTypeIdent() { Token sem47 = cursor; if (matchUntilTerminator()) { cursor = sem47; } if (scanToken(143)) { return true; } if (scanToken(143)) { return true; } return false; }
    private boolean parseAttributeList() { if (matchSpecifierSuffix()) { return true; } return false; }
    private boolean parseSemicolonTail() { if (matchForkJoinSection()) { return true; } return false; }
    private boolean parseColon() { if (scanToken(25)) { return true; } return false; }
    /**
     * The kind-143 scan runs from the outer saved position, which is taken before the inner trial
     * moves anything. Kind 19 is tried last and decides the result when the earlier checks give
     * false.
     */
    private boolean parseFunctionDeclarator() { Token sem50 = cursor; Token sem51 = cursor; if (matchUntilTerminator()) { cursor = sem51; } if (scanToken(143) || scanToken(143)) { cursor = sem50; if (scanToken(143)) { return true; } } Token sem52 = cursor; if (matchDeclSeq()) { cursor = sem52; } if (scanToken(19)) { return true; } return false; }
    private boolean parseOptionalAttrs() { if (matchMapToTarget()) { return true; } Token sem53 = cursor; if (parseAttributeList()) { cursor = sem53; } return false; }
    /**
     * Order matters here: kind 25, then kind 92 with its semantic check, then the grouped
     * 23/tail/24 check, then the base and trailing trials. When kind 92 returns true, the next
     * token must be kind 143 with a name isKnownName accepts. If that check fails, the routine
     * returns true without scanning further.
     */
    private boolean parseStatementHead() { Token sem54 = cursor; if (scanToken(25)) { cursor = sem54; } Token sem55 = cursor; if (scanToken(92)) { cursor = sem55; speculating = true; semanticLookahead = getToken(1).kind == 143 && isKnownName(getToken(1).image); speculating = false; if (!semanticLookahead || scanToken(143)) return true; } Token sem56 = cursor; if (scanToken(23) || parseOptionalDeclTail() || scanToken(24)) { cursor = sem56; if (parseDeclaratorTail()) { return true; } } Token sem57 = cursor; if (matchBaseSpecifier()) { cursor = sem57; } Token sem58 = cursor; if (matchTrailingClause()) { cursor = sem58; } return false; }
    private boolean parseExpressionStatement() { if (parseSimpleDeclaration()) { return true; } return false; }
    /**
     * Same layout as parseFunctionDeclarator, except the last step is parseParenthesized. It runs
     * from the position saved before matchUnarySign, and only when that trial returned true.
     */
    private boolean parseMemberDeclarator() { Token sem59 = cursor; Token sem60 = cursor; if (matchUntilTerminator()) { cursor = sem60; } if (scanToken(143) || scanToken(143)) { cursor = sem59; if (scanToken(143)) { return true; } } Token sem61 = cursor; if (matchDeclSeq()) { cursor = sem61; } Token sem62 = cursor; if (matchUnarySign()) { cursor = sem62; if (parseParenthesized()) { return true; } } return false; }
    private boolean parseCloseScope() { if (parseOptionalDeclTail()) { return true; } if (scanToken(24)) { return true; } return false; }
    /**
     * The cursor is reset to the saved token before every step, so each check in the nested chain
     * starts at the same place. The chain returns true only when all seventeen checks return true
     * in order. Otherwise the routine ends with false.
     */
    private boolean parseScModuleDecl() { Token sem64 = cursor; speculating = true; hasTextAt(1, "SC_MAP_TO_TARGET"); semanticLookahead = false; speculating = false; if (semanticLookahead) { if (!parseOptionalAttrs()) { return false; } } cursor = sem64; speculating = true; hasTextAt(1, "SC_FORK"); semanticLookahead = false; speculating = false; if (semanticLookahead) { if (!matchForkJoinSection()) { return false; } } cursor = sem64; if (matchStreamInsertion()) { cursor = sem64; if (matchTypeSpecifierSeq()) { cursor = sem64; if (matchTypeSpecifierSeq()) { cursor = sem64; if (parseScopedName()) { cursor = sem64; if (matchTypeSpecifierSeq()) { cursor = sem64; if (matchArraySuffix()) { cursor = sem64; if (matchDeclarator()) { cursor = sem64; if (matchFullDeclaration()) { cursor = sem64; if (matchSpecifierSuffix()) { cursor = sem64; if (matchCastExpression()) { cursor = sem64; if (matchGuardedBlock()) { cursor = sem64; if (matchPtrOperator()) { cursor = sem64; if (matchNotifyBlock() || matchSpecifierSuffix()) { cursor = sem64; if (matchBracketedExpression()) { cursor = sem64; if (matchDesignator()) { cursor = sem64; if (matchInlineMember()) { cursor = sem64; if (matchCompoundHead()) { return true; } } } } } } } } } } } } } } } } } return false; }
    private boolean parseLeftQualifier() { if (matchStatementSeq()) { return true; } return false; }
    private boolean parseCallOrDecl() { if (parseSimpleDeclaration()) { return true; } return false; }
    private boolean parseDeclSpecifier() { if (parseSimpleDeclaration()) { return true; } return false; }
    private boolean parseMemberList() { if (parseDeclaratorSuffix()) { return true; } return false; }
    private boolean parseTypeName() { if (matchQtAccessSection()) { return true; } return false; }
    private boolean parseScopeTail() { if (parseOptionalDeclTail()) { return true; } return false; }
    private boolean parseLeftOperand() { if (matchStatementSeq()) { return true; } return false; }
    /**
     * Four alternatives are tried in fixed order, and the first that returns true ends the
     * routine. The sibling routines below that take kinds 143, 49 and 50 follow the same order.
     */
    private boolean parseTemplateParamOrType() { if (scanToken(143)) { return true; } if (scanToken(49)) { return true; } if (matchTypeSpecifier()) { return true; } if (scanToken(50)) { return true; } return false; }
    private boolean parseBracketPair() { if (scanToken(19)) { return true; } if (scanToken(20)) { return true; } return false; }
    private boolean parseMapTypeParam() { if (scanToken(143)) { return true; } if (scanToken(49)) { return true; } if (parseOptionalQualifiers()) { return true; } if (scanToken(50)) { return true; } return false; }
    private boolean parseOpenBrace() { if (scanToken(23)) { return true; } return false; }
    private boolean parseBracedTypeArg() { if (scanToken(143)) { return true; } if (scanToken(49)) { return true; } if (parseOptionalQualifiers()) { return true; } if (scanToken(50)) { return true; } return false; }
    private boolean parseTypeExpression() { if (matchNotifyBlock()) { return true; } return false; }
    private boolean parseEnumBody() { if (matchScReport()) { return true; } return false; }
    private boolean parseTemplateTypeArg() { if (scanToken(143)) { return true; } if (scanToken(49)) { return true; } if (parseOptionalQualifiers()) { return true; } if (scanToken(50)) { return true; } return false; }
    private boolean parseParenList() { if (scanToken(19)) { return true; } if (parseTypeName()) { return true; } Token sem80; do { sem80 = cursor; } while (!parseTypeName()); cursor = sem80; if (scanToken(20)) { return true; } return false; }
    private boolean parseInitList() { if (matchBracketedList()) { return true; } return false; }
    private boolean parseArrayDim() { if (matchCompoundHead()) { return true; } return false; }
    private boolean parseStructBody() { if (matchUnarySign()) { return true; } return false; }
    private boolean parseBaseSpecifier() { if (matchScSpecialStatement()) { return true; } return false; }
    /**
     * After kind 23, the three checks in the middle chain each restart at the saved position. The
     * chain yields true only when all three return true, and kind 24 is tried after it.
     */
    private boolean parseClassKeywordTail() { if (scanToken(23)) { return true; } Token sem86 = cursor; if (matchStatementSeq()) { cursor = sem86; if (parseOptionalDeclTail()) { cursor = sem86; if (parseSimpleDeclaration()) { return true; } } } if (scanToken(24)) { return true; } return false; }
    private boolean parseTypeOrAttr() { if (matchNotifyBlock()) { return true; } if (matchSpecifierSuffix()) { return true; } return false; }
    private boolean parseOperatorName() { if (matchBracketedExpression()) { return true; } return false; }
    private boolean parseConstQualifier() { if (matchPtrOperator()) { return true; } return false; }
    private boolean parseAngleTypeArg() { if (scanToken(143)) { return true; } if (scanToken(49)) { return true; } if (matchTypeSpecifier()) { return true; } if (scanToken(50)) { return true; } return false; }
    private boolean parseBaseList() { if (matchScSpecialStatement()) { return true; } return false; }
    private boolean parseVolatileQualifier() { if (matchGuardedBlock()) { return true; } return false; }
    /**
     * Kind 101 is checked first. parseCallOrDecl runs only after parseClassKeywordTail returns
     * true, and it starts from the same restored position.
     */
    private boolean parseNamedDeclaration() { if (scanToken(101)) { return true; } Token sem94 = cursor; if (parseClassKeywordTail()) { cursor = sem94; if (parseCallOrDecl()) { return true; } } return false; }
    private boolean parseTypeArgument() { if (scanToken(143)) { return true; } if (scanToken(49)) { return true; } if (parseOptionalQualifiers()) { return true; } if (scanToken(50)) { return true; } return false; }
    private boolean parseNamespaceName() { if (matchSpecifierPrefix()) { return true; } return false; }
    /**
     * parseParenList starts at the token where matchUnarySign was tried, and only when that trial
     * returned true.
     */
    private boolean parseBlockBody() { Token sem96 = cursor; if (matchUnarySign()) { cursor = sem96; if (parseParenList()) { return true; } } return false; }
    private boolean parseFriendSpec() { if (matchCastExpression()) { return true; } return false; }
    private boolean parseInlineSpec() { if (matchSpecifierSuffix()) { return true; } return false; }
    private boolean parseTemplateArgList() { if (scanToken(143)) { return true; } if (scanToken(49)) { return true; } if (parseOptionalQualifiers()) { return true; } if (scanToken(50)) { return true; } return false; }
    private boolean parseExternSpec() { if (matchSpecifierSuffix()) { return true; } return false; }
    private boolean parseUsingTail() { if (scanToken(23)) { return true; } if (parseOptionalDeclTail()) { return true; } if (scanToken(24)) { return true; } if (matchOperatorTail()) { return true; } return false; }
    private boolean parseVirtualSpec() { if (matchFullDeclaration()) { return true; } return false; }
    private boolean parseTypedefBody() { if (scanToken(143)) { return true; } if (scanToken(49)) { return true; } if (parseOptionalQualifiers()) { return true; } if (scanToken(50)) { return true; } return false; }
    private boolean parseExplicitSpec() { if (matchDeclarator()) { return true; } return false; }
    private boolean parseLabelName() { if (matchSpecifierPrefix()) { return true; } return false; }
    private boolean parseTypeofTail() { if (scanToken(23)) { return true; } if (parseOptionalDeclTail()) { return true; } if (scanToken(24)) { return true; } if (matchOperatorTail()) { return true; } return false; }
    private static boolean alwaysFalse() { return false; }
    /**
     * Kinds 46, 56, 54, 55, 61 and 62 are each checked from the same saved position, and this path
     * returns true only when all six return true. Otherwise matchOperatorTail alone decides the
     * result.
     */
    private boolean parseOperatorToken() { Token sem110 = cursor; if (scanToken(46)) { cursor = sem110; if (scanToken(56)) { cursor = sem110; if (scanToken(54)) { cursor = sem110; if (scanToken(55)) { cursor = sem110; if (scanToken(61)) { cursor = sem110; if (scanToken(62)) { return true; } } } } } } if (matchOperatorTail()) { return true; } return false; }
    private boolean parseArrayDeclarator() { if (scanToken(60)) { return true; } if (parseSimpleDeclaration()) { return true; } return false; }
    private boolean parseExpressionList() { if (matchExpression()) { return true; } return false; }
    private boolean parseCallArgs() { if (scanToken(59)) { return true; } if (parseSimpleDeclaration()) { return true; } return false; }
    private boolean parseEmptyParens() { if (scanToken(19)) { return true; } if (scanToken(20)) { return true; } return false; }
    private boolean parseSizeofExpr() { if (matchScCallSequence()) { return true; } return false; }
    private boolean parseParenExpr() { if (scanToken(19)) { return true; } if (matchExpression()) { return true; } if (scanToken(20)) { return true; } return false; }
    /**
     * If the next token's text is not SC_MODULE, the routine returns true without scanning
     * anything. Otherwise kind 143, kind 23, the semicolon check and kind 24 are tried in that
     * order, and the first one that returns true ends it.
     */
    private boolean parseScModule() { speculating = true; semanticLookahead = hasTextAt(1, "SC_MODULE"); speculating = false; if (!semanticLookahead) return true; if (scanToken(143)) return true; if (scanToken(23)) return true; if (parseSemicolon()) return true; if (scanToken(24)) return true; return false; }
    private boolean parseSimpleDeclaration() { Token sem118 = cursor; if (scanToken(59) || parseSimpleDeclaration()) { cursor = sem118; if (scanToken(60) || parseSimpleDeclaration()) { cursor = sem118; if (parseOperatorToken()) { cursor = sem118; if (scanToken(23) || parseOptionalDeclTail() || scanToken(24) || matchOperatorTail()) { cursor = sem118; if (parseNamedDeclaration()) { cursor = sem118; if (parseMemberList()) { return true; } } } } } } return false; }
    private boolean parseDesignator() { if (matchMemberTail()) { return true; } return false; }
    private boolean parseLiteral() { if (scanToken(104)) { return true; } return false; }
    private boolean parseEmptyBraces() { if (scanToken(23)) { return true; } if (scanToken(24)) { return true; } return false; }

}
