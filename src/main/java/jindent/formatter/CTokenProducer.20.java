package jindent.formatter;

/**
 * Each parse method returns true on a match and false otherwise. The cursor is currentToken2. A
 * method copies it into a local Token before a try, then assigns it back to retry or probe from
 * the same position. A check followed by a restore is lookahead only: it picks a branch but leaves
 * no tokens consumed.
 */
public final class CTokenProducer extends AbstractTokenProducer implements TokenSource {
    /**
     * Every method reads and reassigns this field; saving and restoring it is the only
     * backtracking used here.
     */
    private Token currentToken2;
    // Set while a semantic lookahead check is being evaluated
    private boolean speculating = false;
    // Result of the last semantic lookahead check
    private boolean speculationMatched;

    private boolean parseStorageClassOpt() {
        if(lookaheadAlt24()) return true;
        return false;
    }

    private boolean parseAttributeSpec() {
        if(matchKind(113)) return true;
        return false;
    }

    /**
     * All three checks start at mark, and each must match there. Only the last one's advance is
     * kept.
     */
    private boolean parseSpeculativeDeclarator() {
        Token mark = currentToken2;
        if(lookaheadLongSequence()) {
            currentToken2 = mark;
            if(lookaheadAlt24()) {
                currentToken2 = mark;
                if(lookaheadSingle()) return true;
            }
        }
        return false;
    }

    private boolean parseIdentifierOpt() {
        if(lookaheadLongSequence()) return true;
        return false;
    }

    private boolean parsePostfixTail() {
        if(matchKind(27)) return true;
        if(matchesPostfixOrPrimary()) return true;
        return false;
    }

    private boolean parseUnaryPrefix() {
        if(parseQualifierChain()) return true;
        return false;
    }

    private boolean parseLiteralOrName() {
        if(lookaheadPrimary()) return true;
        return false;
    }

    private boolean parseCastPrefix() {
        if(parseArrayBounds()) return true;
        return false;
    }

    private boolean parseRepeatedDeclarator() {
        if(parseSpeculativeDeclarator()) return true;
        // Repeat until the element scan reports a mismatch, then rewind to where it started
        Token mark;
        do {
            mark = currentToken2;
        } while(!parseSpeculativeDeclarator());
        currentToken2 = mark;
        return false;
    }

    private boolean parseTypeSpecifierTail() {
        if(lookaheadLeading()) return true;
        if(matchesTypeSuffix()) return true;
        return false;
    }

    private boolean parseNameOrLiteral() {
        if(lookaheadPrimary()) return true;
        return false;
    }

    private boolean parseBracketSuffix() {
        if(matchesExpressionList()) return true;
        return false;
    }

    /**
     * Loops until kind 27 or matchesPostfixOrPrimary matches, then rewinds so that match is not
     * consumed; the method still returns false.
     */
    private boolean parseArraySuffixRepeat() {
        if(matchesPostfixOrPrimary()) return true;
        Token mark;
        do {
            mark = currentToken2;
        } while(!matchKind(27) && !matchesPostfixOrPrimary());
        currentToken2 = mark;
        return false;
    }

    /**
     * Succeeds only through matchNestedDeclarator; the fallback below only decides where the
     * cursor is left.
     */
    private boolean parseAssignmentTarget() {
        if(matchNestedDeclarator()) return true;
        Token mark = currentToken2;
        Token assignMark = currentToken2;
        boolean tailMatched = false;
        if(matchKind(30) || lookaheadAlt4()) {
            currentToken2 = assignMark;
            // speculating is true only while this one expression is evaluated. It is cleared
            // before any further match, so matchKind(30) below runs outside speculation.
            speculating = true;
            // The "=" test comes first, so createValueToken(2) runs only when the token at offset
            // 1 reads "=". The result is kept in speculationMatched for the branch below.
            speculationMatched = isTextAt(1, "=") && createValueToken(2);
            speculating = false;
            // Short-circuit: matchKind(30) is tried only when the speculation matched; a failed
            // speculation goes straight to the tail check.
            if(!speculationMatched || matchKind(30)) {
                currentToken2 = assignMark;
                // Short-circuit: kind 23 alone marks the tail; parseArraySuffixRepeat and kind 24
                // are tried only when earlier alternatives fail.
                if(matchKind(23) || parseArraySuffixRepeat() || matchKind(24)) tailMatched = true;
            }
        }
        // Only a matched tail puts the cursor back to mark; otherwise it stays where the last
        // check left it.
        if(tailMatched) currentToken2 = mark;
        return false;
    }

    private boolean parseUnaryOperand() {
        if(parseQualifierChain()) return true;
        return false;
    }

    private boolean parseCallTail() {
        if(parseDotSuffixList()) return true;
        return false;
    }

    private boolean parseTerm() {
        if(lookaheadPrimary()) return true;
        return false;
    }

    private boolean parseKeywordOperand() {
        if(lookaheadLeading()) return true;
        return false;
    }

    private boolean parseSubscriptOpt() {
        // Kind 21 alone is enough. Otherwise a successful bracket-suffix probe is undone, so kind
        // 22 is tested where the suffix began.
        if(matchKind(21)) return true;
        Token mark = currentToken2;
        if(parseBracketSuffix()) currentToken2 = mark;
        if(matchKind(22)) return true;
        return false;
    }

    private boolean parseExpressionStatement() {
        if(parseParenthesized()) return true;
        return false;
    }

    private boolean parseParenOrBracket() {
        if(matchKind(23)) return true;
        if(matchesExpressionList()) return true;
        if(matchKind(24)) return true;
        return false;
    }

    private boolean parseCallArgs() {
        if(parseDotSuffixList()) return true;
        return false;
    }

    /**
     * Same bracket test as parseSubscriptItem; on success parseArrayBounds re-reads from mark.
     */
    private boolean parseCastOrParen() {
        Token mark = currentToken2;
        boolean castMatched = false;
        if(matchKind(21)) castMatched = true;
        else {
            Token bracketMark = currentToken2;
            if(parseBracketSuffix()) currentToken2 = bracketMark;
            if(matchKind(22)) castMatched = true;
        }
        if(castMatched) {
            currentToken2 = mark;
            if(parseArrayBounds()) return true;
        }
        return false;
    }

    /**
     * Kind 25 matches directly. Otherwise kind 113 is only probed, and lookaheadPrimary must match
     * from that same token.
     */
    private boolean parseMemberAccess() {
        if(matchKind(25)) return true;
        Token tailMark = currentToken2;
        if(matchKind(113)) {
            currentToken2 = tailMark;
            if(lookaheadPrimary()) return true;
        }
        return false;
    }

    private boolean parseBracketOpt() {
        if(matchesExpressionList()) return true;
        return false;
    }

    private boolean parseStatementTail() {
        if(parseParenthesized()) return true;
        return false;
    }

    private boolean parseInitializerOpt() {
        if(matchesBracketPair()) return true;
        Token mark = currentToken2;
        if(parseExpressionStatement()) currentToken2 = mark;
        return false;
    }

    private boolean parseDeclaratorList2() {
        if(lookaheadLeading()) return true;
        Token tailMark = currentToken2;
        if(parseParenthesized()) currentToken2 = tailMark;
        return false;
    }

    /**
     * All four checks restart at mark; lookaheadPrimary's advance is the only one kept.
     */
    private boolean parseCastExpression() {
        Token mark = currentToken2;
        if(parseDotSuffixList()) {
            currentToken2 = mark;
            if(matchKind(23) || matchesExpressionList() || matchKind(24)) {
                currentToken2 = mark;
                if(parseQualifierChain()) {
                    currentToken2 = mark;
                    if(lookaheadPrimary()) return true;
                }
            }
        }
        return false;
    }

    private boolean parseBracketedSuffix() {
        if(matchKind(21)) return true;
        Token rangeMark = currentToken2;
        if(parseBracketOpt()) currentToken2 = rangeMark;
        if(matchKind(22)) return true;
        return false;
    }

    private boolean parseJumpTarget() {
        if(matchesJumpTarget()) return true;
        return false;
    }

    /**
     * Same logic as parseMemberAccess.
     */
    private boolean parseQualifiedName2() {
        if(matchKind(25)) return true;
        Token memberRestore = currentToken2;
        if(matchKind(113)) {
            currentToken2 = memberRestore;
            if(lookaheadPrimary()) return true;
        }
        return false;
    }

    private boolean parseArrayAccess() {
        if(parseArraySuffixRepeat()) return true;
        return false;
    }

    private boolean parseIncDecOp() {
        if(matchKind(116)) return true;
        if(matchKind(112)) return true;
        return false;
    }

    /**
     * True only when the bracket form matches, meaning kind 21 alone or an optional suffix
     * followed by kind 22, and parseArrayBounds then matches from the same start.
     */
    private boolean parseSubscriptItem() {
        boolean parsed = false;
        Token mark = currentToken2;
        boolean bracketMatched = false;
        if(matchKind(21)) bracketMatched = true;
        else {
            Token bracketMark = currentToken2;
            if(parseBracketSuffix()) currentToken2 = bracketMark;
            if(matchKind(22)) bracketMatched = true;
        }
        boolean exprMatched = false;

        if(bracketMatched) {
            currentToken2 = mark;
            if(parseArrayBounds()) exprMatched = true;
            else {
                exprMatched = false;
            }
        }
        if(exprMatched) parsed = true;
        if(parsed) return true;
        return false;
    }

    /**
     * lookaheadLeading is a probe only. True comes from matchesTypeSuffix, or from the
     * parseSemiList / parseSignOrBracket / bracket chain, whose checks each restart at arrayMark.
     */
    private boolean parseDeclarationTail() {
        Token castMark = currentToken2;
        if(lookaheadLeading()) currentToken2 = castMark;
        if(matchesTypeSuffix()) return true;
        Token typeMark = currentToken2;
        if(lookaheadEmRepeat()) currentToken2 = typeMark;
        Token arrayMark = currentToken2;
        boolean arrayMatched = false;
        if(parseSemiList()) {
            currentToken2 = arrayMark;
            Token bracketMark = currentToken2;
            boolean bracketMatched = false;
            if(parseSignOrBracket()) {
                currentToken2 = bracketMark;
                // Short-circuit: kind 19 alone sets bracketMatched; parseRepeatedDeclarator and
                // kind 20 are tried only after the earlier alternatives fail.
                if(matchKind(19) || parseRepeatedDeclarator() || matchKind(20)) bracketMatched = true;
            }
            arrayMatched = bracketMatched;
        }
        if(arrayMatched) return true;
        return false;
    }

    /**
     * Loops until parseBracketedSuffix succeeds and rewinds before it; true is returned only when
     * the first attempt matches.
     */
    private boolean parseSubscriptList() {
        if(parseBracketedSuffix()) return true;
        Token mark;
        do {
            mark = currentToken2;
        } while(!parseBracketedSuffix());
        currentToken2 = mark;
        return false;
    }

    private boolean parseIdentifierTail() {
        if(lookaheadLongSequence()) return true;
        return false;
    }

    private boolean parseSizeofOperand() {
        if(matchesTypeOrIdentifier()) return true;
        return false;
    }

    /**
     * Kind 112 ends at once. Otherwise this loops until kind 116 or 112 matches and rewinds to the
     * start of that attempt, leaving the closing token unconsumed.
     */
    private boolean parseDotSuffixList() {
        if(matchKind(112)) return true;
        Token mark;
        do {
            mark = currentToken2;
        } while(!matchKind(116) && !matchKind(112));
        currentToken2 = mark;
        return false;
    }

    private boolean parseBracketExpression() {
        if(parseParenthesized()) return true;
        return false;
    }

    private boolean parseUnaryOperator() {
        if(matchKind(61)) return true;
        if(matchKind(113)) return true;
        return false;
    }

    private boolean parseSemicolon() {
        if(matchKind(27)) return true;
        return false;
    }

    private boolean parseLabelOrCall() {
        if(matchNestedDeclarator()) return true;
        if(matchKind(25)) return true;
        if(matchesPrimaryAlt()) return true;
        return false;
    }

    /**
     * Kind 23 matches directly. Otherwise a parenthesized group is probed and undone before kind
     * 24 is tested at the same token. After that come a single subscript item, then the repeat
     * loop.
     */
    private boolean parseArgumentSuffix() {
        if(matchKind(23)) return true;
        Token mark = currentToken2;
        if(parseParenthesized()) currentToken2 = mark;
        if(matchKind(24)) return true;
        if(parseSubscriptItem()) return true;
        Token callMark;
        // Runs until parseSubscriptItem succeeds and rewinds before it; this path always returns
        // false.
        do {
            callMark = currentToken2;
        } while(!parseSubscriptItem());
        currentToken2 = callMark;
        return false;
    }

    private boolean parseTypeNameOpt() {
        if(lookaheadAlt12()) return true;
        return false;
    }

    private boolean parseAssignOperator() {
        if(lookaheadAlt7()) return true;
        return false;
    }

    private boolean parseOperatorTail() {
        if(parseSemiList()) return true;
        return false;
    }

    private boolean parseStorageOrPointer() {
        if(matchKind(113)) return true;
        if(parsePointerList()) return true;
        return false;
    }

    /**
     * Kind 113 must open the chain. The cursor is then rewound, so the second check reads that
     * same token again rather than the one after it.
     */
    private boolean parseQualifierChain() {
        Token chainMark = currentToken2;
        boolean qualifierMatched = false;
        if(matchKind(113)) qualifierMatched = true;

        if(qualifierMatched) currentToken2 = chainMark;
        if(qualifierMatched && (matchKind(61) || matchKind(113))) return true;
        return false;
    }

    private boolean parseAccessChain() {
        if(matchNestedDeclarator()) return true;
        if(matchKind(25)) return true;
        if(matchesPrimaryAlt()) return true;
        return false;
    }

    private boolean parseNameOrCall() {
        if(lookaheadLeading()) return true;
        if(matchesTypeSuffix()) return true;
        return false;
    }

    private boolean parseIndexedCall() {
        if(parseFunctionCall()) return true;
        if(matchKind(23)) return true;
        Token mark = currentToken2;
        if(parseArraySuffixRepeat()) currentToken2 = mark;
        if(matchKind(24)) return true;
        return false;
    }

    private boolean parseTrailingList() {
        if(matchesTrailingItem()) return true;
        return false;
    }

    private boolean parseOptionalStatement() {
        if(parseParenthesized()) return true;
        return false;
    }

    /**
     * Three stages, each restarting at spanMark: a group check, a bracketed suffix, then
     * matchesBracketPair. True only through that last match, after both earlier stages passed.
     */
    private boolean parseParenthesized() {
        Token spanMark = currentToken2;
        boolean groupParsed;
        if(matchKind(23)) groupParsed = true;
        else {
            Token reference = currentToken2;
            if(parseParenthesized()) currentToken2 = reference;
            if(matchKind(24)) groupParsed = true;
            else if(parseSubscriptItem()) groupParsed = true;
            else {
                Token value;
                // Runs until parseSubscriptItem succeeds, then rewinds to before that attempt;
                // groupParsed stays false on this path.
                do {
                    value = currentToken2;
                } while(!parseSubscriptItem());
                currentToken2 = value;
                groupParsed = false;
            }
        }
        if(groupParsed) {
            currentToken2 = spanMark;
            if(parseBracketedSuffix()) {
                groupParsed = true;
            } else {
                Token value;
                // Runs until parseBracketedSuffix succeeds and rewinds before it; the final stage
                // is then skipped because groupParsed is false.
                do {
                    value = currentToken2;
                } while(!parseBracketedSuffix());
                currentToken2 = value;
                groupParsed = false;
            }
            if(groupParsed) {
                currentToken2 = spanMark;
                if(matchesBracketPair()) return true;
                Token callMark = currentToken2;
                if(parseExpressionStatement()) currentToken2 = callMark;
            }
        }
        return false;
    }

    private boolean parseArrayIndexOpt() {
        if(parseArraySuffixRepeat()) return true;
        return false;
    }

    private boolean parseCallOpt() {
        if(matchesTypeSuffix()) return true;
        return false;
    }

    private boolean parseTypedefOrPointer() {
        if(matchKind(113)) return true;
        if(parsePointerList()) return true;
        return false;
    }

    private boolean parseNameOrCallTail() {
        if(lookaheadLeading()) return true;
        if(matchesTypeSuffix()) return true;
        return false;
    }

    private boolean parseIndexedTail() {
        if(parseFunctionCall()) return true;
        if(matchKind(23)) return true;
        Token mark = currentToken2;
        if(parseArrayIndexOpt()) currentToken2 = mark;
        if(matchKind(24)) return true;
        return false;
    }

    private boolean parseCastOpt() {
        Token mark = currentToken2;
        if(matchKind(63)) currentToken2 = mark;
        if(matchesPostfixOrPrimary()) return true;
        return false;
    }

    private boolean parseLabelledStatement() {
        if(matchKind(64)) return true;
        if(parseQualifierChain()) return true;
        return false;
    }

    private boolean parseCallSuffixOpt() {
        if(lookaheadLeading()) return true;
        Token mark = currentToken2;
        if(parseOptionalStatement()) currentToken2 = mark;
        return false;
    }

    private boolean parseCommaOperand() {
        if(matchKind(63)) return true;
        if(parseQualifierChain()) return true;
        return false;
    }

    /**
     * Returns true only if matchesTypeSuffix matches at mark after the leading or type-suffix
     * probe, or if kind 19 matches at typeMark below.
     */
    private boolean parseConditionalTail() {
        Token mark = currentToken2;
        if(lookaheadLeading() || matchesTypeSuffix()) {
            currentToken2 = mark;
            if(matchesTypeSuffix()) return true;
        }
        Token element;
        // Runs until parseTrailingList succeeds, then rewinds to the position before that attempt.
        do {
            element = currentToken2;
        } while(!parseTrailingList());
        currentToken2 = element;
        Token typeMark = currentToken2;
        if(parseSemiList()) {
            currentToken2 = typeMark;
            // Kind 19 is tested at typeMark, the position before parseSemiList, so that list acts
            // only as lookahead.
            if(matchKind(19)) return true;
        }
        return false;
    }

    private boolean parseInitDeclarator() {
        if(lookaheadKW2()) return true;
        return false;
    }

    /**
     * Returns true only from the nested-declarator match below; every other path ends false with
     * the cursor repositioned.
     */
    private boolean parseFunctionDeclarator2() {
        Token mark;
        // Loops until kind 113 or parsePointerList matches, then rewinds to before that successful
        // attempt, so the matching token is not consumed.
        do {
            mark = currentToken2;
        } while(!matchKind(113) && !parsePointerList());
        currentToken2 = mark;
        Token option = currentToken2;
        if(matchNestedDeclarator() || matchKind(25) || matchesPrimaryAlt()) {
            currentToken2 = option;
            boolean func = false;
            // func is set by kind 25 alone, or by kind 113 followed by lookaheadPrimary read from
            // that same token.
            if(matchKind(25)) {
                func = true;
            } else {
                Token star = currentToken2;
                if(matchKind(113)) {
                    currentToken2 = star;
                    if(lookaheadPrimary()) func = true;
                }
            }
            if(func) {
                currentToken2 = option;
                if(matchNestedDeclarator()) return true;
                Token outer = currentToken2;
                Token inner = currentToken2;
                boolean trailing = false;
                if(matchKind(30) || lookaheadAlt4()) {
                    currentToken2 = inner;
                    speculating = true;
                    // Same "=" speculation as in parseAssignmentTarget; a change to one should be
                    // mirrored in the other.
                    speculationMatched = isTextAt(1, "=") && createValueToken(2);
                    speculating = false;
                    if(!speculationMatched || matchKind(30)) {
                        currentToken2 = inner;
                        if(matchKind(23) || parseArraySuffixRepeat() || matchKind(24)) trailing = true;
                    }
                }
                if(trailing) currentToken2 = outer;
            }
        }
        return false;
    }

    private boolean parseFunctionHeader() {
        if(matchKind(78)) return true;
        if(matchKind(113)) return true;
        if(matchKind(23)) return true;
        if(lookaheadLeading()) return true;
        Token mark = currentToken2;
        if(parseTypeNameOpt()) currentToken2 = mark;
        if(matchKind(113)) return true;
        if(matchKind(113)) return true;
        if(matchKind(24)) return true;
        Token typeMark = currentToken2;
        if(matchesTypeOrIdentifier()) {
            currentToken2 = typeMark;
            if(parseIdentifierTail()) return true;
        }
        return false;
    }

    private boolean parseReturnStatement() {
        if(matchKind(27)) return true;
        if(parseDeclaratorList2()) return true;
        return false;
    }

    private boolean parseBracketGroup() {
        if(matchKind(21)) return true;
        if(matchesExpressionList()) return true;
        if(matchKind(22)) return true;
        return false;
    }

    private boolean parseTypeNameSuffix() {
        Token mark = currentToken2;
        if(matchKind(21) || matchesExpressionList() || matchKind(22)) {
            currentToken2 = mark;
            if(lookaheadKW2()) {
                currentToken2 = mark;
                if(matchKind(63) || parseQualifierChain()) {
                    currentToken2 = mark;
                    if(matchKind(64) || parseQualifierChain()) {
                        currentToken2 = mark;
                        if(matchKind(59)) {
                            currentToken2 = mark;
                            if(matchKind(60)) return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean parseTermOpt() {
        if(parseSemiList()) return true;
        return false;
    }

    private boolean parseEmptyStatement() {
        if(matchKind(27)) return true;
        return false;
    }

    private boolean parseDeclaratorRepeat() {
        if(parseCastExpression()) return true;
        Token mark;
        do {
            mark = currentToken2;
        } while(!parseTypeNameSuffix());
        currentToken2 = mark;
        return false;
    }

    /**
     * parseDeclaratorRepeat and the group check are both lookahead from outer; the result comes
     * from lookaheadAlt7 read at outer.
     */
    private boolean parseParameterItem() {
        Token outer = currentToken2;
        if(parseDeclaratorRepeat()) {
            currentToken2 = outer;
            boolean group = false;
            if(parseFunctionCall()) group = true;
            else if(matchKind(23)) group = true;
            else {
                Token opener = currentToken2;
                if(parseArrayIndexOpt()) currentToken2 = opener;
                group = matchKind(24);
            }
            if(group) {
                currentToken2 = outer;
                if(lookaheadAlt7()) return true;
            }
        }
        return false;
    }

    private boolean parseDeclaratorOpt() {
        if(lookaheadAlt12()) return true;
        return false;
    }

    private boolean parseDotOperator() {
        if(matchKind(62)) return true;
        return false;
    }

    private boolean parseAssignToken() {
        if(matchKind(61)) return true;
        return false;
    }

    private boolean parseTypeQualifier2() {
        if(lookaheadKW()) return true;
        return false;
    }

    /**
     * Loops until parseReturnStatement succeeds and rewinds before it, then probes a semicolon
     * without consuming it; this path returns false.
     */
    private boolean parseDeclaratorTail2() {
        if(parseDeclaratorList2()) return true;
        Token mark;
        do {
            mark = currentToken2;
        } while(!parseReturnStatement());
        currentToken2 = mark;
        Token tail = currentToken2;
        if(parseSemicolon()) currentToken2 = tail;
        return false;
    }

    /**
     * After lookaheadAlt2 fails, lookaheadAlt12 only decides whether the cursor is rewound; the
     * return value then depends on parseSemiList alone.
     */
    private boolean parseArrowOrCall() {
        if(lookaheadAlt2()) return true;
        Token mark = currentToken2;
        boolean callMatched = false;
        if(lookaheadAlt12()) callMatched = true;
        if(callMatched) currentToken2 = mark;
        if(parseSemiList()) return true;
        return false;
    }

    private boolean parseArrowOperator() {
        if(matchKind(56)) return true;
        return false;
    }

    private boolean parseStatementEnd() {
        if(matchKind(27)) return true;
        if(lookaheadAlt4()) return true;
        return false;
    }

    private boolean parseSizeofKeyword() {
        if(matchKind(45)) return true;
        return false;
    }

    private boolean parseDoubleName() {
        if(matchKind(113)) return true;
        if(matchKind(113)) return true;
        return false;
    }

    private boolean parseDeclarationOrBlock() {
        if(matchKind(27)) return true;
        if(parseFunctionDeclarator2()) return true;
        return false;
    }

    private boolean parseShiftOperator() {
        Token mark = currentToken2;
        if(matchKind(45)) {
            currentToken2 = mark;
            if(matchKind(56)) {
                currentToken2 = mark;
                if(matchKind(54)) {
                    currentToken2 = mark;
                    if(matchKind(55)) {
                        currentToken2 = mark;
                        if(matchKind(61)) {
                            currentToken2 = mark;
                            if(matchKind(62)) return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean parseDeclarationStatement() {
        if(lookaheadEnumSpecifier()) return true;
        return false;
    }
}
