/*
 * Writes one source file's formatted output from the parsed element tree and its token list.
 * convertTokensFromTokenProducer puts a root token at the head of the list. appendMemberSeparators
 * then walks each element list after DeclarationSorter has ordered it. Between neighbours it adds
 * blank lines and separator comments, and it hands each element's token ranges through
 * dumpTokenRange to dumpToken, one token at a time. A SourceNode's children recurse back into
 * appendMemberSeparators. dumpToken acts on the token kind and updates the parser's shared fields:
 * column, currentIndent, indentStack, secondaryContext and the alignment counters. Because of
 * that, tokens must reach it in list order. postModifyTokens inserts after brace markers, and the
 * two alignment hooks compute group maxima with applySettings called around each group.
 */
package jindent.java;

import java.util.StringTokenizer;

import jindent.debugger.DebugUtils;
import jindent.formatter.AbstractParser;
import jindent.formatter.Context;
import jindent.formatter.IndentMarker;
import jindent.formatter.StyleFlags;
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
import jindent.formatter.source.Sized;
import jindent.formatter.source.SourceElement;
import jindent.formatter.source.SourceNode;
import jindent.java.tree.Annotation;
import jindent.java.tree.ClassDeclaration;
import jindent.java.tree.ConstructorDeclaration;
import jindent.java.tree.EmptyElement;
import jindent.java.tree.Ellipsis;
import jindent.java.tree.EnumDeclaration;
import jindent.java.tree.FieldDeclaration;
import jindent.java.tree.ImportDeclaration;
import jindent.java.tree.InitializerBlock;
import jindent.java.tree.InterfaceDeclaration;
import jindent.java.tree.MethodDeclaration;
import jindent.java.tree.PackageDeclaration;
import jindent.settings.BracesSetting;

/**
 * Turns the element list from the token producer into formatted output. It orders declarations, adds
 * blank lines and separator comments between them, then writes each token according to its kind.
 */
public final class JavaParser extends AbstractParser
{
    /**
     * Passes the context up to the base parser; every getNumber, getBoolean and getString call
     * below reads settings through that field.
     */
    public JavaParser(final Context context)
    {
        super(context);
    }

    // Returns the package part of a qualified name, or an empty string if there is none.
    private static String resolveVariables(final String val)
    {
        final int lastDotIndex;
        // Keeps everything before the last dot. "java.util.List" gives "java.util", while a name
        // with no dot gives the empty string, which isDifferentImportGroup reads as having no
        // package.
        if( ( lastDotIndex = val.lastIndexOf( '.' ) ) != -1 )
            return val.substring( 0, lastDotIndex );
        else
            return "";
    }

    // Checks whether two imports belong to different import groups.
    private boolean isDifferentImportGroup(final String fullImportPath, final String qualifiedName)
    {
        final String leftPackage;
        final String rightPackage;

        leftPackage = resolveVariables( fullImportPath );
        rightPackage = resolveVariables( qualifiedName );

        // When exactly one side has no package the two imports always count as different groups.
        // Two imports that both lack a package fall through to the loop, find no segments and stay
        // in the same group.
        if( leftPackage.equals( "" ) && !rightPackage.equals( "" ) )
            return true;
        else if( !leftPackage.equals( "" ) && rightPackage.equals( "" ) )
            return true;
        else
        {
            final StringTokenizer packages1;
            final StringTokenizer packages2;
            boolean result;

            result = false;
            // The packages are split on dots and compared segment by segment, up to
            // importGroupingDepth segments. If the depth is 0 or below, the loop never runs and
            // every pair with packages counts as the same group.
            packages1 = new StringTokenizer( leftPackage, "." );
            packages2 = new StringTokenizer( rightPackage, "." );

            //iterate through the package names up to the grouping depth
            for( int i = 1; i <= context.getNumber( "importGroupingDepth" ); i++ )
            {
                // Stops as soon as an earlier pass found differing segments, so result stays true.
                if( result )
                    break;

                // Worked example with importGroupingDepth 2: "java.util" against "java.io" matches
                // "java" on pass 1 and differs on "util" against "io" on pass 2, giving true. If
                // one package runs out of segments while the other still has some, as with "java"
                // against "java.util" at depth 2, the method returns true at once. Two packages
                // that run out together change nothing.
                if( packages1.hasMoreTokens() && packages2.hasMoreTokens() )
                    result = !packages1.nextToken().equals( packages2.nextToken() );
                else if( packages1.hasMoreTokens() != packages2.hasMoreTokens() )
                    return true;
            }

            // False here means every compared segment matched, or both packages ended within the
            // depth at the same point.
            return result;
        }
    }

    //================================================================================
    //  Token Processing Methods Of BaseParser.
    //================================================================================

    @Override
    public final void convertTokensFromTokenProducer(final AbstractTokenProducer tokenProducer)
    {
        // The root token of kind 4000 carries ROOT_TEXT, has no special tokens, and links to the
        // old first token. This gives the list a fixed head before any element is written.
        final Token rootToken;
        rootToken = Token.create();
        rootToken.image = AbstractTokenProducer.ROOT_TEXT;
        rootToken.kind = 4000;
        rootToken.beginLine = 0;
        // Both columns start at firstLevelIndent, the same column the -69 case in dumpToken
        // returns to.
        rootToken.beginColumn = context.getNumber( "firstLevelIndent" );
        rootToken.endLine = 0;
        rootToken.endColumn = context.getNumber( "firstLevelIndent" );
        rootToken.specialToken = null;
        rootToken.next = firstToken;


        // lastToken also starts at the root. The -201 and -16 cases in dumpToken read lastToken,
        // so they see this root before any real token has been written.
        firstToken = rootToken;
        lastToken = rootToken;

        // Constructs the token list
        appendMemberSeparators
                (
                        null, tokenProducer.getHandlers(), ""
                );
    }

    /**
     * Writes one level of the element tree. The context parameter is the enclosing element, null
     * at top level, and it shadows the settings field, which is why settings here are read through
     * this.context. The list is handed to DeclarationSorter before the loop reads it, so output
     * follows the sorted order.
     */
    private void appendMemberSeparators(final SourceElement context, final ElementList list, final String indent)
    {
        //-- Declaration Sort
        final DeclarationSorter sorter;
        sorter = new DeclarationSorter( this.context );
        sorter.sortDeclarations( context, list );

        final ElementList elements;
        SourceElement current;

        elements = list;
        current = null;
        // size is read once before the loop, so the list must not change length while its elements
        // are written. Nested calls work on a node's own children list, not on this one.
        for( int size = elements.elements.size(), i = 0; i < size; i++ )
        {
            // previous is the element before the current one. It is null on the first pass, which
            // turns off every blank-line and separator rule that needs a predecessor.
            final SourceElement previous;
            previous = current;

            final SourceElement next;
            next = elements.get( i );
            current = next;

            //-- Adds a line feed before the new element
            //-- if necessary.
            appendBlankLinesBefore( previous, next );

            // For each element the steps run in a fixed order: the marked-element line, import
            // group lines, lines for the kind just written, the separator comment, then the
            // tokens. Each step calls appendBlankLines on its own, so several settings can apply
            // to one pair.
            appendImportGroupBlankLines( previous, current );

            // Uses previous, not current, so the count depends on the element that was just
            // written.
            appendBlankLinesAfter( previous, current );

            // The enclosing element decides which separator settings apply; null selects the
            // top-level import and type settings.
            appendSeparatorComments
            (
                context, previous, current
            );

            // The element is written completely, including a node's children, before the loop
            // moves on. The output is therefore depth first in sorted order.
            appendGroupedTokens( current, indent + "   " );
        }
    }

    /**
     * Adds one blank line after an element whose isMarked() is true. Nothing is added when that
     * element is a header, when the next one is a footer, or for the first element, where previous
     * is null.
     */
    private void appendBlankLinesBefore(SourceElement previous, final SourceElement next)
    {
        if (previous != null && previous.isMarked() && !(previous instanceof HeaderType) && !(next instanceof FooterType))
            appendBlankLines(1);
    }

    /**
     * Both checks can add lines for the same pair. An import that differs in being static and also
     * starts a new package group gets both counts passed to appendBlankLines.
     */
    private void appendImportGroupBlankLines(SourceElement previous, SourceElement current)
    {
        // Only neighbouring imports qualify. The first import of a list follows null or a
        // non-import and gets none of these lines.
        if (previous instanceof ImportDeclaration && current instanceof ImportDeclaration)
        {
            //-- Checks if the static attributes of both imports are equal
            boolean prevIsStatic;
            prevIsStatic = ((ImportDeclaration) previous).getElement().isStatic();

            boolean nextisStatic;
            nextisStatic = ((ImportDeclaration) current).getElement().isStatic();
            // This is the same as prevIsStatic != nextisStatic: lines are added only where the
            // static flag switches, for example from the last static import to the first plain
            // one.
            if ((prevIsStatic && !nextisStatic) || (!prevIsStatic && nextisStatic))
                appendBlankLines
                        (
                                context.getNumber( "blankLinesToSeparateStaticImportGroups" )
                        );

            final String prevImportPath;
            // The labels are passed to isDifferentImportGroup as the two import paths. Example at
            // depth 2: "java.util.List" then "java.io.File" compares packages "java.util" and
            // "java.io" and adds blankLinesToSeparateImportGroups.
            prevImportPath = ((ImportDeclaration) previous).getLabel();

            final String nextImportPath;
            nextImportPath = ((ImportDeclaration) current).getLabel();

            final boolean isDifferentImportGroup;
            isDifferentImportGroup = isDifferentImportGroup( prevImportPath, nextImportPath );

            if( isDifferentImportGroup )
                appendBlankLines( context.getNumber( "blankLinesToSeparateImportGroups" ) );
        }
    }

    /**
     * Counts depend on the kind of the element just written, previous. Nothing is added for the
     * first element or before a footer. Fields and imports add lines only at the end of a run of
     * their kind.
     */
    private void appendBlankLinesAfter(SourceElement previous, SourceElement current)
    {
        // Each kind check below is a separate if rather than an else-if, so an element that
        // matches several of them gets each count.
        if (previous != null && !(current instanceof FooterType))
        {
            if (previous instanceof MethodDeclaration)
                appendBlankLines
                (
                        context.getNumber( "blankLinesAfterMethods" )
                );

            if (previous instanceof ConstructorDeclaration)
                appendBlankLines
                (
                        context.getNumber( "blankLinesAfterConstructors" )
                );

            if (previous instanceof EnumDeclaration)
                appendBlankLines
                (
                        context.getNumber( "blankLinesAfterEnumerations" )
                );

            if (previous instanceof InitializerBlock)
            {
                final InitializerBlock block;
                final StyleFlags flags;
                block = (InitializerBlock) previous;
                // A block whose getElement() returns null is treated as an instance initializer,
                // so the static flag is never read from a null value.
                if( ( ( flags = block.getElement() ) != null ) && flags.isStatic() )
                    appendBlankLines
                    (
                            context.getNumber( "blankLinesAfterStaticInitializers" )
                    );
                else
                    appendBlankLines
                    (
                            context.getNumber( "blankLinesAfterInstanceInitializers" )
                    );

            }

            if (previous instanceof ClassDeclaration)
                appendBlankLines
                (
                        context.getNumber( "blankLinesAfterClasses" )
                );

            if (previous instanceof Annotation)
                appendBlankLines
                (
                        context.getNumber( "blankLinesAfterAnnotationTypes" )
                );

            if (previous instanceof InterfaceDeclaration)
                appendBlankLines
                (
                        context.getNumber( "blankLinesAfterInterfaces" )
                );

            //-- Blank lines after Fields
            if (previous instanceof FieldDeclaration && !(current instanceof FieldDeclaration))
                appendBlankLines
                (
                        context.getNumber( "blankLinesAfterFields" )
                );


            //-- Blank lines after Package
            if (previous instanceof PackageDeclaration)
                appendBlankLines(context.getNumber("blankLinesAfterPackage"));

            //-- Blank lines after Imports
            if (previous instanceof ImportDeclaration && !(current instanceof ImportDeclaration))
                appendBlankLines
                (
                        context.getNumber( "blankLinesAfterLastImport" )
                );
        }
    }

    private void appendSeparatorComments
    (
            final SourceElement context,
            final SourceElement previous,
            final SourceElement next
    )
    {
        // sort becomes true only when both the sort setting and the insert-separator setting for
        // the current scope are on. If it is false the method returns before writing anything,
        // including the blank line.
        boolean sort;

        // The scope is chosen by context. Null means top level, where imports and type
        // declarations each have their own settings. A class, interface or enum body uses the
        // ClassInterfaceEnum settings. Any other enclosing element gets no separators at all.
        if (context == null)
        {
            if (next instanceof ImportDeclaration)
            {
                sort = this.context.getBoolean( "sortImportDeclarations" ) && this.context.getBoolean( "insertSeparatorCommentsInImportDeclarations" );
                // With the only-between option on, an import that follows a non-import or starts
                // the list gets no separator. Only the second and later imports of a run can get
                // one.
                if (this.context.getBoolean( "insertSeparatorCommentsOnlyBetweenImportDeclarations" ) && !(previous instanceof ImportDeclaration))
                    return;
            } else
            {
                sort = this.context.getBoolean( "sortTypeDeclarations" ) && this.context.getBoolean( "insertSeparatorCommentsInTypeDeclarations" );
                // isLeadingDeclaration is true for null, a package or a header. With this option
                // on, the first type after those gets no separator.
                if (this.context.getBoolean( "insertSeparatorCommentsOnlyBetweenTypeDeclarations" ) && isLeadingDeclaration( previous ))
                    return;
            }
        } else if( ( context instanceof ClassDeclaration ) || ( context instanceof InterfaceDeclaration ) || ( context instanceof EnumDeclaration ) )
        {
            sort = this.context.getBoolean( "sortClassInterfaceEnumDeclarations" ) && this.context.getBoolean( "insertSeparatorCommentsInClassInterfaceEnumDeclarations" );
            // Same rule inside a body: the first member, whose previous is null, gets no separator
            // when the only-between option is on.
            if (this.context.getBoolean( "insertSeparatorCommentsOnlyBetweenClassInterfaceEnumDeclarations" ) && isLeadingDeclaration( previous ))
                return;

        } else
        {
            return;
        }

        if (!sort)
            return;

        //-- No separator if both elements belong to the same group
        if (previous != null)
        {
            // Within one group no separator is written. Sized pairs compare their resolved
            // lengths: getLength 27 then 25 both resolve to 25 and get nothing, while 25 then 26
            // resolve to 25 and 26 and get a separator. If neither the get nor the set switch is
            // on, Sized pairs never get one here.
            if ((previous instanceof Sized) && (next instanceof Sized))
            {
                if (!(this.context.getBoolean( "insertGetMethodsSeparator" ) || this.context.getBoolean( "insertSetMethodsSeparator" )))
                    return;

                if (resolveEndOfLine( ((Sized) previous).getLength() ) == resolveEndOfLine( ((Sized) next).getLength() ))
                    return;
            } else if (previous instanceof ImportDeclaration && next instanceof ImportDeclaration)
            {
                // Imports split only where isEnabled() changes. The same flag picks the JDK or
                // non-JDK separator text further down.
                if (((ImportDeclaration) previous).isEnabled() == ((ImportDeclaration) next).isEnabled())
                    return;
            } else if (previous.getKind() == next.getKind())
                return;
        }

        // Inside a class, interface or enum body whose isActive() is true, separators are
        // suppressed unless insertSeparatorCommentsInNestedClassInterfaceEnumDeclarations is on.
        if ((context != null) && (context instanceof Activatable) && ((Activatable) context).isActive() && !this.context.getBoolean( "insertSeparatorCommentsInNestedClassInterfaceEnumDeclarations" ))
            return;

        // Empty elements and ellipses get neither a separator nor the blank line that
        // appendSeparatorLine would add.
        if (!(next instanceof EmptyElement) && !(next instanceof Ellipsis))
        {
            // Each branch below picks a text setting and an insert switch from the next element's
            // kind and flags. appendSeparatorLine still writes its leading blank line when the
            // switch is off or the text is empty; only the comment itself is skipped.
            if (next instanceof Annotation)
                appendSeparatorLine(previous, this.context.getString("annotationsSeparator"), this.context.getBoolean("insertAnnotationsSeparator"));

            if (next instanceof InitializerBlock)
                if (((InitializerBlock) next).getElement().isStatic())
                    appendSeparatorLine(previous, this.context.getString("staticInitializersSeparator"), this.context.getBoolean("insertStaticInitializersSeparator"));
                else
                    appendSeparatorLine(previous, this.context.getString("initializersSeparator"), this.context.getBoolean("insertInitializersSeparator"));

            // isActive() chooses between the nested-class and top-level class settings. The
            // interface branch below makes the same choice.
            if (next instanceof ClassDeclaration)
                if (((Activatable) next).isActive())
                    appendSeparatorLine(previous, this.context.getString("nestedClassesSeparator"), this.context.getBoolean("insertNestedClassesSeparator"));
                else
                    appendSeparatorLine(previous, this.context.getString("classesSeparator"), this.context.getBoolean("insertClassesSeparator"));

            if (next instanceof ConstructorDeclaration)
                appendSeparatorLine(previous, this.context.getString("constructorsSeparator"), this.context.getBoolean("insertConstructorsSeparator"));

            // isFormatted() chooses the enum constants text over the enums text.
            if (next instanceof EnumDeclaration)
                if (((EnumDeclaration) next).isFormatted())
                    appendSeparatorLine(previous, this.context.getString("enumConstantsSeparator"), this.context.getBoolean("insertEnumConstantsSeparator"));
                else
                    appendSeparatorLine(previous, this.context.getString("enumsSeparator"), this.context.getBoolean("insertEnumsSeparator"));

            if (next instanceof FieldDeclaration)
                if (((FieldDeclaration) next).getElement().isStatic())
                    appendSeparatorLine(previous, this.context.getString("staticFieldsSeparator"), this.context.getBoolean("insertStaticFieldsSeparator"));
                else
                    appendSeparatorLine(previous, this.context.getString("fieldsSeparator"), this.context.getBoolean("insertFieldsSeparator"));

            if (next instanceof InterfaceDeclaration)
                if (((Activatable) next).isActive())
                    appendSeparatorLine(previous, this.context.getString("nestedInterfacesSeparator"), this.context.getBoolean("insertNestedInterfacesSeparator"));
                else
                    appendSeparatorLine(previous, this.context.getString("interfacesSeparator"), this.context.getBoolean("insertInterfacesSeparator"));

            if (next instanceof ImportDeclaration)
            {
                boolean jdk;
                // isEnabled() selects the JDK separator. The same flag decides where imports split
                // in the check above.
                jdk = ((ImportDeclaration) next).isEnabled();
                if (jdk)
                    appendSeparatorLine(previous, this.context.getString("importJDKSeparator"), this.context.getBoolean("insertImportJDKSeparator"));
                else
                    appendSeparatorLine(previous, this.context.getString("importNonJDKSeparator"), this.context.getBoolean("insertImportNonJDKSeparator"));
            }

            //-- Methods
            if (next instanceof MethodDeclaration)
            {
                final boolean prioritizeGroups;
                int groupName;

                // This is the same condition the Sized check uses. With neither the get nor the
                // set switch on, every method falls through to methodsSeparator.
                prioritizeGroups =
                        this.context.getBoolean( "insertGetMethodsSeparator" ) ||
                                this.context.getBoolean( "insertSetMethodsSeparator" );
                // Example: getLength 27 resolves to 25 and takes getMethodsSeparator; getLength 30
                // resolves to 29 and takes methodsSeparator. If only the set switch is on, a
                // method resolving to 25 still takes the get branch, but the option passed is
                // false, so it gets a blank line and no comment text.
                if ((groupName = resolveEndOfLine( ( (MethodDeclaration) next ).getLength() ) ) == 25 && prioritizeGroups )
                    appendSeparatorLine(previous, this.context.getString("getMethodsSeparator"), this.context.getBoolean("insertGetMethodsSeparator"));
                else if (groupName == 26 && prioritizeGroups)
                    appendSeparatorLine(previous, this.context.getString("setMethodsSeparator"), this.context.getBoolean("insertSetMethodsSeparator"));
                else
                    appendSeparatorLine(previous, this.context.getString("methodsSeparator"), this.context.getBoolean("insertMethodsSeparator"));
            }
        }
    }

    // Maps a method kind to its separator group: 25 = get, 26 = set, 29 = other methods.
    private static int resolveEndOfLine(int groupName)
    {
        // Example: 27 and 28 both become 25, 26 stays 26, and any other value, such as 0 or 30,
        // becomes 29. The method returns the same value for lengths that share a separator group.
        switch (groupName)
        {
            case 25:
            case 27:
            case 28:
                groupName = 25;
                break;

            case 26:
                groupName = 26;
                break;

            default:
                groupName = 29;
                break;
        }

        return groupName;
    }

    private static boolean isLeadingDeclaration(SourceElement previous2)
    {
        // Returns true for null, a package declaration or a header, and false for every other
        // element. The only-between options use it to skip the first declaration of a scope.
        if ((previous2 != null) && !(previous2 instanceof PackageDeclaration) && !(previous2 instanceof HeaderType))
            return false;
        else
            return true;
    }

    private void appendSeparatorBefore(SourceElement previous2, final SourceElement nextElement, String indent)
    {
        // The indent string is used as the separator text with the switch on. A non-empty string
        // is written as a padded comment, after a blank line whenever previous is not null and not
        // a header.
        appendSeparatorLine(previous2, indent, true);
    }

    private void appendSeparatorLine(SourceElement previous2, final String token, final boolean option)
    {
        // The leading blank line is skipped only at the start of a list or right after a header.
        if (previous2 != null && !(previous2 instanceof HeaderType))
            appendBlankLines(1);

        // The comment needs both a non-empty text and the switch. Otherwise only the blank line
        // above has been written.
        if (!token.equals("") && option)
        {
            final String comment;
            // The comment line is built from currentIndent, the configured line length, the fill
            // characters and the text, so it lines up with the current indentation.
            comment =
                    TokenUtils.padCommentToWidth
                    (
                        currentIndent,
                        context.getNumber( "separatorCommentLineLength" ),
                        context.getString( "separatorCommentFillCharacters" ),
                        token
                    );

            dumpCommentStringNewLine( comment );
            // After the comment comes one blank line and a call to createNewAlignmentGroups. The
            // default case of dumpToken makes the same call after a separating comment.
            appendBlankLines( 1 );

            createNewAlignmentGroups();
        }

    }

    private void appendGroupedTokens(final SourceElement preElement, final String indent)
    {
        // A null element writes nothing. This matters because current is assigned from the list on
        // every pass.
        if (preElement == null)
            return;

        // A DefaultSourceElement is written as a single token range, and its keepTogether flag
        // goes to dumpTokenRange.
        if (preElement instanceof DefaultSourceElement)
        {
            DefaultSourceElement group;
            group = (DefaultSourceElement) preElement;

            //-- dumps the token groups
            dumpTokenRange
                    (
                            group.getStartToken(),
                            group.getEndToken(),
                            group.isKeepTogether()
                    );
        }

        // A SourceNode is written in three steps: its top range, then its children as a new sorted
        // and separated list one level deeper, then its bottom range. The two instanceof checks
        // are separate ifs, not else-if.
        if (preElement instanceof SourceNode)
        {
            SourceNode node;
            node = (SourceNode) preElement;

            //-- dumps header and initializer tokens
            dumpTokenRange
                    (
                            node.getTopStartToken(),
                            node.getTopEndToken(),
                            node.isKeepTogether()
                    );

            //-- dumps body tokens
            if (node.hasChildren())
                appendMemberSeparators(preElement, node.getChildren(), indent + "   ");

            //-- dumps footer tokens
            dumpTokenRange
                    (
                            node.getBottomStartToken(),
                            node.getBottomEndToken(),
                            node.isKeepTogether()
                    );
        }
    }


    // Token tiplerine göre hangi işlemi yapması gerektiğini
    // bulmak için kullanılan fonksiyon.
    // Process of finding out what action to take according to token types.
    private void dumpTokenRange(final Token startToken, final Token endToken, final boolean keepTogether)
    {
        // A range with both ends null is empty and writes nothing. If only one end is null, the
        // range is inconsistent and a RuntimeException stops the run.
        if (startToken == null && endToken == null)
            return;

        //-- Token list integrity checks.
        if (startToken == null)
            throw new RuntimeException("JavaParser.convertTokensFromTokenProducer(Token, Token): startToken == null");

        if (endToken == null)
            throw new RuntimeException("JavaParser.convertTokensFromTokenProducer(Token, Token): endToken == null");


        //-- Enumerates tokens
        final Token firstCode;
        // firstCode is the first non-negative token of the range. dumpToken receives it as
        // tempToken, and in the default case only the token equal to it passes keepTogether on as
        // true.
        firstCode = TokenUtils.firstNonNegative(startToken);

        final Token stopAt;
        // stopAt is the token after endToken, so endToken itself is written. Each next link is
        // read before dumpToken runs, so the walk follows the links as they stood before each
        // token was written.
        stopAt = endToken.next;

        Token next;
        for (Token current = startToken; current != stopAt; current = next)
        {
            next = current.next;

            dumpToken(firstCode, current, keepTogether);
        }

    }

    // Dumps a single token according to its kind.
    private void dumpToken(Token tempToken, Token token, boolean keepTogether)
    {
        // nestingContext is refreshed from the top of indentStack before every token. The default
        // case then sees the innermost open grammar group, or null at top level.
        if (!indentStack.empty())
            nestingContext = (IndentMarker) indentStack.peek();
        else
            nestingContext = null;

        switch (token.kind)
        {
            // =================
            // Whitespace Hints
            // =================

            // Dumps a single space after current token.
            case -202:
            {
                // Only value 1 writes the space. Any other value makes the marker a no-op.
                if (token.value == 1)
                    appendSpace();
                break;
            }

            // Pads a single space if necessary.
            case -201:
            {
                if (token.value == 1)
                {
                    final Token parentToken;
                    // If lastToken is not a code token, the check uses the code token it belongs
                    // to. That way an opening "(", "[" or "{" just written blocks the space even
                    // when hint tokens follow it.
                    if (TokenUtils.isNonNegativeType(lastToken))
                        parentToken = lastToken;
                    else
                        parentToken = TokenUtils.parentCodeToken(lastToken);

                    if (!parentToken.image.equals("(") && !parentToken.image.equals("[") && !parentToken.image.equals("{"))
                    {
                        // Checks if parentheses of method or constructor calls are marked with this token and combines them to "()".
                        if (context.getBoolean("combinePaddingParentheses"))
                        {
                            Token temp;
                            boolean okay;
                            okay = false;
                            // Walks backward from lastToken. If it meets an earlier -201 marker
                            // with value 1 whose code token is not ")" and ends more than one
                            // column before the current column, okay is set and no space is
                            // written. The walk stops at the first code token other than ")", so
                            // it only crosses closing parentheses.
                            for (temp = lastToken; temp != null; temp = temp.previous)
                            {
                                Token parent;
                                if (temp.kind == -201 && temp.value == 1
                                        && (parent = TokenUtils.parentCodeToken(temp)) != null
                                        && !parent.image.equals(")")
                                        && column - parent.endColumn > 1)
                                {
                                    okay = true;
                                    break;
                                }

                                if (TokenUtils.isNonNegativeType(temp) && !temp.image.equals(")"))
                                    break;
                            }

                            //-- dumps a single space after the current token.
                            if (!okay)
                                appendSpace();
                        } else
                            appendSpace();
                    }
                }

                // The marker goes to appendControlToken whether or not a space was written, and
                // also when value is not 1.
                appendControlToken(token);
                break;
            }

            // Pads a single space if necessary.
            case -200:
            {
                if (token.value == 1)
                {
                    Token nextToken;
                    nextToken = TokenUtils.nextSignificant(token);
                    // Looks at the next significant token. Before ")", "]" or "}", the matching
                    // noPadding setting decides alone. For example, with
                    // noPaddingOfEmptyParentheses on, no space is written when ")" comes next.
                    if (nextToken.image.equals(")"))
                    {
                        if (!context.getBoolean("noPaddingOfEmptyParentheses"))
                            appendSpace();
                    } else if (nextToken.image.equals("]"))
                    {
                        if (!context.getBoolean("noPaddingOfEmptyBrackets"))
                            appendSpace();
                    } else if (nextToken.image.equals("}"))
                    {
                        if (!context.getBoolean("noPaddingOfEmptyBracesInInitializers"))
                            appendSpace();
                    } else if (context.getBoolean("combinePaddingParentheses"))
                    {
                        Token temp;
                        temp = token;
                        boolean okay;
                        okay = false;
                        // Forward walk. If an upcoming -200 marker with value 1 has a next
                        // significant token that is not "(", okay is set and this space is
                        // dropped. The walk stops at the first code token other than "(".
                        while (temp != null)
                        {
                            Token next;
                            if ((temp = temp.next).kind == -200 && temp.value == 1
                                    && (next = TokenUtils.nextSignificant(temp)) != null
                                    && !next.image.equals("("))
                            {
                                okay = true;
                                break;
                            }

                            if (TokenUtils.isNonNegativeType(temp) && !temp.image.equals("("))
                                break;
                        }

                        if (!okay)
                            appendSpace();
                    } else
                        appendSpace();
                }

                // As in the -201 case, the marker always reaches appendControlToken after any
                // padding.
                appendControlToken(token);
                break;
            }

            // ===========================
            // Indent & Unindent Controls
            // ===========================

            // Start same line.
            case -70:
            {
                // Raises column to currentIndent only when column is behind it. A column already
                // past the indent is left alone, and indentApplied is set only when a change was
                // made.
                if (column < currentIndent)
                {
                    column = currentIndent;
                    indentApplied = true;
                }
                break;
            }

            // Releases the indentation.
            case -69:
            {
                // Resets column to firstLevelIndent regardless of currentIndent, and marks the
                // indent as applied.
                column = context.getNumber("firstLevelIndent");
                indentApplied = true;
                break;
            }

            // Sets the column.
            case -68:
            {
                // Aligns to another token. Example: the payload token begins at column 8 and value
                // is 4, so column becomes 12.
                column = ((Token) token.payload).beginColumn + token.value;
                indentApplied = true;
                break;
            }

            // Decreases indentation level
            case -111:
            {
                final int undentSteps;
                undentSteps = token.value;

                // Subtracts token.value and clamps at 0: value 4 with currentIndent 2 gives 0. The
                // -38 case can write this value when a left brace on its own line raised the
                // indent.
                if (currentIndent >= undentSteps)
                    currentIndent -= undentSteps;
                else
                    currentIndent = 0;

                final BracesSetting settings;
                settings = (BracesSetting) token.payload;
                // With noBlankLinesAfterLeftBrace set in the brace settings, blankLineCount is
                // pushed to Integer.MAX_VALUE.
                if (settings.getBoolean("noBlankLinesAfterLeftBrace"))
                    blankLineCount = Integer.MAX_VALUE;
                break;
            }

            // Decreases indentation level
            case -104:
            {
                // Removes one indentSize, clamped at 0, and starts a new chunk for declaration and
                // parameter alignment. The -103 case turns its payload token into this kind, so a
                // deep-indent increase is later undone here.
                if (currentIndent >= context.getNumber("indentSize"))
                    currentIndent -= context.getNumber("indentSize");
                else
                    currentIndent = 0;

                chunkCounter++;
                break;
            }

            // Increases indentation level
            case -103:
            {
                final Token modifiedToken;
                modifiedToken = (Token) token.payload;
                final int lineIndent;
                lineIndent = column - currentIndent;
                boolean indentMode;

                final int referenceMode;
                // The indent is added only when the line is already deep. Relative mode compares
                // the distance past currentIndent; absolute mode compares column itself. Example
                // in relative mode with setting 40: currentIndent 8 and column 52 give 44, which
                // is above 40, so a new line starts, currentIndent grows by indentSize and the
                // payload token becomes -104. Otherwise nothing changes.
                referenceMode = context.getAbsoluteRelativeIndex( "deepIndentForMultipleDeclarations" );
                if (referenceMode == 0)
                    // 0 = Relative
                    indentMode = lineIndent > context.getNumber("deepIndentForMultipleDeclarations");
                else
                    // Absolute
                    indentMode = column > context.getNumber("deepIndentForMultipleDeclarations");

                if (indentMode)
                {
                    appendNewLine();
                    currentIndent += context.getNumber("indentSize");
                    modifiedToken.kind = -104;
                    chunkCounter++;
                }
                break;
            }

            // Decreases indentation level by the token value
            case -7:
            {
                // Subtracts token.value and clamps at 0, the counterpart of the -6 case.
                if (currentIndent >= token.value)
                    currentIndent -= token.value;
                else
                    currentIndent = 0;
                break;
            }

            // Increases indentation level by the token value
            case -6:
            {
                // Adds token.value with no upper bound; a later -7 with the same value takes it
                // back.
                currentIndent += token.value;
                break;
            }

            // ======================================
            // Special Parentheses Splitter Controls
            // ======================================

            // Begin special parentheses splitting parts.
            case -20:
            {
                // groupIndex accumulates the values of these markers. The line filter markers
                // compare against it.
                groupIndex += token.value;
                break;
            }

            // Ends the line filter.
            case -27:
            {
                // The filter ends only when groupIndex is back at the value recorded when it
                // began. An end marker at another depth leaves the filter on.
                if (inFilterRegion == true)
                    if (depthCounter == groupIndex)
                        inFilterRegion = false;
                break;
            }

            // Begins the line filter.
            case -26:
            {
                // A begin marker starts the filter only when none is active. Nested begin markers
                // are ignored and do not move depthCounter.
                if (inFilterRegion == false
                        )
                {
                    inFilterRegion = true;
                    depthCounter = groupIndex;
                }
                break;
            }

            // Consumed without output, so it never reaches the default case, where it would be
            // written as text.
            case -24:
            {
                break;
            }

            // ============================================
            // Group Alignment And Indentation Controls
            // ============================================

            case -13:
                // The marker value is the kind of the group being opened; isCommentToken uses it
                // for alignment group bookkeeping.
                isCommentToken( token.value );
                break;

            // Ends a group.
            case -15:
                leaveGroup();
                break;

            // Resets the previous group kind.
            case -14:
                resetPreviousKind();
                break;

            case -66:
                // blockGroupCounter is the key for assignment alignment, group 2 in the -16 case,
                // so each increment starts a new assignment group.
                blockGroupCounter++;
                break;

            // This token indicates that there is a line alignment at the left side.
            case -16:
            {
                final int indentGroup;
                indentGroup = token.value;

                // The value picks which alignment the last written token joins. Each kind is keyed
                // by its own counter: 1 (declarations) and 4 (parameters) use chunkCounter, 2
                // (assignments) uses blockGroupCounter, 3 (annotation defaults) uses
                // separatorCounter. Each TokenGroup's flag is on only when both the align setting
                // and its alignExceeding setting are on. Any other value adds nothing.
                if (indentGroup == 1)
                    addIndentGroupObject
                    (
                            lastToken,
                            indentGroup,
                            chunkCounter,
                            new TokenGroup(lastToken, context.getBoolean("alignDeclarations") && context.getBoolean("alignExceedingDeclarations"))
                    );

                if (indentGroup == 2)
                    addIndentGroupObject
                    (
                            lastToken,
                            indentGroup,
                            blockGroupCounter,
                            new TokenGroup(lastToken, context.getBoolean("alignAssignments") && context.getBoolean("alignExceedingAssignments"))
                    );

                if (indentGroup == 3)
                    addIndentGroupObject
                    (
                            lastToken,
                            indentGroup,
                            separatorCounter,
                            new TokenGroup(lastToken, context.getBoolean("alignAnnotationDefaults") && context.getBoolean("alignExceedingAnnotationDefaults"))
                    );

                if (indentGroup == 4)
                    addIndentGroupObject
                    (
                            lastToken,
                            indentGroup,
                            chunkCounter,
                            new TokenGroup(lastToken,
                                    context.getBoolean("alignParameterDeclarations") && context.getBoolean("alignExceedingParameterDeclarations"))
                    );
                break;
            }

            // =======================
            // Grammar Grouper Tokens
            // =======================

            // Token management for most kind of statements.
            case -102:
            case -101:
            case -97:
            case -94:
            case -56:
            case -55:
            case -19:
            case -18:
            case -17:
            {
                // While the line filter is on, these grammar markers are dropped rather than
                // passed to appendControlToken.
                if (!inFilterRegion)
                    appendControlToken(token);
                break;
            }

            // -----------------------
            // Grammar Grouper Begin.
            // -----------------------

            case -10:
            {
                final IndentMarker grammarObject;
                final int grammarKind;

                // Opens a grammar group. The payload marker is compared with secondaryContext, the
                // marker of the group that closed just before, to choose blank lines and to
                // advance the alignment counters. The marker is then pushed on indentStack.
                grammarObject = (IndentMarker) token.payload;
                tempToken = token;
                grammarKind = grammarObject.getValue();

                // Kind 26 is replaced inside the IndentMarker itself by the result of
                // findNextGrammar, so any later reader of this object sees the resolved kind.
                if (grammarKind == 26)
                    grammarObject.setValue(findNextGrammar(tempToken));

                final int lastKind;
                final int currentKind;

                // lastKind is 0 when there is no previous group, which turns off every "before"
                // rule below. Example: currentKind 11 after lastKind 13 gets
                // blankLinesBeforeReturnStatements. Because the kinds differ, the block further
                // down then adds blankLinesAfterLocalVariables, and possibly
                // blankLinesBetweenDifferentStatements.
                lastKind = secondaryContext == null ? 0 : secondaryContext.getValue();
                currentKind = grammarObject == null ? 0 : grammarObject.getValue();

                //-- Single line statements
                if (lastKind != 0 && TokenUtils.isFormattableType(lastKind) && grammarObject.isModified())
                    appendBlankLines
                            (
                                    context.getNumber( "blankLinesBeforeStatementsContainingBlocks" )
                            );

                if (lastKind != 0 && currentKind == 9)
                    appendBlankLines
                            (
                                    context.getNumber( "blankLinesBeforeBreakStatements" )
                            );

                if (lastKind != 0 && currentKind == 10)
                    appendBlankLines
                            (
                                    context.getNumber( "blankLinesBeforeContinueStatements" )
                            );

                if (lastKind != 0 && currentKind == 12)
                    appendBlankLines
                            (
                                    context.getNumber( "blankLinesBeforeThrowStatements" )
                            );

                if (lastKind != 0 && currentKind == 11)
                    appendBlankLines
                            (
                                    context.getNumber( "blankLinesBeforeReturnStatements" )
                            );

                // Every rule here tests lastKind != 0 first. That also means secondaryContext is
                // not null when its isModified() is called in the block check that follows.
                if (lastKind != 0 && currentKind == 35)
                    appendBlankLines
                            (
                                    context.getNumber( "blankLinesBetweenEnumElementsAndClassBody" )
                            );

                //-- Statements containing blocks.
                if (lastKind != 0 && TokenUtils.isFormattableType(lastKind) && secondaryContext.isModified())
                    appendBlankLines
                            (
                                    context.getNumber( "blankLinesAfterStatementsContainingBlocks" )
                            );

                //-- Between different statements
                if ((currentKind != lastKind)
                        || ((currentKind != 1)
                        && (currentKind != 2)
                        && !TokenUtils.isWhitespaceType(currentKind)
                        && (currentKind != 13)
                        && (currentKind != 36)
                        && (currentKind != 21)
                        && (currentKind != 22)
                        && (currentKind != 23)
                        && (currentKind != 24)))
                {
                    // The counters advance when the kind changes, or when a repeated kind is not
                    // one of the listed kinds. Two groups of a listed kind in a row, such as 13
                    // then 13, keep the same counter values and so share the keys the -16 case
                    // uses.
                    chunkCounter++;
                    blockGroupCounter++;
                    separatorCounter++;

                    //-- Between different statements
                    if ((currentKind != lastKind)
                            && TokenUtils.isFormattableType(lastKind)
                            && !TokenUtils.isWhitespaceType(lastKind)
                            && TokenUtils.isFormattableType(currentKind)
                            && !TokenUtils.isWhitespaceType(currentKind)
                            && !grammarObject.isModified()
                            && !secondaryContext.isModified())
                        appendBlankLines
                                (
                                        context.getNumber( "blankLinesBetweenDifferentStatements" )
                                );

                    //-- Local Variables
                    if (lastKind != 0 && currentKind == 13)
                        appendBlankLines
                                (
                                        context.getNumber( "blankLinesBeforeLocalVariables" )
                                );

                    // This fires for any differing kind that follows kind 13. Two kind-13 groups
                    // in a row never reach this block.
                    if (lastKind == 13)
                        appendBlankLines
                                (
                                        context.getNumber( "blankLinesAfterLocalVariables" )
                                );
                }

                //-- Sets the previous statement kind.
                if (!indentStack.empty())
                    secondaryContext = (IndentMarker) indentStack.peek();
                else
                    secondaryContext = null;

                // Before the push, secondaryContext is set to the enclosing group, or null at top
                // level. When the -12 case pops this marker, it becomes the just-closed sibling
                // again, and the next -10 compares against that.
                indentStack.push(grammarObject);
                break;
            }

            // -----------------------
            // Grammar Grouper End.
            // -----------------------

            case -12:
            {
                try
                {
                    // The popped marker is kept so the next sibling group can compare with it. Any
                    // exception from pop is caught and only logged, and secondaryContext keeps its
                    // old value.
                    secondaryContext = (IndentMarker) indentStack.pop();
                } catch (Exception eE)
                {
                    DebugUtils.println("Grammar Stack underrun !");
                }
                break;
            }

            // -----------------------
            // Grammar Grouper Reset.
            // -----------------------

            // Resets group data
            case -11:
            {
                // With secondaryContext null, the next -10 sees lastKind 0 and adds none of the
                // statement blank lines.
                secondaryContext = null;
                break;
            }

            // -----------------
            // Template Data
            // -----------------

            case -8:
            {
                // Keeps the payload comment as javaDocTarget and sets inJavaDoc. When
                // sortExceptionsInTemplates is on, the comment's exceptions are sorted first.
                javaDocTarget = (JavadocComment) token.payload;
                if (context.getBoolean("sortExceptionsInTemplates"))
                    javaDocTarget.sortExceptions();
                inJavaDoc = true;
                break;
            }

            // -----------
            // Text Token
            // -----------

            // Outputs the given text on the current line.
            case -100:
            {
                append(token);
                break;
            }

            // Adds a note string. Allows user notes.
            case -49:
            {
                // The token's own text is written first, and the note string follows it.
                append(token);

                // Adds the Jindent note string.
                dumpJindentNote(token);
                break;
            }

            // Adds a note string. Allows user notes.
            case -51:
            {
                append(token);

                // Adds the Convention note string.
                dumpConventionNote(token);
                break;
            }

            // ----------------------
            // Number & Braces Token
            // ----------------------

            // This token writes spaces indicated by the token value.
            case -41:
            {
                // Writes the number of spaces set as indentAfterRightBrace in the brace settings
                // carried by the token.
                appendSpaces((((BracesSetting) token.payload)).getNumber("indentAfterRightBrace"));
                break;
            }

            // This token writes space characters between initialisers and right braces.
            case -39:
            {
                final BracesSetting settings;
                settings = (BracesSetting) token.payload;
                // Passes both the right brace indent and the rightBraceNewLine switch, so
                // appendBraceSpaces decides between spacing and a new line.
                appendBraceSpaces(settings.getNumber("indentRightBrace"), settings.getBoolean("rightBraceNewLine"));
                break;
            }

            // Handles settings for left braces on the same line as initializers.
            case -3:
            {
                final BracesSetting settings;
                // Starts a new line only when the brace settings ask for the left brace on its own
                // line; otherwise the marker writes nothing.
                if ((settings = (BracesSetting) token.payload).getBoolean("leftBraceNewLine"))
                    appendNewLine();
                break;
            }

            // Handles settings for right braces on the same line as initializers.
            case -4:
            {
                final BracesSetting settings;
                if ((settings = (BracesSetting) token.payload).getBoolean("rightBraceNewLine"))
                    appendNewLine();
                break;
            }

            // Handles indentation for left hand side braces
            case -38:
            {
                final BracesSetting settings;
                settings = (BracesSetting) token.payload;
                // Mid-line, the brace gets indentLeftBrace spaces before it. At line start with
                // leftBraceNewLine, the indent grows instead, and the -111 token two links ahead
                // receives the same amount, so its later subtraction undoes the increase. If that
                // token has another kind, only a debug message is printed and the increase stays.
                // At line start without leftBraceNewLine nothing happens.
                if (!atLineStart)
                    appendSpaces(settings.getNumber("indentLeftBrace"));
                else if (atLineStart && settings.getBoolean("leftBraceNewLine"))
                {
                    currentIndent += settings.getNumber("indentLeftBrace");
                    if (token.next.next.kind == -111)
                        token.next.next.value = settings.getNumber("indentLeftBrace");
                    else
                        DebugUtils.println("Token _ILBLB tried to reference to a token which is not of kind _ILBLB_BACK !");
                }
                break;
            }

            // Handles indentation for cuddled left hand side braces.
            case -40:
            {
                final BracesSetting settings;
                settings = (BracesSetting) token.payload;

                //-- Indent
                appendSpaces(settings.getNumber("indentCuddledBraces"));
                break;
            }

            // ----------
            // Blank Line
            // ----------

            // Handle blank lines of several token ranges.
            case -203:
            {
                // token.value is the number of blank lines requested.
                appendBlankLines(token.value);
                break;
            }

            // ---------
            // New Line
            // ---------

            case -1:
            {
                appendNewLine();
                break;
            }

            // ---------------------
            // Line Feed Comment
            // ---------------------

            // Inserts a line feed.
            case -60:
            {
                // Prints a debug message and still writes the comment line break.
                DebugUtils.println("_COMMENT_LINE_FEED: This cannot be reached in extractTokens() !");
                appendCommentNewLine();
                break;
            }

            // End of file.
            case 0:
            {
                // Adds whole file section code templates.
                if (!context.tokenProducer.hasTrailingComment(token))
                {
                    // End of input. With no trailing comment, the footer template and its blank
                    // lines are written only when footerInsertionMode is not 0. With a trailing
                    // comment, that comment is written in the template's place, padded by the same
                    // before and after counts.
                    if (context.getFooterIndex("footerInsertionMode") != 0)
                    {
                        appendBlankLines
                                (
                                        context.getNumber( "blankLinesBeforeFooter" )
                                );

                        dumpFooterTemplate();

                        appendBlankLines
                                (
                                        context.getNumber( "blankLinesAfterFooter" )
                                );
                    }
                } else
                {
                    appendBlankLines
                            (
                                    context.getNumber( "blankLinesBeforeFooter" )
                            );

                    dumpSpecialTokens(token, true);

                    appendBlankLines
                            (
                                    context.getNumber( "blankLinesAfterFooter" )
                            );
                }

                break;
            }

            // Mirrors the end-of-input case for the header. A token with no special tokens gets
            // the header template if headerInsertionMode is not 0; otherwise its comments are
            // written between blankLinesBeforeHeader and blankLinesAfterHeader.
            case 4001:
            {
                // Adds whole file section code templates.
                if ((token).specialToken == null)
                {
                    if (context.getHeaderIndex("headerInsertionMode") != 0)
                    {
                        appendBlankLines
                                (
                                        context.getNumber( "blankLinesBeforeHeader" )
                                );

                        dumpHeaderTemplate();

                        appendBlankLines
                                (
                                        context.getNumber( "blankLinesAfterHeader" )
                                );
                    }
                } else
                {
                    appendBlankLines
                            (
                                    context.getNumber( "blankLinesBeforeHeader" )
                            );

                    dumpSpecialTokens(token, true);

                    appendBlankLines
                            (
                                    context.getNumber( "blankLinesAfterHeader" )
                            );
                }

                break;
            }

            default:
            {
                // dumpSpecialTokens section.
                final Token nextToken;
                int contextValue;

                // Any kind not listed above is written as code. nextToken is found first so that
                // its special tokens can be written right after this token.
                nextToken = TokenUtils.nextSignificant(token);
                contextValue = nestingContext == null ? 0 : nestingContext.getValue();

                // contextValue 0 means there is no enclosing grammar group. A token after a separating
                // comment, at top level or inside one of the listed kinds, starts new alignment groups
                // before it is written.
                if (context.tokenProducer.hasSeparatingComment(token)
                        && (contextValue == 1 || contextValue == 2 || contextValue == 6 || contextValue == 7 || contextValue == 8 || contextValue == 37 || TokenUtils.isWhitespaceType(contextValue) || contextValue == 13 || contextValue == 36 || contextValue == 21 || contextValue == 22 || contextValue == 23 || contextValue == 24 || contextValue == 0))
                {
                    // This breaks alignment at a separating comment, in the same way
                    // appendSeparatorLine does after a separator comment.
                    createNewAlignmentGroups();
                }

                //-- Dumps a single token
                if (keepTogether && token == tempToken)
                {
                    // clearAlignedComments runs in both branches before the special tokens are
                    // written. Only the range's first code token passes keepTogether on as true;
                    // every other token passes false.
                    context.tokenProducer.clearAlignedComments(token);
                    dumpSpecialTokens(token, true);
                } else
                {
                    context.tokenProducer.clearAlignedComments(token);
                    dumpSpecialTokens(token, false);
                }
                // A token with an empty image still has its special tokens written, but adds no
                // text.
                if( !token.image.equals("") )
                    append(token);
                // dumpSingleSpecialTokens writes the next code token's special tokens right after
                // this token.
                if (nextToken != null)
                    dumpSingleSpecialTokens(nextToken.specialToken);

                break;
            }
        }
    }

    /***
     * inserts line feeds inside initializer and block start and end braces.
     */
    @Override
    protected final void postModifyTokens()
    {
        // Walks the whole list from firstToken. A null endToken means the walk ends only when the
        // links run out.
        insertBlankLinesInBraces(firstToken, null);
    }

    /**
     * inserts line feeds inside initializer and block start and end braces.
     *
     * @param startToken
     * @param endToken
     */
    private void insertBlankLinesInBraces(final Token startToken, final Token endToken)
    {
        showMessages = true;

        Token token;
        token = startToken;

        // This is a do-while, so startToken is handled even when it equals endToken. The walk
        // stops before endToken otherwise, and at the end of the list.
        do
        {
            switch (token.kind)
            {
                case -55:
                {
                    final Token lbrace;
                    lbrace = token;

                    final Token rbrace;
                    // Each -55 is matched with the next -56 carrying the same value. Equal values
                    // pair the braces even when other brace pairs sit in between.
                    rbrace = TokenUtils.findNextMarker(lbrace, -56, lbrace.value);

                    // The inside is handled first by recursion, but only when it has at least two
                    // tokens between the braces.
                    if (lbrace.next != rbrace && lbrace.next != rbrace.previous)
                        insertBlankLinesInBraces(lbrace.next, rbrace.previous);

                    final Token nextToken;
                    nextToken = TokenUtils.nextSignificant(lbrace);

                    final int matchEnd;
                    // matchEnd is the line-break count between the braces minus one; matchStart is
                    // the count up to the first significant token minus one. Example: a count of 6
                    // gives matchEnd 5. A token is then inserted after the left brace when
                    // minLinesToInsertBlankLineAfterLeftBrace is 5 or less,
                    // noBlankLinesAfterLeftBrace is off and matchStart is 0 or less.
                    matchEnd = TokenUtils.countLineBreaks(lbrace, rbrace, -25) - 1;

                    final int matchStart;
                    matchStart = TokenUtils.countLineBreaks(lbrace, nextToken, -25) - 1;
                    final BracesSetting settings;

                    settings = (BracesSetting) lbrace.payload;
                    if ((matchEnd >= settings.getNumber("minLinesToInsertBlankLineAfterLeftBrace")) && !settings.getBoolean("noBlankLinesAfterLeftBrace") && (matchStart <= 0))
                        TokenUtils.insertAfter(lbrace);

                    final Token rb_prev;
                    final Token parentToken;
                    Token nextNextToken;
                    // rb_prev is the first significant token after the right brace. nextLineBreaks
                    // counts the breaks from the code token the right brace belongs to up to
                    // rb_prev, minus one.
                    rb_prev = TokenUtils.nextSignificant(rbrace);
                    parentToken = TokenUtils.parentCodeToken(rbrace);
                    nextNextToken = TokenUtils.nextSignificant(rb_prev);
                    final int nextLineBreaks;
                    nextLineBreaks = TokenUtils.countLineBreaks(parentToken, rb_prev, -25) - 1;
                    boolean match;

                    // A comma after rb_prev is skipped, so the same-line check looks at the token
                    // after it.
                    if ((nextNextToken != null) && nextNextToken.image.equals(","))
                        nextNextToken = TokenUtils.nextSignificant(nextNextToken);

                    // Inserting after the right brace needs matchEnd at least
                    // minLinesToInsertBlankLineBeforeRightBrace and nextLineBreaks of 0 or less.
                    // On top of that, either match must hold (the later token exists, has no line
                    // break before it and is not ";") or doNotInsertBeforeSingleRightBrace must be
                    // off.
                    if ((matchEnd >= settings.getNumber("minLinesToInsertBlankLineBeforeRightBrace")) && (nextLineBreaks <= 0) && ((match = ((nextNextToken != null) && (nextNextToken == null || !TokenUtils.containsLineBreak(rb_prev, nextNextToken, -25) && !nextNextToken.image.equals(";")))) || !settings.getBoolean("doNotInsertBeforeSingleRightBrace")))
                        TokenUtils.insertAfter(rbrace);

                    // Resumes after the right brace. The inside was already handled by the
                    // recursive call, so no pair is visited twice.
                    token = rbrace.next;
                    break;
                }

                default:
                    token = token.next;
                    break;
            }

        } while ((token != endToken) && (token != null));
    }

    /**
     * inserts line feeds inside initializer and block start and end braces.
     *
     * @param startToken
     * @return the token following the matching right brace.
     */
    private Token getCommentPrefix(final Token startToken)
    {
        // Runs the same steps as the -55 case of insertBlankLinesInBraces for the brace pair
        // starting at startToken and returns the token after the matching right brace. Unlike that
        // case, it recurses into the inside without first checking how many tokens it holds.
        final Token lbrace;
        lbrace = startToken;

        final Token rbrace;
        rbrace = TokenUtils.findNextMarker(lbrace, -56, lbrace.value);

        insertBlankLinesInBraces(lbrace.next, rbrace.previous);

        final Token nextToken;
        nextToken = TokenUtils.nextSignificant(lbrace);

        final int matchEnd;
        matchEnd = TokenUtils.countLineBreaks(lbrace, rbrace, -25) - 1;

        final int matchStart;
        matchStart = TokenUtils.countLineBreaks(lbrace, nextToken, -25) - 1;
        final BracesSetting settings;

        settings = (BracesSetting) lbrace.payload;
        if ((matchEnd >= settings.getNumber("minLinesToInsertBlankLineAfterLeftBrace")) && !settings.getBoolean("noBlankLinesAfterLeftBrace") && (matchStart <= 0))
            TokenUtils.insertAfter(lbrace);

        final Token rb_prev;
        final Token parentToken;
        Token nextNextToken;
        rb_prev = TokenUtils.nextSignificant(rbrace);
        parentToken = TokenUtils.parentCodeToken(rbrace);
        nextNextToken = TokenUtils.nextSignificant(rb_prev);
        final int nextLineBreaks;
        nextLineBreaks = TokenUtils.countLineBreaks(parentToken, rb_prev, -25) - 1;
        boolean match;

        if ((nextNextToken != null) && nextNextToken.image.equals(","))
            nextNextToken = TokenUtils.nextSignificant(nextNextToken);

        if ((matchEnd >= settings.getNumber("minLinesToInsertBlankLineBeforeRightBrace")) && (nextLineBreaks <= 0) && ((match = ((nextNextToken != null) && (nextNextToken == null || !TokenUtils.containsLineBreak(rb_prev, nextNextToken, -25) && !nextNextToken.image.equals(";")))) || !settings.getBoolean("doNotInsertBeforeSingleRightBrace")))
            TokenUtils.insertAfter(rbrace);

        return rbrace.next;
    }

    // Grammar Group Begin Handles.
    private void appendStatementBlankLines(IndentMarker grammarObject, Token tempToken)
    {
        final int lastKind;
        final int currentKind;

        final int grammarKind;
        // Follows the same steps as the -10 case of dumpToken, but takes the marker directly. It
        // may resolve kind 26, adds blank lines against secondaryContext, advances the counters
        // when the kinds call for it, and pushes the marker.
        grammarKind = grammarObject.getValue();

        if (grammarKind == 26)
            grammarObject.setValue(findNextGrammar(tempToken));

        lastKind = secondaryContext == null ? 0 : secondaryContext.getValue();
        currentKind = grammarObject == null ? 0 : grammarObject.getValue();

        //-- Single line statements
        if (lastKind != 0 && TokenUtils.isFormattableType(lastKind) && grammarObject.isModified())
            appendBlankLines
            (
                    context.getNumber( "blankLinesBeforeStatementsContainingBlocks" )
            );

        if (lastKind != 0 && currentKind == 9)
            appendBlankLines
                    (
                            context.getNumber( "blankLinesBeforeBreakStatements" )
                    );

        if (lastKind != 0 && currentKind == 10)
            appendBlankLines
                    (
                            context.getNumber( "blankLinesBeforeContinueStatements" )
                    );

        if (lastKind != 0 && currentKind == 12)
            appendBlankLines
                    (
                            context.getNumber( "blankLinesBeforeThrowStatements" )
                    );

        if (lastKind != 0 && currentKind == 11)
            appendBlankLines
                    (
                            context.getNumber( "blankLinesBeforeReturnStatements" )
                    );

        if (lastKind != 0 && currentKind == 35)
            appendBlankLines
                    (
                            context.getNumber( "blankLinesBetweenEnumElementsAndClassBody" )
                    );

        //-- Statements containing blocks.
        if (lastKind != 0 && TokenUtils.isFormattableType(lastKind) && secondaryContext.isModified())
            appendBlankLines
                    (
                            context.getNumber( "blankLinesAfterStatementsContainingBlocks" )
                    );

        //-- Between different statements
        if ((currentKind != lastKind)
                || ((currentKind != 1)
                && (currentKind != 2)
                && !TokenUtils.isWhitespaceType(currentKind)
                && (currentKind != 13)
                && (currentKind != 36)
                && (currentKind != 21)
                && (currentKind != 22)
                && (currentKind != 23)
                && (currentKind != 24)))
        {
            chunkCounter++;
            blockGroupCounter++;
            separatorCounter++;

            //-- Between different statements
            if ((currentKind != lastKind)
                    && TokenUtils.isFormattableType(lastKind)
                    && !TokenUtils.isWhitespaceType(lastKind)
                    && TokenUtils.isFormattableType(currentKind)
                    && !TokenUtils.isWhitespaceType(currentKind)
                    && !grammarObject.isModified()
                    && !secondaryContext.isModified())
                appendBlankLines
                        (
                                context.getNumber( "blankLinesBetweenDifferentStatements" )
                        );

            //-- Local Variables
            if (lastKind != 0 && currentKind == 13)
                appendBlankLines
                        (
                                context.getNumber( "blankLinesBeforeLocalVariables" )
                        );

            if (lastKind == 13)
                appendBlankLines
                        (
                                context.getNumber( "blankLinesAfterLocalVariables" )
                        );
        }

        //-- Sets the previous statement kind.
        if (!indentStack.empty())
            secondaryContext = (IndentMarker) indentStack.peek();
        else
            secondaryContext = null;

        indentStack.push(grammarObject);
    }

    private static int maxOf(final int val1, final int val2)
    {
        // On a tie, val2 is returned, which has the same value.
        if (val1 > val2)
            return val1;
        else
            return val2;
    }

    private void popGrammar()
    {
        try
        {
            // Same as the -12 case: the popped marker becomes secondaryContext, and an empty stack
            // is only logged.
            secondaryContext = (IndentMarker) indentStack.pop();
        } catch (Exception eE)
        {
            DebugUtils.println("Grammar Stack underrun !");
        }
    }

    // Opens a group and counts a new alignment group unless the kind repeats.
    private void isCommentToken(final int index)
    {
        final int commentIndex;
        commentIndex = index;

        // alignmentCounter is the depth of open groups. Only the outermost group, opened while
        // nestingLevel is 0, records its kind in nestingLevel and its depth in indentIndex. Groups
        // opened inside it change only the depth.
        alignmentCounter++;
        if (nestingLevel == 0)
        {
            nestingLevel = commentIndex;
            indentIndex = alignmentCounter;
            // alignmentGroupIndex advances unless the kind equals sectionCount, the kind of the
            // outermost group that closed last, and is one of the listed kinds. Two kind-13 groups
            // in a row share an index, while 13 after 9 starts a new one.
            if ((nestingLevel == sectionCount) && (nestingLevel == 1 || nestingLevel == 2 || nestingLevel == 6 || nestingLevel == 7 || nestingLevel == 37 || TokenUtils.isWhitespaceType(nestingLevel) || nestingLevel == 13 || nestingLevel == 36 || nestingLevel == 21 || nestingLevel == 22 || nestingLevel == 23 || nestingLevel == 24))
                // Maintains the sequence of element groups.
                ;
            else
                alignmentGroupIndex++;
        }
    }


    // Group Sub Handles.
    private void leaveGroup()
    {
        // The outermost group closes only when the depth is back at the level isCommentToken
        // recorded. Its kind is then kept in sectionCount for the next comparison, and the depth
        // always drops by one.
        if (alignmentCounter == indentIndex && nestingLevel != 0)
        {
            sectionCount = nestingLevel;
            nestingLevel = 0;
            indentIndex = 0;
        }
        alignmentCounter--;
    }

    // Group Sub Handles.
    private void resetPreviousKind()
    {
        // The next outermost group is then compared against 0 instead of the last closed kind.
        sectionCount = 0;
    }

    //================================================================================
    // Alignment around line wrapping.
    //================================================================================
    @Override
    protected final void alignAndRefreshGroupsBeforeLineWrapping()
    {
        // applySettings runs before and after each calculateIndentGroupMaximum. Groups 1, 2 and 3
        // are done before line wrapping, using the same group numbers the -16 case uses when it
        // adds tokens.
        context.tokenProducer.applySettings(context);

        // Aligns declarations.
        calculateIndentGroupMaximum
                (
                        1,
                        context.getBoolean( "alignDeclarations" ),
                        context.getBoolean( "indentDeclarationsByTabs" )
                );

        context.tokenProducer.applySettings(context);

        // Aligns assignments.
        calculateIndentGroupMaximum
                (
                        2,
                        context.getBoolean( "alignAssignments" ),
                        context.getBoolean( "indentAssignmentsByTabs" )
                );

        context.tokenProducer.applySettings(context);

        // Aligns annotation defaults.
        calculateIndentGroupMaximum
                (
                        3,
                        context.getBoolean( "alignAnnotationDefaults" ),
                        context.getBoolean( "indentAnnotationDefaultsByTabs" )
                );

        context.tokenProducer.applySettings(context);
    }

    @Override
    protected final void alignAndRefreshGroupsAfterLineWrapping()
    {
        // Parameter declarations (group 4) and comments (group 0) are aligned after line wrapping,
        // again with applySettings around each step.
        context.tokenProducer.applySettings(context);

        calculateIndentGroupMaximum
                (
                        4,
                        context.getBoolean( "alignParameterDeclarations" ),
                        context.getBoolean( "indentParameterDeclarationsByTabs" )
                );

        context.tokenProducer.applySettings(context);

        calculateIndentGroupMaximum
                (
                        0,
                        context.getBoolean( "alignComments" ),
                        context.getBoolean( "indentCommentsByTabs" )
                );

        context.tokenProducer.applySettings(context);
    }


    /**
     * The answer depends on the kind of the group's first token, and each kind has its own tab
     * setting. A kind -28 group uses tabs only when indentGroup is above 0.
     */
    @Override
    protected final boolean indentByTabs(final int indentGroup, final Token firstGroupToken)
    {
        // Groups whose alignment is done with tabs.
        if (
                (firstGroupToken.kind == -28 && context.getBoolean("indentCommentsByTabs") && indentGroup > 0)
                        || (firstGroupToken.kind == 5000 && context.getBoolean("indentDeclarationsByTabs"))
                        || (firstGroupToken.kind == 5001 && context.getBoolean("indentAssignmentsByTabs"))
                        || (firstGroupToken.kind == 5005 && context.getBoolean("indentAnnotationDefaultsByTabs"))
                        || (firstGroupToken.kind == 5006 && context.getBoolean("indentParameterDeclarationsByTabs"))
                )
            return true;
        // Every other first-token kind, and every listed kind whose setting is off, is aligned
        // without tabs.
        return false;

    }

    @Override
    protected final String[] getSupportedCommentPrefixes()
    {
        return new String[]{"/**", "//", "/*"};
    }
}
