package jindent.formatter;

// Scan routines return true when the input at the cursor does NOT match;
// the lookahead entry points invert that result.
public final class JavaTokenProducer extends AbstractTokenProducer implements TokenProducer {
    private Token currentToken;
    private Token cursor;
    private Token lastScanToken;
    private int lookaheadLimit;

    /**
     * Every lookahead entry point has the same shape. It stores a depth in lookaheadLimit, starts
     * cursor and lastScanToken at currentToken, then runs one scan routine. Its mismatch flag is
     * inverted, so true here means the input ahead matches.
     */
    private boolean lookaheadStatementExpression(int limit) {
        // The value stored here is what the scan sees, not the limit argument. These entry points
        // use 1, 2 or Integer.MAX_VALUE.
        lookaheadLimit = 1;
        // Only cursor and lastScanToken are assigned here. No method in this class assigns
        // currentToken, so a lookahead leaves the parse position where it was.
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanStatementExpression();
        } catch (LookaheadSuccess x) {

            // A LookaheadSuccess that escapes the scan counts as a match, the same outcome as the
            // scan returning false.
            return true;
        }
    }

    private boolean lookaheadLocalDeclarationStart(int limit) {
        lookaheadLimit = 2;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanLocalDeclarationStart();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadBlockStatement(int limit) {
        lookaheadLimit = 1;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanBlockStatement();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadTypeBound(int limit) {
        lookaheadLimit = 1;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanTypeBound();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadFormalParameters(int limit) {
        lookaheadLimit = 1;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanFormalParameters();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadEmptyBraces(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            // This is a sequence: token 78 immediately followed by token 79. The || stops at the
            // first mismatch, so only both tokens, in that order, give a match.
            return !(scanToken(78) || scanToken(79));
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadResultType(int limit) {
        lookaheadLimit = 1;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanResultType();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadExpressionList(int limit) {
        lookaheadLimit = 1;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanExpressionList();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    /**
     * This is the same two-token test as lookaheadEmptyBraces.
     */
    private boolean lookaheadEmptyBracesInDeclaration(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !(scanToken(78) || scanToken(79));
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadExpression(int limit) {
        lookaheadLimit = 1;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanExpression();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadStatementSequence(int limit) {
        lookaheadLimit = 1;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanStatementSequence();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadStatement(int limit) {
        lookaheadLimit = 1;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanStatement();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadBodyDeclaration(int limit) {
        lookaheadLimit = 1;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanBodyDeclaration();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadEmptyBracesInInitializer(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !(scanToken(78) || scanToken(79));
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadModifier(int limit) {
        lookaheadLimit = 1;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanModifier();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    /**
     * Matches zero or more modifiers, each either a compound or one of nine keyword tokens,
     * followed by a type and then tokens 73 and 76.
     */
    private boolean lookaheadModifiedDeclaration(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            Token modifierMark;
            boolean matched;
            // Each pass tries the alternatives in order and rewinds to modifierMark before each
            // one, because a failed attempt may already have advanced cursor.
            do {
                modifierMark = cursor;
                matched = true;
                if (isCompoundAhead()) {
                    cursor = modifierMark;
                    if (scanToken(47)) {
                        cursor = modifierMark;
                        if (scanToken(46)) {
                            cursor = modifierMark;
                            if (scanToken(45)) {
                                cursor = modifierMark;
                                if (scanToken(50)) {
                                    cursor = modifierMark;
                                    if (scanToken(14)) {
                                        cursor = modifierMark;
                                        if (scanToken(29)) {
                                            cursor = modifierMark;
                                            if (scanToken(41)) {
                                                cursor = modifierMark;
                                                if (scanToken(53)) {
                                                    cursor = modifierMark;
                                                    if (scanToken(63)) {
                                                        // Every alternative failed on this pass, which ends
                                                        // the modifier run.
                                                        matched = false;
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
            } while (matched);
            // Undoes whatever the last, failed pass consumed, so the type scan starts right after
            // the final modifier. With no modifiers this is the starting token.
            cursor = modifierMark;
            return !(scanType() || scanToken(73) || scanToken(76));
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadTypeName(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanTypeName();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadResourceSpecification(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanResourceSpecification();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadSwitchLabel(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanSwitchLabel();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadMethodDeclaration(int limit) {
        lookaheadLimit = 2;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanMethodDeclaration();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadInnerDeclaration(int limit) {
        lookaheadLimit = 1;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanInnerDeclaration();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadBodyOrParenthesized(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            // Sequence of token 123, a block body, token 76, a generic type and token 77. The
            // first part that mismatches ends the test.
            return !(scanToken(123) || matchBlockBody() || scanToken(76) || matchGenericType() || scanToken(77));
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadBodyOrOpenParen(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            // Same as lookaheadBodyOrParenthesized, cut off after token 76.
            return !(scanToken(123) || matchBlockBody() || scanToken(76));
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadBlockBody(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !(scanToken(123) || matchBlockBody());
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadAllocationExpression(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanAllocationExpression();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadCompound(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !isCompoundAhead();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadCast(int limit) {
        lookaheadLimit = 2;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanCastPrefix();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadEmptyBracesInArray(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !(scanToken(78) || scanToken(79));
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadLabeledStatement(int limit) {
        lookaheadLimit = 2;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !scanLabeledStatement();
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    private boolean lookaheadEmptyParentheses(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        Token mark = currentToken;
        cursor = mark;
        lastScanToken = mark;
        try {
            return !(scanToken(76) || scanToken(77));
        } catch (LookaheadSuccess x) {

            return true;
        }
    }

    /**
     * The first alternative is: modifiers, a type, tokens 73, 76 and 77, an optional token 23 plus
     * generic type, then token 82. If that fails anywhere, the fallbacks are tried in this order:
     * initializer, constructor, field, method, inner declaration, a lone token 82.
     */
    private boolean scanBodyDeclaration() {
        Token mark = cursor;
        Token modifierMark;
        // Zero-or-more idiom used throughout: record cursor, repeat while the scan matches, then
        // restore the mark taken before the attempt that failed.
        do {
            modifierMark = cursor;
        } while (!scanModifier());
        cursor = modifierMark;
        boolean failed;
        if (scanType()) {
            failed = true;
        } else if (scanToken(73)) {
            failed = true;
        } else if (scanToken(76)) {
            failed = true;
        } else if (scanToken(77)) {
            failed = true;
        } else {
            Token optionalMark = cursor;
            // Optional part: if token 23 or the generic type after it mismatches, cursor is
            // rewound and the part is skipped instead of failing the sequence.
            if (scanToken(23) || matchGenericType()) {
                cursor = optionalMark;
            }
            failed = scanToken(82);
        }
        if (failed) {
            // Each fallback restarts at mark, before the modifiers, because the first alternative
            // may have consumed modifiers and more.
            cursor = mark;
            if (scanInitializer()) {
                cursor = mark;
                if (scanConstructorDeclaration()) {
                    cursor = mark;
                    if (scanFieldDeclaration()) {
                        cursor = mark;
                        if (scanMethodDeclaration()) {
                            cursor = mark;
                            if (scanInnerDeclaration()) {
                                cursor = mark;
                                if (scanToken(82)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when the first alternative matched or when one fallback did.
        return false;
    }

    /**
     * Consecutive "if (scan…) return true" checks form a sequence. One mismatch fails the rule,
     * and reaching false at the end means every part matched.
     */
    private boolean scanEmptyBraces() {
        if (scanToken(78)) {
            return true;
        }

        if (scanToken(79)) {
            return true;
        }

        return false;
    }

    private boolean scanCatchTypeEntry() {
        if (scanCatchType()) {
            return true;
        }

        return false;
    }

    private boolean scanFinalKeyword() {
        if (scanToken(29)) {
            return true;
        }

        return false;
    }

    /**
     * Token 30 followed by a block.
     */
    private boolean scanFinallyClause() {
        if (scanToken(30)) {
            return true;
        }

        if (scanBlock()) {
            return true;
        }

        return false;
    }

    private boolean scanClassTypeEntry() {
        if (scanClassType()) {
            return true;
        }

        return false;
    }

    private boolean scanClassTypeRule() {
        if (scanClassType()) {
            return true;
        }

        return false;
    }

    private boolean scanCompoundPrefix() {
        if (isCompoundAhead()) {
            return true;
        }

        return false;
    }

    /**
     * Choice between a compound and token 29, rewinding between the two tries.
     */
    private boolean scanParameterModifier() {
        Token mark = cursor;
        if (scanCompoundPrefix()) {
            cursor = mark;
            if (scanToken(29)) {
                return true;
            }
        }

        return false;
    }

    private boolean scanDeclarationHeader() {
        if (scanTypeHeader()) {
            return true;
        }

        return false;
    }

    /**
     * A primary expression followed by token 84.
     */
    private boolean scanPrimaryDot() {
        if (scanPrimaryExpression()) {
            return true;
        }

        if (scanToken(84)) {
            return true;
        }

        return false;
    }

    /**
     * Token 78, one or more body declarations, then token 79. The first body declaration is
     * required; the loop takes any further ones.
     */
    private boolean scanBracedDeclarations() {
        if (scanToken(78)) {
            return true;
        }

        if (scanBodyDeclaration()) {
            return true;
        }

        Token mark;
        do {
            mark = cursor;
        } while (!scanBodyDeclaration());
        cursor = mark;
        if (scanToken(79)) {
            return true;
        }

        return false;
    }

    private boolean scanPlusSign() {
        if (scanToken(90)) {
            return true;
        }

        return false;
    }

    /**
     * Choice between a type header and the braced declaration list that scanBracedDeclarations
     * also accepts.
     */
    private boolean scanHeaderOrBracedDeclarations() {
        Token mark = cursor;
        if (scanTypeHeader()) {
            cursor = mark;
            boolean failed;
            if (scanToken(78)) {
                failed = true;
            } else if (scanBodyDeclaration()) {
                failed = true;
            } else {
                Token repeatMark;
                do {
                    repeatMark = cursor;
                } while (!scanBodyDeclaration());
                cursor = repeatMark;
                failed = scanToken(79);
            }
            if (failed) {
                return true;
            }
        }

        return false;
    }

    private boolean scanPrimaryDotPrefix() {
        if (scanPrimaryExpression()) {
            return true;
        }

        if (scanToken(84)) {
            return true;
        }

        return false;
    }

    private boolean scanCompoundElement() {
        if (isCompoundAhead()) {
            return true;
        }

        return false;
    }

    private boolean scanMinusSign() {
        if (scanToken(91)) {
            return true;
        }

        return false;
    }

    private boolean scanVolatileModifier() {
        if (scanToken(61)) {
            return true;
        }

        return false;
    }

    /**
     * First alternative: token 91 or token 90, then a prefix unary. If any of that fails, an
     * increment expression and then a decrement expression are tried, each starting from mark.
     */
    private boolean scanUnaryExpression() {
        Token mark = cursor;
        boolean failed;
        if (scanToken(91)) {
            cursor = mark;
            if (scanToken(90)) {
                failed = true;
            } else {
                failed = scanPrefixUnary();
            }
        } else {
            failed = scanPrefixUnary();
        }
        if (failed) {
            cursor = mark;
            if (scanIncrementExpression()) {
                cursor = mark;
                if (scanDecrementExpression()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Token 91 or token 90, then a prefix unary. Unlike scanUnaryExpression, this has no increment
     * or decrement fallback.
     */
    private boolean scanSignedUnary() {
        Token mark = cursor;
        if (scanToken(91)) {
            cursor = mark;
            if (scanToken(90)) {
                return true;
            }
        }

        if (scanPrefixUnary()) {
            return true;
        }

        return false;
    }

    /**
     * Sequence: parameter modifiers, a class or primitive type, any number of type suffixes, one
     * declarator, then further declarators each introduced by token 83.
     */
    private boolean scanLocalVariableDeclaration() {
        Token mark;
        do {
            mark = cursor;
        } while (!scanParameterModifier());
        cursor = mark;
        Token typeMark = cursor;
        if (scanClassTypeRule()) {
            cursor = typeMark;
            if (scanPrimitiveType()) {
                return true;
            }
        }

        Token suffixMark;
        do {
            suffixMark = cursor;
        } while (!scanTypeSuffix());
        cursor = suffixMark;
        if (scanVariableDeclarator()) {
            return true;
        }

        Token declaratorMark;
        do {
            declaratorMark = cursor;
        } while (!(scanToken(83) || scanVariableDeclarator()));
        cursor = declaratorMark;
        return false;
    }

    private boolean scanLiteralTerm() {
        if (scanLiteral()) {
            return true;
        }

        return false;
    }

    private boolean scanTransientModifier() {
        if (scanToken(57)) {
            return true;
        }

        return false;
    }

    private boolean scanFinalModifier() {
        if (scanToken(29)) {
            return true;
        }

        return false;
    }

    /**
     * Sequence: an optional primary plus token 84, then token 51 or token 54, then a
     * type-arguments prefix and arguments.
     */
    private boolean scanExplicitConstructorInvocation() {
        Token mark = cursor;
        // If either the primary or token 84 mismatches, the optional part is dropped and scanning
        // resumes at mark.
        if (scanPrimaryExpression() || scanToken(84)) {
            cursor = mark;
        }

        Token keywordMark = cursor;
        if (scanToken(51)) {
            cursor = keywordMark;
            if (scanToken(54)) {
                return true;
            }
        }

        if (scanTypeArgumentsPrefix()) {
            return true;
        }

        if (scanArguments()) {
            return true;
        }

        return false;
    }

    /**
     * Sequence: tokens 19 and 76, variable modifiers, one catch type, more catch types each after
     * token 108, token 73, token 77, then a block.
     */
    private boolean scanCatchClause() {
        if (scanToken(19)) {
            return true;
        }

        if (scanToken(76)) {
            return true;
        }

        Token mark;
        do {
            mark = cursor;
        } while (!scanVariableModifier());
        cursor = mark;
        boolean failed;
        if (scanCatchType()) {
            failed = true;
        } else {
            Token alternativeMark;
            do {
                alternativeMark = cursor;
            } while (!(scanToken(108) || scanCatchType()));
            cursor = alternativeMark;
            failed = scanToken(73);
        }
        if (failed) {
            return true;
        }

        if (scanToken(77)) {
            return true;
        }

        if (scanBlock()) {
            return true;
        }

        return false;
    }

    /**
     * Token 102 followed by a primary expression.
     */
    private boolean scanPreDecrement() {
        if (scanToken(102)) {
            return true;
        }

        if (scanPrimaryExpression()) {
            return true;
        }

        return false;
    }

    private boolean scanLiteralValue() {
        if (scanLiteral()) {
            return true;
        }

        return false;
    }

    private boolean scanArgumentsRule() {
        if (scanArguments()) {
            return true;
        }

        return false;
    }

    private boolean scanCastOperand() {
        if (scanCastExpression()) {
            return true;
        }

        return false;
    }

    private boolean scanStaticModifier() {
        if (scanToken(50)) {
            return true;
        }

        return false;
    }

    /**
     * Token 101 followed by a primary expression.
     */
    private boolean scanPreIncrement() {
        if (scanToken(101)) {
            return true;
        }

        if (scanPrimaryExpression()) {
            return true;
        }

        return false;
    }

    private boolean scanPrivateModifier() {
        if (scanToken(45)) {
            return true;
        }

        return false;
    }

    private boolean scanAdditionalDeclarator() {
        if (scanToken(83)) {
            return true;
        }

        if (scanVariableDeclarator()) {
            return true;
        }

        return false;
    }

    private boolean scanNestedUnary() {
        if (scanUnaryExpression()) {
            return true;
        }

        return false;
    }

    private boolean scanStrictfpModifier() {
        if (scanToken(63)) {
            return true;
        }

        return false;
    }

    private boolean scanPreDecrementRule() {
        if (scanPreDecrement()) {
            return true;
        }

        return false;
    }

    private boolean scanLiteralOperand() {
        if (scanLiteral()) {
            return true;
        }

        return false;
    }

    private boolean scanPreIncrementRule() {
        if (scanPreIncrement()) {
            return true;
        }

        return false;
    }

    private boolean scanConditionalRule() {
        if (scanConditionalExpression()) {
            return true;
        }

        return false;
    }

    private boolean scanProtectedModifier() {
        if (scanToken(46)) {
            return true;
        }

        return false;
    }

    /**
     * Token 103 or token 104, then a prefix unary.
     */
    private boolean scanNegatedUnary() {
        Token mark = cursor;
        if (scanToken(103)) {
            cursor = mark;
            if (scanToken(104)) {
                return true;
            }
        }

        if (scanPrefixUnary()) {
            return true;
        }

        return false;
    }

    private boolean scanVariableInitializerRule() {
        if (scanVariableInitializer()) {
            return true;
        }

        return false;
    }

    private boolean scanPrivateKeyword() {
        if (scanToken(45)) {
            return true;
        }

        return false;
    }

    private boolean scanEmptyBrackets() {
        if (scanToken(80)) {
            return true;
        }

        if (scanToken(81)) {
            return true;
        }

        return false;
    }

    /**
     * First alternative: token 103 or token 104, then a prefix unary. Each recursion consumes one
     * of those tokens first. The last fallback passes through scanNestedUnary into
     * scanUnaryExpression, so the two rules call each other for nested prefixes.
     */
    private boolean scanPrefixUnary() {
        Token mark = cursor;
        boolean failed;
        if (scanToken(103)) {
            cursor = mark;
            if (scanToken(104)) {
                failed = true;
            } else {
                failed = scanPrefixUnary();
            }
        } else {
            failed = scanPrefixUnary();
        }
        if (failed) {
            // Each fallback restarts at mark, because the first alternative may have consumed an
            // operator before it failed.
            cursor = mark;
            if (scanPreIncrement()) {
                cursor = mark;
                if (scanPreDecrement()) {
                    cursor = mark;
                    if (scanNestedUnary()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Arguments, followed by a literal or, failing that, a cast operand.
     */
    private boolean scanArgumentsWithSuffix() {
        if (scanArguments()) {
            return true;
        }

        Token mark = cursor;
        if (scanLiteral()) {
            cursor = mark;
            if (scanCastOperand()) {
                return true;
            }
        }

        return false;
    }

    private boolean scanPublicModifier() {
        if (scanToken(47)) {
            return true;
        }

        return false;
    }

    private boolean scanCompoundModifier() {
        if (isCompoundAhead()) {
            return true;
        }

        return false;
    }

    /**
     * Choice between a compound and token 29.
     */
    private boolean scanFinalOrCompound() {
        Token mark = cursor;
        if (scanCompoundModifier()) {
            cursor = mark;
            if (scanToken(29)) {
                return true;
            }
        }

        return false;
    }

    private boolean scanLiteralEntry() {
        if (scanLiteral()) {
            return true;
        }

        return false;
    }

    private boolean scanCastOperandRule() {
        if (scanCastExpression()) {
            return true;
        }

        return false;
    }

    private boolean scanProtectedKeyword() {
        if (scanToken(46)) {
            return true;
        }

        return false;
    }

    private boolean scanFieldAnnotation() {
        if (isCompoundAhead()) {
            return true;
        }

        return false;
    }

    /**
     * Ordered choice between a compound and seven keyword tokens. The first one that matches ends
     * the rule, and cursor returns to mark before each later try.
     */
    private boolean scanFieldModifier() {
        Token mark = cursor;
        if (scanFieldAnnotation()) {
            cursor = mark;
            if (scanToken(47)) {
                cursor = mark;
                if (scanToken(46)) {
                    cursor = mark;
                    if (scanToken(45)) {
                        cursor = mark;
                        if (scanToken(50)) {
                            cursor = mark;
                            if (scanToken(29)) {
                                cursor = mark;
                                if (scanToken(57)) {
                                    cursor = mark;
                                    if (scanToken(61)) {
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

    private boolean scanBlockRule() {
        if (scanBlock()) {
            return true;
        }

        return false;
    }
}
