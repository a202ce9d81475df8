package jindent.formatter;

/*
 * The scan methods below return true when the input does not match and false when it does;
 * a failed alternative restores the scan position before the next one is tried.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {

    /**
     * Current scan position. Callers save it in a local before trying an alternative and assign it
     * back when that alternative fails, so every alternative starts from the same token.
     */
    private Token _myToken;
    private boolean _matchForAdvance = false;
    private boolean _throwException;

    /**
     * Ordered choice over operator forms: the first alternative that matches wins and the method
     * returns false at once. It returns true only if every alternative fails, including
     * matchAccessSpec2.
     */
    private boolean matchCompoundOperator() {
        Token pos = _myToken;
        // Token 92 followed by an optional matchSignPairAlt. When the optional part does not
        // match, the position goes back to just after 92, so 92 alone still counts as a match.
        if (!scanToken(92)) {
            Token optionalPos = _myToken;
            if (matchSignPairAlt()) {
                _myToken = optionalPos;
            }
            return false;
        }
        _myToken = pos;
        // Token 76 followed by an optional matchSignPair, handled the same way as 92 above.
        if (!scanToken(76)) {
            Token optionalPos = _myToken;
            if (matchSignPair()) {
                _myToken = optionalPos;
            }
            return false;
        }
        _myToken = pos;
        if (!scanToken(31)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(35)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(36)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(32)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(33)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(34)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(40)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(39)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(41)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(38)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(37)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(54)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(55)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(56)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(57)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(58)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(45)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(46)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(44)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(61)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(62)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(49)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(53)) {
            return false;
        }
        // The doubled 50 is tried before the single 50 below. In the reverse order the single 50
        // would win and leave the second 50 unconsumed.
        _myToken = pos;
        // two tokens in a row
        if (!(scanToken(50) || scanToken(50))) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(50)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(47)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(48)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(51)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(52)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(43)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(42)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(59)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(60)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(28)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(66)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(64)) {
            return false;
        }
        _myToken = pos;
        // Inside a scan condition, || means sequence: the test stops as soon as 23 fails to match,
        // so this alternative needs 23 and then 24. The same holds for 21 then 22 below.
        if (!(scanToken(23) || scanToken(24))) {
            return false;
        }
        _myToken = pos;
        if (!(scanToken(21) || scanToken(22))) {
            return false;
        }
        _myToken = pos;
        // Last alternative: its result is returned as is.
        if (matchAccessSpec2()) {
            return true;
        }
        return false;
    }

    private boolean matchIdentStart() {
        if (matchArraySuffix2()) {
            return true;
        }
        return false;
    }

    private boolean matchScPrefix() {
        _matchForAdvance = true;
        startsWithAt("sc_");
        _throwException = false;
        _matchForAdvance = false;
        if (!_throwException) {
            return true;
        }
        if (scanToken(143)) {
            return true;
        }
        return false;
    }

    private boolean matchScPrefixEnd() {
        _matchForAdvance = true;
        startsWithAt("sc_");
        _throwException = false;
        _matchForAdvance = false;
        if (!_throwException || scanToken(143)) {
            return true;
        }
        return false;
    }

    /**
     * Ordered choice over routine names. Each alternative checks the text of the token one ahead,
     * then consumes token 143, and pos is restored before each retry. Returns false on the first
     * name that matches and true when none does.
     */
    private boolean matchScRoutineName() {
        Token pos = _myToken;
        _matchForAdvance = true;
        hasTextAt(1, "sc_stop");
        _throwException = false;
        _matchForAdvance = false;
        if (_throwException && !scanToken(143)) {
            return false;
        }
        _myToken = pos;
        _matchForAdvance = true;
        hasTextAt(1, "sc_get_time_resolution");
        _throwException = false;
        _matchForAdvance = false;
        if (_throwException && !scanToken(143)) {
            return false;
        }
        _myToken = pos;
        _matchForAdvance = true;
        hasTextAt(1, "sc_get_default_time_unit");
        _throwException = false;
        _matchForAdvance = false;
        if (_throwException && !scanToken(143)) {
            return false;
        }
        _myToken = pos;
        _matchForAdvance = true;
        hasTextAt(1, "sc_time_stamp");
        _throwException = false;
        _matchForAdvance = false;
        if (_throwException && !scanToken(143)) {
            return false;
        }
        _myToken = pos;
        _matchForAdvance = true;
        hasTextAt(1, "sc_argc_routine");
        _throwException = false;
        _matchForAdvance = false;
        if (_throwException && !scanToken(143)) {
            return false;
        }
        _myToken = pos;
        _matchForAdvance = true;
        hasTextAt(1, "sc_argv_routine");
        _throwException = false;
        _matchForAdvance = false;
        if (_throwException && !scanToken(143)) {
            return false;
        }
        _myToken = pos;
        _matchForAdvance = true;
        hasTextAt(1, "sc_start_of_simulation_invoked_routine");
        _throwException = false;
        _matchForAdvance = false;
        if (_throwException && !scanToken(143)) {
            return false;
        }
        _myToken = pos;
        _matchForAdvance = true;
        hasTextAt(1, "sc_end_of_simulation_invoked_routine");
        _throwException = false;
        _matchForAdvance = false;
        if (_throwException && !scanToken(143)) {
            return false;
        }
        _myToken = pos;
        _matchForAdvance = true;
        hasTextAt(1, "sc_simulation_time_routine");
        _throwException = false;
        _matchForAdvance = false;
        if (_throwException && !scanToken(143)) {
            return false;
        }
        _myToken = pos;
        _matchForAdvance = true;
        hasTextAt(1, "sc_get_curr_process_handle_routine");
        _throwException = false;
        _matchForAdvance = false;
        if (_throwException && !scanToken(143)) {
            return false;
        }
        _myToken = pos;
        _matchForAdvance = true;
        hasTextAt(1, "sc_get_curr_simcontext_routine");
        _throwException = false;
        _matchForAdvance = false;
        if (_throwException && !scanToken(143)) {
            return false;
        }
        _myToken = pos;
        _matchForAdvance = true;
        hasTextAt(1, "sc_get_last_created_process_handle_routine");
        _throwException = false;
        _matchForAdvance = false;
        if (_throwException && !scanToken(143)) {
            return false;
        }
        _myToken = pos;
        _matchForAdvance = true;
        hasTextAt(1, "sc_get_curr_process_kind_routine");
        _throwException = false;
        _matchForAdvance = false;
        if (_throwException && !scanToken(143)) {
            return false;
        }
        _myToken = pos;
        _matchForAdvance = true;
        hasTextAt(1, "sc_copyright_routine");
        _throwException = false;
        _matchForAdvance = false;
        if (_throwException && !scanToken(143)) {
            return false;
        }
        _myToken = pos;
        _matchForAdvance = true;
        hasTextAt(1, "sc_version_routine");
        _throwException = false;
        _matchForAdvance = false;
        if (_throwException && !scanToken(143)) {
            return false;
        }
        _myToken = pos;
        // The last name decides the result directly. A name added after it needs the early-return
        // form used above.
        _matchForAdvance = true;
        hasTextAt(1, "sc_stop_here_routine");
        _throwException = false;
        _matchForAdvance = false;
        if (!_throwException || scanToken(143)) {
            return true;
        }
        return false;
    }

    /**
     * Pass-through: the callee's inverted result is returned unchanged.
     */
    private boolean matchListInitializer() {
        if (matchInitializerClause()) {
            return true;
        }
        return false;
    }

    private boolean matchDeclarationStart() {
        if (matchDeclarationHead()) {
            return true;
        }
        return false;
    }

    private boolean matchStatementStart() {
        if (matchStatementHead()) {
            return true;
        }
        return false;
    }

    /**
     * Ordered choice over single tokens, with matchScPrefixEnd as the final fallback. Returns
     * false on the first match.
     */
    private boolean matchScTypeKeyword() {
        Token pos = _myToken;
        if (!scanToken(127)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(128)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(131)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(132)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(135)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(136)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(129)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(130)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(133)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(134)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(137)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(138)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(141)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(139)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(140)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(117)) {
            return false;
        }
        _myToken = pos;
        if (!scanToken(118)) {
            return false;
        }
        _myToken = pos;
        if (matchScPrefixEnd()) {
            return true;
        }
        return false;
    }

    private boolean matchReferenceMark() {
        if (scanToken(46)) {
            return true;
        }
        return false;
    }

    private boolean matchPointerMark() {
        if (scanToken(56)) {
            return true;
        }
        return false;
    }

    /**
     * Either token 56 or token 46, each tried from the saved position. Returns true only when
     * neither matches.
     */
    private boolean matchPointerOrReference() {
        Token pos = _myToken;
        if (scanToken(56)) {
            _myToken = pos;
            if (scanToken(46)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Token 19 directly followed by token 20. A missing token at either place reports no match.
     */
    private boolean matchEmptyBraces() {
        if (scanToken(19)) {
            return true;
        }
        if (scanToken(20)) {
            return true;
        }
        return false;
    }

    private boolean matchExpressionStart() {
        if (matchExpressionHead()) {
            return true;
        }
        return false;
    }

    private boolean matchQualifierPrefix() {
        if (matchQualifierSequence()) {
            return true;
        }
        return false;
    }

    private boolean matchTypeStart() {
        if (matchTypeHead()) {
            return true;
        }
        return false;
    }

    private boolean matchTemplateArguments() {
        if (matchTemplateArgumentList()) {
            return true;
        }
        return false;
    }

    /**
     * Token 19, then one or more list initializers, then token 20. With zero elements the second
     * check already reports no match, so empty braces go through matchEmptyBraces instead.
     */
    private boolean matchBracedList() {
        if (scanToken(19)) {
            return true;
        }
        if (matchListInitializer()) {
            return true;
        }
        // further elements until one no longer matches
        Token pos;
        // The position is saved at the start of each pass. When an element fails, the scan goes
        // back to just after the last element that did match.
        do {
            pos = _myToken;
        } while (!matchListInitializer());
        _myToken = pos;
        if (scanToken(20)) {
            return true;
        }
        return false;
    }

    private boolean matchIdentifierStart() {
        if (matchArraySuffix2()) {
            return true;
        }
        return false;
    }

    private boolean matchReferenceToken() {
        if (scanToken(46)) {
            return true;
        }
        return false;
    }

    /**
     * An optional qualifier prefix, a required declarator name, then an optional 56 or 46.
     * Optional parts that fail restore the position and leave the result alone, so the method
     * returns false once the name matches.
     */
    private boolean matchQualifiedDeclarator() {
        Token pos = _myToken;
        if (matchQualifierPrefix()) {
            _myToken = pos;
        }
        if (matchDeclaratorName()) {
            return true;
        }
        // optional pointer or reference mark
        Token suffixPos = _myToken;
        // True when neither 56 nor 46 matched; only then is the position moved back.
        boolean noPointerOrReference;
        if (scanToken(56)) {
            _myToken = suffixPos;
            noPointerOrReference = scanToken(46);
        } else {
            noPointerOrReference = false;
        }
        if (noPointerOrReference) {
            _myToken = suffixPos;
        }
        return false;
    }

    private boolean matchPointerToken() {
        if (scanToken(56)) {
            return true;
        }
        return false;
    }

    /**
     * Same choice as matchPointerOrReference: 56 or 46 from the saved position.
     */
    private boolean matchPtrOrRefOperator() {
        Token pos = _myToken;
        if (scanToken(56)) {
            _myToken = pos;
            if (scanToken(46)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchParameterStart() {
        if (matchParameterHead()) {
            return true;
        }
        return false;
    }

    /**
     * matchArraySuffix2 followed by token 79; if either is missing, the method reports no match.
     */
    private boolean matchIdentifierSuffix() {
        if (matchArraySuffix2()) {
            return true;
        }
        if (scanToken(79)) {
            return true;
        }
        return false;
    }

    private boolean matchQualifierStart() {
        if (matchQualifierSequence()) {
            return true;
        }
        return false;
    }

    /**
     * An optional qualifier sequence followed by a required unqualified name. A qualifier that
     * fails leaves the position where it was.
     */
    private boolean matchOptionallyQualifiedName() {
        Token pos = _myToken;
        if (matchQualifierSequence()) {
            _myToken = pos;
        }
        if (matchUnqualifiedName()) {
            return true;
        }
        return false;
    }

    private boolean matchQualifierLookahead() {
        if (matchQualifierSequence()) {
            return true;
        }
        return false;
    }

    /**
     * A routine name followed by token 23 and then token 24. The block is left, by break or by
     * reaching its end, only when a name matched; when no name matches, the last check returns
     * true. Compared with matchScRoutineName, this list adds sc_initialize and lacks
     * sc_argc_routine, sc_argv_routine and sc_stop_here_routine.
     */
    private boolean matchScRoutineCall() {
        Token pos = _myToken;
        routineName:
        {
            _matchForAdvance = true;
            hasTextAt(1, "sc_initialize");
            _throwException = false;
            _matchForAdvance = false;
            if (_throwException && !scanToken(143)) {
                break routineName;
            }
            _myToken = pos;
            _matchForAdvance = true;
            hasTextAt(1, "sc_stop");
            _throwException = false;
            _matchForAdvance = false;
            if (_throwException && !scanToken(143)) {
                break routineName;
            }
            _myToken = pos;
            _matchForAdvance = true;
            hasTextAt(1, "sc_get_time_resolution");
            _throwException = false;
            _matchForAdvance = false;
            if (_throwException && !scanToken(143)) {
                break routineName;
            }
            _myToken = pos;
            _matchForAdvance = true;
            hasTextAt(1, "sc_get_default_time_unit");
            _throwException = false;
            _matchForAdvance = false;
            if (_throwException && !scanToken(143)) {
                break routineName;
            }
            _myToken = pos;
            _matchForAdvance = true;
            hasTextAt(1, "sc_time_stamp");
            _throwException = false;
            _matchForAdvance = false;
            if (_throwException && !scanToken(143)) {
                break routineName;
            }
            _myToken = pos;
            _matchForAdvance = true;
            hasTextAt(1, "sc_start_of_simulation_invoked_routine");
            _throwException = false;
            _matchForAdvance = false;
            if (_throwException && !scanToken(143)) {
                break routineName;
            }
            _myToken = pos;
            _matchForAdvance = true;
            hasTextAt(1, "sc_end_of_simulation_invoked_routine");
            _throwException = false;
            _matchForAdvance = false;
            if (_throwException && !scanToken(143)) {
                break routineName;
            }
            _myToken = pos;
            _matchForAdvance = true;
            hasTextAt(1, "sc_simulation_time_routine");
            _throwException = false;
            _matchForAdvance = false;
            if (_throwException && !scanToken(143)) {
                break routineName;
            }
            _myToken = pos;
            _matchForAdvance = true;
            hasTextAt(1, "sc_get_curr_process_handle_routine");
            _throwException = false;
            _matchForAdvance = false;
            if (_throwException && !scanToken(143)) {
                break routineName;
            }
            _myToken = pos;
            _matchForAdvance = true;
            hasTextAt(1, "sc_get_curr_simcontext_routine");
            _throwException = false;
            _matchForAdvance = false;
            if (_throwException && !scanToken(143)) {
                break routineName;
            }
            _myToken = pos;
            _matchForAdvance = true;
            hasTextAt(1, "sc_get_last_created_process_handle_routine");
            _throwException = false;
            _matchForAdvance = false;
            if (_throwException && !scanToken(143)) {
                break routineName;
            }
            _myToken = pos;
            _matchForAdvance = true;
            hasTextAt(1, "sc_get_curr_process_kind_routine");
            _throwException = false;
            _matchForAdvance = false;
            if (_throwException && !scanToken(143)) {
                break routineName;
            }
            _myToken = pos;
            _matchForAdvance = true;
            hasTextAt(1, "sc_copyright_routine");
            _throwException = false;
            _matchForAdvance = false;
            if (_throwException && !scanToken(143)) {
                break routineName;
            }
            _myToken = pos;
            _matchForAdvance = true;
            hasTextAt(1, "sc_version_routine");
            _throwException = false;
            _matchForAdvance = false;
            if (!_throwException || scanToken(143)) {
                return true;
            }
        }
        // After the name, token 23 and then token 24 must both match.
        if (scanToken(23)) {
            return true;
        }
        if (scanToken(24)) {
            return true;
        }
        return false;
    }

    /**
     * Requires matchArraySuffix2 and then token 79, followed by either another matchArraySuffix2
     * or template arguments. Template arguments are tried from the saved position.
     */
    private boolean matchIdentifierSuffixChain() {
        if (matchArraySuffix2()) {
            return true;
        }
        if (scanToken(79)) {
            return true;
        }
        Token pos = _myToken;
        if (matchArraySuffix2()) {
            _myToken = pos;
            if (matchTemplateArguments()) {
                return true;
            }
        }
        return false;
    }

    private boolean matchPrefixedIdentifier() {
        if (scanToken(120)) {
            return true;
        }
        if (scanToken(143)) {
            return true;
        }
        return false;
    }

    /**
     * Token 120 and token 143, then either a type head or a braced list. Only when the type head
     * does not match is the position restored and the braced-list form tried.
     */
    private boolean matchPrefixedIdentifierInit() {
        if (scanToken(120)) {
            return true;
        }
        if (scanToken(143)) {
            return true;
        }
        Token pos = _myToken;
        if (matchTypeHead()) {
            _myToken = pos;
            boolean noBracedList;
            // Same shape as matchBracedList: 19, one or more initializers, then 20. noBracedList
            // is true when any of these fails to match.
            if (scanToken(19)) {
                noBracedList = true;
            } else if (matchListInitializer()) {
                noBracedList = true;
            } else {
                Token elementPos;
                do {
                    elementPos = _myToken;
                } while (!matchListInitializer());
                _myToken = elementPos;
                noBracedList = scanToken(20);
            }
            if (noBracedList) {
                return true;
            }
        }
        return false;
    }
}
