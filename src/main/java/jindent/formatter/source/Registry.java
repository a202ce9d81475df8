package jindent.formatter.source;

/**
 * A source element that records name and type pairs, e.g. the parameters of a method.
 */
public interface Registry {

    void putEntry(String type, String name);

    /**
     * Returns the name stored at the index.
     */
    String getValue(int index);

    /**
     * Returns the type stored at the index.
     */
    String getName(int index);

    int getCount();

    /**
     * Tells whether an entry is stored.
     */
    boolean isReady();

}
