package jindent.formatter;

import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;

/**
 * CTokenProducer
 *
 * Parser that produces the formatted tokens of C/C++ sources.
 *
 */
public final class CTokenProducer extends AbstractTokenProducer 
                                  implements TokenSource {

// kind of the next token, or -1 while it has not been fetched yet
private int lookaheadKind;


/**
 * Parses one of three alternatives, chosen by lookahead. The first is a primary followed by
 * suffixes. The second is a type or identifier followed by a parenthesized list. The third is a
 * begin/end macro block. t and isPci are used only by call suffixes passed to insertBoolean.
 */
private void containsAlignmentMarker(Token t,boolean isPci) throws ParseException {
  if (lookaheadAlt10(3)) {
    if (lookaheadAlt12(Integer.MAX_VALUE)) {
      parseQualifiedName();

      } else {
      // A kind of -1 means nothing is buffered, so getNextKind() is called; otherwise the cached
      // kind is reused.
      switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
        case 23:{
          consumeToken(23);
          // Padding goes after the opening token and before the closing one, so it falls inside
          // the pair.
          addPaddingBefore(context.getBoolean("paddingExpressionParentheses"));

          parseExpressionBody(true);
          addPaddingAfter(context.getBoolean("paddingExpressionParentheses"));

          consumeToken(24);

          break;
          }
        default: if (lookaheadAlt13(Integer.MAX_VALUE)) {
          parseDeclaratorTail();

          } else {
          switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
            case 97:
            case 98:
            case 99:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111: {
              parseKeywordToken();

              break;
              }
            // Any kind outside the listed cases throws a ParseException instead of being skipped.
            default:
              consumeToken(-1);
              throw new ParseException();
            }
          }
        }
      }

    // Suffixes repeat while the two-token lookahead matches, so a primary with no suffix is
    // accepted.
    while (lookaheadAlt8(2)) {
      switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
        case 59: {
          consumeToken(59);

          break;
          }
        case 64: {
          addPaddingBefore(context.getBoolean("paddingPointerOperators"));
          consumeToken(64);
          // Cases 64 and 63 both add one indent level of indentSize before the name that follows.
          addIndentValue(1,context.getNumber("indentSize"));
          addPaddingAfter(context.getBoolean("paddingPointerOperators"));
          parseDeclaratorTail();

          break;
          }
        case 21: {
          // The space before the bracket is set separately from the padding inside it.
          addSpace(context.getBoolean("spaceBeforeBrackets"));
          consumeToken(21);
          addPaddingBefore(context.getBoolean("paddingBrackets"));

          // parseSubscriptStart and parseSubscriptEnd enclose the index expression and must stay
          // paired around it.
          parseSubscriptStart();

          parseExpressionBody(true);
          parseSubscriptEnd();
          addPaddingAfter(context.getBoolean("paddingBrackets"));

          consumeToken(22);

          break;
          }
        case 60: {
          consumeToken(60);

          break;
          }
        case 63: {
          consumeToken(63);
          addIndentValue(1,context.getNumber("indentSize"));
          parseDeclaratorTail();

          break;
          }
        case 23: {
          // A call suffix; its wrapping settings are selected by isPci.
          insertBoolean(t,isPci);

          break;
          }
        default:
          consumeToken(-1);
          throw new ParseException();
        }
      }

    } else if (lookaheadAlt11(Integer.MAX_VALUE)) {
    if (lookaheadAttribute(2)) {
      parseSimpleTypeSpecifier();

      } else {
      switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
        case 113: {
          parseIdentifier();

          break;
          }
        default:
          consumeToken(-1);
          throw new ParseException();
        }
      }
    consumeToken(23);
    addPaddingBefore(context.getBoolean("paddingExpressionParentheses"));

    // The list is optional, so an empty pair still gets both paddings.
    if (lookaheadAlt9(1)) {
      parseCommaList(true);
      }
    addPaddingAfter(context.getBoolean("paddingExpressionParentheses"));

    consumeToken(24);

    } else {
    switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
      case 113: {
        parseBeginEndMacroBlock();

        break;
        }
      default:
        consumeToken(-1);
        throw new ParseException();
      }
    }

  }


/**
 * Consumes exactly one 113 token, which may be preceded by a 61 token.
 */
private void parseDeclaratorTail() throws ParseException {
  switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
    case 61: {
      consumeToken(61);
      consumeToken(113);

      return;
      }
    case 113: {
      consumeToken(113);

      return;
      }
    default:
      consumeToken(-1);
      throw new ParseException();
    }

  }


/**
 * Requires a leading 112 token, then takes any number of 116 and 112 pairs. It stops without error
 * at any other kind.
 */
private void parseQualifiedName() throws ParseException {
  Token firstToken = consumeToken(112);

  while (true) {
    switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
      case 116: {
        consumeToken(116);
        adjustSpacing(-1);
        // Peeked before consuming, so the alignment entry refers to the 112 token after the
        // separator, anchored to the first name.
        Token nextToken = tokenAt(1);
        addAlignmentEntry(1,nextToken,nextToken,firstToken,0,1);
        consumeToken(112);

        continue;
        }
      default:
        return;
      }
    }

  }


/**
 * Makes the same choice as the first alternative of containsAlignmentMarker, but returns after a
 * single primary.
 */
private void parsePrimaryDeclarator() throws ParseException {
  if (lookaheadAlt12(Integer.MAX_VALUE)) {
    parseQualifiedName();

    return;
    }
  switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
    case 23: {
      consumeToken(23);
      addPaddingBefore(context.getBoolean("paddingExpressionParentheses"));

      parseExpressionBody(true);
      addPaddingAfter(context.getBoolean("paddingExpressionParentheses"));

      consumeToken(24);

      return;
      }
    default:
      if (lookaheadAlt13(Integer.MAX_VALUE)) {
        parseDeclaratorTail();

        return;
        }
      switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
        case 97:
        case 98:
        case 99:
        case 100:
        case 101:
        case 102:
        case 103:
        case 104:
        case 105:
        case 106:
        case 107:
        case 108:
        case 109:
        case 110:
        case 111: {
          parseKeywordToken();

          return;
          }
        default:
          consumeToken(-1);
          throw new ParseException();
        }
    }

  }


/**
 * At least one item is parsed; each further item must follow a 27 token.
 */
private void parseCommaList(boolean option) throws ParseException {
  parseDeclaratorPrefix(true);

  while (true) {
    switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
      case 27: {
        addSpace(context.getBoolean("spaceBeforeCommas"));

        consumeToken(27);
        addSpace(context.getBoolean("spaceAfterCommas"));

        parseDeclaratorPrefix(true);

        continue;
        }
      default:
        return;
      }
    }

  }


private void insertBoolean(Token t,boolean isPci) throws ParseException {
  AlignCollection collection = new AlignCollection();

  // With wrapLines off the value is 3, which matches none of the 0, 1 and 2 branches, so no indent
  // or wrap is emitted. With wrapLines on, index 1 gives a fixed indent token, 0 gives a WrapToken
  // in mode 3, and 2 gives one in mode 2.
  int leftParenWrapping =
     (context.getBoolean("wrapLines")
      ? isPci ?
         context.getWrappingIndex("wrapBeforeLeftParenthesisOfNestedMethodConstructorCalls")
        : context.getWrappingIndex("wrapBeforeLeftParenthesisOfMethodConstructorCalls")
      : 3);

  // Indents are read regardless of wrapLines but only take effect when a wrapping branch runs.
  int leftParenIndent = isPci 
                        ? context.getNumber("indentWrappedLeftParenthesisOfNestedMethodConstructorCalls")
                        : context.getNumber("indentWrappedLeftParenthesisOfMethodConstructorCalls");
              
  int firstArgWrapping = 
     (context.getBoolean("wrapLines")
      ? isPci ?
         context.getWrappingIndex("wrapFirstArgumentOfNestedMethodConstructorCalls")
        : context.getWrappingIndex("wrapFirstArgumentOfMethodConstructorCalls")
      : 3);

  int firstArgIndent = isPci 
                       ? context.getNumber("indentWrappedFirstArgumentOfNestedMethodConstructorCalls")
                       : context.getNumber("indentWrappedFirstArgumentOfMethodConstructorCalls");
               
  int rightParenWrapping =
     (context.getBoolean("wrapLines")
      ? isPci ?
         context.getWrappingIndex("wrapBeforeRightParenthesisOfNestedMethodConstructorCalls")
        : context.getWrappingIndex("wrapBeforeRightParenthesisOfMethodConstructorCalls")
      : 3);

  int rightParenIndent = isPci 
                         ? context.getNumber("indentWrappedRightParenthesisOfNestedMethodConstructorCalls")
                         : context.getNumber("indentWrappedRightParenthesisOfMethodConstructorCalls");
                
  addSpace(context.getBoolean("spaceBeforeMethodConstructorCallParentheses"));

  // no wrapping before the left parenthesis of an empty argument list
  if (!(tokenAt(2).text.equals(")"))) {

    if (leftParenWrapping==1) {
      addIndentToken(0,leftParenIndent,t);

      } else if ((leftParenWrapping==2)||(leftParenWrapping==0)) {
      // All wraps of one call share the same collection and reference token t. Each is offset by
      // its own indent setting.
      WrapToken wrap = new WrapToken(context);

      if (leftParenWrapping==0) {
        wrap.mode = 3;
        } else {
        wrap.mode = 2;
        }

      wrap.setReferenceToken(t);
      wrap.setReferenceOffset(leftParenIndent);
      wrap.setCollection(collection);
      attachWrap(wrap);
      collection.addToken(wrap);
      }
    }

  consumeToken(23);

  // Nesting rises after the opening token and drops before the closing one; the two changes must
  // stay paired.
  changeNestingLevel(1);
  addPaddingBefore(context.getBoolean("paddingMethodConstructorCallParentheses"));

  // Only a non-empty argument list gets first-argument and right-parenthesis wrapping.
  if (lookaheadAlt14(1)) {
    if (firstArgWrapping==1) {
      addIndentValue(14,firstArgIndent);

      } else if ((firstArgWrapping==2)||(firstArgWrapping==0)) {
      WrapToken wrap = new WrapToken(context);

      if (firstArgWrapping==0) {
        wrap.mode = 3;
        } else {
        wrap.mode = 2;
        }

      wrap.setReferenceToken(t);
      wrap.setReferenceOffset(firstArgIndent);
      wrap.setCollection(collection);
      attachWrap(wrap);
      collection.addToken(wrap);
      }
    tokenAt(1);

    parseArgumentList(isPci,collection);

    if (rightParenWrapping==1) {
      // Unlike the wrap branch, the indent token here uses offset 0 rather than rightParenIndent.
      addIndentToken(0,0,t);

      } else if ((rightParenWrapping==2)||(rightParenWrapping==0)) {
      WrapToken wrap = new WrapToken(context);

      if (rightParenWrapping==0) {
        wrap.mode = 3;
        } else {
        wrap.mode = 2;
        }

      wrap.setReferenceToken(t);
      wrap.setReferenceOffset(rightParenIndent);
      wrap.setCollection(collection);
      attachWrap(wrap);
      collection.addToken(wrap);
      }
    }

  addPaddingAfter(context.getBoolean("paddingMethodConstructorCallParentheses"));
  changeNestingLevel(-1);
  consumeToken(24);

  }


/**
 * Parses comma-separated arguments; argumentWrapping controls the break emitted after each comma.
 */
private void parseArgumentList(boolean isPci,AlignCollection collection) throws ParseException {
  int argumentWrapping = 
     (context.getBoolean("wrapLines")
      ? isPci ?
         context.getWrappingIndex("wrapArgumentsOfNestedMethodConstructorCalls")
        : context.getWrappingIndex("wrapArgumentsOfMethodConstructorCalls")
      : 3);

  startAlignment(8);
  // Captured before the first argument, so every comma wrap references it with offset 0.
  Token startToken = tokenAt(1);

  // An argument is either a declarator prefix or, for the listed kinds, a simple type specifier.
  // Either may be followed by one 45 or 56 token.
  if (lookaheadAlt17(Integer.MAX_VALUE)) {
    if (lookaheadAlt15(2)) {
      parseKeywordSpecifier();

      parseCvQualifiers();

      }
    parseDeclaratorPrefix(true);

    switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
      case 45:
      case 56:
        switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
          case 45: {
            context.getBoolean("spaceBeforePointerAmpersandsInTypes");
            consumeToken(45);

            break;
            }
          case 56: {
            context.getBoolean("spaceBeforePointerStarsInTypes");
            consumeToken(56);

            break;
            }
          default:
            consumeToken(-1);
            throw new ParseException();
          }
        break;
      default:
        break;
      }

    } else {
    switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
      case 68:
      case 69:
      case 73:
      case 77:
      case 81:
      case 82:
      case 85:
      case 86:
      case 93:
      case 94:
      case 95: {
        if (lookaheadAlt16(2)) {
          parseKeywordSpecifier();

          parseCvQualifiers();

          }
        parseSimpleTypeSpecifier();
        switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
          case 45:
          case 56:
            switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
              case 45: {
                context.getBoolean("spaceBeforePointerAmpersandsInTypes");
                consumeToken(45);

                break;
                }
              case 56: {
                context.getBoolean("spaceBeforePointerStarsInTypes");
                consumeToken(56);

                break;
                }
              default:
                consumeToken(-1);
                throw new ParseException();
              }
            break;
          default:
            break;
          }

        break;
        }
      case 27: {
        addSpace(context.getBoolean("spaceBeforeCommas"));

        consumeToken(27);
        addSpace(context.getBoolean("spaceAfterCommas"));

        if (argumentWrapping==1) {
          // Uses the same value 8 that was passed to startAlignment.
          addIndentChange(8);

          }

        if ((argumentWrapping==2)||(argumentWrapping==0)) {
          WrapToken wrap = new WrapToken(context);

          if (argumentWrapping==0) {
            wrap.mode = 3;
            } else {
            wrap.mode = 2;
            }

          wrap.setReferenceToken(startToken);
          wrap.setReferenceOffset(0);
          wrap.setCollection(collection);
          attachWrap(wrap);
          collection.addToken(wrap);
          }

        break;
        }
      default:
        consumeToken(-1);
        throw new ParseException();
      }
    }

  // Repeats for each 27 token and ends at the first other kind without error.
  loop_2:
  while (true) {

    switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
      case 27: {
        addSpace(context.getBoolean("spaceBeforeCommas"));

        consumeToken(27);
        addSpace(context.getBoolean("spaceAfterCommas"));

        if (argumentWrapping==1) {
          addIndentChange(8);

          } 

        if ((argumentWrapping==2)||(argumentWrapping==0)) {
          WrapToken wrap = new WrapToken(context);

          if (argumentWrapping==0) {
            wrap.mode = 3;
            } else {
            wrap.mode = 2;
            }

          wrap.setReferenceToken(startToken);
          wrap.setReferenceOffset(0);
          wrap.setCollection(collection);
          attachWrap(wrap);
          collection.addToken(wrap);
          }

        // The argument after a comma is optional, so a trailing comma ends the list without one.
        if (lookaheadAlt21(1)) {
          if (lookaheadAlt20(Integer.MAX_VALUE)) {
            if (lookaheadAlt18(2)) {
              parseKeywordSpecifier();

              parseCvQualifiers();

              }
            parseDeclaratorPrefix(true);

            switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
              case 45:
              case 56:
                switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
                  case 45: {
                    context.getBoolean("spaceBeforePointerAmpersandsInTypes");
                    consumeToken(45);

                    break;
                    }
                  case 56: {
                    context.getBoolean("spaceBeforePointerStarsInTypes");
                    consumeToken(56);

                    break;
                    }
                  default:
                    consumeToken(-1);
                    throw new ParseException();
                  }
                break;
              default:
                break;
              }

            } else {
            switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
              case 68:
              case 69:
              case 73:
              case 77:
              case 81:
              case 82:
              case 85:
              case 86:
              case 93:
              case 94:
              case 95: {
                if (lookaheadAlt19(2)) {
                  parseKeywordSpecifier();

                  parseCvQualifiers();

                  }
                parseSimpleTypeSpecifier();
                switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
                  case 45:
                  case 56:
                    switch (lookaheadKind==-1?getNextKind():lookaheadKind) {
                      case 45: {
                        context.getBoolean("spaceBeforePointerAmpersandsInTypes");
                        consumeToken(45);

                        break;
                        }
                      case 56: {
                        context.getBoolean("spaceBeforePointerStarsInTypes");
                        consumeToken(56);

                        break;
                        }
                      default:
                        consumeToken(-1);
                        throw new ParseException();
                      }
                    break;
                  default:
                    break;
                  }

                break;
                }
              default:
                consumeToken(-1);
                throw new ParseException();
              }
            }
          }
        continue loop_2;
        }
      default:
        break loop_2;
      }
    }

  }


}
