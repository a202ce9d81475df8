package jindent.formatter;

import jindent.formatter.inputstream.JindentCharStream;
import jindent.formatter.lexer.JavadocComment;

/**
 * Every scan method here reads and moves the shared cursor, and a method returns true as soon as
 * one of its steps returns true. When a method needs to try more than one alternative, it copies
 * cursor into a local variable first and assigns it back to rewind.
 */
public final class JavaTokenProducer extends AbstractTokenProducer implements TokenProducer {

    private static final boolean LOOKAHEAD_ENABLED = true;
    private static final boolean DEBUG_ENABLED = false;
    private static final boolean CACHE_ENABLED = true;
    private static final boolean TRACE_ENABLED = false;
    private static final boolean RECOVERY_ENABLED = true;
    private static final boolean STRICT_ENABLED = false;

    private JindentCharStream inputReader = null;

    private TokenSource4 tokenSource = null;

    private TokenSource4 input;
    private Token currentToken;
    private Token peekedToken;
    private int currentKind;
    /**
     * This is the scan position. Rewinding means assigning a saved Token back here, so no method
     * copies tokens to undo a step.
     */
    private Token cursor;
    private Token lastScanToken;
    private int lookaheadLimit;
    private boolean lookaheadActive = false;
    /**
     * Only scanCastPrefix and scanCastTarget write this field, and each call overwrites the result
     * of the previous one.
     */
    private boolean enumDeclared;
    private final LookaheadSuccess lookaheadSignal = new LookaheadSuccess();

    private static final JavadocComment NO_LOOKAHEAD = null;

    /**
     * This runs four phases in a fixed order: an optional-keyword loop, a two-step chain, then two
     * loops each followed by a final match. The method returns true at the first phase that ends
     * with a true call.
     */
    private boolean scanLocalDeclaration() {
        Token saved;
        // repeat until the nested scan returns true, then rewind to where that attempt started
        do {
            saved = this.cursor;
        } while (!matchOptionalKeyword());
        this.cursor = saved;

        // The cursor is saved again here so the chain below starts from the token the loop rewound
        // to, not from the method's entry point.
        saved = this.cursor;
        // The chain calls scanDoubleTypeArgs only when isControlKeywordAhead returns true, and
        // both calls start from the same saved token.
        if (isControlKeywordAhead()) {
            this.cursor = saved;
            if (scanDoubleTypeArgs()) {
                return true;
            }
        }

        // The condition short-circuits. In a pass where scanToken(80) returns true, scanToken(81)
        // is never called.
        do {
            saved = this.cursor;
        } while (!(scanToken(80) || scanToken(81)));
        this.cursor = saved;
        if (matchLabelOrCatchTail()) {
            return true;
        }

        // This is the same rewind loop, but it ends when either scanToken(83) or
        // matchLabelOrCatchTail returns true.
        do {
            saved = this.cursor;
        } while (!(scanToken(83) || matchLabelOrCatchTail()));
        this.cursor = saved;
        if (parseSeparatorList()) {
            return true;
        }
        return false;
    }

    private boolean matchOperator47() {
        if (scanToken(47)) {
            return true;
        }
        return false;
    }

    private boolean matchIdentifierOrKeyword() {
        if (matchDeclarator()) {
            return true;
        }
        return false;
    }

    private boolean matchKeyword29() {
        if (scanToken(29)) {
            return true;
        }
        return false;
    }

    private boolean matchTypeEnd() {
        if (parseSeparatorList()) {
            return true;
        }
        return false;
    }

    private boolean matchNameSuffix() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    /**
     * A true result needs both calls to return true. scanToken(29) restarts from the token
     * isCompoundAhead began at, so the two calls test the same position.
     */
    private boolean scanQualifiedName() {
        Token saved = this.cursor;
        if (matchNameSuffix()) {
            this.cursor = saved;
            if (scanToken(29)) {
                return true;
            }
        }
        return false;
    }

    /**
     * All three kinds (105, 106, 110) are scanned from one saved token. The method returns true
     * from the chain only when all three calls return true.
     */
    private boolean scanModifierList() {
        Token saved = this.cursor;
        if (scanToken(105))
        {
            this.cursor = saved;
            if (scanToken(106))
            {
                this.cursor = saved;
                if (scanToken(110))
                {
                    return true;
                }
            }
        }
        // This fallback is reached whenever any scan in the chain returned false.
        if (matchTypeSpec())
        {
            return true;
        }
        return false;
    }

    private boolean matchDot() {
        if (scanToken(29)) {
            return true;
        }
        return false;
    }

    /**
     * A true scanToken(76) ends the method before any later step runs or any state is saved.
     */
    private boolean scanTypeArguments() {
        if (scanToken(76)) {
            return true;
        }
        Token saved = this.cursor;
        if (matchOptionalModifiers2())
        {
            this.cursor = saved;
            if (matchTypeArgumentTail())
            {
                return true;
            }
        }

        do {
            saved = this.cursor;
        } while (!matchTypeArgumentEntry());
        this.cursor = saved;

        // A true result from parseSeparatorList is undone by rewinding. A false result keeps
        // whatever it consumed before scanToken(77) is tried.
        saved = this.cursor;
        if (parseSeparatorList())
        {
            this.cursor = saved;
        }
        if (scanToken(77)) {
            return true;
        }
        return false;
    }

    private boolean matchIdentifierSimple() {
        if (matchDeclarator()) {
            return true;
        }
        return false;
    }

    private boolean matchKeyword14() {
        if (scanToken(14)) {
            return true;
        }
        return false;
    }

    private boolean scanArrayDims() {
        Token saved = this.cursor;
        if (matchDimension()) {
            this.cursor = saved;
            if (parseArrayDims()) {
                return true;
            }
        }
        return false;
    }

    private boolean matchDimension() {
        if (scanTypeOrCall()) {
            return true;
        }
        return false;
    }

    private boolean matchIncDecPrefix() {
        if (scanToken(78))
        {
            return true;
        } else if (scanToken(79))
        {
            return true;
        }
        return false;
    }

    private boolean matchKeyword50() {
        if (scanToken(50)) {
            return true;
        }
        return false;
    }

    private boolean matchIncDecSuffix() {
        if (scanToken(78))
        {
            return true;
        } else if (scanToken(79)) {
            return true;
        }
        return false;
    }

    /**
     * lookaheadActive is true only for the duration of lookaheadMatch, and it is reset before any
     * branch below runs.
     */
    private boolean scanCastPrefix() {
        Token saved = this.cursor;
        lookaheadActive = true;
        enumDeclared = lookaheadMatch();
        lookaheadActive = false;
        if (enumDeclared) {
            // This returns false without restoring cursor to the value saved at entry.
            if (!isCompoundAhead())
            {
                return false;
            }
        }
        // The cursor is rewound so the chain begins at the entry token, whatever lookaheadMatch
        // consumed.
        this.cursor = saved;
        // This needs seven true results in a row (kinds 50, 14, 29, 47, 46, 45, 63), each scanned
        // from the same saved token. The first false result drops straight to the final return.
        if (scanToken(50))
        {
            this.cursor = saved;
            if (scanToken(14))
            {
                this.cursor = saved;
                if (scanToken(29))
                {
                    this.cursor = saved;
                    if (scanToken(47))
                    {
                        this.cursor = saved;
                        if (scanToken(46))
                        {
                            this.cursor = saved;
                            if (scanToken(45))
                            {
                                this.cursor = saved;
                                if (scanToken(63))
                                {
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

    private boolean matchSimpleName() {
            if (isCompoundAhead()) {
                return true;
            }
            return false;
    }

    /**
     * The only true returns are scanToken(59) or parseArrayDims right after the optional type
     * arguments. Every later step only moves or rewinds cursor, and the method then returns false.
     */
    private boolean scanAnnotationOrParams() {
        if (scanToken(59)) {
            return true;
        }

        // If scanTypeArguments returns true, the cursor is rewound to before it. If it returns
        // false, whatever it consumed is kept.
        Token saved = this.cursor;
        if (scanTypeArguments()) {
            this.cursor = saved;
        }

        if (parseArrayDims()) {
            return true;
        }

        boolean matched;
        do {
            saved = this.cursor;
            // When either scan returns true, the inner loops are skipped for this pass.
            if (scanToken(19) || scanToken(76)) {
                matched = true;
            } else {
                Token inner;
                do {
                    inner = this.cursor;
                } while (!matchLookaheadSeparator());
                this.cursor = inner;

                boolean sequence;
                // A true matchOptionalModifierSequence makes the inner rewind loop and
                // scanToken(73) unnecessary in this pass.
                if (matchOptionalModifierSequence()) {
                    sequence = true;
                } else {
                    do {
                        inner = this.cursor;
                    } while (!(scanToken(108) || matchOptionalModifierSequence()));
                    this.cursor = inner;
                    sequence = scanToken(73);
                }

                // The outer loop repeats until one of these three results, or the inner sequence,
                // is true.
                matched = sequence || scanToken(77) || parseArrayDims();
            }
        } while (!matched);
        // The cursor is rewound to the start of the pass that ended the outer loop.
        this.cursor = saved;

        saved = this.cursor;
        // The same rule applies here: a true result is undone, and a false one keeps what was
        // consumed.
        if (scanToken(30) || parseArrayDims()) {
            this.cursor = saved;
        }

        return false;
    }

    private boolean matchPrimaryPrefix() {
        if (matchSignPair()){
            return true;
        }
        return false;
    }

    /**
     * The loop runs only when matchTypeSpec returns false, and after the loop the method always
     * returns false.
     */
    private boolean scanPrimaryExpression() {
        if (matchTypeSpec())
        {
            return true;
        }

        Token saved;
        do {
            saved = this.cursor;
        } while (!scanModifierList());
        this.cursor = saved;

        return false;
    }

    /**
     * This follows the same four-phase shape as scanLocalDeclaration, with different calls in the
     * first two phases. Keep the phase order when editing either method.
     */
    private boolean scanStatementExpression() {
        Token saved;
        do {
            saved = this.cursor;
        } while (!scanQualifiedNameTail());
        this.cursor = saved;

        saved = this.cursor;
        if (matchQualifierA())
        {
            this.cursor = saved;
            if (matchDottedName())
            {
                return true;
            }
        }

        do {
            saved = this.cursor;
        } while (!matchLeadingModifier());
        this.cursor = saved;

        if (matchLabelOrCatchTail())
        {
            return true;
        }

        do {
            saved = this.cursor;
        } while (!(scanToken(83) || matchLabelOrCatchTail()));
        this.cursor = saved;

        if (parseSeparatorList())
        {
            return true;
        }
        return false;
    }

    private boolean scanUnaryTail() {
        if (scanToken(78))
        {
            return true;
        }

        // A true matchDeclarator is rewound, so the dimension loop then starts from the same token
        // matchDeclarator began at.
        Token saved = this.cursor;
        if (matchDeclarator())
        {
            this.cursor = saved;
        }

        do {
            saved = this.cursor;
        } while (!scanArrayDims());
        this.cursor = saved;

        if (scanToken(79))
        {
            return true;
        }
        return false;
    }

    private boolean matchNameStart() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    private boolean scanPrefixedToken29() {
        Token saved = this.cursor;
        if (isCompoundAhead()) {
            this.cursor = saved;
            if (scanToken(29)) {
                return true;
            }
        }
        return false;
    }

    private boolean scanNameWithDot() {
        Token saved = this.cursor;
        if (scanPrefixedToken29()){
            this.cursor = saved;
        }

        if (scanToken(39))
        {
            return true;
        }
        return false;
    }

    private boolean scanNameWithDotEnd() {
        Token saved = this.cursor;
        if (scanToken(103)){
            this.cursor = saved;
            if (scanToken(104))
            {
                return true;
            }
        }

        if (scanPrimaryExpression()) {
            return true;
        }

        return false;
    }

    private boolean matchKeyword29Alt() {
        if (scanToken(29))
        {
            return true;
        }
        return false;
    }

    /**
     * The cast-prefix loop rewinds first. Then three single-kind scans (123, 39, 73) are tried in
     * that order, and the first one that returns true ends the method.
     */
    private boolean scanCastOrExpression() {
        Token saved;
        do {
            saved = this.cursor;
        } while (!scanCastPrefix());
        this.cursor = saved;

        if (scanToken(123)) {
            return true;
        }

        if (scanToken(39))
        {
            return true;
        }

        if (scanToken(73))
        {
            return true;
        }

        saved = this.cursor;
        // The sign-pair branch returns true only if, after rewinding, kind 78 or matchGenericType
        // returns true, or if the generic-type loop is followed by a true scanToken(79).
        if (matchSignPair()) {
            this.cursor = saved;
            if (scanToken(78) || matchGenericType()) {
                return true;
            }

            Token inner;
            do {
                inner = this.cursor;
            } while (!matchGenericType());
            this.cursor = inner;

            if (scanToken(79))
            {
                return true;
            }
        }
        return false;
    }

    private boolean matchNameStartAlt() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    private boolean scanNameSegment() {
        Token saved = this.cursor;
        if (matchNameStartAlt())
        {
            this.cursor = saved;
            if (scanToken(29))
            {
                return true;
            }
        }
        return false;
    }

    private boolean scanTypeName() {
        Token saved;
        do {
            saved = this.cursor;
        } while (!scanQualifiedName());
        this.cursor = saved;

        if (matchPrimaryPrefixTail())
        {
            return true;
        }
        return false;
    }

    private boolean matchSignOperator() {
        if (scanToken(78))
        {
            return true;
        }
        if (scanToken(79))
        {
            return true;
        }
        return false;
    }

    /**
     * This matches scanCastPrefix step for step, including the seven-kind chain and the early
     * false return. Editing one of them does not change the other.
     */
    private boolean scanCastTarget() {
        Token saved = this.cursor;
        lookaheadActive = true;
        enumDeclared = lookaheadMatch();
        lookaheadActive = false;
        if (enumDeclared) {
            if (!isCompoundAhead()) {
                return false;
            }
        }
        this.cursor = saved;
        if (scanToken(50)) {
            this.cursor = saved;
            if (scanToken(14)) {
                this.cursor = saved;
                if (scanToken(29)) {
                    this.cursor = saved;
                    if (scanToken(47)) {
                        this.cursor = saved;
                        if (scanToken(46)) {
                            this.cursor = saved;
                            if (scanToken(45)) {
                                this.cursor = saved;
                                if (scanToken(63))  {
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

    private boolean matchNameStartLast() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    /**
     * After the cast-target loop rewinds, only kinds 123 and 39 are tried.
     */
    private boolean scanLambdaPrefix() {
        Token saved;
        do {
            saved = this.cursor;
        } while (!scanCastTarget());
        this.cursor = saved;

        if (scanToken(123)) {
            return true;
        }
        if (scanToken(39))
        {
            return true;
        }
        return false;
    }

    /**
     * The loop runs only when scanPrimaryExpression returns false, and the method then always
     * returns false.
     */
    private boolean scanPostfixChain() {
            if (scanPrimaryExpression()) {
                return true;
            }

            Token saved;
            do {
                saved = this.cursor;
            } while (!scanNameWithDotEnd());
            this.cursor = saved;

            return false;
    }

    private boolean scanLiteralOrName() {
        if (scanToken(53)) {
            return true;
        }

        if (scanToken(76)) {
            return true;
        }

        if (scanLambdaOrCast()) {
            return true;
        }

        if (scanToken(77)) {
            return true;
        }

        if (parseArrayDims()) {
            return true;
        }

        return false;
    }

    private boolean matchTripleToken88() {
        if (scanToken(88)) {
            return true;
        }

        if (scanToken(88)) {
            return true;
        }

        if (scanToken(88)) {
            return true;
        }

        return false;
    }

    private boolean scanSuffixOrNew() {
        if (scanToken(56)) {
            return true;
        }
        if (matchAllocationTail()) {
            return true;
        }
        return false;
    }

    private boolean matchDoubleToken88() {
        if (scanToken(88)) {
            return true;
        }

        if (scanToken(88)) {
            return true;
        }
        return false;
    }

    private boolean matchNameStartThird() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    private boolean scanOperatorChain() {
        Token saved = this.cursor;
        if (matchNameStartThird())
        {
            this.cursor = saved;
            if (scanToken(47))
            {
                this.cursor = saved;
                if (scanToken(46)) {
                    this.cursor = saved;
                    if (scanToken(45))
                    {
                        this.cursor = saved;
                        if (scanToken(50))
                        {
                            this.cursor = saved;
                            if (scanToken(29))
                            {
                                this.cursor = saved;
                                if (scanToken(57))
                                {
                                    this.cursor = saved;
                                    if (scanToken(61))
                                    {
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

    private boolean matchTripleToken88Alt() {
        if (scanToken(88)) {
            return true;
        }

        if (scanToken(88)) {
            return true;
        }

        if (scanToken(88)) {
            return true;
        }

        return false;
    }

    private boolean matchSignPair() {
        if (scanToken(78)) {
            return true;
        }else {
            if (scanToken(79)) {
                return true;
            }
            return false;
        }
    }

    private boolean matchOptionalBound() {
        if (tryOptionalBound()) {
            return true;
        }
        return false;
    }

    private boolean matchExpressionHead() {
        if (matchExpressionStart2()) {
            return true;
        }
        return false;
    }

    private boolean scanOptionalKeyword21() {
        Token saved = this.cursor;
        if (scanToken(29)) {
            this.cursor = saved;
        }
        if (scanToken(21)) {
            return true;
        }
        return false;
    }

    private boolean matchExpressionHeadAlt() {
        if (matchExpressionStart2()) {
            return true;
        }
        return false;
    }

    /**
     * The nested scans run only after scanToken(111) returns true, and each group restarts from
     * the token saved at entry.
     */
    private boolean scanPrimaryPrefix() {
        Token saved = this.cursor;
        if (scanToken(111)) {
            this.cursor = saved;
            if (scanToken(88) || scanToken(88) || scanToken(88)) {
                this.cursor = saved;
                if (scanToken(88) || scanToken(88)) {
                    return true;
                }
            }
        }

        if (scanPostfixChain()) {
            return true;
        }
        return false;
    }

    private boolean scanMethodRef() {
        if (scanLocalDeclaration()) {
            return true;
        }
        return false;
    }

    private boolean scanNameChain() {
        Token saved;
        do {
            saved = this.cursor;
        } while (!scanNameSegment());
        this.cursor = saved;

        if (scanMethodDeclarator()) {
            return true;
        }
        return false;
    }

    private boolean matchStatementExpression() {
        if (isStatementExpression()) {
            return true;
        }
        return false;
    }

    private boolean matchSemiOrNull() {
        if (scanToken(83))
        {
            return true;
        }
        if (matchOptionalModifierSequence())
        {
            return true;
        }
        return false;
    }

    private boolean matchLiteralOrName() {
        if (scanToken(55))
        {
            return true;
        }

        if (scanLambdaOrCast())
        {
            return true;
        }

        if (parseSeparatorList())
        {
            return true;
        }
        return false;
    }

    /**
     * This has the same phase order as scanLocalDeclaration: a rewind loop, a two-step chain, a
     * loop ending on label/catch, then a loop ending on 83 or label/catch before
     * parseSeparatorList.
     */
    private boolean scanDeclaratorTail() {
        Token saved;
        do {
            saved = this.cursor;
        } while (!matchOptionalPrimary());
        this.cursor = saved;

        saved = this.cursor;
        if (matchQualifierB())
        {
            this.cursor = saved;
            if (matchNameHead())
            {
                return true;
            }
        }

        do {
            saved = this.cursor;
        } while (!scanOptionalSuffix());
        this.cursor = saved;

        if (matchLabelOrCatchTail())
        {
            return true;
        }

        do {
            saved = this.cursor;
        } while (!(scanToken(83) || matchLabelOrCatchTail()));
        this.cursor = saved;

        if (parseSeparatorList())
        {
            return true;
        }
        return false;
    }

    private boolean scanNullableTail() {
        if (matchOptionalModifierSequence())
        {
            return true;
        }

        Token saved;
        do {
            saved = this.cursor;
        } while (!(scanToken(83) || matchOptionalModifierSequence()));
        this.cursor = saved;
        return false;
    }

    private boolean scanPrimaryTail() {
        if (scanPostfixChain())
        {
            return true;
        }

        Token saved;
        do {
            saved = this.cursor;
        } while (!scanPrimaryPrefix());
        this.cursor = saved;
        return false;
    }

    private boolean matchSignPairAlt() {
        if (scanToken(78))
        {
            return true;
        }
        else
        {
            if (scanToken(79)) {
                return true;
            } else {
                return false;
            }
        }
    }

    private boolean matchKeyword45() {
        if (scanToken(45)) {
            return true;
        }
        return false;
    }

    private boolean matchLambdaOrCast() {
        if (scanLambdaOrCast()) {
            return true;
        }
        return false;
    }

    private boolean matchKeyword46() {
        if (scanToken(46)) {
            return true;
        }
        return false;
    }

    /**
     * All four calls start from the same saved token. The method returns true only if
     * scanDeclaratorTail, matchStatementExpression, scanNameChain and scanTypeName all return true
     * in that order.
     */
    private boolean scanTypeOrCall() {
        Token saved = this.cursor;
        if (scanDeclaratorTail())
        {
            this.cursor = saved;
            if (matchStatementExpression())
            {
                this.cursor = saved;
                if (scanNameChain())
                {
                    this.cursor = saved;
                    if (scanTypeName())
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The four kinds (89, 88, 96, 97) are scanned from one saved token. The scanPrimaryTail
     * fallback runs whenever the chain stops early.
     */
    private boolean scanModifierSequence() {
        Token saved = this.cursor;
        if (scanToken(89))
        {
            this.cursor = saved;
            if (scanToken(88))
            {
                this.cursor = saved;
                if (scanToken(96))
                {
                    this.cursor = saved;
                    if (scanToken(97))
                    {
                        return true;
                    }
                }
            }
        }

        if (scanPrimaryTail())
        {
            return true;
        }

        return false;
    }

    private boolean matchSemiOrName() {
        if (scanToken(83)) {
            return true;
        }

        if (scanLambdaOrCast()) {
            return true;
        }

        return false;
    }

    private boolean matchKeyword47() {
        if (scanToken(47)) {
            return true;
        }
        return false;
    }

    /**
     * A true first call ends the method. Otherwise the loop runs and rewinds, and the method
     * returns false.
     */
    private boolean scanNameOptional() {
        if (scanLambdaOrCast()) {
            return true;
        }

        Token saved;
        do {
            saved = this.cursor;
        } while (!(scanToken(83) || scanLambdaOrCast()));
        this.cursor = saved;

        return false;
    }

    private boolean matchExpressionHeadThird() {
        if (matchExpressionStart2()) {
            return true;
        }
        return false;
    }

    private boolean scanNewOrCast() {
        if (scanToken(48)) {
            return true;
        }
        // A true matchLambdaOrCast is undone before parseSeparatorList runs. A false result keeps
        // what it consumed.
        Token saved = this.cursor;
        if (matchLambdaOrCast())
        {
            this.cursor = saved;
        }
        if (parseSeparatorList())
        {
            return true;
        }
        return false;
    }

    private boolean matchNameStartFourth() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    /**
     * The method returns true only if matchNameStartFourth and then scans for kinds 47, 46 and 45
     * all return true, each from the entry token.
     */
    private boolean scanSignedOperand() {
        Token saved = this.cursor;
        if (matchNameStartFourth())
        {
            this.cursor = saved;
            if (scanToken(47))
            {
                this.cursor = saved;
                if (scanToken(46)) {
                    this.cursor = saved;
                    if (scanToken(45))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * When the first call returns false, the loop calls scanSignedOperand again from wherever that
     * call left the cursor.
     */
    private boolean scanRepeatedOperand() {
        if (scanSignedOperand()) {
            return true;
        }

        Token saved;
        do {
            saved = this.cursor;
        } while (!scanSignedOperand());
        this.cursor = saved;

        return false;
    }

    private boolean matchKeyword82() {
        if (scanToken(82)) {
            return true;
        }
        return false;
    }
}
