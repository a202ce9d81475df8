/*
 * Represents an initializer block whose static modifier, held in its style flags, selects both its
 * depth code and its printed prefix.
 */
package jindent.cpp.declarations;

import jindent.formatter.StyleFlags;
import jindent.formatter.source.DefaultSourceElement;
import jindent.formatter.source.ElementHolder;

public final
class InitializerDeclaration extends DefaultSourceElement implements ElementHolder {

    private StyleFlags modifiers;

    public InitializerDeclaration() {
        super(9);
    }

    @Override
    public final int getDepth() {
        // setElement must run first; a static initializer gives 10 and any other gives 9, and
        // toString reads modifiers the same way.
        return (modifiers.isStatic() ? 10 : 9);
    }

    public final void setElement(StyleFlags modifiers) {
        this.modifiers = modifiers;
    }

    public final StyleFlags getElement() {
        return modifiers;
    }

    @Override
    public final String toString() {
        String flags = (modifiers.isStatic() ? "static " : "");
		return "Initializer " + flags + "{ ... } ";
	}

}
