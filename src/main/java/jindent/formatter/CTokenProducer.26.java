package jindent.formatter;

/**
 * Lookahead scanners for the formatter's grammar. Each helper returns true when its pattern does
 * NOT match at currentToken2 and false when it does. The save-and-restore-on-true pattern
 * throughout shows this. Method names describe the pattern, not the result, so a caller's `if
 * (x()) return true` means "stop: x did not match".
 */
public final class CTokenProducer extends AbstractTokenProducer implements TokenProducerConstants {

    // Scan position; saved before optional or alternative parts and restored when they fail.
    private Token currentToken2;

    /**
     * When any of these four parts fails, the cast-prefix pattern is rejected right away.
     */
    private boolean isCastPrefix() {
        if (matchKind(80) || matchKind(23)
            || matchesExpressionList() || matchKind(24)) {
            return true;
        }
        Token entryCursor = (this).currentToken2;
        boolean typeFailed;
        if (matchesTypeOrIdentifier() || matchKind(74)) {
            typeFailed = true;
        } else {
            Token innerCursor = (this).currentToken2;
            if (matchesTypeOrIdentifier()) {
                (this).currentToken2 = innerCursor;
                typeFailed = matchTypeContinuation();
            } else {
                typeFailed = false;
            }
        }
        if (!typeFailed) {
            return false;
        }
        (this).currentToken2 = entryCursor;
        if (!matchesTypeOrIdentifier()) {
            return false;
        }
        (this).currentToken2 = entryCursor;
        if (matchCastSuffix()) {
            return true;
        }
        return false;
    }

    /**
     * An optional declarator suffix. A failed attempt is rewound and the method always returns
     * false, so it never makes its caller fail.
     */
    private boolean skipUnaryRewind() {
        Token entryCursor = (this).currentToken2;
        if ((matchDeclaratorSuffix())) {
            (this).currentToken2 = entryCursor;
        }
        return false;
    }

    /**
     * Tried only after isCastPrefix; when that fails, this returns false without scanning further.
     */
    private boolean isParenthesizedCast() {
        Token entryCursor = (this).currentToken2;
        if (isCastPrefix()) {
            (this).currentToken2 = entryCursor;
            if (matchKind(90) || matchKind(23) || matchesExpressionList() || matchKind(24)) {
                return true;
            }
            Token signCursor = (this).currentToken2;
            if (!parseSignOrBracket()) {
                return false;
            }
            (this).currentToken2 = signCursor;
            if (matchKind(19)) {
                return true;
            }
            Token itemCursor;
            // Repeat argument items until the separator alternative fails.
            while (true) {
                itemCursor = (this).currentToken2;
                Token altCursor = (this).currentToken2;
                if (matchKind(67) || matchesPrimaryAlt() || matchKind(25)) {
                    (this).currentToken2 = altCursor;
                    if (matchKind(71) || matchKind(25)) {
                        break;
                    }
                }
                Token argCursor;
                do {
                    argCursor = (this).currentToken2;
                } while (!scanArgumentItem());
                (this).currentToken2 = argCursor;
            }
            (this).currentToken2 = itemCursor;
            if (matchKind(20)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Kind 56 is required. The declarator suffix after it is optional.
     */
    private boolean matchesBlockOrSkip() {
        if ((matchKind(56))) {
            return true;
        }
        return skipUnaryRewind();
    }

    private boolean matchesAltBlockOrSkip() {
        if ((matchKind(45))) {
            return true;
        }
        return skipUnaryRewind();
    }

    private boolean matchesToken27() {
        if ((matchKind(27))) {
            return true;
        }
        return false;
    }

    private boolean matchesToken29() {
        if ((matchKind(29))) {
            return true;
        }
        return false;
    }

    /**
     * A choice between kind 45 and kind 56, each followed by an optional declarator suffix.
     */
    private boolean matchesBracketPair() {
        Token entryCursor = (this).currentToken2;
        if ((matchKind(45) || skipUnaryRewind())) {
            (this).currentToken2 = entryCursor;
            if ((matchKind(56) || skipUnaryRewind())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 19 and 20 are both required, in that order.
     */
    private boolean matchesTokenPairAlt() {
        if ((matchKind(19))) {
            return true;
        }
        if ((matchKind(20))) {
            return true;
        }
        return false;
    }

    private boolean matchesTokenOrExpr() {
        if ((matchKind(30))) {
            return true;
        }
        if ((matchesPrimaryAlt())) {
            return true;
        }
        return false;
    }

    /**
     * Kind 27 is optional. Kind 29 is required after it, whether or not 27 was present.
     */
    private boolean matchesOptionalTokenThen29() {
        Token entryCursor = (this).currentToken2;
        if ((matchKind(27))) {
            (this).currentToken2 = entryCursor;
        }
        if ((matchKind(29))) {
            return true;
        }
        return false;
    }

    private boolean matchesDelimitedItem() {
        if ((matchKind(19))) {
            return true;
        }
        if ((matchesTypeOrIdentifier2())) {
            return true;
        }
        if ((matchKind(20))) {
            return true;
        }
        return false;
    }

    private boolean matchesFpSequence() {
        if ((parseSignOrBracket())) {
            return true;
        }
        return false;
    }

    /**
     * 113 is required. It is followed by an optional kind 30 plus primary.
     */
    private boolean matchesTokenOrOptionalExpr() {
        if ((matchKind(113))) {
            return true;
        }
        Token entryCursor = (this).currentToken2;
        if ((matchKind(30) || matchesPrimaryAlt())) {
            (this).currentToken2 = entryCursor;
        }
        return false;
    }

    private boolean matchesTokenOrLt() {
        if ((matchKind(27))) {
            return true;
        }
        if ((scanNameToken())) {
            return true;
        }
        return false;
    }

    /**
     * A choice between a sign-or-bracket form and the bracketed 19, type-or-identifier, 20 form.
     */
    private boolean matchesTypeOrIdentifier() {
        Token entryCursor = (this).currentToken2;
        if ((parseSignOrBracket())) {
            (this).currentToken2 = entryCursor;
            if ((matchKind(19) || matchesTypeOrIdentifier2()
                || matchKind(20))) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesTokenOrNestedDeclarator() {
        if ((matchKind(19))) {
            return true;
        }
        if ((matchNestedDeclarator2())) {
            return true;
        }
        return false;
    }

    private boolean matchesTokenPair() {
        if ((matchKind(19))) {
            return true;
        }
        if ((matchKind(20))) {
            return true;
        }
        return false;
    }

    /**
     * Starts with a choice between an identifier run and a single kind 27.
     */
    private boolean skipUntilToken27() {
        Token entryCursor = (this).currentToken2;
        if (matchIdentifierRun()) {
            (this).currentToken2 = entryCursor;
            if (matchKind(27)) {
                return true;
            }
        }
        // Repeats kind 27, each followed by an optional element. The first position where 27 does
        // not match ends the loop; the cursor is rewound there and the scan succeeds.
        while (true) {
            Token loopCursor = (this).currentToken2;
            if (matchKind(27)) {
                (this).currentToken2 = loopCursor;
                return false;
            }
            Token elementCursor = (this).currentToken2;
            if (scanOptionalElement()) {
                (this).currentToken2 = elementCursor;
            }
        }
    }

    /**
     * A choice between the 19/20 pair and a lone 19 followed by a nested declarator.
     */
    private boolean matchesTypeSuffix() {
        Token entryCursor = (this).currentToken2;
        if (matchesTokenPair()) {
            (this).currentToken2 = entryCursor;
            if ((matchKind(19) || matchNestedDeclarator2())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A name token, then zero or more kind-27-plus-name items, then an optional tail of an
     * optional 27 and a 29.
     */
    private boolean matchesRepeatedLt() {
        if ((scanNameToken())) {
            return true;
        }
        Token entryCursor;
        do {
            entryCursor = (this).currentToken2;
        } while (!matchesTokenOrLt());
        (this).currentToken2 = entryCursor;
        Token tailCursor = (this).currentToken2;
        if ((matchesOptionalTokenThen29())) {
            (this).currentToken2 = tailCursor;
        }
        return false;
    }

    /**
     * Either of two alternatives, both tried from entryCursor: the repeated-name form, or a lone
     * kind 29.
     */
    private boolean matchesRepeatedThen29() {
        Token entryCursor = (this).currentToken2;
        if ((matchesRepeatedLt())) {
            (this).currentToken2 = entryCursor;
            if ((matchKind(29))) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesToken27Only() {
        if ((matchKind(27))) {
            return true;
        }
        return false;
    }

    /**
     * All four parts are required in this order: 28, primary, 25, primary.
     */
    private boolean matchesColonPair() {
        if ((matchKind(28))) {
            return true;
        }
        if ((matchesPrimary())) {
            return true;
        }
        if ((matchKind(25))) {
            return true;
        }
        if ((matchesPrimary())) {
            return true;
        }
        return false;
    }

    private boolean matchesNameOrToken25() {
        if ((matchKind(113))) {
            return true;
        }
        if ((matchKind(25))) {
            return true;
        }
        return false;
    }

    private boolean matchesToken113() {
        if ((matchKind(113))) {
            return true;
        }
        return false;
    }

    /**
     * 23, then an optional run skipped up to kind 27, then a required 24.
     */
    private boolean matchesBracketedExpr() {
        if ((matchKind(23))) {
            return true;
        }
        Token entryCursor = (this).currentToken2;
        if ((skipUntilToken27())) {
            (this).currentToken2 = entryCursor;
        }
        if ((matchKind(24))) {
            return true;
        }
        return false;
    }

    /**
     * Fails only if the required 113/25 pair fails or all twelve alternatives below fail. Each
     * alternative restarts from entryCursor. The first one that matches decides where the cursor
     * is left, so reordering them changes what the caller scans next.
     */
    private boolean matchesModifierChain() {
        if (matchesNameOrToken25()) {
            return true;
        }
        // Zero or more further 113/25 pairs after the required first one.
        Token loopCursor;
        do {
            loopCursor = (this).currentToken2;
        } while (!matchesNameOrToken25());
        (this).currentToken2 = loopCursor;
        Token entryCursor = (this).currentToken2;
        CTokenProducer parser = this;
        if ((parser.parseStreamStmt())) {
            (parser).currentToken2 = entryCursor;
            if ((parser.matchLabelOptional())) {
                (parser).currentToken2 = entryCursor;
                if ((parser.matchLabelOptional())) {
                    (parser).currentToken2 = entryCursor;
                    if ((parser.scanCompoundForm())) {
                        (parser).currentToken2 = entryCursor;
                        if ((parser.matchLabelOptional())) {
                            (parser).currentToken2 = entryCursor;
                            if ((parser.matchesTypeOrIdentifier())) {
                                (parser).currentToken2 = entryCursor;
                                if (parser.isParenthesizedCast()) {
                                    (parser).currentToken2 = entryCursor;
                                    if (parser.scanKeywordForm()) {
                                        (parser).currentToken2 = entryCursor;
                                        if (parser.parseSemiList()) {
                                            (parser).currentToken2 = entryCursor;
                                            if (parser.matchDeclarationExpr()) {
                                                (parser).currentToken2 = entryCursor;
                                                if (parser.matchesBraceExpr()) {
                                                    (parser).currentToken2 = entryCursor;
                                                    if ((parser.matchesBraceOrIdent())) {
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
        return false;
    }

    private boolean matchesToken26() {
        if ((matchKind(26))) {
            return true;
        }
        return false;
    }

    private boolean matchesSemiList() {
        if ((parseSemiList())) {
            return true;
        }
        return false;
    }

    /**
     * A primary head, then zero or more suffixes, then an optional 28/25 colon pair. Only the head
     * can make this fail.
     */
    private boolean matchesPrimary() {
        if (scanPrimaryHead()) {
            return true;
        }
        Token loopCursor;
        do {
            loopCursor = (this).currentToken2;
        } while (!scanPrimarySuffix());
        (this).currentToken2 = loopCursor;
        Token entryCursor = (this).currentToken2;
        if ((matchesColonPair())) {
            (this).currentToken2 = entryCursor;
        }
        return false;
    }


    private boolean matchesToken26Alt() {
        if ((matchKind(26))) {
            return true;
        }
        return false;
    }

    private boolean matchesToken27OrDeclarator() {
        if ((matchKind(27))) {
            return true;
        }
        if ((matchesTokenOrOptionalExpr())) {
            return true;
        }
        return false;
    }

    /**
     * Every step is required in order: a name, 23, one 113, 56, 24, 23, an optional repeated
     * group, and a final 24.
     */
    private boolean matchesParenthesizedArgs() {
        if ((scanNameToken())) {
            return true;
        }
        if (matchKind(23)) {
            return true;
        }
        // Exactly one 113 is consumed here. A mismatch ends the scan, because the loop condition
        // returns from the method on the first failure.
        Token entryCursor;
        do {
            entryCursor = (this).currentToken2;
        } while (!matchKind(113));
        (this).currentToken2 = entryCursor;
        if (matchKind(56)) {
            return true;
        }
        if (matchKind(24)) {
            return true;
        }
        if (matchKind(23)) {
            return true;
        }
        Token innerCursor = (this).currentToken2;
        if (matchesRepeatedThen29()) {
            (this).currentToken2 = innerCursor;
        }
        if (matchKind(24)) {
            return true;
        }
        return false;
    }

    private boolean matchesToken69() {
        if ((matchKind(69))) {
            return true;
        }
        return false;
    }

    private boolean matchesNameOrToken25Alt() {
        if ((matchKind(113))) {
            return true;
        }
        if ((matchKind(25))) {
            return true;
        }
        return false;
    }

    private boolean matchesSemiListAlt() {
        if ((parseSemiList())) {
            return true;
        }
        return false;
    }

    private boolean matchesToken27Plain() {
        if ((matchKind(27))) {
            return true;
        }
        return false;
    }

    private boolean matchesToken29Plain() {
        if ((matchKind(29))) {
            return true;
        }
        return false;
    }

    private boolean matchesPrimaryAlt() {
        if ((matchesPrimary())) {
            return true;
        }
        return false;
    }

    /**
     * 113 and the bracketed expression are required. A semicolon list after them is optional.
     */
    private boolean matchesCallSuffix() {
        if ((matchKind(113))) {
            return true;
        }
        if (matchesBracketedExpr()) {
            return true;
        }
        Token entryCursor = (this).currentToken2;
        if ((parseSemiList())) {
            (this).currentToken2 = entryCursor;
        }
        return false;
    }

    private boolean matchesNestedDeclarator() {
        if ((matchNestedDeclarator())) {
            return true;
        }
        return false;
    }

    /**
     * Same pattern as matchesOptionalTokenThen29; `&& true` does not change the result.
     */
    private boolean matchesOptionalToken27Then29() {
        Token entryCursor = (this).currentToken2;
        if ((matchKind(27) && true)) {
            (this).currentToken2 = entryCursor;
        }
        if ((matchKind(29))) {
            return true;
        }
        return false;
    }

    /**
     * 21 is required, then an optional 113/25 pair, a required expression list and 22, and an
     * optional semicolon list.
     */
    private boolean matchesBraceExpr() {
        if ((matchKind(21))) {
            return true;
        }
        Token entryCursor = (this).currentToken2;
        if ((matchesNameOrToken25Alt())) {
            (this).currentToken2 = entryCursor;
        }
        if ((matchesExpressionList())) {
            return true;
        }
        if ((matchKind(22))) {
            return true;
        }
        Token tailCursor = (this).currentToken2;
        if ((parseSemiList())) {
            (this).currentToken2 = tailCursor;
        }
        return false;
    }

    private boolean matchesNestedDeclaratorAlt() {
        if ((matchNestedDeclarator())) {
            return true;
        }
        return false;
    }

    /**
     * A cast expression followed by a choice of kind 59 or kind 60.
     */
    private boolean matchesTokenPairOr59() {
        if ((parseCastExpression())) {
            return true;
        }
        Token entryCursor = (this).currentToken2;
        if (matchKind(59)) {
            (this).currentToken2 = entryCursor;
            if (matchKind(60)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesToken113Only() {
        if (matchKind(113)) {
            return true;
        }
        return false;
    }

    private boolean matchesToken89() {
        if ((matchKind(89))) {
            return true;
        }
        return false;
    }

    /**
     * 19, an item, zero or more 27-separated items, an optional trailing 27, then 20. A separator
     * after the last item is therefore accepted.
     */
    private boolean matchesListDeclarator() {
        if ((matchKind(19))) {
            return true;
        }
        if ((matchesTokenOrOptionalExpr())) {
            return true;
        }
        Token loopCursor;
        do {
            loopCursor = (this).currentToken2;
        } while (!matchesToken27OrDeclarator());
        (this).currentToken2 = loopCursor;
        Token entryCursor = (this).currentToken2;
        if ((matchKind(27))) {
            (this).currentToken2 = entryCursor;
        }
        if ((matchKind(20))) {
            return true;
        }
        return false;
    }

    private boolean matchesLeadingSpec() {
        if ((matchesCallSuffix())) {
            return true;
        }
        return false;
    }

    private boolean matchesParameterItem() {
        if ((parseParameterItem())) {
            return true;
        }
        return false;
    }

    private boolean matchesListDeclaratorAlt() {
        if ((matchesListDeclarator())) {
            return true;
        }
        return false;
    }

    private boolean matchesPrimaryOnly() {
        if ((matchesPrimary())) {
            return true;
        }
        return false;
    }

    /**
     * A choice of exactly one of kinds 30 to 40, each tried from entryCursor. Whichever one
     * matches must then be followed by a postfix-or-primary operand. If all eleven fail, the
     * operand is never tried.
     */
    private boolean matchesOperator() {
        Token entryCursor = (this).currentToken2;
        if (matchKind(30)) {
            (this).currentToken2 = entryCursor;
            if (matchKind(31)) {
                (this).currentToken2 = entryCursor;
                if (matchKind(32)) {
                    (this).currentToken2 = entryCursor;
                    if (matchKind(33)) {
                        (this).currentToken2 = entryCursor;
                        if (matchKind(34)) {
                            (this).currentToken2 = entryCursor;
                            if (matchKind(35)) {
                                (this).currentToken2 = entryCursor;
                                if (matchKind(36)) {
                                    (this).currentToken2 = entryCursor;
                                    if (matchKind(37)) {
                                        (this).currentToken2 = entryCursor;
                                        if (matchKind(38)) {
                                            (this).currentToken2 = entryCursor;
                                            if (matchKind(39)) {
                                                (this).currentToken2 = entryCursor;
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
        if ((matchesPostfixOrPrimary())) {
            return true;
        }
        return false;
    }

    /**
     * 27 and a name token are required. The kind 89 before the name and the nested declarator
     * after it are optional.
     */
    private boolean matchesTrailingSpec() {
        if ((matchKind(27))) {
            return true;
        }
        Token entryCursor = (this).currentToken2;
        if ((matchesToken89())) {
            (this).currentToken2 = entryCursor;
        }
        if ((scanNameToken())) {
            return true;
        }
        Token tailCursor = (this).currentToken2;
        if ((matchNestedDeclarator())) {
            (this).currentToken2 = tailCursor;
        }
        return false;
    }

    private boolean matchesPrimaryTail() {
        if ((matchesPrimary())) {
            return true;
        }
        return false;
    }

    /**
     * A primary followed by an optional operator tail. Through matchesOperator this recurses back
     * here, giving primary (op primary)*. The recursion always goes through matchesPrimary first,
     * so no operator is tried until a primary has matched.
     */
    private boolean matchesPostfixOrPrimary() {
        if ((matchesPrimary())) {
            return true;
        }
        Token entryCursor = (this).currentToken2;
        if ((matchesOperator())) {
            (this).currentToken2 = entryCursor;
        }
        return false;
    }

    private boolean matchesNestedDeclaratorTail() {
        if ((matchNestedDeclarator())) {
            return true;
        }
        return false;
    }

    private boolean matchesToken113Tail() {
        if ((matchKind(113))) {
            return true;
        }
        Token entryCursor = (this).currentToken2;
        if ((matchesListDeclaratorAlt())) {
            (this).currentToken2 = entryCursor;
        }
        return false;
    }

    /**
     * A choice between the leading spec and a lone 113, both tried from entryCursor.
     */
    private boolean matchesBraceOrIdent() {
        Token entryCursor = (this).currentToken2;
        if (matchesLeadingSpec()) {
            (this).currentToken2 = entryCursor;
            if (matchKind(113)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesListDeclaratorTail() {
        if ((matchesListDeclarator())) {
            return true;
        }
        return false;
    }

    /**
     * A choice of 59 or 60, followed by a required dimension alternative.
     */
    private boolean matchesTokenOrDp() {
        Token entryCursor = (this).currentToken2;
        if (matchKind(59)) {
            (this).currentToken2 = entryCursor;
            if (matchKind(60)) {
                return true;
            }
        }
        if ((scanDimensionAlternative())) {
            return true;
        }
        return false;
    }

    private boolean matchesToken27OrPostfix() {
        if ((matchKind(27))) {
            return true;
        }
        if ((matchesPostfixOrPrimary())) {
            return true;
        }
        return false;
    }

    private boolean matchesNestedDeclaratorFinal() {
        if ((matchNestedDeclarator())) {
            return true;
        }
        return false;
    }

    /**
     * Same pattern as matchesTokenOrDp.
     */
    private boolean matchesTokenOrDpAlt() {
        Token entryCursor = (this).currentToken2;
        if (matchKind(59)) {
            (this).currentToken2 = entryCursor;
            if (matchKind(60)) {
                return true;
            }
        }
        if ((scanDimensionAlternative())) {
            return true;
        }
        return false;
    }

    private boolean matchesLtOnly() {
        if ((scanNameToken())) {
            return true;
        }
        return false;
    }

    /**
     * 75, then a choice between a list declarator and the 113 tail.
     */
    private boolean matchesToken75() {
        if ((matchKind(75))) {
            return true;
        }
        Token entryCursor = (this).currentToken2;
        if ((matchesListDeclaratorTail())) {
            (this).currentToken2 = entryCursor;
            if (matchesToken113Tail()) {
                return true;
            }
        }
        return false;
    }

    /**
     * One operand, then zero or more kind-27-plus-operand items. An empty list fails, because the
     * first operand is required.
     */
    private boolean matchesExpressionList() {
        if ((matchesPostfixOrPrimary())) {
            return true;
        }
        Token entryCursor;
        do {
            entryCursor = (this).currentToken2;
        } while (!matchesToken27OrPostfix());
        (this).currentToken2 = entryCursor;
        return false;
    }

    private boolean matchesToken89Alt() {
        if ((matchKind(89))) {
            return true;
        }
        return false;
    }

    /**
     * An optional 89, a required name, an optional nested declarator, zero or more trailing specs,
     * and an optional 27-then-29 tail.
     */
    private boolean matchesSpecChain() {
        Token entryCursor = (this).currentToken2;
        if ((matchesToken89Alt())) {
            (this).currentToken2 = entryCursor;
        }
        if ((scanNameToken())) {
            return true;
        }
        Token declaratorCursor = (this).currentToken2;
        if ((matchNestedDeclarator())) {
            (this).currentToken2 = declaratorCursor;
        }
        Token loopCursor;
        do {
            loopCursor = (this).currentToken2;
        } while (!matchesTrailingSpec());
        (this).currentToken2 = loopCursor;
        Token tailCursor = (this).currentToken2;
        if ((matchesOptionalToken27Then29())) {
            (this).currentToken2 = tailCursor;
        }
        return false;
    }

    /**
     * A choice between the spec chain and a lone kind 29.
     */
    private boolean matchesSpecThen29() {
        Token entryCursor = (this).currentToken2;
        if ((matchesSpecChain())) {
            (this).currentToken2 = entryCursor;
            if ((matchKind(29))) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesExpressionOnly() {
        if ((matchesExpressionList())) {
            return true;
        }
        return false;
    }

    /**
     * 84, then an optional expression list, then a required semicolon list.
     */
    private boolean matchesToken84Chain() {
        if ((matchKind(84))) {
            return true;
        }
        Token entryCursor = (this).currentToken2;
        if ((matchesExpressionOnly())) {
            (this).currentToken2 = entryCursor;
        }
        if ((parseSemiList())) {
            return true;
        }
        return false;
    }

    private boolean matchesToken66Chain() {
        if ((matchKind(66))) {
            return true;
        }
        if ((parseSemiList())) {
            return true;
        }
        return false;
    }
}
