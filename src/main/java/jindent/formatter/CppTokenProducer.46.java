package jindent.formatter;

/**
 * Lookahead helpers that share one cursor. Each returns true as soon as one of its checks returns
 * true, in the order written, so reordering calls changes results. Where several checks must start
 * from the same token, the cursor is saved first and written back before each one.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {
    /**
     * The current read position. Helpers copy it into locals and assign it back to rewind.
     */
    private Token cursor;
    // Set while a keyword lookahead check is being evaluated.
    private boolean speculating = false;
    /**
     * Holds the result of the most recent hasTextAt keyword test and is read right after it is
     * set.
     */
    private boolean keywordMatched;


    private boolean matchSimpleDeclarationChoice() {
        if (matchSimpleDeclaration())
            return true;
        
        return false;
    }
    
    private boolean matchToken110() {
        if (scanToken(110))
            return true;
        
        return false;
    }
    
    /**
     * matchOptionalTailB to F repeat this body exactly; a change here does not carry over to them.
     */
    private boolean matchOptionalTail2() {
        if (scanToken(143)) return true;
        if (scanToken(49)) return true;
        if (matchOptionalQualifiers()) return true;
        if (scanToken(50)) return true;
        
        return false;
    }
    
    private boolean matchToken103() {
        if (scanToken(103))
            return true;
        
        return false;
    }
    
    private boolean matchScCallChoice() {
        if (matchScCallSequence())
            return true;
        
        return false;
    }
    
    private boolean matchOptionalTailB() {
        if (scanToken(143)) return true;
        if (scanToken(49)) return true;
        if (matchOptionalQualifiers()) return true;
        if (scanToken(50)) return true;
        
        return false;
    }
    
    /**
     * The sign (23 or 24) and the body are both optional and rewound when matched. The result
     * comes only from scanToken 143, 19 or 20.
     */
    private boolean matchSignedParenthesized() {
        if (scanToken(143))
            return true;
        
        Token saved = cursor;
        if (scanToken(23) || scanToken(24)) cursor = saved;
        
        if (scanToken(19))
            return true;
        
        Token beforeBody = cursor;
        if (matchParenthesizedBody()) cursor = beforeBody;
        
        if (scanToken(20))
            return true;
        
        return false;
    }
    
    private boolean matchOptionalTailC() {
        if (scanToken(143)) return true;
        if (scanToken(49)) return true;
        if (matchOptionalQualifiers()) return true;
        if (scanToken(50)) return true;
        
        return false;
    }
    
    private boolean matchTypeSpecifierSeqA() {
        if (matchTypeSpecifierSeq())
            return true;
        
        return false;
    }
    
    private boolean matchQualifierGroup() {
        if (scanToken(49)) return true;
        if (matchQualifierList()) return true;
        if (scanToken(50)) return true;
        
        return false;
    }
    
    /**
     * Tries 23 first, then 24; either one returning true ends the check.
     */
    private boolean matchToken23Or24() {
        if (scanToken(23))
            return true;
        
        if (scanToken(24))
            return true;
        
        return false;
    }
    
    /**
     * The qualifier group is optional: the cursor is restored if any of its three checks returns
     * true. The result rests only on scanToken(143).
     */
    private boolean matchOptionalQualifierGroup() {
        Token saved = cursor;
        if (scanToken(49) || matchQualifierList() || scanToken(50)) cursor = saved;
        
        if (scanToken(143))
            return true;
        
        return false;
    }
    
    private boolean matchOptionalTailD() {
        if (scanToken(143)) return true;
        if (scanToken(49)) return true;
        if (matchOptionalQualifiers()) return true;
        if (scanToken(50)) return true;
        
        return false;
    }
    
    /**
     * Only two paths return true. One is the first block, when scanToken 103, 110 and 104 and then
     * matchScModule all return true from the same position. The other is the final scanToken(143),
     * reached only after every intermediate stage has set its flag true.
     */
    private boolean matchDeclarationLookahead() {
        Token saved = cursor;
        if (scanToken(103)) {
            cursor = saved;
            if (scanToken(110)) {
                cursor = saved;
                if (scanToken(104)) {
                    cursor = saved;
                    if (matchScModule()) return true;
                }
            }
        }
        
        // The cursor is put back when matchLeadingPrefix returns true, so the type-name check
        // starts where the prefix check did.
        Token beforePrefix = cursor;
        if (matchLeadingPrefix()) cursor = beforePrefix;
        
        // start is the common origin for every later stage; each stage resets the cursor to it
        // before running.
        Token start = cursor;
        boolean typeNameAlternative;
        if (matchTypeName()) {
            cursor = start;
            if (scanToken(19) || matchParameterList()) {
                typeNameAlternative = true;
            } else {
                // matchParameterList is called until it returns true, with the position recorded
                // before each call. The cursor then steps back to just before that final call, and
                // scanToken(20) is tried from there.
                Token beforeParameters;
                do {
                    beforeParameters = cursor;
                } while (!matchParameterList());
                cursor = beforeParameters;
                typeNameAlternative = scanToken(20);
            }
        } else {
            typeNameAlternative = false;
        }
        if (!typeNameAlternative) return false;
        
        cursor = start;
        Token beforeSuffix = cursor;
        if (matchPointerSuffix()) cursor = beforeSuffix;
        
        boolean pointerAlternative;
        pointerCheck: {
            if (scanToken(143) || scanToken(143)) {
                cursor = beforeSuffix;
                if (scanToken(143)) {
                    pointerAlternative = true;
                    break pointerCheck;
                }
            }
            Token beforeHead = cursor;
            if (matchCompoundHead()) cursor = beforeHead;
            
            Token beforeTypeName = cursor;
            if (matchTypeName()) {
                cursor = beforeTypeName;
                if (scanToken(19) || matchArgumentList()) {
                    pointerAlternative = true;
                } else {
                    // Same repeat-until-true pattern as the parameter loop above, here on
                    // matchArgumentList.
                    Token beforeArguments;
                    do {
                        beforeArguments = cursor;
                    } while (!matchArgumentList());
                    cursor = beforeArguments;
                    pointerAlternative = scanToken(20);
                }
            } else {
                pointerAlternative = false;
            }
        }
        if (!pointerAlternative) return false;
        
        cursor = start;
        Token beforeSecondSuffix = cursor;
        if (matchPointerSuffix()) cursor = beforeSecondSuffix;
        
        boolean suffixAlternative;
        if (scanToken(143) || scanToken(143)) {
            cursor = beforeSecondSuffix;
            suffixAlternative = scanToken(143);
        } else {
            suffixAlternative = false;
        }
        if (!suffixAlternative) return false;
        
        cursor = start;
        Token beforeToken = cursor;
        boolean headAlternative;
        if (scanToken(143) || scanToken(143)) {
            cursor = beforeToken;
            headAlternative = scanToken(143) || matchCompoundHead();
        } else {
            headAlternative = matchCompoundHead();
        }
        if (!headAlternative) return false;
        
        cursor = start;
        if (scanToken(143))
            return true;
        
        Token beforeInit = cursor;
        if (matchInitList()) cursor = beforeInit;
        
        return false;
    }
    
    private boolean matchScopedNameA() {
        if (matchScopedName())
            return true;
        
        return false;
    }
    
    private boolean matchOptionalTailE() {
        if (scanToken(143)) return true;
        if (scanToken(49)) return true;
        if (matchOptionalQualifiers()) return true;
        if (scanToken(50)) return true;
        
        return false;
    }
    
    private boolean matchArraySuffixChoice() {
        if (matchArraySuffix())
            return true;
        
        return false;
    }
    
    /**
     * The sign is optional and rewound. The parenthesis checks run from beforeSign, and only after
     * matchAdditiveSign has returned true.
     */
    private boolean matchSignedAdditive() {
        if (scanToken(143)) return true;
        
        Token saved = cursor;
        if (scanToken(23) || scanToken(24)) cursor = saved;
        
        Token beforeSign = cursor;
        if (matchAdditiveSign()) {
            cursor = beforeSign;
            if (scanToken(19) || matchParenthesizedBody() || scanToken(20)) return true;
        }
        
        return false;
    }
    
    private boolean matchOptionalTailF() {
        if (scanToken(143)) return true;
        if (scanToken(49)) return true;
        if (matchOptionalQualifiers()) return true;
        if (scanToken(50)) return true;
        
        return false;
    }
    
    private boolean matchDeclaratorTailChoice() {
        if (matchDeclaratorTail())
            return true;
        
        return false;
    }
    
    private boolean matchTypeSpecifierSeqB() {
        if (matchTypeSpecifierSeq())
            return true;
        
        return false;
    }
    
    private boolean matchScopedNameB() {
        if (matchScopedName())
            return true;
        
        return false;
    }
    
    /**
     * The leading scanToken(143) short-circuits everything else when it returns true.
     */
    private boolean matchTerminatedSequence() {
        if (scanToken(143))
            return true;
        
        // Repeats until scanToken(56) returns true, then restores the cursor to where it stood
        // before that last call.
        Token saved;
        do {
            saved = cursor;
        } while (!scanToken(56));
        cursor = saved;
        
        if (matchOptionalQualifierGroup()) return true;
        
        // Same repeat-until-true pattern, on matchOptionalQualifierGroup.
        Token beforeGroup;
        do {
            beforeGroup = cursor;
        } while (!matchOptionalQualifierGroup());
        cursor = beforeGroup;
        
        // True only when matchTerminator and then tokens 28, 31, 23 and 21 all return true, each
        // checked from beforeTerminator.
        Token beforeTerminator = cursor;
        if (matchTerminator()) {
            cursor = beforeTerminator;
            if (scanToken(28)) {
                cursor = beforeTerminator;
                if (scanToken(31)) {
                    cursor = beforeTerminator;
                    if (scanToken(23)) {
                        cursor = beforeTerminator;
                        if (scanToken(21)) return true;
                    }
                }
            }
        }
        
        return false;
    }
    
    private boolean matchTypeSpecifierSeqC() {
        if (matchTypeSpecifierSeq())
            return true;
        
        return false;
    }
    
    private boolean matchTypeSpecifierSeqD() {
        if (matchTypeSpecifierSeq())
            return true;
        
        return false;
    }
    
    private boolean matchQualifiedNameA() {
        if (scanToken(143))
            return true;
        
        if (matchQualifiedName())
            return true;
        
        return false;
    }
    
    private boolean matchStreamInsertionA() {
        if (matchStreamInsertion())
            return true;
        
        return false;
    }
    
    /**
     * Each keyword test runs with speculating set, and the flag is cleared straight after, so
     * later code always sees it false. The result is false when SC_MODULE is at position 1 and
     * scanToken(143) returns false. It is also false when that first step passes and SC_PROTOCOL
     * is at position 1 with scanToken(143) false. In every other case, including neither keyword
     * present, it is true.
     */
    private boolean matchScModuleOrProtocol() {
        Token saved = cursor;
        speculating = true;
        keywordMatched = hasTextAt(1, "SC_MODULE");
        speculating = false;
        if (!keywordMatched || scanToken(143)) {
            // Rewound so the SC_PROTOCOL test starts at the same token as the SC_MODULE one.
            cursor = saved;
            speculating = true;
            keywordMatched = hasTextAt(1, "SC_PROTOCOL");
            speculating = false;
            if (!keywordMatched || scanToken(143)) return true;
        }
        
        return false;
    }
    
    private boolean matchQualifiedNameB() {
        if (scanToken(143))
            return true;
        
        if (matchQualifiedName())
            return true;
        
        return false;
    }
    
    /**
     * Returns true at once only when tokens 123 to 126 all return true from the same start.
     * Otherwise the declaration-sequence alternatives decide.
     */
    private boolean matchAccessOrDeclSeq() {
        Token saved = cursor;
        if (scanToken(123)) {
            cursor = saved;
            if (scanToken(124)) {
                cursor = saved;
                if (scanToken(125)) {
                    cursor = saved;
                    if (scanToken(126)) return true;
                }
            }
        }
        
        if (scanToken(49)) return true;
        if (matchDeclSeq()) return true;
        if (scanToken(50)) return true;
        if (matchAccessSection()) return true;
        
        return false;
    }
    
    /**
     * Checks run in order 23, identifier list, 24; the first to return true decides.
     */
    private boolean matchIdentifierListGroup() {
        if (scanToken(23))
            return true;
        
        if (matchIdentifierList())
            return true;
        
        if (scanToken(24))
            return true;
        
        return false;
    }
    
    private boolean matchStreamInsertionB() {
        if (matchStreamInsertion())
            return true;
        
        return false;
    }
    
    private boolean matchTerminatorChoice() {
        if (matchTerminator())
            return true;
        
        return false;
    }
    
    private boolean matchForkJoinChoice() {
        if (matchForkJoinSection())
            return true;
        
        return false;
    }
    
    /**
     * matchDeclTailGroupB has the same body. The last alternative re-enters matchStatementChain.
     */
    private boolean matchDeclTailGroupA() {
        if (scanToken(23))
            return true;
        
        if (matchOptionalDeclTail())
            return true;
        
        if (scanToken(24))
            return true;
        
        if (matchStatementChain())
            return true;
        
        return false;
    }
    
    private boolean matchQualifiedNameC() {
        if (scanToken(143))
            return true;
        
        if (matchQualifiedName())
            return true;
        
        return false;
    }
    
    private boolean matchQualifiedNameD() {
        if (scanToken(143))
            return true;
        
        if (matchQualifiedName())
            return true;
        
        return false;
    }
    
    private boolean matchMapToTargetOrTerminator() {
        if (matchMapToTarget())
            return true;
        
        Token saved = cursor;
        if (matchTerminatorChoice()) cursor = saved;
        
        return false;
    }
    
    /**
     * matchTypeSpecifierGroupB to F repeat this body exactly; edit each one separately.
     */
    private boolean matchTypeSpecifierGroupA() {
        if (scanToken(143)) return true;
        if (scanToken(49)) return true;
        if (matchTypeSpecifier()) return true;
        if (scanToken(50)) return true;
        
        return false;
    }
    
    private boolean matchDeclTailGroupB() {
        if (scanToken(23))
            return true;
        
        if (matchOptionalDeclTail())
            return true;
        
        if (scanToken(24))
            return true;
        
        if (matchStatementChain())
            return true;
        
        return false;
    }
    
    private boolean matchToken31() {
        if (scanToken(31))
            return true;
        
        return false;
    }
    
    private boolean matchTypeSpecifierGroupB() {
        if (scanToken(143)) return true;
        if (scanToken(49)) return true;
        if (matchTypeSpecifier()) return true;
        if (scanToken(50)) return true;
        
        return false;
    }
    
    private boolean matchScMethodCallChoice() {
        if (matchScMethodCall())
            return true;
        
        return false;
    }
    
    private boolean matchTypeSpecifierGroupC() {
        if (scanToken(143)) return true;
        if (scanToken(49)) return true;
        if (matchTypeSpecifier()) return true;
        if (scanToken(50)) return true;
        
        return false;
    }
    
    private boolean matchScForkOrMapToTargetA() {
        if (matchScForkOrMapToTarget())
            return true;
        
        return false;
    }
    
    private boolean matchTypeSpecifierGroupD() {
        if (scanToken(143)) return true;
        if (scanToken(49)) return true;
        if (matchTypeSpecifier()) return true;
        if (scanToken(50)) return true;
        
        return false;
    }
    
    /**
     * This method can recurse into itself from its first condition. Because of short-circuiting,
     * recursion happens only when scanToken(23), matchOptionalDeclTail and scanToken(24) have all
     * returned false.
     */
    private boolean matchStatementChain() {
        Token saved = cursor;
        if (scanToken(23) || matchOptionalDeclTail() || scanToken(24) || matchStatementChain()) {
            cursor = saved;
            Token beforeSection = cursor;
            boolean sectionResult;
            // sectionResult is true at once only when tokens 123 to 126 all return true from
            // beforeSection. Otherwise it falls to the declaration-sequence alternatives.
            section: {
                if (scanToken(123)) {
                    cursor = beforeSection;
                    if (scanToken(124)) {
                        cursor = beforeSection;
                        if (scanToken(125)) {
                            cursor = beforeSection;
                            if (scanToken(126)) {
                                sectionResult = true;
                                break section;
                            }
                        }
                    }
                }
                sectionResult = scanToken(49) || matchDeclSeq() || scanToken(50) || matchAccessSection();
            }
            if (sectionResult) {
                cursor = saved;
                // Both remaining checks restart at saved; the method returns true only when
                // matchSimpleDeclarationChoice does.
                if (matchScCallSequence()) {
                    cursor = saved;
                    if (matchSimpleDeclarationChoice()) return true;
                }
            }
        }
        
        return false;
    }
    
    private boolean matchTypeSpecifierGroupE() {
        if (scanToken(143)) return true;
        if (scanToken(49)) return true;
        if (matchTypeSpecifier()) return true;
        if (scanToken(50)) return true;
        
        return false;
    }
    
    private boolean matchScForkOrMapToTarget() {
        Token saved = cursor;
        speculating = true;
        hasTextAt(1, "SC_MAP_TO_TARGET");
        keywordMatched = false;
        speculating = false;
        if (keywordMatched) {
            boolean mapResult;
            if (matchMapToTarget()) {
                mapResult = true;
            } else {
                Token beforeTerminator = cursor;
                if (matchTerminatorChoice()) cursor = beforeTerminator;
                mapResult = false;
            }
            if (!mapResult) return false;
        }
        
        cursor = saved;
        speculating = true;
        hasTextAt(1, "SC_FORK");
        keywordMatched = false;
        speculating = false;
        if (keywordMatched) {
            if (!matchForkJoinSection()) return false;
        }
        
        // Every check in the chain below starts again from saved. The method reaches true only
        // when all of them, ending with matchTrailingClause, return true.
        cursor = saved;
        if (matchStreamInsertion()) {
            cursor = saved;
            if (matchTypeSpecifierSeq()) {
                cursor = saved;
                if (matchTypeSpecifierSeq()) {
                    cursor = saved;
                    if (matchScopedName()) {
                        cursor = saved;
                        if (matchTypeSpecifierSeq()) {
                            cursor = saved;
                            if (matchArraySuffix()) {
                                cursor = saved;
                                boolean signedResult;
                                // Same sign-then-parenthesis sequence as matchSignedAdditive,
                                // written inline here.
                                if (scanToken(143)) {
                                    signedResult = true;
                                } else {
                                    Token beforeSign = cursor;
                                    if (scanToken(23) || scanToken(24)) cursor = beforeSign;
                                    Token beforeAdditive = cursor;
                                    if (matchAdditiveSign()) {
                                        cursor = beforeAdditive;
                                        signedResult = scanToken(19) || matchParenthesizedBody() || scanToken(20);
                                    } else {
                                        signedResult = false;
                                    }
                                }
                                if (signedResult) {
                                    cursor = saved;
                                    if (matchDeclarator()) {
                                        cursor = saved;
                                        if (matchFullDeclaration()) {
                                            cursor = saved;
                                            if (matchTerminator()) {
                                                cursor = saved;
                                                if (matchUntilCastEnd()) {
                                                    cursor = saved;
                                                    if (matchBlockSection()) {
                                                        cursor = saved;
                                                        if (matchSpecialStatement()) {
                                                            cursor = saved;
                                                            if (matchPtrOperator()) {
                                                                cursor = saved;
                                                                if (matchNotifyBlock() || matchTerminator()) {
                                                                    cursor = saved;
                                                                    if (matchBracketedExpression()) {
                                                                        cursor = saved;
                                                                        if (matchBindingList()) {
                                                                            cursor = saved;
                                                                            if (matchEnumBody()) {
                                                                                cursor = saved;
                                                                                if (matchTrailingClause()) return true;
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
                    }
                }
            }
        }
        
        return false;
    }
    
    private boolean matchDeclaratorChainChoice() {
        if (matchDeclaratorChain())
            return true;
        
        return false;
    }
    
    private boolean matchTypeSpecifierGroupF() {
        if (scanToken(143)) return true;
        if (scanToken(49)) return true;
        if (matchTypeSpecifier()) return true;
        if (scanToken(50)) return true;
        
        return false;
    }
    
    private boolean matchMemberAccessChoice() {
        if (matchMemberAccess())
            return true;
        
        return false;
    }
    
    private boolean matchScForkOrMapToTargetB() {
        if (matchScForkOrMapToTarget())
            return true;
        
        return false;
    }
    
    /**
     * All three checks start from saved; true only when each returns true.
     */
    private boolean matchScStatementRun() {
        Token saved = cursor;
        if (matchScForkOrMapToTarget()) {
            cursor = saved;
            if (matchMemberAccess()) {
                cursor = saved;
                if (matchDeclaratorChainChoice()) return true;
            }
        }
        
        return false;
    }
    
    /**
     * True when tokens 65 and 66 both return true from the same start; otherwise
     * matchStatementChain decides.
     */
    private boolean matchTokenPairOrChain() {
        Token saved = cursor;
        if (scanToken(65)) {
            cursor = saved;
            if (scanToken(66)) return true;
        }
        
        if (matchStatementChain())
            return true;
        
        return false;
    }
    
    private boolean matchToken31OrNestedBrackets() {
        if (scanToken(31))
            return true;
        
        if (matchNestedBrackets())
            return true;
        
        return false;
    }
}
