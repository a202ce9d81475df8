package jindent.formatter;

/**
 * Backtracking matcher over tokens. Each method returns whether its rule matched and may move
 * currentToken. A method that only peeks saves the position first and puts it back afterwards.
 */
public final class CTokenProducer extends AbstractTokenProducer implements TokenSource {

    // Scan position. The lookahead methods below save it before a try and put it back afterwards.
    private Token currentToken;

    /**
     * Every step below restarts from the same saved token, so the steps are not matched one after
     * another. All nine must match at that one position, and only the advance made by
     * matchTrailingExpression is kept when true is returned. On any failure currentToken is not
     * restored; it stays where the failing step stopped.
     */
    private boolean matchDeclarationPrefix() {
        Token saved = currentToken;
        if (parseStreamStmt()) {
            currentToken = saved;
            if (matchLabelOptional()) {
                currentToken = saved;
                if (parseSpecifierList()) {
                    currentToken = saved;
                    if (matchLabelOptional()) {
                        currentToken = saved;
                        if (matchesTypeOrIdentifier()) {
                            currentToken = saved;
                            if (isParenthesizedCast()) {
                                currentToken = saved;
                                if (parseDeclaratorSuffix()) {
                                    currentToken = saved;
                                    if (parseSemiList()) {
                                        currentToken = saved;
                                        if (matchTrailingExpression()) {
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

    private boolean matchQualifier() {
        if (parseStorageQualifier()) {
            return true;
        }
        return false;
    }

    private boolean matchQualifiedAngleArgs() {
        // A matching storage qualifier is peeked and then undone. A failed try is not undone, so
        // parseAngleArgs starts wherever that try stopped.
        Token saved = currentToken;
        if (parseStorageQualifier()) {
            currentToken = saved;
        }
        if (parseAngleArgs()) {
            return true;
        }
        return false;
    }

    private boolean matchQualifierAgain() {
        if (parseStorageQualifier()) {
            return true;
        }
        return false;
    }

    private boolean matchTemplateArgsOrSuffix() {
        if (parseTemplateArgs()) {
            return true;
        }
        // Tries again until the template arguments match, then goes back to where the last try began.
        Token loopSaved;
        // The loop ends only when parseTemplateArgs returns true. loopSaved then holds the
        // position from just before that successful try, so the reset undoes only that try and
        // keeps whatever the earlier failed tries moved.
        do {
            loopSaved = currentToken;
        } while (!parseTemplateArgs());
        currentToken = loopSaved;
        if (parseArrayBounds()) {
            return true;
        }
        {
            // Reached only when parseArrayBounds failed. This block and the next move currentToken
            // but never change the false result.
            Token saved = currentToken;
            if (parseOptionalQualifier()) {
                currentToken = saved;
            }
        }
        {
            Token saved = currentToken;
            // Kind 97 is only peeked: when it matches, the position goes back and kind 113 must
            // match at that same token. Whichever branch matched, the whole block is then undone,
            // so it moves currentToken only when it fails.
            boolean matched = matchKind(30);
            if (!matched) {
                { Token s2 = currentToken; if (matchKind(97)) { currentToken = s2; matched = matchKind(113); } }
            }
            if (matched) {
                currentToken = saved;
            }
        }
        return false;
    }

    private boolean matchCode56() {
        if (matchKind(56)) {
            return true;
        }
        return false;
    }

    /**
     * Six tries of parseTwoStep with no reset between them. Each try starts where the previous
     * failed one left currentToken, and the first success wins.
     */
    private boolean matchTwoStepAlternatives() {
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        return false;
    }

    private boolean matchBracketPairOnly() {
        if (matchesBracketPair()) {
            return true;
        }
        return false;
    }

    /**
     * Optional qualifier peek, then parseAngleArgs. When that fails, a kind-113 token is peeked
     * and undone on a match; the result is false either way.
     */
    private boolean matchQualifierThenAngleArgs() {
        Token saved = currentToken;
        if (matchQualifierAgain()) {
            currentToken = saved;
        }
        if (parseAngleArgs()) {
            return true;
        }
        {
            Token saved2 = currentToken;
            if (matchKind(113)) {
                currentToken = saved2;
            }
        }
        return false;
    }

    /**
     * Same steps as matchTemplateArgsOrSuffix, gathered into one flag. It is true only when the
     * first template-argument try matches or when parseArrayBounds matches.
     */
    private boolean matchTemplateArgsOrSuffixAgain() {
        boolean matched;
        if (parseTemplateArgs()) {
            matched = true;
        } else {
            // Tries again until the template arguments match, then goes back to where the last try began.
            Token loopSaved;
            do {
                loopSaved = currentToken;
            } while (!parseTemplateArgs());
            currentToken = loopSaved;
            if (parseArrayBounds()) {
                matched = true;
            } else {
                {
                    Token saved2 = currentToken;
                    if (parseOptionalQualifier()) {
                        currentToken = saved2;
                    }
                }
                {
                    Token saved2 = currentToken;
                    boolean matched3 = matchKind(30);
                    if (!matched3) {
                        { Token s3 = currentToken; if (matchKind(97)) { currentToken = s3; matched3 = matchKind(113); } }
                    }
                    if (matched3) {
                        currentToken = saved2;
                    }
                }
                matched = false;
            }
        }
        if (matched) {
            return true;
        }
        return false;
    }

    private boolean matchStorageQualifierOnly() {
        if (parseStorageQualifier()) {
            return true;
        }
        return false;
    }

    private boolean matchLabelOnly() {
        if (matchLabelOptional()) {
            return true;
        }
        return false;
    }

    private boolean matchTrailingExpressionOnly() {
        if (matchTrailingExpression()) {
            return true;
        }
        return false;
    }

    /**
     * The storage qualifier is a peek that is undone on a match; matchesPostfixOrPrimary alone
     * decides the result.
     */
    private boolean matchQualifiedPrimary() {
        Token saved = currentToken;
        if (parseStorageQualifier()) {
            currentToken = saved;
        }
        if (matchesPostfixOrPrimary()) {
            return true;
        }
        return false;
    }

    private boolean matchStorageQualifierAgain() {
        if (parseStorageQualifier()) {
            return true;
        }
        return false;
    }

    private boolean matchSemiListOnly() {
        if (parseSemiList()) {
            return true;
        }
        return false;
    }

    private boolean matchBracketPairOrNested() {
        if (matchesBracketPair()) {
            return true;
        }
        if (matchNestedBracketPair()) {
            return true;
        }
        return false;
    }

    private boolean matchSpecifierListOnly() {
        if (parseSpecifierList()) {
            return true;
        }
        return false;
    }

    private boolean matchDeclaratorSuffixOnly() {
        if (parseDeclaratorSuffix()) {
            return true;
        }
        return false;
    }

    /**
     * Same as matchTwoStepAlternatives, with seven tries.
     */
    private boolean matchTwoStepSevenTimes() {
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        return false;
    }

    private boolean matchParenthesizedCastOnly() {
        if (isParenthesizedCast()) {
            return true;
        }
        return false;
    }

    /**
     * A kind-113 token at once means true. Otherwise the try repeats until 113 matches, the
     * position goes back to where that try began, and parseSemiList decides the result from there.
     */
    private boolean matchCode113Loop() {
        if (matchKind(113)) {
            return true;
        }
        Token loopSaved;
        do {
            loopSaved = currentToken;
        } while (!matchKind(113));
        currentToken = loopSaved;
        if (parseSemiList()) {
            return true;
        }
        return false;
    }

    private boolean matchTypeOrIdentifierOnly() {
        if (matchesTypeOrIdentifier()) {
            return true;
        }
        return false;
    }

    private boolean matchStreamStmtOnly() {
        if (parseStreamStmt()) {
            return true;
        }
        return false;
    }

    private boolean matchLabelOnlyAgain() {
        if (matchLabelOptional()) {
            return true;
        }
        return false;
    }

    private boolean matchNestedBracketPair() {
        Token saved = currentToken;
        // A bracket pair, or failing that this same rule again from where the bracket-pair try
        // stopped.
        boolean matched = matchesBracketPair() ? true : matchNestedBracketPair();
        if (matched) {
            // On a match the position returns to the start. The template-argument and array-bounds
            // steps then decide the result, in the same way as matchTemplateArgsOrSuffix.
            currentToken = saved;
            boolean matched2;
            if (parseTemplateArgs()) {
                matched2 = true;
            } else {
                Token loopSaved;
                do {
                    loopSaved = currentToken;
                } while (!parseTemplateArgs());
                currentToken = loopSaved;
                if (parseArrayBounds()) {
                    matched2 = true;
                } else {
                    {
                        Token saved3 = currentToken;
                        if (parseOptionalQualifier()) {
                            currentToken = saved3;
                        }
                    }
                    {
                        Token saved3 = currentToken;
                        boolean matched3 = matchKind(30);
                        if (!matched3) {
                            { Token s4 = currentToken; if (matchKind(97)) { currentToken = s4; matched3 = matchKind(113); } }
                        }
                        if (matched3) {
                            currentToken = saved3;
                        }
                    }
                    matched2 = false;
                }
            }
            if (matched2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same shape as matchQualifiedPrimary, plus a kind-56 peek after a failed primary; that peek
     * never makes the result true.
     */
    private boolean matchQualifiedPrimaryOrCode56() {
        Token saved = currentToken;
        if (matchStorageQualifierAgain()) {
            currentToken = saved;
        }
        if (matchesPostfixOrPrimary()) {
            return true;
        }
        {
            Token saved2 = currentToken;
            if (matchKind(56)) {
                currentToken = saved2;
            }
        }
        return false;
    }

    private boolean matchSpecifierListOnlyAgain() {
        if (parseSpecifierList()) {
            return true;
        }
        return false;
    }

    private boolean matchLabelOnlyOnceMore() {
        if (matchLabelOptional()) {
            return true;
        }
        return false;
    }

    /**
     * True only from lookaheadLongSequence. The rest peeks at kind 74, or at a type or identifier
     * with matchesTypeTail from the same token, and undoes it when it matches. The result stays
     * false.
     */
    private boolean matchLongSequenceOrCode74() {
        if (lookaheadLongSequence()) {
            return true;
        }
        {
            Token saved = currentToken;
            boolean matched = matchKind(74);
            if (!matched) {
                Token saved2 = currentToken;
                boolean matched2 = matchesTypeOrIdentifier();
                if (matched2) {
                    currentToken = saved2;
                    matched2 = matchesTypeTail();
                }
                matched = matched2;
            }
            if (matched) {
                currentToken = saved;
            }
        }
        return false;
    }

    private boolean matchStreamStmtOnlyAgain() {
        if (parseStreamStmt()) {
            return true;
        }
        return false;
    }

    /**
     * Same as matchTwoStepAlternatives, with eight tries.
     */
    private boolean matchTwoStepEightTimes() {
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        return false;
    }

    private boolean matchTwoStepOnce() {
        if (parseTwoStep()) {
            return true;
        }
        return false;
    }

    private boolean matchTwoStepTwice() {
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        return false;
    }

    private boolean matchStorageQualifierOnceMore() {
        if (parseStorageQualifier()) {
            return true;
        }
        return false;
    }

    private boolean matchTwoStepThrice() {
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        return false;
    }

    private boolean matchTypeOrIdentifierOnlyAgain() {
        if (matchesTypeOrIdentifier()) {
            return true;
        }
        return false;
    }

    /**
     * True only from lookaheadBracketOpt. The qualifier try after it is undone on a match and
     * cannot make the result true.
     */
    private boolean matchBracketOptOrQualifier() {
        if (lookaheadBracketOpt()) {
            return true;
        }
        {
            Token saved = currentToken;
            if (matchStorageQualifierOnceMore()) {
                currentToken = saved;
            }
        }
        return false;
    }

    private boolean matchTwoStepFourTimes() {
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        return false;
    }

    private boolean matchExpressionListOnly() {
        if (matchesExpressionList()) {
            return true;
        }
        return false;
    }

    private boolean matchCode42OrDeclLoopTail() {
        if (matchKind(42)) {
            return true;
        }
        if (parseDeclLoopTail()) {
            return true;
        }
        return false;
    }

    /**
     * Kind 21 alone is a match. Otherwise an expression list is peeked and undone when it matches,
     * so kind 22 is then checked at the first token. After a failed list, kind 22 is checked where
     * the list stopped.
     */
    private boolean matchCode21Group() {
        if (matchKind(21)) {
            return true;
        }
        {
            Token saved = currentToken;
            if (matchExpressionListOnly()) {
                currentToken = saved;
            }
        }
        if (matchKind(22)) {
            return true;
        }
        return false;
    }

    private boolean matchTwoStepFiveTimes() {
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        return false;
    }

    /**
     * Same nine lookaheads as matchDeclarationPrefix, each from one saved position, with the
     * result carried in a flag instead of an early return.
     */
    private boolean matchLongSequenceAlt() {
        boolean matched = false;
        {
            Token saved = currentToken;
            if (parseStreamStmt()) {
                currentToken = saved;
                if (matchLabelOptional()) {
                    currentToken = saved;
                    if (parseSpecifierList()) {
                        currentToken = saved;
                        if (matchLabelOptional()) {
                            currentToken = saved;
                            if (matchesTypeOrIdentifier()) {
                                currentToken = saved;
                                if (isParenthesizedCast()) {
                                    currentToken = saved;
                                    if (parseDeclaratorSuffix()) {
                                        currentToken = saved;
                                        if (parseSemiList()) {
                                            currentToken = saved;
                                            if (matchTrailingExpression()) {
                                                matched = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return matched;
    }

    private boolean matchCode21LoopOnly() {
        if (matchCode21Loop()) {
            return true;
        }
        return false;
    }

    /**
     * Same steps and position rules as matchDeclarationPrefix.
     */
    private boolean matchLongSequenceB() {
        Token saved = currentToken;
        if (parseStreamStmt()) {
            currentToken = saved;
            if (matchLabelOptional()) {
                currentToken = saved;
                if (parseSpecifierList()) {
                    currentToken = saved;
                    if (matchLabelOptional()) {
                        currentToken = saved;
                        if (matchesTypeOrIdentifier()) {
                            currentToken = saved;
                            if (isParenthesizedCast()) {
                                currentToken = saved;
                                if (parseDeclaratorSuffix()) {
                                    currentToken = saved;
                                    if (parseSemiList()) {
                                        currentToken = saved;
                                        if (matchTrailingExpression()) {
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
     * Only a direct first match of matchCode21Group counts. In that case the position returns to
     * the start and lookaheadBracketOpt decides the result. On the loop path, matched stays false
     * even though the group finally matched there.
     */
    private boolean matchCode21Loop() {
        Token saved = currentToken;
        boolean matched;
        if (matchCode21Group()) {
            matched = true;
        } else {
            Token loopSaved;
            do {
                loopSaved = currentToken;
            } while (!matchCode21Group());
            currentToken = loopSaved;
            matched = false;
        }
        if (matched) {
            currentToken = saved;
            boolean matched2;
            if (lookaheadBracketOpt()) {
                matched2 = true;
            } else {
                Token saved2 = currentToken;
                if (matchStorageQualifierOnceMore()) {
                    currentToken = saved2;
                }
                matched2 = false;
            }
            if (matched2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always false after the loop, which runs until matchCode21Group succeeds and then undoes that
     * last success.
     */
    private boolean matchCode21Repeated() {
        if (matchCode21Group()) {
            return true;
        }
        Token loopSaved;
        do {
            loopSaved = currentToken;
        } while (!matchCode21Group());
        currentToken = loopSaved;
        return false;
    }

    private boolean matchCode21LoopAgain() {
        if (matchCode21Loop()) {
            return true;
        }
        return false;
    }

    private boolean matchTemplateArgsOrCode21Loop() {
        if (parseTemplateArgs()) {
            return true;
        }
        {
            Token saved = currentToken;
            if (matchCode21LoopOnly()) {
                currentToken = saved;
            }
        }
        return false;
    }

    /**
     * Same shape as matchCode21Repeated, using matchLongSequenceB. It is false whenever the first
     * try fails.
     */
    private boolean matchLongSequenceLoop() {
        if (matchLongSequenceB()) {
            return true;
        }
        Token loopSaved;
        do {
            loopSaved = currentToken;
        } while (!matchLongSequenceB());
        currentToken = loopSaved;
        return false;
    }

    private boolean matchTwoStepSixTimes() {
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        return false;
    }

    /**
     * The first try uses parseDeclLoopTail, but the loop retries with matchCode42OrDeclLoopTail,
     * which also accepts kind 42. The result is false whenever the first try failed.
     */
    private boolean matchDeclLoopTailRepeated() {
        if (parseDeclLoopTail()) {
            return true;
        }
        Token loopSaved;
        do {
            loopSaved = currentToken;
        } while (!matchCode42OrDeclLoopTail());
        currentToken = loopSaved;
        return false;
    }

    /**
     * Three stages, each started from the same saved token. The first is matchLongSequenceB, and
     * only its direct first match counts. The second is a qualifier peek with
     * matchesPostfixOrPrimary. The third is a qualifier peek with parseAngleArgs.
     */
    private boolean matchLongSequenceChain() {
        Token saved = currentToken;
        boolean matched;
        if (matchLongSequenceB()) {
            matched = true;
        } else {
            Token loopSaved;
            do {
                loopSaved = currentToken;
            } while (!matchLongSequenceB());
            currentToken = loopSaved;
            matched = false;
        }
        if (matched) {
            currentToken = saved;
            Token saved2 = currentToken;
            if (matchStorageQualifierAgain()) {
                currentToken = saved2;
            }
            boolean matched2;
            if (matchesPostfixOrPrimary()) {
                matched2 = true;
            } else {
                Token saved3 = currentToken;
                if (matchKind(56)) {
                    currentToken = saved3;
                }
                matched2 = false;
            }
            if (matched2) {
                currentToken = saved;
                Token saved4 = currentToken;
                if (matchQualifierAgain()) {
                    currentToken = saved4;
                }
                boolean matched3;
                if (parseAngleArgs()) {
                    matched3 = true;
                } else {
                    Token saved5 = currentToken;
                    if (matchKind(113)) {
                        currentToken = saved5;
                    }
                    matched3 = false;
                }
                // True only when all three stages passed. currentToken then stands where
                // parseAngleArgs stopped.
                if (matched3) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean matchTypeSuffixOnly() {
        if (matchesTypeSuffix()) {
            return true;
        }
        return false;
    }

    private boolean matchLongSequenceChainOnly() {
        if (matchLongSequenceChain()) {
            return true;
        }
        return false;
    }

    private boolean matchTwoStepSevenTimesAgain() {
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        return false;
    }

    private boolean matchLongSequenceOnly() {
        if (lookaheadLongSequence()) {
            return true;
        }
        return false;
    }

    /**
     * Alternatives in order: kind 23, angle arguments, a nested declarator, kind 24. Each starts
     * where the previous failed one stopped, and the first to match wins.
     */
    private boolean matchCode23Block() {
        if (matchKind(23)) {
            return true;
        }
        if (parseAngleArgs()) {
            return true;
        }
        if (matchNestedDeclarator()) {
            return true;
        }
        if (matchKind(24)) {
            return true;
        }
        return false;
    }

    private boolean matchTypeOrIdentifierOnceMore() {
        if (matchesTypeOrIdentifier()) {
            return true;
        }
        return false;
    }

    private boolean matchCode113Only() {
        if (matchKind(113)) {
            return true;
        }
        return false;
    }

    /**
     * Same alternatives and order as matchCode23Block.
     */
    private boolean matchCode23BlockAlt() {
        if (matchKind(23)) {
            return true;
        }
        if (parseAngleArgs()) {
            return true;
        }
        if (matchNestedDeclarator()) {
            return true;
        }
        if (matchKind(24)) {
            return true;
        }
        return false;
    }

    /**
     * Kind 113 is only peeked and undone on a match; matchesToken75 decides the result.
     */
    private boolean matchCode113ThenToken75() {
        Token saved = currentToken;
        if (matchKind(113)) {
            currentToken = saved;
        }
        if (matchesToken75()) {
            return true;
        }
        return false;
    }

    private boolean matchTwoStepEightTimesAgain() {
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        if (parseTwoStep()) {
            return true;
        }
        return false;
    }

    private boolean matchCode113OnlyAlt() {
        if (matchKind(113)) {
            return true;
        }
        return false;
    }

    private boolean matchTypeOrCode74() {
        if (matchesTypeOrIdentifier()) {
            return true;
        }
        if (matchKind(74)) {
            return true;
        }
        return false;
    }

    private boolean matchCode113OnlyB() {
        if (matchKind(113)) {
            return true;
        }
        return false;
    }

    private boolean matchCode113ThenToken75Again() {
        Token saved = currentToken;
        if (matchKind(113)) {
            currentToken = saved;
        }
        if (matchesToken75()) {
            return true;
        }
        return false;
    }

    /**
     * Third alternative: a type or identifier is peeked, and when it matches, the long-sequence
     * lookahead runs from that same token.
     */
    private boolean matchTypeOrCode74OrLongSequence() {
        if (matchesTypeOrIdentifier()) {
            return true;
        }
        if (matchKind(74)) {
            return true;
        }
        {
            Token saved = currentToken;
            if (matchesTypeOrIdentifier()) {
                currentToken = saved;
                if (matchLongSequenceOnly()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Kind 113 is only peeked and undone on a match; lookaheadDeclOrExpr decides the result.
     */
    private boolean matchCode113ThenDeclOrExpr() {
        Token saved = currentToken;
        if (matchKind(113)) {
            currentToken = saved;
        }
        if (lookaheadDeclOrExpr()) {
            return true;
        }
        return false;
    }

    private boolean matchCode113OnlyC() {
        if (matchKind(113)) {
            return true;
        }
        return false;
    }

    private boolean matchCode21LoopOnceMore() {
        if (matchCode21Loop()) {
            return true;
        }
        return false;
    }

    /**
     * True only from the first three alternatives, and parseAngleArgs is not among them. The two
     * blocks after them are lookaheads that are undone on a match and leave the result false.
     */
    private boolean matchCodeBlockOpt() {
        if (matchKind(23)) {
            return true;
        }
        if (matchNestedDeclarator()) {
            return true;
        }
        if (matchKind(24)) {
            return true;
        }
        {
            Token saved = currentToken;
            // The same alternatives tried again, now with parseAngleArgs between kind 23 and the
            // nested declarator.
            boolean matched = matchKind(23) ? true : parseAngleArgs() ? true : matchNestedDeclarator() ? true : matchKind(24);
            if (matched) {
                currentToken = saved;
            }
        }
        {
            Token saved = currentToken;
            if (matchCode21LoopAgain()) {
                currentToken = saved;
            }
        }
        return false;
    }

    /**
     * Guard first: a type or identifier, kind 74, or a type or identifier followed by the
     * long-sequence lookahead. A failed try is not undone before the next one.
     */
    private boolean matchTypeOrCode74ThenType() {
        {
            Token saved = currentToken;
            boolean matched = false;
            if (matchesTypeOrIdentifier()) { currentToken = saved; matched = true; }
            if (!matched && matchKind(74)) { currentToken = saved; matched = true; }
            if (!matched) {
                Token s2 = currentToken;
                if (matchesTypeOrIdentifier()) {
                    currentToken = s2;
                    if (matchLongSequenceOnly()) {
                        matched = true;
                    }
                }
            }
            if (matched) {
                // Once the guard holds, the position returns to the start, and
                // matchesTypeOrIdentifier alone decides the result.
                currentToken = saved;
                if (matchesTypeOrIdentifier()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean matchCode113ThenDeclOrExprAgain() {
        Token saved = currentToken;
        if (matchKind(113)) {
            currentToken = saved;
        }
        if (lookaheadDeclOrExpr()) {
            return true;
        }
        return false;
    }
}
