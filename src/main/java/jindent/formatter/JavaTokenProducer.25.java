package jindent.formatter;

/**
 * Lookahead-only matchers over the token stream: each method reports whether the tokens at the
 * cursor fit one shape. Callers rely on saving and restoring the cursor, so a method that returns
 * false may leave the cursor anywhere.
 */
public final class JavaTokenProducer extends AbstractTokenProducer implements TokenProducer {

    // Current lookahead position; each match saves it and restores it to backtrack.
    private Token cursor;

    /**
     * Three optional prefixes come first. Each is rewound only when it matches, so on a failed
     * prefix the next test starts wherever that prefix left the cursor.
     */
    private boolean parseBlockStatementTail() {
        Token saved = cursor;
        if (tryKeywordList()) {
            cursor = saved;
        }
        saved = cursor;
        if (matchExpressionStart2()) {
            cursor = saved;
        }
        saved = cursor;
        if (tryTypeList()) {
            cursor = saved;
        }
        // Any one of these three alternatives ends the match with success.
        if (isGenericTypeAhead()) {
            return true;
        }
        if (scanToken(73)) {
            return true;
        }
        if (lookaheadVarargs()) {
            return true;
        }
        // Repeats until lookaheadFieldDecl succeeds. saved holds the cursor from before the
        // successful attempt, and the next line puts it back there. If the call never succeeds,
        // this loop does not end.
        do {
            saved = cursor;
        } while (!lookaheadFieldDecl());
        cursor = saved;
        saved = cursor;
        if (scanToken(56) || matchCommaSeparatedTail()) {
            cursor = saved;
        }
        saved = cursor;
        // The sign pair is only a probe. Its tokens are checked again below after rewinding.
        if (matchSignPair()) {
            cursor = saved;
            boolean matched;
            if (scanToken(78)) {
                matched = true;
            } else {
                // Bracketed form: either kind 78 alone, or a run of type parameters closed by kind
                // 79.
                Token loopStart;
                do {
                    loopStart = cursor;
                } while (!matchTypeParams());
                cursor = loopStart;
                matched = scanToken(79);
            }
            if (matched) {
                // Rewind to before the sign pair so parseExpressionBody sees the same starting
                // tokens the probe did.
                cursor = saved;
                if (parseExpressionBody()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same test as the other isCompoundAhead wrappers; no cursor handling of its own.
     */
    private boolean matchName() {
        if (!(isCompoundAhead())) {
            return false;
        }
        return true;
    }

    private boolean matchModifierRun() {
        // Every alternative must match from the same start position.
        Token saved = cursor;
        if (!matchSimpleName2()) {
            return false;
        }
        cursor = saved;
        if (!scanToken(50)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(14)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(29)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(47)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(46)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(45)) {
            return false;
        }
        cursor = saved;
        // The last alternative decides the result. The cursor stays wherever that final scan left
        // it.
        return scanToken(63);
    }

    private boolean matchSimpleName2() {
        if (!(isCompoundAhead())) {
            return false;
        }
        return true;
    }

    private boolean matchPrimaryStart() {
        if (!(matchMethodReference())) {
            if (!(tryModifierKeywords())) {
                if (!(scanLambdaOrCast())) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean matchCastPrefix() {
        return scanToken(50);
    }

    /**
     * Three groups must all succeed, and each starts again from saved. The first group that fails
     * returns false without restoring the cursor.
     */
    private boolean matchClassBodyStart() {
        Token saved = cursor;
        boolean matched;
        // If neither head matches, keep retrying tryModifierPairThird until it succeeds, then
        // rewind to the start of that attempt. The group still counts as unmatched.
        if (scanDoubleTypeArgs() || tryModifierPairThird()) {
            matched = true;
        } else {
            Token loopStart;
            do {
                loopStart = cursor;
            } while (!tryModifierPairThird());
            cursor = loopStart;
            matched = false;
        }
        if (!matched) {
            return false;
        }
        cursor = saved;
        if (isControlKeywordAhead() || tryModifierPairSecond()) {
            matched = true;
        } else {
            Token loopStart;
            do {
                loopStart = cursor;
            } while (!tryModifierPairSecond());
            cursor = loopStart;
            matched = false;
        }
        if (!matched) {
            return false;
        }
        cursor = saved;
        if (matchSemicolon() || tryModifierPair()) {
            matched = true;
        } else {
            Token loopStart;
            do {
                loopStart = cursor;
            } while (!tryModifierPair());
            cursor = loopStart;
            matched = false;
        }
        return matched;
    }

    private boolean matchNewExpression() {
        return scanLambdaOrCast();
    }

    private boolean matchEmptyBrackets() {
        // Optional name before the bracket token. Because a match is rewound, the kind 80/81 test
        // starts where the name began, not after it.
        Token saved = cursor;
        if (matchName()) {
            cursor = saved;
        }
        return scanToken(80) || scanToken(81);
    }

    private boolean matchTypeCast() {
        if (scanToken(26)) {
            return true;
        }
        Token saved = cursor;
        // Array dimensions are only a probe. tryAnnotationHead runs from the same position.
        if (parseArrayDims()) {
            cursor = saved;
            if (tryAnnotationHead()) {
                return true;
            }
        }
        return false;
    }

    private boolean matchWordToken() {
        if (!(isCompoundAhead())) {
            return false;
        }
        return true;
    }

    private boolean matchAnnotationSequence() {
        Token saved;
        // Skips ahead until a full modifier run matches, leaving the cursor where that run starts.
        do {
            saved = cursor;
        } while (!matchModifierRun());
        cursor = saved;
        return matchOptionalModifierSequence();
    }

    private boolean matchEqualityOp() {
        return parseParenthesized();
    }

    private boolean matchExpressionChain() {
        Token saved = cursor;
        if (matchDeclaratorId()) {
            cursor = saved;
            if (parseParenthesized()) {
                return true;
            }
        }
        return false;
    }

    private boolean matchDeclaratorId() {
        return scanTypeOrCall();
    }

    private boolean matchBracketPairs() {
        Token saved = cursor;
        if (matchWordToken()) {
            cursor = saved;
        }
        return scanToken(80) || scanToken(81);
    }

    private boolean matchSwitchLabels() {
        if (matchLeadingToken()) {
            return true;
        }
        if (matchEmptyBrackets()) {
            return true;
        }
        // Fallback loop: retries matchEmptyBrackets until it succeeds and rewinds to that attempt.
        // The method still reports false here.
        Token saved;
        do {
            saved = cursor;
        } while (!matchEmptyBrackets());
        cursor = saved;
        return false;
    }

    private boolean matchCaseExpression() {
        if (scanLambdaOrCast()) {
            return true;
        }
        Token saved;
        // Stops at the first kind 83 or lambda/cast match, then rewinds to the attempt that
        // stopped it. The result stays false.
        do {
            saved = cursor;
        } while (!(scanToken(83) || scanLambdaOrCast()));
        cursor = saved;
        return false;
    }

    private boolean matchLiteralName() {
        if (!(isCompoundAhead())) {
            return false;
        }
        return true;
    }

    private boolean matchBracketsAfter() {
        Token saved = cursor;
        if (matchLiteralName()) {
            cursor = saved;
        }
        return scanToken(80) || scanToken(81);
    }

    private boolean matchPostfixOp() {
        return scanToken(56) || matchCommaSeparatedTail();
    }

    private boolean matchQualifiedModifiers() {
        // Every alternative must match from the same start position.
        Token saved = cursor;
        if (!matchDottedIdentifier()) {
            return false;
        }
        cursor = saved;
        if (!scanToken(50)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(14)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(29)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(47)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(46)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(45)) {
            return false;
        }
        cursor = saved;
        return scanToken(63);
    }

    private boolean matchDottedIdentifier() {
        if (!(isCompoundAhead())) {
            return false;
        }
        return true;
    }

    private boolean matchInstanceofTail() {
        Token saved;
        do {
            // Advance to where all qualified modifiers match, then require kind 21 from that
            // position.
            saved = cursor;
        } while (!matchQualifiedModifiers());
        cursor = saved;
        return scanToken(21);
    }

    private boolean matchShiftOp() {
        return scanToken(76) || scanToken(77);
    }

    private boolean matchPrefixName() {
        if (!(isCompoundAhead())) {
            return false;
        }
        return true;
    }

    private boolean matchRelationalOp() {
        return scanToken(78) || scanToken(79);
    }

    private boolean matchScopeName() {
        if (!(isCompoundAhead())) {
            return false;
        }
        return true;
    }

    private boolean matchCompareTail() {
        return matchExpressionStart2();
    }

    private boolean matchBracketedIndex() {
        if (scanToken(78)) {
            return true;
        }
        Token saved;
        // Element loop for the bracketed index. It ends only on a successful matchExpressionChain,
        // and the closing kind 79 is tested from that attempt's start.
        do {
            saved = cursor;
        } while (!matchExpressionChain());
        cursor = saved;
        return scanToken(79);
    }

    private boolean matchTypeSuffix() {
        if (scanToken(76)) {
            return true;
        }
        if (matchBracedAlternative()) {
            return true;
        }
        Token saved;
        do {
            saved = cursor;
        } while (!matchBracedElement());
        cursor = saved;
        // An optional kind 83 before the closing kind 77. It is rewound if present, so kind 77 is
        // tested from the same position.
        saved = cursor;
        if (scanToken(83)) {
            cursor = saved;
        }
        return scanToken(77);
    }

    private boolean matchAdditiveOp() {
        return scanToken(76) || scanToken(77);
    }

    private boolean matchBracketedSuffix() {
        Token saved = cursor;
        if (matchPrefixName()) {
            cursor = saved;
        }
        return scanToken(80) || scanToken(81);
    }

    private boolean matchLambdaParams() {
        if (matchQualifiedHead() || matchBracketPairs()) {
            return true;
        }
        Token saved;
        do {
            saved = cursor;
        } while (!matchBracketPairs());
        cursor = saved;
        return false;
    }

    private boolean matchParenthesizedExpr() {
        return matchSignPair();
    }

    private boolean matchArrayAccess2() {
        Token saved = cursor;
        // Peek for kind 76 or 77 and rewind, so the full parse below starts from the same token. A
        // leading kind 76 succeeds at once.
        if (scanToken(76) || scanToken(77)) {
            cursor = saved;
            boolean matched;
            if (scanToken(76)) {
                matched = true;
            } else if (matchBracedAlternative()) {
                matched = true;
            } else {
                Token loopStart;
                do {
                    loopStart = cursor;
                } while (!matchBracedElement());
                cursor = loopStart;
                // Optional kind 83 probe; the closing kind 77 decides the result.
                Token beforeComma = cursor;
                if (scanToken(83)) {
                    cursor = beforeComma;
                }
                matched = scanToken(77);
            }
            if (matched) {
                return true;
            }
        }
        return false;
    }

    private boolean matchCastChain() {
        // Every alternative must match from the same start position.
        Token saved = cursor;
        if (!matchOperandName()) {
            return false;
        }
        cursor = saved;
        if (!scanToken(47)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(46)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(45)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(50)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(14)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(29)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(41)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(53)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(63)) {
            return false;
        }
        cursor = saved;
        return scanToken(23);
    }

    private boolean matchOperandName() {
        if (!(isCompoundAhead())) {
            return false;
        }
        return true;
    }

    private boolean matchOptionalSlice() {
        if (scanToken(76)) {
            return true;
        }
        Token saved = cursor;
        if (matchCaseExpression()) {
            cursor = saved;
        }
        return scanToken(77);
    }

    private boolean matchParenExpr() {
        Token saved = cursor;
        // Sign pair is a probe only. The bracketed part is re-read from saved.
        if (matchSignPair()) {
            cursor = saved;
            boolean matched;
            if (scanToken(78)) {
                matched = true;
            } else {
                Token loopStart;
                do {
                    loopStart = cursor;
                } while (!matchExpressionChain());
                cursor = loopStart;
                matched = scanToken(79);
            }
            if (matched) {
                return true;
            }
        }
        return false;
    }

    private boolean matchMethodRef() {
        Token saved;
        // Advance to the first position where the whole cast chain matches.
        do {
            saved = cursor;
        } while (!matchCastChain());
        cursor = saved;
        saved = cursor;
        if (matchExpressionStart2()) {
            cursor = saved;
        }
        saved = cursor;
        if (matchScopeName()) {
            cursor = saved;
        }
        if (isGenericTypeAhead()) {
            return true;
        }
        if (scanToken(73)) {
            return true;
        }
        if (lookaheadVarargs()) {
            return true;
        }
        do {
            saved = cursor;
        } while (!matchBracketsAfter());
        cursor = saved;
        saved = cursor;
        if (scanToken(56) || matchCommaSeparatedTail()) {
            cursor = saved;
        }
        saved = cursor;
        // Kind 78 is only checked for presence. Kind 82 is then tested from the same start, not
        // after it.
        if (scanToken(78)) {
            cursor = saved;
            if (scanToken(82)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchTypeOrCast() {
        // Only the leading cast check can make this return true. The branch below just decides
        // whether the cursor goes back to saved.
        if (matchLeadingCastCheck()) {
            return true;
        }
        Token saved = cursor;
        boolean matched;
        if (scanToken(26)) {
            matched = true;
        } else {
            Token inner = cursor;
            if (parseArrayDims()) {
                cursor = inner;
                matched = tryAnnotationHead();
            } else {
                matched = false;
            }
        }
        if (matched) {
            cursor = saved;
        }
        return false;
    }

    private boolean matchPrimaryPrefix2() {
        return matchSimpleHead();
    }

    private boolean matchSquareBrackets() {
        return scanToken(78) || scanToken(79);
    }

    private boolean matchArrayInitializer() {
        if (matchSimpleHead()) {
            return true;
        }
        if (matchBracketedSuffix()) {
            return true;
        }
        Token saved;
        do {
            saved = cursor;
        } while (!matchBracketedSuffix());
        cursor = saved;
        return false;
    }

    private boolean matchDeclarationTail() {
        return matchSignPair();
    }

    private boolean matchSeparatorOrSemi() {
        return scanToken(83) || scanToken(73);
    }

    private boolean matchTerminal() {
        return parseParenthesized();
    }

    private boolean matchBracedBlock() {
        if (scanToken(78)) {
            return true;
        }
        // Either a type marker matches at once, or the loop retries until one does and rewinds to
        // it. In that case only a following kind 79 yields true.
        boolean matched;
        if (tryTypeMarker()) {
            matched = true;
        } else {
            Token saved;
            do {
                saved = cursor;
            } while (!tryTypeMarker());
            cursor = saved;
            matched = false;
        }
        if (matched) {
            return true;
        }
        return scanToken(79);
    }

    private boolean matchDeclaratorTail() {
        return scanTypeOrCall();
    }

    private boolean matchTypeParams() {
        Token saved = cursor;
        if (matchDeclaratorTail()) {
            cursor = saved;
            if (parseParenthesized()) {
                return true;
            }
        }
        return false;
    }

    private boolean matchPrimaryChain() {
        Token saved = cursor;
        boolean matched;
        // Head or suffix must match before the lambda parameters and switch labels are probed,
        // each from the same saved start.
        if (matchSimpleHead() || matchBracketedSuffix()) {
            matched = true;
        } else {
            Token loopStart;
            do {
                loopStart = cursor;
            } while (!matchBracketedSuffix());
            cursor = loopStart;
            matched = false;
        }
        if (matched) {
            cursor = saved;
            if (matchLambdaParams()) {
                cursor = saved;
                if (matchSwitchLabels()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean matchCastOrPrimary() {
        if (matchLeadingCastCheck()) {
            return true;
        }
        Token saved = cursor;
        boolean matched;
        if (scanToken(26)) {
            matched = true;
        } else {
            Token inner = cursor;
            if (parseArrayDims()) {
                cursor = inner;
                matched = tryAnnotationHead();
            } else {
                matched = false;
            }
        }
        if (matched) {
            cursor = saved;
        }
        return false;
    }

    private boolean matchParenOrArray() {
        Token saved = cursor;
        if (matchSignPair()) {
            cursor = saved;
            boolean matched;
            if (scanToken(78)) {
                matched = true;
            } else {
                boolean markerMatched;
                if (tryTypeMarker()) {
                    markerMatched = true;
                } else {
                    Token loopStart;
                    do {
                        loopStart = cursor;
                    } while (!tryTypeMarker());
                    cursor = loopStart;
                    markerMatched = false;
                }
                // The marker result short-circuits, so kind 79 is only scanned when no marker
                // matched directly.
                matched = markerMatched || scanToken(79);
            }
            if (matched) {
                return true;
            }
        }
        return false;
    }

    private boolean matchReferenceType() {
        Token saved = cursor;
        boolean matched;
        // parseArrayDims, kind 26, or dims followed by an optional bound. Any of these only gates
        // a final parseArrayDims from saved.
        if (parseArrayDims()) {
            matched = true;
        } else if (scanToken(26)) {
            matched = true;
        } else {
            Token inner = cursor;
            if (parseArrayDims()) {
                cursor = inner;
                matched = tryOptionalBound();
            } else {
                matched = false;
            }
        }
        if (matched) {
            cursor = saved;
            if (parseArrayDims()) {
                return true;
            }
        }
        return false;
    }

    private boolean matchParenList() {
        if (scanToken(76)) {
            return true;
        }
        if (matchCommaList()) {
            return true;
        }
        return scanToken(77);
    }

    private boolean matchCommaList() {
        if (scanToken(73)) {
            return true;
        }
        Token saved;
        do {
            // Runs until a kind 83 or kind 73 is seen, then rewinds to just before it.
            saved = cursor;
        } while (!(scanToken(83) || scanToken(73)));
        cursor = saved;
        return false;
    }

    private boolean matchBlockTerminator() {
        return lookaheadVarargs();
    }

    private boolean matchSemicolon() {
        return scanToken(73);
    }

    private boolean matchColonStatement() {
        // Kind 58 is a guard. Kind 28 must match at the same starting token.
        Token saved = cursor;
        if (scanToken(58)) {
            cursor = saved;
            if (scanToken(28)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchColonStatementAlt() {
        Token saved = cursor;
        if (scanToken(58)) {
            cursor = saved;
            if (scanToken(28)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchAnnotationArgs() {
        if (scanToken(76)) {
            return true;
        }
        if (matchCommaList()) {
            return true;
        }
        return scanToken(77);
    }

    private boolean matchDefaultKeyword() {
        return scanToken(72);
    }

    private boolean matchQualifiedNameTail() {
        if (!(isCompoundAhead())) {
            return false;
        }
        return true;
    }

    private boolean matchAngleBrackets() {
        return scanToken(78) || scanToken(79);
    }

    private boolean matchCommaToken() {
        return scanToken(83);
    }

    private boolean matchOperatorChain() {
        return matchExpressionOrVariable();
    }

    private boolean matchBracketedList() {
        if (scanToken(78)) {
            return true;
        }
        Token saved;
        do {
            saved = cursor;
        } while (!matchTypeParams());
        cursor = saved;
        return scanToken(79);
    }

    private boolean matchPackageDecl() {
        return tryStatementSpec();
    }

    private boolean matchImportOrSemi() {
        // Each stage is a guard rewound to saved, so lookaheadVarargs finally runs at the original
        // position.
        Token saved = cursor;
        if (scanToken(73)) {
            cursor = saved;
            // Any of kind 76, a comma list, or kind 77 satisfies this middle guard.
            if (scanToken(76) || matchCommaList() || scanToken(77)) {
                cursor = saved;
                if (lookaheadVarargs()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean matchDotSuffix() {
        return scanToken(84) || scanToken(73);
    }

    private boolean matchLeadingToken() {
        Token saved = cursor;
        if (matchQualifiedNameTail()) {
            cursor = saved;
        }
        return scanToken(73);
    }

    private boolean matchDeclStart() {
        return matchSignPair();
    }

    private boolean matchTypeName() {
        return parseTypeName();
    }

    private boolean matchLabeledStatement() {
        // Every alternative must match from the same start position.
        Token saved = cursor;
        if (!scanToken(64)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(68)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(71)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(72)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(58)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(28)) {
            return false;
        }
        cursor = saved;
        return scanToken(43);
    }
}
