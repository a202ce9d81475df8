/*
 * Turns Java tokens into formatting commands while recognizing statement-level grammar: labeled
 * statements, braced bodies, blocks, block statements, local variable declarations and statement
 * expressions. Each parse method chooses an alternative by peeking at the next token kind or by
 * running a lookahead predicate, consumes tokens with consumeToken, and mixes in calls that emit
 * spacing, newline, indent, wrap and alignment commands controlled by named settings.
 * Statement-level work is bracketed by markStatementStart, openStatement and prepareStatement, and
 * ends with closeStatement, flushPending and resetStatement in that order. parseBlock and
 * parseBlockStatement also build a SourceNode tree, setting start and end tokens on each element
 * before calling finish(). An unexpected token kind is passed to consumeToken(-1), and a
 * ParseException is then thrown.
 */
package jindent.formatter;

import jindent.formatter.align.WrapToken;
import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.inputstream.JindentCharStream;
import jindent.formatter.source.SourceElement;
import jindent.formatter.source.SourceNode;
import jindent.java.tree.BlockStatement;
import jindent.java.tree.InnerBlock;
import jindent.settings.BracesSetting;

/**
 * Recursive-descent producer whose parse methods share the lookahead state in currentKind and the
 * position in currentToken, so a method may only be called when the stream sits at the construct
 * it expects.
 */
public final class JavaTokenProducer extends AbstractTokenProducer implements TokenProducer {
  private static final boolean FLAG_A = true;
  private static final boolean FLAG_B = false;
  private static final boolean FLAG_C = true;
  private static final boolean FLAG_D = false;
  private static final boolean FLAG_E = true;
  private static final boolean FLAG_F = false;
  private static final JavadocComment NO_LOOKAHEAD = null;
  private JindentCharStream inputReader = null;
  private TokenSource4 tokenSource = null;
  private TokenSource4 input;
  /**
   * Token used as the start and end marker of SourceElements; it is read before and after
   * consuming, so its value depends on how far parsing has advanced.
   */
  private Token currentToken;
  private Token peekedToken;
  /**
   * Kind of the next token, or -1 when it has not been fetched yet; every switch reads it through
   * nextKind() in that case, so the kind is fetched lazily and only once per token.
   */
  private int currentKind;
  private Token cursor;
  private Token lastScanToken;
  private int lookaheadLimit;
  private boolean lookaheadActive = false;
  private boolean enumDeclared;
  private final JavaTokenProducer$LookaheadSuccess lookaheadSignal = new JavaTokenProducer$LookaheadSuccess((byte)0);

  /**
   * Parses one or more consecutive labels and then the labeled statement, dispatching to the
   * specific statement parser by the next token kind or by lookahead.
   */
  private void parseLabeledStatement() throws ParseException {
    boolean indentSuspended = false;
    this.openStatement(26);

    // A do-while is used because at least one label must be present; lookaheadLabel(2) then
    // decides whether another label follows.
    do {
      // Indentation is suspended once per run of labels when indentLabels is off; the flag keeps
      // suspendIndent from being called again on every label in the same run.
      if(!this.settings.getBoolean("indentLabels") && !indentSuspended) {
        indentSuspended = true;
        this.suspendIndent();
      }

      Token identifier;
      (identifier = this.consumeToken(73)).role = 5004;
      this.space(this.settings.getBoolean("spaceBeforeLabelColons"));
      Token colon;
      (colon = this.consumeToken(93)).role = 5004;
      // After a newline the flag is cleared, so the next label suspends again and the final resume
      // runs only if the last label left the flag set.
      if(this.settings.getBoolean("labelNewLine")) {
        this.newLine(-1);
        indentSuspended = false;
      } else {
        this.space(this.settings.getBoolean("spaceAfterLabelColons"));
      }
    } while(this.lookaheadLabel(2));

    if(indentSuspended) {
      this.resumeIndent();
    }

    // Pending output is flushed and the body started before the statement is parsed, so the
    // labels' formatting is fixed before the statement's own commands are queued.
    this.flushPending();
    this.beginBody();
    JavaTokenProducer producer = this;
    // pushState here is matched by the popState at the end of this method.
    this.pushState();
    // The assert check runs before the kind switch because an assert statement cannot be chosen
    // from the token kind alone.
    if(producer.isAssertStatement()) {
      producer.parseAssertStatement();
    } else {
      switch(producer.currentKind == -1?producer.nextKind():producer.currentKind) {
      // Kind 78 starts a nested block: statement context 25 is opened and marked braced, and the
      // block is followed by a newline and the usual close, flush and reset sequence.
      case 78:
        producer.markStatementStart(producer.getToken(1));
        StatementContext context;
        (context = producer.openStatement(25)).setBraced(true);
        producer.prepareStatement(25);
        producer.parseBlock();
        producer.newLine(-1);
        producer.closeStatement();
        producer.flushPending();
        producer.resetStatement();
        break;
      case 82:
        producer.parseEmptyStatement();
        break;
      default:
        // The statement-expression lookahead is tried before the keyword switch, so any token that
        // can begin an expression statement is handled by parseStatementExpression first.
        if(producer.lookaheadStatementExpression(1)) {
          producer.parseStatementExpression();
        } else {
          switch(producer.currentKind == -1?producer.nextKind():producer.currentKind) {
          case 16:
            producer.parseBreakStatement();
            break;
          case 22:
            producer.parseContinueStatement();
            break;
          case 24:
            producer.parseDoStatement();
            break;
          case 32:
            producer.parseForStatement();
            break;
          case 34:
            producer.parseIfStatement();
            break;
          case 48:
            producer.parseReturnStatement();
            break;
          case 52:
            producer.parseSwitchStatement();
            break;
          case 53:
            producer.parseSynchronizedStatement();
            break;
          case 55:
            producer.parseThrowStatement();
            break;
          case 59:
            producer.parseTryStatement();
            break;
          case 62:
            producer.parseWhileStatement();
            break;
          default:
            producer.consumeToken(-1);
            throw new ParseException();
          }
        }
        break;
      }
    }

    producer.popState();
  }

  /**
   * Emits the braced body of a construct using the given brace settings, either through the
   * empty-brace shortcut or through a full body holding block statements and nested blocks.
   */
  private void parseBracedStatements(BracesSetting setting) throws ParseException {
    // Integer.MAX_VALUE means the empty-brace check may scan as far ahead as it needs.
    if(this.lookaheadEmptyBraces(2147483647)) {
      this.parseEmptyBraces(setting);
    } else {
      switch(this.currentKind == -1?this.nextKind():this.currentKind) {
      case 78:
        this.addBraceCommand(-3, 0, setting);
        this.addBraceCommand(-38, 0, setting);
        this.consumeToken(78);
        this.addBraceCommand(-111, 0, setting);
        this.afterLeftBrace(setting);
        this.beginBody();
        // Indent command paired with the -7 command emitted after the loop; both use indentSize,
        // so the body is shifted in and back out by the same amount.
        this.addCommand(-6, this.settings.getNumber("indentSize"), (Object)null);
        this.newLine(-1);

        // lookaheadBodyStatement decides whether the body continues; inside it, block statements
        // are preferred and a kind-78 token falls back to a nested block.
        while(this.lookaheadBodyStatement(1)) {
          if(this.lookaheadBodyBlockStatement(1)) {
            this.parseBlockStatement();
          } else {
            switch(this.currentKind == -1?this.nextKind():this.currentKind) {
            case 78:
              this.markStatementStart(this.getToken(1));
              StatementContext context;
              (context = this.openStatement(25)).setBraced(true);
              this.prepareStatement(25);
              this.parseBlock();
              this.newLine(-1);
              this.closeStatement();
              this.flushPending();
              this.resetStatement();
              break;
            default:
              this.consumeToken(-1);
              throw new ParseException();
            }
          }
        }

        // An empty text is appended before the outdent command, so that command comes after the
        // body's content in the output.
        this.appendText("");
        this.addCommand(-7, this.settings.getNumber("indentSize"), (Object)null);
        this.beforeRightBrace(setting);
        this.addBraceCommand(-39, 0, setting);
        this.consumeToken(79);
        this.addBraceCommand(-41, 0, setting);
        break;
      default:
        this.consumeToken(-1);
        throw new ParseException();
      }
    }

  }

  /**
   * Parses a block and returns its InnerBlock node: an EmptyInnerBlock when the empty-block
   * lookahead matches, otherwise an InnerBlock with a child for each statement or nested block.
   */
  private InnerBlock parseBlock() throws ParseException {
    SourceElement element = null;
    BracesSetting bracesSetting = this.settings.getBracesSetting("blockBraceStyle");
    InnerBlock block;
    if(this.lookaheadEmptyBlock(2147483647)) {
      JavaTokenProducer producer = this;
      EmptyInnerBlock emptyBlock = new EmptyInnerBlock(producer);
      BracesSetting emptyBraces = producer.settings.getBracesSetting("blockBraceStyle");
      // an empty block without comments inside may be written as "{}"
      boolean cuddled = !producer.hasSpecialTokens(producer.getToken(2)) && emptyBraces.getBoolean("cuddleEmptyBraces");
      // When not cuddled, the brace commands are emitted and the start is taken from currentToken;
      // when cuddled, the start is the next token from getToken(1) and no brace commands are
      // issued.
      if(!cuddled) {
        producer.addBraceCommand(-3, 0, emptyBraces);
        emptyBlock.setStart(producer.currentToken, producer.atLineStart());
        if(emptyBraces.getBoolean("leftBraceNewLine")) {
          producer.addBraceCommand(-38, 0, emptyBraces);
        }
      } else {
        emptyBlock.setStart(producer.getToken(1), producer.atLineStart());
      }

      producer.consumeToken(78);
      if(!cuddled) {
        if(emptyBraces.getBoolean("leftBraceNewLine")) {
          producer.addBraceCommand(-111, 0, emptyBraces);
        }

        // Even an empty, non-cuddled block gets an indent, a newline, empty text and an outdent,
        // so the braces end up on separate lines with an empty indented line between them.
        producer.addCommand(-6, producer.settings.getNumber("indentSize"), (Object)null);
        producer.newLine(-1);
        producer.appendText("");
        producer.addCommand(-7, producer.settings.getNumber("indentSize"), (Object)null);
        producer.addBraceCommand(-39, 0, emptyBraces);
      }

      producer.consumeToken(79);
      // A cuddled block only gets a newline after the closing token, which keeps both braces on
      // one line.
      if(cuddled) {
        producer.newLine(-1);
      }

      producer.traceElement("EmptyInnerBlock_NL", emptyBlock);
      emptyBlock.setEnd(producer.currentToken, producer.atLineStart());
      emptyBlock.finish();
      block = emptyBlock;
    } else {
      switch(this.currentKind == -1?this.nextKind():this.currentKind) {
      case 78:
        block = new InnerBlock();
        this.addBraceCommand(-3, 0, bracesSetting);
        block.setStart(this.currentToken, this.atLineStart());
        if(bracesSetting.getBoolean("leftBraceNewLine")) {
          this.addBraceCommand(-38, 0, bracesSetting);
        }

        this.consumeToken(78);
        if(bracesSetting.getBoolean("leftBraceNewLine")) {
          this.addBraceCommand(-111, 0, bracesSetting);
        }

        this.beginBody();
        this.addCommand(-6, this.settings.getNumber("indentSize"), (Object)null);
        this.newLine(-1);

        // element keeps the most recently parsed child; it stays null if the block has no
        // statements, and that value is what the InnerBlock2 trace receives.
        while(this.lookaheadInnerStatement(1)) {
          if(this.lookaheadInnerBlockStatement(1)) {
            element = this.parseBlockStatement();
            block.addChild((SourceNode)element);
          } else {
            switch(this.currentKind == -1?this.nextKind():this.currentKind) {
            case 78:
              this.markStatementStart(this.getToken(1));
              this.openStatement(25).setBraced(true);
              // Start token and line-start state are captured before the nested block is parsed
              // and then applied to the returned element, so the element's start is the position
              // before prepareStatement ran.
              Token startToken = this.currentToken;
              boolean startAtLineStart = this.atLineStart();
              this.prepareStatement(25);
              element = this.parseBlock();
              this.newLine(-1);
              this.closeStatement();
              this.flushPending();
              this.resetStatement();
              element.setStart(startToken, startAtLineStart);
              this.traceElement("InnerBlock1", element);
              element.setEnd(this.currentToken, this.atLineStart());
              block.addChild((SourceNode)element);
              break;
            default:
              this.consumeToken(-1);
              throw new ParseException();
            }
          }
        }

        this.appendText("");
        this.addCommand(-7, this.settings.getNumber("indentSize"), (Object)null);
        this.addBraceCommand(-39, 0, bracesSetting);
        this.consumeToken(79);
        this.addBraceCommand(-41, 0, bracesSetting);
        this.traceElement("InnerBlock2", element);
        block.setEnd(this.currentToken, this.atLineStart());
        break;
      default:
        this.consumeToken(-1);
        throw new ParseException();
      }
    }

    // finish() is called on both paths, after the end token is set.
    block.finish();
    return block;
  }

  /**
   * Parses one statement inside a block (a local variable declaration, an ordinary statement, a
   * local class or a local interface), tried in that order, and returns a BlockStatement spanning
   * the consumed tokens.
   */
  private BlockStatement parseBlockStatement() throws ParseException {
    BlockStatement statement = new BlockStatement();
    // The Javadoc description is only filled in by the class and interface branches; the other
    // branches leave it unused.
    JavadocComment javadoc = new JavadocComment();
    // The newline with -100 comes before the start is recorded, so the start token reflects the
    // position after that newline command.
    this.newLine(-100);
    statement.setStart(this.currentToken, this.atLineStart());
    this.pushState();
    // The local variable branch repeats the steps of parseLocalVariableDeclaration and, unlike
    // that method, also consumes the semicolon and emits the newline.
    if(this.lookaheadLocalVariable(2147483647)) {
      JavaTokenProducer producer = this;
      int dimensions = 0;
      int declarators = 0;
      WrapToken wrapToken = null;
      producer.markStatementStart(producer.getToken(1));
      producer.openStatement(13);
      producer.prepareStatement(13);
      producer.appendText("");
      producer.newLine(-100);
      Token declarationStart = producer.currentToken;

      // Modifiers and annotations are consumed one at a time, each followed by separate(); only
      // kind 29 is accepted among the non-annotation modifiers.
      while(producer.lookaheadVariableModifier(1)) {
        if(producer.lookaheadVariableAnnotation(1)) {
          producer.parseAnnotation(false);
          producer.separate();
        } else {
          switch(producer.currentKind == -1?producer.nextKind():producer.currentKind) {
          case 29:
            producer.consumeToken(29);
            producer.separate();
            break;
          default:
            producer.consumeToken(-1);
            throw new ParseException();
          }
        }
      }

      producer.beginType();
      if(producer.lookaheadType(1)) {
        producer.parseType(false);
      } else {
        if(!producer.lookaheadSimpleType(1)) {
          producer.consumeToken(-1);
          throw new ParseException();
        }

        producer.parseSimpleType();
      }

      // The space before brackets is only emitted when the next token's image is "[", which is
      // checked before the dimension loop runs.
      if(producer.getToken(1).image.equals("[")) {
        producer.space(producer.settings.getBoolean("spaceBeforeBracketsInTypes"));
      }

      // dimensions counts the bracket pairs after the type and is passed to each
      // parseVariableDeclarator call; for example, a type followed by two bracket pairs gives
      // dimensions 2.
      while(producer.lookaheadDimension(1)) {
        if(producer.lookaheadDimensionAnnotation(1)) {
          producer.parseAnnotation(false);
          producer.separate();
        }

        producer.consumeToken(80);
        producer.padOpening(producer.settings.getBoolean("paddingBrackets"));
        producer.padClosing(producer.settings.getBoolean("paddingBrackets"));
        producer.consumeToken(81);
        ++dimensions;
      }

      producer.endType();
      producer.separate();
      // Wrap depth is raised here and lowered in the default branch once the declarator list ends;
      // align depth is raised here and again for each aligned declarator.
      producer.changeWrapDepth(1);
      producer.changeAlignDepth(1);
      producer.startWrap(8);
      // hasInitializer is checked before the first declarator is parsed, so the flag describes the
      // declarator that follows.
      boolean anyInitializer = producer.hasInitializer();
      Token firstName = producer.getToken(1);
      producer.newLine(-100);
      Token namesStart = producer.currentToken;
      // wrapAnchor is the first declarator's first token; each later unaligned declarator's
      // WrapToken is anchored to it.
      Token wrapAnchor = producer.getToken(1);
      String declaration = producer.parseVariableDeclarator(false, dimensions, false, false);
      ++declarators;
      // The role is set after the declarator is parsed, using the token captured before parsing.
      firstName.role = 5000;

      while(true) {
        switch(producer.currentKind == -1?producer.nextKind():producer.currentKind) {
        case 83:
          producer.space(producer.settings.getBoolean("spaceBeforeCommas"));
          producer.consumeToken(83);
          boolean aligned = false;
          boolean initialized = producer.hasInitializer();
          anyInitializer = anyInitializer || initialized;
          // A later declarator with an initializer goes on a new line aligned with the first name
          // when alignAssignments is on; otherwise it stays on the line after the comma with a
          // wrap point.
          if(initialized && producer.settings.getBoolean("alignAssignments")) {
            producer.newLine(-1);
            producer.alignWith(firstName, 0);
            producer.changeAlignDepth(1);
            aligned = true;
            producer.startWrap(8);
          } else {
            producer.space(producer.settings.getBoolean("spaceAfterCommas"));
            producer.wrapPoint(8);
          }

          Token name = producer.getToken(1);
          // An unaligned declarator gets its own WrapToken in mode 1 with indent 0, registered
          // before the declarator is parsed and given start and end tokens afterwards.
          if(!aligned) {
            wrapToken = new WrapToken(producer.settings);
            wrapToken.mode = 1;
            wrapToken.setAnchor(wrapAnchor);
            wrapToken.setIndent(0);
            producer.registerWrap(wrapToken);
          }

          String declarator = producer.parseVariableDeclarator(false, dimensions, false, false);
          ++declarators;
          name.role = 5000;
          if(!aligned) {
            wrapToken.setStart(producer.getToken(1));
            wrapToken.setEnd(producer.getToken(1));
          }

          // Declarator texts are joined with a comma and an optional space; for declarators
          // returning "a = 1" and "b = 2" with spaceAfterCommas on, the result is "a = 1, b = 2".
          String separator = declaration + ",";
          if(producer.settings.getBoolean("spaceAfterCommas")) {
            separator = separator + " ";
          }

          declaration = separator + declarator;
          continue;
        default:
          producer.changeWrapDepth(-1);
          // A newline with -66 is emitted only when no declarator had an initializer.
          if(!anyInitializer) {
            producer.newLine(-66);
          }

          // For "int a = 1, b;" declarators is 2 and anyInitializer is true, so with wrapLines on
          // the range from the declaration start to the first name is wrapped and the names range
          // is aligned.
          if(declarators > 1 && anyInitializer && producer.settings.getBoolean("wrapLines")) {
            wrapRange(declarationStart, firstName);
            producer.newLine(-100);
            alignRange(namesStart, producer.currentToken);
          }

          // Here the statement is closed and reset before the semicolon is consumed, whereas
          // parseStatementExpression consumes the semicolon first.
          producer.closeStatement();
          producer.flushPending();
          producer.resetStatement();
          this.space(this.settings.getBoolean("spaceBeforeSemicolons"));
          this.consumeSemicolon();
          this.newLine(-1);
          break;
        }
        break;
      }
    } else if(this.lookaheadStatement(1)) {
      this.parseStatement();
    } else if(this.lookaheadClassDeclaration(2147483647)) {
      Token declarationStart = this.getToken(1);
      this.markStatementStart(declarationStart);
      this.openStatement(3);
      this.beginTypeDeclaration();
      // Javadoc pieces come from the javaDocClass settings; the interface branch uses the
      // javaDocInterface ones.
      javadoc.setTop(this.settings.getStringArray("javaDocClassTop"));
      javadoc.setParam(this.settings.getStringArray("javaDocClassParam"));
      javadoc.setParamSeparator(this.settings.getStringArray("javaDocClassParamSeparator"));
      javadoc.setBottom(this.settings.getStringArray("javaDocClassBottom"));
      this.newLine(-100);
      Token javadocAnchor = this.currentToken;
      if(this.settings.getBoolean("createFriendlyInterfaceJavaDocs")) {
        this.addJavadocCommand(javadocAnchor, -8, 0, javadoc);
      }

      javadoc.setKind("class");
      // The name is read from the second upcoming token before any modifiers or annotations are
      // consumed.
      javadoc.setName(this.getToken(2).image);

      while(this.lookaheadClassModifier(1)) {
        if(this.lookaheadClassAnnotation(1)) {
          this.parseAnnotation(false);
          this.separate();
        } else {
          switch(this.currentKind == -1?this.nextKind():this.currentKind) {
          case 29:
            this.consumeToken(29);
            this.separate();
            break;
          default:
            this.consumeToken(-1);
            throw new ParseException();
          }
        }
      }

      // parseClassDeclaration receives the first token of the declaration, captured before
      // modifiers were consumed, together with the filled-in Javadoc description.
      this.parseClassDeclaration(declarationStart, javadoc);
      this.flushPending();
      this.resetStatement();
    } else {
      // Last alternative: when the interface lookahead also fails, the statement cannot be parsed
      // and the error path is taken.
      if(!this.lookaheadInterfaceDeclaration(2147483647)) {
        this.consumeToken(-1);
        throw new ParseException();
      }

      Token declarationStart = this.getToken(1);
      this.markStatementStart(declarationStart);
      this.openStatement(4);
      this.beginTypeDeclaration();
      this.newLine(-100);
      Token javadocAnchor = this.currentToken;
      javadoc.setTop(this.settings.getStringArray("javaDocInterfaceTop"));
      javadoc.setParam(this.settings.getStringArray("javaDocInterfaceParam"));
      javadoc.setParamSeparator(this.settings.getStringArray("javaDocInterfaceParamSeparator"));
      javadoc.setBottom(this.settings.getStringArray("javaDocInterfaceBottom"));
      if(this.settings.getBoolean("createFriendlyInterfaceJavaDocs")) {
        this.addJavadocCommand(javadocAnchor, -8, 0, javadoc);
      }

      javadoc.setKind("interface");
      javadoc.setName(this.getToken(2).image);

      while(this.lookaheadInterfaceModifier(1)) {
        if(this.lookaheadInterfaceAnnotation(1)) {
          this.parseAnnotation(false);
          this.separate();
        } else {
          switch(this.currentKind == -1?this.nextKind():this.currentKind) {
          case 29:
            this.consumeToken(29);
            this.separate();
            break;
          default:
            this.consumeToken(-1);
            throw new ParseException();
          }
        }
      }

      this.parseInterfaceDeclaration(declarationStart, javadoc);
      this.flushPending();
      this.resetStatement();
    }

    // popState balances the pushState issued before the alternatives were tried.
    this.popState();
    this.traceElement("BlockStatement", statement);
    statement.setEnd(this.currentToken, this.atLineStart());
    statement.finish();
    return statement;
  }

  /**
   * Consumes a local variable declaration, up to and including the semicolon, without emitting any
   * spacing, wrap or statement commands.
   */
  private void parseBareLocalVariableDeclaration() throws ParseException {
    while(this.lookaheadBareModifier(1)) {
      if(this.lookaheadBareAnnotation(1)) {
        this.parseAnnotation(true);
      } else {
        switch(this.currentKind == -1?this.nextKind():this.currentKind) {
        case 29:
          this.consumeToken(29);
          break;
        default:
          this.consumeToken(-1);
          throw new ParseException();
        }
      }
    }

    // The listed kinds go to parsePrimitiveType and kind 73 goes to parseName; any other kind is
    // an error.
    switch(this.currentKind == -1?this.nextKind():this.currentKind) {
    case 15:
    case 17:
    case 20:
    case 25:
    case 31:
    case 38:
    case 40:
    case 49:
      this.parsePrimitiveType();
      break;
    case 73:
      this.parseName();
      break;
    default:
      this.consumeToken(-1);
      throw new ParseException();
    }

    // Bracket pairs after the type are consumed without being counted, and every declarator is
    // then parsed with a dimensions argument of 1.
    while(true) {
      switch(this.currentKind == -1?this.nextKind():this.currentKind) {
      case 80:
        this.consumeToken(80);
        this.consumeToken(81);
        continue;
      default:
        this.parseVariableDeclarator(false, 1, false, false);

        while(true) {
          switch(this.currentKind == -1?this.nextKind():this.currentKind) {
          case 83:
            this.consumeToken(83);
            this.parseVariableDeclarator(false, 1, false, false);
            continue;
          default:
            this.consumeSemicolon();
            return;
          }
        }
      }
    }
  }

  /**
   * Formats a local variable declaration like the first branch of parseBlockStatement, but leaves
   * the semicolon and the trailing newline to the caller.
   */
  private void parseLocalVariableDeclaration() throws ParseException {
    int dimensions = 0;
    int declarators = 0;
    WrapToken wrapToken = null;
    this.markStatementStart(this.getToken(1));
    this.openStatement(13);
    this.prepareStatement(13);
    this.appendText("");
    this.newLine(-100);
    Token declarationStart = this.currentToken;

    while(this.lookaheadVariableModifier(1)) {
      if(this.lookaheadVariableAnnotation(1)) {
        this.parseAnnotation(false);
        this.separate();
      } else {
        switch(this.currentKind == -1?this.nextKind():this.currentKind) {
        case 29:
          this.consumeToken(29);
          this.separate();
          break;
        default:
          this.consumeToken(-1);
          throw new ParseException();
        }
      }
    }

    this.beginType();
    if(this.lookaheadType(1)) {
      this.parseType(false);
    } else {
      if(!this.lookaheadSimpleType(1)) {
        this.consumeToken(-1);
        throw new ParseException();
      }

      this.parseSimpleType();
    }

    if(this.getToken(1).image.equals("[")) {
      this.space(this.settings.getBoolean("spaceBeforeBracketsInTypes"));
    }

    while(this.lookaheadDimension(1)) {
      if(this.lookaheadDimensionAnnotation(1)) {
        this.parseAnnotation(false);
        this.separate();
      }

      this.consumeToken(80);
      this.padOpening(this.settings.getBoolean("paddingBrackets"));
      this.padClosing(this.settings.getBoolean("paddingBrackets"));
      this.consumeToken(81);
      ++dimensions;
    }

    this.endType();
    this.separate();
    this.changeWrapDepth(1);
    this.changeAlignDepth(1);
    this.startWrap(8);
    // anyInitializer starts from the first declarator and is ORed with each later one, so it ends
    // up true if at least one declarator has an initializer.
    boolean anyInitializer = this.hasInitializer();
    Token firstName = this.getToken(1);
    this.newLine(-100);
    Token namesStart = this.currentToken;
    Token wrapAnchor = this.getToken(1);
    String declaration = this.parseVariableDeclarator(false, dimensions, false, false);
    ++declarators;
    firstName.role = 5000;

    while(true) {
      switch(this.currentKind == -1?this.nextKind():this.currentKind) {
      case 83:
        this.space(this.settings.getBoolean("spaceBeforeCommas"));
        this.consumeToken(83);
        boolean aligned = false;
        boolean initialized = this.hasInitializer();
        anyInitializer = anyInitializer || initialized;
        if(initialized && this.settings.getBoolean("alignAssignments")) {
          this.newLine(-1);
          this.alignWith(firstName, 0);
          this.changeAlignDepth(1);
          aligned = true;
          this.startWrap(8);
        } else {
          this.space(this.settings.getBoolean("spaceAfterCommas"));
          this.wrapPoint(8);
        }

        Token name = this.getToken(1);
        if(!aligned) {
          wrapToken = new WrapToken(this.settings);
          wrapToken.mode = 1;
          wrapToken.setAnchor(wrapAnchor);
          wrapToken.setIndent(0);
          this.registerWrap(wrapToken);
        }

        // The same dimensions count from the type is passed to each declarator.
        String declarator = this.parseVariableDeclarator(false, dimensions, false, false);
        ++declarators;
        name.role = 5000;
        if(!aligned) {
          wrapToken.setStart(this.getToken(1));
          wrapToken.setEnd(this.getToken(1));
        }

        String separator = declaration + ",";
        if(this.settings.getBoolean("spaceAfterCommas")) {
          separator = separator + " ";
        }

        declaration = separator + declarator;
        continue;
      default:
        this.changeWrapDepth(-1);
        if(!anyInitializer) {
          this.newLine(-66);
        }

        // The wrap and align ranges are only applied when more than one declarator exists and at
        // least one has an initializer.
        if(declarators > 1 && anyInitializer && this.settings.getBoolean("wrapLines")) {
          wrapRange(declarationStart, firstName);
          this.newLine(-100);
          alignRange(namesStart, this.currentToken);
        }

        this.closeStatement();
        this.flushPending();
        this.resetStatement();
        return;
      }
    }
  }

  /**
   * Parses a variable declaration that sits inside another construct, without opening a statement
   * or consuming a semicolon, and leaves the caller's next token right after the last declarator.
   */
  private void parseInlineVariableDeclaration() throws ParseException {
    while(this.lookaheadInlineModifier(1)) {
      if(this.lookaheadInlineAnnotation(1)) {
        this.parseAnnotation(true);
        this.separate();
      } else {
        switch(this.currentKind == -1?this.nextKind():this.currentKind) {
        case 29:
          this.consumeToken(29);
          this.separate();
          break;
        default:
          this.consumeToken(-1);
          throw new ParseException();
        }
      }
    }

    // parseDeclaredType(true) takes the place of the type and dimension handling of the statement
    // form, and every declarator is parsed with 0 dimensions and all boolean flags set.
    this.parseDeclaredType(true);
    this.separate();
    // The wrap depth raised here is lowered when the declarator list ends, so the caller's wrap
    // depth is the same on return.
    this.changeWrapDepth(1);
    this.startWrap(8);
    this.parseVariableDeclarator(true, 0, true, true);

    while(true) {
      switch(this.currentKind == -1?this.nextKind():this.currentKind) {
      case 83:
        this.space(this.settings.getBoolean("spaceBeforeCommas"));
        this.consumeToken(83);
        this.space(this.settings.getBoolean("spaceAfterCommas"));
        this.wrapPoint(8);
        this.parseVariableDeclarator(true, 0, true, true);
        continue;
      default:
        this.changeWrapDepth(-1);
        return;
      }
    }
  }

  /**
   * Consumes the semicolon and ends the line; no statement context is opened for it.
   */
  private void parseEmptyStatement() throws ParseException {
    this.consumeSemicolon();
    this.newLine(-1);
  }

  /**
   * Parses an expression statement and opens statement context 21 for pre- and postfix forms, 22
   * for assignments and 23 for method calls, before consuming the semicolon and closing the
   * statement.
   */
  private void parseStatementExpression() throws ParseException {
    this.markStatementStart(this.getToken(1));
    switch(this.currentKind == -1?this.nextKind():this.currentKind) {
    case 101:
      this.openStatement(21);
      this.prepareStatement(21);
      this.parsePreIncrement(false, false);
      break;
    case 102:
      this.openStatement(21);
      this.prepareStatement(21);
      this.parsePreDecrement(false, false);
      break;
    default:
      // Assignment is tried with unbounded lookahead before the primary checks, because an
      // assignment also begins with a primary expression.
      if(this.lookaheadAssignment(2147483647)) {
        this.openStatement(22);
        this.prepareStatement(22);
        this.parseAssignment(false, false, false);
      } else if(this.lookaheadPrimary(1)) {
        // The postfix lookahead runs before the method-call check; after the primary, a postfix
        // statement must end in kind 101 or 102, otherwise parsing fails.
        if(this.lookaheadPostfix(2147483647)) {
          this.openStatement(21);
          this.prepareStatement(21);
          this.parsePrimaryExpression(false, true, false);
          switch(this.currentKind == -1?this.nextKind():this.currentKind) {
          case 101:
            this.consumeToken(101);
            break;
          case 102:
            this.consumeToken(102);
            break;
          default:
            this.consumeToken(-1);
            throw new ParseException();
          }
        } else if(this.lookaheadMethodCall(1)) {
          this.openStatement(23);
          this.prepareStatement(23);
          this.parsePrimaryExpression(false, false, false);
        } else {
          this.consumeToken(-1);
          throw new ParseException();
        }
      } else {
        this.consumeToken(-1);
        throw new ParseException();
      }
    }

    // The semicolon and newline are emitted before closeStatement, so they belong to the statement
    // being closed.
    this.space(this.settings.getBoolean("spaceBeforeSemicolons"));
    this.consumeSemicolon();
    this.newLine(-1);
    this.closeStatement();
    this.flushPending();
    this.resetStatement();
  }

  /**
   * Same choices as parseStatementExpression, but for expressions embedded in another construct:
   * true is passed as the first argument, no statement context is opened and no semicolon is
   * consumed.
   */
  private void parseInlineStatementExpression() throws ParseException {
    switch(this.currentKind == -1?this.nextKind():this.currentKind) {
    case 101:
      this.parsePreIncrement(true, false);
      break;
    case 102:
      this.parsePreDecrement(true, false);
      break;
    default:
      // The inline assignment lookahead is unbounded and is tried before the primary alternatives,
      // as in the statement form.
      if(this.lookaheadInlineAssignment(2147483647)) {
        this.parseAssignment(true, false, false);
      } else if(this.lookaheadInlinePrimary(1)) {
        if(this.lookaheadInlinePostfix(2147483647)) {
          this.parsePrimaryExpression(true, true, false);
          switch(this.currentKind == -1?this.nextKind():this.currentKind) {
          case 101:
            this.consumeToken(101);
            break;
          case 102:
            this.consumeToken(102);
            break;
          default:
            this.consumeToken(-1);
            throw new ParseException();
          }
        } else if(this.lookaheadInlineMethodCall(1)) {
          this.parsePrimaryExpression(true, false, false);
        } else {
          this.consumeToken(-1);
          throw new ParseException();
        }
      } else {
        this.consumeToken(-1);
        throw new ParseException();
      }
    }

  }
}
