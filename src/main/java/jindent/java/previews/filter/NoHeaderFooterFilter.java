/*
 * A preview filter that switches off header and footer settings in the given context. It writes
 * the same six keys for the header and then for the footer, and returns the context object it was
 * handed.
 */
package jindent.java.previews.filter;

import jindent.customizer.preview.PreviewFilter;
import jindent.formatter.Context;

public class NoHeaderFooterFilter
implements PreviewFilter {

    public Context filter(Context context) {
        // Header settings are insertion mode index 0, smart detection on, empty include and
        // exclude key strings, and zero blank lines before and after.
        context.setHeaderIndex("headerInsertionMode", 0);
        context.setInfiniteINumber("headerDetectionSmartMode", true);
        context.setString("headerDetectionIncludeKeys","");
        context.setString("headerDetectionExcludeKeys","");
        context.setNumber("blankLinesBeforeHeader", 0);
        context.setNumber("blankLinesAfterHeader", 0);
        // The footer block mirrors the header block key for key.
        context.setFooterIndex("footerInsertionMode", 0);
        context.setInfiniteINumber("footerDetectionSmartMode", true);
        context.setString("footerDetectionIncludeKeys","");
        context.setString("footerDetectionExcludeKeys","");
        context.setNumber("blankLinesBeforeFooter", 0);
        context.setNumber("blankLinesAfterFooter", 0);
        return context;
    }

}
