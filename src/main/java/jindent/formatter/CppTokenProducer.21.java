/*
 * Formats a C++ method or constructor parameter list by consuming its tokens one by one and
 * emitting padding, spacing, indent and wrap tokens, chosen by settings read from context.
 * formatMethodConstructorDeclaration drives the list, and parseDeclarationEnd parses each
 * parameter's declarator list and, for certain next-token kinds, postfix suffixes. Each wrap token
 * it creates is passed to addWrap and also stored in the caller's AlignCollection, so that
 * collection is shared state for alignment. The lookahead field can override the next token kind
 * that parseDeclarationEnd switches on. The SystemC helpers, apart from the kind-143 one, end by
 * throwing ParseException.
 */
package jindent.formatter;

import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;

public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {
    /**
     * When -1, parseDeclarationEnd switches on peekNextKind(); any other value is used in place of
     * the next token's kind.
     */
    private int lookahead;

    /**
     * Emits the layout for one parenthesised parameter list: an optional wrap before the opening
     * token, the first parameter, each further parameter after a separator, and an optional wrap
     * before the closing token. firstToken is the reference point for wraps around the
     * parentheses, and toMultipleVariables picks the indent type checked for the first parameter.
     */
    private void formatMethodConstructorDeclaration(AlignCollection collection, Token firstToken, boolean toMultipleVariables) throws ParseException{        
        // Wrapping index 3 is used whenever line wrapping is switched off
        int wrapParenthesis = context.getBoolean("wrapLines") ? 
                            context.getWrappingIndex("wrapBeforeLeftParenthesisOfMethodConstructorDeclarations") : 3;
            
        // The indent amounts are read even when wrapping is off; they are then unused because
        // every wrap index is 3.
        int indentParenthesis = context.getNumber("indentWrappedLeftParenthesisOfMethodConstructorDeclarations");
        
        int wrapFirstParameter = context.getBoolean("wrapLines") ?
                            context.getWrappingIndex("wrapFirstParameterOfMethodConstructorDeclarations") : 3;
                            
        int indentFirstParameter = context.getNumber("indentWrappedFirstParameterOfMethodConstructorDeclarations");
        
        int wrapParameters = context.getBoolean("wrapLines") ?
                            context.getWrappingIndex("wrapParametersOfMethodConstructorDeclarations") : 3;
        
        int wrapRightParenthesis = context.getBoolean("wrapLines") ? 
                            context.getWrappingIndex("wrapBeforeRightParenthesisOfMethodConstructorDeclarations") : 3;
        
        int indentRightParenthesis = context.getNumber("indentWrappedRightParenthesisOfMethodConstructorDeclarations");
        
        // Only when the parentheses are not empty
        if (!tokenAt(2).image.equals(")")) {
            // Index 1 adds a plain indent relative to firstToken, 2 and 0 build a WrapToken with
            // mode 2 or 3, and any other index, such as 3 when wrapLines is false, adds nothing;
            // the same choice repeats for the first parameter, later parameters and the right
            // parenthesis.
            if (wrapParenthesis == 1) {
                addIndentToken(0, indentParenthesis, firstToken);
            } else if (wrapParenthesis == 2 || wrapParenthesis == 0) {
                WrapToken wrapToken = new WrapToken(context);
                if (wrapParenthesis == 0) { 
                    wrapToken.mode = 3;
                } else {
                    wrapToken.mode = 2;
                }

                
                // A wrap needs firstToken as its reference, so a null one stops formatting with a
                // ParseException before anything is registered.
                if (firstToken == null) {
                    throw new ParseException();
                }

                wrapToken.setReferenceToken(firstToken);
                wrapToken.setReferenceOffset(indentParenthesis);
                
                // The wrap keeps a link to the collection and is also added to it, so alignment
                // and wrapping act on the same object.
                wrapToken.setCollection(collection);
                addWrap(wrapToken);
            
                collection.addToken(wrapToken);
            }
        }
        
        // Kind 23 opens the list; the padding setting puts an optional space inside it, mirrored
        // by addCloseBoolean before kind 24.
        consumeToken(23);
        addOpenBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));
        
        // The whole parameter block, including the right-parenthesis wrap, runs only when
        // lookaheadParenDeclarator(1) succeeds; otherwise only the closing padding and token
        // follow.
        if (lookaheadParenDeclarator(1)) {
            // Raised here and lowered at the end of this block, so parameters and the
            // right-parenthesis wrap are one level deeper.
            changeIndent(1);

            if (wrapFirstParameter == 1) {
                addIndentValue(14, indentFirstParameter);
            } else if (wrapFirstParameter == 2 || wrapFirstParameter == 0) {
                WrapToken wrapToken = new WrapToken(context);
                if (wrapFirstParameter == 0) { 
                    wrapToken.mode = 3;
                } else {
                    wrapToken.mode = 2;
                }

                
                if (firstToken == null) {
                    throw new ParseException("firstToken == null");
                }

                wrapToken.setReferenceToken(firstToken);
                
                // Type 7 is checked for declarations of multiple variables, 6 otherwise; if
                // indentFirstParameter falls within that indent, the alternativeIndent setting is
                // used as the offset.
                int indentType = toMultipleVariables ? 7 : 6;
                
                if (TokenUtils.isWithinIndent(context, indentFirstParameter, indentType)) {
                    wrapToken.setReferenceOffset(context.getNumber("alternativeIndent"));
                } else {
                    wrapToken.setReferenceOffset(indentFirstParameter);
                }
                
                wrapToken.setCollection(collection);
                addWrap(wrapToken);
                collection.addToken(wrapToken);
            }
            
            // Read before the first parameter is parsed; wraps for later parameters use it with
            // offset 0, so each following parameter starts in the same column as the first.
            Token refToken = tokenAt(1);
            
            // Only the index-1 branch of the loop calls leaveIndent(8) for this indent.
            enterIndent(8);
        
            // Parses the first parameter; each loop pass below parses one more.
            parseDeclarationEnd(true);
            
            // Each pass handles a separator (kind 28, spaced by the comma settings), a wrap
            // decision, then a parameter, and stops once lookaheadTemplateInstance(2) fails.
            while (lookaheadTemplateInstance(2)) {
                
                addBoolean(context.getBoolean("spaceBeforeCommas"));
                consumeToken(28);
                addBoolean(context.getBoolean("spaceAfterCommas"));

                if (wrapParameters == 1) {
                    leaveIndent(8);
                } else if (wrapParameters == 2 || wrapParameters == 0) {
                    WrapToken wrapToken = new WrapToken(context);
                    if (wrapParameters == 0) { 
                        wrapToken.mode = 3;
                    } else {
                        wrapToken.mode = 2;
                    }
    
    
                    if (firstToken == null) {
                        throw new ParseException("firstToken == null!");
                    }
    
                    // Using the token where the first parameter starts, whether it has been wrapped or not
                    wrapToken.setReferenceToken(refToken);
                    wrapToken.setReferenceOffset(0);
                    
                    wrapToken.setCollection(collection);
                    addWrap(wrapToken);
                
                    collection.addToken(wrapToken);
                }
                
                parseDeclarationEnd(true);
            }  

            
            // One more separator may follow the last parameter; it gets the same spacing but no
            // wrap.
            if (lookaheadSpecifierEnd(2)) {
                addBoolean(context.getBoolean("spaceBeforeCommas"));
                consumeToken(28);
                addBoolean(context.getBoolean("spaceAfterCommas"));
            }
            
            // Unlike the parameter wraps, this one is measured from firstToken with the
            // right-parenthesis indent.
            if (wrapRightParenthesis == 1) {
                addIndentToken(0, indentRightParenthesis, firstToken);
            } else if (wrapRightParenthesis == 2 || wrapRightParenthesis == 0) {
                WrapToken wrapToken = new WrapToken(context);
                if (wrapRightParenthesis == 0) { 
                    wrapToken.mode = 3;
                } else {
                    wrapToken.mode = 2;
                }

                
                if (firstToken == null) {
                    throw new ParseException();
                }

                wrapToken.setReferenceToken(firstToken);
                wrapToken.setReferenceOffset(indentRightParenthesis);
                
                wrapToken.setCollection(collection);
                addWrap(wrapToken);
            
                collection.addToken(wrapToken);
            }
            
            changeIndent(-1);
        }
        
        addCloseBoolean(context.getBoolean("paddingMethodConstructorDeclarationParentheses"));

        consumeToken(24);
    }

    /**
     * The isErrorCritical argument is not read here; the declarator list is parsed with null for
     * its first four arguments.
     */
    private void parseDeclarationEnd(boolean isErrorCritical) throws ParseException {
        parseDeclaratorList(null, null, null, null, true);
        // Postfix suffixes are parsed only for these following token kinds
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
        case 21:
        case 23:
        case 25:
        case 46:
        case 56:
        case 143:
            // Falls into the empty default afterwards, so the suffixes are parsed once and nothing
            // else follows.
            parsePostfixSuffixes();
        default:
            ;
        }
    }
    
    // The following SystemC productions always end in a parse error
    
    private void parseScIntKeyword() throws ParseException {
        context.getBracesSetting("methodConstructorBraceStyle");
        
        if (hasTextAt(1, "int")) {
        }
        
        // Whether or not the text matched, the call to consumeToken(-1) runs and the exception
        // follows.
        consumeToken(-1);
        throw new ParseException();
    }
    
    private void parseScForkKeyword() throws ParseException {
        if (hasTextAt(1, "SC_FORK")) {
        }
        
        consumeToken(-1);
        throw new ParseException();
    }

    private void parseScSpawnKeyword() throws ParseException {
        if (hasTextAt(1, "sc_spawn")) {
            
        }
        
        consumeToken(-1);
        throw new ParseException();
    }
    
    /**
     * The only SystemC helper here that returns normally, handing back the consumed token; 143 is
     * also one of the kinds after which parseDeclarationEnd parses postfix suffixes.
     */
    private Token parseScTokenKind143() throws ParseException {
        return consumeToken(143);
    }

    private void parseScReportHandlerKeyword() throws ParseException {
        if (hasTextAt(1, "sc_report_handler")) {
            
        }

        consumeToken(-1);
        throw new ParseException();
    }
    
    private void parseScReportHandlerMethodsKeyword() throws ParseException {
        if (hasTextAt(1, "sc_report_handler_methods")) {
            
        }

        consumeToken(-1);
        throw new ParseException();
    }
    
    /**
     * The lookahead predicates are tried in order and the first that succeeds picks the branch;
     * the text checks inside a branch don't change the result, since every branch calls
     * consumeToken(-1) and throws.
     */
    private void parseScPortDeclaration() throws ParseException {
        if (lookaheadOptionalGH(1)) {

            if (hasTextAt(1, "sc_in")) {
            }
            if (hasTextAt(1, "sc_out")) {
            }
            if (hasTextAt(1, "sc_inout")) {
            }

            consumeToken(-1);
            throw new ParseException();
        } else if (lookaheadAltGD(1)) {

            if (hasTextAt(1, "sc_in_clk")) {
            }
            if (hasTextAt(1, "sc_out_clk")) {
            }
            if (hasTextAt(1, "sc_inout_clk")) {
            }

            consumeToken(-1);
            throw new ParseException();
        } else if (lookaheadTypeSpec(1)) {

            if (hasTextAt(1, "sc_in_resolved")) {
            }
            if (hasTextAt(1, "sc_out_resolved")) {
            }
            if (hasTextAt(1, "sc_inout_resolved")) {
            }
            
            consumeToken(-1);
            throw new ParseException();
        } else if (lookaheadFifoPorts(1)) {
            
            if (hasTextAt(1, "sc_fifo_in")) {
            }
            if (hasTextAt(1, "sc_fifo_out")) {
            }
            
            consumeToken(-1);
            throw new ParseException();
        } else if (lookaheadPortDeclaration(1)) {

            // Within the port-declaration branch a second pair of lookaheads decides; if neither
            // succeeds, the branch's own consumeToken(-1) and throw apply.
            if (lookaheadAlternation(1)) {

                if (hasTextAt(1, "sc_inmaster")) {
                }
                if (hasTextAt(1, "sc_outmaster")) {
                }
                if (hasTextAt(1, "sc_inoutmaster")) {
                }
                if (hasTextAt(1, "sc_inslave")) {
                }
                if (hasTextAt(1, "sc_outslave")) {
                }
                if (hasTextAt(1, "sc_inoutslave")) {
                }
                
                consumeToken(-1);
                throw new ParseException();
            } else if (lookaheadSimpleExpr2(1)) {

                if (hasTextAt(1, "sc_master")) {
                }
                if (hasTextAt(1, "sc_slave")) {
                }
                
                consumeToken(-1);
                throw new ParseException();
            }

            consumeToken(-1);
            throw new ParseException();
        } else if (lookaheadRvPorts(1)) {

            if (hasTextAt(1, "sc_in_rv")) {
            }
            if (hasTextAt(1, "sc_out_rv")) {
            }
            if (hasTextAt(1, "sc_inout_rv")) {
            }
            
            consumeToken(-1);
            throw new ParseException();            
        } else if (lookaheadScPort(1)) {

            if (hasTextAt(1, "sc_port")) {
            }
            
            consumeToken(-1);
            throw new ParseException();
        }
        
        // Reached when none of the lookahead predicates matched, and it ends the same way as the
        // branches.
        consumeToken(-1);
        throw new ParseException();
    }
    
}
