/*
 * Checks how SourceNode.complete splits its token range around its child elements. Tokens before
 * the first child become the top part and tokens after the last child become the bottom part. It
 * also checks that a node with no children keeps its whole range as the top part.
 */
package jindent.formatter.source;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jindent.formatter.Token;

public class SourceNodeTest {

    /**
     * Links each token to the next one through its next field, so start and end tokens mark ranges
     * that can be walked.
     */
    private static Token[] chain(int n) {
        Token[] tokens = new Token[n];
        for (int i = 0; i < n; i++) {
            tokens[i] = Token.create();
            if (i > 0) {
                tokens[i - 1].next = tokens[i];
            }
        }
        return tokens;
    }

    @Test
    public void completeSplitsTheTokensAroundTheChildren() {
        Token[] t = chain(6);
        SourceNode node = new SourceNode(3);
        node.setStartToken(t[0], true);
        DefaultSourceElement first = new DefaultSourceElement(5);
        first.setStartToken(t[2], true);
        first.setEndToken(t[2], true);
        DefaultSourceElement last = new DefaultSourceElement(7);
        last.setStartToken(t[3], true);
        last.setEndToken(t[4], true);
        node.addSourceElement(first);
        node.addSourceElement(last);
        node.setEndToken(t[5], true);
        // The node spans t0 to t5 and its children cover t2 to t4, so the top part is t0 to t1 and
        // the bottom part is t5 alone.
        node.complete();

        assertSame(t[0], node.getTopStartToken());
        assertSame(t[1], node.getTopEndToken());
        assertSame(t[5], node.getBottomStartToken());
        assertSame(t[5], node.getBottomEndToken());

        // children that cover the whole range leave no top and no bottom
        node.setStartToken(t[2], true);
        node.setEndToken(t[4], false);
        node.complete();
        assertNull(node.getTopStartToken());
        assertNull(node.getBottomEndToken());
        // formatting was switched off at the end
        assertFalse(node.isComplete());

        // With no children, the whole range from t1 to t3 becomes the top part, and the node
        // reports itself complete.
        SourceNode empty = new SourceNode(14);
        empty.setStartToken(t[1], true);
        empty.setEndToken(t[3], true);
        empty.complete();
        assertSame(t[1], empty.getTopStartToken());
        assertSame(t[3], empty.getTopEndToken());
        assertTrue(empty.isComplete());
    }
}
