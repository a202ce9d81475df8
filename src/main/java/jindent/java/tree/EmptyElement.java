/*
 * Leaf source element passed 18 at construction that cannot nest and prints as empty.
 */
package jindent.java.tree;

import jindent.formatter.source.DefaultSourceElement;

public final class EmptyElement
extends DefaultSourceElement {

    public EmptyElement() {
        super(18);
    }

    @Override
    public final boolean canNest() {
        return false;
    }

    @Override
    public final String toString() {
        return "empty";
    }

}
