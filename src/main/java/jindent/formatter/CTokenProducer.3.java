package jindent.formatter;

import jindent.cformat.ParseState;
import jindent.cformat.Scope;
import jindent.cformat.ScopeManager;
import jindent.cpp.declarations.LinkageSpecification;
import jindent.cpp.declarations.MethodDeclaration;
import jindent.cpp.declarations.PlainMethodDeclaration;
import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;
import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.source.SourceElement;
import jindent.formatter.source.SourceNode;
import jindent.settings.BracesSetting;

/**
 * Produces formatting tokens while parsing declarations. blockStack tracks the scope that is
 * current while a body is formatted.
 */
public final class CTokenProducer extends AbstractTokenProducer implements TokenSource {
  private ScopeManager blockStack = new ScopeManager();

  /**
   * -1 means no kind has been peeked yet. Every dispatch below then calls getNextKind(); otherwise
   * it reuses the stored kind.
   */
  private int lookaheadKind;
  private Token currentToken;

  private SourceElement parseMethodDefinition() throws ParseException {
    final AlignCollection align = new AlignCollection();
    ParseState state = new ParseState();
    final JavadocComment javadoc = new JavadocComment();

    boolean statementAhead = isStatementAhead();
    // A declaration with a statement ahead starts with 7 instead of 6. It is also built as a
    // PlainMethodDeclaration.
    int min = statementAhead ? 7 : 6;

    // When line wrapping is off the index is 3, which matches neither wrap branch below, so no
    // token is added after the return type.
    int wrap = context.getBoolean("wrapLines")
        ? context.getWrappingIndex("wrapAfterMethodDeclarationReturnTypes")
        : 3;

    final MethodDeclaration md = statementAhead ? new PlainMethodDeclaration() : new MethodDeclaration();
    Token anchorToken = tokenAt(1);

    startDeclaration(min);
    md.setStart(currentToken, tokenIndex());

    skipSpaces();
    adjustIndent(-100);

    if (lookaheadParameter(Integer.MAX_VALUE)) {
      state = parseDeclarator(anchorToken, null, null, align, false);

      // Moves the anchor forward to the last marked token the declarator produced. Later wraps and
      // tokens then hang off the end of the return type rather than its start.
      anchorToken = TokenUtils.findLastMarkedToken(anchorToken, currentToken);

      // Spacing after the return type depends on its last token. After "&" or "*", the "InTypes"
      // setting is used when pointers align to types, and the plain setting otherwise. Any other
      // last token just gets skipOperator.
      String lastOp = currentOrLastToken().text;

      if ("&".equals(lastOp)) {
        addBoolean(context.getBoolean("alignAmpersandsPointersToTypes")
            ? context.getBoolean("spaceAfterPointerAmpersandsInTypes")
            : context.getBoolean("spaceAfterPointerAmpersands"));
      } else if ("*".equals(lastOp)) {
        addBoolean(context.getBoolean("alignStarPointersToTypes")
            ? context.getBoolean("spaceAfterPointerStarsInTypes")
            : context.getBoolean("spaceAfterPointerStars"));
      } else {
        skipOperator();
      }

      // Wrap index 1 adds a plain token anchored at the return type. Index 2 adds a wrap token in
      // mode 2 and index 0 one in mode 3. Any other index adds nothing here.
      if (wrap == 1) {
        addToken(0, 0, anchorToken);
      } else if (wrap == 2 || wrap == 0) {
        final WrapToken wrapToken = new WrapToken(context);
        if (wrap == 0) {
          wrapToken.mode = 3;
        } else {
          wrapToken.mode = 2;
        }
        wrapToken.setReferenceToken(anchorToken);
        wrapToken.setReferenceOffset(0);
        wrapToken.setCollection(align);
        addWrap(wrapToken);
        // The wrap token is also put into the declarator's alignment collection, so it is handled
        // with the other aligned tokens of this declaration.
        align.addToken(wrapToken);
      }
    }

    // If no return-type declarator was parsed, state is the fresh ParseState made at the top, and
    // its dirty flag is what gets passed on.
    Scope declarationScope = parseFunctionDeclarator(align, anchorToken, javadoc, md,
        statementAhead, state.isDirty());

    // An initializer section is indented for its whole length. Its loop runs at least once and
    // continues while another argument is ahead.
    if (lookaheadBodyStart(1)) {
      adjustIndent(-1);
      addToken(-6, context.getNumber("indentSize"), (Object) null);
      do {
        parseInitializerOrCall(anchorToken, null, null);
      } while (lookaheadArgument(1));
      addToken(-7, context.getNumber("indentSize"), (Object) null);
    }

    // Same steps as parseMethodBody(declarationScope)
    Scope functionScope = declarationScope;
    CTokenProducer rt = this;
    final BracesSetting bt = context.getBracesSetting("methodConstructorBraceStyle");

    // A scope is installed, and later popped, only when it differs from the current one. Both
    // checks use the same flag, so the stack stays balanced on normal exit.
    boolean pushed = functionScope != null && functionScope != rt.blockStack.getCurrent();
    if (pushed) {
      rt.blockStack.setCurrent(functionScope);
    }

    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
      case 19:
        // The compact single-block form is tried first with unbounded lookahead. The expanded
        // layout is used only when that fails.
        if (lookaheadPointer(Integer.MAX_VALUE)) {
          parseCompactBlock(bt);
          break;
        }
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
          case 19:
            addToken(-3, 0, bt);
            addToken(-38, 0, bt);
            consumeToken(19);
            addToken(-111, 0, bt);
            openBraces(bt);
            markLineEnd();
            addToken(-6, context.getNumber("indentSize"), (Object) null);
            adjustIndent(-1);
            // Statements get their own nested scope. It is popped before the closing-brace tokens
            // are emitted, so they belong to the enclosing scope.
            rt.blockStack.pushScope(null, false);
            formatStatements();
            rt.blockStack.popScope();
            addTextToken("");
            addToken(-7, context.getNumber("indentSize"), (Object) null);
            closeBraces(bt);
            addToken(-39, 0, bt);
            addMarker(200);
            consumeToken(20);
            endSection();
            addToken(-41, 0, bt);
            adjustIndent(-1);
            break;
          default:
            // Every error path here calls consumeToken(-1) before throwing ParseException.
            consumeToken(-1);
            throw new ParseException();
        }
        break;
      // Kind 26 is the bodiless form: an optional space, then a semicolon-terminated tail.
      case 26:
        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        parseSemicolonTerminated();
        adjustIndent(-1);
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
    }

    if (pushed) {
      rt.blockStack.popScope();
    }

    endSection();
    finishDeclaration();
    registerDeclaration("MethodDeclaration", md);

    md.setEnd(currentToken, tokenIndex());
    return md;
  }

  /**
   * Formats a function body or a bare semicolon inside functionScope. Any other token throws
   * ParseException.
   */
  private void parseMethodBody(Scope functionScope) throws ParseException {
    final BracesSetting bt = context.getBracesSetting("methodConstructorBraceStyle");

    boolean pushed = functionScope != null && functionScope != blockStack.getCurrent();
    if (pushed) {
      blockStack.setCurrent(functionScope);
    }

    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
      case 19:
        if (lookaheadPointer(Integer.MAX_VALUE)) {
          parseCompactBlock(bt);
          break;
        }
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
          case 19:
            addToken(-3, 0, bt);
            addToken(-38, 0, bt);
            consumeToken(19);
            addToken(-111, 0, bt);
            openBraces(bt);
            markLineEnd();
            addToken(-6, context.getNumber("indentSize"), (Object) null);
            adjustIndent(-1);
            blockStack.pushScope(null, false);
            formatStatements();
            blockStack.popScope();
            addTextToken("");
            addToken(-7, context.getNumber("indentSize"), (Object) null);
            closeBraces(bt);
            addToken(-39, 0, bt);
            addMarker(200);
            consumeToken(20);
            endSection();
            addToken(-41, 0, bt);
            adjustIndent(-1);
            break;
          default:
            consumeToken(-1);
            throw new ParseException();
        }
        break;
      case 26:
        addBoolean(context.getBoolean("spaceBeforeSemicolons"));
        parseSemicolonTerminated();
        adjustIndent(-1);
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
    }

    if (pushed) {
      blockStack.popScope();
    }
  }

  /**
   * Parses a linkage specification in one of two forms. One is a braced list of one or more
   * external declarations, optionally followed by a semicolon. The other is a single external
   * declaration.
   */
  private LinkageSpecification parseLinkageSpec() throws ParseException {
    final BracesSetting bt = context.getBracesSetting("blockBraceStyle");

    LinkageSpecification ls = new LinkageSpecification();

    tokenAt(1);
    startDeclaration(41);
    ls.setStart(currentToken, tokenIndex());
    skipSpaces();
    consumeToken(76);

    skipOperator();
    parseQualifiedName();
    adjustIndent(-1);

    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
      case 19:
        if (lookaheadStructBodyAlt(Integer.MAX_VALUE)) {
          parseCompactBlock(bt);
        } else {
          switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 19:
              // Unlike a method body, this adds the indent token before openBraces.
              addToken(-3, 0, bt);
              addToken(-38, 0, bt);
              consumeToken(19);
              addToken(-111, 0, bt);
              addToken(-6, context.getNumber("indentSize"), (Object) null);
              adjustIndent(-1);
              openBraces(bt);
              markLineEnd();
              // The braced list always parses at least one declaration before it checks for more.
              do {
                ls.addDeclaration(parseExternalDeclaration());
              } while (lookaheadArrayDecl(1));
              addTextToken("");
              addToken(-7, context.getNumber("indentSize"), (Object) null);
              closeBraces(bt);
              addToken(-39, 0, bt);
              addMarker(200);
              consumeToken(20);
              endSection();
              break;
            default:
              consumeToken(-1);
              throw new ParseException();
          }
        }
        if (lookaheadAssignmentAlt(Integer.MAX_VALUE)) {
          addBoolean(context.getBoolean("spaceBeforeSemicolons"));
          parseSemicolonTerminated();
          adjustIndent(-1);
        }
        break;
      default:
        if (lookaheadLiteral(1)) {
          skipOperator();
          ls.addDeclaration(parseExternalDeclaration());
          break;
        }
        consumeToken(-1);
        throw new ParseException();
    }
    // This outdent applies to both the braced form and the single-declaration form.
    adjustIndent(-1);
    finishDeclaration();
    registerDeclaration("LinkageSpecDeclaration", ls);
    ls.setEnd(currentToken, tokenIndex());
    // complete() is called only after the end position has been recorded.
    ls.complete();
    return ls;
  }

  // Returns true only when the consumed qualifier is token 91.
  private boolean parseTypeQualifier() throws ParseException {
    boolean pointer = false;
    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
      case 65:
      case 76:
      case 83:
      case 88:
      case 91: {
        boolean qualifier;
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
          case 65:
          case 76:
          case 83:
          case 88:
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
              case 65:
                consumeToken(65);
                break;
              case 76:
                consumeToken(76);
                break;
              case 83:
                consumeToken(83);
                break;
              case 88:
                consumeToken(88);
                break;
              default:
                consumeToken(-1);
                throw new ParseException();
            }
            qualifier = false;
            break;
          case 91:
            consumeToken(91);
            qualifier = true;
            break;
          default:
            consumeToken(-1);
            throw new ParseException();
        }
        pointer = qualifier;
        break;
      }
      // Kinds 69 and 95 go through parseKeywordSpecifier, and the method then returns false.
      case 69:
      case 95:
        parseKeywordSpecifier();
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
    }
    return pointer;
  }

  /**
   * Returns the state whose dirty flag records whether any consumed qualifier was kind 91. It uses
   * a fresh state for the struct-body form and another for the qualifier-only form.
   */
  private ParseState parseDeclarator(Token anchorToken,
                                     SourceNode md,
                                     JavadocComment javadoc,
                                     AlignCollection align,
                                     boolean alignOnError) throws ParseException {
    ParseState state = new ParseState();

    if (lookaheadStructBody(Integer.MAX_VALUE)) {
      ParseState declaratorState = new ParseState();

      boolean seenQualifier = false;

      if (lookaheadDoLoop(1)) {
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
          case 65:
          case 69:
          case 76:
          case 83:
          case 88:
          case 91:
          case 95:
            do {
              boolean pointer = parseTypeQualifier();
              seenQualifier = true;
              skipOperator();
              declaratorState.markDirty(pointer);
            } while (lookaheadContinueStmt(Integer.MAX_VALUE));
            break;
          default:
            // With no qualifier-kind token first, a leading 113 is accepted only when a
            // declaration follows it. After that at least one qualifier must come.
            if (isKindAt(1, 113) && isDeclarationAt2(2)) {
              consumeToken(113);
              skipOperator();
              do {
                boolean pointer = parseTypeQualifier();
                seenQualifier = true;
                skipOperator();
                declaratorState.markDirty(pointer);
              } while (lookaheadDefaultLabel(Integer.MAX_VALUE));
              break;
            }
            consumeToken(-1);
            throw new ParseException();
        }
      }

      // Declarator suffix sequences are tried from eight parts down to one.
      if (lookaheadElseClause(Integer.MAX_VALUE)) {
        if (lookaheadWhileLoop(Integer.MAX_VALUE)) {
          consumeToken(113);
          skipOperator();
        }
        addAlignmentItem(md);
      } else if (lookaheadIncludeDirective(Integer.MAX_VALUE)) {
        if (lookaheadForLoop(Integer.MAX_VALUE)) {
          consumeToken(113);
          skipOperator();
        }
        parseEnumDeclaration2();
      } else if (addBooleanAt(8, true)) {
        // Only the first suffix receives seenQualifier. Every later suffix in the same chain is
        // passed true.
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (addBooleanAt(7, true)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (addBooleanAt(6, true)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (addBooleanAt(5, true)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (addBooleanAt(4, true)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (addBooleanAt(3, true)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (addBooleanAt(2, true)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (addBooleanAt(1, true)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
      } else if (addBooleanAt(8, false)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (addBooleanAt(7, false)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (addBooleanAt(6, false)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (addBooleanAt(5, false)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (addBooleanAt(4, false)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (addBooleanAt(3, false)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (addBooleanAt(2, false)) {
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
        skipOperator();
        parseDeclaratorSuffix(true, align, declaratorState);
      } else if (lookaheadEnumBody(Integer.MAX_VALUE)) {
        parseIdentifier();
        if (lookaheadIfStmt(1)) {
          declaratorState.setCurrent(currentToken);
          parsePointerOperators();
        }
      } else {
        if (!addBooleanAt(1, false)) {
          consumeToken(-1);
          throw new ParseException();
        }
        parseDeclaratorSuffix(seenQualifier, align, declaratorState);
      }

      // Qualifiers may also trail the declarator. Each one can set the dirty flag, just as a
      // leading qualifier does.
      while (lookaheadPragmaDirective(Integer.MAX_VALUE)) {
        skipOperator();
        declaratorState.markDirty(parseTypeQualifier());
        skipOperator();
      }

      return declaratorState;
    }

    // This fallback needs at least one qualifier. Any other token throws. A trailing
    // pointer-operator group is optional.
    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
      case 65:
      case 69:
      case 76:
      case 83:
      case 88:
      case 91:
      case 95:
        do {
          boolean pointer = parseTypeQualifier();
          skipOperator();
          state.markDirty(pointer);
        } while (lookaheadTypedef(Integer.MAX_VALUE));

        if (lookaheadPreprocessor(1)) {
          state.setCurrent(currentToken);
          parsePointerOperators();
        }
        return state;
      default:
        consumeToken(-1);
        throw new ParseException();
    }
  }

  /**
   * Parses a declarator, then a parenthesized star group, then the parameter list. An optional
   * kind-69 token may end it.
   */
  private void parseMethodDeclarator() throws ParseException {
    final Token anchorToken = tokenAt(1);
    parseDeclarator(anchorToken, null, null, null, true);

    String lastOp = currentOrLastToken().text;

    if ("&".equals(lastOp)) {
      addBoolean(context.getBoolean("alignAmpersandsPointersToTypes")
          ? context.getBoolean("spaceAfterPointerAmpersandsInTypes")
          : context.getBoolean("spaceAfterPointerAmpersands"));
    } else if ("*".equals(lastOp)) {
      addBoolean(context.getBoolean("alignStarPointersToTypes")
          ? context.getBoolean("spaceAfterPointerStarsInTypes")
          : context.getBoolean("spaceAfterPointerStars"));
    } else {
      skipOperator();
    }

    consumeToken(23);
    addOpenParen(context.getBoolean("paddingCastParentheses"));

    // In this form, any run of 113 tokens is followed by the required pair 56, 113. In the other
    // form at least one 113 is required, and anything else throws.
    if (lookaheadEnumBodyAlt(Integer.MAX_VALUE)) {
      stars:
      switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
        case 113:
          while (true) {
            consumeToken(113);
            skipOperator();
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
              case 113:
                continue;
              default:
                addBoolean(context.getBoolean("alignStarPointersToTypes")
                    ? context.getBoolean("spaceBeforePointerStarsInTypes")
                    : context.getBoolean("spaceBeforePointerStars"));
                break stars;
            }
          }
        default:
          break;
      }
      consumeToken(56);
      consumeToken(113);
      addCloseParen(context.getBoolean("paddingCastParentheses"));
    } else {
      stars:
      switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
        case 113:
          while (true) {
            consumeToken(113);
            skipOperator();
            switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
              case 113:
                continue;
              default:
                addCloseParen(context.getBoolean("paddingCastParentheses"));
                break stars;
            }
          }
        default:
          consumeToken(-1);
          throw new ParseException();
      }
    }

    addCloseParen(context.getBoolean("paddingCastParentheses"));

    consumeToken(24);
    addBoolean(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
    consumeToken(23);
    addOpenParen(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));

    // The parameter list may be empty. If it is not, it is either a comma-separated list,
    // optionally ending in an ellipsis, or an ellipsis alone.
    if (lookaheadPostfix(1)) {
      boolean commaSeparated = lookaheadBinaryOp(1);

      if (commaSeparated) {
        expectOperator(1);
        expectSeparator(8);

        // Each parameter may start with a kind-89 token, which is skipped before its declarator.
        if (lookaheadUnionBody(2)) {
          consumeToken(89);
          skipOperator();
        }
        parseDeclarator(anchorToken, null, null, null, true);

        if (lookaheadDeclaratorName(Integer.MAX_VALUE)) {
          String paramOp = currentOrLastToken().text;

          if ("&".equals(paramOp)) {
            addBoolean(context.getBoolean("alignAmpersandsPointersToTypes")
                ? context.getBoolean("spaceAfterPointerAmpersandsInTypes")
                : context.getBoolean("spaceAfterPointerAmpersands"));
          } else if ("*".equals(paramOp)) {
            addBoolean(context.getBoolean("alignStarPointersToTypes")
                ? context.getBoolean("spaceAfterPointerStarsInTypes")
                : context.getBoolean("spaceAfterPointerStars"));
          } else {
            skipOperator();
          }

          // Runs only when a declarator name follows, after the same pointer spacing rule used for
          // the return type.
          checkPrevious(anchorToken, true);
        }

        while (lookaheadMacroDef(2)) {
          addBoolean(context.getBoolean("spaceBeforeCommas"));
          consumeToken(27);
          addBoolean(context.getBoolean("spaceAfterCommas"));
          expectNext(8);

          if (lookaheadTernary(2)) {
            consumeToken(89);
            skipOperator();
          }
          parseDeclarator(anchorToken, null, null, null, true);

          if (lookaheadAssignment(Integer.MAX_VALUE)) {
            String paramOp = currentOrLastToken().text;

            if ("&".equals(paramOp)) {
              addBoolean(context.getBoolean("alignAmpersandsPointersToTypes")
                  ? context.getBoolean("spaceAfterPointerAmpersandsInTypes")
                  : context.getBoolean("spaceAfterPointerAmpersands"));
            } else if ("*".equals(paramOp)) {
              addBoolean(context.getBoolean("alignStarPointersToTypes")
                  ? context.getBoolean("spaceAfterPointerStarsInTypes")
                  : context.getBoolean("spaceAfterPointerStars"));
            } else {
              skipOperator();
            }

            checkPrevious(anchorToken, true);
          }
        }

        // A trailing ellipsis may be preceded by a comma. The comma gets comma spacing, and the
        // ellipsis always gets ellipsis spacing.
        if (lookaheadUnaryOp(2)) {
          switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
            case 27:
              addBoolean(context.getBoolean("spaceBeforeCommas"));
              consumeToken(27);
              addBoolean(context.getBoolean("spaceAfterCommas"));
              break;
            default:
              break;
          }

          addBoolean(context.getBoolean("spaceBeforeEllipses"));
          consumeToken(29);
        }
      } else {
        switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
          case 29:
            addBoolean(context.getBoolean("spaceBeforeEllipses"));
            consumeToken(29);
            break;
          default:
            consumeToken(-1);
            throw new ParseException();
        }
      }

      expectOperator(-1);
    }

    addCloseParen(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));

    consumeToken(24);

    switch (lookaheadKind == -1 ? getNextKind() : lookaheadKind) {
      case 69:
        skipOperator();
        consumeToken(69);
        break;
      default:
        break;
    }
  }
}
