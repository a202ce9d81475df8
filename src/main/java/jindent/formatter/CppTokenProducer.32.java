package jindent.formatter;

import jindent.cpp.ScopeStack;
import jindent.formatter.inputstream.JindentCharStream;

/**
 * Every method here follows one scheme over the shared cursor. In a sequence, the first element
 * that returns true makes the whole method return true. Alternatives each start again from one
 * saved cursor, and the method returns true only when all of them did. A loop repeats an element
 * until it returns true, then puts the cursor back to where that last try began.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {
  private static final boolean FLAG_ALPHA = false;
  private static final boolean FLAG_GAMMA = true;
  private static final boolean FLAG_DELTA = false;
  private static final boolean FLAG_EPSILON = true;
  private static final boolean FLAG_ZETA = false;

  private JindentCharStream charStream = null;
  private TokenManager2 currentToken = null;
  private ScopeStack symbolTable = new ScopeStack();
  private boolean pendingFlag = false;
  private TokenManager2 lookaheadToken;
  private Token currentToken2;
  private Token bracketPosition;
  private int lookahead;
  private Token cursor;
  private Token savedToken;
  private int lookaheadLimit;
  private boolean speculating = false;
  private boolean keywordMatched;
  private final LookaheadSuccess lookaheadSuccess = new LookaheadSuccess();

  private boolean matchParenthesized() {
    Token mark;
    if (this.scanToken(19)) {
      return true;
    }
    // Zero-or-more loop: it runs until matchScProcessDecl returns true, and mark always holds the
    // cursor from before that last try.
    for (mark = this.cursor; !this.matchScProcessDecl(); mark = this.cursor) {
      ;
    }

    // Rewinding drops whatever the ending try consumed, so token 20 is scanned right after the
    // last repeated element.
    this.cursor = mark;
    if (this.scanToken(20)) {
      return true;
    }
    return false;
  }

  private boolean matchMemberOrSemicolon() {
    if (this.scanInitializerValue()) {
      return true;
    }
    if (this.scanToken(27)) {
      return true;
    }
    return false;
  }

  private boolean matchTemplateHead() {
    Token mark 	= this.cursor;
    boolean flag;
    if (this.scanToken(26)) {
      flag = true;
    } else if (this.scanTemplateArgument()) {
      flag = true;
    } else {
      Token saved;
      // This loop goes on only while both calls return false. The first true ends it, and the
      // cursor goes back to where that round began.
      do {saved = this.cursor;} while ((this.scanToken(28) ? 1 : this.scanTemplateArgument() ? 1 : 0) == 0);
      this.cursor = saved;
      flag = false;
    }
    // A true flag means every alternative of this optional part returned true. The cursor is then
    // reset to mark, so the part consumes nothing and scanning goes on.
    if (flag) {
      this.cursor = mark;
    }
    mark = this.cursor;
    // Two alternatives from one start: a false from scanTypeName returns false at once. Otherwise
    // the second alternative is token 19, then zero or more matchScProcessDecl, then token 20.
    if ((this.scanTypeName() ? 1 : 0) != 0) {
      this.cursor = mark;
      if (this.scanToken(19)) {
        flag = true;
      } else {
        for (mark = this.cursor; !this.matchScProcessDecl(); mark = this.cursor) {
          ;
        }
        this.cursor = mark;
        flag = this.scanToken(20) ? true : false;
      }
      if (flag) {
        return true;
      }
    }
    return false;
  }

  private boolean matchSequenceLoop() {
    Token mark;
    if (this.matchLongSequenceAlt()) {
      return true;
    }
    // The first element is required: a true from the call above already returned. After that the
    // element repeats zero or more times.
    do {
      mark = this.cursor;
    } while (!this.matchLongSequenceAlt());

    this.cursor = mark;
    return false;
  }

  private boolean parseFunctionPrefix() {
    if (this.scanPointerOperator()) {
      return true;
    }
    return false;
  }

  private boolean parseAssignmentTail() {
    if (this.scanInitializerValue()) {
      return true;
    }
    if (this.scanToken(27)) {
      return true;
    }
    return false;
  }

  private boolean parseOperatorName2() {
    if (this.scanDeclaratorId()) {
      return true;
    }
    return false;
  }

  private boolean parseTypeSpecifier3() {
    if (this.scanCvQualifier()) {
      return true;
    }
    return false;
  }

  private boolean parseKeywordCast() {
    if (this.scanToken(103)) {
      return true;
    }
    return false;
  }

  private boolean parseQualifiedName() {
    Token mark;
    boolean flag;
    mark = this.cursor;
    if (this.matchLongSequenceAlt()) {
      flag = true;
    } else {
      Token saved;
      do {saved = this.cursor;} while (!this.matchLongSequenceAlt());
      this.cursor = saved;
      flag = false;
    }
    if (flag) {
      this.cursor = mark;
      mark = this.cursor;
      // Optional element: a true result only rewinds the cursor and never ends the method.
      if (this.matchUcOnly()) {
        this.cursor = mark;
      }
      if (this.matchMemberItem()) {
        flag = true;
      } else {
        mark = this.cursor;
        if ((this.scanToken(56) ? 1 : 0) != 0) {
          this.cursor = mark;
        }
        flag = false;
      }
      if (flag) {
        this.cursor = mark;
        mark = this.cursor;
        if (this.matchUcPhrase()) {
          this.cursor = mark;
        }
        // Reached only when matchMemberItem returned true, so the outcome depends only on this
        // last alternative.
        if (this.parseDeclSpecSeq()) {
          flag = true;
        } else {
          mark = this.cursor;
          if ((this.scanToken(143) ? 1 : 0) != 0) {
            this.cursor = mark;
          }
          flag = false;
        }
        if (flag) {
          return true;
        }
      }
    }
    return false;
  }

  private boolean parseDeclarator() {
    if (this.parseQualifiedName()) {
      return true;
    }
    return false;
  }

  private boolean parseInitializer() {
    if (this.matchBracedInit()) {
      return true;
    }
    return false;
  }

  private boolean parseParameterList() {
    Token mark;
    if (this.scanToken(28)) {
      return true;
    }
    mark = this.cursor;
    if (this.parseKeywordCast()) {
      this.cursor = mark;
    }
    if (this.parseDeclSpecSeq()) {
      return true;
    }
    mark = this.cursor;
    if ((this.scanPointerOperator() ? 1 : 0) != 0) {
      this.cursor = mark;
    }
    return false;
  }

  private boolean parseNoexceptSpec() {
    if (this.matchBracedBlock2()) {
      return true;
    }
    return false;
  }

  private boolean parseTemplateId() {
    if (this.scanCvQualifier()) {
      return true;
    }
    return false;
  }

  private boolean parseDestructorName() {
    Token mark;
    if (this.parseDeclSpecSeq()) {
      return true;
    }
    mark = this.cursor;
    if ((this.scanCvQualifier() ? 1 : 0) != 0) {
      this.cursor = mark;
    }
    if (this.scanToken(27)) {
      return true;
    }
    return false;
  }

  private boolean parseConversionOp() {
    if (this.scanPointerOperator()) {
      return true;
    }
    return false;
  }

  private boolean parseBaseSpecifier() {
    Token mark;
    if (this.parseDeclSpecSeq()) {
      return true;
    }
    mark = this.cursor;
    if ((this.scanCvQualifier() ? 1 : 0) != 0) {
      this.cursor = mark;
    }
    if (this.scanToken(27)) {
      return true;
    }
    return false;
  }

  private boolean parseUsingDecl() {
    if (this.scanPointerOperator()) {
      return true;
    }
    return false;
  }

  private boolean parseConstructorDecl() {
    Token mark;
    mark = this.cursor;
    if ((this.matchBracedBlock2() ? 1 : 0) != 0) {
      this.cursor = mark;
    }
    this.skipAttributes();
    mark = this.cursor;
    // semantic lookahead on the SC_CTOR macro
    this.speculating = true;
    this.hasTextAt(1, "SC_CTOR");
    this.keywordMatched = false;
    this.speculating = false;
    boolean flag;
    // A true flag ends the method with true. A false one falls through to the second alternative
    // after the optional braced initializer.
    if (this.keywordMatched
        && (this.scanToken(143) ? 1 : (this.scanToken(23) ? 1 : (this.scanCtorInitializer() ? 1 : (this.scanToken(24) ? 1 : 0))))
            == 0) {
      flag = false;
    } else {
      this.cursor = mark;
      this.speculating = true;
      // When isQualifiedNameAhead gives false, flag becomes true and the method returns true
      // without scanning further.
      this.keywordMatched = this.isQualifiedNameAhead();
      this.speculating = false;
      if (!this.keywordMatched) {
        flag = true;
      } else {
        // The three alternatives each start from mark. Only when all return true is flag false,
        // after the optional matchAlternateBody.
        if (this.scanCtorInitializer()) {
          flag = true;
        } else if (this.matchBracedBlock3()) {
          flag = true;
        } else {
          mark = this.cursor;
          if ((this.matchAlternateBody() ? 1 : 0) != 0) {
            this.cursor = mark;
          }
          flag = false;
        }
        flag = flag? true : false;
      }
    }
    if (flag) {
      return true;
    }
    mark = this.cursor;
    if ((this.matchBracedInit() ? 1 : 0) != 0) {
      this.cursor = mark;
    }
    mark = this.cursor;
    if ((this.scanDeclaratorId() ? 1 : 0) != 0) {
      this.cursor = mark;
      mark = this.cursor;
      if (this.scanToken(26)) {
        flag = true;
      } else if (this.scanTemplateArgument()) {
        flag = true;
      } else {
        Token saved;
        do {saved = this.cursor;} while ((this.scanToken(28) ? 1 : this.scanTemplateArgument() ? 1 : 0) == 0);
        this.cursor = saved;
        flag = false;
      }
      if ((flag ? 1 : 0) != 0) {
        this.cursor = mark;
      }
      mark = this.cursor;
      if ((this.scanTypeName() ? 1 : 0) != 0) {
        this.cursor = mark;
        if (this.scanToken(19)) {
          flag = true;
        } else {
          for (mark = this.cursor; !this.matchScProcessDecl(); mark = this.cursor) {
            ;
          }

          this.cursor = mark;
          flag = this.scanToken(20) ? true : false;
        }
        if (flag) {
          flag = true;
        } else {
          flag = false;
        }
      } else {
        flag = false;
      }
      if (flag) {
        return true;
      }
    }
    return false;
  }

  private boolean parseTildeKeyword() {
    if (this.scanToken(103)) {
      return true;
    }
    return false;
  }

  private boolean parseAttributeList() {
    Token mark;
    if (this.scanToken(28)) {
      return true;
    }
    mark = this.cursor;
    if (this.parseDeclarator()) {
      this.cursor = mark;
    }
    return false;
  }

  private boolean parseMemberDeclarator() {
    Token mark;
    mark = this.cursor;
    if (this.parseTildeKeyword()) {
      this.cursor = mark;
    }
    if (this.parseDeclSpecSeq()) {
      return true;
    }
    mark = this.cursor;
    if ((this.scanPointerOperator() ? 1 : 0) != 0) {
      this.cursor = mark;
    }
    // Zero-or-more parameter lists, followed by one optional parseBitField2. Since this point is
    // only reached when parseDeclSpecSeq returned false, this method then always returns false.
    do {
      mark = this.cursor;
    } while (!this.parseParameterList());

    this.cursor = mark;
    mark = this.cursor;
    if (this.parseBitField2()) {
      this.cursor = mark;
    }
    return false;
  }

  private boolean parseBitField() {
    Token mark;
    mark = this.cursor;
    // Token 30 is tried only when parseMemberDeclarator returned true. Both alternatives must
    // return true for this method to return true.
    if (this.parseMemberDeclarator()) {
      this.cursor = mark;
      if ((this.scanToken(30) ? 1 : 0) != 0) {
        return true;
      }
    }
    return false;
  }

  private boolean parseStorageClass() {
    if (this.scanDeclaratorId()) {
      return true;
    }
    return false;
  }

  private boolean parseAccessSpec() {
    if (this.matchArraySuffix2()) {
      return true;
    }
    return false;
  }

  private boolean parseClassHead() {
    Token mark;
    boolean flag;
    if (this.scanToken(84)) {
      return true;
    }
    if (this.scanToken(23)) {
      return true;
    }
    mark = this.cursor;
    if (this.parseDeclSpecSeq()) {
      flag = true;
    } else {
      Token saved = this.cursor;
      if ((this.scanCvQualifier() ? 1 : 0) != 0) {
        this.cursor = saved;
      }
      if (this.scanToken(27)) {
        flag = true;
      } else {
        flag = false;
      }
      flag = flag? true : false;
    }
    if (flag) {
      this.cursor = mark;
      // The second call runs only when the first returns false, from where the first left the
      // cursor. Any true moves on to the next alternative from mark.
      if ((this.scanInitializerValue() ? 1 : (this.scanToken(27) ? 1 : 0)) != 0) {
        this.cursor = mark;
        if ((this.scanToken(27) ? 1 : 0) != 0) {
          return true;
        }
      }
    }
    mark = this.cursor;
    if (this.matchSpecifierAlternative()) {
      this.cursor = mark;
    }
    if (this.scanToken(27)) {
      return true;
    }
    mark = this.cursor;
    if (this.matchSpecifierPhrase()) {
      this.cursor = mark;
    }
    if (this.scanToken(24)) {
      return true;
    }
    mark = this.cursor;
    if ((this.matchArraySuffix2() ? 1 : 0) != 0) {
      this.cursor = mark;
      if (this.matchArrayBound()) {
        return true;
      }
    }
    return false;
  }

  private boolean parseEnumDecl() {
    if (this.parseQualifiedName()) {
      return true;
    }
    return false;
  }

  private boolean parseIdentifierToken() {
    if (this.scanToken(143)) {
      return true;
    }
    return false;
  }

  private boolean parseStructBody() {
    if (this.matchBracedBlock2()) {
      return true;
    }
    return false;
  }

  private boolean parseSemicolonTail() {
    if (this.scanToken(28)) {
      return true;
    }
    return false;
  }

  private boolean parseNameList() {
    Token mark;
    if (this.parseIdentifierToken()) {
      return true;
    }
    do {
      mark = this.cursor;
    } while (!this.parseIdentifierToken());

    this.cursor = mark;
    return false;
  }

  private boolean parseIdentToken() {
    if (this.scanToken(143)) {
      return true;
    }
    return false;
  }

  private boolean parseMemberList() {
    Token mark;
    mark = this.cursor;
    if (this.parseEnumDecl()) {
      // Two alternatives: parseEnumDecl alone, or zero or more declarators closed by token 28. If
      // parseEnumDecl returns false, the method returns false without running the loop.
      this.cursor = mark;
      if ((this.scanToken(28) ? 1 : 0) != 0) {
        return true;
      }
    }
    Token saved;
    boolean done;
    do {
      mark = this.cursor;
      if (this.scanToken(28)) {
        done = true;
      } else {
        saved = this.cursor;
        if (this.parseDeclarator()) {
          this.cursor = saved;
        }
        done = false;
      }
    } while (!done);
    this.cursor = mark;
    return false;
  }

  private boolean parseTokenRun() {
    Token mark;
    if (this.scanToken(143)) {
      return true;
    }
    do {
      mark = this.cursor;
    } while (!this.scanToken(143));

    this.cursor = mark;
    return false;
  }

  private boolean parseArrayDecl() {
    Token mark;
    boolean flag;
    mark = this.cursor;
    if (this.scanToken(143)) {
      flag = true;
    } else {
      Token saved;
      // Zero-or-more run of token 143 in front of the required token 56. A true flag here only
      // rewinds, so token 56 is scanned from mark.
      do {saved = this.cursor;} while (!this.scanToken(143));
      this.cursor = saved;
      flag = false;
    }
    if (flag) {
      this.cursor = mark;
    }
    if (this.scanToken(56)) {
      return true;
    }
    return false;
  }

  private boolean parseIdentList() {
    Token mark;
    if (this.parseIdentToken()) {
      return true;
    }
    do {
      mark = this.cursor;
    } while (!this.parseIdentToken());

    this.cursor = mark;
    return false;
  }

  private boolean parseFriendDecl() {
    Token mark = this.cursor;
    if (this.matchBracedBlock2()) {
      this.cursor = mark;
    }
    this.skipAttributes();
    if (this.scanFriendTarget()) {
      return true;
    }
    mark = this.cursor;
    if ((this.matchArraySuffix2() ? 1 : 0) != 0) {
      this.cursor = mark;
      if ((this.scanDeclaratorId() ? 1 : 0) != 0) {
        return true;
      }
    }
    return false;
  }

  private boolean parseOperandTail() {
    if (this.scanOperandPrefix()) {
      return true;
    }
    if (this.scanToken(56)) {
      return true;
    }
    if (this.scanToken(143)) {
      return true;
    }
    return false;
  }

  private boolean parseQualifiedIdent() {
    Token mark;
    mark = this.cursor;
    if (this.parseIdentToken()) {
      this.cursor = mark;
    } else {
      do {
        mark = this.cursor;
      } while (!this.parseIdentToken());
      this.cursor = mark;
    }
    if (this.scanToken(56)) {
      return true;
    }
    if (this.scanToken(143)) {
      return true;
    }
    return false;
  }

  private boolean parseColonToken() {
    if (this.scanToken(81)) {
      return true;
    }
    return false;
  }

  private boolean parseBraceToken() {
    if (this.scanToken(89)) {
      return true;
    }
    return false;
  }

  private boolean parseCallTail() {
    if (this.scanOperandPrefix()) {
      return true;
    }
    if (this.scanToken(56)) {
      return true;
    }
    if (this.scanToken(143)) {
      return true;
    }
    return false;
  }

  private boolean parseCvQualifiers2() {
    Token mark;
    mark = this.cursor;
    if ((this.scanToken(112) ? 1 : 0) != 0) {
      this.cursor = mark;
      // Each of tokens 112, 89 and 81 is tried from the same mark. The method returns true only
      // when all three returned true.
      if ((this.scanToken(89) ? 1 : 0) != 0) {
        this.cursor = mark;
        if ((this.scanToken(81) ? 1 : 0) != 0) {
          return true;
        }
      }
    }
    return false;
  }

  private boolean parseConstToken() {
    if (this.scanToken(112)) {
      return true;
    }
    return false;
  }

  /**
   * Always returns false, and its callers ignore the result. Only the cursor move matters. Each
   * round tries tokens 112, 89 and 81 from one start, and the loop ends when all three return true
   * there.
   */
  private boolean skipAttributes() {
    Token mark;
    boolean flag;
    do {
      mark = this.cursor;
      Token saved = this.cursor;
      flag = false;
      if (this.scanToken(112)) {
        this.cursor = saved;
        if (this.scanToken(89)) {
          this.cursor = saved;
          if (this.scanToken(81)) {
            flag = true;
          }
        }
      }
    } while (!flag);

    // The cursor goes back to the start of the round that ended the loop, so that round consumes
    // nothing.
    this.cursor = mark;
    return false;
  }

  private boolean parseDeclaratorTail2() {
    Token mark;
    boolean flag;
    if (this.parseDeclSpecSeq()) {
      return true;
    }
    if (this.scanToken(23)) {
      return true;
    }
    mark = this.cursor;
    // The three calls form a sequence. Each later one runs only when the earlier one returned
    // false, without rewinding. Any true moves on to the next alternative from mark.
    if ((this.scanOperandPrefix() ? 1
                   : ((this.scanToken(56)) ? 1
                                           : ((this.scanToken(143)) ? 1 : 0)))
        != 0) {
      this.cursor = mark;
      mark = this.cursor;
      if (this.parseIdentToken()) {
        flag = true;
      } else {
        Token saved;
        do {saved = this.cursor;} while (!this.parseIdentToken());
        this.cursor = saved;
        flag = false;
      }
      if (flag) {
        this.cursor = mark;
      }
      // The cursor is not reset between the zero-or-more run and this check. It scans on from
      // where the run left it.
      if ((this.scanToken(56) ? 1 : (this.scanToken(143) ? 1 : 0)) != 0) {
        this.cursor = mark;
        if (this.parseIdentifierToken()) {
          flag = true;
        } else {
          Token saved;
          do {saved = this.cursor;} while (!this.parseIdentifierToken());
          this.cursor = saved;
          flag = false;
        }
        if (flag) {
          return true;
        }
      }
    }
    if (this.scanToken(24)) {
      return true;
    }
    if (this.scanToken(23)) {
      return true;
    }
    mark = this.cursor;
    // Optional parseBitField between the two token-24 checks. A true result only rewinds the
    // cursor.
    if (this.parseBitField()) {
      this.cursor = mark;
    }
    if (this.scanToken(24)) {
      return true;
    }
    mark = this.cursor;
    // Optional trailing token 73. The method returns false either way once this point is reached.
    if ((this.scanToken(73) ? 1 : 0) != 0) {
      this.cursor = mark;
    }
    return false;
  }

  private boolean parseTemplateParen() {
    if (this.scanToken(31)) {
      return true;
    }
    return false;
  }

  private boolean parseTypenameRef() {
    if (this.matchBracketExpr()) {
      return true;
    }
    return false;
  }

  private boolean parseTemplateKeyword() {
    Token mark;
    if (this.scanToken(31)) {
      return true;
    }
    mark = this.cursor;
    // Token 143 is tried from mark only when token 127 returned true. Both must return true for
    // this alternative to end the method.
    if (this.scanToken(127)) {
      this.cursor = mark;
      if (this.scanToken(143)) {
        return true;
      }
    }
    return false;
  }

  private boolean parseLiteralOrId() {
    if (this.matchBasicSpecifier()) {
      return true;
    }
    return false;
  }

  private boolean parseDeclEnd() {
    if (this.matchArraySuffix2()) {
      return true;
    }
    return false;
  }

  private boolean parseSpecifierSeq() {
    if (this.scanSpecifierTail()) {
      return true;
    }
    return false;
  }

  private boolean parseInitDeclarator() {
    if (this.scanInitDeclaratorBody()) {
      return true;
    }
    return false;
  }

  private boolean parseCastExpr() {
    if (this.matchBracedInit()) {
      return true;
    }
    return false;
  }

  private boolean parseExprStatement() {
    Token mark;
    boolean flag;
    mark = this.cursor;
    if (this.parseEnumDecl()) {
      this.cursor = mark;
      flag = this.scanToken(28);
    } else {
      flag = false;
    }
    if (!flag) {
      Token saved;
      boolean done;
      do {
        mark = this.cursor;
        if (this.scanToken(28)) {
          done = true;
        } else {
          saved = this.cursor;
          if (this.parseDeclarator()) {
            this.cursor = saved;
          }
          done = false;
        }
      } while (!done);

      this.cursor = mark;
    }
    if (flag) {
      return true;
    }
    return false;
  }

  private boolean parseSimpleSpec() {
    if (this.matchBasicSpecifier()) {
      return true;
    }
    return false;
  }

  private boolean parseTypeId() {
    if (this.scanTypeIdBody()) {
      return true;
    }
    return false;
  }

  private boolean parseOperatorKeyword() {
    if (this.lookaheadArrayDeclaration()) {
      return true;
    }
    return false;
  }

  private boolean parsePointerOp() {
    if (this.scanCtorInitializer()) {
      return true;
    }
    return false;
  }

  private boolean parseTypeNameToken() {
    if (this.scanCvQualifier()) {
      return true;
    }
    return false;
  }

  private boolean parseSpecifierRun() {
    Token mark;
    if (this.parseSimpleSpec()) {
      return true;
    }
    do {
      mark = this.cursor;
    } while (!this.parseSimpleSpec());

    this.cursor = mark;
    mark = this.cursor;
    if (this.parseSpecifierSeq()) {
      this.cursor = mark;
    }
    return false;
  }

  private boolean parseOperatorId() {
    if (this.lookaheadArrayDeclaration()) {
      return true;
    }
    return false;
  }

  private boolean parseDeclSpecSeq() {
    Token mark = this.cursor;
    // Two alternatives: lookaheadArrayDeclaration alone, or one or more simple specifiers followed
    // by an optional specifier sequence. A false from the first returns false straight away.
    if (this.lookaheadArrayDeclaration()) {
      this.cursor = mark;
      boolean flag;
      // A true from the first parseSimpleSpec ends the method with true. Otherwise the repeated
      // specifiers and the optional tail always lead to false.
      if (this.parseSimpleSpec()) {
        flag = true;
      } else {
        do {
          mark = this.cursor;
        } while (!this.parseSimpleSpec());

        this.cursor = mark;
        mark = this.cursor;
        if (this.parseSpecifierSeq()) {
          this.cursor = mark;
        }
        flag = false;
      }
      if (flag) {
        return true;
      }
    }
    return false;
  }

  private boolean parseLabelStatement() {
    Token mark;
    if (this.scanToken(23)) {
      return true;
    }
    mark = this.cursor;
    if (this.parseExprStatement()) {
      this.cursor = mark;
    }
    if (this.scanToken(24)) {
      return true;
    }
    return false;
  }

  private boolean parseLambdaHead() {
    Token mark;
    if (this.scanToken(84)) {
      return true;
    }
    if (this.scanToken(143)) {
      return true;
    }
    if (this.scanToken(23)) {
      return true;
    }
    if (this.parseDeclSpecSeq()) {
      return true;
    }
    mark = this.cursor;
    if (this.parseTypeNameToken()) {
      this.cursor = mark;
    }
    if (this.scanToken(143)) {
      return true;
    }
    if (this.scanToken(143)) {
      return true;
    }
    if (this.scanToken(24)) {
      return true;
    }
    mark = this.cursor;
    if ((this.matchArraySuffix2() ? 1 : 0) != 0) {
      this.cursor = mark;
      // Reached only when matchArraySuffix2 returned true. The init-declarator body alone then
      // decides the result.
      if (this.parseInitDeclarator()) {
        return true;
      }
    }
    return false;
  }

  private boolean parseTypeSpecOp() {
    if (this.scanTypeIdBody()) {
      return true;
    }
    return false;
  }
}
