/*
 * Resets header settings and then footer settings on the passed context and returns it. Insertion
 * modes go to index 0, include and exclude keys are emptied, the surrounding blank lines go to
 * zero, and each smart-mode setting gets true.
 */
package jindent.cpp.previews.filter;

import jindent.customizer.preview.PreviewFilter;
import jindent.formatter.Context;

public class NoHeaderFooterFilter implements PreviewFilter {

	@Override
	public Context filter(Context c) {
		c.setHeaderIndex("headerInsertionMode", 0);
		c.setInfiniteINumber("headerDetectionSmartMode", true);
		c.setString("headerDetectionIncludeKeys", "");
		c.setString("headerDetectionExcludeKeys", "");
		c.setNumber("blankLinesBeforeHeader", 0);
		c.setNumber("blankLinesAfterHeader", 0);
		
		// Footer keys mirror the header keys one for one, so a change to one block needs the same
		// change to the other.
		c.setFooterIndex("footerInsertionMode", 0);
		c.setInfiniteINumber("footerDetectionSmartMode", true);
		c.setString("footerDetectionIncludeKeys", "");
		c.setString("footerDetectionExcludeKeys", "");
		c.setNumber("blankLinesBeforeFooter", 0);
		c.setNumber("blankLinesAfterFooter", 0);
		
		return c; 
	}

}
