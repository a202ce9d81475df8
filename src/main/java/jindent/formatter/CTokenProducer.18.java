package jindent.formatter;

import jindent.cformat.ScopeManager;
import jindent.formatter.inputstream.JindentCharStream;

// Lookahead checks: each one scans ahead from the current token without consuming it.
public final class CTokenProducer extends AbstractTokenProducer implements TokenSource {

    private static final boolean DEBUG_TRACE_A = false;
    private static final boolean DEBUG_TRACE_B = true;
    private static final boolean DEBUG_TRACE_C = true;
    private static final boolean DEBUG_TRACE_D = false;
    private static final boolean DEBUG_TRACE_E = true;
    private static final boolean DEBUG_TRACE_F = false;

    private JindentCharStream charStream = null;

    private TokenManager lexer = null;

    private ScopeManager blockStack = new ScopeManager();

    private boolean lookingAhead = false;
    private TokenManager nextTokenManager;
    private Token currentToken;
    private Token firstToken;
    private int lookaheadKind;

    // ----------------------------------------------------------------------
    // Speculative Parsing
    // ----------------------------------------------------------------------

    private Token currentToken2;
    /**
     * Scan cursors for the lookahead methods below. Each method resets both before scanning and
     * leaves currentToken untouched.
     */
    private Token lastToken2;
    /**
     * Set at the start of every lookahead method, to 1, 2 or 3 for the short scans and to
     * Integer.MAX_VALUE for the rest. The methods differ only in this value and in what they
     * match.
     */
    private int lookaheadDepth;
    private boolean speculating = false;
    private boolean rescan;
    /**
     * Every catch block below treats a LookaheadSuccess as a completed match and returns true.
     */
    private final LookaheadSuccess lookaheadSuccess = new LookaheadSuccess();

    /**
     * Matches token 113, any number of 56, token 113, any number of further 113, then one of
     * parseSemiList, 27, 30, 23 or 21. Returns true on a match, or when a LookaheadSuccess cuts
     * the scan short.
     */
    private boolean lookaheadTypeSpecifier(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        // Both scan cursors restart at currentToken on every call, so no scan depends on where an
        // earlier one stopped, and currentToken itself is never moved.
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            // Every matcher here returns true on a mismatch, so true at this point fails the whole
            // sequence. The result is inverted before it is returned, so callers get true for a
            // match.
            if (matchKind(113)) {
                result = true;
            } else {
                // repeat while the token matches, then go back to the first mismatch
                Token before_xpr;
                // Zero or more: the position is saved before each try, so the failing try's
                // partial progress is dropped by the reset after the loop. If the very first try
                // fails, the cursor ends where it started.
                do {
                    before_xpr = currentToken2;
                } while (!matchKind(56));
                currentToken2 = before_xpr;

                if (matchKind(113)) {
                    result = true;
                } else {
                    Token before_xpr_3;
                    do {
                        before_xpr_3 = currentToken2;
                    } while (!matchKind(113));
                    currentToken2 = before_xpr_3;

                    // Alternatives: each failed try rewinds to pos so the next one starts from the
                    // same token. result becomes false as soon as one matches and is true only
                    // when all five fail.
                    Token pos = currentToken2;
                    if (parseSemiList()) {
                        currentToken2 = pos;
                        if (matchKind(27)) {
                            currentToken2 = pos;
                            if (matchKind(30)) {
                                currentToken2 = pos;
                                if (matchKind(23)) {
                                    currentToken2 = pos;
                                    result = matchKind(21);
                                } else {
                                    result = false;
                                }
                            } else {
                                result = false;
                            }
                        } else {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                }
            }

            // Turns the matchers' "true on mismatch" into "true on match" for the caller.
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadTypeSpecifier

    private boolean lookaheadExpressionEnd(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesExpressionEnd();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadExpressionEnd

    private boolean lookaheadInitializer2(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesInitializer2();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadInitializer2

    private boolean lookaheadDeclaratorList(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = parseOptionalLabel();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadDeclaratorList

    /**
     * Any number of matchBracketCall, then lookaheadDeclOrExpr from wherever that run stopped.
     */
    private boolean lookaheadParameterList(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            Token before_xpr;
            do {
                before_xpr = currentToken2;
            } while (!matchBracketCall());
            currentToken2 = before_xpr;

            result = lookaheadDeclOrExpr();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadParameterList

    private boolean lookaheadSimpleStatement(int offset) {
        lookaheadDepth = 2;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchEM();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadSimpleStatement

    private boolean lookaheadLabeledStatement(int offset) {
        lookaheadDepth = 2;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesLabeledStatement();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadLabeledStatement

    private boolean lookaheadJumpStatement(int offset) {
        lookaheadDepth = 1;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = parseJumpStatement();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadJumpStatement

    private boolean lookaheadBlockItem(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchBracketCall();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadBlockItem

    private boolean lookaheadIterationHead(int offset) {
        lookaheadDepth = 1;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = parseStorageClass();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadIterationHead

    /**
     * Any number of matchBracketCall, an optional parseJumpStatement, then either parseAlt7 or one
     * of the single tokens 30 through 40.
     */
    private boolean lookaheadCastOrCompound(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            Token before_xpr;
            do {
                before_xpr = currentToken2;
            } while (!matchBracketCall());
            currentToken2 = before_xpr;

            // optional part: go back when it does not match
            Token old_current_token = currentToken2;
            if (parseJumpStatement()) {
                // The rewind runs only when parseJumpStatement reports a mismatch. A match keeps
                // the tokens it consumed, so parseAlt7 starts after them.
                currentToken2 = old_current_token;
            }

            // parseAlt7 is tried first. Each single-token try after it rewinds to pos, so all
            // twelve alternatives start from the same token, and result stays true (a mismatch)
            // only if every one fails.
            if (parseAlt7()) {
                result = true;
            } else {
                Token pos = currentToken2;
                result = false;
                if (matchKind(30)) {
                    currentToken2 = pos;
                    if (matchKind(31)) {
                        currentToken2 = pos;
                        if (matchKind(32)) {
                            currentToken2 = pos;
                            if (matchKind(33)) {
                                currentToken2 = pos;
                                if (matchKind(34)) {
                                    currentToken2 = pos;
                                    if (matchKind(35)) {
                                        currentToken2 = pos;
                                        if (matchKind(36)) {
                                            currentToken2 = pos;
                                            if (matchKind(37)) {
                                                currentToken2 = pos;
                                                if (matchKind(38)) {
                                                    currentToken2 = pos;
                                                    if (matchKind(39)) {
                                                        currentToken2 = pos;
                                                        if (matchKind(40)) {
                                                            result = true;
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
            }

            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadCastOrCompound

    /**
     * Token 59, token 60 or parseAlt7, tried in that order, each from the same start.
     */
    private boolean lookaheadPointerQualifiers(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            Token pos = currentToken2;
            if (matchKind(59)) {
                currentToken2 = pos;
                if (matchKind(60)) {
                    result = true;
                } else {
                    result = parseAlt7();
                }
            } else {
                result = parseAlt7();
            }

            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadPointerQualifiers

    private boolean lookaheadAttributeSpec(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesPrimary();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadAttributeSpec

    /**
     * matchesCastPrefix followed by either token 59 or token 60. A mismatch of the prefix fails at
     * once, without trying the tokens.
     */
    private boolean lookaheadArrayDeclarator(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            if (matchesCastPrefix()) {
                result = true;
            } else {
                Token pos = currentToken2;
                if (matchKind(59)) {
                    currentToken2 = pos;
                    result = matchKind(60);
                } else {
                    result = false;
                }
            }

            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadArrayDeclarator

    private boolean lookaheadFunctionCall(int offset) {
        lookaheadDepth = 2;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesNameOrToken25Alt();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadFunctionCall

    private boolean lookaheadUnaryOperator(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchKind(26);
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadUnaryOperator

    private boolean lookaheadPostfixSuffix(int offset) {
        lookaheadDepth = 2;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesNameOrToken25();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadPostfixSuffix

    private boolean lookaheadPrimaryExpression(int offset) {
        lookaheadDepth = 2;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesTokenPair();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadPrimaryExpression

    private boolean lookaheadAssignmentOperator(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            // Because a matcher returns true on a mismatch, || chains a sequence, not a choice. It
            // stops at the first matcher that fails, so this needs token 19 followed by token 20.
            result = matchKind(19) || matchKind(20);
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadAssignmentOperator

    /**
     * Same scan as lookaheadBinaryOperand, lookaheadTypeQualifier, lookaheadUnionSpecifier,
     * lookaheadDesignator, lookaheadInitializerList, lookaheadBitField and lookaheadStaticAssert.
     * Editing one leaves the others unchanged.
     */
    private boolean lookaheadConditionalTail(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesTypeSuffix();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadConditionalTail

    private boolean lookaheadCastExpression(int offset) {
        lookaheadDepth = 1;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesColonPair();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadCastExpression

    private boolean lookaheadBinaryOperand(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesTypeSuffix();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadBinaryOperand

    private boolean lookaheadSizeofOperand(int offset) {
        lookaheadDepth = 1;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchAmOnly();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadSizeofOperand

    private boolean lookaheadStorageClass(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            // matchesTypeOrIdentifier followed by token 74, chained by || as a sequence.
            result = matchesTypeOrIdentifier() || matchKind(74);
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadStorageClass

    private boolean lookaheadTypeQualifier(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesTypeSuffix();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadTypeQualifier

    private boolean lookaheadEnumSpecifier(int offset) {
        lookaheadDepth = 1;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = parseArrowOrCall();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadEnumSpecifier

    private boolean lookaheadStructSpecifier(int offset) {
        lookaheadDepth = 1;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchLabelStart();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadStructSpecifier

    private boolean lookaheadUnionSpecifier(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesTypeSuffix();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadUnionSpecifier

    private boolean lookaheadTypedefName(int offset) {
        lookaheadDepth = 1;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchIsSuffix();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadTypedefName

    private boolean lookaheadPreprocessorLine(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            // Same scan as lookaheadAssignmentOperator: token 19 followed by token 20.
            result = matchKind(19) || matchKind(20);
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadPreprocessorLine

    private boolean lookaheadMacroInvocation(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = lookaheadTypeSuffix();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadMacroInvocation

    private boolean lookaheadLabelDefinition(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = parseFunctionHeader();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadLabelDefinition

    private boolean lookaheadDesignator(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesTypeSuffix();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadDesignator

    private boolean lookaheadAsmStatement(int offset) {
        lookaheadDepth = 1;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = parseDeclaratorTail2();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadAsmStatement

    private boolean lookaheadInitializerList(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesTypeSuffix();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadInitializerList

    private boolean lookaheadCompoundLiteral(int offset) {
        lookaheadDepth = 1;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = parseEnumerator();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadCompoundLiteral

    private boolean lookaheadStringConcatenation(int offset) {
        lookaheadDepth = 2;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = parseTypeNameOpt();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadStringConcatenation

    private boolean lookaheadBitField(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesTypeSuffix();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadBitField

    private boolean lookaheadEnumerator(int offset) {
        lookaheadDepth = 1;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = parseIdentifierTail();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadEnumerator

    /**
     * matchesAbstractDeclarator, an optional parseAlt12, then token 26. A mismatch of the first
     * part fails at once.
     */
    private boolean lookaheadAbstractDeclarator(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            if (matchesAbstractDeclarator()) {
                result = true;
            } else {
                // optional part: go back when it does not match
                Token pos = currentToken2;
                if (parseAlt12()) {
                    currentToken2 = pos;
                }
                result = matchKind(26);
            }

            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadAbstractDeclarator

    private boolean lookaheadTypeName(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            // matchesExpressionList followed by token 26, chained by || as a sequence.
            result = matchesExpressionList() || matchKind(26);
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadTypeName

    private boolean lookaheadGenericSelection(int offset) {
        lookaheadDepth = 1;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchKMAlt();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadGenericSelection

    private boolean lookaheadAlignmentSpec(int offset) {
        lookaheadDepth = 1;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchKM();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadAlignmentSpec

    private boolean lookaheadStaticAssert(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesTypeSuffix();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadStaticAssert

    private boolean lookaheadAtomicSpec(int offset) {
        lookaheadDepth = 1;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesLabelOptionalCheck();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadAtomicSpec

    private boolean lookaheadFunctionSpec(int offset) {
        lookaheadDepth = 1;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesCastPrefix2();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadFunctionSpec

    private boolean lookaheadPointerDeclarator(int offset) {
        lookaheadDepth = 2;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesDeclaratorPrefix();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadPointerDeclarator

    private boolean lookaheadDirectDeclarator(int offset) {
        lookaheadDepth = 2;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesDeclaratorPrefix2();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadDirectDeclarator

    private boolean lookaheadParameterDeclaration(int offset) {
        lookaheadDepth = 2;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesParameterPrefix();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadParameterDeclaration

    private boolean lookaheadIdentifierList2(int offset) {
        lookaheadDepth = 2;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesIdentifierList2();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadIdentifierList2

    private boolean lookaheadExternalDeclaration(int offset) {
        lookaheadDepth = 2;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesExternalDeclaration();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadExternalDeclaration

    private boolean lookaheadTranslationUnit(int offset) {
        lookaheadDepth = 2;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesTranslationUnit();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadTranslationUnit

    private boolean lookaheadCompoundStatement(int offset) {
        lookaheadDepth = 2;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesCompoundStatement();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadCompoundStatement

    private boolean lookaheadWhileStatement(int offset) {
        lookaheadDepth = 2;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = parseDoubleName();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadWhileStatement

    private boolean lookaheadForStatement(int offset) {
        lookaheadDepth = 2;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = parseTypeSpecifier2();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadForStatement

    private boolean lookaheadDoStatement(int offset) {
        lookaheadDepth = 2;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchSkipStatements();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadDoStatement

    private boolean lookaheadDeclarationStatement(int offset) {
        lookaheadDepth = 3;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = parseDeclarationOrBlock();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadDeclarationStatement

    private boolean lookaheadReturnStatement(int offset) {
        lookaheadDepth = 2;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = matchesReturnStatement();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadReturnStatement

    /**
     * Token 113 or parseDeclTerm. parseDeclTerm is tried from the start only when 113 fails.
     */
    private boolean lookaheadIfStatement(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            Token pos = currentToken2;
            if (matchKind(113)) {
                currentToken2 = pos;
                result = parseDeclTerm();
            } else {
                result = false;
            }

            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadIfStatement

    private boolean lookaheadGotoStatement(int offset) {
        lookaheadDepth = 2;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = parseAlt18();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadGotoStatement

    private boolean lookaheadSwitchStatement(int offset) {
        lookaheadDepth = 2;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            result = parseStatementEnd();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadSwitchStatement

    private boolean lookaheadStatementStart(int offset) {
        lookaheadDepth = Integer.MAX_VALUE;
        lastToken2 = currentToken2 = currentToken;
        try {
            boolean result;
            // A four-part sequence joined by ||: token 23, parseCallSuffixOpt, token 24, then
            // parseAlt26. Each part starts where the previous one ended, and the chain stops at
            // the first mismatch.
            result = matchKind(23) || parseCallSuffixOpt() || matchKind(24) || parseAlt26();
            result = (!result);
            return result;
        } catch (LookaheadSuccess ls) {
            return true;
        }
    } // lookaheadStatementStart
}
