/*
 * A preview filter that turns off the three sorting switches in the context, for type
 * declarations, for class, interface and enum declarations, and for import declarations, then
 * returns the same context.
 */
package jindent.java.previews.filter;

import jindent.customizer.preview.PreviewFilter;
import jindent.formatter.Context;

public class NoSortingFilter
implements PreviewFilter {

    public Context filter(Context context) {
        context.setBoolean("sortTypeDeclarations", false);
        context.setBoolean("sortClassInterfaceEnumDeclarations", false);
        context.setBoolean("sortImportDeclarations", false);
        return context;
    }

}
