package jindent.formatter;

// Backtracking grammar matchers that try C++ constructs against the token
// cursor, saving and resetting the cursor between alternatives.
//
// Used here, declared in other parts:
//   private boolean parseTypeId()
//   private boolean parseDeclSpecSeq()
//   private boolean parseLabelStatement()
//   private boolean matchQualifiedTypeName()
//   private boolean matchTemplateName()
//   private boolean matchRefQualifier()
//   private boolean matchBracedInit()
//   private boolean scanToken(int kind)
//   private boolean matchArraySuffix2()
//   private boolean matchBracketExpr()
//   private boolean matchBracedBlock()
//   private boolean matchStatementSeq()
//   private boolean parseDeclaration2()
//   private boolean matchScForkOrMapToTarget()
//   private boolean matchUntilRz()
//   private boolean matchSequenceA()
//   private boolean parseSemicolon()
//   private boolean parseOptionalKeyword()
//   private boolean skipLeadingAttributes()
//   private boolean matchBracedBlock3()
//   private boolean matchMemberListSequence()
//   private boolean matchAdditiveSign()
//   private boolean skipToKind27()
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {

    /**
     * Matchers backtrack by saving this reference and assigning it back. A failed match is not
     * rewound unless the caller does it.
     */
    private Token cursor;

    /**
     * Succeeds only when kinds 67, 97, 102, 82 and 109 all match starting at the same token. On
     * success the cursor ends after the kind-109 token. The first failure returns false without
     * rewinding.
     */
    private boolean matchCafModifier() {
        Token saved = cursor;
        if (!scanToken(67)) {
            return false;
        }
        // Rewind so the next kind is tested against the same token as the first, not the one after
        // it.
        cursor = saved;
        if (!scanToken(97)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(102)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(82)) {
            return false;
        }
        cursor = saved;
        return scanToken(109);
    }

    /**
     * Nine checks, all from the same start token; all must pass. Only the last one, kind 122,
     * decides where the cursor ends.
     */
    private boolean matchCafSpecifier() {
        Token saved = cursor;
        if (!scanToken(67)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(97)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(102)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(82)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(109)) {
            return false;
        }
        cursor = saved;
        // parseOptionalKeyword is a required check here: if it returns false, the whole specifier
        // fails.
        if (!parseOptionalKeyword()) {
            return false;
        }
        cursor = saved;
        if (!scanToken(89)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(112)) {
            return false;
        }
        cursor = saved;
        if (!scanToken(85)) {
            return false;
        }
        cursor = saved;
        return scanToken(122);
    }

    /**
     * Returns true only through the two early exits: a leading attribute match, or a braced block
     * after the rewind. The later steps are lookaheads that may move the cursor, and the result is
     * then always false.
     */
    private boolean matchDeclaratorSuffix() {
        if (skipLeadingAttributes()) {
            return true;
        }
        // retry until the matcher succeeds, keeping the cursor from before the last attempt
        Token saved;
        // The loop ends only when skipLeadingAttributes returns true. At that point saved holds
        // the cursor from just before that call, so the next line drops what the successful call
        // consumed.
        do {
            saved = cursor;
        } while (!skipLeadingAttributes());
        cursor = saved;
        if (matchBracedBlock3()) {
            return true;
        }
        Token beforeTypeId = cursor;
        // A successful type-id is only a lookahead. The cursor goes back so the initializer check
        // sees the same tokens. A failed one is not rewound.
        if (parseTypeId()) {
            cursor = beforeTypeId;
        }
        Token beforeInit = cursor;
        if (matchBracedInit()) {
            cursor = beforeInit;
        }
        Token beforeTail = cursor;
        // The tail accepts kind 31, or kind 143 at a token where kind 127 also matched. Both kinds
        // of the pair are read from pairStart.
        boolean tail = scanToken(31);
        if (!tail) {
            Token pairStart = cursor;
            if (scanToken(127)) {
                cursor = pairStart;
                tail = scanToken(143);
            }
        }
        // A matched tail is rewound as well, so it never decides where the cursor ends.
        if (tail) {
            cursor = beforeTail;
        }
        return false;
    }

    private boolean matchFinalPart() {
        return matchRefQualifier();
    }

    /**
     * The body repeats matchDeclaratorSuffix step for step.
     */
    private boolean matchInitDeclarator() {
        if (skipLeadingAttributes()) {
            return true;
        }
        // retry until the matcher succeeds, keeping the cursor from before the last attempt
        Token saved;
        do {
            saved = cursor;
        } while (!skipLeadingAttributes());
        cursor = saved;
        if (matchBracedBlock3()) {
            return true;
        }
        Token beforeTypeId = cursor;
        if (parseTypeId()) {
            cursor = beforeTypeId;
        }
        Token beforeInit = cursor;
        if (matchBracedInit()) {
            cursor = beforeInit;
        }
        Token beforeTail = cursor;
        boolean tail = scanToken(31);
        if (!tail) {
            Token pairStart = cursor;
            if (scanToken(127)) {
                cursor = pairStart;
                tail = scanToken(143);
            }
        }
        if (tail) {
            cursor = beforeTail;
        }
        return false;
    }

    private boolean matchEnumKeyword() {
        return scanToken(27);
    }

    private boolean matchSimpleType() {
        return scanToken(143) || parseLabelStatement() || matchArraySuffix2();
    }

    private boolean matchTypeTail() {
        return matchRefQualifier() || matchNestedTail();
    }

    private boolean matchNameOperand() {
        return skipToKind27();
    }

    /**
     * Needs matchRefQualifier or a nested tail at the start token. It then rewinds and runs the
     * same steps as matchDeclaratorSuffix, so it returns true only through the attribute or
     * braced-block exits.
     */
    private boolean matchNestedTail() {
        Token saved = cursor;
        if (!(matchRefQualifier() || matchNestedTail())) {
            return false;
        }
        cursor = saved;
        if (skipLeadingAttributes()) {
            return true;
        }
        // retry until the matcher succeeds, keeping the cursor from before the last attempt
        Token loopSaved;
        do {
            loopSaved = cursor;
        } while (!skipLeadingAttributes());
        cursor = loopSaved;
        if (matchBracedBlock3()) {
            return true;
        }
        Token beforeTypeId = cursor;
        if (parseTypeId()) {
            cursor = beforeTypeId;
        }
        Token beforeInit = cursor;
        if (matchBracedInit()) {
            cursor = beforeInit;
        }
        Token beforeTail = cursor;
        boolean tail = scanToken(31);
        if (!tail) {
            Token pairStart = cursor;
            if (scanToken(127)) {
                cursor = pairStart;
                tail = scanToken(143);
            }
        }
        if (tail) {
            cursor = beforeTail;
        }
        return false;
    }

    private boolean matchUnqualifiedName() {
        return skipToKind27();
    }

    /**
     * Kind 143 or a label statement succeeds. A skipToKind27 match is rewound and reported as
     * false.
     */
    private boolean matchPointerSuffix() {
        if (scanToken(143)) {
            return true;
        }
        if (parseLabelStatement()) {
            return true;
        }
        Token saved = cursor;
        if (skipToKind27()) {
            cursor = saved;
        }
        return false;
    }

    private boolean matchArgumentList() {
        return parseDeclaration2();
    }

    private boolean matchTemplateArgs() {
        return skipToKind27();
    }

    private boolean matchQualifiedPart() {
        return scanToken(143) || matchArraySuffix2();
    }

    private boolean matchRefPrefix() {
        return matchBracedInit();
    }

    private boolean matchBracketedArg() {
        return parseDeclaration2();
    }

    private boolean matchConstSuffix() {
        return parseOptionalKeyword();
    }

    private boolean matchVolatileQualifier() {
        return matchBracketExpr();
    }

    private boolean matchLiteralToken() {
        return scanToken(143);
    }

    /**
     * Only a braced block gives true. The const-suffix and initializer probes are rewound when
     * they succeed.
     */
    private boolean matchCvQualifiers() {
        if (matchBracedBlock()) {
            return true;
        }
        Token beforeConst = cursor;
        if (matchConstSuffix()) {
            cursor = beforeConst;
        }
        Token beforeInit = cursor;
        if (matchBracedInit()) {
            cursor = beforeInit;
        }
        return false;
    }

    private boolean matchParenthesizedExpr() {
        return matchMemberListSequence();
    }

    private boolean matchBinaryOperand() {
        return matchArraySuffix2();
    }

    private boolean matchAccessKeyword() {
        return scanToken(19) || scanToken(20);
    }

    private boolean matchOperatorName() {
        return matchScForkOrMapToTarget();
    }

    private boolean matchTypeMarker() {
        return matchLiteralToken();
    }

    /**
     * Kind 21 alone is enough. Otherwise a parenthesized expression is probed and rewound on
     * success, so kind 22 is scanned at the token before it.
     */
    private boolean matchExpressionBlock() {
        if (scanToken(21)) {
            return true;
        }
        Token saved = cursor;
        if (matchParenthesizedExpr()) {
            cursor = saved;
        }
        return scanToken(22);
    }

    private boolean matchCastPrefix() {
        return matchQualifiedPart();
    }

    /**
     * Kind 19 or a bracketed argument succeeds at once. Otherwise bracketed arguments are retried
     * until one matches, that match is rewound, and kind 20 decides the result.
     */
    private boolean matchBracedList() {
        if (scanToken(19)) {
            return true;
        }
        if (matchBracketedArg()) {
            return true;
        }
        // retry until the matcher succeeds, keeping the cursor from before the last attempt
        Token saved;
        do {
            saved = cursor;
        } while (!matchBracketedArg());
        cursor = saved;
        return scanToken(20);
    }

    private boolean matchDeclSpecifier() {
        return matchPointerSuffix();
    }

    private boolean matchPostfixOp() {
        return matchPrimaryExpr();
    }

    private boolean matchIdentifierRun() {
        return matchAdditiveSign();
    }

    private boolean matchSimpleTypeOperand() {
        return matchSimpleType();
    }

    private boolean matchLiteralValue() {
        return matchLiteralToken();
    }

    /**
     * Alternatives are tried in order and the first success wins. matchArraySuffix2 only gates
     * matchOperatorName: on success the cursor rewinds, and the operator name is tried at the same
     * token.
     */
    private boolean matchStatementHead() {
        if (scanToken(77)) {
            return true;
        }
        Token saved = cursor;
        if (matchArraySuffix2()) {
            cursor = saved;
            if (matchOperatorName()) {
                return true;
            }
        }
        if (scanToken(115)) {
            return true;
        }
        if (scanToken(23)) {
            return true;
        }
        if (matchMemberListSequence()) {
            return true;
        }
        if (scanToken(24)) {
            return true;
        }
        return skipToKind27();
    }

    /**
     * If the expression block fails here, it is retried until it succeeds; that success is rewound
     * and false is returned. Only after a success at the start token does the method rewind and
     * try a braced block, the only way to return true.
     */
    private boolean matchPrimaryExpr() {
        Token saved = cursor;
        if (!matchExpressionBlock()) {
            // retry until the matcher succeeds, keeping the cursor from before the last attempt
            Token loopSaved;
            do {
                loopSaved = cursor;
            } while (!matchExpressionBlock());
            cursor = loopSaved;
            return false;
        }
        cursor = saved;
        if (matchBracedBlock()) {
            return true;
        }
        Token beforeConst = cursor;
        if (matchConstSuffix()) {
            cursor = beforeConst;
        }
        Token beforeInit = cursor;
        if (matchBracedInit()) {
            cursor = beforeInit;
        }
        return false;
    }

    private boolean matchBlockTail() {
        if (matchExpressionBlock()) {
            return true;
        }
        // retry until the matcher succeeds, keeping the cursor from before the last attempt
        Token saved;
        do {
            saved = cursor;
        } while (!matchExpressionBlock());
        cursor = saved;
        return false;
    }

    private boolean matchCastOperand() {
        return matchQualifiedPart();
    }

    private boolean matchUnaryExpr() {
        return matchPrimaryExpr();
    }

    private boolean matchNewExpr() {
        return matchPointerSuffix();
    }

    /**
     * The additive sign gates the bracket part. That part is kind 19 or a bracketed argument, or
     * else retried bracketed arguments followed by kind 20. When the gate or the bracket part
     * fails, a skipToKind27 match is rewound and the result is false.
     */
    private boolean matchDeleteExpr() {
        Token saved = cursor;
        if (matchAdditiveSign()) {
            cursor = saved;
            if (scanToken(19) || matchBracketedArg()) {
                return true;
            }
            // retry until the matcher succeeds, keeping the cursor from before the last attempt
            Token loopSaved;
            do {
                loopSaved = cursor;
            } while (!matchBracketedArg());
            cursor = loopSaved;
            if (scanToken(20)) {
                return true;
            }
        }
        Token beforeTail = cursor;
        if (skipToKind27()) {
            cursor = beforeTail;
        }
        return false;
    }

    /**
     * Only skipLeadingAttributes gives true. A postfix match is rewound and false is returned.
     */
    private boolean matchTypeidTail() {
        if (skipLeadingAttributes()) {
            return true;
        }
        Token saved = cursor;
        if (matchPostfixOp()) {
            cursor = saved;
        }
        return false;
    }

    private boolean matchSpecifierItem() {
        return matchSimpleType();
    }

    private boolean matchMultiplicative() {
        return scanToken(23) || parseDeclSpecSeq() || matchQualifiedTypeName() || scanToken(24);
    }

    /**
     * Kind 82 and a statement sequence are tried first. The block below repeats the bracket test
     * of matchDeleteExpr.
     */
    private boolean matchConditionalExpr() {
        if (scanToken(82)) {
            return true;
        }
        if (matchStatementSeq()) {
            return true;
        }
        Token saved = cursor;
        boolean deleteMatched = false;
        if (matchAdditiveSign()) {
            cursor = saved;
            if (scanToken(19) || matchBracketedArg()) {
                deleteMatched = true;
            } else {
                // retry until the matcher succeeds, keeping the cursor from before the last attempt
                Token loopSaved;
                do {
                    loopSaved = cursor;
                } while (!matchBracketedArg());
                cursor = loopSaved;
                deleteMatched = scanToken(20);
            }
        }
        if (deleteMatched) {
            // The argument list is parsed from the same token as the additive sign, not from after
            // the bracket test.
            cursor = saved;
            return matchArgumentList();
        }
        Token beforeTail = cursor;
        if (skipToKind27()) {
            cursor = beforeTail;
        }
        return false;
    }

    /**
     * All four matchers must succeed from the same start token. Only matchLiteralToken decides
     * where the cursor ends.
     */
    private boolean matchCompoundHead() {
        Token saved = cursor;
        if (!matchSimpleType()) {
            return false;
        }
        cursor = saved;
        if (!matchPointerSuffix()) {
            return false;
        }
        cursor = saved;
        if (!matchQualifiedPart()) {
            return false;
        }
        cursor = saved;
        return matchLiteralToken();
    }

    private boolean matchShiftOperand() {
        return scanToken(23) || parseDeclSpecSeq() || matchQualifiedTypeName() || scanToken(24);
    }

    private boolean matchAssignTail() {
        return matchPrimaryExpr();
    }

    /**
     * Kinds 23 and 24 and a qualified type name each succeed on their own. After them, the operand
     * and unary checks are lookaheads rewound on success, and the result is false.
     */
    private boolean matchRelationalExpr() {
        if (scanToken(23)) {
            return true;
        }
        if (matchQualifiedTypeName()) {
            return true;
        }
        if (scanToken(24)) {
            return true;
        }
        Token saved = cursor;
        if (scanToken(23) || parseDeclSpecSeq() || matchQualifiedTypeName() || scanToken(24)) {
            cursor = saved;
        }
        Token beforeUnary = cursor;
        if (matchUnaryExpr()) {
            cursor = beforeUnary;
        }
        return false;
    }

    private boolean matchBracketPair() {
        return scanToken(19) || scanToken(20);
    }

    private boolean matchStorageClass() {
        return matchSequenceA();
    }

    /**
     * The storage class must match at the start but is rewound, so kind 143 is scanned at that
     * same token.
     */
    private boolean matchOptionalTail() {
        Token saved = cursor;
        if (!matchStorageClass()) {
            return false;
        }
        cursor = saved;
        return scanToken(143);
    }

    private boolean matchInitializerClause() {
        if (scanToken(61)) {
            return true;
        }
        if (scanToken(143)) {
            return true;
        }
        Token saved = cursor;
        // An assignment tail is only probed. It is rewound on success and never makes this return
        // true.
        if (matchAssignTail()) {
            cursor = saved;
        }
        return false;
    }

    private boolean matchTemplateKeyword() {
        return parseSemicolon();
    }

    private boolean matchWhileLoop() {
        return matchAdditiveSign();
    }

    private boolean matchStaticKeyword() {
        return scanToken(45);
    }

    private boolean matchNotOperand() {
        return matchBracketExpr();
    }

    private boolean matchParenType() {
        return scanToken(19) || matchUntilRz() || scanToken(20);
    }

    private boolean matchFinalSpec() {
        return matchRefQualifier();
    }

    private boolean matchRunSpec() {
        return matchScForkOrMapToTarget();
    }

    private boolean matchTemplateSuffix() {
        return parseSemicolon();
    }

    /**
     * The additive sign is only a gate. After rewinding, kind 19, matchUntilRz or kind 20 is read
     * from the same start.
     */
    private boolean matchQualifiedCall() {
        Token saved = cursor;
        if (!matchAdditiveSign()) {
            return false;
        }
        cursor = saved;
        return scanToken(19) || matchUntilRz() || scanToken(20);
    }

    /**
     * A static keyword is a lookahead that is rewound on success. The initializer clause must
     * match next and is then rewound, so the operand test starts at the same token. True comes
     * only from skipLeadingAttributes, after that test passes.
     */
    private boolean matchAssignmentExpr() {
        Token saved = cursor;
        if (matchStaticKeyword()) {
            cursor = saved;
        }
        Token beforeInit = cursor;
        if (!matchInitializerClause()) {
            return false;
        }
        cursor = beforeInit;
        if (!(scanToken(23) || matchQualifiedTypeName() || scanToken(24))) {
            Token beforeOperand = cursor;
            if (scanToken(23) || parseDeclSpecSeq() || matchQualifiedTypeName() || scanToken(24)) {
                cursor = beforeOperand;
            }
            Token beforeUnary = cursor;
            if (matchUnaryExpr()) {
                cursor = beforeUnary;
            }
            return false;
        }
        // The matched operand is rewound too, so attributes are looked for at the initializer's
        // start.
        cursor = beforeInit;
        if (skipLeadingAttributes()) {
            return true;
        }
        Token beforePostfix = cursor;
        if (matchPostfixOp()) {
            cursor = beforePostfix;
        }
        return false;
    }

    /**
     * Same steps as matchOptionalTail.
     */
    private boolean matchNamespaceName() {
        Token saved = cursor;
        if (!matchStorageClass()) {
            return false;
        }
        cursor = saved;
        return scanToken(143);
    }

    private static boolean matchNever() {
        return false;
    }

    /**
     * Same steps as matchAssignmentExpr.
     */
    private boolean matchNewDeclarator() {
        Token saved = cursor;
        if (matchStaticKeyword()) {
            cursor = saved;
        }
        Token beforeInit = cursor;
        if (!matchInitializerClause()) {
            return false;
        }
        cursor = beforeInit;
        if (!(scanToken(23) || matchQualifiedTypeName() || scanToken(24))) {
            Token beforeOperand = cursor;
            if (scanToken(23) || parseDeclSpecSeq() || matchQualifiedTypeName() || scanToken(24)) {
                cursor = beforeOperand;
            }
            Token beforeUnary = cursor;
            if (matchUnaryExpr()) {
                cursor = beforeUnary;
            }
            return false;
        }
        cursor = beforeInit;
        if (skipLeadingAttributes()) {
            return true;
        }
        Token beforePostfix = cursor;
        if (matchPostfixOp()) {
            cursor = beforePostfix;
        }
        return false;
    }

    private boolean matchExplicitCast() {
        return matchArraySuffix2();
    }

    private boolean matchTypenameKeyword() {
        return scanToken(73);
    }

    private boolean matchSimpleExpr() {
        return matchRefQualifier() || matchQualifiedTypeName();
    }

    private boolean matchAccessSpec() {
        return skipToKind27();
    }

    /**
     * The namespace name only gates parseSemicolon, which reads from the same start. Kind 25 is
     * the fallback and is scanned without rewinding after a failed attempt.
     */
    private boolean matchSimpleDeclaration() {
        Token saved = cursor;
        if (matchNamespaceName()) {
            cursor = saved;
            if (parseSemicolon()) {
                return true;
            }
        }
        return scanToken(25);
    }

    private boolean matchEnumSpec() {
        return matchTemplateName();
    }

    /**
     * Same test as matchSimpleDeclaration. When neither part matches, an enum spec is probed and
     * rewound on success, and the result is false.
     */
    private boolean matchLabeledStatement() {
        Token saved = cursor;
        boolean declared;
        if (matchNamespaceName()) {
            cursor = saved;
            declared = parseSemicolon() || scanToken(25);
        } else {
            declared = scanToken(25);
        }
        if (declared) {
            return true;
        }
        Token beforeEnum = cursor;
        if (matchEnumSpec()) {
            cursor = beforeEnum;
        }
        return false;
    }
}
