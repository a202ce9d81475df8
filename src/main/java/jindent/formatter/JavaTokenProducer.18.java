package jindent.formatter;

/**
 * Answers "does the input at the current token start this construct?" without consuming anything:
 * each lookahead method moves only cursor, never currentToken, so the parser can test alternatives
 * before committing to one.
 */
public final class JavaTokenProducer extends AbstractTokenProducer implements TokenProducer {
    /**
     * Where every lookahead begins. These methods only read it, so a failed or successful test
     * leaves the parse position as it was.
     */
    private Token currentToken;
    /**
     * Scan position that the scan routines advance during a lookahead. It is reset to currentToken
     * at the start of every lookahead, so a position left over from an earlier test is never
     * reused.
     */
    private Token cursor;
    private Token lastScanToken;
    /**
     * Token budget for the lookahead in progress. Once this many tokens have matched with no
     * mismatch, the scan stops early with LookaheadSuccess. Each lookahead method overwrites it
     * before scanning.
     */
    private int lookaheadLimit;
    private boolean lookaheadActive = false;
    private boolean enumDeclared;
    /**
     * One instance held for the producer's lifetime rather than created per lookahead.
     */
    private final LookaheadSuccess lookaheadSignal = new LookaheadSuccess();

    // The scan routines return true on a mismatch; LookaheadSuccess is thrown once the
    // lookahead limit has been reached without a mismatch.
    private boolean lookaheadPackageDeclaration(int limit) {
        // A budget of 1 decides on the first token alone. If that token fits, LookaheadSuccess
        // ends the scan, and the rest of the construct is never checked.
        lookaheadLimit = 1;
        // The chained assignment resets both the scan position and the last scanned token to the
        // current token. If either were left stale, the scan would start mid-stream or compare
        // against an earlier lookahead's progress.
        lastScanToken = cursor = currentToken;
        try {
            // The scan routines return true on a mismatch, so the result is negated. The method
            // returns true when the construct matches.
            return !scanPackageDeclaration();
        } catch (LookaheadSuccess success) {
            // Using up the budget without a mismatch counts as a match, even though only a prefix
            // was examined.
            return true;
        }
    }

    private boolean lookaheadImportDeclaration(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanImportDeclaration();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadModifiers(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanModifiers();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadClassOrInterfaceDeclaration(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanClassOrInterfaceDeclaration();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadExtendsList(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanExtendsList();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadTypeOrTokenPair(int limit) {
        // With Integer.MAX_VALUE the count effectively never triggers LookaheadSuccess. The answer
        // then comes only from scanning the whole construct, which is needed where a short prefix
        // cannot tell the alternatives apart.
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            boolean mismatch;
            // A type must come first. If it does not match, the whole lookahead fails and no
            // alternative is tried.
            if (scanType()) {
                mismatch = true;
            } else {
                // Remember the position right after the type, so the second alternative can start
                // from the same token if the first one fails.
                Token saved = cursor;
                if (scanToken(101)) {
                    // Token 101 did not fit, so rewind before trying 102. Without the rewind, 102
                    // would be tested against whatever followed the partial attempt at 101.
                    cursor = saved;
                    mismatch = scanToken(102);
                } else {
                    // Token 101 matched, so 102 is not consulted.
                    mismatch = false;
                }
            }
            // For example, type then 101 gives true, type then 102 gives true, and type then any
            // other token gives false.
            return !mismatch;
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadImplementsList(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanImplementsList();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadTypeOrAnnotatedType(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            // Because true means mismatch, `||` here is a sequence, not a choice: a type must
            // match and then an annotated type must follow. The second scan runs only after the
            // first has matched.
            return !(scanType() || scanAnnotatedType());
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadEnumDeclaration(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanEnumDeclaration();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadSecondTypeOrTokenPair(int limit) {
        // Same logic as lookaheadTypeOrTokenPair. A change to the grammar it checks likely applies
        // to both.
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            boolean mismatch;
            if (scanType()) {
                mismatch = true;
            } else {
                Token saved = cursor;
                if (scanToken(101)) {
                    cursor = saved;
                    mismatch = scanToken(102);
                } else {
                    mismatch = false;
                }
            }
            return !mismatch;
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadEnumConstant(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanEnumConstant();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadSecondTypeOrAnnotatedType(int limit) {
        // Same sequence check as lookaheadTypeOrAnnotatedType: a type followed by an annotated
        // type.
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            return !(scanType() || scanAnnotatedType());
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadTypeParameters(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanTypeParameters();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadClassBody(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanClassBody();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadClassBodyDeclaration(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanClassBodyDeclaration();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadMemberDeclaration(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanMemberDeclaration();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadFieldDeclaration(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanFieldDeclaration();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadVariableDeclarator(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanVariableDeclarator();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadVariableInitializerOrToken(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            // A variable initializer followed by token 26. Both must match, in that order.
            return !(scanVariableInitializer() || scanToken(26));
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadArrayInitializer(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanArrayInitializer();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadMethodDeclaration(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanMethodDeclaration();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadFormalParameters(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanFormalParameters();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadFormalParameter(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanFormalParameter();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadConstructorDeclaration(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanConstructorDeclaration();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadResultTypeOrToken(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            // A result type followed by token 93. The token is checked only after the result type
            // has matched.
            return !(scanResultType() || scanToken(93));
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadExplicitConstructorInvocation(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanExplicitConstructorInvocation();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadInitializer(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanInitializer();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadResultType(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            return !scanResultType();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadReferenceType(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanReferenceType();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadClassOrInterfaceType(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanClassOrInterfaceType();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadSecondResultType(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            return !scanResultType();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadTypeArguments(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanTypeArguments();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadTypeArgument(int limit) {
        // A budget of 2 confirms the first two tokens before reporting success. One token alone is
        // not enough to decide here.
        lookaheadLimit = 2;
        lastScanToken = cursor = currentToken;
        try {
            return !scanTypeArgument();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadThirdResultType(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            return !scanResultType();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadWildcardBounds(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanWildcardBounds();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadPrimitiveType(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanPrimitiveType();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadName(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanName();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadNameList(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanNameList();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadExpression(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadAssignmentOperator(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanAssignmentOperator();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadConditionalExpression(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            return !scanConditionalExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadConditionalOrExpression(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanConditionalOrExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadConditionalAndExpression(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            return !scanConditionalAndExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadInclusiveOrExpression(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanInclusiveOrExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadExclusiveOrExpression(int limit) {
        lookaheadLimit = 2;
        lastScanToken = cursor = currentToken;
        try {
            return !scanExclusiveOrExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    /**
     * Token 84 must appear first, with an optional and-expression before it.
     */
    private boolean lookaheadTokenOrAndExpression(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            boolean mismatch;
            // The scan is all-or-nothing here. A mismatch on 84 fails the lookahead at once,
            // because nothing is tried in its place.
            if (scanToken(84)) {
                mismatch = true;
            } else {
                // The and-expression is optional. If it does not match, the cursor is restored so
                // token 73 is tested from where the and-expression would have started.
                Token saved = cursor;
                if (scanAndExpression()) {
                    cursor = saved;
                }
                // Token 73 is required. Its absence fails the lookahead even if everything before
                // it matched.
                if (scanToken(73)) {
                    mismatch = true;
                } else {
                    // Token 89 after 73 is optional. On a mismatch the cursor is rewound, and the
                    // result is still a match.
                    Token savedAfterToken = cursor;
                    if (scanToken(89)) {
                        cursor = savedAfterToken;
                    }
                    // For example, 84 73 and 84 <and-expression> 73 89 both give true. 84 alone
                    // gives false.
                    mismatch = false;
                }
            }
            return !mismatch;
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadEqualityExpression(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanEqualityExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadInstanceOfExpression(int limit) {
        lookaheadLimit = 2;
        lastScanToken = cursor = currentToken;
        try {
            return !scanInstanceOfExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadRelationalExpression(int limit) {
        lookaheadLimit = 2;
        lastScanToken = cursor = currentToken;
        try {
            return !scanRelationalExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadSecondTokenOrAndExpression(int limit) {
        // Identical to lookaheadTokenOrAndExpression. Keep the two consistent if the grammar
        // changes.
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            boolean mismatch;
            if (scanToken(84)) {
                mismatch = true;
            } else {
                Token saved = cursor;
                if (scanAndExpression()) {
                    cursor = saved;
                }
                if (scanToken(73)) {
                    mismatch = true;
                } else {
                    Token savedAfterToken = cursor;
                    if (scanToken(89)) {
                        cursor = savedAfterToken;
                    }
                    mismatch = false;
                }
            }
            return !mismatch;
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadShiftExpression(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanShiftExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadAdditiveExpression(int limit) {
        lookaheadLimit = 2;
        lastScanToken = cursor = currentToken;
        try {
            return !scanAdditiveExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadMultiplicativeExpression(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanMultiplicativeExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadUnaryExpression(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanUnaryExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadPreIncrementExpression(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanPreIncrementExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadPreDecrementExpression(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanPreDecrementExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadUnaryExpressionNotPlusMinus(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanUnaryExpressionNotPlusMinus();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadCastStart(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanCastStart();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadPostfixExpression(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanPostfixExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadCastExpression(int limit) {
        // A cast cannot be told from a parenthesized expression by its first token, so the full
        // cast is scanned before answering.
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            return !scanCastExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadPrimaryExpression(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanPrimaryExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadMemberSelector(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanMemberSelector();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadPrimaryPrefix(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanPrimaryPrefix();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadPrimarySuffix(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanPrimarySuffix();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadLiteral(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanLiteral();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadBooleanLiteral(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanBooleanLiteral();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadNullLiteral(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanNullLiteral();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadArguments(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanArguments();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadArgumentList(int limit) {
        // Scans the complete argument list with no early success, so the answer covers every
        // argument.
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            return !scanArgumentList();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadAllocationExpression(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            return !scanAllocationExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadSecondCastExpression(int limit) {
        // Same full-length scan as lookaheadCastExpression.
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            return !scanCastExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadArrayDimsAndInits(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanArrayDimsAndInits();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadStatement(int limit) {
        // Full-length scan: a statement is accepted only if it matches to its end.
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            return !scanStatement();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadSecondArgumentList(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            return !scanArgumentList();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadLabeledStatement(int limit) {
        // Two tokens are checked, enough to see a label followed by what comes after it. Only then
        // does the lookahead report success.
        lookaheadLimit = 2;
        lastScanToken = cursor = currentToken;
        try {
            return !scanLabeledStatement();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadEitherToken(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastScanToken = cursor = currentToken;
        try {
            // A sequence again: token 89 must be immediately followed by token 88. If 89 is
            // absent, 88 is never tested.
            return !(scanToken(89) || scanToken(88));
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadBlock(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanBlock();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadBlockStatement(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanBlockStatement();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadLocalVariableDeclaration(int limit) {
        lookaheadLimit = 1;
        lastScanToken = cursor = currentToken;
        try {
            return !scanLocalVariableDeclaration();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }
}
