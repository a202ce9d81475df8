/*
 * Base for declarations with parameter lists that stores entries in two parallel vectors, one of
 * types and one of names, alongside a StyleFlags element. The subclass constructor supplies the
 * depth value.
 */
package jindent.java.tree;

import jindent.formatter.StyleFlags;
import jindent.formatter.source.DefaultSourceElement;
import jindent.formatter.source.ElementHolder;
import jindent.formatter.source.Registry;
import jindent.util.MyVector;

public class ParameterizedDeclaration
extends DefaultSourceElement
implements ElementHolder, Registry {

    public ParameterizedDeclaration(int depth) {
        super(depth);
    }

    public final void putEntry(String type, String name) {
        // Both vectors grow together, so index i always pairs the i-th type with the i-th name.
        // Callers read them back with getName for the type and getValue for the name.
        types.addElement(type);
        names.addElement(name);
    }

    public final String getValue(int index) {
        return (String) names.elementAt(index);
    }

    public final String getName(int index) {
        return (String) types.elementAt(index);
    }

    public final int getCount() {
        return names.size();
    }

    public final boolean isReady() {
        // Becomes true once at least one entry has been added, and stays true because entries are
        // never removed here.
        return names.size() > 0;
    }

    public final void setElement(StyleFlags node) {
        this.node = node;
    }

    public final StyleFlags getElement() {
        return node;
    }


    // Private

    private StyleFlags node;
    private MyVector types = new MyVector();
    private MyVector names = new MyVector();

}
