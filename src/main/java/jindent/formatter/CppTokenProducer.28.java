package jindent.formatter;

// Lookahead probes: each sets the lookahead depth, starts scanning at the current token and
// tries one production. A scan that returns false, or one that throws LookaheadSuccess, counts
// as a match. The productions they call are declared in other sections of this class.
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {
    private Token currentToken2;
    private Token cursor;
    private Token savedToken;
    private int lookaheadLimit;

    /**
     * Depth-1 probe for matchDeclarationGroup. The parameter plays no part in the result; only the
     * scan decides it.
     */
    private boolean lookaheadAlt01(final int n) {
        int lookingAhead = 1;
        lookaheadLimit = lookingAhead;
        // Every probe starts at currentToken2, whatever position an earlier probe left in cursor.
        // Reordering these writes so the scan runs before cursor is reset would scan from a stale
        // position.
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            // lookingAhead does two jobs. It first holds the depth copied into lookaheadLimit,
            // then the scan result: 1 when the production did not match and 0 when it did. The
            // check below therefore inverts the scan's boolean into the probe's answer, where true
            // means match.
            lookingAhead = matchDeclarationGroup() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for matchGroupedTerm.
     */
    private boolean lookaheadAlt02(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchGroupedTerm() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for matchGroupedList.
     */
    private boolean lookaheadAlt03(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchGroupedList() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-1 probe for matchItemLoop.
     */
    private boolean lookaheadAlt04(final int n) {
        int lookingAhead = 1;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchItemLoop() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-1 probe for matchOptionalItemTail.
     */
    private boolean lookaheadAlt05(final int n) {
        int lookingAhead = 1;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchOptionalItemTail() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-1 probe for matchOptionalMemberItem.
     */
    private boolean lookaheadAlt06(final int n) {
        int lookingAhead = 1;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchOptionalMemberItem() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for matchCommaSeparated2.
     */
    private boolean lookaheadAlt07(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchCommaSeparated2() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for matchOperatorKeyword.
     */
    private boolean lookaheadAlt08(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchOperatorKeyword() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for matchMemberDeclaratorPair.
     */
    private boolean lookaheadAlt09(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchMemberDeclaratorPair() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for parseDeclaratorPair.
     */
    private boolean lookaheadAlt10(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = parseDeclaratorPair() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for parseCommaSequence.
     */
    private boolean lookaheadAlt11(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = parseCommaSequence() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for parseCommaExpr.
     */
    private boolean lookaheadAlt12(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = parseCommaExpr() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for parseCommaTerm.
     */
    private boolean lookaheadAlt13(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = parseCommaTerm() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for parseDottedSuffix.
     */
    private boolean lookaheadAlt14(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = parseDottedSuffix() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for parseSpecifierList.
     */
    private boolean lookaheadAlt15(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = parseSpecifierList() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for parseSpecifierChain.
     */
    private boolean lookaheadAlt16(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = parseSpecifierChain() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-3 probe for matchLiteralSeq, one of the few fixed depths above 2.
     */
    private boolean lookaheadAlt17(final int n) {
        int lookingAhead = 3;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchLiteralSeq() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for matchSignPairAlt.
     */
    private boolean lookaheadAlt18(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchSignPairAlt() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadAlt19(final int n) {
        // Depth Integer.MAX_VALUE instead of a small count, so the whole alternative is scanned
        // rather than a fixed number of leading tokens.
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            // Two alternatives: token kind 143, or matchStatementSeq. The start is saved so that,
            // if 143 does not match, the second alternative rescans from the same token and not
            // from wherever the failed scan stopped.
            Token saved = cursor;
            if (scanToken(143)) {
                cursor = saved;
                lookingAhead = matchStatementSeq() ? 1 : 0;
            } else {
                // Token 143 matched, so matchStatementSeq is never tried and the probe succeeds.
                lookingAhead = 0;
            }
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for matchScOptionalTail.
     */
    private boolean lookaheadAlt20(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchScOptionalTail() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for matchAlternativeRule.
     */
    private boolean lookaheadAlt21(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchAlternativeRule() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadAlt22(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            // The chained conditions form a sequence: token 23, parseOptionalDeclTail, token 24,
            // matchRecursiveRule. The first step that returns true stops the chain with 1, so the
            // probe matches only when all four match in this order. Reordering the operands
            // changes the accepted input.
            lookingAhead = scanToken(23) ? 1
                    : parseOptionalDeclTail() ? 1
                    : scanToken(24) ? 1
                    : matchRecursiveRule() ? 1
                    : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Unbounded-depth probe for matchScCallSequence.
     */
    private boolean lookaheadAlt23(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchScCallSequence() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-1 probe for matchSingleRule.
     */
    private boolean lookaheadAlt24(final int n) {
        int lookingAhead = 1;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchSingleRule() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Unbounded-depth probe for matchStatementSeq. It is identical to lookaheadAlt49 and is the
     * second alternative of lookaheadAlt19 without the token-143 shortcut.
     */
    private boolean lookaheadAlt25(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchStatementSeq() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadAlt26(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            // Sequence of parseOptionalDeclTail then token 24; a non-match in the first step skips
            // the token scan.
            lookingAhead = parseOptionalDeclTail() ? 1
                    : scanToken(24) ? 1
                    : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Unbounded-depth probe for parseSimpleDeclaration.
     */
    private boolean lookaheadAlt27(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = parseSimpleDeclaration() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Unbounded-depth probe that checks a single token of kind 23.
     */
    private boolean lookaheadAlt28(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = scanToken(23) ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-1 probe for parseCallOrDecl.
     */
    private boolean lookaheadAlt29(final int n) {
        int lookingAhead = 1;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = parseCallOrDecl() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-3 probe for parseOperatorToken2.
     */
    private boolean lookaheadAlt30(final int n) {
        int lookingAhead = 3;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = parseOperatorToken2() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadAlt31(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            // Same sequence as lookaheadAlt22: token 23, parseOptionalDeclTail, token 24,
            // matchRecursiveRule. The two probes are separate methods, so editing one leaves the
            // other unchanged.
            lookingAhead = scanToken(23) ? 1
                    : parseOptionalDeclTail() ? 1
                    : scanToken(24) ? 1
                    : matchRecursiveRule() ? 1
                    : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-1 probe for parseMemberList2.
     */
    private boolean lookaheadAlt32(final int n) {
        int lookingAhead = 1;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = parseMemberList2() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadAlt33(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            // Sequence of token 23 then matchIdentifierLoop; both must match.
            lookingAhead = scanToken(23) ? 1
                    : matchIdentifierLoop() ? 1
                    : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadAlt34(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            // Sequence of token 23, parseOptionalDeclTail, token 24. This is the same chain as
            // lookaheadAlt22 without matchRecursiveRule at the end.
            lookingAhead = scanToken(23) ? 1
                    : parseOptionalDeclTail() ? 1
                    : scanToken(24) ? 1
                    : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Unbounded-depth probe for parseDeclSpecSeq.
     */
    private boolean lookaheadAlt35(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = parseDeclSpecSeq() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadAlt36(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            // Same three-step sequence as lookaheadAlt34, kept as its own method.
            lookingAhead = scanToken(23) ? 1
                    : parseOptionalDeclTail() ? 1
                    : scanToken(24) ? 1
                    : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-1 probe for parseOptionalKeyword.
     */
    private boolean lookaheadAlt37(final int n) {
        int lookingAhead = 1;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = parseOptionalKeyword() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Unbounded-depth probe for matchBaseSpecifier.
     */
    private boolean lookaheadAlt38(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchBaseSpecifier() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Unbounded-depth probe for parseNestedBrackets.
     */
    private boolean lookaheadAlt39(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = parseNestedBrackets() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Unbounded-depth probe for matchLoopPattern.
     */
    private boolean lookaheadAlt40(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchLoopPattern() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for matchTrailingGap.
     */
    private boolean lookaheadAlt41(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchTrailingGap() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for matchBracketedRun.
     */
    private boolean lookaheadAlt42(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchBracketedRun() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for matchLeadingRun.
     */
    private boolean lookaheadAlt43(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchLeadingRun() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-1 probe for matchPrefixCheck.
     */
    private boolean lookaheadAlt44(final int n) {
        int lookingAhead = 1;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchPrefixCheck() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-3 probe for parseUntilMarker.
     */
    private boolean lookaheadAlt45(final int n) {
        int lookingAhead = 3;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = parseUntilMarker() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadAlt46(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            // Sequence: matchOptionalVoidPrefix, token 23, an optional matchIdentifierLoop, then
            // token 24. Any required step returning true ends the probe as a non-match.
            if (matchOptionalVoidPrefix()) {
                lookingAhead = 1;
            } else if (scanToken(23)) {
                lookingAhead = 1;
            } else {
                // matchIdentifierLoop is optional. When it fails, the cursor goes back to where
                // the loop began, so token 24 is tested at that position. When it matches,
                // scanning continues after it.
                Token saved = cursor;
                if (matchIdentifierLoop()) {
                    cursor = saved;
                }
                // Only reached after the prefix and token 23 matched. The result here alone
                // decides the probe.
                lookingAhead = scanToken(24) ? 1 : 0;
            }
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Unbounded-depth probe for matchKeywordThenOptionalGroup.
     */
    private boolean lookaheadAlt47(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchKeywordThenOptionalGroup() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Unbounded-depth probe for matchSequence.
     */
    private boolean lookaheadAlt48(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchSequence() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Same probe as lookaheadAlt25, kept as its own method.
     */
    private boolean lookaheadAlt49(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchStatementSeq() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Unbounded-depth probe for parseStatementHead.
     */
    private boolean lookaheadAlt50(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = parseStatementHead() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadAlt51(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            // Token 25 is optional. On a miss the cursor returns to the start, so both "25 then
            // 76" and "76" alone are accepted.
            Token saved = cursor;
            if (scanToken(25)) {
                cursor = saved;
            }
            // Token 76 is required in both cases. Its result alone decides the probe, because the
            // optional scan's result is discarded.
            lookingAhead = scanToken(76) ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Unbounded-depth probe for matchDeclWithPorts.
     */
    private boolean lookaheadAlt52(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchDeclWithPorts() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-1 probe for matchScInterface.
     */
    private boolean lookaheadAlt53(final int n) {
        int lookingAhead = 1;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchScInterface() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-1 probe for parseScStatementBody.
     */
    private boolean lookaheadAlt54(final int n) {
        int lookingAhead = 1;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = parseScStatementBody() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for matchAnnotation.
     */
    private boolean lookaheadAlt55(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchAnnotation() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for matchAttributes.
     */
    private boolean lookaheadAlt56(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchAttributes() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadAlt57(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            // parseOptionalQualifier is optional. When it does not match (nonzero), the cursor is
            // rewound so matchDeclaratorBody starts at the first token.
            Token saved = cursor;
            lookingAhead = parseOptionalQualifier() ? 1 : 0;
            if (lookingAhead != 0) {
                cursor = saved;
            }
            // The qualifier's result is overwritten here. It only moves the start position, and
            // matchDeclaratorBody alone decides whether the probe matches.
            lookingAhead = matchDeclaratorBody() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for matchDesignator.
     */
    private boolean lookaheadAlt58(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchDesignator() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for matchSizeofOperand.
     */
    private boolean lookaheadAlt59(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchSizeofOperand() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadAlt60(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            // Same optional-qualifier-then-body shape as lookaheadAlt57. The cursor is rewound
            // only when the qualifier fails.
            Token saved = cursor;
            lookingAhead = parseOptionalQualifier() ? 1 : 0;
            if (lookingAhead != 0) {
                cursor = saved;
            }
            lookingAhead = matchDeclaratorBody() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-1 probe for matchIdentOrCommaAlt.
     */
    private boolean lookaheadAlt61(final int n) {
        int lookingAhead = 1;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchIdentOrCommaAlt() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-1 probe for matchScPrefixEnd.
     */
    private boolean lookaheadAlt62(final int n) {
        int lookingAhead = 1;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchScPrefixEnd() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for matchSignPairVariant.
     */
    private boolean lookaheadAlt63(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchSignPairVariant() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for matchSignPair.
     */
    private boolean lookaheadAlt64(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchSignPair() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadAlt65(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            // Both operands scan token kind 50. As in the other chained probes each must match in
            // turn, so a single kind-50 match is not enough.
            lookingAhead = scanToken(50) ? 1
                    : scanToken(50) ? 1
                    : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-1 probe for matchAccessSpec2.
     */
    private boolean lookaheadAlt66(final int n) {
        int lookingAhead = 1;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchAccessSpec2() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-1 probe for matchTrailingRun.
     */
    private boolean lookaheadAlt67(final int n) {
        int lookingAhead = 1;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchTrailingRun() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Unbounded-depth probe that checks a single token of kind 122.
     */
    private boolean lookaheadAlt68(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = scanToken(122) ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadAlt69(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            // Sequence of token 121 then token 25; both are needed.
            lookingAhead = scanToken(121) ? 1
                    : scanToken(25) ? 1
                    : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for matchEnumSpec.
     */
    private boolean lookaheadAlt70(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchEnumSpec() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-1 probe for matchTemplateKeyword2.
     */
    private boolean lookaheadAlt71(final int n) {
        int lookingAhead = 1;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchTemplateKeyword2() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for matchNamespaceName.
     */
    private boolean lookaheadAlt72(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchNamespaceName() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Depth-2 probe for matchStorageClass.
     */
    private boolean lookaheadAlt73(final int n) {
        int lookingAhead = 2;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchStorageClass() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Unbounded-depth probe for matchSimpleType.
     */
    private boolean lookaheadAlt74(final int n) {
        int lookingAhead = Integer.MAX_VALUE;
        lookaheadLimit = lookingAhead;
        cursor = currentToken2;
        savedToken = this.cursor;
        try {
            lookingAhead = matchSimpleType() ? 1 : 0;
            if (lookingAhead == 0) {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }
}
