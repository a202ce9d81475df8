/*
 * Formats C++ declarations while parsing them. Each method reads the next token kind (the cached
 * lookahead, or peekNextKind() while that is -1) and consumes the kinds it expects. Between tokens
 * it emits spacing, padding, nesting and wrapping calls, chosen from boolean settings read through
 * context. The methods call one another: the specifier list uses parseSpecifier, which uses
 * parseBuiltinType and parsePointerOperators, and names go through parseUnqualifiedName and
 * parseNestedNameSpecifier. Any token that matches no alternative ends in consumeToken(-1)
 * followed by a thrown ParseException.
 */
package jindent.formatter;

import jindent.cpp.BranchState;
import jindent.cpp.declarations.ClassDeclaration;

/**
 * Token producer for C++.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {
  /**
   * Token passed to the declaration start() and end() markers in parseVariableDeclaration, and to
   * BranchState.addToken just before pointer operators are parsed.
   */
  private Token currentToken2;

  // kind of the next token, -1 while it has not been fetched yet
  private int lookahead;

  /**
   * Parses a declarator made of a specifier sequence and a parenthesized inner part, followed by a
   * parenthesized parameter list and an optional trailing kind 73. The inner part takes one of
   * three forms: a nested name followed by kinds 56 and 143, a template-id form, or a plain run of
   * kind 143 tokens. The parameter list is laid out with nest, wrapFirst and wrapNext using wrap
   * value 8.
   */
  private void parseMethodDeclarator() throws ParseException {
    Token token = tokenAt(1);
    parseDeclarationSpecifiers(token, null, null, null, true);
    // The spacing after the specifiers depends on the text of their last token. For "&" or "*",
    // the align setting picks which of two settings applies; for example, when
    // alignStarPointersToTypes is true, spaceAfterPointerStarsInTypes is used instead of
    // spaceAfterPointerStars. Any other text keeps the existing spacing.
    String s = lastToken().image;
    if ("&".equals(s)) {
      space(context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceAfterPointerAmpersandsInTypes") : context.getBoolean("spaceAfterPointerAmpersands"));
    }
    else {
      if ("*".equals(s)) {
        space(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceAfterPointerStarsInTypes") : context.getBoolean("spaceAfterPointerStars"));
      }
      else {
        keepSpace();
      }
    }
    // The inner parentheses use the paddingCastParentheses setting on both sides, so
    // padAfterOpening here pairs with one of the padBeforeClosing calls in the three branches
    // below.
    consumeToken(23);
    padAfterOpening(context.getBoolean("paddingCastParentheses"));
    // The branches are tried in order: nested name first, then template-id, then the plain run.
    // Because the plain run is last, input that fits an earlier test is never parsed as a plain
    // run.
    if (lookaheadNestedName(Integer.MAX_VALUE)) {
      parseNestedNameSpecifier();
      consumeToken(56);
      consumeToken(143);
      padBeforeClosing(context.getBoolean("paddingCastParentheses"));
    }
    else if (lookaheadTemplateId(Integer.MAX_VALUE)) {
      // Consumes kind 143 tokens one after another with kept spacing. When the token after one of
      // them is not kind 143, the space before a pointer star is emitted and the labeled break
      // jumps to the consumeToken(56) below. If there is no leading 143 at all, no spacing is
      // emitted before kind 56.
      l1: switch (lookahead == -1 ? peekNextKind() : lookahead) {
      case 143:
        do {
          consumeToken(143);
          keepSpace();
          switch (lookahead == -1 ? peekNextKind() : lookahead) {
          case 143:
            break;
          default:
            space(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceBeforePointerStarsInTypes") : context.getBoolean("spaceBeforePointerStars"));
            break l1;
          }
        } while (true);
      default:
        break;
      }
      consumeToken(56);
      consumeToken(143);
      padBeforeClosing(context.getBoolean("paddingCastParentheses"));
    }
    else {
      // At least one kind 143 token is required here, and nothing consumes kind 56 in this branch.
      // If the first token is anything else, the parse fails.
      l3: switch (lookahead == -1 ? peekNextKind() : lookahead) {
      case 143:
        do {
          consumeToken(143);
          keepSpace();
          switch (lookahead == -1 ? peekNextKind() : lookahead) {
          case 143:
            break;
          default:
            break l3;
          }
        } while (true);
      default:
        consumeToken(-1);
        throw new ParseException();
      }
      padBeforeClosing(context.getBoolean("paddingCastParentheses"));
    }
    // Closes the inner parentheses, then applies the spacing before the parameter-list
    // parentheses. Their padding uses the separate paddingMethodConstructorDeclarationParentheses
    // setting.
    consumeToken(24);
    space(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
    consumeToken(23);
    padAfterOpening(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
    // When the first test fails, the parameter list is empty and only its padding and closing kind
    // 24 follow.
    if (lookaheadDestructor(1)) {
      if (lookaheadAssignOp(1)) {
        // nest(1) indents any wrapped parameters. wrapFirst(8) and the wrapNext(8) after each
        // comma use the same wrap value, so the first and later parameters wrap by the same
        // setting.
        nest(1);
        wrapFirst(8);
        // An optional kind 103 token can precede each parameter's specifiers. The same check is
        // repeated for every parameter after a comma.
        if (lookaheadMemberAccess(2)) {
          consumeToken(103);
          keepSpace();
        }
        parseDeclarationSpecifiers(token, null, null, null, true);
        // checkPrevious runs with the first token of the whole declarator, not of this parameter,
        // because token is captured once at the start of the method.
        if (lookaheadOverloadedOp(Integer.MAX_VALUE)) {
          String s1 = lastToken().image;
          if ("&".equals(s1)) {
            space(context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceAfterPointerAmpersandsInTypes") : context.getBoolean("spaceAfterPointerAmpersands"));
          }
          else {
            if ("*".equals(s1)) {
              space(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceAfterPointerStarsInTypes") : context.getBoolean("spaceAfterPointerStars"));
            }
            else {
              keepSpace();
            }
          }
          checkPrevious(token, true);
        }
        // Each extra parameter is separated by kind 28, spaced by spaceBeforeCommas and
        // spaceAfterCommas, and gets its own wrapNext(8). For example, three parameters produce
        // one wrapFirst call and two wrapNext calls.
        while (lookaheadParamList(2)) {
          space(context.getBoolean("spaceBeforeCommas"));
          consumeToken(28);
          space(context.getBoolean("spaceAfterCommas"));
          wrapNext(8);
          if (lookaheadInitList(2)) {
            consumeToken(103);
            keepSpace();
          }
          parseDeclarationSpecifiers(token, null, null, null, true);
          if (lookaheadReturnType(Integer.MAX_VALUE)) {
            String s2 = lastToken().image;
            if ("&".equals(s2)) {
              space(context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceAfterPointerAmpersandsInTypes") : context.getBoolean("spaceAfterPointerAmpersands"));
            }
            else {
              if ("*".equals(s2)) {
                space(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceAfterPointerStarsInTypes") : context.getBoolean("spaceAfterPointerStars"));
              }
              else {
                keepSpace();
              }
            }
            checkPrevious(token, true);
          }
        }
        // A trailing kind 30 can end the list, optionally preceded by a comma. When a comma is
        // present, it gets the normal comma spacing before the ellipsis spacing is applied.
        if (lookaheadBaseSpecifier(2)) {
          switch (lookahead == -1 ? peekNextKind() : lookahead) {
          case 28:
            space(context.getBoolean("spaceBeforeCommas"));
            consumeToken(28);
            space(context.getBoolean("spaceAfterCommas"));
            break;
          default:
            break;
          }
          space(context.getBoolean("spaceBeforeEllipses"));
          consumeToken(30);
        }
      }
      else {
        // In this branch the list holds only a kind 30 token. Any other token fails the parse.
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
        case 30:
          space(context.getBoolean("spaceBeforeEllipses"));
          consumeToken(30);
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
        }
      }
      nest(-1);
    }
    padBeforeClosing(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
    consumeToken(24);
    // A single kind 73 token may follow the closing parenthesis, with its existing spacing kept.
    // The same kind is one of the two accepted by parseQualifierKeyword.
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 73:
      keepSpace();
      consumeToken(73);
      break;
    default:
      break;
    }
  }

  /**
   * Parses a simpler form of the declarator: specifiers, then an opening parenthesis holding a run
   * of kind 143 tokens and a required kind 56, then a parameter list with the same layout rules as
   * parseMethodDeclarator. Unlike that method, it has no nested-name or template-id form and no
   * trailing kind 73.
   */
  private void parseCastDeclarator() throws ParseException {
    Token token = tokenAt(1);
    parseDeclarationSpecifiers(token, null, null, null, true);
    String s = lastToken().image;
    if ("&".equals(s)) {
      space(context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceAfterPointerAmpersandsInTypes") : context.getBoolean("spaceAfterPointerAmpersands"));
    }
    else {
      if ("*".equals(s)) {
        space(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceAfterPointerStarsInTypes") : context.getBoolean("spaceAfterPointerStars"));
      }
      else {
        keepSpace();
      }
    }
    consumeToken(23);
    padAfterOpening(context.getBoolean("paddingCastParentheses"));
    // Each pass through the loop either consumes one kind 143 token, or finishes the whole
    // declarator and returns. So zero or more kind 143 tokens may come before kind 56, and the
    // loop ends only through the return or an exception.
    do {
      switch (lookahead == -1 ? peekNextKind() : lookahead) {
      case 143:
        consumeToken(143);
        keepSpace();
        break;
      default:
        space(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceBeforePointerStarsInTypes") : context.getBoolean("spaceBeforePointerStars"));
        consumeToken(56);
        padBeforeClosing(context.getBoolean("paddingCastParentheses"));
        consumeToken(24);
        space(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
        consumeToken(23);
        padAfterOpening(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
        // The parameter handling matches parseMethodDeclarator except for two points: there is no
        // optional kind 103 prefix, and no pointer spacing or checkPrevious call after each
        // parameter.
        if (lookaheadDeclSpecifierSeq(1)) {
          if (lookaheadFuncCall(1)) {
            nest(1);
            wrapFirst(8);
            parseDeclarationSpecifiers(token, null, null, null, true);
            while (lookaheadArrayDecl(2)) {
              space(context.getBoolean("spaceBeforeCommas"));
              consumeToken(28);
              space(context.getBoolean("spaceAfterCommas"));
              wrapNext(8);
              parseDeclarationSpecifiers(token, null, null, null, true);
            }
            if (lookaheadOperatorCall(2)) {
              switch (lookahead == -1 ? peekNextKind() : lookahead) {
              case 28:
                space(context.getBoolean("spaceBeforeCommas"));
                consumeToken(28);
                space(context.getBoolean("spaceAfterCommas"));
                break;
              default:
                break;
              }
              space(context.getBoolean("spaceBeforeEllipses"));
              consumeToken(30);
            }
          }
          else {
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 30:
              space(context.getBoolean("spaceBeforeEllipses"));
              consumeToken(30);
              break;
            default:
              consumeToken(-1);
              throw new ParseException();
            }
          }
          nest(-1);
        }
        padBeforeClosing(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
        consumeToken(24);
        return;
      }
    } while (true);
  }

  /**
   * Parses one type-specifier sequence and records what it finds in a new BranchState. The
   * sequence has optional leading specifier keywords, then a main part, then optional trailing
   * specifiers. The main part is one of: an "array" template, a type body, an enum declaration, a
   * run of one to eight specifiers, or a qualified name. The flags from parseDeclSpecifierFlag and
   * the tokens noted before pointer operators go into the returned state.
   */
  private BranchState parseTypeSpecifierList(Token token, jindent.formatter.nodes.Node node, jindent.formatter.syntax.comment.doc.DocComment javadoc, jindent.formatter.alignment.AlignmentGroup collection, boolean flag) throws ParseException {
    BranchState result = new BranchState();

    // Set once any leading specifier is consumed. It is passed only to the first parseSpecifier
    // call of the main part, so a line break before that specifier can happen only when a prefix
    // came first.
    boolean flag1 = false;
    // The leading keywords come in two forms. One is a run of keywords checked with
    // isKeywordAt(1). The other is a kind 143 token followed by a keyword, which then continues
    // while lookaheadFurtherSpecifier holds. If the prefix test passes but neither form matches,
    // the parse fails.
    if (lookaheadSpecifierPrefix(1)) {
      if (lookaheadDefaultArg(1)) {
        do {
          boolean flag2 = parseDeclSpecifierFlag();
          flag1 = true;
          keepSpace();
          result.addFlag(flag2);
        }
        while (isKeywordAt(1));
      }
      else {
        if (hasKindAt(1, 143) && isKeywordAt(2)) {
          consumeToken(143);
          keepSpace();
          do {
            boolean flag3 = parseDeclSpecifierFlag();
            flag1 = true;
            keepSpace();
            result.addFlag(flag3);
          }
          while (lookaheadFurtherSpecifier(Integer.MAX_VALUE));
        }
        else {
          consumeToken(-1);
          throw new ParseException();
        }
      }
    }

    // A token with the text "array" is consumed as kind 143 and followed by a bracketed template
    // argument list. The list is nested one level and spaced with the template brace settings.
    if (hasTextAt(1, "array")) {
      consumeToken(143);
      space(context.getBoolean("spaceBeforeBracesOfTemplates"));
      consumeToken(49);
      padAfterOpening(context.getBoolean("paddingBracesOfTemplates"));
      nest(1);
      parseTemplateArgumentList();
      nest(-1);
      padBeforeClosing(context.getBoolean("paddingBracesOfTemplates"));
      consumeToken(50);
      String s1 = ">";
      if (hasTextAt(1, s1)) {
        keepSpace();
      }
    }
    else {
      // Type bodies and enum declarations are each tested before the specifier runs, and each may
      // start with one kind 143 token that keeps its spacing.
      if (lookaheadTypeBody(Integer.MAX_VALUE)) {
        if (lookaheadConstExpr(Integer.MAX_VALUE)) {
          consumeToken(143);
          keepSpace();
        }
        parseTypeBody(token, node);
      }
      else {
        if (lookaheadEnumDeclaration(Integer.MAX_VALUE)) {
          if (lookaheadEllipsis(Integer.MAX_VALUE)) {
            consumeToken(143);
            keepSpace();
          }
          parseEnumDeclaration2();
        }
        else {
          // the longest run of specifiers that matches is parsed first
          if (addBooleanAt(8, true)) {
            // The first specifier receives flag1, and every later one receives true. For example,
            // with three specifiers and no prefix, a line break is possible before the second and
            // third specifiers but not before the first.
            parseSpecifier(flag1, collection, result);
            keepSpace();
            parseSpecifier(true, collection, result);
            keepSpace();
            parseSpecifier(true, collection, result);
            keepSpace();
            parseSpecifier(true, collection, result);
            keepSpace();
            parseSpecifier(true, collection, result);
            keepSpace();
            parseSpecifier(true, collection, result);
            keepSpace();
            parseSpecifier(true, collection, result);
            keepSpace();
            parseSpecifier(true, collection, result);
          }
          else {
            if (addBooleanAt(7, true)) {
              parseSpecifier(flag1, collection, result);
              keepSpace();
              parseSpecifier(true, collection, result);
              keepSpace();
              parseSpecifier(true, collection, result);
              keepSpace();
              parseSpecifier(true, collection, result);
              keepSpace();
              parseSpecifier(true, collection, result);
              keepSpace();
              parseSpecifier(true, collection, result);
              keepSpace();
              parseSpecifier(true, collection, result);
            }
            else {
              if (addBooleanAt(6, true)) {
                parseSpecifier(flag1, collection, result);
                keepSpace();
                parseSpecifier(true, collection, result);
                keepSpace();
                parseSpecifier(true, collection, result);
                keepSpace();
                parseSpecifier(true, collection, result);
                keepSpace();
                parseSpecifier(true, collection, result);
                keepSpace();
                parseSpecifier(true, collection, result);
              }
              else {
                if (addBooleanAt(5, true)) {
                  parseSpecifier(flag1, collection, result);
                  keepSpace();
                  parseSpecifier(true, collection, result);
                  keepSpace();
                  parseSpecifier(true, collection, result);
                  keepSpace();
                  parseSpecifier(true, collection, result);
                  keepSpace();
                  parseSpecifier(true, collection, result);
                }
                else {
                  if (addBooleanAt(4, true)) {
                    parseSpecifier(flag1, collection, result);
                    keepSpace();
                    parseSpecifier(true, collection, result);
                    keepSpace();
                    parseSpecifier(true, collection, result);
                    keepSpace();
                    parseSpecifier(true, collection, result);
                  }
                  else {
                    if (addBooleanAt(3, true)) {
                      parseSpecifier(flag1, collection, result);
                      keepSpace();
                      parseSpecifier(true, collection, result);
                      keepSpace();
                      parseSpecifier(true, collection, result);
                    }
                    else {
                      if (addBooleanAt(2, true)) {
                        parseSpecifier(flag1, collection, result);
                        keepSpace();
                        parseSpecifier(true, collection, result);
                      }
                      else {
                        if (addBooleanAt(1, true)) {
                          parseSpecifier(flag1, collection, result);
                        }
                        else {
                          // Reached only when no addBooleanAt(n, true) test succeeds for n from 8
                          // down to 1. The same lengths are then tried again with false, from
                          // longest to shortest.
                          if (addBooleanAt(8, false)) {
                            parseSpecifier(flag1, collection, result);
                            keepSpace();
                            parseSpecifier(true, collection, result);
                            keepSpace();
                            parseSpecifier(true, collection, result);
                            keepSpace();
                            parseSpecifier(true, collection, result);
                            keepSpace();
                            parseSpecifier(true, collection, result);
                            keepSpace();
                            parseSpecifier(true, collection, result);
                            keepSpace();
                            parseSpecifier(true, collection, result);
                            keepSpace();
                            parseSpecifier(true, collection, result);
                          }
                          else {
                            if (addBooleanAt(7, false)) {
                              parseSpecifier(flag1, collection, result);
                              keepSpace();
                              parseSpecifier(true, collection, result);
                              keepSpace();
                              parseSpecifier(true, collection, result);
                              keepSpace();
                              parseSpecifier(true, collection, result);
                              keepSpace();
                              parseSpecifier(true, collection, result);
                              keepSpace();
                              parseSpecifier(true, collection, result);
                              keepSpace();
                              parseSpecifier(true, collection, result);
                            }
                            else {
                              if (addBooleanAt(6, false)) {
                                parseSpecifier(flag1, collection, result);
                                keepSpace();
                                parseSpecifier(true, collection, result);
                                keepSpace();
                                parseSpecifier(true, collection, result);
                                keepSpace();
                                parseSpecifier(true, collection, result);
                                keepSpace();
                                parseSpecifier(true, collection, result);
                                keepSpace();
                                parseSpecifier(true, collection, result);
                              }
                              else {
                                if (addBooleanAt(5, false)) {
                                  parseSpecifier(flag1, collection, result);
                                  keepSpace();
                                  parseSpecifier(true, collection, result);
                                  keepSpace();
                                  parseSpecifier(true, collection, result);
                                  keepSpace();
                                  parseSpecifier(true, collection, result);
                                  keepSpace();
                                  parseSpecifier(true, collection, result);
                                }
                                else {
                                  if (addBooleanAt(4, false)) {
                                    parseSpecifier(flag1, collection, result);
                                    keepSpace();
                                    parseSpecifier(true, collection, result);
                                    keepSpace();
                                    parseSpecifier(true, collection, result);
                                    keepSpace();
                                    parseSpecifier(true, collection, result);
                                  }
                                  else {
                                    if (addBooleanAt(3, false)) {
                                      parseSpecifier(flag1, collection, result);
                                      keepSpace();
                                      parseSpecifier(true, collection, result);
                                      keepSpace();
                                      parseSpecifier(true, collection, result);
                                    }
                                    else {
                                      if (addBooleanAt(2, false)) {
                                        parseSpecifier(flag1, collection, result);
                                        keepSpace();
                                        parseSpecifier(true, collection, result);
                                      }
                                      else {
                                        // The qualified-name alternative is tried after the false
                                        // tests for 8 down to 2 and before the test for a single
                                        // specifier. A name followed by pointers records
                                        // currentToken2 in the result first.
                                        if (lookaheadQualifiedName(Integer.MAX_VALUE)) {
                                          parseUnqualifiedName();
                                          if (lookaheadNamePointer(1)) {
                                            result.addToken(currentToken2);
                                            parsePointerOperators();
                                          }
                                        }
                                        else {
                                          if (addBooleanAt(1, false)) {
                                            parseSpecifier(flag1, collection, result);
                                          }
                                          else {
                                            consumeToken(-1);
                                            throw new ParseException();
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // Trailing specifiers come after the main part. Each one has kept spacing on both sides, and
    // its flag is added to the same result.
    while (lookaheadTrailingSpecifier(Integer.MAX_VALUE)) {
      keepSpace();
      boolean flag4 = parseDeclSpecifierFlag();
      keepSpace();
      result.addFlag(flag4);
    }
    // Each successful parse returns a new BranchState, built up only through addFlag and addToken
    // in this method and in parseSpecifier.
    return result;
  }

  /**
   * Parses one specifier, which can be a statement block, a built-in or kind 143 type with
   * optional pointers, or a qualifier keyword. It may force line breaks around the specifier. No
   * break happens when collection is null.
   */
  private void parseSpecifier(boolean flag, jindent.formatter.alignment.AlignmentGroup collection, BranchState stack) throws ParseException {
    boolean flag1 = context.getBoolean("alwaysWrapAnnotationQualifiersWithArguments");
    boolean openParenCheck = hasTextAt(2, "(");
    Token token = tokenAt(1);
    // A break before the specifier requires a non-null collection and flag set to true. It also
    // requires either an annotation qualifier at the current token or, when
    // alwaysWrapAnnotationQualifiersWithArguments is set, a following "(".
    if (collection != null && flag && (isAnnotationQualifier(token) || (openParenCheck && flag1))) {
      lineBreak(-1);
    }
    // After a statement block, the break afterwards uses flag1 alone, without checking for a
    // following "(". So when that setting is on, every block in a collection is followed by a
    // break.
    if (lookaheadStatementBlock(Integer.MAX_VALUE)) {
      parseStatementBlock(true);
      keepSpace();
      if (collection != null && (isAnnotationQualifier(token) || flag1)) {
        lineBreak(-1);
        return;
      }
    }
    else {
      // The ten built-in kinds accepted here are the same set that parseBuiltinType accepts. Any
      // other simple type must be a single kind 143 token.
      if (lookaheadSimpleType(Integer.MAX_VALUE)) {
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
        case 69:
        case 72:
        case 78:
        case 83:
        case 90:
        case 91:
        case 99:
        case 100:
        case 111:
        case 113:
          parseBuiltinType();
          break;
        case 143:
          consumeToken(143);
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
        }
        // currentToken2 is added to stack before the pointer tokens are consumed.
        if (lookaheadTypePointer(1)) {
          stack.addToken(currentToken2);
          parsePointerOperators();
        }
        if (collection != null && isAnnotationQualifier(token)) {
          lineBreak(-1);
          return;
        }
      }
      else {
        // This alternative emits no line break, even inside a collection.
        if (lookaheadQualifierKeyword(Integer.MAX_VALUE)) {
          parseQualifierKeyword();
          keepSpace();
        }
        else {
          consumeToken(-1);
          throw new ParseException();
        }
      }
    }
  }

  /**
   * Parses one or more consecutive "*" or "&" tokens. Spacing is decided only once, before the
   * first token, from that token's text. For example, with "**&", only the space before the first
   * "*" is set, and the other tokens follow with no spacing call between them.
   */
  private void parsePointerOperators() throws ParseException {
    String s1 = "*";
    if (hasTextAt(1, s1)) {
      space(context.getBoolean("alignStarPointersToTypes") ? context.getBoolean("spaceBeforePointerStarsInTypes") : context.getBoolean("spaceBeforePointerStars"));
    }
    else {
      String s2 = "&";
      if (hasTextAt(1, s2)) {
        space(context.getBoolean("alignAmpersandsPointersToTypes") ? context.getBoolean("spaceBeforePointerAmpersandsInTypes") : context.getBoolean("spaceBeforePointerAmpersands"));
      }
    }
    // "*" is consumed as kind 56 and "&" as kind 46. Any other text in the run fails the parse.
    do {
      String s = "*";
      if (hasTextAt(1, s)) {
        consumeToken(56);
      }
      else {
        String s3 = "&";
        if (hasTextAt(1, s3))
          consumeToken(46);
        else {
          consumeToken(-1);
          throw new ParseException();
        }
      }
      // The loop keeps going only while lookaheadMorePointers holds, so the run always contains at
      // least one token.
      if (!lookaheadMorePointers(1))
        break;
    }
    while (true);
  }

  /**
   * A built-in type name is tried first. Otherwise kinds 25 and 143 (the two starts of a nested
   * name) and kind 116 (the operator form) are all passed to parseUnqualifiedName.
   */
  private void parseDeclaratorName() throws ParseException {
    if (lookaheadBuiltinType(2)) {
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
  }

  /**
   * Accepts either a bare kind 25 token, or a kind 143 token with optional template arguments
   * followed by kind 25. Unlike parseNestedNameSpecifier, it applies no scope spacing around kind
   * 25 and returns no text.
   */
  private void parseScopeOrTemplateName() throws ParseException {
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 25:
      consumeToken(25);
      break;
    case 143:
      consumeToken(143);
      if (lookaheadTemplateArgsInScope(2)) {
        space(context.getBoolean("spaceBeforeBracesOfTemplates"));
        consumeToken(49);
        padAfterOpening(context.getBoolean("paddingBracesOfTemplates"));
        nest(1);
        parseTemplateArgumentList();
        nest(-1);
        padBeforeClosing(context.getBoolean("paddingBracesOfTemplates"));
        consumeToken(50);
        String s1 = ">";
        if (hasTextAt(1, s1)) {
          keepSpace();
        }
      }
      consumeToken(25);
      break;
    default:
      consumeToken(-1);
      throw new ParseException();
    }
  }

  /**
   * Parses the qualifier part of a name and returns its text with "::" after each part. Template
   * arguments are consumed and spaced but left out of the returned text. Every kind 25 token gets
   * spaceBeforeScopes and spaceAfterScopes.
   */
  private String parseNestedNameSpecifier() throws ParseException {
    String s = "";
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 25:
      space(context.getBoolean("spaceBeforeScopes"));
      consumeToken(25);
      space(context.getBoolean("spaceAfterScopes"));
      // A leading kind 25 starts the text with "::", and the loop below may then add zero or more
      // named parts. For example, the input "::a::b::" returns "::a::b::".
      s = s + "::";
      while (lookaheadSpecAlt(Integer.MAX_VALUE)) {
        Token token2 = consumeToken(143);
        if (lookaheadTemplateArgsAfterScope(2)) {
          space(context.getBoolean("spaceBeforeBracesOfTemplates"));
          consumeToken(49);
          padAfterOpening(context.getBoolean("paddingBracesOfTemplates"));
          nest(1);
          parseTemplateArgumentList();
          nest(-1);
          padBeforeClosing(context.getBoolean("paddingBracesOfTemplates"));

          consumeToken(50);
          if (isTokenAhead(">"))
            keepSpace();
        }
        space(context.getBoolean("spaceBeforeScopes"));
        consumeToken(25);
        space(context.getBoolean("spaceAfterScopes"));
        // Only the kind 143 token's image is added, so "a<int>::" contributes "a::".
        s = s + token2.image + "::";
      }
      break;
    case 143:
      // Without a leading scope, at least one name and kind 25 pair is required. For example,
      // "x::y::" returns "x::y::".
      do {
        Token token1 = consumeToken(143);
        if (lookaheadTemplateArgsInNestedName(2)) {
          space(context.getBoolean("spaceBeforeBracesOfTemplates"));
          consumeToken(49);
          padAfterOpening(context.getBoolean("paddingBracesOfTemplates"));
          nest(1);
          parseTemplateArgumentList();
          nest(-1);
          padBeforeClosing(context.getBoolean("paddingBracesOfTemplates"));

          consumeToken(50);
          if (isTokenAhead(">"))
            keepSpace();
        }
        space(context.getBoolean("spaceBeforeScopes"));
        consumeToken(25);
        space(context.getBoolean("spaceAfterScopes"));
        s = s + token1.image + "::";
      }
      while (lookaheadSpecAltTwo(Integer.MAX_VALUE));
      break;
    default:
      consumeToken(-1);
      throw new ParseException();
    }
    // The returned text always ends with "::" because every appended piece ends with it.
    return s;
  }

  /**
   * Returns the text of a possibly qualified name: the qualifier from parseNestedNameSpecifier
   * followed by the final kind 143 token's image. For example, "ns::" plus "Foo" gives "ns::Foo".
   * Template arguments on the final name are formatted but not included in the text.
   */
  private String parseUnqualifiedName() throws ParseException {
    String s = "";
    if (lookaheadNamePrefix(Integer.MAX_VALUE)) {
      s = parseNestedNameSpecifier();
    }
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    // For kind 116, the token is formatted through formatToken, and the fixed text "operator" is
    // returned, so any qualifier parsed above is left out of the result.
    case 116:
      consumeToken(116);
      keepSpace();
      formatToken();
      return "operator";
    case 143:
      Token token = consumeToken(143);
      if (lookaheadTemplateArgsInName(2)) {
        space(context.getBoolean("spaceBeforeBracesOfTemplates"));
        consumeToken(49);
        padAfterOpening(context.getBoolean("paddingBracesOfTemplates"));
        nest(1);
        parseTemplateArgumentList();
        nest(-1);
        padBeforeClosing(context.getBoolean("paddingBracesOfTemplates"));

        consumeToken(50);
        String s1 = ">";
        if (hasTextAt(1, s1)) {
          keepSpace();
        }
      }
      if (lookaheadNameSuffix(2))
        consumeToken(45);
      // An optional kind 45 token after the name is consumed but not included in the returned
      // text.
      return s + token.image;
    default:
      consumeToken(-1);
      throw new ParseException();
    }
  }

  /**
   * Runs parseUnqualifiedName and discards the returned text.
   */
  private void parseName() throws ParseException {
    parseUnqualifiedName();
  }

  /**
   * Only kinds 73 and 114 are accepted. Any other kind fails the parse.
   */
  private void parseQualifierKeyword() throws ParseException {
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 73:
      consumeToken(73);
      break;
    case 114:
      consumeToken(114);
      break;
    default:
      consumeToken(-1);
      throw new ParseException();
    }
  }

  /**
   * Returns true only when the keyword of kind 109 was consumed.
   */
  private boolean parseCvOrStorageKeyword() throws ParseException {
    // The outer switch has already checked the kind, so the inner switch's default branch is
    // reached only if the kind changes between the two checks.
    boolean result = false;
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 67:
    case 82:
    case 97:
    case 102:
      switch (lookahead == -1 ? peekNextKind() : lookahead) {
      case 67:
        consumeToken(67);
        break;
      case 82:
        consumeToken(82);
        break;
      case 97:
        consumeToken(97);
        break;
      case 102:
        consumeToken(102);
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
      }
      break;
    case 109:
      consumeToken(109);
      result = true;
      break;
    default:
      consumeToken(-1);
      throw new ParseException();
    }
    return result;
  }

  /**
   * Consumes one of ten built-in type kinds, then an optional kind 45 token. The same suffix kind
   * is also accepted after a name in parseUnqualifiedName.
   */
  private void parseBuiltinType() throws ParseException {
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
    case 69:
      consumeToken(69);
      break;
    case 72:
      consumeToken(72);
      break;
    case 78:
      consumeToken(78);
      break;
    case 83:
      consumeToken(83);
      break;
    case 90:
      consumeToken(90);
      break;
    case 91:
      consumeToken(91);
      break;
    case 99:
      consumeToken(99);
      break;
    case 100:
      consumeToken(100);
      break;
    case 111:
      consumeToken(111);
      break;
    case 113:
      consumeToken(113);
      break;
    default:
      consumeToken(-1);
      throw new ParseException();
    }
    // The suffix check looks two tokens ahead, while the type token itself has already been
    // consumed.
    if (lookaheadTypeSuffix(2)) {
      consumeToken(45);
    }
  }

  /**
   * Builds a declaration node of one of two kinds, chosen by lookahead. Both follow the same
   * order: enter a scope, mark the start, open a node, handle an optional kind 106 terminator,
   * parse the declaration, break the line, close and register the node under
   * "VariableDeclaration", then mark the end.
   */
  private jindent.formatter.nodes.DeclarationNode parseVariableDeclaration() throws ParseException {
    if (lookaheadClassDeclaration(Integer.MAX_VALUE)) {
      ClassDeclaration classdeclaration = new ClassDeclaration();
      Token token = tokenAt(1);
      // The two branches enter different scope values, 3 here and 36 below. Otherwise the steps
      // are the same up to the end marker.
      enterScope(3);
      classdeclaration.start(currentToken2, position());
      openNode();
      // A leading kind 106 is passed to handleTerminator along with the first token, then a line
      // break follows before the declaration is parsed.
      switch (lookahead == -1 ? peekNextKind() : lookahead) {
      case 106:
        handleTerminator(token);
        lineBreak(-1);
        break;
      default:
        break;
      }
      // The node opened above is closed only after parseDeclaration returns. If it throws,
      // closeNode and registerNode are not reached.
      parseDeclaration(token, null, null);
      lineBreak(-1);
      closeNode();
      // registerNode is called before end(), so the node is registered while its end position is
      // still unset.
      registerNode("VariableDeclaration", classdeclaration);
      classdeclaration.end(currentToken2, position());
      // Only this branch calls complete(); the field branch returns after end().
      classdeclaration.complete();
      return classdeclaration;
    }
    // Tried only after the class test fails. If neither test matches, the parse fails.
    if (lookaheadFieldDeclaration(1)) {
      jindent.cpp.declarations.FieldDeclaration fielddeclaration = new jindent.cpp.declarations.FieldDeclaration();
      Token token = tokenAt(1);
      enterScope(36);
      fielddeclaration.start(currentToken2, position());
      openNode();
      switch (lookahead == -1 ? peekNextKind() : lookahead) {
      case 106:
        handleTerminator(token);
        lineBreak(-1);
        break;
      default:
        break;
      }
      parseDeclaration(token, null, null);
      lineBreak(-1);
      closeNode();
      registerNode("VariableDeclaration", fielddeclaration);
      fielddeclaration.end(currentToken2, position());
      return fielddeclaration;
    }
    else {
      // No other alternative remains at this point, so the error is raised here rather than
      // returning null.
      consumeToken(-1);
      throw new ParseException();
    }
  }
}
