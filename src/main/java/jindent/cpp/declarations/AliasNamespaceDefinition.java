/*
 * Models an alias namespace definition as a source element with one on/off flag, read and written
 * through Activatable's isActive and setActive, and a fixed printed description.
 */
package jindent.cpp.declarations;

import jindent.formatter.source.Activatable;
import jindent.formatter.source.DefaultSourceElement;

public final
class AliasNamespaceDefinition extends DefaultSourceElement implements Activatable {
    /**
     * Backs isActive and setActive, and stays false until a caller switches it on.
     */
    private boolean aliased = false;

    public AliasNamespaceDefinition() {
        super(64);
    }

    @Override
    public final String toString() {
        String name = "alias namespace definition";

        return name;
    }

    public final boolean isActive() {
        return aliased;
    }

    public final void setActive(boolean flag) {
        aliased = flag;
    }

}
