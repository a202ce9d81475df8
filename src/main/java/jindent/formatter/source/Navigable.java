package jindent.formatter.source;

/**
 * A source element linked to another one that it must stay behind when the elements are sorted.
 */
public interface Navigable {

    void setLink(Navigable link);

    Navigable getLink();

    /**
     * Tells whether a link is set.
     */
    boolean isOpen();

    boolean isClosed();

}
