/*
 * Models a linkage specification as a source node with a braced flag, which starts false and is
 * read and written through Activatable's isActive and setActive.
 */
package jindent.cpp.declarations;

import jindent.formatter.source.Activatable;
import jindent.formatter.source.SourceNode;

public final
class LinkageSpecification extends SourceNode implements Activatable {
    private boolean braced = false;

    public LinkageSpecification() {
        super(63);
    }

    @Override
    public final String toString() {
        return "linkage specification";
    }

    public final boolean isActive() {
        return braced;
    }

    public final void setActive(boolean flag) {
        braced = flag;
    }

}
