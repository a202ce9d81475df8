/*
 * A preview filter that turns off JavaDoc creation for every pairing of element kind and access
 * level in the given context, then returns that same context. The keys follow one pattern: create,
 * then access level, then element kind, then JavaDocs. There are four levels (public, friendly,
 * protected, private) and seven kinds (interface, class, enum, annotation type, field,
 * constructor, method), giving 28 boolean settings, all set to false.
 */
package jindent.java.previews.filter;

import jindent.customizer.preview.PreviewFilter;
import jindent.formatter.Context;

public class NoJavaDocsFilter
implements PreviewFilter {

    public Context filter(Context context) {
        // The calls are grouped by element kind with four access levels per group. A kind or level
        // left out here keeps whatever value the context already holds.
        context.setBoolean("createPublicInterfaceJavaDocs", false);
        context.setBoolean("createFriendlyInterfaceJavaDocs", false);
        context.setBoolean("createProtectedInterfaceJavaDocs", false);
        context.setBoolean("createPrivateInterfaceJavaDocs", false);
        context.setBoolean("createPublicClassJavaDocs", false);
        context.setBoolean("createFriendlyClassJavaDocs", false);
        context.setBoolean("createProtectedClassJavaDocs", false);
        context.setBoolean("createPrivateClassJavaDocs", false);
        context.setBoolean("createPublicEnumJavaDocs", false);
        context.setBoolean("createFriendlyEnumJavaDocs", false);
        context.setBoolean("createProtectedEnumJavaDocs", false);
        context.setBoolean("createPrivateEnumJavaDocs", false);
        context.setBoolean("createPublicAnnotationTypeJavaDocs", false);
        context.setBoolean("createFriendlyAnnotationTypeJavaDocs", false);
        context.setBoolean("createProtectedAnnotationTypeJavaDocs", false);
        context.setBoolean("createPrivateAnnotationTypeJavaDocs", false);
        context.setBoolean("createPublicFieldJavaDocs", false);
        context.setBoolean("createFriendlyFieldJavaDocs", false);
        context.setBoolean("createProtectedFieldJavaDocs", false);
        context.setBoolean("createPrivateFieldJavaDocs", false);
        context.setBoolean("createPublicConstructorJavaDocs", false);
        context.setBoolean("createFriendlyConstructorJavaDocs", false);
        context.setBoolean("createProtectedConstructorJavaDocs", false);
        context.setBoolean("createPrivateConstructorJavaDocs", false);
        context.setBoolean("createPublicMethodJavaDocs", false);
        context.setBoolean("createFriendlyMethodJavaDocs", false);
        context.setBoolean("createProtectedMethodJavaDocs", false);
        context.setBoolean("createPrivateMethodJavaDocs", false);
        // The context is changed in place, so the caller also sees these values on the object it
        // passed in.
        return context;
    }

}
