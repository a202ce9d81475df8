/*
 * Source element for header comments, built with the value 0, never nesting, printed as "header".
 */
package jindent.formatter.comment;

import jindent.formatter.source.DefaultSourceElement;

public final class HeaderType extends DefaultSourceElement {
	public HeaderType() {
		super(0);
	}

	@Override
	public final boolean canNest() {
		return false;
	}

	@Override
	public final String toString() {
		return "header";
	}
}
