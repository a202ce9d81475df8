package jindent.formatter;

/**
 * Parser for C++ source. It recognises names such as SC_METHOD, sensitive and sc_notify by their
 * text, and it emits formatting as it consumes tokens.
 */
public final class CppTokenProducer extends TokenProducerBase implements TokenProducer {

    private Token currentToken2;
    private Token savedToken;
    private int lookahead;

    /**
     * Position of the current lookahead scan. Scanning moves it, and a saved copy is put back to
     * undo an alternative that did not match.
     */
    private Token cursor;

    /**
     * Each lookahead routine sets this bound before it scans. In this file it is 1, 2 or
     * Integer.MAX_VALUE.
     */
    private int lookaheadLimit;

    private void parseScMethodKeyword() throws ParseException {
        // no alternative is consumed here, so this always ends in a parse error
        if (this.hasTextAt(1, "SC_METHOD")) {
        }
        this.consumeToken(-1);
        throw new ParseException();
    }

    private void parseScThreadKeyword() throws ParseException {
        // no alternative is consumed here, so this always ends in a parse error
        if (this.hasTextAt(1, "SC_THREAD")) {
        }
        this.consumeToken(-1);
        throw new ParseException();
    }

    private void parseScReportKeyword() throws ParseException {
        // no alternative is consumed here, so this always ends in a parse error
        if (this.hasTextAt(1, "SC_REPORT_INFO")) {
        }
        if (this.hasTextAt(1, "SC_REPORT_WARNING")) {
        }
        if (this.hasTextAt(1, "SC_REPORT_ERROR")) {
        }
        if (this.hasTextAt(1, "SC_REPORT_FATAL")) {
        }
        this.consumeToken(-1);
        throw new ParseException();
    }

    private void parseScThreadAlt() throws ParseException {
        // no alternative is consumed here, so this always ends in a parse error
        if (this.hasTextAt(1, "SC_THREAD")) {
        }
        this.consumeToken(-1);
        throw new ParseException();
    }

    private void parseScThreadOther() throws ParseException {
        // no alternative is consumed here, so this always ends in a parse error
        if (this.hasTextAt(1, "SC_THREAD")) {
        }
        this.consumeToken(-1);
        throw new ParseException();
    }

    private void parseSensitivityList() throws ParseException {
        // Two orders are accepted. Either sensitive comes first with an optional dont_initialize
        // after it, or dont_initialize comes first with an optional sensitive after it. If neither
        // is ahead, the result is a parse error.
        if (this.lookaheadSensitiveFirst(2)) {
            parseSensitiveClause();
            if (this.lookaheadDontInitializeAfterSensitive(2)) {
                parseDontInitialize();
            }
        } else if (this.lookaheadDontInitializeFirst(1)) {
            parseDontInitialize();
            if (this.lookaheadSensitiveAfterDontInitialize(2)) {
                parseSensitiveClause();
            }
        } else {
            this.consumeToken(-1);
            throw new ParseException();
        }
    }

    private void parseSensitiveClause() throws ParseException {
        // no alternative is consumed here, so every branch ends in a parse error
        if (this.lookaheadSensitiveCall(2)) {
            if (this.hasTextAt(1, "sensitive")) {
            }
            if (this.hasTextAt(1, "sensitive_pos")) {
            }
            if (this.hasTextAt(1, "sensitive_neg")) {
            }
            this.consumeToken(-1);
            throw new ParseException();
        } else if (this.lookaheadSensitiveName(1)) {
            if (this.hasTextAt(1, "sensitive")) {
            }
            if (this.hasTextAt(1, "sensitive_pos")) {
            }
            if (this.hasTextAt(1, "sensitive_neg")) {
            }
            this.consumeToken(-1);
            throw new ParseException();
        } else {
            this.consumeToken(-1);
            throw new ParseException();
        }
    }

    private void parseSensitiveClauseAlt() throws ParseException {
        // no alternative is consumed here, so every branch ends in a parse error
        if (this.lookaheadSensitiveCall(2)) {
            if (this.hasTextAt(1, "sensitive")) {
            }
            if (this.hasTextAt(1, "sensitive_pos")) {
            }
            if (this.hasTextAt(1, "sensitive_neg")) {
            }
            this.consumeToken(-1);
            throw new ParseException();
        } else if (this.lookaheadSensitiveName(1)) {
            if (this.hasTextAt(1, "sensitive")) {
            }
            if (this.hasTextAt(1, "sensitive_pos")) {
            }
            if (this.hasTextAt(1, "sensitive_neg")) {
            }
            this.consumeToken(-1);
            throw new ParseException();
        } else {
            this.consumeToken(-1);
            throw new ParseException();
        }
    }

    private void parseScNotifyLoop() throws ParseException {
        // Each pass handles one receiver. It consumes token 143, then an optional parenthesised
        // argument list, then one of token 63 or token 64.
        while (this.lookaheadNotifyReceiver(2)) {
            this.consumeToken(143);
            // A cached lookahead of -1 means the next kind is not known yet, so it is peeked.
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 23:
                this.consumeToken(23);
                // The same paddingExpressionParentheses setting drives the padding after the
                // opening parenthesis and before the closing one. This keeps the two sides alike.
                this.parseArguments(context.getBoolean("paddingExpressionParentheses"));
                this.applyClosingPadding(context.getBoolean("paddingExpressionParentheses"));
                this.consumeToken(24);
                break;
            default:
                break;
            }
            // After the receiver, exactly one of token 63 or token 64 is required. Any other token
            // ends in a parse error.
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
            case 63:
                this.consumeToken(63);
                break;
            case 64:
                this.consumeToken(64);
                break;
            default:
                this.consumeToken(-1);
                throw new ParseException();
            }
            // Indentation is applied once per receiver, using the indentSize setting.
            this.applyIndent(1, context.getNumber("indentSize"));
        }
        // the keyword itself is not consumed, so this always ends in a parse error
        if (this.hasTextAt(1, "sc_notify")) {
        }
        this.consumeToken(-1);
        throw new ParseException();
    }

    private void parseScSimulationRoutine() throws ParseException {
        // The alternatives are tried in order. Routines with arguments come first, then routines
        // without arguments, then sc_spawn, then the report handler.
        if (this.lookaheadRoutineWithArguments(1)) {
            if (this.hasTextAt(1, "sc_cycle")) {
            }
            if (this.hasTextAt(1, "sc_assert")) {
            }
            if (this.hasTextAt(1, "sc_start")) {
            }
            if (this.hasTextAt(1, "sc_set_time_resolution")) {
            }
            if (this.hasTextAt(1, "sc_set_default_time_unit")) {
            }
            if (this.hasTextAt(1, "sc_trace")) {
            }
            if (this.hasTextAt(1, "sc_create_vcd_trace_file")) {
            }
            if (this.hasTextAt(1, "sc_create_wif_trace_file")) {
            }
            if (this.hasTextAt(1, "sc_create_isdb_trace_file")) {
            }
            if (this.hasTextAt(1, "sc_close_wif_trace_file")) {
            }
            if (this.hasTextAt(1, "sc_close_isdb_trace_file")) {
            }
            if (this.hasTextAt(1, "sc_close_vcd_trace_file")) {
            }
            if (this.hasTextAt(1, "sc_bind_routine")) {
            }
            if (this.hasTextAt(1, "sc_ref_routine")) {
            }
            if (this.hasTextAt(1, "sc_cref_routine")) {
            }
            if (this.hasTextAt(1, "sc_set_stop_mode_routine")) {
            }
            if (this.hasTextAt(1, "sc_gen_unique_name_routine")) {
            }
            if (this.hasTextAt(1, "sc_abs_routine")) {
            }
            if (this.hasTextAt(1, "sc_max_routine")) {
            }
            if (this.hasTextAt(1, "sc_min_routine")) {
            }
            if (this.hasTextAt(1, "sc_stop_here_routine")) {
            }
            this.consumeToken(-1);
            throw new ParseException();
        } else if (this.lookaheadRoutineWithoutArguments(1)) {
            if (this.hasTextAt(1, "sc_initialize")) {
            }
            if (this.hasTextAt(1, "sc_stop")) {
            }
            if (this.hasTextAt(1, "sc_get_time_resolution")) {
            }
            if (this.hasTextAt(1, "sc_get_default_time_unit")) {
            }
            if (this.hasTextAt(1, "sc_time_stamp")) {
            }
            if (this.hasTextAt(1, "sc_start_of_simulation_invoked_routine")) {
            }
            if (this.hasTextAt(1, "sc_end_of_simulation_invoked_routine")) {
            }
            if (this.hasTextAt(1, "sc_simulation_time_routine")) {
            }
            if (this.hasTextAt(1, "sc_get_curr_process_handle_routine")) {
            }
            if (this.hasTextAt(1, "sc_get_curr_simcontext_routine")) {
            }
            if (this.hasTextAt(1, "sc_get_last_created_process_handle_routine")) {
            }
            if (this.hasTextAt(1, "sc_get_curr_process_kind_routine")) {
            }
            if (this.hasTextAt(1, "sc_copyright_routine")) {
            }
            if (this.hasTextAt(1, "sc_version_routine")) {
            }
            this.consumeToken(-1);
            throw new ParseException();
        } else if (this.lookaheadScSpawn(3)) {
            // The sc_spawn case is chosen with three tokens of lookahead. The report handler case
            // needs only one.
            this.parseScSpawnKeyword();
        } else if (this.lookaheadScReportHandler(1)) {
            this.parseScReportHandlerKeyword();
        } else {
            this.consumeToken(-1);
            throw new ParseException();
        }
    }

    private void parseScRoutineCall() throws ParseException {
        // Both name-list branches end in a throw. So the code after them runs only when neither
        // lookaheadSimulationRoutines nor lookaheadArgumentRoutines matched.
        if (this.lookaheadSimulationRoutines(1)) {
            if (this.hasTextAt(1, "sc_stop")) {
            }
            if (this.hasTextAt(1, "sc_get_time_resolution")) {
            }
            if (this.hasTextAt(1, "sc_get_default_time_unit")) {
            }
            if (this.hasTextAt(1, "sc_time_stamp")) {
            }
            if (this.hasTextAt(1, "sc_argc_routine")) {
            }
            if (this.hasTextAt(1, "sc_argv_routine")) {
            }
            if (this.hasTextAt(1, "sc_start_of_simulation_invoked_routine")) {
            }
            if (this.hasTextAt(1, "sc_end_of_simulation_invoked_routine")) {
            }
            if (this.hasTextAt(1, "sc_simulation_time_routine")) {
            }
            if (this.hasTextAt(1, "sc_get_curr_process_handle_routine")) {
            }
            if (this.hasTextAt(1, "sc_get_curr_simcontext_routine")) {
            }
            if (this.hasTextAt(1, "sc_get_last_created_process_handle_routine")) {
            }
            if (this.hasTextAt(1, "sc_get_curr_process_kind_routine")) {
            }
            if (this.hasTextAt(1, "sc_copyright_routine")) {
            }
            if (this.hasTextAt(1, "sc_version_routine")) {
            }
            if (this.hasTextAt(1, "sc_stop_here_routine")) {
            }
            this.consumeToken(-1);
            throw new ParseException();
        } else if (this.lookaheadArgumentRoutines(1)) {
            if (this.hasTextAt(1, "sc_assert")) {
            }
            if (this.hasTextAt(1, "sc_set_time_resolution")) {
            }
            if (this.hasTextAt(1, "sc_set_default_time_unit")) {
            }
            if (this.hasTextAt(1, "sc_wait_routine")) {
            }
            if (this.hasTextAt(1, "sc_next_trigger")) {
            }
            if (this.hasTextAt(1, "sc_trace")) {
            }
            if (this.hasTextAt(1, "sc_create_vcd_trace_file")) {
            }
            if (this.hasTextAt(1, "sc_create_wif_trace_file")) {
            }
            if (this.hasTextAt(1, "sc_create_isdb_trace_file")) {
            }
            if (this.hasTextAt(1, "sc_close_wif_trace_file")) {
            }
            if (this.hasTextAt(1, "sc_close_isdb_trace_file")) {
            }
            if (this.hasTextAt(1, "sc_close_vcd_trace_file")) {
            }
            if (this.hasTextAt(1, "sc_bind_routine")) {
            }
            if (this.hasTextAt(1, "sc_ref_routine")) {
            }
            if (this.hasTextAt(1, "sc_cref_routine")) {
            }
            if (this.hasTextAt(1, "sc_main_main_routine")) {
            }
            if (this.hasTextAt(1, "sc_set_stop_mode_routine")) {
            }
            if (this.hasTextAt(1, "sc_gen_unique_name_routine")) {
            }
            if (this.hasTextAt(1, "sc_abs_routine")) {
            }
            if (this.hasTextAt(1, "sc_max_routine")) {
            }
            if (this.hasTextAt(1, "sc_min_routine")) {
            }
            this.consumeToken(-1);
            throw new ParseException();
        }
        // checked but not consumed; parsing goes on with the alternatives below
        if (this.hasTextAt(1, "sc_wait_until_routine")) {
        }
        // The sc_spawn case needs three tokens of lookahead here as well, so it is tested before
        // the report handler.
        if (this.lookaheadScSpawnInCall(3)) {
            this.parseScSpawnKeyword();
        } else if (this.lookaheadScReportHandlerInCall(1)) {
            this.parseScReportHandlerKeyword();
        } else {
            this.consumeToken(-1);
            throw new ParseException();
        }
    }

    private void parseScMapToTarget() throws ParseException {
        // no alternative is consumed here, so this always ends in a parse error
        if (this.hasTextAt(1, "SC_MAP_TO_TARGET")) {
        }
        this.consumeToken(-1);
        throw new ParseException();
    }

    private void parseWBegin() throws ParseException {
        // no alternative is consumed here, so this always ends in a parse error
        if (this.hasTextAt(1, "W_BEGIN")) {
        }
        this.consumeToken(-1);
        throw new ParseException();
    }

    /** Lookahead routine. */
    private boolean lookaheadDeclaration(int amount) {
        // Every lookahead routine starts its scan at the current token. Only the cursor moves
        // while scanning, so no input is consumed.
        this.lookaheadLimit = 1;
        this.savedToken = this.cursor = this.currentToken2;

        try {
            Token cursorSaved = this.cursor;
            boolean result;
            // parseDeclarationAlt returns true when it does not match. Only in that case is the
            // cursor rewound and parseDeclarationTail tried from the same start.
            if (this.parseDeclarationAlt()) {
                this.cursor = cursorSaved;
                result = this.parseDeclarationTail();
            } else {
                result = false;
            }
            // The result is true on a mismatch, so negating it reports a match as true.
            return !result;
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadNotDeclaration(int amount) {
        this.lookaheadLimit = 2;
        this.savedToken = this.cursor = this.currentToken2;

        try {
            // This returns true exactly when parseDeclarationAlt matches within a limit of two,
            // which is the opposite of what the name suggests.
            return !this.parseDeclarationAlt();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadNotBracketed(int amount) {
        // The scan is not capped, since Integer.MAX_VALUE is the bound. It returns true when the
        // next token is of kind 121.
        this.lookaheadLimit = Integer.MAX_VALUE;
        this.savedToken = this.cursor = this.currentToken2;

        try {
            return !this.scanToken(121);
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadNotGreaterToken(int amount) {
        this.lookaheadLimit = 2;
        this.savedToken = this.cursor = this.currentToken2;

        try {
            // This returns true when matchGreaterToken matches within a limit of two.
            return !this.matchGreaterToken();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private boolean lookaheadNotScMethodCall(int amount) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        this.savedToken = this.cursor = this.currentToken2;

        try {
            // The scan for parseScMethodCall is not capped. It returns true when that rule
            // matches.
            return !this.parseScMethodCall();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    /** Lookahead routine. */
    private boolean lookaheadScAlt(int amount) {
        this.lookaheadLimit = Integer.MAX_VALUE;
        this.savedToken = this.cursor = this.currentToken2;

        try {
            boolean result;
            // Token 80 is required. When it does not match, the result stays true and the routine
            // returns false.
            result = this.scanToken(80);
            if (!result) {
                // token 143 is optional: the cursor is restored when it does not match
                Token cursorSaved = this.cursor;
                if (this.scanToken(143)) {
                    this.cursor = cursorSaved;
                }

                // Token 19 must follow, with or without the optional token 143 before it.
                result = this.scanToken(19);
            }
            return !result;
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

}
