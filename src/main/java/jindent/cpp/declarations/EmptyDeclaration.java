/*
 * Models an empty declaration as a source element that cannot nest and prints as "empty".
 */
package jindent.cpp.declarations;

import jindent.formatter.source.DefaultSourceElement;

public final
class EmptyDeclaration extends DefaultSourceElement {

    public EmptyDeclaration() {
        super(18);
    }

    @Override
    public final String toString() {
        return "empty";
    }

    @Override
    public final boolean canNest() {
        return false;
    }

}
