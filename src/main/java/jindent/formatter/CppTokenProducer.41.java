package jindent.formatter;

/*
 * Lookahead scan routines: each returns true when its production does not match at the
 * current cursor, and false when it does.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {
    private boolean speculating = false;
    /**
     * Shared scan position. An optional element is tried from a saved mark, and if it fails the
     * cursor goes back to that mark, so the next element starts where the optional one would have
     * begun.
     */
    private Token cursor;
    private boolean keywordMatched;

    private static boolean alwaysFalse2() { return false; }

    private boolean matchDeclSpecifierOnly() {
        if (scanDeclSpecifier()) { return true; }
        return false;
    }

    private boolean matchNestedNameOnly() {
        if (scanNestedNameSpecifier()) { return true; }
        return false;
    }

    private boolean matchSimpleExpr3() {
        if (scanToken(112)) { return true; }
        return false;
    }

    private boolean matchTypeSpec3() {
        if (scanTypeSpecifierTail()) { return true; }
        return false;
    }

    private boolean matchDeclarator4() {
        if (scanDeclaratorSuffix()) { return true; }
        return false;
    }

    /**
     * A declarator suffix, then an optional token 112.
     */
    private boolean matchOptionalDeclarator() {
        if (scanDeclaratorSuffix()) return true;
        { Token mark = this.cursor; CppTokenProducer self = this; if (scanToken(112)) { self.cursor = mark; } return false; }
    }

    /**
     * Matches either token 112 with an optional declarator suffix, or a declarator suffix with an
     * optional 112. The second order is tried from the saved mark only when 112 is absent.
     */
    private boolean matchStatementHead4() {
        Token mark = this.cursor; CppTokenProducer self = this;
        boolean alt1 = self.scanToken(112);
        if (!alt1) {
            Token mark1 = self.cursor;
            if (self.scanDeclaratorSuffix()) { self.cursor = mark1; }
        }
        if (alt1) {
            self.cursor = mark;
            boolean alt = self.scanDeclaratorSuffix();
            if (!alt) {
                Token mark2 = self.cursor;
                if (self.scanToken(112)) { self.cursor = mark2; }
            }
            if (alt) return true;
        }
        return false;
    }

    /**
     * Token 112, then an optional declarator suffix.
     */
    private boolean matchParenGroup2() {
        if (scanToken(112)) return true;
        { Token mark = this.cursor; CppTokenProducer self = this; if (scanDeclaratorSuffix()) { self.cursor = mark; } return false; }
    }

    private boolean matchScThreadCall() {
        speculating = true; isTokenImage(1, "SC_THREAD"); this.keywordMatched = false; speculating = false;
        if (!this.keywordMatched) return true;
        if (scanToken(143)) return true;
        if (scanToken(23)) return true;
        if (scanToken(143)) return true;
        if (scanToken(28)) return true;
        if (scanToken(143)) return true;
        { Token mark = this.cursor;
            if (scanSensitivityArguments()) { this.cursor = mark; }
        }
        if (scanToken(24)) return true;
        return false;
    }

    private boolean matchIdentifierOnly() {
        if (scanDeclSpecifier()) { return true; }
        return false;
    }

    /**
     * The matchScType alternatives, then token 59 or token 60. Token 60 is tried from the mark
     * only after 59 fails.
     */
    private boolean matchScSensitivity() {
        if (matchScType()) return true;
        { Token mark = this.cursor;
            boolean alt1 = scanToken(59);
            if (alt1) { this.cursor = mark; }
            if (alt1) {
                boolean alt = scanToken(60);
                if (alt) { return true; }
            }
        }
        return false;
    }

    /**
     * Four parts in order: an optional 112/declarator-suffix group, an optional nested name
     * specifier, a class name or token 143, and an optional group of 49, cv-qualifier, 50.
     */
    private boolean matchProcessBody() {
        { Token mark = this.cursor;
            Token mark1 = this.cursor;
            boolean alt1 = scanToken(112);
            if (!alt1) {
                Token mark2 = this.cursor;
                if (scanDeclaratorSuffix()) { this.cursor = mark2; }
            }
            boolean matched = false;
            if (alt1) {
                this.cursor = mark1;
                boolean alt = scanDeclaratorSuffix();
                if (!alt) {
                    Token mark3 = this.cursor;
                    if (scanToken(112)) { this.cursor = mark3; }
                }
                matched = alt;
            }
            // The whole group is optional. A failed attempt rewinds the cursor to before it.
            if (matched) { this.cursor = mark; }
        }
        { Token mark = this.cursor;
            if (scanNestedNameSpecifier()) { this.cursor = mark; }
        }
        { Token mark = this.cursor;
            // Token 143 is tried from the mark only when no class name matches.
            if (scanClassName()) {
                this.cursor = mark;
                if (scanToken(143)) return true;
            }
        }
        { Token mark = this.cursor;
            // Under the inverted convention, the ternary chain stops at the first scan that fails.
            // This is therefore the sequence 49, cv-qualifier, 50, and it is kept only if all
            // three match.
            boolean alt = scanToken(49) ? true : scanCvQualifier() ? true : scanToken(50);
            if (alt) { this.cursor = mark; }
        }
        return false;
    }

    private boolean matchWaitCall() {
        if (matchIdentifierLoop()) { return true; }
        return false;
    }

    private boolean matchPortDecl() {
        if (scanPortDeclaration()) { return true; }
        return false;
    }

    private boolean matchSignalDecl() {
        if (scanSignalDeclaration()) { return true; }
        return false;
    }

    private boolean matchTemplateArgs7() {
        if (scanAttributeList()) { return true; }
        return false;
    }

    private boolean matchSensitiveList() {
        if (scanToken(28)) return true;
        if (scanSensitiveEntry()) return true;
        return false;
    }

    private boolean matchNamedLiteral() {
        if (matchDeclWithPorts()) { return true; }
        return false;
    }

    /**
     * An optional token 25, then a required token 76.
     */
    private boolean matchCtorInit() {
        { Token mark = this.cursor;
            if (scanToken(25)) { this.cursor = mark; }
        }
        if (scanToken(76)) return true;
        return false;
    }

    private boolean matchSemicolonOnly() {
        if (scanToken(28)) { return true; }
        return false;
    }

    private boolean matchSignalPort() {
        if (scanSignalDeclaration()) { return true; }
        return false;
    }

    private boolean matchPointerType() {
        if (scanPointerDeclarator()) { return true; }
        return false;
    }

    private boolean matchScInterface() {
        if (scanInterfaceSpecifier()) { return true; }
        return false;
    }

    /**
     * One sensitive entry, then any number of (28, entry) pairs. A pair that fails halfway is
     * undone. For "e 28 e 28 x" the cursor ends before the second 28, leaving it for the caller.
     */
    private boolean matchIdentifierLoop() {
        { Token mark;
            if (scanSensitiveEntry()) return true;
            do {
                mark = this.cursor;
                if (scanToken(28)) break;
                if (scanSensitiveEntry()) break;
            } while (true);
            this.cursor = mark;
        }
        return false;
    }

    private boolean matchNamedType() {
        if (matchDeclWithPorts()) { return true; }
        return false;
    }

    private boolean matchScReport() {
        { Token mark = this.cursor;
            speculating = true; isTokenImage(1, "SC_REPORT_INFO"); this.keywordMatched = false; speculating = false;
            if (!this.keywordMatched || scanToken(143)) { this.cursor = mark;
                speculating = true; isTokenImage(1, "SC_REPORT_WARNING"); this.keywordMatched = false; speculating = false;
                if (!this.keywordMatched || scanToken(143)) { this.cursor = mark;
                    speculating = true; isTokenImage(1, "SC_REPORT_ERROR"); this.keywordMatched = false; speculating = false;
                    if (!this.keywordMatched || scanToken(143)) { this.cursor = mark;
                        speculating = true; isTokenImage(1, "SC_REPORT_FATAL"); this.keywordMatched = false; speculating = false;
                        if (!this.keywordMatched || scanToken(143)) return true;
                    }
                }
            }
        }
        if (scanToken(23)) return true;
        { Token mark = this.cursor;
            if (matchWaitCall()) { this.cursor = mark; }
        }
        if (scanToken(24)) return true;
        return false;
    }

    /**
     * Token 59 or token 60, then a declarator id.
     */
    private boolean matchScEvent() {
        { Token mark = this.cursor;
            boolean alt1 = scanToken(59);
            if (alt1) { this.cursor = mark; }
            if (alt1) {
                boolean alt = scanToken(60);
                if (alt) { return true; }
            }
        }
        if (scanDeclaratorId()) return true;
        return false;
    }

    private boolean matchBitField() {
        if (scanBitFieldDeclaration()) { return true; }
        return false;
    }

    private boolean matchStatementList() {
        if (scanToken(28)) return true;
        if (matchProcessBody()) return true;
        return false;
    }

    private boolean matchPointerDecl() {
        if (scanPointerDeclarator()) { return true; }
        return false;
    }

    private static boolean alwaysFalseB() { return false; }

    /**
     * An optional attribute list, any number of decl specifiers, a declarator, an optional
     * type-specifier tail, then a declaration end.
     */
    private boolean matchMemberAccess2() {
        { Token mark = this.cursor; CppTokenProducer self = this;
            boolean alt = self.scanAttributeList();
            if (alt) { self.cursor = mark; }
        }
        // Repeats while decl specifiers match. The first failure rewinds to just after the last
        // one that matched.
        do { Token mark = this.cursor; CppTokenProducer self = this;
            boolean alt = self.scanDeclSpecifier();
            if (alt) { self.cursor = mark; break; }
        } while (true);
        if (scanDeclarator()) return true;
        { Token mark = this.cursor;
            boolean alt1 = matchTypeSpec3();
            if (alt1) { this.cursor = mark; }
        }
        if (scanDeclarationEnd()) return true;
        return false;
    }

    /**
     * Token 59 or token 60, then a declarator id.
     */
    private boolean matchScWait() {
        { Token mark = this.cursor;
            boolean alt1 = scanToken(59);
            if (alt1) { this.cursor = mark; }
            if (alt1) {
                boolean alt = scanToken(60);
                if (alt) { return true; }
            }
        }
        if (scanDeclaratorId()) return true;
        return false;
    }

    private boolean matchLiteralOrName2() {
        if (matchStatementSeq()) { return true; }
        return false;
    }

    /**
     * The sequence 23, expression list, 24. The first part that fails ends the scan.
     */
    private boolean matchParenthesized() {
        if (scanToken(23)) return true;
        if (scanExpressionList()) return true;
        if (scanToken(24)) return true;
        return false;
    }

    private boolean matchScThreadDecl2() {
        speculating = true; isTokenImage(1, "SC_THREAD"); this.keywordMatched = false; speculating = false;
        if (!this.keywordMatched) { return true; }
        if (scanToken(143)) return true;
        if (scanToken(23)) return true;
        if (scanToken(143)) return true;
        if (scanToken(24)) { return true; }
        return false;
    }

    private boolean matchNamedValue() {
        if (matchStatementSeq()) { return true; }
        return false;
    }

    private boolean matchKeyword120() {
        if (scanToken(120)) { return true; }
        return false;
    }

    private boolean matchArrayDecl() {
        if (scanArrayDeclarator()) { return true; }
        return false;
    }

    private boolean matchInitializer4() {
        if (scanInitializer()) { return true; }
        return false;
    }

    /**
     * Ordered choice. Each alternative restarts from the mark and is tried only when every earlier
     * one failed, and the first to match wins. The chain runs 107, statement sequence,
     * parenthesized expression list, pointer declarator, bit field, matchDeclWithPorts, interface
     * specifier.
     */
    private boolean matchScType() {
        { Token mark = this.cursor;
            boolean alt1 = scanToken(107);
            if (alt1) { this.cursor = mark;
                boolean alt = matchStatementSeq();
                if (alt) { this.cursor = mark;
                    // One alternative made of three parts: 23, expression list, 24.
                    boolean alt2 = scanToken(23) ? true : scanExpressionList() ? true : scanToken(24);
                    if (alt2) { this.cursor = mark;
                        boolean alt3 = scanPointerDeclarator();
                        if (alt3) { this.cursor = mark;
                            boolean alt4 = scanBitFieldDeclaration();
                            if (alt4) { this.cursor = mark;
                                boolean alt5 = matchDeclWithPorts();
                                if (alt5) { this.cursor = mark;
                                    if (matchScInterface()) return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    private static boolean alwaysFalseC() { return false; }

    private boolean matchNestedNameSpec() {
        if (scanNestedNameSpecifier()) { return true; }
        return false;
    }

    private boolean matchTypeIdSpec() {
        if (scanTypeId()) { return true; }
        return false;
    }

    /**
     * A matching cast prefix is a match at once. Otherwise the cursor is rewound, and the sequence
     * 120, 19, any abstract declarator parts, 20 must match instead.
     */
    private boolean matchCastExpr2() {
        CppTokenProducer self = this;
        Token mark = self.cursor;
        boolean alt2;
        if (!self.scanCastPrefix()) { alt2 = false; } else {
            self.cursor = mark;
            if (self.scanToken(120)) { alt2 = true; }
            else if (self.scanToken(19)) { alt2 = true; }
            else {
                Token mark1;
                // Zero or more abstract declarator parts. mark1 holds the cursor after the last
                // part that matched, so the failed attempt is discarded.
                do { mark1 = self.cursor; } while (!self.scanAbstractDeclaratorPart());
                self.cursor = mark1;
                alt2 = self.scanToken(20);
            }
        }
        if (alt2) { return true; }
        return false;
    }

    private boolean matchUnaryOp() {
        if (scanConstructorDeclaration()) { return true; }
        return false;
    }

    private boolean matchArgList() {
        if (scanArgument()) { return true; }
        return false;
    }

    private boolean matchIndexExpr() {
        if (scanArrayDeclarator()) { return true; }
        return false;
    }

    private boolean matchBlockItem2() {
        if (scanDefaultArgument()) { return true; }
        return false;
    }

    private boolean matchKeywordPair() {
        if (scanToken(144)) return true;
        if (scanToken(142)) return true;
        return false;
    }

    private boolean matchInitDecl() {
        if (scanInitializer()) { return true; }
        return false;
    }

    private boolean matchFunctionDecl() {
        if (scanFunctionDefinition()) { return true; }
        return false;
    }

    private boolean matchScMethod() {
        speculating = true; isTokenImage(1, "SC_METHOD"); this.keywordMatched = false; speculating = false;
        if (!this.keywordMatched) { return true; }
        if (scanToken(143)) return true;
        if (scanToken(23)) return true;
        if (scanToken(143)) return true;
        if (scanToken(24)) { return true; }
        return false;
    }

    private boolean matchTypeOnly() {
        if (scanTypeId()) { return true; }
        return false;
    }

    private boolean matchUsingDecl() {
        if (scanUsingDeclaration()) { return true; }
        return false;
    }

    private boolean matchArgument() {
        if (scanArgument()) { return true; }
        return false;
    }

    private boolean matchSensitivityItem() {
        if (matchIdentifierLoop()) { return true; }
        return false;
    }

    /**
     * An optional 112, an optional nested name specifier, then a required token 116.
     */
    private boolean matchTemplateDecl() {
        { Token mark = this.cursor;
            if (scanToken(112)) { this.cursor = mark; }
        }
        { Token mark = this.cursor; CppTokenProducer self = this;
            boolean alt1 = self.scanNestedNameSpecifier();
            if (alt1) { self.cursor = mark; }
        }
        if (scanToken(116)) return true;
        return false;
    }

    private boolean matchDefaultArg() {
        if (scanDefaultArgument()) { return true; }
        return false;
    }

    /**
     * Token 142, then any number of (144, 142) pairs. A pair that matches only its 144 is rewound
     * to before that 144.
     */
    private boolean matchStatementSeq() {
        if (scanToken(142)) return true;
        Token mark;
        do {
            mark = this.cursor;
            if (scanToken(144)) break;
            if (scanToken(142)) break;
        } while (true);
        this.cursor = mark;
        return false;
    }

    private boolean matchModifier() {
        if (scanNameQualifier()) { return true; }
        return false;
    }

    private boolean matchFunctionBody() {
        if (scanFunctionDefinition()) { return true; }
        return false;
    }

    private boolean matchEnumDecl() {
        if (scanEnumSpecifier()) { return true; }
        return false;
    }

    private boolean matchStructDecl() {
        if (scanToken(61)) return true;
        if (scanToken(143)) return true;
        return false;
    }

    private boolean matchTypedefDecl() {
        if (scanUsingDeclaration()) { return true; }
        return false;
    }

    private boolean matchNamespaceName2() {
        if (scanToken(46)) { return true; }
        return false;
    }

    private boolean matchSensitiveItem() {
        if (matchIdentifierLoop()) { return true; }
        return false;
    }

    private boolean matchClassSpec() {
        if (scanToken(116)) return true;
        if (scanOperatorFunctionId()) return true;
        return false;
    }

    private boolean matchDeclSpecifierExpr() {
        if (scanDeclSpecifier()) { return true; }
        return false;
    }

    /**
     * An optional 112 and an optional nested name specifier come first. Then the first of these
     * that matches: token 116, a literal, a conversion function id, or an optional template
     * keyword and optional template id followed by an unqualified id.
     */
    private boolean matchQualifiedDecl() {
        CppTokenProducer self = this;
        { Token mark = self.cursor;
            if (self.scanToken(112)) { self.cursor = mark; }
        }
        { Token mark = self.cursor;
            if (self.scanNestedNameSpecifier()) { self.cursor = mark; }
        }
        boolean alt;
        if (self.scanToken(116)) { alt = true; }
        else if (self.scanLiteral()) { alt = true; }
        else if (self.scanConversionFunctionId()) { alt = true; }
        else {
            Token mark1 = self.cursor;
            if (self.scanTemplateKeyword()) { self.cursor = mark1; }
            Token mark2 = self.cursor;
            if (self.scanTemplateId()) { self.cursor = mark2; }
            alt = self.scanUnqualifiedId();
        }
        if (alt) return true;
        return false;
    }

    private boolean matchColonSpec() {
        if (scanToken(56)) return true;
        return false;
    }

    /**
     * Lookahead on the next token's image. A "*" counts only if it also scans as kind 56, and a
     * "&" only if it scans as kind 46. Either success returns false, a match. A "*" that fails
     * kind 56 falls through to the "&" test from the rewound cursor, and true means neither held.
     */
    private boolean matchPointerOrRef() {
        { Token mark = this.cursor;
            speculating = true; this.keywordMatched = isTokenImage(1, "*"); speculating = false;
            if (!this.keywordMatched) { } else { if (scanToken(56)) { } else { return false; } }
            this.cursor = mark;
        }
        {
            speculating = true; this.keywordMatched = isTokenImage(1, "&"); speculating = false;
            if (!this.keywordMatched) { } else { if (scanToken(46)) { } else { return false; } }
        }
        return true;
    }

    private boolean matchTemplateInst() {
        if (scanNameQualifier()) { return true; }
        return false;
    }

    private boolean matchNestedNameSpec2() {
        if (scanNestedNameSpecifier()) { return true; }
        return false;
    }

    private static boolean alwaysFalseD() { return false; }

    private boolean matchDeclSpecifierSpec() {
        if (scanDeclSpecifier()) { return true; }
        return false;
    }

    /**
     * Token 26 and a process body, then any number of (28, body) pairs. A half-matched pair is
     * rewound, as in matchIdentifierLoop.
     */
    private boolean matchDeclSeq() {
        if (scanToken(26)) return true;
        if (matchProcessBody()) return true;
        Token mark;
        do {
            mark = this.cursor;
            if (scanToken(28)) break;
            if (matchProcessBody()) break;
        } while (true);
        this.cursor = mark;
        return false;
    }

    private boolean matchDeclSpecifierStmt() {
        if (scanDeclSpecifier()) { return true; }
        return false;
    }

    /**
     * Any number of decl specifiers, an optional storage class, then either a declarator id or one
     * token of kinds 31 through 41.
     */
    private boolean matchLabelOrCase() {
        Token mark;
        // Repeats while decl specifiers match. mark keeps the position after the last one, and the
        // cursor is reset to it.
        do { mark = this.cursor; } while (!scanDeclSpecifier());
        this.cursor = mark;
        CppTokenProducer self = this;
        { Token mark1 = self.cursor;
            if (self.scanStorageClass()) { self.cursor = mark1; }
        }
        boolean alt4 = false;
        if (self.scanDeclaratorId()) { alt4 = true; } else {
            Token mark2 = self.cursor;
            // Tries kinds 31 to 41 in order, each from mark2. alt4 becomes true, a non-match, only
            // when all eleven fail.
            if (self.scanToken(31)) { self.cursor = mark2;
                if (self.scanToken(32)) { self.cursor = mark2;
                    if (self.scanToken(33)) { self.cursor = mark2;
                        if (self.scanToken(34)) { self.cursor = mark2;
                            if (self.scanToken(35)) { self.cursor = mark2;
                                if (self.scanToken(36)) { self.cursor = mark2;
                                    if (self.scanToken(37)) { self.cursor = mark2;
                                        if (self.scanToken(38)) { self.cursor = mark2;
                                            if (self.scanToken(39)) { self.cursor = mark2;
                                                if (self.scanToken(40)) { self.cursor = mark2;
                                                    if (self.scanToken(41)) { alt4 = true; }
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
        if (alt4) return true;
        return false;
    }

    private boolean matchCtorDecl() {
        if (scanConstructorDeclaration()) { return true; }
        return false;
    }

    /**
     * An optional nested name specifier, then the first of these to match: a name qualifier, token
     * 143, token 116 followed by an operator function id, or token 61 followed by 143.
     */
    private boolean matchDeclWithPorts() {
        { Token mark = this.cursor;
            boolean alt = scanNestedNameSpecifier();
            if (alt) { this.cursor = mark; }
        }
        { Token mark = this.cursor; CppTokenProducer self = this;
            boolean alt3 = self.scanNameQualifier();
            if (alt3) { self.cursor = mark;
                boolean alt4 = self.scanToken(143);
                if (alt4) { self.cursor = mark;
                    boolean alt5 = self.scanToken(116) ? true : self.scanOperatorFunctionId();
                    if (alt5) { self.cursor = mark;
                        boolean alt6 = self.scanToken(61) ? true : self.scanToken(143);
                        if (alt6) { return true; }
                    }
                }
            }
        }
        return false;
    }

    private boolean matchDontInitialize() {
        speculating = true; isTokenImage(1, "dont_initialize"); this.keywordMatched = false; speculating = false;
        if (!this.keywordMatched) { return true; }
        if (scanToken(143)) return true;
        if (scanToken(23)) return true;
        { Token mark = this.cursor;
            boolean alt1 = matchSensitiveItem();
            if (alt1) { this.cursor = mark; }
        }
        if (scanToken(24)) return true;
        if (scanDeclarationEnd()) return true;
        return false;
    }

    /**
     * An optional attribute list, a leading type part, then any pointer operators ended by a
     * declaration end or token 19.
     */
    private boolean matchLocalDecl() {
        CppTokenProducer self = this;
        { Token mark = self.cursor;
            if (self.scanAttributeList()) { self.cursor = mark; }
        }
        Token mark1 = self.cursor;
        boolean alt4;
        alt1: {
            // The next step is reached when a literal followed by a simple type specifier matches,
            // or when a simple type specifier alone matches from mark1. If neither matches, alt4
            // is true and the result is a non-match.
            if (self.scanLiteral() || self.scanSimpleTypeSpecifier()) {
                self.cursor = mark1;
                if (self.scanSimpleTypeSpecifier()) { alt4 = true; break alt1; }
            }
            // Loops while pointer operators match. After the first one that fails, the cursor is
            // rewound, and either a declaration end or token 19 must follow for a match.
            while (true) {
                Token mark2 = self.cursor;
                if (self.scanPtrOperator()) {
                    self.cursor = mark2;
                    Token mark3 = self.cursor;
                    if (self.scanDeclarationEnd()) {
                        self.cursor = mark3;
                        if (self.scanToken(19)) { alt4 = true; break; }
                    }
                    alt4 = false;
                    break;
                }
            }
        }
        if (alt4) return true;
        return false;
    }

    /**
     * A system call, token 23, an optional sensitive-entry list, then token 24. The list's partial
     * match is rewound so that 24 is scanned from the right place.
     */
    private boolean matchSystemTask() {
        if (scanSystemCall()) return true;
        if (scanToken(23)) return true;
        { Token mark = cursor; CppTokenProducer self = this;
            boolean alt = self.matchIdentifierLoop(); if (alt) self.cursor = mark; }
        if (scanToken(24)) return true;
        return false;
    }

    private boolean matchIdentifierLoopCheck() {
        if (matchIdentifierLoop()) { return true; }
        return false;
    }
}
