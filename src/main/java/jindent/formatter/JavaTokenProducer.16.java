package jindent.formatter;

/**
 * Parser whose private lookahead probes each reset the scan state to the current token, run one
 * scan helper, and turn its result into a yes/no answer. None of these probes assigns
 * currentToken, so a probe never moves the parser's own position.
 */
public final class JavaTokenProducer extends TokenProducer3 implements TokenProducer2 {

    private static final boolean FLAG_E = true;

    /**
     * Set outside the probe methods; the probes only read it.
     */
    private TokenBuffer input;
    /**
     * Read as the starting point of every probe. It is never written by the probe methods.
     */
    private Token currentToken;
    /**
     * Scan position shared by all probes. Each probe resets it, so nothing from an earlier probe
     * carries over.
     */
    private Token cursor;
    /**
     * Reset to the same token as cursor at the start of each probe. It is not restored when the
     * probe returns.
     */
    private Token lastScanToken;
    /**
     * Limit for the current probe, overwritten at the start of every probe. It is always 1, 2 or
     * Integer.MAX_VALUE, and it stays at that value after the probe returns.
     */
    private int lookaheadLimit;

    /**
     * Pattern shared by every probe in this class. The limit and both scan fields are set before
     * any helper runs, and the answer is the negation of the helper's result. A LookaheadSuccess
     * thrown during the scan gives true, the same answer as a helper that returns false. The
     * lookaheadAmount parameter is never read; the limit is fixed in the body instead. Because the
     * state lives in instance fields, two probes on one instance must not run at the same time.
     */
    private boolean lookaheadMatchQualifier(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchQualifierA();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadDottedName(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchDottedName();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadOptModifiers(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchOptionalModifiers2();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadNameChain(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchNameChain();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadOptLabel(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchOptionalLabel();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadOptionalModifiers(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchOptionalModifiers();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadWildcardBound(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchWildcardBound();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadArrayBracketsOrDims(int lookaheadAmount) {
        // This probe gets a limit of 2 instead of the usual 1.
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanArrayBracketsOrDims();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadTokens78or79(int lookaheadAmount) {
        // Largest limit an int can hold, used by the probes that test several alternatives.
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            // The || evaluates scanToken(79) only when scanToken(78) returned false. Both calls
            // use the same cursor field, and nothing here resets it between the two calls.
            return !(scanToken(78) || scanToken(79));
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadOptTypeParams(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchTypeParams();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadDeclaratorTail(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchDeclaratorTail();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadTokens78or79B(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !(scanToken(78) || scanToken(79));
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadCastChain(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchCastChain();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadOperandName(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchOperandName();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadScopeName(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchScopeName();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadBracketsAfter(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchBracketsAfter();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadLiteralName(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchLiteralName();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadPrefixOpThird(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !tryPrefixOpThird();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadKeywordSequence(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !tryKeywordSequence();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadKeywordList(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !tryKeywordList();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadTypeList(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !tryTypeList();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadFieldDecl(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchFieldDecl();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadIdentOpt(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchIdentOpt();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadFormalParamsStart(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !isFormalParamsStart();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadTypeArgumentsOpt(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !isTypeArgumentsOpt();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadQualifiedNameStart(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !isQualifiedNameStart();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadDotSuffix(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseDotSuffix();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadQualified(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseQualified();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadIdentity(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseIdentity();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadTail(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseTail();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadWildcard2(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseWildcard2();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadIdentPart(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseIdentPart();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadAssertStart(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseWithKeyword();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadIdent(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseIdent();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadSuffixedIdent(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseOperator();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadIdentifierLike(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseIdentifierLike();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadNameStartFourth(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchNameStartFourth();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadSignedOperand(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanSignedOperand();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadRepeatedOperand(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanRepeatedOperand();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadDeclarator(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchDeclarator();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadArrayDims(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanArrayDims();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadDimension(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchDimension();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadTokens78or79C(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !(scanToken(78) || scanToken(79));
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    /**
     * The token scan runs only when matchMethodReference() returns false, continuing from wherever
     * the cursor was left.
     */
    private boolean lookaheadMethodRefOrToken84(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !(matchMethodReference() || scanToken(84));
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadArrayAccessPrefix(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanArrayAccessPrefix();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadArrayAccess(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchArrayAccess();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadGenericCallHead(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchGenericCallHead();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadArgumentAhead(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !isArgumentAhead();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadDeclarationKeyword(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchDeclarationKeyword();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadOptionalKeywordPair(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanOptionalKeywordPair();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    /**
     * Same shape as the other alternative probes. scanToken(87) is tried only after
     * matchImportOrSemi() returns false.
     */
    private boolean lookaheadImportOrSemicolon(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !(matchImportOrSemi() || scanToken(87));
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadEnumEllipsisOrRef(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !(matchMethodReference() || isModifierLike());
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadPrimaryOnly(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanPrimaryOnly();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    /**
     * Three alternatives evaluated left to right with ||. Evaluation stops at the first one that
     * returns true, and that makes the probe return false.
     */
    private boolean lookaheadImportExpChain(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !(matchImportOrSemi()
                    || scanToken(87)
                    || scanToken(78));
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    /**
     * Alternatives tried in order: scanToken(76), then matchCommaList(), then scanToken(77). A
     * later one runs only when every earlier one returned false.
     */
    private boolean lookaheadCommaTypeList(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !(scanToken(76)
                    || matchCommaList()
                    || scanToken(77));
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadExpressionChain(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchExpressionChain();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadDeclaratorId(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchDeclaratorId();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadTokens78or79D(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !(scanToken(78) || scanToken(79));
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadStringConcat(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !tryStringConcat();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadStatementOrBlock(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !lookaheadStatementBlock();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    /**
     * Widest limit. scanToken(99) is tried only after lookaheadCastOrExpr() returns false.
     */
    private boolean lookaheadCaseExpOrDefault(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !(lookaheadCastOrExpr() || scanToken(99));
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadCastPrefixOpt(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !lookaheadCastPrefix();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadDeclTail(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !isDeclaratorTail();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    /**
     * scanToken(100) is consulted only when parseThrowsList() returns false.
     */
    private boolean lookaheadEnumEllipsisOrToken100(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !(parseThrowsList() || scanToken(100));
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadEnumConstant(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchEnumConstant();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadThrows(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseThrows();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadClassMembers(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseClassMembers();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadEnumConstants(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseEnumConstants();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadVarDecl(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseVarDecl();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadAssignOp(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !parseAssignOp();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadModifierSeq(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanModifierSequence();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadPrimaryPrefix61(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanPrimaryPrefix();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadToken88B(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !(scanToken(88) || scanToken(88) || scanToken(88));
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadSelectorChain(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanSelectorChain();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadModifierSeqB(int lookaheadAmount) {
        lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanModifierList();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadSelectorBracket(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchSelectorBracket();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadLabelledStmt(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !matchLabelledStatement();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    private boolean lookaheadOptPrefixValue(int lookaheadAmount) {
        lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !scanOptionalPrefixC();
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    /**
     * Four alternatives sharing one cursor. Each runs only when all the ones before it returned
     * false, and the cursor is not reset between them.
     */
    private boolean lookaheadTypeChain2(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            return !(scanToken(76)
                    || matchTypeArgumentsChain()
                    || scanToken(77)
                    || matchTypeSpec());
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    /**
     * Unlike the single-helper probes, this one builds its answer in the local matched and
     * restores the cursor around one optional scan.
     */
    private boolean lookaheadParenthesizedExpression(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            boolean matched;
            // A true result from the first scan ends the probe with false, without trying the
            // other branches.
            if (scanToken(76)) {
                matched = true;
            } else if (matchIdentifierChain()) {
                matched = true;
            } else {
                // optional part: rewind the cursor when it does not match
                Token saved = cursor;
                // The cursor is restored whenever scanOptionalSegment() returns true. The scans
                // that follow then start from the same token as if that segment had not been
                // scanned.
                if (scanOptionalSegment()) {
                    cursor = saved;
                }
                // Runs after the optional scan, from either the restored cursor or the position
                // the optional scan left. The alternatives are evaluated left to right and stop at
                // the first true.
                matched = scanToken(77)
                        || matchImportOrSemi()
                        || scanToken(87);
            }
            // Negated like every other probe: matched == true gives false.
            return !matched;
        } catch (LookaheadSuccess e) {
            return true;
        }
    }

    /**
     * Same structure as lookaheadParenthesizedExpression. Only the final alternatives differ:
     * matchCastOrParen() stands where that method tries matchImportOrSemi() and scanToken(87).
     */
    private boolean lookaheadParenthesizedCast(int lookaheadAmount) {
        lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = cursor;
        try {
            boolean matched;
            if (scanToken(76)) {
                matched = true;
            } else if (matchIdentifierChain()) {
                matched = true;
            } else {
                // optional part: rewind the cursor when it does not match
                Token saved = cursor;
                // Restores the cursor on a true result, just as in
                // lookaheadParenthesizedExpression.
                if (scanOptionalSegment()) {
                    cursor = saved;
                }
                // matchCastOrParen() is reached only when scanToken(77) returns false.
                matched = scanToken(77)
                        || matchCastOrParen();
            }
            return !matched;
        } catch (LookaheadSuccess e) {
            return true;
        }
    }
}
