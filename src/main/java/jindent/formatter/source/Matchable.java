package jindent.formatter.source;

/**
 * A source element whose name can be matched against a pattern; a trailing "*" matches any rest.
 */
public interface Matchable {

    boolean matches(String criterium);

}
