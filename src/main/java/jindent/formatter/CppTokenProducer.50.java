package jindent.formatter;

/**
 * Syntactic lookahead routines of the C++ token producer. Each routine saves the
 * token cursor before trying an alternative and restores it afterwards.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {
  /**
   * Every routine here returns true for a mismatch and false for a match. An optional part is
   * therefore undone by restoring the cursor when it returns true.
   */
  private Token cursor;
  /**
   * Raised only around a text predicate call and lowered again before any token is scanned.
   */
  private boolean speculating = false;
  /**
   * Holds the result of the most recent text predicate. Each routine sets it before reading it.
   */
  private boolean keywordMatched;


  /**
   * An optional terminator part, then two alternatives. One is 143 followed by an optional brace
   * term and an optional dot token. The other is token 116 followed by a compound operator.
   */
  private boolean skipLeadingAttributes() {
    Token saved;
    {
      saved = cursor;
      if (matchUntilTerminator())
        cursor = saved;
    }
    boolean z2;
    {
      saved = cursor;
      if (scanToken(143))
        z2 = true;
      else {
        Token inner = cursor;
        if (parseBraceTerm())
          cursor = inner;
        inner = cursor;
        z2 = parseDotToken();
        if (z2)
          cursor = inner;
        // Both inner parts are optional, so this alternative has matched.
        z2 = false;
      }
    }
    if (z2) {
      cursor = saved;
      boolean z = (scanToken(116) || matchCompoundOperator());
      if (z)
        return true;
    }
    return false;
  }

  private boolean matchSimpleQualifier() {
    if (scanToken(28))
      return true;
    if (parseDeclarationGroup())
      return true;
    return false;
  }

  private boolean matchParenthesizedGroup3() {
    // Sequence 49, group content, 50. The first mismatch short-circuits to true.
    return (scanToken(49) || matchGroupContent() || scanToken(50));
  }

  /**
   * Sequence 143, optional parenthesized group, 25.
   */
  private boolean skipOptionalGroupBeforeKeyword() {
    if (scanToken(143))
      return true;
    Token saved = cursor;
    boolean z = (scanToken(49) || matchGroupContent() || scanToken(50));
    if (z)
      cursor = saved;
    return scanToken(25);
  }

  private boolean matchBracketedGroup2() {
    return (scanToken(49) || matchGroupContent() || scanToken(50));
  }

  private boolean matchOptionalGroupThenKeyword() {
    if (scanToken(143))
      return true;
    Token saved = cursor;
    if (matchBracketedGroup2())
      cursor = saved;
    return scanToken(25);
  }

  /**
   * One or more: the first occurrence is required. The loop then repeats until an attempt fails
   * and rewinds to where that failed attempt began.
   */
  private boolean matchZeroOrMoreGroups() {
    if (matchOptionalGroupThenKeyword())
      return true;
    Token saved;
    do {
      saved = cursor;
    } while (!matchOptionalGroupThenKeyword());
    ;
    cursor = saved;
    return false;
  }

  /**
   * Nested brackets, then zero or more list items, then an optional colon part.
   */
  private boolean matchRepeatedSpecifiers() {
    if (parseNestedBrackets())
      return true;
    Token saved;
    do {
      saved = cursor;
    } while (!(matchNestedBracketsListItem()));
    ;
    cursor = saved;
    saved = cursor;
    if (parseColonOptional())
      cursor = saved;
    return false;
  }

  private boolean matchAngleGroup() {
    return (scanToken(49) || matchGroupContent() || scanToken(50));
  }

  /**
   * Alternation: repeated specifiers, or else token 30 from the same start.
   */
  private boolean matchOptionalSpecifierThenSemicolon() {
    Token saved = cursor;
    boolean z = matchRepeatedSpecifiers();
    if (z) {
      cursor = saved;
      z = scanToken(30);
      if (z)
        return true;
    }
    return false;
  }

  private boolean matchPunctuatedGroup() {
    return (scanToken(49) || matchGroupContent() || scanToken(50));
  }

  private boolean matchOptionalGroupBeforeIdentifier() {
    if (scanToken(143))
      return true;
    Token saved = cursor;
    boolean z = (scanToken(49) || matchGroupContent() || scanToken(50));
    if (z)
      cursor = saved;
    return scanToken(25);
  }

  private boolean matchOptionalGroupBeforeParen() {
    if (scanToken(143))
      return true;
    Token saved = cursor;
    boolean z = matchPunctuatedGroup();
    if (z)
      cursor = saved;
    return scanToken(25);
  }

  /**
   * Sequence 29, member item, 26, member item. The recursion back through matchMemberItem only
   * happens after token 29 has matched.
   */
  private boolean matchMemberDeclaratorPair() {
    if (scanToken(29))
      return true;
    if (matchMemberItem())
      return true;
    if (scanToken(26))
      return true;
    return matchMemberItem();
  }

  /**
   * A declaration group, then zero or more simple qualifiers, then an optional semicolon part.
   */
  private boolean matchQualifierSequence() {
    if (parseDeclarationGroup())
      return true;
    Token saved;
    do {
      saved = cursor;
    } while (!matchSimpleQualifier());
    ;
    cursor = saved;
    saved = cursor;
    if (parseSemicolonSimple())
      cursor = saved;
    return false;
  }

  /**
   * Token 25, then zero or more runs of 143, an optional group and 25.
   */
  private boolean matchUntilKeyword25() {
    if (scanToken(25))
      return true;
    Token saved;
    boolean z;
    do {
      saved = cursor;
      if (scanToken(143))
        z = true;
      else {
        Token inner = cursor;
        if (matchPunctuatedGroup())
          cursor = inner;
        z = scanToken(25);
      }
    } while (!z);
    ;
    cursor = saved;
    return false;
  }

  /**
   * Two alternatives. The first is token 25 followed by zero or more runs of (143, optional
   * parenthesized group, 25). The second is one or more matchOptionalGroupThenKeyword.
   */
  private boolean matchUntilTerminator() {
    Token saved = cursor;
    boolean z = scanToken(25);
    if (!z) {
      Token loopSaved;
      while (true) {
        loopSaved = cursor;
        boolean z2;
        if (scanToken(143))
          z2 = true;
        else {
          Token inner = cursor;
          if (matchPunctuatedGroup())
            cursor = inner;
          z2 = scanToken(25);
        }
        if (z2)
          break;
      }
      ;
      cursor = loopSaved;
      z = false;
    }
    // The first alternative failed, so start the second from the original position.
    if (z) {
      cursor = saved;
      z = matchOptionalGroupThenKeyword();
      if (!z) {
        Token loopSaved;
        while (true) {
          loopSaved = cursor;
          if (matchOptionalGroupThenKeyword())
            break;
        }
        ;
        cursor = loopSaved;
        z = false;
      }
      if (z)
        return true;
    }
    return false;
  }

  /**
   * Token 23, optional contents, token 24. An empty pair of 23 and 24 is accepted.
   */
  private boolean matchBracedBlock3() {
    if (scanToken(23))
      return true;
    Token saved = cursor;
    if (matchOptionalSpecifierThenSemicolon())
      cursor = saved;
    return scanToken(24);
  }

  /**
   * One or more declaration items, then an optional member declarator pair.
   */
  private boolean matchNestedDeclaration() {
    boolean z = matchDeclarationHead();
    if (!z) {
      Token saved;
      do {
        saved = cursor;
      } while (!(matchDeclarationListItem()));
      ;
      cursor = saved;
      z = false;
    }
    if (z)
      return true;
    Token saved = cursor;
    if (matchMemberDeclaratorPair())
      cursor = saved;
    return false;
  }

  private boolean matchSquareGroup() {
    return (scanToken(49) || matchGroupContent() || scanToken(50));
  }

  private boolean matchBlockWithOptionalBody() {
    if (scanToken(23))
      return true;
    Token saved = cursor;
    if (matchQualifierSequence())
      cursor = saved;
    return scanToken(24);
  }

  private boolean matchDeclarationItem() {
    return matchNestedDeclaration();
  }

  private boolean matchOptionalGroupBeforeKeyword() {
    if (scanToken(143))
      return true;
    Token saved = cursor;
    boolean z = matchSquareGroup();
    if (z)
      cursor = saved;
    return scanToken(25);
  }

  /**
   * Either a bare token 25, or 143 followed by an optional square group and 25.
   */
  private boolean matchKeywordThenOptionalGroup() {
    Token saved = cursor;
    boolean z = scanToken(25);
    if (z) {
      cursor = saved;
      if (scanToken(143))
        z = true;
      else {
        saved = cursor;
        z = matchSquareGroup();
        if (z)
          cursor = saved;
        z = scanToken(25);
      }
      if (z)
        return true;
    }
    return false;
  }

  private boolean matchConstSuffix2() {
    return parseTypeTerm();
  }

  private boolean matchOptionalSuffix() {
    return parseQualifierList();
  }

  private boolean matchTrailingInit() {
    return matchBracedInit();
  }

  /**
   * Alternation: the optional suffix, or else a type term from the same start.
   */
  private boolean matchSuffixThenTypeTerm() {
    Token saved = cursor;
    boolean z = matchOptionalSuffix();
    if (z) {
      cursor = saved;
      z = parseTypeTerm();
      if (z)
        return true;
    }
    return false;
  }

  private boolean matchStatementPrefix() {
    return matchKeywordThenOptionalGroup();
  }

  /**
   * Sequence 61, 143, a braced block and an optional braced initializer.
   */
  private boolean matchDeclaratorTail3() {
    if (scanToken(61))
      return true;
    if (scanToken(143))
      return true;
    if (matchBracedBlock3())
      return true;
    Token saved = cursor;
    boolean z = matchBracedInit();
    if (z)
      cursor = saved;
    return false;
  }

  /**
   * Returning false reports a match here and consumes nothing.
   */
  private static boolean neverMatches() {
    return false;
  }

  private boolean matchTerminatedBlock() {
    return matchUntilTerminator();
  }

  /**
   * Two alternatives: a "*" text check followed by token 56, or an "&" text check followed by
   * token 46. Either a failed text check or a failed token scan rejects that alternative.
   */
  private boolean matchPointerOrReference() {
    Token saved = cursor;
    speculating = true;
    keywordMatched = hasTextAt(1, "*");
    speculating = false;
    // The "*" alternative failed, so rewind before trying the "&" one.
    if (!keywordMatched || scanToken(56)) {
      cursor = saved;
      speculating = true;
      keywordMatched = hasTextAt(1, "&");
      speculating = false;
      if (!keywordMatched || scanToken(46))
        return true;
    }
    return false;
  }

  /**
   * Alternation over tokens 31 through 41, each tried from the same saved position. Any one that
   * matches is followed by a required member item.
   */
  private boolean matchOperatorKeyword() {
    Token saved = cursor;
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
                        if (scanToken(41)) {
                          // All eleven alternatives failed.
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
    }
    return matchMemberItem();
  }

  /**
   * After the qualified-name predicate, this is the same sequence as matchDeclaratorTail3, with
   * the terminator part made optional in front.
   */
  private boolean matchOperatorSignature() {
    speculating = true;
    keywordMatched = isQualifiedNameAhead();
    speculating = false;
    if (!keywordMatched)
      return true;
    Token saved = cursor;
    if (matchUntilTerminator())
      cursor = saved;
    boolean z;
    if (scanToken(61))
      z = true;
    else if (scanToken(143))
      z = true;
    else if (matchBracedBlock3())
      z = true;
    else {
      saved = cursor;
      z = matchBracedInit();
      if (z)
        cursor = saved;
      // The braced initializer is optional, so the whole tail succeeds at this point.
      z = false;
    }
    return (z);
  }

  private boolean matchMemberItem() {
    if (matchNestedDeclaration())
      return true;
    Token saved = cursor;
    if (matchOperatorKeyword())
      cursor = saved;
    return false;
  }

  private boolean matchFunctionBody2() {
    return parseOptionalKeyword();
  }

  private boolean matchSignOperator2() {
    if (scanToken(19))
      return true;
    return scanToken(20);
  }

  /**
   * One or more pointer or reference marks.
   */
  private boolean matchPointerSequence() {
    boolean z = matchPointerOrReference();
    if (!z) {
      Token saved;
      do {
        saved = cursor;
      } while (!matchPointerOrReference());
      ;
      cursor = saved;
      z = false;
    }
    return z;
  }

  private boolean matchCommaSeparated2() {
    if (scanToken(28))
      return true;
    return matchMemberItem();
  }

  private boolean matchQualifierListTail() {
    return parseQualifierList();
  }

  private boolean matchOptionalKeywordTail() {
    return parseOptionalKeyword();
  }

  private boolean matchCalleeSuffix() {
    return matchCallee();
  }

  private boolean matchOptionalPointers() {
    return matchPointerSequence();
  }

  private boolean matchOptionalQualifierList() {
    return parseQualifierList();
  }

  private boolean matchQualifierListAfterKeyword() {
    Token saved = cursor;
    boolean z = scanToken(143);
    if (z) {
      cursor = saved;
      z = parseQualifierList();
      if (z)
        return true;
    }
    return false;
  }

  /**
   * A member item, then zero or more runs of 28 and a member item.
   */
  private boolean matchMemberListSequence() {
    boolean z = matchMemberItem();
    if (!z) {
      Token saved;
      do {
        saved = cursor;
      } while (!matchCommaSeparated2());
      ;
      cursor = saved;
      z = false;
    }
    return z;
  }

  private boolean matchParenthesizedArguments() {
    if (scanToken(19))
      return true;
    if (matchArgumentTokens())
      return true;
    return scanToken(20);
  }

  /**
   * Alternation: a callee, or else a parenthesized argument list.
   */
  private boolean matchCalleeWithArguments() {
    Token saved = cursor;
    boolean z = matchCallee();
    if (z) {
      cursor = saved;
      z = (scanToken(19) || matchArgumentTokens() || scanToken(20));
      if (z)
        return true;
    }
    return false;
  }

  private boolean matchPointerSuffixTerm() {
    return matchPointerSuffix();
  }

  /**
   * 143 or a qualifier list, followed by optional pointers.
   */
  private boolean matchQualifiersOrPointers() {
    Token saved = cursor;
    boolean z = scanToken(143);
    if (z) {
      cursor = saved;
      z = parseQualifierList();
      if (z)
        return true;
    }
    saved = cursor;
    if (matchOptionalPointers())
      cursor = saved;
    return false;
  }

  private boolean matchTrailingClauseTerm() {
    return matchTrailingClause();
  }

  private boolean matchOptionalMemberItem() {
    return matchMemberItem();
  }

  private boolean matchOptionalPointerSuffix() {
    return matchPointerSuffix();
  }

  /**
   * Token 119, optional member item, trailing clause.
   */
  private boolean matchBlockAfter119() {
    if (scanToken(119))
      return true;
    Token saved = cursor;
    if (matchOptionalMemberItem())
      cursor = saved;
    return matchTrailingClause();
  }

  private boolean matchKeyword28() {
    return scanToken(28);
  }

  private boolean matchKeyword30() {
    return scanToken(30);
  }

  /**
   * Three alternatives, each from the start position. The first is a pointer suffix. The second is
   * 143 or a qualifier list, followed by optional pointers. The third is parseOptionalKeyword.
   */
  private boolean matchPointerSuffixChain() {
    Token saved = cursor;
    boolean z = matchPointerSuffix();
    if (z) {
      cursor = saved;
      z = false;
      Token inner = cursor;
      if (scanToken(143)) {
        cursor = inner;
        z = parseQualifierList();
      }
      if (!z) {
        inner = cursor;
        if (matchOptionalPointers())
          cursor = inner;
      }
      // The second alternative failed, so rewind to the very start for the third.
      if (z) {
        cursor = saved;
        z = parseOptionalKeyword();
        if (z)
          return true;
      }
    }
    return false;
  }

  private boolean matchKeyword28Member() {
    if (scanToken(28))
      return true;
    return matchMemberItem();
  }

  private boolean matchLeadingSpecifierTerm() {
    return matchLeadingSpecifier();
  }

  private boolean matchBlockTerm() {
    return matchBlockWithOptionalBody();
  }

  private boolean matchOptionalKeyword28ThenKeyword30() {
    Token saved = cursor;
    boolean z = scanToken(28);
    if (z)
      cursor = saved;
    return scanToken(30);
  }

  private boolean matchKeyword31OrSpecifier() {
    if (scanToken(31))
      return true;
    return matchSpecifierKeyword();
  }

  private boolean matchBracedBlockTerm() {
    return matchBracedBlock3();
  }

  private boolean matchOptionalLeadingSpecifier() {
    return matchLeadingSpecifier();
  }

  private boolean matchOptionalBlock() {
    return matchBlockWithOptionalBody();
  }

  private boolean matchOptionalPointerSequence() {
    return matchPointerSequence();
  }

  private boolean matchTypeTermItem() {
    return parseTypeTerm();
  }

  private boolean matchPointerSuffixChainTerm() {
    return matchPointerSuffixChain();
  }

  private boolean matchKeyword28OrNestedBrackets() {
    if (scanToken(28))
      return true;
    return parseNestedBrackets();
  }

  private boolean matchDeclTailTerm() {
    return parseOptionalDeclTail();
  }

  private boolean matchGroupKeywordOrDeclTail() {
    if (parseDeclarationGroup())
      return true;
    if (scanToken(28))
      return true;
    return parseOptionalDeclTail();
  }

  /**
   * A type term followed by an optional pointer sequence.
   */
  private boolean matchTypeTermOrPointers() {
    if (parseTypeTerm())
      return true;
    Token saved = cursor;
    boolean z = matchOptionalPointerSequence();
    if (z)
      cursor = saved;
    return false;
  }

  private boolean matchGroupKeywordOrDeclTailAlt() {
    if (parseDeclarationGroup())
      return true;
    if (scanToken(28))
      return true;
    return parseOptionalDeclTail();
  }

  /**
   * Sequence: each chain must match in turn, and the first mismatch fails the whole routine. The
   * same holds for the longer variants below.
   */
  private boolean matchTwoPointerSuffixChains() {
    if (matchPointerSuffixChain())
      return true;
    return matchPointerSuffixChain();
  }

  /**
   * Nested brackets, zero or more runs of (28, nested brackets), then an optional (optional 28,
   * 30) tail.
   */
  private boolean matchNestedBracketsList() {
    boolean z = parseNestedBrackets();
    if (!z) {
      Token saved;
      do {
        saved = cursor;
      } while (!matchKeyword28OrNestedBrackets());
      ;
      cursor = saved;
      z = false;
    }
    if (z)
      return true;
    Token saved = cursor;
    if (matchOptionalKeyword28ThenKeyword30())
      cursor = saved;
    return false;
  }

  private boolean matchThreePointerSuffixChains() {
    if (matchPointerSuffixChain())
      return true;
    if (matchPointerSuffixChain())
      return true;
    return matchPointerSuffixChain();
  }

  /**
   * Alternation: the brackets list, or else token 30.
   */
  private boolean matchBracketsListThenSemicolon() {
    Token saved = cursor;
    boolean z = matchNestedBracketsList();
    if (z) {
      cursor = saved;
      return scanToken(30);
    }
    return false;
  }

  private static boolean neverMatchesAlt() {
    return false;
  }

  private boolean matchMemberItemList() {
    boolean z = matchMemberItem();
    if (!z) {
      Token saved;
      do {
        saved = cursor;
      } while (!(scanToken(28) || matchMemberItem()));
      ;
      cursor = saved;
      z = false;
    }
    return z;
  }

  private boolean matchFourPointerSuffixChains() {
    if (matchPointerSuffixChain())
      return true;
    if (matchPointerSuffixChain())
      return true;
    if (matchPointerSuffixChain())
      return true;
    return matchPointerSuffixChain();
  }

  private boolean matchBracedBracketsList() {
    if (scanToken(23))
      return true;
    Token saved = cursor;
    if (matchBracketsListThenSemicolon())
      cursor = saved;
    return scanToken(24);
  }

  private boolean matchFivePointerSuffixChains() {
    if (matchPointerSuffixChain())
      return true;
    if (matchPointerSuffixChain())
      return true;
    if (matchPointerSuffixChain())
      return true;
    if (matchPointerSuffixChain())
      return true;
    return matchPointerSuffixChain();
  }

  /**
   * Rejects at once unless the next token's text is "STDMETHOD" or "STDMETHOD_". Then comes a
   * sequence: 143, 23, a declaration part, 24, a block, optional 31 or specifier, and a trailing
   * clause or a call.
   */
  private boolean matchStdMethodDeclaration() {
    speculating = true;
    keywordMatched = (hasTextAt(1, "STDMETHOD") || hasTextAt(1, "STDMETHOD_"));
    speculating = false;
    if (!keywordMatched)
      return true;
    if (scanToken(143))
      return true;
    if (scanToken(23))
      return true;
    Token saved = cursor;
    // Either the group, 28, declaration-tail sequence or a lone declaration tail.
    boolean z = (parseDeclarationGroup() || scanToken(28) || parseOptionalDeclTail());
    if (z) {
      cursor = saved;
      if (matchDeclTailTerm())
        return true;
    }
    if (scanToken(24))
      return true;
    saved = cursor;
    boolean z2 = matchBlockWithOptionalBody();
    if (z2) {
      cursor = saved;
      z2 = matchBracedBlock3();
      if (z2)
        return true;
    }
    saved = cursor;
    // Optional specifier: a mismatch only rewinds.
    z2 = (scanToken(31) || matchSpecifierKeyword());
    if (z2)
      cursor = saved;
    saved = cursor;
    // Either a trailing clause, or a callee followed by a parenthesized argument list.
    z2 = matchTrailingClause();
    if (z2) {
      cursor = saved;
      saved = cursor;
      z2 = matchCallee();
      if (z2) {
        cursor = saved;
        z2 = (scanToken(19) || matchArgumentTokens() || scanToken(20));
      } else
        z2 = false;
      if (z2)
        return true;
    }
    return false;
  }

  private boolean matchKeyword28OrNestedBracketsAlt() {
    if (scanToken(28))
      return true;
    return parseNestedBrackets();
  }

  private boolean matchSixPointerSuffixChains() {
    if (matchPointerSuffixChain())
      return true;
    if (matchPointerSuffixChain())
      return true;
    if (matchPointerSuffixChain())
      return true;
    if (matchPointerSuffixChain())
      return true;
    if (matchPointerSuffixChain())
      return true;
    return matchPointerSuffixChain();
  }

  private boolean matchNestedBracketsTerm() {
    return parseNestedBrackets();
  }

  private boolean matchSevenPointerSuffixChains() {
    if (matchPointerSuffixChain())
      return true;
    if (matchPointerSuffixChain())
      return true;
    if (matchPointerSuffixChain())
      return true;
    if (matchPointerSuffixChain())
      return true;
    if (matchPointerSuffixChain())
      return true;
    if (matchPointerSuffixChain())
      return true;
    return matchPointerSuffixChain();
  }

  /**
   * Leading attributes, then 23, an optional member list and 24.
   */
  private boolean matchAttributedBracedList() {
    if (skipLeadingAttributes())
      return true;
    if (scanToken(23))
      return true;
    Token saved = cursor;
    if (matchMemberItemList())
      cursor = saved;
    return scanToken(24);
  }

  private boolean matchKeyword86OrArraySuffix() {
    if (scanToken(86))
      return true;
    return matchArraySuffix();
  }

  /**
   * Sequence 71, a braced brackets list, then an array suffix.
   */
  private boolean matchKeyword71OrGroup() {
    if (scanToken(71))
      return true;
    boolean z;
    if (scanToken(23))
      z = true;
    else {
      Token saved = cursor;
      if (matchBracketsListThenSemicolon())
        cursor = saved;
      z = scanToken(24);
    }
    if (z)
      return true;
    return matchArraySuffix();
  }
}
