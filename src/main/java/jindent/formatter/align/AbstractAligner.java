/*
 * Moves a run of tokens sideways so that the token found from getStart lands on the column a
 * subclass reports. align reads the current column and lets computeIndent replace the target for
 * MODE_FIXED. It then shifts the tokens from the start to the stop token by the difference, and a
 * zero difference leaves every token untouched.
 */
package jindent.formatter.align;

import jindent.formatter.Aligner;
import jindent.formatter.Context;
import jindent.formatter.Token;
import jindent.formatter.TokenUtils;

public abstract class AbstractAligner implements AlignmentSource, Aligner {

	protected AbstractAligner() {
	}

	public final void align(final Context context) {
		Token alignToks = leadingToken();
		int current = alignToks.beginColumn;

		int target = getColumn();
		if (getKind() == AlignmentSource.MODE_FIXED) {
			target = computeIndent(context, target);
		}

		int delta = target - current;
		if (delta != 0) {
			Token stopAt = getTarget();
			if (getFlag() == AlignmentSource.FLAG_FIXED) {
				// -25: line feed
				stopAt = TokenUtils.nextLineStart(getTarget(), -25);
			}

			TokenUtils.shiftRange(getStart(), stopAt, delta);
		}
	}

	private Token leadingToken() {
		Token start = getStart();
		Token align = TokenUtils.firstNonNegative(start);
		return align;
	}

	protected int computeIndent(final Context context, final int proposed) {
		// Example with index 0, deepIndent 40 and alternativeIndent 4: proposed 60 with start
		// indent 8 gives 52, which is over 40, so the result becomes 8 + 4 = 12.
		int relativeEffectiveProposed = proposed - getStart().indent;

		boolean useDeepIndent;
		switch (context.getAbsoluteRelativeIndex("deepIndent")) {
			case 0:
				useDeepIndent = relativeEffectiveProposed > context
						.getNumber("deepIndent");
				break;
			default:
				useDeepIndent = proposed > context.getNumber("deepIndent");
				break;
		}

		// handle deep indentation
		int effectiveProposed = proposed;
		if (useDeepIndent) {
			effectiveProposed = getStart().indent
					+ context.getNumber("alternativeIndent");
		}
		return effectiveProposed;
	}
}
