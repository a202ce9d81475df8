package jindent.formatter;

/**
 * Lookahead routines of the Java token producer. Each routine saves the cursor before trying an
 * alternative and restores it before trying the next one.
 */
public final class JavaTokenProducer extends AbstractTokenProducer implements TokenProducer {

  /**
   * Current lookahead position. Methods that declare a local named cursor shadow this field, so
   * the field is always written as this.cursor.
   */
  private Token cursor;

  /**
   * Both checks start at the same token: a successful scanTypeArgsStart is rewound before
   * scanTypeArgsCheck runs, so true needs both to match from here.
   */
  private boolean matchOptionalModifierSequence() { final Token cursor = this.cursor; if (scanTypeArgsStart()) { this.cursor = cursor; if (scanTypeArgsCheck()) { return true; }} return false; }

  /**
   * After matchSignOperator succeeds, the cursor goes back to where this method started, so the
   * alternatives below begin at that same token.
   */
  private boolean matchLambdaHeader() {
    final Token cursor = this.cursor;
    if (matchSignOperator()) {
      this.cursor = cursor;
      boolean result;
      if (scanToken(78)) {
        result = true;
      } else if (matchOptionalLambdaSuffix()) {
        result = true;
      } else {
        Token cursor1;
        // Each pass records the cursor and then attempts scanArrayBracketsOrDims. The loop ends on
        // the first success, and the next line rewinds to just before that match.
        do {
          cursor1 = this.cursor;
        } while (!scanArrayBracketsOrDims());
        this.cursor = cursor1;
        final Token cursor2 = this.cursor;
        // Token kind 83 is only peeked at: when it matches, the cursor is put back, so token 79
        // must match at the position before it.
        if (scanToken(83)) {
          this.cursor = cursor2;
        }
        result = scanToken(79);
      }
      if (result) {
        return true;
      }
    }
    return false;
  }

  /**
   * This returns true only through token kind 73. The loop path always ends in false, after
   * rewinding to where its successful attempt began.
   */
  private boolean matchBlockBody() {
    if (scanToken(73)) { return true; }
    Token cursor;
    do {
      cursor = this.cursor;
    } while (!scanOptionalKeywordPair());
    this.cursor = cursor;
    return false;
  }

  private boolean matchTypeParameterList() {
    if (scanToken(52)) { return true; }
    if (scanToken(76)) { return true; }
    if (scanLambdaOrCast()) { return true; }
    if (scanToken(77)) { return true; }
    if (scanToken(78)) { return true; }
    Token cursor;
    boolean done;
    // Each outer pass first tests whether kind 18, scanLambdaOrCast or kind 93 matches. It then
    // rewinds and requires kind 23 or 93 from the same start. If that fails, it runs the inner
    // loop until scanFinalModifier succeeds and starts another pass.
    do {
      cursor = this.cursor;
      final Token cursor1 = this.cursor;
      boolean result;
      if (scanToken(18) || scanLambdaOrCast() || scanToken(93)) {
        this.cursor = cursor1;
        result = scanToken(23) || scanToken(93);
      } else {
        result = false;
      }
      if (result) {
        done = true;
      } else {
        Token cursor2;
        do {
          cursor2 = this.cursor;
        } while (!scanFinalModifier());
        this.cursor = cursor2;
        done = false;
      }
    } while (!done);
    // This rewinds to the start of the last outer pass, so token kind 79 is tested where the
    // finishing check began.
    this.cursor = cursor;
    if (scanToken(79)) { return true; }
    return false;
  }

  private boolean matchClassLiteralSuffix() { if (matchMethodReference()) { return true; } final Token cursor = this.cursor; if (scanToken(101)) { this.cursor = cursor; if (scanToken(102)) { return true; }} return false; }
  private boolean matchAnnotationBody() { if (tryPackageHead()) { return true; } return false; }
  private boolean matchArrayDimensionAccess() { if (scanToken(80) || scanLambdaOrCast() || scanToken(81)) { return true; } return false; }
  private boolean matchLiteralOrQualified() { if (matchMethodReference()) { return true; } return false; }
  private boolean matchPrimitiveOrSimpleType() { if (scanToken(84)) { return true; } return lookaheadNewCreator(); }
  private boolean matchVoidKeyword() { return scanToken(51); }
  private boolean matchQualifiedSuffixNew() { if (matchMethodReference()) { return true; } final Token cursor = this.cursor; if (scanToken(101)) { this.cursor = cursor; return scanToken(102); } return false; }
  private boolean matchVariableDeclaratorId() { return scanToken(35) || scanNullableTail(); }
  private boolean matchExpressionStart() { return matchMethodReference() || tryModifierKeywords(); }
  private boolean matchTypeCastPrefix() { return scanToken(84) || scanToken(21); }
  private boolean matchWildcardBound() { return scanLambdaOrCast(); }
  private boolean matchDotSeparator() { return scanToken(27); }
  /**
   * A kind 27 token followed by kind 51 at the same start gives true. In every other case the
   * result comes from tryPackageHead.
   */
  private boolean matchAnnotationOrTypeName() { final Token cursor = this.cursor; if (scanToken(27)) { this.cursor = cursor; if (scanToken(51)) { return true; }} return tryPackageHead(); }

  private boolean matchParenthesizedTypeSuffix() {
    final Token cursor = this.cursor;
    boolean result;
    if (matchMethodReference()) {
      result = true;
    } else {
      final Token cursor1 = this.cursor;
      if (scanToken(101)) {
        this.cursor = cursor1;
        result = scanToken(102);
      } else {
        result = false;
      }
    }
    // The first match only gates the check. The cursor returns to the method's start before
    // matchLiteralOrQualified runs.
    if (result) {
      this.cursor = cursor;
      if (matchLiteralOrQualified()) { return true; }
    }
    return false;
  }

  private boolean matchAssignmentOperatorKeyword() { return scanToken(84) || scanToken(54); }
  private boolean matchLambdaParameters() { return matchLambdaHeader(); }
  private boolean matchOptionalLambdaSuffix() { final Token cursor = this.cursor; if (matchLambdaHeader()) { this.cursor = cursor; return matchWildcardBound(); } return false; }
  private boolean matchCaseLabel() { return scanTypeReference(); }
  private boolean matchOptionalTypeArguments() { return isCompoundAhead(); }
  private boolean matchMethodSelectorStart() { return scanToken(123) || matchBlockBody(); }
  private boolean matchIdentifierStart() { return matchCreatorPrefix(); }
  private boolean matchSuperOrThis() { return scanToken(84) || scanToken(51); }
  private boolean matchIdentifierFollow() { return matchDeclTypePrefix(); }
  /**
   * All four checks start at the entry token, and each success is rewound before the next one.
   * True means all four matched from the same place.
   */
  private boolean matchQualifiedCall() { final Token cursor = this.cursor; if (matchDeclTypePrefix()) { this.cursor = cursor; if (matchCreatorPrefix()) { this.cursor = cursor; if (scanTypeReference()) { this.cursor = cursor; return matchParenthesizedTypeSuffix(); }}} return false; }

  /**
   * This returns true only when token kind 92 matches. The optional type arguments and the kind
   * 27/51 or package-head check just before it change only the cursor.
   */
  private boolean matchOptionalAnnotationArgs() {
    final Token cursor = this.cursor;
    if (matchOptionalTypeArguments()) { this.cursor = cursor; }
    if (scanToken(92)) { return true; }
    final Token cursor1 = this.cursor;
    final Token cursor2 = this.cursor;
    boolean result;
    if (scanToken(27)) {
      this.cursor = cursor2;
      result = scanToken(51) || tryPackageHead();
    } else {
      result = tryPackageHead();
    }
    if (result) { this.cursor = cursor1; }
    return false;
  }

  private boolean matchStatementTerminator() { return matchExpressionOrVariable(); }
  private boolean matchNewArrayCreation() { return scanToken(27) || matchOptionalModifierSequence(); }
  private boolean matchClassInstanceCreation() { return matchExpressionOrVariable(); }
  private boolean matchTypeArgumentList() { final Token cursor = this.cursor; if (matchOptionalAnnotationArgs()) { this.cursor = cursor; return matchAnnotationBody(); } return false; }
  /**
   * A match of matchExpressionOrVariable is rewound, so it acts as lookahead only, and token kind
   * 73 is tested at the original position.
   */
  private boolean matchEnumConstantBody() { if (scanToken(84)) { return true; } final Token cursor = this.cursor; if (matchExpressionOrVariable()) { this.cursor = cursor; } return scanToken(73); }
  private boolean matchConditionalPrefix() { return scanConditionalTail(); }

  /**
   * This mirrors matchLambdaHeader with kinds 76 and 77. Kind 83 is only peeked at, and kind 77
   * must close at the position before it.
   */
  private boolean matchInstanceCreationSuffix() {
    if (scanToken(123)) { return true; }
    if (matchBlockBody()) { return true; }
    final Token cursor = this.cursor;
    boolean result;
    if (scanToken(76) || scanToken(77)) {
      this.cursor = cursor;
      if (scanToken(76)) {
        result = true;
      } else if (matchTypeDeclarationNoArgs()) {
        result = true;
      } else {
        Token cursor1;
        do {
          cursor1 = this.cursor;
        } while (!matchMethodInvocationTail());
        this.cursor = cursor1;
        final Token cursor2 = this.cursor;
        if (scanToken(83)) {
          this.cursor = cursor2;
        }
        result = scanToken(77);
      }
    } else {
      result = false;
    }
    if (result) { return true; }
    return false;
  }

  private boolean matchLabeledStatementEnd() { return scanToken(83) || matchSemicolonRun(); }
  private boolean matchArrayAccessStart() { return scanToken(84) || scanToken(42); }
  private boolean matchCastOrParenthesis() { if (matchMethodReference()) { return true; } final Token cursor = this.cursor; if (scanToken(101)) { this.cursor = cursor; return scanToken(102); } return false; }
  private boolean matchPlusOrMinusOperator() { return scanToken(84) || scanToken(51); }
  private boolean matchAdditiveOperatorRun() { return matchMethodReference(); }

  private boolean matchCommaSeparatedTail() {
    if (matchSemicolonRun()) { return true; }
    Token cursor;
    do {
      cursor = this.cursor;
    } while (!(scanToken(83) || matchSemicolonRun()));
    this.cursor = cursor;
    return false;
  }

  /**
   * This is a chain of checks that all start at the entry token. Only when every earlier check
   * matches does matchExpressionOrVariable decide the result, again from that same token.
   */
  private boolean matchLocalVariableHeader() {
    final Token cursor = this.cursor;
    if (scanToken(84) || scanToken(54)) {
      this.cursor = cursor;
      if (scanToken(84) || scanToken(51)) {
        this.cursor = cursor;
        if (scanToken(84) || scanToken(42)) {
          this.cursor = cursor;
          if (scanToken(76)) {
            this.cursor = cursor;
            if (scanToken(80)) {
              this.cursor = cursor;
              boolean result;
              if (scanToken(84)) {
                result = true;
              } else {
                final Token cursor1 = this.cursor;
                if (matchExpressionOrVariable()) { this.cursor = cursor1; }
                result = scanToken(73);
              }
              if (result) {
                this.cursor = cursor;
                if (matchExpressionOrVariable()) { return true; }
              }
            }
          }
        }
      }
    }
    return false;
  }

  private boolean matchReturnOrThrowStart() { return scanToken(84) || scanToken(54); }
  private boolean matchStringLiteralSuffix() { return scanToken(123) || matchBlockBody() || scanToken(76); }
  private boolean matchTypeArgumentSuffix() { if (matchMethodReference()) { return true; } final Token cursor = this.cursor; if (scanToken(101)) { this.cursor = cursor; return scanToken(102); } return false; }
  private boolean matchAnnotationMemberValue() { return scanToken(83) || matchTypeArgumentList(); }
  private boolean matchOptionalModifiers() { return isCompoundAhead(); }
  private boolean matchDeclarationKeyword() { return scanToken(84) || scanToken(73); }

  /**
   * Eight nested checks all start from the entry cursor. The result is true only if each one
   * matches there and matchExpressionOrVariable finally succeeds.
   */
  private boolean matchMethodReferenceHeader() {
    final Token cursor = this.cursor;
    if (matchSuperOrThis()) {
      this.cursor = cursor;
      if (matchAssignmentOperatorKeyword()) {
        this.cursor = cursor;
        if (matchTypeCastPrefix()) {
          this.cursor = cursor;
          if (matchPrimitiveOrSimpleType()) {
            this.cursor = cursor;
            if (scanToken(80) || scanLambdaOrCast() || scanToken(81)) {
              this.cursor = cursor;
              if (matchOptionalSlice()) {
                this.cursor = cursor;
                boolean result;
                if (scanToken(84)) {
                  result = true;
                } else {
                  final Token cursor1 = this.cursor;
                  if (matchExpressionOrVariable()) { this.cursor = cursor1; }
                  result = scanToken(73) || matchOptionalSlice();
                }
                if (result) {
                  this.cursor = cursor;
                  if (scanToken(84) || scanToken(73)) {
                    this.cursor = cursor;
                    if (matchExpressionOrVariable()) { return true; }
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

  private boolean matchParenthesizedConditionalExpression() {
    final Token cursor = this.cursor;
    boolean result;
    if (matchMethodReference()) {
      result = true;
    } else {
      final Token cursor1 = this.cursor;
      if (scanToken(101)) {
        this.cursor = cursor1;
        result = scanToken(102);
      } else {
        result = false;
      }
    }
    if (result) {
      this.cursor = cursor;
      if (matchAdditiveOperatorRun()) { return true; }
    }
    return false;
  }

  /**
   * One direct attempt comes first. Otherwise the loop repeats matchMethodReferenceHeader until it
   * succeeds, rewinds to just before that match, and still returns false.
   */
  private boolean matchRepeatedExpressionStart() {
    if (matchMethodReferenceHeader()) { return true; }
    Token cursor;
    do {
      cursor = this.cursor;
    } while (!matchMethodReferenceHeader());
    this.cursor = cursor;
    return false;
  }

  private boolean matchImportKeyword() { return scanToken(63); }
  private boolean matchTypeOrLiteralStart() { return matchMethodReference() || tryModifierKeywords(); }
  private boolean matchVarargsOrGeneric() { return scanToken(86) || matchOptionalLambdaSuffix(); }

  /**
   * Kind 89 or an immediate type-argument list gives true. Otherwise the loop runs until kind 83
   * or a type-argument list matches, rewinds before it, and then requires kind 88 there.
   */
  private boolean matchExpressionOrVariable() {
    if (scanToken(89)) { return true; }
    if (matchTypeArgumentList()) { return true; }
    Token cursor;
    do {
      cursor = this.cursor;
    } while (!(scanToken(83) || matchTypeArgumentList()));
    this.cursor = cursor;
    if (scanToken(88)) { return true; }
    return false;
  }

  /**
   * The optional modifiers are only peeked at, so token kind 80 or 81 is tested at the entry
   * position.
   */
  private boolean matchOptionalLabel() { final Token cursor = this.cursor; if (matchOptionalModifiers()) { this.cursor = cursor; } return scanToken(80) || scanToken(81); }
  private boolean matchElseKeyword() { return scanToken(47); }
  private boolean matchPrimaryPrefixSuffix() { return isGenericTypeAhead() || scanToken(84) || scanToken(21); }

  private boolean matchSemicolonRun() {
    if (scanToken(73)) { return true; }
    Token cursor;
    do {
      cursor = this.cursor;
    } while (!matchDeclarationKeyword());
    this.cursor = cursor;
    return false;
  }

  private boolean matchPostfixStart() { return scanTypeReference(); }
  private boolean matchIdentifierPrefix() { return matchCreatorPrefix(); }
  private boolean matchOptionalLocalExpr() { return matchOptionalModifierSequence(); }
  private boolean matchAllocationTail() { return scanToken(123) || matchBlockBody() || scanToken(76) || scanArrayType() || scanToken(77); }
  private boolean matchDoKeyword() { return scanToken(50); }
  private boolean matchNewExpressionSuffix() { return matchDeclTypePrefix(); }
  private boolean matchSwitchKeyword() { return scanToken(29); }
  private boolean matchPrimaryBeforeBracket() { return isGenericTypeAhead() || scanToken(84) || scanToken(21); }
  private boolean matchTypeIdentifierUse() { return lookaheadNewCreator(); }
  private boolean matchArgumentTail() { return scanToken(123) || matchBlockBody() || scanToken(76) || scanArrayType() || scanToken(77); }
  private boolean matchBinaryOperand() { return scanToken(76) || scanLambdaOrCast() || scanToken(77); }
  private boolean matchPackageKeyword() { return scanToken(14); }
  /**
   * This is true only for token kind 107. The local-expression check after it only moves and
   * restores the cursor.
   */
  private boolean matchOptionalFinalizer() { if (scanToken(107)) { return true; } final Token cursor = this.cursor; if (matchOptionalLocalExpr()) { this.cursor = cursor; } return false; }
  private boolean matchLiteralValue() { return isCompoundAhead(); }
  /**
   * The literal value and token kinds 14, 29, 50, 47 and 63 must all match at the same start.
   */
  private boolean matchLiteralOrKeywordToken() { final Token cursor = this.cursor; if (matchLiteralValue()) { this.cursor = cursor; if (scanToken(14)) { this.cursor = cursor; if (scanToken(29)) { this.cursor = cursor; if (scanToken(50)) { this.cursor = cursor; if (scanToken(47)) { this.cursor = cursor; if (scanToken(63)) { return true; }}}}}} return false; }
  private boolean matchCastTypeOrExpression() { final Token cursor = this.cursor; if (matchDeclTypePrefix()) { this.cursor = cursor; if (matchCreatorPrefix()) { this.cursor = cursor; if (scanTypeReference()) { this.cursor = cursor; if (matchParenthesizedConditionalExpression()) { return true; }}}} return parseSeparatorList(); }
  private boolean matchExpressionNoCast() { return matchExpressionOrVariable(); }

  /**
   * Token kind 73 gives true. Otherwise the loop rewinds to before the first successful optional
   * label, and a kind 86 or lambda-suffix match there is undone before false is returned.
   */
  private boolean matchLabelOrCatchTail() {
    if (scanToken(73)) { return true; }
    Token cursor;
    do {
      cursor = this.cursor;
    } while (!matchOptionalLabel());
    this.cursor = cursor;
    final Token cursor1 = this.cursor;
    if (scanToken(86) || matchOptionalLambdaSuffix()) { this.cursor = cursor1; }
    return false;
  }

  private boolean matchEmptyCheck() { return parseSeparatorList(); }
  private boolean matchFieldAccessStart() { return matchOptionalModifierSequence(); }
  private boolean matchAssignmentTarget() { return matchExpressionOrVariable(); }

  /**
   * Token kinds 64, 68, 71 and 72, then 58 with 28, then 43 are all tested from the entry token.
   * True needs every one of them.
   */
  private boolean matchModifierOrArrayKeyword() {
    final Token cursor = this.cursor;
    boolean result;
    if (scanToken(64)) {
      this.cursor = cursor;
      if (scanToken(68)) {
        this.cursor = cursor;
        if (scanToken(71)) {
          this.cursor = cursor;
          if (scanToken(72)) {
            this.cursor = cursor;
            final Token cursor1 = this.cursor;
            boolean inner;
            if (scanToken(58)) {
              this.cursor = cursor1;
              inner = scanToken(28);
            } else {
              inner = false;
            }
            if (inner) {
              this.cursor = cursor;
              result = scanToken(43);
            } else {
              result = false;
            }
          } else {
            result = false;
          }
        } else {
          result = false;
        }
      } else {
        result = false;
      }
    } else {
      result = false;
    }
    if (result) { return true; }
    return false;
  }

}
