package jindent.customizer.preview;

import java.util.Vector;

/**
 * Hold a list of all active filters
 */
public class PreviewFilterList {
    /**
     * The Vector holds PreviewFilter objects in insertion order, and getFilterAt casts each
     * element back to PreviewFilter.
     */
    private Vector filters = new Vector();

    /**
     * Add filter to the filter list
     *
     * @param previewFilter the filter to add.
     */
    public void addFilter(PreviewFilter previewFilter) {
        filters.add(previewFilter);
    }

    /**
     * Counts the active Filters
     *
     * @return the number of active filters
     */
    public int countFilters() {
        return filters.size();
    }

    /**
     * Get the filter at position <code>index</code>
     *
     * @param index Get filter from this position
     *
     * @return the filter
     */
    public PreviewFilter getFilterAt(int index) {
        // The index must lie in 0 to countFilters() - 1, otherwise elementAt throws
        // ArrayIndexOutOfBoundsException.
        return (PreviewFilter) filters.elementAt(index);
    }
}
