package jindent.formatter;

/**
 * Each lookaheadX method tries a syntactic alternative ahead of the current token and returns true
 * when it matches. None of them assigns currentToken. Only cursor, savedToken, lookaheadLimit,
 * speculating and keywordMatched change, so a failed check leaves the parse position where it was.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {

    private Token currentToken;
    private Token cursor;
    private Token savedToken;
    private int lookaheadLimit;
    private boolean speculating = false;
    private boolean keywordMatched;

    // Syntactic lookahead checks: the scan helpers return true when they fail to match,
    // so each check answers whether the lookahead succeeded.

    private boolean lookaheadOptionalTrailer(int phase) {
        // Every check starts the same way: set the token budget the scan helpers read, then start
        // cursor and savedToken at currentToken. The budget must be set before the first scan; a
        // value left over from an earlier check would change how far this one looks.
        lookaheadLimit = 1;
        savedToken = cursor = currentToken;
        try {
            if (matchOptionalTrailer()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadDeclaratorRule(int phase) {
        // Integer.MAX_VALUE places no practical bound on how far this check scans.
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            // The leading token 143 is optional: if it does not match, cursor goes back so the
            // declarator rule is tried from the same token.
            Token initial;
            initial = cursor;
            if (scanToken(143)) {
                cursor = initial;
            }
            if (matchDeclaratorRule()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadTypeSpec(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            Token initial;
            initial = cursor;
            if (scanToken(143)) {
                cursor = initial;
            }
            if (matchTypeSpec()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadPostfixTerm(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            if (parsePostfixTerm()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadDeclSpecifier(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            if (matchDeclSpecifier()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadOptionalPointers(int phase) {
        lookaheadLimit = 1;
        savedToken = cursor = currentToken;
        try {
            if (matchOptionalPointers()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadPointerSuffix(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            if (matchPointerSuffix()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadQualifierList(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            // Two alternatives: token 143 alone, or a qualifier list tried from the same starting
            // token. The list is only tried after 143 fails, and cursor is rewound first.
            Token initial;
            initial = cursor;
            if (scanToken(143)) {
                cursor = initial;
                if (parseQualifierList()) {
                    return false;
                }
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadOptionalKeyword(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            if (parseOptionalKeyword()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadPointerOrReference(int phase) {
        lookaheadLimit = 1;
        savedToken = cursor = currentToken;
        try {
            if (matchPointerOrReference()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadOptionalSuffix(int phase) {
        lookaheadLimit = 2;
        savedToken = cursor = currentToken;
        try {
            if (matchOptionalSuffix()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadSquareGroup(int phase) {
        lookaheadLimit = 2;
        savedToken = cursor = currentToken;
        try {
            if (matchSquareGroup()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadSpecAlt(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            // Token 143 is required. Then an optional group of 49, repeated modifiers and 50
            // follows; if any part of that group fails, cursor is rewound so that 25 is tested
            // right after 143. Token 25 is required.
            if (scanToken(143)) {
                return false;
            } else {
                Token initial;
                initial = cursor;
                if (scanToken(49) || matchRepeatedModifiers() || scanToken(50)) {
                    cursor = initial;
                }
                if (scanToken(25)) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
    }

    private boolean lookaheadPunctuatedGroup(int phase) {
        lookaheadLimit = 2;
        savedToken = cursor = currentToken;
        try {
            if (matchPunctuatedGroup()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadBracketedGroup(int phase) {
        lookaheadLimit = 2;
        savedToken = cursor = currentToken;
        try {
            if (matchBracketedGroup()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    /**
     * Same sequence as lookaheadSpecAlt: 143, an optional 49 / modifiers / 50 group, then 25.
     */
    private boolean lookaheadSpecAltTwo(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            if (scanToken(143)) {
                return false;
            } else {
                Token initial;
                initial = cursor;
                if (scanToken(49) || matchRepeatedModifiers() || scanToken(50)) {
                    cursor = initial;
                }
                if (scanToken(25)) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
    }

    private boolean lookaheadKeywordGroup(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            if (matchKeywordThenOptionalGroup()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadBraceTerm(int phase) {
        lookaheadLimit = 2;
        savedToken = cursor = currentToken;
        try {
            if (parseBraceTerm()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadDotToken(int phase) {
        lookaheadLimit = 2;
        savedToken = cursor = currentToken;
        try {
            if (parseDotToken()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadModifierToken(int phase) {
        lookaheadLimit = 2;
        savedToken = cursor = currentToken;
        try {
            if (parseModifierToken()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadSpecifierLoop(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            // An optional braced block comes first, followed by zero or more decl specifiers, then
            // the declarator rule. initial is taken before each specifier attempt, so the failed
            // attempt that ends the loop is undone. If the very first attempt fails, the loop runs
            // no further and the declarator rule starts at the first specifier position.
            Token initial;
            initial = cursor;
            if (matchBracedBlock()) {
                cursor = initial;
            }
            do {
                initial = cursor;
            } while (!matchDeclSpecifier());
            cursor = initial;
            if (matchDeclaratorRule()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadInitTerm(int phase) {
        lookaheadLimit = 1;
        savedToken = cursor = currentToken;
        try {
            if (parseInitTerm()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadNestedBrackets(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            // A sequence, not a choice: token 31 must match, and only then are nested brackets
            // tried.
            if (scanToken(31) || parseNestedBrackets()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadDeclaratorTail(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            if (parseDeclaratorTail()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadTailOptional(int phase) {
        lookaheadLimit = 1;
        savedToken = cursor = currentToken;
        try {
            if (parseTailOptional()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadSpawnTail(int phase) {
        lookaheadLimit = 2;
        savedToken = cursor = currentToken;
        try {
            if (parseSpawnTail()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadPointerSequence(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            // A sequence: 143, then the pointer sequence.
            if (scanToken(143) || matchPointerSequence()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadKind143(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            if (scanToken(143)) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadHeadTerm(int phase) {
        lookaheadLimit = 1;
        savedToken = cursor = currentToken;
        try {
            if (matchHeadTerm()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadNestedBracketsAlt(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            if (scanToken(31) || parseNestedBrackets()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadIdentifierLoop(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            Token initial;
            initial = cursor;
            // Two alternatives: token 31 alone, or 23 followed by an identifier loop and then 24,
            // tried from the same start.
            if (scanToken(31)) {
                cursor = initial;
                if (scanToken(23) || matchIdentifierLoop() || scanToken(24)) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadQualifiedTypeOrItem(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            // All three must match in order: qualified type name, token 26, then a declaration
            // item. The first failure ends the check.
            if (matchQualifiedTypeName()) {
                return false;
            } else if (scanToken(26)) {
                return false;
            } else if (matchDeclarationItem()) {
                return false;
            } else {
                return true;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
    }

    private boolean lookaheadTypeSpecifier(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            // Token 26 is required. After it comes either 143 or, if 143 fails, a type specifier
            // starting at the same token.
            if (scanToken(26)) {
                return false;
            } else {
                Token initial;
                initial = cursor;
                if (scanToken(143)) {
                    cursor = initial;
                    if (matchTypeSpecifier()) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadScModuleOrProtocol(int phase) {
        lookaheadLimit = 1;
        savedToken = cursor = currentToken;
        try {
            // Two alternatives, each a keyword test plus token 143: SC_MODULE first, then
            // SC_PROTOCOL. speculating is true only around each hasTextAt call and is reset before
            // any scan, so a scan never runs with it set. keywordMatched holds the most recent
            // keyword test.
            Token initial;
            initial = cursor;
            speculating = true;
            keywordMatched = hasTextAt(1, "SC_MODULE");
            speculating = false;
            // A failed keyword test short-circuits the scan, so 143 is only scanned after the
            // keyword test passes.
            if (!keywordMatched || scanToken(143)) {
                cursor = initial;
                speculating = true;
                keywordMatched = hasTextAt(1, "SC_PROTOCOL");
                speculating = false;
                if (!keywordMatched || scanToken(143)) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadScModule(int phase) {
        lookaheadLimit = 1;
        savedToken = cursor = currentToken;
        try {
            if (parseScModule()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadPointerSuffixAlt(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            if (matchPointerSuffix()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadTypeName(int phase) {
        lookaheadLimit = 1;
        savedToken = cursor = currentToken;
        try {
            if (parseTypeName()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadKind19Or20(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            // 19 and then 20, both required, as a sequence.
            if (scanToken(19) || scanToken(20)) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadKeywordGroupAlt(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            if (matchKeywordThenOptionalGroup()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadTerminatedPair(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            // An optional run matched by matchUntilTerminator comes first; on failure cursor
            // returns to the start. Then token 143 must match twice in a row.
            Token initial;
            initial = cursor;
            if (matchUntilTerminator()) {
                cursor = initial;
            }
            if (scanToken(143) || scanToken(143)) {
                return false;
            } else {
                return true;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
    }

    private boolean lookaheadAccessSection(int phase) {
        lookaheadLimit = 1;
        savedToken = cursor = currentToken;
        try {
            if (matchAccessSection()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadKind19Or20Alt(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            if (scanToken(19) || scanToken(20)) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadKind19(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            if (scanToken(19)) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadKeywordGroupTwo(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            if (matchKeywordThenOptionalGroup()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadTerminatedPairAlt(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            Token initial;
            initial = cursor;
            if (matchUntilTerminator()) {
                cursor = initial;
            }
            if (scanToken(143) || scanToken(143)) {
                return false;
            } else {
                return true;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
    }

    private boolean lookaheadKind143Pair(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            if (scanToken(143) || scanToken(143)) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadParenthesizedRun(int phase) {
        lookaheadLimit = 2;
        savedToken = cursor = currentToken;
        try {
            if (matchParenthesizedRun()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadDeclSeq(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            // Shape: either (optional run up to a terminator, 143, 143) or, if that fails
            // anywhere, a bare 143 from the start. Then an optional decl sequence and a required
            // 19. checkPoint and initial hold the same token here. Each is restored separately, so
            // a failed optional run rewinds only that run, while a failed pair rewinds the whole
            // first alternative.
            Token initial;
            Token checkPoint;
            initial = cursor;
            checkPoint = cursor;
            if (matchUntilTerminator()) {
                cursor = checkPoint;
            }
            if (scanToken(143) || scanToken(143)) {
                cursor = initial;
                if (scanToken(143)) {
                    return false;
                } else {
                    // The optional decl sequence after the bare 143: a failed attempt rewinds so
                    // that 19 is tested right after 143.
                    initial = cursor;
                    if (matchDeclSeq()) {
                        cursor = initial;
                    }
                    if (scanToken(19)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            } else {
                // The optional decl sequence after the 143 143 pair, followed by the required 19.
                initial = cursor;
                if (matchDeclSeq()) {
                    cursor = initial;
                }
                if (scanToken(19)) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
    }

    private boolean lookaheadTerminatedOrKind27(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            // Either (optional run up to a terminator, 143, 143, 27) or, from the start, 143
            // followed by 27. If the first alternative matches, the second is never tried.
            Token initial;
            Token checkPoint;
            initial = cursor;
            checkPoint = cursor;
            if (matchUntilTerminator()) {
                cursor = checkPoint;
            }
            if (scanToken(143) || scanToken(143) || scanToken(27)) {
                cursor = initial;
                if (scanToken(143) || scanToken(27)) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
    }

    private boolean lookaheadOptionalDeclSeq(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            // Either 143 143 or a single 143, followed in both cases by a required decl sequence.
            // The two-token form is tried first, so 143 143 plus a decl sequence prefers the pair.
            Token initial;
            initial = cursor;
            if (scanToken(143) || scanToken(143)) {
                cursor = initial;
                if (scanToken(143)) {
                    return false;
                } else {
                    if (matchDeclSeq()) {
                        return false;
                    } else {
                        return true;
                    }
                }
            } else if (matchDeclSeq()) {
                return false;
            } else {
                return true;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
    }

    private boolean lookaheadRepeatedOperators(int phase) {
        lookaheadLimit = 1;
        savedToken = cursor = currentToken;
        try {
            if (matchRepeatedOperators()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadKind28(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            if (scanToken(28)) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadKeywordGroupThree(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            if (matchKeywordThenOptionalGroup()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadScKeyword(int phase) {
        lookaheadLimit = 1;
        savedToken = cursor = currentToken;
        try {
            if (matchScKeyword()) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadModifiers(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            // All three in order: 49, repeated modifiers, 50.
            if (scanToken(49) || matchRepeatedModifiers() || scanToken(50)) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

    private boolean lookaheadKind112(int phase) {
        lookaheadLimit = Integer.MAX_VALUE;
        savedToken = cursor = currentToken;
        try {
            if (scanToken(112)) {
                return false;
            }
        } catch (LookaheadSuccess eSuccess) {
            return true;
        }
        return true;
    }

}
