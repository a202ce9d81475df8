/*
 * Source tree node for an annotation, passing 13 to the SourceNode constructor. It holds the
 * annotation name as its label and a StyleFlags element, each set and read back unchanged through
 * the Labeled and ElementHolder accessors.
 */
package jindent.java.tree;

import jindent.formatter.StyleFlags;
import jindent.formatter.source.ElementHolder;
import jindent.formatter.source.Labeled;
import jindent.formatter.source.SourceNode;

public final class Annotation
extends SourceNode
implements ElementHolder, Labeled {

    public Annotation() {
        super(13);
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

    @Override
    public final String toString() {
        // Renders as "annotation " plus the label, so an unset label prints as annotation null.
        return new StringBuilder("annotation ").append(name).toString();
    }


    // Private

    private String name;
    private StyleFlags node;

}
