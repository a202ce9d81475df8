package jindent.formatter;

/**
 * The lookahead state used by matchScKeyword2 is kept in the three fields below. A scan leaves
 * them set when it returns, so anything called afterwards sees the values from the last
 * alternative tried.
 */
public final class CppTokenProducer extends TokenProducerBase implements TokenProducer {
    /**
     * This is the position the alternatives scan from. matchScKeyword2 puts it back to its entry
     * value before each alternative, so partial progress in one alternative never shifts the start
     * of the next.
     */
    private Token   cursor;
    /**
     * In matchScKeyword2 this is true only while a guard expression is evaluated. It is set back
     * to false right after each guard, before any follow-up check runs.
     */
    private boolean  speculating = false;
    /**
     * Holds the result of the most recent guard. Each alternative overwrites it, so after a return
     * it holds the guard of the last alternative tried, not an accumulated result.
     */
    private boolean  semanticLookahead;

    /**
     * Scans ahead for a SystemC type name and whatever has to follow it.
     * Returns true when no alternative matches, false as soon as one does.
     */
    private boolean  matchScKeyword2() {
        Token saved;

        // This is the entry position. Every alternative, and the closing sc_thread_handle check,
        // restarts from it.
        saved = cursor;
        // A guard is a name test combined with isSkippable(). Both calls run with speculating set,
        // and isSkippable() is skipped when the name test is false. The flag is cleared before the
        // follow-up, so follow-up calls always see it false.
        speculating = true;
        semanticLookahead = isTokenAhead("sc_bit") && isSkippable();
        speculating = false;
        // Each alternative has the same shape: a guard, then a follow-up check. The method returns
        // false only when the guard holds and the follow-up also returns false. A false guard, or
        // a follow-up that returns true, moves on to the next name. So the first name in this list
        // that meets both conditions decides the result, and later names are never tried.
        if (semanticLookahead && !this.scanToken(143)) {
            return false;
        }
        // The cursor is reset unconditionally, so this alternative starts from the entry position
        // no matter how far the previous follow-up got.
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_int") && isSkippable();
        speculating = false;
        if (semanticLookahead) {
            // These four checks act as a sequence. The || stops at the first one that returns
            // true, which lets the scan go on to the next name. This branch ends the method only
            // when all four return false, in this order.
            if (!(this.scanToken(143) || this.scanToken(49) || this
                    .matchTypeSpecifier() || this.scanToken(50))) {
                return false;
            }
        }
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_uint") && isSkippable();
        speculating = false;
        // This uses the same four-part sequence as sc_int. sc_uint, sc_bigint, sc_biguint, sc_bv
        // and sc_lv differ only in their guard, so a change to the sequence has to be copied to
        // all six.
        if (semanticLookahead) {
            if (!(this.scanToken(143) || this.scanToken(49) || this
                    .matchTypeSpecifier() || this.scanToken(50))) {
                return false;
            }
        }
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_bigint") && isSkippable();
        speculating = false;
        if (semanticLookahead) {
            if (!(this.scanToken(143) || this.scanToken(49) || this
                    .matchTypeSpecifier() || this.scanToken(50))) {
                return false;
            }
        }
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_biguint") && isSkippable();
        speculating = false;
        if (semanticLookahead) {
            if (!(this.scanToken(143) || this.scanToken(49) || this
                    .matchTypeSpecifier() || this.scanToken(50))) {
                return false;
            }
        }
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_bv") && isSkippable();
        speculating = false;
        if (semanticLookahead) {
            if (!(this.scanToken(143) || this.scanToken(49) || this
                    .matchTypeSpecifier() || this.scanToken(50))) {
                return false;
            }
        }
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_lv") && isSkippable();
        speculating = false;
        if (semanticLookahead) {
            if (!(this.scanToken(143) || this.scanToken(49) || this
                    .matchTypeSpecifier() || this.scanToken(50))) {
                return false;
            }
        }
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_logic") && isSkippable();
        speculating = false;
        // sc_logic takes the single scanToken(143) follow-up, not the four-part sequence used by
        // the vector names above.
        if (semanticLookahead && !this.scanToken(143)) {
            return false;
        }
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_fixed") && isSkippable();
        speculating = false;
        if (semanticLookahead) {
            // This is a two-part sequence. sc_fixed decides only when scanToken(143) and then
            // parseQualifiedName2() both return false. sc_ufixed below repeats it.
            if (!(this.scanToken(143) || this.parseQualifiedName2()))
                return false;
        }
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_ufixed") && isSkippable();
        speculating = false;
        if (semanticLookahead) {
            if (!(this.scanToken(143) || this.parseQualifiedName2()))
                return false;
        }
        cursor = saved;
        speculating = true;
        // sc_fix is tested after sc_fixed and sc_ufixed, and sc_fixed_fast comes after all three.
        // Whenever guards for several of these names can hold on the same input, the one listed
        // first decides, so moving a name changes the outcome.
        semanticLookahead = isTokenAhead("sc_fix") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_ufix") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_fxnum") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_fixed_fast") && isSkippable();
        speculating = false;
        // The fast fixed-point names do not share one follow-up. sc_fixed_fast uses matchRuleRa
        // and sc_ufixed_fast uses matchRuleX, while the three names after them take scanToken(143)
        // alone.
        if (semanticLookahead && !this.matchRuleRa())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_ufixed_fast") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.matchRuleX())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_fix_fast") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_ufix_fast") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_fxnum_fast") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_fmt") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_numrep") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_fxtype_params") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_fxtype_context") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_fxcast_context") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_fxcast_switch") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        // sc_signal is tested before sc_signal_in_if, sc_signal_out_if, sc_signal_inout_if,
        // sc_signal_resolved and sc_signal_rv. When both guards can hold, sc_signal and its
        // follow-up decide first.
        semanticLookahead = isTokenAhead("sc_signal") && isSkippable();
        speculating = false;
        // Each channel name from here to sc_context has a follow-up check of its own instead of
        // scanToken(143). Giving two names the same check means repeating the call in both
        // branches.
        if (semanticLookahead && !this.matchOptionalTailF())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_buffer") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.matchOptionalTailE())
            return false;
        cursor = saved;
        speculating = true;
        // sc_fifo is tried before sc_fifo_in_if and sc_fifo_out_if here, and well before
        // sc_fifo_in and sc_fifo_out further down. The ordering rule above applies to each of
        // these pairs.
        semanticLookahead = isTokenAhead("sc_fifo") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.matchOptionalTailD())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_fifo_in_if") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.matchOptionalTailC())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_fifo_out_if") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.matchOptionalTailB())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_context") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.matchOptionalTail2())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_context_begin") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_module_name") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_module") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_channel") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_behavior") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_switch") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_interface") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_mutex_if") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_mutex") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_semaphore_if") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_semaphore") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_signal_in_if") && isSkippable();
        speculating = false;
        // The three signal interface names each take a different follow-up: parseTypedefBody,
        // parseTemplateArgList and parseTypeArgument. Keep each one with its name when reordering.
        if (semanticLookahead && !this.parseTypedefBody())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_signal_out_if") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.parseTemplateArgList())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_signal_inout_if") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.parseTypeArgument())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_signal_resolved") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_signal_rv") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.parseAngleTypeArg())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_clock") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_time") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_time_unit") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_noHandshake") && isSkippable();
        speculating = false;
        // The handshake and indexed names also each take a dedicated parse call rather than
        // scanToken(143).
        if (semanticLookahead && !this.parseTemplateTypeArg())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_fullHandshake") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.parseBracedTypeArg())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_enableHandshake") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.parseMapTypeParam())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_indexed") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.parseTemplateParamOrType())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_o_mode") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_q_mode") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_object") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_check") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_stop_mode") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_event") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_event_queue") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_spawn_options") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_process_handle") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_prim_channel") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_string") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_trace_file") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("vcd_trace_file") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("wif_trace_file") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("isdb_trace_file") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_severity") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_action") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_actions") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_report") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_simcontext") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_method_process") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_process_b") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_curr_process_kind") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_sensitive") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_logic_value_t") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_attr_base") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_attr_cltn") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_attribute") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_bv_base") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_event_finder_t") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.matchCompoundTail())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_fxnum_fast_observer") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_fxnum_observer") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_fxval") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_fxval_fast") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_fxval_fast_observer") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_fxval_observer") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_int_base") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_length_context") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_length_param") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_pvector") && isSkippable();
        speculating = false;
        // sc_pvector, sc_plist_iter and sc_plist each have their own multi-token follow-up.
        // sc_plist_iter is listed before sc_plist, so it decides first whenever both guards hold.
        if (semanticLookahead && !this.matchFourTerms())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_plist_iter") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.matchSeqOfFour())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_plist") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.matchNestedBracket())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_uint_base") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_unsigned") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_signed") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_export") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.matchClassBodyTail())
            return false;
        cursor = saved;
        speculating = true;
        // sc_in comes before sc_inout, sc_in_clk, sc_in_resolved and sc_in_rv. Each of the port
        // names in this block has its own follow-up, while the clock and resolved variants fall
        // back to scanToken(143).
        semanticLookahead = isTokenAhead("sc_in") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.matchEnumBodyTail())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_out") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.matchFieldDeclTail())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_inout") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.matchFunctionDeclTail())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_in_clk") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_out_clk") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_inout_clk") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_in_resolved") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_out_resolved") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_inout_resolved") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.scanToken(143))
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_fifo_in") && isSkippable();
        speculating = false;
        // The fifo port names and the master/slave names are matched with the tail checks listed
        // here, each bound to one name.
        if (semanticLookahead && !this.matchCallArguments())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_fifo_out") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.matchNewExpressionTail())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_master") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.matchSubscriptTail())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_slave") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.matchInitializerTail())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_in_rv") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.matchCastTail())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_out_rv") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.matchPointerTail())
            return false;
        cursor = saved;
        speculating = true;
        semanticLookahead = isTokenAhead("sc_inout_rv") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.matchOperatorTokens())
            return false;
        cursor = saved;
        speculating = true;
        // sc_port is the last guarded alternative. If its guard is false, or its follow-up returns
        // true, control reaches the closing check below.
        semanticLookahead = isTokenAhead("sc_port") && isSkippable();
        speculating = false;
        if (semanticLookahead && !this.matchDeclaratorTail2())
            return false;
        // The cursor goes back to the entry position before the closing check, which, unlike every
        // alternative above, runs without a guard.
        cursor = saved;
        // From here on, the method always ends, with either true or false. If matchSystemCPortDecl
        // returns false, control goes straight to the final false without testing
        // sc_thread_handle.
        if (this.matchSystemCPortDecl()) {
            // The cursor is reset again, so the sc_thread_handle guard starts from the entry
            // position whatever matchSystemCPortDecl did to it.
            cursor = saved;
            speculating = true;
            semanticLookahead = isTokenAhead("sc_thread_handle") && isSkippable();
            speculating = false;
            // Here the sense is reversed compared with the alternatives above. A false guard, or a
            // true from scanToken(143), gives true. Only a held guard followed by a false from
            // scanToken(143) falls through to the final false.
            if (!semanticLookahead || this.scanToken(143))
                return true;
        }
        // This is reached in two cases: when matchSystemCPortDecl returns false, or when the
        // sc_thread_handle guard holds and scanToken(143) returns false.
        return false;
    }
}
