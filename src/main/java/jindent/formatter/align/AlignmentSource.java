/*
 * Describes one alignment, in which tokens from getStart toward getTarget move to getColumn. Kind
 * MODE_FIXED enables the deep-indent limit, and flag FLAG_FIXED extends the stop to the next line
 * start.
 */
package jindent.formatter.align;

import jindent.formatter.Context;
import jindent.formatter.Token;

public interface AlignmentSource {

	public static final int MODE_FIXED = 1;
	public static final int MODE_RELATIVE = 2;
	public static final int FLAG_FIXED = 1;
	public static final int FLAG_RELATIVE = 2;

	public void align(final Context context);

	public Token getAnchor();
	public Token getStart();
	public Token getTarget();

	public int getColumn();
	public int getOffset();

	public int getFlag();
	public int getKind();

}
