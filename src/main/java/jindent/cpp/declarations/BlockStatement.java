/*
 * Models a block statement as a source node that reports it cannot nest and prints a fixed label.
 */
package jindent.cpp.declarations;

import jindent.formatter.source.SourceNode;

public final
class BlockStatement extends SourceNode {

    public BlockStatement() {
        super(15);
    }

    @Override
    public final String toString() {
        return "BlockStatment;";
    }

    @Override
    public final boolean canNest() {
        return false;
    }

}
