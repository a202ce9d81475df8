/*
 * Leaves text unchanged and only checks that formatting keeps the source tokens intact. filter
 * stores the comment-stripped input in original. filterTokens compares the stripped text of the
 * token list against it, and unfilter compares the stripped final output text against it. Each
 * comparison throws RuntimeException on mismatch. Both checks read original, so filter must run
 * first on the same instance; enabled is constant true, so the early returns never fire.
 */
package jindent.cpp.preproc;

import jindent.JindentException;
import jindent.formatter.Token;
import jindent.formatter.filter.StringFilter;
import jindent.formatter.filter.StringUnfilter;
import jindent.formatter.filter.TokenFilter;

public final class PreprocessorV51 implements StringFilter, StringUnfilter, TokenFilter {
    
    private static final boolean enabled = true;
    
    private CommentStripper stripper;
    private TokenComparer comparer;

    private String original;
    private String processed;

    public PreprocessorV51() {
        stripper = new CommentStripper();
        comparer = new TokenComparer();
    }
    
    public final String getFilterName() {
        return "Preprocessor v0.51";
    }
    
    /*
     * Not thread-safe: the stripped input is kept in instance fields between calls.
     */
    public final String filter(final String input) throws JindentException {
        if (!enabled) return input;     
        
        this.original = stripper.stripComments(input);
        
        return input;
    }
    
    public final void filterTokens(final Token tokens) throws JindentException {
        if (!enabled) return;
        
        this.processed = stripper.joinTokens(tokens);
        
        comparer.verifyTokens(original, processed);
    }
    
    /**
     * Checks the fully formatted text rather than tokens, so a change made after token filtering
     * is still caught.
     */
    public final String unfilter(final String input) {        
        if (!enabled) return input;
        
        this.processed = stripper.stripComments(input);
        
        comparer.verifyTokens(original, processed);

        return input;
    }

}
