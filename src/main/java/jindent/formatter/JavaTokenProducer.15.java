/*
 * Formats the member-value list of a normal annotation into the output token stream, and supplies
 * a large family of speculative lookahead predicates that the grammar code calls to choose between
 * branches. formatNormalAnnotation moves currentToken forward through consumeToken and
 * advanceToken, emitting spacing, indentation, marker and wrap tokens as it goes. After the list
 * is consumed it either applies the collected line breaks or goes back and marks the tokens around
 * the open and close points for single-line output. Each speculate method starts its own cursor at
 * currentToken and scans from there without calling consumeToken. The formatting state and the
 * lookahead state are therefore kept in separate fields.
 */
package jindent.formatter;

import jindent.formatter.align.TokenInserter;
import jindent.formatter.align.WrapToken;
import jindent.settings.BracesSetting;

/**
 * A token producer for Java source code.
 */

public final class JavaTokenProducer extends AbstractTokenProducer implements TokenProducer {
    /**
     * The token most recently consumed by the formatting code. Every speculate method copies it
     * into cursor and lastScanToken, so each lookahead starts from this point.
     */
    private Token currentToken;
    /**
     * Kind of the upcoming token, with -1 meaning it has not been fetched yet. The switches in
     * formatNormalAnnotation fall back to peekKind() in that case.
     */
    private int currentKind;

    /**
     * Scan position moved by the lookahead routines. Predicates that try several alternatives save
     * it first and restore it before each new attempt, so every alternative starts from the same
     * token.
     */
    private Token cursor;
    /**
     * Reset together with cursor at the start of each speculation, so no position from an earlier
     * lookahead carries over.
     */
    private Token lastScanToken;

    /**
     * Depth chosen anew by each speculate method before it scans: 1, 2 or Integer.MAX_VALUE,
     * depending on the predicate.
     */
    private int lookaheadLimit;

    // Formats the parenthesised member-value pairs of a normal annotation.
    private void formatNormalAnnotation() throws ParseException {
        // Both are captured mid-list so the single-line branch can later walk forward from them
        // through .next and adjust the tokens around the opening and closing points.
        Token openToken;
        Token closeToken;
        // Stays null when the loop never runs. In that case the re-pointing after the closing
        // token is skipped.
        WrapToken wrapToken = null;
        // Counts value pairs: set to 1 for the first pair and raised by one on each loop pass. It
        // is compared against maxNumOfAnnotationAssignmentsInOneLine.
        int i = 0;
        // Collects one token per pair. Its apply() runs only when the list has to be broken, so in
        // the single-line case the collected tokens are never used.
        TokenInserter addBreakToken = new TokenInserter();
        // Passed along with typed token -39 just before the closing kind 77 is consumed.
        BracesSetting bracesSetting = this.context.getBracesSetting("blockBraceStyle");
        // Fast path used when speculateCaseGuard matches: kind 76 is immediately followed by kind
        // 77. Only the space-before setting is applied, with no indentation, offsets, markers or
        // padding.
        if (speculateCaseGuard(Integer.MAX_VALUE)) {
            addBoolean(this.context.getBoolean("spaceBeforeNormalAnnotationParentheses"));
            consumeToken(76);
            consumeToken(77);
            return;
        }
        // A currentKind of -1 means the next kind is not cached yet, so peekKind() supplies it.
        switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
            case 76:
                addBoolean(this.context.getBoolean("spaceBeforeNormalAnnotationParentheses"));
                // First of two nested offset increments. Each is undone by an addOffset(-1): one
                // after the trailing separator check and one after kind 77, which keeps the offset
                // balanced on both return paths.
                addOffset(1);
                consumeToken(76);
                // Checked on the token right after the opening kind. A true result alone is enough
                // to force the breaking branch, whatever the pair count.
                boolean openNewlineMod2 = hasTrailingComment(tokenAt(1));
                this.advanceToken();
                // Typed token -6 carries indentSize and is paired with typed token -7, also
                // carrying indentSize, which is emitted just before the closing kind.
                addTypedToken(-6, this.context.getNumber("indentSize"), (Object) null);
                openToken = this.currentToken;
                addMarker(-1);
                addOffset(1);
                addIndentValue(8, this.context.getNumber("indentSize"));
                // Every WrapToken created in the loop uses this first value as its reference
                // token, so later pairs are measured against where the list began.
                Token firstValue = tokenAt(1);
                i = 0 + 1;
                stack(addBreakToken);
                // When a separator follows the value, that separator is recorded for breaking;
                // otherwise the last consumed token is. This way a break is placed after the comma
                // whenever one exists.
                if (tokenAt(1).image.equals(",")) {
                    addBreakToken.addToken(tokenAt(1));
                } else {
                    addBreakToken.addToken(this.currentToken);
                }
                // Each pass handles one separator of kind 83 plus the next pair, for as long as
                // speculateWildcard(2) reports another one.
                while (speculateWildcard(2)) {
                    addBoolean(this.context.getBoolean("spaceBeforeCommas"));
                    consumeToken(83);
                    addBoolean(this.context.getBoolean("spaceAfterCommas"));
                    addTextWrapped("");
                    addMarker(-100);
                    // A fresh WrapToken is created on each pass, but only the one from the last
                    // pass remains in wrapToken when the loop ends.
                    wrapToken = new WrapToken(this.context);
                    // Mode 1 together with the shared reference token ties this wrap to the first
                    // value's position.
                    wrapToken.mode = 1;
                    wrapToken.setReferenceToken(firstValue);
                    addAlignmentItem(wrapToken);
                    addWrapTokenAlt(8);
                    stack(addBreakToken);
                    i++;
                    Token write_token = write_token();
                    // Prefers a following comma over write_token() as the wrap's exceeding and
                    // line-start token, so the width check includes the separator.
                    if (tokenAt(1).image.equals(",")) {
                        write_token = tokenAt(1);
                    }
                    wrapToken.setExceedingToken(write_token);
                    wrapToken.setLineStart(write_token);
                    wrapToken.setReferenceOffset(0);
                    if (tokenAt(1).image.equals(",")) {
                        addBreakToken.addToken(tokenAt(1));
                    } else {
                        addBreakToken.addToken(this.currentToken);
                    }
                }
                addOffset(-1);
                // Accepts one optional separator after the last pair. Any other kind falls
                // straight through to the closing sequence.
                switch (this.currentKind == -1 ? peekKind() : this.currentKind) {
                    case 83:
                        addBoolean(this.context.getBoolean("spaceBeforeCommas"));
                        consumeToken(83);
                        addBoolean(this.context.getBoolean("spaceAfterCommas"));
                        break;
                }
                // Checked on the token after the last value or separator. Like the opening check,
                // a true result forces the breaking branch.
                boolean closeNewlineMod2 = hasTrailingComment(tokenAt(1));
                addTextWrapped("");
                // closeToken is the last token consumed before the closing kind, not the closing
                // token itself.
                closeToken = this.currentToken;
                addTypedToken(-7, this.context.getNumber("indentSize"), (Object) null);
                addMarker(-1);
                addTypedToken(-39, 0, bracesSetting);
                consumeToken(77);
                // Re-points the last wrap at the token just consumed, so the final pair's wrap
                // decision takes the closing token into account.
                if (wrapToken != null) {
                    Token lastToken = this.currentToken;
                    wrapToken.setExceedingToken(lastToken);
                    wrapToken.setLineStart(lastToken);
                }
                addOffset(-1);
                // Breaking is forced by the pair count or by either comment check. For example,
                // with a limit of 2 and the pairs a=1, b=2, c=3, i reaches 3 and every recorded
                // break is applied.
                if (i > this.context.getNumber("maxNumOfAnnotationAssignmentsInOneLine") || openNewlineMod2 || closeNewlineMod2) {
                    addBreakToken.apply();
                    return;
                }
                // Single-line branch: sets marker -100 on openToken and the token after it, and on
                // closeToken and the three tokens after it. It then adds the padding setting after
                // the opening point and before the closing point.
                setMarkerFields(openToken, -100);
                setMarkerFields(openToken.next, -100);
                addBooleanAfter(openToken, this.context.getBoolean("paddingNormalAnnotationParentheses"));
                setMarkerFields(closeToken, -100);
                setMarkerFields(closeToken.next, -100);
                setMarkerFields(closeToken.next.next, -100);
                setMarkerFields(closeToken.next.next.next, -100);
                addBooleanBefore(closeToken, this.context.getBoolean("paddingNormalAnnotationParentheses"));
                return;
            // Any kind other than 76 at this point is consumed as -1, and then a ParseException is
            // raised.
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    // Each speculate method runs a lookahead from the current token; a LookaheadSuccess ends it as a match.
    private boolean speculateCompound(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            // The compound scan is optional here. If it fails, the cursor is rewound; either way,
            // kind 44 must then match. The ternaries throughout invert the scan result because the
            // scan routines return true on a mismatch.
            Token savedCursor = cursor;
            if (isCompoundAhead()) {
                cursor = savedCursor;
            }
            return scanToken(44) ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Tries five alternatives in order at depth 1: statement, local variable declaration, generic
     * statement, cast or expression, then separator list. The cursor is rewound before each
     * attempt, and the predicate fails only if the last alternative fails as well.
     */
    private boolean speculateStatementKind(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            Token savedCursor = cursor;
            boolean allFailed = false;
            if (isStatementAhead()) {
                cursor = savedCursor;
                if (lookaheadLocalVarDecl()) {
                    cursor = savedCursor;
                    if (lookaheadGenericStatement()) {
                        cursor = savedCursor;
                        if (scanCastOrExpression()) {
                            cursor = savedCursor;
                            allFailed = parseSeparatorList();
                        }
                    }
                }
            }
            if (allFailed) {
                return false;
            }
            return true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Two alternatives at depth 1: the block statement tail, and, if that fails, a named type from
     * the same starting token.
     */
    private boolean speculateBlockTail(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            Token savedCursor = cursor;
            boolean allFailed = false;
            if (parseBlockStatementTail()) {
                cursor = savedCursor;
                allFailed = parseNamedType();
            }
            return allFailed ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Unbounded depth. speculateMethodRefAlt, speculateMethodRefAlt2 and speculateMethodRefB run
     * the same scan with the same limit, so all four give the same answer for the same input.
     */
    private boolean speculateMethodRef(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchMethodRef() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Same scan as the second alternative of speculateBlockTail, but on its own.
     */
    private boolean speculateNamedType(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return parseNamedType() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Matches only when the next token is of kind 82, with no depth limit.
     */
    private boolean speculateTokenKind(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return scanToken(82) ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Runs the same scan as the optional prefix in speculateCompound, but at depth 1 and without
     * requiring kind 44 afterwards.
     */
    private boolean speculateCompoundStart(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return isCompoundAhead() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Matches kind 84 followed by kind 73. The short-circuit means kind 73 is only tried after 84
     * matched, and the depth of 2 covers both tokens.
     */
    private boolean speculateTypeOrCast(int i) {
        this.lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return (scanToken(84) || scanToken(73)) ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Unbounded depth, so the scan can look past any number of tokens.
     */
    private boolean speculateMemberDecl(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return isMemberDeclAhead() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Identical to speculateEnumDeclAlt, speculateEnumDeclAlt2 and speculateEnumDeclB: same scan,
     * same unbounded depth.
     */
    private boolean speculateEnumDecl(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadEnumDecl() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Unbounded scan of the head of a type declaration.
     */
    private boolean speculateTypeDecl(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadTypeDeclHead() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Shares its scan and depth with speculateLambdaPrefixAlt and speculateLambdaPrefixB.
     */
    private boolean speculateLambdaPrefix(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return scanLambdaPrefix() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Depth-1 check using isClassBodyAhead.
     */
    private boolean speculateClassBody(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return isClassBodyAhead() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Depth-1 counterpart to the unbounded speculateTypeDecl, using a different scan routine.
     */
    private boolean speculateTypeDeclAhead(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return isTypeDeclAhead() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateLiteral(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchLiteralOrKeywordToken() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateLiteralValue(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchLiteralValue() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculatePackageDecl(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchPackageDecl() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Matches kind 78 immediately followed by kind 79. speculateKeywordPairAlt and
     * speculateKeywordPairB repeat this exact sequence and limit.
     */
    private boolean speculateKeywordPair(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return (scanToken(78) || scanToken(79)) ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateKeywordPairAlt(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return (scanToken(78) || scanToken(79)) ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateQualifiedModifiers(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchQualifiedModifiers() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateDottedIdentifier(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchDottedIdentifier() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateModifierRun(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchModifierRun() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateSimpleName(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchSimpleName2() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * One of the few predicates with depth 2, together with speculateTypeOrCast and
     * speculatePrimaryExpr.
     */
    private boolean speculateStringSeq(int i) {
        this.lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return tryStringLiteralSeq() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Same scan and limit as speculateInstanceofTailAlt and speculateInstanceofTailB.
     */
    private boolean speculateInstanceofTail(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchInstanceofTail() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Shares its scan with speculateOperatorRunAlt and speculateOperatorRunB, all at unbounded
     * depth.
     */
    private boolean speculateOperatorRun(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadOperatorRun() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Unbounded scan with parseOperatorChain. speculateOperatorChain3 instead uses
     * lookaheadOperatorChain at depth 1.
     */
    private boolean speculateOperatorChain(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return parseOperatorChain() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateMethodRefAlt(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchMethodRef() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateEnumDeclAlt(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadEnumDecl() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateLambdaPrefixAlt(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return scanLambdaPrefix() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateAnnotationDecl(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return tryAnnotationDecl() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Depth 2, with tryPrimaryExpr as the only alternative.
     */
    private boolean speculatePrimaryExpr(int i) {
        this.lookaheadLimit = 2;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return tryPrimaryExpr() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateInstanceofTailAlt(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchInstanceofTail() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateOperatorRunAlt(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadOperatorRun() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateOperatorChainAlt(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return parseOperatorChain() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateMethodRefAlt2(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchMethodRef() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateEnumDeclAlt2(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadEnumDecl() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Depth-1 check using lookaheadDeclCheck, with no fallback alternative.
     */
    private boolean speculateDeclCheck(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadDeclCheck() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateTypeMarker(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return tryTypeMarker() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateGenericCall(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadGenericCall() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateIdentOnly(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadIdentOnly() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateGenericArgs(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadGenericArgs() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateGenericStart(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadGenericStart() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Despite its similar name, this runs lookaheadOperatorChain at depth 1, not
     * parseOperatorChain.
     */
    private boolean speculateOperatorChain3(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadOperatorChain() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateQualifier(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadQualifier() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * isPrimarySuffixChain at depth 1, a separate scan from the prefix check below it.
     */
    private boolean speculatePrimarySuffix(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return isPrimarySuffixChain() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculatePrimaryPrefix(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return isPrimaryPrefix() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Single alternative using parseTypeOrDecl at depth 1.
     */
    private boolean speculateTypeOrDecl(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return parseTypeOrDecl() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateKeywordPairB(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return (scanToken(78) || scanToken(79)) ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateInstanceofTailB(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchInstanceofTail() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateOperatorRunB(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadOperatorRun() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateMethodRefB(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchMethodRef() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateEnumDeclB(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return lookaheadEnumDecl() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    private boolean speculateLambdaPrefixB(int i) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return scanLambdaPrefix() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Depth-1 predicate that delegates the whole choice to parseChoice.
     */
    private boolean speculateChoice(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return parseChoice() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Eight alternatives at depth 1, each started from the saved cursor: the name-start scan, then
     * the single kinds 47, 46, 45, 50, 29, 57 and 61 in that order. It returns false only after
     * all eight have failed.
     */
    private boolean speculateLambdaParams(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            Token savedCursor = cursor;
            boolean allFailed = false;
            if (matchNameStartThird()) {
                cursor = savedCursor;
                if (scanToken(47)) {
                    cursor = savedCursor;
                    if (scanToken(46)) {
                        cursor = savedCursor;
                        if (scanToken(45)) {
                            cursor = savedCursor;
                            if (scanToken(50)) {
                                cursor = savedCursor;
                                if (scanToken(29)) {
                                    cursor = savedCursor;
                                    if (scanToken(57)) {
                                        cursor = savedCursor;
                                        if (scanToken(61)) {
                                            allFailed = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return allFailed ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Runs only the first alternative of speculateLambdaParams, so a lone kind such as 47 does not
     * satisfy it.
     */
    private boolean speculateMatchNameStart(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchNameStartThird() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Depth-1 check using matchLongSequence.
     */
    private boolean speculateLongSequence(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchLongSequence() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

    /**
     * Depth-1 check using matchPrimaryD, following the same reset, scan and invert pattern as the
     * others.
     */
    private boolean speculatePrimaryD(int i) {
        this.lookaheadLimit = 1;
        cursor = currentToken;
        lastScanToken = currentToken;
        try {
            return matchPrimaryD() ? false : true;
        } catch (LookaheadSuccess unused) {
            return true;
        }
    }

}
