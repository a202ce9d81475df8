/*
 * Sets both note position settings to index 2 on the passed context and returns it.
 */
package jindent.cpp.previews.filter;

import jindent.customizer.preview.PreviewFilter;
import jindent.formatter.Context;

public class NoNotesFilter implements PreviewFilter {

	@Override
	public Context filter(Context c) {
		c.setPositionIndex("conventionNotePosition", 2);
		c.setPositionIndex("jindentNotePosition", 2);

		return c;
	}

}
