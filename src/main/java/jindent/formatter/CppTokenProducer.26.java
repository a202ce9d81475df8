package jindent.formatter;

import jindent.formatter.inputstream.JindentCharStream;

// Lookahead checks: each one runs a single grammar rule under a lookahead limit and returns true
// when that rule returns false or the lookahead ends early with LookaheadSuccess.
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {
    private static final boolean FLAG_ALPHA = false;

    private static final boolean FLAG_BETA = true;

    private static final boolean FLAG_GAMMA = true;

    private static final boolean FLAG_DELTA = false;

    private static final boolean FLAG_EPSILON = true;

    private static final boolean FLAG_ZETA = false;

    private JindentCharStream charStream = null;

    private TokenManager2 currentToken = null;

    private jindent.cpp.ScopeStack symbolTable = new jindent.cpp.ScopeStack();

    private boolean pendingFlag = false;

    private TokenManager2 lookaheadToken;
    private Token currentToken2;

    private Token bracketPosition;

    private int lookahead;
    /**
     * Position the running check has reached. Multi-part checks keep a copy in a local and restore
     * it to undo a part that returned true.
     */
    private Token cursor;

    private Token savedToken;

    /**
     * Overwritten at the start of every check. Values used are 1, 2, 3, or Integer.MAX_VALUE for
     * checks with no practical cap.
     */
    private int lookaheadLimit;

    private boolean speculating = false;

    private boolean keywordMatched;
    private final LookaheadSuccess lookaheadSuccess = new LookaheadSuccess();

            /**
             * No token cap: matchKeywordThenOptionalGroup runs until it returns or ends early. The
             * ternary gives the same result as the plain negation used in the capped checks.
             */
            private boolean lookaheadKeywordGroup(int index) {
                lookaheadLimit = Integer.MAX_VALUE;
                // Every check starts again at currentToken2 and overwrites the shared limit,
                // cursor and savedToken. A check run inside another one would therefore replace
                // the outer check's position and limit.
                savedToken = this.cursor = this.currentToken2;

                try {
                    return ((matchKeywordThenOptionalGroup()) ? false : true);
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            /**
             * Limit 2, the value most checks here use. From one check to the next, only the rule
             * called and the limit change.
             */
            private boolean lookaheadPostfixOp3(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchPostfixOp3());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadSimpleExpr2(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchSimpleExpr2());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadAlternative(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchAlternative());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadPostfixOp2(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchPostfixOp2());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadConstQualifier(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchConstQualifier());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadTypenameKeyword(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchTypenameKeyword());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadTypeQualifierSeq(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchTypeQualifierSeq());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadRefQualifier(int index) {
                lookaheadLimit = Integer.MAX_VALUE;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return ((matchRefQualifier()) ? false : true);
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadStaticKeyword(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchStaticKeyword());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadAssignTail(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchAssignTail());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadDeclOrQualified(int index) {
                lookaheadLimit = Integer.MAX_VALUE;
                savedToken = this.cursor = this.currentToken2;

                try {
                    // Sequence, not a choice. The chain stops at the first call that returns true,
                    // and the check passes only when all four return false in order: token 23,
                    // parseDeclSpecSeq, matchQualifiedTypeName, token 24.
                    return (((scanToken(23)) ? true : ((parseDeclSpecSeq()) ? true : ((matchQualifiedTypeName()) ? true : ((scanToken(24)) ? true : false))) != false) ? false : true);
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadUnaryExpr(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchUnaryExpr());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadPostfixOp(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchPostfixOp());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadInitializerClause(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchInitializerClause());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            /**
             * Limit 1, one below the usual 2.
             */
            private boolean lookaheadParenthesizedExpr(int index) {
                lookaheadLimit = 1;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchParenthesizedExpr());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadConstSuffix(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchConstSuffix());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            /**
             * Same body as lookaheadRefQualifier.
             */
            private boolean lookaheadRefQualifierAlt(int index) {
                lookaheadLimit = Integer.MAX_VALUE;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return ((matchRefQualifier()) ? false : true);
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadTypeId(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!parseTypeId());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadScan31(int index) {
                lookaheadLimit = Integer.MAX_VALUE;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return ((scanToken(31)) ? false : true);
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadScProcessDecl(int index) {
                lookaheadLimit = 1;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchScProcessDecl());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadClauseTail(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchClauseTail());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadClause(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchClause());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadTrailingPhrase(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchTrailingPhrase());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadClauseStart(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!isClauseStart());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadSkippedRun(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!isSkippedRun());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadScRepeatedDecl(int index) {
                lookaheadLimit = Integer.MAX_VALUE;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return ((parseScRepeatedDeclaration()) ? false : true);
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadSkippedRunAlt(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!isSkippedRunAlt());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            /**
             * Limit 3, one above the usual 2. lookaheadScThreadDeclAlt, lookaheadScThreadDecl,
             * lookaheadSlaveMacro and lookaheadQualifier2 also use it.
             */
            private boolean lookaheadScMethodDecl(int index) {
                lookaheadLimit = 3;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchScMethodDecl());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadScThreadDeclAlt(int index) {
                lookaheadLimit = 3;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchScThreadDeclAlt());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadScThreadDecl(int index) {
                lookaheadLimit = 3;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchScThreadDecl());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadSlaveMacro(int index) {
                lookaheadLimit = 3;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!isSlaveMacro());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadScForkOrMap(int index) {
                lookaheadLimit = Integer.MAX_VALUE;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return ((matchScForkOrMapToTarget()) ? false : true);
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadScan19Or20(int index) {
                lookaheadLimit = Integer.MAX_VALUE;
                savedToken = this.cursor = this.currentToken2;

                try {
                    // Despite the name, this is a sequence. scanToken(20) runs only after
                    // scanToken(19) returned false, and the check passes only when both return
                    // false.
                    return (((scanToken(19)) ? true : ((scanToken(20)) ? true : false)) != false ? false : true);
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadForm(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchForm());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadLoop(int index) {
                lookaheadLimit = 1;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchLoop());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            /**
             * Same body as lookaheadKeywordGroup.
             */
            private boolean lookaheadKeywordGroupAlt(int index) {
                lookaheadLimit = Integer.MAX_VALUE;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return ((matchKeywordThenOptionalGroup()) ? false : true);
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadDeclaratorGroupRepeat(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!parseDeclaratorGroupRepeat());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadColonOptional(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!parseColonOptional());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadRepeatedSpecifiers(int index) {
                lookaheadLimit = 1;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchRepeatedSpecifiers());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadOptionalSpecSemicolon(int index) {
                lookaheadLimit = 1;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchOptionalSpecifierThenSemicolon());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadQualifiedTypeName(int index) {
                lookaheadLimit = Integer.MAX_VALUE;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return ((matchQualifiedTypeName()) ? false : true);
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadDeclaratorTail2(int index) {
                lookaheadLimit = Integer.MAX_VALUE;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return ((parseDeclaratorTail2()) ? false : true);
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadDeclSpecChain(int index) {
                lookaheadLimit = 1;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!parseDeclSpecChain());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadHeadSpec(int index) {
                lookaheadLimit = 1;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!parseHeadSpec());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadArgGroupTail(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!parseArgGroupTail());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadNestedDecl(int index) {
                lookaheadLimit = Integer.MAX_VALUE;
                savedToken = this.cursor = this.currentToken2;

                try {
                    // both optional parts rewind to the position before token 63
                    Token start = this.cursor;
                    // A true from the scan means token 63 is absent, so the cursor goes back and
                    // the part counts as skipped.
                    if (scanToken(63)) {
                        this.cursor = start;
                    }
                    // The nested declaration and token 31 form one optional unit. scanToken(31)
                    // runs only if matchNestedDeclaration returned false, and a true from either
                    // part rewinds both.
                    if (matchNestedDeclaration() || scanToken(31)) {
                        this.cursor = start;
                    }
                    // Only token 19 decides the result; the optional parts before it can never
                    // fail the check.
                    return (!scanToken(19));
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadQualifiedTail(int index) {
                lookaheadLimit = 1;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!parseQualifiedTail());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadGroupWrapper(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!parseGroupWrapper());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadOptionalTriple(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!parseOptionalTriple());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadVariantOnly(int index) {
                lookaheadLimit = 1;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchVariantOnly());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadOptionalPair(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!parseOptionalPair());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadTail(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchTail());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadVariant(int index) {
                lookaheadLimit = 1;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchVariant());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadRepeatedSA(int index) {
                lookaheadLimit = 1;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchRepeatedSA());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadDeclaratorGroupOnly(int index) {
                lookaheadLimit = 1;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchDeclaratorGroupOnly());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadScan122(int index) {
                lookaheadLimit = Integer.MAX_VALUE;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return ((scanToken(122)) ? false : true);
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            /**
             * Optional matchBracedBlock2 followed by a required token 104.
             */
            private boolean lookaheadBracedBlock2Then104(int index) {
                lookaheadLimit = Integer.MAX_VALUE;
                savedToken = this.cursor = this.currentToken2;

                try {
                    Token start = this.cursor;
                    // A true from matchBracedBlock2 rewinds the cursor, so the block is optional
                    // and only the scan of 104 decides the result.
                    if (matchBracedBlock2()) {
                        this.cursor = start;
                    }
                    return (!scanToken(104));
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            /**
             * Despite the name, this is a sequence. It passes only when scanToken(122) returns
             * false, and the declarator group after it is optional.
             */
            private boolean lookaheadScan122OrDeclaratorGroup(int index) {
                lookaheadLimit = Integer.MAX_VALUE;
                savedToken = this.cursor = this.currentToken2;

                try {
                    boolean result;
                    // A true from scanToken(122) ends the check at once with false;
                    // parseDeclaratorGroup is not tried.
                    if (scanToken(122)) {
                        result = true;
                    } else {
                        Token start = this.cursor;
                        // Whether the group matches or not, result stays false and the check
                        // passes. The group only moves the cursor.
                        if (parseDeclaratorGroup()) {
                            this.cursor = start;
                        }
                        result = false;
                    }
                    return (!result);
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            /**
             * Optional token 122 followed by a required declarator group, the reverse arrangement
             * of lookaheadScan122OrDeclaratorGroup.
             */
            private boolean lookaheadScan122ThenDeclaratorGroup(int index) {
                lookaheadLimit = Integer.MAX_VALUE;
                savedToken = this.cursor = this.currentToken2;

                try {
                    Token start = this.cursor;
                    // A true from the scan rewinds to start, so parseDeclaratorGroup always begins
                    // where 122 would have been.
                    if (scanToken(122)) {
                        this.cursor = start;
                    }
                    return (!parseDeclaratorGroup());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadQualifier2(int index) {
                lookaheadLimit = 3;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchQualifier2());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadExpressionStart(int index) {
                lookaheadLimit = 1;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchExpressionStart());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            /**
             * Same body as lookaheadScForkOrMap.
             */
            private boolean lookaheadScForkOrMapAlt(int index) {
                lookaheadLimit = Integer.MAX_VALUE;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return ((matchScForkOrMapToTarget()) ? false : true);
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadScMethodCall(int index) {
                lookaheadLimit = Integer.MAX_VALUE;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return ((parseScMethodCall()) ? false : true);
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadGuardedRule(int index) {
                lookaheadLimit = 1;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchGuardedRule());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadSingleRule(int index) {
                lookaheadLimit = 1;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchSingleRule());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadTrailingRule(int index) {
                lookaheadLimit = 2;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (!matchTrailingRule());
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            /**
             * Same body as lookaheadScan19Or20, and likewise a sequence of 19 then 20.
             */
            private boolean lookaheadScan19Or20Alt(int index) {
                lookaheadLimit = Integer.MAX_VALUE;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return (((scanToken(19)) ? true : ((scanToken(20)) ? true : false)) != false ? false : true);
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            private boolean lookaheadStreamInsertion(int index) {
                lookaheadLimit = Integer.MAX_VALUE;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return ((matchStreamInsertion()) ? false : true);
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            /**
             * Sequence checked: token 143, zero or more tokens 56, one or more matchRepeatedItem,
             * then one of skipToKind27, token 28, token 31, token 23 or token 21. The first of
             * these parts to return true fails the whole check.
             */
            private boolean lookaheadDeclaratorSeq(int index) {
                lookaheadLimit = Integer.MAX_VALUE;
                savedToken = this.cursor = this.currentToken2;

                try {
                    boolean result;
                    // A true from the scan fails the check without trying the later parts.
                    if (scanToken(143)) {
                        result = true;
                    } else {
                        // consume tokens of kind 56 as long as they match
                        Token start;
                        do {
                            start = this.cursor;
                        } while (!scanToken(56));
                        // Undoes any advance made by the scan that returned true, so the next part
                        // begins right after the last matched 56.
                        this.cursor = start;
                        // The first matchRepeatedItem is required: a true here fails the check.
                        if (matchRepeatedItem()) {
                            result = true;
                        } else {
                            Token itemStart;
                            // Further items are optional. The loop runs until matchRepeatedItem
                            // returns true, and itemStart then holds the position before that last
                            // attempt.
                            do {
                                itemStart = this.cursor;
                            } while (!matchRepeatedItem());
                            // Puts the cursor back before the item that returned true, so the
                            // choice below starts right after the last matched item.
                            this.cursor = itemStart;
                            // Every alternative below starts from optionStart, so an alternative
                            // that returned true leaves no partial advance for the next one.
                            Token optionStart = this.cursor;
                            // result stays false, and the check passes, as soon as any alternative
                            // returns false. The nested ifs go on only while each earlier
                            // alternative returned true.
                            result = false;
                            if (skipToKind27()) {
                                this.cursor = optionStart;
                                if (scanToken(28)) {
                                    this.cursor = optionStart;
                                    if (scanToken(31)) {
                                        this.cursor = optionStart;
                                        if (scanToken(23)) {
                                            this.cursor = optionStart;
                                            // Last alternative. Its return value becomes result
                                            // directly, so the check fails only when all five
                                            // alternatives returned true.
                                            result = scanToken(21);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return (!result);
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
            /**
             * Same body as lookaheadDeclaratorTail2.
             */
            private boolean lookaheadDeclaratorTail2Alt(int index) {
                lookaheadLimit = Integer.MAX_VALUE;
                savedToken = this.cursor = this.currentToken2;

                try {
                    return ((parseDeclaratorTail2()) ? false : true);
                } catch (LookaheadSuccess e) {
                    return true;
                }

            }
        
}
