/*
 * Formats Java expressions by recursive descent over a token stream, writing spacing, indent and
 * wrap decisions as it goes. Each method reads the next token kind from the nextKind cache,
 * calling fetchNextKind when the cache is -1, and picks a branch with lookahead checks. It
 * consumes the expected kinds with consumeToken, and between tokens it adds spacing flags read
 * from context settings. primaryExpression and simpleExpression push a nested alignment collection
 * and raise the offset, and undo both at the end, so wrapChainedCalls can hang wrap tokens for
 * chained calls on that collection. Any unexpected kind is consumed as -1, followed by a
 * ParseException.
 */
package jindent.formatter;

import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;

/**
 * Parser code that produces the formatted output for Java input.
 */
public final class JavaTokenProducer extends AbstractTokenProducer implements TokenProducer {

    /**
     * Set only by operatorToken in its kind 72 case; it holds that consumed token after its kind
     * has been rewritten to 5003.
     */
    private Token token;
    /**
     * Cached kind of the next token, where -1 means nothing is cached. Every dispatch reads it
     * through the same conditional, so fetchNextKind runs only when the cache is empty.
     */
    private int nextKind = -1;

    /**
     * Consumes a kind 101 token, then parses the operand as a primary expression, always passing
     * true as the middle flag whatever the caller passed.
     */
    private void printIncrement(boolean first, boolean nativeIf) throws ParseException {
      consumeToken(101);
      primaryExpression(first, true, nativeIf);
    }

  /**
   * Same shape as printIncrement, but for kind 102.
   */
  private void printDecrement(boolean first, boolean nativeIf) throws ParseException {
      consumeToken(102);
        primaryExpression(first, true, nativeIf);
    }

  /**
   * Chooses between three forms: a prefix operator (kind 90 or 91) followed by a recursive unary
   * operand, a cast, or a primary with an optional postfix. The cast checks run before the postfix
   * check, so a parenthesised type that has an operand after it is read as a cast and not as a
   * parenthesised atom.
   */
  private void unaryExpression(boolean first, boolean first2, boolean nativeIf) throws ParseException {
      switch (nextKind == -1 ? fetchNextKind() : nextKind) {
      case 90:
      case 91:
        // The inner switch picks which of the two prefix kinds is present. Each has its own pair
        // of before and after spacing settings.
        switch (nextKind == -1 ? fetchNextKind() : nextKind) {
        case 90:
          // a bang directly after && or || uses its own spacing setting
          boolean multipleBinaryOperator = lastToken().image.equals("&&") || lastToken().image.equals("||")
          ? true
          : false;
          // Directly after && or ||, spaceBeforeBangs is not added at all. For "a && !b", the only
          // spacing flag at the operator is spaceAfterBangsAfterAndOr, added after it is consumed.
          if (!multipleBinaryOperator) {
            addBoolean(context.getBoolean("spaceBeforeBangs"));
          }
          consumeToken(90);
          if (multipleBinaryOperator) {
            addBoolean(context.getBoolean("spaceAfterBangsAfterAndOr"));          
          } else {
            addBoolean(context.getBoolean("spaceAfterBangs"));
          }
          break;
        case 91:
          addBoolean(context.getBoolean("spaceBeforeTildes"));
          consumeToken(91);
          addBoolean(context.getBoolean("spaceAfterTildes"));
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
        }
        // The operand is a full unary expression, so stacked prefix operators recurse here once
        // per operator.
        parseUnaryExpression(first, first2, nativeIf);
        break;
      default:
        // All three cast checks use unlimited lookahead and are tried in order, so the first shape
        // that matches wins.
        if (isCastAhead(Integer.MAX_VALUE)) {
          // Cast whose parentheses hold a primitive type. The operand goes through
          // parseUnaryExpression, between the same padding and trailing-space settings as the
          // other cast shapes.
          if (matchCastOrParen(Integer.MAX_VALUE)) {
            consumeToken(76);
            addOpenBoolean(context.getBoolean("paddingCastParentheses"));
            parsePrimitiveType(true);
            addCloseBoolean(context.getBoolean("paddingCastParentheses"));
            consumeToken(77);
            addBoolean(context.getBoolean("spaceAfterCastParentheses"));
            parseUnaryExpression(first, first2, nativeIf);
          } else if (isCastBeforeOperandAhead(Integer.MAX_VALUE)) {
            consumeToken(76);
            addOpenBoolean(context.getBoolean("paddingCastParentheses"));
            parseTypeWithDims(true);
            // A kind 107 token after the type, still inside the parentheses, is handed to
            // newExpression. Any other kind adds nothing here.
            switch (nextKind == -1 ? fetchNextKind() : nextKind) {
            case 107:
                newExpression();
                break;
            default:
                ;
            }
            addCloseBoolean(context.getBoolean("paddingCastParentheses"));
            consumeToken(77);
            addBoolean(context.getBoolean("spaceAfterCastParentheses"));
            castOperand(first, first2, nativeIf);
          } else if (isCastBeforeUnaryAhead(Integer.MAX_VALUE)) {
            consumeToken(76);
            addOpenBoolean(context.getBoolean("paddingCastParentheses"));
            parseTypeWithDims(true);
            switch (nextKind == -1 ? fetchNextKind() : nextKind) {
            case 107:
                newExpression();
                break;
            default:
                ;
            }
            addCloseBoolean(context.getBoolean("paddingCastParentheses"));
            consumeToken(77);
            addBoolean(context.getBoolean("spaceAfterCastParentheses"));
            unaryExpression(first, first2, nativeIf);
          } else {
            // Reached when isCastAhead held but none of the three shapes matched. It fails the
            // same way as any unknown kind.
            consumeToken(-1);
            throw new ParseException();
          }
        } else if (isPostfixAhead(1)) {
          primaryExpression(first, first2, nativeIf);
          // At most one kind 101 or 102 suffix is consumed. A second one is left for the caller.
          switch (nextKind == -1 ? fetchNextKind() : nextKind) {
          case 101:
          case 102:
            switch (nextKind == -1 ? fetchNextKind() : nextKind) {
            case 101:
              consumeToken(101);
              break;
            case 102:
              consumeToken(102);
              break;
            default:
              consumeToken(-1);
              throw new ParseException();
            }
            break;
          default:
            ;
          }
        } else {
          consumeToken(-1);
          throw new ParseException();
        }
      }
    }

  /**
   * Does the same as the postfix branch of unaryExpression, without the isPostfixAhead check. It
   * passes its three flags to primaryExpression in its own parameter order.
   */
  private void postfixExpression(boolean first, boolean nativeIf, boolean first2) throws ParseException {
      primaryExpression(first, nativeIf, first2);
        switch (nextKind == -1 ? fetchNextKind() : nextKind) {
        case 101:
        case 102:
            switch (nextKind == -1 ? fetchNextKind() : nextKind) {
            case 101:
                consumeToken(101);
                break;
            case 102:
                consumeToken(102);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
            }
            break;
        default:
            ;
        }
    }

  /**
   * Holds the cast branches of unaryExpression without the isCastAhead gate. It tries the
   * primitive, operand and unary shapes in that order and throws if none matches.
   */
  private void castExpression(boolean first, boolean nativeIf, boolean first2) throws ParseException {
      if (matchCastOrParen(Integer.MAX_VALUE)) {
      consumeToken(76);
      addOpenBoolean(context.getBoolean("paddingCastParentheses"));
      parsePrimitiveType(true);
      addCloseBoolean(context.getBoolean("paddingCastParentheses"));
      consumeToken(77);
      addBoolean(context.getBoolean("spaceAfterCastParentheses"));
      parseUnaryExpression(first, nativeIf, first2);
    } else if (isCastBeforeOperandAhead(Integer.MAX_VALUE)) {
      consumeToken(76);
      addOpenBoolean(context.getBoolean("paddingCastParentheses"));
      parseTypeWithDims(true);
      switch (nextKind == -1 ? fetchNextKind() : nextKind) {
      case 107:
          newExpression();
          break;
      default:
          ;
      }
      addCloseBoolean(context.getBoolean("paddingCastParentheses"));
      consumeToken(77);
      addBoolean(context.getBoolean("spaceAfterCastParentheses"));
      castOperand(first, nativeIf, first2);
    } else if (isCastBeforeUnaryAhead(Integer.MAX_VALUE)) {
      consumeToken(76);
      addOpenBoolean(context.getBoolean("paddingCastParentheses"));
      parseTypeWithDims(true);
      switch (nextKind == -1 ? fetchNextKind() : nextKind) {
      case 107:
          newExpression();
          break;
      default:
          ;
      }
      addCloseBoolean(context.getBoolean("paddingCastParentheses"));
      consumeToken(77);
      addBoolean(context.getBoolean("spaceAfterCastParentheses"));
      unaryExpression(first, nativeIf, first2);
    } else {
      consumeToken(-1);
      throw new ParseException();
    }
    }

  /**
   * Consumes kind 107, adds a true spacing flag, then parses a class type. It is used inside cast
   * parentheses.
   */
  private void newExpression() throws ParseException {
        consumeToken(107);
        addBooleanTrue();
        parseClassType();
    }

      /**
       * Parses one primary expression: a method or constructor reference, or an atom. In both
       * cases any chained selectors that follow are parsed too. startToken, the expression's first
       * token, is the wrap reference when chained calls are not aligned on their dots.
       */
      private void primaryExpression(boolean first, boolean nativeIf, boolean first3) throws ParseException {
        
        AlignCollection strategy;
        Token startToken;
        
        // This push and offset increase are matched by one popAlignment and addOffset(-1) on each
        // branch at the end of the method.
        strategy = pushNestedAlignment();
        startToken = getToken(1);
        addOffset(1);
        
        // Seven reference shapes are tested in order. Name, type and expression references all end
        // with kind 73 after the kind 94 token, so the order of the tests decides which parser
        // reads the left-hand side.
        if (isMethodReferenceAhead()) {
          if (isNameMethodReferenceAhead(Integer.MAX_VALUE)) {
          consumeToken(73);
          label_2:
          while (true) {
            switch (nextKind == -1 ? fetchNextKind() : nextKind) {
            case 84:
              ;
              break;
            default:
              break label_2;
            }
            consumeToken(84);
            consumeToken(73);
          }
          addBoolean(context.getBoolean("spaceBeforeMethodReferenceColons"));
          consumeToken(94);
          addBoolean(context.getBoolean("spaceAfterMethodReferenceColons"));
          // Type arguments after the kind 94 token are optional and are entered only on kind 89.
          // The same pattern is repeated in each reference shape.
          switch (nextKind == -1 ? fetchNextKind() : nextKind) {
          case 89:
            parseTypeArguments();
            break;
          default:
            ;
          }
          consumeToken(73);
        } else if (isTypeMethodReferenceAhead(Integer.MAX_VALUE)) {
          parseTypeWithDims(true);
          addBoolean(context.getBoolean("spaceBeforeMethodReferenceColons"));
          consumeToken(94);
          addBoolean(context.getBoolean("spaceAfterMethodReferenceColons"));
          switch (nextKind == -1 ? fetchNextKind() : nextKind) {
          case 89:
            parseTypeArguments();
            break;
          default:
            ;
          }
          consumeToken(73);
        } else if (isExpressionMethodReferenceAhead(Integer.MAX_VALUE)) {
          // The left-hand side gets its own alignment frame, so selectors chained before the kind
          // 94 token wrap relative to that atom. The frame is popped before kind 94, which makes
          // the outer frame current again.
          AlignCollection nestedStrategy = pushNestedAlignment();
          Token nestedStartToken = getToken(1);
          addOffset(1);
          atomExpression(first, nativeIf, first3);
          if (isSelectorAfterAtomAhead(Integer.MAX_VALUE)) {
            wrapChainedCalls(nestedStartToken, nestedStrategy, first, nativeIf,
                first3);
          }
          popAlignment();
          addOffset(-1);
          addBoolean(context.getBoolean("spaceBeforeMethodReferenceColons"));
          consumeToken(94);
          addBoolean(context.getBoolean("spaceAfterMethodReferenceColons"));
          switch (nextKind == -1 ? fetchNextKind() : nextKind) {
          case 89:
            parseTypeArguments();
            break;
          default:
            ;
          }
          consumeToken(73);
        } else if (isSuperMethodReferenceAhead(Integer.MAX_VALUE)) {
          consumeToken(51);
          addBoolean(context.getBoolean("spaceBeforeMethodReferenceColons"));
          consumeToken(94);
          addBoolean(context.getBoolean("spaceAfterMethodReferenceColons"));
          switch (nextKind == -1 ? fetchNextKind() : nextKind) {
          case 89:
            parseTypeArguments();
            break;
          default:
            ;
          }
          consumeToken(73);
        } else if (isQualifiedSuperMethodReferenceAhead(Integer.MAX_VALUE)) {
          // Reads a qualified name ending in a kind 51 token.
          consumeToken(73);
          label_3:
          while (true) {
            // Looks two tokens ahead, so the loop stops before the last kind 84 token, the one
            // that comes before kind 51.
            if (!isQualifierPartAhead(2)) {
              break label_3;
            }
            consumeToken(84);
            consumeToken(73);
          }
          consumeToken(84);
          consumeToken(51);
          addBoolean(context.getBoolean("spaceBeforeMethodReferenceColons"));
          consumeToken(94);
          addBoolean(context.getBoolean("spaceAfterMethodReferenceColons"));
          switch (nextKind == -1 ? fetchNextKind() : nextKind) {
          case 89:
            parseTypeArguments();
            break;
          default:
            ;
          }
          consumeToken(73);
        } else if (isConstructorReferenceAhead(Integer.MAX_VALUE)) {
          // Constructor reference: a class or interface type, optional type arguments, and then
          // kind 42 instead of an identifier.
          parseClassOrInterfaceType();
          addBoolean(context.getBoolean("spaceBeforeMethodReferenceColons"));
          consumeToken(94);
          addBoolean(context.getBoolean("spaceAfterMethodReferenceColons"));
          switch (nextKind == -1 ? fetchNextKind() : nextKind) {
          case 89:
            parseTypeArguments();
            break;
          default:
            ;
          }
          consumeToken(42);
        } else if (isArrayConstructorReferenceAhead(1)) {
          // Array constructor reference, chosen with one token of lookahead. No spacing settings
          // are added around its kind 94 token.
          parsePrimitiveArrayType(first);
          consumeToken(94);
          consumeToken(42);
        } else {
          consumeToken(-1);
          throw new ParseException();
        }
        } else {
          // Outside a reference, only the listed kinds can start an atom, and any other kind
          // throws before atomExpression is entered.
          switch (nextKind == -1 ? fetchNextKind() : nextKind) {
          case 15:
          case 17:
          case 20:
          case 25:
          case 28:
          case 31:
          case 38:
          case 40:
          case 42:
          case 43:
          case 49:
          case 51:
          case 54:
          case 58:
          case 60:
          case 64:
          case 68:
          case 71:
          case 72:
          case 73:
          case 76:
            atomExpression(first, nativeIf, first3);
            break;
          default:
            consumeToken(-1);
            throw new ParseException();
          }
        }
        // Selectors after the whole primary are wrapped against the outer frame and startToken.
        // Both branches then pop that frame and lower the offset.
        if (isSelectorAhead(Integer.MAX_VALUE)) {
          wrapChainedCalls(startToken, strategy, first, nativeIf, first3);
          popAlignment();
          addOffset(-1);
        } else {
          popAlignment();
          addOffset(-1);
        }
      }

      /**
       * Same frame handling as the non-reference path of primaryExpression, but with no list of
       * allowed kinds, and it uses isSelectorAfterAtomAhead to decide whether to wrap selectors.
       */
      private void simpleExpression(boolean first, boolean nativeIf, boolean first2) throws ParseException {
        
        AlignCollection strategy;
        Token startToken;
        
        strategy = pushNestedAlignment();
        startToken = getToken(1);
        addOffset(1);
        
        atomExpression(first, nativeIf, first2);
        if (isSelectorAfterAtomAhead(Integer.MAX_VALUE)) {
          wrapChainedCalls(startToken, strategy, first, nativeIf, first2);
        }
        popAlignment();
        addOffset(-1);
      }

  /**
   * Parses the first element of a primary: operator-like tokens, class instance creation, kinds 51
   * and 54, a parenthesised expression, a qualified prefix, or an identifier.
   */
  private void atomExpression(boolean first, boolean nativeIf, boolean first2) throws ParseException {
      switch (nextKind == -1 ? fetchNextKind() : nextKind) {
      case 28:
      case 43:
      case 58:
      case 64:
      case 68:
      case 71:
      case 72:
        operatorToken();
        break;
      case 42:
        formatClassInstanceCreation(first, nativeIf, first2);
        break;
      case 51:
        consumeToken(51);
        break;
      case 54:
        consumeToken(54);
        break;
      case 76:
        consumeToken(76);
        // Padding flags go inside the parentheses around a full nested expression, controlled by
        // paddingExpressionParentheses.
        addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
        parseExpression(first, nativeIf, first2);
        addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
        consumeToken(77);
        break;
      default:
        // When the prefix scan matches, a result type is parsed and then kinds 84 and 21 are
        // consumed. Otherwise only a bare kind 73 is accepted.
        if (scanPrimaryPrefix(Integer.MAX_VALUE)) {
          parseResultType();
          consumeToken(84);
          consumeToken(21);
        } else {
          switch (nextKind == -1 ? fetchNextKind() : nextKind) {
          case 73:
              consumeToken(73);
              break;
          default:
              consumeToken(-1);
              throw new ParseException();
          }
        }
      }
    }

  /**
   * Parses a run of selectors, one per pass of the do-while, until hasMoreSelectors fails. Method
   * calls reached through a dot can create WrapTokens and add them to strategy. Other selectors
   * only add indent or spacing.
   */
  private void wrapChainedCalls(Token startToken, AlignCollection strategy, boolean first, boolean nativeIf,
      boolean first2) throws ParseException {
      // Makes spaceBeforeBrackets apply once per run of bracket selectors. In a[i][j], the flag is
      // added before the first bracket only, because afterBracket is already true at the second.
      boolean afterBracket = false;
      boolean alignWrappedChainedMethodConstructorCalls = context.getBoolean("alignWrappedChainedMethodConstructorCalls");
      WrapToken wrapToken = null;
      // the dot of the first chained call, used as alignment reference
      Token currentToken = null;
        do {
            if (getToken(1).image.equals("[")) {
              if (!afterBracket) {
                addBoolean(context.getBoolean("spaceBeforeBrackets"));
              }
              afterBracket = true;
            } else {
              afterBracket = false;
            }
            // Kind 51, 54, 21 and allocation selectors each add one indentSize level before the
            // dot, whatever the wrapChainedMethodConstructorCallOperator setting.
            if (isSuperSelectorAhead(2)) {
              addIndentValue(1, context.getNumber("indentSize"));
            consumeToken(84);
              consumeToken(51);
            } else if (isThisSelectorAhead(2)) {
                addIndentValue(1, context.getNumber("indentSize"));
                consumeToken(84);
              consumeToken(54);
            } else if (isClassSelectorAhead(2)) {
                addIndentValue(1, context.getNumber("indentSize"));
                consumeToken(84);
              consumeToken(21);
            } else if (isAllocationSelectorAhead(2)) {
              addIndentValue(1, context.getNumber("indentSize"));
              consumeToken(84);
              formatClassInstanceCreation(first, nativeIf, first2);
            } else{
                switch (nextKind == -1 ? fetchNextKind() : nextKind) {
                        case 80:
                        // Index selector: the inner expression is parsed with first set to true.
                        // It sits between markBracketStart and markBracketEnd and padding flags.
                        consumeToken(80);
                        addOpenBoolean(context.getBoolean("paddingBrackets"));
                        markBracketStart();
                      parseExpression(true, nativeIf, first2);
                        markBracketEnd();
                        addCloseBoolean(context.getBoolean("paddingBrackets"));
                        consumeToken(81);
                        break;
                    default:
                  // Arguments right after the previous selector, with no dot, get only the
                  // call-parentheses spacing flag before them.
                  if (isArgumentsAhead(Integer.MAX_VALUE)) {
                      addBoolean(context.getBoolean("spaceBeforeMethodConstructorCallParentheses"));
                      formatMethodCallArguments(lastToken(), first, nativeIf, first2);
                      break;
                  }
                  if (scanTypeArgsPrefix(Integer.MAX_VALUE)) {
                    // A wrap before the dot applies when the operator index is 0. With alignment
                    // on, the first dotted call gets none, because currentToken is still null. In
                    // a.b().c(), only .c() can wrap, aligned to the dot before b.
                    if ((!alignWrappedChainedMethodConstructorCalls || currentToken != null)
                            && context.getBAWrappingIndex("wrapChainedMethodConstructorCallOperator") == 0) {
                        final int indent = context.getNumber("indentWrappedChainedMethodConstructorCalls");

                        // Gives 3 when wrapLines is off. Otherwise it gives the
                        // wrapChainedMethodConstructorCalls index, which both arms of the first
                        // check read, so first does not change the value.
                        final int wrappingWrappedIndex = context.getBoolean("wrapLines") ? first ? context
                                .getWrappingIndex("wrapChainedMethodConstructorCalls")
                                : context.getWrappingIndex("wrapChainedMethodConstructorCalls") : 3;

                        // With nativeIf set or index 1, a fixed indent is added instead. Index 3
                        // enters this branch but makes neither a wrap token nor an indent.
                        if (!nativeIf && wrappingWrappedIndex != 1) {
                         if (wrappingWrappedIndex == 2 || wrappingWrappedIndex == 0) {
                          wrapToken = new WrapToken(context);
                          // Mode mapping: index 0 gives mode 3; index 2 gives mode 1 when first is
                          // true and mode 2 otherwise.
                          if (wrappingWrappedIndex == 0) {
                              wrapToken.mode = 3;
                          } else if (first) {
                              wrapToken.mode = 1;
                          } else {
                              wrapToken.mode = 2;
                          }
                          // Aligned wraps use the first call's dot as reference. Unaligned wraps
                          // use startToken measured from the start of its line. Either way, the
                          // token is applied before it is added to strategy.
                          if (alignWrappedChainedMethodConstructorCalls) {
                              wrapToken.setReferenceToken(currentToken);
                              wrapToken.setReferenceOffset(indent);
                              wrapToken.setCollection(strategy);
                               applyWrapToken(wrapToken);
                              strategy.addCollection(wrapToken);
                          } else {
                              wrapToken.setReferenceToken(startToken);
                              wrapToken.setReferenceOffset(indent);
                              wrapToken.setUseLineStart(true);
                              wrapToken.setCollection(strategy);
                             applyWrapToken(wrapToken);
                             strategy.addCollection(wrapToken);
                          }
                         }
                     } else {
                         addIndentValue(1, indent);
                     }
                    }

                    // The dot is kept so that the first one can become the alignment reference
                    // below.
                    Token currentDotToken = consumeToken(84);

                    // The same wrap decision as above, made after the dot when the operator index
                    // is 1, so the dot stays at the end of the line it follows.
                    if ((!alignWrappedChainedMethodConstructorCalls || currentToken != null)
                            && context.getBAWrappingIndex("wrapChainedMethodConstructorCallOperator") == 1) {
                        final int indent = context.getNumber("indentWrappedChainedMethodConstructorCalls");
                        final int wrappingWrappedIndex = context.getBoolean("wrapLines") ? first ? context
                                .getWrappingIndex("wrapChainedMethodConstructorCalls")
                                : context.getWrappingIndex("wrapChainedMethodConstructorCalls") : 3;

                        if (!nativeIf && wrappingWrappedIndex != 1) {
                            if (wrappingWrappedIndex == 2 || wrappingWrappedIndex == 0) {
                                wrapToken = new WrapToken(context);

                                if (wrappingWrappedIndex == 0) {
                                    wrapToken.mode = 3;
                                } else if (first) {
                                    wrapToken.mode = 1;
                                } else {
                                    wrapToken.mode = 2;
                                }
                                if (alignWrappedChainedMethodConstructorCalls) {
                                    wrapToken.setReferenceToken(currentToken);
                                    wrapToken.setReferenceOffset(indent);
                                    wrapToken.setCollection(strategy);
                                    applyWrapToken(wrapToken);
                                    strategy.addCollection(wrapToken);
                                } else {
                                    wrapToken.setReferenceToken(startToken);
                                    wrapToken.setReferenceOffset(indent);
                                    wrapToken.setUseLineStart(true);
                                    wrapToken.setCollection(strategy);
                                    applyWrapToken(wrapToken);
                                    strategy.addCollection(wrapToken);
                                }
                            }
                        } else {
                            addIndentValue(1, indent);
                        }
                    }
                    
                    // Only the first dotted call's dot is recorded. All later aligned wraps refer
                    // to it.
                    if (currentToken == null) {
                        currentToken = currentDotToken;
                    }
                        
                    switch (nextKind == -1 ? fetchNextKind() : nextKind) {
                    case 89:
                        parseTypeArgumentBlock();
                        break;
                    default:
                        
                    }
                    consumeToken(73);
                    addBoolean(context.getBoolean("spaceBeforeMethodConstructorCallParentheses"));
                    formatMethodCallArguments(lastToken(), first, nativeIf, first2);
                    // A mode 1 wrap is bounded by the last token of its argument list and then
                    // dropped, so it is not reused by a later call in the chain.
                    if (wrapToken != null && wrapToken.mode == 1) {
                     wrapToken.setExceedingToken(lastToken());
                     wrapToken = null;
                 }
                    break;
                  }
                  // Field access adds one indentSize level before or after the dot, depending on
                  // the operator index. It never creates a wrap token, and index values other than
                  // 0 and 1 add no indent.
                  if (isFieldSelectorAhead(Integer.MAX_VALUE)) {
                          if (context.getBAWrappingIndex("wrapChainedMethodConstructorCallOperator") == 0) {
                            addIndentValue(1, context.getNumber("indentSize"));
                        }
                        consumeToken(84);
                        if (context.getBAWrappingIndex("wrapChainedMethodConstructorCallOperator") == 1) {
                            addIndentValue(1, context.getNumber("indentSize"));
                        }
                        consumeToken(73);
                        break;
                  }
                        switch (nextKind == -1 ? fetchNextKind() : nextKind) {
                        case 89:
                            parseTypeArgumentBlock();
                            // In a do-while, continue jumps to the hasMoreSelectors check, so type
                            // arguments with nothing after them end the pass like any other
                            // selector.
                            continue;
                        default:
                            consumeToken(-1);
                            throw new ParseException();
                        }
                }
            }
        } while (hasMoreSelectors(Integer.MAX_VALUE));
    }

  /**
   * Consumes one operator-like token for atomExpression, and throws on any other kind.
   */
  private void operatorToken() throws ParseException {
      switch (nextKind == -1 ? fetchNextKind() : nextKind) {
      case 28:
      case 58:
        // Both kinds in this case group are simply consumed as they are.
        switch (nextKind == -1 ? fetchNextKind() : nextKind) {
        case 28:
          consumeToken(28);
          break;
        case 58:
          consumeToken(58);
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
        }
        break;
      case 43:
        consumeToken(43);
        break;
      case 64:
        consumeToken(64);
        break;
      case 68:
        consumeToken(68);
        break;
      case 71:
        consumeToken(71);
        break;
      case 72:
        // Only this kind is saved in the field. Its kind is rewritten to 5003, which is what later
        // readers of that token object see.
        token = consumeToken(72);
        token.kind = 5003;
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
      }
    }

  /**
   * Accepts only kind 28 or kind 58, with no spacing flags. Any other kind throws.
   */
  private void relationalOperator() throws ParseException {
      switch (nextKind == -1 ? fetchNextKind() : nextKind) {
      case 28:
        consumeToken(28);
        break;
      case 58:
        consumeToken(58);
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
      }
    }

  /**
   * Consumes a kind 43 token with no lookahead and no spacing, leaving the check of the kind to
   * consumeToken.
   */
  private void emitSimpleToken() throws ParseException {
      consumeToken(43);
    }

}
