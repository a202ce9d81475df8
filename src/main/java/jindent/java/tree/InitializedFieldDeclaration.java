/*
 * Field declaration that can be linked to another initialized field through its Navigable link,
 * and that keeps a pinned flag fixed at construction and reported by isClosed.
 */
package jindent.java.tree;

import jindent.formatter.source.Navigable;

public final class InitializedFieldDeclaration
extends FieldDeclaration
implements Navigable {

    /**
     * The implicit FieldDeclaration constructor runs first, so depth handling is the same as for a
     * plain field.
     */
    public InitializedFieldDeclaration(boolean pinned) {
        this.pinned = pinned;
        sibling = null;
    }

    @Override
    public final String toString() {
        return new StringBuilder("initialized field: ")
            .append(getLabel())
            .toString();
    }

    public final void setLink(Navigable sibling) {
        // Because of the cast, any other Navigable passed here throws ClassCastException. Passing
        // null clears the link and makes isOpen false.
        this.sibling = (InitializedFieldDeclaration) sibling;
    }

    public final Navigable getLink() {
        return sibling;
    }

    public final boolean isOpen() {
        return sibling != null;
    }

    public final boolean isClosed() {
        return pinned;
    }


    // Private

    private InitializedFieldDeclaration sibling;
    private boolean pinned;

}
