package jindent.formatter;

/**
 * Recursive-descent parser that writes formatting decisions while it consumes tokens. Every switch
 * reads the cached `lookahead` kind, or peeks when it is -1.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {

  // kind of the next token once it has been peeked, -1 while it is still unread
  private int lookahead;

  /**
   * Parses one unary expression. Repeated kind-59 or kind-60 prefixes are consumed one per
   * recursive call, so nesting depth grows with the number of prefixes.
   */
  private int parseUnary(final boolean canBreakBefore) throws ParseException
  {
    // Paired with `addOffset(-1)` at the end. A thrown ParseException skips that call, so every
    // normal path must reach the end for the offset to balance.
    addOffset(1);
    tokenAt(1);
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 59:
      consumeToken(59);
      parseUnary(canBreakBefore);
      break;
    case 60:
      consumeToken(60);
      parseUnary(canBreakBefore);
      break;
    default:
      // The bounded lookahead of 3 tokens picks the prefix-operator branch. The cast and sizeof
      // tests below scan without a limit.
      if (lookaheadAlt30(3)) {
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
        case 46:
          consumeToken(46);
          // Spacing flags follow a fixed order. The "before" flag is added before `consumeToken`
          // and the "after" flag after it, so swapping them moves the space to the other side of
          // the token.
          addBoolean(context.getBoolean("spaceAfterPointerAmpersands"));
          break;
        case 54:
          consumeToken(54);
          break;
        case 55:
          consumeToken(55);
          break;
        case 56:
          consumeToken(56);
          addBoolean(context.getBoolean("spaceAfterPointerStars"));
          break;
        case 61:
          addBoolean(context.getBoolean("spaceBeforeTildes"));
          consumeToken(61);
          addBoolean(context.getBoolean("spaceAfterTildes"));
          break;
        case 62:
          {
            // The previous token's text decides the spacing. After "&&" or "||" the before-space
            // flag is skipped and a separate after-space setting applies.
            final boolean isAndOr = currentOrLastToken().g.equals("&&")
                || currentOrLastToken().g.equals("||");
            if (!isAndOr) {
              addBoolean(context.getBoolean("spaceBeforeBangs"));
            }
            consumeToken(62);
            if (isAndOr) {
              addBoolean(context.getBoolean("spaceAfterBangsAfterAndOr"));
            }
            else {
              addBoolean(context.getBoolean("spaceAfterBangs"));
            }
          }
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
        }
        // The operand after a prefix operator is parsed with the caller's break permission.
        parseCastOrUnaryExpression(canBreakBefore);
      }
      else if (lookaheadAlt31(Integer.MAX_VALUE)) {
        // Cast form: the type id sits between kind 23 and kind 24, with padding on both inner
        // sides.
        consumeToken(23);
        addOpenBoolean(context.getBoolean("paddingCastParentheses"));
        parseTypeId(true);
        addCloseBoolean(context.getBoolean("paddingCastParentheses"));
        consumeToken(24);
        addBoolean(context.getBoolean("spaceAfterCastParentheses"));
        parseCastOrUnaryExpression(canBreakBefore);
      }
      else {
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
        case 101:
          consumeToken(101);
          // Parenthesized sizeof. A brace list, a type id and an expression are tried in that
          // order, and none matching is an error.
          if (lookaheadAlt28(Integer.MAX_VALUE)) {
            addBoolean(context.getBoolean("spaceBeforeSizeOfParentheses"));
            consumeToken(23);
            addOpenBoolean(context.getBoolean("paddingSizeOfParentheses"));
            if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
              // The extra indent is added only when wrapping after the opening parenthesis is
              // allowed.
              addIndentValue(14, context.getNumber("indentSize"));
            }
            if (lookaheadAlt25(Integer.MAX_VALUE)) {
              parseBraceList();
            }
            else if (lookaheadAlt26(Integer.MAX_VALUE)) {
              parseTypeId(true);
            }
            else if (lookaheadAlt27(Integer.MAX_VALUE)) {
              // An operand inside the parentheses may always break, whatever the caller allowed.
              parseUnary(true);
            }
            else {
              consumeToken(-1);
              throw new ParseException();
            }
            addCloseBoolean(context.getBoolean("paddingSizeOfParentheses"));
            consumeToken(24);
          }
          else if (lookaheadAlt29(1)) {
            // Non-parenthesized form: an operand, then a further unary expression.
            parseOperand();
            parseUnary(canBreakBefore);
          }
          else {
            consumeToken(-1);
            throw new ParseException();
          }
          break;
        default:
          if (lookaheadAlt32(1)) {
            // Anything else must be a postfix expression, whose first token is passed as the
            // anchor for alignment.
            insertBoolean(tokenAt(1), canBreakBefore);
          }
          else {
            consumeToken(-1);
            throw new ParseException();
          }
        }
      }
    }
    addOffset(-1);
    // Every path that does not throw returns 2. The recursive calls above discard it.
    return 2;
  }

  /**
   * Parses an optionally scoped name followed by either a parenthesized type id or operand
   * suffixes. This sequence is repeated inside insertBoolean and parsePrimary, so changes here
   * must be copied there.
   */
  private void parseDeclarator(final boolean canBreakBefore) throws ParseException
  {
    // Captured before the optional scope token, so later alignment markers anchor on the first
    // token of the whole construct.
    final Token operand = tokenAt(1);
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 25:
      addBoolean(context.getBoolean("spaceBeforeScopes"));
      consumeToken(25);
      addBoolean(context.getBoolean("spaceAfterScopes"));
      break;
    default:
      break;
    }
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 92:
      consumeToken(92);
      break;
    default:
      // A kind-143 token is accepted here only when `containsNew` holds for its text. Otherwise
      // parsing fails.
      if (tokenAt(1).b == 143
          && containsNew(tokenAt(1).g)) {
        consumeToken(143);
      }
      else {
        consumeToken(-1);
        throw new ParseException();
      }
    }
    if (lookaheadAlt36(Integer.MAX_VALUE)) {
      consumeToken(23);
      addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
      addOffset(1);
      if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
        addIndentValue(14, context.getNumber("indentSize"));
      }
      parseTypeId(true);
      addOffset(-1);
      addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
      consumeToken(24);
    }
    else if (lookaheadAlt37(1)) {
      // The alignment marker is placed before the parenthesized type or operand only when
      // lookaheadAlt33 matches. lookaheadAlt38 below may add a second one after.
      if (lookaheadAlt33(Integer.MAX_VALUE)) {
        containsAlignmentMarker(operand, canBreakBefore);
      }
      if (lookaheadAlt34(Integer.MAX_VALUE)) {
        consumeToken(23);
        addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
        addOffset(1);
        if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
          addIndentValue(14, context.getNumber("indentSize"));
        }
        parseTypeId(true);
        addOffset(-1);
        addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
        consumeToken(24);
      }
      else if (lookaheadAlt35(Integer.MAX_VALUE)) {
        parseOperand();
        parseDeclaratorSuffixes();
      }
      else {
        consumeToken(-1);
        throw new ParseException();
      }
    }
    else {
      consumeToken(-1);
      throw new ParseException();
    }
    if (lookaheadAlt38(Integer.MAX_VALUE)) {
      containsAlignmentMarker(operand, canBreakBefore);
    }
    if (lookaheadAlt39(Integer.MAX_VALUE)) {
      // The expression list's argument is whatever `clearNextToken()` returns, so that call
      // happens before the list is parsed.
      parseExpressionList(clearNextToken());
    }
  }

  private void parseDeclaratorSuffixes() throws ParseException
  {
    parseDeclaratorList(null, null, null, null, true);
    if (lookaheadAlt40(Integer.MAX_VALUE)) {
      parseArraySuffixes();
    }
  }

  /**
   * Either one or more bracket groups, or pointer operators and qualifiers, optionally followed
   * recursively by more suffixes.
   */
  private void parseArraySuffixes() throws ParseException
  {
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 21:
      addBoolean(context.getBoolean("spaceBeforeBrackets"));
      // A do-while, so at least one bracket group is consumed. Each further group needs
      // lookaheadAlt42 to match two tokens ahead.
      do {
        consumeToken(21);
        addOpenBoolean(context.getBoolean("paddingBrackets"));
        // parseArrayBody and closeArrayBody must stay paired around the expression list.
        parseArrayBody();
        parseExpressionList(true);
        closeArrayBody();
        addCloseBoolean(context.getBoolean("paddingBrackets"));
        consumeToken(22);
      }
      while (lookaheadAlt42(2));
      break;
    case 25:
    case 46:
    case 56:
    case 143:
      parsePointerOperators2();
      parseCvQualifiers();
      if (lookaheadAlt41(2)) {
        parseArraySuffixes();
      }
      break;
    default:
      consumeToken(-1);
      throw new ParseException();
    }
  }

  /**
   * Same bracket loop as the first case of parseArraySuffixes. The space-before flag is added once
   * for the whole run, not per group.
   */
  private void parseBrackets() throws ParseException
  {
    addBoolean(context.getBoolean("spaceBeforeBrackets"));
    do {
      consumeToken(21);
      addOpenBoolean(context.getBoolean("paddingBrackets"));
      parseArrayBody();
      parseExpressionList(true);
      closeArrayBody();
      addCloseBoolean(context.getBoolean("paddingBrackets"));
      consumeToken(22);
    }
    while (lookaheadAlt42(2));
  }

  private void parseCallSuffix(final Token operand, final boolean canBreakBefore) throws ParseException
  {
    containsAlignmentMarker(operand, canBreakBefore);
  }

  /**
   * A scope token may come first. Kind 76 is required.
   */
  private void parseNewExpression() throws ParseException
  {
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 25:
      addBoolean(context.getBoolean("spaceBeforeScopes"));
      consumeToken(25);
      addBoolean(context.getBoolean("spaceAfterScopes"));
      break;
    default:
      break;
    }
    consumeToken(76);
    // When the next text is "[" the operand is skipped, so the bracket switch below sees it.
    if (!hasTextAt(1, "[")) {
      parseOperand();
    }
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 21:
      addBoolean(context.getBoolean("spaceBeforeBrackets"));
      // Only an empty pair is accepted here: kind 22 is consumed right after kind 21.
      consumeToken(21);
      addOpenBoolean(context.getBoolean("paddingBrackets"));
      addCloseBoolean(context.getBoolean("paddingBrackets"));
      consumeToken(22);
      addBoolean(context.getBoolean("spaceAfterBrackets"));
      break;
    default:
      break;
    }
    parseCastOrUnaryExpression(true);
  }

  private void parsePointerOperator() throws ParseException
  {
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 46:
      consumeToken(46);
      addBoolean(context.getBoolean("spaceAfterPointerAmpersands"));
      break;
    case 54:
      consumeToken(54);
      break;
    case 55:
      consumeToken(55);
      break;
    case 56:
      consumeToken(56);
      addBoolean(context.getBoolean("spaceAfterPointerStars"));
      break;
    case 61:
      addBoolean(context.getBoolean("spaceBeforeTildes"));
      consumeToken(61);
      addBoolean(context.getBoolean("spaceAfterTildes"));
      break;
    case 62:
      {
        final boolean isAndOr = currentOrLastToken().g.equals("&&")
            || currentOrLastToken().g.equals("||");
        if (!isAndOr) {
          addBoolean(context.getBoolean("spaceBeforeBangs"));
        }
        consumeToken(62);
        if (isAndOr) {
          addBoolean(context.getBoolean("spaceAfterBangsAfterAndOr"));
        }
        else {
          addBoolean(context.getBoolean("spaceAfterBangs"));
        }
      }
      break;
    default:
      consumeToken(-1);
      throw new ParseException();
    }
  }

  private void insertBoolean(final Token operand, final boolean canBreakBefore) throws ParseException
  {
    // Postfix expression: a primary form, then any number of suffixes. The first branch duplicates
    // parsePrimary's body.
    if (lookaheadAlt45(3)) {
      switch (lookahead == -1 ? peekNextKind() : lookahead) {
      case 107:
        consumeToken(107);
        break;
      default:
        if (lookaheadAlt49(Integer.MAX_VALUE)) {
          parseBraceList();
        }
        else {
          switch (lookahead == -1 ? peekNextKind() : lookahead) {
          case 23:
            consumeToken(23);
            addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
            parseExpressionList(true);
            addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
            consumeToken(24);
            break;
          default:
            if (lookaheadAlt50(Integer.MAX_VALUE)) {
              // A separate anchor is used because `operand` refers to the first token of the whole
              // postfix expression.
              final Token operand2 = tokenAt(1);
              switch (lookahead == -1 ? peekNextKind() : lookahead) {
              case 25:
                addBoolean(context.getBoolean("spaceBeforeScopes"));
                consumeToken(25);
                addBoolean(context.getBoolean("spaceAfterScopes"));
                break;
              default:
                break;
              }
              switch (lookahead == -1 ? peekNextKind() : lookahead) {
              case 92:
                consumeToken(92);
                break;
              default:
                if (tokenAt(1).b == 143
                    && containsNew(tokenAt(1).g)) {
                  consumeToken(143);
                }
                else {
                  consumeToken(-1);
                  throw new ParseException();
                }
              }
              if (lookaheadAlt36(Integer.MAX_VALUE)) {
                consumeToken(23);
                addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
                addOffset(1);
                if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
                  addIndentValue(14, context.getNumber("indentSize"));
                }
                parseTypeId(true);
                addOffset(-1);
                addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
                consumeToken(24);
              }
              else if (lookaheadAlt37(1)) {
                if (lookaheadAlt33(Integer.MAX_VALUE)) {
                  containsAlignmentMarker(operand2, canBreakBefore);
                }
                if (lookaheadAlt34(Integer.MAX_VALUE)) {
                  consumeToken(23);
                  addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
                  addOffset(1);
                  if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
                    addIndentValue(14, context.getNumber("indentSize"));
                  }
                  parseTypeId(true);
                  addOffset(-1);
                  addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
                  consumeToken(24);
                }
                else if (lookaheadAlt35(Integer.MAX_VALUE)) {
                  parseOperand();
                  parseDeclaratorSuffixes();
                }
                else {
                  consumeToken(-1);
                  throw new ParseException();
                }
              }
              else {
                consumeToken(-1);
                throw new ParseException();
              }
              if (lookaheadAlt38(Integer.MAX_VALUE)) {
                containsAlignmentMarker(operand2, canBreakBefore);
              }
              if (lookaheadAlt39(Integer.MAX_VALUE)) {
                parseExpressionList(clearNextToken());
              }
            }
            else if (lookaheadAlt51(Integer.MAX_VALUE)) {
              parseNewExpression();
            }
            else if (lookaheadAlt52(Integer.MAX_VALUE)) {
              parseTypeName();
            }
            else if (lookaheadAlt53(1)) {
              parseTypeKeyword();
            }
            else {
              consumeToken(-1);
              throw new ParseException();
            }
          }
        }
      }
      {
        // Suffixes repeat while lookaheadAlt43 matches two tokens ahead. Each pass handles exactly
        // one suffix.
        while (lookaheadAlt43(2)) {
          switch (lookahead == -1 ? peekNextKind() : lookahead) {
          case 21:
            addBoolean(context.getBoolean("spaceBeforeBrackets"));
            consumeToken(21);
            addOpenBoolean(context.getBoolean("paddingBrackets"));
            parseArrayBody();
            parseExpressionList(true);
            closeArrayBody();
            addCloseBoolean(context.getBoolean("paddingBrackets"));
            consumeToken(22);
            break;
          case 23:
            // A suffix of kind 23 aligns against the expression's first token, not the suffix
            // itself.
            containsAlignmentMarker(operand, canBreakBefore);
            break;
          case 59:
            consumeToken(59);
            break;
          case 60:
            consumeToken(60);
            break;
          case 63:
            consumeToken(63);
            // After kind 63 or kind 64 a type name follows, indented by one indent step. Only kind
            // 64 gets the pointer-operator padding.
            addIndentValue(1, context.getNumber("indentSize"));
            parseTypeName();
            break;
          case 64:
            addOpenBoolean(context.getBoolean("paddingPointerOperators"));
            consumeToken(64);
            addIndentValue(1, context.getNumber("indentSize"));
            addCloseBoolean(context.getBoolean("paddingPointerOperators"));
            parseTypeName();
            break;
          default:
            consumeToken(-1);
            throw new ParseException();
          }
        }
      }
    }
    else if (lookaheadAlt46(Integer.MAX_VALUE)) {
      // lookaheadNotVo(2) decides between a builtin type and an unqualified name before the
      // parenthesized list.
      if (lookaheadNotVo(2)) {
        parseBuiltinType();
      }
      else {
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
        case 25:
        case 116:
        case 143:
          parseUnqualifiedName();
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
        }
      }
      consumeToken(23);
      addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
      // The argument list may be empty. Only the padding flags and both parentheses are emitted
      // then.
      if (lookaheadAlt44(1)) {
        parseCommaList(true);
      }
      addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
      consumeToken(24);
    }
    else {
      // As a last resort only a kind-143 token is accepted, handled as a preprocessor block.
      switch (lookahead == -1 ? peekNextKind() : lookahead) {
      case 143:
        parsePreprocessorBlock();
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
      }
    }
  }

  private void parseTypeName() throws ParseException
  {
    // Either template arguments or one of the three single forms follows an optional nested-name
    // specifier, never both.
    if (lookaheadAlt47(Integer.MAX_VALUE)) {
      parseNestedNameSpecifier();
    }
    if (lookaheadAlt48(Integer.MAX_VALUE)) {
      parseTemplateArguments();
    }
    else {
      switch (lookahead == -1 ? peekNextKind() : lookahead) {
      case 61:
        consumeToken(61);
        // Kind 61 must be followed directly by kind 143.
        consumeToken(143);
        break;
      case 116:
        consumeToken(116);
        parseOperand();
        formatToken();
        break;
      case 143:
        consumeToken(143);
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
      }
    }
  }

  /**
   * Consumes a leading kind-142 token. Each following kind-144 token starts a block item that must
   * end with another kind-142 token. Returns on the first other kind, so a list with no items is
   * just the leading token.
   */
  private void parseBraceList() throws ParseException
  {
    final Token openToken = consumeToken(142);
    while (true) {
      switch (lookahead == -1 ? peekNextKind() : lookahead) {
      case 144:
        consumeToken(144);
        parseBlockItem(-1);
        final Token next = tokenAt(1);
        // Aligns the token after each item with the opening token of the list.
        addAlignmentEntry(1, next, next, openToken, 0, 1);
        consumeToken(142);
        break;
      default:
        return;
      }
    }
  }

  private void parsePrimary(final boolean canBreakBefore) throws ParseException
  {
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 107:
      consumeToken(107);
      break;
    default:
      // Same order as the first branch of insertBoolean. Keep both in step.
      if (lookaheadAlt49(Integer.MAX_VALUE)) {
        parseBraceList();
      }
      else {
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
        case 23:
          consumeToken(23);
          addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
          parseExpressionList(true);
          addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
          consumeToken(24);
          break;
        default:
          if (lookaheadAlt50(Integer.MAX_VALUE)) {
            final Token operand = tokenAt(1);
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 25:
              addBoolean(context.getBoolean("spaceBeforeScopes"));
              consumeToken(25);
              addBoolean(context.getBoolean("spaceAfterScopes"));
              break;
            default:
              break;
            }
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 92:
              consumeToken(92);
              break;
            default:
              if (tokenAt(1).b == 143
                  && containsNew(tokenAt(1).g)) {
                consumeToken(143);
              }
              else {
                consumeToken(-1);
                throw new ParseException();
              }
            }
            if (lookaheadAlt36(Integer.MAX_VALUE)) {
              consumeToken(23);
              addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
              addOffset(1);
              if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
                addIndentValue(14, context.getNumber("indentSize"));
              }
              parseTypeId(true);
              addOffset(-1);
              addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
              consumeToken(24);
            }
            else if (lookaheadAlt37(1)) {
              if (lookaheadAlt33(Integer.MAX_VALUE)) {
                containsAlignmentMarker(operand, canBreakBefore);
              }
              if (lookaheadAlt34(Integer.MAX_VALUE)) {
                consumeToken(23);
                addOpenBoolean(context.getBoolean("paddingExpressionParentheses"));
                addOffset(1);
                if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
                  addIndentValue(14, context.getNumber("indentSize"));
                }
                parseTypeId(true);
                addOffset(-1);
                addCloseBoolean(context.getBoolean("paddingExpressionParentheses"));
                consumeToken(24);
              }
              else if (lookaheadAlt35(Integer.MAX_VALUE)) {
                parseOperand();
                parseDeclaratorSuffixes();
              }
              else {
                consumeToken(-1);
                throw new ParseException();
              }
            }
            else {
              consumeToken(-1);
              throw new ParseException();
            }
            if (lookaheadAlt38(Integer.MAX_VALUE)) {
              containsAlignmentMarker(operand, canBreakBefore);
            }
            if (lookaheadAlt39(Integer.MAX_VALUE)) {
              parseExpressionList(clearNextToken());
            }
          }
          else if (lookaheadAlt51(Integer.MAX_VALUE)) {
            parseNewExpression();
          }
          else if (lookaheadAlt52(Integer.MAX_VALUE)) {
            parseTypeName();
          }
          else if (lookaheadAlt53(1)) {
            parseTypeKeyword();
          }
          else {
            consumeToken(-1);
            throw new ParseException();
          }
        }
      }
    }
  }

  /**
   * At least one assignment expression is required. Each separator must be followed by another
   * one, with its spacing set on both sides.
   */
  private void parseCommaList(final boolean canBreakBefore) throws ParseException
  {
    parseAssignmentExpression(true);
    while (true) {
      switch (lookahead == -1 ? peekNextKind() : lookahead) {
      case 28:
        addBoolean(context.getBoolean("spaceBeforeCommas"));
        consumeToken(28);
        addBoolean(context.getBoolean("spaceAfterCommas"));
        parseAssignmentExpression(true);
        break;
      default:
        return;
      }
    }
  }
}
