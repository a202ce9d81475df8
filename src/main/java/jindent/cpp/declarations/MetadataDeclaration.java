/*
 * Models a metadata declaration as a source element with one enabled flag, which starts false and
 * is exposed through Activatable, and a fixed printed description.
 */
package jindent.cpp.declarations;

import jindent.formatter.source.Activatable;
import jindent.formatter.source.DefaultSourceElement;

public final
class MetadataDeclaration extends DefaultSourceElement implements Activatable {

    private boolean enabled = false;

    public MetadataDeclaration() {
        super(65);
    }

    @Override
    public final String toString() {
        String name = "metadata";

        return name;
    }

    public final boolean isActive() {
        return enabled;
    }

    public final void setActive(boolean flag) {
        this.enabled = flag;
    }

}
