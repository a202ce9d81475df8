/*
 * Records tokens that lead or trail their line. On the first resetTokens call it links a new token
 * after each recorded one: markers with kind -16 after leading tokens, then markers with kind -1
 * after trailing tokens. The reset flag turns every later call into a no-op.
 */
package jindent.formatter.align;

import java.util.Vector;

import jindent.formatter.Aligner;
import jindent.formatter.Token;
import jindent.formatter.AbstractTokenProducer;

public final class TokenResetter implements Aligner {
    private Vector leadingTokens = new Vector();

    private Vector trailingTokens = new Vector();

    /**
     * Set once the markers are linked, so a second resetTokens call inserts no duplicates.
     */
    private boolean reset = false;

    private void addLeading(Token info) {
        leadingTokens.add(info);
    }

    private void addTrailing(Token info) {
        trailingTokens.add(info);
    }

    private void resetTokens() {
        if (!reset) {
            /*
             * first, iterate over those elements that are
             * leading in their line.
             */
            for (int i = 0, n = leadingTokens.size(); i < n; i++) {
                Token tk = (Token) leadingTokens.elementAt(i);

                // Leading markers get kind -16 and value 2, trailing ones kind -1 and value 0. Both
                // carry no position.
                Token marker = Token.create();
                marker.image = MARKER_TEXT;
                marker.kind = 0 - 16;
                marker.value = 2;
                marker.payload = null;
                marker.beginLine = 0;
                marker.beginColumn = 0;
                marker.endLine = 0;
                marker.endColumn = 0;
                marker.specialToken = null;
                // The leading markers are all linked before any trailing marker.
                AbstractTokenProducer.linkAfter(tk, marker);
            }

            /*
             * second, iterate over those trailing in their
             * line.
             */
            for (int i = 0, n = trailingTokens.size(); i < n; i++) {
                Token tk = (Token) trailingTokens.elementAt(i);

                Token marker = Token.create();
                marker.image = MARKER_TEXT;
                marker.kind = -1;
                marker.value = 0;
                marker.payload = null;
                marker.beginLine = 0;
                marker.beginColumn = 0;
                marker.endLine = 0;
                marker.endColumn = 0;
                marker.specialToken = null;
                AbstractTokenProducer.linkAfter(tk, marker);
            }

            reset = true;
        }
    }
}
