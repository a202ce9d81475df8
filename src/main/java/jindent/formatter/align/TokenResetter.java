package jindent.formatter.align;

import java.util.Vector;

import jindent.formatter.Aligner;
import jindent.formatter.Token;
import jindent.formatter.TokenProducer3;

/**
 * Links a marker token after each collected leading and trailing token.
 */
public final class TokenResetter implements Aligner {
    private Vector leadingTokens = new Vector();

    private Vector trailingTokens = new Vector();

    private boolean reset = false;

    private void addLeading(Token info) {
        leadingTokens.add(info);
    }

    private void addTrailing(Token info) {
        trailingTokens.add(info);
    }

    private void resetTokens() {
        // The flag makes later calls no-ops, so markers are never inserted twice.
        if (!reset) {
            /*
             * first, iterate over those elements that are
             * leading in their line.
             */
            for (int i = 0, n = leadingTokens.size(); i < n; i++) {
                Token tk = (Token) leadingTokens.elementAt(i);

                // Leading markers get kind -16 and mode 2, trailing ones kind -1 and mode 0. Both
                // carry no position.
                Token marker = Token.create();
                marker.text = MARKER_TEXT;
                marker.kind = 0 - 16;
                marker.mode = 2;
                marker.extra = null;
                marker.line = 0;
                marker.column = 0;
                marker.endLine = 0;
                marker.endColumn = 0;
                marker.value = null;
                TokenProducer3.linkAfter(tk, marker);
            }

            /*
             * second, iterate over those trailing in their
             * line.
             */
            for (int i = 0, n = trailingTokens.size(); i < n; i++) {
                Token tk = (Token) trailingTokens.elementAt(i);

                Token marker = Token.create();
                marker.text = MARKER_TEXT;
                marker.kind = -1;
                marker.mode = 0;
                marker.extra = null;
                marker.line = 0;
                marker.column = 0;
                marker.endLine = 0;
                marker.endColumn = 0;
                marker.value = null;
                TokenProducer3.linkAfter(tk, marker);
            }

            reset = true;
        }
    }
}
