package jindent.formatter;

public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer
{
    /** Current position of the speculative scan. */
    private Token scanPosition;
    /** Set while a semantic lookahead predicate is evaluated. */
    private boolean lookingAhead = false;
    /** Result of the last semantic lookahead predicate. */
    private boolean semanticLookahead;

    /**
     * Speculative scan of a declaration, including the SC_CTOR and
     * STDMETHOD forms.
     */
    private boolean parseDeclaration2()
    {
        // Every stage below rescans from this token, so each check sees the same input no matter
        // how far the previous stage moved scanPosition.
        final Token declarationStart = scanPosition;
        // lookingAhead is true only while a predicate runs and is cleared right after, so code
        // outside the predicate never sees it set.
        lookingAhead = true;
        semanticLookahead = speculateSeq(1);
        lookingAhead = false;
        // The compound-head check runs only when the leading predicate holds; when it holds and
        // the head does not match, the declaration is rejected at once.
        if (semanticLookahead && !seqCompoundHead())
        {
            return false;
        }
        scanPosition = declarationStart;
        if (!seqAllocationPlacement())
        {
            return false;
        }
        scanPosition = declarationStart;
        boolean typeMatched;
        // A type declaration counts as a match by itself; otherwise a term list is optional and a
        // declarator name must follow.
        if (speculateTypeDecl())
        {
            typeMatched = true;
        }
        else
        {
            final Token termsStart = scanPosition;
            if (parseListOfTerms())
            {
                // The term list is optional: a match only rewinds scanPosition, and the name check
                // starts from where the list began.
                scanPosition = termsStart;
            }
            typeMatched = seqDeclaratorName();
        }
        if (!typeMatched)
        {
            return false;
        }
        scanPosition = declarationStart;
        final Token sensitiveStart = scanPosition;
        // An optional sensitivity clause is tried and undone, so the specifiers below start from
        // the same token whether or not it matched.
        if (seqScProcSensitive())
        {
            scanPosition = sensitiveStart;
        }
        seqDeclSpecifiers();
        boolean headMatched;
        if (seqFunctionHead())
        {
            headMatched = true;
        }
        else
        {
            final Token specifierStart = scanPosition;
            if (seqTypeSpecifierOpt())
            {
                scanPosition = specifierStart;
                headMatched = seqDeclaratorName();
            }
            else
            {
                headMatched = false;
            }
        }
        if (!headMatched)
        {
            return false;
        }
        scanPosition = declarationStart;
        final Token sensitiveStart2 = scanPosition;
        if (seqScProcSensitive())
        {
            scanPosition = sensitiveStart2;
        }
        seqDeclSpecifiers();
        // Both constructor alternatives start from this token, so the declaration lookahead sees
        // the same tokens as the SC_CTOR check.
        final Token ctorStart = scanPosition;
        lookingAhead = true;
        isTokenImage(1, "SC_CTOR");
        semanticLookahead = false;
        lookingAhead = false;
        boolean ctorMatched;
        if (semanticLookahead
                && !(seqToken(143) || seqToken(23) || seqArgumentList() || seqToken(24)))
        {
            ctorMatched = false;
        }
        else
        {
            scanPosition = ctorStart;
            lookingAhead = true;
            semanticLookahead = isDeclarationAhead();
            lookingAhead = false;
            // When no declaration lies ahead, the constructor part counts as matched without
            // scanning anything.
            if (semanticLookahead)
            {
                if (seqArgumentList())
                {
                    ctorMatched = true;
                }
                else if (seqInitializerList())
                {
                    ctorMatched = true;
                }
                else
                {
                    // The initializer item result is discarded; a matched item only rewinds, and
                    // this branch always reports no match.
                    final Token itemStart = scanPosition;
                    if (seqInitializerItem())
                    {
                        scanPosition = itemStart;
                    }
                    ctorMatched = false;
                }
            }
            else
            {
                ctorMatched = true;
            }
        }
        boolean declaratorMatched;
        if (ctorMatched)
        {
            declaratorMatched = true;
        }
        else
        {
            final Token cvStart = scanPosition;
            if (seqCvQualifiers())
            {
                scanPosition = cvStart;
            }
            final Token nameStart = scanPosition;
            if (seqDeclaratorName())
            {
                scanPosition = nameStart;
                final Token endStart = scanPosition;
                boolean endMatched;
                // A matched terminator or parameter end only rewinds to endStart, so the parameter
                // list is scanned from the same token in every case.
                if (seqToken(26))
                {
                    endMatched = true;
                }
                else if (seqParameterEnd())
                {
                    endMatched = true;
                }
                else
                {
                    // The loop repeats until one of its two checks returns true; loopStart holds
                    // the position from before that last attempt, so restoring it drops whatever
                    // that attempt scanned.
                    Token loopStart;
                    do
                    {
                        loopStart = scanPosition;
                    }
                    while (!(seqToken(28) || seqParameterEnd()));
                    scanPosition = loopStart;
                    endMatched = false;
                }
                if (endMatched)
                {
                    scanPosition = endStart;
                }
                final Token paramStart = scanPosition;
                if (seqParameterList())
                {
                    scanPosition = paramStart;
                    boolean bodyMatched;
                    if (seqToken(19))
                    {
                        bodyMatched = true;
                    }
                    else
                    {
                        Token bodyStart;
                        // Repeats until seqBraceBody returns true; bodyStart is the position
                        // before that final call, and the closing check below starts from there.
                        do
                        {
                            bodyStart = scanPosition;
                        }
                        while (!seqBraceBody());
                        scanPosition = bodyStart;
                        bodyMatched = seqToken(20);
                    }
                    declaratorMatched = bodyMatched;
                }
                else
                {
                    declaratorMatched = false;
                }
            }
            else
            {
                declaratorMatched = false;
            }
        }
        if (!declaratorMatched)
        {
            return false;
        }
        // A storage class must match before the function signature is tried; without it the stage
        // fails.
        scanPosition = declarationStart;
        final Token storageStart = scanPosition;
        boolean signatureMatched;
        if (seqStorageClass())
        {
            scanPosition = storageStart;
            signatureMatched = seqFunctionSignature();
        }
        else
        {
            signatureMatched = false;
        }
        if (!signatureMatched)
        {
            return false;
        }
        scanPosition = declarationStart;
        lookingAhead = true;
        // The STDMETHOD block runs only when the next token image is STDMETHOD or STDMETHOD_; for
        // any other image it is skipped.
        semanticLookahead = isTokenImage(1, "STDMETHOD") || isTokenImage(1, "STDMETHOD_");
        lookingAhead = false;
        if (semanticLookahead)
        {
            lookingAhead = true;
            semanticLookahead = isTokenImage(1, "STDMETHOD") || isTokenImage(1, "STDMETHOD_");
            lookingAhead = false;
            boolean stdMethodMatched;
            // The labelled block lets each alternative set stdMethodMatched and leave; the
            // alternatives are tried in order and the first match wins.
            stdMethodCheck:
            {
                if (!semanticLookahead || seqToken(143) || seqToken(23))
                {
                    stdMethodMatched = true;
                    break stdMethodCheck;
                }
                final Token scopeStart = scanPosition;
                if (seqScopeQualifier() || seqToken(28) || seqTemplateId())
                {
                    scanPosition = scopeStart;
                    if (seqMemberName())
                    {
                        stdMethodMatched = true;
                        break stdMethodCheck;
                    }
                }
                if (seqToken(24))
                {
                    stdMethodMatched = true;
                    break stdMethodCheck;
                }
                final Token pointerStart = scanPosition;
                if (seqPointerPrefix())
                {
                    scanPosition = pointerStart;
                    if (seqInitializerList())
                    {
                        stdMethodMatched = true;
                        break stdMethodCheck;
                    }
                }
                // Optional modifier: a match only rewinds, so the method name is read from the
                // same token either way.
                final Token modifierStart = scanPosition;
                if (seqToken(31) || seqTypeModifier())
                {
                    scanPosition = modifierStart;
                }
                final Token methodNameStart = scanPosition;
                if (seqDeclaratorName())
                {
                    scanPosition = methodNameStart;
                    final Token methodParamStart = scanPosition;
                    if (seqParameterList())
                    {
                        scanPosition = methodParamStart;
                        stdMethodMatched = seqToken(19) || seqStatementList() || seqToken(20);
                    }
                    else
                    {
                        stdMethodMatched = false;
                    }
                }
                else
                {
                    stdMethodMatched = false;
                }
            }
            if (!stdMethodMatched)
            {
                return false;
            }
        }
        scanPosition = declarationStart;
        if (!seqFunctionReturn())
        {
            return false;
        }
        // The virtual keyword and virt-specifier are optional; each match is undone, so the return
        // type check starts at declarationStart.
        scanPosition = declarationStart;
        final Token virtualStart = scanPosition;
        if (seqToken(112))
        {
            scanPosition = virtualStart;
        }
        final Token specStart = scanPosition;
        if (seqVirtualSpecifier())
        {
            scanPosition = specStart;
        }
        boolean returnMatched;
        if (seqToken(116))
        {
            returnMatched = true;
        }
        else if (seqDeclToEndOrSemi())
        {
            returnMatched = true;
        }
        else if (seqInitializerList())
        {
            returnMatched = true;
        }
        else
        {
            final Token qualifierStart = scanPosition;
            if (seqTypeQualifierOpt())
            {
                scanPosition = qualifierStart;
            }
            final Token returnCvStart = scanPosition;
            if (seqCvQualifiers())
            {
                scanPosition = returnCvStart;
            }
            returnMatched = seqSimpleTypeName();
        }
        if (!returnMatched)
        {
            return false;
        }
        // Each of these stages must pass on its own from declarationStart; any failure rejects the
        // declaration.
        scanPosition = declarationStart;
        if (!seqTrailingReturn())
        {
            return false;
        }
        scanPosition = declarationStart;
        if (!seqExceptionSpec())
        {
            return false;
        }
        scanPosition = declarationStart;
        if (!seqAttributeSpec())
        {
            return false;
        }
        scanPosition = declarationStart;
        if (!seqPureSpecifier())
        {
            return false;
        }
        scanPosition = declarationStart;
        if (!seqFunctionSignature())
        {
            return false;
        }
        scanPosition = declarationStart;
        if (!seqOverrideSpec())
        {
            return false;
        }
        scanPosition = declarationStart;
        if (!seqDefaultSpec())
        {
            return false;
        }
        // The declaration is accepted only when the body stage matches and the compound head then
        // matches from the start; every other path returns false.
        scanPosition = declarationStart;
        final Token bodyStart = scanPosition;
        boolean functionBodyMatched;
        if (seqBodyStart())
        {
            scanPosition = bodyStart;
            boolean innerMatched;
            if (seqToken(120))
            {
                innerMatched = true;
            }
            else if (seqToken(19))
            {
                innerMatched = true;
            }
            else
            {
                // Repeats until a body statement matches; statementStart is the position before
                // that call, and the closing token check starts there.
                Token statementStart;
                do
                {
                    statementStart = scanPosition;
                }
                while (!seqBodyStatement());
                scanPosition = statementStart;
                innerMatched = seqToken(20);
            }
            functionBodyMatched = innerMatched;
        }
        else
        {
            functionBodyMatched = false;
        }
        if (functionBodyMatched)
        {
            scanPosition = declarationStart;
            if (seqCompoundHead())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Either a member call matches, or expression lists are scanned until one matches and that
     * last attempt is undone; the second path always returns false.
     */
    private boolean parseUntilMarker()
    {
        if (seqDotOrArrowCall())
        {
            return true;
        }
        Token saved;
        do
        {
            saved = scanPosition;
        }
        while (!seqExpressionList());
        scanPosition = saved;
        return false;
    }

    /**
     * Returns true on a single name or terminator token; otherwise it scans cast/paren groups
     * until one matches, undoes that last attempt and returns false.
     */
    private boolean parseParenGroupList()
    {
        if (seqToken(143))
        {
            return true;
        }
        if (seqToken(26))
        {
            return true;
        }
        Token saved;
        do
        {
            saved = scanPosition;
        }
        while (!seqCastOrParen());
        scanPosition = saved;
        return false;
    }

    /**
     * A matched function parameter spec is undone and still reports false; only a
     * declarator-to-end match gives true.
     */
    private boolean parseOptionalQualifiers()
    {
        if (seqDeclToEndOrSemi())
        {
            return true;
        }
        final Token saved = scanPosition;
        if (seqFuncParamSpec())
        {
            scanPosition = saved;
        }
        return false;
    }

    private boolean parseNameOrType()
    {
        if (seqToken(28))
        {
            return true;
        }
        if (seqQualifiedName2())
        {
            return true;
        }
        return false;
    }

    private boolean parseTerminator()
    {
        if (seqCastOrParen())
        {
            return true;
        }
        return false;
    }

    /**
     * Succeeds only when the marker, the parameter part and then the compound head all match, each
     * scanned from the same start token.
     */
    private boolean parseDeclaratorSuffix()
    {
        final Token start = scanPosition;
        if (parseUntilMarker())
        {
            scanPosition = start;
            boolean parameterMatched;
            if (seqOperatorFunctionId())
            {
                parameterMatched = true;
            }
            else if (seqToken(23))
            {
                parameterMatched = true;
            }
            else
            {
                final Token declsStart = scanPosition;
                if (seqParameterDecls())
                {
                    scanPosition = declsStart;
                }
                // Parameter declarations are optional; the closing token decides the parameter
                // match.
                parameterMatched = seqToken(24);
            }
            if (parameterMatched)
            {
                scanPosition = start;
                if (seqCompoundHead())
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A "*" or "&" token image must be followed by the matching token kind.
     */
    private boolean parsePointerOrReference()
    {
        final Token start = scanPosition;
        lookingAhead = true;
        semanticLookahead = isTokenImage(1, "*");
        lookingAhead = false;
        // Each image check runs only when the next token has that image; a non-matching image
        // skips the kind check, and both checks start from the same token.
        if (!semanticLookahead || seqToken(56))
        {
            scanPosition = start;
            lookingAhead = true;
            semanticLookahead = isTokenImage(1, "&");
            lookingAhead = false;
            if (!semanticLookahead || seqToken(46))
            {
                return true;
            }
        }
        return false;
    }

    private boolean parseCvOrName()
    {
        if (seqToken(28))
        {
            return true;
        }
        if (seqToken(143))
        {
            return true;
        }
        return false;
    }

    private boolean parseTypeSuffix()
    {
        if (seqToken(28))
        {
            return true;
        }
        if (seqToken(143))
        {
            return true;
        }
        return false;
    }

    /**
     * The pointer/reference part is optional and undone before the specifier sequence is tried.
     */
    private boolean parseOperatorToken()
    {
        final Token start = scanPosition;
        if (parsePointerOrReference())
        {
            scanPosition = start;
        }
        if (parseDeclSpecSeq2())
        {
            return true;
        }
        // Each token kind from 31 to 41 is checked in turn from operatorStart; true is returned
        // only when all eleven checks return true, any false ending the chain with false.
        final Token operatorStart = scanPosition;
        if (seqToken(31))
        {
            scanPosition = operatorStart;
            if (seqToken(32))
            {
                scanPosition = operatorStart;
                if (seqToken(33))
                {
                    scanPosition = operatorStart;
                    if (seqToken(34))
                    {
                        scanPosition = operatorStart;
                        if (seqToken(35))
                        {
                            scanPosition = operatorStart;
                            if (seqToken(36))
                            {
                                scanPosition = operatorStart;
                                if (seqToken(37))
                                {
                                    scanPosition = operatorStart;
                                    if (seqToken(38))
                                    {
                                        scanPosition = operatorStart;
                                        if (seqToken(39))
                                        {
                                            scanPosition = operatorStart;
                                            if (seqToken(40))
                                            {
                                                scanPosition = operatorStart;
                                                if (seqToken(41))
                                                {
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
        return false;
    }

    private boolean parseTypeNameRef()
    {
        if (seqToken(28))
        {
            return true;
        }
        if (seqQualifiedName2())
        {
            return true;
        }
        return false;
    }

    private boolean parseStorageKeyword()
    {
        if (seqToken(121))
        {
            return true;
        }
        return false;
    }

    private boolean parseColonToken2()
    {
        if (seqToken(62))
        {
            return true;
        }
        return false;
    }

    private boolean parseNameToken()
    {
        if (seqToken(143))
        {
            return true;
        }
        return false;
    }

    private boolean parseOptionalSpec()
    {
        if (parseOptionalQualifiers())
        {
            return true;
        }
        return false;
    }

    /**
     * Tries the token and qualified-name alternatives in order and returns on the first match; the
     * optional parts that follow are each undone before the closing token decides.
     */
    private boolean parseQualifiedName2()
    {
        if (seqToken(49))
        {
            return true;
        }
        if (seqQualifiedName2())
        {
            return true;
        }
        if (seqToken(28))
        {
            return true;
        }
        if (seqQualifiedName2())
        {
            return true;
        }
        final Token suffixStart = scanPosition;
        if (parseTypeSuffix())
        {
            scanPosition = suffixStart;
        }
        final Token nameStart = scanPosition;
        if (parseCvOrName())
        {
            scanPosition = nameStart;
        }
        final Token qualifiedStart = scanPosition;
        if (seqToken(28) || seqQualifiedName2())
        {
            scanPosition = qualifiedStart;
        }
        if (seqToken(50))
        {
            return true;
        }
        return false;
    }

    private boolean parseAssignToken()
    {
        if (seqToken(61))
        {
            return true;
        }
        return false;
    }

    private boolean parseDeclarationOpt()
    {
        if (parseDeclaration2())
        {
            return true;
        }
        return false;
    }

    private boolean parseNameOrScope()
    {
        if (seqToken(28))
        {
            return true;
        }
        if (seqNestedName())
        {
            return true;
        }
        return false;
    }

    private boolean parseStarToken()
    {
        if (seqToken(56))
        {
            return true;
        }
        return false;
    }

    private boolean parseDeclarationAlt()
    {
        if (parseDeclaration2())
        {
            return true;
        }
        return false;
    }

    /**
     * The same declaration is scanned twice from one start token, and both scans must succeed.
     */
    private boolean parseDeclarationPair()
    {
        final Token start = scanPosition;
        if (parseDeclarationAlt())
        {
            scanPosition = start;
            if (parseDeclaration2())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * A name token is optional before the terminator; without a type id or terminator, cast/paren
     * groups are scanned until one matches, that attempt is undone, and the result is false.
     */
    private boolean parseDeclaratorTail3()
    {
        if (seqTypeId())
        {
            return true;
        }
        final Token nameStart = scanPosition;
        if (seqToken(143))
        {
            scanPosition = nameStart;
        }
        if (seqToken(26))
        {
            return true;
        }
        Token saved;
        do
        {
            saved = scanPosition;
        }
        while (!seqCastOrParen());
        scanPosition = saved;
        return false;
    }

    /**
     * After a failed nested name, name-or-scope parts are scanned until one matches; that last
     * part is undone before the declarator name is required.
     */
    private boolean parseScopedName()
    {
        if (seqNestedName())
        {
            return true;
        }
        Token saved;
        do
        {
            saved = scanPosition;
        }
        while (!parseNameOrScope());
        scanPosition = saved;
        if (seqDeclaratorName())
        {
            return true;
        }
        return false;
    }

    private boolean parseAmpersandToken()
    {
        if (seqToken(46))
        {
            return true;
        }
        return false;
    }

    /**
     * Each token kind 46, 56, 54, 55, 61 and 62 is checked from the same start token; true only
     * when all six match.
     */
    private boolean parseOperatorSymbol()
    {
        final Token start = scanPosition;
        if (seqToken(46))
        {
            scanPosition = start;
            if (seqToken(56))
            {
                scanPosition = start;
                if (seqToken(54))
                {
                    scanPosition = start;
                    if (seqToken(55))
                    {
                        scanPosition = start;
                        if (seqToken(61))
                        {
                            scanPosition = start;
                            if (seqToken(62))
                            {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
}
