package jindent.formatter;

/**
 * Recursive-descent lookahead over the token stream: each scan method tries its alternatives in
 * order and returns true at the first that matches, so the order of tests sets priority. Token
 * kinds are compared by their numeric ids.
 */
public final class JavaTokenProducer extends AbstractTokenProducer implements TokenProducer {
    // Current position in the token stream; saved and restored around lookaheads.
    private Token cursor;

    /**
     * Five alternatives are tried in order. The last one matches only if a prefix check passes and
     * a second parse from the same start position also matches.
     */
    private boolean scanCastPrefix2() {
        if (matchToken(34)) { return true; }
        if (matchToken(76)) { return true; }
        if (scanLambdaOrCast()) { return true; }
        if (matchToken(77)) { return true; }
        // Start of the prefix check. Every later attempt rewinds to this position, so the prefix
        // tokens are never consumed by the check itself.
        Token start = cursor;
        boolean prefixMatched;
        if (parseArrayDims() || matchToken(26)) {
            prefixMatched = true;
        } else {
            Token t = cursor;
            if (parseArrayDims()) {
                cursor = t;
                prefixMatched = tryAnnotationValue();
            } else {
                prefixMatched = false;
            }
        }
        // The prefix served only as a guard. The cursor goes back to start before the full match,
        // so parseArrayDims and matchCastOrPrimary both read from the first token.
        if (prefixMatched) {
            cursor = start;
            if (parseArrayDims()) {
                cursor = start;
                if (matchCastOrPrimary()) { return true; }
            }
        }
        return false;
    }

    private boolean scanEmptyBrackets() {
        if (matchToken(78)) { return true; }
        if (matchToken(79)) { return true; }
        return false;
    }

    private boolean scanDouble() {
        // A sign pair must be present, but it is not consumed. The bracketed form that follows is
        // matched again from start.
        Token start = cursor;
        if (matchSignPair()) {
            cursor = start;
            if (matchToken(78)) { return true; }
            Token t;
            // t records the position before each attempt, and the loop repeats until
            // matchTypeParams succeeds. Resetting to t then undoes that successful attempt, so the
            // closing-token test sees the same tokens it matched.
            do { t = cursor; } while (!matchTypeParams());
            cursor = t;
            if (matchToken(79)) { return true; }
        }
        return false;
    }

    private boolean scanWildcardBound() {
        if (matchToken(84)) { return true; }
        if (matchToken(73)) { return true; }
        return false;
    }

    private boolean scanOptionalModifiers() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    private boolean scanOptionalDeclarator() {
        if (matchSignPair()) {
            return true;
        }
        return false;
    }

    private boolean scanOptionalModifierList() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    private boolean scanPrimaryPrefix2() {
        if (luhImportOrSemi()) { return true; }
        if (matchToken(87)) { return true; }
        if (scanLambdaOrCast()) { return true; }
        return false;
    }

    /**
     * Tries token 78 first. Otherwise it runs the repeat-then-rewind loop over matchPackageDecl
     * and then tests token 79 at the rewound position.
     */
    private boolean scanBracketedSuffix() {
        if (matchToken(78)) { return true; }
        Token t;
        do { t = cursor; } while (!matchPackageDecl());
        cursor = t;
        if (matchToken(79)) { return true; }
        return false;
    }

    private boolean scanTypeParamsTail() {
        if (matchToken(84)) { return true; }
        Token t = cursor;
        // A successful optional match is undone. On failure the cursor stays wherever
        // isCompoundAhead left it.
        if (isCompoundAhead()) { cursor = t; }
        if (matchToken(73)) { return true; }
        Token t2 = cursor;
        // Token 89 is only peeked. On a match the cursor is rewound and the method still returns
        // false.
        if (matchToken(89)) { cursor = t2; }
        return false;
    }

    private boolean scanOptionalAnnotation() {
        if (matchExpressionOrVariable()) {
            return true;
        }
        return false;
    }

    private boolean scanVarargOrDots() {
        if (matchToken(23)) { return true; }
        if (matchToken(93)) { return true; }
        return false;
    }

    private boolean scanDimensionSuffixAlt() {
        Token start = cursor;
        if (matchSignPair()) {
            cursor = start;
            if (matchToken(78)) { return true; }
            Token t;
            do { t = cursor; } while (!matchPackageDecl());
            cursor = t;
            if (matchToken(79)) { return true; }
        }
        return false;
    }

    /**
     * Same shape as scanTypeParamsTail, but the optional checks are scanOptionalModifiers and
     * matchTypeName instead of isCompoundAhead and token 89.
     */
    private boolean scanGenericTail() {
        if (matchToken(84)) { return true; }
        Token t = cursor;
        if (scanOptionalModifiers()) { cursor = t; }
        if (matchToken(73)) { return true; }
        t = cursor;
        if (matchTypeName()) { cursor = t; }
        return false;
    }

    private boolean scanOptionalAnnotationList() {
        if (tryOptionalBound()) {
            return true;
        }
        return false;
    }

    private boolean scanNameChain2() {
        if (matchToken(18)) { return true; }
        if (scanLambdaOrCast()) { return true; }
        if (matchToken(93)) { return true; }
        return false;
    }

    private boolean scanQualifiedName2() {
        Token t = cursor;
        if (matchToken(18) || scanLambdaOrCast() || matchToken(93)) {
            cursor = t;
            if (matchToken(23) || matchToken(93)) { return true; }
        }
        return false;
    }

    private boolean scanSemicolonTail() {
        if (matchToken(83)) { return true; }
        if (scanArrayType()) { return true; }
        return false;
    }

    /**
     * Token 73 short-circuits. Otherwise the result is always false; the steps below only move or
     * restore the cursor.
     */
    private boolean scanTypeArgumentsList() {
        if (matchToken(73)) { return true; }
        Token t = cursor;
        if (scanOptionalAnnotationList()) { cursor = t; }
        Token loopStart;
        // Loops until scanGenericTail matches, then rewinds to just before that match. The caller
        // sees false in either case.
        do { loopStart = cursor; } while (!scanGenericTail());
        cursor = loopStart;
        return false;
    }

    private boolean scanOptionalAnnotationArgs() {
        if (tryOptionalBound()) {
            return true;
        }
        return false;
    }

    private boolean scanOptionalTypeBound() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    private boolean scanOptionalFinal() {
        if (parseArrayDims()) {
            return true;
        }
        return false;
    }

    private boolean scanOptionalSemicolon() {
        if (matchToken(83)) { return true; }
        return false;
    }

    private boolean scanOptionalLiteral() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    /**
     * The import-or-semicolon form and token 87 take priority over the sign-pair bracketed form.
     * This order must hold because the first match returns.
     */
    private boolean scanStatementPrefix() {
        if (luhImportOrSemi()) { return true; }
        if (matchToken(87)) { return true; }
        Token start = cursor;
        if (matchSignPair()) {
            cursor = start;
            if (matchToken(78)) { return true; }
            Token t;
            // The repeat-then-rewind loop here uses matchExpressionChain. scanArrayCreationPrefix
            // has the same body with the same loop.
            do { t = cursor; } while (!matchExpressionChain());
            cursor = t;
            if (matchToken(79)) { return true; }
        }
        return false;
    }

    private boolean scanAssignOrDot() {
        if (matchToken(35)) { return true; }
        if (matchDotSuffix()) { return true; }
        return false;
    }

    private boolean scanInstanceofTail() {
        if (matchToken(84)) { return true; }
        Token t = cursor;
        if (isCompoundAhead()) { cursor = t; }
        if (matchToken(73)) { return true; }
        t = cursor;
        if (matchToken(89)) { cursor = t; }
        return false;
    }

    private boolean scanNewPrefix() {
        if (luhImportOrSemi()) { return true; }
        if (matchToken(87)) { return true; }
        if (matchToken(78)) { return true; }
        return false;
    }

    private boolean scanSuperSuffix() {
        if (matchToken(84)) { return true; }
        Token t = cursor;
        if (scanOptionalTypeBound()) { cursor = t; }
        if (matchToken(73)) { return true; }
        Token ta = cursor;
        if (scanOptionalAnnotationArgs()) { cursor = ta; }
        return false;
    }

    private boolean scanOptionalDotName() {
        if (tryOptionalBound()) {
            return true;
        }
        return false;
    }

    private boolean scanCallPrefix() {
        if (luhImportOrSemi() || matchToken(87) || scanLambdaOrCast()) {
            return true;
        }
        return false;
    }

    private boolean scanSimpleCallPrefix() {
        if (luhImportOrSemi() || matchToken(87)) {
            return true;
        }
        return false;
    }

    private boolean scanArrayCreationPrefix() {
        if (luhImportOrSemi() || matchToken(87)) { return true; }
        Token start = cursor;
        if (matchSignPair()) {
            cursor = start;
            if (matchToken(78)) { return true; }
            Token t;
            do { t = cursor; } while (!matchExpressionChain());
            cursor = t;
            if (matchToken(79)) { return true; }
        }
        return false;
    }

    /**
     * Succeeds only if scanArrayCreationPrefix matches from start and scanCallPrefix then also
     * matches from start. The first parse is a check only.
     */
    private boolean scanTypeCastOrExpr() {
        Token start = cursor;
        if (scanArrayCreationPrefix()) {
            cursor = start;
            if (scanCallPrefix()) { return true; }
        }
        return false;
    }

    private boolean scanOptionalAnnotationValue() {
        if (matchPrefixOperator()) {
            return true;
        }
        return false;
    }

    private boolean scanFinalModifier() {
        Token t = cursor;
        if (scanOptionalAnnotationValue()) {
            cursor = t;
            if (parseArrayDims()) { return true; }
        }
        return false;
    }

    private boolean scanOptionalThis() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    private boolean scanLiteralOrName2() {
        if (matchMethodReference()) { return true; }
        if (matchPrimaryStart()) { return true; }
        return false;
    }

    private boolean scanOptionalQualifier() {
        if (matchExpressionStart2()) {
            return true;
        }
        return false;
    }

    private boolean scanBracketPairAlt() {
        if (matchToken(78)) { return true; }
        if (matchToken(79)) { return true; }
        return false;
    }

    private boolean scanCastExpression() {
        if (scanTypeCastOrExpr()) {
            return true;
        }
        return false;
    }

    private boolean scanClassOrInterfaceRef() {
        if (matchToken(27)) { return true; }
        if (matchOptionalModifierSequence()) { return true; }
        return false;
    }

    private boolean scanPrimaryOnly() {
        if (tryWhateverStart()) { return true; }
        return false;
    }

    /**
     * Two optional checks are peeked and rewound, then token 73 decides success. If it is absent,
     * the cursor ends rewound to just before the first matching scanSuperSuffix.
     */
    private boolean scanTypeArgsWithBounds() {
        Token t = cursor;
        if (scanOptionalThis()) { cursor = t; }
        if (matchToken(73)) { return true; }
        t = cursor;
        if (scanOptionalDotName()) { cursor = t; }
        Token loopStart;
        do { loopStart = cursor; } while (!scanSuperSuffix());
        cursor = loopStart;
        return false;
    }

    private boolean scanKeywordExpr() {
        if (tryModifierKeywords()) {
            return true;
        }
        return false;
    }

    private boolean scanOptionalEquality() {
        if (matchSignOperator()) {
            return true;
        }
        return false;
    }

    /**
     * Tries token 78, then scanArrayType. Otherwise it skips to the position before the first
     * scanSemicolonTail match and requires token 79 there.
     */
    private boolean scanArrayDeclarator() {
        if (matchToken(78)) { return true; }
        if (scanArrayType()) { return true; }
        Token t;
        do { t = cursor; } while (!scanSemicolonTail());
        cursor = t;
        // Token 83 is only peeked here. A match is undone, so the test for token 79 below runs at
        // the same position.
        Token t2 = cursor;
        if (matchToken(83)) { cursor = t2; }
        if (matchToken(79)) { return true; }
        return false;
    }

    private boolean scanOptionalSuper() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    /**
     * Three parses run from the same start: scanTypeCastOrExpr, then tryModifierKeywords, then
     * scanPrimaryOnly. The first two act only as guards, and the result is that of the third.
     */
    private boolean scanLambdaOrCast() {
        Token start = cursor;
        if (scanTypeCastOrExpr()) {
            // Rewinds after each guard so that every check sees the same first token.
            cursor = start;
            if (tryModifierKeywords()) {
                cursor = start;
                if (scanPrimaryOnly()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean scanArrayBracketsOrDims() {
        if (matchToken(83)) { return true; }
        if (matchOptionalLambdaSuffix()) { return true; }
        return false;
    }

    private boolean scanOptionalPrimary() {
        if (tryWhateverStart()) {
            return true;
        }
        return false;
    }

    private boolean scanArrayTypeSuffix() {
        Token t = cursor;
        if (matchSignOperator()) {
            cursor = t;
            if (scanArrayDeclarator()) {
                return true;
            }
        }
        return false;
    }

    private boolean scanArrayTypeCheck() {
        Token t = cursor;
        if (matchSignOperator()) {
            cursor = t;
            if (scanArrayDeclarator()) {
                return true;
            }
        }
        return false;
    }

    private boolean scanOptionalTypeArgs() {
        if (scanTypeArgumentsList()) {
            return true;
        }
        return false;
    }

    private boolean scanOptionalIdentifier() {
        if (isCompoundAhead()) {
            return true;
        }
        return false;
    }

    private boolean scanOptionalPrimaryAlt() {
        if (tryWhateverStart()) {
            return true;
        }
        return false;
    }

    /**
     * If the qualified-name form fails, the cursor is left rewound to just before the first
     * matching scanFinalModifier, and false is returned.
     */
    private boolean scanQualifiedPrefix() {
        if (scanQualifiedName2()) { return true; }
        Token t;
        do { t = cursor; } while (!scanFinalModifier());
        cursor = t;
        return false;
    }

    private boolean scanMethodDeclarator() {
        if (matchToken(21)) { return true; }
        if (matchToken(73)) { return true; }
        // Each of the three optional checks below is undone on success. Only
        // scanDimensionSuffixAlt can make this alternative succeed, and it reads from wherever the
        // failed checks left the cursor.
        Token t = cursor;
        if (matchExpressionStart2()) { cursor = t; }
        Token t1 = cursor;
        if (matchToken(27) || matchOptionalModifierSequence()) { cursor = t1; }
        Token t2 = cursor;
        if (matchToken(35) || matchDotSuffix()) { cursor = t2; }
        if (scanDimensionSuffixAlt()) { return true; }
        return false;
    }

    private boolean scanOptionalTypeArgList() {
        if (scanTypeArgumentsList()) {
            return true;
        }
        return false;
    }

    private boolean scanTypeArgsOrNull() {
        if (scanTypeArgsWithBounds()) {
            return true;
        }
        return false;
    }

    /**
     * Both guards, tryWhateverStart and isCompoundAhead, must pass from start before
     * scanArrayTypeSuffix is parsed from that same position.
     */
    private boolean scanArrayType() {
        Token start = cursor;
        if (tryWhateverStart()) {
            cursor = start;
            if (isCompoundAhead()) {
                cursor = start;
                if (scanArrayTypeSuffix()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean scanExprStart() {
        if (scanTypeArgumentsList()) {
            return true;
        }
        return false;
    }

    private boolean scanOptionalTypeArgsAlt() {
        if (scanTypeArgumentsList()) {
            return true;
        }
        return false;
    }

    private boolean scanOptionalAnnotationType() {
        if (matchExpressionOrVariable()) {
            return true;
        }
        return false;
    }

    private boolean scanTypeArgsOnly() {
        if (scanTypeArgsWithBounds()) {
            return true;
        }
        return false;
    }

    /**
     * Token 84 wins outright. An expression-or-variable match is rewound, then token 73 or token
     * 76 is required.
     */
    private boolean scanAnnotationTail() {
        if (matchToken(84)) { return true; }
        Token t = cursor;
        if (matchExpressionOrVariable()) { cursor = t; }
        if (matchToken(73)) { return true; }
        if (matchToken(76)) { return true; }
        return false;
    }

    private boolean scanEmptyDims() {
        if (matchToken(78)) { return true; }
        if (matchToken(79)) { return true; }
        return false;
    }

    /**
     * scanTypeArgumentsList is run twice from the same position. The first run is a guard, and the
     * second decides the result.
     */
    private boolean scanDoubleTypeArgs() {
        Token t = cursor;
        if (scanTypeArgumentsList()) {
            cursor = t;
            if (scanTypeArgumentsList()) {
                return true;
            }
        }
        return false;
    }

    private boolean scanOptionalPackage() {
        if (matchToken(76)) { return true; }
        return false;
    }

    private boolean scanTypeArgsCheck() {
        if (scanTypeArgsWithBounds()) {
            return true;
        }
        return false;
    }

    private boolean scanTypeArgsRequired() {
        if (scanTypeArgsWithBounds()) {
            return true;
        }
        return false;
    }

    private boolean scanAnnotationValue() {
        if (matchToken(84)) { return true; }
        Token t = cursor;
        if (matchExpressionOrVariable()) { cursor = t; }
        if (matchToken(73)) { return true; }
        if (matchReferenceStart()) { return true; }
        return false;
    }

    private boolean scanOptionalDeclaration() {
        if (matchSignOperator()) {
            return true;
        }
        return false;
    }

    private boolean scanTypeDeclarationTail() {
        if (matchBlockBody()) { return true; }
        if (matchToken(86)) { return true; }
        if (scanArrayType()) { return true; }
        return false;
    }

    /**
     * Tries token 78, then the optional lambda suffix, then the bracketed form. The inner loop
     * stops at the first scanArrayBracketsOrDims match and rewinds to just before it.
     */
    private boolean scanArrayDimsTail() {
        if (matchToken(78)) { return true; }
        if (matchOptionalLambdaSuffix()) { return true; }
        Token t;
        do { t = cursor; } while (!scanArrayBracketsOrDims());
        cursor = t;
        Token t2 = cursor;
        // Peeks token 83 and undoes a match, so token 79 is tested at the same position.
        if (matchToken(83)) { cursor = t2; }
        if (matchToken(79)) { return true; }
        return false;
    }

    private boolean scanOptionalAnnotationRef() {
        if (matchReferenceStart()) {
            return true;
        }
        return false;
    }

    private boolean scanOptionalKeywordPair() {
        if (matchToken(84)) { return true; }
        if (matchToken(73)) { return true; }
        return false;
    }
}
