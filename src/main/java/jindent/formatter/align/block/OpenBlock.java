/*
 * A block-opening segment; SegmentList.alignBlockEnds shifts it toward its statement's column.
 */
package jindent.formatter.align.block;

import jindent.formatter.Token;

public final class OpenBlock extends Segment {

    public OpenBlock(int index, Token start, Token end) {
        super(index, start, end);
    }

}
