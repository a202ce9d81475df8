package jindent.formatter.source;

import java.util.Vector;

/**
 * An ordered list of source elements.
 */
public final class ElementList {

    /** The elements, in order. */
    public Vector elements = new Vector();

    public final void add(SourceElement element) {
        elements.addElement(element);
    }

    public final SourceElement get(int index) {
        return (SourceElement) elements.elementAt(index);
    }

    /**
     * Returns the index of the element, or -1.
     */
    public final int indexOf(SourceElement element) {
        return elements.indexOf(element);
    }

    public final void insert(SourceElement element, int index) {
        elements.insertElementAt(element, index);
    }

    public final void removeAt(int index) {
        elements.removeElementAt(index);
    }

}
