/*
 * Models a namespace as a source node with an inline flag, which starts false and is read and
 * written through Activatable's isActive and setActive, and a fixed printed label.
 */
package jindent.cpp.declarations;

import jindent.formatter.source.Activatable;
import jindent.formatter.source.SourceNode;

public final
class NamespaceDeclaration extends SourceNode implements Activatable {
    private boolean inlineNamespace = false;

    public NamespaceDeclaration() {
        super(66);
    }

    @Override
    public final String toString() {
        String name = "namespace";

        return name;
    }

    public final boolean isActive() {
        return inlineNamespace;
    }

    public final void setActive(boolean flag) {
        inlineNamespace = flag;
    }

}
