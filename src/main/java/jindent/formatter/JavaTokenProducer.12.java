package jindent.formatter;

import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;
import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.source.SourceElement;
import jindent.java.tree.EnumDeclaration;
import jindent.settings.BracesSetting;

/**
 * Each parse method consumes tokens and adds, as it goes, the markers, offsets and spacing tokens
 * that later drive the formatted layout.
 */
public final class JavaTokenProducer extends AbstractTokenProducer implements TokenProducer {
    private Token   currentToken;
    /**
     * -1 means no kind is cached. Every switch below then peeks the next token.
     */
    private int     currentKind;

    /**
     * Parses a type followed by one or more bracket pairs and returns its text as it will be
     * printed. For example, it returns "int []" when spaceBeforeBracketsInTypes is on and "int[]"
     * when it is off. Annotations between dimensions are parsed but left out of the returned text.
     */
    private String parsePrimitiveArrayType(boolean when) throws ParseException {
      
        StringBuffer text = new StringBuffer(); {
           // When the unbounded lookahead fails, one token chooses between a primitive type and an
           // annotated identifier, and anything else is a ParseException.
           if(!speculate60(Integer.MAX_VALUE)) {
                {
                    if(speculate61(1)) {
                    {
                        text.append(parsePrimitiveTypeWithAnnotations(when));
                        // The same setting drives both the space token in the output and the space
                        // in the returned text, so the two always agree.
                        addBoolean(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes"));
                        if(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes")) {
                        {
                            text.append(" ");
                        }
                       }
                        // At least one bracket pair is required. The loop repeats while one token
                        // of lookahead matches another.
                        do {
                            if(speculate56(1)) {
                            {
                                parseAnnotations(when);
                                skipIgnorable();
                            }
                           }
                            consumeToken(80);
                            {
                                // Padding inside the brackets is added on both sides or on
                                // neither, according to paddingBrackets.
                                addOpenBoolean(JavaTokenProducer.this.context.getBoolean("paddingBrackets"));
                                addCloseBoolean(JavaTokenProducer.this.context.getBoolean("paddingBrackets"));
                            }
                            consumeToken(81);
                            {
                                text.append("[]");
                            }
                           
                        } while (speculate57(1));
                       
                    } }
                    else if(speculate62(1)) {
                    {
                        text.append(parseAnnotatedIdentifier(when));
                        addBoolean(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes"));
                        if(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes")) {
                        {
                            text.append(" ");
                        }
                       }
                        do {
                            if(speculate58(1)) {
                            {
                                parseAnnotations(when);
                                skipIgnorable();
                            }
                           }
                            consumeToken(80);
                            {
                                addOpenBoolean(JavaTokenProducer.this.context.getBoolean("paddingBrackets"));
                                addCloseBoolean(JavaTokenProducer.this.context.getBoolean("paddingBrackets"));
                            }
                            consumeToken(81);
                            {
                                text.append("[]");
                            }
                           
                        } while (speculate59(1));
                       
                    } }
                   
                    else {
                        consumeToken(-1);
                        throw new ParseException();
                    }
                   }
               
           }
           else {
                text.append(parseClassType());
                // On this path the space is added only when "[" follows directly, so an annotation
                // before the first dimension gets no space ahead of it.
                if(tokenAt(1).text.equals("[")) {
                {
                    addBoolean(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes"));
                    if(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes")) {
                    {
                        text.append(" ");
                    }
                   }
                }
               }
                do {
                    if(speculate54(1)) {
                    {
                        parseAnnotations(when);
                        skipIgnorable();
                    }
                   }
                    consumeToken(80);
                    {
                        addOpenBoolean(JavaTokenProducer.this.context.getBoolean("paddingBrackets"));
                        addCloseBoolean(JavaTokenProducer.this.context.getBoolean("paddingBrackets"));
                    }
                    consumeToken(81);
                    {
                        text.append("[]");
                    }
                   
                } while (speculate55(1));
               
            }
           
        }
       
        return text.toString();
    }

    /**
     * Builds the same text as parsePrimitiveArrayType. Here the type name path is tried first with
     * unbounded lookahead, and the primitive and identifier forms are then chosen by the next
     * token alone.
     */
    private String parseArrayType(boolean when) throws ParseException {
      
        StringBuffer text = new StringBuffer(); {
           if(speculate69(Integer.MAX_VALUE)) {
                {
                    {
                        text.append(parseTypeName());
                        if(tokenAt(1).text.equals("[")) {
                        {
                            addBoolean(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes"));
                            if(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes")) {
                            {
                                text.append(" ");
                            }
                           }
                        }
                       }
                        do {
                            if(speculate63(1)) {
                            {
                                parseAnnotations(when);
                                skipIgnorable();
                            }
                           }
                            consumeToken(80);
                            {
                                addOpenBoolean(JavaTokenProducer.this.context.getBoolean("paddingBrackets"));
                                addCloseBoolean(JavaTokenProducer.this.context.getBoolean("paddingBrackets"));
                            }
                            consumeToken(81);
                            {
                                text.append("[]");
                            }
                           
                        } while (speculate64(1));
                       
                    }
                   
                }
               
           }
           else {
            // A currentKind of -1 means no kind is cached, so the next token's kind is peeked
            // instead.
            switch (this.currentKind != -1 ? this.currentKind : this.peekKind()) {
                case 25: case 49: case 20: case 17: case 38: case 31: case 40: case 15: {
                    {
                        text.append(parsePrimitiveType());
                        addBoolean(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes"));
                        if(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes")) {
                        {
                            text.append(" ");
                        }
                       }
                        do {
                            if(speculate65(1)) {
                            {
                                parseAnnotations(when);
                                skipIgnorable();
                            }
                           }
                            consumeToken(80);
                            {
                                addOpenBoolean(JavaTokenProducer.this.context.getBoolean("paddingBrackets"));
                                addCloseBoolean(JavaTokenProducer.this.context.getBoolean("paddingBrackets"));
                            }
                            consumeToken(81);
                            {
                                text.append("[]");
                            }
                           
                        } while (speculate66(1));
                       
                    }
                   
                    break;
                }
               
                case 73: {
                    {
                        text.append(parseIdentifier());
                        addBoolean(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes"));
                        if(JavaTokenProducer.this.context.getBoolean("spaceBeforeBracketsInTypes")) {
                        {
                            text.append(" ");
                        }
                       }
                        do {
                            if(speculate67(1)) {
                            {
                                parseAnnotations(when);
                                skipIgnorable();
                            }
                           }
                            consumeToken(80);
                            {
                                addOpenBoolean(JavaTokenProducer.this.context.getBoolean("paddingBrackets"));
                                addCloseBoolean(JavaTokenProducer.this.context.getBoolean("paddingBrackets"));
                            }
                            consumeToken(81);
                            {
                                text.append("[]");
                            }
                           
                        } while (speculate68(1));
                       
                    }
                   
                    break;
                }
               
                default : {
                    consumeToken(-1);
                    throw new ParseException();
                }
               
            }
           }
           
        }
       
        return text.toString();
    }

    /**
     * Alternatives are tried in a fixed order, and the first match wins. The two unbounded
     * lookaheads come before the one-token check, so reordering them changes which reading is
     * taken for input that more than one accepts.
     */
    private String parseTypeWithDims(boolean when) throws ParseException {
      
        String result; 
        {
           if(speculate70(Integer.MAX_VALUE)) {
                {
                    {
                        result = parsePrimitiveArrayType(when);
                    }
                   
                }
               
            }
           
            else if(speculate71(Integer.MAX_VALUE)) {
                {
                    {
                        result = parseClassType();
                    }
                   
                }
               
            }
           
            else if(speculate72(1)) {
                {
                    {
                        result = parseAnnotatedIdentifier(when);
                    }
                   
                }
               
            }
           
            else {
                // The throw also keeps result definitely assigned for the return below.
                consumeToken(-1);
                throw new ParseException();
            }
           
        }
       
        return result;
    }

    /**
     * The first match wins: array type, then type name, then a bare identifier on one token.
     */
    private String parseReferenceType2(boolean when) throws ParseException {
      
        StringBuffer text = new StringBuffer(); 
        String result; 
        {
           if(speculate73(Integer.MAX_VALUE)) {
                {
                    {
                        result = parseArrayType(when);
                    }
                   
                }
               
            }
           
            else if(speculate74(Integer.MAX_VALUE)) {
                {
                    {
                        result = parseTypeName();
                    }
                   
                }
               
            }
           
            else {
                switch (this.currentKind != -1 ? this.currentKind : this.peekKind()) {
                    case 73: {
                        {
                            result = parseIdentifier();
                        }
                       
                        break;
                    }
                   
                    default : {
                        consumeToken(-1);
                        throw new ParseException();
                    }
                   
                }
               
            }
           
        }
       
        return result;
    }

    /**
     * Returns the argument text with no spaces at all: "<>" for a diamond, otherwise "<", the
     * wildcards joined by ",", and ">". Spacing goes only into the emitted tokens.
     */
    private String parseTypeArguments() throws ParseException {
      
        StringBuffer text = new StringBuffer(); 
        {
           // diamond "<>"
           if(speculate76(Integer.MAX_VALUE)) {
                {
                    {
                        consumeToken(89);
                        {
                            // An empty diamond is padded only when paddingBracesOfGenerics is on
                            // and noPaddingOfEmptyBracesOfGenerics is off. With both settings on,
                            // it prints as "<>".
                            addOpenBoolean(JavaTokenProducer.this.context.getBoolean("paddingBracesOfGenerics") &&
                            !JavaTokenProducer.this.context.getBoolean("noPaddingOfEmptyBracesOfGenerics"));
                            addCloseBoolean(JavaTokenProducer.this.context.getBoolean("paddingBracesOfGenerics") &&
                            !JavaTokenProducer.this.context.getBoolean("noPaddingOfEmptyBracesOfGenerics"));
                            text.append("<>");
                        }
                       
                        consumeToken(88);
                    }
                   
                }
               
           }
           else {
                switch (this.currentKind != -1 ? this.currentKind : this.peekKind()) {
                    case 89: {
                        {
                            consumeToken(89);
                            {
                                addOpenBoolean(JavaTokenProducer.this.context.getBoolean("paddingBracesOfGenerics"));
                                text.append("<");
                                // The offset raised after "<" is lowered at 390 after the last
                                // argument, so the two must stay paired.
                                addOffset(1);
                                // A wrap point follows "<", and an alternative wrap point follows
                                // each comma.
                                addWrapToken(8);
                            }
                           
                            text.append(parseWildcard());
                            // Two tokens of lookahead, so a comma is taken only when an argument
                            // follows it.
                            while (speculate77(2)) {
                            {
                                addBoolean(JavaTokenProducer.this.context.getBoolean("spaceBeforeCommas"));
                                consumeToken(83);
                                {
                                    text.append(",");
                                    addBoolean(JavaTokenProducer.this.context.getBoolean("spaceAfterCommas"));
                                    addWrapTokenAlt(8);
                                }
                               
                                text.append(parseWildcard());
                            }
                           }
                          
                            {
                                addOffset(-1);
                                text.append(">");
                                addCloseBoolean(JavaTokenProducer.this.context.getBoolean("paddingBracesOfGenerics"));
                            }
                           
                            consumeToken(88);
                        }
                       
                        break;
                    }
                   
                    default : {
                        consumeToken(-1);
                        throw new ParseException();
                    }
                   
                }
               
            }
           
        }
       
        return text.toString();
    }

    /**
     * Consumes annotations and modifiers in any order without emitting formatting tokens. It then
     * requires the next token's text to be "enum" and consumes it. Anything else in that position
     * throws ParseException.
     */
    private void skipEnumModifiers() throws ParseException {
      
        while (speculate79(1)) {
            if(speculate78(1)) {
            {
                parseAnnotations(false);
                continue;
            }
           }
          
            switch (this.currentKind != -1 ? this.currentKind : this.peekKind()) {
                case 47: {
                    {
                        consumeToken(47);
                    }
                   
                    break;
                }
               
                case 46: {
                    {
                        consumeToken(46);
                    }
                   
                    break;
                }
               
                case 45: {
                    {
                        consumeToken(45);
                    }
                   
                    break;
                }
               
                case 50: {
                    {
                        consumeToken(50);
                    }
                   
                    break;
                }
               
                case 29: {
                    {
                        consumeToken(29);
                    }
                   
                    break;
                }
               
                case 63: {
                    {
                        consumeToken(63);
                    }
                   
                    break;
                }
               
                case 14: {
                    {
                        consumeToken(14);
                    }
                   
                    break;
                }
               
                default : {
                    consumeToken(-1);
                    throw new ParseException();
                }
               
            }
           
        }
       
        {
           if(!tokenAt(1).text.equals("enum")) {
                consumeToken(-1);
                throw new ParseException();
           }
           
        }
       
        // The keyword is consumed with the identifier kind, so its text is checked again here.
        Token id = consumeToken(73);
        {
           if(!id.text.equals("enum"))
                throw new ParseException("ERROR: expecting enum");
           
        }
       
    }

    private EnumDeclaration parseEnumDeclaration(boolean when, boolean stopOnSemicolon) throws ParseException {
      
        // The wrapping index is forced to 3 when wrapLines is off. The implements branch below
        // reacts only to 0, 1 and 2.
        int wrapping = context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapImplements") : 3;
        final AlignCollection implCollection = new jindent.formatter.align.AlignCollection();
        StyleFlags flags = new jindent.formatter.StyleFlags();
        final JavadocComment docComment = new JavadocComment();
        final EnumDeclaration enumDecl = new EnumDeclaration();
        enumDecl.setElement(flags);
        enumDecl.setActive(stopOnSemicolon);
        enumDecl.setFormatted(true);
        // startToken is the first token of the declaration, before any modifier. It serves both as
        // the alignment anchor and as the reference for indentWrappedImplements, so wrapped
        // interfaces are indented from the start of the modifiers.
        Token startToken = tokenAt(1);
        pushAlignmentToken(startToken);
        {
            setAlignmentKind(33);
            enumDecl.setStartToken(currentToken, isEnabled());
            addBreakMarker();
            addTypedToken(-100);
        }
       
        // modifierToken is captured before any annotation or modifier is consumed, so a generated
        // Javadoc goes ahead of all of them.
        Token modifierToken = currentToken;
        docComment.setOtherTags(context.getStringArray("javaDocEnum"));
        // Without a visibility modifier, the friendly setting decides. Each visibility modifier
        // replaces the choice, so the last one seen wins.
        boolean createJavadoc = context.getBoolean("createFriendlyEnumJavaDocs");
        // Annotations and modifiers may come in any order and may repeat. Each one adds its own
        // flag to flags.
        while (speculateMemberRef(1)) {
            if(speculateBlockStart(1)) {
            {
                {
                    parseAnnotations(false);
                    skipIgnorable();
                    flags.addFlags(4096);
                }
               
                continue;
            }
           }
          
            switch (this.currentKind != -1 ? this.currentKind : this.peekKind()) {
                case 45: {
                    {
                        consumeToken(45);
                        skipIgnorable();
                        flags.addFlags(2);
                        createJavadoc = context.getBoolean("createPrivateEnumJavaDocs");
                    }
                   
                    break;
                }
               
                case 46: {
                    {
                        consumeToken(46);
                        skipIgnorable();
                        flags.addFlags(4);
                        createJavadoc = context.getBoolean("createProtectedEnumJavaDocs");
                    }
                   
                    break;
                }
               
                case 47: {
                    {
                        consumeToken(47);
                        skipIgnorable();
                        flags.addFlags(1);
                        createJavadoc = context.getBoolean("createPublicEnumJavaDocs");
                    }
                   
                    break;
                }
               
                case 29: {
                    {
                        consumeToken(29);
                        skipIgnorable();
                        flags.addFlags(16);
                    }
                   
                    break;
                }
               
                case 50: {
                    {
                        consumeToken(50);
                        skipIgnorable();
                        flags.addFlags(8);
                    }
                   
                    break;
                }
               
                case 63: {
                    {
                        consumeToken(63);
                        skipIgnorable();
                        flags.addFlags(2048);
                    }
                   
                    break;
                }
               
                case 14: {
                    {
                        consumeToken(14);
                        skipIgnorable();
                        flags.addFlags(1024);
                    }
                   
                    break;
                }
               
                default : {
                    consumeToken(-1);
                    throw new ParseException();
                }
               
            }
           
        }
       
        // A Javadoc marker is added only when the chosen setting is on and the caller passes when.
        if(createJavadoc && when) {
            addMarkerFull(modifierToken, -8, 0, docComment);
        }
          
        // The keyword is consumed with the same kind as the enum name at 639, so only this text
        // check tells them apart.
        Token enumToken = consumeToken(73);
        {
           if(!enumToken.text.equals("enum"))
                throw new ParseException("ERROR: expecting enum");
           
        }
       
        docComment.setKind("enum");
        skipIgnorable();
        Token nameToken = consumeToken(73);
        skipIgnorable();
        docComment.setName(nameToken.text);
        enumDecl.setLabel(nameToken.text);
        switch (this.currentKind != -1 ? this.currentKind : this.peekKind()) {
            case 35: {
                {
                    // Index 1 adds one value token, indented by indentWrappedImplements from
                    // startToken. Index 2 and index 0 build a WrapToken in mode 2 or mode 3 with
                    // the same reference and offset.
                    if(wrapping == 1) {
                    {
                        addValueToken(10, context.getNumber("indentWrappedImplements"), startToken);
                       }
                      
                    }
                    else if(wrapping == 2 || wrapping == 0) {
                    {
                        WrapToken wrap = new jindent.formatter.align.WrapToken(context);
                        if(wrapping == 0) {
                            wrap.mode = 3;
                        }
                        else {
                            wrap.mode = 2;
                        }
                        wrap.setReferenceToken(startToken);
                        wrap.setReferenceOffset(context.getNumber("indentWrappedImplements"));
                        wrap.setCollection(implCollection);
                        {
                            attachWrapper(wrap);
                            implCollection.addCollection(wrap);
                        }
                       
                    }
                   }
                  
                    consumeToken(35);
                    skipIgnorable();
                    wrapCommaSeparatedList(implCollection, context.getWrappingIndex("wrapImplementsInterfaces"));
                }
               
                break;
            }
           
            default :
        }
       
        // The closing steps mirror the opening ones: the typed token pairs with 524,
        // closeBreakMarker with 523, and popAlignmentToken with 519. processText sees the
        // declaration before its end token is set.
        parseEnumBody(enumDecl, implCollection);
        addTypedToken(-1);
        closeBreakMarker();
        {
            addCommentMarker();
            popAlignmentToken();
            processText("EnumDeclaration", enumDecl);
            enumDecl.setEndToken(currentToken, isEnabled());
            enumDecl.finishDeclaration();
        }
       
        return enumDecl;
    }

    private void parseEnumBody(EnumDeclaration enumDecl, AlignCollection implCollection) throws ParseException {
      
        int countNumber = 0;
        BracesSetting bracesSetting = context.getBracesSetting("enumBraceStyle");
        boolean mustBreak = false;
        int wrapping = context.getBoolean("wrapLines") ? context.getWrappingIndex("wrapEnumElements") : 3;
        // empty body "{}"
        if(speculateAnnotation(Integer.MAX_VALUE)) {
            {
                boolean insertSpace = !context.getBoolean("noPaddingOfEmptyBracesInInitializers");
                // An empty body is spread over several lines when a trailing comment follows the
                // second token or cuddleEmptyBraces is off. Otherwise the braces stay together,
                // padded inside unless noPaddingOfEmptyBracesInInitializers is set.
                boolean needsFormatting = hasTrailingComment(tokenAt(2)) || !bracesSetting.getBoolean("cuddleEmptyBraces");
                {
                   if(needsFormatting) {
                        addBracesMarker(-3, 0, bracesSetting);
                        addBracesMarker(-38, 0, bracesSetting);
                       }
                      
                    else {
                        addBracesMarker(-40, 0, bracesSetting);
                       }
                      
                    consumeToken(78);
                   }
                  
                {
                   if(needsFormatting) {
                        addBracesMarker(-111, 0, bracesSetting);
                        // Indent is raised and lowered by indentSize around empty wrapped text, in
                        // the same order the non-empty body uses at 765 and 902.
                        addValueToken(-6, context.getNumber("indentSize"), null);
                        addTypedToken(-1);
                        addTextWrapped("");
                        addValueToken(-7, context.getNumber("indentSize"), null);
                        addBracesMarker(-39, 0, bracesSetting);
                       }
                      
                    else {
                        addOpenBoolean(insertSpace);
                        addCloseBoolean(insertSpace);
                       }
                      
                    consumeToken(79);
                   }
                  
                {
                   if(needsFormatting) {
                        addBracesMarker(-41, 0, bracesSetting);
                       }
                      
                    else {
                        addTypedToken(-1);
                       }
                      
                }
               
            }
           
           }
           else {
            switch (this.currentKind != -1 ? this.currentKind : this.peekKind()) {
                case 78: {
                    {
                        addBracesMarker(-3, 0, bracesSetting);
                        // openingBrace is read right after the -3 marker is added and before the
                        // -38 marker, because the collapse below walks from this point.
                        Token openingBrace = currentToken;
                        addBracesMarker(-38, 0, bracesSetting);
                        Token firstOpen = consumeToken(78);
                        addBracesMarker(-111, 0, bracesSetting);
                        // openBraces here pairs with closeBraces at 904.
                        openBraces(bracesSetting);
                        skipLayout();
                        // A trailing comment right after the opening brace keeps the body on
                        // several lines.
                        boolean singleEmptyLine = hasTrailingComment(tokenAt(1));
                        addValueToken(-6, context.getNumber("indentSize"), null);
                        // secondOpen is taken after the indent value token and before the typed
                        // token, matching the two positions the collapse rewrites from it.
                        Token secondOpen = currentToken;
                        addTypedToken(-1);
                        Token declRef = tokenAt(1);
                        // The alignment anchor is the first constant. It is popped at 861 before
                        // the member section pushes its own anchor.
                        pushAlignmentToken(declRef);
                        {
                            setAlignmentKind(34);
                            // The offset raised here is lowered at 859 after the last constant.
                            addOffset(1);
                            addWrapToken(8);
                            tokenAt(1);
                        }
                       
                        // countNumber is raised once before the first constant is looked for and
                        // once for each constant after a comma. So "{ A, B, C }" counts 3, and a
                        // body with no constant still counts 1. A trailing comma adds nothing. The
                        // body is collapsed to one line only while the count is at most
                        // maxEnumElementsInOneLine.
                        countNumber = countNumber + 1;
                        if(speculateEnumConstant(1)) {
                        {
                            // This first result only takes effect if a comma follows; it does not
                            // set mustBreak by itself.
                            boolean withBreak = tryEnumDeclaration();
                            while (speculateLiteral(2)) {
                            {
                                addBoolean(context.getBoolean("spaceBeforeCommas"));
                                consumeToken(83);
                                {
                                    // If tryEnumDeclaration returned true for the constant before
                                    // this comma, a line break is forced after the comma and the
                                    // one-line form is ruled out. Otherwise the comma only gets
                                    // the configured space.
                                    if(withBreak) {
                                    {
                                        enumDecl.setFormatted(false);
                                        mustBreak = true;
                                        addTypedToken(-1);
                                    }
                                   }
                                  
                                    else {
                                        addBoolean(context.getBoolean("spaceAfterCommas"));
                                    }
                                   
                                    addTextWrapped("");
                                    addTypedToken(-100);
                                }
                               
                                {
                                    // The wrapping index is 3 when wrapLines is off, so no branch
                                    // here adds anything. Index 1 adds an alternative wrap point.
                                    // Index 2 and index 0 attach a WrapToken aligned to the first
                                    // constant with offset 0, in mode 2 or mode 3 respectively.
                                    if(wrapping == 1) {
                                    {
                                        addWrapTokenAlt(8);
                                       }
                                      
                                    }
                                    else if(wrapping == 2 || wrapping == 0) {
                                    {
                                        WrapToken wrap = new jindent.formatter.align.WrapToken(context);
                                        if(wrapping == 0) {
                                            wrap.mode = 3;
                                        }
                                        else {
                                            wrap.mode = 2;
                                        }
                                        wrap.setReferenceToken(declRef);
                                        wrap.setReferenceOffset(0);
                                        // These WrapTokens join implCollection, the same
                                        // collection the implements list of this declaration uses.
                                        wrap.setCollection(implCollection);
                                        {
                                            attachWrapper(wrap);
                                            implCollection.addCollection(wrap);
                                        }
                                       
                                    }
                                   }
                                  
                                }
                               
                                countNumber = countNumber + 1;
                                withBreak = tryEnumDeclaration();
                                // withBreak is read again for every later constant, and a true
                                // result rules out the one-line form even when no comma follows.
                                if(withBreak) {
                                {
                                    enumDecl.setFormatted(false);
                                    mustBreak = true;
                                }
                               }
                              
                            }
                           }
                          
                            // A comma after the last constant is kept, with the configured space
                            // before it.
                            switch (this.currentKind != -1 ? this.currentKind : this.peekKind()) {
                                case 83: {
                                    {
                                        addBoolean(context.getBoolean("spaceBeforeCommas"));
                                        consumeToken(83);
                                    }
                                   
                                    break;
                                }
                               
                                default :
                            }
                           
                        }
                       }
                      
                        addOffset(-1);
                        addCommentMarker();
                        popAlignmentToken();
                        // Members are looked for only after the constants have been ended by kind
                        // 82. consumeSemicolons takes the whole run.
                        switch (this.currentKind != -1 ? this.currentKind : this.peekKind()) {
                            case 82: {
                                {
                                    boolean addSpace = context.getBoolean("spaceBeforeSemicolons");
                                    addBoolean(addSpace);
                                    consumeSemicolons();
                                    if(speculateArrayInit(1)) {
                                    {
                                        addTypedToken(-1);
                                        beginMembers();
                                        pushAlignmentToken(tokenAt(1));
                                        setAlignmentKind(35);
                                        do {
                                        {
                                            // Any member after the constants clears the formatted
                                            // state and forces a multi-line body.
                                            SourceElement declSource = parseClassMember();
                                            enumDecl.setFormatted(false);
                                            enumDecl.addSourceElement(declSource);
                                            mustBreak = true;
                                        }
                                       } while (speculateCastPrefix(1));
                                       
                                        {
                                            addCommentMarker();
                                            popAlignmentToken();
                                        }
                                       
                                    }
                                   }
                                  
                                }
                               
                                break;
                            }
                           
                            default :
                        }
                       
                        // Likewise, a trailing comment before the closing brace rules out the
                        // one-line form.
                        boolean separateEndingBrace = hasTrailingComment(tokenAt(1));
                        addTextWrapped("");
                        // secondClosing is taken after the empty wrapped text, so its next tokens
                        // are the outdent value, the typed token and the closing brace markers
                        // that the collapse rewrites.
                        Token secondClosing = currentToken;
                        addValueToken(-7, context.getNumber("indentSize"), null);
                        addTypedToken(-1);
                        closeBraces(bracesSetting);
                        addBracesMarker(-39, 0, bracesSetting);
                        consumeToken(79);
                        {
                            // short bodies without members or comments are kept on one line
                            if(countNumber <= context.getNumber("maxEnumElementsInOneLine") && !(singleEmptyLine) && !(separateEndingBrace) && !(mustBreak)) {
                            {
                                // The one-line collapse finds its markers by walking fixed .next
                                // chains from openingBrace, firstOpen, secondOpen and
                                // secondClosing. The number and order of tokens emitted after each
                                // of those captures (757 to 767 and 900 to 905) must stay exactly
                                // as written; one token more or less moves every chain onto the
                                // wrong token.
                                setMarkerFields(openingBrace, -100);
                                setMarkerFields(openingBrace.next, -100);
                                setMarkerFields(firstOpen.next, -100);
                                setMarkerFields(firstOpen.next.next, -100);
                                setMarkerFields(secondOpen, -100);
                                setMarkerFields(secondOpen.next, -100);
                                addBooleanAfter(secondOpen, context.getBoolean("paddingBracesOfInitializers"));
                                setMarkerFields(secondClosing.next, -100);
                                setMarkerFields(secondClosing.next.next, -100);
                                setMarkerFields(secondClosing.next.next.next, -100);
                                setMarkerFields(secondClosing.next.next.next.next, -100);
                                addBooleanBefore(secondClosing.next, context.getBoolean("paddingBracesOfInitializers"));
                            }
                           }
                          
                        }
                       
                    }
                   
                    break;
                }
               
                default : {
                    consumeToken(-1);
                    throw new ParseException();
                }
               
            }
           
        }
       
    }

}
