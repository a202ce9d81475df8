package jindent.formatter;

public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {
    // --- fields ---

    private TokenManager2 lookaheadToken;
    private Token currentToken2;
    private Token bracketPosition;
    private int lookahead;
    private Token cursor;
    private Token savedToken;
    private int lookaheadLimit;
    private boolean speculating = false;
    private boolean keywordMatched;
    /**
     * Built once and rethrown every time a scan reaches its limit. It is used for control flow, so
     * no new exception is made per lookahead.
     */
    private final LookaheadSuccess lookaheadSuccess = new LookaheadSuccess();

    // Lookahead routines return true when the expansion fails to match.

    private boolean lookaheadArrayDeclaration() {
        Token savedLookahead = cursor;
        // An optional element: if it fails, the cursor is rewound and matching goes on from the
        // same place.
        if (matchStreamStatement()) cursor = savedLookahead;
        savedLookahead = cursor;
        // Each alternative restarts from savedLookahead and, on success, breaks out of this block.
        // Falling off the end returns true, meaning nothing matched.
        alternatives: {
            speculating = true;
            keywordMatched = hasTextAt(1, "array");
            speculating = false;
            // With || over the scans, the sequence fails as soon as one element fails. So !(...)
            // holds only when every element matched in order.
            if (keywordMatched && !(scanToken(143) || scanToken(49) || matchRepeatedArgument() || scanToken(50))) break alternatives;
            cursor = savedLookahead;
            if (scanToken(143)) cursor = savedLookahead;
            if (!matchDeclarationRule()) break alternatives;
            cursor = savedLookahead;
            if (scanToken(143)) cursor = savedLookahead;
            if (!matchTypeSpec()) break alternatives;
            cursor = savedLookahead;
            speculating = true;
            keywordMatched = addBooleanAt(8, true);
            speculating = false;
            // The count passed to addBooleanAt always equals the number of matchElement calls it
            // guards, here 8. Runs are tried longest first, 8 down to 1 for true and then 8 down
            // to 2 for false, so a shorter run never shadows a longer one.
            if (keywordMatched && !(matchElement() || matchElement() || matchElement() || matchElement() || matchElement() || matchElement() || matchElement() || matchElement())) break alternatives;
            cursor = savedLookahead;
            speculating = true;
            keywordMatched = addBooleanAt(7, true);
            speculating = false;
            if (keywordMatched && !(matchElement() || matchElement() || matchElement() || matchElement() || matchElement() || matchElement() || matchElement())) break alternatives;
            cursor = savedLookahead;
            speculating = true;
            keywordMatched = addBooleanAt(6, true);
            speculating = false;
            if (keywordMatched && !(matchElement() || matchElement() || matchElement() || matchElement() || matchElement() || matchElement())) break alternatives;
            cursor = savedLookahead;
            speculating = true;
            keywordMatched = addBooleanAt(5, true);
            speculating = false;
            if (keywordMatched && !(matchElement() || matchElement() || matchElement() || matchElement() || matchElement())) break alternatives;
            cursor = savedLookahead;
            speculating = true;
            keywordMatched = addBooleanAt(4, true);
            speculating = false;
            if (keywordMatched && !(matchElement() || matchElement() || matchElement() || matchElement())) break alternatives;
            cursor = savedLookahead;
            speculating = true;
            keywordMatched = addBooleanAt(3, true);
            speculating = false;
            if (keywordMatched && !(matchElement() || matchElement() || matchElement())) break alternatives;
            cursor = savedLookahead;
            speculating = true;
            keywordMatched = addBooleanAt(2, true);
            speculating = false;
            if (keywordMatched && !(matchElement() || matchElement())) break alternatives;
            cursor = savedLookahead;
            speculating = true;
            keywordMatched = addBooleanAt(1, true);
            speculating = false;
            if (keywordMatched && !matchElement()) break alternatives;
            cursor = savedLookahead;
            speculating = true;
            keywordMatched = addBooleanAt(8, false);
            speculating = false;
            if (keywordMatched && !(matchElement() || matchElement() || matchElement() || matchElement() || matchElement() || matchElement() || matchElement() || matchElement())) break alternatives;
            cursor = savedLookahead;
            speculating = true;
            keywordMatched = addBooleanAt(7, false);
            speculating = false;
            if (keywordMatched && !(matchElement() || matchElement() || matchElement() || matchElement() || matchElement() || matchElement() || matchElement())) break alternatives;
            cursor = savedLookahead;
            speculating = true;
            keywordMatched = addBooleanAt(6, false);
            speculating = false;
            if (keywordMatched && !(matchElement() || matchElement() || matchElement() || matchElement() || matchElement() || matchElement())) break alternatives;
            cursor = savedLookahead;
            speculating = true;
            keywordMatched = addBooleanAt(5, false);
            speculating = false;
            if (keywordMatched && !(matchElement() || matchElement() || matchElement() || matchElement() || matchElement())) break alternatives;
            cursor = savedLookahead;
            speculating = true;
            keywordMatched = addBooleanAt(4, false);
            speculating = false;
            if (keywordMatched && !(matchElement() || matchElement() || matchElement() || matchElement())) break alternatives;
            cursor = savedLookahead;
            speculating = true;
            keywordMatched = addBooleanAt(3, false);
            speculating = false;
            if (keywordMatched && !(matchElement() || matchElement() || matchElement())) break alternatives;
            cursor = savedLookahead;
            speculating = true;
            keywordMatched = addBooleanAt(2, false);
            speculating = false;
            if (keywordMatched && !(matchElement() || matchElement())) break alternatives;
            cursor = savedLookahead;
            boolean termFailed;
            // The term alternative: parseTerm must match, then an optional suffix may follow.
            if (parseTerm()) {
                termFailed = true;
            } else {
                Token optionalStart = cursor;
                if (matchOptionalSuffix()) cursor = optionalStart;
                termFailed = false;
            }
            if (!termFailed) break alternatives;
            cursor = savedLookahead;
            speculating = true;
            keywordMatched = addBooleanAt(1, false);
            speculating = false;
            // The last alternative. If its guard is false or its element fails, the whole
            // lookahead fails.
            if (!keywordMatched || matchElement()) return true;
        }
        // Zero or more trailing specifiers. The loop stops at the first failed attempt and rewinds
        // to just before it, so a partial specifier is never counted as consumed.
        do {
            savedLookahead = cursor;
        } while (!matchSpecifier());
        cursor = savedLookahead;
        return false;
    }

    private boolean isCtorStart() {
        Token savedLookahead = cursor;
        speculating = true;
        // the text check is evaluated, but the semantic lookahead is always false
        hasTextAt(1, "SC_CTOR");
        // keywordMatched is forced false, so this first alternative is never taken and only the
        // qualified-name alternative below can succeed.
        keywordMatched = false;
        speculating = false;
        if (keywordMatched && !(scanToken(143) || scanToken(23) || skipLeadingAttributes() || scanToken(24))) return false;
        cursor = savedLookahead;
        speculating = true;
        keywordMatched = isQualifiedNameAhead();
        speculating = false;
        if (keywordMatched) {
            boolean failed;
            // Attributes and a braced block are both required. The trailing form after them is
            // optional.
            if (skipLeadingAttributes() || matchBracedBlock()) {
                failed = true;
            } else {
                Token optionalStart = cursor;
                if (matchTrailingForm()) cursor = optionalStart;
                failed = false;
            }
            if (!failed) return false;
        }
        return true;
    }

    private boolean isTypeStart() {
        if (skipLeadingAttributes() || scanToken(23)) return true;
        return false;
    }

    private static boolean isNeverMatch() {
        // empty expansion: succeeds without consuming a token
        return false;
    }

    private boolean isDeclStart() {
        if (scanToken(143) || scanToken(23) || skipLeadingAttributes()) return true;
        return false;
    }

    private boolean isKind27() {
        if (scanToken(27)) return true;
        return false;
    }

    private boolean isKind28() {
        if (scanToken(28)) return true;
        return false;
    }

    private boolean isKind30() {
        if (scanToken(30)) return true;
        return false;
    }

    private boolean isSlaveCtorStart() {
        speculating = true;
        if (isQualifiedNameAhead()) {
            keywordMatched = true;
        } else {
            hasTextAt(1, "SC_CTOR");
            keywordMatched = false;
        }
        speculating = false;
        // If neither guard holds, the constructor form is rejected before any token is scanned.
        if (!keywordMatched) return true;
        Token savedLookahead = cursor;
        speculating = true;
        // the text check is evaluated, but the semantic lookahead is always false
        hasTextAt(1, "SC_CTOR");
        keywordMatched = false;
        speculating = false;
        if (keywordMatched && !(scanToken(143) || scanToken(23) || skipLeadingAttributes())) return false;
        cursor = savedLookahead;
        if (skipLeadingAttributes() || scanToken(23)) return true;
        return false;
    }

    private boolean isKind27Alt() {
        if (scanToken(27)) return true;
        return false;
    }

    private boolean isKind30Optional() {
        // Kind 28 is optional, kind 30 is required.
        Token savedLookahead = cursor;
        if (scanToken(28)) cursor = savedLookahead;
        if (scanToken(30)) return true;
        return false;
    }

    private boolean skipToKind27() {
        // One required kind-27 token, then any number more.
        if (isKind27Alt()) return true;
        Token savedLookahead;
        do {
            savedLookahead = cursor;
        } while (!isKind27Alt());
        cursor = savedLookahead;
        return false;
    }

    private boolean isNameStart() {
        if (matchTypeSpecifierSeq()) return true;
        return false;
    }

    private boolean isPtrOperatorStart() {
        if (matchPtrOperator()) return true;
        return false;
    }

    private boolean isForkOrMapStart() {
        if (matchScForkOrMapToTarget()) return true;
        return false;
    }

    private boolean isSkippedRun() {
        if (skipToKind27()) return true;
        return false;
    }

    private boolean isRepeatedDeclarationStart() {
        if (parseScRepeatedDeclaration()) return true;
        return false;
    }

    private boolean isScopedNameStart() {
        if (parseScopedName()) return true;
        return false;
    }

    private boolean isFullDeclarationStart() {
        if (matchFullDeclaration()) return true;
        return false;
    }

    private boolean isDeclaratorStart() {
        if (matchDeclarator()) return true;
        return false;
    }

    private boolean skipToKind143() {
        // One or more kind-143 tokens, followed by one or more kind-27 tokens.
        if (scanToken(143)) return true;
        Token savedLookahead;
        do {
            savedLookahead = cursor;
        } while (!scanToken(143));
        cursor = savedLookahead;
        if (skipToKind27()) return true;
        return false;
    }

    private boolean isArraySuffixStart() {
        if (matchArraySuffix()) return true;
        return false;
    }

    private boolean isStreamInsertionStart() {
        if (matchStreamInsertion()) return true;
        return false;
    }

    private boolean isNameStartAlt() {
        if (matchTypeSpecifierSeq()) return true;
        return false;
    }

    private boolean isForkOrMapStartAlt() {
        if (matchScForkOrMapToTarget()) return true;
        return false;
    }

    private boolean isRepeatedDeclarationStartAlt() {
        if (parseScRepeatedDeclaration()) return true;
        return false;
    }

    private boolean isKind28OrDeclSpec() {
        if (scanToken(28) || parseDeclSpecSeq()) return true;
        return false;
    }

    private boolean isSkippedRunAlt() {
        if (skipToKind27()) return true;
        return false;
    }

    private boolean isScopedNameStartAlt() {
        if (parseScopedName()) return true;
        return false;
    }

    private boolean isNameStartB() {
        if (matchTypeSpecifierSeq()) return true;
        return false;
    }

    private boolean isStreamInsertionStartAlt() {
        if (matchStreamInsertion()) return true;
        return false;
    }

    private boolean isSkippedRunB() {
        if (skipToKind27()) return true;
        return false;
    }

    private boolean isBracketExprStart() {
        if (matchBracketExpr()) return true;
        return false;
    }

    private boolean isSlaveMacro() {
        speculating = true;
        // the text check is evaluated, but the semantic lookahead is always false
        hasTextAt(1, "sc_slave_macro");
        keywordMatched = false;
        speculating = false;
        if (!keywordMatched
            || scanToken(143) || scanToken(23) || scanToken(143) || scanToken(28) || scanToken(143) || scanToken(24))
            return true;
        Token savedLookahead = cursor;
        if (isSkippedRunAlt()) cursor = savedLookahead;
        return false;
    }

    private boolean isKind143() {
        if (scanToken(143)) return true;
        return false;
    }

    private boolean skipDeclTail() {
        // A required decl-spec sequence, then any number of (kind 28, decl-spec) pairs, then an
        // optional tail of an optional kind 28 and a kind 30.
        if (parseDeclSpecSeq()) return true;
        Token savedLookahead;
        do {
            savedLookahead = cursor;
        } while (!isKind28OrDeclSpec());
        cursor = savedLookahead;
        savedLookahead = cursor;
        if (isKind30Optional()) cursor = savedLookahead;
        return false;
    }

    private boolean isLongSequence() {
        // Every alternative is retried from the same start token. The method returns true only
        // when all nine fail and false as soon as one matches.
        Token savedLookahead = cursor;
        if (matchStreamInsertion()) {
            cursor = savedLookahead;
            if (matchTypeSpecifierSeq()) {
                cursor = savedLookahead;
                if (parseScopedName()) {
                    cursor = savedLookahead;
                    if (matchTypeSpecifierSeq()) {
                        cursor = savedLookahead;
                        if (matchArraySuffix()) {
                            cursor = savedLookahead;
                            if (matchDeclarator()) {
                                cursor = savedLookahead;
                                if (matchFullDeclaration()) {
                                    cursor = savedLookahead;
                                    if (skipToKind27()) {
                                        cursor = savedLookahead;
                                        if (matchPtrOperator())
                                            return true;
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

    private boolean isOptionalKeywordStart() {
        if (parseOptionalKeyword()) return true;
        return false;
    }

    private boolean isTrailingTagStart() {
        if (matchTrailingTag()) return true;
        return false;
    }

    private boolean isOptionalKeywordThenDeclSpec() {
        Token savedLookahead = cursor;
        // Optional keyword, then a required decl-spec sequence.
        if (parseOptionalKeyword()) cursor = savedLookahead;
        if (parseDeclSpecSeq()) return true;
        return false;
    }

}
