/*
 * Sets keepBlankLines to 0 on the passed context and returns that same context.
 */
package jindent.cpp.previews.filter;

import jindent.customizer.preview.PreviewFilter;
import jindent.formatter.Context;

public class KeepNoBlankLinesFilter implements PreviewFilter {

	@Override
	public Context filter(Context c) {
		c.setNumber("keepBlankLines", 0);

		return c;
	}


}
