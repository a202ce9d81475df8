package jindent.formatter;

/**
 * CTokenProducer is a backtracking token producer for C and C++ source.
 */
public final class CTokenProducer extends AbstractTokenProducer implements TokenSource {

    /**
     * Current token for parsing
     */
    private Token currentToken2;
    /**
     * Set while a text lookahead is evaluated
     */
    private boolean speculating = false;
    /**
     * Result of the most recent text check. It is read right after speculating is cleared, so it
     * only describes the check just made.
     */
    private boolean speculationMatched;
    /**
     * Every parse and match method here returns true when its rule does not match and false when
     * it does, consuming tokens by advancing currentToken2. This one needs one matchSkipLoop and
     * then any number more: three matches and then a miss leaves currentToken2 after the third.
     */
    private boolean skipUntilMatch() {
        if (matchSkipLoop()) {
            return true;
        }
        // Marked before each attempt so the last, failed attempt can be undone.
        Token mark;
        do {
            mark = currentToken2;
        } while (matchSkipLoop() == false);
        // Drops tokens taken by the failed final attempt; without this the caller resumes inside a
        // partial match. The loop ends only on a failed repetition, so a repeated rule must
        // advance when it matches or the loop never exits.
        currentToken2 = mark;
        return false;
    }

    private boolean parseTypeNameOnly() {
        if (matchTypeName()) return true;
        return false;
    }

    private boolean parseTypeSuffix() {
        if (matchesTypeSuffix()) return true;
        return false;
    }

    /**
     * Nested ifs with a reset between them are alternatives: the second starts from the same token
     * and is tried only after the first fails.
     */
    private boolean parseTypeWithTail() {
        Token mark = currentToken2;
        if (matchesTypeOrIdentifier()) {
            // Reset because the failed first alternative may have consumed tokens.
            currentToken2 = mark;
            if (matchAfterType()) return true;
        }
        return false;
    }

    private boolean parseTypeOrIdentifier() {
        if (matchesTypeOrIdentifier()) return true;
        return false;
    }

    private boolean parseBracketCall() {
        if (matchBracketCall()) return true;
        return false;
    }

    private boolean parseBracketCallsThenLookahead() {
        Token mark;
        do {
            mark = currentToken2;
        } while (matchBracketCall() == false);
        currentToken2 = mark;
        if (lookaheadDeclOrExpr()) return true;
        return false;
    }

    private boolean parseTypeSpecifier2() {
        Token mark = currentToken2;
        if (matchKind(54)) {
            currentToken2 = mark;
            if (matchKind(55)) return true;
        }
        if (skipUntilMatch()) return true;
        return false;
    }

    private boolean parseSignOperator() {
        if (matchKind(19)) return true;
        if (matchKind(20)) return true;
        return false;
    }

    private boolean parseUnaryPrefix2() {
        if (matchKind(27)) return true;
        if (matchPrefixOperator()) return true;
        return false;
    }

    private boolean parseTypeNameSimple() {
        if (matchTypeName()) return true;
        return false;
    }

    /**
     * Either the sequence kind 67, type modifier, kind 25, or the sequence kind 71, kind 25; then
     * zero or more parseTypeWithTail.
     */
    private boolean parseExprLoop() {
        Token start = currentToken2;
        // Steps joined with || form a sequence: evaluation stops at the first failing step, and
        // the whole group counts as failed.
        if (matchKind(67) || matchTypeModifier() || matchKind(25)) {
            currentToken2 = start;
            if (matchKind(71) || matchKind(25)) return true;
        }
        Token mark;
        do {
            mark = currentToken2;
        } while (parseTypeWithTail() == false);
        currentToken2 = mark;
        return false;
    }

    private boolean parseTypeNamePair() {
        Token mark = currentToken2;
        if (matchTypeName()) {
            currentToken2 = mark;
            if (parseTypeNameOnly()) return true;
        }
        return false;
    }

    private boolean parseDeclLoop() {
        if (skipUntilMatch()) return true;
        Token mark;
        do {
            mark = currentToken2;
        } while (parseTypeSpecifier2() == false);
        currentToken2 = mark;
        return false;
    }

    private boolean parseCommaToken() {
        if (matchKind(44)) return true;
        return false;
    }

    private boolean parseSignOrDelete() {
        if (matchKind(19)) return true;
        if (matchKind(20)) return true;
        return false;
    }

    /**
     * Nine single-token alternatives tried in order; the rule fails only if none matches.
     */
    private boolean parseCastOperator() {
        Token mark = currentToken2;
        if (matchKind(94)) {
            currentToken2 = mark;
            if (matchKind(68)) {
                currentToken2 = mark;
                if (matchKind(85)) {
                    currentToken2 = mark;
                    if (matchKind(81)) {
                        currentToken2 = mark;
                        if (matchKind(82)) {
                            currentToken2 = mark;
                            if (matchKind(77)) {
                                currentToken2 = mark;
                                if (matchKind(73)) {
                                    currentToken2 = mark;
                                    if (matchKind(86)) {
                                        currentToken2 = mark;
                                        if (matchKind(93)) return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Optional comma after the chosen alternative: a miss is undone and ignored, so the rule
        // matches either way.
        mark = currentToken2;
        if (parseCommaToken()) {
            currentToken2 = mark;
        }
        return false;
    }

    private boolean parseToken91() {
        if (matchKind(91)) return true;
        return false;
    }

    /**
     * Kind 19, then zero or more parseExprLoop, then kind 20; a missing 19 or 20 fails the whole
     * rule.
     */
    private boolean parseRepeatedCall() {
        if (matchKind(19)) return true;
        Token mark;
        do {
            mark = currentToken2;
        } while (parseExprLoop() == false);
        currentToken2 = mark;
        if (matchKind(20)) return true;
        return false;
    }

    /**
     * Four single-token alternatives; parseCastOptional then requires kind 91 after one of them.
     */
    private boolean parseCastKeyword() {
        Token mark = currentToken2;
        if (matchKind(65)) {
            currentToken2 = mark;
            if (matchKind(83)) {
                currentToken2 = mark;
                if (matchKind(88)) {
                    currentToken2 = mark;
                    if (matchKind(76)) return true;
                }
            }
        }
        return false;
    }

    private boolean parseCastOptional() {
        Token mark = currentToken2;
        if (parseCastKeyword()) {
            currentToken2 = mark;
            if (matchKind(91)) return true;
        }
        return false;
    }

    private boolean parseSignOrBracket() {
        if (matchKind(19)) return true;
        if (matchKind(20)) return true;
        return false;
    }

    private boolean parseSignWrapper() {
        if (parseSignOrBracket()) return true;
        return false;
    }

    private boolean parseAltDecl() {
        Token mark = currentToken2;
        if (matchKind(52)) {
            currentToken2 = mark;
            if (matchKind(53)) return true;
        }
        if (parseDeclLoop()) return true;
        return false;
    }

    private boolean parseStorageQualifier() {
        Token mark = currentToken2;
        if (matchKind(69)) {
            currentToken2 = mark;
            if (matchKind(95)) return true;
        }
        return false;
    }

    private boolean parseCommaSimple() {
        if (matchKind(44)) return true;
        return false;
    }

    private boolean parseIdentifierRef() {
        if (parseTemplateArgs()) return true;
        return false;
    }

    /**
     * One parseDeclLoop followed by zero or more parseAltDecl.
     */
    private boolean parseDeclSequence() {
        if (parseDeclLoop()) return true;
        Token mark;
        do {
            mark = currentToken2;
        } while (parseAltDecl() == false);
        currentToken2 = mark;
        return false;
    }

    /**
     * A prefix operator, zero or more parseUnaryPrefix2, then an optional term. Once the first
     * operator matches, this rule always matches.
     */
    private boolean parseQualifierSeq() {
        if (matchPrefixOperator()) return true;
        Token mark;
        do {
            mark = currentToken2;
        } while (parseUnaryPrefix2() == false);
        currentToken2 = mark;
        mark = currentToken2;
        if (matchOptionalTerm()) {
            currentToken2 = mark;
        }
        return false;
    }

    private boolean parseQualifiedName3() {
        Token mark = currentToken2;
        if (parseQualifierSeq()) {
            currentToken2 = mark;
            if (matchKind(29)) return true;
        }
        return false;
    }

    private boolean parseTemplateArgs() {
        if (matchKind(113)) return true;
        Token mark = currentToken2;
        if (parseCommaSimple()) {
            currentToken2 = mark;
        }
        return false;
    }

    private boolean parseIdRef() {
        if (parseIdentifierRef()) return true;
        return false;
    }

    /**
     * Kinds 90 and 23, an expression list and kind 24 in sequence, then either parseSignOrBracket
     * or parseRepeatedCall.
     */
    private boolean parseScopedName() {
        if (matchKind(90)) return true;
        if (matchKind(23)) return true;
        if (matchesExpressionList()) return true;
        if (matchKind(24)) return true;
        Token mark = currentToken2;
        if (parseSignOrBracket()) {
            currentToken2 = mark;
            if (parseRepeatedCall()) return true;
        }
        return false;
    }

    private boolean parseCastExpr() {
        if (parseCastOperator()) return true;
        return false;
    }

    private boolean parseScopeTail() {
        if (matchKind(23)) return true;
        if (matchesExpressionList()) return true;
        if (matchKind(24)) return true;
        return false;
    }

    private boolean parseDeclOne() {
        if (parseDeclLoop()) return true;
        return false;
    }

    private boolean parseSpecifierList() {
        Token mark = currentToken2;
        if (matchKind(48)) {
            currentToken2 = mark;
            if (matchKind(49)) {
                currentToken2 = mark;
                if (matchKind(50)) {
                    currentToken2 = mark;
                    if (matchKind(51)) return true;
                }
            }
        }
        if (parseDeclSequence()) return true;
        return false;
    }

    private boolean parseFunctionCall() {
        Token mark = currentToken2;
        if (parseCastExpr()) {
            currentToken2 = mark;
            if (parseIdentifierRef()) return true;
        }
        return false;
    }

    /**
     * Two kind-49 tokens in sequence, not two alternatives.
     */
    private boolean parseDoubleColon() {
        if (matchKind(49)) return true;
        if (matchKind(49)) return true;
        return false;
    }

    private boolean parseDeclSimple() {
        if (parseDeclLoop()) return true;
        return false;
    }

    private boolean parseDeclTail() {
        if (parseDeclSequence()) return true;
        Token mark;
        do {
            mark = currentToken2;
        } while (parseSpecifierList() == false);
        currentToken2 = mark;
        return false;
    }

    private boolean parseDoubleColonAlt() {
        if (matchKind(49)) return true;
        if (matchKind(49)) return true;
        return false;
    }

    /**
     * Each branch is gated by the text of the token at offset 1. A failed gate fails the branch
     * without calling matchKind. If that text is "&" and kind 45 matches, the "*" branch fails at
     * its gate, the position is reset, and the second branch matches.
     */
    private boolean parsePointerOrRef() {
        Token mark = currentToken2;
        // The flag stays true only while isTextAt runs and is cleared before any token is matched.
        speculating = true;
        speculationMatched = isTextAt(1, "*");
        speculating = false;
        // The gate and the match form a sequence: either a false gate or a missing kind 56 sends
        // control to the "&" branch.
        if (speculationMatched == false || matchKind(56)) {
            currentToken2 = mark;
            speculating = true;
            speculationMatched = isTextAt(1, "&");
            speculating = false;
            if (speculationMatched == false || matchKind(45)) return true;
        }
        return false;
    }

    /**
     * Kind 23, an optional parseQualifiedName3, then kind 24.
     */
    private boolean parseArrayBounds() {
        if (matchKind(23)) return true;
        Token mark = currentToken2;
        if (parseQualifiedName3()) {
            currentToken2 = mark;
        }
        if (matchKind(24)) return true;
        return false;
    }

    private boolean parseDeclaratorNameFirst() {
        if (matchDeclaratorName()) return true;
        return false;
    }

    private boolean parseCastStart() {
        if (parseCastOperator()) return true;
        return false;
    }

    private boolean parseDeclaratorNameSecond() {
        if (matchDeclaratorName()) return true;
        return false;
    }

    /**
     * One or more parsePointerOrRef.
     */
    private boolean parsePointerList() {
        if (parsePointerOrRef()) return true;
        Token mark;
        do {
            mark = currentToken2;
        } while (parsePointerOrRef() == false);
        currentToken2 = mark;
        return false;
    }

    private boolean parseRefTail() {
        Token mark = currentToken2;
        if (matchKind(46)) {
            currentToken2 = mark;
            if (matchKind(47)) return true;
        }
        if (parseDeclTail()) return true;
        return false;
    }

    /**
     * Either kind 52, or two kind-49 tokens; then parseDeclLoop, or kind 23, an expression list
     * and kind 24.
     */
    private boolean parseDeclarator() {
        Token mark = currentToken2;
        if (matchKind(52)) {
            currentToken2 = mark;
            if (matchKind(49) || matchKind(49)) return true;
        }
        mark = currentToken2;
        if (parseDeclLoop()) {
            currentToken2 = mark;
            if (matchKind(23) || matchesExpressionList() || matchKind(24)) return true;
        }
        return false;
    }

    private boolean parseDeclaratorTail3() {
        if (parsePointerList()) return true;
        return false;
    }

    /**
     * A declarator name or kind 113, then kind 52 or two kind-49 tokens.
     */
    private boolean parseInitDeclarator2() {
        Token mark = currentToken2;
        if (matchDeclaratorName()) {
            currentToken2 = mark;
            if (matchKind(113)) return true;
        }
        mark = currentToken2;
        if (matchKind(52)) {
            currentToken2 = mark;
            if (matchKind(49) || matchKind(49)) return true;
        }
        return false;
    }

    private boolean parseCastBody() {
        if (parseCastOperator()) return true;
        return false;
    }

    private boolean parseDeclaratorNameThird() {
        if (matchDeclaratorName()) return true;
        return false;
    }

    private boolean parseMemberSel() {
        Token mark = currentToken2;
        if (matchKind(113)) {
            currentToken2 = mark;
            if (parseCastOperator()) return true;
        }
        return false;
    }

    /**
     * A declarator name or kind 113, then one or more parseDeclarator.
     */
    private boolean parseDeclaratorSeq() {
        Token mark = currentToken2;
        if (matchDeclaratorName()) {
            currentToken2 = mark;
            if (matchKind(113)) return true;
        }
        if (parseDeclarator()) return true;
        do {
            mark = currentToken2;
        } while (parseDeclarator() == false);
        currentToken2 = mark;
        return false;
    }

    private boolean parseInitWithCast() {
        Token mark = currentToken2;
        if (matchKind(113)) {
            currentToken2 = mark;
            if (parseCastOperator()) return true;
        }
        mark = currentToken2;
        if (parseDeclaratorTail3()) {
            currentToken2 = mark;
        }
        return false;
    }

    private boolean parseLongSequence() {
        if (lookaheadLongSequence()) return true;
        return false;
    }

    private boolean parseDeclSeqTail() {
        if (parseDeclTail()) return true;
        Token mark;
        do {
            mark = currentToken2;
        } while (parseRefTail() == false);
        currentToken2 = mark;
        return false;
    }

    private boolean parseTypeName() {
        if (matchKind(113)) return true;
        if (matchKind(63)) return true;
        if (parseParameterItem()) return true;
        return false;
    }

    private boolean parseLongSequenceSimple() {
        if (lookaheadLongSequence()) return true;
        return false;
    }

    private boolean parseDeclTerm() {
        if (matchKind(45)) return true;
        if (parseDeclSeqTail()) return true;
        return false;
    }

    /**
     * First branch: the token at offset 1 must read "cout" or "cerr" and the one at offset 2 must
     * read "."; both are required. Then kinds 113 and 63 and a parameter item follow in sequence.
     * If the gate or any of these fails, the position is reset and the parseDeclaratorSeq form is
     * tried instead. Either branch must be followed by one or more semicolons.
     */
    private boolean parseStreamStmt() {
        Token mark = currentToken2;
        speculating = true;
        speculationMatched = isTextAt(1, "cout") || isTextAt(1, "cerr");
        // Both texts must match; a "." alone at offset 2 does not pass the gate.
        speculationMatched = speculationMatched && isTextAt(2, ".");
        speculating = false;
        if (speculationMatched == false || (matchKind(113) || matchKind(63) || parseParameterItem())) {
            currentToken2 = mark;
            mark = currentToken2;
            if (matchDeclaratorName()) {
                currentToken2 = mark;
                if (matchKind(113)) return true;
            }
            if (parseDeclarator()) return true;
            do {
                mark = currentToken2;
            } while (parseDeclarator() == false);
            currentToken2 = mark;
        }
        if (parseSemiList()) return true;
        return false;
    }

    private boolean parseOpToken30() {
        if (matchKind(30)) return true;
        return false;
    }

    private boolean parseTypeSuffixSimple() {
        if (matchesTypeSuffix()) return true;
        return false;
    }

    private boolean parseQualifiedName() {
        if (matchQualifiedName()) return true;
        return false;
    }

    /**
     * Either lookaheadLongSequence, or kind 113 or a cast operator followed by an optional
     * parseDeclaratorTail3.
     */
    private boolean parseTwoStep() {
        Token mark = currentToken2;
        if (lookaheadLongSequence()) {
            currentToken2 = mark;
            mark = currentToken2;
            if (matchKind(113)) {
                currentToken2 = mark;
                if (parseCastOperator()) return true;
            }
            mark = currentToken2;
            if (parseDeclaratorTail3()) {
                currentToken2 = mark;
            }
        }
        return false;
    }

    private boolean parseLabelOrIdent() {
        if (matchKind(30)) return true;
        Token mark = currentToken2;
        if (matchKind(97)) {
            currentToken2 = mark;
            if (matchKind(113)) return true;
        }
        return false;
    }

    private boolean parseTypeOrIdentifierSimple() {
        if (matchesTypeOrIdentifier()) return true;
        return false;
    }

    private boolean parseBracketCallSimple() {
        if (matchBracketCall()) return true;
        return false;
    }

    private boolean parseDeclListTail() {
        if (parseDeclSeqTail()) return true;
        Token mark;
        do {
            mark = currentToken2;
        } while (parseDeclTerm() == false);
        currentToken2 = mark;
        return false;
    }

    private boolean parseStorageQualifierOpt() {
        if (parseStorageQualifier()) return true;
        return false;
    }

    private boolean parseToken26() {
        if (matchKind(26)) return true;
        return false;
    }

    private boolean parseTemplateArgsOpt() {
        if (parseTemplateArgs()) return true;
        return false;
    }

    private boolean parseBracketCallAny() {
        if (matchBracketCall()) return true;
        return false;
    }

    private boolean parseStmtAlt() {
        if (matchKind(74)) return true;
        Token mark = currentToken2;
        if (matchesTypeOrIdentifier()) {
            currentToken2 = mark;
            if (parseQualifiedName()) return true;
        }
        return false;
    }

    private boolean parseCommaList() {
        if (matchKind(44)) return true;
        if (parseDeclListTail()) return true;
        return false;
    }

    private boolean parseSemi() {
        if (matchKind(26)) return true;
        return false;
    }

    private boolean parseIdentifierRefOpt() {
        if (parseIdentifierRef()) return true;
        return false;
    }

    private boolean parsePointerListOpt() {
        if (parsePointerList()) return true;
        return false;
    }

    private boolean parseSemiList() {
        if (parseSemi()) return true;
        Token mark;
        do {
            mark = currentToken2;
        } while (parseSemi() == false);
        currentToken2 = mark;
        return false;
    }

    private boolean parseTwoStepOpt() {
        if (parseTwoStep()) return true;
        return false;
    }

    private boolean parseIdentifierWithPointers() {
        if (parseIdentifierRef()) return true;
        Token mark = currentToken2;
        if (parsePointerListOpt()) {
            currentToken2 = mark;
        }
        return false;
    }

    private boolean parseIdOpt() {
        if (matchKind(113)) return true;
        return false;
    }

    private boolean parseDeclListFull() {
        if (parseDeclListTail()) return true;
        Token mark;
        do {
            mark = currentToken2;
        } while (parseCommaList() == false);
        currentToken2 = mark;
        return false;
    }

    /**
     * Two parseTwoStep matches in a row; the three-, four- and five-times forms extend the same
     * sequence.
     */
    private boolean parseTwoStepTwice() {
        if (parseTwoStep()) return true;
        if (parseTwoStep()) return true;
        return false;
    }

    private boolean parseEllipsis() {
        if (lookaheadEllipsis()) return true;
        return false;
    }

    private boolean parseExpression() {
        if (matchExpression()) return true;
        return false;
    }

    private boolean parseSemiListAlt() {
        if (parseSemiList()) return true;
        return false;
    }

    private boolean parseStatement() {
        if (matchStatement()) return true;
        return false;
    }

    private boolean parseBlock() {
        if (matchBlock()) return true;
        return false;
    }

    private boolean parseParenthesizedCast() {
        if (isParenthesizedCast()) return true;
        return false;
    }

    /**
     * One or more kind-113 tokens, then one or more semicolons.
     */
    private boolean parseIdentLoop() {
        if (matchKind(113)) return true;
        Token mark;
        do {
            mark = currentToken2;
        } while (matchKind(113) == false);
        currentToken2 = mark;
        if (parseSemiList()) return true;
        return false;
    }

    private boolean parseTwoStepThrice() {
        if (parseTwoStep()) return true;
        if (parseTwoStep()) return true;
        if (parseTwoStep()) return true;
        return false;
    }

    private boolean parseTypeOrIdentifierAlt() {
        if (matchesTypeOrIdentifier()) return true;
        return false;
    }

    private boolean parseStreamStmtAlt() {
        if (parseStreamStmt()) return true;
        return false;
    }

    private boolean parseEllipsisSimple() {
        if (lookaheadEllipsis()) return true;
        return false;
    }

    private boolean parseStatementSimple() {
        if (matchStatement()) return true;
        return false;
    }

    /**
     * Kind 43 followed by parseDeclListFull.
     */
    private boolean parseStarDecl() {
        if (matchKind(43)) return true;
        if (parseDeclListFull()) return true;
        return false;
    }

    private boolean parseTwoStepFourTimes() {
        if (parseTwoStep()) return true;
        if (parseTwoStep()) return true;
        if (parseTwoStep()) return true;
        if (parseTwoStep()) return true;
        return false;
    }

    private boolean parseEllipsisTail() {
        if (lookaheadEllipsis()) return true;
        return false;
    }

    private boolean parseStreamStmtTail() {
        if (parseStreamStmt()) return true;
        return false;
    }

    private boolean parseIdSimple() {
        if (matchKind(113)) return true;
        return false;
    }

    private boolean parseTwoStepFiveTimes() {
        if (parseTwoStep()) return true;
        if (parseTwoStep()) return true;
        if (parseTwoStep()) return true;
        if (parseTwoStep()) return true;
        if (parseTwoStep()) return true;
        return false;
    }

    private boolean parseDeclLoopTail() {
        if (parseDeclListFull()) return true;
        Token mark;
        do {
            mark = currentToken2;
        } while (parseStarDecl() == false);
        currentToken2 = mark;
        return false;
    }

}
