package jindent.formatter;

/**
 * Texts of the markers the aligners insert; like the markers of the token producers they take no
 * room in the output.
 */
public interface Aligner {

    String INSERTED_TEXT = TokenSource.MARKER_IMAGE;

    String MARKER_TEXT = TokenSource.MARKER_IMAGE;

}
