package jindent.formatter;

// Syntactic lookahead checks: each one scans ahead from the current token and returns
// true when the alternative it guards can be taken.
public final class CppTokenProducer extends AbstractTokenProducer implements TokenProducer {
    /**
     * Token the parser is positioned at. Each check starts from it and only reads it, so running a
     * check never moves the parser forward.
     */
    private Token currentToken;
    /**
     * Scan position inside a check. Alternatives rewind it to a saved token before the next one is
     * tried.
     */
    private Token cursor;
    private Token savedToken;
    /**
     * Every check sets this on entry, overwriting the previous value. Most checks use 1, several
     * use 2, and only lookaheadTerminal uses 3.
     */
    private int lookaheadLimit;
    /**
     * Held true only while a scHasKeyword call runs inside a check, and cleared right after each
     * call.
     */
    private boolean speculating = false;
    private boolean keywordMatched;


    /**
     * Accepts sc_fifo_in or sc_fifo_out, tried in that order. The check ends as soon as one
     * succeeds.
     */
    private boolean lookaheadFifoPorts(int n)
        {

    		lookaheadLimit = 1;
    		// The saved token and the scan cursor both begin at the current token, so every check
    		// starts where the parser stands.
    		savedToken = cursor = currentToken;
    		 // A LookaheadSuccess thrown from any nested scan ends the check early and counts as
    		 // success.
    		 try {
    			 boolean failed;
    			 Token save;
    			 // Remembers the start so that a failed alternative can rewind before the next is
    			 // tried.
    			 save = cursor;
    			 // speculating is raised only for the keyword test and is cleared before scanToken
    			 // runs.
    			 speculating = true;
    			 scHasKeyword(1, "sc_fifo_in");
    			 keywordMatched = false;
    			 speculating = false;
    			 // An alternative fails unless the keyword matched and scanToken(143) reports no
    			 // failure. Short-circuiting skips scanToken when the keyword did not match.
    			 failed = !keywordMatched || scanToken(143);
    			 if (failed) {
    				 // Without this rewind, the second keyword would be looked for after tokens
    				 // the first attempt already read.
    				 cursor = save;
    				 speculating = true;
    				 scHasKeyword(1, "sc_fifo_out");
    				 keywordMatched = false;
    				 speculating = false;
    				 failed = !keywordMatched || scanToken(143);
    			 }
    			 // failed is still true only when every alternative failed.
    			 return !failed;
    		 }
    		catch (LookaheadSuccess ls) { return true; }
    	}


    /**
     * Runs two scans from the same start. The check is true unless both scans report failure.
     */
    private boolean lookaheadPortDeclaration(int n)
       {

    		lookaheadLimit = 1;
    		savedToken = cursor = currentToken;
    		 try {
    			 boolean r1,r2;
    			 Token save;
    			 save = cursor;
    			 // A true r1 means the first scan failed, the same convention that failed follows
    			 // in the other checks.
    			 r1 = matchScMasterKinds();
    			 r2 = false;
    			 if (r1) {
    				 cursor = save;
    				 // Runs only when the first scan failed. If r1 is false, the check succeeds
    				 // without running this scan.
    				 r2 = matchScMasterSlave();
    			 }
    			 return !(r1 && r2);
    		 }
    		catch (LookaheadSuccess ls) { return true; }
    	}


    /**
     * Tries sc_in_rv, then sc_out_rv, then sc_inout_rv. The first to succeed ends the check, and
     * each failure rewinds to the start.
     */
    private boolean lookaheadRvPorts(int n)
        {

    		lookaheadLimit = 1;
    		savedToken = cursor = currentToken;
    		 try {
    			 boolean failed;
    			 Token save;
    			 save = cursor;
    			 speculating = true;
    			 scHasKeyword(1, "sc_in_rv");
    			 keywordMatched = false;
    			 speculating = false;
    			 failed = !keywordMatched || scanToken(143);
    			 if (failed) {
    				 cursor = save;
    				 speculating = true;
    				 scHasKeyword(1, "sc_out_rv");
    				 keywordMatched = false;
    				 speculating = false;
    				 failed = !keywordMatched || scanToken(143);
    			 }
    			 if (failed) {
    				 cursor = save;
    				 speculating = true;
    				 scHasKeyword(1, "sc_inout_rv");
    				 keywordMatched = false;
    				 speculating = false;
    				 failed = !keywordMatched || scanToken(143);
    			 }
    			 return !failed;
    		 }
    		catch (LookaheadSuccess ls) { return true; }
    	}


    /**
     * Single-keyword form of the check, so no saved start or rewind is needed.
     */
    private boolean lookaheadScPort(int n)
       {
    		lookaheadLimit = 1;
    		savedToken = cursor = currentToken;
    		 try {
    			 speculating = true;
    			 scHasKeyword(1, "sc_port");
    			 keywordMatched = false;
    			 speculating = false;
    			 // Same rule as the multi-keyword checks: true only if the keyword matched and
    			 // scanToken(143) reports no failure.
    			 return !(!keywordMatched || scanToken(143));
    		 }
    		catch (LookaheadSuccess ls) { return true; }
    	}


    /**
     * The delegated scans report failure as true, so the result is negated. A true result means
     * the guarded alternative can be taken.
     */
    private boolean lookaheadAttributeTail(int n)
       {
    		lookaheadLimit = 1;
    		savedToken = cursor = currentToken;
    		 try {
    			 return !matchAttributeTail(); 
    		 }
    		catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadMacroCall(int n)
       {
    		lookaheadLimit = 1;
    		savedToken = cursor = currentToken;
    		 try {
    			 return !(matchMacroCall());  
    		 }
    		catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadOptionalSpec(int n)
       {
    		 lookaheadLimit = 1;
    		 savedToken = cursor = currentToken;
    		 try {
    			 return !(parseOptionalSpec()); 
    		 }
    		 catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadSystemCPortDecl(int n)
       {
    		lookaheadLimit = 1;
    		savedToken = cursor = currentToken;
    		 try {
    			 return !(matchSystemCPortDecl()); 
    		 }
    		catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadTypeSuffix(int n)
       {
    		 // Uses a limit of 2, where the keyword checks use 1.
    		 lookaheadLimit = 2;
    		 savedToken = cursor = currentToken;
    		 try {
    			 return !(parseTypeSuffix());  
    		 }
    		 catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadCvOrName(int n)
       {
    		 lookaheadLimit = 2;
    		 savedToken = cursor = currentToken;
    		 try {
    			 return !(parseCvOrName());  
    		 }
    		 catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadFSToken(int n)
       {
    		 lookaheadLimit = 2;
    		 savedToken = cursor = currentToken;
    		 try {
    			 return !(matchFSToken());   
    		 }
    		 catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadHandshakeMacro(int n)
       {
    		 lookaheadLimit = 1;
    		 savedToken = cursor = currentToken;
    		 try {
    			 return !(matchHandshakeMacro()); 
    		 }
    		 catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadSensitiveItem(int n)
       {
    		lookaheadLimit = 2;
    		savedToken = cursor = currentToken;
    		 try {
    			 return !(matchSensitiveItem()); 
    		 }
    		 catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadWaitCall(int n)
      {
    		 lookaheadLimit = 1;
    		 savedToken = cursor = currentToken;
    		 try {
    			 return !(matchWaitCall()); 
    		 }
    		 catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadOperatorToken(int n)
       {
    		 lookaheadLimit = 2;
    		 savedToken = cursor = currentToken;
    		 try {
    			 return !matchOperatorToken(); 
    		 }
    		 catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadPreprocessorLine(int n)
       {

    		lookaheadLimit = 1;
    		savedToken = cursor = currentToken;
    		 try {
    			 return !matchPreprocessorLine();
    		 }
    		catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadScThreadDeclaration(int n)
       {
    		 lookaheadLimit = 2;
    		 savedToken = cursor = currentToken;
    		 try {
    			 return !(parseScThreadDeclaration()); 
    		 }
    		 catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadLabelList(int n)
       {
    		 lookaheadLimit = 2;
    		 savedToken = cursor = currentToken;
    		 try {
    			 return !(matchLabelList()); 
    		 }
    		 catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadRepeatedSensitive(int n)
      {
    		 lookaheadLimit = 2;
    		 savedToken = cursor = currentToken;
    		 try {
    			 return !(matchRepeatedSensitive());
    		 }
    		 catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadSensitiveTail(int n)
       {
    		 lookaheadLimit = 2;
    		 savedToken = cursor = currentToken;
    		 try {
    			 return !(matchSensitiveTail());
    		 }
    		 catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadTrailingSensitive(int n)
       {
    		 lookaheadLimit = 1;
    		 savedToken = cursor = currentToken;
    		 try {
    			 return !matchTrailingSensitive();
    		 }
    		 catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadSensitiveSeq(int n)
       {
    		 lookaheadLimit = 2;
    		 savedToken = cursor = currentToken;
    		 try {
    			 return !(matchSensitiveSeq());
    		 }
    		 catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadSensitiveOperator(int n)
       {
    		 lookaheadLimit = 2;
    		 savedToken = cursor = currentToken;
    		 try {
    			 return !(matchSensitiveOperator());
    		 }
    		 catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadSensitiveKeyword(int n)
       {
    		 lookaheadLimit = 1;
    		 savedToken = cursor = currentToken;
    		 try {
    			 return !(matchSensitiveKeyword());
    		 }
    		 catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadSensitiveTag(int n)
     {
    		 lookaheadLimit = 2;
    		 savedToken = cursor = currentToken;
    		 try {
    			 return !(matchSensitiveTag());
    		 }
    		 catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadPointerOp(int n)
       {
    		 lookaheadLimit = 1;
    		 savedToken = cursor = currentToken;
    		 try {
    			 return !(matchPointerOp());
    		 }
    		 catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadPrimaryOperand(int n)
       {
    		 lookaheadLimit = 1;
    		 savedToken = cursor = currentToken;
    		 try {
    			 return !(matchPrimaryOperand());
    		 }
    		 catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadSystemCStatement(int n)
       {
    		 lookaheadLimit = 1;
    		 savedToken = cursor = currentToken;
    		 try {
    			 return !(isSystemCStatement());
    		 }
    		 catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadScInitRoutine(int n)
      {
    		 lookaheadLimit = 1;
    		 savedToken = cursor = currentToken;
    		 try {
    			 return !(matchScInitRoutine());
    		 }
    		 catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadTerminal(int n)
       {
    		 // The highest limit of any check in this class.
    		 lookaheadLimit = 3;
    		 savedToken = cursor = currentToken;
    		 try {
    			 return !matchTerminal();
    		 }
    		 catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadPostfixOperand(int n)
       {

    		 lookaheadLimit = 1;
    		 savedToken = cursor = currentToken;
    		 try {
    			 return !matchPostfixOperand();
    		 }
    		 catch (LookaheadSuccess ls) { return true; }
    	}


    private boolean lookaheadIdentifierLoop(int n)
       {
    		lookaheadLimit = 1;
    		savedToken = cursor = currentToken;
    		 try {
    			 return !matchIdentifierLoop();
    		 }
    		 catch (LookaheadSuccess ls) { return true; }
    	 }


    /**
     * Runs the same scan as lookaheadIdentifierLoop, with the same limit and from the same
     * starting state.
     */
    private boolean lookaheadIdentifierLoopAlternate(int n)
       {

    		lookaheadLimit = 1;
    		savedToken = cursor = currentToken;
    		 try {
    			 return !matchIdentifierLoop();
    		 }
    		catch (LookaheadSuccess ls) { return true; }
    	}


    /**
     * Sixteen routine keywords are tried in the order listed, from sc_stop through
     * sc_stop_here_routine. The first to succeed ends the check.
     */
    private boolean lookaheadSimulationRoutines(int n)
      {

    		lookaheadLimit = 1;
    		savedToken = cursor = currentToken;
    		 try {
    			 boolean failed;
    			 Token save;
    			 // Every alternative below rewinds to this one saved start, not to where the
    			 // previous attempt stopped.
    			 save = cursor;
    			 speculating = true;
    			 scHasKeyword(1, "sc_stop");
    			 keywordMatched = false;
    			 speculating = false;
    			 failed = !keywordMatched || scanToken(143);
    			 if (failed) {
    				 // Without this rewind, a later keyword would be tested after tokens that a
    				 // failed attempt already read.
    				 cursor = save;
    				 speculating = true;
    				 scHasKeyword(1, "sc_get_time_resolution");
    				 keywordMatched = false;
    				 speculating = false;
    				 failed = !keywordMatched || scanToken(143);
    			 }
    			 if (failed) {
    				 cursor = save;
    				 speculating = true;
    				 scHasKeyword(1, "sc_get_default_time_unit");
    				 keywordMatched = false;
    				 speculating = false;
    				 failed = !keywordMatched || scanToken(143);
    			 }
    			 if (failed) {
    				 cursor = save;
    				 speculating = true;
    				 scHasKeyword(1, "sc_time_stamp");
    				 keywordMatched = false;
    				 speculating = false;
    				 failed = !keywordMatched || scanToken(143);
    			 }
    			 if (failed) {
    				 cursor = save;
    				 speculating = true;
    				 scHasKeyword(1, "sc_argc_routine");
    				 keywordMatched = false;
    				 speculating = false;
    				 failed = !keywordMatched || scanToken(143);
    			 }
    			 if (failed) {
    				 cursor = save;
    				 speculating = true;
    				 scHasKeyword(1, "sc_argv_routine");
    				 keywordMatched = false;
    				 speculating = false;
    				 failed = !keywordMatched || scanToken(143);
    			 }
    			 if (failed) {
    				 cursor = save;
    				 speculating = true;
    				 scHasKeyword(1, "sc_start_of_simulation_invoked_routine");
    				 keywordMatched = false;
    				 speculating = false;
    				 failed = !keywordMatched || scanToken(143);
    			 }
    			 if (failed) {
    				 cursor = save;
    				 speculating = true;
    				 scHasKeyword(1, "sc_end_of_simulation_invoked_routine");
    				 keywordMatched = false;
    				 speculating = false;
    				 failed = !keywordMatched || scanToken(143);
    			 }
    			 if (failed) {
    				 cursor = save;
    				 speculating = true;
    				 scHasKeyword(1, "sc_simulation_time_routine");
    				 keywordMatched = false;
    				 speculating = false;
    				 failed = !keywordMatched || scanToken(143);
    			 }
    			 if (failed) {
    				 cursor = save;
    				 speculating = true;
    				 scHasKeyword(1, "sc_get_curr_process_handle_routine");
    				 keywordMatched = false;
    				 speculating = false;
    				 failed = !keywordMatched || scanToken(143);
    			 }
    			 if (failed) {
    				 cursor = save;
    				 speculating = true;
    				 scHasKeyword(1, "sc_get_curr_simcontext_routine");
    				 keywordMatched = false;
    				 speculating = false;
    				 failed = !keywordMatched || scanToken(143);
    			 }
    			 if (failed) {
    				 cursor = save;
    				 speculating = true;
    				 scHasKeyword(1, "sc_get_last_created_process_handle_routine");
    				 keywordMatched = false;
    				 speculating = false;
    				 failed = !keywordMatched || scanToken(143);
    			 }
    			 if (failed) {
    				 cursor = save;
    				 speculating = true;
    				 scHasKeyword(1, "sc_get_curr_process_kind_routine");
    				 keywordMatched = false;
    				 speculating = false;
    				 failed = !keywordMatched || scanToken(143);
    			 }
    			 if (failed) {
    				 cursor = save;
    				 speculating = true;
    				 scHasKeyword(1, "sc_copyright_routine");
    				 keywordMatched = false;
    				 speculating = false;
    				 failed = !keywordMatched || scanToken(143);
    			 }
    			 if (failed) {
    				 cursor = save;
    				 speculating = true;
    				 scHasKeyword(1, "sc_version_routine");
    				 keywordMatched = false;
    				 speculating = false;
    				 failed = !keywordMatched || scanToken(143);
    			 }
    			 if (failed) {
    				 cursor = save;
    				 speculating = true;
    				 scHasKeyword(1, "sc_stop_here_routine");
    				 keywordMatched = false;
    				 speculating = false;
    				 failed = !keywordMatched || scanToken(143);
    			 }
    			 // True if any of the sixteen alternatives succeeded.
    			 return !failed;
    		 }
    		catch (LookaheadSuccess ls) { return true; }
    	}

}
