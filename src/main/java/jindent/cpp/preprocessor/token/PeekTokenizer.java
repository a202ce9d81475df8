package jindent.cpp.preprocessor.token;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Class that wraps a StringTokenizer.
 */
public final class PeekTokenizer {

    /** StringTokenizer used. */
    private StringTokenizer tokenizer;

    /** Lookahead list (String). */
    private ArrayList lookahead;

    /**
     * Counts only characters handed out by next. Peeked tokens are added when they are later
     * consumed.
     */
    private int consumedLength;

    /**
     * Creates a new instance of this class with the given string and delimiter set.
     * @param string String to parse.
     * @param delimiters Delimiter set to use.
     */
    public PeekTokenizer(String string, String delimiters) {
        tokenizer = new StringTokenizer(string, delimiters, true);
        lookahead = new ArrayList();
        consumedLength = 0;
    }

    /**
     * @return True if there are more tokens left.
     */
    public final boolean hasMore() {
        // Tokens in lookahead always precede those still in the StringTokenizer, so a non-empty
        // buffer alone means more input.
        if (lookahead.size() == 0) {
            return tokenizer.hasMoreElements();
        } else {
            return true;
        }
    }

    /**
     * Gets the next token.
     * @return Next token.
     */
    public final String next() {
        String element;

        // The buffer is drained first so peeked tokens come out in order. With nothing left,
        // StringTokenizer.nextToken throws NoSuchElementException.
        if (lookahead.size() == 0) {
            element = tokenizer.nextToken();
        } else {
            element = (String)lookahead.remove(0);
        }

        // add to consumed length
        consumedLength += element.length();

        return element;
    }

    /**
     * Peek ahead for the given token.
     * @param lookaheadCount Count of tokens to peek ahead.
     * @return Next token.
     */
    public final String peek(int lookaheadCount) {
        // count of tokens currently in the buffer
        if (lookahead.size() <= lookaheadCount) {
            // add tokens until we have enough
            for (int i = lookahead.size(); i <= lookaheadCount; i++) {
                // On exhaustion null is returned, but tokens already pulled stay buffered, so a
                // later next still returns them.
                if (tokenizer.hasMoreTokens()) {
                    String element = tokenizer.nextToken();
                    lookahead.add(element);
                } else {
                    // no more tokens available, return null
                    return null;
                }
            }
        }

        // return the token from the lookahead buffer
        return (String)lookahead.get(lookaheadCount);
    }

    /**
     * Extracts all tokens and prints them to the standard output.
     */
    private static void runDemo() {
        // With these delimiters, peek(0) to peek(4) first give a, +, b, +, c.
        PeekTokenizer tokenizer1 = new PeekTokenizer("a+b+c+d-+-e", ",+-");

        // peek ahead
        while (tokenizer1.hasMore()) {
            for (int i = 0; i < 5; i++) {
                System.out.println(i + ". Peek:" + tokenizer1.peek(i));
            }

            // consume the token
            System.out.println(tokenizer1.next());
        }
    }
}
