package jindent.formatter;

import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.source.SourceElement;
import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;
import jindent.java.tree.FieldDeclaration;
import jindent.java.tree.InitializedFieldDeclaration;
import jindent.settings.BracesSetting;

/**
 * Each parse method consumes source tokens and adds formatting tokens in the same pass; a nextKind
 * of -1 means no kind is cached, so the next kind is peeked.
 */
public final class JavaTokenProducer extends AbstractTokenProducer implements TokenProducer
{
    private Token currentToken;
    private int nextKind;

private jindent.java.tree.InterfaceDeclaration parseInterfaceDeclaration(Token javadoc, JavadocComment javadocTag) throws ParseException {
jindent.java.tree.InterfaceDeclaration  ret0;
Token t;
BracesSetting bracesSetting;
int wrapType;
AlignCollection extendsCollection;

    ret0 = new jindent.java.tree.InterfaceDeclaration();
    bracesSetting = settings.getBracesSetting("classInterfaceBraceStyle");
    // Value 3 is used when wrapLines is off; only 0, 1 and 2 add anything before the extends list,
    // so 3 produces no wrap.
    wrapType = 3;
    if (settings.getBoolean("wrapLines"))
       wrapType = settings.getWrappingIndex("wrapExtends");
    extendsCollection = new AlignCollection();
    

    ret0.setStartToken(tokenAt(1), isEnabled());
    consumeToken(39);
    addBooleanTrue();
    t = consumeToken(73);
    
    
    ret0.setLabel(t.image);
    
    
    switch (nextKind == -1 ? peekKind() : nextKind) {
    case 89:
         parseTypeArguments(javadocTag);
         break;
    default:
         break;
    }
    
    
    switch (nextKind == -1 ? peekKind() : nextKind) {
    case 27:
        addBooleanTrue();
        
        
        if (wrapType == 1) {
            addIndentToken(10, settings
                           .getNumber("indentWrappedExtends"), 
                           
                           javadoc);
          }
        else if (wrapType == 2 || wrapType == 0) {
      WrapToken w = new WrapToken(settings);
      // Wrap index 0 gives mode 3, and index 2 gives mode 2.
      if (wrapType == 0)
        w.mode = 3; 
      else {
        w.mode = 2;
      } 
      w.setReferenceToken(javadoc);
      w
        .setReferenceOffset(settings
          .getNumber("indentWrappedExtends"));
      w.setCollection(extendsCollection);
      registerWrap(w);
      extendsCollection.addToken(w);
    } 
        
         consumeToken(27);
         addBooleanTrue();
         wrapCommaSeparatedList(extendsCollection, settings
          .getWrappingIndex("wrapExtendsClasses"));
         break;
    default:
         break;
    }
    // Lookahead Integer.MAX_VALUE means the whole construct is checked before a branch is taken.
    if (matchIdentifierStartOrMember(2147483647)) {
      formatBracesCompact(bracesSetting);
    } else {
    switch (nextKind == -1 ? peekKind() : nextKind) {
    case 78:
          addValueToken(-3, 0, bracesSetting);
          addValueToken(-38, 0, bracesSetting);
         consumeToken(78);
          addValueToken(-111, 0, bracesSetting);
          openBraces(bracesSetting);
          addCommentMarkerAlt();
          addValueToken(-6, settings
          .getNumber("indentSize"), (Object) null);
          addTypedToken(-1);
         
         
         // This uses the same dispatch as parseClassBodyDeclaration; if either changes, the other
         // has to change with it.
         while (isClassBodyDeclarationAhead(1)) {
             SourceElement classBodyDecl0;
             
             // The order of checks matters: every earlier test scans without limit, and fields are
             // tried last with one token of lookahead, so a declaration that could match more than
             // one kind goes to the first match.
             if (isClassDeclarationAhead(2147483647)) {
                 classBodyDecl0 = createBooleanToken(true);
             } else if (isInterfaceDeclarationAhead(2147483647)) {
                 classBodyDecl0 = createOpenBoolean(true);
             } else if (isMethodDeclarationAhead(2147483647)) {
                 classBodyDecl0 = parseMethodDeclaration(true);
             } else if (isEnumDeclarationAhead(2147483647)) {
                 classBodyDecl0 = parseEnumDeclaration(true, true);
             } else if (isAnnotationTypeDeclarationAhead(2147483647)) {
                 classBodyDecl0 = annotationTypeDeclaration();
             } else if (isFieldDeclarationAhead(1)) {
                 classBodyDecl0 = createCloseBoolean(true);
             } else {
                // Any other kind throws ParseException, so classBodyDecl0 is always set before it
                // is used.
                switch (nextKind == -1 ? peekKind() : nextKind) {
                case 82:
                    classBodyDecl0 = parseEmptyDeclaration();
                    break;
                default:
                     consumeToken(-1);
                     throw new ParseException();
                }
             }
             addTypedToken(-1);
             
             classBodyDecl0.setEndToken(currentToken, isEnabled());
             ret0.addSourceElement(classBodyDecl0);
         }
         
         addTextWrapped("");
          addValueToken(-7, settings
          .getNumber("indentSize"), (Object) null);
          
          closeBraces(bracesSetting);
          addValueToken(-39, 0, bracesSetting);
          
          addMarkerD(200);
          consumeToken(79);
          addNewlineMarker();
          addTypedToken(-1);
         break;
    default:
         consumeToken(-1);
         throw new ParseException();
    }
    } 
    
    ret0.setActive(true);
    processText("UnmodifiedInterfaceDeclaration", ret0);
    ret0.setEndToken(currentToken, isEnabled());
    // splitTokens is called only after the end token is set.
    ret0.splitTokens();
    return ret0;
  }

  private SourceElement parseClassBodyDeclaration() throws ParseException {
SourceElement  ret0;
    
    // This has the same order and lookahead as the loop in parseInterfaceDeclaration.
    if (isClassDeclarationAhead(2147483647)) {
        ret0 = createBooleanToken(true);
    } else if (isInterfaceDeclarationAhead(2147483647)) {
        ret0 = createOpenBoolean(true);
    } else if (isMethodDeclarationAhead(2147483647)) {
        ret0 = parseMethodDeclaration(true);
    } else if (isEnumDeclarationAhead(2147483647)) {
        ret0 = parseEnumDeclaration(true, true);
    } else if (isAnnotationTypeDeclarationAhead(2147483647)) {
        ret0 = annotationTypeDeclaration();
    } else if (isFieldDeclarationAhead(1)) {
        ret0 = createCloseBoolean(true);
    } else {
       switch (nextKind == -1 ? peekKind() : nextKind) {
       case 82:
           ret0 = parseEmptyDeclaration();
           break;
       default:
            consumeToken(-1);
            throw new ParseException();
       }
    } 
    addTypedToken(-1);
    
    ret0.setEndToken(currentToken, isEnabled());
    return ret0;
  }





  /**
   * Consumes modifiers and annotations without adding any formatting tokens.
   */
  private void skipModifiers() throws ParseException {
    while (isModifierAhead(1)) {
      
      if (isAnnotationAhead(1)) {
          parseAnnotations(false);
      } else {
       switch (nextKind == -1 ? peekKind() : nextKind) {
        case 61:
            consumeToken(61);
            break;
        case 29:
            consumeToken(29);
            break;
        case 50:
            consumeToken(50);
            break;
        case 47:
            consumeToken(47);
            break;
        case 46:
            consumeToken(46);
            break;
        case 45:
            consumeToken(45);
            break;
        case 57:
            consumeToken(57);
            break;

        default:
         consumeToken(-1);
         throw new ParseException();

       }
      } 
    } 
  }

  

  /**
   * Parses one field declaration with one or more declarators and returns a FieldDeclaration, or
   * an InitializedFieldDeclaration when doWrap is true.
   */
  private SourceElement createCloseBoolean(boolean isClassBodyDeclaration) throws ParseException
{
          JavadocComment javadocComment = new JavadocComment();
          StringBuffer bufTypes = new StringBuffer("");
          int numArrayDims = 0;
          int numFields = 0;
          WrapToken typeCommaWrapToken = null;
          StyleFlags styleFlags = new StyleFlags();
          // This is paired with popAlignmentToken at the end of the method.
          pushAlignmentToken(tokenAt(1));
          addMarkerE(36);
        Token token = currentToken;
        isEnabled();
        addMarkerD(36);
        addTypedToken(-100);
        Token token2 = currentToken;
        javadocComment.setOtherTags(settings.getStringArray("javaDocField"));
    
        javadocComment.setKind("field");
        boolean addField1 = settings.getBoolean("createFriendlyFieldJavaDocs");
        addTypedToken(-100);
        Token token3 = currentToken;
        
        while (isFieldModifierAhead(1)) {
             if (isFieldAnnotationAhead(1)) {
                  parseAnnotations(false);
                  addBooleanTrue();
                  // Annotations add flag 4096 and do not change which Javadoc setting applies.
                  styleFlags.addFlags(4096); continue;
             }
             switch (nextKind == -1 ? peekKind() : nextKind) {
             case 29:
                  consumeToken(29);
                  addBooleanTrue();
                  styleFlags.addFlags(16); break;
             case 45:
                  consumeToken(45);
                  addBooleanTrue();
                  // The access modifier that comes last decides whether a Javadoc is created;
                  // without one, the friendly-field setting stays in force.
                  addField1 = settings.getBoolean("createPrivateFieldJavaDocs");
                  styleFlags.addFlags(2); break;
             case 46:
                  consumeToken(46);
                  addBooleanTrue();
                  addField1 = settings.getBoolean("createProtectedFieldJavaDocs");
                  styleFlags.addFlags(4); break;
             case 47:
                  consumeToken(47);
                  addBooleanTrue();
                  addField1 = settings.getBoolean("createPublicFieldJavaDocs");
                  styleFlags.addFlags(1); break;
             case 50:
                  consumeToken(50);
                  addBooleanTrue();
                  styleFlags.addFlags(8); break;
             case 57:
                  consumeToken(57);
                  addBooleanTrue();
                  styleFlags.addFlags(128); break;
             case 61:
                  consumeToken(61);
                  addBooleanTrue();
                  styleFlags.addFlags(64); break;
             default:
                  consumeToken(-1);
                  throw new ParseException();
             } 
        } 

        // The field Javadoc is attached at token2, which was recorded before any modifier or
        // annotation, so it lands ahead of them.
        if (addField1 && isClassBodyDeclaration) {
             addJavadocToken(token2, -8, 0, javadocComment);
        }
        addMarkerV();
        String thisParseType;
        if (matchDimension(1)) {
             thisParseType = parsePrimitiveTypeWithAnnotations(false);
        } else if (matchKeyword50(1)) {
             thisParseType = parseClassType();
        } else {
            consumeToken(-1);
            throw new ParseException();
        } 
        // The space before brackets in a type is added once, before the first pair only.
        if ((tokenAt(1)).image.equals("["))
        {
             addBoolean(settings.getBoolean("spaceBeforeBracketsInTypes"));
       }
        while (isTypeBracketAhead(1)) {
            if (isTypeBracketAnnotationAhead(1)) {
                parseAnnotations(false);
               addBooleanTrue();
          }
          consumeToken(80);
          addOpenBoolean(settings.getBoolean("paddingBrackets"));
       addCloseBoolean(settings.getBoolean("paddingBrackets"));
       consumeToken(81);
       thisParseType += "[]";
       numArrayDims++;
        }
        addMarkerW();
        addBooleanTrue();
        addOffset(1);
        addMarkerF(1);
        addWrapToken(8);
        boolean doWrap = rememberLastToken();
        boolean doWrapD = buildFooter();

        Token token4 = tokenAt(1);
        addTypedToken(-100);
        Token token5 = currentToken;
        Token token6 = tokenAt(1);
        // The declarator gets a copy of numArrayDims and adds its own brackets to that copy; for
        // int[] a[], the type text gets one "[]" and numArrayDims is 1 here, while the declarator
        // returns "a[]" and works with 2.
        String fieldDeclaratorText = parseVariableDeclarator(false, numArrayDims, false, false);
        numFields++;
        bufTypes.append(fieldDeclaratorText);
        token4.type = 5000;
        
        while (true) {
          if ((nextKind == -1 ? peekKind() : nextKind) == 83)
          {
               addBoolean(settings.getBoolean("spaceBeforeCommas"));
               consumeToken(83); 
               boolean aligned = false;
               boolean doWrap2 = rememberLastToken();
               boolean doWrapD2 = buildFooter();
               // doWrap becomes true if any declarator reports true, while doWrapD stays true only
               // if every declarator does; the declaration type chosen below depends on both.
               doWrap = (doWrap || doWrap2);
               doWrapD = (doWrapD && doWrapD2);
               
               // When the declarator asked for wrapping and alignAssignments is on, the next
               // declarator is aligned with the first one instead of getting its own wrap token.
               if (doWrap2 && settings.getBoolean("alignAssignments")) {
                    addTypedToken(-1);
                    addDeclaration(token4, 0);
                    addMarkerF(1);
                    aligned = true;
                    addWrapToken(8);
               } else {
               addBoolean(settings.getBoolean("spaceAfterCommas"));
                    addWrapTokenAlt(8);
               } 
               Token token7 = tokenAt(1);
               if (!aligned) {
                typeCommaWrapToken = new WrapToken(settings);
                    typeCommaWrapToken.mode = 1;
                    typeCommaWrapToken.setReferenceToken(token6);
                    typeCommaWrapToken.setReferenceOffset(0);
                    registerWrap(typeCommaWrapToken);
            } 
            String nextDeclaratorText = parseVariableDeclarator(false, numArrayDims, false, false);
            numFields++;
            
            token7.type = 5000;
            // typeCommaWrapToken is set only in the same pass when no alignment was done, so these
            // calls never touch a wrap token from an earlier declarator.
            if (!aligned)
            {
                typeCommaWrapToken.setExceedingToken(tokenAt(1));
                typeCommaWrapToken.setLineStart(tokenAt(1));
            }
            if (settings.getBoolean("spaceBeforeCommas"))
            {
               bufTypes.append(" ");
            }
            // Only names and their brackets are collected, never initializers; with
            // spaceBeforeCommas off and spaceAfterCommas on, "int a = 1, b;" yields "a, b".
            bufTypes.append(",");
            if (settings.getBoolean("spaceAfterCommas"))
            {
               bufTypes.append(" ");
            }
            bufTypes.append(nextDeclaratorText);
          }
          else
          {
             break;
          }
        } 
        addBoolean(settings.getBoolean("spaceBeforeSemicolons"));
        consumeSemicolons();

    
         javadocComment.setName(bufTypes.toString());
         // This balances addOffset(1) placed before the first declarator.
         addOffset(-1);
         if (!doWrap)
             addTypedToken(-66);
         // Declarators are split apart only when there are at least two of them, some declarator
         // asked for wrapping, and line wrapping is on.
         if (numFields > 1 && doWrap && settings
             .getBoolean("wrapLines")) {
             insertAfterStatic(token3, token4);
             addTypedToken(-100);
             insertBeforeStatic(token5, currentToken);
       }
        addNewlineMarker();
        addCommentMarker();
        popAlignmentToken();
        FieldDeclaration ret0;
        if (doWrap) {
          ret0 = (FieldDeclaration)new InitializedFieldDeclaration(
            !doWrapD);
        } else {
          ret0 = new FieldDeclaration();
   } 
        // The label holds only the first declarator's text, and the comment holds the type text
        // with its brackets.
        ret0.setLabel(fieldDeclaratorText);
        ret0.setComment(thisParseType);
        ret0.setElement(styleFlags);
        ret0.setStartToken(token, isEnabled());
        processText("FieldDeclaration", ret0);
        ret0.setEndToken(currentToken, isEnabled());
        return (SourceElement)ret0;
  }

  private String parseVariableDeclarator(boolean isLocalVariable, int numArrayDims, boolean canWrapReference, boolean firstCall) throws ParseException
{
     String ret0;
     Token t;
    t = consumeToken(73);
    ret0 = t.image;
    
    if (tokenAt(1).image.equals("[")) {
         addBoolean(settings.getBoolean("spaceBeforeBrackets"));
   }
    while (isDeclaratorBracketAhead(1)) {
         if (isDeclaratorBracketAnnotationAhead(1)) {
              parseAnnotations(false);
              addBooleanTrue();
         }
         consumeToken(80);
         addOpenBoolean(settings.getBoolean("paddingBrackets"));
    addCloseBoolean(settings.getBoolean("paddingBrackets"));
    consumeToken(81);
    ret0 += "[]";
    numArrayDims++;
    }
    
    if ((nextKind == -1 ? peekKind() : nextKind) == 86) {
   addOpenBoolean(settings.getBoolean("paddingAssignmentOperators"));
   // The extra marker and type 5001 are used only for fields, never for local variables.
   if (!isLocalVariable) addMarkerF(2);
   consumeToken(86);
   if (!isLocalVariable) currentToken.type = 5001;
   
   addCloseBoolean(settings.getBoolean("paddingAssignmentOperators"));
   
   // This offset is undone right after the initializer; the two calls have to stay paired.
   addOffset(1);
   // Continuation indent is added only when the initializer does not start with "{"; array
   // initializers set their own indent.
   if (!(tokenAt(1)).image.equals("{"))
   {
        addIndentValue(12, settings.getNumber("indentSize"));
   }
   if (settings.getBoolean("wrapDeclarationInitializersToRightSide"))
   {
        addWrapMarker();
   }
   
   // The two flags are passed in the reverse order of the callee's parameter names, and
   // numArrayDims serves as both the current and the total depth.
   parseVariableInitializer(numArrayDims, numArrayDims, canWrapReference, firstCall);
   addOffset(-1);
    } 

    return ret0;
  }

  /**
   * Returns true when an array initializer was parsed and false for an expression; the brace kind
   * is checked first, so a brace is never parsed as an expression.
   */
  private boolean parseVariableInitializer(int numArrayDims, int numArrayDimsTotal, boolean firstCall, boolean canWrapReference) throws ParseException {
  boolean ret0;
    switch (nextKind == -1 ? peekKind() : nextKind) {
    case 78:
          parseArrayInitializer(numArrayDims, numArrayDimsTotal, canWrapReference);
          ret0 = true;
         break;
    default:
         
         if (isExpressionAhead(1)) {
           parseExpression(false, firstCall, canWrapReference);
           ret0 = false;
         } else {
            consumeToken(-1);
            throw new ParseException();
         } 
    } 
    return ret0;
  }
  
  /**
   * Emits brace, indent and wrap tokens around an array initializer and may collapse it to one
   * line.
   */
  private void parseArrayInitializer(int numArrayDims, int numArrayDimsTotal, boolean canWrapReference) throws ParseException {
     int initializerCount = 0;
     WrapToken wrapToken = null;
     Token wrapElementStart = null;
     BracesSetting bracesSetting = settings.getBracesSetting("blockBraceStyle");
    // An empty initializer is printed through the compact brace path, padded unless
    // noPaddingOfEmptyBracesInInitializers is on.
    if (isEmptyInitializerAhead(2147483647)) {
          formatBracesStyled(bracesSetting, 
        !settings.getBoolean("noPaddingOfEmptyBracesInInitializers"));
          return;
    } 
    switch (nextKind == -1 ? peekKind() : nextKind) {
    case 78:
          addValueToken(-3, 0, bracesSetting);
          Token token4 = currentToken;
          
          addValueToken(-38, 0, bracesSetting);
         Token token2 = consumeToken(78);
          addValueToken(-111, 0, bracesSetting);
          // This is read before any comment marker is added; a comment right after the opening
          // brace keeps the initializer from being collapsed to one line.
          boolean preEmpty = hasTrailingComment(tokenAt(1));
          
          addCommentMarkerAlt();
          openBraces(bracesSetting);
          Token token5 = currentToken;
          addValueToken(-6, settings.getNumber("indentSize"), (Object) null);
          addTypedToken(-1);

// arrayStart
          addOffset(1);
          addIndentValue(8, settings.getNumber("indentSize"));

          Token token6 = tokenAt(1);
          // Each element is parsed one level shallower; for int[][] x = {{1, 2}, {3}} the outer
          // call gets 2 and each inner brace gets 1.
          parseVariableInitializer(numArrayDims - 1, numArrayDimsTotal, true, canWrapReference);
         initializerCount++;
          
          // Looking two tokens ahead means a comma not followed by another element ends the loop,
          // and the optional trailing comma is then consumed by the switch below.
          while (isFurtherInitializerAhead(2)) {
             addBoolean(settings.getBoolean("spaceBeforeCommas"));
               consumeToken(83);
            addBoolean(settings.getBoolean("spaceAfterCommas"));
               addTextWrapped("");
          addTypedToken(-100);
          wrapToken = new WrapToken(settings);
            wrapToken.mode = 1;
            wrapToken.setReferenceToken(token6);
               wrapElementStart = currentToken;
               addTypedToken(-100);
            addWrapTokenAlt(8);
            parseVariableInitializer(numArrayDims - 1, numArrayDimsTotal, true, canWrapReference);
            initializerCount++;
            // Wrap points are registered only for the innermost two array levels; deeper elements
            // wrap only through the outer levels.
            if (numArrayDims <= 2) {
              Token token7 = currentOrLastToken();
            if ((tokenAt(1)).image.equals(","))
              token7 = tokenAt(1); 
              wrapToken.setExceedingToken(token7);
              wrapToken.setLineStart(token7);
              wrapToken.setReferenceOffset(0);
              registerWrapAt(wrapElementStart, wrapToken);
            } 
          }
          addOffset(-1);
          switch (nextKind == -1 ? peekKind() : nextKind) {

          case 83:
            addBoolean(settings.getBoolean("spaceBeforeCommas"));
               consumeToken(83);
            addBoolean(settings.getBoolean("spaceAfterCommas"));
            break;
          }
          
          boolean trailingComment = hasTrailingComment(tokenAt(1));
          
          addTextWrapped("");
          Token token = currentToken;
          addValueToken(-7, settings.getNumber("indentSize"), (Object) null);
          addTypedToken(-1);
          closeBraces(bracesSetting);
          addValueToken(-39, 0, bracesSetting);
          consumeToken(79);
          
          // This registers a wrap for the last element, ending at the closing token or at a comma
          // right after it; it needs at least two elements, because wrapElementStart is set only
          // inside the loop.
          if (wrapElementStart != null && numArrayDims <= 2) {
          Token token7 = currentToken;
            if ((tokenAt(1)).image.equals(","))
              token7 = tokenAt(1); 
            WrapToken wrapToken2 = new WrapToken(settings);
            wrapToken2.mode = 1;
          wrapToken2.setReferenceToken(token6);
          wrapToken2.setExceedingToken(token7);
          wrapToken2.setLineStart(token7);
          wrapToken2.setReferenceOffset(0);
          registerWrapAt(wrapElementStart, wrapToken2);
          } 
          
          // The initializer stays on one line only when it is flat and short and no comment
          // follows either brace; for example, with maxArrayElementsInOneLine 5, {1, 2, 3} (count
          // 3) is kept on one line, while a nested level or a sixth element returns here.
          if (initializerCount > settings
            .getNumber("maxArrayElementsInOneLine") || numArrayDims > 1 || preEmpty || trailingComment) {
          return;
          }
          // These .next chains count the tokens added by the calls above, from token4, token2,
          // token5 and token, so adding, removing or reordering any of those calls moves every
          // marker and padding placed here.
          addMarkerFields(token4, -100);
          addMarkerFields(token4.next, -100);
          addMarkerFields(token2.next, -100);
          addMarkerFields(token5, -100);
          addMarkerFields(token5.next, -100);
          addMarkerFields(token5.next.next, -100);
          addBooleanAfter(token5.next, settings
            .getBoolean("paddingBracesOfInitializers"));
          addMarkerFields(token.next, -100);
          addMarkerFields(token.next.next, -100);
          addMarkerFields(token.next.next.next, -100);
          addMarkerFields(token.next.next.next.next, -100);
          addBooleanBefore(token.next, settings
            .getBoolean("paddingBracesOfInitializers"));
         break;
    default:
         consumeToken(-1);
         throw new ParseException();
    }
  }
  






  /**
   * Parses a method or constructor body; an empty body is printed in compact brace style.
   */
  private void parseMethodOrConstructorDeclaration() throws ParseException
{
	BracesSetting bracesSetting = settings.getBracesSetting("methodConstructorBraceStyle");

    if (isEmptyMethodBodyAhead(2147483647)) {
	    formatBracesCompact(bracesSetting);
	    return;
	}
    switch (nextKind == -1 ? peekKind() : nextKind) {
		case 78:
	        addValueToken(-3, 0, bracesSetting);
	        addValueToken(-38, 0, bracesSetting);
		    consumeToken(78);
	        addValueToken(-111, 0, bracesSetting);
	        openBraces(bracesSetting);
	        addCommentMarkerAlt();
	        addValueToken(-6, settings.getNumber("indentSize"), (Object) null);
	        addTypedToken(-1);

	        while (isMethodBodyElementAhead(1)) {
	            if (isBlockStatementAhead(1)) {
	                parseBlockStatement();
	            	continue;
	            }
	            switch (nextKind == -1 ? peekKind() : nextKind) {
	                case 78:
	                    // A nested block is wrapped in push and pop of an alignment token, and the
	                    // two calls have to stay paired.
	                    pushAlignmentToken(tokenAt(1));
	                    addMarkerE(25);
	                    addMarkerD(25);
	                    parseBlock();
	                    addTypedToken(-1);

	                    addNewlineMarker();
	                    addCommentMarker();
	                    popAlignmentToken();
	                    break;
	                default:
	                    consumeToken(-1);
	                    throw new ParseException();
	            }
	        }

	        addTextWrapped("");
	        addValueToken(-7, settings.getNumber("indentSize"), (Object) null);
	        closeBraces(bracesSetting);
	        addValueToken(-39, 0, bracesSetting);
	        addMarkerD(200);
	        consumeToken(79);
	        addNewlineMarker();
	        addValueToken(-41, 0, bracesSetting);
	        break;
	    default:
	        consumeToken(-1);
	        throw new ParseException();
	}
}
  /**
   * Steps over a method header without adding formatting tokens; it consumes only the single
   * kind-78 or kind-82 token that ends it, and any body stays unparsed.
   */
  private void parseDeclaratorTail() throws ParseException
  {
    while (isMethodModifierAhead(1)) {
      if (isMethodAnnotationAhead(1)) {
          parseAnnotations(false);
      } else {
         switch (nextKind == -1 ? peekKind() : nextKind) {
          case 53:
              consumeToken(53);
              break;
          case 63:
              consumeToken(63);
              break;
          case 47:
              consumeToken(47);
              break;
          case 45:
              consumeToken(45);
              break;
          case 46:
              consumeToken(46);
              break;
          case 14:
              consumeToken(14);
              break;
          case 50:
              consumeToken(50);
              break;

          case 23:
              consumeToken(23);
              break;
          case 41:
              consumeToken(41);
              break;
          case 29:
              consumeToken(29);
              break;
          default:
            consumeToken(-1);
            throw new ParseException();
          }
        } 
    } 
    switch (nextKind == -1 ? peekKind() : nextKind) {
    case 89:
         parseTypeArguments(null);
         break;
    default:
         break;
    }

    if (isResultTypeAnnotationAhead(1)) {
        parseAnnotations(true);
   }
    parseResultType();
    consumeToken(73);

    parseFormalParameters(null, null, null, null, false);
    while (isMethodBracketAhead(1)) {
      if (isMethodBracketAnnotationAhead(1)) {
        parseAnnotations(false);
   }
    consumeToken(80);
    consumeToken(81);
    }
    switch (nextKind == -1 ? peekKind() : nextKind) {
    case 56:
         consumeToken(56);

         parseThrowsClause(null, null);
         break;
    default:
         break;
    }

    switch (nextKind == -1 ? peekKind() : nextKind) {
    case 78:
         consumeToken(78);
         break;
    case 82:
         consumeToken(82);
         break;
    default:
         consumeToken(-1);
         throw new ParseException();
    }
  }
}
