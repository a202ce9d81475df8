/*
 * Source node passed 14 at construction that cannot nest and prints a fixed text. The class is
 * left open to subclassing, though canNest is final.
 */
package jindent.java.tree;

import jindent.formatter.source.SourceNode;

public class InnerBlock
extends SourceNode {

    public InnerBlock() {
        super(14);
    }

    @Override
    public final boolean canNest() {
        return false;
    }

    @Override
    public String toString() {
        return "InnerBlock { ... }";
    }

}
