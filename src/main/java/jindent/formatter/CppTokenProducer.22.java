package jindent.formatter;

/**
 * Token producer for C++ source.
 */
public final class CppTokenProducer extends AbstractTokenProducer implements
		TokenProducer {

	/**
	 * A value of -1 means no token kind is held here, so the switches below fall back to
	 * peekNextKind().
	 */
	private int lookahead;

	private void parseScIdentifier() throws ParseException {
		// Every SystemC identifier is probed in turn; the method always ends in a parse error.
		hasTextAt(1, "sc_bit");
		hasTextAt(1, "sc_int");
		hasTextAt(1, "sc_uint");
		hasTextAt(1, "sc_bigint");
		hasTextAt(1, "sc_biguint");
		hasTextAt(1, "sc_bv");
		hasTextAt(1, "sc_lv");
		hasTextAt(1, "sc_logic");
		hasTextAt(1, "sc_fixed");
		hasTextAt(1, "sc_ufixed");
		hasTextAt(1, "sc_fix");
		hasTextAt(1, "sc_ufix");
		hasTextAt(1, "sc_fxnum");
		hasTextAt(1, "sc_fixed_fast");
		hasTextAt(1, "sc_ufixed_fast");
		hasTextAt(1, "sc_fix_fast");
		hasTextAt(1, "sc_ufix_fast");
		hasTextAt(1, "sc_fxnum_fast");
		hasTextAt(1, "sc_fmt");
		hasTextAt(1, "sc_numrep");
		hasTextAt(1, "sc_fxtype_params");
		hasTextAt(1, "sc_fxtype_context");
		hasTextAt(1, "sc_fxcast_context");
		hasTextAt(1, "sc_fxcast_switch");
		hasTextAt(1, "sc_signal");
		hasTextAt(1, "sc_buffer");
		hasTextAt(1, "sc_fifo");
		hasTextAt(1, "sc_fifo_in_if");
		hasTextAt(1, "sc_fifo_out_if");
		hasTextAt(1, "sc_context");
		hasTextAt(1, "sc_context_begin");
		hasTextAt(1, "sc_module_name");
		hasTextAt(1, "sc_module");
		hasTextAt(1, "sc_channel");
		hasTextAt(1, "sc_behavior");
		hasTextAt(1, "sc_switch");
		hasTextAt(1, "sc_interface");
		hasTextAt(1, "sc_mutex_if");
		hasTextAt(1, "sc_mutex");
		hasTextAt(1, "sc_semaphore_if");
		hasTextAt(1, "sc_semaphore");
		hasTextAt(1, "sc_signal_in_if");
		hasTextAt(1, "sc_signal_out_if");
		hasTextAt(1, "sc_signal_inout_if");
		hasTextAt(1, "sc_signal_resolved");
		hasTextAt(1, "sc_signal_rv");
		hasTextAt(1, "sc_clock");
		hasTextAt(1, "sc_time");
		hasTextAt(1, "sc_time_unit");
		hasTextAt(1, "sc_noHandshake");
		hasTextAt(1, "sc_fullHandshake");
		hasTextAt(1, "sc_enableHandshake");
		hasTextAt(1, "sc_indexed");
		hasTextAt(1, "sc_o_mode");
		hasTextAt(1, "sc_q_mode");
		hasTextAt(1, "sc_object");
		hasTextAt(1, "sc_check");
		hasTextAt(1, "sc_stop_mode");
		hasTextAt(1, "sc_event");
		hasTextAt(1, "sc_event_queue");
		hasTextAt(1, "sc_spawn_options");
		hasTextAt(1, "sc_process_handle");
		hasTextAt(1, "sc_prim_channel");
		hasTextAt(1, "sc_string");
		hasTextAt(1, "sc_trace_file");
		hasTextAt(1, "vcd_trace_file");
		hasTextAt(1, "wif_trace_file");
		hasTextAt(1, "isdb_trace_file");
		hasTextAt(1, "sc_severity");
		hasTextAt(1, "sc_action");
		hasTextAt(1, "sc_actions");
		hasTextAt(1, "sc_report");
		hasTextAt(1, "sc_simcontext");
		hasTextAt(1, "sc_method_process");
		hasTextAt(1, "sc_process_b");
		hasTextAt(1, "sc_curr_process_kind");
		hasTextAt(1, "sc_sensitive");
		hasTextAt(1, "sc_logic_value_t");
		hasTextAt(1, "sc_attr_base");
		hasTextAt(1, "sc_attr_cltn");
		hasTextAt(1, "sc_attribute");
		hasTextAt(1, "sc_bv_base");
		hasTextAt(1, "sc_event_finder_t");
		hasTextAt(1, "sc_fxnum_fast_observer");
		hasTextAt(1, "sc_fxnum_observer");
		hasTextAt(1, "sc_fxval");
		hasTextAt(1, "sc_fxval_fast");
		hasTextAt(1, "sc_fxval_fast_observer");
		hasTextAt(1, "sc_fxval_observer");
		hasTextAt(1, "sc_int_base");
		hasTextAt(1, "sc_length_context");
		hasTextAt(1, "sc_length_param");
		hasTextAt(1, "sc_pvector");
		hasTextAt(1, "sc_plist_iter");
		hasTextAt(1, "sc_plist");
		hasTextAt(1, "sc_uint_base");
		hasTextAt(1, "sc_unsigned");
		hasTextAt(1, "sc_signed");
		hasTextAt(1, "sc_export");
		hasTextAt(1, "sc_in");
		hasTextAt(1, "sc_out");
		hasTextAt(1, "sc_inout");
		hasTextAt(1, "sc_in_clk");
		hasTextAt(1, "sc_out_clk");
		hasTextAt(1, "sc_inout_clk");
		hasTextAt(1, "sc_in_resolved");
		hasTextAt(1, "sc_out_resolved");
		hasTextAt(1, "sc_inout_resolved");
		hasTextAt(1, "sc_fifo_in");
		hasTextAt(1, "sc_fifo_out");
		hasTextAt(1, "sc_master");
		hasTextAt(1, "sc_slave");
		hasTextAt(1, "sc_in_rv");
		hasTextAt(1, "sc_out_rv");
		hasTextAt(1, "sc_inout_rv");
		hasTextAt(1, "sc_port");
		// The master and slave port names are probed only when this lookahead holds. That branch
		// also ends by throwing, so sc_thread_handle is reached only when it does not hold.
		if (lookaheadMasterSlavePort(1)) {
			hasTextAt(1, "sc_inmaster");
			hasTextAt(1, "sc_outmaster");
			hasTextAt(1, "sc_inoutmaster");
			hasTextAt(1, "sc_inslave");
			hasTextAt(1, "sc_outslave");
			hasTextAt(1, "sc_inoutslave");
			consumeToken(-1);
			throw new ParseException();
		}
		hasTextAt(1, "sc_thread_handle");
		consumeToken(-1);
		throw new ParseException();
	}

	/**
	 * Expects kind 49, a type, kind 28 and a second type. Then come up to two optional "28 143"
	 * pairs, an optional "28 type" and finally kind 50.
	 */
	private void parseScParenArgs() throws ParseException {
		consumeToken(49);
		parseTypeKeyword();
		consumeToken(28);
		parseTypeKeyword();
		// Both optional forms and the third type start with kind 28, so one token cannot tell them
		// apart. The two-token lookahead is needed to see whether 143 follows.
		if (lookaheadOptionalArgument(2)) {
			consumeToken(28);
			consumeToken(143);
		}
		if (lookaheadNextOptionalArgument(2)) {
			consumeToken(28);
			consumeToken(143);
		}
		// Only kind 28 brings in a third type. Any other kind falls through, and kind 50 must come
		// next.
		switch (lookahead == -1 ? peekNextKind() : lookahead) {
		case 28:
			consumeToken(28);
			parseTypeKeyword();
			break;
		default:
			// do nothing.
			break;
		}
		consumeToken(50);
	}

	private void parseScInitializer() throws ParseException {
		parseDeclaratorList(null, null, null, null, false);
		// Pointer operators after the declarators are parsed only when the two-token lookahead
		// matches. Otherwise the method returns after the declarator list.
		if (lookaheadInitializerTail(2))
			parsePointerOperators2();
	}

	private void parseScHandshake() throws ParseException {
		// The keyword branch always throws. Without it, the next kind must be 143, followed by a
		// type between kinds 49 and 50, or a parse error is raised.
		if (lookaheadHandshakeKeyword(1)) {
			hasTextAt(1, "sc_nohandshake");
			hasTextAt(1, "sc_enablehandshake");
			hasTextAt(1, "sc_fullhandshake");
			consumeToken(-1);
			throw new ParseException();
		}
		switch (lookahead == -1 ? peekNextKind() : lookahead) {
		case 143:
			consumeToken(143);
			consumeToken(49);
			parseTypeKeyword();
			consumeToken(50);
			return;
		default:
			consumeToken(-1);
			throw new ParseException();
		}
	}

	private void parseScSlaveMacro() throws ParseException {
		hasTextAt(1, "sc_slave_macro");
		consumeToken(-1);
		throw new ParseException();
	}

	private void parseDontInitialize() throws ParseException {
		hasTextAt(1, "dont_initialize");
		consumeToken(-1);
		throw new ParseException();
	}

}
