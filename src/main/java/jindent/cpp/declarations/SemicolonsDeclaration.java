/*
 * Models a run of semicolons as a source node that cannot nest and prints a fixed label.
 */
package jindent.cpp.declarations;

import jindent.formatter.source.SourceNode;

public final
class SemicolonsDeclaration extends SourceNode {

    public SemicolonsDeclaration() {
        super(61);
    }

    @Override
    public final boolean canNest() {
        return false;
    }

    @Override
    public final String toString() {
        return "SemicolonsDeclaration;";
    }

}
