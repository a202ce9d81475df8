package jindent.formatter;

/**
 * Each private method scans one grammar piece starting at cursor. It returns false when the whole
 * piece got through and true at the first step that did not, so every "return true" below means no
 * match. Callers either give up, or move cursor back and try something else.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {

    /**
     * Backtracking works only by saving this reference before an attempt and assigning it back
     * afterwards. A failed attempt is undone by restoring it, never by rescanning.
     */
    private Token cursor;

    private boolean speculating = false;

    private boolean keywordMatched;

    private boolean matchReportHandlerSection() {
        // semantic lookahead on the text of the next token
        speculating = true;
        hasTextAt(1, "sc_report_handler");
        keywordMatched = false;
        speculating = false;
        if (!keywordMatched) {
            return true;
        }
        if (scanToken(143)) {
            return true;
        }
        if (scanToken(143)) {
            return true;
        }
        speculating = true;
        hasTextAt(1, "sc_report_handler_methods");
        keywordMatched = false;
        speculating = false;
        if (!keywordMatched || scanToken(143)) {
            return true;
        }
        return false;
    }

    /**
     * One-or-more pattern: the head is required, then items repeat. Each loop pass saves cursor
     * before the attempt, and the loop ends at the first item that reports true. Cursor then
     * returns to where that failed item began, so its partial progress is dropped. No count limit
     * applies, so the loop ends only when an item reports true.
     */
    private boolean parseStarredSequence() {
        if (matchSequenceHead()) {
            return true;
        }
        Token saved;
        do {
            saved = cursor;
        } while (!matchSequenceItem());
        cursor = saved;
        return false;
    }

    /**
     * Token 21, then optional pair content, then token 22. If the content does not match, cursor
     * goes back to just after 21 and the closing token is tried from there.
     */
    private boolean parseOptionalPair() {
        if (scanToken(21)) {
            return true;
        }
        Token saved = cursor;
        if (matchPairContent()) {
            cursor = saved;
        }
        if (scanToken(22)) {
            return true;
        }
        return false;
    }

    /**
     * Two alternatives, tried in order: token 21, optional content, token 22; or a braced block.
     * The failed flag collects the outcome of the first alternative so both of its exit points go
     * through the single restore below.
     */
    private boolean parseOptionalTriple() {
        Token saved = cursor;
        boolean failed;
        if (scanToken(21)) {
            failed = true;
        } else {
            Token inner = cursor;
            if (matchTripleContent()) {
                cursor = inner;
            }
            failed = scanToken(22);
        }
        // The first alternative failed somewhere in the middle, so cursor is reset to the method's
        // entry point before the braced block is tried.
        if (failed) {
            cursor = saved;
            if (matchBracedBlock3()) {
                return true;
            }
        }
        return false;
    }

    /**
     * One required pair followed by any number more, using the same save-and-restore loop as
     * parseStarredSequence.
     */
    private boolean parseRepeatedPair() {
        if (parseOptionalPair()) {
            return true;
        }
        Token saved;
        do {
            saved = cursor;
        } while (!parseOptionalPair());
        cursor = saved;
        return false;
    }

    private boolean parseSemicolon() {
        if (scanToken(143)) {
            return true;
        }
        return false;
    }

    private boolean parseTailAlternative() {
        if (parseNestedGroup()) {
            return true;
        }
        return false;
    }

    private boolean parseKeywordAlternative() {
        if (matchIdentifierLoop()) {
            return true;
        }
        return false;
    }

    /**
     * Ordered choice among tokens 49 to 52. Each failed try resets cursor to the entry point, and
     * the first token that matches wins. If none matches, the starred sequence is the last
     * alternative.
     */
    private boolean parseSpecifierChain() {
        Token saved = cursor;
        if (scanToken(49)) {
            cursor = saved;
            if (scanToken(50)) {
                cursor = saved;
                if (scanToken(51)) {
                    cursor = saved;
                    if (scanToken(52)) {
                        return true;
                    }
                }
            }
        }
        if (parseStarredSequence()) {
            return true;
        }
        return false;
    }

    private static boolean noMatchFirst() {
        return false;
    }

    /**
     * Token 23, an optional nested group, token 24, then one or more triples. The first triple is
     * required and the rest repeat until one reports true.
     */
    private boolean parseRepeatedGroup() {
        if (scanToken(23)) {
            return true;
        }
        Token saved = cursor;
        if (parseNestedGroup()) {
            cursor = saved;
        }
        if (scanToken(24)) {
            return true;
        }
        if (parseOptionalTriple()) {
            return true;
        }
        Token next;
        do {
            next = cursor;
        } while (!parseOptionalTriple());
        cursor = next;
        return false;
    }

    private boolean parseSpawnTail() {
        if (scanToken(28)) {
            return true;
        }
        if (matchComplexDecl()) {
            return true;
        }
        return false;
    }

    /**
     * Ordered choice of four alternatives. When the last one (the ref qualifier) matches, it may
     * carry an optional group suffix. Only a failure of all four reports true.
     */
    private boolean parseNestedGroup() {
        Token saved = cursor;
        if (parseRepeatedGroup()) {
            cursor = saved;
            if (parseRepeatedPair()) {
                cursor = saved;
                if (matchRefQualifier()) {
                    return true;
                }
                Token inner = cursor;
                if (matchGroupSuffix()) {
                    cursor = inner;
                }
            }
        }
        return false;
    }

    private boolean parseGroupWrapper() {
        if (parseNestedGroup()) {
            return true;
        }
        return false;
    }

    /**
     * Starred sequence, then any number of specifier chains. As in every loop here, cursor is left
     * before the attempt that failed.
     */
    private boolean parseSequenceTail() {
        if (parseStarredSequence()) {
            return true;
        }
        Token saved;
        do {
            saved = cursor;
        } while (!parseSpecifierChain());
        cursor = saved;
        return false;
    }

    private boolean matchSpawnSection() {
        speculating = true;
        hasTextAt(1, "sc_spawn");
        keywordMatched = false;
        speculating = false;
        if (!keywordMatched) {
            return true;
        }
        if (scanToken(143)) {
            return true;
        }
        if (scanToken(23)) {
            return true;
        }
        Token saved = cursor;
        if (parseKeywordAlternative()) {
            cursor = saved;
        }
        if (scanToken(24)) {
            return true;
        }
        return false;
    }

    private boolean parseQualifiedTail() {
        Token saved = cursor;
        if (scanToken(63)) {
            cursor = saved;
        }
        if (matchMemberItem()) {
            return true;
        }
        return false;
    }

    /**
     * Decl-spec sequence, then an optional group wrapper. The optional part never makes this
     * method report true; on failure it only rewinds cursor.
     */
    private boolean parseOptionalDeclTail() {
        if (parseDeclSpecSeq()) {
            return true;
        }
        Token saved = cursor;
        if (parseGroupWrapper()) {
            cursor = saved;
        }
        return false;
    }

    private boolean parseExtDecl() {
        if (matchIdentOrCommaTail()) {
            return true;
        }
        return false;
    }

    private static boolean noMatchSecond() {
        return false;
    }

    private boolean parseOptionalSemicolon() {
        if (scanToken(28)) {
            return true;
        }
        return false;
    }

    /**
     * Token 47 or 48, else the sequence tail. Cursor is reset between the two tokens so each is
     * tried from the same start.
     */
    private boolean parseSpecifierList() {
        Token saved = cursor;
        if (scanToken(47)) {
            cursor = saved;
            if (scanToken(48)) {
                return true;
            }
        }
        if (parseSequenceTail()) {
            return true;
        }
        return false;
    }

    private boolean parseJoinRepeat() {
        if (scanToken(28)) {
            return true;
        }
        if (matchSpawnSection()) {
            return true;
        }
        return false;
    }

    private static boolean noMatchThird() {
        return false;
    }

    private boolean parseMemberListOnly() {
        if (matchRepeatedMember()) {
            return true;
        }
        return false;
    }

    /**
     * Zero-or-more loops of this shape recur below (term, expression and comma lists). Each nests
     * the previous level as its required head and loops on the next separator-plus-item form.
     */
    private boolean parseSequenceRepeat() {
        if (parseSequenceTail()) {
            return true;
        }
        Token saved;
        do {
            saved = cursor;
        } while (!parseSpecifierList());
        cursor = saved;
        return false;
    }

    /**
     * Sequence order: SC_FORK, token 143, one spawn section, any number of join items, an optional
     * token 28, SC_JOIN, token 143.
     */
    private boolean matchForkJoinSection() {
        speculating = true;
        hasTextAt(1, "SC_FORK");
        keywordMatched = false;
        speculating = false;
        if (!keywordMatched) {
            return true;
        }
        if (scanToken(143)) {
            return true;
        }
        if (matchSpawnSection()) {
            return true;
        }
        Token saved;
        do {
            // Further join items repeat until one reports true. Restoring cursor afterwards drops
            // whatever that failed attempt consumed.
            saved = cursor;
        } while (!parseJoinRepeat());
        cursor = saved;
        // The optional token is undone on failure so SC_JOIN is checked at the same position
        // either way.
        Token beforeSemicolon = cursor;
        if (parseOptionalSemicolon()) {
            cursor = beforeSemicolon;
        }
        speculating = true;
        hasTextAt(1, "SC_JOIN");
        keywordMatched = false;
        speculating = false;
        if (!keywordMatched) {
            return true;
        }
        if (scanToken(143)) {
            return true;
        }
        return false;
    }

    private boolean parseMemberListTerm() {
        if (matchRepeatedMember()) {
            return true;
        }
        return false;
    }

    private boolean parseSemicolonOnly() {
        if (scanToken(28)) {
            return true;
        }
        return false;
    }

    /**
     * Ordered choice of four alternatives, each retried from the entry point. The result reports
     * true only if all four fail.
     */
    private boolean parseModifierChain() {
        Token saved = cursor;
        if (isSystemCStatement()) {
            cursor = saved;
            if (matchScInitRoutine()) {
                cursor = saved;
                if (matchTerminal()) {
                    cursor = saved;
                    if (matchPostfixOperand()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Either a modifier chain or a repeated member, whichever matches first from the same start.
     */
    private boolean parseOptionalModifiers() {
        Token saved = cursor;
        if (parseModifierChain()) {
            cursor = saved;
            if (matchRepeatedMember()) {
                return true;
            }
        }
        return false;
    }

    private boolean parseDottedSuffix() {
        if (scanToken(46)) {
            return true;
        }
        if (parseSequenceRepeat()) {
            return true;
        }
        return false;
    }

    private boolean parseBracketPair2() {
        if (scanToken(19)) {
            return true;
        }
        if (scanToken(20)) {
            return true;
        }
        return false;
    }

    /**
     * Sequence repeat, then any number of dotted suffixes. Each suffix is token 46 followed by
     * another sequence repeat.
     */
    private boolean parseTermRepeat() {
        if (parseSequenceRepeat()) {
            return true;
        }
        Token saved;
        do {
            saved = cursor;
        } while (!parseDottedSuffix());
        cursor = saved;
        return false;
    }

    private boolean parseCommaTerm() {
        if (scanToken(45)) {
            return true;
        }
        if (parseTermRepeat()) {
            return true;
        }
        return false;
    }

    private boolean parseArgGroupTail() {
        if (scanToken(28)) {
            return true;
        }
        if (parseNestedBrackets()) {
            return true;
        }
        return false;
    }

    private boolean parseListOfTerms() {
        if (matchComplexDecl()) {
            return true;
        }
        Token saved;
        do {
            saved = cursor;
        } while (!parseSpawnTail());
        cursor = saved;
        return false;
    }

    private boolean parseExprRepeat() {
        if (parseTermRepeat()) {
            return true;
        }
        Token saved;
        do {
            saved = cursor;
        } while (!parseCommaTerm());
        cursor = saved;
        return false;
    }

    private boolean parseCommaExpr() {
        if (scanToken(44)) {
            return true;
        }
        if (parseExprRepeat()) {
            return true;
        }
        return false;
    }

    private boolean parseExprList() {
        if (parseExprRepeat()) {
            return true;
        }
        Token saved;
        do {
            saved = cursor;
        } while (!parseCommaExpr());
        cursor = saved;
        return false;
    }

    private boolean parseTermListWrap() {
        if (parseListOfTerms()) {
            return true;
        }
        return false;
    }

    private boolean parseHeadSpec() {
        Token saved = cursor;
        if (scanToken(63)) {
            cursor = saved;
        }
        if (matchHeadName()) {
            return true;
        }
        if (scanToken(31)) {
            return true;
        }
        return false;
    }

    private boolean parseParenExpr2() {
        if (scanToken(23)) {
            return true;
        }
        if (parseMethodArgs()) {
            return true;
        }
        if (scanToken(24)) {
            return true;
        }
        return false;
    }

    private boolean parseHeadSpecAlternative() {
        Token saved = cursor;
        if (scanToken(63)) {
            cursor = saved;
        }
        if (matchHeadName()) {
            return true;
        }
        if (scanToken(31)) {
            return true;
        }
        return false;
    }

    private boolean parseTailOptional() {
        if (parseDeclSpecSeq()) {
            return true;
        }
        // Two optional parts in a row. Each one rewinds only to its own start, so a match of the
        // parenthesised part is kept even when the terms after it fail.
        Token saved = cursor;
        if (parseParenExpr2()) {
            cursor = saved;
        }
        Token beforeTerms = cursor;
        if (parseListOfTerms()) {
            cursor = beforeTerms;
        }
        return false;
    }

    private boolean parseDeclHead() {
        Token saved = cursor;
        if (parseHeadSpec()) {
            cursor = saved;
        }
        if (scanToken(19)) {
            return true;
        }
        return false;
    }

    private boolean parseRightOperand() {
        if (scanToken(31)) {
            return true;
        }
        if (parseNestedBrackets()) {
            return true;
        }
        return false;
    }

    /**
     * Optional head spec, token 19, one required bracket group, any number more, an optional token
     * 28, then token 20. The optional 28 is undone on failure so token 20 is scanned from the same
     * point.
     */
    private boolean parseBracedGroup() {
        Token saved = cursor;
        if (parseHeadSpec()) {
            cursor = saved;
        }
        if (scanToken(19)) {
            return true;
        }
        if (parseNestedBrackets()) {
            return true;
        }
        Token next;
        do {
            next = cursor;
        } while (!parseArgGroupTail());
        cursor = next;
        Token beforeSemicolon = cursor;
        if (scanToken(28)) {
            cursor = beforeSemicolon;
        }
        if (scanToken(20)) {
            return true;
        }
        return false;
    }

    /**
     * Braced group first. Only if it fails is cursor reset and a qualified tail tried instead.
     */
    private boolean parseNestedBrackets() {
        Token saved = cursor;
        if (parseBracedGroup()) {
            cursor = saved;
            if (parseQualifiedTail()) {
                return true;
            }
        }
        return false;
    }

    private boolean parseOperandChain() {
        if (scanToken(31)) {
            return true;
        }
        if (parseNestedBrackets()) {
            return true;
        }
        return false;
    }

    private boolean parseDeclarator2Tail() {
        if (parseDeclaratorTail2()) {
            return true;
        }
        return false;
    }

    private boolean parseGroupNoArgs() {
        if (parseNestedGroup()) {
            return true;
        }
        return false;
    }

    /**
     * The optional operand after the declarator tail may be token 31 or a nested bracket group. If
     * the token fails, the bracket group is tried from wherever the failed scan left cursor.
     */
    private boolean parseDeclaratorTail5() {
        if (parseDeclaratorTail2()) {
            return true;
        }
        Token saved = cursor;
        if (scanToken(31) || parseNestedBrackets()) {
            cursor = saved;
        }
        return false;
    }

    private boolean parseSemicolonTail3() {
        if (scanToken(31)) {
            return true;
        }
        if (matchMemberItem()) {
            return true;
        }
        return false;
    }

    private boolean parseTypeNameCheck() {
        if (matchQualifiedTypeName()) {
            return true;
        }
        return false;
    }

    private boolean parseInitializer3() {
        Token saved = cursor;
        if (parseDeclaratorTail5()) {
            cursor = saved;
            if (parseTailOptional()) {
                return true;
            }
        }
        if (matchIdentOrCommaTail()) {
            return true;
        }
        return false;
    }

    private boolean parseOptionalGroup() {
        Token saved = cursor;
        if (parseNestedGroup()) {
            cursor = saved;
        }
        return false;
    }

    private boolean parseBracedBlockCheck() {
        if (matchBracedBlock2()) {
            return true;
        }
        return false;
    }

    private boolean parseTypeNameAlternative() {
        if (matchQualifiedTypeName()) {
            return true;
        }
        return false;
    }

    private boolean parseCommaSequence() {
        if (scanToken(43)) {
            return true;
        }
        if (parseExprList()) {
            return true;
        }
        return false;
    }

    private boolean parseBracedInit() {
        Token saved = cursor;
        if (matchBracedBlock2()) {
            cursor = saved;
        }
        if (parseInitializer3()) {
            return true;
        }
        return false;
    }

    private boolean parseExprChain() {
        if (parseExprList()) {
            return true;
        }
        Token saved;
        do {
            saved = cursor;
        } while (!parseCommaSequence());
        cursor = saved;
        return false;
    }

    private boolean parseSpecifierStatement() {
        if (matchCafSpecifier()) {
            return true;
        }
        return false;
    }

    private boolean parseBracedBlockAlternative() {
        if (matchBracedBlock2()) {
            return true;
        }
        return false;
    }

    private boolean parseBracedBlockTerminal() {
        if (matchBracedBlock2()) {
            return true;
        }
        return false;
    }

    private boolean parseDeclaratorAlternative() {
        if (parseDeclaratorTail2()) {
            return true;
        }
        return false;
    }

    private boolean parseSpecifierLoop() {
        Token saved = cursor;
        if (matchBracedBlock2()) {
            cursor = saved;
        }
        Token next;
        do {
            next = cursor;
        } while (!matchCafSpecifier());
        cursor = next;
        if (matchRuleTail()) {
            return true;
        }
        return false;
    }

    private boolean parseDeclSpecChain() {
        if (parseDeclSpecSeq()) {
            return true;
        }
        // The qualified type name and its optional group form one optional unit. The group is
        // tried only when the type name fails, from the entry point.
        Token saved = cursor;
        if (matchQualifiedTypeName()) {
            cursor = saved;
            Token inner = cursor;
            if (parseNestedGroup()) {
                cursor = inner;
            }
        }
        Token beforeTail = cursor;
        if (scanToken(31) || matchMemberItem()) {
            cursor = beforeTail;
        }
        return false;
    }

    private boolean parseDeclaratorTerm() {
        if (parseDeclaratorTail2()) {
            return true;
        }
        return false;
    }

    private boolean parseBracedInitAlternative() {
        Token saved = cursor;
        if (matchBracedBlock2()) {
            cursor = saved;
        }
        if (parseInitializer3()) {
            return true;
        }
        return false;
    }

    private boolean parseDeclaratorGroup() {
        Token saved = cursor;
        if (parseDeclaratorTail2()) {
            cursor = saved;
            if (parseDeclSpecChain()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both alternatives are the same braced initializer. The second is a fresh attempt from the
     * entry point, so the result matches a single braced initializer.
     */
    private boolean parseBracedOrInit() {
        Token saved = cursor;
        if (parseBracedInit()) {
            cursor = saved;
            if (parseBracedInit()) {
                return true;
            }
        }
        return false;
    }

    private boolean parseModifierToken() {
        if (scanToken(45)) {
            return true;
        }
        return false;
    }

    /**
     * Ordered choice among ten single tokens, each retried from the entry point. It is followed by
     * an optional token 45 that is undone when absent.
     */
    private boolean parseQualifierList() {
        Token saved = cursor;
        if (scanToken(113)) {
            cursor = saved;
            if (scanToken(72)) {
                cursor = saved;
                if (scanToken(99)) {
                    cursor = saved;
                    if (scanToken(90)) {
                        cursor = saved;
                        if (scanToken(91)) {
                            cursor = saved;
                            if (scanToken(83)) {
                                cursor = saved;
                                if (scanToken(78)) {
                                    cursor = saved;
                                    if (scanToken(100)) {
                                        cursor = saved;
                                        if (scanToken(111)) {
                                            cursor = saved;
                                            if (scanToken(69)) {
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
        Token beforeModifier = cursor;
        if (parseModifierToken()) {
            cursor = beforeModifier;
        }
        return false;
    }

    private boolean parseBlockEnd() {
        if (scanToken(109)) {
            return true;
        }
        return false;
    }

    private boolean parseKeywordSeq() {
        Token saved = cursor;
        if (parseKeywordTriple()) {
            cursor = saved;
            if (scanToken(109)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ordered choice among tokens 67, 97, 102 and 82. It reports true only if none of them is
     * next.
     */
    private boolean parseKeywordTriple() {
        Token saved = cursor;
        if (scanToken(67)) {
            cursor = saved;
            if (scanToken(97)) {
                cursor = saved;
                if (scanToken(102)) {
                    cursor = saved;
                    if (scanToken(82)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean parseGroupTerm() {
        if (parseNestedGroup()) {
            return true;
        }
        return false;
    }

    private boolean parseSemicolonAlternative() {
        if (scanToken(28)) {
            return true;
        }
        return false;
    }

    private boolean parseColonAlternative() {
        if (scanToken(30)) {
            return true;
        }
        return false;
    }

    private boolean parseDeclSpecGroup() {
        if (parseDeclSpecSeq()) {
            return true;
        }
        Token saved = cursor;
        if (parseNestedGroup()) {
            cursor = saved;
        }
        return false;
    }

    private boolean parseOptionalKeyword() {
        Token saved = cursor;
        if (scanToken(73)) {
            cursor = saved;
            if (scanToken(114)) {
                return true;
            }
        }
        return false;
    }

    private boolean parseCommaRepeat() {
        if (scanToken(42)) {
            return true;
        }
        if (parseExprChain()) {
            return true;
        }
        return false;
    }

    /**
     * An optional token 28 before a required token 30. Dropping the rewind would make a lone 30
     * fail whenever 28 is absent.
     */
    private boolean parseColonOptional() {
        Token saved = cursor;
        if (scanToken(28)) {
            cursor = saved;
        }
        if (scanToken(30)) {
            return true;
        }
        return false;
    }

    private boolean parseAttributeTerm() {
        if (skipLeadingAttributes()) {
            return true;
        }
        return false;
    }

    private boolean parseDotToken() {
        if (scanToken(45)) {
            return true;
        }
        return false;
    }

    private boolean parseOperatorTerm() {
        if (scanToken(116)) {
            return true;
        }
        if (matchCompoundOperator()) {
            return true;
        }
        return false;
    }

    private boolean parseSemicolonSimple() {
        if (scanToken(28)) {
            return true;
        }
        return false;
    }

    /**
     * Expression chain, then any number of comma repeats. Each comma repeat is token 42 followed
     * by another chain, so the nesting bottoms out at the term level.
     */
    private boolean parseCommaRepeatList() {
        if (parseExprChain()) {
            return true;
        }
        Token saved;
        do {
            saved = cursor;
        } while (!parseCommaRepeat());
        cursor = saved;
        return false;
    }

    private boolean parseBraceTerm() {
        if (scanToken(49)) {
            return true;
        }
        if (matchBraceContent()) {
            return true;
        }
        if (scanToken(50)) {
            return true;
        }
        return false;
    }

    private boolean parseKeywordGroupTerm() {
        if (matchKeywordThenOptionalGroup()) {
            return true;
        }
        return false;
    }

    /**
     * Token 143, then an optional brace term (tokens 49 … 50) and an optional token 45. Both
     * optional parts rewind independently, so neither can cause a report of true.
     */
    private boolean parseBraceStatement() {
        if (scanToken(143)) {
            return true;
        }
        Token saved = cursor;
        if (parseBraceTerm()) {
            cursor = saved;
        }
        Token beforeDot = cursor;
        if (parseDotToken()) {
            cursor = beforeDot;
        }
        return false;
    }

    private boolean parseSemicolonOrDeclarator() {
        if (scanToken(28)) {
            return true;
        }
        if (parseDeclaratorGroup()) {
            return true;
        }
        return false;
    }

    private boolean parseTerminatedTerm() {
        if (matchUntilTerminator()) {
            return true;
        }
        return false;
    }
}
