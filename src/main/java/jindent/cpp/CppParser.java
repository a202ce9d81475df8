/*
 * Turns the token chain of a token producer into formatted output, one element at a time.
 * convertTokensFromTokenProducer puts a root token in front of the chain and then walks the tree
 * of source elements. For each pair of neighbouring elements it asks for blank lines according to
 * the settings, and it emits each element's tokens through convertTokenRange and convertToken.
 * convertToken is a large switch on token kind that changes indentation, column, spacing, filter
 * regions, alignment-group counters and a stack of statement markers, all held in the base class.
 * postModifyTokens then adds blank lines inside brace blocks of the finished chain, and the two
 * alignment hooks compute group maxima in a fixed order before and after line wrapping.
 */
package jindent.cpp;

import jindent.cpp.declarations.ClassDeclaration;
import jindent.cpp.declarations.ConstructorDeclaration;
import jindent.cpp.declarations.DefaultConstructorDeclaration;
import jindent.cpp.declarations.EllipsisDeclaration;
import jindent.cpp.declarations.EmptyDeclaration;
import jindent.cpp.declarations.EnumDeclaration;
import jindent.cpp.declarations.FieldDeclaration;
import jindent.cpp.declarations.InitializerDeclaration;
import jindent.cpp.declarations.MemberDeclarations;
import jindent.cpp.declarations.MethodDeclaration;
import jindent.cpp.declarations.PlainMethodDeclaration;
import jindent.debugger.DebugUtils;
import jindent.formatter.AbstractParser;
import jindent.formatter.Context;
import jindent.formatter.IndentMarker;
import jindent.formatter.Token;
import jindent.formatter.AbstractTokenProducer;
import jindent.formatter.TokenUtils;
import jindent.formatter.align.TokenGroup;
import jindent.formatter.comment.FooterType;
import jindent.formatter.comment.HeaderType;
import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.source.Activatable;
import jindent.formatter.source.DefaultSourceElement;
import jindent.formatter.source.ElementList;
import jindent.formatter.source.SourceElement;
import jindent.formatter.source.SourceNode;
import jindent.formatter.source.Sized;
import jindent.settings.BracesSetting;

public class CppParser extends AbstractParser
{
   private final static boolean debugFlagA = false;
   private final static boolean debugFlagB = false;

   /**
    * The context passed to the base class supplies every setting read below through getNumber,
    * getBoolean, getString and the index lookups.
    */
   public CppParser(Context context)
   {
      super(context);
   }

   /**
    * The start token is put ahead of the existing chain and becomes both firstToken and lastToken,
    * so everything converted afterwards is appended behind it. Its start and end columns are both
    * firstLevelIndent.
    */
   @Override
   public void convertTokensFromTokenProducer(AbstractTokenProducer tokenProducer)
   {
      Token newToken;
      
      // insert a dummy start token in front of all tokens -------------------
      
      newToken = Token.create();
      // The root token has kind 4000 and zero begin and end lines, so it is the anchor that every
      // later append follows.
      newToken.image = AbstractTokenProducer.ROOT_TEXT;
      newToken.kind = 4000;
      newToken.beginLine = 0;
      newToken.beginColumn = context.getNumber("firstLevelIndent");
      newToken.endLine = 0;
      newToken.endColumn = context.getNumber("firstLevelIndent");
      newToken.specialToken = null;
      // The old chain is linked behind the root before firstToken is moved, so no token from the
      // producer is lost.
      newToken.next = firstToken;        
 
      firstToken = newToken;        
      lastToken = newToken;
     
      
      // recursive call ------------------------------------------------------

      insertBlankLinesRecursively(null, tokenProducer.getHandlers(), "");
   }

   /**
    * Walks one list of sibling elements in order. For each element it asks for blank lines based
    * on the element before it and the current one, then emits the element's tokens. A SourceNode
    * emits its top tokens, then its children through a recursive call, then its bottom tokens, so
    * output keeps source order and nested lists get the same blank-line rules at their own level.
    */
   private void insertBlankLinesRecursively(SourceElement lastVisitedSourceElement, ElementList sourceElements, String indent)
   {
      new BranchUtil(context);

      SourceElement lastCaptionedSourceElement = null;
      SourceElement currentSourceElement;

      for ( int i = 0, n = sourceElements.elements.size(); i < n; i++)
      {
         // The previous sibling is carried over from the last pass and is null for the first
         // element of every list, so no blank lines come before the first element of a list.
         SourceElement sourceElement = lastCaptionedSourceElement;

         lastCaptionedSourceElement = sourceElements.get(i);

         currentSourceElement = lastCaptionedSourceElement;

         // do NOT insert blank lines between two successive captions -------

         if ( (sourceElement != null) && (sourceElement.isMarked() == true) &&
                  !(sourceElement instanceof HeaderType) && !(currentSourceElement instanceof FooterType) )
         {
            appendBlankLines(1);
         }
         
         // do NOT insert blank lines in front of defaultHeaderType ---------

         if ((sourceElement != null) && !(currentSourceElement instanceof FooterType))
         {
            // insert blank lines after methods and constructor/destructor or after classes and enums ----

            if (sourceElement instanceof PlainMethodDeclaration)
            {
               if (context.getBoolean("groupEmptyMethodsForBlankLines"))
               {
                  if (! (currentSourceElement instanceof PlainMethodDeclaration))
                     appendBlankLines(context.getNumber("blankLinesAfterMethods"));
               }
               else
                  appendBlankLines(context.getNumber("blankLinesAfterMethods"));
            }
            else if (sourceElement instanceof MethodDeclaration)
               appendBlankLines(context.getNumber("blankLinesAfterMethods"));

            
            // These tests are independent ifs, not an else chain, so an element that matches
            // several declaration types asks for each matching count in turn.
            if ( (sourceElement instanceof ConstructorDeclaration) )
               appendBlankLines(context.getNumber("blankLinesAfterConstructorsDestructors"));
            
            if ( (sourceElement instanceof DefaultConstructorDeclaration) )
               appendBlankLines(context.getNumber("blankLinesAfterConstructorsDestructors"));
            
            if (sourceElement instanceof EnumDeclaration)
               appendBlankLines(context.getNumber("blankLinesAfterEnumerations"));
            
            if (sourceElement instanceof ClassDeclaration)
               appendBlankLines(context.getNumber("blankLinesAfterClasses"));

            // insert blank lines after all fields and before methods ----------

            if (sourceElement instanceof FieldDeclaration)
            {
               if ( !(currentSourceElement instanceof FieldDeclaration) )
                  appendBlankLines(context.getNumber("blankLinesAfterFields"));
            }

            if (sourceElement instanceof MemberDeclarations)
            {
               appendBlankLines(context.getNumber("blankLinesAfterMemberDeclarationGroups"));
            }
         }

         String childIndent = indent + "   ";
         
         if ( currentSourceElement != null )
         {

            // all tokens of the "lastCaptionedSourceElement" -> simply dump all tokens ----

            if ( currentSourceElement instanceof DefaultSourceElement )
            {
               DefaultSourceElement defaultSourceElement = (DefaultSourceElement) currentSourceElement;

               convertTokenRange(
                  defaultSourceElement.getStartToken(), 
                  defaultSourceElement.getEndToken(), 
                  defaultSourceElement.isKeepTogether());
            }

            // The order top range, children, bottom range matters because each token is appended
            // at the end of the output. Emitting the bottom range first would put the closing part
            // of a node ahead of its children.
            if (currentSourceElement instanceof SourceNode)
            {
               SourceNode sourceNode = (SourceNode) currentSourceElement;

               convertTokenRange(sourceNode.getTopStartToken(), sourceNode.getTopEndToken(), sourceNode.isKeepTogether());

               if (sourceNode.hasChildren() == true)
                  insertBlankLinesRecursively(currentSourceElement, 
                      sourceNode.getChildren(), childIndent + "   ");

               convertTokenRange(sourceNode.getBottomStartToken(), sourceNode.getBottomEndToken() , sourceNode.isKeepTogether());
            }
         } // if != null
      } // for
   }

   // ------------------------------------------------------------------------

   private void appendBlankLinesBeforeElement(SourceElement lastCaptionedSourceElement, SourceElement currentSourceElement)
   {
      // do NOT insert blank lines between two successive captions -------

      if ( (lastCaptionedSourceElement != null) && (lastCaptionedSourceElement.isMarked() == true) &&
               !(lastCaptionedSourceElement instanceof HeaderType) && !(currentSourceElement instanceof FooterType) )
      {
         appendBlankLines(1);
      }

   }

   // ------------------------------------------------------------------------

   private void appendBlankLinesAfterElement(SourceElement lastCaptionedSourceElement, SourceElement currentSourceElement)
   {
      // do NOT insert blank lines in front of defaultHeaderType ---------

      if ((lastCaptionedSourceElement == null) || (currentSourceElement instanceof FooterType))
         return;

      // insert blank lines after methods and constructor/destructor or after classes and enums ----

      if (lastCaptionedSourceElement instanceof PlainMethodDeclaration)
      {
         if (context.getBoolean("groupEmptyMethodsForBlankLines"))
         {
            if (! (currentSourceElement instanceof PlainMethodDeclaration))
               appendBlankLines(context.getNumber("blankLinesAfterMethods"));
         }
         else
            appendBlankLines(context.getNumber("blankLinesAfterMethods"));
      }
      else if (lastCaptionedSourceElement instanceof MethodDeclaration)
         appendBlankLines(context.getNumber("blankLinesAfterMethods"));

      
      if ( (lastCaptionedSourceElement instanceof ConstructorDeclaration) )
         appendBlankLines(context.getNumber("blankLinesAfterConstructorsDestructors"));
      
      if ( (lastCaptionedSourceElement instanceof DefaultConstructorDeclaration) )
         appendBlankLines(context.getNumber("blankLinesAfterConstructorsDestructors"));
      
      if (lastCaptionedSourceElement instanceof EnumDeclaration)
         appendBlankLines(context.getNumber("blankLinesAfterEnumerations"));
      
      if (lastCaptionedSourceElement instanceof ClassDeclaration)
         appendBlankLines(context.getNumber("blankLinesAfterClasses"));

      // insert blank lines after all fields and before methods ----------

      if (lastCaptionedSourceElement instanceof FieldDeclaration)
      {
         if ( !(currentSourceElement instanceof FieldDeclaration) )
            appendBlankLines(context.getNumber("blankLinesAfterFields"));
      }

      if (lastCaptionedSourceElement instanceof MemberDeclarations)
      {
         appendBlankLines(context.getNumber("blankLinesAfterMemberDeclarationGroups"));
      }

   }

   private void insertSeparatorComments(SourceElement parentSourceElement, SourceElement lastSourceElement, 
            SourceElement currentSourceElement)
   {
      boolean sortingFieldsActivated = false;

         // At top level, sortingFieldsActivated stays false, so this branch can only return early;
         // it never leads to a separator.
         if (parentSourceElement == null)
         {
            if ( (context.getBoolean("insertSeparatorCommentsOnlyBetweenTypeDeclarations") == true) &&

                (isTopLevelOrNull(lastSourceElement) == true) )
            {
               // NOT inside a class, interface or enum ! ------------------------------------

               return;
            }
         }
         else if ( (parentSourceElement instanceof ClassDeclaration) || (parentSourceElement instanceof EnumDeclaration) )
         {
            // fields are ONLY sorted, if topLevel sourceElements and sortFields are active ---

            if ( context.getBoolean("sortClassInterfaceEnumDeclarations") && 
                        (context.getBoolean("insertSeparatorCommentsInClassInterfaceEnumDeclarations") == true) )
               sortingFieldsActivated = true;

            // inside a class, interface or enum ------------------------------------------

            if ( (context.getBoolean("insertSeparatorCommentsOnlyBetweenClassInterfaceEnumDeclarations") == true) &&

                (isTopLevelOrNull(lastSourceElement) == true) )
            {
               // Inside a class or enum with the only-between option on, no separator is placed
               // after a null or header previous element, that is, before the first member.
               return;
            }
         }
         else
         {
            // NOT inside a class, interface or enum !

            return;
         }

      // NO separator comment desired

      if (!sortingFieldsActivated)
         return;

      // This part stops a separator from repeating between members of the same group. Elements
      // that both have a length are compared by the kind of that length when get/set grouping is
      // on; other elements are compared by depth.
      if (lastSourceElement != null)
      {
         // first case if statements ensure , that the sourceElements can be cross compared --

         if ( ( lastSourceElement instanceof Sized ) && ( currentSourceElement instanceof Sized ) )
         {
            boolean groupGetterSetterFields = false;
            int getterSetterKind;
   
               // Getter/Setter-Methoden getrennt gruppieren ? -------------------------------
   
            if ( (context.getBoolean("insertGetMethodsSeparator") == true) || 

               (context.getBoolean("insertSetMethodsSeparator") == true) )
            {
               groupGetterSetterFields = true;
            }
            
            if (groupGetterSetterFields == false)
            {
               // if get/set methods need not to be grouped separately -> don't
               // insert a new separator comment
   
               return;
            }
   
            // Both lengths are folded through resolveEndOfLine before the compare. For example,
            // lengths 27 and 25 both give 25, so the method returns, while 27 and 26 give 25 and
            // 26 and the code goes on to pick a separator.
            getterSetterKind = resolveEndOfLine(((Sized) lastSourceElement).getLength());
   
            if ( (getterSetterKind != resolveEndOfLine(((Sized) currentSourceElement).getLength())) )
            {
               // a new comment must be inserted before the currentSourceElement,
               // if the lastSourceElement have other get/set-attributes ----------
            }
            else
            {
               // if their get/set type is not different -> don't insert a comment
   
               return;
            }
         }
   
         // second case if statements ensure , that the sourceElements can NOT cross compared --
   
         else if (lastSourceElement.getDepth() == currentSourceElement.getDepth())
         {
            // if their depth is equal -> don't insert a new separator
   
            return;
         }
      }

      // no separator for the PARENT block

      if ( (parentSourceElement != null) &&
                  (parentSourceElement instanceof Activatable) &&
                  (((Activatable)parentSourceElement).isActive() == true) )
      {
         if ( !context.getBoolean("insertSeparatorCommentsInNestedClassInterfaceEnumDeclarations") )

            return;
      }
   
      // now check for the currentSourceElement ---------------------------------------

      if ( (currentSourceElement instanceof EmptyDeclaration) || 
                  (currentSourceElement instanceof EllipsisDeclaration) )
      {
         // ellipsis or emptyDeclaration need NO separator
   
         return;
      }
      
      // The type checks below are independent ifs. Each match calls appendSeparatorComment, and
      // that call asks for a blank line even when its insert flag is off. Only the method branch
      // can return before a later check runs.
      if ( currentSourceElement instanceof InitializerDeclaration )
      {
         if (((InitializerDeclaration) currentSourceElement).getElement().isStatic())
            appendSeparatorComment( lastSourceElement, 
                      context.getString("staticInitializersSeparator"), 
                      context.getBoolean("insertStaticInitializersSeparator"));
         else
            appendSeparatorComment( lastSourceElement, 
                  context.getString("initializersSeparator"), 
                  context.getBoolean("insertInitializersSeparator"));
      }
      
      // --------------------------------------------------
            
      if ( currentSourceElement instanceof ClassDeclaration )
      {
         if (((Activatable)currentSourceElement).isActive())
            appendSeparatorComment( lastSourceElement, 
                  context.getString("nestedClassesSeparator"), 
                  context.getBoolean("insertNestedClassesSeparator"));
         else
            appendSeparatorComment( lastSourceElement, 
                  context.getString("classesSeparator"), 
                  context.getBoolean("insertClassesSeparator"));
      }

      // --------------------------------------------------

      if ( currentSourceElement instanceof ConstructorDeclaration )
      {
         appendSeparatorComment( lastSourceElement, 
               context.getString("constructorsSeparator"), 
               context.getBoolean("insertConstructorsSeparator"));
      }

      // --------------------------------------------------

      if ( currentSourceElement instanceof EnumDeclaration )
      {
         // An enum whose isFixedUnderlying is true takes the enum-constants caption; any other
         // enum takes the plain enums caption.
         if (((EnumDeclaration)currentSourceElement).isFixedUnderlying())
            appendSeparatorComment( lastSourceElement, 
                  context.getString("enumConstantsSeparator"), 
                  context.getBoolean("insertEnumConstantsSeparator"));
         else
            appendSeparatorComment( lastSourceElement, 
                  context.getString("enumsSeparator"), 
                  context.getBoolean("insertEnumsSeparator"));
      }

      // --------------------------------------------------

      if ( currentSourceElement instanceof FieldDeclaration )
      {
         if (((FieldDeclaration)currentSourceElement).getElement().isStatic())
            appendSeparatorComment( lastSourceElement, 
                  context.getString("staticFieldsSeparator"), 
                  context.getBoolean("insertStaticFieldsSeparator"));
         else
            appendSeparatorComment( lastSourceElement, 
                  context.getString("fieldsSeparator"), 
                  context.getBoolean("insertFieldsSeparator"));
      }

      // --------------------------------------------------

      if ( currentSourceElement instanceof MethodDeclaration )
      {
         // The kind comes from the method's length. With grouping on, kind 25 takes the get
         // caption and kind 26 the set caption, and every other method takes the general methods
         // caption. Because either get or set flag turns grouping on, a length of 28 with only
         // insertSetMethodsSeparator on still takes the get branch, where the false get flag gives
         // just the blank line.
         int getterSetterKind = -1;
         boolean groupGetterSetterFields = false;
  
            // Getter/Setter-Methoden getrennt gruppieren ? -------------------------------
  
            if ( (context.getBoolean("insertGetMethodsSeparator") == true) || 

               (context.getBoolean("insertSetMethodsSeparator") == true) )
            {
               groupGetterSetterFields = true;
            }
         
         getterSetterKind = resolveEndOfLine(((MethodDeclaration)currentSourceElement).getLength());
         
         if (getterSetterKind == 25 && (groupGetterSetterFields == true))
         {   
               appendSeparatorComment( lastSourceElement, 
                     context.getString("getMethodsSeparator"), 
                     context.getBoolean("insertGetMethodsSeparator"));
            return;
         }
         else if (getterSetterKind == 26 && (groupGetterSetterFields == true))
         {   
               appendSeparatorComment( lastSourceElement, 
                     context.getString("setMethodsSeparator"), 
                     context.getBoolean("insertSetMethodsSeparator"));
            return;
         }

         appendSeparatorComment( lastSourceElement, 
                context.getString("methodsSeparator"), 
                context.getBoolean("insertMethodsSeparator"));
      }
   }

   // maps the method kind onto getter (25), setter (26) or any other method (29)
   private static int resolveEndOfLine(int name)
   {
      switch(name)
      {
         case 25:
         case 27:
         case 28:
            return 25;

         case 26:
            return 26;
            
         default:
            return 29;
      }
   }

   /**
    * Null counts as top level, so rules that look at the previous element treat the start of a
    * list like a header.
    */
   private static boolean isTopLevelOrNull(SourceElement sourceElement)
   {
      if ((sourceElement == null) || (sourceElement instanceof HeaderType) )
         return true;
      else
         return false;
   }
   
   /**
    * Forwards the parent element as the element before the separator, with insertion forced on.
    * The sourceElement argument does not change the result.
    */
   private void insertSeparatorComment(SourceElement parentSourceElement, SourceElement sourceElement, String caption)
   {
      appendSeparatorComment(parentSourceElement, caption, true);
   }
   
   /**
    * Adds a blank line before the separator only after a real, non-header element. If the caption
    * is empty or insertion is off, it stops after that blank line. Otherwise it pads the caption
    * at currentIndent to separatorCommentLineLength with the fill characters, writes it on its own
    * line, and adds one blank line below.
    */
   private void appendSeparatorComment(SourceElement sourceElement, String caption, boolean insertionActive)
   {
      if ( (sourceElement != null) && !(sourceElement instanceof HeaderType) )
         appendBlankLines(1);

      // if insertion is off -> perform no further actions here

      if ( caption.equals("") || insertionActive == false )
         return;
      
      // TokenUtils pads the caption to a line width measured from the current indent, so nested
      // separators line up with their code.
      dumpCommentStringNewLine( 
            TokenUtils.padCommentToWidth(
                        currentIndent,
                        context.getNumber("separatorCommentLineLength"), 
                        context.getString("separatorCommentFillCharacters"), 
                        caption) );
      appendBlankLines(1);

      // disable alignment with code above (we re-organize several code parts above) ------

      createNewAlignmentGroups();
   }
   

   // ------------------------------------------------------------------------

   private void insertSeparatorsForChildren(SourceElement parentSourceElement, String indent)
   {
      if (parentSourceElement == null)
         return;
      
      if ( parentSourceElement instanceof DefaultSourceElement )
      {
         DefaultSourceElement defaultSourceElement = (DefaultSourceElement) parentSourceElement;
         
         convertTokenRange(
            defaultSourceElement.getStartToken(), 
            defaultSourceElement.getEndToken(), 
            defaultSourceElement.isKeepTogether());
      }

      if ( parentSourceElement instanceof SourceNode )
      {
         SourceNode sourceNode = (SourceNode) parentSourceElement;

         convertTokenRange(sourceNode.getTopStartToken(), sourceNode.getTopEndToken(), sourceNode.isKeepTogether());

         if ( sourceNode.hasChildren() )
            insertBlankLinesRecursively(parentSourceElement, sourceNode.getChildren(), indent + "   ");

         convertTokenRange(sourceNode.getBottomStartToken(), sourceNode.getBottomEndToken(), sourceNode.isKeepTogether());
      }
   }

   /**
    * Converts every token from startToken through endToken, both included. Two nulls mean the
    * element has no such range and are skipped. One null on its own is treated as a broken range
    * and throws.
    */
   private void convertTokenRange(Token startToken, Token endToken, boolean keepTogether)
   {
      Token currentToken, nextToken, rangeStartToken;
      
      // check for consistent values ----------------------------------------- 
      
      if ( (startToken == null) && (endToken == null) )
         return;
      else if (startToken == null)
         throw new RuntimeException("CppParser.convertTokensFromTokenProducer(Token, Token): startToken == null");
      else if (endToken == null)
         throw new RuntimeException("CppParser.convertTokensFromTokenProducer(Token, Token): endToken == null");

      // perform token conversion --------------------------------------------

      rangeStartToken = TokenUtils.firstNonNegative(startToken);

      // rangeStartToken is the first token that TokenUtils.firstNonNegative finds from the start.
      // convertToken dumps leading comments as a kept-together block only for that token.
      currentToken = startToken;
      while (true)
      {
         // The successor is read before converting, so the walk follows the chain as it stood
         // before convertToken handled the current token.
         nextToken = currentToken.next;
         
         convertToken(rangeStartToken, currentToken, keepTogether);
         
         // The loop ends only by reaching endToken. The range must therefore lie forward on one
         // chain from startToken.
         if (currentToken == endToken)
            break;

         currentToken = nextToken;
      }
   }

   /**
    * Handles one token. Negative kinds are control markers that change indentation, column,
    * spacing, filter regions, alignment counters or the statement stack. Kinds 0 and 4001 handle
    * footer and header output, and every other kind is emitted as code along with its attached
    * comments. The state these cases change lives in the base class and carries over from token to
    * token.
    */
   private void convertToken(Token rangeStartToken, Token currentToken, boolean keepTogether)
   {
      // Begin of the ultimate switch statement --------------------------------

      if (indentStack.empty() != true )
         nestingContext = (IndentMarker) indentStack.peek();
      else
         nestingContext = null;

      // nestingContext, set just above, is the statement marker on top of the stack, or null. Only
      // the default branch reads it.
      switch (currentToken.kind)
      {
         // The token's value is the number of blank lines requested.
         case ( -203 ):
            appendBlankLines(currentToken.value);
            break;

         // A space is written only when the value is 1; other values just consume the marker.
         case ( -202 ):
            if ( currentToken.value == 1 )
               appendSpace();
            break;

         // With value 1, a padding space is asked for before a closing parenthesis. There is no
         // space when the last output token, or its parent code token, is an opening "(", "[" or
         // "{", so empty pairs stay tight. The marker itself is always appended.
         case ( -201 ):
            Token parentheseToken;
            boolean combineParentheses;

            if ( currentToken.value == 1 )
            {
               // no padding inside empty parentheses, brackets or braces

               parentheseToken = TokenUtils.isNonNegativeType(lastToken) ? lastToken : TokenUtils.parentCodeToken(lastToken);

               if ( !parentheseToken.image.equals("(") && !parentheseToken.image.equals("[") && 
                           !parentheseToken.image.equals("{") )
               {
                  if ( context.getBoolean("combinePaddingParentheses") )
                  {
                     // search backwards for a padded parenthesis that can be combined with this one

                     combineParentheses = false;
                     // Scans backwards through the output for another value-1 marker of this kind.
                     // If one is found before any code token other than ")", and its parent code
                     // token is not ")" and ends more than one column before the current column,
                     // the two paddings merge and no space is written. For example, column 20
                     // against endColumn 18 gives 2, which merges.
                     for ( parentheseToken = lastToken; parentheseToken != null; parentheseToken = parentheseToken.previous )
                     {
                        if ( (parentheseToken.kind == -201) && (parentheseToken.value == 1) )
                        {
                           Token previousToken = TokenUtils.parentCodeToken(parentheseToken);

                           if ( (previousToken != null) && !previousToken.image.equals(")") && 
                                       ((column - previousToken.endColumn) > 1) )
                           {
                              combineParentheses = true;
                              break;
                           }
                        }

                        if ( TokenUtils.isNonNegativeType(parentheseToken) && !parentheseToken.image.equals(")") )
                        {
                           combineParentheses = false;
                           break;
                        }
                     }

                     if ( combineParentheses == false )
                     {
                        appendSpace();
                     }
                  }
                  else
                  {
                     appendSpace();
                  }
               }
            }

            appendControlToken( currentToken);

            break;

         // With value 1, padding after an opening bracket depends on the next significant token.
         // Before ")", "]" or "}", the matching noPadding option decides, so empty pairs can stay
         // tight. Any other next token gets a space unless combining applies.
         case ( -200 ):
            if ( (currentToken.value == 1) )
            {
               // indicates whether or not the actual and parent parentheses follow each other

               parentheseToken = TokenUtils.nextSignificant(currentToken);

               if ( parentheseToken.image.equals(")") )
               {
                  if ( !context.getBoolean("noPaddingOfEmptyParentheses") )
                  {
                     appendSpace();
                  }
               }

               else if ( parentheseToken.image.equals("]") )
               {
                  if ( !context.getBoolean("noPaddingOfEmptyBrackets") )
                  {
                     appendSpace();
                  }
               }

               else if ( parentheseToken.image.equals("}") )
               {
                  if ( !context.getBoolean("noPaddingOfEmptyBracesInInitializers") )
                  {
                     appendSpace();
                  }
               }

               else
               {
                  if ( context.getBoolean("combinePaddingParentheses") )
                  {
                     // search for the next padded parenthesis that can be combined with this one

                     combineParentheses = false;
                     // Scans forward for another value-1 marker of this kind whose next
                     // significant token is not "(". Finding one merges the padding and drops the
                     // space; reaching a code token other than "(" first keeps the space.
                     parentheseToken = currentToken;
                     while ( parentheseToken != null )
                     {
                        parentheseToken = parentheseToken.next;

                        if ( (parentheseToken.kind == -200) && (parentheseToken.value == 1) )
                        {
                           Token nextToken = TokenUtils.nextSignificant(parentheseToken);
                           
                           if ( (nextToken != null) && 
                              !nextToken.image.equals("(")  )
                           {
                              combineParentheses = true;
                              break;
                           }
                        }

                        if ( TokenUtils.isNonNegativeType(parentheseToken) && 
                           !parentheseToken.image.equals("(") )
                        {
                           combineParentheses = false;
                           break;
                        }
                     }

                     if ( combineParentheses == false )
                     {
                        appendSpace();
                     }
                  }
                  else
                  {
                     appendSpace();
                  }
               }
            }

            appendControlToken( currentToken);

            break;

         case ( -118 ):
            alternativeIndent = context.getNumber("alternativeIndent");
            break;

         case ( -117 ):
            alternativeIndent = currentToken.value;
            break;

         // Removes the indent that case -38 added, clamped at zero. For example, currentIndent 3
         // with value 4 gives 0, not -1. The value is filled in by -38, which writes
         // indentLeftBrace into the -111 token two places after it.
         case ( -111 ):
            int indentBack = currentToken.value;

            if (currentIndent >= indentBack)
            {
               currentIndent -= indentBack;
            }
            else
            {
               currentIndent = 0;
            }

            BracesSetting backSettings = (BracesSetting) currentToken.payload;

            // When the brace setting forbids blank lines after a left brace, blankLineCount is set
            // to the largest int.
            if (backSettings.getBoolean("noBlankLinesAfterLeftBrace"))
            {
               blankLineCount = Integer.MAX_VALUE;
            }

            break;

         // Undoes one indentSize step, clamped at zero, and begins a new chunk so declaration
         // alignment does not cross this point. Case -103 turns its payload token into this kind.
         case ( -104 ):
            if (currentIndent >= context.getNumber("indentSize"))
            {
               currentIndent -= context.getNumber("indentSize");
            }
            else
            {
               currentIndent = 0;
            }
            
            chunkCounter++;
            break;

         // Breaks a declaration list onto a new line when the column passes the
         // deepIndentForMultipleDeclarations limit. Index 0 measures the limit from currentIndent;
         // any other index takes it as an absolute column.
         case ( -103 ):

            Token plaintextTypeToken = (Token) currentToken.payload;

            int deepIndentModifier = context.getAbsoluteRelativeIndex("deepIndentForMultipleDeclarations");
            boolean deepIndent;
            
            if (deepIndentModifier == 0)
            {
               // the limit is relative to the current indent
               
               deepIndent = (column - currentIndent ) > context.getNumber("deepIndentForMultipleDeclarations");
            }
            else
            {
               // the limit is an absolute column

               deepIndent = column > context.getNumber("deepIndentForMultipleDeclarations");
            }
            
            
            // For example, with limit 40 in relative mode, currentIndent 8 and column 50 give 42,
            // which is more than 40. The code writes a line break and adds one indentSize. The
            // payload token's kind becomes -104, so converting that token later removes the same
            // indent.
            if (deepIndent)
            {
               appendNewLine();
               currentIndent += context.getNumber("indentSize");

               plaintextTypeToken.kind = -104;
               chunkCounter++;
            }   
            break;

         // These markers go into the output only outside a filter region, so a filtered part of
         // the code drops them.
         case ( -102 ):
         case ( -101 ):
         case ( -97 ):
         case ( -94 ):
         case ( -56 ):
         case ( -55 ):
         case ( -19 ):
         case ( -18 ):
         case ( -17 ):
            if (inFilterRegion == false)
               appendControlToken( currentToken);

            break;

         // Unlike the markers above, this kind is appended even inside a filter region.
         case ( -100 ):
            append( currentToken);

            break;

         // Moves the column up to currentIndent if output is behind it; the column is never moved
         // back.
         case ( -70 ):
            if (column < currentIndent)
            {
               column = currentIndent;
               indentApplied = true;
            }
            break;

         case ( -69 ):
            column = context.getNumber("firstLevelIndent");
            indentApplied = true;
            break;

         case ( -68 ):
            // The column comes from the start column of the token held in payload plus value,
            // independent of currentIndent. Example: start column 8 and value 4 give column 12.
            column = ((Token)currentToken.payload).beginColumn + currentToken.value;
            indentApplied = true;
            break;

         case ( -67 ):
            wrapGroupCounter++;
            break;

         case ( -66 ):
            blockGroupCounter++;
            break;

         case ( -60 ):
            DebugUtils.println("_COMMENT_LINE_FEED: This cannot be reached in extractTokens() !");
            appendCommentNewLine();

            break;

         case ( -51 ):
            append( currentToken);
            dumpConventionNote(currentToken);
            break;

         case ( -49 ):
            append( currentToken);
            dumpJindentNote(currentToken);
            break;

         // The amount of space for the brace comes from the BracesSetting held in the token's
         // payload, not from the global context.
         case ( -41 ):
            appendSpaces(((BracesSetting)currentToken.payload).getNumber("indentAfterRightBrace"));

            break;

         case ( -40 ):
            appendSpaces(((BracesSetting)currentToken.payload).getNumber("indentCuddledBraces"));

            break;

         case ( -39 ):
            BracesSetting settings1 = (BracesSetting) currentToken.payload;

            appendBraceSpaces(
                        settings1.getNumber("indentRightBrace"),
                        settings1.getBoolean("rightBraceNewLine"));

            break;

         // Away from a line start, a left brace only gets indentLeftBrace spaces. At a line start
         // with leftBraceNewLine, the indent grows by that amount and the same amount is stored in
         // the -111 token two places ahead, so the brace block's end undoes it. For example,
         // indentLeftBrace 2 moves currentIndent from 4 to 6 and back to 4.
         case ( -38 ):
            BracesSetting settings2 = (BracesSetting) currentToken.payload;

            if (atLineStart != true)
            {
               appendSpaces(settings2.getNumber("indentLeftBrace"));

               break;
            }

            if (atLineStart && settings2.getBoolean("leftBraceNewLine"))
            {
               currentIndent += settings2.getNumber("indentLeftBrace");

               // A missing -111 token at that place only logs a message, and the added indent is
               // then never undone by this pair.
               if (currentToken.next.next.kind == -111)
               {
                  currentToken.next.next.value = settings2.getNumber("indentLeftBrace");
               }
               else
               {
                  DebugUtils.println("Token _ILBLB tried to reference to a token which is not of kind _ILBLB_BACK !");
               }
            }

            break;

         // A filter region ends only at the groupIndex where it began. Markers of this kind at
         // other group depths inside the region leave it open.
         case ( -27 ):
            if (inFilterRegion == true)
            {
               if (depthCounter == groupIndex)
                  inFilterRegion = false;
            }

            break;

         // Entering a region records the current groupIndex. A nested start inside an open region
         // is ignored, so regions do not stack.
         case ( -26 ):
            if (inFilterRegion == false)
            {
               // start a new filter region ------------------------------

               inFilterRegion = true;
               depthCounter = groupIndex;
            }

            break;

         case ( -24 ):
            break;

         /*
          * Alignment group control and defining tokens --------------------------
          */

         case ( -20 ):
            // The value is a signed step, so one kind of marker can both raise and lower
            // groupIndex.
            groupIndex = groupIndex + currentToken.value;

            break;

         // Registers the last output token in an alignment group; the token's value selects which
         // counter gives the group id. Kinds 1 and 4 use chunkCounter, 2 uses blockGroupCounter, 5
         // uses wrapGroupCounter and 3 uses separatorCounter. The TokenGroup flag is true only
         // when both the align option and its exceeding option are on. Values other than 1 to 5
         // register nothing.
         case ( -16 ):

            int alignTokenGroupKind = currentToken.value;

            if (alignTokenGroupKind == 1)
            {
               addIndentGroupObject(
                           lastToken,
                           alignTokenGroupKind, 
                           chunkCounter,
                           new TokenGroup(
                                       lastToken,
                                       (context.getBoolean("alignDeclarations") && 
                                       context.getBoolean("alignExceedingDeclarations"))));
            }

            if (alignTokenGroupKind == 2)
            {
               addIndentGroupObject(
                           lastToken,
                           alignTokenGroupKind, 
                           blockGroupCounter,
                           new TokenGroup(
                                       lastToken,
                                       (context.getBoolean("alignAssignments") && 
                                       context.getBoolean("alignExceedingAssignments"))));
            }

            if (alignTokenGroupKind == 5)
            {
               addIndentGroupObject(
                           lastToken,
                           alignTokenGroupKind, 
                           wrapGroupCounter,
                           new TokenGroup(
                                       lastToken,
                                       (context.getBoolean("alignBitFields") && 
                                       context.getBoolean("alignExceedingBitFields"))));
            }

            if (alignTokenGroupKind == 3)
            {
               addIndentGroupObject(
                           lastToken,
                           alignTokenGroupKind, 
                           separatorCounter,
                           new TokenGroup(
                                       lastToken,
                                       (context.getBoolean("alignAnnotationDefaults") && 
                                       context.getBoolean("alignExceedingAnnotationDefaults"))));
            }

            if (alignTokenGroupKind == 4)
            {
               addIndentGroupObject(
                           lastToken,
                           alignTokenGroupKind, 
                           chunkCounter,
                           new TokenGroup(
                                       lastToken,
                                       (context.getBoolean("alignParameterDeclarations") && 
                                       context.getBoolean("alignExceedingParameterDeclarations"))));
            }

            break;

         // Closes the section opened by -13. When the counter is back at the depth where the
         // outermost section was recorded, that section's kind is saved in sectionCount and the
         // outer state is cleared for the next section.
         case ( -15 ):
            if (alignmentCounter == indentIndex && nestingLevel != 0)
            {
               sectionCount = nestingLevel;
               nestingLevel = 0;
               indentIndex = 0;
            }

            alignmentCounter--;

            break;

         // Clearing sectionCount makes the next outermost section always advance
         // alignmentGroupIndex.
         case ( -14 ):
            sectionCount = 0;
            break;

         case ( -13 ):
            int name;

            name = currentToken.value;

            alignmentCounter++;

            // Only the outermost -13 records nestingLevel and indentIndex; nested ones only raise
            // alignmentCounter.
            if (nestingLevel == 0)
            {
               nestingLevel = name;
               indentIndex = alignmentCounter;

               // A section joins the previous group only if its kind equals the last closed
               // outermost kind and is one of the listed kinds. For example, two local-declaration
               // sections of kind 13 in a row: the first closes with sectionCount 13, the second
               // opens with 13, so alignmentGroupIndex stays the same and both share a group.
               if ( (nestingLevel == sectionCount) && 
                           ( (nestingLevel == 1) || 
                                       (nestingLevel == 2) || 
                                       (nestingLevel == 6) || 
                                       (nestingLevel == 7) || 
                                       (nestingLevel == 37) || 
                                       (TokenUtils.isWhitespaceType(nestingLevel)) || 
                                       (nestingLevel == 13) || 
                                       (nestingLevel == 36) || 
                                       (nestingLevel == 21) || 
                                       (nestingLevel == 22) || 
                                       (nestingLevel == 23) || 
                                       (nestingLevel == 24) ) )
               {
                  // don't advance the alignment group -------------------------------

               }
               else
               {
                  alignmentGroupIndex++;
               }
            }

            break;

         /*
          * Flow control tokens --------------------------------------------------
          */

         case ( -12 ):
            // A finished statement is popped into secondaryContext, so the next -10 compares
            // against it as the previous sibling. If pop throws, for example on an empty stack,
            // the method returns and secondaryContext keeps its old value.
            try
            {
               secondaryContext = (IndentMarker) indentStack.pop();
            }
            catch (Exception e)
            {
               return;
            }

            break;

         case ( -11 ):
            secondaryContext = null;

            break;

         // Marks the start of a statement. It compares the statement's kind with the previous
         // statement's kind in secondaryContext to ask for blank lines and to decide whether
         // alignment counters advance. It then pushes the statement's marker on the stack.
         case ( -10 ):
            
            IndentMarker tempStatementPoint = (IndentMarker) currentToken.payload;
            Token tempStatementPointToken = currentToken;
            
            // resolve the statement kind from the following grammar

            if (tempStatementPoint.getValue() == 26)
            {
               // Kind 26 is resolved from the following tokens and written back into the shared
               // IndentMarker, so every later reader of this holder, including the stack, sees the
               // resolved kind.
               int conditionValue = findNextGrammar(tempStatementPointToken);
               tempStatementPoint.setValue(conditionValue);
            }

            // necessary in case of stacked statements ------------------------------

            int last = (secondaryContext == null) ? 0 : secondaryContext.getValue();
            int current = (tempStatementPoint == null) ? 0 : tempStatementPoint.getValue();

            // A previous kind of 0 means there is no previous statement at this level. Every
            // "before" rule below needs a non-zero previous kind, so the first statement of a
            // block gets none of them.
            if (( last != 0 ) && 
               (TokenUtils.isFormattableType( last ))
               && ( tempStatementPoint.isModified() == true ))
            {
               appendBlankLines(context.getNumber("blankLinesBeforeStatementsContainingBlocks"));
            }

            if (( last != 0) && 
                        (current == 9))
            {
               appendBlankLines(context.getNumber("blankLinesBeforeBreakStatements"));
            }
            
            if (( last != 0) && 
                        (current == 10))
            {
               appendBlankLines(context.getNumber("blankLinesBeforeContinueStatements"));
            }

            if (( last != 0) && 
                        (current == 12))
            {
               appendBlankLines(context.getNumber("blankLinesBeforeThrowStatements"));
            }

            if (( last != 0) && 
                        (current == 11))
            {
               appendBlankLines(context.getNumber("blankLinesBeforeReturnStatements"));
            }

            if (( last != 0) && 
                        (current == 53))
            {
               appendBlankLines(context.getNumber("blankLinesBeforeGotoStatements"));
            }
            
            if (( last != 0) && 
                        (current == 35))
            {
               appendBlankLines(context.getNumber("blankLinesBetweenEnumElementsAndClassBody"));
            }

            if (( last != 0) && 
                        (TokenUtils.isFormattableType( last)) &&
                        (secondaryContext.isModified() == true) )
            {
               appendBlankLines(context.getNumber("blankLinesAfterStatementsContainingBlocks"));
            }
            
            if ( !(( current == last) && ( (TokenUtils.isWhitespaceType(current)) || 
                        (current == 13) || 
                        (current == 36) || 
                        (current == 21) || 
                        (current == 22) || 
                        (current == 49) || 
                        (current == 51) || 
                        (current == 39) || 
                        (current == 40) || 
                        (current == 54) || 
                        (current == 23) || 
                        (current == 24) ) ) )
            {
               chunkCounter++;
               blockGroupCounter++;
               separatorCounter++;
               wrapGroupCounter++;

               // Blank lines between different statement kinds apply only when both kinds are
               // formattable and not whitespace types, and neither statement is marked modified.
               // Modified statements get the block-related counts above instead.
               if ( ( current != last) && 
                           ( (TokenUtils.isFormattableType( last)) && !(TokenUtils.isWhitespaceType(last))) && 
                           ((TokenUtils.isFormattableType( current)) && !(TokenUtils.isWhitespaceType(current))) && 
                           !(tempStatementPoint.isModified() == true) && 
                           !(secondaryContext.isModified() == true) )
               {
                  appendBlankLines(context.getNumber("blankLinesBetweenDifferentStatements"));
               }

               if (( last != 0) && 
                           (current == 13))
               {
                  appendBlankLines(context.getNumber("blankLinesBeforeLocalVariables"));
                  
               }

               if ( last == 13 )
               {
                  appendBlankLines(context.getNumber("blankLinesAfterLocalVariables"));
               }
               
               if (( last != 0) && 
                           (current == 51))
               {
                  appendBlankLines(context.getNumber("blankLinesBeforeMetadataDefinitions"));
               }
               
               if ( last == 51 )
               {
                  appendBlankLines(context.getNumber("blankLinesAfterMetadataDefinitions"));
               }
               
               if ( last == 49 )
               {
                  appendBlankLines(context.getNumber("blankLinesAfterMacroFunctions"));
               }
               
               if ( last == 39 )
               {
                  appendBlankLines(context.getNumber("blankLinesAfterUsingDeclarations"));
               }
               
               if ( last == 41 )
               {
                  appendBlankLines(context.getNumber("blankLinesAfterBlocksOfLinkageSpecifications"));
               }
               
               if ( last == 40 )
               {
                  appendBlankLines(context.getNumber("blankLinesAfterUsingDirectives"));
               }
               
               if ( last == 36 )
                  appendBlankLines(context.getNumber("blankLinesAfterFields"));

               if ( last == 33 )
               {
                  appendBlankLines(context.getNumber("blankLinesAfterEnumerations"));
                  
               }

               if ( last == 3 )
               {
                  appendBlankLines(context.getNumber("blankLinesAfterClasses"));
               }
               
               if ( last == 45 )
                  appendBlankLines(context.getNumber("blankLinesAfterMemberDeclarationGroups"));

            }

            // secondaryContext becomes the marker under the new one, so a statement nested in a
            // block compares with what was on the stack before it.
            if (indentStack.empty() != true )
               secondaryContext = (IndentMarker) indentStack.peek();
            else
               secondaryContext = null;

            indentStack.push(tempStatementPoint);

            break;

         case ( -9 ):
            break;

         // The payload is the Javadoc comment that later output targets. Its exceptions are sorted
         // here, before any of it is written, when sortExceptionsInTemplates is on.
         case ( -8 ):    
            javaDocTarget = (JavadocComment)currentToken.payload;

            if (context.getBoolean("sortExceptionsInTemplates"))
               javaDocTarget.sortExceptions();

            inJavaDoc = true;

            break;

         // Lowers the indent by the token's value, clamped at zero. Case -6 raises it by the same
         // kind of value, so the two cases form a pair.
         case ( -7 ):
            if (currentIndent >= currentToken.value)
            {
               currentIndent -= currentToken.value;
            }
            else
            {
               currentIndent = 0;
            }

            break;

         case ( -6 ):
            currentIndent += currentToken.value;

            break;

         /*
          * Controlled Left/Right Braces -----------------------------------------
          */

         case ( -4 ):
            BracesSetting settings4 = (BracesSetting) currentToken.payload;

            if (settings4.getBoolean("rightBraceNewLine"))
            {
               appendNewLine();
            }

            break;

         case ( -3 ):
            BracesSetting settings3 = (BracesSetting) currentToken.payload;

            if (settings3.getBoolean("leftBraceNewLine"))
            {
               appendNewLine();
            }

            break;

         case ( -1 ):
            appendNewLine();

            break;

         // A trailing comment on this token is written as the footer between the footer blank
         // lines. Other attached comments are written plainly. With no comments at all, the footer
         // template is inserted only when footerInsertionMode is not 0.
         case ( 0 ):
            if (context.tokenProducer.hasTrailingComment(currentToken))
            {
               appendBlankLines(context.getNumber("blankLinesBeforeFooter"));
               dumpSpecialTokens(currentToken, true);
            
               appendBlankLines(context.getNumber("blankLinesAfterFooter"));
            }
            else if (currentToken.specialToken != null)
            {
               context.tokenProducer.clearAlignedComments(currentToken);
               dumpSpecialTokens(currentToken, false);
            }
            else if (context.getFooterIndex("footerInsertionMode") != 0)
            {
               appendBlankLines(context.getNumber("blankLinesBeforeFooter"));
               dumpFooterTemplate();
               appendBlankLines(context.getNumber("blankLinesAfterFooter"));
            }
            
            break;

         // Attached comments on this token are written as the header between the header blank
         // lines. With none, the header template is used only when headerInsertionMode is not 0,
         // so nothing is added when that mode is 0.
         case ( 4001 ):
            if ( currentToken.specialToken == null)
            {
               if (context.getHeaderIndex("headerInsertionMode") != 0)
               {
                  appendBlankLines(context.getNumber("blankLinesBeforeHeader"));
                  dumpHeaderTemplate();
                  appendBlankLines(context.getNumber("blankLinesAfterHeader"));
               }
            }
            else
            {
               appendBlankLines(context.getNumber("blankLinesBeforeHeader"));
               dumpSpecialTokens(currentToken, true);
                appendBlankLines(context.getNumber("blankLinesAfterHeader"));
            }
            
            break;

         // Code tokens land here. Before a separating comment, inside the listed statement kinds
         // or outside any statement, new alignment groups start so the code after the comment does
         // not align with the code before it. Attached comments are dumped as a kept-together
         // block only for the first token of a kept-together range.
         default:
            Token secToken = TokenUtils.nextSignificant(currentToken);
            int nestingKind = (nestingContext == null) ? 0 : nestingContext.getValue();

            // start new alignment groups in front of comments within these kinds ----------------------

            if ( (context.tokenProducer.hasSeparatingComment(currentToken) == true) && 
                        (
                                    (nestingKind == 1) || 
                                    (nestingKind == 2) || 
                                    (nestingKind == 6) || 
                                    (nestingKind == 7) || 
                                    (nestingKind == 8) || 
                                    (nestingKind == 37) || 
                                    (TokenUtils.isWhitespaceType(nestingKind)) || 
                                    (nestingKind == 13) || 
                                    (nestingKind == 36) || 
                                    (nestingKind == 45) || 
                                    (nestingKind == 21) || 
                                    (nestingKind == 22) || 
                                    (nestingKind == 23) || 
                                    (nestingKind == 24) || 
                                    (nestingKind == 0) 
                        ) )
            {
               createNewAlignmentGroups();
            }
         
            if ( keepTogether && (currentToken == rangeStartToken) )
            {
                  // the __KEEP_TOGETHER-Mark is set

                  context.tokenProducer.clearAlignedComments(currentToken);
                  dumpSpecialTokens(currentToken, true);
            }
            else
            {
                  context.tokenProducer.clearAlignedComments(currentToken);
                  dumpSpecialTokens(currentToken, false);
            }

            // A token with an empty image writes only its comments, with no text of its own.
            if (currentToken.image.equals("") != true) 
            {
               append( currentToken);
            }

            // Comments attached to the next significant token are passed to
            // dumpSingleSpecialTokens right after this token is written.
            if ( secToken != null)
            {
               dumpSingleSpecialTokens(secToken.specialToken);
            }

            break;
      } // switch(currentToken.kind
   }

   /**
    * Runs the brace-block pass over the whole output chain, from the root token to the end of the
    * chain.
    */
   @Override
   protected void postModifyTokens()
   {
      insertBlankLinesInBraceBlocks(firstToken, null);
   }
   
   /**
    * Walks tokens from startToken up to, but not including, stopToken. For each block opened by
    * -55, it finds the -56 marker with the same value, handles the inner blocks first through
    * recursion, and then may add a blank line after the opening marker and one after the closing
    * marker. A null start throws, because every handled range has at least the root token.
    */
   private void insertBlankLinesInBraceBlocks(Token startToken, Token stopToken)
   {
      Token currentToken = startToken;
      Token beforeARighttBraceToken, afterRightBraceToken, followingToken;

      if (currentToken == null)
         throw new RuntimeException("currentToken of postModifyTokens is null, "+
                           "maybe you used an empty block {} in your source code example?");
         
      while ( currentToken != stopToken )
      {
         switch (currentToken.kind)
         {
            case ( -55 ):
               Token aLeftBraceToken = currentToken;

               Token aRightBraceToken = TokenUtils.findNextMarker(aLeftBraceToken, -56, aLeftBraceToken.value);
               insertBlankLinesInBraceBlocks(aLeftBraceToken.next, aRightBraceToken);

               beforeARighttBraceToken = TokenUtils.nextSignificant(aLeftBraceToken);

               // startingBlankLines is the line breaks across the whole block minus one.
               // linesWithinTheBlock is the line breaks between the left marker and the first
               // significant token after it, minus one. A value of 0 or less means no blank line
               // already follows the brace.
               int startingBlankLines = TokenUtils.countLineBreaks(aLeftBraceToken, aRightBraceToken,
                     -25) - 1;
               int linesWithinTheBlock = TokenUtils.countLineBreaks(aLeftBraceToken, beforeARighttBraceToken,
                     -25) - 1;
               final BracesSetting bracesSetting = (BracesSetting)aLeftBraceToken.payload;

               // For example, a block with 6 line breaks, minLinesToInsertBlankLineAfterLeftBrace
               // 5, and the first statement on the very next line gives 5 and 0. The block is long
               // enough, so a blank line is added after the left brace unless
               // noBlankLinesAfterLeftBrace is set.
               if ((startingBlankLines >= bracesSetting.getNumber(
                     "minLinesToInsertBlankLineAfterLeftBrace"))
                     && (bracesSetting.getBoolean(
                     "noBlankLinesAfterLeftBrace") == false) && (linesWithinTheBlock <= 0))
               {
                  TokenUtils.insertAfter(aLeftBraceToken);
               }

               // The two significant tokens after the closing marker decide whether the block ends
               // a simple statement. A single "," in between is skipped. The block counts as
               // simple when nothing follows, when a line break separates the two tokens, or when
               // the following token is ";".
               afterRightBraceToken = TokenUtils.nextSignificant(aRightBraceToken);
               followingToken = TokenUtils.nextSignificant(afterRightBraceToken);
               boolean isSimpleStatement = false;

               if ((followingToken != null) && followingToken.image.equals(","))
               {
                  followingToken = TokenUtils.nextSignificant(followingToken);
               }

               if ((followingToken == null) || TokenUtils.containsLineBreak(
                     afterRightBraceToken, followingToken, -25)
                     || followingToken.image.equals(";"))
               {
                  isSimpleStatement = true;
               }

               // The inner condition equals "not (simple and doNotInsertBeforeSingleRightBrace)".
               // So a simple statement skips the blank line only when that flag is on, and any
               // other case adds it once the size and line-count tests pass.
               if ((startingBlankLines >= 
                     bracesSetting.getNumber("minLinesToInsertBlankLineBeforeRightBrace"))
                     && (linesWithinTheBlock <= 0)
                     && ((isSimpleStatement
                           && (bracesSetting.getBoolean("doNotInsertBeforeSingleRightBrace")
                               == false)) || !isSimpleStatement))
               {
                  TokenUtils.insertAfter(aRightBraceToken);
               }
               
               // Goes on after the closing marker, because the block's contents were already
               // handled by the recursive call.
               currentToken = aRightBraceToken.next;
               break;

            default:
               currentToken = currentToken.next;

               break;
         }
      }
   }

   /**
    * Handles a single block with the same steps as the -55 case above. It returns the token after
    * the closing marker, so a caller can go on from there.
    */
   private Token insertBlankLinesInBraceBlocks(Token aLeftBraceToken)
   {
      Token beforeARighttBraceToken, afterRightBraceToken, followingToken;

      final Token aRightBraceToken = TokenUtils.findNextMarker(aLeftBraceToken, -56, aLeftBraceToken.value);
      insertBlankLinesInBraceBlocks(aLeftBraceToken.next, aRightBraceToken);

      beforeARighttBraceToken = TokenUtils.nextSignificant(aLeftBraceToken);

      int startingBlankLines = TokenUtils.countLineBreaks(aLeftBraceToken, aRightBraceToken,
            -25) - 1;
      int linesWithinTheBlock = TokenUtils.countLineBreaks(aLeftBraceToken, beforeARighttBraceToken,
            -25) - 1;
      final BracesSetting bracesSetting = (BracesSetting)aLeftBraceToken.payload;

      if ((startingBlankLines >= bracesSetting.getNumber(
            "minLinesToInsertBlankLineAfterLeftBrace"))
            && (bracesSetting.getBoolean(
            "noBlankLinesAfterLeftBrace") == false) && (linesWithinTheBlock <= 0))
      {
         TokenUtils.insertAfter(aLeftBraceToken);
      }

      afterRightBraceToken = TokenUtils.nextSignificant(aRightBraceToken);
      followingToken = TokenUtils.nextSignificant(afterRightBraceToken);
      boolean isSimpleStatement = false;

      if ((followingToken != null) && followingToken.image.equals(","))
      {
         followingToken = TokenUtils.nextSignificant(followingToken);
      }

      if ((followingToken == null) || TokenUtils.containsLineBreak(
            afterRightBraceToken, followingToken, -25)
            || followingToken.image.equals(";"))
      {
         isSimpleStatement = true;
      }

      if ((startingBlankLines >= 
            bracesSetting.getNumber("minLinesToInsertBlankLineBeforeRightBrace"))
            && (linesWithinTheBlock <= 0)
            && ((isSimpleStatement
                  && (bracesSetting.getBoolean("doNotInsertBeforeSingleRightBrace")
                      == false)) || !isSimpleStatement))
      {
         TokenUtils.insertAfter(aRightBraceToken);
      }
      
      return aRightBraceToken.next;
   }
   
   /**
    * Holds the statement-start rules of convertToken case -10 as a method. A marker of kind 26 is
    * resolved from the tokens after lastSourcePoint, the blank lines and alignment counters are
    * handled against secondaryContext, and the marker is pushed.
    */
   private void appendBlankLinesForStatement(IndentMarker statement, Token lastSourcePoint)
   {
      IndentMarker currentStatementPoint = statement;

      if ( currentStatementPoint.getValue() == 26 )
            currentStatementPoint.setValue(
               findNextGrammar(lastSourcePoint));
         
      // necessary in case of stacked statements ------------------------------

      int last = (secondaryContext == null ) ? 0 : secondaryContext.getValue();
      int current = (currentStatementPoint == null) ? 0 : currentStatementPoint.getValue();

      if ( ( last != 0) &&
               (TokenUtils.isFormattableType(last))
               && ( currentStatementPoint.isModified() == true ))
      {
         appendBlankLines(context.getNumber("blankLinesBeforeStatementsContainingBlocks"));
      }
      
      if (( last != 0) && 
                  ( current == 9) )
      {
         appendBlankLines( context.getNumber("blankLinesBeforeBreakStatements"));
      }
      
      if (( last != 0) && 
                  ( current == 10) )
      {
         appendBlankLines( context.getNumber("blankLinesBeforeContinueStatements"));
      }
      
      if (( last != 0) && 
                  ( current == 12) )
      {
         appendBlankLines( context.getNumber("blankLinesBeforeThrowStatements"));
      }
      
      if (( last != 0) && 
                  ( current == 11) )
      {
         appendBlankLines( context.getNumber("blankLinesBeforeReturnStatements"));
      }
      
      if (( last != 0) && 
                  ( current == 53) )
      {
         appendBlankLines( context.getNumber("blankLinesBeforeGotoStatements"));
      }
      
      if (( last != 0) && 
                  ( current == 35) )
      {
         appendBlankLines( context.getNumber("blankLinesBetweenEnumElementsAndClassBody"));
      }
      
      if (( last != 0 ) && 
               (TokenUtils.isFormattableType(last)) &&
               ( secondaryContext.isModified() == true ) )
      {
         appendBlankLines( context.getNumber("blankLinesAfterStatementsContainingBlocks"));
      }
      
      // As in case -10, a run of the same listed kind keeps all four counters, so its members stay
      // in one alignment group.
      if ( !(( current == last) &&
                  ( (TokenUtils.isWhitespaceType(current)) ||
                              (current == 13) ||
                              (current == 36) ||
                              (current == 21) ||
                              (current == 22) ||
                              (current == 49) ||
                              (current == 51) ||
                              (current == 39) ||
                              (current == 40) ||
                              (current == 54) ||
                              (current == 23) ||
                              (current == 24) ) ) )
      {
         chunkCounter++;
         blockGroupCounter++;
         separatorCounter++;
         wrapGroupCounter++;

         if (
            ( current != last ) &&
            ( (TokenUtils.isFormattableType(last)) && !(TokenUtils.isWhitespaceType(last))) &&
            ((TokenUtils.isFormattableType(current)) && !(TokenUtils.isWhitespaceType(current))) &&
            !( currentStatementPoint.isModified() == true ) &&
            !( secondaryContext.isModified() == true ) )
         {
            appendBlankLines( context.getNumber("blankLinesBetweenDifferentStatements"));
         }

         if (( last != 0) &&
                     (current == 13) )
         {
            appendBlankLines( context.getNumber("blankLinesBeforeLocalVariables"));
         }

         if ( last == 13 )
         {
            appendBlankLines( context.getNumber("blankLinesAfterLocalVariables"));
         }
         
         if (( last != 0) &&
                     (current == 51) )
         {
            appendBlankLines( context.getNumber("blankLinesBeforeMetadataDefinitions"));
         }

         if ( last == 51 )
         {
            appendBlankLines( context.getNumber("blankLinesAfterMetadataDefinitions"));
         }

         if ( last == 49 )
         {
            appendBlankLines( context.getNumber("blankLinesAfterMacroFunctions"));
         }

         if ( last == 39 )
         {
            appendBlankLines( context.getNumber("blankLinesAfterUsingDeclarations"));
         }

         if ( last == 41 )
         {
            appendBlankLines( context.getNumber("blankLinesAfterBlocksOfLinkageSpecifications"));
         }

         if ( last == 40 )
         {
            appendBlankLines( context.getNumber("blankLinesAfterUsingDirectives"));
         }

         if ( last == 36 )
            appendBlankLines( context.getNumber("blankLinesAfterFields"));

         if ( last == 33 )
         {
            appendBlankLines( context.getNumber("blankLinesAfterEnumerations"));
         }
         
         if ( last == 3 )
         {
            appendBlankLines( context.getNumber("blankLinesAfterClasses"));
         }

         if ( last == 45 )
            appendBlankLines( context.getNumber("blankLinesAfterMemberDeclarationGroups"));

      }
      
      // secondaryContext must be read from the stack before the push; reading it afterwards would
      // make the statement compare with itself.
      if (indentStack.empty() != true )
         secondaryContext = (IndentMarker) indentStack.peek();
      else
         secondaryContext = null;

      indentStack.push(statement);
      
   }

   /**
    * Works like case -12: the popped marker becomes secondaryContext. A failed pop leaves it
    * unchanged.
    */
   private void popStatement()
   {
      try
      {
         secondaryContext = (IndentMarker) indentStack.pop();
      }
      catch (Exception e)
      {
         return;
      }
   }

   /**
    * Works like case -13 with the given kind. Only the outermost open section records its kind,
    * and it advances alignmentGroupIndex unless it repeats the last closed listed kind.
    */
   private void isCommentToken(int commentToken)
   {
      alignmentCounter++;

      if (nestingLevel == 0)
      {
         nestingLevel = commentToken;
         indentIndex = alignmentCounter;

         if ( (nestingLevel == sectionCount) && 

                  ( (nestingLevel == 1) || 

                   (nestingLevel == 2) || 

                   (nestingLevel == 6) || 

                  (nestingLevel == 7) || 

                  (nestingLevel == 37) || 

                  (TokenUtils.isWhitespaceType(nestingLevel)) || 

                  (nestingLevel == 13) || 

                  (nestingLevel == 36) || 

                  (nestingLevel == 21) || 

                  (nestingLevel == 22) || 

                  (nestingLevel == 23) ||

                   (nestingLevel == 24) ) )
         {
            // don't advance the alignment group -------------------------------

         }
         else
         {
            alignmentGroupIndex++;
         }
      }

      return;
   }

   /**
    * Works like case -15. It saves the outermost section's kind when the counter returns to that
    * section's depth.
    */
   private void exitNode()
   {
      if (alignmentCounter == indentIndex && nestingLevel != 0)
      {
         sectionCount = nestingLevel;
         nestingLevel = 0;
         indentIndex = 0;
      }

      alignmentCounter--;
   }
   
   /**
    * Works like case -14: the next outermost section always starts a new alignment group.
    */
   private void resetSpecialState()
   {
      sectionCount = 0;
   }
   
   /**
    * Computes alignment maxima for kinds 1, 2, 5 and 3, the same kinds that -16 registers under
    * the declaration, assignment, bit-field and annotation-default options. Settings are applied
    * again before each kind and once at the end.
    */
   @Override
   protected void alignAndRefreshGroupsBeforeLineWrapping()
   {
      context.tokenProducer.applySettings(context);
      calculateIndentGroupMaximum( 
                  1, 
                  context.getBoolean("alignDeclarations"),
                  context.getBoolean("indentDeclarationsByTabs") );

      context.tokenProducer.applySettings(context);
      calculateIndentGroupMaximum( 
                  2, 
                  context.getBoolean("alignAssignments"),
                  context.getBoolean("indentAssignmentsByTabs") );

      context.tokenProducer.applySettings(context);
      calculateIndentGroupMaximum( 
                  5, 
                  context.getBoolean("alignBitFields"), 
                  context.getBoolean("indentBitFieldsByTabs") );

      context.tokenProducer.applySettings(context);
      calculateIndentGroupMaximum( 
                  3, 
                  context.getBoolean("alignAnnotationDefaults"), 
                  context.getBoolean("indentAnnotationDefaultsByTabs") );
      
      context.tokenProducer.applySettings(context);
   }
   
   /**
    * Parameter declarations (kind 4) and comments (kind 0) are aligned in this hook, after line
    * wrapping, so their columns come from the wrapped lines. Preprocessor alignment is refreshed
    * last.
    */
   @Override
   protected void alignAndRefreshGroupsAfterLineWrapping()
   {
      context.tokenProducer.applySettings(context);
      calculateIndentGroupMaximum( 
                  4, 
                  context.getBoolean("alignParameterDeclarations"), 
                  context.getBoolean("indentParameterDeclarationsByTabs") );

      context.tokenProducer.applySettings(context);
      calculateIndentGroupMaximum(
                  0,
                  context.getBoolean("alignComments"),
                  context.getBoolean("indentCommentsByTabs"));

      context.tokenProducer.applySettings(context);
      refreshPreProcessorAlignment();
   }
   
   /**
    * Uses tabs only when the last token's kind belongs to an alignment group whose tab option is
    * on. Comment tokens (kind -28) also need a positive name value.
    */
   @Override
   protected boolean indentByTabs(int name, Token lastToken)
   {
      if (
                  ((lastToken.kind == -28) &&
                              context.getBoolean("indentCommentsByTabs") &&
                              (name > 0)) ||

                              ((lastToken.kind == 5000) &&
                                          context.getBoolean("indentDeclarationsByTabs")) 
                          ||

                              ((lastToken.kind == 5001) &&
                                          context.getBoolean("indentAssignmentsByTabs")) 
                          ||

                              ((lastToken.kind == 5002) &&
                                          context.getBoolean("indentBitFieldsByTabs")) 
                          ||

                              ((lastToken.kind == 5005) &&
                                          context.getBoolean("indentAnnotationDefaultsByTabs")) 
                          ||

                              ((lastToken.kind == 5006) &&
                                          context.getBoolean("indentParameterDeclarationsByTabs"))  )
      {
         return true;
      }
      
      return false;
   }
   
   /* 
    * Longer prefixes come first, so they are matched before their shorter forms.
    */  
   @Override
   protected String[] getSupportedCommentPrefixes()
   {
      // Twelve prefixes are built in a new array on each call; each form with a trailing "<" comes
      // before the form without it.
      String commentPrefixes[] = { 
                  "/**<", 
                  "/**", 
                  "///<", 
                  "///", 
                  "//!<", 
                  "//!", 
                  "//<", 
                  "//", 
                  "/*!<", 
                  "/*!", 
                  "/*<", 
                  "/*" } ;
      
      return commentPrefixes;
   }
   
}
