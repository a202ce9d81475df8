/*
 * A three-token list is built by hand to check that TokenUtils can undo a trial line break.
 * saveTokenPairs records the state, copyAfter and shiftRange change links and columns, and
 * restoreTokenPairs puts the saved links and columns back.
 */
package jindent.formatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class TokenUtilsTest {

    private static Token token(String image, int beginColumn, Token previous) {
        Token token = Token.create();
        token.image = image;
        token.beginColumn = beginColumn;
        // The end column is the begin column plus the image length, so "int" at 0 ends at 3. The
        // previous and next links are set in both directions.
        token.endColumn = beginColumn + image.length();
        if (previous != null) {
            previous.next = token;
            token.previous = previous;
        }
        return token;
    }

    @Test
    public void restoringTheSavedPairsUndoesAFailedWrapAttempt() {
        Token a = token("int", 0, null);
        Token b = token("x", 4, a);
        Token c = token(";", 5, b);
        TokenPair[] pairs = TokenUtils.saveTokenPairs(a, c, null, 3);

        // copyAfter places a new token of kind -25 between a and b, and shiftRange moves b and c
        // by 6 columns.
        Token lineBreak = TokenUtils.copyAfter(b);
        TokenUtils.shiftRange(b, c, 6);
        assertSame(lineBreak, a.next);
        assertEquals(-25, lineBreak.kind);

        // After the restore, the inserted token is gone from the links and the columns are back to
        // 4 and 5.
        TokenUtils.restoreTokenPairs(pairs, 3);
        assertSame(b, a.next);
        assertSame(a, b.previous);
        assertEquals(4, b.beginColumn);
        assertEquals(5, c.beginColumn);
    }
}
