package jindent.formatter;

import jindent.formatter.inputstream.JindentCharStream;
import jindent.cformat.ScopeManager;

/*
 * Lookahead routines of the C grammar.
 */
public final class CTokenProducer extends TokenProducer3 implements TokenSource {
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
	private Token currentToken, firstToken;
	private int lookaheadKind;
	private Token currentToken2, lastToken2;
	private int lookaheadDepth;
	private boolean speculating = false;
	private boolean speculationMatched;
	private final LookaheadSuccess lookaheadSignal = new LookaheadSuccess();

	/**
	 * Every match routine here returns true when the input does not match and false when it does.
	 * A run of "if (x) return true" lines is therefore a sequence that stops at the first part
	 * that fails.
	 */
	private boolean matchStructBody() {
		if (matchKind(113)) return true;
		// The position is saved so the second alternative starts from the same token as the first.
		// The second is tried only when the first one failed.
		Token saveToken = currentToken2;
		if (matchKind(19)) {
			currentToken2 = saveToken;
			if (matchKind(26)) return true;
		}
		return false;
	}

	private boolean matchSpecifierPair() {
		// Two kind-113 tokens in a row are required. A single one fails the whole pair.
		if (matchKind(113)) return true;
		if (matchKind(113)) return true;
		return false;
	}

	private boolean matchTypeSuffixOpt() {
		if (matchesTypeSuffix()) return true;
		return false;
	}

	private boolean matchPointerSuffix() {
		Token saveToken = currentToken2;
		if (matchKind(113) || matchKind(113)) {
			currentToken2 = saveToken;
			if (matchKind(113)) return true;
		}
		// This is an optional part. If the specifier sequence fails, the position rewinds so that
		// kind 19 is checked where the sequence began.
		Token saveToken2 = currentToken2;
		if (matchesSpecifierSeq()) currentToken2 = saveToken2;
		if (matchKind(19)) return true;
		return false;
	}

	private boolean lookaheadSpecifierSeq() {
		if (matchesSpecifierSeq()) return true;
		return false;
	}

	private boolean matchTokenPair() {
		if (matchKind(113)) return true;
		if (matchKind(113)) return true;
		return false;
	}

	private boolean matchCallOrIdent() {
		if (parseCallSuffixOpt()) return true;
		if (matchKind(24)) return true;
		return false;
	}

	private boolean matchDotList() {
		if (parseDotSuffixList()) return true;
		return false;
	}

	private boolean lookaheadExprOperand() {
		if (matchesExprOperand()) return true;
		return false;
	}

	private boolean lookaheadExprOperand2() {
		if (matchesExprOperand()) return true;
		return false;
	}

	private boolean lookaheadParameterItem() {
		if (parseParameterItem()) return true;
		return false;
	}

	private boolean lookaheadTypeOrIdentifier() {
		if (matchesTypeOrIdentifier()) return true;
		return false;
	}

	private boolean matchLongSeqOpt() {
		if (lookaheadLongSequence()) return true;
		return false;
	}

	private boolean matchPointerOrSpecifier() {
		Token saveToken = currentToken2;
		if (matchKind(113) || matchKind(113)) {
			currentToken2 = saveToken;
			if (matchKind(113)) return true;
		}
		Token saveToken2 = currentToken2;
		if (matchesSpecifierSeq()) currentToken2 = saveToken2;
		Token saveToken3 = currentToken2;
		if (matchKind(19)) {
			currentToken2 = saveToken3;
			if (matchKind(26)) return true;
		}
		return false;
	}

	private boolean lookaheadCallSuffix() {
		if (parseCallSuffixOpt()) return true;
		return false;
	}

	private boolean lookaheadSpecifierSeq2() {
		if (matchesSpecifierSeq()) return true;
		return false;
	}

	private boolean lookaheadBracketCall() {
		if (matchBracketCall()) return true;
		return false;
	}

	private boolean matchDotList2() {
		if (parseDotSuffixList()) return true;
		return false;
	}

	private boolean matchOptionalSpecifier() {
		Token saveToken = currentToken2;
		if (matchesSpecifierSeq()) currentToken2 = saveToken;
		Token saveToken2 = currentToken2;
		if (matchKind(19)) {
			currentToken2 = saveToken2;
			if (matchKind(26)) return true;
		}
		return false;
	}

	private boolean matchDeclSuffix() {
		if (matchKind(23)) return true;
		Token saveToken = currentToken2;
		if (parseDeclaratorTail2()) currentToken2 = saveToken;
		if (matchKind(24)) return true;
		return false;
	}

	private boolean matchArgsOrBody() {
		if (matchKind(72)) return true;
		// If the type-or-identifier alternative fails, the long sequence is tried from the same
		// start. If that also fails, the whole method fails before kind 96 is checked.
		Token saveToken = currentToken2;
		if (matchesTypeOrIdentifier()) {
			currentToken2 = saveToken;
			if (matchLongSeqOpt()) return true;
		}
		if (matchKind(96)) return true;
		if (matchKind(23)) return true;
		if (matchesExpressionList()) return true;
		if (matchKind(24)) return true;
		if (parseSemiList()) return true;
		return false;
	}

	private boolean lookaheadBracketCall2() {
		if (matchBracketCall()) return true;
		return false;
	}

	private boolean matchSemiRef() {
		if (matchKind(23)) return true;
		return false;
	}

	private boolean matchCastSpec() {
		Token saveToken = currentToken2;
		// This accepts one token, either kind 89 or kind 92, and fails only when neither is
		// present.
		if (matchKind(89)) {
			currentToken2 = saveToken;
			if (matchKind(92)) return true;
		}
		Token saveToken2 = currentToken2;
		// This is a three-way choice that always restarts from saveToken2. It fails only when all
		// three alternatives fail.
		if (matchOptionalSpecifier()) {
			currentToken2 = saveToken2;
			if (matchPointerOrSpecifier()) {
				currentToken2 = saveToken2;
				if (matchStructBody()) return true;
			}
		}
		return false;
	}

	private boolean matchPostfixAlt() {
		if (matchKind(23)) return true;
		Token saveToken = currentToken2;
		if (parseDotSuffixList()) {
			currentToken2 = saveToken;
			if (parseCallSuffixOpt()) {
				currentToken2 = saveToken;
				if (matchesExprOperand()) return true;
			}
		}
		if (matchKind(24)) return true;
		return false;
	}

	private boolean matchTypeOpt() {
		Token saveToken = currentToken2;
		// A kind-63 token is optional. The primary and the kind-30 token after it are both
		// required.
		if (matchKind(63)) currentToken2 = saveToken;
		if (matchesPrimary()) return true;
		if (matchKind(30)) return true;
		return false;
	}

	private boolean matchDoubleDecl() {
		// consume repeated matches, then rewind to where the last one failed
		Token saveToken;
		// This matches zero or more bracket calls. Each bracket call that succeeds must consume at
		// least one token, or the loop cannot end.
		do {
			saveToken = currentToken2;
		} while (!matchBracketCall());
		// The failed attempt may have moved the position, so it is undone before matchCastSpec
		// starts.
		currentToken2 = saveToken;
		if (matchCastSpec()) return true;
		return false;
	}

	private boolean matchPostfixOrCall() {
		if (matchKind(87)) return true;
		Token saveToken = currentToken2;
		if (matchPostfixAlt()) {
			currentToken2 = saveToken;
			if (matchesExprOperand()) return true;
		}
		return false;
	}

	private boolean matchTypeOptTail() {
		Token saveToken = currentToken2;
		if (matchKind(63)) currentToken2 = saveToken;
		if (matchesPrimary()) return true;
		if (matchKind(30)) return true;
		return false;
	}

	private boolean matchCallOrExprChain() {
		if (matchKind(23)) return true;
		if (parseCallSuffixOpt()) return true;
		if (matchKind(24)) return true;
		if (matchExprChain()) return true;
		return false;
	}

	private boolean matchPrimaryThenParen() {
		Token saveToken = currentToken2;
		if (matchTypeOpt()) currentToken2 = saveToken;
		if (matchKind(19)) return true;
		return false;
	}

	private boolean lookaheadBracketCall3() {
		if (matchBracketCall()) return true;
		return false;
	}

	private boolean matchSuffixUntilDecl() {
		if (parseSuffixUntilDecl()) return true;
		return false;
	}

	private boolean matchCallOrExprChain2() {
		if (matchKind(23)) return true;
		if (parseCallSuffixOpt()) return true;
		if (matchKind(24)) return true;
		if (matchExprChain()) return true;
		return false;
	}

	private boolean matchTokenSequence() {
		Token saveToken = currentToken2;
		if (matchTypeOpt()) currentToken2 = saveToken;
		if (matchKind(19)) return true;
		if (matchNestedCall()) return true;
		// consume repeated matches, then rewind to where the last one failed
		Token saveToken2;
		// This matches zero or more statement ends after the nested call.
		do {
			saveToken2 = currentToken2;
		} while (!parseStatementEnd());
		currentToken2 = saveToken2;
		Token saveToken3 = currentToken2;
		// A kind-27 token is optional, and the closing kind-20 token is required.
		if (matchKind(27)) currentToken2 = saveToken3;
		if (matchKind(20)) return true;
		return false;
	}

	private boolean matchOperatorKinds() {
		Token saveToken = currentToken2;
		// Any one of kinds 45, 56, 54, 55, 61 or 62 is accepted, tried in that order from the same
		// start. Only when all six fail does the method give up without trying the expression
		// chain.
		if (matchKind(45)) {
			currentToken2 = saveToken;
			if (matchKind(56)) {
				currentToken2 = saveToken;
				if (matchKind(54)) {
					currentToken2 = saveToken;
					if (matchKind(55)) {
						currentToken2 = saveToken;
						if (matchKind(61)) {
							currentToken2 = saveToken;
							if (matchKind(62)) return true;
						}
					}
				}
			}
		}
		if (matchExprChain()) return true;
		return false;
	}

	private boolean lookaheadBracketCall4() {
		if (matchBracketCall()) return true;
		return false;
	}

	private boolean matchCode60() {
		if (matchKind(60)) return true;
		if (matchesExprOperand()) return true;
		return false;
	}

	private boolean matchCode59() {
		if (matchKind(59)) return true;
		if (matchesExprOperand()) return true;
		return false;
	}

	private boolean matchNestedCall() {
		Token saveToken = currentToken2;
		if (matchTokenSequence()) {
			currentToken2 = saveToken;
			if (parseCastOpt()) return true;
		}
		return false;
	}

	private boolean matchParenOrBracket() {
		if (matchKind(19)) return true;
		if (matchKind(20)) return true;
		return false;
	}

	private boolean matchesParenArgs2() {
		if (matchesParenthesizedArgs()) return true;
		return false;
	}

	private boolean matchesExprOperand() {
		// The six alternatives are tried in order, and the first that matches wins. For input that
		// more than one alternative accepts, changing the order changes which reading is chosen.
		Token saveToken = currentToken2;
		if (matchCode59()) {
			currentToken2 = saveToken;
			if (matchCode60()) {
				currentToken2 = saveToken;
				if (matchOperatorKinds()) {
					currentToken2 = saveToken;
					if (matchCallOrExprChain()) {
						currentToken2 = saveToken;
						if (matchPostfixOrCall()) {
							currentToken2 = saveToken;
							if (parseParameterItem()) return true;
						}
					}
				}
			}
		}
		return false;
	}

	private boolean lookaheadParenthesized() {
		if (parseParenthesized()) return true;
		return false;
	}

	private boolean matchCode30OrPostfix() {
		if (matchKind(30)) return true;
		if (matchesPostfixOrPrimary()) return true;
		return false;
	}

	private boolean lookaheadSignOrBracket() {
		if (parseSignOrBracket()) return true;
		return false;
	}

	private boolean lookaheadExprOperand3() {
		if (matchesExprOperand()) return true;
		return false;
	}

	private boolean parseSuffixUntilDecl() {
		if (parseFunctionDeclarator2()) return true;
		// consume repeated matches, then rewind to where the last one failed
		Token saveToken;
		// This loop repeats until parseDeclarationOrBlock fails, and then the position is rewound
		// to before that failed attempt.
		do {
			saveToken = currentToken2;
		} while (!parseDeclarationOrBlock());
		currentToken2 = saveToken;
		// The result is false, meaning a match, so zero repetitions still count as success here.
		return false;
	}

	private boolean lookaheadNestedDeclarator() {
		if (matchNestedDeclarator()) return true;
		return false;
	}

	private boolean lookaheadParenthesizedArgs() {
		if (matchesParenthesizedArgs()) return true;
		return false;
	}

	private boolean matchRepeatedDeclaratorList() {
		if (matchKind(19)) return true;
		if (parseRepeatedDeclarator()) return true;
		if (matchKind(20)) return true;
		return false;
	}

	private boolean lookaheadTypeSuffix() {
		if (matchesTypeSuffix()) return true;
		return false;
	}

	private boolean matchRefOpt() {
		Token saveToken = currentToken2;
		// This method can never fail, because the parenthesized part is optional. A failed attempt
		// only restores the position.
		if (parseParenthesized()) currentToken2 = saveToken;
		return false;
	}

	private boolean matchLongSeqOpt2() {
		if (lookaheadLongSequence()) return true;
		return false;
	}

	private boolean matchSignOrDeclaratorList() {
		Token saveToken = currentToken2;
		if (parseSignOrBracket()) {
			currentToken2 = saveToken;
			if (matchRepeatedDeclaratorList()) return true;
		}
		return false;
	}

	private boolean matchCallOrExprChain3() {
		if (matchKind(23)) return true;
		if (parseCallSuffixOpt()) return true;
		if (matchKind(24)) return true;
		if (matchExprChain()) return true;
		return false;
	}

	private boolean lookaheadNestedDeclarator2() {
		if (matchNestedDeclarator()) return true;
		return false;
	}

	private boolean lookaheadTypeOrIdentifier2() {
		if (matchesTypeOrIdentifier()) return true;
		return false;
	}

	private boolean lookaheadSemiList() {
		if (parseSemiList()) return true;
		return false;
	}

	private boolean matchDeclOrExprTail() {
		// consume repeated matches, then rewind to where the last one failed
		Token saveToken;
		do {
			// Zero or more bracket calls are matched here, with the same consumption rule as
			// matchDoubleDecl.
			saveToken = currentToken2;
		} while (!matchBracketCall());
		currentToken2 = saveToken;
		if (lookaheadDeclOrExpr()) return true;
		Token saveToken2 = currentToken2;
		// The suffix is optional, so its failure rewinds to saveToken2 before the semicolon list
		// is matched.
		if (matchSuffixUntilDecl()) currentToken2 = saveToken2;
		if (parseSemiList()) return true;
		return false;
	}

	private boolean matchCallOrExprChain4() {
		if (matchKind(23)) return true;
		if (parseCallSuffixOpt()) return true;
		if (matchKind(24)) return true;
		if (matchExprChain()) return true;
		return false;
	}

	private boolean matchExprChain() {
		// Each alternative restarts from saveToken. The chain fails only if the call form, the
		// parenthesized arguments and the plain operand all fail.
		Token saveToken = currentToken2;
		if (matchCallOrExprChain()) {
			currentToken2 = saveToken;
			if (matchesParenthesizedArgs()) {
				currentToken2 = saveToken;
				if (matchesExprOperand()) return true;
			}
		}
		return false;
	}

	private boolean lookaheadBraceExpr() {
		if (matchesBraceExpr()) return true;
		return false;
	}

	private boolean lookaheadTermOpt() {
		if (parseTermOpt()) return true;
		return false;
	}

	private boolean lookaheadPrimaryRef() {
		if (matchPrimaryRef()) return true;
		return false;
	}

	private boolean lookaheadOptionalSuffix() {
		if (parseOptionalSuffix()) return true;
		return false;
	}

	private boolean lookaheadBraceOrIdent() {
		if (matchesBraceOrIdent()) return true;
		return false;
	}

	private boolean matchCode114() {
		Token saveToken = currentToken2;
		// This accepts one token, either kind 114 or kind 115, and then requires an expression
		// chain after it.
		if (matchKind(114)) {
			currentToken2 = saveToken;
			if (matchKind(115)) return true;
		}
		if (matchExprChain()) return true;
		return false;
	}

	private boolean matchSuffixUntilDecl2() {
		if (parseSuffixUntilDecl()) return true;
		return false;
	}

	private boolean lookaheadBraceExpr2() {
		if (matchesBraceExpr()) return true;
		return false;
	}
}
