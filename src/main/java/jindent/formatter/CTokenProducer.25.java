package jindent.formatter;

/**
 * Each match method reports whether its rule matches at currentToken2, and rewinds by writing a
 * saved token back.
 */
public final class CTokenProducer extends AbstractTokenProducer implements
        TokenKinds {

    /**
     * Cursor shared by all matchers. Each speculative attempt copies it first and writes the copy
     * back to rewind.
     */
    private Token     currentToken2;

    // set while a syntactic lookahead runs; the lookahead's outcome goes to speculationMatched
    private boolean   speculating = false;
    private boolean   speculationMatched;

    /**
     * True only when matchLeadingTerm matches. The other branch always yields false; it rewinds
     * only when kind 74, or a type or identifier followed by matchTypeTail, matched.
     */
    private boolean matchIsSuffix() {
        boolean varResult;
        if (matchLeadingTerm()) {
          varResult = true;
        } else {
          Token token_Saved;
          boolean varPar_1;
          token_Saved = this.currentToken2;
          if (matchKind(74)) {
            varPar_1 = true;
          } else {
            Token token_Saved_1;
            boolean varPar_2;
            token_Saved_1 = this.currentToken2;
            // Only a guard: the cursor is reset so matchTypeTail starts at the same token.
            if (matchesTypeOrIdentifier()) {
              this.currentToken2 = token_Saved_1;
              if (matchTypeTail()) {
                varPar_2 = true;
              } else {
                varPar_2 = false;
              }
            } else {
              varPar_2 = false;
            }
            varPar_1 = varPar_2;
          }
          if (varPar_1) {
            this.currentToken2 = token_Saved;
          }
          varResult = false;
        }
        if (varResult) {
          return true;
        }
        return false;
    }

    /**
     * Accepts only kind 61 or 113. A matching qualifier tail is rewound and still gives false.
     */
    private boolean matchTypeQualifier() {
        if (matchKind(61)) {
          return true;
        }
        if (matchKind(113)) {
          return true;
        }
        Token token_Saved;
        token_Saved = this.currentToken2;
        if (matchQualifierTail()) {
          this.currentToken2 = token_Saved;
        }
        return false;
    }

    /**
     * Accepts only kind 27. A matching range tail is rewound and still gives false.
     */
    private boolean matchRangeSuffix() {
        if (matchKind(27)) {
          return true;
        }
        Token token_Saved;
        token_Saved = this.currentToken2;
        if (matchRangeTail()) {
          this.currentToken2 = token_Saved;
        }
        return false;
    }

    private boolean matchJumpTerm() {
        if (matchesTypeSuffix()) {
          return true;
        }
        return false;
    }

    private boolean matchComma() {
        if (matchKind(44)) {
          return true;
        }
        return false;
    }

    private boolean matchPostfixCall() {
        if (matchesBracketPair()) {
          return true;
        }
        return false;
    }

    /**
     * The comma attempt is rewound on success and never affects the result. True needs
     * matchTypeQualifier as a guard, then kind 23, a nested declarator or kind 24 from that start,
     * and then parseTemplateArgs from the same start again.
     */
    private boolean matchAssignOp() {
        Token token_Saved_14;
        token_Saved_14 = this.currentToken2;
        if (matchComma()) {
          this.currentToken2 = token_Saved_14;
        }
        Token token_Saved_15;
        token_Saved_15 = this.currentToken2;
        if (matchTypeQualifier()) {
          this.currentToken2 = token_Saved_15;
          boolean varPar_41;
          if (matchKind(23)) {
            varPar_41 = true;
          } else if (matchNestedDeclarator()) {
            varPar_41 = true;
          } else if (matchKind(24)) {
            varPar_41 = true;
          } else {
            // This branch always yields false; any match inside it is rewound on success.
            Token token_Saved_16;
            token_Saved_16 = this.currentToken2;
            if (matchKind(23) || matchOperatorToken() || matchNestedDeclarator() || matchKind(24)) {
              this.currentToken2 = token_Saved_16;
            }
            Token token_Saved_17;
            token_Saved_17 = this.currentToken2;
            if (matchSuffixTail()) {
              this.currentToken2 = token_Saved_17;
            }
            varPar_41 = false;
          }
          if (varPar_41) {
            this.currentToken2 = token_Saved_15;
            boolean varPar_48;
            if (parseTemplateArgs()) {
              varPar_48 = true;
            } else {
              Token token_Saved_18;
              token_Saved_18 = this.currentToken2;
              if (matchTrailingTerm()) {
                this.currentToken2 = token_Saved_18;
              }
              varPar_48 = false;
            }
            if (varPar_48) {
              return true;
            }
          }
        }
        return false;
    }

    /**
     * The guard passes on a type or identifier, on kind 74, or on a type or identifier followed by
     * matchTypeRemainder. The cursor is then rewound and matchesTypeOrIdentifier must succeed from
     * the start, so true always means that call matched there.
     */
    private boolean matchCastPrefix() {
        boolean varPar_10;
        Token token_Saved_6;
        token_Saved_6 = this.currentToken2;
        if (matchesTypeOrIdentifier()) {
          varPar_10 = true;
        } else if (matchKind(74)) {
          varPar_10 = true;
        } else {
          Token token_Saved_7;
          token_Saved_7 = this.currentToken2;
          if (matchesTypeOrIdentifier()) {
            this.currentToken2 = token_Saved_7;
            if (matchTypeRemainder()) {
              varPar_10 = true;
            } else {
              varPar_10 = false;
            }
          } else {
            varPar_10 = false;
          }
        }
        boolean varPar_3;
        if (varPar_10) {
          this.currentToken2 = token_Saved_6;
          if (matchesTypeOrIdentifier()) {
            varPar_3 = true;
          } else {
            varPar_3 = false;
          }
        } else {
          varPar_3 = false;
        }
        if (varPar_3) {
          return true;
        }
        return false;
    }

    /**
     * Same shape as matchAssignOp, with the result carried through varPar_12.
     */
    private boolean matchSizeofOperand() {
        Token token_Saved_8;
        token_Saved_8 = this.currentToken2;
        if (matchComma()) {
          this.currentToken2 = token_Saved_8;
        }
        Token token_Saved_9;
        token_Saved_9 = this.currentToken2;
        boolean varPar_12;
        if (matchTypeQualifier()) {
          this.currentToken2 = token_Saved_9;
          boolean varPar_9;
          if (matchKind(23)) {
            varPar_9 = true;
          } else if (matchNestedDeclarator()) {
            varPar_9 = true;
          } else if (matchKind(24)) {
            varPar_9 = true;
          } else {
            Token token_Saved_10;
            token_Saved_10 = this.currentToken2;
            if (matchKind(23) || matchOperatorToken() || matchNestedDeclarator() || matchKind(24)) {
              this.currentToken2 = token_Saved_10;
            }
            Token token_Saved_11;
            token_Saved_11 = this.currentToken2;
            if (matchSuffixTail()) {
              this.currentToken2 = token_Saved_11;
            }
            varPar_9 = false;
          }
          if (varPar_9) {
            this.currentToken2 = token_Saved_9;
            boolean varPar_7;
            if (parseTemplateArgs()) {
              varPar_7 = true;
            } else {
              Token token_Saved_12;
              token_Saved_12 = this.currentToken2;
              if (matchTrailingTerm()) {
                this.currentToken2 = token_Saved_12;
              }
              varPar_7 = false;
            }
            if (varPar_7) {
              varPar_12 = true;
            } else {
              varPar_12 = false;
            }
          } else {
            varPar_12 = false;
          }
        } else {
          varPar_12 = false;
        }
        if (varPar_12) {
          return true;
        }
        return false;
    }

    /**
     * matchEnumerator, matchBraceGroup, matchEnumBody and matchBlockEnd all delegate to
     * lookaheadLongSequence and accept the same input; changing one leaves the others as they are.
     */
    private boolean matchEnumerator() {
        if (lookaheadLongSequence()) {
          return true;
        }
        return false;
    }

    private boolean matchColon() {
        if (matchKind(69)) {
          return true;
        }
        return false;
    }

    private boolean matchPrimaryStart() {
        if (matchesBracketPair()) {
          return true;
        }
        if (matchNestedDeclarator()) {
          return true;
        }
        return false;
    }

    private boolean matchBraceGroup() {
        if (lookaheadLongSequence()) {
          return true;
        }
        return false;
    }

    private boolean matchIdentifierRun() {
        if (matchIdentifierSequence()) {
          return true;
        }
        return false;
    }

    /**
     * Same body as matchAssignOp, entered only after matchesBracketPair or a nested declarator
     * matches at the current token; that guard is rewound.
     */
    private boolean matchNestedDeclarator() {
        Token token_Saved_20;
        token_Saved_20 = this.currentToken2;
        if (matchesBracketPair() || matchNestedDeclarator()) {
          this.currentToken2 = token_Saved_20;
          Token token_Saved_21;
          token_Saved_21 = this.currentToken2;
          if (matchComma()) {
            this.currentToken2 = token_Saved_21;
          }
          Token token_Saved_22;
          token_Saved_22 = this.currentToken2;
          boolean varPar_35;
          if (matchTypeQualifier()) {
            this.currentToken2 = token_Saved_22;
            boolean varPar_36;
            if (matchKind(23)) {
              varPar_36 = true;
            } else if (matchNestedDeclarator()) {
              varPar_36 = true;
            } else if (matchKind(24)) {
              varPar_36 = true;
            } else {
              Token token_Saved_23;
              token_Saved_23 = this.currentToken2;
              if (matchKind(23) || matchOperatorToken() || matchNestedDeclarator() || matchKind(24)) {
                this.currentToken2 = token_Saved_23;
              }
              Token token_Saved_24;
              token_Saved_24 = this.currentToken2;
              if (matchSuffixTail()) {
                this.currentToken2 = token_Saved_24;
              }
              varPar_36 = false;
            }
            if (varPar_36) {
              this.currentToken2 = token_Saved_22;
              boolean varPar_39;
              if (parseTemplateArgs()) {
                varPar_39 = true;
              } else {
                Token token_Saved_25;
                token_Saved_25 = this.currentToken2;
                if (matchTrailingTerm()) {
                  this.currentToken2 = token_Saved_25;
                }
                varPar_39 = false;
              }
              if (varPar_39) {
                varPar_35 = true;
              } else {
                varPar_35 = false;
              }
            } else {
              varPar_35 = false;
            }
          } else {
            varPar_35 = false;
          }
          if (varPar_35) {
            return true;
          }
        }
        return false;
    }

    private boolean matchLabelStart() {
        if (matchKind(41)) {
          return true;
        }
        if (matchesPrimaryAlt()) {
          return true;
        }
        return false;
    }

    /**
     * A separate method from matchesBracketPair, which matchPostfixCall and matchPrimaryStart
     * call.
     */
    private boolean matchBracketPair() {
        if (matchKind(95)) {
          return true;
        }
        return false;
    }

    private boolean matchEnumBody() {
        if (lookaheadLongSequence()) {
          return true;
        }
        return false;
    }

    /**
     * Accepts only kind 95. A matching colon is rewound and still gives false.
     */
    private boolean matchIndexBrackets() {
        if (matchKind(95)) {
          return true;
        }
        Token token_Saved;
        token_Saved = this.currentToken2;
        if (matchColon()) {
          this.currentToken2 = token_Saved;
        }
        return false;
    }

    private boolean matchReturnKeyword() {
        if (matchKind(27)) {
          return true;
        }
        return false;
    }

    /**
     * Kind 113 or a brace group accepts. Otherwise scans until matchBraceGroup succeeds, rewinds
     * to the start of that attempt and returns false.
     */
    private boolean matchStatementBlock() {
        if (matchKind(113)) {
          return true;
        }
        if (matchBraceGroup()) {
          return true;
        }
        Token token_Saved;
        do {
          token_Saved = this.currentToken2;
        } while (!matchBraceGroup());
        this.currentToken2 = token_Saved;
        return false;
    }

    /**
     * Fast path: an identifier run as a guard, then kind 27 from the start. Otherwise scans until
     * kind 27 matches, rewinds to the start of that attempt and returns false.
     */
    private boolean matchTemplateArgs() {
        Token token_Saved_28;
        token_Saved_28 = this.currentToken2;
        if (matchIdentifierRun()) {
          this.currentToken2 = token_Saved_28;
          if (matchKind(27)) {
            return true;
          }
        }
        Token token_Saved_29;
        boolean varPar_52;
        do {
          token_Saved_29 = this.currentToken2;
          if (matchKind(27)) {
            varPar_52 = true;
          } else {
            Token token_Saved_31;
            token_Saved_31 = this.currentToken2;
            if (matchRangeTail()) {
              this.currentToken2 = token_Saved_31;
            }
            varPar_52 = false;
          }
        } while (!varPar_52);
        this.currentToken2 = token_Saved_29;
        return false;
    }

    private boolean matchBlockEnd() {
        if (lookaheadLongSequence()) {
          return true;
        }
        return false;
    }

    /**
     * Accepts only kind 69. A matching bracket pair is rewound and still gives false.
     */
    private boolean matchInitializer2() {
        if (matchKind(69)) {
          return true;
        }
        Token token_Saved;
        token_Saved = this.currentToken2;
        if (matchBracketPair()) {
          this.currentToken2 = token_Saved;
        }
        return false;
    }

    /**
     * Kinds 80, 23 and 24 and an expression list each accept alone. Otherwise the guard of
     * matchCastPrefix runs inline and, once it passes, matchIsSuffix must succeed from the
     * original position.
     */
    private boolean matchFunctionHead() {
        if (matchKind(80)) {
          return true;
        }
        if (matchKind(23)) {
          return true;
        }
        if (matchesExpressionList()) {
          return true;
        }
        if (matchKind(24)) {
          return true;
        }
        Token token_Saved;
        token_Saved = this.currentToken2;
        Token token_Saved_1;
        token_Saved_1 = this.currentToken2;
        boolean varPar_22;
        if (matchesTypeOrIdentifier()) {
          varPar_22 = true;
        } else if (matchKind(74)) {
          varPar_22 = true;
        } else {
          Token token_Saved_2;
          token_Saved_2 = this.currentToken2;
          if (matchesTypeOrIdentifier()) {
            this.currentToken2 = token_Saved_2;
            if (matchTypeRemainder()) {
              varPar_22 = true;
            } else {
              varPar_22 = false;
            }
          } else {
            varPar_22 = false;
          }
        }
        boolean varPar_24;
        if (varPar_22) {
          this.currentToken2 = token_Saved_1;
          if (matchesTypeOrIdentifier()) {
            varPar_24 = true;
          } else {
            varPar_24 = false;
          }
        } else {
          varPar_24 = false;
        }
        if (varPar_24) {
          this.currentToken2 = token_Saved;
          if (matchIsSuffix()) {
            return true;
          }
        }
        return false;
    }

    /**
     * Scans until matchBlockEnd succeeds, then rewinds to the start of that attempt; only an
     * immediate match returns true.
     */
    private boolean matchSkipUntilBlock() {
        if (matchBlockEnd()) {
          return true;
        }
        Token token_Saved;
        do {
          token_Saved = this.currentToken2;
        } while (!matchBlockEnd());
        this.currentToken2 = token_Saved;
        return false;
    }

    private boolean matchDeclaratorTail2() {
        Token token_Saved_32;
        token_Saved_32 = this.currentToken2;
        boolean varPar_59;
        if (matchBlockEnd()) {
          varPar_59 = true;
        } else {
          // Retries until matchBlockEnd succeeds, then rewinds to the start of that attempt and
          // reports false.
          Token token_Saved_33;
          do {
            token_Saved_33 = this.currentToken2;
          } while (!matchBlockEnd());
          this.currentToken2 = token_Saved_33;
          varPar_59 = false;
        }
        if (varPar_59) {
          // The matchBlockEnd attempt is only a guard; the cursor is put back before the
          // speculative check.
          this.currentToken2 = token_Saved_32;
          // speculating is true only while the probe runs; speculationMatched keeps its result
          // afterwards.
          speculating = true;
          // Requires kind 113 at offset 1 and a declaration at offset 2.
          speculationMatched = isKindAt(1, 113) && isDeclarationAt(2);
          speculating = false;
          // Without a probe match the method returns true at once. With one, kind 113, a brace
          // group or a scan to one must follow, and only the scan path returns false.
          if (speculationMatched) {
            boolean varPar_62;
            if (matchKind(113)) {
              varPar_62 = true;
            } else if (matchBraceGroup()) {
              varPar_62 = true;
            } else {
              Token token_Saved_34;
              do {
                token_Saved_34 = this.currentToken2;
              } while (!matchBraceGroup());
              this.currentToken2 = token_Saved_34;
              varPar_62 = false;
            }
            if (!varPar_62) {
              return false;
            }
          }
          return true;
        }
        return false;
    }

    /**
     * Scans until matchLabelStart succeeds, then rewinds to the start of that attempt; only
     * matchesPrimaryAlt returns true.
     */
    private boolean matchArrayDims() {
        if (matchesPrimaryAlt()) {
          return true;
        }
        Token token_Saved;
        do {
          token_Saved = this.currentToken2;
        } while (!matchLabelStart());
        this.currentToken2 = token_Saved;
        return false;
    }

    /**
     * The guard is the body of matchInitializer2 (kind 69, else a rewound bracket pair). The check
     * after it is the body of matchIndexBrackets (kind 95, else a rewound colon). Both run from
     * the same start.
     */
    private boolean matchDeclaratorSuffix() {
        boolean varPar_44;
        Token token_Saved_25;
        token_Saved_25 = this.currentToken2;
        if (matchKind(69)) {
          varPar_44 = true;
        } else {
          Token token_Saved_26;
          token_Saved_26 = this.currentToken2;
          if (matchBracketPair()) {
            this.currentToken2 = token_Saved_26;
          }
          varPar_44 = false;
        }
        if (varPar_44) {
          this.currentToken2 = token_Saved_25;
          boolean varPar_61;
          if (matchKind(95)) {
            varPar_61 = true;
          } else {
            Token token_Saved_27;
            token_Saved_27 = this.currentToken2;
            if (matchColon()) {
              this.currentToken2 = token_Saved_27;
            }
            varPar_61 = false;
          }
          if (varPar_61) {
            return true;
          }
        }
        return false;
    }

    /**
     * Kinds 90, 23 and 24 and an expression list each accept alone. Otherwise parseSignOrBracket
     * must pass as a guard, then either kind 19 or a run ending in kind 20 is required.
     */
    private boolean matchParamList() {
        boolean varPar_66;
        if (matchKind(90)) {
          varPar_66 = true;
        } else if (matchKind(23)) {
          varPar_66 = true;
        } else if (matchesExpressionList()) {
          varPar_66 = true;
        } else if (matchKind(24)) {
          varPar_66 = true;
        } else {
          Token token_Saved_35;
          token_Saved_35 = this.currentToken2;
          if (parseSignOrBracket()) {
            this.currentToken2 = token_Saved_35;
            boolean varPar_67;
            if (matchKind(19)) {
              varPar_67 = true;
            } else {
              Token token_Saved_36;
              boolean varPar_69;
              // Each round checks kind 67, an optional type or kind 25 as a guard, rewinds, then
              // needs kind 71 or 25. A failed round scans until matchSkippedToken succeeds,
              // rewinds to before it and tries again. The loop only ends on a passing round.
              do {
                token_Saved_36 = this.currentToken2;
                Token token_Saved_37;
                token_Saved_37 = this.currentToken2;
                boolean varPar_70;
                if (matchKind(67) || matchOptionalType() || matchKind(25)) {
                  this.currentToken2 = token_Saved_37;
                  varPar_70 = matchKind(71) || matchKind(25);
                } else {
                  varPar_70 = false;
                }
                if (varPar_70) {
                  varPar_69 = true;
                } else {
                  Token token_Saved_38;
                  do {
                    token_Saved_38 = this.currentToken2;
                  } while (!matchSkippedToken());
                  this.currentToken2 = token_Saved_38;
                  varPar_69 = false;
                }
              } while (!varPar_69);
              // Rewinds to the start of the passing round, so matchKind(20) begins from the token
              // where that round began.
              this.currentToken2 = token_Saved_36;
              varPar_67 = matchKind(20);
            }
            varPar_66 = varPar_67;
          } else {
            varPar_66 = false;
          }
        }
        if (varPar_66) {
          return true;
        }
        return false;
    }

    /**
     * Returns true only from the innermost branch. To get there, every probe from lookaheadAt(8,
     * true) down to lookaheadAt(2, false) must either fail or be followed by a successful
     * parseTwoStep, and then parseIdentifierRef must succeed. Every other path ends in the
     * skip-ahead loop at the bottom.
     */
    private boolean matchStatementBody() {
        Token token_Saved_41;
        token_Saved_41 = this.currentToken2;
        // Both results are discarded. Only a success is rewound, so a failed attempt leaves the
        // cursor wherever it stopped.
        if (matchDeclaratorTail2()) {
          this.currentToken2 = token_Saved_41;
        }
        Token token_Saved_46;
        token_Saved_46 = this.currentToken2;
        Token token_Saved_42;
        token_Saved_42 = this.currentToken2;
        if (matchKind(113)) {
          this.currentToken2 = token_Saved_42;
        }
        body: {
          if (matchDeclarationHead()) {
            // matchDeclarationHead is only a guard; the cursor returns to the start before the
            // probes run.
            this.currentToken2 = token_Saved_46;
            Token token_Saved_43;
            token_Saved_43 = this.currentToken2;
            if (matchKind(113)) {
              this.currentToken2 = token_Saved_43;
            }
            if (lookaheadDeclOrExpr()) {
              // Each probe starts from token_Saved_46, where the body began, so no probe sees what
              // an earlier parseTwoStep consumed.
              this.currentToken2 = token_Saved_46;
              speculating = true;
              speculationMatched = lookaheadAt(8, true);
              speculating = false;
              // When lookaheadAt(n, …) matches, parseTwoStep is tried at most n times and stops at
              // the first success; here n is 8. If all n calls fail, the method leaves the block
              // and skips ahead. A success does not return: the cursor is reset and the next,
              // shorter probe runs.
              if (speculationMatched) {
                if (!(parseTwoStep() || parseTwoStep() || parseTwoStep() || parseTwoStep()
                        || parseTwoStep() || parseTwoStep() || parseTwoStep() || parseTwoStep())) {
                  break body;
                }
              }
              this.currentToken2 = token_Saved_46;
              speculating = true;
              speculationMatched = lookaheadAt(7, true);
              speculating = false;
              if (speculationMatched) {
                if (!(parseTwoStep() || parseTwoStep() || parseTwoStep() || parseTwoStep()
                        || parseTwoStep() || parseTwoStep() || parseTwoStep())) {
                  break body;
                }
              }
              this.currentToken2 = token_Saved_46;
              speculating = true;
              speculationMatched = lookaheadAt(6, true);
              speculating = false;
              if (speculationMatched) {
                if (!(parseTwoStep() || parseTwoStep() || parseTwoStep() || parseTwoStep()
                        || parseTwoStep() || parseTwoStep())) {
                  break body;
                }
              }
              this.currentToken2 = token_Saved_46;
              speculating = true;
              speculationMatched = lookaheadAt(5, true);
              speculating = false;
              if (speculationMatched) {
                if (!(parseTwoStep() || parseTwoStep() || parseTwoStep() || parseTwoStep()
                        || parseTwoStep())) {
                  break body;
                }
              }
              this.currentToken2 = token_Saved_46;
              speculating = true;
              speculationMatched = lookaheadAt(4, true);
              speculating = false;
              if (speculationMatched) {
                if (!(parseTwoStep() || parseTwoStep() || parseTwoStep() || parseTwoStep())) {
                  break body;
                }
              }
              this.currentToken2 = token_Saved_46;
              speculating = true;
              speculationMatched = lookaheadAt(3, true);
              speculating = false;
              if (speculationMatched) {
                if (!(parseTwoStep() || parseTwoStep() || parseTwoStep())) {
                  break body;
                }
              }
              this.currentToken2 = token_Saved_46;
              speculating = true;
              speculationMatched = lookaheadAt(2, true);
              speculating = false;
              // The same rule written the other way round: go on when the probe did not match or
              // when one of the two parseTwoStep calls succeeded, otherwise fall out to the
              // skip-ahead.
              if (!speculationMatched || parseTwoStep() || parseTwoStep()) {
                this.currentToken2 = token_Saved_46;
                speculating = true;
                speculationMatched = lookaheadAt(1, true);
                speculating = false;
                if (speculationMatched) {
                  if (!parseTwoStep()) {
                    break body;
                  }
                }
                // The probes run again from 8 down with false as the second argument, in the same
                // order and with the same parseTwoStep counts.
                this.currentToken2 = token_Saved_46;
                speculating = true;
                speculationMatched = lookaheadAt(8, false);
                speculating = false;
                if (speculationMatched) {
                  if (!(parseTwoStep() || parseTwoStep() || parseTwoStep() || parseTwoStep()
                          || parseTwoStep() || parseTwoStep() || parseTwoStep() || parseTwoStep())) {
                    break body;
                  }
                }
                this.currentToken2 = token_Saved_46;
                speculating = true;
                speculationMatched = lookaheadAt(7, false);
                speculating = false;
                if (speculationMatched) {
                  if (!(parseTwoStep() || parseTwoStep() || parseTwoStep() || parseTwoStep()
                          || parseTwoStep() || parseTwoStep() || parseTwoStep())) {
                    break body;
                  }
                }
                this.currentToken2 = token_Saved_46;
                speculating = true;
                speculationMatched = lookaheadAt(6, false);
                speculating = false;
                if (speculationMatched) {
                  if (!(parseTwoStep() || parseTwoStep() || parseTwoStep() || parseTwoStep()
                          || parseTwoStep() || parseTwoStep())) {
                    break body;
                  }
                }
                this.currentToken2 = token_Saved_46;
                speculating = true;
                speculationMatched = lookaheadAt(5, false);
                speculating = false;
                if (speculationMatched) {
                  if (!(parseTwoStep() || parseTwoStep() || parseTwoStep() || parseTwoStep()
                          || parseTwoStep())) {
                    break body;
                  }
                }
                this.currentToken2 = token_Saved_46;
                speculating = true;
                speculationMatched = lookaheadAt(4, false);
                speculating = false;
                if (speculationMatched) {
                  if (!(parseTwoStep() || parseTwoStep() || parseTwoStep() || parseTwoStep())) {
                    break body;
                  }
                }
                this.currentToken2 = token_Saved_46;
                speculating = true;
                speculationMatched = lookaheadAt(3, false);
                speculating = false;
                if (speculationMatched) {
                  if (!(parseTwoStep() || parseTwoStep() || parseTwoStep())) {
                    break body;
                  }
                }
                this.currentToken2 = token_Saved_46;
                speculating = true;
                speculationMatched = lookaheadAt(2, false);
                speculating = false;
                if (!speculationMatched || parseTwoStep() || parseTwoStep()) {
                  this.currentToken2 = token_Saved_46;
                  boolean varPar_94;
                  // A failed parseIdentifierRef ends in the skip-ahead and false; a successful
                  // matchSimpleStatement here is only rewound.
                  if (parseIdentifierRef()) {
                    varPar_94 = true;
                  } else {
                    Token token_Saved_44;
                    token_Saved_44 = this.currentToken2;
                    if (matchSimpleStatement()) {
                      this.currentToken2 = token_Saved_44;
                    }
                    varPar_94 = false;
                  }
                  if (varPar_94) {
                    this.currentToken2 = token_Saved_46;
                    speculating = true;
                    speculationMatched = lookaheadAt(1, false);
                    speculating = false;
                    // With no match for the one-token probe the body is accepted as is; otherwise
                    // a single parseTwoStep decides.
                    if (!speculationMatched) {
                      return true;
                    }
                    if (parseTwoStep()) {
                      return true;
                    }
                  }
                }
              }
            }
          }
        }
        // no alternative matched: skip ahead until a long sequence is found
        Token token_Saved_45;
        do {
          token_Saved_45 = this.currentToken2;
        } while (!lookaheadLongSequence());
        this.currentToken2 = token_Saved_45;
        return false;
    }

}
