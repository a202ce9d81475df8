/*
 * A block-closing segment; SegmentList.alignBlockEnds shifts it toward its statement's column.
 */
package jindent.formatter.align.block;

import jindent.formatter.Token;

public final class CloseBlock extends Segment {
    public CloseBlock(int index, Token start, Token end) {
        super(index, start, end);
    }
}
