/*
 * Leaf source element passed 16 at construction. It reports that it cannot nest and prints as a
 * fixed string.
 */
package jindent.java.tree;

import jindent.formatter.source.DefaultSourceElement;

public final class Ellipsis
extends DefaultSourceElement {

    public Ellipsis() {
        super(16);
    }

    @Override
    public final boolean canNest() {
        return false;
    }

    @Override
    public final String toString() {
        return ";;;...;;";
    }

}
