package jindent.formatter;

/**
 * Lookahead tests for the C++ token producer. A true return marks a miss and false a hit: on true,
 * callers put the cursor back where they saved it and try the next alternative. Parts joined by ||
 * therefore form a sequence, where the first part that misses ends the chain and the whole fits
 * only when every part does.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer
{
    /**
     * Next token to test. Each alternative starts from a saved copy, and the copy is written back
     * on a miss, so a failed branch never leaves tokens consumed.
     */
    private Token cursor;
    /**
     * Raised only around hasTextAt calls and lowered again before any token is scanned.
     */
    private boolean speculating = false;
    /**
     * Holds the outcome of the latest text test, read right after it to decide whether a guarded
     * branch is entered.
     */
    private boolean keywordMatched;

    /**
     * Six SystemC port names are tried in order, each from the same saved cursor; only when all
     * six miss does the method report a miss at once. Otherwise a fixed token sequence with
     * optional parts follows.
     */
    private boolean matchSystemCPortDecl() {
        Token saved = this.cursor;
        this.speculating = true;
        this.hasTextAt(1, "sc_inmaster");
        this.keywordMatched = false;
        this.speculating = false;
        if (!this.keywordMatched || this.scanToken(143)) {
            // Restarting from the saved cursor keeps a partly scanned name from shifting where the
            // next name is tested.
            this.cursor = saved;
            this.speculating = true;
            this.hasTextAt(1, "sc_outmaster");
            this.keywordMatched = false;
            this.speculating = false;
            if (!this.keywordMatched || this.scanToken(143)) {
                this.cursor = saved;
                this.speculating = true;
                this.hasTextAt(1, "sc_inoutmaster");
                this.keywordMatched = false;
                this.speculating = false;
                if (!this.keywordMatched || this.scanToken(143)) {
                    this.cursor = saved;
                    this.speculating = true;
                    this.hasTextAt(1, "sc_inslave");
                    this.keywordMatched = false;
                    this.speculating = false;
                    if (!this.keywordMatched || this.scanToken(143)) {
                        this.cursor = saved;
                        this.speculating = true;
                        this.hasTextAt(1, "sc_outslave");
                        this.keywordMatched = false;
                        this.speculating = false;
                        if (!this.keywordMatched || this.scanToken(143)) {
                            this.cursor = saved;
                            this.speculating = true;
                            this.hasTextAt(1, "sc_inoutslave");
                            this.keywordMatched = false;
                            this.speculating = false;
                            if (!this.keywordMatched || this.scanToken(143)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        if (this.scanToken(49)) {
            return true;
        }
        // Optional part: on a miss the cursor goes back to before it, so the sequence goes on
        // whether or not the part was present.
        Token saved2 = this.cursor;
        if (this.parseOptionalSpec()) {
            this.cursor = saved2;
        }
        if (this.scanToken(28)) {
            return true;
        }
        // Alternatives: the handshake macro, or, from the saved cursor, the sequence 143, 49, type
        // specifier, 50. Either one is followed by a required token of kind 50.
        Token saved3 = this.cursor;
        if (this.matchHandshakeMacro()) {
            this.cursor = saved3;
            if (this.scanToken(143) || this.scanToken(49) || this.matchTypeSpecifier() || this.scanToken(50)) {
                return true;
            }
        }
        return this.scanToken(50);
    }

    private boolean matchMacroCall() {
        if (this.parseOptionalQualifiers()) {
            return true;
        }
        return false;
    }

    /**
     * Tokens 143 and 49, then qualifiers, then an optional run of 28 and a type specifier, then
     * 50.
     */
    private boolean matchDeclaratorTail2() {
        if (this.scanToken(143)) return true;
        if (this.scanToken(49)) return true;
        if (this.parseOptionalQualifiers()) return true;
        Token saved = this.cursor;
        if (this.scanToken(28) || this.matchTypeSpecifier()) {
            this.cursor = saved;
        }
        if (this.scanToken(50)) return true;
        return false;
    }

    /**
     * Three alternatives from the same saved cursor: an access keyword followed by signals, slots
     * or a colon; signals or slots followed by a colon; or a plain member declaration.
     */
    private boolean matchAccessLabel() {
        Token saved = this.cursor;
        this.speculating = true;
        // The guard checks token texts at offsets 1 and 2; the branch under it is entered only
        // when the pattern fits.
        this.keywordMatched = ((this.hasTextAt(1, "public") || this.hasTextAt(1, "private") || this.hasTextAt(1, "protected")) && (this.hasTextAt(2, "signals") || this.hasTextAt(2, "slots") || this.hasTextAt(2, ":")));
        this.speculating = false;
        if (this.keywordMatched) {
            boolean result;
            if (this.matchSignOperator()) {
                result = true;
            } else {
                Token beforeOptional = this.cursor;
                if (this.scanToken(143)) {
                    this.cursor = beforeOptional;
                }
                if (this.scanToken(26)) {
                    result = true;
                } else {
                    Token buffered;
                    // Zero-or-more repetition: the cursor is recorded before each attempt, the
                    // loop stops at the first miss, and the cursor returns to just before that
                    // miss. Two type names followed by a miss leave the cursor after the second
                    // name.
                    do {
                        buffered = this.cursor;
                    } while (!this.matchTypeName());
                    this.cursor = buffered;
                    result = false;
                }
            }
            // A guarded branch that matched ends the method with a hit; a miss falls through to
            // the next alternative.
            if (!result) {
                return false;
            }
        }
        this.cursor = saved;
        this.speculating = true;
        this.keywordMatched = ((this.hasTextAt(1, "signals") || this.hasTextAt(1, "slots")) && this.hasTextAt(2, ":"));
        this.speculating = false;
        if (this.keywordMatched) {
            boolean result2;
            if (this.scanToken(143)) {
                result2 = true;
            } else if (this.scanToken(26)) {
                result2 = true;
            } else {
                Token buffered2;
                do {
                    buffered2 = this.cursor;
                } while (!this.matchTypeName());
                this.cursor = buffered2;
                result2 = false;
            }
            if (!result2) {
                return false;
            }
        }
        // Taken when neither guarded form matched.
        this.cursor = saved;
        return this.matchMemberDeclaration();
    }

    private boolean matchPtrOperatorFallback() {
        if (this.matchLiteralOrName()) {
            return true;
        }
        return false;
    }

    private boolean matchAttributeTail() {
        return this.parseOptionalQualifiers();
    }

    private boolean matchOperatorTokens() {
        return this.scanToken(143) || this.scanToken(49) || this.matchTypeSpecifier() || this.scanToken(50);
    }

    private boolean matchPointerTail() {
        return this.scanToken(143) || this.scanToken(49) || this.matchTypeSpecifier() || this.scanToken(50);
    }

    private boolean matchLabelOrCase2() {
        return this.scanToken(21) || this.scanToken(22);
    }

    private boolean matchCastTail() {
        return this.scanToken(143) || this.scanToken(49) || this.matchTypeSpecifier() || this.scanToken(50);
    }

    private boolean matchRawGroup() {
        if (this.matchPrimaryExpression()) {
            return true;
        }
        return false;
    }

    private boolean matchInitializerTail() {
        if (this.scanToken(143) || this.scanToken(49)) {
            return true;
        }
        Token saved = this.cursor;
        if (this.matchMacroCall()) {
            this.cursor = saved;
        }
        if (this.scanToken(50)) return true;
        return false;
    }

    private boolean matchSubscriptTail() {
        if (this.scanToken(143) || this.scanToken(49)) {
            return true;
        }
        Token saved = this.cursor;
        if (this.matchAttributeTail()) {
            this.cursor = saved;
        }
        if (this.scanToken(50)) return true;
        return false;
    }

    private boolean matchNewExpressionTail() {
        return this.scanToken(143) || this.scanToken(49) || this.parseOptionalQualifiers() || this.scanToken(50);
    }

    private boolean matchSizeofOperand2() {
        if (this.matchSizeofOperand()) {
            return true;
        }
        return false;
    }

    private boolean matchParenthesizedRun() {
        return this.scanToken(49) || this.matchParenthesizedContent() || this.scanToken(50);
    }

    private boolean matchCallArguments() {
        return this.scanToken(143) || this.scanToken(49) || this.parseOptionalQualifiers() || this.scanToken(50);
    }

    private boolean matchTerminatorKeyword() {
        return this.scanToken(25);
    }

    private boolean matchExpressionStatement() {
        return this.matchExpression();
    }

    /**
     * Token 143, then an optional parenthesized run; reports a hit once the first token fits.
     */
    private boolean matchDeleteExpression() {
        if (this.scanToken(143)) {
            return true;
        }
        Token saved = this.cursor;
        if (this.matchParenthesizedRun()) {
            this.cursor = saved;
        }
        return false;
    }

    private boolean matchEmptyBlockPair() {
        // Needs two consecutive tokens of kind 143; the second is only tested when the first fits.
        return this.scanToken(143) || this.scanToken(143);
    }

    private boolean matchSkippedToken() {
        return this.scanToken(143);
    }

    /**
     * Optional token 25, required token 76, optional pair 21 then 22, then a unary expression.
     */
    private boolean matchUnaryOperator() {
        Token saved = this.cursor;
        if (this.scanToken(25)) {
            this.cursor = saved;
        }
        if (this.scanToken(76)) {
            return true;
        }
        Token saved2 = this.cursor;
        if (this.scanToken(21) || this.scanToken(22)) {
            this.cursor = saved2;
        }
        if (this.matchUnaryExpression()) {
            return true;
        }
        return false;
    }

    private boolean matchTypeTerminator() {
        if (this.matchTypeQualifier()) {
            return true;
        }
        return false;
    }

    /**
     * Zero or more type qualifiers, then a qualified name.
     */
    private boolean matchUntilQualified() {
        Token buffered;
        do {
            buffered = this.cursor;
        } while (!this.matchTypeQualifier());
        this.cursor = buffered;
        if (this.matchQualifiedName()) {
            return true;
        }
        return false;
    }

    private boolean matchTemplateDeclarator() {
        if (this.matchTemplateHead()) {
            return true;
        }
        return false;
    }

    private boolean matchBaseSpecifier() {
        if (this.matchBaseClause()) {
            return true;
        }
        return false;
    }

    private boolean matchSemicolonPair() {
        return this.scanToken(143) || this.scanToken(143);
    }

    /**
     * Either two tokens of kind 143 or, from the saved cursor, just one, then a block. When the
     * pair fits, the cursor stays after it.
     */
    private boolean matchStaticAssert() {
        Token saved = this.cursor;
        if (this.scanToken(143) || this.scanToken(143)) {
            this.cursor = saved;
            if (this.scanToken(143)) {
                return true;
            }
        }
        if (this.matchBlock()) {
            return true;
        }
        return false;
    }

    private boolean matchFunctionDeclTail() {
        return this.scanToken(143) || this.scanToken(49) || this.parseOptionalQualifiers() || this.scanToken(50);
    }

    private boolean matchEmptyDeclPair() {
        return this.scanToken(143) || this.scanToken(143);
    }

    private boolean matchFieldDeclTail() {
        return this.scanToken(143) || this.scanToken(49) || this.parseOptionalQualifiers() || this.scanToken(50);
    }

    private boolean matchBitfield() {
        if (this.matchBitfieldDeclarator()) {
            return true;
        }
        return false;
    }

    private boolean matchConstructorInit() {
        if (this.matchInitializer()) {
            return true;
        }
        return false;
    }

    private boolean matchArrayDeclarator() {
        if (this.matchTemplateHead()) {
            return true;
        }
        return false;
    }

    private boolean matchEnumBodyTail() {
        return this.scanToken(143) || this.scanToken(49) || this.parseOptionalQualifiers() || this.scanToken(50);
    }

    private boolean matchBracketedRun() {
        return this.scanToken(21) || this.matchBracketedContent() || this.scanToken(22);
    }

    private boolean matchClassBodyTail() {
        return this.scanToken(143) || this.scanToken(49) || this.parseOptionalQualifiers() || this.scanToken(50);
    }

    private boolean matchTrailingGap() {
        if (this.matchLoopPattern()) {
            return true;
        }
        return false;
    }

    /**
     * Same shape as matchStaticAssert.
     */
    private boolean matchNestedBlockOpt() {
        Token saved = this.cursor;
        if (this.scanToken(143) || this.scanToken(143)) {
            this.cursor = saved;
            if (this.scanToken(143)) {
                return true;
            }
        }
        if (this.matchBlock()) {
            return true;
        }
        return false;
    }

    private boolean matchSemicolonToken() {
        if (this.scanToken(143)) {
            return true;
        }
        return false;
    }

    private boolean matchPrefixOperator() {
        if (this.matchPrefix()) {
            return true;
        }
        return false;
    }

    /**
     * An optional prefix, then two tokens of kind 143 in a row.
     */
    private boolean matchLeadingQualifier() {
        Token saved = this.cursor;
        if (this.matchPrefix()) {
            this.cursor = saved;
        }
        if (this.scanToken(143)) {
            return true;
        }
        if (this.scanToken(143)) {
            return true;
        }
        return false;
    }

    private boolean matchTypeSpecifierSeq() {
        // Six alternatives, each from the saved cursor; the first that fits gives a hit, and a
        // miss is reported only when all six miss.
        Token saved = this.cursor;
        if (this.matchTemplateHead()) {
            this.cursor = saved;
            if (this.matchTemplateDeclarator()) {
                this.cursor = saved;
                if (this.matchExpression()) {
                    this.cursor = saved;
                    if (this.matchSizeofOperand()) {
                        this.cursor = saved;
                        if (this.matchRawGroup()) {
                            this.cursor = saved;
                            if (this.matchLiteralOrName()) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean matchQualifiedNameTail() {
        if (this.matchPrefix()) {
            return true;
        }
        return false;
    }

    /**
     * One or more bracketed runs: the first is required, and further runs are taken until one
     * misses.
     */
    private boolean matchUntilTokenPattern() {
        if (this.matchBracketedRun()) {
            return true;
        }
        Token buffered;
        do {
            buffered = this.cursor;
        } while (!this.matchBracketedRun());
        this.cursor = buffered;
        return false;
    }

    private boolean matchScopedCall() {
        if (this.matchLoopPattern()) {
            return true;
        }
        return false;
    }

    /**
     * After a matched assignment the operator is skipped and a trailing gap may follow; that gap
     * leads back to matchLoopPattern, so tails chain by recursion.
     */
    private boolean matchAssignmentTail() {
        if (this.matchAssignment()) {
            return true;
        }
        this.skipAssignmentOperator();
        Token saved = this.cursor;
        if (this.matchTrailingGap()) {
            this.cursor = saved;
        }
        return false;
    }

    private boolean matchNestedBracket() {
        return this.scanToken(143) || this.scanToken(49) || this.parseOptionalQualifiers() || this.scanToken(50);
    }

    /**
     * Either one or more bracketed runs, or, from the saved cursor, an assignment followed by the
     * operator skip and an optional trailing gap.
     */
    private boolean matchLoopPattern() {
        Token saved = this.cursor;
        boolean result;
        if (this.matchBracketedRun()) {
            result = true;
        } else {
            Token buffered;
            do {
                buffered = this.cursor;
            } while (!this.matchBracketedRun());
            this.cursor = buffered;
            result = false;
        }
        if (result) {
            this.cursor = saved;
            boolean tailResult;
            if (this.matchAssignment()) {
                tailResult = true;
            } else {
                this.skipAssignmentOperator();
                Token beforeGap = this.cursor;
                // matchTrailingGap leads back into this method, so chained tails are matched by
                // recursion.
                if (this.matchTrailingGap()) {
                    this.cursor = beforeGap;
                }
                tailResult = false;
            }
            if (tailResult) {
                return true;
            }
        }
        return false;
    }

    /**
     * One or more bracketed runs, the first one required.
     */
    private boolean matchBracketedRuns() {
        boolean result;
        if (this.matchBracketedRun()) {
            result = true;
        } else {
            Token buffered;
            do {
                buffered = this.cursor;
            } while (!this.matchBracketedRun());
            this.cursor = buffered;
            result = false;
        }
        if (result) {
            return true;
        }
        return false;
    }

    private boolean matchOptionalPrefixPair() {
        if (this.matchPrefix()) {
            return true;
        }
        return false;
    }

    private boolean matchFourTerms() {
        return this.scanToken(143) || this.scanToken(49) || this.parseOptionalQualifiers() || this.scanToken(50);
    }

    private boolean matchOptionalPrefixTokens() {
        Token saved = this.cursor;
        if (this.matchPrefix()) {
            this.cursor = saved;
        }
        if (this.scanToken(143)) {
            return true;
        }
        if (this.scanToken(143)) {
            return true;
        }
        return false;
    }

    private boolean matchParenthesizedQualifiers() {
        return this.scanToken(143) || this.scanToken(49) || this.parseOptionalQualifiers() || this.scanToken(50);
    }

    private boolean matchBraceInitializer() {
        if (this.matchBraceInit()) {
            return true;
        }
        return false;
    }

    private boolean matchDesignator() {
        if (this.matchDesignatorList()) {
            return true;
        }
        return false;
    }

    private boolean matchRangeTail() {
        if (this.matchLoopPattern()) {
            return true;
        }
        return false;
    }

    private boolean matchSemicolonOrColon() {
        return this.scanToken(143) || this.scanToken(27);
    }

    private boolean matchInlineMember() {
        if (this.matchInlineSpecifier()) {
            return true;
        }
        return false;
    }

    private boolean matchTypedefAlias() {
        if (this.matchTypedef()) {
            return true;
        }
        return false;
    }

    private boolean matchStorageClass3() {
        if (this.matchStorageClassSpecifier()) {
            return true;
        }
        return false;
    }

    private boolean matchBaseTail() {
        if (this.matchBaseSpecifier()) {
            return true;
        }
        return false;
    }

    private boolean matchCommaSeparated() {
        if (this.matchDeclaration()) {
            return true;
        }
        return false;
    }

    private boolean matchPrefixedPair() {
        Token saved = this.cursor;
        if (this.matchPrefix()) {
            this.cursor = saved;
        }
        return this.scanToken(143) || this.scanToken(143) || this.scanToken(27);
    }

    /**
     * Alternatives: an optional prefix then 143, 143, 27; or 143 then 27. Both saved copies hold
     * the entry cursor, so the second alternative also starts before the prefix.
     */
    private boolean matchColonPair() {
        Token saved = this.cursor;
        Token saved2 = this.cursor;
        if (this.matchPrefix()) {
            this.cursor = saved2;
        }
        if (this.scanToken(143) || this.scanToken(143) || this.scanToken(27)) {
            this.cursor = saved;
            return this.scanToken(143) || this.scanToken(27);
        }
        return false;
    }

    private boolean matchPairedTail() {
        if (this.matchBraceInit()) {
            return true;
        }
        if (this.matchInitializer()) {
            return true;
        }
        return false;
    }

    private boolean matchEnumMember() {
        if (this.matchEnumerator()) {
            return true;
        }
        return false;
    }

    private boolean matchDeclarationOrLoop() {
        if (this.matchDeclaration()) {
            return true;
        }
        Token saved = this.cursor;
        if (this.matchLoopPattern()) {
            this.cursor = saved;
        }
        return false;
    }

    private boolean matchAliasDecl() {
        if (this.matchStorageClassSpecifier()) {
            return true;
        }
        return false;
    }

    private boolean matchUsingTail() {
        if (this.matchUsingDeclaration()) {
            return true;
        }
        return false;
    }

    /**
     * Same shape as matchColonPair: an optional prefix then 143 twice, or a single 143 from the
     * entry cursor.
     */
    private boolean matchQualifiedPair() {
        Token saved = this.cursor;
        Token saved2 = this.cursor;
        if (this.matchPrefix()) {
            this.cursor = saved2;
        }
        if (this.scanToken(143) || this.scanToken(143)) {
            this.cursor = saved;
            return this.scanToken(143);
        }
        return false;
    }

    private boolean matchPointerDeclarator() {
        if (this.matchBaseSpecifier()) {
            return true;
        }
        return false;
    }

    private boolean matchDeclOrSkip() {
        if (this.matchDeclaration()) {
            return true;
        }
        Token saved = this.cursor;
        if (this.matchLoopPattern()) {
            this.cursor = saved;
        }
        return false;
    }

    private boolean matchLinkageSpec() {
        if (this.matchLinkageSpecification()) {
            return true;
        }
        return false;
    }

    private boolean matchAttributeSpec() {
        if (this.matchAttribute()) {
            return true;
        }
        return false;
    }

    private boolean matchParenthesizedGroup2() {
        return this.scanToken(49) || this.matchParenthesizedContent() || this.scanToken(50);
    }

    private boolean matchInitListTail() {
        if (this.matchInitializer()) {
            return true;
        }
        return false;
    }

    private boolean matchAngleBracketed() {
        return this.scanToken(23) || this.matchTemplateArguments() || this.scanToken(24);
    }

    /**
     * An optional parenthesized run, then a token of kind 143 that must be there.
     */
    private boolean matchOptionalGroup() {
        Token saved = this.cursor;
        if (this.scanToken(49) || this.matchParenthesizedContent() || this.scanToken(50)) {
            this.cursor = saved;
        }
        return this.scanToken(143);
    }

    private boolean matchUsingDirective() {
        if (this.matchUsingNamespace()) {
            return true;
        }
        return false;
    }

    private boolean matchAccessSection() {
        if (this.matchAccessLabel()) {
            return true;
        }
        return false;
    }

    private boolean matchNestedNameSpec() {
        if (this.matchTypeSpecifierSeq()) {
            return true;
        }
        return false;
    }

    private boolean matchFriendDecl() {
        if (this.matchFriend()) {
            return true;
        }
        return false;
    }

    /**
     * Token 23 followed by a template parameter list; both must fit.
     */
    private boolean matchTemplateParams() {
        if (this.scanToken(23)) {
            return true;
        }
        if (this.matchTemplateParameterList()) {
            return true;
        }
        return false;
    }

    private boolean matchCompoundTail() {
        return this.scanToken(143) || this.scanToken(49) || this.parseOptionalQualifiers() || this.scanToken(50);
    }

    private boolean matchNamespaceMember() {
        if (this.matchNamespaceBody()) {
            return true;
        }
        return false;
    }

    private boolean matchExternDecl() {
        if (this.matchExternSpecification()) {
            return true;
        }
        return false;
    }

    private boolean matchAngleBracketedList() {
        return this.scanToken(23) || this.matchTemplateArguments() || this.scanToken(24);
    }

    private boolean matchOperatorFunction() {
        if (this.matchOperatorName()) {
            return true;
        }
        return false;
    }

    private boolean matchDeclaratorSpec() {
        if (this.matchTypeSpecifierSeq()) {
            return true;
        }
        return false;
    }

    private boolean matchSizeofTail() {
        if (this.matchBaseClause()) {
            return true;
        }
        return false;
    }

    private boolean matchCommaPair() {
        if (this.scanToken(19)) {
            return true;
        }
        return false;
    }

    private boolean matchEnumMarker() {
        if (this.matchNamespaceBody()) {
            return true;
        }
        return false;
    }

    private boolean matchPunctuatorPair() {
        return this.scanToken(19) || this.scanToken(20);
    }

    /**
     * Token 143, zero or more tokens of kind 56, one or more optional groups, then one of: an
     * initializer, or a token of kind 28, 31, 23 or 21, each tried from saved2.
     */
    private boolean matchFunctionCallStatement() {
        if (this.scanToken(143)) {
            return true;
        }
        Token saved;
        do {
            saved = this.cursor;
        } while (!this.scanToken(56));
        this.cursor = saved;
        if (this.matchOptionalGroup()) {
            return true;
        }
        // The first group was required above; this loop takes any further groups.
        Token saved1;
        do {
            saved1 = this.cursor;
        } while (!this.matchOptionalGroup());
        this.cursor = saved1;
        Token saved2 = this.cursor;
        if (this.matchInitializer()) {
            this.cursor = saved2;
            if (this.scanToken(28)) {
                this.cursor = saved2;
                if (this.scanToken(31)) {
                    this.cursor = saved2;
                    if (this.scanToken(23)) {
                        this.cursor = saved2;
                        if (this.scanToken(21)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean matchCastOrCall() {
        if (this.matchTypeSpecifierSeq()) {
            return true;
        }
        return false;
    }
}
