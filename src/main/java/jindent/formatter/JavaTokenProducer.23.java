package jindent.formatter;

/**
 * Every lookahead method here moves cursor as it scans and saves cursor in a local before a trial
 * so it can put it back. In a plain sequence of steps, the first step that returns true ends the
 * method with true. Where several trials start from the same saved mark, true is returned only
 * after every one of them returns true.
 */
public final class JavaTokenProducer extends AbstractTokenProducer implements TokenProducer
{
  private Token cursor;
  private boolean lookaheadActive = false;
  private boolean enumDeclared;

  private boolean lookaheadSkipBlock()
  {
    Token mark;
    // Repeats the suffix scan while it returns false, taking a fresh mark before each try. Once a
    // try returns true, cursor goes back to that try's start. Any number of repeats, including
    // none, is accepted, and the last try consumes nothing.
    do
    {
      mark = cursor;
    } while (!isPrimarySuffixChain());
    cursor = mark;
    if (isClassBodyDeclarationStart())
      return true;
    return false;
  }

  private boolean lookaheadSymbolOrIdent()
  {
    if (scanToken(35))
      return true;
    if (scanNullableTail())
      return true;
    return false;
  }

  private boolean lookaheadQualifier()
  {
    if (isCompoundAhead())
      return true;
    return false;
  }

  private boolean lookaheadOperatorChain()
  {
    // All seven trials below restart from this mark. A false from any one of them ends the method
    // with false, so the result is true only when every trial returns true.
    Token mark = cursor;
    if (lookaheadQualifier())
    {
      cursor = mark;
      if (scanToken(50))
      {
        cursor = mark;
        if (scanToken(14))
        {
          cursor = mark;
          if (scanToken(29))
          {
            cursor = mark;
            if (scanToken(47))
            {
              cursor = mark;
              if (scanToken(46))
              {
                cursor = mark;
                if (scanToken(45))
                {
                  cursor = mark;
                  if (scanToken(63))
                    return true;
                }
              }
            }
          }
        }
      }
    }
    return false;
  }

  private boolean lookaheadOperatorRun()
  {
    Token mark;
    do
    {
      mark = cursor;
    } while (!lookaheadOperatorChain());
    cursor = mark;
    if (scanToken(39))
      return true;
    return false;
  }

  private boolean lookaheadCastOrExpr()
  {
    Token mark = cursor;
    // isDeclaratorTail runs only when parseModifierRun returns false.
    boolean done = parseModifierRun()
      ? true : isDeclaratorTail();
    // When neither matched, the declarator tail is repeated and then rewound as in the other
    // loops. The method still returns false on this path.
    if (!done)
    {
      Token retry;
      do
      {
        retry = cursor;
      } while (!isDeclaratorTail());
      cursor = retry;
    }
    if (done)
    {
      // Cursor is rewound only on this path, so isModifierLike sees the tokens from where the
      // method began.
      cursor = mark;
      if (isModifierLike())
        return true;
    }
    return false;
  }

  private boolean lookaheadAnnotationList()
  {
    if (isAnnotationAhead())
      return true;
    Token mark;
    do
    {
      mark = cursor;
    } while (!isAnnotationAhead());
    cursor = mark;
    if (isTypeAhead())
      return true;
    return false;
  }

  private boolean lookaheadBracketPair()
  {
    if (scanToken(80))
      return true;
    if (scanToken(81))
      return true;
    return false;
  }

  private boolean lookaheadArrayDims()
  {
    if (scanToken(80))
      return true;
    if (scanExpression())
      return true;
    if (scanToken(81))
      return true;
    return false;
  }

  private boolean lookaheadVarargs()
  {
    if (scanToken(76))
      return true;
    Token mark = cursor;
    // isFormalParamsStart is optional here. When it returns true, cursor is put back, and
    // scanToken(77) runs either way.
    if (isFormalParamsStart())
      cursor = mark;
    if (scanToken(77))
      return true;
    return false;
  }

  private boolean lookaheadTypeRef()
  {
    if (parseArrayDims())
      return true;
    return false;
  }

  private boolean lookaheadCastPrefix()
  {
    if (lookaheadCastOrExpr())
      return true;
    return false;
  }

  private boolean lookaheadModifiers()
  {
    if (lookaheadArrayDims())
      return true;
    // Both loops rewind to the start of their last try. Their outcome cannot change the result,
    // which is always false once lookaheadArrayDims first returns false.
    Token mark;
    do
    {
      mark = cursor;
    } while (!lookaheadArrayDims());
    cursor = mark;
    do
    {
      mark = cursor;
    } while (!lookaheadBracketPair());
    cursor = mark;
    return false;
  }

  private boolean lookaheadTypeArgs()
  {
    Token mark = cursor;
    if (lookaheadModifiers())
    {
      cursor = mark;
      if (lookaheadAnnotationList())
        return true;
    }
    return false;
  }

  private boolean lookaheadSemicolon()
  {
    if (scanToken(63))
      return true;
    return false;
  }

  private boolean lookaheadStarOp()
  {
    if (scanToken(45))
      return true;
    return false;
  }

  private boolean lookaheadRightParen()
  {
    if (scanToken(63))
      return true;
    return false;
  }

  private boolean lookaheadCastParen()
  {
    Token mark = cursor;
    boolean isCast = false;
    // The cast check returns true only if matchSignPair returns true and the rewound scan then
    // gets true from scanToken(78), from a first tryTypeMarker, or from scanToken(79) after the
    // tryTypeMarker loop.
    if (matchSignPair())
    {
      cursor = mark;
      boolean hasArgs;
      if (scanToken(78))
        hasArgs = true;
      else
      {
        boolean marker;
        if (tryTypeMarker())
          marker = true;
        else
        {
          Token inner;
          // tryTypeMarker is retried until it returns true, then cursor goes back to the start of
          // that last try. scanToken(79) therefore starts after the repeated markers.
          do
          {
            inner = cursor;
          } while (!tryTypeMarker());
          cursor = inner;
          marker = false;
        }
        hasArgs = marker ? true : scanToken(79);
      }
      isCast = hasArgs;
    }
    if (isCast)
      return true;
    return false;
  }

  private boolean lookaheadDot()
  {
    if (scanToken(46))
      return true;
    return false;
  }

  private boolean lookaheadSlash()
  {
    if (scanToken(47))
      return true;
    return false;
  }

  private boolean lookaheadLambdaParams()
  {
    // Only matchOptionalSlice can make this method return true. The cast-shaped check below
    // decides only whether cursor ends back at mark, and the method always returns false after it.
    if (matchOptionalSlice())
      return true;
    Token mark = cursor;
    boolean isCast = false;
    if (matchSignPair())
    {
      cursor = mark;
      boolean hasArgs;
      if (scanToken(78))
        hasArgs = true;
      else
      {
        boolean marker;
        if (tryTypeMarker())
          marker = true;
        else
        {
          Token inner;
          do
          {
            inner = cursor;
          } while (!tryTypeMarker());
          cursor = inner;
          marker = false;
        }
        hasArgs = marker ? true : scanToken(79);
      }
      isCast = hasArgs;
    }
    if (isCast)
      cursor = mark;
    return false;
  }

  private boolean lookaheadGenericStart()
  {
    if (isCompoundAhead())
      return true;
    return false;
  }

  private boolean lookaheadGenericArgs()
  {
    // The three token trials restart from mark after lookaheadGenericStart returns true. Every one
    // must return true for a true result.
    Token mark = cursor;
    if (lookaheadGenericStart())
    {
      cursor = mark;
      if (scanToken(14))
      {
        cursor = mark;
        if (scanToken(47))
        {
          cursor = mark;
          if (scanToken(63))
            return true;
        }
      }
    }
    return false;
  }

  private boolean lookaheadAnnotationOpt()
  {
    if (lookaheadTypeArgs())
      return true;
    return false;
  }

  private boolean lookaheadStatementTail()
  {
    if (matchTypeArgumentsChain())
      return true;
    if (lookaheadTypeArgs())
      return true;
    return false;
  }

  private boolean lookaheadMinusOp()
  {
    if (scanToken(47))
      return true;
    return false;
  }

  private boolean lookaheadLessThan()
  {
    if (scanToken(14))
      return true;
    return false;
  }

  private boolean lookaheadAssignOp()
  {
    if (scanToken(29))
      return true;
    return false;
  }

  private boolean lookaheadEnumSet()
  {
    if (matchOptionalModifierSequence())
      return true;
    return false;
  }

  private boolean lookaheadLtToken()
  {
    if (scanToken(14))
      return true;
    return false;
  }

  private boolean lookaheadCompoundName()
  {
    if (scanStatementExpression())
      return true;
    return false;
  }

  private boolean lookaheadIdentStart()
  {
    if (isCompoundAhead())
      return true;
    return false;
  }

  private boolean lookaheadWildcardBounds()
  {
    Token mark = cursor;
    if (lookaheadIdentStart())
    {
      cursor = mark;
      if (scanToken(50))
      {
        cursor = mark;
        if (scanToken(14))
        {
          cursor = mark;
          if (scanToken(29))
          {
            cursor = mark;
            if (scanToken(47))
            {
              cursor = mark;
              if (scanToken(46))
              {
                cursor = mark;
                if (scanToken(45))
                {
                  cursor = mark;
                  if (scanToken(63))
                    return true;
                }
              }
            }
          }
        }
      }
    }
    return false;
  }

  private boolean lookaheadMemberDecl()
  {
    // A true from matchOptionalModifierSequence ends the check at once. Otherwise true requires
    // lookaheadAnnotationOpt and then matchOptionalSlice to both return true, from the same mark.
    if (matchOptionalModifierSequence())
      return true;
    Token mark = cursor;
    if (lookaheadAnnotationOpt())
    {
      cursor = mark;
      boolean hit;
      if (matchOptionalSlice())
        hit = true;
      else
      {
        Token retry = cursor;
        boolean isCast = false;
        if (matchSignPair())
        {
          cursor = retry;
          boolean hasArgs;
          if (scanToken(78))
            hasArgs = true;
          else
          {
            boolean marker;
            if (tryTypeMarker())
              marker = true;
            else
            {
              Token inner;
              do
              {
                inner = cursor;
              } while (!tryTypeMarker());
              cursor = inner;
              marker = false;
            }
            hasArgs = marker ? true : scanToken(79);
          }
          isCast = hasArgs;
        }
        // This only restores cursor. hit is false on this branch whatever the cast check found.
        if (isCast)
          cursor = retry;
        hit = false;
      }
      if (hit)
        return true;
    }
    return false;
  }

  private boolean lookaheadEqOp()
  {
    if (scanToken(50))
      return true;
    return false;
  }

  private boolean lookaheadNameSegment()
  {
    if (tryOptionalBound())
      return true;
    return false;
  }

  private boolean lookaheadExprAssign()
  {
    if (parseSeparatorList())
      return true;
    return false;
  }

  private boolean lookaheadNewCreator()
  {
    if (scanToken(42))
      return true;
    Token mark = cursor;
    boolean hit;
    // The creator test runs only when scanToken(42) returns false. hit follows the same rules as
    // lookaheadMemberDecl, and only a true hit leads on to lookaheadStatementTail from the saved
    // mark.
    if (matchOptionalModifierSequence())
      hit = true;
    else
    {
      Token start = cursor;
      if (lookaheadAnnotationOpt())
      {
        cursor = start;
        boolean inner;
        if (matchOptionalSlice())
          inner = true;
        else
        {
          Token retry = cursor;
          boolean isCast = false;
          if (matchSignPair())
          {
            cursor = retry;
            boolean hasArgs;
            if (scanToken(78))
              hasArgs = true;
            else
            {
              boolean marker;
              if (tryTypeMarker())
                marker = true;
              else
              {
                Token loopMark;
                do
                {
                  loopMark = cursor;
                } while (!tryTypeMarker());
                cursor = loopMark;
                marker = false;
              }
              hasArgs = marker ? true : scanToken(79);
            }
            isCast = hasArgs;
          }
          if (isCast)
            cursor = retry;
          inner = false;
        }
        hit = inner;
      }
      else
        hit = false;
    }
    if (hit)
    {
      cursor = mark;
      if (lookaheadStatementTail())
        return true;
    }
    return false;
  }

  private boolean lookaheadLiteralOrCall()
  {
    if (scanLiteralAhead())
      return true;
    if (scanToken(94))
      return true;
    if (scanToken(42))
      return true;
    return false;
  }

  private boolean lookaheadPrimaryPrefix()
  {
    if (scanToken(24))
      return true;
    Token mark = cursor;
    if (lookaheadCompoundName())
    {
      cursor = mark;
      if ((boolean) (parseArrayDims() ? true : false))
        return true;
    }
    if (scanToken(62))
      return true;
    if (scanToken(76))
      return true;
    if (scanExpression())
      return true;
    if (scanToken(77))
      return true;
    if (parseSeparatorList())
      return true;
    return false;
  }

  private boolean lookaheadTypeCast()
  {
    boolean hasArgs = false;
    Token mark = cursor;
    boolean isCast = matchSignPair() ? true : false;
    if (isCast)
    {
      cursor = mark;
      if (scanToken(78))
        hasArgs = true;
      else
      {
        // mark is overwritten by the loop, so the rewind returns to the start of the last
        // isTypeArgumentAhead try, not to the method's start.
        do
        {
          mark = cursor;
        } while (!isTypeArgumentAhead());
        cursor = mark;
        hasArgs = scanToken(79) ? true : false;
      }
    }
    if (hasArgs)
      return true;
    return false;
  }

  private boolean lookaheadGenericStatement()
  {
    Token mark;
    do
    {
      mark = cursor;
    } while (!lookaheadGenericArgs());
    cursor = mark;
    if (isClassBodyDeclarationStart())
      return true;
    return false;
  }

  private boolean lookaheadArrayAccess()
  {
    if (scanTypeArgsWithBounds())
      return true;
    if (scanToken(94))
      return true;
    return false;
  }

  private boolean lookaheadNameCheck1()
  {
    if (tryOptionalBound())
      return true;
    return false;
  }

  private boolean lookaheadNameCheck2()
  {
    if (tryOptionalBound())
      return true;
    return false;
  }

  private boolean lookaheadArrayInit()
  {
    if (scanTypeArgsWithBounds())
      return true;
    if (scanToken(94))
      return true;
    Token mark = cursor;
    if ((boolean) (tryOptionalBound() ? true : false))
      cursor = mark;
    if (scanToken(42))
      return true;
    return false;
  }

  private boolean lookaheadIncDec()
  {
    if (scanToken(84))
      return true;
    if (scanToken(73))
      return true;
    return false;
  }

  private boolean lookaheadIdentOnly()
  {
    if (isCompoundAhead())
      return true;
    return false;
  }

  private boolean lookaheadGenericCall()
  {
    Token mark = cursor;
    if (lookaheadIdentOnly())
    {
      cursor = mark;
      if (scanToken(14))
      {
        cursor = mark;
        if (scanToken(47))
        {
          cursor = mark;
          if (scanToken(63))
            return true;
        }
      }
    }
    return false;
  }

  private boolean lookaheadStaticTypeRef()
  {
    if (parseArrayDims())
      return true;
    return false;
  }

  private boolean lookaheadLocalVarDecl()
  {
    Token mark;
    // The wildcard-bound scan repeats until it returns true, and cursor is left where that last
    // try began.
    do
    {
      mark = cursor;
    } while (!lookaheadWildcardBounds());
    cursor = mark;
    if (scanToken(73))
      return true;
    if (scanToken(73))
      return true;
    mark = cursor;
    // Optional step: if either scan returns true, cursor goes back to mark, so a true here
    // consumes nothing and never ends the method.
    if ((scanToken(35) ? true : scanNullableTail()))
      cursor = mark;
    mark = cursor;
    boolean hit = false;
    // This is only a probe. Cursor is reset before the real attempt, which returns true on
    // scanToken(78) or, after the optional prefix, separator and initializer steps, on
    // scanToken(79).
    if (scanToken(78) ? true : scanToken(79))
    {
      cursor = mark;
      if (scanToken(78))
        hit = true;
      else
      {
        mark = cursor;
        if (scanArgumentPrefix())
          cursor = mark;
        mark = cursor;
        boolean separated;
        if (parseSeparatorList())
          separated = true;
        else
        {
          Token retry = cursor;
          // When parseSeparatorList returns false, parseInitializerTail is tried. A true from it
          // is undone by restoring retry.
          if (parseInitializerTail())
            cursor = retry;
          separated = false;
        }
        // A true from parseSeparatorList is undone by going back to mark before scanToken(79).
        if (separated)
          cursor = mark;
        hit = scanToken(79);
      }
    }
    if (hit)
      return true;
    return false;
  }

  private boolean lookaheadTypeDeclHead()
  {
    Token mark;
    do
    {
      mark = cursor;
    } while (!lookaheadGenericCall());
    cursor = mark;
    if (scanToken(39))
      return true;
    return false;
  }

  private boolean lookaheadIncOp()
  {
    if (scanToken(84))
      return true;
    if (scanToken(73))
      return true;
    return false;
  }

  private boolean lookaheadConditionalTail()
  {
    if (scanToken(73))
      return true;
    Token mark;
    // The loop stops only when scanToken(84) or scanToken(73) returns true. scanToken(73) is tried
    // only after scanToken(84) returns false.
    do
    {
      mark = cursor;
    } while (!(scanToken(84) ? true : scanToken(73)));
    cursor = mark;
    if (scanToken(84))
      return true;
    if (scanToken(51))
      return true;
    if (scanToken(94))
      return true;
    return false;
  }

  private boolean lookaheadNameCheck3()
  {
    if (tryOptionalBound())
      return true;
    return false;
  }

  private boolean lookaheadCaseLabel()
  {
    if (scanToken(73))
      return true;
    Token mark;
    do
    {
      mark = cursor;
    } while (!lookaheadIncOp());
    cursor = mark;
    if (scanToken(84))
      return true;
    if (scanToken(51))
      return true;
    if (scanToken(94))
      return true;
    mark = cursor;
    // Optional bound: a true from tryOptionalBound rewinds cursor, so only scanToken(73) can
    // decide the result from here.
    if ((boolean) (tryOptionalBound() ? true : false))
      cursor = mark;
    if (scanToken(73))
      return true;
    return false;
  }

  private boolean lookaheadDotOp()
  {
    if (scanToken(51))
      return true;
    if (scanToken(94))
      return true;
    return false;
  }

  private boolean lookaheadIdentExpr()
  {
    if (parseSeparatorList())
      return true;
    return false;
  }

  private boolean lookaheadStatementBlock()
  {
    if (scanToken(99))
      return true;
    if (lookaheadCastOrExpr())
      return true;
    return false;
  }

  private boolean lookaheadNameCheck4()
  {
    if (tryOptionalBound())
      return true;
    return false;
  }

  private boolean lookaheadIdentOpt()
  {
    if (isCompoundAhead())
      return true;
    return false;
  }

  private boolean lookaheadSwitchLabel()
  {
    if (scanToken(56))
      return true;
    if (matchCommaSeparatedTail())
      return true;
    return false;
  }

  private boolean lookaheadInstanceofTail()
  {
    if (scanToken(51))
      return true;
    if (scanToken(94))
      return true;
    Token mark = cursor;
    if ((boolean) (tryOptionalBound() ? true : false))
      cursor = mark;
    if (scanToken(73))
      return true;
    return false;
  }

  private boolean lookaheadNameCheck5()
  {
    if (tryOptionalBound())
      return true;
    return false;
  }

  private boolean lookaheadNameCheck6()
  {
    if (tryOptionalBound())
      return true;
    return false;
  }

  private static boolean emptyLookahead()
  {
    boolean matched = false;
    return matched ? true : false;
  }

  private boolean lookaheadFieldDecl()
  {
    Token mark = cursor;
    // The identifier step is optional: a true rewinds cursor, and the result comes from the
    // bracket scans alone.
    if (lookaheadIdentOpt())
      cursor = mark;
    if (scanToken(80))
      return true;
    if (scanToken(81))
      return true;
    return false;
  }

  private boolean lookaheadBlockOrCall()
  {
    if (lookaheadCastOrExpr())
      return true;
    if (scanToken(99))
      return true;
    return false;
  }

  private boolean lookaheadDeclOpt()
  {
    if (scanStatementExpression())
      return true;
    return false;
  }

  private boolean lookaheadTypeTail()
  {
    if (isCastOrLambdaAhead())
      return true;
    if (scanToken(94))
      return true;
    Token mark = cursor;
    if ((boolean) (tryOptionalBound() ? true : false))
      cursor = mark;
    if (scanToken(73))
      return true;
    return false;
  }

  private boolean lookaheadExprStart()
  {
    if (lookaheadIdentExpr())
      return true;
    return false;
  }

  private boolean lookaheadIdentTypeArgs()
  {
    if (isCompoundAhead())
      return true;
    return false;
  }

  private boolean lookaheadTypeParams()
  {
    // Same all-must-be-true chain as lookaheadOperatorChain, but with scanToken(29) tried before
    // scanToken(14).
    Token mark = cursor;
    if (lookaheadIdentTypeArgs())
    {
      cursor = mark;
      if (scanToken(50))
      {
        cursor = mark;
        if (scanToken(29))
        {
          cursor = mark;
          if (scanToken(14))
          {
            cursor = mark;
            if (scanToken(47))
            {
              cursor = mark;
              if (scanToken(46))
              {
                cursor = mark;
                if (scanToken(45))
                {
                  cursor = mark;
                  if (scanToken(63))
                    return true;
                }
              }
            }
          }
        }
      }
    }
    return false;
  }

  private boolean lookaheadNameCheck7()
  {
    if (tryOptionalBound())
      return true;
    return false;
  }

  private boolean lookaheadDeclCheck()
  {
    if (scanLocalDeclaration())
      return true;
    return false;
  }

  private boolean lookaheadArgsTail()
  {
    if (isCastOrLambdaAhead())
      return true;
    if (scanToken(94))
      return true;
    Token mark = cursor;
    if ((boolean) (tryOptionalBound() ? true : false))
      cursor = mark;
    if (scanToken(73))
      return true;
    return false;
  }

  private boolean lookaheadStmtLoop()
  {
    if (lookaheadCastOrExpr())
      return true;
    if (lookaheadStatementBlock())
      return true;
    Token mark;
    // The block scan repeats until it returns true, and cursor goes back to the start of that last
    // try. Once the first two checks return false, the method returns false.
    do
    {
      mark = cursor;
    } while (!lookaheadStatementBlock());
    cursor = mark;
    return false;
  }

  private boolean lookaheadEnumDecl()
  {
    Token mark;
    // The type-parameter scan repeats until it returns true. Cursor ends at the start of that try,
    // and the next token is peeked from there.
    do
    {
      mark = cursor;
    } while (!lookaheadTypeParams());
    cursor = mark;
    // lookaheadActive is set only while the following token is read, so anything that checks the
    // flag sees it set during this peek and at no other time. enumDeclared keeps the outcome after
    // the flag is cleared.
    lookaheadActive = true;
    enumDeclared = tokenAt(1).image.equals("enum");
    lookaheadActive = false;
    // Any next token whose image is not "enum" ends the check here with true. Only an "enum" goes
    // on to the scanToken(73) test.
    if (!enumDeclared)
      return true;
    if (scanToken(73))
      return true;
    return false;
  }

  private boolean lookaheadEnumOpt()
  {
    if (lookaheadEnumDecl())
      return true;
    return false;
  }

  private boolean lookaheadMethodTail()
  {
    if (tryPackageHead())
      return true;
    if (scanToken(94))
      return true;
    Token mark = cursor;
    if ((boolean) (tryOptionalBound() ? true : false))
      cursor = mark;
    if (scanToken(73))
      return true;
    return false;
  }

  private boolean lookaheadLabel()
  {
    if (matchMethodRef())
      return true;
    return false;
  }

  private boolean lookaheadIdentDef()
  {
    if (scanToken(84))
      return true;
    if (scanToken(73))
      return true;
    return false;
  }

  private boolean lookaheadNameCheck8()
  {
    if (tryOptionalBound())
      return true;
    return false;
  }

  private boolean lookaheadLocalDecl()
  {
    if (lookaheadLocalVarDecl())
      return true;
    return false;
  }

  private boolean lookaheadThrowsTail()
  {
    if (tryPackageHead())
      return true;
    if (scanToken(94))
      return true;
    Token mark = cursor;
    if ((boolean) (tryOptionalBound() ? true : false))
      cursor = mark;
    if (scanToken(73))
      return true;
    return false;
  }

  private boolean lookaheadKeywordSeq()
  {
    if (parseBlockStatementTail())
      return true;
    return false;
  }

}
