package jindent.formatter;

import jindent.cpp.declarations.PreprocessorFunction;
import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;

/**
 * Emits a stream of layout markers in step with the tokens it consumes. Each marker's position
 * between tokens is what places it, so reordering an add call against a consumeToken call moves
 * the space, padding or wrap.
 */
public final class CTokenProducer extends AbstractTokenProducer implements TokenSource {
  private Token currentToken;
  // Kind of the next token, or -1 while it still has to be fetched.
  private int lookaheadKind;

  /**
   * Accepts exactly one token of kind 97 to 111. Any other kind ends in ParseException.
   */
  private void parseKeywordToken() throws ParseException {
    switch (((lookaheadKind == -1) ? getNextKind(): lookaheadKind)) {
    case 97:
      consumeToken(97);
      return;
    case 98:
      consumeToken(98);
      return;
    case 99:
      consumeToken(99);
      return;
    case 100:
      consumeToken(100);
      return;
    case 101:
      consumeToken(101);
      return;
    case 102:
      consumeToken(102);
      return;
    case 103:
      consumeToken(103);
      return;
    case 104:
      consumeToken(104);
      return;
    case 105:
      consumeToken(105);
      return;
    case 106:
      consumeToken(106);
      return;
    case 107:
      consumeToken(107);
      return;
    case 108:
      consumeToken(108);
      return;
    case 109:
      consumeToken(109);
      return;
    case 110:
      consumeToken(110);
      return;
    case 111:
      consumeToken(111);
      return;
    default:
      consumeToken(-1);
      throw new ParseException();
    }
  }

  /**
   * Consumes one operator or bracket form. Unlisted kinds are accepted only if they start a
   * declarator (lookaheadAlt22); otherwise ParseException is thrown.
   */
  private void parseOperatorOrBracket() throws ParseException {
    switch (((lookaheadKind == -1) ? getNextKind(): lookaheadKind)) {
    case 21:
      // The space-before flag goes ahead of the opening token, and both padding flags sit between
      // the two bracket tokens.
      addBoolean(context.getBoolean("spaceBeforeBrackets"));
      consumeToken(21);
      addOpenBoolean(context.getBoolean("paddingBrackets"));
      addCloseBoolean(context.getBoolean("paddingBrackets"));
      consumeToken(22);
      return;
    case 23:
      // This pair gets no spacing or padding markers, unlike the 21/22 pair above.
      consumeToken(23);
      consumeToken(24);
      return;
    case 27:
      consumeToken(27);
      return;
    case 57:
      consumeToken(57);
      // This tests the text of the next token rather than its kind.
      if (isTextAt(1, "*")) {
        parseMultiplicativeRest();
      }
      return;
    case 30:
    case 31:
    case 32:
    case 33:
    case 34:
    case 35:
    case 36:
    case 37:
    case 38:
    case 39:
    case 40:
      // Assignment operators 30 to 40 share one padding rule: an open flag before the operator and
      // a close flag after it.
      addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
      switch (((lookaheadKind == -1) ? getNextKind(): lookaheadKind)) {
      case 30:
        consumeToken(30);
        break;
      case 31:
        consumeToken(31);
        break;
      case 32:
        consumeToken(32);
        break;
      case 33:
        consumeToken(33);
        break;
      case 34:
        consumeToken(34);
        break;
      case 35:
        consumeToken(35);
        break;
      case 36:
        consumeToken(36);
        break;
      case 37:
        consumeToken(37);
        break;
      case 38:
        consumeToken(38);
        break;
      case 39:
        consumeToken(39);
        break;
      case 40:
        consumeToken(40);
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
      }
      addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
      return;
    case 41:
      consumeToken(41);
      return;
    case 42:
      consumeToken(42);
      return;
    case 43:
      consumeToken(43);
      return;
    case 44:
      consumeToken(44);
      return;
    case 45:
      consumeToken(45);
      return;
    case 46:
      consumeToken(46);
      return;
    case 47:
      consumeToken(47);
      return;
    case 48:
      consumeToken(48);
      return;
    case 49:
      consumeToken(49);
      return;
    case 50:
      consumeToken(50);
      return;
    case 51:
      consumeToken(51);
      return;
    case 52:
      consumeToken(52);
      return;
    case 53:
      consumeToken(53);
      return;
    case 54:
      consumeToken(54);
      return;
    case 55:
      consumeToken(55);
      return;
    case 56:
      consumeToken(56);
      return;
    case 58:
      consumeToken(58);
      return;
    case 59:
      consumeToken(59);
      return;
    case 60:
      consumeToken(60);
      return;
    case 61:
      consumeToken(61);
      return;
    case 62:
      consumeToken(62);
      return;
    case 64:
      consumeToken(64);
      return;
    case 115:
      consumeToken(115);
      return;
    default:
      // The declarator is parsed with no context objects and a true flag.
      if (lookaheadAlt22(1)) {
        parseDeclarator(null, null, null, null, true);
        return;
      }
      consumeToken(-1);
      throw new ParseException();
    }
  }

  private void parseIdentifier2() throws ParseException {
    consumeToken(113);
  }

  /**
   * Parses a begin/end macro line into a PreprocessorFunction whose start and end are marked
   * around everything this method emits. The indent comes from indentBlockWithinBeginEndMacros.
   */
  private PreprocessorFunction parseBeginEndMacroBlock() throws ParseException {
    int value = context.getNumber("indentBlockWithinBeginEndMacros");
    // The label is read before anything is consumed, so it names the token about to be parsed
    // whether or not a call follows.
    String label = tokenAt(1).image;
    PreprocessorFunction preprocessorFunction = new PreprocessorFunction();
    addAlignmentOpen(49);
    preprocessorFunction.markStart(currentToken, currentPosition());
    addBreakMarker();
    // For an end marker, the indent value token (-7) is emitted before the name. The -6 token
    // after the name is added only when addTextToken accepts the label.
    if (isEndMarker(label)) {
      addValueToken(-7, value, null);
    }
    // Two tokens of lookahead choose between a name with an argument list and a bare identifier.
    // The name parseMethodCall returns is not used, because the label is already known.
    if (lookaheadAlt23(2)) {
      parseMethodCall(false);
    } else {
      switch (((lookaheadKind == -1) ? getNextKind(): lookaheadKind)) {
      case 113:
        consumeToken(113);
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
      }
    }
    preprocessorFunction.setLabel(label);
    if (addTextToken(label))
      addValueToken(-6, value, null); 
    addTypedToken(-1);
    addNewlineMarker();
    addCommentMarker();
    processText("Preprocessor", preprocessorFunction);
    // The end is marked only after processText, so the function's span covers the processed text.
    preprocessorFunction.markEnd(currentToken, currentPosition());
    return preprocessorFunction;
  }

  // Consumes a macro name followed by a parenthesised argument list and returns the name.
  private String parseMethodCall(boolean nested) throws ParseException {
    Token referenceToken = consumeToken(113);
    boolean nested2 = nested;
    Token referenceToken2 = referenceToken;
    CTokenProducer producer = this;
    AlignCollection collection = new AlignCollection();
    // With wrapLines off, every wrap index is forced to 3. That matches none of the 0/1/2
    // branches, so no wrap or indent markers are emitted. The indent numbers are still read. The
    // nested flag picks the nested-call variant of each setting.
    int wrap = producer.context.getBoolean("wrapLines") ? (nested2 ? producer.context.getWrappingIndex("wrapBeforeLeftParenthesisOfNestedMethodConstructorCalls") : producer.context.getWrappingIndex("wrapBeforeLeftParenthesisOfMethodConstructorCalls")) : 3;
    int indent = nested2 ? producer.context.getNumber("indentWrappedLeftParenthesisOfNestedMethodConstructorCalls") : producer.context.getNumber("indentWrappedLeftParenthesisOfMethodConstructorCalls");
    int wrapFirst = producer.context.getBoolean("wrapLines") ? (nested2 ? producer.context.getWrappingIndex("wrapFirstArgumentOfNestedMethodConstructorCalls") : producer.context.getWrappingIndex("wrapFirstArgumentOfMethodConstructorCalls")) : 3;
    int indentFirst = nested2 ? producer.context.getNumber("indentWrappedFirstArgumentOfNestedMethodConstructorCalls") : producer.context.getNumber("indentWrappedFirstArgumentOfMethodConstructorCalls");
    int wrapAll = producer.context.getBoolean("wrapLines") ? (nested2 ? producer.context.getWrappingIndex("wrapArgumentsOfNestedMethodConstructorCalls") : producer.context.getWrappingIndex("wrapArgumentsOfMethodConstructorCalls")) : 3;
    int wrap2 = producer.context.getBoolean("wrapLines") ? (nested2 ? producer.context.getWrappingIndex("wrapBeforeRightParenthesisOfNestedMethodConstructorCalls") : producer.context.getWrappingIndex("wrapBeforeRightParenthesisOfMethodConstructorCalls")) : 3;
    int wrap3 = nested2 ? producer.context.getNumber("indentWrappedRightParenthesisOfNestedMethodConstructorCalls") : producer.context.getNumber("indentWrappedRightParenthesisOfMethodConstructorCalls");
    producer.addBoolean(producer.context.getBoolean("spaceBeforeMethodConstructorCallParentheses"));
    // tokenAt(1) is "(", so this skips the wrap before the left parenthesis when the argument list
    // is empty. The unbraced if covers the whole if/else chain below it.
    if (!producer.tokenAt(2).image.equals(")"))
      if (wrap == 1) {
        producer.addIndentToken(0, indent, referenceToken2);
      } else if (wrap == 2 || wrap == 0) {
        WrapToken wrapToken = new WrapToken(producer.context);
        if (wrap == 0) {
          wrapToken.mode = 3;
        } else {
          wrapToken.mode = 2;
        } 
        wrapToken.setReferenceToken(referenceToken2);
        wrapToken.setReferenceOffset(indent);
        wrapToken.setCollection(collection);
        producer.addWrapElement(wrapToken);
        collection.addToken(wrapToken);
      }  
    producer.consumeToken(23);
    // The offset raised here must be dropped by the addOffset(-1) before the closing parenthesis,
    // including when the call has no arguments.
    producer.addOffset(1);
    producer.addOpenBoolean(producer.context.getBoolean("paddingMethodConstructorCallParentheses"));
    // Only a non-empty argument list gets first-argument, argument and right-parenthesis wraps.
    if (producer.lookaheadAlt25(1)) {
      if (wrapFirst == 1)
        producer.addIndentValue(14, indentFirst); 
      if (wrapFirst == 2 || wrapFirst == 0) {
        WrapToken wrapToken = new WrapToken(producer.context);
        if (wrapFirst == 0) {
          wrapToken.mode = 3;
        } else {
          wrapToken.mode = 2;
        } 
        wrapToken.setReferenceToken(referenceToken2);
        wrapToken.setReferenceOffset(indentFirst);
        wrapToken.setCollection(collection);
        producer.addWrapElement(wrapToken);
        collection.addToken(wrapToken);
      } 
      producer.tokenAt(1);
      producer.addWrapToken(8);
      // Later argument wraps use the first argument's token with offset 0. The left- and
      // right-parenthesis wraps use the call name instead.
      Token referenceToken4 = producer.tokenAt(1);
      // The list may open with a comma instead of an argument. Only after such a leading comma
      // does a nested call get addWrapTokenAlt(8) regardless of wrapAll. Later commas need wrapAll
      // == 1.
      if (producer.lookaheadAlt26(1)) {
        producer.parseDeclarationOrStatements(nested2, collection);
      } else {
        switch (((producer.lookaheadKind == -1) ? producer.getNextKind(): producer.lookaheadKind)) {
        case 27:
          producer.addBoolean(producer.context.getBoolean("spaceBeforeCommas"));
          producer.consumeToken(27);
          producer.addBoolean(producer.context.getBoolean("spaceAfterCommas"));
          if (nested2 || wrapAll == 1)
            producer.addWrapTokenAlt(8); 
          if (wrapAll == 2 || wrapAll == 0) {
            WrapToken wrapToken = new WrapToken(producer.context);
            if (wrapAll == 0) {
              wrapToken.mode = 3;
            } else {
              wrapToken.mode = 2;
            } 
            wrapToken.setReferenceToken(referenceToken4);
            wrapToken.setReferenceOffset(0);
            wrapToken.setCollection(collection);
            producer.addWrapElement(wrapToken);
            collection.addToken(wrapToken);
          } 
          break;
        default:
          producer.consumeToken(-1);
          throw new ParseException();
        } 
      } 
      // Each comma brings its own spacing and wrap markers. The argument after a comma is optional
      // (lookaheadAlt27), so repeated or trailing commas are accepted. The loop ends at the first
      // token that is not a comma.
      while (true) {
        switch (((producer.lookaheadKind == -1) ? producer.getNextKind(): producer.lookaheadKind)) {
        case 27:
          producer.addBoolean(producer.context.getBoolean("spaceBeforeCommas"));
          producer.consumeToken(27);
          producer.addBoolean(producer.context.getBoolean("spaceAfterCommas"));
          if (wrapAll == 1)
            producer.addWrapTokenAlt(8); 
          if (wrapAll == 2 || wrapAll == 0) {
            WrapToken wrapToken = new WrapToken(producer.context);
            if (wrapAll == 0) {
              wrapToken.mode = 3;
            } else {
              wrapToken.mode = 2;
            } 
            wrapToken.setReferenceToken(referenceToken4);
            wrapToken.setReferenceOffset(0);
            wrapToken.setCollection(collection);
            producer.addWrapElement(wrapToken);
            collection.addToken(wrapToken);
          } 
          if (producer.lookaheadAlt27(1))
            producer.parseDeclarationOrStatements(nested2, collection); 
          continue;
        } 
        break;
      } 
      // Index 1 indents the right parenthesis at offset 0 from the name. Indices 0 and 2 use the
      // configured right-parenthesis indent (wrap3).
      if (wrap2 == 1) {
        producer.addIndentToken(0, 0, referenceToken2);
      } else if (wrap2 == 2 || wrap2 == 0) {
        WrapToken wrapToken = new WrapToken(producer.context);
        if (wrap2 == 0) {
          wrapToken.mode = 3;
        } else {
          wrapToken.mode = 2;
        } 
        wrapToken.setReferenceToken(referenceToken2);
        wrapToken.setReferenceOffset(wrap3);
        wrapToken.setCollection(collection);
        producer.addWrapElement(wrapToken);
        collection.addToken(wrapToken);
      } 
    } 
    producer.addCloseBoolean(producer.context.getBoolean("paddingMethodConstructorCallParentheses"));
    producer.addOffset(-1);
    producer.consumeToken(24);
    // 2147483647 is Integer.MAX_VALUE, so this lookahead has no practical limit. The -1 typed
    // token is emitted only when the semicolon-terminated part is present.
    if (lookaheadAlt24(2147483647)) {
      parseSemicolonTerminated(); 
      addTypedToken(-1);
    }
    return referenceToken.image;
  }

  /**
   * Lays out a call's parenthesised argument list the same way parseMethodCall does. The
   * difference is that the name token is supplied by the caller rather than consumed here, and
   * nothing after the closing parenthesis is parsed.
   */
  private void formatMethodCall(Token referenceToken, boolean nested) throws ParseException {
    CTokenProducer producer = this;
    AlignCollection collection = new AlignCollection();
    int wrap = producer.context.getBoolean("wrapLines") ? (nested ? producer.context.getWrappingIndex("wrapBeforeLeftParenthesisOfNestedMethodConstructorCalls") : producer.context.getWrappingIndex("wrapBeforeLeftParenthesisOfMethodConstructorCalls")) : 3;
    int indent = nested ? producer.context.getNumber("indentWrappedLeftParenthesisOfNestedMethodConstructorCalls") : producer.context.getNumber("indentWrappedLeftParenthesisOfMethodConstructorCalls");
    int wrapFirst = producer.context.getBoolean("wrapLines") ? (nested ? producer.context.getWrappingIndex("wrapFirstArgumentOfNestedMethodConstructorCalls") : producer.context.getWrappingIndex("wrapFirstArgumentOfMethodConstructorCalls")) : 3;
    int indentFirst = nested ? producer.context.getNumber("indentWrappedFirstArgumentOfNestedMethodConstructorCalls") : producer.context.getNumber("indentWrappedFirstArgumentOfMethodConstructorCalls");
    int wrapAll = producer.context.getBoolean("wrapLines") ? (nested ? producer.context.getWrappingIndex("wrapArgumentsOfNestedMethodConstructorCalls") : producer.context.getWrappingIndex("wrapArgumentsOfMethodConstructorCalls")) : 3;
    int wrap2 = producer.context.getBoolean("wrapLines") ? (nested ? producer.context.getWrappingIndex("wrapBeforeRightParenthesisOfNestedMethodConstructorCalls") : producer.context.getWrappingIndex("wrapBeforeRightParenthesisOfMethodConstructorCalls")) : 3;
    int wrap3 = nested ? producer.context.getNumber("indentWrappedRightParenthesisOfNestedMethodConstructorCalls") : producer.context.getNumber("indentWrappedRightParenthesisOfMethodConstructorCalls");
    producer.addBoolean(producer.context.getBoolean("spaceBeforeMethodConstructorCallParentheses"));
    // tokenAt(1) is "(", so an empty argument list gets no wrap before the left parenthesis.
    if (!producer.tokenAt(2).image.equals(")"))
      if (wrap == 1) {
        producer.addIndentToken(0, indent, referenceToken);
      } else if (wrap == 2 || wrap == 0) {
        WrapToken wrapToken = new WrapToken(producer.context);
        if (wrap == 0) {
          wrapToken.mode = 3;
        } else {
          wrapToken.mode = 2;
        } 
        wrapToken.setReferenceToken(referenceToken);
        wrapToken.setReferenceOffset(indent);
        wrapToken.setCollection(collection);
        producer.addWrapElement(wrapToken);
        collection.addToken(wrapToken);
      }  
    producer.consumeToken(23);
    // Must stay balanced with the addOffset(-1) before the closing parenthesis.
    producer.addOffset(1);
    producer.addOpenBoolean(producer.context.getBoolean("paddingMethodConstructorCallParentheses"));
    if (producer.lookaheadAlt25(1)) {
      if (wrapFirst == 1)
        producer.addIndentValue(14, indentFirst); 
      if (wrapFirst == 2 || wrapFirst == 0) {
        WrapToken wrapToken = new WrapToken(producer.context);
        if (wrapFirst == 0) {
          wrapToken.mode = 3;
        } else {
          wrapToken.mode = 2;
        } 
        wrapToken.setReferenceToken(referenceToken);
        wrapToken.setReferenceOffset(indentFirst);
        wrapToken.setCollection(collection);
        producer.addWrapElement(wrapToken);
        collection.addToken(wrapToken);
      } 
      producer.tokenAt(1);
      producer.addWrapToken(8);
      Token referenceToken3 = producer.tokenAt(1);
      if (producer.lookaheadAlt26(1)) {
        producer.parseDeclarationOrStatements(nested, collection);
      } else {
        switch (((producer.lookaheadKind == -1) ? producer.getNextKind(): producer.lookaheadKind)) {
        case 27:
          producer.addBoolean(producer.context.getBoolean("spaceBeforeCommas"));
          producer.consumeToken(27);
          producer.addBoolean(producer.context.getBoolean("spaceAfterCommas"));
          if (nested || wrapAll == 1)
            producer.addWrapTokenAlt(8); 
          if (wrapAll == 2 || wrapAll == 0) {
            WrapToken wrapToken = new WrapToken(producer.context);
            if (wrapAll == 0) {
              wrapToken.mode = 3;
            } else {
              wrapToken.mode = 2;
            } 
            wrapToken.setReferenceToken(referenceToken3);
            wrapToken.setReferenceOffset(0);
            wrapToken.setCollection(collection);
            producer.addWrapElement(wrapToken);
            collection.addToken(wrapToken);
          } 
          break;
        default:
          producer.consumeToken(-1);
          throw new ParseException();
        } 
      } 
      while (true) {
        switch (((producer.lookaheadKind == -1) ? producer.getNextKind(): producer.lookaheadKind)) {
        case 27:
          producer.addBoolean(producer.context.getBoolean("spaceBeforeCommas"));
          producer.consumeToken(27);
          producer.addBoolean(producer.context.getBoolean("spaceAfterCommas"));
          if (wrapAll == 1)
            producer.addWrapTokenAlt(8); 
          if (wrapAll == 2 || wrapAll == 0) {
            WrapToken wrapToken = new WrapToken(producer.context);
            if (wrapAll == 0) {
              wrapToken.mode = 3;
            } else {
              wrapToken.mode = 2;
            } 
            wrapToken.setReferenceToken(referenceToken3);
            wrapToken.setReferenceOffset(0);
            wrapToken.setCollection(collection);
            producer.addWrapElement(wrapToken);
            collection.addToken(wrapToken);
          } 
          if (producer.lookaheadAlt27(1))
            producer.parseDeclarationOrStatements(nested, collection); 
          continue;
        } 
        break;
      } 
      if (wrap2 == 1) {
        producer.addIndentToken(0, 0, referenceToken);
      } else if (wrap2 == 2 || wrap2 == 0) {
        WrapToken wrapToken = new WrapToken(producer.context);
        if (wrap2 == 0) {
          wrapToken.mode = 3;
        } else {
          wrapToken.mode = 2;
        } 
        wrapToken.setReferenceToken(referenceToken);
        wrapToken.setReferenceOffset(wrap3);
        wrapToken.setCollection(collection);
        producer.addWrapElement(wrapToken);
        collection.addToken(wrapToken);
      } 
    } 
    producer.addCloseBoolean(producer.context.getBoolean("paddingMethodConstructorCallParentheses"));
    producer.addOffset(-1);
    producer.consumeToken(24);
  }

  /**
   * Lays out only the argument sequence, with no parentheses, first-argument wrap or
   * right-parenthesis wrap. Wraps join the caller's collection, so they are grouped with whatever
   * the caller already added. Continuation wraps align to the first argument's token at offset 0.
   */
  private void parseArgumentList2(boolean nested, AlignCollection collection) throws ParseException {
    int wrapAll = context.getBoolean("wrapLines") ? (nested ? context.getWrappingIndex("wrapArgumentsOfNestedMethodConstructorCalls") : context.getWrappingIndex("wrapArgumentsOfMethodConstructorCalls")) : 3;
    addWrapToken(8);
    Token referenceToken2 = tokenAt(1);
    if (lookaheadAlt26(1)) {
      parseDeclarationOrStatements(nested, collection);
    } else {
      switch (((lookaheadKind == -1) ? getNextKind(): lookaheadKind)) {
      case 27:
        addBoolean(context.getBoolean("spaceBeforeCommas"));
        consumeToken(27);
        addBoolean(context.getBoolean("spaceAfterCommas"));
        if (nested || wrapAll == 1)
          addWrapTokenAlt(8); 
        if (wrapAll == 2 || wrapAll == 0) {
          WrapToken wrapToken = new WrapToken(context);
          if (wrapAll == 0) {
            wrapToken.mode = 3;
          } else {
            wrapToken.mode = 2;
          } 
          wrapToken.setReferenceToken(referenceToken2);
          wrapToken.setReferenceOffset(0);
          wrapToken.setCollection(collection);
          addWrapElement(wrapToken);
          collection.addToken(wrapToken);
        } 
        break;
      default:
        consumeToken(-1);
        throw new ParseException();
      } 
    } 
    while (true) {
      switch (((lookaheadKind == -1) ? getNextKind(): lookaheadKind)) {
      case 27:
        addBoolean(context.getBoolean("spaceBeforeCommas"));
        consumeToken(27);
        addBoolean(context.getBoolean("spaceAfterCommas"));
        if (wrapAll == 1)
          addWrapTokenAlt(8); 
        if (wrapAll == 2 || wrapAll == 0) {
          WrapToken wrapToken = new WrapToken(context);
          if (wrapAll == 0) {
            wrapToken.mode = 3;
          } else {
            wrapToken.mode = 2;
          } 
          wrapToken.setReferenceToken(referenceToken2);
          wrapToken.setReferenceOffset(0);
          wrapToken.setCollection(collection);
          addWrapElement(wrapToken);
          collection.addToken(wrapToken);
        } 
        if (lookaheadAlt27(1))
          parseDeclarationOrStatements(nested, collection); 
        continue;
      } 
      break;
    } 
  }
}
