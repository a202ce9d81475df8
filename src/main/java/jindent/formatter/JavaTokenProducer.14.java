package jindent.formatter;

import jindent.formatter.align.TokenInserter;
import jindent.formatter.align.WrapToken;
import jindent.java.OverrideTracker;
import jindent.settings.BracesSetting;

/**
 * This class records the tokens of a java source.
 * This class is also responsible for the creating of the alignment.
 * Modification of the code (add, delete WS and newlines) is done in this class.
 */
public final
class JavaTokenProducer
    extends AbstractTokenProducer
    implements TokenProducer
{

  private Token currentToken;
  /**
   * A value of -1 makes the switch statements call fetchNextKind instead of using the stored kind.
   */
  private int currentKind;


  /**
   * Parses a run of consecutive annotations and decides after each one whether a space, a wrap or
   * a break follows. With parseLocalParameter true, a normal annotation does not force a break on
   * its own. Returns a tracker holding every annotation name of the run.
   */
  private
  OverrideTracker parseAnnotations(boolean parseLocalParameter)
      throws ParseException
  {

    int numOfMarkerAnnotations = 0;
    boolean onlyMarkerAnnotations = true;
    boolean allAnnotationsOnNewLine = context.getBoolean("annotationOnNewLine");
    OverrideTracker checkForOverride = new OverrideTracker();
    do {

      if (speculateCompoundTarget(Integer.MAX_VALUE)) {
        // Clears onlyMarkerAnnotations, so if this is the last annotation of the run, the
        // following code goes on a new line unless parseLocalParameter is set.
        onlyMarkerAnnotations = false;
        numOfMarkerAnnotations++;
        consumeToken(123);// '@'
        String annotationName = parseQualifiedName2();
        addBoolean(context.getBoolean("spaceBeforeSingleMemberAnnotationParentheses"));
        {
          addOffset(1);
          consumeToken(76);// '('
          addOpenBoolean(context.getBoolean("paddingSingleMemberAnnotationParentheses"));
          if (context.getBoolean("allowWrappingAfterLeftParenthesesOfAnnotations")) {
            addIndentValue(14, context.getNumber("indentSize"));
          }
          parseElementValue();
          addCloseBoolean(context.getBoolean("paddingSingleMemberAnnotationParentheses"));
          consumeToken(77);// ')'
          addOffset(-1);
        }
        checkForOverride.addAnnotation(annotationName);
      } // end of speculateCompoundTarget
      else if (speculateCallArgs(Integer.MAX_VALUE)) {

        String markerAnnotationName;
        {
          consumeToken(123);// '@'
          markerAnnotationName = parseQualifiedName2();
          addBoolean(context.getBoolean("spaceBeforeNormalAnnotationParentheses"));

          {
            int localNumberOfAnnotations = 0;
            WrapToken wt = null;
            BracesSetting bcBracestyle = context.getBracesSetting("blockBraceStyle");
            TokenInserter ti = new TokenInserter();
            // An empty "()" gets no padding, wrap or inserter tokens.
            if (speculateStatementLabel(Integer.MAX_VALUE)) {
              addBoolean(context.getBoolean("spaceBeforeNormalAnnotationParentheses"));
              consumeToken(76);// '('
              consumeToken(77);// ')'
            }
            else {
              // Only '(' may follow here. Anything else ends in ParseException.
              switch (currentKind == -1 ? fetchNextKind() : currentKind) {
                case 76:
                  // '('
                  {
                    addBoolean(context.getBoolean("spaceBeforeNormalAnnotationParentheses"));
                    addOffset(1);
                    consumeToken(76);// '('
                    // This is read before any formatting token is added, so it tests the token
                    // right after '('.
                    boolean afterLeftParenTokenContainsCommentOrWhiteSpace = hasTrailingComment(tokenAt(
                        1));

                    addCommentMarkerAlt();
                    addValueToken(-6, context.getNumber("indentSize"), null);
                    Token leftParenToken = currentToken;
                    addTypedToken(-1);
                    addOffset(1);
                    addIndentValue(8, context.getNumber("indentSize"));
                    Token firstRef = tokenAt(1);
                    localNumberOfAnnotations++;
                    parseElementValuePair(ti);
                    // ti records where a break may go after this pair: after the following comma,
                    // or after the pair's last token when no comma follows.
                    if (tokenAt(1).image.equals(",")) {
                      ti.addAfter(tokenAt(1));
                    }
                    else {
                      ti.addAfter(currentToken);
                    }
                    // A comma this loop does not take, such as a trailing one before ')', is
                    // consumed by the switch after the loop.
                    while (speculateWildcard(2)) // ','
                    {
                      addBoolean(context.getBoolean("spaceBeforeCommas"));
                      consumeToken(83);// ','
                      addBoolean(context.getBoolean("spaceAfterCommas"));
                      addTextWrapped("");
                      addTypedToken(-100);
                      wt = new WrapToken(context);
                      wt.mode = 1;
                      // Every wrap in the list uses the first pair's first token as its reference.
                      wt.setReferenceToken(firstRef);
                      appendToken(wt);
                      addWrapTokenAlt(8);
                      parseElementValuePair(ti);
                      localNumberOfAnnotations++;
                      {
                        // The wrap's span ends at the comma after this pair if there is one,
                        // otherwise at the pair's last token.
                        Token tx = currentOrLastToken();
                        if (tokenAt(1).image.equals(",")) {
                          tx = tokenAt(1);
                        }
                        wt.setExceedingToken(tx);
                        wt.setLineStart(tx);
                        wt.setReferenceOffset(0);
                      }

                      if (tokenAt(1).image.equals(",")) {
                        ti.addAfter(tokenAt(1));
                      }
                      else {
                        ti.addAfter(currentToken);
                      }
                    } // end of while
                    // Each addOffset(1) in this block has a matching addOffset(-1): this one
                    // undoes the one after the first '(' token group, and the one after ')' undoes
                    // the one before '('. Keep them paired.
                    addOffset(-1);
                    switch (currentKind == -1 ? fetchNextKind() : currentKind) {
                      case 83: {// ','
                        addBoolean(context.getBoolean("spaceBeforeCommas"));
                        consumeToken(83);// ','
                        addBoolean(context.getBoolean("spaceAfterCommas"));
                        break;
                      }
                      default: {
                        // do nothing
                      }
                    }
                    boolean beforeRightParenTokenContainsCommentOrWhiteSpace = hasTrailingComment(
                        tokenAt(1));
                    addTextWrapped("");
                    Token rightParenToken = currentToken;

                    addValueToken(-7, context.getNumber("indentSize"), null);
                    addTypedToken(-1);
                    addValueToken(-39, 0, bcBracestyle);
                    consumeToken(77);// ')'

                    // wt is non-null only when a comma joined at least two pairs. The last wrap's
                    // span is then moved to end at ')'.
                    if (wt != null) {
                      Token cct = currentToken;
                      wt.setExceedingToken(cct);
                      wt.setLineStart(cct);
                    }

                    addOffset(-1);

                    // The pairs are broken apart when there are more of them than the limit, or
                    // when a comment sits after '(' or before ')'. With a limit of 2, three pairs
                    // flush ti and two stay on one line. The positions collected in ti are only
                    // used on this path.
                    if (localNumberOfAnnotations > context.getNumber(
                        "maxNumOfAnnotationAssignmentsInOneLine")
                        || afterLeftParenTokenContainsCommentOrWhiteSpace
                        || beforeRightParenTokenContainsCommentOrWhiteSpace)
                    {
                      ti.flush();
                    }
                    else {
                      // Pairs stay on one line here: the tokens around '(' and ')' are marked -100
                      // and padding goes inside the parentheses. leftParenToken.next and the three
                      // steps past rightParenToken reach exactly the tokens appended between those
                      // points, so adding or removing an add call there shifts which tokens get
                      // overwritten.
                      setMarkerFields(leftParenToken, -100);
                      setMarkerFields(leftParenToken.next, -100);
                      addBooleanAfter(
                          leftParenToken,
                          context.getBoolean("paddingNormalAnnotationParentheses"));
                      setMarkerFields(rightParenToken, -100);
                      setMarkerFields(rightParenToken.next, -100);
                      setMarkerFields(rightParenToken.next.next, -100);
                      setMarkerFields(rightParenToken.next.next.next, -100);
                      addBooleanBefore(
                          rightParenToken,
                          context.getBoolean("paddingNormalAnnotationParentheses"));
                    }
                    break;
                  }
                default: {
                  consumeToken(-1);
                  throw new ParseException();
                }
              }
            }
            checkForOverride.addAnnotation(markerAnnotationName);
            // Outside a local parameter, a normal annotation always ends its line. The counters
            // restart so the rest of the run is judged on its own.
            if (!parseLocalParameter) {
              addTypedToken(-1);
              checkForOverride.setChecked(true);
              numOfMarkerAnnotations = 0;
              onlyMarkerAnnotations = true;
            }
          }
        }
      } // end of speculateCallArgs
      else if (speculateInstanceOf(Integer.MAX_VALUE)) {
        // Marker annotations only raise the count and leave onlyMarkerAnnotations unchanged.
        numOfMarkerAnnotations++;
        consumeToken(123);// '@'
        String markerAnnotationName = parseQualifiedName2();
        checkForOverride.addAnnotation(markerAnnotationName);
      } // end of speculateInstanceOf
      else {
        consumeToken(-1);
        throw new ParseException();
      }

      {
        // Between two annotations only allAnnotationsOnNewLine forces a break. The counts matter
        // only after the last annotation.
        if (tokenAt(1).image.equals("@")) {
          if (allAnnotationsOnNewLine) {
            addTypedToken(-1);
            checkForOverride.setChecked(true);
          }
          else {
            addBooleanTrue();
            addWrapTokenAlt(8);
          }
        }
        else if (!tokenAt(1).image.equals(")")) {
          if (parseLocalParameter) {
            addBooleanTrue();
          }
          else if (numOfMarkerAnnotations <= context.getNumber("maxNumOfMarkerAnnotationInOneLine")
              && onlyMarkerAnnotations
              && !allAnnotationsOnNewLine)
          {
            addBooleanTrue();
            addWrapTokenAlt(8);
          }
          else {
            // Restarting the counts makes any later run start from zero.
            addTypedToken(-1);
            checkForOverride.setChecked(true);
            numOfMarkerAnnotations = 0;
            onlyMarkerAnnotations = true;
          }
        }
      }
    } while (isAnnotationUsage());// '@'
    return checkForOverride;
  } // end of method parseAnnotations

  /**
   * Consumes '@' AnnotationName '(' ElementValue ')' without adding any
   * formatting information.
   */
  private
  void parseMarkerAnnotation()
      throws ParseException
  {

    consumeToken(123);// '@'
    parseQualifiedName2();
    consumeToken(76);// '('
    parseElementValue();
    consumeToken(77);// ')'
  }

  /**
   * Parses '@' Name '(' ElementValue ')' with the same formatting tokens as the first branch of
   * parseAnnotations, and returns the name.
   */
  private
  String parseSingleMemberAnnotation()
      throws ParseException
  {

    consumeToken(123);// '@'
    String ann = parseQualifiedName2();
    addBoolean(context.getBoolean("spaceBeforeSingleMemberAnnotationParentheses"));
    {
      addOffset(1);
      consumeToken(76);// '('
      addOpenBoolean(context.getBoolean("paddingSingleMemberAnnotationParentheses"));
      if (context.getBoolean("allowWrappingAfterLeftParenthesesOfAnnotations")) {
        addIndentValue(14, context.getNumber("indentSize"));
      }
      parseElementValue();
      addCloseBoolean(context.getBoolean("paddingSingleMemberAnnotationParentheses"));
      consumeToken(77);// ')'
      addOffset(-1);
    }
    return ann;
  }

  /**
   * Consumes '@', the annotation name and the left parenthesis.
   */
  private
  void parseAnnotationStart()
      throws ParseException
  {

    consumeToken(123);// '@'
    parseQualifiedName2();
    consumeToken(76);// '('
  }

  /**
   * NormalAnnotation: AnnotationName '(' { MemberValuePair } ')'
   * MemberValuePair: MemberKeyword '=' ElementValue
   */
  private
  String parseNormalAnnotation()
      throws ParseException
  {

    // Writes the same token sequence as the normal-annotation branch of parseAnnotations, without
    // the line handling that follows it there.
    consumeToken(123);// '@'
    String ann = parseQualifiedName2();
    addBoolean(context.getBoolean("spaceBeforeNormalAnnotationParentheses"));
    {
      int localNumberOfAnnotations = 0;
      WrapToken wt = null;
      BracesSetting bcBracestyle = context.getBracesSetting("blockBraceStyle");
      TokenInserter ti = new TokenInserter();
      // An empty "()" gets no padding, wrap or inserter tokens.
      if (speculateStatementLabel(Integer.MAX_VALUE)) {
        addBoolean(context.getBoolean("spaceBeforeNormalAnnotationParentheses"));
        consumeToken(76);// '('
        consumeToken(77);// ')'
      }
      else {
        switch (currentKind == -1 ? fetchNextKind() : currentKind) {
          case 76:
            // '('
            {
              addBoolean(context.getBoolean("spaceBeforeNormalAnnotationParentheses"));
              addOffset(1);
              consumeToken(76);// '('
              boolean afterLeftParenTokenContainsCommentOrWhiteSpace = hasTrailingComment(tokenAt(1));
              addCommentMarkerAlt();
              addValueToken(-6, context.getNumber("indentSize"), null);
              Token leftParenToken = currentToken;
              addTypedToken(-1);
              addOffset(1);
              addIndentValue(8, context.getNumber("indentSize"));
              Token firstRef = tokenAt(1);
              localNumberOfAnnotations++;
              parseElementValuePair(ti);
              if (tokenAt(1).image.equals(",")) {
                ti.addAfter(tokenAt(1));
              }
              else {
                ti.addAfter(currentToken);
              }
              while (speculateWildcard(2)) // ','
              {
                addBoolean(context.getBoolean("spaceBeforeCommas"));
                consumeToken(83);// ','
                addBoolean(context.getBoolean("spaceAfterCommas"));
                addTextWrapped("");
                addTypedToken(-100);
                wt = new WrapToken(context);
                wt.mode = 1;
                wt.setReferenceToken(firstRef);
                appendToken(wt);
                addWrapTokenAlt(8);
                parseElementValuePair(ti);
                localNumberOfAnnotations++;
                {
                  Token tx = currentOrLastToken();
                  if (tokenAt(1).image.equals(",")) {
                    tx = tokenAt(1);
                  }
                  wt.setExceedingToken(tx);
                  wt.setLineStart(tx);
                  wt.setReferenceOffset(0);
                }
                if (tokenAt(1).image.equals(",")) {
                  ti.addAfter(tokenAt(1));
                }
                else {
                  ti.addAfter(currentToken);
                }
              } // end of while
              // Undoes the inner addOffset(1). The outer one is undone after ')'.
              addOffset(-1);
              switch (currentKind == -1 ? fetchNextKind() : currentKind) {
                case 83: {// ','
                  addBoolean(context.getBoolean("spaceBeforeCommas"));
                  consumeToken(83);// ','
                  addBoolean(context.getBoolean("spaceAfterCommas"));
                  break;
                }
                default: {
                  // do nothing
                }
              }

              boolean beforeRightParenTokenContainsCommentOrWhiteSpace = hasTrailingComment(tokenAt(
                  1));

              addTextWrapped("");
              Token rightParenToken = currentToken;
              addValueToken(-7, context.getNumber("indentSize"), null);
              addTypedToken(-1);
              addValueToken(-39, 0, bcBracestyle);
              consumeToken(77);// ')'

              // Only lists with a comma have wt. The last wrap's span is extended to ')'.
              if (wt != null) {
                Token cct = currentToken;
                wt.setExceedingToken(cct);
                wt.setLineStart(cct);
              }

              addOffset(-1);

              if (localNumberOfAnnotations > context.getNumber(
                  "maxNumOfAnnotationAssignmentsInOneLine")
                  || afterLeftParenTokenContainsCommentOrWhiteSpace ||
                  beforeRightParenTokenContainsCommentOrWhiteSpace)
              {
                ti.flush();
              }
              else {
                // Same marking as in parseAnnotations. The .next chains depend on the exact add
                // calls made after leftParenToken and rightParenToken were taken, so keep both
                // places in step.
                setMarkerFields(leftParenToken, -100);
                setMarkerFields(leftParenToken.next, -100);
                addBooleanAfter(
                    leftParenToken,
                    context.getBoolean("paddingNormalAnnotationParentheses"));
                setMarkerFields(rightParenToken, -100);
                setMarkerFields(rightParenToken.next, -100);
                setMarkerFields(rightParenToken.next.next, -100);
                setMarkerFields(rightParenToken.next.next.next, -100);
                addBooleanBefore(
                    rightParenToken,
                    context.getBoolean("paddingNormalAnnotationParentheses"));
              }
              break;
            }
          default:
            consumeToken(-1);
            throw new ParseException();
        }
      }
    }
    return ann;
  } // end of method parseNormalAnnotation

  /**
   * Consumes '@' and the annotation name and returns the name.
   */
  private
  String parseAnnotationName()
      throws ParseException
  {

    consumeToken(123);// '@'
    String annName = parseQualifiedName2();
    return annName;
  }

  /**
   * Parses pairs separated by commas, appending addTypedToken(-1) after each comma and after each
   * following pair. No TokenInserter is used. It returns at the first token other than ',' without
   * consuming it.
   */
  private
  void parseAnnotationValues()
      throws ParseException
  {

    addOpenBoolean(context.getBoolean("paddingNormalAnnotationParentheses"));

    if (context.getBoolean("allowWrappingAfterLeftParenthesesOfAnnotations")) {
      addIndentValue(14, context.getNumber("indentSize"));
    }
    parseElementValuePair(null);

    for (int i; ; ) {
      i = currentKind == -1 ? fetchNextKind() : currentKind;
      switch (i) {
        case 83:
          addBoolean(context.getBoolean("spaceBeforeCommas"));
          consumeToken(83);// ','
          addTypedToken(-1);

          parseElementValuePair(null);
          addTypedToken(-1);
          break;
        default:
          addCloseBoolean(context.getBoolean("paddingNormalAnnotationParentheses"));
          return;
      }
    }

  } // end of method parseAnnotationValues

  /**
   * MemberValuePair: MemberKeyword '=' ElementValue
   */
  private
  void parseElementValuePair(TokenInserter ti)
      throws ParseException
  {

    parseQualifiedName2();

    addOpenBoolean(context.getBoolean("paddingAssignmentOperators"));
    addTypedToken(-100);
    Token tx = currentToken;

    // The consumed '=' is retagged with kind 5001, so later code matching kind 86 no longer finds
    // it.
    consumeToken(86).kind = 5001;// '='
    addCloseBoolean(context.getBoolean("paddingAssignmentOperators"));
    // ti, when given, records the spot before the token appended ahead of '='. With null, as from
    // parseAnnotationValues, nothing is recorded.
    if (ti != null) {
      ti.addBefore(tx);
    }
    parseElementValue();
  }

  /**
   * ElementValue is one of three forms: an expression, nested annotations, or a brace initializer.
   * Any other token ends in ParseException. Nested annotations are parsed with parseLocalParameter
   * true.
   */
  private
  void parseElementValue()
      throws ParseException
  {

    if (speculateTernary(Integer.MAX_VALUE)) {
      parseExpression(false, true, false, false);
    }
    else if (speculateLocalClass(Integer.MAX_VALUE)) {
      parseAnnotations(true);
    }
    else {
      switch (currentKind == -1 ? fetchNextKind() : currentKind) {
        case 78: {// '{'
          {
            int localNumberOfAnnotations = 0;
            Token lastCommaInList = null;
            BracesSetting bcBracestyle = context.getBracesSetting("classInterfaceBraceStyle");
            if (speculateArrayType(Integer.MAX_VALUE)) {
              parseEmptyBraces(
                  bcBracestyle,
                  !context.getBoolean("noPaddingOfEmptyBracesInInitializers"));
            }
            else {
              switch (currentKind == -1 ? fetchNextKind() : currentKind) {
                case 78: {// '{'
                  {
                    addValueToken(-3, 0, bcBracestyle);
                    Token lastToken = currentToken;
                    addValueToken(-38, 0, bcBracestyle);
                    Token leftBrace = consumeToken(78);// '{'
                    addValueToken(-111, 0, bcBracestyle);
                    openBraces(bcBracestyle);
                    boolean afterLeftParenTokenContainsCommentOrWhiteSpace = hasTrailingComment(tokenAt(
                        1));

                    addCommentMarkerAlt();

                    addValueToken(-6, context.getNumber("indentSize"), null);
                    Token afterLeftBrace = currentToken;
                    addTypedToken(-1);
                    addOffset(1);
                    addIndentValue(8, context.getNumber("indentSize"));
                    Token firstRef = tokenAt(1);
                    localNumberOfAnnotations++;
                    parseElementValue();
                    while (speculateNextArrayElement(2)) { // ','
                      addBoolean(context.getBoolean("spaceBeforeCommas"));
                      consumeToken(83);// ','
                      addBoolean(context.getBoolean("spaceAfterCommas"));
                      addTextWrapped("");
                      addTypedToken(-100);
                      WrapToken wt = new WrapToken(context);
                      wt.mode = 1;
                      wt.setReferenceToken(firstRef);
                      // This holds the token appended just after the comma's spacing, not the
                      // comma token itself.
                      lastCommaInList = currentToken;
                      addTypedToken(-100);

                      addWrapTokenAlt(8);
                      parseElementValue();
                      localNumberOfAnnotations++;
                      {
                        Token tx = currentOrLastToken();
                        if (tokenAt(1).image.equals(",")) {
                          tx = tokenAt(1);
                        }
                        wt.setExceedingToken(tx);
                        wt.setLineStart(tx);
                        wt.setReferenceOffset(0);
                      }
                      // Insertion waits until the element is parsed, because the span end (the
                      // element's last token or the comma after it) is only known then.
                      insertWrapToken(lastCommaInList, wt);

                    } // end of while
                    // Undoes the addOffset(1) made before the first element.
                    addOffset(-1);
                    switch (currentKind == -1 ? fetchNextKind() : currentKind) {
                      case 83: {// ','
                        addBoolean(context.getBoolean("spaceBeforeCommas"));
                        consumeToken(83);// ','
                        addBoolean(context.getBoolean("spaceAfterCommas"));
                        break;
                      }
                      default: {
                        // do nothing
                      }
                    }

                    boolean beforeRightParenTokenContainsCommentOrWhiteSpace = hasTrailingComment(tokenAt(
                        1));

                    addTextWrapped("");
                    Token beforeRightBrace = currentToken;
                    addValueToken(-7, context.getNumber("indentSize"), null);
                    addTypedToken(-1);
                    closeBraces(bcBracestyle);
                    addValueToken(-39, 0, bcBracestyle);
                    consumeToken(79);// '}'

                    // A list with at least one comma gets a second WrapToken at the last comma
                    // position. Its span ends at '}', or at a comma right after it.
                    if (lastCommaInList != null) {
                      Token cct = currentToken;
                      if (tokenAt(1).image.equals(",")) {
                        cct = tokenAt(1);
                      }
                      WrapToken wt = new WrapToken(context);
                      wt.mode = 1;
                      wt.setReferenceToken(firstRef);
                      wt.setExceedingToken(cct);
                      wt.setLineStart(cct);
                      wt.setReferenceOffset(0);
                      insertWrapToken(lastCommaInList, wt);
                    }

                    // This is the inverse of the annotation test. With a limit of 3 and no comment
                    // next to a brace, {a, b, c} is marked for one line. {a, b, c, d} is left to
                    // its wrap tokens.
                    if (localNumberOfAnnotations <= context.getNumber(
                        "maxNumOfAnnotationValuesInOneLine")
                        && !afterLeftParenTokenContainsCommentOrWhiteSpace
                        && !beforeRightParenTokenContainsCommentOrWhiteSpace)
                    {
                      // One-line initializer. lastToken.next, the two tokens after '{',
                      // afterLeftBrace.next and the four tokens after beforeRightBrace are reached
                      // through .next chains, so the order and number of add calls around both
                      // braces must not change without changing these lines.
                      setMarkerFields(lastToken, -100);
                      setMarkerFields(lastToken.next, -100);
                      setMarkerFields(leftBrace.next, -100);
                      setMarkerFields(leftBrace.next.next, -100);

                      setMarkerFields(afterLeftBrace, -100);
                      setMarkerFields(afterLeftBrace.next, -100);
                      addBooleanAfter(
                          afterLeftBrace,
                          context.getBoolean("paddingBracesOfInitializers"));

                      setMarkerFields(beforeRightBrace.next, -100);
                      setMarkerFields(beforeRightBrace.next.next, -100);
                      setMarkerFields(beforeRightBrace.next.next.next, -100);
                      setMarkerFields(beforeRightBrace.next.next.next.next, -100);
                      addBooleanBefore(
                          beforeRightBrace.next,
                          context.getBoolean("paddingBracesOfInitializers"));
                    }
                  }
                  break;
                }
                default:
                  consumeToken(-1);
                  throw new ParseException();
              }
            }
          }
          break;
        }
        default:
          consumeToken(-1);
          throw new ParseException();
      }
    }
  }

  /**
   * ArrayInitializer of annotation element values: '{'
   * [ElementValue ( ',' ElementValue)* [','] ] '}'
   */
  private
  void parseElementValueArrayInitializer()
      throws ParseException
  {

    int localNumberOfAnnotations = 0;
    BracesSetting bcBracestyle = context.getBracesSetting("classInterfaceBraceStyle");
    Token lastCommaInList = null;
    if (speculateArrayType(Integer.MAX_VALUE)) {
      parseEmptyBraces(
          bcBracestyle,
          !context.getBoolean("noPaddingOfEmptyBracesInInitializers"));
    }
    else {
      switch (currentKind == -1 ? fetchNextKind() : currentKind) {
        case 78: {// '{'
          {
            addValueToken(-3, 0, bcBracestyle);
            Token lastToken = currentToken;
            addValueToken(-38, 0, bcBracestyle);
            Token leftBrace = consumeToken(78);// '{'
            addValueToken(-111, 0, bcBracestyle);
            openBraces(bcBracestyle);
            boolean afterLeftParenTokenContainsCommentOrWhiteSpace = hasTrailingComment(tokenAt(
                1));
            {
              addCommentMarkerAlt();

              addValueToken(-6, context.getNumber("indentSize"), null);
              Token afterLeftBrace = currentToken;
              addTypedToken(-1);
              addOffset(1);
              addIndentValue(8, context.getNumber("indentSize"));
              Token firstRef = tokenAt(1);
              localNumberOfAnnotations++;
              parseElementValue();
              while (speculateNextArrayElement(2)) { // ','
                addBoolean(context.getBoolean("spaceBeforeCommas"));
                consumeToken(83);// ','
                addBoolean(context.getBoolean("spaceAfterCommas"));
                addTextWrapped("");
                addTypedToken(-100);
                WrapToken wt = new WrapToken(context);
                wt.mode = 1;
                wt.setReferenceToken(firstRef);
                // This holds the token appended after the comma's spacing, not the comma itself.
                lastCommaInList = currentToken;
                addTypedToken(-100);
                addWrapTokenAlt(8);
                parseElementValue();
                localNumberOfAnnotations++;

                {
                  Token tx = currentOrLastToken();
                  if (tokenAt(1).image.equals(",")) {
                    tx = tokenAt(1);
                  }
                  wt.setExceedingToken(tx);
                  wt.setLineStart(tx);
                  wt.setReferenceOffset(0);
                }
                // Insertion waits until the element is parsed, because the span end is only known
                // then.
                insertWrapToken(lastCommaInList, wt);

              } // end of while
              // Undoes the addOffset(1) made before the first element.
              addOffset(-1);
              switch (currentKind == -1 ? fetchNextKind() : currentKind) {
                case 83: {// ','
                  addBoolean(context.getBoolean("spaceBeforeCommas"));
                  consumeToken(83);// ','
                  addBoolean(context.getBoolean("spaceAfterCommas"));
                  break;
                }
                default: {
                  // do nothing
                }
              }

              boolean beforeRightParenTokenContainsCommentOrWhiteSpace = hasTrailingComment(tokenAt(
                  1));

              addTextWrapped("");
              Token beforeRightBrace = currentToken;
              addValueToken(-7, context.getNumber("indentSize"), null);
              addTypedToken(-1);
              closeBraces(bcBracestyle);
              addValueToken(-39, 0, bcBracestyle);
              consumeToken(79);// '}'

              if (lastCommaInList != null) {
                Token cct = currentToken;
                if (tokenAt(1).image.equals(",")) {
                  cct = tokenAt(1);
                }
                WrapToken wt = new WrapToken(context);
                wt.mode = 1;
                wt.setReferenceToken(firstRef);
                wt.setExceedingToken(cct);
                wt.setLineStart(cct);
                wt.setReferenceOffset(0);
                insertWrapToken(lastCommaInList, wt);
              }

              if (localNumberOfAnnotations <= context.getNumber(
                  "maxNumOfAnnotationValuesInOneLine")
                  && !afterLeftParenTokenContainsCommentOrWhiteSpace
                  && !beforeRightParenTokenContainsCommentOrWhiteSpace)
              {
                // Same .next chains as in parseElementValue. They rely on the exact add calls made
                // around '{' and '}'.
                setMarkerFields(lastToken, -100);
                setMarkerFields(lastToken.next, -100);
                setMarkerFields(leftBrace.next, -100);
                setMarkerFields(leftBrace.next.next, -100);
                setMarkerFields(afterLeftBrace, -100);
                setMarkerFields(afterLeftBrace.next, -100);
                addBooleanAfter(
                    afterLeftBrace,
                    context.getBoolean("paddingBracesOfInitializers"));

                setMarkerFields(beforeRightBrace.next, -100);
                setMarkerFields(beforeRightBrace.next.next, -100);
                setMarkerFields(beforeRightBrace.next.next.next, -100);
                setMarkerFields(beforeRightBrace.next.next.next.next, -100);
                addBooleanBefore(
                    beforeRightBrace.next,
                    context.getBoolean("paddingBracesOfInitializers"));
              }
            }
          }
          break;
        }
        default:
          consumeToken(-1);
          throw new ParseException();
      }
    }

  } // end of method parseElementValueArrayInitializer

}
