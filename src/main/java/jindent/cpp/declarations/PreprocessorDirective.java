/*
 * Models a preprocessor directive as a source element that cannot nest and prints a fixed label;
 * it passes the same code, 57, as PreprocessorFunction.
 */
package jindent.cpp.declarations;

import jindent.formatter.source.DefaultSourceElement;

public final
class PreprocessorDirective extends DefaultSourceElement {

    public PreprocessorDirective() {
        super(57);
    }

    @Override
    public final boolean canNest() {
        return false;
    }

    @Override
    public final String toString() {
        return "PreprocessorDirective;";
    }

}
