package jindent.formatter;

/**
 * In some situations, an int is required as an Object. Since there is no way to pass an int
 * by reference in Java, one can pass an IndentMarker instead.
 */
public final class IndentMarker {

    private int value;
    private boolean modified;


    public IndentMarker(int value) {
        this.value = value;
        modified = false;
    }


    public IndentMarker() {
        this(0);
    }

    public final int getValue() {
        return value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    // Always marks as modified, whatever the argument.
    public final void markModified(boolean modified) {
        this.modified = true;
    }

    public final boolean isModified() {
        return modified;
    }

}
