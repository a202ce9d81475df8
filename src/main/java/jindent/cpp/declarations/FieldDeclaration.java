/*
 * Holds a field declaration's name, a second string stored through the Commentable accessors, and
 * modifier style flags. The static bit of those flags selects both getDepth's value and the
 * printed prefix.
 */
package jindent.cpp.declarations;

import jindent.formatter.StyleFlags;
import jindent.formatter.source.Commentable;
import jindent.formatter.source.DefaultSourceElement;
import jindent.formatter.source.ElementHolder;
import jindent.formatter.source.Labeled;

public
class FieldDeclaration extends DefaultSourceElement implements ElementHolder, Labeled, Commentable {

    private String name;
    private String typeName;
    private StyleFlags modifiers;

    public FieldDeclaration() {
        super(7);
    }

    @Override
    public final int getDepth() {
        // Calls isStatic on modifiers directly, so setElement must run first; a static field gives
        // 8, any other gives 7.
        return (modifiers.isStatic() ? 8 : 7);
    }

    public final String getLabel() {
        return name;
    }

    public final void setLabel(String name) {
        this.name = name;
    }

    public final String getComment() {
        return typeName;
    }

    /**
     * The Commentable accessors read and write typeName, not a separate comment field.
     */
    public final void setComment(String name) {
        typeName = name;
    }

    public final void setElement(StyleFlags modifiers) {
        this.modifiers = modifiers;
    }

    public final StyleFlags getElement() {
        return modifiers;
    }

    @Override
    public String toString() {
        String header = ((modifiers != null) && modifiers.isStatic() ? "static " : "");
        return header + "field";
    }

}
