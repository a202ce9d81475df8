/*
 * Models a preprocessor function as a non-nesting source element that carries a name. setLabel
 * sets the name, which prints after "preprocessorfunction ", and a name that was never set prints
 * as "null".
 */
package jindent.cpp.declarations;

import jindent.formatter.source.DefaultSourceElement;
import jindent.formatter.source.Labeled;

public final
class PreprocessorFunction extends DefaultSourceElement implements Labeled {

    private String name;

    public PreprocessorFunction() {
        super(57);
    }

	public final String getLabel() {
        return name;
    }

    public final void setLabel(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return "preprocessorfunction " + name;
    }

    @Override
    public final boolean canNest() {
        return false;
    }

}
