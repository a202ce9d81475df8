package jindent.formatter;

/**
 * Produces tokens from Java source code. The lookahead routines below save
 * {@code cursor} before an optional or alternative element and restore it
 * before trying the next one.
 */
public final class JavaTokenProducer extends AbstractTokenProducer implements TokenProducer {

    /**
     * Position of the next token to scan. Backtracking always restores it to a previously saved
     * value, so a failed attempt leaves no trace.
     */
    private Token cursor;
    private boolean lookaheadActive = false;

    /**
     * Returns true only when all eight single-token alternatives fail. Each scan that returns true
     * sends control to the next alternative, and false leaves cursor after the token that matched.
     */
    private boolean matchTypeArgumentsChain() {
        Token saved;
        saved = cursor;
        // Optional element. A true result is rolled back so the alternatives start from the same
        // position either way.
        if (isArgumentAhead())
            cursor = saved;
        saved = cursor;
        if (scanToken(15)) {
            cursor = saved;
            if (scanToken(20)) {
                cursor = saved;
                if (scanToken(17)) {
                    cursor = saved;
                    if (scanToken(49)) {
                        cursor = saved;
                        if (scanToken(38)) {
                            cursor = saved;
                            if (scanToken(40)) {
                                cursor = saved;
                                if (scanToken(31)) {
                                    cursor = saved;
                                    if (scanToken(25))
                                        return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Latest result of a predicate run while lookaheadActive is set. matchMethodReference and
     * matchDeclarationStart both write it just before branching on it.
     */
    private boolean enumDeclared;

    private boolean matchBareIdentifier() {
        if (matchRepeatedExpressionStart())
            return true;
        return false;
    }

    private boolean matchAnnotationHead() {
        if (lookaheadTypeDeclHead())
            return true;
        return false;
    }

    private boolean matchTypeSuffix2() {
        if (scanCastOrExpression())
            return true;
        return false;
    }

    /**
     * Block end followed by zero or more pairs of token 83 and block end. Returns true only when
     * the leading block end fails.
     */
    private boolean scanToBoundary2() {
        if (isBlockEndAhead())
            return true;
        Token saved;
        // The body only records the position, and the scanning happens in the condition. A pair
        // repeats while both of its parts return false. The restore below drops a pair that failed
        // partway.
        do {
            saved = cursor;
        } while (!(scanToken(83) || isBlockEndAhead()));
        cursor = saved;
        return false;
    }

    private boolean matchTypeParameters() {
        if (lookaheadLocalVarDecl())
            return true;
        return false;
    }

    private boolean matchCastPrefix2() {
        if (isControlKeywordAhead())
            return true;
        return false;
    }

    private boolean matchLambdaHead() {
        if (isStatementAhead())
            return true;
        return false;
    }

    private boolean matchWildcard() {
        if (lookaheadGenericStatement())
            return true;
        return false;
    }

    /**
     * Three alternatives tried from the same start. Returns true only if every one fails.
     */
    private boolean matchGenericCallHead() {
        Token saved;
        saved = cursor;
        if (matchClassBodyStart()) {
            cursor = saved;
            if (matchBodyDeclaration()) {
                cursor = saved;
                if (matchSemicolon())
                    return true;
            }
        }
        return false;
    }

    /**
     * Two single-token alternatives. Returns true only if both fail.
     */
    private boolean matchStatementKeywordPair() {
        Token saved;
        saved = cursor;
        if (scanToken(101)) {
            cursor = saved;
            if (scanToken(102))
                return true;
        }
        return false;
    }

    private boolean matchQualifiedCast() {
        Token saved;
        saved = cursor;
        if (matchGenericCallHead()) {
            cursor = saved;
            if (isControlKeywordAhead())
                return true;
        }
        return false;
    }

    /**
     * The predicate decides whether the six guarded groups are tried at all. If it is false, or
     * every guarded group fails, isCastAhead is tried from the entry position. When that also
     * fails the method returns true. Otherwise an optional trailing element follows and the result
     * is false.
     */
    private boolean matchMethodReference() {
        Token saved;
        saved = cursor;
        // The flag is raised only for the duration of the predicate call and lowered before its
        // result is used.
        lookaheadActive = true;
        enumDeclared = isMethodCallStart();
        lookaheadActive = false;
        // true when none of the alternatives below applies
        boolean missed = false;
        if (enumDeclared) {
            boolean hit;
            // Every later group restarts from here, not from where the previous group stopped.
            Token saved2 = cursor;
            if (scanToken(73))
                hit = true;
            else {
                Token saved3;
                do {
                    saved3 = cursor;
                } while (!(scanToken(84) || scanToken(73)));
                cursor = saved3;
                if (scanToken(94))
                    hit = true;
                else {
                    Token saved4 = cursor;
                    // Optional bound. It is rolled back on failure, so the group then depends on
                    // token 73 alone.
                    if (tryOptionalBound())
                        cursor = saved4;
                    hit = scanToken(73);
                }
            }
            // hit is true when the group failed, which is what lets the next group be tried.
            if (hit) {
                boolean hit2;
                cursor = saved2;
                if (tryPackageHead())
                    hit2 = true;
                else if (scanToken(94))
                    hit2 = true;
                else {
                    Token saved3 = cursor;
                    if (tryOptionalBound())
                        cursor = saved3;
                    hit2 = scanToken(73);
                }
                if (hit2) {
                    boolean hit3;
                    cursor = saved2;
                    if (isCastOrLambdaAhead())
                        hit3 = true;
                    else if (scanToken(94))
                        hit3 = true;
                    else {
                        Token saved3 = cursor;
                        if (tryOptionalBound())
                            cursor = saved3;
                        hit3 = scanToken(73);
                    }
                    if (hit3) {
                        boolean hit4;
                        cursor = saved2;
                        if (scanToken(51))
                            hit4 = true;
                        else if (scanToken(94))
                            hit4 = true;
                        else {
                            Token saved3 = cursor;
                            if (tryOptionalBound())
                                cursor = saved3;
                            hit4 = scanToken(73);
                        }
                        if (hit4) {
                            boolean hit5;
                            cursor = saved2;
                            if (scanToken(73))
                                hit5 = true;
                            else {
                                Token saved3;
                                do {
                                    saved3 = cursor;
                                } while (!lookaheadIncOp());
                                cursor = saved3;
                                if (scanToken(84))
                                    hit5 = true;
                                else if (scanToken(51))
                                    hit5 = true;
                                else if (scanToken(94))
                                    hit5 = true;
                                else {
                                    Token saved4 = cursor;
                                    if (tryOptionalBound())
                                        cursor = saved4;
                                    hit5 = scanToken(73);
                                }
                            }
                            if (hit5) {
                                boolean hit6;
                                cursor = saved2;
                                if (lookaheadCreator())
                                    hit6 = true;
                                else if (scanToken(94))
                                    hit6 = true;
                                else {
                                    Token saved3 = cursor;
                                    if (tryOptionalBound())
                                        cursor = saved3;
                                    hit6 = scanToken(42);
                                }
                                if (hit6) {
                                    cursor = saved2;
                                    // The last alternative. missed becomes true only when all six
                                    // groups and this literal fail.
                                    if (scanLiteral())
                                        missed = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Restarting from saved discards anything the guarded groups consumed before falling back
        // to isCastAhead.
        if (!enumDeclared || missed) {
            cursor = saved;
            if (isCastAhead())
                return true;
        }
        // Optional trailing element. Its failure is rolled back and never changes the result.
        saved = cursor;
        if (matchRepeatedExpressionStart())
            cursor = saved;
        return false;
    }

    private boolean matchSimpleName3() {
        if (matchIdentifierChain())
            return true;
        return false;
    }

    private boolean matchArrayCreation() {
        Token saved;
        saved = cursor;
        if (isStatementAhead()) {
            cursor = saved;
            if (lookaheadLocalVarDecl()) {
                cursor = saved;
                if (lookaheadGenericStatement()) {
                    cursor = saved;
                    if (scanCastOrExpression()) {
                        cursor = saved;
                        if (isMemberDeclAhead())
                            return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean matchIdentifierOrQualified() {
        if (scanToken(23))
            return true;
        if (scanArrayType())
            return true;
        return false;
    }

    private boolean matchVariableDeclaratorHead() {
        if (matchTypeArgumentsChain())
            return true;
        return false;
    }

    private boolean matchExtendedName() {
        if (tryPackageHead())
            return true;
        return false;
    }

    private boolean matchQualifiedName() {
        Token saved;
        saved = cursor;
        if (matchExtendedName()) {
            cursor = saved;
            if (matchVariableDeclaratorHead())
                return true;
        }
        return false;
    }

    /**
     * Sequence of token 89, then a block end, then any number of (83, block end) pairs, then token
     * 88. Returns true at the first part that fails.
     */
    private boolean matchExpressionStart2() {
        if (scanToken(89))
            return true;
        boolean hit;
        if (isBlockEndAhead())
            hit = true;
        else {
            // Only reached after the block end matched. The repetition cannot fail, so hit is
            // false afterwards.
            Token saved;
            do {
                saved = cursor;
            } while (!(scanToken(83) || isBlockEndAhead()));
            cursor = saved;
            hit = false;
        }
        if (hit)
            return true;
        if (scanToken(88))
            return true;
        return false;
    }

    private boolean matchDimensions() {
        if (scanCastOrExpression())
            return true;
        return false;
    }

    private boolean matchNameTail() {
        if (matchIdentifierChain())
            return true;
        return false;
    }

    private boolean matchIdentifierChain() {
        if (scanToken(107))
            return true;
        if (matchOptionalModifierSequence())
            return true;
        return false;
    }

    private boolean matchIterationHead() {
        if (isIterationAhead())
            return true;
        return false;
    }

    private boolean matchDiamond() {
        if (scanStatementExpression())
            return true;
        return false;
    }

    private boolean matchNameReference() {
        if (matchIdentifierChain())
            return true;
        return false;
    }

    /**
     * Sequence: token 76, package head, optional identifier chain, token 77, cast-or-paren.
     * Returns true as soon as one part fails and false when all match in order.
     * matchMethodDeclaratorHead, matchCatchHead and matchForHead follow the same shape with a
     * different tail.
     */
    private boolean matchEnumConstantHead() {
        if (scanToken(76))
            return true;
        if (tryPackageHead())
            return true;
        // Optional part. Rolling back a failed attempt lets token 77 be scanned from the original
        // position.
        Token saved = cursor;
        if (matchIdentifierChain())
            cursor = saved;
        if (scanToken(77))
            return true;
        if (matchCastOrParen())
            return true;
        return false;
    }

    private boolean matchClassBodyStart2() {
        if (lookaheadLocalVarDecl())
            return true;
        return false;
    }

    private boolean matchConditionalHead() {
        if (lookaheadTypeDeclHead())
            return true;
        return false;
    }

    private boolean matchTypeArgumentBound() {
        if (lookaheadTypeBound())
            return true;
        return false;
    }

    private boolean matchAnnotationOrParen() {
        if (scanToken(83))
            return true;
        if (lookaheadAnnotation())
            return true;
        return false;
    }

    private boolean matchMethodDeclaratorHead() {
        if (scanToken(76))
            return true;
        if (tryPackageHead())
            return true;
        Token saved = cursor;
        if (matchIdentifierChain())
            cursor = saved;
        if (scanToken(77))
            return true;
        if (matchCastOrParen())
            return true;
        return false;
    }

    private boolean matchOptionalNameOrBracket() {
        if (scanToken(23))
            return true;
        if (scanArrayType())
            return true;
        return false;
    }

    private boolean matchTerminator() {
        if (scanToken(84))
            return true;
        if (scanToken(73))
            return true;
        return false;
    }

    private boolean matchNameOrQualifier() {
        if (matchIdentifierChain())
            return true;
        return false;
    }

    private boolean matchStatementPrefix() {
        if (lookaheadGenericStatement())
            return true;
        return false;
    }

    private boolean matchPostfixStart2() {
        if (isStatementAhead())
            return true;
        return false;
    }

    private boolean matchCatchHead() {
        if (scanToken(76))
            return true;
        if (tryPackageHead())
            return true;
        Token saved = cursor;
        if (matchIdentifierChain())
            cursor = saved;
        if (scanToken(77))
            return true;
        if (matchImportOrSemi())
            return true;
        if (scanToken(87))
            return true;
        return false;
    }

    private boolean matchSwitchKeyword2() {
        if (scanToken(63))
            return true;
        return false;
    }

    private boolean matchParenthesizedTail() {
        if (scanToken(83))
            return true;
        if (lookaheadAnnotation())
            return true;
        return false;
    }

    private boolean matchEqualsHead() {
        if (parseParenthesized())
            return true;
        return false;
    }

    private boolean matchBreakKeyword() {
        if (scanToken(53))
            return true;
        return false;
    }

    private boolean matchContinueKeyword() {
        if (scanToken(41))
            return true;
        return false;
    }

    private boolean matchReturnKeyword() {
        if (scanToken(29))
            return true;
        return false;
    }

    private boolean matchIfKeyword() {
        if (scanToken(14))
            return true;
        return false;
    }

    private boolean matchWhileKeyword() {
        if (scanToken(50))
            return true;
        return false;
    }

    private boolean matchForHead() {
        if (scanToken(76))
            return true;
        if (tryPackageHead())
            return true;
        Token saved = cursor;
        if (matchIdentifierChain())
            cursor = saved;
        if (scanToken(77))
            return true;
        if (matchArrayTypeSpec())
            return true;
        return false;
    }

    private boolean matchSuperKeyword() {
        if (scanToken(45))
            return true;
        return false;
    }

    private boolean matchThisKeyword() {
        if (scanToken(46))
            return true;
        return false;
    }

    private boolean matchCastOrArray() {
        if (scanToken(76))
            return true;
        if (matchTypeArgumentsChain())
            return true;
        if (scanToken(77))
            return true;
        if (matchTypeSpec())
            return true;
        return false;
    }

    private boolean matchNewKeyword() {
        if (scanToken(47))
            return true;
        return false;
    }

    private boolean matchDoOrNe() {
        if (scanToken(93))
            return true;
        if (scanLambdaOrCast())
            return true;
        return false;
    }

    /**
     * When the predicate holds, the result depends only on isCompoundAhead: false from it means a
     * match, and the method returns false without trying the keywords. Otherwise nine single-token
     * alternatives are tried, and the method returns true only if all of them fail.
     */
    private boolean matchDeclarationStart() {
        Token saved = cursor;
        lookaheadActive = true;
        enumDeclared = isAnnotationUsage();
        lookaheadActive = false;
        if (enumDeclared)
            if (!isCompoundAhead())
                return false;
        // Also undoes anything the predicate or isCompoundAhead consumed, so the keyword
        // alternatives start from the entry position.
        cursor = saved;
        if (scanToken(47)) {
            cursor = saved;
            if (scanToken(46)) {
                cursor = saved;
                if (scanToken(45)) {
                    cursor = saved;
                    if (scanToken(50)) {
                        cursor = saved;
                        if (scanToken(14)) {
                            cursor = saved;
                            if (scanToken(29)) {
                                cursor = saved;
                                if (scanToken(41)) {
                                    cursor = saved;
                                    if (scanToken(53)) {
                                        cursor = saved;
                                        if (scanToken(63))
                                            return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean matchTypeCall() {
        if (isCompoundAhead())
            return true;
        return false;
    }

    private boolean matchParenthesizedType() {
        if (isCompoundAhead())
            return true;
        return false;
    }

    /**
     * isCompoundAhead is the first alternative. The nine keywords are only tried after it fails.
     */
    private boolean matchKeywordChain() {
        Token saved = cursor;
        if (isCompoundAhead()) {
            cursor = saved;
            if (scanToken(47)) {
                cursor = saved;
                if (scanToken(46)) {
                    cursor = saved;
                    if (scanToken(45)) {
                        cursor = saved;
                        if (scanToken(50)) {
                            cursor = saved;
                            if (scanToken(14)) {
                                cursor = saved;
                                if (scanToken(29)) {
                                    cursor = saved;
                                    if (scanToken(41)) {
                                        cursor = saved;
                                        if (scanToken(53)) {
                                            cursor = saved;
                                            if (scanToken(63))
                                                return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Zero or more repetitions of the compound-or-keyword choice, followed by a qualified name,
     * token 73 and token 76 in sequence. Returns true when any of those three parts fails.
     */
    private boolean skipKeywordChains() {
        Token saved;
        boolean hit;
        do {
            saved = cursor;
            hit = false;
            Token saved2 = cursor;
            // A false result here means a match. hit stays false and the loop repeats without
            // trying the keywords.
            if (isCompoundAhead()) {
                cursor = saved2;
                if (scanToken(47)) {
                    cursor = saved2;
                    if (scanToken(46)) {
                        cursor = saved2;
                        if (scanToken(45)) {
                            cursor = saved2;
                            if (scanToken(50)) {
                                cursor = saved2;
                                if (scanToken(14)) {
                                    cursor = saved2;
                                    if (scanToken(29)) {
                                        cursor = saved2;
                                        if (scanToken(41)) {
                                            cursor = saved2;
                                            if (scanToken(53)) {
                                                cursor = saved2;
                                                if (scanToken(63))
                                                    hit = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } while (!hit);
        // Drops the iteration in which every alternative failed.
        cursor = saved;
        if (matchQualifiedName())
            return true;
        if (scanToken(73))
            return true;
        if (scanToken(76))
            return true;
        return false;
    }

    private boolean matchGenericCastHead() {
        if (scanToken(76))
            return true;
        if (matchTypeArgumentsChain())
            return true;
        if (scanToken(77))
            return true;
        if (matchTypeSpec())
            return true;
        return false;
    }

    private boolean matchNameHead() {
        if (matchOptionalModifierSequence())
            return true;
        return false;
    }

    private boolean matchStatementBody() {
        Token saved;
        // Consumes declaration starts until one fails, then rolls back that failed attempt.
        do {
            saved = cursor;
        } while (!matchDeclarationStart());
        cursor = saved;
        if (matchQualifiedName())
            return true;
        if (scanToken(73))
            return true;
        if (scanToken(76))
            return true;
        if (scanToken(77))
            return true;
        saved = cursor;
        // Optional pair of token 23 followed by an array type. If either part fails, both are
        // undone.
        if (scanToken(23) || scanArrayType())
            cursor = saved;
        if (scanToken(82))
            return true;
        return false;
    }

    private boolean matchNameChain() {
        if (isCompoundAhead())
            return true;
        return false;
    }

    private boolean matchSwitchLabel() {
        if (scanToken(50))
            return true;
        if (lookaheadEnumDecl())
            return true;
        return false;
    }

    /**
     * Three sequences tried in turn from the same start, sharing token 76 as their first part and
     * token 77 as a later one. Returns true only when all three fail.
     */
    private boolean matchLabelledStatement() {
        Token saved = cursor;
        // The || chain stops at the first part that returns true, so the sequence fails there
        // without scanning the rest.
        if (scanToken(76) || matchTypeArgumentsChain() || scanToken(77) || matchTypeSpec()) {
            cursor = saved;
            boolean hit;
            if (scanToken(76))
                hit = true;
            else if (tryPackageHead())
                hit = true;
            else {
                Token saved2 = cursor;
                if (matchIdentifierChain())
                    cursor = saved2;
                // Same short-circuit rule: token 77 must match before matchArrayTypeSpec is tried.
                hit = scanToken(77) || matchArrayTypeSpec();
            }
            if (hit) {
                cursor = saved;
                boolean hit2;
                if (scanToken(76))
                    hit2 = true;
                else if (tryPackageHead())
                    hit2 = true;
                else {
                    Token saved2 = cursor;
                    if (matchIdentifierChain())
                        cursor = saved2;
                    hit2 = scanToken(77) || matchCastOrParen();
                }
                if (hit2)
                    return true;
            }
        }
        return false;
    }

    private boolean matchExpressionHead() {
        if (isCompoundAhead())
            return true;
        return false;
    }

    /**
     * Optional name chain, then token 80, then token 81. Returns true when either token fails.
     */
    private boolean matchOptionalModifiers2() {
        Token saved;
        saved = cursor;
        if (matchNameChain())
            cursor = saved;
        if (scanToken(80))
            return true;
        if (scanToken(81))
            return true;
        return false;
    }

    private boolean matchLambdaParams2() {
        if (matchLabelledStatement())
            return true;
        return false;
    }

    /**
     * The first route is a repetition of declaration starts followed by a choice. The second route
     * is five alternatives ending in token 82. The second route is only tried when the whole first
     * route fails. Returns true only when both fail.
     */
    private boolean matchAssignmentOperator() {
        Token saved = cursor, saved2;
        do {
            saved2 = cursor;
        } while (!matchDeclarationStart());
        // Goes back to the start of the declaration-start attempt that failed, not to the method's
        // entry.
        cursor = saved2;
        boolean hit;
        if (matchQualifiedName())
            hit = true;
        else if (scanToken(73))
            hit = true;
        else if (scanToken(76))
            hit = true;
        else if (scanToken(77))
            hit = true;
        else {
            // The optional pair before token 82 is undone if either part fails.
            saved2 = cursor;
            if (scanToken(23) || scanArrayType())
                cursor = saved2;
            hit = scanToken(82);
        }
        if (hit) {
            // The second route restarts from the method's entry position, discarding the
            // repetition consumed above.
            cursor = saved;
            if (isStatementAhead()) {
                cursor = saved;
                if (lookaheadGenericStatement()) {
                    cursor = saved;
                    if (lookaheadLocalVarDecl()) {
                        cursor = saved;
                        if (matchDiamond()) {
                            cursor = saved;
                            if (matchDimensions()) {
                                cursor = saved;
                                if (scanToken(82))
                                    return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
}
