package jindent.formatter.align;

import jindent.formatter.Aligner;
import jindent.formatter.Context;
import jindent.formatter.Token;
import jindent.formatter.TokenUtils;

/**
 * The column is read from ref.startColumn plus offset at align time, so moving ref beforehand
 * moves the result.
 */
public final class AlignToken implements AlignmentSource, Aligner {
	private Token start;
	private Token target;
	private Token ref;
	private int offset;
	private int flag;

	private int kind;

	/**
	 * A null ref or start is only reported on standard output. align and getColumn then throw
	 * NullPointerException.
	 */
	public AlignToken(final int kind, final Token start, final Token target,
			final Token ref, final int offset, final int flag) {
		this.kind = kind;
		this.start = start;
		this.target = target;
		this.ref = ref;
		this.offset = offset;
		this.flag = flag;

		if (this.ref == null)
			System.out.println("AlignTokenObject.ref == null");
		if (this.start == null)
			System.out.println("AlignTokenObject.start == null");
	}

	public final void align(final Context context) {
		int current = start.beginColumn;
		int target = getColumn();

		boolean useDeepIndent;
		// Only MODE_FIXED applies the deep-indent check. Other kinds align to the exact column.
		switch (kind) {
			case AlignmentSource.MODE_FIXED:
				int relativeEffectiveProposed = target - start.indent;
				switch (context.getAbsoluteRelativeIndex("deepIndent")) {
					case 0:
						useDeepIndent = relativeEffectiveProposed > context
								.getNumber("deepIndent");
						break;
					default:
						useDeepIndent = target > context
								.getNumber("deepIndent");
						break;
				}

				// handle deep indentation
				if (useDeepIndent) {
					target = start.indent
							+ context.getNumber("alternativeIndent");
				}
		}
		int delta = target - current;
		if (delta != 0) {
			// -25: line feed
			final Token stopAt = flag == AlignmentSource.FLAG_FIXED ? TokenUtils
					.nextLineStart(this.target, -25)
					: this.target;

			TokenUtils.shiftRange(start, stopAt, delta);
		}
	}

	/**
	 * Example: ref at column 12 with offset 4 gives column 16.
	 */
	public final int getColumn() {
		int column = ref.beginColumn;
		column += offset;
		return column;
	}

	/**
	 * Get the value of ref.
	 * @return value of ref.
	 */
	public final Token getAnchor() {
		return ref;
	}

	/**
	 * Get the value of start.
	 * @return value of start.
	 */
	public final Token getStart() {
		return start;
	}

	/**
	 * Get the value of target.
	 * @return value of target.
	 */
	public final Token getTarget() {
		return target;
	}

	/**
	 * Get the value of offset.
	 * @return value of offset.
	 */
	public final int getOffset() {
		return offset;
	}

	/**
	 * Get the value of flag.
	 * @return value of flag.
	 */
	public final int getFlag() {
		return flag;
	}

	/**
	 * Get the value of kind.
	 * @return value of kind.
	 */
	public final int getKind() {
		return kind;
	}

}
