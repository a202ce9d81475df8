package jindent.formatter;

/**
 * Answers the parser's lookahead questions for C++ source. Every check starts at currentToken,
 * moves only scanPosition and never consumes input. A check returns true when the tokens ahead
 * match.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer
{
  /**
   * Token supply for the scan helpers. It is never read directly by the checks shown here.
   */
  private TokenManager tokenSource;
  private Token currentToken;
  /**
   * The cursor the scan helpers move forward. The checks save it before an optional part and
   * restore it after a mismatch.
   */
  private Token scanPosition;
  private Token lastPosition;
  /**
   * Every check rewrites this shared field before scanning, so a limit left by an earlier check
   * never carries over. Integer.MAX_VALUE means no cap; some checks use 1 or 2.
   */
  private int lookaheadLimit;
  /**
   * Set to true only around isConstructorName and hasTextAt in lookaheadConstructorDeclarator, and
   * reset to false right after.
   */
  private boolean speculating = false;
  /**
   * Written only in lookaheadConstructorDeclarator, which reads it straight back.
   */
  private boolean keywordMatched;

  // The scan helpers return true when the input does not match; the lookahead
  // checks below return true when it does.

  private boolean lookaheadQualifiedDeclarator(int lookahead)
  {
    // Reset here because lookaheadLimit is shared by every check.
    lookaheadLimit = Integer.MAX_VALUE;
    // Both cursors start at the current token, so the scan reads ahead without advancing
    // currentToken.
    lastPosition = scanPosition = currentToken;
    try
    {
      // Global scope is optional: a mismatch rewinds to beforeScope so the next part is scanned
      // from the same token.
      Token beforeScope = scanPosition;
      if (scanGlobalScope())
      {
        scanPosition = beforeScope;
      }
      scanNestedName();
      boolean failed;
      // A declarator suffix is required. After it comes token kind 19, or token kind 27 scanned
      // from the same position.
      if (scanDeclaratorSuffix())
      {
        failed = true;
      }
      else
      {
        Token beforeToken = scanPosition;
        if (scanToken(19))
        {
          scanPosition = beforeToken;
          failed = scanToken(27);
        }
        else
        {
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

  private boolean lookaheadConstructorDeclarator(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      Token beforeScope = scanPosition;
      if (scanGlobalScope())
      {
        scanPosition = beforeScope;
      }
      scanNestedName();
      // The name test runs with speculating set, and it is cleared before any further scanning.
      speculating = true;
      if (!isConstructorName())
      {
        hasTextAt(1, "SC_CTOR");
        keywordMatched = false;
      }
      else
      {
        keywordMatched = true;
      }
      speculating = false;
      boolean failed;
      if (!keywordMatched)
      {
        failed = true;
      }
      else
      {
        Token beforeName = scanPosition;
        speculating = true;
        hasTextAt(1, "SC_CTOR");
        keywordMatched = false;
        speculating = false;
        if (keywordMatched && !(scanToken(143) || scanToken(23) || scanOperatorName()))
        {
          failed = false;
        }
        else
        {
          // Rewinds to just before the name and accepts either an operator name or token kind 23.
          scanPosition = beforeName;
          failed = scanOperatorName() || scanToken(23);
        }
      }
      return !failed;
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadToken121(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanToken(121);
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadPointerDeclarator(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      Token beforeScope = scanPosition;
      if (scanGlobalScope())
      {
        scanPosition = beforeScope;
      }
      // Either a type qualifier or a type name may start the sequence. If neither matches, the
      // type name is retried from the same position, and a second mismatch fails the whole check
      // through break check.
      Token beforeChoice = scanPosition;
      boolean failed;
      check:
      {
        if (scanTypeQualifier() || scanTypeName())
        {
          scanPosition = beforeChoice;
          if (scanTypeName())
          {
            failed = true;
            break check;
          }
        }
        // Pointer operators repeat until one fails to match. The cursor then goes back to just
        // before that failed attempt.
        while (true)
        {
          Token beforeRepeat = scanPosition;
          if (scanPointerOperator())
          {
            scanPosition = beforeRepeat;
            Token beforeQualifiers = scanPosition;
            // If no cv-qualifier list follows the pointer operators, token kind 19 must match at
            // that position.
            if (scanCvQualifierList())
            {
              scanPosition = beforeQualifiers;
              if (scanToken(19))
              {
                failed = true;
                break;
              }
            }
            failed = false;
            break;
          }
        }
      }
      return !failed;
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadTemplatedName(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      // Token kind 112 and the template keyword are both optional and each rewinds on a mismatch.
      // Only token kind 116 is required.
      Token beforeToken = scanPosition;
      if (scanToken(112))
      {
        scanPosition = beforeToken;
      }
      Token beforeKeyword = scanPosition;
      if (scanTemplateKeyword())
      {
        scanPosition = beforeKeyword;
      }
      return !scanToken(116);
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadSimpleDeclaration(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanSimpleDeclaration();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadExpressionStatement(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanExpressionStatement();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadDeclarationStatement(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanDeclarationStatement();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadFunctionDefinition(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanFunctionDefinition();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadClassHead(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanClassHead();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadEnumHead(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanEnumHead();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadNamespaceHead(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanNamespaceHead();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadToken120(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanToken(120);
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadBlockSpecifiers(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanDeclarationSpecifiers();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  /**
   * The scan is capped at 2 through lookaheadLimit, unlike the uncapped checks that use
   * Integer.MAX_VALUE.
   */
  private boolean lookaheadCastExpression(int lookahead)
  {
    lookaheadLimit = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanCastExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  /**
   * Runs the same specifier scan as lookaheadBlockSpecifiers, lookaheadTemplateSpecifiers and
   * lookaheadTopLevelSpecifiers. The four checks differ only in name.
   */
  private boolean lookaheadMemberSpecifiers(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanDeclarationSpecifiers();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  /**
   * Capped at 1 through lookaheadLimit.
   */
  private boolean lookaheadTypeId(int lookahead)
  {
    lookaheadLimit = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanTypeId();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadRepeatedIdentifier(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !(scanToken(143) || scanToken(143));
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadConstructorInitializer(int lookahead)
  {
    lookaheadLimit = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanConstructorInitializer();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadQualifiedCall(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      Token beforeChoice = scanPosition;
      boolean failed;
      // The labelled block lets a failed first token leave the check at once, without scanning the
      // prefix or token kind 19.
      check:
      {
        if (scanToken(143) || scanToken(143))
        {
          scanPosition = beforeChoice;
          if (scanToken(143))
          {
            failed = true;
            break check;
          }
        }
        // The qualified prefix is optional. On a mismatch the cursor goes back so token kind 19 is
        // tested right after the first token.
        Token beforePrefix = scanPosition;
        if (scanQualifiedPrefix())
        {
          scanPosition = beforePrefix;
        }
        failed = scanToken(19);
      }
      return !failed;
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadAbstractDeclarator(int lookahead)
  {
    lookaheadLimit = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanAbstractDeclarator();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadKeywordOrIdentifier(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !(scanToken(120) || scanToken(143));
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadInitDeclarator(int lookahead)
  {
    lookaheadLimit = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanInitDeclarator();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadOpenerInDeclaration(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      // Passes if either token kind 19 or token kind 20 matches at the current position.
      return !(scanToken(19) || scanToken(20));
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadMemberDeclarator(int lookahead)
  {
    lookaheadLimit = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanMemberDeclarator();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadOpenerInMember(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !(scanToken(19) || scanToken(20));
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadEnumerator(int lookahead)
  {
    lookaheadLimit = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanEnumerator();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadParameterDeclaration(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanParameterDeclaration();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadTypeInDeclaration(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !(scanTypeQualifier() || scanTypeName());
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadPointerOperator(int lookahead)
  {
    lookaheadLimit = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanPointerOperator();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadTypeInParameter(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !(scanTypeQualifier() || scanTypeName());
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadLabeledStatement(int lookahead)
  {
    lookaheadLimit = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanLabeledStatement();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadCompoundStatement(int lookahead)
  {
    lookaheadLimit = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanCompoundStatement();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadOpenerInStatement(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !(scanToken(19) || scanToken(20));
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadBaseSpecifier(int lookahead)
  {
    lookaheadLimit = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanBaseSpecifier();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadOpenerInExpression(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !(scanToken(19) || scanToken(20));
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadCvQualifiers(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanCvQualifierList();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadAccessSpecifier(int lookahead)
  {
    lookaheadLimit = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanAccessSpecifier();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadTemplateSpecifiers(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanDeclarationSpecifiers();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadStorageClass(int lookahead)
  {
    lookaheadLimit = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanStorageClass();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadAssignmentExpression(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanAssignmentExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadTemplateOrName(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      // The alternatives are tried in order, and the first one that matches decides the result.
      return !(scanTemplateKeyword() || scanToken(56) || scanToken(143));
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadIdentifierSequence(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      // This accepts zero or more tokens of kind 143 followed by one token of kind 56. For the
      // kinds 143 143 56, the loop consumes both 143 tokens, the third attempt fails and rewinds
      // to the 56, and the final scan matches it.
      Token beforeNames = scanPosition;
      boolean failed;
      if (scanToken(143))
      {
        failed = true;
      }
      else
      {
        Token beforeRepeat;
        // beforeRepeat is updated before every attempt, so after the failing attempt it marks the
        // first token that is not kind 143.
        do
        {
          beforeRepeat = scanPosition;
        }
        while (!scanToken(143));
        scanPosition = beforeRepeat;
        failed = false;
      }
      // With no leading 143 token the cursor goes back to the start, so token kind 56 must be the
      // very next token.
      if (failed)
      {
        scanPosition = beforeNames;
      }
      return !scanToken(56);
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadPostfixExpression(int lookahead)
  {
    lookaheadLimit = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanPostfixExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  /**
   * Uses the same declarator scan as lookaheadDeclaratorInMember but with no cap.
   */
  private boolean lookaheadDeclaratorInParameter(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanDeclarator();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadUnaryExpression(int lookahead)
  {
    lookaheadLimit = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanUnaryExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadPrimaryExpression(int lookahead)
  {
    lookaheadLimit = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanPrimaryExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadDeclaratorInMember(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanDeclarator();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadNewExpression(int lookahead)
  {
    lookaheadLimit = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanNewExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadDeleteExpression(int lookahead)
  {
    lookaheadLimit = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanDeleteExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadThrowExpression(int lookahead)
  {
    lookaheadLimit = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanThrowExpression();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadTemplateDeclaration(int lookahead)
  {
    lookaheadLimit = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanTemplateDeclaration();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadTemplateParameter(int lookahead)
  {
    lookaheadLimit = 2;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanTemplateParameter();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadExplicitInstantiation(int lookahead)
  {
    lookaheadLimit = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanExplicitInstantiation();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadUsingDeclaration(int lookahead)
  {
    lookaheadLimit = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanUsingDeclaration();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadTopLevelSpecifiers(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanDeclarationSpecifiers();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadLinkageSpecification(int lookahead)
  {
    lookaheadLimit = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanLinkageSpecification();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadAsmDefinition(int lookahead)
  {
    lookaheadLimit = 1;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanAsmDefinition();
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadIdentifier(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanToken(143);
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }

  private boolean lookaheadLabelIdentifier(int lookahead)
  {
    lookaheadLimit = Integer.MAX_VALUE;
    lastPosition = scanPosition = currentToken;
    try
    {
      return !scanToken(143);
    }
    catch (LookaheadSuccess success)
    {
      return true;
    }
  }
}
