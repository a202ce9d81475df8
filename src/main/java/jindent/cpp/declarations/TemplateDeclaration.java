/*
 * Models a template declaration as a source element whose explicitSpecialization flag starts false
 * and is exposed through isActive and setActive. It passes the same code, 7, as FieldDeclaration
 * and prints the same text as TemplateHeader.
 */
package jindent.cpp.declarations;

import jindent.formatter.source.Activatable;
import jindent.formatter.source.DefaultSourceElement;

public final
class TemplateDeclaration extends DefaultSourceElement implements Activatable {

    private boolean explicitSpecialization = false;

    public TemplateDeclaration() {
        super(7);
    }

    @Override
    public final String toString() {
        String name = "template";

        return name;
    }

    public final boolean isActive() {
        return explicitSpecialization;
    }

    public final void setActive(boolean flag) {
        this.explicitSpecialization = flag;
    }

}
