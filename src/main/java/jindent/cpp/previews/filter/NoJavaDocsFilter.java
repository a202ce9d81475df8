/*
 * Sets every createXxxJavaDocs flag shown to false on the passed context and returns it. There are
 * six declaration kinds times four access levels, so 24 flags.
 */
package jindent.cpp.previews.filter;

import jindent.customizer.preview.PreviewFilter;
import jindent.formatter.Context;

public class NoJavaDocsFilter implements PreviewFilter {

	@Override
	public Context filter(Context c) {
		// Keys follow the pattern create, then the access level (Public, Friendly, Protected,
		// Private), then the kind, then JavaDocs. A new kind needs all four levels added.
		c.setBoolean("createPublicClassJavaDocs", false);
		c.setBoolean("createFriendlyClassJavaDocs", false);
		c.setBoolean("createProtectedClassJavaDocs", false);
		c.setBoolean("createPrivateClassJavaDocs", false);
		c.setBoolean("createPublicEnumJavaDocs", false);
		c.setBoolean("createFriendlyEnumJavaDocs", false);
		c.setBoolean("createProtectedEnumJavaDocs", false);
		c.setBoolean("createPrivateEnumJavaDocs", false);
		c.setBoolean("createPublicAnnotationTypeJavaDocs", false);
		c.setBoolean("createFriendlyAnnotationTypeJavaDocs", false);
		c.setBoolean("createProtectedAnnotationTypeJavaDocs", false);
		c.setBoolean("createPrivateAnnotationTypeJavaDocs", false);
		c.setBoolean("createPublicFieldJavaDocs", false);
		c.setBoolean("createFriendlyFieldJavaDocs", false);
		c.setBoolean("createProtectedFieldJavaDocs", false);
		c.setBoolean("createPrivateFieldJavaDocs", false);
		c.setBoolean("createPublicConstructorJavaDocs", false);
		c.setBoolean("createFriendlyConstructorJavaDocs", false);
		c.setBoolean("createProtectedConstructorJavaDocs", false);
		c.setBoolean("createPrivateConstructorJavaDocs", false);
		// Method flags close the list; constructors, fields, annotation types, enums and classes
		// come before.
		c.setBoolean("createPublicMethodJavaDocs", false);
		c.setBoolean("createFriendlyMethodJavaDocs", false);
		c.setBoolean("createProtectedMethodJavaDocs", false);
		c.setBoolean("createPrivateMethodJavaDocs", false);

		return c;
	}

}
