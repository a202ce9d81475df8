package jindent.cpp.preprocessor;

import jindent.cpp.preprocessor.token.Tokenizer;

/**
 * Scans C source text token by token and tracks whether the current token belongs to code,
 * a line comment, a block comment, a string literal or a preprocessor directive.
 * Subclasses override the handler methods to process the tokens.
 */
public class PreprocessorBase {
	private static String defineKeyword = "#define";
    
    private static int startState = 1;
    private static int defaultState = 1;

    protected Tokenizer scanner;  

    public static void reset() {
	}
    
    // Event handlers, overridden by subclasses.
    protected void onDirectiveEnd(final ParserState state) {}
	protected void onDirectiveToken(final ParserState currentState) {}
	protected void onDirectiveStart() {}
	protected void onScanEnd(final ParserState currentState) {}
	protected void onScanStart() {}
	protected void onLineCommentEnd() {}
	protected void onLineCommentToken(final ParserState currentState) {}
	protected void onLineCommentStart() {}
	protected void onBlockCommentEnd() {}
	protected void onBlockCommentToken(final ParserState currentState) {}
	protected void onBlockCommentStart() {}
	protected void onStringEnd() {}
	protected void onStringToken(final ParserState currentState) {}
	protected void onStringStart() {}
	protected void onCodeToken(final ParserState currentState) {}
	
	
	/**
	 * Both 1s go to the Tokenizer as its start and default state.
	 */
	protected final void scan(final String string) {
		scanRange(string, 1, 1);
	}
   
	/**
	 * Parse states are 0 code, 1 line comment, 2 block comment, 3 string and 4 directive. A new
	 * state is entered only from code, and the token that triggers it is already dispatched to
	 * that state's handler.
	 */
	protected final void scanRange(final String string, final int startState, final int defaultState) {
		final ParserState current = new ParserState(this);
		
		onScanStart();
        
		scanner = new Tokenizer(string, startState, defaultState);
		
        while(scanner.hasMoreTokens()) {
        	current.advance(scanner.nextToken());
        	boolean stringOpened = false;
			
        	// Comment openers are found by looking back one token, so the leading "/" has already
        	// gone to onCodeToken.
        	if(current.getState() == 0) {
		        if(current.getPreviousText().equals("/") && current.getCurrentText().equals("/")) {
		            // Changed comment state to line comment.
		            current.setState(1);
		        } else if(current.getPreviousText().equals("/") && current.getCurrentText().equals("*")) {
		            // Changed comment state to block comment.
		            current.setState(2);
		        } else if(current.isStringStart() && !current.getPreviousText().equals("'")) {
		        	// Changed comment state to string; the quote of a character literal opens none.
		        	current.setState(3);
		        	stringOpened = true;
		        } else if(current.isDirectiveStart()) {
		        	// C preprocessor directive
		        	current.setState(4);
		        	onDirectiveStart();
		        }
		    }
        	switch (current.getState()) {
		    case 0:
		    	// Code token.
		    	onCodeToken(current);
		    	break;
		    case 1:
		    	// Line comment token.
		    	onLineCommentToken(current);
		    	break;
		    case 2:
		    	// Block comment token.
		    	onBlockCommentToken(current);
		    	break;
		    case 3:
		    	// String token.
		    	onStringToken(current);
		    	break;		    		
		    case 4:
		    	// C preprocessor directive
		    	onDirectiveToken(current);
		    	break;
		    default:
		    }

        	// End checks run after dispatch, so the token that ends a state is still handed to
        	// that state's handler. A directive ends only on an unescaped line break, so a
        	// backslash-continued directive stays open.
        	switch (current.getState()) {
	        case 1:
	        	// Terminate line comment upon EOL.
	        	if(current.isCurrentNewline()) {
	                current.setState(0);
	            }
	        	break;
	        case 2:
	        	// Terminate block comment upon "*/".
	        	if(current.getPreviousText().equals("*") && current.getCurrentText().equals("/")) {
	                current.setState(0);
	            }
	        	break;
	        case 3: {
	        	// Terminate string upon '"'.
	        	if(current.isStringStart() && !stringOpened) {
	                current.setState(0);
	            }
	        	break;        	
	        }
	        case 4: {
	        	// Terminate preprocessor directive upon EOL.
	        	if(current.isNewLine()) {
	        		onDirectiveEnd(current);
	                current.setState(0);
	            }
	        	break;        	
	        }
	        default:
	        }
        }
        
    	// At end of input, open comments are dropped silently. An open directive still gets
    	// onDirectiveEnd, and onScanEnd sees the final state.
    	switch (current.getState()) {
        case 1:
        	current.setState(0);
        	break;
        case 2:
        	current.setState(0);
        	break;
        case 4: {
        	onDirectiveEnd(current);
            current.setState(0);
        	break;        	
        }
        default:
        }
        
        onScanEnd(current);
	}	
	
	/**
	 * Valid only after a scan has started, because scanner is assigned in scanRange.
	 */
	public final String getName() {
		return scanner.peekAhead();
	}
	
}
