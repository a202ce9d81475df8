/*
 * Feeds a WrapToken's geometry to AbstractAligner: shifting starts at the token after the wrap,
 * stops at the line start that follows the wrap's line start, and aims at the indentation's target
 * column.
 */
package jindent.formatter.align;

import jindent.formatter.Context;
import jindent.formatter.Token;

public final class WrapAligner extends AbstractAligner {
	private WrapToken wrapToken;

	public WrapAligner(final WrapToken wrapToken) {
		this.wrapToken = wrapToken;
	}

	public final Token getAnchor() {
		return wrapToken.getIndentation().getToken();
	}

	public final Token getStart() {
		return wrapToken.next;
	}

	public final Token getTarget() {
		return wrapToken.getLineStart();
	}

	public final int getOffset() {
		return wrapToken.getIndentation().getIndent();
	}

	public final int getFlag() {
		return AlignmentSource.FLAG_FIXED;
	}

	public final int getKind() {
		return AlignmentSource.MODE_FIXED;
	}

	public final int getColumn() {
		return wrapToken.getIndentation().getTargetColumn();
	}

	/**
	 * The column already went through the deep-indent check in getIndentation, so it is used
	 * unchanged.
	 */
	@Override
	protected final int computeIndent(final Context context, final int proposed) {
		// do not change anything
		return proposed;
	}
}
