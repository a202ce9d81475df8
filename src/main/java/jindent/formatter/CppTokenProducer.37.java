package jindent.formatter;

/**
 * Lookahead predicates for C++ formatting. Each is* method tests whether a construct starts at
 * cursor, saving cursor in locals and assigning it back to undo probes.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {

    /**
     * Position that the scan and match calls read from. Predicates save it in locals and reassign
     * it to backtrack.
     */
    private Token cursor;

    /** Symbol table. */
    private jindent.cpp.ScopeStack symbolTable = new jindent.cpp.ScopeStack();
    /** Whether speculative parsing is in progress. */
    private boolean speculating = false;
    /** Temporary state for speculative parsing result. */
    private boolean keywordMatched;

    /**
     * True only when matchMemberItem succeeds and then, reread from the start, parseQualifierList
     * also succeeds.
     */
    private boolean isCastPrefix() {
        Token saved;
        Token saved1;
        saved = cursor;
        saved1 = cursor;
        // A successful optional probe is rewound, so it consumes nothing. saved and saved1 hold
        // the same start position.
        if (matchUcSimple()) {
            cursor = saved1;
        }
        boolean result1;
        if (matchMemberItem()) {
            result1 = true;
        } else {
            Token saved2;
            boolean result2;
            saved2 = cursor;
            {
                // Both scans read the same token: a hit on scanToken(56) is rewound before
                // scanToken(46) is tried.
                Token saved3 = cursor;
                result2 = scanToken(56);
                if (result2) {
                    cursor = saved3;
                    result2 = scanToken(46);
                }
            }
            if (result2) {
                cursor = saved2;
            }
            // This branch leaves result1 false whatever the probe found; only the cursor position
            // can differ.
            result1 = false;
        }
        if (result1) {
            // Rewinds to the start, so the qualifier check rereads the tokens matchMemberItem
            // consumed.
            cursor = saved;
            if (matchSizeofOperand()) {
                cursor = saved1;
            }
            boolean result2;
            if (parseQualifierList()) {
                result2 = true;
            } else {
                Token saved3;
                saved3 = cursor;
                boolean result3;
                {
                    Token saved4 = cursor;
                    result3 = scanToken(56);
                    if (result3) {
                        cursor = saved4;
                        result3 = scanToken(46);
                    }
                }
                if (result3) {
                    cursor = saved3;
                }
                result2 = false;
            }
            if (result2) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when matchMemberItem succeeds after the optional prefix. The later probe only
     * moves or restores the cursor, and the method then returns false.
     */
    private boolean isUnaryOperatorPrefix() {
        Token saved = cursor;
        if (matchUcSimple()) {
            cursor = saved;
        }
        if (matchMemberItem()) {
            return true;
        }
        Token saved1;
        saved1 = cursor;
        boolean result1;
        {
            Token saved2 = cursor;
            result1 = scanToken(56);
            if (result1) {
                cursor = saved2;
                result1 = scanToken(46);
            }
        }
        if (result1) {
            cursor = saved1;
        }
        return false;
    }

    /**
     * The gate passes when matchBracketExpr succeeds, token 79 scans, or matchBracketExpr and
     * matchRuOperand both succeed from the same position.
     */
    private boolean isClassKeywordStart() {
        boolean result;
        Token saved;
        saved = cursor;
        if (matchBracketExpr()) {
            result = true;
        } else {
            boolean inner1 = scanToken(79);
            if (inner1) {
                result = true;
            } else {
                Token s2 = cursor;
                result = matchBracketExpr();
                if (result) {
                    cursor = s2;
                    result = matchRuOperand();
                }
            }
        }
        if (result) {
            // Once the gate passes, the answer is whatever matchBracketExpr returns from the
            // start, and the tokens it matches stay consumed.
            cursor = saved;
            return matchBracketExpr();
        }
        return false;
    }

    /**
     * Accepts, in order, token 120, token 143, or a position where matchUnarySign succeeds
     * followed by token 19, a repeated-MA match, or a run that ends in token 20.
     */
    private boolean isTemplateArgumentStart() {
        boolean result;
        boolean result1;
        boolean result2;
        Token saved2;
        boolean result3;
        boolean result4;
        Token saved4;
        result = scanToken(120);
        if (result) {
            result1 = true;
        } else {
            result1 = scanToken(143);
            if (result1) {
                result2 = true;
            } else {
                saved2 = cursor;
                result2 = matchUnarySign();
                if (result2) {
                    // The unary-sign match is only a check: it is rewound, so the alternatives
                    // below read from where it started.
                    cursor = saved2;
                    result3 = scanToken(19);
                    if (result3) {
                        result4 = true;
                    } else {
                        result4 = matchRepeatedMA();
                        if (result4) {
                            result3 = true;
                        } else {
                            boolean loopResult = false;
                            // Exits only after matchRepeatedMA succeeds. That success is rewound,
                            // so scanToken(20) reads from where the last probe began.
                            while (!loopResult) {
                                saved4 = cursor;
                                loopResult = matchRepeatedMA();
                                if (loopResult) {
                                    cursor = saved4;
                                }
                            }
                            result3 = scanToken(20);
                        }
                    }
                    if (result3) {
                        result2 = true;
                    } else {
                        result2 = false;
                    }
                } else {
                    result2 = false;
                }
            }
            if (result2) {
                result1 = true;
            } else {
                result1 = false;
            }
        }
        if (result1) {
            return true;
        }
        return false;
    }

    /**
     * Same shape as isTemplateArgumentStart, except that matchPrimaryOperand takes the place of
     * matchRepeatedMA.
     */
    private boolean isTemplateHeadStart() {
        boolean result;
        boolean result1;
        boolean result2;
        Token saved2;
        boolean result3;
        boolean result4;
        Token saved4;
        result = scanToken(120);
        if (result) {
            result1 = true;
        } else {
            result1 = scanToken(143);
            if (result1) {
                result2 = true;
            } else {
                saved2 = cursor;
                result2 = matchUnarySign();
                if (result2) {
                    cursor = saved2;
                    result3 = scanToken(19);
                    if (result3) {
                        result4 = true;
                    } else {
                        result4 = matchPrimaryOperand();
                        if (result4) {
                            result3 = true;
                        } else {
                            boolean loopResult = false;
                            // Exits only after matchPrimaryOperand succeeds. That success is
                            // rewound before token 20 is scanned.
                            while (!loopResult) {
                                saved4 = cursor;
                                loopResult = matchPrimaryOperand();
                                if (loopResult) {
                                    cursor = saved4;
                                }
                            }
                            result3 = scanToken(20);
                        }
                    }
                    if (result3) {
                        result2 = true;
                    } else {
                        result2 = false;
                    }
                } else {
                    result2 = false;
                }
            }
            if (result2) {
                result1 = true;
            } else {
                result1 = false;
            }
        }
        if (result1) {
            return true;
        }
        return false;
    }

    /**
     * True only when matchKgOperand succeeds. The probe in the else branch can move the cursor but
     * never changes the result.
     */
    private boolean isTypeNameStart() {
        boolean result;
        if (matchKgOperand()) {
            result = true;
        } else {
            Token saved1;
            boolean result1;
            saved1 = cursor;
            {
                boolean inner1 = scanToken(79);
                if (inner1) {
                    result1 = true;
                } else {
                    Token s2 = cursor;
                    result1 = matchBracketExpr();
                    if (result1) {
                        cursor = s2;
                        result1 = matchArraySuffix();
                    }
                }
            }
            if (result1) {
                cursor = saved1;
            }
            result = false;
        }
        if (result) {
            return true;
        }
        return false;
    }

    private boolean isSpecifierStart() {
        if (matchSpecifier()) {
            return true;
        }
        return false;
    }

    /**
     * Two-pass lookahead whose outcome depends on whether the token two ahead already has an entry
     * in the current scope.
     */
    private boolean isUnknownNameDeclaration() {
        Token saved;
        boolean result;
        boolean result1;
        boolean result2;
        Token saved2;
        boolean result3;
        boolean result4;
        Token saved4;
        saved = cursor;
        speculating = true;
        // keywordMatched is true when the text of tokenAt(2) has no entry in the current scope of
        // symbolTable. speculating is raised only for the span of this one lookup and lowered
        // right after.
        keywordMatched = symbolTable.findInCurrent(tokenAt(2).text) == null;
        speculating = false;
        // When the name is not in the current scope, the prefix must also pass the primary-operand
        // variant below, or the method returns false. When the name is found, this gate is skipped
        // entirely.
        if (keywordMatched) {
            result = scanToken(120);
            if (result) {
                result1 = true;
            } else {
                result1 = scanToken(143);
                if (result1) {
                    result2 = true;
                } else {
                    saved2 = cursor;
                    result2 = matchUnarySign();
                    if (result2) {
                        cursor = saved2;
                        result3 = scanToken(19);
                        if (result3) {
                            result4 = true;
                        } else {
                            result4 = matchPrimaryOperand();
                            if (result4) {
                                result3 = true;
                            } else {
                                boolean loopResult = false;
                                while (!loopResult) {
                                    saved4 = cursor;
                                    loopResult = matchPrimaryOperand();
                                    if (loopResult) {
                                        cursor = saved4;
                                    }
                                }
                                result3 = scanToken(20);
                            }
                        }
                        if (result3) {
                            result2 = true;
                        } else {
                            result2 = false;
                        }
                    } else {
                        result2 = false;
                    }
                }
                if (result2) {
                    result1 = true;
                } else {
                    result1 = false;
                }
            }
            if (!result1) {
                return false;
            }
        }
        // Rewinds to the start so the deciding pass reads the same tokens the gate read. Only this
        // second pass, built on matchRepeatedMA, decides the result.
        cursor = saved;
        result = scanToken(120);
        if (result) {
            result1 = true;
        } else {
            result1 = scanToken(143);
            if (result1) {
                result2 = true;
            } else {
                saved2 = cursor;
                result2 = matchUnarySign();
                if (result2) {
                    cursor = saved2;
                    result3 = scanToken(19);
                    if (result3) {
                        result4 = true;
                    } else {
                        result4 = matchRepeatedMA();
                        if (result4) {
                            result3 = true;
                        } else {
                            boolean loopResult = false;
                            while (!loopResult) {
                                saved4 = cursor;
                                loopResult = matchRepeatedMA();
                                if (loopResult) {
                                    cursor = saved4;
                                }
                            }
                            result3 = scanToken(20);
                        }
                    }
                    if (result3) {
                        result2 = true;
                    } else {
                        result2 = false;
                    }
                } else {
                    result2 = false;
                }
            }
            if (result2) {
                result1 = true;
            } else {
                result1 = false;
            }
        }
        if (result1) {
            return true;
        }
        return false;
    }

    /**
     * Accepts token 120, token 19, or a run that ends in token 20. The loop exits only on a
     * successful matchLoopBody, which is rewound before token 20 is scanned.
     */
    private boolean isParenthesizedStart() {
        boolean result;
        boolean result1;
        Token saved1;
        result = scanToken(120);
        if (result) {
            result1 = true;
        } else {
            result1 = scanToken(19);
            if (!result1) {
                boolean loopResult = false;
                while (!loopResult) {
                    saved1 = cursor;
                    loopResult = matchLoopBody();
                    if (loopResult) {
                        cursor = saved1;
                    }
                }
                result1 = scanToken(20);
            }
        }
        if (result1) {
            return true;
        }
        return false;
    }

    /**
     * Same two-pass check as isUnknownNameDeclaration, step for step. The gate uses
     * matchPrimaryOperand and the deciding pass uses matchRepeatedMA.
     */
    private boolean isUndeclaredTypeDecl() {
        Token saved;
        boolean result;
        boolean result1;
        boolean result2;
        Token saved2;
        boolean result3;
        boolean result4;
        Token saved4;
        saved = cursor;
        speculating = true;
        keywordMatched = symbolTable.findInCurrent(tokenAt(2).text) == null;
        speculating = false;
        if (keywordMatched) {
            result = scanToken(120);
            if (result) {
                result1 = true;
            } else {
                result1 = scanToken(143);
                if (result1) {
                    result2 = true;
                } else {
                    saved2 = cursor;
                    result2 = matchUnarySign();
                    if (result2) {
                        cursor = saved2;
                        result3 = scanToken(19);
                        if (result3) {
                            result4 = true;
                        } else {
                            result4 = matchPrimaryOperand();
                            if (result4) {
                                result3 = true;
                            } else {
                                boolean loopResult = false;
                                while (!loopResult) {
                                    saved4 = cursor;
                                    loopResult = matchPrimaryOperand();
                                    if (loopResult) {
                                        cursor = saved4;
                                    }
                                }
                                result3 = scanToken(20);
                            }
                        }
                        if (result3) {
                            result2 = true;
                        } else {
                            result2 = false;
                        }
                    } else {
                        result2 = false;
                    }
                }
                if (result2) {
                    result1 = true;
                } else {
                    result1 = false;
                }
            }
            if (!result1) {
                return false;
            }
        }
        cursor = saved;
        result = scanToken(120);
        if (result) {
            result1 = true;
        } else {
            result1 = scanToken(143);
            if (result1) {
                result2 = true;
            } else {
                saved2 = cursor;
                result2 = matchUnarySign();
                if (result2) {
                    cursor = saved2;
                    result3 = scanToken(19);
                    if (result3) {
                        result4 = true;
                    } else {
                        result4 = matchRepeatedMA();
                        if (result4) {
                            result3 = true;
                        } else {
                            boolean loopResult = false;
                            while (!loopResult) {
                                saved4 = cursor;
                                loopResult = matchRepeatedMA();
                                if (loopResult) {
                                    cursor = saved4;
                                }
                            }
                            result3 = scanToken(20);
                        }
                    }
                    if (result3) {
                        result2 = true;
                    } else {
                        result2 = false;
                    }
                } else {
                    result2 = false;
                }
            }
            if (result2) {
                result1 = true;
            } else {
                result1 = false;
            }
        }
        if (result1) {
            return true;
        }
        return false;
    }

    /**
     * Same gate-then-recheck as isClassKeywordStart; the final answer comes from matchBracketExpr
     * at the start position.
     */
    private boolean isScopedNameStart() {
        boolean result;
        Token saved;
        boolean result1;
        saved = cursor;
        result1 = matchBracketExpr();
        if (result1) {
            result = true;
        } else {
            Token saved1;
            result = scanToken(79);
            if (result) {
                result1 = true;
            } else {
                saved1 = cursor;
                result1 = matchBracketExpr();
                if (result1) {
                    cursor = saved1;
                    result1 = matchRuOperand();
                }
            }
        }
        if (result1) {
            cursor = saved;
            return matchBracketExpr();
        }
        return false;
    }

    /**
     * True only when isUndeclaredTypeDecl passes and then, reread from the same start, token 120,
     * token 19, or a run of loop bodies ending in token 20 follows.
     */
    private boolean isConstructorCallStart() {
        Token saved;
        saved = cursor;
        if (isUndeclaredTypeDecl()) {
            // The cursor goes back to the start, so the second check rereads the tokens
            // isUndeclaredTypeDecl consumed.
            cursor = saved;
            boolean result1;
            if (scanToken(120)) {
                result1 = true;
            } else if (scanToken(19)) {
                result1 = true;
            } else {
                Token saved4;
                boolean loopResult = false;
                while (!loopResult) {
                    saved4 = cursor;
                    loopResult = matchLoopBody();
                    if (loopResult) {
                        cursor = saved4;
                    }
                }
                result1 = scanToken(20);
            }
            if (result1) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only on token 28. A successful isCastPrefix is rewound and its result ignored.
     */
    private boolean isNamedStatement() {
        Token saved;
        if (scanToken(28)) {
            return true;
        }
        saved = cursor;
        if (isCastPrefix()) {
            cursor = saved;
        }
        return false;
    }

    /**
     * The first four alternatives return at once and keep whatever tokens they consumed.
     */
    private boolean isPointerDeclarator() {
        boolean result;
        boolean result1;
        Token saved2;
        result = scanToken(88);
        if (result) {
            return true;
        }
        result = scanToken(23);
        if (result) {
            return true;
        }
        result = matchMemberListSequence();
        if (result) {
            return true;
        }
        result = scanToken(24);
        if (result) {
            return true;
        }
        // Falls back to the same bracket-expression gate as isScopedNameStart.
        Token saved1;
        saved1 = cursor;
        {
            result1 = matchBracketExpr();
            if (result1) {
                result = true;
            } else {
                result = scanToken(79);
                if (result) {
                    result1 = true;
                } else {
                    saved2 = cursor;
                    result1 = matchBracketExpr();
                    if (result1) {
                        cursor = saved2;
                        result1 = matchRuOperand();
                    }
                }
            }
            if (result1) {
                cursor = saved1;
                result1 = matchBracketExpr();
            }
        }
        if (result1) {
            // When the gate passes, the cursor returns to the start and isTypeNameStart alone
            // decides.
            cursor = saved1;
            if (isTypeNameStart()) {
                return true;
            }
        }
        return false;
    }

    private boolean isSystemCStatement() {
        Token saved;
        saved = cursor;
        // Probes each SystemC name in turn from the saved position; the flag is cleared after each probe.
        systemCNames: {
            speculating = true;
            hasTextAt(1, "sc_cycle");
            keywordMatched = false;
            speculating = false;
            if (keywordMatched && !scanToken(143)) {
                break systemCNames;
            }
            cursor = saved;
            speculating = true;
            hasTextAt(1, "sc_assert");
            keywordMatched = false;
            speculating = false;
            if (keywordMatched && !scanToken(143)) {
                break systemCNames;
            }
            cursor = saved;
            speculating = true;
            hasTextAt(1, "sc_start");
            keywordMatched = false;
            speculating = false;
            if (keywordMatched && !scanToken(143)) {
                break systemCNames;
            }
            cursor = saved;
            speculating = true;
            hasTextAt(1, "sc_set_time_resolution");
            keywordMatched = false;
            speculating = false;
            if (keywordMatched && !scanToken(143)) {
                break systemCNames;
            }
            cursor = saved;
            speculating = true;
            hasTextAt(1, "sc_set_default_time_unit");
            keywordMatched = false;
            speculating = false;
            if (keywordMatched && !scanToken(143)) {
                break systemCNames;
            }
            cursor = saved;
            speculating = true;
            hasTextAt(1, "sc_trace");
            keywordMatched = false;
            speculating = false;
            if (keywordMatched && !scanToken(143)) {
                break systemCNames;
            }
            cursor = saved;
            speculating = true;
            hasTextAt(1, "sc_create_vcd_trace_file");
            keywordMatched = false;
            speculating = false;
            if (keywordMatched && !scanToken(143)) {
                break systemCNames;
            }
            cursor = saved;
            speculating = true;
            hasTextAt(1, "sc_create_wif_trace_file");
            keywordMatched = false;
            speculating = false;
            if (keywordMatched && !scanToken(143)) {
                break systemCNames;
            }
            cursor = saved;
            speculating = true;
            hasTextAt(1, "sc_create_isdb_trace_file");
            keywordMatched = false;
            speculating = false;
            if (keywordMatched && !scanToken(143)) {
                break systemCNames;
            }
            cursor = saved;
            speculating = true;
            hasTextAt(1, "sc_close_wif_trace_file");
            keywordMatched = false;
            speculating = false;
            if (keywordMatched && !scanToken(143)) {
                break systemCNames;
            }
            cursor = saved;
            speculating = true;
            hasTextAt(1, "sc_close_isdb_trace_file");
            keywordMatched = false;
            speculating = false;
            if (keywordMatched && !scanToken(143)) {
                break systemCNames;
            }
            cursor = saved;
            speculating = true;
            hasTextAt(1, "sc_close_vcd_trace_file");
            keywordMatched = false;
            speculating = false;
            if (keywordMatched && !scanToken(143)) {
                break systemCNames;
            }
            cursor = saved;
            speculating = true;
            hasTextAt(1, "sc_bind_routine");
            keywordMatched = false;
            speculating = false;
            if (keywordMatched && !scanToken(143)) {
                break systemCNames;
            }
            cursor = saved;
            speculating = true;
            hasTextAt(1, "sc_ref_routine");
            keywordMatched = false;
            speculating = false;
            if (keywordMatched && !scanToken(143)) {
                break systemCNames;
            }
            cursor = saved;
            speculating = true;
            hasTextAt(1, "sc_cref_routine");
            keywordMatched = false;
            speculating = false;
            if (keywordMatched && !scanToken(143)) {
                break systemCNames;
            }
            cursor = saved;
            speculating = true;
            hasTextAt(1, "sc_set_stop_mode_routine");
            keywordMatched = false;
            speculating = false;
            if (keywordMatched && !scanToken(143)) {
                break systemCNames;
            }
            cursor = saved;
            speculating = true;
            hasTextAt(1, "sc_gen_unique_name_routine");
            keywordMatched = false;
            speculating = false;
            if (keywordMatched && !scanToken(143)) {
                break systemCNames;
            }
            cursor = saved;
            speculating = true;
            hasTextAt(1, "sc_abs_routine");
            keywordMatched = false;
            speculating = false;
            if (keywordMatched && !scanToken(143)) {
                break systemCNames;
            }
            cursor = saved;
            speculating = true;
            hasTextAt(1, "sc_max_routine");
            keywordMatched = false;
            speculating = false;
            if (keywordMatched && !scanToken(143)) {
                break systemCNames;
            }
            cursor = saved;
            speculating = true;
            hasTextAt(1, "sc_min_routine");
            keywordMatched = false;
            speculating = false;
            if (keywordMatched && !scanToken(143)) {
                break systemCNames;
            }
            cursor = saved;
            speculating = true;
            hasTextAt(1, "sc_stop_here_routine");
            keywordMatched = false;
            speculating = false;
            if (keywordMatched && !scanToken(143)) {
                break systemCNames;
            }
            return true;
        }
        if (scanToken(23)) {
            return true;
        }
        saved = cursor;
        if (matchBlockItem()) {
            cursor = saved;
        }
        if (scanToken(24)) {
            return true;
        }
        return false;
    }

    private boolean isSemicolon() {
        if (scanToken(46)) {
            return true;
        }
        return false;
    }

}
