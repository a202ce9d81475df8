/*
 * Namespace scope that widens visibility checks: a name counts as visible if the base Scope lookup
 * finds it, or else if any scope stored in children reports it visible.
 */
package jindent.cpp;

import java.util.Vector;

public final class NamespaceScope extends Scope {
    private Vector children;

    //  Adds a scope that is also searched when checking visibility
    private void addUsingName(Scope sym) {
        if (sym == null)
            return;
        if (children == null)
            children = new Vector();

        children.addElement(sym);
    }

    @Override
    public final boolean isVisible(String name) {
        if (super.isVisible(name)) return true;

        if (children == null) return false;

        for (int i = 0; i < children.size(); i++) {
            Scope sym = (Scope) children.elementAt(i);
            if (sym.isVisible(name)) return true;

        }
        return false;
    }

    public NamespaceScope(String name, Scope parent) {
        // Always registers as a namespace, so isTypeName is false for it.
        super(name, true, parent);
    }
}
