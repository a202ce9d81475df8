/*
 * Extends FieldDeclaration with a link to another InitializedField and a static flag fixed at
 * construction. isOpen reports whether a link is set, and isClosed returns the static flag.
 */
package jindent.cpp.declarations;

import jindent.formatter.source.Navigable;

public final
class InitializedField extends FieldDeclaration implements Navigable {

    private InitializedField baseField;
    private boolean staticFlag;

    private InitializedField(boolean isStatic) {
        super();

        this.staticFlag = isStatic;
        baseField = null;
    }

    @Override
    public final String toString() {
        return "initialized field: " + getLabel();
    }

    public final void setLink(Navigable baseBlock) {
        // The cast throws ClassCastException for any Navigable that is not an InitializedField;
        // null is accepted and clears the link.
        baseField = (InitializedField) baseBlock;
    }

    public final Navigable getLink() {
        return baseField;
    }

    public final boolean isOpen() {
        return (baseField != null);
    }

    public final boolean isClosed() {
        return staticFlag;
    }

}
