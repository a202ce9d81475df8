/*
 * Source tree node passed 15 at construction, whose canNest always returns false and whose
 * toString is a fixed text.
 */
package jindent.java.tree;

import jindent.formatter.source.SourceNode;

public final class BlockStatement
extends SourceNode {

    public BlockStatement() {
        super(15);
    }

    @Override
    public final boolean canNest() {
        return false;
    }

    @Override
    public final String toString() {
        return "BlockStatment;";
    }

}
