package jindent.formatter;

/**
 * Every lookahead method here follows one pattern. It resets the scan state to the current token
 * and runs a scan helper that returns true on a miss. It then inverts that result, so the method
 * returns true when its alternative matches. A LookaheadSuccess thrown during the scan also counts
 * as a match.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {
    private static final boolean FLAG_ALPHA = false;
    /**
     * Every lookahead starts from this token and only moves scanPosition, so the parser's own
     * position is unchanged whatever the outcome.
     */
    private Token token;
    private Token nextToken;
    // position of the scan while looking ahead, and the furthest token it may reach
    private Token scanPosition;
    private Token lastPosition;
    private int lookaheadLimit;
    /**
     * In the shown code this is true only for the duration of the hasTextAt calls in the port
     * lookaheads.
     */
    private boolean lookingAhead = false;
    private boolean semanticLookahead;

    // Each lookahead method below scans ahead from the current token without consuming it
    // and returns true when its alternative matches.
    private boolean lookaheadPointerSuffix(int limit) {
        // These fields must be reset before every scan. State left over from an earlier lookahead
        // would otherwise start this scan at the wrong token or under the wrong limit.
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !matchPointerSuffix();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadQualifiedPart(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !matchQualifiedPart();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadLiteralToken(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !matchLiteralToken();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadScanToken(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !scanToken(27);
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadExprStatement(int limit) {
        // The limit differs between methods (1, 2, 3 or Integer.MAX_VALUE). Each value belongs to
        // its own alternative, so changing one changes which inputs that choice accepts.
        lookaheadLimit = 1;
        lastPosition = scanPosition = token;
        try {
            return !parseExprStatement();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadEnumDecl(int limit) {
        lookaheadLimit = 1;
        lastPosition = scanPosition = token;
        try {
            return !parseEnumDecl();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadDeclarator(int limit) {
        lookaheadLimit = 1;
        lastPosition = scanPosition = token;
        try {
            return !parseDeclarator();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadStreamInsertion(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !matchStreamInsertion();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadSkipToKind(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            boolean failed;
            // A first kind-143 token is required, so zero occurrences is a miss.
            if (scanToken(143)) {
                failed = true;
            } else {
                Token start;
                // The position is saved before each further attempt so that the attempt that
                // misses consumes nothing.
                do {
                    start = scanPosition;
                } while (!scanToken(143));
                // This rewinds to the token that ended the repetition. For kinds 143, 143, 27 the
                // loop matches two tokens, misses on the third attempt and rewinds to the 27
                // before skipToKind27 runs.
                scanPosition = start;
                failed = skipToKind27();
            }
            return !failed;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadScopedName(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !parseScopedName();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadTypeSpecifierSeq(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !matchTypeSpecifierSeq();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadLongSequence(int limit) {
        lookaheadLimit = 1;
        lastPosition = scanPosition = token;
        try {
            return !matchLongSequenceAlt();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadUcOnly(int limit) {
        lookaheadLimit = 2;
        lastPosition = scanPosition = token;
        try {
            return !matchUcOnly();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadUcPhrase(int limit) {
        lookaheadLimit = 2;
        lastPosition = scanPosition = token;
        try {
            return !matchUcPhrase();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * The alternatives are tried in order and the first match wins. The scan reports a miss only
     * when every alternative misses.
     */
    private boolean lookaheadBaseTemplate(int lookAheadCount) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            Token pos = scanPosition;
            boolean failed = false;
            // tries each alternative in turn, restoring the scan position after a miss
            if (matchStreamInsertion()) {
                // A partial match advances scanPosition, so each alternative must restart from the
                // saved position or it would be checked against the wrong tokens.
                scanPosition = pos;
                if (matchTypeSpecifierSeq()) {
                    scanPosition = pos;
                    if (parseScopedName()) {
                        scanPosition = pos;
                        if (matchTypeSpecifierSeq()) {
                            scanPosition = pos;
                            if (matchArraySuffix2()) {
                                scanPosition = pos;
                                if (matchDeclarator2()) {
                                    scanPosition = pos;
                                    if (matchFullDeclaration()) {
                                        scanPosition = pos;
                                        if (skipToKind27()) {
                                            scanPosition = pos;
                                            if (matchPtrOperator()) {
                                                // This point is reached only after all nine
                                                // alternatives have missed.
                                                failed = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return !failed;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * The leading keyword is optional. On a miss, the position is rewound so that matchMemberItem
     * starts at the same token.
     */
    private boolean lookaheadDeclaratorChain(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            Token pos = scanPosition;
            // A true result means the keyword was absent. If it matched, the scan keeps the
            // advanced position and the member item must follow it.
            if (parseOptionalKeyword()) {
                scanPosition = pos;
            }
            return !matchMemberItem();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadDeclSpecSeq(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            Token pos = scanPosition;
            if (parseOptionalKeyword()) {
                scanPosition = pos;
            }
            return !parseDeclSpecSeq();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadStreamOp(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !matchStreamInsertion();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * This scans the same pattern as lookaheadSkipToKind: one or more kind-143 tokens, then
     * skipToKind27.
     */
    private boolean lookaheadSkipToKind2(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            boolean failed;
            if (scanToken(143)) {
                failed = true;
            } else {
                Token start;
                do {
                    start = scanPosition;
                } while (!scanToken(143));
                scanPosition = start;
                failed = skipToKind27();
            }
            return !failed;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadScopedName2(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !parseScopedName();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadTypeSpecSeq2(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !matchTypeSpecifierSeq();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadScanToken2(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !scanToken(27);
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadKeywordGroup(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !matchKeywordThenOptionalGroup();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadSimpleDecl(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !parseSimpleDeclaration();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadSequenceSw(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !matchSequenceSw();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadSimpleDeclAlt(int lookAhead) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            Token pos = scanPosition;
            boolean failed;
            // The block is labelled so that a miss in the first part can skip the second part and
            // fail at once.
            alternatives: {
                // The first part is either a simple declaration or a single kind-143 token, and
                // the declaration is tried first.
                if (parseSimpleDeclaration()) {
                    scanPosition = pos;
                    if (scanToken(143)) {
                        failed = true;
                        break alternatives;
                    }
                }
                // The second part starts wherever the first part stopped. For a declaration, that
                // is after all of its tokens.
                Token next = scanPosition;
                // A kind-53 token completes the match. Only when it is missing does the scan
                // rewind and look for kind 50.
                if (scanToken(53)) {
                    scanPosition = next;
                    failed = scanToken(50) || scanToken(50);
                } else {
                    failed = false;
                }
            }
            return !failed;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadDWGroup(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            // The three parts must match in order. Because of short-circuiting, the first miss
            // stops the scan and later parts are never tried.
            return !(parseDWGroup() || scanToken(28) || parseOptionalDeclTail());
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadTqTerm(int limit) {
        lookaheadLimit = 1;
        lastPosition = scanPosition = token;
        try {
            return !matchTqTerm();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadBlockBody(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !matchBlockWithOptionalBody();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadScanAlt(int lookAhead) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            if (!scanToken(19) && !scanToken(20))
            {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
        }
        return true;
    }

    private boolean lookaheadSimpleQualifier(int lookahead) {
        lookaheadLimit = 2;
        lastPosition = scanPosition = token;
        try {
            return !matchSimpleQualifier();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadSemicolon(int limit) {
        lookaheadLimit = 2;
        lastPosition = scanPosition = token;
        try {
            return !parseSemicolonSimple();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadQualifiersUI(int limit) {
        lookaheadLimit = 1;
        lastPosition = scanPosition = token;
        try {
            return !matchQualifiersThenUI();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadModifierChain(int lookAheadCount) {
        lookaheadLimit = 1;
        lastPosition = scanPosition = token;
        try {
            // There are two alternatives. A matching modifier chain succeeds on its own; only
            // after it misses is the position rewound and fork/map tried.
            Token pos = scanPosition;
            boolean failed;
            if (parseModifierChain()) {
                scanPosition = pos;
                failed = matchScForkOrMapToTarget();
            } else {
                failed = false;
            }
            return !failed;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadSkipKind(int limit) {
        lookaheadLimit = 2;
        lastPosition = scanPosition = token;
        try {
            return !skipToKind27();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadModifierOnly(int limit) {
        lookaheadLimit = 3;
        lastPosition = scanPosition = token;
        try {
            return !parseModifierChain();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadForkMap(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !matchScForkOrMapToTarget();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadScanAlt2(int limit) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            if (!scanToken(19) && !scanToken(20))
            {
                return true;
            }
            return false;
        } catch (LookaheadSuccess ls) {
        }
        return true;
    }

    private boolean lookaheadJoinRepeat(int limit) {
        lookaheadLimit = 3;
        lastPosition = scanPosition = token;
        try {
            return !parseJoinRepeat();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadOptionalSemicolon(int limit) {
        lookaheadLimit = 2;
        lastPosition = scanPosition = token;
        try {
            return !parseOptionalSemicolon();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadKeywordAlt(int limit) {
        lookaheadLimit = 2;
        lastPosition = scanPosition = token;
        try {
            return !parseKeywordAlternative();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadIdentifierLoop(int limit) {
        lookaheadLimit = 2;
        lastPosition = scanPosition = token;
        try {
            return !matchIdentifierLoop();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadOptionalQualifiers(int lookahead) {
        lookaheadLimit = 1;
        lastPosition = scanPosition = token;
        try {
            return !parseOptionalQualifiers();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadOptionalQualifiers2(int limit) {
        lookaheadLimit = 1;
        lastPosition = scanPosition = token;
        try {
            return !parseOptionalQualifiers();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadScMasterKinds(int limit) {
        lookaheadLimit = 1;
        lastPosition = scanPosition = token;
        try {
            return !matchScMasterKinds();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadScMasterSlave(int limit) {
        lookaheadLimit = 1;
        lastPosition = scanPosition = token;
        try {
            return !matchScMasterSlave();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadTypeSpecifier(int limit) {
        lookaheadLimit = 2;
        lastPosition = scanPosition = token;
        try {
            // The kind-28 token must come first, and matchTypeSpecifier runs only when it is
            // present.
            return !(scanToken(28) || matchTypeSpecifier());
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadScPort(int lookahead) {
        lookaheadLimit = 1;
        lastPosition = scanPosition = token;
        try {
            Token pos = scanPosition;
            boolean failed;
            lookingAhead = true;
            hasTextAt(1, "sc_in");
            semanticLookahead = false;
            lookingAhead = false;
            if (!semanticLookahead || scanToken(143)) {
                scanPosition = pos;
                lookingAhead = true;
                hasTextAt(1, "sc_out");
                semanticLookahead = false;
                lookingAhead = false;
                if (!semanticLookahead || scanToken(143)) {
                    scanPosition = pos;
                    lookingAhead = true;
                    hasTextAt(1, "sc_inout");
                    semanticLookahead = false;
                    lookingAhead = false;
                    failed = !semanticLookahead || scanToken(143);
                } else {
                    failed = false;
                }
            } else {
                failed = false;
            }
            return !failed;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadScPortClk(int lookahead) {
        lookaheadLimit = 1;
        lastPosition = scanPosition = token;
        try {
            Token pos = scanPosition;
            boolean failed;
            lookingAhead = true;
            hasTextAt(1, "sc_in_clk");
            semanticLookahead = false;
            lookingAhead = false;
            if (!semanticLookahead || scanToken(143)) {
                scanPosition = pos;
                lookingAhead = true;
                hasTextAt(1, "sc_out_clk");
                semanticLookahead = false;
                lookingAhead = false;
                if (!semanticLookahead || scanToken(143)) {
                    scanPosition = pos;
                    lookingAhead = true;
                    hasTextAt(1, "sc_inout_clk");
                    semanticLookahead = false;
                    lookingAhead = false;
                    failed = !semanticLookahead || scanToken(143);
                } else {
                    failed = false;
                }
            } else {
                failed = false;
            }
            return !failed;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadScPortResolved(int lookahead) {
        lookaheadLimit = 1;
        lastPosition = scanPosition = token;
        try {
            Token pos = scanPosition;
            boolean failed;
            lookingAhead = true;
            hasTextAt(1, "sc_in_resolved");
            semanticLookahead = false;
            lookingAhead = false;
            if (!semanticLookahead || scanToken(143)) {
                scanPosition = pos;
                lookingAhead = true;
                hasTextAt(1, "sc_out_resolved");
                semanticLookahead = false;
                lookingAhead = false;
                if (!semanticLookahead || scanToken(143)) {
                    scanPosition = pos;
                    lookingAhead = true;
                    hasTextAt(1, "sc_inout_resolved");
                    semanticLookahead = false;
                    lookingAhead = false;
                    failed = !semanticLookahead || scanToken(143);
                } else {
                    failed = false;
                }
            } else {
                failed = false;
            }
            return !failed;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

}
