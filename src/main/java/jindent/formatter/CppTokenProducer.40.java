/*
 * Decides, by looking ahead without committing, whether the tokens at the current look-ahead
 * position begin one of a fixed list of SystemC type names, each optionally followed by a tail
 * that a separate check method examines. For every name the single method keeps the starting
 * position in saved1 and raises speculating around a keyword test whose outcome lands in
 * keywordMatched. It then lowers the flag, runs the tail check only if the keyword test held, and
 * restores cursor before the next name. The first name whose keyword test holds and whose tail
 * check returns false ends the search with false. If no name does, and the one unguarded check
 * near the end also returns true, the method returns true.
 */
package jindent.formatter;

/**
 * C++ token producer that looks ahead over the tokens to recognize type names.
 */
final public class CppTokenProducer extends BaseTokenProducer implements TokenProducer {

	// current look-ahead position
	private Token cursor;

	// true while a keyword check runs during look-ahead
	private boolean speculating = false;

	// result of the last keyword check
	private boolean keywordMatched;

	/**
	 * Tries the SystemC type names one after another from the same position.
	 * Like the token scans, returns false as soon as one alternative fits and
	 * true when none does.
	 */
	private boolean matchScKeyword()
	{
		// SystemC type names, each tried from the saved position
		Token saved1 = cursor;

		// === sc_bit family ===
		speculating = true;
		// isSkippable runs only when isTokenAhead returns true, because && short-circuits. Both
		// run while speculating is true, and their combined result is stored in the shared field
		// keywordMatched, which every later alternative overwrites.
		keywordMatched = isTokenAhead("sc_bit") && isSkippable();
		// The flag is lowered before the tail check, so every tail check in this method runs with
		// speculating false. Because each return below comes after such a line, no return leaves
		// the flag raised.
		speculating = false;
		// A fit ends the whole search: false is returned only when the keyword test held and
		// scanToken(143) also returned false. If the keyword test failed, or the scan returned
		// true, control falls through to the next name.
		if (keywordMatched && !scanToken(143)) return false;
		// saved1 is taken once and never reassigned, so this restore makes every alternative start
		// from the same token, whatever the keyword test or the tail check did to cursor. Without
		// it, sc_int would be tested from wherever the sc_bit attempt stopped.
		cursor = saved1;

		speculating = true;
		keywordMatched = isTokenAhead("sc_int") && isSkippable();
		speculating = false;
		// The tail is four checks joined by || and negated, so the alternative fits only when all
		// four return false. They run left to right and stop at the first true: matchTypeSpecifier
		// runs only after scanToken(143) and scanToken(49) both returned false, and scanToken(50)
		// only after all three. For example, if scanToken(49) returns true, the last two are
		// skipped, the negation is false, and the search moves on to sc_uint.
		if (keywordMatched && !(scanToken(143) || scanToken(49) || matchTypeSpecifier() || scanToken(50))) return false;
		// Because of this restore, a failed sc_int attempt hands over to sc_uint, which is tested
		// from saved1 and not from any later token.
		cursor = saved1; // sc_int

		speculating = true;
		keywordMatched = isTokenAhead("sc_uint") && isSkippable();
		speculating = false;
		// sc_uint, sc_bigint, sc_biguint, sc_bv and sc_lv each repeat the same four-step tail as
		// sc_int. Each copy is separate code, so changing that tail means editing all six.
		if (keywordMatched && !(scanToken(143) || scanToken(49) || matchTypeSpecifier() || scanToken(50))) return false;
		cursor = saved1; // sc_uint

		speculating = true;
		keywordMatched = isTokenAhead("sc_bigint") && isSkippable();
		speculating = false;
		if (keywordMatched && !(scanToken(143) || scanToken(49) || matchTypeSpecifier() || scanToken(50))) return false;
		cursor = saved1; // sc_bigint

		speculating = true;
		keywordMatched = isTokenAhead("sc_biguint") && isSkippable();
		speculating = false;
		if (keywordMatched && !(scanToken(143) || scanToken(49) || matchTypeSpecifier() || scanToken(50))) return false;
		cursor = saved1; // sc_biguint

		speculating = true;
		keywordMatched = isTokenAhead("sc_bv") && isSkippable();
		speculating = false;
		if (keywordMatched && !(scanToken(143) || scanToken(49) || matchTypeSpecifier() || scanToken(50))) return false;
		cursor = saved1; // sc_bv

		speculating = true;
		keywordMatched = isTokenAhead("sc_lv") && isSkippable();
		speculating = false;
		if (keywordMatched && !(scanToken(143) || scanToken(49) || matchTypeSpecifier() || scanToken(50))) return false;
		cursor = saved1; // sc_lv

		speculating = true;
		keywordMatched = isTokenAhead("sc_logic") && isSkippable();
		speculating = false;
		// sc_logic returns to the single scanToken(143) tail used by sc_bit. Most of the names in
		// this method take that same one-scan tail.
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_logic

		// === sc_fixed family ===
		speculating = true;
		keywordMatched = isTokenAhead("sc_fixed") && isSkippable();
		speculating = false;
		// For sc_fixed the tail is a two-step sequence: parseQualifiedNameTail runs only if
		// scanToken(143) returned false, and the alternative fits only when both return false.
		if (keywordMatched && !(scanToken(143) || parseQualifiedNameTail())) return false;
		cursor = saved1; // sc_fixed

		speculating = true;
		keywordMatched = isTokenAhead("sc_ufixed") && isSkippable();
		speculating = false;
		// sc_ufixed hands its whole tail to one method. The keyword test and the restore around it
		// stay the same; only the method called differs.
		if (keywordMatched && !scanUfixedTail()) return false;
		cursor = saved1; // sc_ufixed

		speculating = true;
		keywordMatched = isTokenAhead("sc_fix") && isSkippable();
		speculating = false;
		// Names are tried strictly in the written order, and the first one that fits wins. Moving
		// a block therefore changes which alternative ends the search whenever more than one could
		// fit at the same position.
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_fix

		speculating = true;
		keywordMatched = isTokenAhead("sc_ufix") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_ufix

		speculating = true;
		keywordMatched = isTokenAhead("sc_fxnum") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_fxnum

		// === fixed/fast point family ===
		speculating = true;
		keywordMatched = isTokenAhead("sc_fixed_fast") && isSkippable();
		speculating = false;
		// scanFixedFastTail decides the fit by itself: a false from it ends the search, while a
		// true hands over to sc_ufixed_fast from the saved position.
		if (keywordMatched && !scanFixedFastTail()) return false;
		cursor = saved1; // sc_fixed_fast

		speculating = true;
		keywordMatched = isTokenAhead("sc_ufixed_fast") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanUfixedFastTail()) return false;
		cursor = saved1; // sc_ufixed_fast

		speculating = true;
		keywordMatched = isTokenAhead("sc_fix_fast") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_fix_fast

		speculating = true;
		keywordMatched = isTokenAhead("sc_ufix_fast") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_ufix_fast

		speculating = true;
		keywordMatched = isTokenAhead("sc_fxnum_fast") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_fxnum_fast

		// === fixed-point parameters ===
		speculating = true;
		keywordMatched = isTokenAhead("sc_fmt") && isSkippable();
		speculating = false;
		// The six fixed-point parameter names that follow accept only the scanToken(143) tail.
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_fmt

		speculating = true;
		keywordMatched = isTokenAhead("sc_numrep") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_numrep

		speculating = true;
		keywordMatched = isTokenAhead("sc_fxtype_params") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_fxtype_params

		speculating = true;
		keywordMatched = isTokenAhead("sc_fxtype_context") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_fxtype_context

		speculating = true;
		keywordMatched = isTokenAhead("sc_fxcast_context") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_fxcast_context

		speculating = true;
		keywordMatched = isTokenAhead("sc_fxcast_switch") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_fxcast_switch

		// === signal/channel/port family ===
		speculating = true;
		keywordMatched = isTokenAhead("sc_signal") && isSkippable();
		speculating = false;
		// For sc_signal the tail check is scanSignalTail. If the keyword test holds but that check
		// returns true, the search does not end, so later names such as sc_signal_in_if are still
		// tested from saved1.
		if (keywordMatched && !scanSignalTail()) return false;
		cursor = saved1; // sc_signal

		speculating = true;
		keywordMatched = isTokenAhead("sc_buffer") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanBufferTail()) return false;
		cursor = saved1; // sc_buffer

		speculating = true;
		keywordMatched = isTokenAhead("sc_fifo") && isSkippable();
		speculating = false;
		// sc_fifo, sc_fifo_in_if and sc_fifo_out_if each have their own tail method, so a fit of
		// one does not depend on the tail rules of the others.
		if (keywordMatched && !scanFifoTail()) return false;
		cursor = saved1; // sc_fifo

		speculating = true;
		keywordMatched = isTokenAhead("sc_fifo_in_if") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanFifoInIfTail()) return false;
		cursor = saved1; // sc_fifo_in_if

		speculating = true;
		keywordMatched = isTokenAhead("sc_fifo_out_if") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanFifoOutIfTail()) return false;
		cursor = saved1; // sc_fifo_out_if

		speculating = true;
		keywordMatched = isTokenAhead("sc_context") && isSkippable();
		speculating = false;
		// sc_context uses scanContextTail, while sc_context_begin below is a separate alternative
		// with the one-scan tail. The two are independent tests from the same start.
		if (keywordMatched && !scanContextTail()) return false;
		cursor = saved1; // sc_context

		speculating = true;
		keywordMatched = isTokenAhead("sc_context_begin") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_context_begin

		speculating = true;
		keywordMatched = isTokenAhead("sc_module_name") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_module_name

		speculating = true;
		keywordMatched = isTokenAhead("sc_module") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_module

		speculating = true;
		keywordMatched = isTokenAhead("sc_channel") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_channel

		speculating = true;
		keywordMatched = isTokenAhead("sc_behavior") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_behavior

		speculating = true;
		keywordMatched = isTokenAhead("sc_switch") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_switch

		speculating = true;
		keywordMatched = isTokenAhead("sc_interface") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_interface

		speculating = true;
		keywordMatched = isTokenAhead("sc_mutex_if") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_mutex_if

		speculating = true;
		keywordMatched = isTokenAhead("sc_mutex") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_mutex

		speculating = true;
		keywordMatched = isTokenAhead("sc_semaphore_if") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_semaphore_if

		speculating = true;
		keywordMatched = isTokenAhead("sc_semaphore") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_semaphore

		speculating = true;
		keywordMatched = isTokenAhead("sc_signal_in_if") && isSkippable();
		speculating = false;
		// The tail for sc_signal_in_if is handed to parseTypedefBody. Its false return ends the
		// search just as a scan's false does, so it must follow the same convention that false
		// means fitted.
		if (keywordMatched && !parseTypedefBody()) return false;
		cursor = saved1; // sc_signal_in_if

		speculating = true;
		keywordMatched = isTokenAhead("sc_signal_out_if") && isSkippable();
		speculating = false;
		// sc_signal_out_if and sc_signal_inout_if each call a different parse method,
		// parseTemplateArgList and parseTypeArgument, even though the names differ only in
		// direction.
		if (keywordMatched && !parseTemplateArgList()) return false;
		cursor = saved1; // sc_signal_out_if

		speculating = true;
		keywordMatched = isTokenAhead("sc_signal_inout_if") && isSkippable();
		speculating = false;
		if (keywordMatched && !parseTypeArgument()) return false;
		cursor = saved1; // sc_signal_inout_if

		speculating = true;
		keywordMatched = isTokenAhead("sc_signal_resolved") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_signal_resolved

		speculating = true;
		keywordMatched = isTokenAhead("sc_signal_rv") && isSkippable();
		speculating = false;
		// sc_signal_rv takes its tail from parseAngleTypeArg, while sc_signal_resolved just above
		// needs only the single scan.
		if (keywordMatched && !parseAngleTypeArg()) return false;
		cursor = saved1; // sc_signal_rv

		speculating = true;
		keywordMatched = isTokenAhead("sc_clock") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_clock

		// === time family ===
		speculating = true;
		keywordMatched = isTokenAhead("sc_time") && isSkippable();
		speculating = false;
		// Both time-family names take the single-scan tail.
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_time

		speculating = true;
		keywordMatched = isTokenAhead("sc_time_unit") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_time_unit

		// === handshakes ===
		speculating = true;
		keywordMatched = isTokenAhead("sc_noHandshake") && isSkippable();
		speculating = false;
		// Each of the next three names delegates to a different parse method. A true result from
		// any of them lets the search continue with the next name instead of ending it.
		if (keywordMatched && !parseTemplateTypeArg()) return false;
		cursor = saved1; // sc_noHandshake

		speculating = true;
		keywordMatched = isTokenAhead("sc_fullHandshake") && isSkippable();
		speculating = false;
		if (keywordMatched && !parseBracedTypeArg()) return false;
		cursor = saved1; // sc_fullHandshake

		speculating = true;
		keywordMatched = isTokenAhead("sc_enableHandshake") && isSkippable();
		speculating = false;
		if (keywordMatched && !parseMapTypeParam()) return false;
		cursor = saved1; // sc_enableHandshake

		speculating = true;
		keywordMatched = isTokenAhead("sc_indexed") && isSkippable();
		speculating = false;
		// sc_indexed uses parseTemplateParamOrType. After it, the list reverts to single-scan
		// tails up to sc_process_handle.
		if (keywordMatched && !parseTemplateParamOrType()) return false;
		cursor = saved1; // sc_indexed

		speculating = true;
		keywordMatched = isTokenAhead("sc_o_mode") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_o_mode

		speculating = true;
		keywordMatched = isTokenAhead("sc_q_mode") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_q_mode

		speculating = true;
		keywordMatched = isTokenAhead("sc_object") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_object

		speculating = true;
		keywordMatched = isTokenAhead("sc_check") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_check

		speculating = true;
		keywordMatched = isTokenAhead("sc_stop_mode") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_stop_mode

		speculating = true;
		keywordMatched = isTokenAhead("sc_event") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_event

		speculating = true;
		keywordMatched = isTokenAhead("sc_event_queue") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_event_queue

		speculating = true;
		keywordMatched = isTokenAhead("sc_spawn_options") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_spawn_options

		speculating = true;
		keywordMatched = isTokenAhead("sc_process_handle") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_process_handle

		// === primitive channel, strings and trace files ===
		speculating = true;
		keywordMatched = isTokenAhead("sc_prim_channel") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_prim_channel

		speculating = true;
		keywordMatched = isTokenAhead("sc_string") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_string

		speculating = true;
		keywordMatched = isTokenAhead("sc_trace_file") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_trace_file

		speculating = true;
		keywordMatched = isTokenAhead("vcd_trace_file") && isSkippable();
		speculating = false;
		// The three trace-file names without the sc_ prefix are checked in exactly the same way as
		// the prefixed ones.
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // vcd_trace_file

		speculating = true;
		keywordMatched = isTokenAhead("wif_trace_file") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // wif_trace_file

		speculating = true;
		keywordMatched = isTokenAhead("isdb_trace_file") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // isdb_trace_file

		// === reporting ===
		speculating = true;
		keywordMatched = isTokenAhead("sc_severity") && isSkippable();
		speculating = false;
		// The reporting names, sc_simcontext, and the five process names below all use the
		// single-scan tail.
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_severity

		speculating = true;
		keywordMatched = isTokenAhead("sc_action") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_action

		speculating = true;
		keywordMatched = isTokenAhead("sc_actions") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_actions

		speculating = true;
		keywordMatched = isTokenAhead("sc_report") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_report

		// === simulation context ===
		speculating = true;
		keywordMatched = isTokenAhead("sc_simcontext") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_simcontext

		// === processes ===
		speculating = true;
		keywordMatched = isTokenAhead("sc_method_process") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_method_process

		speculating = true;
		keywordMatched = isTokenAhead("sc_process_b") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_process_b

		speculating = true;
		keywordMatched = isTokenAhead("sc_curr_process_kind") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_curr_process_kind

		speculating = true;
		keywordMatched = isTokenAhead("sc_sensitive") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_sensitive

		speculating = true;
		keywordMatched = isTokenAhead("sc_logic_value_t") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_logic_value_t

		// === attributes family ===
		speculating = true;
		keywordMatched = isTokenAhead("sc_attr_base") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_attr_base

		speculating = true;
		keywordMatched = isTokenAhead("sc_attr_cltn") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_attr_cltn

		speculating = true;
		keywordMatched = isTokenAhead("sc_attribute") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_attribute

		speculating = true;
		keywordMatched = isTokenAhead("sc_bv_base") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_bv_base

		speculating = true;
		keywordMatched = isTokenAhead("sc_event_finder_t") && isSkippable();
		speculating = false;
		// sc_event_finder_t is the only attribute-family name with a dedicated tail method,
		// matchCompoundTail.
		if (keywordMatched && !matchCompoundTail()) return false;
		cursor = saved1; // sc_event_finder_t

		// === fixed-point observers and values ===
		speculating = true;
		keywordMatched = isTokenAhead("sc_fxnum_fast_observer") && isSkippable();
		// The observer and value names that follow, down to sc_length_param, all accept only the
		// single-scan tail.
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_fxnum_fast_observer

		speculating = true;
		keywordMatched = isTokenAhead("sc_fxnum_observer") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_fxnum_observer

		speculating = true;
		keywordMatched = isTokenAhead("sc_fxval") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_fxval

		speculating = true;
		keywordMatched = isTokenAhead("sc_fxval_fast") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_fxval_fast

		speculating = true;
		keywordMatched = isTokenAhead("sc_fxval_fast_observer") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_fxval_fast_observer

		speculating = true;
		keywordMatched = isTokenAhead("sc_fxval_observer") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_fxval_observer

		speculating = true;
		keywordMatched = isTokenAhead("sc_int_base") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_int_base

		speculating = true;
		keywordMatched = isTokenAhead("sc_length_context") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_length_context

		speculating = true;
		keywordMatched = isTokenAhead("sc_length_param") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_length_param

		// === pvector/plist families ===
		speculating = true;
		keywordMatched = isTokenAhead("sc_pvector") && isSkippable();
		speculating = false;
		// The three pvector/plist names each call their own check method. sc_plist_iter is tested
		// before sc_plist, which matters only if both could fit at the same position.
		if (keywordMatched && !matchFourTerms()) return false;
		cursor = saved1; // sc_pvector

		speculating = true;
		keywordMatched = isTokenAhead("sc_plist_iter") && isSkippable();
		speculating = false;
		if (keywordMatched && !matchSeqOfFour()) return false;
		cursor = saved1; // sc_plist_iter

		speculating = true;
		keywordMatched = isTokenAhead("sc_plist") && isSkippable();
		speculating = false;
		if (keywordMatched && !matchNestedBracket()) return false;
		cursor = saved1; // sc_plist

		// === uint_base / unsigned / signed family ===
		speculating = true;
		keywordMatched = isTokenAhead("sc_uint_base") && isSkippable();
		speculating = false;
		// sc_uint_base, sc_unsigned and sc_signed each take the single-scan tail.
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_uint_base

		speculating = true;
		keywordMatched = isTokenAhead("sc_unsigned") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_unsigned

		speculating = true;
		keywordMatched = isTokenAhead("sc_signed") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_signed

		// === ports ===
		speculating = true;
		keywordMatched = isTokenAhead("sc_export") && isSkippable();
		speculating = false;
		// Each port name hands its tail to a different method. A false from that method ends the
		// search for this name alone.
		if (keywordMatched && !matchClassBodyTail()) return false;
		cursor = saved1; // sc_export

		speculating = true;
		keywordMatched = isTokenAhead("sc_in") && isSkippable();
		speculating = false;
		// sc_in is tested after sc_export and before sc_out and sc_inout, each with its own tail
		// method, matchEnumBodyTail here.
		if (keywordMatched && !matchEnumBodyTail()) return false;
		cursor = saved1; // sc_in

		speculating = true;
		keywordMatched = isTokenAhead("sc_out") && isSkippable();
		speculating = false;
		if (keywordMatched && !matchFieldDeclTail()) return false;
		cursor = saved1; // sc_out

		speculating = true;
		keywordMatched = isTokenAhead("sc_inout") && isSkippable();
		speculating = false;
		// sc_inout uses matchFunctionDeclTail. A true from it passes control on to the clock and
		// resolved port names.
		if (keywordMatched && !matchFunctionDeclTail()) return false;
		cursor = saved1; // sc_inout

		// === clock and resolved ports ===
		speculating = true;
		keywordMatched = isTokenAhead("sc_in_clk") && isSkippable();
		speculating = false;
		// The six clock and resolved port names take the single-scan tail.
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_in_clk

		speculating = true;
		keywordMatched = isTokenAhead("sc_out_clk") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_out_clk

		speculating = true;
		keywordMatched = isTokenAhead("sc_inout_clk") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_inout_clk

		speculating = true;
		keywordMatched = isTokenAhead("sc_in_resolved") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_in_resolved

		speculating = true;
		keywordMatched = isTokenAhead("sc_out_resolved") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_out_resolved

		speculating = true;
		keywordMatched = isTokenAhead("sc_inout_resolved") && isSkippable();
		speculating = false;
		if (keywordMatched && !scanToken(143)) return false;
		cursor = saved1; // sc_inout_resolved

		// === fifo family ===
		speculating = true;
		keywordMatched = isTokenAhead("sc_fifo_in") && isSkippable();
		speculating = false;
		// sc_fifo_in and sc_fifo_out are separate from the earlier sc_fifo alternative and use
		// matchCallArguments and matchNewExpressionTail respectively.
		if (keywordMatched && !matchCallArguments()) return false;
		cursor = saved1; // sc_fifo_in

		speculating = true;
		keywordMatched = isTokenAhead("sc_fifo_out") && isSkippable();
		speculating = false;
		if (keywordMatched && !matchNewExpressionTail()) return false;
		cursor = saved1; // sc_fifo_out

		// === master/slave family ===
		speculating = true;
		keywordMatched = isTokenAhead("sc_master") && isSkippable();
		speculating = false;
		// sc_master and sc_slave each call their own tail method; the keyword test, flag handling
		// and restore match every other name.
		if (keywordMatched && !matchSubscriptTail()) return false;
		cursor = saved1; // sc_master

		speculating = true;
		keywordMatched = isTokenAhead("sc_slave") && isSkippable();
		speculating = false;
		if (keywordMatched && !matchInitializerTail()) return false;
		cursor = saved1; // sc_slave

		// === resolved-vector ports ===
		speculating = true;
		keywordMatched = isTokenAhead("sc_in_rv") && isSkippable();
		speculating = false;
		// The three resolved-vector ports use three different tail methods, matchCastTail,
		// matchPointerTail and matchOperatorTokens.
		if (keywordMatched && !matchCastTail()) return false;
		cursor = saved1; // sc_in_rv

		speculating = true;
		keywordMatched = isTokenAhead("sc_out_rv") && isSkippable();
		speculating = false;
		if (keywordMatched && !matchPointerTail()) return false;
		cursor = saved1; // sc_out_rv

		speculating = true;
		keywordMatched = isTokenAhead("sc_inout_rv") && isSkippable();
		speculating = false;
		if (keywordMatched && !matchOperatorTokens()) return false;
		cursor = saved1; // sc_inout_rv

		speculating = true;
		keywordMatched = isTokenAhead("sc_port") && isSkippable();
		speculating = false;
		// sc_port is the last name before the unguarded check. Its tail is scanPortTail.
		if (keywordMatched && !scanPortTail()) return false;
		cursor = saved1; // sc_port

		// This is the one check with no keyword test in front. It runs unconditionally with
		// speculating false, and a false from it ends the search like any fitted name. It is
		// reached whenever every earlier alternative returned without a fit.
		if (!matchSystemCPortDecl()) return false;
		// Restoring here lets sc_thread_handle be tested from saved1 even after
		// matchSystemCPortDecl returned true.
		cursor = saved1;

		speculating = true;
		keywordMatched = isTokenAhead("sc_thread_handle") && isSkippable();
		speculating = false;
		// No restore follows this last alternative, so when the method returns true, cursor holds
		// whatever position the final checks left in it.
		if (keywordMatched && !scanToken(143)) return false;

		// Reaching this line means no alternative fitted: every keyword test failed or its tail
		// check returned true, and matchSystemCPortDecl returned true. For example, with a token
		// that matches none of the names, every keywordMatched is false, so matchSystemCPortDecl
		// is the only tail check that runs. If it returns true, the method returns true.
		return true;
	}
}
