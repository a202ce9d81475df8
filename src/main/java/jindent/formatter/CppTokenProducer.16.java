package jindent.formatter;

import jindent.message.Message;
import jindent.message.WarningMessage;

/**
 * Emits formatted tokens for C++ expressions by recursive descent, one method per precedence
 * level. Each level returns 1 once it has consumed a binary operator at its own level, and
 * otherwise passes up its first operand's result unchanged.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements CppParserConstants {

  private Token currentToken;

  /**
   * This holds a cached next token kind, or -1 when nothing is cached.
   */
  private int lookahead;

  private int parseConditionalExpression(boolean parseCasts) throws ParseException {
    boolean alignFirstTernary = settings.getBoolean("alignFirstTernaryExpression");
    boolean alignTernary = settings.getBoolean("alignTernaryExpressions");

    changeLevel(1);
    changeLevel(1);
    startWrapGroup(7);
    addPlaceholderToken("");
    updateCurrentToken(-100);
    // This captures the token emitted just before the operand starts. If parentheses are inserted
    // later, a token is placed directly after this anchor and given the image "(", so it lands in
    // front of the operand's first token.
    Token openParenthesesAtStart = currentToken;
    updateCurrentToken(-100);

    Token startToken = getToken(1);
    boolean hasParentheses = getToken(1).image.equals("(");

    int types = parseLogicalOrExpression(parseCasts);
    changeLevel(-1);
    if (lookaheadTernaryOperator(2)) {
      // Parentheses are inserted only when the token after the condition is outside a preprocessor
      // directive. Otherwise only a warning is added and the source is left as it is.
      boolean wasJustEmbedded = isInPreprocessorDirective(getToken(1));
      if (settings.getBoolean("insertParenthesesIntoConditions") && !hasParentheses && !TokenUtils.hasFlag(types, 2)) {
        if (wasJustEmbedded) {
          settings.addMessage(new WarningMessage(settings.getLanguage(),
                  "Cannot insert ( ... ) for ternary condition which is embedded in preprocessor directives!", 3,
                  getLastToken()));
        } else {
          // wraps the condition in virtual parentheses
          appendToken(")");
          changeLevel(-1);
          insertTokenAfter(openParenthesesAtStart, -20, 1, null);
          setTokenImage(openParenthesesAtStart.next, "(");
          // Once the "(" is inserted, it becomes the start token, so the hook and colon align
          // against the parenthesis rather than the condition's first token.
          startToken = openParenthesesAtStart.next;
          settings.addMessage(new Message(settings.getLanguage(), "Inserted ( ... ) for ternary condition", 3, startToken));
        }
      }
      changeLevel(1);
      setSpace(settings.getBoolean("spaceBeforeTernaryHooks"));
      addPlaceholderToken("");
      updateCurrentToken(-100);
      // With first-ternary alignment, the hook placeholder is aligned with the condition's start.
      // Otherwise it only becomes a wrap position of group 7.
      if (alignFirstTernary) {
        updateCurrentToken(-1);
        alignWith(startToken, 0);
      } else {
        markWrapPosition(7);
      }
      startWrapGroup(13);
      consumeToken(29);
      Token hookToken = currentToken;
      setSpace(settings.getBoolean("spaceAfterTernaryHooks"));
      changeLevel(1);
      parseExpression(true);
      changeLevel(-1);
      setSpace(settings.getBoolean("spaceBeforeTernaryColons"));
      addPlaceholderToken("");
      updateCurrentToken(-100);
      Token beforeColon = currentToken;
      if (alignFirstTernary) {
        // This records an alignment for the span from the hook to the placeholder before the
        // colon, tied to startToken.
        addAlignment(1, hookToken, beforeColon, startToken, 0, 1);
      }
      if (alignTernary) {
        updateCurrentToken(-1);
        alignWith(hookToken, 0);
      } else {
        markWrapPosition(13);
      }
      consumeToken(26);
      Token colonToken = currentToken;
      setSpace(settings.getBoolean("spaceAfterTernaryColons"));
      parseExpression(true);
      addPlaceholderToken("");
      updateCurrentToken(-100);
      Token afterColon = currentToken;
      if (alignTernary) {
        // The same kind of alignment is recorded for the colon branch, tied to the hook, so a
        // wrapped colon lines up under the "?".
        addAlignment(1, colonToken, afterColon, hookToken, 0, 1);
      }
      changeLevel(-1);
      // A ternary always reports 1, whatever the condition returned.
      types = 1;
    }
    changeLevel(-1);
    return types;
  }

  /**
   * Parses a logical or-expression.
   *
   * @param parseCasts specifies whether to parse casts
   * @return 1 if an operator was found, else the result of the first operand
   * @throws ParseException on syntax error
   */
  private int parseLogicalOrExpression(boolean parseCasts) throws ParseException {
    changeLevel(1);
    startWrapGroup(5);
    updateCurrentToken(-100);
    Token openParenthesesAtStart = currentToken;
    updateCurrentToken(-100);
    boolean virtualParens = getToken(1).image.equals("(");
    int firstTypes;
    // firstTypes keeps the first operand's own result. types becomes 1 after the first operator,
    // so only firstTypes still tells whether the first term may be wrapped.
    int types = firstTypes = parseLogicalAndExpression(parseCasts);
    while (lookaheadLogicalOrOperator(2)) {
      boolean wasJustEmbedded = isInPreprocessorDirective(getToken(1));
      if (settings.getBoolean("insertParenthesesIntoConditions") && !virtualParens && !TokenUtils.hasFlag(firstTypes, 2)) {
        if (wasJustEmbedded) {
          settings.addMessage(new WarningMessage(settings.getLanguage(),
                  "Cannot insert ( ... ) for condition which is embedded in preprocessor directives!", 3, getLastToken()));
        } else {
          // wraps the first term in virtual parentheses
          appendToken(")");
          changeLevel(-1);
          insertTokenAfter(openParenthesesAtStart, -20, 1, null);
          setTokenImage(openParenthesesAtStart.next, "(");
          // This stops the first term from being wrapped again on later iterations. If insertion
          // was skipped because of a preprocessor directive, the flag stays false, so the check
          // and warning repeat at every further operator.
          virtualParens = true;
          settings.addMessage(new Message(settings.getLanguage(), "Inserted ( ... ) for condition", 3, openParenthesesAtStart.next));
        }
      }
      setLeadingPadding(settings.getBoolean("paddingConditionalOperators"));
      // Wrap index 0 marks the wrap position before the operator and index 1 after it. The
      // comparison and numerical levels use the same scheme.
      if (settings.getBAWrappingIndex("wrapConditionalOperators") == 0) {
        markWrapPosition(5);
      }
      consumeToken(42);
      // When the next operand starts with "!", the bang spacing setting is applied instead of the
      // trailing operator padding.
      if (getToken(1).image.equals("!")) {
        setSpace(settings.getBoolean("spaceBeforeBangsAfterAndOr"));
      } else {
        setTrailingPadding(settings.getBoolean("paddingConditionalOperators"));
      }
      if (settings.getBAWrappingIndex("wrapConditionalOperators") == 1) {
        markWrapPosition(5);
      }

      updateCurrentToken(-100);
      // termStart is the anchor for this term's inserted "(", captured just like the first term's
      // anchor.
      Token termStart = currentToken;
      updateCurrentToken(-100);
      boolean termHasParentheses = getToken(1).image.equals("(");
      int termTypes = parseLogicalAndExpression(parseCasts);
      wasJustEmbedded = isInPreprocessorDirective(getToken(1));
      // inserts parentheses for this term
      if (settings.getBoolean("insertParenthesesIntoConditions") && !termHasParentheses && !TokenUtils.hasFlag(termTypes, 2)) {
        if (wasJustEmbedded) {
          settings.addMessage(new WarningMessage(settings.getLanguage(),
                  "Cannot insert ( ... ) for condition which is embedded in preprocessor directives!", 3, getLastToken()));
        } else {
          appendToken(")");
          changeLevel(-1);
          insertTokenAfter(termStart, -20, 1, null);
          setTokenImage(termStart.next, "(");
          settings.addMessage(new Message(settings.getLanguage(), "Inserted ( ... ) for condition", 3, termStart.next));
        }
      }
      types = 1;
    }
    changeLevel(-1);
    return types;
  }

  /**
   * Parses a logical and-expression.
   *
   * @param parseCasts specifies whether to parse casts
   * @return 1 if an operator was found, else the result of the first operand
   * @throws ParseException on syntax error
   */
  private int parseLogicalAndExpression(boolean parseCasts) throws ParseException {
    changeLevel(1);
    startWrapGroup(6);
    updateCurrentToken(-100);
    Token openParenthesesAtStart = currentToken;
    updateCurrentToken(-100);
    boolean virtualParens = getToken(1).image.equals("(");
    int firstTypes;
    int types = firstTypes = parseBitwiseAndExpression(parseCasts);
    while (lookaheadLogicalAndOperator(2)) {
      boolean wasJustEmbedded = isInPreprocessorDirective(getToken(1));
      // inserts parentheses for the first term
      if (settings.getBoolean("insertParenthesesIntoConditions") && !virtualParens && !TokenUtils.hasFlag(firstTypes, 2)) {
        if (wasJustEmbedded) {
          settings.addMessage(new WarningMessage(settings.getLanguage(),
                  "Cannot insert ( ... ) for condition which is embedded in preprocessor directives!", 3, getLastToken()));
        } else {
          appendToken(")");
          changeLevel(-1);
          insertTokenAfter(openParenthesesAtStart, -20, 1, null);
          setTokenImage(openParenthesesAtStart.next, "(");
          virtualParens = true;
          settings.addMessage(new Message(settings.getLanguage(), "Inserted ( ... ) for condition", 3, openParenthesesAtStart.next));
        }
      }
      setLeadingPadding(settings.getBoolean("paddingConditionalOperators"));
      if (settings.getBAWrappingIndex("wrapConditionalOperators") == 0) {
        markWrapPosition(6);
      }
      consumeToken(43);

      if (getToken(1).image.equals("!")) {
        setSpace(settings.getBoolean("spaceBeforeBangsAfterAndOr"));
      } else {
        setTrailingPadding(settings.getBoolean("paddingConditionalOperators"));
      }

      if (settings.getBAWrappingIndex("wrapConditionalOperators") == 1) {
        markWrapPosition(6);
      }

      updateCurrentToken(-100);
      Token startToken = currentToken;
      updateCurrentToken(-100);

      boolean termHasParentheses = getToken(1).image.equals("(");
      int termTypes = parseBitwiseAndExpression(parseCasts);
      wasJustEmbedded = isInPreprocessorDirective(getToken(1));
      // inserts parentheses for this term
      if (settings.getBoolean("insertParenthesesIntoConditions") && !termHasParentheses && !TokenUtils.hasFlag(termTypes, 2)) {
        if (wasJustEmbedded) {
          settings.addMessage(new WarningMessage(settings.getLanguage(),
                  "Cannot insert ( ... ) for condition which is embedded in preprocessor directives!", 3, getLastToken()));
        } else {
          appendToken(")");
          changeLevel(-1);
          insertTokenAfter(startToken, -20, 1, null);
          setTokenImage(startToken.next, "(");
          settings.addMessage(new Message(settings.getLanguage(), "Inserted ( ... ) for condition", 3, startToken.next));
        }
      }
      types = 1;
    }
    changeLevel(-1);
    return types;
  }

  /**
   * The bitwise and shift levels share wrap group 11, so their operators wrap as one group.
   */
  private int parseBitwiseAndExpression(boolean parseCasts) throws ParseException {
    changeLevel(1);
    startWrapGroup(11);
    int t;
    t = parseBitwiseXorExpression(parseCasts);
    while (lookaheadBitwiseAndOperator(2)) {
      setLeadingPadding(settings.getBoolean("paddingBitwiseOperators"));
      markWrapPosition(11);
      consumeToken(44);
      setTrailingPadding(settings.getBoolean("paddingBitwiseOperators"));
      parseBitwiseXorExpression(parseCasts);
      t = 1;
    }
    changeLevel(-1);
    return t;
  }

  private int parseBitwiseXorExpression(boolean parseCasts) throws ParseException {
    changeLevel(1);
    startWrapGroup(11);
    int t;
    t = parseBitwiseOrExpression(parseCasts);
    while (lookaheadBitwiseXorOperator(2)) {
      setLeadingPadding(settings.getBoolean("paddingBitwiseOperators"));
      markWrapPosition(11);
      consumeToken(45);
      setTrailingPadding(settings.getBoolean("paddingBitwiseOperators"));
      parseBitwiseOrExpression(parseCasts);
      t = 1;
    }
    changeLevel(-1);
    return t;
  }

  private int parseBitwiseOrExpression(boolean parseCasts) throws ParseException {
    changeLevel(1);
    startWrapGroup(11);
    int t;
    t = parseEqualityExpression(parseCasts);
    while (lookaheadBitwiseOrOperator(2)) {
      setLeadingPadding(settings.getBoolean("paddingBitwiseOperators"));
      markWrapPosition(11);
      consumeToken(46);
      setTrailingPadding(settings.getBoolean("paddingBitwiseOperators"));
      parseEqualityExpression(parseCasts);
      t = 1;
    }
    changeLevel(-1);
    return t;
  }

  private int parseEqualityExpression(boolean parseCasts) throws ParseException {
    changeLevel(1);
    startWrapGroup(4);
    int t;
    t = parseRelationalExpression(parseCasts);
    while (lookaheadEqualityOperator(2)) {
      setLeadingPadding(settings.getBoolean("paddingEqualityOperators"));
      if (settings.getBAWrappingIndex("wrapComparisonOperators") == 0) {
        markWrapPosition(4);
      }
      // A lookahead of -1 means no token kind is cached, so the next kind is peeked.
      int n2 = lookahead == -1 ? peekNextKind() : lookahead;
      switch (n2) {
        case 47:
          consumeToken(47);
          break;
        case 48:
          consumeToken(48);
          break;
        default:
          // This is reached only if the lookahead predicate accepted a kind that this switch does
          // not list.
          consumeToken(-1);
          throw new ParseException();
      }
      setTrailingPadding(settings.getBoolean("paddingEqualityOperators"));
      if (settings.getBAWrappingIndex("wrapComparisonOperators") == 1) {
        markWrapPosition(4);
      }
      parseRelationalExpression(parseCasts);
      t = 1;
    }
    changeLevel(-1);
    return t;
  }

  private int parseRelationalExpression(boolean parseCasts) throws ParseException {
    changeLevel(1);
    startWrapGroup(4);
    int t;
    t = parseShiftExpression(parseCasts);
    while (lookaheadRelationalOperator(2)) {
      setLeadingPadding(settings.getBoolean("paddingRelationalOperators"));
      if (settings.getBAWrappingIndex("wrapComparisonOperators") == 0) {
        markWrapPosition(4);
      }
      int n2 = lookahead == -1 ? peekNextKind() : lookahead;
      switch (n2) {
        case 49:
          consumeToken(49);
          break;
        case 50:
          consumeToken(50);
          break;
        case 51:
          consumeToken(51);
          break;
        case 52:
          consumeToken(52);
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
      }
      setTrailingPadding(settings.getBoolean("paddingRelationalOperators"));
      if (settings.getBAWrappingIndex("wrapComparisonOperators") == 1) {
        markWrapPosition(4);
      }
      parseShiftExpression(parseCasts);
      t = 1;
    }
    changeLevel(-1);
    return t;
  }

  private int parseShiftExpression(boolean parseCasts) throws ParseException {
    changeLevel(1);
    startWrapGroup(11);
    int t;
    t = parseAdditiveExpression(parseCasts);
    // The lookahead is three tokens because one branch below consumes two tokens of the same kind
    // for a single operator.
    while (lookaheadShiftOperator(3)) {
      setLeadingPadding(settings.getBoolean("paddingShiftOperators"));
      if (settings.getBAWrappingIndex("wrapNumericalOperators") == 0) {
        markWrapPosition(11);
      }
      int n2 = lookahead == -1 ? peekNextKind() : lookahead;
      switch (n2) {
        case 50:
          // right shift is read as two '>' tokens
          consumeToken(50);
          consumeToken(50);
          break;
        case 53:
          consumeToken(53);
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
      }
      setTrailingPadding(settings.getBoolean("paddingShiftOperators"));
      if (settings.getBAWrappingIndex("wrapNumericalOperators") == 1) {
        markWrapPosition(11);
      }
      parseAdditiveExpression(parseCasts);
      t = 1;
    }
    changeLevel(-1);
    return t;
  }

  private int parseAdditiveExpression(boolean parseCasts) throws ParseException {
    changeLevel(1);
    startWrapGroup(3);
    int t;
    t = parseSimpleOperatorExpression(parseCasts);
    while (lookaheadAdditiveOperator(2)) {
      setLeadingPadding(settings.getBoolean("paddingAdditiveOperators"));
      if (settings.getBAWrappingIndex("wrapNumericalOperators") == 0) {
        markWrapPosition(3);
      }
      int n2 = lookahead == -1 ? peekNextKind() : lookahead;
      switch (n2) {
        case 54:
          consumeToken(54);
          break;
        case 55:
          consumeToken(55);
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
      }
      setTrailingPadding(settings.getBoolean("paddingAdditiveOperators"));
      if (settings.getBAWrappingIndex("wrapNumericalOperators") == 1) {
        markWrapPosition(3);
      }
      parseSimpleOperatorExpression(parseCasts);
      t = 1;
    }
    changeLevel(-1);
    return t;
  }

  private int parseSimpleOperatorExpression(boolean parseCasts) throws ParseException {
    changeLevel(1);
    startWrapGroup(3);
    int t;
    t = parseMultiplicativeExpression(parseCasts);
    while (lookaheadSimpleOperator(Integer.MAX_VALUE)) {
      // This level consumes no operator token. Operands that follow each other directly are kept
      // apart by a forced space, and a wrap may happen between them. The lookahead is unbounded.
      forceSpace();
      markWrapPosition(3);
      parseMultiplicativeExpression(parseCasts);
      t = 1;
    }
    changeLevel(-1);
    return t;
  }

  private int parseMultiplicativeExpression(boolean parseCasts) throws ParseException {
    changeLevel(1);
    startWrapGroup(2);

    int t;
    t = parsePointerToMemberExpression(parseCasts);
    while (lookaheadMultiplicativeOperator(2)) {
      setLeadingPadding(settings.getBoolean("paddingMultiplicativeOperators"));
      if (settings.getBAWrappingIndex("wrapNumericalOperators") == 0) {
        markWrapPosition(2);
      }
      int n2 = lookahead == -1 ? peekNextKind() : lookahead;
      switch (n2) {
        case 56:
          consumeToken(56);
          break;
        case 57:
          consumeToken(57);
          // keeps the operator apart from a following '*'
          if (isTokenImage(1, "*")) {
            forceSpace();
          }
          break;
        case 58:
          consumeToken(58);
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
      }
      setTrailingPadding(settings.getBoolean("paddingMultiplicativeOperators"));
      if (settings.getBAWrappingIndex("wrapNumericalOperators") == 1) {
        markWrapPosition(2);
      }
      parsePointerToMemberExpression(parseCasts);
      t = 1;
    }
    changeLevel(-1);
    return t;
  }

  /**
   * This level opens no level and no wrap group, and its operators get no padding.
   */
  private int parsePointerToMemberExpression(boolean parseCasts) throws ParseException {
    int types = parseCastOrUnaryExpression(parseCasts);
    while (lookaheadPointerToMemberOperator(2)) {
      int n2 = lookahead == -1 ? peekNextKind() : lookahead;
      switch (n2) {
        case 65:
          consumeToken(65);
          break;
        case 66:
          consumeToken(66);
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
      }
      parseCastOrUnaryExpression(parseCasts);
      types = 1;
    }
    return types;
  }

  private int parseCastOrUnaryExpression(boolean parseCasts) throws ParseException {
    // This stays 1 for C-style casts, C++ style casts and function-pointer types. Only the
    // unary-expression path replaces it.
    int t2 = 1;
    if (lookaheadCast(Integer.MAX_VALUE)) {
      // cast-expression
      consumeToken(23);
      setLeadingPadding(settings.getBoolean("paddingCastParentheses"));
      parseCastType(parseCasts);
      setTrailingPadding(settings.getBoolean("paddingCastParentheses"));
      consumeToken(24);
      setSpace(settings.getBoolean("spaceAfterCastParentheses"));
      // The recursion lets casts follow one another, as in (a)(b)x, and then ends in a unary
      // expression.
      parseCastOrUnaryExpression(parseCasts);
    } else {
      castOrUnary:
      switch (lookahead == -1 ? peekNextKind() : lookahead) {
        case 123:
        case 124:
        case 125:
        case 126:
          // C++ style casts
          switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 123:
              consumeToken(123);
              break;
            case 124:
              consumeToken(124);
              break;
            case 125:
              consumeToken(125);
              break;
            case 126:
              consumeToken(126);
              break;
            default:
              consumeToken(-1);
              throw new ParseException();
          }
          // Both the C-style cast and this C++ style cast path return 1 through t2.
          setSpace(settings.getBoolean("spaceBeforeBracesOfTemplates"));
          consumeToken(49);
          setLeadingPadding(settings.getBoolean("paddingBracesOfTemplates"));
          changeLevel(1);
          processDeclarationSpecifiers(null, null, null, null, parseCasts);
          changeLevel(-1);
          setTrailingPadding(settings.getBoolean("paddingBracesOfTemplates"));
          consumeToken(50);
          // keeps the closing '>' apart from a following '>'
          if (isTokenImage(1, ">")) {
            forceSpace();
          }
          parseCastOperand(parseCasts);
          break;
        default:
          if (lookaheadFunctionPointerType(Integer.MAX_VALUE)) {
            Token t = getToken(1);
            processDeclarationSpecifiers(t, null, null, null, true);
            String s = getLastToken().image;
            // The spacing after the return type depends on its last token. It uses the ampersand
            // or star settings, or their "InTypes" variants when pointers align to types. Any
            // other last token gets a forced space.
            if ("&".equals(s)) {
              setSpace(settings.getBoolean("alignAmpersandsPointersToTypes")
                      ? settings.getBoolean("spaceAfterPointerAmpersandsInTypes")
                      : settings.getBoolean("spaceAfterPointerAmpersands"));
            } else if ("*".equals(s)) {
              setSpace(settings.getBoolean("alignStarPointersToTypes")
                      ? settings.getBoolean("spaceAfterPointerStarsInTypes")
                      : settings.getBoolean("spaceAfterPointerStars"));
            } else {
              forceSpace();
            }
            consumeToken(23);
            setLeadingPadding(settings.getBoolean("paddingCastParentheses"));
            // Each token of kind 143 is consumed with a forced space after it, until the first
            // other kind, which must be the pointer star. Anything else makes consumeToken fail.
            while (true) {
              switch (lookahead == -1 ? peekNextKind() : lookahead) {
                case 143:
                  consumeToken(143);
                  forceSpace();
                  continue;
                default:
                  setSpace(settings.getBoolean("alignStarPointersToTypes")
                          ? settings.getBoolean("spaceBeforePointerStarsInTypes")
                          : settings.getBoolean("spaceBeforePointerStars"));
                  consumeToken(56);
                  setTrailingPadding(settings.getBoolean("paddingCastParentheses"));
                  consumeToken(24);
                  setSpace(settings.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
                  consumeToken(23);
                  setLeadingPadding(settings.getBoolean("paddingMethodConstructorDeclarationParentheses"));
                  if (lookaheadParameterList(1)) {
                    if (lookaheadParameter(1)) {
                      changeLevel(1);
                      startWrapGroup(8);
                      processDeclarationSpecifiers(t, null, null, null, true);
                      while (lookaheadMoreParameters(2)) {
                        setSpace(settings.getBoolean("spaceBeforeCommas"));
                        consumeToken(28);
                        setSpace(settings.getBoolean("spaceAfterCommas"));
                        markWrapPosition(8);
                        processDeclarationSpecifiers(t, null, null, null, true);
                      }
                      // A comma before the ellipsis is optional. Both "a, ..." and "a ..." are
                      // accepted.
                      if (lookaheadEllipsis(2)) {
                        switch (lookahead == -1 ? peekNextKind() : lookahead) {
                          case 28:
                            setSpace(settings.getBoolean("spaceBeforeCommas"));
                            consumeToken(28);
                            setSpace(settings.getBoolean("spaceAfterCommas"));
                            break;
                          default:
                            break;
                        }
                        setSpace(settings.getBoolean("spaceBeforeEllipses"));
                        consumeToken(30);
                      }
                    } else {
                      switch (lookahead == -1 ? peekNextKind() : lookahead) {
                        case 30:
                          setSpace(settings.getBoolean("spaceBeforeEllipses"));
                          consumeToken(30);
                          break;
                        default:
                          consumeToken(-1);
                          throw new ParseException();
                      }
                    }
                    changeLevel(-1);
                  }
                  setTrailingPadding(settings.getBoolean("paddingMethodConstructorDeclarationParentheses"));
                  consumeToken(24);
                  // The labeled break leaves the outer switch, so a function-pointer type skips
                  // the unary branch and returns t2 as 1.
                  break castOrUnary;
              }
            }
          }
          if (lookaheadUnaryExpression(1)) {
            t2 = parseUnaryExpression(parseCasts);
            break;
          }
          consumeToken(-1);
          throw new ParseException();
      }
    }
    return t2;
  }
}
