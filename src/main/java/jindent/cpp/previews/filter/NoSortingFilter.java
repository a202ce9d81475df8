/*
 * Turns off the sorting of type, class/interface/enum and import declarations on the passed
 * context, and returns it.
 */
package jindent.cpp.previews.filter;

import jindent.customizer.preview.PreviewFilter;
import jindent.formatter.Context;

public class NoSortingFilter implements PreviewFilter {

	@Override
	public Context filter(Context c) {
		c.setBoolean("sortTypeDeclarations", false);
		c.setBoolean("sortClassInterfaceEnumDeclarations", false);
		c.setBoolean("sortImportDeclarations", false);
		return c; 
	}

}
