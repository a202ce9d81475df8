/*
 * Source element for footer comments, built with the value 1, never nesting, printed as "footer".
 */
package jindent.formatter.comment;

import jindent.formatter.source.DefaultSourceElement;

public final class FooterType extends DefaultSourceElement {
	public FooterType() {
		super(1);
	}

	@Override
	public final boolean canNest() {
		return false;
	}

	@Override
	public final String toString() {
		return "footer";
	}
}
