/*
 * A preview filter that sets both the convention note position index and the jindent note position
 * index to 2, then returns the same context.
 */
package jindent.java.previews.filter;

import jindent.customizer.preview.PreviewFilter;
import jindent.formatter.Context;

public class NoNotesFilter
    implements PreviewFilter {

      public Context filter(Context context) {
        context.setPositionIndex("conventionNotePosition", 2);
        context.setPositionIndex("jindentNotePosition", 2);
                return context;
            }

}
