package jindent.formatter;

/*
 * Syntactic lookahead checks. Each check restarts scanning at the current
 * token and returns true when the lookahead succeeds; the scan routines and
 * matchKind report a mismatch by returning true.
 */
public final class CTokenProducer extends AbstractTokenProducer
    implements TokenSource {

  /**
   * token1 is the position every check starts from. token2 is the moving scan position, and token3
   * is reset together with it. None of these checks writes token1.
   */
  private Token token1;
  private Token token2;
  private Token token3;
  /**
   * Set at the start of every check, to 1, 2 or Integer.MAX_VALUE depending on the check, so no
   * value carries over from an earlier check.
   */
  private int lookaheadResult;

  /**
   * Matches either kind 30 alone or, when that mismatches, kind 23, a scoped member and kind 24,
   * scanned from the same start.
   */
  private boolean lookaheadScopedMember(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    // Both cursors restart at token1, so a result never depends on where an earlier check stopped.
    token3 = token2 = token1;
    try
    {
      Token mark = token2;
      boolean failed;
      // matchKind returns true on mismatch, so this branch runs when kind 30 is absent.
      if (matchKind(30))
      {
        token2 = mark;
        failed = matchKind(23) || scanScopedMember() || matchKind(24);
      }
      else
        failed = false;
      return !failed;
    }
    catch (LookaheadSuccess success)
    {
      // A LookaheadSuccess thrown from inside the scan is reported as success, the same as a full
      // match.
      return true;
    }
  }

  private boolean lookaheadDeclarationStart(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      // All three parts must match in sequence; || stops at the first part that reports a
      // mismatch.
      return !(scanCvQualifier() || matchKind(25) || scanDeclarationSpecifier());
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  /**
   * Kind 25 must come first. After it comes kind 113 or, if that mismatches, a name suffix scanned
   * from the same position.
   */
  private boolean lookaheadNamedSpecifier(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      boolean failed;
      if (matchKind(25))
        failed = true;
      else
      {
        Token mark = token2;
        if (matchKind(113))
        {
          token2 = mark;
          failed = scanNameSuffix();
        }
        else
          failed = false;
      }
      return !failed;
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadTemplateArguments(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      return !scanTemplateArguments();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadStatementLabel(int amount)
  {
    lookaheadResult = 1;
    token3 = token2 = token1;
    try
    {
      return !scanStatementLabel();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadParenthesis(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      // Kind 19 immediately followed by kind 20. lookaheadCallParenthesis and
      // lookaheadGroupingParenthesis make the same test, and each copy has to be changed on its
      // own.
      return !(matchKind(19) || matchKind(20));
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadQualifiedName(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      // Passes only when the next two tokens are both kind 113; a single 113 fails.
      // lookaheadQualifiedType and lookaheadQualifiedMember make the same test, and each copy has
      // to be changed on its own.
      return !(matchKind(113) || matchKind(113));
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadExpressionStatement(int amount)
  {
    lookaheadResult = 1;
    token3 = token2 = token1;
    try
    {
      return !scanExpressionStatement();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadCallParenthesis(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      return !(matchKind(19) || matchKind(20));
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadOpenParenthesis(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      return !matchKind(19);
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadQualifiedType(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      return !(matchKind(113) || matchKind(113));
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadQualifiedMember(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      return !(matchKind(113) || matchKind(113));
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  /**
   * Matches one or two kind-113 tokens, an optional declarator name, then kind 19. The two-token
   * form is tried first; if it fails, the scan restarts at mark and accepts a single 113.
   */
  private boolean lookaheadFunctionDeclarator(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      Token mark = token2;
      boolean failed;
      alternatives:
      {
        // When both match, the rewind is skipped and scanning continues after the second 113.
        if (matchKind(113) || matchKind(113))
        {
          token2 = mark;
          if (matchKind(113))
          {
            failed = true;
            break alternatives;
          }
        }
        Token mark2 = token2;
        // An unmatched declarator name is rewound, which makes it optional; kind 19 is then tested
        // where the name would have started.
        if (scanDeclaratorName())
          token2 = mark2;
        failed = matchKind(19);
      }
      return !failed;
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  /**
   * Uses the same one-or-two 113 prefix as lookaheadFunctionDeclarator, but a declarator name is
   * then required and kind 19 is not checked.
   */
  private boolean lookaheadDeclaratorName(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      Token mark = token2;
      boolean failed;
      if (matchKind(113) || matchKind(113))
      {
        token2 = mark;
        if (matchKind(113))
          failed = true;
        else
          failed = scanDeclaratorName();
      }
      else
        failed = scanDeclaratorName();
      return !failed;
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadTypeSpecifier(int amount)
  {
    lookaheadResult = 2;
    token3 = token2 = token1;
    try
    {
      return !scanTypeSpecifier();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadOpenBrace(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      return !matchKind(27);
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadEnumerator(int amount)
  {
    lookaheadResult = 2;
    token3 = token2 = token1;
    try
    {
      return !scanEnumerator();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadInitializer(int amount)
  {
    lookaheadResult = 2;
    token3 = token2 = token1;
    try
    {
      return !scanInitializer();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadClassHead(int amount)
  {
    lookaheadResult = 2;
    token3 = token2 = token1;
    try
    {
      return !scanClassHead();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadBaseSpecifier(int amount)
  {
    lookaheadResult = 2;
    token3 = token2 = token1;
    try
    {
      return !scanBaseSpecifier();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadMemberDeclaration(int amount)
  {
    lookaheadResult = 2;
    token3 = token2 = token1;
    try
    {
      return !scanMemberDeclaration();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadAccessSpecifier(int amount)
  {
    lookaheadResult = 2;
    token3 = token2 = token1;
    try
    {
      return !scanAccessSpecifier();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadMemberInitializer(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      return !scanMemberInitializer();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadConversionFunction(int amount)
  {
    lookaheadResult = 2;
    token3 = token2 = token1;
    try
    {
      return !scanConversionFunction();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadOperatorFunction(int amount)
  {
    lookaheadResult = 2;
    token3 = token2 = token1;
    try
    {
      return !scanOperatorFunction();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadPointerOperator(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      // Kind 23, a pointer operator, a cv-qualifier and kind 24 must all match in sequence.
      return !(matchKind(23) || scanPointerOperator() || scanCvQualifier() || matchKind(24));
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadTemplateDeclaration(int amount)
  {
    lookaheadResult = 2;
    token3 = token2 = token1;
    try
    {
      return !scanTemplateDeclaration();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadTemplateParameter(int amount)
  {
    lookaheadResult = 2;
    token3 = token2 = token1;
    try
    {
      return !scanTemplateParameter();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadExplicitSpecialization(int amount)
  {
    lookaheadResult = 2;
    token3 = token2 = token1;
    try
    {
      return !scanExplicitSpecialization();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadTryBlock(int amount)
  {
    lookaheadResult = 1;
    token3 = token2 = token1;
    try
    {
      return !scanTryBlock();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadExceptionDeclaration(int amount)
  {
    lookaheadResult = 2;
    token3 = token2 = token1;
    try
    {
      return !scanExceptionDeclaration();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  /**
   * Runs the same scan as lookaheadMemberInitializer.
   */
  private boolean lookaheadMemberInitializerList(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      return !scanMemberInitializer();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadLinkageSpecification(int amount)
  {
    lookaheadResult = 2;
    token3 = token2 = token1;
    try
    {
      return !scanLinkageSpecification();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadScopeOperator(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      return !matchKind(30);
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadSimpleDeclaration(int amount)
  {
    lookaheadResult = 2;
    token3 = token2 = token1;
    try
    {
      return !scanSimpleDeclaration();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadBlockDeclaration(int amount)
  {
    lookaheadResult = 2;
    token3 = token2 = token1;
    try
    {
      return !scanBlockDeclaration();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadNamespaceDefinition(int amount)
  {
    lookaheadResult = 1;
    token3 = token2 = token1;
    try
    {
      return !scanNamespaceDefinition();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadUsingDirective(int amount)
  {
    lookaheadResult = 1;
    token3 = token2 = token1;
    try
    {
      return !scanUsingDirective();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadCvQualifier(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      return !scanCvQualifier();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadTypeId(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      return !scanTypeId();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadIterationStatement(int amount)
  {
    lookaheadResult = 1;
    token3 = token2 = token1;
    try
    {
      return !scanIterationStatement();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadSelectionStatement(int amount)
  {
    lookaheadResult = 1;
    token3 = token2 = token1;
    try
    {
      return !scanSelectionStatement();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadCompoundStatement(int amount)
  {
    lookaheadResult = 2;
    token3 = token2 = token1;
    try
    {
      return !scanCompoundStatement();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  /**
   * Matches an optional kind 63, then an optional class name followed by kind 30, then a required
   * kind 19. If the class name or the 30 fails, the rewind goes to mark, the start. A matched 63
   * is dropped too, and kind 19 is then tested at the first token.
   */
  private boolean lookaheadDestructorCall(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      Token mark = token2;
      Token mark2 = token2;
      // mark2 equals mark here, so a mismatch on 63 alone undoes only this step.
      if (matchKind(63))
        token2 = mark2;
      if (scanClassName() || matchKind(30))
        token2 = mark;
      return !matchKind(19);
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadExpression(int amount)
  {
    lookaheadResult = 1;
    token3 = token2 = token1;
    try
    {
      return !scanExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadCastExpression(int amount)
  {
    lookaheadResult = 2;
    token3 = token2 = token1;
    try
    {
      return !scanCastExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadUnaryExpression(int amount)
  {
    lookaheadResult = 2;
    token3 = token2 = token1;
    try
    {
      return !scanUnaryExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadPostfixExpression(int amount)
  {
    lookaheadResult = 1;
    token3 = token2 = token1;
    try
    {
      return !scanPostfixExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadPrimaryExpression(int amount)
  {
    lookaheadResult = 2;
    token3 = token2 = token1;
    try
    {
      return !scanPrimaryExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadNewExpression(int amount)
  {
    lookaheadResult = 2;
    token3 = token2 = token1;
    try
    {
      return !scanNewExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadDeleteExpression(int amount)
  {
    lookaheadResult = 1;
    token3 = token2 = token1;
    try
    {
      return !scanDeleteExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadAssignmentExpression(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      return !scanAssignmentExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadConditionalExpression(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      return !scanConditionalExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadLogicalOrExpression(int amount)
  {
    lookaheadResult = 1;
    token3 = token2 = token1;
    try
    {
      return !scanLogicalOrExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadLogicalAndExpression(int amount)
  {
    lookaheadResult = 1;
    token3 = token2 = token1;
    try
    {
      return !scanLogicalAndExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadGroupingParenthesis(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      return !(matchKind(19) || matchKind(20));
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadThrowExpression(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      return !scanThrowExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  /**
   * Matches kind 113, then any run of kind 56, then at least one kind 113, then one of: a braced
   * initializer, or kind 27, 30, 23 or 21. For example 113 56 56 113 113 27 passes, and so does
   * 113 113 21.
   */
  private boolean lookaheadBracedInitializer(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      boolean failed;
      if (matchKind(113))
        failed = true;
      else
      {
        Token mark;
        // Consumes kind 56 tokens until one mismatches. The rewind below undoes whatever the
        // failed match moved, so the run may be empty.
        do
        {
          mark = token2;
        } while (!matchKind(56));
        token2 = mark;
        if (matchKind(113))
          failed = true;
        else
        {
          Token mark2;
          // Same loop for kind 113. The single 113 required just before it makes at least one
          // mandatory.
          do
          {
            mark2 = token2;
          } while (!matchKind(113));
          token2 = mark2;
          Token mark3 = token2;
          // The alternatives are tried in this order, each from mark3. The check fails only when
          // all five mismatch.
          if (scanBracedInitializer())
          {
            token2 = mark3;
            if (matchKind(27))
            {
              token2 = mark3;
              if (matchKind(30))
              {
                token2 = mark3;
                if (matchKind(23))
                {
                  token2 = mark3;
                  failed = matchKind(21);
                }
                else
                  failed = false;
              }
              else
                failed = false;
            }
            else
              failed = false;
          }
          else
            failed = false;
        }
      }
      return !failed;
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  /**
   * Runs the same scan as lookaheadTypeId.
   */
  private boolean lookaheadSizeofTypeId(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      return !scanTypeId();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadAbstractDeclarator(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      return !scanAbstractDeclarator();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadDirectAbstractDeclarator(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      return !scanDirectAbstractDeclarator();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  /**
   * Matches kind 113, an optional 23 24 pair, kind 19, an optional parameter list, then kind 20.
   * For example 113 19 20 passes, and so does 113 23 24 19 20.
   */
  private boolean lookaheadParameterDeclaration(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      boolean failed;
      if (matchKind(113))
        failed = true;
      else
      {
        Token mark = token2;
        // A 23 without a following 24 is undone as well, so half a pair is never kept.
        if (matchKind(23) || matchKind(24))
          token2 = mark;
        if (matchKind(19))
          failed = true;
        else
        {
          Token mark2 = token2;
          if (scanParameterList())
            token2 = mark2;
          failed = matchKind(20);
        }
      }
      return !failed;
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadTemplateId(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      return !scanTemplateId();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  /**
   * Runs the same scan as lookaheadThrowExpression.
   */
  private boolean lookaheadThrowOperand(int amount)
  {
    lookaheadResult = Integer.MAX_VALUE;
    token3 = token2 = token1;
    try
    {
      return !scanThrowExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }
}
