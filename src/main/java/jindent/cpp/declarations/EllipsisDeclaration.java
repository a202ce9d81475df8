/*
 * Models an ellipsis declaration as a source element that cannot nest and prints a fixed marker
 * string.
 */
package jindent.cpp.declarations;

import jindent.formatter.source.DefaultSourceElement;

public final
class EllipsisDeclaration extends DefaultSourceElement {

    public EllipsisDeclaration() {
        super(16);
    }

    @Override
    public final String toString() {
        return ";;;...;;";
    }

    @Override
    public final boolean canNest() {
        return false;
    }

}
