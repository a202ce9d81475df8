package jindent.formatter;
import jindent.cpp.BranchState;
import jindent.cpp.Scope;
import jindent.cpp.ScopeStack;
import jindent.cpp.declarations.AliasNamespaceDefinition;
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
 * Produces the token stream for C++ sources through a recursive descent parser.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements
        TokenProducer {

    /**
     * Each scope entered here is left again within the same method.
     */
    private ScopeStack symbolTable = new ScopeStack();
    /**
     * Last token read; node start and end ranges are taken from it.
     */
    private Token currentToken2;
    // kind of the next token, or -1 while it has not been peeked yet
    private int lookahead;

  /**
   * Parses a namespace alias: kind 42, kind 120, the alias name of kind 143, kind 31 and a
   * qualified target name, then the tail and semicolon. The definition is created inactive.
   */
  private AliasNamespaceDefinition parseAliasNamespaceDefinition() throws ParseException {
    AliasNamespaceDefinition definition = new AliasNamespaceDefinition();
    tokenAt(1);
    expectKind(42);
    definition.setRange(this.currentToken2, endPosition());
    definition.setActive(false);
    skipWhitespace();
    consumeToken(120);
    nextToken();
    Token aliasName = consumeToken(143);
    nextToken();
    consumeToken(31);
    String targetName = readQualifiedName();
    parseDeclaratorTail();
    addBoolean(context.getBoolean("spaceBeforeSemicolons"));
    parseStatementSequence();
    setIndent(-1);

    Scope targetScope;
    // The alias is recorded only when the target resolves to a type-name scope; otherwise parsing
    // still succeeds but no scope is added. The alias scope is pushed, given the target as a using
    // scope and popped at once, so the current scope is unchanged afterwards.
    if ((targetScope = symbolTable.findQualified(targetName)) != null && targetScope.isTypeName()) {
      symbolTable.pushScope(aliasName.image, false);
      symbolTable.getCurrent().addUsingScope(targetScope);
      symbolTable.pop();
    }

    finish();
    addNode("AliasNamespaceDefinition", definition);
    definition.setEnd(this.currentToken2, endPosition());
    return definition;
  }

  /**
   * Reads an optional kind-25 token, an optional scope name, then the kind-143 token.
   */
  private void parseDeclaratorTail() throws ParseException {
    // lookahead holds the kind already peeked; the next kind is peeked only while it is -1.
    switch (lookahead == -1
                    ? peekNextKind()
                    : lookahead) {
    case 25:
      consumeToken(25);
      nextToken();
      break;
    default:
      break;
    }
    if (lookaheadFriendDecl(Integer.MAX_VALUE)) {
      parseScopeName();
      nextToken();
    }
    CppTokenProducer producer = this;
    producer.parseScTokenKind143();
  }

  /**
   * Reads what follows a declarator: optional template braces, then a method definition with or
   * without a declarator list before it. Zero or more declarations follow, then kind 19 or 27; any
   * other kind throws ParseException.
   */
  private void parseDeclaratorEnd() throws ParseException {
    switch (lookahead == -1
                    ? peekNextKind()
                    : lookahead) {
    case 106:
      parseTemplateBraces(null);
      break;
    default:
      break;
    }

    if (lookaheadDeclSpecifier(Integer.MAX_VALUE)) {
      parseDeclaratorList((Token) null, (SourceNode) null, (JavadocComment) null, (AlignCollection) null, false);
      parseMethodDefinition(null, null, null, null, false, false);
    } else {
      switch (lookahead == -1
                      ? peekNextKind()
                      : lookahead) {
      case 25:
      case 46:
      case 56:
      case 116:
      case 143:
        parseMethodDefinition(null, null, null, null, false, false);
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
      }
    }
    // Reads zero or more declarations, unlike the at-least-once loop in parseMethodDeclaration.
    while (lookaheadBlockScope(1)) {
      parseDeclaration((Token) null, (SourceNode) null, (JavadocComment) null);
    }

    switch (lookahead == -1
                    ? peekNextKind()
                    : lookahead) {
    case 19:
      consumeToken(19);
      return;
    case 27:
      parseStatementSequence();
      return;
    default:
      consumeToken(-1);
      throw new ParseException();
    }
  }

  private SourceElement parseMethodDeclaration() throws ParseException {
    AlignCollection aligns = new AlignCollection();
    Scope methodScope;
    BranchState specifiers = new BranchState();
    JavadocComment javadoc = new JavadocComment();
    boolean plain = false;
    plain = isStatementEnd();
    // Kind 6 is expected, or kind 7 when isStatementEnd holds. Kind 7 also selects
    // PlainMethodDeclaration below.
    int kind = 6;
    if (plain) {
      kind = 7;
    }

    // wrapIndex stays 3 when wrapping is off. Only 0, 1 and 2 add anything after the specifiers,
    // so 3 gives neither an indent nor a wrap.
    boolean wrapLines = context.getBoolean("wrapLines");
    int wrapIndex = 3;
    if (!wrapLines) {
      wrapIndex = 3;
    } else {
      wrapIndex = context.getWrappingIndex("wrapAfterMethodDeclarationReturnTypes");
    }
    MethodDeclaration declaration = (plain ? new PlainMethodDeclaration() : new MethodDeclaration());
    Token startToken = tokenAt(1);
    expectKind(kind);
    declaration.setRange(this.currentToken2, endPosition());
    skipWhitespace();
    setIndent(-100);
    switch (lookahead == -1
                    ? peekNextKind()
                    : lookahead) {
    case 106:
      parseTemplateBraces(startToken);
      setIndent(-1);
      break;
    default:
      break;
    }

    if (lookaheadAttribute(Integer.MAX_VALUE)) {
      specifiers = parseDeclaratorList(startToken, null, null, aligns, false);
      // Moves the anchor to the last marked token read so far, so an indent or wrap below attaches
      // after the specifiers rather than at the start of the declaration.
      startToken = TokenUtils.findLastMarkedToken(startToken, this.currentToken2);
      String text = currentOrLastToken().image;
      // After a trailing "&" or "*", the space that follows depends on whether these are aligned
      // to types, which selects the InTypes setting. Any other last token gets no spacing decision
      // here.
      if ("&".equals(text)) {
        boolean space = false;
        boolean alignToTypes = context.getBoolean("alignAmpersandsPointersToTypes");
        if (alignToTypes == false) {
          space = context.getBoolean("spaceAfterPointerAmpersands");
        } else {
          space = context.getBoolean("spaceAfterPointerAmpersandsInTypes");
        }

        addBoolean(space);
      } else if ("*".equals(text)) {
        boolean space = false;
        boolean alignToTypes = context.getBoolean("alignStarPointersToTypes");
        if (alignToTypes == false) {
          space = context.getBoolean("spaceAfterPointerStars");
        } else {
          space = context.getBoolean("spaceAfterPointerStarsInTypes");
        }

        addBoolean(space);
      } else {
        nextToken();
      }

      if (wrapIndex == 1) {
        addIndentToken(0, 0, startToken);
      } else if (wrapIndex == 2 || wrapIndex == 0) {
        // Index 0 gives wrap mode 3 and index 2 gives mode 2. The wrap is registered and also
        // added to aligns, which parseMethodDefinition receives next, so it must be added before
        // that call.
        WrapToken wrap = new WrapToken(this.context);
        if (wrapIndex == 0) {
          wrap.mode = 3;
        } else {
          wrap.mode = 2;
        }
        wrap.setToken(startToken);
        wrap.setOffset(0);
        wrap.setAlignCollection(aligns);
        registerWrap(wrap);
        aligns.add(wrap);
      }
    }

    // Without the attribute branch, specifiers is still the fresh BranchState, so its initial
    // active state is passed on.
    methodScope = parseMethodDefinition(aligns, startToken, javadoc, declaration, plain, specifiers.isActive());
    // At least one further declaration is parsed, bracketed by a -6 and a -7 value token of
    // indentSize. The two must stay paired.
    if (lookaheadArrayDecl(1)) {
      setIndent(-1);
      addValueToken(-6, context.getNumber("indentSize"), (Object) null);
      do {
        parseDeclaration(startToken, null, null);
      } while (lookaheadFuncCall(1));

      addValueToken(-7, context.getNumber("indentSize"), (Object) null);
    }

    addHandler(methodScope);
    addNewline();
    finish();
    addNode("MethodDeclaration", declaration);
    declaration.setEnd(this.currentToken2, endPosition());
    return declaration;
  }

  /**
   * Emits the body or terminating token after a method declarator, inside the given scope, using
   * methodConstructorBraceStyle.
   */
  private void addHandler(Scope scope) throws ParseException {
    String settingName = "methodConstructorBraceStyle";
    BracesSetting bracesSetting = context.getBracesSetting(settingName);
    boolean enterScope = false;
    if (scope == null || scope == symbolTable.getCurrent()) {
      enterScope = false;
    } else {
      enterScope = true;
    }

    // The scope is switched only for a non-null scope that is not already current, and the pop at
    // the end runs under the same flag. A normal return therefore leaves the stack as it was on
    // entry.
    if (enterScope) {
      symbolTable.setCurrent(scope);
    }
    switch (lookahead == -1
                    ? peekNextKind()
                    : lookahead) {
    // Kind 19 leads to a braced body, or to the empty-body form when lookaheadOperatorCall passes.
    // Kind 27 means no body, and only the semicolon spacing is applied. Anything else throws.
    case 19:
      if (lookaheadOperatorCall(Integer.MAX_VALUE)) {
        parseBracesWithoutContent(bracesSetting);
      } else {
        switch (lookahead == -1
                        ? peekNextKind()
                        : lookahead) {
        case 19:
          // Brace markers are emitted in a fixed order: -3 and -38 before kind 19, -111 after it,
          // -39 and marker 200 before kind 20, and -41 after the newline. The -6 value token needs
          // the matching -7 before the closing brace.
          addBracesMarker(-3, 0, bracesSetting);
          addBracesMarker(-38, 0, bracesSetting);
          consumeToken(19);
          addBracesMarker(-111, 0, bracesSetting);
          openBraces(bracesSetting);
          openIndent();
          addValueToken(-6, context.getNumber("indentSize"), (Object) null);
          setIndent(-1);
          // The body gets an unnamed scope that is popped before the closing brace, so names
          // declared inside stay out of the method's scope.
          symbolTable.pushScope(null, false);
          parseDeclarationSequence();
          symbolTable.pop();
          addTextWrapped("");
          addValueToken(-7, context.getNumber("indentSize"), (Object) null);
          closeBraces(bracesSetting);
          addBracesMarker(-39, 0, bracesSetting);
          addMarker(200);
          consumeToken(20);
          addNewline();
          addBracesMarker(-41, 0, bracesSetting);
          setIndent(-1);
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
        }
      }
      break;
    case 27:
      boolean space = false;
      space = context.getBoolean("spaceBeforeSemicolons");
      addBoolean(space);
      parseStatementSequence();
      setIndent(-1);
      break;
    default:
      consumeToken(-1);
      throw new ParseException();
    }

    if (enterScope) {
      symbolTable.pop();
    }
  }

  /**
   * Parses a linkage specification: kind 41, kind 82 and a brace list, then either a braced block
   * or a single declaration. complete() is called only after the end position is set.
   */
  private LinkageSpecification parseLinkageSpecDeclaration() throws ParseException {
    String settingName = "blockBraceStyle";
    BracesSetting bracesSetting = context.getBracesSetting(settingName);
    LinkageSpecification specification = new LinkageSpecification();
    tokenAt(1);
    expectKind(41);
    specification.setRange(this.currentToken2, endPosition());
    skipWhitespace();
    consumeToken(82);
    nextToken();
    parseBraceList();
    setIndent(-1);
    switch (lookahead == -1
                    ? peekNextKind()
                    : lookahead) {
    case 19:
      // An empty block goes through parseBracesWithoutContent. The do-while below reads at least
      // one element, so a block that reaches it is never empty.
      if (lookaheadEmptyLinkageBlock(Integer.MAX_VALUE)) {
        parseBracesWithoutContent(bracesSetting);
      } else {
        switch (lookahead == -1
                        ? peekNextKind()
                        : lookahead) {
        case 19:
          addBracesMarker(-3, 0, bracesSetting);
          addBracesMarker(-38, 0, bracesSetting);
          consumeToken(19);
          addBracesMarker(-111, 0, bracesSetting);
          addValueToken(-6, context.getNumber("indentSize"), (Object) null);
          setIndent(-1);
          openBraces(bracesSetting);
          openIndent();
          do {
            specification.addElement(parseDeclarationElement());
          } while (lookaheadLinkageElement(1));
          addTextWrapped("");
          addValueToken(-7, context.getNumber("indentSize"), (Object) null);
          closeBraces(bracesSetting);
          addBracesMarker(-39, 0, bracesSetting);
          addMarker(200);
          consumeToken(20);
          addNewline();
          break;
        default:
          consumeToken(-1);
          throw new ParseException();
        }
      }
      // A semicolon after the closing brace is optional.
      if (lookaheadLinkageSemicolon(Integer.MAX_VALUE)) {
        boolean space = false;
        space = context.getBoolean("spaceBeforeSemicolons");
        addBoolean(space);
        parseStatementSequence();
        setIndent(-1);
      }
      break;
    default:
      // Without braces, exactly one declaration element is added.
      if (lookaheadSingleLinkageDeclaration(1)) {
        nextToken();
        specification.addElement(parseDeclarationElement());
        break;
      }
      consumeToken(-1);
      throw new ParseException();
    }
    setIndent(-1);
    finish();
    addNode("LinkageSpecDeclaration", specification);
    specification.setEnd(this.currentToken2, endPosition());
    specification.complete();
    return specification;
  }

  /**
   * Consumes one specifier token and returns true only for kind 109. The other accepted kinds
   * return false, and kinds 73 and 114 are parsed as a built-in type. Any other kind throws.
   */
  private boolean parseDeclSpecifierFlag() throws ParseException {
    boolean flag = false;
    switch (lookahead == -1
                    ? peekNextKind()
                    : lookahead) {
    case 67:
    case 82:
    case 97:
    case 102:
    case 109:
      CppTokenProducer producer = this;
      boolean isKeyword109;
      switch (lookahead == -1
                      ? producer.peekNextKind()
                      : producer.lookahead) {
      case 67:
      case 82:
      case 97:
      case 102:
        switch (producer.lookahead == -1
                        ? producer.peekNextKind()
                        : producer.lookahead) {
        case 67:
          producer.consumeToken(67);
          break;
        case 82:
          producer.consumeToken(82);
          break;
        case 97:
          producer.consumeToken(97);
          break;
        case 102:
          producer.consumeToken(102);
          break;
        default:
          producer.consumeToken(-1);
          throw new ParseException();
        }
        isKeyword109 = false;
        break;
      case 109:
        producer.consumeToken(109);
        isKeyword109 = true;
        break;
      default:
        producer.consumeToken(-1);
        throw new ParseException();
      }
      flag = isKeyword109;
      break;
    case 73:
    case 114:
      parseBuiltinType();
      break;
    case 85:
      consumeToken(85);
      break;
    case 89:
      consumeToken(89);
      break;
    case 112:
      consumeToken(112);
      break;
    case 122:
      consumeToken(122);
      break;
    default:
      consumeToken(-1);
      throw new ParseException();
    }

    return flag;
  }

  /**
   * Reads declaration specifiers and a type. When lookaheadCastExpr passes, optional leading
   * specifiers, one type form and trailing specifiers are read, and their state is returned.
   * Otherwise only a run of specifier keywords is read, optionally followed by pointer operators.
   * Any other next kind throws ParseException.
   */
  private BranchState parseDeclaratorList(Token startToken, SourceNode node, JavadocComment javadoc, AlignCollection aligns, boolean flag) throws ParseException {
    BranchState specifiers = new BranchState();
    if (lookaheadCastExpr(Integer.MAX_VALUE)) {
      CppTokenProducer producer = this;
      BranchState typeSpecifiers = new BranchState();
      boolean hasSpecifiers = false;
      if (producer.lookaheadLeadingSpecifiers(1)) {
        if (producer.lookaheadDefaultArg(1)) {
          do {
            boolean specifierFlag = producer.parseDeclSpecifierFlag();
            hasSpecifiers = true;
            producer.nextToken();
            typeSpecifiers.activate(specifierFlag);
          } while (producer.isKeywordAt(1));
        } else {
          // This path needs a kind-143 token followed by a specifier keyword. That token is
          // consumed before the specifiers.
          if (!producer.hasKindAt(1, 143) || !producer.isKeywordAt(2)) {
            producer.consumeToken(-1);
            throw new ParseException();
          }
          producer.consumeToken(143);
          producer.nextToken();
          do {
            boolean specifierFlag = producer.parseDeclSpecifierFlag();
            hasSpecifiers = true;
            producer.nextToken();
            typeSpecifiers.activate(specifierFlag);
          } while (producer.lookaheadDestructor(Integer.MAX_VALUE));
        }
      }

      // A type whose text is "array" is read with its template argument list. setNesting(1) and
      // setNesting(-1) must stay paired around the list, and a trailing ">" token is consumed only
      // if present.
      if (producer.hasTextAt(1, "array")) {
        producer.consumeToken(143);
        producer.addBoolean(producer.context.getBoolean("spaceBeforeBracesOfTemplates"));
        producer.consumeToken(49);
        producer.addOpenBoolean(producer.context.getBoolean("paddingBracesOfTemplates"));
        producer.setNesting(1);
        producer.parseTemplateArgumentList();
        producer.setNesting(-1);
        producer.addCloseBoolean(producer.context.getBoolean("paddingBracesOfTemplates"));
        producer.consumeToken(50);
        if (producer.hasTextAt(1, ">")) {
          producer.nextToken();
        }
      } else if (producer.lookaheadQualifiedType(Integer.MAX_VALUE)) {
        if (producer.lookaheadConstExpr(Integer.MAX_VALUE)) {
          producer.consumeToken(143);
          producer.nextToken();
        }
        producer.formatIfBranch(startToken, node);
      } else if (producer.lookaheadElaboratedType(Integer.MAX_VALUE)) {
        if (producer.lookaheadElaboratedTypePrefix(Integer.MAX_VALUE)) {
          producer.consumeToken(143);
          producer.nextToken();
        }
        producer.parseElaboratedTypeSpecifier();
      } else if (producer.addBooleanAt(8, true)) {
        producer.parseSimpleTypeSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.addBooleanAt(7, true)) {
        producer.parseSimpleTypeSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.addBooleanAt(6, true)) {
        producer.parseSimpleTypeSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.addBooleanAt(5, true)) {
        producer.parseSimpleTypeSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.addBooleanAt(4, true)) {
        producer.parseSimpleTypeSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.addBooleanAt(3, true)) {
        producer.parseSimpleTypeSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.addBooleanAt(2, true)) {
        producer.parseSimpleTypeSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.addBooleanAt(1, true)) {
        producer.parseSimpleTypeSpecifier(hasSpecifiers, aligns, typeSpecifiers);
      } else if (producer.addBooleanAt(8, false)) {
        producer.parseSimpleTypeSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.addBooleanAt(7, false)) {
        producer.parseSimpleTypeSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.addBooleanAt(6, false)) {
        producer.parseSimpleTypeSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.addBooleanAt(5, false)) {
        producer.parseSimpleTypeSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.addBooleanAt(4, false)) {
        producer.parseSimpleTypeSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.addBooleanAt(3, false)) {
        producer.parseSimpleTypeSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.addBooleanAt(2, false)) {
        producer.parseSimpleTypeSpecifier(hasSpecifiers, aligns, typeSpecifiers);
        producer.nextToken();
        producer.parseSimpleTypeSpecifier(true, aligns, typeSpecifiers);
      } else if (producer.lookaheadTypeName(Integer.MAX_VALUE)) {
        producer.parseTypeName();
        if (producer.lookaheadTrailingPointerOperators(1)) {
          // The target is set before the pointer operators are parsed, so it is the last token of
          // the type.
          typeSpecifiers.setTarget(producer.currentToken2);
          producer.parsePointerOperators();
        }
      } else {
        if (!producer.addBooleanAt(1, false)) {
          producer.consumeToken(-1);
          throw new ParseException();
        }
        producer.parseSimpleTypeSpecifier(hasSpecifiers, aligns, typeSpecifiers);
      }

      // Trailing specifiers are folded into the same state as the leading ones.
      while (producer.lookaheadTrailingSpecifiers(Integer.MAX_VALUE)) {
        producer.nextToken();
        typeSpecifiers.activate(producer.parseDeclSpecifierFlag());
        producer.nextToken();
      }

      return typeSpecifiers;
    }

    // These are exactly the kinds parseDeclSpecifierFlag accepts. A kind added there must be added
    // here too, or it reaches the error branch.
    switch (lookahead == -1
                    ? peekNextKind()
                    : lookahead) {
    case 67:
    case 73:
    case 82:
    case 85:
    case 89:
    case 97:
    case 102:
    case 109:
    case 112:
    case 114:
    case 122:
      do {
        boolean specifierFlag = parseDeclSpecifierFlag();
        nextToken();
        specifiers.activate(specifierFlag);
      } while (lookaheadMoreDeclSpecifiers(Integer.MAX_VALUE));

      if (lookaheadPointerOperators(1)) {
        specifiers.setTarget(this.currentToken2);
        parsePointerOperators();
      }
      return specifiers;
    default:
      consumeToken(-1);
      throw new ParseException();
    }
  }

}
