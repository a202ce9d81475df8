/*
 * Models a template header as a source element with a variadic flag, which starts false and is
 * read and written through isActive and setActive, and a fixed printed label.
 */
package jindent.cpp.declarations;

import jindent.formatter.source.Activatable;
import jindent.formatter.source.DefaultSourceElement;

public final
class TemplateHeader extends DefaultSourceElement implements Activatable {

    private boolean variadic = false;

    public TemplateHeader() {
        super(62);
    }

    @Override
    public final String toString() {
        String name = "template";

        return name;
    }

    public final boolean isActive() {
        return variadic;
    }

    public final void setActive(boolean flag) {
        this.variadic = flag;
    }

}
