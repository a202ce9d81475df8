package jindent.formatter;

/**
 * Every match method follows one convention: the first step that returns true ends the method with
 * true, and false comes back only when each required step returned false. Backtracking is done
 * only by copying cursor into a local and assigning it back later.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer
{
    /** Cursor into the token input */
    private Token cursor;

    /** Set while a semantic lookahead check on the token text runs */
    private boolean speculating = false;
    private boolean semanticLookahead;

    private boolean matchSimpleExpr2() {
        if (scanSimpleExpr()) {
            return true;
        }
        return false;
    }

    private boolean matchElementList() {
        if (scanListElement()) {
            return true;
        }
        // repeat while further separators or elements follow
        Token saved;
        // The loop repeats until one round gets true from either check. Because of the
        // short-circuit, scanListElement is not called in a round where scanToken(28) already
        // returned true.
        do {
            saved = cursor;
        } while (!(scanToken(28) || scanListElement()));
        // This goes back to the start of the round that returned true, so only rounds that
        // returned false keep their advance. If the first round returns true, the cursor ends
        // where the loop began.
        cursor = saved;
        return false;
    }

    /**
     * Kind 143 is required. The simple expression that follows is optional.
     */
    private boolean matchNameAndOptionalExpr() {
        if (scanToken(143)) {
            return true;
        }
        // Optional part: if matchSimpleExpr2 returns true, the cursor rewinds, so the attempt
        // consumes nothing. Its result never decides what this method returns.
        Token saved = cursor;
        if (matchSimpleExpr2()) {
            cursor = saved;
        }
        return false;
    }

    private boolean matchSimpleExprAlt() {
        if (scanSimpleExpr()) {
            return true;
        }
        return false;
    }

    private boolean matchTypeSpec() {
        if (scanToken(80)) {
            return true;
        }
        // When matchSimpleExprAlt returns true, the cursor rewinds and matchNameAndOptionalExpr is
        // tried from the same token. True results here only when both return true.
        Token saved = cursor;
        if (matchSimpleExprAlt()) {
            cursor = saved;
            if (matchNameAndOptionalExpr()) {
                return true;
            }
        }
        return false;
    }

    private boolean matchDeclarator() {
        if (scanStatement()) {
            return true;
        }
        return false;
    }

    private boolean matchInitializer() {
        if (scanStatement()) {
            return true;
        }
        return false;
    }

    private boolean matchParameterList() {
        if (scanStatement()) {
            return true;
        }
        return false;
    }

    private boolean matchStatementHead2() {
        if (matchBracedInit()) {
            return true;
        }
        return false;
    }

    /**
     * This is a fixed false result: no token is scanned and the cursor stays where it was. It can
     * be static because it reads no instance state.
     */
    private static boolean matchEmptyHeadSuffix() {
        return false;
    }

    private boolean matchTemplateArgs3() {
        if (scanStatement()) {
            return true;
        }
        return false;
    }

    private static boolean matchEmptyTemplateSuffix() {
        return false;
    }

    private boolean matchPostfixOp3() {
        if (scanPostfixOp()) {
            return true;
        }
        return false;
    }

    private static boolean matchEmptyPostfixSuffix() {
        return false;
    }

    /**
     * The required sequence is kind 119, kind 23, an optional element list, then kind 24. If the
     * element list returns true it rewinds, and kind 24 is then scanned directly after kind 23.
     */
    private boolean matchBracedInit() {
        if (scanToken(119)) {
            return true;
        }
        if (scanToken(23)) {
            return true;
        }
        Token saved = cursor;
        if (matchElementList()) {
            cursor = saved;
        }
        if (scanToken(24)) {
            return true;
        }
        return false;
    }

    private boolean matchQualifier() {
        if (scanQualifier()) {
            return true;
        }
        return false;
    }

    private static boolean matchEmptyQualifierSuffix() {
        return false;
    }

    private boolean matchWaitMacro() {
        // speculating is raised only for the span of the hasTokenText call and is lowered again
        // before semanticLookahead is tested.
        speculating = true;
        hasTokenText(1, "W_BEGIN");
        semanticLookahead = false;
        speculating = false;
        if (!semanticLookahead) {
            return true;
        }
        if (scanToken(143)) {
            return true;
        }
        Token saved = cursor;
        if (matchQualifier()) {
            cursor = saved;
        }
        speculating = true;
        hasTokenText(1, "W_DO");
        semanticLookahead = false;
        speculating = false;
        if (!semanticLookahead) {
            return true;
        }
        if (scanToken(143)) {
            return true;
        }
        Token saved1;
        // Zero or more statements: the loop stops at the first scanStatement that returns true.
        do {
            saved1 = cursor;
        } while (!scanStatement());
        // This undoes the attempt that returned true, so the W_ESCAPE check starts right after the
        // last statement that returned false.
        cursor = saved1;
        speculating = true;
        hasTokenText(1, "W_ESCAPE");
        semanticLookahead = false;
        speculating = false;
        if (!semanticLookahead) {
            return true;
        }
        if (scanToken(143)) {
            return true;
        }
        Token saved2;
        // The same repetition as above, ending at the first true from scanStatement.
        do {
            saved2 = cursor;
        } while (!scanStatement());
        cursor = saved2;
        speculating = true;
        hasTokenText(1, "W_END");
        semanticLookahead = false;
        speculating = false;
        if (!semanticLookahead) {
            return true;
        }
        if (scanToken(143)) {
            return true;
        }
        return false;
    }

    private boolean matchAttrSpec() {
        if (scanAttrSpec()) {
            return true;
        }
        return false;
    }

    private boolean matchSensitivity() {
        if (scanSensitivity()) {
            return true;
        }
        return false;
    }

    private boolean matchBlockItem() {
        if (scanStatement()) {
            return true;
        }
        return false;
    }

    private boolean matchNameSpec() {
        if (scanNameSpec()) {
            return true;
        }
        return false;
    }

    private boolean matchVarList() {
        if (scanVarList()) {
            return true;
        }
        return false;
    }

    private boolean matchPointerTag() {
        if (scanToken(112)) {
            return true;
        }
        return false;
    }

    private boolean matchAccessSpec2() {
        if (scanAccessSpec()) {
            return true;
        }
        return false;
    }

    private static boolean matchEmptyAccessSuffix() {
        return false;
    }

    private boolean matchLoopBody() {
        if (scanLoopItem()) {
            return true;
        }
        return false;
    }

    private boolean matchCallArgs() {
        if (scanCallArgs()) {
            return true;
        }
        return false;
    }

    private boolean matchOptionalNameBlock() {
        if (scanToken(79)) {
            return true;
        }
        // scanNameSpec and matchBlockItem are tried from the same start. True results only when
        // both return true.
        Token saved = cursor;
        if (scanNameSpec()) {
            cursor = saved;
            if (matchBlockItem()) {
                return true;
            }
        }
        return false;
    }

    private boolean matchPointerTagAlt() {
        if (scanToken(112)) {
            return true;
        }
        return false;
    }

    private boolean matchAssignOp() {
        if (scanAssignOp()) {
            return true;
        }
        return false;
    }

    private boolean matchAssignOpAlt() {
        if (scanAssignOp()) {
            return true;
        }
        return false;
    }

    /**
     * Kind 21 is followed by kind 22. False results only when both scans return false.
     */
    private boolean matchSignToken() {
        if (scanToken(21)) {
            return true;
        }
        if (scanToken(22)) {
            return true;
        }
        return false;
    }

    private boolean matchQualifiedName() {
        if (scanQualifiedName()) {
            return true;
        }
        return false;
    }

    private boolean matchMapToTarget() {
        speculating = true;
        hasTokenText(1, "SC_MAP_TO_TARGET");
        semanticLookahead = false;
        speculating = false;
        if (!semanticLookahead) {
            return true;
        }
        if (scanToken(143)) {
            return true;
        }
        if (scanToken(23)) {
            return true;
        }
        if (scanToken(143)) {
            return true;
        }
        if (scanToken(28)) {
            return true;
        }
        if (scanMapArgument()) {
            return true;
        }
        if (scanToken(28)) {
            return true;
        }
        // When the attribute spec returns true, the cursor rewinds and kind 143 is scanned from
        // that same position.
        Token saved = cursor;
        if (matchAttrSpec()) {
            cursor = saved;
            if (scanToken(143)) {
                return true;
            }
        }
        if (scanToken(24)) {
            return true;
        }
        return false;
    }

    private boolean matchTemplateHead() {
        if (scanTemplateHead()) {
            return true;
        }
        return false;
    }

    /**
     * Kind 23 is followed by kind 24, the same pair that surrounds the element list in
     * matchBracedInit.
     */
    private boolean matchParenPair() {
        if (scanToken(23)) {
            return true;
        }
        if (scanToken(24)) {
            return true;
        }
        return false;
    }

    /**
     * Kind 50 is scanned twice in succession. False results only when both scans return false.
     */
    private boolean matchDotDot() {
        if (scanToken(50)) {
            return true;
        }
        if (scanToken(50)) {
            return true;
        }
        return false;
    }

    /**
     * This is the same two-step scan of kind 50 as matchDotDot.
     */
    private boolean matchArrowPair() {
        if (scanToken(50)) {
            return true;
        }
        if (scanToken(50)) {
            return true;
        }
        return false;
    }

    /**
     * The two optional prefixes (kind 112, then call arguments) can each be skipped without moving
     * the cursor. Kind 116, the access spec and the decl specifier are then required in that
     * order, two more optional parts follow, and scanDeclarator closes the sequence.
     */
    private boolean matchDeclStatement() {
        Token saved = cursor;
        if (scanToken(112)) {
            cursor = saved;
        }
        Token saved1 = cursor;
        if (scanCallArgs()) {
            cursor = saved1;
        }
        if (scanToken(116)) {
            return true;
        }
        if (scanAccessSpec()) {
            return true;
        }
        if (scanDeclSpecifier()) {
            return true;
        }
        Token saved2 = cursor;
        if (matchPostfixOp3()) {
            cursor = saved2;
        }
        Token saved3 = cursor;
        if (matchBracedInit()) {
            cursor = saved3;
        }
        if (scanDeclarator()) {
            return true;
        }
        return false;
    }

    /**
     * The sequence is kind 120, then kind 19, then zero or more loop bodies, then kind 20.
     */
    private boolean matchBraceBlock() {
        if (scanToken(120)) {
            return true;
        }
        if (scanToken(19)) {
            return true;
        }
        Token saved;
        do {
            saved = cursor;
        } while (!matchLoopBody());
        // This drops the loop-body attempt that returned true, so kind 20 is scanned from where
        // the last body that returned false ended.
        cursor = saved;
        if (scanToken(20)) {
            return true;
        }
        return false;
    }

    private boolean matchKeywordA() {
        if (scanToken(57)) {
            return true;
        }
        return false;
    }

    private boolean matchLoopItem() {
        if (scanLoopItem()) {
            return true;
        }
        return false;
    }

    /**
     * The cursor is reset to saved before each further token kind is tried, so every scan starts
     * from the same token. True results only when all eleven kinds (31, 35, 36, 32, 33, 34, 40,
     * 39, 41, 38, 37, in that order) return true. For example, a false from kind 31 skips the rest
     * and returns false at once.
     */
    private boolean matchCompoundAssignOp() {
        Token saved = cursor;
        if (scanToken(31)) {
            cursor = saved;
            if (scanToken(35)) {
                cursor = saved;
                if (scanToken(36)) {
                    cursor = saved;
                    if (scanToken(32)) {
                        cursor = saved;
                        if (scanToken(33)) {
                            cursor = saved;
                            if (scanToken(34)) {
                                cursor = saved;
                                if (scanToken(40)) {
                                    cursor = saved;
                                    if (scanToken(39)) {
                                        cursor = saved;
                                        if (scanToken(41)) {
                                            cursor = saved;
                                            if (scanToken(38)) {
                                                cursor = saved;
                                                if (scanToken(37)) {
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
            }
        }
        return false;
    }

    private boolean matchSignPair() {
        if (scanToken(21)) {
            return true;
        }
        if (scanToken(22)) {
            return true;
        }
        return false;
    }

    private boolean matchSignPairAltB() {
        if (scanToken(19)) {
            return true;
        }
        if (scanToken(20)) {
            return true;
        }
        return false;
    }

    private boolean matchScKeywordFunc() {
        // The keywords are tried from one saved position. The cursor is reset before each next
        // check, so progress made while testing one keyword never carries into the next.
        Token saved = cursor;
        speculating = true;
        hasTokenText(1, "sc_assert");
        semanticLookahead = false;
        speculating = false;
        if (!semanticLookahead || scanToken(143)) {
            cursor = saved;
            speculating = true;
            hasTokenText(1, "sc_set_time_resolution");
            semanticLookahead = false;
            speculating = false;
            if (!semanticLookahead || scanToken(143)) {
                cursor = saved;
                speculating = true;
                hasTokenText(1, "sc_set_default_time_unit");
                semanticLookahead = false;
                speculating = false;
                if (!semanticLookahead || scanToken(143)) {
                    cursor = saved;
                    speculating = true;
                    hasTokenText(1, "sc_wait_routine");
                    semanticLookahead = false;
                    speculating = false;
                    if (!semanticLookahead || scanToken(143)) {
                        cursor = saved;
                        speculating = true;
                        hasTokenText(1, "sc_next_trigger");
                        semanticLookahead = false;
                        speculating = false;
                        if (!semanticLookahead || scanToken(143)) {
                            cursor = saved;
                            speculating = true;
                            hasTokenText(1, "sc_trace");
                            semanticLookahead = false;
                            speculating = false;
                            if (!semanticLookahead || scanToken(143)) {
                                cursor = saved;
                                speculating = true;
                                hasTokenText(1, "sc_create_vcd_trace_file");
                                semanticLookahead = false;
                                speculating = false;
                                if (!semanticLookahead || scanToken(143)) {
                                    cursor = saved;
                                    speculating = true;
                                    hasTokenText(1, "sc_create_wif_trace_file");
                                    semanticLookahead = false;
                                    speculating = false;
                                    if (!semanticLookahead || scanToken(143)) {
                                        cursor = saved;
                                        speculating = true;
                                        hasTokenText(1, "sc_create_isdb_trace_file");
                                        semanticLookahead = false;
                                        speculating = false;
                                        if (!semanticLookahead || scanToken(143)) {
                                            cursor = saved;
                                            speculating = true;
                                            hasTokenText(1, "sc_close_wif_trace_file");
                                            semanticLookahead = false;
                                            speculating = false;
                                            if (!semanticLookahead || scanToken(143)) {
                                                cursor = saved;
                                                speculating = true;
                                                hasTokenText(1, "sc_close_isdb_trace_file");
                                                semanticLookahead = false;
                                                speculating = false;
                                                if (!semanticLookahead || scanToken(143)) {
                                                    cursor = saved;
                                                    speculating = true;
                                                    hasTokenText(1, "sc_close_vcd_trace_file");
                                                    semanticLookahead = false;
                                                    speculating = false;
                                                    if (!semanticLookahead || scanToken(143)) {
                                                        cursor = saved;
                                                        speculating = true;
                                                        hasTokenText(1, "sc_bind_routine");
                                                        semanticLookahead = false;
                                                        speculating = false;
                                                        if (!semanticLookahead || scanToken(143)) {
                                                            cursor = saved;
                                                            speculating = true;
                                                            hasTokenText(1, "sc_ref_routine");
                                                            semanticLookahead = false;
                                                            speculating = false;
                                                            if (!semanticLookahead || scanToken(143)) {
                                                                cursor = saved;
                                                                speculating = true;
                                                                hasTokenText(1, "sc_cref_routine");
                                                                semanticLookahead = false;
                                                                speculating = false;
                                                                if (!semanticLookahead || scanToken(143)) {
                                                                    cursor = saved;
                                                                    speculating = true;
                                                                    hasTokenText(1, "sc_main_main_routine");
                                                                    semanticLookahead = false;
                                                                    speculating = false;
                                                                    if (!semanticLookahead || scanToken(143)) {
                                                                        cursor = saved;
                                                                        speculating = true;
                                                                        hasTokenText(1, "sc_set_stop_mode_routine");
                                                                        semanticLookahead = false;
                                                                        speculating = false;
                                                                        if (!semanticLookahead || scanToken(143)) {
                                                                            cursor = saved;
                                                                            speculating = true;
                                                                            hasTokenText(1, "sc_gen_unique_name_routine");
                                                                            semanticLookahead = false;
                                                                            speculating = false;
                                                                            if (!semanticLookahead || scanToken(143)) {
                                                                                cursor = saved;
                                                                                speculating = true;
                                                                                hasTokenText(1, "sc_abs_routine");
                                                                                semanticLookahead = false;
                                                                                speculating = false;
                                                                                if (!semanticLookahead || scanToken(143)) {
                                                                                    cursor = saved;
                                                                                    speculating = true;
                                                                                    hasTokenText(1, "sc_max_routine");
                                                                                    semanticLookahead = false;
                                                                                    speculating = false;
                                                                                    if (!semanticLookahead || scanToken(143)) {
                                                                                        cursor = saved;
                                                                                        speculating = true;
                                                                                        hasTokenText(1, "sc_min_routine");
                                                                                        semanticLookahead = false;
                                                                                        speculating = false;
                                                                                        if (!semanticLookahead || scanToken(143)) {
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
            }
        }
        return false;
    }

    /**
     * One matchLoopItem is required before the loop, and the loop then takes zero or more further
     * items. So at least one item sits between kind 19 and kind 20.
     */
    private boolean matchParenthesizedItems() {
        if (scanToken(19)) {
            return true;
        }
        if (matchLoopItem()) {
            return true;
        }
        Token saved;
        do {
            saved = cursor;
        } while (!matchLoopItem());
        // This goes back to before the item attempt that returned true, so kind 20 follows the
        // last item that returned false.
        cursor = saved;
        if (scanToken(20)) {
            return true;
        }
        return false;
    }

    /**
     * Kind 76 is required. The sign pair that follows is optional and rewinds when it returns
     * true.
     */
    private boolean matchOptionalSign() {
        if (scanToken(76)) {
            return true;
        }
        Token saved = cursor;
        if (matchSignPair()) {
            cursor = saved;
        }
        return false;
    }

    private boolean matchWaitExpr() {
        if (scanWaitExpr()) {
            return true;
        }
        return false;
    }

    private boolean matchSignPairAlt() {
        if (scanToken(21)) {
            return true;
        }
        if (scanToken(22)) {
            return true;
        }
        return false;
    }

    /**
     * A statement is required. The name block that follows is optional and leaves the cursor
     * unchanged when it returns true.
     */
    private boolean matchOptionalSpecifier() {
        if (scanStatement()) {
            return true;
        }
        Token saved = cursor;
        if (matchOptionalNameBlock()) {
            cursor = saved;
        }
        return false;
    }

    private static boolean matchEmptySpecifierSuffix() {
        return false;
    }

    /**
     * Kind 92 is required. The alternative sign pair that follows is optional and rewinds when it
     * returns true.
     */
    private boolean matchHeaderToken() {
        if (scanToken(92)) {
            return true;
        }
        Token saved = cursor;
        if (matchSignPairAlt()) {
            cursor = saved;
        }
        return false;
    }

    /**
     * The sequence is kind 120, then kind 143, then the wait expression and parenthesized items as
     * alternatives from one position.
     */
    private boolean matchKeywordWithArgs() {
        if (scanToken(120)) {
            return true;
        }
        if (scanToken(143)) {
            return true;
        }
        // When scanWaitExpr returns true, the cursor rewinds and matchParenthesizedItems starts
        // from the same token.
        Token saved = cursor;
        if (scanWaitExpr()) {
            cursor = saved;
            if (matchParenthesizedItems()) {
                return true;
            }
        }
        return false;
    }

}
