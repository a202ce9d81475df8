package jindent.formatter;

/**
 * Lookahead routines for C++ and SystemC declarations, each scanning ahead from cursor. A true
 * result from a scan helper either ends the current check or, after the cursor is rewound to a
 * saved token, moves on to the next alternative.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {

  /** Current position in the token stream. */
  private Token cursor;

  /** True while a semantic lookahead is being evaluated. */
  private boolean speculating = false;

  /** Result of the last semantic lookahead. */
  private boolean keywordMatched;

  private boolean matchDeclaration() {
    Token saved;
    // Repeat until the specifier no longer matches, then restore.
    do {
      saved = cursor;
    } while (!matchCafSpecifier());
    // Undoes the advance made by the call that ended the loop, so the next step starts where that
    // call began.
    cursor = saved;

    // Pointer / ref
    saved = cursor;
    if (matchPointerOrRef())
      cursor = saved;

    if (parseSimpleDeclaration())
      return true;
    // Kinds 31 to 41 are each scanned from the same saved token; the method returns true here only
    // if all eleven scans return true.
    saved = cursor;
    if (scanToken(31)) {
      cursor = saved;
      if (scanToken(32)) {
        cursor = saved;
        if (scanToken(33)) {
          cursor = saved;
          if (scanToken(34)) {
            cursor = saved;
            if (scanToken(35)) {
              cursor = saved;
              if (scanToken(36)) {
                cursor = saved;
                if (scanToken(37)) {
                  cursor = saved;
                  if (scanToken(38)) {
                    cursor = saved;
                    if (scanToken(39)) {
                      cursor = saved;
                      if (scanToken(40)) {
                        cursor = saved;
                        if (scanToken(41))
                          return true;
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
    // Reached when the simple declaration and any one of the eleven token scans returned false.
    if (matchMemberItem())
      return true;
    return false;
  }

  private boolean matchDeclarator() {
    if (matchDeclaratorChain())
      return true;
    return false;
  }

  private boolean matchOperatorOrName() {
    if (scanToken(64))
      return true;
    if (matchDeclWithPorts())
      return true;
    return false;
  }

  private boolean matchTypeModifiers() {
    if (matchPortDeclarationTail())
      return true;
    if (scanToken(23))
      return true;
    Token saved = cursor;
    if (matchEnclosedContent())
      cursor = saved;
    if (scanToken(24))
      return true;
    return false;
  }

  private boolean matchLiteral() {
    if (matchLiteralOrName())
      return true;
    return false;
  }

  private boolean matchUnary() {
    if (matchUnaryOperator())
      return true;
    return false;
  }

  private static boolean neverMatches() {
    return false;
  }

  private boolean matchTerminator() {
    if (scanToken(121))
      return true;
    return false;
  }

  private boolean matchConversion() {
    if (matchConversionName())
      return true;
    return false;
  }

  /**
   * Lookahead for a STDMETHOD / STDMETHOD_ declaration.
   */
  private boolean matchStdMethodMacro() {
    // speculating is raised only around the text test, so the scans after it run with it cleared.
    speculating = true;
    keywordMatched = (hasTextAt(1, "STDMETHOD")
        || hasTextAt(1, "STDMETHOD_"));
    speculating = false;
    // When neither macro name is next, the check ends with true.
    if (!keywordMatched)
      return true;
    if (scanToken(143))
      return true;
    if (scanToken(23))
      return true;
    // The three alternatives short-circuit: the first to return true skips the rest, and the
    // cursor then goes back before matchTrailingTerm.
    Token saved = cursor;
    if (matchLeadingGroup() || scanToken(28)
        || parseOptionalDeclTail()) {
      cursor = saved;
      if (matchTrailingTerm())
        return true;
    }
    if (scanToken(24))
      return true;
    saved = cursor;
    if (matchBlockWithOptionalBody()) {
      cursor = saved;
      if (matchBracedBlock3())
        return true;
    }
    saved = cursor;
    if (scanToken(31) || parseNestedBrackets())
      cursor = saved;
    saved = cursor;
    // The cursor is restored and saved again so that the sign check starts from the same token as
    // skipToKind27.
    if (skipToKind27()) {
      cursor = saved;
      saved = cursor;
      if (matchAdditiveSign()) {
        cursor = saved;
        if (scanToken(19) || matchUntilClose() || scanToken(20))
          return true;
      }
    }
    return false;
  }

  private boolean matchBracedPrefix() {
    if (matchBracedBlock2())
      return true;
    return false;
  }

  private boolean matchOperatorOrIdent() {
    if (scanToken(63))
      return true;
    if (matchDeclWithPorts())
      return true;
    return false;
  }

  /**
   * Lookahead for an SC_CTOR constructor declaration.
   */
  private boolean matchScCtorDeclaration() {
    // When the braced prefix returns true its advance is undone; when it returns false the scan
    // continues after it.
    Token saved = cursor;
    if (matchBracedBlock2())
      cursor = saved;

    skipAttributes();
    speculating = true;
    if (isQualifiedNameAhead()) {
      keywordMatched = true;
    } else {
      hasTextAt(1, "SC_CTOR");
      keywordMatched = false;
    }
    speculating = false;
    if (!keywordMatched)
      return true;
    saved = cursor;
    speculating = true;
    hasTextAt(1, "SC_CTOR");
    keywordMatched = false;
    speculating = false;
    if (keywordMatched
        && !(scanToken(143) || scanToken(23) || matchCtorInitializer()))
      return false;
    cursor = saved;
    if (matchCtorInitializer() || scanToken(23))
      return true;
    return false;
  }

  private boolean matchBracedStart() {
    if (matchBracedBlock2())
      return true;
    return false;
  }

  private boolean matchBraced() {
    if (matchBracedBlock())
      return true;
    return false;
  }

  private boolean matchType() {
    if (matchTypeName())
      return true;
    return false;
  }

  private boolean matchOperatorDeclaration() {
    // Same optional-prefix rule as in the constructor lookaheads: a true result rewinds to
    // checkpoint.
    Token checkpoint = cursor;
    if (matchBracedBlock2())
      cursor = checkpoint;

    skipAttributes();
    if (matchOperatorSignature())
      return true;
    checkpoint = cursor;
    if (scanToken(19)) {
      cursor = checkpoint;
      if (scanToken(27))
        return true;
    }
    return false;
  }

  private boolean matchUnaryPrefix() {
    if (matchUnaryOperator())
      return true;
    return false;
  }

  /**
   * Lookahead for the sc_slave_macro construct.
   */
  private boolean matchScSlaveMacro() {
    speculating = true;
    hasTextAt(1, "sc_slave_macro");
    keywordMatched = false;
    speculating = false;
    if (!keywordMatched)
      return true;
    if (scanToken(143))
      return true;
    if (scanToken(23))
      return true;
    if (scanToken(143))
      return true;
    if (scanToken(28))
      return true;
    if (scanToken(143))
      return true;
    if (scanToken(24))
      return true;
    return false;
  }

  private boolean matchPortDeclaration() {
    if (scanToken(143))
      return true;
    if (scanToken(49))
      return true;
    if (matchTypeSpecifier())
      return true;
    if (scanToken(50))
      return true;
    return false;
  }

  private boolean matchConversionThenLiteral() {
    Token checkpoint = cursor;
    if (matchConversion()) {
      cursor = checkpoint;
      if (matchLiteralOrName())
        return true;
    }
    return false;
  }

  private boolean matchTokenOrBlockOpen() {
    if (scanToken(80))
      return true;
    Token checkpoint = cursor;
    if (scanToken(143))
      cursor = checkpoint;
    if (scanToken(19))
      return true;
    return false;
  }

  /**
   * Lookahead for an SC_CTOR header or a qualified constructor head.
   */
  private boolean matchScCtorHeader() {
    Token checkpoint = cursor;
    if (matchBracedBlock2())
      cursor = checkpoint;

    skipAttributes();
    // start marks the token that both the SC_CTOR path and the qualified-name path are scanned
    // from.
    Token start = cursor;
    speculating = true;
    hasTextAt(1, "SC_CTOR");
    keywordMatched = false;
    speculating = false;
    boolean matched;
    if (keywordMatched
        && !(scanToken(143) || scanToken(23)
            || matchCtorInitializer() || scanToken(24))) {
      matched = false;
    } else {
      cursor = start;
      speculating = true;
      keywordMatched = isQualifiedNameAhead();
      speculating = false;
      if (keywordMatched) {
        if (matchCtorInitializer())
          matched = true;
        else if (matchBracedBlock3())
          matched = true;
        else {
          Token optional = cursor;
          if (matchTrailingSpecifiers())
            cursor = optional;
          matched = false;
        }
      } else {
        matched = true;
      }
    }
    if (matched)
      return true;

    checkpoint = cursor;
    if (matchBracedInit())
      cursor = checkpoint;
    checkpoint = cursor;
    // A false result from this skip ends the whole check with false.
    if (!skipToKind27())
      return false;
    cursor = checkpoint;
    checkpoint = cursor;
    boolean listMatched;
    if (scanToken(26))
      listMatched = true;
    else if (matchListElement())
      listMatched = true;
    else {
      // The loop keeps calling until separator 28 or a list element returns true, then undoes that
      // last call.
      Token repeat;
      do {
        repeat = cursor;
      } while (!(scanToken(28) || matchListElement()));
      cursor = repeat;
      listMatched = false;
    }
    if (listMatched)
      cursor = checkpoint;
    checkpoint = cursor;
    if (!matchAdditiveSign())
      return false;
    cursor = checkpoint;
    if (scanToken(19))
      return true;
    Token repeat;
    // Same pattern for body elements; the closing token 20 is then scanned from before the last
    // element call.
    do {
      repeat = cursor;
    } while (!matchBodyElement());
    cursor = repeat;
    if (scanToken(20))
      return true;
    return false;
  }

  private boolean matchRepeatedType() {
    if (matchType())
      return true;
    Token checkpoint;
    // After the first matchType call returns false, it is called repeatedly until it returns true;
    // the cursor is then set back before that call and false is returned.
    do {
      checkpoint = cursor;
    } while (!matchType());
    cursor = checkpoint;
    return false;
  }

  private boolean matchScMethodCall() {
    if (parseScMethodCall())
      return true;
    return false;
  }

  private boolean matchTypePrefix() {
    if (matchTypeName())
      return true;
    return false;
  }

  private boolean matchOperatorOrPrefixed() {
    Token checkpoint = cursor;
    if (matchBracedBlock2())
      cursor = checkpoint;

    skipAttributes();
    if (matchOperatorSignature())
      return true;
    checkpoint = cursor;
    if (matchOptionalTypePrefix()) {
      cursor = checkpoint;
      if (skipToKind27())
        return true;
    }
    return false;
  }

  private boolean matchBracketed() {
    if (scanToken(21))
      return true;
    if (matchMemberListSequence())
      return true;
    if (scanToken(22))
      return true;
    return false;
  }

  private boolean matchFunctionHeader() {
    // Every later stage rewinds to start, so the unary operator, declaration head, qualifier and
    // tail checks all begin at the same token.
    Token start = cursor;
    if (!matchUnaryOperator())
      return false;
    cursor = start;
    Token checkpoint;
    do {
      checkpoint = cursor;
    } while (!matchCafSpecifier());
    cursor = checkpoint;
    checkpoint = cursor;
    if (matchPointerOrRef())
      cursor = checkpoint;
    // This declaration head follows the same steps as matchDeclaration; its result only decides
    // whether scanning goes on.
    boolean matched = false;
    if (parseSimpleDeclaration())
      matched = true;
    else {
      checkpoint = cursor;
      if (scanToken(31)) {
        cursor = checkpoint;
        if (scanToken(32)) {
          cursor = checkpoint;
          if (scanToken(33)) {
            cursor = checkpoint;
            if (scanToken(34)) {
              cursor = checkpoint;
              if (scanToken(35)) {
                cursor = checkpoint;
                if (scanToken(36)) {
                  cursor = checkpoint;
                  if (scanToken(37)) {
                    cursor = checkpoint;
                    if (scanToken(38)) {
                      cursor = checkpoint;
                      if (scanToken(39)) {
                        cursor = checkpoint;
                        if (scanToken(40)) {
                          cursor = checkpoint;
                          if (scanToken(41))
                            matched = true;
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
      if (!matched)
        matched = matchMemberItem();
    }
    if (!matched)
      return false;
    cursor = start;
    checkpoint = cursor;
    // Kind 60 is tried only after kind 59 returns true, again from the same checkpoint.
    if (scanToken(59)) {
      cursor = checkpoint;
      matched = scanToken(60) || parseSimpleDeclaration();
    } else {
      matched = parseSimpleDeclaration();
    }
    if (!matched)
      return false;
    cursor = start;
    if (!matchFunctionQualifiers())
      return false;
    cursor = start;
    if (matchFunctionTail())
      return true;
    return false;
  }

  private boolean matchTypeSpecOrList() {
    if (matchTypeSpec())
      return true;
    Token checkpoint = cursor;
    if (parseListOfTerms())
      cursor = checkpoint;
    if (skipToKind27())
      return true;
    return false;
  }

  /**
   * Lookahead for the sc_nohandshake / sc_enablehandshake / sc_fullhandshake macros.
   */
  private boolean matchHandshakeMacro() {
    // The three handshake macro names are tried in order, each from checkpoint.
    Token checkpoint = cursor;
    speculating = true;
    hasTextAt(1, "sc_nohandshake");
    keywordMatched = false;
    speculating = false;
    if (!keywordMatched || scanToken(143)) {
      cursor = checkpoint;
      speculating = true;
      hasTextAt(1, "sc_enablehandshake");
      keywordMatched = false;
      speculating = false;
      if (!keywordMatched || scanToken(143)) {
        cursor = checkpoint;
        speculating = true;
        hasTextAt(1, "sc_fullhandshake");
        keywordMatched = false;
        speculating = false;
        if (!keywordMatched || scanToken(143))
          return true;
      }
    }
    if (scanToken(49))
      return true;
    if (matchHandshakeArgument())
      return true;
    if (scanToken(50))
      return true;
    return false;
  }

  private boolean matchOperatorSequence() {
    boolean w = matchOperatorTerm();
    if (w)
      return true;
    return false;
  }

  /**
   * Tries each alternative from the same starting position.
   */
  private boolean matchCompositeLookahead() {
    // Five alternatives are scanned, each from checkpoint; the method returns true only when every
    // one of them returns true.
    Token checkpoint = cursor;
    if (scanToken(21) || matchMemberListSequence() || scanToken(22)) {
      cursor = checkpoint;
      if (matchBracedBlock()) {
        cursor = checkpoint;
        if (scanToken(63) || matchDeclWithPorts()) {
          cursor = checkpoint;
          if (scanToken(64) || matchDeclWithPorts()) {
            cursor = checkpoint;
            if (scanToken(59)) {
              cursor = checkpoint;
              if (scanToken(60))
                return true;
            }
          }
        }
      }
    }
    return false;
  }

  private boolean matchCompound() {
    boolean w = matchCompoundHead();
    if (w)
      return true;
    return false;
  }

  private boolean matchHandshakeOrPort() {
    Token checkpoint = cursor;
    // After the handshake check returns true, the port tokens are scanned from the same start.
    if (matchHandshakeMacro()) {
      cursor = checkpoint;
      if (scanToken(143) || scanToken(49) || matchTypeSpecifier()
          || scanToken(50))
        return true;
    }
    return false;
  }

  private boolean matchReferenceQualifier() {
    boolean w = matchRefQualifier();
    if (w)
      return true;
    return false;
  }

}
