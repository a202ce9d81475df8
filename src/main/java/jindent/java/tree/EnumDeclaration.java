/*
 * Source tree node for an enum declaration that holds its name, a StyleFlags element, an active
 * flag that starts false and a formatted flag that starts true. The formatted flag is the only
 * state that changes behavior, because it chooses the depth reported by getDepth.
 */
package jindent.java.tree;

import jindent.formatter.StyleFlags;
import jindent.formatter.source.Activatable;
import jindent.formatter.source.ElementHolder;
import jindent.formatter.source.Labeled;
import jindent.formatter.source.SourceNode;

public final class EnumDeclaration
extends SourceNode
implements ElementHolder, Labeled, Activatable {

    public EnumDeclaration() {
        super(11);
    }

    @Override
    public final int getDepth() {
        // The node is built with 11 but reports 12 while formatted is true, which is the default.
        // The reported depth stays 12 until setFormatted(false) is called, after which it is 11.
        return formatted ? 12 : 11;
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

    public final void setFormatted(boolean formatted) {
        this.formatted = formatted;
    }

    public final boolean isFormatted() {
        return formatted;
    }

    public final boolean isActive() {
        return flagged;
    }

    public final void setActive(boolean active) {
        flagged = active;
    }

    @Override
    public final String toString() {
        // Unlike the class node, no formatting-off marker is added, only enum and the label.
        return new StringBuilder("enum ")
            .append(name)
            .toString();
    }


    // Private

    private String name;
    private StyleFlags node;
    private boolean formatted = true;
    private boolean flagged = false;

}
