/*
 * Models a using declaration as a source element that cannot nest and prints a fixed label.
 */
package jindent.cpp.declarations;

import jindent.formatter.source.DefaultSourceElement;

public final
class UsingDeclaration extends DefaultSourceElement {

    public UsingDeclaration() {
        super(60);
    }

    @Override
    public final String toString() {
        return "UsingStatment;";
    }

    @Override
    public final boolean canNest() {
        return false;
    }

}
