/*
 * Pairs a token with its token group and moves the tokens after that token by the shift
 * ColumnAligner.computeIndent returns, so that one row can reach a shared column.
 */
package jindent.formatter.align;

import jindent.formatter.Context;
import jindent.formatter.Token;
import jindent.formatter.TokenUtils;

public final class AlignEntry {

    private Token info;

    private TokenGroup token;

    public AlignEntry(Token info, TokenGroup token) {
        super();
        this.info = info;
        this.token = token;
    }

    public final TokenGroup getInfo() {
        return token;
    }

    public final void applyAlignment(Context context, int level, int begin,
            int desired, boolean tab) {
        int indent = ColumnAligner.computeIndent(context, level, begin,
                desired, tab);
        int shift = indent;
        // Only the tokens from info.next on move. A shift of zero, where begin already equals
        // desired, leaves them where they are.
        TokenUtils.shiftColumns(info.next, shift);
    }

    public Token getToken() {
        return info;
    }

}
