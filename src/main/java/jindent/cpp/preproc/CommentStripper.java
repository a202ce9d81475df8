/*
 * Reduces C source text to a compact form so two versions of a file can be compared character by
 * character. stripComments walks the text through a state machine with code, line-comment,
 * block-comment, double-quote and single-quote states. It drops comments, line breaks, spaces,
 * tabs and form feeds, even inside literals, and keeps every other token. joinTokens rebuilds text
 * from a linked token list, adding preprocessor lines found in special-token chains, then passes
 * the result through stripComments so both sides are reduced the same way.
 */
package jindent.cpp.preproc;

import java.io.FileInputStream;
import java.io.IOException;

import jindent.formatter.Token;
import jindent.formatter.TokenUtils;
import jindent.util.MyStringBuffer;
import jindent.cpp.preprocessor.token.PeekTokenizer;

public final class CommentStripper {
	private static final int stateCode = 0;
	private static final int stateLineComment = 1;
	private static final int stateBlockComment = 2;
	private static final int stateDoubleQuote = 3;
	private static final int stateSingleQuote = 4;
	private static final char formFeed = (char) 12;
	
	public static void init() {
	}

    /**
     * Rebuilds source text from the token list and reduces it the same way stripComments reduces
     * raw input, so the two can be compared. For tokens whose type is not -19, the special token chain
     * adds only its preprocessor lines.
     */
    public final String joinTokens(final Token token) {
    	final MyStringBuffer result = new MyStringBuffer();

    	String previousText = null;
    	Token t = token;
    	while(t != null) {
    		final Token child;
        	// Kind -19 is the kind isLineBreak tests for; tokens of that kind never contribute
        	// their special-token chain.
        	if(t.kind != -19 && (child = t.specialToken) != null) {
	    		// The chain is walked forward from the token returned by lastInPreviousChain; only
	    		// preprocessor lines are kept, so comment text in the chain never reaches the
	    		// output.
	    		for(Token n = TokenUtils.lastInPreviousChain(child); n != null; n = n.next) {
	    			final String s;
	    			if((s = n.image) != null && !"".equals(s)) {
	    				if(TokenUtils.isPreprocessorLine(n)) {
	    					result.append(s);
	    				}
	    			}
	    		}
        	}
        	
    		final String s;
			if((s = t.image) != null && !"".equals(s)) {
    			if(s.equals("*") && "/".equals(previousText)) {
    				result.append(" ");
    			}
				result.append(s);
				previousText = s;
			}

			t = t.next;
    	}

    	return stripComments(result.toString());
    }
	    
    /**
     * Builds the same joined text as joinTokens but returns it without passing it through
     * stripComments.
     */
    private String concatTokens(final Token token) {
    	final MyStringBuffer result = new MyStringBuffer();
    	String previousText = null;
    	Token t = token;
    	while(t != null) {
    		final Token child;
        	if(t.kind != -19 && (child = t.specialToken) != null) {
	    		for(Token n = TokenUtils.lastInPreviousChain(child); n != null; n = n.next) {
	    			final String s;
	    			if((s = n.image) != null && !"".equals(s)) {
	    				if(TokenUtils.isPreprocessorLine(n)) {
	    					result.append(s);
	    				}
	    			}
	    		}
        	}
    		final String s;
			if((s = t.image) != null && !"".equals(s)) {
    			if(s.equals("*") && "/".equals(previousText)) {
    				result.append(" ");
    			}
				result.append(s);
				previousText = s;
			}

			t = t.next;
    	}
		return result.toString();
	}
	
	private static boolean isLineBreak(final Token token) {
		return token.kind == -19;
	}
    
	public final String stripComments(final String string) {
		// The state checks compare whole tokens to these single characters, so each delimiter must
		// come back as its own token.
		final PeekTokenizer scanner = new PeekTokenizer(string, " \\\"'/*\t\r\n\f");

		final MyStringBuffer result = new MyStringBuffer();
		
		String currentToken = "";
		
		int state = stateCode;
		// Counts the backslash tokens directly before the current one. A quote opens or closes a
		// literal only when that count is even: in \" the count is 1 and the quote is escaped,
		// while in \\" the count is 2 and the quote counts.
		int counter = 0;		
		
		while(scanner.hasMore()) {
			String previousToken = currentToken;
			currentToken = scanner.next();		
			String lookAhead = scanner.peek(0);
			
			final int previousState = state;

			if(currentToken.equals("\\")) {
				counter++;
			}
	
			if(state == stateCode) {
				if(currentToken.equals("'") && isEven(counter)) {
					state = stateSingleQuote;
				}
				if(currentToken.equals("\"") && isEven(counter)) {
					state = stateDoubleQuote;
				}
				if(currentToken.equals("/") && lookAhead.equals("*")) {
					state = stateBlockComment;
				}
				if(currentToken.equals("/") && lookAhead.equals("/")) {
					state = stateLineComment;
				}
			}
			
			// A comment's opening "/" has already switched the state, so it is not copied, and
			// neither are any of the comment's tokens; line breaks are dropped in every state.
			if(state != stateBlockComment && state != stateLineComment && !isNewline(currentToken)) {
				final String copy = currentToken;
				if(!isSpace(copy)) {
					result.append(currentToken);
				}
			}
	
			// Closing is tested only when the state did not change on this token, so the quote
			// that opened a literal cannot also close it.
			if(state == previousState) {
				// The closing "/" is not copied, because the state was still block comment when
				// the copy step ran.
				if(state == stateBlockComment && previousToken.equals("*") && currentToken.equals("/")) {
					state = stateCode;
				}
				if(state == stateLineComment && isNewline(currentToken)) {
					state = stateCode;
				}
				if(state == stateDoubleQuote && "\"".equals(currentToken) && isEven(counter)) {
					state = stateCode;
				}
				if(state == stateSingleQuote && "'".equals(currentToken) && isEven(counter)) {
					state = stateCode;
				}
			}
			
			// The count is reset only after the quote checks above have used it, so a run of
			// backslashes affects just the token that follows it.
			if(!currentToken.equals("\\")) {
				counter = 0;
			}
		}
		
		return result.toString();
	}
	private static boolean isNewline(final String currentToken) {
		return "\n".equals(currentToken) || "\r".equals(currentToken);
	}
	private static boolean isSpace(final String currentToken) {
		return " ".equals(currentToken) || "\t".equals(currentToken) || currentToken.equals("\f");
	}
	private static boolean isEven(final int counter) {
		return counter % 2 == 0;
	}
		
	// Prints the stripped contents of a sample file.
	private static void demo() throws IOException {
		final CommentStripper cwp = new CommentStripper();
		FileInputStream fis = new FileInputStream("C:\\Users\\user\\Desktop\\Documents\\test.c");
		byte[] b = new byte[fis.available()];
		fis.read(b);
		String s = new String(b);
		System.out.println(cwp.stripComments(s));
	}
	
}
