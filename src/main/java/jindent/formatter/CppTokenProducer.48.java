package jindent.formatter;

/**
 * Recognises C++ and SystemC token sequences by trying alternatives in order. Each match method
 * returns true at the first alternative that scans. Probes that must not consume input save the
 * cursor and restore it afterwards.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {
	/**
	 * This is the scan position that the methods save into local variables and restore to undo a
	 * probe.
	 */
	private Token cursor;

	/**
	 * This is set to true only around the keyword and lookahead checks, and it is cleared right
	 * after each one.
	 */
	private boolean speculating = false;
	/**
	 * This holds the result of the most recent lookahead check while speculating is set.
	 */
	private boolean keywordMatched;

	private boolean matchLeadingKeyword() {
		if (scanToken(28)) {
			return true;
		}
		if (matchTypeSpecifier()) {
			return true;
		}
		return false;
	}

	private boolean matchExpressionStart() {
		if (matchSequence()) {
			return true;
		}
		return false;
	}

	private static boolean alwaysFalseFlag() {
		return false;
	}

	private boolean matchBracketedOperand() {
		if (scanToken(23))
			return true;
		if (matchIdentifierLoop())
			return true;
		if (scanToken(24))
			return true;
		return false;
	}

	private boolean matchElementList() {
		// A single element is enough. Otherwise the loop retries until an element matches, and the
		// cursor then goes back to where that matching attempt began.
		if (matchListElement())
			return true;
		Token save2;
		do {
			save2 = cursor;
		} while (!matchListElement());
		cursor = save2;
		return false;
	}

	private boolean matchDeclTail() {
		if (parseOptionalDeclTail()) {
			return true;
		}
		return false;
	}

	private boolean matchElementSequence() {
		if (matchFirstElement())
			return true;
		Token save2;
		do {
			save2 = cursor;
		} while (!matchRepeatedElement());
		cursor = save2;
		return false;
	}

	private boolean matchBracketedGroup() {
		Token save1 = cursor;
		// A matching 31 is only a guard. The cursor is rewound so that the following alternatives
		// start from the same position.
		if (scanToken(31)) {
			cursor = save1;
			if (scanToken(23))
				return true;
			if (matchIdentifierLoop())
				return true;
			if (scanToken(24))
				return true;
		}
		return false;
	}

	private boolean matchAfterParen() {
		if (scanToken(31))
			return true;
		if (parseNestedBrackets())
			return true;
		return false;
	}

	private boolean matchQualifierThenExpr() {
		Token save3 = cursor;
		// The declaration tail is only probed. Its input is given back before the expression start
		// is tried.
		if (matchDeclTail()) {
			cursor = save3;
			if (matchExpressionStart())
				return true;
		}
		return false;
	}

	private boolean matchDeclaratorStart() {
		if (parseOptionalQualifiers()) {
			return true;
		}
		return false;
	}

	private boolean matchAssignmentInit() {
		Token save2 = cursor;
		// Either 31 or a nested bracket must be present, but both are probed and rewound before
		// the lookahead runs.
		if (scanToken(31) || parseNestedBrackets()) {
			cursor = save2;
			speculating = true;
			// The && short-circuits, so createWrappedToken(2) runs only when the text at offset 1
			// is "=".
			keywordMatched = hasTextAt(1, "=") && createWrappedToken(2);
			speculating = false;
			if (keywordMatched) {
				// When the lookahead matched, a real 31 must follow, or the whole initialiser is
				// rejected.
				if (!scanToken(31))
					return false;
			}
			// This rewinds to the start so the three alternatives below see the same input the
			// lookahead saw.
			cursor = save2;
			if (scanToken(23) || matchIdentifierLoop() || scanToken(24)) {
				return true;
			}
		}
		return false;
	}

	private boolean matchLeadingTypeOrExpr() {
		if (scanToken(28))
			return true;
		if (matchQualifierThenExpr()) {
			return true;
		}
		return false;
	}

	private boolean matchSystemcPort() {
		speculating = true;
		// the keyword check's result is discarded; the flag is always cleared
		hasTextAt(1, "sc_port");
		keywordMatched = false;
		speculating = false;
		if (!keywordMatched)
			return true;
		if (scanToken(143)) {
			return true;
		}
		return false;
	}

	private boolean matchEndMarker() {
		if (scanToken(143))
			return true;
		return false;
	}

	private boolean matchColon() {
		return scanToken(57) ? true : false;
	}

	private boolean matchDeclaratorOnly() {
		if (parseOptionalQualifiers()) {
			return true;
		}
		return false;
	}

	private boolean matchQualifiedExprList() {
		if (matchQualifierThenExpr())
			return true;
		Token save2;
		do {
			save2 = cursor;
		} while (!(scanToken(28) || matchQualifierThenExpr()));
		cursor = save2;
		return false;
	}

	private boolean matchTypeSpecifierTerm() {
		if (matchTypeSpecifier())
			return true;
		return false;
	}

	private boolean matchScInRv() {
		Token save1 = cursor;
		speculating = true;
		hasTextAt(1, "sc_in_rv");
		keywordMatched = false;
		speculating = false;
		if (!keywordMatched || scanToken(143)) {
			cursor = save1;
			speculating = true;
			hasTextAt(1, "sc_out_rv");
			keywordMatched = false;
			speculating = false;
			if (!keywordMatched || scanToken(143)) {
				cursor = save1;
				speculating = true;
				hasTextAt(1, "sc_inout_rv");
				keywordMatched = false;
				speculating = false;
				if (!keywordMatched || scanToken(143))
					return true;
			}
		}
		return false;
	}

	private boolean matchScMasterSlave() {
		Token save2 = cursor;
		speculating = true;
		hasTextAt(1, "sc_master");
		keywordMatched = false;
		speculating = false;
		if (!keywordMatched || scanToken(143)) {
			cursor = save2;
			speculating = true;
			hasTextAt(1, "sc_slave");
			keywordMatched = false;
			speculating = false;
			if (!keywordMatched || scanToken(143))
				return true;
		}
		return false;
	}

	private boolean matchScOptionalTail() {
		Token save1 = cursor;
		// 56 and 57 are each probed and rewound at the same position. Only the 58 that follows
		// both checks stays consumed.
		if (scanToken(56)) {
			cursor = save1;
			if (scanToken(57)) {
				cursor = save1;
				if (scanToken(58))
					return true;
			}
		}
		if (matchElementSequence())
			return true;
		return false;
	}

	private boolean matchTypeNameOrAssignment() {
		if (matchQualifiedTypeName())
			return true;
		// The assignment initialiser is optional. If it matches, its input is rewound, and the
		// method still reports false.
		Token save2 = cursor;
		if (matchAssignmentInit())
			cursor = save2;
		return false;
	}

	private boolean matchToken122() {
		if (scanToken(122))
			return true;
		return false;
	}

	private boolean matchSmallTerm() {
		if (matchTypeSpecifier())
			return true;
		return false;
	}

	private boolean matchDeclaratorGroup() {
		if (parseDeclaratorGroup())
			return true;
		return false;
	}

	private boolean matchStatements() {
		if (matchStatementSeq())
			return true;
		return false;
	}

	private boolean matchOptional122ThenGroup() {
		Token save2 = cursor;
		// Token 122 is optional and rewound when present, so parseDeclaratorGroup always starts
		// from the original position.
		if (scanToken(122))
			cursor = save2;
		if (parseDeclaratorGroup())
			return true;
		return false;
	}

	private boolean matchToken122Only() {
		if (scanToken(122))
			return true;
		return false;
	}

	private boolean matchElementSequenceList() {
		if (matchElementSequence())
			return true;
		Token save2;
		do {
			save2 = cursor;
		} while (!matchScOptionalTail());
		cursor = save2;
		return false;
	}

	private boolean matchSequenceA() {
		if (scanToken(143))
			return true;
		if (scanToken(49))
			return true;
		if (matchQualifiedExprList())
			return true;
		if (scanToken(50))
			return true;
		return false;
	}

	private boolean matchEndMarkerThenStatements() {
		Token save2 = cursor;
		if (scanToken(143)) {
			cursor = save2;
			if (matchStatementSeq())
				return true;
		}
		return false;
	}

	private boolean matchToken26OrTypeSpecifier() {
		if (scanToken(26))
			return true;
		Token save2 = cursor;
		if (scanToken(143)) {
			cursor = save2;
			if (matchTypeSpecifier())
				return true;
		}
		return false;
	}

	private boolean matchDeclaratorGroupOnly() {
		if (parseDeclaratorGroup())
			return true;
		return false;
	}

	private boolean matchToken122OrOptionalGroup() {
		if (scanToken(122))
			return true;
		Token save2 = cursor;
		if (parseDeclaratorGroup())
			cursor = save2;
		return false;
	}

	private boolean matchOptionalToken122Group() {
		Token save2 = cursor;
		if (scanToken(122))
			cursor = save2;
		if (parseDeclaratorGroup())
			return true;
		return false;
	}

	private boolean matchScMasterKinds() {
		Token save1 = cursor;
		speculating = true;
		hasTextAt(1, "sc_inmaster");
		keywordMatched = false;
		speculating = false;
		if (!keywordMatched || scanToken(143)) {
			cursor = save1;
			speculating = true;
			hasTextAt(1, "sc_outmaster");
			keywordMatched = false;
			speculating = false;
			if (!keywordMatched || scanToken(143)) {
				cursor = save1;
				speculating = true;
				hasTextAt(1, "sc_inoutmaster");
				keywordMatched = false;
				speculating = false;
				if (!keywordMatched || scanToken(143)) {
					cursor = save1;
					speculating = true;
					hasTextAt(1, "sc_inslave");
					keywordMatched = false;
					speculating = false;
					if (!keywordMatched || scanToken(143)) {
						cursor = save1;
						speculating = true;
						hasTextAt(1, "sc_outslave");
						keywordMatched = false;
						speculating = false;
						if (!keywordMatched || scanToken(143)) {
							cursor = save1;
							speculating = true;
							hasTextAt(1, "sc_inoutslave");
							keywordMatched = false;
							speculating = false;
							if (!keywordMatched || scanToken(143))
								return true;
						}
					}
				}
			}
		}
		return false;
	}

	private boolean matchElementSequenceListOnly() {
		if (matchElementSequenceList())
			return true;
		return false;
	}

	private boolean matchToken26OrTypeTerm() {
		if (scanToken(26))
			return true;
		Token save3 = cursor;
		if (scanToken(143)) {
			cursor = save3;
			if (matchTypeSpecifierTerm())
				return true;
		}
		return false;
	}

	private boolean matchToken122OrOptionalGroupOnly() {
		if (scanToken(122))
			return true;
		Token save2 = cursor;
		if (matchDeclaratorGroupOnly())
			cursor = save2;
		return false;
	}

	private boolean matchScMasterOrSlave() {
		Token save3 = cursor;
		// Master kinds are only a guard. Their input is rewound before the master/slave check,
		// which decides the result.
		if (matchScMasterKinds()) {
			cursor = save3;
			if (matchScMasterSlave())
				return true;
		}
		return false;
	}

	private boolean matchBracketTerm() {
		if (matchBracketBlock())
			return true;
		return false;
	}

	private boolean matchOptionalBracketThen104() {
		Token save2 = cursor;
		// The bracket block is optional and rewound, so 104 is scanned from the position this
		// method started at.
		if (matchBracketBlock())
			cursor = save2;
		if (scanToken(104))
			return true;
		return false;
	}

	private boolean matchBracketOnly() {
		if (matchBracketBlock())
			return true;
		return false;
	}

	private boolean matchScFifo() {
		Token save1 = cursor;
		speculating = true;
		hasTextAt(1, "sc_fifo_in");
		keywordMatched = false;
		speculating = false;
		if (!keywordMatched || scanToken(143)) {
			cursor = save1;
			speculating = true;
			hasTextAt(1, "sc_fifo_out");
			keywordMatched = false;
			speculating = false;
			if (!keywordMatched || scanToken(143))
				return true;
		}
		return false;
	}

	private boolean matchRepeatedElementSequenceList() {
		if (matchElementSequenceList())
			return true;
		Token save2;
		do {
			save2 = cursor;
		} while (!matchElementSequenceList());
		cursor = save2;
		return false;
	}

	private boolean matchOptionalBracketThenEnd() {
		Token save2 = cursor;
		// The bracket block is an optional rewound probe. After it, either 104 or the end marker
		// 143 completes the match.
		if (matchBracketBlock())
			cursor = save2;
		if (scanToken(104))
			return true;
		if (scanToken(143))
			return true;
		return false;
	}

	private boolean matchTypeNameOrDeclaration() {
		if (matchQualifiedTypeName())
			return true;
		if (scanToken(26))
			return true;
		if (matchDeclarationItem())
			return true;
		return false;
	}

	private boolean matchScResolved() {
		Token save1 = cursor;
		speculating = true;
		hasTextAt(1, "sc_in_resolved");
		keywordMatched = false;
		speculating = false;
		if (!keywordMatched || scanToken(143)) {
			cursor = save1;
			speculating = true;
			hasTextAt(1, "sc_out_resolved");
			keywordMatched = false;
			speculating = false;
			if (!keywordMatched || scanToken(143)) {
				cursor = save1;
				speculating = true;
				hasTextAt(1, "sc_inout_resolved");
				keywordMatched = false;
				speculating = false;
				if (!keywordMatched || scanToken(143))
					return true;
			}
		}
		return false;
	}

	private boolean matchBracketedDeclarator() {
		Token save2 = cursor;
		// Three probes run from the same start. The first two are rewound, and only the input
		// consumed by matchOptionalToken122Group is kept.
		if (matchOptionalBracketThenEnd()) {
			cursor = save2;
			if (matchToken122OrOptionalGroupOnly()) {
				cursor = save2;
				if (matchOptionalToken122Group())
					return true;
			}
		}
		return false;
	}

	private boolean matchEndMarkerOrPointer() {
		if (scanToken(143))
			return true;
		if (matchPointerSequence())
			return true;
		return false;
	}

	private boolean matchTypeNameOrDeclarationAlt() {
		if (matchQualifiedTypeName())
			return true;
		if (scanToken(26))
			return true;
		if (matchDeclarationItem())
			return true;
		return false;
	}

	private boolean matchScClk() {
		Token save1 = cursor;
		speculating = true;
		hasTextAt(1, "sc_in_clk");
		keywordMatched = false;
		speculating = false;
		if (!keywordMatched || scanToken(143)) {
			cursor = save1;
			speculating = true;
			hasTextAt(1, "sc_out_clk");
			keywordMatched = false;
			speculating = false;
			if (!keywordMatched || scanToken(143)) {
				cursor = save1;
				speculating = true;
				hasTextAt(1, "sc_inout_clk");
				keywordMatched = false;
				speculating = false;
				if (!keywordMatched || scanToken(143))
					return true;
			}
		}
		return false;
	}

	private boolean matchToken28OrBracketedDeclarator() {
		if (scanToken(28))
			return true;
		if (matchBracketedDeclarator())
			return true;
		return false;
	}

	private boolean matchEndMarkerOrPointerAlt() {
		if (scanToken(143))
			return true;
		if (matchPointerSequence())
			return true;
		return false;
	}

	private boolean matchToken54OrRepeatedList() {
		Token save1 = cursor;
		// A 54 guard is rewound before 55 is scanned. If either fails, the repeated element lists
		// are tried instead.
		if (scanToken(54)) {
			cursor = save1;
			if (scanToken(55))
				return true;
		}
		if (matchRepeatedElementSequenceList())
			return true;
		return false;
	}

	private boolean matchScPort() {
		Token save1 = cursor;
		speculating = true;
		hasTextAt(1, "sc_in");
		keywordMatched = false;
		speculating = false;
		if (!keywordMatched || scanToken(143)) {
			cursor = save1;
			speculating = true;
			hasTextAt(1, "sc_out");
			keywordMatched = false;
			speculating = false;
			if (!keywordMatched || scanToken(143)) {
				cursor = save1;
				speculating = true;
				hasTextAt(1, "sc_inout");
				keywordMatched = false;
				speculating = false;
				if (!keywordMatched || scanToken(143))
					return true;
			}
		}
		return false;
	}

	private boolean matchBracketedDeclaratorList() {
		if (matchBracketedDeclarator())
			return true;
		Token save2;
		do {
			save2 = cursor;
		} while (!(scanToken(28) || matchBracketedDeclarator()));
		cursor = save2;
		return false;
	}

	private boolean matchComplexDecl() {
		Token save2;
		do {
			// This skips nothing. The cursor is reset to where the first successful end marker or
			// pointer sequence attempt began.
			save2 = cursor;
		} while (!(scanToken(143) || matchPointerSequence()));
		cursor = save2;
		Token save3 = cursor;
		// The type-name and token-26 checks act as guards that are rewound. Only
		// matchTypeNameOrAssignment consumes input here.
		if (matchTypeNameOrDeclarationAlt()) {
			cursor = save3;
			if (matchToken26OrTypeTerm()) {
				cursor = save3;
				if (matchTypeNameOrAssignment())
					return true;
			}
		}
		return false;
	}

	private boolean matchSequence() {
		if (matchRepeatedElementSequenceList())
			return true;
		Token save2;
		do {
			save2 = cursor;
		} while (!matchToken54OrRepeatedList());
		cursor = save2;
		return false;
	}

	private boolean matchToken50Twice() {
		if (scanToken(50))
			return true;
		if (scanToken(50))
			return true;
		return false;
	}

	private boolean matchBracedBodyTerm() {
		if (matchBracedBody())
			return true;
		return false;
	}

	private boolean matchBracketBlock() {
		if (scanToken(106))
			return true;
		if (scanToken(49))
			return true;
		Token save2 = cursor;
		// The declarator list between the brackets is optional. A matching list is rewound before
		// 50 is scanned.
		if (matchBracketedDeclaratorList())
			cursor = save2;
		if (scanToken(50))
			return true;
		return false;
	}

	private boolean matchIdentifierTerm() {
		if (matchIdentifierLoop())
			return true;
		return false;
	}

	private boolean matchMemberList() {
		if (matchMemberListSequence())
			return true;
		return false;
	}

	private static boolean alwaysFalseMarker() {
		return false;
	}

	private boolean matchToken21OrMemberList() {
		if (scanToken(21))
			return true;
		Token save2 = cursor;
		// The member list is optional and rewound, so the closing 22 is scanned from the position
		// after a failed 21.
		if (matchMemberList())
			cursor = save2;
		if (scanToken(22))
			return true;
		return false;
	}

	private boolean matchToken53OrSequence() {
		Token save1 = cursor;
		// A 53 guard is rewound before 50 is scanned. If either fails, matchSequence is tried from
		// the start.
		if (scanToken(53)) {
			cursor = save1;
			if (scanToken(50) || scanToken(50))
				return true;
		}
		if (matchSequence())
			return true;
		return false;
	}

	private boolean matchNestedGroup() {
		if (parseNestedGroup())
			return true;
		return false;
	}

	private static boolean alwaysFalseGuard() {
		return false;
	}

	private boolean matchScReportHandler() {
		speculating = true;
		hasTextAt(1, "sc_report_handler_methods");
		keywordMatched = false;
		speculating = false;
		if (!keywordMatched)
			return true;
		if (scanToken(143)) {
			return true;
		}
		return false;
	}

	private boolean matchMemberListThenBody() {
		Token save3 = cursor;
		// The member list is only probed. The braced body is then matched from the original
		// position.
		if (matchToken21OrMemberList()) {
			cursor = save3;
			if (matchBracedBody())
				return true;
		}
		return false;
	}

	private boolean matchMemberListOnly() {
		if (matchMemberListSequence())
			return true;
		return false;
	}

	private boolean matchRefQualifierOrNestedGroup() {
		if (matchRefQualifier())
			return true;
		Token save2 = cursor;
		// The nested group is an optional probe whose input is always given back. This path
		// returns false.
		if (matchNestedGroup()) {
			cursor = save2;
		}
		return false;
	}
}
