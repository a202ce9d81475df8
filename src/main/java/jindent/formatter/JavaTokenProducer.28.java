package jindent.formatter;

/**
 * Lookahead helpers: each returns {@code true} when the upcoming tokens do not match,
 * and rewinds {@link #cursor} before trying the next alternative.
 */
public final class JavaTokenProducer extends AbstractTokenProducer implements TokenProducer {

    private Token cursor;

    /**
     * Ordered choice: each alternative is tried from the same saved position, and the first one
     * that matches makes the method return false. If none match, the result of the last
     * alternative is returned.
     */
    private boolean isCastAhead() {
        Token savedPos = cursor;
        if (!scanToken(64)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(68)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(71)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(72)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(58)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(28)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(43)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(54)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(51)) {
            return false;
        }
        cursor = savedPos;
        // Under the inverted convention, `a || b` is a sequence. It stops and reports no match at
        // the first part that fails, so this alternative needs 76, then a parenthesized type, then
        // 77, in that order.
        if (!(scanToken(76) || matchParenthesizedType() || scanToken(77))) {
            return false;
        }
        cursor = savedPos;
        if (!scanLambdaOrCast()) {
            return false;
        }
        cursor = savedPos;
        // Sequence of a generic type, then 84, then 21.
        if (!(isGenericTypeAhead() || scanToken(84) || scanToken(21))) {
            return false;
        }
        cursor = savedPos;
        // Last alternative, so its result is the method's result with no rewind after it.
        return scanToken(73);
    }

    /**
     * Sequence: 84, an optional expression or variable, then 73. A failed optional part rewinds so
     * that it consumes nothing.
     */
    private boolean isEndOfStatementAhead() {
        if (scanToken(84)) {
            return true;
        }
        Token savedPos = cursor;
        if (matchExpressionOrVariable()) {
            cursor = savedPos;
        }
        return scanToken(73);
    }

    private boolean isTypeArgsAhead() {
        return matchQualifiedCast();
    }

    /**
     * Matches only 84 directly followed by 42, not either token alone.
     */
    private boolean isEmptyOrStarAhead() {
        return scanToken(84)
                || scanToken(42);
    }

    private boolean isLessThanAhead() {
        return scanToken(60);
    }

    private boolean isAnnotationEndAhead() {
        return scanToken(84)
                || scanToken(51);
    }

    private boolean isDotOrMemberAhead() {
        return scanToken(83)
                || matchLabelOrCatchTail();
    }

    /**
     * Choice among three two-token pairs, 76 alone, 80 alone, the 84…73 sequence, and finally an
     * expression or variable.
     */
    private boolean isLambdaHeaderAhead() {
        Token savedPos = cursor;
        if (!(scanToken(84) || scanToken(54))) {
            return false;
        }
        cursor = savedPos;
        if (!(scanToken(84) || scanToken(51))) {
            return false;
        }
        cursor = savedPos;
        if (!(scanToken(84) || scanToken(42))) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(76)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(80)) {
            return false;
        }
        cursor = savedPos;
        // noMatch is true when 84 is absent or 73 does not follow the optional part.
        boolean noMatch;
        if (scanToken(84)) {
            noMatch = true;
        } else {
            Token beforeOptional = cursor;
            if (matchExpressionOrVariable()) {
                cursor = beforeOptional;
            }
            noMatch = scanToken(73);
        }
        if (!noMatch) {
            return false;
        }
        cursor = savedPos;
        return matchExpressionOrVariable();
    }

    private boolean isArrayEndAhead() {
        return scanToken(84)
                || scanToken(54);
    }

    private boolean isPrimaryAhead() {
        return scanToken(123)
                || matchBlockBody();
    }

    /**
     * Returns true only when 27 is absent. Everything after 27 is optional or repeated, so once 27
     * matches the result is always a match.
     */
    private boolean skipToCommaAhead() {
        if (scanToken(27)) {
            return true;
        }
        Token savedPos = cursor;
        if (matchFieldAccessStart()) {
            cursor = savedPos;
        }

        // Zero or more groups of 107 followed by an optional local expression. The loop stops at
        // the first group that fails.
        Token iterPos;
        boolean noMatch;
        do {
            // remember position before possibly accepting it
            iterPos = cursor;
            if (scanToken(107)) {
                noMatch = true;
            } else {
                Token beforeOptional = cursor;
                if (matchOptionalLocalExpr()) {
                    cursor = beforeOptional;
                }
                noMatch = false;
            }
        } while (!noMatch);

        // Rewinds to the start of the failed group so that no part of it is consumed.
        cursor = iterPos;
        return false;
    }

    private boolean isGenericTypeAhead() {
        Token savedPos = cursor;
        if (!scanToken(60)) {
            return false;
        }
        cursor = savedPos;
        return matchQualifiedCast();
    }

    private boolean isLiteralAhead() {
        return scanToken(123)
                || matchBlockBody();
    }

    /**
     * Same shape as skipToCommaAhead, but it starts with 73. The whole 27 group after 73 is
     * optional.
     */
    private boolean isBlockEndAhead() {
        if (scanToken(73)) {
            return true;
        }
        Token savedPos = cursor;
        boolean noMatch;
        if (scanToken(27)) {
            noMatch = true;
        } else {
            Token beforeOptional = cursor;
            if (matchFieldAccessStart()) {
                cursor = beforeOptional;
            }

            Token iterPos;
            boolean iterNoMatch;
            do {
                // remember position before possibly accepting it
                iterPos = cursor;
                if (scanToken(107)) {
                    iterNoMatch = true;
                } else {
                    Token beforeInnerOptional = cursor;
                    if (matchOptionalLocalExpr()) {
                        cursor = beforeInnerOptional;
                    }
                    iterNoMatch = false;
                }
            } while (!iterNoMatch);

            cursor = iterPos;
            noMatch = false;
        }
        // Rewinds only when 27 was absent. In every other path the group consumed its tokens.
        if (noMatch) {
            cursor = savedPos;
        }
        return false;
    }

    private boolean isKeywordAhead() {
        return scanToken(29);
    }

    /**
     * Zero or more literal/keyword tokens come first. The loop rewinds to just before the attempt
     * that failed.
     */
    private boolean isStatementAhead() {
        Token savedPos;
        do {
            savedPos = cursor;
        } while (!matchLiteralOrKeywordToken());
        cursor = savedPos;
        // 21 and 73 are both required, in this order, and an early return reports no match.
        if (scanToken(21)) {
            return true;
        }
        if (scanToken(73)) {
            return true;
        }
        Token optionalPos = cursor;
        if (matchNullableTailOrFallback()) {
            cursor = optionalPos;
        }
        optionalPos = cursor;
        // Optional 27 followed by a nullable tail. If the pair is only partly present, the whole
        // pair is undone.
        if (scanToken(27) || scanNullableTail()) {
            cursor = optionalPos;
        }
        optionalPos = cursor;
        // Optional 35 followed by an array type, handled the same way.
        if (scanToken(35) || scanArrayType()) {
            cursor = optionalPos;
        }
        return matchStatementTail();
    }

    private boolean isExpressionAhead() {
        return isCompoundAhead();
    }

    private boolean isCastExprAhead() {
        Token savedPos = cursor;
        if (!isExpressionAhead()) {
            return false;
        }
        cursor = savedPos;
        return scanToken(29);
    }

    private boolean isPrimaryStartAhead() {
        return scanToken(123)
                || matchBlockBody()
                || scanToken(76);
    }

    private boolean isSwitchAhead() {
        return scanToken(25);
    }

    private boolean isParenAhead() {
        return matchRepeatedExpressionStart();
    }

    private boolean isIfAhead() {
        return scanToken(31);
    }

    private boolean isWhileAhead() {
        return scanToken(40);
    }

    private boolean isForAhead() {
        return scanToken(38);
    }

    private boolean isOptionalAhead() {
        return matchExpressionOrVariable();
    }

    private boolean isReturnAhead() {
        return scanToken(49);
    }

    /**
     * Zero or more cast expressions, then a qualified cast, a label/catch tail, and zero or more
     * groups of 83 plus a label/catch tail.
     */
    private boolean isCallArgsAhead() {
        Token savedPos;
        do {
            savedPos = cursor;
        } while (!isCastExprAhead());
        cursor = savedPos;
        if (matchQualifiedCast()) {
            return true;
        }
        if (matchLabelOrCatchTail()) {
            return true;
        }
        Token iterPos;
        do {
            iterPos = cursor;
        } while (!(scanToken(83) || matchLabelOrCatchTail()));
        cursor = iterPos;
        // After the required parts match, the trailing repetition can never fail, so the result is
        // a match.
        return false;
    }

    private boolean isNewExprAhead() {
        return scanToken(123)
                || matchBlockBody()
                || scanToken(76)
                || matchArgumentList()
                || scanToken(77);
    }

    private boolean isThrowAhead() {
        return scanToken(17);
    }

    private boolean isTryAhead() {
        return scanToken(15);
    }

    /**
     * Sequence 123, block body, then a choice. The choice is either 76 immediately followed by 77,
     * or 76, a first argument, more arguments, an optional 83, and a closing 77.
     */
    private boolean isArrayAccessAhead() {
        if (scanToken(123)) {
            return true;
        }
        if (matchBlockBody()) {
            return true;
        }
        Token savedPos = cursor;
        // The adjacent 76-77 pair is tried first. Only when it fails is the longer argument form
        // tried from the same position.
        if (!(scanToken(76) || scanToken(77))) {
            return false;
        }
        cursor = savedPos;
        if (scanToken(76)) {
            return true;
        }
        if (matchFirstArgument()) {
            return true;
        }
        Token iterPos;
        do {
            iterPos = cursor;
        } while (!matchNextArgument());
        cursor = iterPos;
        Token beforeOptional = cursor;
        if (scanToken(83)) {
            cursor = beforeOptional;
        }
        return scanToken(77);
    }

    /**
     * After a cast matches, the repeated-expression start is optional, so the method can report no
     * match only when the cast itself is absent.
     */
    private boolean isCastOrLambdaAhead() {
        if (isCastAhead()) {
            return true;
        }
        Token savedPos = cursor;
        if (matchRepeatedExpressionStart()) {
            cursor = savedPos;
        }
        return false;
    }

    private boolean isCatchAhead() {
        return scanToken(20);
    }

    private boolean isModifierAhead() {
        return matchExpressionOrVariable();
    }

    private boolean isLabelAhead() {
        if (scanToken(84)) {
            return true;
        }
        Token savedPos = cursor;
        if (matchExpressionOrVariable()) {
            cursor = savedPos;
        }
        return scanToken(73);
    }

    private boolean isControlKeywordAhead() {
        Token savedPos = cursor;
        if (!scanToken(15)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(20)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(17)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(49)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(38)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(40)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(31)) {
            return false;
        }
        cursor = savedPos;
        return scanToken(25);
    }

    private boolean isUnaryAhead() {
        return scanToken(123)
                || matchBlockBody()
                || scanToken(76)
                || matchArgumentList()
                || scanToken(77);
    }

    private boolean isWildcardAhead() {
        return scanToken(84)
                || scanToken(42);
    }

    private boolean isTypeDeclAhead() {
        return isCompoundAhead();
    }

    private boolean isClassBodyAhead() {
        Token savedPos = cursor;
        if (!isTypeDeclAhead()) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(14)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(29)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(50)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(47)) {
            return false;
        }
        cursor = savedPos;
        return scanToken(63);
    }

    private boolean isSemicolonAhead() {
        return scanToken(25);
    }

    private boolean isDotSuffixAhead() {
        return scanToken(84)
                || scanToken(51);
    }

    private boolean isMemberDeclAhead() {
        Token savedPos;
        do {
            savedPos = cursor;
        } while (!isClassBodyAhead());
        cursor = savedPos;
        return scanToken(21);
    }

    private boolean isDoAhead() {
        return scanToken(31);
    }

    private boolean isLambdaParamsAhead() {
        Token savedPos = cursor;
        if (!(scanToken(84) || scanToken(54))) {
            return false;
        }
        cursor = savedPos;
        if (!(scanToken(84) || scanToken(51))) {
            return false;
        }
        cursor = savedPos;
        if (!(scanToken(84) || scanToken(42))) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(76)) {
            return false;
        }
        cursor = savedPos;
        if (!scanToken(80)) {
            return false;
        }
        cursor = savedPos;
        boolean noMatch;
        if (scanToken(84)) {
            noMatch = true;
        } else {
            Token beforeOptional = cursor;
            if (matchExpressionOrVariable()) {
                cursor = beforeOptional;
            }
            noMatch = scanToken(73);
        }
        if (!noMatch) {
            return false;
        }
        cursor = savedPos;
        return matchExpressionOrVariable();
    }

    private boolean isDimsAhead() {
        return scanToken(84)
                || scanToken(54);
    }

    private boolean isElseAhead() {
        return scanToken(40);
    }

    private boolean isBreakAhead() {
        return scanToken(38);
    }

    private boolean isContinueAhead() {
        return scanToken(49);
    }

    /**
     * Three alternatives that all begin with 123 and a block body. The first requires the
     * argument-list form, the second the 76…77 form used by isArrayAccessAhead, and the third
     * nothing more.
     */
    private boolean isAssignmentAhead() {
        Token savedPos = cursor;
        if (!(scanToken(123)
                || matchBlockBody()
                || scanToken(76)
                || matchArgumentList()
                || scanToken(77))) {
            return false;
        }
        cursor = savedPos;
        boolean noMatch;
        if (scanToken(123)) {
            noMatch = true;
        } else if (matchBlockBody()) {
            noMatch = true;
        } else {
            Token innerPos = cursor;
            // Same pair test as in isArrayAccessAhead. If 76 and 77 are adjacent, this alternative
            // matches at once.
            if (scanToken(76) || scanToken(77)) {
                cursor = innerPos;
                if (scanToken(76)) {
                    noMatch = true;
                } else if (matchFirstArgument()) {
                    noMatch = true;
                } else {
                    Token iterPos;
                    do {
                        iterPos = cursor;
                    } while (!matchNextArgument());
                    cursor = iterPos;
                    Token beforeOptional = cursor;
                    if (scanToken(83)) {
                        cursor = beforeOptional;
                    }
                    noMatch = scanToken(77);
                }
            } else {
                // Reached only when the adjacent pair matched, so noMatch is false.
                noMatch = false;
            }
        }
        if (!noMatch) {
            return false;
        }
        cursor = savedPos;
        return scanToken(123)
                || matchBlockBody();
    }

    private boolean isDeclaratorAhead() {
        return scanLambdaPrefix();
    }

    private boolean isArgumentAhead() {
        return isCompoundAhead();
    }

    private boolean isFinallyAhead() {
        return scanToken(15);
    }

    private boolean isAssertAhead() {
        return scanToken(17);
    }

    private boolean isLabeledStmtAhead() {
        return scanToken(83)
                || isBlockEndAhead();
    }

    private boolean isCaseAhead() {
        return scanToken(20);
    }

    private boolean isAnnotationAhead() {
        return lookaheadEnumDecl();
    }

    private boolean isCastPrefixAhead() {
        return isCastAhead();
    }

    private boolean isEnumAhead() {
        return parseSeparatorList();
    }

    private boolean isInterfaceAhead() {
        return isMemberDeclAhead();
    }

    /**
     * Six alternatives share a tail: required 94, optional bound, then a final token (73, or 42 in
     * the sixth). If all six fail, lookaheadLiteralOrCall decides the result.
     */
    private boolean isMethodRefAhead() {
        Token savedPos = cursor;
        boolean noMatch;

        // First prefix: 73 followed by zero or more 84-73 pairs.
        if (scanToken(73)) {
            noMatch = true;
        } else {
            Token iterPos;
            do {
                iterPos = cursor;
            } while (!(scanToken(84) || scanToken(73)));
            // Leaves the cursor just after the last complete 84-73 pair.
            cursor = iterPos;
            if (scanToken(94)) {
                noMatch = true;
            } else {
                Token beforeOptional = cursor;
                if (tryOptionalBound()) {
                    cursor = beforeOptional;
                }
                noMatch = scanToken(73);
            }
        }
        if (!noMatch) {
            return false;
        }

        cursor = savedPos;
        if (tryPackageHead()) {
            noMatch = true;
        } else if (scanToken(94)) {
            noMatch = true;
        } else {
            Token beforeOptional = cursor;
            if (tryOptionalBound()) {
                cursor = beforeOptional;
            }
            noMatch = scanToken(73);
        }
        if (!noMatch) {
            return false;
        }

        cursor = savedPos;
        if (isCastOrLambdaAhead()) {
            noMatch = true;
        } else if (scanToken(94)) {
            noMatch = true;
        } else {
            Token beforeOptional = cursor;
            if (tryOptionalBound()) {
                cursor = beforeOptional;
            }
            noMatch = scanToken(73);
        }
        if (!noMatch) {
            return false;
        }

        cursor = savedPos;
        if (scanToken(51)) {
            noMatch = true;
        } else if (scanToken(94)) {
            noMatch = true;
        } else {
            Token beforeOptional = cursor;
            if (tryOptionalBound()) {
                cursor = beforeOptional;
            }
            noMatch = scanToken(73);
        }
        if (!noMatch) {
            return false;
        }

        // Fifth prefix: 73, zero or more repeated suffixes, then 84 and 51.
        cursor = savedPos;
        if (scanToken(73)) {
            noMatch = true;
        } else {
            Token iterPos;
            do {
                iterPos = cursor;
            } while (!matchRepeatedSuffix());
            cursor = iterPos;
            if (scanToken(84)) {
                noMatch = true;
            } else if (scanToken(51)) {
                noMatch = true;
            } else if (scanToken(94)) {
                noMatch = true;
            } else {
                Token beforeOptional = cursor;
                if (tryOptionalBound()) {
                    cursor = beforeOptional;
                }
                noMatch = scanToken(73);
            }
        }
        if (!noMatch) {
            return false;
        }

        // The sixth alternative ends with 42 instead of 73.
        cursor = savedPos;
        if (scanTypeArgsWithBounds()) {
            noMatch = true;
        } else if (scanToken(94)) {
            noMatch = true;
        } else {
            Token beforeOptional = cursor;
            if (tryOptionalBound()) {
                cursor = beforeOptional;
            }
            noMatch = scanToken(42);
        }
        if (!noMatch) {
            return false;
        }

        cursor = savedPos;
        return lookaheadLiteralOrCall();
    }

    /**
     * One or more assignments. The first must match. Further ones repeat until one fails, and the
     * cursor returns to just before that failure.
     */
    private boolean isCompoundAhead() {
        if (isAssignmentAhead()) {
            return true;
        }
        Token savedPos;
        // The loop exits on the first failed attempt, so it always ends.
        do {
            savedPos = cursor;
        } while (!isAssignmentAhead());
        cursor = savedPos;
        return false;
    }
}
