/*
 * Models an inner block as a source node that cannot nest and prints a fixed label.
 */
package jindent.cpp.declarations;

import jindent.formatter.source.SourceNode;

public final
class InnerBlock extends SourceNode {

    public InnerBlock() {
        super(14);
    }

    @Override
    public final boolean canNest() {
        return false;
    }

    @Override
    public final String toString() {
        return "InnerBlock { ... }";
    }

}
