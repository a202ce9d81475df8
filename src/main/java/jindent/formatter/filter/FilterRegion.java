package jindent.formatter.filter;

/**
 * A filter a parser applies around formatting (see {@link StringFilter}, {@link TokenFilter} and
 * {@link StringUnfilter}).
 */
public interface FilterRegion {

    /**
     * Returns the name of the filter.
     */
    String getFilterName();

}
