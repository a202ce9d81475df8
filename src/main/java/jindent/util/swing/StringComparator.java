package jindent.util.swing;

import java.util.Comparator;

/**
 * Compare strings lexicographically (case sensitive).
 */
final class StringComparator implements Comparator {

    /**
     * compare the two strings
     *
     * @param o1 first string
     * @param o2 second string
     *
     * @return 0 if equal<br> &lt; 0 if first is smaller than second<br> &gt; 0
     *         otherwise
     */
    public final int compare( final Object o1, final Object o2 ) {
        // Any non-String argument throws ClassCastException. Ordering is by char value, so "Zeta"
        // sorts before "alpha".
        return ( ( String )o1 ).compareTo( ( String )o2 );
    }

}
