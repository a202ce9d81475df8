/*
 * Leaf source element for a package declaration, passed 17 at construction, that cannot nest and
 * stores its package name as the label. toString prints package followed by that name, or null
 * when it is unset.
 */
package jindent.java.tree;

import jindent.formatter.source.DefaultSourceElement;
import jindent.formatter.source.Labeled;

public final class PackageDeclaration
extends DefaultSourceElement
implements Labeled {

    public PackageDeclaration() {
        super(17);
    }

    @Override
    public final boolean canNest() {
        return false;
    }

    public final String getLabel() {
        return name;
    }

    public final void setLabel(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return new StringBuilder("package ")
            .append(name)
            .toString();
    }


    private String name;

}
