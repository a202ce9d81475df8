package jindent.formatter;

// Try-rules and lookahead checks that match token sequences for the parser.
public final class JavaTokenProducer extends AbstractTokenProducer implements TokenProducer {
    /**
     * Shared read position for every check in this class. Nothing here restores it on its own, so
     * a check that must try several things from the same token keeps a local copy and writes it
     * back.
     */
    private Token cursor;

    /**
     * If neither leading check returns true, the loop repeats lookaheadStatementBlock until it
     * does and matched stays false. So lookaheadCastPrefix runs only after one leading check
     * returned true, and it starts again from saved.
     */
    private boolean tryAnnotatedHeader() {
        Token saved = cursor;
        boolean matched;
        if (lookaheadCastOrExpr()) {
            matched = true;
        } else if (lookaheadStatementBlock()) {
            matched = true;
        } else {
            Token loopSaved;
            do {
                loopSaved = cursor;
            } while (!lookaheadStatementBlock());
            cursor = loopSaved;
            matched = false;
        }
        if (matched) {
            cursor = saved;
            if (lookaheadCastPrefix()) {
                return true;
            }
        }
        return false;
    }

    private boolean tryTypeArgumentEnd() {
        if (scanToken(62)) return true;
        if (scanToken(76) ? true : false) return true;
        if (scanLambdaOrCast()) return true;
        if (scanToken(77) ? true : false) return true;
        // Four single alternatives come first, each returning true at once. After them,
        // lookaheadDeclOpt gates parseArrayDims, and both start from the same position.
        Token saved = cursor;
        if (lookaheadDeclOpt() ? true : false) {
            cursor = saved;
            if (parseArrayDims()) {
                return true;
            }
        }
        return false;
    }

    private boolean tryEmptyDeclaration() {
        if (parseOperatorChain() ? true : false) return true;
        return false;
    }

    /**
     * Same steps as tryArrayDimsAlt. A change to one is not carried over to the other.
     */
    private boolean tryArrayDims() {
        if (scanToken(73) ? true : false) return true;
        Token saved;
        // Stops only when kind 84 or 73 scans true, and the cursor returns to the start of that
        // attempt.
        do {
            saved = cursor;
        } while (!(scanToken(84) ? true : (scanToken(73) ? true : false)));
        cursor = saved;
        if (scanToken(94) ? true : false) return true;
        Token saved2 = cursor;
        if (tryOptionalBound() ? true : false) {
            cursor = saved2;
        }
        if (scanToken(73) ? true : false) return true;
        return false;
    }

    private boolean tryVarargs() {
        if (scanToken(83)) return true;
        if (matchTypeArgumentList()) return true;
        return false;
    }

    private boolean tryDimensionPair() {
        if (scanToken(84)) return true;
        if (scanToken(73)) return true;
        return false;
    }

    private boolean tryHeaderPart() {
        if (lookaheadOperatorRun() ? true : false) return true;
        return false;
    }

    /**
     * Same steps as tryArrayDims.
     */
    private boolean tryArrayDimsAlt() {
        if (scanToken(73)) return true;
        Token saved;
        do {
            saved = cursor;
        } while (!(scanToken(84) ? true : (scanToken(73) ? true : false)));
        cursor = saved;
        if (scanToken(94) ? true : false) return true;
        Token saved2 = cursor;
        if (tryOptionalBound() ? true : false) {
            cursor = saved2;
        }
        if (scanToken(73) ? true : false) return true;
        return false;
    }

    private boolean tryAssignmentOperator() {
        if (parseMemberDecl() ? true : false) return true;
        return false;
    }

    private boolean tryLiteralPart() {
        if (matchInstanceofTail() ? true : false) return true;
        return false;
    }

    private boolean tryIdentifierPart() {
        if (parseArrayDims() ? true : false) return true;
        return false;
    }

    /**
     * Six stages, each restarting from the saved position. A stage that yields false ends the
     * method with false. Only after all six pass does lookaheadLiteralOrCall, also run from the
     * saved start, decide the result. Stages one to five end on token kind 73, while stage six
     * ends on 42.
     */
    private boolean tryQualifiedDims() {
        Token saved = cursor;
        boolean matched;
        if (scanToken(73)) {
            matched = true;
        } else {
            Token loopSaved;
            // The cursor is recorded before each attempt. The loop stops only when kind 84 or 73
            // scans true, and the cursor then returns to where that successful attempt began.
            do {
                loopSaved = cursor;
            } while (!(scanToken(84) || scanToken(73)));
            cursor = loopSaved;
            if (scanToken(94)) {
                matched = true;
            } else {
                // Optional part: when tryOptionalBound returns true the cursor goes back to where
                // it began, so the next scan reads from that spot. When it returns false, the
                // cursor stays where tryOptionalBound left it.
                Token optionalSaved = cursor;
                if (tryOptionalBound()) {
                    cursor = optionalSaved;
                }
                matched = scanToken(73);
            }
        }
        if (!matched) {
            return false;
        }

        cursor = saved;
        if (tryPackageHead() || scanToken(94)) {
            matched = true;
        } else {
            Token optionalSaved = cursor;
            if (tryOptionalBound()) {
                cursor = optionalSaved;
            }
            matched = scanToken(73);
        }
        if (!matched) {
            return false;
        }

        cursor = saved;
        if (scanPrimaryPrefix() || scanToken(94)) {
            matched = true;
        } else {
            Token optionalSaved = cursor;
            if (tryOptionalBound()) {
                cursor = optionalSaved;
            }
            matched = scanToken(73);
        }
        if (!matched) {
            return false;
        }

        cursor = saved;
        if (scanToken(51) || scanToken(94)) {
            matched = true;
        } else {
            Token optionalSaved = cursor;
            if (tryOptionalBound()) {
                cursor = optionalSaved;
            }
            matched = scanToken(73);
        }
        if (!matched) {
            return false;
        }

        cursor = saved;
        if (scanToken(73)) {
            matched = true;
        } else {
            Token loopSaved;
            do {
                loopSaved = cursor;
            } while (!scanDimensionStep());
            cursor = loopSaved;
            if (scanToken(84) || scanToken(51) || scanToken(94)) {
                matched = true;
            } else {
                Token optionalSaved = cursor;
                if (tryOptionalBound()) {
                    cursor = optionalSaved;
                }
                matched = scanToken(73);
            }
        }
        if (!matched) {
            return false;
        }

        cursor = saved;
        if (scanUnaryExpression() || scanToken(94)) {
            matched = true;
        } else {
            Token optionalSaved = cursor;
            if (tryOptionalBound()) {
                cursor = optionalSaved;
            }
            matched = scanToken(42);
        }
        if (!matched) {
            return false;
        }

        cursor = saved;
        if (lookaheadLiteralOrCall()) {
            return true;
        }
        return false;
    }

    private boolean tryAnnotationName() {
        if (lookaheadSkipBlock() ? true : false) return true;
        return false;
    }

    private boolean tryCastPrefix() {
        if (matchExpressionStart2()) return true;
        return false;
    }

    private boolean tryWildcardBound() {
        // The loop repeats tryVarargs until it returns true, then rewinds before scanning kind 88.
        if (scanToken(89)) return true;
        if (matchTypeArgumentList()) return true;
        Token saved;
        do {
            saved = cursor;
        } while (!tryVarargs());
        cursor = saved;
        if (scanToken(88)) return true;
        return false;
    }

    private boolean tryTypeList() {
        if (isCompoundAhead()) return true;
        return false;
    }

    private boolean tryBlockHeader() {
        if (matchAnnotationSequence()) return true;
        return false;
    }

    private boolean tryWildcardToken() {
        if (scanToken(89)) return true;
        if (scanToken(88)) return true;
        return false;
    }

    private boolean tryPrimaryExpr() {
        if (scanOptionalTypeArgs2()) return true;
        return false;
    }

    /**
     * Seven checks, each run from the same saved start. The result is true only if all of them
     * return true, and the first false one ends the method.
     */
    private boolean tryTypeMarker() {
        Token saved = cursor;
        if (tryPrimaryExpr()) {
            cursor = saved;
            if (matchAnnotationSequence() ? true : false) {
                cursor = saved;
                if (lookaheadSkipBlock() ? true : false) {
                    cursor = saved;
                    if (parseMemberDecl() ? true : false) {
                        cursor = saved;
                        if (parseBlockStatementTail() ? true : false) {
                            cursor = saved;
                            if (lookaheadLocalVarDecl() ? true : false) {
                                cursor = saved;
                                if (lookaheadDeclCheck()) {
                                    cursor = saved;
                                    if (lookaheadIdentExpr() ? true : false) {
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

    private boolean tryWildcardKind() {
        if (scanToken(89)) return true;
        if (scanToken(88)) return true;
        return false;
    }

    /**
     * The first scan only probes for kind 89 or 88. The cursor is then rewound so the alternatives
     * below start from the same token. The result is true only when the probe and one of the
     * alternatives both return true.
     */
    private boolean tryOptionalBound() {
        Token saved = cursor;
        if (scanToken(89) || scanToken(88)) {
            cursor = saved;
            boolean matched;
            if (scanToken(89)) {
                matched = true;
            } else if (matchTypeArgumentList()) {
                matched = true;
            } else {
                Token saved2;
                // Repeats tryVarargs until it returns true, then rewinds to the start of that last
                // call before scanning kind 88.
                do {
                    saved2 = cursor;
                } while (!tryVarargs());
                cursor = saved2;
                matched = scanToken(88);
            }
            if (matched) {
                return true;
            }
        }
        return false;
    }

    private boolean tryStatementEnd() {
        if (scanDoubleTypeArgs()) return true;
        return false;
    }

    private boolean tryConditionalSuffix() {
        if (matchClassBodyStart()) return true;
        return false;
    }

    /**
     * Returns true only when the first tryTypeMarker call does. Otherwise it repeats tryTypeMarker
     * until it returns true, rewinds to the start of that call, and always returns false.
     */
    private boolean tryRepeatedOperands() {
        if (tryTypeMarker() ? true : false) return true;
        Token saved;
        do {
            saved = cursor;
        } while (!tryTypeMarker());
        cursor = saved;
        return false;
    }

    private boolean tryLambdaPrefix() {
        if (matchSemicolon()) return true;
        return false;
    }

    private boolean tryStatementTerminator() {
        if (scanDoubleTypeArgs()) return true;
        return false;
    }

    private boolean tryConditionalTail() {
        if (matchClassBodyStart()) return true;
        return false;
    }

    private boolean tryStaticModifier() {
        if (scanToken(23)) return true;
        return false;
    }

    private boolean tryFieldDecl() {
        if (scanLambdaPrefix()) return true;
        return false;
    }

    private boolean tryMethodHeader() {
        if (matchOptionalModifierSequence()) return true;
        return false;
    }

    private boolean tryTypeDecl() {
        if (lookaheadEnumDecl()) return true;
        return false;
    }

    private boolean tryBlockBody() {
        if (lookaheadIdentExpr()) return true;
        return false;
    }

    private boolean tryAnnotationDecl() {
        if (scanStatementExpression()) return true;
        return false;
    }

    private boolean tryCharLiteral() {
        if (scanToken(63)) return true;
        return false;
    }

    private boolean tryReturnType() {
        if (matchPrimaryChain()) return true;
        return false;
    }

    /**
     * Three checks from one saved start. The result is true only if all three return true.
     */
    private boolean tryNameChain() {
        Token saved = cursor;
        if (matchClassBodyStart()) {
            cursor = saved;
            if (scanDoubleTypeArgs()) {
                cursor = saved;
                if (matchSemicolon()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean tryEnumBody() {
        if (matchMethodRef()) return true;
        return false;
    }

    private boolean tryAnnotationValue() {
        if (lookaheadIncOp()) return true;
        return false;
    }

    private boolean tryIdentifierTail() {
        if (parseOperatorChain()) return true;
        return false;
    }

    private boolean tryIdentifierItem() {
        if (parseArrayDims()) return true;
        return false;
    }

    private boolean tryInitializer() {
        if (matchLeadingToken()) return true;
        return false;
    }

    private boolean tryAccessSuffix() {
        if (scanCastOrExpression()) return true;
        return false;
    }

    private boolean tryOperatorToken() {
        if (scanToken(53)) return true;
        return false;
    }

    private boolean tryHeaderList() {
        if (lookaheadOperatorRun()) return true;
        return false;
    }

    private boolean tryArgumentList() {
        if (matchOptionalModifierSequence()) return true;
        return false;
    }

    private boolean tryCommentLike() {
        if (lookaheadLocalVarDecl()) return true;
        return false;
    }

    private boolean tryConstant() {
        if (matchInstanceofTail()) return true;
        return false;
    }

    private boolean tryEqualityOp() {
        if (matchPrimaryChain()) return true;
        return false;
    }

    private boolean tryRelationalOp() {
        if (parseBlockStatementTail()) return true;
        return false;
    }

    private boolean tryKeywordFortyOne() {
        if (scanToken(41)) return true;
        return false;
    }

    private boolean tryIdOrDot() {
        if (parseArrayDims() ? true : false) return true;
        if (scanToken(26)) return true;
        return false;
    }

    private boolean tryPrefixOp() {
        if (isCompoundAhead()) return true;
        return false;
    }

    private boolean tryAssignTail() {
        if (parseMemberDecl()) return true;
        return false;
    }

    private boolean tryTypeNameHead() {
        if (lookaheadSkipBlock()) return true;
        return false;
    }

    private boolean tryKeywordTwentyNine() {
        if (scanToken(29)) return true;
        return false;
    }

    /**
     * Three checks from one saved start. The result is true only if all three return true.
     */
    private boolean tryPackageHead() {
        Token saved = cursor;
        if (matchPrimaryChain()) {
            cursor = saved;
            if (matchOptionalModifierSequence()) {
                cursor = saved;
                if (tryInitializer()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean tryParenExpr() {
        if (matchAnnotationSequence()) return true;
        return false;
    }

    /**
     * The tryPrefixOp result is not returned. When it is true the cursor is rewound, so kinds 80
     * and 81 are scanned from where it started.
     */
    private boolean tryModifierPair() {
        Token saved = cursor;
        if (tryPrefixOp() ? true : false) {
            cursor = saved;
        }
        if (scanToken(80) ? true : false) return true;
        if (scanToken(81)) return true;
        return false;
    }

    /**
     * The first two alternatives run one after another without rewinding. The third reruns
     * parseArrayDims from saved, then rewinds and lets tryAnnotationValue decide.
     */
    private boolean tryQualifiedTail() {
        if (parseArrayDims()) return true;
        if (scanToken(26)) return true;
        Token saved = cursor;
        if (parseArrayDims()) {
            cursor = saved;
            if (tryAnnotationValue()) {
                return true;
            }
        }
        return false;
    }

    private boolean tryStringLiteralSeq() {
        if (scanOptionalTypeArgs2()) return true;
        return false;
    }

    private boolean tryKeywordFourteen() {
        if (scanToken(14)) return true;
        return false;
    }

    /**
     * The first block only decides whether to go on. When it does, parseArrayDims runs again from
     * saved, and that second result is returned.
     */
    private boolean tryIdentifierChain() {
        Token saved = cursor;
        boolean matched;
        if (parseArrayDims()) {
            matched = true;
        } else if (scanToken(26)) {
            matched = true;
        } else {
            // Third alternative: parseArrayDims must return true before tryAnnotationValue runs
            // from the same start.
            Token saved2 = cursor;
            if (parseArrayDims()) {
                cursor = saved2;
                matched = tryAnnotationValue();
            } else {
                matched = false;
            }
        }
        if (matched) {
            cursor = saved;
            if (parseArrayDims() ? true : false) {
                return true;
            }
        }
        return false;
    }

    private boolean tryKeywordFifty() {
        if (scanToken(50)) return true;
        return false;
    }

    /**
     * scanLambdaOrCast is called twice, each time reading from wherever the previous scan left the
     * cursor.
     */
    private boolean tryStringConcat() {
        if (scanToken(92)) return true;
        if (scanLambdaOrCast()) return true;
        if (scanToken(93)) return true;
        if (scanLambdaOrCast()) return true;
        return false;
    }

    /**
     * Nine checks, each run from the same saved start. The result is true only if every one
     * returns true.
     */
    private boolean tryStatementSpec() {
        Token saved = cursor;
        if (tryStringLiteralSeq()) {
            cursor = saved;
            if (matchAnnotationSequence()) {
                cursor = saved;
                if (lookaheadSkipBlock()) {
                    cursor = saved;
                    if (parseMemberDecl()) {
                        cursor = saved;
                        if (parseBlockStatementTail()) {
                            cursor = saved;
                            if (lookaheadLocalVarDecl()) {
                                cursor = saved;
                                if (scanCastOrExpression()) {
                                    cursor = saved;
                                    if (tryAnnotationDecl()) {
                                        cursor = saved;
                                        if (lookaheadIdentExpr()) {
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
        return false;
    }

    private boolean tryVarargsTail() {
        if (scanToken(83)) return true;
        if (scanLambdaOrCast()) return true;
        return false;
    }

    private boolean tryKeywordFortyFive() {
        if (scanToken(45)) return true;
        return false;
    }

    private boolean tryPrefixOpSecond() {
        if (isCompoundAhead()) return true;
        return false;
    }

    private boolean tryKeywordFortySix() {
        if (scanToken(46)) return true;
        return false;
    }

    /**
     * Same as tryModifierPair, with tryPrefixOpSecond as the optional lead.
     */
    private boolean tryModifierPairSecond() {
        Token saved = cursor;
        if (tryPrefixOpSecond() ? true : false) {
            cursor = saved;
        }
        if (scanToken(80) ? true : false) return true;
        if (scanToken(81)) return true;
        return false;
    }

    /**
     * Returns true if matchSemicolon or the first tryModifierPair call does. Otherwise it loops
     * until tryModifierPair returns true, rewinds, and returns false.
     */
    private boolean tryStatementList() {
        if (matchSemicolon()) return true;
        if (tryModifierPair() ? true : false) return true;
        Token saved;
        do {
            saved = cursor;
        } while (!tryModifierPair());
        cursor = saved;
        return false;
    }

    private boolean tryKeywordFortySeven() {
        if (scanToken(47)) return true;
        return false;
    }

    private boolean tryPrefixOpThird() {
        if (isCompoundAhead()) return true;
        return false;
    }

    /**
     * Every check starts from the same saved position. The result is true only when the compound
     * check and all ten token-kind scans return true. The first one that returns false ends the
     * method with false, and the cursor stays where that scan left it.
     */
    private boolean tryKeywordSequence() {
        Token saved = cursor;
        if (tryPrefixOpThird()) {
            cursor = saved;
            if (scanToken(47)) {
                cursor = saved;
                if (scanToken(46)) {
                    cursor = saved;
                    if (scanToken(45)) {
                        cursor = saved;
                        if (scanToken(50)) {
                            cursor = saved;
                            if (scanToken(14)) {
                                cursor = saved;
                                if (scanToken(29)) {
                                    cursor = saved;
                                    if (scanToken(41)) {
                                        cursor = saved;
                                        if (scanToken(53)) {
                                            cursor = saved;
                                            if (scanToken(63)) {
                                                cursor = saved;
                                                if (scanToken(23)) {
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

    /**
     * Same opening as tryAnnotatedHeader. Afterwards tryStringConcat runs only for its effect on
     * the cursor, which is rewound if it returns true. The result is false whenever
     * lookaheadCastPrefix did not return true.
     */
    private boolean tryWhateverStart() {
        Token saved = cursor;
        boolean matched;
        if (lookaheadCastOrExpr()) {
            matched = true;
        } else if (lookaheadStatementBlock()) {
            matched = true;
        } else {
            Token loopSaved;
            do {
                loopSaved = cursor;
            } while (!lookaheadStatementBlock());
            cursor = loopSaved;
            matched = false;
        }
        if (matched) {
            cursor = saved;
            if (lookaheadCastPrefix()) {
                return true;
            }
        }
        Token saved2 = cursor;
        if (tryStringConcat()) {
            cursor = saved2;
        }
        return false;
    }

    private boolean tryKeywordEightyThree() {
        if (scanToken(83)) return true;
        return false;
    }

    private boolean tryPrefixOpFourth() {
        if (isCompoundAhead()) return true;
        return false;
    }

    private boolean tryKeywordList() {
        if (tryKeywordSequence()) return true;
        Token saved;
        do {
            saved = cursor;
        } while (!tryKeywordSequence());
        cursor = saved;
        return false;
    }

    private boolean tryKeywordSixtyThree() {
        if (scanToken(63)) return true;
        return false;
    }

    /**
     * Same as tryModifierPair, with tryPrefixOpFourth as the optional lead.
     */
    private boolean tryModifierPairThird() {
        Token saved = cursor;
        if (tryPrefixOpFourth() ? true : false) {
            cursor = saved;
        }
        if (scanToken(80) ? true : false) return true;
        if (scanToken(81)) return true;
        return false;
    }

    /**
     * Same pattern as tryStatementList, with isControlKeywordAhead first and tryModifierPairSecond
     * repeated.
     */
    private boolean tryDeclarationList() {
        if (isControlKeywordAhead()) return true;
        if (tryModifierPairSecond()) return true;
        Token saved;
        do {
            saved = cursor;
        } while (!tryModifierPairSecond());
        cursor = saved;
        return false;
    }

    private boolean tryKeywordFortyFiveAlt() {
        if (scanToken(45)) return true;
        return false;
    }

    private boolean tryKeywordFortySixAlt() {
        if (scanToken(46)) return true;
        return false;
    }

    /**
     * Returns true only if the first scanLambdaOrCast does. Otherwise it loops until kind 83 or
     * scanLambdaOrCast returns true, rewinds to the start of that attempt, and returns false.
     */
    private boolean tryNeOrKeyword() {
        if (scanLambdaOrCast()) return true;
        Token saved;
        do {
            saved = cursor;
        } while (!(scanToken(83) ? true : (scanLambdaOrCast() ? true : false)));
        cursor = saved;
        return false;
    }

    private boolean tryKeywordFortySevenAlt() {
        if (scanToken(47)) return true;
        return false;
    }

    private boolean tryStatementEndAlt() {
        if (scanDoubleTypeArgs()) return true;
        return false;
    }

    /**
     * Same shape as tryKeywordSequence over twelve token kinds, starting with 86. The result is
     * true only when every scan, each run from the saved start, returns true.
     */
    private boolean tryModifierKeywords() {
        Token saved = cursor;
        if (scanToken(86)) {
            cursor = saved;
            if (scanToken(114)) {
                cursor = saved;
                if (scanToken(115)) {
                    cursor = saved;
                    if (scanToken(119)) {
                        cursor = saved;
                        if (scanToken(112)) {
                            cursor = saved;
                            if (scanToken(113)) {
                                cursor = saved;
                                if (scanToken(120)) {
                                    cursor = saved;
                                    if (scanToken(121)) {
                                        cursor = saved;
                                        if (scanToken(122)) {
                                            cursor = saved;
                                            if (scanToken(116)) {
                                                cursor = saved;
                                                if (scanToken(118)) {
                                                    cursor = saved;
                                                    if (scanToken(117)) {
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

    private boolean tryAnnotationHead() {
        if (lookaheadIncOp()) return true;
        return false;
    }

    private boolean tryKeywordTwentyNineAlt() {
        if (scanToken(29)) return true;
        return false;
    }

    private boolean tryIdentifierAlt() {
        if (parseArrayDims()) return true;
        return false;
    }

    /**
     * Same pattern as tryStatementList, with scanDoubleTypeArgs first and tryModifierPairThird
     * repeated.
     */
    private boolean tryStatementGroup() {
        if (scanDoubleTypeArgs()) return true;
        if (tryModifierPairThird()) return true;
        Token saved;
        do {
            saved = cursor;
        } while (!tryModifierPairThird());
        cursor = saved;
        return false;
    }

    private boolean tryKeywordFourteenAlt() {
        if (scanToken(14)) return true;
        return false;
    }

    private boolean tryKeywordEightyThreeAlt() {
        if (scanToken(83)) return true;
        if (matchListElement()) return true;
        return false;
    }

}
