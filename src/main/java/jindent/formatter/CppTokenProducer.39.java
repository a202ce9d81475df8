package jindent.formatter;

/**
 * Every rule method returns a boolean and moves the shared cursor. A caller saves the cursor first
 * and writes it back when the next alternative must start from the same token.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {

    /**
     * Shared by all rule methods, so a rule that does not restore it leaves the next rule starting
     * wherever it stopped.
     */
    private Token cursor;
    /**
     * In this file it is true only for the span of a hasTextAt call, and is reset right after.
     */
    private boolean speculating = false;
    private boolean keywordMatched;

    private boolean parseScSpecialStatement() {
        if (matchTagSemicolon()) return true;
        Token saved;
        // Each pass records the position and then tries again from wherever the last attempt
        // stopped. When matchTagSemicolon finally returns true, the cursor goes back to the
        // position from before that attempt.
        do {
            saved = cursor;
        } while (!matchTagSemicolon());
        cursor = saved;
        Token start = cursor;
        // the keyword check runs, but its result is not kept
        speculating = true;
        hasTextAt(1, "SC_MAP_TO_TARGET");
        keywordMatched = false;
        speculating = false;
        if (keywordMatched && !matchMapToTarget()) {
            Token beforeAttributes = cursor;
            if (parseAttributeList2()) cursor = beforeAttributes;
            return false;
        }
        cursor = start;
        speculating = true;
        hasTextAt(1, "SC_FORK");
        keywordMatched = false;
        speculating = false;
        if (keywordMatched && !matchForkJoinSection()) return false;
        cursor = start;
        // Every test in this chain starts from start. The method returns true only when all of
        // them return true in this order, ending with matchCompoundHead.
        if (matchStreamInsertion()) {
            cursor = start;
            if (matchTypeSpecifierSeq()) {
                cursor = start;
                if (matchTypeSpecifierSeq()) {
                    cursor = start;
                    if (parseScopedName()) {
                        cursor = start;
                        if (matchTypeSpecifierSeq()) {
                            cursor = start;
                            if (matchNestedExpression()) {
                                cursor = start;
                                if (matchDeclarator2()) {
                                    cursor = start;
                                    if (matchFullDeclaration()) {
                                        cursor = start;
                                        if (skipToKind27()) {
                                            cursor = start;
                                            if (matchUntilCastEnd()) {
                                                cursor = start;
                                                if (matchBlockAfter119()) {
                                                    cursor = start;
                                                    if (matchPtrOperator()) {
                                                        cursor = start;
                                                        if (matchNotifyBlock() || skipToKind27()) {
                                                            cursor = start;
                                                            if (matchBracketedExpression()) {
                                                                cursor = start;
                                                                if (matchBracedBlock2()) {
                                                                    cursor = start;
                                                                    if (matchTrailingStatement()) {
                                                                        cursor = start;
                                                                        if (matchCompoundHead()) return true;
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
    private boolean parseScMethodCall2() {
        if (scanToken(27)) return true;
        return false;
    }
    private boolean parseScDeclarationPrefix() {
        Token saved = cursor;
        if (scanToken(143) || scanToken(143)) {
            cursor = saved;
            if (scanToken(143)) return true;
        }
        // If matchDeclSeq returns true the cursor is rewound. If it returns false, scanning of
        // token 19 continues from wherever it stopped.
        Token beforeDecl = cursor;
        if (matchDeclSeq()) cursor = beforeDecl;
        Token beforeToken = cursor;
        // Token 27 is tried only after token 19 returns true, and both are tried from the same
        // position.
        if (scanToken(19)) {
            cursor = beforeToken;
            if (scanToken(27)) return true;
        }
        return false;
    }
    private boolean matchStorageClass2Alt() {
        if (matchDeclSeq()) return true;
        return false;
    }
    private boolean matchPreprocessorLineAlt() {
        if (matchIdentifierLoop()) return true;
        return false;
    }
    private boolean parseScOptionalSpecifier() {
        Token saved = cursor;
        if (matchDeclSeq()) cursor = saved;
        Token beforeToken = cursor;
        if (scanToken(19)) {
            cursor = beforeToken;
            if (scanToken(27)) return true;
        }
        return false;
    }
    private boolean matchPrimaryExpression() {
        if (skipToKind27()) return true;
        return false;
    }
    private boolean matchTypeName() {
        if (parseDeclaration2()) return true;
        return false;
    }
    /**
     * Only the keyword lookahead runs with speculating set. A missing SC_MODULE ends the rule with
     * true before any token is scanned.
     */
    private boolean parseScModuleDeclaration() {
        speculating = true;
        keywordMatched = hasTextAt(1, "SC_MODULE");
        speculating = false;
        if (!keywordMatched) return true;
        // The first of these checks to return true ends the rule with true. False comes only when
        // all four return false.
        if (scanToken(143)) return true;
        if (scanToken(23)) return true;
        if (parseSemicolon()) return true;
        if (scanToken(24)) return true;
        return false;
    }
    private static boolean alwaysFalse() {
        return false;
    }
    private boolean matchDeclarator3() {
        if (matchCafSpecifier()) return true;
        return false;
    }
    private boolean parseScThreadDeclaration() {
        // the keyword check runs, but its result is not kept
        speculating = true;
        hasTextAt(1, "SC_THREAD");
        keywordMatched = false;
        speculating = false;
        if (!keywordMatched) return true;
        if (scanToken(143)) return true;
        if (scanToken(23)) return true;
        Token saved = cursor;
        if (matchPreprocessorLineAlt()) cursor = saved;
        if (scanToken(24)) return true;
        if (skipToKind27()) return true;
        return false;
    }
    /**
     * start is kept so that the second attempt, through matchAttributes and matchQualifierListAlt,
     * scans the same tokens as the first.
     */
    private boolean parseScStatementBody() {
        Token start = cursor;
        Token beforeItem = cursor;
        if (matchMemberItem()) cursor = beforeItem;
        boolean firstFailed;
        // firstFailed is set when matchMemberTail returns true. It is cleared on the other path,
        // which only tries tokens 56 and 46.
        if (matchMemberTail()) {
            firstFailed = true;
        } else {
            Token beforeToken = cursor;
            if (scanToken(56)) {
                cursor = beforeToken;
                // A true result for 46 rewinds to just before 56, so neither token stays consumed.
                if (scanToken(46)) cursor = beforeToken;
            }
            firstFailed = false;
        }
        if (firstFailed) {
            cursor = start;
            Token beforeAttributes = cursor;
            if (matchAttributes()) cursor = beforeAttributes;
            boolean secondFailed;
            if (matchQualifierListAlt()) {
                secondFailed = true;
            } else {
                Token beforeToken = cursor;
                if (scanToken(56)) {
                    cursor = beforeToken;
                    if (scanToken(46)) cursor = beforeToken;
                }
                secondFailed = false;
            }
            if (secondFailed) {
                cursor = start;
                // This is the only path that returns true, and it needs both attempts to set their
                // flags.
                if (scanToken(28)) return true;
            }
        }
        // The loop's only exit is scanToken(28) returning true. The cursor then goes back to just
        // before that token, and the method returns false.
        while (true) {
            Token beforeToken = cursor;
            boolean stop;
            if (scanToken(28)) {
                stop = true;
            } else {
                Token beforeCast = cursor;
                // A true cast prefix is rewound, so the next pass scans token 28 from the same
                // place.
                if (isCastPrefix()) cursor = beforeCast;
                stop = false;
            }
            if (stop) {
                cursor = beforeToken;
                return false;
            }
        }
    }
    private boolean parseScRepeatedDeclaration() {
        if (scanToken(143)) return true;
        if (scanToken(26)) return true;
        return false;
    }
    /**
     * One true call ends the rule at once. Otherwise calls repeat until one returns true, the
     * cursor returns to just before that call, and the result is false.
     */
    private boolean matchAccessModifier() {
        if (parseScThreadDeclaration()) return true;
        Token saved;
        do {
            saved = cursor;
        } while (!parseScThreadDeclaration());
        cursor = saved;
        return false;
    }
    private boolean matchInitializer2() {
        if (matchCafSpecifier()) return true;
        return false;
    }
    /**
     * Tokens 103, 110 and 104 are each tried from start. parseScModuleDeclaration runs only when
     * all three return true.
     */
    private boolean parseScPortDeclaration2() {
        Token start = cursor;
        if (scanToken(103)) {
            cursor = start;
            if (scanToken(110)) {
                cursor = start;
                if (scanToken(104)) {
                    cursor = start;
                    if (parseScModuleDeclaration()) return true;
                }
            }
        }
        // afterKeywords is wherever the keyword chain left the cursor. That is start if any step
        // returned true, else the point the false call reached.
        Token afterKeywords = cursor;
        Token beforeDecl = cursor;
        if (matchDeclSeq()) cursor = beforeDecl;
        Token beforeToken = cursor;
        boolean firstMatched = false;
        if (scanToken(19)) {
            cursor = beforeToken;
            firstMatched = scanToken(27);
        }
        // The second and third stages rerun from afterKeywords. The rule returns true only when
        // all three stages match.
        if (firstMatched) {
            cursor = afterKeywords;
            Token beforeSecond = cursor;
            boolean secondMatched = false;
            if (scanToken(143) || scanToken(143)) {
                cursor = beforeSecond;
                if (scanToken(143)) secondMatched = true;
            }
            // This is the same decl-then-19/27 check as the first stage. It is used when the 143
            // branch does not set secondMatched.
            if (!secondMatched) {
                Token beforeSecondDecl = cursor;
                if (matchDeclSeq()) cursor = beforeSecondDecl;
                Token beforeSecondToken = cursor;
                if (scanToken(19)) {
                    cursor = beforeSecondToken;
                    secondMatched = scanToken(27);
                }
            }
            if (secondMatched) {
                cursor = afterKeywords;
                boolean thirdMatched;
                // A true token 143 settles the third stage. Otherwise the braced group is tried
                // and rewound, then tokens 19 and 27 are tried.
                if (scanToken(143)) {
                    thirdMatched = true;
                } else {
                    Token beforeGroup = cursor;
                    if (matchBracedGroup()) cursor = beforeGroup;
                    Token beforeThirdToken = cursor;
                    if (scanToken(19)) {
                        cursor = beforeThirdToken;
                        thirdMatched = scanToken(27);
                    } else {
                        thirdMatched = false;
                    }
                }
                if (thirdMatched) return true;
            }
        }
        return false;
    }
    /**
     * All three tokens are tried from saved. The result is true only when 95, 94 and 93 all return
     * true.
     */
    private boolean matchSignOperator() {
        Token saved = cursor;
        if (scanToken(95)) {
            cursor = saved;
            if (scanToken(94)) {
                cursor = saved;
                if (scanToken(93)) return true;
            }
        }
        return false;
    }
    private boolean matchOperatorToken2() {
        Token saved = cursor;
        if (scanToken(63)) {
            cursor = saved;
            if (scanToken(64)) return true;
        }
        if (scanToken(143)) return true;
        if (scanToken(23)) return true;
        if (scanToken(24)) return true;
        return false;
    }
    private boolean matchBracketedExpression() {
        if (scanToken(21)) return true;
        Token saved = cursor;
        if (parseScRepeatedDeclaration()) cursor = saved;
        if (matchRepeatedRm()) return true;
        if (scanToken(22)) return true;
        Token beforeTail = cursor;
        if (skipToKind27()) cursor = beforeTail;
        return false;
    }
    private boolean matchDelimitedGroup() {
        if (scanToken(49)) return true;
        if (matchGroupContent()) return true;
        if (scanToken(50)) return true;
        return false;
    }
    private boolean matchTemplateArgs6() {
        if (matchTemplateArgList()) return true;
        return false;
    }
    /**
     * From start on, this is the same three-stage check as parseScPortDeclaration2, so a change to
     * one belongs in both.
     */
    private boolean parseScMethodCall() {
        Token saved = cursor;
        // A true template argument list is rewound, so the specifier loop scans from the same
        // token.
        if (matchTemplateArgList()) cursor = saved;
        Token beforeSpecifier;
        // Each pass records the position before matchCafSpecifier. The cursor ends just before the
        // call that returned true.
        do {
            beforeSpecifier = cursor;
        } while (!matchCafSpecifier());
        cursor = beforeSpecifier;
        Token start = cursor;
        if (scanToken(103)) {
            cursor = start;
            if (scanToken(110)) {
                cursor = start;
                if (scanToken(104)) {
                    cursor = start;
                    if (parseScModuleDeclaration()) return true;
                }
            }
        }
        Token afterKeywords = cursor;
        Token beforeDecl = cursor;
        if (matchDeclSeq()) cursor = beforeDecl;
        Token beforeToken = cursor;
        boolean firstMatched = false;
        if (scanToken(19)) {
            cursor = beforeToken;
            firstMatched = scanToken(27);
        }
        if (firstMatched) {
            cursor = afterKeywords;
            Token beforeSecond = cursor;
            boolean secondMatched = false;
            if (scanToken(143) || scanToken(143)) {
                cursor = beforeSecond;
                if (scanToken(143)) secondMatched = true;
            }
            if (!secondMatched) {
                Token beforeSecondDecl = cursor;
                if (matchDeclSeq()) cursor = beforeSecondDecl;
                Token beforeSecondToken = cursor;
                if (scanToken(19)) {
                    cursor = beforeSecondToken;
                    secondMatched = scanToken(27);
                }
            }
            if (secondMatched) {
                cursor = afterKeywords;
                boolean thirdMatched;
                if (scanToken(143)) {
                    thirdMatched = true;
                } else {
                    Token beforeGroup = cursor;
                    if (matchBracedGroup()) cursor = beforeGroup;
                    Token beforeThirdToken = cursor;
                    if (scanToken(19)) {
                        cursor = beforeThirdToken;
                        thirdMatched = scanToken(27);
                    } else {
                        thirdMatched = false;
                    }
                }
                if (thirdMatched) return true;
            }
        }
        return false;
    }
    private boolean matchLiteral() {
        if (matchKeywordThenOptionalGroup()) return true;
        return false;
    }
    private boolean matchParenthesizedGroup() {
        if (scanToken(49)) return true;
        if (matchGroupContent()) return true;
        if (scanToken(50)) return true;
        return false;
    }
    /**
     * A true statement body is rewound, so token 24 is scanned from the position after token 23.
     */
    private boolean matchBracedBlock() {
        if (scanToken(23)) return true;
        Token saved = cursor;
        if (parseScStatementBody()) cursor = saved;
        if (scanToken(24)) return true;
        return false;
    }
}
