package jindent.formatter;

import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;
import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.lexer.ParamTag;
import jindent.java.AnnotationSpacingData;
import jindent.java.tree.ConstructorDeclaration;
import jindent.java.tree.MethodDeclaration;
import jindent.java.tree.ParameterizedDeclaration;
import jindent.settings.BracesSetting;

/**
 * Parses method and constructor declarations, emitting formatting tokens, wrap points and javadoc
 * data as it consumes input tokens.
 */
public final class JavaTokenProducer extends AbstractTokenProducer implements TokenProducer
{
    private Token currentToken;
    /**
     * -1 means the next kind has not been read yet; each switch then calls nextTokenKind() instead
     * of using the cached value.
     */
    private int currentKind;

    private MethodDeclaration parseMethodDeclaration(boolean inClassOrInterface) throws ParseException
    {
        MethodDeclaration methodDecl       = new MethodDeclaration();
        JavadocComment    javadoc          = new JavadocComment();
        StyleFlags        flags            = new StyleFlags();
        context.getBracesSetting("methodConstructorBraceStyle");
        context.getBracesSetting("tryCatchBraceStyle");
        AlignCollection align           = new AlignCollection();
        // With wrapLines off each wrap index is 3. That value matches none of the 1, 2 or 0
        // branches below, so no wrap point is added.
        final int throwsWrap      = (context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapThrows") : 3);
        final int returnTypeWrap  = (context.getBoolean("wrapLines")
                ? context.getWrappingIndex("wrapAfterMethodDeclarationReturnTypes") : 3);
        final int modifiersWrap   = (context.getBoolean("wrapLines")
                ? context.getWrappingIndex("wrapAfterMethodConstructorDeclarationModifiers") : 3);
        final boolean baseSimpleStatus = isSimpleStatement();
        // The base indent is 7 for a simple statement and 6 otherwise. It is passed to
        // setDeclarationType and to the throws indent check.
        final int     baseIndent       = (baseSimpleStatus ? 7 : 6);
        AnnotationSpacingData startAnnotations = null;
        Token                 startToken       = tokenAt(1);
        beginDeclaration(startToken);
        setDeclarationType(baseIndent);
        methodDecl.setStart(currentToken, endOffset());
        resetState();
        adjustIndent(-100);
        // methodStart is taken after the state reset and indent adjustment. The generated javadoc
        // is later attached at this token.
        Token                 methodStart      = currentToken;
        javadoc.setTopLines(context.getStringArray("javaDocMethodTop"));
        javadoc.setParamLines(context.getStringArray("javaDocMethodParam"));
        javadoc.setParamSeparatorLines(context.getStringArray("javaDocMethodParamSeparator"));
        javadoc.setReturnLines(context.getStringArray("javaDocMethodReturn"));
        javadoc.setExceptionLines(context.getStringArray("javaDocMethodException"));
        javadoc.setExceptionSeparatorLines(context.getStringArray("javaDocMethodExceptionSeparator"));
        javadoc.setBottomLines(context.getStringArray("javaDocMethodBottom"));
        boolean createJavadoc = context.getBoolean("createFriendlyMethodJavaDocs");
        if (startsMethodModifiers(1))
        {
            // Runs at least once because startsMethodModifiers was true. It ends when
            // hasMoreModifiers reports no further modifier or annotation.
            for (;;)
            {
                if (isAnnotationStart(1))
                {
                    startAnnotations = parseAnnotations(false);
                    skipWhitespace();
                    flags.addFlags(4096);
                }
                else
                {
                    // each modifier keyword is recorded as a flag bit
                    switch (currentKind == -1 ? nextTokenKind() : currentKind)
                    {
                    case 14:
                        consumeToken(14);
                        skipWhitespace();
                        flags.addFlags(1024);
                        break;

                    case 23:
                        consumeToken(23);
                        skipWhitespace();
                        flags.addFlags(8192);
                        break;

                    case 29:
                        consumeToken(29);
                        skipWhitespace();
                        flags.addFlags(16);
                        break;

                    case 41:
                        consumeToken(41);
                        skipWhitespace();
                        flags.addFlags(256);
                        break;

                    case 45:
                        consumeToken(45);
                        skipWhitespace();
                        // Each access modifier overwrites createJavadoc, so the last one read
                        // decides. With none, the friendly-method setting stays.
                        createJavadoc = context.getBoolean("createPrivateMethodJavaDocs");
                        flags.addFlags(2);
                        break;

                    case 46:
                        consumeToken(46);
                        skipWhitespace();
                        createJavadoc = context.getBoolean("createProtectedMethodJavaDocs");
                        flags.addFlags(4);
                        break;

                    case 47:
                        consumeToken(47);
                        skipWhitespace();
                        createJavadoc = context.getBoolean("createPublicMethodJavaDocs");
                        flags.addFlags(1);
                        break;

                    case 50:
                        consumeToken(50);
                        skipWhitespace();
                        flags.addFlags(8);
                        break;

                    case 53:
                        consumeToken(53);
                        skipWhitespace();
                        flags.addFlags(32);
                        break;

                    case 63:
                        consumeToken(63);
                        skipWhitespace();
                        flags.addFlags(2048);
                        break;

                    // Any other token kind inside the modifier run is consumed as -1 and aborts
                    // the declaration with a ParseException.
                    default:
                        consumeToken(-1);
                        throw new ParseException();

                    }
                }
                if (!hasMoreModifiers(1))
                {
                    break;
                }
            }

            // The modifier wrap is added once, after the whole modifier run. 1 adds a plain indent
            // token at startToken; 2 and 0 add a WrapToken with mode 2 or mode 3, offset 0 from
            // startToken.
            if (modifiersWrap == 1)
            {
                addIndentToken(0, 0, startToken);
            }
            else if (modifiersWrap == 2 || modifiersWrap == 0)
            {
                WrapToken wrap = new WrapToken(context);
                if (modifiersWrap == 0)
                {
                    wrap.mode = 3;
                }
                else
                {
                    wrap.mode = 2;
                }
                wrap.setReferenceToken(startToken);
                wrap.setReferenceOffset(0);
                wrap.setCollection(align);
                registerWrap(wrap);
                align.addToken(wrap);
            }
        }
        methodDecl.setModifiers(flags);
        // Paired with setIndentLevel(-1) after the return type, so the raised level covers only
        // the javadoc, annotations and result type.
        setIndentLevel(1);
        switch (currentKind == -1 ? nextTokenKind() : currentKind)
        {
        case 89:
            formatJavadoc(javadoc);
            skipWhitespace();
            break;

        default:
            break;
        }
        if (hasReturnTypeAnnotation(1))
        {
            parseAnnotations(true);
        }
        skipWhitespace();
        String result = parseResultType();
        skipWhitespace();
        if (returnTypeWrap == 1)
        {
            addIndentToken(0, 0, startToken);
        }
        else if (returnTypeWrap == 2 || returnTypeWrap == 0)
        {
            WrapToken wrap1 = new WrapToken(context);
            if (returnTypeWrap == 0)
            {
                wrap1.mode = 3;
            }
            else
            {
                wrap1.mode = 2;
            }
            wrap1.setReferenceToken(startToken);
            wrap1.setReferenceOffset(0);
            wrap1.setCollection(align);
            registerWrap(wrap1);
            align.addToken(wrap1);
        }
        setIndentLevel(-1);
        // The text of this consumed token becomes the name in both the javadoc and the
        // declaration.
        Token startParen = consumeToken(73);
        addSpace(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
        javadoc.setKind("method");
        javadoc.setName(startParen.text);
        methodDecl.setName(startParen.text);
        parseFormalParameters(align, startToken, javadoc, methodDecl, baseSimpleStatus);
        if ((tokenAt(1)).text.equals("["))
        {
            addSpace(context.getBoolean("spaceBeforeBrackets"));
        }
        while (hasNextDimension(1))
        {
            if (isDimensionAnnotation(1))
            {
                parseAnnotations(false);
                skipWhitespace();
            }
            consumeToken(80);
            addPadding(context.getBoolean("paddingBrackets"));
            closePadding(context.getBoolean("paddingBrackets"));
            consumeToken(81);
            // Each bracket pair after the parameter list adds "[]" to the return type, so "int"
            // with two pairs becomes "int[][]". The javadoc gets the type only after this loop.
            result = result + "[]";
        }
        javadoc.setReturnType(result);
        methodDecl.setReturnType(result);
        switch (currentKind == -1 ? nextTokenKind() : currentKind)
        {
        case 56:
            skipWhitespace();
            setIndentLevel(1);
            if (throwsWrap == 1)
            {
                addIndentValue(10, context.getNumber("indentWrappedThrows"));
            }
            else if (throwsWrap == 2 || throwsWrap == 0)
            {
                WrapToken wrap1 = new WrapToken(context);
                if (throwsWrap == 0)
                {
                    wrap1.mode = 3;
                }
                else
                {
                    wrap1.mode = 2;
                }
                wrap1.setReferenceToken(startToken);
                // An indentWrappedThrows value that isWithinIndent rejects against baseIndent is
                // replaced by alternativeIndent.
                if (IndentCalculator.isWithinIndent(context, context.getNumber("indentWrappedThrows"), baseIndent))
                {
                    wrap1.setReferenceOffset(context.getNumber("alternativeIndent"));
                }
                else
                {
                    wrap1.setReferenceOffset(context.getNumber("indentWrappedThrows"));
                }
                wrap1.setCollection(align);
                registerWrap(wrap1);
                align.addToken(wrap1);
            }
            consumeToken(56);
            skipWhitespace();
            parseThrowsClause(align, javadoc);
            setIndentLevel(-1);
            break;

        default:
            break;
        }
        switch (currentKind == -1 ? nextTokenKind() : currentKind)
        {
        // Both a block body and a bodiless declaration end with adjustIndent(-1). Any other kind
        // is a ParseException.
        case 78:
            parseBlockBody();
            adjustIndent(-1);
            break;
        case 82:
            addSpace(context.getBoolean("spaceBeforeSemicolons"));
            consumeSemicolons();
            adjustIndent(-1);
            break;
        default:
            consumeToken(-1);
            throw new ParseException();

        }
        // Javadoc for an override is skipped only when the setting is on. It also needs
        // annotations from the modifier loop. startAnnotations is overwritten by each group there,
        // so only the group parsed last is checked.
        boolean hasOverride = context.getBoolean("doNotCreateJavaDocsForOverrideAnnotation") && startAnnotations != null
                && startAnnotations.isOverride();
        if (createJavadoc && inClassOrInterface && !hasOverride)
        {
            addJavadoc(methodStart, -8, 0, javadoc);
        }
        // The node is closed, flushed and finished before it is added, and the end position is
        // recorded only after addNode.
        closeNode();
        flushNode();
        finishNode();
        addNode("MethodDeclaration", methodDecl);
        methodDecl.setEnd(currentToken, endOffset());
        return methodDecl;
    }

    /**
     * Formats the parameter list from the opening to the closing parenthesis. Each parameter is
     * recorded in javadoc and paramDecl when they are not null.
     */
    private void parseFormalParameters(AlignCollection align, Token declStart, JavadocComment javadoc,
            ParameterizedDeclaration paramDecl, boolean simpleStatus) throws ParseException
    {
        final int lpWrap   = (context.getBoolean("wrapLines")
                ? context.getWrappingIndex("wrapBeforeLeftParenthesisOfMethodConstructorDeclarations") : 3);
        final int lpIndent = context
                .getNumber("indentWrappedLeftParenthesisOfMethodConstructorDeclarations");
        final int fpWrap   = (context.getBoolean("wrapLines")
                ? context.getWrappingIndex("wrapFirstParameterOfMethodConstructorDeclarations") : 3);
        final int fpIndent = context
                .getNumber("indentWrappedFirstParameterOfMethodConstructorDeclarations");
        final int paramsWrap      = (context.getBoolean("wrapLines")
                ? context.getWrappingIndex("wrapParametersOfMethodConstructorDeclarations") : 3);
        // Wrap index 0 for the parameters makes parseParameter set flag 4 before every parameter
        // name.
        final boolean  wrapAll          = paramsWrap == 0;
        final int rpWrap   = (context.getBoolean("wrapLines")
                ? context.getWrappingIndex("wrapBeforeRightParenthesisOfMethodConstructorDeclarations") : 3);
        final int rpIndent = context
                .getNumber("indentWrappedRightParenthesisOfMethodConstructorDeclarations");
        // When the token after next is ")", the parentheses are empty and no wrap before the
        // opening parenthesis is added.
        if (!((tokenAt(2)).text.equals(")")))
        {
            if (lpWrap == 1)
            {
                addIndentToken(0, lpIndent, declStart);
            }
            else if (lpWrap == 2 || lpWrap == 0)
            {
                WrapToken wrap = new WrapToken(context);
                if (lpWrap == 0)
                {
                    wrap.mode = 3;
                }
                else
                {
                    wrap.mode = 2;
                }
                wrap.setReferenceToken(declStart);
                wrap.setReferenceOffset(lpIndent);
                wrap.setCollection(align);
                registerWrap(wrap);
                align.addToken(wrap);
            }
        }
        consumeToken(76);
        addPadding(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
        if (hasParameterList(1))
        {
            setIndentLevel(1);
            if (fpWrap == 1)
            {
                addIndentValue(14, fpIndent);
            }
            else if (fpWrap == 2 || fpWrap == 0)
            {
                WrapToken wrap = new WrapToken(context);
                if (fpWrap == 0)
                {
                    wrap.mode = 3;
                }
                else
                {
                    wrap.mode = 2;
                }
                wrap.setReferenceToken(declStart);
                // This base of 7 or 6 is chosen as in parseMethodDeclaration. A constructor's own
                // base of 37 or 8 reaches only its throws check, not this one.
                int baseIndent;
                if (simpleStatus)
                {
                    baseIndent = 7;
                }
                else
                {
                    baseIndent = 6;
                }
                // An indentWrappedFirstParameter value that isWithinIndent rejects against the
                // base is replaced by alternativeIndent.
                if (IndentCalculator.isWithinIndent(context, fpIndent, baseIndent))
                {
                    wrap.setReferenceOffset(context.getNumber("alternativeIndent"));
                }
                else
                {
                    wrap.setReferenceOffset(fpIndent);
                }
                wrap.setCollection(align);
                registerWrap(wrap);
                align.addToken(wrap);
            }
            Token firstParamStart = tokenAt(1);
            // Depth 8 marked here is the level that addIndentLevelOnly(8) uses before each later
            // parameter.
            markDepth(8);
            parseParameter(javadoc, wrapAll, paramDecl);
            paramsloop: for (;;)
            {
                switch (currentKind == -1 ? nextTokenKind() : currentKind)
                {
                case 83:
                    addSpace(context.getBoolean("spaceBeforeCommas"));
                    consumeToken(83);
                    addSpace(context.getBoolean("spaceAfterCommas"));
                    if (paramsWrap == 1)
                    {
                        addIndentLevelOnly(8);
                    }
                    else if (paramsWrap == 2 || paramsWrap == 0)
                    {
                        WrapToken wrap = new WrapToken(context);
                        if (paramsWrap == 0)
                        {
                            wrap.mode = 3;
                        }
                        else
                        {
                            wrap.mode = 2;
                        }
                        // Every later parameter wraps relative to the first parameter's token at
                        // offset 0, so wrapped parameters line up under the first.
                        wrap.setReferenceToken(firstParamStart);
                        wrap.setReferenceOffset(0);
                        wrap.setCollection(align);
                        registerWrap(wrap);
                        align.addToken(wrap);
                    }
                    parseParameter(javadoc, wrapAll, paramDecl);
                    break;
                default:
                    break paramsloop;

                }

            }

            // The wrap before the closing parenthesis is only considered when a parameter list is
            // present.
            if (rpWrap == 1)
            {
                addIndentToken(0, rpIndent, declStart);
            }
            else if (rpWrap == 2 || rpWrap == 0)
            {
                WrapToken wrap = new WrapToken(context);
                if (rpWrap == 0)
                {
                    wrap.mode = 3;
                }
                else
                {
                    wrap.mode = 2;
                }
                wrap.setReferenceToken(declStart);
                wrap.setReferenceOffset(rpIndent);
                wrap.setCollection(align);
                registerWrap(wrap);
                align.addToken(wrap);
            }
            setIndentLevel(-1);
        }
        // Closing padding always mirrors the addPadding after the opening parenthesis, even for an
        // empty list.
        closePadding(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
        consumeToken(77);
    }

    private void parseParameter(JavadocComment javadoc, boolean wrapAll, ParameterizedDeclaration paramDecl) throws ParseException
    {
        // Only annotations and kind 29 are accepted before a parameter type; anything else throws.
        while (hasParamModifier(1))
        {
            if (isParamAnnotation(1))
            {
                parseAnnotations(true);
                skipWhitespace();
            }
            else
            {
                switch (currentKind == -1 ? nextTokenKind() : currentKind)
                {
                case 29:
                    consumeToken(29);
                    skipWhitespace();
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();

                }
            }
        }
        String type;
        switch (currentKind == -1 ? nextTokenKind() : currentKind)
        {
        case 15:
        case 17:
        case 20:
        case 25:
        case 31:
        case 38:
        case 40:
        case 49:
            type = parsePrimitiveType();
            break;
        case 73:
            type = parseTypeName();
            break;

        default:
            consumeToken(-1);
            throw new ParseException();

        }
        // The space goes into the type text as well, so the javadoc and declaration type match the
        // formatted spacing, e.g. "int []".
        if (tokenAt(1).text.equals("["))
        {
            addSpace(context.getBoolean("spaceBeforeBracketsInTypes"));
            if (context.getBoolean("spaceBeforeBracketsInTypes"))
            {
                type = type + " ";
            }
        }
        while (hasArrayDimension(1))
        {
            if (isArrayDimAnnotation(1))
            {
                parseAnnotations(false);
                skipWhitespace();
            }
            consumeToken(80);
            addPadding(context.getBoolean("paddingBrackets"));
            closePadding(context.getBoolean("paddingBrackets"));
            consumeToken(81);
            type = type + "[]";
        }
        // The ellipsis is formatted but not added to the type text given to the javadoc or
        // declaration.
        if (hasEllipsis(1))
        {
            if (isEllipsisAnnotation(1))
            {
                parseAnnotations(true);
                skipWhitespace();
            }
            addSpace(context.getBoolean("spaceBeforeEllipses"));
            consumeToken(85);
        }
        skipWhitespace();
        // Flag 4 is set just before the name token, so with wrap-all each parameter name carries
        // it.
        if (wrapAll)
        {
            setFlags(4);
        }
        Token nameToken = consumeToken(73);
        nameToken.kind = 5006;
        String paramName = nameToken.text;
        if (tokenAt(1).text.equals("["))
        {
            addSpace(context.getBoolean("spaceBeforeBrackets"));
        }
        while (hasTrailingDimension(1))
        {
            if (isTrailingAnnotation(1))
            {
                parseAnnotations(true);
                skipWhitespace();
            }
            consumeToken(80);
            addPadding(context.getBoolean("paddingBrackets"));
            closePadding(context.getBoolean("paddingBrackets"));
            consumeToken(81);
            paramName = paramName + "[]";
        }
        // brackets written after the parameter name belong to its type
        int idx = paramName.indexOf("[");
        if (idx != -1)
        {
            if (context.getBoolean("spaceBeforeBracketsInTypes"))
            {
                type = type + " ";
            }
            type = type + paramName.substring(idx, paramName.length());
            paramName = paramName.substring(0, idx);
        }
        // Either target may be null, and each is filled only when present.
        if (javadoc != null)
        {
            javadoc.addTag(new ParamTag(paramName, type));
        }
        if (paramDecl != null)
        {
            paramDecl.addParameter(type, paramName);
        }
    }

    /**
     * Parses optional modifiers and annotations, then one or more class types separated by kind
     * 108, then a final kind 73 token.
     */
    private void parseThrowsList() throws ParseException
    {
        setIndentLevel(1);
        markDepth(11);
        while (hasCatchModifier(1))
        {
            if (isCatchAnnotation(1))
            {
                parseAnnotations(true);
                skipWhitespace();
            }
            else
            {
                switch (currentKind == -1 ? nextTokenKind() : currentKind)
                {
                case 29:
                    consumeToken(29);
                    skipWhitespace();
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();

                }
            }
        }
        parseClassType();
        exceptionloop: for (;;)
        {
            switch (currentKind == -1 ? nextTokenKind() : currentKind)
            {
            case 108:
                addPadding(context.getBoolean("paddingExceptionMultiCatchOperators"));
                // Depth 11 matches the markDepth(11) at the start, so each type after a separator
                // indents to that level.
                addIndentLevelOnly(11);
                consumeToken(108);
                closePadding(context.getBoolean("paddingExceptionMultiCatchOperators"));
                parseClassType();
                break;
            default:
                break exceptionloop;

            }

        }

        // The level is lowered before the final token, so the trailing kind 73 token sits outside
        // the raised level.
        setIndentLevel(-1);
        skipWhitespace();
        consumeToken(73);
    }

    /**
     * Skips access modifiers and annotations with no whitespace handling. A javadoc found here is
     * formatted with no collected data.
     */
    private void parseMemberHeader() throws ParseException
    {
        for (;;)
        {
            if (hasMemberModifier(1))
            {
                if (isMemberAnnotation(1))
                {
                    parseAnnotations(false);
                }
                else
                {
                    switch (currentKind == -1 ? nextTokenKind() : currentKind)
                    {
                    case 45:
                        consumeToken(45);
                        break;
                    case 46:
                        consumeToken(46);
                        break;
                    case 47:
                        consumeToken(47);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();

                    }
                }
            }
            else
            {
                break;
            }
        }

        switch (currentKind == -1 ? nextTokenKind() : currentKind)
        {
        case 89:
            formatJavadoc((JavadocComment) null);
            break;

        default:
            break;
        }
        consumeToken(73);
        switch (currentKind == -1 ? nextTokenKind() : currentKind)
        {
        case 89:
            // A kind 89 token after the name is closed here rather than formatted.
            consumeJavadocEnd();
            break;

        default:
            break;
        }
        consumeToken(76);
    }

    private ConstructorDeclaration parseConstructorDeclaration(boolean inClassOrInterface) throws ParseException
    {
        ConstructorDeclaration ctorDecl       = new ConstructorDeclaration();
        StyleFlags             flags          = new StyleFlags();
        JavadocComment         javadoc        = new JavadocComment();
        BracesSetting          bracesForBlock = context.getBracesSetting("blockBraceStyle");
        BracesSetting          bracesForCtor  = context
                .getBracesSetting("methodConstructorBraceStyle");
        AlignCollection        align          = new AlignCollection();
        final int              throwsWrap     = (context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapThrows")
                : 3);
        final int              modifiersWrap  = (context.getBoolean("wrapLines")
                ? context.getWrappingIndex("wrapAfterMethodConstructorDeclarationModifiers") : 3);
        final boolean          baseSimpleStatus = isSimpleStatement();
        // The base indent is 37 for a simple statement and 8 otherwise, unlike the method's 7 and
        // 6.
        final int              baseIndent     = (baseSimpleStatus ? 37 : 8);
        Token                  startToken     = tokenAt(1);
        beginDeclaration(startToken);
        setDeclarationType(baseIndent);
        ctorDecl.setStart(currentToken, endOffset());
        resetState();
        adjustIndent(-100);
        Token  ctorStart     = currentToken;
        javadoc.setTopLines(context.getStringArray("javaDocConstructorTop"));
        javadoc.setParamLines(context.getStringArray("javaDocConstructorParam"));
        javadoc.setParamSeparatorLines(context.getStringArray("javaDocConstructorParamSeparator"));
        javadoc.setExceptionLines(context.getStringArray("javaDocConstructorException"));
        javadoc.setExceptionSeparatorLines(context.getStringArray("javaDocConstructorExceptionSeparator"));
        javadoc.setBottomLines(context.getStringArray("javaDocConstructorBottom"));
        boolean createJavadoc = context.getBoolean("createFriendlyConstructorJavaDocs");
        if (hasConstructorModifiers(1))
        {
            for (;;)
            {
                if (isConstructorAnnotation(1))
                {
                    parseAnnotations(false);
                    skipWhitespace();
                    flags.addFlags(4096);
                }
                else
                {
                    switch (currentKind == -1 ? nextTokenKind() : currentKind)
                    {
                    case 45:
                        consumeToken(45);
                        skipWhitespace();
                        createJavadoc = context.getBoolean("createPrivateConstructorJavaDocs");
                        flags.addFlags(2);
                        break;

                    case 46:
                        consumeToken(46);
                        skipWhitespace();
                        createJavadoc = context.getBoolean("createProtectedConstructorJavaDocs");
                        flags.addFlags(4);
                        break;

                    case 47:
                        consumeToken(47);
                        skipWhitespace();
                        createJavadoc = context.getBoolean("createPublicConstructorJavaDocs");
                        flags.addFlags(1);
                        break;

                    default:
                        consumeToken(-1);
                        throw new ParseException();

                    }
                }
                if (!hasMoreConstructorModifiers(1))
                {
                    break;
                }
            }

            if (modifiersWrap == 1)
            {
                addIndentToken(0, 0, startToken);
            }
            else if (modifiersWrap == 2 || modifiersWrap == 0)
            {
                WrapToken wrap = new WrapToken(context);
                if (modifiersWrap == 0)
                {
                    wrap.mode = 3;
                }
                else
                {
                    wrap.mode = 2;
                }
                wrap.setReferenceToken(startToken);
                wrap.setReferenceOffset(0);
                wrap.setCollection(align);
                registerWrap(wrap);
                align.addToken(wrap);
            }
        }
        ctorDecl.setModifiers(flags);
        // A kind 89 token before or after the constructor name goes into the same javadoc object.
        switch (currentKind == -1 ? nextTokenKind() : currentKind)
        {
        case 89:
            formatJavadoc(javadoc);
            break;

        default:
            break;
        }
        Token startParen = consumeToken(73);
        switch (currentKind == -1 ? nextTokenKind() : currentKind)
        {
        case 89:
            formatJavadoc(javadoc);
            break;

        default:
            break;
        }
        javadoc.setKind("constructor");
        javadoc.setName(startParen.text);
        addSpace(context.getBoolean("spaceBeforeMethodConstructorDeclarationParentheses"));
        parseFormalParameters(align, startToken, javadoc, ctorDecl, baseSimpleStatus);
        switch (currentKind == -1 ? nextTokenKind() : currentKind)
        {
        case 56:
            skipWhitespace();
            setIndentLevel(1);
            if (throwsWrap == 1)
            {
                // Unlike the method case, which uses indentWrappedThrows, the plain indent before
                // a constructor's throws uses indentSize.
                addIndentValue(10, context.getNumber("indentSize"));
            }
            else if (throwsWrap == 2 || throwsWrap == 0)
            {
                WrapToken wrap1 = new WrapToken(context);
                if (throwsWrap == 0)
                {
                    wrap1.mode = 3;
                }
                else
                {
                    wrap1.mode = 2;
                }
                wrap1.setReferenceToken(startToken);
                if (IndentCalculator.isWithinIndent(context, context.getNumber("indentWrappedThrows"), baseIndent))
                {
                    wrap1.setReferenceOffset(context.getNumber("alternativeIndent"));
                }
                else
                {
                    wrap1.setReferenceOffset(context.getNumber("indentWrappedThrows"));
                }
                wrap1.setCollection(align);
                registerWrap(wrap1);
                align.addToken(wrap1);
            }
            consumeToken(56);
            skipWhitespace();
            parseThrowsClause(align, javadoc);
            setIndentLevel(-1);
            break;

        default:
            break;
        }
        // With an aligned chain the body goes to formatBody; otherwise braces, any leading
        // invocation and nested blocks are emitted here.
        if (hasAlignedChain(Integer.MAX_VALUE))
        {
            formatBody(bracesForCtor);
        }
        else
        {
            switch (currentKind == -1 ? nextTokenKind() : currentKind)
            {
            case 78:
            {
                // The brace tokens -3 and -38 come before the opening brace is consumed, and -111
                // after it. openBraces then starts the body.
                addBraceToken(-3, 0, bracesForCtor);
                addBraceToken(-38, 0, bracesForCtor);
                consumeToken(78);
                addBraceToken(-111, 0, bracesForCtor);
                openBraces(bracesForCtor);
                closeSection();
                addValueToken(-6, context.getNumber("indentSize"), (Object) null);
                adjustIndent(-1);
                if (hasChainStart(Integer.MAX_VALUE))
                {
                    // explicit constructor invocation at the start of the body
                    JavaTokenProducer producer = this;
                    beginDeclaration(producer.tokenAt(1));
                    producer.setDeclarationType(24);
                    producer.setMarkerDepth(24);
                    // A qualifying primary expression before the invocation is parsed first and
                    // followed by the kind 84 token.
                    if (producer.hasTrailingSpace(Integer.MAX_VALUE))
                    {
                        producer.primaryExpression(false, false, false);
                        producer.addIndentValue(1, producer.context.getNumber("indentSize"));
                        producer.consumeToken(84);
                    }
                    Token dotToken;
                    switch (producer.currentKind == -1 ? producer.nextTokenKind() : producer.currentKind)
                    {
                    // Only kinds 51 and 54 may start the invocation. The consumed token is passed
                    // to formatMethodCallArguments.
                    case 51:
                        dotToken = producer.consumeToken(51);
                        break;
                    case 54:
                        dotToken = producer.consumeToken(54);
                        break;
                    default:
                        producer.consumeToken(-1);
                        throw new ParseException();

                    }
                    producer.addSpace(producer.context
                            .getBoolean("spaceBeforeMethodConstructorCallParentheses"));
                    producer.formatMethodCallArguments(dotToken, false, false, false);
                    producer.addSpace(producer.context.getBoolean("spaceBeforeSemicolons"));
                    producer.consumeSemicolons();
                    // The invocation gets its own node, closed and finished before the remaining
                    // body is read.
                    producer.adjustIndent(-1);
                    producer.closeNode();
                    producer.flushNode();
                    producer.finishNode();
                }
                // Stops at the first token that hasChainedCall rejects. A kind 78 token inside
                // switches to the block brace style.
                for (;;)
                {
                    if (hasChainedCall(1))
                    {
                        if (isChainedAnnotation(1))
                        {
                            consumeChainedAnnotation();
                        }
                        else
                        {
                            switch (currentKind == -1 ? nextTokenKind() : currentKind)
                            {
                            case 78:
                                setBraces(bracesForBlock);
                                adjustIndent(-1);
                                break;
                            default:
                                consumeToken(-1);
                                throw new ParseException();

                            }
                        }
                    }
                    else
                    {
                        break;
                    }
                }

                appendText("");
                addValueToken(-7, context.getNumber("indentSize"), (Object) null);
                closeBraces(bracesForCtor);
                addBraceToken(-39, 0, bracesForCtor);
                // The marker depth is set to 200 before the closing brace is consumed.
                setMarkerDepth(200);
                consumeToken(79);
                closeNode();
                adjustIndent(-1);
                break;
            }
            case 82:
                addSpace(context.getBoolean("spaceBeforeSemicolons"));
                consumeSemicolons();
                adjustIndent(-1);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();

            }
        }
        // Unlike methods, constructor javadoc has no override check and depends only on the
        // visibility setting and inClassOrInterface.
        if (createJavadoc && inClassOrInterface)
        {
            addJavadoc(ctorStart, -8, 0, javadoc);
        }
        flushNode();
        finishNode();
        addNode("ConstructorDeclaration", ctorDecl);
        ctorDecl.setEnd(currentToken, endOffset());
        return ctorDecl;
    }

}
