package jindent.formatter.source;

/**
 * A source element that carries a second text, e.g. the type of a field.
 */
public interface Commentable {

    String getComment();

    void setComment(String comment);

}
