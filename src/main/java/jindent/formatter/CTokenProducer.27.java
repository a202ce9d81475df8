package jindent.formatter;

// Lookahead helpers that scan token sequences for C declarations, declarators, pointers,
// storage specifiers and statement bodies, resetting the scan position where an alternative
// has to be tried again.
public final class CTokenProducer extends AbstractTokenProducer implements TokenSource {
    /**
     * Scan position. Every mark saves this reference, and every rewind assigns a saved mark back
     * to it.
     */
    private Token currentToken2;
    /**
     * Set to true only while an isTextAt check runs. It is cleared before any matchKind call
     * consumes tokens.
     */
    private boolean speculating = false;
    /**
     * Holds the result of the most recent isTextAt check. It is read right after that check,
     * before the next check overwrites it.
     */
    private boolean speculationMatched;

    private boolean matchesKind113() {
        if (matchKind(113)) return true;
        return false;
    }

    private boolean matchesKind45() {
        if (matchKind(45)) return true;
        return false;
    }

    private boolean matchesCallArgs() {
        if (matchBracketCall()) return true;
        return false;
    }

    /**
     * Optional pointer or reference prefix. When isTextAt(1, "*") holds, kind 56 must match, or
     * the method returns false. When isTextAt(1, "&") holds, kind 45 must match. If neither text
     * check holds, nothing is consumed and the result is true, so an absent prefix counts as a
     * match.
     */
    private boolean matchesPointerPrefix() {
        Token mark = this.currentToken2;
        speculating = true;
        speculationMatched = isTextAt(1, "*");
        speculating = false;
        if (speculationMatched) {
            if (!matchKind(56)) return false;
        }
        // The "&" check restarts from the position saved before the "*" branch. This gives back a
        // consumed kind 56 before kind 45 is tried.
        this.currentToken2 = mark;
        speculating = true;
        speculationMatched = isTextAt(1, "&");
        speculating = false;
        if (speculationMatched) {
            if (!matchKind(45)) return false;
        }
        return true;
    }

    private boolean matchesKind56() {
        if (matchKind(56)) return true;
        return false;
    }

    private boolean matchesKind113Again() {
        if (matchKind(113)) return true;
        return false;
    }

    private boolean skipUntilKind113() {
        if (matchesKind113()) return true;
        Token mark;
        do {
            mark = this.currentToken2;
        } while (!matchesKind113());
        this.currentToken2 = mark;
        return false;
    }

    private boolean matchesKind70OrSemi() {
        if (matchKind(70)) return true;
        if (parseSemiList()) return true;
        return false;
    }

    private boolean matchesCallArgsAgain() {
        if (matchBracketCall()) return true;
        return false;
    }

    private boolean skipUntilKind113Again() {
        if (matchKind(113)) return true;
        Token mark;
        do {
            mark = this.currentToken2;
        } while (!matchKind(113));
        this.currentToken2 = mark;
        return false;
    }

    private boolean matchesKind113OrSkip() {
        Token mark = this.currentToken2;
        boolean result;
        if (matchKind(113)) {
            result = true;
        } else {
            Token mark1;
            do {
                mark1 = this.currentToken2;
            } while (!matchKind(113));
            this.currentToken2 = mark1;
            result = false;
        }
        if (result) {
            this.currentToken2 = mark;
        }
        if (matchKind(56)) return true;
        return false;
    }

    private boolean skipUntilKind113Alt() {
        if (matchesKind113Again()) return true;
        Token mark;
        do {
            mark = this.currentToken2;
        } while (!matchesKind113Again());
        this.currentToken2 = mark;
        return false;
    }

    private boolean matchesCallArgsThird() {
        if (matchBracketCall()) return true;
        return false;
    }

    private boolean matchesFunctionHead() {
        Token mark;
        do {
            mark = this.currentToken2;
        } while (!matchBracketCall());
        this.currentToken2 = mark;
        Token mark1 = this.currentToken2;
        // A successful pointer probe is rewound to mark1, so a match leaves the position
        // unchanged.
        if (matchesPointerDecl()) {
            this.currentToken2 = mark1;
        }
        boolean result = false;
        if (lookaheadAlt7()) {
            result = true;
        } else {
            Token mark2 = this.currentToken2;
            if (matchKind(30)) {
                // Kinds 30 through 40 are each tried from mark2. result becomes true only when all
                // eleven kinds match at that same position.
                this.currentToken2 = mark2;
                if (matchKind(31)) {
                    this.currentToken2 = mark2;
                    if (matchKind(32)) {
                        this.currentToken2 = mark2;
                        if (matchKind(33)) {
                            this.currentToken2 = mark2;
                            if (matchKind(34)) {
                                this.currentToken2 = mark2;
                                if (matchKind(35)) {
                                    this.currentToken2 = mark2;
                                    if (matchKind(36)) {
                                        this.currentToken2 = mark2;
                                        if (matchKind(37)) {
                                            this.currentToken2 = mark2;
                                            if (matchKind(38)) {
                                                this.currentToken2 = mark2;
                                                if (matchKind(39)) {
                                                    this.currentToken2 = mark2;
                                                    if (matchKind(40)) {
                                                        result = true;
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
        if (result) return true;
        return false;
    }

    private boolean matchesKind79OrSemi() {
        if (matchKind(79)) return true;
        if (matchKind(113)) return true;
        if (parseSemiList()) return true;
        return false;
    }

    private boolean matchesKind113Then() {
        Token mark = this.currentToken2;
        boolean result;
        if (matchesKind113Again()) {
            result = true;
        } else {
            Token mark1;
            do {
                mark1 = this.currentToken2;
            } while (!matchesKind113Again());
            this.currentToken2 = mark1;
            result = false;
        }
        if (result) {
            this.currentToken2 = mark;
        }
        if (matchKind(56)) return true;
        if (matchKind(113)) return true;
        return false;
    }

    private boolean matchesFunctionDeclWrap() {
        if (matchFunctionDecl()) return true;
        return false;
    }

    private boolean matchesDeclarator() {
        Token mark;
        do {
            mark = this.currentToken2;
        } while (!matchBracketCall());
        this.currentToken2 = mark;
        Token mark1 = this.currentToken2;
        if (matchesPointerPrefix()) {
            this.currentToken2 = mark1;
        }
        // A successful lookaheadAlt7 ends the method at once, and the kind chain below is not
        // tried.
        if (lookaheadAlt7()) return true;
        Token mark2 = this.currentToken2;
        // All eleven kinds 30 to 40 must match from mark2 for an early true. Otherwise
        // matchesPostfixOrPrimary decides.
        if (matchKind(30)) {
            this.currentToken2 = mark2;
            if (matchKind(31)) {
                this.currentToken2 = mark2;
                if (matchKind(32)) {
                    this.currentToken2 = mark2;
                    if (matchKind(33)) {
                        this.currentToken2 = mark2;
                        if (matchKind(34)) {
                            this.currentToken2 = mark2;
                            if (matchKind(35)) {
                                this.currentToken2 = mark2;
                                if (matchKind(36)) {
                                    this.currentToken2 = mark2;
                                    if (matchKind(37)) {
                                        this.currentToken2 = mark2;
                                        if (matchKind(38)) {
                                            this.currentToken2 = mark2;
                                            if (matchKind(39)) {
                                                this.currentToken2 = mark2;
                                                if (matchKind(40)) {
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
        if (matchesPostfixOrPrimary()) return true;
        return false;
    }

    /**
     * Kind 84 alone is enough. Otherwise a successful expression probe is rewound, and
     * parseSemiList decides from the original position.
     */
    private boolean matchesKind84OrSemi() {
        boolean result;
        if (matchKind(84)) {
            result = true;
        } else {
            Token mark = this.currentToken2;
            if (matchesExpressionOnly()) {
                this.currentToken2 = mark;
            }
            result = parseSemiList();
        }
        if (result) return true;
        return false;
    }

    private boolean matchesKind27() {
        if (matchKind(27)) return true;
        return false;
    }

    /**
     * Two phases, both measured from mark. First a declarator shape is recognised. Then the
     * position goes back to mark, and the kind 59/60 or lookaheadAlt7 check, the primary check and
     * the parameter item must all succeed from the same start.
     */
    private boolean matchesDeclaratorTail() {
        Token mark = this.currentToken2;
        Token mark1;
        do {
            mark1 = this.currentToken2;
        } while (!matchBracketCall());
        this.currentToken2 = mark1;
        Token mark2 = this.currentToken2;
        if (matchesPointerPrefix()) {
            this.currentToken2 = mark2;
        }
        boolean result;
        if (lookaheadAlt7()) {
            result = true;
        } else {
            boolean allTried = false;
            Token mark3 = this.currentToken2;
            if (matchKind(30)) {
                this.currentToken2 = mark3;
                if (matchKind(31)) {
                    this.currentToken2 = mark3;
                    if (matchKind(32)) {
                        this.currentToken2 = mark3;
                        if (matchKind(33)) {
                            this.currentToken2 = mark3;
                            if (matchKind(34)) {
                                this.currentToken2 = mark3;
                                if (matchKind(35)) {
                                    this.currentToken2 = mark3;
                                    if (matchKind(36)) {
                                        this.currentToken2 = mark3;
                                        if (matchKind(37)) {
                                            this.currentToken2 = mark3;
                                            if (matchKind(38)) {
                                                this.currentToken2 = mark3;
                                                if (matchKind(39)) {
                                                    this.currentToken2 = mark3;
                                                    if (matchKind(40)) {
                                                        allTried = true;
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
            // allTried is true only when every kind from 30 to 40 matched at mark3. Otherwise the
            // result depends on matchesPostfixOrPrimary.
            result = allTried || matchesPostfixOrPrimary();
        }
        if (result) {
            // Rewinds to the start, so the second phase sees the same tokens as the first.
            this.currentToken2 = mark;
            Token mark4 = this.currentToken2;
            boolean result2;
            // Kinds 59 and 60 are both tried from mark4. result2 is true without lookaheadAlt7
            // only when both match there.
            if (matchKind(59)) {
                this.currentToken2 = mark4;
                if (matchKind(60)) {
                    result2 = true;
                } else {
                    result2 = lookaheadAlt7();
                }
            } else {
                result2 = lookaheadAlt7();
            }
            if (result2) {
                // matchesPrimary and parseParameterItem each start from mark. Both must succeed
                // from there for the method to return true.
                this.currentToken2 = mark;
                if (matchesPrimary()) {
                    this.currentToken2 = mark;
                    if (parseParameterItem()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean matchesKind66OrSemi() {
        if (matchKind(66) || parseSemiList()) return true;
        return false;
    }

    private boolean matchesKind27OrIdent() {
        if (matchKind(27)) return true;
        if (matchKind(113)) return true;
        return false;
    }

    /**
     * Fifteen keyword kinds (97 to 111, in the order listed) are each tried from the same mark.
     * The method returns true only when all of them match at that position.
     */
    private boolean matchesKeywordList() {
        Token mark = this.currentToken2;
        if (matchKind(97)) {
            this.currentToken2 = mark;
            if (matchKind(98)) {
                this.currentToken2 = mark;
                if (matchKind(101)) {
                    this.currentToken2 = mark;
                    if (matchKind(102)) {
                        this.currentToken2 = mark;
                        if (matchKind(105)) {
                            this.currentToken2 = mark;
                            if (matchKind(106)) {
                                this.currentToken2 = mark;
                                if (matchKind(99)) {
                                    this.currentToken2 = mark;
                                    if (matchKind(100)) {
                                        this.currentToken2 = mark;
                                        if (matchKind(103)) {
                                            this.currentToken2 = mark;
                                            if (matchKind(104)) {
                                                this.currentToken2 = mark;
                                                if (matchKind(107)) {
                                                    this.currentToken2 = mark;
                                                    if (matchKind(108)) {
                                                        this.currentToken2 = mark;
                                                        if (matchKind(111)) {
                                                            this.currentToken2 = mark;
                                                            if (matchKind(109)) {
                                                                this.currentToken2 = mark;
                                                                if (matchKind(110)) {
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
        return false;
    }

    private boolean matchesKind45Simple() {
        if (matchKind(45)) return true;
        return false;
    }

    /**
     * Alternatives are tried in order, and the first success returns. These are the
     * statement-then-call form, kind 23, a kind 113 or 56 lead, and then kind 24 or 23.
     */
    private boolean matchesLabelTail() {
        if (matchesStatementThenCall()) return true;
        if (matchKind(23)) return true;
        Token mark = this.currentToken2;
        Token mark1 = this.currentToken2;
        boolean result;
        if (matchesKind113Again()) {
            result = true;
        } else {
            Token loopMark;
            do {
                loopMark = this.currentToken2;
            } while (!matchesKind113Again());
            this.currentToken2 = loopMark;
            result = false;
        }
        if (result) {
            this.currentToken2 = mark1;
        }
        // Short-circuit: kind 113 is tried only when kind 56 fails.
        if (matchKind(56) || matchKind(113)) {
            // After a 56 or 113 match, the position goes back to mark, so the following kind 113
            // check starts from the original token.
            this.currentToken2 = mark;
            boolean result2;
            if (matchesKind113()) {
                result2 = true;
            } else {
                Token loopMark;
                do {
                    loopMark = this.currentToken2;
                } while (!matchesKind113());
                this.currentToken2 = loopMark;
                result2 = false;
            }
            if (result2) return true;
        }
        if (matchKind(24)) return true;
        if (matchKind(23)) return true;
        Token mark2 = this.currentToken2;
        // A successful matchesSpecThen29 probe is rewound, so kind 24 is tried from mark2.
        if (matchesSpecThen29()) {
            this.currentToken2 = mark2;
        }
        if (matchKind(24)) return true;
        Token mark3 = this.currentToken2;
        if (matchKind(69)) {
            this.currentToken2 = mark3;
        }
        return false;
    }

    private boolean matchesKind56Simple() {
        if (matchKind(56)) return true;
        return false;
    }

    /**
     * Kinds 56 and 45 are both tried from mark. The result is true only when both match at the
     * same position.
     */
    private boolean matchesKind56ThenKind45() {
        Token mark = this.currentToken2;
        if (matchKind(56)) {
            this.currentToken2 = mark;
            if (matchKind(45)) return true;
        }
        return false;
    }

    private boolean matchesKind70OrSemiAlt() {
        if (matchKind(70) || parseSemiList()) return true;
        return false;
    }

    /**
     * Kind 25 or kind 113 each returns true on a direct match.
     */
    private boolean matchesKind25OrIdent() {
        if (matchKind(25)) return true;
        if (matchKind(113)) return true;
        Token mark;
        do {
            mark = this.currentToken2;
        } while (!(matchKind(27) || matchKind(113)));
        this.currentToken2 = mark;
        return false;
    }

    private boolean matchesCallArgsFourth() {
        if (matchBracketCall()) return true;
        return false;
    }

    private boolean matchesStorageOpt() {
        if (parseStorageQualifier()) return true;
        return false;
    }

    private boolean matchesPointerOpt() {
        if (parsePointerList()) return true;
        return false;
    }

    /**
     * The same two checks as matchesPointerPrefix, written as one condition. The "&" test is
     * reached only when the "*" part did not apply or kind 56 matched. The position is rewound to
     * mark before the "&" test.
     */
    private boolean matchesPointerDecl() {
        Token mark = this.currentToken2;
        speculating = true;
        speculationMatched = isTextAt(1, "*");
        speculating = false;
        if (!speculationMatched || matchKind(56)) {
            this.currentToken2 = mark;
            speculating = true;
            speculationMatched = isTextAt(1, "&");
            speculating = false;
            if (!speculationMatched || matchKind(45)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesSpecifierStart() {
        if (matchKind(79) || matchKind(113) || parseSemiList()) return true;
        return false;
    }

    private boolean matchesKind45Alt() {
        if (matchKind(45)) return true;
        return false;
    }

    private boolean matchesCallArgsFifth() {
        if (matchBracketCall()) return true;
        return false;
    }

    /**
     * The storage qualifier is optional: a successful match is rewound, so the cast operator is
     * tried from the original position. Only parseCastOperator can make this method return true.
     * The following kind 56/45 probe is rewound when it succeeds and always ends in false.
     */
    private boolean matchesCastPrefix() {
        Token mark = this.currentToken2;
        if (matchesStorageOpt()) {
            this.currentToken2 = mark;
        }
        if (parseCastOperator()) return true;
        Token mark1 = this.currentToken2;
        Token mark2 = this.currentToken2;
        boolean result;
        if (matchKind(56)) {
            this.currentToken2 = mark2;
            result = matchKind(45);
        } else {
            result = false;
        }
        if (result) {
            this.currentToken2 = mark1;
        }
        return false;
    }

    private boolean matchesKind56Alt() {
        if (matchKind(56)) return true;
        return false;
    }

    private boolean matchesKind56ThenKind45Alt() {
        Token mark = this.currentToken2;
        if (matchKind(56)) {
            this.currentToken2 = mark;
            if (matchKind(45)) return true;
        }
        return false;
    }

    private boolean matchesFunctionDeclAlt() {
        if (matchFunctionDecl()) return true;
        return false;
    }

    /**
     * Like matchesDeclarator, but without the leading bracket-call scan and without the postfix
     * fallback. Only lookaheadAlt7, or all of kinds 30 to 40 at mark1, give true.
     */
    private boolean matchesDeclaratorHead() {
        Token mark = this.currentToken2;
        if (matchesPointerDecl()) {
            this.currentToken2 = mark;
        }
        if (lookaheadAlt7()) return true;
        Token mark1 = this.currentToken2;
        if (matchKind(30)) {
            this.currentToken2 = mark1;
            if (matchKind(31)) {
                this.currentToken2 = mark1;
                if (matchKind(32)) {
                    this.currentToken2 = mark1;
                    if (matchKind(33)) {
                        this.currentToken2 = mark1;
                        if (matchKind(34)) {
                            this.currentToken2 = mark1;
                            if (matchKind(35)) {
                                this.currentToken2 = mark1;
                                if (matchKind(36)) {
                                    this.currentToken2 = mark1;
                                    if (matchKind(37)) {
                                        this.currentToken2 = mark1;
                                        if (matchKind(38)) {
                                            this.currentToken2 = mark1;
                                            if (matchKind(39)) {
                                                this.currentToken2 = mark1;
                                                if (matchKind(40)) {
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

    private boolean matchesStatementBodyAlt() {
        if (matchStatementBody()) return true;
        return false;
    }

    /**
     * Four groups are each started from mark: (79, 113 or semi list), (70 or semi list), (66 or
     * semi list), then (84, or semi list after a rewound expression probe). All four must succeed
     * from the same start.
     */
    private boolean matchesSpecifierChain() {
        Token mark = this.currentToken2;
        if (matchKind(79) || matchKind(113) || parseSemiList()) {
            this.currentToken2 = mark;
            if (matchKind(70) || parseSemiList()) {
                this.currentToken2 = mark;
                if (matchKind(66) || parseSemiList()) {
                    this.currentToken2 = mark;
                    boolean result;
                    // Same rule as matchesKind84OrSemi: kind 84 alone is enough, otherwise
                    // parseSemiList decides.
                    if (matchKind(84)) {
                        result = true;
                    } else {
                        Token mark1 = this.currentToken2;
                        if (matchesExpressionOnly()) {
                            this.currentToken2 = mark1;
                        }
                        result = parseSemiList();
                    }
                    if (result) return true;
                }
            }
        }
        return false;
    }

    private boolean matchesStorageAlt() {
        if (parseStorageQualifier()) return true;
        return false;
    }

    private boolean matchesSkipPointer() {
        if (matchesCallArgsFifth()) return true;
        Token mark;
        do {
            mark = this.currentToken2;
        } while (!matchesCallArgsFifth());
        this.currentToken2 = mark;
        Token mark1 = this.currentToken2;
        if (matchesPointerOpt()) {
            this.currentToken2 = mark1;
        }
        return false;
    }

    /**
     * The storage qualifier probe is rewound on success, so matchesPostfixOrPrimary always starts
     * where this method started.
     */
    private boolean matchesStorageThenPostfix() {
        Token mark = this.currentToken2;
        if (parseStorageQualifier()) {
            this.currentToken2 = mark;
        }
        if (matchesPostfixOrPrimary()) return true;
        return false;
    }

    private boolean matchesStorageOnly() {
        if (parseStorageQualifier()) return true;
        return false;
    }

    private boolean matchesStatementBodyOnly() {
        if (matchStatementBody()) return true;
        return false;
    }

    private boolean matchesKind27ThenDeclTail() {
        if (matchKind(27)) return true;
        if (matchesDeclaratorTail()) return true;
        return false;
    }

    /**
     * Two phases from mark. First, a storage probe (rewound on success) and then postfix or
     * primary must match. Second, after rewinding to mark, a storage probe and then the cast
     * operator must match. A kind 56/45 pair after a failed phase is rewound and never changes the
     * false result.
     */
    private boolean matchesPostfixAlt() {
        Token mark = this.currentToken2;
        Token mark1 = this.currentToken2;
        if (matchesStorageOnly()) {
            this.currentToken2 = mark1;
        }
        boolean result;
        if (matchesPostfixOrPrimary()) {
            result = true;
        } else {
            Token mark2 = this.currentToken2;
            Token mark3 = this.currentToken2;
            boolean pair;
            if (matchKind(56)) {
                this.currentToken2 = mark3;
                pair = matchKind(45);
            } else {
                pair = false;
            }
            if (pair) {
                this.currentToken2 = mark2;
            }
            result = false;
        }
        if (result) {
            // Phase two restarts at mark, so the cast operator is checked from the same token as
            // the postfix form.
            this.currentToken2 = mark;
            Token mark4 = this.currentToken2;
            if (matchesStorageOpt()) {
                this.currentToken2 = mark4;
            }
            boolean result2;
            if (parseCastOperator()) {
                result2 = true;
            } else {
                Token mark5 = this.currentToken2;
                Token mark6 = this.currentToken2;
                boolean pair;
                if (matchKind(56)) {
                    this.currentToken2 = mark6;
                    pair = matchKind(45);
                } else {
                    pair = false;
                }
                if (pair) {
                    this.currentToken2 = mark5;
                }
                result2 = false;
            }
            if (result2) return true;
        }
        return false;
    }

    /**
     * Returns true only through matchesPostfixOrPrimary. The kind 56/45 pair probe after it is
     * rewound when it matches and leaves the result false.
     */
    private boolean matchesPostfixTail() {
        Token mark = this.currentToken2;
        if (matchesStorageOnly()) {
            this.currentToken2 = mark;
        }
        if (matchesPostfixOrPrimary()) return true;
        Token mark1 = this.currentToken2;
        Token mark2 = this.currentToken2;
        boolean pair;
        if (matchKind(56)) {
            this.currentToken2 = mark2;
            pair = matchKind(45);
        } else {
            pair = false;
        }
        if (pair) {
            this.currentToken2 = mark1;
        }
        return false;
    }

    /**
     * matchStatementBody must match first. The position then goes back to mark, so the bracket
     * call is checked from the same start.
     */
    private boolean matchesStatementThenCall() {
        Token mark = this.currentToken2;
        if (matchStatementBody()) {
            this.currentToken2 = mark;
            boolean result;
            if (matchesCallArgsFifth()) {
                result = true;
            } else {
                Token mark1;
                do {
                    mark1 = this.currentToken2;
                } while (!matchesCallArgsFifth());
                this.currentToken2 = mark1;
                Token mark2 = this.currentToken2;
                if (matchesPointerOpt()) {
                    this.currentToken2 = mark2;
                }
                result = false;
            }
            if (result) return true;
        }
        return false;
    }

    /**
     * matchesDeclaratorTail is tried first. parseSemiList is the last alternative and returns true
     * on its own.
     */
    private boolean matchesDeclTail() {
        if (matchesDeclaratorTail()) return true;
        Token mark;
        do {
            mark = this.currentToken2;
        } while (!matchesKind27ThenDeclTail());
        this.currentToken2 = mark;
        if (parseSemiList()) return true;
        return false;
    }

    private boolean matchesFunctionDeclSkip() {
        if (matchesFunctionDeclAlt()) return true;
        Token mark;
        do {
            mark = this.currentToken2;
        } while (!matchesFunctionDeclAlt());
        this.currentToken2 = mark;
        return false;
    }

    private boolean matchesStorageOnlyAlt() {
        if (parseStorageQualifier()) return true;
        return false;
    }
}
