package jindent.formatter;

import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.WrapToken;
import jindent.message.Message;

/**
 * Recursive-descent parser for Java expressions from the conditional level down to unary. While it
 * parses, it also emits the formatter's layout tokens: offsets, wrap points, padding and
 * alignment. Each binary level returns 1 once it has consumed an operator; if it consumed none, it
 * returns the result of the level below unchanged.
 */
public final class JavaTokenProducer extends TokenProducer3 implements TokenProducer2 {
    private Token currentToken;
    /**
     * Kind of the next token. The value -1 means it has not been looked up yet, and peekKind must
     * be asked.
     */
    private int currentKind;

    /**
     * Parses an || chain followed by an optional ? : part. The || handling repeats
     * parseConditionalOrExpression, except that operands here always count as following an
     * operator, so a change to one should be made in the other too.
     */
    private int parseConditionalExpression(boolean flag, boolean afterOperator, boolean nested, boolean avoidConfusion) throws ParseException {
        boolean alignFirstTernary = this.context.getBoolean("alignFirstTernaryExpression");
        boolean alignTernaries = this.context.getBoolean("alignTernaryExpressions");
        this.addOffset(1);
        this.addOffset(1);
        this.addWrapToken(7);
        this.addTypedToken(-100);
        // Two placeholder tokens are laid down before the condition. The first is kept as
        // conditionToken, and the second, reached as conditionToken.next, is the one rewritten to
        // "(" if parentheses are inserted once the ? is seen. The same pair is laid down before
        // every operand below.
        Token conditionToken = this.currentToken;
        this.addTypedToken(-100);
        Token conditionStart = this.tokenAt(1);
        boolean parenOpened = this.tokenAt(1).text.equals("(");
        // The condition is parsed like a conditional-or expression whose operands count as following an operator.
        boolean withinOperator = true;
        // When line wrapping is off, wrapIndex is 3, which matches none of the wrapping branches
        // below.
        int wrapIndex = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapConditionalExpressions") : 3;
        AlignCollection alignCollection = this.pushNestedAlignment();
        alignCollection.setLabel("ConditionalOrExpression");
        this.addOffset(1);
        this.addWrapToken(5);
        this.addTypedToken(-100);
        Token firstOperand = this.currentToken;
        this.addTypedToken(-100);
        boolean operandParenOpened = this.tokenAt(1).text.equals("(");
        int conditionResult;
        if (this.matchAhead(Integer.MAX_VALUE)) {
            // Operands of a chain are parsed with nested true, so their own && operators get
            // addWrapTokenAlt breaks instead of WrapTokens in this collection.
            int firstResult = this.parseConditionalAndExpression(flag, false, true, avoidConfusion);
            do {
                // The first operand can be parenthesized only after the first || shows it is part
                // of a chain, so this check runs inside the loop. Setting operandParenOpened keeps
                // it from running again on later iterations.
                if (this.context.getBoolean("insertParenthesesIntoConditions") && !operandParenOpened && !Flags.isSet(firstResult, 2)) {
                    this.addTextSplit(")");
                    this.addOffset(-1);
                    this.setMarkerFull(firstOperand, -20, 1, null);
                    this.setTextToken(firstOperand.next, "(");
                    operandParenOpened = true;
                    if (this.isEnabled()) {
                        this.context.addMessage(new Message(this.context.getLanguage(), "Inserted ( ... ) for condition", 3, firstOperand.next));
                    }
                }
                this.addOpenBoolean(this.context.getBoolean("paddingConditionalOperators"));
                // A getBAWrappingIndex of 0 places the break before the operator; the matching
                // block after consumeToken handles 1, which places it after. With wrapIndex 0 or
                // 2, a chain that is not nested gets a WrapToken in this collection. Mode 3 is
                // used for wrapIndex 0; for 2, mode 2 is used when the chain follows an operator
                // and mode 1 otherwise. wrapIndex 1, or any nested chain, falls back to
                // addWrapTokenAlt. wrapIndex 3, which means wrapLines is off, adds no break for a
                // chain that is not nested.
                if (this.context.getBAWrappingIndex("wrapConditionalOperators") == 0) {
                    if (!nested && wrapIndex != 1) {
                        if (wrapIndex == 2 || wrapIndex == 0) {
                            WrapToken wrapToken = new WrapToken(this.context);
                            // Every break in the chain refers to firstOperand.next, which is the
                            // second placeholder or the inserted "(", at offset 0. This lines
                            // continuation lines up with the first operand.
                            wrapToken.setReferenceToken(firstOperand.next);
                            wrapToken.setReferenceOffset(0);
                            wrapToken.setCollection(alignCollection);
                            if (wrapIndex == 0) {
                                wrapToken.mode = 3;
                            } else {
                                wrapToken.mode = withinOperator ? 2 : 1;
                            }
                            wrapToken.setAvoidConfusion(avoidConfusion);
                            this.appendWrap(wrapToken);
                            alignCollection.addToken(wrapToken);
                        }
                    } else {
                        this.addWrapTokenAlt(5);
                    }
                }
                this.consumeToken(99);
                // When a ! follows the operator, its spacing comes from spaceBeforeBangsAfterAndOr
                // instead of the closing padding, so "&& !x" is governed by its own setting.
                if (this.tokenAt(1).text.equals("!")) {
                    this.addBoolean(this.context.getBoolean("spaceBeforeBangsAfterAndOr"));
                } else {
                    this.addCloseBoolean(this.context.getBoolean("paddingConditionalOperators"));
                }
                if (this.context.getBAWrappingIndex("wrapConditionalOperators") == 1) {
                    if (!nested && wrapIndex != 1) {
                        if (wrapIndex == 2 || wrapIndex == 0) {
                            WrapToken wrapToken = new WrapToken(this.context);
                            wrapToken.setReferenceToken(firstOperand.next);
                            wrapToken.setReferenceOffset(0);
                            wrapToken.setCollection(alignCollection);
                            if (wrapIndex == 0) {
                                wrapToken.mode = 3;
                            } else {
                                wrapToken.mode = withinOperator ? 2 : 1;
                            }
                            wrapToken.setAvoidConfusion(avoidConfusion);
                            this.appendWrap(wrapToken);
                            alignCollection.addToken(wrapToken);
                        }
                    } else {
                        this.addWrapTokenAlt(5);
                    }
                }
                this.addTypedToken(-100);
                Token operand = this.currentToken;
                this.addTypedToken(-100);
                boolean nextParenOpened = this.tokenAt(1).text.equals("(");
                int operandResult = this.parseConditionalAndExpression(flag, false, true, avoidConfusion);
                if (this.context.getBoolean("insertParenthesesIntoConditions") && !nextParenOpened && !Flags.isSet(operandResult, 2)) {
                    this.addTextSplit(")");
                    this.addOffset(-1);
                    this.setMarkerFull(operand, -20, 1, null);
                    this.setTextToken(operand.next, "(");
                    if (this.isEnabled()) {
                        this.context.addMessage(new Message(this.context.getLanguage(), "Inserted ( ... ) for condition", 3, operand.next));
                    }
                }
                conditionResult = 1;
            } while (this.matchMoreConditions(2));
        } else if (this.matchOneOf(1)) {
            // With no || present, the operand is parsed with the caller's afterOperator and nested
            // values. A lone && chain therefore wraps as a top-level chain would.
            conditionResult = this.parseConditionalAndExpression(flag, withinOperator, nested, avoidConfusion);
        } else {
            this.consumeToken(-1);
            throw new ParseException();
        }
        this.addOffset(-1);
        alignCollection.assignExceedingToken(this.currentOrLastToken());
        this.popAlignment();
        int result = conditionResult;
        this.addOffset(-1);
        // The condition is parenthesized only here, because it is the ? that makes it a ternary
        // condition. A plain || or && chain without a ? gets parentheses only around its operands.
        if (this.matchQuestion(2)) {
            if (this.context.getBoolean("insertParenthesesIntoConditions") && !parenOpened && !Flags.isSet(result, 2)) {
                this.addTextSplit(")");
                this.addOffset(-1);
                this.setMarkerFull(conditionToken, -20, 1, null);
                this.setTextToken(conditionToken.next, "(");
                // The alignment for the ? and : refers to conditionStart, so it is moved to the
                // inserted "(" to keep them lined up with the condition's visible start.
                conditionStart = conditionToken.next;
                if (this.isEnabled()) {
                    this.context.addMessage(new Message(this.context.getLanguage(), "Inserted ( ... ) for ternary condition", 3, conditionStart));
                }
            }
            this.addOffset(1);
            this.addBoolean(this.context.getBoolean("spaceBeforeTernaryHooks"));
            this.addTextWrapped("");
            this.addTypedToken(-100);
            // With alignFirstTernary, the ? is aligned under the start of the condition, including
            // an inserted "(". Otherwise it gets an ordinary alternative break.
            if (alignFirstTernary) {
                this.addTypedToken(-1);
                this.addDeclaration(conditionStart, 0);
            } else {
                this.addWrapTokenAlt(7);
            }
            this.addWrapToken(13);
            this.consumeToken(92);
            Token hookToken = this.currentToken;
            this.addBoolean(this.context.getBoolean("spaceAfterTernaryHooks"));
            this.addOffset(1);
            this.parseExpression(flag, false, avoidConfusion);
            this.addOffset(-1);
            this.addBoolean(this.context.getBoolean("spaceBeforeTernaryColons"));
            this.addTextWrapped("");
            this.addTypedToken(-100);
            Token beforeColon = this.currentToken;
            if (alignFirstTernary) {
                // Added only together with the declaration for the ?, so that the hook-to-colon
                // span refers to the same condition start.
                this.addAlignmentEntry(1, hookToken, beforeColon, conditionStart, 0, 1);
            }
            // With alignTernaries, the : is aligned under the ? instead of getting an ordinary
            // break.
            if (alignTernaries) {
                this.addTypedToken(-1);
                this.addDeclaration(hookToken, 0);
            } else {
                this.addWrapTokenAlt(13);
            }
            this.consumeToken(93);
            Token colonToken = this.currentToken;
            this.addBoolean(this.context.getBoolean("spaceAfterTernaryColons"));
            this.parseExpression(flag, false, avoidConfusion);
            this.addTextWrapped("");
            this.addTypedToken(-100);
            Token elseEnd = this.currentToken;
            if (alignTernaries) {
                this.addAlignmentEntry(1, colonToken, elseEnd, hookToken, 0, 1);
                result = 1;
                this.addOffset(-1);
            }
        }
        this.addOffset(-1);
        return result;
    }

    /**
     * Parses an || chain of && operands. matchAhead looks ahead without limit to decide whether an
     * || follows the first operand. If none does, a single operand is parsed, and anything else
     * raises ParseException.
     */
    private int parseConditionalOrExpression(boolean flag, boolean afterOperator, boolean nested, boolean avoidConfusion) throws ParseException {
        int wrapIndex = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapConditionalExpressions") : 3;
        AlignCollection alignCollection = this.pushNestedAlignment();
        alignCollection.setLabel("ConditionalOrExpression");
        this.addOffset(1);
        this.addWrapToken(5);
        this.addTypedToken(-100);
        Token firstOperand = this.currentToken;
        this.addTypedToken(-100);
        // A condition that already starts with "(" is never given another pair.
        boolean parenOpened = this.tokenAt(1).text.equals("(");
        int result;
        if (this.matchAhead(Integer.MAX_VALUE)) {
            int firstResult = this.parseConditionalAndExpression(flag, false, true, avoidConfusion);
            do {
                if (this.context.getBoolean("insertParenthesesIntoConditions") && !parenOpened && !Flags.isSet(firstResult, 2)) {
                    this.addTextSplit(")");
                    this.addOffset(-1);
                    this.setMarkerFull(firstOperand, -20, 1, null);
                    this.setTextToken(firstOperand.next, "(");
                    parenOpened = true;
                    if (this.isEnabled()) {
                        this.context.addMessage(new Message(this.context.getLanguage(), "Inserted ( ... ) for condition", 3, firstOperand.next));
                    }
                }
                this.addOpenBoolean(this.context.getBoolean("paddingConditionalOperators"));
                if (this.context.getBAWrappingIndex("wrapConditionalOperators") == 0) {
                    if (!nested && wrapIndex != 1) {
                        if (wrapIndex == 2 || wrapIndex == 0) {
                            WrapToken wrapToken = new WrapToken(this.context);
                            wrapToken.setReferenceToken(firstOperand.next);
                            wrapToken.setReferenceOffset(0);
                            wrapToken.setCollection(alignCollection);
                            if (wrapIndex == 0) {
                                wrapToken.mode = 3;
                            } else {
                                wrapToken.mode = afterOperator ? 2 : 1;
                            }
                            wrapToken.setAvoidConfusion(avoidConfusion);
                            this.appendWrap(wrapToken);
                            alignCollection.addToken(wrapToken);
                        }
                    } else {
                        this.addWrapTokenAlt(5);
                    }
                }
                this.consumeToken(99);
                if (this.tokenAt(1).text.equals("!")) {
                    this.addBoolean(this.context.getBoolean("spaceBeforeBangsAfterAndOr"));
                } else {
                    this.addCloseBoolean(this.context.getBoolean("paddingConditionalOperators"));
                }
                if (this.context.getBAWrappingIndex("wrapConditionalOperators") == 1) {
                    if (!nested && wrapIndex != 1) {
                        if (wrapIndex == 2 || wrapIndex == 0) {
                            WrapToken wrapToken = new WrapToken(this.context);
                            wrapToken.setReferenceToken(firstOperand.next);
                            wrapToken.setReferenceOffset(0);
                            wrapToken.setCollection(alignCollection);
                            if (wrapIndex == 0) {
                                wrapToken.mode = 3;
                            } else {
                                wrapToken.mode = afterOperator ? 2 : 1;
                            }
                            wrapToken.setAvoidConfusion(avoidConfusion);
                            this.appendWrap(wrapToken);
                            alignCollection.addToken(wrapToken);
                        }
                    } else {
                        this.addWrapTokenAlt(5);
                    }
                }
                this.addTypedToken(-100);
                Token operand = this.currentToken;
                this.addTypedToken(-100);
                boolean operandParenOpened = this.tokenAt(1).text.equals("(");
                int operandResult = this.parseConditionalAndExpression(flag, false, true, avoidConfusion);
                if (this.context.getBoolean("insertParenthesesIntoConditions") && !operandParenOpened && !Flags.isSet(operandResult, 2)) {
                    this.addTextSplit(")");
                    this.addOffset(-1);
                    this.setMarkerFull(operand, -20, 1, null);
                    this.setTextToken(operand.next, "(");
                    if (this.isEnabled()) {
                        this.context.addMessage(new Message(this.context.getLanguage(), "Inserted ( ... ) for condition", 3, operand.next));
                    }
                }
                result = 1;
            } while (this.matchMoreConditions(2));
        } else if (this.matchOneOf(1)) {
            result = this.parseConditionalAndExpression(flag, afterOperator, nested, avoidConfusion);
        } else {
            this.consumeToken(-1);
            throw new ParseException();
        }
        this.addOffset(-1);
        alignCollection.assignExceedingToken(this.currentOrLastToken());
        this.popAlignment();
        return result;
    }

    /**
     * Parses an && chain the same way as the || chain, with operator kind 100 and wrap token kind
     * 6. Its operands come from parseAndExpression, with afterOperator true.
     */
    private int parseConditionalAndExpression(boolean flag, boolean afterOperator, boolean nested, boolean avoidConfusion) throws ParseException {
        int wrapIndex = this.context.getBoolean("wrapLines") ? this.context.getWrappingIndex("wrapConditionalExpressions") : 3;
        AlignCollection alignCollection = this.pushNestedAlignment();
        alignCollection.setLabel("ConditionalAndExpression");
        this.addOffset(1);
        this.addWrapToken(6);
        this.addTypedToken(-100);
        Token firstOperand = this.currentToken;
        this.addTypedToken(-100);
        boolean parenOpened = this.tokenAt(1).text.equals("(");
        int result;
        if (this.matchAndStart(Integer.MAX_VALUE)) {
            // The first operand is parsed with afterOperator true even before any && has been
            // seen. Only the fallback below passes on the caller's value.
            int firstResult = this.parseAndExpression(flag, true, avoidConfusion);
            do {
                if (this.context.getBoolean("insertParenthesesIntoConditions") && !parenOpened && !Flags.isSet(firstResult, 2)) {
                    this.addTextSplit(")");
                    this.addOffset(-1);
                    this.setMarkerFull(firstOperand, -20, 1, null);
                    this.setTextToken(firstOperand.next, "(");
                    parenOpened = true;
                    if (this.isEnabled()) {
                        this.context.addMessage(new Message(this.context.getLanguage(), "Inserted ( ... ) for condition", 3, firstOperand.next));
                    }
                }
                this.addOpenBoolean(this.context.getBoolean("paddingConditionalOperators"));
                if (this.context.getBAWrappingIndex("wrapConditionalOperators") == 0) {
                    if (!nested && wrapIndex != 1) {
                        if (wrapIndex == 2 || wrapIndex == 0) {
                            WrapToken wrapToken = new WrapToken(this.context);
                            wrapToken.setReferenceToken(firstOperand.next);
                            wrapToken.setReferenceOffset(0);
                            wrapToken.setCollection(alignCollection);
                            if (wrapIndex == 0) {
                                wrapToken.mode = 3;
                            } else {
                                wrapToken.mode = afterOperator ? 2 : 1;
                            }
                            wrapToken.setAvoidConfusion(avoidConfusion);
                            this.appendWrap(wrapToken);
                            alignCollection.addToken(wrapToken);
                        }
                    } else {
                        this.addWrapTokenAlt(6);
                    }
                }
                this.consumeToken(100);
                if (this.tokenAt(1).text.equals("!")) {
                    this.addBoolean(this.context.getBoolean("spaceBeforeBangsAfterAndOr"));
                } else {
                    this.addCloseBoolean(this.context.getBoolean("paddingConditionalOperators"));
                }
                if (this.context.getBAWrappingIndex("wrapConditionalOperators") == 1) {
                    if (!nested && wrapIndex != 1) {
                        if (wrapIndex == 2 || wrapIndex == 0) {
                            WrapToken wrapToken = new WrapToken(this.context);
                            wrapToken.setReferenceToken(firstOperand.next);
                            wrapToken.setReferenceOffset(0);
                            wrapToken.setCollection(alignCollection);
                            if (wrapIndex == 0) {
                                wrapToken.mode = 3;
                            } else {
                                wrapToken.mode = afterOperator ? 2 : 1;
                            }
                            wrapToken.setAvoidConfusion(avoidConfusion);
                            this.appendWrap(wrapToken);
                            alignCollection.addToken(wrapToken);
                        }
                    } else {
                        this.addWrapTokenAlt(6);
                    }
                }
                this.addTypedToken(-100);
                Token operand = this.currentToken;
                this.addTypedToken(-100);
                boolean operandParenOpened = this.tokenAt(1).text.equals("(");
                int operandResult = this.parseAndExpression(flag, true, avoidConfusion);
                if (this.context.getBoolean("insertParenthesesIntoConditions") && !operandParenOpened && !Flags.isSet(operandResult, 2)) {
                    this.addTextSplit(")");
                    this.addOffset(-1);
                    this.setMarkerFull(operand, -20, 1, null);
                    this.setTextToken(operand.next, "(");
                    if (this.isEnabled()) {
                        this.context.addMessage(new Message(this.context.getLanguage(), "Inserted ( ... ) for condition", 3, operand.next));
                    }
                }
                result = 1;
            } while (this.matchMoreAnd(2));
        } else if (this.matchAndOne(1)) {
            result = this.parseAndExpression(flag, afterOperator, avoidConfusion);
        } else {
            this.consumeToken(-1);
            throw new ParseException();
        }
        this.addOffset(-1);
        alignCollection.assignExceedingToken(this.currentOrLastToken());
        this.popAlignment();
        return result;
    }

    /**
     * Each bitwise level chains the next one down with a single operator kind. After the first
     * operand, every operand is parsed with afterOperator true.
     */
    private int parseAndExpression(boolean flag, boolean afterOperator, boolean avoidConfusion) throws ParseException {
        this.addOffset(1);
        this.addWrapToken(11);
        int result = this.parseExclusiveOrExpression(flag, afterOperator, avoidConfusion);
        while (this.matchBitAnd(2)) {
            this.addOpenBoolean(this.context.getBoolean("paddingBitwiseOperators"));
            // Bitwise operators have no before/after wrap setting, so their alternative break
            // always sits before the operator.
            this.addWrapTokenAlt(11);
            this.consumeToken(108);
            this.addCloseBoolean(this.context.getBoolean("paddingBitwiseOperators"));
            this.parseExclusiveOrExpression(flag, true, avoidConfusion);
            result = 1;
        }
        this.addOffset(-1);
        return result;
    }

    private int parseExclusiveOrExpression(boolean flag, boolean afterOperator, boolean avoidConfusion) throws ParseException {
        this.addOffset(1);
        this.addWrapToken(11);
        int result = this.parseInclusiveOrExpression(flag, afterOperator, avoidConfusion);
        while (this.matchBitXor(2)) {
            this.addOpenBoolean(this.context.getBoolean("paddingBitwiseOperators"));
            this.addWrapTokenAlt(11);
            this.consumeToken(109);
            this.addCloseBoolean(this.context.getBoolean("paddingBitwiseOperators"));
            this.parseInclusiveOrExpression(flag, true, avoidConfusion);
            result = 1;
        }
        this.addOffset(-1);
        return result;
    }

    private int parseInclusiveOrExpression(boolean flag, boolean afterOperator, boolean avoidConfusion) throws ParseException {
        this.addOffset(1);
        this.addWrapToken(11);
        int result = this.parseEqualityExpression(flag, afterOperator, avoidConfusion);
        while (this.matchBitOr(2)) {
            this.addOpenBoolean(this.context.getBoolean("paddingBitwiseOperators"));
            this.addWrapTokenAlt(11);
            this.consumeToken(107);
            this.addCloseBoolean(this.context.getBoolean("paddingBitwiseOperators"));
            this.parseEqualityExpression(flag, true, avoidConfusion);
            result = 1;
        }
        this.addOffset(-1);
        return result;
    }

    /**
     * Only operator kinds 98 and 95 are accepted here. The match check should rule out anything
     * else, and the default case raises ParseException if it does not.
     */
    private int parseEqualityExpression(boolean flag, boolean afterOperator, boolean avoidConfusion) throws ParseException {
        this.addOffset(1);
        this.addWrapToken(4);
        int result = this.parseRelationalExpression(flag, afterOperator, avoidConfusion);
        while (this.matchEqualityOp(2)) {
            this.addOpenBoolean(this.context.getBoolean("paddingEqualityOperators"));
            if (this.context.getBAWrappingIndex("wrapComparisonOperators") == 0) {
                this.addWrapTokenAlt(4);
            }
            // A currentKind of -1 means the next token's kind has not been looked up yet, so
            // peekKind is asked. The same test comes before every switch below.
            int kind = this.currentKind == -1 ? this.peekKind() : this.currentKind;
            switch (kind) {
                case 98: {
                    this.consumeToken(98);
                    break;
                }
                case 95: {
                    this.consumeToken(95);
                    break;
                }
                default: {
                    this.consumeToken(-1);
                    throw new ParseException();
                }
            }
            this.addCloseBoolean(this.context.getBoolean("paddingEqualityOperators"));
            if (this.context.getBAWrappingIndex("wrapComparisonOperators") == 1) {
                this.addWrapTokenAlt(4);
            }
            this.parseRelationalExpression(flag, true, avoidConfusion);
            result = 1;
        }
        this.addOffset(-1);
        return result;
    }

    private int parseRelationalExpression(boolean flag, boolean afterOperator, boolean avoidConfusion) throws ParseException {
        this.addOffset(1);
        this.addWrapToken(4);
        int result = this.parseRelationalChain(flag, afterOperator, avoidConfusion);
        // instanceof is accepted at most once, after the whole relational chain. Its right side is
        // parsed as a reference type, not an expression. It is always surrounded by single spaces,
        // whatever the padding settings are.
        if (this.matchInstanceOf(2)) {
            this.addSpace();
            if (this.context.getBAWrappingIndex("wrapComparisonOperators") == 0) {
                this.addWrapTokenAlt(4);
            }
            this.consumeToken(37);
            this.addSpace();
            if (this.context.getBAWrappingIndex("wrapComparisonOperators") == 1) {
                this.addWrapTokenAlt(4);
            }
            this.parseReferenceType(true);
            result = 1;
        }
        this.addOffset(-1);
        return result;
    }

    /**
     * Relational operators of kinds 88, 89, 96 and 97 can repeat here, each one followed by a
     * shift expression.
     */
    private int parseRelationalChain(boolean flag, boolean afterOperator, boolean avoidConfusion) throws ParseException {
        this.addOffset(1);
        this.addWrapToken(4);
        int result = this.parseShiftExpression(flag, afterOperator, avoidConfusion);
        while (this.matchRelationalOp(2)) {
            this.addOpenBoolean(this.context.getBoolean("paddingRelationalOperators"));
            if (this.context.getBAWrappingIndex("wrapComparisonOperators") == 0) {
                this.addWrapTokenAlt(4);
            }
            int kind = this.currentKind == -1 ? this.peekKind() : this.currentKind;
            switch (kind) {
                case 88: {
                    this.consumeToken(88);
                    break;
                }
                case 89: {
                    this.consumeToken(89);
                    break;
                }
                case 96: {
                    this.consumeToken(96);
                    break;
                }
                case 97: {
                    this.consumeToken(97);
                    break;
                }
                default: {
                    this.consumeToken(-1);
                    throw new ParseException();
                }
            }
            this.addCloseBoolean(this.context.getBoolean("paddingRelationalOperators"));
            if (this.context.getBAWrappingIndex("wrapComparisonOperators") == 1) {
                this.addWrapTokenAlt(4);
            }
            this.parseShiftExpression(flag, true, avoidConfusion);
            result = 1;
        }
        this.addOffset(-1);
        return result;
    }

    private int parseShiftExpression(boolean flag, boolean afterOperator, boolean avoidConfusion) throws ParseException {
        this.addOffset(1);
        this.addWrapToken(11);
        int result = this.parseAdditiveExpression(flag, afterOperator, avoidConfusion);
        while (this.matchShiftOp(2)) {
            int innerKind;
            this.addOpenBoolean(this.context.getBoolean("paddingShiftOperators"));
            if (this.context.getBAWrappingIndex("wrapNumericalOperators") == 0) {
                this.addWrapTokenAlt(11);
            }
            int kind = this.currentKind == -1 ? this.peekKind() : this.currentKind;
            switch (kind) {
                // Kind 111 is a shift operator that arrives as a single token.
                case 111: {
                    this.consumeToken(111);
                    break;
                }
                default: {
                    // Right shifts arrive as runs of kind-88 tokens: three for the unsigned form
                    // and two for the signed one. The three-token run is tried first with
                    // unbounded lookahead. Trying the two-token run first would leave the third
                    // token in front of the additive operand.
                    if (this.matchUnsignedShift(Integer.MAX_VALUE)) {
                        this.consumeToken(88);
                        this.consumeToken(88);
                        this.consumeToken(88);
                        break;
                    }
                    innerKind = this.currentKind == -1 ? this.peekKind() : this.currentKind;
                    switch (innerKind) {
                        case 88: {
                            this.consumeToken(88);
                            this.consumeToken(88);
                            break;
                        }
                        default: {
                            this.consumeToken(-1);
                            throw new ParseException();
                        }
                    }
                }
            }
            this.addCloseBoolean(this.context.getBoolean("paddingShiftOperators"));
            // Shift, additive and multiplicative operators share the wrapNumericalOperators
            // placement setting but use their own padding options.
            if (this.context.getBAWrappingIndex("wrapNumericalOperators") == 1) {
                this.addWrapTokenAlt(11);
            }
            this.parseAdditiveExpression(flag, true, avoidConfusion);
            result = 1;
        }
        this.addOffset(-1);
        return result;
    }

    private int parseAdditiveExpression(boolean flag, boolean afterOperator, boolean avoidConfusion) throws ParseException {
        this.addOffset(1);
        this.addWrapToken(3);
        int result = this.parseMultiplicativeExpression(flag, afterOperator, avoidConfusion);
        while (this.matchAdditiveOp(2)) {
            this.addOpenBoolean(this.context.getBoolean("paddingAdditiveOperators"));
            if (this.context.getBAWrappingIndex("wrapNumericalOperators") == 0) {
                this.addWrapTokenAlt(3);
            }
            int kind = this.currentKind == -1 ? this.peekKind() : this.currentKind;
            switch (kind) {
                case 104: {
                    this.consumeToken(104);
                    break;
                }
                case 103: {
                    this.consumeToken(103);
                    break;
                }
                default: {
                    this.consumeToken(-1);
                    throw new ParseException();
                }
            }
            this.addCloseBoolean(this.context.getBoolean("paddingAdditiveOperators"));
            if (this.context.getBAWrappingIndex("wrapNumericalOperators") == 1) {
                this.addWrapTokenAlt(3);
            }
            this.parseMultiplicativeExpression(flag, true, avoidConfusion);
            result = 1;
        }
        this.addOffset(-1);
        return result;
    }

    private int parseMultiplicativeExpression(boolean flag, boolean afterOperator, boolean avoidConfusion) throws ParseException {
        this.addOffset(1);
        // Wrap token kinds differ per level: 2 for multiplicative, 3 for additive, 11 for shift
        // and bitwise, and 4 for comparison.
        this.addWrapToken(2);
        int result = this.parseUnaryExpression(flag, afterOperator, avoidConfusion);
        while (this.matchMultiplicativeOp(2)) {
            this.addOpenBoolean(this.context.getBoolean("paddingMultiplicativeOperators"));
            if (this.context.getBAWrappingIndex("wrapNumericalOperators") == 0) {
                this.addWrapTokenAlt(2);
            }
            int kind = this.currentKind == -1 ? this.peekKind() : this.currentKind;
            switch (kind) {
                case 105: {
                    this.consumeToken(105);
                    break;
                }
                case 110: {
                    this.consumeToken(110);
                    break;
                }
                case 106: {
                    this.consumeToken(106);
                    break;
                }
                default: {
                    this.consumeToken(-1);
                    throw new ParseException();
                }
            }
            this.addCloseBoolean(this.context.getBoolean("paddingMultiplicativeOperators"));
            if (this.context.getBAWrappingIndex("wrapNumericalOperators") == 1) {
                this.addWrapTokenAlt(2);
            }
            this.parseUnaryExpression(flag, true, avoidConfusion);
            result = 1;
        }
        this.addOffset(-1);
        return result;
    }

    private int parseUnaryExpression(boolean flag, boolean afterOperator, boolean avoidConfusion) throws ParseException {
        this.addOffset(1);
        int kind = this.currentKind == -1 ? this.peekKind() : this.currentKind;
        switch (kind) {
            // Increment and decrement are handled by their own printers, which receive the flag
            // and avoidConfusion values.
            case 101: {
                this.printIncrement(flag, avoidConfusion);
                break;
            }
            case 102: {
                this.printDecrement(flag, avoidConfusion);
                break;
            }
            case 103: 
            case 104: {
                kind = this.currentKind == -1 ? this.peekKind() : this.currentKind;
                switch (kind) {
                    case 104: {
                        this.consumeToken(104);
                        break;
                    }
                    case 103: {
                        this.consumeToken(103);
                        break;
                    }
                    default: {
                        this.consumeToken(-1);
                        throw new ParseException();
                    }
                }
                // A unary + or - is followed by another unary expression parsed with afterOperator
                // true, so "- -x" nests one level per sign.
                this.parseUnaryExpression(flag, true, avoidConfusion);
                break;
            }
            default: {
                // Every other unary form is passed to unaryExpression with the caller's
                // afterOperator value. A token that matches no unary form raises ParseException.
                if (this.matchUnaryOp(1)) {
                    this.unaryExpression(flag, afterOperator, avoidConfusion);
                    break;
                }
                this.consumeToken(-1);
                throw new ParseException();
            }
        }
        this.addOffset(-1);
        // Only this level returns 2, and that value passes up unchanged through every level that
        // consumed no operator. An operand whose result lacks flag 2 therefore contained an
        // operator, and only such operands get parentheses inserted around them.
        return 2;
    }

}
