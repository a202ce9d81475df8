/*
 * Source element for an initializer block whose StyleFlags element says whether it is static. Both
 * the reported depth and the printed text read that flag, so setElement must come before either is
 * used.
 */
package jindent.java.tree;

import jindent.formatter.StyleFlags;
import jindent.formatter.source.DefaultSourceElement;
import jindent.formatter.source.ElementHolder;

public final class InitializerBlock
extends DefaultSourceElement
implements ElementHolder {

    public InitializerBlock() {
        super(9);
    }

    @Override
    public final int getDepth() {
        // A static block gives 10 and an instance block gives 9, the same value passed at
        // construction.
        return node.isStatic() ? 10 : 9;
    }

    public final void setElement(StyleFlags node) {
        this.node = node;
    }

    public final StyleFlags getElement() {
        return node;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Initializer ")
            .append(node.isStatic() ? "static " : "")
            .append("{ ... } ")
            .toString();
    }


    // Private

    private StyleFlags node;

}
