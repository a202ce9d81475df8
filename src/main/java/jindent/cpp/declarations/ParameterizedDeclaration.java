/*
 * Base for declarations with parameters. It keeps names and values in two parallel vectors, which
 * putEntry fills in step and which are read back by index, plus modifier style flags. Subclasses
 * build their printed parameter lists from getCount, getName and getValue.
 */
package jindent.cpp.declarations;

import jindent.formatter.StyleFlags;
import jindent.formatter.source.DefaultSourceElement;
import jindent.formatter.source.ElementHolder;
import jindent.formatter.source.Registry;
import jindent.util.MyVector;

public
class ParameterizedDeclaration extends DefaultSourceElement implements ElementHolder, Registry {

    /**
     * Index i in names pairs with index i in types; only putEntry adds to them, so the two sizes
     * stay equal.
     */
    private MyVector names = new MyVector();
    private MyVector types = new MyVector();
    private StyleFlags modifiers;

    public ParameterizedDeclaration(int type) {
        super(type);
    }

    public final void putEntry(String name, String value) {
        names.addElement(name);
        types.addElement(value);
    }

    public final String getValue(int index) {
        return (String) types.elementAt(index);
    }

    public final String getName(int index) {
        return (String) names.elementAt(index);
    }

    public final int getCount() {
        return types.size();
    }

    /**
     * Returns true once at least one entry has been added.
     */
    public final boolean isReady() {
        return (types.size() > 0);
    }

    public final void setElement(StyleFlags modifiers) {
        this.modifiers = modifiers;
    }

    public final StyleFlags getElement() {
        return modifiers;
    }

}
