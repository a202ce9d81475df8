package jindent.formatter;

/**
 * Parses by walking a singly linked chain of tokens that are pulled lazily from nextTokenManager
 * and appended to the chain.
 */
public final class CTokenProducer extends AbstractTokenProducer implements TokenSource {
    private TokenManager nextTokenManager;
    private Token currentToken;
    private Token firstToken;
    /**
     * Cached kind of the token after currentToken, where -1 means not cached. Every step that
     * moves currentToken resets it.
     */
    private int lookaheadKind;
    /**
     * scanPosition walks ahead during lookahead without moving currentToken. lastPosition marks
     * the furthest token the current scan has reached.
     */
    private Token scanPosition;
    private Token lastPosition;
    private int lookaheadDepth;
    /**
     * While true, tokenAt counts from scanPosition instead of currentToken, so semantic checks see
     * tokens relative to the scan.
     */
    private boolean speculating = false;
    private boolean speculationMatched;
    /**
     * One shared instance is thrown for every successful scan and carries no per-scan state.
     */
    private final LookaheadSuccess lookaheadSignal = new LookaheadSuccess();

    // Lookahead scanners: each returns true when the input at the scan position does not match.

    private boolean lookaheadSignOperator() {
        if (parseSignOperator()) return true;
        return false;
    }
    
    private boolean lookaheadRepeatedDeclarator() {
        if (parseRepeatedDeclarator()) return true;
        return false;
    }
    
    private boolean lookaheadCallSuffix() {
        if (matchesCallSuffix()) return true;
        return false;
    }
    
    private boolean lookaheadSignOperatorThenList() {
        // Before each alternative, scanPosition is restored to the saved mark so every alternative
        // starts from the same token.
        var mark = scanPosition;
        if (parseSignOperator()) {
            scanPosition = mark;
            if (matchKind(19)) {
            } else if (matchesOperandItem()) {
            } else {
                // Repeats while items keep matching. mark holds the position before the latest
                // attempt, so after the first failing item the scan backs up to just after the
                // last matching one.
                do {
                    mark = scanPosition;
                } while (!matchesOperandItem());
                scanPosition = mark;
                if (matchKind(20)) {
                } else {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
    
    private boolean lookaheadSignOrPlus() {
        if (matchKind(19)) return true;
        if (matchKind(20)) return true;
        return false;
    }
    
    private boolean lookaheadSignOnly() {
        if (matchKind(19)) return true;
        if (matchKind(20)) return true;
        return false;
    }
    
    private boolean lookaheadAlt12Alone() {
        if (lookaheadAlt12Tail()) return true;
        return false;
    }
    
    private boolean lookaheadSignAnyOperand() {
        if (matchKind(19)) return true;
        if (parseRepeatedDeclarator()) return true;
        if (matchKind(20)) return true;
        return false;
    }
    
    private boolean lookaheadCallSuffixOnly() {
        if (matchesCallSuffix()) return true;
        return false;
    }
    
    private boolean lookaheadLeadingOrAlt12() {
        if (lookaheadLeadingTail()) return true;
        var mark = scanPosition;
        if (lookaheadAlt12Tail()) {
            scanPosition = mark;
        }
        if (matchKind(26)) return true;
        return false;
    }
    
    private boolean lookaheadSignOrBracket() {
        if (parseSignOrBracket()) return true;
        return false;
    }
    
    private boolean lookaheadSignOrBracketOnly() {
        if (parseSignOrBracket()) return true;
        return false;
    }
    
    private boolean lookaheadAddOrSub() {
        if (matchKind(23)) return true;
        if (matchKind(24)) return true;
        return false;
    }
    
    private boolean lookaheadKeyword92() {
        if (matchKind(92)) return true;
        return false;
    }
    
    private boolean lookaheadSignedOperand() {
        if (matchKind(19)) return true;
        if (parseRepeatedDeclarator()) return true;
        if (matchKind(20)) return true;
        return false;
    }
    
    private boolean lookaheadKeyword89() {
        if (matchKind(89)) return true;
        return false;
    }
    
    private boolean lookaheadSemiList() {
        if (parseSemiList()) return true;
        return false;
    }
    
    private boolean lookaheadSignOrBracketThenOperand() {
        var mark = scanPosition;
        if (parseSignOrBracket()) {
            scanPosition = mark;
            if (matchKind(19)) {
            } else if (parseRepeatedDeclarator()) {
            } else {
                if (matchKind(20)) {
                } else {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
    
    private boolean lookaheadUnarySign() {
        if (matchKind(113)) return true;
        var mark = scanPosition;
        if (matchKind(23) || matchKind(24)) {
            scanPosition = mark;
        }
        if (matchKind(19)) return true;
        mark = scanPosition;
        if (parseRepeatedDeclarator()) {
            scanPosition = mark;
        }
        if (matchKind(20)) return true;
        return false;
    }
    
    private boolean lookaheadLeadingOrAlt12Close() {
        if (lookaheadLeadingTail()) return true;
        var mark = scanPosition;
        if (lookaheadAlt12Tail()) {
            scanPosition = mark;
        }
        if (matchKind(26)) return true;
        return false;
    }
    
    private boolean lookaheadCastOrParen() {
        var mark = scanPosition;
        var mark1 = scanPosition;
        if (matchesLeadingSpecifier()) {
            scanPosition = mark1;
        }
        var found = false;
        if (matchesExpressionList()) {
            found = true;
        } else {
            var mark2 = scanPosition;
            if (matchKind(56)) {
                scanPosition = mark2;
                if (matchKind(45)) {
                    scanPosition = mark2;
                }
            }
        }
        if (found) {
            scanPosition = mark;
            var mark2 = scanPosition;
            if (matchesLeadingQualifier()) {
                scanPosition = mark2;
            }
            var foundInner = false;
            if (parseCastOperator()) {
                foundInner = true;
            } else {
                var mark3 = scanPosition;
                if (matchKind(56)) {
                    scanPosition = mark3;
                    if (matchKind(45)) {
                        scanPosition = mark3;
                    }
                }
            }
            if (foundInner) {
                scanPosition = mark;
                if (matchKind(27)) {
                    return true;
                }
            }
        }
        // This loop ends only by returning or by the exception thrown from matchKind.
        while (true) {
            var mark2 = scanPosition;
            if (matchKind(27)) {
                scanPosition = mark2;
                return false;
            }
            var mark3 = scanPosition;
            if (lookaheadBodyTail()) {
                scanPosition = mark3;
            }
        }
    }
    
    private boolean lookaheadParenArraySuffix() {
        if (matchKind(23)) return true;
        if (parseArraySuffixRepeat()) return true;
        if (matchKind(24)) return true;
        return false;
    }
    
    private boolean lookaheadParenPair() {
        if (matchKind(23)) return true;
        if (matchKind(24)) return true;
        return false;
    }
    
    private boolean lookaheadLabelOptional() {
        if (matchLabelOptional()) return true;
        return false;
    }
    
    private boolean lookaheadDeclOrExpr() {
        var mark = scanPosition;
        if (matchKind(89)) {
            scanPosition = mark;
            if (matchKind(92)) return true;
        }
        var mark1 = scanPosition;
        if (matchesCallSuffix()) {
            scanPosition = mark1;
        }
        var mark2 = scanPosition;
        var found = false;
        if (parseSignOperator()) {
            scanPosition = mark2;
            if (matchKind(19)) {
                found = true;
            } else if (matchesOperandItem()) {
                found = true;
            } else {
                Token loopMark;
                do {
                    loopMark = scanPosition;
                } while (!matchesOperandItem());
                scanPosition = loopMark;
                found = matchKind(20);
            }
        }
        if (found) {
            scanPosition = mark2;
            var mark3 = scanPosition;
            var matched = false;
            if (matchKind(113) || matchKind(113)) {
                scanPosition = mark3;
                if (matchKind(113)) {
                    matched = true;
                }
            }
            if (!matched) {
                var mark4 = scanPosition;
                if (lookaheadDeclaratorTail()) {
                    scanPosition = mark4;
                }
                var mark5 = scanPosition;
                if (parseSignOperator()) {
                    scanPosition = mark5;
                    if (matchKind(19)) {
                        matched = true;
                    } else if (matchesListItem()) {
                        matched = true;
                    } else {
                        Token loopMark;
                        do {
                            loopMark = scanPosition;
                        } while (!matchesListItem());
                        scanPosition = loopMark;
                        matched = matchKind(20);
                    }
                }
            }
            if (matched) {
                scanPosition = mark2;
                speculating = true;
                // Semantic check on the tokens after the scan position: kinds 113, 113 then image
                // ";", or kind 113 then ";", at offsets 1 to 3. The offsets count from
                // scanPosition because speculating is set.
                boolean satisfied = isTokenKind(1, 113) && isTokenKind(2, 113) && isTokenImage(3, ";");
                if (!satisfied) {
                    satisfied = isTokenKind(1, 113) && isTokenImage(2, ";");
                }
                speculationMatched = satisfied;
                // Cleared at once so that later tokenAt calls count from currentToken again.
                speculating = false;
                if (speculationMatched) {
                    var mark4 = scanPosition;
                    var failed = false;
                    if (matchKind(113) || matchKind(113)) {
                        scanPosition = mark4;
                        failed = matchKind(113);
                    }
                    if (!failed) {
                        return false;
                    }
                }
                // Unless the predicate branch already returned, the remaining alternative is tried
                // again from mark2.
                scanPosition = mark2;
                var mark6 = scanPosition;
                boolean failed;
                if (matchKind(113) || matchKind(113)) {
                    scanPosition = mark6;
                    if (matchKind(113)) {
                        failed = true;
                    } else {
                        failed = lookaheadDeclaratorTail();
                    }
                } else {
                    failed = lookaheadDeclaratorTail();
                }
                if (failed) {
                    scanPosition = mark2;
                    if (matchKind(113)) return true;
                }
            }
        }
        return false;
    }
    
    private boolean lookaheadUnaryTailAlone() {
        if (lookaheadUnaryTail()) return true;
        return false;
    }
    
    private boolean lookaheadSemiListOnly() {
        if (parseSemiList()) return true;
        return false;
    }
    
    private boolean lookaheadSignThenSignOrBracket() {
        if (matchKind(113)) return true;
        var mark = scanPosition;
        if (matchKind(23) || matchKind(24)) {
            scanPosition = mark;
        }
        mark = scanPosition;
        if (parseSignOrBracket()) {
            scanPosition = mark;
            if (matchKind(19)) {
            } else {
                if (parseRepeatedDeclarator()) {
                } else {
                    if (matchKind(20)) {
                    } else {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }
    
    private boolean lookaheadTypeOrIdentifier() {
        if (matchesTypeOrIdentifier()) return true;
        return false;
    }
    
    private boolean lookaheadSuffixTailAlone() {
        if (lookaheadSuffixTail()) return true;
        return false;
    }
    
    private boolean lookaheadLabelOptionalOnly() {
        if (matchLabelOptional()) return true;
        return false;
    }
    
    private boolean lookaheadUnaryTailOnly() {
        if (lookaheadUnaryTail()) return true;
        return false;
    }
    
    private boolean lookaheadKeyword30() {
        if (matchKind(30)) return true;
        return false;
    }
    
    private boolean lookaheadSemiListThenOperand() {
        var mark = scanPosition;
        if (parseSemiList()) {
            scanPosition = mark;
            mark = scanPosition;
            if (parseSignOrBracket()) {
                scanPosition = mark;
                if (matchKind(19)) {
                } else {
                    if (parseRepeatedDeclarator()) {
                    } else {
                        if (matchKind(20)) {
                        } else {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }
    
    private boolean lookaheadStatementPrefix() {
        if (matchKind(113)) return true;
        Token mark;
        // Skips a run of kind-56 tokens and backs up to the first token that is not one.
        do {
            mark = scanPosition;
        } while (!matchKind(56));
        scanPosition = mark;
        if (matchKind(113)) return true;
        // Skips a run of kind-113 tokens in the same way.
        do {
            mark = scanPosition;
        } while (!matchKind(113));
        scanPosition = mark;
        mark = scanPosition;
        if (parseSemiList()) {
            scanPosition = mark;
            if (matchKind(27)) {
                scanPosition = mark;
                if (matchKind(30)) {
                    scanPosition = mark;
                    if (matchKind(23)) {
                        scanPosition = mark;
                        if (matchKind(21)) return true;
                    }
                }
            }
        }
        return false;
    }
    
    private boolean lookaheadLabelOptionalCheck() {
        if (matchLabelOptional()) return true;
        return false;
    }
    
    private boolean lookaheadLabelOptionalAlt() {
        if (matchLabelOptional()) return true;
        return false;
    }
    
    private boolean lookaheadTypeName() {
        if (matchTypeName()) return true;
        return false;
    }
    
    private boolean lookaheadTypeSuffix() {
        if (matchKind(78)) return true;
        if (matchKind(23)) return true;
        var mark = scanPosition;
        boolean found;
        if (lookaheadLeadingTail()) {
            found = true;
        } else {
            var mark1 = scanPosition;
            if (lookaheadAlt12Tail()) {
                scanPosition = mark1;
            }
            found = matchKind(26);
        }
        if (found) {
            scanPosition = mark;
            if (matchesScopePrefix() || matchKind(26)) {
                scanPosition = mark;
                if (matchKind(26)) return true;
            }
        }
        var mark1 = scanPosition;
        if (matchesOptionalPrefix()) {
            scanPosition = mark1;
        }
        if (matchKind(26)) return true;
        var mark2 = scanPosition;
        if (matchesOptionalModifier()) {
            scanPosition = mark2;
        }
        if (matchKind(24)) return true;
        var mark3 = scanPosition;
        if (matchesTypeOrIdentifier()) {
            scanPosition = mark3;
            if (matchesIdentifierTail()) return true;
        }
        return false;
    }
    
    private boolean lookaheadAssignOrAlt4() {
        if (matchKind(30)) return true;
        if (lookaheadAlt4Tail()) return true;
        return false;
    }
    
    private boolean lookaheadStreamStmt() {
        if (parseStreamStmt()) return true;
        return false;
    }
    
    private boolean lookaheadBracketOpt() {
        if (matchKind(23)) return true;
        var mark = scanPosition;
        if (lookaheadCastOrParen()) {
            scanPosition = mark;
        }
        if (matchKind(24)) return true;
        return false;
    }
    
    private boolean lookaheadParenArraySuffixClose() {
        if (matchKind(23)) return true;
        if (parseArraySuffixRepeat()) return true;
        if (matchKind(24)) return true;
        return false;
    }
    
    /**
     * After the first type name, further ones are consumed as long as they match. The scan then
     * backs up to the first non-matching one and reports a match however many followed.
     */
    private boolean lookaheadTypeNameRepeat() {
        if (lookaheadTypeName()) return true;
        Token mark;
        do {
            mark = scanPosition;
        } while (!lookaheadTypeName());
        scanPosition = mark;
        return false;
    }
    
    private boolean lookaheadTokenPair() {
        var mark = scanPosition;
        if (matchKind(30)) {
            scanPosition = mark;
            if (matchKind(23)) {
            } else {
                if (parseArraySuffixRepeat()) {
                } else {
                    if (matchKind(24)) {
                    } else {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }
    
    private boolean lookaheadAssignOrAlt4Again() {
        if (matchKind(30)) return true;
        if (lookaheadAlt4Tail()) return true;
        return false;
    }
    
    private boolean lookaheadStreamStmtOnly() {
        if (parseStreamStmt()) return true;
        return false;
    }
    
    private boolean lookaheadCompound() {
        if (lookaheadCompoundTail()) return true;
        return false;
    }
    
    private boolean lookaheadLongSequenceAlone() {
        if (lookaheadLongSequence()) return true;
        return false;
    }
    
    private boolean lookaheadAssignSemantic() {
        var mark = scanPosition;
        if (matchKind(30)) {
        } else {
            if (lookaheadAlt4Tail()) {
            } else {
                return false;
            }
        }
        scanPosition = mark;
        speculating = true;
        // Holds only when the token at offset 1 from the scan position has image "=" and
        // createValueToken(2) is true. createValueToken is not evaluated unless the first test
        // holds.
        speculationMatched = isTokenImage(1, "=") && createValueToken(2);
        // Cleared before any further matching so tokenAt counts from currentToken again.
        speculating = false;
        if (speculationMatched) {
            if (matchKind(30)) {
            } else {
                return false;
            }
        }
        // Restored so the bracket alternative starts from the same token as the assignment one.
        scanPosition = mark;
        if (matchKind(23)) {
        } else {
            if (parseArraySuffixRepeat()) {
            } else {
                if (matchKind(24)) {
                } else {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * currentToken starts as an empty Token whose next link is filled on first read, so the first
     * real token is always currentToken.next.
     */
    private CTokenProducer(CharStream stream) {
        nextTokenManager = new TokenManager(stream);
        currentToken = new Token();
        lookaheadKind = -1;
    }
    /**
     * Clearing speculating makes tokenAt count from currentToken again after reuse.
     */
    private void reInit(CharStream stream) {
        nextTokenManager.reInit(stream);
        currentToken = new Token();
        lookaheadKind = -1;
        speculating = false;
    }
    private CTokenProducer(TokenManager nextTokenManager) {
        this.nextTokenManager = nextTokenManager;
        currentToken = new Token();
        lookaheadKind = -1;
    }
    private void reInit(TokenManager nextTokenManager) {
        this.nextTokenManager = nextTokenManager;
        currentToken = new Token();
        lookaheadKind = -1;
    }
    /**
     * Advances one token and requires it to have the given kind.
     */
    private Token consumeToken(int kind) throws ParseException {
        var oldToken = currentToken;
        if (currentToken.next != null) {
            currentToken = currentToken.next;
        } else {
            currentToken = currentToken.next = nextTokenManager.getNextToken();
        }
        lookaheadKind = -1;
        if (currentToken.kind == kind) {
            return currentToken;
        }
        // Restored before the exception is built so the offending token is still
        // currentToken.next, which generateParseException reports. The caller also sees
        // currentToken unchanged.
        currentToken = oldToken;
        throw generateParseException();
    }
    // Advances the scan position; returns true when the token there is not of the given kind.
    private boolean matchKind(int kind) {
        // Reaching the furthest token read so far spends one unit of lookaheadDepth and extends
        // the chain. It fetches from nextTokenManager only when no token is linked yet, so tokens
        // read during one scan are reused by later scans and by consumeToken.
        if (scanPosition == lastPosition) {
            lookaheadDepth--;
            if (scanPosition.next == null) {
                lastPosition = scanPosition = scanPosition.next = nextTokenManager.getNextToken();
            } else {
                lastPosition = scanPosition = scanPosition.next;
            }
        } else {
            scanPosition = scanPosition.next;
        }
        // The budget is spent before the kind check, so a mismatching token at the frontier still
        // counts against it.
        if (scanPosition.kind != kind) {
            return true;
        }
        // A match on the frontier token once the budget is used up means the requested lookahead
        // succeeded. The throw unwinds every nested scanner at once instead of returning through
        // each level.
        if (lookaheadDepth == 0 && scanPosition == lastPosition) {
            throw lookaheadSignal;
        }
        return false;
    }
    /**
     * Same advance as consumeToken, but with no kind check.
     */
    private Token extendTokenChain() {
        if (currentToken.next != null) {
            currentToken = currentToken.next;
        } else {
            currentToken = currentToken.next = nextTokenManager.getNextToken();
        }
        lookaheadKind = -1;
        return currentToken;
    }
    @Override
    public final Token tokenAt(int index) {
        // Index 0 returns the start token itself and index 1 the token after it. Missing tokens
        // are fetched and linked, so this call can read from the stream.
        var t = speculating ? scanPosition : currentToken;
        for (int i = 0; i < index; i++) {
            if (t.next != null) {
                t = t.next;
            } else {
                t = t.next = nextTokenManager.getNextToken();
            }
        }
        return t;
    }
    /**
     * firstToken is left null when the token had to be fetched here rather than found already
     * linked.
     */
    private int getNextKind() {
        if ((firstToken = currentToken.next) == null) {
            return lookaheadKind = (currentToken.next = nextTokenManager.getNextToken()).kind;
        }
        return lookaheadKind = firstToken.kind;
    }
    private ParseException generateParseException() {
        // This is the token after currentToken, the one that failed to match. It must already be
        // linked, which consumeToken ensures before throwing.
        Token errortok = currentToken.next;
        int line = errortok.beginLine, column = errortok.beginColumn;
        // A token of kind 0 is reported by tokenImage[0] instead of its own image.
        String mess = (errortok.kind == 0) ? tokenImage[0] : errortok.image;
        return new ParseException("Parse error at line " + line + ", column " + column + ".  Encountered: " + mess);
    }
    /**
     * Both tracing hooks have no effect.
     */
    private static void disableTracing() {}
    private static void enableTracing() {}
}
