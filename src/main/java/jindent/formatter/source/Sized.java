package jindent.formatter.source;

/**
 * A source element with a size class, e.g. the kind of a method (getter, setter, other).
 */
public interface Sized {

    int getLength();

}
