/*
 * Checks token preservation without changing any text. filter stores the comment-stripped input as
 * the reference and returns the input as is. filterTokens rebuilds stripped text from the token
 * list and compares it with that reference, throwing RuntimeException on mismatch, so filter must
 * run first. The constructor ignores both of its arguments, leaving context and options null.
 */
package jindent.cpp.preproc;

import jindent.JindentException;
import jindent.formatter.AbstractTokenProducer;
import jindent.formatter.Context;
import jindent.formatter.Token;
import jindent.formatter.filter.StringFilter;
import jindent.formatter.filter.TokenFilter;

public final class SimplePreprocessor implements StringFilter, TokenFilter {

	private static final boolean enabled = true;
	
	private AbstractTokenProducer options;
	private Context context;
	
	private CommentStripper stripper;
	private TokenComparer comparer;
	
	private String original;
	private String processed;
	
	private SimplePreprocessor(Context context, AbstractTokenProducer options) {
		this.stripper = new CommentStripper();
		this.comparer = new TokenComparer();
	}
	
	public final String getFilterName() {
		return "Preprocessor v0.5";
	}
	
	public final String filter(final String input) throws JindentException {
		if(!enabled) return input;

		this.original = stripper.stripComments(input);
		
		return input;
	}
	
	public final void filterTokens(Token tokens) {
		if(!enabled) return;
		
		this.processed = stripper.joinTokens(tokens);
		
		comparer.verifyTokens(original, processed);		
	}

}
