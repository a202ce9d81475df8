/*
 * Holds an enum's name, its body style flags and two flags. The scopedEnum flag is read and
 * written through isActive and setActive, and fixedUnderlying picks the value getDepth returns.
 * fixedUnderlying starts true and enableFixedUnderlying only ever sets it true, so with this code
 * getDepth yields 12.
 */
package jindent.cpp.declarations;

import jindent.formatter.StyleFlags;
import jindent.formatter.source.Activatable;
import jindent.formatter.source.ElementHolder;
import jindent.formatter.source.Labeled;
import jindent.formatter.source.SourceNode;

public final
class EnumDeclaration extends SourceNode implements ElementHolder, Labeled, Activatable {

    private String name;
    private StyleFlags body;
    private boolean fixedUnderlying = true;
    private boolean scopedEnum = false;

    public EnumDeclaration() {
        super(11);
    }

    @Override
    public final int getDepth() {
        // Returns 12 while fixedUnderlying is set and otherwise 11, the same code the constructor
        // passes to SourceNode.
        return (fixedUnderlying ? 12 : 11);
    }

    public final String getLabel() {
        return name;
    }

    public final void setLabel(String name) {
        this.name = name;
    }

    public final void setElement(StyleFlags body) {
        this.body = body;
    }

    public final StyleFlags getElement() {
        return body;
    }

    // The argument is ignored; the flag is always switched on.
    public final void enableFixedUnderlying(boolean flag) {
        this.fixedUnderlying = true;
    }

    public final boolean isFixedUnderlying() {
        return fixedUnderlying;
    }

    public final boolean isActive() {
        return scopedEnum;
    }

    public final void setActive(boolean flag) {
        this.scopedEnum = flag;
    }

    @Override
    public final String toString() {
		return "enum " + name;
	}

}
