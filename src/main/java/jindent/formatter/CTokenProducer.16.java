package jindent.formatter;

/**
 * Lookahead methods scan ahead from the current token and return true when the
 * alternative may be taken. The scan helpers they call return true on a mismatch.
 */
public final class CTokenProducer extends AbstractTokenProducer implements TokenSource {
  private Token currentToken;
  private int lookaheadKind;
  private Token scanPosition;
  private Token lastPosition;
  private int lookaheadDepth;

  /**
   * Parses one element, then formats a trailing bracket or call part only when the next token kind
   * starts one.
   */
  private void consumeStatementEnd(boolean requireOpenParen) throws ParseException {
    parseElement(null, null, null, null, true);
    // lookaheadKind holds -1 when no token kind is cached, so only then is getNextKind() called to
    // find the kind.
    int kind = lookaheadKind != -1 ? lookaheadKind : getNextKind();
    // Only kinds 21, 23, 45 and 56 continue into formatBracketsAndCalls; any other kind ends the
    // statement with nothing more consumed.
    switch (kind) {
      case 21:
      case 23:
      case 45:
      case 56:
        formatBracketsAndCalls();
        return;
      default:
        return;
    }
  }

  /**
   * Scans with lookaheadDepth 2 for a function declaration without consuming tokens; true means
   * the alternative may be taken.
   */
  private boolean lookaheadDeclarator(int depth) {
    // Every scan sets lookaheadDepth on entry, because the previous scan may have left 1, 2 or
    // Integer.MAX_VALUE behind.
    lookaheadDepth = 2;
    // The scan starts at the current token; currentToken is never moved here, so a failed scan
    // needs no undo.
    lastPosition = scanPosition = currentToken;
    try {
      // A helper returning false means it matched, so the lookahead succeeds.
      if (!matchFunctionDecl()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess success) {
      return true;
    }
  }

  private boolean lookaheadSpecifier(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try {
      if (!matchCompoundStatement()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess success) {
      return true;
    }
  }

  /**
   * Rule scanned: not kind 75, an optional kind 113, then kind 19.
   */
  private boolean lookaheadInitializer(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try {
      // Here a match of kind 75 rules the alternative out.
      if (matchKind(75)) {
        return false;
      }
      // Save the position so that a missing optional kind 113 leaves the scan where it was.
      Token token = scanPosition;
      if (matchKind(113)) {
        scanPosition = token;
      }
      // Kind 19 is required after the optional part.
      if (!matchKind(19)) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess success) {
      return true;
    }
  }

  /**
   * Rule scanned: one of two prefixes, any number of trailing lists, then a semicolon list or kind
   * 19.
   */
  private boolean lookaheadStatement(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try {
      Token token = scanPosition;
      // The first prefix is tried from the saved position; a failed helper may have moved
      // scanPosition.
      if (matchLessThan() || matchDeclaratorPrefix()) {
        // Go back to the saved token before the second prefix is tried.
        scanPosition = token;
        // If the second prefix also mismatches, the alternative is not taken.
        if (matchDeclaratorPrefix()) {
          return false;
        }
      }
      // Zero or more trailing lists: the position is saved before each try, and the loop stops at
      // the first mismatch.
      do {
        token = scanPosition;
      } while (!parseTrailingList());
      // Undo the partial advance of the trailing list that did not match.
      scanPosition = token;
      token = scanPosition;
      // A semicolon list is tried first; kind 19 is the fallback.
      if (parseSemiList()) {
        scanPosition = token;
        // Neither a semicolon list nor kind 19 follows, so the alternative is rejected.
        if (matchKind(19)) {
          return false;
        }
      }
      return true;
    } catch (LookaheadSuccess success) {
      return true;
    }
  }

  private boolean lookaheadExpression(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try {
      if (!matchOptionalExpression()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess success) {
      return true;
    }
  }

  private boolean lookaheadCastExpr(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try {
      if (!matchPrimaryRef()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess success) {
      return true;
    }
  }

  private boolean lookaheadLabel(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try {
      if (!parseTermOpt()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess e) {
      return true;
    }
  }

  private boolean lookaheadSwitchBody(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try {
      if (!matchesBraceExpr()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess e) {
      return true;
    }
  }

  private boolean lookaheadCaseClause(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try {
      if (!matchBracketCall()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess e) {
      return true;
    }
  }

  private boolean lookaheadLoopHead(int depth) {
    lookaheadDepth = 2;
    lastPosition = scanPosition = currentToken;
    try {
      if (!matchDeclarationStatement()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess e) {
      return true;
    }
  }

  private boolean lookaheadReturnStmt(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try {
      if (!matchBracketCall()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess e) {
      return true;
    }
  }

  private boolean lookaheadThrowStmt(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try {
      if (!matchKind(113) && !matchKind(113)) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess e) {
      return true;
    }
  }

  /**
   * Rule scanned: a leading kind 113, an optional keyword sequence, then kind 19.
   */
  private boolean lookaheadTryStmt(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      Token saved = scanPosition;
      if (matchKind(113) || matchKind(113)) {
        scanPosition = saved;
        if (matchKind(113)) {
          return false;
        }
      }
      // The keyword sequence is optional; a mismatch restores the position and the scan goes on.
      saved = scanPosition;
      if (keywordSequenceMatches()) {
        scanPosition = saved;
      }
      // Kind 19 must close the sequence for the alternative to be taken.
      if (!matchKind(19)) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadCatchClause(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchLessThan() && !matchDeclaratorPrefix()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  /**
   * Depth 1: only the first token of a trailing list decides.
   */
  private boolean lookaheadBlock(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!parseTrailingList()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadParameter(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchLessThan() && !matchDeclaratorPrefix()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadArgument(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchArgumentPlaceholder()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadRepeatedElement(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchRepeatedElement()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  /**
   * Either token kind 19 or kind 20 lets the alternative be taken.
   */
  private boolean lookaheadSemicolonSpec(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchKind(19) && !matchKind(20)) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadAlternativeElement(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchAlternativeElement()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadEllipsisSpec(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchKind(19) && !matchKind(20)) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadCommaList(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!parseSemiList()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadElement(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchElement()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadSpecifierList(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchBracketCall()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadSpecifierTail(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchSpecifierList()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadSemiStatement(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchStatementBody()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  /**
   * Rule scanned: optionally one or more kind 113 tokens, then kind 56.
   */
  private boolean lookaheadQualifiedPrefix(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      Token saved = scanPosition;
      boolean failed;
      // When no kind 113 starts the sequence, the scan rewinds to the start and only kind 56 is
      // needed.
      if (matchKind(113)) {
        failed = true;
      } else {
        Token repeated;
        // After the first kind 113, any further kind 113 tokens are consumed; the loop ends on the
        // first other token.
        do {
          repeated = scanPosition;
        } while (!matchKind(113));
        // Undo the partial advance of the failed repeat before checking for kind 56.
        scanPosition = repeated;
        failed = false;
      }
      if (failed) {
        scanPosition = saved;
      }
      // Kind 56 is required in both cases, e.g. "113 113 56" and a lone "56" both succeed.
      if (!matchKind(56)) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadTypeSpecifier(int depth) {
    lookaheadDepth = 2;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchTypeSpecifier()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadCastPrefix(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchCastPrefix()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadInitializerList(int depth) {
    lookaheadDepth = 2;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchInitializerList()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadEnumerator(int depth) {
    lookaheadDepth = 2;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchEnumerator()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadCastOperand(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchCastPrefix()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadMemberDeclaration(int depth) {
    lookaheadDepth = 2;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchMemberDeclaration()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadStorageClass(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchStorageClass()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadTypeQualifier(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchTypeQualifier()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadLabeledStatement(int depth) {
    lookaheadDepth = 2;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchLabeledStatement()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadExpressionStatement(int depth) {
    lookaheadDepth = 2;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchExpressionStatement()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadSelectionStatement(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchSelectionStatement()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadIterationStatement(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchIterationStatement()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadBracketCall(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchBracketCall()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadNestedBracketCall(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchBracketCall()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadJumpStatement(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchJumpStatement()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadIdentifier(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchKind(113)) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadNameToken(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchKind(113)) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadUnaryOperator(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchUnaryOperator()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  /**
   * Rule scanned: an optional kind 113, then a declarator suffix.
   */
  private boolean lookaheadNamedDeclaratorSuffix(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      // If kind 113 is absent, the scan restarts from here so that the suffix is checked at the
      // same token.
      Token saved = scanPosition;
      if (matchKind(113)) {
        scanPosition = saved;
      }
      if (!matchDeclaratorSuffix()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  /**
   * Rule scanned: an optional kind 113, then a pointer declarator.
   */
  private boolean lookaheadNamedPointerDeclarator(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      Token saved = scanPosition;
      if (matchKind(113)) {
        scanPosition = saved;
      }
      if (!matchPointerDeclarator()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadPostfixExpression(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchPostfixExpression()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadCallExpression(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchBracketCall()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadAssignmentOperator(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchAssignmentOperator()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadParameterList(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchParameterList()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  /**
   * Rule scanned: either kind 113 or template arguments, tried in that order.
   */
  private boolean lookaheadTemplateArguments(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      Token saved = scanPosition;
      // If kind 113 matches, the alternative is taken without looking at template arguments.
      if (matchKind(113)) {
        // Rewind before trying template arguments, because the kind 113 check may have advanced.
        scanPosition = saved;
        if (matchTemplateArguments()) {
          return false;
        }
      }
      return true;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadConditionalExpression(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchConditionalExpression()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadConstantExpression(int depth) {
    lookaheadDepth = 2;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchConstantExpression()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadTypeName(int depth) {
    lookaheadDepth = 2;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchTypeName()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadAbstractDeclarator(int depth) {
    lookaheadDepth = 2;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchAbstractDeclarator()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  /**
   * Rule scanned: zero or more bracket calls, then a declarator suffix.
   */
  private boolean lookaheadBracketedDeclarator(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      Token saved;
      // Each bracket call is tried from a saved position; the loop ends at the first one that does
      // not match.
      do {
        saved = scanPosition;
      } while (!matchBracketCall());
      // Rewind the failed bracket call so that the suffix is checked from where it began.
      scanPosition = saved;
      if (!matchDeclaratorSuffix()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadSpecifierQualifier(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchSpecifierQualifier()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  /**
   * Kind 30 alone is enough; otherwise an access specifier must match.
   */
  private boolean lookaheadAccessSpecifier(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchKind(30) && !matchAccessSpecifier()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadBaseClause(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchBaseClause()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadExternalDeclaration(int depth) {
    lookaheadDepth = 1;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchExternalDeclaration()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadFunctionBody(int depth) {
    lookaheadDepth = 2;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchFunctionBody()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  /**
   * Either kind 113 or an operator name allows the alternative.
   */
  private boolean lookaheadOperatorName(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchKind(113) && !matchOperatorName()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadTrailingIdentifier(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchKind(113)) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

  private boolean lookaheadBaseAccess(int depth) {
    lookaheadDepth = Integer.MAX_VALUE;

    lastPosition = scanPosition = currentToken;
    try {
      if (!matchKind(30) && !matchAccessSpecifier()) {
        return true;
      }
      return false;
    } catch (LookaheadSuccess sep) {
      return true;
    }
  }

}
