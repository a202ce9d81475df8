package jindent.formatter;

/**
 * Token producer for the C formatting language.
 */
public final class CTokenProducer extends TokenProducerBase implements ProducerConstants
  {
    private static final boolean DEBUG_TRACE_C = true;

    private boolean scanFlag = false;

    /**
     * Current scan position. Methods that try alternatives save it in a local mark and put it
     * back, so each alternative starts from the same token.
     */
    private Token currentToken2;

    private int lookaheadLimit;

    /**
     * True only while a semantic check such as isTextAt or semanticLookahead runs, and reset to
     * false right after it.
     */
    private boolean inSpeculation = false;

    /**
     * Holds the result of the latest semantic check. Every check overwrites it, including the one
     * inside matchStdMethodDecl when matchFunctionDecl calls it.
     */
    private boolean speculationMatched;

    private boolean tryDeclaratorStart()
      {
        Token mark1 = currentToken2;
        // If either probe returns true, the position is reset and scanDeclaratorHead runs again
        // from the starting token, which decides the result.
        if (matchLeadingTokens() || scanDeclaratorHead())
          {
            currentToken2 = mark1;
            if (scanDeclaratorHead())
              {
                return true;
              }
          }
        // keeps scanning until the qualifier rule matches
        while (true)
          {
            Token mark2 = currentToken2;
            if (scanTypeQualifiers())
              {
                // Once scanTypeQualifiers returns true, the method always returns from this
                // branch. It returns true only if parseSemiList and then matchKind(19) return
                // true, both from the position saved before the qualifier scan.
                currentToken2 = mark2;
                Token mark3 = currentToken2;
                if (parseSemiList())
                  {
                    currentToken2 = mark3;
                    if (matchKind(19))
                      {
                        return true;
                      }
                  }
                return false;
              }
          }
      }

    private boolean matchTermOpt()
      {
        return parseTermOpt();
      }

    private boolean matchPrimaryReference()
      {
        return matchPrimaryRef();
      }

    private boolean matchFunctionHeader()
      {
        return parseFunctionHeader();
      }

    private boolean matchFunctionSpec()
      {
        return lookaheadFunctionSpec();
      }

    private boolean matchOperatorChain()
      {
        if (matchKind(96)
            || matchKind(23)
            || matchesExpressionList()
            || matchKind(24))
          {
            return true;
          }
        Token mark1 = currentToken2;
        if (matchesTypeOrIdentifier())
          {
            currentToken2 = mark1;
            if (scanCastTail())
              {
                return true;
              }
          }
        return false;
      }

    private boolean matchSkippedTokens()
      {
        if (scanStatementStart())
          {
            return true;
          }
        Token mark1;
        // A fresh mark is taken before each call, so when scanStatementRepeat finally returns
        // true, only that last call's movement is undone. The method still returns false in that
        // case.
        do
          {
            mark1 = currentToken2;
          }
        while (!scanStatementRepeat());
        currentToken2 = mark1;
        return false;
      }

    private boolean matchOptionalMember()
      {
        return scanOptionalMember();
      }

    private boolean matchTypeSuffix()
      {
        return lookaheadTypeSuffix();
      }

    private boolean matchStorageClass()
      {
        return matchKind(30)
            || scanAssignmentTail();
      }

    private boolean matchInitializer()
      {
        if (matchKind(75))
          {
            return true;
          }
        Token mark1 = currentToken2;
        // When matchKind(113) returns true the position is put back. The result then depends only
        // on matchKind(19).
        if (matchKind(113))
          {
            currentToken2 = mark1;
          }
        return matchKind(19);
      }

    private boolean matchDeclarationTail()
      {
        return parseDeclarationTail();
      }

    private boolean matchArrayBounds()
      {
        return parseArrayBounds();
      }

    private boolean matchParenthesizedPrimary()
      {
        return matchKind(23)
            || matchesPrimaryAlt()
            || matchKind(24);
      }

    private boolean matchCompoundStatement()
      {
        return lookaheadCompoundStatement();
      }

    private boolean matchFunctionHeaderAlt()
      {
        return parseFunctionHeader();
      }

    /**
     * Returns true at once unless the next token's text is STDMETHOD or STDMETHOD_. Otherwise the
     * first alternative below that returns true ends the method. matchStdMethodPrefix repeats this
     * logic and must be kept in step with it.
     */
    private boolean matchStdMethodDecl()
      {
        // semantic lookahead for the STDMETHOD macros
        inSpeculation = true;
        speculationMatched = isTextAt(1, "STDMETHOD") || isTextAt(1, "STDMETHOD_");
        inSpeculation = false;
        if (!speculationMatched)
          {
            return true;
          }
        if (matchKind(113))
          {
            return true;
          }
        if (matchKind(23))
          {
            return true;
          }
        Token mark1 = currentToken2;
        if (scanDeclaratorList()
            || matchKind(27)
            || parseCallSuffixOpt())
          {
            currentToken2 = mark1;
            if (matchCallSuffix())
              {
                return true;
              }
          }
        if (matchKind(24))
          {
            return true;
          }
        Token mark2 = currentToken2;
        if (lookaheadFunctionSpec())
          {
            currentToken2 = mark2;
            if (parseArrayBounds())
              {
                return true;
              }
          }
        Token mark3 = currentToken2;
        // Whatever this pair returns, it only decides whether the position is reset before
        // parseSemiList. It never decides the result.
        if (matchKind(30)
            || scanAssignmentTail())
          {
            currentToken2 = mark3;
          }
        Token mark4 = currentToken2;
        if (parseSemiList())
          {
            currentToken2 = mark4;
            Token mark5 = currentToken2;
            if (parseSignOrBracket())
              {
                currentToken2 = mark5;
                // Reached only when parseSemiList and parseSignOrBracket both returned true. The
                // last three alternatives are tried from the mark taken before parseSignOrBracket.
                if (matchKind(19)
                    || parseRepeatedDeclarator()
                    || matchKind(20))
                  {
                    return true;
                  }
              }
          }
        return false;
      }

    private boolean matchFunctionSpecAlt()
      {
        return lookaheadFunctionSpec();
      }

    private boolean matchSpecifier()
      {
        return matchSpecifierPrefix();
      }

    private boolean matchTypeSuffixAlt()
      {
        return lookaheadTypeSuffix();
      }

    /**
     * If matchesTypeOrIdentifier returns true but lookaheadEnumerator does not, matching goes on
     * with the remaining alternatives, starting from wherever lookaheadEnumerator left the
     * position.
     */
    private boolean matchStatementHead()
      {
        if (matchKind(72))
          {
            return true;
          }
        Token mark1 = currentToken2;
        if (matchesTypeOrIdentifier())
          {
            currentToken2 = mark1;
            if (lookaheadEnumerator())
              {
                return true;
              }
          }
        return matchKind(96)
            || matchKind(23)
            || matchesExpressionList()
            || matchKind(24)
            || parseSemiList();
      }

    private boolean matchKeywordOrSemiList()
      {
        if (matchesLeadingKeyword())
          {
            return true;
          }
        Token mark1 = currentToken2;
        if (scanOptionalQualifier())
          {
            currentToken2 = mark1;
          }
        return parseSemiList();
      }

    /**
     * Same alternatives as matchOperatorChain. The only difference is that here, after
     * matchesTypeOrIdentifier returns true, the scanCastTail result is returned directly.
     */
    private boolean matchDeclaratorTail()
      {
        if (matchKind(96)
            || matchKind(23)
            || matchesExpressionList()
            || matchKind(24))
          {
            return true;
          }
        Token mark1 = currentToken2;
        if (matchesTypeOrIdentifier())
          {
            currentToken2 = mark1;
            return scanCastTail();
          }
        return false;
      }

    /**
     * Returns true only when matchLeadingTokens does. The later probes only decide whether the
     * position is put back, and the method then returns false.
     */
    private boolean matchLeadingOrPrimary()
      {
        if (matchLeadingTokens())
          {
            return true;
          }
        Token mark1 = currentToken2;
        if (matchKind(23)
            || matchesPrimaryAlt()
            || matchKind(24))
          {
            currentToken2 = mark1;
          }
        Token mark2 = currentToken2;
        if (scanOptionalQualifier())
          {
            currentToken2 = mark2;
          }
        return false;
      }

    private boolean matchCallSuffix()
      {
        return parseCallSuffixOpt();
      }

    private boolean matchDeclarationSpecifiers()
      {
        return scanDeclarationSpecifiers();
      }

    /**
     * As in matchLeadingOrPrimary, only matchLeadingTokens can make this return true. The nested
     * and postfix probes just move or restore the position.
     */
    private boolean matchNestedOrPostfix()
      {
        if (matchLeadingTokens())
          {
            return true;
          }
        Token mark1 = currentToken2;
        if (matchNestedDeclarator())
          {
            currentToken2 = mark1;
            Token mark2 = currentToken2;
            if (parseParenthesized())
              {
                currentToken2 = mark2;
              }
          }
        Token mark3 = currentToken2;
        if (matchKind(30)
            || matchesPostfixOrPrimary())
          {
            currentToken2 = mark3;
          }
        return false;
      }

    private boolean matchBraceOrIdent()
      {
        return matchesBraceOrIdent();
      }

    private boolean matchSpecifierAlt()
      {
        return matchSpecifierPrefix();
      }

    private boolean matchDeclaratorOrCall()
      {
        return scanDeclaratorList()
            || matchKind(27)
            || parseCallSuffixOpt();
      }

    /**
     * All four checks start from the same mark. True requires each of them to return true in this
     * order.
     */
    private boolean matchTypedExpression()
      {
        Token mark1 = currentToken2;
        if (matchDeclaratorTail())
          {
            currentToken2 = mark1;
            if (matchStatementHead())
              {
                currentToken2 = mark1;
                if (lookaheadTypeSuffix())
                  {
                    currentToken2 = mark1;
                    if (parseFunctionHeader())
                      {
                        return true;
                      }
                  }
              }
          }
        return false;
      }

    private boolean matchSingleSymbol()
      {
        return matchKind(57);
      }

    private boolean matchEitherSymbol()
      {
        return matchKind(71)
            || matchKind(25);
      }

    private boolean matchAssignmentStart()
      {
        return matchKind(30)
            || scanAssignmentTail();
      }

    /**
     * If semanticLookahead(1) holds, matchesBraceOrIdent must return true first, or the method
     * returns false. The position is then reset to mark1 before the main chain.
     */
    private boolean matchFunctionDecl()
      {
        Token mark1 = currentToken2;
        inSpeculation = true;
        speculationMatched = semanticLookahead(1);
        inSpeculation = false;
        if (speculationMatched)
          {
            if (!matchesBraceOrIdent())
              {
                return false;
              }
          }
        currentToken2 = mark1;
        // Each step below restarts from mark1, and true requires every step to return true. The
        // STDMETHOD check adds matchStdMethodDecl as a further required step only when the next
        // token is one of those macro names.
        if (scanDeclarationSpecifiers())
          {
            currentToken2 = mark1;
            if (matchKeywordOrSemiList())
              {
                currentToken2 = mark1;
                // semantic lookahead for the STDMETHOD macros
                inSpeculation = true;
                speculationMatched = isTextAt(1, "STDMETHOD") || isTextAt(1, "STDMETHOD_");
                inSpeculation = false;
                if (speculationMatched)
                  {
                    if (!matchStdMethodDecl())
                      {
                        return false;
                      }
                  }
                currentToken2 = mark1;
                if (parseDeclarationTail())
                  {
                    currentToken2 = mark1;
                    if (scanOptionalMember())
                      {
                        currentToken2 = mark1;
                        if (matchPrimaryRef())
                          {
                            currentToken2 = mark1;
                            if (parseTermOpt())
                              {
                                currentToken2 = mark1;
                                if (matchesBraceExpr())
                                  {
                                    currentToken2 = mark1;
                                    if (matchesBraceOrIdent())
                                      {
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

    private boolean matchSpecifierThenTail()
      {
        Token mark1 = currentToken2;
        if (matchSpecifierPrefix())
          {
            currentToken2 = mark1;
            if (matchNestedOrPostfix())
              {
                return true;
              }
          }
        return false;
      }

    private boolean matchDeclaratorOrCallAlt()
      {
        return scanDeclaratorList()
            || matchKind(27)
            || parseCallSuffixOpt();
      }

    /**
     * All three token kinds are tested from the same starting token. If any of them returns false,
     * the method falls back to matchSkippedTokens.
     */
    private boolean matchSkipStatements()
      {
        Token mark1 = currentToken2;
        if (matchKind(56))
          {
            currentToken2 = mark1;
            if (matchKind(57))
              {
                currentToken2 = mark1;
                if (matchKind(58))
                  {
                    return true;
                  }
              }
          }
        return matchSkippedTokens();
      }

    private boolean matchPrimaryOrSymbol()
      {
        return matchKind(67)
            || matchesPrimaryAlt()
            || matchKind(25);
      }

    private boolean matchAssignmentStartAlt()
      {
        return matchKind(30)
            || scanAssignmentTail();
      }

    private boolean matchSpecifierOnly()
      {
        return matchSpecifierPrefix();
      }

    private static boolean matchAlwaysFalse()
      {
        return false;
      }

    /**
     * The second pair is tried from the same start as the first. The method returns true only if
     * both pairs return true.
     */
    private boolean matchPrimaryThenSymbol()
      {
        Token mark1 = currentToken2;
        if (matchKind(67)
            || matchesPrimaryAlt()
            || matchKind(25))
          {
            currentToken2 = mark1;
            if (matchKind(71)
                || matchKind(25))
              {
                return true;
              }
          }
        return false;
      }

    private boolean matchLongSequence()
      {
        return lookaheadLongSequence();
      }

    /**
     * Returns true only via matchSpecifierPrefix. The assignment probe only decides whether the
     * position is restored.
     */
    private boolean matchSpecifierOrAssignment()
      {
        if (matchSpecifierPrefix())
          {
            return true;
          }
        Token mark1 = currentToken2;
        if (matchKind(30)
            || scanAssignmentTail())
          {
            currentToken2 = mark1;
          }
        return false;
      }

    private boolean matchSkipLoop()
      {
        if (matchSkippedTokens())
          {
            return true;
          }
        Token mark1;
        // Same pattern as matchSkippedTokens: the loop ends only when matchSkipStatements returns
        // true. The method then resets to the mark taken before that call and returns false.
        do
          {
            mark1 = currentToken2;
          }
        while (!matchSkipStatements());
        currentToken2 = mark1;
        return false;
      }

    private boolean matchStructTag()
      {
        // Both checks start from the same token. True requires matchKind(113) and
        // lookaheadLongSequence to both return true.
        Token mark1 = currentToken2;
        if (matchKind(113))
          {
            currentToken2 = mark1;
            if (lookaheadLongSequence())
              {
                return true;
              }
          }
        return false;
      }

    private boolean matchTypeName()
      {
        Token mark1 = currentToken2;
        // If matchSpecifierOrAssignment returns false, the position is not reset before
        // parseSemiList runs.
        if (matchSpecifierOrAssignment())
          {
            currentToken2 = mark1;
            if (matchLeadingOrPrimary())
              {
                return true;
              }
          }
        return parseSemiList();
      }

    private boolean matchMarkerToken()
      {
        return matchKind(27);
      }

    private boolean matchClosingMarker()
      {
        return matchKind(29);
      }

    private boolean matchStdMethodPrefix()
      {
        // semantic lookahead for the STDMETHOD macros
        inSpeculation = true;
        speculationMatched = isTextAt(1, "STDMETHOD") || isTextAt(1, "STDMETHOD_");
        inSpeculation = false;
        if (!speculationMatched)
          {
            return true;
          }
        if (matchKind(113))
          {
            return true;
          }
        if (matchKind(23))
          {
            return true;
          }
        Token mark1 = currentToken2;
        if (scanDeclaratorList()
            || matchKind(27)
            || parseCallSuffixOpt())
          {
            currentToken2 = mark1;
            if (matchCallSuffix())
              {
                return true;
              }
          }
        if (matchKind(24))
          {
            return true;
          }
        Token mark2 = currentToken2;
        if (lookaheadFunctionSpec())
          {
            currentToken2 = mark2;
            if (parseArrayBounds())
              {
                return true;
              }
          }
        Token mark3 = currentToken2;
        if (matchKind(30)
            || scanAssignmentTail())
          {
            currentToken2 = mark3;
          }
        Token mark4 = currentToken2;
        if (parseSemiList())
          {
            currentToken2 = mark4;
            Token mark5 = currentToken2;
            if (parseSignOrBracket())
              {
                currentToken2 = mark5;
                if (matchKind(19)
                    || parseRepeatedDeclarator()
                    || matchKind(20))
                  {
                    return true;
                  }
              }
          }
        return false;
      }

    private boolean matchSkipLoopAlt()
      {
        return matchSkipLoop();
      }

    private boolean matchFunctionDeclAlt()
      {
        return matchFunctionDecl();
      }

    private boolean matchOptionalTerm()
      {
        Token mark1 = currentToken2;
        // Works like matchInitializer: when matchKind(27) returns true the position is put back.
        // The result comes from matchKind(29) alone.
        if (matchKind(27))
          {
            currentToken2 = mark1;
          }
        return matchKind(29);
      }

    private boolean matchTrailingExpression()
      {
        return scanTrailingExpression();
      }

  }
