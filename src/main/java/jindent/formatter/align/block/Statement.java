/*
 * A segment that carries a group number, which is -1 until SegmentList.assignGroups sets it.
 * isAdjacent reports whether TokenUtils.containsGenBegin holds over its start-to-end range.
 */
package jindent.formatter.align.block;

import jindent.formatter.Token;
import jindent.formatter.TokenUtils;

public final class Statement extends Segment {
    private int alignment = -1;

    public Statement(int index, Token start, Token end) {
        super(index, start, end);
    }

    public final void setAlignment(int i) {
        this.alignment = i;
    }

    public final int getAlignment() {
        return alignment;
    }

    public final boolean isAdjacent() {
        return TokenUtils.containsGenBegin(getStart(),
                getEnd());
    }
}
