package jindent.formatter;

/**
 * Each match method scans forward from cursor and saves the starting token first, so it can put
 * cursor back before trying the next alternative. Alternatives joined by || stop at the first call
 * that returns true.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {

    private Token cursor;
    /**
     * Set only for the duration of the hasTextAt check in matchTemplateKeyword2, and cleared
     * before any token is scanned.
     */
    private boolean $speculating = false;
    /**
     * Holds the outcome of the most recent semantic check. It is overwritten on every call to
     * matchTemplateKeyword2.
     */
    private boolean speculationResult;

    private boolean matchQualifiedTypeName() {
        final Token $p = cursor;
        if (matchRefQualifier() || matchQualifiedTypeName()) {
            cursor = $p;
            final Token $p0 = cursor;
            if (matchLeadingSpecifiers()) cursor = $p0;
            final Token $p1 = cursor;
            if (matchDeclaratorPrefix()) {
                cursor = $p1;
                boolean groupFailed;
                // groupFailed is true as soon as any of the three scans returns true. Later scans
                // in the chain are then skipped by short-circuiting.
                if (scanToken(23) || matchQualifiedTypeName() || scanToken(24)) {
                    groupFailed = true;
                } else {
                    final Token $p2 = cursor;
                    // The four scans here form an optional group. If any returns true, cursor goes
                    // back to $p2 so the tokens it consumed do not count.
                    if (scanToken(23) || parseDeclSpecSeq() || matchQualifiedTypeName() || scanToken(24)) cursor = $p2;
                    final Token $p3 = cursor;
                    if (matchDeclaratorFallback()) cursor = $p3;
                    groupFailed = false;
                }
                if (groupFailed) {
                    // The suffix alternatives start again from $p1, the position before
                    // matchDeclaratorPrefix ran, not from wherever the bracketed group stopped.
                    cursor = $p1;
                    if (matchDeclaratorSuffix()) return true;
                    final Token $p4 = cursor;
                    if (matchAlternateSuffix()) cursor = $p4;
                }
            }
        }
        return false;
    }

    private boolean matchConstQualifier() {
        // Thin wrappers like this one forward the scan result unchanged. The rule name is kept
        // distinct from the token kind it checks.
        if (scanToken(114)) return true;
        else return false;
    }

    private boolean matchOptionalConstQualifier() {
        if (scanToken(114)) return true;
        else {
            final Token $p = cursor;
            if (matchTypenameKeyword()) cursor = $p;
        }
        return false;
    }

    private boolean matchTemplateKeyword2() {
        // semantic lookahead: the next token's text has to be "template"
        $speculating = true;
        // The check looks one token ahead by text, not by kind, so it consumes nothing and leaves
        // cursor unchanged.
        speculationResult = hasTextAt(1, "template");
        $speculating = false;
        // When the lookahead text is not "template", this returns true before scanning. Kind 143
        // and matchTemplateName are then never tried.
        if (!speculationResult) return true;
        if (scanToken(143)) return true;
        if (matchTemplateName()) return true;
        else return false;
    }

    private boolean matchTypeWithSuffix() {
        final Token $p = cursor;
        if (skipToKind27()) {
            cursor = $p;
            final Token $p0 = cursor;
            if (matchAdditiveSign()) {
                cursor = $p0;
                if (scanToken(19) || matchEnclosedContent() || scanToken(20)) return true;
            }
        }
        return false;
    }

    private boolean matchTemplateName() {
        final Token $p1 = cursor;
        if (matchTemplateKeyword2()) {
            cursor = $p1;
            boolean $s;
            final Token $p2 = cursor;
            if (matchNamespaceName()) {
                cursor = $p2;
                // When matchNamespaceName returns true, cursor is rewound and $s depends on both
                // parseSemicolon and kind 25. Otherwise only kind 25 is scanned.
                $s = parseSemicolon() || scanToken(25);
            } else {
                $s = scanToken(25);
            }
            if ($s) return true;
            final Token $p0 = cursor;
            if (matchEnumSpec()) cursor = $p0;
        }
        return false;
    }

    private boolean matchFriendSpecifier() {
        if (scanToken(73)) return true;
        else {
            final Token $p = cursor;
            if (matchConstQualifier()) cursor = $p;
        }
        return false;
    }

    private boolean matchAnySpecifier() {
        if (matchInitializerClause()) return true;
        else return false;
    }

    private boolean matchDeclSpecifierSeq() {
        if (scanToken(115)) return true;
        else if (scanToken(23)) return true;
        else if (matchMemberListSequence()) return true;
        else if (scanToken(24)) return true;
        else {
            final Token $p = cursor;
            if (matchArraySuffix2()) {
                cursor = $p;
                if (matchRunSpec()) return true;
            }
        }
        return false;
    }

    private boolean matchIdentifierDeclaration() {
        if (parseClassHead()) return true;
        else return false;
    }

    private boolean matchTypeQualifierSeq() {
        final Token $p = cursor;
        if (matchFriendSpecifier()) {
            cursor = $p;
            if (matchOptionalConstQualifier()) return true;
        }
        return false;
    }

    private boolean matchTypeSpecifierStart() {
        // The chain stops at the first scan returning true and returns true right away.
        // parseTypeNameToken runs only when all four return false.
        if (scanToken(84) || scanToken(143) || scanToken(23) || parseDeclSpecSeq()) return true;
        else {
            final Token $p = cursor;
            // An optional step. If it returns true, its tokens are undone before kind 143 is
            // tried.
            if (parseTypeNameToken()) cursor = $p;
        }
        if (scanToken(143)) return true;
        if (scanToken(143)) return true;
        else if (scanToken(24)) return true;
        else {
            final Token $p1 = cursor;
            if (matchArraySuffix2()) {
                cursor = $p1;
                if (parseInitDeclarator()) return true;
            }
        }
        return false;
    }

    private boolean matchOptionalTypeSpecifier() {
        final Token $p = cursor;
        if (matchTypeQualifierSeq()) cursor = $p;
        // Always returns false, so callers can treat this as an optional step. Tokens consumed by
        // a qualifier sequence that returns true are undone.
        return false;
    }

    private boolean matchSpecifierList() {
        Token $p1;
        if (matchAnySpecifier()) return true;
        else {
            // The loop ends only when matchAnySpecifier returns true. Cursor is then reset to the
            // position saved just before that last attempt, so that attempt consumes nothing.
            for (;;) {
                $p1 = cursor;
                if (matchAnySpecifier()) break;
                else continue;
            }
            cursor = $p1;
            return false;
        }
    }

    private boolean matchNameOnly() {
        if (parseClassHead()) return true;
        else return false;
    }

    private boolean matchOperatorName2() {
        if (scanToken(77)) return true;
        final Token $p0 = cursor;
        if (matchArraySuffix2()) {
            cursor = $p0;
            if (matchOperatorName()) return true;
        }
        if (scanToken(115)) return true;
        else if (scanToken(23)) return true;
        else if (matchMemberListSequence()) return true;
        else if (scanToken(24)) return true;
        else if (skipToKind27()) return true;
        return false;
    }

    private boolean matchClassKeyPrefix() {
        if (scanToken(115)) return true;
        else if (scanToken(23)) return true;
        else if (matchMemberListSequence()) return true;
        else if (scanToken(24)) return true;
        else {
            final Token $p = cursor;
            if (matchArraySuffix2()) {
                cursor = $p;
                if (matchRunSpec()) return true;
            }
        }
        return false;
    }

    private boolean matchEnumeratorTail() {
        if (matchUntilTerminator()) return true;
        else if (scanToken(56)) return true;
        else matchOptionalTypeSpecifier();
        return false;
    }

    private boolean matchPtrOperator() {
        final Token $p = cursor;
        if (matchClassKeyPrefix()) {
            cursor = $p;
            if (matchOperatorName2()) {
                // Every step rewinds to the same $p, so each of the four alternatives sees the
                // same first token. True is returned only when the whole chain reaches
                // matchTypeSpecifierStart and it returns true.
                cursor = $p;
                if (parseClassHead()) {
                    cursor = $p;
                    if (matchTypeSpecifierStart()) return true;
                }
            }
        }
        return false;
    }

    private boolean matchStatementTail() {
        if (scanToken(56)) return true;
        else matchOptionalTypeSpecifier();
        return false;
    }

    private boolean matchAccessLabel() {
        if (scanToken(75)) return true;
        if (scanToken(26)) return true;
        return false;
    }

    private boolean matchSemicolonTail() {
        if (scanToken(46)) return true;
        else matchOptionalTypeSpecifier();
        return false;
    }

    private boolean matchStorageClassTail() {
        if (scanToken(70)) return true;
        else if (matchDeclarationItem()) return true;
        else if (scanToken(26)) return true;
        else return false;
    }

    private boolean matchRefQualifier() {
        final Token $p = cursor;
        if (matchSemicolonTail()) {
            cursor = $p;
            if (matchStatementTail()) {
                cursor = $p;
                if (matchEnumeratorTail()) return true;
            }
        }
        return false;
    }

    private boolean matchLiteralOrName() {
        if (scanToken(121))
            return true;
        if (scanToken(120))
            return true;
        if (matchPrefixedName())
            return true;
        if (skipToKind27())
            return true;
        return false;
    }

    private boolean matchNameWithScope() {
        if (parseDeclSpecSeq())
            return true;
        if (matchNestedTail()) return true;
        return false;
    }

    private boolean matchArraySuffix() {
        final Token $p = cursor;

        // This group is used only as lookahead. Cursor returns to $p, and kinds 75 and 26 are
        // scanned from the original position.
        if (scanToken(70) || matchDeclarationItem() || scanToken(26)) {
            cursor = $p;
            if (scanToken(75) || scanToken(26))
                return true;
        }
        return false;
    }

    private boolean matchNestedTypeName() {
        if (scanToken(31)) return true;
        else if (matchDeclarationItem()) return true;
        else return false;
    }

    private boolean matchIdentOnly() {
        if (parseDeclSpecSeq()) return true;
        else return false;
    }

    private boolean matchSpecifierSkip() {
        if (matchBracedBlock2()) return true;
        return false;
    }

    private boolean matchCvQualifiers2() {
        if (scanToken(143))
            return true;
        final Token $p0 = cursor;
        if (scanToken(31) || matchDeclarationItem())
            cursor = $p0;
        return false;
    }

    private boolean matchColonKeyword() {
        if (scanToken(122)) return true;
        else return false;
    }

    private boolean matchStructKeyword() {
        if (scanToken(122)) return true;
        else return false;
    }

    private boolean matchBaseTemplateName() {
        if (matchScForkOrMapToTarget()) return true;
        else return false;
    }

    private boolean matchDeclaratorChain() {
        final Token $p0 = cursor;

        // Each optional prefix is rewound on true, so matchNestedTail sees cursor as it stood
        // before any prefix that returned true.
        if (matchBracedBlock2())
            cursor = $p0;
        final Token $p1 = cursor;
        if (parseDeclSpecSeq())
            cursor = $p1;

        if (matchNestedTail())
            return true;
        final Token $p2 = cursor;
        if (matchSpecifierList())
            cursor = $p2;
        if (matchTypeWithSuffix())
            return true;
        return false;
    }

    private boolean matchTemplateHeader() {
        if (matchBracketExpr()) return true;
        else return false;
    }

    private boolean matchTypedefName() {
        if (scanToken(121)) return true;
        final Token $p0 = cursor;
        // Kind 122 is optional between kind 121 and the template name, and is rolled back when the
        // scan returns true.
        if (scanToken(122))
            cursor = $p0;
        if (matchTemplateName()) return true;
        else return false;
    }

    private boolean matchStaticOrDefault() {
        if (scanToken(121)) return true;
        else if (scanToken(25)) return true;
        else return false;
    }

    private boolean matchIsToken() {
        if (matchArraySuffix2()) return true;
        else return false;
    }

    private boolean matchSkipOne() {
        final Token $p = cursor;
        if (matchArraySuffix2()) {
            cursor = $p;
            if (matchBaseTemplateName()) return true;
        }
        return false;
    }

    private boolean matchNamespaceKeyword() {
        if (scanToken(28)) return true;
        else return false;
    }

    private boolean matchInlineOrTemplate() {
        if (scanToken(121)) return true;
        else if (scanToken(25)) return true;
        else return false;
    }

    private boolean matchOperatorToken() {
        if (skipToKind27()) return true;
        else return false;
    }

    private boolean matchNameSeq() {
        if (parseDeclSpecSeq()) return true;
        else if (matchNestedTail()) return true;
        else return false;
    }

    private boolean matchDeclaratorTail() {
        if (matchInitializerClause()) return true;
        else return false;
    }

    private boolean matchIdentifierSeq() {
        if (matchNestedTail()) return true;
        else return false;
    }

    private boolean matchBracketSuffix() {
        if (matchArraySuffix())
            return true;

        Token $p;
        // Repeats matchSkipOne until it returns true, then rewinds to the token before that last
        // call. The value returned is always false.
        for (;;) {
            $p = cursor;
            if (matchSkipOne())
                break;
        }
        cursor = $p;
        return false;
    }

    private boolean matchDeclName() {
        if (parseDeclSpecSeq()) return true;
        if (matchNestedTail()) return true;
        return false;
    }

    private boolean matchConversionName() {
        final Token $p0 = cursor;
        // Used as lookahead only. matchTypedefName rescans kind 121 or 25 itself from $p0.
        if (scanToken(121) || scanToken(25)) {
            cursor = $p0;
            if (matchTypedefName())
                return true;
        }
        if (   (scanToken(143))
            || skipToKind27())
            return true;
        return false;
    }

    private boolean matchTemplateInstance() {
        if (matchTemplateName()) return true;
        else return false;
    }

    private boolean matchSpecifierEnd() {
        if (matchBracedBlock2()) return true;
        else return false;
    }

    private boolean matchParenDeclarator() {
        final Token $p0 = cursor;
        if (matchBracedBlock2()) cursor = $p0;
        final Token $p1 = cursor;
        if (parseDeclSpecSeq() || matchNestedTail()) {
            cursor = $p1;
            if (matchNestedTail()) return true;
        }
        Token $p2;
        for (;;) {
            $p2 = cursor;
            if (matchDeclaratorTail()) break;
        }
        // Cursor is reset to where the last matchDeclaratorTail attempt started, so only the
        // completed repetitions stay consumed.
        cursor = $p2;
        final Token $p3 = cursor;
        if (skipToKind27()) {
            cursor = $p3;
            if (scanToken(19)) return true;
        }
        return false;
    }

    private boolean matchTemplateSuffix2() {
        if (matchTemplateName()) return true;
        else return false;
    }

    private boolean matchEqualsSign() {
        if (scanToken(25)) return true;
        else return false;
    }

    private boolean matchBraceOrParen() {
        if (scanToken(19)) return true;
        else if (scanToken(20)) return true;
        else return false;
    }

    private boolean matchPrefixedName() {
        Token $p0;
        
        $p0 = cursor;
        // Kind 25 is optional here. If the scan returns true, cursor goes back so
        // matchTemplateName starts from the same token.
        if(scanToken(25))
           cursor = $p0;

        // $p0 is reused. It now marks the position after the optional kind-25 step, so the rewind
        // keeps that token if it was taken.
        $p0 = cursor;
        if(matchTemplateName())
           cursor = $p0;

        if (parseSemicolon()) return true;
        else return false;
    }

    private boolean matchAttributeList() {
        if (scanToken(19)) return true;
        Token $p0;
        for (;;) {
            $p0 = cursor;
            if (matchBracketSuffix())
                break;
        }
        // Rewinds to the start of the last matchBracketSuffix call before looking for the closing
        // kind 20.
        cursor = $p0;
        if (scanToken(20)) return true;
        return false;
    }

    private boolean matchPostfixOp2() {
        if (scanToken(28)) {
            return true;
        }
        if (matchCvQualifiers2()) return true;
        return false;
    }

    private boolean matchTemplateArgs2() {
        if (matchAdditiveSign()) return true;
        else return false;
    }

    private boolean matchParenthesizedArgs() {
        if (scanToken(105)) return true;
        else if (scanToken(23)) return true;
        else if (matchMemberListSequence()) return true;
        else if (scanToken(24)) return true;
        else {
            final Token $p0 = cursor;
            if (matchAdditiveSign()) {
                cursor = $p0;
                if (matchAttributeList()) return true;
            }
        }
        return false;
    }

    private boolean matchBracketedExpr() {
        Token $proceed;

        if (scanToken(19)) return true;
        if (matchCvQualifiers2()) return true;
        for (;;) {
            $proceed = cursor;
            if (matchPostfixOp2()) break;
        }
        // Undoes the last matchPostfixOp2 attempt. The optional kind-28 scan that follows starts
        // from there.
        cursor = $proceed;
        final Token $p1 = cursor;
        // Kind 28 is optional before the closing kind 20. If the scan returns true, cursor is
        // restored to $p1.
        if (scanToken(28))
            cursor = $p1;

        if (scanToken(20)) return true;
        return false;
    }

    private boolean matchCommaOrTail() {
        if (scanToken(28)) return true;
        else if (parseOptionalDeclTail()) return true;
        else return false;
    }

    private boolean matchStatementStart() {
        if (scanToken(120)) return true;
        else if (scanToken(143)) return true;
        else if (scanToken(31)) return true;
        else if (matchPrefixedName()) return true;
        else if (skipToKind27()) return true;
        return false;
    }

    private boolean matchAlternation() {
        if (parseOptionalDeclTail()) return true;
        Token $p;
        for (;;) {
            $p = cursor;
            if (scanToken(28) || parseOptionalDeclTail())
                break;
        }
        // The loop stops on the first iteration where kind 28 or parseOptionalDeclTail returns
        // true. Cursor then drops back to the position before that iteration.
        cursor = $p;
        return false;
    }

}
