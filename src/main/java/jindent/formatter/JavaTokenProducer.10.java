package jindent.formatter;

import jindent.formatter.align.WrapToken;
import jindent.message.Message;
import jindent.settings.BracesSetting;

/**
 * Recursive-descent producer that turns Java source into a stream of layout tokens. Every spacing,
 * brace and blank-line choice is read from context by setting name.
 */
public final class JavaTokenProducer extends AbstractTokenProducer implements TokenProducer {

  /**
   * Position attached to the "Inserted { ... }" messages.
   */
  private Token currentToken;
  // kind of the next token; -1 while it has not been looked up yet
  private int nextKind;

  private void parseSwitchStatement() throws ParseException {
    BracesSetting bracesSetting1 = context.getBracesSetting("switchCaseBraceStyle");
    beginStatement(getToken(1));
    IndentMarker indentMarker1;
    (indentMarker1 = createIndentMarker(14)).setBraced(true);
    enterStatement(14);
    consumeToken(52);
    addBoolean(context.getBoolean("spaceBeforeSwitchParentheses"));
    consumeToken(76);
    addOpenBoolean(context.getBoolean("paddingSwitchParentheses"));
    if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
      addIndentValue(14, context.getNumber("indentSize"));
    }
    parseExpression(true, false, true);
    addCloseBoolean(context.getBoolean("paddingSwitchParentheses"));
    consumeToken(77);
    addValueToken(-3, 0, bracesSetting1);
    addValueToken(-38, 0, bracesSetting1);
    consumeToken(78);
    addValueToken(-111, 0, bracesSetting1);
    openBraces(bracesSetting1);
    // The case indent opened here stays open until the closing brace of the switch.
    addValueToken(-6, context.getNumber("indentCaseFromSwitch"), (Object)null);
    addTypedToken(-1);
    flushPending();
    addIntToken(context.getNumber("blankLinesBeforeFirstCaseBlock"));
    while(true) {
      // nextKind caches the lookahead kind; -1 means fetchNextKind has to read it first.
      switch(nextKind == -1 ? fetchNextKind() : nextKind) {
        case 18:
        case 23:
          switch(nextKind == -1 ? fetchNextKind() : nextKind) {
            case 18:
              consumeToken(18);
              addBooleanTrue();
              parseExpression(true, false, true);
              addBoolean(context.getBoolean("spaceBeforeCaseColons"));
              consumeToken(93);
              break;
            case 23:
              consumeToken(23);
              addBoolean(context.getBoolean("spaceBeforeCaseColons"));
              consumeToken(93);
              break;
            default:
              consumeToken(-1);
              throw new ParseException();
          }
          // A body that starts with "{" is indented once, by indentBlockFromCase, around all its
          // statements. Otherwise every statement gets its own indentSize indent below.
          boolean flag = getToken(1).image.equals("{");
          // Consecutive labels such as case 1: case 2: stay pending together; only a label
          // followed by body text is flushed.
          if (!getToken(1).image.equals("case") && !getToken(1).image.equals("default")) {
            flushPending();
          }
          if (flag) {
            addValueToken(-6, context.getNumber("indentBlockFromCase"), (Object)null);
          }
          // Statements are taken while the lookahead still fits a case body. When speculate15
          // rejects the token, only a block is accepted.
          while(speculate14(1)) {
            if (!speculate15(1)) {
              switch(nextKind == -1 ? fetchNextKind() : nextKind) {
                case 78:
                  parseBlock(context.getBracesSetting("blockBraceStyle"));
                  addTypedToken(-1);
                  String s2;
                  // After a braced case block, blank lines are added only when another label
                  // follows.
                  if ((s2 = getToken(1).image).equals("default") || s2.equals("case"))
                  {
                    addIntToken(context.getNumber("blankLinesBetweenCaseBlocks"));
                  }
                  break;
                default:
                  consumeToken(-1);
                  throw new ParseException();
              }
            } else {
              // The -6 here and the -7 after the statement must carry the same amount, or the
              // indent drifts over the following cases.
              if (!flag) {
                addValueToken(-6, context.getNumber("indentSize"), (Object)null);
              }
              addTypedToken(-1);
              boolean flag1 = getToken(1).image.equals("break");
              boolean flag2 = getToken(1).image.equals("return");
              boolean flag3 = getToken(1).image.equals("throw");
              parseBlockStatement();
              if (!flag) {
                addValueToken(-7, context.getNumber("indentSize"), (Object)null);
              }
              // The three flags were read before parseBlockStatement moved past the statement.
              // Blank lines follow a break, return or throw, except when the switch closes right
              // after it.
              if ((flag1 || flag2 || flag3) && !getToken(1).image.equals("}")) {
                addIntToken(context.getNumber("blankLinesBetweenCaseBlocks"));
              }
            }
          }
          if (flag) {
            addValueToken(-7, context.getNumber("indentBlockFromCase"), (Object)null);
          }
          addTypedToken(-1);
          break;
        // Any token that is not a label of kind 18 or 23 ends the switch.
        default:
          addTextWrapped("");
          // Undoes the indentCaseFromSwitch indent opened before the first label, so the closing
          // brace lines up with the switch.
          addValueToken(-7, context.getNumber("indentCaseFromSwitch"), (Object)null);
          closeBraces(bracesSetting1);
          addValueToken(-39, 0, bracesSetting1);
          consumeToken(79);
          addTypedToken(-1);
          finishStatement();
          finishIndent();
          finishLine();
          return;
      }
    }
  }

  /**
   * Repeats the label steps written inline in parseSwitchStatement, so the two must change
   * together. Kind 18 parses an expression before the colon token, and kind 23 does not.
   */
  private void parseSwitchLabel() throws ParseException {
    switch(nextKind == -1 ? fetchNextKind() : nextKind) {
      case 18:
        consumeToken(18);
        addBooleanTrue();
        parseExpression(true, false, true);
        addBoolean(context.getBoolean("spaceBeforeCaseColons"));
        consumeToken(93);
        break;
      case 23:
        consumeToken(23);
        addBoolean(context.getBoolean("spaceBeforeCaseColons"));
        consumeToken(93);
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
    }
  }

  private void parseIfStatement() throws ParseException {
    beginStatement(getToken(1));
    // The marker starts unbraced and is set braced only where a block is parsed or braces are
    // inserted.
    IndentMarker indentMarker1 = createIndentMarker(15);
    enterStatement(15);
    // The if keyword token is kept as the reference point for single-line wrapping.
    Token token = consumeToken(34);
    addBoolean(context.getBoolean("spaceBeforeIfParentheses"));
    consumeToken(76);
    addOpenBoolean(context.getBoolean("paddingIfParentheses"));
    if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
      addIndentValue(14, context.getNumber("indentSize"));
    }
    parseExpression(true, false, true);
    addCloseBoolean(context.getBoolean("paddingIfParentheses"));
    consumeToken(77);
    switch(nextKind == -1 ? fetchNextKind() : nextKind) {
      case 78: {
        BracesSetting bracesSetting1 = context.getBracesSetting("ifElseBraceStyle");
        // Lookahead is unbounded because the whole block must be scanned to tell whether token 26
        // follows it.
        if (speculate19(Integer.MAX_VALUE)) {
          parseBlock(bracesSetting1);
          addValueToken(-4, 0, bracesSetting1);
          consumeToken(26);
          // With specialElseIfTreatment an else if is never indented or wrapped in inserted
          // braces, so the nested if keeps the indent of the outer one.
          boolean flag7 = getToken(1).image.equals("if") && context.getBoolean("specialElseIfTreatment");
          flushPending();
          switch(nextKind == -1 ? fetchNextKind() : nextKind) {
            case 78:
              parseBlock(bracesSetting1);
              addTypedToken(-1);
              break;
            default:
              if (speculate18(1)) {
                if (!flag7) {
                  if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                    addValueToken(-3, 0, bracesSetting1);
                    addValueToken(-38, 0, bracesSetting1);
                    if (bracesSetting1.getBoolean("leftBraceNewLine")) {
                      addTextOnNewLine("{");
                    } else {
                      addTextAttached("{");
                    }
                    addValueToken(-111, 0, bracesSetting1);
                    openBraces(bracesSetting1);
                    // The message is recorded only while isEnabled() is true; the braces are
                    // inserted either way.
                    if (isEnabled())
                      context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into else statement", 3, currentToken));
                  }
                  addValueToken(-6, context.getNumber("indentSize"), (Object)null);
                  addTypedToken(-1);
                }
                flushPending();
                if (flag7) {
                  addBooleanTrue();
                }
                parseStatement();
                if (!flag7) {
                  if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                    addValueToken(-7, context.getNumber("indentSize"), (Object)null);
                    addTypedToken(-1);
                    closeBraces(bracesSetting1);
                    addValueToken(-39, 0, bracesSetting1);
                    addTextOnNewLine("}");
                  } else {
                    addValueToken(-7, context.getNumber("indentSize"), (Object)null);
                    addTypedToken(-1);
                  }
                  addTypedToken(-1);
                }
              } else {
                consumeToken(-1);
                throw new ParseException();
              }
              break;
          }
        } else {
          switch(nextKind == -1 ? fetchNextKind() : nextKind) {
            case 78:
              parseBlock(bracesSetting1);
              addTypedToken(-1);
              break;
            default:
              consumeToken(-1);
              throw new ParseException();
          }
        }
        indentMarker1.setBraced(true);
        break;
      }
      default: {
        if (speculate16(1)) {
          BracesSetting bracesSetting = context.getBracesSetting("ifElseBraceStyle");
          // Single-line bodies are used only when braces are not being inserted; both flags are
          // false otherwise.
          boolean flag11 = !context.getBoolean("insertBracesIntoIfElseStatements") && context.getBoolean("singleIfStatementInOneLine");
          boolean flag13 = !context.getBoolean("insertBracesIntoIfElseStatements") && context.getBoolean("singleElseStatementInOneLine");
          WrapToken token2 = null;
          if (context.getBoolean("insertBracesIntoIfElseStatements")) {
            indentMarker1.setBraced(true);
            addValueToken(-3, 0, bracesSetting);
            addValueToken(-38, 0, bracesSetting);
            if (bracesSetting.getBoolean("leftBraceNewLine")) {
              addTextOnNewLine("{");
            } else {
              addTextAttached("{");
            }
            addValueToken(-111, 0, bracesSetting);
            openBraces(bracesSetting);
            if (isEnabled()) {
              context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into if statement", 3, currentToken));
            }
          }
          if (flag11) {
            addBooleanTrue();
            // The wrap is measured from the if keyword, so a continued body line sits indentSize
            // past the keyword column. The end of the body is set as the exceeding token once the
            // statement is parsed.
            token2 = new WrapToken(context);
            token2.wrapType = 2;
            addToken(token2);
            token2.setReferenceToken(token);
            token2.setReferenceOffset(context.getNumber("indentSize"));
          } else {
            addValueToken(-6, context.getNumber("indentSize"), (Object)null);
            addTypedToken(-1);
          }
          flushPending();
          parseStatement();
          // Only an else directly after the if body gets this empty wrapped text.
          if (getToken(1).image.equals("else"))
            addTextWrapped("");
          if (flag11) {
            // token2 is non-null here because it was created under the same flag11 condition
            // before the statement was parsed.
            token2.setExceedingToken(currentOrLastToken());
            addTypedToken(-1);
          } else {
            addValueToken(-7, context.getNumber("indentSize"), (Object)null);
          }
          if (context.getBoolean("insertBracesIntoIfElseStatements")) {
            addTypedToken(-1);
            indentMarker1.setBraced(true);
            // When an else follows, the inserted "}" stays on the else line; otherwise it takes a
            // line of its own.
            if (getToken(1).image.equals("else")) {
              closeBraces(bracesSetting);
              addValueToken(-39, 0, bracesSetting);
              addTextContinued("}");
            } else {
              closeBraces(bracesSetting);
              addValueToken(-39, 0, bracesSetting);
              addTextOnNewLine("}");
            }
            addValueToken(-41, 0, bracesSetting);
            addValueToken(-4, 0, bracesSetting);
          }
          switch(nextKind == -1 ? fetchNextKind() : nextKind) {
            case 26: {
              consumeToken(26);
              boolean flag10 = getToken(1).image.equals("if") && context.getBoolean("specialElseIfTreatment");
              flushPending();
              switch(nextKind == -1 ? fetchNextKind() : nextKind) {
                case 78:
                  parseBlock(bracesSetting);
                  addTypedToken(-1);
                  indentMarker1.setBraced(true);
                  break;
                default:
                  if (speculate17(1)) {
                    if (!flag10) {
                      if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                        indentMarker1.setBraced(true);
                        addValueToken(-3, 0, bracesSetting);
                        addValueToken(-38, 0, bracesSetting);
                        if (bracesSetting.getBoolean("leftBraceNewLine")) {
                          addTextOnNewLine("{");
                        } else {
                          addTextAttached("{");
                        }
                        addValueToken(-111, 0, bracesSetting);
                        openBraces(bracesSetting);
                        if (isEnabled()) {
                          context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into else statement", 3, currentToken));
                        }
                      }
                      if (flag13) {
                        addBooleanTrue();
                        token2 = new WrapToken(context);
                        token2.wrapType = 2;
                        addToken(token2);
                        token2.setReferenceToken(token);
                        token2.setReferenceOffset(context.getNumber("indentSize"));
                      } else {
                        addValueToken(-6, context.getNumber("indentSize"), (Object)null);
                        addTypedToken(-1);
                      }
                    }
                    flushPending();
                    if (flag10) {
                      addBooleanTrue();
                    }
                    parseStatement();
                    if (flag13 && !flag10) {
                      // token2 is replaced for the else part only when flag10 is false. The guard
                      // keeps the else statement from being tied to the if part's wrap token, or
                      // to null when the if part was not single-line.
                      token2.setExceedingToken(currentOrLastToken());
                    }
                    if (!flag10) {
                      if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                        indentMarker1.setBraced(true);
                        addValueToken(-7, context.getNumber("indentSize"), (Object)null);
                        addTypedToken(-1);
                        closeBraces(bracesSetting);
                        addValueToken(-39, 0, bracesSetting);
                        addTextOnNewLine("}");
                      } else if (!flag13) {
                        addValueToken(-7, context.getNumber("indentSize"), (Object)null);
                      }
                      addTypedToken(-1);
                    }
                  } else {
                    consumeToken(-1);
                    throw new ParseException();
                  }
                  break;
              }
              break;
            }
            default:
              break;
          }
          addTypedToken(-1);
        } else {
          consumeToken(-1);
          throw new ParseException();
        }
        break;
      }
    }

    finishStatement();
    finishIndent();
    finishLine();
  }

  /**
   * Same steps as the non-block branch of parseIfStatement. token is the reference for the
   * single-line wrap offset. indentMarker1 is marked braced wherever braces end up in the output.
   */
  private void parseIfBody(Token token,
                           IndentMarker indentMarker1) throws ParseException {
    BracesSetting bracesSetting1 = context.getBracesSetting("ifElseBraceStyle");
    boolean flag5 = !context.getBoolean("insertBracesIntoIfElseStatements") && context.getBoolean("singleIfStatementInOneLine");
    boolean flag6 = !context.getBoolean("insertBracesIntoIfElseStatements") && context.getBoolean("singleElseStatementInOneLine");
    WrapToken token2 = null;
    if (context.getBoolean("insertBracesIntoIfElseStatements")) {
      indentMarker1.setBraced(true);
      addValueToken(-3, 0, bracesSetting1);
      addValueToken(-38, 0, bracesSetting1);
      if (bracesSetting1.getBoolean("leftBraceNewLine")) {
        addTextOnNewLine("{");
      } else {
        addTextAttached("{");
      }
      addValueToken(-111, 0, bracesSetting1);
      openBraces(bracesSetting1);
      if (isEnabled()) {
        context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into if statement", 3, currentToken));
      }
    }
    if (flag5) {
      addBooleanTrue();
      token2 = new WrapToken(context);
      token2.wrapType = 2;
      addToken(token2);
      token2.setReferenceToken(token);
      token2.setReferenceOffset(context.getNumber("indentSize"));
    } else {
      addValueToken(-6, context.getNumber("indentSize"), (Object)null);
      addTypedToken(-1);
    }
    flushPending();
    parseStatement();
    if (getToken(1).image.equals("else"))
      addTextWrapped("");
    if (flag5) {
      token2.setExceedingToken(currentOrLastToken());
      addTypedToken(-1);
    } else {
      addValueToken(-7, context.getNumber("indentSize"), (Object)null);
    }
    if (context.getBoolean("insertBracesIntoIfElseStatements")) {
      addTypedToken(-1);
      indentMarker1.setBraced(true);
      if (getToken(1).image.equals("else")) {
        closeBraces(bracesSetting1);
        addValueToken(-39, 0, bracesSetting1);
        addTextContinued("}");
      } else {
        closeBraces(bracesSetting1);
        addValueToken(-39, 0, bracesSetting1);
        addTextOnNewLine("}");
      }
      addValueToken(-41, 0, bracesSetting1);
      addValueToken(-4, 0, bracesSetting1);
    }
    switch(nextKind == -1 ? fetchNextKind() : nextKind) {
      case 26: {
        consumeToken(26);
        boolean flag = getToken(1).image.equals("if") && context.getBoolean("specialElseIfTreatment");
        flushPending();
        switch(nextKind == -1 ? fetchNextKind() : nextKind) {
          case 78:
            parseBlock(bracesSetting1);
            addTypedToken(-1);
            indentMarker1.setBraced(true);
            break;
          default:
            if (speculate17(1)) {
              if (!flag) {
                if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                  indentMarker1.setBraced(true);
                  addValueToken(-3, 0, bracesSetting1);
                  addValueToken(-38, 0, bracesSetting1);
                  if (bracesSetting1.getBoolean("leftBraceNewLine")) {
                    addTextOnNewLine("{");
                  } else {
                    addTextAttached("{");
                  }
                  addValueToken(-111, 0, bracesSetting1);
                  openBraces(bracesSetting1);
                  if (isEnabled()) {
                    context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into else statement", 3, currentToken));
                  }
                }
                if (flag6) {
                  addBooleanTrue();
                  token2 = new WrapToken(context);
                  token2.wrapType = 2;
                  addToken(token2);
                  token2.setReferenceToken(token);
                  token2.setReferenceOffset(context.getNumber("indentSize"));
                } else {
                  addValueToken(-6, context.getNumber("indentSize"), (Object)null);
                  addTypedToken(-1);
                }
              }
              flushPending();
              if (flag) {
                addBooleanTrue();
              }
              parseStatement();
              if (flag6 && !flag) {
                // token2 is replaced for the else part only when flag is false. The guard keeps
                // the else statement from being tied to the if part's wrap token, or to null when
                // the if part was not single-line.
                token2.setExceedingToken(currentOrLastToken());
              }
              if (!flag) {
                if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                  indentMarker1.setBraced(true);
                  addValueToken(-7, context.getNumber("indentSize"), (Object)null);
                  addTypedToken(-1);
                  closeBraces(bracesSetting1);
                  addValueToken(-39, 0, bracesSetting1);
                  addTextOnNewLine("}");
                } else if (!flag6) {
                  addValueToken(-7, context.getNumber("indentSize"), (Object)null);
                }
                addTypedToken(-1);
              }
              break;
            }
            consumeToken(-1);
            throw new ParseException();
        }
        break;
      }
      default:
        break;
    }
    addTypedToken(-1);
  }

  /**
   * Same steps as the block branch of parseIfStatement.
   */
  private void parseIfBlockBody() throws ParseException {
    BracesSetting bracesSetting1 = context.getBracesSetting("ifElseBraceStyle");
    if (speculate19(Integer.MAX_VALUE)) {
      parseBlock(bracesSetting1);
      addValueToken(-4, 0, bracesSetting1);
      consumeToken(26);
      boolean flag7 = getToken(1).image.equals("if") && context.getBoolean("specialElseIfTreatment");
      flushPending();
      switch(nextKind == -1 ? fetchNextKind() : nextKind) {
        case 78:
          parseBlock(bracesSetting1);
          addTypedToken(-1);
          break;
        default:
          if (speculate18(1)) {
            if (!flag7) {
              if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                addValueToken(-3, 0, bracesSetting1);
                addValueToken(-38, 0, bracesSetting1);
                if (bracesSetting1.getBoolean("leftBraceNewLine")) {
                  addTextOnNewLine("{");
                } else {
                  addTextAttached("{");
                }
                addValueToken(-111, 0, bracesSetting1);
                openBraces(bracesSetting1);
                if (isEnabled()) {
                  context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into else statement", 3, currentToken));
                }
              }
              addValueToken(-6, context.getNumber("indentSize"), (Object)null);
              addTypedToken(-1);
            }
            flushPending();
            if (flag7) {
              addBooleanTrue();
            }
            parseStatement();
            if (!flag7) {
              if (context.getBoolean("insertBracesIntoIfElseStatements")) {
                addValueToken(-7, context.getNumber("indentSize"), (Object)null);
                addTypedToken(-1);
                closeBraces(bracesSetting1);
                addValueToken(-39, 0, bracesSetting1);
                addTextOnNewLine("}");
              } else {
                addValueToken(-7, context.getNumber("indentSize"), (Object)null);
                addTypedToken(-1);
              }
              addTypedToken(-1);
            }
            break;
          }
          consumeToken(-1);
          throw new ParseException();
      }
    } else {
      switch(nextKind == -1 ? fetchNextKind() : nextKind) {
        case 78:
          parseBlock(bracesSetting1);
          addTypedToken(-1);
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
      }
    }
  }

  private void parseWhileStatement() throws ParseException {
    BracesSetting bracesSetting1 = context.getBracesSetting("loopBraceStyle");
    beginStatement(getToken(1));
    IndentMarker indentMarker1 = createIndentMarker(16);
    enterStatement(16);
    consumeToken(62);
    addBoolean(context.getBoolean("spaceBeforeWhileParentheses"));
    consumeToken(76);
    addOpenBoolean(context.getBoolean("paddingWhileParentheses"));
    if (context.getBoolean("allowWrappingAfterLeftParenthesesOfStatements")) {
      addIndentValue(14, context.getNumber("indentSize"));
    }
    parseExpression(true, false, true);
    addCloseBoolean(context.getBoolean("paddingWhileParentheses"));
    consumeToken(77);
    // A one-token lookahead picks a non-block body; otherwise only a block is accepted.
    if (speculate20(1)) {
      boolean flag;
      // A body of just ";" gets neither inserted braces nor an indent. The matching outdent below
      // is skipped by the same flag.
      if (!(flag = getToken(1).image.equals(";"))) {
        if (context.getBoolean("insertBracesIntoWhileStatements")) {
          addValueToken(-3, 0, bracesSetting1);
          addValueToken(-38, 0, bracesSetting1);
          indentMarker1.setBraced(true);
          if (bracesSetting1.getBoolean("leftBraceNewLine")) {
            addTextOnNewLine("{");
          } else {
            addTextAttached("{");
          }
          addValueToken(-111, 0, bracesSetting1);
          openBraces(bracesSetting1);
          if (isEnabled()) {
            context.addMessage(new Message(context.getLanguage(), "Inserted { ... } into while statement", 3, currentToken));
          }
        }
        addValueToken(-6, context.getNumber("indentSize"), (Object)null);
        addTypedToken(-1);
      }
      flushPending();
      parseStatement();
      if (!flag) {
        addValueToken(-7, context.getNumber("indentSize"), (Object)null);
        if (context.getBoolean("insertBracesIntoWhileStatements")) {
          closeBraces(bracesSetting1);
          addValueToken(-39, 0, bracesSetting1);
          addTextOnNewLine("}");
          indentMarker1.setBraced(true);
        }
      }
    } else {
      switch(nextKind == -1 ? fetchNextKind() : nextKind) {
        case 78:
          parseBlock(bracesSetting1);
          indentMarker1.setBraced(true);
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
      }
    }
    addTypedToken(-1);
    finishStatement();
    finishIndent();
    finishLine();
  }
}
