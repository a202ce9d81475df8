/*
 * Runs macro expansion while checking that it preserved the token content. filter stores the
 * comment-stripped raw input as the reference and returns the macro-expanded text. filterTokens
 * applies the substitutions that expansion recorded to the token list, rebuilds stripped text from
 * those tokens and compares it with the reference, which throws RuntimeException on mismatch. Only
 * filter sets the reference, so filterTokens on the same instance depends on filter having run
 * first.
 */
package jindent.cpp.preproc;

import jindent.JindentException;
import jindent.cpp.preprocessor.substitution.MacroPreprocessor;
import jindent.cpp.preprocessor.substitution.SubstitutionApplier;
import jindent.cpp.preprocessor.substitution.SubstitutionList;
import jindent.formatter.Context;
import jindent.formatter.Token;
import jindent.formatter.filter.StringFilter;
import jindent.formatter.filter.TokenFilter;

public final class ContextPreprocessor implements StringFilter, TokenFilter {

	private static final boolean enabled = true;
	
	private CommentStripper stripper;
	private TokenComparer comparer;
	
	private String original;
	private String processed;
	
	private MacroPreprocessor cppPreprocessor;
	
	private Context context;
	
	private ContextPreprocessor(Context context) {
		this.context = context;
		this.cppPreprocessor = new MacroPreprocessor();
		this.stripper = new CommentStripper();
		this.comparer = new TokenComparer();		
	}
	
	public final String getFilterName() {
		return "Preprocessor v0.5";
	}
	
	public final String filter(final String input) throws JindentException {
		// The reference is taken from the unexpanded input, so the substituted tokens are expected
		// to reproduce it.
		this.original = stripper.stripComments(input);
		return cppPreprocessor.expand(input);
	}
	
	public final void filterTokens(Token tokens) throws JindentException {
		// These substitutions are the ones recorded by the preceding expand call on the same
		// preprocessor.
		SubstitutionList sub = cppPreprocessor.getSubstitutions();
		SubstitutionApplier sa = new SubstitutionApplier(context.tokenProducer, sub);
		sa.applyTo(tokens);
		this.processed = stripper.joinTokens(tokens);
		comparer.verifyTokens(original, processed);    	
	}

}
