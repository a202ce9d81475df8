/*
 * Source element for a field declaration holding a label, a comment string and a StyleFlags
 * element. The element's static flag decides both the depth reported and the printed text. The
 * initialized-field node subclasses it, and toString is left overridable for that subclass.
 */
package jindent.java.tree;

import jindent.formatter.StyleFlags;
import jindent.formatter.source.Commentable;
import jindent.formatter.source.DefaultSourceElement;
import jindent.formatter.source.ElementHolder;
import jindent.formatter.source.Labeled;

public class FieldDeclaration
extends DefaultSourceElement
implements ElementHolder, Labeled, Commentable {

    public FieldDeclaration() {
        super(7);
    }

    /**
     * setElement must have been called first, because the static check reads the element. A static
     * field gives 8 and any other gives 7.
     */
    @Override
    public final int getDepth() {
        return node.isStatic() ? 8 : 7;
    }

    public final String getLabel() {
        return name;
    }

    public final void setLabel(String name) {
        this.name = name;
    }

    public final String getComment() {
        return type;
    }

    public final void setComment(String type) {
        this.type = type;
    }

    public final void setElement(StyleFlags node) {
        this.node = node;
    }

    public final StyleFlags getElement() {
        return node;
    }

    @Override
    public String toString() {
        // Prints static field or field, without the label or the comment.
        return (node.isStatic() ? "static " : "") + "field";
    }


    // Private

    private String name;
    private String type;
    private StyleFlags node;

}
