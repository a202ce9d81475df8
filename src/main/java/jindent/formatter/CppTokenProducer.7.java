package jindent.formatter;

public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {
  private int lookahead;

  /**
   * Parses a type specifier: an optional pair of leading tokens in either order (one of kinds 93,
   * 94, 95 and kind 112, each at most once), then an optional nested name specifier, then a
   * required kind 143 with an optional template argument list. Any other shape throws
   * ParseException.
   */
  private void parseTypeSpecifier() throws ParseException {
    // A lookahead of -1 means no kind is cached, so the next kind is peeked instead. Every switch
    // below re-reads it this way because each consume moves the stream.
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
      case 93:
      case 94:
      case 95:
      case 112:
        switch (lookahead == -1 ? peekNextKind() : lookahead) {
          case 93:
          case 94:
          case 95:
            parseOperatorName();
            addSpace();
            // Second token of the pair is optional. Kind 112 may follow 93, 94 or 95, or the
            // reverse order below, and the space after each keeps the two apart.
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
              case 112:
                consumeToken(112);
                addSpace();
                break;
              default:
                break;
            }
            break;
          case 112:
            consumeToken(112);
            addSpace();
            switch (lookahead == -1 ? peekNextKind() : lookahead) {
              case 93:
              case 94:
              case 95:
                parseOperatorName();
                addSpace();
                break;
              default:
                break;
            }
            break;
          default:
            consumeToken(-1);
            throw new ParseException();
        }
        break;
      default:
        break;
    }
    // Integer.MAX_VALUE leaves the nested-name check unbounded, so a long qualified prefix is
    // still recognised before kind 143 is required.
    if (isNestedNameAhead(Integer.MAX_VALUE)) {
      parseNestedNameSpecifier();
    }
    if (isSystemCTypeAhead(1)) {
      // probe the SystemC type names ahead; this rule does not accept them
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
      // Both this branch and the path after it throw, so any SystemC name ahead always ends in
      // ParseException.
      if (isMasterSlavePortAhead(1)) {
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
    switch (lookahead == -1 ? peekNextKind() : lookahead) {
      case 143:
        consumeToken(143);
        // Also unbounded lookahead. Without a full argument list ahead, only the bare kind 143 is
        // emitted.
        if (isTemplateArgumentListAhead(Integer.MAX_VALUE)) {
          spaceBefore(context.getBoolean("spaceBeforeBracesOfTemplates"));
          consumeToken(49);
          // The same context key drives both the opening and the closing padding, so the two sides
          // stay symmetric.
          openPadding(context.getBoolean("paddingBracesOfTemplates"));
          // The indent(1) here must stay paired with indent(-1) after the list, or later lines are
          // left shifted.
          indent(1);
          parseTemplateArgumentList();
          indent(-1);
          closePadding(context.getBoolean("paddingBracesOfTemplates"));
          consumeToken(50);
          // When the next token's text is ">", a space is added so the emitted close and that ">"
          // are printed apart rather than joined.
          if (hasTextAt(1, ">")) {
            addSpace();
          }
        }
        return;
      default:
        consumeToken(-1);
        throw new ParseException();
    }
  }
}
