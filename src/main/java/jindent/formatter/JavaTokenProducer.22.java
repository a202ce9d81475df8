package jindent.formatter;

/**
 * Lookahead scanner over the token stream. Every scan routine follows the rule in the comment
 * below: false means the input matched and scanPosition has advanced past it, true means no match.
 */
public final class JavaTokenProducer extends AbstractTokenProducer implements TokenKinds {
    // Scan routines return true when the input at scanPosition does not match.
    private Token scanPosition;
    /**
     * True only while isLabeledStatementAhead runs from this class, and reset right after, so it
     * is never left set between scans.
     */
    private boolean lookingAhead = false;
    private boolean semanticLookaheadResult;

    /**
     * One or more leading clauses followed by exactly one statement. The first clause is required,
     * so input with none is rejected at once.
     */
    private boolean scanClausedStatement() {
        if (scanLeadingClause()) {
            return true;
        }
        Token saved;
        // Zero-or-more loop: the position is saved before each attempt, and the attempt that
        // finally fails is undone by restoring it. An item that matches without consuming a token
        // would repeat forever.
        do {
            saved = this.scanPosition;
        } while (!scanLeadingClause());
        this.scanPosition = saved;
        Token start = this.scanPosition;
        // The predicate's answer is stored in a field. When it is false, the labeled alternative
        // is skipped and the chain goes on to the next choice.
        lookingAhead = true;
        semanticLookaheadResult = isLabeledStatementAhead();
        lookingAhead = false;
        if (semanticLookaheadResult && !scanLabeledStatement()) {
            return false;
        }
        // Each alternative restarts from start and the first to return false wins, so order sets
        // priority. This chain repeats scanStatement and probeClausedStatement; a change to one
        // does not carry over to the others.
        this.scanPosition = start;
        if (!scanBlock()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanEmptyStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!lookaheadStatementExpression()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanSwitchStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanIfStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanWhileStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanDoStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanForStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanBreakStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanContinueStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanReturnStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanThrowStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanSynchronizedStatement()) {
            return false;
        }
        this.scanPosition = start;
        return scanTryStatement();
    }

    private boolean lookaheadType() {
        return scanClassType();
    }

    private boolean scanCommaEnumConstant() {
        return scanToken(83) || scanEnumConstant();
    }

    private boolean lookaheadTryStatement() {
        return scanTryStatement();
    }

    private boolean lookaheadToken29() {
        return scanToken(29);
    }

    private boolean lookaheadReferenceType() {
        return scanReferenceType();
    }

    private boolean lookaheadSynchronizedStatement() {
        return scanSynchronizedStatement();
    }

    /**
     * Choice: an annotation, or failing that token 29.
     */
    private boolean scanParameterModifier() {
        Token saved = this.scanPosition;
        if (scanParameterAnnotation()) {
            this.scanPosition = saved;
            return scanToken(29);
        }
        return false;
    }

    private boolean scanParameterAnnotation() {
        return scanAnnotation();
    }

    private boolean lookaheadThrowStatement() {
        return scanThrowStatement();
    }

    /**
     * One constant, then any number of token-83-plus-constant pairs, then an optional lone token
     * 83. For "A 83 B 83" the loop takes "83 B", then stops at the last 83 with no constant after
     * it, and the optional step takes it.
     */
    private boolean scanEnumConstantList() {
        if (scanEnumConstant()) {
            return true;
        }
        Token saved;
        do {
            saved = this.scanPosition;
        } while (!scanCommaEnumConstant());
        this.scanPosition = saved;
        Token trailingStart = this.scanPosition;
        if (scanToken(83)) {
            this.scanPosition = trailingStart;
        }
        return false;
    }

    private boolean lookaheadReturnStatement() {
        return scanReturnStatement();
    }

    /**
     * Tokens 39 and 73 are required. Type parameters and the token-27-plus-extended-type pair are
     * optional; each is rewound when absent.
     */
    private boolean scanClassDeclaration() {
        if (scanToken(39)) {
            return true;
        }
        if (scanToken(73)) {
            return true;
        }
        Token saved = this.scanPosition;
        if (scanTypeParameters()) {
            this.scanPosition = saved;
        }
        saved = this.scanPosition;
        if (scanToken(27) || scanExtendedType()) {
            this.scanPosition = saved;
        }
        saved = this.scanPosition;
        // Choice: the alternate body, or else token 78, any members, then token 79.
        if (scanAlternateClassBody()) {
            this.scanPosition = saved;
            if (scanToken(78)) {
                return true;
            }
            Token memberStart;
            do {
                memberStart = this.scanPosition;
            } while (!scanClassBodyMember());
            this.scanPosition = memberStart;
            return scanToken(79);
        }
        return false;
    }

    private boolean lookaheadExpression() {
        return scanExpression();
    }

    private boolean lookaheadContinueStatement() {
        return scanContinueStatement();
    }

    private boolean lookaheadBreakStatement() {
        return scanBreakStatement();
    }

    /**
     * Modifiers, then a class or primitive type, array suffixes, optional varargs, the required
     * token 73, and trailing dimensions. Only a missing type or a missing token 73 rejects the
     * input.
     */
    private boolean scanFormalParameter() {
        Token saved;
        do {
            saved = this.scanPosition;
        } while (!scanParameterModifier());
        this.scanPosition = saved;
        saved = this.scanPosition;
        // Choice: a class type, or else a primitive type, tried from the same saved position.
        if (scanClassType()) {
            this.scanPosition = saved;
            if (scanPrimitiveType()) {
                return true;
            }
        }
        do {
            saved = this.scanPosition;
        } while (!scanTypeSuffix());
        this.scanPosition = saved;
        saved = this.scanPosition;
        if (scanVarargs()) {
            this.scanPosition = saved;
        }
        if (scanToken(73)) {
            return true;
        }
        do {
            saved = this.scanPosition;
        } while (!scanTrailingDimension());
        this.scanPosition = saved;
        return false;
    }

    private boolean lookaheadForStatement() {
        return scanForStatement();
    }

    private boolean lookaheadDoStatement() {
        return scanDoStatement();
    }

    private boolean lookaheadWhileStatement() {
        return scanWhileStatement();
    }

    private boolean lookaheadIfStatement() {
        return scanIfStatement();
    }

    private boolean lookaheadSwitchStatement() {
        return scanSwitchStatement();
    }

    private boolean lookaheadStatementExpression() {
        return scanStatementExpression();
    }

    private boolean lookaheadEmptyStatement() {
        return scanEmptyStatement();
    }

    private boolean scanForInit() {
        Token saved = this.scanPosition;
        if (scanLocalVariableDeclaration()) {
            this.scanPosition = saved;
            return scanStatementExpressionList();
        }
        return false;
    }

    private boolean lookaheadBlock() {
        return scanBlock();
    }

    /**
     * Optional init, token 82, optional expression, token 82, optional update. Both 82 tokens are
     * required even when every optional part is empty.
     */
    private boolean scanForControl() {
        Token saved = this.scanPosition;
        if (scanForInit()) {
            this.scanPosition = saved;
        }
        if (scanToken(82)) {
            return true;
        }
        saved = this.scanPosition;
        if (lookaheadExpression()) {
            this.scanPosition = saved;
        }
        if (scanToken(82)) {
            return true;
        }
        saved = this.scanPosition;
        if (scanForUpdate()) {
            this.scanPosition = saved;
        }
        return false;
    }

    private boolean lookaheadLabeledStatement() {
        return scanLabeledStatement();
    }

    private boolean scanEmptyBraces() {
        return scanToken(78) || scanToken(79);
    }

    private boolean scanModifierToken63() {
        return scanToken(63);
    }

    /**
     * Statement alternatives in priority order. The labeled form is tried only when the predicate
     * allows it, and every later alternative rewinds to start.
     */
    private boolean scanStatement() {
        Token start = this.scanPosition;
        lookingAhead = true;
        semanticLookaheadResult = isLabeledStatementAhead();
        lookingAhead = false;
        if (semanticLookaheadResult && !scanLabeledStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanBlock()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanEmptyStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!lookaheadStatementExpression()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanSwitchStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanIfStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanWhileStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanDoStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanForStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanBreakStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanContinueStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanReturnStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanThrowStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanSynchronizedStatement()) {
            return false;
        }
        this.scanPosition = start;
        return scanTryStatement();
    }

    /**
     * Token 78, an optional constant list, an optional separator part, then token 79.
     */
    private boolean scanEnumBody() {
        if (scanToken(78)) {
            return true;
        }
        Token saved = this.scanPosition;
        if (scanEnumConstantList()) {
            this.scanPosition = saved;
        }
        saved = this.scanPosition;
        // Declarations are scanned only after a separator has matched. Without a separator both
        // are skipped and token 79 must come next.
        if (scanEnumBodySeparator()) {
            this.scanPosition = saved;
        } else {
            Token bodyStart = this.scanPosition;
            if (scanEnumBodyDeclarations()) {
                this.scanPosition = bodyStart;
            }
        }
        return scanToken(79);
    }

    private boolean scanModifierToken45() {
        return scanToken(45);
    }

    private boolean probeEmptyBraces() {
        return scanToken(78) || scanToken(79);
    }

    private boolean scanForEachHeader() {
        return scanLocalVariableDeclaration() || scanToken(93);
    }

    private boolean scanModifierToken47() {
        return scanToken(47);
    }

    private boolean scanModifierToken46() {
        return scanToken(46);
    }

    /**
     * Checks for token 78 followed directly by token 79 and accepts that at once. Any other input
     * is rescanned from the saved position as a full enum body.
     */
    private boolean scanEnumBodyChoice() {
        Token saved = this.scanPosition;
        if (scanToken(78) || scanToken(79)) {
            this.scanPosition = saved;
            if (scanToken(78)) {
                return true;
            }
            Token listStart = this.scanPosition;
            if (scanEnumConstantList()) {
                this.scanPosition = listStart;
            }
            Token separatorStart = this.scanPosition;
            if (scanEnumBodySeparator()) {
                this.scanPosition = separatorStart;
            } else {
                Token bodyStart = this.scanPosition;
                if (scanEnumBodyDeclarations()) {
                    this.scanPosition = bodyStart;
                }
            }
            return scanToken(79);
        }
        return false;
    }

    private boolean scanForEachControl() {
        return scanLocalVariableDeclaration() || scanToken(93) || scanExpression();
    }

    private boolean probeTryStatement() {
        return scanTryStatement();
    }

    private boolean scanCommaFormalParameter() {
        return scanToken(83) || scanFormalParameter();
    }

    private boolean probeSynchronizedStatement() {
        return scanSynchronizedStatement();
    }

    private boolean probeThrowStatement() {
        return scanThrowStatement();
    }

    private boolean scanModifierToken29() {
        return scanToken(29);
    }

    private boolean probeReturnStatement() {
        return scanReturnStatement();
    }

    private boolean probeContinueStatement() {
        return scanContinueStatement();
    }

    private boolean probeBreakStatement() {
        return scanBreakStatement();
    }

    private boolean scanModifierToken14() {
        return scanToken(14);
    }

    private boolean probeForStatement() {
        return scanForStatement();
    }

    private boolean probeDoStatement() {
        return scanDoStatement();
    }

    private boolean scanModifierAnnotation() {
        return scanAnnotation();
    }

    /**
     * Choice among an annotation and tokens 50, 14, 29, 47, 46, 45, 63. Each is tried from start,
     * and the first match wins.
     */
    private boolean scanModifier() {
        Token start = this.scanPosition;
        if (!scanModifierAnnotation()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanToken(50)) {
            return false;
        }
        this.scanPosition = start;
        if (!scanToken(14)) {
            return false;
        }
        this.scanPosition = start;
        if (!scanToken(29)) {
            return false;
        }
        this.scanPosition = start;
        if (!scanToken(47)) {
            return false;
        }
        this.scanPosition = start;
        if (!scanToken(46)) {
            return false;
        }
        this.scanPosition = start;
        if (!scanToken(45)) {
            return false;
        }
        this.scanPosition = start;
        return scanToken(63);
    }

    private boolean probeWhileStatement() {
        return scanWhileStatement();
    }

    private boolean scanModifierToken50() {
        return scanToken(50);
    }

    private boolean probeIfStatement() {
        return scanIfStatement();
    }

    private boolean scanAdditionalBound() {
        return scanToken(100) || scanReferenceType();
    }

    private boolean probeSwitchStatement() {
        return scanSwitchStatement();
    }

    private boolean probeStatementExpression() {
        return scanStatementExpression();
    }

    private boolean probeEmptyStatement() {
        return scanEmptyStatement();
    }

    private boolean probeClausedStatement() {
        if (scanLeadingClause()) {
            return true;
        }
        Token saved;
        do {
            saved = this.scanPosition;
        } while (!scanLeadingClause());
        this.scanPosition = saved;
        Token start = this.scanPosition;
        lookingAhead = true;
        semanticLookaheadResult = isLabeledStatementAhead();
        lookingAhead = false;
        if (semanticLookaheadResult && !scanLabeledStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanBlock()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanEmptyStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!lookaheadStatementExpression()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanSwitchStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanIfStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanWhileStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanDoStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanForStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanBreakStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanContinueStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanReturnStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanThrowStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanSynchronizedStatement()) {
            return false;
        }
        this.scanPosition = start;
        return scanTryStatement();
    }

    private boolean probeLabeledStatement() {
        return scanLabeledStatement();
    }

    private boolean scanBoundWithSeparator() {
        return scanReferenceType() || scanToken(100);
    }

    /**
     * Tokens 32 and 76, then the loop header, token 77 and the body. The header is tried first in
     * the three-part form and otherwise as a full for control.
     */
    private boolean scanForStatement() {
        if (scanToken(32)) {
            return true;
        }
        if (scanToken(76)) {
            return true;
        }
        Token saved = this.scanPosition;
        // All three parts must match in sequence. A partial match is rewound before scanForControl
        // tries the same input.
        if (scanLocalVariableDeclaration() || scanToken(93) || scanExpression()) {
            this.scanPosition = saved;
            if (scanForControl()) {
                return true;
            }
        }
        if (scanToken(77)) {
            return true;
        }
        saved = this.scanPosition;
        if (scanLoopBody()) {
            this.scanPosition = saved;
            // Reached only when scanLoopBody fails; the alternative then runs from the same saved
            // position.
            return scanLoopBodyAlternative();
        }
        return false;
    }

    private boolean scanDimensionAnnotation() {
        return scanAnnotation();
    }

    /**
     * Same chain as scanStatement, except that the block alternative is replaced by a claused
     * statement, which itself requires at least one leading clause.
     */
    private boolean scanStatementOrClausedStatement() {
        Token start = this.scanPosition;
        lookingAhead = true;
        semanticLookaheadResult = isLabeledStatementAhead();
        lookingAhead = false;
        if (semanticLookaheadResult && !scanLabeledStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!probeClausedStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanEmptyStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!probeStatementExpression()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanSwitchStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanIfStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanWhileStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanDoStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanForStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanBreakStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanContinueStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanReturnStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanThrowStatement()) {
            return false;
        }
        this.scanPosition = start;
        if (!scanSynchronizedStatement()) {
            return false;
        }
        this.scanPosition = start;
        return scanTryStatement();
    }

    /**
     * One parameter, then any number of token-83-plus-parameter pairs. This spells out the pair
     * inline rather than calling scanCommaFormalParameter, so the two must be kept alike.
     */
    private boolean scanFormalParameterList() {
        if (scanFormalParameter()) {
            return true;
        }
        Token saved;
        do {
            saved = this.scanPosition;
        } while (!(scanToken(83) || scanFormalParameter()));
        this.scanPosition = saved;
        return false;
    }

    /**
     * A reference type followed by at least one additional bound (token 100 then a reference
     * type). A lone reference type does not match.
     */
    private boolean scanIntersectionType() {
        if (scanReferenceType()) {
            return true;
        }
        if (scanAdditionalBound()) {
            return true;
        }
        Token saved;
        do {
            saved = this.scanPosition;
        } while (!scanAdditionalBound());
        this.scanPosition = saved;
        return false;
    }

    /**
     * Optional annotation, then token 80 followed by token 81.
     */
    private boolean scanAnnotatedDimension() {
        Token saved = this.scanPosition;
        if (scanDimensionAnnotation()) {
            this.scanPosition = saved;
        }
        return scanToken(80) || scanToken(81);
    }
}
