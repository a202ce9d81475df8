/*
 * Source tree node for a class declaration that carries its name as label, a StyleFlags element
 * and an active flag that starts false. The label and element are only stored and read back.
 * toString combines the label with a marker when the inherited isComplete check fails.
 */
package jindent.java.tree;

import jindent.formatter.StyleFlags;
import jindent.formatter.source.Activatable;
import jindent.formatter.source.ElementHolder;
import jindent.formatter.source.Labeled;
import jindent.formatter.source.SourceNode;

public final class ClassDeclaration
extends SourceNode
implements ElementHolder, Labeled, Activatable {

    public ClassDeclaration() {
        super(3);
    }

    public final String getLabel() {
        return name;
    }

    public final void setLabel(String name) {
        this.name = name;
    }

    public final void setElement(StyleFlags node) {
        this.node = node;
    }

    public final StyleFlags getElement() {
        return node;
    }

    public final boolean isActive() {
        return flagged;
    }

    public final void setActive(boolean active) {
        flagged = active;
    }

    @Override
    public final String toString() {
        // A class Foo whose isComplete returns false prints as class Foo (formattingMode = off),
        // while a complete one prints as class Foo.
        return new StringBuilder("class ")
            .append(name)
            .append(isComplete() ? "" : " (formattingMode = off)")
            .toString();
    }


    // Private

    private String name;
    private StyleFlags node;
    private boolean flagged = false;

}
