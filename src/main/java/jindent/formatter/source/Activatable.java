package jindent.formatter.source;

/**
 * A source element that can be marked active, e.g. a nested type declaration.
 */
public interface Activatable {

    boolean isActive();

    void setActive(boolean active);

}
