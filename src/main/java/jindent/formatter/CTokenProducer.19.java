package jindent.formatter;

/**
 * Token producer for C source that resolves ambiguous constructs by scanning ahead in the token stream.
 *
 * The lookahead methods return true when the scanned construct matches; the scan methods they call
 * return true when the construct does not match.
 */
public final class CTokenProducer extends AbstractTokenProducer implements TokenSource {
    private boolean lookingAhead = false;
    /**
     * Position the parser has reached. Every lookahead starts scanning here, and no method in this
     * class assigns it.
     */
    private Token token;
    /**
     * Cursor moved by the scan methods. Where alternatives or optional parts are tried, it is put
     * back to a saved value before the next attempt.
     */
    private Token scanPosition;
    /**
     * Set to the starting token, together with scanPosition, at the start of every lookahead.
     */
    private Token lastPosition;
    /**
     * Shared by all lookaheads, so each one sets its own value before scanning rather than relying
     * on what an earlier call left behind.
     */
    private int lookaheadLimit;

    /**
     * Every lookahead follows the same pattern. The scan methods report a mismatch with true,
     * hence the negation, and a LookaheadSuccess thrown during the scan also counts as a match.
     */
    private boolean lookaheadExternalDeclaration(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !scanExternalDeclaration();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadDeclaration(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !scanDeclaration();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadTypeNameClose(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            // Matches a type name immediately followed by token 24. The || stops at the first part
            // that fails.
            return !(scanTypeName() || scanToken(24));
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadCastExpression(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !scanCastExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadOpenParen(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !scanToken(23);
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadFunctionDefinition(int depth) {
        lookaheadLimit = 3;
        lastPosition = scanPosition = token;
        try {
            return !scanFunctionDefinition();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadCast(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            // All four parts must match in this order: token 23, a type name, token 24, then a
            // unary expression.
            return !(scanToken(23) || scanTypeName() || scanToken(24) || scanUnaryExpression());
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadStructSpecifier(int depth) {
        lookaheadLimit = 2;
        lastPosition = scanPosition = token;
        try {
            return !scanStructSpecifier();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadEnumerator(int depth) {
        lookaheadLimit = 1;
        lastPosition = scanPosition = token;
        try {
            return !scanEnumerator();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadFunctionHeader(int depth) {
        lookaheadLimit = 3;
        lastPosition = scanPosition = token;
        try {
            return !scanFunctionHeader();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadCall(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            // Shape checked is a call target, token 23, an optional argument list, then token 24.
            if (scanCallTarget()) {
                return false;
            }
            if (scanToken(23)) {
                return false;
            }
            // the argument list is optional
            Token saved = scanPosition;
            // A failed scan may already have moved scanPosition, so it is reset and token 24 is
            // then checked right after token 23.
            if (scanArgumentList()) {
                scanPosition = saved;
            }
            return !scanToken(24);
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadNestedDeclaration(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !scanDeclaration();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadParameterDeclaration(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !scanParameterDeclaration();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadLinkageSpecification(int depth) {
        lookaheadLimit = 1;
        lastPosition = scanPosition = token;
        try {
            return !scanLinkageSpecification();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadExplicitInstantiation(int depth) {
        lookaheadLimit = 2;
        lastPosition = scanPosition = token;
        try {
            return !scanExplicitInstantiation();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadTemplateDeclaration(int depth) {
        lookaheadLimit = 2;
        lastPosition = scanPosition = token;
        try {
            return !scanTemplateDeclaration();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadDeclarator(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            Token saved = scanPosition;
            // Declaration specifiers are optional. On a mismatch the cursor returns to the start
            // token so the declarator is scanned from there.
            if (scanDeclarationSpecifiers()) {
                scanPosition = saved;
            }
            return !scanDeclarator();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadConstructorName(int depth) {
        lookaheadLimit = 2;
        lastPosition = scanPosition = token;
        try {
            return !scanConstructorName();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadDestructorName(int depth) {
        lookaheadLimit = 2;
        lastPosition = scanPosition = token;
        try {
            return !scanDestructorName();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadMemberDeclarator(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            Token saved = scanPosition;
            if (scanDeclarationSpecifiers()) {
                scanPosition = saved;
            }
            return !scanDeclarator();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadQualifiedName(int depth) {
        lookaheadLimit = 1;
        lastPosition = scanPosition = token;
        try {
            return !scanQualifiedName();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadAbstractDeclarator(int depth) {
        lookaheadLimit = 1;
        lastPosition = scanPosition = token;
        try {
            return !scanAbstractDeclarator();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadOperatorFunction(int depth) {
        lookaheadLimit = 2;
        lastPosition = scanPosition = token;
        try {
            return !scanOperatorFunction();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadMarker(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !scanToken(26);
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadConversionFunction(int depth) {
        lookaheadLimit = 1;
        lastPosition = scanPosition = token;
        try {
            return !scanConversionFunction();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadMemberDeclaration(int depth) {
        lookaheadLimit = 1;
        lastPosition = scanPosition = token;
        try {
            return !scanMemberDeclaration();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadBaseClause(int depth) {
        lookaheadLimit = 1;
        lastPosition = scanPosition = token;
        try {
            return !scanBaseClause();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadLabeledStatement(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !scanLabeledStatement();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadRepeatedPrefix(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            // At least one token 113 is required. The loop below then accepts any number of
            // further ones.
            if (scanToken(113)) {
                return false;
            }
            // consume any further repetitions of token 113
            Token saved;
            // saved holds the position before each attempt, so after the first failed attempt it
            // points just past the last token 113 matched. The declaration statement is scanned
            // from there.
            do {
                saved = scanPosition;
            } while (!scanToken(113));
            scanPosition = saved;
            return !scanDeclarationStatement();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadCompoundStatement(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !scanCompoundStatement();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadExpressionStatement(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !scanExpressionStatement();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadAccessSpecifier(int depth) {
        lookaheadLimit = 1;
        lastPosition = scanPosition = token;
        try {
            return !scanAccessSpecifier();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadClassHead(int depth) {
        lookaheadLimit = 2;
        lastPosition = scanPosition = token;
        try {
            return !scanClassHead();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadEnumSpecifier(int depth) {
        lookaheadLimit = 2;
        lastPosition = scanPosition = token;
        try {
            return !scanEnumSpecifier();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadStatement(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            // matches if any one of the alternatives matches
            Token saved = scanPosition;
            // Each alternative is tried from the same saved start. The first one that matches
            // skips the rest, and the method returns true.
            if (scanLabeledStatement()) {
                scanPosition = saved;
                if (scanExpressionStatement()) {
                    scanPosition = saved;
                    if (scanCompoundStatement()) {
                        scanPosition = saved;
                        if (scanExpressionStatement()) {
                            scanPosition = saved;
                            if (scanSelectionStatement()) {
                                scanPosition = saved;
                                if (scanIterationStatement()) {
                                    scanPosition = saved;
                                    if (scanJumpStatement()) {
                                        scanPosition = saved;
                                        if (scanDeclarationStatement()) {
                                            scanPosition = saved;
                                            // The result is false only when every alternative,
                                            // down to the asm statement, fails.
                                            if (scanAsmStatement()) {
                                                return false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return true;
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadParameterDeclarator(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            Token saved = scanPosition;
            // Same optional-specifiers pattern as lookaheadDeclarator. The declarator is scanned
            // either after the specifiers or from the start token.
            if (scanDeclarationSpecifiers()) {
                scanPosition = saved;
            }
            return !scanDeclarator();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadAbstractParameter(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            Token saved = scanPosition;
            // Optional specifiers, then an abstract declarator, scanned from wherever the
            // specifiers ended or from the start token.
            if (scanDeclarationSpecifiers()) {
                scanPosition = saved;
            }
            return !scanAbstractDeclarator();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadNestedLabeledStatement(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !scanLabeledStatement();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadNestedRepeatedPrefix(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            if (scanToken(113)) {
                return false;
            }
            // consume any further repetitions of token 113
            Token saved;
            do {
                saved = scanPosition;
            } while (!scanToken(113));
            scanPosition = saved;
            return !scanDeclarationStatement();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadNestedCompoundStatement(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !scanCompoundStatement();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadNestedExpressionStatement(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !scanExpressionStatement();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadTrailingMarker(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !scanToken(26);
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadNestedCastExpression(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !scanCastExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadAssignmentExpression(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !scanAssignmentExpression();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadCastOrTerminator(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            Token saved = scanPosition;
            // First part: a cast expression, or else token 113 at the same position. If neither
            // matches, there is no match.
            if (scanCastExpression()) {
                scanPosition = saved;
                if (scanToken(113)) {
                    return false;
                }
            }
            Token beforeSuffix = scanPosition;
            // Token 52 is tried next. If it is absent, the cursor is reset and token 49 must
            // appear at that place instead.
            if (scanToken(52)) {
                scanPosition = beforeSuffix;
                if (scanToken(49) || scanToken(49)) {
                    return false;
                }
            }
            return true;
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadTemplateArgument(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            // A template name, token 27 and a type name must all follow, in this order.
            return !(scanTemplateName() || scanToken(27) || scanTypeName());
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadCondition(int depth) {
        lookaheadLimit = 1;
        lastPosition = scanPosition = token;
        try {
            return !scanCondition();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadFunctionBody(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            return !scanFunctionBody();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadEmptyBraces(int depth) {
        lookaheadLimit = Integer.MAX_VALUE;
        lastPosition = scanPosition = token;
        try {
            // Matches only token 19 directly followed by token 20.
            return !(scanToken(19) || scanToken(20));
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadStorageClass(int depth) {
        lookaheadLimit = 2;
        lastPosition = scanPosition = token;
        try {
            return !scanStorageClass();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadStructDeclaration(int depth) {
        lookaheadLimit = 2;
        lastPosition = scanPosition = token;
        try {
            return !scanStructDeclaration();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadPointerOperator(int depth) {
        lookaheadLimit = 1;
        lastPosition = scanPosition = token;
        try {
            return !scanPointerOperator();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    /** Returns true when none of the statement alternatives matches at the scan position. */
    private boolean scanStatement() {
        // Same idea as lookaheadStatement, but with more alternatives and the opposite sense. Any
        // alternative that matches returns false, and only a mismatch of all of them returns true.
        Token saved = scanPosition;
        if (scanLabeledStatement()) {
            scanPosition = saved;
            if (scanExpressionStatement()) {
                scanPosition = saved;
                if (scanExpressionStatement()) {
                    scanPosition = saved;
                    if (scanCompoundStatement()) {
                        scanPosition = saved;
                        if (scanExpressionStatement()) {
                            scanPosition = saved;
                            if (scanSelectionStatement()) {
                                scanPosition = saved;
                                boolean failed;
                                // This alternative needs token 113 first. An optional pair of
                                // tokens 23 and 24 follows, then either a member initializer or
                                // token 19, an initializer list and token 20. failed records
                                // whether this alternative did not match.
                                if (scanToken(113)) {
                                    failed = true;
                                } else {
                                    // optional pair of tokens 23 and 24
                                    Token beforeParens = scanPosition;
                                    if (scanToken(23) || scanToken(24)) {
                                        scanPosition = beforeParens;
                                    }
                                    Token beforeInit = scanPosition;
                                    // If no member initializer matches, the cursor is reset so the
                                    // braced initializer list is scanned from the same place.
                                    if (scanMemberInitializer()) {
                                        scanPosition = beforeInit;
                                        failed = scanToken(19) || scanInitializerList() || scanToken(20);
                                    } else {
                                        failed = false;
                                    }
                                }
                                // Only a mismatch of this alternative goes on to the iteration
                                // statement and the remaining ones.
                                if (failed) {
                                    scanPosition = saved;
                                    if (scanIterationStatement()) {
                                        scanPosition = saved;
                                        if (scanJumpStatement()) {
                                            scanPosition = saved;
                                            if (scanDeclarationStatement()) {
                                                scanPosition = saved;
                                                if (scanTryBlock()) {
                                                    scanPosition = saved;
                                                    if (scanAsmStatement()) {
                                                        scanPosition = saved;
                                                        if (scanNamespaceBlock()) {
                                                            scanPosition = saved;
                                                            if (scanUsingDirective()) {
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
                }
            }
        }
        return false;
    }

    private boolean scanLeadingExternalItem() {
        return scanExternalItem();
    }
}
