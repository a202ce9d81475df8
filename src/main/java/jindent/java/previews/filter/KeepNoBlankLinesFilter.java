/*
 * A preview filter that sets the keepBlankLines number in the given context to zero and returns
 * that same context.
 */
package jindent.java.previews.filter;

import jindent.customizer.preview.PreviewFilter;
import jindent.formatter.Context;

public class KeepNoBlankLinesFilter
    implements PreviewFilter {

      public Context filter(Context context) {
                context.setNumber("keepBlankLines", 0);
                return context;
            }

}
