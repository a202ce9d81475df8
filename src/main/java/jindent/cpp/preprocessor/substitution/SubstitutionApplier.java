package jindent.cpp.preprocessor.substitution;

import java.util.Iterator;

import jindent.debugger.DebugUtils;
import jindent.formatter.AbstractTokenProducer;
import jindent.formatter.Token;

public final class SubstitutionApplier
{
    private AbstractTokenProducer formatter;
    private SubstitutionList substitutions;

    public SubstitutionApplier(final AbstractTokenProducer formatter,
        SubstitutionList substitutions)
    {
        this.formatter = formatter;
        this.substitutions = substitutions;
    }

    /**
     * Actually, should not search for tokens by column/line,
     * but by start/end offsets as this would be faster and more robust.
     */
    public final Token applyTo(Token list)
    {
        Token curr = list;
        for(Iterator iter = substitutions.iterator(); iter.hasNext(); )
        {
            Substitution element = (Substitution)iter.next();
            final int colStart = element.getStartLine();
            final int lineStart = element.getStartColumn();

            // For optimization, one should search from the previous start line instead
            // of doing so from the beginning of the list.
            Token beginToken = findByStart(curr, colStart, lineStart);

            final int colEnd = element.getNewEndColumn();
            final int lineEnd = element.getNewEndLine();
            // Searching from a null begin token yields null.
            Token endToken = findByEnd(beginToken, colEnd, lineEnd);

            if(beginToken == null)
            {
                DebugUtils.println("beginToken = null, substitution: " + element);
            }

            if(beginToken == null || endToken == null)
            {
                DebugUtils.println("No subsitution for: " + element.toString());
            }
            else
            {
                replaceRange(beginToken, endToken, element);
            }
        }
        return list;
    }

    /**
     * The range contains at least one token.
     *
     * Attention: a new token created from the range-text
     * can have a different start/end offset than the range start/end offset
     * due to the fact that the range represents the string in the original
     * file while the range-text represents the string in the preprocessed
     * file.
     *
     * This has to be taken care of by advancing the columns of the following
     * tokens on the same line if the range-text is longer/shorter than the range
     * text in the original file.
     */
    private void replaceRange(Token begin, Token end, final Substitution subst)
    {
        final String rangeText = subst.getOriginalString();
        final Token after = end != null ? end.next : null;
        // The begin token stays in the chain but takes the substituted image and kind.
        begin.image = AbstractTokenProducer.MARKER_IMAGE;
        begin.kind = 4000;
        final Token beginNew = AbstractTokenProducer.createTextToken(rangeText);

        // Tokens after begin up to and including end are dropped from the forward chain, and the
        // new text token takes their place.
        link(begin, beginNew);
        beginNew.next = after;
        if(after != null)
            after.previous = beginNew;

        // NOTE: the text of the range can have a NEW LENGTH (delta):
        final int oldLength = end.endColumn + 1 - begin.beginColumn;
        final int newLength = rangeText.length();
        int delta = newLength - oldLength;

        end.endColumn += delta;
        Token temp = after;
        while(temp != null)
        {
            // Stop shifting at the first token preceded by a newline
            if(hasNewlineAfter(temp))
            {
                return;
            }
            // Only tokens still on the same line are shifted. The first token that has a newline
            // among its special tokens ends the shift.
            temp.beginColumn += delta;
            temp.endColumn += delta;
            temp = temp.next;
        }
    }

    /**
     * Returns whether any token in the special-token chain of the given
     * token is a newline token (\n, \r or \r\n).
     */
    private boolean hasNewlineAfter(Token beginToken)
    {
        // Follows specialToken links from the given token, checking each one until the chain ends.
        Token scan = beginToken.specialToken;
        while(scan != null)
        {
            if(isNewline(scan.image))
            {
                return true;
            }
            scan = scan.specialToken;
        }
        return false;
    }

    private static boolean isNewline(String s)
    {
        // Only an exact "\n", "\r" or "\r\n" image counts as a newline. Null and longer whitespace
        // do not.
        if(s != null && (s.equals("\n") || s.equals("\r") || s.equals("\r\n")))
            return true;
        else
            return false;
    }

    private static Token link(Token begin, final Token beginNew)
    {
        begin.next = beginNew;
        beginNew.previous = begin;
        return beginNew;
    }

    /**
     * Matches the first token whose begin column and line equal the given values exactly. Returns
     * null when none does.
     */
    private static Token findByStart(Token curr, final int colStart, final int lineStart)
    {
        while(curr != null)
        {
            if(curr.beginColumn == colStart && curr.beginLine == lineStart)
                // beginToken found
                return curr;

            curr = curr.next;
        }
        return null;
    }

    /**
     * Matches the first token at or after curr whose end column and line equal the given values.
     */
    private static Token findByEnd(Token curr, final int colEnd, final int lineEnd)
    {
        while(curr != null)
        {
            if(curr.endColumn == colEnd && curr.endLine == lineEnd)
                // endToken found
                return curr;

            curr = curr.next;
        }
        return null;
    }
}
