package jindent.java;

import java.util.HashSet;
import java.util.Set;

/**
 * Helper class tracking the annotations found, in particular <code>&#64;Override</code>.
 */
public final class OverrideTracker {

    /** Flag set by {@link #setChecked(boolean)}; false by default. */
    private boolean checked;

    /** The annotations encountered so far. */
    private Set annotations = new HashSet();

    /**
     * Default constructor.
     */
    public OverrideTracker() {
        checked = false;
    }

    /**
     * Add an annotation to the list.
     */
    public final void addAnnotation(final String annotation) {
        // Because a set is used, duplicates collapse and the order of addition is not kept.
        annotations.add(annotation);
    }

    /**
     * True once {@link #setChecked(boolean)} has been called.
     */
    public final boolean isChecked() {
        return checked;
    }

    /**
     * Is this an override method?
     */
    public final boolean hasOverrideAnnotation() {
        // This is an exact, case-sensitive match on the name as it was added, so a name such as
        // java.lang.Override does not count.
        return annotations.contains("Override");
    }

    /**
     * Set the flag; the argument is ignored.
     */
    public final void setChecked(final boolean checked) {
        this.checked = true;
    }
}
